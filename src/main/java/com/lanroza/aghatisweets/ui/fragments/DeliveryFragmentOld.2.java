package com.lanroza.aghatisweets.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.CarMoveAnim;
import com.lanroza.aghatisweets.ui.adapters.RegionRecyclrAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.SphericalUtil;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Order screen for choosing how the order is received (deliver, pick up, dine in) and where, with
 * a map for picking the delivery point. Taps on most views arrive through this class's own
 * onClick.
 */
public class DeliveryFragmentOld extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {

    private AppCompatEditText edtDate, edtTime;
    private TextViewCustom txtDeliveryAddress;
    private AppCompatRadioButton rbDeliverTo, rbPickUp, rbDinein, rbShareYourLocation;
    View viewTop, viewDeliveryDateAndTime, viewTxtNote,viewShareYourLocationBg;
    private WorkingHoursResponse workingHoursResponse;
    private EditTextCustom spinnerHint;
    TextViewCustom txtShareYourLocation;
    private TextViewCustomBold txtDeliveryLocation;
    private AppCompatTextView txtNote;
    private GoogleMap googleMap;
    private TextViewCustomBold txtBranch;
    private  TextViewCustom valBranch;
    AppCompatImageView imgRightArrowMap, imgArraowBranch,imgDate;
    private Double lat, lng;
    double prLat,prLng;
    float[] distance;
    private CustomMapView mapView;
    private MyApplication myApp;
    private Marker selectedPlaceMarker;
    Activity activity;
    private TextViewCustom txtTotalValue;
    ArrayList<Object> clsRegionList;
    ArrayList<Object> filteredList;
    private boolean isRegionAvailable;
    private ScrollView scrollView;
    private LocalDate selectedDate;
    private TextViewCustom txtDeliveryChargeValue;
    private GPSTracker gpsTracker;
    MyApplication mApp;
    RecyclerView spinnerArea;
    LinearLayout linearBranch,linearArea;
    RegionRecyclrAdapter regionSpinnerAdapter;
    public static String countryCode = "";

