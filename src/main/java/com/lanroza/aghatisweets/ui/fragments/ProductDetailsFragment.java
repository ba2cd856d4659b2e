/*
 * Shows one product passed in through the fragment arguments and lets the user choose a quantity
 * and options and add the product to the customer cart. For a booking product, the user instead
 * picks a date and a time slot and books it. onCreateView fetches the cart, then initControls
 * binds the views and calls getArgs, which fills texts and prices in setController and builds the
 * option widgets in renderExtras, and then it starts the image slider. Option picks change the
 * shared fields extra and mPriceReplaced, which calculatePrice turns into the button label
 * together with mPrice_ and counter. Cart and booking requests chain through Retrofit callbacks
 * and share the static quote id, customer id and cart count kept on MainActivity.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanroza.aghatisweets.Interface.CallBackWithValue;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.BookingAddToCartResponse;
import com.lanroza.aghatisweets.model.BookingProductRequest;
import com.lanroza.aghatisweets.model.BookingProductResponse;
import com.lanroza.aghatisweets.model.ConfigurableItemOptions;
import com.lanroza.aghatisweets.model.TotalSlot;
import com.lanroza.aghatisweets.model.Wishlist.AddToWishlistResponse;
import com.lanroza.aghatisweets.model.itemdataModel;
import com.lanroza.aghatisweets.model.request.CustomOptions;
import com.lanroza.aghatisweets.model.request.ExtensionAttributes;
import com.lanroza.aghatisweets.model.request.ProductOption;
import com.lanroza.aghatisweets.model.request.ReqAddToCustomerCart;
import com.lanroza.aghatisweets.model.request.ReqCartItem;
import com.lanroza.aghatisweets.model.request.ReqCartItemWithoutItemID;
import com.lanroza.aghatisweets.model.request.ReqUpdateCart;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.DeleteCart;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.fullscreen_activity;
import com.lanroza.aghatisweets.ui.adapters.BookingSlotAdapter;
import com.lanroza.aghatisweets.ui.adapters.ConfigurableProductAdapter;
import com.lanroza.aghatisweets.ui.adapters.ImageSliderAdapter;
import com.lanroza.aghatisweets.ui.adapters.ImageSliderHomeAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.SelectiondateAdapter;
import com.lanroza.aghatisweets.ui.adapters.SliderPoductAddapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own button clicks as the View.OnClickListener. It is also passed as the
 * CallBackWithValue to the option picker opened in callOnClickCheckBox, and addValue and
 * removeValue are the entry points of that interface.
 */
public class ProductDetailsFragment extends Fragment implements View.OnClickListener, CallBackWithValue {


    /**
     * Latest option map from the configurable adapter callback in getArgs; each pick replaces the
     * whole map.
     */
    HashMap<String, String> SelectedValueMap;

    private ImageView mProductImageView;
    private TextViewCustomBold mProductName;

    /**
     * Quantity to add, starting at 1. The minus button never takes it below 1. For a logged-in
     * user whose product has a stock figure, the plus button stops at that figure.
     */
    int counter = 1;
    private ImageView mPlus;
    private ImageView mMinus;
    private TextViewCustomBold mProductPriceStatic;
    private TextViewCustom mProductInfoDetails;
    private TextViewCustomBold mAddToCartButton;
    private LinearLayout mExtrasLayout;
    /**
     * Running sum of the prices of fixed-price checkbox and radio picks and of drop-down picks.
     * calculatePrice passes it to the price formatter together with the unit price and counter.
     */
    Double extra = 0D;
    private TextViewCustomBold mQuantityTV;
    /**
     * Cart lines fetched by getList() at start. The add-to-cart click adds counter to the quantity
     * already in the cart for this SKU and compares the sum with the stock. The list stays empty
     * if that request fails or has not answered yet.
     */
    ArrayList<Cart> cart = new ArrayList<>();
    private ProductDetailAdapter productDetailAdapter;
    /**
     * Most recent add-to-cart request, kept so onDestroyView can cancel it.
     */
    private Call<ResponseBody> mBodyCall;
    /**
     * Base unit price set by setController. It is the special price when one exists, the lowest
     * child price for a configurable product, and the product price otherwise.
     */
    Double mPrice_ = 0D;
    private String mTitle = "";
    private RecyclerView rvProductItems;
    private RecyclerView rvPrrvConfigurableItems;

    private TextViewCustomBold productName;
    private TextViewCustomBold productSpecialPrice;
    private TextViewCustomBold tvstoreclosed;

    private TextViewCustomBold list_item_sub_tv_weight;
    /**
     * Row holding the special price; setController shows it only when the product has a special
     * price.
     */
    RelativeLayout rlSpecialAmount;
    private RelativeLayout rlAmountnew;
    private RelativeLayout rlSpecialAmountnew;
    private RelativeLayout rlText;
    private AppCompatEditText edtDate;
    ViewPager vp_slider;
    private ViewPager vp_slidernew;
    private LinearLayout ll_dots;
    private RelativeLayout relativeSlidernew;

    private LinearLayout ll_dotsnew;
    private TextViewCustom txtAvalableQty;
    private TextViewCustom txtEarnpoints;
    RelativeLayout relativeSlider;

    private TextViewCustomBold product_details_tv_product_name;
    /**
     * Fields ending in new are second copies of the name, price, image and description views, and
     * they are filled at the same time as the originals.
     */
    private TextViewCustomBold product_details_tv_product_name_new;
    private ImageView product_details_iv_productnew;
    private TextViewCustomBold product_details_tv_product_price_staticnew;
    private TextViewCustom product_details_tv_product_info_detailsnew;
    private TextViewCustomBold productNamenew;
    private TextViewCustomBold productSpecialPricenew;
    private RecyclerView rvAvilibility;
    private RecyclerView rvDAteslots;
    private RecyclerView rvShowforalldays;
    private TextViewCustomBold tvSelecttime;
    private TextViewCustomBold tvAvailabilitylabel;
    private TextViewCustomBold tvShowforalldayslabel;
    /**
     * English weekday name of the chosen booking date, written by updateLabel with Locale.US.
     * bookNowApi matches it against the slot day names.
     */
    String dayOfTheWeek = "";
    private TextViewCustomBold tvBooking;


    private ApiInterface mApiInterface;

    private View mView;
    /**
     * The product on show. getArgs reads it from the arguments, and setController, renderExtras,
     * the click handlers and every request read it later.
     */
    private Product mProductsListByCategory;
    /**
     * Copy of the current radio or checkbox picks, handed to the picker as its preselection.
     */
    ArrayList<Value> temp;
    /**
     * Picks kept per widget kind. The spinner listeners write drop-down picks, and addValue and
     * removeValue write checkbox and radio picks. Each Value carries the index of its option,
     * stamped in renderExtras, so picks from different options can share one list.
     */
    private ArrayList<Value> addedValuesCheckSpinner = new ArrayList<>();
    private ArrayList<Value> addedValuesCheckBox = new ArrayList<>();
    private ArrayList<Value> addedValuesRadio = new ArrayList<>();
    /**
     * Emptied in getArgs when a product arrives under the product_details key.
     */
    public List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionArrayList;

    private MyApplication myApp;
    /**
     * Selects the path in handelFirstItemOnCart. True runs the chain of a plain add, a cart fetch,
     * a delete and an add with options; false goes straight to addToCart. It is set just before
     * each call, from the cart count kept on MainActivity.
     */
    private boolean mFirstItemOnCart = true;
    private static final Integer[] IMAGES = {R.mipmap.navigation_logo,
            R.mipmap.logo_login,
            R.mipmap.plus_icon,
            R.mipmap.minus_icon
    };
    /**
     * Favourite icon. initControls hides it, but its click still reaches the wishlist request in
     * onClick if it is shown.
     */
    ImageView ivFav;
    ImageView ivShare;

    ArrayList<String> slider_image_list;

    /**
     * One bullet per slider entry, rebuilt by addBottomDots.
     */
    private TextView[] dots;
    public static boolean isopen = true;

    EditText editText;
    /**
     * Toggle state of the all-days slot list: 0 means hidden and 1 means shown. Because the field
     * is static, a new instance of this fragment reads the value the previous one left.
     */
    public static int visibleshow = 0;


    /**
     * Booking panel and regular detail panel; getArgs shows one of them, chosen by product type.
     */
    RelativeLayout rlBookingroot;
    RelativeLayout rlDetails;

    LinearLayout linearEarnpoint;

    private LinearLayout llRootBooking;


    private LinearLayout llImagenew;
    private LinearLayout llDescripyion;
    SliderPoductAddapter sliderPagerAdapter;
    private LinearLayout llTime;
    String earnPoints = "";
    /**
     * Booking date being chosen. It starts at the current moment, so the first booking request
     * asks for today, and the date picker then overwrites its year, month and day.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Page the slider timer moves to next; it climbs from 0 up to the entry count and then wraps
     * back to 0.
     */
    int page_position = 0;
    /**
     * Drives automatic paging. onDestroyView cancels it so it stops posting page changes for a
     * view that is gone.
     */
    private Timer sliderTimer;

    public ProductDetailsFragment() {
    }

