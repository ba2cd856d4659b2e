package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Point;
import android.location.Address;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.request.ReqRegion;
import com.lanroza.aghatisweets.model.response.Available_region;
import com.lanroza.aghatisweets.model.response.City;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.GetGrandPriceHandler;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;

/**
 * Delivery mode screen with four radio buttons: share location, deliver to, pick up and dine in.
 * Only one is meant to be checked at a time, and every change sets both the checked state and the
 * drawable by hand.
 */
public class DeliveryFragmentOld extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {
    Activity activity;
    View viewShareYourLocationBg;
    private AppCompatRadioButton rbShareYourLocation, rbDeliverTo, rbPickUp;
    private AppCompatRadioButton rbDinein;
    private TextViewCustom valBranch;
    private GoogleMap googleMap;
    private TextViewCustom txtDeliveryAddress;
    private Address mMyCurLocation;
    private ScrollView scrollView;
    private GPSTracker gpsTracker;
    private EditTextCustom spinnerHint;
    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;
    private City mCity;
    private MyApplication myApp;
    private CustomMapView mapView;
    ArrayList<Object> clsRegionList;
    public static int count_next=0;

    /**
     * Region values are kilometres as integer strings, scaled to metres, e.g. "3" gives a 3000 m
     * radius. A non-numeric value throws NumberFormatException. Nothing is drawn while
     * workingHoursResponse is null.
     */
    private void drawCircle(LatLng myLatLong) {
        if (workingHoursResponse == null)
            return;
        ArrayList<Integer> integers = new ArrayList<>();
        if (!Utility.isStringNull(workingHoursResponse.getRegion1())) {
            integers.add(Integer.parseInt(workingHoursResponse.getRegion1()) * 1000);
        }
        if (!Utility.isStringNull(workingHoursResponse.getRegion2())) {
            integers.add(Integer.parseInt(workingHoursResponse.getRegion2()) * 1000);
        }
        if (!Utility.isStringNull(workingHoursResponse.getRegion3())) {
            integers.add(Integer.parseInt(workingHoursResponse.getRegion3()) * 1000);
        }
        // The 2, 4 and 6 km defaults apply only when all three region values are blank.
        if (integers.size() == 0) {
            // 1 Km/1000 is the radius(m) of the circle radius
            integers.add(2 * 1000);
            integers.add(4 * 1000);
            integers.add(6 * 1000);
        }
        // Circles share one centre and are drawn in region1, region2, region3 order, so later
        // fills overlap earlier ones.
        for (Integer radius : integers) {
            googleMap.addCircle(new CircleOptions().center(myLatLong).radius(radius)
                    .strokeWidth(6f)
                    .strokeColor(ContextCompat.getColor(activity, R.color.blue_CC368CEC))
                    .fillColor(ContextCompat.getColor(activity, R.color.blue_aec9f5))
                    .visible(true)
                    .clickable(false));


        }
    }

