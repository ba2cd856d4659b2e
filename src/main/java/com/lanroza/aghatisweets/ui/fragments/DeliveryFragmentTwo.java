package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.location.Address;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddressnew;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.OneShop.StripeInfo;
import com.lanroza.aghatisweets.model.response.City;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.model.response.StoreLocationsModel;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.adapters.PurchaseItemAdapter;
import com.lanroza.aghatisweets.ui.adapters.RegionRecyclrAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogLoading;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import com.oppwa.mobile.connect.provider.OppPaymentProvider;
import com.oppwa.mobile.connect.provider.ThreeDSWorkflowListener;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.model.PaymentIntent;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.DashSpan;
import com.lanroza.aghatisweets.utility.DateTimeHelper;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.oppwa.mobile.connect.threeds.OppThreeDSConfig;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.joda.time.DateTime;
import org.threeten.bp.format.DateTimeFormatter;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import androidx.core.content.ContextCompat;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.response.TermsAndConditionResponse;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.TimeZone;
import org.joda.time.DateTimeZone;
import org.threeten.bp.Duration;
import com.lanroza.aghatisweets.model.request.WorkingHoursRequest;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import com.lanroza.aghatisweets.ui.activities.SearchAreaActivity;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import java.util.Objects;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.utility.RangeTimePickerDialog;
import com.google.android.gms.maps.MapsInitializer;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.OneShop.TablerateDetails;
import com.lanroza.aghatisweets.model.request.EstimateShippingAddressRequest;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.Region;
import com.lanroza.aghatisweets.utility.MyHelper;
import androidx.annotation.NonNull;
import com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse;
import com.lanroza.aghatisweets.model.request.EmptyRequest;
import com.lanroza.aghatisweets.Rewardpoints.TotalSegment1;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.request.PurchaseRequest;
import com.lanroza.aghatisweets.model.response.Customer;
import java.util.List;
import android.widget.Toast;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.content.IntentSender;
import android.location.Geocoder;
import android.util.TypedValue;
import com.lanroza.aghatisweets.model.RewardResponse;
import com.lanroza.aghatisweets.model.request.GetPaymentStatusRequest;
import com.lanroza.aghatisweets.model.request.ReqRegion;
import com.lanroza.aghatisweets.model.response.Available_region;
import com.lanroza.aghatisweets.utility.GetGrandPriceHandler;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import java.util.regex.Pattern;
import android.location.Location;
import com.lanroza.aghatisweets.model.request.GetCheckoutIDRequest;
import com.lanroza.aghatisweets.model.response.GetCheckoutIdResponse;
import com.lanroza.aghatisweets.ui.CarMoveAnim;
import com.lanroza.aghatisweets.model.response.ClsGooglePlaceApiResponse;
import com.lanroza.aghatisweets.retrofit.ServiceGenerator;
import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.payment.BrandsValidation;
import com.oppwa.mobile.connect.payment.CheckoutInfo;
import com.oppwa.mobile.connect.payment.ImagesRequest;
import com.oppwa.mobile.connect.provider.Transaction;
import com.oppwa.mobile.connect.provider.TransactionType;
import com.lanroza.aghatisweets.Createbill.CreateBillResonse;
import com.lanroza.aghatisweets.Createbill.GetBillStatusRequest;
import com.lanroza.aghatisweets.Createbill.GetBillStatusResonse;
import com.lanroza.aghatisweets.model.CreatebillRequest;
import com.lanroza.aghatisweets.model.EventBusData;
import com.oppwa.mobile.connect.exception.ErrorCode;
import com.oppwa.mobile.connect.exception.PaymentException;
import com.oppwa.mobile.connect.payment.PaymentParams;
import com.oppwa.mobile.connect.payment.card.CardPaymentParams;
import com.oppwa.mobile.connect.provider.Connect;
import com.stripe.Stripe;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;
import java.io.IOException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lanroza.aghatisweets.model.MprewardmobileRequest;
import com.lanroza.aghatisweets.model.CurrencyResponse;
import com.lanroza.aghatisweets.model.ExchangeRate;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.stripe.exception.StripeException;
import com.stripe.param.PaymentIntentCreateParams;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import com.lanroza.aghatisweets.model.OneShop.cartPriceRule.CartPriceRule;

/**
 * The fragment is itself the listener for clicks, integer callbacks, the warning dialog's OK, the
 * payment provider's transaction results, address dialogs and pickup radio buttons, so all of
 * these callbacks arrive on this instance.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    private static final String TAG = DeliveryFragmentTwo.class.getSimpleName();
    /**
     * CheckcartPriceRules reads the activate button and the promotion code field from this only
     * when a matching condition carries a code. So the view must still exist when that check runs.
     */
    private FragmentDeliveryNewBinding binding;
    private TextViewCustom yes_button;
    private TextViewCustom btnNO;
    private TextViewCustom txtTitle;
    private ImageView ivDialogue;
    private static OnDialogClickaddressnew dialogClickaddressnew;
    private static final int MAP_ZOOM_RADIUS = 300;

    /**
     * Static fields here belong to the class, not to one fragment. They outlive recreation of the
     * fragment and keep their last values into the next checkout until code assigns them again.
     */
    public static String oldtotal = "0.00";

    private PickupAdapterDeliveryScreen pickupAdapter;
    /**
     * Static, so it outlives this fragment and is shared by every instance. Holds the raw subtotal
     * string from the last totals that were shown.
     */
    public static String totalmatch = "";
    /**
     * Static and null until assigned, unlike the string fields beside it that start as empty text.
     */
    public static String cyberSourceUrl;
    /**
     * This value is static and shared across instances. It is set to true when pickup is chosen.
     */
    public static boolean pickup;

    private PurchaseItemAdapter purchaseItemAdapter;
    /**
     * Static, so it is shared across instances. It is lowercased before being sent with the
     * payment status request.
     */
    /**
     * These fields are static, so they are shared by every instance of this fragment; checkoutId
     * keeps the last successful id.
     */
    public static String cardType = "";
    RecyclerView.LayoutManager mLayoutManager;
    DialogLoading dialogLoading;
    RegionRecyclrAdapter regionSpinnerAdapter;
    private RecyclerView rvLocation;

    ShimmerFrameLayout shimmerLayoutSlider;
    /**
     * Both counters start at 1 and, being static, keep counting across fragment instances.
     */
    public static int count = 1;
    // The store-closed popup is only shown while this is 1
    /**
     * Shared by every instance and acts as a gate. ShowStoreBusyClosedPopup builds a dialog only
     * while this is 1 and bumps it to 2 first, so the repeated calls in one CheckStorebusyOrClose
     * pass show a single dialog. Only a button tap sets it back to 1.
     */
    public static int countalert = 1;

    /**
     * This is static, so the value is shared by all instances. Every onResume resets it to 0.
     */
    public static int count_next = 0;

    ArrayList<Object> filteredList;

    /**
     * Being public and static, this value is shared by all instances and outlives this fragment.
     * It holds the redirect URL of the last asynchronous transaction.
     */
    //payment status url
    static public String transactionurl;


    /**
     * Card-type flags are static. Code that reads them sees whatever the last assignment left,
     * even one made from an earlier screen.
     */
    public static boolean isMaster = false;
    public static boolean isVisa = false;

    String baseUrl = "https://shop.example/";
    /**
     * This flag stays false until the subtotal is at least the minimum. While it is false,
     * non-cart orders cannot be confirmed.
     */
    boolean checktotalprice = false;
    /**
     * Boxed Double is null until assigned. Unboxing it in arithmetic or a comparison before then
     * throws NullPointerException.
     */
    Double minimum = 0.0;
    String regionName = "";

    String timenew1 = "";


    MyApplication mApp;
    private MyApplication myApp;
    /**
     * Context for every dialog here. It must be assigned before any popup is built.
     */
    Activity activity;
    private View view;
    private ProfileInfo user;
    ShippingInformationResponse body1;
    private City mCity;
    private GoogleMap googleMap;
    private GPSTracker gpsTracker;
    private Address mMyCurLocation;
    private Marker selectedPlaceMarker = null;
    /**
     * Boxed like minimum, so lat and lng stay null until a location is stored. The primitive prLat
     * and prLng start at 0.0 instead.
     */
    private Double lat = 0.0;
    private Double lng = 0.0;
    double prLat = 0, prLng = 0;
    /**
     * Overwritten from the selected saved address's custom attributes when the deliver-to option
     * builds the request, and by the tapped point when it becomes the shared location.
     */
    String maplat = "";
    String maplang = "";
    float[] distance = new float[1];
    /**
     * These hold the last distance array and region position passed to shippingInfoRequest.
     */
    /**
     * Kept so the spend-points callback can repeat the shipping request with the same arguments.
     */
    float[] distancem = new float[1];
    int posm = 0;
    /**
     * Must not be null when shippingInfoRequest runs, because isEmpty() is called on both before
     * any null check.
     */
    String firstname = "", lastname = "";
    String minimumOrder = "0.0";
    String selectedAea = "";
    String branchAddress = "";
    String branchName = "";
    String fullAddress = "";
    private String fullAddressOfCurrunt = "";
    String otherAddressIfAdded;
    private String addressnew = "";
    /**
     * The one street line sent for the share-location option. When this is null or empty, "No
     * address found" is sent instead.
     */
    /**
     * Street text from the last address lookup. It is null until a lookup returns results.
     */
    private StringBuilder streetAddressForShareLocation = new StringBuilder();
    int areaPos = 0;
    int check = 0;
    int selectedCountry = -1;
    private String preparationTime = "0";
    private String restaurantName = "";
    private ArrayList<StoreLocationsModel> storlocationlist;
    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;

    private boolean isBooking;
    private LocalTime localvariable;
    private LocalTime selectedTime;
    private LocalDate selectedDate = LocalDate.now();
    private LocalTime maxTime;
    private LocalTime maxTimeForDisplayInto;
    private LocalTime minTime;
    private LocalTime minTimeForDisplayInto;
    private LocalTime slot1maxTime;
    private LocalTime slot1maxTimeForDisplayInto;
    private LocalTime slot1minTime;
    private LocalTime slot1minTimeForDisplayInto;
    private LocalTime slot2maxTime;
    private LocalTime slot2maxTimeForDisplayInto;
    private LocalTime slot2minTime;
    private LocalTime slot2minTimeForDisplayInto;
    /**
     * Slot end and start times as "HH:mm" strings. `to` is read for the single range and for slot
     * 1, and `to1` for slot 2.
     */
    /**
     * Opening slot bounds shown in the popup texts. from1 and to1 are null when there is only one
     * slot.
     */
    public String to = "";
    public String from = "";
    /**
     * to1 and from1 are null whenever the shop has no second opening slot for the date.
     */
    public String to1 = "";
    public String from1 = "";
    public int callopeningonc = 1;
    private String deliveryDate = "";
    private String deliveryTime = "";
    private String deliveryTime1 = "";
    /**
     * Null until callGetOpeningHoursApi assigns it. Unboxing it before then throws.
     */
    /**
     * Boxed Boolean starts as null, not false. Testing it directly before assignment throws
     * NullPointerException.
     */
    Boolean isFromSelectDate = false;
    private DatePickerDialog.OnDateSetListener dateSelectedListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {


            selectedDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
            String datedemo = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            if (selectedDate != null) {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                    return;
                }
                String sdf = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
                binding.txtDate.setText(sdf);

                if (datedemo.equalsIgnoreCase(binding.txtDate.getText().toString())) {
                    isFromSelectDate = false;

                } else {
                    isFromSelectDate = true;
                }
                callGetOpeningHoursApi(sdf);
            }

        }
    };
    private TimePickerDialog.OnTimeSetListener timeSelectedListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hour, int minute) {
            Logger.d("TimeValidation From ::" + from);
            Logger.d("TimeValidation To ::" + to);
            Logger.d("TimeValidation From1 ::" + from1);
            Logger.d("TimeValidation To1 ::" + to1);
            selectedTime = LocalTime.of(hour, minute);

            DateTime dateTime = new DateTime();
            if (selectedDate != null) {
                dateTime = dateTime.withYear(selectedDate.getYear());
                dateTime = dateTime.withMonthOfYear(selectedDate.getMonthValue());
                dateTime = dateTime.withDayOfMonth(selectedDate.getDayOfMonth());
            }
            Logger.d("TimeValidation selectedDateTime::" + dateTime);
            if (selectedTime != null) {
                dateTime = dateTime.withHourOfDay(selectedTime.getHour());
                dateTime = dateTime.withMinuteOfHour(selectedTime.getMinute());
            }
            Logger.d("TimeValidation selectedTime::" + selectedTime);
            Logger.d("TimeValidation Final selectedDateTime::" + dateTime);

            //Checking for the 2 slot condition
            if (from != null && to != null && from1 != null && to1 != null && !from.contentEquals("00:00") && !to.contentEquals("00:00") && !from1.contentEquals("00:00") && !to1.contentEquals("00:00")) {
                Logger.d("TimeValidation 2 slot condition");
                DateTime temp = DateTimeHelper.getDateTime(from, DateTimeHelper.HHMM);
                DateTime tem2 = DateTimeHelper.getDateTime(to, DateTimeHelper.HHMM);
                DateTime slot1Min = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(temp.getHourOfDay()).withMinuteOfHour(temp.getMinuteOfHour());
                DateTime slot1Max = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(tem2.getHourOfDay()).withMinuteOfHour(tem2.getMinuteOfHour());

                temp = DateTimeHelper.getDateTime(from1, DateTimeHelper.HHMM);
                tem2 = DateTimeHelper.getDateTime(to1, DateTimeHelper.HHMM);
                DateTime slot2Min = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(temp.getHourOfDay()).withMinuteOfHour(temp.getMinuteOfHour());
                DateTime slot2Max = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(tem2.getHourOfDay()).withMinuteOfHour(tem2.getMinuteOfHour());

                Logger.d("TimeValidation fromSlot ::" + slot1Min);
                Logger.d("TimeValidation toSlot ::" + slot1Max);
                Logger.d("TimeValidation from1Slot ::" + slot2Min);
                Logger.d("TimeValidation to1Slot ::" + slot2Max);
                if (dateTime.isAfter(slot1Min) && dateTime.isBefore(slot1Max)) {
                    Logger.d("TimeValidation  1st Slot Ok");
                } else if (dateTime.isAfter(slot2Min) && dateTime.isBefore(slot2Max)) {
                    Logger.d("TimeValidation  2nd Slot Ok");
                } else {
                    Logger.d("TimeValidation  Not in any slot 2 conditions");
                    showOutOfDeliveryTimeDialog();
                    return;
                }

            }
            //Checking for the 1 slot Condition
            else if (from != null && to != null && !from.contentEquals("00:00") && !to.contentEquals("00:00")) {
                Logger.d("TimeValidation 1 slot condition");
                DateTime temp = DateTimeHelper.getDateTime(from, DateTimeHelper.HHMM);
                DateTime tem2 = DateTimeHelper.getDateTime(to, DateTimeHelper.HHMM);
                DateTime slot1Min = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(temp.getHourOfDay()).withMinuteOfHour(temp.getMinuteOfHour());
                DateTime slot1Max = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(tem2.getHourOfDay()).withMinuteOfHour(tem2.getMinuteOfHour());

                Logger.d("TimeValidation fromSlot ::" + slot1Min);
                Logger.d("TimeValidation toSlot ::" + slot1Max);

                if (dateTime.isAfter(slot1Min) && dateTime.isBefore(slot1Max)) {
                    Logger.d("TimeValidation 1st Slot Ok");
                } else {
                    Logger.d("TimeValidation Not in any slot 1 condition");
                    showOutOfDeliveryTimeDialog();
                    return;
                }
            }
            if (selectedTime != null) {

                StringBuilder openingHours = new StringBuilder();
                if (from != null && to != null) {
                    openingHours.append(activity.getString(R.string.opening_hours_are));
                    openingHours.append(" ");
                    openingHours.append(from);
                    openingHours.append(" - ");
                    openingHours.append(to);
                    openingHours.append("\n");
                }

                if (from1 != null && to1 != null) {
                    // Indent the second slot under the first one
                    for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                        openingHours.append(" ");
                        openingHours.append(" ");
                    }


                    openingHours.append("\t");
                    openingHours.append(" ");
                    openingHours.append(from1);
                    openingHours.append(" - ");
                    openingHours.append(to1);
                    openingHours.append("\n");

                }

                binding.txtNote.setText(openingHours.toString());
            }

            if (selectedTime != null) {

                if (minTime != null) {

                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat24 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
                        Date dfff = simpleDateFormat.parse(binding.txtDate.getText().toString() + " " + selectedTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
                        Calendar calendarsdf =Calendar.getInstance();
                        calendarsdf.setTime(dfff);
                        System.out.println("Time here " + simpleDateFormat.format(calendarsdf.getTime()));
                        String leatime = simpleDateFormat.format(calendarsdf.getTime());
                        String time24 = simpleDateFormat24.format(calendarsdf.getTime());
                        String[] parts = leatime.split(" ");
                        String[] parts1 = time24.split(" ");

                        String date1 = parts[0];
                        String time = parts[1];
                         timenew1 = parts1[1];
                        String dateAndTime = parts[2];
                        System.out.println("Time here "+date1+time);
                        Log.e("TAG", "onTimeSet: timenew1"+ timenew1);
                        if (workingHoursResponse.getPreparationTime() == null || workingHoursResponse.getPreparationTime().equalsIgnoreCase("")) {
                            workingHoursResponse.setPreparationTime("0");
                        }
                        minTime.minusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));

                        if (!selectedDate.isEqual(LocalDate.now())) {
                            int h = Integer.parseInt(from.substring(0, 2));
                            int mi = Integer.parseInt(from.substring(from.indexOf(":") + 1));
                            minTime = LocalTime.of(h, mi);
                            if (selectedTime.isAfter(minTime)){
                                Log.e("yesnewtimehere","yesnewtimehere"+ String.valueOf(minTime));
                                binding.txtTime.setText(time + " "+dateAndTime);

                            }
                            h = Integer.parseInt(from.substring(0, 2));
                            mi = Integer.parseInt(from.substring(from.indexOf(":") + 1));
                            minTime = LocalTime.of(h, mi).plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.e("minimumhours", "minimumhours" + String.valueOf(minTime));
                            if (selectedTime.isBefore(minTime)) {

                                ShowStoreClosedPopup();

                            } else {
                                if (selectedTime.isAfter(minTime) || selectedTime.equals(minTime)) {
                                    Log.e("yesnewtimehere","yesnewtimehere"+ String.valueOf(minTime));
                                    binding.txtTime.setText(time + " "+dateAndTime);

                                }
                            }
                        }
                        else {

                            if (LocalTime.now().isBefore(selectedTime) && minTime.isBefore(selectedTime) && selectedDate.isEqual(LocalDate.now()) && LocalTime.now().isAfter(minTime)) {
                                binding.txtDate.setText(selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                                binding.txtTime.setText(time + " "+dateAndTime);
                            } else {
                                if (selectedDate.isEqual(LocalDate.now()) && selectedTime.isBefore(LocalTime.now())) {
                                    selectedTime = LocalTime.now().plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));

                                } else {
                                    if (!(selectedTime.isAfter(minTime) || selectedTime.equals(minTime))) {
                                        LocalTime tempMax = maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                        if (!selectedTime.isBefore(tempMax)) {
                                            ShowStoreClosedPopup();
                                        }
                                    } else {

                                        binding.txtTime.setText(time + " " + dateAndTime);

                                    }
                                }
                            }

                        }
                    } catch (ParseException e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                    }


                }
            }
        }
    };

    /**
     * Declared as Object, but shippingInfoRequest casts the entry at tempPos to
     * ClsCountry.AvailableRegionsEntity. Every entry that can be selected must be of that type.
     */
    ArrayList<Object> clsRegionList = new ArrayList<>();
    boolean isShippingAvailable = false;
    private boolean isRegionAvailable = false;
    /**
     * This is the total without a delivery fee. It is restored whenever the fee is cleared.
     */
    String initiallyTotalPrice = "";
    /**
     * This is set together with isRegionAvailable. Both are true only for pickup or a matched
     * region that passes the price check.
     */
    private boolean isOrderCanBePlaced = false;
    private boolean isPickupFromSameScreen = false;
    String cashEquivalent = "";
    private String ptVisa = "^4[0-9]{6,}([0-9]{3})?$";
    private String ptMasterCard = "^(5[1-5][0-9]{4}|677189)[0-9]{5,}$";
    private String agreement_ids = "";
    private String quoteid = "";
    boolean FromCart = false;
    private String checkbox_name = "";
    private String terms_url = "";
    boolean isChecked = true;
    String totalAmount = "";
    private int WhichScreen = 0;
    private int position = 0;
    //PAYMENT OPTIONS CHECKINNG
    public static boolean isCOD = false;
    public static boolean isStripe = false;
    /**
     * These are shared across instances of the fragment, so every instance sees and changes the
     * same payment-method flags.
     */
    public static boolean isCyberSource = false;
    /**
     * Static int flag, 0 until set, shared by every instance.
     */
    public static int flagisdatepickerselected=0;

    /**
     * This field is static, so the value is shared by all instances and outlives the fragment. It
     * starts as an empty string until opening hours are loaded.
     */
    /**
     * Static and shared across instances. The shared-location branch matches it against country
     * ids without regard to case.
     */
    /**
     * Static, so it is shared by every instance. shippingInfoRequest matches it against country
     * ids without regard to case.
     */
    public static String countryCode = "";
    public static String paymentid = "";
    public static String paymentRid = "";
    /**
     * These fields are static, so they are shared by every instance and survive the fragment being
     * recreated.
     */
    public static String checkoutId = "";

    /**
     * This is static, so the last computed fee is shared by every instance and stays after this
     * fragment is gone, until it is computed again.
     */
    /**
     * Static, so it is shared across instances; it is added to every total computed here.
     */
    /**
     * Static, so a fee from an earlier order stays in place until overwritten.
     */
    public static double ShippingFee = 0.00;

    public static String ephemeralKey = "";

    StripeInfo stripeInfo;
    private PaymentSheet paymentSheet;
    private PaymentIntent paymentIntent;
    String stripecountry1 = "";
    String stripestate = "";
    String stripecity = "";
    String stripepostalCode = "";
    String stripe_secrete_key = "";
    /**
     * Grand total without a currency symbol, including shipping. Cleared to "" when the totals
     * have no segments.
     */
    private String stripeTotalAmount = "";
    /**
     * Groups RxJava subscriptions so they can all be disposed in one call.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String baseCurruncy = "usd";
    /**
     * Boxed Long, null until assigned.
     */
    private Long amount = 0l;

    private TextWatcher cardTextWatcher = new TextWatcher() {

        private static final char DIVIDER = '-';
        private static final int TOTAL_SYMBOLS = 19;
        private static final int TOTAL_DIGITS = 16;
        private static final int DIVIDER_MODULO = 5;
        private static final int DIVIDER_POSITION = DIVIDER_MODULO - 1;
        private static final int GROUP_SIZE = 4;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d(">>>>>>>>>", "afterTextChanged : " + s);
            final Object[] spans = s.getSpans(0, s.length(), DashSpan.class);

            if (TextUtils.isEmpty(s)) {
                if (DeliveryFragmentTwo.isVisa) {
                    binding.imgCardVisa.setVisibility(View.VISIBLE);
                } else {
                    binding.imgCardVisa.setVisibility(View.GONE);
                }
                if (DeliveryFragmentTwo.isMaster) {
                    binding.imgCardMaster.setVisibility(View.VISIBLE);
                } else {
                    binding.imgCardMaster.setVisibility(View.GONE);
                }
                return;
            } else {
                for (Object span : spans) {
                    s.removeSpan(span);
                }

                addSpans(s);

                String st = s.toString();

                if (st.matches(ptVisa) && st.length() > 11) {
                    Log.d(">>>>>>>>>", "afterTextChanged : VISA");
                    if (DeliveryFragmentTwo.isVisa) {
                        binding.imgCardVisa.setVisibility(View.VISIBLE);
                        DeliveryFragmentTwo.cardType = "visa";
                    } else {
                        binding.imgCardVisa.setVisibility(View.GONE);
                        cardType = "";
                    }

                    binding.imgCardMaster.setVisibility(View.GONE);

                } else if (st.matches(ptMasterCard) && st.length() > 11) {
                    Log.d(">>>>>>>>>", "afterTextChanged : MASTER");

                    binding.imgCardVisa.setVisibility(View.GONE);
                    if (DeliveryFragmentTwo.isMaster) {
                        binding.imgCardMaster.setVisibility(View.VISIBLE);
                        DeliveryFragmentTwo.cardType = "master";
                    } else {
                        binding.imgCardMaster.setVisibility(View.GONE);
                        cardType = "";
                    }

                } else {
                    if (DeliveryFragmentTwo.isVisa) {
                        binding.imgCardVisa.setVisibility(View.VISIBLE);
                    } else {
                        binding.imgCardVisa.setVisibility(View.GONE);

                    }
                    if (DeliveryFragmentTwo.isMaster) {
                        binding.imgCardMaster.setVisibility(View.VISIBLE);
                    } else {
                        binding.imgCardMaster.setVisibility(View.GONE);
                    }
                    cardType = "";
                }
            }
        }

        // Marks every fourth character with a dash span
        private void addSpans(Editable s) {
            final int totalCountOfDashes = s.length();
            int i = 1;
            while (i * GROUP_SIZE < totalCountOfDashes) {
                s.setSpan(new DashSpan(), i * GROUP_SIZE - 1, i * GROUP_SIZE, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = i + 1;
            }
        }
    };
    ThreeDSWorkflowListener threeDSWorkflowListener = new ThreeDSWorkflowListener() {
        @Override
        public Activity onThreeDSChallengeRequired() {
            return activity;
        }

        @Override
        public OppThreeDSConfig onThreeDSConfigRequired() {
            OppThreeDSConfig config = new OppThreeDSConfig.Builder().build();
            String msg = config.getAppSignature();
            Log.e("TAG", "AppSignature" + config.getAppSignature());
            return config;


        }
    };
    OppPaymentProvider oppPaymentProvider = null;
    /**
     * The Activity Result API requires registering this launcher before the fragment reaches
     * STARTED. Registering later throws IllegalStateException.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        String language = Constants.EN;
                        PrefManager prefManager = new PrefManager();
                        String currentLanguage = prefManager.getAppLanguage(getActivity());
                        prefManager.setLatAndLong(requireContext(), currentLanguage);
                        Intent data = result.getData();
                        Bundle b = data.getExtras();
                        if (b.containsKey(Constants.NAME)) {
                            String resultResponse = b.getString(Constants.NAME);
                            if (resultResponse.contains("receipt")) {
                                callPurchaseApi(true, "", maplat, maplang, true);
                            } else if (resultResponse.contains("declined")) {

                                if (currentLanguage.contentEquals(Constants.AR)) {
                                    new DialogWarning((AppCompatActivity) getActivity(), "تم رفض عملية الدفع", 100).show();
                                } else {
                                    new DialogWarning((AppCompatActivity) getActivity(), "Payment Rejected", 100).show();
                                }
                            } else {

                                if (currentLanguage.contentEquals(Constants.AR)) {
                                    new DialogWarning((AppCompatActivity) getActivity(), "تم الغاء عملية الدفع", 100).show();
                                } else {
                                    new DialogWarning((AppCompatActivity) getActivity(), "Payment Canceled", 100).show();
                                }
                            }

                        }

                    }
                }
            });

    public DeliveryFragmentTwo() {
    }

    /**
     * Checkout screen for delivery or pickup. It shows the date, opening-hours note, reward points,
     * terms row and payment options, and handles the click, dialog, adapter and transaction callbacks
     * itself.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistering in onStop. EventBus throws if the same
        // subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        ((MainActivity) activity).setCurrentTopFragment(getTag());
        Logger.d("PeachPayment Service started checkoutId : " + checkoutId);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        Logger.d("PeachPayment Service Stopped checkoutId : " + checkoutId);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any saved language containing the Arabic code becomes exactly AR, and everything else
        // becomes EN. The result is written back to preferences.
        String lang = new PrefManager().getAppLanguage(activity).contains(Constants.AR) ? Constants.AR : Constants.EN;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        new PrefManager().setAppLanguage(activity, lang);
        WebviewPaymentFragmnent.isfromwebview = 2;
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(myLocale);
        } else {
            config.locale = myLocale;
        }
        try {


            // The locale is applied to the resources before the layout is inflated, so the
            // inflated views pick up strings in that language.
            activity.getResources().updateConfiguration(config, null);
            binding = FragmentDeliveryNewBinding.inflate(getLayoutInflater());


            mApp = (MyApplication) activity.getApplicationContext();

            // With reward points enabled, setup runs at once. Otherwise the shimmer placeholder
            // shows for one second and setup runs on the main thread afterwards. The store popups
            // of the setup show only while this screen is marked as the top one.
            ((MainActivity) activity).setCurrentTopFragment(getTag());
            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                initView();
            } else {
                shimmerVisible();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerhide();
                        initView();
                    }
                }, 1000);
            }


            // MapView needs its lifecycle calls forwarded to it. onCreate receives the saved state
            // here.
            binding.mapView.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }

        return binding.getRoot();
    }

    /**
     * Swaps the placeholder for the main layout and stops the shimmer animation. Failures are
     * logged and ignored.
     */
    private void shimmerhide() {
        try {
            binding.llShimmer.setVisibility(View.GONE);
            binding.shimmerLayout.setVisibility(View.GONE);
            binding.llMain.setVisibility(View.VISIBLE);
            binding.shimmerLayout.stopShimmer();
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    /**
     * Shows the placeholder in place of the main layout and starts the shimmer animation.
     */
    private void shimmerVisible() {
        try {
            binding.llShimmer.setVisibility(View.VISIBLE);
            binding.shimmerLayout.setVisibility(View.VISIBLE);
            binding.llMain.setVisibility(View.GONE);
            binding.shimmerLayout.startShimmer();
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    private void hideTermCondition() {
        binding.linearTerms.setVisibility(View.GONE);
    }

    private void showTermCondition() {
        binding.linearTerms.setVisibility(View.VISIBLE);

    }

    private void initView() {
        try {
            myApp = (MyApplication) activity.getApplicationContext();


            binding.btnActivate.setOnClickListener(this);
            binding.rbCard.setOnClickListener(this);
            binding.rbCashOnDelivery.setOnClickListener(this);
            binding.rbMobicash.setOnClickListener(this);
            binding.rbStripe.setOnClickListener(this);
            binding.rbCyberSource.setOnClickListener(this);
            binding.rbZaincash.setOnClickListener(this);

            binding.rbPaypal.setOnClickListener(this);

            binding.txtCashOnDelivery.setOnClickListener(this);
            binding.txtMobicash.setOnClickListener(this);
            binding.txtZaincash.setOnClickListener(this);
            binding.rlAddedAddress.setOnClickListener(this);
            binding.rlPickup.setOnClickListener(this);

            // The date is shown in txtDate, which is made clickable further down. This field is
            // hidden, disabled and has no listener.
            binding.edtDate.setVisibility(View.GONE);
            binding.edtDate.setEnabled(false);
            binding.edtDate.setOnClickListener(null);
            binding.edtTime.setOnClickListener(this);


            binding.txtNewAddress.setOnClickListener(this);

            binding.linearArea.setOnClickListener(this);
            binding.rbShareYourLocation.setOnClickListener(this);
            binding.rbShareYourLocation.setOnClickListener(this);
            binding.txtShareYourLocation.setOnClickListener(this);

            binding.rbDeliverTo.setOnClickListener(this);
            binding.imgRightArrow.setOnClickListener(this);
            binding.rbPickUp.setOnClickListener(this);

            binding.txtPickUp.setOnClickListener(this);
            binding.imgRightArrownew.setOnClickListener(this);
            binding.txtTerms.setOnClickListener(this);
            binding.chkPybypoints.setOnClickListener(this);

            binding.arrowUp.setVisibility(View.GONE);
            binding.edtGeneralRequest.setVisibility(View.GONE);
            binding.arrowDown.setVisibility(View.VISIBLE);
            binding.spinnerHint.setVisibility(View.GONE);
            binding.arrowDown.setOnClickListener(this);
            binding.arrowUp.setOnClickListener(this);
            binding.txtDeliveryAddressone.setVisibility(View.GONE);

            // A stored points record is shown straight away. A null balance is shown as "0
            // points". With no stored record, the points are requested from the server.
            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                if (new PrefManager().getRewardsPoints(getActivity()) != null) {
                    if (new PrefManager().getRewardsPoints(getActivity()).getPointBalance() != null) {
                        binding.tvAvailablebalance.setText(String.valueOf(new PrefManager().getRewardsPoints(getActivity()).getPointBalance()).concat(" ").concat(getString(R.string.points)));
                    } else {
                        binding.tvAvailablebalance.setText("0".concat(" ").concat(getString(R.string.points)));
                    }
                    if (new PrefManager().getRewardsPoints(getActivity()).getPointBalance() != null) {
                        binding.tvCashequievalent.setText(Utility.setPriceCurrencyWise(getActivity(), String.valueOf(new PrefManager().getRewardsPoints(getActivity()).getEquivalentCash())));
                    } else {
                        binding.tvCashequievalent.setText(Utility.setPriceCurrencyWise(getActivity(), "0"));
                    }
                    cashEquivalent = new PrefManager().getRewardsPoints(getActivity()).getEquivalentCash();
                    PaybyPointsNote(false, false);
                } else {
                    GetmpRewardApi();
                }
            } else {
                binding.llLoyalty.setVisibility(View.GONE);
                binding.txtloyaltypoint.setVisibility(View.GONE);
                binding.llAvailablebalance.setVisibility(View.GONE);
                binding.llcashequivalent.setVisibility(View.GONE);
                binding.llMainLayout.setVisibility(View.GONE);
            }


            callDateTimeConfigurationApi();

            storlocationlist = new ArrayList<>();


            position = 0;
            // pickupAdapter is used on the next line, so this setup must come first.
            // storlocationlist is created empty just before it.
            setUpPickUpLocationAdapter();
            pickupAdapter.onClickaddress(this);

            // getArgs must leave selectedDate non-null. Otherwise the format call below throws,
            // and the outer catch skips every later step of the setup.
            getArgs();


            // A date of 5 March 2024 gives "05/03/2024". The same pattern is used wherever dates
            // are compared as strings.
            String formattedDate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));

            binding.txtDate.setText(formattedDate);


            cardVisibility(false);
            binding.linear2.setVisibility(View.GONE);


            if (getArguments().getSerializable("agreement_ids") != null) {
                agreement_ids = getArguments().getString("agreement_ids");
            }


            // isBooking defaults to true and FromCart to false when the argument is missing.
            isBooking = getArguments().getBoolean("isBooking", true);
            quoteid = getArguments().getString("quote_id");
            FromCart = getArguments().getBoolean("FromCart", false);

            deliveryDate = getArguments().getString(Constants.DELIVERY_DATE_FOR_PURCHASE);

            binding.txtDeliveryChargeValue.setText("--");
            hideDeliveryFees();
            Log.e("TAG", "price " + new PrefManager().getGrandPrice(activity));

            if (FromCart) {
                forBookingLayoutVisible();
                Constants.DELIVERY_ADDRESS_FOR_PURCHASE = deliveryDate;
            } else {
                foranotherProductLayoutVisible();
                // setStoredData reads binding.txtDate, so the date text must be set before this
                // call.
                setStoredData(formattedDate);
            }

            setPaymentMethods();


            setTotalsOffline();

            setUpEarningPoint();


            minimumOrder = CartFragment.minimumOrder;
            TermsAndConditionResponse terms = new PrefManager().getOneSlotResponse(activity).getTerms();
            if (terms != null) {
                checkbox_name = terms.getCheckboxName();
                terms_url = terms.getTermsUrl();
                // The server's checkbox name is replaced by the localized label. The terms row is
                // therefore hidden only when that label and terms_url are both empty.
                checkbox_name = getString(R.string.terms_and_condi);
                binding.txtTerms.setText(checkbox_name);
            }



            if (checkbox_name.isEmpty() && terms_url.isEmpty()) {
                hideTermCondition();
            } else {
                showTermCondition();
            }
            if (CartFragment.isDeliveryTimeVisible) {
                showDelivery();
            } else {
                hideDelivery();
            }

            if (new PrefManager().getAppLanguage(activity).equalsIgnoreCase(Constants.AR)) {
                binding.txtDeliveryAddress.setGravity(Gravity.RIGHT);
            } else {
                binding.txtDeliveryAddress.setGravity(Gravity.LEFT);
            }

            binding.edtCardNumber.addTextChangedListener(cardTextWatcher);

            String[] itemsmonths = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
            // Expiry years are a fixed list from 2022 through 2032.
            Integer[] itemsyears = {2022, 2023, 2024, 2025, 2026, 2027, 2028, 2029, 2030, 2031, 2032};
            ArrayAdapter<String> adaptermonths = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, itemsmonths);
            binding.spinnerExpiryMonth.setAdapter(adaptermonths);
            ArrayAdapter<Integer> adapteryears = new ArrayAdapter<Integer>(getActivity(), R.layout.simple_dropdown_item_1line, itemsyears);
            binding.spinnerExpiryYear.setAdapter(adapteryears);


            if (Constants.getIs_pickup.equalsIgnoreCase("1")) {
                pickUpVisible();
            } else {
                pickUpGone();
            }


            // Arabic gets left-pointing arrows and other languages right-pointing ones. The same
            // primary-colour tint is used either way.
            if (new PrefManager().getAppLanguage(activity).contains(Constants.AR)) {
                binding.imgRightArrow.setImageResource(R.mipmap.ic_left_arrow);
                binding.imgRightArrow.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                binding.imgRightArrowMap.setImageResource(R.mipmap.ic_left_arrow);
                binding.imgRightArrowMap.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                binding.imgRightArrownew.setImageResource(R.mipmap.ic_left_arrow);
                binding.imgRightArrownew.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            } else {
                binding.imgRightArrow.setImageResource(R.mipmap.ic_right_arrow);
                binding.imgRightArrow.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                binding.imgRightArrowMap.setImageResource(R.mipmap.ic_right_arrow);
                binding.imgRightArrowMap.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                binding.imgRightArrownew.setImageResource(R.mipmap.ic_right_arrow);
                binding.imgRightArrownew.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }


            binding.txtDate.setEnabled(true);
            binding.txtDate.setOnClickListener(this);
            binding.txtPickUp.setOnClickListener(this);
            binding.btnPurchase.setOnClickListener(this);

            user = new PrefManager().getProfileInfo(getContext());

            Logger.d("User Full gson:;" + new Gson().toJson(user));
            OneShotModel oneSlotResponse = new PrefManager().getOneSlotResponse(getActivity());

            String secrete_key = new PrefManager().getDecreptedsecretKey(getActivity());

            // With no stripe info, stripeInfo and stripe_secrete_key stay unset. The static
            // ephemeralKey keeps whatever value it had before.
            if (oneSlotResponse.getStripeInfo() != null) {
                stripeInfo = oneSlotResponse.getStripeInfo();
                ephemeralKey = stripeInfo.getEphemeralKey();

                // prefer the locally decrypted key over the one sent with the shop response
                if (secrete_key != null && !secrete_key.isEmpty()) {


                    stripe_secrete_key = secrete_key;
                    Log.d("tag", "decrepted key loaded");
                } else {

                    stripe_secrete_key = stripeInfo.getSecretKey();
                }

                Log.d("TAG", "getStripeInfo keys loaded");
            }
            initMap();
            initRecyclerView();

            // This runs after setStoredData has already compared against the earlier date text.
            // Showing today's date here does not change isFromSelectDate.
            String date = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            binding.txtDate.setText(date);


            // A default option is chosen only for a cart that is delivered (not a booking-only
            // one), when neither radio button is checked and no option has been saved.
            if (!FromCart && !binding.rbPickUp.isChecked() && !binding.rbDeliverTo.isChecked() && new PrefManager().getSelectedOptionForDelivery(getContext()).isEmpty()) {
                SelectDeliveryDefault(false);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }

    }
    private void setStoredData(String formattedDate){
        try {
            String date1 = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            // The comparison works only because txtDate holds the date written just before this
            // call, in the same "dd/MM/yyyy" pattern as today's string here. Any date other than
            // today sets isFromSelectDate, which drops the preparation time from the note.
            boolean isFromCurrentDate = date1.equalsIgnoreCase(binding.txtDate.getText().toString());
            if (isFromCurrentDate) {
                isFromSelectDate = false;
            } else {
                isFromSelectDate = true;
            }

            String note = "";
            if (new PrefManager().getOneSlotResponse(activity).getOpeninghours() != null) {
                workingHoursResponse1 = new PrefManager().getOneSlotResponse(activity).getOpeninghours();
                // The arguments must follow WorkingHoursResponse's constructor order. The region
                // fields go in as region3, region2, region1.
                workingHoursResponse = new WorkingHoursResponse(workingHoursResponse1.getRegion3(), workingHoursResponse1.getRegion2(), workingHoursResponse1.getRegion1(),
                        workingHoursResponse1.getLatitude(), workingHoursResponse1.getLongitude(), workingHoursResponse1.getRestaurantName(),
                        workingHoursResponse1.getAddress(), workingHoursResponse1.getCity(), workingHoursResponse1.getPostcode(),
                        workingHoursResponse1.getRegion(), workingHoursResponse1.getCountryId(), workingHoursResponse1.getRegionId(), workingHoursResponse1.getPreparationTime(), workingHoursResponse1.getTo(),
                        workingHoursResponse1.getFrom(), workingHoursResponse1.getToSlot1(),
                        workingHoursResponse1.getFromSlot1(), workingHoursResponse1.getState());

                // Nothing in this block runs unless CheckStorebusyOrClose returns true for the
                // date. Otherwise to, from, the note, the map pin and the slots all stay as they
                // were.
                if (workingHoursResponse1 != null && CheckStorebusyOrClose(workingHoursResponse1, formattedDate)) {


                    to = workingHoursResponse1.getTo().trim();
                    from = workingHoursResponse1.getFrom().trim();
                    // The second slot counts as absent when either end is null or empty, or when
                    // both ends are "00:00". A slot with only one "00:00" end, such as "00:00" to
                    // "18:00", is kept.
                    if (workingHoursResponse1.getToSlot1() == null || workingHoursResponse1.getToSlot1().isEmpty() ||
                            workingHoursResponse1.getFromSlot1() == null || workingHoursResponse1.getFromSlot1().isEmpty()) {
                        to1 = null;
                        from1 = null;
                    } else {
                        if (workingHoursResponse1.getToSlot1().equalsIgnoreCase("00:00") &&
                                workingHoursResponse1.getFromSlot1().equalsIgnoreCase("00:00")) {
                            to1 = null;
                            from1 = null;
                        } else {
                            to1 = workingHoursResponse1.getToSlot1().trim();
                            from1 = workingHoursResponse1.getFromSlot1().trim();
                        }
                    }

                    preparationTime = workingHoursResponse1.getPreparationTime();
                    restaurantName = workingHoursResponse1.getRestaurantName();

                    if (CartFragment.isDeliveryTimeVisible) {
                        binding.txtNote.setVisibility(View.VISIBLE);
                    } else {
                        binding.txtNote.setVisibility(View.GONE);
                    }

                    // countryCode falls back to the lbl_jod string when the id is null, empty or
                    // the literal text "null". The field is static, so the value outlives this
                    // fragment.
                    if (workingHoursResponse1.getCountryId() == null || workingHoursResponse1.getCountryId().equalsIgnoreCase("") || workingHoursResponse1.getCountryId().equalsIgnoreCase("null")) {
                        countryCode = activity.getString(R.string.lbl_jod);
                    } else {
                        countryCode = workingHoursResponse1.getCountryId();
                    }

                    // countryCode is assigned just before this call.
                    callGetCountryPhoneByAbreviation1();

                    if (from1 == null || to1 == null) {
                        if (isFromSelectDate) {
                            note = activity.getString(R.string.opening_hours_are) + " " + from + " - " + to;
                            binding.txtNote.setText(note);
                        } else {
                            // With from "09:00", to "22:00" and preparationTime "30", this gives
                            // the opening-hours label, " 09:00 - 22:00,", a line break, then the
                            // preparation-time label, " 30 " and the minutes label.
                            note = activity.getString(R.string.opening_hours_are) + " " + from + " - " + to + ",\n" + activity.getString(R.string.order_preparation_time_is) + " " + preparationTime + " " + activity.getString(R.string.minutes);
                            binding.txtNote.setText(note);
                        }
                    } else {
                        note = activity.getString(R.string.opening_hours_are) + " " + from + " - " +
                                to + "\n" +

                                "";
                        // indent the second slot so it lines up under the first
                        for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                            note = note + " " + "" + " ";
                        }

                        note = note + "\t" + " " + from1 + " - " + to1 +
                                "\n" +
                                "\n" +
                                activity.getString(R.string.order_preparation_time_is) + " " + preparationTime + activity.getString(R.string.minutes);
                        if (isFromSelectDate) {
                            note = "";
                            // For a chosen date the note lists both slots with a fixed run of tabs
                            // and leaves out the preparation time.
                            note = activity.getString(R.string.opening_hours_are) + " " + from + " - " + to + "\n" + "\t\t\t\t\t\t\t\t\t\t\t\t" + from1 + " - " + to1;
                            binding.txtNote.setText(note);
                        } else
                            binding.txtNote.setText(note);

                    }


                    if (!CheckStorebusyOrClose(workingHoursResponse1, formattedDate)) {
                        return;
                    }


                    // The map pin and time slots are set up only for the open case. The one-slot
                    // or two-slot path is chosen by whether from1 and to1 were set.
                    SetupPinOnMap();
                    try {
                        if (from1 == null || to1 == null) {
                            IfOneSlotAvailable();
                        } else {

                            IfTwoSlotsAvailable();
                        }
                    } catch (Exception e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                    }

                }
            } else {
                // With no opening hours the note is hidden, and to, from and the slot fields stay
                // unset.
                binding.txtNote.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }

    }

    /**
     * Fills txtDate and txtTime for a shop with two opening slots, and shows the store-closed
     * popup when the current time falls in neither slot. It expects from/to and from1/to1 to hold
     * times like "09:30", and preparationTime to hold whole minutes.
     */
    private void IfTwoSlotsAvailable() {


        LocalDate myNewDate = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);
        String strDate = myNewDate.format(formatter);


        // Each time is read as the first two characters for the hour and the text after the colon
        // for the minutes, so "09:30" gives 09:30. A one-digit hour like "9:30" or a null or empty
        // string throws here, before the try block below.
        maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
        minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
        minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
        slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
        slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
        slot1minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
        slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
        slot2minTime = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from.indexOf(":") + 1)));
        slot2minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from1.indexOf(":") + 1)));

        // The date label holds dd/MM/yyyy text, so matching today's formatted date means the user
        // is ordering for today.
        if (strDate.equalsIgnoreCase(binding.txtDate.getText().toString())) {

            isFromSelectDate = false;

        } else {

            isFromSelectDate = true;
        }


        if (!isFromSelectDate) {

            DateTime nowLocal = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
            DateTime now = DateTime.now(DateTimeZone.getDefault());

            Logger.d("From time::" + from+" to time::"+to);

            Logger.d("From1 time::" + from1+" to1 time::"+to1);

            Logger.d("now time::" + nowLocal);
            Logger.d("now1 time::" + now);

            Logger.d("now time dd::" + new  DateTime());

            try {

                // The earliest time is now, cut to the minute, plus the preparation minutes: 14:05
                // plus "30" gives 14:35. LocalTime wraps at midnight, so 23:50 plus 30 gives
                // 00:20.
                slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                binding.txtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                    if (from != null && !from.isEmpty()&& to != null && !to.isEmpty()) {


                        DateTime slot1start = DateTimeHelper.getDateTime(from, DateTimeHelper.hhmm);
                        DateTime slot1end = DateTimeHelper.getDateTime(to, DateTimeHelper.hhmm);
                        // The slot bounds are today's date with the slot's hour and minute, so a
                        // slot that crosses midnight (18:00 to 02:00) has its end before its start
                        // and never matches.
                        DateTime now1 = DateTime.now().withHourOfDay(slot1start.getHourOfDay()).withMinuteOfHour(slot1start.getMinuteOfHour());
                        DateTime now2 = DateTime.now().withHourOfDay(slot1end.getHourOfDay()).withMinuteOfHour(slot1end.getMinuteOfHour());

                        // Slot 1 selected
                        if (nowLocal.isAfter(now1) && nowLocal.isBefore(now2)) {
                            Logger.d("Slot 1 matched");
                        } else {

                            // countalert is static, so the count is shared by every instance of
                            // this fragment and lasts as long as the class stays loaded.
                            if(countalert == 1)
                            {

                                if (from1.isEmpty() && to1.isEmpty()) {
                                    countalert = countalert+1;
                                    ShowStoreClosedPopup();
                                } else {
                                    // Fall back to the second slot
                                    DateTime slot2start = DateTimeHelper.getDateTime(from1, DateTimeHelper.hhmm);
                                    DateTime slot2end = DateTimeHelper.getDateTime(to1, DateTimeHelper.hhmm);
                                    DateTime now3 = DateTime.now().withHourOfDay(slot2start.getHourOfDay()).withMinuteOfHour(slot2start.getMinuteOfHour());
                                    DateTime now4 = DateTime.now().withHourOfDay(slot2end.getHourOfDay()).withMinuteOfHour(slot2end.getMinuteOfHour());

                                    if (nowLocal.isAfter(now3) && nowLocal.isBefore(now4)) {
                                        Logger.d("Slot 1 matched");
                                    } else {
                                        countalert = countalert+1;
                                        ShowStoreClosedPopup();
                                    }
                                }
                            }
                        }
                    } else if (from1 != null && !from1.isEmpty() && to1 != null && !to1.isEmpty()) {

                        DateTime slot1start = DateTimeHelper.getDateTime(from1, DateTimeHelper.hhmm);
                        DateTime slot1end = DateTimeHelper.getDateTime(to1, DateTimeHelper.hhmm);
                        DateTime now1 = DateTime.now().withHourOfDay(slot1start.getHourOfDay()).withMinuteOfHour(slot1start.getMinuteOfHour());
                        DateTime now2 = DateTime.now().withHourOfDay(slot1end.getHourOfDay()).withMinuteOfHour(slot1end.getMinuteOfHour());

                        // Slot 2 selected
                        if (nowLocal.isAfter(now1) && nowLocal.isBefore(now2)) {
                            Logger.d("Slot 2 matched");
                        } else {

                            if(countalert == 1)

                            {
                                countalert = countalert+1;
                                ShowStoreClosedPopup();
                            }
                        }
                    } else if (slot1minTimeForDisplayInto != null) {

                        if (LocalTime.now().isAfter(slot1minTimeForDisplayInto) && selectedDate.equals(LocalDate.now())) {
                            if (!Utility.isStringNull(preparationTime) && Integer.parseInt(preparationTime) > 0)
                                slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));

                            binding.txtTime.setText(String.valueOf(slot1minTimeForDisplayInto));

                            long timestep = System.currentTimeMillis();
                            // Preparation minutes are turned into milliseconds (30 gives
                            // 1,800,000) and added to the current instant. The date shown then
                            // moves to the next day when preparation runs past midnight.
                            long prep = java.util.concurrent.TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));

                            Log.d("timestepnew","timestepnew"+timestep+prep);

                            long ftimenew = timestep+prep;

                            getDate(ftimenew,"dd/MM/yyyy");
                            String timenew = getDate(ftimenew,"dd/MM/yyyy");
                            Log.d("timenewnewnew","timenewnewnew"+timenew);

                            binding.txtDate.setText(timenew);
                        } else {
                            if(countalert == 1)
                            {
                                countalert = countalert+1;
                                ShowStoreClosedPopup();
                            }
                        }
                    } else {
                        slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                        binding.txtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                    }

            } catch (Exception e) {

             e.printStackTrace();

            }

        } else {

            // For a date other than today, the time is the current clock time without preparation
            // minutes.
            if (slot1minTimeForDisplayInto != null) {

                slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                binding.txtTime.setText(String.valueOf(slot1minTimeForDisplayInto));

                long timestep = System.currentTimeMillis();
                long prep = java.util.concurrent.TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));

                Log.d("timestepnew","timestepnew"+timestep+prep);

                long ftimenew = timestep+prep;

                getDate(ftimenew,"dd/MM/yyyy");
                String timenew = getDate(ftimenew,"dd/MM/yyyy");
                Log.d("timenewnewnew","timenewnewnew"+timenew);

                binding.txtDate.setText(timenew);

            } else {
                slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                binding.txtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
            }
        }


        // With Locale.ENGLISH, "hh:mm a" gives text like "24/05/2024 02:05 PM" and "HH:mm a" gives
        // "24/05/2024 14:05 PM". Splitting on spaces then puts the date at index 0, the time at 1
        // and AM/PM at 2.
        SimpleDateFormat dateFormatnew = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
        SimpleDateFormat dateFormatnew1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String TimeToRequired = dateFormatnew.format(calendar.getTime());
        String TimeToRequired1 = dateFormatnew1.format(calendar.getTime());
        String[] time_TimeToRequiredArray = TimeToRequired.split(" ");
        String[] time_TimeToRequiredArray1 = TimeToRequired1.split(" ");
        String time_date = time_TimeToRequiredArray[0];
        String time_time = time_TimeToRequiredArray[1];
        // timenew1 keeps the 24-hour form, for example "14:05".
        timenew1 = time_TimeToRequiredArray1[1];
        String time_meridiem = time_TimeToRequiredArray[2];

        // For any other date, the time label gets the 12-hour time with no AM/PM.
        if (!selectedDate.isEqual(LocalDate.now())) {

            binding.txtDate.setText(selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)));
            binding.txtTime.setText(time_time);
        }

        // Inside slot 1 today, the labels are overwritten with the current date and time with
        // AM/PM. This needs slot1minTime, slot1maxTime and slot2maxTime to be set, because
        // LocalTime comparisons throw on null.
        if (LocalTime.now().isAfter(slot1minTime) && (selectedDate.isEqual(LocalDate.now())) && LocalTime.now().isBefore(slot1maxTime) && LocalTime.now().isBefore(slot2maxTime)) {
            binding.txtDate.setText(time_date);
            binding.txtTime.setText(time_time + " " + time_meridiem);
        }

        // Between the two slots today, with slot 2 still ahead, the same current date and time are
        // shown.
        if (LocalTime.now().isBefore(slot2minTime) && (selectedDate.isEqual(LocalDate.now())) && LocalTime.now().isAfter(slot1minTime) && LocalTime.now().isBefore(slot2maxTime)) {
            binding.txtDate.setText(time_date);
            binding.txtTime.setText(time_time + " " + time_meridiem);
        }

    }




    /**
     * One-slot version of the method above, on the single range minTime to maxTime.
     */
    private void IfOneSlotAvailable() {


        LocalDate myNewDate = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);
        String strDate = myNewDate.format(formatter);


        maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
        minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
        minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

        if (strDate.equalsIgnoreCase(binding.txtDate.getText().toString())) {

            isFromSelectDate = false;

        } else {

            isFromSelectDate = true;
        }


        if (!isFromSelectDate) {

            // && binds tighter than ||, so this reads as (maxTime set and now after maxTime) or
            // (now after maxTime and closing hour at least 12).
            if (maxTime != null && LocalTime.now().isAfter(maxTime) ||
                    LocalTime.now().isAfter(maxTime) && Integer.parseInt(to.substring(0, 2)) >= 12
            ) {
                if(countalert == 1)
                {
                    countalert = countalert+1;
                    ShowStoreClosedPopup();
                }
            } else if (maxTime != null && LocalTime.now().isAfter(maxTime)) {

                if(countalert == 1)
                {
                    countalert = countalert+1;
                    ShowStoreClosedPopup();
                }
            } else if (minTime != null && LocalTime.now().isBefore(minTime)) {

                if(countalert == 1)
                {
                    countalert = countalert+1;
                    ShowStoreClosedPopup();
                }
            } else if (Duration.between(maxTime, LocalTime.now()).toMinutes() > 0) {

                if(countalert == 1)
                {
                    countalert = countalert+1;
                    ShowStoreClosedPopup();
                }
            } else if (minTimeForDisplayInto != null) {
                // When now is past the opening time today, the shown time moves forward to now
                // plus preparation minutes.
                if ((LocalTime.now().isAfter(minTimeForDisplayInto) && selectedDate.equals(LocalDate.now()))) {
                    if (!Utility.isStringNull(preparationTime) && Integer.parseInt(preparationTime) > 0)
                        minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));


                    binding.txtTime.setText(String.valueOf(minTimeForDisplayInto));

                    long timestep = System.currentTimeMillis();
                    long prep = java.util.concurrent.TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));

                    Log.d("timestepnew","timestepnew"+timestep+prep);

                    long ftimenew = timestep+prep;

                    getDate(ftimenew,"dd/MM/yyyy");
                    String timenew = getDate(ftimenew,"dd/MM/yyyy");
                    Log.d("timenewnewnew","timenewnewnew"+timenew);

                    binding.txtDate.setText(timenew);
                } else {
                    if(countalert == 1)
                    {
                        countalert = countalert+1;
                        ShowStoreClosedPopup();
                    }
                }
            } else {
                minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                binding.txtTime.setText(String.valueOf(minTimeForDisplayInto));
            }

        } else {

            if (minTimeForDisplayInto != null) {

                // For another date, any positive preparationTime resets the time to the current
                // clock time. Preparation minutes are still added to the date below.
                if (!Utility.isStringNull(preparationTime) && Integer.parseInt(preparationTime) > 0) {
                    minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                }

                binding.txtTime.setText(String.valueOf(minTimeForDisplayInto));

                long timestep = System.currentTimeMillis();
                long prep = java.util.concurrent.TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));

                Log.d("timestepnew","timestepnew"+timestep+prep);

                long ftimenew = timestep+prep;

                getDate(ftimenew,"dd/MM/yyyy");
                String timenew = getDate(ftimenew,"dd/MM/yyyy");
                Log.d("timenewnewnew","timenewnewnew"+timenew);

                binding.txtDate.setText(timenew);



            } else {
                minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                binding.txtTime.setText(String.valueOf(minTimeForDisplayInto));
            }
        }


        SimpleDateFormat dateFormatnew = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
        SimpleDateFormat dateFormatnew1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String TimeToRequired = dateFormatnew.format(calendar.getTime());
        String TimeToRequired1 = dateFormatnew1.format(calendar.getTime());
        String[] time_TimeToRequiredArray = TimeToRequired.split(" ");
        String[] time_TimeToRequiredArray1 = TimeToRequired1.split(" ");
        String time_date = time_TimeToRequiredArray[0];
        String time_time = time_TimeToRequiredArray[1];
        timenew1 = time_TimeToRequiredArray1[1];
        String time_meridiem = time_TimeToRequiredArray[2];

        if (!selectedDate.isEqual(LocalDate.now())) {

            binding.txtDate.setText(selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)));
            binding.txtTime.setText(time_time);
        }

        if (LocalTime.now().isAfter(minTime) && (selectedDate.isEqual(LocalDate.now())) && LocalTime.now().isBefore(maxTime)) {
            binding.txtDate.setText(time_date);
            binding.txtTime.setText(time_time + " " + time_meridiem);
        }

        if (LocalTime.now().isBefore(maxTime) && (selectedDate.isEqual(LocalDate.now())) && LocalTime.now().isAfter(minTime)) {
            binding.txtDate.setText(time_date);
            binding.txtTime.setText(time_time + " " + time_meridiem);
        }

    }




    /**
     * Saves the pickup address and puts a marker at the shop position. Any parsing or map failure
     * is only logged.
     */
    private void SetupPinOnMap() {

        // An empty or missing address leaves whatever address was already stored.
        if (workingHoursResponse1.getAddress() != null && !workingHoursResponse1.getAddress().isEmpty())
            new PrefManager().setPickUpAddress(activity, workingHoursResponse1.getAddress());

        try {
            prLat = Double.parseDouble(workingHoursResponse1.getLatitude());
            prLng = Double.parseDouble(workingHoursResponse1.getLongitude());

            // Empty coordinates are written back into the response object as "0.0".
            if (workingHoursResponse1.getLatitude() == null || workingHoursResponse1.getLatitude().equalsIgnoreCase(""))
                workingHoursResponse1.setLatitude("0.0");
            if (workingHoursResponse1.getLongitude() == null || workingHoursResponse1.getLongitude().equalsIgnoreCase(""))
                workingHoursResponse1.setLongitude("0.0");

            LatLng pickup_location = new LatLng(Double.parseDouble(workingHoursResponse1.getLatitude()), Double.parseDouble(workingHoursResponse1.getLongitude()));
            MarkerOptions pickup_mrk = new MarkerOptions();
            pickup_mrk.position(pickup_location);
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(pickup_location));
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            // Clearing the listener leaves marker taps with the map's default behaviour.
            googleMap.setOnMarkerClickListener(null);
            googleMap.addMarker(pickup_mrk);
            // This immediate move comes after the animation to the pickup point. The final view is
            // centred on the device position from gpsTracker at zoom 14.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 14.0f));
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    /**
     * Delivery screen fragment that shows the store's opening hours for the chosen date and sets up
     * the map pin and time-slot choices from them.
     */
    /**
     * Loads the opening hours for the selected delivery date, either from the saved one-slot data
     * or from the server, and updates the store note and map state.
     */
    private void callGetOpeningHoursApi(String storecloset) {
        try {

            // The date label is compared as dd/MM/yyyy text in the English locale. Only an exact
            // match with today's date counts as today. Today's note includes the preparation time,
            // while notes for any other date leave it out.
            if (LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH))
                    .equalsIgnoreCase(binding.txtDate.getText().toString())) {
                isFromSelectDate = false;
            } else {
                isFromSelectDate = true;
            }
            // A disabled date field means the date cannot be changed. In that case the hours come
            // from the saved one-slot response and no network call is made.
            if (!binding.edtDate.isEnabled()) {

                if (new PrefManager().getOneSlotResponse(activity).getOpeninghours() != null) {
                    workingHoursResponse1 = new PrefManager().getOneSlotResponse(activity).getOpeninghours();
                    workingHoursResponse = new WorkingHoursResponse(
                            workingHoursResponse1.getRegion3(),
                            workingHoursResponse1.getRegion2(),
                            workingHoursResponse1.getRegion1(),
                            workingHoursResponse1.getLatitude(),
                            workingHoursResponse1.getLongitude(),
                            workingHoursResponse1.getRestaurantName(),
                            workingHoursResponse1.getAddress(),
                            workingHoursResponse1.getCity(),
                            workingHoursResponse1.getPostcode(),
                            workingHoursResponse1.getRegion(),
                            workingHoursResponse1.getCountryId(),
                            workingHoursResponse1.getRegionId(),
                            workingHoursResponse1.getPreparationTime(),
                            workingHoursResponse1.getTo(),
                            workingHoursResponse1.getFrom(),
                            workingHoursResponse1.getToSlot1(),
                            workingHoursResponse1.getFromSlot1(),
                            workingHoursResponse1.getState()
                    );

                    if (workingHoursResponse1 != null) {

                        if (CheckStorebusyOrClose(workingHoursResponse1, storecloset)) {

                            // If getTo or getFrom returns null, trim() throws. The outer catch
                            // then only logs it, and the note keeps whatever text it had before.
                            to = workingHoursResponse1.getTo().trim();

                            from = workingHoursResponse1.getFrom().trim();

                            // The second slot counts as absent when either end is null or empty,
                            // or when both ends are "00:00". A single "00:00" end with a non-zero
                            // other end is still kept as a real slot.
                            if (workingHoursResponse1.getToSlot1() == null ||
                                    workingHoursResponse1.getToSlot1().isEmpty() ||
                                    workingHoursResponse1.getFromSlot1() == null ||
                                    workingHoursResponse1.getFromSlot1().isEmpty()) {

                                to1 = null;
                                from1 = null;

                            } else if (workingHoursResponse1.getToSlot1().equalsIgnoreCase("00:00") &&
                                    workingHoursResponse1.getFromSlot1().equalsIgnoreCase("00:00")) {

                                to1 = null;
                                from1 = null;

                            } else {


                                to1 = workingHoursResponse1.getToSlot1().trim();

                                from1 = workingHoursResponse1.getFromSlot1().trim();

                            }




                            preparationTime = workingHoursResponse1.getPreparationTime();

                            restaurantName = workingHoursResponse1.getRestaurantName();


                            if (CartFragment.isDeliveryTimeVisible) {



                                binding.txtNote.setVisibility(View.VISIBLE);



                            } else {

                                binding.txtNote.setVisibility(View.GONE);
                            }

                            // An empty value or the literal text "null" from the server falls back
                            // to the lbl_jod string resource.
                            if (workingHoursResponse1.getCountryId() != null && !workingHoursResponse1.getCountryId().equalsIgnoreCase("") && !workingHoursResponse1.getCountryId().equalsIgnoreCase("null")) {


                                countryCode = workingHoursResponse1.getCountryId();
                            } else {

                                countryCode = activity.getString(R.string.lbl_jod);
                            }

                            // This runs only after countryCode has been assigned for the current
                            // shop.
                            callGetCountryPhoneByAbreviation1();

                            if (from1 != null && to1 != null) {


                                // The first slot goes on its own line. The second slot is padded
                                // by two spaces per character of the label, so an 18-character
                                // label gives 36 spaces, followed by a tab and a space.
                                StringBuilder openingHours = new StringBuilder(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + "\n");

                                // Add two spaces per character of the label to indent the second slot
                                for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                                    openingHours.append(" ");
                                    openingHours.append(" ");
                                }

                                // Now append the additional information
                                openingHours.append("\t ").append(from1).append(" - ").append(to1).append("\n").append("\n").append(activity.getString(R.string.order_preparation_time_is)+" ").append(preparationTime).append(activity.getString(R.string.minutes));

                                if (isFromSelectDate) {

                                    // For a date other than today, the second slot is indented
                                    // with twelve tabs instead of the space padding, and no
                                    // preparation time is shown.
                                    binding.txtNote.setText(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + "\n"+"\t\t\t\t\t\t\t\t\t\t\t\t" + from1 + " - " + to1);

                                } else

                                    binding.txtNote.setText(openingHours.toString());

                            } else {


                                if (isFromSelectDate) {

                                    binding.txtNote.setText(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to);

                                } else {


                                    // This is the single-slot note for today, with the preparation
                                    // time on its own line.
                                    binding.txtNote.setText(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + ",\n" + activity.getString(R.string.order_preparation_time_is)+" " + preparationTime + " " + activity.getString(R.string.minutes));

                                }

                            }


                            // Map pin and slot setup run only after the note text is set. An
                            // exception from the slot setup is logged and swallowed, so the note
                            // text stays as shown.
                            if (CheckStorebusyOrClose(workingHoursResponse1, storecloset)) {


                                SetupPinOnMap();

                                try {

                                    if (from1 != null && to1 != null) {

                                        IfTwoSlotsAvailable();

                                    } else {


                                        IfOneSlotAvailable();

                                    }

                                } catch (Exception e) {

                                    Log.e("ERROR", " exception e" + e.getMessage());

                                }


                            }

                        }

                    }

                } else {


                    // If there are no saved opening hours, the note is hidden rather than showing
                    // stale text.
                    binding.txtNote.setVisibility(View.GONE);
                }


            } else {


                // The progress indicator is cancelled in both onResponse and onFailure.
                Utility.showProgress(activity);

                // This format call does not pass a locale, so it uses the default locale, unlike
                // the comparison at the top.
                String date = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

                ApiClient.createService(ApiInterface.class, "YOUR_ACCESS_TOKEN").getOpeningHoursApi(new WorkingHoursRequest(date), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ArrayList<WorkingHoursResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<WorkingHoursResponse>> call, Response<ArrayList<WorkingHoursResponse>> response) {

                        Log.d("TAG", "onResponse: " + call.toString());

                        Utility.cancelProgress();

                        // Only HTTP 200 is handled as success. For any other code, the response
                        // message is shown only when it is non-empty.
                        if (response.code() == 200) {

                            // A null or empty list hides the note. Only the first entry is used.
                            if (response.body() != null && !response.body().isEmpty()) {
                                workingHoursResponse = response.body().get(0);

                                if (workingHoursResponse != null) {

                                    if (CheckStorebusyOrCloseWork(workingHoursResponse, date)) {

                                        to = workingHoursResponse.getTo().trim();

                                        from = workingHoursResponse.getFrom().trim();

                                        if (workingHoursResponse.getToSlot1() == null ||
                                                workingHoursResponse.getToSlot1().isEmpty() ||
                                                workingHoursResponse.getFromSlot1() == null ||
                                                workingHoursResponse.getFromSlot1().isEmpty()) {

                                            to1 = null;
                                            from1 = null;

                                        } else if (workingHoursResponse.getToSlot1().equalsIgnoreCase("00:00") &&
                                                workingHoursResponse.getFromSlot1().equalsIgnoreCase("00:00")) {

                                            to1 = null;
                                            from1 = null;

                                        } else {


                                            to1 = workingHoursResponse.getToSlot1().trim();

                                            from1 = workingHoursResponse.getFromSlot1().trim();

                                        }




                                        preparationTime = workingHoursResponse.getPreparationTime();

                                        restaurantName = workingHoursResponse.getRestaurantName();


                                        if (CartFragment.isDeliveryTimeVisible) {


                                            binding.txtNote.setVisibility(View.VISIBLE);


                                        } else {

                                            binding.txtNote.setVisibility(View.GONE);
                                        }

                                        // Reads the same first element that was assigned to
                                        // workingHoursResponse.
                                        if (response.body().get(0).getCountryId() != null && !response.body().get(0).getCountryId().equalsIgnoreCase("") && !response.body().get(0).getCountryId().equalsIgnoreCase("null")) {

                                            countryCode = response.body().get(0).getCountryId();
                                        } else {

                                            countryCode = activity.getString(R.string.lbl_jod);
                                        }

                                        callGetCountryPhoneByAbreviation1();

                                        if (from1 != null && to1 != null) {


                                            StringBuilder openingHours = new StringBuilder(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + "\n");

                                            for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                                                openingHours.append(" ");
                                                openingHours.append(" ");
                                            }

                                            // Now append the additional information
                                            openingHours.append("\t ").append(from1).append(" - ").append(to1).append("\n").append("\n").append(activity.getString(R.string.order_preparation_time_is)+" ").append(preparationTime).append(activity.getString(R.string.minutes));

                                            if (isFromSelectDate) {

                                                // For a date other than today, the two-slot note
                                                // uses the same padded layout but drops the
                                                // preparation time line.
                                                StringBuilder openingHours1 = new StringBuilder(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + "\n");


                                                for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                                                    openingHours1.append(" ");
                                                    openingHours1.append(" ");
                                                }
                                                openingHours1.append("\t ").append(from1).append(" - ").append(to1).append("\n");

                                                binding.txtNote.setText(openingHours1.toString());

                                            } else

                                                binding.txtNote.setText(openingHours.toString());

                                        } else {


                                            if (isFromSelectDate) {

                                                binding.txtNote.setText(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to);

                                            } else {


                                                binding.txtNote.setText(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + ",\n" + activity.getString(R.string.order_preparation_time_is)+" " + preparationTime + " " + activity.getString(R.string.minutes));

                                            }

                                        }


                                        if (!CheckStorebusyOrCloseWork(workingHoursResponse, date)) {

                                            Log.d("TAG", "onResponse: " + response.body());
                                            SetupPinOnMap();

                                            try {

                                                if (from1 != null && to1 != null) {


                                                    IfTwoSlotsAvailable();

                                                } else {

                                                    IfOneSlotAvailable();

                                                }


                                            } catch (Exception e) {

                                                Log.e("ERROR", " exception e" + e.getMessage());


                                            }

                                        }

                                    }

                                }


                            } else {


                                binding.txtNote.setVisibility(View.GONE);
                            }
                        } else {

                            if (response.message() != null) {

                                if (!response.message().isEmpty()) {
                                    Utility.displayMessage(activity, response.message());
                                }

                            }

                        }
                        Utility.cancelProgress();
                    }

                    @Override
                    public void onFailure(Call<ArrayList<WorkingHoursResponse>> call, Throwable t) {

                        Utility.cancelProgress();

                        // The throwable's message is shown in an alert dialog.
                        Utility.alertDialog(activity, t.getMessage(), false);
                    }
                });
            }

        } catch (Exception e) {

            // This catch only covers the synchronous part. The Retrofit callbacks run later,
            // outside this try, so an exception thrown inside onResponse is not caught here.
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }

    }

    /**
     * Checkout screen: delivery or pickup choice, payment method, coupon code and
     * order placement.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbCard:
                Utility.hideKeyboard(getActivity());
                // Only the card option shows the card fields, and focus moves to the holder name.
                cardVisibility(true);
                binding.edtCardHolderName.setFocusable(true);
                binding.edtCardHolderName.requestFocus();
                binding.rbCard.setChecked(true);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(false);
                binding.rbPaypal.setChecked(false);
                binding.rbStripe.setChecked(false);
                binding.rbZaincash.setChecked(false);
                binding.linear2.setVisibility(View.GONE);
                binding.rbCyberSource.setChecked(false);
                break;
            case R.id.txt_new_address:
                EnterNewAddressDeliveryFragment frag = new EnterNewAddressDeliveryFragment();
                frag.setIsFrom(true);
                new FragmentHelper().fragmentReplacer(getActivity(), frag, "enter_new_address");
                break;
            case R.id.rbCashOnDelivery:
            case R.id.txtCashOnDelivery:
                Utility.hideKeyboard(getActivity());
                cardVisibility(false);
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(true);
                // Choosing cash on delivery also ticks the terms checkbox.
                binding.chkTerms.setChecked(true);
                binding.rbMobicash.setChecked(false);
                binding.rbZaincash.setChecked(false);
                binding.rbStripe.setChecked(false);
                binding.rbPaypal.setChecked(false);
                binding.rbCyberSource.setChecked(false);
                binding.linear2.setVisibility(View.GONE);
                break;
            case R.id.rbStripe:
                cardVisibility(false);
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(false);
                binding.rbZaincash.setChecked(false);
                binding.rbPaypal.setChecked(false);
                binding.rbStripe.setChecked(true);
                binding.rbCyberSource.setChecked(false);
                binding.linear2.setVisibility(View.GONE);

                break;
            case R.id.edtPromotionCode:
                // The button label doubles as coupon state: "remove" means a coupon is applied,
                // and it must be removed before the code is edited.
                if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove))) {
                    Utility.hideKeyboard(getActivity());
                    Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_remove_applied_coupon_code));
                }
                break;
            case R.id.btnPurchase:
                if (checkValidation()) {

                    // The date is also stored in a static constant so other screens can read it
                    // during purchase. requireNonNull throws if the view holds no text.
                    Constants.DELIVERY_DATE_FOR_PURCHASE = Objects.requireNonNull(binding.txtDate.getText()).toString().trim();
                    deliveryDate = Constants.DELIVERY_DATE_FOR_PURCHASE;

                    String address_to_deliver;
                    // The primary address view is used only when it is non-empty and not GONE.
                    // Otherwise the alternate address view supplies the text.
                    if(!binding.txtDeliveryAddress.getText().toString().isEmpty() && binding.txtDeliveryAddress.getVisibility() != View.GONE) {
                        address_to_deliver = binding.txtDeliveryAddress.getText().toString();
                    }
                    else{
                        address_to_deliver = binding.txtDeliveryAddressone.getText().toString();
                    }

                    // The cart flow places the order through the booking calls without checking
                    // shipping availability or the minimum order. The non-cart flow below checks
                    // both.
                    if (FromCart) {
                        Utility.hideKeyboard(getActivity());

                        // With the delivery location visible, an address equal to the localized
                        // placeholder text counts as no address and blocks the order.
                        if (binding.llDeliveryLocation.getVisibility() == View.VISIBLE && address_to_deliver.contentEquals(getString(R.string.no_address_found))) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.no_address_found));
                        } else if (!binding.rbCard.isChecked() && !binding.rbCashOnDelivery.isChecked() && !binding.rbMobicash.isChecked() && !binding.rbZaincash.isChecked() && !binding.rbPaypal.isChecked() && !binding.rbStripe.isChecked() && !binding.rbCyberSource.isChecked()) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_select_a_payment_method));
                        } else if (!binding.chkTerms.isChecked()) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.accept_terms_condition));
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(getActivity().getString(R.string.want_to_place_order))
                                    .setCancelable(false)
                                    .setPositiveButton(getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The dialog is dismissed before the order request
                                            // starts. With points checked, the order goes through
                                            // the reward-points call and the plain booking is
                                            // skipped.
                                            dialog.cancel();
                                            if (binding.chkPybypoints.isChecked()) {
                                                getSpendRewardPointsApiBooking(binding.chkPybypoints.isChecked());
                                            } else {
                                                getPurchaseApiPlaceOrder();
                                            }
                                        }
                                    })
                                    .setNegativeButton(getActivity().getString(R.string.lbl_cancel), (dialog, id) -> dialog.cancel());
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } else {
                        Utility.hideKeyboard(getActivity());

                        if (binding.llDeliveryLocation.getVisibility() == View.VISIBLE && address_to_deliver.contentEquals(getString(R.string.no_address_found))) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.no_address_found));
                        } else if (!binding.rbCard.isChecked() && !binding.rbCashOnDelivery.isChecked() && !binding.rbMobicash.isChecked() && !binding.rbZaincash.isChecked() && !binding.rbPaypal.isChecked() && !binding.rbStripe.isChecked() && !binding.rbCyberSource.isChecked()) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_select_a_payment_method));
                        } else if (!binding.chkTerms.isChecked()) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.accept_terms_condition));
                        } else {
                            // Outside the cart flow, both flags must be true before the confirm
                            // dialog appears. A failed minimum check is reported ahead of missing
                            // delivery, so if both are false the user sees only the minimum-order
                            // message.
                            if (isShippingAvailable && checktotalprice) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                String want_to_place_order = getActivity().getString(R.string.want_to_place_order);
                                String lbl_cancel = getActivity().getString(R.string.lbl_cancel);
                                String ok = getActivity().getString(R.string.ok);

                                String currentLanguage = Constants.EN;

                                currentLanguage = new PrefManager().getAppLanguage(requireContext());

                                // Both branches replace the resource strings, so the dialog text
                                // depends only on the stored app language.
                                if (currentLanguage.contentEquals(Constants.AR)) {
                                    want_to_place_order ="هل أنت متأكد من الاستمرار بالطلب؟";
                                    ok="موافق";
                                    lbl_cancel="إلغاء";
                                } else {
                                    want_to_place_order ="Are you sure you want to place the order?";
                                    ok="Ok";
                                    lbl_cancel="Cancel";
                                }
                                builder.setMessage(want_to_place_order)
                                        .setCancelable(false)
                                        .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                if (binding.chkPybypoints.isChecked()) {
                                                    getSpendRewardPointsApi(binding.chkPybypoints.isChecked());
                                                } else {
                                                    if (binding.rbDeliverTo.isChecked()) {
                                                        // The stored subtotal must parse as a number, or
                                                        // parseDouble throws. The minimum must be set, or
                                                        // unboxing it throws. For example, with a minimum of
                                                        // 10.0 and a subtotal of "8.5" the check fails and
                                                        // the minimum-order dialog opens.
                                                        Double A = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getSubtotal());
                                                        if (minimum <= A) {
                                                            // This result also controls later taps, because the
                                                            // outer check at the top of this branch reads
                                                            // checktotalprice.
                                                            checktotalprice = true;
                                                            callGetShippingInformation(distancem, posm);
                                                        } else {
                                                            checktotalprice = false;
                                                            alertDialog(activity, getActivity().getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), String.valueOf(minimum))), false);
                                                        }
                                                    } else {
                                                        // Pickup skips the minimum-order check and goes
                                                        // straight to shipping information.
                                                        callGetShippingInformation(distancem, posm);
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeButton(lbl_cancel, (dialog, id) -> dialog.cancel());
                                AlertDialog alert = builder.create();
                                alert.show();

                            } else {
                                if (!checktotalprice) {
                                    alertDialog(this.activity, getActivity().getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), String.valueOf(minimum))), false);
                                } else {
                                    alertDialog(this.activity, getActivity().getString(R.string.not_available_delivery), false);
                                }

                            }

                        }

                    }
                }
                break;
            case R.id.txtZaincash:
            case R.id.rbZaincash:
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(false);
                binding.rbZaincash.setChecked(true);
                binding.rbPaypal.setChecked(false);
                binding.rbStripe.setChecked(false);
                cardVisibility(false);
                binding.rbCyberSource.setChecked(false);
                // The extra panel linear2 is shown only for Zaincash. Every other payment choice
                // hides it.
                binding.linear2.setVisibility(View.VISIBLE);

                break;
            case R.id.rbPaypal:
                Utility.hideKeyboard(getActivity());
                cardVisibility(false);
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(false);
                binding.rbStripe.setChecked(false);
                binding.rbPaypal.setChecked(true);
                binding.linear2.setVisibility(View.GONE);
                binding.rbZaincash.setChecked(false);
                binding.rbCyberSource.setChecked(false);
                break;
            case R.id.rbCyberSource:
                cardVisibility(false);
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(false);
                binding.rbZaincash.setChecked(false);
                binding.rbPaypal.setChecked(false);
                binding.rbStripe.setChecked(false);
                binding.rbCyberSource.setChecked(true);
                binding.linear2.setVisibility(View.GONE);
                break;
            case R.id.rbMobicash:
            case R.id.txtMobicash:
                cardVisibility(false);
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(true);
                binding.linear2.setVisibility(View.GONE);
                binding.rbPaypal.setChecked(false);
                binding.rbStripe.setChecked(false);
                binding.rbZaincash.setChecked(false);
                binding.rbCyberSource.setChecked(false);
                break;
            case R.id.txtTerms:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(terms_url)));
                break;
            case R.id.btnActivate:
                // When pay-by-points is checked, points are requested again before the coupon
                // call.
                if (binding.chkPybypoints.isChecked()) {
                    paybyPointApi();
                }
                Utility.hideKeyboard(getActivity());

                Constants.DELIVERY_DATE_FOR_PURCHASE = Objects.requireNonNull(binding.txtDate.getText()).toString().trim();
                deliveryDate = Constants.DELIVERY_DATE_FOR_PURCHASE;

                String address_to_deliver;
                if(!binding.txtDeliveryAddress.getText().toString().isEmpty() && binding.txtDeliveryAddress.getVisibility() != View.GONE) {
                    address_to_deliver = binding.txtDeliveryAddress.getText().toString();
                }
                else{
                    address_to_deliver = binding.txtDeliveryAddressone.getText().toString();
                }

                if (binding.llDeliveryLocation.getVisibility() == View.VISIBLE && address_to_deliver.contentEquals(getString(R.string.no_address_found))) {
                    Utility.displayMessage(getActivity(), getActivity().getString(R.string.no_address_found));
                } else if (Utility.isStringNull(Objects.requireNonNull(binding.edtPromotionCode.getText()).toString().trim())) {
                    Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_enter_coupon_code));
                } else {
                    // The label decides the call. "Remove" drops the applied coupon, and any other
                    // label activates the entered code.
                    if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove))) {
                        callRemoveCouponCodeApi();
                    } else {
                        callActivateCouponCodeApi();
                    }

                }

                break;
            case R.id.linearArea:
                // The delivery fee is cleared and the total is restored to its pre-fee value
                // before an area is picked. The pick returns with request code 3001.
                binding.txtDeliveryChargeValue.setText("--");
                hideDeliveryFees();
                binding.txtTotalValue.setText(initiallyTotalPrice);
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
                Intent intent = new Intent(activity, SearchAreaActivity.class);
                startActivityForResult(intent, 3001);
                break;
            case R.id.txtShareYourLocation:
            case R.id.rbShareYourLocation:
                // Taps on the text and on the radio both go through the area row, so all three
                // share one handler.
                binding.linearArea.performClick();
                break;
            case R.id.chkPybypoints:
                paybyPointApi();
                break;
            case R.id.edtTime:
                // A time can be picked only after a date is chosen.
                if (Utility.isStringNull(Objects.requireNonNull(binding.txtDate.getText()).toString().trim())) {
                    Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
                } else {
                    openTimePickerDialog();
                }
                break;
            case R.id.txt_date:
            case R.id.edtDate:
                openDatePickerDialog();
                break;
            case R.id.txtPickUp:
                binding.rlPickup.performClick();
                break;
            case R.id.rbPickUp:
                // The radio images are set by hand, so the selected drawable is applied along with
                // the checked state.
                binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
                binding.rbPickUp.setChecked(true);
                binding.rlPickup.performClick();
                break;
            case R.id.rl_pickup:
                // With points checked, points are requested again on every switch between pickup
                // and delivery.
                if (binding.chkPybypoints.isChecked()) {
                    paybyPointApi();
                }
                binding.rbDeliverTo.setChecked(false);
                binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);

                binding.txtDeliveryAddressone.setVisibility(View.GONE);
                binding.txtDeliveryAddress.setVisibility(View.VISIBLE);

                // Pickup clears the delivery fee and restores the fee-free total, just as the area
                // picker does.
                binding.txtDeliveryChargeValue.setText("--");
                hideDeliveryFees();
                binding.txtTotalValue.setText(initiallyTotalPrice);

                binding.mapView.setVisibility(View.GONE);

                // This flag is static, so it is shared by every instance and outlives this
                // fragment.
                pickup = true;

                binding.txtDeliveryChargeValue.setText("--");
                hideDeliveryFees();

                new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);
                // The order-allowed flag is reset whenever pickup is chosen.
                isOrderCanBePlaced = false;

                if (binding.mapView.getVisibility() == View.VISIBLE) {
                    binding.mapView.setVisibility(View.GONE);
                }

                // Pickup locations come from the cached one-slot response. If the cache lacks
                // them, the response is fetched again.
                if (new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails() != null && new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails().getPickupLocations() != null) {
                    // storlocationlist must already be non-null here, or clear throws.
                    storlocationlist.clear();
                    storlocationlist = new ArrayList<>();

                    storlocationlist.addAll(new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails().getPickupLocations());

                    // More than three locations opens a separate list screen with WhichOption 0.
                    // Three or fewer are shown inline in this fragment.
                    if (storlocationlist.size() > 3) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("WhichOption", 0);
                        new FragmentHelper().fragmentAdderWithBundle(getActivity(), new PicupLocationscreen(), bundle, "delivery_fragment");
                    } else {
                        binding.rvLocation.setVisibility(View.VISIBLE);
                        setUpPickUpLocationAdapter();
                    }
                } else {
                    callget_oneshotapi();
                }

                break;
            case R.id.arrowUp:

                binding.arrowUp.setVisibility(View.GONE);
                binding.arrowDown.setVisibility(View.VISIBLE);
                binding.edtGeneralRequest.setVisibility(View.GONE);
                break;
            case R.id.arrowDown:

                binding.arrowUp.setVisibility(View.VISIBLE);
                binding.arrowDown.setVisibility(View.GONE);
                binding.edtGeneralRequest.setVisibility(View.VISIBLE);
                break;
            case R.id.imgRightArrow:
                // The delivery choice sets its own selected image and clears the pickup one before
                // the address flow continues.
                binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
                binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                if (binding.chkPybypoints.isChecked()) {
                    paybyPointApi();
                }
                onRightArrowClick();
                break;
            case R.id.imgRightArrownew:
                binding.rlPickup.performClick();
                break;
            case R.id.rbDeliverTo:
                SelectDeliveryDefault(true);
                break;
            case R.id.rl_added_address:
                if (binding.chkPybypoints.isChecked()) {
                    paybyPointApi();
                }
                onRightArrowClick();
                break;

        }
    }

    /**
     * Null, the literal text "null" and "0.0" all become empty strings, so an unset position sends
     * no coordinates. For example, a maplat of "0.0" is sent as "".
     */
    private void onPurchaseClick() {
        if (maplat == null || maplat.equalsIgnoreCase("null") || maplat.equalsIgnoreCase("0.0")) {
            maplat = "";
        }
        if (maplang == null || maplang.equalsIgnoreCase("null") || maplang.equalsIgnoreCase("0.0")) {
            maplang = "";
        }
        callPurchaseApi(true, "", maplat, maplang, false);

    }

    /**
     * method to check for the default address
     */
    private void SelectDeliveryDefault(boolean isFrom) {
        // When a profile exists with no saved addresses, the user is sent to address entry, but
        // only if isFrom is true. Otherwise nothing changes.
        if (new PrefManager().getProfileInfo(activity) != null && (new PrefManager().getProfileInfo(activity).getAddresses() == null || new PrefManager().getProfileInfo(activity).getAddresses().isEmpty())) {
            if (isFrom) {
                EnterNewAddressDeliveryFragment enterNewAddressDeliveryFragment = new EnterNewAddressDeliveryFragment();
                enterNewAddressDeliveryFragment.setIsFrom(true);
                new FragmentHelper().fragmentReplacer(getActivity(), enterNewAddressDeliveryFragment, "enter_new_address");
            }
        } else {
            // A missing profile or empty address list ends here without touching the UI.
            if (new PrefManager().getProfileInfo(activity) == null || new PrefManager().getProfileInfo(activity).getAddresses() == null || new PrefManager().getProfileInfo(activity).getAddresses().size() <= 0 || new PrefManager().getProfileInfo(activity).getAddresses().isEmpty())
                return;
            if (binding.chkPybypoints.isChecked()) {
                paybyPointApi();
            }
            binding.txtDeliveryAddressone.setVisibility(View.VISIBLE);
            binding.txtDeliveryAddress.setVisibility(View.GONE);
            binding.rbDeliverTo.setChecked(true);
            binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
            binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            binding.rbPickUp.setChecked(false);
            binding.rvLocation.setVisibility(View.GONE);
            binding.spinnerHint.setVisibility(View.GONE);
            // The charge shows "--" and the total goes back to the price from the arguments until
            // checkShippingMethod below fills them.
            binding.txtDeliveryChargeValue.setText("--");
            hideDeliveryFees();
            binding.txtTotalValue.setText(initiallyTotalPrice);
            binding.mapView.setVisibility(View.GONE);
            new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);

            // The first saved address is the default, matching the position 0 stored below.
            ReqAddress reqAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(0);
            StringBuilder stringBuilder = new StringBuilder();
            if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
                // Street lines are joined by single spaces, e.g. ["12 Main", "Apt 4"] gives "12
                // Main Apt 4". With no street lines the text starts with ", ".
                for (int i = 0; i < reqAddress.getStreet().size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(reqAddress.getStreet().get(i));
                    } else {
                        stringBuilder.append(" ").append(reqAddress.getStreet().get(i));
                    }
                }
            }
            // The format is "First Last\n<street>, <region>". getRegion() is read without a check,
            // so each address needs a region.
            String address = reqAddress.getFirstname() + " " + reqAddress.getLastname() + "\n" + stringBuilder + ", " + reqAddress.getRegion().getRegion();
            binding.txtDeliveryAddressone.setText(address);
            // These statics mark position 0 as selected for the address list screen.
            ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
            SelectShippingAddressFragment.selectedAddressPosition = 0;
            new PrefManager().setDeliveryAddress(getContext(), address);
            new PrefManager().setDeliveryAddressPosition(getContext(), 0);
            checkShippingMethod(null, "", "", true, 0);
        }
    }

    private void onRightArrowClick() {
        binding.rbPickUp.setChecked(false);
        binding.rvLocation.setVisibility(View.GONE);
        binding.spinnerHint.setVisibility(View.GONE);
        binding.txtDeliveryChargeValue.setText("--");
        hideDeliveryFees();
        binding.txtTotalValue.setText(initiallyTotalPrice);
        binding.mapView.setVisibility(View.GONE);
        new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);
        // A null profile falls through to the else branch and opens the address list.
        if (new PrefManager().getProfileInfo(activity) != null && (new PrefManager().getProfileInfo(activity).getAddresses() == null || new PrefManager().getProfileInfo(activity).getAddresses().isEmpty())) {
            EnterNewAddressDeliveryFragment deliveryFragment = new EnterNewAddressDeliveryFragment();
            deliveryFragment.setIsFrom(true);
            new FragmentHelper().fragmentReplacer(getActivity(), deliveryFragment, "enter_new_address");
        } else {
            // The list is added rather than replaced.
            new FragmentHelper().fragmentAdderWithBundle(getActivity(), new SelectShippingAddressFragment(), null, "select_shipping_address_fragment");
        }
    }


    public void callDateTimeConfigurationApi() {
        if (new PrefManager().getOneSlotResponse(activity) != null && new PrefManager().getOneSlotResponse(activity).getDatetimeconfig() != null) {
            // A null isEnable defaults to "1" on the cached object, so delivery time is shown
            // unless the config turns it off.
            if (new PrefManager().getOneSlotResponse(activity).getDatetimeconfig().getIsEnable() == null) {
                new PrefManager().getOneSlotResponse(activity).getDatetimeconfig().setIsEnable("1");
            }
            CartFragment.isDeliveryTimeVisible = new PrefManager().getOneSlotResponse(activity).getDatetimeconfig().getIsEnable().equalsIgnoreCase("1");
            if (CartFragment.isDeliveryTimeVisible) {
                showDelivery();
            } else {
                hideDelivery();
            }
        }
    }

    private Boolean checkValidation() {
        // Date and time are only required when delivery time is visible. The date is checked
        // first, so only the first missing field is reported.
        if (CartFragment.isDeliveryTimeVisible) {
            if (Utility.isStringNull(binding.txtDate.getText().toString().trim())) {
                Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
                return false;
            } else if (Utility.isStringNull(binding.txtTime.getText().toString().trim())) {
                Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_time));
                return false;
            }
        }
        return true;
    }

    private void getArgs() {
        // Without arguments or a "price" entry, initiallyTotalPrice stays null.
        if (getArguments() != null && getArguments().getSerializable("price") != null) {
            initiallyTotalPrice = getArguments().getString("price");
            new PrefManager().setGrandPrice(activity, getArguments().getString("price"));
            new PrefManager().setGrandPriceWithoutCurrency(activity, getArguments().getString("pricewc"));
        }
    }

    /**
     * method to show country code list
     */
    private void callGetCountryPhoneByAbreviation1() {
        try {
            if (new PrefManager().getCountryListResponse(getActivity()) != null) {
                ArrayList<ClsCountry> arrCountry = new PrefManager().getCountryListResponse(getActivity());
                ClsCountry clsCountry = null;
                for (int i = 0; i < arrCountry.size(); i++) {
                    // countryCode is static and matched case-insensitively. The first match wins,
                    // and no match adds no regions.
                    if (arrCountry.get(i).getId().equalsIgnoreCase(countryCode)) {
                        clsCountry = arrCountry.get(i);
                        Log.e("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                        break;
                    }
                }

                if (clsCountry != null && clsCountry.getAvailableRegions() != null && !clsCountry.getAvailableRegions().isEmpty()) {
                    for (ClsCountry.AvailableRegionsEntity availableRegionsEntity : clsCountry.getAvailableRegions()) {
                        // Regions whose lowercased name equals REGION_1, REGION_2 or REGION_3 are
                        // left out. The list is appended to without clearing, so a second call
                        // adds the same regions again.
                        if (!availableRegionsEntity.getName().toLowerCase().equals(Constants.REGION_1) &&
                                !availableRegionsEntity.getName().toLowerCase().equals(Constants.REGION_2) &&
                                !availableRegionsEntity.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                            clsRegionList.add(availableRegionsEntity);
                        }
                    }
                }
            } else {
                // With no cached list, the regions are filled later in the network callback.
                callGetCountryPhoneByAbreviation();
            }
        } catch (Exception e) {
            // Any exception only logs and dismisses the progress dialog.
            Log.e("ERROR", " exception e" + e.getMessage());
            Utility.cancelProgress();

        }
    }

    /**
     * method to call country code api
     */
    private void callGetCountryPhoneByAbreviation() {
        Log.e("<<<<<<<<", "callGetCountryPhoneByAbreviation: ");
        Call<ArrayList<ClsCountry>> call;
        call = ApiClient.createService(ApiInterface.class, myApp.getAdminToken()).GetCountryList(new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ArrayList<ClsCountry>>() {
            @Override
            public void onResponse(Call<ArrayList<ClsCountry>> call, Response<ArrayList<ClsCountry>> response) {

                // The callback can arrive after the fragment has lost its activity. The list is
                // then skipped, but the progress dialog is still dismissed.
                if (activity != null) {
                    if (response.body() != null) {
                        // The response is cached and read back, so both paths filter the same
                        // stored list.
                        new PrefManager().setCountryListResponse(activity, response.body());
                        ArrayList<ClsCountry> arrCountry = new PrefManager().getCountryListResponse(getActivity());
                        ClsCountry clsCountry = null;
                        for (int i = 0; i < arrCountry.size(); i++) {
                            if (arrCountry.get(i).getId().equalsIgnoreCase(countryCode)) {
                                clsCountry = arrCountry.get(i);
                                Log.e("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                                break;
                            }
                        }
                        if (clsCountry != null && clsCountry.getAvailableRegions() != null && !clsCountry.getAvailableRegions().isEmpty()) {
                            for (ClsCountry.AvailableRegionsEntity availableRegionsEntity : clsCountry.getAvailableRegions()) {
                                if (!availableRegionsEntity.getName().toLowerCase().equals(Constants.REGION_1) &&
                                        !availableRegionsEntity.getName().toLowerCase().equals(Constants.REGION_2)
                                        && !availableRegionsEntity.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                                    clsRegionList.add(availableRegionsEntity);
                                }
                            }
                        }
                    }
                }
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

    private void openDatePickerDialog() {
        // This static flag is set to 1 on every open and is shared by all instances.
        flagisdatepickerselected = 1;
        DatePickerDialog dialog;
        // Dates can be picked from today up to ten days ahead
        if (selectedDate != null) {
            // DatePickerDialog months run 0–11 while getMonthValue() runs 1–12, so March (3) is
            // passed as 2.
            dialog = new DatePickerDialog(activity, dateSelectedListener, selectedDate.getYear(), selectedDate.getMonthValue() - 1, selectedDate.getDayOfMonth());
            Calendar selectedDate = Calendar.getInstance();
            // 864000000 ms is ten days (10 × 24 × 3600 × 1000), so the latest pickable day is ten
            // days from now. The local Calendar shadows the selectedDate field, which this leaves
            // unchanged.
            selectedDate.setTimeInMillis(System.currentTimeMillis() + 864000000L);
            dialog.getDatePicker().setMaxDate(selectedDate.getTimeInMillis());
        } else {
            dialog = new DatePickerDialog(activity, dateSelectedListener, LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1, LocalDate.now().getDayOfMonth());
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(System.currentTimeMillis() + 864000000L);
            dialog.getDatePicker().setMaxDate(selectedDate.getTimeInMillis());
        }
        dialog.setTitle(activity.getString(R.string.select_date));
        // The minimum is the current moment, so days before today cannot be picked. The maximum is
        // set in whichever branch ran above.
        dialog.getDatePicker().setMinDate(new Date().getTime());
        dialog.show();
    }


    /**
     * Screen for choosing how an order is received (share location, deliver to, pick up, dine in) and
     * for picking its time. It also serves as the callback target for dialogs, adapters and payment
     * transactions.
     */
    /**
     * Opens the time picker bounded by today's or the chosen day's working slots. Calling it
     * mutates the min and max fields and resets preparationTime as side effects.
     */
    private void openTimePickerDialog() {
        RangeTimePickerDialog mTimePicker = null;
        if (workingHoursResponse != null && Utility.isStringNull(workingHoursResponse.getPreparationTime())) // missing preparation time counts as zero
            workingHoursResponse.setPreparationTime("0");

        // Bounds are rebuilt only while no date text is shown or no time has been picked yet.
        // Otherwise the dialog reopens at selectedTime with no min or max. selectedDate must
        // already be set here, because the branches below call equals on it.
        if (Utility.isStringNull(Objects.requireNonNull(binding.txtDate.getText()).toString()) || selectedTime == null) {
            // A non-null from1 and to1 switch to the two-slot day using the slot1 and slot2
            // fields. Otherwise the single range minTime to maxTime is used.
            if (from1 != null && to1 != null) {

                if (selectedDate.equals(LocalDate.now())) {
                    // Once now is past slot1maxTime on today's date, only the second slot is
                    // offered, and this branch never calls setMin.
                    if (slot1maxTime != null && LocalTime.now().isAfter(slot1maxTime)) {
                        if (slot2minTime != null) {
                            Log.e("--------------------", "slot2minTime: " + slot2minTime);
                            if (LocalTime.now().isAfter(slot2minTime) && selectedDate.equals(LocalDate.now())) {
                                Log.e("--------------------", "true: ");

                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // preparationTime, and this method has no catch.
                                if (!Utility.isStringNull(preparationTime)) {
                                    if (Integer.parseInt(preparationTime) > 0) {
                                        // When the slot has already started today, the earliest
                                        // time becomes the current time cut to the minute plus the
                                        // preparation time. For example, 14:07:45 with "20" gives
                                        // 14:27. With a preparation time of 0 or less, the min
                                        // stays at the slot start, which is already in the past.
                                        slot2minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                    }
                                }
                                mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot2minTime.getHour(), slot2minTime.getMinute(), false);
                                // The min fields were just shifted in place, so preparationTime is
                                // zeroed to keep the next opening of the dialog from adding it
                                // again. For example, a min of 10:00 with "30" becomes 10:30 once
                                // and stays 10:30 on later openings.
                                preparationTime = "0";


                            } else {
                                if (!Utility.isStringNull(preparationTime)) {
                                    slot2minTime = slot2minTime.plusMinutes(Long.parseLong(preparationTime));
                                }
                                Log.e("--------------------", "false: ");
                                mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot2minTime.getHour(), slot2minTime.getMinute(), false);
                                preparationTime = "0";
                            }
                        } else {
                            // With no slot 2 start, the picker opens at the current time and gets
                            // no lower bound.
                            mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, LocalTime.now().getHour(), LocalTime.now().getMinute(), false);
                        }

                        if (slot2maxTime != null) {
                            slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                            Log.e("maxtimenow", "slot1maxTime now" + slot2maxTime);

                            // The server preparation time extends the end of the slot. For
                            // example, an end of "22:00" with "30" gives 22:30. A null or
                            // non-numeric value makes Long.parseLong throw.
                            slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.e("maxtimenow", "slot1maxTime" + slot2maxTime);

                            // Apply the upper bound only when the hour is not midnight
                            for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                                if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.e("maxtimenow", "maxtimenownownow" + slot2maxTime);

                                    mTimePicker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                    break;
                                }
                            }
                        }

                    } else {
                        if (slot1minTime != null) {
                            Log.e("--------------------", "slot1minTime: " + slot1minTime);
                            if (LocalTime.now().isAfter(slot1minTime) && selectedDate.equals(LocalDate.now())) {
                                Log.e("--------------------", "true: ");

                                if (!Utility.isStringNull(preparationTime)) {
                                    if (Integer.parseInt(preparationTime) > 0) {
                                        slot1minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                    }
                                }
                                mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot1minTime.getHour(), slot1minTime.getMinute(), false);
                                preparationTime = "0";


                            } else {
                                if (!Utility.isStringNull(preparationTime)) {
                                    slot1minTime = slot1minTime.plusMinutes(Long.parseLong(preparationTime));
                                }
                                Log.e("--------------------", "false: ");
                                mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot1minTime.getHour(), slot1minTime.getMinute(), false);
                                preparationTime = "0";
                            }
                        } else {
                            mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, LocalTime.now().getHour(), LocalTime.now().getMinute(), false);
                        }

                        if (slot1maxTime != null) {
                            // The end string must start with a two-digit hour followed by ':' and
                            // minutes. For example, "22:30" parses to hour 22 and minute 30.
                            slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                            Log.e("maxtimenow", "slot1maxTime now" + slot1maxTime);

                            slot1maxTime = slot1maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.e("maxtimenow", "slot1maxTime" + slot1maxTime);

                            for (int i = 0; i < Math.min(Math.min(slot1maxTime.toString().length(), 2), 5); i++) {
                                if (slot1maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.e("maxtimenow", "maxtimenownownow" + slot1maxTime);

                                    mTimePicker.setMax(slot1maxTime.getHour(), slot1maxTime.getMinute());
                                    break;
                                }
                            }
                        }

                        // This runs after the slot 1 bound, so when both ends are known, the last
                        // max passed to the picker comes from slot 2. The offered range then runs
                        // from the slot 1 start to the slot 2 end.
                        if (slot2maxTime != null) {
                            slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                            Log.e("maxtimenow", "slot1maxTime now" + slot2maxTime);

                            slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.e("maxtimenow", "slot1maxTime" + slot2maxTime);

                            for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                                if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.e("maxtimenow", "maxtimenownownow" + slot2maxTime);

                                    mTimePicker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                    break;
                                }
                            }
                        }

                        // The min is set only after both max bounds, and only from slot1minTime.
                        if (slot1minTime != null) {
                            mTimePicker.setMin(slot1minTime.getHour(), slot1minTime.getMinute());
                        }

                    }
                } else {

                    // For a future date, the start is still checked against now together with
                    // selectedDate.equals(today). That check is false here, so the else path is
                    // taken and the preparation time is added to the slot start.
                    if (slot1minTime != null) {
                        Log.e("--------------------", "slot1minTime: " + slot1minTime);
                        if (LocalTime.now().isAfter(slot1minTime) && selectedDate.equals(LocalDate.now())) {
                            Log.e("--------------------", "true: ");

                            if (!Utility.isStringNull(preparationTime)) {
                                if (Integer.parseInt(preparationTime) > 0) {
                                    slot1minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                }
                            }
                            mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot1minTime.getHour(), slot1minTime.getMinute(), false);
                            preparationTime = "0";


                        } else {
                            if (!Utility.isStringNull(preparationTime)) {
                                slot1minTime = slot1minTime.plusMinutes(Long.parseLong(preparationTime));
                            }
                            Log.e("--------------------", "false: ");
                            mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot1minTime.getHour(), slot1minTime.getMinute(), false);
                            preparationTime = "0";
                        }
                    } else {
                        mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, LocalTime.now().getHour(), LocalTime.now().getMinute(), false);
                    }

                    if (slot1maxTime != null) {
                        slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                        Log.e("maxtimenow", "slot1maxTime now" + slot1maxTime);

                        slot1maxTime = slot1maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        Log.e("maxtimenow", "slot1maxTime" + slot1maxTime);

                        for (int i = 0; i < Math.min(Math.min(slot1maxTime.toString().length(), 2), 5); i++) {
                            if (slot1maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                Log.e("maxtimenow", "maxtimenownownow" + slot1maxTime);

                                mTimePicker.setMax(slot1maxTime.getHour(), slot1maxTime.getMinute());
                                break;
                            }
                        }
                    }

                    if (slot2maxTime != null) {
                        slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                        Log.e("maxtimenow", "slot1maxTime now" + slot2maxTime);

                        slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        Log.e("maxtimenow", "slot1maxTime" + slot2maxTime);

                        for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                            if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                Log.e("maxtimenow", "maxtimenownownow" + slot2maxTime);

                                mTimePicker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                break;
                            }
                        }
                    }

                    if (slot1minTime != null) {
                        mTimePicker.setMin(slot1minTime.getHour(), slot1minTime.getMinute());
                    }

                }
            } else {
                // This is single-range mode. It uses the same rules as the slot branches, applied
                // to minTime and maxTime parsed from `to`.
                if (minTime != null) {
                    Log.e("--------------------", "minTime: " + minTime);
                    if (LocalTime.now().isAfter(minTime) && selectedDate.equals(LocalDate.now())) {
                        Log.e("--------------------", "true: ");

                        if (!Utility.isStringNull(preparationTime)) {
                            if (Integer.parseInt(preparationTime) > 0) {
                                minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                            }
                        }
                        mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, minTime.getHour(), minTime.getMinute(), false);
                        preparationTime = "0";


                    } else {
                        if (!Utility.isStringNull(preparationTime)) {
                            minTime = minTime.plusMinutes(Long.parseLong(preparationTime));
                        }
                        Log.e("--------------------", "false: ");
                        mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, minTime.getHour(), minTime.getMinute(), false);
                        preparationTime = "0";
                    }
                } else {
                    mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, LocalTime.now().getHour(), LocalTime.now().getMinute(), false);
                }

                if (maxTime != null) {
                    maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                    Log.e("maxtimenow", "maxtimenow" + maxTime);

                    maxTime = maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                    Log.e("maxtimenow", "maxtimenow" + maxTime);

                    for (int i = 0; i < Math.min(Math.min(maxTime.toString().length(), 2), 5); i++) {
                        if (maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                            Log.e("maxtimenow", "maxtimenownownow" + maxTime);

                            mTimePicker.setMax(maxTime.getHour(), maxTime.getMinute());
                            break;
                        }
                    }
                }

                if (minTime != null) {
                    mTimePicker.setMin(minTime.getHour(), minTime.getMinute());
                }

            }
        } else {
            // This point is reached only when a date is shown and selectedTime is non-null.
            mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, selectedTime.getHour(), selectedTime.getMinute(), false);
        }
        // Every branch above assigns mTimePicker, so it is non-null here.
        mTimePicker.setTitle(activity.getString(R.string.select_time));
        mTimePicker.show();

    }

    private void initMap() {
        try {
            // A failed Maps initialisation is only logged, and getMapAsync still runs.
            MapsInitializer.initialize(activity.getApplicationContext());
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
        binding.mapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            try {
                // Permission is requested only when both fine and coarse location are denied. The
                // permission result comes back with request code 101.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                    return;
                }
            } catch (Exception e) {
                Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the keyboard hidden on return and pans the window instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        try {
            binding.mapView.onResume();


            // The fragment marks itself as top only while a pick-up or deliver-to option is
            // visible.
            if (binding.rbPickUp.getVisibility() == View.VISIBLE || binding.rbDeliverTo.getVisibility() == View.VISIBLE) {
                ((MainActivity) getActivity()).setCurrentTopFragment(getTag());
            }
            count_next = 0;
            if (PickupAdapter.address != null) {
                if (PickupAdapter.address.length() != 0) {
                    // This runs after the tag above is set, so when an option is visible the
                    // refresh is skipped. Otherwise a stored pickup address makes the screen
                    // replace itself with a fresh instance.
                    if (getActivity() != null && !((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment")) {
                        new FragmentHelper().fragmentRefresher(getActivity(), new DeliveryFragmentTwo());
                    }
                }
            }
            PrefManager prefManager = new PrefManager();
            String deliveryOption = prefManager.getSelectedOptionForDelivery(activity);
            // With no saved option, or an unknown one, all three radio buttons are shown
            // deselected.
            if (deliveryOption != null) {
                if (deliveryOption.equals(Constants.SHARE_YOUR_LOCATION)) {
                    binding.rbShareYourLocation.setChecked(true);
                    binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);

                    binding.rbDeliverTo.setChecked(false);
                    binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbPickUp.setChecked(false);
                    binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                } else if (deliveryOption.equals(Constants.DELIVER_TO)) {
                    binding.rbDeliverTo.setChecked(true);
                    binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);

                    binding.rbShareYourLocation.setChecked(false);
                    binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbPickUp.setChecked(false);
                    binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                    setAddressOnClickOfDeliverToView();

                    // The reward-points note is shown only when the flag string equals "1",
                    // ignoring case.
                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                        PaybyPointsNote(true, binding.chkPybypoints.isChecked());
                    }
                } else if (deliveryOption.equals(Constants.PICK_UP)) {
                    // Selects which adapter's static address fills the pickup line, depending on
                    // whether the branch was chosen on this screen.
                    if (isPickupFromSameScreen) {
                        if (PickupAdapterDeliveryScreen.address != null &&
                                !PickupAdapterDeliveryScreen.address.equalsIgnoreCase("")) {
                            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                                PaybyPointsNote(false, binding.chkPybypoints.isChecked());
                            }
                            binding.rbPickUp.setChecked(true);
                            // The address is also saved to preferences, so the pickup address
                            // outlives this screen.
                            binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapterDeliveryScreen.address);
                            prefManager.setPickUpAddress(getContext(), PickupAdapterDeliveryScreen.address);
                        } else {
                            binding.rbPickUp.setChecked(false);
                            binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                        }
                    } else {
                        if (PickupAdapter.address != null &&
                                !PickupAdapter.address.equalsIgnoreCase("")) {
                            binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                            prefManager.setPickUpAddress(getContext(), PickupAdapter.address);
                            binding.rbPickUp.setChecked(true);
                            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                                PaybyPointsNote(false, binding.chkPybypoints.isChecked());
                            }
                        } else {
                            binding.rbPickUp.setChecked(false);
                            binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                        }
                    }


                    binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);

                    binding.rbShareYourLocation.setChecked(false);
                    binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbDeliverTo.setChecked(false);
                    binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                    // This is called after the radio buttons are updated, so it sees the pick-up
                    // state already applied.
                    onPickUpClick();

                } else if (deliveryOption.equals(Constants.DINE_IN)) {

                    if (PickupAdapter.address != null &&
                            !PickupAdapter.address.equalsIgnoreCase("")) {
                        binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
                        prefManager.setPickUpAddress(getContext(), PickupAdapter.address);
                    } else
                        binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

                    binding.rbShareYourLocation.setChecked(false);

                    binding.rbPickUp.setChecked(false);
                    binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbDeliverTo.setChecked(false);
                    binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);

                    // Dine-in passes null with empty strings and 0, and true as the fourth
                    // argument.
                    checkShippingMethod(null, "", "", true, 0);
                } else {
                    binding.rbShareYourLocation.setChecked(false);
                    binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbDeliverTo.setChecked(false);
                    binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbPickUp.setChecked(false);
                    binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                }
            } else {
                binding.rbShareYourLocation.setChecked(false);
                binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

                binding.rbDeliverTo.setChecked(false);
                binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);

                binding.rbPickUp.setChecked(false);
                binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    private void onPickUpClick() {
        // Choosing pick-up clears any saved delivery address and resets its stored position to 0,
        // so a previous delivery choice is not kept alongside it.
        new PrefManager().setDeliveryAddress(activity, "");
        new PrefManager().setDeliveryAddressPosition(activity, 0);

            // The pick-up address comes from the static field of whichever adapter fed this
            // screen: PickupAdapterDeliveryScreen when picked here, otherwise PickupAdapter.
            if (isPickupFromSameScreen) {
                // A null or empty address leaves pick-up unchecked and shows the "no address" text
                // instead.
                if (PickupAdapterDeliveryScreen.address != null && !PickupAdapterDeliveryScreen.address.equalsIgnoreCase("")) {
                    binding.rbPickUp.setChecked(true);
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapterDeliveryScreen.address);
                    // Only this branch stores PICK_UP as the selected option.
                    new PrefManager().setSelectedOptionForDelivery(getContext(), Constants.PICK_UP);
                    new PrefManager().setPickUpAddress(getContext(), PickupAdapterDeliveryScreen.address);
                } else {
                    binding.rbPickUp.setChecked(false);
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                }

            } else {
                if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                    new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
                    binding.rbPickUp.setChecked(true);
                    // The points note is refreshed only when reward points are enabled with the
                    // flag value "1".
                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                        PaybyPointsNote(false, binding.chkPybypoints.isChecked());
                    }
                } else {
                    binding.rbPickUp.setChecked(false);
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                }
            }

            // Pick-up gets the selected drawable and the other two options are always unchecked
            // and deselected, whether or not an address was found.
            binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
            binding.rbDeliverTo.setChecked(false);
            binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
            binding.rbShareYourLocation.setChecked(false);
            binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
            checkShippingMethod(null, "", "", true, 0);
            // Points are requested again only while the pay-by-points box is checked.
            if (binding.chkPybypoints.isChecked()) {
                paybyPointApi();
            }

    }

    //Method to handle deliver to click listener
    private void onDeliverToClick() {
        if (onDeliverToClickValidation()) {
            setAddressOnClickOfDeliverToView();
        }

    }

    public void callRemoveCouponCodeApi() {

        // Return before the progress dialog is shown, so no dialog is left open when there is no
        // cart or the first cart entry has no quote id.
        if (new PrefManager().getCartData(getActivity()) == null || new PrefManager().getCartData(getActivity()).get(0).getQuote_id() == null) {
            return;
        }

        Utility.showProgress(getActivity());

        Call<Boolean> callRemoveCouponCode = ApiClient.createService(ApiInterface.class, myApp.getAdminToken()).callRemoveCouponCodeApi(new PrefManager().getAppLanguage(getActivity()), new PrefManager().getCartData(getActivity()).get(0).getQuote_id());
        callRemoveCouponCode.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {


                Log.d("onResponse", "" + response.code());
                // Any response other than 200 only closes the progress dialog, with no message.
                if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        binding.edtPromotionCode.setText("");
                        binding.edtPromotionCode.setFocusable(true);
                        binding.edtPromotionCode.setFocusableInTouchMode(true);
                        binding.btnActivate.setText(getString(R.string.activate));
                        // The refresh depends on the entry point: purchase data when opened from
                        // the cart, shipping information otherwise.
                        if (FromCart)
                            getPurchaseApi();
                        else
                            callGetShippingInformation(false);

                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.promocode_removed_successfully));

                    } else {
                        binding.edtPromotionCode.setFocusable(false);
                        binding.btnActivate.setText(getString(R.string.lbl_remove));
                    }

                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Log.d("onFailure", String.valueOf(t.getMessage()));
                Utility.cancelProgress();
                Utility.alertDialog(getActivity(), t.getMessage(), false);



            }
        });

    }

    /**
     * Delivery step of checkout. It builds the shipping address for the chosen option (share location,
     * saved address or pickup) and keeps the delivery charge and order total in step with the
     * table-rate rules.
     */
    // Builds the shipping address for the selected delivery option, checks the table-rate
    // region and minimum order, and updates the delivery charge and total.
    private void checkShippingMethod(float[] distance, String address1, String address2, boolean isSavedAddressAvailable, int mpos) {
        // Nothing runs unless the cached slot response has table-rate details whose enable flag
        // equals 1. Otherwise the charge and total are left untouched.
        if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails() != null) {
            if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails().getEnable().equals(1)) {
                TablerateDetails item = new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails();
                new EstimateShippingAddressRequest();
                EstimateShippingAddressRequest.AddressEntity addressEntity = new EstimateShippingAddressRequest.AddressEntity();
                addressEntity.setSameAsBilling(1);


                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null &&
                        !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
                    for (CustomAttribute attribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                        // Attribute codes are lowercased before comparing, so "Customer_Number"
                        // also matches.
                        if (attribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                            String value = attribute.getValue();
                            addressEntity.setTelephone(value);
                        } else if (attribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                            addressEntity.setCountryId(attribute.getValue());
                        }
                    }
                } else {
                    // A profile without custom attributes gets a placeholder telephone, so the
                    // request always carries one.
                    addressEntity.setTelephone("000000");
                }
                if (new PrefManager().getProfileInfo(activity).getId() != null) {

                    if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                        addressEntity.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
                    }
                    if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {

                        addressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
                    }

                    // Home delivery uses the recipient names held in the firstname and lastname
                    // fields. The other options use the profile names, or empty strings when those
                    // are missing.
                    if (binding.rbDeliverTo.isChecked()) {
                        addressEntity.setFirstname(firstname);
                        addressEntity.setLastname(lastname);
                    } else {
                        if(new PrefManager().getProfileInfo(activity)!=null && new PrefManager().getProfileInfo(activity).getFirstname()!=null &&
                                !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                            addressEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                        }else{
                            addressEntity.setFirstname("");
                        }

                        if(new PrefManager().getProfileInfo(activity)!=null && new PrefManager().getProfileInfo(activity).getLastname()!=null &&
                                !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                            addressEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                        }else{
                            addressEntity.setLastname("");
                        }
                    }
                } else {
                    // With no profile id, identity comes from the static profile fields on
                    // MainActivity.
                    addressEntity.setCustomerId(MainActivity.profileid);
                    addressEntity.setEmail(MainActivity.profile_email);
                    addressEntity.setFirstname(MainActivity.profile_fname);
                    addressEntity.setLastname(MainActivity.profile_lname);
                }

                if (binding.rbShareYourLocation.isChecked()) {
                    ClsCountry clsCountry = null;
                    ArrayList<ClsCountry> clsCountryArrayList = new PrefManager().getCountryListResponse(getActivity());
                    for (int i = 0; i < clsCountryArrayList.size(); i++) {
                        if (clsCountryArrayList.get(i).getId().equalsIgnoreCase(countryCode)) {
                            clsCountry = clsCountryArrayList.get(i);
                            Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                            break;
                        }
                    }
                    // mpos indexes clsRegionList, and the element there is cast to
                    // ClsCountry.AvailableRegionsEntity. If the list is null or too short, city,
                    // region and region id are left unset for the shared-location case.
                    if(clsRegionList!=null && clsRegionList.size() > mpos) {
                        if(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getName()!=null &&
                                !((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getName().equalsIgnoreCase("")) {
                            addressEntity.setCity(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getName());
                            addressEntity.setRegion(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getName());
                            addressEntity.setPrefix(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getName());
                        }else{
                            addressEntity.setCity("Amman-Abdoun");
                            addressEntity.setRegion("Amman-Abdoun");
                            addressEntity.setPrefix("Amman-Abdoun");
                        }

                        if(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getCode()!=null &&
                                !((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getCode().equalsIgnoreCase("")) {
                            addressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getCode());
                        }else{
                            addressEntity.setRegionCode("Amman-Abdoun");
                        }

                        if(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getId()!=null &&
                                !((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getId().equalsIgnoreCase("")) {
                            // Integer.parseInt throws NumberFormatException if the region id is
                            // not a plain integer. An empty or null id falls back to 544 instead.
                            addressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getId()));
                        }else{
                            addressEntity.setRegionId(544);
                        }
                    }
                    // Both street lines are needed. If either is null, a single placeholder line
                    // is sent instead.
                    if (address1 != null && address2 != null) {
                        ArrayList<String> street = new ArrayList();
                        street.add(0, address1);
                        street.add(1, address2);
                        addressEntity.setStreet(street);
                    } else {
                        ArrayList<String> street = new ArrayList();
                        street.add("No address found");
                        addressEntity.setStreet(street);
                    }
                    // Shared-location shipping always uses "JO" here, replacing any country copied
                    // from the profile attributes above.
                    addressEntity.setCountryId("JO"); // for shipping country

                    Log.d("ADDRESS", "rbsharelocation" + new Gson().toJson(addressEntity));

                } else if (binding.rbDeliverTo.isChecked()) {
                    ReqAddress address = new ReqAddress();
                    // A negative saved position means no saved address is selected. address starts
                    // as an empty ReqAddress, so a missing or out-of-range position still reaches
                    // the fallbacks below rather than skipping them.
                    int deliveryAddressPosition = new PrefManager().getDeliveryAddressPosition(activity);
                    Log.d("ADDRESS", " rbDeliverTo deliveryAddressPosition" + deliveryAddressPosition);
                    Log.d("ADDRESS", " rbDeliverTo new PrefManager().getProfileInfo(activity)" + new Gson().toJson(new PrefManager().getProfileInfo(activity)));
                    if (deliveryAddressPosition >= 0) {
                        if (new PrefManager().getProfileInfo(activity) != null &&
                                new PrefManager().getProfileInfo(activity).getAddresses() != null &&
                                !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > deliveryAddressPosition)
                            address = new PrefManager().getProfileInfo(activity).getAddresses().get(deliveryAddressPosition);
                        Log.d("ADDRESS", " rbDeliverTo new PrefManager().getProfileInfo(activity)" + new Gson().toJson(address));
                    }
                    if (address != null) {

                        if (address.getCustom_attributes() != null && !address.getCustom_attributes().isEmpty()) {
                            for (int i = 0; i < address.getCustom_attributes().size(); i++) {
                                // Attribute codes are trimmed and lowercased before matching, so
                                // stored codes with stray spaces or capitals still set maplat and
                                // maplang.
                                if (address.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_lat)) {
                                    maplat = address.getCustom_attributes().get(i).getValue();
                                }
                                if (address.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_long)) {
                                    maplang = address.getCustom_attributes().get(i).getValue();
                                }

                            }
                        }
                        if (address.getRegion() != null && address.getRegion().getRegion_code() != null
                                && !address.getRegion().getRegion_code().isEmpty()) {
                            addressEntity.setRegionCode(address.getRegion().getRegion_code());// for shipping areacode
                        } else {
                            addressEntity.setRegionCode("Amman-Abdoun");// for shipping areacode
                        }
                        if (address.getStreet() != null && !address.getStreet().isEmpty()) {
                            addressEntity.setStreet(address.getStreet());
                        } else {
                            ArrayList<String> street = new ArrayList();
                            street.add("No address found");
                            addressEntity.setStreet(street);
                        }

                        if (workingHoursResponse != null) {
                            if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                                addressEntity.setCountryId(workingHoursResponse.getCountryId()); // for shipping country
                            }else{
                                addressEntity.setCountryId("JO"); // for shipping country
                            }
                        }else{
                            addressEntity.setCountryId("JO"); // for shipping country
                        }
                        // Unlike the other two options, a missing region id on a saved address
                        // gets no default, so the entity keeps whatever region id it had.
                        if (address.getRegion_id() != null && !address.getRegion_id().isEmpty()) {
                            addressEntity.setRegionId(Integer.parseInt(address.getRegion_id()));  // for shipping regionid
                        }
                        if (address.getRegion() != null && address.getRegion().getRegion() != null
                                && !address.getRegion().getRegion().isEmpty()) {
                            addressEntity.setRegion(address.getRegion().getRegion()); // for shipping region
                            addressEntity.setPrefix(address.getRegion().getRegion());
                            addressEntity.setCity(address.getRegion().getRegion());
                        }else{
                            addressEntity.setRegion("Amman-Abdoun"); // for shipping region
                            addressEntity.setPrefix("Amman-Abdoun");
                            addressEntity.setCity("Amman-Abdoun");
                        }

                    }
                    Log.d("ADDRESS", " rbDeliverTo ReqAddress" + new Gson().toJson(address));
                    Log.d("ADDRESS", " rbDeliverTo addressEntity" + new Gson().toJson(addressEntity));

                } else if (binding.rbPickUp.isChecked()) {
                    // Pickup builds the whole address from the working-hours response. If that is
                    // null, only the suffix is set on the entity.
                    if (workingHoursResponse != null) {
                        if (workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                            addressEntity.setRegionCode(workingHoursResponse.getCity()); // for shipping areacode
                        }else{
                            addressEntity.setRegionCode("Amman-Abdoun"); // for shipping areacode
                        }
                        ArrayList<String> street = new ArrayList();
                        if (workingHoursResponse != null && workingHoursResponse.getAddress() != null) {
                            street.add(0, workingHoursResponse.getAddress());
                        }
                        if (workingHoursResponse != null && workingHoursResponse.getCity() != null) {
                            street.add(1, workingHoursResponse.getCity());
                        }

                        addressEntity.setStreet(street);
                        if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                            addressEntity.setCountryId(workingHoursResponse.getCountryId()); // for shipping country
                        }else{
                            addressEntity.setCountryId("JO"); // for shipping country
                        }
                        if (workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                            addressEntity.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));  // for shipping regionid
                        }else{
                            addressEntity.setRegionId(544);  // for shipping regionid
                        }
                        if (workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                            addressEntity.setRegion(workingHoursResponse.getRegion()); // for shipping region
                            addressEntity.setPrefix(workingHoursResponse.getRegion());
                            addressEntity.setCity(workingHoursResponse.getRegion());
                        }else{
                            addressEntity.setRegion("Amman-Abdoun"); // for shipping region
                            addressEntity.setPrefix("Amman-Abdoun");
                            addressEntity.setCity("Amman-Abdoun");
                        }

                    }

                    Log.d("ADDRESS", " pickup addressEntity" + new Gson().toJson(addressEntity));
                }
                // The suffix carries the current device time as day/month/year and 24-hour
                // hour:minute. Locale.ENGLISH keeps the digits ASCII whatever the device language
                // is.
                addressEntity.setSuffix(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
                // The distance and position are kept in fields before the request, so later
                // handlers can reuse the same values.
                this.distancem=distance;
                Log.d("ADDRESS", "address" + mpos);
                this.posm=mpos;
                shippingInfoRequest(distance, mpos);

                // Only home delivery and shared location are checked against table-rate regions.
                // Pickup falls to the last branch, which is always free and always allowed.
                if(binding.rbDeliverTo.isChecked() || binding.rbShareYourLocation.isChecked()) {
                    isShippingAvailable = false;
                    if (!binding.txtDeliveryAddressone.getText().toString().isEmpty() && !binding.txtDeliveryAddressone.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                        checktotalprice = true;
                    } else {
                        checktotalprice = false;
                    }
                    checktotalprice = false;
                    minimum = 0.0;
                    double total = 0.0;
                    // find the table-rate region matching the address region id
                    int i = 0;
                    // The loop index is declared outside so that, after the break, it still points
                    // at the matched region for the lookup below. It only reaches
                    // getRegions().size() when nothing matched, and in that case
                    // isShippingAvailable stays false, so the lookup is never reached with an
                    // out-of-range index.
                    for (i = 0; i < item.getRegions().size(); i++) {
                        Log.d("ADDRESS", "address" + new Gson().toJson(addressEntity));
                        // Region ids are compared as strings, so the int region id is turned into
                        // text first (544 becomes "544") and must match the table-rate id exactly,
                        // apart from letter case.
                        if (item.getRegions().get(i).getId().equalsIgnoreCase(String.valueOf(addressEntity.getRegionId()))) {

                            Log.d("ADDRESS", "address" + addressEntity.getRegionId());
                            Log.d("ADDRESS", "mpos" + i);
                            isShippingAvailable = true;
                            // totalsAbove and the cached subtotal are parsed as decimals. A null
                            // or non-numeric string throws here.
                            minimum = Double.parseDouble(item.getRegions().get(i).getTotalsAbove());
                            total = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getSubtotal());
                            if (minimum <= total) {
                                checktotalprice = true;
                            }
                            break;
                        }
                    }
                    // An order is allowed only when a region matched and the price check passed.
                    // Every other case clears the fee and blocks the order.
                    if (isShippingAvailable && checktotalprice) {
                        Region reg=item.getRegions().get(i);
                        Log.d("ADDRESS", "reg"+ new Gson().toJson(reg));
                        isRegionAvailable = true;
                        isOrderCanBePlaced = true;
                        // An empty or missing fee string skips the fee display. The no-address
                        // text wins over everything else and shows "--".
                        if (reg.getShippingFee() != null && reg.getShippingFee().length()!=0) {
                            if (binding.txtDeliveryAddressone.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                                binding.txtDeliveryChargeValue.setText("--");
                                hideDeliveryFees();
                                ShippingFee = 0.0;
                            } else {
                                // When cart price rules apply, shipping is shown and stored as
                                // zero whatever the region fee is.
                                if (CheckcartPriceRules()) {
                                    binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00", activity));
                                    hideDeliveryFees();
                                    ShippingFee = 0.00;
                                } else {
                                    // A fee of zero or less is displayed as 0.00 and the fee row
                                    // is hidden.
                                    if(Double.parseDouble(reg.getShippingFee())>0){
                                        showDeliveryFees();
                                        binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(reg.getShippingFee(), activity));
                                        ShippingFee = Double.parseDouble(reg.getShippingFee());
                                    }else{
                                        binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00", activity));
                                        hideDeliveryFees();

                                    }

                                }

                            }
                        } else {
                            binding.txtDeliveryChargeValue.setText("--");
                            hideDeliveryFees();
                            // This static adapter flag is set to "selected" whenever the fee
                            // display is cleared.
                            ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                            Double Total = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseSubtotalWithDiscount())
                                    + Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount())
                                    + ShippingFee;
                            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(Total), getActivity()));
                        }
                        // The shown total is subtotal with discount plus tax, plus the region fee
                        // unless cart price rules waive it, e.g. 10.000 + 1.600 + 2.000 = 13.600.
                        // This value is the one left in txtTotalValue.
                        Double Total = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseSubtotalWithDiscount())
                                + Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount());
                        if (CheckcartPriceRules() || Utility.isStringNull(reg.getShippingFee())) {
                            ShippingFee=0.0;
                        } else {
                            Total =Total +Double.parseDouble(reg.getShippingFee());
                            ShippingFee=Double.parseDouble(reg.getShippingFee());

                        }
                        binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(Total), getActivity()));

                    } else {
                        isRegionAvailable = false;
                        isOrderCanBePlaced = false;
                        ShippingFee = 0.0;
                        binding.txtDeliveryChargeValue.setText("--");
                        hideDeliveryFees();
                        ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                        // When no region applies, the cached server shipping amount is taken out
                        // of the grand total, e.g. 15.000 − 2.000 = 13.000. The addresses are then
                        // replaced with the no-address text, so later calls through this method
                        // show "--" for the charge.
                        Double Total = Double.parseDouble(new PrefManager().getTotalsData(activity).getBaseGrandTotal())
                                - Double.parseDouble(new PrefManager().getTotalsData(activity).getShippingAmount());
                        binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(Total), getActivity()));
                        binding.txtDeliveryAddressone.setText(getResources().getString(R.string.no_address_found));
                        binding.txtDeliveryAddress.setText(getResources().getString(R.string.no_address_found));
                        // Which message appears depends on checktotalprice as the region loop left
                        // it. The minimum-order text includes the parsed totals-above value, or
                        // 0.0 when no region matched.
                        if (!checktotalprice) {
                            alertDialog(activity, getActivity().getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), String.valueOf(minimum))), false);
                        } else {
                            alertDialog(activity, getActivity().getString(R.string.not_available_delivery), false);
                        }
                    }
                }else{
                    // Pickup needs no region match. The fee is zero, so the total is subtotal with
                    // discount plus tax, e.g. 10.000 + 1.600 + 0 = 11.600.
                    isRegionAvailable = true;
                    isOrderCanBePlaced = true;
                    isShippingAvailable = true;
                    checktotalprice=true;
                    ShippingFee=0.0;
                    binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00", activity));
                    hideDeliveryFees();
                    Double Total = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseSubtotalWithDiscount())
                            + Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount())
                            + ShippingFee;
                    binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(Total), getActivity()));

                }
            }
        }


    }

    /**
     * Checkout delivery screen that shows the cart totals (subtotal, tax, discount, reward-point
     * discount, delivery fee, grand total) and applies promo codes.
     */
    /**
     * Applies the promo code typed in the field to the current quote. The quote id is read from
     * the first cart entry, and nothing is sent unless that id is present.
     */
    private void callActivateCouponCodeApi() {
        if(new PrefManager().getCartData(getActivity())!=null && new PrefManager().getCartData(getActivity()).get(0).getQuote_id()!=null) {
            Utility.showProgress(getActivity());
            ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                    .callActivateCouponCodeApi(new PrefManager().getAppLanguage(getActivity()), new PrefManager().getCartData(getActivity()).get(0).getQuote_id(),
                            binding.edtPromotionCode.getText().toString().trim(), EmptyRequest.INSTANCE).enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                    Log.d("onResponse", response.code() + "");
                    // Only 200 counts as applied and only 404 counts as rejected. Any other code
                    // leaves the field and button as they were.
                    if (response.code() == 200) {
                        if (response.isSuccessful()) {
                            // Locks the field so the applied code can't be edited while the button
                            // offers removal.
                            binding.edtPromotionCode.setFocusable(false);
                            binding.btnActivate.setText(getString(R.string.lbl_remove));
                            Utility.hideKeyboard(getActivity());
                            // Refreshes the totals in a different way depending on whether the
                            // screen was opened from the cart.
                            if (FromCart)
                                getPurchaseApi();
                            else
                                callGetShippingInformation(false);
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.promocode_applied_successfully));
                        }
                    } else if (response.code() == 404) {
                        // A rejected code makes the field editable again and restores the activate
                        // label.
                        binding.edtPromotionCode.setFocusable(true);
                        binding.edtPromotionCode.setFocusableInTouchMode(true);
                        binding.btnActivate.setText(getString(R.string.activate));
                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_add_a_valid_promocode));
                    }
                    // Runs for every HTTP response, including the codes not handled above.
                    Utility.cancelProgress();
                }

                @Override
                public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                    Log.d("onFailure", String.valueOf(t.getMessage()));
                    Utility.cancelProgress();
                    Utility.alertDialog(getActivity(), t.getMessage(), false);
                }
            });
        }
    }

    /**
     * Fills the totals from the cached totals in PrefManager. With no cache it fetches them from
     * the server instead.
     */
    private void setTotalsOffline() {
        if(new PrefManager().getTotalsData(getActivity())!=null) {
            if (new PrefManager().getTotalsData(getActivity()).getExtensionAttributes() != null) {
                if (new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints() != null && !new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints().isEmpty()) {
                    // Rounds to whole points in the root locale, e.g. "12.6" becomes "13". The
                    // value must parse as a float.
                    CartFragment.maxRewardPoints = String.format(new Locale(""), "%.0f", Float.valueOf(new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints()));
                }
            }


            // Only the first "mp_reward_discount" segment is used. Its row is shown when the value
            // doesn't round to zero, e.g. 0.4 formats as "0" and stays hidden. Any exception while
            // formatting also hides the row.
            boolean rewardDiscount = false;
            for (int i = 0; i < new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().size(); i++) {
                if (new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(i).getCode().equalsIgnoreCase("mp_reward_discount")) {
                    rewardDiscount = true;

                    try {
                        if (!String.format(new Locale(""), "%.0f", new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(i).getValue()).equalsIgnoreCase("0")) {
                            binding.llDiscount.setVisibility(View.VISIBLE);
                            binding.txtDiscountRewardpointData.setText(Utility.setPriceCurrencyWise(getActivity(), String.valueOf(new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(i).getValue())));
                        } else {
                            binding.llDiscount.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                        binding.llDiscount.setVisibility(View.GONE);
                    }
                    break;
                }
            }
            // Overrides the loop: the reward discount row stays hidden unless pay-by-points is
            // checked.
            if (!rewardDiscount || !binding.chkPybypoints.isChecked())
                binding.llDiscount.setVisibility(View.GONE);
            if (new PrefManager().getTotalsData(getActivity()) != null) {
                if (new PrefManager().getTotalsData(getActivity()).getTotalSegment1s() != null) {
                    // A positive tax shows the tax labels only while the fragment is attached and
                    // visible. Hiding them has no such check.
                    if (Float.parseFloat(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount().toString()) > 0) {
                        if (getActivity() != null && isVisible() && getView() != null) {
                            binding.txtTaxApplied.setVisibility(View.VISIBLE);
                            binding.txtTaxAppliedData.setVisibility(View.VISIBLE);

                        }
                    } else {
                        binding.txtTaxApplied.setVisibility(View.GONE);
                        binding.txtTaxAppliedData.setVisibility(View.GONE);
                    }

                    // The first argument is false on this cached path and true on the network
                    // path.
                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                        PaybyPointsNote(false, binding.chkPybypoints.isChecked());
                    }
                    totalmatch = new PrefManager().getTotalsData(getActivity()).getSubtotal();
                    binding.txtSubtotalData.setText(MyHelper.PriceFormatter(String.valueOf(new PrefManager().getTotalsData(getActivity()).getSubtotal()), getActivity()));
                    // The cached path always shows a zero delivery charge and hides the fee row.
                    // Shipping is subtracted from the displayed total below.
                    binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00", getActivity()));
                    hideDeliveryFees();
                    if (new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount() != null && !new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount().isEmpty()) {
                        binding.llTax.setVisibility(View.VISIBLE);
                        binding.txtTaxAppliedData.setText(MyHelper.PriceFormatter(String.valueOf(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount()), getActivity()));
                    } else {
                        binding.llTax.setVisibility(View.GONE);

                    }
                    // Displayed total = base grand total − shipping, e.g. "25.500" − "2.000" gives
                    // 23.5. Both strings must parse as doubles.
                    Double subGrand = Double.parseDouble(new PrefManager().getTotalsData(activity).getBaseGrandTotal())
                            - Double.parseDouble(new PrefManager().getTotalsData(activity).getShippingAmount());
                    binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(subGrand), getActivity()));
                    String currency = Utility.getSelectedCurrency(getActivity());
                    // The unformatted amount keeps the full base grand total, shipping included,
                    // so it can differ from the displayed total. JOD goes through its own
                    // formatter, which is given the currency.
                    if(currency.contentEquals("JOD")){
                        stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrencyForJOD(String.valueOf(new PrefManager().getTotalsData(getActivity()).getBaseGrandTotal()),getActivity(),currency);
                    }else{
                        stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrency(String.valueOf(new PrefManager().getTotalsData(getActivity()).getBaseGrandTotal()),getActivity());
                    }
                    // The discount is shown only when it doesn't round to "0.00" at two decimals,
                    // e.g. "0.003" is hidden and "-5.5" is shown.
                    if (new PrefManager().getTotalsData(getActivity()).getDiscountAmount() != null && !String.format(new Locale(""), "%.2f", Float.parseFloat(new PrefManager().getTotalsData(getActivity()).getDiscountAmount())).equalsIgnoreCase("0.00")) {
                        binding.txtDiscountData.setText(MyHelper.PriceFormatter(String.valueOf(new PrefManager().getTotalsData(getActivity()).getDiscountAmount()), getActivity()));
                        binding.txtDiscountData.setVisibility(View.VISIBLE);
                        binding.txtDiscount.setVisibility(View.VISIBLE);
                    } else {
                        binding.txtDiscountData.setVisibility(View.GONE);
                        binding.txtDiscount.setVisibility(View.GONE);
                    }
                } else {
                    // Without segments every amount shows a dash, and the unformatted total is
                    // emptied so no earlier value remains.
                    binding.txtSubtotalData.setText(getActivity().getString(R.string.dash));
                    binding.txtDiscountData.setText(getActivity().getString(R.string.dash));
                    stripeTotalAmount ="";
                    binding.txtDeliveryChargeValue.setText(getActivity().getString(R.string.dash));
                    hideDeliveryFees();
                    binding.txtTotalValue.setText(getActivity().getString(R.string.dash));
                    binding.llTax.setVisibility(View.GONE);

                }
            }
        }else{
            // Reached only when no totals are cached.
            getTotalsNew(new PrefManager().getQuoteIdForAccess(getActivity()));
        }
    }

    /**
     * Fetches the totals for the given quote with mApp's admin token and fills the same views as
     * the cached path. Here the delivery fee and the full grand total come from the response.
     */
    private void getTotalsNew(String quoteId) {
        ApiClient.createService(ApiInterface.class, mApp.getAdminToken()).GetTotalsNew(new PrefManager().getAppLanguage(getActivity()),quoteId).enqueue(new Callback<GetTotalsResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetTotalsResponse> call, @NonNull Response<GetTotalsResponse> response) {
                if (response.code() == 200) {
                    // A response without a body or segments changes no views, but the progress
                    // dialog is still cancelled.
                    if (response != null && response.body() != null && response.body().getTotalSegment1s() != null) {
                        if (response.body().getExtensionAttributes() != null) {
                            // Only null is excluded here, so the string must parse as a float.
                            if (response.body().getExtensionAttributes().getMaxRewardPoints() != null) {
                                CartFragment.maxRewardPoints = String.format(new Locale(""), "%.0f", Float.valueOf(response.body().getExtensionAttributes().getMaxRewardPoints()));
                            }
                        }
                        boolean rewardDiscount = false;
                            for (int i = 0; i < response.body().getTotalSegment1s().size(); i++) {
                                if (response.body().getTotalSegment1s().get(i).getCode().equalsIgnoreCase("mp_reward_discount")) {
                                    rewardDiscount = true;

                                    try {
                                        // Same rule as the cached path: a value that rounds to
                                        // "0", or any exception, hides the reward discount row.
                                        if (!String.format(new Locale(""), "%.0f", response.body().getTotalSegment1s().get(i).getValue()).equalsIgnoreCase("0")) {
                                            binding.llDiscount.setVisibility(View.VISIBLE);
                                            binding.txtDiscountRewardpointData.setText(
                                                    Utility.setPriceCurrencyWise(getActivity(),
                                                            String.valueOf(response.body().getTotalSegment1s().get(i).getValue())));
                                        } else {
                                            binding.llDiscount.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        Log.e("ERROR", " exception e" + e.getMessage());
                                        binding.llDiscount.setVisibility(View.GONE);
                                    }
                                    break;
                                }
                            }

                        // Pay-by-points must be checked for the reward discount row to stay
                        // visible.
                        if(!rewardDiscount||!binding.chkPybypoints.isChecked())
                            binding.llDiscount.setVisibility(View.GONE);
                        if (response != null) {
                            if (response.body() != null) {
                                if (response.body().getTotalSegment1s() != null) {
                                    // The tax amount must be non-null and numeric here. The null
                                    // check further down comes after this parse.
                                    if (Float.parseFloat(response.body().getBaseTaxAmount().toString()) > 0) {
                                        if (getActivity() != null && isVisible() && getView() != null) {
                                            binding.txtTaxApplied.setVisibility(View.VISIBLE);
                                            binding.txtTaxAppliedData.setVisibility(View.VISIBLE);

                                        }
                                    } else {
                                        binding.txtTaxApplied.setVisibility(View.GONE);
                                        binding.txtTaxAppliedData.setVisibility(View.GONE);
                                    }

                                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                                        PaybyPointsNote(true, binding.chkPybypoints.isChecked());
                                    }
                                    // Updates the shared static subtotal.
                                    totalmatch = response.body().getSubtotal();
                                    binding.txtSubtotalData.setText(MyHelper.PriceFormatter(String.valueOf(response.body().getSubtotal()), getActivity()));
                                    // A fee of "0.00" or anything parsing to zero hides the fee
                                    // row. Only a positive fee is shown. A negative value also
                                    // hides it.
                                    if (response.body().getShippingAmount().contentEquals("0.00") || (Double.parseDouble(response.body().getShippingAmount()) == 0.0)) {
                                        hideDeliveryFees();
                                    } else if (Double.parseDouble(response.body().getShippingAmount()) > 0) {
                                        binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(String.valueOf(response.body().getShippingAmount()), getActivity()));
                                        showDeliveryFees();
                                    } else {
                                        hideDeliveryFees();
                                    }
                                    if (response.body().getBaseTaxAmount() != null && !response.body().getBaseTaxAmount().isEmpty()) {
                                        binding.llTax.setVisibility(View.VISIBLE);
                                        binding.txtTaxAppliedData.setText(MyHelper.PriceFormatter(String.valueOf(response.body().getBaseTaxAmount()), getActivity()));

                                    } else {
                                        binding.llTax.setVisibility(View.GONE);
                                    }
                                    // Unlike the cached path, the displayed total includes
                                    // shipping and matches the unformatted amount.
                                    binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(response.body().getBaseGrandTotal()), getActivity()));
                                    String currency = Utility.getSelectedCurrency(getActivity());
                                    if(currency.contentEquals("JOD")){
                                        stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrencyForJOD(String.valueOf(response.body().getBaseGrandTotal()),getActivity(),currency);
                                    }else{
                                        stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrency(String.valueOf(response.body().getBaseGrandTotal()),getActivity());
                                    }


                                    // Shown only when the discount doesn't round to "0.00".
                                    if (response.body().getDiscountAmount() != null && !String.format(new Locale(""), "%.2f", Float.parseFloat(response.body().getDiscountAmount())).equalsIgnoreCase("0.00")) {
                                        binding.txtDiscountData.setText(MyHelper.PriceFormatter(String.valueOf(response.body().getDiscountAmount()), getActivity()));
                                        binding.txtDiscountData.setVisibility(View.VISIBLE);
                                        binding.txtDiscount.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.txtDiscountData.setVisibility(View.GONE);
                                        binding.txtDiscount.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Missing segments reset every amount to a dash and empty the
                                    // unformatted total.
                                    binding.txtSubtotalData.setText(getActivity().getString(R.string.dash));
                                    binding.txtDiscountData.setText(getActivity().getString(R.string.dash));
                                    stripeTotalAmount="";
                                    binding.txtDeliveryChargeValue.setText(getActivity().getString(R.string.dash));
                                    hideDeliveryFees();
                                    binding.txtTotalValue.setText(getActivity().getString(R.string.dash));
                                    binding.llTax.setVisibility(View.GONE);

                                }
                            }
                        }
                    }
                }
                // Cancels any progress dialog already showing for every HTTP response. This method
                // doesn't open one itself.
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(@NonNull Call<GetTotalsResponse> call, @NonNull Throwable t) {
                Utility.cancelProgress();
            }
        });
    }

    /**
     * Checkout delivery screen. It submits the shipping information and then the purchase, and reacts
     * to the dialog, adapter and payment callbacks.
     */
    /**
     * Sends the shipping information rebuilt from the saved request and caches the returned
     * totals. When isFromPurchase is true, it then places the order.
     */
    private void callGetShippingInformation(final boolean isFromPurchase) {
        Utility.showProgress(getActivity());
        ApiClient.createService(ApiInterface.class, myApp.getUserToken()).callGetShippingInformation(shippingInfoRequest(), new PrefManager().getAppLanguage(getActivity())).enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                Log.d("TAG", "onResponse: " + call.toString());
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getTotals().getTotalSegment1s() != null) {
                        // The progress dialog is closed here. When isFromPurchase is true, the
                        // purchase call below passes showLoading false, so no dialog is open while
                        // the order is placed.
                        Utility.cancelProgress();
                        Log.d("GetShippingInformation", "onResponse: ");
                        ShippingInformationResponse shippingResponse = response.body();
                        Log.d("TAG", "-------------------------Totals response before promocode------------------");
                        Log.d("TAG", "Totals response before promocode" + new Gson().toJson(new PrefManager().getTotalsData(getActivity())));
                        Log.d("TAG", "-------------------------Totals response before promocode------------------");
                        // The new totals and the whole response are stored before setData runs.
                        // Anything that reads them back from PrefManager afterwards sees this
                        // response, not the previous one.
                        new PrefManager().setTotalsData(getActivity(), shippingResponse.getTotals());
                        Log.d("TAG", "-------------------------Totals response after promocode------------------");
                        Log.d("TAG", "Totals response after promocode" + new Gson().toJson(new PrefManager().getTotalsData(getActivity())));
                        Log.d("TAG", "-------------------------Totals response after promocode------------------");
                        new PrefManager().setShippingInfoResponse(getActivity(), shippingResponse);
                        setData(shippingResponse);

                        // Show the reward-points discount only when it is present and non-zero
                        boolean isFound = false;
                        // The loop stops at the first total with the reward-discount code. isFound
                        // records whether one was seen at all.
                        for (int pos = 0; pos < response.body().getTotals().getTotalSegment1s().size(); pos++) {
                            if (((TotalSegment1) response.body().getTotals().getTotalSegment1s().get(pos)).getCode().equalsIgnoreCase("mp_reward_discount")) {
                                try {
                                    isFound = true;
                                    // "%.0f" rounds the value to a whole number, so a discount
                                    // such as 0.4 prints "0" and is hidden, while 0.6 prints "1"
                                    // and is shown. The root locale keeps the digits plain so the
                                    // comparison with "0" holds.
                                    String result = String.format(new Locale(""), "%.0f", ((TotalSegment1) response.body().getTotals().getTotalSegment1s().get(pos)).getValue());
                                    if (!result.equalsIgnoreCase("0")) {
                                        binding.llDiscount.setVisibility(View.VISIBLE);
                                        binding.txtDiscountRewardpointData.setText(Utility.setPriceCurrencyWise(getActivity(), String.valueOf(((TotalSegment1) response.body().getTotals().getTotalSegment1s().get(pos)).getValue())));
                                    } else {
                                        binding.llDiscount.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {
                                    Log.e("ERROR", " exception e" + e.getMessage());
                                    binding.llDiscount.setVisibility(View.GONE);

                                }
                                break;
                            }
                        }
                        // This runs after the loop and overrides it. The discount row stays hidden
                        // unless the reward code was found and the pay-by-points box is checked.
                        if (!isFound || (!binding.chkPybypoints.isChecked())) {
                            binding.llDiscount.setVisibility(View.GONE);
                        }
                        if (isFromPurchase) {
                            // Latitude and longitude arrive as strings. Null, the literal "null"
                            // and "0.0" all count as no location and are sent as an empty string.
                            if (maplat == null || maplat.equalsIgnoreCase("null") || maplat.equalsIgnoreCase("0.0")) {
                                maplat = "";
                            }
                            if (maplang == null || maplang.equalsIgnoreCase("null") || maplang.equalsIgnoreCase("0.0")) {
                                maplang = "";
                            }
                            // The purchase call uses an empty delivery time and isLoadingApi
                            // false, so dialogLoading is not touched when it finishes.
                            callPurchaseApi(false, "", maplat, maplang, false);
                        } else {
                            Utility.cancelProgress();
                        }
                    } else {
                        Utility.cancelProgress();
                        if (response.message() != null && !response.message().isEmpty()) {
                            Utility.displayMessage(getActivity(), response.message());
                        }
                    }
                } else if (response.code() == 404) {
                    Utility.cancelProgress();
                    MainActivity.refeshWithCountZero((AppCompatActivity) getActivity());
                    String shippinginAlertMsg = new PrefManager().getAppLanguage(requireContext()).contentEquals(Constants.AR)
                            ? "!\u062d\u062f\u062b \u062e\u0637\u0623 \u0645\u0627 \u0623\u062b\u0646\u0627\u0621 \u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u0637\u0644\u0628\n\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \"\u0637\u0644\u0628\u0627\u062a\u064a\" \u0645\u0646 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u062c\u0627\u0646\u0628\u064a\u0629"
                            : "Something happened while placing the order!\nPlease check \"My Orders\" from the side menu\n";
                    new DialogWarning((AppCompatActivity) getActivity(), shippinginAlertMsg, 7001, false).show();
                    MainActivity.getList(getActivity(), myApp.getUserToken());
                } else {
                    Utility.cancelProgress();
                    if (response.message() != null && !response.message().isEmpty()) {
                        Utility.displayMessage(getActivity(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }
        });
    }


    /**
     * Rebuilds the request from the one saved in PrefManager, filling the contact fields from the
     * saved profile. It returns an empty request when nothing is saved or the saved request has no
     * address information.
     */
    private ShippingInformationRequest shippingInfoRequest() {
        if (new PrefManager().getShippingInfoRequest(getActivity()) != null) {
            ShippingInformationRequest shippingInformationRequest1 = new PrefManager().getShippingInfoRequest(getActivity());
            if (shippingInformationRequest1 != null && shippingInformationRequest1.getAddressinformation() != null) {
                ShippingInformationRequest informationRequest = new ShippingInformationRequest();
                ShippingInformationRequest.AddressinformationEntity addressinformation = new ShippingInformationRequest.AddressinformationEntity();
                ShippingInformationRequest.BillingAddressEntity billingAddress = new ShippingInformationRequest.BillingAddressEntity();
                ShippingInformationRequest.ShippingAddressEntity shippingAddress = new ShippingInformationRequest.ShippingAddressEntity();
                // The telephone comes from the profile attribute whose code is "customer_number",
                // compared in lower case. If several match, the last one wins. If the list is
                // non-empty but none match, the telephone is left unset rather than "".
                if (new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getCustomAttributes() != null && !new PrefManager().getProfileInfo(getActivity()).getCustomAttributes().isEmpty()) {
                    for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(getActivity()).getCustomAttributes()) {
                        if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                            shippingAddress.setTelephone(customAttribute.getValue());
                            billingAddress.setTelephone(customAttribute.getValue());
                        }
                    }
                } else {
                    shippingAddress.setTelephone("");
                    billingAddress.setTelephone("");
                }
                // Unlike the names, the email has no empty-string fallback. It stays unset when
                // the profile has none.
                if ((new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getEmail() != null && !new PrefManager().getProfileInfo(getActivity()).getEmail().isEmpty())) {
                    shippingAddress.setEmail(new PrefManager().getProfileInfo(getActivity()).getEmail());
                    billingAddress.setEmail(new PrefManager().getProfileInfo(getActivity()).getEmail());
                }
                if ((new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getFirstname() != null && !new PrefManager().getProfileInfo(getActivity()).getFirstname().isEmpty())) {
                    shippingAddress.setFirstname(new PrefManager().getProfileInfo(getActivity()).getFirstname());
                    billingAddress.setFirstname(new PrefManager().getProfileInfo(getActivity()).getFirstname());
                } else {
                    shippingAddress.setFirstname("");
                    billingAddress.setFirstname("");
                }

                if ((new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getLastname() != null && !new PrefManager().getProfileInfo(getActivity()).getLastname().isEmpty())) {
                    shippingAddress.setLastname(new PrefManager().getProfileInfo(getActivity()).getLastname());
                    billingAddress.setLastname(new PrefManager().getProfileInfo(getActivity()).getLastname());
                } else {
                    shippingAddress.setLastname("");
                    billingAddress.setLastname("");
                }
                addressinformation.setShippingCarrierCode(shippingInformationRequest1.getAddressinformation().getShippingCarrierCode());
                addressinformation.setShippingMethodCode(shippingInformationRequest1.getAddressinformation().getShippingMethodCode());
                shippingAddress.setCity(shippingInformationRequest1.getAddressinformation().getShippingAddress().getRegion());
                billingAddress.setCity(shippingInformationRequest1.getAddressinformation().getBillingAddress().getRegion());


                shippingAddress.setPrefix(shippingInformationRequest1.getAddressinformation().getShippingAddress().getRegion());
                billingAddress.setPrefix(shippingInformationRequest1.getAddressinformation().getBillingAddress().getRegion());

                ShippingInformationRequest.ExtensionAttributes extensionAttributes = new ShippingInformationRequest.ExtensionAttributes();

                String selectedOptionForDelivery = new PrefManager().getSelectedOptionForDelivery(getActivity());
                // A pickup store is attached only for dine-in or pick-up. For other options, the
                // extension attributes are sent empty.
                if (selectedOptionForDelivery.equalsIgnoreCase(Constants.DINE_IN) || selectedOptionForDelivery.equalsIgnoreCase(Constants.PICK_UP)) {
                    extensionAttributes.setPickupStore(new PrefManager().getPickupId(getActivity()));

                }
                // The suffix carries the current device time as "dd/MM/yyyy HH:mm". Locale.ENGLISH
                // keeps the digits Western whatever the app language is.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
                String dateTime = sdf.format(Calendar.getInstance().getTime());

                shippingAddress.setSuffix(dateTime);
                billingAddress.setSuffix(dateTime);
                addressinformation.setExtensionAttributes(extensionAttributes);

                // Only the shipping city is null-checked. The billing region code is copied from
                // the billing city as it is.
                if (shippingInformationRequest1.getAddressinformation().getShippingAddress().getCity() != null) {
                    shippingAddress.setRegionCode(shippingInformationRequest1.getAddressinformation().getShippingAddress().getCity());
                    billingAddress.setRegionCode(shippingInformationRequest1.getAddressinformation().getBillingAddress().getCity());
                } else {

                    // When no city is saved, this fixed region code is used for both addresses.
                    shippingAddress.setRegionCode("Amman-Abdoun");
                    billingAddress.setRegionCode("Amman-Abdoun");
                }

                shippingAddress.setPostcode(shippingInformationRequest1.getAddressinformation().getShippingAddress().getPostcode());
                billingAddress.setPostcode(shippingInformationRequest1.getAddressinformation().getBillingAddress().getPostcode());
                shippingAddress.setStreet(shippingInformationRequest1.getAddressinformation().getShippingAddress().getStreet());
                billingAddress.setStreet(shippingInformationRequest1.getAddressinformation().getBillingAddress().getStreet());


                shippingAddress.setCountryId(shippingInformationRequest1.getAddressinformation().getShippingAddress().getCountryId());
                billingAddress.setCountryId(shippingInformationRequest1.getAddressinformation().getBillingAddress().getCountryId());

                shippingAddress.setRegionId(shippingInformationRequest1.getAddressinformation().getShippingAddress().getRegionId());
                billingAddress.setRegionId(shippingInformationRequest1.getAddressinformation().getBillingAddress().getRegionId());
                shippingAddress.setRegion(shippingInformationRequest1.getAddressinformation().getShippingAddress().getRegion());
                billingAddress.setRegion(shippingInformationRequest1.getAddressinformation().getBillingAddress().getRegion());
                addressinformation.setShippingAddress(shippingAddress);
                addressinformation.setBillingAddress(billingAddress);
                informationRequest.setAddressinformation(addressinformation);
                // The rebuilt request replaces the saved one, so the next call starts from it and
                // gets a fresh timestamp.
                new PrefManager().setShippingInfoRequest(getActivity(), informationRequest);

                return informationRequest;

            } else {
                return new ShippingInformationRequest();
            }
        } else {
            return new ShippingInformationRequest();
        }

    }

    /**
     * Does nothing if no shipping request is saved. The name is taken first from the firstname and
     * lastname fields, then from the saved billing address, then from the profile. The order is
     * sent only when both parts are non-empty.
     */
    final void callPurchaseApi(final boolean showLoading, String dpTime, String lat, String lang, boolean isLoadingApi) {
        if (new PrefManager().getShippingInfoRequest(getActivity()) != null) {
            ShippingInformationRequest.BillingAddressEntity billingAddressEntity = new PrefManager().getShippingInfoRequest(getActivity()).getAddressinformation().getBillingAddress();
            String fName;
            String lName;

            if (firstname != null && lastname != null && !firstname.equalsIgnoreCase("") && !lastname.equalsIgnoreCase("")) {
                fName = firstname;
                lName = lastname;
            } else {
                fName = billingAddressEntity.getFirstname();
                lName = billingAddressEntity.getLastname();
            }
            // The profile is consulted only when either part is still missing. It replaces each
            // part only if its own profile value is non-empty, so a valid part can be overwritten.
            if ((fName == null || lName == null || fName.isEmpty() || lName.isEmpty()) && (new PrefManager().getProfileInfo(requireContext()) != null)) {
                if (!new PrefManager().getProfileInfo(requireContext()).getFirstname().isEmpty()) {
                    fName = new PrefManager().getProfileInfo(requireContext()).getFirstname();
                }

                if (!new PrefManager().getProfileInfo(requireContext()).getLastname().isEmpty()) {
                    lName = new PrefManager().getProfileInfo(requireContext()).getLastname();
                }
            }

            // Without both names, the order is not sent and the user is asked to complete their
            // profile.
            if (fName != null && lName != null && !fName.equalsIgnoreCase("") && !lName.equalsIgnoreCase("")) {

                if (showLoading) {
                    Utility.showProgress(getActivity());
                }

                ApiClient.createService(ApiInterface.class, myApp.getUserToken()).callPurchaseApi(purchaseRequest(showLoading, dpTime, lat, lang, fName, lName), new PrefManager().getAppLanguage(getActivity())).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utility.cancelProgress();
                        // dialogLoading is dismissed only when the caller opened it through
                        // isLoadingApi. Any error while closing it is logged and ignored, so the
                        // response is still handled.
                        if (isLoadingApi) {
                            try {
                                if (dialogLoading != null) {
                                    dialogLoading.cancel();
                                    dialogLoading.dismiss();
                                }
                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                        }
                        // The activity may be gone by the time the reply arrives. In that case a
                        // 200 shows nothing and falls through to the else branch.
                        if (response.code() == 200 && getActivity() != null) {
                            MainActivity.refeshWithCountZero((AppCompatActivity) getActivity());
                            String msg = getActivity().getString(R.string.your_order_has_been_placed);

                            new DialogWarning((AppCompatActivity) getActivity(), msg, 7001, false).show();

                            // After a successful order, the reward points and the order list are
                            // refreshed.
                            MyHelper.GetmpRewardApi(myApp, getActivity());
                            MainActivity.getList(getActivity(), myApp.getUserToken());
                        } else {
                            Utility.cancelProgress();
                            if (response.message() != null && !response.message().isEmpty()) {
                                Utility.displayMessage(getActivity(), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Utility.cancelProgress();
                        if (isLoadingApi) {
                            try {
                                if (dialogLoading != null) {
                                    dialogLoading.cancel();
                                    dialogLoading.dismiss();
                                }
                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                        }
                        Log.d("GetShippingInformation", "onFailure: ");
                        Utility.alertDialog(getActivity(), t.getMessage(), false);
                    }
                });

            } else {
                new DialogWarning((AppCompatActivity) getActivity(), getString(R.string.please_complete_your_profile_first)).show();
            }
        }
    }

    /**
     * Delivery checkout screen. It decides which payment options are visible and builds the purchase
     * request sent when the order is placed.
     */
    /**
     * Builds the order body: the billing address, the payment method chosen by radio button, and
     * extension attributes. The extension attributes carry the comment, map position, device type
     * and agreement ids. The isreward parameter is not read here, and the firstname/lastname
     * arguments are used only when a shipping request is saved.
     */
    private PurchaseRequest purchaseRequest(boolean isreward, String signnatureImage, String lati2, String longi2, String firstname, String lastname) {
        PurchaseRequest purchaseRequest = new PurchaseRequest();
        PurchaseRequest.BillingAddressEntity billingAddressEntity = new PurchaseRequest.BillingAddressEntity();
        ShippingInformationResponse shippingInformationResponse= new PrefManager().getShippingInfoResponse(getActivity());

        // A saved shipping request takes priority over the profile and the customer's saved
        // addresses.
        if (new PrefManager().getShippingInfoRequest(getActivity()) != null){
            ShippingInformationRequest.BillingAddressEntity address = new PrefManager().getShippingInfoRequest(getActivity()).getAddressinformation().getBillingAddress();
            // A missing telephone is sent as "000000" and a missing email as "". Every blank field
            // below gets a fixed default instead of being left unset.
            billingAddressEntity.setTelephone(TextUtils.isEmpty(address.getTelephone()) ? "000000" : address.getTelephone());
            billingAddressEntity.setEmail(TextUtils.isEmpty(address.getEmail()) ? "" : address.getEmail());
            billingAddressEntity.setLastname(lastname);
            billingAddressEntity.setFirstname(firstname);

            if (address.getCity() != null && !address.getCity().equalsIgnoreCase("")) {
                billingAddressEntity.setCity(address.getCity());
            }else {
                billingAddressEntity.setCity("Amman-Abdoun");
            }
            if (address.getPostcode() != null && !address.getPostcode().equalsIgnoreCase("")) {
                billingAddressEntity.setPostcode(address.getPostcode());
            }else {
                billingAddressEntity.setPostcode("000000");
            }
            if (address.getCountryId() != null && !address.getCountryId().equalsIgnoreCase("")) {
                billingAddressEntity.setCountryId(address.getCountryId());
            }else {
                billingAddressEntity.setCountryId("JO");
            }
            if (address.getRegionCode() != null && !address.getRegionCode().equalsIgnoreCase("")) {
                billingAddressEntity.setRegionCode(address.getRegionCode());
            }else {
                billingAddressEntity.setRegionCode("Amman-Abdoun");
            }

            // A missing or empty street list is replaced by two placeholder lines.
            if (address.getStreet() != null && address.getStreet().size() > 0){
                billingAddressEntity.setStreet(address.getStreet());
            }else {
                List<String> list = new ArrayList<String>();
                list.add("No address found");
                list.add("No address found");

                billingAddressEntity.setStreet(list);
            }

            if (address.getRegion() != null && !address.getRegion().equalsIgnoreCase("")) {
                billingAddressEntity.setRegion(address.getRegion());
            }else {
                billingAddressEntity.setRegion("Amman-Abdoun");
            }
            billingAddressEntity.setRegionId(TextUtils.isEmpty(String.valueOf(address.getRegionId())) ? 544 : address.getRegionId());

        }else {
            // No saved shipping request: fall back to the profile and the first saved customer address
            ProfileInfo profileInfo = new PrefManager().getProfileInfo(getActivity());
            Customer customerFullInfo = new PrefManager().getCustomerFullInfo(getActivity());
            Log.d("TAG","customer full infor in else case::"+new Gson().toJson(customerFullInfo));
            // The attribute code is compared case-insensitively, and the last matching entry wins.
            // With no "customer_number" attribute, no telephone is set on this path.
            for (CustomAttribute obj : profileInfo.getCustomAttributes()) {
                if (obj.getAttributeCode().toLowerCase().equals("customer_number")) {
                    billingAddressEntity.setTelephone(obj.getValue());
                }
            }
            String lastname_value = profileInfo.getLastname();
            String firstname_value = profileInfo.getFirstname();
            String profile = profileInfo.getEmail();

            billingAddressEntity.setLastname(lastname_value);
            billingAddressEntity.setFirstname(firstname_value);
            billingAddressEntity.setEmail(profile);
            if (customerFullInfo != null && customerFullInfo.getAddresses() != null && customerFullInfo.getAddresses().size() > 0 && customerFullInfo.getAddresses().get(0).getCity() != null && !customerFullInfo.getAddresses().get(0).getCity().isEmpty()) {
                billingAddressEntity.setCity(customerFullInfo.getAddresses().get(0).getCity());
            } else {
                billingAddressEntity.setCity("Amman-Abdoun");
            }
            if (customerFullInfo != null && customerFullInfo.getAddresses() != null && customerFullInfo.getAddresses().size() > 0 && customerFullInfo.getAddresses().get(0).getPostcode() != null && !customerFullInfo.getAddresses().get(0).getPostcode().isEmpty()) {
                billingAddressEntity.setPostcode(customerFullInfo.getAddresses().get(0).getPostcode());
            } else {
                billingAddressEntity.setPostcode("000000");
            }

            if (customerFullInfo != null && customerFullInfo.getAddresses() != null && customerFullInfo.getAddresses().size() > 0 && customerFullInfo.getAddresses().get(0).getCountryId() != null && !customerFullInfo.getAddresses().get(0).getCountryId().isEmpty()) {
                // Only this path upper-cases the country id; the saved-request path passes it
                // through as stored.
                billingAddressEntity.setCountryId(customerFullInfo.getAddresses().get(0).getCountryId().toString().toUpperCase());
            } else {
                billingAddressEntity.setCountryId("JO");
            }
            if (customerFullInfo.getAddresses() == null || customerFullInfo.getAddresses().size() <= 0 || customerFullInfo.getAddresses().get(0).getRegion() == null) {
                billingAddressEntity.setRegionCode("Amman-Abdoun");
            } else {
                billingAddressEntity.setRegionCode(customerFullInfo.getAddresses().get(0).getRegion().getCode().toString());
            }
            if (customerFullInfo.getAddresses() == null || customerFullInfo.getAddresses().size() <= 0 || customerFullInfo.getAddresses().get(0).getRegion() == null){
                billingAddressEntity.setRegion("Amman-Abdoun");
            } else {
                billingAddressEntity.setRegion(customerFullInfo.getAddresses().get(0).getRegion().getName().toString());
            }
            if (customerFullInfo.getAddresses() == null || customerFullInfo.getAddresses().size() <= 0 || customerFullInfo.getAddresses().get(0).getRegionId() == null) {
                billingAddressEntity.setRegionId(544);
            }else {
                billingAddressEntity.setRegionId(customerFullInfo.getAddresses().get(0).getRegionId());
            }

            // On the profile path the street is always the two placeholder lines, even when the
            // customer has a saved address.
            List<String> list = new ArrayList<String>();
            list.add("No address found");
            list.add("No address found");

            billingAddressEntity.setStreet(list);
        }



        PurchaseRequest.PaymentmethodEntity paymentmethodEntity = new PurchaseRequest.PaymentmethodEntity();
        PurchaseRequest.ExtensionAttributesEntity extensionAttributesEntity = new PurchaseRequest.ExtensionAttributesEntity();
        // The radio buttons are checked in this order and the first checked one decides the
        // method. With none checked, the method is cash on delivery.
        if (binding.rbCashOnDelivery.isChecked()){
            // The total is compared as text, so only "0" and "0.0" count as free; "0.00" is sent
            // as cash on delivery.
            if (shippingInformationResponse.getTotals().getBaseGrandTotal().equalsIgnoreCase("0.0") || shippingInformationResponse.getTotals().getBaseGrandTotal().equalsIgnoreCase("0")){
                paymentmethodEntity.setMethod("free");
            }else {
                paymentmethodEntity.setMethod(Constants.COD);
            }
        } else if (binding.rbCard.isChecked()){
            paymentmethodEntity.setMethod(Constants.HYPERPAY_VISA);
            // The card payment always gets a hyperpay id; with no signature value it is sent as an
            // empty string.
            if (signnatureImage!=null && signnatureImage.length()!=0){
                extensionAttributesEntity.setHyperpayid(signnatureImage);
            }else {
                extensionAttributesEntity.setHyperpayid("");
            }
        } else if (binding.rbMobicash.isChecked()){
            paymentmethodEntity.setMethod(Constants.Mobicash);
        } else if (binding.rbZaincash.isChecked()){
            paymentmethodEntity.setMethod(Constants.Zaincash);
        }else if (binding.rbStripe.isChecked()){
            paymentmethodEntity.setMethod("stripemobile");
        }else if (binding.rbCyberSource.isChecked()){
            paymentmethodEntity.setMethod("chcybersource");
        }else {
            paymentmethodEntity.setMethod(Constants.COD);
        }

        // A blank preparation time is stored back into the field as "0".
        if (preparationTime == null || preparationTime.equalsIgnoreCase("")) {
            preparationTime = "0";
        }

        // The order comment carries the general request plus the chosen delivery date and time;
        // the current time is used when the delivery time cannot be read
        String[] splitedTime = timenew1.split(":");
        int hour = 0;
        int minute = 0;
        try {
            if (splitedTime.length > 0) {
                hour = Integer.parseInt(splitedTime[0]);
                minute = Integer.parseInt(splitedTime[1].replace(" ", "").replace("PM", "").replace("pm", "").replace("AM", "").replace("am", ""));
            }
            // Hour 0 counts as unreadable, so a midnight slot also falls back to the current time.
            if (hour != 0) {
                if(Utility.isStringNull(Objects.requireNonNull(binding.edtGeneralRequest.getText()).toString().trim())){
                    extensionAttributesEntity.setComment(", Date " + deliveryDate+" Time "+LocalTime.of(hour, minute));
                }else {
                    extensionAttributesEntity.setComment(binding.edtGeneralRequest.getText().toString().trim()+", Date " + deliveryDate+" Time "+LocalTime.of(hour, minute));
                }

            } else {
                if(Utility.isStringNull(Objects.requireNonNull(binding.edtGeneralRequest.getText()).toString().trim())){
                    extensionAttributesEntity.setComment(", Date " + deliveryDate+" Time "+LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()));
                } else {
                    extensionAttributesEntity.setComment(binding.edtGeneralRequest.getText().toString().trim()+", Date " + deliveryDate+" Time "+LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()));
                }
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            if(Utility.isStringNull(Objects.requireNonNull(binding.edtGeneralRequest.getText()).toString().trim())){
                extensionAttributesEntity.setComment(", Date " + deliveryDate+" Time "+LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()));
            }else{
                extensionAttributesEntity.setComment(binding.edtGeneralRequest.getText().toString().trim()+", Date " + deliveryDate+" Time "+LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()));
            }
        }

        extensionAttributesEntity.setMapLatitude(lati2);
        extensionAttributesEntity.setMapLongitude(longi2);
        extensionAttributesEntity.setDevice_type("1");
        extensionAttributesEntity.setStripe_transaction_no("");
        List<String> temp = new ArrayList<>();
        // This is always a one-element list. If agreement_ids is null, the list holds a single
        // null entry.
        temp.add(agreement_ids);
        extensionAttributesEntity.setAgreement_ids(temp);
        paymentmethodEntity.setExtensionAttributes(extensionAttributesEntity);

        purchaseRequest.setBillingAddress(billingAddressEntity);
        purchaseRequest.setPaymentmethod(paymentmethodEntity);
        return purchaseRequest;
    }

    /**
     * Reads payment method codes from the saved one-slot response and shows only the matching
     * options. Codes are matched case-insensitively, and unknown codes are ignored.
     */
    public void setPaymentMethods() {
        if (new PrefManager().getOneSlotResponse(getActivity()) != null && new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods() != null) {
            // The flags are static and only ever set to true here. A method seen once stays
            // visible for every later instance until something resets it.
            for (int n = 0; n < new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().size(); n++) {
                if (new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().get(n).getCode().equalsIgnoreCase("cashondelivery")) {
                    isCOD = true;
                } else if (new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().get(n).getCode().equalsIgnoreCase("HyperPay_Visa")) {
                    isVisa = true;
                } else if (new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().get(n).getCode().equalsIgnoreCase("HyperPay_Master")) {
                    isMaster = true;
                } else if (new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().get(n).getCode().equalsIgnoreCase("stripemobile")) {
                    isStripe = true;
                } else if (new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().get(n).getCode().equalsIgnoreCase("chcybersource")) {
                    isCyberSource = true;
                }
            }
        }
        if (isCOD) {
            binding.txtCashOnDelivery.setVisibility(View.VISIBLE);
            binding.rbCashOnDelivery.setVisibility(View.VISIBLE);
        } else {
            binding.txtCashOnDelivery.setVisibility(View.GONE);
            binding.rbCashOnDelivery.setVisibility(View.GONE);
        }
        // The card radio button is shown if either card brand is offered; each brand icon is shown
        // on its own.
        if (isVisa || isMaster) {
            binding.rbCard.setVisibility(View.VISIBLE);
        } else {
            binding.rbCard.setVisibility(View.GONE);
        }
        if (isMaster) {
            binding.imgCardMaster.setVisibility(View.VISIBLE);
        } else {
            binding.imgCardMaster.setVisibility(View.GONE);
        }
        if (isVisa) {
            binding.imgCardVisa.setVisibility(View.VISIBLE);
        } else {
            binding.imgCardVisa.setVisibility(View.GONE);
        }
        if (isStripe) {
            binding.ivStripe.setVisibility(View.VISIBLE);
            binding.txtStripe.setVisibility(View.VISIBLE);
            binding.rbStripe.setVisibility(View.VISIBLE);
        } else {
            binding.ivStripe.setVisibility(View.GONE);
            binding.txtStripe.setVisibility(View.GONE);
            binding.rbStripe.setVisibility(View.GONE);
        }
        if (isCyberSource) {
            binding.llCyberSource.setVisibility(View.VISIBLE);
        } else {
            binding.llCyberSource.setVisibility(View.GONE);
        }

    }
    /**
     * Fetches the current order summary and saves its totals and the full response. It then
     * rebuilds the booking request and applies the payment method visibility from this response.
     */
    public void getPurchaseApi() {

        // Any open progress dialog is dismissed before the call; no new one is shown here.
        Utility.cancelProgress();
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ShippingInformationResponse> call = apiService.PlaceOrderGET(new PrefManager().getAppLanguage(getActivity()));
        call.enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                Utility.cancelProgress();
                if (response.code() == 200) {
                    // The callback can arrive after the fragment is detached. With no activity,
                    // nothing is saved and no view is touched.
                    if (getActivity() != null) {
                        // Totals are saved only when present, but the response body itself is
                        // saved even when it is null.
                        if (response.body() != null && response.body().getTotals() != null) {
                            new PrefManager().setTotalsData(getActivity(), response.body().getTotals());
                        }

                        new PrefManager().setShippingInfoResponse(getActivity(), response.body());

                        ShippingInformationResponse shippingInformationResponse = response.body();
                        setData(shippingInformationResponse);
                        shippingInfoRequestforBooking(getActivity());

                        if (response.body() != null && response.body().getPaymentMethods() != null) {
                            // This uses the same code-to-flag rules as setPaymentMethods, applied
                            // to the fresh response. Because the flags only turn on, methods found
                            // by an earlier call stay visible.
                            for (int n = 0; n < response.body().getPaymentMethods().size(); n++) {
                                if (response.body().getPaymentMethods().get(n).getCode().equalsIgnoreCase("cashondelivery")) {
                                    isCOD = true;
                                } else if (response.body().getPaymentMethods().get(n).getCode().equalsIgnoreCase("HyperPay_Visa")) {
                                    isVisa = true;
                                } else if (response.body().getPaymentMethods().get(n).getCode().equalsIgnoreCase("HyperPay_Master")) {
                                    isMaster = true;
                                } else if (response.body().getPaymentMethods().get(n).getCode().equalsIgnoreCase("stripemobile")) {
                                    isStripe = true;
                                } else if (response.body().getPaymentMethods().get(n).getCode().equalsIgnoreCase("chcybersource")) {
                                    isCyberSource = true;
                                }
                            }
                        }
                        if (isCOD) {
                            binding.txtCashOnDelivery.setVisibility(View.VISIBLE);
                            binding.rbCashOnDelivery.setVisibility(View.VISIBLE);
                        } else {
                            binding.txtCashOnDelivery.setVisibility(View.GONE);
                            binding.rbCashOnDelivery.setVisibility(View.GONE);
                        }
                        if (isVisa || isMaster) {
                            binding.rbCard.setVisibility(View.VISIBLE);
                        } else {
                            binding.rbCard.setVisibility(View.GONE);
                        }
                        if (isMaster) {
                            binding.imgCardMaster.setVisibility(View.VISIBLE);
                        } else {
                            binding.imgCardMaster.setVisibility(View.GONE);
                        }
                        if (isVisa) {
                            binding.imgCardVisa.setVisibility(View.VISIBLE);
                        } else {
                            binding.imgCardVisa.setVisibility(View.GONE);
                        }
                        if (isStripe) {
                            binding.ivStripe.setVisibility(View.VISIBLE);
                            binding.txtStripe.setVisibility(View.VISIBLE);
                            binding.rbStripe.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivStripe.setVisibility(View.GONE);
                            binding.txtStripe.setVisibility(View.GONE);
                            binding.rbStripe.setVisibility(View.GONE);
                        }
                        if (isCyberSource) {
                            binding.llCyberSource.setVisibility(View.VISIBLE);
                        } else {
                            binding.llCyberSource.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                // The failure text from the network layer is shown to the user as is.
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }
        });
    }

    /**
     * Checkout step that re-fetches the order totals, shows only the payment methods the server
     * offers, and starts the payment for whichever radio button is checked.
     */
    /**
     * Places the order only if the server's grand total still equals the total already shown.
     * Otherwise it shows a mismatch dialog and stops.
     */
    public void getPurchaseApiPlaceOrder() {
        Utility.showProgress(getContext());

        ApiClient.createService(ApiInterface.class, myApp.getUserToken()).PlaceOrderGET(
                new PrefManager().getAppLanguage(getActivity())

        ).enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    // Relies on txtTotalValue holding the amount, then a space, then the currency.
                    // For example, "12.50 JOD" parses to 12.5. With no space, lastIndexOf returns
                    // -1 and substring throws.
                    Double existingPrice = Double.parseDouble(binding.txtTotalValue.getText().toString().trim().substring(0, binding.txtTotalValue.getText().toString().trim().lastIndexOf(" ")));
                    Double newPrice = Double.parseDouble(MyHelper.PriceFormatterWithoutCurrency(response.body().getTotals().getBaseGrandTotal(), activity));
                    Log.d("TAG", "compare double existing price" + existingPrice);
                    Log.d("TAG", "compare double response price" + newPrice);
                    Log.d("TAG", "compare double response price" + existingPrice.equals(newPrice));
                    Log.d("TAG", "compare double response price" + (existingPrice == newPrice));
                    Log.d("TAG", "compare double response price" + existingPrice.compareTo(newPrice));

                    // Double.equals compares the exact parsed values, so "12.5" and "12.50" match
                    // but any rounding difference blocks the order.
                    if (existingPrice.equals(newPrice)) {
                        // The fresh response is saved before the payment flow starts, so later
                        // steps read these totals rather than older ones.
                        new PrefManager().setShippingInfoResponse(getActivity(), response.body());

                        // if price not chnage than only move forward
                        ShippingInformationResponse body = response.body();

                        // setData runs first because it sets stripeTotalAmount and the displayed
                        // totals that the payment branches below depend on.
                        setData(body);
                        // The return value is unused. The request is kept through PrefManager
                        // inside the method.
                        shippingInfoRequestforBooking(getActivity());
                        if (response.body() != null && response.body().getPaymentMethods() != null) {
                            // Codes are matched case-insensitively, and unknown codes are ignored.
                            // A method appearing more than once just sets the same flag again.
                            for (int i = 0; i < response.body().getPaymentMethods().size(); i++) {
                                if (response.body().getPaymentMethods().get(i).getCode().equalsIgnoreCase("cashondelivery")) {
                                    isCOD = true;
                                } else if (response.body().getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Visa")) {
                                    isVisa = true;
                                } else if (response.body().getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Master")) {
                                    isMaster = true;
                                } else if (response.body().getPaymentMethods().get(i).getCode().equalsIgnoreCase("stripemobile")) {
                                    isStripe = true;
                                } else if (response.body().getPaymentMethods().get(i).getCode().equalsIgnoreCase("chcybersource")) {
                                    isCyberSource = true;

                                }
                            }
                        }

                        if (isCOD) {
                            binding.txtCashOnDelivery.setVisibility(View.VISIBLE);
                            binding.rbCashOnDelivery.setVisibility(View.VISIBLE);

                        } else {
                            binding.txtCashOnDelivery.setVisibility(View.GONE);
                            binding.rbCashOnDelivery.setVisibility(View.GONE);
                        }
                        // One card radio covers both brands. The Visa and Master logos below are
                        // toggled separately.
                        if (isVisa || isMaster) {
                            binding.rbCard.setVisibility(View.VISIBLE);
                        } else {
                            binding.rbCard.setVisibility(View.GONE);
                        }
                        if (isMaster) {
                            binding.imgCardMaster.setVisibility(View.VISIBLE);
                        } else {
                            binding.imgCardMaster.setVisibility(View.GONE);
                        }
                        if (isVisa) {
                            binding.imgCardVisa.setVisibility(View.VISIBLE);
                        } else {
                            binding.imgCardVisa.setVisibility(View.GONE);
                        }

                        if (isStripe) {
                            binding.ivStripe.setVisibility(View.VISIBLE);
                            binding.txtStripe.setVisibility(View.VISIBLE);
                            binding.rbStripe.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivStripe.setVisibility(View.GONE);
                            binding.txtStripe.setVisibility(View.GONE);
                            binding.rbStripe.setVisibility(View.GONE);
                        }
                        if (isCyberSource) {
                            binding.llCyberSource.setVisibility(View.VISIBLE);

                        } else {
                            binding.llCyberSource.setVisibility(View.GONE);
                        }
                        // The first checked radio in this chain wins. Card also needs
                        // checkValidationBeforePurchaseForCard to pass, and the progress shown at
                        // the start is left open for the chosen payment step.
                        if (binding.rbCard.isChecked() && checkValidationBeforePurchaseForCard() && binding.chkTerms.isChecked()) {
                            callGetCheckoutId();
                        } else if (binding.rbCashOnDelivery.isChecked() && binding.chkTerms.isChecked()) {

                            onPurchaseClick();

                        } else if (binding.rbCyberSource.isChecked() && binding.chkTerms.isChecked()) {
                            openCyberSourceWebView();

                        } else if (binding.rbPaypal.isChecked()) {
                            // no action for PayPal here
                        } else if (binding.rbMobicash.isChecked()) {
                            callCreateBill();
                        } else if (binding.rbZaincash.isChecked()) {
                            // no action for Zaincash here
                        } else if (binding.rbStripe.isChecked() && binding.chkTerms.isChecked()) {
                            // Stripe needs both the ephemeral key and the secret key to be
                            // non-empty before the payment sheet can open.
                            if (ephemeralKey != null && !ephemeralKey.isEmpty() && stripe_secrete_key != null && !stripe_secrete_key.isEmpty()) {
                                initializeStripePaymentSheet();
                            } else {
                                Toast.makeText(getActivity(), "some key is not got from api", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        // Progress is dismissed here only, because on a match the chosen payment
                        // step continues with it.
                        Utility.cancelProgress();
                        Utility.alertDialogWithMessageShipping(getActivity(), getResources().getString(R.string.shipping_amount_not_match), true);
                    }

                }

            }

            // Network or parsing failure: progress is closed and the throwable's message is shown
            // as is.
            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }
        });
    }

    /**
     * Builds a shipping request whose shipping and billing addresses always hold the same values.
     * Blank profile or opening-hours fields get fixed defaults.
     */
    private ShippingInformationRequest shippingInfoRequestforBooking(Activity activity) {
        ShippingInformationRequest shippingInformationRequest = new ShippingInformationRequest();
        ShippingInformationRequest.AddressinformationEntity addressinformationEntity = new ShippingInformationRequest.AddressinformationEntity();
        ShippingInformationRequest.ExtensionAttributes extensionAttributes = new ShippingInformationRequest.ExtensionAttributes();
        ShippingInformationRequest.BillingAddressEntity billingAddress = new ShippingInformationRequest.BillingAddressEntity();

        ShippingInformationRequest.ShippingAddressEntity shippingAddress = new ShippingInformationRequest.ShippingAddressEntity();

        // If the profile has attributes but none is customer_number, neither telephone is set. The
        // placeholder applies only when there are no attributes at all.
        if (new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getCustomAttributes() != null && !new PrefManager().getProfileInfo(getActivity()).getCustomAttributes().isEmpty()) {
            for (CustomAttribute model : new PrefManager().getProfileInfo(getActivity()).getCustomAttributes()) {
                // The code is lower-cased before comparing. If customer_number appears more than
                // once, the last value wins.
                if (model.getAttributeCode().toLowerCase().equals("customer_number")) {
                    shippingAddress.setTelephone(model.getValue());
                    billingAddress.setTelephone(model.getValue());
                }
            }
        } else {
            shippingAddress.setTelephone("000000");
            billingAddress.setTelephone("000000");
        }

        if (new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getEmail() != null && !new PrefManager().getProfileInfo(getActivity()).getEmail().isEmpty()) {
            shippingAddress.setEmail(new PrefManager().getProfileInfo(getActivity()).getEmail());
            billingAddress.setEmail(new PrefManager().getProfileInfo(getActivity()).getEmail());

        } else {
            shippingAddress.setEmail("");
            billingAddress.setEmail("");
        }

        extensionAttributes.setPickupStore(new PrefManager().getPickupId(getActivity()));
        if (new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getFirstname() != null && !new PrefManager().getProfileInfo(getActivity()).getFirstname().isEmpty()) {
            shippingAddress.setFirstname(new PrefManager().getProfileInfo(getActivity()).getFirstname());
            billingAddress.setFirstname(new PrefManager().getProfileInfo(getActivity()).getFirstname());
        } else {
            shippingAddress.setFirstname("");
            billingAddress.setFirstname("");
        }
        if (new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getLastname() != null && !new PrefManager().getProfileInfo(getActivity()).getLastname().isEmpty()) {
            shippingAddress.setLastname(new PrefManager().getProfileInfo(getActivity()).getLastname());
            billingAddress.setLastname(new PrefManager().getProfileInfo(getActivity()).getLastname());
        } else {
            shippingAddress.setLastname("");
            billingAddress.setLastname("");
        }

        // getOneSlotResponse is dereferenced directly, so a stored slot response must exist before
        // this runs.
        Openinghours openinghours = new PrefManager().getOneSlotResponse(getActivity()).getOpeninghours();
        // Carrier and method are always freeshipping, whatever delivery fee the totals show.
        addressinformationEntity.setShippingCarrierCode("freeshipping");
        addressinformationEntity.setShippingMethodCode("freeshipping");

        if ((openinghours != null && openinghours.getCity() != null && !openinghours.getCity().isEmpty())) {
            shippingAddress.setRegionCode(openinghours.getCity());
            billingAddress.setRegionCode(openinghours.getCity());
        } else {
            shippingAddress.setRegionCode("Amman-Abdoun");
            billingAddress.setRegionCode("Amman-Abdoun");
        }
        if (openinghours != null && !Utility.isStringNull(openinghours.getPostcode())) {
            shippingAddress.setPostcode(openinghours.getPostcode());
            billingAddress.setPostcode(openinghours.getPostcode());
        } else {
            shippingAddress.setPostcode("000000");
            billingAddress.setPostcode("000000");
        }
        ArrayList<String> streetArrayList = new ArrayList<>();
        // The street list is [address, city] and needs both values. If either is missing, one
        // placeholder line is used for both addresses.
        if (openinghours != null && !Utility.isStringNull(openinghours.getAddress()) && !Utility.isStringNull(openinghours.getCity())) {

            streetArrayList.add(0, openinghours.getAddress());
            streetArrayList.add(1, openinghours.getCity());
            shippingAddress.setStreet(streetArrayList);
            billingAddress.setStreet(streetArrayList);
        } else {
            ArrayList<String> localstreetArrayList = new ArrayList<>();
            localstreetArrayList.add("No address found");
            billingAddress.setStreet(localstreetArrayList);
            shippingAddress.setStreet(localstreetArrayList);

        }
        if (openinghours != null && openinghours.getCountryId() != null && !openinghours.getCountryId().isEmpty()) {
            shippingAddress.setCountryId(openinghours.getCountryId());
            billingAddress.setCountryId(openinghours.getCountryId());
        } else {
            shippingAddress.setCountryId("JO");
            billingAddress.setCountryId("JO");
        }

        if (openinghours != null && openinghours.getRegionId() != null && !openinghours.getRegionId().isEmpty()) {
            // The region id arrives as a string and must be numeric, or parseInt throws
            // NumberFormatException.
            shippingAddress.setRegionId(Integer.parseInt(openinghours.getRegionId()));
            billingAddress.setRegionId(Integer.parseInt(openinghours.getRegionId()));
        } else {
            shippingAddress.setRegionId(544);
            billingAddress.setRegionId(544);
        }

        // The store's region fills the city, region and prefix fields alike.
        if (openinghours != null && openinghours.getRegion() != null && !openinghours.getRegion().isEmpty()) {
            shippingAddress.setCity(openinghours.getRegion());
            billingAddress.setCity(openinghours.getRegion());
            shippingAddress.setRegion(openinghours.getRegion());
            billingAddress.setRegion(openinghours.getRegion());
            shippingAddress.setPrefix(openinghours.getRegion());
            billingAddress.setPrefix(openinghours.getRegion());


        } else {
            shippingAddress.setRegion("Amman-Abdoun");
            billingAddress.setRegion("Amman-Abdoun");
            shippingAddress.setCity("Amman-Abdoun");
            billingAddress.setCity("Amman-Abdoun");
            shippingAddress.setPrefix("Amman-Abdoun");
            billingAddress.setPrefix("Amman-Abdoun");

        }
        // Locale.ENGLISH keeps the digits ASCII whatever the app language. The suffix carries the
        // device time as day/month/year and 24-hour time.
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        shippingAddress.setSuffix(date);
        billingAddress.setSuffix(date);

        addressinformationEntity.setShippingAddress(shippingAddress);
        addressinformationEntity.setBillingAddress(billingAddress);
        addressinformationEntity.setExtensionAttributes(extensionAttributes);
        shippingInformationRequest.setAddressinformation(addressinformationEntity);
        // Stored so that later checkout steps can reuse the same request.
        new PrefManager().setShippingInfoRequest(getActivity(), shippingInformationRequest);
        return shippingInformationRequest;
    }

    // shows the order totals (tax, subtotal, delivery, discount, total) in the UI
    private void setData(ShippingInformationResponse body) {
        // body1 keeps the last totals for the points check below and for later use.
        body1 = body;
        if (body != null && body.getTotals() != null) {
            if (Float.parseFloat(body.getTotals().getBaseTaxAmount()) > 0.0F) {
                if (getActivity() != null && isVisible() && getView() != null) {
                    binding.txtTaxApplied.setVisibility(View.VISIBLE);
                    binding.txtTaxAppliedData.setVisibility(View.VISIBLE);
                }

            } else {
                binding.txtTaxApplied.setVisibility(View.GONE);
                binding.txtTaxAppliedData.setVisibility(View.GONE);
            }
            // Pay-by-points is enabled only when the cash equivalent covers the whole grand total.
            // For example, total 12.50 with points worth 10.00 does not enable it.
            if (cashEquivalent == null || cashEquivalent.equalsIgnoreCase("")) {
                binding.chkPybypoints.setEnabled(false);
            } else if (body1 != null && body1.getTotals() != null && body1.getTotals().getBaseGrandTotal() != null && !body1.getTotals().getBaseGrandTotal().equalsIgnoreCase("")) {

                // The root locale (new Locale("")) makes String.format use '.' as the decimal
                // point, so parseDouble can read the result back. Both values are rounded to two
                // decimals before they are compared.
                Double totalPrice = Double.parseDouble(String.format(new Locale(""), "%.2f", (Float.parseFloat(body1.getTotals().getBaseGrandTotal()))));
                Double cashEquivalentValue = Double.parseDouble(String.format(new Locale(""), "%.2f", (Float.parseFloat(cashEquivalent))));
                if (totalPrice <= cashEquivalentValue) {
                    binding.chkPybypoints.setEnabled(true);
                } else if (cashEquivalentValue <= 0.00) {
                    binding.chkPybypoints.setEnabled(false);
                }
            } else {
                binding.chkPybypoints.setEnabled(false);
            }

            binding.txtSubtotalData.setText(MyHelper.PriceFormatter(String.valueOf(body.getTotals().getSubtotal()), getActivity()));
            // A fee string such as "0" or "0.0" passes this check. The > 0.00 test below then
            // hides it.
            if ((body.getTotals().getShippingAmount() != null && !String.valueOf(body.getTotals().getShippingAmount()).equalsIgnoreCase("0.00")) && String.valueOf(body.getTotals().getShippingAmount()).length() != 0) {

                // Without a delivery address, no fee is shown even if the totals include one.
                if (binding.txtDeliveryAddressone.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                    binding.txtDeliveryChargeValue.setText("--");
                    hideDeliveryFees();
                } else {
                    if (Double.parseDouble(body.getTotals().getShippingAmount()) > 0.00) {
                        showDeliveryFees();
                        binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(String.valueOf(body.getTotals().getShippingAmount()), activity));
                    } else {
                        binding.txtDeliveryChargeValue.setText("--");
                        hideDeliveryFees();
                    }
                }
            } else {
                hideDeliveryFees();
                binding.txtDeliveryChargeValue.setText("--");
            }
            if (body.getTotals().getBaseTaxAmount() != null && !body.getTotals().getBaseTaxAmount().isEmpty()) {
                binding.llTax.setVisibility(View.VISIBLE);
                binding.txtTaxAppliedData.setText(MyHelper.PriceFormatter(String.valueOf(body.getTotals().getBaseTaxAmount()), getActivity()));
            } else {
                binding.llTax.setVisibility(View.GONE);
            }

            // The shown total comes from the totals stored in PrefManager, not from body.
            // getPurchaseApiPlaceOrder later parses this same text to compare prices.
            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(new PrefManager().getTotalsData(getContext()).getBaseGrandTotal()), getActivity()));
            String mSelectedCurrencyCode = Utility.getSelectedCurrency(getActivity());
            // JOD amounts go through their own currency-aware formatter, and every other currency
            // uses the generic one.
            if (mSelectedCurrencyCode.contentEquals("JOD")) {
                stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrencyForJOD(String.valueOf(body.getTotals().getBaseGrandTotal()), getActivity(), mSelectedCurrencyCode);

            } else {
                stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrency(String.valueOf(body.getTotals().getBaseGrandTotal()), getActivity());

            }
            // A discount that rounds to "0.00" is hidden. For example, "0.004" shows no discount
            // row.
            if ((body.getTotals().getDiscountAmount() != null && !String.format(new Locale(""), "%.2f", (Float.parseFloat(body.getTotals().getDiscountAmount()))).equalsIgnoreCase("0.00"))) {

                binding.txtDiscountData.setText(MyHelper.PriceFormatter(String.valueOf(body.getTotals().getDiscountAmount()), getActivity()));
                binding.txtDiscountData.setVisibility(View.VISIBLE);
                binding.txtDiscount.setVisibility(View.VISIBLE);
            } else {
                binding.txtDiscountData.setVisibility(View.GONE);
                binding.txtDiscount.setVisibility(View.GONE);
            }

        } else {
            // With no totals, every amount shows a dash and stripeTotalAmount is cleared, so the
            // Stripe flow gets no amount.
            binding.txtSubtotalData.setText(getActivity().getString(R.string.dash));
            binding.txtDiscountData.setText(getActivity().getString(R.string.dash));
            stripeTotalAmount = "";
            hideDeliveryFees();
            binding.txtDeliveryChargeValue.setText(getActivity().getString(R.string.dash));
            binding.txtTotalValue.setText(getActivity().getString(R.string.dash));
            binding.llTax.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the shipping-estimate address from the stored profile plus whichever of
     * share-location, deliver-to or pick-up is checked. If none is checked, only the contact
     * fields and the suffix are filled.
     */
    private EstimateShippingAddressRequest estimateShippingInfoRequest(float[] distancem, String slotType, String slotTypeSarla, int posm) {
        EstimateShippingAddressRequest addressReq = new EstimateShippingAddressRequest();
        EstimateShippingAddressRequest.AddressEntity address = new EstimateShippingAddressRequest.AddressEntity();
        address.setSameAsBilling(1);
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes()
                != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
            for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                    address.setTelephone(customAttribute.getValue());
                } else if (customAttribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                    address.setCountryId(customAttribute.getValue());
                }
            }
        } else {
            // With no profile or no custom attributes, the telephone falls back to "000000". A
            // country id taken from the attributes is overwritten further down by every delivery
            // branch.
            address.setTelephone("000000");
        }

        // A non-null id means the customer fields come from the stored profile. Otherwise they
        // come from the static profile values on MainActivity.
        if (new PrefManager().getProfileInfo(activity).getId() != null) {
            // The customer id is only sent when it is positive; zero or a negative id leaves it
            // unset.
            if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                address.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
            }
            if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
                address.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            }

            // firstname and lastname are only assigned in setAddressOnClickOfDeliverToView, so
            // that must have run for the chosen address first. Otherwise they are null here.
            if (binding.rbDeliverTo.isChecked()){
                 address.setFirstname(firstname);
                 address.setLastname(lastname);
            }
            else {
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null &&
                        !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                    address.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                } else {
                    address.setFirstname("");
                }
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null &&
                        !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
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

        if (binding.rbShareYourLocation.isChecked()) {
            ArrayList<ClsCountry> clsCountryArrayList = new PrefManager().getCountryListResponse(getActivity());
            ClsCountry clscountry = null;
            for (int i = 0; i < clsCountryArrayList.size(); i++) {
                if (clsCountryArrayList.get(i).getId().equalsIgnoreCase(countryCode)) {
                    clscountry = clsCountryArrayList.get(i);
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clscountry);
                    break;
                }
            }

            // posm indexes clsRegionList, whose entries must be AvailableRegionsEntity. A null
            // list or a posm past the end leaves city, region and region id unset.
            if (clsRegionList != null && clsRegionList.size() > posm) {
                ClsCountry.AvailableRegionsEntity region = (ClsCountry.AvailableRegionsEntity) clsRegionList.get(posm);
                if (region.getName() != null && !region.getName().equalsIgnoreCase("")) {
                    address.setCity(region.getName());
                    address.setRegion(region.getName());
                    address.setPrefix(region.getName());
                } else {
                    // An empty region name falls back to the same default for city, region and
                    // prefix alike.
                    address.setCity("Amman-Abdoun");
                    address.setRegion("Amman-Abdoun");
                    address.setPrefix("Amman-Abdoun");
                }

                if (region.getCode() != null && !region.getCode().equalsIgnoreCase("")) {
                    address.setRegionCode(region.getCode());
                } else {
                    address.setRegionCode("Amman-Abdoun");
                }

                if (region.getId() != null && !region.getId().equalsIgnoreCase("")) {
                    // parseInt throws NumberFormatException if the region id is not numeric.
                    address.setRegionId(Integer.parseInt(region.getId()));
                } else {
                    // Same fallback region id as the pick-up branch uses.
                    address.setRegionId(544);
                }
            }

            // Both slot strings are needed. The street list then holds exactly two lines, slotType
            // first; otherwise it holds one placeholder line.
            if (slotType != null && slotTypeSarla != null) {
                ArrayList<String> streets = new ArrayList<>();
                streets.add(0, slotType);
                streets.add(1, slotTypeSarla);
                address.setStreet(streets);
            } else {
                ArrayList<String> streets = new ArrayList<>();
                streets.add("No address found");
                address.setStreet(streets);
            }
            // A shared location always goes out with country "JO", whatever the profile attribute
            // said.
            address.setCountryId("JO");

        } else if (binding.rbDeliverTo.isChecked()) {
            ReqAddress reqAddress = new ReqAddress();
            // reqAddress starts as an empty object, so an out-of-range stored position still
            // reaches the block below and every fallback applies.
            int address_position = new PrefManager().getDeliveryAddressPosition(activity);
            if (address_position >= 0 && new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() &&
                    new PrefManager().getProfileInfo(activity).getAddresses().size() > address_position) {
                reqAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position);
            }
            if (reqAddress != null) {
                if (reqAddress.getCustom_attributes() != null && !reqAddress.getCustom_attributes().isEmpty()) {
                    for (int i = 0; i < reqAddress.getCustom_attributes().size(); i++) {
                        // Both checks run for each attribute, so if a code repeats, the last
                        // matching value wins.
                        if (reqAddress.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_lat))
                            maplat = reqAddress.getCustom_attributes().get(i).getValue();
                        if (reqAddress.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_long))
                            maplang = reqAddress.getCustom_attributes().get(i).getValue();
                    }
                }
                // The region code is taken from the address city, not from its region.
                if (reqAddress.getCity() != null && !reqAddress.getCity().isEmpty()) {
                    address.setRegionCode(reqAddress.getCity());
                } else {
                    address.setRegionCode("Amman-Abdoun");
                }

                if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
                    address.setStreet(reqAddress.getStreet());
                } else {
                    ArrayList<String> streets = new ArrayList<>();
                    streets.add("No address found");
                    address.setStreet(streets);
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


                // Unlike the other two branches, there is no fallback id here; an empty region id
                // leaves it unset.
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
        } else if (binding.rbPickUp.isChecked()) {
            // Pick-up depends entirely on the shop's working-hours data. When it is null, no
            // street, region or country is set.
            if (workingHoursResponse != null) {

                if (workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                    address.setRegionCode(workingHoursResponse.getCity());
                } else {
                    address.setRegionCode("Amman-Abdoun");
                }
                // The street list is the shop address followed by its city. Either may be missing,
                // so the list can hold one entry or none.
                ArrayList<String> streets = new ArrayList<>();
                if (workingHoursResponse != null) {
                    if (workingHoursResponse.getAddress() != null) {
                        streets.add(0, workingHoursResponse.getAddress());
                    }
                }

                if (workingHoursResponse != null)
                    if (workingHoursResponse.getCity() != null) {
                        streets.add(workingHoursResponse.getCity());
                    }
                address.setStreet(streets);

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
        // The suffix carries the current device time as "dd/MM/yyyy HH:mm". Locale.ENGLISH keeps
        // the digits Western regardless of the app language.
        address.setSuffix(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime()));

        addressReq.setAddress(address);
        return addressReq;
    }

    // Click on Deliver to view
    private boolean onDeliverToClickValidation() {
        // The three radio buttons are kept mutually exclusive by hand, and each one's drawable is
        // swapped to match its checked state. This always returns true.
        binding.rbDeliverTo.setChecked(true);
        binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
        binding.rbPickUp.setChecked(false);
        binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
        binding.rbShareYourLocation.setChecked(false);
        binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        // The pay-by-points note is only refreshed when the reward feature flag is "1".
        if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
            PaybyPointsNote(true, binding.chkPybypoints.isChecked());
        }
        return true;
    }

    // Set Address on Click of Deliver to View
    private void setAddressOnClickOfDeliverToView() {
        // Fills the deliver-to text and the name and coordinate fields from the stored address at
        // the saved position.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            int address_position = new PrefManager().getDeliveryAddressPosition(activity);
            if (address_position >= 0 && new PrefManager().getProfileInfo(activity).getAddresses().size() > address_position) {
                ReqAddress reqAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position);
                ArrayList<String> streets = reqAddress.getStreet();
                if (streets != null && streets.size() > 0) {
                    // Street lines are joined with single spaces, so ["A", "B"] shows as "A B".
                    for (int l = 0; l < streets.size(); l++) {
                        if (l == 0)
                            builder.append(streets.get(l));
                        else
                            builder.append(" ").append(streets.get(l));
                    }
                    // Coordinates and names are only refreshed when the address has at least one
                    // street line. Otherwise the previous values stay in the fields.
                    if (new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes() != null && !new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().isEmpty()) {
                        for (int i = 0; i < new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().size(); i++) {
                            if (new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_lat))
                                maplat = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().get(i).getValue();
                            if (new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_long))
                                maplang = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().get(i).getValue();
                        }
                    }

                    // Null names become "" so the display text never shows "null".
                    if (new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getLastname() == null) {
                        lastname = "";
                    } else {
                        lastname = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getLastname();
                    }


                    if (new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getFirstname() == null) {
                        firstname = "";
                    } else {
                        firstname = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getFirstname();
                    }

                    Log.d("ADDRESS","new PrefManager().setDeliveryAddress("+builder.toString());

                    // The formatted address view replaces the plain placeholder view.
                    binding.txtDeliveryAddressone.setVisibility(View.VISIBLE);
                    binding.txtDeliveryAddress.setVisibility(View.GONE);
                    Log.d("ADDRESS","setup address text"+firstname+" "+lastname+"\n"+ builder +", "+ new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getRegion().getRegion());
                    binding.txtDeliveryAddressone.setText(firstname+" "+lastname +"\n"+ builder +", "+ new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getRegion().getRegion());

                }
                // The shipping check runs for any valid position, even when the address had no
                // street lines to show.
                checkShippingMethod(null, "", "", true, 0);
            } else {
                // An invalid saved position shows "no address found" and skips the shipping check.
                binding.txtDeliveryAddress.setText(getText(R.string.no_address_found));
            }
        } else {
            binding.txtDeliveryAddress.setText(getText(R.string.no_address_found));
        }

    }


    /**
     * Shows msg in the warning layout only when the network is up. Without a network, a toast and
     * the no-internet dialog appear instead.
     */
    public void alertDialogShip(final Context activity, final String msg, boolean onTouch) {
        final Dialog dialog = new Dialog(activity);
        // A transparent window background lets the layout's own background show.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(onTouch);
        dialog.setCanceledOnTouchOutside(onTouch);
        dialog.setContentView(R.layout.dialog_warning);

        TextViewCustom btnOkWarning = dialog.findViewById(R.id.btnokWarning);
        TextViewCustom txtAlertMessage = dialog.findViewById(R.id.txt_warning);
        if (Utility.isNetworkAvailable(activity)) {
            txtAlertMessage.setText(msg);
            dialog.show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            // this.activity is used because the parameter named activity shadows the field.
            Utility.nointernetAlertDialog(this.activity, this.activity.getString(R.string.no_internet), false, () -> {
            });
        }
        // The OK listener is attached even when the dialog is not shown.
        btnOkWarning.setOnClickListener(view -> {
            dialog.dismiss();

        });
    }


    /**
     * Same as alertDialogShip, with one more condition on showing the dialog. The host activity
     * must be a MainActivity, or the cast below throws ClassCastException.
     */
    public void alertDialog(final Context activity, final String msg, boolean onTouch) {
        final Dialog dialog = new Dialog(activity);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(onTouch);
        dialog.setCanceledOnTouchOutside(onTouch);
        dialog.setContentView(R.layout.dialog_warning);

        TextViewCustom btnOkWarning = dialog.findViewById(R.id.btnokWarning);
        TextViewCustom txtAlertMessage = dialog.findViewById(R.id.txt_warning);
        if (Utility.isNetworkAvailable(activity)) {
            txtAlertMessage.setText(msg);
            // Only show while the delivery or purchase screen is on top
            if (((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment") || ((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("purchase_fragment")) {
                dialog.show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            Utility.nointernetAlertDialog(this.activity, this.activity.getString(R.string.no_internet), false, () -> {
            });
        }
        btnOkWarning.setOnClickListener(view -> {
            dialog.dismiss();

        });
    }

    /**
     * Delivery screen fragment. It also acts as the listener for the warning dialog, the address
     * dialog, the pickup list radio buttons and payment transaction callbacks.
     */
    /**
     * Builds the shipping information request from the profile, the selected delivery option
     * and the working hours, then saves it.
     */
    private ShippingInformationRequest shippingInfoRequest(float[] amounts, int tempPos) {
        ShippingInformationRequest requestShippingInformation = new ShippingInformationRequest();
        ShippingInformationRequest.AddressinformationEntity addressinformationEntity = new ShippingInformationRequest.AddressinformationEntity();
        ShippingInformationRequest.ExtensionAttributes extensionAttributes = new ShippingInformationRequest.ExtensionAttributes();
        ShippingInformationRequest.BillingAddressEntity billingAddressEntity2 = new ShippingInformationRequest.BillingAddressEntity();
        ShippingInformationRequest.ShippingAddressEntity shippingAddressEntity2 = new ShippingInformationRequest.ShippingAddressEntity();

        // The telephone comes from the profile attribute whose code is "customer_number", compared
        // in lower case. If several match, the last one wins. If attributes exist but none
        // matches, the telephone stays unset rather than "000000".
        if (new PrefManager().getProfileInfo(activity) != null
                && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()
        ) {
            for (CustomAttribute entity : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (entity.getAttributeCode().toLowerCase().equals("customer_number")) {
                    shippingAddressEntity2.setTelephone(entity.getValue());
                    billingAddressEntity2.setTelephone(entity.getValue());
                }
            }
        } else {
            shippingAddressEntity2.setTelephone("000000");
            billingAddressEntity2.setTelephone("000000");

        }
        // A missing or empty profile email is sent as an empty string on both addresses.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
            shippingAddressEntity2.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            billingAddressEntity2.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        } else {
            shippingAddressEntity2.setEmail("");
            billingAddressEntity2.setEmail("");
        }
        // The pickup store id is attached for every delivery option, not only for pickup.
        extensionAttributes.setPickupStore(new PrefManager().getPickupId(activity));


        // Each name falls back to the profile only when one of them is empty, and only if the
        // profile value is non-empty. requireContext() throws IllegalStateException if the
        // fragment is not attached.
        if ((firstname.isEmpty() || lastname.isEmpty()) && new PrefManager().getProfileInfo(requireContext()) != null) {
            if (!new PrefManager().getProfileInfo(requireContext()).getFirstname().isEmpty())
                firstname = new PrefManager().getProfileInfo(requireContext()).getFirstname();
            if (!new PrefManager().getProfileInfo(requireContext()).getLastname().isEmpty())
                lastname = new PrefManager().getProfileInfo(requireContext()).getLastname();
        }

        // Deliver-to uses the names held on the fragment. Every other option reads the profile
        // directly and sends empty strings when a name is missing.
        if (binding.rbDeliverTo.isChecked()) {
            shippingAddressEntity2.setFirstname(firstname);
            billingAddressEntity2.setFirstname(firstname);
            shippingAddressEntity2.setLastname(lastname);
            billingAddressEntity2.setLastname(lastname);
        } else {
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                shippingAddressEntity2.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                billingAddressEntity2.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
            } else {
                shippingAddressEntity2.setFirstname("");
                billingAddressEntity2.setFirstname("");
            }

            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                shippingAddressEntity2.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                billingAddressEntity2.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
            } else {
                shippingAddressEntity2.setLastname("");
                billingAddressEntity2.setLastname("");
            }
        }

        // Share-location is tested first, so it takes precedence over the deliver-to and pickup
        // checks below.
        if (binding.rbShareYourLocation.isChecked()) {
            addressinformationEntity.setShippingCarrierCode("tablerate");
            addressinformationEntity.setShippingMethodCode("bestway");

            ArrayList<ClsCountry> clsCountryList = new PrefManager().getCountryListResponse(getActivity());
            ClsCountry clsCountry = null;
            // Only the first country whose id matches countryCode is taken.
            for (int i = 0; i < clsCountryList.size(); i++) {
                if (clsCountryList.get(i).getId().equalsIgnoreCase(countryCode)) {
                    clsCountry = clsCountryList.get(i);
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                    break;
                }
            }

            // tempPos must be a valid index into clsRegionList. A non-empty region name fills
            // city, region and prefix. Otherwise city and region get "Amman-Abdoun" and prefix is
            // left unset.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName().equalsIgnoreCase("")) {
                shippingAddressEntity2.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() != null ? ((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() : "");
                shippingAddressEntity2.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName());
                billingAddressEntity2.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() != null ? ((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() : "");
                billingAddressEntity2.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName());


                shippingAddressEntity2.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() != null ? ((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() : "");
                billingAddressEntity2.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() != null ? ((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() : "");

            } else {
                shippingAddressEntity2.setCity("Amman-Abdoun");
                billingAddressEntity2.setCity("Amman-Abdoun");
                shippingAddressEntity2.setRegion("Amman-Abdoun");
                billingAddressEntity2.setRegion("Amman-Abdoun");
            }

            // With no region code, the same "Amman-Abdoun" text is sent as the code.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getCode() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getCode().equalsIgnoreCase("")) {
                billingAddressEntity2.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getCode());
                shippingAddressEntity2.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getCode());
            } else {
                billingAddressEntity2.setRegionCode("Amman-Abdoun");
                shippingAddressEntity2.setRegionCode("Amman-Abdoun");
            }

            // Integer.parseInt throws NumberFormatException if the id is not numeric. Only a null
            // or empty id falls back to 544.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getId() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getId().equalsIgnoreCase("")) {
                billingAddressEntity2.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getId()));
                shippingAddressEntity2.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getId()));
            } else {
                billingAddressEntity2.setRegionId(544);
                shippingAddressEntity2.setRegionId(544);

            }

            // The same single-element list instance is given to both shipping and billing.
            if (streetAddressForShareLocation != null && !streetAddressForShareLocation.toString().isEmpty()) {
                ArrayList<String> streetData = new ArrayList<>();
                streetData.add(streetAddressForShareLocation.toString());
                shippingAddressEntity2.setStreet(streetData);
                billingAddressEntity2.setStreet(streetData);
            } else {
                ArrayList<String> streetData = new ArrayList<>();
                streetData.add("No address found");
                billingAddressEntity2.setStreet(streetData);
                shippingAddressEntity2.setStreet(streetData);
            }
            // Share-location always sends "000000" as the postcode.
            shippingAddressEntity2.setPostcode("000000");
            billingAddressEntity2.setPostcode("000000");

            // In this branch only a null country id falls back to "JO". An empty id is passed
            // through as it is.
            if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null) {
                shippingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());
                billingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());
            } else {
                shippingAddressEntity2.setCountryId("JO");
                billingAddressEntity2.setCountryId("JO");
            }
        } else {
            // Deliver-to uses the saved profile address chosen on the address selection screen.
            if (binding.rbDeliverTo.isChecked()) {
                addressinformationEntity.setShippingCarrierCode("tablerate");
                addressinformationEntity.setShippingMethodCode("bestway");
                ReqAddress address = new ReqAddress();
                // The selected position is used only when it lies inside the profile's address
                // list. Otherwise an empty ReqAddress is used, and every field below takes its
                // fallback.
                if (SelectShippingAddressFragment.selectedAddressPosition >= 0 && new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > SelectShippingAddressFragment.selectedAddressPosition) {
                    address = new PrefManager().getProfileInfo(activity).getAddresses().get(SelectShippingAddressFragment.selectedAddressPosition);
                }
                if (address != null) {
                    if (address.getCustom_attributes() != null && !address.getCustom_attributes().isEmpty()) {
                        for (int i = 0; i < address.getCustom_attributes().size(); i++) {
                            // Attribute codes are lower-cased and trimmed before they are
                            // compared. When a code repeats, the last value wins.
                            if (address.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_lat)) {
                                maplat = address.getCustom_attributes().get(i).getValue();
                            }
                            if (address.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_long)) {
                                maplang = address.getCustom_attributes().get(i).getValue();
                            }
                        }
                    }
                    // The saved address's city is sent as the region code. Its region name fills
                    // city, region and prefix further down.
                    if (address.getCity() != null && !address.getCity().isEmpty()) {
                        shippingAddressEntity2.setRegionCode(address.getCity());
                        billingAddressEntity2.setRegionCode(address.getCity());
                    } else {
                        shippingAddressEntity2.setRegionCode("Amman-Abdoun");
                        billingAddressEntity2.setRegionCode("Amman-Abdoun");
                    }
                    if (!Utility.isStringNull(address.getPostcode())) {
                        shippingAddressEntity2.setPostcode(address.getPostcode());
                        billingAddressEntity2.setPostcode(address.getPostcode());
                    } else {
                        shippingAddressEntity2.setPostcode("000000");
                        billingAddressEntity2.setPostcode("000000");
                    }
                    if (address.getStreet() != null && !address.getStreet().isEmpty()) {
                        shippingAddressEntity2.setStreet(address.getStreet());
                        billingAddressEntity2.setStreet(address.getStreet());
                    } else {
                        ArrayList<String> streetData = new ArrayList<>();
                        streetData.add("No address found");
                        billingAddressEntity2.setStreet(streetData);
                        shippingAddressEntity2.setStreet(streetData);
                    }

                    if (workingHoursResponse != null) {
                        if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                            shippingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());
                            billingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());
                        } else {
                            shippingAddressEntity2.setCountryId("JO");
                            billingAddressEntity2.setCountryId("JO");
                        }
                    } else {
                        shippingAddressEntity2.setCountryId("JO");
                        billingAddressEntity2.setCountryId("JO");
                    }
                    // Integer.parseInt throws on a non-numeric region id. A null or empty id falls
                    // back to 544.
                    if (address.getRegion_id() != null && !address.getRegion_id().isEmpty()) {
                        shippingAddressEntity2.setRegionId(Integer.parseInt(address.getRegion_id()));
                        billingAddressEntity2.setRegionId(Integer.parseInt(address.getRegion_id()));
                    } else {
                        shippingAddressEntity2.setRegionId(544);
                        billingAddressEntity2.setRegionId(544);
                    }

                    if (address.getRegion() != null && address.getRegion().getRegion() != null && !address.getRegion().getRegion().isEmpty()) {
                        shippingAddressEntity2.setRegion(address.getRegion().getRegion());
                        billingAddressEntity2.setRegion(address.getRegion().getRegion());

                        shippingAddressEntity2.setCity(address.getRegion().getRegion());
                        billingAddressEntity2.setCity(address.getRegion().getRegion());
                        shippingAddressEntity2.setPrefix(address.getRegion().getRegion());
                        billingAddressEntity2.setPrefix(address.getRegion().getRegion());
                    } else {
                        shippingAddressEntity2.setRegion("Amman-Abdoun");
                        billingAddressEntity2.setRegion("Amman-Abdoun");

                        billingAddressEntity2.setCity("Amman-Abdoun");
                        shippingAddressEntity2.setCity("Amman-Abdoun");
                        billingAddressEntity2.setPrefix("Amman-Abdoun");
                        shippingAddressEntity2.setPrefix("Amman-Abdoun");
                    }


                }

            } else if (binding.rbPickUp.isChecked()) {
                // Pickup uses the freeshipping carrier and method. All address fields come from
                // the store's working-hours data instead of the user.
                addressinformationEntity.setShippingCarrierCode("freeshipping");
                addressinformationEntity.setShippingMethodCode("freeshipping");

                // Each field below falls back on its own when workingHoursResponse is null or the
                // field is empty.
                if (workingHoursResponse != null && workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                    shippingAddressEntity2.setRegionCode(workingHoursResponse.getCity());
                    billingAddressEntity2.setRegionCode(workingHoursResponse.getCity());
                } else {
                    shippingAddressEntity2.setRegionCode("Amman-Abdoun");
                    billingAddressEntity2.setRegionCode("Amman-Abdoun");
                }

                if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getPostcode())) {
                    shippingAddressEntity2.setPostcode(workingHoursResponse.getPostcode());
                    billingAddressEntity2.setPostcode(workingHoursResponse.getPostcode());
                } else {
                    shippingAddressEntity2.setPostcode("000000");
                    billingAddressEntity2.setPostcode("000000");
                }

                ArrayList<String> streetData = new ArrayList<>();
                // The street gets two lines, address then city, only when both are present.
                // Otherwise it gets the single placeholder line.
                if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getAddress()) && !Utility.isStringNull(workingHoursResponse.getCity())) {
                    streetData.add(0, workingHoursResponse.getAddress());
                    streetData.add(1, workingHoursResponse.getCity());
                    shippingAddressEntity2.setStreet(streetData);
                    billingAddressEntity2.setStreet(streetData);
                } else {
                    ArrayList<String> streetData2 = new ArrayList<>();
                    streetData2.add("No address found");
                    billingAddressEntity2.setStreet(streetData2);
                    shippingAddressEntity2.setStreet(streetData2);
                }
                if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                    shippingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());
                    billingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());

                } else {
                    shippingAddressEntity2.setCountryId("JO");
                    billingAddressEntity2.setCountryId("JO");

                }
                // Integer.parseInt throws on a non-numeric store region id.
                if (workingHoursResponse != null && workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                    shippingAddressEntity2.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                    billingAddressEntity2.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                } else {
                    shippingAddressEntity2.setRegionId(544);
                    billingAddressEntity2.setRegionId(544);
                }

                // The store's region name fills city, region and prefix together.
                if (workingHoursResponse != null && workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                    shippingAddressEntity2.setCity(workingHoursResponse.getRegion());
                    billingAddressEntity2.setCity(workingHoursResponse.getRegion());
                    shippingAddressEntity2.setRegion(workingHoursResponse.getRegion());
                    billingAddressEntity2.setRegion(workingHoursResponse.getRegion());
                    shippingAddressEntity2.setPrefix(workingHoursResponse.getRegion());
                    billingAddressEntity2.setPrefix(workingHoursResponse.getRegion());
                } else {
                    shippingAddressEntity2.setRegion("Amman-Abdoun");
                    billingAddressEntity2.setRegion("Amman-Abdoun");

                    shippingAddressEntity2.setCity("Amman-Abdoun");
                    billingAddressEntity2.setCity("Amman-Abdoun");
                    shippingAddressEntity2.setPrefix("Amman-Abdoun");
                    billingAddressEntity2.setPrefix("Amman-Abdoun");
                }
            }

        }

        // The suffix carries the build time in the pattern dd/MM/yyyy HH:mm, for example 07/03 as
        // day and month with 14:05 as the time. Locale.ENGLISH keeps the digits and format the
        // same whatever the device locale is.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        shippingAddressEntity2.setSuffix(formattedDate);
        billingAddressEntity2.setSuffix(formattedDate);

        // If none of the three options is checked, the carrier and method codes are never set.
        // Only names, phone, email, pickup store and suffix are filled.
        addressinformationEntity.setShippingAddress(shippingAddressEntity2);
        addressinformationEntity.setBillingAddress(billingAddressEntity2);
        addressinformationEntity.setExtensionAttributes(extensionAttributes);
        requestShippingInformation.setAddressinformation(addressinformationEntity);
        // The request is saved through PrefManager before it is returned, so it can be read back
        // without calling this method again.
        new PrefManager().setShippingInfoRequest(getActivity(), requestShippingInformation);
        return requestShippingInformation;

    }

    /**
     * Checkout screen for delivery orders. The payment-method flags and ephemeralKey are static, so
     * they are shared by every instance of this fragment and outlive it.
     */
    /**
     * Posts the selected shipping info and checks that the server's grand total equals the total
     * shown on screen. Only when they match are the totals refreshed and the chosen payment flow
     * started. A mismatch shows a dialog instead, and no payment step runs.
     */
    private void callGetShippingInformation(float[] selectedArrayVal, int mapsArraylist) {
        Utility.showProgress(activity);
        ApiInterface apiInterface = ApiClient.createService
                (ApiInterface.class, myApp.getUserToken());
        Call<ShippingInformationResponse> call = apiInterface
                .callGetShippingInformation(shippingInfoRequest(selectedArrayVal, mapsArraylist), new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                Log.d("TAG", "onResponse: " + call.toString());

                if (response.code() == 200 && activity != null) {
                    isRegionAvailable = true;
                    isOrderCanBePlaced = true;

                    ShippingInformationResponse emp = response.body();
                    if (emp != null) {
                        if (emp.getTotals().getShippingAmount() != null && !emp.getTotals().getShippingAmount().isEmpty() && emp.getTotals().getBaseCurrencyCode() != null && !emp.getTotals().getBaseCurrencyCode().isEmpty()) {
                            // Use substring method to get the JOD value

                            Log.d("TAG", "compare existing price" + binding.txtTotalValue.getText().toString());
                            Log.d("TAG", "compare response price" + MyHelper.PriceFormatter(emp.getTotals().getBaseGrandTotal(), activity).toString());
                            // The displayed total must end in " <currency>", because everything
                            // from the last space on is cut off. For example, "12.500 JOD" parses
                            // to 12.5. If the text has no space, lastIndexOf gives -1 and
                            // substring throws.
                            Double orignal = Double.parseDouble(binding.txtTotalValue.getText().toString().trim().substring(0, binding.txtTotalValue.getText().toString().trim().lastIndexOf(" ")));
                            Double responsePriceINJD = Double.parseDouble(MyHelper.PriceFormatterWithoutCurrency(emp.getTotals().getBaseGrandTotal(), activity));

                            Log.d("TAG", "compare double existing price" + orignal);
                            Log.d("TAG", "compare double response price" + responsePriceINJD);
                            Log.d("TAG", "compare double response price" + orignal.equals(responsePriceINJD));
                            Log.d("TAG", "compare double response price" + (orignal == responsePriceINJD));
                            Log.d("TAG", "compare double response price" + orignal.compareTo(responsePriceINJD));
                            // Double.equals compares exact values after parsing, so "12.50" and
                            // "12.500" match, but a total that was rounded differently on screen
                            // does not.
                            if (orignal.equals(responsePriceINJD)) {

                                setData(emp);

                                boolean rewardPointFound = false;
                                // Only the first "mp_reward_discount" segment is used, because the
                                // loop breaks on it. If no segment has that code, rewardPointFound
                                // ends false.
                                for (int i = 0; i < response.body().getTotals().getTotalSegment1s().size(); i++) {
                                    if (response.body().getTotals().getTotalSegment1s().get(i).getCode()
                                            .equalsIgnoreCase("mp_reward_discount")) {
                                        try {
                                            // "%.0f" rounds to a whole number in the root locale,
                                            // so ASCII digits are used. A value of 0.4 gives "0"
                                            // and hides the row, while 0.6 gives "1" and shows it.
                                            // Any exception while formatting also hides the row.
                                            if (!String.format(new Locale(""), "%.0f", (response.body().getTotals().getTotalSegment1s().get(i).getValue())).equalsIgnoreCase("0")) {
                                                binding.llDiscount.setVisibility(View.VISIBLE);
                                                binding.txtDiscountRewardpointData.setText(Utility.setPriceCurrencyWise(getActivity(), String.valueOf(response.body().getTotals().getTotalSegment1s().get(i).getValue())));
                                            } else {
                                                binding.llDiscount.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                            Log.e("ERROR"," exception e" + e.getMessage());
                                            binding.llDiscount.setVisibility(View.GONE);
                                        }
                                        rewardPointFound = true;
                                        break;
                                    } else
                                        rewardPointFound = false;
                                }
                                // This runs after the loop and overrides it: the reward row is
                                // also hidden whenever pay-by-points is unchecked.
                                if (!rewardPointFound || !binding.chkPybypoints.isChecked()) {
                                    binding.llDiscount.setVisibility(View.GONE);

                                }
                                if (getContext() != null) {
                                    new PrefManager().setShippingInfoResponse(activity, emp);
                                }
                                if (emp != null) {
                                    if (emp.getTotals().getShippingAmount() != null && !emp.getTotals().getShippingAmount().isEmpty() && emp.getTotals().getBaseCurrencyCode() != null && !emp.getTotals().getBaseCurrencyCode().isEmpty()) {
                                        binding.txtTotalValue.setText(MyHelper.PriceFormatter(emp.getTotals().getBaseGrandTotal(), activity));
                                        // The fee is compared to the exact string "0.00". Other
                                        // zero forms such as "0" or "0.000" reach the numeric
                                        // check below and are hidden there.
                                        if (emp.getTotals().getShippingAmount() != null && !emp.getTotals().getShippingAmount().equalsIgnoreCase("0.00") && String.valueOf(emp.getTotals().getShippingAmount()).length() != 0) {
                                            // With no address chosen, the fee shows "--" even when
                                            // it is positive.
                                            if (binding.txtDeliveryAddressone.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                                                binding.txtDeliveryChargeValue.setText("--");
                                                hideDeliveryFees();
                                            } else {
                                                if (Double.parseDouble(emp.getTotals().getShippingAmount()) > 0) {
                                                    showDeliveryFees();
                                                    binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(String.valueOf(emp.getTotals().getShippingAmount()), activity));
                                                } else {
                                                    binding.txtDeliveryChargeValue.setText("--");
                                                    hideDeliveryFees();
                                                }
                                            }
                                        } else {
                                            binding.txtDeliveryChargeValue.setText("--");
                                            hideDeliveryFees();
                                            ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                                            // For free shipping, the total is rebuilt from the
                                            // totals held in PrefManager, not from this response.
                                            // For example, a stored grand total of 15.000 with
                                            // stored shipping of 2.000 shows 13.0.
                                            Double withDJshipping = Double.parseDouble(new PrefManager().getTotalsData(activity).getBaseGrandTotal()) - Double.parseDouble(new PrefManager().getTotalsData(activity).getShippingAmount());
                                            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(withDJshipping), getActivity()));
                                        }
                                        binding.txtSubtotalData.setText(MyHelper.PriceFormatter(String.valueOf(emp.getTotals().getSubtotal()), getActivity()));

                                        // JOD uses its own formatter because the currency has
                                        // three decimal places. stripeTotalAmount is the amount
                                        // later handed to the Stripe flow.
                                        String currencyCode = Utility.getSelectedCurrency(getActivity());
                                        if (currencyCode.contentEquals("JOD")) {
                                            stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrencyForJOD(String.valueOf(emp.getTotals().getBaseGrandTotal()), getActivity(), currencyCode);
                                        } else {
                                            stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrency(String.valueOf(emp.getTotals().getBaseGrandTotal()), getActivity());
                                        }

                                        if (emp.getTotals().getBaseTaxAmount() != null && !emp.getTotals().getBaseTaxAmount().isEmpty()) {
                                            binding.llTax.setVisibility(View.VISIBLE);
                                            binding.txtTaxAppliedData.setText(MyHelper.PriceFormatter(String.valueOf(emp.getTotals().getBaseTaxAmount()), getActivity()));
                                        } else {
                                            binding.llTax.setVisibility(View.GONE);
                                        }

                                        // The discount is rounded to two decimals before the zero
                                        // test, so "0.004" formats as "0.00" and is hidden.
                                        if (emp.getTotals().getDiscountAmount() != null && !(String.format(new Locale(""), "%.2f", Float.parseFloat(emp.getTotals().getDiscountAmount())).equalsIgnoreCase("0.00"))) {
                                            binding.txtDiscountData.setText(MyHelper.PriceFormatter(String.valueOf(emp.getTotals().getDiscountAmount()), getActivity()));
                                            binding.txtDiscountData.setVisibility(View.VISIBLE);
                                            binding.txtDiscount.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.txtDiscountData.setVisibility(View.GONE);
                                            binding.txtDiscount.setVisibility(View.GONE);
                                        }

                                        // These flags are only ever set to true here and never
                                        // cleared. Because they are static, a method offered in an
                                        // earlier response stays flagged.
                                        for (int i = 0; i < emp.getPaymentMethods().size(); i++) {
                                            if (emp.getPaymentMethods().get(i).getCode().equalsIgnoreCase("cashondelivery")) {
                                                isCOD = true;
                                            } else if (emp.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Visa")) {
                                                isVisa = true;
                                            } else if (emp.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Master")) {
                                                isMaster = true;
                                            } else if (emp.getPaymentMethods().get(i).getCode().equalsIgnoreCase("stripemobile")) {
                                                isStripe = true;
                                            } else if (emp.getPaymentMethods().get(i).getCode().equalsIgnoreCase("chcybersource")) {
                                                isCyberSource = true;
                                            }
                                        }

                                    }

                                    // DELIVERY_DATE_FOR_PURCHASE is a static field visible
                                    // app-wide. requireNonNull throws if the date field has no
                                    // text object.
                                    Constants.DELIVERY_DATE_FOR_PURCHASE = Objects.requireNonNull(binding.txtDate.getText())
                                            .toString().trim();
                                    deliveryDate = Constants.DELIVERY_DATE_FOR_PURCHASE;
                                    // The second address field is used when the first one is empty
                                    // or hidden.
                                    String selectedAddress = binding.txtDeliveryAddress.getText().toString().isEmpty() || binding.txtDeliveryAddress.getVisibility() == View.GONE ?
                                            binding.txtDeliveryAddressone.getText().toString() : binding.txtDeliveryAddress.getText().toString();

                                    Utility.hideKeyboard(getActivity());

                                    // A payment method, the terms and an address are checked only
                                    // after the totals have matched. Each failed check returns
                                    // with a message.
                                    if (!(binding.rbCard.isChecked() ||
                                            binding.rbCashOnDelivery.isChecked() ||
                                            binding.rbMobicash.isChecked() ||
                                            binding.rbZaincash.isChecked() ||
                                            binding.rbPaypal.isChecked() || binding.rbStripe.isChecked() || binding.rbCyberSource.isChecked())) {
                                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_select_a_payment_method));
                                        return;
                                    }
                                    if (!binding.chkTerms.isChecked()) {
                                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.accept_terms_condition));
                                        return;
                                    }
                                    if (binding.llDeliveryLocation.getVisibility() == View.VISIBLE) {
                                        if (selectedAddress.contentEquals(getString(R.string.no_address_found))) {
                                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.no_address_found));
                                            return;
                                        }
                                    }
                                    // The branches are tried in order, and only the first checked
                                    // radio button acts. Card also needs
                                    // checkValidationBeforePurchaseForCard() to pass.
                                    if (binding.rbCard.isChecked() && checkValidationBeforePurchaseForCard() && binding.chkTerms.isChecked()) {
                                        callGetCheckoutId();
                                    } else if (binding.rbCashOnDelivery.isChecked() && binding.chkTerms.isChecked()) {
                                        onPurchaseClick();
                                    } else if (binding.rbCyberSource.isChecked() && binding.chkTerms.isChecked()) {
                                        // The progress indicator is dismissed before the web view
                                        // opens.
                                        Utility.cancelProgress();
                                        openCyberSourceWebView();
                                    } else if (binding.rbPaypal.isChecked()) {
                                    } else if (binding.rbMobicash.isChecked()) {
                                        callCreateBill();
                                    } else if (binding.rbZaincash.isChecked()) {

                                    } else if (binding.rbStripe.isChecked() && binding.chkTerms.isChecked()) {
                                        // Stripe starts only when both the ephemeral key and the
                                        // secret key are non-empty.
                                        if (ephemeralKey != null && !ephemeralKey.isEmpty() && stripe_secrete_key != null && !stripe_secrete_key.isEmpty()) {
                                            initializeStripePaymentSheet();
                                        } else {
                                            Toast.makeText(getActivity(), "some key is not got from api", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                            } else {
                                // When the totals differ, progress is dismissed and the mismatch
                                // dialog is shown. No payment step runs.
                                Utility.cancelProgress();
                                Utility.alertDialogWithMessageShipping(getActivity(), getResources().getString(R.string.shipping_amount_not_match), true);
                            }

                        }


                    }
                } else if (response.code() == 404) {
                    // A 404 resets the cart count, warns in the app language, and reloads the list
                    // for the current user token.
                    Utility.cancelProgress();
                    MainActivity.refeshWithCountZero((AppCompatActivity) getActivity());
                    String message = Constants.EN;
                    if (new PrefManager().getAppLanguage(requireContext()).contentEquals(Constants.AR)) {
                        message = "!حدث خطأ ما أثناء تقديم الطلب\n" +
                                "يرجى التحقق من \"طلباتي\" من القائمة الجانبية";
                    } else {
                        message = "Something happened while placing the order!\n" +
                                "Please check \"My Orders\" from the side menu\n";
                    }
                    DialogWarning dialogWarning = new DialogWarning
                            ((AppCompatActivity) getActivity(), message, 7001, false);
                    dialogWarning.show();
                    MainActivity.getList(getActivity(), myApp.getUserToken());
                } else {
                    // Any other status clears both flags, so the order cannot proceed. The address
                    // message appears only when the response carries a non-empty reason phrase.
                    Utility.cancelProgress();
                    isOrderCanBePlaced = false;
                    isRegionAvailable = false;
                    if (response.message() != null && !response.message().isEmpty()) {
                        Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
                    }

                }
            }

            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
                // Progress is always dismissed on failure. The error dialog is shown only while
                // the fragment still has an activity.
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                if (activity != null) {
                    Utility.alertDialog(activity, t.getMessage(), false);

                }
            }
        });

    }

    /**
     * Locale.ENGLISH keeps month names and digits in English whatever the app language. The
     * calendar uses the device's default time zone.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);

        return formatter.format(calendar.getTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location is fetched again only when request 102 returns RESULT_OK (-1).
        if (requestCode == 102) {
            if (resultCode == -1) {
                getLocation();
            }
        } else if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            // The area picked in SearchAreaActivity becomes the shared location: it is shown as the
            // address, priced by its region, and the map opens for picking the exact point.
            String area = data.getStringExtra("SelectedLocation");
            int pos = 0;
            for (int m = 0; m < clsRegionList.size(); m++) {
                if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(m)).getName().equalsIgnoreCase(area)) {
                    pos = m;
                }
            }
            binding.txtDeliveryAddressone.setVisibility(View.GONE);
            binding.txtDeliveryAddressone.setText(area);
            binding.txtDeliveryAddress.setVisibility(View.VISIBLE);
            binding.txtDeliveryAddress.setText(area);
            binding.rbShareYourLocation.setChecked(true);
            binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
            binding.rbDeliverTo.setChecked(false);
            binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
            binding.rbPickUp.setChecked(false);
            binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            binding.mapView.setVisibility(View.VISIBLE);
            checkShippingMethod(null, area, area, true, pos);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // If request 101 is denied, the map's markers and click listener are removed, so no
            // location can be picked. googleMap is null while the map is not ready.
            case 101: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleMapAfterPermissionAccepted();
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
    }

    /**
     * If neither location permission is granted, the method returns before the date label is set.
     * If googleMap is null, only the map setup is skipped.
     */
    private void handleMapAfterPermissionAccepted() {
        if (googleMap != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
            getLocation();
            // The lambda parameter is the tapped LatLng, not the lng field.
            googleMap.setOnMapClickListener(lng -> {
                onMapClick(lng);
            });
            // lat and lng are boxed Doubles, so both must be set before this line or the unboxing
            // throws.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14.0f));

        }
        String formattedDate;

        // Locale.ENGLISH keeps the dd/MM/yyyy output independent of the device locale.
        if (selectedDate == null) {
            formattedDate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        } else {
            formattedDate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        }
        binding.txtDate.setText(formattedDate);
    }


    private void getLocation() {
        try {
            if (googleMap != null) {
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                googleMap.getUiSettings().setCompassEnabled(true);
            }

            // Only one marker is kept, because the previous one is removed first. This path
            // requires googleMap to be non-null. If no location is available, the settings dialog
            // is requested instead.
            gpsTracker = new GPSTracker(activity);
            if (gpsTracker.canGetLocation()) {
                LatLng latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());

                if (selectedPlaceMarker != null) {
                    selectedPlaceMarker.remove();
                }
                selectedPlaceMarker = googleMap.addMarker(
                        new MarkerOptions()
                                .title("Current Location")
                                .position(latLng)
                                .draggable(true)
                                .visible(true));
                getCurruntAddress(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                shareMyLocation();
            } else {
                displayLocationSettingsRequest(activity);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }


    }

    /**
     * Geocode first so that getReqAddress reads the new mMyCurLocation, then refresh with reset
     * set to true.
     */
    private void shareMyLocation() {
        getAddress(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        refreshPosition(getReqAddress(),true);
    }


    @Override
    public void refreshPosition(ReqAddress reqAddress,Boolean reset) {
        getGrandPrice(reqAddress, reset);
        // The price is requested first, whatever the radio state. When share-location is selected
        // and no delivery address is saved, both adapters' static addresses are cleared and no
        // label is updated.
        if(Utility.isStringNull(new PrefManager().getDeliveryAddress(activity)) && binding.rbShareYourLocation.isChecked()){
            if(PickupAdapter.address!=null){
                PickupAdapter.address = "";
            }
            if(PickupAdapterDeliveryScreen.address!=null){
                PickupAdapterDeliveryScreen.address = "";
            }
            return;
        }

        // The radio visuals come from swapped drawables, so each button's checked state and its
        // drawable must be changed together.
        if (binding.rbDeliverTo.isChecked()) {
            binding.spinnerHint.setVisibility(View.GONE);
            if(PickupAdapter.address!=null){
                PickupAdapter.address = "";
            }
            if(PickupAdapterDeliveryScreen.address!=null){
                PickupAdapterDeliveryScreen.address = "";
            }
            binding.rbDeliverTo.setChecked(true);
            binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);

            //For pick-up-------------------
            binding.rbPickUp.setChecked(false);
            binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);

            //For share your location-----------------------
            binding.rbShareYourLocation.setChecked(false);
            binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

            // The flag is compared as a string and the comparison ignores case. The note is
            // refreshed with true here and with false after the reward balance loads.
            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                PaybyPointsNote(true, binding.chkPybypoints.isChecked());
            }

             binding.txtDeliveryAddressone.setVisibility(View.VISIBLE);
                if(!Utility.isStringNull( new PrefManager().getDeliveryAddress(activity))){

                  Log.d("ADDRESS", "addressdelevery" + new PrefManager().getDeliveryAddress(activity));
                  binding.txtDeliveryAddressone.setText(new PrefManager().getDeliveryAddress(activity));

                } else{
                    binding.txtDeliveryAddressone.setText(activity.getString(R.string.no_address_found));
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

                }


        } else if (binding.rbPickUp.isChecked()) {
            binding.spinnerHint.setVisibility(View.GONE);

            // The label is updated only when the working hours include both an address and a city.
            // PickupAdapter takes precedence. An empty string is not null, so once an address has
            // been cleared to "" it still wins here and shows only the prefix.
            if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getAddress()) && !Utility.isStringNull(workingHoursResponse.getCity())) {


                if(PickupAdapter.address!=null) {
                    Log.d("addressdelevery", "addressdelevery" + PickupAdapter.address);
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                }else if(PickupAdapterDeliveryScreen.address!=null) {
                    Log.d("addressdelevery", "addressdelevery" + PickupAdapterDeliveryScreen.address);
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapterDeliveryScreen.address);
                }
                else{
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));


                }
            }


        }

     }

    public void getGrandPrice(ReqAddress reqAddress, Boolean resetPoint) {
        try {
            // If anything throws here, for example when the street list is empty or the region is
            // missing, the exception is logged and no price request is made. The request is sent
            // only when street, region text and telephone are all present and the telephone is not
            // empty.
            if (reqAddress.getStreet().get(0) != null && reqAddress.getRegion().getRegion() != null && reqAddress.getRegion() != null && reqAddress.getTelephone() != null) {
                if (reqAddress.getTelephone().length() == 0 || reqAddress.getStreet().size() == 0) {
                    return;
                }
                // Requires activity to be an AppCompatActivity. Only street index 0 is sent.
                new GetGrandPriceHandler().addShippingAddressToCartGetTotalGrandPrice((AppCompatActivity) activity,
                        reqAddress.getStreet().get(0), reqAddress.getRegion().getRegion(), myApp, reqAddress.getRegion(), resetPoint);
            }

        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }
    }


    /**
     * This builds the address used for pricing. The first pass picks the first region whose name
     * contains the geocoded first address line or equals its sub-locality. It returns null if
     * anything throws, for example when regions exist but no location has been geocoded yet.
     * getGrandPrice then logs the error and does nothing.
     */
    private ReqAddress getReqAddress() {
        ReqAddress reqAddress = new ReqAddress();
        try {
            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
                //get data from the city list

                for (Available_region availableRegion1 : mCity.getAvailable_regions()) {
                    if (!Utility.isStringNull(mMyCurLocation.getFeatureName())) {
                        if ((availableRegion1.getName().contains(this.mMyCurLocation.getAddressLine(0)) || availableRegion1.getName().equals(this.mMyCurLocation.getSubLocality()))) {
                            reqAddress.setRegion_id(availableRegion1.getId());
                            reqAddress.setCity(mMyCurLocation.getAdminArea());
                            ArrayList<String> streetList = new ArrayList<>();
                            streetList.add(this.mMyCurLocation.getFeatureName());
                            reqAddress.setStreet(streetList);

                            ReqRegion reqRegion = new ReqRegion();
                            reqRegion.setRegion_id(availableRegion1.getId());
                            reqRegion.setRegion_code(availableRegion1.getCode());
                            reqRegion.setRegion(availableRegion1.getName());

                            reqAddress.setRegion(reqRegion);
                            return reqAddress;
                        }

                    }
                }
            }

            // Fallback: take the last region in the list, and use its name as the city instead of
            // the geocoded admin area.
            Available_region availableRegion = new Available_region();
            ReqRegion reqRegion = new ReqRegion();
            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
                //get data from the city list
                availableRegion = mCity.getAvailable_regions().get(mCity.getAvailable_regions().size() - 1);
                reqAddress.setRegion_id(availableRegion.getId());
                reqAddress.setCity(availableRegion.getName());

            }
            // The region text is set only from a geocoded address line. Without one it stays
            // unset, so getGrandPrice skips the price request.
            if (mMyCurLocation != null && !Utility.isStringNull(mMyCurLocation.getAddressLine(0))) {
                ArrayList<String> streetList = new ArrayList<>();
                streetList.add(this.mMyCurLocation.getAddressLine(0));
                reqAddress.setStreet(streetList);
                reqRegion.setRegion(this.mMyCurLocation.getAddressLine(0));
            } else {
                // Two placeholder lines are added, but only index 0 is ever read by getGrandPrice.
                ArrayList<String> streetList = new ArrayList<>();
                streetList.add("No address found");
                streetList.add("No address found");
                reqAddress.setStreet(streetList);
            }

            reqRegion.setRegion_id(availableRegion.getId());
            reqRegion.setRegion_code(availableRegion.getCode());
            reqAddress.setRegion(reqRegion);
            return reqAddress;

        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

            return null;
        }

    }

    /**
     * The shimmer replaces the main layout until the call completes. Only a 200 response with a
     * body swaps it back and fills the balance. onFailure restores the layout and also cancels the
     * shared progress.
     */
    private void GetmpRewardApi() {
        binding.llShimmer.setVisibility(View.VISIBLE);
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.llMain.setVisibility(View.GONE);
        binding.shimmerLayout.startShimmer();
        ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                .GetmpRewardApi(new PrefManager().getAppLanguage(getActivity()), MainActivity.earn_id).enqueue(new Callback<RewardResponse>() {
            @Override
            public void onResponse(Call<RewardResponse> call, Response<RewardResponse> response) {

                if (response.code() == 200 && response.body() != null) {
                    binding.llMain.setVisibility(View.VISIBLE);
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.llShimmer.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmer();
                    binding.tvAvailablebalance.setText(String.valueOf(response.body().getPointBalance()).concat(" ").concat(getString(R.string.points)));
                    binding.tvCashequievalent.setText(Utility.setPriceCurrencyWise(getActivity(), String.valueOf(response.body().getEquivalentCash())));
                    // Stored as the raw string returned by the response.
                    cashEquivalent = response.body().getEquivalentCash();
                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                        PaybyPointsNote(false, binding.chkPybypoints.isChecked());
                    }
                }

            }

            @Override
            public void onFailure(Call<RewardResponse> call, Throwable t) {
                binding.llMain.setVisibility(View.VISIBLE);
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.llShimmer.setVisibility(View.GONE);
                binding.shimmerLayout.stopShimmer();
                Utility.cancelProgress();

            }
        });


    }

    /**
     * Geocoder.getFromLocation blocks the calling thread. It asks for up to 9 results and uses
     * only the first. If the list is empty, get(0) throws and the exception is caught, so
     * mMyCurLocation and fullAddress keep their previous values.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        try {
            Address obj = geocoder.getFromLocation(
                    lat,
                    lng,
                    9
            ).get(0);

            // fullAddress changes only when the line is not empty, while mMyCurLocation is always
            // replaced.
            if (!Utility.isStringNull(obj.getAddressLine(0)))
                fullAddress = obj.getAddressLine(0);
            mMyCurLocation=obj;
            Log.v("IGA", "Address" + fullAddress);
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }

    }
    /**
     * setAlwaysShow(true) asks for the settings dialog to be shown without a "never" choice. The
     * intervals are 10 s and 5 s. On RESOLUTION_REQUIRED, the user's choice comes back to the
     * activity's onActivityResult with request code 102. The other outcomes are only logged.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.e("tagtag", "All location settings are satisfied.");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.e("tagtag", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                    try {
                        // Show the dialog by calling startResolutionForResult()
                        status.startResolutionForResult(activity, 102);
                    } catch (IntentSender.SendIntentException e) {
                        Log.e("tagtag", "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.e("tagtag", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                    break;
            }
        });

    }

    /**
     * MapView needs its lifecycle callbacks forwarded, including onLowMemory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    /**
     * Runs when the warning dialog's OK is pressed. It clears the chosen date and hides the note.
     */
    @Override
    public void onOkClick() {
        binding.txtDate.setText("");
        binding.txtNote.setText("");
        binding.txtNote.setVisibility(View.GONE);
    }
    public void callGetPaymentStatus(String resourcePath) {
        // The fragment must be attached when this is called, because getActivity() is used both to
        // post the call and to read the language.
        getActivity().runOnUiThread(() -> {
            ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                    .callGetPaymentStatus(new PrefManager().getAppLanguage(getActivity()), new GetPaymentStatusRequest(cardType.toLowerCase(), resourcePath))
                    .enqueue(new PaymentStatusCallback(this));
        });
    }
    /**
     * Each code counts as pending when it starts with one of these prefixes. The ^ anchor combined
     * with find() checks only the start of the string, so any code that begins with one of the
     * listed prefixes matches, whatever follows.
     */
    final boolean isPending(String resultCode) {
        Pattern patternSA = Pattern.compile("^(000\\.200)");
        Pattern patternMA = Pattern.compile("^(800\\.400\\.5|100\\.400\\.500)");

        return patternSA.matcher(resultCode).find() || patternMA.matcher(resultCode).find();
    }
    /**
     * Each of these patterns is also a start-anchored prefix match. The result is a plain OR, so
     * the order in which the patterns are tested does not change the answer. All the patterns are
     * recompiled on every call.
     */
    final boolean isRejected(String resultCode) {
        Pattern pattern = Pattern.compile("^(000\\.400\\.[1][0-9][1-9]|000\\.400\\.2)");
        Pattern pattern1 = Pattern.compile("^(800\\.[17]00|800\\.800\\.[123])");
        Pattern pattern2 = Pattern.compile("^(900\\.[1234]00|000\\.400\\.030)");
        Pattern pattern3 = Pattern.compile("^(800\\.[56]|999\\.|600\\.1|800\\.800\\.8)");
        Pattern pattern4 = Pattern.compile("^(100\\.39[765])");
        Pattern pattern5 = Pattern.compile("^(300\\.100\\.100)");
        Pattern pattern6 = Pattern.compile("^(100\\.400\\.[0-3]|100\\.38|100\\.370\\.100|100\\.370\\.11)");
        Pattern pattern7 = Pattern.compile("^(800\\.400\\.1)");
        Pattern pattern8 = Pattern.compile("^(800\\.400\\.2|100\\.380\\.4|100\\.390)");
        Pattern pattern9 = Pattern.compile("^(100\\.100\\.701|800\\.[32])");
        Pattern pattern10 = Pattern.compile("^(800\\.1[123456]0)");
        Pattern pattern11 = Pattern.compile("^(600\\.[23]|500\\.[12]|800\\.121)");
        Pattern pattern12 = Pattern.compile("^(100\\.[13]50)");
        Pattern pattern13 = Pattern.compile("^(100\\.250|100\\.360)");
        Pattern pattern14 = Pattern.compile("^(700\\.[1345][05]0)");
        Pattern pattern15 = Pattern.compile("^(200\\.[123]|100\\.[53][07]|800\\.900|100\\.[69]00\\.500)");
        Pattern pattern16 = Pattern.compile("^(100\\.800)");
        Pattern pattern17 = Pattern.compile("^(100\\.[97]00)");
        Pattern pattern18 = Pattern.compile("^(100\\.100|100\\.2[01])");
        Pattern pattern19 = Pattern.compile("^(100\\.55)");
        Pattern pattern20 = Pattern.compile("^(100\\.380\\.[23]|100\\.380\\.101)");

        return pattern.matcher(resultCode).find() || pattern1.matcher(resultCode).find() ||
                pattern2.matcher(resultCode).find() || pattern3.matcher(resultCode).find() ||
                pattern7.matcher(resultCode).find() || pattern11.matcher(resultCode).find() ||
                pattern4.matcher(resultCode).find() || pattern8.matcher(resultCode).find() ||
                pattern12.matcher(resultCode).find() || pattern5.matcher(resultCode).find() ||
                pattern9.matcher(resultCode).find() || pattern13.matcher(resultCode).find() ||
                pattern6.matcher(resultCode).find() || pattern10.matcher(resultCode).find() ||
                pattern14.matcher(resultCode).find() || pattern19.matcher(resultCode).find() ||
                pattern17.matcher(resultCode).find() || pattern15.matcher(resultCode).find() ||
                pattern20.matcher(resultCode).find() || pattern18.matcher(resultCode).find() ||
                pattern16.matcher(resultCode).find();
    }



    private void callGetCheckoutId() {


        Utility.showProgress(getActivity());

        // "null", "0.0" and a null value all become "" so the request never carries those
        // placeholders as coordinates.
        if (maplat != null) {
            if (maplat.equalsIgnoreCase("null") || maplat.equalsIgnoreCase("0.0")) {
                maplat = "";
            }
        } else {
            maplat = "";
        }

        if (maplang != null) {
            if (maplang.equalsIgnoreCase("null") || maplang.equalsIgnoreCase("0.0")) {
                maplang = "";
            }
        } else {
            maplang = "";
        }
        ShippingInformationRequest shippingInfoRequest = new PrefManager().getShippingInfoRequest(getActivity());
        String firstName = shippingInfoRequest.getAddressinformation().getBillingAddress().getFirstname();
        String lastName = shippingInfoRequest.getAddressinformation().getBillingAddress().getLastname();

        // Names held by this fragment replace the stored billing names only when both are
        // non-empty.
        if (firstname != null && lastname != null) {

            if (!firstname.equalsIgnoreCase("") && !lastname.equalsIgnoreCase("")) {
                firstName = firstname;
                lastName = lastname;
            }
        }

        // The profile is consulted only when either name is still missing, and each profile name
        // replaces its own field only when it is non-empty.
        if ((firstName == null || lastName == null || firstName.isEmpty() || lastName.isEmpty()) && new PrefManager().getProfileInfo(requireContext()) != null) {
            if (!new PrefManager().getProfileInfo(requireContext()).getFirstname().isEmpty()) {
                firstName = new PrefManager().getProfileInfo(requireContext()).getFirstname();
            }
            if (!new PrefManager().getProfileInfo(requireContext()).getLastname().isEmpty()) {
                lastName = new PrefManager().getProfileInfo(requireContext()).getLastname();
            }
        }
        if (firstName != null && lastName != null) {
            if (!firstName.equalsIgnoreCase("") && !lastName.equalsIgnoreCase("")) {
                String price = "";
                String currency = "";
                ShippingInformationResponse shippingInfoResponse = new PrefManager().getShippingInfoResponse(getActivity());
                if (shippingInfoResponse != null) {

                    if (shippingInfoResponse.getTotals().getBaseGrandTotal() == null || shippingInfoResponse.getTotals().getBaseGrandTotal().equalsIgnoreCase("")) {
                        shippingInfoResponse.getTotals().setGrandTotal("0.0");
                    }

                    if (shippingInfoResponse.getTotals().getBaseGrandTotal() != null && !shippingInfoResponse.getTotals().getBaseGrandTotal().equalsIgnoreCase("")) {
                        if (shippingInfoResponse.getTotals().getBaseGrandTotal() != null && !shippingInfoResponse.getTotals().getBaseGrandTotal().equalsIgnoreCase("")) {
                            // The root locale keeps '.' as the decimal separator, so "12.5"
                            // becomes "12.50" whatever the device language is.
                            price = String.format(new Locale(""), "%.2f", Float.parseFloat(shippingInfoResponse.getTotals().getBaseGrandTotal()));
                        } else {
                            price = "0.00";
                        }

                        currency = Utility.getCuurency(getActivity(), shippingInfoResponse.getTotals().getBaseGrandTotal());
                    } else {
                        price = "0.00";
                    }
                } else {
                    // Without a stored shipping response, both price and currency are sent as
                    // empty strings.
                    price = "";
                }
                // The cart list must hold at least one entry, because get(0) throws on an empty
                // list.
                String cartId = ((Cart) new PrefManager().getCartData(getActivity()).get(0)).getQuote_id();

                // The merchant name is the app language appended to a fixed prefix, so language
                // "xx" gives "aghatisweets_xx".
                String merchantName = "aghatisweets_".concat(new PrefManager().getAppLanguage(getActivity()));
                String customerToken = myApp.getUserToken();
                // Only whether a token exists is logged, so the token value itself never reaches
                // the log.
                Log.d("TAG", "customer_token present::" + (customerToken != null));
                ApiInterface apiInterface = ApiClient.createService(ApiInterface.class,myApp.getAdminToken());
                GetCheckoutIDRequest getCheckoutIdRequest = new GetCheckoutIDRequest(currency, cardType.toLowerCase(), price, cartId, merchantName, customerToken,(purchaseRequest(false,"",maplat,maplang,firstName,lastName)));
                Call<GetCheckoutIdResponse> loginResponseCall = apiInterface.callGetCheckoutId(new PrefManager().getAppLanguage(getActivity()), getCheckoutIdRequest);
                loginResponseCall.enqueue(new Callback<GetCheckoutIdResponse>() {
                    @Override
                    public void onResponse(Call<GetCheckoutIdResponse> call, Response<GetCheckoutIdResponse> response) {
                        switch (response.code()) {
                            case 200:
                                if (response.body() != null && response.body().getId() != null && !response.body().getId().isEmpty()) {
                                    // Only this exact result code counts as success; any other
                                    // code shows the card-details message, even when an id was
                                    // returned.
                                    if (response.body().getCode().equalsIgnoreCase("000.200.100")) {
                                        checkoutId = response.body().getId();
                                        // The progress indicator is left showing on this path and
                                        // stays up while onCardDelivery runs.
                                        onCardDelivery();
                                    } else {
                                        Utility.cancelProgress();
                                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_enter_valid_card_details));
                                    }
                                } else {
                                    Utility.cancelProgress();
                                    Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_enter_valid_card_details));
                                }
                                break;
                            default:
                                // Every non-200 status cancels progress, but a message is shown
                                // only when the response message is non-empty.
                                Utility.cancelProgress();
                                if (response.message() != null) {
                                    if (!response.message().isEmpty()) {
                                        Utility.displayMessage(getActivity(), response.message());
                                    }
                                }

                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCheckoutIdResponse> call, Throwable t) {
                        Utility.cancelProgress();
                        Utility.alertDialog(getActivity(), t.getMessage(), false);
                        Log.d("GetShippingInformation", "onFailure: ");
                    }
                });


            } else {

                // Reached when a name resolved to an empty string; no request is sent.
                DialogWarning dialogAlert = new DialogWarning((AppCompatActivity) getActivity(), getString(R.string.please_complete_your_profile_first));
                dialogAlert.show();
            }

        } else {

            DialogWarning dialogAlert = new DialogWarning((AppCompatActivity) getActivity(), getString(R.string.please_complete_your_profile_first));
            dialogAlert.show();

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is cast to Activity here, so this fragment only works when it is
        // hosted by an Activity.
        activity = (Activity) context;
    }


    private void onMapClick(LatLng latLng) {
        new MarkerOptions().position(latLng);
        if (workingHoursResponse != null) {

            // Blank or missing store coordinates default to "0.00" so Double.parseDouble below
            // does not throw on them.
            if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLatitude("0.00");
            }
            if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLongitude("0.00");
            }
            // Location.distanceBetween writes the metres into distance[0], so distance must
            // already hold an array of at least one element before the first tap.
            Location.distanceBetween(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()), latLng.latitude, latLng.longitude, distance);


            Log.d("TAG", "onMapClick: " + distance[0]);
            // Tapped point lies outside all three delivery regions (radii in km)
            if ((Utility.isStringNull(workingHoursResponse.getRegion1()) || distance[0] > Double.parseDouble(workingHoursResponse.getRegion1()) * 1000) && (Utility.isStringNull(workingHoursResponse.getRegion2()) || distance[0] > Double.parseDouble(workingHoursResponse.getRegion2()) * 1000) && (Utility.isStringNull(workingHoursResponse.getRegion3()) || distance[0] > Double.parseDouble(workingHoursResponse.getRegion3()) * 1000)) {
                // Outside every region the marker, lat/lng and the previous point stay as they
                // were, and all three delivery options are cleared.
                isRegionAvailable = false;
                binding.rbShareYourLocation.setChecked(false);
                binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
                binding.rbDeliverTo.setChecked(false);
                binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                binding.rbPickUp.setChecked(false);
                binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);


            } else {

                // Only one selection marker is kept; the old one is removed before the new one is
                // added.
                if (selectedPlaceMarker != null) {
                    selectedPlaceMarker.remove();
                }
                selectedPlaceMarker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latLng.latitude, latLng.longitude)).draggable(true).visible(true));
                CarMoveAnim.startcarAnimation(selectedPlaceMarker, googleMap,
                        new LatLng(prLat, prLng),
                        new LatLng(latLng.latitude, latLng.longitude), 0, new GoogleMap.CancelableCallback() {

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                getCurruntAddress(latLng.latitude, latLng.longitude);
                getAddress(latLng.latitude, latLng.longitude);
                lat = latLng.latitude;
                lng = latLng.longitude;
                maplat = String.valueOf(lat);
                maplang = String.valueOf(lng);
                // The previous point is updated only after the animation starts, so the next tap
                // animates from this point.
                prLat = latLng.latitude;
                prLng = latLng.longitude;
                // A tap inside a region always switches the choice to the shared location.
                binding.rbShareYourLocation.setChecked(true);
                binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
                binding.rbDeliverTo.setChecked(false);
                binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                binding.rbPickUp.setChecked(false);
                binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                Handler h1 = new Handler();
                try {
                    // The callback reads the lat and lng fields when it runs, so a later in-region
                    // tap within the 500 ms changes what is sent. The surrounding catch only
                    // covers posting, not exceptions thrown inside the callback.
                    h1.postDelayed(() -> {
                        // The point is sent as "lat,lng" from Double.toString, so 31.5 and 35.25
                        // give "31.5,35.25".
                        callGetGoogleAddress(lat + "," + lng, distance);
                        refreshPosition(getReqAddress(), true);

                    }, 500);
                } catch (Exception e) {
                    Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
                }

            }


        }


    }

    /**
     * Resolves a map position to a delivery address and receives payment SDK callbacks. Every SDK
     * request callback dismisses the progress indicator.
     */
    // Looks up the address of the given position and shows street and area in the delivery address field.
    private void callGetGoogleAddress(String strLatLong, final float[] results) {
        // Without an activity, no progress is shown and no request is sent.
        if (activity != null) {
            Utility.showProgress(activity);

            // The request is asynchronous. The progress shown above is dismissed on every path of
            // both onResponse and onFailure, and any new path has to do the same.
            ServiceGenerator.createService(ApiInterface.class).callGooglePlaceApi(strLatLong, "true", activity.getString(R.string.google_maps_key), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ClsGooglePlaceApiResponse>() {
                @Override
                public void onResponse(Call<ClsGooglePlaceApiResponse> call, Response<ClsGooglePlaceApiResponse> response) {

                    final ClsGooglePlaceApiResponse apiResponse = response.body();
                    StringBuilder delivaryAddressForShow = new StringBuilder();
                    StringBuilder streetAddressForShow = new StringBuilder();

                    if ((apiResponse != null) && (apiResponse.getResults() != null) && !apiResponse.getResults().isEmpty()) {
                        // Results are scanned in order, and both builders restart when a matching
                        // component is found. A later matching result therefore overwrites the
                        // street or area taken from an earlier one.
                        for (int i = 0; i < apiResponse.getResults().size(); i++) {
                            if ((apiResponse.getResults().get(i).getTypes() != null) && !apiResponse.getResults().get(i).getTypes().isEmpty()) {
                                for (int j = 0; j < apiResponse.getResults().get(i).getTypes().size(); j++) {
                                    if ((apiResponse.getResults().get(i).getTypes().get(j) != null) && !apiResponse.getResults().get(i).getTypes().get(j).isEmpty()) {
                                        // Types are lowercased before the comparison, so a match
                                        // only happens if the constant is lowercase too. The
                                        // street address and route branches exclude each other,
                                        // but the neighborhood check below runs for every type
                                        // regardless.
                                        if (apiResponse.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetAddress)) {
                                            if ((apiResponse.getResults().get(i).getAddress_components() != null) && !apiResponse.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int k = 0; k < apiResponse.getResults().get(i).getAddress_components().size(); k++) {

                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getTypes() != null) && !apiResponse.getResults().get(i).getAddress_components().get(k).getTypes().isEmpty()) {

                                                        for (String type : apiResponse.getResults().get(i).getAddress_components().get(k).getTypes()) {

                                                            if (!Utility.isStringNull(type)) {

                                                                if (type.toLowerCase().equals(Constants.streetNumber)) {
                                                                    if (apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {
                                                                        // A street number component restarts the street
                                                                        // text, so a route that comes after it in the same
                                                                        // result is appended after a space. For example,
                                                                        // "12" then "Main St" gives "12 Main St".
                                                                        streetAddressForShow = new StringBuilder();

                                                                        if (Utility.isStringNull(streetAddressForShow.toString())) {
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            streetAddressForShow.append(" ");
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (type.toLowerCase().equals(Constants.streetRoute)) {
                                                                    if (apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {

                                                                        if (Utility.isStringNull(streetAddressForShow.toString())) {
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            streetAddressForShow.append(" ");
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                }

                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + streetAddressForShow);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (apiResponse.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetRoute)) {
                                            if ((apiResponse.getResults().get(i).getAddress_components() != null) && !apiResponse.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int k = 0; k < apiResponse.getResults().get(i).getAddress_components().size(); k++) {
                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getTypes() != null) && !apiResponse.getResults().get(i).getAddress_components().get(k).getTypes().isEmpty()) {
                                                        for (String type : apiResponse.getResults().get(i).getAddress_components().get(k).getTypes()) {
                                                            if ((type != null) && !type.isEmpty()) {

                                                                if ((type).toLowerCase().equals(Constants.streetRoute)) {
                                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null)) {
                                                                        // Each route component restarts the street text, so
                                                                        // within a route-typed result only the last route
                                                                        // component is kept.
                                                                        streetAddressForShow = new StringBuilder();

                                                                        if (Utility.isStringNull(streetAddressForShow.toString())) {
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            streetAddressForShow.append(", ");
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                }

                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + streetAddressForShow);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // This is a separate if rather than an else-if, so a
                                        // result can feed both the street text and the area text.
                                        if ((apiResponse.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetNeighborhood))) {
                                            if ((apiResponse.getResults().get(i).getAddress_components() != null) && !apiResponse.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int k = 0; k < apiResponse.getResults().get(i).getAddress_components().size(); k++) {
                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getTypes() != null) && !apiResponse.getResults().get(i).getAddress_components().get(k).getTypes().isEmpty()) {
                                                        for (String type : apiResponse.getResults().get(i).getAddress_components().get(k).getTypes()) {
                                                            if ((type != null) && !type.isEmpty()) {

                                                                if ((type).toLowerCase().equals(Constants.streetNeighborhood)) {
                                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null)) {
                                                                        // A neighborhood component restarts the area text.
                                                                        // Sublocality, locality and country components that
                                                                        // follow it are joined with ", ". For example,
                                                                        // neighborhood "N", locality "L" and country "C"
                                                                        // give "N, L, C".
                                                                        delivaryAddressForShow = new StringBuilder();

                                                                        if (Utility.isStringNull(delivaryAddressForShow.toString())) {
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            delivaryAddressForShow.append(", ");
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                } else if ((type.toLowerCase().equals(Constants.streetSublocality))) {
                                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null)) {

                                                                        if (Utility.isStringNull(delivaryAddressForShow.toString())) {
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            delivaryAddressForShow.append(", ");
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                } else if ((type.toLowerCase().equals(Constants.Locality))) {
                                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null)) {

                                                                        if (Utility.isStringNull(delivaryAddressForShow.toString())) {
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            delivaryAddressForShow.append(", ");
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                } else if ((type.toLowerCase().equals(Constants.Country))) {

                                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null)) {

                                                                        if (Utility.isStringNull(delivaryAddressForShow.toString())) {
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            delivaryAddressForShow.append(", ");
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                }

                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + streetAddressForShow);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A result with no types dismisses the progress, but the loop goes
                                // on. Progress is dismissed again after the loop, so this call can
                                // be repeated.
                                Utility.cancelProgress();
                            }
                        }

                        // Only the street part is kept for sharing the location. It refers to the
                        // same builder that was used for display.
                        streetAddressForShareLocation = streetAddressForShow;
                        Log.d("ADDRESS", "setup address textstreetAddressForShareLocation" + streetAddressForShow + ", " + delivaryAddressForShow);
                        // The field always shows street and area joined by ", ". When either part
                        // is empty, the text begins or ends with the bare separator. For example,
                        // "12 Main St" and "N, L, C" give "12 Main St, N, L, C".
                        binding.txtDeliveryAddress.setText(streetAddressForShow + ", " + delivaryAddressForShow);

                        Utility.cancelProgress();
                    } else {
                        Utility.cancelProgress();
                        Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
                    }
                }

                @Override
                public void onFailure(Call<ClsGooglePlaceApiResponse> call, Throwable t) {
                    Utility.cancelProgress();
                    // The throwable's message is shown to the user as it is.
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });
        }
    }

    @Override
    public void brandsValidationRequestSucceeded(BrandsValidation brands) {
        // Success is treated like failure here; both only dismiss the progress.
        Log.d(">>>>>>>>>>>>>>>", "brandsValidationRequestSucceeded: ");
        if (getActivity() != null) {
            // The progress is dismissed through runOnUiThread so it runs on the main thread,
            // whatever thread delivers the callback. With no activity attached, nothing is posted.
            getActivity().runOnUiThread(Utility::cancelProgress);
        }
    }

    @Override
    public void brandsValidationRequestFailed(PaymentError error) {
        Log.d(">>>>>>>>>>>>>>>", "brandsValidationRequestFailed: ");
        // Any exception from reaching the activity or posting to it is logged and swallowed, so
        // the callback never throws back into the SDK.
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void imagesRequestSucceeded(ImagesRequest imagesRequest) {
        Log.d(">>>>>>>>>>>>>>>", "imagesRequestSucceeded: ");
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void imagesRequestFailed() {
        Log.d(">>>>>>>>>>>>>>>", "imagesRequestFailed: ");
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void paymentConfigRequestSucceeded(CheckoutInfo checkoutInfo) {
        try {
            // Only success is logged and the progress dismissed; nothing from the checkout info is
            // kept.
            checkoutInfo.getResourcePath();
            Log.d(">>>>>>>>>>>>>>>", "paymentConfigRequestSucceeded: ");
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void paymentConfigRequestFailed(PaymentError error) {
        Log.d(">>>>>>>>>>>>>>>", "paymentConfigRequestFailed ");
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void transactionFailed(Transaction transaction, PaymentError paymentError) {
        Log.d(">>>>>>>>>>>>>>>", "transactionFailed: ErrorInfo : " + paymentError.getErrorInfo());
        Log.d(">>>>>>>>>>>>>>>", "transactionFailed: ErrorMessage : " + paymentError.getErrorMessage());
        Log.d(">>>>>>>>>>>>>>>", "transactionFailed: ErrorCode : " + paymentError.getErrorCode());
        // The error message is posted before the progress is dismissed. Both run on the main
        // thread in that order.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> Utility.displayMessage(getActivity(), paymentError.getErrorMessage()));
        }
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void transactionCompleted(Transaction transaction) {
        Log.d(">>>>>>>>>>>>>>>", "transactionCompleted: PaymentParams :" + transaction.getPaymentParams());

        // Nothing further happens unless the request parameters carry a non-empty "paymentBrand".
        // In that case no progress is dismissed and no screen changes.
        if (transaction != null && transaction.getPaymentParams() != null
                && transaction.getPaymentParams().getParamsForRequest() != null
                && transaction.getPaymentParams().getParamsForRequest().get("paymentBrand") != null
                && !transaction.getPaymentParams().getParamsForRequest().get("paymentBrand").isEmpty()) {
            // For an asynchronous transaction, the redirect URL is stored in the static field
            // before the payment web view fragment replaces this one.
            if (transaction.getTransactionType() == TransactionType.ASYNC) {
                // The parsed Uri is used only for logging.
                Uri shopperurlnew = Uri.parse(transaction.getRedirectUrl());
                Log.d("shopperurlnew", "shopperurlnew" + shopperurlnew);
                transactionurl = transaction.getRedirectUrl();
                FragmentHelper fragmentHelper = new FragmentHelper();
                fragmentHelper.fragmentReplacer(getActivity(), new WebviewPaymentFragmnent(), "paymentfragmetn");
            } else {
                // The payment status is queried only when isfromwebview equals 2. Any other value
                // ends the callback with no further action.
                if (WebviewPaymentFragmnent.isfromwebview == 2) {
                    callGetPaymentStatus(transaction.getPaymentParams().getCheckoutId());
                }
            }
        }
    }

    public void callCreateBill() {
        ApiInterface apiInterface_ = ServiceGenerator.createService(ApiInterface.class);
        Utility.showProgress(getActivity());
        CreatebillRequest createbillRequest = new CreatebillRequest();
        createbillRequest.setLogin("YOUR_LOGIN");
        createbillRequest.setPwdHashBlock("YOUR_PASSWORD_HASH");
        createbillRequest.setSalt("YOUR_SALT");
        createbillRequest.setCurrencyAlphaCode("JOD");
        createbillRequest.setDescription("Arab bank store");

        createbillRequest.setSuccessUrl(baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()).concat("/callback/572?action=success"));
        createbillRequest.setExpiredUrl(baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()).concat("/callback/572?action=expired"));
        createbillRequest.setCancelUrl(baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()).concat("/callback/572?action=cancel"));
        createbillRequest.setReturnUrl(baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()).concat("/callback/572?action=return"));
        createbillRequest.setNotifyStatusUrl(baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()).concat("/callback/572?action=notify"));
        createbillRequest.setExpiration(700);

        createbillRequest.setAmount(Double.valueOf(new PrefManager().getShippingInfoResponse(getActivity()).getTotals().getBaseGrandTotal()));

        Call<CreateBillResonse> call = apiInterface_.CreateBill(createbillRequest);
        call.enqueue(new Callback<CreateBillResonse>() {
            @Override
            public void onResponse(Call<CreateBillResonse> call, Response<CreateBillResonse> response) {

                if (response.code() == 200 && response.body() != null && response.body().getCreateBill() != null) {

                    // Hosted payment page of the created bill, with the redirect targets appended
                    String mainTrasactionurl = "https://retail.mobicash.ru/?bill=" + response.body().getCreateBill().getAttributes().getId() + "&PaymentRid=" + response.body().getCreateBill().getAttributes().getPaymentRid();


                    String success = baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()) + "/success";
                    String expired = baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()) + "/timeout";
                    String cancel = baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()) + "/reject";
                    String retrun = baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()) + "/request";
                    String notify = baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()) + "/notify";

                    Utility.cancelProgress();


                   DeliveryFragmentTwo.transactionurl = mainTrasactionurl + "&success_url=" + success + "&expired_url=" + expired + "&cancel_url=" + cancel + "&return_url=" + retrun + "&notify_status_url=" + notify;
                    FragmentHelper fragmentHelper = new FragmentHelper();
                    fragmentHelper.fragmentReplacer(getActivity(),new WebviewPaymentFragmnent(), "paymentfragmetn"

                    );

                    DeliveryFragmentTwo.paymentid = response.body().getCreateBill().getAttributes().getId();
                    DeliveryFragmentTwo.paymentRid = response.body().getCreateBill().getAttributes().getPaymentRid();
                } else {
                    Utility.cancelProgress();
                }


            }

            @Override
            public void onFailure(Call<CreateBillResonse> call, Throwable t) {
                Utility.cancelProgress();

                Log.d("wejfgewvfgwe", "" + t.getMessage());
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }

        });

    }


    public void GetBillStatus(String paymentRid, String id) {
        dialogLoading = new DialogLoading(getActivity());
        dialogLoading.show();

        ApiInterface apiInterface_ = ServiceGenerator.createService(ApiInterface.class);
        GetBillStatusRequest createbillRequest = new GetBillStatusRequest();
        createbillRequest.setLogin("YOUR_LOGIN");
        createbillRequest.setPwdHashBlock("YOUR_PASSWORD_HASH");
        createbillRequest.setSalt("YOUR_SALT");
        createbillRequest.setId(id);
        createbillRequest.setPaymentRid(paymentRid);

        Call<GetBillStatusResonse> call = apiInterface_.GetBillStatus(createbillRequest);
        call.enqueue(new Callback<GetBillStatusResonse>() {
            @Override
            public void onResponse(Call<GetBillStatusResonse> call, Response<GetBillStatusResonse> response) {

                if (response.body() != null && response.code() == 200) {
                    if (response.body().getGetBillStatus().getAttributes().getStatus().equalsIgnoreCase("Payed") || response.body().getGetBillStatus().getAttributes().getStatus().equalsIgnoreCase("Paid")) {
                        callPurchaseApi(false, "", maplat, maplang, true);

                    } else {
                        try {
                            if (dialogLoading != null) {
                                dialogLoading.cancel();
                                dialogLoading.dismiss();
                            }
                        } catch (Exception e) {
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }
                        String status = response.body().getGetBillStatus().getAttributes().getStatus();

                        Toast.makeText(getActivity(), "Your payment is " + status, Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<GetBillStatusResonse> call, Throwable t) {
                Utility.cancelProgress();
                try {
                    if (dialogLoading != null) {
                        dialogLoading.cancel();
                        dialogLoading.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
                Log.d("wejfgewvfgwe", "" + t.getMessage());
            }

        });


    }

    public void onCardDelivery() {
        Utility.cancelProgress();
        PaymentParams paymentParams = null;
        try {
            paymentParams = new CardPaymentParams(checkoutId, cardType.toUpperCase(), binding.edtCardNumber.getText().toString().trim().replace(" ", ""), binding.edtCardHolderName.getText().toString().trim(), binding.spinnerExpiryMonth.getSelectedItem().toString().trim(), binding.spinnerExpiryYear.getSelectedItem().toString().trim(), binding.edtCVV.getText().toString().trim());
            paymentParams.setShopperResultUrl("com.lanroza.aghatisweets://result");
            Transaction transaction = new Transaction(paymentParams);
            oppPaymentProvider = new OppPaymentProvider(getActivity().getBaseContext(), Connect.ProviderMode.LIVE);
            oppPaymentProvider.requestCheckoutInfo(checkoutId, this);
            oppPaymentProvider.setThreeDSWorkflowListener(threeDSWorkflowListener);
            oppPaymentProvider.submitTransaction(transaction, this);


        } catch (PaymentException e) {
            if (e.getError().getErrorCode() == ErrorCode.ERROR_CODE_PAYMENT_PARAMS_CARD_EXPIRED) {
                Utility.displayMessage(getActivity(), e.getError().getErrorMessage());
            }
            Toast.makeText(getContext(), "Payment Error occured : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Utility.cancelProgress();
            Log.e("ERROR", " exception e" + e.getMessage());
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            Toast.makeText(getContext(), "Payment Error occured : " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }


    private void showDelivery() {

        binding.txtTime.setVisibility(View.VISIBLE);
        binding.txtDate.setVisibility(View.VISIBLE);
        binding.txtNote.setVisibility(View.VISIBLE);
        binding.llDateTime.setVisibility(View.VISIBLE);
        binding.txtDeliveryDateAndTime.setVisibility(View.VISIBLE);
    }

    private void hideDelivery() {

        binding.txtTime.setVisibility(View.GONE);
        binding.txtDate.setVisibility(View.GONE);
        binding.txtNote.setVisibility(View.GONE);
        binding.llDateTime.setVisibility(View.GONE);
        binding.txtDeliveryDateAndTime.setVisibility(View.GONE);
    }

    private void pickUpVisible() {

        binding.rbPickUp.setVisibility(View.VISIBLE);
        binding.txtPickUp.setVisibility(View.VISIBLE);
        binding.imgRightArrownew.setVisibility(View.VISIBLE);
    }

    private void pickUpGone() {

        binding.rbPickUp.setVisibility(View.GONE);
        binding.txtPickUp.setVisibility(View.GONE);
        binding.imgRightArrownew.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countalert=1;
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }


    @Override
    public void onDestroy() {
        countalert=1;
        compositeDisposable.dispose();
        super.onDestroy();

        new PrefManager().setSelectedOptionForDelivery(getActivity(), "");
        new PrefManager().setDeliveryAddress(getActivity(), "");
        new PrefManager().setDeliveryAddressPosition(getActivity(), -1);
        new PrefManager().setShippingInfoRequest(getActivity(), null);
        new PrefManager().setShippingInfoResponse(getActivity(), null);
    }

    private void initRecyclerView() {
        if (new PrefManager().getCartData(getActivity()) != null) {
            purchaseItemAdapter = new PurchaseItemAdapter(new PrefManager().getCartData(getActivity()), getActivity());
            binding.rvItems.setHasFixedSize(true);
            binding.rvItems.setNestedScrollingEnabled(false);
            binding.rvItems.setAdapter(purchaseItemAdapter);
        }
    }

    private void getCurruntAddress(Double lat, Double log) {
        try {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            List<Address> addressList = geocoder.getFromLocation(lat, log, 1);
            if (addressList != null && !addressList.isEmpty() && addressList.size() > 0) {
                String address = addressList.get(0).getAddressLine(0);
                String city = addressList.get(0).getLocality();
                String state = addressList.get(0).getAdminArea();
                fullAddressOfCurrunt = address + ", " + city;
                Log.d("ADDRESS", "address::" + address + "state::" + state);
                if (!Utility.isStringNull(new PrefManager().getDeliveryAddress(activity))) {
                    Log.d("ADDRESS", "addressdelevery" + new PrefManager().getDeliveryAddress(activity));

                    binding.txtDeliveryAddressone.setText(new PrefManager().getDeliveryAddress(activity));
                } else {
                    binding.txtDeliveryAddressone.setText(activity.getString(R.string.no_address_found));
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                }
                Log.d("ADDRESS", "address::" + address + "state::" + state);
            }

        } catch (IOException e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    private void setCurrentAddressIfExist() {
        if (fullAddressOfCurrunt != null && !fullAddressOfCurrunt.isEmpty()) {
            Log.d("ADDRESS", "address::" + fullAddressOfCurrunt);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isFromSelectShippingAddress(EventBusData eventBusData) {
        Log.d("ADDRESS", "eventbus" + eventBusData.getIsFromSelctShippingAddress());
        if (eventBusData.getIsFromSelctShippingAddress().equals("isFromSelctShippingAddress")) {
            setUpDeliveryTo(eventBusData);
        } else {
            setUpPickup(eventBusData);
        }
    }

    private void setUpDeliveryTo(EventBusData eventBusData) {
        binding.chkPybypoints.setChecked(false);
        binding.rbDeliverTo.setChecked(true);
        binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
        binding.rbShareYourLocation.setChecked(false);
        binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        binding.rbPickUp.setChecked(false);
        binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
        Log.e("ADDRESS", "pos" + eventBusData.getSelectedShippingAddressPosition());
        new PrefManager().setDeliveryAddressPosition(getActivity(), eventBusData.getSelectedShippingAddressPosition());
        setAddressOnClickOfDeliverToView();
        if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
            PaybyPointsNote(true, binding.chkPybypoints.isChecked());
        }

    }

    private void setUpPickup(EventBusData eventBusData) {
        isPickupFromSameScreen = false;

        if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
            binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
            new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
        } else {
            binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

        }
        if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
            binding.rbPickUp.setChecked(true);

            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                PaybyPointsNote(false, binding.chkPybypoints.isChecked());
            }
        } else {
            binding.rbPickUp.setChecked(false);
        }
        binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
        binding.rbShareYourLocation.setChecked(false);
        binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        binding.rbDeliverTo.setChecked(false);
        binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
        onPickUpClick();
    }

    private void setUpPickupForSameScreen(String pickupStoreId) {
        isPickupFromSameScreen = true;

        if (PickupAdapterDeliveryScreen.address != null && !PickupAdapterDeliveryScreen.address.equalsIgnoreCase("")) {
            binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
            new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
        } else {
            binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

        }
        if (PickupAdapterDeliveryScreen.address != null && !PickupAdapterDeliveryScreen.address.equalsIgnoreCase("")) {
            binding.rbPickUp.setChecked(true);

            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                PaybyPointsNote(false, binding.chkPybypoints.isChecked());
            }
        } else {
            binding.rbPickUp.setChecked(false);
        }
        binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
        binding.rbShareYourLocation.setChecked(false);
        binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        binding.rbDeliverTo.setChecked(false);
        binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
        onPickUpClick();
    }

    private void initializeStripePaymentSheetStart() {
        Stripe.apiKey = stripe_secrete_key = new PrefManager().getDecreptedsecretKey(getActivity());
        Stripe.overrideApiBase(System.getProperty(ApiClient.BACKEND_PROPERTY, Stripe.LIVE_API_BASE));
        Log.d("tag", "decrepted key initializeStripePaymentSheetStart");
        new Stripe() {
        };
        paymentSheet = new PaymentSheet(this, new PaymentSheetResultCallback() {
            @Override
            public void onPaymentSheetResult(PaymentSheetResult paymentSheetResult) {
                Logger.d("Payment result >>>> : " + paymentSheetResult.toString() + "::" + paymentSheetResult.describeContents() + "::" + paymentSheetResult.getClass().getCanonicalName());
                if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
                    Toast.makeText(getActivity(), "Payment successfull..", Toast.LENGTH_SHORT).show();
                    callPurchaseApi(true, "", maplat, maplang, false);
                }
            }
        });
    }

    private boolean checkValidationBeforePurchaseForCard() {
        if (Utility.isStringNull(Objects.requireNonNull(binding.edtCardHolderName.getText()).toString().trim())) {
            Utility.displayMessage(getActivity(), getActivity().getString(R.string.card_holder_name_is_required));
            return false;
        } else if (Utility.isStringNull(Objects.requireNonNull(binding.edtCardNumber.getText()).toString().trim())) {
            Utility.displayMessage(getActivity(), getActivity().getString(R.string.card_number_is_required));
            return false;
        } else if (!CardPaymentParams.isNumberValid(binding.edtCardNumber.getText().toString().trim())) {
            Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_enter_valid_card_number));
            return false;
        } else if (Utility.isStringNull(Objects.requireNonNull(binding.edtCVV.getText()).toString().trim())) {
            Utility.displayMessage(getActivity(), getActivity().getString(R.string.card_cvv_is_required));
            return false;
        } else {
            return true;
        }
    }


    private void cardVisibility(boolean b) {

        binding.edtCardHolderName.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.edtCardNumber.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.edtExpiryYear.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.edtExpiryMonth.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.edtCVV.setVisibility(b ? View.VISIBLE : View.GONE);

    }

    /**
     * Checkout delivery screen. Most methods here drive the pay-by-reward-points checkbox, its note
     * and the locally recalculated total.
     */
    private void forBookingLayoutVisible() {
        binding.llDeliveryLocation.setVisibility(View.GONE);
        binding.llDateTime.setVisibility(View.GONE);
        // Forcing the flag false means hideDelivery() always runs here. The flag is static on
        // CartFragment, so other screens see the change.
        CartFragment.isDeliveryTimeVisible = false; // isDeliveryTimeVisible true then visible shipping, false makes it hidden
        if (CartFragment.isDeliveryTimeVisible) {
            showDelivery();
        } else {
            hideDelivery();
        }
    }

    private void foranotherProductLayoutVisible() {
        binding.llDeliveryLocation.setVisibility(View.VISIBLE);
        binding.llDateTime.setVisibility(View.VISIBLE);
    }

    /**
     * An empty earnValue hides the row. earnValue must not be null.
     */
    private void setUpEarningPoint() {
        if (CartFragment.earnValue.equalsIgnoreCase("")) {
            binding.llYouwillearn.setVisibility(View.GONE);
        } else {
            binding.llYouwillearn.setVisibility(View.VISIBLE);
            binding.valYouWillEarn.setText(CartFragment.earnValue);
        }
    }


    private void paybyPointApi() {
        String Getdeliveryoptionforpurchasedeliveryscreen = new PrefManager().getSelectedOptionForDelivery(getActivity());
        // isBooking is true for the share-location and deliver-to options. It selects which note
        // texts PaybyPointsNote shows.
        boolean isBooking = (Getdeliveryoptionforpurchasedeliveryscreen.equalsIgnoreCase(Constants.SHARE_YOUR_LOCATION)
                || Getdeliveryoptionforpurchasedeliveryscreen.equalsIgnoreCase(Constants.DELIVER_TO));

        binding.chkPybypoints.setChecked(isChecked);
        if (isChecked) {
            binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
            binding.llYouwillearn.setVisibility(View.GONE);

            // The note and the offline calculation run only when reward points are enabled.
            // Otherwise the checkbox shows checked, no discount is shown and isChecked is not
            // flipped back.
            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                PaybyPointsNote(isBooking, isChecked);
            }
        } else {
            // Flips the flag to true so the next call takes the checked branch. The checked branch
            // flips it back only inside PayByPointOfflineCalculation, and only when
            // maxRewardPoints passes its guard, so each successful call toggles pay-by-points.
            isChecked = !isChecked;
            Double subtotalgrandtotal;

            // Uses the subtotal when no discount applies, otherwise the discounted subtotal, then
            // adds tax and ShippingFee. For example, 10.00 discounted to 8.00, with 1.20 tax and
            // 2.00 shipping, gives 11.20.
            if (Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) == Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount())) {
                subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
            } else {
                subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
            }

            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(subtotalgrandtotal), getActivity()));

            if (new PrefManager().getTotalsData(getActivity()).getExtensionAttributes() != null && new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints() != null &&
                    !new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints().isEmpty()) {
                // "%.0f" rounds to whole points, for example "125.6" becomes "126", so
                // Integer.parseInt in the spend-points requests accepts it. The root locale keeps
                // '.' as the decimal separator whatever the device locale is.
                CartFragment.maxRewardPoints = String.format(new Locale(""), "%.0f", Float.valueOf(new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints()));
            }

            // Unchecked state: clears the note, hides the discount row and restores the earn row.
            binding.txtDeliveryCharges.setText("");
            binding.llDiscount.setVisibility(View.GONE);
            if (CartFragment.earnValue.equalsIgnoreCase("")) {
                binding.llYouwillearn.setVisibility(View.GONE);
            } else {
                binding.llYouwillearn.setVisibility(View.VISIBLE);
                binding.valYouWillEarn.setText(CartFragment.earnValue);
            }

            binding.txtYouWillEarn.setText(getString(R.string.YouWillEarnPurchase));

        }
    }


    /**
     * Chooses the note under the pay-by-points checkbox and whether the checkbox is enabled, by
     * comparing the grand total with the points' cash equivalent. Missing values or a zero cash
     * equivalent disable the checkbox. The isBooking path also mentions the delivery charge as
     * paid separately.
     */
    private void PaybyPointsNote(boolean isBooking, boolean fromchkbox) {
        String appLang = "";
        String lang = Constants.EN;

        appLang = new PrefManager().getAppLanguage(getActivity());

        if (!isBooking)
        {

            if (cashEquivalent != null && !cashEquivalent.equalsIgnoreCase("") && new PrefManager().getGrandPriceWithoutCurrency(getActivity()) != null && !new PrefManager().getGrandPriceWithoutCurrency(getActivity()).equalsIgnoreCase("")) {
                // Rounded through float to two decimals so the comparison works at cent precision,
                // for example "12.5" becomes 12.50. Null and empty are guarded above, but a
                // non-numeric value throws NumberFormatException.
                Double Grandtotal = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(new PrefManager().getGrandPriceWithoutCurrency(getActivity()))));

                Double cashequivalent = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(cashEquivalent)));

                // A zero cash equivalent means the points pay nothing, so the checkbox is disabled
                // and the note hidden.
                if (cashequivalent == 0.0) {
                    binding.txtDeliveryCharges.setVisibility(View.GONE);
                    binding.chkPybypoints.setEnabled(false);
                } else if (Grandtotal <= cashequivalent) {
                    if (binding.chkPybypoints.isChecked()) {
                        try {
                            // English text appears only when the app language equals Constants.EN;
                            // every other language gets the Arabic text. The catch falls back to
                            // the string resource.
                            if (appLang.contentEquals(lang)) {
                                binding.txtDeliveryCharges.setText("Remaining amount will be paid separately");
                            } else {
                                binding.txtDeliveryCharges.setText("سيتم دفع المبلغ المتبقي ورسوم التوصيل بشكل منفصل");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.txtDeliveryCharges.setText(R.string.remainingamount);
                        }
                        binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
                    } else {
                        binding.txtDeliveryCharges.setText("");
                        binding.txtDeliveryCharges.setVisibility(View.GONE);
                    }
                    binding.chkPybypoints.setEnabled(true);
                } else {
                    binding.chkPybypoints.setEnabled(true);
                    if (binding.chkPybypoints.isChecked()) {
                        try {
                            if (appLang.contentEquals(lang)) {
                                binding.txtDeliveryCharges.setText("Remaining amount will be paid separately");
                            } else {
                                binding.txtDeliveryCharges.setText("سيتم دفع المبلغ المتبقي ورسوم التوصيل بشكل منفصل");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.txtDeliveryCharges.setText(R.string.remainingamount);
                        }
                        binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
                    } else {
                        binding.txtDeliveryCharges.setText("");
                        binding.txtDeliveryCharges.setVisibility(View.GONE);
                    }

                }
            } else {
                binding.chkPybypoints.setEnabled(false);
            }

        } else {
            if (cashEquivalent != null && !cashEquivalent.equalsIgnoreCase("") && new PrefManager().getGrandPriceWithoutCurrency(getActivity()) != null && !new PrefManager().getGrandPriceWithoutCurrency(getActivity()).equalsIgnoreCase("")) {
                Double Grandtotal = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(new PrefManager().getGrandPriceWithoutCurrency(getActivity()))));

                Double cashequivalent = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(cashEquivalent)));

                if (cashequivalent == 0.0) {
                    binding.txtDeliveryCharges.setVisibility(View.GONE);
                    binding.chkPybypoints.setEnabled(false);
                } else if (Grandtotal <= cashequivalent) {

                    if (binding.chkPybypoints.isChecked()) {
                        binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
                        try {
                            if (appLang.contentEquals(lang)) {
                                binding.txtDeliveryCharges.setText("Delivery charge will be paid separately");
                            } else {
                                binding.txtDeliveryCharges.setText("سيتم دفع رسوم التوصيل بشكل منفصل");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.txtDeliveryCharges.setText(R.string.deliverychanrgepaid);
                        }
                    } else {
                        binding.txtDeliveryCharges.setText("");
                        binding.txtDeliveryCharges.setVisibility(View.GONE);
                    }
                    binding.chkPybypoints.setEnabled(true);
                } else if (Grandtotal > cashequivalent) {
                    binding.chkPybypoints.setEnabled(true);
                    if (binding.chkPybypoints.isChecked()) {
                        binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
                        try {
                            if (appLang.contentEquals(lang)) {
                                binding.txtDeliveryCharges.setText("Remaining amount and delivery charge will be paid separately");
                            } else {
                                binding.txtDeliveryCharges.setText("سيتم دفع المبلغ المتبقي ورسوم التوصيل بشكل منفصل");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.txtDeliveryCharges.setText(R.string.remainingamountanddelivery);
                        }
                    } else {
                        binding.txtDeliveryCharges.setVisibility(View.GONE);
                        binding.txtDeliveryCharges.setText("");
                    }
                } else {
                    binding.txtDeliveryCharges.setVisibility(View.GONE);
                    binding.chkPybypoints.setEnabled(false);
                }

            } else {
                binding.chkPybypoints.setEnabled(false);
            }

        }

        // for live offline calculation
        if (fromchkbox) {
            PayByPointOfflineCalculation();
        }
    }

    /**
     * Computes the points discount and the new total on the device from cached totals, without a
     * server call. It runs only when maxRewardPoints is non-empty and not "0.00".
     */
    private void PayByPointOfflineCalculation() {
        if (CartFragment.maxRewardPoints != null && !CartFragment.maxRewardPoints.equalsIgnoreCase("") && !CartFragment.maxRewardPoints.equalsIgnoreCase("0.00")) {
            if (CartFragment.maxRewardPoints != null && !CartFragment.maxRewardPoints.equalsIgnoreCase("") && new PrefManager().getTotalsData(getActivity()) != null) {
                if (cashEquivalent != null && !cashEquivalent.equalsIgnoreCase("") && new PrefManager().getTotalsData(getActivity()) != null && new PrefManager().getTotalsData(getActivity()).getBaseGrandTotal() != null && !new PrefManager().getTotalsData(getActivity()).getBaseGrandTotal().equalsIgnoreCase("")) {
                    Double checkklist = 0.0;
                    if (Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) == Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount())) {
                        checkklist = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal());
                    } else {
                        checkklist = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount());
                    }

                    Log.d("TAG", "double checktotal" + checkklist);

                    // Tax and shipping count toward the amount points may pay only when their
                    // server flags are "1". For example, subtotal 20.00, tax 3.00 and shipping
                    // 2.00 give 25.00 with both flags and 20.00 with neither.
                    if (new PrefManager().getOneSlotResponse(getContext()).getSpendPointsOnTax().equalsIgnoreCase("1")) {
                        checkklist = checkklist + Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount());
                    }

                    if (new PrefManager().getOneSlotResponse(getContext()).getSpendOnShip().equalsIgnoreCase("1")) {
                        checkklist = checkklist + ShippingFee;
                    }

                    Double checkklist1 = 0.0, cashequivalent = 0.0;
                    // With a rate of one per point, both sides are compared at two decimals. With
                    // any other rate they are compared unrounded.
                    if (new PrefManager().getRewardsPoints(getActivity()) != null && Double.parseDouble(new PrefManager().getRewardsPoints(getActivity()).getAmountPerPoint()) == 1.0) {
                        checkklist1 = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(String.valueOf(checkklist))));
                        cashequivalent = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(String.valueOf(cashEquivalent))));
                    } else {
                        cashequivalent = Double.parseDouble(cashEquivalent);
                        checkklist1 = checkklist;
                    }

                    Log.d("TAG", "after double checktotal" + checkklist);

                    if (cashequivalent == 0.0) {
                        binding.txtDeliveryCharges.setVisibility(View.GONE);
                        binding.chkPybypoints.setEnabled(false);
                    } else if (checkklist1 <= cashequivalent) {
                        String discountpoints;
                        if (new PrefManager().getRewardsPoints(getActivity()) != null && Double.parseDouble(new PrefManager().getRewardsPoints(getActivity()).getAmountPerPoint()) == 1.0) {
                            discountpoints = String.format(new Locale(""), "%.2f", checkklist);
                        } else {
                            discountpoints = String.valueOf(checkklist);
                        }
                        // Always two decimals for display, while discountpoints stays unrounded
                        // unless the rate is one per point.
                        String discountpointsso = String.format(new Locale(""), "%.2f", checkklist);

                        Log.d("TAG", "after double discountpoints" + discountpoints);

                        if (new PrefManager().getTotalsData(getActivity()).getExtensionAttributes() != null && new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints() != null &&
                                !new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints().isEmpty()) {
                            CartFragment.maxRewardPoints = String.format(new Locale(""), "%.0f", Float.valueOf(new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints()));
                        }

                        binding.llDiscount.setVisibility(View.VISIBLE);
                        Double subtotalgrandtotal = 0.0;

                        // Keeps the total text shown before the discount. The field is static, so
                        // every instance shares it.
                        oldtotal = binding.txtTotalValue.getText().toString().trim();
                        binding.txtDiscountRewardpointData.setText("-" + Utility.setPriceCurrencyWise(getContext(), String.format(new Locale(""), "%.2f", Float.parseFloat(String.valueOf(discountpointsso)))));

                        if (Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) == Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount())) {
                            subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
                        } else {
                            subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
                        }

                        subtotalgrandtotal = subtotalgrandtotal - Double.parseDouble(discountpoints);
                        // Clamps at zero so the displayed total never goes negative.
                        if (subtotalgrandtotal > 0.0) {
                            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(subtotalgrandtotal), getActivity()));
                        } else {
                            binding.txtTotalValue.setText(MyHelper.PriceFormatter("0.00", getActivity()));
                        }

                        binding.chkPybypoints.setEnabled(true);
                    } else {
                        Double subtotalgrandtotal = 0.0;
                        Log.d("TAG", "after double discountpoints" + String.format(new Locale(""), "%.0f", checkklist));
                        binding.llDiscount.setVisibility(View.VISIBLE);
                        binding.txtDiscountRewardpointData.setText("-" + Utility.setPriceCurrencyWise(getContext(), cashEquivalent));

                        oldtotal = binding.txtTotalValue.getText().toString().trim();

                        if (Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) == Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount())) {
                            subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
                        } else {
                            subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
                        }

                        if (new PrefManager().getTotalsData(getActivity()).getExtensionAttributes() != null && new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints() != null &&
                                !new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints().isEmpty()) {
                            CartFragment.maxRewardPoints = String.format(new Locale(""), "%.0f", Float.valueOf(new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints()));
                        }

                        subtotalgrandtotal = subtotalgrandtotal - Double.parseDouble(cashEquivalent);
                        if (subtotalgrandtotal > 0.0) {
                            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(subtotalgrandtotal), getActivity()));
                        } else {
                            binding.txtTotalValue.setText(MyHelper.PriceFormatter("0.00", getActivity()));
                        }
                        binding.chkPybypoints.setEnabled(true);
                    }
                }
            }

            // Pairs with the flip in the unchecked branch of paybyPointApi. It is skipped on the
            // toast path, so the state stays checked when max points are empty or "0.00".
            isChecked = !isChecked;
        } else {
            Toast.makeText(myApp, "max reward points is 0", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Applies maxRewardPoints to the cart when the argument is true and 0 when it is false. On
     * HTTP 200 it reloads shipping information with the saved distancem and posm; other codes and
     * failures only dismiss the progress dialog.
     */
    private void getSpendRewardPointsApi(boolean isTrueOrFlase) {
        Utility.showProgress(getActivity());
        MprewardmobileRequest mprewardmobileRequest = new MprewardmobileRequest();
        mprewardmobileRequest.setCartId(CartFragment.quote);

        if (isTrueOrFlase) {
            if (CartFragment.maxRewardPoints != null && !CartFragment.maxRewardPoints.equalsIgnoreCase("")) {
                // Throws NumberFormatException unless the value is a whole number, which the
                // "%.0f" formatting of maxRewardPoints provides.
                mprewardmobileRequest.setPoints(Integer.parseInt(CartFragment.maxRewardPoints));
            } else {
                mprewardmobileRequest.setPoints(0);
            }
        } else {
            mprewardmobileRequest.setPoints(0);
        }
        mprewardmobileRequest.setRuleId("rate");
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        String userLanguage = new PrefManager().getAppLanguage(getActivity());
        Call<Boolean> call = apiInterface.SpendRewardPointsApi(userLanguage, mprewardmobileRequest);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                Utility.cancelProgress();
                if (response.code() == 200) {
                    callGetShippingInformation(distancem, posm);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Utility.cancelProgress();
            }
        });
    }

    /**
     * Sends the same request as getSpendRewardPointsApi, but on HTTP 200 places the order instead
     * of reloading shipping.
     */
    private void getSpendRewardPointsApiBooking(boolean isTrueOrFlase) {
        Utility.showProgress(getActivity());
        MprewardmobileRequest mprewardmobileRequest = new MprewardmobileRequest();
        mprewardmobileRequest.setCartId(CartFragment.quote);

        if (isTrueOrFlase) {
            if (CartFragment.maxRewardPoints != null && !CartFragment.maxRewardPoints.equalsIgnoreCase("")) {
                mprewardmobileRequest.setPoints(Integer.parseInt(CartFragment.maxRewardPoints));
            } else {
                mprewardmobileRequest.setPoints(0);
            }
        } else {
            mprewardmobileRequest.setPoints(0);
        }
        mprewardmobileRequest.setRuleId("rate");
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        String userLanguage = new PrefManager().getAppLanguage(getActivity());
        Call<Boolean> call = apiInterface.SpendRewardPointsApi(userLanguage, mprewardmobileRequest);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                Utility.cancelProgress();
                if (response.code() == 200) {
                    getPurchaseApiPlaceOrder();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Utility.cancelProgress();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CurrencyResponse currencyResponse = new PrefManager().getCurrency(getActivity());

        oppPaymentProvider = new OppPaymentProvider(getActivity().getBaseContext(), Connect.ProviderMode.LIVE);
        oppPaymentProvider.setThreeDSWorkflowListener(threeDSWorkflowListener);
        Logger.d("baseCurruncy::" + currencyResponse.getBaseCurrencyCode());

        initializeStripePaymentSheetStart();
    }

    private void setUpPickUpLocationAdapter() {
        pickupAdapter = new PickupAdapterDeliveryScreen(getActivity(), storlocationlist, this, (index, addressnew) -> {
            position = 0;
            position = index + 1;
            this.addressnew = addressnew;
        });
        binding.rvLocation.setAdapter(pickupAdapter);
    }


    private void callget_oneshotapi() {
        Log.d("okhttp", "oneshot: oneshot api calling");
        String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());

        Call<OneShotModel> call = RetrofitClient.getInstance("https://api.example/").getMyApi().callget_oneshotapi(Constants.APP_JSON, "Bearer YOUR_API_TOKEN", new PrefManager().getAppLanguage(activity), currentDate);
        call.request().url();
        call.enqueue(new Callback<OneShotModel>() {
            @Override
            public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
                Log.d("onResponse", response.code() + " " + response.body());
                Log.d("onResponseoneshot", "onResponseoneshot" + response);
                Log.d("okhttp", "oneshot: response" + response.body());
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getWebsiteId() != null && !response.body().getWebsiteId().equalsIgnoreCase("")) {
                        new PrefManager().setWebsiteId(activity, response.body().getWebsiteId());
                    }
                    new PrefManager().setOneSlotResponse(activity, response.body());

                    if (response.body().getRewardpoint_enable() != null && !response.body().getRewardpoint_enable().equalsIgnoreCase("")) {
                        Constants.REWARD_POINT_ENABLE = response.body().getRewardpoint_enable();
                    } else {
                        Constants.REWARD_POINT_ENABLE = "0";
                    }
                    if (response.body().getIs_pickup() != null && !response.body().getIs_pickup().equalsIgnoreCase("")) {
                        Constants.getIs_pickup = response.body().getIs_pickup();
                    } else {
                        Constants.getIs_pickup = "0";
                    }
                    if (response.body().getSliderInfo() != null && response.body().getSliderInfo().getId() != null) {
                        new PrefManager().setSliderId(activity, response.body().getSliderInfo().getId());
                    }
                    if (response.body().getSliderInfo() != null) {
                        new PrefManager().setSliderResponse(activity, response.body().getSliderInfo());
                    }

                    if (response.body().getStorePhone() != null && response.body().getStorePhone().getPhone() != null) {
                        new PrefManager().setStorePhone(activity, response.body().getStorePhone().getPhone());
                    } else {
                        new PrefManager().setStorePhone(activity, "");
                    }

                    if (response.body().getStorePhone() != null && response.body().getStorePhone().getPrivacyUrl() != null) {
                        new PrefManager().setPrivacyUrl(activity, response.body().getStorePhone().getPrivacyUrl());
                    } else {
                        new PrefManager().setPrivacyUrl(activity, "");
                    }
                    //Set Opening Hours
                    if (response.body().getOpeninghours() != null) {
                        new PrefManager().setOpeningHours(activity, response.body().getOpeninghours());

                        //Here we will do checks for Store Busy or Store Closed
                        if (response.body().getOpeninghours() != null && response.body().getOpeninghours().getMakeStoreBusy() != null && response.body().getOpeninghours().getMakeStoreBusy().equalsIgnoreCase("1")) {

                            if (Utility.ifExistInCurrentTime(response.body().getOpeninghours().getMakeStoreDateTime(), response.body().getOpeninghours().getMakeStoreDuration())) {

                                String message = activity.getResources().getString(R.string.store_busy_m) + Utility.Timeleft(response.body().getOpeninghours().getMakeStoreDateTime(), response.body().getOpeninghours().getMakeStoreDuration(), activity);

                                //Show Store Busy Popup here
                                ShowStoreBusyClosedPopup(true, false, message);

                            } else {
                                if (new PrefManager().getOpeningHours(activity).getState() != null) {
                                    if (new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("busy")) {
                                    }
                                }


                            }
                        }
                        if (response.body().getOpeninghours() != null && response.body().getOpeninghours().getCloseStore() != null && response.body().getOpeninghours().getCloseStore().equalsIgnoreCase("1")) {
                            //store close
                            Date fromdate = null, todate = null;
                            try {
                                fromdate = new SimpleDateFormat("dd/MM/yyyy").parse(response.body().getOpeninghours().getCloseStoreDurationFrom());
                                todate = new SimpleDateFormat("dd/MM/yyyy").parse(response.body().getOpeninghours().getCloseStoreDurationTo());

                            } catch (ParseException e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                            if (Utility.ifExistInCurrentDate(fromdate, todate)) {

                                String message = activity.getResources().getString(R.string.store_closed_m);

                                //Show Store Closed Popup here
                                ShowStoreBusyClosedPopup(false, true, message);


                            } else {

                                if (new PrefManager().getOpeningHours(activity).getState() != null) {
                                    if (new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("closed")) {

                                        String message = activity.getResources().getString(R.string.store_closed_m);

                                        //Show Store Closed Popup here
                                        ShowStoreBusyClosedPopup(false, true, message);

                                    }

                                }
                            }
                        }
                    }

                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCountryphone_data() != null && response.code() == 200) {
                    new PrefManager().setCountryListResponse(activity, (ArrayList) response.body().getCountryphone_data());
                }

                if (response.body().getCurrency_information() != null) {
                    if (response.code() == 200) {
                        new PrefManager().setCurrency(activity, response.body().getCurrency_information());
                    }

                    if (new PrefManager().getCurrencyExchangeRate(activity) == null) {
                        String currencyTo = new PrefManager().getCurrency(activity).getDefaultDisplayCurrencyCode();
                        for (int i = 0; i < new PrefManager().getCurrency(activity).getExchangeRates().size(); i++) {
                            if (currencyTo.equalsIgnoreCase(((ExchangeRate) new PrefManager().getCurrency(activity).getExchangeRates().get(i)).getCurrencyTo())) {
                                new PrefManager().setCurrencyExchangeRate(activity, (ExchangeRate) new PrefManager().getCurrency(activity).getExchangeRates().get(i));
                            }
                        }
                    } else {
                        for (int i = 0; i < response.body().getCurrency_information().getExchangeRates().size(); i++) {
                            if (((ExchangeRate) response.body().getCurrency_information().getExchangeRates().get(i)).getCurrencyTo().equalsIgnoreCase(new PrefManager().getCurrencyExchangeRate(activity).getCurrencyTo())) {
                                new PrefManager().setCurrencyExchangeRate(activity, (ExchangeRate) response.body().getCurrency_information().getExchangeRates().get(i));
                            }
                        }

                    }

                }


                if (response.body().getPickupDetails() != null) {
                    if (response.body().getPickupDetails().getPickupLocations() != null) {

                        if (storlocationlist.size() == 0) {
                            storlocationlist.addAll(response.body().getPickupDetails().getPickupLocations());
                        }
                        if (storlocationlist.size() > 3) {
                            Bundle args = new Bundle();
                            args.putInt("WhichOption", 0);
                            new FragmentHelper().fragmentAdderWithBundle(getActivity(), new PicupLocationscreen(), args, "delivery_fragment");
                        } else {
                            binding.rvLocation.setVisibility(View.VISIBLE);
                            setUpPickUpLocationAdapter();
                        }
                    }

                }


            }

            @Override
            public void onFailure(Call<OneShotModel> call, Throwable t) {
                Log.d("onResponseoneshot", "onResponseoneshotfail");
            }
        });
    }

    private void initializeStripePaymentSheet() {
        if (new PrefManager().getStringCustomerId(getContext()).isEmpty()) {
            createStripeCustomer();
        } else {
            getClientScecrate();
        }
    }

    private void openStripePaymentIntent() {
        PaymentSheet.CustomerConfiguration customerConfiguration = new PaymentSheet.CustomerConfiguration(
                user.getId().toString(),
                ephemeralKey
        );
        PaymentSheet.Configuration configuration_payment = new PaymentSheet.Configuration(
                user.getFullName(),
                customerConfiguration
        );
        paymentSheet.presentWithPaymentIntent(paymentIntent.getClientSecret(), configuration_payment);
    }

    private void createStripeCustomer() {
        String phone = new PrefManager().getCustomerMobileNumber(getActivity());
        if (user != null && user.getAddresses() != null && !user.getAddresses().isEmpty()) {
            ReqAddress address = (ReqAddress) user.getAddresses().get(0);
            stripecity = address.getCity();
            stripepostalCode = address.getPostcode();
            stripestate = address.getCountry_id();
            stripecountry1 = address.getCountry_id();


        } else {
            //Used only when the user has no saved address
            if (otherAddressIfAdded != null && !otherAddressIfAdded.isEmpty()) {
                stripecity = otherAddressIfAdded;
                stripepostalCode = otherAddressIfAdded;
                stripestate = "JO";
                stripecountry1 = "JO";
            } else {
                String pickUpAddress = new PrefManager().getPickUpAddress(getActivity());
                String[] parts = pickUpAddress.split(",");
                if (parts.length > 0) {
                    otherAddressIfAdded = parts[0];
                } else {
                    otherAddressIfAdded = pickUpAddress;
                }
                stripecity = otherAddressIfAdded;
                stripepostalCode = otherAddressIfAdded;
                stripestate = "JO";
                stripecountry1 = "JO";
            }
        }

        Utility.showProgress(getActivity());
        compositeDisposable.add(Observable.fromCallable(new Callable<com.stripe.model.Customer>() {
            @Override
            public com.stripe.model.Customer call() throws Exception {
                // Create Customer Address
                Map<String, Object> addressParams = new HashMap<>();
                addressParams.put("line1", stripecity);
                addressParams.put("city", stripecity);
                addressParams.put("postal_code", stripepostalCode);
                addressParams.put("state", stripestate);
                addressParams.put("country", stripecountry1);

                // Create Customer Params
                Map<String, Object> customerParams = new HashMap<>();
                customerParams.put("email", user.getEmail());
                customerParams.put("name", user.getFullName());
                customerParams.put("phone", phone);
                customerParams.put("description", user.getFullName());
                customerParams.put("address", addressParams);

                com.stripe.model.Customer customer = null;
                try {
                    customer = com.stripe.model.Customer.create(customerParams);
                    if (customer.getId() != null) {
                        //Save the Stripe customer id
                        new PrefManager().setStripeCustomerId(getContext(), customer.getId());
                    }
                } catch (StripeException e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }

                return customer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<com.stripe.model.Customer>() {
            @Override
            public void accept(com.stripe.model.Customer customer) throws Exception {
                Utility.cancelProgress();
                if (customer != null) {
                    initializeStripePaymentSheet();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("ERROR", " exception throwable" + throwable.getMessage());
                Utility.cancelProgress();
            }
        }));


    }


    private void getClientScecrate() {
        Double doubleTotal = 0D;
        if (!stripeTotalAmount.isEmpty()) {
            doubleTotal = Double.parseDouble(stripeTotalAmount);
        } else {
            doubleTotal = Double.parseDouble(totalAmount);
        }
        Double amountDouble = doubleTotal * 100;
        amount = amountDouble.longValue();

        Logger.d("Stripe Amount stripeTotalAmount : ".concat(stripeTotalAmount));
        Logger.d("Stripe Amount doubleTotal : ".concat(doubleTotal.toString()));
        Logger.d("Stripe Amount amountDouble : ".concat(amountDouble.toString()));
        Logger.d("Stripe Amount amountLong : ".concat(amount.toString()));

        CurrencyResponse currencyResponse = new PrefManager().getCurrency(getActivity());
        Logger.d("selectedCurruncy::" + Utility.getSelectedCurrency(getActivity()));


        String selectedCurruncy = Utility.getSelectedCurrency(getActivity());
        if (selectedCurruncy != null && !selectedCurruncy.isEmpty()) {
            if (selectedCurruncy.contentEquals("JOD")) {
                baseCurruncy = "usd";
            } else {
                baseCurruncy = selectedCurruncy.toLowerCase();
            }
        } else {
            if (currencyResponse != null && currencyResponse.getBaseCurrencyCode() != null && !currencyResponse.getBaseCurrencyCode().isEmpty()) {
                if (currencyResponse.getBaseCurrencyCode().contentEquals("JOD")) {
                    baseCurruncy = "usd";
                } else {
                    baseCurruncy = currencyResponse.getBaseCurrencyCode().toLowerCase();
                }
            }
        }

        Logger.d("baseCurruncy::"+currencyResponse.getBaseCurrencyCode());

        compositeDisposable.add(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                ArrayList<String> paymentlist = new ArrayList<String>();
                paymentlist.add("card");
                String customerConfigID = new PrefManager().getStringCustomerId(getContext());
                PaymentIntentCreateParams params = PaymentIntentCreateParams.builder()
                        .setAmount(amount)
                        .setCurrency(baseCurruncy)
                        .setDescription("Payment for product")
                        .setCustomer(customerConfigID)
                        .build();

                String secretkey =  null;
                try {
                    paymentIntent = PaymentIntent.create(params);
                    secretkey = paymentIntent.getClientSecret();
                } catch (StripeException e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                return secretkey;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Utility.cancelProgress();
                if (s != null) {
                    openStripePaymentIntent();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("ERROR", " exception throwable" + throwable.getMessage());
                Utility.cancelProgress();
            }
        }));


    }

    @Override
    public void onDialogPositiveClick(String addressnew) {
        this.addressnew = addressnew;
    }


    public static void onClickaddress(OnDialogClickaddressnew dialogClickaddress) {
        dialogClickaddressnew = dialogClickaddress;


    }

    /**
     * Delivery screen fragment. Its view binding is also read by the cart price rule check to find the
     * promotion code state.
     */
    // Tests the stored cart price rules against the cart totals and the applied promotion code.
    public boolean CheckcartPriceRules() {
        // A missing slot response, a null rule list or an empty rule list all fall through to the
        // final false, so no rule means no match.
        if (new PrefManager().getOneSlotResponse(getContext()) != null) {
            if (new PrefManager().getOneSlotResponse(getContext()).getCartPriceRules() != null) {
                if (new PrefManager().getOneSlotResponse(getContext()).getCartPriceRules().size() > 0) {
                    // Every rule's condition and condition list must be non-null, and so must each
                    // condition's attribute name and operator. A null in any of them throws before
                    // any match is found.
                    List<CartPriceRule> items = new PrefManager().getOneSlotResponse(getContext()).getCartPriceRules();
                    // The result is an OR over all conditions of all rules. The first condition
                    // that passes returns true, and rules are tried in stored order.
                    for (int i = 0; i < items.size(); i++) {
                        for (int j = 0; j < items.get(i).getCondition().getConditions().size(); j++) {
                            // This is a substring test, so a "base_subtotal_with_discount"
                            // condition also enters this block. It is compared here against the
                            // plain base subtotal before the discounted-subtotal block below sees
                            // it.
                            if (items.get(i).getCondition().getConditions().get(j).getAttributeName().contains("base_subtotal")) {
                                if (new PrefManager().getTotalsData(getContext()).getBaseSubtotal() != null) {
                                    // The stored subtotal must parse as a double, or this throws
                                    // NumberFormatException. A null subtotal skips the whole block
                                    // instead.
                                    double baseSubtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotal());
                                    // Operators are matched by exact text, ignoring case. A
                                    // condition whose operator is none of the five listed never
                                    // matches. The condition value is parsed only after the
                                    // operator text matches, because && short-circuits. Equality
                                    // is exact on doubles: a subtotal of "25.50" matches a value
                                    // of "25.5", since both parse to 25.5.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("==") && baseSubtotal == Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        // A null or empty code means the condition applies without
                                        // any promotion code. For example, a ">=" condition of
                                        // "20" with no code returns true for a subtotal of
                                        // "25.00".
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    // Unlike the "==" branch, a passing "<=" condition always
                                    // returns here, either true or the promotion-code result. If
                                    // that result is false, the conditions after it are never
                                    // tried.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<=") && baseSubtotal <= Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() != null && !items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            // A coded condition counts only when three things
                                            // hold. The activate button must show the lbl_remove
                                            // label, which is read as a code being applied. The
                                            // trimmed text in the promotion field must equal the
                                            // condition's code, ignoring case. getActivity() must
                                            // be non-null, so the fragment must still be attached.
                                            return binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim());
                                        } else {
                                            return true;
                                        }
                                    }
                                    // Same shape as "==": with no code this returns true. With a
                                    // code that does not match the entered one, the search goes on
                                    // to the next operator and condition.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">=") && baseSubtotal >= Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    // Like "<=", a passing ">" condition ends the search here. A
                                    // code mismatch returns false even if a later condition would
                                    // pass.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">") && baseSubtotal > Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() != null && !items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            // Evaluates the same three promotion-code requirements
                                            // as the "<=" branch. Only a ">" condition whose code
                                            // matches the applied one yields true here.
                                            return binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim());
                                        } else {
                                            return true;
                                        }
                                    }
                                    // With no code this returns true. A code mismatch falls
                                    // through to the next condition, as in the "==" and ">="
                                    // branches.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<") && baseSubtotal < Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            return true;
                                        }
                                    }

                                }
                            }
                            // A condition named "base_subtotal_with_discount" reaches this block
                            // only if the plain-subtotal block above did not already return for
                            // it. Every operator here falls through on a code mismatch.
                            if (items.get(i).getCondition().getConditions().get(j).getAttributeName().contains("base_subtotal_with_discount")) {
                                if (new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount() != null) {
                                    // Parsed the same way as the plain subtotal. A non-numeric
                                    // stored value throws, and a null value skips the block.
                                    double baseSubtotalWithDiscount = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount());
                                    // Example: a discounted subtotal of "40.0" with condition "=="
                                    // and value "40" passes. With no code it returns true. With a
                                    // code it returns true only if that code is the one applied.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("==") && baseSubtotalWithDiscount == Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    // All five operators in this block use the same code rule. No
                                    // code means match. A code means match only when the promotion
                                    // field holds that code and the button shows the lbl_remove
                                    // label.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<=") && baseSubtotalWithDiscount <= Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">=") && baseSubtotalWithDiscount >= Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">") && baseSubtotalWithDiscount > Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<") && baseSubtotalWithDiscount < Double.parseDouble(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }

                                }
                            }
                            // Substring match as well, so any attribute name containing
                            // "total_qty" is compared against the item quantity.
                            if (items.get(i).getCondition().getConditions().get(j).getAttributeName().contains("total_qty")) {
                                if (new PrefManager().getTotalsData(getContext()).getItemsQty() != null) {
                                    // The quantity is parsed as an int. A stored value such as
                                    // "2.0" throws NumberFormatException instead of being read as
                                    // 2.
                                    int totalQty = Integer.parseInt(new PrefManager().getTotalsData(getContext()).getItemsQty());
                                    // The condition value must also be an integer string here. For
                                    // example, a quantity of 3 with "==" and value "3" passes, but
                                    // a value of "3.0" throws once the operator matches.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("==") && totalQty == Integer.parseInt(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<=") && totalQty <= Integer.parseInt(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    // Example: 3 items against ">=" "2" with no code returns true.
                                    // With code "X", it returns true only while "X" is the applied
                                    // promotion code.
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">=") && totalQty >= Integer.parseInt(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase(">") && totalQty > Integer.parseInt(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                    if (items.get(i).getCondition().getConditions().get(j).getOperator().equalsIgnoreCase("<") && totalQty < Integer.parseInt(items.get(i).getCondition().getConditions().get(j).getValue())) {
                                        if (items.get(i).getCondition().getConditions().get(j).getCode() == null || items.get(i).getCondition().getConditions().get(j).getCode().isEmpty()) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        } else if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove)) && binding.edtPromotionCode.getText() != null && items.get(i).getCondition().getConditions().get(j).getCode() != null && items.get(i).getCondition().getConditions().get(j).getCode().equalsIgnoreCase(binding.edtPromotionCode.getText().toString().trim())) {
                                            Log.e("TAG", "True" + new Gson().toJson(items.get(i).getCondition().getConditions().get(j)));
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when no condition passed and none of the early-returning "<=" or ">"
        // subtotal branches fired.
        return false;
    }




    /**
     * Delivery checkout screen. Before checkout it checks the store's busy and closed state and shows
     * at most one blocking popup at a time. It can also open the CyberSource payment page.
     */
    @Override
    public void onRadioClick(String id) {
        setUpPickupForSameScreen(id);
    }

    /**
     * The fee label and its value are always hidden and shown together.
     */
    private void hideDeliveryFees() {
        binding.txtDeliveryChargeValue.setVisibility(View.GONE);
        binding.txtDeliveryFee.setVisibility(View.GONE);
    }

    private void showDeliveryFees() {
        binding.txtDeliveryChargeValue.setVisibility(View.VISIBLE);
        binding.txtDeliveryFee.setVisibility(View.VISIBLE);
    }


    /**
     * Needs at least one cart entry in PrefManager, because get(0) is read. The quote id is
     * encoded with Utility.encodebase64 before it goes into the query.
     */
    private void openCyberSourceWebView() {
        String quoteId = ((Cart) new PrefManager().getCartData(getActivity()).get(0)).getQuote_id();
        String quoteAuthId = Utility.encodebase64(quoteId);
        String defaultLanguage = "store_" + new PrefManager().getAppLanguage(getActivity());
        // The URL is stored in the static cyberSourceUrl and not in the Intent extras. It is
        // assigned before launch() is called.
        cyberSourceUrl = ("https://www.shop.example/" + defaultLanguage + "/cybersourcehosted/index/index?quote_id=" + quoteAuthId).trim();
        Logger.d("cyberSource quoteId::" + quoteId);
        Logger.d("cyberSource webUrl::" + cyberSourceUrl);
        // The launcher must already have been registered with registerForActivityResult.
        someActivityResultLauncher.launch(new Intent(getActivity(), CyberSourceWebViewActivity.class));
    }

    private void showOutOfDeliveryTimeDialog() {
        // Built on the activity field, which must be set before any popup method runs.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_yes_no1);
        yes_button = (TextViewCustom) dialog.findViewById(R.id.btnYES);
        btnNO = (TextViewCustom) dialog.findViewById(R.id.btnNO);
        yes_button.setText(getString(R.string.ok));
        btnNO.setText(getString(R.string.lbl_cancel));
        ivDialogue = (ImageView) dialog.findViewById(R.id.ivDialogue);
        txtTitle = (TextViewCustom) dialog.findViewById(R.id.txt_warning);
        // The four-argument message is used only when a second time slot exists. Otherwise only
        // from and to are shown.
        if (from1 != null && to1 != null) {
            txtTitle.setText(getResources().getString(R.string.msg_time_different2, from, to, from1, to1));
        } else {
            txtTitle.setText(getResources().getString(R.string.msg_time_different1, from, to));

        }

        // Cancel leaves the delivery flow for home. OK only dismisses. Both reset the countalert
        // gate. This dialog stays cancelable, so dismissing it with back leaves countalert
        // unchanged.
        btnNO.setOnClickListener(view -> {
            dialog.dismiss();
            countalert = 1;
            FragmentHelper fragmentHelper = new FragmentHelper();
            fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
        });
        yes_button.setOnClickListener(view -> {
            dialog.dismiss();
            countalert = 1;
        });

        if (((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment") || ((MainActivity) getActivity()).
                getCurrentTopFragment().equalsIgnoreCase("purchase_fragment")) {
            dialog.show();
        }
    }


    private void ShowStoreClosedPopup() {
        String s1 = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_yes_no1);
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside taps are blocked so countalert can only be reset through the button.
        dialog.setCancelable(false);
        yes_button = (TextViewCustom) dialog.findViewById(R.id.btnYES);
        btnNO = (TextViewCustom) dialog.findViewById(R.id.btnNO);
        ivDialogue = (ImageView) dialog.findViewById(R.id.ivDialogue);
        txtTitle = (TextViewCustom) dialog.findViewById(R.id.txt_warning);
        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The date label is compared with today's date in dd/MM/yyyy. Locale.ENGLISH keeps the
        // digits Western so the text can match. Any other text counts as a chosen future date.
        if (s1.equalsIgnoreCase(binding.txtDate.getText().toString())) {
            isFromSelectDate = false;
        } else {
            isFromSelectDate = true;
        }
        btnNO.setText(getActivity().getResources().getString(R.string.ok));
        // Only the OK button (btnNO) is visible. It clears the back stack back to HomeFragment, so
        // this dialog always ends on the home screen.
        yes_button.setVisibility(View.GONE);

        if (from1 != null && to1 != null) {
            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
        } else {
            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));

        }
        btnNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The fragment may have been detached before the tap. Navigation is skipped then,
                // and countalert is left as it is.
                if (getActivity() != null) {
                    countalert = 1;
                    HomeFragment.countalert = HomeFragment.countalert + 1;
                    FragmentHelper fragmentHelper = new FragmentHelper();
                    fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                }
            }
        });
        yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countalert = 1;
                dialog.dismiss();
            }
        });

        if (((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment") || ((MainActivity) getActivity()).
                getCurrentTopFragment().equalsIgnoreCase("purchase_fragment")) {
            dialog.show();
        }
    }

    private void ShowStoreBusyClosedPopup(boolean isBusy, boolean isShowPopup, String msg) {

        if (countalert == 1) {
            countalert = countalert + 1;
            String s1 = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_yes_no1);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            yes_button = (TextViewCustom) dialog.findViewById(R.id.btnYES);
            btnNO = (TextViewCustom) dialog.findViewById(R.id.btnNO);
            ivDialogue = (ImageView) dialog.findViewById(R.id.ivDialogue);
            txtTitle = (TextViewCustom) dialog.findViewById(R.id.txt_warning);
            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // Same today-versus-chosen-date rule as in ShowStoreClosedPopup.
            if (s1.equalsIgnoreCase(binding.txtDate.getText().toString())) {
                isFromSelectDate = false;
            } else {
                isFromSelectDate = true;
            }
            btnNO.setText(getActivity().getResources().getString(R.string.ok));
            yes_button.setVisibility(View.GONE);

            // A busy message is shown as passed in, and may carry the remaining time. A closed
            // store always gets the fixed store_closed_m text.
            if (isBusy) {
                txtTitle.setText(msg);
            } else {
                txtTitle.setText(getResources().getString(R.string.store_closed_m));
            }
            btnNO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (getActivity() != null) {
                        countalert = 1;
                        HomeFragment.countalert = HomeFragment.countalert + 1;
                        FragmentHelper fragmentHelper = new FragmentHelper();
                        fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                    }
                }
            });
            yes_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countalert = 1;
                    dialog.dismiss();
                }
            });
            // If neither tag is on top, the dialog is built but not shown, and countalert stays at
            // 2. Later busy or closed popups then show nothing until some path resets it to 1. The
            // cast requires the host to be MainActivity.
            if (((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment") || ((MainActivity) getActivity()).
                    getCurrentTopFragment().equalsIgnoreCase("purchase_fragment")) {
                dialog.show();
            }
        }
    }


    /**
     * Returns false if any busy or closed check fires, true otherwise. The checks run one after
     * another and none stops early, so several may ask for a popup; the countalert gate shows only
     * the first. Only the first block assigns true, before any block can set false.
     */
    private boolean CheckStorebusyOrClose(Openinghours hours, String todayDate) {
        Log.e("TAG", "hours" + new Gson().toJson(hours));
        boolean status = true;
        // makeStoreBusy is compared as the string "1". The busy message with remaining time is
        // shown only while Utility.ifExistInCurrentTime accepts the stored time and duration.
        if (hours.getMakeStoreBusy() != null && hours.getMakeStoreBusy().equalsIgnoreCase("1")) {

            if (Utility.ifExistInCurrentTime(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration())) {
                String msg = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration(), getContext());
                ShowStoreBusyClosedPopup(true, false, msg);
                status = false;
            } else {
                if (hours.getState() != null && hours.getState().equalsIgnoreCase("busy")) {
                }
                status = true;
            }

        }
        // A closeStore of "1" requires both duration strings to be non-null.
        // SimpleDateFormat.parse(null) throws NullPointerException, which the ParseException catch
        // does not handle.
        if (hours.getCloseStore() != null && hours.getCloseStore().equalsIgnoreCase("1")) {
            Date Fdate = null;
            Date CTDate = null, todaydte = null;

            try {
                // If any parse fails, the remaining dates in this try stay null and are passed on
                // as null. The default SimpleDateFormat is lenient, so a day of 32 rolls into the
                // next month instead of failing.
                todaydte = new SimpleDateFormat("dd/MM/yyyy").parse(todayDate);
                Log.e("TAG", "today Date" + todayDate);
                Log.e("TAG", "From Date" + hours.getCloseStoreDurationFrom());
                Log.e("TAG", "To Date" + hours.getCloseStoreDurationTo());


                Fdate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationFrom());
                CTDate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationTo());


            } catch (ParseException e) {
                Log.e("ERROR", " exception e" + e.getMessage());
            }

            // Two date tests follow, both falling back to the "closed" state. A closed state can
            // therefore request the popup twice; the gate keeps it to one dialog.
            if (Utility.ifExistInCurrentDate(Fdate, CTDate)) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }
            if (Utility.ifExistInCurrentDateDelivery(Fdate, CTDate, todaydte)) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }

        }
        // A "busy" state without a stored time or duration shows the plain busy message with no
        // remaining time.
        if (hours.getState() != null && hours.getState().equalsIgnoreCase("busy")) {

            if (hours.getMakeStoreDuration() != null && hours.getMakeStoreDateTime() != null) {
                if (Utility.ifExistInCurrentTime(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration())) {
                    String msg = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration(), getContext());
                    ShowStoreBusyClosedPopup(true, false, msg);
                    status = false;
                } else {
                    if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                    }


                }

            } else {

                ShowStoreBusyClosedPopup(true, false, getResources().getString(R.string.store_busy_m));
                status = false;
            }
        }

        // A "closed" state without both duration strings is treated as closed, with no date test.
        if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
            if (hours.getCloseStoreDurationFrom() != null && hours.getCloseStoreDurationTo() != null) {
                Date Fdate = null;
                Date CTDate = null, todaydte = null;

                try {
                    todaydte = new SimpleDateFormat("dd/MM/yyyy").parse(todayDate);
                    Log.e("TAG", "today Date" + todayDate);
                    Log.e("TAG", "From Date" + hours.getCloseStoreDurationFrom());
                    Log.e("TAG", "To Date" + hours.getCloseStoreDurationTo());


                    Fdate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationFrom());
                    CTDate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationTo());


                } catch (ParseException e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
                if (Utility.ifExistInCurrentDate(Fdate, CTDate)) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                }
                if (Utility.ifExistInCurrentDateDelivery(Fdate, CTDate, todaydte)) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {

                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                }

            } else {

                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }


        }
        return status;
    }

    /**
     * Same checks as CheckStorebusyOrClose, for a WorkingHoursResponse. It differs in two places.
     * A "busy" state still shows the busy popup after the makeStoreBusy window has passed. The
     * closed-state fallbacks in the last block read the state saved by PrefManager, not the hours
     * passed in.
     */
    private boolean CheckStorebusyOrCloseWork(WorkingHoursResponse hours, String todayDate) {
        Log.e("TAG", "hours" + new Gson().toJson(hours));
        boolean status = true;
        if (hours.getMakeStoreBusy() != null && hours.getMakeStoreBusy().equalsIgnoreCase("1")) {

            if (Utility.ifExistInCurrentTime(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration())) {
                String msg = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration(), getContext());
                ShowStoreBusyClosedPopup(true, false, msg);
                status = false;
            } else {
                if (hours.getState() != null && hours.getState().equalsIgnoreCase("busy")) {
                    ShowStoreBusyClosedPopup(true, false, getResources().getString(R.string.store_busy_m));
                    status = false;
                } else {
                    status = true;
                }
            }

        }
        if (hours.getCloseStore() != null && hours.getCloseStore().equalsIgnoreCase("1")) {
            Date Fdate = null;
            Date CTDate = null, todaydte = null;

            try {
                todaydte = new SimpleDateFormat("dd/MM/yyyy").parse(todayDate);
                Log.e("TAG", "today Date" + todayDate);
                Log.e("TAG", "From Date" + hours.getCloseStoreDurationFrom());
                Log.e("TAG", "To Date" + hours.getCloseStoreDurationTo());


                Fdate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationFrom());
                CTDate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationTo());


            } catch (ParseException e) {
                Log.e("ERROR", " exception e" + e.getMessage());
            }

            if (Utility.ifExistInCurrentDate(Fdate, CTDate)) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }
            if (Utility.ifExistInCurrentDateDelivery(Fdate, CTDate, todaydte)) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }
        }

        if (hours.getState() != null && hours.getState().equalsIgnoreCase("busy")) {

            if (hours.getMakeStoreDuration() != null && hours.getMakeStoreDateTime() != null) {
                if (Utility.ifExistInCurrentTime(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration())) {
                    String msg = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration(), getContext());
                    ShowStoreBusyClosedPopup(true, false, msg);
                    status = false;
                } else {
                    if (hours.getState() != null && hours.getState().equalsIgnoreCase("busy")) {
                        ShowStoreBusyClosedPopup(true, false, getResources().getString(R.string.store_busy_m));
                        status = false;
                    }


                }

            } else {

                ShowStoreBusyClosedPopup(true, false, getResources().getString(R.string.store_busy_m));
                status = false;
            }
        }

        if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
            if (hours.getCloseStoreDurationFrom() != null && hours.getCloseStoreDurationTo() != null) {
                Date Fdate = null;
                Date CTDate = null, todaydte = null;

                try {
                    todaydte = new SimpleDateFormat("dd/MM/yyyy").parse(todayDate);
                    Log.e("TAG", "today Date" + todayDate);
                    Log.e("TAG", "From Date" + hours.getCloseStoreDurationFrom());
                    Log.e("TAG", "To Date" + hours.getCloseStoreDurationTo());


                    Fdate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationFrom());
                    CTDate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationTo());


                } catch (ParseException e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
                if (Utility.ifExistInCurrentDate(Fdate, CTDate)) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                } else if (new PrefManager().getOpeningHours(activity).getState() != null && new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("closed")) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                }
                if (Utility.ifExistInCurrentDateDelivery(Fdate, CTDate, todaydte)) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                } else if (new PrefManager().getOpeningHours(activity).getState() != null && new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("closed")) {

                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                }

            } else {

                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }


        }
        return status;
    }

    private void callTermsApi() {

    }
}
