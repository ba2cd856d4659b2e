/*
 * Drives a checkout whose only cart line is a booking with a date, time and slot. The test applies
 * a coupon on the payment screen, places a cash-on-delivery order and checks the order the test
 * server recorded. Each test starts from cleared payment statics and a fresh driver, and the
 * driver is stopped afterwards.
 */
package com.lanroza.aghatisweets.checkout;

import static com.lanroza.aghatisweets.checkout.PaymentSteps.checkout;
import static com.lanroza.aghatisweets.checkout.PaymentSteps.placeOrder;
import static com.lanroza.aghatisweets.checkout.PaymentSteps.placedOrder;
import static com.lanroza.aghatisweets.checkout.PaymentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import shopserver.Store;

@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        PaymentSteps.reset();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void bookingOnlyCartTakesTotalsFromPaymentInformationAndIsPlaced() {
        // TemporalAdjusters.next gives a day strictly after today, so on a Monday this is a week
        // ahead; LocalDate.toString gives the yyyy-MM-dd form.
        String monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).toString();
        checkout(driver, "SW5001", 2, Store.obj("date", monday, "time", "10:00 AM", "slot_id", 1, "parent_slot_id", 1));
        assertEquals("purchase_fragment", ((MainActivity) driver.activity()).getCurrentTopFragment());
        // With only the booking in the cart, the screen shows a total of 81.20 JOD.
        assertTrue(driver.describe(), driver.shows("81.20 JOD"));

        type(driver, R.id.edtPromotionCode, "SAVE10");
        driver.click(R.id.btnActivate);
        // SAVE10 takes 7.00 off, so 81.20 - 7.00 = 74.20. Both figures must appear before going
        // on, because the coupon is applied through the server.
        driver.waitUntil("the totals with the coupon", () -> driver.shows("-7.00 JOD") && driver.shows("74.20 JOD"));

        driver.click(R.id.btnPurchase);
        // Place order is refused until a payment method is picked.
        assertEquals("Please select a payment method", driver.toast());
        driver.click(R.id.rbCashOnDelivery);
        placeOrder(driver);
        JsonObject order = placedOrder(driver);
        assertEquals(74.20, order.get("base_grand_total").getAsDouble(), 0.001);
        assertEquals("SAVE10", order.get("coupon_code").getAsString());
        // A booking-only order carries no shipping address.
        assertTrue(order.get("shipping_address").isJsonNull());
    }
}
