package com.lanroza.aghatisweets.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.OneShop.TablerateDetails;
import com.lanroza.aghatisweets.model.request.AddNewAddressRequest;
import com.lanroza.aghatisweets.model.request.ClsEditAddressRequest;
import com.lanroza.aghatisweets.model.request.EstimateShippingAddressRequest;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.request.ReqRegion;
import com.lanroza.aghatisweets.model.response.ClsGooglePlaceApiResponse;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.Region;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofit.ServiceGenerator;
import com.lanroza.aghatisweets.ui.CarMoveAnim;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.SearchAreaActivity;
import com.lanroza.aghatisweets.ui.adapters.RegionSpinnerAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.Logger;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.lanroza.aghatisweets.utility.Constants.CUSTOMER_COUNTRY;
import static com.lanroza.aghatisweets.utility.Constants.Country;
import static com.lanroza.aghatisweets.utility.Constants.Locality;
import static com.lanroza.aghatisweets.utility.Constants.REGION_1;
import static com.lanroza.aghatisweets.utility.Constants.REGION_2;
import static com.lanroza.aghatisweets.utility.Constants.REGION_3;
import static com.lanroza.aghatisweets.utility.Constants.location_lat;
import static com.lanroza.aghatisweets.utility.Constants.location_long;
import static com.lanroza.aghatisweets.utility.Constants.pin_location;
import static com.lanroza.aghatisweets.utility.Constants.streetAddress;
import static com.lanroza.aghatisweets.utility.Constants.streetNeighborhood;
import static com.lanroza.aghatisweets.utility.Constants.streetNumber;
import static com.lanroza.aghatisweets.utility.Constants.streetRoute;
import static com.lanroza.aghatisweets.utility.Constants.streetSublocality;

/**
 * The host must be a MainActivity, since onStart casts the attached activity to it; most later
 * work uses the activity field set in onAttach rather than getActivity.
 */
public class EnterNewAddressDeliveryFragment extends Fragment {
    private CustomMapView mapView;
    private AppCompatButton btnDeliverToThisAddress;
    private Spinner spinnerArea;
    private EditTextCustom edtStreetName, edtBuildingNumber, edtNearBy;
    private EditTextCustom edtUserName, spinnerHint, edtAreaName, edtDeliveryInstruction;
    private RelativeLayout relArea;
    /**
     * The address being edited, or null for a new one. setData reads it once while the view is
     * built, so setAddress must run before onCreateView; checkShippingMethod also refuses the edit
     * path while it is null.
     */
    private ReqAddress reqAddress;
    /**
     * Cached country list from PrefManager; initView walks it to find the entry whose id matches
     * DeliveryFragmentTwo.countryCode, ignoring case.
     */
    private ArrayList<ClsCountry> clsCountryAbreviationResponse;
    /**
     * Country matched in initView. While it stays null the region list stays empty, setData is
     * never called, and checkValidation skips the area check.
     */
    private ClsCountry clsCountry = null;
    /**
     * Decides what a successful add does next. When true, the stored delivery-address position is
     * reset to 0 and this screen is replaced with SelectShippingAddressFragment; when false, isNew
     * is set and the screen goes back.
     */
    private boolean isFrom;
    /**
     * Static and package-visible, so it outlives this instance after the back press; within this
     * class it is only ever set to true, after a successful add with isFrom false.
     */
    static boolean isNew;
    /**
     * Position in clsRegionList of the chosen area; -1 means none, and every request builder then
     * leaves region id, code, name and city unset.
     */
    private int selectedArea = -1;
    /**
     * Holds ClsCountry.AvailableRegionsEntity objects, cast back at every read; positions match
     * the spinner adapter, so selectedArea indexes straight into it.
     */
    private ArrayList<Object> clsRegionList = new ArrayList<>();
    private MyApplication myApp;
    Activity activity;
    private String firstName = "";
    private String lastName = "";
    String fullAddress = "";
    private String fullAddressOfCurrunt = "";
    private String address = "";
    /**
     * lat and lng hold the last map click accepted inside the delivery radii; selectedLat and
     * selectedLng hold the coordinates of the address being edited. A value of 0 in either pair is
     * treated as unset.
     */
    private Double
            lat = 0d,
            lng = 0d,
            selectedLat = 0d,
            selectedLng = 0d;
    /**
     * Coordinates sent as location attributes for a new address, and for an edit once
     * editAddressUserLat/Lng have been cleared. getLocation fills them from GPS and onMapClick
     * overwrites them with the clicked point.
     */
    private String userMapClickLat = "";
    private String userMapClickLng = "";
    /**
     * Pin text saved with the address, taken from the edited address or from the reverse-geocode
     * result of a map click. While it is non-empty it is shown in txtDeliveryAddress instead of
     * the GPS address.
     */
    private String useerLocation = "";
    /**
     * Coordinates read from the edited address. They take priority in editAddressRequest until
     * onMapClick clears them through emptyAllText, after which the map-click pair is sent.
     */
    private String editAddressUserLat = "";
    private String editAddressUserLng = "";
    /**
     * Copies of the last point passed to getAddress.
     */
    private String currentAddressUserLat = "";
    private String currentAddressUserLng = "";
    private Region region;
    LinearLayout llMap;
    TextViewCustom txtDeliveryAddress;
    private GoogleMap googleMap;
    private GPSTracker gpsTracker;
    /**
     * One-element output buffer for Location.distanceBetween, holding the metres from the shop to
     * the last clicked point.
     */
    float[] distance = new float[1];
    /**
     * The single movable pin; each placement removes the previous one first, so it is never
     * duplicated.
     */
    private Marker selectedPlaceMarker = null;
    /**
     * Shop record taken from the cached slot response; it supplies the shop coordinates and the
     * three delivery radii as strings.
     */
    Openinghours workingHoursResponse;
    /**
     * Shop coordinates parsed from workingHoursResponse; onMapClick uses them as the start of the
     * pin animation.
     */
    double prLat = 0.00;
    double prLng = 0.00;
    /**
     * Set by setData when editing, so that getLocation also runs setUpMarkerForInitialy to centre
     * on the saved point.
     */
    Boolean isFromSetData = false;
    /**
     * Set by onMapClick; until then callGetGoogleAddress leaves the street, pin text and shown
     * address alone.
     */
    Boolean isComingFromOnMapClick = false;
    /**
     * Pin text of the edited address. A lookup result replaces the street field only if the field
     * is empty or still equals this value; onMapClick clears both first.
     */
    String userlocold;
    String areaShowingInTextview = "";
    /**
     * Result of showDeliveryAreaOutOfZonePopup; when true, mapAddressName, mapAddressCode and
     * mapAddressId hold the matched table-rate region.
     */
    Boolean isAreaAvailableInList = false;
    String mapAddressName = "";
    String mapAddressCode = "";
    String mapAddressId = "";
    /**
     * String copies of the last point that was reverse-geocoded or clicked.
     */
    private String maplat = "", maplang = "";

