/*
 * Robolectric tests of the pickup option on checkout, where the customer picks a branch. With the
 * full branch list the branch is chosen on a separate branch screen; with three or fewer branches
 * the list is shown inline on the checkout screen. Both tests start from checkout("SW3001", 2),
 * inherited from DeliveryScreens, and drive the UI through the shared driver. Both end with
 * placeCashOrder, whose returned order JSON is checked for the chosen pickup_store, and in the
 * first test for a zero shipping amount.
 */
package com.lanroza.aghatisweets.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.fragments.DeliveryFragmentTwo;
import com.lanroza.aghatisweets.ui.fragments.PicupLocationscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickupCheckoutTest extends DeliveryScreens {

    @Test
    public void branchChosenFromTheListOfBranchesIsPickedUpWithoutAFee() {
        checkout("SW3001", 2);
        assertEquals("2.00 JOD", text(R.id.txtDeliveryChargeValue));

        // Pressing OK with no branch ticked leaves the no-address text in place. A purchase is
        // then refused with that same text as a toast, so a pickup order needs a branch first.
        View branches = openBranchList();
        driver.click(branches.findViewById(R.id.btnOk));
        assertEquals(string(R.string.no_address_found), text(R.id.txtDeliveryAddress));
        driver.click(R.id.rbCashOnDelivery);
        driver.click(R.id.btnPurchase);
        assertEquals(string(R.string.no_address_found), driver.toast());

        branches = openBranchList();
        // Row index 2 yields pickup_store "3" below, and row 1 in the next test yields "2", so the
        // submitted store is the row index plus one.
        driver.click(row(branches, R.id.rvLocation, 2).findViewById(R.id.rbLocation));
        driver.click(branches.findViewById(R.id.btnOk));
        driver.waitUntil("checkout", () -> driver.topFragment() instanceof DeliveryFragmentTwo);
        assertEquals(string(R.string.restaurant_address) + "Khalda branch, Wasfi Al Tal Street, Amman", text(R.id.txtDeliveryAddress));
        // Pickup hides the delivery charge, and the total no longer includes the 2.00 JOD fee
        // shown before: 19.72 + 2.00 = 21.72, the total of the same delivery order.
        assertEquals(View.GONE, driver.view(R.id.txtDeliveryChargeValue).getVisibility());
        assertEquals("19.72 JOD", text(R.id.txtTotalValue));

        JsonObject order = placeCashOrder();
        assertEquals("3", order.get("pickup_store").getAsString());
        assertEquals(0, order.get("shipping_amount").getAsDouble(), 0.001);
    }

    @Test
    public void threeBranchesOrFewerAreChosenOnTheCheckoutScreen() {
        JsonArray branches = store().config.getAsJsonArray("pickup_locations");
        // Index 4 is removed before index 3 so the indices stay valid; removing 3 first would
        // shift the fifth entry down and remove the wrong branch.
        branches.remove(4);
        branches.remove(3);
        checkout("SW3001", 2);

        // With three branches, the pickup tap shows the list inline and preselects the first
        // branch instead of opening PicupLocationscreen.
        driver.click(R.id.rl_pickup);
        RecyclerView inline = driver.view(R.id.rvLocation);
        assertEquals(3, inline.getAdapter().getItemCount());
        assertFalse(driver.topFragment() instanceof PicupLocationscreen);
        assertEquals(string(R.string.restaurant_address) + "Abdoun branch, 12 Cairo Street, Amman", text(R.id.txtDeliveryAddress));
        driver.click(inRow(R.id.rvLocation, 1, R.id.rbLocation));
        assertEquals(string(R.string.restaurant_address) + "Sweifieh branch, Wakalat Street, Amman", text(R.id.txtDeliveryAddress));

        assertEquals("2", placeCashOrder().get("pickup_store").getAsString());
    }

    /**
     * Opens the separate branch screen and returns its root view, so callers look up the OK button
     * and list rows inside that fragment rather than the checkout screen.
     */
    private View openBranchList() {
        driver.click(R.id.rl_pickup);
        driver.waitUntil("the branches", () -> driver.topFragment() instanceof PicupLocationscreen);
        return driver.topFragment().getView();
    }
}
