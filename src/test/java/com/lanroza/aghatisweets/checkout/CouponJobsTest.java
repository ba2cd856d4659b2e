/*
 * Exercises the promo-code box on checkout with an empty code, an unknown code, and SAVE10 applied
 * and then removed through the same button. After each step it checks both the screen and the
 * coupon on the server's cart.
 */
package com.lanroza.aghatisweets.checkout;

import static com.lanroza.aghatisweets.checkout.PaymentSteps.checkout;
import static com.lanroza.aghatisweets.checkout.PaymentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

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
    public void couponIsAppliedAndRemovedAndAnUnknownOneRefused() {
        checkout(driver, "SW3001", 2, null);
        // The cart of customer 1, found by its quote id, is a live object, so its coupon field
        // reflects each change the app makes on the server.
        Store.Cart cart = driver.server.store().carts.get(driver.server.store().customers.get(1).quoteId);

        driver.click(R.id.btnActivate);
        // An empty code is refused at once, without waiting for the server.
        assertEquals("Please enter a coupon code", driver.toast());

        type(driver, R.id.edtPromotionCode, "NOSUCH");
        driver.click(R.id.btnActivate);
        // An unknown code needs a server reply, hence the wait, and it leaves the cart without a
        // coupon.
        driver.waitUntil("the refusal", () -> "Please enter a valid promo code".equals(driver.toast()));
        assertNull(cart.coupon);

        type(driver, R.id.edtPromotionCode, "SAVE10");
        driver.click(R.id.btnActivate);
        // With the coupon on, the button reads Remove and the total drops by 1.70: 21.72 - 1.70 =
        // 20.02.
        driver.waitUntil("the coupon applied", () -> driver.shows("Remove") && driver.shows("20.02 JOD"));
        assertEquals("Promo code applied successfully", driver.toast());
        assertEquals("SAVE10", cart.coupon);
        assertTrue(driver.describe(), driver.shows("-1.70 JOD"));

        // The same button now removes the coupon, which brings back Activate and the full 21.72.
        driver.click(R.id.btnActivate);
        driver.waitUntil("the coupon removed", () -> driver.shows("Activate") && driver.shows("21.72 JOD"));
        assertEquals("Promo code removed successfully", driver.toast());
        assertNull(cart.coupon);
    }
}
