/*
 * Shows the customer's shopping cart and hands a checked-out cart to `DeliveryFragmentTwo`.
 * `onCreateView` forces the app locale, reads the minimum order and delivery-time flag from the
 * cached slot response in `PrefManager`, then `initController` binds the views. `initController`
 * either renders the static `cart` list already in memory or fetches it with `getList`. `getList`
 * stores the server totals in `PrefManager`, recounts the badge in `MainActivity.counter`, renders
 * the list and saves a filtered copy. `setRewardAndPrice` reads those stored totals to show earned
 * points, tax and total, and calls `getList` when none are stored. The adapter reports edits
 * through `updateMyCartShopping`, and the public static fields carry cart state between this
 * fragment and other classes.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.UpdateCartCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.Rewardpoints.TotalSegment1;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.TermsAndConditionResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.CartShoppingAdapter;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartFragment extends Fragment implements UpdateCartCallBack, View.OnClickListener {
    /**
     * Shared across instances and other classes; `getList` replaces the reference wholesale and
     * `onDestroy` clears it, so a fresh view finds it empty and refetches.
     */
    public static ArrayList<Cart> cart = new ArrayList<>();
    /**
     * Mirrors `quote_id`; both are taken from the first cart item's quote id whenever the list is
     * rendered or the cart is found empty.
     */
    public static String quote = "";
    View view;
    /**
     * Kept as text and overwritten only when the server reports a non-zero maximum, so an earlier
     * non-zero value survives a later zero.
     */
    public static String maxRewardPoints = "0";
    /**
     * Always reset to an empty string wherever it is assigned here; `earnValue` alone drives what
     * the points row shows.
     */
    public static String earnTitle = "";
    /**
     * Holds the formatted earn text such as "12 Points" (or the Arabic unit); an empty value hides
     * `linearEarnPoints`.
     */
    public static String earnValue = "";
    /**
     * Raised from 0 to 1 by the first add-items tap; nothing in this class lowers it again.
     */
    public static int count_cart = 0;
    /**
     * Parsed as a double in `moveToCheckoutScreen`, where a null or empty value falls back to
     * "0.0" so the comparison cannot fail on missing data.
     */
    public static String minimumOrder = "0.0";
    /**
     * Set by `callDateTimeConfigurationApi` from the cached date-time config; a missing flag
     * counts as enabled.
     */
    public static boolean isDeliveryTimeVisible = true;
    /**
     * When 1, `initController` refetches the cart with a progress dialog instead of rendering the
     * in-memory list, then resets it to 0 so the refetch happens once.
     */
    public static int isfromcartproduct = 0;
    public static boolean isopen = true;
    MyApplication mApp;
    RelativeLayout mNoDate;
    View mLayout;
    TextViewCustom cart_tv_confirm;
    TextViewCustom mAddItems;
    TextViewCustomBold mAddBtn;
    RecyclerView mRecyclerView;
    TextViewCustom cart_lbl_total, lbl_txt;
    ShimmerFrameLayout shimmer;
    TextViewCustomBold totalView;

    MyApplication application;
    /**
     * Forwarded unchanged in the booking-only checkout bundle.
     */
    String preparationTime = "";
    /**
     * Quote id sent in both checkout bundles; taken from the first item of the list being shown.
     */
    String quote_id = "";

    TextViewCustom txtYouWillEarn;
    TextViewCustomBold txtYouWillEarnVal;
    /**
     * While true, checkout and add-items navigation show a please-wait message instead of moving
     * on; `updateMyCartShopping` sets it back to false.
     */
    public static boolean isupdating = false;
    /**
     * Copied from `totalPrice` before the minimum-order check and sent as `FinalPrice`, so it
     * holds the subtotal without tax.
     */
    Double GlobaltotalPrice = 0.0;
    /**
     * Cart subtotal without tax, parsed from the stored totals in `setRewardAndPrice`.
     */
    Double totalPrice = 0.0;
    Double tax = 0.0;
    Activity activity;
    boolean isSlot = false;
    /**
     * Item quantity parsed from the stored totals each time `getList` gets a successful response
     * with totals.
     */
    public static int total_qty = 0;
    private CartShoppingAdapter cartShoppingAdapter;
    LinearLayout linearEarnPoints;
    private LinearLayout linTax;
    private TextViewCustomBold txtTax;
    /**
     * Reset to 0 each time the view is created.
     */
    public static int isfromcart = 0;
    boolean isGoneinloop = false;

    public CartFragment() {

    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            String language;
            // Any stored language containing the AR constant becomes exactly AR, and everything
            // else becomes EN; the result is written back so later exact
            // `equalsIgnoreCase(Constants.EN)` checks behave predictably.
            if (new PrefManager().getAppLanguage(activity).contains(Constants.AR)) {
                language = Constants.AR;
            } else {
                language = Constants.EN;
            }

            new PrefManager().setAppLanguage(activity, language);
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();

            // API 24 and later set the locale through `setLocale`; older versions only have the
            // public `locale` field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
            } else
                configuration.locale = locale;

            // Updating the activity's resources makes later `getString` calls in this fragment
            // return text in the chosen language.
            getActivity().getResources().updateConfiguration(configuration, null);
        } catch (Exception e) {
            // A failure here is only logged, and the view is still inflated in whatever language
            // the resources already had.
            Log.e("TAG", "err" + e.getMessage());
        }
        view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Cleared so points from a previous visit do not show before the new cart data arrives.
        earnTitle = "";
        earnValue = "";
        mApp = (MyApplication) getActivity().getApplicationContext();
        setHasOptionsMenu(true);
        callGetMinimumOrderApi();
        callDateTimeConfigurationApi();
        initController();

        isfromcart = 0;
        return view;
    }

    /**
     * Reads the cached slot response only and makes no network call; nothing changes when there is
     * no response or no date-time config.
     */
    public void callDateTimeConfigurationApi() {
        if (getActivity() != null && !getActivity().isFinishing()) {

            if (new PrefManager().getOneSlotResponse(getActivity()) != null && new PrefManager().getOneSlotResponse(getActivity()).getDatetimeconfig() != null) {
                // A null enable flag is set to "1" on the returned object, so a missing flag makes
                // delivery time visible; any value other than "1" (case-insensitive) hides it.
                if (new PrefManager().getOneSlotResponse(getActivity()).getDatetimeconfig().getIsEnable() == null) {
                    new PrefManager().getOneSlotResponse(getActivity()).getDatetimeconfig().setIsEnable("1");
                }
                isDeliveryTimeVisible = new PrefManager().getOneSlotResponse(getActivity()).getDatetimeconfig().getIsEnable().equalsIgnoreCase("1");
            }

        }
    }

    /**
     * Binds the views, applies the language-specific labels, and then chooses how to fill the
     * list: fetch when `cart` is null or a refetch was requested, render the in-memory list when
     * it has items, and fetch otherwise.
     */
    void initController() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.cart_recycler_view);
        cart_tv_confirm = (TextViewCustom) view.findViewById(R.id.cart_tv_confirm);
        mAddItems = (TextViewCustom) view.findViewById(R.id.cart_tv_add_items);
        linearEarnPoints = (LinearLayout) view.findViewById(R.id.linearEarnPoints);
        // Kept hidden until a non-zero earn value is known.
        linearEarnPoints.setVisibility(View.GONE);
        mAddItems.setOnClickListener(this);
        txtYouWillEarn = view.findViewById(R.id.txtYouWillEarn);
        txtYouWillEarnVal = view.findViewById(R.id.txtYouWillEarnVal);

        mAddBtn = (TextViewCustomBold) view.findViewById(R.id.empty_cart_add_items);

        txtTax = view.findViewById(R.id.txtTax);
        linTax = view.findViewById(R.id.tax);
        lbl_txt = (TextViewCustom) view.findViewById(R.id.lbl_txt);
        cart_lbl_total = (TextViewCustom) view.findViewById(R.id.cart_lbl_total);

        mAddBtn.setOnClickListener(this);
        totalView = (TextViewCustomBold) view.findViewById(R.id.cart_tv_total);
        mNoDate = (RelativeLayout) view.findViewById(R.id.fragment_cart_no_date);
        mLayout = (View) view.findViewById(R.id.fragment_cart_layout);

        shimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer);

        // Each label uses English only when the stored language equals EN exactly; any other value
        // gets the Arabic text.
        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
            cart_tv_confirm.setText("Checkout");
        } else {
            cart_tv_confirm.setText("استمرار");
        }

        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
            txtYouWillEarn.setText("You will earn");
        } else {
            txtYouWillEarn.setText("مجموع النقاط");
        }

        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
            lbl_txt.setText("Tax");
        } else {
            lbl_txt.setText("ضريبة");
        }

        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
            cart_lbl_total.setText("Total");
        } else {
            cart_lbl_total.setText("المجموع");
        }

        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
            cart_tv_confirm.setText("Checkout");
        } else {
            cart_tv_confirm.setText("استمرار");
        }

        cart_tv_confirm.setOnClickListener(this);
        application = (MyApplication) getActivity().getApplicationContext();


        try {
            // Every path below needs a live activity for `PrefManager` and dialogs; any exception
            // in this block is only logged, which can leave the shimmer running.
            if (getActivity() != null && !getActivity().isFinishing()) {


                if (cart == null) {
                    shimmer.startShimmer();
                    shimmer.setVisibility(View.VISIBLE);
                    if (Utility.isNetworkAvailable(getActivity())) {
                        getList(-1);
                    } else {
                        Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {
                        });
                    }

                } else if (isfromcartproduct == 1) {
                    // Unlike the other fetch paths, this one also shows a progress dialog;
                    // `getList` cancels it when it finishes.
                    Utility.showProgress(getContext());
                    isfromcartproduct = 0;
                    if (Utility.isNetworkAvailable(getActivity())) {
                        getList(-1);
                    } else {
                        Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {
                        });
                    }

                } else {
                    Log.e("TAG", "cat value" + cart);
                    if (cart != null && !cart.isEmpty()) {
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);

                        // A single item with no product type is a holder for the quote id only, so
                        // its quote id is kept but the empty-cart layout is shown.
                        if (cart.size() == 1 && cart.get(0).getProduct_type() == null) {
                            MainActivity.quoteId = cart.get(0).getQuote_id();
                            quote_id = quote = cart.get(0).getQuote_id();
                            Utility.cancelProgress();
                            mLayout.setVisibility(View.GONE);
                            mNoDate.setVisibility(View.VISIBLE);
                        } else {
                            Utility.cancelProgress();
                            // Works on a copy so the loops below read a stable snapshot of the
                            // shared list.
                            ArrayList<Cart> list = new ArrayList<>();
                            list.addAll(cart);
                            if (list.size() > 0) {
                                MainActivity.quoteId = list.get(0).getQuote_id();
                                // Every item with reward data overwrites `earnValue`, so the last
                                // such item wins; for example, earn values 5 then 0 leave it empty
                                // and hide the points row.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getRewardData() != null) {
                                        if (list.get(i).getRewardData().getMpRewardEarn() == 0) {
                                            earnTitle = "";
                                            earnValue = "";
                                        } else {
                                            earnTitle = "";
                                            if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                                                earnValue = "" + list.get(i).getRewardData().getMpRewardEarn();
                                                earnValue = earnValue + " Points";
                                            } else {
                                                earnValue = "" + list.get(i).getRewardData().getMpRewardEarn();
                                                earnValue = earnValue + " نقطة";
                                            }
                                        }
                                    }
                                }

                                // Only the first item's maximum is read, and only a non-zero value
                                // replaces the stored one.
                                if (list.get(0).getRewardData() != null && list.get(0).getRewardData().getMaxRewardPoints() != 0) {
                                    maxRewardPoints = "" + list.get(0).getRewardData().getMaxRewardPoints();
                                }
                                // The points row appears only when rewards are enabled globally
                                // and there is something to show.
                                if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                                    if (earnValue.equalsIgnoreCase("")) {
                                        linearEarnPoints.setVisibility(View.GONE);
                                    } else {
                                        linearEarnPoints.setVisibility(View.VISIBLE);
                                        // Already on the main thread here; posting through
                                        // `runOnUiThread` only defers the text update.
                                        getActivity().runOnUiThread(() -> {
                                            Log.d("earn", "earn points 2" + earnValue);
                                            txtYouWillEarnVal.setText(earnValue);
                                        });
                                    }
                                } else {
                                    linearEarnPoints.setVisibility(View.GONE);
                                }
                            }
                            // Recomputed from zero: adds the quantity of every item that has a
                            // non-empty product type and a visibility other than "1", whatever the
                            // type. For example, qty 2 with visibility "0" plus qty 1 with
                            // visibility "1" gives 2.
                            MainActivity.counter = 0;


                            if (list.size() > 0) {
                                for (int j = 0; j < list.size(); j++) {


                                    if (list.get(j).getProduct_type() != null && !list.get(j).getProduct_type().isEmpty()) {

                                        if (list.get(j).getProduct_type() != null && !list.get(j).getProduct_type().isEmpty() && list.get(j).getProduct_type().equalsIgnoreCase("configurable")) {
                                            if (!list.get(j).getVisibility().equalsIgnoreCase("1")) {
                                                MainActivity.counter = MainActivity.counter + list.get(j).getQty().intValue();

                                            }

                                        } else {
                                            if (!list.get(j).getVisibility().equalsIgnoreCase("1")) {
                                                MainActivity.counter = MainActivity.counter + list.get(j).getQty().intValue();

                                            }

                                        }

                                    }
                                }
                            }

                            // Called after the counter is rebuilt so `MainActivity` shows the new
                            // value.
                            MainActivity.refresh(getActivity());
                            quote_id = quote = list.get(0).getQuote_id();
                            // `setRecyclerview` on the next line also calls
                            // `setRewardAndPrice(-1)`, so prices are applied twice with the same
                            // stored totals.
                            setRewardAndPrice(-1);
                            setRecyclerview(cart);
                            // Uses the same visibility filter as the badge count, so the saved
                            // cart and the counter cover the same items.
                            ArrayList<Cart> newCartList = new ArrayList<>();
                            // configurable items are stored only when visible
                            for (int i = 0; i < cart.size(); i++) {
                                if (cart.get(i).getProduct_type() != null && !cart.get(i).getProduct_type().isEmpty()) {
                                    if (cart.get(i).getProduct_type().equalsIgnoreCase("configurable")) {
                                        if (!cart.get(i).getVisibility().equalsIgnoreCase("1")) {
                                            newCartList.add(cart.get(i));
                                        }
                                    } else if (!cart.get(i).getVisibility().equalsIgnoreCase("1")) {
                                        newCartList.add(cart.get(i));
                                    }
                                }
                            }
                            new PrefManager().setCartData(getActivity(), newCartList);

                        }
                    } else {
                        // The in-memory list is empty, for example after `onDestroy`, so the cart
                        // is loaded from the server.
                        shimmer.startShimmer();
                        shimmer.setVisibility(View.VISIBLE);
                        if (Utility.isNetworkAvailable(getActivity())) {
                            getList(-1);
                        } else {
                            Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {
                            });
                        }
                    }

                    // Asks the activity to rebuild its menu after the cart state changed.
                    getActivity().invalidateOptionsMenu();
                }


            }
        } catch (Exception err) {
            Log.d("TAG", "error" + err.getMessage());
        }

    }

    /**
     * `position` -1 means build a new adapter through `setRecyclerview`; a value of 0 or more
     * reuses the existing adapter via `setData` and recomputes prices for that position. The
     * shimmer starts at once and is stopped on every response path.
     */
    void getList(int position) {
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        // Each request builds a service carrying the current user token.
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, mApp.getUserToken());
        // Requests the cart for the stored language and `MainActivity.customer_id`.
        Call<ArrayList<Cart>> call = apiService.GetNewCustomerCartItemwithid(new PrefManager().getAppLanguage(getActivity()), MainActivity.customer_id);
        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", "" + response.code());

                try {
                    if (response.code() == 200) {


                        // Clearing empties the old list object before the reference is replaced,
                        // so any code still holding the old reference sees an empty list.
                        cart.clear();

                        cart = new ArrayList<>();
                        cart.addAll(response.body());

                        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            if (response.body() != null && response.body().size() > 0) {
                                if (response.body().get(0) != null && response.body().get(0).getTotals() != null) {
                                    // Only the first item's totals are stored; `setRewardAndPrice`
                                    // reads every price from this stored copy, not from the
                                    // response.
                                    new PrefManager().setTotalsData(getActivity(), response.body().get(0).getTotals());

                                    if (new PrefManager().getTotalsData(getActivity()) != null) {
                                        // A non-numeric items quantity throws here and lands in
                                        // the catch below, skipping the rendering that follows.
                                        total_qty = Integer.parseInt(new PrefManager().getTotalsData(getActivity()).getItemsQty());

                                    }
                                }
                            }
                        }
                        if (cart != null && !cart.isEmpty()) {

                            // Same quote-id-only rule as in `initController`, but here the badge
                            // is also reset to 0 and refreshed.
                            if (cart.size() == 1 && cart.get(0).getProduct_type() == null) {
                                Utility.cancelProgress();
                                MainActivity.quoteId = cart.get(0).getQuote_id();
                                MainActivity.counter = 0;
                                MainActivity.refresh(getActivity());
                                mLayout.setVisibility(View.GONE);
                                mNoDate.setVisibility(View.VISIBLE);
                            } else {
                                ArrayList<Cart> list = response.body();
                                Utility.cancelProgress();

                                if (list != null) {
                                    if (list.size() > 0) {
                                        MainActivity.quoteId = list.get(0).getQuote_id();
                                        // As in `initController`, the last item with reward data
                                        // decides `earnValue`.
                                        for (int i = 0; i < response.body().size(); i++) {
                                            if (response.body().get(i).getRewardData() != null) {
                                                if (response.body().get(i).getRewardData().getMpRewardEarn() == 0) {
                                                    earnTitle = "";
                                                    earnValue = "";
                                                } else {
                                                    earnTitle = "";
                                                    if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                                                        earnValue = "" + response.body().get(i).getRewardData().getMpRewardEarn();
                                                        earnValue = earnValue + " Points";
                                                    } else {
                                                        earnValue = "" + response.body().get(i).getRewardData().getMpRewardEarn();
                                                        earnValue = earnValue + " نقطة";
                                                    }
                                                }
                                            }
                                        }

                                        if (response.body().get(0).getRewardData() != null && response.body().get(0).getRewardData().getMaxRewardPoints() != 0) {
                                            maxRewardPoints = "" + response.body().get(0).getRewardData().getMaxRewardPoints();
                                        }
                                        if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                                            if (earnValue.equalsIgnoreCase("")) {
                                                linearEarnPoints.setVisibility(View.GONE);
                                            } else {
                                                linearEarnPoints.setVisibility(View.VISIBLE);
                                                if (getActivity() != null && !getActivity().isFinishing()) {
                                                    getActivity().runOnUiThread(() -> {
                                                        Log.d("earn", "earn points 3" + earnValue);
                                                        txtYouWillEarnVal.setText(earnValue);
                                                    });
                                                }

                                            }
                                        } else {
                                            linearEarnPoints.setVisibility(View.GONE);
                                        }
                                    }

                                    // Counts by the same rule as `initController`: items with a
                                    // product type and a visibility other than "1".
                                    MainActivity.counter = 0;

                                    if (list.size() > 0) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).getProduct_type() != null && !list.get(j).getProduct_type().isEmpty()) {


                                                if (list.get(j).getProduct_type() != null && !list.get(j).getProduct_type().isEmpty() && list.get(j).getProduct_type().equalsIgnoreCase("configurable")) {
                                                    if (!list.get(j).getVisibility().equalsIgnoreCase("1")) {
                                                        MainActivity.counter = MainActivity.counter + list.get(j).getQty().intValue();

                                                    }

                                                } else {
                                                    if (!list.get(j).getVisibility().equalsIgnoreCase("1")) {
                                                        MainActivity.counter = MainActivity.counter + list.get(j).getQty().intValue();

                                                    }
                                                }

                                            }

                                        }

                                    } else {
                                        MainActivity.counter = 0;
                                    }
                                } else {
                                    MainActivity.counter = 0;
                                }

                                MainActivity.refresh(getActivity());
                                quote_id = quote = list.get(0).getQuote_id();
                                // An in-place update keeps the adapter and its scroll state; a
                                // full load replaces the adapter.
                                if (position > -1) {
                                    cartShoppingAdapter.setData(cart);
                                    setRewardAndPrice(position);
                                } else {
                                    setRecyclerview(cart);
                                }

                                // configurable items are stored only when visible
                                ArrayList<Cart> newCartList = new ArrayList<>();
                                // The saved list uses the same visibility rule as the counter
                                // above.
                                for (int j = 0; j < cart.size(); j++) {
                                    if (cart.get(j).getProduct_type().equalsIgnoreCase("configurable")) {
                                        if (!cart.get(j).getVisibility().equalsIgnoreCase("1")) {
                                            newCartList.add(cart.get(j));
                                        }
                                    } else if (!cart.get(j).getVisibility().equalsIgnoreCase("1")) {
                                        newCartList.add(cart.get(j));
                                    }
                                }

                                new PrefManager().setCartData(getActivity(), newCartList);

                            }

                        } else {
                            Utility.cancelProgress();
                            mLayout.setVisibility(View.GONE);
                            mNoDate.setVisibility(View.VISIBLE);
                        }
                        // The menu is rebuilt only while the activity is alive, since the response
                        // can arrive after the user has left.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().invalidateOptionsMenu();
                        }
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);

                        Utility.cancelProgress();
                    } else {
                        // A non-200 code is treated as an empty cart, and the stored grand prices
                        // are zeroed so later screens do not show a stale total.
                        mLayout.setVisibility(View.GONE);
                        mNoDate.setVisibility(View.VISIBLE);


                        if (getActivity() != null && !getActivity().isFinishing()) {
                            new PrefManager().setGrandPrice(getActivity(), "0");
                            new PrefManager().setGrandPriceWithoutCurrency(getActivity(), "0");
                        }

                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);

                        Utility.cancelProgress();
                    }

                } catch (Exception error) {
                    // Parsing or view errors only stop the loading indicators; the layout stays as
                    // it was before the request.
                    Log.e("TAG", "error" + error.getMessage());
                    error.printStackTrace();
                    Utility.cancelProgress();
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                // The empty state is shown before the activity check; zeroing prices, the error
                // alert and stopping the shimmer happen only while the activity is alive.
                mLayout.setVisibility(View.GONE);
                mNoDate.setVisibility(View.VISIBLE);


                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    new PrefManager().setGrandPrice(getActivity(), "0");
                    new PrefManager().setGrandPriceWithoutCurrency(getActivity(), "0");
                    Utility.alertDialog(getActivity(), t.getMessage(), false);
                    Utility.cancelProgress();
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Builds a new adapter on each call, passing this fragment as the `UpdateCartCallBack`; an
     * empty list shows the empty layout and zeroes the stored grand prices.
     */
    private void setRecyclerview(ArrayList<Cart> cartModel) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (cartModel.size() > 0) {
                mLayout.setVisibility(View.VISIBLE);
                mNoDate.setVisibility(View.GONE);

                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());

                cartShoppingAdapter = new CartShoppingAdapter((AppCompatActivity) getActivity(), cartModel, application, this);
                mRecyclerView.setAdapter(cartShoppingAdapter);
                setRewardAndPrice(-1);
            } else {
                mLayout.setVisibility(View.GONE);
                mNoDate.setVisibility(View.VISIBLE);


                new PrefManager().setGrandPrice(getActivity(), "0");
                new PrefManager().setGrandPriceWithoutCurrency(getActivity(), "0");
            }
        }
    }


    /**
     * Reads prices and points only from the totals stored by `getList`; when none are stored it
     * fetches with `getList(pos)` when online or shows the no-internet dialog when offline. Any
     * exception, such as an unparseable amount, is only logged.
     */
    public void setRewardAndPrice(int pos) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (new PrefManager().getTotalsData(getActivity()) != null) {
                    // Looks for the segment with code `mp_reward_earn`, and the last match wins. A
                    // value of 0.0 clears the text; otherwise it is truncated by `intValue`, so
                    // 12.7 shows as "12 Points".
                    for (int j = 0; j < new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().size(); j++) {

                        if (new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(j) != null) {
                            if (((TotalSegment1) new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(j)).getCode().equalsIgnoreCase("mp_reward_earn")) {
                                if (((TotalSegment1) new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(j)).getValue().doubleValue() == 0.0) {
                                    earnTitle = "";
                                    earnValue = "";
                                } else {
                                    earnTitle = "";
                                    if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                                        earnValue = "" + ((TotalSegment1) new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(j)).getValue().intValue();
                                        earnValue = earnValue + " Points";
                                    } else {
                                        earnValue = "" + ((TotalSegment1) new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(j)).getValue().intValue();
                                        earnValue = earnValue + " نقطة";
                                    }
                                }
                            }
                        }


                    }
                }

                // Uses the extension attributes' maximum only when it is not "0", so a zero keeps
                // the earlier value.
                if (getActivity() != null && !getActivity().isFinishing() && new PrefManager().getTotalsData(getActivity()) != null && new PrefManager().getTotalsData(getActivity()).getExtensionAttributes() != null)
                    if (!new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints().equalsIgnoreCase("0")) {
                        maxRewardPoints = "" + new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints();
                    }

                if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                    if (earnValue.equalsIgnoreCase("")) {
                        linearEarnPoints.setVisibility(View.GONE);
                    } else {
                        linearEarnPoints.setVisibility(View.VISIBLE);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(() -> {
                                Log.d("earn", "earn points 1" + earnValue);
                                txtYouWillEarnVal.setText(earnValue);
                            });
                        }
                    }
                } else {
                    linearEarnPoints.setVisibility(View.GONE);
                }

                if (new PrefManager().getTotalsData(getActivity()) != null) {
                    // The tax row is shown only for a base tax above zero.
                    if (Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount()) > 0) {
                        linTax.setVisibility(View.VISIBLE);

                    } else
                        linTax.setVisibility(View.GONE);

                }

                if (getActivity() != null && !getActivity().isFinishing()) {
                    // `totalPrice` is the subtotal alone, while the shown total adds tax: a
                    // subtotal of 50 and tax of 2.5 display as 52.5 once formatted. The
                    // minimum-order check later compares only the 50.
                    totalPrice = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getSubtotal());
                    Double amount = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getSubtotal()) + Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount());
                    GlobaltotalPrice = totalPrice;
                    totalView.setText(MyHelper.PriceFormatter(String.valueOf(amount), getActivity()));
                    txtTax.setText(MyHelper.PriceFormatter(String.valueOf(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount()), getActivity()));

                }
            } else {
                if (Utility.isNetworkAvailable(getActivity())) {
                    getList(pos);
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {
                        });
                    }
                }
            }
        } catch (Exception err) {
            Log.d("TAG", "error" + err.getMessage());

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void updateMyCartShopping(int pos, boolean isdelete) {
        Log.e("TAG", "updatioonnnnn" + new Gson().toJson(cart));


        if (getActivity() != null && !getActivity().isFinishing()) {
            MainActivity.refresh(getActivity());
        }
        setRewardAndPrice(pos);


        ArrayList<Cart> newCartList = new ArrayList<>();
        if (cart.size() > 0) {
            for (int j = 0; j < cart.size(); j++) {

                if (cart.get(j).getProduct_type() != null && !cart.get(j).getProduct_type().isEmpty()) {

                    if (cart.get(j).getProduct_type() != null && !cart.get(j).getProduct_type().isEmpty() && cart.get(j).getProduct_type().equalsIgnoreCase("configurable")) {
                        if (!cart.get(j).getVisibility().equalsIgnoreCase("1")) {
                            newCartList.add(cart.get(j));
                        }

                    } else {
                        if (!cart.get(j).getVisibility().equalsIgnoreCase("1")) {
                            newCartList.add(cart.get(j));
                        }

                    }

                }
            }

        }


        if (getActivity() != null && !getActivity().isFinishing()) {
            new PrefManager().setCartData(getActivity(), newCartList);
            if (pos == 0 && newCartList.size() <= 0 && !isdelete) {
                MainActivity.counter = 0;
                MainActivity.refresh(getActivity());
                mLayout.setVisibility(View.GONE);
                mNoDate.setVisibility(View.VISIBLE);
            }
        }


        // Cleared last, which lets checkout and add-items taps proceed again.
        isupdating = false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_tv_add_items:
                break;
            case R.id.cart_tv_confirm:
                moveToCheckoutScreen();
                return;
            case R.id.empty_cart_add_items:
                // For the empty-cart button, this block raises `count_cart` on the first tap, so
                // the same check after the switch no longer applies to it.
                if (count_cart == 0 && getActivity() != null) {
                    count_cart++;
                    if (isupdating) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Utility.displayMessage(getActivity(), getResources().getString(R.string.please_wait));
                        }
                        return;
                    }
                }
                break;
            default:
                return;
        }

        // reached for the add-items buttons
        if (count_cart == 0 && getActivity() != null) {
            count_cart++;
        }
        if (isupdating) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Utility.displayMessage(getActivity(), getResources().getString(R.string.please_wait));
            }
            return;
        }

        if (getActivity() != null && !getActivity().isFinishing()) {
            // Adds the home screen on top under the tag "home_fragment".
            new FragmentHelper().addFragment(getActivity(), new HomeFragment(), "home_fragment");
        }
    }

    /**
     * Checkout runs in order: the cart must be non-empty, the user must be logged in, and the
     * subtotal must reach the minimum order. It does nothing when the top fragment is already
     * "delivery_fragment". It then builds a bundle and opens `DeliveryFragmentTwo`.
     */
    private void moveToCheckoutScreen() {
        if (cart != null && cart.size() != 0) {
            if (!mApp.getIsLogin()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    new DialogWarning((AppCompatActivity) getActivity(), getActivity().getString(R.string.msg_not_user), Constants.NOT_USER).show();
                }
            } else {
                if (minimumOrder == null || minimumOrder.equalsIgnoreCase("")) {
                    minimumOrder = "0.0";
                }
                GlobaltotalPrice = totalPrice;
                // Compares the subtotal without tax, so a cart of 40 plus 5 tax against a minimum
                // of 42 is still refused.
                if (GlobaltotalPrice < Double.parseDouble(minimumOrder)) {
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        alertDialog(getActivity(), getActivity().getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), minimumOrder)), false);
                    }

                } else {
                    if (getActivity() != null && !((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment")) {

                        boolean virtualcart = false;
                        boolean allvr = false;
                        // Items with no product type are skipped. Booking or virtual items set
                        // `virtualcart`, and any other type sets `allvr`; a cart with one booking
                        // and one simple item sets both and takes the normal delivery path.
                        for (int i = 0; i < cart.size(); i++) {
                            if (cart.get(i).getProduct_type() == null) {
                                continue;
                            }
                            if (!cart.get(i).getProduct_type().equalsIgnoreCase("booking") && !cart.get(i).getProduct_type().equalsIgnoreCase("virtual")) {
                                allvr = true;
                            } else {
                                virtualcart = true;
                            }
                        }
                        Bundle args = new Bundle();
                        args.putBoolean("isBooking", virtualcart);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // Clears the previously chosen delivery option and the pickup
                            // addresses so the next screen starts with no selection.
                            new PrefManager().setSelectedOptionForDelivery(getActivity(), "");
                        }
                        PickupAdapter.address = "";
                        PickupAdapterDeliveryScreen.address = "";
                        // only booking/virtual products: skip address selection
                        if (virtualcart && !allvr) {
                            // Terms come from the cached slot response and are passed to the
                            // booking screen instead of an address.
                            TermsAndConditionResponse slotCondition = new PrefManager().getOneSlotResponse(getActivity()).getTerms();
                            args.putString(Constants.DELIVERY_ADDRESS_FOR_PURCHASE, "");
                            args.putString("agreement_ids", slotCondition.getAgreementIds());
                            args.putString("checkbox_name", slotCondition.getCheckboxName());
                            args.putString("terms_url", slotCondition.getTermsUrl());
                            String last_name = "";
                            String first_name = "";
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                last_name = new PrefManager().getProfileInfo(getActivity()).getLastname() == null ? "" : new PrefManager().getProfileInfo(getActivity()).getLastname();
                                first_name = new PrefManager().getProfileInfo(getActivity()).getFirstname() == null ? "" : new PrefManager().getProfileInfo(getActivity()).getFirstname();
                            }
                            Calendar calendar = Calendar.getInstance();
                            // Formats the current time and splits on spaces: the first token is
                            // the date and the second the 12-hour clock time, so the AM/PM marker
                            // in the third token is dropped.
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                            String[] delivery_date_time = format.format(calendar.getTime()).split(" ");
                            args.putString(Constants.DELIVERY_DATE_FOR_PURCHASE, Objects.requireNonNull(delivery_date_time[0]));
                            args.putString(Constants.DELIVERY_TIME_FOR_PURCHASE, Objects.requireNonNull(delivery_date_time[1]));

                            // Same split with an `HH` pattern, so the second token is the 24-hour
                            // time; 2:30 PM becomes "14:30".
                            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
                            String[] delivery_date_time1 = format1.format(calendar.getTime()).split(" ");

                            args.putString(Constants.DELIVERY_TIME_FOR_PURCHASE1, "" + delivery_date_time1[1]);

                            args.putBoolean("FromCart", true);
                            args.putString("mapLatitude", "");
                            args.putString("mapLongitude", "");
                            args.putString("firstName", first_name);
                            args.putString("lastName", last_name);
                            args.putString("preparationTime", preparationTime);
                            args.putString("quote_id", quote_id);
                            // `price` carries the formatted total including tax as shown, while
                            // `pricewc` carries the raw subtotal without tax.
                            args.putString("price", totalView.getText().toString().trim() + "");
                            args.putString("pricewc", String.valueOf(totalPrice));
                            args.putString(Constants.DELIVERY_RESTAURANT_NAME_FOR_PURCHASE, new PrefManager().getOneSlotResponse(getActivity()).getOpeninghours().getRestaurantName());
                            // Set before the `isupdating` check, so it stays set even when
                            // navigation is then refused.
                            WebviewPaymentFragmnent.isfromwebview = 2;
                            if (isupdating) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Utility.displayMessage(getActivity(), getResources().getString(R.string.please_wait));
                                }
                                return;
                            }

                            // The booking path uses the tag "purchase_fragment", while the
                            // delivery path below uses "delivery_fragment", which the top-fragment
                            // check above relies on.
                            new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new DeliveryFragmentTwo(), args, "purchase_fragment");
                        } else {
                            args.putString("price", totalView.getText().toString().trim() + "");
                            args.putString("pricewc", String.valueOf(totalPrice));
                            // `FinalPrice` is the tax-free subtotal copied just before the
                            // minimum-order check.
                            args.putDouble("FinalPrice", GlobaltotalPrice);
                            args.putBoolean("FromCart", false);
                            args.putString("quote_id", quote_id);
                            if (isupdating) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Utility.displayMessage(getActivity(), getResources().getString(R.string.please_wait));
                                }
                                return;
                            }
                            new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new DeliveryFragmentTwo(), args, "delivery_fragment");
                        }

                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        // Records this screen as the top fragment, which `moveToCheckoutScreen` compares against
        // "delivery_fragment".
        super.onResume();
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((MainActivity) getActivity()).setCurrentTopFragment("cart_fragment");
        }
    }

    /**
     * Reads the minimum order from the cached slot response without a network call; a null amount
     * is set to "0.00" on the returned object, so no minimum applies.
     */
    public void callGetMinimumOrderApi() {

        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {


            if (new PrefManager().getOneSlotResponse(getActivity()) != null && new PrefManager().getOneSlotResponse(getActivity()).getMinorderamount() != null) {

                if (new PrefManager().getOneSlotResponse(getActivity()).getMinorderamount().getMinOrderAmount() == null) {
                    new PrefManager().getOneSlotResponse(getActivity()).getMinorderamount().setMinOrderAmount("0.00");
                }
                minimumOrder = new PrefManager().getOneSlotResponse(getActivity()).getMinorderamount().getMinOrderAmount();
            }

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference once the fragment leaves it.
        activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
        // Empties the shared static list so the next `initController` call fetches a fresh cart.
        cart.clear();
    }

    /**
     * Shows the warning layout on a transparent window, and `status` controls whether back or an
     * outside tap can close it. When there is no network, it shows the no-internet dialog and a
     * toast instead, and this dialog is never shown; its button only dismisses it.
     */
    public void alertDialog(Context mContext, String msg, boolean status) {

        if (mContext != null && !((Activity) mContext).isFinishing()) {
            final Dialog dialog = new Dialog(mContext);

            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(status);
            dialog.setCanceledOnTouchOutside(status);
            dialog.setContentView(R.layout.dialog_warning);

            TextViewCustom retry = (TextViewCustom) dialog.findViewById(R.id.btnokWarning);
            TextViewCustom txt = dialog.findViewById(R.id.txt_warning);
            if (!Utility.isNetworkAvailable(mContext)) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {
                    });
                    Toast.makeText(mContext, mContext.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            } else {
                txt.setText(msg);
                dialog.show();
            }
            retry.setOnClickListener(view -> {
                dialog.dismiss();

            });
        }
    }
}
