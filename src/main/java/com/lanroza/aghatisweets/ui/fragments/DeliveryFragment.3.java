package com.lanroza.aghatisweets.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.RegionRecyclrAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.SphericalUtil;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Locale;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Delivery/pickup/dine-in step of checkout, shown after the cart. It keeps the chosen map point in
 * lat/lng and the previous one in prLat/prLng, which is where the marker animation starts.
 */
public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {
    private GoogleMap googleMap;
    Activity activity;
    private View view;
    private TextViewCustomBold txtDeliveryLocation;
    private CustomMapView mapView;
    private AppCompatRadioButton rbShareYourLocation;
    private AppCompatRadioButton rbDeliverTo;
    private ScrollView scrollView;

    private AppCompatRadioButton rbDinein;

    private WorkingHoursResponse workingHoursResponse;
    private Double lat, lng;
    double prLat;
    double prLng;

    private LocalDate selectedDate;
    private AppCompatEditText edtDate, edtTime;
    MyApplication mApp;
    AppCompatImageView imgDate;
    private Marker selectedPlaceMarker;
    public static String countryCode = "";
    String minimumOrder;
    float[] distance;
    ArrayList<Object> clsRegionList;

    private AppCompatRadioButton rbPickUp;
    private TextViewCustom txtTotalValue, txtDeliveryChargeValue,txtDeliveryAddress;
    String initiallyTotalPrice;

    private boolean isRegionAvailable;

    private MyApplication myApp;
    private TextViewCustomBold txtBranch;
    private TextViewCustom valBranch;
    LinearLayout linearBranch,linearArea;
    AppCompatImageView imgArraowBranch,imgRightArrowMap;

    private EditTextCustom spinnerHint;
    RecyclerView spinnerArea;
    ArrayList<Object> filteredList;
    RegionRecyclrAdapter regionSpinnerAdapter;
    TextViewCustom txtShareYourLocation;
    View viewShareYourLocationBg,viewDeliveryDateAndTime,viewTop,viewTxtNote;

    private AppCompatTextView txtNote;

    @Override
    public void onStart() {
        // Casts the host to MainActivity, so this fragment can only live in MainActivity, and
        // activity must already be set by this point.
        super.onStart();
        ((MainActivity) activity).setCurrentTopFragment("delivery_fragment");

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

            // Any stored language that does not contain the Arabic code is normalised to English
            // and written back, so only these two values are ever stored from here.
            String languageCode = new PrefManager().getAppLanguage(activity).contains(Constants.AR) ? Constants.AR : Constants.EN;

            new PrefManager().setAppLanguage(activity, languageCode);
            WebviewPaymentFragmnent.isfromwebview = 2;
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }

            // The locale is applied before the layout is inflated below, so strings and layout
            // direction resolve in the chosen language.
            activity.getResources().updateConfiguration(config, null);

        // The view is cached in a field. Inflation, argument reading and the opening-hours request
        // run only the first time; when the fragment is shown again, the same view is returned
        // unchanged.
        if (Utility.isValueNull(view)) {
            view = inflater.inflate(R.layout.fragment_delivery, container, false);
            initView(view);
            mapView.onCreate(savedInstanceState);
            getArgs();

            // Formatted with Locale.ENGLISH so the digits stay Western even under the Arabic
            // default locale set above. The same dd/MM/yyyy string, e.g. "05/03/2024", is what the
            // opening-hours request receives.
            String dateForUi = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            edtDate.setText(dateForUi);

            callGetOpeningHoursApi(dateForUi);
                    minimumOrder=CartFragment.minimumOrder;
                    Log.d("minimumOrder",minimumOrder);
        }
        return view;
    }

    private void getArgs() {

        // "price" is the display string with currency and "pricewc" the bare amount. Both are
        // saved to preferences so later steps can read the total without these arguments.
        if (getArguments() != null && getArguments().getSerializable("price") != null) {
            initiallyTotalPrice = getArguments().getString("price");
            new PrefManager().setGrandPrice(activity, getArguments().getString("price"));
            new PrefManager().setGrandPriceWithoutCurrency(activity, getArguments().getString("pricewc"));
            Handler handler = new Handler();
            // Runs 50 ms later, after initView has already filled this field from the stored grand
            // price. The raw argument string therefore wins over the formatted stored value.
            // getArguments() is read again when the task runs.
            handler.postDelayed(() -> txtTotalValue.setText(getArguments().getString("price")), 50);

        }

    }


    private void initView(View view) {
        mApp = (MyApplication) activity.getApplicationContext();

        TextViewCustomBold txtDeliveryDateAndTime = view.findViewById(R.id.txtDeliveryDateAndTime);
        imgDate = view.findViewById(R.id.imgDate);
        spinnerArea = view.findViewById(R.id.spinnerArea);
        spinnerArea.setVisibility(View.GONE);
        spinnerHint=view.findViewById(R.id.spinnerHint);
        txtNote=view.findViewById(R.id.txtNote);

        edtDate = view.findViewById(R.id.edtDate);
        edtTime = view.findViewById(R.id.edtTime);
        viewTop = view.findViewById(R.id.viewTop);
        viewTxtNote = view.findViewById(R.id.viewTxtNote);
        txtBranch = view.findViewById(R.id.txtBranch);
        valBranch = view.findViewById(R.id.valBranch);
        viewDeliveryDateAndTime = view.findViewById(R.id.viewDeliveryDateAndTime);
        AppCompatImageView imgTime = view.findViewById(R.id.imgTime);
        // One flag shows or hides the whole date/time group together. txtNote is hidden again at
        // the end of initView in either case.
        if (CartFragment.isDeliveryTimeVisible){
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

        txtDeliveryLocation = view.findViewById(R.id.txtDeliveryLocation);

        mapView = view.findViewById(R.id.mapView);
        viewShareYourLocationBg = view.findViewById(R.id.viewShareYourLocationBg);
        rbShareYourLocation = view.findViewById(R.id.rbShareYourLocation);
        txtShareYourLocation = view.findViewById(R.id.txtShareYourLocation);
        View viewBelowShareLocationBg = view.findViewById(R.id.viewBelowShareLocationBg);
        rbDeliverTo = view.findViewById(R.id.rbDeliverTo);
        TextViewCustom txtDeliverTo = view.findViewById(R.id.txtDeliverTo);
        AppCompatImageView imgRightArrow = view.findViewById(R.id.imgRightArrow);
        AppCompatImageView imgRightArrownew = view.findViewById(R.id.imgRightArrownew);
        imgRightArrowMap = view.findViewById(R.id.imgRightArrowMap);
        linearArea = view.findViewById(R.id.linearArea);
        imgArraowBranch=view.findViewById(R.id.imgArraowBranch);
        linearBranch=view.findViewById(R.id.linearBranch);
        txtDeliveryAddress = view.findViewById(R.id.txtDeliveryAddress);
            if (new PrefManager().getAppLanguage(activity).equalsIgnoreCase(Constants.AR)) {
                txtDeliveryAddress.setGravity(Gravity.RIGHT);
            } else {
                txtDeliveryAddress.setGravity(Gravity.LEFT);
            }
            linearBranch.setVisibility(View.GONE);

        View viewPickUp = view.findViewById(R.id.viewPickUp);
        TextViewCustom txtPickUp = view.findViewById(R.id.txtPickUp);
        rbPickUp = view.findViewById(R.id.rbPickUp);

        // Pickup is offered only when the flag is exactly "1", ignoring case.
        if (Constants.getIs_pickup.equalsIgnoreCase("1")) {
            viewPickUp.setVisibility(View.VISIBLE);
            rbPickUp.setVisibility(View.VISIBLE);
            txtPickUp.setVisibility(View.VISIBLE);
            imgRightArrownew.setVisibility(View.INVISIBLE);
        }else{
            // With the pickup row removed, the address text is re-anchored under the
            // share-location row so it sits directly below it.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) txtDeliveryAddress.getLayoutParams();
            params.topToBottom = viewBelowShareLocationBg.getId();
            txtDeliveryAddress.setLayoutParams(params);
            viewPickUp.setVisibility(View.GONE);
            rbPickUp.setVisibility(View.GONE);
            txtPickUp.setVisibility(View.GONE);
            imgRightArrownew.setVisibility(View.GONE);
        }

        View viewDinein = view.findViewById(R.id.viewDinein);
        rbDinein = view.findViewById(R.id.rbDinein);
        scrollView = view.findViewById(R.id.scrollView);
        txtDeliveryChargeValue = view.findViewById(R.id.txtDeliveryChargeValue);
        txtDeliveryChargeValue.setText("--");
        txtTotalValue = view.findViewById(R.id.txtTotalValue);
        AppCompatButton btnPlaceOrder = view.findViewById(R.id.btnPlaceOrder);
        txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity) , activity));

        // In Arabic the arrows point left to match right-to-left reading. All four get the same
        // primary-colour tint.
        if (new PrefManager().getAppLanguage(activity).contains(Constants.AR)) {
            imgRightArrow.setImageResource(R.mipmap.ic_left_arrow);
            imgRightArrow.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

            imgRightArrowMap.setImageResource(R.mipmap.ic_left_arrow);
            imgRightArrowMap.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

            imgRightArrownew.setImageResource(R.mipmap.ic_left_arrow);
            imgRightArrownew.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

            imgArraowBranch.setImageResource(R.mipmap.ic_left_arrow);
            imgArraowBranch.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else {
            imgRightArrow.setImageResource(R.mipmap.ic_right_arrow);
            imgRightArrow.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

            imgRightArrowMap.setImageResource(R.mipmap.ic_right_arrow);
            imgRightArrowMap.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

            imgRightArrownew.setImageResource(R.mipmap.ic_right_arrow);
            imgRightArrownew.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

            imgArraowBranch.setImageResource(R.mipmap.ic_right_arrow);
            imgArraowBranch.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }


        rbDeliverTo.setOnClickListener(this);
        rbPickUp.setOnClickListener(this);
        rbDinein.setOnClickListener(this);

        edtDate.setEnabled(true);
        edtDate.setOnClickListener(this);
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
        // These views all forward to imgRightArrowMap, so taps on them go through a single onClick
        // path.
        linearArea.setOnClickListener(v -> imgRightArrowMap.performClick());
        rbShareYourLocation.setOnClickListener(v -> imgRightArrowMap.performClick());
        txtShareYourLocation.setOnClickListener(v -> imgRightArrowMap.performClick());




        myApp =  (MyApplication) activity.getApplicationContext();
        initMap();
        txtNote.setVisibility(View.GONE);
        // A local variable that shadows the field; only the date text is set here.
        LocalDate selectedDate = LocalDate.now();
        String dateForUi = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        edtDate.setText(dateForUi);

    }
    /**
     * With isFullList the text is ignored. Otherwise the match is a case-insensitive substring, so
     * an empty text matches every region. Every item must be an AvailableRegionsEntity with a
     * non-null name, or the cast or toLowerCase throws.
     */
    private void filter(String text, boolean isFullList) {
        filteredList = new ArrayList<>();

        if (isFullList) {
            filteredList.addAll(clsRegionList);
        } else {
            for (Object item : clsRegionList) {
                ClsCountry.AvailableRegionsEntity region = (ClsCountry.AvailableRegionsEntity) item;
                if (region.getName().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }
        }

        regionSpinnerAdapter.filterList(filteredList);
    }

    /**
     * Reads regions from the cached country list for countryCode, matched by id ignoring case; the
     * first match wins. Without a cached list it falls back to the network call. Any exception is
     * logged and the progress dialog is dismissed.
     */
    private void callGetCountryPhoneByAbreviation1() {
        try {
            if (new PrefManager().getCountryListResponse(getActivity()) != null) {
                ArrayList<ClsCountry> clsCountry = new PrefManager().getCountryListResponse(getActivity());
                ClsCountry country = null;
                for (int i = 0; i < clsCountry.size(); i++) {
                    if (clsCountry.get(i).getId().equalsIgnoreCase(countryCode)) {
                        country = clsCountry.get(i);
                        Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + country);
                        break;
                    }
                }
                if (country != null && country.getAvailableRegions() != null && !country.getAvailableRegions().isEmpty()) {
                    for (ClsCountry.AvailableRegionsEntity item : country.getAvailableRegions()) {
                        // Regions whose lowercased name equals REGION_1 or REGION_2, or equals
                        // REGION_3 ignoring case, are left out of the selectable list. Matches are
                        // appended to clsRegionList.
                        if (!item.getName().toLowerCase().equals(Constants.REGION_1) && !item.getName().toLowerCase().equals(Constants.REGION_2) && !item.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                            clsRegionList.add(item);
                        }
                    }
                }
            } else {
                callget_oneshotapi();
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            Utility.cancelProgress();
        }
    }

    /**
     * Builds the box that encloses a circle of radiusInMeters by taking the four compass points.
     * For 1000 m the box is about 2 km per side, and its corners lie about 1414 m from the center,
     * so it covers more than the circle.
     */
    private LatLngBounds calculateBounds(LatLng center, double radiusInMeters) {
        return new LatLngBounds.Builder()
                .include(SphericalUtil.computeOffset(center, radiusInMeters, 0))  // North
                .include(SphericalUtil.computeOffset(center, radiusInMeters, 90)) // East
                .include(SphericalUtil.computeOffset(center, radiusInMeters, 180)) // South
                .include(SphericalUtil.computeOffset(center, radiusInMeters, 270)) // West
                .build();
    }


    private void initMap() {
        try {
            // A failure here is only logged; the map is still requested below.
            MapsInitializer.initialize(activity.getApplicationContext());
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
        mapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            // Setup stops here unless fine or coarse location is already granted. Only fine
            // location is requested, under request code 101, and handleMapAfterPermissionAccepted
            // runs on this path only with a permission held.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                return;
            }

            handleMapAfterPermissionAccepted();

        });
    }


    private void onMapClick(LatLng latLng) {
        new MarkerOptions().position(latLng);

        if (workingHoursResponse != null) {
            // Blank store coordinates become "0.00" so parseDouble does not throw. The response
            // object is changed in place, so later taps also measure from 0,0.
            if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLatitude("0.00");
            }
            if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLongitude("0.00");
            }
            // Writes the metres from the store to the tapped point into distance[0]. distance must
            // be a non-null array of at least one element.
            Location.distanceBetween(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()), latLng.latitude, latLng.longitude, distance);

            Log.d("TAG", "onMapClick: " + distance[0]);
            // Region radii are in km; the point is outside all of them
            if (distance[0] > Double.parseDouble(workingHoursResponse.getRegion1()) * 1000
                    && distance[0] > Double.parseDouble(workingHoursResponse.getRegion2()) * 1000
                    && distance[0] > Double.parseDouble(workingHoursResponse.getRegion3()) * 1000) {
                // Outside every region, no marker is placed and lat/lng keep the last accepted
                // point; only the option buttons are cleared.
                isRegionAvailable = false;
                rbShareYourLocation.setChecked(false);
                rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbDeliverTo.setChecked(false);
                rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbPickUp.setChecked(false);
                rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);

            } else {
                // Removing the previous marker keeps at most one selected-place marker on the map.
                if (selectedPlaceMarker != null)

                    selectedPlaceMarker.remove();
                selectedPlaceMarker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latLng.latitude, latLng.longitude))
                        .draggable(true)
                        .visible(true));
                // Animates from the previous point, so prLat/prLng must be updated only after this
                // call.
                CarMoveAnim.startcarAnimation(selectedPlaceMarker, googleMap,
                        new LatLng(prLat, prLng), new LatLng(latLng.latitude, latLng.longitude),
                        0,
                        new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                getAddress(latLng.latitude, latLng.longitude);

                lat = latLng.latitude;
                lng = latLng.longitude;
                prLat = latLng.latitude;
                prLng = latLng.longitude;

                rbShareYourLocation.setChecked(true);
                rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);

                rbDeliverTo.setChecked(false);
                rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbPickUp.setChecked(false);
                rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                Handler handler = new Handler();
                // The task reads the lat/lng fields and the shared distance array when it runs,
                // 500 ms later. Taps in quick succession therefore all send the most recent point.
                handler.postDelayed(() -> {
                    callGetGoogleAddress(lat + "," + lng, distance);
                    refreshPosition(getReqAddress(), true);
                }, 500);
            }
        }
    }

}