    /**
     * Keeps the context as an Activity for the casts and resource lookups used throughout; a
     * context that is not an Activity would throw ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    /**
     * Reports this screen's tag to the host each time it becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) activity).setCurrentTopFragment("enter_new_address");
    }

    /**
     * mapView.onCreate must receive the saved state before initView, because initView calls
     * initMap, which asks the map view for its GoogleMap.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_new_address_delivery, container, false);
        mapView = view.findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        initView(view);
        return view;
    }

    private void initView(View view) {
        edtStreetName = view.findViewById(R.id.edtStreetName);
        edtBuildingNumber = view.findViewById(R.id.edtBuildingNumber);
        edtUserName = view.findViewById(R.id.edtUserName);
        spinnerHint = view.findViewById(R.id.spinnerHint);
        spinnerArea = view.findViewById(R.id.spinnerArea);
        edtAreaName = view.findViewById(R.id.edtAreaName);
        llMap = view.findViewById(R.id.llMap);
        relArea = view.findViewById(R.id.relArea);
        txtDeliveryAddress = view.findViewById(R.id.txtDeliveryAddress);

        // The spinner stays hidden. The area is chosen by tapping spinnerHint, which opens
        // SearchAreaActivity, and the spinner only keeps the selection made by setData.
        spinnerArea.setVisibility(View.GONE);

        edtNearBy = view.findViewById(R.id.edtNearBy);
        edtDeliveryInstruction = view.findViewById(R.id.edtDeliveryInstruction);
        btnDeliverToThisAddress = view.findViewById(R.id.btnDeliverToThisAddress);
        // Assumes a cached slot response exists; its opening-hours record is read again by the map
        // code for the shop coordinates and radii.
        workingHoursResponse = new PrefManager().getOneSlotResponse(getActivity()).getOpeninghours();
        // The map stays hidden until an area comes back from SearchAreaActivity or getLocation
        // runs.
        llMap.setVisibility(View.GONE);

        ViewGroup.LayoutParams params = mapView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        relArea.setVisibility(View.VISIBLE);
        edtAreaName.setVisibility(View.GONE);

        // getDimension returns pixels for the current screen, truncated to int for the map height;
        // the width fills the parent.
        float pixels = activity.getResources().getDimension(R.dimen._200sdp);
        params.height = (int) pixels;

        mapView.setLayoutParams(params);
        initMap();
        // Builds the display name from the cached profile: the first name, then a space and the
        // last name when each is present. A profile with only a first name gives a one-word name,
        // which checkValidation later rejects for lacking a last name.
        StringBuilder builder = new StringBuilder();
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
            builder.append(new PrefManager().getProfileInfo(activity).getFirstname());
        }

        // Request code 3001 is matched in onActivityResult, which takes the chosen area name and
        // position from the returned extras.
        spinnerHint.setOnClickListener(view1 -> {
            startActivityForResult(new Intent(activity, SearchAreaActivity.class), 3001);
        });
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
            builder.append(" ").append(new PrefManager().getProfileInfo(activity).getLastname());
        }
        edtUserName.setText(builder);
        spinnerHint.setVisibility(View.VISIBLE);
        // The application object supplies the user token for both save calls.
        myApp = (MyApplication) activity.getApplicationContext();
        clsCountryAbreviationResponse = new PrefManager().getCountryListResponse(activity);

        // The shared country code is filled from the profile only while it is still empty; if
        // several attributes match CUSTOMER_COUNTRY, the last one wins. Attribute codes are
        // lower-cased, so CUSTOMER_COUNTRY must be lower case to match.
        if (DeliveryFragmentTwo.countryCode.isEmpty())
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
                for (CustomAttribute attribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                    if (attribute.getAttributeCode().toLowerCase().equals(CUSTOMER_COUNTRY))
                        DeliveryFragmentTwo.countryCode = attribute.getValue();
                }
            }
        // Takes the first country whose id equals the code, ignoring case; with no match,
        // clsCountry stays null.
        for (int k = 0; k < clsCountryAbreviationResponse.size(); k++) {
            if (clsCountryAbreviationResponse.get(k).getId().equalsIgnoreCase(DeliveryFragmentTwo.countryCode)) {
                clsCountry = clsCountryAbreviationResponse.get(k);
                break;
            }
        }
        // Builds the area list and prefills the form; it makes no network call.
        callGetCountryPhoneByAbreviation();


        // Validation must pass first because it stores firstName and lastName, which every request
        // builder reads.
        btnDeliverToThisAddress.setOnClickListener(view1 -> {
            if (checkValidation())
                checkShippingMethod();
        });
    }

    /**
     * Fills clsRegionList from the matched country, attaches it to the spinner, then calls setData
     * so an edited address can find its region position in the finished list. Any exception along
     * the way, including one thrown inside setData, is logged and the progress indicator is
     * dismissed.
     */
    private void callGetCountryPhoneByAbreviation() {
        try {
            if (clsCountry != null) {

                // Without regions the list stays empty, setData finds no position for the saved
                // region, and checkValidation does not require an area.
                if (clsCountry.getAvailableRegions() == null || clsCountry.getAvailableRegions().isEmpty()) {
                    spinnerHint.setVisibility(View.VISIBLE);
                } else {
                    // Region names are lower-cased and compared with REGION_1, REGION_2 and
                    // REGION_3, and those three are dropped. The rest are added in order, so list
                    // positions match spinner positions.
                    for (ClsCountry.AvailableRegionsEntity entity : clsCountry.getAvailableRegions()) {
                        if (!entity.getName().toLowerCase().equals(REGION_1) && !entity.getName().toLowerCase().equals(REGION_2) && !entity.getName().toLowerCase().equalsIgnoreCase(REGION_3)) {
                            clsRegionList.add(entity);
                        }
                    }
                }


                spinnerArea.setAdapter(new RegionSpinnerAdapter(activity, clsRegionList, true, false));
                spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Selection events store the chosen index directly; setData relies on this
                        // when it selects a position.
                        selectedArea = i;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        spinnerHint.setVisibility(View.VISIBLE);
                    }
                });
                // Must come after the list is filled, since setData searches it for the saved
                // region id.
                setData();
            }
        } catch (
                Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            Utility.cancelProgress();
        }
    }

    private boolean checkValidation() {
        // Turns the name field into firstName and lastName. After trimming, the text splits on
        // runs of spaces: "  Al  Bo Cy " gives first name "Al" and last name "Bo Cy". Empty text
        // splits to a single empty part, which fails the first-name check.
        StringBuilder stringBuilder = new StringBuilder();
        boolean isValid = true;

        // Using split(" +") to handle one or more spaces
        String[] nameParts = Objects.requireNonNull(edtUserName.getText()).toString().trim().split(" +");

        // The first part is the first name
        String tempFirstName = nameParts[0];

        // Iterate through the rest of the parts for the last name
        for (int i = 1; i < nameParts.length; i++) {
            // Joins the remaining parts with one space, so extra inner spacing is not kept.
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(nameParts[i]);
            } else {
                stringBuilder.append(" ").append(nameParts[i]);
            }
        }

        // Checks run in the order first name, last name, then area, and only the first failure is
        // shown. The area check applies only when the country has regions and the area text is
        // empty.
        if (Utility.isValueNull(tempFirstName)) {
            isValid = false;
            Utility.displayMessage(activity, activity.getString(R.string.enter_first_name));
        } else if (Utility.isValueNull(stringBuilder)) {
            isValid = false;
            Utility.displayMessage(activity, activity.getString(R.string.enter_last_name));
        } else if (clsCountry != null && clsCountry.getAvailableRegions() != null && !clsCountry.getAvailableRegions().isEmpty() && Objects.requireNonNull(spinnerHint.getText()).toString().equalsIgnoreCase("")) {
            isValid = false;
            Utility.displayMessage(activity, activity.getString(R.string.please_enter_area));
        } else {
            // firstName and lastName change only when every check passes, so a failed submit
            // leaves the previous values in place.
            firstName = tempFirstName;
            lastName = stringBuilder.toString();
        }
        return isValid;
    }

    /**
     * Prefills the form from reqAddress and switches the button label to save_address;
     * checkShippingMethod reads that label to choose edit over add. With no address it sets the
     * add label and only dismisses progress.
     */
    private void setData() {
        if (reqAddress == null) {
            btnDeliverToThisAddress.setText(activity.getString(R.string.deliver_to_this_address));
            Utility.cancelProgress();
        } else {
            isFromSetData = true;
            btnDeliverToThisAddress.setText(activity.getString(R.string.save_address));
            // Joined with one space so that checkValidation splits it back into the same two parts
            // when the last name has no spaces.
            edtUserName.setText(reqAddress.getFirstname() + " " + reqAddress.getLastname());
            if (reqAddress.getCustom_attributes() != null && !reqAddress.getCustom_attributes().isEmpty()) {
                for (int j = 0; j < reqAddress.getCustom_attributes().size(); j++) {
                    // The first pin_location attribute is kept both as the old value for the
                    // street-field check and as the current pin text.
                    if (reqAddress.getCustom_attributes().get(j).getAttributeCode().toLowerCase().trim().equals(pin_location)) {
                        userlocold = reqAddress.getCustom_attributes().get(j).getValue();
                        useerLocation = reqAddress.getCustom_attributes().get(j).getValue();
                        txtDeliveryAddress.setText(userlocold);
                        break;
                    }

                }
            }

            if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {

                // A single street line goes into the street name. Two or more lines are read as
                // building number then street name, the order in which every request builder
                // writes them.
                if (reqAddress.getStreet().size() == 1) {
                    edtStreetName.setText(reqAddress.getStreet().get(0));

                } else {
                    edtBuildingNumber.setText(reqAddress.getStreet().get(0));
                    if (reqAddress.getStreet().size() > 1) {
                        edtStreetName.setText(reqAddress.getStreet().get(1));
                    }
                }

            }

            // Assumes the saved address carries a region object.
            String regionID = reqAddress.getRegion().getRegion_id();
            int posRegion = 0;
            if (clsRegionList == null || clsRegionList.isEmpty()) {
                spinnerHint.setVisibility(View.VISIBLE);
            } else {
                // The search starts at index 1, and a posRegion of 0 is treated as no match, so
                // only positions above 0 update the spinner and the area text.
                for (int index = 1; index < clsRegionList.size(); index++) {
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(index)).getId().equals(regionID)) {
                        posRegion = index;
                        selectedArea = index;
                        break;
                    }
                }
            }
            if (posRegion > 0){
                try {
                    // Setting the spinner selection also fires onItemSelected, which writes the
                    // same index into selectedArea.
                    spinnerArea.setSelection(posRegion);
                    spinnerHint.setText(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(posRegion)).getName());
                }catch (Exception e){
                    Log.e("ERROR"," exception e"+e.getMessage());
                }

            }
            // The address prefix fills edtNearBy, and both request builders write edtNearBy back
            // into the prefix.
            edtNearBy.setText(reqAddress.getPrefix());
            if (reqAddress.getCustom_attributes() != null && !reqAddress.getCustom_attributes().isEmpty()) {
                for (int j = 0; j < reqAddress.getCustom_attributes().size(); j++) {
                    if (reqAddress.getCustom_attributes().get(j).getAttributeCode().toLowerCase().trim().equals("additional_instructions")) {
                        edtDeliveryInstruction.setText(reqAddress.getCustom_attributes().get(j).getValue());
                    }

                    // Coordinates are stored as strings and parsed with Double.parseDouble. A
                    // non-numeric value throws, and the catch in callGetCountryPhoneByAbreviation
                    // then stops the prefill part way.
                    if (reqAddress.getCustom_attributes().get(j).getAttributeCode().toLowerCase().trim().equals(location_lat)) {
                        String doubleLat = reqAddress.getCustom_attributes().get(j).getValue();
                        selectedLat = Double.parseDouble(doubleLat);
                        userMapClickLng = doubleLat;
                        editAddressUserLat = doubleLat;
                    }
                    if (reqAddress.getCustom_attributes().get(j).getAttributeCode().toLowerCase().trim().equals(location_long)) {
                        String doubleLng = reqAddress.getCustom_attributes().get(j).getValue();
                        selectedLng = Double.parseDouble(doubleLng);
                        userMapClickLng = doubleLng;
                        editAddressUserLng = doubleLng;
                    }

                    if (reqAddress.getCustom_attributes().get(j).getAttributeCode().toLowerCase().trim().equals(pin_location)) {
                        useerLocation = reqAddress.getCustom_attributes().get(j).getValue();
                        txtDeliveryAddress.setText(reqAddress.getCustom_attributes().get(j).getValue());
                    }
                }
            }
            // getLocation shows the map and, since isFromSetData is now true, also centres on the
            // saved coordinates.
            Utility.cancelProgress();
            getLocation();
        }
    }

    /**
     * Handles the area chosen on SearchAreaActivity. The returned name is shown and its position
     * taken from areaPos, then replaced by the last list entry whose name matches the returned
     * name, ignoring case. The map is then revealed and the shown address and camera are
     * refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3001) {
            if (resultCode == Activity.RESULT_OK) {
                spinnerHint.setText(data.getStringExtra("SelectedLocation"));
                selectedArea = data.getIntExtra("areaPos", 0);
                // show the map once the user has selected an area
                llMap.setVisibility(View.VISIBLE);
                for (int i = 0; i < clsRegionList.size(); i++) {
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(i)).getName().equalsIgnoreCase(data.getStringExtra("SelectedLocation"))) {
                        selectedArea = i;
                    }
                }

                // Shows either the GPS address or the saved pin text, depending on whether a pin
                // text exists.
                setCurrentAddressIfExist();
                setUpMarkerForInitialy();
            }

        }
    }


    /**
     * Adds a plain marker at the shop and points the camera there. It then moves the camera at
     * zoom 14 to the saved coordinates when both are non-zero, else to the GPS position. Blank
     * shop coordinates are written back as "0.0" before parsing, so the marker then sits at 0,0.
     */
    private void setUpMarkerForInitialy() {
        LatLng cordinates;

        if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
            workingHoursResponse.setLatitude("0.0");
        }
        if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
            workingHoursResponse.setLongitude("0.0");
        }
        // prLat and prLng become the start point of the pin animation in onMapClick.
        prLat = Double.parseDouble(workingHoursResponse.getLatitude());
        prLng = Double.parseDouble(workingHoursResponse.getLongitude());
        cordinates = new LatLng(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()));
        MarkerOptions optn = new MarkerOptions();

        optn.position(cordinates);

        googleMap.animateCamera(CameraUpdateFactory.newLatLng(cordinates));
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.setOnMarkerClickListener(null);
        googleMap.addMarker(optn);

        // A saved pair wins over GPS, and the saved pin text is shown with it.
        if (selectedLng != null && selectedLng != 0.0 && selectedLat != null && selectedLat != 0.0) {
            LatLng savedLatLng = new LatLng(selectedLat, selectedLng);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(savedLatLng, 14));
            txtDeliveryAddress.setText(useerLocation);
        } else {
            if (gpsTracker != null)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 14));
        }
    }

    /**
     * Sends the edited list under the user's token. A 200 response with a body replaces the cached
     * profile, shows a message and goes back. Any other response shows an error message, and a
     * network failure shows the throwable's message in a dialog.
     */
    private void callEditAddressApi() {
        Utility.showProgress(activity);
        // Editing, like adding further down, uses the user token, so the edit goes to the
        // customer that token belongs to.
        ApiInterface ai = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        ProfileInfo profile = new PrefManager().getProfileInfo(getContext());
        Logger.d("userId::" + profile.getId());
        ClsEditAddressRequest resuest = editAddressRequest();

        ai.callEditAddressApi(new PrefManager().getAppLanguage(activity), resuest).enqueue(new Callback<ProfileInfo>() {
            @Override
            public void onResponse(Call<ProfileInfo> call, Response<ProfileInfo> response) {
                Utility.cancelProgress();
                try {
                    ProfileInfo profileInfo = response.body();
                    if (response.code() == 200 && profileInfo != null) {
                        // The returned profile becomes the cached one, so the next getProfileInfo
                        // sees the edited address.
                        new PrefManager().setProfileInfo(activity, profileInfo);
                        Utility.displayMessage(activity, activity.getString(R.string.successfully_edited_address));
                        activity.onBackPressed();
                    } else {
                        Utility.displayMessage(activity, activity.getString(R.string.there_was_an_error_while_updating_the_address));
                    }
                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ProfileInfo> call, Throwable t) {
                Utility.cancelProgress();
                Utility.alertDialog(activity, t.getMessage(), false);
                Log.e("ERROR", " exception response" + t.getMessage());
            }
        });
    }

    /**
     * Builds the edit request by copying the cached address list and replacing the entry whose id
     * matches reqAddress. The whole list is sent, so addresses that do not match pass through
     * unchanged, apart from a null or empty custom-attribute list becoming a new empty list.
     */
    private ClsEditAddressRequest editAddressRequest() {
        ClsEditAddressRequest addNewAddressRequest = new ClsEditAddressRequest();
        ClsEditAddressRequest.CustomerEntity customerEntity = new ClsEditAddressRequest.CustomerEntity();
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
            customerEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        }
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getId() > 0) {
            customerEntity.setId(new PrefManager().getProfileInfo(activity).getId());
        }
        // The website id is stored as text and parsed; a non-numeric value throws
        // NumberFormatException.
        customerEntity.setDisableAutoGroupChange(0);
        customerEntity.setWebsiteId(Integer.parseInt(new PrefManager().getWebsiteID(activity)));
        // Customer names come from the profile, not the form, and blank ones are sent as empty
        // strings. The form name goes only into the address.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().equalsIgnoreCase(""))
            customerEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
        else customerEntity.setFirstname("");
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().equalsIgnoreCase(""))
            customerEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
        else customerEntity.setLastname("");

        // The copy is shallow, so setting fields on an entry changes the same objects held in the
        // list that the profile returned.
        ArrayList<ReqAddress> addresses = new ArrayList<>(new PrefManager().getProfileInfo(activity).getAddresses());
        if (!addresses.isEmpty()) {
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getCustom_attributes() == null || addresses.get(i).getCustom_attributes().isEmpty())
                    addresses.get(i).setCustom_attributes(new ArrayList<>());
            }
        }
        for (int k = 0; k < addresses.size(); k++) {
            Log.d("tag", "ID : " + addresses.get(k).getId() + " == " + reqAddress.getId());
            // Ids are compared as trimmed strings, so a numeric id and its text form match; with
            // no match the list is sent unchanged.
            if (String.valueOf(addresses.get(k).getId()).trim().equals(String.valueOf(reqAddress.getId()).trim())) {
                Log.d("tag", "ID  matched: " + k);
                ReqAddress reqAddressN = addresses.get(k);
                reqAddressN.setId(reqAddressN.getId());
                reqAddressN.setCustomer_id(reqAddressN.getCustomer_id());
                reqAddressN.setFirstname(firstName);
                reqAddressN.setLastname(lastName);

                // Street index 0 is the building number or an empty string. Index 1 is the
                // reverse-geocoded GPS line from getCurruntAddress when the street field is empty;
                // otherwise it is the shown delivery address when that is non-empty, else the
                // street field. For example, street "Oak" with delivery text "Oak, North" sends
                // "Oak, North".
                ArrayList<String> streets = new ArrayList<>();
                if (edtBuildingNumber.getText().toString().isEmpty()) {
                    streets.add(0, "");
                } else {
                    streets.add(0, Objects.requireNonNull(edtBuildingNumber.getText()).toString().trim());
                }
                if(edtStreetName.getText().toString().isEmpty()){
                    streets.add(1, address);
                }else{
                    String addressName = txtDeliveryAddress.getText().toString();
                    if (addressName.isEmpty()){
                        streets.add(1, Objects.requireNonNull(edtStreetName.getText()).toString().trim());
                    }else{
                        streets.add(1, addressName);
                    }
                }


                if (streets.size() == 0) {
                    streets.add(useerLocation);
                }

                reqAddressN.setStreet(streets);
                ReqRegion reqRegion = new ReqRegion();

                // Region and city are set only when an area has been chosen; otherwise an empty
                // ReqRegion is sent, and the saved region id and city stay as they were.
                if (clsRegionList != null && !clsRegionList.isEmpty() && selectedArea > -1) {
                    reqAddressN.setRegion_id(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId());
                    reqRegion.setRegion_id(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId());
                    reqRegion.setRegion_code(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getCode());
                    reqRegion.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
                    reqAddressN.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
                }
                reqAddressN.setRegion(reqRegion);
                reqAddressN.setCountry_id(reqAddressN.getCountry_id());
                // The postcode is the same fixed value for every address.
                reqAddressN.setPostcode("000000");

                // Telephone comes from the profile's customer_number attribute. When the profile
                // has attributes but none matches, the saved address keeps its old telephone.
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
                    for (CustomAttribute attribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                        if (attribute.getAttributeCode().toLowerCase().equals("customer_number"))
                            reqAddressN.setTelephone(attribute.getValue());
                    }
                } else {
                    reqAddressN.setTelephone("000000");
                }
                reqAddressN.setPrefix(edtNearBy.getText().toString().trim());

                // The suffix is stamped with the current local time as hh:mm-dd/MM/yyyy. hh is a
                // 12-hour field with no AM/PM marker, so 02:05 in the morning and 02:05 in the
                // afternoon give the same text.
                reqAddressN.setSuffix(LocalDateTime.now().format(DateTimeFormatter.ofPattern("hh:mm-dd/MM/yyyy")));

                // The attribute list is rebuilt, so any other attribute on the saved address is
                // dropped. The instruction is always sent, even when empty. Saved coordinates are
                // preferred, and the map or GPS pair is used once a map click has cleared them.
                // The pin text is added only when non-empty.
                ArrayList<CustomAttribute> customList = new ArrayList<>();
                customList.add(new CustomAttribute("additional_instructions", edtDeliveryInstruction.getText().toString().trim()));
                if (!editAddressUserLng.isEmpty() && !editAddressUserLat.isEmpty()) {
                    customList.add(new CustomAttribute(location_lat, editAddressUserLat));
                    customList.add(new CustomAttribute(location_long, editAddressUserLng));
                } else if (!userMapClickLng.isEmpty() && !userMapClickLat.isEmpty()) {
                    customList.add(new CustomAttribute(location_lat, userMapClickLat));
                    customList.add(new CustomAttribute(location_long, userMapClickLng));
                }
                if (!txtDeliveryAddress.getText().toString().trim().isEmpty()) {
                    customList.add(new CustomAttribute(pin_location, txtDeliveryAddress.getText().toString().trim()));
                }
                reqAddressN.setCustom_attributes(customList);
                addresses.set(k, reqAddressN);
            }
        }
        customerEntity.setAddresses(addresses);
        addNewAddressRequest.setCustomer(customerEntity);
        return addNewAddressRequest;
    }

    /**
     * Builds an estimate-shipping address from the form. Telephone and country come from profile
     * attributes, with fixed fallbacks when the profile has none, and region and city come from
     * the chosen area. The country id is set only when a CUSTOMER_COUNTRY attribute exists, and it
     * takes the shared code rather than the attribute value.
     */
    private EstimateShippingAddressRequest estimateShippingInfoRequest() {
        EstimateShippingAddressRequest estimateShippingAddressRequest = new EstimateShippingAddressRequest();
        EstimateShippingAddressRequest.AddressEntity addressEntity = new EstimateShippingAddressRequest.AddressEntity();
        addressEntity.setSameAsBilling(1);

        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
            for (CustomAttribute attribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (attribute.getAttributeCode().toLowerCase().equals("customer_number"))
                    addressEntity.setTelephone(attribute.getValue());
                else if (attribute.getAttributeCode().toLowerCase().equals(CUSTOMER_COUNTRY)) {
                    addressEntity.setCountryId(DeliveryFragmentTwo.countryCode);
                }
            }
        } else {
            addressEntity.setTelephone("000000");
            addressEntity.setCountryId("JO");
        }
        if (new PrefManager().getProfileInfo(activity).getId() > 0) {
            addressEntity.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
        }
        if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty())
            addressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        addressEntity.setFirstname(firstName);
        addressEntity.setLastname(lastName);
        // Integer.parseInt on the region id throws for a non-numeric id.
        if (clsRegionList != null && !clsRegionList.isEmpty() && selectedArea > -1) {
            addressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId()));
            addressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getCode());
            addressEntity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
            addressEntity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
        }
        // Uses the same two-line street layout as the add request: building number or an empty
        // string, then the street field, or the GPS line when the street field is empty.
        ArrayList<String> streets = new ArrayList<>();
        if (edtBuildingNumber.getText().toString().isEmpty()) {
            streets.add("");
        } else {
            streets.add(Objects.requireNonNull(edtBuildingNumber.getText()).toString().trim());
        }
        if (edtStreetName.getText().toString().isEmpty()) {
            streets.add(address);
        } else {
            streets.add(Objects.requireNonNull(edtStreetName.getText()).toString().trim());
        }
        addressEntity.setStreet(streets);
        estimateShippingAddressRequest.setAddress(addressEntity);
        return estimateShippingAddressRequest;
    }

    /**
     * Lets the save go ahead only when table-rate shipping is enabled and the chosen area's region
     * id appears among the table-rate regions. The address entity is built here to get that region
     * id. The ids are compared as strings ignoring case, so a region id of 563 matches "563".
     */
    private void checkShippingMethod() {
        if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails() != null && new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails().getEnable().equals(1)) {
            TablerateDetails tablerateDetails = new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails();
            boolean isAvailable = false;
            EstimateShippingAddressRequest.AddressEntity addressEntity = new EstimateShippingAddressRequest.AddressEntity();
            addressEntity.setSameAsBilling(1);
            if (new PrefManager().getProfileInfo(this.activity) != null && new PrefManager().getProfileInfo(this.activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(this.activity).getCustomAttributes().isEmpty()) {
                for (CustomAttribute attribute : new PrefManager().getProfileInfo(this.activity).getCustomAttributes()) {
                    if (attribute.getAttributeCode().toLowerCase().equals("customer_number"))
                        addressEntity.setTelephone(attribute.getValue());
                    else if (attribute.getAttributeCode().toLowerCase().equals(CUSTOMER_COUNTRY)) {
                        addressEntity.setCountryId(DeliveryFragmentTwo.countryCode);
                    }
                }
            } else {
                addressEntity.setTelephone("000000");
                addressEntity.setCountryId("JO");
            }
            if (new PrefManager().getProfileInfo(this.activity).getId() > 0) {
                addressEntity.setCustomerId(new PrefManager().getProfileInfo(this.activity).getId());
            }
            if (new PrefManager().getProfileInfo(this.activity).getEmail() != null && !new PrefManager().getProfileInfo(this.activity).getEmail().isEmpty()) {
                addressEntity.setEmail(new PrefManager().getProfileInfo(this.activity).getEmail());
            }
            addressEntity.setFirstname(firstName);
            addressEntity.setLastname(lastName);
            if (clsRegionList != null && !clsRegionList.isEmpty() && selectedArea > -1) {
                addressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId()));
                addressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getCode());
                addressEntity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
                addressEntity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
            }
            ArrayList<String> streets = new ArrayList<>();
            // The streets here are the raw trimmed fields; they play no part in the region check
            // below.
            streets.add(Objects.requireNonNull(edtBuildingNumber.getText()).toString().trim());
            streets.add(Objects.requireNonNull(edtStreetName.getText()).toString().trim());
            addressEntity.setStreet(streets);

            for (int i = 0; i < tablerateDetails.getRegions().size(); i++) {
                Log.d("TAG", "issues new address" + tablerateDetails.getRegions().get(i).getCode());
                Log.d("TAG", "issues new address" + addressEntity.getRegionCode());
                Log.d("TAG", "issues new address" + tablerateDetails.getRegions().get(i).getId());
                Log.d("TAG", "issues new address" + addressEntity.getRegionId());
                if (tablerateDetails.getRegions().get(i).getId().equalsIgnoreCase(String.valueOf(addressEntity.getRegionId()))) {
                    isAvailable = true;
                    break;
                }
            }
            // The button label set in setData picks the path: save_address edits reqAddress, and
            // any other label adds a new address.
            if (isAvailable) {
                if (btnDeliverToThisAddress.getText().equals(activity.getString(R.string.save_address))) {
                    // An edit needs the original address for its id; without it the click does
                    // nothing.
                    if (reqAddress == null)
                        return;
                    callEditAddressApi();
                } else {
                    callAddNewAddressApi();
                }
            } else {
                Utility.displayMessage(activity, activity.getString(R.string.shipping_not_available_in_this_region));
            }
        } else {
            // A missing or disabled table-rate setup shows the same message as an unsupported
            // region.
            Utility.displayMessage(activity, activity.getString(R.string.shipping_not_available_in_this_region));
        }
    }

    /**
     * Appends the new address and sends the whole list under the user's token. Responses are
     * handled as in callEditAddressApi except for where navigation goes afterwards.
     */
    private void callAddNewAddressApi() {
        Utility.showProgress(activity);
        ApiInterface ai = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        ai.callAddNewAddress(new PrefManager().getAppLanguage(activity), addNewAddressRequest()).enqueue(new Callback<ProfileInfo>() {
            @Override
            public void onResponse(Call<ProfileInfo> call, Response<ProfileInfo> response) {
                Utility.cancelProgress();
                try {
                    ProfileInfo profileInfo = response.body();
                    if (response.code() == 200 && profileInfo != null) {
                        new PrefManager().setProfileInfo(activity, profileInfo);
                        Utility.displayMessage(activity, activity.getString(R.string.successfully_added_new_address));
                        // isFrom picks between resetting the stored delivery-address position to 0
                        // and replacing this screen with SelectShippingAddressFragment, or setting
                        // isNew and going back.
                        if (isFrom) {
                            new PrefManager().setDeliveryAddressPosition(getContext(), 0);
                            new FragmentHelper().fragmentReplacer((FragmentActivity) activity, new SelectShippingAddressFragment(), false, "select_shipping_address_fragment");
                        } else {
                            isNew = true;
                            activity.onBackPressed();
                        }
                    } else {
                        Utility.displayMessage(activity, activity.getString(R.string.there_was_an_error_while_adding_the_address));
                    }
                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ProfileInfo> call, Throwable t) {
                Utility.cancelProgress();
                Log.e("ERROR", " exception response" + t.getMessage());
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }

    /**
     * Builds the add request. Every cached address is kept, a new one from the form is appended
     * last and flagged as default billing and shipping, and the customer fields are copied from
     * the profile. Assumes a cached profile, since most lines here read it without a null check.
     */
    private AddNewAddressRequest addNewAddressRequest() {
        AddNewAddressRequest addNewAddressRequest = new AddNewAddressRequest();
        AddNewAddressRequest.CustomerEntity customerEntity = new AddNewAddressRequest.CustomerEntity();
        ArrayList<ReqAddress> addresses = new ArrayList<>(new PrefManager().getProfileInfo(activity).getAddresses());
        if (!addresses.isEmpty()) {
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getCustom_attributes() == null || addresses.get(i).getCustom_attributes().isEmpty())
                    addresses.get(i).setCustom_attributes(new ArrayList<>());
            }
        }
        // This local reqAddress shadows the field, so the address being edited is untouched.
        ReqAddress reqAddress = new ReqAddress();
        reqAddress.setFirstname(firstName);
        reqAddress.setLastname(lastName);
        // Telephone and country follow the same rules as in estimateShippingInfoRequest: profile
        // attributes when present, fixed fallbacks otherwise.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
            for (CustomAttribute attribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (attribute.getAttributeCode().toLowerCase().equals("customer_number"))
                    reqAddress.setTelephone(attribute.getValue());
                else if (attribute.getAttributeCode().toLowerCase().equals(CUSTOMER_COUNTRY)) {
                    reqAddress.setCountry_id(DeliveryFragmentTwo.countryCode);
                }
            }
        } else {
            reqAddress.setTelephone("000000");
            reqAddress.setCountry_id("JO");
        }
        reqAddress.setDefault_billing(true);
        reqAddress.setDefault_shipping(true);
        // Street index 0 is the building number or an empty string. Index 1 is the street field,
        // or the GPS line when the field is empty; unlike the edit request, the shown delivery
        // address is not used here.
        ArrayList<String> streets = new ArrayList<>();
        if (edtBuildingNumber.getText().toString().isEmpty()) {
            streets.add(0, "");
        } else {
            streets.add(0, Objects.requireNonNull(edtBuildingNumber.getText()).toString().trim());
        }
        if(edtStreetName.getText().toString().isEmpty()){
            streets.add(1, address);
        }else{
            streets.add(1, Objects.requireNonNull(edtStreetName.getText()).toString().trim());
        }

        reqAddress.setStreet(streets);

        ReqRegion reqRegion = new ReqRegion();
        if (clsRegionList != null && !clsRegionList.isEmpty() && selectedArea > -1) {
            reqAddress.setRegion_id(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId());
            reqRegion.setRegion_id(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId());
            reqRegion.setRegion_code(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getCode());
            reqRegion.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
            reqAddress.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
        }
        reqAddress.setRegion(reqRegion);
        reqAddress.setPrefix(edtNearBy.getText().toString().trim());
        reqAddress.setSuffix(LocalDateTime.now().format(DateTimeFormatter.ofPattern("hh:mm-dd/MM/yyyy")));
        reqAddress.setPostcode("000000");
        reqAddress.setCustomer_id(new PrefManager().getProfileInfo(activity).getId());
        ArrayList<CustomAttribute> customList = new ArrayList<>();
        customList.add(new CustomAttribute("additional_instructions", edtDeliveryInstruction.getText().toString().trim()));
        // getLocation fills this pair from GPS, so a new address carries the device position even
        // without a map click; a click replaces it.
        if (!userMapClickLng.isEmpty() && !userMapClickLat.isEmpty()) {
            customList.add(new CustomAttribute(location_lat, userMapClickLat));
            customList.add(new CustomAttribute(location_long, userMapClickLng));
        }
        if (!txtDeliveryAddress.getText().toString().trim().isEmpty()) {
            customList.add(new CustomAttribute(pin_location, txtDeliveryAddress.getText().toString().trim()));
        }
        reqAddress.setCustom_attributes(customList);
        // The new address goes last in the list; existing entries keep their order.
        addresses.add(reqAddress);
        if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty())
            customerEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        if (new PrefManager().getProfileInfo(activity).getDob() != null && !new PrefManager().getProfileInfo(activity).getDob().isEmpty())
            customerEntity.setDob(new PrefManager().getProfileInfo(activity).getDob());
        customerEntity.setAddresses(addresses);
        if (new PrefManager().getProfileInfo(activity).getId() > 0) {
            customerEntity.setId(new PrefManager().getProfileInfo(activity).getId());
        }
        if (new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty())
            customerEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
        if (new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty())
            customerEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
        // The store id prefers the profile's non-zero value, then the slot response's value when
        // it parses above 0; otherwise it is left unset. A non-numeric slot value throws.
        if (new PrefManager().getProfileInfo(activity).getStoreId() != null && new PrefManager().getProfileInfo(activity).getStoreId() != 0)
            customerEntity.setStoreId(new PrefManager().getProfileInfo(activity).getStoreId());
        else if (new PrefManager().getOneSlotResponse(activity).getStoreId() != null && Integer.parseInt(new PrefManager().getOneSlotResponse(activity).getStoreId()) > 0)
            customerEntity.setStoreId(Integer.parseInt(new PrefManager().getOneSlotResponse(activity).getStoreId()));
        customerEntity.setWebsiteId(Integer.parseInt(new PrefManager().getWebsiteID(activity)));
        // Gender defaults to 1 when the profile has none or a negative value.
        if (new PrefManager().getProfileInfo(activity).getGender() != null && new PrefManager().getProfileInfo(activity).getGender() > -1)
            customerEntity.setGender(new PrefManager().getProfileInfo(activity).getGender());
        else customerEntity.setGender(1);
        // The profile's custom attributes are sent back unchanged, or an empty list when it has
        // none.
        List<CustomAttribute> customAttributes = new PrefManager().getProfileInfo(activity).getCustomAttributes();
        if (customAttributes != null && !customAttributes.isEmpty()) {
            customerEntity.setCustomAttributes(customAttributes);
        } else customerEntity.setCustomAttributes(new ArrayList<>());
        addNewAddressRequest.setCustomer(customerEntity);
        return addNewAddressRequest;
    }

    /**
     * Must be called before the view is created, since setData reads the address only during
     * initView.
     */
    public void setAddress(ReqAddress reqAddress) {
        this.reqAddress = reqAddress;
    }

    /**
     * Read only after a successful add.
     */
    void setIsFrom(boolean isFrom) {
        this.isFrom = isFrom;
    }

    /**
     * Initialises Maps, logging any failure and carrying on, then waits for the GoogleMap; until
     * that callback runs, googleMap is null. Without either location permission it asks for fine
     * location with code 101, and onRequestPermissionsResult continues from there.
     */
    private void initMap() {
        try {
            MapsInitializer.initialize(activity.getApplicationContext());
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }

        mapView.getMapAsync(googleMapL -> {
            googleMap = googleMapL;
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            } else {
                handleMapAfterPermissionAccepted();
            }

        });

    }

    /**
     * Runs once location permission is held. It turns on the my-location layer and button, places
     * the pin through getLocation and starts listening for map clicks. It then returns the camera
     * to the last accepted click, when one exists.
     */
    private void handleMapAfterPermissionAccepted() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
            getLocation();
            googleMap.setOnMapClickListener(latLng -> onMapClick(latLng));
            // A zero in either coordinate counts as no click yet and leaves the camera where
            // getLocation put it.
            if (lat != null && lng != null && lat != 0.0 && lng != 0.0)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(lat, lng), 14));
        }

    }

    /**
     * Shows the map, then places the pin at the saved coordinates when both are non-zero, else at
     * the GPS position at zoom 14. Either way it reverse-geocodes the GPS position and stores it
     * as the map-click pair. When GPSTracker cannot get a location, it asks the user to turn on
     * location settings instead.
     */
    private void getLocation() {
        llMap.setVisibility(View.VISIBLE);
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
        }
        gpsTracker = new GPSTracker(activity);
        if (gpsTracker != null && gpsTracker.canGetLocation()) {

            final LatLng myPosition = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            // Removing the old pin first keeps a single pin on the map.
            if (selectedPlaceMarker != null) {
                selectedPlaceMarker.remove();
            }
            if (selectedLng != null &&
                    selectedLng != 0.0 &&
                    selectedLat != null &&
                    selectedLat != 0.0) {
                final LatLng cordinate = new LatLng(selectedLat, selectedLng);
                selectedPlaceMarker = googleMap.addMarker(new MarkerOptions()
                        .title("Current Location")
                        .position(cordinate)
                        .draggable(true)
                        .visible(true));
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(cordinate));
                txtDeliveryAddress.setText(useerLocation);
            } else {
                selectedPlaceMarker = googleMap.addMarker(new MarkerOptions()
                        .title("Current Location")
                        .position(myPosition)
                        .draggable(true)
                        .visible(true));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myPosition, 14));
            }
            // The geocoded address and the map-click pair always come from GPS, even when the pin
            // sits on a saved point. An edit still sends the saved pair through
            // editAddressUserLat/Lng.
            getCurruntAddress(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            Double lattt = gpsTracker.getLatitude();
            Double longggg = gpsTracker.getLongitude();
            userMapClickLat = lattt.toString();
            userMapClickLng = longggg.toString();
            int height = 200;
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                    getResources().getDisplayMetrics());
            // Reverse-geocodes the GPS position again through getAddress to refresh fullAddress.
            shareMyLocation();
            // In edit mode the camera is then moved to the saved point by setUpMarkerForInitialy.
            if (isFromSetData) {
                setUpMarkerForInitialy();
            }
        } else {
            displayLocationSettingsRequest(activity);
        }
    }

    /**
     * Reverse-geocodes one result. address takes its first line, and fullAddressOfCurrunt takes
     * that line, a comma and the locality. address is cleared first, so a failed or empty lookup
     * leaves it empty, and the builders then send an empty street line when the street field is
     * empty too.
     */
    private void getCurruntAddress(Double lattitude, Double longitude) {
        try {
            address = "";
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            List<Address> fromLocation = geocoder.getFromLocation(lattitude, longitude, 1);
            if (fromLocation != null && !fromLocation.isEmpty()) {
                if (fromLocation.size() > 0) {
                    address = fromLocation.get(0).getAddressLine(0);
                    String city = fromLocation.get(0).getLocality();
                    String state = fromLocation.get(0).getAdminArea();
                    fullAddressOfCurrunt = address + ", " + city;

                    maplat = String.valueOf(lattitude);
                    maplang = String.valueOf(longitude);
                    Log.d("TAG", "address::" + address + "state::" + state);
                    // The geocoded text is shown only while the map view is visible and no pin
                    // text exists; otherwise the pin text is shown, even when empty. Only
                    // IOException is caught here.
                    if (mapView.getVisibility() == View.VISIBLE && useerLocation.isEmpty()) {
                        txtDeliveryAddress.setText(fullAddressOfCurrunt);
                    } else {
                        txtDeliveryAddress.setText(useerLocation);
                    }
                }
            }
        } catch (IOException e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    /**
     * Applies the same display rule as getCurruntAddress, but only once a geocoded address exists.
     */
    private void setCurrentAddressIfExist() {
        if (fullAddressOfCurrunt != null && !fullAddressOfCurrunt.isEmpty()) {
            if (mapView.getVisibility() == View.VISIBLE && useerLocation.isEmpty()) {
                txtDeliveryAddress.setText(fullAddressOfCurrunt);
            } else {
                txtDeliveryAddress.setText(useerLocation);
            }
        }
    }

    /**
     * Calls getAddress with the tracker's current position, and is skipped when no tracker exists
     * yet.
     */
    private void shareMyLocation() {
        if (gpsTracker != null) {
            getAddress(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }
    }

    /**
     * Asks Play services whether the location settings allow high-accuracy updates at a 10 s
     * interval with a 5 s fastest interval. When the user can fix them, it shows the system dialog
     * with request code 102, whose result goes to the activity rather than this fragment. Other
     * status codes are ignored.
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
        final PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED)
                try {
                    // Show the dialog by calling startResolutionForResult()
                    status.startResolutionForResult(activity, 102);
                } catch (IntentSender.SendIntentException e) {
                    Log.i("tagtag", "PendingIntent unable to execute request.");
                }

        });
    }

    /**
     * Stores the point in maplat/maplang and currentAddressUserLat/Lng before the lookup, so they
     * change even if it fails. Up to 9 results are asked for, but only the first is used; an empty
     * list throws on get(0), which the catch logs. fullAddress is replaced only by a non-empty
     * first line.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());

        try {
            maplat = String.valueOf(lat);
            maplang = String.valueOf(lng);

            currentAddressUserLat = maplat;
            currentAddressUserLng = maplang;
            Address obj = geocoder.getFromLocation(lat, lng, 9).get(0);
            if (!Utility.isStringNull(obj.getAddressLine(0)))
                fullAddress = obj.getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    /**
     * Moves the pin to a clicked point when it lies within any delivery radius and animates it
     * from the shop. It stores the point as the map-click pair and, 500 ms later, reverse-geocodes
     * it through callGetGoogleAddress.
     */
    private void onMapClick(LatLng latLng) {
        // Runs before the radius check, so even a click outside every radius drops the saved
        // coordinates of an edited address.
        emptyAllText();
        isComingFromOnMapClick = true;
        MarkerOptions optn = new MarkerOptions();
        optn.position(latLng);
        if (workingHoursResponse != null) {

            // Blank shop coordinates become "0.00" in the shop record before parsing, so the
            // distance is then measured from 0,0.
            if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLatitude("0.00");
            }
            if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLongitude("0.00");
            }
            prLat = Double.parseDouble(workingHoursResponse.getLatitude());
            prLng = Double.parseDouble(workingHoursResponse.getLongitude());
            // Writes the distance in metres into distance[0].
            Location.distanceBetween(
                    Double.parseDouble(workingHoursResponse.getLatitude()),
                    Double.parseDouble(workingHoursResponse.getLongitude()),
                    latLng.latitude,
                    latLng.longitude,
                    distance
            );
            Log.d("TAG", "onMapClick: " + distance[0]);
            // Radii are configured in kilometres and compared in metres. With radii of 5, 10 and
            // 15 the limits are 5000, 10000 and 15000 m. A click at 12000 m is still inside the
            // third radius, so it proceeds. A click at 16000 m exceeds all three and is ignored. A
            // blank radius counts as exceeded.
            if ((Utility.isStringNull(workingHoursResponse.getRegion1()) || (Double.parseDouble(workingHoursResponse.getRegion1()) * 1000) < distance[0]) && (Utility.isStringNull(workingHoursResponse.getRegion2()) || distance[0] > (Double.parseDouble(workingHoursResponse.getRegion2()) * 1000))
                    && (Utility.isStringNull(workingHoursResponse.getRegion3()) || distance[0] > (Double.parseDouble(workingHoursResponse.getRegion3()) * 1000))) {
                // outside every delivery region: nothing to perform
            } else {
                // Replaces the previous pin; the new pin is the one CarMoveAnim moves.
                if (selectedPlaceMarker != null) {
                    selectedPlaceMarker.remove();
                }

                selectedPlaceMarker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latLng.latitude, latLng.longitude))
                        .draggable(true)
                        .visible(true));
                // The pin is animated from the shop coordinates to the clicked point. Both
                // callbacks are empty, so nothing follows the end or cancellation of the
                // animation.
                CarMoveAnim.startcarAnimation(selectedPlaceMarker, googleMap, new LatLng(prLat, prLng), new LatLng(latLng.latitude, latLng.longitude), 0, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // Clearing the old pin text and the street field lets the lookup result fill the
                // street, since callGetGoogleAddress writes the street only when the field is
                // empty or equals userlocold.
                userlocold = "";
                edtStreetName.setText("");

                // lat and lng become the point that handleMapAfterPermissionAccepted returns the
                // camera to.
                lat = latLng.latitude;
                lng = latLng.longitude;
                userMapClickLat = lat.toString();
                userMapClickLng = lng.toString();
                maplat = String.valueOf(lat);
                maplang = String.valueOf(lng);

                getAddress(latLng.latitude, latLng.longitude);
                Logger.d("mapClick and move pin LatLng::Lat::" + lat + " lng::" + lng);
                // The delayed task reads lat and lng when it runs, not at click time; for a click
                // at 1.5, 2.25 it sends "1.5,2.25". Two clicks within 500 ms both look up the
                // later point.
                Handler handler = new Handler();
                handler.postDelayed(
                        () -> {
                            String latLngString = lat + "," + lng;

                            callGetGoogleAddress(latLngString, distance);
                        }
                        , 500);
            }
        }
    }

    private void emptyAllText() {
        areaShowingInTextview = "";
        editAddressUserLat = "";
        editAddressUserLng = "";
    }

    /**
     * Reverse-geocodes the point through callGooglePlaceApi with the maps key and the app
     * language. It builds a street text (route) and a locality text (cityName) from the results.
     * Each matching result resets its builder, so the last qualifying result in the list wins.
     * Only after a map click are the pin text, the street field and the shown address updated.
     */
    private void callGetGoogleAddress(String latLng, float[] distance) {
        if (activity != null) {
            Utility.showProgress(activity);
            // Built through ServiceGenerator without the user token, unlike the two save calls.
            ApiInterface apiInterface = ServiceGenerator.createService(ApiInterface.class);
            apiInterface.callGooglePlaceApi(latLng, "true", activity.getString(R.string.google_maps_key), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ClsGooglePlaceApiResponse>() {
                @Override
                public void onResponse(Call<ClsGooglePlaceApiResponse> call, Response<ClsGooglePlaceApiResponse> response) {

                    ClsGooglePlaceApiResponse clsGooglePlaceApiResponse = response.body();
                    StringBuilder route = new StringBuilder();
                    StringBuilder cityName = new StringBuilder();
                    if (clsGooglePlaceApiResponse != null && clsGooglePlaceApiResponse.getResults() != null && !clsGooglePlaceApiResponse.getResults().isEmpty()) {
                        for (int i = 0; i < clsGooglePlaceApiResponse.getResults().size(); i++) {
                            if (clsGooglePlaceApiResponse.getResults().get(i).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(i).getTypes().isEmpty()) {
                                for (int j = 0; j < clsGooglePlaceApiResponse.getResults().get(i).getTypes().size(); j++) {
                                    if (clsGooglePlaceApiResponse.getResults().get(i).getTypes().get(j) != null && !clsGooglePlaceApiResponse.getResults().get(i).getTypes().get(j).isEmpty()) {
                                        // A street-address result gives the street number and
                                        // route. The number starts a fresh text and the route is
                                        // appended with a space, so components "12" then "Main St"
                                        // give "12 Main St"; a route listed before the number is
                                        // dropped by that reset.
                                        if (clsGooglePlaceApiResponse.getResults().get(i).getTypes().get(j).toLowerCase().equals(streetAddress)) {
                                            if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components() != null && !clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int k = 0; k < clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().size(); k++) {
                                                    if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getTypes().isEmpty()) {
                                                        for (String type : clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getTypes()) {
                                                            if (!Utility.isStringNull(type)) {
                                                                if (type.toLowerCase().equals(streetNumber)) {
                                                                    if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {
                                                                        route = new StringBuilder();
                                                                        if (Utility.isStringNull(route.toString()))
                                                                            route.append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        else
                                                                            route.append(" ").append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                    }
                                                                } else if (type.toLowerCase().equals(streetRoute)) {
                                                                    // A route with no number before it starts the text
                                                                    // on its own.
                                                                    if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {
                                                                        if (Utility.isStringNull(route.toString()))
                                                                            route.append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        else
                                                                            route.append(" ").append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                    }
                                                                }
                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + route);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (clsGooglePlaceApiResponse.getResults().get(i).getTypes().get(j).toLowerCase().equals(streetRoute)) {
                                            // A route-type result resets the text to just its
                                            // route name, replacing any earlier street-address
                                            // text.
                                            if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components() != null && !clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int k = 0; k < clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().size(); k++) {
                                                    if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getTypes().isEmpty()) {
                                                        for (String type : clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getTypes()) {
                                                            if (type != null && !type.isEmpty()) {
                                                                if (type.toLowerCase().equals(streetRoute)) {
                                                                    if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {
                                                                        route = new StringBuilder();
                                                                        if (Utility.isStringNull(route.toString()))
                                                                            route.append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        else
                                                                            route.append(", ").append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                    }
                                                                }
                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + route);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // A neighbourhood result gives the locality text. The
                                        // neighbourhood starts it fresh, then sublocality,
                                        // locality and country are appended with ", ", so "N",
                                        // "L", "C" give "N, L, C".
                                        if (clsGooglePlaceApiResponse.getResults().get(i).getTypes().get(j).toLowerCase().equals(streetNeighborhood)) {
                                            if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components() != null && !clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int k = 0; k < clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().size(); k++) {
                                                    if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getTypes().isEmpty()) {
                                                        for (String type : clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getTypes()) {
                                                            if (type != null && !type.isEmpty()) {
                                                                if (type.toLowerCase().equals(streetNeighborhood)) {
                                                                    if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {
                                                                        cityName = new StringBuilder();
                                                                        if (Utility.isStringNull(cityName.toString()))
                                                                            cityName.append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        else
                                                                            cityName.append(", ").append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                    }
                                                                } else if (type.toLowerCase().equals(streetSublocality)) {
                                                                    // When no neighbourhood component came first, the
                                                                    // first of these components starts the text instead.
                                                                    if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {
                                                                        if (Utility.isStringNull(cityName.toString()))
                                                                            cityName.append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        else
                                                                            cityName.append(", ").append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                    }
                                                                } else if (type.toLowerCase().equals(Locality)) {
                                                                    if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {
                                                                        if (Utility.isStringNull(cityName.toString()))
                                                                            cityName.append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        else
                                                                            cityName.append(", ").append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                    }
                                                                } else if (type.toLowerCase().equals(Country)) {
                                                                    if (clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {
                                                                        if (Utility.isStringNull(cityName.toString()))
                                                                            cityName.append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        else
                                                                            cityName.append(", ").append(clsGooglePlaceApiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                    }
                                                                }
                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + route);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A result without types dismisses progress early, and the loop
                                // still continues to later results.
                                Utility.cancelProgress();
                            }
                        }

                        if (isComingFromOnMapClick) {
                            // The pin text becomes route, a comma and cityName; with both empty it
                            // is ", ".
                            useerLocation = route + ", " + cityName;
                            // The street field is replaced only if it is empty or unchanged from
                            // the saved pin text, so a street the user typed after the click is
                            // kept.
                            if (edtStreetName.getText().toString().trim().equalsIgnoreCase(userlocold) || edtStreetName.getText().toString().isEmpty())
                                edtStreetName.setText(route + ", " + cityName);
                            txtDeliveryAddress.setText(route + ", " + cityName);
                        }

                        Utility.cancelProgress();
                    } else {
                        // A missing body or an empty result list shows a message and leaves all
                        // fields as they were.
                        Utility.cancelProgress();
                        Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
                    }
                }

                @Override
                public void onFailure(Call<ClsGooglePlaceApiResponse> call, Throwable t) {
                    // A network failure dismisses progress and shows the throwable's message in a
                    // dialog.
                    Utility.cancelProgress();
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });
        }
    }

    /**
     * Looks for a table-rate region whose name contains one of the given city names and records
     * its name, code and id. If none is found, or cityList is empty, it shows the out-of-delivery
     * warning. The area argument is only logged.
     */
    private void showDeliveryAreaOutOfZonePopup(String area, List<String> cityList) {
        isAreaAvailableInList = false;
        Logger.d("OutOfService PlaceUtil >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        Logger.d("OutOfService PlaceUtil Logic started");
        Logger.d("OutOfService PlaceUtil map area " + area);
        Logger.d("OutOfService PlaceUtil map area " + area);
        Logger.d("OutOfService PlaceUtil map area list " + new Gson().toJson(cityList));
        // An empty city list skips the search and ends as not available.
        if (!cityList.isEmpty()) {

            if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails() != null && new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails().getEnable().equals(1)) {
                TablerateDetails tablerateDetails = new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails();
                for (int i = 0; i < tablerateDetails.getRegions().size(); i++) {
                    Region regionModel = tablerateDetails.getRegions().get(i);

                    // Region names are cleaned and split into parts. When a name starts with the
                    // literal prefix checked below, replace drops every occurrence of that prefix,
                    // not only the leading one, and one leading dash is then cut. For example,
                    // that prefix followed by "-North-South" becomes "North-South" and splits on
                    // "-" into North and South.
                    String areaArray = regionModel.getName();

                    if (areaArray.startsWith("Amman")) {
                        areaArray = areaArray.replace("Amman", "");
                    }

                    if (areaArray.startsWith("-")) {
                        areaArray = areaArray.substring(1);
                    }

                    String[] tempAreaList = null;

                    if (areaArray.contains("-")) {
                        tempAreaList = areaArray.split("-");
                    } else if (areaArray.contains("|")) {
                        tempAreaList = areaArray.split("\\|");
                    }

                    // When a "|" is present, the name is split on "|" alone, so "North-South|East"
                    // gives "North-South" and "East".
                    if (areaArray.contains("|")) {
                        tempAreaList = areaArray.split("\\|");
                    }

                    Logger.d("OutOfService PlaceUtil name : " + areaArray + " >> Array : " + new Gson().toJson(tempAreaList));

                    // Parts exist only after a split; a name with no separator goes to the else
                    // branch.
                    if (tempAreaList != null && tempAreaList.length > 0) {

                        for (int j = 0; j < tempAreaList.length; j++) {

                            // Parts are trimmed before the lookup, and the first matching part
                            // stops both loops.
                            if (cityList.contains(tempAreaList[j].trim())) {
                                mapAddressName = regionModel.getName();
                                mapAddressCode = regionModel.getCode();
                                mapAddressId = regionModel.getId();
                                isAreaAvailableInList = true;
                                break;
                            }
                        }
                    } else {
                        // Without separators, the whole cleaned name is compared untrimmed.
                        if (cityList.contains(areaArray)) {
                            mapAddressName = regionModel.getName();
                            mapAddressCode = regionModel.getCode();
                            mapAddressId = regionModel.getId();
                            isAreaAvailableInList = true;
                            break;
                        }
                    }

                    if (isAreaAvailableInList) {
                        break;
                    }
                }
            }

        } else {
            isAreaAvailableInList = false;
        }
        Logger.d("OutOfService isAreaAvailableInList " + isAreaAvailableInList);
        Logger.d("OutOfService map areaname " + mapAddressName);
        Logger.d("OutOfService map mapAddressCode " + mapAddressCode);
        Logger.d("OutOfService map mapAddressId " + mapAddressId);
        Logger.d("OutOfService >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

        if (!isAreaAvailableInList) {
            new DialogWarning((AppCompatActivity) getActivity(), getString(R.string.area_is_our_of_delivery), Constants.AreaWaning, true).show();
        }
        areaShowingInTextview = "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 101 with its first result granted continues. On denial, the map stays
        // without location features and without click handling.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handleMapAfterPermissionAccepted();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host's lifecycle forwarded; these overrides pass on resume, pause, low
        // memory and destroy.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before onCreateView assigned the map view.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
