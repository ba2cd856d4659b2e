/*
 * Drives the delivery step of checkout. The user sets a date and time and picks one of four
 * options: a tapped or searched map location, a saved profile address, branch pickup or dine-in.
 * That choice becomes a shipping-estimate request and then a shipping-information request, and
 * their answers fill the delivery charge, the total and the payment flags. Opening hours come from
 * the cached one-slot response or the opening-hours API, and they set the time bounds and the
 * closed-shop dialogs. The choice is shared through PrefManager, PickupAdapter.address and static
 * counters, and onResume rebuilds the radio state from it.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.response.City;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.RegionRecyclrAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import android.location.Location;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.CarMoveAnim;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.SphericalUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.Field;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Point;
import android.view.ViewParent;
import androidx.appcompat.app.AppCompatActivity;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.request.ReqRegion;
import com.lanroza.aghatisweets.model.response.Available_region;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.GetGrandPriceHandler;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.CircleOptions;
import android.location.Geocoder;
import com.lanroza.aghatisweets.model.response.ClsGooglePlaceApiResponse;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofit.ServiceGenerator;
import com.lanroza.aghatisweets.utility.RangeTimePickerDialog;
import java.util.Objects;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.lanroza.aghatisweets.model.request.WorkingHoursRequest;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import java.util.concurrent.TimeUnit;
import org.threeten.bp.Duration;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import android.widget.Toast;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.model.response.TermsAndConditionResponse;
import com.lanroza.aghatisweets.ui.activities.SearchAreaActivity;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.model.request.EstimateShippingAddressRequest;
import com.lanroza.aghatisweets.model.response.EstimateShippingResponse;
import java.text.DateFormat;
import android.graphics.drawable.ColorDrawable;
import com.lanroza.aghatisweets.model.OneShop.TablerateDetails;
import com.lanroza.aghatisweets.model.response.Region;

public class DeliveryFragmentOld extends Fragment implements View.OnClickListener, UpdateLocationCallBack , CallBackWithInteger, DialogWarning.OnOkClick{
    /**
     * txtTitle and yes_button, like ivDialogue below, are reassigned to the views of whichever
     * warning dialog was built last. They always point at the most recent dialog, never at this
     * fragment's own layout.
     */
    private TextViewCustom txtTitle, valBranch, txtTotalValue, txtDeliveryChargeValue, txtDeliveryAddress, yes_button;
    private AppCompatRadioButton rbDeliverTo, rbPickUp, rbDinein,rbShareYourLocation;
    Activity activity;
    private CustomMapView mapView;
    private View view;
    private GoogleMap googleMap;
    private AppCompatEditText edtDate, edtTime;
    private static final int MAP_ZOOM_RADIUS = 300;
    /**
     * Created in getLocation. callGetOpeningHoursApi later reads its position to move the camera,
     * so it is null until getLocation has run and those camera steps then fail inside their try
     * block.
     */
    private GPSTracker gpsTracker;
    /**
     * Most recent Android Geocoder result stored by getAddress; getReqAddress builds the street,
     * city and region of the request address from it.
     */
    private Address mMyCurLocation;
    private AppCompatTextView txtNote;
    private City mCity;
    TextViewCustom txtShareYourLocation;
    private TextViewCustomBold txtBranch, txtDeliveryLocation;
    View viewDeliveryDateAndTime,viewShareYourLocationBg,viewTop,viewTxtNote;


    private MyApplication myApp;
    /**
     * Date the delivery is for. It starts as today, is replaced by the date picker, and is moved
     * to tomorrow by the OK button of the shop-closed dialogs. Its dd/MM/yyyy text is what
     * callGetOpeningHoursApi receives.
     */
    private LocalDate selectedDate = LocalDate.now();
    AppCompatImageView imgDate,imgArraowBranch,imgRightArrowMap;
    /**
     * Last time chosen in the time picker. It stays null until a pick, which makes
     * openTimePickerDialog open at the computed minimum instead of at the previous pick.
     */
    private LocalTime selectedTime;
    /**
     * Opening and closing times parsed from the from and to strings. openTimePickerDialog shifts
     * minTime by the preparation minutes, and timeSelectedListener checks every pick against the
     * shifted value.
     */
    private LocalTime minTime;
    private LocalTime maxTime;
    private LocalTime localvariable;
    /**
     * 24-hour text of the picked time, such as 14:30, taken from the second field of the
     * dd/MM/yyyy HH:mm a formatting. onPlaceOrderClick sends it, or the edtTime text while it is
     * still empty.
     */
    String timenew1 = "";

    RegionRecyclrAdapter regionSpinnerAdapter;
    /**
     * Region list view kept hidden; every option click sets it to GONE again.
     */
    RecyclerView spinnerArea;
    private WorkingHoursResponse workingHoursResponse;
    int areaPos = 0;
    int check = 0;
    /**
     * Opening hours read from the cached one-slot response. Their fields are copied into
     * workingHoursResponse so that the rest of the class reads one type in both loading paths.
     */
    private Openinghours workingHoursResponse1;

    /**
     * Coordinates of the last accepted map tap. They stay 0.0 until onMapClick accepts a point,
     * are sent as mapLatitude and mapLongitude, and onShareYourLocationClick needs both above 0
     * before reusing them.
     */
    private Double lat = 0.0, lng = 0.0;
    private ScrollView scrollView;
    /**
     * Shows the area name chosen in the area search for the share-location option; the other
     * options hide it and clear its text.
     */
    private EditTextCustom spinnerHint;
    /**
     * Only one tap marker exists at a time: onMapClick removes this one before adding the next.
     */
    private Marker selectedPlaceMarker = null;  // marker to show at map
    private ImageView ivDialogue;

    /**
     * Static, so it outlives this instance. It is true after a pickup option is clicked and false
     * after deliver-to or dine-in.
     */
    public static boolean pickup = false;

    /**
     * Start point of the marker animation. It is set to the restaurant coordinates when opening
     * hours load, then to each accepted tap, so the next marker animates from the previous one.
     */
    double prLat = 0.0, prLng = 0.0;
    /**
     * Minimum order value as a decimal string, copied from CartFragment in onCreateView. An empty
     * value is treated as 0.0 when the estimate call finds no rates.
     */
    String minimumOrder = "0.0";
    String selectedAea = "";
    /**
     * Output array reused by Location.distanceBetween in onMapClick; index 0 holds the metres from
     * the restaurant to the last tapped point.
     */
    float[] distance = new float[1];
    private LocalTime maxTimeForDisplayInto, minTimeForDisplayInto;
    /**
     * Preparation minutes as a string from the hours response. openTimePickerDialog adds them to
     * the minimum once and then sets this to 0, so reopening the picker does not add them again.
     */
    private String preparationTime = "0";
    /**
     * Display times for the two slots, filled only when the response has both second-slot fields.
     * The parsing and dialog code below rewrite them as the clock moves through the day.
     */
    private LocalTime slot1minTimeForDisplayInto, slot1maxTimeForDisplayInto, slot2minTimeForDisplayInto, slot2maxTimeForDisplayInto;
    private String restaurantName = "";
    /**
     * First address line of the last Geocoder result that had one; a result without a first line
     * leaves the earlier text in place.
     */
    String fullAddress = "";


    /**
     * Opening hours as HH:mm text: from and to bound the first slot, from1 and to1 the second.
     * from1 and to1 are null when the response has a single slot, and every message and time
     * branch tests them to choose one-slot or two-slot handling.
     */
    public String to = "", from = "", to1 = "", from1 = "";
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Regions of the restaurant's country, held as Object and cast to
     * ClsCountry.AvailableRegionsEntity when read. Both country lookups append to it, leaving out
     * three names from Constants. The position passed to the shipping builders indexes into this
     * list.
     */
    ArrayList<Object> clsRegionList = new ArrayList<Object>();
    ArrayList<Object> filteredList;
    /**
     * Area and branch rows. The area row forwards its clicks to the map arrow, which opens the
     * area search.
     */
    LinearLayout linearArea,linearBranch;
    MyApplication mApp;
    String regionName = "";
    int selectedCountry = -1;
    /**
     * Whether the chosen location can be served. A tap outside every configured radius or a failed
     * shipping call sets it false, and a successful shipping call or an accepted table rate sets
     * it true. checkValidationForPlacingOrder requires it.
     */
    private boolean isRegionAvailable;
    /**
     * Static one-shot guards. countalert and count keep the closed-shop dialogs to one at a time:
     * a dialog shows only while its counter is 1, the counter becomes 2 while it is up, and the OK
     * button sets it back to 1. count_next lets the place-order button act once until onResume
     * resets it to 0.
     */
    public static int count = 1, countalert = 1, count_next = 0;
    /**
     * Country id from the hours response, or the selected currency value when the response lacks
     * one. It picks the country whose regions fill clsRegionList.
     */
    public static String countryCode = "";

    /**
     * Names on the saved address chosen for deliver-to. The shipping builders use them only while
     * that option is checked, and use the profile names otherwise.
     */
    String firstname = "", lastname = "";
    /**
     * Set from the carrier list of the estimate response, or from the table-rate lookup in
     * checkShippingMethod.
     */
    boolean isShippingAvailable = false;
    /**
     * Second place-order gate. A successful shipping-information call or an accepted table rate
     * sets it true, and every option change sets it false, so a fee from an earlier choice cannot
     * be used.
     */
    private boolean isOrderCanBePlaced = false;

    /**
     * Total text received as the price argument. Option clicks put it back into txtTotalValue
     * while the delivery charge is reset to --.
     */
    String initiallyTotalPrice = "";
    /**
     * Static payment-method flags. callGetShippingInformation sets each one true when the response
     * lists the matching method code; nothing in this class sets them back to false.
     */
    public static boolean isVisa = false,isMaster = false,isCOD = false;


    @Override
    public void onStart() {
        // Registers this fragment's tag with MainActivity. onResume compares the current tag
        // against it to tell whether another screen is on top.
        super.onStart();
        ((MainActivity) activity).setCurrentTopFragment("delivery_fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String lanIntl;

        // Normalises the stored language to exactly Arabic or English: any value not containing
        // the Arabic code becomes English, and the result is saved back.
        if (!new PrefManager().getAppLanguage(activity).contains(Constants.AR)) {
            lanIntl = Constants.EN;
        } else {
            lanIntl = Constants.AR;
        }
        new PrefManager().setAppLanguage(activity, lanIntl);
        // Shared flag on the payment web-view fragment. It is set to 2 here and again just before
        // navigating to the purchase screen.
        WebviewPaymentFragmnent.isfromwebview = 2;
        // The locale is applied to the default and to the activity resources before inflating, so
        // the layout and strings load in the chosen language.
        Locale myLocale = new Locale(lanIntl);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();

        // Configuration.setLocale exists from API 24; older versions take the locale through the
        // public field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            config.setLocale(myLocale);
        } else {

            config.locale = myLocale;

        }
        activity.getResources().updateConfiguration(config, null);
        // The inflated view is kept in a field and reused. Returning to this fragment therefore
        // keeps its map, selections and typed values, and the setup below runs only on the first
        // call.
        if (Utility.isValueNull(view)) {


            view = inflater.inflate(R.layout.fragment_delivery, container, false);
            initView(view);
            // MapView needs the host lifecycle calls forwarded. onCreate here is matched by the
            // onResume, onPause, onDestroy and onLowMemory forwards below.
            mapView.onCreate(savedInstanceState);
            getArgs();
            // Dates travel as dd/MM/yyyy text with the English locale. The date picker, the
            // opening-hours request, getDate and onPlaceOrderClick all use that same form.
            String todayDate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            edtDate.setText(todayDate);
            callGetOpeningHoursApi(todayDate);

            // CartFragment keeps the minimum order value in a static field. Copying it here lets
            // the estimate callback compare the order total against it.
            minimumOrder = CartFragment.minimumOrder;
            Log.d("minimumOrder", minimumOrder);
        }

        return view;
    }

    /**
     * Reads the price arguments. "price" is the formatted total, kept as initiallyTotalPrice and
     * stored as the grand price; "pricewc" is the number without currency. Without a price
     * argument nothing is stored, and the total written by initView stays.
     */
    private void getArgs() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("price") != null) {
                initiallyTotalPrice = getArguments().getString("price");
                new PrefManager().setGrandPrice(activity, getArguments().getString("price"));
                new PrefManager().setGrandPriceWithoutCurrency(activity, getArguments().getString("pricewc"));
                // The total label is set 50 ms later, after initView has already written the
                // stored grand price into it, so the argument value is the one left showing.
                new Handler().postDelayed(() -> txtTotalValue.setText((String) getArguments().getString("price")), 50);
            }
        }
    }

    /**
     * Date chosen in the picker. When neither fine nor coarse location permission is granted, the
     * date is only kept in selectedDate and permission is requested.
     * handleMapAfterPermissionAccepted later writes that date to the field and loads its opening
     * hours.
     */
    private DatePickerDialog.OnDateSetListener dateSelectedListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // DatePicker months run 0 to 11 while LocalDate uses 1 to 12, so month 4 from the
            // picker becomes month 5 here.
            selectedDate = LocalDate.of(year, month + 1, day);
            if (selectedDate != null) {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                } else {
                    String strDate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
                    edtDate.setText(strDate);
                    // Every new date reloads the opening hours, because the slots, the closed
                    // state and the time bounds all depend on the day.
                    callGetOpeningHoursApi(strDate);
                }
            }
        }
    };
    /**
     * Slot limits parsed from from and to (first slot) and from1 and to1 (second slot). The gap
     * between slot1maxTime and slot2minTime triggers the between-slots closed dialog.
     */
    private LocalTime slot1maxTime, slot1minTime, slot2minTime, slot2maxTime;


    /**
     * Checks a picked time against the clock and the opening time, then writes the date and time
     * fields or shows the hours dialog.
     */
    private TimePickerDialog.OnTimeSetListener timeSelectedListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            selectedTime = LocalTime.of(hourOfDay, minute);
            // Nothing happens before the opening hours have set minTime.
            if (selectedTime != null && minTime != null) {

                // df gives 12-hour text with AM/PM. df1 uses HH, so its time field is the 24-hour
                // form while it still carries the marker.
                final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
                df.format(new Date());
                String timestring;

                try {
                    // The date text and the picked time are joined and parsed. For 14:30 the
                    // parsed value formats as date 02:30 PM with df and date 14:30 PM with df1.
                    // Splitting on spaces gives the date, 02:30 and PM, and the second field of
                    // the df1 text, 14:30, becomes timenew1.
                    String selectedDateTimeString = edtDate.getText().toString() + " " + selectedTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
                    Date selectedDateTime = df.parse(selectedDateTimeString);
                    Calendar c = Calendar.getInstance();
                    c.setTime(selectedDateTime);
                    System.out.println("Time here " + df.format(c.getTime()));
                    timestring = df.format(c.getTime());
                    String timestring24 = df1.format(c.getTime());
                    String[] splited = timestring.split(" ");
                    String[] splited24 = timestring24.split(" ");
                    String a = splited[0];
                    String b = splited[1];
                    timenew1 = splited24[1];
                    String c1 = splited[2];
                    System.out.println("Time here " + a + b);
                    Log.d("TAG", "onTimeSet: timenew1" + timenew1);

                    // A missing preparation time is stored as 0 so that the parse below does not
                    // fail.
                    if (workingHoursResponse.getPreparationTime() == null || workingHoursResponse.getPreparationTime().equalsIgnoreCase(""))
                        workingHoursResponse.setPreparationTime("0");

                    // Opening time minus the preparation minutes: minTime 10:30 with preparation
                    // 30 gives 10:00.
                    LocalTime localTime = minTime.minusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));

                    // Both checks compare times of day only. A pick later than now and later than
                    // that bound is accepted, and the fields get the parsed date and the 12-hour
                    // time, such as 02:30 PM.
                    if (LocalTime.now().isBefore(selectedTime) && localTime.isBefore(selectedTime)) {
                        edtDate.setText(a);
                        edtTime.setText(b.concat(" ").concat(c1));
                    } else {
                        // Otherwise a dialog that cannot be cancelled shows the opening hours,
                        // listing both slots when from1 and to1 are set.
                        Dialog dialog = new Dialog(activity);

                        dialog.setContentView(R.layout.dialog_warning);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);

                        yes_button = dialog.findViewById(R.id.btnokWarning);
                        ivDialogue = dialog.findViewById(R.id.ivDialogue);
                        txtTitle = dialog.findViewById(R.id.txt_warning);
                        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        if (from1 != null && to1 != null) {
                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                        } else {
                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                        }

                        // On OK, a pick earlier than minTime is kept as picked, and any other
                        // rejected pick is replaced by minTime in HH:mm form, for example 10:30.
                        yes_button.setOnClickListener(view1 -> {
                            if (selectedTime.isBefore(minTime)) {
                                edtDate.setText(a);
                                edtTime.setText(b.concat(" ").concat(c1));

                            } else {
                                edtDate.setText(a);
                                edtTime.setText(String.valueOf(minTime));
                            }

                            dialog.dismiss();
                        });
                        dialog.show();

                    }

                } catch (ParseException e) {
                    // A date text that does not match dd/MM/yyyy ends here, and both fields stay
                    // unchanged.
                    Log.e("ERROR", " exception e" + e.getMessage());
                }

            }
        }
    };
    /**
     * Street part of the last Google reverse-geocoding answer. shippingInfoRequest sends it as the
     * street line for the share-location option.
     */
    private StringBuilder streetAddressForShareLocation = new StringBuilder();



    /**
     * Binds the views, applies the delivery-time visibility, the language direction and the pickup
     * setting, routes clicks to onClick, and starts the map.
     */
    private void initView(View v) {
        // mApp and myApp below hold the same application object: mApp is used for toasts, myApp
        // for the user and admin tokens.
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

        // CartFragment decides whether the date and time group is shown. checkValidation only
        // demands a date and time while it is shown.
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

        // Arabic text in the address label aligns right; other languages align left.
        if (currentLanguage.equalsIgnoreCase(Constants.AR)) {
            txtDeliveryAddress.setGravity(Gravity.RIGHT);
        } else {
            txtDeliveryAddress.setGravity(Gravity.LEFT);
        }

        View viewPickUp = v.findViewById(R.id.viewPickUp);
        TextViewCustom txtPickUp = v.findViewById(R.id.txtPickUp);
        rbPickUp = v.findViewById(R.id.rbPickUp);
        // Pickup rows appear only when the pickup setting is "1". Otherwise the delivery address
        // is anchored under the share-location block, so no gap is left where the hidden rows
        // were.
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
        // -- marks an unknown delivery fee. The place-order handler compares against this exact
        // text.
        txtDeliveryChargeValue.setText("--");

        // The stored grand price is shown first; getArgs and the shipping responses replace it
        // later.
        txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), activity));

        // Arrows point left in Arabic layouts and right otherwise, and all are tinted with the
        // primary colour.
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

        // All of these views share onClick, which dispatches on the view id.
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


        // The area row, the share-location radio and its label all forward to the map arrow, which
        // opens the area search.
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



        myApp = (MyApplication) activity.getApplicationContext();
        // Starts the asynchronous map load. Use of the device location waits for the permission
        // check in its callback.
        initMap();

        // The opening-hours note stays hidden until the hours load.
        txtNote.setVisibility(View.GONE);

        // Today's date, which onCreateView writes again right after initView returns.
        String selecteddate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        edtDate.setText(selecteddate);


    }


    /**
     * Keeps the regions whose name contains text, ignoring case; text "al" keeps a name containing
     * "AL". When defaultListSent is true the full list is kept instead. Either result goes to
     * regionSpinnerAdapter.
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
     * Fills clsRegionList from the cached country list. The first country whose id equals
     * countryCode, ignoring case, supplies its regions, minus three names from Constants. Without
     * a cache, the network lookup does the same and stores the list. Errors are logged and close
     * the progress dialog.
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
                            // Names are lowercased before comparing, so the Constants values are
                            // matched as written. A region matching any of the three is left out.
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
     * Builds the smallest bounds that hold points radiusMeters north, east, south and west of
     * center. With 300 m the box is about 600 m on each side.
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

    /**
     * Prepares the Maps SDK, then receives the map asynchronously. Without location permission it
     * asks with request code 101 and stops, and onRequestPermissionsResult resumes the setup.
     */
    private void initMap() {
        try {
            MapsInitializer.initialize(activity.getApplicationContext());
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }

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


    /**
     * Handles a map tap once opening hours are loaded. The tap is accepted only inside one of the
     * restaurant's delivery radii, and it then becomes the share-location address.
     */
    private void onMapClick(final LatLng pos) {
        MarkerOptions options = new MarkerOptions();
        options.position(pos);


        if (workingHoursResponse != null) {

            // Empty coordinates become 0.00 so that parseDouble works; distances are then measured
            // from that point.
            if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLatitude("0.00");
            }

            if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLongitude("0.00");
            }

            // Straight-line metres from the restaurant to the tap are written to distance[0].
            Location.distanceBetween(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()), pos.latitude, pos.longitude, distance);
            Log.d("TAG", "onMapClick: " + distance[0]);

            // Radii are in kilometres, so each is multiplied by 1000. The tap is rejected when it
            // lies beyond every radius, an empty radius counting as beyond. With radius 1 set to 5
            // and the others empty, a tap 6200 m away is rejected and one 3000 m away is accepted.
            if ((Utility.isStringNull(workingHoursResponse.getRegion1()) || distance[0] > Double.parseDouble(workingHoursResponse.getRegion1()) * 1000) &&
                    (Utility.isStringNull(workingHoursResponse.getRegion2()) || distance[0] > Double.parseDouble(workingHoursResponse.getRegion2()) * 1000) &&
                    (Utility.isStringNull(workingHoursResponse.getRegion3()) || distance[0] > Double.parseDouble(workingHoursResponse.getRegion3()) * 1000)) {
                // A rejected tap clears all three option radios and leaves isRegionAvailable
                // false, so place order refuses.
                isRegionAvailable = false;

                rbShareYourLocation.setChecked(false);
                rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbDeliverTo.setChecked(false);
                rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbPickUp.setChecked(false);
                rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            } else {
                // The previous tap marker is removed before the new one is added.
                if (selectedPlaceMarker != null)
                    selectedPlaceMarker.remove();

                selectedPlaceMarker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(pos.latitude, pos.longitude)).draggable(true).visible(true));

                // The new marker is animated from the previous point (prLat, prLng), which is the
                // restaurant until the first tap is accepted.
                CarMoveAnim.startcarAnimation(selectedPlaceMarker, googleMap, new LatLng(prLat, prLng), new LatLng(pos.latitude, pos.longitude), 0, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Reverse geocoding fills mMyCurLocation, which getReqAddress reads.
                getAddress(pos.latitude, pos.longitude);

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
                // After 500 ms, the Google geocoding call fills the shown address and
                // refreshPosition sends the address to the cart. lat and lng are read when the
                // delay ends, so a later accepted tap wins.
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
     * Sets a Spinner's dropdown height to the _250sdp dimension by reading the private mPopup
     * field through reflection. If the field is missing or is not a ListPopupWindow, the height is
     * left as it is.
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

    /**
     * Only request 101 is handled, and only the first result is read, because one permission is
     * requested. A grant continues the map setup. A denial or an empty result shows a message,
     * clears the map and removes the tap listener, so no location can be picked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        handleMapAfterPermissionAccepted();
                    } else {
                        Utility.displayMessage(activity, activity.getString(R.string.all_permission_denied));
                        if (googleMap != null) {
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
     * Runs once location permission is held. It turns on the location layer and buttons, reads the
     * GPS position, listens for taps and centres the camera at zoom 14 on lat and lng, which are
     * 0.0 until a tap is accepted. It then writes selectedDate, or today when it is null, into the
     * date field and reloads the opening hours.
     */
    private void handleMapAfterPermissionAccepted() {

        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
            getLocation();
            googleMap.setOnMapClickListener(DeliveryFragmentOld.this::onMapClick);


            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14));

        }

        String selecteddate;
        if (selectedDate == null) {
            selecteddate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        } else {
            selecteddate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        }
        edtDate.setText(selecteddate);
        callGetOpeningHoursApi(selecteddate);
    }


    /**
     * Reads the device position through GPSTracker. When a position is available it is shared as
     * the delivery address; otherwise the system location-settings prompt is requested.
     */
    private void getLocation() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
        }

        gpsTracker = new GPSTracker(activity);


        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();

            LatLng CENTER = new LatLng(latitude, longitude);

            int height = 200;
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());

            shareMyLocation();
        } else {
            displayLocationSettingsRequest(activity);
        }
    }

    /**
     * Draws one circle per configured delivery radius around myLatLong. Radii are whole kilometres
     * turned into metres with Integer.parseInt, so 3 draws 3000 m. With no radius configured,
     * circles of 2, 4 and 6 km are drawn.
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
        if (integers.size() == 0) {
            // 1 Km/1000 is the radius(m) of the circle radius
            integers.add(2 * 1000);
            integers.add(4 * 1000);
            integers.add(6 * 1000);
        }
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
     * Asks Google Play services whether the current settings allow high-accuracy updates every 10
     * s, 5 s at the fastest. setAlwaysShow(true) shows the prompt without a never option. When a
     * resolution is needed, the dialog starts on the activity with request code 102, so its result
     * reaches this fragment's onActivityResult only if the activity passes it on.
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

    /**
     * Two results arrive here. Code 102 comes from the location-settings prompt and retries
     * getLocation when accepted. Code 3001 comes from SearchAreaActivity and carries the chosen
     * area name as SelectedLocation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102: result of the location settings dialog
        if (requestCode == 102) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // All required changes were successfully made
                    getLocation();
                    break;
            }
        } else if (requestCode == 3001) {
            // The chosen area becomes the share-location address: its name fills the hint and the
            // address text, share location is selected, and the map is shown.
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
                // Finds the chosen area's index in clsRegionList by name, ignoring case. The last
                // match wins, and 0 is kept when nothing matches. With names A, B, C and the
                // selection b, pos becomes 1.
                int pos = 0;

                for (int m = 0; m < clsRegionList.size(); m++) {
                    if ((((ClsCountry.AvailableRegionsEntity) clsRegionList.get(m)).getName()).equalsIgnoreCase(data.getStringExtra("SelectedLocation"))) {
                        pos = m;
                    }
                }
                // The area name is passed as both street lines, and pos picks the region fields of
                // the estimate request.
                callGetEstimateShippingInformation(null, data.getStringExtra("SelectedLocation"), data.getStringExtra("SelectedLocation"), true, pos);

            }
        }
    }

    /**
     * Restores state each time the fragment comes back to the front: the map lifecycle, the
     * share-location block height, the place-order guard, and the radio selection saved under the
     * selected-option preference.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Back to the _60sdp height, since the pickup row click shrinks this block.
        ViewGroup.LayoutParams layoutParams = viewShareYourLocationBg.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen._60sdp);
        viewShareYourLocationBg.setLayoutParams(layoutParams);
        // Re-arms the place-order button after returning from another screen.
        count_next=0;
        Log.d("onresumecall", "onresumecall" + PickupAdapter.address);
        rbPickUp.setChecked(false);
        rbDinein.setChecked(false);
        rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
        // A branch chosen on the branch screen arrives through the static PickupAdapter.address.
        // If another fragment is registered as on top, this screen is reloaded with a fresh
        // instance. The branch label shows the address either way.
        if (PickupAdapter.address != null && PickupAdapter.address.length() != 0) {

            if(getActivity()!=null&&!((MainActivity)getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment")) {
                new FragmentHelper().fragmentRefresher(getActivity(),new DeliveryFragmentOld());

            }
            valBranch.setVisibility(View.VISIBLE);
            valBranch.setText(PickupAdapter.address);
        }


        // Rebuilds the selection from the saved option. Deliver-to reloads the saved address and
        // its estimate; pickup and dine-in prefix the branch address and request a fee estimate.
        // An unknown or empty value clears every radio.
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
            // Pickup is checked only when a branch address exists, while its drawable is shown as
            // selected in both cases.
            if (PickupAdapter.address == null || PickupAdapter.address.equalsIgnoreCase("")) {
                txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
            } else {
                txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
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
            // Dine-in asks for an estimate without street text, at region position 0.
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
        // Besides destroying the map, this clears the saved option and sets the saved address
        // position to -1, so the next visit starts with nothing chosen.
        super.onDestroy();

        if (mapView != null) {
            mapView.onDestroy();

        }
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
     * Shares the GPS position: it is reverse geocoded into mMyCurLocation, then turned into the
     * request address that refreshes the shown address and the cart.
     */
    private void shareMyLocation() {
        getAddress(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        final ReqAddress address = getReqAddress();
        refreshPosition(address, true);

    }

    /**
     * Callback for a new address. It first sends the address to the cart through getGrandPrice,
     * then updates the address text for the checked option. Share location with no stored delivery
     * address only clears the branch address, and deliver-to shows the stored address or the
     * no-address text.
     */
    @Override
    public void refreshPosition(ReqAddress reqAddress, Boolean isDeliveryAddressChecked) {
        getGrandPrice(reqAddress, isDeliveryAddressChecked);
        if (Utility.isStringNull(new PrefManager().getDeliveryAddress(activity)) && rbShareYourLocation.isChecked()) {

            if (PickupAdapter.address != null) {
                PickupAdapter.address = "";
            }
        } else if (rbDeliverTo.isChecked()) {
            // Deliver-to clears the area hint and the chosen branch so the two options do not mix.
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
            // Pickup, and dine-in below, need hours with both an address and a city, and then
            // prefix the branch address. When no branch is set, the text is left as it was.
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

    /**
     * Sends the address to the cart through GetGrandPriceHandler only when it has a first street
     * line, a region name and a telephone. Any missing part, including a null address, throws
     * inside the try block and is only logged, so no cart update is made.
     */
    public void getGrandPrice(ReqAddress reqAddress, Boolean isDeliveryAddressChecked) {
        try {
            if (reqAddress.getStreet().get(0) != null && reqAddress.getRegion().getRegion() != null && reqAddress.getRegion() != null && reqAddress.getTelephone().length() != 0 && reqAddress.getStreet().size() != 0) {

                // The first street line and the region name are passed separately, together with
                // the whole region object and the deliver-to flag.
                new GetGrandPriceHandler().addShippingAddressToCartGetTotalGrandPrice((AppCompatActivity) activity,
                        reqAddress.getStreet().get(0), reqAddress.getRegion().getRegion(), myApp, reqAddress.getRegion(), isDeliveryAddressChecked);
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    /**
     * Builds the request address from the last geocoding result. When the result has a feature
     * name, a city region is used whose name contains the first address line or equals the
     * sub-locality, and the feature name becomes the street.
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
            // ReqRegion keeps the geocoded first line as its region name. The id and code come
            // from available_region, which stays a freshly created object when the city has no
            // regions.
            ReqRegion region = new ReqRegion();
            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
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
                    // Without a geocoded line, the street holds two copies of the no-address
                    // placeholder.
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
            // Any failure, such as a null geocoding result inside the loop, returns null;
            // getGrandPrice then catches the resulting exception.
            Log.e("ERROR", " exception e" + e.getMessage());
            return null;
        }
    }

    /**
     * Scrolls so that the top of view lines up with the top of the scroll view, using the offset
     * summed by getDeepChildOffset.
     */
    private void scrollToView(final ScrollView scrollViewParent, final View view) {
        // Get deepChild Offset
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        // Scroll to child.
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Adds child's left and top to the running offset and repeats with its parent until it reaches
     * mainParent. A child at top 40 inside a layout at top 300 inside the scroll view gives y 340.
     * The view must be inside mainParent, because walking past the root reaches a parent that is
     * not a ViewGroup.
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

    /**
     * Reverse geocodes the lat,lng text through the Google geocoding service, with the key from
     * google_maps_key and the app language, and shows the result as the delivery address.
     */
    private void callGetGoogleAddress(String args, final float[] result) {
        if (activity != null) {
            Utility.showProgress(activity);
            ApiInterface apiInterface = ServiceGenerator.createService(ApiInterface.class);
            // The second argument is passed as the string true; the call is queued and answered on
            // the Retrofit callback.
            Call<ClsGooglePlaceApiResponse> call = apiInterface.callGooglePlaceApi(args, "true", activity.getString(R.string.google_maps_key), new PrefManager().getAppLanguage(activity));
            call.enqueue(new Callback<ClsGooglePlaceApiResponse>() {
                @Override
                public void onResponse(Call<ClsGooglePlaceApiResponse> call, Response<ClsGooglePlaceApiResponse> response) {
                    ClsGooglePlaceApiResponse clsGooglePlaceApiResponse = response.body();
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder stringBuilder1 = new StringBuilder();
                    // Each result is scanned for three types. street_address results build the
                    // street text, route results replace it with the route name, and neighborhood
                    // results build the area text from neighborhood, sublocality, locality and
                    // country, joined by commas.
                    if (clsGooglePlaceApiResponse != null && clsGooglePlaceApiResponse.getResults() != null && !clsGooglePlaceApiResponse.getResults().isEmpty()) {
                        for (int mainAddressForFor = 0; mainAddressForFor < clsGooglePlaceApiResponse.getResults().size(); mainAddressForFor++) {
                            if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().isEmpty()) {
                                for (int mainAddressTypesFor = 0; mainAddressTypesFor < clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().size(); mainAddressTypesFor++) {
                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().get(mainAddressTypesFor) != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().get(mainAddressTypesFor).isEmpty()) {
                                        if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().get(mainAddressTypesFor).toLowerCase().equals(Constants.streetAddress)) {// get street address
                                            if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().isEmpty()) {
                                                for (int streetAddressFor = 0; streetAddressFor < clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().size(); streetAddressFor++) {
                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes().isEmpty()) {
                                                        for (String streetAddressForType : clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes()) {
                                                            if (!Utility.isStringNull(streetAddressForType)) {
                                                                if (streetAddressForType.toLowerCase().equals(Constants.streetNumber)) {// first get street  number
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        // Each street number starts a new builder, and a
                                                                        // following route is appended, so number 12 and then
                                                                        // route Main St give 12 Main St. A route listed
                                                                        // before the number is lost, and the last matching
                                                                        // result decides the street text.
                                                                        stringBuilder = new StringBuilder();
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(" ");
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (streetAddressForType.toLowerCase().equals(Constants.streetRoute)) {// second get route address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(" ");
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                }
                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + stringBuilder);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().get(mainAddressTypesFor).toLowerCase().equals(Constants.streetRoute)) {// get street address when not found street  address
                                            if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().isEmpty()) {
                                                for (int streetAddressFor = 0; streetAddressFor < clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().size(); streetAddressFor++) {
                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes().isEmpty()) {
                                                        for (String streetAddressForType : clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes()) {
                                                            if (streetAddressForType != null && !streetAddressForType.isEmpty()) {
                                                                if (streetAddressForType.toLowerCase().equals(Constants.streetRoute)) {// get route address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        // A route-type result replaces any street text
                                                                        // gathered so far with the route name alone.
                                                                        stringBuilder = new StringBuilder();
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(", ");
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                }
                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + stringBuilder);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().get(mainAddressTypesFor).toLowerCase().equals(Constants.streetNeighborhood)) { // get full address
                                            if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().isEmpty()) {
                                                for (int streetAddressFor = 0; streetAddressFor < clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().size(); streetAddressFor++) {
                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes().isEmpty()) {
                                                        for (String streetNameTypes : clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes()) {
                                                            if (streetNameTypes != null && !streetNameTypes.isEmpty()) {
                                                                if (streetNameTypes.toLowerCase().equals(Constants.streetNeighborhood)) {// get full address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        // The neighbourhood restarts the area text, and
                                                                        // later components append with commas, giving text
                                                                        // such as N, S, L, C.
                                                                        stringBuilder1 = new StringBuilder();
                                                                        if (Utility.isStringNull(stringBuilder1.toString())) {
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder1.append(", ");
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (streetNameTypes.toLowerCase().equals(Constants.streetSublocality)) {// get full address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        if (Utility.isStringNull(stringBuilder1.toString())) {
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder1.append(", ");
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (streetNameTypes.toLowerCase().equals(Constants.Locality)) {// get full address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        if (Utility.isStringNull(stringBuilder1.toString())) {
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder1.append(", ");
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (streetNameTypes.toLowerCase().equals(Constants.Country)) {// get full address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        if (Utility.isStringNull(stringBuilder1.toString())) {
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder1.append(", ");
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                }
                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + stringBuilder);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A result without types closes the progress dialog, but the loop
                                // goes on to the next result.
                                Utility.cancelProgress();
                            }
                        }
                        // The street part is kept for shippingInfoRequest. The label shows the
                        // street part, a comma, then the area part.
                        streetAddressForShareLocation = stringBuilder;
                        txtDeliveryAddress.setText(stringBuilder + ", " + stringBuilder1);
                        Utility.cancelProgress();

                    } else {
                        Utility.cancelProgress();
                        // With no results, the previous address text stays and the
                        // unrecognised-address message is shown.
                        Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
                    }
                }

                @Override
                public void onFailure(Call<ClsGooglePlaceApiResponse> call, Throwable t) {
                    Utility.cancelProgress();
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });
        }
    }

    /**
     * Android Geocoder lookup that blocks until it returns; up to 9 results are asked for and the
     * first is kept. fullAddress changes only when that result has a first line, while
     * mMyCurLocation always takes the result. No network or no result is only logged, and the
     * previous values are kept.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        try {
            Address obj = geocoder.getFromLocation(lat, lng, 9).get(0);
            if (!Utility.isStringNull(obj.getAddressLine(0))) {
                fullAddress = obj.getAddressLine(0);
            }
            mMyCurLocation = obj;
            Log.v("IGA", "Address" + fullAddress);

        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }
    }

    /**
     * Opens the date picker at selectedDate, or today when it is null. Dates are limited to today
     * through ten days ahead: 1000 × 60 × 60 × 24 × 10 = 864,000,000 ms added to now. The 10L
     * suffix makes the product a long.
     */
    private void openDatePickerDialog() {
        DatePickerDialog datePickerDialog;
        if (selectedDate != null) {
            datePickerDialog = new DatePickerDialog(
                    activity,
                    dateSelectedListener,
                    selectedDate.getYear(),
                    selectedDate.getMonthValue() - 1,
                    selectedDate.getDayOfMonth()
            );
            Calendar selectedCalendar = Calendar.getInstance();
            long endDate = System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 10L);
            selectedCalendar.setTimeInMillis(endDate);
            datePickerDialog.getDatePicker().setMaxDate(selectedCalendar.getTimeInMillis());
        } else {
            datePickerDialog = new DatePickerDialog(
                    activity,
                    dateSelectedListener,
                    LocalDate.now().getYear(),
                    LocalDate.now().getMonthValue() - 1,
                    LocalDate.now().getDayOfMonth()
            );
            Calendar selectedCalendar = Calendar.getInstance();
            long endDate = System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 10L);
            selectedCalendar.setTimeInMillis(endDate);
            datePickerDialog.getDatePicker().setMaxDate(selectedCalendar.getTimeInMillis());
        }
        datePickerDialog.setTitle(activity.getString(R.string.select_date));
        // The minimum is now, so earlier days cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        datePickerDialog.show();
    }


    /**
     * Opens the time picker within the opening hours; a missing preparation time counts as zero.
     */
    private void openTimePickerDialog() {
        RangeTimePickerDialog timePickerDialog;
        if (workingHoursResponse != null && Utility.isStringNull(workingHoursResponse.getPreparationTime())) // missing preparation time counts as zero
            workingHoursResponse.setPreparationTime("0");
        // With no time picked yet, the start comes from minTime. If minTime is already past and
        // the date is today, the start is now plus the preparation minutes: at 14:10 with 20 it
        // opens at 14:30. minTime itself is replaced, and timeSelectedListener checks picks
        // against the new value.
        if (Utility.isStringNull(Objects.requireNonNull(edtTime.getText()).toString()) || selectedTime == null) {
            if (minTime != null) {
                Log.d("--------------------", "minTime: " + minTime);
                if (LocalTime.now().isAfter(minTime) && selectedDate.equals(LocalDate.now())) {
                    Log.d("--------------------", "true: ");
                    if (!Utility.isStringNull(preparationTime) && Integer.parseInt(preparationTime) > 0) {
                        minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                    }
                    timePickerDialog = new RangeTimePickerDialog(
                            activity,
                            timeSelectedListener,
                            minTime.getHour(),
                            minTime.getMinute(),
                            false
                    );
                    // Setting it to 0 stops a second opening of the picker from adding the
                    // preparation time again.
                    preparationTime = "0";

                } else {
                    if (!Utility.isStringNull(preparationTime)) {
                        // A later opening time is shifted by the preparation minutes instead:
                        // 10:00 with 30 becomes 10:30.
                        minTime = minTime.plusMinutes(Long.parseLong(preparationTime));
                    }
                    Log.d("--------------------", "false: ");
                    timePickerDialog = new RangeTimePickerDialog(
                            activity,
                            timeSelectedListener,
                            minTime.getHour(),
                            minTime.getMinute(),
                            false
                    );
                    preparationTime = "0";
                }

            } else {
                // Without opening hours, the picker simply starts at the current time.
                timePickerDialog = new RangeTimePickerDialog(
                        activity,
                        timeSelectedListener,
                        LocalTime.now().getHour(),
                        LocalTime.now().getMinute(),
                        false
                );
            }
        } else {
            // Once a time has been picked, the picker reopens at it.
            timePickerDialog = new RangeTimePickerDialog(
                    activity,
                    timeSelectedListener,
                    selectedTime.getHour(),
                    selectedTime.getMinute(),
                    false
            );
        }
        // maxTime is rebuilt from the to text only when the hours parsing has already set it.
        if (maxTime != null) {
            maxTime = LocalTime.of(
                    Integer.parseInt(to.substring(0, 2)),
                    Integer.parseInt(to.substring(to.indexOf(":") + 1))
            );
            Log.d("maxtimenow", "maxtimenow" + maxTime);
            // Uses the preparation time from workingHoursResponse, not the field reset above, e.g.
            // 22:30 + "15" gives 22:45.
            maxTime = maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
            Log.d("maxtimenow", "maxtimenow" + maxTime);

            // LocalTime text is at least five characters, so the loop bound is 2 and covers the
            // hour digits. setMax runs unless both digits are 0: 22:45 sets the maximum, while
            // 00:15 leaves the picker without one.
            for (int i = 0; i < Math.min(Math.min(maxTime.toString().length(), 2), 5); i++) {
                if (maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                    Log.d("maxtimenow", "maxtimenownownow" + maxTime);
                    timePickerDialog.setMax(
                            maxTime.getHour(),
                            maxTime.getMinute()
                    );
                    break;
                }
            }

        }
        // The lower limit is minTime after the preparation shift above.
        if (minTime != null) {
            timePickerDialog.setMin(
                    minTime.getHour(),
                    minTime.getMinute()
            );
        }
        timePickerDialog.setTitle(activity.getString(R.string.select_time));
        timePickerDialog.show();
    }


    /**
     * Loads opening hours for the date text s and derives everything time-based from them: the
     * slot strings, the note text, the country regions, the restaurant marker, the time bounds and
     * the closed-shop dialogs.
     */
    private void callGetOpeningHoursApi(String s) {
        /*in case of one slot response*/
        if (!edtDate.isEnabled()) {
            // Cached path: the hours come from the stored one-slot response, and s is not used.
            if (new PrefManager().getOneSlotResponse(activity).getOpeninghours() != null) {
                workingHoursResponse1 = new PrefManager().getOneSlotResponse(activity).getOpeninghours();
                String regioin3 = workingHoursResponse1.getRegion3();
                String regioin2 = workingHoursResponse1.getRegion2();
                String regioin1 = workingHoursResponse1.getRegion1();
                String latitude = workingHoursResponse1.getLatitude();
                String longitude = workingHoursResponse1.getLongitude();
                String restaurantNameValue = workingHoursResponse1.getRestaurantName();
                String address = workingHoursResponse1.getAddress();
                String city = workingHoursResponse1.getCity();
                String postcode = workingHoursResponse1.getPostcode();
                String region = workingHoursResponse1.getRegion();
                String countryId = workingHoursResponse1.getCountryId();
                String regionId = workingHoursResponse1.getRegionId();
                String preparationTimeValue = workingHoursResponse1.getPreparationTime();
                String toValue = workingHoursResponse1.getTo();
                String fromValue = workingHoursResponse1.getFrom();
                String toSlot1 = workingHoursResponse1.getToSlot1();
                String fromSlot1 = workingHoursResponse1.getFromSlot1();
                String state = workingHoursResponse1.getState();
                // The fields are copied one by one into a WorkingHoursResponse, the type the rest
                // of the class reads.
                workingHoursResponse = new WorkingHoursResponse(regioin3, regioin2, regioin1,
                        latitude, longitude, restaurantNameValue, address, city, postcode, region, countryId,
                        regionId, preparationTimeValue, toValue, fromValue,
                        toSlot1, fromSlot1, state);


                if (workingHoursResponse1 != null) {
                    to = workingHoursResponse1.getTo().trim();
                    from = workingHoursResponse1.getFrom().trim();
                    // A second slot counts only when both of its ends are non-empty. Otherwise to1
                    // and from1 are set to null, which selects one-slot handling everywhere.
                    if (workingHoursResponse1.getToSlot1() != null && !workingHoursResponse1.getToSlot1().isEmpty() &&
                            workingHoursResponse1.getFromSlot1() != null && !workingHoursResponse1.getFromSlot1().isEmpty()) {
                        to1 = workingHoursResponse1.getToSlot1().trim();
                        from1 = workingHoursResponse1.getFromSlot1().trim();
                    } else {
                        to1 = null;
                        from1 = null;
                    }
                    preparationTime = workingHoursResponse1.getPreparationTime();
                    restaurantName = workingHoursResponse1.getRestaurantName();
                    if (CartFragment.isDeliveryTimeVisible) {
                        txtNote.setVisibility(View.VISIBLE);
                        viewTxtNote.setVisibility(View.VISIBLE);
                    } else {
                        txtNote.setVisibility(View.GONE);
                        viewTxtNote.setVisibility(View.GONE);
                    }
                    // The text "null" is treated like a missing country id.
                    if (workingHoursResponse1.getCountryId() != null && !workingHoursResponse1.getCountryId().equalsIgnoreCase("")
                            && !workingHoursResponse1.getCountryId().equalsIgnoreCase("null")) {
                        countryCode = workingHoursResponse1.getCountryId();
                    } else {
                        countryCode = Utility.getSelectedCurrency(activity);
                    }
                    // Loads this country's regions into clsRegionList.
                    callGetCountryPhoneByAbreviation1();


                    // Note text: the opening-hours string, from - to, then for two slots & from1 -
                    // to1, and a second line with the preparation minutes. With 10:00, 14:00,
                    // 17:00 and 23:00 the hours read 10:00 - 14:00 &  17:00 - 23:00.
                    if ((from1 != null && to1 != null)) {
                        txtNote.setText(activity.getString(R.string.opening_hours_are) + " "
                                + from + " - " + to + " &  "
                                + from1 + " - " + to1 + ",\n" +
                                activity.getString(R.string.order_preparation_time_is) + " "
                                + preparationTime + " " + activity.getString(R.string.minutes));

                    } else
                        txtNote.setText(activity.getString(R.string.opening_hours_are) + " "
                                + from + " - " + to + ",\n" +
                                activity.getString(R.string.order_preparation_time_is) + " "
                                + preparationTime + " " + activity.getString(R.string.minutes));
                    // A closed state in the response shows the date warning, whose OK goes to
                    // onOkClick and clears the date. Nothing else is computed for that day.
                    if (workingHoursResponse1.getState() != null && !workingHoursResponse1.getState().isEmpty()
                            && workingHoursResponse1.getState().toLowerCase().equals(Constants.CLOSED)) {
                        DialogWarning warning = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                        warning.setOnOkClick(this);
                        warning.show();
                    } else {
                        if (workingHoursResponse1.getAddress() != null && !workingHoursResponse1.getAddress().isEmpty()) {
                            // The restaurant address is stored as the pickup address.
                            new PrefManager().setPickUpAddress(activity, workingHoursResponse1.getAddress());
                        }

                        /*show resturant location on map*/
                        try {

                            // The restaurant position becomes the start point of the next marker
                            // animation.
                            prLat = Double.parseDouble(workingHoursResponse1.getLatitude());
                            prLng = Double.parseDouble(workingHoursResponse1.getLongitude());
                            /*if api response has null latitude or longitude*/
                            if (workingHoursResponse1.getLatitude() == null || workingHoursResponse1.getLatitude().equalsIgnoreCase("")) {
                                workingHoursResponse1.setLatitude("0.0");
                            }
                            if (workingHoursResponse1.getLongitude() == null || workingHoursResponse1.getLongitude().equalsIgnoreCase("")) {
                                workingHoursResponse1.setLongitude("0.0");
                            }
                            double shopLatitude = Double.parseDouble(workingHoursResponse1.getLatitude());
                            double shopLongitude = Double.parseDouble(workingHoursResponse1.getLongitude());
                            LatLng ltlng = new LatLng(shopLatitude, shopLongitude);
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(ltlng);
                            // The camera first animates to the restaurant, then moves to the GPS
                            // position at zoom 14, which needs gpsTracker from getLocation. A
                            // failure at any of these steps skips the remaining map steps.
                            googleMap.animateCamera(CameraUpdateFactory.newLatLng(ltlng));
                            /*now hide map toolbar show in below code*/
                            googleMap.getUiSettings().setMapToolbarEnabled(false);
                            googleMap.getUiSettings().setZoomControlsEnabled(false);
                            googleMap.getUiSettings().setCompassEnabled(false);
                            googleMap.setOnMarkerClickListener(null);
                            googleMap.addMarker(markerOptions);
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 14));
                        } catch (Exception e) {
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }
                        try {
                            if ((from1 != null && to1 != null)) {
                                // Two-slot parsing. The hour is read from the first two characters
                                // and the minutes from after the colon, so 09:30 gives 9 and 30. A
                                // one-digit hour such as 9:30 makes parseInt fail, and the catch
                                // below skips the rest.
                                slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                slot1minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));


                                slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                                slot2minTime = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from.indexOf(":") + 1)));

                                slot2minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from1.indexOf(":") + 1)));

                                // Between the first slot's end and the second slot's start, the
                                // hours dialog is shown once.
                                if (slot1maxTime != null && (LocalTime.now().isAfter(slot1maxTime))
                                        && LocalTime.now().isBefore(slot2minTime)) {
                                    // countalert at 1 means no closed dialog is up. Raising it to
                                    // 2 stops repeated loads from stacking dialogs, and the static
                                    // value is shared with any other instance.
                                    if (countalert == 1) {
                                        countalert = countalert + 1;
                                        Dialog dialog = new Dialog(activity);
                                        dialog.setContentView(R.layout.dialog_warning);

                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);


                                        yes_button = dialog.findViewById(R.id.btnokWarning);

                                        ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                        txtTitle = dialog.findViewById(R.id.txt_warning);
                                        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        if (from1 != null && to1 != null) {

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                    from, to, from1, to1));
                                        } else {

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                        }
                                        // Removing the time field's click handler stops the time
                                        // from being picked from that field.
                                        edtTime.setOnClickListener(null);
                                        // OK re-arms the dialog, moves the date to tomorrow and
                                        // shows minTimeForDisplayInto plus the preparation
                                        // minutes; 10:00 with 30 shows 10:30.
                                        yes_button.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                countalert = 1;
                                                // Tomorrow becomes selectedDate, but the date field
                                                // keeps its current text.
                                                selectedDate = LocalDate.now().plusDays(1);
                                                minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                }

                                // After the second slot closes, the same one-time dialog is shown.
                                if (slot2maxTime != null && LocalTime.now().isAfter(slot2maxTime)) {

                                    if (countalert == 1) {
                                        countalert = countalert + 1;

                                        Dialog dialog = new Dialog(activity);
                                        dialog.setContentView(R.layout.dialog_warning);

                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);


                                        yes_button = dialog.findViewById(R.id.btnokWarning);

                                        ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                        txtTitle = dialog.findViewById(R.id.txt_warning);
                                        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        if (from1 != null && to1 != null) {

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                    from, to, from1, to1));
                                        } else {

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                        }
                                        edtTime.setOnClickListener(null);
                                        yes_button.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                countalert = 1;
                                                selectedDate = LocalDate.now().plusDays(1);
                                                minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                } else {
                                    // Duration.between(a, now).toMinutes() > 0 holds only when now
                                    // is at least one whole minute after a.
                                    if (Duration.between(slot2maxTime, LocalTime.now()).toMinutes() > 0) {

                                        if (countalert == 1) {
                                            countalert = countalert + 1;
                                            Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_warning);
                                            yes_button = dialog.findViewById(R.id.btnokWarning);

                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                            if (from1 != null && to1 != null) {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                        from, to, from1, to1));
                                            } else {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }
                                            edtTime.setOnClickListener(null);
                                            yes_button.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                    dialog.dismiss();
                                                }
                                            });


                                            dialog.show();
                                        }
                                    } else if (slot2minTimeForDisplayInto != null) {
                                        // Today, once the second slot has opened, the earliest
                                        // time is now plus the preparation minutes. The date field
                                        // shows the day that time falls on.
                                        if ((LocalTime.now().isAfter(slot2minTimeForDisplayInto))
                                                && selectedDate.equals(LocalDate.now())) {
                                            if (!Utility.isStringNull(preparationTime)
                                                    && Integer.parseInt(preparationTime) > 0) {
                                                // The new start replaces slot2minTimeForDisplayInto,
                                                // so a reload within the same slot compares against
                                                // it.
                                                slot2minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                                LocalTime.now().getMinute())
                                                        .plusMinutes(Long.parseLong(preparationTime));
                                            }
                                            edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));


                                            /*show the date reached after the preparation time*/

                                            long systemTime = System.currentTimeMillis();
                                            // This local long hides the preparationTime field and
                                            // is in milliseconds: 20 minutes gives 1,200,000.
                                            long preparationTime = TimeUnit.MINUTES.toMillis(Long.parseLong(this.workingHoursResponse1.getPreparationTime()));
                                            Log.d("timestepnew", "timestepnew" + systemTime + preparationTime);
                                            long newTime = systemTime + preparationTime;
                                            // getDate formats in the default time zone, so at
                                            // 23:50 with 20 minutes the next day's date is shown.
                                            getDate(newTime, "dd/MM/yyyy");
                                            String dateNew = getDate(newTime, "dd/MM/yyyy");
                                            Log.d("timenewnewnew", "timenewnewnew" + dateNew);

                                            edtDate.setText(dateNew);

                                        } else if (count == 1) {


                                            // Before the second slot opens, the first visit shows
                                            // the hours dialog. Its OK adds the preparation
                                            // minutes to the second slot's opening and re-arms
                                            // count.
                                            count = count + 1;
                                            Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_warning);


                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);

                                            yes_button = dialog.findViewById(R.id.btnokWarning);

                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                            if (from1 != null && to1 != null) {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                        from, to, from1, to1));
                                            } else {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }
                                            edtTime.setOnClickListener(null);
                                            yes_button.setOnClickListener(view -> {

                                                // 17:00 with 30 preparation minutes shows 17:30.
                                                slot2minTimeForDisplayInto = slot2minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));

                                                dialog.dismiss();
                                                count = 1;


                                            });


                                            dialog.show();
                                        }
                                    } else {
                                        // Remaining case: the current time becomes the shown time.
                                        slot2minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                LocalTime.now().getMinute());
                                        edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                    }
                                }


                            } else {

                                /*in case of one slot*/
                                /*set selected time according to working hours*/
                                maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                // One-slot parsing uses the same HH:mm layout as the two-slot
                                // case.
                                minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));


                                // After closing time, the shop-closed dialog appears once.
                                if (maxTime != null && (LocalTime.now().isAfter(maxTime))) {
                                    if (countalert == 1) {
                                        countalert = countalert + 1;

                                        Dialog dialog = new Dialog(activity);
                                        dialog.setContentView(R.layout.dialog_warning);

                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);


                                        yes_button = dialog.findViewById(R.id.btnokWarning);

                                        ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                        txtTitle = dialog.findViewById(R.id.txt_warning);
                                        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        if (from1 != null && to1 != null) {

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                    from, to, from1, to1));
                                        } else {

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                        }
                                        edtTime.setOnClickListener(null);
                                        yes_button.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                countalert = 1;
                                                selectedDate = LocalDate.now().plusDays(1);
                                                // The opening time plus the preparation minutes
                                                // becomes the first time shown for tomorrow: 10:00
                                                // with 30 shows 10:30.
                                                minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                } else {
                                    // Same whole-minute test against the closing time.
                                    if (Duration.between(maxTime, LocalTime.now()).toMinutes() > 0) {

                                        if (countalert == 1) {
                                            countalert = countalert + 1;
                                            Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_warning);
                                            yes_button = dialog.findViewById(R.id.btnokWarning);

                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                            if (from1 != null && to1 != null) {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                        from, to, from1, to1));
                                            } else {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }
                                            edtTime.setOnClickListener(null);
                                            yes_button.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                    dialog.dismiss();
                                                }
                                            });


                                            dialog.show();
                                        }
                                    } else if (minTimeForDisplayInto != null) {
                                        // Today, once the shop is open, the earliest time is now
                                        // plus the preparation minutes; 12:05 with 15 gives 12:20,
                                        // and the date field shows the day reached after those
                                        // minutes.
                                        if ((LocalTime.now().isAfter(minTimeForDisplayInto))
                                                && selectedDate.equals(LocalDate.now())) {
                                            if (!Utility.isStringNull(preparationTime)
                                                    && Integer.parseInt(preparationTime) > 0) {
                                                minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                                LocalTime.now().getMinute())
                                                        .plusMinutes(Long.parseLong(preparationTime));
                                            }
                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                            /*show the date reached after the preparation time*/

                                            long systemTime = System.currentTimeMillis();
                                            long preparationTime = TimeUnit.MINUTES.toMillis(Long.parseLong(this.workingHoursResponse1.getPreparationTime()));
                                            Log.d("timestepnew", "timestepnew" + systemTime + preparationTime);
                                            long newTime = systemTime + preparationTime;
                                            getDate(newTime, "dd/MM/yyyy");
                                            String dateNew = getDate(newTime, "dd/MM/yyyy");
                                            Log.d("timenewnewnew", "timenewnewnew" + dateNew);
                                            edtDate.setText(dateNew);

                                        } else if (count == 1) {


                                            // Before opening, the first visit shows the hours
                                            // dialog. Its OK adds the preparation minutes to the
                                            // opening time and then leaves checkout.
                                            count = count + 1;
                                            Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_warning);


                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);

                                            yes_button = dialog.findViewById(R.id.btnokWarning);

                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                            if (from1 != null && to1 != null) {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                        from, to, from1, to1));
                                            } else {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }
                                            edtTime.setOnClickListener(null);
                                            yes_button.setOnClickListener(view -> {

                                                minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));

                                                dialog.dismiss();
                                                count = 1;
                                                // fragmentRemoveAllThenReplace clears the back stack
                                                // and shows the home screen, so the checkout flow
                                                // ends here.
                                                new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");

                                            });


                                            dialog.show();
                                        }
                                    } else {
                                        minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                LocalTime.now().getMinute());
                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                    }
                                }

                            }
                        } catch (Exception e) {
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }

                    }
                }
            } else {
                // Without cached hours, only the note is hidden.
                txtNote.setVisibility(View.GONE);
            }

        }
        /*in case of multi*/
        else {
            // API path: the date s is posted, and the first element of the returned list is used.
            Utility.showProgress(activity);

            // The service is created with a token string written in the code, and the app language
            // goes with the request.
            ApiInterface apiService = ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN");
            apiService.getOpeningHoursApi(new WorkingHoursRequest(s), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ArrayList<WorkingHoursResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<WorkingHoursResponse>> call, Response<ArrayList<WorkingHoursResponse>> response) {
                    Log.d("TAG", "onResponse: " + call.toString());
                    Utility.cancelProgress();
                    // Only HTTP 200 with a non-empty list is processed. Other codes show the
                    // server message when there is one.
                    if (response.code() == 200) {
                        if (response.body() != null && !response.body().isEmpty()) {
                            workingHoursResponse = response.body().get(0);
                            if (workingHoursResponse != null) {
                                if (workingHoursResponse.getToSlot1() != null && !workingHoursResponse.getToSlot1().isEmpty() &&
                                        workingHoursResponse.getFromSlot1() != null && !workingHoursResponse.getFromSlot1().isEmpty()) {
                                    to1 = workingHoursResponse.getToSlot1().trim();
                                    from1 = workingHoursResponse.getFromSlot1().trim();
                                } else {
                                    to1 = null;
                                    from1 = null;
                                }
                                to = workingHoursResponse.getTo().trim();
                                from = workingHoursResponse.getFrom().trim();
                                preparationTime = workingHoursResponse.getPreparationTime();
                                restaurantName = workingHoursResponse.getRestaurantName();
                                if (CartFragment.isDeliveryTimeVisible) {
                                    txtNote.setVisibility(View.VISIBLE);
                                    viewTxtNote.setVisibility(View.VISIBLE);
                                } else {
                                    txtNote.setVisibility(View.GONE);
                                    viewTxtNote.setVisibility(View.GONE);
                                }

                                if (response.body().get(0).getCountryId() != null && !response.body().get(0).getCountryId().equalsIgnoreCase("") &&
                                        !response.body().get(0).getCountryId().equalsIgnoreCase("null")) {
                                    countryCode = response.body().get(0).getCountryId();
                                } else {
                                    countryCode = Utility.getSelectedCurrency(activity);
                                }

                                callGetCountryPhoneByAbreviation1();
                                if (from1 != null && to1 != null) {
                                    txtNote.setText(activity.getString(R.string.opening_hours_are) + " "
                                            + from + " - " + to + " &  "
                                            + from1 + " - " + to1 + ",\n" +
                                            activity.getString(R.string.order_preparation_time_is) + " "
                                            + preparationTime + " " + activity.getString(R.string.minutes));
                                } else {
                                    txtNote.setText(activity.getString(R.string.opening_hours_are) + " "
                                            + from + " - " + to + ",\n" +
                                            activity.getString(R.string.order_preparation_time_is) + " "
                                            + preparationTime + " " + activity.getString(R.string.minutes));
                                }
                                // A closed day shows the date warning, whose OK clears the date
                                // through onOkClick, and skips everything below.
                                if (workingHoursResponse.getState() != null && !workingHoursResponse.getState().isEmpty()
                                        && workingHoursResponse.getState().toLowerCase().equals(Constants.CLOSED)) {
                                    DialogWarning warning = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                                    warning.setOnOkClick(DeliveryFragmentOld.this);
                                    warning.show();
                                } else {
                                    Log.d("TAG", "onResponse: " + response.body());
                                    if (workingHoursResponse.getAddress() != null && !workingHoursResponse.getAddress().isEmpty()) {
                                        new PrefManager().setPickUpAddress(activity, workingHoursResponse.getAddress());
                                    }

                                    /*show resturant location on map*/
                                    try {

                                        // Same map handling as the cached path.
                                        prLat = Double.parseDouble(workingHoursResponse.getLatitude());
                                        prLng = Double.parseDouble(workingHoursResponse.getLongitude());
                                        /*if api response has null latitude or longitude*/
                                        if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                                            workingHoursResponse.setLatitude("0.0");
                                        }
                                        if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                                            workingHoursResponse.setLongitude("0.0");
                                        }
                                        double shopLatitude = Double.parseDouble(workingHoursResponse.getLatitude());
                                        double shopLongitude = Double.parseDouble(workingHoursResponse.getLongitude());
                                        LatLng ltlng = new LatLng(shopLatitude, shopLongitude);
                                        MarkerOptions markerOptions = new MarkerOptions();
                                        markerOptions.position(ltlng);
                                        googleMap.animateCamera(CameraUpdateFactory.newLatLng(ltlng));
                                        /*now hide map toolbar show in below code*/
                                        googleMap.getUiSettings().setMapToolbarEnabled(false);
                                        googleMap.getUiSettings().setZoomControlsEnabled(false);
                                        googleMap.getUiSettings().setCompassEnabled(false);
                                        googleMap.setOnMarkerClickListener(null);
                                        googleMap.addMarker(markerOptions);
                                        // As in the cached path, this needs gpsTracker, and
                                        // failures are only logged.
                                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 14));
                                    } catch (Exception e) {
                                        Log.e("ERROR", " exception e" + e.getMessage());
                                    }
                                    /*set selected time according to working hours*/
                                    try {
                                        // The one-slot limits are parsed for every response,
                                        // including two-slot ones, so minTime and maxTime always
                                        // come from the first slot.
                                        maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                        minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                        minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    } catch (Exception e) {
                                        Log.e("ERROR", " exception e" + e.getMessage());
                                    }

                                    // Two-slot handling for the API path. It checks the first slot
                                    // and then, separately, the second slot's end.
                                    if ((from1 != null && to1 != null)) {
                                        slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                        slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                        slot1minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));


                                        slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                                        slot2minTime = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from.indexOf(":") + 1)));

                                        slot2minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from1.indexOf(":") + 1)));

                                        // Between the slots, the one-time closed dialog is shown.
                                        if ((LocalTime.now().isAfter(slot1maxTime))
                                                && LocalTime.now().isBefore(slot2minTime)) {
                                            if (countalert == 1) {
                                                countalert = countalert + 1;
                                                Dialog dialog = new Dialog(activity);
                                                dialog.setContentView(R.layout.dialog_warning);

                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setCancelable(false);


                                                yes_button = dialog.findViewById(R.id.btnokWarning);

                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                if (from1 != null && to1 != null) {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                            from, to, from1, to1));
                                                } else {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }
                                                edtTime.setOnClickListener(null);
                                                yes_button.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        countalert = 1;
                                                        selectedDate = LocalDate.now().plusDays(1);
                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        } else if (Duration.between(slot1maxTime, LocalTime.now()).toMinutes() > 0 && Duration.between(slot2minTime, LocalTime.now()).toMinutes() > 0) {

                                            if (countalert == 1) {
                                                countalert = countalert + 1;
                                                Dialog dialog = new Dialog(activity);
                                                dialog.setContentView(R.layout.dialog_warning);
                                                yes_button = dialog.findViewById(R.id.btnokWarning);

                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setCancelable(false);
                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                if (from1 != null && to1 != null) {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                            from, to, from1, to1));
                                                } else {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }
                                                edtTime.setOnClickListener(null);
                                                yes_button.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        countalert = 1;
                                                        selectedDate = LocalDate.now().plusDays(1);
                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                        dialog.dismiss();
                                                    }
                                                });


                                                dialog.show();
                                            }
                                        } else if (slot1minTimeForDisplayInto != null) {
                                            // Today within the first slot: the earliest time is
                                            // now plus the preparation minutes, and the date field
                                            // shows the day that time falls on.
                                            if ((LocalTime.now().isAfter(slot1minTimeForDisplayInto))
                                                    && selectedDate.equals(LocalDate.now())) {
                                                if (!Utility.isStringNull(preparationTime)
                                                        && Integer.parseInt(preparationTime) > 0) {
                                                    slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                                    LocalTime.now().getMinute())
                                                            .plusMinutes(Long.parseLong(preparationTime));
                                                }
                                                edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));


                                                /*show the date reached after the preparation time*/

                                                long systemTime = System.currentTimeMillis();
                                                // Milliseconds again: a preparation value of 15
                                                // gives 900,000.
                                                long preparationTime = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                                Log.d("timestepnew", "timestepnew" + systemTime + preparationTime);
                                                long newTime = systemTime + preparationTime;
                                                getDate(newTime, "dd/MM/yyyy");
                                                String dateNew = getDate(newTime, "dd/MM/yyyy");
                                                Log.d("timenewnewnew", "timenewnewnew" + dateNew);

                                                edtDate.setText(dateNew);

                                            } else if (count == 1) {


                                                // Before the first slot, the first visit shows the
                                                // hours dialog. Its OK adds the preparation minutes
                                                // to the first slot's opening time.
                                                count = count + 1;
                                                Dialog dialog = new Dialog(activity);
                                                dialog.setContentView(R.layout.dialog_warning);


                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setCancelable(false);

                                                yes_button = dialog.findViewById(R.id.btnokWarning);

                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                if (from1 != null && to1 != null) {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                            from, to, from1, to1));
                                                } else {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }
                                                edtTime.setOnClickListener(null);
                                                yes_button.setOnClickListener(view -> {

                                                    minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));

                                                    dialog.dismiss();
                                                    count = 1;


                                                });


                                                dialog.show();
                                            }
                                        } else {
                                            slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                    LocalTime.now().getMinute());
                                            edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                        }
                                        // Independently of the first-slot result above, the second
                                        // slot's end is checked too, so both checks can write
                                        // edtTime in one call.
                                        if (LocalTime.now().isAfter(slot2maxTime)) {

                                            if (countalert == 1) {
                                                countalert = countalert + 1;

                                                Dialog dialog = new Dialog(activity);
                                                dialog.setContentView(R.layout.dialog_warning);

                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setCancelable(false);


                                                yes_button = dialog.findViewById(R.id.btnokWarning);

                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                if (from1 != null && to1 != null) {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                            from, to, from1, to1));
                                                } else {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }
                                                edtTime.setOnClickListener(null);
                                                yes_button.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        countalert = 1;
                                                        selectedDate = LocalDate.now().plusDays(1);
                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        } else {
                                            // Whole-minute test against the second slot's end.
                                            if (Duration.between(slot2maxTime, LocalTime.now()).toMinutes() > 0) {

                                                if (countalert == 1) {
                                                    countalert = countalert + 1;
                                                    Dialog dialog = new Dialog(activity);
                                                    dialog.setContentView(R.layout.dialog_warning);
                                                    yes_button = dialog.findViewById(R.id.btnokWarning);

                                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setCancelable(false);
                                                    txtTitle = dialog.findViewById(R.id.txt_warning);
                                                    txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                                                    if (from1 != null && to1 != null) {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                                from, to, from1, to1));
                                                    } else {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                    }
                                                    edtTime.setOnClickListener(null);
                                                    yes_button.setOnClickListener(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View view) {
                                                            countalert = 1;
                                                            selectedDate = LocalDate.now().plusDays(1);
                                                            minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                            dialog.dismiss();
                                                        }
                                                    });


                                                    dialog.show();
                                                }

                                            } else if (slot2minTimeForDisplayInto != null) {
                                                // Today within the second slot: the earliest time is
                                                // now plus the preparation minutes.
                                                if ((LocalTime.now().isAfter(slot2minTimeForDisplayInto))
                                                        && selectedDate.equals(LocalDate.now())) {
                                                    if (!Utility.isStringNull(preparationTime)
                                                            && Integer.parseInt(preparationTime) > 0) {
                                                        slot2minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                                        LocalTime.now().getMinute())
                                                                .plusMinutes(Long.parseLong(preparationTime));
                                                    }
                                                    edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));


                                                    /*show the date reached after the preparation time*/

                                                    long systemTime = System.currentTimeMillis();
                                                    long preparationTime = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                                    Log.d("timestepnew", "timestepnew" + systemTime + preparationTime);
                                                    long newTime = systemTime + preparationTime;
                                                    getDate(newTime, "dd/MM/yyyy");
                                                    String dateNew = getDate(newTime, "dd/MM/yyyy");
                                                    Log.d("timenewnewnew", "timenewnewnew" + dateNew);

                                                    edtDate.setText(dateNew);

                                                } else if (count == 1) {


                                                    count = count + 1;
                                                    Dialog dialog = new Dialog(activity);
                                                    dialog.setContentView(R.layout.dialog_warning);


                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setCancelable(false);

                                                    yes_button = dialog.findViewById(R.id.btnokWarning);

                                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                    txtTitle = dialog.findViewById(R.id.txt_warning);
                                                    txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                    if (from1 != null && to1 != null) {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                                from, to, from1, to1));
                                                    } else {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                    }
                                                    edtTime.setOnClickListener(null);
                                                    yes_button.setOnClickListener(view -> {

                                                        // OK here adds the preparation minutes to
                                                        // minTimeForDisplayInto, the first slot's opening
                                                        // parsed above, not to the second slot's opening.
                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));

                                                        dialog.dismiss();
                                                        count = 1;


                                                    });


                                                    dialog.show();
                                                }
                                            } else {
                                                slot2minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                        LocalTime.now().getMinute());
                                                edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                            }
                                        }


                                    } else {

                                        /*in case of one slot*/
                                        if (LocalTime.now().isAfter(maxTime)) {
                                            // The one-slot API case mirrors the cached one, except
                                            // that the OK of its count dialog stays on this
                                            // screen.
                                            if (countalert == 1) {
                                                countalert = countalert + 1;

                                                Dialog dialog = new Dialog(activity);
                                                dialog.setContentView(R.layout.dialog_warning);

                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setCancelable(false);


                                                yes_button = dialog.findViewById(R.id.btnokWarning);

                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                if (from1 != null && to1 != null) {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                            from, to, from1, to1));
                                                } else {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }
                                                edtTime.setOnClickListener(null);
                                                yes_button.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        countalert = 1;
                                                        selectedDate = LocalDate.now().plusDays(1);
                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        } else {
                                            // Whole-minute test against the closing time.
                                            if (Duration.between(maxTime, LocalTime.now()).toMinutes() > 0) {

                                                if (countalert == 1) {
                                                    countalert = countalert + 1;
                                                    Dialog dialog = new Dialog(activity);
                                                    dialog.setContentView(R.layout.dialog_warning);
                                                    yes_button = dialog.findViewById(R.id.btnokWarning);

                                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setCancelable(false);
                                                    txtTitle = dialog.findViewById(R.id.txt_warning);
                                                    txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                    if (from1 != null && to1 != null) {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                                from, to, from1, to1));
                                                    } else {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));

                                                    }
                                                    edtTime.setOnClickListener(null);
                                                    yes_button.setOnClickListener(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View view) {
                                                            countalert = 1;
                                                            selectedDate = LocalDate.now().plusDays(1);
                                                            minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                            dialog.dismiss();
                                                        }
                                                    });


                                                    dialog.show();
                                                }

                                            } else if (minTimeForDisplayInto != null) {
                                                // Today and already open: the earliest time is now
                                                // plus the preparation minutes.
                                                if ((LocalTime.now().isAfter(minTimeForDisplayInto))
                                                        && selectedDate.equals(LocalDate.now())) {
                                                    if (!Utility.isStringNull(preparationTime)
                                                            && Integer.parseInt(preparationTime) > 0) {
                                                        minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                                        LocalTime.now().getMinute())
                                                                .plusMinutes(Long.parseLong(preparationTime));
                                                    }
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                    /*show the date reached after the preparation time*/

                                                    long systemTime = System.currentTimeMillis();
                                                    long preparationTime = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                                    Log.d("timestepnew", "timestepnew" + systemTime + preparationTime);
                                                    long newTime = systemTime + preparationTime;
                                                    getDate(newTime, "dd/MM/yyyy");
                                                    String dateNew = getDate(newTime, "dd/MM/yyyy");
                                                    Log.d("timenewnewnew", "timenewnewnew" + dateNew);

                                                    edtDate.setText(dateNew);

                                                } else if (count == 1) {


                                                    count = count + 1;
                                                    Dialog dialog = new Dialog(activity);
                                                    dialog.setContentView(R.layout.dialog_warning);


                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setCancelable(false);

                                                    yes_button = dialog.findViewById(R.id.btnokWarning);

                                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                    txtTitle = dialog.findViewById(R.id.txt_warning);
                                                    txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                    if (from1 != null && to1 != null) {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                                from, to, from1, to1));
                                                    } else {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                    }
                                                    edtTime.setOnClickListener(null);
                                                    // OK adds the preparation minutes to the opening
                                                    // time and re-arms count.
                                                    yes_button.setOnClickListener(view -> {

                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));

                                                        dialog.dismiss();
                                                        count = 1;


                                                    });


                                                    dialog.show();
                                                }
                                            } else {
                                                minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                        LocalTime.now().getMinute());
                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                            }
                                        }

                                    }

                                }
                            }
                        } else {
                            // A 200 response with an empty list hides the note.
                            txtNote.setVisibility(View.GONE);
                        }
                    } else if (response.message() != null && !response.message().isEmpty()) {
                        // Non-200 answers with a message show it. The progress dialog was already
                        // closed at the top of onResponse.
                        Utility.displayMessage(activity, response.message());

                    }

                }

                @Override
                public void onFailure(Call<ArrayList<WorkingHoursResponse>> call, Throwable t) {
                    Utility.cancelProgress();
                    // A network failure closes the progress dialog and shows the error text.
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });

        }


    }


    /**
     * Network version of the region lookup. It fetches the country list with the admin token,
     * caches it in PrefManager and reads it back before searching, so both lookups work on the
     * same stored list.
     */
    private void callGetCountryPhoneByAbreviation() {
        Log.d("<<<<<<<<", "callGetCountryPhoneByAbreviation: ");
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());

        Call<ArrayList<ClsCountry>> call = apiService.GetCountryList(new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ArrayList<ClsCountry>>() {
            @Override
            public void onResponse(Call<ArrayList<ClsCountry>> call, Response<ArrayList<ClsCountry>> response) {
                if (activity != null && response.body() != null) {

                    // The cache written here is what callGetCountryPhoneByAbreviation1 and the
                    // shipping builders read next time.
                    new PrefManager().setCountryListResponse(activity, response.body());
                    ArrayList<ClsCountry> countryListResponse = new PrefManager().getCountryListResponse(getActivity());

                    ClsCountry countryObj = null;
                    for (int i = 0; i < countryListResponse.size(); i++) {
                        if (countryListResponse.get(i).getId().equalsIgnoreCase(countryCode)) {
                            countryObj = countryListResponse.get(i);
                            Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + countryObj);
                            break;
                        }
                    }

                    if (countryObj != null && countryObj.getAvailableRegions() != null && !countryObj.getAvailableRegions().isEmpty()) {

                        for(com.lanroza.aghatisweets.model.response.country.ClsCountry.AvailableRegionsEntity entity:countryObj.getAvailableRegions()){
                            if (!entity.getName().toLowerCase().equals(Constants.REGION_1) && !entity.getName().toLowerCase().equals(Constants.REGION_2) && !entity.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                                clsRegionList.add(entity);
                            }
                        }
                    }
                }
                // The progress dialog is closed whether or not a body arrived.
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ArrayList<ClsCountry>> call, Throwable t) {
                Log.e("ERROR", " exception response" + t.getMessage());
                Utility.cancelProgress();
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every method uses this activity field, so it must be set here before onCreateView runs.
        activity = (Activity) context;
    }


    /**
     * Builds the shipping-information request, writing the same values into the shipping and
     * billing addresses, and stores it in PrefManager before returning it. regionPosition indexes
     * clsRegionList for the share-location option.
     */
    private ShippingInformationRequest shippingInfoRequest(float[] totalDiscount,  int regionPosition) {

        com.lanroza.aghatisweets.model.request.ShippingInformationRequest shippingInformationRequest = new com.lanroza.aghatisweets.model.request.ShippingInformationRequest();

        com.lanroza.aghatisweets.model.request.ShippingInformationRequest.AddressinformationEntity addressinformationEntity = new ShippingInformationRequest.AddressinformationEntity();
        com.lanroza.aghatisweets.model.request.ShippingInformationRequest.ExtensionAttributes extensionAttributes = new com.lanroza.aghatisweets.model.request.ShippingInformationRequest.ExtensionAttributes();
        com.lanroza.aghatisweets.model.request.ShippingInformationRequest.BillingAddressEntity billingAddressEntity = new ShippingInformationRequest.BillingAddressEntity();
        com.lanroza.aghatisweets.model.request.ShippingInformationRequest.ShippingAddressEntity shippingAddressEntity = new ShippingInformationRequest.ShippingAddressEntity();

        // The telephone comes from the customer_number attribute. A profile without attributes
        // gets 000000, while attributes without that code leave the telephone unset.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {

            for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                    shippingAddressEntity.setTelephone(customAttribute.getValue());
                    billingAddressEntity.setTelephone(customAttribute.getValue());
                }
            }

        } else {
            shippingAddressEntity.setTelephone("000000");
            billingAddressEntity.setTelephone("000000");
        }


        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
            shippingAddressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            billingAddressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        } else {
            shippingAddressEntity.setEmail("");
            billingAddressEntity.setEmail("");
        }

        // Carries the stored pickup store id for every option.
        extensionAttributes.setPickupStore(new PrefManager().getPickupId(activity));

        // Deliver-to uses the names on the chosen saved address; the other options use the profile
        // names, or empty strings.
        if (rbDeliverTo.isChecked()) {
            shippingAddressEntity.setFirstname(firstname);
            billingAddressEntity.setFirstname(firstname);
            shippingAddressEntity.setLastname(lastname);
            billingAddressEntity.setLastname(lastname);
        } else {
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                shippingAddressEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                billingAddressEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
            } else {
                shippingAddressEntity.setFirstname("");
                billingAddressEntity.setFirstname("");
            }

            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                shippingAddressEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                billingAddressEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
            } else {
                shippingAddressEntity.setLastname("");
                billingAddressEntity.setLastname("");
            }

        }

        // Share location uses table-rate shipping, with region data from clsRegionList at
        // regionPosition, which must hold an entry there. An empty name, code or id falls back to
        // fixed values.
        if (rbShareYourLocation.isChecked()) {

            addressinformationEntity.setShippingCarrierCode("tablerate");
            addressinformationEntity.setShippingMethodCode("bestway");

            ArrayList<ClsCountry> countryListResponse = new PrefManager().getCountryListResponse(getActivity());
            ClsCountry countryObj = null;
            for (int i = 0; i < countryListResponse.size(); i++) {
                if (countryListResponse.get(i).getId().equalsIgnoreCase(countryCode)) {
                    countryObj = countryListResponse.get(i);
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + countryObj);
                    break;
                }
            }

            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName()!=null&&!((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName().equalsIgnoreCase("")) {
                shippingAddressEntity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());
                shippingAddressEntity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());
                billingAddressEntity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());
                billingAddressEntity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());

                shippingAddressEntity.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());
                billingAddressEntity.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());
            } else {
                shippingAddressEntity.setCity("Amman-Abdoun");
                billingAddressEntity.setCity("Amman-Abdoun");

                shippingAddressEntity.setRegion("Amman-Abdoun");
                billingAddressEntity.setRegion("Amman-Abdoun");
            }

            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getCode()!= null&&!((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getCode().equalsIgnoreCase("")) {
                billingAddressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getCode());
                shippingAddressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getCode());
            } else {
                billingAddressEntity.setRegionCode("Amman-Abdoun");
                shippingAddressEntity.setRegionCode("Amman-Abdoun");
            }

            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getId() != null&&!((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getId().equalsIgnoreCase("")) {
                // Region ids are sent as integers, so a non-numeric id makes parseInt throw out of
                // the builder.
                billingAddressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getId()));
                shippingAddressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getId()));
            } else {
                billingAddressEntity.setRegionId(544);
                shippingAddressEntity.setRegionId(544);
            }

          // The street line is the street part of the last Google geocoding answer, or the
          // no-address placeholder.
          if (streetAddressForShareLocation != null && !streetAddressForShareLocation.toString().isEmpty()) {
                ArrayList<String> arrPackageName = new ArrayList<>();
                arrPackageName.add(streetAddressForShareLocation.toString());
                shippingAddressEntity.setStreet(arrPackageName);
                billingAddressEntity.setStreet(arrPackageName);
            } else {
                ArrayList<String> arrPackageName = new ArrayList<>();
                arrPackageName.add("No address found");
                billingAddressEntity.setStreet(arrPackageName);
                shippingAddressEntity.setStreet(arrPackageName);
            }

            shippingAddressEntity.setPostcode("000000");
            billingAddressEntity.setPostcode("000000");

            // The country id comes from the hours response, or else the fixed default.
            if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null) {
                shippingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                billingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
            } else {
                shippingAddressEntity.setCountryId("JO");
                billingAddressEntity.setCountryId("JO");
            }

        } else if (rbDeliverTo.isChecked()) {

            // Deliver-to uses table-rate shipping with the saved profile address at the stored
            // position.
            addressinformationEntity.setShippingCarrierCode("tablerate");
            addressinformationEntity.setShippingMethodCode("bestway");

            ReqAddress address = new ReqAddress();

            int deliveryAddressPosition = new PrefManager().getDeliveryAddressPosition(activity);
            // The stored position is used only while the address list is longer than it; otherwise
            // the freshly created ReqAddress is used.
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > deliveryAddressPosition) {
                address = new PrefManager().getProfileInfo(activity).getAddresses().get(deliveryAddressPosition);
            }

            if (address != null) {
                if (address.getCity() != null && !address.getCity().isEmpty()) {
                    // The saved address's city is sent as the region code, with a fixed fallback
                    // when empty.
                    shippingAddressEntity.setRegionCode(address.getCity());
                    billingAddressEntity.setRegionCode(address.getCity());
                } else {
                    shippingAddressEntity.setRegionCode("Amman-Abdoun");
                    billingAddressEntity.setRegionCode("Amman-Abdoun");
                }

                if (!Utility.isStringNull(address.getPostcode())) {
                    shippingAddressEntity.setPostcode(address.getPostcode());
                    billingAddressEntity.setPostcode(address.getPostcode());
                } else {
                    shippingAddressEntity.setPostcode("000000");
                    billingAddressEntity.setPostcode("000000");
                }

                if (address.getStreet() != null && !address.getStreet().isEmpty()) {
                    shippingAddressEntity.setStreet(address.getStreet());
                    billingAddressEntity.setStreet(address.getStreet());
                } else {
                    ArrayList<String> arrPackageOptions = new ArrayList<>();
                    arrPackageOptions.add("No address found");
                    billingAddressEntity.setStreet(arrPackageOptions);
                    shippingAddressEntity.setStreet(arrPackageOptions);
                }
                if (workingHoursResponse != null) {
                    if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                        shippingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                        billingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                    } else {
                        shippingAddressEntity.setCountryId("JO");
                        billingAddressEntity.setCountryId("JO");
                    }
                } else {
                    shippingAddressEntity.setCountryId("JO");
                    billingAddressEntity.setCountryId("JO");
                }

                if (address.getRegion_id() != null && !address.getRegion_id().isEmpty()) {
                    shippingAddressEntity.setRegionId(Integer.parseInt(address.getRegion_id()));
                    billingAddressEntity.setRegionId(Integer.parseInt(address.getRegion_id()));
                } else {
                    shippingAddressEntity.setRegionId(544);
                    billingAddressEntity.setRegionId(544);
                }

                // The saved region name fills region, city and prefix; a missing one uses the
                // fixed fallback for all three.
                if (address.getRegion() != null && address.getRegion().getRegion() != null && !address.getRegion().getRegion().isEmpty()) {

                    shippingAddressEntity.setRegion(address.getRegion().getRegion());
                    billingAddressEntity.setRegion(address.getRegion().getRegion());
                    shippingAddressEntity.setCity(address.getRegion().getRegion());
                    billingAddressEntity.setCity(address.getRegion().getRegion());
                    billingAddressEntity.setPrefix(address.getRegion().getRegion());

                    shippingAddressEntity.setPrefix(address.getRegion().getRegion());

                } else {
                    shippingAddressEntity.setRegion("Amman-Abdoun");
                    billingAddressEntity.setRegion("Amman-Abdoun");

                    billingAddressEntity.setCity("Amman-Abdoun");
                    shippingAddressEntity.setCity("Amman-Abdoun");

                    billingAddressEntity.setPrefix("Amman-Abdoun");
                    shippingAddressEntity.setPrefix("Amman-Abdoun");
                }
            }

        } else if (rbPickUp.isChecked() || rbDinein.isChecked()) {

            // Pickup and dine-in use free shipping and the restaurant's address, postcode,
            // country, region id and region from the hours response, each with the same fallbacks.
            addressinformationEntity.setShippingCarrierCode("freeshipping");
            addressinformationEntity.setShippingMethodCode("freeshipping");

            if (workingHoursResponse != null && workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                shippingAddressEntity.setRegionCode(workingHoursResponse.getCity());
                billingAddressEntity.setRegionCode(workingHoursResponse.getCity());
            } else {
                shippingAddressEntity.setRegionCode("Amman-Abdoun");
                billingAddressEntity.setRegionCode("Amman-Abdoun");
            }

            if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getPostcode())) {
                shippingAddressEntity.setPostcode(workingHoursResponse.getPostcode());
                billingAddressEntity.setPostcode(workingHoursResponse.getPostcode());
            } else {
                shippingAddressEntity.setPostcode("000000");
                billingAddressEntity.setPostcode("000000");
            }

            ArrayList<String> streetName = new ArrayList<>();
            // The street gets the restaurant address and city as two lines only when both are set.
            if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getAddress()) && !Utility.isStringNull(workingHoursResponse.getCity())) {
                streetName.add(0, workingHoursResponse.getAddress());
                streetName.add(1, workingHoursResponse.getCity());

                shippingAddressEntity.setStreet(streetName);
                billingAddressEntity.setStreet(streetName);
            } else {
                ArrayList<String> arrPackageOptions = new ArrayList<>();
                arrPackageOptions.add("No address found");
                billingAddressEntity.setStreet(arrPackageOptions);
                shippingAddressEntity.setStreet(arrPackageOptions);
            }

            if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                shippingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                billingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
            } else {
                shippingAddressEntity.setCountryId("JO");
                billingAddressEntity.setCountryId("JO");
            }

            // The restaurant's region id is parsed to an integer, with the fixed id as fallback.
            if (workingHoursResponse != null && workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                shippingAddressEntity.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                billingAddressEntity.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
            } else {
                shippingAddressEntity.setRegionId(544);
                billingAddressEntity.setRegionId(544);
            }

            if (workingHoursResponse != null && workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                shippingAddressEntity.setCity(workingHoursResponse.getRegion());
                billingAddressEntity.setCity(workingHoursResponse.getRegion());
                shippingAddressEntity.setRegion(workingHoursResponse.getRegion());
                billingAddressEntity.setRegion(workingHoursResponse.getRegion());
                shippingAddressEntity.setPrefix(workingHoursResponse.getRegion());

                billingAddressEntity.setPrefix(workingHoursResponse.getRegion());

            } else {
                shippingAddressEntity.setRegion("Amman-Abdoun");
                billingAddressEntity.setRegion("Amman-Abdoun");
                shippingAddressEntity.setCity("Amman-Abdoun");
                billingAddressEntity.setCity("Amman-Abdoun");
                shippingAddressEntity.setPrefix("Amman-Abdoun");
                billingAddressEntity.setPrefix("Amman-Abdoun");
            }
        }

        // The suffix carries the request time as dd/MM/yyyy HH:mm.
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        shippingAddressEntity.setSuffix(date);
        billingAddressEntity.setSuffix(date);

        addressinformationEntity.setShippingAddress(shippingAddressEntity);
        addressinformationEntity.setBillingAddress(billingAddressEntity);
        addressinformationEntity.setExtensionAttributes(extensionAttributes);

        shippingInformationRequest.setAddressinformation(addressinformationEntity);

        // Stored so that later screens can read the same request.
        new PrefManager().setShippingInfoRequest(activity, shippingInformationRequest);

        return shippingInformationRequest;
    }


    /**
     * Posts the shipping information with the user token. HTTP 200 opens both place-order gates,
     * stores the response and, when a shipping amount and currency are present, shows the fee,
     * sets the total and records the offered payment methods. Other codes close both gates.
     */
    private void callGetShippingInformation(float[] distance, int Position) {
        Utility.showProgress(activity);
        ApiInterface service = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        // The request is built at call time from the radios as they are now.
        Call<ShippingInformationResponse> call = service.callGetShippingInformation(shippingInfoRequest(distance, Position), new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                Log.d("TAG", "onResponse: " + call.toString());
                if (response.code() == 200 && activity != null) {
                    isRegionAvailable = true;
                    isOrderCanBePlaced = true;
                    ShippingInformationResponse shippingInformationResponse = response.body();

                    if (getContext() != null) {
                        new PrefManager().setShippingInfoResponse(activity, shippingInformationResponse);
                    }


                    if (shippingInformationResponse != null && shippingInformationResponse.getTotals().getShippingAmount() != null
                            && !shippingInformationResponse.getTotals().getShippingAmount().isEmpty()
                            && shippingInformationResponse.getTotals().getBaseCurrencyCode() != null
                            && !shippingInformationResponse.getTotals().getBaseCurrencyCode().isEmpty()) {
                        if (String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()) != null && String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()).length() != 0) {
                            // While the address label shows the no-address text, the fee stays --,
                            // which keeps the place-order button inactive.
                            if (txtDeliveryAddress.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                                txtDeliveryChargeValue.setText("--");

                            } else {
                                txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()), activity));
                            }

                        } else {
                            txtDeliveryChargeValue.setText("--");
                            ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                            txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), activity));
                        }
                        // The total always becomes the base grand total from the response,
                        // replacing any value set just above.
                        txtTotalValue.setText(MyHelper.PriceFormatter(shippingInformationResponse.getTotals().getBaseGrandTotal(), activity));


                        // Each listed method code sets its static flag; methods not listed leave
                        // the flags as they were.
                        for (int i = 0; i < shippingInformationResponse.getPaymentMethods().size(); i++) {
                            if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("cashondelivery")) {
                                isCOD = true;
                            } else if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Visa")) {
                                isVisa = true;
                            } else if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Master")) {
                                isMaster = true;
                            }
                        }
                    }
                } else {

                    isOrderCanBePlaced = false;
                    isRegionAvailable = false;
                    // The unrecognised-address message is shown only when the response carries a
                    // message.
                    if (response.message() != null && !response.message().isEmpty())
                        Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));

                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                if (activity != null)
                    Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }

    /**
     * Checks the date and time fields only while the delivery-time group is visible; otherwise it
     * always passes.
     */
    private Boolean checkValidation() {
        if (CartFragment.isDeliveryTimeVisible) {

            if (Utility.isStringNull(edtDate.getText().toString().trim())) {
                Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
                return false;
            }
            if (Utility.isStringNull(edtTime.getText().toString().trim())) {
                Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_time));
                return false;
            }


        }

        return true;
    }

    /**
     * Place-order checks, in order: date, time, one option chosen, region available, order
     * allowed, and a branch chosen. The first failure shows its message and returns false.
     */
    private Boolean checkValidationForPlacingOrder() {
        if (Utility.isStringNull(edtDate.getText().toString().trim())) {
            Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
            return false;
        }
        if (Utility.isStringNull(edtTime.getText().toString().trim())) {
            Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_time));
            return false;
        }
        if (!rbShareYourLocation.isChecked() && !rbDeliverTo.isChecked() && !rbPickUp.isChecked() && !rbDinein.isChecked()) {
            Utility.displayMessage(activity, activity.getString(R.string.please_select_location));
            return false;
        }

        if (!isRegionAvailable) {
            Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
            return false;
        }
        if (!isOrderCanBePlaced) {
            Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
            return false;
        }

        // The branch counts as chosen when the label is neither empty nor the choose-branch
        // prompt.
        if (valBranch.getText() == null || valBranch.getText().toString().equalsIgnoreCase("") || valBranch.getText().toString().equalsIgnoreCase(activity.getString(R.string.choose_your_branch))) {
            Utility.displayMessage(activity, activity.getString(R.string.please_select_branch));
            return false;
        }
        return true;
    }

    /**
     * Dispatches clicks from the views registered in initView by their id.
     */
    @Override
    public void onClick(View vw) {
        switch (vw.getId()) {
            // These ids lead to the deliver-to flow, not the map.
            case R.id.imgRightArrow:
            case R.id.txtShareYourLocation:
                onRightArrowClick();
                break;
            // Opens the area search on the activity with request code 3001; onActivityResult reads
            // the chosen area.
            case R.id.spinnerHint:
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
                Intent intent = new Intent(activity, SearchAreaActivity.class);
                activity.startActivityForResult(intent, 3001);
                break;


            // Same search, after clearing the hint, resetting the fee to -- and putting back the
            // original total.
            case R.id.imgRightArrowMap:
                spinnerHint.setVisibility(View.GONE);
                txtDeliveryChargeValue.setText("--");
                txtTotalValue.setText(initiallyTotalPrice);

                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
                Intent intents = new Intent(activity, SearchAreaActivity.class);
                activity.startActivityForResult(intents, 3001);
                break;
            case R.id.rbDeliverTo:

            case R.id.txtDeliverTo:
                onRightArrowClick();
                break;
            // Switches to deliver-to. It resets the fee, total and address, closes the order gate
            // and hides the map before selecting the saved address.
            case R.id.viewBelowShareLocationBg:
                spinnerArea.setVisibility(View.GONE);
                pickup = false;
                txtDeliveryChargeValue.setText("--");
                txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), activity));
                txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                isOrderCanBePlaced = false;
                if (mapView.getVisibility() == View.VISIBLE) {
                    mapView.setVisibility(View.GONE);
                }
                onDeliverToClick();
                break;

            // Pickup radio. With a branch already chosen, the branch address is shown and
            // estimated; otherwise a prompt to choose a branch appears and the radio stays
            // unchecked, though its drawable shows selected.
            case R.id.rbPickUp:
                spinnerArea.setVisibility(View.GONE);
                pickup = true;
                txtDeliveryChargeValue.setText("--");
                isOrderCanBePlaced = false;
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);
                if (mapView.getVisibility() == View.VISIBLE) {
                    mapView.setVisibility(View.GONE);
                }

                if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
                    txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                    new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
                    onPickUpClick();
                } else {
                    txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                    Toast.makeText(mApp, activity.getString(R.string.please_select_branch), Toast.LENGTH_SHORT).show();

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
                break;


            // Dine-in opens the branch screen with WhichOption 1; the pickup row passes 0.
            case R.id.viewDinein:
                spinnerArea.setVisibility(View.GONE);
                pickup = false;
                txtDeliveryChargeValue.setText("--");
                Bundle bundles = new Bundle();
                bundles.putInt("WhichOption", 1);
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.DINE_IN);
                isOrderCanBePlaced = false;
                if (mapView.getVisibility() == View.VISIBLE)
                    mapView.setVisibility(View.GONE);
                FragmentHelper fragmentHelper = new FragmentHelper();
                fragmentHelper.fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), bundles, "delivery_fragment");
                break;
            // Pickup row. It resets the fee and total, shrinks the share-location block (_28sdp on
            // tablets, _40sdp otherwise, restored to _60sdp in onResume) and opens the branch
            // screen.
            case R.id.txtPickUp:
            case R.id.viewPickUp:
                spinnerHint.setVisibility(View.GONE);
                txtDeliveryChargeValue.setText("--");
                txtTotalValue.setText(initiallyTotalPrice);
                spinnerHint.setText("");
                mapView.setVisibility(View.GONE);
                pickup = true;
                txtDeliveryChargeValue.setText("--");
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);

                isOrderCanBePlaced = false;
                ViewGroup.LayoutParams layoutParams = viewShareYourLocationBg.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                if (Utility.isTablet(activity)) {
                    layoutParams.height = (int) this.activity.getResources().getDimension(R.dimen._28sdp);
                } else {
                    layoutParams.height = (int) this.activity.getResources().getDimension(R.dimen._40sdp);
                }


                viewShareYourLocationBg.setLayoutParams(layoutParams);
                spinnerArea.setVisibility(View.GONE);
                if (mapView.getVisibility() == View.VISIBLE) {
                    mapView.setVisibility(View.GONE);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("WhichOption", 0);
                FragmentHelper fragmentHelper1 = new FragmentHelper();
                fragmentHelper1.fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), bundle, "delivery_fragment");


                break;
            // The time picker needs a date first.
            case R.id.edtTime:
                if (Utility.isStringNull(Objects.requireNonNull(edtDate.getText()).toString().trim()))
                    Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
                else
                    openTimePickerDialog();
                break;
            // Acts only when a delivery fee is known, that is, when the text is not --. count_next
            // lets callTermsApi run once. It is incremented even when validation then fails, so
            // later taps do nothing until onResume sets it back to 0.
            case R.id.btnPlaceOrder:
                if (!txtDeliveryChargeValue.getText().toString().equalsIgnoreCase("--")) {
                    // only proceed once a delivery fee is known
                    if (count_next == 0) {
                        callTermsApi();
                        count_next++;

                    }
                } else {
                    // With no fee, the message tells whether the branch or the address is missing.
                    if (valBranch.getText() == null || valBranch.getText().toString().equalsIgnoreCase("") || valBranch.getText().toString().equalsIgnoreCase(activity.getString(R.string.choose_your_branch))) {
                        Toast.makeText(mApp, activity.getString(R.string.please_select_branch), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mApp, getString(R.string.no_address_found), Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            // Branch selection opens the branch screen with WhichOption 0 and Branch true.
            case R.id.txtBranch:
            case R.id.imgArraowBranch:
                Bundle bundles1 = new Bundle();
                bundles1.putInt("WhichOption", 0);
                bundles1.putBoolean("Branch", true);
                new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), bundles1, "delivery_fragment");

                break;
            case R.id.edtDate:
                openDatePickerDialog();
                break;

            default:
                break;
        }
    }


    /**
     * Reads the terms from the cached one-slot response rather than making a request. With no
     * terms stored, place order does nothing.
     */
    private void callTermsApi() {
        TermsAndConditionResponse oneSlotResponse = new PrefManager().getOneSlotResponse(activity).getTerms();
        if (oneSlotResponse != null)
            onPlaceOrderClick(oneSlotResponse);
    }

    /**
     * After validation, stores the chosen option and opens the purchase screen with a bundle
     * holding the address, terms fields, branch, date, time, coordinates, names, preparation time
     * and restaurant name.
     */
    private void onPlaceOrderClick(TermsAndConditionResponse oneSlotResponse) {

        if (checkValidationForPlacingOrder()) {
            if (rbShareYourLocation.isChecked()) {
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
            } else if (rbDeliverTo.isChecked()) {
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);
            } else if (rbPickUp.isChecked()) {
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);
            } else if (rbDinein.isChecked()) {
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.DINE_IN);
            } else {
                new PrefManager().setSelectedOptionForDelivery(activity, "");
            }

            Bundle bundle = new Bundle();
            bundle.putString(Constants.DELIVERY_ADDRESS_FOR_PURCHASE, txtDeliveryAddress.getText().toString().trim());

            bundle.putString("agreement_ids", oneSlotResponse.getAgreementIds());
            bundle.putString("checkbox_name", oneSlotResponse.getCheckboxName());
            bundle.putString("terms_url", oneSlotResponse.getTermsUrl());
            bundle.putString("branchAddress", valBranch.getText().toString());
            bundle.putString(Constants.DELIVERY_DATE_FOR_PURCHASE, Objects.requireNonNull(edtDate.getText()).toString().trim());
            bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE, Objects.requireNonNull(edtTime.getText()).toString().trim());
            // Without a picked time, the shown time text is sent as the 24-hour value, for example
            // the computed 10:30.
            if (timenew1.equalsIgnoreCase("")) {
                timenew1 = Objects.requireNonNull(edtTime.getText()).toString().trim();
                bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE1, timenew1);
            } else {
                bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE1, timenew1);
            }
            bundle.putString("mapLatitude", String.valueOf(lat));
            bundle.putString("mapLongitude", String.valueOf(lng));
            bundle.putString("firstName", firstname);
            bundle.putString("lastName", lastname);
            bundle.putString("preparationTime", preparationTime);

            bundle.putString(Constants.DELIVERY_RESTAURANT_NAME_FOR_PURCHASE, restaurantName);
            // isBooking is forwarded only when arguments exist, and defaults to true when the key
            // is absent.
            if (getArguments() != null) {
                boolean isBookingDelivery = getArguments().getBoolean("isBooking", true);
                bundle.putBoolean("isBooking", isBookingDelivery);
            }


            // The shared web-view flag is set to 2 before leaving for the purchase screen.
            WebviewPaymentFragmnent.isfromwebview = 2;

            FragmentHelper fragmentHelper = new FragmentHelper();
            fragmentHelper.fragmentReplacerWithBundle(getActivity(), new PurchaseFragment(), bundle, "purchase_fragment");
        }
    }

    /**
     * Selects pickup. It clears the stored delivery address, sets the radios and the address text,
     * and asks for a fee estimate with no street text at region position 0.
     */
    private void onPickUpClick() {
        new PrefManager().setDeliveryAddress(activity, "");
        if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
            rbPickUp.setChecked(true);
        } else {
            rbPickUp.setChecked(false);
        }
        rbDinein.setChecked(false);
        rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
        rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
        rbDeliverTo.setChecked(false);
        rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
        rbShareYourLocation.setChecked(false);
        rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
            txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address).concat(PickupAdapter.address));
        } else {
            txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
        }

        callGetEstimateShippingInformation(null, "", "", true, 0);
    }

    private void onDeliverToClick() {
        if (onDeliverToClickValidation()) {
            setAddressOnClickOfDeliverToView();
        }
    }

    /**
     * Shows the saved address at the stored position and requests its estimate. A position below 0
     * or past the end of the list shows the no-address text without an estimate.
     */
    private void setAddressOnClickOfDeliverToView() {
        if (new PrefManager().getProfileInfo(activity) != null &&
                new PrefManager().getProfileInfo(activity).getAddresses() != null &&
                !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty()) {

            StringBuilder strAddress = new StringBuilder();

            int position = new PrefManager().getDeliveryAddressPosition(activity);
            if (position >= 0 && new PrefManager().getProfileInfo(activity).getAddresses().size() > position) {
                ArrayList<String> strAddresses = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getStreet();
                if (strAddresses != null && strAddresses.size() > 0) {
                    for (int i = 0; i < strAddresses.size(); i++) {
                        if (i == 0) {
                            strAddress.append(strAddresses.get(i));
                        } else {
                            strAddress.append(" ").append(strAddresses.get(i));
                        }
                    }

                    if (new PrefManager().getProfileInfo(activity).getAddresses().get(position).getLastname() == null) {
                        lastname = "";
                    } else {
                        lastname = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getLastname();
                    }

                    if (new PrefManager().getProfileInfo(activity).getAddresses().get(position).getFirstname() == null) {
                        firstname = "";
                    } else {
                        firstname = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getFirstname();
                    }
                    new PrefManager().setDeliveryAddress(activity, strAddress.toString());
                    // The joined street is saved as the delivery address that refreshPosition
                    // reads. Street lines are joined with spaces, so Bldg 5 and Floor 2 give Bldg
                    // 5 Floor 2, and the label reads the names, a new line, the street, a comma
                    // and the region.
                    txtDeliveryAddress.setText(firstname + " " + lastname + "\n" + strAddress + ", " + new PrefManager().getProfileInfo(activity).getAddresses().get(position).getRegion().getRegion());
                }

                callGetEstimateShippingInformation(null, "", "", true, 0);
            } else {
                txtDeliveryAddress.setText(getText(R.string.no_address_found));
            }

        } else {
            txtDeliveryAddress.setText(getText(R.string.no_address_found));
        }
    }

    /**
     * Deliver-to entry point. It resets the hint, fee, total and map and saves the option, then
     * opens the new-address form when the profile has no addresses, or the address list otherwise.
     * Both wait for checkValidation, and getProfileInfo must not be null here.
     */
    private void onRightArrowClick() {
        spinnerHint.setText("");//clear text on edittext spinnerHint
        spinnerHint.setVisibility(View.GONE);
        txtDeliveryChargeValue.setText("--");
        txtTotalValue.setText(initiallyTotalPrice);
        mapView.setVisibility(View.GONE);
        new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);
        if (((new PrefManager().getProfileInfo(activity).getAddresses() == null) || (new PrefManager().getProfileInfo(activity).getAddresses().isEmpty())) && checkValidation()) {
            EnterNewAddressFragment enterNewAddressFragment = new EnterNewAddressFragment();
            enterNewAddressFragment.setIsFrom(true);
            new FragmentHelper().fragmentReplacer(getActivity(), enterNewAddressFragment, "enter_new_address");
        } else {
            if (checkValidation()) {
                new FragmentHelper().fragmentReplacer(getActivity(), new SelectShippingAddressFragment(), "select_shipping_address_fragment");
            }
        }

    }

    /**
     * Selects share location, shows the map and scrolls to its label after 100 ms. For a
     * previously accepted point, it geocodes the point again, refreshes the cart address and
     * requests the Google address.
     */
    private void onShareYourLocationClick() {
        spinnerHint.setVisibility(View.VISIBLE);
        new PrefManager().setDeliveryAddress(activity, "");
        if (checkValidation()) {
            mapView.setVisibility(View.VISIBLE);
            rbShareYourLocation.setChecked(true);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);

            rbDeliverTo.setChecked(false);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            new Handler().postDelayed(() -> scrollToView(scrollView, txtDeliveryLocation), 100);

            if (rbShareYourLocation.isChecked()) {
                if (lat > 0.0 && lng > 0.0) {
                    getAddress(lat, lng);
                    refreshPosition(getReqAddress(), true);
                    float[] results = new float[1];
                    // Distance from the restaurant, written to a fresh array that is passed along
                    // with the address call.
                    Location.distanceBetween(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()), lat, lng, results);
                    Log.d("TAG", "onMapClick: " + results[0]);
                    callGetGoogleAddress(lat + "," + lng, results);


                }


            }
        }
    }

    /**
     * Selects the deliver-to radio and clears the others when checkValidation passes, and returns
     * that result.
     */
    private boolean onDeliverToClickValidation() {
        if (checkValidation()) {
            rbDeliverTo.setChecked(true);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);

            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbShareYourLocation.setChecked(false);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the shipping-estimate address for the checked option. It uses the same sources and
     * fallbacks as shippingInfoRequest, but fills a single address marked as the same as billing.
     */
    private EstimateShippingAddressRequest estimateShippingInfoRequest(float[] results,
                                                                       String strGoogleAddress, String cityAddress, int position) {
        EstimateShippingAddressRequest shippingRequest = new EstimateShippingAddressRequest();
        EstimateShippingAddressRequest.AddressEntity addressEntity
                = new EstimateShippingAddressRequest.AddressEntity();
        addressEntity.setSameAsBilling(1);
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null &&
                !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
            for (CustomAttribute attribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (attribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                    addressEntity.setTelephone(attribute.getValue());
                } else if (attribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                    addressEntity.setCountryId(attribute.getValue());
                }
            }
        } else {
            addressEntity.setTelephone("000000");
        }


        // With a profile id, the customer id (only when above 0), email and names come from the
        // profile; without one, they come from MainActivity's static profile fields.
        if ((new PrefManager().getProfileInfo(activity).getId() != null)) {
            if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                addressEntity.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
            }

            if ((new PrefManager().getProfileInfo(activity).getEmail() != null) &&
                    (!new PrefManager().getProfileInfo(activity).getEmail().isEmpty())) {
                addressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            }
            if (rbDeliverTo.isChecked()) {
                addressEntity.setFirstname(firstname);
                addressEntity.setLastname(lastname);
            } else {
                if (new PrefManager().getProfileInfo(activity) != null &&
                        new PrefManager().getProfileInfo(activity).getFirstname() != null &&
                        !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                    addressEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                } else {
                    addressEntity.setFirstname("");
                }
                if (new PrefManager().getProfileInfo(activity) != null &&
                        new PrefManager().getProfileInfo(activity).getLastname() != null &&
                        !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                    addressEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                } else {
                    addressEntity.setLastname("");
                }
            }
        } else {
            addressEntity.setCustomerId(MainActivity.profileid);
            addressEntity.setEmail(MainActivity.profile_email);
            addressEntity.setFirstname(MainActivity.profile_fname);
            addressEntity.setLastname(MainActivity.profile_lname);

        }


        if (rbShareYourLocation.isChecked()) {
            // This search only logs the matching country; the region fields come from
            // clsRegionList.
            ArrayList<ClsCountry> clsCountries = new PrefManager().getCountryListResponse(getActivity());
            for (int i = 0; i < clsCountries.size(); i++) {
                if (clsCountries.get(i).getId().equalsIgnoreCase(countryCode)) {
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountries.get(i));
                    break;
                }
            }
            // The region at position is used only when the list is long enough; otherwise the
            // region fields stay unset.
            if (clsRegionList != null && clsRegionList.size() > position) {
                ClsCountry.AvailableRegionsEntity region = (ClsCountry.AvailableRegionsEntity) clsRegionList.get(position);
                if (region.getName() == null ||
                        region.getName().equalsIgnoreCase("")) {
                    addressEntity.setCity("Amman-Abdoun");
                    addressEntity.setRegion("Amman-Abdoun");
                    addressEntity.setPrefix("Amman-Abdoun");
                } else {
                    addressEntity.setCity(region.getName());
                    addressEntity.setRegion(region.getName());
                    addressEntity.setPrefix(region.getName());
                }

                if (region.getCode() == null ||
                        region.getCode().equalsIgnoreCase("")) {
                    addressEntity.setRegionCode("Amman-Abdoun");
                } else {
                    addressEntity.setRegionCode(region.getCode());
                }
                if (region.getId() == null ||
                        region.getId().equalsIgnoreCase("")) {
                    addressEntity.setRegionId(544);
                } else {
                    addressEntity.setRegionId(Integer.parseInt(region.getId()));
                }

            }

            // strGoogleAddress and cityAddress become two street lines; the area search passes the
            // area name for both.
            if (strGoogleAddress != null && cityAddress != null) {
                ArrayList<String> street = new ArrayList<>();
                street.add(0, strGoogleAddress);
                street.add(1, cityAddress);
                addressEntity.setStreet(street);
            } else {
                ArrayList<String> street = new ArrayList<>();
                street.add("No address found");
                addressEntity.setStreet(street);
            }
            // Share location always sends the fixed country id here, while the other options take
            // it from the hours response.
            addressEntity.setCountryId("JO");

        } else if (rbDeliverTo.isChecked()) {
            ReqAddress reqAddress = new ReqAddress();
            int position1 = new PrefManager().getDeliveryAddressPosition(activity);
            if (new PrefManager().getProfileInfo(activity) != null &&
                    new PrefManager().getProfileInfo(activity).getAddresses() != null &&
                    !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() &&
                    new PrefManager().getProfileInfo(activity).getAddresses().size() > position1) {
                reqAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(position1);
            }

            if (reqAddress != null) {
                if (reqAddress.getCity() != null && !reqAddress.getCity().isEmpty()) {
                    addressEntity.setRegionCode(reqAddress.getCity());
                } else {
                    addressEntity.setRegionCode("Amman-Abdoun");
                }
                if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
                    addressEntity.setStreet(reqAddress.getStreet());
                } else {
                    ArrayList<String> street = new ArrayList<>();
                    street.add("No address found");
                    addressEntity.setStreet(street);
                }

                if (workingHoursResponse != null) {
                    if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                        addressEntity.setCountryId(workingHoursResponse.getCountryId());
                    } else {
                        addressEntity.setCountryId("JO");
                    }
                } else {
                    addressEntity.setCountryId("JO");
                }

                // A deliver-to address without a region id leaves it unset, with no fixed fallback
                // in this builder.
                if (reqAddress.getRegion_id() != null && !reqAddress.getRegion_id().isEmpty()) {
                    addressEntity.setRegionId(Integer.parseInt(reqAddress.getRegion_id()));

                }
                if (reqAddress.getRegion() != null && reqAddress.getRegion().getRegion() != null &&
                        !reqAddress.getRegion().getRegion().isEmpty()) {
                    addressEntity.setRegion(reqAddress.getRegion().getRegion());
                    addressEntity.setPrefix(reqAddress.getRegion().getRegion());

                    addressEntity.setCity(reqAddress.getRegion().getRegion());
                } else {
                    addressEntity.setRegion("Amman-Abdoun");
                    addressEntity.setPrefix("Amman-Abdoun");

                    addressEntity.setCity("Amman-Abdoun");
                }

            }

        } else if (rbPickUp.isChecked() || rbDinein.isChecked()) {

            // Pickup and dine-in fill the address from the restaurant hours; without hours loaded,
            // only the defaults above are sent.
            if (workingHoursResponse != null) {

                if (workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                    addressEntity.setRegionCode(workingHoursResponse.getCity());
                } else {
                    addressEntity.setRegionCode("Amman-Abdoun");
                }

                ArrayList<String> street = new ArrayList<>();
                if (workingHoursResponse != null && workingHoursResponse.getAddress() != null) {
                    street.add(0, workingHoursResponse.getAddress());
                }
                if (workingHoursResponse != null && workingHoursResponse.getCity() != null) {
                    street.add(1, workingHoursResponse.getCity());
                }
                addressEntity.setStreet(street);
                if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                    addressEntity.setCountryId(workingHoursResponse.getCountryId());
                } else {
                    addressEntity.setCountryId("JO");
                }

                if (workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                    addressEntity.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                } else {
                    addressEntity.setRegionId(544);
                }
                if (workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                    addressEntity.setRegion(workingHoursResponse.getRegion());
                    addressEntity.setPrefix(workingHoursResponse.getRegion());

                    addressEntity.setCity(workingHoursResponse.getRegion());
                } else {
                    addressEntity.setRegion("Amman-Abdoun");
                    addressEntity.setPrefix("Amman-Abdoun");

                    addressEntity.setCity("Amman-Abdoun");
                }

            }
        }
        // The suffix carries the request time.
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
        addressEntity.setSuffix(sdf.format(Calendar.getInstance().getTime()));
        shippingRequest.setAddress(addressEntity);


        return shippingRequest;
    }


    /**
     * Requests shipping estimates for the checked option. A non-empty 200 answer records whether a
     * table-rate carrier is offered and always continues to callGetShippingInformation. An empty
     * answer, or an error with no body, means no rate and shows an alert; errors with a body show
     * the server message.
     */
    private void callGetEstimateShippingInformation(float[] results, String strGoogleAddress,
                                                    String cityAddress, boolean isProgress, int position) {
        if (isProgress) {
            Utility.showProgress(activity);
        }

        // The request body is built at call time from the radios as they are now.
        Call<ArrayList<EstimateShippingResponse>> estimateShippingResponseCall
                = ApiClient.createService(ApiInterface.class, myApp.getUserToken()).
                callGetShippingEstimateApi(estimateShippingInfoRequest(results, strGoogleAddress, cityAddress, position),
                        new PrefManager().getAppLanguage(activity));
        estimateShippingResponseCall.enqueue(new Callback<ArrayList<EstimateShippingResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<EstimateShippingResponse>> call,
                                   Response<ArrayList<EstimateShippingResponse>> response) {

                Log.d("TAG", "onResponse: " + call.toString());

                // The progress dialog is closed on every response path.
                Utility.cancelProgress();

                ArrayList<EstimateShippingResponse> estimateShippingResponses = response.body();
                if (response.code() == 200) {
                    Log.d("GetShippingInformation", "onResponse: ");

                    if (estimateShippingResponses != null && estimateShippingResponses.size() > 0) {

                        for (EstimateShippingResponse estimateShippingResponse : estimateShippingResponses) {
                            // The flag ends true only if some entry's carrier is tablerate, since
                            // the loop stops there.
                            if (estimateShippingResponse.getCarrierCode().toLowerCase().trim().equals("tablerate")) {
                                Utility.cancelProgress();
                                Log.d("CODE", "onResponse: " + estimateShippingResponse.getCarrierCode());

                                isShippingAvailable = true;
                                break;
                            } else {
                                Utility.cancelProgress();
                                isShippingAvailable = false;
                            }
                        }
                        callGetShippingInformation(results, position);
                    } else {
                        Utility.cancelProgress();
                        if (minimumOrder == null || minimumOrder.equalsIgnoreCase("")) {
                            minimumOrder = "0.0";
                        }

                        // With minimumOrder 10.0 and FinalPrice 8.5, the minimum-order message
                        // shows 10.0 in the selected currency. A FinalPrice above the minimum gets
                        // the not-available message instead.
                        Double minimum_Order = Double.parseDouble(minimumOrder);

                        Double finalPrice;
                        if (getArguments() != null) {
                            // FinalPrice comes from the arguments, and a missing key reads as 0.0.
                            finalPrice = getArguments().getDouble("FinalPrice");
                        } else {
                            finalPrice = 0.0;
                        }
                        if (finalPrice <= minimum_Order) {
                            alertDialog(activity,
                                    activity.getString(R.string.minimum_order).concat(" "
                                            + Utility.setPriceCurrencyWise(getActivity(), minimumOrder))
                                    , false);
                        } else {
                            alertDialog(activity, activity.getString(R.string.not_available_delivery), false);
                        }
                    }
                } else {
                    Utility.cancelProgress();
                    if (estimateShippingResponses == null || estimateShippingResponses.size() == 0) {


                        if (minimumOrder == null || minimumOrder.equalsIgnoreCase("")) {
                            minimumOrder = "0.0";
                        }

                        Double minimum_Order = Double.parseDouble(minimumOrder);

                        Double finalPrice;
                        if (getArguments() != null) {
                            finalPrice = getArguments().getDouble("FinalPrice");
                        } else {
                            finalPrice = 0.0;
                        }
                        if (finalPrice <= minimum_Order) {
                            alertDialog(activity,
                                    activity.getString(R.string.minimum_order).concat(" "
                                            + Utility.setPriceCurrencyWise(getActivity(), minimumOrder))
                                    , false);
                        } else {
                            alertDialog(activity, activity.getString(R.string.not_available_delivery), false);
                        }
                    } else {
                        if (response.message() != null && !response.message().isEmpty()) {
                            Utility.displayMessage(activity, response.message());
                        } else {
                            Utility.displayMessage(activity,
                                    activity
                                            .getString(R.string.default_error_messge));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EstimateShippingResponse>> call, Throwable t) {

                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");

                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }

    /**
     * Works out the fee locally from the cached table-rate details when they are enabled
     * (getEnable equals 1), instead of calling the estimate service. The address built here only
     * supplies the region id for the lookup.
     */
    private void checkShippingMethod(float[] floats, String houseno, String streetno, boolean isTurnOn, int regionPos) {
        if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails() != null && new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails().getEnable().equals(1)) {
            TablerateDetails tablerateDetails = new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails();
            new EstimateShippingAddressRequest();
            EstimateShippingAddressRequest.AddressEntity address = new EstimateShippingAddressRequest.AddressEntity();
            address.setSameAsBilling(1);
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
                for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                    if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                        address.setTelephone(customAttribute.getValue());
                    } else if (customAttribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                        address.setCountryId(customAttribute.getValue());
                    }
                }
            } else {
                address.setTelephone("000000");
            }

            // Customer fields follow the same profile or MainActivity rules as
            // estimateShippingInfoRequest.
            if (new PrefManager().getProfileInfo(activity).getId() != null) {
                if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                    address.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
                }
                if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
                    address.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
                }
                if (rbDeliverTo.isChecked()) {
                    address.setFirstname(firstname);
                    address.setLastname(lastname);
                } else {
                    if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                        address.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                    } else {
                        address.setFirstname("");
                    }
                    if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                        address.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                    } else {
                        address.setLastname("");
                    }
                }
            } else {
                address.setCustomerId(MainActivity.profileid);
                address.setEmail(MainActivity.profile_email);
                address.setFirstname(MainActivity.profile_fname);
                address.setLastname(MainActivity.profile_lname);
            }

            // Share location takes its region from clsRegionList at regionPos; houseno and
            // streetno become the two street lines.
            if (rbShareYourLocation.isChecked()) {
                ArrayList<ClsCountry> clsCountryList = new PrefManager().getCountryListResponse(getActivity());
                for (int i = 0; i < clsCountryList.size(); i++) {
                    if (clsCountryList.get(i).getId().equalsIgnoreCase(countryCode)) {
                        Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountryList.get(i));
                        break;
                    }
                }
                if (clsRegionList != null && clsRegionList.size() > regionPos) {
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getName() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getName().equalsIgnoreCase("")) {
                        address.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getName());
                        address.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getName());
                        address.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getName());
                    } else {
                        address.setCity("Amman-Abdoun");
                        address.setRegion("Amman-Abdoun");
                        address.setPrefix("Amman-Abdoun");
                    }
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getCode() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getCode().equalsIgnoreCase("")) {
                        address.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getCode());
                    } else {
                        address.setRegionCode("Amman-Abdoun");
                    }
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getId() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getId().equalsIgnoreCase("")) {
                        address.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getId()));
                    } else {
                        address.setRegionId(544);
                    }
                }
                if (houseno != null && streetno != null) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(0, houseno);
                    strings.add(1, streetno);
                    address.setStreet(strings);
                } else {
                    ArrayList<String> strings1 = new ArrayList<>();
                    strings1.add("No address found");
                    address.setStreet(strings1);
                }
                address.setCountryId("JO");
            } else if (rbDeliverTo.isChecked()) {
                ReqAddress reqAddress = new ReqAddress();
                int addressPos = new PrefManager().getDeliveryAddressPosition(activity);
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > addressPos) {
                    reqAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(addressPos);
                }
                if (reqAddress != null) {
                    // Unlike the estimate builder, deliver-to here takes the region code from the
                    // saved region's code.
                    if (reqAddress.getRegion() != null && reqAddress.getRegion().getRegion_code() != null && !reqAddress.getRegion().getRegion_code().isEmpty()) {
                        address.setRegionCode(reqAddress.getRegion().getRegion_code());
                    } else {
                        address.setRegionCode("Amman-Abdoun");
                    }
                    if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
                        address.setStreet(reqAddress.getStreet());
                    } else {
                        ArrayList<String> street = new ArrayList<>();
                        street.add("No address found");
                        address.setStreet(street);
                    }
                    if (workingHoursResponse != null) {
                        if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                            address.setCountryId(workingHoursResponse.getCountryId());
                        } else {
                            address.setCountryId("JO");
                        }
                    } else {
                        address.setCountryId("JO");
                    }
                    if (reqAddress.getRegion_id() != null && !reqAddress.getRegion_id().isEmpty()) {
                        address.setRegionId(Integer.parseInt(reqAddress.getRegion_id()));
                    }
                    if (reqAddress.getRegion() != null && reqAddress.getRegion().getRegion() != null && !reqAddress.getRegion().getRegion().isEmpty()) {
                        address.setRegion(reqAddress.getRegion().getRegion());
                        address.setPrefix(reqAddress.getRegion().getRegion());
                        address.setCity(reqAddress.getRegion().getRegion());
                    } else {
                        address.setRegion("Amman-Abdoun");
                        address.setPrefix("Amman-Abdoun");
                        address.setCity("Amman-Abdoun");
                    }
                }
            } else if (rbPickUp.isChecked() || rbDinein.isChecked()) {
                if (workingHoursResponse != null) {
                    if (workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                        address.setRegionCode(workingHoursResponse.getCity());
                    } else {
                        address.setRegionCode("Amman-Abdoun");
                    }
                    ArrayList<String> strings = new ArrayList<>();
                    if (workingHoursResponse != null && workingHoursResponse.getAddress() != null) {
                        strings.add(0, workingHoursResponse.getAddress());
                    }
                    if (workingHoursResponse != null && workingHoursResponse.getCity() != null) {
                        strings.add(1, workingHoursResponse.getCity());
                    }
                    address.setStreet(strings);
                    if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                        address.setCountryId(workingHoursResponse.getCountryId());
                    } else {
                        address.setCountryId("JO");
                    }
                    if (workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                        address.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                    } else {
                        address.setRegionId(544);
                    }
                    if (workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                        address.setRegion(workingHoursResponse.getRegion());
                        address.setPrefix(workingHoursResponse.getRegion());
                        address.setCity(workingHoursResponse.getRegion());
                    } else {
                        address.setRegion("Amman-Abdoun");
                        address.setPrefix("Amman-Abdoun");
                        address.setCity("Amman-Abdoun");
                    }
                }
            }

            // The suffix carries the request time.
            String date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            address.setSuffix(date);
            // shippingInfoRequest is called so that the matching request is stored in PrefManager;
            // its return value is not used.
            shippingInfoRequest(floats, regionPos);

            Double amount;

            if (rbDeliverTo.isChecked() || rbShareYourLocation.isChecked()) {
                isShippingAvailable = false;
                boolean isAvailable = false;
                int indexOfAvailable = 0;
                amount = 0.0;
                Double minimum = Double.valueOf(0);

                // Find the table rate region matching the address; the order total must exceed its minimum
                for (int i = 0; i < tablerateDetails.getRegions().size(); i++) {
                    if (tablerateDetails.getRegions().get(i).getId().equalsIgnoreCase(String.valueOf(address.getRegionId()))) {
                        isAvailable = true;
                        isShippingAvailable = true;
                        indexOfAvailable = i;
                        // amount is the region's totals-above threshold and minimum is the cart
                        // total without currency. The rate applies when the threshold is below the
                        // total, for example threshold 15 and total 20.
                        amount = Double.parseDouble(tablerateDetails.getRegions().get(i).getTotalsAbove());
                        minimum = Double.parseDouble(new PrefManager().getGrandPriceWithoutCurrency(activity));

                        if (amount < minimum) {
                            isAvailable = true;
                        } else {
                            isAvailable = false;
                        }

                        break;
                    }
                }

                // With a fee, the total becomes the cart total plus the fee: 20 and 2 give 22.0
                // before formatting. An empty fee shows -- and the stored grand price.
                if (isShippingAvailable && isAvailable) {
                    Region region = tablerateDetails.getRegions().get(indexOfAvailable);
                    isRegionAvailable = true;
                    isOrderCanBePlaced = true;
                    if (region.getShippingFee() == null || region.getShippingFee().length() == 0) {
                        txtDeliveryChargeValue.setText("--");
                        ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                        txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), getActivity()));
                    } else {
                        if (txtDeliveryAddress.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                            txtDeliveryChargeValue.setText("--");
                        } else {
                            txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(region.getShippingFee(), activity));
                        }

                        amount = Double.parseDouble(new PrefManager().getGrandPriceWithoutCurrency(activity)) + Double.parseDouble(region.getShippingFee());
                        txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(amount), getActivity()));
                    }

                } else {
                    // No usable rate resets the fee, total and address and closes both gates. A
                    // matching region whose threshold was not met shows the minimum-order alert
                    // with that threshold; no matching region shows the not-available alert.
                    isRegionAvailable = false;
                    isOrderCanBePlaced = false;
                    txtDeliveryChargeValue.setText("--");
                    ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                    txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), getActivity()));
                    txtDeliveryAddress.setText(this.getResources().getString(R.string.no_address_found));
                    if (isShippingAvailable) {
                        alertDialog(activity, getActivity().getString(R.string.minimum_order)
                                .concat(" " + Utility.setPriceCurrencyWise(getActivity(), String.valueOf(amount))), false);
                    } else {
                        alertDialog(activity, getActivity().getString(R.string.not_available_delivery), false);
                    }

                }

            } else {
                // Pickup and dine-in need no table rate: both gates open, and the fee shows 0.00.
                isRegionAvailable = true;
                isOrderCanBePlaced = true;
                txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00", activity));
            }
        }

    }

    @Override
    public void setLocationText(String locationText) {
    }

    /**
     * OK on the closed-day warning clears the date and the note, so the user has to choose another
     * date before placing the order.
     */
    @Override
    public void onOkClick() {
        // Fire on click of ok button
        edtDate.setText("");
        txtNote.setText("");
        txtNote.setVisibility(View.GONE);

    }

    /**
     * Shows a warning dialog with alert as its text when the network is available; otherwise a
     * toast and the no-internet dialog appear instead. iscancel controls both back-button and
     * outside-touch dismissal.
     */
    public void alertDialog(Context context, String alert, boolean iscancel) {
        final Dialog dialog = new Dialog(context);
        // A colour of 0 is fully transparent, so only the layout's own background shows.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(iscancel);
        dialog.setCanceledOnTouchOutside(iscancel);
        dialog.setContentView(R.layout.dialog_warning);
        TextViewCustom tv_ok = dialog.findViewById(R.id.btnokWarning);
        TextViewCustom txtWarning = dialog.findViewById(R.id.txt_warning);

        // Without a network, the warning dialog is never shown, though its OK listener is still
        // attached below.
        if (Utility.isNetworkAvailable(context)) {
            txtWarning.setText(alert);
            dialog.show();
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            Utility.nointernetAlertDialog(activity, this.activity.getString(R.string.no_internet), false, () -> {

            });
        }
        tv_ok.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * Formats epoch milliseconds in the device time zone with the English locale. With dd/MM/yyyy
     * the result matches the date field's format.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return sdf.format(calendar.getTime());
    }
}
