/*
 * Hosts the shop's navigation drawer, toolbar menu and fragment container, and keeps process-wide
 * state that fragments read through static fields and accessors. On create it applies the stored
 * language, builds the drawer, and then either logs the saved user back in or shows the home
 * fragment. On resume it checks the live app version against the build and, once per login, loads
 * the customer profile and the cart. Cart quantities flow from getList into the static counter,
 * which refresh and onCreateOptionsMenu draw into the badge view that onCreateOptionsMenu assigns.
 * Back presses and returning intents are routed by the tag in currentTopFragment to the matching
 * fragment, or to follow-up requests for coupons, reward points and shipping details.
 */
package com.lanroza.aghatisweets.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.NestedCategoryBackPress;
import com.lanroza.aghatisweets.Interface.SubcategoryBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.MprewardmobileRequest;
import com.lanroza.aghatisweets.model.RewardResponse;
import com.lanroza.aghatisweets.model.SocialMedium;
import com.lanroza.aghatisweets.model.request.GetPaymentStatusRequest;
import com.lanroza.aghatisweets.model.request.RemoveNotificationDataRequest;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.GetPaymentStatusResponse;
import com.lanroza.aghatisweets.model.response.Option;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.RemoveNotificationDataResponse;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.adapters.CategoryListAdapter;
import com.lanroza.aghatisweets.ui.adapters.ImageSliderAdapter;
import com.lanroza.aghatisweets.ui.adapters.ImageSliderHomeAdapter;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.ui.adapters.SocialMediaAdapter;
import com.lanroza.aghatisweets.ui.adapters.SubCategoryListAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogCall;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.ui.fragments.CartFragment;
import com.lanroza.aghatisweets.ui.fragments.ChangePasswordFragment;
import com.lanroza.aghatisweets.ui.fragments.CurrencyFragment;
import com.lanroza.aghatisweets.ui.fragments.DeliveryFragmentTwo;
import com.lanroza.aghatisweets.ui.fragments.EnterNewAddressDeliveryFragment;
import com.lanroza.aghatisweets.ui.fragments.FullMapLocationFragment;
import com.lanroza.aghatisweets.ui.fragments.HistoryFragment;
import com.lanroza.aghatisweets.ui.fragments.HomeFragment;
import com.lanroza.aghatisweets.ui.fragments.MyProfileFragment;
import com.lanroza.aghatisweets.ui.fragments.Myrewardpointsfragment;
import com.lanroza.aghatisweets.ui.fragments.OptionSelectionFragment;
import com.lanroza.aghatisweets.ui.fragments.PicupLocationscreen;
import com.lanroza.aghatisweets.ui.fragments.ProductDetailFragment;
import com.lanroza.aghatisweets.ui.fragments.PurchaseFragment;
import com.lanroza.aghatisweets.ui.fragments.SearchProductFragment;
import com.lanroza.aghatisweets.ui.fragments.SelectShippingAddressFragment;
import com.lanroza.aghatisweets.ui.fragments.WebviewPaymentFragmnent;
import com.lanroza.aghatisweets.ui.fragments.WishFragment;
import com.lanroza.aghatisweets.ui.fragments.notification.InboxNotificationFragment;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.DialogExitApp;
import com.lanroza.aghatisweets.utility.DialogLogout;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The two interfaces are the confirm callbacks of the logout and exit dialogs. onOkClick runs the
 * logout and onExitClick closes the activity. Both dialogs are given this activity as their
 * listener before they are shown.
 */
public class MainActivity extends AppCompatActivity implements DialogLogout.OnOkClick, DialogExitApp.OnExitClick {

    /**
     * Badge view inside the cart action view. It is assigned each time onCreateOptionsMenu runs,
     * and refresh, onOkClick and callRemoveNotificationData write to it. It is static, so those
     * static and instance paths reach the badge of the current menu.
     */
    public static TextView cartitemstext;
    public static String profile_fname;
    public static String profile_lname;
    public static String profile_email;
    /**
     * Quote id of the first item in the last cart response. getList also saves it through
     * PrefManager, or saves "0" when the cart comes back empty or the call fails.
     */
    public static String quoteId = "";
    MyApplication myApp;
    DrawerLayout drawer;
    private TextView txtLogout;
    private TextView txtNavNotifications;
    private TextView txtNavChnagePassword;
    private TextView nav_map_location;
    private View viewNavNotifications;
    private View viewNavChangePassword;
    RecyclerView rvSocialMedia;
    ImageView ivInsta, ivFb, home_grid_powered_by;
    TextView fav_txt;
    SocialMediaAdapter socialMediaAdapter;
    MenuItem item3;
    /**
     * Listener set by setNestedCategoryBackPress. onBackPressed calls it instead of popping the
     * stack while the top tag is "NestedCategoryFragment".
     */
    public static NestedCategoryBackPress nestedCategoryBackPress;
    public static SubcategoryBack subcategoryBack;
    /**
     * counter holds the cart quantity the badge shows. count is raised after each successful cart
     * load and each first resume after login, and is zeroed on logout. countmain guards the
     * one-time profile and cart load in onResume and forceUpdate. onOkClick sets it back to 0, so
     * the next login loads again.
     */
    public static int counter = 0, count = 0, countmain = 0;
    /**
     * Tag of the fragment the rest of the app reports as on top through setCurrentTopFragment.
     * onBackPressed, onActivityResult and the menu guards look the fragment up by this tag. While
     * it is null, the guarded menu actions open nothing.
     */
    private String currentTopFragment;
    private TextView mypoints;
    /**
     * Product whose options are being chosen. It is held here rather than in a fragment, so the
     * selection outlives moves between screens. resetProductData clears it together with the
     * option fields below.
     */
    private Product mProductsListByCategory;
    /**
     * Price totals contributed by the selected checkbox and radio options. Both return to 0.0 in
     * resetProductData.
     */
    private Double checkBoxFinalPrice = 0.0, radioButtonFinalPrice = 0.0;
    private List<Value> optionArray = new ArrayList<>();
    /**
     * Display text and id strings of the chosen option values, one pair per option kind. All six
     * are reset to empty together in resetProductData.
     */
    private String checkBoxValues = "", radioButtonValue = "", freeTextValues = "";
    private String checkBoxValuesID = "", radioButtonValueID = "", freeTextValuesID = "";

    /**
     * Set from the profile id in callGetCustomerInfo. It holds "0" until a profile has loaded.
     */
    public static String customer_id = "0";
    public static String earn_id = "0";
    public static int profileid;
    public static String expiryDate;

