/*
 * Robolectric checkout tests for delivery addresses, built on the DeliveryScreens helpers such as
 * checkout, addAddress, inRow, store and placeCashOrder. They cover choosing, editing and deleting
 * saved addresses, creating one from a map pin and an area search, and how the delivery charge and
 * total follow the chosen region, the shop's radii and its rate table. Each test seeds addresses
 * or shop data, opens checkout for a product and quantity, moves between the address list, the
 * address form and DeliveryFragmentTwo, then checks the screen and the customer or order JSON held
 * by the test store.
 */
package com.lanroza.aghatisweets.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.SearchAreaActivity;
import com.lanroza.aghatisweets.ui.fragments.DeliveryFragmentTwo;
import com.lanroza.aghatisweets.ui.fragments.EnterNewAddressDeliveryFragment;
import com.lanroza.aghatisweets.ui.fragments.SelectShippingAddressFragment;
import com.lanroza.aghatisweets.utility.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Has no setup of its own; driver, main and the checkout helpers come from DeliveryScreens.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressCheckoutTest extends DeliveryScreens {

    @Test
    public void savedAddressIsChosenEditedAndDeletedAndPricedByItsRegion() {
        // Khalda (region 603) is saved before Zarqa (606); the customer already has one address,
        // so these become rows 1 and 2.
        addAddress("603", "AMM-KHL", "Amman-Khalda", "Building 3", "Wasfi Al Tal Street");
        addAddress("606", "ZRQ", "Zarqa", "Building 9", "Army Street");
        checkout("SW3001", 2);
        assertEquals("2.00 JOD", text(R.id.txtDeliveryChargeValue));

        // Choosing the Zarqa row leaves the summary at no_address_found, and purchase is refused
        // with the same toast.
        chooseAddress(2);
        assertEquals(string(R.string.no_address_found), text(R.id.txtDeliveryAddressone));
        driver.click(R.id.rbCashOnDelivery);
        driver.click(R.id.btnPurchase);
        assertEquals(string(R.string.no_address_found), driver.toast());

        openAddresses();
        // Customer 1's addresses in the test store, polled by the waits below as the app deletes
        // and edits.
        List<JsonObject> saved = store().customers.get(1).addresses;
        // Deleting row 2 (Zarqa) leaves the first address and Khalda.
        driver.click(inRow(R.id.rvShippingAddress, 2, R.id.btnDelete));
        driver.waitUntil("the address deleted", () -> saved.size() == 2);

        driver.click(inRow(R.id.rvShippingAddress, 1, R.id.btnEdit));
        driver.waitUntil("the address form", () -> driver.topFragment() instanceof EnterNewAddressDeliveryFragment);
        // In edit mode the form's main button reads save_address.
        assertEquals(string(R.string.save_address), text(R.id.btnDeliverToThisAddress));
        ((EditText) driver.view(R.id.edtBuildingNumber)).setText("Building 5");
        driver.click(R.id.btnDeliverToThisAddress);
        driver.waitUntil("the edit saved", () -> string(R.string.successfully_edited_address).equals(driver.toast()));
        // The edit reaches the stored address: the first street line of entry 1 is now the new
        // building.
        assertEquals("Building 5", saved.get(1).getAsJsonArray("street").get(0).getAsString());

        driver.click(inRow(R.id.rvShippingAddress, 1, R.id.btnDeliverToThisAddress));
        driver.waitUntil("checkout", () -> driver.topFragment() instanceof DeliveryFragmentTwo);
        assertTrue(text(R.id.txtDeliveryAddressone), text(R.id.txtDeliveryAddressone).startsWith("Demo Customer\nBuilding 5 "));
        // Region 603 charges 2.50 JOD; two SW3001 at 9.86 each make 19.72, plus 2.50 gives 22.22
        // JOD.
        assertEquals("2.50 JOD", text(R.id.txtDeliveryChargeValue));
        assertEquals("22.22 JOD", text(R.id.txtTotalValue));

        JsonObject order = placeCashOrder();
        assertEquals("603", order.getAsJsonObject("shipping_address").get("region_id").getAsString());
        assertEquals(2.5, order.get("shipping_amount").getAsDouble(), 0.001);
    }

    @Test
    public void deletingAnEarlierAddressKeepsTheChosenOneForDelivery() {
        addAddress("606", "ZRQ", "Zarqa", "Building 9", "Army Street");
        addAddress("603", "AMM-KHL", "Amman-Khalda", "Building 3", "Wasfi Al Tal Street");
        checkout("SW3001", 2);
        chooseAddress(2);

        openAddresses();
        List<JsonObject> saved = store().customers.get(1).addresses;
        // Deleting row 1 (Zarqa) must move the saved delivery position from 2 to 1 so it still
        // points at Khalda.
        driver.click(inRow(R.id.rvShippingAddress, 1, R.id.btnDelete));
        // Waits for both the store and the list adapter, so the position is read only after the
        // screen has caught up.
        driver.waitUntil("the address deleted", () -> saved.size() == 2
                && ((RecyclerView) driver.view(R.id.rvShippingAddress)).getAdapter().getItemCount() == 2);
        assertEquals("the chosen Khalda address moved up one row", 1, new PrefManager().getDeliveryAddressPosition(main));
    }

    /**
     * Opens the saved-address list from checkout and waits until it is on top.
     */
    private void openAddresses() {
        driver.click(R.id.rl_added_address);
        driver.waitUntil("the saved addresses", () -> driver.topFragment() instanceof SelectShippingAddressFragment);
    }

    /**
     * Picks a row from the saved list and waits until checkout is back on top.
     */
    private void chooseAddress(int position) {
        openAddresses();
        driver.click(inRow(R.id.rvShippingAddress, position, R.id.btnDeliverToThisAddress));
        driver.waitUntil("checkout", () -> driver.topFragment() instanceof DeliveryFragmentTwo);
    }

    @Test
    public void newAddressWithAMapPinInsideTheDeliveryRadiusIsSavedToTheProfile() throws Exception {
        // Location permission is granted before the form opens.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapDriver map = new MapDriver();
        checkout("SW3001", 2);
        driver.click(R.id.txt_new_address);
        driver.waitUntil("the address form", () -> driver.topFragment() instanceof EnterNewAddressDeliveryFragment);
        map.ready(driver.view(R.id.mapView));

        EditText name = driver.view(R.id.edtUserName);
        // The form starts with the customer's full name.
        assertEquals("Demo Customer", name.getText().toString());
        // A name with no last part is refused with the enter_last_name toast.
        name.setText("Demo");
        driver.click(R.id.btnDeliverToThisAddress);
        assertEquals(string(R.string.enter_last_name), driver.toast());
        name.setText("Demo Customer");

        // The area is picked in SearchAreaActivity, then control returns to MainActivity.
        driver.click(R.id.spinnerHint);
        driver.activity(SearchAreaActivity.class);
        driver.click(row(R.id.rcvArea, 2));
        driver.activity(MainActivity.class);
        // The pin's coordinates become the street text the wait expects.
        map.tap(31.9990, 35.8400);
        driver.waitUntil("the pin's address", () -> text(R.id.txtDeliveryAddress).equals("Wasfi Al Tal Street, Khalda, Amman, Jordan"));
        ((EditText) driver.view(R.id.edtBuildingNumber)).setText("Building 12");
        driver.click(R.id.btnDeliverToThisAddress);
        driver.waitUntil("the address list", () -> driver.topFragment() instanceof SelectShippingAddressFragment);

        List<JsonObject> saved = store().customers.get(1).addresses;
        // One existing address plus the new one makes two, the new one at index 1.
        assertEquals(2, saved.size());
        JsonObject added = saved.get(1);
        assertEquals("603", added.get("region_id").getAsString());
        assertEquals("[\"Building 12\",\"Wasfi Al Tal Street, Khalda, Amman, Jordan\"]", added.get("street").toString());
        // Coordinates are kept as custom attributes; trailing zeros do not survive, so 35.8400
        // reads back as 35.84.
        assertEquals("31.999", attribute(added, "location_lat"));
        assertEquals("35.84", attribute(added, "location_long"));
        driver.waitUntil("the new address in the list", () -> driver.shows("Building 12 Wasfi Al Tal Street, Khalda, Amman, Jordan, Amman-Khalda"));
    }

    /**
     * Returns the value of the first custom_attributes entry whose attribute_code equals code, or
     * null when none matches.
     */
    private static String attribute(JsonObject address, String code) {
        for (JsonElement e : address.getAsJsonArray("custom_attributes")) {
            if (code.equals(e.getAsJsonObject().get("attribute_code").getAsString())) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    @Test
    public void areaFromTheSearchAndAPointOnTheMapBecomeTheDeliveryAddress() throws Exception {
        MapDriver map = new MapDriver();
        checkout("SW3001", 1);
        pickArea(1);
        // Sweifieh is charged 2.00 JOD; one SW3001 at 9.86 plus 2.00 gives 11.86 JOD.
        assertEquals("Amman-Sweifieh", text(R.id.txtDeliveryAddress));
        assertEquals("2.00 JOD", text(R.id.txtDeliveryChargeValue));
        assertEquals("11.86 JOD", text(R.id.txtTotalValue));

        map.ready(driver.view(R.id.mapView));
        // Location is allowed only after the map is ready.
        allowLocation();
        RadioButton shareLocation = driver.view(R.id.rbShareYourLocation);
        // A point outside the delivery radius leaves share-location unticked.
        map.tap(32.0728, 36.0880);
        assertFalse("a point outside the delivery radius is taken", shareLocation.isChecked());
        // A point inside the radius ticks share-location and fills in its street.
        map.tap(31.9566, 35.8600);
        driver.waitUntil("the point's address", () -> text(R.id.txtDeliveryAddress).equals("Wakalat Street, Sweifieh, Amman, Jordan"));
        assertTrue(shareLocation.isChecked());

        JsonObject order = placeCashOrder();
        JsonObject shipping = order.getAsJsonObject("shipping_address");
        assertEquals("602", shipping.get("region_id").getAsString());
        assertEquals("Wakalat Street", shipping.getAsJsonArray("street").get(0).getAsString());
        // The order carries the pin, with 35.8600 sent as 35.86.
        assertEquals("31.9566,35.86", order.get("map_latitude").getAsString() + "," + order.get("map_longitude").getAsString());
    }

    @Test
    public void aPointOnTheMapIsTakenWhenTheShopSetsOnlyTwoRadii() throws Exception {
        // Blanking region3 leaves the shop two radii; a point beyond the second is still refused
        // and one inside taken.
        shop().addProperty("region3", "");
        MapDriver map = new MapDriver();
        checkout("SW3001", 1);
        map.ready(driver.view(R.id.mapView));
        allowLocation();
        map.tap(32.0546, 35.8827);
        assertFalse("a point beyond the second radius is taken", ((RadioButton) driver.view(R.id.rbShareYourLocation)).isChecked());
        map.tap(31.9566, 35.8600);
        driver.waitUntil("the point's address", () -> text(R.id.txtDeliveryAddress).equals("Wakalat Street, Sweifieh, Amman, Jordan"));
        assertTrue(((RadioButton) driver.view(R.id.rbShareYourLocation)).isChecked());
    }

    @Test
    public void areaIsPricedByItsRegionRate() {
        // Empties the shipping_fee of the rate at index 3.
        store().data.getAsJsonArray("tablerates").get(3).getAsJsonObject().addProperty("shipping_fee", "");
        checkout("SW3001", 1);

        // Area 4 asks for a minimum order of 15.00 JOD, above one SW3001 at 9.86, so a dialog
        // appears and no charge is set.
        pickArea(4);
        assertTrue(driver.describe(), driver.dialogTexts().contains(string(R.string.minimum_order) + " 15.00 JOD"));
        driver.clickText(string(R.string.ok));
        assertEquals("--", text(R.id.txtDeliveryChargeValue));

        pickArea(3);
        assertEquals("Amman-Jabal Amman", text(R.id.txtDeliveryAddress));
        assertEquals("--", text(R.id.txtDeliveryChargeValue));
        // Area 3 shows no charge, so the total is the single item, 9.86 JOD.
        assertEquals("9.86 JOD", text(R.id.txtTotalValue));
    }

    /**
     * Opens area search, taps a row, returns to MainActivity and idles so the area is applied
     * before callers read the screen.
     */
    private void pickArea(int position) {
        driver.click(R.id.linearArea);
        driver.activity(SearchAreaActivity.class);
        driver.click(row(R.id.rcvArea, position));
        driver.activity(MainActivity.class);
        driver.idle(300);
    }
}
