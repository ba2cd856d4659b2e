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

/**
 * One object receives its own view clicks, location updates, integer callbacks and the warning
 * dialog's OK, so all of these callbacks read and write the same fields below.
 */
public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {


    /**
     * Static, like countryCode, countalert, count and the flags further down. These values belong
     * to the class, not to one fragment instance, so a newly created instance in the same process
     * sees whatever the last one left.
     */
    public static int count_next = 0;
    public static int flagisdatepickerselected = 0;
    public static String countryCode = "";
    public int callopeningonc = 0;
    /**
     * These static flags are shared across every instance. Code that expects them to start false
     * must reset them itself.
     */
    public static boolean isCOD = false, isMaster = false, isVisa = false, isStripe = false, pickup = false;
    public String to, from, to1, from1;
    public static int countalert = 1;
    String firstname, lastname;
    String regionName = "", timenew1;
    int selectedCountry, areaPos, check;
    private GPSTracker gpsTracker;
    private ImageView ivDialogue;
    private TextViewCustom btnNO, txtTitle, txtDeliveryChargeValue, txtDeliveryAddress,
            txtTotalValue, yes_button,
            valBranch;
    private TextViewCustomBold txtDeliveryLocation,
            txtBranch;
    private EditTextCustom spinnerHint;
    private AppCompatTextView txtNote;
    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;
    private ScrollView scrollView;
    boolean isShippingAvailable;
    private GoogleMap googleMap;
    private CustomMapView mapView;
    ArrayList<Object> clsRegionList, filteredList;
    private AppCompatEditText edtDate, edtTime;
    private Marker selectedPlaceMarker;
    private Address mMyCurLocation;
    Activity activity;
    public static int count = 1;
    LinearLayout linearArea, linearBranch;
    RegionRecyclrAdapter regionSpinnerAdapter;
    private static final int MAP_ZOOM_RADIUS = 300;
    AppCompatImageView imgArraowBranch, imgRightArrowMap;
    private boolean isRegionAvailable;
    private View view;
    View viewTxtNote, viewShareYourLocationBg;
    float[] distance;

    private MyApplication myApp;
    RecyclerView spinnerArea;
    View viewTop;
    /**
     * These are boxed Double values, so both stay null until assigned, and unboxing them before
     * then throws a NullPointerException. prLat and prLng are primitive and default to 0.0
     * instead.
     */
    private Double lat, lng;
    String minimumOrder;
    private String preparationTime;
    private String restaurantName;
    String fullAddress, initiallyTotalPrice, selectedAea;
    private City mCity;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Threeten LocalTime values are immutable, so changing a bound means assigning a new value.
     * Each of these is null until set.
     */
    private LocalTime minTimeForDisplayInto, maxTimeForDisplayInto, slot1minTimeForDisplayInto, slot1maxTimeForDisplayInto, slot2minTimeForDisplayInto, slot2maxTimeForDisplayInto, selectedTime, minTime, maxTime, slot1minTime, slot1maxTime, slot2minTime, slot2maxTime;
    MyApplication mApp;
    private AppCompatRadioButton rbDeliverTo, rbPickUp, rbDinein, rbShareYourLocation;
    private boolean isOrderCanBePlaced;
    double prLat, prLng;
    /**
     * This stays null until a date is chosen.
     */
    private LocalDate selectedDate;
    View viewDeliveryDateAndTime;
    AppCompatImageView imgDate;
    private DatePickerDialog.OnDateSetListener dateSelectedListener;
    private TimePickerDialog.OnTimeSetListener timeSelectedListener;
    private LocalTime localvariable;
    TextViewCustom txtShareYourLocation;
    private StringBuilder streetAddressForShareLocation;
}