    /**
     * Asks for high-accuracy updates every 10 s and no faster than every 5 s. Settings are checked
     * against that request, and the user is prompted only when they can be resolved.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can initialize location
                    // requests here.
                    Log.i("tagtag", "All location settings are satisfied.");
                    break;
                // The dialog result comes back under request code 102. That code must match the
                // check in onActivityResult, or the location is never fetched after the user
                // accepts.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.i("tagtag", "Location settings are not satisfied. Show the user a dialog to " +
                            "upgrade location settings ");
                    try {
                        // Show the dialog by calling startResolutionForResult(), and check the result
                        // in onActivityResult().
                        status.startResolutionForResult(activity, 102);
                    } catch (IntentSender.SendIntentException e) {
                        Log.i("tagtag", "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.i("tagtag", "Location settings are inadequate, and cannot be fixed here. Dialog " +
                            "not created.");
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102: result of the location settings dialog
        if (requestCode == 102) {
            // Only acceptance fetches the location. A cancelled dialog leaves the current state
            // untouched.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // All required changes were successfully made
                    getLocation();
                    break;
            }
        } else if (requestCode == 3001) {
            // Request 3001 returns the chosen name in the "SelectedLocation" extra. It becomes the
            // hint, the shown address and the region name, and it switches the mode to
            // share-your-location.
            if (resultCode == activity.RESULT_OK) {

                spinnerHint.setText(data.getStringExtra("SelectedLocation"));
                txtDeliveryAddress.setText(data.getStringExtra("SelectedLocation"));
                rbShareYourLocation.setChecked(true);
                rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
                rbDeliverTo.setChecked(false);
                rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbPickUp.setChecked(false);
                rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                mapView.setVisibility(View.VISIBLE);
                spinnerHint.setVisibility(View.VISIBLE);
                int pos = 0;

                // Every element is cast to ClsCountry.AvailableRegionsEntity, so the list must
                // hold only that type. The last name match wins, and with no match pos stays 0,
                // the first region.
                for (int m = 0; m < clsRegionList.size(); m++) {
                    if ((((ClsCountry.AvailableRegionsEntity) clsRegionList.get(m)).getName()).equalsIgnoreCase(data.getStringExtra("SelectedLocation"))) {
                        pos = m;
                    }
                }
                callGetEstimateShippingInformation(null, data.getStringExtra("SelectedLocation"), data.getStringExtra("SelectedLocation"), true, pos);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // The background height is reset to _60sdp on every resume, at full width.
        ViewGroup.LayoutParams layoutParams = viewShareYourLocationBg.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen._60sdp);
        viewShareYourLocationBg.setLayoutParams(layoutParams);
        // count_next is static, so this reset on every resume also affects any other instance.
        count_next=0;
        Log.d("onresumecall", "onresumecall" + PickupAdapter.address);
        rbPickUp.setChecked(false);
        rbDinein.setChecked(false);
        rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
        // A non-empty static pickup address is shared with PickupAdapter. When this fragment is
        // not the top one, a fresh instance replaces it through fragmentRefresher. getActivity()
        // must be a MainActivity here.
        if (PickupAdapter.address != null && PickupAdapter.address.length() != 0) {

            if(getActivity()!=null&&!((MainActivity)getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment")) {
                new FragmentHelper().fragmentRefresher(getActivity(),new DeliveryFragmentOld());

            }
            valBranch.setVisibility(View.VISIBLE);
            valBranch.setText(PickupAdapter.address);
        }


        // The saved mode is restored by checking one radio button and clearing the rest by hand.
        // An empty or unknown value clears all four, which is the state onDestroy leaves behind.
        String selectType = new PrefManager().getSelectedOptionForDelivery(activity);
        if (selectType.equals(Constants.SHARE_YOUR_LOCATION)) {
            rbShareYourLocation.setChecked(true);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
            rbDeliverTo.setChecked(false);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbDinein.setChecked(false);
            rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
        } else if (selectType.equals(Constants.DELIVER_TO)) {
            rbDeliverTo.setChecked(true);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
            rbShareYourLocation.setChecked(false);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            setAddressOnClickOfDeliverToView();
            rbDinein.setChecked(false);
            rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
        } else if (selectType.equals(Constants.PICK_UP)) {
            if (PickupAdapter.address == null || PickupAdapter.address.equalsIgnoreCase("")) {
                txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
            } else {
                txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                // The pickup address is saved only when it is non-empty, so an earlier saved value
                // survives an empty one.
                new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
            }
            if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
                rbPickUp.setChecked(true);
            } else {
                rbPickUp.setChecked(false);
            }
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
            rbShareYourLocation.setChecked(false);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbDeliverTo.setChecked(false);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbDinein.setChecked(false);
            rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
            onPickUpClick();
        }

        else if (selectType.equals(Constants.DINE_IN)) {
            if (PickupAdapter.address == null || PickupAdapter.address.equalsIgnoreCase("")) {
                txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
            } else {
                txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
                new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);

            }

            if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
                rbDinein.setChecked(true);
            } else {
                rbDinein.setChecked(false);
            }
            rbDinein.setButtonDrawable(R.drawable.ic_radio_selected);
            rbShareYourLocation.setChecked(false);
            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbDeliverTo.setChecked(false);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
            // Dine-in asks for an estimate with empty names and region position 0.
            callGetEstimateShippingInformation(null, "", "", true, 0);

        }

        else {
            rbShareYourLocation.setChecked(false);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbDeliverTo.setChecked(false);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbDinein.setChecked(false);
            rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mapView != null) {
            mapView.onDestroy();

        }
        // Clears the saved mode and sets the address position to -1, so the next instance starts
        // with nothing selected.
        new PrefManager().setSelectedOptionForDelivery(activity, "");
        new PrefManager().setSelectedOptionForDelivery(activity, "");
        new PrefManager().setDeliveryAddressPosition(activity, -1);


    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * The address lookup runs before getReqAddress, which builds the request from mMyCurLocation
     * and mCity.
     */
    private void shareMyLocation() {
        getAddress(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        final ReqAddress address = getReqAddress();
        refreshPosition(address, true);

    }

    @Override
    public void refreshPosition(ReqAddress reqAddress, Boolean isDeliveryAddressChecked) {
        getGrandPrice(reqAddress, isDeliveryAddressChecked);
        if (Utility.isStringNull(new PrefManager().getDeliveryAddress(activity)) && rbShareYourLocation.isChecked()) {

            if (PickupAdapter.address != null) {
                PickupAdapter.address = "";
            }
        } else if (rbDeliverTo.isChecked()) {
            spinnerHint.setText("");
            if (PickupAdapter.address != null) {
                PickupAdapter.address = "";
            }
            rbDeliverTo.setChecked(true);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbShareYourLocation.setChecked(false);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

            if (!Utility.isStringNull(new PrefManager().getDeliveryAddress(activity))) {
                txtDeliveryAddress.setText(new PrefManager().getDeliveryAddress(activity));
            } else {
                txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
            }

        } else if (rbPickUp.isChecked()) {
            spinnerHint.setText("");
            if (workingHoursResponse != null
                    && !Utility.isStringNull(workingHoursResponse.getAddress())
                    && !Utility.isStringNull(workingHoursResponse.getCity())) {

                if (PickupAdapter.address != null) {
                    Log.d("addressdelevery","addressdelevery"+PickupAdapter.address);
                    txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                } else if (workingHoursResponse != null &&
                        !Utility.isStringNull(workingHoursResponse.getAddress())) {
                    if(PickupAdapter.address !=null) {
                        Log.d("addressdelevery","addressdelevery"+PickupAdapter.address);
                        txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                    }
                } else {
                    txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                }
            }

        }
        else if (rbDinein.isChecked()) {

            if (workingHoursResponse != null
                    && !Utility.isStringNull(workingHoursResponse.getAddress())
                    && !Utility.isStringNull(workingHoursResponse.getCity())) {

                if (PickupAdapter.address != null) {
                    Log.d("addressdelevery","addressdelevery"+PickupAdapter.address);
                    txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
                } else if (workingHoursResponse != null &&
                        !Utility.isStringNull(workingHoursResponse.getAddress())) {
                    if(PickupAdapter.address !=null) {
                        Log.d("addressdelevery","addressdelevery"+PickupAdapter.address);
                        txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
                    }
                } else {
                    txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                }
            }

        }



    }

    public void getGrandPrice(ReqAddress reqAddress, Boolean isDeliveryAddressChecked) {
        try {
            // Any exception from these chained calls is caught below and logged, and no shipping
            // request is sent. This includes an empty street list, a null region or a null
            // telephone.
            if (reqAddress.getStreet().get(0) != null && reqAddress.getRegion().getRegion() != null && reqAddress.getRegion() != null && reqAddress.getTelephone().length() != 0 && reqAddress.getStreet().size() != 0) {

                new GetGrandPriceHandler().addShippingAddressToCartGetTotalGrandPrice((AppCompatActivity) activity,
                        reqAddress.getStreet().get(0), reqAddress.getRegion().getRegion(), myApp, reqAddress.getRegion(), isDeliveryAddressChecked);
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    /**
     * Builds the address for the current location. The first pass returns the first region whose
     * name contains the first address line or equals the sub-locality, but only when the feature
     * name is not blank. Any exception, including a null mMyCurLocation reaching that check, is
     * logged and null is returned.
     */
    private ReqAddress getReqAddress() {
        ReqAddress addressDataModel = new ReqAddress();
        try {
            ReqRegion reqRegion = new ReqRegion();


            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
                for (Available_region available_region : mCity.getAvailable_regions()) {
                    if (!Utility.isStringNull(mMyCurLocation.getFeatureName()) &&
                            (available_region.getName().contains(mMyCurLocation.getAddressLine(0)) ||
                                    available_region.getName().equals(mMyCurLocation.getSubLocality()))) {
                        addressDataModel.setRegion_id(available_region.getId());
                        addressDataModel.setCity(mMyCurLocation.getAdminArea());

                        ArrayList<String> streetList = new ArrayList<>();
                        streetList.add(mMyCurLocation.getFeatureName());
                        addressDataModel.setStreet(streetList);

                        reqRegion.setRegion_id(available_region.getId());
                        reqRegion.setRegion_code(available_region.getCode());
                        reqRegion.setRegion(available_region.getName());
                        addressDataModel.setRegion(reqRegion);
                        return addressDataModel;
                    }
                }
            }

            // No matching region: fall back to the last available region
            Available_region available_region = new Available_region();
            ReqRegion region = new ReqRegion();
            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
                // Takes the last element, e.g. index 4 of a five-region list. The city field then
                // carries that region's name rather than an admin area.
                available_region = mCity.getAvailable_regions().get(mCity.getAvailable_regions().size() - 1);
                addressDataModel.setRegion_id(available_region.getId());
                addressDataModel.setCity(available_region.getName());
            }
            {

                if (mMyCurLocation != null && !Utility.isStringNull(mMyCurLocation.getAddressLine(0))) {
                    ArrayList<String> streetList = new ArrayList<>();
                    streetList.add(mMyCurLocation.getAddressLine(0));
                    addressDataModel.setStreet(streetList);
                    region.setRegion(mMyCurLocation.getAddressLine(0));
                } else {
                    ArrayList<String> streetList = new ArrayList<>();
                    streetList.add("No address found");
                    streetList.add("No address found");
                    addressDataModel.setStreet(streetList);
                }
                region.setRegion_id(available_region.getId());
                region.setRegion_code(available_region.getCode());
                addressDataModel.setRegion(region);

                return addressDataModel;
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            return null;
        }
    }

    /**
     * Scrolls vertically to the view's offset inside the ScrollView. For example, a view at top 40
     * inside a layout at top 300 scrolls to 340. The scroll is applied to the scrollView field,
     * not the parameter.
     */
    private void scrollToView(final ScrollView scrollViewParent, final View view) {
        // Get deepChild Offset
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        // Scroll to child.
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Adds the child's left and top, which are relative to its parent, then climbs one level.
     * mainParent must be an ancestor, otherwise the climb reaches a parent that is not a ViewGroup
     * and the cast fails.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }
}
