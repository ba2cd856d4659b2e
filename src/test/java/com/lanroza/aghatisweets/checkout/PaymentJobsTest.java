/*
 * Takes each online payment method from checkout to a placed order against the test server: a card
 * checked with the gateway, a Stripe payment sheet, a hosted CyberSource page and a Mobicash bill.
 * Most tests first let the payment fail or be canceled and check that no order appears. They then
 * mark the payment paid, either in the payment library's flag or on the server, and expect the
 * order. The paid flags are statics, so reset runs before and after every test.
 */
package com.lanroza.aghatisweets.checkout;

import static com.lanroza.aghatisweets.checkout.PaymentSteps.checkout;
import static com.lanroza.aghatisweets.checkout.PaymentSteps.placeOrder;
import static com.lanroza.aghatisweets.checkout.PaymentSteps.placedOrder;
import static com.lanroza.aghatisweets.checkout.PaymentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.CyberSourceWebViewActivity;
import com.lanroza.aghatisweets.ui.fragments.DeliveryFragmentTwo;
import com.oppwa.mobile.connect.provider.OppPaymentProvider;
import com.stripe.android.paymentsheet.PaymentSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        PaymentSteps.reset();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        PaymentSteps.reset();
        driver.stop();
    }

    @Test
    public void cardPaymentIsCheckedWithTheGatewayBeforeTheOrder() {
        checkout(driver, "SW3001", 2, null);
        driver.click(R.id.rbCard);
        driver.click(R.id.chkTerms);
        type(driver, R.id.edtCardHolderName, "Demo Customer");
        // This number is expected to fail the card check; the number typed later passes.
        type(driver, R.id.edtCardNumber, "4111111111111112");
        Spinner year = driver.view(R.id.spinnerExpiryYear);
        // Picks the last expiry year the spinner offers.
        year.setSelection(year.getCount() - 1);
        type(driver, R.id.edtCVV, "123");
        placeOrder(driver);
        driver.waitUntil("the card refused", () -> "Please enter a valid card number".equals(driver.toast()));

        type(driver, R.id.edtCardNumber, "4111111111111111");
        // From here on, the gateway's payment provider reports the payment as paid.
        OppPaymentProvider.setPaid(true);
        placeOrder(driver);
        driver.waitUntil("the payment status", () -> "transaction pending".equals(driver.toast()));
        // The screen leaves the checkout id in a static, and that id is the key of the checkout
        // the server recorded.
        String checkoutId = DeliveryFragmentTwo.checkoutId;
        JsonObject sent = driver.server.store().checkouts.get(checkoutId).getAsJsonObject("order_data")
                .getAsJsonObject("paymentMethod").getAsJsonObject("extension_attributes");
        assertEquals("31.9470", sent.get("map_latitude").getAsString());
        // The map coordinates reach the server as four-decimal strings in the payment method's
        // extension attributes.
        assertEquals("35.8830", sent.get("map_longitude").getAsString());

        assertTrue(driver.server.markPaid(checkoutId));
        // The gateway's return is played as a deep link carrying the checkout id. It targets
        // MainActivity and needs a new task because it is started from the application context.
        AppDriver.app().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("com.lanroza.aghatisweets://result?id=" + checkoutId))
                .setClass(AppDriver.app(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        JsonObject order = placedOrder(driver);
        assertEquals("HyperPay_Visa", order.get("payment_method").getAsString());
        assertTrue(order.get("hyperpayid").getAsString().startsWith("8ac7a4a1"));
    }

    @Test
    public void stripeIntentIsCreatedAndTheSheetDecides() {
        checkout(driver, "SW3001", 2, null);
        driver.click(R.id.rbStripe);
        driver.click(R.id.chkTerms);
        placeOrder(driver);
        // The sheet's result appears only in the app's log, so the wait reads Robolectric's log
        // records for that tag.
        driver.waitUntil("the sheet's result", () -> ShadowLog.getLogsForTag("AghatiSweets").stream()
                .anyMatch(log -> log.msg.startsWith("Payment result >>>> : Canceled")));
        // After the canceled sheet, the server's order count is still one.
        assertEquals(1, driver.server.store().orders.size());

        JsonObject intent = driver.server.store().stripeObjects.values().stream()
                .filter(o -> "payment_intent".equals(o.get("object").getAsString())).findFirst().get();
        // Stripe amounts are in the smallest currency unit, so 30.63 USD becomes 3063, in the
        // display currency.
        assertEquals(3063, intent.get("amount").getAsInt());
        assertEquals("usd", intent.get("currency").getAsString());
        // The next sheet reports a completed payment, so placing the order again produces it.
        PaymentSheet.setPaid(true);
        placeOrder(driver);
        assertEquals("stripemobile", placedOrder(driver).get("payment_method").getAsString());
    }

    @Test
    public void cyberSourcePageResultDecidesTheOrder() {
        checkout(driver, "SW3001", 2, null);
        driver.click(R.id.rbCyberSource);
        driver.click(R.id.chkTerms);
        hostedPageEndsAt("declined");
        assertTrue(driver.describe(), driver.dialogTexts().contains("Payment Rejected"));
        driver.clickText("OK");
        hostedPageEndsAt("canceled");
        assertTrue(driver.describe(), driver.dialogTexts().contains("Payment Canceled"));
        driver.clickText("OK");
        // Neither a rejected page nor a canceled page changes the order count.
        assertEquals(1, driver.server.store().orders.size());

        hostedPageEndsAt("receipt");
        // A hosted page that ends at the receipt places the order.
        assertEquals("chcybersource", placedOrder(driver).get("payment_method").getAsString());
    }

    /** Places the order and lets the shop's hosted payment page end at the given result page. */
    private void hostedPageEndsAt(String result) {
        // The WebView activity opens on the hosted page for the cart's quote. Overriding its next
        // URL plays where the page ends.
        placeOrder(driver);
        WebView web = driver.activity(CyberSourceWebViewActivity.class).findViewById(R.id.webView1);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/cybersourcehosted/index/index?quote_id="));
        // Only the last path segment, the result name, changes between calls.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.shop.example/store_en/cybersourcehosted/index/" + result);
        // Lets the app act on the URL, either showing its dialog or placing the order.
        driver.step();
    }

    @Test
    public void mobicashBillIsPaidBeforeTheOrder() {
        checkout(driver, "SW3001", 2, null);
        driver.clickText("Mobicash");
        driver.click(R.id.chkTerms);
        placeOrder(driver);
        // The bill opens in a WebView once the server has created it.
        driver.waitUntil("the bill page", () -> driver.activity().findViewById(R.id.webView1) != null);
        WebView web = driver.view(R.id.webView1);
        // The page ending at success makes the app check the bill's status, which is still Created
        // rather than paid.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://shop.example/aghatisweets_en/success");
        driver.waitUntil("the bill status", () -> "Your payment is Created".equals(driver.toast()));

        // Back on the checkout, whose view was rebuilt, the order goes to a new bill, paid this time.
        placeOrder(driver);
        driver.waitUntil("the second bill page", () -> driver.activity().findViewById(R.id.webView1) != null);
        // The bill id the screen stored is marked paid before the page ends, so this time the
        // status check leads to the order.
        assertTrue(driver.server.markPaid(DeliveryFragmentTwo.paymentid));
        web = driver.view(R.id.webView1);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://shop.example/aghatisweets_en/success");
        JsonObject order = placedOrder(driver);
        assertEquals("mobicash", order.get("payment_method").getAsString());
    }
}
