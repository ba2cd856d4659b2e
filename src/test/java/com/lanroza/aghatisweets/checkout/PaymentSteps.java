/*
 * Shared steps for the payment tests, all run through one AppDriver. reset clears state before a
 * test, checkout reaches the payment screen, type fills fields, placeOrder submits, and
 * placedOrder reads the result. Store hours, config and cart must be set before launchLoggedIn,
 * which checkout calls, because the app loads them on start.
 */
package com.lanroza.aghatisweets.checkout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.CartFragment;
import com.lanroza.aghatisweets.ui.fragments.DeliveryFragmentTwo;
import com.lanroza.aghatisweets.ui.fragments.WebviewPaymentFragmnent;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.oppwa.mobile.connect.provider.OppPaymentProvider;
import com.stripe.android.paymentsheet.PaymentSheet;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** Steps the payment tests share: a store open all day, a cart on the server, the way to checkout. */
final class PaymentSteps {

    private PaymentSteps() {
    }

    /** Clears what an earlier checkout left in statics and the billing stand-ins' paid flags. */
    static void reset() {
        // Checkout and bill ids live in statics and would otherwise carry over from one test to
        // the next.
        DeliveryFragmentTwo.checkoutId = "";
        DeliveryFragmentTwo.cardType = "";
        DeliveryFragmentTwo.paymentid = "";
        DeliveryFragmentTwo.paymentRid = "";
        WebviewPaymentFragmnent.isfromwebview = 0;
        // A new empty list, so cart lines from an earlier test do not show.
        CartFragment.cart = new ArrayList<>();
        MainActivity.countmain = 0;
        // Payments start unpaid, so each test that needs a paid result must set it.
        OppPaymentProvider.setPaid(false);
        PaymentSheet.setPaid(false);
    }

    /**
     * Opens the store all day without preparation time, starts as the demo customer with the
     * product in the server's cart, opens the cart from the drawer and taps Checkout.
     */
    static DeliveryFragmentTwo checkout(AppDriver driver, String sku, int qty, JsonObject booking) {
        Store store = driver.server.store();
        JsonObject hours = store.config.getAsJsonObject("hours");
        // Only days already present in the config are changed, each to one slot covering the whole
        // day.
        for (String day : hours.keySet()) {
            hours.add(day, JsonParser.parseString("[[\"00:00\", \"23:59\"]]"));
        }
        store.config.getAsJsonObject("store").addProperty("preparation_time", "0");
        store.addToCart(1, sku, qty, booking);
        driver.launchLoggedIn();
        PrefManager prefs = new PrefManager();
        // The cart is opened only after both the profile and the reward points are saved in
        // preferences.
        driver.waitUntil("the profile and points", () -> prefs.getProfileInfo(driver.activity()) != null
                && prefs.getRewardsPoints(driver.activity()) != null);
        driver.click(R.id.nav_my_cart);
        driver.waitUntil("the cart's total", () -> {
            List<String> texts = driver.texts();
            int total = texts.indexOf("Total");
            // The text after the Total label must look like an amount and a currency code, such as
            // 21.72 JOD, which shows the cart has loaded.
            return driver.shows("Checkout") && total >= 0 && total + 1 < texts.size() && texts.get(total + 1).matches("[0-9.]+ [A-Z]+");
        });
        driver.click(R.id.cart_tv_confirm);
        driver.waitUntil("the checkout screen", () -> driver.topFragment() instanceof DeliveryFragmentTwo && driver.shows("Place order"));
        driver.idle(300);
        return (DeliveryFragmentTwo) driver.topFragment();
    }

    static void type(AppDriver driver, int id, String text) {
        ((EditText) driver.view(id)).setText(text);
        // Runs the work queued by the text change, such as the field's watchers.
        driver.step();
    }

    /** Taps Place order and confirms. */
    static void placeOrder(AppDriver driver) {
        driver.click(R.id.btnPurchase);
        driver.waitUntil("the confirm dialog", () -> driver.dialog() instanceof AlertDialog);
        // Only the confirm dialog's positive button places the order.
        driver.click(((AlertDialog) driver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits for the success dialog of a placed order and returns the order the server kept. */
    static JsonObject placedOrder(AppDriver driver) {
        driver.waitUntil("the order placed", () -> driver.dialogTexts().contains("Your order has been placed successfully."));
        // Returns the newest order the server kept.
        return driver.server.store().orders.get(driver.server.store().orders.size() - 1);
    }
}
