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

/**
 * The fragment is itself the listener for clicks, integer callbacks, the warning dialog's OK, the
 * payment provider's transaction results, address dialogs and pickup radio buttons, so all of
 * these callbacks arrive on this instance.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    private static final String TAG = DeliveryFragmentTwo.class.getSimpleName();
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
    public static String totalmatch = "";
    /**
     * Static and null until assigned, unlike the string fields beside it that start as empty text.
     */
    public static String cyberSourceUrl;
    public static boolean pickup;

    private PurchaseItemAdapter purchaseItemAdapter;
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
    public static int countalert = 1;

    public static int count_next = 0;

    ArrayList<Object> filteredList;

    //payment status url
    static public String transactionurl;


    /**
     * Card-type flags are static. Code that reads them sees whatever the last assignment left,
     * even one made from an earlier screen.
     */
    public static boolean isMaster = false;
    public static boolean isVisa = false;

    String baseUrl;
    boolean checktotalprice = false;
    /**
     * Boxed Double is null until assigned. Unboxing it in arithmetic or a comparison before then
     * throws NullPointerException.
     */
    Double minimum;
    String regionName;

    String timenew1;


    MyApplication mApp;
    private MyApplication myApp;
    Activity activity;
    private View view;
    private ProfileInfo user;
    ShippingInformationResponse body1;
    private City mCity;
    private GoogleMap googleMap;
    private GPSTracker gpsTracker;
    private Address mMyCurLocation;
    private Marker selectedPlaceMarker;
    /**
     * Boxed like minimum, so lat and lng stay null until a location is stored. The primitive prLat
     * and prLng start at 0.0 instead.
     */
    private Double lat;
    private Double lng;
    double prLat, prLng;
    String maplat;
    String maplang;
    float[] distance;
    float[] distancem;
    int posm;
    String firstname, lastname;
    String minimumOrder;
    String selectedAea;
    String branchAddress;
    String branchName;
    String fullAddress;
    private String fullAddressOfCurrunt;
    String otherAddressIfAdded;
    private String addressnew;
    private StringBuilder streetAddressForShareLocation;
    int areaPos;
    int check;
    int selectedCountry;
    private String preparationTime;
    private String restaurantName;
    private ArrayList<StoreLocationsModel> storlocationlist;
    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;

    private boolean isBooking;
    private LocalTime localvariable;
    private LocalTime selectedTime;
    private LocalDate selectedDate;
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
    public String to;
    public String from;
    public String to1;
    public String from1;
    public int callopeningonc;
    private String deliveryDate;
    private String deliveryTime;
    private String deliveryTime1;
    /**
     * Boxed Boolean starts as null, not false. Testing it directly before assignment throws
     * NullPointerException.
     */
    Boolean isFromSelectDate;
    private DatePickerDialog.OnDateSetListener dateSelectedListener;
    private TimePickerDialog.OnTimeSetListener timeSelectedListener;

    ArrayList<Object> clsRegionList;
    boolean isShippingAvailable;
    private boolean isRegionAvailable;
    String initiallyTotalPrice;
    private boolean isOrderCanBePlaced;
    private boolean isPickupFromSameScreen;
    String cashEquivalent;
    private String ptVisa;
    private String ptMasterCard;
    private String agreement_ids;
    private String quoteid;
    boolean FromCart;
    private String checkbox_name;
    private String terms_url;
    boolean isChecked;
    String totalAmount;
    private int WhichScreen;
    private int position;
    //PAYMENT OPTIONS CHECKINNG
    public static boolean isCOD = false;
    public static boolean isStripe = false;
    public static boolean isCyberSource = false;
    /**
     * Static int flag, 0 until set, shared by every instance.
     */
    public static int flagisdatepickerselected=0;

    public static String countryCode = "";
    public static String paymentid = "";
    public static String paymentRid = "";
    public static String checkoutId = "";

    /**
     * Static, so a fee from an earlier order stays in place until overwritten.
     */
    public static double ShippingFee = 0.00;

    public static String ephemeralKey = "";

    StripeInfo stripeInfo;
    private PaymentSheet paymentSheet;
    private PaymentIntent paymentIntent;
    String stripecountry1;
    String stripestate;
    String stripecity;
    String stripepostalCode;
    String stripe_secrete_key;
    private String stripeTotalAmount;
    /**
     * Groups RxJava subscriptions so they can all be disposed in one call.
     */
    private CompositeDisposable compositeDisposable;
    private String baseCurruncy;
    /**
     * Boxed Long, null until assigned.
     */
    private Long amount;

    private TextWatcher cardTextWatcher;
    ThreeDSWorkflowListener threeDSWorkflowListener;
    OppPaymentProvider oppPaymentProvider;
    /**
     * The Activity Result API requires registering this launcher before the fragment reaches
     * STARTED. Registering later throws IllegalStateException.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher;
}
