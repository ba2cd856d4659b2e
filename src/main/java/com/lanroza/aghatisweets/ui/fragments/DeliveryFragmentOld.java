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

public class DeliveryFragmentOld extends Fragment implements View.OnClickListener, UpdateLocationCallBack , CallBackWithInteger, DialogWarning.OnOkClick{
    private TextViewCustom txtTitle, valBranch, txtTotalValue, txtDeliveryChargeValue, txtDeliveryAddress, yes_button;
    private AppCompatRadioButton rbDeliverTo, rbPickUp, rbDinein,rbShareYourLocation;
    Activity activity;
    private CustomMapView mapView;
    private View view;
    private GoogleMap googleMap;
    private AppCompatEditText edtDate, edtTime;
    private static final int MAP_ZOOM_RADIUS = 300;
    private GPSTracker gpsTracker;
    private Address mMyCurLocation;
    private AppCompatTextView txtNote;
    private City mCity;
    TextViewCustom txtShareYourLocation;
    private TextViewCustomBold txtBranch, txtDeliveryLocation;
    View viewDeliveryDateAndTime,viewShareYourLocationBg,viewTop,viewTxtNote;


    private MyApplication myApp;
    private LocalDate selectedDate = LocalDate.now();
    AppCompatImageView imgDate,imgArraowBranch,imgRightArrowMap;
    private LocalTime selectedTime;
    private LocalTime minTime;
    private LocalTime maxTime;
    private LocalTime localvariable;
    String timenew1 = "";

    RegionRecyclrAdapter regionSpinnerAdapter;
    RecyclerView spinnerArea;
    private WorkingHoursResponse workingHoursResponse;
    int areaPos = 0;
    int check = 0;
    private Openinghours workingHoursResponse1;

    private Double lat = 0.0, lng = 0.0;
    private ScrollView scrollView;
    private EditTextCustom spinnerHint;
    private Marker selectedPlaceMarker = null;  // marker to show at map
    private ImageView ivDialogue;

    /**
     * Static, so this flag is shared by every instance of the fragment.
     */
    public static boolean pickup = false;

    double prLat = 0.0, prLng = 0.0;
    String minimumOrder = "0.0";
    String selectedAea = "";
    float[] distance = new float[1];
    private LocalTime maxTimeForDisplayInto, minTimeForDisplayInto;
    private String preparationTime = "0";
    private LocalTime slot1minTimeForDisplayInto, slot1maxTimeForDisplayInto, slot2minTimeForDisplayInto, slot2maxTimeForDisplayInto;
    private String restaurantName = "";
    String fullAddress = "";


    public String to = "", from = "", to1 = "", from1 = "";
    RecyclerView.LayoutManager mLayoutManager;
    ArrayList<Object> clsRegionList = new ArrayList<Object>();
    ArrayList<Object> filteredList;
    LinearLayout linearArea,linearBranch;
    MyApplication mApp;
    String regionName = "";
    int selectedCountry = -1;
    private boolean isRegionAvailable;
    public static int count = 1, countalert = 1, count_next = 0;
    public static String countryCode = "";

    String firstname = "", lastname = "";
    boolean isShippingAvailable = false;
    private boolean isOrderCanBePlaced = false;

