/*
 * Robolectric tests of the order history opened from the navigation drawer. They cover the list
 * and its empty view, a past order's detail reached from a row or from a notification intent,
 * reordering into the cart, when reorder is offered, and keeping the selected delivery address
 * when another address is deleted. Each test seeds orders in driver.server.store() before the app
 * loads them, mostly by copying the first stored order with addOrder. Tests then move through
 * openHistory, rows and openOrder, each of which waits for the screen it leads to. Static state in
 * HistoryFragment and HistoryAdapter and the JVM default time zone are reset around every test so
 * nothing leaks into the next one.
 */
package com.lanroza.aghatisweets.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.HistoryAdapter;
import com.lanroza.aghatisweets.ui.fragments.HistoryFragment;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import shopserver.Store;

/** The order jobs: history from the drawer, a past order, reorder. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    /**
     * A new driver is created for every test in setUp and stopped in tearDown; tests reach the
     * seeded order, customer and cart data through driver.server.store().
     */
    private AppDriver driver;
    /**
     * Captured when the test instance is built, before any test changes it, so tearDown can
     * restore the default after tests that render times in UTC or Asia/Dubai.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // These statics outlive a single test, so they are cleared before the driver starts;
        // otherwise rows and counts from an earlier test would carry into this one.
        HistoryFragment.orderListItem.clear();
        HistoryAdapter.pastorder_count = 0;
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        driver.stop();
    }

    /** A copy of the demo customer's order 000000001 (2 x Kunafa, delivery) under another id and date. */
    private JsonObject addOrder(int id, String status, String createdAt) {
        List<JsonObject> orders = driver.server.store().orders;
        // deepCopy keeps the property edits below from changing order 000000001 itself; the copy
        // is then appended to the store's order list.
        JsonObject o = orders.get(0).deepCopy();
        o.addProperty("entity_id", String.valueOf(id));
        // The id is zero-padded to nine digits, so 7 becomes 000000007, matching the "Order
        // #000000007" text the helpers search for.
        o.addProperty("increment_id", String.format("%09d", id));
        o.addProperty("status", status);
        o.addProperty("created_at", createdAt);
        o.addProperty("updated_at", createdAt);
        orders.add(o);
        return o;
    }

    private static String daysAgo(int days) {
        // Uses UTC and the same pattern as created_at, so an order can be placed a set number of
        // days before now, for example just inside or outside the 30-day reorder limit, whatever
        // day the test runs.
        return LocalDateTime.now(ZoneOffset.UTC).minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Logs in and opens the order history from the drawer. */
    private MainActivity openHistory() {
        MainActivity main = driver.launchLoggedIn();
        driver.click(R.id.nav_my_previous_order);
        // The drawer click only starts navigation; the wait ends when MainActivity reports
        // history_fragment as its top fragment.
        driver.waitUntil("history", () -> "history_fragment".equals(main.getCurrentTopFragment()));
        return main;
    }

    private RecyclerView rows(int count) {
        RecyclerView list = driver.view(R.id.fragment_billing_history_recycler_view);
        // Waits until the adapter exists and holds exactly count items, then steps the driver once
        // more before callers read row views with getChildAt.
        driver.waitUntil(count + " order rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        driver.step();
        return list;
    }

    /** Taps the order's row in the history and waits for its detail. */
    private void openOrder(MainActivity main, String number) {
        // The row is found by its visible order number. The wait needs both the detail tag on top
        // and that number on screen, because the history row shows the same text.
        driver.clickText("Order #" + number);
        driver.waitUntil("order " + number, () -> Constants.PAST_ORDER_DETAIL_FRAGMENT.equals(main.getCurrentTopFragment())
                && driver.shows("Order #" + number));
    }

    @Test
    public void historyFromDrawerShowsOrdersNewestFirstOrEmptyView() {
        // In UTC the shown times match created_at directly: 2024-03-20 09:00:00 renders as
        // 09:00-20/03/2024.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        List<JsonObject> orders = driver.server.store().orders;
        // The only stored order is removed before the first load so the empty view appears; it is
        // put back further down.
        JsonObject first = orders.remove(0);
        MainActivity main = openHistory();
        driver.waitUntil("empty view", () -> driver.shows("No orders found"));
        assertEquals(View.GONE, driver.view(R.id.fragment_billing_history_recycler_view).getVisibility());

        // Going home and reopening from the drawer makes the history load again, now with the
        // restored order 1 and the new order 2.
        main.onBackPressed();
        driver.waitUntil("home", () -> "home_fragment".equals(main.getCurrentTopFragment()));
        orders.add(first);
        addOrder(2, "pending", "2024-03-20 09:00:00");
        driver.click(R.id.nav_my_previous_order);
        driver.waitUntil("history", () -> "history_fragment".equals(main.getCurrentTopFragment()));
        RecyclerView list = rows(2);

        List<String> newest = AppDriver.texts(list.getChildAt(0));
        // Order 2 was created later, so it is the first row; its pending row has none of the
        // points lines the delivered order 1 row shows.
        assertEquals(Arrays.asList("Order #000000002", "21.72 JOD", "09:00-20/03/2024", "Pending"), newest);
        assertEquals(Arrays.asList("Order #000000001", "21.72 JOD", "10:15-01/03/2024", "Delivered", "Points earned", "17 Points"),
                AppDriver.texts(list.getChildAt(1)));
        assertFalse(driver.shows("No orders found"));
    }

    @Test
    public void pastOrderFromHistoryAndFromNotification() {
        // Asia/Dubai is four hours ahead of UTC, so 2024-04-10 20:30:00 is shown as
        // 00:30-11/04/2024, a day later, and order 1's 10:15 becomes 14:15.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dubai"));
        JsonObject o = addOrder(7, "approved", "2024-04-10 20:30:00");
        // These properties turn the copied delivery order into a pickup from store 2 with a
        // coupon, tax and a 17.75 total, so the detail shows pickup rows instead of a delivery
        // fee.
        o.addProperty("shipping_description", "Free - PickUp");
        o.addProperty("pickup_store", "2");
        o.addProperty("coupon_code", "SAVE10");
        o.addProperty("discount_amount", -1.7);
        o.addProperty("base_tax_amount", 2.45);
        o.addProperty("shipping_amount", 0.0);
        o.addProperty("base_grand_total", 17.75);
        o.addProperty("mp_reward_earn", 15);
        MainActivity main = openHistory();
        rows(2);
        openOrder(main, "000000007");

        // The slice from the order number to the map link checks the header fields in their
        // on-screen order.
        assertEquals(Arrays.asList("Order #000000007", "17.75 JOD", "00:30-11/04/2024", "Approved", "Show location on map"),
                driver.texts().subList(driver.texts().indexOf("Order #000000007"), driver.texts().indexOf("Show location on map") + 1));
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("2 x Kunafa Nabulsieh", "17.00 JOD",
                "Free pickup", "CASH ON DELIVERY", "SAVE10", "-1.70 JOD", "2.45 JOD", "15 Points")));
        assertFalse(driver.shows("Delivery fee"));
        assertEquals(R.drawable.approved, shadowOf(((ImageView) driver.view(R.id.imgStatus)).getDrawable()).getCreatedFromResId());
        driver.view(R.id.linear).performClick();
        // The map link for pickup store 2 starts an intent with that store's coordinates, the same
        // ones the pickup-store test expects for the second branch.
        Intent maps = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("http://maps.google.com/maps?q=loc:31.9566,35.8600", maps.getDataString());

        // Starting MainActivity again with the notification flag and an order payload opens order
        // 1's detail directly, without going through the history list.
        Intent tap = new Intent(main, MainActivity.class);
        tap.putExtra(Constants.IS_FROM_NOTIFICATION, true);
        tap.putExtra("jsonString", "{\"type\":\"order\",\"id\":\"1\"}");
        main.startActivity(tap);
        driver.waitUntil("order 1 from the notification", () -> driver.shows("Order #000000001"));
        // A second wait, for the fee row, runs before the full text list is read.
        driver.waitUntil("its amounts", () -> driver.shows("Delivery fee"));
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("14:15-01/03/2024", "Delivered", "Delivery",
                "2.00 JOD", "2.72 JOD", "21.72 JOD", "17 Points")));
        // Order 1 is a delivery order with no coupon, so neither the map link nor the coupon row
        // appears.
        assertFalse(driver.shows("Show location on map"));
        assertFalse(driver.shows("Coupon applied"));
    }

    @Test
    public void reorderPutsTheItemsIntoTheCartAndOpensIt() {
        addOrder(8, "delivered", daysAgo(2));
        Store st = driver.server.store();
        MainActivity main = openHistory();
        // An unrelated cart line is added after login and before the reorder, so the test can show
        // that reorder replaces the cart instead of adding to it.
        st.addToCart(1, "SW1002", 1, null);
        rows(2);
        openOrder(main, "000000008");
        driver.click(R.id.btnReorder);
        // Reorder first asks to clear the cart; only Yes goes on.
        assertEquals(Arrays.asList("All items in your cart will be removed. Do you want to continue?", "No", "Yes"), driver.dialogTexts());
        driver.clickText("Yes");

        driver.waitUntil("the cart", () -> "cart_fragment".equals(main.getCurrentTopFragment()) && driver.shows("Kunafa Nabulsieh"));
        // The cart is found through the customer's quoteId. A single SW3001 line at quantity 2 is
        // the copied order's 2 x Kunafa, and the SW1002 line is gone.
        Store.Cart cart = st.carts.get(st.customers.get(1).quoteId);
        assertEquals(1, cart.lines.size());
        assertEquals("SW3001", cart.lines.get(0).product.get("sku").getAsString());
        assertEquals(2, cart.lines.get(0).qty);
        assertFalse(driver.shows("Red Velvet Cake"));
    }

    /** Reorder shows under 30 days from the order date, and never for an order with a booking. */
    @Test
    public void reorderOnlyForRecentOrdersWithoutBookings() {
        // 28 and 32 days ago fall on either side of the 30-day limit. Order 11 is recent, but its
        // first item is marked as a booking.
        addOrder(9, "delivered", daysAgo(28));
        addOrder(10, "delivered", daysAgo(32));
        JsonObject booking = addOrder(11, "approved", daysAgo(1));
        booking.getAsJsonArray("items").get(0).getAsJsonObject().addProperty("product_type", "booking");
        MainActivity main = openHistory();
        rows(4);
        // Expected reorder-button visibility for each entry of numbers, at the same index.
        boolean[] expected = {true, false, false};
        String[] numbers = {"000000009", "000000010", "000000011"};
        for (int n = 0; n < numbers.length; n++) {
            openOrder(main, numbers[n]);
            assertEquals(numbers[n], expected[n], driver.view(R.id.btnReorder).getVisibility() == View.VISIBLE);
            // Back returns to the history, and rows(4) waits for the list again before the next
            // row is tapped.
            main.onBackPressed();
            rows(4);
        }
    }

    /** Deleting an address that is not the selected one leaves the selected delivery address. */
    @Test
    public void deletingAnotherAddressKeepsTheSelectedDeliveryAddress() {
        Store st = driver.server.store();
        // Every day is open 00:00 to 23:59 and preparation time is zero, so checkout does not
        // depend on the hour the test runs.
        JsonObject hours = st.config.getAsJsonObject("hours");
        for (String day : hours.keySet()) {
            hours.add(day, JsonParser.parseString("[[\"00:00\", \"23:59\"]]"));
        }
        st.config.getAsJsonObject("store").addProperty("preparation_time", "0");
        Store.Customer demo = st.customers.get(1);
        // A second address with id 2 and another street is added, so there is an address to delete
        // besides the selected first one.
        JsonObject second = demo.addresses.get(0).deepCopy();
        second.addProperty("id", 2);
        second.add("street", JsonParser.parseString("[\"Building 9\", \"Mecca Street\"]"));
        demo.addresses.add(second);
        MainActivity main = driver.launchLoggedIn();
        st.addToCart(1, "SW3001", 1, null);
        driver.click(R.id.nav_my_cart);
        driver.waitUntil("the cart", () -> driver.shows("Checkout"));
        driver.click(R.id.cart_tv_confirm);
        driver.waitUntil("checkout", () -> driver.shows("Place order"));
        driver.click(R.id.imgRightArrow);
        RecyclerView list = driver.view(R.id.rvShippingAddress);
        driver.waitUntil("two addresses", () -> list.getChildCount() == 2);
        // Before deleting, position 0, the first address, is the saved selection.
        assertEquals(0, new PrefManager().getDeliveryAddressPosition(main));

        // Deletes the second row's address, not the selected one.
        driver.click(list.getChildAt(1).findViewById(R.id.btnDelete));
        driver.waitUntil("the address deleted", () -> demo.addresses.size() == 1 && list.getChildCount() == 1);
        // Idles further after the deletion so that any later change to the saved selection happens
        // before the checks.
        driver.idle(300);
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.rbShippingAddress)).isChecked());
        assertEquals(0, new PrefManager().getDeliveryAddressPosition(main));
        // The saved address text still names the first address's street rather than the deleted
        // one.
        assertTrue(new PrefManager().getDeliveryAddress(main).contains("Building 7 Cairo Street"));
    }
}
