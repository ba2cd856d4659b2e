/*
 * Places orders from the checkout screen and checks what the server kept. It covers cash on
 * delivery with the cart emptied, reward points paying part of the order, the terms box and its
 * page, and a display currency that differs from the shop's. Payment statics are cleared before
 * and after each test.
 */
package com.lanroza.aghatisweets.checkout;

import static com.lanroza.aghatisweets.checkout.PaymentSteps.checkout;
import static com.lanroza.aghatisweets.checkout.PaymentSteps.placeOrder;
import static com.lanroza.aghatisweets.checkout.PaymentSteps.placedOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Store;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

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
    public void cashOnDeliveryPlacesTheOrderAndEmptiesTheCart() {
        checkout(driver, "SW3001", 2, null);
        // The cart badge counts items, so it shows 2 for the two of SW3001.
        assertEquals("2", MainActivity.cartitemstext.getText().toString());

        driver.click(R.id.btnPurchase);
        assertEquals("Please select a payment method", driver.toast());

        driver.click(R.id.rbCashOnDelivery);
        placeOrder(driver);
        JsonObject order = placedOrder(driver);

        assertEquals("cashondelivery", order.get("payment_method").getAsString());
        // Two of SW3001 come to 21.72 JOD.
        assertEquals(21.72, order.get("base_grand_total").getAsDouble(), 0.001);
        Store.Cart cart = driver.server.store().carts.get(driver.server.store().customers.get(1).quoteId);
        // Either outcome passes: the server drops the cart or empties its lines.
        assertTrue(cart == null || cart.lines.isEmpty());
        // Once the cart is empty, the badge is blank rather than 0.
        assertEquals("", MainActivity.cartitemstext.getText().toString());
    }

    @Test
    public void rewardPointsPayPartOfTheOrder() {
        checkout(driver, "SW3001", 2, null);
        assertTrue(driver.shows("120 Points"));

        driver.click(R.id.chkPybypoints);
        assertTrue(driver.describe(), driver.shows("-12.00 JOD"));
        // 120 points pay 12.00 JOD, leaving 21.72 - 12.00 = 9.72 to pay.
        assertTrue(driver.describe(), driver.shows("9.72 JOD"));

        driver.click(R.id.rbCashOnDelivery);
        placeOrder(driver);
        JsonObject order = placedOrder(driver);

        // The order records all 120 points as spent and only the remainder as its total.
        assertEquals(120, order.get("mp_reward_spent").getAsInt());
        assertEquals(9.72, order.get("base_grand_total").getAsDouble(), 0.001);
    }

    @Test
    public void termsMustBeTickedAndOpenTheTermsPage() {
        checkout(driver, "SW3001", 2, null);
        // With Mobicash chosen and the terms box unticked, the purchase is refused.
        driver.clickText("Mobicash");
        driver.click(R.id.btnPurchase);
        assertEquals("Please accept the terms and conditions", driver.toast());

        driver.click(R.id.chkTerms);
        driver.view(R.id.txtTerms).performClick();
        // The terms link opens the server's terms page through a view intent.
        Intent page = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(driver.server.url() + "/media/terms.html", page.getDataString());

        driver.click(R.id.btnPurchase);
        assertTrue(driver.describe(), driver.dialogTexts().contains("Are you sure you want to place the order?"));
    }

    @Test
    public void orderShownInAnotherCurrencyIsPlacedAtTheShopTotal() {
        // Only the display currency is changed, before the app loads the config.
        driver.server.store().config.getAsJsonObject("currency").addProperty("display", "USD");
        checkout(driver, "SW3001", 2, null);
        assertTrue(driver.describe(), driver.shows("30.63 USD"));

        driver.click(R.id.rbCashOnDelivery);
        placeOrder(driver);
        // The order is still placed at the shop total of 21.72, even though 30.63 USD was shown.
        assertEquals(21.72, placedOrder(driver).get("base_grand_total").getAsDouble(), 0.001);
    }
}