    String initiallyTotalPrice = "";
    public static boolean isVisa = false,isMaster = false,isCOD = false;


    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) activity).setCurrentTopFragment("delivery_fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String lanIntl;

        // Any stored language not containing AR is normalised to EN and written back before the
        // locale is applied.
        if (!new PrefManager().getAppLanguage(activity).contains(Constants.AR)) {
            lanIntl = Constants.EN;
        } else {
            lanIntl = Constants.AR;
        }
        new PrefManager().setAppLanguage(activity, lanIntl);
        WebviewPaymentFragmnent.isfromwebview = 2;
        Locale myLocale = new Locale(lanIntl);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();

        // From API 24 setLocale is used; older versions only have the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            config.setLocale(myLocale);
        } else {

            config.locale = myLocale;

        }
        // The configuration is updated before the layout is inflated so views and strings load in
        // the chosen language.
        activity.getResources().updateConfiguration(config, null);
        // The view is inflated only once and reused on later calls, so map, fields and the
        // opening-hours request are not rebuilt when the fragment returns.
        if (Utility.isValueNull(view)) {


            view = inflater.inflate(R.layout.fragment_delivery, container, false);
            initView(view);
            mapView.onCreate(savedInstanceState);
            getArgs();
            // Locale.ENGLISH keeps Western digits under an Arabic default locale, so this text can
            // later be parsed back with the same dd/MM/yyyy pattern in onTimeSet.
            String todayDate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            edtDate.setText(todayDate);
            callGetOpeningHoursApi(todayDate);

            minimumOrder = CartFragment.minimumOrder;
            Log.d("minimumOrder", minimumOrder);
        }

        return view;
    }

    private void getArgs() {
        if (getArguments() != null) {
            // The check is on getSerializable while the values are read with getString; both
            // prices are stored in preferences only when "price" is present.
            if (getArguments().getSerializable("price") != null) {
                initiallyTotalPrice = getArguments().getString("price");
                new PrefManager().setGrandPrice(activity, getArguments().getString("price"));
                new PrefManager().setGrandPriceWithoutCurrency(activity, getArguments().getString("pricewc"));
                // The total label is set from a handler 50 ms later rather than immediately.
                new Handler().postDelayed(() -> txtTotalValue.setText((String) getArguments().getString("price")), 50);
            }
        }
    }

    private DatePickerDialog.OnDateSetListener dateSelectedListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // DatePicker months are zero-based, so month 0 becomes January here.
            selectedDate = LocalDate.of(year, month + 1, day);
            if (selectedDate != null) {
                // If neither location permission is granted, only fine location is requested with
                // code 101, and the date field and opening hours stay unchanged.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                } else {
                    String strDate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
                    edtDate.setText(strDate);
                    callGetOpeningHoursApi(strDate);
                }
            }
        }
    };
    private LocalTime slot1maxTime, slot1minTime, slot2minTime, slot2maxTime;


    private TimePickerDialog.OnTimeSetListener timeSelectedListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            selectedTime = LocalTime.of(hourOfDay, minute);
            // Without minTime, set once opening hours are known, the pick is ignored.
            if (selectedTime != null && minTime != null) {

                final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                // HH gives the 24-hour hour while the a marker stays, so 2:30 PM formats as "14:30
                // PM" here and "02:30 PM" with df; timenew1 keeps only "14:30".
                SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
                df.format(new Date());
                String timestring;

                try {
                    // Relies on edtDate holding dd/MM/yyyy text, as written in onCreateView and
                    // onDateSet; any other content makes df.parse throw ParseException, which is
                    // only logged.
                    String selectedDateTimeString = edtDate.getText().toString() + " " + selectedTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
                    Date selectedDateTime = df.parse(selectedDateTimeString);
                    Calendar c = Calendar.getInstance();
                    c.setTime(selectedDateTime);
                    System.out.println("Time here " + df.format(c.getTime()));
                    timestring = df.format(c.getTime());
                    String timestring24 = df1.format(c.getTime());
                    // Splitting "dd/MM/yyyy hh:mm a" on spaces yields exactly three parts: date,
                    // time and the AM/PM marker, read as indexes 0, 1 and 2.
                    String[] splited = timestring.split(" ");
                    String[] splited24 = timestring24.split(" ");
                    String a = splited[0];
                    String b = splited[1];
                    timenew1 = splited24[1];
                    String c1 = splited[2];
                    System.out.println("Time here " + a + b);
                    Log.d("TAG", "onTimeSet: timenew1" + timenew1);

                    // A null or empty preparation time is stored back as "0" so parseLong below
                    // gets a number and the threshold equals minTime.
                    if (workingHoursResponse.getPreparationTime() == null || workingHoursResponse.getPreparationTime().equalsIgnoreCase(""))
                        workingHoursResponse.setPreparationTime("0");

                    // The earliest accepted time is the opening time less the preparation minutes,
                    // e.g. minTime 10:00 with "30" gives 09:30.
                    LocalTime localTime = minTime.minusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));

                    // Both checks compare time of day only, and both are strict, so a pick equal
                    // to now or to the threshold shows the warning.
                    if (LocalTime.now().isBefore(selectedTime) && localTime.isBefore(selectedTime)) {
                        edtDate.setText(a);
                        edtTime.setText(b.concat(" ").concat(c1));
                    } else {
                        Dialog dialog = new Dialog(activity);

                        dialog.setContentView(R.layout.dialog_warning);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);

                        yes_button = dialog.findViewById(R.id.btnokWarning);
                        ivDialogue = dialog.findViewById(R.id.ivDialogue);
                        txtTitle = dialog.findViewById(R.id.txt_warning);
                        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        // from1 and to1 start as empty strings, not null, so the two-slot message
                        // is picked unless they have been set to null.
                        if (from1 != null && to1 != null) {
                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                        } else {
                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                        }

                        yes_button.setOnClickListener(view1 -> {
                            // After OK, a pick before minTime is kept as typed; otherwise minTime
                            // is written in LocalTime's own 24-hour form, e.g. "10:00" with no
                            // marker.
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
                    Log.e("ERROR", " exception e" + e.getMessage());
                }

            }
        }
    };
    private StringBuilder streetAddressForShareLocation = new StringBuilder();


}
