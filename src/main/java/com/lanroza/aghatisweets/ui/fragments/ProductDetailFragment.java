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

/**
 * This is the product detail screen for both the normal and the booking layouts. It handles its
 * own clicks plus the option, booking and checkbox callbacks from its adapters and the option
 * dialog.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener, ProductDetailAdapter.OnItemClick, ProductDetailAdapter.OnOptionSave, ProductBookingDetailAdapter.onItemClickBook, ProductBookingDetailAdapter.OnOptionSaveBook, OptionSelectionFragment.OnSaveClick, OptionsSelectionAdapter.OnCheckBoxItemClick {
    /**
     * The static fields are shared by every instance of this fragment and outlive it. Values such
     * as cartPrice, cartQuantity and mProductsListByCategory carry over to the next product screen
     * unless something resets them.
     */
    public static int visibleshow;
    public static Double cartPrice = 0.00;
    public static int cartQuantity = 1;
    public static boolean isVisible4 = false;
    public static boolean mFirstItemOnCart = true;
    public static boolean isopen = true;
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
    public String itemid;
    private RecyclerView rvProductItems, rvPrrvConfigurableItems, rvProductItemsbook, rvPrrvConfigurableItemsbook;
    private ProductDetailAdapter productDetailAdapter;
    private ProductBookingDetailAdapter productBookingDetailAdapter;
    private View view;
    private Call<ResponseBody> mBodyCalladd;
    private ApiInterface mApiInterfaceadd, mApiInterface;
    private LinearLayout llImagenew, llRootBooking, ll_dots, ll_dotsnew, llDescripyion;
    LinearLayout linearEarnpoint, linearEarnpointbook;
    RelativeLayout rlBookingroot, rlDetails;
    private RecyclerView rvAvilibility, rvShowforalldays, rvDAteslots;
    private TextViewCustomBold tvAvailabilitylabel, tvShowforalldayslabel, tvSelectdate, tvstoreclosed, tvSelecttime;
    private LinearLayout llDate, llTime;
    private AppCompatEditText edtDate;
    DatePickerDialog datePickerDialog;
    private boolean isproductupdate = false;
    private Call<UpdateCartItems> mBodyCall;
    List<ConfigurableItemOption> configurableItemOptionList = new ArrayList<>();
    final Calendar myCalendar = Calendar.getInstance();
    List<TotalSlot> totalSlots = new ArrayList<>();
    private ImageView ivFav, bookivFav;
    String selectedSlots = "";
    String slotId1 = "";
    Integer parentId = 0;
    public String sku = "";
    ArrayList<Cart> cart = new ArrayList<>();
    boolean isWishlistItem = false;
    boolean isFav = false;
    BookingSlotAdapter bookingSlotAdapter;
    ArrayList<BookingProductResponse> bookingProductResponses;
    String imgpath; //image
    SliderPoductAddapter sliderPagerAdapter;
    ArrayList<String> slider_image_list;
    private ViewPager vp_slidernew;
    ViewPager vp_slider;
    private TextView[] dots;
    private Double productPrice = 0.00;
    private int counter = 1;
    private MyApplication myApp, myApplication;
    private OptionSelectionFragment.OnSaveClick onSaveClick;
    HashMap<String, String> SelectedValueMap = new HashMap<>();
    String dayOfTheWeek = "";
    private List<Value> optionArray = new ArrayList<>();
    private int selectedOptionPosition = -1;
    private Double finalPrice = 0.00;
    private ArrayList<Value> addedValuesCheckBox = new ArrayList<>();
    private ArrayList<Value> addedValuesRadio = new ArrayList<>();
    String imageUrl = "";
    String earnPoints = "";
    int page_position = 0;
    public List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionArrayList;
    private int optionPosition = -1;
    private String type = "";
    private Double checkBoxFinalPrice = 0.00;
    private Double radioButtonFinalPrice = 0.00;
    private ArrayList<Value> list = new ArrayList<>();
    private ArrayList<Value> list1 = new ArrayList<>();
    private Uri uri;

    public ProductDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).setCurrentTopFragment("product_details_fragment");//set TopFragment here
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending cart update so its callback no longer arrives for a view that is
        // gone. This also clears the static visibility flag in SubCategoryListAdapter. Any failure
        // here is only logged.
        super.onDestroyView();
        try {
            if (mBodyCall != null) {
                mBodyCall.cancel();
            }

            SubCategoryListAdapter.isVisible = false;
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs the activity field to be set before this runs, and the host must be a
        // MainActivity. It clears the product data kept by the activity before this screen fills
        // it again.
        super.onCreate(savedInstanceState);
        ((MainActivity) activity).resetProductData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Anything whose stored language contains AR becomes AR and everything else becomes EN. That value
// is written back and applied to the resources before the layout is inflated below, so the
// layout's strings resolve in it. If this step throws, the error is only logged and inflation goes
// ahead with the current configuration.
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
        // From API 24 the locale is set through setLocale. Older releases only have the public
        // locale field.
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
        // init() reads the view field assigned in onCreateView, so it has to run after inflation.
        init();
    }

    /**
     * it initialize all userInterface components
     */
    private void init() {
        optionArrayList = new ArrayList<>();
        myApp = (MyApplication) activity.getApplicationContext();
        // There are two clients. mApiInterface is built with the user token and mApiInterfaceadd
        // with the admin token, so pick the one that matches the endpoint.
        mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        mApiInterfaceadd = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());

        myApplication = (MyApplication) activity.getApplicationContext();
        initView(view);

        // Draws the page indicator with the first page marked before any auto-advance tick.
        addBottomDots(0);
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // Steps both pagers one page per tick and wraps to 0 once page_position equals the
                // list size. With 3 images the sequence is 0, 1, 2, 3, 0, 1, and so on.
                if (page_position == slider_image_list.size()) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                vp_slider.setCurrentItem(page_position, true);
                vp_slidernew.setCurrentItem(page_position, true);
            }
        };

        // The Timer fires on a background thread, so each tick is posted to the Handler made on
        // the main thread in init(). Only that thread may call setCurrentItem. The first tick
        // comes after 100 ms and then every 5000 ms.
        new Timer().schedule(new TimerTask() {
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
        tvShowforalldayslabel.setOnClickListener(v -> {
            // Toggles the all-days list. visibleshow is static, so the open or closed state
            // carries over to the next instance.
            if (visibleshow==0) {
                rvShowforalldays.setVisibility(View.VISIBLE);
                visibleshow=1;
            } else {
                rvShowforalldays.setVisibility(View.GONE);
                visibleshow=0;
            }

        });
        // The picked date is stored in myCalendar before the request, so the dialog reopens on the
        // last chosen day.
        DatePickerDialog.OnDateSetListener date = (picker, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Locale.US keeps the digits Western even while the Arabic locale is active. Calendar
            // months are zero-based, so day 5 with monthOfYear 2 formats as "05-03-" followed by
            // the year.
            String date111 = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(myCalendar.getTime());
            getProductsListByCategory("0", date111);


        };
        // The label starts with today's date in the same dd-MM-yyyy form that the picker later
        // produces.
        updateLabel(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(myCalendar.getTime()));
        edtDate.setOnClickListener(v -> {
            datePickerDialog = new DatePickerDialog(activity, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // Days before the current moment cannot be picked.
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
        // Both favourite icons start hidden even though their click listeners are attached.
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
        // The earn-points rows start hidden in both the normal and the booking layout.
        linearEarnpoint.setVisibility(View.GONE);
        linearEarnpointbook = (LinearLayout) view.findViewById(R.id.linearEarnpointbook);
        linearEarnpointbook.setVisibility(View.GONE);
        txtEarnpoints = (TextViewCustom) view.findViewById(R.id.txtEarnpoints);
        txtEarnpointsbook = (TextViewCustom) view.findViewById(R.id.txtEarnpointsbook);
        lblQuantity = (TextViewCustomBold) view.findViewById(R.id.lblQuantity);
        // Only an exact, case-insensitive EN match shows the English label. Any other stored value
        // shows the Arabic one.
        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
            lblQuantity.setText("Quantity");
        } else {
            lblQuantity.setText("الكمية");
        }
        // Quantity passed in the arguments overrides the default of 1. It is shown in
        // productDetailsTvQun a few lines below.
        if (getArguments() != null && getArguments().containsKey("Quantity")) {

             counter = getArguments().getInt("Quantity", 1);

        }
        Utility.hideKeyboard(activity);
        image_slider = (ImageSlider) view.findViewById(R.id.image_slider);
        productDetailsTvAddToCart.setOnClickListener(this);
        productDetailsTvMinus.setOnClickListener(this);
        productDetailsTvPlus.setOnClickListener(this);
        productDetailsTvQun.setText(String.valueOf(counter));
        // Opens the full-screen viewer with whatever imgpath holds when the image is tapped.
        productDetailsIvProduct.setOnClickListener(v -> {
            startActivity(new Intent(activity, fullscreen_activity.class).putExtra("imagename", imgpath));

        });
        // A non-empty global Constants.sku takes priority over the fragment arguments. The
        // arguments are read only when it is null or empty.
        if (Constants.sku == null || Constants.sku.length() == 0) {
            getArgs();
        } else {
            try {
                // Keeps only the text before the first hyphen, so "ABC-12-X" becomes "ABC".
                // Constants.sku is overwritten in place, so later readers see the shortened value.
                // The loop writes the same element each time.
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

        ivShare.setOnClickListener(v -> {


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // mProductsListByCategory must already hold a loaded product when this is tapped,
            // since its share URL is read directly.
            sendIntent.putExtra(Intent.EXTRA_TEXT, mProductsListByCategory.getShare_url());
            sendIntent.setType("text/plain");
            getActivity().startActivity(sendIntent);

        });
        bookivShare.setVisibility(View.VISIBLE);
        bookivShare.setOnClickListener(v -> {


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, mProductsListByCategory.getShare_url());
            sendIntent.setType("text/plain");
            getActivity().startActivity(sendIntent);

        });

        Log.d("TAG", "Deepling getData in ProductDetailFragment " + activity.getIntent().getData());


    }

}