    /**
     * The launcher is registered in a field initializer, so registration happens during
     * construction, before the activity is started, as the activity result API requires. A denied
     * notification permission only produces an explanatory alert and is not asked again here.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (!isGranted) {
            Utility.alertDialog(MainActivity.this, "Notification permission required to receive the important updates", false);
        }
    });
    /**
     * Web address of the page, used by getFacebookPageURL. The app-specific link built there wraps
     * it, and it is also returned directly when the app is absent.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/";
    public static String FACEBOOK_PAGE_ID = "";
    View viewmypoints;
    public String getFreeTextValues() {
        return freeTextValues;
    }

    public void setFreeTextValues(String freeTextValues) {
        this.freeTextValues = freeTextValues;
    }

    public String getFreeTextValuesIDs() {
        return freeTextValuesID;
    }

    public void setFreeTextValuesIDs(String freeTextValuesID) {
        this.freeTextValuesID = freeTextValuesID;
    }

    /**
     * Loads the signed-in user's cart with the given token, then recomputes the badge count and
     * the stored quote id. The request is asynchronous. Only the callback changes counter, and it
     * always ends with refresh, except on failure, which shows an alert and leaves the badge as it
     * was.
     */
    public static void getList(final Activity context, final String usertoken) {
        Log.d("responsetime", "cart_items/me: calling");
        ApiInterface service = ApiClient.createService(ApiInterface.class, usertoken);
        String language = new PrefManager().getAppLanguage(context);
        Call<ArrayList<Cart>> call = service.GetNewCustomerCartItem(language);
        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", response.code() + "");
                // Any other status code is treated as having no cart. The else branch zeroes the
                // count and stores quote id "0".
                if (response.code() == 200) {
                    count++;
                    Log.d("responsetime", "cart_items/me: response");
                    ArrayList<Cart> getallCartItems = response.body();
                    // A 200 with a null body skips both the quote id update and the recount, so
                    // refresh below redraws the previous counter.
                    if (getallCartItems != null) {
                        if (getallCartItems.size() > 0) {
                            // The quote id comes from the first item only, on the basis that every
                            // item in the response belongs to the same quote.
                            quoteId = getallCartItems.get(0).getQuote_id();
                            new PrefManager().setQuoteIdForAccess(context, quoteId);
                            Log.d("responsetime", "cart_items/me: response" + quoteId);
                        } else
                            new PrefManager().setQuoteIdForAccess(context, "0");
                        // Reset before summing, so a repeated call does not add onto the previous
                        // total.
                        counter = 0;
                        if (getallCartItems.size() > 0) {
                            for (int j = 0; j < getallCartItems.size(); j++) {
                                // Items with a null or empty product type are not counted. For the
                                // rest, configurable or not, the quantity is added only when
                                // visibility is not "1". For example, items with qty 2 and
                                // visibility "4" and qty 1 and visibility "1" give a badge of 2.
                                if (getallCartItems.get(j).getProduct_type() != null && !getallCartItems.get(j).getProduct_type().isEmpty() && getallCartItems.get(j).getProduct_type() != null && !getallCartItems.get(j).getProduct_type().isEmpty()) {
                                    if (getallCartItems.get(j).getProduct_type() != null && !getallCartItems.get(j).getProduct_type().isEmpty() && getallCartItems.get(j).getProduct_type().equalsIgnoreCase("configurable")) {
                                        if (!getallCartItems.get(j).getVisibility().equalsIgnoreCase("1")) {
                                            counter += getallCartItems.get(j).getQty().intValue();
                                        }
                                    } else {
                                        if (!getallCartItems.get(j).getVisibility().equalsIgnoreCase("1")) {
                                            counter += getallCartItems.get(j).getQty().intValue();
                                        }
                                    }
                                }
                            }
                        }
                    }


                } else {
                    // A non-200 response hides the badge and marks the stored quote as "0", the
                    // same value used for an empty cart.
                    counter = 0;
                    new PrefManager().setQuoteIdForAccess(context, "0");
                }
                // Runs for 200 and non-200 responses alike, so the badge and the menu always
                // reflect the counter just computed.
                refresh(context);


            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                Log.d("responsetime", "cart_items/me: something went wrong" + t.getMessage());

                // The failure path does not touch counter or the stored quote id. Only the message
                // is shown.
                Utility.alertDialog(context, t.getMessage(), false);

            }
        });
    }

    /**
     * Redraws the cart badge from counter. It depends on cartitemstext having been assigned by
     * onCreateOptionsMenu. A null context does nothing at all.
     */
    public static void refresh(Activity context) {
        if (context != null) {
            // Invalidating the menu makes onCreateOptionsMenu run again, and that inflates a fresh
            // badge view and reassigns cartitemstext. The lines below also write the current count
            // straight into the badge view held now.
            context.invalidateOptionsMenu();
            if (counter > 0) {
                cartitemstext.setText(String.valueOf(counter));
                cartitemstext.setVisibility(View.VISIBLE);

            } else {
                cartitemstext.setText("");
                cartitemstext.setVisibility(View.INVISIBLE);

            }
        }
    }

    public String getRadioButtonValue() {
        return radioButtonValue;
    }

    public String getCheckBoxValues() {
        return checkBoxValues;
    }

    public void setCheckBoxValues(String checkBoxValues) {
        this.checkBoxValues = checkBoxValues;
    }

    public String getRadioButtonValueIDs() {
        return radioButtonValueID;
    }

    public void setRadioButtonValueIDs(String radioButtonValueID) {
        this.radioButtonValueID = radioButtonValueID;
    }

    public String getCheckBoxValuesIDs() {
        return checkBoxValuesID;
    }

    public void setCheckBoxValuesIDs(String checkBoxValuesID) {
        this.checkBoxValuesID = checkBoxValuesID;
    }

    public Product getmProductsListByCategory() {
        return mProductsListByCategory;
    }

    public void setmProductsListByCategory(Product mProductsListByCategory) {
        this.mProductsListByCategory = mProductsListByCategory;
    }

    /**
     * Returns the live list held by the activity, not a copy. Callers that add to it change the
     * shared selection until resetProductData swaps in a new list.
     */
    public List<Value> getOptionArray() {
        return optionArray;
    }

    public void setOptionArray(List<Value> optionArray) {
        this.optionArray = optionArray;
    }

    public Double getRadioButtonFinalPrice() {
        return radioButtonFinalPrice;
    }

    public void setRadioButtonFinalPrice(Double radioButtonFinalPrice) {
        this.radioButtonFinalPrice = radioButtonFinalPrice;
    }

    public Double getCheckBoxFinalPrice() {
        return checkBoxFinalPrice;
    }

    public void setCheckBoxFinalPrice(Double checkBoxFinalPrice) {
        this.checkBoxFinalPrice = checkBoxFinalPrice;
    }

    /**
     * Signs the user out locally first: it clears the token, the counters and the badge, marks
     * notification data as not saved, and opens the login screen. Only after that does it ask the
     * server to drop the device's notification registration for the customer id.
     */
    public void callRemoveNotificationData(final FragmentActivity mActivity, MyApplication myApp, String customer_id) {
        myApp.setUserToken("");
        counter = 0;
        count = 0;
        cartitemstext.setText("");
        cartitemstext.setVisibility(View.INVISIBLE);

        // Storing "0" marks the login notification data as no longer saved for this device, so it
        // can be registered again on the next login.
        new PrefManager().setLoginNotificationDataSaveStatus(MainActivity.this, "0");
        startActivity(new Intent(MainActivity.this, LoginSignupActivity.class));
        // The user token is already empty at this point, so the removal request is sent with the
        // admin token.
        ApiInterface service = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        String language = new PrefManager().getAppLanguage(mActivity);
        Call<RemoveNotificationDataResponse> call = service.callRemoveNotificationData(language, new RemoveNotificationDataRequest(customer_id, Constants.PLATFORM_ID));
        // Both callbacks are empty. The local logout has already happened, whether the server call
        // succeeds or fails.
        call.enqueue(new Callback<RemoveNotificationDataResponse>() {
            @Override
            public void onResponse(Call<RemoveNotificationDataResponse> call, Response<RemoveNotificationDataResponse> response) {


            }

            @Override
            public void onFailure(Call<RemoveNotificationDataResponse> call, Throwable t) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView. Whatever locale MyHelper applies is
        // therefore in place when the theme and the layout resources are resolved.
        MyHelper.setLocale(MainActivity.this, new PrefManager().getAppLanguage(this));
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The holder lets the powered-by click lambda swap in a new Intent. A lambda can only
        // capture an effectively final local, so the mutable reference lives inside it.
        final AtomicReference<Intent> intent = new AtomicReference<>(getIntent());
        // A non-empty popup address from the cached one-slot response is shown as a dialog on
        // every create. An empty or null address shows nothing.
        String popupUrl = new PrefManager().getOneSlotResponse(MainActivity.this).getPopupUrl();
        if (popupUrl != null && !popupUrl.equalsIgnoreCase("")) {
            Utility.PopupDialog(MainActivity.this, popupUrl, false);

        }

        myApp = ((MyApplication) getApplicationContext());

        drawer = findViewById(R.id.drawer_layout);
        txtLogout = findViewById(R.id.nav_logout);
        txtNavNotifications = findViewById(R.id.nav_notifications);
        mypoints = findViewById(R.id.mypoints);
        viewmypoints = findViewById(R.id.viewmypoints);
        // The reward points entry and its divider are shown only when the reward feature flag is
        // exactly "1", compared ignoring case.
        if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
            mypoints.setVisibility(View.VISIBLE);
            viewmypoints.setVisibility(View.VISIBLE);
        } else {

            mypoints.setVisibility(View.GONE);
            viewmypoints.setVisibility(View.GONE);

        }
        home_grid_powered_by = findViewById(R.id.home_grid_powered_by);
        home_grid_powered_by.setOnClickListener(view -> {

            intent.set(new Intent(Intent.ACTION_VIEW));
            intent.get().setData(openWebPage("www.vendor.example"));

            startActivity(intent.get());


        });
        txtNavChnagePassword = findViewById(R.id.nav_change_password);
        nav_map_location = findViewById(R.id.nav_map_location);
        viewNavNotifications = findViewById(R.id.viewNavNotifications);
        viewNavChangePassword = findViewById(R.id.viewNavChangePassword);
        ivInsta = findViewById(R.id.ivInsta);
        ivFb = findViewById(R.id.ivFb);
        rvSocialMedia = findViewById(R.id.rvSocialMedia);
        List<SocialMedium> listSocialMedia = new PrefManager().getOneSlotResponse(this).getSocialMedia();
        if (listSocialMedia != null) {
            // More than four social links are laid out in two horizontal rows, and up to four in
            // one row. With five links, for example, the grid holds two rows. A null list leaves
            // no layout manager set.
            if (listSocialMedia.size() > 4) {
                rvSocialMedia.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
            } else {
                rvSocialMedia.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
            }
        }
        rvSocialMedia.setHasFixedSize(false);
        socialMediaAdapter = new SocialMediaAdapter(this, listSocialMedia);
        rvSocialMedia.setAdapter(socialMediaAdapter);
        // Both static social icons are tinted with the primary colour using SRC_ATOP, so only
        // their opaque pixels take the colour.
        ivInsta.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_ATOP);
        ivFb.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_ATOP);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView imgHeader = findViewById(R.id.imgHeader);
        setSupportActionBar(toolbar);
        imgHeader.setOnClickListener(v -> {
            // Tapping the header returns home only when a top fragment is known, no progress
            // dialog is open and the cart is not mid-update. The cached category, list, header
            // image and product collections are emptied first, so the home fragment reloads them.
            if (getCurrentTopFragment() != null && !Utility.checkProgressOpen() && !CartFragment.isupdating) {
                Constants.childernListModels = new ArrayList<>();
                Constants.lists = new ArrayList<>();
                Constants.headerImageMap = new ArrayList<>();
                Constants.productList = new ArrayList<>();
                new FragmentHelper().fragmentRemoveAllThenReplace(this, new HomeFragment(), "home_fragment");
            }
        });
        // This local refers to the same drawer view as the field set earlier. The toggle uses the
        // local, while the side-menu listeners close the drawer through the field.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        // A stored login is renewed with the saved customer and password through MyHelper. The
        // launch intent is passed on only when it carries extras, so notification data can be
        // handled. Without a login, the home fragment is shown straight away.
        if (new PrefManager().getIsLogedin(this)) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                MyHelper.getUserTokenForMainandOthers(MainActivity.this, new PrefManager().getUsernameAndPasswordLOGIN(this).getCustomer(), new PrefManager().getUsernameAndPasswordLOGIN(this).getPassword(), myApp, false, getIntent());
            } else {
                MyHelper.getUserTokenForMainandOthers(MainActivity.this, new PrefManager().getUsernameAndPasswordLOGIN(this).getCustomer(), new PrefManager().getUsernameAndPasswordLOGIN(this).getPassword(), myApp, false, null);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("FROM_SPASLH", getIntent().getBooleanExtra("FROM_SPASLH", false));
            new FragmentHelper().fragmentRemoveAllThenReplace(this, new HomeFragment(), "home_fragment");

        }
        // Runs after every drawer view above has been looked up, because the menu handlers use
        // those fields.
        handleSideMenu();

        manageNotificationPermission();
    }

    /**
     * Asks for the notification permission two seconds after start, and only on Android 13 and
     * later, where posting notifications is a runtime permission. Earlier versions need no
     * request.
     */
    private void manageNotificationPermission() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    }
                }

            }
        }, 2000);
    }

    public Uri openWebPage(String url) {
        Uri webpage = Uri.parse(url);

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            webpage = Uri.parse("http://" + url);
        }

        return webpage;
    }

    /**
     * Receives the redirect back from a payment page while the activity is already running. The
     * redirect is handed to the delivery screen, and then any notification extras on the intent
     * are stored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Sets the static flag the payment web view reads, marking that control has come back
            // through a new intent.
            WebviewPaymentFragmnent.isfromwebview = 2;

            // The delivery screen may be registered under either tag, so "purchase_fragment" is
            // tried when "delivery_fragment" is not found.
            DeliveryFragmentTwo fragment2 = (DeliveryFragmentTwo) (this).getSupportFragmentManager().findFragmentByTag("delivery_fragment");

            if (fragment2 == null) {
                fragment2 = (DeliveryFragmentTwo) (this).getSupportFragmentManager().findFragmentByTag("purchase_fragment");

            }
            Log.d("intentschema", "intentschema" + intent.getScheme());
            Log.d("intentschema", "intentschema" + intent.getData());

            // An intent whose scheme equals the app's package name is treated as a payment
            // redirect, and the checkout id saved in DeliveryFragmentTwo is checked. Any other
            // intent asks for the bill status instead.
            if (intent != null && Objects.requireNonNull(intent.getScheme()).equals("com.lanroza.aghatisweets")) {
                final String id = Objects.requireNonNull(intent.getData()).getQueryParameter("id");
                fragment2.callGetPaymentStatus(DeliveryFragmentTwo.checkoutId);

            } else {
                fragment2.GetBillStatus(DeliveryFragmentTwo.paymentRid, DeliveryFragmentTwo.paymentid);
            }
        } catch (Exception e) {
            // A null scheme or data, a missing fragment or a fragment of another type ends up
            // here. It is only logged, and the notification handling below still runs.
            Log.e("ERROR", " exception e" + e.getMessage());

        }


        // The notification flag is stored as delivered. A non-empty "jsonString" extra is then
        // saved and the home fragment rebuilt so it can act on it. A missing or empty payload
        // resets the flag to false.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey(Constants.IS_FROM_NOTIFICATION)) {
                boolean isNotification = Objects.requireNonNull(intent.getExtras()).getBoolean(Constants.IS_FROM_NOTIFICATION);
                Log.d("TAG", "onNewIntent: isNotification" + isNotification);
                new PrefManager().setIsFromNotification(MainActivity.this, isNotification);

            }

            if (intent.getExtras().containsKey("jsonString")) {
                String jsonString = intent.getExtras().getString("jsonString");
                if (jsonString != null && !jsonString.isEmpty()) {
                    new PrefManager().setNotificationJsonString(MainActivity.this, jsonString);
                    new FragmentHelper().fragmentRemoveAllThenReplace(this, new HomeFragment(), "home_fragment");
                } else {
                    new PrefManager().setIsFromNotification(MainActivity.this, false);

                }
            } else {
                new PrefManager().setIsFromNotification(MainActivity.this, false);
            }
        }
    }

    /**
     * The version check runs on every resume. The profile and cart load that follows runs only on
     * the first resume after login, while countmain is still 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // forceUpdate can itself load the profile and raise countmain on a version match. In that
        // case the block below does not run on this resume, and the cart list is not fetched here.
        forceUpdate();

        if (myApp.getIsLogin() && countmain == 0) {
            Log.d("newdatannew", "newdatannewtwo");
            MyHelper.callGetCustomerInfo(myApp, MainActivity.this);
            getList(MainActivity.this, myApp.getUserToken());
            count++;
            countmain++;
        }
        // Refreshes the drawer's login-dependent entries, so they follow a login or logout that
        // happened on another screen.
        setLoginLogOutText();
    }

    /**
     * Compares the live Android version from the cached one-slot response with the build version
     * "1.0.13" and shows a blocking update dialog when they do not match. Each matching branch
     * also loads the customer profile once if the user is logged in and nothing has loaded yet.
     */
    public void forceUpdate() {
        if (new PrefManager().getOneSlotResponse(MainActivity.this) != null && new PrefManager().getOneSlotResponse(MainActivity.this).getAppVersionLatest() != null) {
            // A null live version is replaced with an empty string before it is read. Either way,
            // a null or empty value skips both the comparison and the dialog below.
            if (new PrefManager().getOneSlotResponse(MainActivity.this).getAppVersionLatest().getAndroid() == null) {
                new PrefManager().getOneSlotResponse(MainActivity.this).getAppVersionLatest().setAndroid("");
            }
            String versionName = new PrefManager().getOneSlotResponse(MainActivity.this).getAppVersionLatest().getAndroid();
            boolean match = false;

            if (versionName != null && !versionName.isEmpty()) {
                try {
                    // A comma-separated value lists several accepted versions. A match needs one
                    // entry to equal the build version exactly. For example, "1.0.12,1.0.13"
                    // matches, while "1.0.12,1.0.14" does not and leads to the dialog.
                    if (versionName.contains(",")) {
                        String[] list = versionName.split(",");
                        for (String s : list) {
                            if ("1.0.13".equalsIgnoreCase(s)) {
                                match = true;
                                if (myApp.getIsLogin() && countmain == 0) {
                                    Log.d("newdatannew", "newdatannewtwo");
                                    MyHelper.callGetCustomerInfo(myApp, MainActivity.this);
                                    countmain++;
                                }
                                break;
                            }
                        }
                    } else {
                        // A single live version is compared part by part: the first part, then
                        // the second, then the third, a missing part counting as 0. So live
                        // "1.0.9" matches because 13 >= 9, and live "1.2.0" does not.
                        String[] versionOriginal = (versionName + ".0.0").split("\\.");
                        String[] versionBuild = "1.0.13".split("\\.");
                        if (versionOriginal.length > 2 && versionBuild.length > 2) {
                            if (Integer.parseInt(versionBuild[0]) > Integer.parseInt(versionOriginal[0])) {
                                match = true;
                                if (myApp.getIsLogin() && countmain == 0) {
                                    Log.d("newdatannew", "newdatannewtwo");
                                    MyHelper.callGetCustomerInfo(myApp, MainActivity.this);
                                    countmain++;
                                }
                            } else if (Integer.parseInt(versionBuild[0]) == Integer.parseInt(versionOriginal[0])) {
                                if (Integer.parseInt(versionBuild[1]) > Integer.parseInt(versionOriginal[1])
                                        || Integer.parseInt(versionBuild[1]) == Integer.parseInt(versionOriginal[1]) && Integer.parseInt(versionBuild[2]) >= Integer.parseInt(versionOriginal[2])) {
                                    match = true;
                                    if (myApp.getIsLogin() && countmain == 0) {
                                        Log.d("newdatannew", "newdatannewtwo");
                                        MyHelper.callGetCustomerInfo(myApp, MainActivity.this);
                                        countmain++;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A part that is not a number, such as "1.0.x", throws from parseInt. Landing
                    // here counts as a match, so no update is demanded for a value that cannot be
                    // parsed.
                    match = true;
                    if (myApp.getIsLogin() && countmain == 0) {
                        Log.d("newdatannew", "newdatannewtwo");
                        MyHelper.callGetCustomerInfo(myApp, MainActivity.this);
                        countmain++;
                    }
                    Log.e("ERROR", " exception e" + e.getMessage());

                }
            }
            // The update dialog shows only when all three hold: the live value is non-empty, it
            // differs from the build's "1.0.13", and no branch above set match. For example, live
            // "1.0.12" gives no dialog because 13 >= 12. Live "1.0.14" shows it. Live "2.0" counts
            // as 2.0.0, so match stays false and it shows too. The dialog cannot be closed
            // by back or by an outside tap, and it is only shown while a network is available.
            if (versionName != null && !versionName.equalsIgnoreCase("")
                    && !"1.0.13".equalsIgnoreCase(versionName) && !match) {
                // The package name is used as the store listing id for both store links below.
                final String MAIN_APP_URL
                        = getPackageName();
                final Dialog dialog = new Dialog(MainActivity.this);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_warning);
                TextViewCustom btnOk = (TextViewCustom) dialog.findViewById(R.id.btnokWarning);
                TextViewCustom txtWarning = (TextViewCustom) dialog.findViewById(R.id.txt_warning);
                // Without a network the update dialog is not shown. A no-internet alert appears
                // instead, and the check runs again on the next resume.
                if (Utility.isNetworkAvailable(MainActivity.this)) {

                    txtWarning.setText(getString(R.string.force_update));

                    dialog.show();
                } else {
                    Utility.nointernetAlertDialog(MainActivity.this, getString(R.string.no_internet), false, () -> {
                    });
                }

                // The button closes the dialog and opens the store listing. It first tries the
                // store app through the market scheme and falls back to the Play Store web page
                // when no activity handles that scheme.
                btnOk.setText(getString(R.string.update));
                btnOk.setOnClickListener(v -> {
                    dialog.dismiss();

                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + MAIN_APP_URL)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + MAIN_APP_URL)));
                    }
                });

            }
            Log.d("liveVersion", "onResponse: liveVersion" + versionName);
        }
    }

    /**
     * Wires every drawer entry. Each one closes the drawer after acting. Entries marked as
     * user-only show the not-a-user warning to guests instead of opening their screen.
     */
    void handleSideMenu() {
        findViewById(R.id.nav_home).setOnClickListener(view -> {
            new FragmentHelper().fragmentRemoveAllThenReplace(this, new HomeFragment(), "home_fragment");
            drawer.closeDrawer(GravityCompat.START);
        });
        // The wishlist and currency entries and their dividers are hidden. Their click handlers
        // are still attached below and take effect only if the views are made visible elsewhere.
        findViewById(R.id.viewnavwishlist).setVisibility(View.GONE);
        findViewById(R.id.nav_my_wishlist).setVisibility(View.GONE);
        findViewById(R.id.nav_my_wishlist).setOnClickListener(view -> {
            if (myApp.getIsLogin()) {
                item3.setVisible(true);
                new FragmentHelper().fragmentReplacer(this, new WishFragment(), "wish_fragment");
            } else
                new DialogWarning(MainActivity.this, getString(R.string.msg_not_user), Constants.NOT_USER).show();
            drawer.closeDrawer(GravityCompat.START);
        });
        findViewById(R.id.viewnavcurrency).setVisibility(View.GONE);
        findViewById(R.id.nav_currency).setVisibility(View.GONE);
        findViewById(R.id.nav_currency).setOnClickListener(view -> {
            if (myApp.getIsLogin()) {
                new CurrencyFragment(MainActivity.this).show();
            } else
                new DialogWarning(MainActivity.this, getString(R.string.msg_not_user), Constants.NOT_USER).show();
            drawer.closeDrawer(GravityCompat.START);
        });
        findViewById(R.id.nav_my_profile).setOnClickListener(view -> {
            if (myApp.getIsLogin()) {
                // The profile screen is not stacked again when it is already on top. While no top
                // tag is known, the tap opens nothing.
                if (getCurrentTopFragment() != null && !getCurrentTopFragment().equalsIgnoreCase("my_profile_fragment")) {
                    new FragmentHelper().fragmentReplacer(this, new MyProfileFragment(), "my_profile_fragment");
                }
            } else
                new DialogWarning(MainActivity.this, getString(R.string.msg_not_user), Constants.NOT_USER).show();
            drawer.closeDrawer(GravityCompat.START);
        });
        findViewById(R.id.nav_my_cart).setOnClickListener(view -> {
            if (myApp.getIsLogin()) {
                if (getCurrentTopFragment() != null && !getCurrentTopFragment().equalsIgnoreCase("cart_fragment")) {
                    new FragmentHelper().fragmentReplacer(this, new CartFragment(), "cart_fragment");
                }
            } else
                new DialogWarning(MainActivity.this, getString(R.string.msg_not_user), Constants.NOT_USER).show();
            drawer.closeDrawer(GravityCompat.START);
        });
        findViewById(R.id.nav_my_previous_order).setOnClickListener(view -> {
            if (myApp.getIsLogin()) {
                new FragmentHelper().fragmentReplacer(this, new HistoryFragment(), "history_fragment");
            } else
                new DialogWarning(MainActivity.this, getString(R.string.msg_not_user), Constants.NOT_USER).show();
            drawer.closeDrawer(GravityCompat.START);
        });
        // Notifications are added over the current screen instead of replacing it, so back returns
        // to the previous fragment.
        txtNavNotifications.setOnClickListener(view -> {

            new FragmentHelper().addFragment(this, new InboxNotificationFragment(), "inbox_notification_fragment");

            drawer.closeDrawer(GravityCompat.START);
        });
        // The reward points screen is added on top, and not added again while its "rewardpiints"
        // tag is already on top.
        mypoints.setOnClickListener(view -> {
            if (myApp.getIsLogin()) {
                if (getCurrentTopFragment() != null && !getCurrentTopFragment().equalsIgnoreCase("rewardpiints")) {
                    new FragmentHelper().addFragment(MainActivity.this, new Myrewardpointsfragment(), "rewardpiints");
                }
            } else
                new DialogWarning(MainActivity.this, getString(R.string.msg_not_user), Constants.NOT_USER).show();
            drawer.closeDrawer(GravityCompat.START);
        });
        findViewById(R.id.nav_call_us).setOnClickListener(view -> {
            new DialogCall(MainActivity.this).show();
            drawer.closeDrawer(GravityCompat.START);
        });
        txtNavChnagePassword.setOnClickListener(view -> {
            if (myApp.getIsLogin()) {
                if (getCurrentTopFragment() != null && !getCurrentTopFragment().equalsIgnoreCase("change_password_fragment")) {
                    new FragmentHelper().fragmentReplacer(this, new ChangePasswordFragment(), "change_password_fragment");
                }
            } else
                new DialogWarning(MainActivity.this, getString(R.string.msg_not_user), Constants.NOT_USER).show();


            drawer.closeDrawer(GravityCompat.START);
        });
        // Sets the same view twice, once through the field and once through a fresh lookup.
        // setLoginLogOutText later overwrites this text with the login-dependent label.
        if (new PrefManager().getAppLanguage(this).equalsIgnoreCase(Constants.EN))
            txtLogout.setText("Logout");
        else
            txtLogout.setText("الخروج");
        if (new PrefManager().getAppLanguage(this).equalsIgnoreCase(Constants.EN)) {
            ((TextView) findViewById(R.id.nav_logout)).setText("Logout");
        } else {
            ((TextView) findViewById(R.id.nav_logout)).setText("الخروج");
        }
        // A guest is sent straight to the login screen. A logged-in user gets a confirmation
        // dialog whose OK button runs onOkClick.
        findViewById(R.id.nav_logout).setOnClickListener(view -> {


            drawer.closeDrawer(GravityCompat.START);

            if (!new PrefManager().getIsLogedin(MainActivity.this)) {
                startActivity(new Intent(MainActivity.this, LoginSignupActivity.class));
            } else {
                DialogLogout dialog = new DialogLogout(MainActivity.this, getString(R.string.are_you_sure_you_want_to_logout), getString(R.string.yes), getString(R.string.no));
                dialog.setOnOkClick(this);
                dialog.show();
            }
        });

        // The page is opened only when the Facebook app is installed and can resolve the built
        // link. Otherwise a toast asks the user to install the app.
        findViewById(R.id.ivFb).setOnClickListener(view -> {

            boolean isInstalled = isPackageInstalled(MainActivity.this, "com.facebook.katana");
            if (isInstalled) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                String facebookUrl = getFacebookPageURL(MainActivity.this);
                facebookIntent.setData(Uri.parse(facebookUrl));
                if (facebookIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(facebookIntent);
                }
            } else {
                Toast.makeText(myApp, "Please install app", Toast.LENGTH_SHORT).show();

            }
        });
        // The Instagram intent is pinned to the app package. If that app cannot take it, the same
        // address is opened with any handler.
        ivInsta.setOnClickListener(view -> {
            if (appInstalledOrNot("com.instagram.android")) {
                Uri uri = Uri.parse("https://instagram.com/");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/")));
                }
            } else {
                Toast.makeText(myApp, "Please install app", Toast.LENGTH_SHORT).show();

            }

        });
        // Calls changePassword on PrefManager, then drops the cached category and item-size maps
        // and resets the static visibility and click flags of the listed adapters and screens, so
        // their next use starts fresh.
        findViewById(R.id.nav_lang).setOnClickListener(v -> {

            new PrefManager().changePassword(MainActivity.this);

            Constants.categoryHashMap = new HashMap<>();
            Constants.ITEM_SIZE = new HashMap<>();
            SubCategoryListAdapter.isVisible = false;
            ImageSliderAdapter.isVisible1 = false;
            ImageSliderHomeAdapter.isvisible2 = false;
            ProductDetailFragment.isVisible4 = false;
            CategoryListAdapter.processClick = true;
            ImageSliderHomeAdapter.processClicknew = true;

            drawer.closeDrawer(GravityCompat.START);

        });
        // Opens the pickup location screen with "WhichScreen" set to 1 and an empty fragment tag.
        findViewById(R.id.nav_add_locations).setOnClickListener(v -> {
            drawer.closeDrawer(GravityCompat.START);

            Bundle bundle = new Bundle();
            bundle.putInt("WhichScreen", 1);
            new FragmentHelper().fragmentReplacerWithBundle(MainActivity.this, new PicupLocationscreen(), bundle, "");
        });
        // The map location entry is hidden the same way, with its handler attached but not
        // reachable while the entry stays hidden.
        findViewById(R.id.viewMapLocation).setVisibility(View.GONE);
        findViewById(R.id.nav_map_location).setVisibility(View.GONE);
        findViewById(R.id.nav_map_location).setOnClickListener(v -> {
            drawer.closeDrawer(GravityCompat.START);

            Bundle bundle = new Bundle();
            bundle.putInt("WhichScreen", 1);
            new FragmentHelper().fragmentReplacerWithBundle(MainActivity.this, new FullMapLocationFragment(), bundle, "");
        });

    }

    /**
     * Each start clears the option selection, so returning to the app never shows a half-made
     * choice from before.
     */
    @Override
    protected void onStart() {
        super.onStart();
        resetProductData();
    }

    /**
     * Clears the Selected flag on every option and value of the current product before dropping
     * it, so anything still holding those objects sees them unselected. It then swaps in an empty
     * Product and resets every price, text and id field.
     */
    public void resetProductData() {
        if (mProductsListByCategory != null && mProductsListByCategory.getOptions() != null && !mProductsListByCategory.getOptions().isEmpty()) {
            for (Option mOption : mProductsListByCategory.getOptions()) {
                mOption.setSelectedData("");
                if (mOption != null && mOption.getValues() != null && !mOption.getValues().isEmpty()) {
                    for (Value mValue : mOption.getValues()) {
                        mValue.setSelected(false);
                    }
                }
            }
        }
        // After this the held product is never null, but it has no options until a screen sets
        // one.
        setmProductsListByCategory(new Product());
        setOptionArray(new ArrayList<>());
        setRadioButtonFinalPrice(0.0);
        setCheckBoxFinalPrice(0.0);
        setCheckBoxValues("");
        setRadioButtonValue("");
        setFreeTextValues("");
        setFreeTextValuesIDs("");
        setCheckBoxValuesIDs("");
        setRadioButtonValueIDs("");
    }

    public void setRadioButtonValue(String radioButtonValue) {
        this.radioButtonValue = radioButtonValue;
    }

    /**
     * Sets the drawer's bottom entry to Logout or to Login or Register in the stored language.
     * Notifications and change password are shown only to logged-in users, together with their
     * dividers.
     */
    public void setLoginLogOutText() {
        if (new PrefManager().getIsLogedin(MainActivity.this)) {
            if (new PrefManager().getAppLanguage(MainActivity.this).equalsIgnoreCase(Constants.EN))
                txtLogout.setText("Logout");
            else
                txtLogout.setText("الخروج");
            txtNavNotifications.setVisibility(View.VISIBLE);
            viewNavNotifications.setVisibility(View.VISIBLE);
            txtNavChnagePassword.setVisibility(View.VISIBLE);
            viewNavChangePassword.setVisibility(View.VISIBLE);
        } else {
            if (new PrefManager().getAppLanguage(MainActivity.this).equalsIgnoreCase(Constants.EN))
                txtLogout.setText("Login or Register");
            else
                txtLogout.setText("تسجيل دخول أو إنشاء حساب");
            txtNavNotifications.setVisibility(View.GONE);
            viewNavNotifications.setVisibility(View.GONE);
            txtNavChnagePassword.setVisibility(View.GONE);
            viewNavChangePassword.setVisibility(View.GONE);
        }
    }

    /**
     * Handles back for every fragment screen. It hides the keyboard, resets the static adapter
     * flags and the stored sku and item id, then either offers to exit, delegates, runs a cleanup
     * chosen by the top tag, or pops the stack.
     */
    @Override
    public void onBackPressed() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ImageSliderAdapter.isVisible1 = false;
        ImageSliderHomeAdapter.isvisible2 = false;
        SubCategoryListAdapter.isVisible = false;
        CategoryListAdapter.processClick = true;
        ImageSliderHomeAdapter.processClicknew = true;
        ProductDetailFragment.isVisible4 = false;
        Constants.sku = null;
        Constants.itemid = null;
        // With only one back stack entry left, back asks whether to close the app, and a yes runs
        // onExitClick. The fragment is never popped here.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            DialogExitApp dialog = new DialogExitApp(MainActivity.this, getString(R.string.are_you_sure_you_want_to_close_the_application), getString(R.string.yes), getString(R.string.no));
            dialog.setOnOkClick(this);
            dialog.show();
        } else {
            // While the nested category screen is on top, its own listener handles back and the
            // stack is left alone.
            if (currentTopFragment != null && currentTopFragment.equals("NestedCategoryFragment")) {
                if (nestedCategoryBackPress != null) {
                    nestedCategoryBackPress.onBacPressed();
                }
            } else {
                try {
                    // Calls onResume on the fragment at index backStackEntryCount minus one, for
                    // example index 2 with three entries. If that fragment's class name contains
                    // SupportRequestManagerFragment, the one before it is used. Index errors fall
                    // to the catch and are only logged.
                    if (getSupportFragmentManager().getFragments().size() > getSupportFragmentManager().getBackStackEntryCount() - 1
                            && getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 1) != null) {

                        if (!getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 1).getClass().getSimpleName().contains("SupportRequestManagerFragment"))
                            getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 1).onResume();
                        else
                            getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 2).onResume();
                    }
                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());

                }
                // Leaving the delivery screen removes any applied coupon. When rewards are enabled
                // it also spends zero points, and that request then refreshes the stored shipping
                // information.
                if (currentTopFragment != null && currentTopFragment.equals("delivery_fragment")) {
                    Fragment fragment = getFragment(currentTopFragment);
                    if (fragment instanceof DeliveryFragmentTwo) {
                        Log.d("TAG", "setSelectedOptionForDelivery: ");

                        Log.d("TAG", "purchasefragment: ");
                        callRemoveCouponCodeApi();
                        if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                            getSpendRewardPointsApi();
                        }
                    }
                } else if (currentTopFragment != null && currentTopFragment.equals("product_details_fragment")) {
                    // Leaving product details clears the option selection, so the next product
                    // starts empty.
                    Fragment fragment = getFragment(currentTopFragment);
                    if (fragment instanceof ProductDetailFragment) {
                        Log.d("TAG", "setSelectedOptionForDelivery: ");
                        resetProductData();
                    }
                } else if (currentTopFragment != null && currentTopFragment.equals("OPTION_SELECTION_FRAGMENT")) {
                    // Leaving option selection saves the current choices, just as the save button
                    // does.
                    Fragment fragment = getFragment(currentTopFragment);
                    if (fragment instanceof OptionSelectionFragment) {
                        Log.d("TAG", "setSelectedOptionForDelivery: ");
                        ((OptionSelectionFragment) fragment).onButtonSaveClick();
                    }
                } else if (currentTopFragment != null && currentTopFragment.equals("purchase_fragment")) {
                    Fragment fragment = getFragment(currentTopFragment);
                    if (fragment instanceof PurchaseFragment) {
                        Log.d("TAG", "purchasefragment: ");

                    } else if (fragment instanceof DeliveryFragmentTwo) {
                        // The "purchase_fragment" tag can also hold a DeliveryFragmentTwo. In that
                        // case it gets the same coupon and reward cleanup as the delivery tag.
                        Log.d("TAG", "purchasefragment: ");
                        callRemoveCouponCodeApi();
                        if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                            getSpendRewardPointsApi();
                        }
                    }

                } else if (currentTopFragment != null && currentTopFragment.equals("select_shipping_address_fragment")) {
                    // If no shipping address radio button is checked when leaving, the stored
                    // delivery address position becomes -1, meaning none is chosen.
                    Fragment fragment = getFragment(currentTopFragment);
                    if (fragment instanceof SelectShippingAddressFragment) {
                        Log.d("TAG", "SelectShippingAddressFragment: ");
                        if (ShippingAddressAdapter.rbShippingAddressisChecked.isEmpty()) {
                            new PrefManager().setDeliveryAddressPosition(this, -1);
                        }
                    }
                } else if (currentTopFragment != null && currentTopFragment.equals("sub_category_fragment")) {

                } else if (currentTopFragment != null && currentTopFragment.equals("cart_fragment")) {
                    // While the cart is saving, back only shows a please-wait message and returns
                    // without closing the drawer or popping the stack.
                    if (CartFragment.isupdating) {
                        Utility.displayMessage(MainActivity.this, getResources().getString(R.string.please_wait));
                        return;
                    }

                }
                // An open drawer is closed first. Only a back press with the drawer closed pops
                // the fragment.
                if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Removes the coupon from the stored cart's quote. It returns early when there is no cart data
     * or the first item has no quote id. The response is only logged.
     */
    public void callRemoveCouponCodeApi() {
        if (new PrefManager().getCartData(MainActivity.this) != null) {
            if (new PrefManager().getCartData(MainActivity.this).get(0).getQuote_id() != null) {

            } else {
                return;
            }
        } else {
            return;
        }
        ApiInterface service = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        String language = new PrefManager().getAppLanguage(this);
        Call<Boolean> call = service.callRemoveCouponCodeApi(language, new PrefManager().getCartData(MainActivity.this).get(0).getQuote_id());
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {

                Log.d("onResponse", response.code() + "");

            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
            }
        });
    }

    /**
     * Sets the spent reward points on the stored quote to zero, using rule id "rate" and the user
     * token. The quote id comes from getQuoteIdForAccess, which getList sets to "0" for an empty
     * cart.
     */
    private void getSpendRewardPointsApi() {
        MprewardmobileRequest mprewardmobileRequest = new MprewardmobileRequest();
        mprewardmobileRequest.setCartId(new PrefManager().getQuoteIdForAccess(this));
        mprewardmobileRequest.setPoints(0);
        mprewardmobileRequest.setRuleId("rate");
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        String language = new PrefManager().getAppLanguage(this);
        Call<Boolean> call = apiInterface.SpendRewardPointsApi(language, mprewardmobileRequest);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // Runs on any HTTP response, including errors, so the shipping totals are fetched
                // again after the points change. A network failure skips the refresh.
                callGetShippingInformation();

            }


            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the request rebuilt by shippingInfoRequest and stores the result only when the status
     * is 200 with a body. A failure keeps the previously stored response.
     */
    private void callGetShippingInformation() {
        ApiInterface apiInterfaceNew = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ShippingInformationResponse> call = apiInterfaceNew.callGetShippingInformation(shippingInfoRequest(), new PrefManager().getAppLanguage(this));
        call.enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                Log.d("TAG", "onResponse: " + call.toString());
                if (response.code() == 200) {
                    if (response.body() != null) {
                        Log.d("GetShippingInformation", "onResponse: ");
                        ShippingInformationResponse shippingInformationResponse = response.body();
                        new PrefManager().setShippingInfoResponse(MainActivity.this, shippingInformationResponse);

                    }
                }
            }

            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Rebuilds the shipping request from the one stored earlier. It refreshes the contact fields
     * from the stored profile and adds a new timestamp, then saves the result back, so the next
     * rebuild starts from it. An empty request is returned when none is stored or it has no
     * address information.
     */
    private ShippingInformationRequest shippingInfoRequest() {
        if (new PrefManager().getShippingInfoRequest(this) != null) {
            ShippingInformationRequest shippingInfo = new PrefManager().getShippingInfoRequest(this);
            if (shippingInfo != null && shippingInfo.getAddressinformation() != null) {
                ShippingInformationRequest shippingInfoRequest = new ShippingInformationRequest();
                ShippingInformationRequest.AddressinformationEntity addressInformation = new ShippingInformationRequest.AddressinformationEntity();
                ShippingInformationRequest.BillingAddressEntity billing_address = new ShippingInformationRequest.BillingAddressEntity();
                ShippingInformationRequest.ShippingAddressEntity shipping_address = new ShippingInformationRequest.ShippingAddressEntity();

                // The telephone is copied from the profile's customer_number attribute. If the
                // profile has attributes but none with that code, the telephone stays unset.
                if (new PrefManager().getProfileInfo(MainActivity.this) != null && new PrefManager().getProfileInfo(MainActivity.this).getCustomAttributes() != null && !new PrefManager().getProfileInfo(MainActivity.this).getCustomAttributes().isEmpty()) {
                    for (CustomAttribute mCustomAttribute : new PrefManager().getProfileInfo(MainActivity.this).getCustomAttributes()) {
                        if (mCustomAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                            shipping_address.setTelephone(mCustomAttribute.getValue());
                            billing_address.setTelephone(mCustomAttribute.getValue());
                        }

                    }
                } else {
                    // This fixed placeholder telephone is used only when there is no profile or no
                    // custom attributes at all.
                    shipping_address.setTelephone("000000");
                    billing_address.setTelephone("000000");
                }
                if (new PrefManager().getProfileInfo(MainActivity.this) != null && new PrefManager().getProfileInfo(MainActivity.this).getEmail() != null && !new PrefManager().getProfileInfo(MainActivity.this).getEmail().isEmpty()) {
                    shipping_address.setEmail(new PrefManager().getProfileInfo(MainActivity.this).getEmail());
                    billing_address.setEmail(new PrefManager().getProfileInfo(MainActivity.this).getEmail());
                } else {
                    shipping_address.setEmail("");
                    billing_address.setEmail("");
                }
                if (new PrefManager().getProfileInfo(MainActivity.this) != null && new PrefManager().getProfileInfo(MainActivity.this).getFirstname() != null && !new PrefManager().getProfileInfo(MainActivity.this).getFirstname().isEmpty()) {
                    shipping_address.setFirstname(new PrefManager().getProfileInfo(MainActivity.this).getFirstname());
                    billing_address.setFirstname(new PrefManager().getProfileInfo(MainActivity.this).getFirstname());
                } else {
                    shipping_address.setFirstname("");
                    billing_address.setFirstname("");
                }
                if (new PrefManager().getProfileInfo(MainActivity.this) != null && new PrefManager().getProfileInfo(MainActivity.this).getLastname() != null && !new PrefManager().getProfileInfo(MainActivity.this).getLastname().isEmpty()) {
                    shipping_address.setLastname(new PrefManager().getProfileInfo(MainActivity.this).getLastname());
                    billing_address.setLastname(new PrefManager().getProfileInfo(MainActivity.this).getLastname());
                } else {
                    shipping_address.setLastname("");
                    billing_address.setLastname("");
                }
                // The carrier and method codes are carried over unchanged from the stored request.
                addressInformation.setShippingCarrierCode(shippingInfo.getAddressinformation().getShippingCarrierCode());
                addressInformation.setShippingMethodCode(shippingInfo.getAddressinformation().getShippingMethodCode());
                // Only the shipping city decides the branch. When it is present, each address
                // takes its region code from its own city. When it is null, both get the fixed
                // default region code.
                if (shippingInfo.getAddressinformation().getShippingAddress().getCity() != null) {
                    shipping_address.setRegionCode(shippingInfo.getAddressinformation().getShippingAddress().getCity());
                    billing_address.setRegionCode(shippingInfo.getAddressinformation().getBillingAddress().getCity());
                } else {
                    shipping_address.setRegionCode("Amman-Abdoun");
                    billing_address.setRegionCode("Amman-Abdoun");
                }
                shipping_address.setPostcode(shippingInfo.getAddressinformation().getShippingAddress().getPostcode());
                billing_address.setPostcode(shippingInfo.getAddressinformation().getBillingAddress().getPostcode());
                shipping_address.setStreet(shippingInfo.getAddressinformation().getShippingAddress().getStreet());
                billing_address.setStreet(shippingInfo.getAddressinformation().getBillingAddress().getStreet());
                shipping_address.setCountryId(shippingInfo.getAddressinformation().getShippingAddress().getCountryId());
                billing_address.setCountryId(shippingInfo.getAddressinformation().getBillingAddress().getCountryId());
                shipping_address.setRegionId(shippingInfo.getAddressinformation().getShippingAddress().getRegionId());
                billing_address.setRegionId(shippingInfo.getAddressinformation().getBillingAddress().getRegionId());
                shipping_address.setRegion(shippingInfo.getAddressinformation().getShippingAddress().getRegion());
                billing_address.setRegion(shippingInfo.getAddressinformation().getBillingAddress().getRegion());
                // City and prefix are both filled from the region, not from the stored city.
                shipping_address.setCity(shippingInfo.getAddressinformation().getShippingAddress().getRegion());
                billing_address.setCity(shippingInfo.getAddressinformation().getBillingAddress().getRegion());
                shipping_address.setPrefix(shippingInfo.getAddressinformation().getShippingAddress().getRegion());
                billing_address.setPrefix(shippingInfo.getAddressinformation().getBillingAddress().getRegion());
                ShippingInformationRequest.ExtensionAttributes extensionAttributes = new ShippingInformationRequest.ExtensionAttributes();
                // A pickup store id is attached only for the dine-in and pick-up options. Delivery
                // orders leave the extension attributes empty.
                String selectedoption = new PrefManager().getSelectedOptionForDelivery(this);
                if (selectedoption.equalsIgnoreCase(com.lanroza.aghatisweets.utility.Constants.DINE_IN) || selectedoption.equalsIgnoreCase(com.lanroza.aghatisweets.utility.Constants.PICK_UP)) {
                    extensionAttributes.setPickupStore(new PrefManager().getPickupId(this));
                }
                // The current time, formatted as day/month/year with 24-hour hours and minutes in
                // English digits, goes into the suffix of both addresses.
                String timeStamp = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime());

                shipping_address.setSuffix(timeStamp);
                billing_address.setSuffix(timeStamp);
                addressInformation.setExtensionAttributes(extensionAttributes);
                addressInformation.setShippingAddress(shipping_address);
                addressInformation.setBillingAddress(billing_address);
                shippingInfoRequest.setAddressinformation(addressInformation);
                // Overwrites the stored request, so later rebuilds begin from these values.
                new PrefManager().setShippingInfoRequest(this, shippingInfoRequest);

                return shippingInfoRequest;
            } else {
                return new ShippingInformationRequest();

            }
        } else {
            return new ShippingInformationRequest();

        }
    }

    /**
     * Resets the home alert counter and clears the chosen delivery option and address, so a new
     * activity begins without a delivery choice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        HomeFragment.countalert = 1;
        new PrefManager().setSelectedOptionForDelivery(MainActivity.this, "");
        new PrefManager().setDeliveryAddress(MainActivity.this, "");
    }

    /**
     * Inflates the toolbar menu and attaches custom views for cart, search and favourites. This
     * runs again after every invalidateOptionsMenu, which is how refresh and refeshWithCountZero
     * redraw the badge.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.action_cart).setVisible(true);
        menu.findItem(R.id.actionSearch).setVisible(true);


        MenuItem item = menu.findItem(R.id.action_cart);
        item.setActionView(R.layout.action_icon_shopping_cart);
        MenuItem itemSearch = menu.findItem(R.id.actionSearch);
        itemSearch.setActionView(R.layout.action_icon_search);

        // The favourites item starts hidden. The wishlist drawer entry is what shows it.
        item3 = menu.findItem(R.id.action_fav);
        item3.setActionView(R.layout.action_icon_fav);
        item3.setVisible(false);

        LinearLayout linear_search = (LinearLayout) itemSearch.getActionView();
        ImageView imgSearch = linear_search.findViewById(R.id.imgSearch);
        // Search opens only when a top tag is known and the search screen is not already on top.
        imgSearch.setOnClickListener(v -> {
            if (getCurrentTopFragment() != null && !getCurrentTopFragment().equalsIgnoreCase("PRODUCT_SEARCH_FRAGMENT")) {
                new FragmentHelper().fragmentReplacer(MainActivity.this, new SearchProductFragment(), "PRODUCT_SEARCH_FRAGMENT");
            }
        });
        LinearLayout linear = (LinearLayout) item.getActionView();
        // This reassignment points the static badge field at the newly inflated view. Later writes
        // through refresh or logout update the badge that is actually on screen.
        cartitemstext = linear.findViewById(R.id.shopping_cart_notify);
        ImageView imageView = linear.findViewById(R.id.shopping_cart_icon);
        // The cart icon follows the app language: the Arabic icon when the stored language
        // contains the Arabic code, otherwise the English one.
        if (new PrefManager().getAppLanguage(MainActivity.this).contains(Constants.AR)) {
            imageView.setImageResource(R.drawable.ic_cart_ar);
        } else {
            imageView.setImageResource(R.drawable.ic_cart_en);
        }
        LinearLayout linear_fav = (LinearLayout) item3.getActionView();

        fav_txt = linear_fav.findViewById(R.id.fav_txt);
        ImageView imageFav = linear_fav.findViewById(R.id.fav_icon);
        imageFav.setImageResource(R.mipmap.heart);
        imageFav.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);

        // Draws the badge from the counter now held, so a rebuilt menu shows the same count as
        // before.
        if (counter > 0) {
            cartitemstext.setText(String.valueOf(counter));
            cartitemstext.setVisibility(View.VISIBLE);
        } else {
            cartitemstext.setText("");
            cartitemstext.setVisibility(View.INVISIBLE);
        }
        // A cart tap opens the cart only for a logged-in user and only when the cart is not
        // already on top. Guests get the not-a-user warning.
        linear.setOnClickListener(view -> {

            if (myApp.getIsLogin()) {
                if (getCurrentTopFragment() != null && !getCurrentTopFragment().equalsIgnoreCase("cart_fragment")) {
                    new FragmentHelper().fragmentReplacer(MainActivity.this, new CartFragment(), "cart_fragment");
                }
            } else
                new DialogWarning(MainActivity.this, getString(R.string.msg_not_user), Constants.NOT_USER).show();

        });
        // Returning true makes the menu show.
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    public String getCurrentTopFragment() {
        return currentTopFragment;
    }

    public void setCurrentTopFragment(String currentTopFragment) {
        this.currentTopFragment = currentTopFragment;
    }

    /**
     * Returns null when no fragment has the tag. Every caller checks the type with instanceof,
     * which also rejects null.
     */
    private Fragment getFragment(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        return manager.findFragmentByTag(tag);
    }

    /**
     * Results are forwarded only to the delivery and new-address screens, and only when one of
     * them is on top under the current tag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentTopFragment != null) {
            Fragment fragment = getFragment(currentTopFragment);
            if (fragment instanceof DeliveryFragmentTwo) {
                ((DeliveryFragmentTwo) fragment).onActivityResult(requestCode, resultCode, data);
            } else if (fragment instanceof EnterNewAddressDeliveryFragment) {
                ((EnterNewAddressDeliveryFragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * Loads the customer profile with the user token and stores it. It copies the id and names
     * into the static fields, and when a customer_reward_id attribute exists it fetches the reward
     * balance. Any exception while reading the profile is caught and only logged.
     */
    private void callGetCustomerInfo() {
        Log.d("responsetime", "V1/customers/me: calling");
        ApiInterface service = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        String language = new PrefManager().getAppLanguage(this);
        Call<ProfileInfo> call = service.GetCustomerInfo(language);
        call.enqueue(new Callback<ProfileInfo>() {
            @Override
            public void onResponse(Call<ProfileInfo> call, Response<ProfileInfo> response) {

                try {
                    Log.d("responsetime", "V1/customers/me: response");
                    ProfileInfo profileInfo = response.body();

                    if (profileInfo != null) {
                        new PrefManager().setProfileInfo(MainActivity.this, profileInfo);
                        // The mobile number is the "customer_number" attribute, stored with a
                        // leading "+".
                        String customerNumber = "";
                        for (CustomAttribute mCustomAttribute : profileInfo.getCustomAttributes()) {
                            if (mCustomAttribute.getAttributeCode().equalsIgnoreCase("customer_number") && !Utility.isValueNull(mCustomAttribute.getValue()))
                                customerNumber = mCustomAttribute.getValue();
                        }
                        // With no usable customer_number attribute, the stored mobile number is
                        // just "+".
                        new PrefManager().setCustomerMobileNumber(MainActivity.this, "+" + customerNumber);

                        profileid = profileInfo.getId();
                        profile_fname = profileInfo.getFirstname();
                        profile_lname = profileInfo.getLastname();
                        profile_email = profileInfo.getEmail();
                        customer_id = String.valueOf(profileInfo.getId());
                    }

                    // Only the first customer_reward_id attribute is used. It becomes earn_id, and
                    // the reward request is made once.
                    if (profileInfo != null && profileInfo.getCustomAttributes() != null && !profileInfo.getCustomAttributes().isEmpty()) {
                        for (CustomAttribute mCustomAttribute : profileInfo.getCustomAttributes()) {
                            if (mCustomAttribute.getAttributeCode().toLowerCase().equalsIgnoreCase("customer_reward_id")) {
                                earn_id = mCustomAttribute.getValue();
                                GetmpRewardApi();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProfileInfo> call, Throwable t) {
                Log.e("ERROR", " exception response" + t.getMessage());

                // After showing the error, the cart is still loaded, so the badge is refreshed
                // even when the profile call fails.
                Utility.alertDialog(MainActivity.this, t.getMessage(), false);
                getList(MainActivity.this, myApp.getUserToken());
            }
        });
    }

    /**
     * Runs when logout is confirmed. It does nothing if the user is already logged out. Otherwise
     * it clears the login flag, token and counters and resets countmain, so the next login reloads
     * the profile and cart. It then asks the server to drop notification data when a profile id is
     * known.
     */
    @Override
    public void onOkClick() {
        if (new PrefManager().getIsLogedin(this)) {
            new PrefManager().setIsLogedin(this, false);
            myApp.setUserToken("");
            countmain = 0;
            if (new PrefManager().getProfileInfo(MainActivity.this) != null && new PrefManager().getProfileInfo(MainActivity.this).getId() != null) {
                callRemoveNotificationData(MainActivity.this, myApp, String.valueOf(new PrefManager().getProfileInfo(MainActivity.this).getId()));
            }

            myApp.setUserToken("");
            counter = 0;
            count = 0;
            cartitemstext.setText("");
            cartitemstext.setVisibility(View.INVISIBLE);
            // The home fragment is rebuilt unless home or the sub category list is already on top,
            // so signed-in screens do not stay visible after logout.
            if (getCurrentTopFragment() != null && !getCurrentTopFragment().equalsIgnoreCase("sub_category_fragment") && !getCurrentTopFragment().equalsIgnoreCase("home_fragment"))
                new FragmentHelper().fragmentRemoveAllThenReplace(this, new HomeFragment(), "home_fragment");
            startActivity(new Intent(MainActivity.this, LoginSignupActivity.class));
        }
    }

    /**
     * Confirms the exit dialog shown when back is pressed on the last stack entry.
     */
    @Override
    public void onExitClick() {
        finish();
    }

    /**
     * Checks the payment result for the checkout id and card type held statically by the delivery
     * and purchase screens, using the admin token. The response is only logged before the progress
     * dialog is dismissed.
     */
    private void callGetPaymentStatus() {
        Log.d("PurchaseFragmentId", "PurchaseFragmentcheckoutId" + DeliveryFragmentTwo.checkoutId);

        // The request is built and enqueued from the UI thread, and the callbacks then close the
        // progress dialog and show alerts there.
        MainActivity.this.runOnUiThread(() -> {
            ApiInterface service = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
            String language = new PrefManager().getAppLanguage(MainActivity.this);
            GetPaymentStatusRequest request = new GetPaymentStatusRequest(PurchaseFragment.cardType, DeliveryFragmentTwo.checkoutId);
            Call<GetPaymentStatusResponse> call = service.callGetPaymentStatus(language, request);
            call.enqueue(new Callback<GetPaymentStatusResponse>() {
                @Override
                public void onResponse(Call<GetPaymentStatusResponse> call, Response<GetPaymentStatusResponse> response) {

                    Log.d("onResponsenewpayment", "onResponse: ErrorCode" + response.body().getCode());
                    Utility.cancelProgress();

                }

                @Override
                public void onFailure(Call<GetPaymentStatusResponse> call, Throwable t) {
                    Utility.cancelProgress();
                    Utility.alertDialog(MainActivity.this, t.getMessage(), false);
                    Log.d("GetShippingInformation", "onFailure: ");

                }
            });
        });
    }

    /**
     * Picks a link the Facebook app can open, based on its installed version code. The web address
     * is returned when the app is not installed.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url

        }
    }

    /**
     * Reports whether a package is installed. getPackageInfo throws NameNotFoundException for a
     * missing package, and that case is answered with false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Same check as appInstalledOrNot, but static and with a caller-supplied context. It asks for
     * meta-data flags instead of activities, and that does not change the answer.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Stores the listener statically, so the fragment that registers it can be called back from
     * onBackPressed.
     */
    public static void setNestedCategoryBackPress(NestedCategoryBackPress nestedCategoryBackPress) {
        MainActivity.nestedCategoryBackPress = nestedCategoryBackPress;
    }

    /**
     * Stores the listener in a static field, where it is kept until it is replaced.
     */
    public static void setsubcategoryBackPress(SubcategoryBack subcategoryBackPresss) {
        MainActivity.subcategoryBack = subcategoryBackPresss;
    }

    /**
     * Clearing the bundle after super discards everything the framework just saved, including
     * fragment state, so a recreated activity builds its screens again instead of restoring them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * Zeroes the cart count and rebuilds the menu. onCreateOptionsMenu then hides the badge
     * because the counter is not above zero. A null context only resets the counter.
     */
    public static void refeshWithCountZero(Activity context) {
        counter = 0;
        if (context != null) {
            context.invalidateOptionsMenu();
        }
    }

    /**
     * Fetches the reward balance for earn_id with the admin token. The body is stored only on a
     * 200 response with a body, so other status codes keep the previous value.
     */
    private void GetmpRewardApi() {
        ApiInterface service = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        String language = new PrefManager().getAppLanguage(this);
        Call<RewardResponse> call = service.GetmpRewardApi(language, earn_id);
        call.enqueue(new Callback<RewardResponse>() {
            @Override
            public void onResponse(Call<RewardResponse> call, Response<RewardResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        new PrefManager().setRewardsPoints(MainActivity.this, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<RewardResponse> call, Throwable t) {

                // A network failure clears the stored reward points and closes any progress dialog
                // left open.
                new PrefManager().setRewardsPoints(MainActivity.this, null);
                Utility.cancelProgress();
            }
        });

    }


}
