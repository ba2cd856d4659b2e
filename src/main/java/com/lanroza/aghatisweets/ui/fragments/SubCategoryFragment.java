/*
 * Shows one product category as a header image, title and HTML description above a paged product
 * grid of two or three columns. The category id comes from a pending push notification's JSON held
 * by PrefManager or from the "SliderPos" argument: initControllers picks the source, and getArgs
 * tries the lists cached in Constants.categoryHashMap before calling the network.
 * callGetProductsListByCategory fetches 50 products per page, appends them to body, caches them
 * and records the total count, then setData rebuilds the grid and fills the header. A listener on
 * the outer NestedScrollView asks for the next page at the bottom, gated by loading and
 * isLastPage, and swipe-to-refresh starts again from page one.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanroza.aghatisweets.Interface.SubcategoryBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.ProductsListByCategory;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.fullscreen_activity;
import com.lanroza.aghatisweets.ui.adapters.SubCategoryListAdapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class SubCategoryFragment extends Fragment implements  SwipeRefreshLayout.OnRefreshListener, SubcategoryBack  {
    Activity activity;
    View mView;
    RecyclerView mRecyclerView;
    SubCategoryListAdapter subcategoryAdapter;
    TextViewCustomBold mTitle;
    ImageView mCategoryThumb;
    ShimmerFrameLayout shimmerTopImage,shimmercategorylist,shimmermiddleText,shimmerDescText;
    /**
     * URL of the image shown in the header, passed to the full-screen viewer when the thumbnail is
     * tapped; each branch that loads a header image resets it to the URL it loaded.
     */
    String mimagpath;
    MyApplication myApplication;
    GridLayoutManager manager;
    NestedScrollView nestedView;
    TextViewCustom subcategory_desc;
    /**
     * Gate for the scroll listener: it starts false so no next page is requested before the first
     * response, is set true on each successful response or cache restore, and is cleared as soon
     * as a next-page call starts, so one scroll-to-bottom fires one request.
     */
    private boolean loading = false;
    /**
     * 1-based page index sent with every request; the scroll listener raises it before each
     * next-page call.
     */
    int currentPageNumber=1;
    boolean IsLast=false;
    /**
     * All products loaded so far for the category, in page order; the same list object is stored
     * in Constants.categoryHashMap, so pages appended later also grow the cached entry.
     */
    List<Product> body = new ArrayList<>();
    /**
     * Total product count reported by the server, compared with body.size() to know when every
     * page is held.
     */
    int itemSize = 0;
    /**
     * Starts true so the scroll listener does nothing until a response or cache restore computes
     * it.
     */
    boolean isLastPage = true;
    SwipeRefreshLayout swipe_product_container;
    private String notificationJsonString="";
    /**
     * Category id of the current request, taken from the notification JSON or the "SliderPos"
     * argument.
     */
    String id="0";

    @SuppressLint("NotifyDataSetChanged")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and setup run only when Utility.isValueNull reports no view yet, so a fragment
        // coming back from the back stack reuses its view, list and paging state instead of
        // fetching again.
        if(Utility.isValueNull(mView)) {
            mView = inflater.inflate(R.layout.fragment_sub_category, container, false);
            setHasOptionsMenu(true);
                initControllers();
            CartFragment.isfromcart=0;
            // Registers this fragment with MainActivity as its SubcategoryBack handler.
            MainActivity.setsubcategoryBackPress(this);
        }
        // Set on every call, outside the guard, so the listener also exists on a reused view; it
        // opens the full-screen viewer with whatever mimagpath holds at tap time.
        mCategoryThumb.setOnClickListener(v -> startActivity(new Intent(activity, fullscreen_activity.class).putExtra("imagename",mimagpath)));
        return mView;
    }
    @SuppressLint("SetTextI18n")
    private void initControllers() {
        // Paging restarts at page one with an unknown total before any data source is chosen.
        currentPageNumber=1;
        itemSize=0;
        myApplication = (MyApplication) this.activity.getApplicationContext();
        mRecyclerView = mView.findViewById(R.id.subcategory_fragment_rv);
        // Real content stays hidden and the four shimmer placeholders animate until data arrives;
        // setData, setImage, getArgs and setController each stop and hide the placeholders for the
        // parts they fill.
        mRecyclerView.setVisibility(View.GONE);
        mCategoryThumb = mView.findViewById(R.id.subcategory_fragment_shopping_image_thumb);
        shimmerTopImage = mView.findViewById(R.id.shimmerTopImage);
        shimmermiddleText = mView.findViewById(R.id.shimmermiddleText);
        shimmerDescText = mView.findViewById(R.id.shimmerDescText);
        shimmercategorylist = mView.findViewById(R.id.shimmercategorylist);
        mCategoryThumb.setVisibility(View.GONE);
        shimmerTopImage.setVisibility(View.VISIBLE);
        shimmercategorylist.setVisibility(View.VISIBLE);
        shimmermiddleText.setVisibility(View.VISIBLE);
        shimmerDescText.setVisibility(View.VISIBLE);
        shimmerTopImage.startShimmer();
        shimmercategorylist.startShimmer();
        shimmermiddleText.startShimmer();
        shimmerDescText.startShimmer();
        mTitle = mView.findViewById(R.id.subcategory_fragment_tv_title);
        mTitle.setVisibility(View.GONE);
        nestedView = mView.findViewById(R.id.scrollview1);
        subcategory_desc =mView.findViewById(R.id.subcategory_desc);
        subcategory_desc.setVisibility(View.GONE);
        swipe_product_container = mView.findViewById(R.id.swipe_product_container);
        swipe_product_container.setColorSchemeResources(R.color.colorPrimary);
        //set on refresh listener to swipe layout
        swipe_product_container.setOnRefreshListener(this);
        // Load the next page once the scroll view reaches its bottom
        nestedView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Both gates must be open: a response has arrived since the last request (loading) and
            // the server total has not yet been reached (isLastPage false).
            if (loading && !isLastPage ) {
                if (body.size() < itemSize)
                    if(nestedView.getChildAt(nestedView.getChildCount()-1).getBottom()-(nestedView.getHeight()+nestedView.getScrollY())==0) {
                        int itemCount=manager.getItemCount();
                        // True when the grid's last item is visible, e.g. 50 items with last
                        // visible position 49 gives 49 + 1 >= 50.
                        boolean isloadmore=((manager.findLastVisibleItemPosition()+1>=itemCount));
                        IsLast=itemCount > 0 && isloadmore;
                        if(isloadmore){
                            {
                                // Closing the gate before the call stops further scroll events
                                // from starting a duplicate request until onResponse opens it
                                // again.
                                loading=false;
                                Log.d("pagination", "onScrolled: api called");
                                currentPageNumber = currentPageNumber + 1;
                                Utility.showProgress(activity);
                                try {
                                    callGetProductsListByCategory(id);
                                }catch (Exception e){
                                    Log.e("SubCategory","errr"+e.getMessage());
                                }

                            }
                        }
                    }
            }
        });
        // A notification launch wins only when the flag is set and a non-empty JSON string is
        // stored; otherwise the fragment arguments supply the category.
        notificationJsonString=new PrefManager().getNotificationJsonString(activity);
        if(new PrefManager().getIsFromNotification(activity))
            if(notificationJsonString!=null && !notificationJsonString.isEmpty()){
                try {
                    // The category id is read from the notification JSON under Constants.ID.
                    id = Utility.getValueFromKey(notificationJsonString,Constants.ID);
                    callGetProductsListByCategory(id);
                }catch (Exception e){
                    Log.e("SubCategory","errr"+e.getMessage());
                }
            }else {
                getArgs();
            }
        else
            getArgs();
    }

    /**
     * Requests one page of 50 products for the given category id in the app language, with the
     * page number taken from currentPageNumber at call time.
     */
    private void callGetProductsListByCategory(String id) {
        Utility.showProgress(activity);
        RetrofitClient.getInstance("https://api.example/").getMyApi().
                GetProductsListByCategory(
                        "Bearer YOUR_API_TOKEN",
                        new PrefManager().getAppLanguage(activity),
                        id,
                        currentPageNumber,
                        50).enqueue(new Callback<ProductsListByCategory>() {
            @Override
            public void onResponse(@NonNull Call<ProductsListByCategory> call, @NonNull Response<ProductsListByCategory> response) {
                Log.d("onResponse", String.valueOf(response.code()));
                // Only HTTP 200 counts as success; any other status hides the list placeholder and
                // shows a general error dialog.
                if (response.code() == 200) {
                    // Reopens the scroll gate so the next bottom-of-page scroll can request
                    // another page.
                    loading = true;
                    body.addAll(response.body().getProduct());
                    // The cache is keyed by category id, so getArgs can later rebuild this screen
                    // without a network call.
                    Constants.categoryHashMap.put(id, body);
                    if (response.body() != null && response.body().getPaginationCriteria() != null && response.body().getPaginationCriteria().getPaginationCriteria() != null) {
                        // The total count is recorded only when the nested pagination criteria are
                        // present; otherwise itemSize keeps its previous value.
                        Constants.ITEM_SIZE.put(id, response.body().getPaginationCriteria().getPaginationCriteria().getTotalCount());
                        itemSize = response.body().getPaginationCriteria().getPaginationCriteria().getTotalCount();
                    }
                    // e.g. total 120: after pages one and two body holds 100 and paging continues;
                    // after page three it holds 120 and the scroll listener stops.
                    isLastPage = body.size() == itemSize;
                    setData();
                    Utility.cancelProgress();
                }else {
                    shimmercategorylist.stopShimmer();
                    shimmercategorylist.setVisibility(View.GONE);
                    Utility.alertDialog(activity, activity.getString(R.string.general_error), false);
                    Utility.cancelProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductsListByCategory> call, Throwable t) {
                // Network or parsing failures show the throwable's message in a dialog and remove
                // the list placeholder.
                Utility.alertDialog(activity,t.getMessage(),false);
                shimmercategorylist.stopShimmer();
                shimmercategorylist.setVisibility(View.GONE);
                Utility.cancelProgress();
                Log.d("onFailure", "product error" + t.getMessage());
            }
        });
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept as an Activity, so the host must be an Activity for this cast to
        // succeed.
        this.activity = (Activity) context;
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        if (body != null)
            setController(body);
        if(new PrefManager().getIsFromNotification(activity) && notificationJsonString!=null &&!notificationJsonString.isEmpty()) {
            // The notification JSON supplies the header image URL and a fallback title under
            // Constants.IMAGE_URL and Constants.NAME.
            String DeepLink = Utility.getValueFromKey(notificationJsonString, Constants.IMAGE_URL);
            String name = Utility.getValueFromKey(notificationJsonString, Constants.NAME);
            if (DeepLink != null && !DeepLink.isEmpty()) {
                Glide.with(activity)
                        .load(DeepLink)
                        .apply(new RequestOptions()
                                .error(R.mipmap.navigation_logo))
                        .apply(new RequestOptions()
                                .placeholder(Utility.getCircularProgressDrawable(activity)))
                        .into(mCategoryThumb);
                // Notification image first; it is replaced below when a "Subcategory_thumb_url"
                // argument is non-empty.
                mimagpath = DeepLink;
                shimmerTopImage.setVisibility(View.GONE);
                mCategoryThumb.setVisibility(View.VISIBLE);
                shimmerTopImage.stopShimmer();
                // Title rule: a non-empty "Subcategory_title" argument wins, otherwise the
                // notification name is used, e.g. argument "" with name "Cakes" shows "Cakes".
                if (getArguments()!=null && getArguments().getString("Subcategory_title") != null & mTitle != null) {
                    if (getArguments() != null && !Objects.requireNonNull(getArguments().getString("Subcategory_title")).equalsIgnoreCase("")) {
                        mTitle.setText(getArguments().getString("Subcategory_title"));
                    } else {
                        mTitle.setText(name);
                    }
                } else {
                    mTitle.setText(name);
                }
                shimmermiddleText.stopShimmer();
                shimmermiddleText.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                if (getArguments() != null && getArguments().getString("SUBCATEGORY_DESC")!= null &&subcategory_desc!=null) {
                    if (getArguments()!= null && !Objects.requireNonNull(getArguments().getString("SUBCATEGORY_DESC")).equalsIgnoreCase(""))
                    {
                        // API 24 (N) and later take the flags overload of Html.fromHtml; older
                        // releases only have the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                             subcategory_desc.setText(Html.fromHtml(getArguments().getString("SUBCATEGORY_DESC"), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            subcategory_desc.setText(Html.fromHtml(getArguments().getString("SUBCATEGORY_DESC")));
                        }
                        subcategory_desc.setVisibility(View.VISIBLE);
                    } else
                        subcategory_desc.setVisibility(View.GONE);
                } else
                    subcategory_desc.setVisibility(View.GONE);
                shimmerDescText.stopShimmer();
                shimmerDescText.setVisibility(View.GONE);
                // Header image priority: a non-empty thumbnail argument, else the notification
                // image URL; mimagpath follows whichever was loaded.
                if (getArguments() != null && getArguments().getString("Subcategory_thumb_url") != null) {
                    if (getArguments() != null && !Objects.requireNonNull(getArguments().getString("Subcategory_thumb_url")).equalsIgnoreCase("")) {
                        Glide.with(activity)
                                .load(getArguments().getString("Subcategory_thumb_url"))
                                .apply(new RequestOptions()
                                        .error(R.mipmap.navigation_logo))
                                .apply(new RequestOptions()
                                        .placeholder(Utility.getCircularProgressDrawable(activity)))
                                .into(mCategoryThumb);
                        mimagpath = getArguments().getString("Subcategory_thumb_url");
                    } else {
                        Glide.with(activity)
                                .load(DeepLink)
                                .apply(new RequestOptions()
                                        .error(R.mipmap.navigation_logo))
                                .apply(new RequestOptions()
                                        .placeholder(Utility.getCircularProgressDrawable(activity)))
                                .into(mCategoryThumb);
                        mimagpath = DeepLink;
                    }
                } else {
                    Glide.with(activity)
                            .load(DeepLink)
                            .apply(new RequestOptions()
                                    .error(R.mipmap.navigation_logo))
                            .apply(new RequestOptions()
                                    .placeholder(Utility.getCircularProgressDrawable(activity)))
                            .into(mCategoryThumb);
                    mimagpath = DeepLink;
                }
                shimmerTopImage.setVisibility(View.GONE);
                mCategoryThumb.setVisibility(View.VISIBLE);
                shimmerTopImage.stopShimmer();
            } else {
                // With no notification image URL, the first product's thumbnail becomes the header
                // image.
                setImage();
                String argTitle = getArguments() != null ? getArguments().getString("Subcategory_title") : null;
                // Same title rule as above: a non-empty argument title, otherwise the notification
                // name.
                mTitle.setText(argTitle != null && !argTitle.isEmpty() ? argTitle : name);
                mTitle.setVisibility(View.VISIBLE);
                shimmermiddleText.stopShimmer();
                shimmermiddleText.setVisibility(View.GONE);
                String argDesc = getArguments() != null ? getArguments().getString("SUBCATEGORY_DESC") : null;
                if (argDesc != null && !argDesc.isEmpty()) {
                    subcategory_desc.setText(Html.fromHtml(argDesc));
                    subcategory_desc.setVisibility(View.VISIBLE);
                }
                shimmerDescText.stopShimmer();
                shimmerDescText.setVisibility(View.GONE);
            }
        }else {

            // Without a notification, the title changes only when the argument is non-empty; an
            // empty or missing one leaves the text getArgs set.
            if (getArguments()!=null && getArguments().getString("Subcategory_title") != null & mTitle != null) {
                if (getArguments() != null && !Objects.requireNonNull(getArguments().getString("Subcategory_title")).equalsIgnoreCase("")) {
                    mTitle.setText(getArguments().getString("Subcategory_title"));
                }
            }
            mTitle.setVisibility(View.VISIBLE);
            if (getArguments() != null && getArguments().getString("SUBCATEGORY_DESC")!= null &&subcategory_desc!=null) {
                if (getArguments()!= null && !Objects.requireNonNull(getArguments().getString("SUBCATEGORY_DESC")).equalsIgnoreCase(""))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        subcategory_desc.setText(Html.fromHtml(getArguments().getString("SUBCATEGORY_DESC"), Html.FROM_HTML_MODE_COMPACT));
                     } else {
                        subcategory_desc.setText(Html.fromHtml(getArguments().getString("SUBCATEGORY_DESC")));
                    }
                } else
                    subcategory_desc.setVisibility(View.GONE);
            } else
                subcategory_desc.setVisibility(View.GONE);
            shimmermiddleText.stopShimmer();
            shimmermiddleText.setVisibility(View.GONE);
        }
        // Clearing the flag makes later calls to setData, onRefresh and initControllers take the
        // argument path.
        new PrefManager().setIsFromNotification(activity,false);
        // Hides any progress indicator still showing one second later, including one started by
        // the scroll listener.
        new Handler().postDelayed(Utility::cancelProgress,1000);
    }

    @SuppressLint("SetTextI18n")
    private void setImage() {
        if (body != null && body.size() > 0) {
            if (body.get(0).getThumbImage() != null && mCategoryThumb != null) {
                Glide.with(activity).
                        load(body.get(0).getThumbImage())
                        .apply(new RequestOptions()
                                .error(R.mipmap.navigation_logo))
                        .apply(new RequestOptions()
                                .placeholder(Utility.getCircularProgressDrawable(activity)))
                        .into(mCategoryThumb);
                mimagpath =body.get(0).getThumbImage();
                shimmerTopImage.setVisibility(View.GONE);
                mCategoryThumb.setVisibility(View.VISIBLE);
                shimmerTopImage.stopShimmer();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void getArgs() {
        if (getArguments()!= null) {
            if (getArguments().getString("SliderPos") != null) {
                id =getArguments().getString("SliderPos") ;
                boolean ispresent=false;
                // Linear search of the cache by case-insensitive key match.
                for (Map.Entry<String, List<Product>> entry : Constants.categoryHashMap.entrySet()) {
                    if(id.equalsIgnoreCase(entry.getKey().toString())){
                        ispresent=true;
                        try {
                            loading = true;
                            // e.g. 100 cached products give page (100 + 49) / 50 = 2, so the next
                            // scroll fetch requests page 3.
                            body.addAll(entry.getValue());
                            // Pages of 50 are already held, so paging resumes after the last one.
                            currentPageNumber = (body.size() + 49) / 50;
                            // If no total is stored for this id, unboxing the null throws and the
                            // catch below fetches the category from the network instead.
                            itemSize = Constants.ITEM_SIZE.get(entry.getKey());
                            isLastPage = body.size() == itemSize;
                            if (body.size() > 0)
                                setData();
                        }catch (Exception e){
                            try {
                                callGetProductsListByCategory(getArguments().getString("SliderPos"));
                            }catch (Exception error){
                                Log.e("SubCategory","errr"+error.getMessage());
                            }
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }
                    }
                }

                if(!ispresent) {
                    try {
                        callGetProductsListByCategory(getArguments().getString("SliderPos"));
                    }catch (Exception e){
                        Log.e("SubCategory","errr"+e.getMessage());
                    }
                }
            }
            // Prefixing with "" turns a missing argument into the text "null" rather than a null
            // reference; the error drawable is set for loads that fail.
            Glide.with(activity).
                    load("" + getArguments().getString("Subcategory_thumb_url"))
                    .apply(new RequestOptions()
                            .error(R.mipmap.navigation_logo))
                    .apply(new RequestOptions()
                            .placeholder(Utility.getCircularProgressDrawable(activity)))
                    .into(mCategoryThumb);
            if (getArguments().getString("Subcategory_title") != null)
                mTitle.setText(getArguments().getString("Subcategory_title"));
            // "FROMSubCategory" hides the header image and title; otherwise both are revealed and
            // their placeholders stopped.
            if (getArguments().getBoolean("FROMSubCategory", false)) {
                mCategoryThumb.setVisibility(View.GONE);
                mTitle.setVisibility(View.GONE);
            } else {
                shimmerTopImage.setVisibility(View.GONE);
                mCategoryThumb.setVisibility(View.VISIBLE);
                shimmerTopImage.stopShimmer();
                shimmermiddleText.stopShimmer();
                shimmermiddleText.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
            }
            mimagpath = ""+getArguments().getString("Subcategory_thumb_url");
            if (getArguments() != null && getArguments().getString("SUBCATEGORY_DESC")!= null &&subcategory_desc!=null) {
                if (getArguments()!= null && !Objects.requireNonNull(getArguments().getString("SUBCATEGORY_DESC")).equalsIgnoreCase(""))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        subcategory_desc.setText(Html.fromHtml(getArguments().getString("SUBCATEGORY_DESC"), Html.FROM_HTML_MODE_COMPACT));
                     } else {
                        subcategory_desc.setText(Html.fromHtml(getArguments().getString("SUBCATEGORY_DESC")));
                    }
                    subcategory_desc.setVisibility(View.VISIBLE);
                } else
                    subcategory_desc.setVisibility(View.GONE);
            } else
                subcategory_desc.setVisibility(View.GONE);
            shimmerDescText.stopShimmer();
            shimmerDescText.setVisibility(View.GONE);
        }
    }

    /**
     * Uses a grid of 3 columns on tablets and 2 elsewhere, and sets a new adapter over the whole
     * list on every call, so each page load redraws all products.
     */
    private void setController(List<Product> body) {
        if (mRecyclerView ==null)
            return;
        if (Utility.isTablet(activity)) {
            manager = new GridLayoutManager(activity,3);
            mRecyclerView.setLayoutManager(manager);
        } else {
            manager = new GridLayoutManager(activity,2);
            mRecyclerView.setLayoutManager(manager);
        }
        subcategoryAdapter = new SubCategoryListAdapter((AppCompatActivity) activity, body);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(new SubCategoryListAdapter((AppCompatActivity) activity, body));
        // With nested scrolling off, the grid scrolls as part of the outer NestedScrollView, whose
        // scroll listener drives paging.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        shimmercategorylist.stopShimmer();
        shimmercategorylist.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public void onDestroyView() {
        super.onDestroyView();

    }
    @SuppressLint("WrongConstant")
    public void onStart() {
        super.onStart();
        if (this.activity != null) {
            ((MainActivity) this.activity).setCurrentTopFragment("sub_category_fragment");
        }
    }

    @Override
    public void onRefresh() {
        currentPageNumber=1;
        body = new ArrayList<>();
        if(new PrefManager().getIsFromNotification(activity) && notificationJsonString!=null &&!notificationJsonString.isEmpty()){
            try {
                callGetProductsListByCategory(Utility.getValueFromKey(notificationJsonString,Constants.ID));
            }catch (Exception e){
                Log.e("SubCategory","errr"+e.getMessage());
            }
        }else {
            try {
                if(getArguments()!=null && getArguments().containsKey("SliderPos"))
                    callGetProductsListByCategory(getArguments().getString("SliderPos"));
            }catch (Exception e){
                Log.e("SubCategory","errr"+e.getMessage());
            }
        }
        // The swipe spinner stops at once, while the request's own progress indicator shows the
        // load.
        swipe_product_container.setRefreshing(false);
    }

    @Override
    public void onBacPressed() {
    }
}
