/*
 * Shows one catalog product in a fragment and turns the shopper's choices into a cart request or a
 * booking request. The product arrives as a serialized argument. getArgs fills the name, weight,
 * price, stock and image views, renderExtras builds one control per custom option, and for booking
 * products a date picker reloads slot data through getProductsListByCategory and updateLabel.
 * Option picks come in through the spinner listeners and the addValue and removeValue callbacks,
 * which change the fields extra and mPriceReplaced before calculatePrice redraws the quantity and
 * button label. The add-to-cart and booking clicks check stock, required options, login and slot
 * clashes, then chain network calls that read and write the static quote id, customer id and item
 * counter held by MainActivity.
 */
package com.lanroza.aghatisweets.model.OneShop;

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
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.fullscreen_activity;
import com.lanroza.aghatisweets.ui.adapters.BookingSlotAdapter;
import com.lanroza.aghatisweets.ui.adapters.ConfigurableProductAdapter;
import com.lanroza.aghatisweets.ui.adapters.ImageSliderAdapter;
import com.lanroza.aghatisweets.ui.adapters.ImageSliderHomeAdapter;
import com.lanroza.aghatisweets.ui.adapters.SelectiondateAdapter;
import com.lanroza.aghatisweets.ui.adapters.SliderPoductAddapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.ui.fragments.CartFragment;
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
import java.text.DateFormat;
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
 * Gets its own view clicks through onClick. It gets option picks made in
 * OptionsExtrasSliderFragment through the addValue and removeValue callbacks, because
 * callOnClickCheckBox hands this fragment to that screen as its callback.
 */
public class ProductSliderFragment extends Fragment implements View.OnClickListener, CallBackWithValue {

    private ApiInterface mApiInterface;
    private View mView;
    /**
     * Holds the latest highlight map that the configurable-option adapter passes back with each
     * attribute pick. It is assigned inside the adapter callback set up by getArgs.
     */
    HashMap<String, String> SelectedValueMap;
    private TextViewCustomBold mProductName, productName, mQuantityTV, productNamenew, product_details_tv_product_name_new;
    private ImageView mProductImageView;
    private ImageView mMinus;
    private ImageView mPlus;
    private LinearLayout ll_dots, ll_dotsnew;
    private TextViewCustom mProductInfoDetails, product_details_tv_product_info_detailsnew;
    private TextViewCustomBold mProductPriceStatic, product_details_tv_product_name, product_details_tv_product_price_staticnew, productSpecialPricenew, productSpecialPrice;
    private TextViewCustomBold mAddToCartButton;
    /**
     * Holds the most recent add-to-cart request so that onDestroyView can cancel it. It stays null
     * until handelFirstItemOnCart or addToCart runs.
     */
    private Call<ResponseBody> mBodyCall;
    private TextViewCustom txtEarnpoints;
    private String mTitle;
    private LinearLayout mExtrasLayout;
    /**
     * Holds the product being shown, read from the fragment arguments in getArgs. Nearly every
     * other method dereferences it, so getArgs has to set it before they run.
     */
    private ProductDetail mProductsListByCategory;
    /**
     * Holds the drop-down picks. Each onItemSelected call removes that drop-down's earlier pick
     * before adding the new one, so each drop-down has at most one value here.
     */
    private ArrayList<Value> addedValuesCheckSpinner = new ArrayList<>();
    /**
     * Holds the checkbox picks, with several allowed per option. addValue skips a value already in
     * the list. getArgs may replace this list with one carried in the fragment arguments.
     */
    private ArrayList<Value> addedValuesCheckBox = new ArrayList<>();
    /**
     * Holds the radio picks. addValue first removes the earlier picks of the same option position,
     * so after a pick each radio option holds exactly one value.
     */
    private ArrayList<Value> addedValuesRadio = new ArrayList<>();
    private TextViewCustomBold list_item_sub_tv_weight;
    ViewPager vp_slider;
    /**
     * Drives the automatic slider advance. It is created in initControls and cancelled in
     * onDestroyView.
     */
    private Timer sliderTimer;
    /**
     * Holds the text box for area or field options. renderExtras creates it, and checkRequired and
     * cartRequest read it.
     */
    EditText editText;
    private RelativeLayout rlSpecialAmountnew;

    SliderPoductAddapter sliderPagerAdapter;
    ArrayList<String> slider_image_list;
    /**
     * Holds one TextView per slider entry. addBottomDots rebuilds it on every page change.
     */
    private TextView[] dots;
    private RelativeLayout rlText;
    private LinearLayout llRootBooking, llDescripyion, llImagenew, llTime;
    private TextViewCustomBold tvAvailabilitylabel, tvShowforalldayslabel, tvBooking, tvSelecttime, tvstoreclosed;
    private RecyclerView rvAvilibility, rvShowforalldays, rvDAteslots;
    private Spinner spinner;
    private ViewPager vp_slidernew;
    private RelativeLayout rlAmountnew;
    ImageView ivShare;
    SelectiondateAdapter SelectiondateAdapter;
    RelativeLayout rlDetails;
    private ImageView product_details_iv_productnew;

    public static boolean isopen = true;
    String imgpath;

    String dayOfTheWeek = "";
    /**
     * Holds the chosen booking date and starts at the current moment. The date picker writes into
     * it, and both the first booking load and updateLabel format it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    List<TotalSlot> totalSlots = new ArrayList<>();
    LinearLayout linearEarnpoint;
    BookingSlotAdapter bookingSlotAdapter;
    /**
     * This field is static, so every instance of this fragment shares the show/hide state of the
     * all-days list and the state outlives a single screen. 0 means hidden and 1 means shown.
     */
    public static int visibleshow;
    private MyApplication myApp;
    /**
     * Holds the booking page data from the last successful getProductsListByCategory response.
     * Only the element at index 0 is read.
     */
    ArrayList<BookingProductResponse> bookingProductResponses;
    DatePickerDialog datePickerDialog;

    private AppCompatEditText edtDate;
    /**
     * The time-slot adapter callback in updateLabel sets this together with slotId1 and parentId.
     * It holds the slot time text, which onClick compares with booked times and bookNowApi sends
     * as the booking time. Empty means no slot is chosen yet.
     */
    String selectedSlots = "";
    String slotId1 = "";
    /**
     * Parent slot id of the chosen slot. bookNowApi sends it as text, so it goes out as 0 until a
     * slot is tapped.
     */
    Integer parentId = 0;
    RelativeLayout relativeSlider;
    private RelativeLayout relativeSlidernew;

    public ProductSliderFragment() {
        // Required empty public constructor
    }

    /**
     * Page index that the auto-advance timer moves both slider pagers to.
     */
    int page_position = 0;
    ImageView ivFav;


