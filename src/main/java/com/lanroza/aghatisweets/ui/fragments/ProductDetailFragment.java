package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.BookingProductResponse;
import com.lanroza.aghatisweets.model.ConfigurableItemOption;
import com.lanroza.aghatisweets.model.TotalSlot;
import com.lanroza.aghatisweets.model.itemdataModel;
import com.lanroza.aghatisweets.model.request.ExtensionAttributes;
import com.lanroza.aghatisweets.model.request.ProductOption;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.UpdateCartItems;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.fullscreen_activity;
import com.lanroza.aghatisweets.ui.adapters.BookingSlotAdapter;
import com.lanroza.aghatisweets.ui.adapters.OptionsSelectionAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductBookingDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.SelectiondateAdapter;
import com.lanroza.aghatisweets.ui.adapters.SliderPoductAddapter;
import com.lanroza.aghatisweets.ui.adapters.SubCategoryListAdapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.denzcoskun.imageslider.ImageSlider;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import android.graphics.PorterDuff;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.lanroza.aghatisweets.model.request.GetProductForNotificationRequest;
import com.lanroza.aghatisweets.model.response.Option;
import com.lanroza.aghatisweets.ui.adapters.ConfigurableProductAdapter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import retrofit2.Callback;
import retrofit2.Response;
import android.graphics.Paint;
import android.text.Html;
import com.lanroza.aghatisweets.utility.DateTimeHelper;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import org.joda.time.DateTime;
import androidx.appcompat.app.AppCompatActivity;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import android.content.Context;
import android.widget.Toast;
import com.lanroza.aghatisweets.model.ConfigurableItemOptions;
import com.lanroza.aghatisweets.model.request.CustomOptions;
import com.lanroza.aghatisweets.model.request.ReqAddToCustomerCart;
import com.lanroza.aghatisweets.model.request.ReqCartItem;
import com.lanroza.aghatisweets.model.request.ReqCartItemWithoutItemID;
import com.lanroza.aghatisweets.model.request.ReqUpdateCart;
import com.lanroza.aghatisweets.model.response.DeleteCart;
import com.google.gson.Gson;
import android.os.Vibrator;
import androidx.annotation.NonNull;
import com.lanroza.aghatisweets.model.Wishlist.AddToWishlistResponse;
import java.text.ParseException;
import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import com.lanroza.aghatisweets.model.BookingAddToCartResponse;
import com.lanroza.aghatisweets.model.BookingProductRequest;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.google.gson.JsonObject;
import java.io.Serializable;
import com.lanroza.aghatisweets.utility.Logger;

