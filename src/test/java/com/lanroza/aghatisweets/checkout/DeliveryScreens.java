/*
 * Base class for delivery-screen tests. Each test gets a new driver and server, with the shop's
 * hours set before anything launches, plus helpers that change the server's store, walk the app to
 * checkout and read or tap its views. Store changes must come before checkout, because the app
 * reads them when its screens load. The main field is set only by checkout, and allowLocation
 * answers on that activity.
 */
package com.lanroza.aghatisweets.checkout;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.DeliveryFragmentTwo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import shopserver.Store;

/**
 * Set-up shared by the delivery, address and pickup tests: the shop open 08:00-22:00 every day,
 * the demo customer's cart filled on the server, and checkout reached from the cart as the user
 * does.
 */
abstract class DeliveryScreens {

    /**
     * Day names used as keys in the config's hours object.
     */
    static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    AppDriver driver;
    MainActivity main;

    @Before
    public void startServer() throws Exception {
        driver = new AppDriver();
        // Allowed on an earlier start, so the app does not ask again and the screens' own
        // location requests are not refused while that question is open.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        openEveryDay("08:00", "22:00");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    Store store() {
        return driver.server.store();
    }

    /** The shop's own settings: location, delivery radii, preparation time, busy and closed flags. */
    JsonObject shop() {
        return store().config.getAsJsonObject("store");
    }

    /**
     * Gives every day a single from-to slot and replaces any slots the day had, because
     * JsonObject.add overwrites an existing key.
     */
    void openEveryDay(String from, String to) {
        JsonObject hours = store().config.getAsJsonObject("hours");
        for (String day : DAYS) {
            JsonArray slot = new JsonArray();
            slot.add(from);
            slot.add(to);
            JsonArray slots = new JsonArray();
            slots.add(slot);
            hours.add(day, slots);
        }
    }

    /** Puts the products in the demo customer's cart, logs in and goes from the cart to checkout. */
    DeliveryFragmentTwo checkout(Object... skuAndQty) {
        // Arguments come in sku and quantity pairs. An odd count or a quantity that is not an
        // Integer throws here.
        for (int i = 0; i < skuAndQty.length; i += 2) {
            // Customer 1 is the demo customer, and the line carries no booking data.
            store().addToCart(1, (String) skuAndQty[i], (Integer) skuAndQty[i + 1], null);
        }
        main = driver.launchLoggedIn();
        driver.click(R.id.nav_my_cart);
        // A total ending in JOD shows the cart has loaded from the server before Checkout is
        // tapped.
        driver.waitUntil("the cart with its total", () -> "cart_fragment".equals(main.getCurrentTopFragment())
                && ((TextView) driver.view(R.id.cart_tv_total)).getText().toString().endsWith("JOD"));
        driver.click(R.id.cart_tv_confirm);
        driver.waitUntil("checkout", () -> driver.topFragment() instanceof DeliveryFragmentTwo
                && "delivery_fragment".equals(main.getCurrentTopFragment()));
        // Lets half a second of the app's queued work run before the fragment is returned.
        driver.idle(500);
        return (DeliveryFragmentTwo) driver.topFragment();
    }

    /** Gives the demo customer one more saved address, a copy of the first in another region. */
    JsonObject addAddress(String regionId, String regionCode, String regionName, String... street) {
        Store.Customer customer = store().customers.get(1);
        // The copy is deep, so editing it leaves the first address unchanged.
        JsonObject address = customer.addresses.get(0).deepCopy();
        // Ids start past 100, so with one saved address the new one gets 101.
        address.addProperty("id", 100 + customer.addresses.size());
        JsonObject region = new JsonObject();
        region.addProperty("region_id", regionId);
        region.addProperty("region_code", regionCode);
        region.addProperty("region", regionName);
        address.add("region", region);
        address.addProperty("region_id", regionId);
        address.addProperty("city", regionName);
        JsonArray lines = new JsonArray();
        for (String line : street) {
            lines.add(line);
        }
        address.add("street", lines);
        customer.addresses.add(address);
        return address;
    }

    /** A shown row of a list, waiting until the list has laid it out. */
    View row(int listId, int position) {
        return row(driver.activity().getWindow().getDecorView(), listId, position);
    }

    View row(View screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // A view holder exists only for a row that has been laid out, so the list is scrolled to
        // it first.
        list.scrollToPosition(position);
        driver.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    View inRow(int listId, int position, int viewId) {
        return row(listId, position).findViewById(viewId);
    }

    /** Answers the screen's last location permission request as the user allowing it. */
    void allowLocation() {
        // Robolectric's shadow records permission requests without answering them, so the test
        // replies itself.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull("No permission was asked for", request);
        shadowOf(AppDriver.app()).grantPermissions(request.requestedPermissions);
        // Both steps are needed. The app-level grant makes later permission checks pass, and the
        // callback lets the screen go on as it would after the user answered.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        driver.step();
    }

    static String string(int id, Object... args) {
        return AppDriver.app().getString(id, args);
    }

    String text(int id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /** Taps the positive button of the showing AlertDialog. */
    void confirm() {
        AlertDialog dialog = (AlertDialog) driver.dialog();
        assertNotNull("No dialog; now: " + driver.describe(), dialog);
        driver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Places the order with cash on delivery and returns what the server recorded. */
    JsonObject placeCashOrder() {
        List<JsonObject> orders = store().orders;
        // The count is taken before the taps, so the wait reacts only to the order this call
        // places.
        int before = orders.size();
        driver.click(R.id.rbCashOnDelivery);
        driver.click(R.id.btnPurchase);
        confirm();
        driver.waitUntil("the order on the server", () -> orders.size() > before);
        // The newest order is the last one in the list.
        return orders.get(orders.size() - 1);
    }
}