    /**
     * Starts the cart fetch with getList() and then builds the screen in initControls.
     * mApiInterface is created only after initControls has run. Nothing reached during
     * initControls uses it, because getProductsListByCategory and MainActivity.getList build their
     * own clients.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState
    ) {
        mView = inflater.inflate(R.layout.fragment_product_details, container, false);
        setHasOptionsMenu(true);

        optionArrayList = new ArrayList<>();

        // The application object holds the login state and the user token used by every request
        // here.
        myApp = (MyApplication) getActivity().getApplicationContext();

        getList();
        initControls();
        mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());


        ivShare = mView.findViewById(R.id.ivShar);

        // The share button starts hidden. When it is shown, a tap sends the product's share URL as
        // plain text through an ACTION_SEND intent.
        ivShare.setVisibility(View.GONE);
        ivShare.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, mProductsListByCategory.getShare_url());
            sendIntent.setType("text/plain");
            getActivity().startActivity(sendIntent);
        });
        return mView;
    }



    /**
     * Binds every view, wires the listeners, reads the arguments through getArgs and then builds
     * the slider. getArgs must run before the slider block, because that block reads the image and
     * video lists of the product getArgs loads.
     */
    private void initControls() {

        mTitle = getActivity().getString(R.string.app_name);

        relativeSlider = mView.findViewById(R.id.relativeSlider);

        llRootBooking = mView.findViewById(R.id.llRootBooking);
        tvAvailabilitylabel = mView.findViewById(R.id.tvAvailabilitylabel);
        rvAvilibility = mView.findViewById(R.id.rvAvilibility);

        tvShowforalldayslabel = mView.findViewById(R.id.tvShowforalldayslabel);
        rvShowforalldays = mView.findViewById(R.id.rvShowforalldays);

        edtDate = mView.findViewById(R.id.edtDate);
        llTime = mView.findViewById(R.id.llTime);
        tvSelecttime = mView.findViewById(R.id.tvSelecttime);
        rvDAteslots = mView.findViewById(R.id.rvDAteslots);
        tvstoreclosed = mView.findViewById(R.id.tvstoreclosed);

        // Shows or hides the all-days slot list and flips the static flag to match.
        tvShowforalldayslabel.setOnClickListener(v -> {
            if (visibleshow == 0) {
                rvShowforalldays.setVisibility(View.VISIBLE);
                visibleshow = 1;
            } else {
                rvShowforalldays.setVisibility(View.GONE);
                visibleshow = 0;

            }
        });
        // Stores the picked date in myCalendar and requests booking data for that date in
        // dd-MM-yyyy form. The response handler then writes the date into edtDate through
        // updateLabel.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            // Passing the current quote id keeps MainActivity.quoteId as it is.
            getProductsListByCategory(MainActivity.quoteId, sdf.format(myCalendar.getTime()));

        };
        edtDate.setOnClickListener(v -> {

            // Opens on the date now held in myCalendar. The minimum date is the current moment, so
            // past days cannot be picked.
            datePickerDialog = new DatePickerDialog(getActivity(), date,
                    myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
            datePickerDialog.show();


        });
        mTitle = getActivity().getString(R.string.app_name);
        vp_slider = mView.findViewById(R.id.vp_slider);
        vp_slidernew = mView.findViewById(R.id.vp_slidernew);

        ll_dots = mView.findViewById(R.id.ll_dots);
        ll_dotsnew = mView.findViewById(R.id.ll_dots);

        relativeSlider = mView.findViewById(R.id.relativeSlider);
        relativeSlidernew = mView.findViewById(R.id.relativeSlidernew);
        slider_image_list = new ArrayList<>();

        mProductName = mView.findViewById(R.id.product_details_tv_product_name);
        product_details_tv_product_name_new = mView.findViewById(R.id.product_details_tv_product_name_new);
        ivFav = mView.findViewById(R.id.ivFav);

        rvProductItems = mView.findViewById(R.id.rvProductItems);
        rvPrrvConfigurableItems = mView.findViewById(R.id.rvPrrvConfigurableItems);
        productName = mView.findViewById(R.id.productName);
        productNamenew = mView.findViewById(R.id.productNamenew);
        list_item_sub_tv_weight = mView.findViewById(R.id.list_item_sub_tv_weight);
        rlSpecialAmount = mView.findViewById(R.id.rlSpecialAmount);
        rlSpecialAmountnew = mView.findViewById(R.id.rlSpecialAmountnew);
        productSpecialPrice = mView.findViewById(R.id.productSpecialPrice);
        productSpecialPricenew = mView.findViewById(R.id.productSpecialPricenew);
        ivFav.setOnClickListener(this);
        ivFav.setVisibility(View.GONE);
        linearEarnpoint = mView.findViewById(R.id.linearEarnpoint);
        linearEarnpoint.setVisibility(View.GONE);
        txtEarnpoints = mView.findViewById(R.id.txtEarnpoints);
        txtAvalableQty = mView.findViewById(R.id.txtAvalableQty);
        mQuantityTV = mView.findViewById(R.id.product_details_tv_qun);
        tvBooking = mView.findViewById(R.id.tvBooking);
        mExtrasLayout = mView.findViewById(R.id.product_details_options_lin);
        mProductPriceStatic = mView.findViewById(R.id.product_details_tv_product_price_static);
        product_details_tv_product_price_staticnew = mView.findViewById(R.id.product_details_tv_product_price_staticnew);
        mProductInfoDetails = mView.findViewById(R.id.product_details_tv_product_info_details);
        product_details_tv_product_info_detailsnew = mView.findViewById(R.id.product_details_tv_product_info_detailsnew);
        mAddToCartButton = mView.findViewById(R.id.product_details_tv_add_to_cart);
        mProductImageView = mView.findViewById(R.id.product_details_iv_product);
        product_details_iv_productnew = mView.findViewById(R.id.product_details_iv_productnew);
        rlBookingroot = mView.findViewById(R.id.rlBookingroot);
        rlDetails = mView.findViewById(R.id.rlDetails);
        mPlus = mView.findViewById(R.id.product_details_tv_plus);
        vp_slider = mView.findViewById(R.id.vp_slider);

        ll_dots = mView.findViewById(R.id.ll_dots);
        slider_image_list = new ArrayList<>();
        mMinus = mView.findViewById(R.id.product_details_tv_minus);
        mProductImageView.setOnClickListener(this);
        product_details_iv_productnew.setOnClickListener(this);
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        tvBooking.setOnClickListener(this);
        mAddToCartButton.setOnClickListener(this);
        getArgs();
        // At this point slider_image_list is still empty, so no dots are drawn, and the length
        // check in addBottomDots keeps index 0 from being read. The dots appear once a page change
        // calls addBottomDots again.
        addBottomDots(0);
        // The Handler is created on the main thread here. The runnable posted from the timer's own
        // thread therefore runs on the main thread, where the pagers may be changed.
        final Handler handler = new Handler();

        // With three entries, page_position takes the values 1, 2, 3, 0, 1 and so on. Both pagers
        // are moved to the same page.
        final Runnable update = () -> {
            if (page_position == slider_image_list.size()) {
                page_position = 0;
            } else {
                page_position = page_position + 1;
            }

            vp_slider.setCurrentItem(page_position, true);
            vp_slidernew.setCurrentItem(page_position, true);
        };

        sliderTimer = new Timer();
        // First tick after 100 ms, then one tick every 5000 ms until onDestroyView cancels the
        // timer.
        sliderTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

        // Maps each slider URL to whether it is a video. Image URLs map to false, and video URLs
        // (not their thumbnails) map to true. The slider adapter receives the map together with
        // the list.
        LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();

        if (mProductsListByCategory != null && mProductsListByCategory.getImage1() != null) {
            for (int i = 0; i < mProductsListByCategory.getImage1().size(); i++) {
                slider_image_list.add(mProductsListByCategory.getImage1().get(i).getImg());
                map.put(mProductsListByCategory.getImage1().get(i).getImg(), false);
            }
        }

        // video thumbnails go to the front of the slider
        if (mProductsListByCategory != null && mProductsListByCategory.getVideo() != null) {
            for (int i = 0; i < mProductsListByCategory.getVideo().size(); i++) {
                // Inserting each thumbnail at index 0 puts later videos first: videos A then B
                // give B's thumbnail, A's thumbnail, then the images.
                slider_image_list.add(0, mProductsListByCategory.getVideo().get(i).getVideoThumbnailImage());
                map.put(mProductsListByCategory.getVideo().get(i).getVideoUrl(), true);
            }
        }

        // The slider shows only with two or more entries. With one entry or none, the single image
        // views show the thumbnail instead.
        if (slider_image_list != null && slider_image_list.size() > 1) {
            relativeSlider.setVisibility(View.VISIBLE);
            relativeSlidernew.setVisibility(View.VISIBLE);
            mProductImageView.setVisibility(View.GONE);
            product_details_iv_productnew.setVisibility(View.GONE);

            if (slider_image_list.size() == 1) {
                ll_dots.setVisibility(View.GONE);
                ll_dotsnew.setVisibility(View.GONE);
            } else {
                ll_dots.setVisibility(View.VISIBLE);
                ll_dotsnew.setVisibility(View.VISIBLE);
            }

            // Both pagers share one adapter, and a page change on either of them redraws the dots
            // for the new position.
            sliderPagerAdapter = new SliderPoductAddapter(getActivity(), slider_image_list, map);
            vp_slider.setAdapter(sliderPagerAdapter);
            vp_slidernew.setAdapter(sliderPagerAdapter);
            vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    addBottomDots(position);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            vp_slidernew.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    addBottomDots(position);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });


        } else {

            relativeSlider.setVisibility(View.GONE);
            relativeSlidernew.setVisibility(View.GONE);
            mProductImageView.setVisibility(View.VISIBLE);
            product_details_iv_productnew.setVisibility(View.VISIBLE);

        }
        // Runs after getArgs has set mPrice_, so the first label shows the base price for quantity
        // 1.
        calculatePrice();

    }

    /**
     * Checks only the first character: "7kg" gives true, while "kg7" and an empty string give
     * false.
     */
    private boolean onlyDigits(String str) {
        return str.length() > 0 && str.charAt(0) >= '0' && str.charAt(0) <= '9';
    }

    /**
     * Loads the product from one of two argument keys and fills the stock and reward-point rows.
     * It then sets the button state, the configurable selectors and the booking or detail panel,
     * and finally requests booking data or a cart refresh. The second key, with its OPTIONS_ITEMS
     * list of checkbox picks, matches the bundle that callOnClickCheckBox writes.
     */
    private void getArgs() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("product_details") != null) {
                optionArrayList.clear();

                mProductsListByCategory = (Product) getArguments().getSerializable("product_details");

                mTitle = mProductsListByCategory.getName();
                earnPoints =mProductsListByCategory.getEarn_point();
                // Stock shows only to a logged-in user and only when the product has a stock
                // figure. Integer.parseInt needs that figure to be numeric, and a value of zero or
                // less shows as 0.
                if (myApp.getIsLogin() && mProductsListByCategory.getAvailable_quantity() !=null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")){
                    txtAvalableQty.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(mProductsListByCategory.getAvailable_quantity())<=0){
                        txtAvalableQty.setText(getActivity().getString(R.string.available_qty).concat(" ").concat("0"));
                    }else {
                        txtAvalableQty.setText(getActivity().getString(R.string.available_qty).concat(" ").concat(String.valueOf(mProductsListByCategory.getAvailable_quantity())));
                    }
                }else {
                    txtAvalableQty.setVisibility(View.GONE);
                }
                 // Reward points show only when the feature constant is "1" and the product's
                 // points are not null, empty or "0".
                 if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")){
                if (earnPoints != null && !earnPoints.equalsIgnoreCase("") && !earnPoints.equalsIgnoreCase("0")){
                    linearEarnpoint.setVisibility(View.VISIBLE);
                    txtEarnpoints.setText(getString(R.string.earn).concat(" ").concat(this.earnPoints).concat(" ").concat(getString(R.string.points)));
                }else {
                    linearEarnpoint.setVisibility(View.GONE);
                }
                }else {
                    linearEarnpoint.setVisibility(View.GONE);
                }

                setController();
            } else if (getArguments().getSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS") != null) {
                mProductsListByCategory = (Product) getArguments().getSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS");
                // Restores the checkbox picks carried under this key, while radio and drop-down
                // picks start empty.
                addedValuesCheckBox = (ArrayList<Value>) getArguments().getSerializable("OPTIONS_ITEMS");
                mTitle = mProductsListByCategory.getName();
                earnPoints =mProductsListByCategory.getEarn_point();
                if (myApp.getIsLogin() && mProductsListByCategory.getAvailable_quantity() !=null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")){
                    if (Integer.parseInt(mProductsListByCategory.getAvailable_quantity())<=0){
                        txtAvalableQty.setText(getActivity().getString(R.string.available_qty).concat(" ").concat("0"));
                    }else {
                        txtAvalableQty.setText(getActivity().getString(R.string.available_qty).concat(" ").concat(String.valueOf(mProductsListByCategory.getAvailable_quantity())));
                    }
                }else {
                    txtAvalableQty.setVisibility(View.GONE);
                }
                if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")){
                    if (earnPoints != null && !earnPoints.equalsIgnoreCase("") && !earnPoints.equalsIgnoreCase("0")){
                        linearEarnpoint.setVisibility(View.VISIBLE);
                        txtEarnpoints.setText(getString(R.string.earn).concat(" ").concat(this.earnPoints).concat(" ").concat(getString(R.string.points)));
                    }else {
                        linearEarnpoint.setVisibility(View.GONE);
                    }
                }else {
                    linearEarnpoint.setVisibility(View.GONE);
                }
                setController();
            }
        }

        // The add-to-cart button is disabled and grey when the stock figure is zero or less. It is
        // enabled in primary colour otherwise, including when there is no stock figure at all.
        if (mProductsListByCategory.getAvailable_quantity() !=null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")){
            if (Integer.parseInt(mProductsListByCategory.getAvailable_quantity())<=0){
                mAddToCartButton.setEnabled(false);



                mAddToCartButton.setBackgroundColor(getResources().getColor(R.color.grey_notification));

            }else {
                mAddToCartButton.setEnabled(true);
                mAddToCartButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }else {
            mAddToCartButton.setEnabled(true);
            mAddToCartButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        // A configurable product gets a list of option selectors. Each pick the adapter reports
        // swaps in the chosen child's image and price: the single image view replaces the slider,
        // and a non-empty child price such as "15" sets mPriceReplaced to 15. calculatePrice then
        // uses that price instead of mPrice_.
        if (mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable")) {
            rvPrrvConfigurableItems.setVisibility(View.VISIBLE);
            ConfigurableProductAdapter adapter = new ConfigurableProductAdapter(getActivity(), mProductsListByCategory.getConfigurableOptions(), mProductsListByCategory.getChildData(), (position, optionPosition, sku, imageUrl, valueMap,price) -> {
                Log.d("TAG", "Configurable product: val pos:" + position + "Option pos :" + optionPosition + " Sku : " + sku);

                SelectedValueMap = valueMap;
                Glide.with(getActivity()).load(imageUrl).apply(new RequestOptions()
                        .error(R.mipmap.navigation_logo)).apply(new RequestOptions()
                        .placeholder(R.mipmap.navigation_logo)).into(mProductImageView);

                relativeSlider.setVisibility(View.GONE);

                mProductImageView.setVisibility(View.VISIBLE);

                mProductPriceStatic.setText(Utility.setPrice(price, getActivity()));
                if (price != null && !price.equalsIgnoreCase("")) {
                    mPriceReplaced = Double.valueOf(price);
                }
                calculatePrice();
            });
            rvPrrvConfigurableItems.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvPrrvConfigurableItems.setAdapter(adapter);
        } else {
            rvPrrvConfigurableItems.setVisibility(View.GONE);
        }

        // A booking product swaps the detail panel for the booking panel; every other type shows
        // the detail panel.
        if (mProductsListByCategory.getTypeId().equalsIgnoreCase("booking")) {
            rlBookingroot.setVisibility(View.VISIBLE);
            rlDetails.setVisibility(View.GONE);

        } else {
            rlBookingroot.setVisibility(View.GONE);
            rlDetails.setVisibility(View.VISIBLE);

        }
        // Booking data is requested whenever a quote id other than "0" is set, whatever the
        // product type, for the date now in myCalendar. Without such a quote id,
        // MainActivity.getList is called with the user token.
        if (MainActivity.quoteId != null && !MainActivity.quoteId.equalsIgnoreCase("0")){
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        if (MainActivity.quoteId != null && !MainActivity.quoteId.equalsIgnoreCase("0")) {
            Log.e("TAG", "MainActivity.quoteId " + MainActivity.quoteId);
            getProductsListByCategory(MainActivity.quoteId, sdf.format(myCalendar.getTime()));
        } else {
            Log.e("TAG", "MainActivity.quoteId null");
            getProductsListByCategory("0", sdf.format(myCalendar.getTime()));
        }
        } else {
            MainActivity.getList(getActivity(), myApp.getUserToken());
        }

    }


    /**
     * Writes counter into the quantity view and rebuilds the unit price text and the button label.
     * mPriceReplaced is used whenever it is above 0, and mPrice_ otherwise; the chosen price goes
     * to MyHelper.PriceFormatterNew with counter and extra. When the formatter returns an empty
     * string, brackets are removed from the label so no empty pair shows.
     */
    private void calculatePrice() {
        if (mPriceReplaced > 0) {
            mQuantityTV.setText(String.valueOf(counter));

            mProductPriceStatic.setText(Utility.setPrice(String.valueOf(mPriceReplaced), getActivity()));

            if (MyHelper.PriceFormatterNew(mPriceReplaced, counter, extra, getActivity()).equalsIgnoreCase("")) {
                mAddToCartButton.setText(getString(R.string.lbl_add_to_cart, MyHelper.PriceFormatterNew(mPriceReplaced, counter, extra, getActivity())).replace("(", "").replace(")", ""));
            } else {
                mAddToCartButton.setText(getString(R.string.lbl_add_to_cart, MyHelper.PriceFormatterNew(mPriceReplaced, counter, extra, getActivity())));
            }
        } else {
            mQuantityTV.setText(String.valueOf(counter));

            mProductPriceStatic.setText(Utility.setPrice(String.valueOf(mPrice_), getActivity()));
            if (MyHelper.PriceFormatterNew(mPrice_, counter, extra, getActivity()).equalsIgnoreCase("")) {
                mAddToCartButton.setText(getString(R.string.lbl_add_to_cart, MyHelper.PriceFormatterNew(mPrice_, counter, extra, getActivity())).replace("(", "").replace(")", ""));
            } else {
                mAddToCartButton.setText(getString(R.string.lbl_add_to_cart, MyHelper.PriceFormatterNew(mPrice_, counter, extra, getActivity())));
            }

        }
    }

    /**
     * Unit price that takes over from mPrice_ while it is above 0. A configurable child pick or a
     * pick whose price type is not fixed sets it, and removing such a pick resets it to 0.
     */
    Double mPriceReplaced = 0D;

    /**
     * Fills the names, weight, prices, images and description from the product, and builds the
     * option widgets last. It also sets mPrice_, so it must run before calculatePrice.
     */
    private void setController() {

        mProductName.setText(mProductsListByCategory.getName());
        product_details_tv_product_name_new.setText(mProductsListByCategory.getName());
        productName.setText(mProductsListByCategory.getName());
        productNamenew.setText(mProductsListByCategory.getName());

        // Weight shows with two decimals, followed by the unit when there is one, so "1.5" with
        // unit "kg" shows "1.50 kg". The root locale keeps the decimal separator a dot, and
        // Float.parseFloat needs a numeric weight.
        if (mProductsListByCategory.getWeight() != null && !mProductsListByCategory.getWeight().toString().equalsIgnoreCase("")) {
            if (mProductsListByCategory.getWeight_unit() != null && !mProductsListByCategory.getWeight_unit().equalsIgnoreCase("")) {
                list_item_sub_tv_weight.setText(String.format(new Locale(""), "%.2f", (Float.parseFloat(mProductsListByCategory.getWeight()))).concat(" ").concat(mProductsListByCategory.getWeight_unit()));
            } else {
                list_item_sub_tv_weight.setText(String.format(new Locale(""), "%.2f", (Float.parseFloat(Objects.requireNonNull(mProductsListByCategory.getWeight())))));
            }
        } else {
            list_item_sub_tv_weight.setText("");
        }
        // With a special price, the regular price stays visible, struck through in grey. The
        // special price shows in its own row and becomes mPrice_.
        if (mProductsListByCategory.getSpecialPrice() != null && !mProductsListByCategory.getSpecialPrice().equalsIgnoreCase("")) {
            rlSpecialAmount.setVisibility(View.VISIBLE);
            rlSpecialAmountnew.setVisibility(View.VISIBLE);

            productSpecialPrice.setText(Utility.setPrice((mProductsListByCategory.getSpecialPrice()),getActivity()));
            productSpecialPricenew.setText(Utility.setPrice((mProductsListByCategory.getSpecialPrice()),getActivity()));
            mProductPriceStatic.setPaintFlags(mProductPriceStatic.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            product_details_tv_product_price_staticnew.setPaintFlags(mProductPriceStatic.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mProductPriceStatic.setTextColor(getActivity().getResources().getColor(R.color.grey));        //strike price color gray
            product_details_tv_product_price_staticnew.setTextColor(getActivity().getResources().getColor(R.color.grey));

            mProductName.setTextColor(getResources().getColor(R.color.grey));
            product_details_tv_product_name_new.setTextColor(getResources().getColor(R.color.grey));

            mProductName.setTextSize(getResources().getDimension(R.dimen._4sdp));
            product_details_tv_product_name_new.setTextSize(getResources().getDimension(R.dimen._4sdp));

            mProductPriceStatic.setTextSize(getResources().getDimension(R.dimen._4sdp));
           product_details_tv_product_price_staticnew.setTextSize(getResources().getDimension(R.dimen._4sdp));

            if (mProductsListByCategory.getSpecialPrice() == null || mProductsListByCategory.getSpecialPrice().equalsIgnoreCase("")) {
                mProductsListByCategory.setPrice("0.00");
            }
            mProductPriceStatic.setText(Utility.setPrice((mProductsListByCategory.getPrice()), getActivity()));
            product_details_tv_product_price_staticnew.setText(Utility.setPrice((mProductsListByCategory.getPrice()), getActivity()));
            if (mProductsListByCategory.getPrice() == null || mProductsListByCategory.getPrice().equalsIgnoreCase("")) {
                mProductsListByCategory.setPrice("0.00");
            }
                mPrice_ = Double.parseDouble(mProductsListByCategory.getSpecialPrice());
        } else {
            if (mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable")){
                // lowest child price
                double min=0.0;
                // Children with an empty price are skipped, and the first priced child seeds min,
                // since 0.0 stands for no seed yet. Child prices 12, 9 and 15 give 9.
                for (int i=0;i<mProductsListByCategory.getChildData().size();i++){
                    if (mProductsListByCategory.getChildData().get(i).getPrice() != null && !mProductsListByCategory.getChildData().get(i).getPrice().equalsIgnoreCase("")){
                        if (min==0.0){
                            min=Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());

                        }
                        if (min>Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice())){
                            min=Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                        }
                    }

                }
                mProductPriceStatic.setText(Utility.setPrice(String.valueOf(min), getActivity()));
                mPrice_ = min;
            }else {
                mProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getPrice(), getActivity()));
                // An empty price becomes "0.00" before parsing, so Double.parseDouble always gets
                // a number.
                if (mProductsListByCategory.getPrice() == null || mProductsListByCategory.getPrice().equalsIgnoreCase("")) {
                    mProductsListByCategory.setPrice("0.00");
                }
                mPrice_ = Double.parseDouble(mProductsListByCategory.getPrice());
            }
            // The second price view always shows the product price, even for a configurable
            // product whose first view shows the lowest child price.
            product_details_tv_product_price_staticnew.setText(Utility.setPrice((mProductsListByCategory.getPrice()),getActivity()));
            rlSpecialAmount.setVisibility(View.GONE);
            rlSpecialAmountnew.setVisibility(View.GONE);
        }

        Glide.with(getActivity()).load(mProductsListByCategory.getThumbImage())
                .apply(new RequestOptions()
                        .error(R.mipmap.navigation_logo))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.navigation_logo))
                .into(mProductImageView);

        Glide.with(getActivity()).load(mProductsListByCategory.getThumbImage())
                .apply(new RequestOptions()
                        .error(R.mipmap.navigation_logo))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.navigation_logo))
                .into(product_details_iv_productnew);

        // Both image views open this path in the full-screen viewer.
        imgpath = mProductsListByCategory.getThumbImage();

        // The short description is HTML. API 24 and later use the mode flag, and older versions
        // use the one-argument form.
        if (mProductsListByCategory.getShortDescription() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProductInfoDetails.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription(), Html.FROM_HTML_MODE_LEGACY));
                product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                mProductInfoDetails.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription()));
                product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription()));
            }
        }

        renderExtras();
    }

    DatePickerDialog datePickerDialog;

    /**
     * Shows the booking date and builds the time-slot grid from the first response's available
     * slots. It writes myCalendar rather than selectedDate, in dd/MM/yyyy, which is the form the
     * booking click compares and bookNowApi parses. It needs bookingProductResponses, so only the
     * success handler of getProductsListByCategory calls it.
     */
    private void updateLabel(String selectedDate) {
        Log.e("TAG", "selected" + selectedDate);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Log.e("TAG", "selected" + myCalendar.getTime());

        edtDate.setText(sdf.format(myCalendar.getTime()));
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.US);
        dayOfTheWeek = simpleDateformat.format(myCalendar.getTime());
        // list gathers every slot of every parent slot in order, and objectMap maps each parent
        // slot id to its own slots. An empty list means the day has no slots and shows the
        // store-closed message.
        Map objectMap = new LinkedHashMap<>();
        List list = new ArrayList<>();
        for (int i = 0; i < bookingProductResponses.get(0).getAvailableTodaySlots().size(); i++) {
            list.addAll(bookingProductResponses.get(0).getAvailableTodaySlots().get(i).getSlotsInfo());
            objectMap.put(bookingProductResponses.get(0).getAvailableTodaySlots().get(i).getParentSlotId(), bookingProductResponses.get(0).getAvailableTodaySlots().get(i).getSlotsInfo());
        }

        // The adapter's callback records the tapped slot's time, slot id and parent slot id, which
        // the booking click and bookNowApi read later.
        SelectiondateAdapter = new SelectiondateAdapter(myCalendar, list, objectMap, bookingProductResponses, Objects.requireNonNull(edtDate.getText()).toString(), (position, selectedSlots, slotId1, parentId) -> {
            this.selectedSlots = selectedSlots;
            this.slotId1 = slotId1;
            this.parentId = parentId;
        });
        // Three slots per row.
        rvDAteslots.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        rvDAteslots.setAdapter(SelectiondateAdapter);
        if (list.size() == 0) {
            llTime.setVisibility(View.GONE);
            tvstoreclosed.setVisibility(View.VISIBLE);
            tvstoreclosed.setText(getResources().getString(R.string.store_closed_));
        } else {
            llTime.setVisibility(View.VISIBLE);
            tvstoreclosed.setVisibility(View.GONE);
        }
    }
    SelectiondateAdapter SelectiondateAdapter;
    /**
     * Total slots of the last booking response, set in getProductsListByCategory.
     */
    List<TotalSlot> totalSlots = new ArrayList<>();
    /**
     * Rebuilds the option area from scratch, with one block per custom option: a bold title, a
     * widget chosen by the option type, and a 10 px white spacer. A type other than checkbox,
     * radio, drop_down, area or field gets only the title and the spacer.
     */
    private void renderExtras() {
        mExtrasLayout.removeAllViews();

        for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {

            TextViewCustomBold title = new TextViewCustomBold(getActivity());
            title.setText(mProductsListByCategory.getOptions().get(i).getTitle());
            title.setPadding(15, 5, 15, 15);
            title.setTextSize(20);

            title.setTextColor(Color.BLACK);
            mExtrasLayout.addView(title);

            // Stamping each value with its option index lets hasPickFor, setRadioLabel and the
            // checkbox label code tell picks from different options apart in a shared list.
            List<Value> values = mProductsListByCategory.getOptions().get(i).getValues();
            if (values != null && !values.isEmpty()) {
                for (Value v : values) {
                    v.setOptionPosition(i);
                }
                mProductsListByCategory.getOptions().get(i).setValues(values);
            }

            // Checkbox and radio options show a grey label tagged with the option index. addValue
            // and removeValue find that label with findViewWithTag to list the picks, and tapping
            // the title or the label opens the picker.
            if (mProductsListByCategory.getOptions().get(i).getType().equals("checkbox")) {
                int optionPosition = i;
                TextViewCustom textViewCustom = new TextViewCustom(getActivity());
                textViewCustom.setPadding(15, 5, 15, 15);
                textViewCustom.setTextSize(16);
                textViewCustom.setTextColor(Color.GRAY);
                textViewCustom.setTag(i);
                title.setOnClickListener(view -> callOnClickCheckBox(optionPosition));
                textViewCustom.setOnClickListener(view -> callOnClickCheckBox(optionPosition));
                String currentAppLanguage = new PrefManager().getAppLanguage(getActivity());
                // When the app language contains Constants.AR, the arrow sits on the left of the
                // title; otherwise it sits on the right.
                if (currentAppLanguage.contains(Constants.AR)) {
                    title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.notification_arrow_left, 0, 0, 0);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.notification_arrow, 0);
                }
                mExtrasLayout.addView(textViewCustom);
            }
            if (mProductsListByCategory.getOptions().get(i).getType().equals("radio")) {
                int optionPosition = i;
                TextViewCustom textViewCustom = new TextViewCustom(getActivity());
                textViewCustom.setPadding(15, 5, 15, 15);
                textViewCustom.setTextSize(16);
                textViewCustom.setTextColor(Color.GRAY);
                textViewCustom.setTag(i);
                title.setOnClickListener(view -> callOnClickCheckBox(optionPosition));
                textViewCustom.setOnClickListener(view -> callOnClickCheckBox(optionPosition));
                String currentAppLanguage = new PrefManager().getAppLanguage(getActivity());
                if (currentAppLanguage.contains(Constants.AR)) {
                    title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.notification_arrow_left, 0, 0, 0);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.notification_arrow, 0);
                }
                mExtrasLayout.addView(textViewCustom);
            }

            // A drop-down gets a Spinner whose entry 0 is a "choose" prompt, so the array is one
            // longer than the values: three values give four entries.
            if (mProductsListByCategory.getOptions().get(i).getType().equals("drop_down")) {
                int optionPosition = i;
                // The spinner field keeps only the last drop-down built, while each listener works
                // on its own option through optionPosition.
                spinner = new Spinner(getActivity());
                String[] values1 = new String[mProductsListByCategory.getOptions().get(i).getValues().size() + 1];
                values1[0] = getString(R.string.choose) + " " + mProductsListByCategory.getOptions().get(i).getTitle();

                for (int j = 0; j < mProductsListByCategory.getOptions().get(i).getValues().size(); j++) {
                    values1[j + 1] = mProductsListByCategory.getOptions().get(i).getValues().get(j).getTitle();
                }

                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                        getActivity(), android.R.layout.simple_spinner_item, values1);
                spinnerArrayAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(spinnerArrayAdapter);
                spinner.setPadding(15, 5, 15, 15);

                mExtrasLayout.addView(spinner);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Price this drop-down last added to extra, kept separately by each listener
                    // instance.
                    Double oldExtraSpinner = 0.0;

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the "choose ..." placeholder, so list index position - 1
                        // maps to the option value. A real pick replaces this drop-down's earlier
                        // pick in addedValuesCheckSpinner and the placeholder removes it;
                        // checkRequired looks for a pick of each required drop-down.
                        addedValuesCheckSpinner.removeAll(mProductsListByCategory.getOptions().get(optionPosition).getValues());
                        if (position != 0) {
                            addedValuesCheckSpinner.add(mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1));

                            // A non-empty special price is the price used. Otherwise the regular
                            // price is used, with an empty price read as 0.00.
                            if (mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getSpecial_price() != null && !mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getSpecial_price().equalsIgnoreCase("")) {

                                if (mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getPrice() == null || mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getPrice().equalsIgnoreCase("")) {
                                    mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).setPrice("0.00");
                                }

                                if (mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getSpecial_price() == null || mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getSpecial_price().equalsIgnoreCase("")) {
                                    mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).setSpecial_price("0.00");
                                }
                                // Each drop-down listener keeps its own oldExtraSpinner, the last
                                // price picked in that drop-down. The swap replaces only that pick
                                // inside extra: with extra 5, oldExtraSpinner 2 and a new pick of
                                // 3, extra becomes 5 - 2 + 3 = 6 and oldExtraSpinner becomes 3.
                                extra = (extra - oldExtraSpinner) + Double.parseDouble(mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getSpecial_price());
                                oldExtraSpinner = Double.parseDouble(mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getSpecial_price());
                            } else {

                                if (mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getPrice() == null || mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getPrice().equalsIgnoreCase("")) {
                                    mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).setPrice("0.00");
                                }

                                extra = (extra - oldExtraSpinner) + Double.parseDouble(mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getPrice());
                                oldExtraSpinner = Double.parseDouble(mProductsListByCategory.getOptions().get(optionPosition).getValues().get(position - 1).getPrice());
                            }
                            calculatePrice();
                        } else {
                            // Choosing the prompt again takes this drop-down's last price out of
                            // extra, so extra 6 with oldExtraSpinner 3 becomes 3.
                            extra = (extra - oldExtraSpinner);
                            oldExtraSpinner = 0.00;
                            calculatePrice();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            // Area and field options all write to the single editText field, so after the loop it
            // holds the last text box added.
            if (mProductsListByCategory.getOptions().get(i).getType().equals("area") || mProductsListByCategory.getOptions().get(i).getType().equals("field")) {
                editText = new EditText(getActivity());
                editText.setHint(getString(R.string.type_here));
                editText.setPadding(15, 15, 15, 15);
                editText.setTextSize(20);
                editText.setTextColor(Color.BLACK);
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                mExtrasLayout.addView(editText);
            }

            // White 10 px spacer between option blocks.
            View view = new View(getActivity());
            view.setBackgroundColor(Color.WHITE);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    10));

            mExtrasLayout.addView(view);
        }
    }

    private Spinner spinner;

    /**
     * Opens the option picker for one checkbox or radio option. It passes the option's values, a
     * copy of the current picks of that kind, the product, the option type, the default title and
     * the option index, with this fragment as the callback. Radio options get addedValuesRadio;
     * every other type gets addedValuesCheckBox.
     */
    private void callOnClickCheckBox(int position) {

        if (mProductsListByCategory.getOptions().get(position).getType().equals("radio")) {
            // A new list, so the picker holds a list object separate from the ones addValue and
            // removeValue edit.
            temp = new ArrayList<>(addedValuesRadio);
        } else {
            temp = new ArrayList<>(addedValuesCheckBox);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("OPTIONS_ITEMS", (Serializable) mProductsListByCategory.getOptions().get(position).getValues());
        bundle.putSerializable("OPTIONS_ITEMS_SELECTED", temp);
        bundle.putSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS", mProductsListByCategory);
        bundle.putString("OPTIONS_ITEMS_TYPE", mProductsListByCategory.getOptions().get(position).getType());
        bundle.putString("OPTIONS_ITEMS_PRODUCT_TITLE", mProductsListByCategory.getOptions().get(position).getDefaultTitle());
        bundle.putInt("option_position", position);
        new FragmentHelper().fragmentAdderWithBundle(getActivity(), new OptionsExtrasFragment(this), bundle, "option_extras_fragment");
    }


    /**
     * Stops the slider timer, clears two static visibility flags on the slider adapters and
     * cancels the last cart request. mBodyCall is set only by the cart add calls; if none was
     * made, cancel throws a NullPointerException, which the catch logs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        try {
            ImageSliderAdapter.isVisible1 = false;
            ImageSliderHomeAdapter.isvisible2 = false;
            mBodyCall.cancel();
        } catch (Exception e) {

            Log.e("ERROR", " exception e" + e.getMessage());
        }

    }

    /**
     * Sends the product id to the wishlist endpoint behind a progress dialog. Any response with a
     * body shows the filled heart. Code 200 with status "true" shows the success text; otherwise
     * the server's message or a general error shows. A request failure shows the empty heart and
     * the error, and exceptions inside onResponse are logged before the dialog closes.
     */
    public void addOrRemoveProductFav(int ProductId) {
        Utility.showProgress(getActivity());
        ApiClient.createService(ApiInterface.class, myApp.getUserToken()).AddProductFav(new PrefManager().getAppLanguage(getActivity()), ProductId).enqueue(new Callback<AddToWishlistResponse>() {
            @Override
            public void onResponse(Call<AddToWishlistResponse> call, Response<AddToWishlistResponse> response) {
                Log.d("onResponse", "" + response.code());
                try {
                    if (response.body() != null && getActivity() != null) {

                        if (response.code() == 200 && response.body().getStatus().equalsIgnoreCase("true")) {

                            ivFav.setImageResource(R.mipmap.heart_fill);
                            ivFav.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_ATOP);

                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.wish_list_success));
                        } else {

                            ivFav.setImageResource(R.mipmap.heart_fill);

                            ivFav.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                            if (response.body().getMsg() != null) {
                                Utility.displayMessage(getActivity(), response.body().getMsg());
                            } else {
                                Utility.displayMessage(getActivity(), getActivity().getString(R.string.general_error));

                            }
                        }
                    } else {

                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.general_error));
                    }
                } catch (Exception e) {

                    Log.e("ERROR", " exception e" + e.getMessage());
                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<AddToWishlistResponse> call, Throwable e) {
                ivFav.setImageResource(R.mipmap.heart);

                if (getActivity() != null) {

                    Utility.alertDialog(getActivity(), e.getMessage(), false);
                }
                Utility.cancelProgress();
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }


    String imgpath;
    @Override
    public void onClick(View v) {

        // Dispatches by view id to the favourite icon, both product images, add to cart, minus,
        // plus and the booking button.
        switch (v.getId()) {
            case R.id.ivFav:
                if (Utility.isNetworkAvailable(getActivity())) {
                    // Only logged-in users reach the wishlist request; guests get the sign-in
                    // warning.
                    if (myApp.getIsLogin()) addOrRemoveProductFav(Integer.parseInt(mProductsListByCategory.getId()));
                    else {
                        new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.msg_not_user), Constants.NOT_USER).show();
                    }
                } else {
                    Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {

                    });
                }

                break;
            // Either product image opens the thumbnail path in the full-screen viewer.
            case R.id.product_details_iv_product:
                startActivity(new Intent(getActivity(), fullscreen_activity.class).putExtra("imagename", imgpath));
                break;
            case R.id.product_details_iv_productnew:
                startActivity(new Intent(getActivity(), fullscreen_activity.class).putExtra("imagename", imgpath));
                break;
            case R.id.product_details_tv_add_to_cart:
                // Vibrates for 100 ms, then applies three gates in order: the stock compared with
                // what the cart already holds, the required options, and the login.
                Vibrator vibe = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibe.vibrate(100);
                boolean  itemavailable = true;

                // With stock 5, 3 already in the cart for this SKU and counter 3, the sum 3 + 3 is
                // above 5, so the add stops with a warning. Without a stock figure the check is
                // skipped.
                if (mProductsListByCategory.getAvailable_quantity() !=null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")){
                    for (int i=0;i<cart.size();i++){
                        if (cart.get(i).getSku().equalsIgnoreCase(mProductsListByCategory.getSku())){
                         if (cart.get(i).getQty()+counter>Integer.parseInt(mProductsListByCategory.getAvailable_quantity())){
                             new DialogWarning((AppCompatActivity) getActivity(), "Not available quantity").show();
                             itemavailable = false;
                             break;
                         }
                        }
                    }
                }else {
                    itemavailable = true;
                }
                if (itemavailable)
                if (checkRequired()) {
                    // A positive cart count on MainActivity sends the item to addToCart through
                    // handelFirstItemOnCart. Otherwise getListNormal first refreshes the count and
                    // quote id from the server and then adds.
                    if (myApp.getIsLogin()){
                        if (MainActivity.counter>0){
                            mFirstItemOnCart = false;
                            handelFirstItemOnCart(MainActivity.quoteId);
                        }else {
                            mFirstItemOnCart = true;
                            getListNormal(getActivity(), myApp.getUserToken());
                        }
                    } else {
                        new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.msg_not_user), Constants.NOT_USER).show();

                    }
                }
                break;
            case R.id.product_details_tv_minus:
                // Quantity never drops below 1, so a tap at 1 changes nothing.
                if (counter > 1) {
                    counter--;
                    calculatePrice();
                }
                break;
            case R.id.product_details_tv_plus:
                // For a logged-in user with a stock figure, counter stops at that figure: stock 3
                // and counter 3 leave it at 3. Guests, and products without a figure, have no
                // upper bound.
                if (myApp.getIsLogin() && mProductsListByCategory.getAvailable_quantity() !=null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")){
                if (counter < Integer.parseInt(mProductsListByCategory.getAvailable_quantity())) {
                    counter++;
                    calculatePrice();
                }
            }else {
                    counter++;
                    calculatePrice();
                }
                break;
            case R.id.tvBooking:
                Vibrator vibe1 = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibe1.vibrate(100);
                if (myApp.getIsLogin()) {
                    // A logged-in user needs a date in edtDate and a slot from the time grid. The
                    // slot is then checked against the booked entries before booking.
                    if (Objects.requireNonNull(edtDate.getText()).toString().equalsIgnoreCase("")) {
                        Toast.makeText(myApp, "please select date", Toast.LENGTH_SHORT).show();

                    } else if (selectedSlots.equalsIgnoreCase("")) {
                        Toast.makeText(myApp, "please select time slot", Toast.LENGTH_SHORT).show();

                    } else {
                        // Set when any booked entry on the chosen date lists the chosen slot time;
                        // it stays set once found.
                        boolean isbooked = false;
                        if (bookingProductResponses.get(0).getBookedData() != null && bookingProductResponses.get(0).getBookedData().size() != 0) {
                            for (int i = 0; i < bookingProductResponses.get(0).getBookedData().size(); i++) {

                                String date = "";
                                try {
                                    // Booked dates arrive as yyyy-MM-dd and are turned into
                                    // dd/MM/yyyy to match edtDate. If parsing fails, date stays
                                    // empty and never matches a filled date field.
                                    Date date1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(bookingProductResponses.get(0).getBookedData().get(i).getDate());
                                    date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date1);
                                } catch (ParseException e) {

                                    Log.e("ERROR", " exception e" + e.getMessage());
                                }

                                // the slot is taken when any booked entry of that date lists it
                                if (Objects.requireNonNull(edtDate.getText()).toString().equalsIgnoreCase(date)) {
                                    for (int j = 0; j < bookingProductResponses.get(0).getBookedData().get(i).getBookingSlots().size(); j++) {
                                        if (selectedSlots.equalsIgnoreCase(bookingProductResponses.get(0).getBookedData().get(i).getBookingSlots().get(j).getTime())) {
                                            Toast.makeText(myApp, "this slot is already booked, please select another slot", Toast.LENGTH_SHORT).show();
                                            isbooked = true;
                                            break;
                                        }
                                    }
                                }

                            }
                            // Without a clash, a positive cart count books straight into the
                            // current quote. Otherwise getListBook refreshes the cart first and
                            // then books.
                            if (!isbooked) {
                                if (MainActivity.counter>0){
                                    mFirstItemOnCart = false;
                                    try {
                                        bookNowApi(MainActivity.quoteId);
                                    } catch (ParseException e) {
                                        Log.e("ERROR", " exception e" + e.getMessage());
                                    }
                                }else {
                                    getListBook(getActivity(),myApp.getUserToken());
                                }
                            }

                        } else {
                            // With no booked entries at all, the booking takes the same path
                            // without the clash check and then shows a short confirmation toast.
                            if (MainActivity.counter>0){
                                mFirstItemOnCart = false;
                                try {
                                    bookNowApi(MainActivity.quoteId);
                                } catch (ParseException e) {
                                    Log.e("ERROR", " exception e" + e.getMessage());
                                }
                            }else {
                                getListBook(getActivity(),myApp.getUserToken());
                            }
                            Toast.makeText(myApp, "correct slot", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.msg_not_user), Constants.NOT_USER).show();

                }
                break;
        }
    }


    /**
     * Returns false at the first required option with no pick and shows its warning. Both "area"
     * and "field" read the one editText field, which holds the EditText of the last "area" or
     * "field" option rendered.
     */
    private boolean checkRequired() {
        for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {
            if (mProductsListByCategory.getOptions().get(i).getIsRequire().equals("1")) {
                if (mProductsListByCategory.getOptions().get(i).getType().equals("drop_down") && !hasPickFor(addedValuesCheckSpinner, i)) {
                    new DialogWarning((AppCompatActivity) getActivity(), mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_)).show();
                    return false;
                }
                if (mProductsListByCategory.getOptions().get(i).getType().equals("checkbox") && !hasPickFor(addedValuesCheckBox, i)) {
                    new DialogWarning((AppCompatActivity) getActivity(), mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_)).show();
                    return false;
                }
                if (mProductsListByCategory.getOptions().get(i).getType().equals("radio") && !hasPickFor(addedValuesRadio, i)) {
                    new DialogWarning((AppCompatActivity) getActivity(), mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_)).show();
                    return false;
                }
                if (mProductsListByCategory.getOptions().get(i).getType().equals("area") && editText.getText().toString().length() < 1) {
                    new DialogWarning((AppCompatActivity) getActivity(), mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_)).show();
                    return false;
                }
                if (mProductsListByCategory.getOptions().get(i).getType().equals("field") && editText.getText().toString().length() < 1) {
                    new DialogWarning((AppCompatActivity) getActivity(), mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_)).show();
                    return false;
                }
            }
        }
        // Reached only when every required option has a pick or typed text.
        return true;
    }

    /**
     * True when any value in picks carries this option index; an empty list gives false.
     */
    private boolean hasPickFor(List<Value> picks, int optionPosition) {
        for (Value picked : picks) {
            if (picked.getOptionPosition() == optionPosition) {
                return true;
            }
        }
        return false;
    }

    /**
     * Price a pick adds: a non-empty special price wins, and otherwise the regular price counts,
     * with a missing or empty price counted as 0. A value with special price "4" and price "6"
     * gives 4.
     */
    private double optionPrice(Value value) {
        if (value.getSpecial_price() != null && !value.getSpecial_price().equalsIgnoreCase("")) {
            return Double.parseDouble(value.getSpecial_price());
        }
        if (value.getPrice() == null || value.getPrice().equalsIgnoreCase("")) {
            return 0d;
        }
        return Double.parseDouble(value.getPrice());
    }

    /**
     * Joins the titles of this option's radio picks with ", ": picks titled Small and Red give
     * "Small, Red", and no picks give an empty label.
     */
    private void setRadioLabel(TextViewCustom textView, int optionPosition) {
        StringBuilder label = new StringBuilder();
        for (Value picked : addedValuesRadio) {
            if (picked.getOptionPosition() == optionPosition) {
                if (label.length() > 0) {
                    label.append(", ");
                }
                label.append(picked.getTitle());
            }
        }
        textView.setText(label.toString());
    }

    /**
     * With mFirstItemOnCart false, it goes straight to addToCart. Otherwise it adds the product by
     * SKU and quantity alone; on a 200 reply it fetches the cart, deletes the first cart line
     * through getList and removeItemFromCart, and then adds the product again with its options
     * through addToCart. The progress dialog shown here closes when the first reply arrives.
     */
    void handelFirstItemOnCart(String QuoteID) {
        Utility.showProgress(getContext());
        mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        if (mFirstItemOnCart) {
            ReqAddToCustomerCart cart = new ReqAddToCustomerCart();
            ReqCartItemWithoutItemID reqCartItemWithoutItemID = new ReqCartItemWithoutItemID();
            reqCartItemWithoutItemID.setSku(mProductsListByCategory.getSku());
            reqCartItemWithoutItemID.setQty(counter);

            // Double quotes are stripped from the quote id, so an id sent as 42 wrapped in quotes
            // goes out as 42.
            reqCartItemWithoutItemID.setQuote_id(QuoteID.replace("\"", ""));
            cart.setCartItem(reqCartItemWithoutItemID);
            mBodyCall = mApiInterface.AddItemToCustomerCart(new PrefManager().getAppLanguage(getActivity()), (cart));

            mBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("AddItemToCus", "" + response.code());
                    Utility.cancelProgress();
                    // Only a 200 reply continues the chain; any other code stops with the dialog
                    // already closed.
                    if (response.code() == 200) {
                        ReqUpdateCart cart = new ReqUpdateCart();
                        ReqCartItem item = new ReqCartItem();
                        item.setQuote_id(reqCartItemWithoutItemID.getQuote_id());
                        // The delete reads only this request's item id, which getList replaces
                        // with the first cart line's id. With counter 2, the quantity set here is
                        // 1.
                        item.setQty(reqCartItemWithoutItemID.getQty() - 1);
                        item.setItem_id(mProductsListByCategory.getId());
                        item.setSku(reqCartItemWithoutItemID.getSku());
                        cart.setCartItem(item);
                        getList(cart, QuoteID);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Utility.alertDialog(getActivity(), e.getMessage(), false);
                    Utility.cancelProgress();
                }
            });
        } else {
            addToCart(QuoteID);
        }
    }

    /**
     * Fetches the cart, copies the item id of its first line into the update request, and passes
     * the request with the quote id to removeItemFromCart. A reply other than 200 ends the chain
     * and closes the progress dialog.
     */
    public void getList(ReqUpdateCart reqUpdateCart, String QuoteID) {
        mApiInterface.GetNewCustomerCartItem(new PrefManager().getAppLanguage(getContext())).enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("GetNewCustomerCartItem", "" + response.code());
                if (response.code() == 200) {
                    reqUpdateCart.getCartItem().setItem_id(String.valueOf(Objects.requireNonNull(response.body()).get(0).getItem_id()));
                    removeItemFromCart(reqUpdateCart, QuoteID);
                } else {
                    Utility.cancelProgress();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable e) {
                Utility.cancelProgress();
                Utility.alertDialog(getActivity(), e.getMessage(), false);
            }
        });
    }

    /**
     * Adds the product to the quote, with counter as the quantity, together with every chosen
     * option. Configurable selections go as option id and value pairs, then custom options in the
     * order radio, drop-down, checkbox and typed text. A 200 reply refreshes MainActivity's cart
     * data, shows a toast and goes back; any other code shows the not-available warning.
     */
    private void addToCart(String s) {
        ReqAddToCustomerCart cart = new ReqAddToCustomerCart();
        ReqCartItemWithoutItemID reqCartItemWithoutItemID = new ReqCartItemWithoutItemID();
        reqCartItemWithoutItemID.setSku(mProductsListByCategory.getSku());
        reqCartItemWithoutItemID.setQty(counter);
        reqCartItemWithoutItemID.setQuote_id(s.replace("\"", ""));
        cart.setCartItem(reqCartItemWithoutItemID);

        ProductOption productOption = new ProductOption();
        ExtensionAttributes extensionAttributes = new ExtensionAttributes();

        ArrayList<ConfigurableItemOptions> configurableItemOptionsArrayList = new ArrayList<>();

        // Each configurable attribute contributes every value flagged by isSelectedOptions.
        for (int i = 0; i < mProductsListByCategory.getConfigurableOptions().size(); i++) {
            for (int j = 0; j < mProductsListByCategory.getConfigurableOptions().get(i).getOptions().size(); j++) {
                if (mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(j).isSelectedOptions()) {
                    ConfigurableItemOptions configurableItemOptions = new ConfigurableItemOptions();
                    configurableItemOptions.setOption_id(mProductsListByCategory.getConfigurableOptions().get(i).getId());
                    configurableItemOptions.setOption_value(mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(j).getId());
                    configurableItemOptionsArrayList.add(configurableItemOptions);
                }
            }

        }

        // Each pick becomes a CustomOptions holding its option id, with its option type id as the
        // value.
        CustomOptions[] addCustomCheckboxArray = new CustomOptions[addedValuesCheckBox.size()];
        CustomOptions[] addCustomRadioArray = new CustomOptions[addedValuesRadio.size()];
        CustomOptions[] addCustomSpinnerArray = new CustomOptions[addedValuesCheckSpinner.size()];

        ArrayList<CustomOptions> customOptionsList = new ArrayList<>();

        for (int i = 0; i < addedValuesRadio.size(); i++) {
            addCustomRadioArray[i] = new CustomOptions();
            addCustomRadioArray[i].setOption_id(addedValuesRadio.get(i).getOptionId());
            addCustomRadioArray[i].setOption_value(addedValuesRadio.get(i).getOptionTypeId());
            customOptionsList.add(addCustomRadioArray[i]);

        }
        for (int i = 0; i < addedValuesCheckSpinner.size(); i++) {
            addCustomSpinnerArray[i] = new CustomOptions();
            addCustomSpinnerArray[i].setOption_id(addedValuesCheckSpinner.get(i).getOptionId());
            addCustomSpinnerArray[i].setOption_value(addedValuesCheckSpinner.get(i).getOptionTypeId());
            customOptionsList.add(addCustomSpinnerArray[i]);

        }

        for (int i = 0; i < addedValuesCheckBox.size(); i++) {
            addCustomCheckboxArray[i] = new CustomOptions();
            addCustomCheckboxArray[i].setOption_id(addedValuesCheckBox.get(i).getOptionId());
            addCustomCheckboxArray[i].setOption_value(addedValuesCheckBox.get(i).getOptionTypeId());
            customOptionsList.add(addCustomCheckboxArray[i]);
        }

        // The scan runs backwards and stops at the first area or field it meets, so at most one
        // text value is sent, and an empty box sends none.
        for (int i = mProductsListByCategory.getOptions().size() - 1; i >= 0; i--) {
            // The one text box belongs to the last "area" or "field" option (see renderExtras),
            // and its typed text goes as that option's value.
            if (mProductsListByCategory.getOptions().get(i).getType().equals("area") || mProductsListByCategory.getOptions().get(i).getType().equals("field")) {
                if (editText.getText().length() > 0) {
                    CustomOptions textOption = new CustomOptions();
                    textOption.setOption_id(mProductsListByCategory.getOptions().get(i).getOptionId());
                    textOption.setOption_value(editText.getText().toString());
                    customOptionsList.add(textOption);
                }
                break;
            }
        }

        // Custom and configurable options travel together under the product option's extension
        // attributes.
        extensionAttributes.setCustom_options(customOptionsList);
        extensionAttributes.setConfigurable_item_options(configurableItemOptionsArrayList);
        productOption.setExtension_attributes(extensionAttributes);


        // The options are attached after the item went into cart, and cart holds the same item
        // object, so the options go out with the request.
        reqCartItemWithoutItemID.setProduct_option(productOption);
        mBodyCall = mApiInterface.AddItemToCustomerCart(new PrefManager().getAppLanguage(getActivity()), (cart));

        mBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Log.d("AddItemToCustomerCart", "" + response.code());
                if (response.code() == 200) {
                    // On success, MainActivity refreshes the cart data, a toast confirms the add,
                    // and the back press leaves this screen.
                    MainActivity.getList(getActivity(), myApp.getUserToken());
                    Toast.makeText(getActivity(), getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                } else {
                    new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.not_available)).show();
                }
                Utility.cancelProgress();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                Log.d("AddItemToCustomerCart", e.getMessage());
                Utility.alertDialog(getActivity(), e.getMessage(), false);
                Utility.cancelProgress();

            }
        });

    }


    /**
     * Deletes the cart line whose id getList placed in the request. Only a 200 reply whose body
     * reports success goes on to addToCart with the quote id; a 200 without success stops
     * silently, and other codes show an error warning.
     */
    private void removeItemFromCart(ReqUpdateCart cart, String s) {
        mApiInterface.DeleteItemToCustomerCart(new PrefManager().getAppLanguage(getActivity()), String.valueOf(cart.getCartItem().getItem_id())).enqueue(new Callback<DeleteCart>() {
            @Override
            public void onResponse(Call<DeleteCart> call, Response<DeleteCart> response) {
                Log.d("DeleteItemToCustomer", "" + response.code());
                if (response.code() == 200) {
                    boolean isSucess = Objects.requireNonNull(response.body()).getSuccess();
                    if (isSucess) {

                        addToCart(s);

                    }
                } else {
                    new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.lbl_error)).show();
                }

            }

            @Override
            public void onFailure(Call<DeleteCart> call, Throwable e) {
                Utility.alertDialog(getActivity(), e.getMessage(), false);

            }
        });

    }





    /**
     * Receives one pick from the option picker, where type true means radio and false means
     * checkbox. A fixed-price pick adds its price to extra, and a pick of any other price type
     * sets mPriceReplaced, making it the unit price. The price is the special price when
     * non-empty, else the regular price with empty read as 0.00. calculatePrice runs last.
     */
    @Override
    public void addValue(Value value, Boolean type, int optionPosition) {
        if (type) {
            // A radio pick replaces the earlier pick of the same option and takes that pick's
            // fixed price out of extra before adding its own price. Other picks keep their prices.
            for (int i = addedValuesRadio.size() - 1; i >= 0; i--) {
                if (addedValuesRadio.get(i).getOptionPosition() == optionPosition) {
                    if (addedValuesRadio.get(i).getPriceType().equalsIgnoreCase("fixed")) {
                        extra = extra - optionPrice(addedValuesRadio.get(i));
                    }
                    addedValuesRadio.remove(i);
                }
            }
            addedValuesRadio.add(value);
            TextViewCustom textView = mExtrasLayout.findViewWithTag(optionPosition);
            setRadioLabel(textView, optionPosition);

            // Starting from extra 2, a fixed pick priced 3 with no special price makes extra 5. A
            // pick of another type priced 20 makes the unit price 20, whatever mPrice_ holds.
            if (value.getSpecial_price() != null && !value.getSpecial_price().equalsIgnoreCase("")) {

                if (value.getPrice() == null || value.getPrice().equalsIgnoreCase("")) {
                    value.setPrice("0.00");
                }

                if (value.getSpecial_price() == null || value.getSpecial_price().equalsIgnoreCase("")) {
                    value.setSpecial_price("0.00");
                }
                if (value.getPriceType().equalsIgnoreCase("fixed")) {
                    extra = extra + Double.parseDouble(value.getSpecial_price());
                } else {
                    // A non-fixed pick replaces the unit price instead of adding to it, so when
                    // several such picks are made, the last one decides.
                    mPriceReplaced = Double.parseDouble(value.getSpecial_price());
                }
            } else {

                if (value.getPrice() == null || value.getPrice().equalsIgnoreCase("")) {
                    value.setPrice("0.00");
                }

                if (value.getPriceType().equalsIgnoreCase("fixed")) {
                    extra = extra + Double.parseDouble(value.getPrice());
                } else {
                    mPriceReplaced = Double.parseDouble(value.getPrice());
                }
            }
        } else {
            // A checkbox value that is already picked is ignored, so one pick is never priced
            // twice. contains relies on Value.equals.
            if (!addedValuesCheckBox.contains(value)) {
                addedValuesCheckBox.add(value);
                TextViewCustom textView = mExtrasLayout.findViewWithTag(optionPosition);
                if (addedValuesCheckBox.size() > 0) {

                    List<Value> list = new ArrayList<>();

                    // The label is rebuilt from this option's picks in pick order, joined with ",
                    // ".
                    for (Value value1 : addedValuesCheckBox) {
                        if (value1.getOptionPosition() == optionPosition) {
                            list.add(value1);
                        }
                    }
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                textView.setText(list.get(i).getTitle());
                            } else {
                                textView.setText(textView.getText().toString() + ", " + list.get(i).getTitle());
                            }
                        }
                    } else {
                        textView.setText("");
                    }

                } else {
                    textView.setText("");
                }
                if (value.getSpecial_price() != null && !value.getSpecial_price().equalsIgnoreCase("")) {

                    if (value.getPrice() == null || value.getPrice().equalsIgnoreCase("")) {
                        value.setPrice("0.00");
                    }

                    if (value.getSpecial_price() == null || value.getSpecial_price().equalsIgnoreCase("")) {
                        value.setSpecial_price("0.00");
                    }
                    if (value.getPriceType().equalsIgnoreCase("fixed")) {
                        extra = extra + Double.parseDouble(value.getSpecial_price());
                    } else {
                        mPriceReplaced = Double.parseDouble(value.getSpecial_price());
                    }
                } else {

                    if (value.getPrice() == null || value.getPrice().equalsIgnoreCase("")) {
                        value.setPrice("0.00");
                    }

                    if (value.getPriceType().equalsIgnoreCase("fixed")) {
                        extra = extra + Double.parseDouble(value.getPrice());
                    } else {
                        mPriceReplaced = Double.parseDouble(value.getPrice());
                    }
                }
            }
        }
        calculatePrice();
    }

    /**
     * Undoes one pick. Only a value present in its list changes the prices: a fixed price leaves
     * extra, and any other type resets mPriceReplaced to 0 so mPrice_ applies again. The option's
     * label is rebuilt from the picks that remain, and calculatePrice runs last.
     */
    @Override
    public void removeValue(Value value, Boolean type, int optionPosition) {
        if (type) {

            TextViewCustom textView = mExtrasLayout.findViewWithTag(optionPosition);
            if (addedValuesRadio != null) {
                if (addedValuesRadio.contains(value)) {
                    addedValuesRadio.remove(value);
                    // The removed pick's price leaves the total: a fixed price leaves extra, any
                    // other price gives the unit price back.
                    if (value.getPriceType().equalsIgnoreCase("fixed")) {
                        extra = extra - optionPrice(value);
                    } else {
                        mPriceReplaced = 0D;
                    }
                }
                // The label lists this option's picks that remain.
                setRadioLabel(textView, optionPosition);
            }
        } else if (addedValuesCheckBox != null && addedValuesCheckBox.contains(value)) {
            addedValuesCheckBox.remove(value);


            TextViewCustom textView = mExtrasLayout.findViewWithTag(optionPosition);
            // Uses the same price choice as addValue, so removing a checkbox pick takes back what
            // adding it gave: a fixed pick priced 3 takes extra from 5 to 2.
            if (value.getSpecial_price() != null && !value.getSpecial_price().equalsIgnoreCase("")) {

                if (value.getPrice() == null || value.getPrice().equalsIgnoreCase("")) {
                    value.setPrice("0.00");
                }

                if (value.getSpecial_price() == null || value.getSpecial_price().equalsIgnoreCase("")) {
                    value.setSpecial_price("0.00");
                }
                if (value.getPriceType().equalsIgnoreCase("fixed")) {
                    extra = extra - Double.parseDouble(value.getSpecial_price());
                } else {
                    mPriceReplaced = 0D;
                }

            } else {

                if (value.getPrice() == null || value.getPrice().equalsIgnoreCase("")) {
                    value.setPrice("0.00");
                }
                if (value.getPriceType().equalsIgnoreCase("fixed")) {
                    extra = extra - Double.parseDouble(value.getPrice());
                } else {
                    mPriceReplaced = 0D;
                }

            }
            // With no checkbox picks left, or none for this option, the label is cleared.
            if (addedValuesCheckBox.size() > 0) {

                List<Value> list = new ArrayList<>();

                for (Value value1 : addedValuesCheckBox) {
                    if (value1.getOptionPosition() == optionPosition) {
                        list.add(value1);
                    }
                }
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            textView.setText(list.get(i).getTitle());
                        } else {
                            textView.setText(textView.getText().toString() + ", " + list.get(i).getTitle());
                        }
                    }

                } else {
                    textView.setText("");
                }

            } else {
                textView.setText("");
            }
        }

        for (int i = 0; i < addedValuesRadio.size(); i++) {
            addedValuesRadio.get(i).getPriceType().equals("fixed");
        }
        calculatePrice();

    }


    /**
     * Tells MainActivity that this screen is on top, under the tag product_details_fragment. The
     * cast needs the host activity to be a MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentTopFragment("product_details_fragment");
        }

    }




    /**
     * Loads the customer's cart lines into cart for the stock check. A failure, or a reply other
     * than 200, leaves cart as it was.
     */
    void getList() {

        ApiClient.createService(ApiInterface.class, myApp.getUserToken())
                .GetNewCustomerCartItem(new PrefManager().getAppLanguage(getActivity())).enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", "" + response.code());
                if (response.code() == 200) {
                    // A 200 reply replaces the whole list with the body.
                    cart = response.body();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {

            }
        });
    }

    /**
     * Redraws one dot per slider entry in ll_dots, each black except the current one, which is
     * white. With no entries, the length check keeps the method from indexing an empty array.
     */
    private void addBottomDots(int page_position) {
        dots = new TextView[slider_image_list.size()];

        ll_dots.removeAllViews();
        ll_dotsnew.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[page_position].setTextColor(Color.parseColor("#FFFFFF"));
    }

    ArrayList<BookingProductResponse> bookingProductResponses;
    /**
     * Requests booking data for the product on one date. It first writes the given quote id, or
     * "0" when empty, into MainActivity.quoteId and defaults customer_id to "0", then sends both
     * with the store id saved in preferences. A 200 reply with at least one entry stores the slots
     * and responses and shows the date and slot grid through updateLabel.
     */
    private void getProductsListByCategory(String quoteId, String selectedDate) {
        Utility.showProgress(getActivity());
        if (quoteId != null && !quoteId.equalsIgnoreCase("")) {
            MainActivity.quoteId = quoteId;
        } else {
            MainActivity.quoteId = "0";
        }
        if (MainActivity.customer_id == null || MainActivity.customer_id.equalsIgnoreCase("")) {
            MainActivity.customer_id = "0";
        }

        ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN")
                .Getproductpagedata("1", new PrefManager().getAppLanguage(getActivity()), mProductsListByCategory.getId(), new PrefManager().getOneSlotResponse(getActivity()).getStoreId(),
                        MainActivity.customer_id, MainActivity.quoteId, selectedDate).enqueue(new Callback<ArrayList<BookingProductResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<BookingProductResponse>> call, Response<ArrayList<BookingProductResponse>> response) {
                if (response.code() == 200 && response.body() != null && response.body().size() > 0) {

                    totalSlots = response.body().get(0).getTotalSlots();

                    bookingProductResponses = response.body();
                    Log.e("TAG", "selected" + selectedDate);
                    updateLabel(selectedDate);
                    // Both slot lists use the total slots: the availability list is built with
                    // true and the all-days list with false.
                    bookingSlotAdapter = new BookingSlotAdapter(getActivity(), response.body().get(0).getTotalSlots(), true, bookingProductResponses);
                    rvAvilibility.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvAvilibility.setAdapter(bookingSlotAdapter);
                    bookingSlotAdapter = new BookingSlotAdapter(getActivity(), response.body().get(0).getTotalSlots(), false, bookingProductResponses);
                    rvShowforalldays.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvShowforalldays.setAdapter(bookingSlotAdapter);

                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ArrayList<BookingProductResponse>> call, Throwable t) {
                Log.d("onFailure", String.valueOf(t.getMessage()));
                // When no network is available, the no-internet dialog shows; any other failure
                // gives a general error. The progress dialog closes either way.
                if (!Utility.isNetworkAvailable(getActivity())) {
                    Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {

                    });
                } else {
                    Utility.alertDialog(getActivity(), getActivity().getString(R.string.general_error), false);
                }
                Utility.cancelProgress();
            }
        });
    }

    /**
     * Time, slot id and parent slot id of the last tap in the slot grid; an empty selectedSlots
     * blocks the booking click.
     */
    String selectedSlots = "";
    String slotId1 = "";
    Integer parentId = 0;
    BookingSlotAdapter bookingSlotAdapter;

    /**
     * Books one unit of the product for the chosen date and slot. edtDate is read as dd/MM/yyyy
     * and sent as MM/dd/yyyy for the booking date. A ParseException from this first parse goes to
     * the caller. On success the cart screen opens; when the server reports failure, its message
     * shows.
     */
    public void bookNowApi( String quoteId) throws ParseException {
        Utility.showProgress(getActivity());
        if (MainActivity.quoteId == null || MainActivity.quoteId.equalsIgnoreCase("")) {
            MainActivity.quoteId = "0";
        }
        if ( MainActivity.customer_id == null ||  MainActivity.customer_id.equalsIgnoreCase("")) {
             MainActivity.customer_id = "0";
        }

        @SuppressLint("SimpleDateFormat") Date date1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(Objects.requireNonNull(edtDate.getText()).toString());
        @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date1);
        BookingProductRequest request = new BookingProductRequest();
        request.setCustomerId(MainActivity.customer_id);
        request.setQty("1");
        // A booking always sends quantity 1, whatever counter holds.
        request.setProductId(mProductsListByCategory.getId());
        // The quote id passed in is the one sent; the defaults above change only MainActivity's
        // fields.
        request.setQuoteId(quoteId);
        request.setStoreId(new PrefManager().getOneSlotResponse(getActivity()).getStoreId());
        request.setBookingDate(date);
        request.setParentSlotId(String.valueOf(parentId));
        // The slot day index comes from the first slot day whose name matches dayOfTheWeek; with
        // no match, none is set.
        for (int i = 0; i < bookingProductResponses.get(0).getSlotDay().size(); i++) {
            if (dayOfTheWeek.equalsIgnoreCase(bookingProductResponses.get(0).getSlotDay().get(i).getDay())) {
                request.setSlotDayIndex(String.valueOf(bookingProductResponses.get(0).getSlotDay().get(i).getSlotDayIndex()));
                break;
            }
        }
        request.setBookingTime(selectedSlots);
        request.setSlotId(slotId1);

        JsonObject jsonObject = new JsonObject();
        try {

            @SuppressLint("SimpleDateFormat") Date date11 = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(Objects.requireNonNull(edtDate.getText()).toString());
            @SuppressLint("SimpleDateFormat") String date2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date11);
            // The date goes in yyyy-MM-dd form under the first option id, and the slot time under
            // the second option id.
            jsonObject.addProperty(bookingProductResponses.get(0).getOptions().get(0).getOptionsId(), date2);
            jsonObject.addProperty(bookingProductResponses.get(0).getOptions().get(1).getOptionsId(), selectedSlots);
        } catch (ParseException e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }


        request.setOptions(jsonObject);


        ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN").AddBookingProductToCart("1", new PrefManager().getAppLanguage(getActivity()), request).enqueue(new Callback<ArrayList<BookingAddToCartResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<BookingAddToCartResponse>> call, Response<ArrayList<BookingAddToCartResponse>> response) {
                if (response.code() == 200 && response.body() != null && response.body().size() > 0) {
                    // Success replaces the screen with the cart fragment.
                    if (response.body().get(0).getSuccess()) {
                        Toast.makeText(getActivity(), getString(R.string.item_added), Toast.LENGTH_SHORT).show();

                        new FragmentHelper().fragmentReplacer(getActivity(), new CartFragment(), "cart_fragment");
                    } else {
                        Utility.alertDialogwithCallBack(getActivity(), response.body().get(0).getMessage(), false, () -> {

                        });
                    }
                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ArrayList<BookingAddToCartResponse>> call, Throwable t) {
                Log.d("onFailure", String.valueOf(t.getMessage()));
                if (!Utility.isNetworkAvailable(getActivity())) {

                    Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {

                    });
                } else {

                    Utility.alertDialog(getActivity(), getActivity().getString(R.string.general_error), false);
                }
                Utility.cancelProgress();
            }
        });
    }

    /**
     * Refreshes MainActivity's quote id and cart count from the server, then calls bookNowApi with
     * that quote id in both branches; only mFirstItemOnCart differs. An empty cart saves "0" as
     * the stored quote id but leaves MainActivity.quoteId unchanged, and a reply other than 200
     * resets the count to 0.
     */
    public void getListBook(Activity activity, String token) {
        Log.d("subcat", "cart_items/me: calling");
        ApiClient.createService(ApiInterface.class, token).GetNewCustomerCartItem(new PrefManager().getAppLanguage(activity))
                .enqueue(new Callback<ArrayList<Cart>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                        Log.d("ergereg", "" + response.code());
                        if (response.code() == 200) {
                            Log.d("subcat", "cart_items/me: response");
                            ArrayList<Cart> items = response.body();

                            if (items != null) {

                                if (items.size() > 0) {
                                    // The first line's quote id becomes MainActivity's quote id
                                    // and is saved in preferences.
                                    MainActivity.quoteId = items.get(0).getQuote_id();

                                    new PrefManager().setQuoteIdForAccess(activity, MainActivity.quoteId);

                                    Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);

                                } else {
                                    new PrefManager().setQuoteIdForAccess(activity, "0");
                                }
                                MainActivity.counter = 0;
                                if (items.size() > 0) {
                                    for (int i = 0; i < items.size(); i++) {

                                        // The count sums the quantities of lines with a non-empty
                                        // product type whose visibility is not "1": lines of 2
                                        // with visibility 0 and 1 with visibility 1 give 2.
                                        if (items.get(i).getProduct_type() != null && !items.get(i).getProduct_type().isEmpty() && items.get(i).getProduct_type() != null && !items.get(i).getProduct_type().isEmpty()) {
                                            if (items.get(i).getProduct_type() != null && !items.get(i).getProduct_type().isEmpty() && items.get(i).getProduct_type().equalsIgnoreCase("configurable")) {
                                                if (items.get(i).getVisibility().equalsIgnoreCase("1")) {

                                                } else {
                                                    MainActivity.counter += items.get(i).getQty();
                                                }
                                            } else {
                                                if (items.get(i).getVisibility().equalsIgnoreCase("1")) {

                                                } else {
                                                    MainActivity.counter += items.get(i).getQty();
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
                        if (MainActivity.counter > 0){
                            mFirstItemOnCart = false;
                            try {
                                bookNowApi(MainActivity.quoteId);
                            } catch (ParseException e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                        } else {
                            mFirstItemOnCart = true;
                            try {
                                bookNowApi(MainActivity.quoteId);
                            } catch (ParseException e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                        }
                        // MainActivity.refresh runs once the booking request has been started, not
                        // after its reply.
                        MainActivity.refresh(activity);

                    }

                    @Override
                    public void onFailure(Call<ArrayList<Cart>> call, Throwable e) {
                        Utility.alertDialog(activity, e.getMessage(), false);
                    }


                });
    }

    /**
     * Performs the same refresh as getListBook, then calls handelFirstItemOnCart with the
     * refreshed quote id. A positive count adds straight to the quote, and zero takes the chain of
     * plain add, delete and add with options. MainActivity.refresh runs once the add has been
     * started, not after it finishes.
     */
    public void getListNormal(Activity activity, String token) {
        Log.d("subcat", "cart_items/me: calling");
        ApiClient.createService(ApiInterface.class, token).GetNewCustomerCartItem(new PrefManager().getAppLanguage(activity))
                .enqueue(new Callback<ArrayList<Cart>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                        Log.d("ergereg", "" + response.code());
                        if (response.code() == 200) {
                            Log.d("subcat", "cart_items/me: response");
                            ArrayList<Cart> items = response.body();

                            if (items != null) {

                                if (items.size() > 0) {
                                    MainActivity.quoteId = items.get(0).getQuote_id();

                                    new PrefManager().setQuoteIdForAccess(activity, MainActivity.quoteId);

                                    Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);

                                } else {
                                    new PrefManager().setQuoteIdForAccess(activity, "0");
                                }
                                MainActivity.counter = 0;
                                if (items.size() > 0) {
                                    for (int i = 0; i < items.size(); i++) {

                                        // Same counting rule as in getListBook: lines whose
                                        // visibility is "1" or whose product type is empty add
                                        // nothing.
                                        if (items.get(i).getProduct_type() != null && !items.get(i).getProduct_type().isEmpty() && items.get(i).getProduct_type() != null && !items.get(i).getProduct_type().isEmpty()) {
                                            if (items.get(i).getProduct_type() != null && !items.get(i).getProduct_type().isEmpty() && items.get(i).getProduct_type().equalsIgnoreCase("configurable")) {
                                                if (items.get(i).getVisibility().equalsIgnoreCase("1")) {

                                                } else {
                                                    MainActivity.counter += items.get(i).getQty();
                                                }
                                            } else {
                                                if (items.get(i).getVisibility().equalsIgnoreCase("1")) {

                                                } else {
                                                    MainActivity.counter += items.get(i).getQty();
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
                        if (MainActivity.counter > 0){
                            mFirstItemOnCart = false;
                            handelFirstItemOnCart(MainActivity.quoteId);
                        } else {
                            mFirstItemOnCart = true;
                            handelFirstItemOnCart(MainActivity.quoteId);
                        }
                        MainActivity.refresh(activity);

                    }

                    @Override
                    public void onFailure(Call<ArrayList<Cart>> call, Throwable e) {
                        Utility.alertDialog(activity, e.getMessage(), false);
                    }


                });
    }

}
