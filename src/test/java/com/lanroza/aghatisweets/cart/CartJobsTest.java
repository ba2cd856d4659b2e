/*
 * Exercises the cart jobs on Robolectric against the demo customer's cart on a local shop server.
 * Each test seeds the cart by calling the server's cart API as that customer and opens the cart
 * from the toolbar or drawer. It then checks three things: rows, totals and badge on screen; the
 * server cart's lines; and the arguments passed to the delivery screen. CartFragment, MainActivity
 * and Constants keep cart state in static fields, so setUp resets every one of them before a test.
 * The tall-screen qualifier lets the cart list lay out more rows as child views, which row()
 * depends on.
 */
package com.lanroza.aghatisweets.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.CartFragment;
import com.lanroza.aghatisweets.ui.fragments.DeliveryFragmentTwo;
import com.lanroza.aghatisweets.ui.fragments.HomeFragment;
import com.lanroza.aghatisweets.ui.fragments.ProductDetailFragment;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import shopserver.Store;

/** The cart jobs from the toolbar and drawer, against the demo customer's cart on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CartJobsTest {

    private AppDriver driver;
    /**
     * Set by openCartFromToolbar or by a test itself; waitForCart and savedCartNames read it, so
     * it must be assigned first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        MainActivity.countmain = 0;
        MainActivity.counter = 0;
        // These statics survive from one test to the next, so each is reset before the driver
        // launches the app.
        CartFragment.cart.clear();
        CartFragment.quote = "";
        CartFragment.isupdating = false;
        CartFragment.isfromcartproduct = 0;
        CartFragment.isfromcart = 0;
        CartFragment.count_cart = 0;
        Constants.sku = null;
        Constants.itemid = null;
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Adds a product to the demo customer's cart through the server's cart API. */
    private void add(String sku, int qty, String customOptions) throws Exception {
        // customOptions is raw JSON placed inside the custom_options array. An empty string sends
        // an empty array.
        driver.asDemoCustomer("POST", "carts/mine/items", "{\"cartItem\":{\"sku\":\"" + sku + "\",\"qty\":" + qty
                + ",\"product_option\":{\"extension_attributes\":{\"custom_options\":[" + customOptions + "]}}}}");
    }

    /** Books the workshop's 10:00 AM slot next Monday; returns that date. */
    private LocalDate bookWorkshop() throws Exception {
        // next() never returns today, so the date is always a future Monday. The request uses
        // MM/dd/yyyy, while the cart row shows dd/MM/yyyy.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        driver.asDemoCustomer("POST", "addtocart", "{\"productId\":\"501\",\"customerId\":\"1\",\"qty\":\"1\",\"slotId\":\"1\",\"bookingDate\":\""
                + monday.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) + "\"}");
        return monday;
    }

    private Store.Cart serverCart() {
        // The server cart is found through the demo customer's quoteId.
        return driver.server.store().carts.get(driver.server.store().customers.get(1).quoteId);
    }

    private void openCartFromToolbar() {
        main = driver.launchLoggedIn();
        // The click goes to the icon's grandparent view, not to the icon.
        driver.click((View) driver.view(R.id.shopping_cart_icon).getParent().getParent());
        waitForCart();
    }

    private void waitForCart() {
        // The cart counts as loaded once its fragment is on top and either the empty view is shown
        // or at least one row has been laid out.
        driver.waitUntil("the cart", () -> "cart_fragment".equals(main.getCurrentTopFragment())
                && (driver.view(R.id.fragment_cart_no_date).isShown() || ((RecyclerView) driver.view(R.id.cart_recycler_view)).getChildCount() > 0));
    }

    /** The shown cart row whose name is the given one. */
    private View row(String name) {
        // Only laid-out, visible children are searched, so a row scrolled off screen fails the
        // test with a description of the screen.
        RecyclerView list = driver.view(R.id.cart_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).isShown() && AppDriver.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        fail("No cart row " + name + "; now: " + driver.describe());
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> savedCartNames() {
        List<String> names = new ArrayList<>();
        // The cart lines cached in PrefManager, used to check that a quantity change leaves that
        // cached list as it was.
        for (Cart c : new PrefManager().getCartData(main)) {
            names.add(c.getName());
        }
        return names;
    }

    @Test
    public void viewCartFromToolbar() throws Exception {
        add("SW1003", 1, "{\"option_id\":\"1\",\"option_value\":\"1002\"},{\"option_id\":\"3\",\"option_value\":\"3002\"},"
                + "{\"option_id\":\"4\",\"option_value\":\"Lina\"},{\"option_id\":\"5\",\"option_value\":\"No nuts\"}");
        add("SW2001-Small-Pink", 2, "");
        LocalDate monday = bookWorkshop();

        openCartFromToolbar();

        View cake = row("Custom Message Cake");
        // Four options were sent, but the row lists only three of their values, one per line.
        assertEquals("Medium\nChocolate\nLina", text(cake, R.id.tvOptions));
        assertEquals("36.00 JOD", text(cake, R.id.list_item_cart_tv_cart_price));
        assertEquals("1", text(cake, R.id.list_item_cart_tv_counter));
        View cupcakes = row("Cupcake Box Small Pink");
        assertEquals("12.00 JOD", text(cupcakes, R.id.list_item_cart_tv_cart_price));
        assertEquals("2", text(cupcakes, R.id.list_item_cart_tv_counter));
        View workshop = row("Cake Decorating Workshop");
        assertEquals(monday.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " at 10:00 AM", text(workshop, R.id.list_item_cart_tv_cart_date_slot));
        // A booking line has no plus or minus controls.
        assertFalse(workshop.findViewById(R.id.linearPlusMinus).isShown());
        // 36 + 2 x 12 + 35 = 95, tax 16 %
        assertEquals("15.20 JOD", text(driver.view(R.id.fragment_cart_layout), R.id.txtTax));
        // Total = 95 + 15.20 = 110.20. The points equal the 95 subtotal, and the badge sums
        // quantities: 1 + 2 + 1 = 4.
        assertEquals("110.20 JOD", text(driver.view(R.id.fragment_cart_layout), R.id.cart_tv_total));
        assertEquals("95 Points", text(driver.view(R.id.fragment_cart_layout), R.id.txtYouWillEarnVal));
        assertTrue(driver.view(R.id.linearEarnPoints).isShown());
        assertEquals("4", text(driver.view(R.id.shopping_cart_notify), R.id.shopping_cart_notify));
    }

    @Test
    public void emptyCartFromDrawerAddsHomeOnce() {
        main = driver.launchLoggedIn();
        driver.click(R.id.nav_my_cart);
        waitForCart();
        assertTrue(driver.shows(main.getString(R.string.cart_empty)));
        // The count taken before the click lets the check below require exactly one more
        // HomeFragment, not merely one on top.
        int homes = homeFragments();

        driver.click(R.id.empty_cart_add_items);

        driver.waitUntil("home", () -> "home_fragment".equals(main.getCurrentTopFragment()));
        assertEquals(homes + 1, homeFragments());
    }

    private int homeFragments() {
        int n = 0;
        // Counts every HomeFragment still held by the activity's fragment manager, whether on top
        // or not.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            n += f instanceof HomeFragment ? 1 : 0;
        }
        return n;
    }

    @Test
    public void changeQuantityCappedAtStock() throws Exception {
        add("SW1004", 1, "");
        add("SW2001-Small-Pink", 1, "");
        openCartFromToolbar();
        List<String> loaded = savedCartNames();

        driver.click(row("Classic Wedding Cake").findViewById(R.id.list_item_cart_iv_plus));
        driver.waitUntil("qty 2", () -> !CartFragment.isupdating && text(row("Classic Wedding Cake"), R.id.list_item_cart_tv_counter).equals("2"));
        assertEquals(2, serverCart().lines.get(0).qty);
        // The badge follows the quantities: 2 cakes + 1 cupcake box = 3. The cached line names are
        // unchanged by the update.
        assertEquals("3", text(driver.view(R.id.shopping_cart_notify), R.id.shopping_cart_notify));
        assertEquals(loaded, savedCartNames());

        // stock 2: a further + sends nothing
        driver.click(row("Classic Wedding Cake").findViewById(R.id.list_item_cart_iv_plus));
        // A fixed idle instead of waitUntil, because nothing should change; it gives any wrongly
        // sent request time to land.
        driver.idle(500);
        assertEquals("2", text(row("Classic Wedding Cake"), R.id.list_item_cart_tv_counter));
        assertEquals(2, serverCart().lines.get(0).qty);

        driver.click(row("Classic Wedding Cake").findViewById(R.id.list_item_cart_iv_mince));
        driver.waitUntil("qty 1", () -> !CartFragment.isupdating && text(row("Classic Wedding Cake"), R.id.list_item_cart_tv_counter).equals("1"));
        assertEquals(1, serverCart().lines.get(0).qty);
        // The tax-inclusive total is recomputed after the decrease.
        assertEquals("(150 + 12) x 1.16", "187.92 JOD", text(driver.view(R.id.fragment_cart_layout), R.id.cart_tv_total));
    }

    @Test
    public void removeLinesBookingIncluded() throws Exception {
        add("SW3001", 2, "");
        bookWorkshop();
        openCartFromToolbar();

        driver.click(row("Kunafa Nabulsieh").findViewById(R.id.linearRemove));
        driver.waitUntil("one line left", () -> serverCart().lines.size() == 1 && !driver.shows("Kunafa Nabulsieh"));
        // After the two kunafa units go, the badge counts only the booking line.
        assertEquals("1", text(driver.view(R.id.shopping_cart_notify), R.id.shopping_cart_notify));

        driver.click(row("Cake Decorating Workshop").findViewById(R.id.linearRemove));
        driver.waitUntil("the empty cart", () -> driver.view(R.id.fragment_cart_no_date).isShown());
        assertTrue(serverCart().lines.isEmpty());
        // Removing the last line shows the empty view and hides the badge.
        assertFalse(driver.view(R.id.shopping_cart_notify).isShown());
    }

    @Test
    public void refusedChangesShowMessagesAndKeepTheRow() throws Exception {
        add("SW1004", 1, "");
        add("SW3001", 1, "");
        openCartFromToolbar();
        // meanwhile the stock falls and the kunafa line goes (e.g. from another device)
        synchronized (driver.server) {
            serverCart().lines.get(0).product.addProperty("stock", 1);
            serverCart().lines.remove(1);
        }

        driver.click(row("Classic Wedding Cake").findViewById(R.id.list_item_cart_iv_plus));
        // The plus is refused because the new stock is 1. The counter stays at 1.
        driver.waitUntil("the refusal", () -> driver.dialogTexts().contains(main.getString(R.string.not_available)));
        assertEquals("1", text(row("Classic Wedding Cake"), R.id.list_item_cart_tv_counter));
        driver.dialog().dismiss();

        driver.click(row("Kunafa Nabulsieh").findViewById(R.id.linearRemove));
        driver.waitUntil("the refusal", () -> driver.dialogTexts().contains(main.getString(R.string.unable_to_remove_item_from_the_cart)));
        // Removing a line the server no longer has is refused. The row stays and the updating flag
        // is cleared.
        assertTrue(driver.shows("Kunafa Nabulsieh"));
        assertFalse(CartFragment.isupdating);
    }

    @Test
    public void openLineInProductPageAndUpdateIt() throws Exception {
        add("SW3001", 2, "");
        openCartFromToolbar();
        int itemId = serverCart().lines.get(0).itemId;

        driver.click(row("Kunafa Nabulsieh"));

        // Utility.dialog being null means the loading dialog for the line has closed.
        driver.waitUntil("the product page with the line loaded", () -> driver.topFragment() instanceof ProductDetailFragment
                && driver.shows("Kunafa Nabulsieh") && Utility.dialog == null);
        // Opening a line records its sku and server item id in Constants and passes its quantity,
        // so adding from this page updates that line.
        assertEquals("SW3001", Constants.sku);
        assertEquals(String.valueOf(itemId), Constants.itemid);
        assertEquals(2, driver.topFragment().getArguments().getInt("Quantity"));

        driver.click(R.id.product_details_tv_plus);
        driver.click(R.id.product_details_tv_add_to_cart);

        // Adding again raises the same line from 2 to 3 instead of creating a second line.
        driver.waitUntil("the line updated", () -> serverCart().lines.get(0).qty == 3);
        assertEquals(1, serverCart().lines.size());
        waitForCart();
        driver.waitUntil("qty 3 in the cart", () -> text(row("Kunafa Nabulsieh"), R.id.list_item_cart_tv_counter).equals("3"));
    }

    @Test
    public void lineOptionsReachTheProductPageByTheirOwnIds() throws Exception {
        add("SW1003", 1, "{\"option_id\":\"1\",\"option_value\":\"1002\"},{\"option_id\":\"3\",\"option_value\":\"3002\"},"
                + "{\"option_id\":\"4\",\"option_value\":\"Lina\"},{\"option_id\":\"5\",\"option_value\":\"No nuts\"}");
        openCartFromToolbar();
        driver.click(row("Custom Message Cake"));
        driver.waitUntil("the product page with the line loaded", () -> driver.topFragment() instanceof ProductDetailFragment
                && driver.shows("Custom Message Cake") && Utility.dialog == null);

        RecyclerView options = driver.view(R.id.rvProductItems);
        // Option rows 2 to 4 are scrolled to one by one and waited for, so each gets bound before
        // the add.
        for (int position = 2; position < 5; position++) {
            // A final copy of the loop index for use in the lambda.
            int shown = position;
            options.scrollToPosition(shown);
            driver.waitUntil("option row " + shown, () -> options.findViewHolderForAdapterPosition(shown) != null);
        }
        driver.click(R.id.product_details_tv_plus);
        driver.click(R.id.product_details_tv_add_to_cart);
        driver.waitUntil("the line updated", () -> serverCart().lines.get(0).qty == 2);
        Map<String, String> sent = new HashMap<>();
        // Sent options are keyed by option_id, so the check holds whatever order they were sent
        // in.
        for (JsonElement o : serverCart().lines.get(0).customOptions) {
            sent.put(o.getAsJsonObject().get("option_id").getAsString(), o.getAsJsonObject().get("option_value").getAsString());
        }
        assertEquals("Lina", sent.get("4"));
        assertEquals("No nuts", sent.get("5"));
    }

    @Test
    public void checkoutAfterMinimumOrder() throws Exception {
        // The minimum order is set on the server config before launch, so the app reads 50 from
        // it.
        driver.server.store().config.addProperty("min_order_amount", "50");
        add("SW3001", 1, "");
        bookWorkshop();
        openCartFromToolbar();

        // 8.50 + 35 is below the minimum
        driver.click(R.id.cart_tv_confirm);
        // The whole dialog is compared: the message with the minimum formatted as 50.00 JOD, then
        // its OK button.
        assertEquals("[" + main.getString(R.string.minimum_order) + " 50.00 JOD, OK]", driver.dialogTexts().toString());
        driver.dialog().dismiss();

        driver.click(row("Kunafa Nabulsieh").findViewById(R.id.list_item_cart_iv_plus));
        // Two kunafa make 17 + 35 = 52, which reaches the minimum.
        driver.waitUntil("qty 2", () -> serverCart().lines.get(0).qty == 2 && !CartFragment.isupdating);
        driver.click(R.id.cart_tv_confirm);

        driver.waitUntil("the delivery screen", () -> driver.topFragment() instanceof DeliveryFragmentTwo);
        // A cart with a normal line opens the delivery step with tag delivery_fragment and
        // FromCart false.
        assertEquals("delivery_fragment", driver.topFragment().getTag());
        Bundle args = driver.topFragment().getArguments();
        assertEquals(String.valueOf(serverCart().id), args.getString("quote_id"));
        assertTrue("a booking line makes the cart a booking one", args.getBoolean("isBooking"));
        assertFalse(args.getBoolean("FromCart"));
        assertEquals("52.0", args.getString("pricewc"));
        // pricewc is the untaxed subtotal, 52.0. price adds 16 % tax: 52 × 1.16 = 60.32.
        assertEquals("60.32 JOD", args.getString("price"));
    }

    @Test
    public void bookingOnlyCartGoesToPurchase() throws Exception {
        bookWorkshop();
        openCartFromToolbar();

        driver.click(R.id.cart_tv_confirm);

        driver.waitUntil("the delivery screen", () -> driver.topFragment() instanceof DeliveryFragmentTwo);
        // A cart with only a booking skips to the purchase step, with FromCart true and today's
        // date as the delivery date.
        assertEquals("purchase_fragment", driver.topFragment().getTag());
        Bundle args = driver.topFragment().getArguments();
        assertEquals(String.valueOf(serverCart().id), args.getString("quote_id"));
        assertTrue(args.getBoolean("isBooking"));
        assertTrue(args.getBoolean("FromCart"));
        assertEquals("1", args.getString("agreement_ids"));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()), args.getString(Constants.DELIVERY_DATE_FOR_PURCHASE));
        // 35 × 1.16 = 40.60 with tax; 35.0 untaxed.
        assertEquals("40.60 JOD", args.getString("price"));
        assertEquals("35.0", args.getString("pricewc"));
    }
}