    private void initView(View v) {
        mApp = (MyApplication) activity.getApplicationContext();
        final TextViewCustomBold txtDeliveryDateAndTime = v.findViewById(R.id.txtDeliveryDateAndTime);
        AppCompatImageView imgTime = v.findViewById(R.id.imgTime);
        imgDate = v.findViewById(R.id.imgDate);
        spinnerArea = (RecyclerView) v.findViewById(R.id.spinnerArea);
        spinnerArea.setVisibility(View.GONE);
        spinnerHint = (EditTextCustom) v.findViewById(R.id.spinnerHint);
        txtNote = v.findViewById(R.id.txtNote);
        edtDate = v.findViewById(R.id.edtDate);
        edtTime = v.findViewById(R.id.edtTime);
        viewTop = v.findViewById(R.id.viewTop);
        viewTxtNote = v.findViewById(R.id.viewTxtNote);
        txtBranch = v.findViewById(R.id.txtBranch);
        valBranch = v.findViewById(R.id.valBranch);
        viewDeliveryDateAndTime = v.findViewById(R.id.viewDeliveryDateAndTime);
        spinnerHint.setVisibility(View.GONE);

        // A static flag set by CartFragment decides whether the whole delivery date/time group is
        // shown.
        if (CartFragment.isDeliveryTimeVisible) {
            edtTime.setVisibility(View.VISIBLE);
            edtDate.setVisibility(View.VISIBLE);
            imgTime.setVisibility(View.VISIBLE);
            imgDate.setVisibility(View.VISIBLE);
            txtNote.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            viewDeliveryDateAndTime.setVisibility(View.VISIBLE);
            viewTxtNote.setVisibility(View.VISIBLE);
            txtDeliveryDateAndTime.setVisibility(View.VISIBLE);
        } else {
            edtTime.setVisibility(View.GONE);
            edtDate.setVisibility(View.GONE);
            imgTime.setVisibility(View.GONE);
            imgDate.setVisibility(View.GONE);
            txtNote.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            viewDeliveryDateAndTime.setVisibility(View.GONE);
            viewTxtNote.setVisibility(View.GONE);
            txtDeliveryDateAndTime.setVisibility(View.GONE);
        }

        txtDeliveryLocation = v.findViewById(R.id.txtDeliveryLocation);
        mapView = v.findViewById(R.id.mapView);
        viewShareYourLocationBg = v.findViewById(R.id.viewShareYourLocationBg);
        rbShareYourLocation = v.findViewById(R.id.rbShareYourLocation);
        txtShareYourLocation = v.findViewById(R.id.txtShareYourLocation);
        View viewBelowShareLocationBg = v.findViewById(R.id.viewBelowShareLocationBg);
        rbDeliverTo = v.findViewById(R.id.rbDeliverTo);
        TextViewCustom txtDeliverTo = v.findViewById(R.id.txtDeliverTo);
        AppCompatImageView imgRightArrow = v.findViewById(R.id.imgRightArrow);
        AppCompatImageView imgRightArrownew = v.findViewById(R.id.imgRightArrownew);
        imgRightArrowMap = v.findViewById(R.id.imgRightArrowMap);
        imgArraowBranch = v.findViewById(R.id.imgArraowBranch);
        txtDeliveryAddress = v.findViewById(R.id.txtDeliveryAddress);
        linearArea = v.findViewById(R.id.linearArea);
        linearBranch = v.findViewById(R.id.linearBranch);



        String currentLanguage = new PrefManager().getAppLanguage(activity);

        // Arabic text is right-aligned.
        if (currentLanguage.equalsIgnoreCase(Constants.AR)) {
            txtDeliveryAddress.setGravity(Gravity.RIGHT);
        } else {
            txtDeliveryAddress.setGravity(Gravity.LEFT);
        }

        View viewPickUp = v.findViewById(R.id.viewPickUp);
        TextViewCustom txtPickUp = v.findViewById(R.id.txtPickUp);
        rbPickUp = v.findViewById(R.id.rbPickUp);
        // Pick up is offered only when the flag is "1".
        if(Constants.getIs_pickup.equalsIgnoreCase("1")){
            viewPickUp.setVisibility(View.VISIBLE);
            rbPickUp.setVisibility(View.VISIBLE);
            txtPickUp.setVisibility(View.VISIBLE);
            imgRightArrownew.setVisibility(View.INVISIBLE);
        }else {
            /* Get a reference to the ConstraintLayout's LayoutParams */
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) txtDeliveryAddress.getLayoutParams();
            layoutParams.topToBottom = viewBelowShareLocationBg.getId();
            txtDeliveryAddress.setLayoutParams(layoutParams);

            viewPickUp.setVisibility(View.GONE);
            rbPickUp.setVisibility(View.GONE);
            txtPickUp.setVisibility(View.GONE);
            imgRightArrownew.setVisibility(View.GONE);
        }
        View viewDinein = v.findViewById(R.id.viewDinein);
        rbDinein = v.findViewById(R.id.rbDinein);
        scrollView = v.findViewById(R.id.scrollView);
        final AppCompatButton btnPlaceOrder = v.findViewById(R.id.btnPlaceOrder);
        txtTotalValue = v.findViewById(R.id.txtTotalValue);
        txtDeliveryChargeValue = v.findViewById(R.id.txtDeliveryChargeValue);
        txtDeliveryChargeValue.setText("--");

        txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), activity));

        // Arabic layouts use left-pointing arrows so the arrows follow the reading direction.
        if (new PrefManager().getAppLanguage(activity).contains(Constants.AR)) {
            imgRightArrow.setImageResource(R.mipmap.ic_left_arrow);
            imgRightArrow.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            imgRightArrowMap.setImageResource(R.mipmap.ic_left_arrow);
            imgRightArrowMap.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            imgRightArrownew.setImageResource(R.mipmap.ic_left_arrow);
            imgRightArrownew.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            imgArraowBranch.setImageResource(R.mipmap.ic_left_arrow);
            imgArraowBranch.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            imgRightArrow.setImageResource(R.mipmap.ic_right_arrow);
            imgRightArrow.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            imgRightArrowMap.setImageResource(R.mipmap.ic_right_arrow);
            imgRightArrowMap.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            imgRightArrownew.setImageResource(R.mipmap.ic_right_arrow);
            imgRightArrownew.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            imgArraowBranch.setImageResource(R.mipmap.ic_right_arrow);
            imgArraowBranch.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }

        rbDeliverTo.setOnClickListener(this);
        rbPickUp.setOnClickListener(this);
        rbDinein.setOnClickListener(this);
        edtDate.setEnabled(true);
        edtDate.setOnClickListener(this);
        edtTime.setEnabled(true);
        edtTime.setOnClickListener(this);

        txtBranch.setOnClickListener(this);
        imgRightArrowMap.setOnClickListener(this);
        viewShareYourLocationBg.setOnClickListener(this);
        txtDeliverTo.setOnClickListener(this);
        imgRightArrow.setOnClickListener(this);
        imgArraowBranch.setOnClickListener(this);
        viewBelowShareLocationBg.setOnClickListener(this);
        txtPickUp.setOnClickListener(this);
        spinnerHint.setOnClickListener(this);
        viewPickUp.setOnClickListener(this);
        viewDinein.setOnClickListener(this);
        btnPlaceOrder.setOnClickListener(this);


        // The area row, the share-location radio and its label all forward to the map arrow, so
        // they share one click path.
        linearArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgRightArrowMap.performClick();
            }
        });


        rbShareYourLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgRightArrowMap.performClick();
            }
        });

        txtShareYourLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgRightArrowMap.performClick();
            }
        });



        // This is the same application object already stored in mApp.
        myApp = (MyApplication) activity.getApplicationContext();
        initMap();

        // The note is hidden here even when the delivery-time branch above made it visible, so it
        // always starts hidden.
        txtNote.setVisibility(View.GONE);

        // The English locale keeps the date digits ASCII whatever the app language is. The
        // "dd/MM/yyyy" pattern matches the format used when the opening hours are requested.
        String selecteddate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        edtDate.setText(selecteddate);


    }


    /**
     * Case-insensitive substring match on region names. When defaultListSent is true, the text is
     * ignored and the full list is shown. A new list is built on each call before being handed to
     * the adapter.
     */
    private void filter(String text, boolean defaultListSent) {
        filteredList = new ArrayList<>();
        if (!defaultListSent) {
            for (Object ar : clsRegionList) {
                if (((ClsCountry.AvailableRegionsEntity) ar).getName().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(ar);
                }
            }
        } else {
            filteredList.addAll(clsRegionList);
        }

        //update recyclerview
        regionSpinnerAdapter.filterList(filteredList);
    }

    /**
     * Uses the first cached country whose id matches countryCode, ignoring case. Its regions are
     * appended to clsRegionList, except the three names in Constants.REGION_1..3. The list is not
     * cleared first, so a second call adds the regions again.
     */
    private void callGetCountryPhoneByAbreviation1() {
        try {
            if (new PrefManager().getCountryListResponse(getActivity()) != null) {
                ClsCountry clsCountry = null;
                ArrayList<ClsCountry> countries = new PrefManager().getCountryListResponse(getActivity());
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).getId().equalsIgnoreCase(countryCode)) {
                        clsCountry = countries.get(i);
                        Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                        break;
                    }
                }

                if (clsCountry != null) {
                    if (clsCountry.getAvailableRegions() != null && !clsCountry.getAvailableRegions().isEmpty()) {
                        for (ClsCountry.AvailableRegionsEntity ar : clsCountry.getAvailableRegions()) {
                            if (!(ar.getName().toLowerCase().equals(Constants.REGION_1) || ar.getName().toLowerCase().equals(Constants.REGION_2) || ar.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3))) {
                                clsRegionList.add(ar);
                            }
                        }
                    }
                }
            }else {
                callGetCountryPhoneByAbreviation();
            }
        } catch (Exception ex) {
            Log.e("ERROR", " exception e" + ex.getMessage());
            Utility.cancelProgress();

        }
    }

    /**
     * Builds the box enclosing a circle of radiusMeters around center from the four compass
     * points. A radius of 1000 gives a box about 2000 m on each side.
     */
    private LatLngBounds calculateBounds(LatLng center, double radiusMeters) {
        LatLng point1 = SphericalUtil.computeOffset(center, radiusMeters, 0);   // North
        LatLng point2 = SphericalUtil.computeOffset(center, radiusMeters, 90);  // East
        LatLng point3 = SphericalUtil.computeOffset(center, radiusMeters, 180); // South
        LatLng point4 = SphericalUtil.computeOffset(center, radiusMeters, 270); // West

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(point1).include(point2).include(point3).include(point4);
        return builder.build();
    }

    private void initMap() {
        try {
            MapsInitializer.initialize(activity.getApplicationContext());
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }

        // This callback runs once the map is ready. Setup goes ahead if either fine or coarse
        // location is granted, but only fine location is requested. The code 101 must match the
        // case in onRequestPermissionsResult.
        mapView.getMapAsync(map -> {
            googleMap = map;
            // Ask for the location permission before enabling the location layer
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                return;
            }
            handleMapAfterPermissionAccepted();
        });
    }


    private void onMapClick(final LatLng pos) {
        MarkerOptions options = new MarkerOptions();
        options.position(pos);


        if (workingHoursResponse != null) {

            // A blank branch coordinate is written back into the response as "0.00" so parseDouble
            // below does not throw. Later taps then read the stored value.
            if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLatitude("0.00");
            }

            if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLongitude("0.00");
            }

            // distanceBetween writes the result in metres into distance[0], so distance must
            // already hold an array of at least one element.
            Location.distanceBetween(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()), pos.latitude, pos.longitude, distance);
            Log.d("TAG", "onMapClick: " + distance[0]);

            // A tap is refused only when it lies beyond all three radii. The region values are
            // read as kilometres and turned into metres. With region1=5, region2=10 and
            // region3=15, the outer limit is 15000 m, so a tap 12000 m from the branch is
            // accepted.
            if (distance[0] > Double.parseDouble(workingHoursResponse.getRegion1()) * 1000 &&
                    distance[0] > Double.parseDouble(workingHoursResponse.getRegion2()) * 1000 &&
                    distance[0] > Double.parseDouble(workingHoursResponse.getRegion3()) * 1000) {
                // An out-of-range tap leaves the old marker and lat/lng unchanged but clears every
                // radio button, so no delivery choice stays selected.
                isRegionAvailable = false;

                rbShareYourLocation.setChecked(false);
                rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbDeliverTo.setChecked(false);
                rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbPickUp.setChecked(false);
                rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            } else {
                // Removing the previous marker keeps at most one selected-point marker on the map.
                if (selectedPlaceMarker != null)
                    selectedPlaceMarker.remove();

                selectedPlaceMarker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(pos.latitude, pos.longitude)).draggable(true).visible(true));

                // The marker is animated from the previous accepted point to the new one. prLat
                // and prLng are doubles, so before the first accepted tap they are 0.0.
                CarMoveAnim.startcarAnimation(selectedPlaceMarker, googleMap, new LatLng(prLat, prLng), new LatLng(pos.latitude, pos.longitude), 0, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                getAddress(pos.latitude, pos.longitude);

                // The delayed task reads these fields when it runs, not pos. Two accepted taps
                // within 500 ms therefore both send the latest point.
                lat = pos.latitude;
                lng = pos.longitude;

                prLat = pos.latitude;
                prLng = pos.longitude;
                rbShareYourLocation.setChecked(true);
                rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
                rbDeliverTo.setChecked(false);
                rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbPickUp.setChecked(false);
                rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                // The no-argument Handler posts to the looper of the calling thread. Map click
                // callbacks arrive on the main thread, so the task runs there.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        callGetGoogleAddress(lat + "," + lng, distance);
                        refreshPosition(getReqAddress(), true);
                    }
                }, 500);

            }
        }


    }

    /**
     * Spinner exposes no setter for its dropdown height, so its private mPopup field is reached by
     * reflection. The cast succeeds only for a spinner in dropdown mode.
     */
    private void SpinnerHeight(Spinner spinner) {
        try {

            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);

            popupWindow.setHeight((int) getResources().getDimension(R.dimen._250sdp));
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101:
                // An empty result array happens when the request is interrupted, and it is handled
                // the same as a denial.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        handleMapAfterPermissionAccepted();
                    } else {
                        Utility.displayMessage(activity, activity.getString(R.string.all_permission_denied));
                        if (googleMap != null) {
                            // Clearing the map and removing the tap listener stops a delivery
                            // point from being picked without location permission.
                            googleMap.clear();
                            googleMap.setOnMapClickListener(null);
                        }
                    }

                } else {
                    Utility.displayMessage(activity, activity.getString(R.string.all_permission_denied));
                    if (googleMap != null) {
                        googleMap.clear();
                        googleMap.setOnMapClickListener(null);
                    }
                }
                return;
        }
    }

    /**
     * Reached only after a permission check or grant. setMyLocationEnabled needs location
     * permission to be held.
     */
    private void handleMapAfterPermissionAccepted() {

        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
            getLocation();
            googleMap.setOnMapClickListener(DeliveryFragmentOld.this::onMapClick);


            // lat and lng are unboxed here, so they must be non-null by this point.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14));

        }

        String selecteddate;
        // If no date has been chosen yet, today is used. The opening hours are then fetched for
        // the same date string shown in edtDate.
        if (selectedDate == null) {
            selecteddate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        } else {
            selecteddate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        }
        edtDate.setText(selecteddate);
        callGetOpeningHoursApi(selecteddate);
    }


    private void getLocation() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
        }

        gpsTracker = new GPSTracker(activity);


        // With a location fix available, the current location is shared. Otherwise the user is
        // asked to turn on location settings.
        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();

            // Computed from the GPS fix but not used further in this method.
            LatLng CENTER = new LatLng(latitude, longitude);

            int height = 200;
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());

            shareMyLocation();
        } else {
            displayLocationSettingsRequest(activity);
        }
    }
}
