/*
 * Shows a category tree one level at a time and, at a leaf, a paged grid of products, with a
 * header image, title and HTML description for the level on screen. Navigation state lives in
 * static fields of Constants: the child list on screen, a stack of earlier child lists, a stack of
 * header entries, and a per-category product cache with total counts. Adapter callbacks push onto
 * these stacks as the user drills down, and onBacPressed pops them or leaves the fragment. Product
 * pages of 50 come from getProductsListByCategory: first on selection, then each time the outer
 * scroll view reaches its bottom, and again on pull-to-refresh.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanroza.aghatisweets.Interface.NestedCategoryBackPress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.ChildernListModel;
import com.lanroza.aghatisweets.model.response.CategoryList;
import com.lanroza.aghatisweets.model.response.ProductsListByCategory;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.fullscreen_activity;
import com.lanroza.aghatisweets.ui.adapters.NestedCategoryAdapter;
import com.lanroza.aghatisweets.ui.adapters.SubCategoryListAdapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the pull-to-refresh listener for the product level and as the back-press handler
 * registered with MainActivity. The host must be a MainActivity, since onCreateView, onStart and
 * onBacPressed cast the activity to it.
 */
public class NestedCategoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NestedCategoryBackPress {
    /**
     * Set in onAttach and used as the Context for Glide, dialogs, layout managers and adapters, so
     * nothing here may run before the fragment is attached.
     */
    Activity activity;
    /**
     * Root category read from the arguments in getArgs; its children seed
     * Constants.childernListModels.
     */
    CategoryList categoryLists;
    ImageView ivHeaderImage;
    View mView;
    GridLayoutManager manager;
    NestedCategoryAdapter nestedCategoryAdapter;
    NestedScrollView nestedView;
    RecyclerView recyclerNestedCategory;
    ShimmerFrameLayout shimmercategorylist;
    SubCategoryListAdapter subCategoryListAdapter;
    TextViewCustom subcategory_desc;
    SwipeRefreshLayout swipe_nested_container;
    TextViewCustomBold txtTitle;
    /**
     * Image path of the header on screen, handed to the full-screen viewer when the header is
     * tapped; it is replaced each time the header changes.
     */
    String mimagpath = "";
    /**
     * Acts as a gate for paging: true allows the scroll listener to request another page, false
     * while a page request is in flight. It is set true when cached products are shown or a page
     * arrives, and cleared when a page is requested or a request fails.
     */
    private boolean loading = false;
    int currentItemCount = 0;
    /**
     * One-based page number sent to the API with a page size of 50; it is reset to 1 for a new
     * category and incremented before each further page.
     */
    int currentPageNumber = 1;
    /**
     * Written by the scroll listener: true when the grid has items and its last item is visible.
     */
    boolean IsLast = false;
    /**
     * True when every product of the category is loaded, that is, when the product list size
     * equals itemSize. It starts true, so the scroll listener requests nothing until the cache or
     * a response sets it.
     */
    boolean isLastPage = true;
    /**
     * Total product count for the current category as reported by the server's pagination data or
     * stored in Constants.ITEM_SIZE.
     */
    int itemSize = 0;
    /**
     * Category id of the product list on screen; the scroll listener and onRefresh use it to
     * request more pages or a fresh first page.
     */
    String id1 = "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout holds a NestedScrollView with the header views and the RecyclerView, plus a
        // shimmer placeholder and a SwipeRefreshLayout; all of them are looked up in initView.
        this.mView = inflater.inflate(R.layout.layout_nested_fragment, container, false);
        // MainActivity records the name of the top fragment, and onStart sets it to this
        // fragment's name. When that name is unset or already this fragment, the view is built
        // from the arguments. Any other name means the view is being recreated on the way back
        // from another fragment, so the last level is restored from the shared stacks instead.
        if (((MainActivity) this.activity).getCurrentTopFragment() == null || ((MainActivity) this.activity).getCurrentTopFragment().equalsIgnoreCase("NestedCategoryFragment")) {
            // Registers this instance as the back-press handler, so a system back press steps up
            // one level through onBacPressed.
            MainActivity.setNestedCategoryBackPress(this);
            initView();
            getArgs();
            listeners();
        } else {
            // Returning from another fragment: restore the previous level
            initView();
            // onBacPressed runs here before onStart, while the recorded top fragment is still the
            // other one, so it takes its restore branches and pops nothing.
            onBacPressed();
        }
        // Clears the notification flag kept in preferences each time the view is created.
        new PrefManager().setIsFromNotification(this.activity, false);
        return this.mView;
    }

    /**
     * Binds the views and sets their starting state. It must run before getArgs or onBacPressed,
     * because both use these fields.
     */
    public void initView() {
        this.recyclerNestedCategory = this.mView.findViewById(R.id.recyclerNestedCategory);
        this.shimmercategorylist = this.mView.findViewById(R.id.shimmercategorylist);
        this.shimmercategorylist.setVisibility(View.GONE);
        // The outer NestedScrollView does all scrolling, which is why paging watches that view's
        // scroll position and not the RecyclerView's.
        this.recyclerNestedCategory.setNestedScrollingEnabled(false);
        this.recyclerNestedCategory.setHasFixedSize(true);
        this.txtTitle = this.mView.findViewById(R.id.txtTitle);
        this.nestedView = this.mView.findViewById(R.id.nestedView);
        this.ivHeaderImage = this.mView.findViewById(R.id.ivHeaderImage);
        this.subcategory_desc = this.mView.findViewById(R.id.subcategory_desc);
        this.swipe_nested_container = this.mView.findViewById(R.id.swipe_nested_container);
        this.swipe_nested_container.setColorSchemeResources(R.color.colorPrimary);
        this.swipe_nested_container.setOnRefreshListener(this);
        this.swipe_nested_container.setRefreshing(false);
        // Pull-to-refresh stays off at category levels. Only onProductListApi turns it on, because
        // onRefresh reloads products for id1.
        this.swipe_nested_container.setEnabled(false);
    }

    private void listeners() {
        // mimagpath is read when the tap happens, so the viewer always gets the image of the
        // header shown at that moment.
        this.ivHeaderImage.setOnClickListener(view -> NestedCategoryFragment.this.startActivity(new Intent(NestedCategoryFragment.this.activity, fullscreen_activity.class).putExtra("imagename", NestedCategoryFragment.this.mimagpath)));
    }

    /**
     * Records this fragment as the top one in MainActivity; onCreateView and onBacPressed compare
     * that name to choose between a fresh setup and a restore.
     */
    public void onStart() {
        super.onStart();
        Activity hostActivity = this.activity;
        if (hostActivity != null) {
            ((MainActivity) hostActivity).setCurrentTopFragment("NestedCategoryFragment");
        }
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the attaching Context as the Activity; a host that is not an Activity would fail
        // on this cast.
        this.activity = (Activity) context;
    }

    /**
     * Builds the root level from the arguments: the category under "category_Lists", its header
     * image, title and description. It then wires the adapter callbacks that drive drilling down
     * and product loading. Without that argument nothing is set up and the list stays empty.
     */
    public void getArgs() {
        if (getArguments() != null && getArguments().getSerializable("category_Lists") != null) {
            this.categoryLists = (CategoryList) getArguments().getSerializable("category_Lists");
            // The root's children become the shared list on screen, which the adapter shows and
            // onBacPressed later swaps.
            Constants.childernListModels = this.categoryLists.getChildren_data();
            // Glide shows a circular progress drawable while loading and the navigation logo on
            // error. The "" + concatenation yields a String even for a null argument, which
            // becomes the text "null".
            Glide.with(this.activity).load("" + getArguments().getString("Subcategory_thumb_url")).apply(new RequestOptions().error((int) R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(Utility.getCircularProgressDrawable(this.activity))).into(this.ivHeaderImage);
            this.mimagpath = "" + getArguments().getString("Subcategory_thumb_url");
            if (getArguments().getString("Subcategory_title") != null) {
                this.txtTitle.setText(getArguments().getString("Subcategory_title"));
            }
            // The description is shown only when the argument is present, the view exists and the
            // text is not empty; every other case hides it. The & operator evaluates both sides,
            // with no short-circuit.
            if (!(getArguments() == null || !(getArguments().getString("SUBCATEGORY_DESC") != null & this.subcategory_desc != null) || getArguments() == null || Objects.requireNonNull(getArguments().getString("SUBCATEGORY_DESC")).equalsIgnoreCase(""))) {
                this.subcategory_desc.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 24) {
                    // 63 is the value of Html.FROM_HTML_MODE_COMPACT. The two-argument fromHtml
                    // exists from API 24, so older versions use the one-argument form.
                    this.subcategory_desc.setText(Html.fromHtml(getArguments().getString("SUBCATEGORY_DESC"), 63));
                } else {
                    this.subcategory_desc.setText(Html.fromHtml(getArguments().getString("SUBCATEGORY_DESC")));
                }
            } else {
                this.subcategory_desc.setVisibility(View.GONE);
            }
            // Pushes the root header as the first entry of the header stack. catDesc takes the
            // view's rendered text rather than the raw HTML argument, and onBacPressed parses that
            // stored text again.
            HashMap<String, String> imagMap = new HashMap<>();
            imagMap.put("Header", this.txtTitle.getText().toString());
            imagMap.put("Image", getArguments().getString("Subcategory_thumb_url"));
            imagMap.put("catDesc", this.subcategory_desc.getText().toString());
            Constants.headerImageMap.add(imagMap);
            // One span, orientation 1 (vertical), not reversed: categories are shown as a
            // single-column list.
            this.manager = new GridLayoutManager((Context) this.activity, 1, 1, false);
            this.recyclerNestedCategory.setLayoutManager(this.manager);
            this.recyclerNestedCategory.setItemAnimator(new DefaultItemAnimator());
            this.recyclerNestedCategory.setNestedScrollingEnabled(false);
            // The adapter reports two kinds of taps: onclickCallback for a category that has
            // children, and onProductListApi for a category whose products should be listed.
            this.nestedCategoryAdapter = new NestedCategoryAdapter(this.activity, Constants.childernListModels, new NestedCategoryAdapter.OnclickCallback() {
                public void onclickCallback(int pos, List<ChildernListModel> childernListModels, String mimaePath, String header, String catDesc) {
                    // The current child list is pushed before it is replaced, so onBacPressed can
                    // pop it to return to this level.
                    Constants.lists.add(Constants.childernListModels);
                    // Moving into a subcategory turns pull-to-refresh off again, since no product
                    // list is on screen.
                    NestedCategoryFragment.this.swipe_nested_container.setRefreshing(false);
                    NestedCategoryFragment.this.swipe_nested_container.setEnabled(false);
                    Constants.childernListModels = childernListModels;
                    // A null or empty description hides the description view; otherwise the HTML
                    // is rendered as for the root level.
                    if (!((catDesc != null) & (NestedCategoryFragment.this.subcategory_desc != null)) || catDesc.equalsIgnoreCase("")) {
                        NestedCategoryFragment.this.subcategory_desc.setVisibility(View.GONE);
                    } else {
                        NestedCategoryFragment.this.subcategory_desc.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= 24) {
                            NestedCategoryFragment.this.subcategory_desc.setText(Html.fromHtml(catDesc, 63));
                        } else {
                            NestedCategoryFragment.this.subcategory_desc.setText(Html.fromHtml(catDesc));
                        }
                    }
                    Glide.with(NestedCategoryFragment.this.activity).load(mimaePath).apply(new RequestOptions().error((int) R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(Utility.getCircularProgressDrawable(NestedCategoryFragment.this.activity))).into(NestedCategoryFragment.this.ivHeaderImage);
                    NestedCategoryFragment.this.mimagpath = mimaePath;
                    NestedCategoryFragment.this.txtTitle.setText(header);
                    // Each level entered pushes one header entry. onBacPressed shows the one
                    // before the top when it pops a level.
                    HashMap<String, String> imagMap = new HashMap<>();
                    imagMap.put("Header", header);
                    imagMap.put("Image", mimaePath);
                    imagMap.put("catDesc", catDesc);
                    Constants.headerImageMap.add(imagMap);
                    // The same adapter is refreshed with the new children instead of being
                    // replaced, so the RecyclerView keeps its adapter.
                    NestedCategoryFragment.this.nestedCategoryAdapter.refresh(Constants.childernListModels);
                }

                // Switches to the product level of category mId1: resets paging, pushes the
                // current child list and header, empties the category list, and then fills the
                // grid from the cache or the network. It also attaches the paging scroll listener.
                public void onProductListApi(int pos, String mId1, String mimageString, String header, ChildernListModel mChildernListModel, String catDesc) {
                    // A newly chosen category always starts at page 1; the cache branch below may
                    // raise it.
                    NestedCategoryFragment.this.currentPageNumber = 1;
                    // Pull-to-refresh is enabled only at the product level, where onRefresh has an
                    // id1 to reload.
                    NestedCategoryFragment.this.swipe_nested_container.setEnabled(true);
                    if (!((catDesc != null) & (NestedCategoryFragment.this.subcategory_desc != null)) || catDesc.equalsIgnoreCase("")) {
                        NestedCategoryFragment.this.subcategory_desc.setVisibility(View.GONE);
                    } else {
                        NestedCategoryFragment.this.subcategory_desc.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= 24) {
                            NestedCategoryFragment.this.subcategory_desc.setText(Html.fromHtml(catDesc, 63));
                        } else {
                            NestedCategoryFragment.this.subcategory_desc.setText(Html.fromHtml(catDesc));
                        }
                    }
                    // A new list object, so the product list just left is not appended to. The
                    // cached entry for the earlier category still refers to its own list.
                    Constants.productList = new ArrayList();
                    NestedCategoryFragment.this.itemSize = 0;
                    NestedCategoryFragment.this.id1 = mId1;
                    // The category level being left is pushed, so a back press pops it and returns
                    // from the products to the categories.
                    Constants.lists.add(Constants.childernListModels);
                    List<ChildernListModel> mCatList = new ArrayList<>();
                    NestedCategoryFragment nestedCategoryFragment = NestedCategoryFragment.this;
                    // An empty category adapter clears the rows until the products are shown.
                    nestedCategoryFragment.nestedCategoryAdapter = new NestedCategoryAdapter(nestedCategoryFragment.activity, mCatList);
                    NestedCategoryFragment.this.recyclerNestedCategory.setAdapter(NestedCategoryFragment.this.nestedCategoryAdapter);
                    Glide.with(NestedCategoryFragment.this.activity).load(mimageString).apply(new RequestOptions().error((int) R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(Utility.getCircularProgressDrawable(NestedCategoryFragment.this.activity))).into(NestedCategoryFragment.this.ivHeaderImage);
                    NestedCategoryFragment.this.mimagpath = mimageString;
                    NestedCategoryFragment.this.txtTitle.setText(header);
                    HashMap<String, String> imagMap = new HashMap<>();
                    imagMap.put("Header", header);
                    imagMap.put("Image", mimageString);
                    imagMap.put("catDesc", catDesc);
                    Constants.headerImageMap.add(imagMap);
                    // Use cached products for this category if present, otherwise load them
                    boolean isAvailable = false;
                    // Looks up the category in the product cache, with keys compared
                    // case-insensitively.
                    for (Map.Entry entry : Constants.categoryHashMap.entrySet()) {
                        if (mId1.equalsIgnoreCase(entry.getKey().toString())) {
                            boolean matched = true;
                            try {
                                NestedCategoryFragment.this.loading = true;
                                // Unboxing throws NullPointerException when ITEM_SIZE has no count
                                // for this key, and the catch then falls back to the network.
                                NestedCategoryFragment.this.itemSize = Constants.ITEM_SIZE.get(entry.getKey()).intValue();
                                // Cached products are copied into the fresh list, so later pages
                                // append to it and not to the cached object.
                                Constants.productList.addAll((Collection) entry.getValue());
                                // Derives the page to continue from with 50 items per page. For
                                // example, 120 cached products give 120 / 50 = 2, and 30 give
                                // max(1, 0) = 1.
                                NestedCategoryFragment.this.currentPageNumber = Math.max(1, Constants.productList.size() / 50);
                                NestedCategoryFragment.this.loading = true;
                                NestedCategoryFragment currentFragment = NestedCategoryFragment.this;
                                boolean allLoaded = true;
                                // With a total of 120 and 100 products cached, the sizes differ,
                                // so isLastPage is false and scrolling may load more. With 120
                                // cached it becomes true.
                                if (Constants.productList.size() != NestedCategoryFragment.this.itemSize) {
                                    allLoaded = false;
                                }
                                currentFragment.isLastPage = allLoaded;
                                // Products use a grid of 3 columns on tablets and 2 on phones.
                                if (Utility.isTablet(NestedCategoryFragment.this.activity)) {
                                    NestedCategoryFragment.this.manager = new GridLayoutManager((Context) NestedCategoryFragment.this.activity, 3);
                                    NestedCategoryFragment.this.recyclerNestedCategory.setLayoutManager(NestedCategoryFragment.this.manager);
                                } else {
                                    NestedCategoryFragment.this.manager = new GridLayoutManager((Context) NestedCategoryFragment.this.activity, 2);
                                    NestedCategoryFragment.this.recyclerNestedCategory.setLayoutManager(NestedCategoryFragment.this.manager);
                                }
                                NestedCategoryFragment.this.recyclerNestedCategory.setLayoutManager(NestedCategoryFragment.this.manager);
                                NestedCategoryFragment.this.recyclerNestedCategory.setItemAnimator(new DefaultItemAnimator());
                                NestedCategoryFragment.this.subCategoryListAdapter = new SubCategoryListAdapter((AppCompatActivity) NestedCategoryFragment.this.activity, Constants.productList);
                                // The adapter attached here is a separate instance from
                                // subCategoryListAdapter; both wrap Constants.productList.
                                NestedCategoryFragment.this.recyclerNestedCategory.setAdapter(new SubCategoryListAdapter((AppCompatActivity) NestedCategoryFragment.this.activity, Constants.productList));
                                NestedCategoryFragment.this.recyclerNestedCategory.setNestedScrollingEnabled(false);
                                NestedCategoryFragment.this.recyclerNestedCategory.setFocusableInTouchMode(false);
                            } catch (Exception e) {
                                NestedCategoryFragment.this.recyclerNestedCategory.setVisibility(View.GONE);
                                NestedCategoryFragment.this.shimmercategorylist.setVisibility(View.VISIBLE);
                                NestedCategoryFragment.this.shimmercategorylist.startShimmer();
                                NestedCategoryFragment.this.getProductsListByCategory(mId1);
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                            // Set true after either the cache path or the fallback has run, so the
                            // block below never sends a second request for a matched category.
                            isAvailable = matched;
                        }
                    }
                    // A category with no cache entry is loaded from the network behind the shimmer
                    // placeholder.
                    if (!isAvailable) {
                        NestedCategoryFragment.this.recyclerNestedCategory.setVisibility(View.GONE);
                        NestedCategoryFragment.this.shimmercategorylist.setVisibility(View.VISIBLE);
                        NestedCategoryFragment.this.shimmercategorylist.startShimmer();
                        NestedCategoryFragment.this.getProductsListByCategory(mId1);
                    }
                    NestedCategoryFragment.this.recyclerNestedCategory.setNestedScrollingEnabled(false);
                    // Posted so it runs after layout; 33 is View.FOCUS_UP, so fullScroll moves the
                    // page back to the top for the new category.
                    NestedCategoryFragment.this.nestedView.post(new Runnable() {
                        public void run() {
                            NestedCategoryFragment.this.nestedView.fullScroll(33);
                        }
                    });
                    // Load the next page once the scroll view reaches its bottom
                    NestedCategoryFragment.this.nestedView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                        // Requests the next page only when no request is in flight, more products
                        // remain (isLastPage false and fewer than itemSize loaded), and the scroll
                        // view is at its very bottom. For example, a last child bottom of 3000
                        // with height 1800 and scrollY 1200 gives 3000 - 3000 = 0.
                        if (NestedCategoryFragment.this.loading && !NestedCategoryFragment.this.isLastPage && Constants.productList.size() < NestedCategoryFragment.this.itemSize && NestedCategoryFragment.this.nestedView.getChildAt(NestedCategoryFragment.this.nestedView.getChildCount() - 1).getBottom() - (NestedCategoryFragment.this.nestedView.getHeight() + NestedCategoryFragment.this.nestedView.getScrollY()) == 0) {
                            int totalItemCount = NestedCategoryFragment.this.manager.getItemCount();
                            int lastVisible = NestedCategoryFragment.this.manager.findLastVisibleItemPosition();
                            // The last row must also be visible: with 50 items and last visible
                            // position 49, 49 + 1 >= 50 holds.
                            boolean endHasBeenReached = lastVisible + 1 >= totalItemCount;
                            NestedCategoryFragment scrolledFragment = NestedCategoryFragment.this;
                            boolean isLast = totalItemCount > 0 && endHasBeenReached;
                            scrolledFragment.IsLast = isLast;
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) NestedCategoryFragment.this.recyclerNestedCategory.getLayoutParams();
                            NestedCategoryFragment.this.manager.getChildCount();
                            int pastVisiblesItems = NestedCategoryFragment.this.manager.findFirstVisibleItemPosition();
                            if (endHasBeenReached) {
                                // Cleared before the request so further scroll events cannot
                                // trigger it again; the response or onFailure sets the flag again.
                                NestedCategoryFragment.this.loading = false;
                                Log.d("pagination", "onScrolled: api called");
                                // Moves to the next page, for example from 1 to 2, so the request
                                // asks for items 51 to 100 when the page size is 50.
                                NestedCategoryFragment.this.currentPageNumber = NestedCategoryFragment.this.currentPageNumber + 1;
                                NestedCategoryFragment.this.getProductsListByCategory(NestedCategoryFragment.this.id1);
                            }
                        }
                    });
                }
            });
            // Attaches the category adapter, which shows the root's children.
            this.recyclerNestedCategory.setAdapter(this.nestedCategoryAdapter);
        }
    }

    /**
     * Requests one page of products for category id1, using the language stored in PrefManager,
     * currentPageNumber and a page size of 50. On success the page is appended to
     * Constants.productList, cached, and shown in a rebuilt grid. The callbacks run on the main
     * thread, as Retrofit delivers them on Android.
     */
    private void getProductsListByCategory(final String id1) {
        // The request carries a bearer authorization header; enqueue makes the call asynchronous,
        // so fields may change before the callback runs.
        RetrofitClient.getInstance("https://shop-api.example/").getMyApi().GetProductsListByCategory("Bearer YOUR_API_TOKEN", new PrefManager().getAppLanguage(this.activity), id1, this.currentPageNumber, 50).enqueue(new Callback<ProductsListByCategory>() {
            public void onResponse(Call<ProductsListByCategory> call, Response<ProductsListByCategory> response) {
                Log.d("onResponse", "" + response.code());
                // Only status 200 counts as success; any other code shows a general error and
                // leaves the product list as it was.
                if (response.code() == 200) {
                    Constants.productList.size();
                    // Appends the page to the shared list, so the grid grows page by page up to
                    // itemSize.
                    Constants.productList.addAll(response.body().getProduct());
                    // Re-opens the scroll listener for the next page.
                    NestedCategoryFragment.this.loading = true;
                    // Caches this list object under id1, so revisiting the category reuses every
                    // page loaded so far without a request.
                    Constants.categoryHashMap.put(id1, Constants.productList);
                    // The total count is updated only when the response carries the nested
                    // pagination data; otherwise itemSize keeps its earlier value.
                    if (!(response.body() == null || response.body().getPaginationCriteria() == null || response.body().getPaginationCriteria().getPaginationCriteria() == null)) {
                        Constants.ITEM_SIZE.put(id1, response.body().getPaginationCriteria().getPaginationCriteria().getTotalCount());
                        NestedCategoryFragment.this.itemSize = response.body().getPaginationCriteria().getPaginationCriteria().getTotalCount();
                    }
                    NestedCategoryFragment nestedCategoryFragment = NestedCategoryFragment.this;
                    boolean allLoaded = true;
                    // With a total of 120, the sizes after pages 1 and 2 are 50 and 100, so paging
                    // continues; after page 3 the size is 120, and isLastPage becomes true.
                    if (Constants.productList.size() != NestedCategoryFragment.this.itemSize) {
                        allLoaded = false;
                    }
                    nestedCategoryFragment.isLastPage = allLoaded;
                    NestedCategoryFragment fragmentForLayout = NestedCategoryFragment.this;
                    // Rebuilds a vertical grid of two columns on each successful page, on tablets
                    // too.
                    fragmentForLayout.manager = new GridLayoutManager((Context) fragmentForLayout.activity, 2, 1, false);
                    NestedCategoryFragment.this.recyclerNestedCategory.setLayoutManager(NestedCategoryFragment.this.manager);
                    NestedCategoryFragment.this.recyclerNestedCategory.setItemAnimator(new DefaultItemAnimator());
                    NestedCategoryFragment fragmentForAdapter = NestedCategoryFragment.this;
                    fragmentForAdapter.subCategoryListAdapter = new SubCategoryListAdapter((AppCompatActivity) fragmentForAdapter.activity, Constants.productList);
                    // A new adapter over the whole list is attached for each page, which redraws
                    // all loaded products.
                    NestedCategoryFragment.this.recyclerNestedCategory.setAdapter(new SubCategoryListAdapter((AppCompatActivity) NestedCategoryFragment.this.activity, Constants.productList));
                    NestedCategoryFragment.this.recyclerNestedCategory.setNestedScrollingEnabled(false);
                    NestedCategoryFragment.this.recyclerNestedCategory.setFocusableInTouchMode(false);
                    // The shimmer placeholder shown while loading is hidden and the grid shown
                    // again.
                    NestedCategoryFragment.this.shimmercategorylist.setVisibility(View.GONE);
                    NestedCategoryFragment.this.shimmercategorylist.stopShimmer();
                    NestedCategoryFragment.this.recyclerNestedCategory.setVisibility(View.VISIBLE);
                } else {
                    // Non-200 responses also hide the placeholder, so the grid is not left hidden.
                    NestedCategoryFragment.this.shimmercategorylist.setVisibility(View.GONE);
                    NestedCategoryFragment.this.shimmercategorylist.stopShimmer();
                    NestedCategoryFragment.this.recyclerNestedCategory.setVisibility(View.VISIBLE);
                    Utility.alertDialog(NestedCategoryFragment.this.activity, NestedCategoryFragment.this.activity.getString(R.string.general_error), false);
                }
                // Dismisses any progress dialog shown through Utility, whatever the status code.
                Utility.cancelProgress();
            }

            // Network or parsing failure. A no-internet dialog is shown when no network is
            // available, and a general error dialog otherwise.
            public void onFailure(Call<ProductsListByCategory> call, Throwable t) {
                Log.d("onFailure", String.valueOf(t.getMessage()));
                Log.d("onFailure", "product error" + t.getMessage());
                if (!Utility.isNetworkAvailable(NestedCategoryFragment.this.activity)) {
                    Utility.nointernetAlertDialog(NestedCategoryFragment.this.activity, NestedCategoryFragment.this.activity.getString(R.string.no_internet), false, () -> {
                    });
                } else {
                    Utility.alertDialog(NestedCategoryFragment.this.activity, NestedCategoryFragment.this.activity.getString(R.string.general_error), false);
                }
                NestedCategoryFragment.this.shimmercategorylist.setVisibility(View.GONE);
                NestedCategoryFragment.this.shimmercategorylist.stopShimmer();
                NestedCategoryFragment.this.recyclerNestedCategory.setVisibility(View.VISIBLE);
                Utility.cancelProgress();
                // Clearing loading stops the scroll listener from retrying. A new category
                // selection or a refresh that succeeds sets it again.
                NestedCategoryFragment.this.loading = false;
            }
        });
    }

    /**
     * Steps back one level, or restores the level on screen when the view is recreated. When the
     * stack of earlier child lists is empty, it leaves the fragment and resets the shared
     * navigation state. The restored header comes from the header stack in every branch that sets
     * one.
     */
    public void onBacPressed() {
        // Cleared first so a description from the level being left does not stay on screen; the
        // header restore below sets or hides it again.
        this.subcategory_desc.setVisibility(View.VISIBLE);
        this.subcategory_desc.setText("");
        // A non-empty stack means at least one level to return to; an empty one means the user is
        // at the root.
        if (Constants.lists.size() >= 1) {
            HashMap<String, String> hashMap = null;
            // Category levels have nothing to refresh, so pull-to-refresh is turned off.
            this.swipe_nested_container.setEnabled(false);
            // True on a real back press, with this fragment on top. False during re-entry from
            // onCreateView, which runs before onStart records this fragment.
            if (((MainActivity) this.activity).getCurrentTopFragment().equalsIgnoreCase("NestedCategoryFragment")) {
                // Pops the previous child list and makes it the one on screen.
                Constants.childernListModels = Constants.lists.get(Constants.lists.size() - 1);
                Constants.lists.remove(Constants.lists.size() - 1);
                // With a header stack of [root, A, B], entry A is shown and B removed, leaving
                // [root, A]. With a single entry, nothing is popped and the header is left as it
                // is.
                if (Constants.headerImageMap.size() >= 2) {
                    hashMap = Constants.headerImageMap.get(Constants.headerImageMap.size() - 2);
                    Constants.headerImageMap.remove(Constants.headerImageMap.size() - 1);
                }
                // Single-column vertical list, the same layout as the category levels in getArgs.
                this.manager = new GridLayoutManager((Context) this.activity, 1, 1, false);
                this.recyclerNestedCategory.setLayoutManager(this.manager);
                this.recyclerNestedCategory.setItemAnimator(new DefaultItemAnimator());
                this.recyclerNestedCategory.setNestedScrollingEnabled(false);
                // A new category adapter for the popped list, with the same callbacks as in
                // getArgs, so drilling down works again from the restored level.
                this.nestedCategoryAdapter = new NestedCategoryAdapter(this.activity, Constants.childernListModels, new NestedCategoryAdapter.OnclickCallback() {
                    public void onclickCallback(int pos, List<ChildernListModel> childernListModels, String mimaePath, String header, String catDesc) {
                        // Pushes the current list before replacing it, as in getArgs, so this
                        // level can be popped again.
                        Constants.lists.add(Constants.childernListModels);
                        NestedCategoryFragment.this.swipe_nested_container.setRefreshing(false);
                        NestedCategoryFragment.this.swipe_nested_container.setEnabled(false);
                        Constants.childernListModels = childernListModels;
                        if (!((catDesc != null) & (NestedCategoryFragment.this.subcategory_desc != null)) || catDesc.equalsIgnoreCase("")) {
                            NestedCategoryFragment.this.subcategory_desc.setVisibility(View.GONE);
                        } else {
                            NestedCategoryFragment.this.subcategory_desc.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= 24) {
                                NestedCategoryFragment.this.subcategory_desc.setText(Html.fromHtml(catDesc, 63));
                            } else {
                                NestedCategoryFragment.this.subcategory_desc.setText(Html.fromHtml(catDesc));
                            }
                        }
                        Glide.with(NestedCategoryFragment.this.activity).load(mimaePath).apply(new RequestOptions().error((int) R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(Utility.getCircularProgressDrawable(NestedCategoryFragment.this.activity))).into(NestedCategoryFragment.this.ivHeaderImage);
                        NestedCategoryFragment.this.mimagpath = mimaePath;
                        NestedCategoryFragment.this.txtTitle.setText(header);
                        HashMap<String, String> imagMap = new HashMap<>();
                        imagMap.put("Header", header);
                        imagMap.put("Image", mimaePath);
                        imagMap.put("catDesc", catDesc);
                        // Pushes the new level's header; the next back press shows the entry below
                        // it.
                        Constants.headerImageMap.add(imagMap);
                        NestedCategoryFragment.this.nestedCategoryAdapter.refresh(Constants.childernListModels);
                    }

                    // Product selection from a restored level: resets paging and the product list,
                    // pushes the category level and its header, then fills the grid from the cache
                    // or the network. itemSize keeps its previous value until the cache or a
                    // response sets it.
                    public void onProductListApi(int pos, String mId1, String mimageString, String header, ChildernListModel mChildernListModel, String catDesc) {
                        NestedCategoryFragment.this.currentPageNumber = 1;
                        Constants.productList = new ArrayList();
                        NestedCategoryFragment.this.swipe_nested_container.setEnabled(true);
                        if (!((catDesc != null) & (NestedCategoryFragment.this.subcategory_desc != null)) || catDesc.equalsIgnoreCase("")) {
                            NestedCategoryFragment.this.subcategory_desc.setVisibility(View.GONE);
                        } else {
                            NestedCategoryFragment.this.subcategory_desc.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= 24) {
                                NestedCategoryFragment.this.subcategory_desc.setText(Html.fromHtml(catDesc, 63));
                            } else {
                                NestedCategoryFragment.this.subcategory_desc.setText(Html.fromHtml(catDesc));
                            }
                        }
                        // The level being left is pushed before the product view is built, so a
                        // back press returns to it.
                        Constants.lists.add(Constants.childernListModels);
                        NestedCategoryFragment.this.id1 = mId1;
                        List<ChildernListModel> mCatList = new ArrayList<>();
                        NestedCategoryFragment nestedCategoryFragment = NestedCategoryFragment.this;
                        nestedCategoryFragment.nestedCategoryAdapter = new NestedCategoryAdapter(nestedCategoryFragment.activity, mCatList);
                        NestedCategoryFragment.this.recyclerNestedCategory.setAdapter(NestedCategoryFragment.this.nestedCategoryAdapter);
                        Glide.with(NestedCategoryFragment.this.activity).load(mimageString).apply(new RequestOptions().error((int) R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(Utility.getCircularProgressDrawable(NestedCategoryFragment.this.activity))).into(NestedCategoryFragment.this.ivHeaderImage);
                        NestedCategoryFragment.this.mimagpath = mimageString;
                        NestedCategoryFragment.this.txtTitle.setText(header);
                        HashMap<String, String> imagMap = new HashMap<>();
                        imagMap.put("Header", header);
                        imagMap.put("Image", mimageString);
                        imagMap.put("catDesc", catDesc);
                        Constants.headerImageMap.add(imagMap);
                        // Use cached products for this category if present, otherwise load them
                        boolean isAvailable = false;
                        // Same cache lookup as in getArgs: a case-insensitive key match reuses the
                        // loaded products, and a missing count triggers a network load.
                        for (Map.Entry entry : Constants.categoryHashMap.entrySet()) {
                            if (mId1.equalsIgnoreCase(entry.getKey().toString())) {
                                boolean matched = true;
                                try {
                                    NestedCategoryFragment.this.loading = true;
                                    NestedCategoryFragment.this.itemSize = Constants.ITEM_SIZE.get(entry.getKey()).intValue();
                                    Constants.productList.addAll((Collection) entry.getValue());
                                    // For example, 100 cached products resume at page 100 / 50 =
                                    // 2, and the next scroll to the bottom requests page 3.
                                    NestedCategoryFragment.this.currentPageNumber = Math.max(1, Constants.productList.size() / 50);
                                    NestedCategoryFragment.this.loading = true;
                                    NestedCategoryFragment currentFragment = NestedCategoryFragment.this;
                                    boolean allLoaded = true;
                                    if (Constants.productList.size() != NestedCategoryFragment.this.itemSize) {
                                        allLoaded = false;
                                    }
                                    currentFragment.isLastPage = allLoaded;
                                    if (Utility.isTablet(NestedCategoryFragment.this.activity)) {
                                        NestedCategoryFragment.this.manager = new GridLayoutManager((Context) NestedCategoryFragment.this.activity, 3);
                                        NestedCategoryFragment.this.recyclerNestedCategory.setLayoutManager(NestedCategoryFragment.this.manager);
                                    } else {
                                        NestedCategoryFragment.this.manager = new GridLayoutManager((Context) NestedCategoryFragment.this.activity, 2);
                                        NestedCategoryFragment.this.recyclerNestedCategory.setLayoutManager(NestedCategoryFragment.this.manager);
                                    }
                                    NestedCategoryFragment.this.recyclerNestedCategory.setLayoutManager(NestedCategoryFragment.this.manager);
                                    NestedCategoryFragment.this.recyclerNestedCategory.setItemAnimator(new DefaultItemAnimator());
                                    NestedCategoryFragment.this.subCategoryListAdapter = new SubCategoryListAdapter((AppCompatActivity) NestedCategoryFragment.this.activity, Constants.productList);
                                    NestedCategoryFragment.this.recyclerNestedCategory.setAdapter(new SubCategoryListAdapter((AppCompatActivity) NestedCategoryFragment.this.activity, Constants.productList));
                                    NestedCategoryFragment.this.recyclerNestedCategory.setNestedScrollingEnabled(false);
                                    NestedCategoryFragment.this.recyclerNestedCategory.setFocusableInTouchMode(false);
                                } catch (Exception e) {
                                    NestedCategoryFragment.this.recyclerNestedCategory.setVisibility(View.GONE);
                                    NestedCategoryFragment.this.shimmercategorylist.setVisibility(View.VISIBLE);
                                    NestedCategoryFragment.this.shimmercategorylist.startShimmer();
                                    NestedCategoryFragment.this.getProductsListByCategory(mId1);
                                    Log.e("ERROR", " exception e" + e.getMessage());
                                }
                                // Marks the category as handled, so the network request below is
                                // skipped.
                                isAvailable = matched;
                            }
                        }
                        if (!isAvailable) {
                            NestedCategoryFragment.this.recyclerNestedCategory.setVisibility(View.GONE);
                            NestedCategoryFragment.this.shimmercategorylist.setVisibility(View.VISIBLE);
                            NestedCategoryFragment.this.shimmercategorylist.startShimmer();
                            NestedCategoryFragment.this.getProductsListByCategory(mId1);
                        }
                        NestedCategoryFragment.this.recyclerNestedCategory.setNestedScrollingEnabled(false);
                        NestedCategoryFragment.this.nestedView.post(new Runnable() {
                            public void run() {
                                // 33 is View.FOCUS_UP; the scroll view returns to the top once
                                // layout has run.
                                NestedCategoryFragment.this.nestedView.fullScroll(33);
                            }
                        });
                        // Load the next page once the scroll view reaches its bottom
                        NestedCategoryFragment.this.nestedView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                            public void onScrollChanged() {
                                // Same gate as in getArgs: not loading, more to fetch, and the
                                // scroll view exactly at its bottom.
                                if (NestedCategoryFragment.this.loading && !NestedCategoryFragment.this.isLastPage && Constants.productList.size() < NestedCategoryFragment.this.itemSize && NestedCategoryFragment.this.nestedView.getChildAt(NestedCategoryFragment.this.nestedView.getChildCount() - 1).getBottom() - (NestedCategoryFragment.this.nestedView.getHeight() + NestedCategoryFragment.this.nestedView.getScrollY()) == 0) {
                                    int totalItemCount = NestedCategoryFragment.this.manager.getItemCount();
                                    int lastVisible = NestedCategoryFragment.this.manager.findLastVisibleItemPosition();
                                    // For example, with 100 items and last visible position 99, 99
                                    // + 1 >= 100 holds and the next page is requested.
                                    boolean endHasBeenReached = lastVisible + 1 >= totalItemCount;
                                    NestedCategoryFragment nestedCategoryFragment = NestedCategoryFragment.this;
                                    boolean isLast = totalItemCount > 0 && endHasBeenReached;
                                    nestedCategoryFragment.IsLast = isLast;
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) NestedCategoryFragment.this.recyclerNestedCategory.getLayoutParams();
                                    NestedCategoryFragment.this.manager.getChildCount();
                                    int pastVisiblesItems = NestedCategoryFragment.this.manager.findFirstVisibleItemPosition();
                                    Log.d("ScrollDebug", "onScrolled: totalItemCount" + totalItemCount);
                                    Log.d("ScrollDebug", "onScrolled:lastVisible " + lastVisible);
                                    Log.d("ScrollDebug", "onScrolled:pastVisiblesItems " + pastVisiblesItems);
                                    Log.d("ScrollDebug", "onScrolled:IsLast " + NestedCategoryFragment.this.IsLast);
                                    Log.d("ScrollDebug", "onScrolled:endHasBeenReached " + endHasBeenReached);
                                    if (endHasBeenReached) {
                                        // Blocks repeat triggers until the response or the failure
                                        // callback runs.
                                        NestedCategoryFragment.this.loading = false;
                                        Log.d("pagination", "onScrolled: api called");
                                        NestedCategoryFragment.this.currentPageNumber = NestedCategoryFragment.this.currentPageNumber + 1;
                                        // Unlike the listener in getArgs, this one hides the grid
                                        // behind the shimmer while the next page loads;
                                        // getProductsListByCategory shows the grid again in every
                                        // outcome.
                                        NestedCategoryFragment.this.recyclerNestedCategory.setVisibility(View.GONE);
                                        NestedCategoryFragment.this.shimmercategorylist.setVisibility(View.VISIBLE);
                                        NestedCategoryFragment.this.shimmercategorylist.startShimmer();
                                        NestedCategoryFragment.this.getProductsListByCategory(NestedCategoryFragment.this.id1);
                                    }
                                }
                            }
                        });
                    }
                });
                // Attaches the rebuilt category adapter for the popped level.
                this.recyclerNestedCategory.setAdapter(this.nestedCategoryAdapter);
            } else if (Constants.lists.get(Constants.lists.size() - 1) != Constants.childernListModels) {
                // Back in from another fragment at a category level (entering one replaces the
                // shown list, entering products does not): its list, still held by
                // nestedCategoryAdapter, and its header are shown again.
                this.manager = new GridLayoutManager((Context) this.activity, 1, 1, false);
                // Reuses the adapter still held by the field, without building a new one.
                this.recyclerNestedCategory.setLayoutManager(this.manager);
                this.recyclerNestedCategory.setAdapter(this.nestedCategoryAdapter);
                // The newest header entry belongs to the level shown, so nothing is popped.
                hashMap = Constants.headerImageMap.get(Constants.headerImageMap.size() - 1);
            } else {
                // Taken when another fragment is recorded as top at a product level, as on the way
                // back in from onCreateView. Nothing is popped: the product grid is rebuilt from
                // the shared product list and the newest header is shown again.
                if (Utility.isTablet(this.activity)) {
                    this.manager = new GridLayoutManager((Context) this.activity, 3);
                    this.recyclerNestedCategory.setLayoutManager(this.manager);
                } else {
                    this.manager = new GridLayoutManager((Context) this.activity, 2);
                    this.recyclerNestedCategory.setLayoutManager(this.manager);
                }
                this.recyclerNestedCategory.setItemAnimator(new DefaultItemAnimator());
                // Shows whatever Constants.productList holds now, including pages loaded before
                // the user left.
                this.recyclerNestedCategory.setAdapter(new SubCategoryListAdapter((AppCompatActivity) this.activity, Constants.productList));
                this.recyclerNestedCategory.setNestedScrollingEnabled(false);
                this.recyclerNestedCategory.setFocusableInTouchMode(false);
                // Guards the lookup, since the header stack may be empty here.
                if (Constants.headerImageMap.size() >= 1) {
                    hashMap = Constants.headerImageMap.get(Constants.headerImageMap.size() - 1);
                }
            }
            // Restore the header of the level shown now
            if (hashMap != null) {
                // Each stored entry has the keys "Header", "Image" and "catDesc", as written when
                // a level is entered.
                for (Map.Entry<String, String> map : hashMap.entrySet()) {
                    if (map.getKey().toString().equalsIgnoreCase("Image")) {
                        // Same placeholder and error image as elsewhere; mimagpath is updated so
                        // the full-screen viewer opens this image.
                        Glide.with(this.activity).load(map.getValue().toString()).apply(new RequestOptions().error((int) R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(Utility.getCircularProgressDrawable(this.activity))).into(this.ivHeaderImage);
                        this.mimagpath = map.getValue().toString();
                    }
                    if (map.getKey().toString().equalsIgnoreCase("Header")) {
                        this.txtTitle.setText(map.getValue().toString());
                    }
                    if (map.getKey().toString().equalsIgnoreCase("catDesc")) {
                        // A null or empty stored description hides the view. Stored text is parsed
                        // again as HTML, in compact mode (63) from API 24.
                        if (map.getValue() == null || map.getValue().toString().equalsIgnoreCase("")) {
                            this.subcategory_desc.setVisibility(View.GONE);
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                this.subcategory_desc.setText(Html.fromHtml(map.getValue().toString(), 63));
                            } else {
                                this.subcategory_desc.setText(Html.fromHtml(map.getValue().toString()));
                            }
                            this.subcategory_desc.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            // At the root, back leaves the fragment by popping the back stack.
            getActivity().getSupportFragmentManager().popBackStack();
            // Resets the shared navigation state, so the next time this fragment opens, it starts
            // with empty stacks.
            Constants.childernListModels = new ArrayList<>();
            Constants.lists = new ArrayList<>();
            Constants.headerImageMap = new ArrayList<>();
        }
    }

    /**
     * Reloads the current category from page 1 into a new list. The cache entry for id1 still
     * refers to the old list until the first page arrives and replaces it.
     */
    public void onRefresh() {
        this.currentPageNumber = 1;
        Constants.productList = new ArrayList<>();
        // The grid is hidden behind the shimmer until the response or failure callback shows it
        // again.
        this.recyclerNestedCategory.setVisibility(View.GONE);
        this.shimmercategorylist.setVisibility(View.VISIBLE);
        this.shimmercategorylist.startShimmer();
        getProductsListByCategory(this.id1);
        // The swipe spinner is stopped at once; the shimmer placeholder signals the load instead.
        this.swipe_nested_container.setRefreshing(false);
    }
}