    /**
     * Fetches the application object first, because getList and getArgs read its token and login
     * state. The cart fetch starts before the views are set up and runs alongside them. The share
     * icon is hidden but keeps a click handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_product_details, container,
                false);
        setHasOptionsMenu(true);

        myApp = (MyApplication) getActivity().getApplicationContext();

        // Starts the asynchronous fetch that fills cart. Until the answer arrives, the list stays
        // empty.
        getList();

        initControls();

        // Builds mApiInterface after initControls. The booking load that initControls may start
        // creates its own service, so it does not depend on this field.
        mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());


        ivShare = mView.findViewById(R.id.ivShar);
        ivShare.setVisibility(View.GONE);
        // When the icon is visible, a tap sends the product's share URL as plain text in an
        // ACTION_SEND intent to any app that accepts it.
        ivShare.setOnClickListener(view -> {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, mProductsListByCategory.getShare_url());
            sharingIntent.setType("text/plain");
            getActivity().startActivity(sharingIntent);
        });

        return mView;
    }

    /**
     * Finds all views, wires the click listeners, loads the product through getArgs, builds the
     * media slider, starts its timer and finally computes the first price label. getArgs writes
     * into many of the views found here, so the lookups have to come first.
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

        // Each tap on the label flips the all-days list between shown and hidden, using the static
        // visibleshow flag as the current state.
        tvShowforalldayslabel.setOnClickListener(view -> {
            if (visibleshow == 0) {
                rvShowforalldays.setVisibility(View.VISIBLE);
                visibleshow = 1;
            } else {
                rvShowforalldays.setVisibility(View.GONE);
                visibleshow = 0;
            }
        });

        // Writes the picked day into myCalendar before the reload, because updateLabel later
        // formats myCalendar rather than the string passed here. The request itself gets the day
        // as dd-MM-yyyy, with day and month zero-padded to two digits.
        DatePickerDialog.OnDateSetListener date = (view, year, month, day) -> {

            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            String myFormat = "dd-MM-yyyy";

            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            getProductsListByCategory(MainActivity.quoteId, sdf.format(myCalendar.getTime()));
        };
        edtDate.setOnClickListener(v -> {
            datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // Sets the minimum to the current time, so days before today cannot be chosen.
            datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
            datePickerDialog.show();
        });

        mTitle = getActivity().getString(R.string.app_name);

        vp_slider = (ViewPager) mView.findViewById(R.id.vp_slider);
        vp_slidernew = (ViewPager) mView.findViewById(R.id.vp_slidernew);
        ll_dots = (LinearLayout) mView.findViewById(R.id.ll_dots);
        ll_dotsnew = (LinearLayout) mView.findViewById(R.id.ll_dotsnew);
        relativeSlider = mView.findViewById(R.id.relativeSlider);
        relativeSlidernew = mView.findViewById(R.id.relativeSlidernew);
        slider_image_list = new ArrayList<>();

        mProductName = (TextViewCustomBold) mView.findViewById(R.id.product_details_tv_product_name);
        product_details_tv_product_name_new = (TextViewCustomBold) mView.findViewById(R.id.product_details_tv_product_name_new);
        ivFav = (ImageView) mView.findViewById(R.id.ivFav);
        rvPrrvConfigurableItems = (RecyclerView) mView.findViewById(R.id.rvPrrvConfigurableItems);
        productName = (TextViewCustomBold) mView.findViewById(R.id.productName);
        productNamenew = (TextViewCustomBold) mView.findViewById(R.id.productNamenew);
        list_item_sub_tv_weight = (TextViewCustomBold) mView.findViewById(R.id.list_item_sub_tv_weight);
        rlSpecialAmount = (RelativeLayout) mView.findViewById(R.id.rlSpecialAmount);

        rlSpecialAmountnew = (RelativeLayout) mView.findViewById(R.id.rlSpecialAmountnew);
        productSpecialPrice = (TextViewCustomBold) mView.findViewById(R.id.productSpecialPrice);
        productSpecialPricenew = (TextViewCustomBold) mView.findViewById(R.id.productSpecialPricenew);
        ivFav.setOnClickListener(this);
        ivFav.setVisibility(View.GONE);

        linearEarnpoint = (LinearLayout) mView.findViewById(R.id.linearEarnpoint);
        linearEarnpoint.setVisibility(View.GONE);
        txtEarnpoints = (TextViewCustom) mView.findViewById(R.id.txtEarnpoints);
        txtAvalableQty = (TextViewCustom) mView.findViewById(R.id.txtAvalableQty);
        mQuantityTV = (TextViewCustomBold) mView.findViewById(R.id.product_details_tv_qun);
        tvBooking = (TextViewCustomBold) mView.findViewById(R.id.tvBooking);
        mExtrasLayout = (LinearLayout) mView.findViewById(R.id.product_details_options_lin);
        mProductPriceStatic = (TextViewCustomBold) mView.findViewById(R.id.product_details_tv_product_price_static);
        product_details_tv_product_price_staticnew = (TextViewCustomBold) mView.findViewById(R.id.product_details_tv_product_price_staticnew);
        mProductInfoDetails = (TextViewCustom) mView.findViewById(R.id.product_details_tv_product_info_details);
        product_details_tv_product_info_detailsnew = (TextViewCustom) mView.findViewById(R.id.product_details_tv_product_info_detailsnew);
        mAddToCartButton = (TextViewCustomBold) mView.findViewById(R.id.product_details_tv_add_to_cart);
        mProductImageView = (ImageView) mView.findViewById(R.id.product_details_iv_product);
        product_details_iv_productnew = (ImageView) mView.findViewById(R.id.product_details_iv_productnew);
        rlBookingroot = (RelativeLayout) mView.findViewById(R.id.rlBookingroot);
        rlDetails = (RelativeLayout) mView.findViewById(R.id.rlDetails);
        mPlus = (ImageView) mView.findViewById(R.id.product_details_tv_plus);
        vp_slider = (ViewPager) mView.findViewById(R.id.vp_slider);
        ll_dots = (LinearLayout) mView.findViewById(R.id.ll_dots);
        slider_image_list = new ArrayList<>();
        mMinus = (ImageView) mView.findViewById(R.id.product_details_tv_minus);

        mProductImageView.setOnClickListener(this);
        product_details_iv_productnew.setOnClickListener(this);
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        tvBooking.setOnClickListener(this);
        mAddToCartButton.setOnClickListener(this);

        // getArgs reads the product and fills the views found above. addBottomDots, the slider
        // setup and calculatePrice below all depend on what it sets, including the booking
        // section's visibility.
        getArgs();

        // slider_image_list is still empty at this point, so this call only clears both dot rows.
        // Dots are drawn later, when a pager reports a selected page.
        addBottomDots(0);

        // The TimerTask runs on a background timer thread, so it only posts the update to a
        // Handler created on the main thread, where the pagers may be changed. The first tick
        // comes after 100 ms, then one every 5000 ms. page_position rises by one per tick and
        // returns to 0 on the tick after it equals the list size, so with three entries it goes 0,
        // 1, 2, 3, 0.
        final Handler handler = new Handler();
        final Runnable update = () -> {
            if (page_position == slider_image_list.size()) {
                page_position = 0;
            } else {
                page_position = page_position + 1;
            }
            vp_slider.setCurrentItem(page_position, true);
            vp_slidernew.setCurrentItem(page_position, true);
        };

        (sliderTimer = new Timer()).schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);

        // Maps each media URL to whether it is a video, keeps insertion order, and is handed to
        // the slider adapter. An image entry uses its image URL both as the list entry and as the
        // key. A video entry puts its thumbnail in the list but its video URL in the map.
        final LinkedHashMap<String, Boolean> youTubeVideoMap = new LinkedHashMap<String, Boolean>();

        if (mProductsListByCategory != null) {


            if (mProductsListByCategory.getImage1() != null) {
                for (int i = 0; i < mProductsListByCategory.getImage1().size(); i++) {
                    slider_image_list.add(mProductsListByCategory.getImage1().get(i).getImg());
                    youTubeVideoMap.put(mProductsListByCategory.getImage1().get(i).getImg(), false);
                }
            }

            if (mProductsListByCategory.getVideo() != null) {
                for (int i = 0; i < mProductsListByCategory.getVideo().size(); i++) {
                    // Inserts each video thumbnail at index 0, so videos come before images and in
                    // reverse order: videos A then B give B, A, followed by the images.
                    slider_image_list.add(0, mProductsListByCategory.getVideo().get(i).getVideoThumbnailImage());
                    youTubeVideoMap.put(mProductsListByCategory.getVideo().get(i).getVideoUrl(), true);
                }
            }
        }

        // The slider and dot rows appear only with more than one entry. Otherwise the single
        // product image is shown, and setController has already loaded the thumbnail into it.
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

            // One adapter instance serves both pagers. Each pager's listener redraws the dots for
            // its selected page.
            sliderPagerAdapter = new SliderPoductAddapter(getActivity(), slider_image_list, youTubeVideoMap);
            vp_slider.setAdapter(sliderPagerAdapter);
            vp_slidernew.setAdapter(sliderPagerAdapter);
            vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    addBottomDots(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            vp_slidernew.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    addBottomDots(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        } else {
            relativeSlider.setVisibility(View.GONE);
            relativeSlidernew.setVisibility(View.GONE);

            mProductImageView.setVisibility(View.VISIBLE);
            product_details_iv_productnew.setVisibility(View.VISIBLE);
        }
        // setController set mPrice_ during getArgs, so this first call shows the base price with
        // quantity 1 and no extras.
        calculatePrice();

    }


    /**
     * Checks only the first character. It returns true when that character is an ASCII digit from
     * 0 to 9, so "7a" gives true, while "" and "a7" give false.
     */
    private boolean onlyDigits(String str) {
        if (str.length() > 0 && str.charAt(0) >= '0' && str.charAt(0) <= '9') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts two argument shapes: "product_details" with just the product, or
     * "OPTIONS_ITEMS_PRODUCT_DETAILS" with the product plus a checkbox pick list under
     * "OPTIONS_ITEMS", which are keys that callOnClickCheckBox also uses. Both fill the stock and
     * reward-point labels, then call setController. After that the method sets the add button
     * state and the configurable and booking sections, and starts the booking data load.
     */
    private void getArgs() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("product_details") != null) {
                mProductsListByCategory = (ProductDetail) getArguments()
                        .getSerializable("product_details");
                mTitle = mProductsListByCategory.getName();
                earnPoints = mProductsListByCategory.getEarn_point();

                // Shows stock only to logged-in users, and only when the product has a stock
                // value. A value of zero or less is shown as 0, so "-2" reads as 0.
                // Integer.parseInt throws on text that is not an integer.
                if (myApp.getIsLogin() && mProductsListByCategory.getAvailable_quantity() != null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {
                    txtAvalableQty.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(mProductsListByCategory.getAvailable_quantity()) <= 0) {
                        txtAvalableQty.setText(getActivity().getString(R.string.available_qty).concat(" ").concat("0"));
                    } else {
                        txtAvalableQty.setText(getActivity().getString(R.string.available_qty).concat(" ").concat(String.valueOf(mProductsListByCategory.getAvailable_quantity())));

                    }
                } else {
                    txtAvalableQty.setVisibility(View.GONE);
                }
                // The points line appears only when rewards are enabled with the flag "1" and the
                // product's points are neither empty nor "0". Example: points "25" show the earn
                // label, then 25, then the points label, separated by spaces.
                if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                    if (earnPoints != null && !earnPoints.equalsIgnoreCase("") && !earnPoints.equalsIgnoreCase("0")) {
                        linearEarnpoint.setVisibility(View.VISIBLE);
                        txtEarnpoints.setText(getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat(getString(R.string.points)));
                    } else {
                        linearEarnpoint.setVisibility(View.GONE);
                    }
                } else {
                    linearEarnpoint.setVisibility(View.GONE);
                }
                setController();
            } else {
                if (getArguments().getSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS") != null) {
                    mProductsListByCategory = (ProductDetail) getArguments().getSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS");
                    // In this branch the checkbox picks come from the arguments and replace the
                    // empty list created at field initialisation.
                    addedValuesCheckBox = (ArrayList<Value>) getArguments()
                            .getSerializable("OPTIONS_ITEMS");
                    mTitle = mProductsListByCategory.getName();
                    earnPoints = mProductsListByCategory.getEarn_point();
                    if (myApp.getIsLogin() && mProductsListByCategory.getAvailable_quantity() != null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {
                        txtAvalableQty.setVisibility(View.VISIBLE);
                        if (Integer.parseInt(mProductsListByCategory.getAvailable_quantity()) <= 0) {
                            txtAvalableQty.setText(getActivity().getString(R.string.available_qty).concat(" ").concat("0"));
                        } else {
                            txtAvalableQty.setText(getActivity().getString(R.string.available_qty).concat(" ").concat(String.valueOf(mProductsListByCategory.getAvailable_quantity())));

                        }
                    } else {
                        txtAvalableQty.setVisibility(View.GONE);
                    }
                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                        if (earnPoints != null && !earnPoints.equalsIgnoreCase("") && !earnPoints.equalsIgnoreCase("0")) {
                            linearEarnpoint.setVisibility(View.VISIBLE);
                            txtEarnpoints.setText(getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat(getString(R.string.points)));
                        } else {
                            linearEarnpoint.setVisibility(View.GONE);
                        }
                    } else {
                        linearEarnpoint.setVisibility(View.GONE);
                    }
                    setController();
                }
            }
        }

        // From here on, one of the branches above must have set the product. A stock of zero or
        // less disables the add button and greys it. A missing or empty stock value leaves the
        // button enabled in the primary colour.
        if (mProductsListByCategory.getAvailable_quantity() != null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {
            if (Integer.parseInt(mProductsListByCategory.getAvailable_quantity()) <= 0) {
                mAddToCartButton.setEnabled(false);
                mAddToCartButton.setBackgroundColor(getResources().getColor(R.color.grey_notification));
            } else {
                mAddToCartButton.setEnabled(true);
                mAddToCartButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        } else {
            mAddToCartButton.setEnabled(true);
            mAddToCartButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        if (mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable")) {
            rvPrrvConfigurableItems.setVisibility(View.VISIBLE);
            // Configurable products list their attributes through this adapter. On each pick the
            // callback shows the matching child image in the single image view in place of the
            // slider and shows the child price. When that price is non-empty, it also becomes the
            // replacement unit price. For example, a child price "12.5" sets mPriceReplaced to
            // 12.5, which calculatePrice then prefers over mPrice_.
            ConfigurableProductAdapter configurableProductAdapter = new ConfigurableProductAdapter(getActivity(), mProductsListByCategory.getConfigurableOptions(), mProductsListByCategory.getChildData(), (valuePosstion, optionPosition, sku, image, highlightOptionMap, childPrice) -> {
                Log.d("TAG", "Configurable product: val pos:" + valuePosstion + "Option pos :" + optionPosition + " Sku : " + sku);

                SelectedValueMap = highlightOptionMap;

                Glide.with(getActivity())
                        .load(image)
                        .apply(new RequestOptions().error(R.mipmap.navigation_logo))
                        .apply(new RequestOptions().placeholder(R.mipmap.navigation_logo))
                        .into(mProductImageView);

                mProductPriceStatic.setText(Utility.setPrice(childPrice, getActivity()));
                relativeSlider.setVisibility(View.GONE);
                mProductImageView.setVisibility(View.VISIBLE);


                if (childPrice != null && !childPrice.equalsIgnoreCase("")) {
                    mPriceReplaced = Double.valueOf(childPrice);
                }


                calculatePrice();
            });
            rvPrrvConfigurableItems.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvPrrvConfigurableItems.setAdapter(configurableProductAdapter);
        } else {
            rvPrrvConfigurableItems.setVisibility(View.GONE);
        }

        // Booking products show the booking section in place of the normal details section.
        // addBottomDots chooses its dot row from this visibility.
        if (mProductsListByCategory.getTypeId().equalsIgnoreCase("booking")) {
            rlBookingroot.setVisibility(View.VISIBLE);
            rlDetails.setVisibility(View.GONE);
        } else {
            rlBookingroot.setVisibility(View.GONE);
            rlDetails.setVisibility(View.VISIBLE);
        }
        // Runs for every product type, not only booking products. With a stored quote id other
        // than "0", it requests the booking data for the day currently in myCalendar. Otherwise it
        // calls MainActivity.getList with the user token.
        if (MainActivity.quoteId != null && !MainActivity.quoteId.equalsIgnoreCase("0")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            if (MainActivity.quoteId != null && !MainActivity.quoteId.equalsIgnoreCase("0")) {
                getProductsListByCategory(MainActivity.quoteId, sdf.format(myCalendar.getTime()));
            } else {
                getProductsListByCategory("0", sdf.format(myCalendar.getTime()));
            }
        } else {
            MainActivity.getList(getActivity(), myApp.getUserToken());
        }
    }

    /**
     * Cart lines of the signed-in customer, as returned by the no-argument getList. The
     * add-to-cart click compares their quantities per SKU with the product's stock.
     */
    ArrayList<Cart> cart = new ArrayList<>();


    RelativeLayout rlSpecialAmount;
    /**
     * Quantity to add, starting at 1. The minus button keeps it at 1 or more, and the plus button
     * caps it at the stock for logged-in users.
     */
    int counter = 1;
    /**
     * Running sum of fixed option prices from drop-downs, radios and checkboxes. calculatePrice
     * passes it to the price formatter together with the unit price and quantity.
     */
    Double extra = 0.0;
    /**
     * Base unit price set by setController: the special price when there is one, the lowest child
     * price for configurable products, and the product price otherwise.
     */
    Double mPrice_ = 0.0;
    String earnPoints = "";
    private TextViewCustom txtAvalableQty;
    RelativeLayout rlBookingroot;
    RecyclerView rvPrrvConfigurableItems;
    /**
     * Unit price set by a configurable child pick or a non-fixed option pick. When it is above
     * zero, calculatePrice uses it in place of mPrice_. Removing such an option pick sets it back
     * to 0.
     */
    Double mPriceReplaced = 0.0;

    /**
     * Redraws the quantity, the unit price and the add-to-cart label. It uses mPriceReplaced when
     * that is above zero and mPrice_ otherwise, and passes that unit price, counter and extra to
     * MyHelper.PriceFormatterNew for the amount in the label. When the formatter returns an empty
     * string, any parentheses are removed from the built label.
     */
    private void calculatePrice() {

        if (mPriceReplaced > 0) {
            mQuantityTV.setText(String.valueOf(counter));
            mProductPriceStatic.setText((Utility.setPrice(String.valueOf(mPriceReplaced), getActivity())));
            if (MyHelper.PriceFormatterNew(mPriceReplaced, counter, extra, getActivity()).equalsIgnoreCase("")) {
                mAddToCartButton.setText(getString(R.string.lbl_add_to_cart, MyHelper.PriceFormatterNew(mPriceReplaced, counter, extra, getActivity())).replace("(", "").replace(")", ""));
            } else {
                mAddToCartButton.setText(getString(R.string.lbl_add_to_cart, MyHelper.PriceFormatterNew(mPriceReplaced, counter, extra, getActivity())));
            }
        } else {
            mQuantityTV.setText(String.valueOf(counter));
            mProductPriceStatic.setText((Utility.setPrice(String.valueOf(mPrice_), getActivity())));
            if (MyHelper.PriceFormatterNew(mPrice_, counter, extra, getActivity()).equalsIgnoreCase("")) {
                mAddToCartButton.setText(getString(R.string.lbl_add_to_cart, MyHelper.PriceFormatterNew(mPrice_, counter, extra, getActivity())).replace("(", "").replace(")", ""));
            } else {
                mAddToCartButton.setText(getString(R.string.lbl_add_to_cart, MyHelper.PriceFormatterNew(mPrice_, counter, extra, getActivity())));
            }
        }

    }


    /**
     * Fills the name, weight, price, images and description from the product, then builds the
     * option controls with renderExtras. The price branch also sets mPrice_, the base unit price
     * that calculatePrice uses.
     */
    private void setController() {
        mProductName.setText(mProductsListByCategory.getName());
        product_details_tv_product_name_new.setText(mProductsListByCategory.getName());
        productName.setText(mProductsListByCategory.getName());
        productNamenew.setText(mProductsListByCategory.getName());

        // Shows the weight with two decimals, followed by the unit when one is present, so "1.5"
        // with unit "kg" shows "1.50 kg". new Locale("") is the root locale, which gives a point
        // as the decimal mark. Float.parseFloat throws on a weight that is not a number.
        if (mProductsListByCategory.getWeight() != null && !mProductsListByCategory.getWeight().toString().equalsIgnoreCase("")) {
            if (mProductsListByCategory.getWeight_unit() != null && !mProductsListByCategory.getWeight_unit().equalsIgnoreCase("")) {
                list_item_sub_tv_weight.setText(String.format(new Locale(""), "%.2f", Float.parseFloat(mProductsListByCategory.getWeight())).concat(" ").concat(mProductsListByCategory.getWeight_unit()));
            } else {
                list_item_sub_tv_weight.setText(String.format(new Locale(""), "%.2f", Float.parseFloat(Objects.requireNonNull(mProductsListByCategory.getWeight()))));
            }
        } else {
            list_item_sub_tv_weight.setText("");
        }

        // With a special price, both special labels appear, and the regular price labels are
        // struck through, greyed and shrunk. The special price becomes the base unit price. For
        // example, price "20" and special "15" show 20 struck out beside 15, and mPrice_ becomes
        // 15.
        if (mProductsListByCategory.getSpecialPrice() != null && !mProductsListByCategory.getSpecialPrice().equalsIgnoreCase("")) {
            rlSpecialAmount.setVisibility(View.VISIBLE);
            rlSpecialAmountnew.setVisibility(View.VISIBLE);
            productSpecialPrice.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), getActivity()));
            productSpecialPricenew.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), getActivity()));

            mProductPriceStatic.setPaintFlags(mProductPriceStatic.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            product_details_tv_product_price_staticnew.setPaintFlags(mProductPriceStatic.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mProductPriceStatic.setTextColor(getActivity().getResources().getColor(R.color.grey));

            product_details_tv_product_price_staticnew.setTextColor(getActivity().getResources().getColor(R.color.grey));
            mProductName.setTextColor(getResources().getColor(R.color.grey));
            product_details_tv_product_name_new.setTextColor(getResources().getColor(R.color.grey));
            mProductName.setTextSize(getResources().getDimension(R.dimen._4sdp));
            product_details_tv_product_name_new.setTextSize(getResources().getDimension(R.dimen._4sdp));


            mProductPriceStatic.setTextSize(getResources().getDimension(R.dimen._4sdp));
            product_details_tv_product_price_staticnew.setTextSize(getResources().getDimension(R.dimen._4sdp));

            if(mProductsListByCategory.getSpecialPrice()==null||mProductsListByCategory.getSpecialPrice().equalsIgnoreCase("")){
                mProductsListByCategory.setPrice("0.00");
            }

            mProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getPrice(), getActivity()));


            product_details_tv_product_price_staticnew.setText(Utility.setPrice(mProductsListByCategory.getPrice(), getActivity()));

            // Stores an empty or missing regular price as "0.00" after it has been displayed, so
            // later reads of the product price get a number.
            if(mProductsListByCategory.getPrice()==null||mProductsListByCategory.getPrice().equalsIgnoreCase("")){
                mProductsListByCategory.setPrice("0.00");
            }

            mPrice_ = Double.parseDouble(mProductsListByCategory.getSpecialPrice());

        } else {

            // For configurable products, the base price is the lowest non-empty child price. The
            // first such price seeds the minimum and later smaller ones replace it, so children
            // priced "30", "", "25" give 25. With no priced children, it stays 0.0.
            if (mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable")) {
                // lowest child price
                double price = 0.0;
                for (int i = 0; i < mProductsListByCategory.getChildData().size(); i++) {
                    if (mProductsListByCategory.getChildData().get(i).getPrice() != null && !mProductsListByCategory.getChildData().get(i).getPrice().equalsIgnoreCase("")) {
                        if (price == 0.0) {
                            price = Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                        }
                        if (price > Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice())) {
                            price = Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                        }
                    }
                }
                mProductPriceStatic.setText(Utility.setPrice(String.valueOf(price), getActivity()));
                mPrice_ = price;
            } else {

                // Simple products use the product price. An empty value becomes "0.00" before
                // parsing, so Double.parseDouble receives a number.
                mProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getPrice(), getActivity()));

                if(mProductsListByCategory.getPrice()==null||mProductsListByCategory.getPrice().equalsIgnoreCase("")){
                    mProductsListByCategory.setPrice("0.00");
                }

                mPrice_ = Double.parseDouble(mProductsListByCategory.getPrice());
            }
            // The second layout's price label shows the product price in both branches, even when
            // the first label shows a child minimum.
            product_details_tv_product_price_staticnew.setText(Utility.setPrice(mProductsListByCategory.getPrice(), getActivity()));
            rlSpecialAmount.setVisibility(View.GONE);
            rlSpecialAmountnew.setVisibility(View.GONE);

        }


        // Loads the thumbnail into both image views, with the app logo as both placeholder and
        // error image. imgpath keeps the same URL for the full-screen viewer that either image
        // opens.
        Glide.with(getActivity())
                .load(mProductsListByCategory.getThumbImage())
                .apply(new RequestOptions().error(R.mipmap.navigation_logo))
                .apply(new RequestOptions().placeholder(R.mipmap.navigation_logo))
                .into(mProductImageView);

        Glide.with(getActivity())
                .load(mProductsListByCategory.getThumbImage())
                .apply(new RequestOptions().error(R.mipmap.navigation_logo))
                .apply(new RequestOptions().placeholder(R.mipmap.navigation_logo))
                .into(product_details_iv_productnew);


        imgpath = mProductsListByCategory.getThumbImage();
        // The short description is HTML. API 24 and above use the overload that takes a mode, and
        // earlier versions use the single-argument one. Concatenating with "" turns the value into
        // a String.
        if (mProductsListByCategory.getShortDescription() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProductInfoDetails.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription(),
                        Html.FROM_HTML_MODE_LEGACY));
                product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription(),
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                mProductInfoDetails.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription()));
                product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription()));
            }
        }


        renderExtras();
    }


    /**
     * Shows the chosen day and rebuilds the time-slot grid from the first booking response. The
     * date text uses dd/MM/yyyy because onClick compares it with booked dates in that form and
     * bookNowApi parses it with that pattern. dayOfTheWeek gets the full English weekday name,
     * which bookNowApi later matches against the slot days.
     */
    private void updateLabel(String selectedDate) {

        String myFormat = "dd/MM/yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edtDate.setText(sdf.format(myCalendar.getTime()));

        Date date = myCalendar.getTime();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.US); // the day of the week spelled out completely
        dayOfTheWeek = simpleDateformat.format(date);
        // Flattens today's slots into one list for the grid, and also groups them by parent slot
        // id in insertion order for the adapter. If a parent id repeats, the later slot list
        // replaces the earlier one in the map, while the flat list keeps both.
        Map<String, List<TotalSlot>> map = new LinkedHashMap<>();
        ArrayList<TotalSlot> mainslotList = new ArrayList<>();
        for (int i = 0; i < bookingProductResponses.get(0).getAvailableTodaySlots().size(); i++) {
            mainslotList.addAll(bookingProductResponses.get(0).getAvailableTodaySlots().get(i).getSlotsInfo());
            map.put(bookingProductResponses.get(0).getAvailableTodaySlots().get(i).getParentSlotId(), bookingProductResponses.get(0).getAvailableTodaySlots().get(i).getSlotsInfo());
        }

        // The adapter reports the tapped slot. Its time text, slot id and parent id are stored for
        // the booking click and for bookNowApi.
        SelectiondateAdapter = new SelectiondateAdapter(myCalendar, mainslotList, map, bookingProductResponses, Objects.requireNonNull(edtDate.getText()).toString(), (list, selectedSlots, slotId, parentId) -> {
            ProductSliderFragment.this.selectedSlots = selectedSlots;
            this.slotId1 = slotId;
            this.parentId = parentId;
        });
        // Lays the slots out in a vertical grid of three columns.
        rvDAteslots.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        rvDAteslots.setAdapter(SelectiondateAdapter);

        // When the day has no slots, the time section is hidden and a store-closed message appears
        // in its place.
        if (mainslotList.size() == 0) {
            llTime.setVisibility(View.GONE);
            tvstoreclosed.setVisibility(View.VISIBLE);
            tvstoreclosed.setText(getResources().getString(R.string.store_closed_));
        } else {
            llTime.setVisibility(View.VISIBLE);
            tvstoreclosed.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the option area from scratch. For each custom option it adds a bold title, the
     * option's control and a 10-pixel white divider. Every value is stamped with its option's
     * index, which hasPickFor, setRadioLabel and the label code in addValue and removeValue
     * compare against.
     */
    private void renderExtras() {
        mExtrasLayout.removeAllViews();

        for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {

            TextViewCustomBold tvTitle = new TextViewCustomBold(getActivity());

            tvTitle.setText(mProductsListByCategory.getOptions().get(i).getTitle());
            tvTitle.setPadding(15, 5, 15, 15);
            tvTitle.setTextSize(20f);
            tvTitle.setTextColor(Color.BLACK);
            mExtrasLayout.addView(tvTitle);

            List<Value> values = mProductsListByCategory.getOptions().get(i)
                    .getValues();

            if (values != null && !values.isEmpty()) {
                for (Value value : values) {
                    value.setOptionPosition(i);

                }
                mProductsListByCategory.getOptions().get(i).setValues(values);
            }

            // Checkbox options get a grey status line that lists the picks. Its tag is the option
            // index as an Integer, which addValue and removeValue pass to findViewWithTag to
            // update it. Tapping the title or the status line opens the pick screen. The arrow
            // icon sits on the left when the app language contains Constants.AR, and on the right
            // otherwise.
            if (mProductsListByCategory.getOptions().get(i).getType()
                    .equals("checkbox")) {
                final TextViewCustom tvStatus = new TextViewCustom(getActivity());
                tvStatus.setPadding(15, 5, 15, 15);
                tvStatus.setTextSize(16f);
                tvStatus.setTextColor(Color.GRAY);

                tvStatus.setTag(i);

                final int finalI = i;
                tvTitle.setOnClickListener(v -> callOnClickCheckBox(finalI));
                tvStatus.setOnClickListener(v -> callOnClickCheckBox(finalI));
                if (new PrefManager().getAppLanguage(getActivity()).contains(Constants.AR)) {
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.notification_arrow_left, 0, 0, 0);
                } else {
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.notification_arrow, 0);
                }
                mExtrasLayout.addView(tvStatus);

            }


            // Radio options are built the same way and open the same pick screen.
            // callOnClickCheckBox chooses which pick list to pass by the option's type.
            if (mProductsListByCategory.getOptions().get(i).getType()
                    .equals("radio")) {
                final TextViewCustom tvStatus = new TextViewCustom(getActivity());
                tvStatus.setPadding(15, 5, 15, 15);
                tvStatus.setTextSize(16f);
                tvStatus.setTextColor(Color.GRAY);

                tvStatus.setTag(i);

                final int finalI = i;
                tvTitle.setOnClickListener(v -> callOnClickCheckBox(finalI));
                tvStatus.setOnClickListener(v -> callOnClickCheckBox(finalI));
                if (new PrefManager().getAppLanguage(getActivity()).contains(Constants.AR)) {
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.notification_arrow_left, 0, 0, 0);
                } else {
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.notification_arrow, 0);
                }
                mExtrasLayout.addView(tvStatus);
            }


            // The spinner's first entry is a "choose" prompt followed by the option's value
            // titles, so spinner position p selects value p - 1. The spinner field ends up holding
            // the last drop-down built.
            if (mProductsListByCategory.getOptions().get(i).getType().equals("drop_down")) {
                spinner = new Spinner(getActivity());

                String[] stockArr = new String[mProductsListByCategory.getOptions().get(i).getValues().size() + 1];
                stockArr[0] = getString(R.string.choose) + " " + mProductsListByCategory.getOptions().get(i).getTitle();
                for (int j = 0; j < mProductsListByCategory.getOptions().get(i).getValues().size(); j++) {
                    stockArr[j + 1] = mProductsListByCategory.getOptions().get(i).getValues().get(j).getTitle();
                }


                ArrayAdapter adapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_spinner_item, stockArr);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                spinner.setPadding(15, 5, 15, 15);
                mExtrasLayout.addView(spinner);
                final int finalI1 = i;
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // This drop-down's current contribution to extra, so that a new pick first
                    // takes the previous contribution out.
                    Double oldExtraSpinner = 0.0;

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Android fires onItemSelected for position 0 when the spinner is first
                        // laid out. That lands in the reset branch with oldExtraSpinner at 0,
                        // which leaves extra unchanged. A pick replaces this drop-down's earlier
                        // pick in addedValuesCheckSpinner, and position 0 removes it.
                        addedValuesCheckSpinner.removeAll(mProductsListByCategory.getOptions().get(finalI1).getValues());
                        if (position != 0) {
                            addedValuesCheckSpinner.add(mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1));

                            if (mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getSpecial_price() != null && !mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getSpecial_price().equalsIgnoreCase("")) {
                                if (mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getPrice() == null || mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getPrice().equalsIgnoreCase("")) {
                                    mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).setPrice("0.00");
                                }
                                if (mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getSpecial_price() == null || mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getSpecial_price().equalsIgnoreCase("")) {
                                    mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).setSpecial_price("0.00");
                                }
                                // The special price wins over the regular price. With values
                                // priced 2 and 5, picking the first adds 2 to extra. Switching to
                                // the second subtracts 2 and adds 5. Going back to the prompt
                                // subtracts 5.
                                extra = extra - oldExtraSpinner + Double.parseDouble(mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getSpecial_price());

                                oldExtraSpinner = Double.parseDouble(mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getSpecial_price());
                            } else {

                                if (mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getPrice() == null || mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getPrice().equalsIgnoreCase("")) {
                                    mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).setPrice("0.00");
                                }

                                extra = extra - oldExtraSpinner + Double.parseDouble(mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getPrice());

                                oldExtraSpinner = Double.parseDouble(mProductsListByCategory.getOptions().get(finalI1).getValues().get(position - 1).getPrice());
                            }

                            calculatePrice();

                        } else {

                            extra = extra - oldExtraSpinner;
                            oldExtraSpinner = 0.0;
                            calculatePrice();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }


            // Area and field options both get a text box whose keyboard action is Done.
            if (mProductsListByCategory.getOptions().get(i).getType().equals("area") || mProductsListByCategory.getOptions().get(i).getType().equals("field")) {

                // editText holds the last "area" or "field" box created, and checkRequired reads
                // that one.
                editText = new EditText(getActivity());
                editText.setHint(getString(R.string.type_here));
                editText.setPadding(15, 15, 15, 15);
                editText.setTextSize(20f);
                editText.setTextColor(Color.BLACK);
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                mExtrasLayout.addView(editText);
            }

            // A thin white strip separates one option's controls from the next option's title.
            View v = new View(getActivity());
            v.setBackgroundColor(Color.WHITE);
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 10));
            mExtrasLayout.addView(v);
        }
    }

    ArrayList<Value> temp;

    /**
     * Opens the pick screen for one checkbox or radio option. It passes the option's values, a new
     * ArrayList copy of the current picks of the matching kind, the whole product, the type, the
     * default title and the option index. Because the list handed over is a copy, changes to it do
     * not alter this fragment's list. Picks come back through addValue and removeValue.
     */
    private void callOnClickCheckBox(int pos) {


        if (mProductsListByCategory.getOptions().get(pos).getType().equals("radio")) {
            temp = new ArrayList<>(addedValuesRadio);
        } else {
            temp = new ArrayList<>(addedValuesCheckBox);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("OPTIONS_ITEMS", (Serializable) mProductsListByCategory.getOptions().get(pos).getValues());
        bundle.putSerializable("OPTIONS_ITEMS_SELECTED", temp);
        bundle.putSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS", mProductsListByCategory);
        bundle.putString("OPTIONS_ITEMS_TYPE", mProductsListByCategory.getOptions().get(pos).getType());
        bundle.putString("OPTIONS_ITEMS_PRODUCT_TITLE", mProductsListByCategory.getOptions().get(pos).getDefaultTitle());
        bundle.putInt("option_position", pos);

        new FragmentHelper().fragmentAdderWithBundle(getActivity(), new OptionsExtrasSliderFragment(this), bundle,
                "option_extras_fragment");

    }

    /**
     * Clears the two slider adapters' static visibility flags, then stops the timer and any
     * pending add-to-cart call. The try block covers the case where mBodyCall is still null
     * because no add request was made, in which case the error is logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ImageSliderAdapter.isVisible1 = false;
            ImageSliderHomeAdapter.isvisible2 = false;
            sliderTimer.cancel();
            mBodyCall.cancel();
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }

    }

    /**
     * Sends the product id to the wishlist endpoint, using a service built from the current token.
     * A 200 with status "true" fills the heart and shows the success message. Any other body also
     * fills the heart but shows the server's message, or a general error when there is none. A
     * failed call resets the heart outline and shows the error text. The progress indicator is
     * dismissed in both callbacks.
     */
    public void addOrRemoveProductFav(final int productId) {

        Utility.showProgress(getActivity());

        Call<AddToWishlistResponse> call = ApiClient.createService(ApiInterface.class, myApp.getUserToken()).AddProductFav(new PrefManager().getAppLanguage(getActivity()), productId);
        call.enqueue(new Callback<AddToWishlistResponse>() {
            @Override
            public void onResponse(Call<AddToWishlistResponse> call, Response<AddToWishlistResponse> response) {
                Log.d("onResponse", "" + response.code());

                try {
                    // The activity check is needed because the answer may arrive after the
                    // fragment has left its activity.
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
            public void onFailure(Call<AddToWishlistResponse> call, Throwable t) {

                ivFav.setImageResource(R.mipmap.heart);
                if (getActivity() != null) {
                    Utility.alertDialog(getActivity(), t.getMessage(), false);
                }
                Utility.cancelProgress();

            }
        });
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Routes each click by view id to its action.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The heart icon needs a network connection and a logged-in user. Without login a
            // warning dialog appears, and without network a no-internet alert.
            case R.id.ivFav:
                if (Utility.isNetworkAvailable(getActivity())) {
                    if (myApp.getIsLogin()) {
                        addOrRemoveProductFav(Integer.parseInt(mProductsListByCategory.getId()));
                    } else {
                        new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.msg_not_user), Constants.NOT_USER).show();

                    }
                } else {
                    Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {
                    });
                }
                break;
            // Both product images open the full-screen viewer on the thumbnail URL kept in
            // imgpath.
            case R.id.product_details_iv_product:
                startActivity(new Intent(getActivity(), fullscreen_activity.class).putExtra("imagename", imgpath));
                break;
            case R.id.product_details_iv_productnew:
                startActivity(new Intent(getActivity(), fullscreen_activity.class).putExtra("imagename", imgpath));
                break;
            // Add to cart vibrates for 100 ms, then runs the stock check, the required-option
            // check and the login check, and finally the cart request chain.
            case R.id.product_details_tv_add_to_cart:
                ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);

                // the quantity already in the cart plus the new one must not exceed the stock
                boolean isAvailable = true;

                if (mProductsListByCategory.getAvailable_quantity() != null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {
                    // Checks each cart line with the same SKU. With stock 5, 3 already in the cart
                    // and counter 3, the sum 6 exceeds 5, so the add stops with a warning. Without
                    // a stock value the check is skipped.
                    for (int i = 0; i < cart.size(); i++) {

                        if (mProductsListByCategory.getSku().equalsIgnoreCase(cart.get(i).getSku())) {
                            if (cart.get(i).getQty() + counter > Integer.parseInt(mProductsListByCategory.getAvailable_quantity())) {
                                isAvailable = false;
                                new DialogWarning((AppCompatActivity) getActivity(), "Not available quantity").show();
                                break;
                            }
                        }
                    }
                }

                if (isAvailable) {
                    if (checkRequired()) {

                        if (myApp.getIsLogin()) {

                            // A positive MainActivity.counter means the cart already has items, so
                            // the add with options goes straight through addToCart. Otherwise
                            // getListNormal first reads the cart to learn the quote id and then
                            // calls handelFirstItemOnCart.
                            if (MainActivity.counter > 0) {
                                mFirstItemOnCart = false;
                                handelFirstItemOnCart(MainActivity.quoteId);
                            } else {
                                mFirstItemOnCart = true;

                                getListNormal(getActivity(), myApp.getUserToken());
                            }

                        } else {
                            new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.msg_not_user), Constants.NOT_USER).show();
                        }
                    }
                }
                break;
            // Stops at 1, so a quantity of 1 stays 1.
            case R.id.product_details_tv_minus:
                if (counter > 1) {
                    counter = counter - 1;
                    calculatePrice();
                }
                break;
            case R.id.product_details_tv_plus:
                // For logged-in users with a stock value, plus stops at that stock, so counter 4
                // with stock 4 stays 4. Otherwise the quantity grows without a cap.
                if (myApp.getIsLogin() && mProductsListByCategory.getAvailable_quantity() != null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {
                    if (counter < Integer.parseInt(mProductsListByCategory.getAvailable_quantity())) {
                        counter = counter + 1;
                        calculatePrice();
                    }
                } else {
                    counter = counter + 1;
                    calculatePrice();
                }
                break;
            // Booking requires a date and a time slot. The chosen slot is then checked against the
            // booked slots before the booking request is sent.
            case R.id.tvBooking:
                ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);


                if (myApp.getIsLogin()) {


                    if (Objects.requireNonNull(edtDate.getText()).toString().equalsIgnoreCase("")) {
                        Toast.makeText(myApp, "please select date", Toast.LENGTH_SHORT).show();
                    } else if (selectedSlots.equalsIgnoreCase("")) {
                        Toast.makeText(myApp, "please select time slot", Toast.LENGTH_SHORT).show();
                    } else {

                        // With no booked data, the request goes ahead directly. The "correct slot"
                        // toast appears as soon as the request starts, before any answer.
                        if (bookingProductResponses.get(0).getBookedData() == null || bookingProductResponses.get(0).getBookedData().size() == 0) {
                            if (MainActivity.counter > 0) {
                                mFirstItemOnCart = false;
                                try {
                                    bookNowApi(MainActivity.quoteId);
                                } catch (ParseException e) {
                                    Log.e("ERROR", " exception e" + e.getMessage());
                                }
                            } else {
                                mFirstItemOnCart = true;
                                getListBook(getActivity(), myApp.getUserToken());
                            }
                            Toast.makeText(myApp, "correct slot", Toast.LENGTH_SHORT).show();
                        } else {
                            // Booked dates arrive as yyyy-MM-dd and are reformatted to dd/MM/yyyy
                            // to match the date text written by updateLabel. A booked date that
                            // fails to parse leaves newdate empty, which matches no chosen date.
                            // On the chosen day, a booked time equal to the selected slot time
                            // blocks the booking with a toast.
                            boolean isSameDay = false;
                            for (int i = 0; i < bookingProductResponses.get(0).getBookedData().size(); i++) {
                                String newdate = "";
                                try {
                                    DateFormat originalFormatss = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    DateFormat targetFormatss = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                    Date datess = originalFormatss.parse(bookingProductResponses.get(0).getBookedData().get(i).getDate());
                                    newdate = targetFormatss.format(datess);
                                } catch (ParseException e) {
                                    Log.e("ERROR", " exception e" + e.getMessage());
                                }

                                if (Objects.requireNonNull(edtDate.getText()).toString().equalsIgnoreCase(newdate)) {
                                    for (int j = 0; j < bookingProductResponses.get(0).getBookedData().get(i).getBookingSlots().size(); j++) {
                                        if (selectedSlots.equalsIgnoreCase(bookingProductResponses.get(0).getBookedData().get(i).getBookingSlots().get(j).getTime())) {
                                            Toast.makeText(myApp, "this slot is already booked, please select another slot", Toast.LENGTH_SHORT).show();
                                            isSameDay = true;
                                            break;
                                        }
                                    }


                                }
                            }

                            // Without a clash, the same step as above follows: bookNowApi directly
                            // when the cart has items, and getListBook first otherwise.
                            if (!isSameDay) {
                                if (MainActivity.counter > 0) {
                                    mFirstItemOnCart = false;
                                    try {
                                        bookNowApi(MainActivity.quoteId);
                                    } catch (ParseException e) {
                                        Log.e("ERROR", " exception e" + e.getMessage());
                                    }
                                } else {
                                    mFirstItemOnCart = true;
                                    getListBook(getActivity(), myApp.getUserToken());
                                }
                            }
                        }
                    }
                } else {
                    new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.msg_not_user), Constants.NOT_USER).show();
                }
                break;
        }

    }


    /**
     * Walks the options in order and returns false at the first required one (flag "1") that has
     * no pick, after showing a warning that names it. Drop-down, checkbox and radio options look
     * in their pick list for a value with the option's index. Area and field options look at the
     * text box.
     */
    private boolean checkRequired() {
        for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {

            if (mProductsListByCategory.getOptions().get(i).getIsRequire()
                    .equals("1")) {

                if (mProductsListByCategory.getOptions().get(i).getType()
                        .equals("drop_down")) {
                    if (!hasPickFor(addedValuesCheckSpinner, i)) {
                        new DialogWarning(
                                (AppCompatActivity) getActivity(),
                                mProductsListByCategory.getOptions().get(i)
                                        .getTitle()
                                        + " "
                                        + getString(R.string.lbl_err_select_is_req_)).show();
                        return false;
                    }
                }

                if (mProductsListByCategory.getOptions().get(i).getType()
                        .equals("checkbox")) {
                    if (!hasPickFor(addedValuesCheckBox, i)) {
                        new DialogWarning(
                                (AppCompatActivity) getActivity(),
                                mProductsListByCategory.getOptions().get(i)
                                        .getTitle()
                                        + " "
                                        + getString(R.string.lbl_err_select_is_req_)).show();
                        return false;
                    }
                }


                if (mProductsListByCategory.getOptions().get(i).getType()
                        .equals("radio")) {
                    if (!hasPickFor(addedValuesRadio, i)) {
                        new DialogWarning(
                                (AppCompatActivity) getActivity(),
                                mProductsListByCategory.getOptions().get(i)
                                        .getTitle()
                                        + " "
                                        + getString(R.string.lbl_err_select_is_req_)).show();
                        return false;
                    }
                }


                if (mProductsListByCategory.getOptions().get(i).getType()
                        .equals("area")) {
                    if (editText.getText().toString().length() < 1) {
                        new DialogWarning(
                                (AppCompatActivity) getActivity(),
                                mProductsListByCategory.getOptions().get(i)
                                        .getTitle()
                                        + " "
                                        + getString(R.string.lbl_err_select_is_req_)).show();
                        return false;
                    }
                }


                if (mProductsListByCategory.getOptions().get(i).getType()
                        .equals("field")) {
                    if (editText.getText().toString().length() < 1) {
                        new DialogWarning(
                                (AppCompatActivity) getActivity(),
                                mProductsListByCategory.getOptions().get(i)
                                        .getTitle()
                                        + " "
                                        + getString(R.string.lbl_err_select_is_req_)).show();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true when any pick carries the given option index. An empty list gives false.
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
     * Price of one option value: the special price when it is non-empty, otherwise the regular
     * price, with a missing or empty regular price counting as 0. For example, special "" with
     * price "3" gives 3.0. Double.parseDouble throws on text that is not a number.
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
     * Writes the titles of one option's radio picks, joined by ", ". Picks "Red" and "Large" give
     * "Red, Large", and no picks give an empty label.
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
     * True when the cart is empty and handelFirstItemOnCart must run the first-item sequence. It
     * is set just before each call that leads there.
     */
    private boolean mFirstItemOnCart = true;

    /**
     * If this is the first item, the SKU, quantity and options are added to create the cart entry.
     * The cart is then read to get the item id of its first entry, that entry is removed, and the
     * item is added again with its options. Otherwise the add with options happens directly.
     */
    void handelFirstItemOnCart(String quoteID) {
        Utility.showProgress(getContext());
        // Builds a new service so the request carries the current user token.
        mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());

        if (mFirstItemOnCart) {
            ReqAddToCustomerCart reqAddToCustomerCart = cartRequest(quoteID);
            final ReqCartItemWithoutItemID reqCartItem = reqAddToCustomerCart.getCartItem();
            mBodyCall = mApiInterface.AddItemToCustomerCart(new PrefManager().getAppLanguage(getActivity()), reqAddToCustomerCart);
            mBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    Log.d("AddItemToCus", "" + response.code());
                    // Dismisses the indicator on this first answer. Only a 200 continues the
                    // chain.
                    Utility.cancelProgress();
                    if (response.code() == 200) {
                        // Later steps read only the item id of this update request: getList
                        // overwrites it with the first cart line's id, and removeItemFromCart
                        // sends just that id.
                        ReqUpdateCart reqUpdateCart = new ReqUpdateCart();
                        ReqCartItem cartItem = new ReqCartItem();
                        cartItem.setQuote_id(reqCartItem.getQuote_id());
                        cartItem.setQty(reqCartItem.getQty() - 1);
                        cartItem.setItem_id(mProductsListByCategory.getId());
                        cartItem.setSku(reqCartItem.getSku());
                        reqUpdateCart.setCartItem(cartItem);
                        getList(reqUpdateCart, quoteID);
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    Utility.alertDialog(getActivity(), t.getMessage(), false);

                    Utility.cancelProgress();

                }
            });
        } else {
            addToCart(quoteID);
        }
    }


    /**
     * Reads the customer's cart, writes the first line's item id into the update request and
     * continues with removeItemFromCart. A non-200 answer only dismisses the progress indicator.
     * The 200 body must be non-null and non-empty for the lookup at index 0.
     */
    public void getList(final ReqUpdateCart reqUpdateCart, final String quoteID) {
        final Call<ArrayList<Cart>> call = mApiInterface.GetNewCustomerCartItem(new PrefManager().getAppLanguage(getContext()));
        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("GetNewCustomerCartItem", "" + response.code());
                if (response.code() == 200) {
                    reqUpdateCart.getCartItem().setItem_id(String.valueOf(Objects.requireNonNull(response.body()).get(0).getItem_id()));
                    removeItemFromCart(reqUpdateCart, quoteID);
                } else {
                    Utility.cancelProgress();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                Utility.cancelProgress();
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }
        });
    }


    /**
     * The cart request with SKU, quantity, chosen configurable attributes and custom options.
     * Custom options are listed as radio values first, then dropdown values, then one entry per
     * checkbox option with its ticked value ids joined by commas, then the typed text.
     */
    private ReqAddToCustomerCart cartRequest(String quoteID) {
        ReqAddToCustomerCart reqAddToCustomerCart = new ReqAddToCustomerCart();
        final ReqCartItemWithoutItemID reqCartItem = new ReqCartItemWithoutItemID();
        reqCartItem.setSku(mProductsListByCategory.getSku());
        reqCartItem.setQty(counter);
        // Removes double-quote characters from the quote id, so a stored value of 42 wrapped in
        // quotes becomes 42.
        reqCartItem.setQuote_id(quoteID.replace("\"", ""));
        reqAddToCustomerCart.setCartItem(reqCartItem);
        final ProductOption mProductOption = new ProductOption();
        final ExtensionAttributes extensionAttributes = new ExtensionAttributes();
        ArrayList<ConfigurableItemOptions> list = new ArrayList<>();
        // For each configurable attribute, every option flagged as selected becomes a pair of
        // attribute id and value id.
        for (int i = 0; i < mProductsListByCategory.getConfigurableOptions().size(); i++) {

            for (int j = 0; j < mProductsListByCategory.getConfigurableOptions().get(i).getOptions().size(); j++) {

                if (mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(j).isSelectedOptions()) {
                    ConfigurableItemOptions configurableItemOptions = new ConfigurableItemOptions();
                    configurableItemOptions.setOption_id(mProductsListByCategory.getConfigurableOptions().get(i).getId());
                    configurableItemOptions.setOption_value(mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(j).getId());
                    list.add(configurableItemOptions);
                }

            }
        }

        // Each radio pick and each drop-down pick becomes one custom option, made of the option id
        // and the value's type id.
        final CustomOptions[] options3 = new CustomOptions[addedValuesRadio.size()];
        final CustomOptions[] options4 = new CustomOptions[addedValuesCheckSpinner.size()];
        ArrayList<CustomOptions> options = new ArrayList<>();

        for (int i = 0; i < addedValuesRadio.size(); i++) {
            options3[i] = new CustomOptions();
            options3[i].setOption_id(addedValuesRadio.get(i).getOptionId());
            options3[i].setOption_value(addedValuesRadio.get(i).getOptionTypeId());
            options.add(options3[i]);
        }

        for (int i = 0; i < addedValuesCheckSpinner.size(); i++) {
            options4[i] = new CustomOptions();
            options4[i].setOption_id(addedValuesCheckSpinner.get(i).getOptionId());
            options4[i].setOption_value(addedValuesCheckSpinner.get(i).getOptionTypeId());
            options.add(options4[i]);
        }


        // Merges checkbox picks of the same option into one entry whose value joins their type ids
        // with commas, in first-seen order. Option 7 with values 11 and 12 gives one entry with
        // value "11,12".
        Map<String, String> checkedIds = new LinkedHashMap<>();
        for (int i = 0; i < addedValuesCheckBox.size(); i++) {
            String ids = checkedIds.get(addedValuesCheckBox.get(i).getOptionId());
            checkedIds.put(addedValuesCheckBox.get(i).getOptionId(), (ids == null ? "" : ids + ",") + addedValuesCheckBox.get(i).getOptionTypeId());
        }
        for (Map.Entry<String, String> checked : checkedIds.entrySet()) {
            CustomOptions checkBoxOption = new CustomOptions();
            checkBoxOption.setOption_id(checked.getKey());
            checkBoxOption.setOption_value(checked.getValue());
            options.add(checkBoxOption);
        }

        for (int i = mProductsListByCategory.getOptions().size() - 1; i >= 0; i--) {
            // The one text box belongs to the last "area" or "field" option (see the option
            // views).
            if (mProductsListByCategory.getOptions().get(i).getType().equals("area") || mProductsListByCategory.getOptions().get(i).getType().equals("field")) {
                // An empty box adds no entry. The loop stops at the last text option in either
                // case.
                if (editText.getText().length() > 0) {
                    CustomOptions textOption = new CustomOptions();
                    textOption.setOption_id(mProductsListByCategory.getOptions().get(i).getOptionId());
                    textOption.setOption_value(editText.getText().toString());
                    options.add(textOption);
                }
                break;
            }
        }

        // Attaches both lists even when they are empty.
        extensionAttributes.setCustom_options(options);
        extensionAttributes.setConfigurable_item_options(list);
        mProductOption.setExtension_attributes(extensionAttributes);
        reqCartItem.setProduct_option(mProductOption);
        return reqAddToCustomerCart;
    }

    /**
     * Sends SKU, quantity, chosen configurable attributes and custom options in one request.
     */
    private void addToCart(final String quoteID) {
        ReqAddToCustomerCart reqAddToCustomerCart = cartRequest(quoteID);
        mBodyCall = mApiInterface.AddItemToCustomerCart(new PrefManager().getAppLanguage(getActivity()), reqAddToCustomerCart);
        mBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("AddItemToCustomerCart", "" + response.code());
                // On 200 it refreshes the shared cart data, shows a toast and closes the fragment
                // with a back press. Any other status shows a not-available warning. The progress
                // indicator is dismissed in both cases.
                if (response.code() == 200) {

                    MainActivity.getList(getActivity(), myApp.getUserToken());
                    Toast.makeText(getActivity(), getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                } else {
                    new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.not_available)).show();

                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("AddItemToCustomerCart", String.valueOf(t.getMessage()));
                Utility.alertDialog(getActivity(), t.getMessage(), false);
                Utility.cancelProgress();
            }
        });

    }


    /**
     * Deletes the cart line that has the update request's item id. When the body reports success,
     * it re-adds the product with its options through addToCart. A non-200 status shows an error
     * dialog. A 200 whose body reports no success sends nothing further.
     */
    private void removeItemFromCart(final ReqUpdateCart reqUpdateCart, final String quoteID) {
        Call<DeleteCart> call = mApiInterface.DeleteItemToCustomerCart(new PrefManager().getAppLanguage(getActivity()), reqUpdateCart.getCartItem().getItem_id() + "");
        call.enqueue(new Callback<DeleteCart>() {
            @Override
            public void onResponse(Call<DeleteCart> call, Response<DeleteCart> response) {
                Log.d("DeleteItemToCustomer", "" + response.code());
                if (response.code() == 200) {
                    if (response.body().getSuccess()) {
                        addToCart(quoteID);
                    }
                } else {
                    new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.lbl_error)).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteCart> call, Throwable t) {

                Utility.alertDialog(getActivity(), t.getMessage(), false);

            }
        });
    }

    /**
     * The pick screen calls this. type true means a radio pick and false a checkbox pick. A value
     * whose price type is fixed adds its price to extra, and a value of any other type makes its
     * price the replacement unit price. The special price is used when present, otherwise the
     * regular price, with an empty price taken as "0.00".
     */
    @Override
    public void addValue(Value mValue, Boolean type, int mOptionPosition) {

        if (type) {
            // A radio pick replaces the earlier pick of the same option and takes that pick's
            // fixed price out of extra before adding its own price. Other picks keep their prices.
            for (int i = addedValuesRadio.size() - 1; i >= 0; i--) {
                if (addedValuesRadio.get(i).getOptionPosition() == mOptionPosition) {
                    if (addedValuesRadio.get(i).getPriceType().equalsIgnoreCase("fixed")) {
                        extra = extra - optionPrice(addedValuesRadio.get(i));
                    }
                    addedValuesRadio.remove(i);
                }
            }
            // After the swap, the status line tagged with this option index in renderExtras is
            // redrawn from the remaining radio picks.
            addedValuesRadio.add(mValue);

            TextViewCustom tvStatus = mExtrasLayout.findViewWithTag(mOptionPosition);
            setRadioLabel(tvStatus, mOptionPosition);

            if (mValue.getSpecial_price() != null && !mValue.getSpecial_price().equalsIgnoreCase("")) {
                if (mValue.getPrice() == null || mValue.getPrice().equalsIgnoreCase("")) {
                    mValue.setPrice("0.00");
                }
                if (mValue.getSpecial_price() == null || mValue.getSpecial_price().equalsIgnoreCase("")) {
                    mValue.setSpecial_price("0.00");
                }
                // A non-fixed value priced 18 sets mPriceReplaced to 18, so calculatePrice uses 18
                // as the unit price in place of mPrice_.
                if (mValue.getPriceType().equalsIgnoreCase("fixed")) {
                    extra = extra + Double.parseDouble(mValue.getSpecial_price());
                } else {
                    mPriceReplaced = Double.parseDouble(mValue.getSpecial_price());
                }
            } else {
                if (mValue.getPrice() == null || mValue.getPrice().equalsIgnoreCase("")) {
                    mValue.setPrice("0.00");
                }
                if (mValue.getPriceType().equalsIgnoreCase("fixed")) {
                    extra = extra + Double.parseDouble(mValue.getPrice());
                } else {
                    mPriceReplaced = Double.parseDouble(mValue.getPrice());
                }
            }


        } else {

            // Ignores a checkbox value that is already in the list, so its price cannot be added
            // twice.
            if (!addedValuesCheckBox.contains(mValue)) {
                addedValuesCheckBox.add(mValue);

                // Rebuilds the status line from scratch with this option's picks joined by ", ",
                // or clears it when none belong to the option.
                TextViewCustom tvStatus = mExtrasLayout.findViewWithTag(mOptionPosition);
                if (addedValuesCheckBox.size() > 0) {
                    ArrayList<Value> getValues = new ArrayList<>();
                    for (Value temp : addedValuesCheckBox) {
                        if (temp.getOptionPosition() == mOptionPosition)
                            getValues.add(temp);
                    }
                    if (getValues.size() > 0) {
                        for (int i = 0; i < getValues.size(); i++) {

                            if (i == 0) {
                                tvStatus.setText(getValues.get(i).getTitle());
                            } else {
                                tvStatus.setText(tvStatus.getText()
                                        .toString()
                                        + ", "
                                        + getValues.get(i).getTitle());
                            }
                        }
                    } else {
                        tvStatus.setText("");
                    }
                } else {
                    tvStatus.setText("");
                }


                if (mValue.getSpecial_price() != null && !mValue.getSpecial_price().equalsIgnoreCase("")) {
                    if (mValue.getPrice() == null || mValue.getPrice().equalsIgnoreCase("")) {
                        mValue.setPrice("0.00");
                    }
                    if (mValue.getSpecial_price() == null || mValue.getSpecial_price().equalsIgnoreCase("")) {
                        mValue.setSpecial_price("0.00");
                    }
                    if (mValue.getPriceType().equalsIgnoreCase("fixed")) {
                        extra = extra + Double.parseDouble(mValue.getSpecial_price());
                    } else {
                        mPriceReplaced = Double.parseDouble(mValue.getSpecial_price());
                    }
                } else {
                    if (mValue.getPrice() == null || mValue.getPrice().equalsIgnoreCase("")) {
                        mValue.setPrice("0.00");
                    }
                    if (mValue.getPriceType().equalsIgnoreCase("fixed")) {
                        extra = extra + Double.parseDouble(mValue.getPrice());
                    } else {
                        mPriceReplaced = Double.parseDouble(mValue.getPrice());
                    }
                }

            }
        }
        calculatePrice();
    }

    /**
     * Undoes a pick reported by the pick screen. A fixed-price value takes its price out of extra.
     * Any other value resets mPriceReplaced to 0, so calculatePrice falls back to mPrice_. A value
     * that is not in its list changes no price. For radio the label is redrawn anyway.
     */
    @Override
    public void removeValue(Value mValue, Boolean type, int mOptionPosition) {
        if (type) {
            TextViewCustom tvStatus = (TextViewCustom) mExtrasLayout.findViewWithTag(mOptionPosition);
            if (addedValuesRadio != null) {

                if (addedValuesRadio.contains(mValue)) {
                    addedValuesRadio.remove(mValue);
                    // The removed pick's price leaves the total: a fixed price leaves extra, any
                    // other price gives the unit price back.
                    if (mValue.getPriceType().equalsIgnoreCase("fixed")) {
                        extra = extra - optionPrice(mValue);
                    } else {
                        mPriceReplaced = 0.0;
                    }
                }
                // The label lists this option's picks that remain.
                setRadioLabel(tvStatus, mOptionPosition);

            }
        } else {


            // The checkbox price leaves the total under the same special-then-regular rule as in
            // addValue. For example, removing a fixed value priced 1.5 lowers extra by 1.5.
            if (addedValuesCheckBox != null
                    && addedValuesCheckBox.contains(mValue)) {
                addedValuesCheckBox.remove(mValue);
                TextViewCustom tvStatus = (TextViewCustom) mExtrasLayout.findViewWithTag(mOptionPosition);

                if (mValue.getSpecial_price() != null && !mValue.getSpecial_price().equalsIgnoreCase("")) {
                    if (mValue.getPrice() == null || mValue.getPrice().equalsIgnoreCase("")) {
                        mValue.setPrice("0.00");
                    }
                    if (mValue.getSpecial_price() == null || mValue.getSpecial_price().equalsIgnoreCase("")) {
                        mValue.setSpecial_price("0.00");
                    }
                    if (mValue.getPriceType().equalsIgnoreCase("fixed")) {
                        extra = extra - Double.parseDouble(mValue.getSpecial_price());
                    } else {
                        mPriceReplaced = 0.0;
                    }
                } else {
                    if (mValue.getPrice() == null || mValue.getPrice().equalsIgnoreCase("")) {
                        mValue.setPrice("0.00");
                    }
                    if (mValue.getPriceType().equalsIgnoreCase("fixed")) {
                        extra = extra - Double.parseDouble(mValue.getPrice());
                    } else {
                        mPriceReplaced = 0.0;
                    }
                }

                // Rebuilds the status line from the picks of this option that remain, the same way
                // addValue does.
                if (addedValuesCheckBox.size() > 0) {
                    ArrayList<Value> getValues = new ArrayList<>();
                    for (Value temp : addedValuesCheckBox) {
                        if (temp.getOptionPosition() == mOptionPosition)
                            getValues.add(temp);
                    }
                    if (getValues.size() > 0) {
                        for (int i = 0; i < getValues.size(); i++) {
                            if (i == 0) {
                                tvStatus.setText(getValues.get(i).getTitle());
                            } else {
                                tvStatus.setText(tvStatus.getText()
                                        .toString()
                                        + ", "
                                        + getValues.get(i).getTitle());
                            }
                        }
                    } else {
                        tvStatus.setText("");
                    }
                } else {
                    tvStatus.setText("");
                }

            }

        }

        for (int i = 0; i < addedValuesRadio.size(); i++) {
            if (addedValuesRadio.get(i).getPriceType().equals("fixed")) {

            }
        }

        // Redraws the price after any of the changes above.
        calculatePrice();

    }

    /**
     * Reports this fragment's tag to the host as the current top fragment. The cast requires the
     * host to be a MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null)
            ((MainActivity) getActivity()).setCurrentTopFragment("product_details_fragment");
    }

    /**
     * Fetches the customer's cart lines by MainActivity.customer_id and keeps a 200 body in cart
     * for the stock check. A failure or any other status keeps the previous list, which starts
     * empty. The two-argument getList overload serves the first-item chain instead.
     */
    void getList() {
        final Call<ArrayList<Cart>> call = ApiClient.createService(ApiInterface.class, myApp.getUserToken()).GetNewCustomerCartItemwithid(new PrefManager().getAppLanguage(getActivity()), MainActivity.customer_id);
        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", "" + response.code());
                if (response.code() == 200) {
                    cart = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {

            }
        });

    }


    /**
     * Redraws one dot per slider entry. The dots go into the booking section's row when that
     * section is visible, and into the details row otherwise. The dot for currentPage is white and
     * the rest are black, so three entries on page 1 give black, white, black. Both rows are
     * cleared first so repeated calls do not pile up dots.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[slider_image_list.size()];
        ll_dots.removeAllViews();
        ll_dotsnew.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            (rlBookingroot.getVisibility() == View.VISIBLE ? ll_dotsnew : ll_dots).addView(dots[i]);
        }
        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Sets MainActivity.quoteId and customer_id to "0" when they are null or empty. It then
     * requests booking data for the product, the store id from the saved slot response, the
     * customer, the quote and the given day. A non-empty 200 answer stores the total slots and the
     * response list, refreshes the date label and slot grid through updateLabel, and fills two
     * slot lists. A failure shows a no-internet alert or a general error, depending on
     * connectivity.
     */
    private void getProductsListByCategory(String quoteid, String selectedDay) {
        Utility.showProgress(getActivity());

        if (quoteid != null && !quoteid.equalsIgnoreCase("")) {
            MainActivity.quoteId = quoteid;
        } else {
            MainActivity.quoteId = "0";
        }

        if (MainActivity.customer_id == null || MainActivity.customer_id.equalsIgnoreCase("")) {
            MainActivity.customer_id = "0";
        }
        ApiInterface apiInterface1 = ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN");
        final Call<ArrayList<BookingProductResponse>> call = apiInterface1.Getproductpagedata("1", new PrefManager().getAppLanguage(getActivity()), mProductsListByCategory.getId(), new PrefManager().getOneSlotResponse(getActivity()).getStoreId(), MainActivity.customer_id, MainActivity.quoteId, selectedDay);
        call.enqueue(new Callback<ArrayList<BookingProductResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<BookingProductResponse>> call, Response<ArrayList<BookingProductResponse>> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().size() > 0) {
                        totalSlots = response.body().get(0).getTotalSlots();
                        bookingProductResponses = response.body();
                        updateLabel(selectedDay);
                        // The availability list and the all-days list get the same slot data and
                        // differ only in the boolean flag passed to BookingSlotAdapter.
                        bookingSlotAdapter = new BookingSlotAdapter(getActivity(), response.body().get(0).getTotalSlots(), true, bookingProductResponses);
                        rvAvilibility.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvAvilibility.setAdapter(bookingSlotAdapter);

                        bookingSlotAdapter = new BookingSlotAdapter(getActivity(), response.body().get(0).getTotalSlots(), false, bookingProductResponses);
                        rvShowforalldays.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvShowforalldays.setAdapter(bookingSlotAdapter);
                    }
                }
                // Dismisses the indicator for every 200 or non-200 answer, including an empty
                // body.
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ArrayList<BookingProductResponse>> call, Throwable t) {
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
     * Builds and sends the booking request for one unit of the product. The dd/MM/yyyy date text
     * becomes MM/dd/yyyy for the booking date and yyyy-MM-dd inside the options object. A
     * ParseException from the first parse goes to the caller, which logs it, and then nothing is
     * sent. A successful answer replaces the screen with the cart, and an unsuccessful one shows
     * the server's message.
     */
    public void bookNowApi(String quoteid) throws ParseException {

        Utility.showProgress(getActivity());
        if (MainActivity.quoteId == null || MainActivity.quoteId.equalsIgnoreCase("")) {
            MainActivity.quoteId = "0";
        }

        if (MainActivity.customer_id == null || MainActivity.customer_id.equalsIgnoreCase("")) {
            MainActivity.customer_id = "0";
        }

        String newstring = "";
        Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(edtDate.getText().toString());
        newstring = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);

        BookingProductRequest request = new BookingProductRequest();
        request.setCustomerId(MainActivity.customer_id);
        request.setQty("1");
        request.setProductId(mProductsListByCategory.getId());
        request.setQuoteId(quoteid);
        request.setStoreId(new PrefManager().getOneSlotResponse(getActivity()).getStoreId());
        request.setBookingDate(newstring);
        request.setParentSlotId(String.valueOf(parentId));

        // Takes the slot day index from the first slot day whose name equals dayOfTheWeek,
        // ignoring case. With no match, the index is left unset.
        for (int i = 0; i < bookingProductResponses.get(0).getSlotDay().size(); i++) {
            if (dayOfTheWeek.equalsIgnoreCase(bookingProductResponses.get(0).getSlotDay().get(i).getDay())) {
                request.setSlotDayIndex(String.valueOf(bookingProductResponses.get(0).getSlotDay().get(i).getSlotDayIndex()));
                break;
            }
        }
        request.setBookingTime(selectedSlots);
        request.setSlotId(slotId1);

        JsonObject object = new JsonObject();

        try {
            String newstring1 = "";
            Date date1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(edtDate.getText().toString());
            newstring1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date1);

            // Keys the date on the first booking option id and the slot time on the second, so the
            // response has to list at least two booking options.
            object.addProperty(bookingProductResponses.get(0).getOptions().get(0).getOptionsId(), newstring1);
            object.addProperty(bookingProductResponses.get(0).getOptions().get(1).getOptionsId(), selectedSlots);
        } catch (ParseException e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }

        request.setOptions(object);
        ApiInterface apiInterface1 = ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN");
        final Call<ArrayList<BookingAddToCartResponse>> call = apiInterface1.AddBookingProductToCart("1", new PrefManager().getAppLanguage(getActivity()), request);
        call.enqueue(new Callback<ArrayList<BookingAddToCartResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<BookingAddToCartResponse>> call, Response<ArrayList<BookingAddToCartResponse>> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().size() > 0) {
                        if (response.body().get(0).getSuccess()) {
                            Toast.makeText(getActivity(), getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                            new FragmentHelper().fragmentReplacer(getActivity(), new CartFragment(), "cart_fragment");
                        } else {
                            Utility.alertDialogwithCallBack(getActivity(), response.body().get(0).getMessage(), false, () -> {
                            });
                        }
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
     * Reads the cart to refresh the quote id and item count before booking. The first line's quote
     * id becomes MainActivity.quoteId and is saved, and an empty cart saves "0".
     * MainActivity.counter becomes the summed quantity of lines with a non-empty product type and
     * a visibility other than "1". For example, quantity 2 with visibility "0" plus quantity 1
     * with visibility "1" gives 2. A non-200 answer resets the count and the saved quote id.
     */
    public void getListBook(final Activity activity, String token) {

        Log.d("subcat", "cart_items/me: calling");

        ApiInterface apiService = ApiClient.createService(ApiInterface.class, token);
        final Call<ArrayList<Cart>> call = apiService.GetNewCustomerCartItem(new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", "" + response.code());
                if (response.code() == 200) {

                    Log.d("subcat", "cart_items/me: response");
                    ArrayList<Cart> temp = response.body();
                    if (temp != null) {
                        if (temp.size() > 0) {
                            MainActivity.quoteId = temp.get(0).getQuote_id();
                            new PrefManager().setQuoteIdForAccess(activity, MainActivity.quoteId);
                            Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);
                        } else {
                            new PrefManager().setQuoteIdForAccess(activity, "0");
                        }
                        MainActivity.counter = 0;

                        if (temp.size() > 0) {
                            for (int i = 0; i < temp.size(); i++) {

                                if (temp.get(i).getProduct_type() != null && !temp.get(i).getProduct_type().isEmpty()) {

                                    if (temp.get(i).getProduct_type() != null && !temp.get(i).getProduct_type().isEmpty()) {
                                        if (temp.get(i).getProduct_type() != null && !temp.get(i).getProduct_type().isEmpty() && temp.get(i).getProduct_type().equalsIgnoreCase("configurable")) {

                                            if (!temp.get(i).getVisibility().equalsIgnoreCase("1")) {
                                                MainActivity.counter += temp.get(i).getQty();
                                            }
                                        } else if (!temp.get(i).getVisibility().equalsIgnoreCase("1")) {
                                            MainActivity.counter += temp.get(i).getQty();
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

                // Both branches call bookNowApi with the current quote id and differ only in the
                // mFirstItemOnCart value they set.
                if (MainActivity.counter > 0) {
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

                // Runs right after the booking request starts, before its answer: it sets the cart
                // fragment's flag and calls MainActivity.refresh.
                CartFragment.isfromcartproduct = 1;
                MainActivity.refresh(activity);
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });


    }


    /**
     * Reads and counts the cart the same way as getListBook, then continues with
     * handelFirstItemOnCart. With a count of 0 the flag is true and the first-item sequence runs.
     * Otherwise the add goes straight to addToCart. Unlike getListBook, it leaves
     * CartFragment.isfromcartproduct untouched.
     */
    public void getListNormal(final Activity activity, String token) {

        Log.d("subcat", "cart_items/me: calling");

        ApiInterface apiService = ApiClient.createService(ApiInterface.class, token);
        final Call<ArrayList<Cart>> call = apiService.GetNewCustomerCartItem(new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", "" + response.code());
                if (response.code() == 200) {

                    Log.d("subcat", "cart_items/me: response");
                    ArrayList<Cart> temp = response.body();
                    if (temp != null) {
                        if (temp.size() > 0) {
                            MainActivity.quoteId = temp.get(0).getQuote_id();
                            new PrefManager().setQuoteIdForAccess(activity, MainActivity.quoteId);
                            Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);
                        } else {
                            new PrefManager().setQuoteIdForAccess(activity, "0");
                        }
                        MainActivity.counter = 0;

                        if (temp.size() > 0) {
                            for (int i = 0; i < temp.size(); i++) {

                                if (temp.get(i).getProduct_type() != null && !temp.get(i).getProduct_type().isEmpty()) {

                                    if (temp.get(i).getProduct_type() != null && !temp.get(i).getProduct_type().isEmpty()) {
                                        if (temp.get(i).getProduct_type() != null && !temp.get(i).getProduct_type().isEmpty() && temp.get(i).getProduct_type().equalsIgnoreCase("configurable")) {

                                            if (!temp.get(i).getVisibility().equalsIgnoreCase("1")) {
                                                MainActivity.counter += temp.get(i).getQty();
                                            }
                                        } else if (!temp.get(i).getVisibility().equalsIgnoreCase("1")) {
                                            MainActivity.counter += temp.get(i).getQty();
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

                // Sets mFirstItemOnCart from the fresh count before the call, so
                // handelFirstItemOnCart takes the first-item branch only for an empty cart.
                if (MainActivity.counter > 0) {
                    mFirstItemOnCart = false;
                    handelFirstItemOnCart(MainActivity.quoteId);
                } else {
                    mFirstItemOnCart = true;
                    handelFirstItemOnCart(MainActivity.quoteId);
                }

                MainActivity.refresh(activity);
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });


    }



}