/**
 * Receives item clicks and save events from ProductDetailAdapter, ProductBookingDetailAdapter,
 * OptionsSelectionAdapter and OptionSelectionFragment by implementing their callback interfaces,
 * so every option change ends up here and is copied onto the product's Option objects. Most fields
 * are per-instance view references; the public static ones below are shared by every instance and
 * by other classes.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener, ProductDetailAdapter.OnItemClick, ProductDetailAdapter.OnOptionSave, ProductBookingDetailAdapter.onItemClickBook, ProductBookingDetailAdapter.OnOptionSaveBook, OptionSelectionFragment.OnSaveClick, OptionsSelectionAdapter.OnCheckBoxItemClick {
    /**
     * Toggle state for the all-days slot list: 0 means the next tap shows it, 1 means the next tap
     * hides it. Being static, it keeps its value when a new instance of this fragment is created.
     */
    public static int visibleshow;
    /**
     * Unit price of the cart line being edited, filled by getitemdetails or getList. Every option
     * change sets it to null, and calculatePrice treats null or 0.0 as no cart price and falls
     * back to the freshly computed total.
     */
    public static Double cartPrice = 0.00;
    /**
     * Quantity of the cart line being edited; the add-to-cart stock check compares this value
     * instead of counter when CartFragment.isfromcart is 1.
     */
    public static int cartQuantity = 1;
    /**
     * Guard for opening OptionSelectionFragment from the field-option handlers: while it is true,
     * onItemClick and onItemClickBook add no new selection fragment.
     */
    public static boolean isVisible4 = false;
    /**
     * Read by handelFirstItemOnCart: true builds the request there and runs the add-then-replace
     * chain, false hands over straight to addToCart. The click and cart-loading paths set it just
     * before calling.
     */
    public static boolean mFirstItemOnCart = true;
    public static boolean isopen = true;
    /**
     * The product on screen, static so MainActivity and other screens see the same object.
     * callGetProductFromSku sets it to null while loading, and setData returns without touching
     * any view while it is null.
     */
    public static Product mProductsListByCategory;
    Activity activity;
    View getParent;
    SelectiondateAdapter selectiondateAdapter;
    ImageView ivShare;
    ImageView bookivShare;
    private ImageView product_details_iv_productnew;
    private TextViewCustomBold productNamenew, productSpecialPricenew, product_details_tv_product_price_staticnew;
    private TextViewCustom product_details_tv_product_info_detailsnew;
    private RelativeLayout rlAmountnew, rlSpecialAmountnew, rlText;
    private TextViewCustomBold product_details_tv_product_name, product_details_tv_product_name_new, tvBooking;
    ImageSlider image_slider;
    private ImageSlider image_slidernew;
    private ImageView productDetailsIvProduct, productDetailsTvMinus, productDetailsTvPlus;
    RelativeLayout relativeSlider, rlSpecialAmount;
    private RelativeLayout relativeSlidernew;
    private TextViewCustomBold lblQuantity;
    private TextViewCustomBold productDetailsTvProductName, productName, productSpecialPrice;
    private TextViewCustomBold productDetailsTvProductPriceStatic, productDetailsTvQun, productDetailsTvAddToCart, list_item_sub_tv_weight, list_item_sub_tv_weightbook;
    private TextViewCustom productDetailsTvProductInfoDetails, txtAvalableQty, txtEarnpoints, txtEarnpointsbook, txtAvalableQtybook;
    /**
     * Cart item id of the line being edited, set by getitemdetails; UpdateItemToCustomerCartscreen
     * receives it as the item to replace.
     */
    public String itemid;
    private RecyclerView rvProductItems, rvPrrvConfigurableItems, rvProductItemsbook, rvPrrvConfigurableItemsbook;
    private ProductDetailAdapter productDetailAdapter;
    private ProductBookingDetailAdapter productBookingDetailAdapter;
    private View view;
    /**
     * Pending add-item call; both add paths assign it before enqueuing.
     */
    private Call<ResponseBody> mBodyCalladd;
    /**
     * mApiInterface carries the user token and mApiInterfaceadd the admin token. Adding an item
     * goes through the user client, updating a cart line through the admin client;
     * handelFirstItemOnCart and getitemdetails rebuild them with the current tokens.
     */
    private ApiInterface mApiInterfaceadd, mApiInterface;
    private LinearLayout llImagenew, llRootBooking, ll_dots, ll_dotsnew, llDescripyion;
    LinearLayout linearEarnpoint, linearEarnpointbook;
    RelativeLayout rlBookingroot, rlDetails;
    private RecyclerView rvAvilibility, rvShowforalldays, rvDAteslots;
    private TextViewCustomBold tvAvailabilitylabel, tvShowforalldayslabel, tvSelectdate, tvstoreclosed, tvSelecttime;
    private LinearLayout llDate, llTime;
    private AppCompatEditText edtDate;
    DatePickerDialog datePickerDialog;
    /**
     * True while a product or cart-line load is running; the add-to-cart button shows a wait
     * message instead of acting while it is set.
     */
    private boolean isproductupdate = false;
    /**
     * Pending update-cart call, cancelled in onDestroyView so its callback does not touch
     * destroyed views.
     */
    private Call<UpdateCartItems> mBodyCall;
    /**
     * Drives the image slider auto-advance; created in init and cancelled and cleared in
     * onDestroyView.
     */
    private Timer sliderTimer;
    /**
     * Configurable attribute and value pairs of the cart line being edited, used by getitemdetails
     * to mark the matching configurable values as selected.
     */
    List<ConfigurableItemOption> configurableItemOptionList = new ArrayList<>();
    /**
     * Holds the booking date. It starts at the current day and the date picker overwrites year,
     * month and day; the field is final but the Calendar it refers to is mutated.
     */
    final Calendar myCalendar = Calendar.getInstance();
    List<TotalSlot> totalSlots = new ArrayList<>();
    private ImageView ivFav, bookivFav;
    /**
     * Time text of the chosen booking slot. An empty string means no slot is chosen and the
     * booking tap stops with a toast; the text is also compared with booked slot times and sent as
     * the booking time.
     */
    String selectedSlots = "";
    /**
     * Slot id reported by the slot grid adapter, sent as the booking request's slot id.
     */
    String slotId1 = "";
    /**
     * Parent Slot Id
     */
    Integer parentId = 0;
    /**
     * SKU of the configurable child matching the current selection; written by the configurable
     * adapter callback, setRecyclerView and getitemdetails.
     */
    public String sku = "";
    /**
     * Cart lines loaded by the no-argument getList.
     */
    ArrayList<Cart> cart = new ArrayList<>();
    boolean isWishlistItem = false;
    boolean isFav = false;
    BookingSlotAdapter bookingSlotAdapter;
    /**
     * Booking data for the chosen date; only element 0 is read in this class. It stays null until
     * getProductsListByCategory receives a non-empty 200 response.
     */
    ArrayList<BookingProductResponse> bookingProductResponses;
    /**
     * URL the full-screen image viewer opens when either product image is tapped; setData keeps it
     * in step with the image shown.
     */
    String imgpath; //image
    SliderPoductAddapter sliderPagerAdapter;
    /**
     * Slider entries: image URLs first, then video thumbnail URLs. setData replaces the list, and
     * the auto-scroll task and addBottomDots read its current size.
     */
    ArrayList<String> slider_image_list;
    private ViewPager vp_slidernew;
    ViewPager vp_slider;
    /**
     * Dot views for the slider, rebuilt on every addBottomDots call.
     */
    private TextView[] dots;
    /**
     * Unit price before option extras. setData, the configurable adapter callback, setRecyclerView
     * and getitemdetails set it, and calculatePrice multiplies it, plus extras, by counter.
     */
    private Double productPrice = 0.00;
    /**
     * Quantity picked on this screen. The minus button keeps it at 1 or more, the plus button caps
     * it at the available quantity for logged-in users when stock is known, and a "Quantity"
     * argument can seed it.
     */
    private int counter = 1;
    private MyApplication myApp, myApplication;
    private OptionSelectionFragment.OnSaveClick onSaveClick;
    /**
     * Configurable selection reported by ConfigurableProductAdapter. While empty, setRecyclerView
     * builds that adapter; once filled, setRecyclerView instead looks up the child product
     * matching the selected labels.
     */
    HashMap<String, String> SelectedValueMap = new HashMap<>();
    /**
     * English weekday name of the booking date, written by updateLabel and matched against the
     * slot days in bookNowApi to find the slot day index.
     */
    String dayOfTheWeek = "";
    private List<Value> optionArray = new ArrayList<>();
    /**
     * Index into the product's full option list of the option last opened; -1 until one is opened,
     * and the save handlers store nothing while it is negative.
     */
    private int selectedOptionPosition = -1;
    /**
     * Sum of the prices of all selected option values, recomputed from zero on every
     * calculatePrice call.
     */
    private Double finalPrice = 0.00;
    private ArrayList<Value> addedValuesCheckBox = new ArrayList<>();
    private ArrayList<Value> addedValuesRadio = new ArrayList<>();
    /**
     * Image to show instead of the product's own: the notification payload's image_url, or the
     * configurable child image found by getitemdetails. Empty means the product image is used.
     */
    String imageUrl = "";
    /**
     * Reward points text from the product; shown only when the reward feature is on and the value
     * is neither empty nor "0".
     */
    String earnPoints = "";
    /**
     * Page the auto-scroll task asks both pagers to show next.
     */
    int page_position = 0;
    /**
     * Custom options of the cart line being edited, filled by getitemdetails; setRecyclerView
     * matches their ids and comma-separated values against option values to mark them as selected.
     */
    public List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionArrayList;
    private int optionPosition = -1;
    private String type = "";
    /**
     * Running checkbox and radio extras pushed to MainActivity by the save and click handlers.
     */
    private Double checkBoxFinalPrice = 0.00;
    private Double radioButtonFinalPrice = 0.00;
    /**
     * Values of the option being saved, taken by reference from the product so selection flags set
     * by the adapters are visible here.
     */
    private ArrayList<Value> list = new ArrayList<>();
    private ArrayList<Value> list1 = new ArrayList<>();
    private Uri uri;
    String require;

    public ProductDetailFragment() {
        // Required empty public constructor
    }

    /**
     * MainActivity keeps the tag of the current top fragment; this cast means the fragment works
     * only inside MainActivity.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).setCurrentTopFragment("product_details_fragment");//set TopFragment here
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending update-cart call and the slider timer stops their callbacks from
        // running after the views are gone; the static SubCategoryListAdapter.isVisible flag is
        // cleared here as well. Any exception is only logged.
        try {
            if (mBodyCall != null) {
                mBodyCall.cancel();
            }
            if (sliderTimer != null) {
                sliderTimer.cancel();
                sliderTimer = null;
            }

            SubCategoryListAdapter.isVisible = false;
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android calls onAttach before onCreate, so the activity field is already set when
        // MainActivity is asked to reset its product data.
        super.onCreate(savedInstanceState);
        ((MainActivity) activity).resetProductData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Normalises the stored language to Constants.AR or Constants.EN: any stored value containing AR
// becomes AR, anything else EN. The value is written back, made the JVM default locale and applied
// to the activity's resources before inflation, so the strings in this layout resolve in that
// language. A failure is only logged and the layout is still inflated.
try{
        PrefManager prefManager=new PrefManager();
        String language="";
        if (prefManager.getAppLanguage(activity).contains(Constants.AR)) {
            language = Constants.AR;
        }else{
            language = Constants.EN;
        }
        prefManager.setAppLanguage(activity, language);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        }else{
            configuration.locale = locale;
        }
        getActivity().getResources().updateConfiguration(configuration, null);
    }catch (Exception e){
        Log.e("TAG","err"+e.getMessage());

    }
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_product_detail, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init reads the view field set in onCreateView and the activity field set in onAttach, so
        // it must run only after both.
        init();
    }

    /**
     * it initialize all userInterface components
     */
    private void init() {
        // Two API clients are created, one with the user token and one with the admin token. The
        // views are then bound and the product load starts before the slider timer exists, so a
        // product loaded synchronously from arguments is already on screen when the first tick
        // fires.
        optionArrayList = new ArrayList<>();
        myApp = (MyApplication) activity.getApplicationContext();
        mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        mApiInterfaceadd = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());

        myApplication = (MyApplication) activity.getApplicationContext();
        initView(view);

        // Draws the slider dots for whatever slider_image_list holds at this moment: empty when
        // the product loads asynchronously, already filled when getArgs ran setData synchronously.
        addBottomDots(0);
        // The Handler is created on the main thread, so the Timer's background thread can post the
        // page change to it, where ViewPager calls must run.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // page_position advances by one each tick and resets to 0 when it equals the list
                // size. With three entries the pages requested are 1, 2, 3, 0, 1 and so on. The
                // size is read on every tick, so the task follows whichever list setData installed
                // last.
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                vp_slider.setCurrentItem(page_position, true);
                vp_slidernew.setCurrentItem(page_position, true);
            }
        };

        // First tick after 100 ms, then one every 5000 ms; both pagers are moved to the same page
        // each time.
        sliderTimer = new Timer();
        sliderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);


    }

    /**
     * it  initializes UI
     */
    private void initView(View view) {
        // Views come in two sets: names ending in "new" or "book" and the plain ones. setData
        // writes the product into both, and the booking root or the regular details root is made
        // visible according to the product type.
        llImagenew = (LinearLayout) view.findViewById(R.id.llImagenew);
        relativeSlidernew = (RelativeLayout) view.findViewById(R.id.relativeSlidernew);
        vp_slidernew = (ViewPager) view.findViewById(R.id.vp_slidernew);
        ll_dotsnew = (LinearLayout) view.findViewById(R.id.ll_dotsnew);
        image_slidernew = (ImageSlider) view.findViewById(R.id.image_slidernew);
        product_details_iv_productnew = (ImageView) view.findViewById(R.id.product_details_iv_productnew);
        rlText = (RelativeLayout) view.findViewById(R.id.rlText);
        rlSpecialAmountnew = (RelativeLayout) view.findViewById(R.id.rlSpecialAmountnew);
        productNamenew = (TextViewCustomBold) view.findViewById(R.id.productNamenew);
        productSpecialPricenew = (TextViewCustomBold) view.findViewById(R.id.productSpecialPricenew);
        tvBooking = (TextViewCustomBold) view.findViewById(R.id.tvBooking);
        rlAmountnew = (RelativeLayout) view.findViewById(R.id.rlAmountnew);
        product_details_tv_product_name = (TextViewCustomBold) view.findViewById(R.id.product_details_tv_product_name);
        product_details_tv_product_name_new = (TextViewCustomBold) view.findViewById(R.id.product_details_tv_product_name_new);
        product_details_tv_product_price_staticnew = (TextViewCustomBold) view.findViewById(R.id.product_details_tv_product_price_staticnew);
        llDescripyion = (LinearLayout) view.findViewById(R.id.llDescripyion);
        product_details_tv_product_info_detailsnew = (TextViewCustom) view.findViewById(R.id.product_details_tv_product_info_detailsnew);
        llRootBooking = (LinearLayout) view.findViewById(R.id.llRootBooking);
        rlBookingroot = (RelativeLayout) view.findViewById(R.id.rlBookingroot);
        rlDetails = (RelativeLayout) view.findViewById(R.id.rlDetails);
        tvAvailabilitylabel = (TextViewCustomBold) view.findViewById(R.id.tvAvailabilitylabel);
        rvAvilibility = (RecyclerView) view.findViewById(R.id.rvAvilibility);
        tvShowforalldayslabel = (TextViewCustomBold) view.findViewById(R.id.tvShowforalldayslabel);
        rvShowforalldays = (RecyclerView) view.findViewById(R.id.rvShowforalldays);
        llDate = (LinearLayout) view.findViewById(R.id.llDate);
        tvSelectdate = (TextViewCustomBold) view.findViewById(R.id.tvSelectdate);
        edtDate = (AppCompatEditText) view.findViewById(R.id.edtDate);
        llTime = (LinearLayout) view.findViewById(R.id.llTime);
        tvstoreclosed = (TextViewCustomBold) view.findViewById(R.id.tvstoreclosed);
        tvSelecttime = (TextViewCustomBold) view.findViewById(R.id.tvSelecttime);
        rvDAteslots = (RecyclerView) view.findViewById(R.id.rvDAteslots);
        tvBooking.setOnClickListener(this);
        // Tapping the all-days label shows or hides that list, driven by the static visibleshow
        // flag.
        tvShowforalldayslabel.setOnClickListener(v -> {
            if (visibleshow==0) {
                rvShowforalldays.setVisibility(View.VISIBLE);
                visibleshow=1;
            } else {
                rvShowforalldays.setVisibility(View.GONE);
                visibleshow=0;
            }

        });
        // After a date is picked it is stored in myCalendar and the booking data for that day is
        // reloaded with MainActivity.quoteId; the response handler then calls updateLabel, which
        // redraws the date text and the slot grid.
        DatePickerDialog.OnDateSetListener date = (picker, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String bookingDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(myCalendar.getTime());
            getProductsListByCategory(MainActivity.quoteId, bookingDate);


        };
        // The first call runs with today's date and no booking data yet, so the slot list is empty
        // and the store-closed text shows until getProductsListByCategory returns.
        updateLabel(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(myCalendar.getTime()));
        edtDate.setOnClickListener(v -> {
            // The picker opens on the date already held in myCalendar; setMinDate uses the current
            // time, so days before today cannot be picked.
            datePickerDialog = new DatePickerDialog(activity, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMinDate(new Date().getTime());

            datePickerDialog.show();

        });
        vp_slider = (ViewPager) view.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        slider_image_list = new ArrayList<>();
        relativeSlider = (RelativeLayout) view.findViewById(R.id.relativeSlider);
        productDetailsIvProduct = (ImageView) view.findViewById(R.id.product_details_iv_product);
        productDetailsTvProductName = (TextViewCustomBold) view.findViewById(R.id.product_details_tv_product_name);
        productDetailsTvProductPriceStatic = (TextViewCustomBold) view.findViewById(R.id.product_details_tv_product_price_static);
        productDetailsTvProductInfoDetails = (TextViewCustom) view.findViewById(R.id.product_details_tv_product_info_details);
        txtAvalableQty = (TextViewCustom) view.findViewById(R.id.txtAvalableQty);
        txtAvalableQtybook = (TextViewCustom) view.findViewById(R.id.txtAvalableQtybook);
        list_item_sub_tv_weight = (TextViewCustomBold) view.findViewById(R.id.list_item_sub_tv_weight);
        list_item_sub_tv_weightbook = (TextViewCustomBold) view.findViewById(R.id.list_item_sub_tv_weightbook);
        rvProductItemsbook = (RecyclerView) view.findViewById(R.id.rvProductItemsbook);
        rvPrrvConfigurableItemsbook = (RecyclerView) view.findViewById(R.id.rvPrrvConfigurableItemsbook);
        rvProductItems = (RecyclerView) view.findViewById(R.id.rvProductItems);
        rvPrrvConfigurableItems = (RecyclerView) view.findViewById(R.id.rvPrrvConfigurableItems);
        productDetailsTvMinus = (ImageView) view.findViewById(R.id.product_details_tv_minus);

        ivFav = (ImageView) view.findViewById(R.id.ivFav);
        ivFav.setOnClickListener(this);
        ivShare = (ImageView) view.findViewById(R.id.ivShar);
        bookivFav = (ImageView) view.findViewById(R.id.bookivFav);
        bookivFav.setOnClickListener(this);
        bookivShare = (ImageView) view.findViewById(R.id.bookivShar);
        ivFav.setVisibility(View.GONE);
        bookivFav.setVisibility(View.GONE);
        addedValuesRadio = new ArrayList<>();

        productDetailsTvQun = (TextViewCustomBold) view.findViewById(R.id.product_details_tv_qun);
        productDetailsTvPlus = (ImageView) view.findViewById(R.id.product_details_tv_plus);
        rlSpecialAmount = (RelativeLayout) view.findViewById(R.id.rlSpecialAmount);
        productName = (TextViewCustomBold) view.findViewById(R.id.productName);
        productSpecialPrice = (TextViewCustomBold) view.findViewById(R.id.productSpecialPrice);
        productDetailsTvAddToCart = (TextViewCustomBold) view.findViewById(R.id.product_details_tv_add_to_cart);

        linearEarnpoint = (LinearLayout) view.findViewById(R.id.linearEarnpoint);
        linearEarnpoint.setVisibility(View.GONE);
        linearEarnpointbook = (LinearLayout) view.findViewById(R.id.linearEarnpointbook);
        linearEarnpointbook.setVisibility(View.GONE);
        txtEarnpoints = (TextViewCustom) view.findViewById(R.id.txtEarnpoints);
        txtEarnpointsbook = (TextViewCustom) view.findViewById(R.id.txtEarnpointsbook);
        lblQuantity = (TextViewCustomBold) view.findViewById(R.id.lblQuantity);
        // Any stored language other than EN gets the Arabic label.
        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
            lblQuantity.setText("Quantity");
        } else {
            lblQuantity.setText("الكمية");
        }
        // A caller may preset the quantity; without the key counter stays at 1.
        if (getArguments() != null && getArguments().containsKey("Quantity")) {

             counter = getArguments().getInt("Quantity", 1);

        }
        Utility.hideKeyboard(activity);
        image_slider = (ImageSlider) view.findViewById(R.id.image_slider);
        productDetailsTvAddToCart.setOnClickListener(this);
        productDetailsTvMinus.setOnClickListener(this);
        productDetailsTvPlus.setOnClickListener(this);
        productDetailsTvQun.setText(String.valueOf(counter));
        // Opens the full-screen viewer with imgpath, which setData sets to the image currently
        // shown.
        productDetailsIvProduct.setOnClickListener(v -> {
            startActivity(new Intent(activity, fullscreen_activity.class).putExtra("imagename", imgpath));

        });
        // An empty Constants.sku means the product came in through fragment arguments or a
        // notification; otherwise it is fetched by SKU.
        if (Constants.sku == null || Constants.sku.length() == 0) {
            getArgs();
        } else {
            try {
                // Only the part before the first dash is kept, e.g. "ABC-RED-L" becomes "ABC";
                // each loop pass assigns the same element 0. The global Constants.sku itself is
                // rewritten, so getitemdetails later compares cart SKUs against the shortened
                // value.
                if (Constants.sku.contains("-")) {
                    String[] arrOfStr = Constants.sku.split("-");
                    for (int i = 0; i < arrOfStr.length; i++) {
                        Constants.sku = arrOfStr[0];
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            callGetProductFromSku(Constants.sku);


        }
        product_details_iv_productnew.setOnClickListener(v -> {
            startActivity(new Intent(activity, fullscreen_activity.class).putExtra("imagename", imgpath));
        });
        ivShare.setVisibility(View.VISIBLE);

        // Shares the product's share URL as plain text through ACTION_SEND;
        // mProductsListByCategory is read at tap time, not when the listener is set.
        ivShare.setOnClickListener(v -> {


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, mProductsListByCategory.getShare_url());
            sendIntent.setType("text/plain");
            getActivity().startActivity(sendIntent);

        });
        bookivShare.setVisibility(View.VISIBLE);
        // Same share action for the booking layout's button.
        bookivShare.setOnClickListener(v -> {


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, mProductsListByCategory.getShare_url());
            sendIntent.setType("text/plain");
            getActivity().startActivity(sendIntent);

        });

        Log.d("TAG", "Deepling getData in ProductDetailFragment " + activity.getIntent().getData());


    }


    /**
     * <h1>ProductDetailFragment</h1>
     * <p>This is the fragment for displaying product details.</p>
     */
    private void updateLabel(String date) {
        // Shows myCalendar's date as dd/MM/yyyy; bookNowApi parses this text back with the same
        // pattern, and onClick compares booked dates against it after reformatting them.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        edtDate.setText(sdf.format(myCalendar.getTime()));
        // EEEE with Locale.US yields the English weekday name, such as "Monday", whatever the app
        // language, so it can match the day names in the slot data.
        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE", Locale.US);
        dayOfTheWeek = outFormat.format(myCalendar.getTime());
        // Both collections come from the first response's today slots: the list holds every slot
        // of every parent slot in order, and the map keys each parent slot id to its own slot
        // list, keeping insertion order.
        Map dateSlotMap = new LinkedHashMap<>();
        ArrayList dateSlotlist = new ArrayList<>();

        if (bookingProductResponses != null && bookingProductResponses.size() > 0) {
            for (int i = 0; i < bookingProductResponses.get(0).getAvailableTodaySlots().size(); i++) {
                dateSlotlist.addAll(bookingProductResponses.get(0).getAvailableTodaySlots().get(i).getSlotsInfo());
                dateSlotMap.put(bookingProductResponses.get(0).getAvailableTodaySlots().get(i).getParentSlotId(), bookingProductResponses
                        .get(0).getAvailableTodaySlots().get(i).getSlotsInfo());
            }
        }

        // The adapter callback records the chosen slot's time, id and parent id; bookNowApi sends
        // all three.
        selectiondateAdapter = new SelectiondateAdapter(myCalendar, dateSlotlist, dateSlotMap, bookingProductResponses, Objects.requireNonNull(edtDate.getText()).toString(), (slotPosition, slot, slotId, parentId) -> {
            selectedSlots = slot;
            slotId1 = slotId;
            this.parentId = parentId;

        });

        // Three slots per row.
        rvDAteslots.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        rvDAteslots.setAdapter(selectiondateAdapter);

        // No slots, including the case where booking data has not loaded yet, hides the time
        // section and shows the store-closed message.
        if (dateSlotlist.size() == 0) {
            llTime.setVisibility(View.GONE);
            tvstoreclosed.setVisibility(View.VISIBLE);
            tvstoreclosed.setText(getContext().getResources().getString(R.string.store_closed_));
        } else {
            llTime.setVisibility(View.VISIBLE);
            tvstoreclosed.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the option lists for the loaded product in four steps: the booking option list, then
     * either the configurable attribute list or the child lookup for an existing selection, then
     * marking cart-line values as selected, and finally the regular option list.
     */
    private void setRecyclerView() {

        // Booking Date and Booking Slot are left out because bookNowApi fills them from the date
        // picker and slot grid; the callbacks translate the shorter list's positions back with
        // indexOf.
        if (mProductsListByCategory.getTypeId().equalsIgnoreCase("booking")) {
            ArrayList<Option> options = new ArrayList<>();
            for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {
                if (!mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Date") &&
                        !mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Slot")) {
                    options.add(mProductsListByCategory.getOptions().get(i));
                }
            }
            // With no other options no booking adapter is set, and any adapter already on the view
            // stays.
            if (options.size() > 0) {
                productBookingDetailAdapter = new ProductBookingDetailAdapter(getActivity(), options, this, this, optionArrayList);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                rvProductItemsbook.setLayoutManager(mLayoutManager);
                rvProductItemsbook.setAdapter(productBookingDetailAdapter);
            }
        }


        // An empty selection map means no configurable value has been chosen yet, so the adapter
        // is built; the regular and booking lists share this one adapter instance.
        if (SelectedValueMap.size() == 0) {
            if (mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable")) {
                rvPrrvConfigurableItems.setVisibility(View.VISIBLE);
                rvPrrvConfigurableItemsbook.setVisibility(View.VISIBLE);
                // Each selection reports the matching child's SKU, image and price. The price
                // string goes through Double.parseDouble, so a non-numeric price throws there; the
                // child image replaces the slider and calculatePrice refreshes the labels.
                ConfigurableProductAdapter configurableProductAdapter = new ConfigurableProductAdapter(Objects.requireNonNull(getActivity()), mProductsListByCategory.getConfigurableOptions(), mProductsListByCategory.getChildData(), (valuePosition, optionPosition, sku, image1, selectedValueMap, price) -> {
                    Log.d("TAG", "Configurable product: val pos:" + valuePosition + "" + "Option pos :" + optionPosition + " Sku : " + this.sku);
                    SelectedValueMap = selectedValueMap;

                    Utility.setImage(productDetailsIvProduct, activity, image1);
                    relativeSlider.setVisibility(View.GONE);

                    this.sku = sku;
                    productDetailsTvProductPriceStatic.setText(Utility.setPrice(price, activity));
                    productPrice = Double.parseDouble(price);
                    productDetailsIvProduct.setVisibility(View.VISIBLE);
                    calculatePrice();
                });

                rvPrrvConfigurableItems.setLayoutManager(new LinearLayoutManager(activity));
                rvPrrvConfigurableItems.setAdapter(configurableProductAdapter);

                rvPrrvConfigurableItemsbook.setLayoutManager(new LinearLayoutManager(activity));
                rvPrrvConfigurableItemsbook.setAdapter(configurableProductAdapter);
            } else {
                rvPrrvConfigurableItems.setVisibility(View.GONE);
                rvPrrvConfigurableItemsbook.setVisibility(View.GONE);
            }
        } else {

            // A selection already exists, for instance when setData runs again after
            // getitemdetails, so instead of rebuilding the adapter the child product is looked up
            // from the labels of the selected values.
            SelectedValueMap.size();

            // Collects the label of every selected value across all configurable attributes, e.g.
            // ["Red", "L"].
            ArrayList<String> SelectedValueList = new ArrayList<>();
            for (int i = 0; i < mProductsListByCategory.getConfigurableOptions().size(); i++) {
                for (int j = 0; j < mProductsListByCategory.getConfigurableOptions().get(i).getOptions().size(); j++) {
                    if (mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(j).isSelectedOptions()) {
                        SelectedValueList.add(mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(j).getLabel());

                    }
                }
            }

            // Find the child whose sku contains every selected value
            for (int i = 0; i < mProductsListByCategory.getChildData().size(); i++) {
                for (int j = 0; j < mProductsListByCategory.getChildData().get(i).getOptions().size(); j++) {
                    // The count starts at the number of labels and drops for each label found in
                    // the child SKU; the first missing label stops the check. With ["Red", "L"],
                    // SKU "TEE-Red-L" reaches 0 and is applied, while "TEE-Red-M" stops at 1. The
                    // test is a substring test, and the i loop goes on after a match, so when
                    // several children match, the last one's image, SKU and price remain.
                    int selectedvaluelistcnt = SelectedValueList.size();
                    for (int k = 0; k < SelectedValueList.size(); k++) {

                        if (mProductsListByCategory.getChildData().get(i).getSku().contains(SelectedValueList.get(k))) {
                            selectedvaluelistcnt--;
                            if (selectedvaluelistcnt == 0) {
                                Log.d("TAG", "selected value confi:" + "sku " + mProductsListByCategory.getChildData().get(i).getSku());
                                Utility.setImage(productDetailsIvProduct, activity, mProductsListByCategory.getChildData().get(i).getImage());
                                relativeSlider.setVisibility(View.GONE);
                                sku = mProductsListByCategory.getChildData().get(i).getSku();
                                productDetailsTvProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getChildData().get(i).getPrice(), activity));
                                productPrice = Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                                productDetailsIvProduct.setVisibility(View.VISIBLE);
                                calculatePrice();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if(selectedvaluelistcnt == 0){
                        break;
                    }

                }
            }
        }

        // Marks values already chosen on the cart line being edited. Only options whose
        // selectedData is still null are visited, so a later run does not overwrite what the user
        // has picked since.
        for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {

            Option option = mProductsListByCategory.getOptions().get(i);
            List<Value> valueList = mProductsListByCategory.getOptions().get(i).getValues();
            String optionType = option.getType();
            StringBuilder stringBuilder = new StringBuilder();

            if (valueList != null && valueList.size() != 0 && mProductsListByCategory.getOptions().get(i).getSelectedData() == null) {
                for (int j = 0; j < valueList.size(); j++) {

                    for (int k = 0; k < optionArrayList.size(); k++) {

                        // A cart entry belongs to this value when its option id equals the value's
                        // option id.
                        if (valueList.get(j).getOptionId().equalsIgnoreCase(optionArrayList.get(k).getOptionId())) {
                            Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionArrayList.get(k).getOptionValue());

                            String optionval = optionArrayList.get(k).getOptionValue();
                            // The stored value is split on commas without trimming: "12,13"
                            // matches option type ids 12 and 13, while "12, 13" yields " 13",
                            // which matches no id.
                            List<String> optionselected = new ArrayList<>(Arrays.asList(optionval.split(",")));
                            // Text options (area or field) take the cart value verbatim as their
                            // selected data.
                            if (option.getType().equalsIgnoreCase("area") || option.getType().equalsIgnoreCase("field")) {
                                mProductsListByCategory.getOptions().get(i).setSelectedData(optionArrayList.get(k).getOptionValue());
                            } else {
                                for (int p = 0; p < optionselected.size(); p++) {
                                    Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionselected.get(p));

                                    if (valueList.get(j).getOptionTypeId().equalsIgnoreCase(optionselected.get(p))) {
                                        Log.d("checknewthing", "checknewthing" + valueList.get(j).getTitle());
                                        valueList.get(j).setSelected(true);
                                        Log.d("valuelist", "valuelistnewewewew" + valueList.get(j).getTitle());
                                        Log.d("typenew", "typenew" + option.getType());
                                        // Single-choice types store the matching title alone;
                                        // other types collect titles as "A, B, " with the trailing
                                        // separator left in place, and the contains check keeps a
                                        // title from being added twice.
                                        if (optionType.equals("radio") || optionType.equals("drop_down")) {
                                            mProductsListByCategory.getOptions().get(i).setSelectedData(valueList.get(j).getTitle());
                                        } else if (optionType.equals("field")) {
                                            mProductsListByCategory.getOptions().get(i).setSelectedData(valueList.get(j).getTitle());
                                        } else {
                                            if (!stringBuilder.toString().contains(valueList.get(j).getTitle())) {
                                                stringBuilder.append(valueList.get(j).getTitle());
                                                stringBuilder.append(", ");
                                            }

                                            mProductsListByCategory.getOptions().get(i).setSelectedData(stringBuilder.toString());
                                        }

                                        Log.d("valuelist", "options" + mProductsListByCategory.getOptions());

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The regular list receives the full option list, booking options included, together with
        // the cart-line entries used for preselection.
        productDetailAdapter = new ProductDetailAdapter(getActivity(), mProductsListByCategory.getOptions(), this, this, optionArrayList);
        rvProductItems.setLayoutManager(new LinearLayoutManager(activity));
        rvProductItems.setAdapter(productDetailAdapter);

    }

    /**
     * With arguments, the serialized product is handed to MainActivity and read back from it, so
     * this fragment works on the object MainActivity returns. The FromWishList flag only chooses
     * the heart icon. Without arguments the product can come only from a stored notification.
     */
    private void getArgs() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("product_details") != null) {

                ((MainActivity) activity).setmProductsListByCategory((Product) getArguments().getSerializable("product_details"));
                mProductsListByCategory = ((MainActivity) activity).getmProductsListByCategory();
                earnPoints = mProductsListByCategory.getEarn_point();
                // Earn points show only when the reward flag is "1" and the value is neither empty
                // nor "0"; "25" in English gives the earn string, then "25 Points".
                if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                    if (earnPoints != null && !earnPoints.equalsIgnoreCase("") && !earnPoints.equalsIgnoreCase("0")) {
                        linearEarnpoint.setVisibility(View.VISIBLE);
                        linearEarnpointbook.setVisibility(View.VISIBLE);
                        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                            txtEarnpoints.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("Points"));
                            txtEarnpointsbook.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("Points"));

                        } else {
                            txtEarnpoints.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("نقطة"));
                            txtEarnpointsbook.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("نقطة"));
                        }
                    } else {
                        linearEarnpoint.setVisibility(View.GONE);
                        linearEarnpointbook.setVisibility(View.GONE);
                    }
                } else {
                    linearEarnpoint.setVisibility(View.GONE);
                    linearEarnpointbook.setVisibility(View.GONE);
                }
                setData();
            }
            isWishlistItem = getArguments().getBoolean("FromWishList", false);
            if (isWishlistItem) {
                ivFav.setImageResource(R.mipmap.heart_fill);
                ivFav.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

                bookivFav.setImageResource(R.mipmap.heart_fill);
                bookivFav.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

            } else {
                ivFav.setImageResource(R.mipmap.heart);
                bookivFav.setImageResource(R.mipmap.heart);

            }
        } else {
            // The notification JSON supplies the product id and image_url; setData shows that
            // image while the notification flag is set. The id is cut at the first dash, as
            // Constants.sku is, and loaded by SKU.
            if (new PrefManager().getIsFromNotification(activity)) {
                String jsonString = new PrefManager().getNotificationJsonString(activity);
                if (jsonString != null && !jsonString.isEmpty()) {
                    String ids = Utility.getValueFromKey(jsonString, Constants.ID);
                    imageUrl= Utility.getValueFromKey(jsonString, "image_url");
                    try {
                        if (ids.contains("-")) {
                            String separated[] = ids.split("-");


                            for (int i = 0; i < separated.length; i++) {
                                ids = separated[0];
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callGetProductFromSku(ids);
                }
            }
        }
    }



    /**
     * <p>Method for making api call for get product  for push notification</p>
     */
    private void callGetProductFromSku(String Id) {


        // Both action buttons stay hidden during the load; within this class only calculatePrice
        // makes them visible again, so a product for which setData does not reach calculatePrice
        // keeps them hidden.
        productDetailsTvAddToCart.setVisibility(View.GONE);
        tvBooking.setVisibility(View.GONE);
        // Marks a load in progress. Every handled path below resets it except a 200 response whose
        // first product is null.
        isproductupdate = true;
        Utility.showProgress(activity);
        // Cleared so that setData, if anything calls it before the response arrives, does nothing.
        mProductsListByCategory = null;
        // A fresh admin-token client performs the lookup, sending the app language, the id and
        // MainActivity.customer_id.
        ApiInterface implementation = ApiClient.createService(ApiInterface.class, myApplication.getAdminToken());

        GetProductForNotificationRequest notificationRequest = new GetProductForNotificationRequest(Id);

        Call<ArrayList<Product>> call = implementation.callGetProductFromSku(new PrefManager().getAppLanguage(activity), notificationRequest, MainActivity.customer_id);
        call.enqueue(new Callback<ArrayList<Product>>() {
            @Override
            public void onResponse(Call<ArrayList<Product>> call, Response<ArrayList<Product>> response) {
                try {
                    Log.d("onResponse", "" + response.code());
                    Log.d("onResponsenewnew", "" + response.code());

                    // A 200 with a non-empty body loads element 0; an empty body ends the load
                    // without a message; any other status shows the no-data message.
                    if (response.code() == 200 && activity != null) {
                        if (response.body() != null && response.body().size() != 0) {
                            if (response.body().get(0) != null) {
                                mProductsListByCategory = response.body().get(0);
                                earnPoints = mProductsListByCategory.getEarn_point();
                                if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                                    if (earnPoints != null && !earnPoints.equalsIgnoreCase("") && !earnPoints.equalsIgnoreCase("0")) {
                                        linearEarnpoint.setVisibility(View.VISIBLE);
                                        linearEarnpointbook.setVisibility(View.VISIBLE);
                                        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                                            txtEarnpoints.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("Points"));
                                            txtEarnpointsbook.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("Points"));

                                        } else {
                                            txtEarnpoints.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("نقطة"));
                                            txtEarnpointsbook.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("نقطة"));
                                        }
                                    } else {
                                        linearEarnpoint.setVisibility(View.GONE);
                                        linearEarnpointbook.setVisibility(View.GONE);
                                    }
                                } else {
                                    linearEarnpoint.setVisibility(View.GONE);
                                    linearEarnpointbook.setVisibility(View.GONE);
                                }
                                // setData runs before the cart-line list is reset. When a cart
                                // line is being edited, getitemdetails then fetches it and calls
                                // setData again, and the progress dialog stays up until that
                                // finishes; otherwise it is dismissed here.
                                setData();
                                optionArrayList.clear();
                                optionArrayList=new ArrayList<>();

                                isproductupdate = false;

                                if (CartFragment.isfromcart == 1) {
                                    getitemdetails();

                                } else {
                                    Utility.cancelProgress();
                                }
                            }

                        } else {
                            isproductupdate = false;
                            Utility.cancelProgress();
                        }
                    } else {
                        isproductupdate = false;
                        Utility.displayMessage(activity, activity.getString(R.string.lbl_no_data));

                    }
                } catch (Exception e) {
                    isproductupdate = false;
                    Log.e("PRODUCTDETAIL","errr"+e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ArrayList<Product>> call, Throwable t) {
                // On failure the loading flag clears and the Throwable's message is shown.
                isproductupdate = false;
                if (activity != null) {
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
                Utility.cancelProgress();

            }
        });

    }

    /**
     * Fills both layouts from mProductsListByCategory, settles price, images, slider, stock and
     * button labels, builds the option lists through setRecyclerView and may recompute the labels
     * with calculatePrice. It runs again after getitemdetails, and the notification flag it clears
     * at the end makes the notification image apply only to the first run.
     */
    private void setData() {
        if (mProductsListByCategory == null) {
            return;
        }
        // getContext() is cast to Activity; the body runs only while attached and while that
        // activity is not finishing.
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            // Booking products show the booking root and load slot data for myCalendar's date in
            // dd-MM-yyyy form. When no quote id is known, MainActivity.getList is called first and
            // quoteId is read straight after it; "0" is sent if it is still missing.
            if (mProductsListByCategory.getTypeId().equalsIgnoreCase("booking")) {
                rlBookingroot.setVisibility(View.VISIBLE);
                rlDetails.setVisibility(View.GONE);

                if (MainActivity.quoteId != null && !MainActivity.quoteId.equalsIgnoreCase("0")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    if (MainActivity.quoteId != null && !MainActivity.quoteId.equalsIgnoreCase("0")) {
                        getProductsListByCategory(MainActivity.quoteId, sdf.format(myCalendar.getTime()));
                    } else {
                        getProductsListByCategory("0", sdf.format(myCalendar.getTime()));
                    }
                } else {
                    MainActivity.getList(getActivity(), myApp.getUserToken());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    if (MainActivity.quoteId != null && !MainActivity.quoteId.equalsIgnoreCase("0")) {
                        getProductsListByCategory(MainActivity.quoteId, sdf.format(myCalendar.getTime()));
                    } else {
                        getProductsListByCategory("0", sdf.format(myCalendar.getTime()));
                    }
                }
            } else {
                rlBookingroot.setVisibility(View.GONE);
                rlDetails.setVisibility(View.VISIBLE);
            }
            productDetailsTvProductName.setText(mProductsListByCategory.getName());
            product_details_tv_product_name_new.setText(mProductsListByCategory.getName());
            productName.setText(mProductsListByCategory.getName());
            productNamenew.setText(mProductsListByCategory.getName());
            // Weight is printed with two decimals in the root locale, so the separator is a dot
            // whatever the app language: "1.5" with unit "kg" gives "1.50 kg". A non-numeric
            // weight makes Float.parseFloat throw and setData stops there.
            if (mProductsListByCategory.getWeight() != null && !mProductsListByCategory.getWeight().toString().equalsIgnoreCase("")) {
                list_item_sub_tv_weight.setVisibility(View.VISIBLE);
                if (mProductsListByCategory.getWeight_unit() != null && !mProductsListByCategory.getWeight_unit().equalsIgnoreCase("")) {
                    list_item_sub_tv_weight.setText(String.format(new Locale(""), "%.2f", Float.parseFloat(mProductsListByCategory.getWeight())).concat(" ").concat(mProductsListByCategory.getWeight_unit()));
                    list_item_sub_tv_weightbook.setText(String.format(new Locale(""), "%.2f", Float.parseFloat(mProductsListByCategory.getWeight())).concat(" ").concat(mProductsListByCategory.getWeight_unit()));
                } else {
                    list_item_sub_tv_weight.setText(String.format(new Locale(""), "%.2f", Float.parseFloat(Objects.requireNonNull(mProductsListByCategory.getWeight()))));
                    list_item_sub_tv_weightbook.setText(String.format(new Locale(""), "%.2f", Float.parseFloat(Objects.requireNonNull(mProductsListByCategory.getWeight()))));
                }
            } else {
                list_item_sub_tv_weight.setText("");
                list_item_sub_tv_weight.setVisibility(View.GONE);
                list_item_sub_tv_weightbook.setText("");
            }

            // Available quantity is shown only to logged-in users, and zero or negative stock
            // prints 0. Integer.parseInt throws on a non-integer string such as "5.0", ending
            // setData early.
            if (myApp.getIsLogin() && mProductsListByCategory.getAvailable_quantity() != null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {
                txtAvalableQty.setVisibility(View.VISIBLE);
                txtAvalableQtybook.setVisibility(View.VISIBLE);
                if (Integer.parseInt(mProductsListByCategory.getAvailable_quantity()) <= 0) {
                    txtAvalableQty.setText(activity.getString(R.string.available_qty).concat(" ").concat("0"));
                    txtAvalableQtybook.setText(activity.getString(R.string.available_qty).concat(" ").concat("0"));
                } else {
                    txtAvalableQty.setText(activity.getString(R.string.available_qty).concat(" ").concat(String.valueOf(mProductsListByCategory.getAvailable_quantity())));
                    txtAvalableQtybook.setText(activity.getString(R.string.available_qty).concat(" ").concat(String.valueOf(mProductsListByCategory.getAvailable_quantity())));
                }
            } else {
                txtAvalableQty.setVisibility(View.GONE);
                txtAvalableQtybook.setVisibility(View.GONE);
            }
            // A non-empty special price turns on the special-price rows and strikes through the
            // regular price; the date window below decides which price is shown and charged.
            if (mProductsListByCategory.getSpecialPrice() != null && !mProductsListByCategory.getSpecialPrice().equalsIgnoreCase("")) {

                DateTime fromDate = null;
                if (mProductsListByCategory.getSpecialFromDate() != null && !mProductsListByCategory.getSpecialFromDate().isEmpty()) {
                    fromDate = DateTimeHelper.getDateTime(mProductsListByCategory.getSpecialFromDate(), DateTimeHelper.YYYYMMDDHHMMSS);
                }

                // The special price stays valid through the whole last day
                DateTime toDate = null;
                if (mProductsListByCategory.getSpecialToDate() != null && !mProductsListByCategory.getSpecialToDate().isEmpty()) {
                    // The end is moved to the start of the following day, e.g. 18:00 on day D
                    // becomes 00:00 on day D+1, and isAfterNow is tested against that.
                    toDate = DateTimeHelper.getDateTime(mProductsListByCategory.getSpecialToDate(), DateTimeHelper.YYYYMMDDHHMMSS);
                    Log.d("TAG", "toDate 1::" + toDate.toString("dd/MM/yyyy HH:mm:ss"));
                    toDate = toDate.plusDays(1).withTimeAtStartOfDay();
                    Log.d("TAG", "toDate 2::" + toDate.toString("dd/MM/yyyy HH:mm:ss"));
                }
                rlSpecialAmount.setVisibility(View.VISIBLE);
                rlSpecialAmountnew.setVisibility(View.VISIBLE);
                productDetailsTvProductName.setVisibility(View.GONE);

                productSpecialPrice.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), activity));
                productSpecialPricenew.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), activity));
                // The strike-through flag is ORed onto productSpecialPrice's paint flags and the
                // result applied to both regular-price views.
                productDetailsTvProductPriceStatic.setPaintFlags(productSpecialPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                product_details_tv_product_price_staticnew.setPaintFlags(productSpecialPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                productDetailsTvProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                product_details_tv_product_price_staticnew.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                productDetailsTvProductPriceStatic.setTextColor(getResources().getColor(R.color.grey));
                product_details_tv_product_price_staticnew.setTextColor(getResources().getColor(R.color.grey));
                productDetailsTvProductName.setTextColor(getResources().getColor(R.color.grey));
                product_details_tv_product_name_new.setTextColor(getResources().getColor(R.color.grey));
                productDetailsTvProductName.setTextSize(getResources().getDimension(R.dimen._4sdp));
                product_details_tv_product_name_new.setTextSize(getResources().getDimension(R.dimen._4sdp));
                productDetailsTvProductPriceStatic.setTextSize(getResources().getDimension(R.dimen._4sdp));

                // There are three cases. If at least one date is set and now falls inside the
                // window, open where a date is missing, the special price shows. If neither date
                // is set, the special price applies with no window. If now is outside the window,
                // the regular price shows and the struck-through text is cleared.
                if ((fromDate != null || toDate != null) && (fromDate == null || fromDate.isBeforeNow()) && (toDate == null || toDate.isAfterNow())) {
                    if (mProductsListByCategory.getSpecialPrice() != null) {
                        productSpecialPrice.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), activity));
                    }
                } else if (fromDate == null && toDate == null && mProductsListByCategory.getSpecialPrice() != null && !mProductsListByCategory.getSpecialPrice().isEmpty()) {
                    productDetailsTvProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                    product_details_tv_product_price_staticnew.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                    productDetailsTvProductPriceStatic.setPaintFlags(productSpecialPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    product_details_tv_product_price_staticnew.setPaintFlags(productSpecialPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    productSpecialPrice.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), activity));
                    productSpecialPricenew.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), activity));
                } else {
                    productSpecialPrice.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                    productSpecialPricenew.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                    productDetailsTvProductPriceStatic.setText("");
                    product_details_tv_product_price_staticnew.setText("");
                }

                // productPrice follows the same three cases as the labels. With special "80" and
                // regular "100", a window that has opened and not closed, or no dates at all,
                // charges 80; outside the window 100 is charged.
                if (mProductsListByCategory.getSpecialPrice() != null && !mProductsListByCategory.getSpecialPrice().equalsIgnoreCase("")) {
                    if ((fromDate != null || toDate != null) && (fromDate == null || fromDate.isBeforeNow()) && (toDate == null || toDate.isAfterNow())) {
                        productPrice = Double.parseDouble(mProductsListByCategory.getSpecialPrice());
                    } else if (fromDate == null && toDate == null && !mProductsListByCategory.getSpecialPrice().equalsIgnoreCase("")) {
                        productPrice = Double.parseDouble(mProductsListByCategory.getSpecialPrice());
                    } else {
                        productPrice = Double.parseDouble(mProductsListByCategory.getPrice());
                    }
                } else {
                    productPrice = 0.0;
                }
            } else {
                // Without a special price, configurable products show the lowest child price
                // unless a cart line is being edited; in that case getitemdetails has already set
                // productPrice from the matching child and it is left alone.
                if (mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable")) {
                    Log.e("TAG", " typeid " + CartFragment.isfromcart + " ");
                    if (CartFragment.isfromcart != 1) {
                        // Configurable products show the lowest child price
                        double mainPrice = 0;
                        // Child prices "30", "25", "" and "40" give 30, then 25; the empty price
                        // is skipped, and 25 is shown and used. With no children the result is 0.
                        for (int i = 0; i < mProductsListByCategory.getChildData().size(); i++) {

                            if (mProductsListByCategory.getChildData().get(i).getPrice() != null && !mProductsListByCategory.getChildData().get(i).getPrice().equalsIgnoreCase("")) {
                                if (mainPrice == 0) {
                                    mainPrice = Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                                }

                                if (mainPrice > Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice())) {
                                    mainPrice = Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                                }
                            }
                        }

                        productDetailsTvProductPriceStatic.setText(Utility.setPrice(String.valueOf(mainPrice), activity));
                        productPrice = mainPrice;
                    }

                } else {
                    // Other product types use the regular price; an empty price sets 0.0 while the
                    // label is still formatted from the raw value.
                    productDetailsTvProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                    if (mProductsListByCategory.getPrice() != null && !mProductsListByCategory.getPrice().equalsIgnoreCase("")) {
                        productPrice = Double.parseDouble(mProductsListByCategory.getPrice());
                    } else {
                        productPrice = 0.0;
                    }
                }
                // In this branch the booking layout's price view shows the regular price, for
                // configurable products as well.
                product_details_tv_product_price_staticnew.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                rlSpecialAmount.setVisibility(View.GONE);
                rlSpecialAmountnew.setVisibility(View.GONE);
            }


            // From a notification the image comes from the payload's image_url; when a
            // configurable cart line is being edited, the child image found by getitemdetails is
            // used if there is one, else the product image.
            if (new PrefManager().getIsFromNotification(activity)) {
                calculatePrice();

                Utility.setImage(productDetailsIvProduct, activity, imageUrl);
                imgpath = imageUrl;
            } else {
                Log.e("TAG", " typeid " + CartFragment.isfromcart + " ");
                if ((mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable") && CartFragment.isfromcart == 1)) {
                    if (!imageUrl.equalsIgnoreCase("")) {
                        Utility.setImage(productDetailsIvProduct, activity, imageUrl);
                        imgpath = imageUrl;
                    } else {
                        Utility.setImage(productDetailsIvProduct, activity, mProductsListByCategory.getImage());
                        imgpath = mProductsListByCategory.getImage();
                    }
                } else {
                    Utility.setImage(productDetailsIvProduct, activity, mProductsListByCategory.getImage());
                    imgpath = mProductsListByCategory.getImage();
                }
            }

            // The booking layout image loads through Glide with the navigation logo as both
            // placeholder and error image.
            if (new PrefManager().getIsFromNotification(activity)) {
                calculatePrice();

                Glide.with(activity).load(imageUrl).apply(new RequestOptions().error(R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(R.mipmap.navigation_logo)).into(product_details_iv_productnew);
                imgpath = imageUrl;
            } else {
                Glide.with(activity).load(mProductsListByCategory.getImage()).apply(new RequestOptions().error(R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(R.mipmap.navigation_logo)).into(product_details_iv_productnew);
                imgpath = mProductsListByCategory.getImage();
            }
            // The short description is HTML; API 24 and above use the legacy flag, older versions
            // the single-argument form. An empty description hides both description views.
            if (mProductsListByCategory.getShortDescription() != null && !mProductsListByCategory.getShortDescription().equalsIgnoreCase("")) {
                productDetailsTvProductInfoDetails.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    productDetailsTvProductInfoDetails.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription(), Html.FROM_HTML_MODE_LEGACY));
                    product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    productDetailsTvProductInfoDetails.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription()));
                    product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription()));
                }
            } else {
                productDetailsTvProductInfoDetails.setVisibility(View.GONE);
                product_details_tv_product_info_detailsnew.setVisibility(View.GONE);
            }
            // Stock of 0 or less disables and greys both buttons; an unknown stock leaves them
            // enabled.
            if (mProductsListByCategory.getAvailable_quantity() != null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {

                if (Integer.parseInt(mProductsListByCategory.getAvailable_quantity()) <= 0) {
                    productDetailsTvAddToCart.setEnabled(false);
                    productDetailsTvAddToCart.setBackgroundColor(getResources().getColor(R.color.grey_notification));
                    tvBooking.setEnabled(false);
                    tvBooking.setBackgroundColor(getResources().getColor(R.color.grey_notification));
                } else {
                    productDetailsTvAddToCart.setEnabled(true);
                    productDetailsTvAddToCart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    tvBooking.setEnabled(true);
                    tvBooking.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            } else {
                productDetailsTvAddToCart.setEnabled(true);
                productDetailsTvAddToCart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tvBooking.setEnabled(true);
                tvBooking.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }

            // Maps each slider entry to whether it is a video
            LinkedHashMap<String, Boolean> slider_image_type = new LinkedHashMap<>();
            // Video thumbnails follow the images, in the same order as the type map. The type map
            // is keyed by image URL for images but by video URL for videos, and a repeated URL
            // keeps one entry.
            slider_image_list = new ArrayList<>();

            if (mProductsListByCategory != null && mProductsListByCategory.getImage1() != null) {
                for (int i = 0; i < mProductsListByCategory.getImage1().size(); i++) {
                    slider_image_list.add(mProductsListByCategory.getImage1().get(i).getImg());
                    slider_image_type.put(mProductsListByCategory.getImage1().get(i).getImg(), false);
                }
            }
            // With two images and one video the list holds three entries and the thumbnail sits at
            // position 2.
            if (mProductsListByCategory != null && mProductsListByCategory.getVideo() != null) {
                for (int i = 0; i < mProductsListByCategory.getVideo().size(); i++) {
                    slider_image_list.add(mProductsListByCategory.getVideo().get(i).getVideoThumbnailImage());
                    slider_image_type.put(mProductsListByCategory.getVideo().get(i).getVideoUrl(), true);
                }
            }

            // The slider appears only with more than one entry; with one or none the single image
            // views are shown instead.
            if (slider_image_list != null && slider_image_list.size() > 1) {
                relativeSlider.setVisibility(View.VISIBLE);
                relativeSlidernew.setVisibility(View.VISIBLE);
                productDetailsIvProduct.setVisibility(View.GONE);
                product_details_iv_productnew.setVisibility(View.GONE);

                if (slider_image_list.size() == 1) {
                    ll_dots.setVisibility(View.GONE);
                    ll_dotsnew.setVisibility(View.GONE);
                } else {
                    ll_dots.setVisibility(View.VISIBLE);
                    ll_dotsnew.setVisibility(View.VISIBLE);
                }

                // One adapter serves both pagers, and a page change in either redraws the dots,
                // which addBottomDots draws only in ll_dots.
                sliderPagerAdapter = new SliderPoductAddapter(activity, slider_image_list, slider_image_type);
                vp_slider.setAdapter(sliderPagerAdapter);
                vp_slidernew.setAdapter(sliderPagerAdapter);
                vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        addBottomDots(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                vp_slidernew.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        addBottomDots(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            } else {
                relativeSlider.setVisibility(View.GONE);
                relativeSlidernew.setVisibility(View.GONE);
                productDetailsIvProduct.setVisibility(View.VISIBLE);
                product_details_iv_productnew.setVisibility(View.VISIBLE);

            }
            // A non-zero Price argument is shown in both button labels. The argument is formatted
            // to two decimals first, so "0" or "0.001" counts as zero and the plain labels are
            // used; a non-numeric value throws from Float.parseFloat.
            if (getArguments() != null && getArguments().containsKey("Price") && getArguments().getSerializable("Price") != null && !Objects.requireNonNull(getArguments().getSerializable("Price")).toString().equalsIgnoreCase("")
                    && !String.format(new Locale(""), "%.2f", Float.parseFloat(String.valueOf(getArguments().getSerializable("Price")))).equalsIgnoreCase("0.00")) {
                productDetailsTvAddToCart.setText(getString(R.string.lbl_add_to_cart, MyHelper.PriceFormatter(String.valueOf(getArguments().getSerializable("Price")), activity)));
                tvBooking.setText(getString(R.string.booktonow, MyHelper.PriceFormatter(String.valueOf(getArguments().getSerializable("Price")), activity)));
            } else {
                if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                    productDetailsTvAddToCart.setText("Add to cart");

                } else {
                    productDetailsTvAddToCart.setText("أضف الى السلة");

                }
                tvBooking.setText(getString(R.string.booknow));
            }

            // The option lists are always rebuilt. calculatePrice, which overwrites the labels set
            // above, runs here only for configurable products, cart-line edits or a Search
            // argument; the notification branch has already run it.
            setRecyclerView();
            Log.e("TAG", " typeid " + CartFragment.isfromcart + " ");
            if (mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable") || CartFragment.isfromcart == 1 || (getArguments() != null && getArguments().getBoolean("Search", false))) {
                calculatePrice();
            }
            // Clearing the flag makes later runs, such as the one after getitemdetails, use the
            // product's own image.
            new PrefManager().setIsFromNotification(activity, false);
        }
    }

    /**
     * Computes the button price as (productPrice + sum of the prices of every selected option
     * value) × counter. For productPrice 50, selected values 5 and 3 and counter 2 the total is
     * (50 + 8) × 2 = 116. The label text then depends on cart-edit mode, cartPrice and whether
     * Utility.setPrice returns an empty string.
     */
    private void calculatePrice() {
        ((MainActivity) activity).getCheckBoxFinalPrice();
        ((MainActivity) activity).getRadioButtonFinalPrice();
        ArrayList<Double> mDoublesPrice = new ArrayList<>();
        finalPrice = 0.0;
        if (mProductsListByCategory.getOptions() != null) {
            for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {
                Option option = mProductsListByCategory.getOptions().get(i);
                if (option.getValues() != null) {
                    if (option.getValues().size() > 0) {
                        for (Value op : option.getValues()) {
                            if (op.getSelected()) {
                                // Every selected value's price is parsed; a null price throws
                                // NullPointerException and an empty one NumberFormatException from
                                // Double.parseDouble.
                                finalPrice = finalPrice + Double.parseDouble(op.getPrice());

                            }
                        }
                    }
                }
            }

        }
        // Both branches compute the same total; they differ only in the cart-edit case where a
        // cart price is set.
        if (finalPrice > 0) {
            productDetailsTvQun.setText(String.valueOf(counter));
            double adSum = productPrice + finalPrice;
            double total = adSum * counter;
            // In cart-edit mode the labels read as an update. A cartPrice still set, meaning no
            // option changed since the line loaded, labels the booking button, while the add
            // button shows the computed total.
            if (CartFragment.isfromcart == 1) {
                productDetailsTvAddToCart.setVisibility(View.VISIBLE);
                tvBooking.setVisibility(View.VISIBLE);
                if (cartPrice != null && cartPrice != 0.0) {
                    if (Utility.setPrice(String.valueOf(cartPrice), activity).equalsIgnoreCase(""))
                    {
                        productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart_));
                        tvBooking.setText(activity.getString(R.string.lbl_update_to_cart_));
                    } else {
                        // Resetting counter here affects only later calls; total was computed
                        // before.
                        if (counter == 0)
                            counter = 1;
                        productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(total), activity)));
                        tvBooking.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(cartPrice), activity)));
                    }
                } else {
                    if (Utility.setPrice(String.valueOf(total), activity).equalsIgnoreCase("")) {
                        productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart_));
                        tvBooking.setText(activity.getString(R.string.lbl_update_to_cart_));
                    } else {
                        productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(total), activity)));
                        tvBooking.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(total), activity)));

                    }
                }
            } else {
                productDetailsTvAddToCart.setVisibility(View.VISIBLE);
                tvBooking.setVisibility(View.VISIBLE);
                if (Utility.setPrice(String.valueOf(total), activity).equalsIgnoreCase("")) {
                    productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_add_to_cart_));
                    tvBooking.setText(activity.getString(R.string.booknow));
                } else {
                    productDetailsTvAddToCart.setText(getString(R.string.lbl_add_to_cart, Utility.setPrice(String.valueOf(total), activity)));
                    tvBooking.setText(getString(R.string.booktonow, Utility.setPrice(String.valueOf(total), activity)));
                }
            }
        } else {
            productDetailsTvQun.setText(String.valueOf(counter));
            double adSum = productPrice + finalPrice;
            double total = adSum * counter;
            if (CartFragment.isfromcart == 1) {
                productDetailsTvAddToCart.setVisibility(View.VISIBLE);
                tvBooking.setVisibility(View.VISIBLE);
                // Without extras, a non-zero cartPrice labels the booking button, and the add
                // button uses the computed total, falling back to cartPrice × counter when that
                // total is 0, e.g. 40 × 3 = 120.
                if (cartPrice != null && cartPrice != 0.0) {
                    if (Utility.setPrice(String.valueOf(cartPrice), activity).equalsIgnoreCase(""))
                    {
                        productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart_));
                        tvBooking.setText(activity.getString(R.string.lbl_update_to_cart_));
                    } else {
                        Double totalPrice = Double.valueOf(0.0);
                        try {
                            if (total == 0)
                                total = cartPrice * Double.valueOf(counter);
                            totalPrice = total;
                            productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(totalPrice), activity)));
                            tvBooking.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(cartPrice), activity)));

                        } catch (Exception e) {
                            e.printStackTrace();
                            productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(cartPrice), activity)));
                            tvBooking.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(cartPrice), activity)));
                        }
                    }
                } else {
                    // An empty formatted price falls back to a plain update label in the current
                    // language.
                    if (Utility.setPrice(String.valueOf(total), activity).equalsIgnoreCase("")) {
                        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                            productDetailsTvAddToCart.setText("Update Cart");
                        } else {
                            productDetailsTvAddToCart.setText("تحديث السلة");

                        }
                        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                            tvBooking.setText("Update Cart");

                        } else {
                            tvBooking.setText("تحديث السلة");
                        }
                    } else {
                        productDetailsTvAddToCart.setText(getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(total), activity)));
                        tvBooking.setText(getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(total), activity)));

                    }
                }
            } else {
                productDetailsTvAddToCart.setVisibility(View.VISIBLE);
                tvBooking.setVisibility(View.VISIBLE);
                // Outside cart editing, an empty formatted price gives the plain add and book
                // labels; otherwise both carry the total.
                if (Utility.setPrice(String.valueOf(total), activity).equalsIgnoreCase("")) {
                    if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                        productDetailsTvAddToCart.setText("Add to cart");
                    } else {
                        productDetailsTvAddToCart.setText("أضف الى السلة");
                    }
                    tvBooking.setText(getString(R.string.booknow));
                } else {
                    productDetailsTvAddToCart.setText(getString(R.string.lbl_add_to_cart, Utility.setPrice(String.valueOf(total), activity)));
                    tvBooking.setText(getString(R.string.booktonow, Utility.setPrice(String.valueOf(total), activity)));
                }
            }
        }
    }

    /**
     * Returns false at the first required option (isRequire "1") whose selectedData is null or
     * empty, after showing a warning that names it; returns true when none is missing or there are
     * no options. Booking products skip Booking Date and Booking Slot, which bookNowApi fills
     * itself.
     */
    private boolean checkRequired() {

        if (mProductsListByCategory.getOptions() != null) {
            for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {
                Log.e("TAG"," typeid "+mProductsListByCategory.getTypeId()+" type id check "+mProductsListByCategory.getTypeId().equalsIgnoreCase("booking"));
                             if(mProductsListByCategory.getTypeId().equalsIgnoreCase("booking")) {
                                 Log.e("TAG"," typeid "+mProductsListByCategory.getOptions().get(i).getTitle());

                                 if(!mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Date")&&!mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Slot")) {
                                    // for Booking Product
                                     if(mProductsListByCategory.getOptions().get(i).getIsRequire().equals("1")) {
                                         // In cart-edit mode an option also passes when
                                         // ProductDetailAdapter.valueList is non-null, whatever
                                         // its own selected data.
                                         if (CartFragment.isfromcart != 0 && CartFragment.isfromcart == 1) {
                                             if ((mProductsListByCategory.getOptions().get(i).getSelectedData() == null || mProductsListByCategory.getOptions().get(i).getSelectedData().isEmpty()) && ProductDetailAdapter.valueList == null) {
                                                 DialogWarning warning = new DialogWarning((AppCompatActivity) activity, mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_));
                                                 warning.show();
                                                 return false;
                                             }
                                         } else {
                                             if (mProductsListByCategory.getOptions().get(i).getSelectedData() == null || mProductsListByCategory.getOptions().get(i).getSelectedData().isEmpty()) {
                                                 DialogWarning warning = new DialogWarning((AppCompatActivity) activity, mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_));
                                                 warning.show();
                                                 return false;
                                             }
                                         }
                                     }
                                 }
                             }else {
                                 if(mProductsListByCategory.getOptions().get(i).getIsRequire().equals("1")) {
                                     if (CartFragment.isfromcart != 0 && CartFragment.isfromcart == 1) {
                                         if ((mProductsListByCategory.getOptions().get(i).getSelectedData() == null || mProductsListByCategory.getOptions().get(i).getSelectedData().isEmpty()) && ProductDetailAdapter.valueList == null) {
                                             DialogWarning warning = new DialogWarning((AppCompatActivity) activity, mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_));
                                             warning.show();
                                             return false;
                                         }
                                     } else {
                                         if (mProductsListByCategory.getOptions().get(i).getSelectedData() == null || mProductsListByCategory.getOptions().get(i).getSelectedData().isEmpty()) {
                                             DialogWarning warning = new DialogWarning((AppCompatActivity) activity, mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_));
                                             warning.show();
                                             return false;
                                         }
                                     }
                                 }
                             }
            }
        }
        return true;
    }

    /**
     * Every configurable attribute needs at least one selected value; the first one without shows
     * a warning with its label and the method returns false. A product with no configurable
     * attributes passes, while a null attribute list throws.
     */
    private boolean checkRequiredConfigOptions() {
        int flag = 0;
        for (int i = 0; i < mProductsListByCategory.getConfigurableOptions().size(); i++) {
            flag = 0;
            for (int k = 0; k < mProductsListByCategory.getConfigurableOptions().get(i).getOptions().size(); k++) {
                if(mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(k).isSelectedOptions()){
                    flag = 1;
                }
            }
            if(flag==0) {
                DialogWarning warning = new DialogWarning((AppCompatActivity) activity, mProductsListByCategory.getConfigurableOptions().get(i).getLabel() + " " + getString(R.string.lbl_err_select_is_req_));
                warning.show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as the Activity that every other method uses; onAttach runs before
        // onCreate, so it is set by the time onCreate and init read it.
        activity = (Activity) context;
    }
    /**
     * With mFirstItemOnCart true, builds the cart request and either updates the edited line or
     * adds the item. On success it chains getList, which takes the first cart line's id, then
     * removeItemFromCart, which deletes that line and calls addToCart to add the item again. With
     * false it goes straight to addToCart. body carries the quote id.
     */
    void handelFirstItemOnCart(String body){
        Utility.showProgress(activity);
        // Both clients are rebuilt so the current admin and user tokens are used.
        mApiInterfaceadd = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        if (mFirstItemOnCart) {
            ReqAddToCustomerCart cart = new ReqAddToCustomerCart();
            ReqCartItemWithoutItemID reqCartItemWithoutItemID = new ReqCartItemWithoutItemID();
            reqCartItemWithoutItemID.setSku(mProductsListByCategory.getSku());
            reqCartItemWithoutItemID.setQty(counter);
            // The quote id may arrive wrapped in JSON quotes, which are stripped, e.g. "\"123\""
            // becomes "123".
            reqCartItemWithoutItemID.setQuote_id(body.replace("\"", ""));
            ProductOption option = new ProductOption();
            ExtensionAttributes attributes = new ExtensionAttributes();
            ArrayList<CustomOptions> list = new ArrayList<>();
            ArrayList<ConfigurableItemOptions> list1 = new ArrayList<>();
            // Collect the selected configurable options
            for (int i = 0; i < mProductsListByCategory.getConfigurableOptions().size(); i++) {
                for (int i1 = 0; i1 < mProductsListByCategory.getConfigurableOptions().get(i).getOptions().size(); i1++) {
                    if (mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(i1).isSelectedOptions()) {
                        ConfigurableItemOptions options = new ConfigurableItemOptions();
                        options.setOption_id(mProductsListByCategory.getConfigurableOptions().get(i).getId());
                        options.setOption_value(mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(i1).getId());
                        list1.add(options);
                    }
                }
            }
            // Custom options become request entries by type, compared lower-cased: checkbox,
            // drop_down and radio send the option type ids of selected values, area and field send
            // the typed text.
            for (Option option1 : mProductsListByCategory.getOptions()) {
                CustomOptions options = new CustomOptions();
                String selectoption = "";
                // Selected checkbox ids are joined as "12,15". When nothing is selected the entry
                // is still added, with empty id and value.
                if (option1.getType().toLowerCase().equals("checkbox")) {
                    if (option1.getValues() != null && !option1.getValues().isEmpty()) {
                        selectoption = "";
                        boolean isselect = false;
                        // Selected checkbox values are sent as a comma separated list
                        for (int i1 = 0; i1 < option1.getValues().size(); i1++) {
                            if (option1.getValues().get(i1).getSelected()) {
                                isselect = true;
                                options.setOption_id(option1.getOptionId());
                                if (selectoption != null && !selectoption.isEmpty())
                                    selectoption = selectoption + "," + option1.getValues().get(i1).getOptionTypeId();
                                else selectoption = option1.getValues().get(i1).getOptionTypeId();
                            }
                        }
                        if (CartFragment.isfromcart == 1) {
                            if (!isselect) {
                                if (selectoption != null && !selectoption.isEmpty()) {
                                    selectoption = selectoption + ", ";
                                } else {
                                    selectoption = "";
                                }
                            }
                        }
                        if (selectoption != null && !selectoption.isEmpty()) {
                            options.setOption_value(selectoption);
                            list.add(options);
                        } else {
                            options.setOption_id(selectoption);
                            options.setOption_value(selectoption);
                            list.add(options);
                        }
                    }
                    Log.d("optionvalue", "customOptions" + new Gson().toJson(list));
                    Log.d("optionvalue", "option" + new Gson().toJson(option1));
                    // All values of every checkbox or radio option are appended on each call, so
                    // these lists grow with each add.
                    if (option1.getValues() != null)
                        addedValuesCheckBox.addAll(option1.getValues());
                } else if (option1.getType().toLowerCase().equals("drop_down") || option1.getType().toLowerCase().equals("radio")) {
                    if (option1.getValues() != null && !option1.getValues().isEmpty()) {
                        selectoption = "";
                        for (int i1 = 0; i1 < option1.getValues().size(); i1++) {
                            if (option1.getValues().get(i1).getSelected()) {
                                options.setOption_id(option1.getOptionId());
                                selectoption = option1.getValues().get(i1).getOptionTypeId();
                            }
                        }
                        if (selectoption != null && !selectoption.isEmpty()) {
                            options.setOption_value(selectoption);
                            list.add(options);
                        }
                    }
                    Log.d("optionvalue", "optionsvalue" + option1.getValues());
                    if (option1.getValues() != null)
                        addedValuesRadio.addAll(option1.getValues());
                } else if (option1.getType().toLowerCase().equals("area")) {
                    options.setOption_id(option1.getOptionId());
                    String selectedValue = option1.getSelectedData();
                    if (selectedValue != null && !selectedValue.isEmpty()) {
                        options.setOption_value(selectedValue);
                        list.add(options);
                    }
                } else if (option1.getType().toLowerCase().equals("field")) {
                    options.setOption_id(option1.getOptionId());
                    String selectedValue = option1.getSelectedData();
                    if (selectedValue != null && !selectedValue.isEmpty()) {
                        options.setOption_value(selectedValue);
                        list.add(options);
                    }
                }
            }
            attributes.setCustom_options(list);
            attributes.setConfigurable_item_options(list1);
            option.setExtension_attributes(attributes);
            reqCartItemWithoutItemID.setProduct_option(option);
            cart.setCartItem(reqCartItemWithoutItemID);
            // Editing a cart line replaces item itemid through the admin client; otherwise the
            // item is added through the user client.
            if (CartFragment.isfromcart != 0 && CartFragment.isfromcart == 1) {
                mBodyCall = mApiInterfaceadd.UpdateItemToCustomerCartscreen(new PrefManager().getAppLanguage(activity),itemid, cart);
                mBodyCall.enqueue(new Callback<UpdateCartItems>() {
                    @Override
                    public void onResponse(Call<UpdateCartItems> call, Response<UpdateCartItems> response) {
                        Log.d("Update Item on cusromer", response.code() + "1234567");
                        Utility.cancelProgress();
                        if (response.code() == 200) {
                            if (response.body().getSuccess()) {
                                ReqUpdateCart cart = new ReqUpdateCart();
                                ReqCartItem item = new ReqCartItem();
                                item.setQuote_id(reqCartItemWithoutItemID.getQuote_id());
                                // removeItemFromCart reads only the item id of this follow-up
                                // request, and getList overwrites that id with the first cart
                                // line's.
                                item.setQty(reqCartItemWithoutItemID.getQty() - 1);
                                item.setItem_id(mProductsListByCategory.getId());
                                item.setSku(reqCartItemWithoutItemID.getSku());
                                cart.setCartItem(item);
                                getList(cart, body);
                                // Cart-edit mode ends after a successful update.
                                CartFragment.isfromcart = 0;
                            } else {
                                new DialogWarning((AppCompatActivity) activity, response.message()).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateCartItems> call, Throwable e) {
                        if (activity != null) {
                            CartFragment.isfromcart = 0;
                            Utility.alertDialog(activity, e.getMessage(), false);
                        }
                        Utility.cancelProgress();
                    }
                });
            } else {
                mBodyCalladd = mApiInterface.AddItemToCustomerCart(new PrefManager().getAppLanguage(activity), cart);
                mBodyCalladd.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            Log.d("AddItemToCus", response.code() + "");
                            Utility.cancelProgress();
                            if (response.code() == 200) {
                                ReqUpdateCart cart = new ReqUpdateCart();
                                ReqCartItem item = new ReqCartItem();
                                item.setQuote_id(reqCartItemWithoutItemID.getQuote_id());
                                item.setQty(reqCartItemWithoutItemID.getQty() - 1);
                                item.setItem_id(mProductsListByCategory.getId());
                                item.setSku(reqCartItemWithoutItemID.getSku());
                                cart.setCartItem(item);
                                getList(cart, body);
                            }
                        } catch (Exception e) {
                            Log.e("PRODUCTDETAIL", "errr" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        if (activity != null)
                            Utility.alertDialog(activity, e.getMessage(), false);
                        Utility.cancelProgress();
                    }
                });
            }
        } else {
            addToCart(body);
        }
    }

    /**
     * Builds the same request as handelFirstItemOnCart, with a null check on the custom option
     * list, and sends it once. Success refreshes MainActivity's cart, marks
     * CartFragment.isfromcartproduct, shows a toast and goes back; a non-200 shows a not-available
     * dialog.
     */
    private void addToCart(String body) {
        ReqAddToCustomerCart cart = new ReqAddToCustomerCart();
        ReqCartItemWithoutItemID reqCartItemWithoutItemID = new ReqCartItemWithoutItemID();
        reqCartItemWithoutItemID.setSku(mProductsListByCategory.getSku());
        reqCartItemWithoutItemID.setQty(counter);
        reqCartItemWithoutItemID.setQuote_id(body.replace("\"", ""));
        ProductOption option = new ProductOption();
        ExtensionAttributes attributes = new ExtensionAttributes();
        ArrayList<CustomOptions> list = new ArrayList<>();
        ArrayList<ConfigurableItemOptions> list1 = new ArrayList<>();
        // Collect the selected configurable options
        for (int i = 0; i < mProductsListByCategory.getConfigurableOptions().size(); i++) {
            for (int i1 = 0; i1 < mProductsListByCategory.getConfigurableOptions().get(i).getOptions().size(); i1++) {
                if (mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(i1).isSelectedOptions()) {
                    ConfigurableItemOptions options = new ConfigurableItemOptions();
                    options.setOption_id(mProductsListByCategory.getConfigurableOptions().get(i).getId());
                    options.setOption_value(mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(i1).getId());
                    list1.add(options);
                }
            }
        }
        if (mProductsListByCategory.getOptions() != null) {
            for (Option option1 : mProductsListByCategory.getOptions()) {
                CustomOptions options = new CustomOptions();
                String selectoption = "";
                if (option1.getType().toLowerCase().equals("checkbox")) {
                    if (option1.getValues() != null && !option1.getValues().isEmpty()) {
                        selectoption = "";
                        boolean isselect = false;
                        // Selected checkbox values are sent as a comma separated list
                        for (int i1 = 0; i1 < option1.getValues().size(); i1++) {
                            if (option1.getValues().get(i1).getSelected()) {
                                isselect = true;
                                options.setOption_id(option1.getOptionId());
                                if (selectoption != null && !selectoption.isEmpty())
                                    selectoption = selectoption + "," + option1.getValues().get(i1).getOptionTypeId();
                                else selectoption = option1.getValues().get(i1).getOptionTypeId();

                            }
                        }
                        if (CartFragment.isfromcart == 1) {
                            if (!isselect) {
                                if (selectoption != null && !selectoption.isEmpty()) {
                                    selectoption = selectoption + ", ";
                                } else {
                                    selectoption = "";
                                }
                            }
                        }
                        if (selectoption != null && !selectoption.isEmpty()) {
                            options.setOption_value(selectoption);
                            list.add(options);
                        } else {
                            options.setOption_id(selectoption);
                            options.setOption_value(selectoption);
                            list.add(options);
                        }
                    }
                    if (option1.getValues() != null)
                        addedValuesCheckBox.addAll(option1.getValues());
                } else if (option1.getType().toLowerCase().equals("drop_down") || option1.getType().toLowerCase().equals("radio")) {
                    if (option1.getValues() != null && !option1.getValues().isEmpty()) {
                        selectoption = "";
                        for (int i1 = 0; i1 < option1.getValues().size(); i1++) {
                            if (option1.getValues().get(i1).getSelected()) {
                                options.setOption_id(option1.getOptionId());
                                selectoption = option1.getValues().get(i1).getOptionTypeId();
                            }
                        }
                        if (selectoption != null && !selectoption.isEmpty()) {
                            options.setOption_value(selectoption);
                            list.add(options);
                        }
                    }
                    Log.d("optionvalue", "optionsvalue" + option1.getValues());
                    if (option1.getValues() != null)
                        addedValuesRadio.addAll(option1.getValues());
                } else if (option1.getType().toLowerCase().equals("area")) {
                    options.setOption_id(option1.getOptionId());
                    String selectedValue = option1.getSelectedData();
                    if (selectedValue != null && !selectedValue.isEmpty()) {
                        options.setOption_value(selectedValue);
                        list.add(options);
                    }
                } else if (option1.getType().toLowerCase().equals("field")) {
                    options.setOption_id(option1.getOptionId());
                    String selectedValue = option1.getSelectedData();
                    if (selectedValue != null && !selectedValue.isEmpty()) {
                        options.setOption_value(selectedValue);
                        list.add(options);
                    }
                }
            }
        }
        attributes.setCustom_options(list);
        attributes.setConfigurable_item_options(list1);
        option.setExtension_attributes(attributes);
        reqCartItemWithoutItemID.setProduct_option(option);
        cart.setCartItem(reqCartItemWithoutItemID);
        Log.d("optionvalue", "customOptions" + new Gson().toJson(list));
        Log.d("optionvalue", "configurableItemOptions" + new Gson().toJson(list1));

        Log.e("UpdateItemonCart", "CartFragment.isfromcart " + CartFragment.isfromcart + " ");
        Log.d("UpdateItemonCart", "requested item " + new Gson().toJson(reqCartItemWithoutItemID) + " ");
        Log.d("UpdateItemonCart", "requested item " + new Gson().toJson(cart) + " ");
        Log.e("UpdateItemonCart", "requested item " + new Gson().toJson(reqCartItemWithoutItemID) + " ");
        Log.e("UpdateItemonCart", "CartFragment.isfromcart " + CartFragment.isfromcart + " ");
        try {

            // A cart-line edit updates item itemid through the admin client; success, a non-200
            // status and a failure all end cart-edit mode.
            if (CartFragment.isfromcart == 1) {
                mBodyCall = mApiInterfaceadd.UpdateItemToCustomerCartscreen(new PrefManager().getAppLanguage(activity),itemid, cart);
                mBodyCall.enqueue(new Callback<UpdateCartItems>() {
                    @Override
                    public void onResponse(Call<UpdateCartItems> call, Response<UpdateCartItems> response) {
                        Log.d("UpdateItemonCart", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getSuccess()) {
                                    MainActivity.getList(activity, myApp.getUserToken());
                                    Toast.makeText(activity, activity.getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                                    CartFragment.isfromcart = 0;
                                    CartFragment.isfromcartproduct = 1;
                                    Utility.cancelProgress();
                                    // onBackPressed leaves this screen once the cart has changed.
                                    activity.onBackPressed();
                                }else {
                                    new DialogWarning((AppCompatActivity) activity, response.message()).show();
                                }
                            } else {
                                Utility.cancelProgress();
                                new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.not_available)).show();
                                CartFragment.isfromcart = 0;
                                CartFragment.isfromcartproduct = 1;
                                CartFragment.isfromcart = 0;
                            }
                        } catch (Exception e) {
                            Log.e("PRODUCTDETAIL", "errr" + e.getMessage());
                        }
                        Utility.cancelProgress();
                    }

                    @Override
                    public void onFailure(Call<UpdateCartItems> call, Throwable e) {
                        if (activity != null) {
                            CartFragment.isfromcart = 0;
                            CartFragment.isfromcartproduct = 1;
                            CartFragment.isfromcart = 0;
                            Utility.alertDialog(activity, e.getMessage(), false);
                        }
                        Utility.cancelProgress();
                    }
                });
            } else {

                mBodyCalladd = mApiInterface.AddItemToCustomerCart(new PrefManager().getAppLanguage(activity), cart);
                mBodyCalladd.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.d("AddItemToCustomerCart", response.code() + "");
                        Log.d("AddItemToCustomerCart", CartFragment.isfromcart + "");
                        Log.d("AddItemToCustomerCart", CartFragment.isfromcart + "");
                        try {
                            if (response.code() == 200) {
                                MainActivity.getList(activity,myApp.getUserToken());
                                CartFragment.isfromcartproduct=1;
                                Toast.makeText(activity, activity.getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                                activity.onBackPressed();
                            } else {
                                new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.not_available)).show();
                            }
                        } catch (Exception e) {
                            Log.e("PRODUCTDETAIL", "errr" + e.getMessage());
                        }
                        Utility.cancelProgress();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        if (activity != null)
                            Utility.alertDialog(activity, e.getMessage(), false);
                        Utility.cancelProgress();
                    }
                });
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        } catch (OutOfMemoryError e) {
            Log.e("ERROR", " exception out" + e.getMessage());
        }catch(StackOverflowError e){
            Log.e("ERROR", " exception stackOverflowError" + e.getMessage());
        }
    }

    /**
     * Deletes the cart line whose id is in the request, then adds the current item again through
     * addToCart with the same quote id. A non-200 shows the error dialog; a 200 without success
     * does nothing further.
     */
    private void removeItemFromCart(ReqUpdateCart cart, String body) {
        mApiInterface.DeleteItemToCustomerCart(new PrefManager().getAppLanguage(activity), String.valueOf(cart.getCartItem().getItem_id())).enqueue(new Callback<DeleteCart>() {
            @Override
            public void onResponse(Call<DeleteCart> call, Response<DeleteCart> response) {
                try {
                    Log.d("DeleteItemToCustomer", response.code() + "");
                    if (response.code() == 200) {
                        if (response.body().getSuccess()) {
                            addToCart(body);
                        }
                    } else {
                        new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.lbl_error)).show();
                    }
                } catch (Exception e) {
                    Log.e("PRODUCTDETAIL", "errr" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DeleteCart> call, Throwable e) {
                if (activity != null)
                    Utility.alertDialog(activity, e.getMessage(), false);
            }
        });

    }

    /**
     * Fetches the customer's cart with the user client, copies the id of its first line into the
     * request and hands both to removeItemFromCart. token is passed on unchanged and ends up as
     * the quote id in addToCart. A non-200 only dismisses the progress dialog.
     */
    public void getList(ReqUpdateCart reqUpdateCart, final String token) {
        PrefManager prefManager = new PrefManager();
        Call<ArrayList<Cart>> mApi = mApiInterface.GetNewCustomerCartItemwithid(prefManager.getAppLanguage(getActivity()), MainActivity.customer_id);
        mApi.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<Cart>> call, @NonNull Response<ArrayList<Cart>> response) {
                try {

                    Log.d("GetNewCustomerCartItem", "" + response.code());
                    if (response.code() == 200) {
                        // The first line is taken, not a line matched to this product.
                        reqUpdateCart.getCartItem().setItem_id(String.valueOf((Objects.requireNonNull(response.body()).get(0).getItem_id())));
                        removeItemFromCart(reqUpdateCart, token);
                    } else {
                        Utility.cancelProgress();
                    }

                } catch (Exception e) {
                    Log.e("PRODUCTDETAIL", "errr" + e.getMessage());
                }

            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<Cart>> call, @NonNull Throwable t) {
                Utility.cancelProgress();
                if (activity != null) {
                    Utility.alertDialog(activity, t.getMessage(), false);
                }

            }
        });
    }

    /**
     * Tests only the first character: "7abc" gives true, "a1" and "" give false, and a null
     * argument throws.
     */
    private boolean onlyDigits(String str) {

        if (str.length() > 0 && (str.charAt(0) >= '0' && str.charAt(0) <= '9')) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Routes taps by view id: the two heart buttons, Book, Add to cart, and the minus and plus
     * quantity buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The heart buttons need a network connection and a logged-in user; the product id
            // string is parsed as an int.
            case R.id.bookivFav:
            case R.id.ivFav: {
                if (Utility.isNetworkAvailable(activity)) {
                    if (myApp.getIsLogin()) {
                        addOrRemoveProductFav(Integer.parseInt(mProductsListByCategory.getId()));
                    } else {
                        new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER).show();
                    }
                } else {
                    Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {

                    });
                }
                break;
            }
            case R.id.tvBooking: {

                if (activity != null) {
                    // A 100 ms vibration acknowledges the tap.
                    Vibrator v1 = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);
                }


                // A date and a slot must both be chosen before anything is sent.
                if (Objects.requireNonNull(edtDate.getText()).toString().equalsIgnoreCase("")) {
                    Toast.makeText(myApplication, "please select date", Toast.LENGTH_SHORT).show();
                } else if (selectedSlots.equalsIgnoreCase("")) {
                    Toast.makeText(myApplication, "please select time slot", Toast.LENGTH_SHORT).show();
                } else {

                    // With no booked data, a cart that already has items books after
                    // checkRequired; an empty cart goes through getListBook, which first fetches
                    // the cart to learn the quote id.
                    if (bookingProductResponses.get(0).getBookedData() == null || bookingProductResponses.get(0).getBookedData().size() == 0) {
                        Toast.makeText(myApplication, "correct slot", Toast.LENGTH_SHORT).show();

                        if (myApp.getIsLogin()) {
                            if (MainActivity.counter > 0) {
                                mFirstItemOnCart = false;
                                try {
                                    if (checkRequired()) {
                                        bookNowApi(MainActivity.quoteId);
                                    }

                                } catch (ParseException e) {
                                    Log.e("ERROR", " exception e" + e.getMessage());
                                }
                            } else {
                                getListBook(getActivity(), myApp.getUserToken());
                            }


                        } else {
                            new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER).show();
                        }

                    } else {
                        // Booked dates arrive as yyyy-MM-dd and are reformatted to dd/MM/yyyy to
                        // compare with the date field; a booked time equal to selectedSlots on
                        // that date blocks the booking. A date that fails to parse leaves the
                        // compared text empty, so it matches nothing.
                        boolean isSlotBooked = false;
                        for (int i = 0; i < bookingProductResponses.get(0).getBookedData().size(); i++) {
                            String dates = "";
                            try {
                                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(bookingProductResponses.get(0).getBookedData().get(i).getDate());
                                dates = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);

                            } catch (ParseException e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                            if (Objects.requireNonNull(edtDate.getText()).toString().equalsIgnoreCase(dates)) {
                                // any matching date that lists the slot marks it taken
                                for (int ii = 0; ii < bookingProductResponses.get(0).getBookedData().get(i).getBookingSlots().size(); ii++) {
                                    if (selectedSlots.equalsIgnoreCase(bookingProductResponses.get(0).getBookedData().get(i).getBookingSlots().get(ii).getTime())) {
                                        isSlotBooked = true;
                                        Toast.makeText(myApplication, "this slot is already booked, please select another slot", Toast.LENGTH_SHORT).show();
                                        break;
                                    }

                                }
                            }

                        }
                        if (!isSlotBooked) {
                            // This path also requires every configurable attribute to be chosen,
                            // which the no-booked-data path does not check.
                            if (checkRequired() && checkRequiredConfigOptions()) {
                                if (myApp.getIsLogin()) {
                                    if (MainActivity.counter > 0) {
                                        mFirstItemOnCart = false;
                                        try {
                                            bookNowApi(MainActivity.quoteId);
                                        } catch (ParseException e) {
                                            Log.e("ERROR", " exception e" + e.getMessage());
                                        }
                                    } else {
                                        getListBook(getActivity(), myApp.getUserToken());
                                    }
                                } else {
                                    new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER).show();
                                }
                            }

                        }
                    }

                }
                break;
            }
            case R.id.product_details_tv_add_to_cart: {
                // While a load is running the tap only shows a wait message.
                if (!isproductupdate) {

                    if (activity != null) {
                        Vibrator v1 = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(100);
                    }


                    // A null or empty available quantity skips this limit. From the cart
                    // (isfromcart == 1), only cartQuantity is compared. Otherwise the picked
                    // counter is compared, e.g. 4 against "3" blocks the add. A non-numeric
                    // quantity throws NumberFormatException.
                    if (mProductsListByCategory.getAvailable_quantity() != null
                            && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")
                            && ((CartFragment.isfromcart == 1) ? (cartQuantity)
                            : (this.counter)) > Integer.parseInt(mProductsListByCategory.getAvailable_quantity())) {
                        new DialogWarning((AppCompatActivity) activity, "Not available quantity").show();
                        return;
                    } else {
                        // After the option checks, a logged-in user with items in the cart
                        // (MainActivity.counter > 0) goes through handelFirstItemOnCart with
                        // mFirstItemOnCart false, i.e. straight to addToCart; an empty cart first
                        // runs getListNormal to learn the quote id and item count.
                        if (checkRequired() && checkRequiredConfigOptions()) {
                            if (myApp.getIsLogin()) {
                                if (MainActivity.counter > 0) {
                                    mFirstItemOnCart = false;
                                    handelFirstItemOnCart(MainActivity.quoteId);
                                } else {
                                    mFirstItemOnCart = true;

                                    getListNormal(getActivity(), myApp.getUserToken());
                                }
                            } else {
                                new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER).show();
                            }
                        }

                    }
                } else {
                    Utility.displayMessage(getContext(), getResources().getString(R.string.please_wait));
                }
                break;
            }
            case R.id.product_details_tv_minus: {

                // The quantity never drops below 1.
                if (this.counter > 1) {
                    this.counter--;
                    calculatePrice();
                }

                break;
            }
            case R.id.product_details_tv_plus: {

                // The cap applies only when logged in and stock is known: with stock "3" and
                // counter 3, plus does nothing. Otherwise counter grows without limit.
                if (myApp.getIsLogin() && mProductsListByCategory.getAvailable_quantity() != null
                        && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {
                    if (this.counter < Integer.parseInt(mProductsListByCategory.getAvailable_quantity())) {
                        this.counter++;
                        calculatePrice();
                    }
                } else {
                    this.counter++;
                    calculatePrice();
                }


                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends the product id to the wishlist endpoint with a fresh user-token client. Status "true"
     * on a 200 shows the success text; otherwise the server's message or a general error is shown.
     * On a network failure both hearts reset to the empty icon.
     */
    public void addOrRemoveProductFav(int productID) {
        Utility.showProgress(activity);
        ApiInterface mApiInterface = ApiClient.createService(ApiInterface.class, myApplication.getUserToken());
        PrefManager prefManager = new PrefManager();
        Call<AddToWishlistResponse> mApi = mApiInterface.AddProductFav(prefManager.getAppLanguage(activity), productID);
        mApi.enqueue(new Callback<AddToWishlistResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddToWishlistResponse> call, @NonNull Response<AddToWishlistResponse> response) {
                Log.d("onResponse", "" + response.code());
                try {
                    if (response.body() != null && activity != null) {
                        if (response.code() == 200 && response.body().getStatus().equalsIgnoreCase("true")) {
                            Utility.displayMessage(activity, activity.getString(R.string.wish_list_success));
                        } else if (response.body().getMsg() != null) {
                            Utility.displayMessage(activity, response.body().getMsg());
                        } else {
                            Utility.displayMessage(activity, activity.getString(R.string.general_error));
                        }
                    } else {
                        Utility.displayMessage(activity, activity.getString(R.string.general_error));
                    }

                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(@NonNull Call<AddToWishlistResponse> call, @NonNull Throwable t) {
                ivFav.setImageResource(R.mipmap.heart);
                bookivFav.setImageResource(R.mipmap.heart);

                if (activity != null) {
                    isFav = false;
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
                Utility.cancelProgress();
            }
        });
    }


    @Override
    public void onResume() {

        super.onResume();
    }


    @Override
    public void onSaveClick(String type) {
        // Called by OptionSelectionFragment on save. The value and ids MainActivity holds for the
        // type are copied onto the option at selectedOptionPosition; when the saved value is
        // empty, matching cart-line entries are emptied as well. cartPrice is cleared so
        // calculatePrice shows the recomputed total.
        if (selectedOptionPosition >= 0) {
            if (type.equals("radio") || type.equals("drop_down")) {
                Log.e("BOOKNOW", "save value " + ((MainActivity) activity).getRadioButtonValue());
                Log.e("BOOKNOW", "save IDs " + ((MainActivity) activity).getRadioButtonValueIDs());
                if (optionArrayList.size() > 0) {
                    if (((MainActivity) activity).getRadioButtonValue().equalsIgnoreCase("")) {
                        for (int i = 0; i < optionArrayList.size(); i++) {
                            if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId()))
                                optionArrayList.get(i).setOptionValue(((MainActivity) activity).getRadioButtonValue());
                        }
                    }
                }

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getRadioButtonValueIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getRadioButtonValue());
            } else if (type.equals("field")) {
                if (optionArrayList.size() > 0) {
                    if (((MainActivity) activity).getFreeTextValues().equalsIgnoreCase("")) {
                        for (int i = 0; i < optionArrayList.size(); i++) {
                            if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId()))
                                optionArrayList.get(i).setOptionValue(((MainActivity) activity).getFreeTextValues());
                        }
                    }
                }

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getFreeTextValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getFreeTextValues());
            } else {
                if (optionArrayList.size() > 0) {
                    if (((MainActivity) activity).getCheckBoxValues().equalsIgnoreCase("")) {
                        for (int i = 0; i < optionArrayList.size(); i++) {
                            if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId()))
                                optionArrayList.get(i).setOptionValue(((MainActivity) activity).getCheckBoxValues());
                        }
                    }
                }

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getCheckBoxValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getCheckBoxValues());
            }

            cartPrice = null;
            calculatePrice();
        }


    }

    /**
     * Loads the customer's cart to restore the line being edited: its price, quantity, item id,
     * configurable pairs and custom options. For configurable products it then marks the saved
     * values as selected and picks the matching child's image, SKU and price, calls setData again
     * and hands the custom options to the regular adapter.
     */
    private void getitemdetails() {
        optionArrayList.clear();
        isproductupdate = true;
        Utility.showProgress(activity);
        mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ArrayList<itemdataModel>> itemCall = mApiInterface.GetCustomerCartItemnew(new PrefManager().getAppLanguage(activity));
        itemCall.enqueue(new Callback<ArrayList<itemdataModel>>() {
            @Override
            public void onResponse(Call<ArrayList<itemdataModel>> call, Response<ArrayList<itemdataModel>> response) {
                try {
                    if (response.code() == 200) {

                        int k;
                        // The outer loop repeats the full inner scan once per cart line, and each
                        // pass assigns the same values, so the result equals one pass. Matching
                        // needs Constants.sku set and Constants.itemid numeric.
                        for (k = 0; k < response.body().size(); k++) {
                            if (Constants.sku != null && Constants.sku.length() != 0) {

                                for (int j = 0; j < response.body().size(); j++) {

                                    // The price is taken from the line with the edited item id,
                                    // whether or not the SKU also matches.
                                    if (response.body().get(j).getSku().equalsIgnoreCase(Constants.sku) && response.body().get(j).getItemId() == Integer.parseInt(Constants.itemid)) {
                                        cartPrice = (response.body().get(j).getPrice());
                                    } else if (response.body().get(j).getItemId() != null && response.body().get(j).getItemId() == Integer.parseInt(Constants.itemid)) {
                                        cartPrice = (response.body().get(j).getPrice());
                                    }
                                    if (response.body().get(j).getSku().equalsIgnoreCase(Constants.sku) && response.body().get(j).getItemId() == Integer.parseInt(Constants.itemid)) {

                                        // The quantity is taken only when both SKU and item id
                                        // match.
                                        cartQuantity = response.body().get(j).getQty();
                                    }
                                    // A line belongs to this product when its SKU contains the
                                    // product's SKU, e.g. child "TEE-Red-L" contains "TEE", and
                                    // its item id is the edited one.
                                    if (response.body().get(j).getSku().contains(mProductsListByCategory.getSku()) && response.body().get(j).getItemId() == Integer.parseInt(Constants.itemid)) {
                                        itemid = response.body().get(j).getItemId().toString();
                                        configurableItemOptionList = new ArrayList<>();
                                        // Each level is checked, so a line without configurable
                                        // data leaves an empty list.
                                        if (response.body().get(j).getProductOption() != null && response.body().get(j).getProductOption().getExtensionAttributes() != null && response.body().get(j).getProductOption().getExtensionAttributes().getConfigurableItemOptions() != null) {
                                            configurableItemOptionList = response.body().get(j).getProductOption().getExtensionAttributes().getConfigurableItemOptions();
                                        }
                                        Log.d("itemid", "itemidnew" + itemid);
                                    }
                                    Log.d("GetCustomerCartInfo", "GetCustomerCartInfo" + mProductsListByCategory.getSku());
                                    Log.d("GetCustomerCartInfo", "GetCustomerCartInfoparamassssssssss" + response.body().get(j).getSku());
                                    // The line's custom options replace optionArrayList as a new
                                    // list object, so adapters holding the old list see them only
                                    // through getdata below.
                                    if (response.body().get(j).getItemId() == Integer.parseInt(Constants.itemid) && response.body().get(j).getSku().contains(mProductsListByCategory.getSku()) && response.body().get(j).getProductOption() != null && response.body().get(j).getProductOption().getExtensionAttributes().getCustomOptions() != null) {
                                        optionArrayList.clear();
                                        optionArrayList = new ArrayList<>();
                                        optionArrayList.addAll(response.body().get(j).getProductOption().getExtensionAttributes().getCustomOptions());
                                        Log.d("GetCustomerCartInfo", "GetCustomerCartInfoparamassssssssss124" + response.body().get(0).getItemId());

                                    }

                                }
                            }
                        }
                        // Maps each saved pair onto the product: the attribute with the same id,
                        // then the value with the same id, which is marked selected and whose
                        // label is collected.
                        if (CartFragment.isfromcart == 1 && mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable")) {
                            ArrayList<String> optionIDlist = new ArrayList<>();
                            if (configurableItemOptionList != null) {
                                for (int i = 0; i < configurableItemOptionList.size(); i++) {
                                    for (int j = 0; j < mProductsListByCategory.getConfigurableOptions().size(); j++) {
                                        if (configurableItemOptionList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getConfigurableOptions().get(j).getId())) {
                                            for (int k1 = 0; k1 < mProductsListByCategory.getConfigurableOptions().get(j).getOptions().size(); k1++) {
                                                if (String.valueOf(configurableItemOptionList.get(i).getOptionValue()).equalsIgnoreCase(mProductsListByCategory.getConfigurableOptions().get(j).getOptions().get(k1).getId())) {
                                                    String name = mProductsListByCategory.getConfigurableOptions().get(j).getOptions().get(k1).getLabel();
                                                    String optionId = mProductsListByCategory.getConfigurableOptions().get(j).getOptions().get(k1).getHash();
                                                    mProductsListByCategory.getConfigurableOptions().get(j).getOptions().get(k1).setSelectediOptions(true);

                                                    optionIDlist.add(mProductsListByCategory.getConfigurableOptions().get(j).getOptions().get(k1).getLabel());
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Pick the child product whose SKU contains the selected option labels
                            for (int i = 0; i < mProductsListByCategory.getChildData().size(); i++) {
                                for (int k1 = 0; k1 < mProductsListByCategory.getChildData().get(i).getOptions().size(); k1++) {
                                    // The count starts at the number of saved pairs and falls for
                                    // each collected label found in a child SKU; with labels
                                    // ["Red", "L"], SKU "TEE-Red-L" reaches 0 and supplies image,
                                    // SKU and price. A saved pair without a matching value leaves
                                    // one label short, so no child reaches 0.
                                    int count = configurableItemOptionList.size();
                                    for (int l = 0; l < optionIDlist.size(); l++) {
                                        String name = optionIDlist.get(l);
                                        if (mProductsListByCategory.getChildData().get(i).getSku().contains(name)) {
                                            count--;
                                            if (count == 0) {
                                                imageUrl = mProductsListByCategory.getChildData().get(i).getImage();
                                                sku = mProductsListByCategory.getChildData().get(i).getSku();
                                                productPrice = Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    if (count == 0) {
                                        break;
                                    }
                                }
                            }

                        }
                        // setData runs again with these values; for configurable products without
                        // a special price it keeps the productPrice set here, because its
                        // lowest-price scan is skipped in cart-edit mode.
                        setData();
                        if (productDetailAdapter != null) {
                            // The regular adapter receives the restored custom options.
                            productDetailAdapter.getdata(optionArrayList);
                        }
                        isproductupdate = false;
                    }

                } catch (Exception e) {
                    isproductupdate = false;
                    Log.e("PRODUCTDETAIL", "errr" + e.getMessage());
                }
                // The progress dialog is dismissed after success and after a caught exception
                // alike.
                Utility.cancelProgress();

            }

            @Override
            public void onFailure(Call<ArrayList<itemdataModel>> call, Throwable t) {
                isproductupdate = false;
                // A failure while offline shows the no-internet dialog; otherwise the Throwable's
                // message is shown.
                if (!Utility.isNetworkAvailable(activity)) {
                    Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {
                    });
                } else {
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
                Utility.cancelProgress();
            }
        });
    }

    /**
     * Loads the customer's cart into the cart field and sets cartPrice when the first line matches
     * Constants.sku and Constants.itemid. Failures are ignored.
     */
    void getList() {
        ApiInterface mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ArrayList<Cart>> itemCall = mApiInterface.GetNewCustomerCartItemwithid(new PrefManager().getAppLanguage(getActivity()), MainActivity.customer_id);
        itemCall.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", "" + response.code());
                try {
                    if (response.code() == 200) {
                        cart = response.body();
                        if (response.body() != null && response.body().size() > 0) {

                            if (response.body().size() > 0) {
                                if (response.body().get(0).getSku().equalsIgnoreCase(Constants.sku) && response.body().get(0).getItem_id() == Integer.parseInt(Constants.itemid)) {
                                    cartPrice = Double.parseDouble(response.body().get(0).getPrice());
                                }
                            }

                        }

                    }

                } catch (Exception e) {
                    Log.e("PRODUCTDETAIL", "errr" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
            }
        });
    }

    /**
     * Rebuilds one bullet per slider entry in ll_dots, black with the current page white; an empty
     * list draws no dots.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[slider_image_list.size()];
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(activity);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);

            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Loads booking data for one date in dd-MM-yyyy form. Quote and customer ids default to "0"
     * and are written back to MainActivity, so later calls see the normalised values. A non-empty
     * 200 stores the slots, updates the description, redraws the slot grid and builds two slot
     * lists: availability (flag true) and all days (flag false).
     */
    private void getProductsListByCategory(String quoteId, String selectedDate) {
        Utility.showProgress(activity);
        if (quoteId != null && !quoteId.equalsIgnoreCase("")) {
            MainActivity.quoteId = quoteId;
        } else {
            MainActivity.quoteId = "0";
        }

        if (MainActivity.customer_id == null || MainActivity.customer_id.equalsIgnoreCase("")) {
            MainActivity.customer_id = "0";
        }
        ApiInterface mApiInterface = ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN");
        // The store id comes from the slot response saved in preferences.
        Call<ArrayList<BookingProductResponse>> productsCall = mApiInterface.Getproductpagedata("1", new PrefManager().getAppLanguage(activity), mProductsListByCategory.getId(), new PrefManager().getOneSlotResponse(activity).getStoreId(), MainActivity.customer_id, MainActivity.quoteId, selectedDate);
        productsCall.enqueue(new Callback<ArrayList<BookingProductResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<BookingProductResponse>> call, Response<ArrayList<BookingProductResponse>> response) {
                try {
                    if (response.code() == 200 && response.body() != null && response.body().size() > 0) {
                        totalSlots = response.body().get(0).getTotalSlots();
                        bookingProductResponses = response.body();

                        if (bookingProductResponses.get(0).getShortDescription() != null && !bookingProductResponses.get(0).getShortDescription().equalsIgnoreCase("")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + bookingProductResponses.get(0).getShortDescription(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + bookingProductResponses.get(0).getShortDescription()));
                            }
                        } else {
                            // Without a description the regular layout's description view is
                            // hidden.
                            productDetailsTvProductInfoDetails.setVisibility(View.GONE);

                        }

                        // updateLabel runs only after bookingProductResponses is set, because it
                        // builds the slot grid from that list.
                        updateLabel(selectedDate);
                        // Both slot lists get the same total slots and responses and differ only
                        // in the boolean flag.
                        bookingSlotAdapter = new BookingSlotAdapter(activity, response.body().get(0).getTotalSlots(), true, bookingProductResponses);
                        rvAvilibility.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvAvilibility.setAdapter(bookingSlotAdapter);

                        bookingSlotAdapter = new BookingSlotAdapter(activity, response.body().get(0).getTotalSlots(), false, bookingProductResponses);
                        rvShowforalldays.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvShowforalldays.setAdapter(bookingSlotAdapter);
                    }
                    Utility.cancelProgress();
                } catch (Exception e) {
                    Log.e("PRODUCTDETAIL", "errr" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BookingProductResponse>> call, Throwable t) {
                Log.d("onFailure", String.valueOf(t.getMessage()));
                if (!Utility.isNetworkAvailable(activity)) {
                    Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {
                    });
                } else {
                    Utility.alertDialog(activity, activity.getString(R.string.general_error), false);
                }
                Utility.cancelProgress();
            }
        });
    }

    /**
     * Booking-list version of onItemClick. Checkbox, drop-down and radio rows toggle their inline
     * panel; field rows open OptionSelectionFragment. Both remember the option's index, type and
     * required flag for the save handlers.
     */
    @Override
    public void onItemClickBook(int position, List< Option > options, View view,
    List< itemdataModel.ProductOption.ExtensionAttributes.CustomOption > optionlist,
    ProductBookingDetailAdapter.MyViewHolder myViewHolder) {
        // The booking list leaves out Booking Date and Booking Slot; work on the product's own list.
        position = mProductsListByCategory.getOptions().indexOf(options.get(position));
        options = mProductsListByCategory.getOptions();

        if (options.get(position).getType().toLowerCase().equals("checkbox") || options.get(position).getType().toLowerCase().equals("drop_down") ||
                options.get(position).getType().toLowerCase().equals("radio")) {
            // checkbox, drop-down or radio option: toggle the inline selection panel
            cartPrice = null;
            // selectedOptionPosition and optionArray tell the save handlers which option's values
            // to store; MainActivity receives the same value list.
            selectedOptionPosition = position;
            optionArray = mProductsListByCategory.getOptions().get(position).getValues();
            ((MainActivity) activity).setOptionArray(optionArray);
            if (myViewHolder.layoptionselection.getVisibility() == View.VISIBLE) {
                myViewHolder.layoptionselection.setVisibility(View.GONE);
                myViewHolder.imgRightArrow.setVisibility(View.VISIBLE);
                myViewHolder.txtItemSelectedData.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.layoptionselection.setVisibility(View.VISIBLE);
                myViewHolder.imgRightArrow.setVisibility(View.GONE);
                myViewHolder.txtItemSelectedData.setVisibility(View.GONE);
            }
            if (CartFragment.isfromcart == 1) {
                if (mProductsListByCategory.getOptions().get(position).getType().equalsIgnoreCase("field")){
                    if(optionlist != null && optionlist.size()> position){
                        ((MainActivity) Objects.requireNonNull(activity)).setFreeTextValues(optionlist.get(position).getOptionValue());
                    }
                }
            }
            myViewHolder.txtTitle.setText(mProductsListByCategory.getOptions().get(position).getTitle());
            type = mProductsListByCategory.getOptions().get(position).getType();
            require = mProductsListByCategory.getOptions().get(position).getIsRequire();
            optionPosition = position;
            isVisible4 = true;
            if(type.equals("field")){
                myViewHolder.nestedSV.setVisibility(View.GONE);
                myViewHolder.edtFreeField.setVisibility(View.VISIBLE);

                if(((MainActivity) Objects.requireNonNull(getActivity())).getFreeTextValues() != null && !((MainActivity) getActivity()).getFreeTextValues().equalsIgnoreCase("")){
                    myViewHolder.edtFreeField.setText(((MainActivity) getActivity()).getFreeTextValues());
                }
            }
        }

        // Field options open OptionSelectionFragment with the option's values, the whole product,
        // its type, title, required flag and index, at most once while isVisible4 is false. From
        // the cart, the saved text for this option id is first loaded into MainActivity.
        if (options.get(position).getType().toLowerCase().equals("field")) {
            cartPrice = null;
            selectedOptionPosition = position;
            optionArray = mProductsListByCategory.getOptions().get(position).getValues();
            ((MainActivity) activity).setOptionArray(optionArray);
            Bundle bundle = new Bundle();
            Log.e("TAG", " typeid " + CartFragment.isfromcart + " ");

            if (CartFragment.isfromcart == 1) {
                if (mProductsListByCategory.getOptions().get(position).getType().equalsIgnoreCase("field")){
                    for (int i = 0; optionlist != null && i < optionlist.size(); i++) {
                        if (mProductsListByCategory.getOptions().get(position).getOptionId().equalsIgnoreCase(optionlist.get(i).getOptionId())) {
                            ((MainActivity) Objects.requireNonNull(activity)).setFreeTextValues(optionlist.get(i).getOptionValue());
                            break;
                        }
                    }
                }
            }
            bundle.putSerializable("OPTIONS_ITEMS", (Serializable) ((MainActivity) activity).getOptionArray());
            bundle.putSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS", mProductsListByCategory);
            bundle.putString("OPTIONS_ITEMS_TYPE", mProductsListByCategory.getOptions().get(position).getType());
            bundle.putString("OPTIONS_ITEMS_PRODUCT_TITLE", mProductsListByCategory.getOptions().get(position).getTitle());
            bundle.putString("require",mProductsListByCategory.getOptions().get(position).getIsRequire());
            bundle.putInt("option_position", position);

            if (!isVisible4  && activity != null) {
                isVisible4 = true;
                OptionSelectionFragment optionSelectionFragment = new OptionSelectionFragment();
                optionSelectionFragment.setOnSaveClick(this);
                FragmentHelper fragmentHelper = new FragmentHelper();
                fragmentHelper.fragmentAdderWithBundle((FragmentActivity) activity, optionSelectionFragment, bundle, "OPTION_SELECTION_FRAGMENT");
            }
        }
    }
    /**
     * Books the chosen slot: fills a missing customer id from the profile, converts the dd/MM/yyyy
     * date field to MM/dd/yyyy, finds the slot day index for the weekday, builds the options JSON
     * and posts the request with quantity "1" and the quoteId argument. Throws ParseException when
     * the date field cannot be parsed.
     */
    public void bookNowApi(String quoteId) throws ParseException {
        Utility.showProgress(activity);
        Log.d("TAg", "customerId::" + MainActivity.customer_id);
        if (myApp.getIsLogin()) {
            if (MainActivity.customer_id.contentEquals("0")) {
                MainActivity.customer_id = new PrefManager().getProfileInfo(getActivity()).getId().toString();
                Log.d("TAg", "customerId prefrence::" + MainActivity.customer_id);
            }
        }
        Log.d("TAg", "customerId prefrence1::" + MainActivity.customer_id);
        if (MainActivity.quoteId ==null || MainActivity.quoteId.equalsIgnoreCase("")) {
            MainActivity.quoteId = "0";
        }
        if (MainActivity.customer_id ==null || MainActivity.customer_id.equalsIgnoreCase("")) {
            MainActivity.customer_id = "0";
        }
        // The date field is parsed here for the booking date and parsed again below for the
        // yyyy-MM-dd option value.
        Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(edtDate.getText().toString());
        String bookingDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
        BookingProductRequest bookingProductRequest = new BookingProductRequest();
        bookingProductRequest.setCustomerId(MainActivity.customer_id);
        bookingProductRequest.setQty("1");
        bookingProductRequest.setProductId(mProductsListByCategory.getId());
        bookingProductRequest.setQuoteId(quoteId);
        bookingProductRequest.setStoreId(new PrefManager().getOneSlotResponse(activity).getStoreId());
        bookingProductRequest.setBookingDate(bookingDate);
        // A weekday with no matching slot day leaves the slot day index unset.
        for (int index = 0; index < bookingProductResponses.get(0).getSlotDay().size(); index++) {
            if (dayOfTheWeek.equalsIgnoreCase(bookingProductResponses.get(0).getSlotDay().get(index).getDay())) {
                bookingProductRequest.setSlotDayIndex(String.valueOf(bookingProductResponses.get(0).getSlotDay().get(index).getSlotDayIndex()));
                break;
            }
        }
        bookingProductRequest.setBookingTime(selectedSlots);
        bookingProductRequest.setSlotId(slotId1);
        JsonObject jsonObject = new JsonObject();

        try {
            SimpleDateFormat source = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            Log.e("TAG", "get date" + edtDate.getText().toString());
            Date date2 = source.parse(edtDate.getText().toString());
            SimpleDateFormat destination = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String date3 = destination.format(date2);
            Log.e("TAG", "date 2" + date3);

            // Options JSON: Booking Date gets the date as yyyy-MM-dd, Booking Slot the chosen
            // time, other options their selected ids. For field options the second addProperty
            // with the same key replaces the first, so the ids value is the one sent.
            for(int i = 0; i < mProductsListByCategory.getOptions().size();i++) {
                if (mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Date") ||
                    mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Slot") ||
                    mProductsListByCategory.getOptions().get(i).getType().equals("field")) {
                     Log.e("BOOKNOW", "Booking Option Title " + mProductsListByCategory.getOptions().get(i).getTitle());
                    if (mProductsListByCategory.getOptions().get(i).getType().equals("field")) {
                        jsonObject.addProperty(mProductsListByCategory.getOptions().get(i).getOptionId(), mProductsListByCategory.getOptions().get(i).getSelectedData());
                    }
                    if (mProductsListByCategory.getOptions().get(i).getTitle() != null) {
                        if (mProductsListByCategory.getOptions().get(i).getType().equals("field")) {
                            jsonObject.addProperty(mProductsListByCategory.getOptions().get(i).getOptionId(), mProductsListByCategory.getOptions().get(i).getSelectedDataIds());
                        }
                        if (mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Date")) {
                            jsonObject.addProperty(mProductsListByCategory.getOptions().get(i).getOptionId(), date3);
                        }
                        if (mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Slot")) {
                            jsonObject.addProperty(mProductsListByCategory.getOptions().get(i).getOptionId(), selectedSlots);
                        }
                    }
                }
                else{
                    jsonObject.addProperty(mProductsListByCategory.getOptions().get(i).getOptionId(), mProductsListByCategory.getOptions().get(i).getSelectedDataIds());
                }
            }

        } catch (ParseException ex) {
            Log.e("ERROR", " exception e" + ex.getMessage());
        }
        bookingProductRequest.setOptions(jsonObject);
        // parentId stays 0 until a slot is chosen in the grid.
        bookingProductRequest.setParentSlotId(String.valueOf(parentId));
        Log.e("BOOKNOW", "Booking Product json" + jsonObject.toString());
        Log.e("BOOKNOW", "Booking Product Request" + bookingProductRequest.toString());
        ApiInterface api = ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN");
        Call<ArrayList<BookingAddToCartResponse>> arraylistCall = api.AddBookingProductToCart("1", new PrefManager().getAppLanguage(activity), bookingProductRequest);
        arraylistCall.enqueue(new Callback<ArrayList<BookingAddToCartResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<BookingAddToCartResponse>> call, Response<ArrayList<BookingAddToCartResponse>> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().size() > 0) {
                            // Success refreshes MainActivity's cart, marks
                            // CartFragment.isfromcartproduct and goes back; success false shows
                            // the server's message.
                            if (response.body().get(0).getSuccess()) {
                                Toast.makeText(activity, getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                                CartFragment.isfromcartproduct = 1;
                                MainActivity.getList(getActivity(), myApp.getUserToken());
                                Utility.cancelProgress();
                                activity.onBackPressed();
                            } else {
                                Utility.cancelProgress();
                                Utility.alertDialogwithCallBack(activity, response.body().get(0).getMessage(), false, () -> {
                                });
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("PRODUCTDETAIL", "errr" + ex.getMessage());
                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ArrayList<BookingAddToCartResponse>> call, Throwable t) {
                Log.d("onFailure", String.valueOf(t.getMessage()));
                if (!Utility.isNetworkAvailable(activity)) {
                    Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {
                    });
                } else {
                    Utility.alertDialog(activity, activity.getString(R.string.general_error), false);
                }
                Utility.cancelProgress();
            }
        });
    }

    /**
     * Loads the cart to learn the quote id and item count before booking. MainActivity.counter
     * becomes the sum of quantities of lines that have a product type and whose visibility is not
     * "1": qty 2 with visibility "4" and qty 1 with visibility "1" give 2. bookNowApi follows
     * either way; only the empty-cart branch checks required options first.
     */
    public void getListBook(Activity activity, String token) {
        Log.d("subcat", "cart_items/me: calling");
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, token);
        Call<ArrayList<Cart>> call = apiService.GetNewCustomerCartItemwithid(new PrefManager().getAppLanguage(activity), MainActivity.customer_id);

        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", "" + response.code());
                try {
                    if (response.code() == 200) {
                        Log.d("subcat", "cart_items/me: response");
                        ArrayList<Cart> cartList = response.body();
                        if (cartList != null) {
                            if(cartList.size()>0) {
                                // The first line's quote id becomes the current quote and is
                                // saved; an empty cart saves "0" but leaves MainActivity.quoteId
                                // as it was.
                                MainActivity.quoteId = cartList.get(0).getQuote_id();
                                new PrefManager().setQuoteIdForAccess(activity, MainActivity.quoteId);
                                Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);
                            }else{
                                new PrefManager().setQuoteIdForAccess(activity, "0");
                            }
                            MainActivity.counter = 0;
                            if (cartList.size() > 0) {
                                for (int i = 0; i < cartList.size(); i++) {
                                    // Lines with a null or empty product type are not counted.
                                    if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                        if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                            if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                                if (cartList.get(i).getProduct_type().equalsIgnoreCase("configurable")) {
                                                    if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1")))
                                                        MainActivity.counter += cartList.get(i).getQty();

                                                } else {
                                                    if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1"))) {
                                                        MainActivity.counter += cartList.get(i).getQty();
                                                    }
                                                }
                                            } else {
                                                if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1")))
                                                    MainActivity.counter += cartList.get(i).getQty();
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    } else {
                        MainActivity.counter = 0;
                        new PrefManager().setQuoteIdForAccess(activity, "0");
                    }
                        // A non-200 response also reaches this point with counter 0 and books
                        // through the checkRequired branch.
                        if (MainActivity.counter > 0) {
                            mFirstItemOnCart = false;
                            try {
                                bookNowApi(MainActivity.quoteId);
                            } catch (ParseException ex) {
                                Log.e("ERROR", " exception e" + ex.getMessage());
                            }
                        } else {
                            mFirstItemOnCart = true;
                            try {
                                if (checkRequired()) {
                                    bookNowApi(MainActivity.quoteId);
                                }
                            } catch (ParseException ex) {
                                Log.e("ERROR", " exception e" + ex.getMessage());
                            }
                        }

                    MainActivity.refresh(activity);
                } catch (Exception ex) {
                    Log.e("PRODUCTDETAIL", "errr" + ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }

    /**
     * Same cart loading and counting as getListBook, then handelFirstItemOnCart runs with
     * mFirstItemOnCart true for an empty cart and false otherwise.
     */
    public void getListNormal(Activity activity, String token) {
        Log.d("subcat", "cart_items/me: calling");
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, token);
        Call<ArrayList<Cart>> call = apiService.GetNewCustomerCartItemwithid(new PrefManager().getAppLanguage(getActivity()), MainActivity.customer_id);
        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                try {
                    Log.d("ergereg", ""+response.code());
                    if (response.code() == 200) {
                        Log.d("subcat", "cart_items/me: response");
                        ArrayList<Cart> cartList = response.body();
                        if (cartList != null) {
                            if(cartList.size()>0) {
                                MainActivity.quoteId = cartList.get(0).getQuote_id();
                                new PrefManager().setQuoteIdForAccess(activity, MainActivity.quoteId);
                                Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);
                            }else{
                                new PrefManager().setQuoteIdForAccess(activity, "0");
                            }
                            MainActivity.counter = 0;
                            if (cartList.size() > 0) {
                                for (int i = 0; i < cartList.size(); i++) {
                                    if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                        if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                            if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                                if (cartList.get(i).getProduct_type().equalsIgnoreCase("configurable")) {
                                                    if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1")))
                                                        MainActivity.counter += cartList.get(i).getQty();

                                                } else {
                                                    if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1"))) {
                                                        MainActivity.counter += cartList.get(i).getQty();
                                                    }
                                                }
                                            } else {
                                                if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1")))
                                                    MainActivity.counter += cartList.get(i).getQty();
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    } else {
                        MainActivity.counter = 0;
                        new PrefManager().setQuoteIdForAccess(activity, "0");
                    }
                    // A non-200 response also reaches this point with counter 0, so the add still
                    // runs through the add-then-replace chain.
                    if (MainActivity.counter > 0) {
                        mFirstItemOnCart = false;
                        handelFirstItemOnCart(MainActivity.quoteId);
                    } else {
                        mFirstItemOnCart = true;
                        handelFirstItemOnCart(MainActivity.quoteId);
                    }

                    MainActivity.refresh(activity);
                }catch (Exception ex){
                    Log.e("PRODUCTDETAIL","errr"+ex.getMessage());

                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });

    }


    /**
     * Regular-list version of onItemClickBook: this adapter holds the full option list, so
     * position indexes the product's options directly.
     */
    @Override
    public void onItemClick(int position, List<Option> optionList, View view, List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionArraybook, ProductDetailAdapter.MyViewHolder myViewHolder) {
        if (optionList.get(position).getType().toLowerCase().equals("checkbox") || optionList.get(position).getType().toLowerCase().equals("drop_down") || optionList.get(position).getType().toLowerCase().equals("radio")) {
            cartPrice = null;
            selectedOptionPosition = position;
            optionArray = mProductsListByCategory.getOptions().get(selectedOptionPosition).getValues();
            ((MainActivity) activity).setOptionArray(optionArray);

            if (myViewHolder.layoptionselection.getVisibility() == View.VISIBLE) {
                myViewHolder.layoptionselection.setVisibility(View.GONE);
                myViewHolder.imgRightArrow.setVisibility(View.VISIBLE);
                myViewHolder.txtItemSelectedData.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.layoptionselection.setVisibility(View.VISIBLE);
                myViewHolder.imgRightArrow.setVisibility(View.GONE);
                myViewHolder.txtItemSelectedData.setVisibility(View.GONE);
            }

            if (CartFragment.isfromcart == 1) {

                if (mProductsListByCategory.getOptions().get(selectedOptionPosition).getType().equalsIgnoreCase("field")) {
                    if (optionArraybook != null && optionArraybook.size() > selectedOptionPosition) {
                        ((MainActivity) Objects.requireNonNull(activity)).setFreeTextValues(optionArraybook.get(selectedOptionPosition).getOptionValue());
                    }
                }


            }
            myViewHolder.txtTitle.setText(mProductsListByCategory.getOptions().get(selectedOptionPosition).getTitle());

            type = mProductsListByCategory.getOptions().get(selectedOptionPosition).getType();

            require = mProductsListByCategory.getOptions().get(selectedOptionPosition).getIsRequire();

            optionPosition = position;

            if (type.equals("field")) {
                myViewHolder.nestedSV.setVisibility(View.GONE);
                myViewHolder.edtFreeField.setVisibility(View.VISIBLE);


                if (((MainActivity) Objects.requireNonNull(getActivity())).getFreeTextValues() != null && !((MainActivity) getActivity()).getFreeTextValues().equalsIgnoreCase("")) {

                    myViewHolder.edtFreeField.setText(((MainActivity) getActivity()).getFreeTextValues());
                }



            }
        }
        // Field options open OptionSelectionFragment with the bundle below, at most once while
        // isVisible4 is false; from the cart, the saved text for this option id is first loaded
        // into MainActivity.
        if (optionList.get(position).getType().toLowerCase().equals("field")) {
            cartPrice = null;

            selectedOptionPosition = position;
            optionArray = mProductsListByCategory.getOptions().get(selectedOptionPosition).getValues();

            ((MainActivity) activity).setOptionArray(optionArray);
            Bundle bundle = new Bundle();

            Log.e("TAG"," typeid "+CartFragment.isfromcart+" ");

            if (CartFragment.isfromcart == 1) {

                if (mProductsListByCategory.getOptions().get(selectedOptionPosition).getType().equalsIgnoreCase("field")) {
                    for (int i = 0; optionArraybook != null && i < optionArraybook.size(); i++) {
                        if (mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId().equalsIgnoreCase(optionArraybook.get(i).getOptionId())) {
                            ((MainActivity) Objects.requireNonNull(activity)).setFreeTextValues(optionArraybook.get(i).getOptionValue());
                            break;
                        }
                    }
                }

            }

            bundle.putSerializable("OPTIONS_ITEMS", (Serializable) ((MainActivity) activity).getOptionArray());
            bundle.putSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS", mProductsListByCategory);
            bundle.putString("OPTIONS_ITEMS_TYPE", mProductsListByCategory.getOptions().get(selectedOptionPosition).getType());
            bundle.putString("OPTIONS_ITEMS_PRODUCT_TITLE", mProductsListByCategory.getOptions().get(selectedOptionPosition).getTitle());
            bundle.putString("require", mProductsListByCategory.getOptions().get(selectedOptionPosition).getIsRequire());
            bundle.putInt("option_position", selectedOptionPosition);

            if (!isVisible4) {
                if (activity != null) {
                    isVisible4 = true;
                    OptionSelectionFragment optionSelectionFragment = new OptionSelectionFragment();
                    optionSelectionFragment.setOnSaveClick(this);
                    new FragmentHelper().fragmentAdderWithBundle((FragmentActivity) activity, optionSelectionFragment, bundle, "OPTION_SELECTION_FRAGMENT");
                }
            }
        }
    }

    /**
     * Called by the regular adapter's save button: toggles the row panel, reads the values of the
     * option at optionItemPosition and stores the result in MainActivity. The stored text and ids
     * are then copied onto the option at selectedOptionPosition, set by the last onItemClick, and
     * calculatePrice refreshes the labels.
     */
    @Override
    public void onOptionsSave(ProductDetailAdapter.MyViewHolder myViewHolder, String type, int optionItemPosition) {
        // Both running totals restart at 0.00, so they reflect only this save.
        checkBoxFinalPrice = radioButtonFinalPrice = 0.00;
        String rbvalue = "";
        String rbvalueIDs = "";
        if (myViewHolder.layoptionselection.getVisibility() == View.VISIBLE) {
            myViewHolder.layoptionselection.setVisibility(View.GONE);
        } else {
            myViewHolder.layoptionselection.setVisibility(View.VISIBLE);
        }
        Utility.hideKeyboard(getActivity());
        // getValues must return an ArrayList; any other List type makes this cast throw
        // ClassCastException.
        list = (ArrayList<Value>) mProductsListByCategory.getOptions().get(optionItemPosition).getValues();


        // Single-choice options keep the last selected title and id and add its price, an empty
        // price counting as 0.
        if (type.equals("radio") || type.equals("drop_down")) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSelected()) {
                    rbvalue = list.get(i).getTitle();
                    rbvalueIDs = list.get(i).getOptionTypeId();

                    if (list.get(i).getPrice() != null && !list.get(i).getPrice().equalsIgnoreCase("")) {
                        radioButtonFinalPrice = radioButtonFinalPrice + Double.parseDouble(list.get(i).getPrice());
                    } else {
                        radioButtonFinalPrice = radioButtonFinalPrice + 0;
                    }
                }

            }
            Log.d("=========", "onRadioButtonItemClick: " + radioButtonFinalPrice);
            ((MainActivity) Objects.requireNonNull(getActivity())).setRadioButtonFinalPrice(radioButtonFinalPrice);
            ((MainActivity) getActivity()).setRadioButtonValue(rbvalue);
            ((MainActivity) getActivity()).setRadioButtonValueIDs(rbvalueIDs);


        } else if (!type.equals("field")) {
            // Titles and ids are joined with ", " and then the separator comma is removed: "A" and
            // "B" give "A, B, ", the comma at length-2 is deleted and trim leaves "A, B".
            // trimToSize only frees capacity and leaves the text unchanged.
            StringBuilder strValues = new StringBuilder();
            StringBuilder strValuesIDs = new StringBuilder();
            try {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSelected()) {
                        if (list.get(i).getPrice() != null && !list.get(i).getPrice().isEmpty()) {
                            checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(list.get(i).getPrice());
                        }

                        strValuesIDs.append(list.get(i).getOptionTypeId()).append(", ");
                        strValuesIDs.trimToSize();
                        strValues.append(list.get(i).getTitle()).append(", ");
                        strValues.trimToSize();
                    } else {
                        strValuesIDs.append("");
                        strValues.append("");
                    }
                }
                // drop the trailing separator comma
                if (strValues.length() > 1)
                    strValues.deleteCharAt(strValues.length() - 2);
                if (strValuesIDs.length() > 1)
                    strValuesIDs.deleteCharAt(strValuesIDs.length() - 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((MainActivity) Objects.requireNonNull(getActivity())).setOptionArray(list);
            ((MainActivity) getActivity()).setCheckBoxFinalPrice(checkBoxFinalPrice);
            ((MainActivity) getActivity()).setCheckBoxValuesIDs(strValuesIDs.toString().trim());
            ((MainActivity) getActivity()).setCheckBoxValues(strValues.toString().trim());
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).setFreeTextValuesIDs(myViewHolder.edtFreeField.getText().toString());
            ((MainActivity) getActivity()).setFreeTextValues(myViewHolder.edtFreeField.getText().toString());

        }

        cartPrice = null;

        if (selectedOptionPosition >= 0) {

            if (type.equals("radio") || type.equals("drop_down")) {

                Log.e("BOOKNOW", "save value " + ((MainActivity) activity).getRadioButtonValue());

                Log.e("BOOKNOW", "save IDs " + ((MainActivity) activity).getRadioButtonValueIDs());

                // When the saved value is empty, matching cart-line entries get the empty value as
                // well.
                if (optionArrayList.size() > 0 && ((MainActivity) activity).getRadioButtonValue().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getRadioButtonValue());
                        }
                    }
                }


                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getRadioButtonValueIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getRadioButtonValue());
            } else if (!type.equals("field")) {

                if (optionArrayList.size() > 0 && ((MainActivity) activity).getCheckBoxValues().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getCheckBoxValues());
                        }
                    }
                }

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getCheckBoxValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getCheckBoxValues());
            } else {
                Log.e("BOOKNOW", "save value " + ((MainActivity) activity).getFreeTextValues());

                Log.e("BOOKNOW", "save IDs " + ((MainActivity) activity).getFreeTextValuesIDs());

                if (optionArrayList.size() > 0 && ((MainActivity) activity).getFreeTextValues().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getFreeTextValues());
                        }
                    }
                }
                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getFreeTextValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getFreeTextValues());
            }


            cartPrice = null;

            calculatePrice();

        }

        Log.e("BOOKNOW", "BOOKNOW " + new Gson().toJson(mProductsListByCategory));

    }


    /**
     * Called when a checkbox value is clicked: a selected value with a price adds that price to
     * the running checkbox total pushed to MainActivity; any other click leaves the total
     * unchanged.
     */
    @Override
    public void onItemClick(Value mValue, int mPosition, String mControlType) {
        if (mControlType.equals("checkbox")) {
            if (mValue != null && mValue.getSelected() && mValue.getPrice() != null && !mValue.getPrice().isEmpty()) {
                checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(mValue.getPrice());
                ((MainActivity) Objects.requireNonNull(getActivity())).setCheckBoxFinalPrice(checkBoxFinalPrice);
                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);

            } else {
                checkBoxFinalPrice = checkBoxFinalPrice - 0;
                ((MainActivity) Objects.requireNonNull(getActivity())).setCheckBoxFinalPrice(checkBoxFinalPrice);
                Log.d("=========", "checkBoxFinalPrice: " + checkBoxFinalPrice);
            }
        }
    }


    /**
     * Booking-list version of onOptionsSave. The adapter's position is translated with indexOf
     * through the static ProductBookingDetailAdapter.options list into the product's full list; a
     * value not found gives -1 and the get below throws.
     */
    @Override
    public void onOptionsSaveBook(ProductBookingDetailAdapter.MyViewHolder myViewHolder, String type, int optionItemPosition) {
        optionItemPosition = mProductsListByCategory.getOptions().indexOf(ProductBookingDetailAdapter.options.get(optionItemPosition));
        String rbvalue = "";
        String rbvalueIDs = "";

        if (myViewHolder.layoptionselection.getVisibility() == View.VISIBLE) {
            myViewHolder.layoptionselection.setVisibility(View.GONE);
        } else {
            myViewHolder.layoptionselection.setVisibility(View.VISIBLE);
        }

        Utility.hideKeyboard(getActivity());

        // Only the checkbox total restarts at 0.00 here.
        checkBoxFinalPrice = 0.00;
        list = (ArrayList<Value>) mProductsListByCategory.getOptions().get(optionItemPosition).getValues();
        if (type.equals("radio") || type.equals("drop_down")) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSelected()) {
                    rbvalue = list.get(i).getTitle();
                    rbvalueIDs = list.get(i).getOptionTypeId();

                    if (list.get(i).getPrice() != null && !list.get(i).getPrice().equalsIgnoreCase("")) {
                        radioButtonFinalPrice = radioButtonFinalPrice + Double.parseDouble(list.get(i).getPrice());
                    } else {
                        radioButtonFinalPrice = radioButtonFinalPrice + 0;
                    }
                }

            }
            Log.d("=========", "onRadioButtonItemClick: " + radioButtonFinalPrice);
            ((MainActivity) Objects.requireNonNull(getActivity())).setRadioButtonFinalPrice(radioButtonFinalPrice);
            ((MainActivity) getActivity()).setRadioButtonValue(rbvalue);
            ((MainActivity) getActivity()).setRadioButtonValueIDs(rbvalueIDs);


        } else if (!type.equals("field")) {

            StringBuilder strValues = new StringBuilder();
            StringBuilder strValuesIDs = new StringBuilder();
            try {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSelected()) {
                        if (list.get(i).getPrice() != null && !list.get(i).getPrice().isEmpty()) {
                            checkBoxFinalPrice = checkBoxFinalPrice + Double.parseDouble(list.get(i).getPrice());
                        }

                        strValuesIDs.append(list.get(i).getOptionTypeId()).append(", ");
                        strValuesIDs.trimToSize();
                        strValues.append(list.get(i).getTitle()).append(", ");
                        strValues.trimToSize();
                    } else {
                        strValuesIDs.append("");
                        strValues.append("");
                    }
                }
                // drop the trailing separator comma
                if (strValues.length() > 1)
                    strValues.deleteCharAt(strValues.length() - 2);
                if (strValuesIDs.length() > 1)
                    strValuesIDs.deleteCharAt(strValuesIDs.length() - 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((MainActivity) Objects.requireNonNull(getActivity())).setOptionArray(list);
            ((MainActivity) getActivity()).setCheckBoxFinalPrice(checkBoxFinalPrice);
            ((MainActivity) getActivity()).setCheckBoxValuesIDs(strValuesIDs.toString().trim());
            ((MainActivity) getActivity()).setCheckBoxValues(strValues.toString().trim());
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).setFreeTextValuesIDs(myViewHolder.edtFreeField.getText().toString());
            ((MainActivity) getActivity()).setFreeTextValues(myViewHolder.edtFreeField.getText().toString());


        }
        cartPrice = null;

        // Saves onto the option at selectedOptionPosition, set by onItemClickBook, then clears
        // cartPrice and recalculates the labels.
        if (selectedOptionPosition >= 0) {

            if (type.equals("radio") || type.equals("drop_down")) {

                Log.e("BOOKNOW", "save value " + ((MainActivity) activity).getRadioButtonValue());

                Log.e("BOOKNOW", "save IDs " + ((MainActivity) activity).getRadioButtonValueIDs());

                if (optionArrayList.size() > 0 && ((MainActivity) activity).getRadioButtonValue().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getRadioButtonValue());
                        }
                    }
                }

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getRadioButtonValueIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getRadioButtonValue());
            } else if (!type.equals("field")) {
                Logger.d(" BOOKNOW save value " + ((MainActivity) activity).getCheckBoxValues());
                Logger.d("BOOKNOW save IDs " + ((MainActivity) activity).getCheckBoxValuesIDs());
                if (optionArrayList.size() > 0 && ((MainActivity) activity).getCheckBoxValues().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getCheckBoxValues());
                        }
                    }
                }


                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getCheckBoxValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getCheckBoxValues());
            } else {
                if (optionArrayList.size() > 0 && ((MainActivity) activity).getFreeTextValues().equalsIgnoreCase("")) {
                    for (int i = 0; i < optionArrayList.size(); i++) {
                        if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId())) {
                            optionArrayList.get(i).setOptionValue(((MainActivity) activity).getFreeTextValues());
                        }
                    }
                }
                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getFreeTextValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getFreeTextValues());
            }


            cartPrice = null;

            calculatePrice();

        }

        Logger.d("BOOKNOW " + new Gson().toJson(mProductsListByCategory));

    }
}
