/*
 * Lets the customer choose how an order is fulfilled (a shared map point, a saved delivery
 * address, branch pickup or dine-in) and when, then sends those choices to the purchase screen.
 * When the view is first created, the opening hours for the selected date are fetched and parsed
 * into one or two opening windows. The LocalTime fields derived from those windows drive the time
 * picker's bounds, the prefilled date and time, and the closed-shop dialogs. Choosing an option
 * builds an address request for the shipping estimate call. A non-empty estimate leads to the
 * shipping-information call, which sets the delivery charge, grand total, payment-method flags and
 * the two flags checked before placing an order. Static counters shared by all instances keep
 * dialogs and the place-order button from firing twice, and the chosen option is stored in
 * PrefManager so onResume can restore it.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.location.Address;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.response.City;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.ui.adapters.RegionRecyclrAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;
import androidx.core.app.ActivityCompat;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.threeten.bp.format.DateTimeFormatter;
import android.Manifest;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.CarMoveAnim;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.SphericalUtil;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.util.TypedValue;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.utility.GetGrandPriceHandler;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CircleOptions;
import java.lang.reflect.Field;
import android.graphics.Point;
import android.location.Geocoder;
import android.view.ViewParent;
import com.lanroza.aghatisweets.model.request.ReqRegion;
import com.lanroza.aghatisweets.model.response.Available_region;
import com.lanroza.aghatisweets.model.response.ClsGooglePlaceApiResponse;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofit.ServiceGenerator;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.lanroza.aghatisweets.utility.RangeTimePickerDialog;
import java.util.Objects;
import com.lanroza.aghatisweets.model.request.WorkingHoursRequest;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import java.util.concurrent.TimeUnit;
import org.threeten.bp.Duration;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.model.response.TermsAndConditionResponse;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.model.request.EstimateShippingAddressRequest;
import com.lanroza.aghatisweets.model.response.EstimateShippingResponse;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;
import com.lanroza.aghatisweets.model.OneShop.TablerateDetails;
import com.lanroza.aghatisweets.model.response.Region;
import com.lanroza.aghatisweets.ui.activities.SearchAreaActivity;

/**
 * All tappable views route through the single onClick switch at the end. refreshPosition and
 * setLocationText come from UpdateLocationCallBack, and onOkClick from DialogWarning.OnOkClick,
 * which runs after the closed-date warning. Most work depends on the activity field, which is set
 * in onAttach, so nothing here that reads it can run before the fragment is attached.
 */
