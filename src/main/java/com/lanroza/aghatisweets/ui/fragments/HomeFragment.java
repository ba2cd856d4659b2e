/*
 * Builds the shop's home screen: a horizontal, auto-advancing banner slider with optional video
 * slides, a title block, and a grid of categories, with pull-to-refresh. Cached preference data is
 * drawn first, and a store-configuration ("one-shot") request then refreshes the cache and
 * redraws. On success that request saves website, slider, contact, opening-hours and currency
 * data, then starts the category request and rebuilds the slider from the saved response. When the
 * app was opened from a notification, the category load also routes to the matching order, product
 * or category screen. The delayed timer and the slider's scroll listener share currentPage and
 * tempPos to move slides and choose which video plays.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.ExchangeRate;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.OneShop.SliderDetail;
import com.lanroza.aghatisweets.model.OneShop.SliderInfo;
import com.lanroza.aghatisweets.model.response.CategoryList;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.CategoryListAdapter;
import com.lanroza.aghatisweets.ui.adapters.ImageSliderHomeAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogYesNo;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomScrollListener;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.LinePagerIndicatorDecoration;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.StartSnapHelper;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements CustomScrollListener.onScroll, ImageSliderHomeAdapter.OnManuallySwipe,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so it is shared by every instance; checkForBusyClosed shows store alerts only while
     * it is 1, and this class sets it back to 1 in onRefresh and onDestroyView.
     */
    public static int countalert = 1;
    Activity activity;
    View view1;
    View view2;
    private ArrayList<CategoryList> categoryList;
    private RecyclerView rvSlider;
    private ImageSliderHomeAdapter imageSliderHomeAdapter;
    private TextViewCustomBold txtExploreSubTitle;
    private TextViewCustom txtExploreTitle;
    private RecyclerView recyclerView;
    private MyApplication myApp;
    private LinearLayout llRoot, pager_indicator;
    /**
     * The inflated root is kept across onCreateView calls, so returning from the back stack reuses
     * it and skips the whole load sequence.
     */
    private View view;
    private ImageView[] dots;
    /**
     * Last visible slide index seen by the scroll listener; it starts at 0 and lets the listener
     * act only when that index changes.
     */
    private int dotsCount, tempPos = 0;
    /**
     * Index of the slide the timer scrolls to next, and of the video slide chosen to play.
     */
    private int currentPage = 0;
    private ShimmerFrameLayout mFrameLayout, mFrameLayoutSlider, shimmerLayoutmiddle;
    RelativeLayout banner_view;
    private Boolean firstTime = null;
    /**
     * Active slides only (isActive "1"); the adapter, the scroll listener and the timer all read
     * this list.
     */
    private List<SliderDetail> imagesSlidersnew = new ArrayList<>();
    /**
     * Every slide detail from the cached one-shot response, before filtering.
     */
    private List<SliderDetail> imagesSliders = new ArrayList<>();

    /**
     * Divides by the system density and truncates, e.g. 630 px at density 2.625 gives 240 dp, and
     * 300 px at 2.75 gives 109.09, so 109.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    SwipeRefreshLayout swipe_container;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below runs only on the first inflation; later calls return the same view
        // untouched.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            setHasOptionsMenu(true);
            initControllers();
            // Both values must be read before branching: the one-shot request runs only when the
            // flag is set and a non-empty notification payload is stored.
            boolean isFromNotificationOneShot = new PrefManager().getIsFromNotification(activity);
            String jsonStringOneShot = new PrefManager().getNotificationJsonString(activity);
            // Uses opening hours saved by an earlier one-shot response, so the alert can show
            // before any network reply; an exception here is only logged, so loading continues.
            try {
                checkForBusyClosed();
            } catch (Exception e) {
                Log.e("TAG","error"+e.getMessage());
            }

            // Notification launch: the one-shot request reloads everything, and its success path
            // reaches getList, which does the routing. The title texts are hidden for this launch.
            if (isFromNotificationOneShot && jsonStringOneShot != null && !jsonStringOneShot.isEmpty()) {
                callget_oneshotapi();
                txtExploreSubTitle.setVisibility(View.GONE);
                txtExploreTitle.setVisibility(View.GONE);
            }
            else {
                // Normal launch: the list and slider are drawn from cached preferences only; fresh
                // data arrives only through onRefresh or a notification launch.
                if (Utility.isNetworkAvailable(activity)) {
                    getList();
                    //Code for slider implementation
                    getSlider();
                    // When logged in and MainActivity.count is 0, MainActivity.getList is called
                    // with the user token; in every other case count is reset to 0, so the next
                    // creation with a login makes the call.
                    if (myApp.getIsLogin() && MainActivity.count == 0) {
                        MainActivity.getList(getActivity(), myApp.getUserToken());
                    }
                    else
                    {
                        MainActivity.count=0;
                    }


                } else {
                    // With no network, nothing is loaded, and the shimmer placeholders started in
                    // initControllers stay on screen.
                    Utility.nointernetAlertDialog(activity, getString(R.string.no_internet), false, () -> {
                    });
                }

            }
        }

        return view;
    }


    /**
     * Routes to a screen by the notification's type value and compares the host's top fragment
     * tag, so the screen already on top is not replaced again. It runs only when the flag is set
     * and a payload is stored.
     */
    public void navigateFromNotificationData() {
        boolean isFromNotification = new PrefManager().getIsFromNotification(activity);
        String jsonString = new PrefManager().getNotificationJsonString(activity);
        if (isFromNotification && jsonString != null && !jsonString.isEmpty()) {
            String type = Utility.getValueFromKey(jsonString, Constants.TYPE);
            // Order notifications go to past order details for a logged-in user; otherwise they go
            // to a fresh home screen, unless home is already on top.
            if (type.toLowerCase().equals(Constants.ORDER) && activity != null) {
                //navigateit to order screen
                if (new PrefManager().getIsLogedin(activity)) {
                    // The null check on the top fragment tag also means nothing happens if the
                    // host has not recorded one yet.
                    if (((MainActivity) activity).getCurrentTopFragment() != null && !((MainActivity) activity).getCurrentTopFragment().equalsIgnoreCase("history_fragment")) {
                        new FragmentHelper().fragmentReplacer((AppCompatActivity) activity, new PastOrderDetailFragment(), "history_fragment");
                    }

                } else {
                    if (((MainActivity) activity).getCurrentTopFragment() != null && !((MainActivity) activity).getCurrentTopFragment().equalsIgnoreCase("home_fragment")) {
                        new FragmentHelper().fragmentReplacer((AppCompatActivity) activity, new HomeFragment(), "home_fragment");
                    }
                }
            } else if (type.toLowerCase().equals(Constants.PRODUCT)) {
                //navigate to product details screen
                if (((MainActivity) activity).getCurrentTopFragment() != null && !((MainActivity) activity).getCurrentTopFragment().equalsIgnoreCase("product_details_fragment")) {
                    // Both static product keys are cleared before ProductDetailFragment opens.
                    Constants.sku = null;
                    Constants.itemid = null;
                    new FragmentHelper().fragmentReplacer((AppCompatActivity) activity, new ProductDetailFragment(),
                            "product_details_fragment");
                }
            } else if (type.toLowerCase().equals(Constants.CATEGORY)) {
                //navigate to subcategory screen
                txtExploreSubTitle.setVisibility(View.GONE);
                txtExploreTitle.setVisibility(View.GONE);
                // Category notifications reload slider and list here; getList handles the category
                // redirect itself and calls back into this method only for other types, so the two
                // do not loop.
                getSlider();
                getList();
            } else {
                // Any other type clears the notification flag first, so the new HomeFragment that
                // replaces the whole stack loads normally instead of routing again.
                if (((MainActivity) activity).getCurrentTopFragment() != null) {
                    if (activity != null) {
                        new PrefManager().setIsFromNotification(activity, false);
                        new FragmentHelper().fragmentRemoveAllThenReplace((AppCompatActivity) activity, new HomeFragment(), "home_fragment");

                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Both adapters' static click flags are set back to true every time this screen resumes.
        CategoryListAdapter.processClick = true;
        ImageSliderHomeAdapter.processClicknew = true;
        // The "home_fragment" tag set here is what navigateFromNotificationData compares to avoid
        // stacking another home screen.
        if (activity != null) {
            ((MainActivity) activity).setCurrentTopFragment("home_fragment");
        }
    }

    /**
     * Fetches the category list in the app language, saves it to preferences, then redraws through
     * getList, which rereads that saved list rather than using the response directly.
     */
    private void getListApiCalll() {
        RetrofitClient.getInstance("https://categories-api.example/")
                .getMyApi()
                .GetCategoriesList("Bearer YOUR_API_TOKEN",new PrefManager().getAppLanguage(getActivity()))
                .enqueue(new retrofit2.Callback<ArrayList<CategoryList>>() {
                    @Override
                    public void onResponse(Call<ArrayList<CategoryList>> call, final Response<ArrayList<CategoryList>> response) {

                        try {

                            // Only a 200 saves and redraws; the save must come before getList
                            // because getList reads from preferences.
                            if (response.code() == 200) {
                                new PrefManager().setAllCategoriesResponse(activity, response.body());
                                getList();
                                Utility.cancelProgress();

                            }
                        } catch (Exception e) {
                            Log.e("HomeFragment", " exception e" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<CategoryList>> call, Throwable t) {
                        // A failed request dismisses progress and shows the error message in an
                        // alert.
                        Utility.cancelProgress();
                        Utility.alertDialog(activity, t.getMessage(), false);
                    }
                });
    }


    private void releasePlayer() {
        // The adapter exists only after a slider load, so the null check covers a fragment
        // destroyed or detached before any slides arrived.
        if (imageSliderHomeAdapter != null) {
            imageSliderHomeAdapter.clearCacheAndReleasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        // Releasing in both onDestroy and onDetach means whichever runs first stops the slider's
        // player; the second call goes through the same adapter method again.
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releasePlayer();
    }

    @Override
    public void onStart() {
        // The cast assumes the host is MainActivity; resetProductData runs each time the screen
        // becomes visible.
        super.onStart();
        ((MainActivity) activity).resetProductData();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }


    /**
     * Binds the views, starts every shimmer placeholder, hides the banner and category list until
     * data arrives, sizes the slider, attaches the video scroll listener, and draws the cached
     * title block.
     */
    private void initControllers() {
        mFrameLayout = view.findViewById(R.id.shimmerLayout);
        mFrameLayoutSlider = view.findViewById(R.id.shimmerLayoutSlider);
        shimmerLayoutmiddle = view.findViewById(R.id.shimmerLayoutmiddle);
        banner_view = view.findViewById(R.id.banner_view);
        mFrameLayout.startShimmer();
        mFrameLayoutSlider.startShimmer();
        shimmerLayoutmiddle.setVisibility(View.VISIBLE);
        shimmerLayoutmiddle.startShimmer();
        banner_view.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.home_fragment_rv);
        view1 = view.findViewById(R.id.view1);
        view2 = view.findViewById(R.id.view2);
        rvSlider = view.findViewById(R.id.rvSlider);
        llRoot = view.findViewById(R.id.llRoot);
        pager_indicator = view.findViewById(R.id.viewPagerCountDots);
        txtExploreSubTitle = view.findViewById(R.id.txtExploreSubTitle);
        txtExploreTitle = view.findViewById(R.id.txtExploreTitle);
        view2 = view.findViewById(R.id.view2);
        view1 = view.findViewById(R.id.view1);
        // Lookup pull to refresh layout
        swipe_container = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // Setup refresh listener which triggers new data loading
        swipe_container.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh calls onRefresh on this fragment.
        swipe_container.setOnRefreshListener(this);

        // Requires onAttach to have run, since activity is set there.
        myApp = (MyApplication) activity.getApplicationContext();
        recyclerView.setVisibility(View.GONE);
        //slider height and width
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The dp value is converted straight back to pixels, so heightpx equals heightPixels up to
        // truncation. For example, at density 2.625 a 2000 px screen gives 761.9 dp, then about
        // 2000 px.
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;
        int heightpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight, this.getResources().getDisplayMetrics());
        int widthpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpWidth, this.getResources().getDisplayMetrics());
        // The slider height is the screen height minus twice the rounded getActionBarHeight value;
        // with that method's 240 example, 2000 - 480 = 1520 px.
        rvSlider.getLayoutParams().height = heightpx - (Math.round(getActionBarHeight()) * 2);
        rvSlider.getLayoutParams().width = widthpx;
        rvSlider.requestLayout();
        // Plays the video slide that scrolls into view
        rvSlider.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A null layout manager (none set yet) skips the check.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                if (layoutManager != null) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Acts only when the last visible slide index changes, so small drags within
                    // one slide do nothing.
                    if (tempPos != lastVisibleItemPosition) {
                        tempPos = lastVisibleItemPosition;

                        // When the timer scrolled to currentPage, landing there calls
                        // checkToPlayVideo, which ends by posting the next timer; this is what
                        // keeps auto-advance going.
                        if (currentPage == tempPos) {
                            Log.e(">>>>>>>>>>", "currentPage if :  " + currentPage);
                            checkToPlayVideo(currentPage);
                        } else if (imagesSlidersnew != null && !imagesSlidersnew.isEmpty() && imagesSlidersnew.size() > tempPos && tempPos > -1) {
                            // A manual swipe onto a video slide that is not yet marked playing
                            // makes it the current page. For example, with slides image, video,
                            // image, landing on index 1 sets currentPage to 1 and plays it.
                            if (imagesSlidersnew.get(tempPos).getSliderType().toLowerCase().equals("video") && !imagesSlidersnew.get(tempPos).isVideoPlay()) {
                                currentPage = tempPos;
                                Log.e(">>>>>>>>>>", "currentPage else :  " + currentPage);
                                checkToPlayVideo(currentPage);
                            }
                        }
                    }
                }
            }
        });
        // Draws titles from the slider info saved by an earlier one-shot response, so they appear
        // before the network reply; setUpSubtitleData repeats the same steps after a fresh
        // response.
        try {
            SliderInfo sliderInfo = new PrefManager().getSliderResponse(activity);
            if (sliderInfo != null) {
                shimmerLayoutmiddle.stopShimmer();
                shimmerLayoutmiddle.setVisibility(View.GONE);
                if (!Utility.isStringNull(sliderInfo.getSubTitle())) {
                    txtExploreTitle.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    txtExploreTitle.setText(sliderInfo.getSubTitle());
                } else {
                    txtExploreTitle.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }
                if (!Utility.isStringNull(sliderInfo.getMainTitle())) {
                    txtExploreSubTitle.setText(sliderInfo.getMainTitle());
                }
                if (!Utility.isStringNull(sliderInfo.getSubTitleColor()))
                    txtExploreTitle.setTextColor(Color.parseColor(sliderInfo.getSubTitleColor().trim()));
                view2.setBackgroundColor(Color.parseColor(sliderInfo.getSubTitleColor().trim()));
                view1.setBackgroundColor(Color.parseColor(sliderInfo.getSubTitleColor().trim()));
                if (Utility.isStringNull(sliderInfo.getMainTitle())) {
                    txtExploreSubTitle.setVisibility(View.GONE);
                } else {
                    txtExploreSubTitle.setVisibility(View.VISIBLE);
                }
                if (!Utility.isStringNull(sliderInfo.getMainTitleColor()))
                    txtExploreSubTitle.setTextColor(Color.parseColor(sliderInfo.getMainTitleColor().trim()));
            }
        } catch (Exception e) {
            // Any exception while applying text or colours hides both titles and both divider
            // views rather than showing a partly styled block.
            Log.e("ERROR", " exception e" + e.getMessage());
            txtExploreTitle.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            txtExploreSubTitle.setVisibility(View.GONE);
        }


    }


    /**
     * Draws the category grid from the saved category list, substituting an empty list when none
     * is saved. After a notification launch it also opens the category the payload points to.
     */
    private void getList() {
        // The static cart counter is reset to 0 on every list load.
        CartFragment.count_cart = 0;
        categoryList = new PrefManager().getAllCategoriesResponse(activity);
        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }
        // The grid is drawn first in both branches, so it is in place behind any screen opened on
        // top of it.
        if (new PrefManager().getIsFromNotification(activity)) {
            setRecyclerView(categoryList);
            String jsonString = new PrefManager().getNotificationJsonString(activity);
            if (jsonString != null && !jsonString.isEmpty()) {
                String type = Utility.getValueFromKey(jsonString, Constants.TYPE);
                if (type.toLowerCase().equals(Constants.CATEGORY)) {
                    boolean isCategoryRedidrected = false;
                    if (categoryList != null) {
                        // The top-level search compares the payload's id case-insensitively, and
                        // stops at the first match.
                        for (int i = 0; i < categoryList.size(); i++) {
                            if (categoryList.get(i).getId().equalsIgnoreCase(Utility.getValueFromKey(jsonString, Constants.ID))) {
                                categoryList.get(i).getName();
                                // A category with children opens the nested category screen with
                                // the whole category object. One without children adds the
                                // subcategory screen, passing its id as "SliderPos".
                                if (categoryList.get(i).getChildren_data().size() > 0) {
                                    Bundle b = new Bundle();
                                    b.putSerializable("category_Lists", categoryList.get(i));
                                    b.putString("Subcategory_thumb_url", categoryList.get(i).getResized_image());
                                    b.putString("Subcategory_title", categoryList.get(i).getName());
                                    b.putString("SUBCATEGORY_DESC", categoryList.get(i).getCategory_description());
                                    // Category properties are requested before the nested screen
                                    // opens, and the top tag is set to its name so later
                                    // notification checks see it.
                                    MainActivity.getList(activity, myApp.getUserToken());//Get properties on categories click
                                    ((MainActivity) activity).setCurrentTopFragment("NestedCategoryFragment");
                                    new FragmentHelper().fragmentReplacerWithBundle((AppCompatActivity) activity, new NestedCategoryFragment(), b,
                                            "NestedCategoryFragment");
                                    isCategoryRedidrected = true;
                                } else {
                                    Bundle b = new Bundle();
                                    b.putSerializable("SliderPos", categoryList.get(i).getId());
                                    b.putString("Subcategory_thumb_url", categoryList.get(i).getResized_image());
                                    b.putString("Subcategory_title", categoryList.get(i).getName());
                                    b.putString("SUBCATEGORY_DESC", categoryList.get(i).getCategory_description());
                                    new FragmentHelper().fragmentAdderWithBundle((AppCompatActivity) activity, new SubCategoryFragment(), b, "sub_category_fragment");

                                }
                                break;
                            }
                        }

                        // The child search runs only when the subcategory screen is not already on
                        // top, which keeps it from being added twice.
                        if (!isCategoryRedidrected) {
                            if (!((MainActivity) activity).getCurrentTopFragment().equalsIgnoreCase("sub_category_fragment")) {
                                if (activity != null) {
                                    // Each top-level category's children are searched for the
                                    // payload's id.
                                    for (int i = 0; i < categoryList.size(); i++) {
                                        if (categoryList.get(i).getChildren_data() != null && categoryList.get(i).getChildren_data().size() > 0) {
                                            for (int j = 0; j < categoryList.get(i).getChildren_data().size(); j++) {
                                                if (categoryList.get(i).getChildren_data().get(j).getId().equalsIgnoreCase(Utility.getValueFromKey(jsonString, Constants.ID))) {
                                                    Bundle b = new Bundle();
                                                    b.putSerializable("SliderPos", categoryList.get(i).getChildren_data().get(j).getId());
                                                    b.putString("Subcategory_thumb_url", categoryList.get(i).getChildren_data().get(j).getResized_image());
                                                    b.putString("Subcategory_title", categoryList.get(i).getChildren_data().get(j).getName());
                                                    b.putString("SUBCATEGORY_DESC", categoryList.get(i).getChildren_data().get(j).getCategory_description());
                                                    new FragmentHelper().fragmentAdderWithBundle((AppCompatActivity) activity, new SubCategoryFragment(), b, "sub_category_fragment");
                                                    isCategoryRedidrected = true;
                                                    // This break leaves only the inner loop; the outer
                                                    // loop still walks the remaining top-level
                                                    // categories.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // No match anywhere clears the notification flag, so later loads draw the
                        // plain list.
                        if (!isCategoryRedidrected) {
                            if (activity != null) {
                                new PrefManager().setIsFromNotification(activity, false);
                            }
                        }

                    }
                } else {
                    navigateFromNotificationData();

                }
            }

        } else {
            // Without a notification the grid is only drawn.
            setRecyclerView(categoryList);
        }
    }

    /**
     * Rebuilds the slider from the saved one-shot response. It needs the response, its slider info
     * and its detail list to all be present; otherwise the slider shimmer keeps running.
     */
    private void getSlider() {

        if ((new PrefManager().getOneSlotResponse(activity) != null)
                && (new PrefManager().getOneSlotResponse(activity).getSliderInfo() != null)
                && (new PrefManager().getOneSlotResponse(activity).getSliderInfo().getSliderDetails() != null)) {
            imagesSliders = new ArrayList<>();
            imagesSlidersnew = new ArrayList<>();

            imagesSliders = new PrefManager().getOneSlotResponse(activity).getSliderInfo().getSliderDetails();
            if (imagesSliders != null) {
                // Keeps only details whose isActive is "1"; for example flags "1", "0", "1" give
                // two slides, in their original order.
                for (int i = 0; i < imagesSliders.size(); i++) {
                    if (imagesSliders.get(i).getIsActive().equalsIgnoreCase("1")) {
                        imagesSlidersnew.add(imagesSliders.get(i));
                    }
                }

                // The slider shimmer is replaced by the banner even when no detail is active.
                mFrameLayoutSlider.stopShimmer();
                mFrameLayoutSlider.setVisibility(View.GONE);
                banner_view.setVisibility(View.VISIBLE);
                if (imagesSlidersnew != null) {
                    rvSlider.setVisibility(View.VISIBLE);
                    fetchImageSlider(imagesSlidersnew);
                } else
                    rvSlider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns, in dp, the sum of the status bar height, the navigation bar height and three action
     * bar heights. For example 63 + 126 + 3 × 147 = 630 px at density 2.625 gives 240. A missing
     * system dimension counts as 0.
     */
    private float getActionBarHeight() {
        int hadheightofactionbar = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            hadheightofactionbar = getResources().getDimensionPixelSize(resourceId);
        }
        TypedArray sta;
        // The styled-attribute array must be recycled after reading; a theme without actionBarSize
        // gives the default 0.
        sta = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) sta.getDimension(0, 0);
        sta.recycle();
        int hadheightofbottombar = 0;
        int resourceId2 = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId2 > 0) {
            hadheightofbottombar = getResources().getDimensionPixelSize(resourceId2);
        }
        int heightofwindow = hadheightofbottombar + hadheightofactionbar + actionBarHeight * 3;
        heightofwindow = pxToDp(heightofwindow);
        return heightofwindow;

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every later call, including network callbacks, uses this stored reference, which assumes
        // the host is a MainActivity.
        activity = (Activity) context;
    }

    /**
     * Lays out the category grid: two columns on tablets, one otherwise. It checks the field list
     * but binds the list it is given; getList always passes the field.
     */
    void setRecyclerView(ArrayList<CategoryList> categoryList) {
        if (activity != null) {
            if (this.categoryList != null) {
                if (Utility.isTablet(activity)) {
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
                }
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(new CategoryListAdapter((AppCompatActivity) activity, categoryList));
                // Nested scrolling is turned off, and the shimmer is swapped for the list only
                // after the adapter is set.
                recyclerView.setNestedScrollingEnabled(false);
                mFrameLayout.stopShimmer();
                mFrameLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Code for implementing Slider(Top banners design)
     */
    private void fetchImageSlider(List<SliderDetail> imagesSlidersnew) {
        // Runs before the adapter exists, so this first call only marks which video should play on
        // the list items and posts a timer; the adapter then gets those items with the flags
        // already set.
        checkToPlayVideo(0);
        // The adapter receives the field list, which getSlider fills, rather than the parameter;
        // getSlider passes that same list.
        imageSliderHomeAdapter = new ImageSliderHomeAdapter((AppCompatActivity) activity, activity, this.imagesSlidersnew, this, this,categoryList);
        rvSlider.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        StartSnapHelper snapHelperStart = new StartSnapHelper();
        // A snap helper throws if the RecyclerView already has a fling listener, so clearing it
        // lets a refresh attach a new snap helper to the same slider.
        rvSlider.setOnFlingListener(null);
        snapHelperStart.attachToRecyclerView(rvSlider);
        // The line indicator only makes sense with two or more slides. A refresh keeps the one
        // added by the first load.
        if (this.imagesSlidersnew != null && !this.imagesSlidersnew.isEmpty() && this.imagesSlidersnew.size() > 1 && rvSlider.getItemDecorationCount() == 0) {
            rvSlider.addItemDecoration(new LinePagerIndicatorDecoration());
        }
        rvSlider.setAdapter(imageSliderHomeAdapter);
        try {
            // An empty slide list makes the dot setup fail on its first dot; the failure is only
            // logged, so the slider itself still shows.
            setUiPageViewController();
        } catch (Exception ex) {
            Log.e("ERROR", " exception e" + ex.getMessage());
        }

    }

    @Override
    public void onLeftRightScroll(boolean isRightScroll) {
        Log.d(">><<>><<>><<", "isRightScroll: " + isRightScroll);
    }

    /**
     * Marks only the given slide as playing when it is a video and pushes the list to the adapter,
     * then always posts the next auto-advance timer.
     */
    private void checkToPlayVideo(int position) {
        if (imagesSlidersnew != null && !imagesSlidersnew.isEmpty()) {
            if (imagesSlidersnew.size() < position) return;
        }
        if (imagesSlidersnew != null && imagesSlidersnew.size() != 0) {
            if (imagesSlidersnew.get(position).getSliderType().toLowerCase().equals("video")) {
                // Exactly one slide is flagged playing; every other slide is cleared, so a video
                // left behind stops being marked.
                for (int i = 0; i < imagesSlidersnew.size(); i++) {
                    if (position == i) {
                        Log.d(">>>>>>>>>>", "pos manually scroll  : " + i);
                        imagesSlidersnew.get(i).setVideoPlay(true);
                    } else
                        imagesSlidersnew.get(i).setVideoPlay(false);
                }
                // Before fetchImageSlider creates the adapter, only the flags change.
                if (rvSlider != null && imageSliderHomeAdapter != null) {
                    imageSliderHomeAdapter.setmResources(imagesSlidersnew);
                }
            }
            setTimer();
        } else
            setTimer();
    }


    /**
     * Builds one unselected dot per adapter item in the indicator row and marks the first as
     * selected, then posts another auto-advance timer.
     */
    private void setUiPageViewController() {
        dotsCount = imageSliderHomeAdapter.getItemCount();
        dots = new ImageView[dotsCount];
        pager_indicator.removeAllViews();

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.nonselecteditem_dot, activity.getTheme()));
            } else {
                dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.nonselecteditem_dot));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 4 px gap does not scale with density.
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }
        // The themed getDrawable overload needs Lollipop; older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dots[0].setImageDrawable(activity.getResources().getDrawable(R.drawable.selecteditem_dot, activity.getTheme()));
        } else {
            dots[0].setImageDrawable(activity.getResources().getDrawable(R.drawable.selecteditem_dot));
        }
        setTimer();
    }

    /**
     * After 7000 ms, reads the last visible slide, moves to the next one (wrapping to 0) and
     * smooth-scrolls there. It posts once and does not repeat itself; the next timer comes from
     * the scroll listener once the slide lands.
     */
    private void setTimer() {
        final Handler h = new Handler();
        h.postDelayed(() -> {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) rvSlider.getLayoutManager());
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // With no visible item (-1), counting restarts from 0.
            currentPage = (lastVisibleItemPosition == -1) ? 0 : lastVisibleItemPosition;
            // The wrap uses the active slide count. For example, with 3 slides and index 2
            // visible, the next page is 0.
            incrementPage(imagesSlidersnew.size());
            rvSlider.smoothScrollToPosition(currentPage);

        }, 7000);
    }


    /**
     * Wraps from the last index to 0, otherwise adds 1; for example count 4 gives 0 to 1 to 2 to 3
     * to 0.
     */
    private void incrementPage(final int count) {
        if (currentPage == count - 1) {
            currentPage = 0;
        } else
            currentPage++;
    }


    private Boolean checkChangePassword() {
        if (firstTime == null) {
            SharedPreferences settings = activity.getSharedPreferences("first_time", Context.MODE_PRIVATE);
            firstTime = settings.getBoolean("firstTime", true);

            if (firstTime) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("firstTime", false);
                editor.apply();
                new DialogYesNo((AppCompatActivity) activity, getString(R.string.msg_change_pass), Constants.NOT_USER).show();

            }
        }
        return firstTime;
    }

    @Override
    public void onManuallySwipe() {

    }

    private void getListByID(String id) {
        ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN").
                GetCategoriesListByID(new PrefManager().getAppLanguage(activity),id).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                try {
                    Log.d("onResponse", "" + response.code());

                    if (response.code() == 200) {
                        Log.d("response.code", String.valueOf(response.code()));
                    }
                } catch (Exception e) {
                    Log.e("HomeFragment", " exception e" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }

    /**
     * A right swipe advances one slide the same way the timer does, using the size the caller
     * passes; other directions do nothing.
     */
    public void swipeRecyclerView(boolean isRightScroll, int recentImageResourceListsize) {
        if (isRightScroll) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) rvSlider.getLayoutManager());
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            currentPage = (lastVisibleItemPosition == -1) ? 0 : lastVisibleItemPosition;
            incrementPage(recentImageResourceListsize);
            rvSlider.smoothScrollToPosition(currentPage);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the store alerts show again the next time the view is created.
        countalert = 1;

    }

    /**
     * Puts the screen back into its loading state, then reloads everything through the one-shot
     * request.
     */
    @Override
    public void onRefresh() {

        banner_view.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        txtExploreTitle.setVisibility(View.GONE);
        txtExploreSubTitle.setVisibility(View.GONE);
        mFrameLayout.setVisibility(View.VISIBLE);
        mFrameLayoutSlider.setVisibility(View.VISIBLE);
        shimmerLayoutmiddle.setVisibility(View.VISIBLE);
        mFrameLayout.startShimmer();
        mFrameLayoutSlider.startShimmer();
        shimmerLayoutmiddle.startShimmer();
        // The reset gate lets a refresh show store busy or closed alerts again.
        countalert = 1;
        // The current player is released before the request rebuilds the slider with a new
        // adapter.
        releasePlayer();
        callget_oneshotapi();
        if (myApp.getIsLogin()) {
            MainActivity.getList(getActivity(), myApp.getUserToken());
        }
        // The spinner stops right away; the shimmer placeholders, not the spinner, show the wait
        // for the response.
        swipe_container.setRefreshing(false);

    }

    /**
     * Requests store configuration for the app language and today's date (day/month/year, English
     * digits). On success it saves each part to preferences, then loads categories, the slider and
     * the titles from what it saved.
     */
    private void callget_oneshotapi() {
        Log.d("okhttp", "oneshot: oneshot api calling");

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date date = new Date();
        String storeToDateValue = dateFormat.format(date);
        Call<OneShotModel> callonshot = RetrofitClient.getInstance("https://oneshot-api.example/")
                .getMyApi()
                .callget_oneshotapi(Constants.APP_JSON, "Bearer YOUR_API_TOKEN", new PrefManager().getAppLanguage(activity), storeToDateValue);

        callonshot.request().url();

        callonshot.enqueue(new Callback<OneShotModel>() {
            @Override
            public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
                try {
                    Log.d("onResponse", response.code() + " " + String.valueOf(response.body()));
                    Log.d("onResponseoneshot", "onResponseoneshot" + response);
                    Log.d("okhttp", "oneshot: response" + String.valueOf(response.body()));

                    // Only a 200 with a body is handled; any exception inside is logged and ends
                    // the sequence at that step.
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getWebsiteId() != null &&
                                !response.body().getWebsiteId().equalsIgnoreCase("")) {
                            new PrefManager().setWebsiteId(activity, response.body().getWebsiteId());
                        }
                        // Saved before getSlider below, which reads the slider from this stored
                        // response.
                        new PrefManager().setOneSlotResponse(activity, response.body());
                        // Missing or empty flags become "0" in the static constants, so values
                        // from an earlier response do not linger.
                        if (response.body().getRewardpoint_enable() != null &&
                                !response.body().getRewardpoint_enable().equalsIgnoreCase("")) {
                            Constants.REWARD_POINT_ENABLE = response.body().getRewardpoint_enable();
                        } else{
                            Constants.REWARD_POINT_ENABLE = "0";

                        }
                        if (response.body().getIs_pickup() != null &&
                                !response.body().getIs_pickup().equalsIgnoreCase("")) {
                            Constants.getIs_pickup = response.body().getIs_pickup();
                        } else{
                            Constants.getIs_pickup = "0";

                        }
                        // The slider id and slider info are saved separately; setUpSubtitleData
                        // reads this saved info.
                        if (response.body().getSliderInfo() != null && response.body().getSliderInfo().getId() != null) {
                            new PrefManager().setSliderId(activity, response.body().getSliderInfo().getId());
                        }
                        if (response.body().getSliderInfo() != null) {
                            new PrefManager().setSliderResponse(activity, response.body().getSliderInfo());
                        }

                        // A missing store phone object stores empty values, so the later steps,
                        // including the category and slider loads, still run.
                        if (response.body().getStorePhone() != null && response.body().getStorePhone().getPhone() != null) {
                            new PrefManager().setStorePhone(activity, response.body().getStorePhone().getPhone());
                        } else {
                            new PrefManager().setStorePhone(activity, "");
                        }
                        // A missing privacy URL is stored as empty, the same as the phone.
                        if (response.body().getStorePhone() != null && response.body().getStorePhone().getPrivacyUrl() != null) {
                            new PrefManager().setPrivacyUrl(activity, response.body().getStorePhone().getPrivacyUrl());
                        } else {
                            new PrefManager().setPrivacyUrl(activity, "");
                        }
                        // The alert check runs only after the fresh hours are saved, because it
                        // reads them from preferences.
                        if (response.body().getOpeninghours() != null) {
                            new PrefManager().setOpeningHours(activity, response.body().getOpeninghours());
                            checkForBusyClosed();
                        }

                        // Category loading is started here and finishes asynchronously, through
                        // its own callback into getList.
                        getListApiCalll();
                        //Code for slider implementation
                        getSlider();

                        // The country list is saved only when present.
                        if (response.body().getCountryphone_data() != null && response.code() == 200) {
                            new PrefManager().setCountryListResponse(activity, (ArrayList) response.body().getCountryphone_data());
                        }
                        if (response.body().getCurrency_information() != null) {
                            if (response.code() == 200) {
                                new PrefManager().setCurrency(activity, response.body().getCurrency_information());
                            }

                            // The currency block reads back the currency it just saved, not the
                            // response object directly.
                            ExchangeRate exchangeRate = new PrefManager().getCurrencyExchangeRate(activity);
                            //For storing Currency Exchange rate based on Currency Code
                            if (exchangeRate == null) {
                                // With no saved rate, the rate whose target currency matches the
                                // default display currency is chosen. The loop does not break, so
                                // the last match wins.
                                String defaultExchangeRate = new PrefManager().getCurrency(activity).getDefaultDisplayCurrencyCode();
                                for (int j = 0; j < new PrefManager().getCurrency(activity).getExchangeRates().size(); j++) {
                                    if (defaultExchangeRate.equalsIgnoreCase(new PrefManager().getCurrency(activity).getExchangeRates().get(j).getCurrencyTo())) {
                                        new PrefManager().setCurrencyExchangeRate(activity, new PrefManager().getCurrency(activity).getExchangeRates().get(j));

                                    }

                                }
                            } else {
                                // With a saved rate, it is replaced by the new response's rate for
                                // the same target currency, e.g. a saved EUR rate takes the fresh
                                // EUR entry.
                                for (int i = 0; i < response.body().getCurrency_information().getExchangeRates().size(); i++) {
                                    if (response.body().getCurrency_information().getExchangeRates().get(i).getCurrencyTo().equalsIgnoreCase(new PrefManager().getCurrencyExchangeRate(activity).getCurrencyTo())) {
                                        new PrefManager().setCurrencyExchangeRate(activity, response.body().getCurrency_information().getExchangeRates().get(i));

                                    }

                                }

                            }
                        }


                        // Titles are drawn last; if an earlier step throws, they keep their
                        // previous state.
                        setUpSubtitleData();
                    }
                } catch (Exception e) {
                    Log.e("HomeFragment", " exception e" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<OneShotModel> call, Throwable t) {
                // On failure, categories are still requested, so the grid can load from that
                // request even without store configuration.
                t.printStackTrace();
                Log.d("onResponseoneshot", "onResponseoneshotfail");
                getListApiCalll();

            }
        });
    }

    /**
     * Shows store busy or closed alerts from the saved opening hours. The busy flag, the close
     * flag and the state value are checked separately, so more than one alert can show in one
     * pass.
     */
    private void checkForBusyClosed() {
        if (countalert == 1) {


            if (new PrefManager().getOpeningHours(activity) != null) {

                // A busy flag of "1" shows the busy message with the time left only while the
                // current time is inside the busy start and duration.
                if (new PrefManager().getOpeningHours(activity) != null && new PrefManager().getOpeningHours(activity).getMakeStoreBusy() != null && new PrefManager().getOpeningHours(activity).getMakeStoreBusy().equalsIgnoreCase("1")) {


                    boolean isEntered = Utility.ifExistInCurrentTime(new PrefManager().getOpeningHours(activity).getMakeStoreDateTime(), new PrefManager().getOpeningHours(activity).getMakeStoreDuration());
                    if (isEntered) {
                        String msg = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(new PrefManager().getOpeningHours(activity).getMakeStoreDateTime(), new PrefManager().getOpeningHours(activity).getMakeStoreDuration(), getContext());
                        Utility.alertDialogWithMessage(getActivity(), msg, true);
                    } else {
                        if (new PrefManager().getOpeningHours(activity).getState() != null) {
                            new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("busy");
                        }
                    }

                }
                if (new PrefManager().getOpeningHours(activity) != null) {
                    // A close flag of "1" parses the from and to dates as day/month/year; a parse
                    // failure is only logged and leaves that date null.
                    if (new PrefManager().getOpeningHours(activity).getCloseStore() != null && new PrefManager().getOpeningHours(activity).getCloseStore().equalsIgnoreCase("1")) {
                        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        DateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
                        Date startDate = null;
                        Date endDate = null;
                        try {
                            startDate = sdf.parse(new PrefManager().getOpeningHours(activity).getCloseStoreDurationFrom());
                            endDate = sdf2.parse(new PrefManager().getOpeningHours(activity).getCloseStoreDurationTo());
                        } catch (ParseException e) {
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }
                        // An alert shows when the current date falls in the closed range. A
                        // "closed" state adds a second alert inside this block.
                        boolean isEntered = Utility.ifExistInCurrentDate(startDate, endDate);
                        if (isEntered) {
                            String msg = getResources().getString(R.string.store_closed_m);
                            Utility.alertDialogWithMessage(getActivity(), msg, true);
                        }
                        if (new PrefManager().getOpeningHours(activity).getState() != null && new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("closed")) {
                            String msg = getResources().getString(R.string.store_closed_m);
                            Utility.alertDialogWithMessage(getActivity(), msg, true);
                        }
                    }
                }

                // A "busy" state without a start time or duration shows the busy message without
                // time left. With both present, it shows the message only inside the busy window.
                if (new PrefManager().getOpeningHours(activity).getState() != null && new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("busy")) {
                    if (new PrefManager().getOpeningHours(activity).getMakeStoreDuration() == null || new PrefManager().getOpeningHours(activity).getMakeStoreDateTime() == null) {
                        String msg = getResources().getString(R.string.store_busy_m_notime);
                        Utility.alertDialogWithMessage(getActivity(), msg, true);
                    } else {
                        boolean isEntered = Utility.ifExistInCurrentTime(new PrefManager().getOpeningHours(activity).getMakeStoreDateTime(), new PrefManager().getOpeningHours(activity).getMakeStoreDuration());
                        if (isEntered) {
                            String msg = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(new PrefManager().getOpeningHours(activity).getMakeStoreDateTime(), new PrefManager().getOpeningHours(activity).getMakeStoreDuration(), getContext());
                            Utility.alertDialogWithMessage(getActivity(), msg, true);
                        }
                    }

                }
                // A "closed" state missing either date shows the closed message; otherwise it
                // shows only when today is in the parsed range.
                if (new PrefManager().getOpeningHours(activity).getState() != null && new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("closed")) {
                    if (new PrefManager().getOpeningHours(activity).getCloseStoreDurationFrom() == null || new PrefManager().getOpeningHours(activity).getCloseStoreDurationTo() == null) {
                        String msg = getResources().getString(R.string.store_closed_m);
                        Utility.alertDialogWithMessage(getActivity(), msg, true);
                    } else {
                        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Date startDate = null;
                        Date endDate = null;
                        try {
                            Log.e("TAG", "From Date" + new PrefManager().getOpeningHours(activity).getCloseStoreDurationFrom());
                            Log.e("TAG", "To Date" + new PrefManager().getOpeningHours(activity).getCloseStoreDurationTo());
                            startDate = sdf.parse(new PrefManager().getOpeningHours(activity).getCloseStoreDurationFrom());
                            endDate = sdf.parse(new PrefManager().getOpeningHours(activity).getCloseStoreDurationTo());
                        } catch (ParseException e) {
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }
                        boolean isEntered = Utility.ifExistInCurrentDate(startDate, endDate);
                        if (isEntered) {
                            String msg = getResources().getString(R.string.store_closed_m);
                            Utility.alertDialogWithMessage(getActivity(), msg, true);
                        }
                    }
                }

            }
        }

    }

    /**
     * Redraws the title block from the saved slider info, with the same rules initControllers
     * uses, after a fresh one-shot response. It ends the middle shimmer once slider info exists.
     */
    private void setUpSubtitleData() {
        try {
            SliderInfo sliderInfo = new PrefManager().getSliderResponse(activity);
            if (sliderInfo != null) {
                shimmerLayoutmiddle.stopShimmer();
                shimmerLayoutmiddle.setVisibility(View.GONE);
                if (!Utility.isStringNull(sliderInfo.getSubTitle())) {
                    txtExploreTitle.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    txtExploreTitle.setText(sliderInfo.getSubTitle());
                } else {
                    txtExploreTitle.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }
                if (!Utility.isStringNull(sliderInfo.getMainTitle())) {
                    txtExploreSubTitle.setText(sliderInfo.getMainTitle());
                }
                if (!Utility.isStringNull(sliderInfo.getSubTitleColor()))
                    txtExploreTitle.setTextColor(Color.parseColor(sliderInfo.getSubTitleColor().trim()));
                view2.setBackgroundColor(Color.parseColor(sliderInfo.getSubTitleColor().trim()));
                view1.setBackgroundColor(Color.parseColor(sliderInfo.getSubTitleColor().trim()));
                if (Utility.isStringNull(sliderInfo.getMainTitle())) {
                    txtExploreSubTitle.setVisibility(View.GONE);
                } else {
                    txtExploreSubTitle.setVisibility(View.VISIBLE);
                }
                if (!Utility.isStringNull(sliderInfo.getMainTitleColor()))
                    txtExploreSubTitle.setTextColor(Color.parseColor(sliderInfo.getMainTitleColor().trim()));
            }
        } catch (Exception e) {
            // Any exception, such as a colour string Color.parseColor cannot read, hides both
            // titles and both dividers.
            Log.e("ERROR", " exception e" + e.getMessage());
            txtExploreTitle.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            txtExploreSubTitle.setVisibility(View.GONE);
        }

    }

}