public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {


    /**
     * This field is static, so every instance shares it. onResume sets it to 0. The place-order
     * click goes ahead only while it is 0 and then increments it, so extra taps do nothing until
     * the screen resumes again. This blocks a second purchase screen from being pushed by a double
     * tap.
     */
    public static int count_next = 0;
    /**
     * Set to 1 whenever the date picker opens. In the single-window handling of the opening-hours
     * response, the branches that silently move the date to tomorrow or prefill the time only run
     * while this is not 1. A date the user picked is therefore handled by the later branches that
     * keep it.
     */
    public static int flagisdatepickerselected = 0;
    /**
     * Country id from the opening-hours response. If the response has none, or has "" or "null", a
     * string resource is used instead. It selects the matching entry from the cached country list,
     * and that country's regions fill clsRegionList. It is also compared when the request builders
     * look up the country.
     */
    public static String countryCode = "";
    /**
     * Guards the "deliver tomorrow" acceptance handlers. Each handler first sets it to 1, fetches
     * the opening hours for tomorrow only while it is still 1, and then increments it. One
     * acceptance therefore causes exactly one refetch, even though the fetch it starts can open
     * another dialog.
     */
    public int callopeningonc = 1;
    /**
     * Static checkout flags. The shipping-information response sets the matching flag to true for
     * each payment-method code it lists. Within this class they are only ever set to true, so a
     * flag stays true after later responses. pickup records whether the last tapped option was
     * branch pickup (true) or dine-in or the delivery-address row (false).
     */
    public static boolean isCOD = false, isMaster = false, isVisa = false, isStripe = false, pickup = false;
    /**
     * Opening-window texts from the response, trimmed and expected in "HH:mm" form. The first two
     * characters are parsed as the hour and the text after the colon as the minute, so "09:30"
     * becomes 09:30. to1 and from1 describe a second window. They are null when that window is
     * missing or empty, or when both its ends are "00:00".
     */
    public String to = "", from = "", to1 = "", from1 = "";
    /**
     * Static gate for the closed-shop warnings. A warning shows only while this equals 1 and
     * increments it when shown, so one response cannot stack several of these warnings. The
     * warning's accept button sets it back to 1, so the next fetch can warn again.
     */
    public static int countalert = 1;
    /**
     * Names from the saved address that setAddressOnClickOfDeliverToView loads. The request
     * builders send them only while the deliver-to option is checked; otherwise they use the
     * profile's names. They are always put into the purchase bundle, and are "" until an address
     * is loaded.
     */
    String firstname = "", lastname = "";
    /**
     * timenew1 holds the chosen time as a 24-hour "HH:mm" token, cut from a "dd/MM/yyyy HH:mm a"
     * string. Both the time handlers and the opening-hours prefill write it. onPlaceOrderClick
     * sends it as the second time value and, while it is still "", falls back to the time field's
     * own text.
     */
    String regionName = "", timenew1 = "";
    int selectedCountry = -1, areaPos = 0, check = 0;
    private GPSTracker gpsTracker;
    private ImageView ivDialogue;
    private TextViewCustom btnNO, txtTitle, txtDeliveryChargeValue, txtDeliveryAddress,
            txtTotalValue, yes_button,
            valBranch;
    private TextViewCustomBold txtDeliveryLocation,
            txtBranch;
    private EditTextCustom spinnerHint;
    private AppCompatTextView txtNote;
    /**
     * The latest opening-hours record for selectedDate, taken from the first element of the API
     * response. It supplies the shop coordinates, the delivery radii in kilometres, the
     * preparation minutes, the country and region ids, and the pickup address. It is null until
     * the first successful response, and most readers check for that.
     */
    private WorkingHoursResponse workingHoursResponse;
    /**
     * Opening-hours data read from the cached one-shot response. It is only read inside the branch
     * of callGetOpeningHoursApi that is guarded by a disabled date field.
     */
    private Openinghours workingHoursResponse1;
    private ScrollView scrollView;
    /**
     * Becomes true when the estimate lists a carrier whose code is tablerate, or when
     * checkShippingMethod finds the address's region among the table-rate regions. It becomes
     * false when neither holds.
     */
    boolean isShippingAvailable = false;
    private GoogleMap googleMap;
    private CustomMapView mapView;
    /**
     * Regions of the country whose id equals countryCode, minus three names excluded by constants.
     * The request builders and the area-search result read it by position, so insertion order
     * decides which region a position means. filteredList holds the latest result of filter.
     */
    ArrayList<Object> clsRegionList = new ArrayList<>(), filteredList;
    private AppCompatEditText edtDate, edtTime;
    /**
     * The one marker for the tapped delivery point. onMapClick removes it before adding the next,
     * so the map shows a single chosen point next to the shop marker.
     */
    private Marker selectedPlaceMarker = null;
    /**
     * The last Address returned by the platform Geocoder in getAddress. getReqAddress reads it to
     * choose a region and the street line. A failed lookup leaves the previous value in place.
     */
    private Address mMyCurLocation;
    Activity activity;
    /**
     * A static gate like countalert, used for the "before opening time" dialogs. It shows the
     * dialog only while it is 1, and the dialog's accept button sets it back to 1.
     */
    public static int count = 1;
    LinearLayout linearArea, linearBranch;
    RegionRecyclrAdapter regionSpinnerAdapter;
    private static final int MAP_ZOOM_RADIUS = 300;
    AppCompatImageView imgArraowBranch, imgRightArrowMap;
    /**
     * Set true by a successful shipping-information call or a matching table-rate region. Set
     * false by a failed call, an unmatched region or a tap outside every delivery radius.
     * checkValidationForPlacingOrder refuses to continue while it is false.
     */
    private boolean isRegionAvailable = false;
    /**
     * The root view, kept across onCreateView calls. A fragment coming back from the back stack
     * returns the same view tree without inflating it again, binding views again or fetching the
     * opening hours again.
     */
    private View view;
    View viewTxtNote, viewShareYourLocationBg;
    /**
     * A one-element output array for Location.distanceBetween. Element 0 receives the distance in
     * metres from the shop to the last tapped point.
     */
    float[] distance = new float[1];

    private MyApplication myApp;
    RecyclerView spinnerArea;
    View viewTop;
    /**
     * The last tapped location, 0.0 until a tap. handleMapAfterPermissionAccepted centres the
     * camera here, so before any tap it centres on 0,0. The purchase bundle sends both values as
     * text, and onShareYourLocationClick acts only when both are above 0.
     */
    private Double lat = 0.0, lng = 0.0;
    /**
     * The minimum order amount, copied from CartFragment's static field when the view is created.
     * It is parsed with Double.parseDouble only when a shipping estimate comes back empty, and
     * null or "" is first replaced by "0.0".
     */
    String minimumOrder = "0.0";
    /**
     * Preparation minutes as text, refreshed from each opening-hours response. The time picker
     * adds them to its start time and then sets this to "0", so opening the picker a second time
     * does not add them again until the next response arrives.
     */
    private String preparationTime = "0";
    private String restaurantName = "";
    String fullAddress = "", initiallyTotalPrice = "", selectedAea = "";
    private City mCity;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Times parsed from the opening windows. minTime and maxTime hold a single window; the slot1
     * and slot2 fields hold the two windows of a split day. The ForDisplayInto copies are the
     * values prefilled into the time field, and selectedTime is the user's last pick. The handlers
     * overwrite these fields, so their values depend on the order in which events ran.
     */
    private LocalTime minTimeForDisplayInto, maxTimeForDisplayInto, slot1minTimeForDisplayInto, slot1maxTimeForDisplayInto, slot2minTimeForDisplayInto, slot2maxTimeForDisplayInto, selectedTime, minTime, maxTime, slot1minTime, slot1maxTime, slot2minTime, slot2maxTime;
    MyApplication mApp;
    private AppCompatRadioButton rbDeliverTo, rbPickUp, rbDinein, rbShareYourLocation;
    /**
     * Set true by a successful shipping-information call or a matching table-rate region. Set
     * false by tapping pickup, dine-in or the delivery row, and by failed shipping calls.
     * checkValidationForPlacingOrder checks it last.
     */
    private boolean isOrderCanBePlaced = false;
    /**
     * The start point of the marker animation. It is first set to the shop coordinates from the
     * opening-hours response and then to each tapped point, so each animation starts from the
     * previous position.
     */
    double prLat = 0.0, prLng = 0.0;
    /**
     * The date the opening hours are requested for, starting as today. Several closed-shop dialogs
     * move it to tomorrow. The time handlers compare it with LocalDate.now() to choose between
     * same-day rules, which use the clock, and later-day rules, which use only the windows.
     */
    private LocalDate selectedDate = LocalDate.now();
    View viewDeliveryDateAndTime;
    AppCompatImageView imgDate;
    /**
     * Both listeners are created in the constructor, so they exist before any picker is opened.
     * They read activity only when invoked, by which time the fragment is attached.
     */
    private DatePickerDialog.OnDateSetListener dateSelectedListener;
    private TimePickerDialog.OnTimeSetListener timeSelectedListener;
    private LocalTime localvariable;
    TextViewCustom txtShareYourLocation;
    /**
     * Street text built from the geocoding web response in callGetGoogleAddress. The
     * share-location branch of shippingInfoRequest sends it as the single street line, or sends a
     * placeholder when it is empty.
     */
    private StringBuilder streetAddressForShareLocation;


    public DeliveryFragment() {
        dateSelectedListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports months as 0 to 11 while LocalDate expects 1 to 12, so a pick
                // of March arrives as 2 and becomes month 3. The date is stored before the
                // permission check below, so it is kept even when the method returns early.
                selectedDate = LocalDate.of(year, month + 1, dayOfMonth);
                if (selectedDate != null) {
                    // If neither location permission is held, fine location is requested with code
                    // 101 and the method returns without writing the date field or fetching hours.
                    // If the permission is then granted, handleMapAfterPermissionAccepted writes
                    // selectedDate into the field, but no opening hours are fetched for it.
                    if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                        return;
                    }
                    // The same English "dd/MM/yyyy" pattern is used for the request and for
                    // parsing the field in onTimeSet, so the text can be parsed back without a
                    // ParseException.
                    String selectedDateText = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
                    edtDate.setText(selectedDateText);
                    callGetOpeningHoursApi(selectedDateText);
                }
            }
        };

        timeSelectedListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                // The pick is stored first. Every branch below compares it with the opening-window
                // times, and some branches replace it.
                selectedTime = LocalTime.of(hourOfDay, minute);
                /* Validation of from and to */
                System.out.println("Time here selectedTime" + String.valueOf(selectedTime)+ "mintime" + String.valueOf(minTime));

                System.out.println("Time here from1" + from1+ "to1" + to1);

                System.out.println("Time here from" + from+ "to" + to);

                System.out.println("Time here selectedTime" + String.valueOf(selectedTime)+ "slot1minTime" + String.valueOf(slot1minTime));
                // Two windows are handled when from1 and to1 are both set, and then only if
                // slot1minTime has already been parsed. The else branch handles a single window
                // and runs only when from1 or to1 is null.
                if(from1!=null && to1!=null) {
                    if (selectedTime!=null && slot1minTime!=null) {
                        try {
                            // Today and later dates follow different rules. For today the picks
                            // are compared with the current clock as well as the windows; for
                            // later dates only the windows count.
                            if (selectedDate.isEqual(LocalDate.now())) {
                                SimpleDateFormat sdf;
                                SimpleDateFormat sdf1;
                                // sdf prints 12-hour text and sdf1 prints 24-hour text, and both
                                // end with the AM/PM marker. Splitting on spaces gives the date,
                                // the time and the marker, so a pick of 14:05 gives time "02:05",
                                // marker "PM" and timenew1 "14:05".
                                sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                                sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);

                                Date currentDate = new Date();
                                String strDate = sdf.format(currentDate);
                                // A Date is rebuilt from the date field and the pick. If the field
                                // is not in dd/MM/yyyy form, parse throws ParseException, which
                                // the catch at the end only logs. The time field then keeps its
                                // earlier text.
                                currentDate = sdf.parse(edtDate.getText().toString() + " " + selectedTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(currentDate);
                                System.out.println("Time here " + sdf.format(cal.getTime()));
                                String s = sdf.format(cal.getTime());
                                String s1 = sdf1.format(cal.getTime());
                                String[] strArr = s.split(" ");
                                String[] strArr1 = s1.split(" ");
                                String date = strArr[0];
                                String time = strArr[1];
                                timenew1 = strArr1[1];
                                String ampm = strArr[2];
                                System.out.println("Time here " + date + time);

                                Log.d("TAG", "onTimeSet: timenew1" + timenew1);

                                if(workingHoursResponse.getPreparationTime()==null || workingHoursResponse.getPreparationTime().equalsIgnoreCase("")) // missing preparation time counts as zero
                                    workingHoursResponse.setPreparationTime("0");
                                slot1minTime.minusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                // On a split day, if the clock is after the first window's start
                                // and before the second window's start, the pick is shown as
                                // entered. The pick itself is not compared at this step.
                                if(LocalTime.now().isBefore(slot2minTime) && selectedDate.isEqual(LocalDate.now()) && LocalTime.now().isAfter(slot1minTime)){
                                    edtDate.setText(date);
                                    edtTime.setText(time + " " + ampm);
                                }else if (LocalTime.now().isBefore(selectedTime) && slot1minTime.isBefore(selectedTime) &&  selectedDate.isEqual(LocalDate.now())  && LocalTime.now().isAfter(slot1minTime)) {
                                    edtDate.setText(date);
                                    edtTime.setText(time + " " + ampm);
                                }
                                else if (selectedDate.isEqual(LocalDate.now()) && selectedTime.isBefore(LocalTime.now())) {
                                    selectedTime = LocalTime.now().plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                } else if (!selectedDate.isEqual(LocalDate.now())) {
                                    slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    if(selectedTime.isAfter(slot1minTime)) {
                                        Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime));
                                        edtTime.setText(time + " " + ampm);
                                    }

                                } else if (selectedTime.isAfter(slot1maxTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))) && selectedTime.isBefore(slot2minTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime() )))) {
                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                    yes_button = dialog.findViewById(R.id.btnYES);
                                    btnNO = dialog.findViewById(R.id.btnNO);
                                    // "No" clears the back stack through FragmentHelper and shows
                                    // the home screen, leaving this screen.
                                    btnNO.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                    });
                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                    txtTitle = dialog.findViewById(R.id.txt_warning);

                                    // The two-window message is formatted with four times and the
                                    // one-window message with two, matching the placeholders of
                                    // each string resource.
                                    if (from1 != null && to1 != null) {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));

                                    } else {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                    }

                                    // "Yes" writes the first window's start plus the preparation
                                    // minutes as LocalTime text. A 09:00 start with 30 minutes
                                    // shows "09:30". The test below only chooses between two
                                    // branches that write the same text.
                                    yes_button.setOnClickListener(view -> {
                                        if (LocalTime.now().isBefore( slot1minTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime())))) {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()) )));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                        } else {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();
                                }  else if (selectedTime.isAfter(slot1minTime)) {
                                    edtTime.setText(time + " " + ampm);
                                } else if (selectedTime.isBefore(slot2maxTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime() )))) {
                                } else {
                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                    yes_button = dialog.findViewById(R.id.btnYES);
                                    btnNO = dialog.findViewById(R.id.btnNO);
                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                    txtTitle = dialog.findViewById(R.id.txt_warning);
                                    btnNO.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                    });
                                    txtTitle.setText(getString(R.string.msg_shopclosed));
                                    yes_button.setOnClickListener(view -> {
                                        if (selectedTime.isAfter(slot1minTime)) {
                                            edtDate.setText(date);
                                            edtTime.setText(time + " " + ampm);
                                        } else {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1))).plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()) );
                                            edtDate.setText(date);
                                            edtTime.setText(String.valueOf(slot1minTime));

                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();
                                }
                            } else {
                                SimpleDateFormat sdf;
                                SimpleDateFormat sdf1;
                                sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                                sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);


                                Date currentDate = new Date();
                                String strDate = sdf.format(currentDate);
                                currentDate = sdf.parse(edtDate.getText().toString() + " " + selectedTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(currentDate);
                                System.out.println("Time here " + sdf.format(cal.getTime()));
                                String s = sdf.format(cal.getTime());
                                String s1 = sdf1.format(cal.getTime());
                                String[] strArr = s.split(" ");
                                String[] strArr1 = s1.split(" ");
                                String date = strArr[0];
                                String time = strArr[1];
                                timenew1 = strArr1[1];
                                String ampm = strArr[2];
                                System.out.println("Time here " + date + time);

                                Log.d("TAG", "onTimeSet: timenew1" + timenew1);

                                if(workingHoursResponse.getPreparationTime()==null || workingHoursResponse.getPreparationTime().equalsIgnoreCase("")) // missing preparation time counts as zero
                                    workingHoursResponse.setPreparationTime("0");
                                slot1minTime.minusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));

                                // slot1minTime becomes the first start plus the preparation
                                // minutes, and the test below adds the minutes again. With a 09:00
                                // start and 30 minutes, picks before 10:00 open the dialog.
                                slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1))).plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()) );
                                Log.d("minimumhours", "minimumhours" + String.valueOf(slot1minTime));

                                if (selectedTime.isBefore(slot1minTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime() )))) {

                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                    yes_button = dialog.findViewById(R.id.btnYES);
                                    btnNO = dialog.findViewById(R.id.btnNO);
                                    btnNO.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                    });
                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                    txtTitle = dialog.findViewById(R.id.txt_warning);

                                    if (from1 != null && to1 != null) {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));

                                    } else {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                    }

                                    yes_button.setOnClickListener(view -> {
                                        if (LocalTime.now().isBefore( slot1minTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime())))) {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()) )));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                        } else {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();
                                }
                                // The same break-between-windows test as for today. It can open
                                // its own dialog on top of the one above.
                                if (selectedTime.isAfter(slot1maxTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()) )) && selectedTime.isBefore(slot2minTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()) ))) {
                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                    yes_button = dialog.findViewById(R.id.btnYES);
                                    btnNO = dialog.findViewById(R.id.btnNO);
                                    btnNO.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                    });
                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                    txtTitle = dialog.findViewById(R.id.txt_warning);

                                    if (from1 != null && to1 != null) {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));

                                    } else {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                    }

                                    yes_button.setOnClickListener(view -> {
                                        if (LocalTime.now().isBefore( slot1minTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime())))) {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()) )));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                        } else {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();

                                }
                                // A pick after the second window's end opens another dialog. Its
                                // "Yes" writes the first start plus the preparation minutes.
                                if (selectedTime.isAfter(slot2maxTime)) {
                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                    yes_button = dialog.findViewById(R.id.btnYES);
                                    btnNO = dialog.findViewById(R.id.btnNO);
                                    btnNO.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                    });
                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                    txtTitle = dialog.findViewById(R.id.txt_warning);

                                    if (from1 != null && to1 != null) {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));

                                    } else {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                    }

                                    yes_button.setOnClickListener(view -> {
                                        if (LocalTime.now().isBefore( slot1minTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime())))) {

                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                        } else {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();

                                }
                                // This runs whatever happened above: a pick after slot1minTime,
                                // which now holds the first start plus the preparation minutes, is
                                // written into the time field even if a dialog is showing.
                                if (selectedTime.isAfter(slot1minTime)) {
                                    Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime));
                                    edtTime.setText(time + " " + ampm);
                                }
                            }
                        } catch (ParseException e) {
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }
                    }
                } else if (selectedTime!=null && minTime!=null) {

                    try {
                        SimpleDateFormat sdf;
                        SimpleDateFormat sdf1;
                        sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                        sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);

                        Date currentDate = new Date();
                        String strDate = sdf.format(currentDate);
                        currentDate = sdf.parse(edtDate.getText().toString() + " " + selectedTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(currentDate);
                        System.out.println("Time here " + sdf.format(cal.getTime()));
                        String s = sdf.format(cal.getTime());
                        String s1 = sdf1.format(cal.getTime());
                        String[] strArr = s.split(" ");
                        String[] strArr1 = s1.split(" ");
                        String date = strArr[0];
                        String time = strArr[1];
                        timenew1 = strArr1[1];
                        String ampm = strArr[2];
                        System.out.println("Time here " + date + time);

                        Log.d("TAG", "onTimeSet: timenew1" + timenew1);

                        if(workingHoursResponse.getPreparationTime()==null || workingHoursResponse.getPreparationTime().equalsIgnoreCase("")) // missing preparation time counts as zero
                            workingHoursResponse.setPreparationTime("0");
                        minTime.minusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        // For today, a pick after now and after the opening time, with the clock
                        // already past opening, is accepted, and the date field is rewritten from
                        // the parsed text.
                        if (LocalTime.now().isBefore(selectedTime) &&  minTime.isBefore(selectedTime)  && selectedDate.isEqual(LocalDate.now())&& LocalTime.now().isAfter(minTime)) {
                            edtDate.setText(date);
                            edtTime.setText(time + " " + ampm);
                        }
                        else if (selectedDate.isEqual(LocalDate.now()) && selectedTime.isBefore(LocalTime.now())) {
                            selectedTime = LocalTime.now().plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        } else if (!selectedDate.isEqual(LocalDate.now())) {
                            minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1))).plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.d("minimumhours", "minimumhours" + String.valueOf(minTime));

                            // For example, an opening time of 10:00 with 15 minutes makes minTime
                            // 10:15. A pick of 10:05 opens the dialog, 10:30 is written, and
                            // exactly 10:15 does neither.
                            if(selectedTime.isBefore(minTime)) {
                                Dialog dialog = new Dialog(activity);
                                dialog.setContentView(R.layout.dialog_yes_no1);
                                yes_button = dialog.findViewById(R.id.btnYES);
                                btnNO = dialog.findViewById(R.id.btnNO);
                                btnNO.setOnClickListener(view -> {
                                    dialog.dismiss();
                                    new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                });
                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                txtTitle = dialog.findViewById(R.id.txt_warning);

                                if (from1 != null && to1 != null) {
                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));

                                } else {
                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                }

                                yes_button.setOnClickListener(view -> {
                                    if (LocalTime.now().isBefore( minTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime())))) {
                                        minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                        edtTime.setText(String.valueOf(minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()) )));
                                        Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                    } else {
                                        minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                        edtTime.setText(String.valueOf(minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                        Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                    }
                                    dialog.dismiss();
                                });
                                dialog.show();
                            }else if (selectedTime.isAfter(minTime)) {
                                Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(minTime));
                                edtTime.setText(time + " " + ampm);
                            }
                        } else if (!selectedDate.isEqual(LocalDate.now())) {
                            minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                            if(selectedTime.isAfter(minTime)) {
                                Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(minTime));
                                edtTime.setText(time + " " + ampm);
                            }

                        } else if (selectedTime.isAfter(minTime)) {
                            edtTime.setText(time + " " + ampm);
                        } else if (selectedTime.isBefore(maxTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime() )))) {
                        } else {
                            Dialog dialog = new Dialog(activity);
                            dialog.setContentView(R.layout.dialog_yes_no1);
                            yes_button = dialog.findViewById(R.id.btnYES);
                            btnNO = dialog.findViewById(R.id.btnNO);
                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                            txtTitle = dialog.findViewById(R.id.txt_warning);
                            btnNO.setOnClickListener(view -> {
                                dialog.dismiss();
                                new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                            });


                            txtTitle.setText(getString(R.string.msg_shopclosed));
                            yes_button.setOnClickListener(view -> {
                                if (selectedTime.isAfter(minTime)) {
                                    edtDate.setText(date);
                                    edtTime.setText(time + " " + ampm);
                                } else {
                                    minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1))).plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()) );
                                    edtDate.setText(date);
                                    edtTime.setText(String.valueOf(minTime));

                                }
                                dialog.dismiss();
                            });
                            dialog.show();
                        }
                    } catch (ParseException e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                    }
                }
            }
        };

        // Created here so the share-location request builder can read it before any geocoding
        // result arrives. An empty builder there means the placeholder street is sent.
        streetAddressForShareLocation = new StringBuilder();
    }

    /**
     * Registers this screen's tag with MainActivity. onResume compares the current top tag with
     * the same "delivery_fragment" string to decide whether a fresh instance is needed.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) activity).setCurrentTopFragment("delivery_fragment");

    }

    /**
     * On every call the app locale is set to Arabic or English and
     * WebviewPaymentFragmnent.isfromwebview is set to 2, before the cached-view check. Only the
     * first call inflates the layout and starts loading data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

            // Any stored language that contains the AR constant counts as Arabic, and anything
            // else becomes English. The normalised code is written back, so later checks with
            // equalsIgnoreCase see one of the two values.
            String languageCode = new PrefManager().getAppLanguage(activity).contains(Constants.AR) ? Constants.AR : Constants.EN;

            new PrefManager().setAppLanguage(activity, languageCode);
            WebviewPaymentFragmnent.isfromwebview = 2;
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            // Configuration.setLocale exists from API 24 (N). Older versions assign the public
            // locale field directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }

            activity.getResources().updateConfiguration(config, null);

        // Because the view is cached, initView, map creation, argument reading and the first
        // opening-hours fetch happen once per fragment instance.
        if (Utility.isValueNull(view)) {
            view = inflater.inflate(R.layout.fragment_delivery, container, false);
            initView(view);
            // MapView needs the fragment's lifecycle calls forwarded to it. onCreate must come
            // after initView, which looks up mapView and registers getMapAsync.
            mapView.onCreate(savedInstanceState);
            getArgs();

            String dateForUi = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            edtDate.setText(dateForUi);

            // The first fetch uses selectedDate, which is today on a new instance. Its callback
            // fills the opening windows that the time picker needs.
            callGetOpeningHoursApi(dateForUi);
                    // Copied from a static field of CartFragment after the fetch has been queued.
                    // The value is read only later, when an estimate comes back empty.
                    minimumOrder=CartFragment.minimumOrder;
                    Log.d("minimumOrder",minimumOrder);
        }
        return view;
    }

    /**
     * Reads the cart total passed under "price" and the amount without currency under "pricewc".
     * It stores both in preferences for the grand-price and table-rate code, and shows "price" in
     * the total field.
     */
    private void getArgs() {

        if (getArguments() != null && getArguments().getSerializable("price") != null) {
            initiallyTotalPrice = getArguments().getString("price");
            new PrefManager().setGrandPrice(activity, getArguments().getString("price"));
            new PrefManager().setGrandPriceWithoutCurrency(activity, getArguments().getString("pricewc"));
            Handler handler = new Handler();
            // Posted on the main thread with a 50 ms delay. It runs after initView's synchronous
            // write of the previously stored total and replaces that text.
            handler.postDelayed(() -> txtTotalValue.setText(getArguments().getString("price")), 50);

        }

    }


    /**
     * Binds every view, shows or hides the date/time block and the pickup row from static flags,
     * and mirrors the arrow icons for Arabic. It also sends all clicks to onClick and starts the
     * map. onCreateView must call it before mapView.onCreate.
     */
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
        // CartFragment.isDeliveryTimeVisible decides whether the date and time widgets appear at
        // all. checkValidation asks for a date and time only when it is true, though placing the
        // order still asks for both.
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
            // Address text aligns right for Arabic and left for other languages.
            if (new PrefManager().getAppLanguage(activity).equalsIgnoreCase(Constants.AR)) {
                txtDeliveryAddress.setGravity(Gravity.RIGHT);
            } else {
                txtDeliveryAddress.setGravity(Gravity.LEFT);
            }
            linearBranch.setVisibility(View.GONE);

        View viewPickUp = view.findViewById(R.id.viewPickUp);
        TextViewCustom txtPickUp = view.findViewById(R.id.txtPickUp);
        rbPickUp = view.findViewById(R.id.rbPickUp);

        // The pickup row shows only when the flag equals "1". Otherwise its views are removed and
        // the address text is re-anchored below the share-location background, so no empty gap is
        // left.
        if (Constants.getIs_pickup.equalsIgnoreCase("1")) {
            viewPickUp.setVisibility(View.VISIBLE);
            rbPickUp.setVisibility(View.VISIBLE);
            txtPickUp.setVisibility(View.VISIBLE);
            imgRightArrownew.setVisibility(View.INVISIBLE);
        }else{
            // The layout parameters are changed in place and set back, which makes the
            // ConstraintLayout lay the text out again with its new top anchor.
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
        // The total as last stored in preferences. getArgs replaces it a moment later when the
        // cart passed a price.
        txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity) , activity));

        // Arabic uses the left-pointing icon so the arrows face the reading direction. All four
        // arrows are tinted with the primary colour in both languages.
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

        // The date field acts as a click target that opens the date picker, and each option row
        // routes its tap through the same onClick switch.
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
        // These three views click the map arrow instead, so they all open area search the same
        // way.
        linearArea.setOnClickListener(v -> imgRightArrowMap.performClick());
        rbShareYourLocation.setOnClickListener(v -> imgRightArrowMap.performClick());
        txtShareYourLocation.setOnClickListener(v -> imgRightArrowMap.performClick());




        // The same application object as mApp, kept in a second field. Its user token authorises
        // the shipping calls.
        myApp =  (MyApplication) activity.getApplicationContext();
        initMap();
        // Hidden until an opening-hours response fills it with the windows and preparation time.
        txtNote.setVisibility(View.GONE);
        // A local today's date shadows the field here. The selectedDate field is not changed, and
        // onCreateView writes the field's value into the date field afterwards.
        LocalDate selectedDate = LocalDate.now();
        String dateForUi = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        edtDate.setText(dateForUi);

    }
    /**
     * Copies every region when isFullList is true; otherwise keeps the regions whose lower-cased
     * name contains the lower-cased text, so "ab" matches a name containing "AB". The adapter's
     * list is replaced with the result, so regionSpinnerAdapter must already exist.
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
     * Fills clsRegionList from the cached country list. It finds the first country whose id equals
     * countryCode ignoring case and appends that country's regions except the three excluded
     * names. New entries are added after whatever the list already holds. Without a cached list,
     * callget_oneshotapi fetches, caches and fills it asynchronously.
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
                        // Names are lower-cased and compared with the three region constants. The
                        // third comparison also ignores case, so the constants decide which
                        // regions are left out of every later position lookup.
                        if (!item.getName().toLowerCase().equals(Constants.REGION_1) && !item.getName().toLowerCase().equals(Constants.REGION_2) && !item.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                            clsRegionList.add(item);
                        }
                    }
                }
            } else {
                callget_oneshotapi();
            }
        } catch (Exception e) {
            // A failure while reading or matching the cache is logged and the progress indicator
            // is dismissed, so the spinner does not stay on screen.
            Log.e("ERROR", " exception e" + e.getMessage());
            Utility.cancelProgress();
        }
    }

    /**
     * Returns the smallest box that holds the four points lying the given distance due north,
     * east, south and west of the centre. With 300 m the box is about 600 m on each side.
     */
    private LatLngBounds calculateBounds(LatLng center, double radiusInMeters) {
        return new LatLngBounds.Builder()
                .include(SphericalUtil.computeOffset(center, radiusInMeters, 0))  // North
                .include(SphericalUtil.computeOffset(center, radiusInMeters, 90)) // East
                .include(SphericalUtil.computeOffset(center, radiusInMeters, 180)) // South
                .include(SphericalUtil.computeOffset(center, radiusInMeters, 270)) // West
                .build();
    }


    /**
     * MapsInitializer prepares the Maps classes before getMapAsync. The async callback stores the
     * map and, once location permission is confirmed, turns on the location features.
     */
    private void initMap() {
        try {
            MapsInitializer.initialize(activity.getApplicationContext());
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
        mapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            // If both location permissions are missing, fine location is requested with code 101
            // and onRequestPermissionsResult continues the setup. Until then the map has no tap
            // listener.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                return;
            }

            handleMapAfterPermissionAccepted();

        });
    }


    /**
     * Handles a tap on the map. A tap inside any configured delivery radius around the shop
     * becomes the share-location point and triggers geocoding and a price refresh. A tap outside
     * every radius unselects all delivery options.
     */
    private void onMapClick(LatLng latLng) {
        new MarkerOptions().position(latLng);

        // With no opening-hours data yet, the shop position and radii are unknown, so the tap is
        // ignored.
        if (workingHoursResponse != null) {
            // Blank shop coordinates are stored as "0.00" so that Double.parseDouble below does
            // not throw.
            if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLatitude("0.00");
            }
            if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLongitude("0.00");
            }
            // Writes the distance in metres from the shop to the tap into distance[0].
            Location.distanceBetween(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()), latLng.latitude, latLng.longitude, distance);

            Log.d("TAG", "onMapClick: " + distance[0]);
            // Region radii are in km; the point is outside all of them
            if ((Utility.isStringNull(workingHoursResponse.getRegion1()) || distance[0] > Double.parseDouble(workingHoursResponse.getRegion1()) * 1000)
                    && (Utility.isStringNull(workingHoursResponse.getRegion2()) || distance[0] > Double.parseDouble(workingHoursResponse.getRegion2()) * 1000)
                    && (Utility.isStringNull(workingHoursResponse.getRegion3()) || distance[0] > Double.parseDouble(workingHoursResponse.getRegion3()) * 1000)) {
                // For example, a region1 value of "3" means 3000 m, so a tap 3500 m away with the
                // other two radii blank lands here. If all three radii are blank, every tap lands
                // here.
                isRegionAvailable = false;
                rbShareYourLocation.setChecked(false);
                rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbDeliverTo.setChecked(false);
                rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbPickUp.setChecked(false);
                rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);

            } else {
                // Only one chosen point is shown, so the previous marker is removed before the
                // next is added.
                if (selectedPlaceMarker != null)

                    selectedPlaceMarker.remove();
                selectedPlaceMarker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latLng.latitude, latLng.longitude))
                        .draggable(true)
                        .visible(true));
                // Animates the new marker from the previous point in prLat/prLng to the tap. Both
                // callbacks are empty, so the animation's end or cancellation changes nothing.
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

                // Synchronous platform geocoding sets mMyCurLocation and fullAddress, which
                // getReqAddress then reads.
                getAddress(latLng.latitude, latLng.longitude);

                lat = latLng.latitude;
                lng = latLng.longitude;
                // The tap is stored as the start of the next marker animation.
                prLat = latLng.latitude;
                prLng = latLng.longitude;

                rbShareYourLocation.setChecked(true);
                rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);

                rbDeliverTo.setChecked(false);
                rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbPickUp.setChecked(false);
                rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                // After 500 ms, the web geocoder and the price refresh run with the lat and lng
                // fields as they are at that moment, so a quicker second tap replaces the first
                // one's coordinates.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    callGetGoogleAddress(lat + "," + lng, distance);
                    refreshPosition(getReqAddress(), true);
                }, 500);
            }
        }
    }

  /**
   * Reads the Spinner's private mPopup field by reflection and sets its dropdown height from a
   * dimension resource. A missing field, a failed cast or refused access is swallowed, and the
   * default height stays.
   */
  private void SpinnerHeight(Spinner spinner) {

    try {
      Field popup = Spinner.class.getDeclaredField("mPopup");
      popup.setAccessible(true);

      // Get private mPopup member variable and try cast to ListPopupWindow
      android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinner);

      // Set the popup height from resources
      popupWindow.setHeight((int) getResources().getDimension(R.dimen._250sdp));
    } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
      // silently fail...
    }
  }

  /**
   * Only request code 101 is handled. The first result belongs to fine location, the only
   * permission this class requests.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case 101:
        if (grantResults.length > 0) {
          boolean ACCESS_FINE_LOCATION = grantResults[0] == PackageManager.PERMISSION_GRANTED;
          if (ACCESS_FINE_LOCATION) {
            handleMapAfterPermissionAccepted();
          } else {
            Utility.displayMessage(activity, activity.getString(R.string.all_permission_denied));

            if (googleMap != null) {
              googleMap.clear();
              googleMap.setOnMapClickListener(null);
            }
          }
        } else {
          // An empty result array, which Android returns when the request is interrupted, is
          // treated the same as a refusal.
          Utility.displayMessage(activity, activity.getString(R.string.all_permission_denied));

          if (googleMap != null) {
            googleMap.clear();
            googleMap.setOnMapClickListener(null);
          }
        }
        break;
    }
  }

  /**
   * Called only after the location permission is known to be granted, which setMyLocationEnabled
   * requires. It reads the device position, accepts taps and centres the camera on lat and lng at
   * zoom 14, which is 0,0 before any tap. It then writes the date field from selectedDate.
   */
  private void handleMapAfterPermissionAccepted() {
    if (googleMap != null) {
      googleMap.setMyLocationEnabled(true);
      googleMap.getUiSettings().setMyLocationButtonEnabled(true);
      googleMap.getUiSettings().setCompassEnabled(true);
      // getLocation either shares the GPS position straight away or asks the user to turn location
      // on.
      getLocation();

      googleMap.setOnMapClickListener(this::onMapClick);
      googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(lat), Double.valueOf(lng)), 14.0F));

    }
    // selectedDate starts as today, so this null branch applies only if a handler has cleared it.
    if (selectedDate == null) {
      String formattedDate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
      edtDate.setText(formattedDate);
    } else {
      String formattedDate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
      edtDate.setText(formattedDate);
    }

  }

  /**
   * Creates a new GPSTracker on each call. If a position is available it is shared at once;
   * otherwise the system location-settings prompt is requested.
   */
  private void getLocation() {
    if (googleMap != null) {
      googleMap.setMyLocationEnabled(true);
      googleMap.getUiSettings().setMyLocationButtonEnabled(true);
      googleMap.getUiSettings().setCompassEnabled(true);
    }
    gpsTracker = new GPSTracker(activity);
    if (gpsTracker.canGetLocation()) {

      LatLng latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
      int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) 200, getResources().getDisplayMetrics());

      shareMyLocation();
    } else {
      displayLocationSettingsRequest(activity);
    }
  }

  /**
   * Draws one filled circle around point for each configured delivery radius. The response gives
   * the radii in kilometres and the map needs metres, so each is multiplied by 1000.
   */
  private void drawCircle(LatLng point) {
    if (workingHoursResponse == null)
      return;
    ArrayList<Integer> rangeList = new ArrayList<>();
    if (!Utility.isStringNull(workingHoursResponse.getRegion1())) {
      // Integer.parseInt accepts whole kilometres only, so "4" becomes 4000 m while "2.5" throws
      // NumberFormatException.
      rangeList.add(Integer.parseInt(workingHoursResponse.getRegion1()) * 1000);
    }
    if (!Utility.isStringNull(workingHoursResponse.getRegion2())) {
      rangeList.add(Integer.parseInt(workingHoursResponse.getRegion2()) * 1000);
    }
    if (!Utility.isStringNull(workingHoursResponse.getRegion3())) {
      rangeList.add(Integer.parseInt(workingHoursResponse.getRegion3()) * 1000);
    }
    // If no radius is configured, default rings of 2, 4 and 6 km are drawn.
    if (rangeList.size() == 0) {
      rangeList.add(2000);
      rangeList.add(4000);
      rangeList.add(6000);

    }
    for (Integer range : rangeList) {
      CircleOptions circleOptions = new CircleOptions();
      circleOptions.center(point);
      circleOptions.radius(range);
      circleOptions.strokeWidth(6);
      circleOptions.strokeColor(ContextCompat.getColor(activity, R.color.blue_CC368CEC));
      circleOptions.fillColor(ContextCompat.getColor(activity, R.color.blue_aec9f5));
      circleOptions.visible(true);
      circleOptions.clickable(false);
      googleMap.addCircle(circleOptions);
    }

  }

  /**
   * Asks Play services whether the location settings meet a high-accuracy request. If the user can
   * change them, the system dialog is shown, and its result returns under request code 102.
   */
  private void displayLocationSettingsRequest(final Context context) {
    GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
    googleApiClient.connect();

    LocationRequest locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    // Sets a 10 s normal interval and a 5 s fastest interval. setAlwaysShow(true) asks for the
    // settings dialog to be shown each time the settings fall short.
    locationRequest.setInterval(10000);
    locationRequest.setFastestInterval(5000);
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
    builder.setAlwaysShow(true);

    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
    result.setResultCallback(result1 -> {
      final Status status = result1.getStatus();
      switch (status.getStatusCode()) {
        case LocationSettingsStatusCodes.SUCCESS:
          Log.i("tagtag", "All location settings are satisfied.");
          break;
        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
          Log.i("tagtag", "Location settings are not satisfied. Show the user a dialog to " + "upgrade location settings ");
          try {
            // startResolutionForResult delivers the result to the activity. onActivityResult here
            // handles code 102 when the activity passes it on.
            status.startResolutionForResult(activity, 102);
          } catch (IntentSender.SendIntentException e) {
            Log.i("tagtag", "PendingIntent unable to execute request.");
          }
          break;
        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
          Log.i("tagtag", "Location settings are inadequate, and cannot be fixed here. Dialog " + "not created.");
          break;
      }
    });

  }

  /**
   * Code 102 tries getLocation again after the settings dialog. Code 3001 carries the area chosen
   * in SearchAreaActivity, under the "SelectedLocation" extra.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    switch (requestCode) {
      case 102:
        if (resultCode == Activity.RESULT_OK) {
          getLocation();
        }
        break;
      case 3001:
        if (resultCode == Activity.RESULT_OK) {
          // The chosen area name fills both the hint and the address text, and share location
          // becomes the selected option with the map shown.
          spinnerHint.setText(intent.getStringExtra("SelectedLocation"));
          txtDeliveryAddress.setText(intent.getStringExtra("SelectedLocation"));
          rbShareYourLocation.setChecked(true);
          rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
          rbDeliverTo.setChecked(false);
          rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
          rbPickUp.setChecked(false);
          rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
          mapView.setVisibility(View.VISIBLE);
          spinnerHint.setVisibility(View.VISIBLE);
          // Finds the index of the region whose name matches the chosen area, ignoring case. If
          // several match, the last one wins; if none match, 0 is used and the first region fills
          // the request.
          int i = 0;
          int selectedCity = 0;
          for (Object item : clsRegionList) {
            ClsCountry.AvailableRegionsEntity cls = (ClsCountry.AvailableRegionsEntity) clsRegionList.get(i);
            if (cls.getName().equalsIgnoreCase(intent.getStringExtra("SelectedLocation"))) {
              selectedCity = i;
            }
            i++;
          }
          float[] results = null;
          // The area name is sent as both street lines, and the matched index chooses the region
          // name, code and id in the estimate request.
          callGetEstimateShippingInformation(results, intent.getStringExtra("SelectedLocation"), intent.getStringExtra("SelectedLocation"), true, selectedCity);
          break;
        }
    }
  }

  /**
   * Forwards resume to the map and restores the share-location row height that the pickup click
   * shrinks. It also resets the place-order gate and reselects the option stored in preferences,
   * refreshing prices for it.
   */
  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
    ViewGroup.LayoutParams params = viewShareYourLocationBg.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = (int) activity.getResources().getDimension(R.dimen._60sdp);
    viewShareYourLocationBg.setLayoutParams(params);
    count_next = 0;
    Log.d("onresumecall", "onresumecall" + PickupAdapter.address);
    rbPickUp.setChecked(false);

    rbDinein.setChecked(false);
    rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
    // A non-empty pickup address means a branch was chosen on the branch screen. If the current
    // top fragment tag is not this screen's, a new DeliveryFragment is handed to
    // FragmentHelper.fragmentRefresher.
    if (PickupAdapter.address != null && PickupAdapter.address.length() != 0) {
      if (getActivity() != null) {
        if (!((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment")) {

          new FragmentHelper().fragmentRefresher(getActivity(), new DeliveryFragment());
        }
      }
      valBranch.setVisibility(View.VISIBLE);
      valBranch.setText(PickupAdapter.address);

    }


    // onClick, onRightArrowClick and onPlaceOrderClick write this option and onDestroy clears it,
    // so a new instance starts with nothing selected.
    String selectedOption = new PrefManager().getSelectedOptionForDelivery(activity);
    if (selectedOption.equals(Constants.SHARE_YOUR_LOCATION)) {
      rbShareYourLocation.setChecked(true);
      rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
      rbDeliverTo.setChecked(false);
      rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbPickUp.setChecked(false);
      rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbDinein.setChecked(false);
      rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);

    } else if (selectedOption.equals(Constants.DELIVER_TO)) {
      rbDeliverTo.setChecked(true);
      rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
      rbShareYourLocation.setChecked(false);
      rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbPickUp.setChecked(false);
      rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
      // Reloads the saved address at the stored position and, when that position is valid,
      // requests a shipping estimate for it.
      setAddressOnClickOfDeliverToView();
      rbDinein.setChecked(false);
      rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
    } else if (selectedOption.equals(Constants.PICK_UP)) {


      if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
        txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
        new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
      } else {
        txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

      }
      // The pickup radio is checked only when a branch address exists, but its drawable shows as
      // selected either way.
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
      // onPickUpClick repeats the selection and requests an estimate with empty street lines.
      onPickUpClick();
    }
    else if (selectedOption.equals(Constants.DINE_IN)) {


      if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
        txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
        new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
      } else {
        txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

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
      float[] results = null;
      // Dine-in requests an estimate with empty street lines and region position 0. The
      // pickup/dine-in branch of the builder uses the shop's own address and region instead.
      callGetEstimateShippingInformation(results, "", "", true,0);

    }else {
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
    // Clearing the stored option and setting the address position to -1 makes the next instance
    // open with no option selected and no saved address loaded.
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
   * Geocodes the GPS position synchronously, then refreshes prices with the address built from the
   * result.
   */
  private void shareMyLocation() {
    this.getAddress(gpsTracker.getLatitude(),gpsTracker.getLongitude());
    this.refreshPosition(this.getReqAddress(),true);
  }

  /**
   * Called through UpdateLocationCallBack and from this class. It passes the address to the
   * grand-price handler, then sets the address text for the checked option. With share location
   * checked and no stored delivery address, it only clears the branch address.
   */
  @Override
  public void refreshPosition(ReqAddress address, Boolean refreshDeliveryCharges) {

    getGrandPrice(address, refreshDeliveryCharges);


    if (Utility.isStringNull(new PrefManager().getDeliveryAddress(activity)) && rbShareYourLocation.isChecked()) {
      if (PickupAdapter.address != null)
        PickupAdapter.address = "";
    } else {
      // Deliver-to shows the stored delivery address text, or the no-address message, and clears
      // any branch address.
      if (rbDeliverTo.isChecked()) {
        spinnerHint.setText("");
        if (PickupAdapter.address != null)
          PickupAdapter.address = "";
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


        // The pickup text changes only when the opening-hours record has both an address and a
        // city; otherwise it is left as it was.
        if (this.workingHoursResponse != null && !Utility.isStringNull(this.workingHoursResponse.getAddress())
            && !Utility.isStringNull(this.workingHoursResponse.getCity())) {
          if (PickupAdapter.address != null) {
            Log.d("addressdelevery", "addressdelevery" + PickupAdapter.address);
            txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
          } else if (this.workingHoursResponse != null && !Utility.isStringNull(this.workingHoursResponse.getAddress())) {
            if (PickupAdapter.address != null) {
              Log.d("addressdelevery", "addressdelevery" + PickupAdapter.address);
              txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
            }
          } else{
            txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
          }
        }


      } else if (rbDinein.isChecked()) {

        if (this.workingHoursResponse != null && !Utility.isStringNull(this.workingHoursResponse.getAddress())
            && !Utility.isStringNull(this.workingHoursResponse.getCity())) {
          if (PickupAdapter.address != null) {
            Log.d("addressdelevery", "addressdelevery" + PickupAdapter.address);
            txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
          } else if (this.workingHoursResponse != null && !Utility.isStringNull(this.workingHoursResponse.getAddress())) {
            if (PickupAdapter.address != null) {
              Log.d("addressdelevery", "addressdelevery" + PickupAdapter.address);
              txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
            }
          }
          else{
            txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

          }
        }


      }
    }
  }

  /**
   * The guard reads getStreet().get(0) first. So an empty street list, a null region, a null
   * address from getReqAddress or a missing telephone all end in the catch, and no request is
   * sent. The handler receives the first street line and the region name.
   */
  public void getGrandPrice(ReqAddress reqAddress,  Boolean refreshDeliveryCharges ) {
    try {
      if (reqAddress.getStreet().get(0) != null && reqAddress.getRegion().getRegion() != null && reqAddress.getRegion() != null && reqAddress.getTelephone().length() != 0 && reqAddress.getStreet().size() != 0) {
        new GetGrandPriceHandler().addShippingAddressToCartGetTotalGrandPrice((AppCompatActivity) activity, reqAddress.getStreet().get(0), reqAddress.getRegion().getRegion(), myApp, reqAddress.getRegion(), refreshDeliveryCharges);
      }
    } catch (Exception e) {
      Log.e("ERROR", " exception e" + e.getMessage());
    }
  }

    /// Builds the request address from the current location and the city's regions
    private ReqAddress getReqAddress() {
        // The first pass returns as soon as a region's name contains the geocoded first address
        // line or equals its sub-locality. That region's id, code and name fill the request.
        ReqAddress address = new ReqAddress();
        try {
            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
                for (Available_region region : mCity.getAvailable_regions()) {
                    // This pass is tried only when the geocoded address has a feature name, which
                    // becomes the street line, with the admin area as the city.
                    if (mMyCurLocation != null && !Utility.isStringNull(mMyCurLocation.getFeatureName())) {
                        if (region.getName().contains(mMyCurLocation.getAddressLine(0)) || region.getName().equals(mMyCurLocation.getSubLocality())) {
                            address.setRegion_id(region.getId());
                            address.setCity(mMyCurLocation.getAdminArea());
                            ArrayList<String> list = new ArrayList<>();
                            list.add(mMyCurLocation.getFeatureName());
                            address.setStreet(list);
                            ReqRegion region1 = new ReqRegion();
                            region1.setRegion_id(region.getId());
                            region1.setRegion_code(region.getCode());
                            region1.setRegion(region.getName());
                            address.setRegion(region1);
                            return address;
                        }
                    }
                }
            }

            // Fallback: the city's last region supplies the id and city name, and the geocoded
            // first address line supplies the street and the region name.
            Available_region available_region = new Available_region();
            ReqRegion region = new ReqRegion();
            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
                available_region = mCity.getAvailable_regions().get(mCity.getAvailable_regions().size() - 1);
                address.setRegion_id(available_region.getId());
                address.setCity(available_region.getName());
            }

            if (mMyCurLocation != null && !Utility.isStringNull(mMyCurLocation.getAddressLine(0))) {
                ArrayList<String> list = new ArrayList<>();
                list.add(mMyCurLocation.getAddressLine(0));
                address.setStreet(list);
                region.setRegion(mMyCurLocation.getAddressLine(0));
            } else {
                // Without a geocoded line, the street holds the placeholder text twice.
                ArrayList<String> list = new ArrayList<>();
                list.add("No address found");
                list.add("No address found");
                address.setStreet(list);
            }

            region.setRegion_id(available_region.getId());
            region.setRegion_code(available_region.getCode());
            address.setRegion(region);

            return address;
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
        // Any exception gives null; getGrandPrice then fails its guard inside its own catch.
        return null;
    }

    /// Scrolls the scroll view to the given view
    private void scrollToView(final ScrollView scrollViewParent, final View view) {
        // The offset is added up from the view to the scroll view, then the scrollView field
        // scrolls to that y position.
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Adds each ancestor's left and top offsets, climbing until mainParent is reached. The view
     * must sit inside mainParent, because each parent is cast to ViewGroup. A child at top 40
     * inside a container at top 300 gives y 340.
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
     * Reverse-geocodes "lat,lng" through the web service in the app language. It builds a street
     * line and an area line from the results, shows them as "street, area", and keeps the street
     * for the shipping request. Progress stays on screen until the response or failure arrives.
     */
    private void callGetGoogleAddress(String latLng, float[] latLngForCheckDistance) {
        if (activity != null) {
            Utility.showProgress(activity);
            ApiInterface apiInterface = ServiceGenerator.createService(ApiInterface.class);
            apiInterface.callGooglePlaceApi(latLng, "true", activity.getString(R.string.google_maps_key), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ClsGooglePlaceApiResponse>() {
                @Override
                public void onResponse(Call<ClsGooglePlaceApiResponse> call, Response<ClsGooglePlaceApiResponse> response) {
                    if (response.body() != null && response.body().getResults() != null && !response.body().getResults().isEmpty()) {
                        ClsGooglePlaceApiResponse body = response.body();
                        // Street text comes from street address / route results, area text from neighborhood results
                        StringBuilder stringBuilder = new StringBuilder();
                        StringBuilder area = new StringBuilder();
                        for (int i = 0; i < body.getResults().size(); i++) {
                            if (body.getResults().get(i).getTypes() != null && !body.getResults().get(i).getTypes().isEmpty()) {
                                for (int j = 0; j < body.getResults().get(i).getTypes().size(); j++) {
                                    if (body.getResults().get(i).getTypes().get(j) != null && !body.getResults().get(i).getTypes().get(j).isEmpty()) {
                                        // In street-address results, a street number starts the
                                        // street text again and a route is appended with a space.
                                        // A number "12" followed by route "Main Street" gives "12
                                        // Main Street".
                                        if (body.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetAddress)) {
                                            if (body.getResults().get(i).getAddress_components() != null && !body.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int a = 0; a < body.getResults().get(i).getAddress_components().size(); a++) {
                                                    if (body.getResults().get(i).getAddress_components().get(a).getTypes() != null && !body.getResults().get(i).getAddress_components().get(a).getTypes().isEmpty()) {
                                                        for (String type : body.getResults().get(i).getAddress_components().get(a).getTypes()) {
                                                            if (!Utility.isStringNull(type)) {
                                                                if (type.toLowerCase().equals(Constants.streetNumber)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        stringBuilder = new StringBuilder();
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(" ");
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (type.toLowerCase().equals(Constants.streetRoute)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(" ");
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                }
                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + stringBuilder);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (body.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetRoute)) {
                                            if (body.getResults().get(i).getAddress_components() != null && !body.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int a = 0; a < body.getResults().get(i).getAddress_components().size(); a++) {
                                                    if (body.getResults().get(i).getAddress_components().get(a).getTypes() != null && !body.getResults().get(i).getAddress_components().get(a).getTypes().isEmpty()) {
                                                        for (String type : body.getResults().get(i).getAddress_components().get(a).getTypes()) {
                                                            if (type != null && !type.isEmpty()) {
                                                                if (type.toLowerCase().equals(Constants.streetRoute)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        stringBuilder = new StringBuilder();
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(", ");
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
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
                                        // In neighborhood results, the area starts again with the
                                        // neighborhood name, and any sub-locality, locality and
                                        // country components are appended with ", ". The component
                                        // order in the response decides the text.
                                        if (body.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetNeighborhood)) {
                                            if (body.getResults().get(i).getAddress_components() != null && !body.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int a = 0; a < body.getResults().get(i).getAddress_components().size(); a++) {
                                                    if (body.getResults().get(i).getAddress_components().get(a).getTypes() != null && !body.getResults().get(i).getAddress_components().get(a).getTypes().isEmpty()) {
                                                        for (String type : body.getResults().get(i).getAddress_components().get(a).getTypes()) {
                                                            if (type != null && !type.isEmpty()) {
                                                                if (type.toLowerCase().equals(Constants.streetNeighborhood)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        area = new StringBuilder();
                                                                        if (Utility.isStringNull(area.toString())) {
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            area.append(", ");
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (type.toLowerCase().equals(Constants.streetSublocality)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        if (Utility.isStringNull(area.toString())) {
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            area.append(", ");
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (type.toLowerCase().equals(Constants.Locality)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        if (Utility.isStringNull(area.toString())) {
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            area.append(", ");
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (type.toLowerCase().equals(Constants.Country)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        if (Utility.isStringNull(area.toString())) {
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            area.append(", ");
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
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
                                // A result without types dismisses the progress indicator, but the
                                // loop goes on to the next result.
                                Utility.cancelProgress();
                            }
                        }
                        // If both builders stay empty, the address text shows only ", " and the
                        // share-location request sends the placeholder street.
                        streetAddressForShareLocation = stringBuilder;
                        txtDeliveryAddress.setText(stringBuilder + ", " + area);
                        Utility.cancelProgress();
                    } else {
                        // An empty or missing result list dismisses progress and shows the
                        // unrecognised-address message.
                        Utility.cancelProgress();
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
     * A blocking Geocoder lookup on the calling thread, asking for up to 9 results and keeping the
     * first. No results or a failed lookup are logged and leave mMyCurLocation as it was.
     * fullAddress changes only when the first address line is not blank.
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


    private void openDatePickerDialog() {
        // Setting this flag tells the single-window opening-hours handling that the user picked
        // the date, so it does not move the date by itself.
        flagisdatepickerselected = 1;


        DatePickerDialog picker = null;
        if (selectedDate != null) {
            // The picker's month is zero-based, hence getMonthValue() - 1. Ten days is 10 * 24 *
            // 60 * 60 * 1000 = 864,000,000 ms, which fits in an int, so the maximum date is
            // exactly ten days from now.
            picker = new DatePickerDialog(
                    activity,
                    dateSelectedListener,
                    selectedDate.getYear(),
                    selectedDate.getMonthValue() - 1,
                    selectedDate.getDayOfMonth());

            // create a calendar object with the current date
            Calendar calendar = Calendar.getInstance();

            // add 10 days to the current date
            calendar.setTimeInMillis(System.currentTimeMillis() + 10 * 24 * 60 * 60 * 1000);

            // set the maximum date for the picker
            picker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        } else {
            // With no selected date the picker opens on today, with the same ten-day maximum.
            picker = new DatePickerDialog(
                    activity,
                    dateSelectedListener,
                    LocalDate.now().getYear(),
                    LocalDate.now().getMonthValue() - 1,
                    LocalDate.now().getDayOfMonth());

            // create a calendar object with the current date
            Calendar calendar = Calendar.getInstance();

            // add 10 days to the current date
            calendar.setTimeInMillis(System.currentTimeMillis() + 10 * 24 * 60 * 60 * 1000);

            // set the maximum date for the picker
            picker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }

        picker.setTitle(activity.getString(R.string.select_date));
        // The minimum is the current instant, so earlier days cannot be chosen, and the title is
        // set just before showing.
        picker.getDatePicker().setMinDate(new Date().getTime());
        picker.show();

    }

    /**
     * Builds a bounded picker only when no time has been entered or picked; otherwise it reopens
     * at selectedTime with no bounds. On a split day it opens at the window now in play for today,
     * or at the first window's start for later dates. A single window uses minTime and maxTime.
     */
    private void openTimePickerDialog() {


        RangeTimePickerDialog picker = null;
        if (workingHoursResponse != null && Utility.isStringNull(workingHoursResponse.getPreparationTime())) // missing preparation time counts as zero
            workingHoursResponse.setPreparationTime("0");

        // Objects.requireNonNull throws if the field's Editable is null. A blank field or no
        // earlier pick leads to the bounded picker.
        if (Utility.isStringNull(Objects.requireNonNull(edtTime.getText()).toString()) || selectedTime == null) {
            if (from1 != null && to1 != null) {
                if (selectedDate.equals(LocalDate.now())) {
                    // Once the first window's end has passed, the second window sets the picker's
                    // start.
                    if (slot1maxTime != null && LocalTime.now().isAfter(slot1maxTime)) {

                        if (slot2minTime != null) {
                            Log.d("--------------------", "slot2minTime: " + slot2minTime);
                            // If the clock is already inside the second window, the picker starts
                            // at now plus the preparation minutes when they are positive.
                            // Otherwise it starts at the window's start plus those minutes.
                            if (LocalTime.now().isAfter(slot2minTime) && selectedDate.equals(LocalDate.now())) {
                                Log.d("--------------------", "true: ");
                                if (!Utility.isStringNull(preparationTime)) {
                                    if (Integer.parseInt(preparationTime) > 0) {
                                        slot2minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                    }


                                }
                                picker = new RangeTimePickerDialog(
                                        activity,
                                        timeSelectedListener,
                                        slot2minTime.getHour(),
                                        slot2minTime.getMinute(),
                                        false);
                                // The preparation minutes are used up here; the next opening adds
                                // nothing until another response resets them.
                                preparationTime = "0";

                            } else {

                                if (!Utility.isStringNull(preparationTime)) {

                                    slot2minTime = slot2minTime.plusMinutes(Long.parseLong(preparationTime));


                                }
                                Log.d("--------------------", "false: ");
                                picker = new RangeTimePickerDialog(
                                        activity,
                                        timeSelectedListener,
                                        slot2minTime.getHour(),
                                        slot2minTime.getMinute(),
                                        false);
                                preparationTime = "0";
                            }
                        } else {
                            picker = new RangeTimePickerDialog(
                                    activity,
                                    timeSelectedListener,
                                    LocalTime.now().getHour(),
                                    LocalTime.now().getMinute(),
                                    false);
                        }
                        if (slot2maxTime != null) {

                            // The upper bound is rebuilt from to1's text plus the preparation
                            // minutes. For example, 23:50 plus 30 minutes wraps to 00:20, whose
                            // hour is "00", so the loop below sets no maximum.
                            int hour = Integer.parseInt(to1.substring(0, 2));
                            int minute = Integer.parseInt(to1.substring(to.indexOf(":") + 1));
                            slot2maxTime = LocalTime.of(hour, minute);
                            Log.d("maxtimenow", "slot1maxTime now" + slot2maxTime);

                            slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.d("maxtimenow", "slot1maxTime" + slot2maxTime);
                            // the upper bound is only applied when its hour is not "00"
                            for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                                if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.d("maxtimenow", "maxtimenownownow" + slot2maxTime);
                                    picker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                    break;
                                }
                            }
                        }

                    } else {

                        // Before the first window ends, the picker starts at now plus the
                        // preparation minutes if the clock is past the window's start. Otherwise
                        // it starts at the start plus those minutes.
                        if (slot1minTime != null) {
                            Log.d("--------------------", "slot1minTime: " + slot1minTime);
                            if (LocalTime.now().isAfter(slot1minTime) && selectedDate.equals(LocalDate.now())) {
                                Log.d("--------------------", "true: ");
                                if (!Utility.isStringNull(preparationTime)) {
                                    if (Integer.parseInt(preparationTime) > 0) {
                                        slot1minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                    }


                                }
                                picker = new RangeTimePickerDialog(
                                        activity,
                                        timeSelectedListener,
                                        slot1minTime.getHour(),
                                        slot1minTime.getMinute(),
                                        false);
                                preparationTime = "0";

                            } else {

                                if (!Utility.isStringNull(preparationTime)) {

                                    slot1minTime = slot1minTime.plusMinutes(Long.parseLong(preparationTime));


                                }
                                Log.d("--------------------", "false: ");
                                picker = new RangeTimePickerDialog(
                                        activity,
                                        timeSelectedListener,
                                        slot1minTime.getHour(),
                                        slot1minTime.getMinute(),
                                        false);
                                preparationTime = "0";
                            }
                        } else {
                            picker = new RangeTimePickerDialog(
                                    activity,
                                    timeSelectedListener,
                                    LocalTime.now().getHour(),
                                    LocalTime.now().getMinute(),
                                    false);
                        }
                        // Both windows' upper bounds are applied in turn, with the second window's
                        // call made last, and then slot1minTime becomes the minimum.
                        if (slot1maxTime != null) {
                            int hour = Integer.parseInt(to.substring(0, 2));
                            int minute = Integer.parseInt(to.substring(to.indexOf(":") + 1));
                            slot1maxTime = LocalTime.of(hour, minute);
                            Log.d("maxtimenow", "slot1maxTime now" + slot1maxTime);

                            slot1maxTime = slot1maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.d("maxtimenow", "slot1maxTime" + slot1maxTime);
                            // the upper bound is only applied when its hour is not "00"
                            for (int i = 0; i < Math.min(Math.min(slot1maxTime.toString().length(), 2), 5); i++) {
                                if (slot1maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.d("maxtimenow", "maxtimenownownow" + slot1maxTime);
                                    picker.setMax(slot1maxTime.getHour(), slot1maxTime.getMinute());
                                    break;
                                }
                            }
                        }
                        if (slot2maxTime != null) {

                            int hour = Integer.parseInt(to1.substring(0, 2));
                            int minute = Integer.parseInt(to1.substring(to.indexOf(":") + 1));
                            slot2maxTime = LocalTime.of(hour, minute);
                            Log.d("maxtimenow", "slot1maxTime now" + slot2maxTime);

                            slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.d("maxtimenow", "slot1maxTime" + slot2maxTime);
                            // the upper bound is only applied when its hour is not "00"
                            for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                                if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.d("maxtimenow", "maxtimenownownow" + slot2maxTime);
                                    picker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                    break;
                                }
                            }
                        }
                        if (slot1minTime != null) {
                            picker.setMin(slot1minTime.getHour(), slot1minTime.getMinute());
                        }
                    }
                } else {
                    // For later dates, the picker starts at the first window's start plus the
                    // preparation minutes, with the same bounds as for today.
                    if (slot1minTime != null) {
                        Log.d("--------------------", "slot1minTime: " + slot1minTime);
                        if (!Utility.isStringNull(preparationTime)) {

                            slot1minTime = slot1minTime.plusMinutes(Long.parseLong(preparationTime));


                        }
                        Log.d("--------------------", "false: ");
                        picker = new RangeTimePickerDialog(
                                activity,
                                timeSelectedListener,
                                slot1minTime.getHour(),
                                slot1minTime.getMinute(),
                                false);
                        preparationTime = "0";
                    } else {
                        picker = new RangeTimePickerDialog(
                                activity,
                                timeSelectedListener,
                                LocalTime.now().getHour(),
                                LocalTime.now().getMinute(),
                                false);
                    }
                    if (slot1maxTime != null) {

                        int hour = Integer.parseInt(to.substring(0, 2));
                        int minute = Integer.parseInt(to.substring(to.indexOf(":") + 1));
                        slot1maxTime = LocalTime.of(hour, minute);
                        Log.d("maxtimenow", "slot1maxTime now" + slot1maxTime);

                        slot1maxTime = slot1maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        Log.d("maxtimenow", "slot1maxTime" + slot1maxTime);
                        // the upper bound is only applied when its hour is not "00"
                        for (int i = 0; i < Math.min(Math.min(slot1maxTime.toString().length(), 2), 5); i++) {
                            if (slot1maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                Log.d("maxtimenow", "maxtimenownownow" + slot1maxTime);
                                picker.setMax(slot1maxTime.getHour(), slot1maxTime.getMinute());
                                break;
                            }
                        }
                    }
                    if (slot2maxTime != null) {

                        int hour = Integer.parseInt(to1.substring(0, 2));
                        int minute = Integer.parseInt(to1.substring(to.indexOf(":") + 1));
                        slot2maxTime = LocalTime.of(hour, minute);
                        Log.d("maxtimenow", "slot1maxTime now" + slot2maxTime);

                        slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        Log.d("maxtimenow", "slot1maxTime" + slot2maxTime);
                        // the upper bound is only applied when its hour is not "00"
                        for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                            if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                Log.d("maxtimenow", "maxtimenownownow" + slot2maxTime);
                                picker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                break;
                            }
                        }
                    }
                    if (slot1minTime != null) {
                        picker.setMin(slot1minTime.getHour(), slot1minTime.getMinute());
                    }
                }
            } else if (minTime != null) {
                // For a single window the same start rules apply with minTime. The bounds are
                // added after the branches, and only when the second window is absent.
                Log.d("--------------------", "minTime: " + minTime);
                if (LocalTime.now().isAfter(minTime) && selectedDate.equals(LocalDate.now())) {
                    Log.d("--------------------", "true: ");
                    if (!Utility.isStringNull(preparationTime)) {
                        if (Integer.parseInt(preparationTime) > 0) {
                            minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                        }


                    }
                    picker = new RangeTimePickerDialog(
                            activity,
                            timeSelectedListener,
                            minTime.getHour(),
                            minTime.getMinute(),
                            false);
                    preparationTime = "0";

                } else {

                    if (!Utility.isStringNull(preparationTime)) {

                        minTime = minTime.plusMinutes(Long.parseLong(preparationTime));


                    }
                    Log.d("--------------------", "false: ");
                    picker = new RangeTimePickerDialog(
                            activity,
                            timeSelectedListener,
                            minTime.getHour(),
                            minTime.getMinute(),
                            false);
                    preparationTime = "0";
                }
            } else {
                // With no opening times known yet, the picker opens at the current time and none
                // of the bound checks below adds a limit.
                picker = new RangeTimePickerDialog(
                        activity,
                        timeSelectedListener,
                        LocalTime.now().getHour(),
                        LocalTime.now().getMinute(),
                        false);
            }
            // On the single-window path only, a non-null maxTime adds a bound built from to.
            if (maxTime != null && (from1 == null || to1 == null)) {

                int hour = Integer.parseInt(to.substring(0, 2));
                int minute = Integer.parseInt(to.substring(to.indexOf(":") + 1));
                maxTime = LocalTime.of(hour, minute);
                Log.d("maxtimenow", "maxtimenow" + maxTime);
                maxTime = maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                Log.d("maxtimenow", "maxtimenow" + maxTime);
                // the upper bound is only applied when its hour is not "00"
                for (int i = 0; i < Math.min(Math.min(maxTime.toString().length(), 2), 5); i++) {
                    if (maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                        Log.d("maxtimenow", "maxtimenownownow" + maxTime);
                        picker.setMax(maxTime.getHour(), maxTime.getMinute());
                        break;
                    }
                }
            }

            // A non-null minTime is applied as the minimum on the single-window path only.
            if (minTime != null && (from1 == null || to1 == null)) {
                picker.setMin(minTime.getHour(), minTime.getMinute());
            }
        } else {
            // Reopening after a pick starts at that pick, with no bounds.
            picker = new RangeTimePickerDialog(
                    activity,
                    timeSelectedListener,
                    selectedTime.getHour(),
                    selectedTime.getMinute(),
                    false);
        }

        picker.setTitle(activity.getString(R.string.select_time));
        picker.show();

    }

    /**
     * Fetches the opening hours for selectedDate and checks the busy and closed periods. It then
     * parses one or two windows, shows the note and shop marker, and either prefills the delivery
     * date and time or shows closed-shop dialogs. The parameter is read only by the cached branch;
     * the request itself formats the selectedDate field.
     */
    private void callGetOpeningHoursApi(String selectedDate1) {
        // The date field is enabled right before the check, so the opening hours are always fetched from the API.
        edtDate.setEnabled(true);
        if (!edtDate.isEnabled()) {
            if ((new PrefManager().getOneSlotResponse(activity).getOpeninghours() != null)) {
                workingHoursResponse1 = new PrefManager().getOneSlotResponse(activity).getOpeninghours();
                String region3 = workingHoursResponse1.getRegion3(), region2 = workingHoursResponse1.getRegion2(), region1 = workingHoursResponse1.getRegion1(), latitude = workingHoursResponse1.getLatitude(), longitude = workingHoursResponse1.getLongitude(), shopRestaurantName = workingHoursResponse1.getRestaurantName(), address = workingHoursResponse1.getAddress(), city = workingHoursResponse1.getCity(), postcode = workingHoursResponse1.getPostcode(), region = workingHoursResponse1.getRegion(), countryId = workingHoursResponse1.getCountryId(), regionId = workingHoursResponse1.getRegionId(), shopPreparationTime = workingHoursResponse1.getPreparationTime(), shopTo = workingHoursResponse1.getTo(), shopFrom = workingHoursResponse1.getFrom(), toSlot1 = workingHoursResponse1.getToSlot1(), fromSlot1 = workingHoursResponse1.getFromSlot1(), state = workingHoursResponse1.getState();

                workingHoursResponse = new WorkingHoursResponse(region3, region2, region1, latitude, longitude, shopRestaurantName, address, city, postcode, region, countryId, regionId, shopPreparationTime, shopTo, shopFrom, toSlot1, fromSlot1, state);
                if (workingHoursResponse1 != null) {
                    boolean isNotClosed = true;
                    if (workingHoursResponse1.getMakeStoreBusy() != null && workingHoursResponse1.getMakeStoreBusy().equalsIgnoreCase("1")
                            && Utility.ifExistInCurrentTime(workingHoursResponse1.getMakeStoreDateTime(), workingHoursResponse1.getMakeStoreDuration())) {
                        String message = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(workingHoursResponse1.getMakeStoreDateTime(), workingHoursResponse1.getMakeStoreDuration(), getContext());
                        Utility.alertDialogWithMessage(getActivity(), message, true);
                        isNotClosed = false;
                    }

                    if (workingHoursResponse1.getCloseStore() != null && workingHoursResponse1.getCloseStore().equalsIgnoreCase("1")) {

                        Date currentDate = null, startDate = null, endDate = null;
                        try {
                            currentDate = new SimpleDateFormat("dd/MM/yyyy").parse(selectedDate1);
                            startDate = new SimpleDateFormat("dd/MM/yyyy").parse(workingHoursResponse1.getCloseStoreDurationFrom());
                            endDate = new SimpleDateFormat("dd/MM/yyyy").parse(workingHoursResponse1.getCloseStoreDurationTo());
                        } catch (ParseException e1) {
                            Log.e("ERROR", " exception e" + e1.getMessage());
                        }

                        if (Utility.ifExistInCurrentDate(startDate, endDate)) {
                            String message = getResources().getString(R.string.store_closed_m);

                            Utility.alertDialogWithMessage(getActivity(), message, true);
                            isNotClosed = false;
                        }
                        if (Utility.ifExistInCurrentDateDelivery(startDate, endDate, currentDate)) {
                            String message = getResources().getString(R.string.store_closed_m);

                            Utility.alertDialogWithMessage(getActivity(), message, true);
                            isNotClosed = false;
                        }
                    }

                    if (isNotClosed) {
                        to = workingHoursResponse1.getTo().trim();
                        from = workingHoursResponse1.getFrom().trim();
                        if (workingHoursResponse1.getToSlot1() != null && !workingHoursResponse1.getToSlot1().isEmpty() && workingHoursResponse1.getFromSlot1() != null && !workingHoursResponse1.getFromSlot1().isEmpty()) {

                            if (workingHoursResponse1.getToSlot1().equalsIgnoreCase("00:00") && workingHoursResponse1.getFromSlot1().equalsIgnoreCase("00:00")) {
                                to1 = null;
                                from1 = null;
                            } else {
                                to1 = workingHoursResponse1.getToSlot1().trim();
                                from1 = workingHoursResponse1.getFromSlot1().trim();
                            }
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


                        if (workingHoursResponse1.getCountryId() != null && !workingHoursResponse1.getCountryId().equalsIgnoreCase("") && !workingHoursResponse1.getCountryId().equalsIgnoreCase("null")) {
                            countryCode = workingHoursResponse1.getCountryId();
                        } else {
                            countryCode = activity.getString(R.string.lbl_jod);
                        }
                        callGetCountryPhoneByAbreviation1();

                        if (from1 != null && to1 != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(activity.getString(R.string.opening_hours_are)).append(" ").append(from).append(" - ").append(to).append("\n");
                            for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                                builder.append(" ").append(" ");
                            }
                            builder.append("\t").append(" ").append(from1).append(" - ").append(to1).append("\n").append(activity.getString(R.string.order_preparation_time_is)).append(" ")
                                    .append(preparationTime).append(activity.getString(R.string.minutes));

                            txtNote.setText(builder.toString());
                        } else {
                            txtNote.setText(activity.getString(R.string.opening_hours_are) + " " + from + " - " + to + ",\n" + activity.getString(R.string.order_preparation_time_is) + " " + preparationTime + " " + activity.getString(R.string.minutes));

                        }


                        if (workingHoursResponse1.getState() != null && !workingHoursResponse1.getState().isEmpty() && workingHoursResponse1.getState().toLowerCase().equals(Constants.CLOSED)) {
                            DialogWarning warningDialog = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                            warningDialog.setOnOkClick(this);
                            warningDialog.show();
                        } else {
                            if (workingHoursResponse1.getAddress() != null && !workingHoursResponse1.getAddress().isEmpty()) {
                                new PrefManager().setPickUpAddress(activity, workingHoursResponse1.getAddress());
                            }

                            try {
                                prLat = Double.parseDouble(workingHoursResponse1.getLatitude());
                                prLng = Double.parseDouble(workingHoursResponse1.getLongitude());
                                String DEFAULT_ZERO = "0.0";
                                if (workingHoursResponse1.getLatitude() == null || workingHoursResponse1.getLatitude().equalsIgnoreCase("")) {
                                    workingHoursResponse1.setLatitude(DEFAULT_ZERO);
                                }
                                if (workingHoursResponse1.getLongitude() == null || workingHoursResponse1.getLongitude().equalsIgnoreCase("")) {
                                    workingHoursResponse1.setLongitude(DEFAULT_ZERO);
                                }
                                double latitudeTarget = Double.parseDouble(workingHoursResponse1.getLatitude());
                                double longitudeTarget = Double.parseDouble(workingHoursResponse1.getLongitude());

                                LatLng latLngTarget = new LatLng(latitudeTarget, longitudeTarget);
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(latLngTarget);
                                googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLngTarget));
                                googleMap.getUiSettings().setMapToolbarEnabled(false);
                                googleMap.getUiSettings().setZoomControlsEnabled(false);
                                googleMap.getUiSettings().setCompassEnabled(false);

                                googleMap.setOnMarkerClickListener(null);
                                googleMap.addMarker(markerOptions);
                                double latitude1 = gpsTracker.getLatitude();
                                double longitude1 = gpsTracker.getLongitude();
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude1, longitude1), 14));
                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }

                            try {
                                if (from1 != null && to1 != null) {
                                    maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                    minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

                                    slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                    slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    slot1minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

                                    slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                                    slot2minTime = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from.indexOf(":") + 1)));
                                    slot2minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from1.indexOf(":") + 1)));

                                    if (slot1maxTime != null && LocalTime.now().isAfter(slot1maxTime) && LocalTime.now().isBefore(slot2minTime) && countalert == 1) {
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
                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                        } else {
                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                        }

                                        yes_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                countalert = 1;
                                                selectedDate = LocalDate.now().plusDays(1);
                                                slot1minTimeForDisplayInto = (slot1minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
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
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                            } else {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }

                                            yes_button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else if (Duration.between(slot2maxTime, LocalTime.now()).toMinutes() > 0) {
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
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                            } else {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }


                                            yes_button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else if (slot1minTimeForDisplayInto != null) {
                                        if (LocalTime.now().isAfter(slot1minTimeForDisplayInto) && (selectedDate.equals(LocalDate.now()))) {
                                            if (!Utility.isStringNull(preparationTime)) {
                                                if (Integer.parseInt(preparationTime) > 0) {
                                                    slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                }
                                            }
                                            edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                            long timeStamp = System.currentTimeMillis();
                                            long millis = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));
                                            Log.d("timestepnew", "timestepnew" + timeStamp + millis);
                                            long timeStampNewTime = timeStamp + millis;
                                            String time = getDate(timeStampNewTime, "dd/MM/yyyy");
                                            String timenew = getDate(timeStampNewTime, "dd/MM/yyyy");
                                            Log.d("timenewnewnew", "timenewnewnew" + timenew);
                                            edtDate.setText(timenew);
                                        } else {
                                            if (count == 1) {
                                                count++;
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

                                                yes_button.setOnClickListener(view -> {
                                                    slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                    count = 1;
                                                    dialog.dismiss();
                                                });
                                                dialog.show();
                                            }
                                        }
                                    } else {
                                        slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                                        edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                    }
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                                    SimpleDateFormat sdfNew = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
                                    Calendar c = Calendar.getInstance();
                                    String strDate = sdf.format(c.getTime());
                                    String strDateNew = sdfNew.format(c.getTime());
                                    String[] splitStrDate = strDate.split(" ");
                                    String[] splitStrDateNew = strDateNew.split(" ");
                                    String date = splitStrDate[0];
                                    String time = splitStrDate[1];
                                    timenew1 = splitStrDateNew[1];
                                    String amorpm = splitStrDate[2];


                                    if (LocalTime.now().isAfter(slot1minTime) && selectedDate.isEqual(LocalDate.now())
                                            && LocalTime.now().isBefore(slot1maxTime) && LocalTime.now().isBefore(slot2maxTime)) {
                                        edtDate.setText(date);
                                        edtTime.setText(time + " " + amorpm);
                                    }

                                    if (LocalTime.now().isBefore(slot2minTime) && selectedDate.isEqual(LocalDate.now())
                                            && LocalTime.now().isAfter(slot1minTime) && LocalTime.now().isBefore(slot2maxTime)) {
                                        edtDate.setText(date);
                                        edtTime.setText(time + " " + amorpm);
                                    }

                                } else {

                                    maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                    minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    if (maxTime != null && LocalTime.now().isAfter(maxTime)) {
                                        if (countalert == 1) {
                                            countalert = countalert + 1;
                                            final Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_yes_no1);
                                            yes_button = dialog.findViewById(R.id.btnYES);
                                            btnNO = dialog.findViewById(R.id.btnNO);
                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            if (from1 != null && to1 != null) {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                            } else {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }

                                            btnNO.setOnClickListener(v -> {
                                                dialog.dismiss();
                                                FragmentHelper fragmentHelper = new FragmentHelper();
                                                fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                            });
                                            yes_button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    edtTime.setText("");
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else if (Duration.between(maxTime, LocalTime.now()).toMinutes() > 0) {
                                        if (countalert == 1) {
                                            countalert = countalert + 1;
                                            final Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_yes_no1);
                                            yes_button = dialog.findViewById(R.id.btnYES);
                                            btnNO = dialog.findViewById(R.id.btnNO);
                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            if (from1 != null && to1 != null) {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                            } else {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }

                                            btnNO.setOnClickListener(v -> {
                                                dialog.dismiss();
                                                FragmentHelper fragmentHelper = new FragmentHelper();
                                                fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                            });
                                            yes_button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    edtTime.setText("");
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else if (minTimeForDisplayInto != null) {
                                        if (LocalTime.now().isAfter(minTimeForDisplayInto) && (selectedDate.equals(LocalDate.now()))) {
                                            if (!Utility.isStringNull(preparationTime)) {
                                                if (Integer.parseInt(preparationTime) > 0) {
                                                    minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                }
                                            }
                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                            long timeStamp = System.currentTimeMillis();
                                            long millis = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));
                                            Log.d("timestepnew", "timestepnew" + timeStamp + millis);
                                            long timeStampNewTime = timeStamp + millis;
                                            String time = getDate(timeStampNewTime, "dd/MM/yyyy");
                                            String timenew = getDate(timeStampNewTime, "dd/MM/yyyy");
                                            Log.d("timenewnewnew", "timenewnewnew" + timenew);
                                            edtDate.setText(timenew);
                                        } else {
                                            if (count == 1) {
                                                count++;
                                                final Dialog dialog = new Dialog(activity);
                                                dialog.setContentView(R.layout.dialog_yes_no1);
                                                yes_button = dialog.findViewById(R.id.btnYES);
                                                btnNO = dialog.findViewById(R.id.btnNO);
                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                if (from1 != null && to1 != null) {
                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                } else {
                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }


                                                btnNO.setOnClickListener(v -> {
                                                    dialog.dismiss();
                                                    FragmentHelper fragmentHelper = new FragmentHelper();
                                                    fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                                });

                                                yes_button.setOnClickListener(view -> {
                                                    edtTime.setText("");
                                                    count = 1;
                                                    dialog.dismiss();
                                                });
                                                dialog.show();

                                            }
                                        }
                                    } else {
                                        minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                        }
                    }
                }
            } else {
                txtNote.setVisibility(View.GONE);
            }
        } else {
            // Progress shows until the callback runs, and the request date is the selectedDate
            // field formatted as dd/MM/yyyy.
            Utility.showProgress(activity);
            String selectedDateText = this.selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

            ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN");
            apiInterface.getOpeningHoursApi(new WorkingHoursRequest(selectedDateText), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ArrayList<WorkingHoursResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<WorkingHoursResponse>> call, Response<ArrayList<WorkingHoursResponse>> response) {
                    Log.d("TAG", "onResponse: " + call.toString());

                    Utility.cancelProgress();
                    if (response.code() == 200) {
                        if (response.body() != null && !response.body().isEmpty()) {
                            // Only the first record of a 200 response is used. An empty body hides
                            // the note and leaves the previous record in place.
                            workingHoursResponse = response.body().get(0);

                            if (workingHoursResponse != null) {
                                boolean isNotClosed = true;
                                // If the busy flag is "1" within the busy window, or a closure
                                // range covers today or the selected date, the closed-date warning
                                // opens and everything below is skipped. Its OK clears the date
                                // through onOkClick.
                                if (workingHoursResponse.getMakeStoreBusy() != null && workingHoursResponse.getMakeStoreBusy().equalsIgnoreCase("1")
                                        && Utility.ifExistInCurrentTime(workingHoursResponse.getMakeStoreDateTime(), workingHoursResponse.getMakeStoreDuration())) {
                                    String message = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(workingHoursResponse.getMakeStoreDateTime(), workingHoursResponse.getMakeStoreDuration(), getContext());
                                    DialogWarning warningDialog = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                                    warningDialog.setOnOkClick(DeliveryFragment.this);
                                    warningDialog.show();
                                    isNotClosed = false;
                                }
                                if (workingHoursResponse.getCloseStore() != null && workingHoursResponse.getCloseStore().equalsIgnoreCase("1")) {
                                    Date currentDate = null, startDate = null, endDate = null;
                                    try {
                                        currentDate = new SimpleDateFormat("dd/MM/yyyy").parse(DeliveryFragment.this.selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                                        startDate = new SimpleDateFormat("dd/MM/yyyy").parse(workingHoursResponse.getCloseStoreDurationFrom());
                                        endDate = new SimpleDateFormat("dd/MM/yyyy").parse(workingHoursResponse.getCloseStoreDurationTo());
                                    } catch (ParseException e1) {
                                        Log.e("ERROR", " exception e" + e1.getMessage());
                                    }
                                    if (Utility.ifExistInCurrentDate(startDate, endDate)) {
                                        String message = getResources().getString(R.string.store_closed_m);
                                        DialogWarning warningDialog = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                                        warningDialog.setOnOkClick(DeliveryFragment.this);
                                        warningDialog.show();
                                        isNotClosed = false;
                                    }
                                    if (Utility.ifExistInCurrentDateDelivery(startDate, endDate, currentDate)) {
                                        String message = getResources().getString(R.string.store_closed_m);
                                        DialogWarning warningDialog = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                                        warningDialog.setOnOkClick(DeliveryFragment.this);
                                        warningDialog.show();
                                        isNotClosed = false;
                                    }
                                }

                                if (isNotClosed) {
                                    // The windows are trimmed before parsing because the hour and
                                    // minute are cut out of fixed character positions.
                                    to = workingHoursResponse.getTo().trim();
                                    from = workingHoursResponse.getFrom().trim();
                                    if (workingHoursResponse.getToSlot1() != null && !workingHoursResponse.getToSlot1().isEmpty() && workingHoursResponse.getFromSlot1() != null && !workingHoursResponse.getFromSlot1().isEmpty()) {
                                        // Both second-window ends equal to "00:00" means the day
                                        // has a single window.
                                        if (workingHoursResponse.getToSlot1().equalsIgnoreCase("00:00") && workingHoursResponse.getFromSlot1().equalsIgnoreCase("00:00")) {
                                            to1 = null;
                                            from1 = null;
                                        } else {
                                            to1 = workingHoursResponse.getToSlot1().trim();
                                            from1 = workingHoursResponse.getFromSlot1().trim();
                                        }
                                    } else {
                                        to1 = null;
                                        from1 = null;
                                    }
                                    preparationTime = workingHoursResponse.getPreparationTime();
                                    restaurantName = workingHoursResponse.getRestaurantName();

                                    if (CartFragment.isDeliveryTimeVisible) {
                                        txtNote.setVisibility(View.VISIBLE);
                                        viewTxtNote.setVisibility(View.VISIBLE);
                                    } else {
                                        txtNote.setVisibility(View.GONE);
                                        viewTxtNote.setVisibility(View.GONE);

                                    }


                                    // A country id that is missing, "" or "null" falls back to a
                                    // string resource. Region loading follows, so the region
                                    // positions depend on this code.
                                    if (response.body().get(0).getCountryId() != null && !response.body().get(0).getCountryId().equalsIgnoreCase("") && !response.body().get(0).getCountryId().equalsIgnoreCase("null")) {
                                        countryCode = response.body().get(0).getCountryId();
                                    } else {
                                        countryCode = activity.getString(R.string.lbl_jod);
                                    }
                                    callGetCountryPhoneByAbreviation1();

                                    // The second line is padded with two spaces for each character
                                    // of the label, plus a tab, so the second window sits roughly
                                    // under the first. An 18-character label gives 36 spaces.
                                    if (from1 != null && to1 != null) {
                                        StringBuilder builder = new StringBuilder();
                                        builder.append(activity.getString(R.string.opening_hours_are)).append(" ").append(from).append(" - ").append(to).append("\n");
                                        for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                                            builder.append(" ").append(" ");
                                        }
                                        builder.append("\t").append(" ").append(from1).append(" - ").append(to1).append("\n").append(activity.getString(R.string.order_preparation_time_is)).append(" ")
                                                .append(preparationTime).append(activity.getString(R.string.minutes));

                                        txtNote.setText(builder.toString());
                                    } else {
                                        txtNote.setText(activity.getString(R.string.opening_hours_are) + " " + from + " - " + to + ",\n" + activity.getString(R.string.order_preparation_time_is) + " " + preparationTime + " " + activity.getString(R.string.minutes));

                                    }
                                    // A closed state opens the warning, and the map and time
                                    // handling are skipped.
                                    if (workingHoursResponse.getState() != null && !workingHoursResponse.getState().isEmpty() && workingHoursResponse.getState().toLowerCase().equals(Constants.CLOSED)) {
                                        DialogWarning warningDialog = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                                        warningDialog.setOnOkClick(DeliveryFragment.this);
                                        warningDialog.show();
                                    } else {
                                        Log.d("TAG", "onResponse: " + response.body());
                                        // The shop address is stored as the pickup address for the
                                        // purchase flow.
                                        if (workingHoursResponse.getAddress() != null && !workingHoursResponse.getAddress().isEmpty()) {
                                            new PrefManager().setPickUpAddress(activity, workingHoursResponse.getAddress());
                                        }

                                        try {
                                            prLat = Double.parseDouble(workingHoursResponse.getLatitude());
                                            prLng = Double.parseDouble(workingHoursResponse.getLongitude());
                                            String DEFAULT_ZERO = "0.0";
                                            if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                                                workingHoursResponse.setLatitude(DEFAULT_ZERO);
                                            }
                                            if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                                                workingHoursResponse.setLongitude(DEFAULT_ZERO);
                                            }
                                            LatLng latLngTarget = new LatLng(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()));
                                            MarkerOptions markerOptions = new MarkerOptions();
                                            markerOptions.position(latLngTarget);
                                            // The camera first animates to the shop, then
                                            // moveCamera jumps to the GPS position at zoom 14.
                                            // gpsTracker is assigned only in getLocation, so
                                            // before that the call throws and the catch just logs
                                            // it.
                                            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLngTarget));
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

                                            // On a split day both windows are parsed. For example
                                            // "09:00"-"13:00" and "16:00"-"22:00" give slot1 09:00
                                            // to 13:00 and slot2 16:00 to 22:00, with minTime and
                                            // maxTime copied from the first window.
                                            if (from1 != null && to1 != null) {
                                                maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                                minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                                minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

                                                slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                                slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                                slot1minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

                                                slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                                                slot2minTime = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from.indexOf(":") + 1)));
                                                slot2minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from1.indexOf(":") + 1)));


                                                if (selectedDate != null && selectedDate.isEqual(LocalDate.now())) {

                                                    if (selectedDate != null && selectedDate.isEqual(LocalDate.now())) {
                                                        // For today, once the second window has ended, a
                                                        // yes/no dialog opens. "Yes" moves the date to
                                                        // tomorrow, prefills the second window's start plus
                                                        // the preparation minutes and fetches the hours
                                                        // again once; "No" goes home.
                                                        if (LocalTime.now().isAfter(slot2maxTime)) {
                                                            // ASync Response -Dialog
                                                            final Dialog dialog = new Dialog(activity);
                                                            dialog.setContentView(R.layout.dialog_yes_no1);
                                                            yes_button = dialog.findViewById(R.id.btnYES);
                                                            btnNO = dialog.findViewById(R.id.btnNO);
                                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                                            if (from1 != null && to1 != null) {
                                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                            } else {
                                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                            }

                                                            btnNO.setOnClickListener(v -> {
                                                                dialog.dismiss();
                                                                FragmentHelper fragmentHelper = new FragmentHelper();
                                                                fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                                            });
                                                            yes_button.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    dialog.dismiss();
                                                                    countalert = 1;
                                                                    callopeningonc = 1;
                                                                    selectedDate = LocalDate.now().plusDays(1);
                                                                    String selectedDate1 = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                                                                    edtDate.setText(selectedDate1);
                                                                    slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                    edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                                    if (callopeningonc == 1) {
                                                                        callGetOpeningHoursApi(selectedDate1);
                                                                        callopeningonc++;
                                                                    }
                                                                }
                                                            });
                                                            dialog.show();
                                                        }
                                                        // Between the two windows today, one warning opens.
                                                        // Its OK moves selectedDate to tomorrow and prefills
                                                        // the second window's start plus the preparation
                                                        // minutes, but does not refetch or change the date
                                                        // field.
                                                        if (slot1maxTime != null && LocalTime.now().isAfter(slot1maxTime) && LocalTime.now().isBefore(slot2minTime)) {
                                                            if (countalert == 1) {
                                                                countalert = countalert + 1;
                                                                // ASync Response -Dialog
                                                                final Dialog dialog = new Dialog(activity);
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

                                                                yes_button.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        countalert = 1;
                                                                        selectedDate = LocalDate.now().plusDays(1);
                                                                        slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                        edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialog.show();
                                                            }
                                                        }
                                                        // After the second window's end, this warning can
                                                        // also open, but countalert lets only the first of
                                                        // these gated warnings show per response.
                                                        if (slot2maxTime != null && LocalTime.now().isAfter(slot2maxTime)) {
                                                            if (countalert == 1) {
                                                                countalert = countalert + 1;
                                                                // ASync Response -Dialog
                                                                final Dialog dialog = new Dialog(activity);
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

                                                                yes_button.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        countalert = 1;
                                                                        selectedDate = LocalDate.now().plusDays(1);
                                                                        slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                        edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialog.show();
                                                            }
                                                        }
                                                        if (Duration.between(slot2maxTime, LocalTime.now()).toMinutes() > 0) {
                                                            if (countalert == 1) {
                                                                countalert = countalert + 1;
                                                                // ASync Response -Dialog
                                                                final Dialog dialog = new Dialog(activity);
                                                                dialog.setContentView(R.layout.dialog_warning);
                                                                yes_button = dialog.findViewById(R.id.btnokWarning);
                                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                                dialog.setCanceledOnTouchOutside(false);
                                                                dialog.setCancelable(false);
                                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                                if (from1 != null && to1 != null) {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                                } else {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                                }


                                                                yes_button.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        countalert = 1;
                                                                        selectedDate = LocalDate.now().plusDays(1);
                                                                        slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                        edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialog.show();
                                                            }
                                                        }
                                                        // If the clock is past the first start today, the
                                                        // time field gets the second window's display value,
                                                        // which becomes now plus the preparation minutes
                                                        // when they are positive. The date field gets the
                                                        // date of now plus those minutes.
                                                        if (slot1minTimeForDisplayInto != null) {
                                                            if (LocalTime.now().isAfter(slot1minTimeForDisplayInto) && (selectedDate.equals(LocalDate.now()))) {
                                                                if (!Utility.isStringNull(preparationTime)) {
                                                                    if (Integer.parseInt(preparationTime) > 0) {
                                                                        slot2minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                                    }
                                                                }
                                                                edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                                long timeStamp = System.currentTimeMillis();
                                                                long millis = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));
                                                                Log.d("timestepnew", "timestepnew" + timeStamp + millis);
                                                                long timeStampNewTime = timeStamp + millis;
                                                                String time = getDate(timeStampNewTime, "dd/MM/yyyy");
                                                                String timenew = getDate(timeStampNewTime, "dd/MM/yyyy");
                                                                Log.d("timenewnewnew", "timenewnewnew" + timenew);
                                                                edtDate.setText(timenew);
                                                            }
                                                        } else {
                                                            edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                                        }
                                                    }
                                                } else {
                                                    // For other dates, the field is prefilled with the
                                                    // first window's start plus the preparation minutes.
                                                    slot1minTimeForDisplayInto = (slot1minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                                }


                                                // After the steps above, a clock time inside a
                                                // window on today's date overwrites both fields with
                                                // the current date and the 12-hour time. The 24-hour
                                                // form goes to timenew1.
                                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                                                SimpleDateFormat sdfNew = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
                                                Calendar c = Calendar.getInstance();
                                                String strDate = sdf.format(c.getTime());
                                                String strDateNew = sdfNew.format(c.getTime());
                                                String[] splitStrDate = strDate.split(" ");
                                                String[] splitStrDateNew = strDateNew.split(" ");
                                                String date = splitStrDate[0];
                                                String time = splitStrDate[1];
                                                timenew1 = splitStrDateNew[1];
                                                String amorpm = splitStrDate[2];


                                                if (LocalTime.now().isAfter(slot1minTime) && selectedDate.isEqual(LocalDate.now())
                                                        && LocalTime.now().isBefore(slot1maxTime) && LocalTime.now().isBefore(slot2maxTime)) {
                                                    edtDate.setText(date);
                                                    edtTime.setText(time + " " + amorpm);
                                                }

                                                if (LocalTime.now().isBefore(slot2minTime) && selectedDate.isEqual(LocalDate.now())
                                                        && LocalTime.now().isAfter(slot1minTime) && LocalTime.now().isBefore(slot2maxTime)) {
                                                    edtDate.setText(date);
                                                    edtTime.setText(time + " " + amorpm);
                                                }
                                            } else {
                                                // The single-window path: the window is parsed again
                                                // into maxTime, minTime and the display copy.
                                                maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                                minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                                minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

                                                // For today after closing, a yes/no dialog opens.
                                                // "Yes" moves the date to tomorrow, prefills the
                                                // opening time plus the preparation minutes and
                                                // refetches once.
                                                if (selectedDate != null && selectedDate.isEqual(LocalDate.now()) && LocalTime.now().isAfter(maxTime)) {
                                                    // ASync Response -Dialog
                                                    final Dialog dialog = new Dialog(activity);
                                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                                    yes_button = dialog.findViewById(R.id.btnYES);
                                                    btnNO = dialog.findViewById(R.id.btnNO);
                                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                    txtTitle = dialog.findViewById(R.id.txt_warning);
                                                    if (from1 != null && to1 != null) {
                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                    } else {
                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                    }

                                                    btnNO.setOnClickListener(v -> {
                                                        dialog.dismiss();
                                                        FragmentHelper fragmentHelper = new FragmentHelper();
                                                        fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                                    });
                                                    yes_button.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog.dismiss();
                                                            countalert = 1;
                                                            callopeningonc = 1;
                                                            selectedDate = LocalDate.now().plusDays(1);
                                                            String selectedDate1 = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                                                            edtDate.setText(selectedDate1);
                                                            minTimeForDisplayInto = (minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                            if (callopeningonc == 1) {
                                                                callGetOpeningHoursApi(selectedDate1);
                                                                callopeningonc++;
                                                            }
                                                        }
                                                    });

                                                    dialog.show();
                                                } else if (LocalTime.now().isAfter(maxTime) && flagisdatepickerselected != 1) {
                                                    if (countalert == 1) {
                                                        countalert++;
                                                        countalert = 1;
                                                        if (selectedDate != null && !selectedDate.isEqual(LocalDate.now())) {
                                                            selectedDate = LocalDate.now().plusDays(1);
                                                            String selectedDate1 = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                                                            edtDate.setText(selectedDate1);
                                                            minTimeForDisplayInto = (minTime).plusMinutes(Long.parseLong(preparationTime));
                                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                            if (callopeningonc == 1) {
                                                                callGetOpeningHoursApi(selectedDate1);
                                                                callopeningonc++;
                                                            }
                                                        } else {
                                                            countalert = 1;
                                                            selectedDate = LocalDate.now().plusDays(1);
                                                            String selectedDate1 = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                                                            edtDate.setText(selectedDate1);

                                                            minTimeForDisplayInto = (minTime).plusMinutes(Long.parseLong(preparationTime));
                                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                            if (callopeningonc == 1) {
                                                                callGetOpeningHoursApi(selectedDate1);
                                                                callopeningonc++;
                                                            }
                                                        }

                                                    }

                                                } else if (Duration.between(maxTime, LocalTime.now()).toMinutes() > 0 && flagisdatepickerselected != 1) {

                                                    if (countalert == 1) {
                                                        countalert++;
                                                        countalert = 1;
                                                        final Dialog dialog = new Dialog(activity);
                                                        dialog.setContentView(R.layout.dialog_yes_no1);
                                                        yes_button = dialog.findViewById(R.id.btnYES);
                                                        btnNO = dialog.findViewById(R.id.btnNO);
                                                        ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                        btnNO.setOnClickListener(v -> {
                                                            dialog.dismiss();
                                                            FragmentHelper fragmentHelper = new FragmentHelper();
                                                            fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                                        });
                                                        txtTitle = dialog.findViewById(R.id.txt_warning);
                                                        if (from1 != null && to1 != null) {
                                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                        } else {
                                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                        }


                                                        yes_button.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                countalert = 1;
                                                                selectedDate = LocalDate.now().plusDays(1);
                                                                String selectedDate1 = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                                                                edtDate.setText(selectedDate1);
                                                                minTimeForDisplayInto = (minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                                if (callopeningonc == 1) {
                                                                    callGetOpeningHoursApi(selectedDate1);
                                                                    callopeningonc++;
                                                                }
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.show();
                                                    }

                                                } else if (minTimeForDisplayInto != null && flagisdatepickerselected != 1) {
                                                    // If the clock is past opening today, the time
                                                    // becomes now plus the preparation minutes and the
                                                    // date field gets the date of now plus those
                                                    // minutes. So 23:50 with 30 minutes shows tomorrow's
                                                    // date.
                                                    if (LocalTime.now().isAfter(minTimeForDisplayInto) && (selectedDate.equals(LocalDate.now()))) {
                                                        if (!Utility.isStringNull(preparationTime)) {
                                                            if (Integer.parseInt(preparationTime) > 0) {
                                                                minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                            }
                                                        }
                                                        long timeStamp = System.currentTimeMillis();
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                        long millis = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                                        Log.d("timestepnew", "timestepnew" + timeStamp + millis);
                                                        long timeStampNewTime = timeStamp + millis;
                                                        String time = getDate(timeStampNewTime, "dd/MM/yyyy");
                                                        String timenew = getDate(timeStampNewTime, "dd/MM/yyyy");
                                                        Log.d("timenewnewnew", "timenewnewnew" + timenew);
                                                        edtDate.setText(timenew);
                                                    } else {
                                                        // Before opening, a later date adds the preparation
                                                        // minutes to the display time silently. Today shows
                                                        // a dialog whose "Yes" writes the opening time plus
                                                        // the preparation minutes.
                                                        if (count == 1) {
                                                            count++;
                                                            if (selectedDate != null && !selectedDate.isEqual(LocalDate.now())) {
                                                                minTimeForDisplayInto = (minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                count = 1;
                                                            } else {
                                                                final Dialog dialog = new Dialog(activity);
                                                                dialog.setContentView(R.layout.dialog_yes_no1);
                                                                yes_button = dialog.findViewById(R.id.btnYES);
                                                                btnNO = dialog.findViewById(R.id.btnNO);
                                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                                btnNO.setOnClickListener(v -> {
                                                                    dialog.dismiss();
                                                                    FragmentHelper fragmentHelper = new FragmentHelper();
                                                                    fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                                                });
                                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                                if (from1 != null && to1 != null) {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                                } else {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                                }


                                                                yes_button.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        minTimeForDisplayInto = (minTimeForDisplayInto).plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                                        count = 1;
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialog.show();
                                                            }
                                                        }
                                                    }
                                                } else if (!selectedDate.isEqual(LocalDate.now())) {
                                                    Log.d("localdatenow", "localdatenow" + selectedDate);
                                                    Log.d("localdatenow", "localdatenow" + (LocalDate.now()));
                                                    minTimeForDisplayInto = (minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                } else if (selectedDate.isEqual(LocalDate.now())) {
                                                    minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));

                                                } else {
                                                    minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e("ERROR", " exception e" + e.getMessage());
                                        }
                                    }
                                }
                            }
                        } else {
                            txtNote.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 reply shows the server's message when there is one.
                        if (response.message() != null && !response.message().isEmpty()) {
                            Utility.displayMessage(activity, response.message());
                        }
                    }
                    Utility.cancelProgress();
                }

                @Override
                public void onFailure(Call<ArrayList<WorkingHoursResponse>> call, Throwable t) {
                    // A network failure dismisses progress and shows the throwable's message. The
                    // windows keep whatever an earlier response set.
                    Utility.cancelProgress();
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });
        }
    }


    /**
     * Keeps the host activity. Most methods here read it, so they work only while the fragment is
     * attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    // Builds the shipping information request from the profile, the selected region and the
    // delivery option, and stores it in the preferences.
    private ShippingInformationRequest shippingInfoRequest(float[] latLng, int pos) {
        // Shipping and billing entities always receive the same values. The telephone comes from
        // the profile's customer_number attribute, or is "000000" when the profile has no
        // attributes.
        ShippingInformationRequest shippingInformationRequest = new ShippingInformationRequest();
        ShippingInformationRequest.AddressinformationEntity addressinformationEntity = new ShippingInformationRequest.AddressinformationEntity();
        ShippingInformationRequest.ExtensionAttributes extensionAttributes = new ShippingInformationRequest.ExtensionAttributes();
        ShippingInformationRequest.BillingAddressEntity billingAddressEntity = new ShippingInformationRequest.BillingAddressEntity();
        ShippingInformationRequest.ShippingAddressEntity shippingAddressEntity = new ShippingInformationRequest.ShippingAddressEntity();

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

        // The pickup store id from preferences is attached whichever option is checked.
        extensionAttributes.setPickupStore(new PrefManager().getPickupId(activity));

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

        if (rbShareYourLocation.isChecked()) {
            // Share location uses the tablerate carrier with the bestway method. The region name,
            // code and id come from clsRegionList at pos, with fixed fallback values when they are
            // blank.
            addressinformationEntity.setShippingCarrierCode("tablerate");
            addressinformationEntity.setShippingMethodCode("bestway");
            ArrayList locationList = new PrefManager().getCountryListResponse(getActivity());
            for (int i = 0; i < locationList.size(); i++) {
                ClsCountry clsCountry = (ClsCountry) locationList.get(i);
                if (clsCountry.getId().equalsIgnoreCase(countryCode)) {
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                    break;
                }
            }
            // pos is used as an index into clsRegionList with no size check, so it must match the
            // regions loaded for countryCode.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName().equalsIgnoreCase("")) {
                shippingAddressEntity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
                shippingAddressEntity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
                billingAddressEntity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
                billingAddressEntity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
                shippingAddressEntity.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
                billingAddressEntity.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
            } else {
                shippingAddressEntity.setCity("Amman-Abdoun");
                billingAddressEntity.setCity("Amman-Abdoun");
                shippingAddressEntity.setRegion("Amman-Abdoun");
                billingAddressEntity.setRegion("Amman-Abdoun");
            }
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getCode() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getCode().equalsIgnoreCase("")) {
                billingAddressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getCode());
                shippingAddressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getCode());
            } else {
                billingAddressEntity.setRegionCode("Amman-Abdoun");
                shippingAddressEntity.setRegionCode("Amman-Abdoun");
            }
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getId() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getId().equalsIgnoreCase("")) {
                billingAddressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getId()));
                shippingAddressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getId()));
            } else {
                billingAddressEntity.setRegionId(544);
                shippingAddressEntity.setRegionId(544);
            }
            // The street is the text from the web geocoder, or the placeholder while that is
            // empty.
            if (streetAddressForShareLocation != null && !streetAddressForShareLocation.toString().isEmpty()) {
                ArrayList<String> street = new ArrayList<>();
                street.add(streetAddressForShareLocation.toString());
                shippingAddressEntity.setStreet(street);
                billingAddressEntity.setStreet(street);
            } else {
                ArrayList<String> street = new ArrayList<>();
                street.add("No address found");
                billingAddressEntity.setStreet(street);
                shippingAddressEntity.setStreet(street);
            }
            shippingAddressEntity.setPostcode("000000");
            billingAddressEntity.setPostcode("000000");

            if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null) {
                shippingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                billingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
            } else {
                shippingAddressEntity.setCountryId("JO");
                billingAddressEntity.setCountryId("JO");
            }
        } else if (rbDeliverTo.isChecked()) {
            // Deliver-to loads the saved address at the stored position. Its city becomes the
            // region code, and its region name fills region, city and prefix.
            addressinformationEntity.setShippingCarrierCode("tablerate");
            addressinformationEntity.setShippingMethodCode("bestway");

            ReqAddress address = new ReqAddress();
            int index = new PrefManager().getDeliveryAddressPosition(activity);
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > index) {
                address = (ReqAddress) new PrefManager().getProfileInfo(activity).getAddresses().get(index);
            }

            if (address != null) {
                if (address.getCity() != null && !address.getCity().isEmpty()) {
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
                    ArrayList<String> street = new ArrayList<String>();
                    street.add("No address found");
                    billingAddressEntity.setStreet(street);
                    shippingAddressEntity.setStreet(street);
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

                if (address.getRegion() != null && address.getRegion().getRegion() != null && !address.getRegion().getRegion().isEmpty()) {
                    shippingAddressEntity.setRegion(address.getRegion().getRegion());
                    billingAddressEntity.setRegion(address.getRegion().getRegion());
                    shippingAddressEntity.setCity(address.getRegion().getRegion());
                    billingAddressEntity.setCity(address.getRegion().getRegion());
                    shippingAddressEntity.setPrefix(address.getRegion().getRegion());
                    billingAddressEntity.setPrefix(address.getRegion().getRegion());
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
            // Pickup and dine-in use the freeshipping carrier. The shop's address and city become
            // the two street lines when both are present.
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

            ArrayList<String> street = new ArrayList<>();
            if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getAddress()) && !Utility.isStringNull(workingHoursResponse.getCity())) {
                street.add(0, workingHoursResponse.getAddress());
                street.add(1, workingHoursResponse.getCity());
                shippingAddressEntity.setStreet(street);
                billingAddressEntity.setStreet(street);
            } else {
                ArrayList<String> street1 = new ArrayList<String>();
                street1.add("No address found");
                billingAddressEntity.setStreet(street1);
                shippingAddressEntity.setStreet(street1);
            }

            if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                shippingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                billingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
            } else {
                shippingAddressEntity.setCountryId("JO");
                billingAddressEntity.setCountryId("JO");
            }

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

        // The suffix is the current time as dd/MM/yyyy HH:mm, and the request is stored in
        // preferences before it is returned.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
        String formattedDate = df.format(Calendar.getInstance().getTime());


        shippingAddressEntity.setSuffix(formattedDate);
        billingAddressEntity.setSuffix(formattedDate);
        addressinformationEntity.setShippingAddress(shippingAddressEntity);
        addressinformationEntity.setBillingAddress(billingAddressEntity);
        addressinformationEntity.setExtensionAttributes(extensionAttributes);
        shippingInformationRequest.setAddressinformation(addressinformationEntity);
        new PrefManager().setShippingInfoRequest(activity, shippingInformationRequest);
        return shippingInformationRequest;
    }

	private void callGetShippingInformation(float[] distance, int i) {
		// Builds the request through shippingInfoRequest, which also stores it, and posts it with
		// the user token. A 200 reply sets both order flags, stores the response, and shows the
		// charge, the total and the payment flags.
		Utility.showProgress(activity);
		Call<ShippingInformationResponse> callGetShippingInformation = ApiClient.createService(ApiInterface.class, myApp.getUserToken()).callGetShippingInformation(shippingInfoRequest(distance, i), new PrefManager().getAppLanguage(activity));
		callGetShippingInformation.enqueue(new Callback<ShippingInformationResponse>() {
			@Override
			public void onResponse(Call<ShippingInformationResponse> call, retrofit2.Response<ShippingInformationResponse> response) {
				Log.d("TAG", "onResponse: " + call.toString());
				if (response.code() == 200 && activity != null) {
					isRegionAvailable = true;
					isOrderCanBePlaced = true;
					ShippingInformationResponse shippingInformationResponse = response.body();
					if (getContext() != null) {
						new PrefManager().setShippingInfoResponse(activity, shippingInformationResponse);
					}
					if (shippingInformationResponse != null && shippingInformationResponse.getTotals().getShippingAmount() != null) {
						if (!shippingInformationResponse.getTotals().getShippingAmount().isEmpty()) {


							if (!(shippingInformationResponse.getTotals().getBaseCurrencyCode() == null || shippingInformationResponse.getTotals().getBaseCurrencyCode().isEmpty())) {
								if (!(String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()) == null || String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()).length() == 0)) {
									// The charge shows "--" while the address text is the
									// no-address message, and the formatted amount otherwise. The
									// total is then replaced by the response's base grand total.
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
								txtTotalValue.setText(MyHelper.PriceFormatter(shippingInformationResponse.getTotals().getBaseGrandTotal(), activity));
                                // Each listed method code sets its flag, compared ignoring case.
                                // These flags tell the checkout screen which payment options to
                                // offer.
                                for (int i = 0; i <shippingInformationResponse.getPaymentMethods().size(); i++ ) {
													if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("cashondelivery")) {
														isCOD = true;
													} else if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Visa")) {
														isVisa = true;
													} else if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Master")) {
														isMaster = true;
													} else if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("stripemobile")) {
														isStripe = true;
													}
												}
                            }
						}
					}
				} else {
					// Any non-200 reply clears both flags so the order cannot be placed. A generic
					// unrecognised-address message is shown when the server sent a message.
					isOrderCanBePlaced = false;
					isRegionAvailable = false;
					if (response.message() != null && !response.message().isEmpty()) {
						String errorMessage = activity.getString(R.string.unable_to_recognize_your_delivery_address);
						Utility.displayMessage(activity, errorMessage);
					}
				}
				Utility.cancelProgress();
			}

			@Override
			public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
				Utility.cancelProgress();
				Log.d("GetShippingInformation", "onFailure: ");
				if (activity != null) {
					Utility.alertDialog(activity, t.getMessage(), false);
				}
			}
		});
	}

	/**
	 * Requires a date and a time only when the delivery-time block is visible. Each failure shows
	 * its own message and returns false at once.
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
	 * Always requires a date and a time, then one of the four options, then the region flag and
	 * the order flag, stopping at the first failure with its message.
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

		if (!rbShareYourLocation.isChecked() && !rbDeliverTo.isChecked() && !rbPickUp.isChecked()&& !rbDinein.isChecked()) {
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
		return true;
	}

	private void callTermsApi() {
		// The terms come from the cached one-shot response, not from a call. If they are null, the
		// tap does nothing.
		TermsAndConditionResponse termsAndConditionResponse = new PrefManager().getOneSlotResponse(activity).getTerms();
		if (termsAndConditionResponse != null) {
			onPlaceOrderClick(termsAndConditionResponse);
		}
	}

	private void onPlaceOrderClick(TermsAndConditionResponse termsAndConditionResponse) {
		// After validation, the checked option is stored and the address, terms, branch, date,
		// time, coordinates, names, preparation time and restaurant name are put in a bundle for
		// the purchase screen.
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
			bundle.putString("agreement_ids", termsAndConditionResponse.getAgreementIds());
			bundle.putString("checkbox_name", termsAndConditionResponse.getCheckboxName());
			bundle.putString("terms_url", termsAndConditionResponse.getTermsUrl());
			bundle.putString("branchAddress",valBranch.getText().toString());
			bundle.putString(Constants.DELIVERY_DATE_FOR_PURCHASE, Objects.requireNonNull(edtDate.getText()).toString().trim());
			bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE, Objects.requireNonNull(edtTime.getText()).toString().trim());
			// timenew1 is "" when no time was picked or prefilled through the splitting steps. The
			// field text is then sent, which may be "HH:mm" or "hh:mm a".
			if(timenew1.equalsIgnoreCase("")){
				timenew1=Objects.requireNonNull(edtTime.getText()).toString().trim();
				bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE1, timenew1);
			}else{
				bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE1, timenew1);
			}

			bundle.putString("mapLatitude", String.valueOf(lat));
			bundle.putString("mapLongitude", String.valueOf(lng));
			bundle.putString("firstName", firstname);
			bundle.putString("lastName", lastname);
			bundle.putString("preparationTime", preparationTime);
			bundle.putString(Constants.DELIVERY_RESTAURANT_NAME_FOR_PURCHASE, restaurantName);
			// The booking flag is passed on from this screen's arguments, defaulting to true.
			if (getArguments() != null) {
				bundle.putBoolean("isBooking", getArguments().getBoolean("isBooking", true));
			}
			WebviewPaymentFragmnent.isfromwebview=2;
			new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PurchaseFragment(), bundle, "purchase_fragment");
		}
	}

	private void onPickUpClick() {
		// Pickup clears the stored delivery address, so refreshPosition treats the screen as
		// having none. The estimate request then uses the shop's address.
		new PrefManager().setDeliveryAddress(activity, "");
		if(PickupAdapter.address!=null&&!PickupAdapter.address.equalsIgnoreCase("")) {
			rbPickUp.setChecked(true);
		}else {
			rbPickUp.setChecked(false);
		}
		rbDinein.setChecked(false);
		rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
		rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
		rbDeliverTo.setChecked(false);
		rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
		rbShareYourLocation.setChecked(false);
		rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
		if(PickupAdapter.address!=null&&!PickupAdapter.address.equalsIgnoreCase("")) {

			txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address).concat(PickupAdapter.address));
		}else {
			txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
		}
		callGetEstimateShippingInformation(null, "", "", true, 0);
	}

	private void onDeliverToClick() {

		// The saved address is loaded only when validation passes.
		if (onDeliverToClickValidation()) {
			setAddressOnClickOfDeliverToView();
		}
	}

	private void callget_oneshotapi() {
		// Fetches the one-shot data for today's date in the app language. A 200 reply with country
		// data caches the country list and appends the regions of the country matching
		// countryCode, using the same three exclusions. A failure is only logged and the list
		// stays unchanged.
		Log.d("okhttp", "oneshot: oneshot api calling");

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

		String date = sdf.format(new Date());
		Call<OneShotModel> call = RetrofitClient.getInstance("https://oneshot-api.example/").getMyApi().callget_oneshotapi(
						Constants.APP_JSON,
						"Bearer YOUR_ONESHOT_API_TOKEN",
						new PrefManager().getAppLanguage(getActivity()), date);
		call.request().url();
		call.enqueue(new Callback<OneShotModel>() {
			@Override
			public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
				Log.d("onResponse", response.code()+" "+ response.body());
				Log.d("onResponseoneshot", "onResponseoneshot" + response);
				Log.d("okhttp", "oneshot: response"+ response.body());

                if (response.code() == 200) {
                    if(response.body()!=null){
                    if(response.body().getCountryphone_data()!=null){
                    if (response.code() == 200) {
                        new PrefManager().setCountryListResponse(getActivity(), (ArrayList<ClsCountry>) response.body().getCountryphone_data());
                        ArrayList<ClsCountry> countryList = new PrefManager().getCountryListResponse(getActivity());
                        ClsCountry data = null;
                        for (int i = 0; i < countryList.size(); i++) {
                            if (countryList.get(i).getId().equalsIgnoreCase(countryCode)) {
                                data = countryList.get(i);
                                Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + data);
                                break;
                            }
                        }
                        if (data != null) {
                            if (data.getAvailableRegions() != null) {
                                if (!data.getAvailableRegions().isEmpty()) {
                                    for (ClsCountry.AvailableRegionsEntity s : data.getAvailableRegions()) {
                                        if (!s.getName().toLowerCase().equals(Constants.REGION_1) && !s.getName().toLowerCase().equals(Constants.REGION_2) && !s.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                                            clsRegionList.add(s);
                                        }
                                    }
                                }
                            }
                        }
                    }}}
                }
			}

			@Override
			public void onFailure(Call<OneShotModel> call, Throwable t) {
				Log.d("onResponseoneshot", "onResponseoneshotfail");
			}
		});
	}

	private void setAddressOnClickOfDeliverToView() {
		// Joins the saved street lines with spaces and shows "first last" above "street, region".
		// So ["Building 4", "Floor 2"] with region "North" gives "Building 4 Floor 2, North". A
		// position of -1, as after onDestroy, shows the no-address message.
		if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty()) {
			StringBuilder stringBuilder = new StringBuilder();
			int position = new PrefManager().getDeliveryAddressPosition(activity);
			if (position >= 0 && new PrefManager().getProfileInfo(activity).getAddresses().size() > position) {
				ArrayList<String> streetAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getStreet();
				if (streetAddress != null && streetAddress.size() > 0) {
					for (int i = 0; i < streetAddress.size(); i++) {
						if (i == 0) {
							stringBuilder.append(streetAddress.get(i));
						} else {
							stringBuilder.append(" ");
							stringBuilder.append(streetAddress.get(i));
						}
					}
					if(new PrefManager().getProfileInfo(activity).getAddresses().get(position).getLastname()==null){
						lastname="";
					}else {
						lastname = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getLastname();
					}
					if(new PrefManager().getProfileInfo(activity).getAddresses().get(position).getFirstname()==null){
						firstname="";
					}
					else {
						firstname = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getFirstname();
					}
					new PrefManager().setDeliveryAddress(activity, stringBuilder.toString());
					txtDeliveryAddress.setText(firstname+" "+lastname+"\n"+stringBuilder + ", " + new PrefManager().getProfileInfo(activity).getAddresses().get(position).getRegion().getRegion());
				}
				// An estimate is requested for any valid position, even if the street list was
				// empty.
				callGetEstimateShippingInformation(null, "", "", true, 0);
			} else {
				txtDeliveryAddress.setText(getText(R.string.no_address_found));
			}
		} else {
			txtDeliveryAddress.setText(getText(R.string.no_address_found));
		}
	}

	private void onRightArrowClick() {
		// Resets the hint, charge, total and map, and stores DELIVER_TO before deciding where to
		// go.
		spinnerHint.setText("");
		spinnerHint.setVisibility(View.GONE);
		txtDeliveryChargeValue.setText("--");
		txtTotalValue.setText(initiallyTotalPrice);
		mapView.setVisibility(View.GONE);
		new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);
		// Validation runs up to twice and each failing run shows its message. When valid, a user
		// with saved addresses goes to address selection, and one with none goes to the
		// new-address screen opened with setIsFrom(true).
		if (new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() || !checkValidation()) {
			if (checkValidation()) {
				new FragmentHelper().fragmentReplacer(getActivity(), new SelectShippingAddressFragment(), "select_shipping_address_fragment");
			}
		} else {
			EnterNewAddressFragment enterNewAddressFragment= new EnterNewAddressFragment();
			enterNewAddressFragment.setIsFrom(true);
			new FragmentHelper().fragmentReplacer(getActivity(), enterNewAddressFragment, "enter_new_address");
		}
	}

	private void onShareYourLocationClick() {
		// Clears the stored delivery address, shows the area hint and, when validation passes,
		// selects share location and scrolls down to the location label after 100 ms.
		new PrefManager().setDeliveryAddress(activity, "");
		spinnerHint.setVisibility(View.VISIBLE);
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
				// Acts only when both coordinates are above zero, and it needs
				// workingHoursResponse for the distance from the shop.
				if (lat > 0 && lng > 0) {
					getAddress(lat, lng);
					refreshPosition(getReqAddress(), true);
					float[] distance = new float[1];
					Location.distanceBetween(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()), lat, lng, distance);
					Log.d("TAG", "onMapClick: " + distance[0]);
					callGetGoogleAddress(lat + "," + lng, distance);
				}
			}
		}
	}

    /**
     * Validates the form and, if valid, selects the deliver-to option.
     */
    private boolean onDeliverToClickValidation() {
        // The form is validated before any radio button changes, so an invalid form leaves the
        // current option as it was.
        if (checkValidation()) {
            rbDeliverTo.setChecked(true);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);

            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);

            rbShareYourLocation.setChecked(false);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

            return true;
        }
        return false;
    }

    private EstimateShippingAddressRequest estimateShippingInfoRequest(float[] distances, String shippingaddress1, String shippingAddress2, int selectedposition) {
        // Builds the estimate address from the profile and the checked option, mirroring
        // shippingInfoRequest. sameAsBilling is 1, so the server can treat the one address as both
        // shipping and billing.
        EstimateShippingAddressRequest request = new EstimateShippingAddressRequest();
        EstimateShippingAddressRequest.AddressEntity entity = new EstimateShippingAddressRequest.AddressEntity();

        entity.setSameAsBilling(1);

        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
            for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                    entity.setTelephone(customAttribute.getValue());
                } else if (customAttribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                    entity.setCountryId(customAttribute.getValue());
                }
            }
        } else {
            entity.setTelephone("000000");
        }

        // With a profile id present, the customer id is set only when it is above 0. Without one,
        // the customer fields come from MainActivity's static profile values.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getId() != null) {
            if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                entity.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
            }

            if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
                entity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            }

            if (rbDeliverTo.isChecked()) {
                entity.setFirstname(firstname);
                entity.setLastname(lastname);
            } else {
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                    entity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                } else {
                    entity.setFirstname("");
                }
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                    entity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                } else {
                    entity.setLastname("");
                }
            }

        } else {
            entity.setCustomerId(MainActivity.profileid);
            entity.setEmail(MainActivity.profile_email);
            entity.setFirstname(MainActivity.profile_fname);
            entity.setLastname(MainActivity.profile_lname);
        }

        if (rbShareYourLocation.isChecked()) {
            ArrayList<?> clsCounties = new PrefManager().getCountryListResponse(getActivity());
            for (int i = 0; i < clsCounties.size(); i++) {
                if (((ClsCountry) clsCounties.get(i)).getId().equalsIgnoreCase(countryCode)) {
                    ClsCountry clsCountry = (ClsCountry) clsCounties.get(i);
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                    break;
                }
            }
            // Unlike the shipping-information builder, this checks the list size, so a position
            // beyond it just leaves the region fields unset.
            if (clsRegionList != null && clsRegionList.size() > selectedposition) {
                if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getName() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getName().equalsIgnoreCase("")) {
                    entity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getName());
                    entity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getName());
                    entity.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getName());
                } else {
                    entity.setCity("Amman-Abdoun");
                    entity.setRegion("Amman-Abdoun");
                    entity.setPrefix("Amman-Abdoun");
                }
                if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getCode() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getCode().equalsIgnoreCase("")) {
                    entity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getCode());
                } else {
                    entity.setRegionCode("Amman-Abdoun");
                }
                if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getId() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getId().equalsIgnoreCase("")) {
                    entity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getId()));
                } else {
                    entity.setRegionId(544);
                }
            }
            // The two parameters become the two street lines. Callers that pass "" send two empty
            // lines, and only two nulls give the placeholder.
            if (shippingaddress1 != null && shippingAddress2 != null) {
                ArrayList<String> listitem = new ArrayList<>();

                listitem.add(0, shippingaddress1);
                listitem.add(1, shippingAddress2);
                entity.setStreet(listitem);
            } else {
                ArrayList<String> listitem = new ArrayList<>();

                listitem.add("No address found");
                entity.setStreet(listitem);

            }

            entity.setCountryId("JO");
        } else if (rbDeliverTo.isChecked()) {
            ReqAddress reqAddress = new ReqAddress();
            int position = new PrefManager().getDeliveryAddressPosition(activity);
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > position) {
                reqAddress = (ReqAddress) new PrefManager().getProfileInfo(activity).getAddresses().get(position);
            }
            if (reqAddress != null) {


                if (reqAddress.getCity() != null && !reqAddress.getCity().isEmpty()) {
                    entity.setRegionCode(reqAddress.getCity());
                } else {
                    entity.setRegionCode("Amman-Abdoun");
                }

                if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
                    entity.setStreet(reqAddress.getStreet());
                } else {
                    ArrayList<String> listitem = new ArrayList<>();
                    listitem.add("No address found");
                    entity.setStreet(listitem);

                }
                if (workingHoursResponse != null) {
                    if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                        entity.setCountryId(workingHoursResponse.getCountryId());

                    } else {
                        entity.setCountryId("JO");
                    }
                } else {
                    entity.setCountryId("JO");
                }

                if (reqAddress.getRegion_id() != null && !reqAddress.getRegion_id().isEmpty()) {
                    entity.setRegionId(Integer.parseInt(reqAddress.getRegion_id()));
                }

                if (reqAddress.getRegion() != null && reqAddress.getRegion().getRegion() != null && !reqAddress.getRegion().getRegion().isEmpty()) {
                    entity.setRegion(reqAddress.getRegion().getRegion());
                    entity.setPrefix(reqAddress.getRegion().getRegion());
                    entity.setCity(reqAddress.getRegion().getRegion());
                } else {
                    entity.setRegion("Amman-Abdoun");
                    entity.setPrefix("Amman-Abdoun");
                    entity.setCity("Amman-Abdoun");
                }
            }
        } else if (rbPickUp.isChecked() || rbDinein.isChecked()) {
            if (workingHoursResponse != null) {
                if (workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                    entity.setRegionCode(workingHoursResponse.getCity());
                } else {
                    entity.setRegionCode("Amman-Abdoun");
                }
                ArrayList<String> listitem = new ArrayList<>();
                // The pickup street holds the shop address and then the city, each added only when
                // it is not null.
                if (workingHoursResponse != null && workingHoursResponse.getAddress() != null) {
                    listitem.add(0, workingHoursResponse.getAddress());
                }
                if (workingHoursResponse != null && workingHoursResponse.getCity() != null) {
                    listitem.add(workingHoursResponse.getCity());
                }

                entity.setStreet(listitem);

                if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                    entity.setCountryId(workingHoursResponse.getCountryId());

                } else {
                    entity.setCountryId("JO");
                }
                if (workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                    entity.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));

                } else {
                    entity.setRegionId(544);
                }
                if (workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                    entity.setRegion(workingHoursResponse.getRegion());
                    entity.setPrefix(workingHoursResponse.getRegion());
                    entity.setCity(workingHoursResponse.getRegion());
                } else {
                    entity.setRegion("Amman-Abdoun");
                    entity.setPrefix("Amman-Abdoun");
                    entity.setCity("Amman-Abdoun");
                }
            }
        }

        entity.setSuffix(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime()));

        request.setAddress(entity);
        return request;
    }

    private void callGetEstimateShippingInformation(float[] distance, String shippingaddress1, String shippingAddress2, boolean b, int selectedposition) {
        // The progress indicator shows only when b is true. The distance array is passed through
        // unchanged to the later shipping call.
        if (b)
            Utility.showProgress(activity);
        ApiClient.createService(ApiInterface.class, myApp.getUserToken()).callGetShippingEstimateApi(estimateShippingInfoRequest(distance, shippingaddress1, shippingAddress2, selectedposition), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ArrayList<EstimateShippingResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<EstimateShippingResponse>> call, Response<ArrayList<EstimateShippingResponse>> response) {
                Log.d("TAG", "onResponse: " + call.toString());
                Utility.cancelProgress();
                ArrayList<EstimateShippingResponse> estimateShippingResponses = response.body();

                if (response.code() == 200) {
                    Log.d("GetShippingInformation", "onResponse: ");
                    if (estimateShippingResponses != null && estimateShippingResponses.size() > 0) {
                        // Scanning stops at the first carrier whose code is tablerate. Any other
                        // carrier seen before it leaves isShippingAvailable false until the match.
                        for (EstimateShippingResponse res : estimateShippingResponses) {

                            if (res.getCarrierCode().toLowerCase().trim().equals("tablerate")) {
                                Utility.cancelProgress();
                                Log.d("CODE", "onResponse: " + res.getCarrierCode());

                                isShippingAvailable = true;
                                break;
                            } else {
                                Utility.cancelProgress();
                                isShippingAvailable = false;
                            }
                        }
                        // Shipping information is requested whenever the estimate list is not
                        // empty, whether or not tablerate was found.
                        callGetShippingInformation(distance, selectedposition);
                    } else {

                        Utility.cancelProgress();

                        // An empty estimate is explained by the minimum order. With minimumOrder
                        // "5.0", a FinalPrice of 4.5 shows the minimum-order dialog and 6.0 shows
                        // the not-available dialog. getDouble gives 0.0 when "FinalPrice" is
                        // missing.
                        if (minimumOrder == null || minimumOrder.equalsIgnoreCase(""))
                            minimumOrder = "0.0";


                        double getFinalPrice = 0.0;
                        double minimumOrderPrice = Double.parseDouble(minimumOrder);
                        if(getArguments() != null)
                        getFinalPrice = getArguments().getDouble("FinalPrice");
                        if (getFinalPrice <= minimumOrderPrice) {
                            alertDialog(activity, activity.getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), minimumOrder)), false);
                        } else {
                            alertDialog(activity, activity.getString(R.string.not_available_delivery), false);

                        }

                    }
                } else {
                    Utility.cancelProgress();
                    if (estimateShippingResponses == null || estimateShippingResponses.size() == 0) {

                        if (minimumOrder == null || minimumOrder.equalsIgnoreCase(""))
                            minimumOrder = "0.0";
                        double getFinalPrice = 0.0;
                        double minimumOrderPrice = Double.parseDouble(minimumOrder);
                        if(getArguments() != null)
                        getFinalPrice = getArguments().getDouble("FinalPrice");
                        if (getFinalPrice <= minimumOrderPrice) {
                            alertDialog(activity, activity.getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), minimumOrder)), false);
                        } else {
                            alertDialog(activity, activity.getString(R.string.not_available_delivery), false);

                        }


                    } else {
                        // A non-200 reply that carries a list shows the server's message, or the
                        // default error text.
                        if (response.message() != null && !response.message().isEmpty()) {
                            Utility.displayMessage(activity, response.message());
                        } else {
                            Utility.displayMessage(activity, activity.getString(R.string.default_error_messge));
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

    private void checkShippingMethod(float[] getTotal, String countryID, String countryName, boolean isFromNewLocation, int latlongPosition) {
        // Checks the address against the cached table-rate regions instead of calling the server.
        // It runs only when table rates are enabled. The local request is built only to obtain the
        // region id, and shippingInfoRequest is called for its side effect of storing the request.
        if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails() != null &&
                new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails().getEnable().equals(1)) {
            TablerateDetails tablerateDetails = new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails();
            new EstimateShippingAddressRequest();
            EstimateShippingAddressRequest.AddressEntity addressRequest = new EstimateShippingAddressRequest.AddressEntity();
            addressRequest.setSameAsBilling(1);
            if (new PrefManager().getProfileInfo(activity) != null &&
                    new PrefManager().getProfileInfo(activity).getCustomAttributes() != null &&
                    !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
                for (CustomAttribute attribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                    if (attribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                        addressRequest.setTelephone(attribute.getValue());
                    } else if (attribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                        addressRequest.setCountryId(attribute.getValue());
                    }
                }
            } else {

                addressRequest.setTelephone("000000");


            }

           if(new PrefManager().getProfileInfo(activity).getId()!=null)

            {
                if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                    addressRequest.setCustomerId(new PrefManager().getProfileInfo(activity).getId());

                }

                if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
                    addressRequest.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
                }

                if (rbDeliverTo.isChecked()) {
                    addressRequest.setFirstname(firstname);
                    addressRequest.setLastname(lastname);
                } else {

                    if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null
                            && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                        addressRequest.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                    } else {

                        addressRequest.setFirstname("");

                    }

                    if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null
                            && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                        addressRequest.setLastname(new PrefManager().getProfileInfo(activity).getLastname());

                    } else {

                        addressRequest.setLastname("");


                    }

                }

            } else {

                addressRequest.setCustomerId(MainActivity.profileid);
                addressRequest.setEmail(MainActivity.profile_email);
                addressRequest.setFirstname(MainActivity.profile_fname);
                addressRequest.setLastname(MainActivity.profile_lname);
            }

            if (rbShareYourLocation.isChecked()) {

                ArrayList<ClsCountry> clsCountryArrayList = new PrefManager().getCountryListResponse(getActivity());

                for (int j = 0; j < clsCountryArrayList.size(); j++) {
                    if (clsCountryArrayList.get(j).getId().equalsIgnoreCase(countryCode)) {
                        Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountryArrayList.get(j));
                        break;
                    }
                }
                if (clsRegionList != null && clsRegionList.size() > latlongPosition) {
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getName() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getName().equalsIgnoreCase("")) {
                        addressRequest.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getName());
                        addressRequest.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getName());
                        addressRequest.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getName());
                    } else {
                        addressRequest.setCity("Amman-Abdoun");
                        addressRequest.setRegion("Amman-Abdoun");
                        addressRequest.setPrefix("Amman-Abdoun");
                    }
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getCode() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getCode().equalsIgnoreCase("")) {
                        addressRequest.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getCode());
                    } else {
                        addressRequest.setRegionCode("Amman-Abdoun");
                    }
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getId() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getId().equalsIgnoreCase("")) {
                        addressRequest.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getId()));
                    } else {
                        addressRequest.setRegionId(544);
                    }
                }


                if (countryID != null && countryName != null) {

                    ArrayList<String> streetList = new ArrayList<>();
                    streetList.add(0, countryID);
                    streetList.add(1, countryName);
                    addressRequest.setStreet(streetList);

                } else {

                    ArrayList<String> streetList = new ArrayList<>();
                    streetList.add("No address found");
                    addressRequest.setStreet(streetList);


                }
                addressRequest.setCountryId("JO");


            } else if (rbDeliverTo.isChecked()) {
                ReqAddress address = new ReqAddress();
                int addressyposition=new PrefManager().getDeliveryAddressPosition(activity);
                if(new PrefManager().getProfileInfo(activity)!=null && new PrefManager().getProfileInfo(activity).getAddresses()!=null
                        &&!new PrefManager().getProfileInfo(activity).getAddresses().isEmpty()
                        && new PrefManager().getProfileInfo(activity).getAddresses().size()>addressyposition) {
                    address = (ReqAddress) new PrefManager().getProfileInfo(activity).getAddresses().get(addressyposition);
                }
                if (address != null) {

                    if (address.getRegion() != null && (address.getRegion().getRegion_code() != null
                            && !address.getRegion().getRegion_code().isEmpty())) {
                        addressRequest.setRegionCode(address.getRegion().getRegion_code());
                    } else {
                        addressRequest.setRegionCode("Amman-Abdoun");

                    }
                    if (address.getStreet() != null && !address.getStreet().isEmpty()) {
                        addressRequest.setStreet(address.getStreet());
                    } else {
                        ArrayList<String> streetList = new ArrayList<>();
                        streetList.add("No address found");
                        addressRequest.setStreet(streetList);
                    }
                    if (workingHoursResponse != null) {
                        if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                            addressRequest.setCountryId(workingHoursResponse.getCountryId());
                        } else {
                            addressRequest.setCountryId("JO");
                        }
                    } else {
                        addressRequest.setCountryId("JO");

                    }

                    if (address.getRegion_id() != null && !address.getRegion_id().isEmpty()) {
                        addressRequest.setRegionId(Integer.parseInt(address.getRegion_id()));
                    }

                    if (address.getRegion() != null && (address.getRegion().getRegion() != null
                            && !address.getRegion().getRegion().isEmpty())) {
                        addressRequest.setRegion(address.getRegion().getRegion());
                        addressRequest.setPrefix(address.getRegion().getRegion());
                        addressRequest.setCity(address.getRegion().getRegion());
                    } else {
                        addressRequest.setRegion("Amman-Abdoun");
                        addressRequest.setPrefix("Amman-Abdoun");
                        addressRequest.setCity("Amman-Abdoun");
                    }
                   


                }

            } else if (rbPickUp.isChecked() || rbDinein.isChecked()) {

                if (workingHoursResponse != null) {

                    if (workingHoursResponse.getCity() != null && (!workingHoursResponse.getCity().isEmpty())) {

                        addressRequest.setRegionCode(workingHoursResponse.getCity());
                    } else {
                        addressRequest.setRegionCode("Amman-Abdoun");

                    }

                   
                    ArrayList<String> streetList = new ArrayList<>();
                    //first street address then city

                    if (workingHoursResponse != null && workingHoursResponse.getAddress() != null) {
                        streetList.add(0, workingHoursResponse.getAddress());
                    }
                    if (workingHoursResponse != null && workingHoursResponse.getCity() != null) {
                        streetList.add(1, workingHoursResponse.getCity());
                    }

                    addressRequest.setStreet(streetList);





                    if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {

                        addressRequest.setCountryId(workingHoursResponse.getCountryId());

                    } else {


                        addressRequest.setCountryId("JO");
                    }


                    if (workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {

                        addressRequest.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                    } else {


                        addressRequest.setRegionId(544);
                    }

                    if (workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {

                        addressRequest.setRegion(workingHoursResponse.getRegion());
                        addressRequest.setPrefix(workingHoursResponse.getRegion());
                        addressRequest.setCity(workingHoursResponse.getRegion());

                    } else {

                        addressRequest.setRegion("Amman-Abdoun");
                        addressRequest.setPrefix("Amman-Abdoun");
                        addressRequest.setCity("Amman-Abdoun");
                    }
                    
                }
            }
            addressRequest.setSuffix(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime()));

            // Stores the shipping request in preferences; its return value is not used here.
            shippingInfoRequest(getTotal, latlongPosition);




            int index = 0;
            Double freeShippingLimit = 0.0;
            Double activityTotal = 0.0;
            if (rbDeliverTo.isChecked() || rbShareYourLocation.isChecked()) {
                isShippingAvailable = false;
                // The region id is compared as text, so an id of 12 matches "12". The index stays
                // at the matching entry because the loop breaks on the match.
                for (index = 0; index < tablerateDetails.getRegions().size(); index++) {
                    if (((Region) tablerateDetails.getRegions().get(index)).getId().equalsIgnoreCase(String.valueOf(addressRequest.getRegionId()))) {
                        isShippingAvailable = true;
                        freeShippingLimit = Double.parseDouble(((Region) tablerateDetails.getRegions().get(index)).getTotalsAbove());
                        activityTotal = Double.parseDouble(new PrefManager().getGrandPriceWithoutCurrency(activity));

                        break;
                    }
                }
                // Delivery is allowed only when the region matched and its totals-above limit is
                // below the grand total. A limit of 10, a total of 12 and a fee of "1.5" show a
                // 13.5 total.
                if (isShippingAvailable && (freeShippingLimit < activityTotal)) {
                    Region regionDetails = (Region) tablerateDetails.getRegions().get(index);
                    isRegionAvailable = true;
                    isOrderCanBePlaced = true;

                    if (regionDetails.getShippingFee() != null && regionDetails.getShippingFee().length() != 0) {
                        if(txtDeliveryAddress.getText().toString().contentEquals(getString(R.string.no_address_found))){
                            txtDeliveryChargeValue.setText("--");
                        }else{
                            txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(regionDetails.getShippingFee(),activity));
                        }
                        Double getGrandPrice = Double.parseDouble(new PrefManager().getGrandPriceWithoutCurrency(activity)) + Double.parseDouble(regionDetails.getShippingFee());
                        txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(getGrandPrice), getActivity()));
                    } else {
                        txtDeliveryChargeValue.setText("--");
                        ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                        txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), getActivity()));
                    }

                } else {
                    // Otherwise both flags are cleared, the address text becomes the no-address
                    // message, and the dialog explains either the missing region or the minimum
                    // order using the limit.
                    isRegionAvailable = false;
                    isOrderCanBePlaced = false;
                    txtDeliveryChargeValue.setText("--");
                    ShippingAddressAdapter.rbShippingAddressisChecked = "selected";

                    txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), getActivity()));
                    txtDeliveryAddress.setText(getResources().getString(R.string.no_address_found));

                    if(!isShippingAvailable) {

                        alertDialog(activity, getActivity().getString(R.string.not_available_delivery), false);


                    }else{
                    alertDialog(activity, getActivity().getString(R.string.minimum_order).concat(" "+Utility.setPriceCurrencyWise(getActivity(), String.valueOf(freeShippingLimit))), false);


                    }
                }
            } else {
                // Pickup and dine-in are always allowed here, with a zero charge.
                isRegionAvailable = true;
                isOrderCanBePlaced = true;
                txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00",activity));
            }
        }
    }



    @Override
    public void onOkClick() {
        edtDate.setText("");
        txtNote.setText("");
        txtNote.setVisibility(View.GONE);
    }

    /**
     * Shows a warning dialog with a transparent window background only while the network is
     * available. Otherwise it shows a toast and the no-internet dialog, and this dialog is never
     * shown.
     */
    public void alertDialog(Context context, String message, boolean b) {
        final Dialog dialog = new Dialog(context);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(b);
        dialog.setCanceledOnTouchOutside(b);
        dialog.setContentView(R.layout.dialog_warning);
        TextViewCustom btnOk = dialog.findViewById(R.id.btnokWarning);
        TextViewCustom txtWarning = dialog.findViewById(R.id.txt_warning);
        if (Utility.isNetworkAvailable(context)) {
            txtWarning.setText(message);
            dialog.show();
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {
            });
        }
        btnOk.setOnClickListener(view -> dialog.dismiss());
    }
    /**
     * Formats epoch milliseconds in English, in the device's default time zone. At 23:50, adding
     * 30 minutes and formatting with "dd/MM/yyyy" gives the next day's date.
     */
    public static String getDate(long milliSeconds, String dateFormat){
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    @Override
    public void onClick(View v) {
        // The switch compares view ids. Pickup, dine-in and branch taps open the branch screen
        // with WhichOption 0, 1, or 0 plus Branch true.
        switch (v.getId()) {
            case R.id.viewDinein: {
                spinnerArea.setVisibility(View.GONE);
                pickup = false;
                txtDeliveryChargeValue.setText("--");
                Bundle data = new Bundle();
                data.putInt("WhichOption", 1);
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.DINE_IN);
                // Dine-in starts unplaceable until a branch is chosen and an estimate succeeds.
                isOrderCanBePlaced = false;

                if (mapView.getVisibility() == View.VISIBLE) {
                    mapView.setVisibility(View.GONE);
                }
                new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), data, "delivery_fragment");
                break;
            }
            case R.id.edtDate: {
                openDatePickerDialog();

                break;
            }
            case R.id.edtTime: {
                if (Utility.isStringNull(Objects.requireNonNull(edtDate.getText()).toString().trim()))
                    Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
                else {
                    openTimePickerDialog();
                }
                break;
            }
            case R.id.txtShareYourLocation:
            case R.id.imgRightArrow: {
                onRightArrowClick();
                break;
            }
            case R.id.txtDeliverTo: {
                onRightArrowClick();
                break;
            }
            case R.id.imgArraowBranch: {
                Bundle data = new Bundle();
                data.putInt("WhichOption", 0);
                data.putBoolean("Branch", true);
                new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), data, "delivery_fragment");

                break;
            }
            case R.id.rbPickUp:
            case R.id.viewPickUp:
            case R.id.txtPickUp: {
                spinnerHint.setVisibility(View.GONE);
                txtDeliveryChargeValue.setText("--");
                txtTotalValue.setText(initiallyTotalPrice);
                spinnerHint.setText("");
                mapView.setVisibility(View.GONE);
                pickup = true;
                txtDeliveryChargeValue.setText("--");
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);
                isOrderCanBePlaced = false;
                // Pickup shrinks the share-location row to a smaller height on tablets than on
                // phones; onResume restores the taller height.
                ViewGroup.LayoutParams layoutParams = viewShareYourLocationBg.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (Utility.isTablet(activity)) {
                    layoutParams.height = (int) activity.getResources().getDimension(R.dimen._28sdp);
                } else {
                    layoutParams.height = (int) activity.getResources().getDimension(R.dimen._40sdp);
                }

                viewShareYourLocationBg.setLayoutParams(layoutParams);
                spinnerArea.setVisibility(View.GONE);
                if (mapView.getVisibility() == View.VISIBLE)
                    mapView.setVisibility(View.GONE);
                Bundle data1 = new Bundle();
                data1.putInt("WhichOption", 0);
                new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), data1, "delivery_fragment");
                break;
            }
            case R.id.txtBranch: {
                Bundle data = new Bundle();
                data.putInt("WhichOption", 0);
                data.putBoolean("Branch", true);
                new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), data, "delivery_fragment");

                break;
            }
            case R.id.imgRightArrowMap: {
                spinnerHint.setVisibility(View.GONE);
                txtDeliveryChargeValue.setText("--");
                txtTotalValue.setText(initiallyTotalPrice);
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
                Intent intent = new Intent(activity, SearchAreaActivity.class);
                // The activity starts the search, so the 3001 result reaches onActivityResult here
                // only through the activity.
                activity.startActivityForResult(intent, 3001);
                break;
            }
            case R.id.spinnerHint: {
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
                Intent intent = new Intent(activity, SearchAreaActivity.class);
                activity.startActivityForResult(intent, 3001);
                break;
            }
            case R.id.rbDeliverTo: {
                onRightArrowClick();
                break;
            }
            case R.id.viewBelowShareLocationBg: {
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
            }
            case R.id.btnPlaceOrder: {
                // A charge still showing "--" blocks the order with a toast. Otherwise the
                // count_next gate lets one tap through per resume.
                if (!txtDeliveryChargeValue.getText().toString().equalsIgnoreCase("--")) {
                    if (count_next == 0) {
                        callTermsApi();
                        count_next++;
                    }
                } else {
                    Toast.makeText(mApp, getString(R.string.no_address_found), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Empty implementation of UpdateLocationCallBack; the location text is set elsewhere in this
     * class.
     */
    @Override
    public void setLocationText(String text) {
    }
}
