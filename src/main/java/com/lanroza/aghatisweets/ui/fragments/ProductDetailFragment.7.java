package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.BookingProductResponse;
import com.lanroza.aghatisweets.model.ConfigurableItemOption;
import com.lanroza.aghatisweets.model.TotalSlot;
import com.lanroza.aghatisweets.model.itemdataModel;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.BookingSlotAdapter;
import com.lanroza.aghatisweets.ui.adapters.OptionsSelectionAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductBookingDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductDetailAdapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailFragment extends Fragment implements View.OnClickListener, ProductDetailAdapter.OnItemClick, ProductDetailAdapter.OnOptionSave, ProductBookingDetailAdapter.onItemClickBook, ProductBookingDetailAdapter.OnOptionSaveBook, OptionSelectionFragment.OnSaveClick, OptionsSelectionAdapter.OnCheckBoxItemClick {
    /**
     * These static fields are shared by every instance of this fragment and outlive it.
     * cartQuantity starts at 1 until a cart entry sets it.
     */
    public static Product mProductsListByCategory;
    public static Double cartPrice = 0.0;
    public static int cartQuantity = 1;
    Activity activity;
    ArrayList<BookingProductResponse> bookingProductResponses;
    BookingSlotAdapter bookingSlotAdapter;
    public String itemid;
    public List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionArrayList;
    List<ConfigurableItemOption> configurableItemOptionList = new ArrayList<>();
    List<TotalSlot> totalSlots = new ArrayList<>();
    public String sku = "";
    String imageUrl;
    private boolean isproductupdate = false;
    private TextView[] dots;
    private LinearLayout ll_dots;
    private ApiInterface mApiInterface;
    private ProductDetailAdapter productDetailAdapter;

    ArrayList<String> slider_image_list;
    private TextViewCustom productDetailsTvProductInfoDetails, product_details_tv_product_info_detailsnew;
    private Double productPrice;
    private RecyclerView rvAvilibility, rvShowforalldays;
    ArrayList<Cart> cart = new ArrayList<>();
    private MyApplication myApp;
    private ArrayList<Value> list;

    private void getitemdetails() {
        // optionArrayList must already be non-null here. It is emptied before the request, so a
        // failed call leaves it empty.
        optionArrayList.clear();
        // This stays true while the cart request is in flight. It is reset after success, in the
        // catch block and in onFailure.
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
                        for (k = 0; k < response.body().size(); k++) {
                            // The cart is read only when Constants.sku is set. Constants.itemid
                            // must be numeric, or parseInt throws and the catch below skips
                            // setData.
                            if (Constants.sku != null && Constants.sku.length() != 0) {

                                for (int j = 0; j < response.body().size(); j++) {

                                    // cartPrice comes from the entry whose item id equals
                                    // Constants.itemid. A matching SKU is not needed, since the
                                    // else branch takes the same id alone. If several entries
                                    // match, the last one wins.
                                    if (response.body().get(j).getSku().equalsIgnoreCase(Constants.sku) && response.body().get(j).getItemId() == Integer.parseInt(Constants.itemid)) {
                                        cartPrice = (response.body().get(j).getPrice());
                                    } else if (response.body().get(j).getItemId() != null && response.body().get(j).getItemId() == Integer.parseInt(Constants.itemid)) {
                                        cartPrice = (response.body().get(j).getPrice());
                                    }
                                    // Quantity, unlike price, is taken only when both the SKU and
                                    // the item id match.
                                    if (response.body().get(j).getSku().equalsIgnoreCase(Constants.sku) && response.body().get(j).getItemId() == Integer.parseInt(Constants.itemid)) {

                                        cartQuantity = response.body().get(j).getQty();
                                    }
                                    // The cart SKU is matched by containment, so a child SKU that
                                    // includes the parent SKU still counts. The configurable
                                    // options reset to empty when the matching entry carries none.
                                    if (response.body().get(j).getSku().contains(mProductsListByCategory.getSku()) && response.body().get(j).getItemId() == Integer.parseInt(Constants.itemid)) {
                                        itemid = response.body().get(j).getItemId().toString();
                                        configurableItemOptionList = new ArrayList<>();
                                        if (response.body().get(j).getProductOption() != null && response.body().get(j).getProductOption().getExtensionAttributes() != null && response.body().get(j).getProductOption().getExtensionAttributes().getConfigurableItemOptions() != null) {
                                            configurableItemOptionList = response.body().get(j).getProductOption().getExtensionAttributes().getConfigurableItemOptions();
                                        }
                                        Log.d("itemid", "itemidnew" + itemid);
                                    }
                                    Log.d("GetCustomerCartInfo", "GetCustomerCartInfo" + mProductsListByCategory.getSku());
                                    Log.d("GetCustomerCartInfo", "GetCustomerCartInfoparamassssssssss" + response.body().get(j).getSku());
                                    // The custom options of the matching entry replace
                                    // optionArrayList. This new list is what reaches the adapter
                                    // after setData.
                                    if (response.body().get(j).getItemId() == Integer.parseInt(Constants.itemid) && response.body().get(j).getSku().contains(mProductsListByCategory.getSku()) && response.body().get(j).getProductOption() != null && response.body().get(j).getProductOption().getExtensionAttributes().getCustomOptions() != null) {
                                        optionArrayList.clear();
                                        optionArrayList = new ArrayList<>();
                                        optionArrayList.addAll(response.body().get(j).getProductOption().getExtensionAttributes().getCustomOptions());
                                        Log.d("GetCustomerCartInfo", "GetCustomerCartInfoparamassssssssss124" + response.body().get(0).getItemId());

                                    }

                                }
                            }
                        }
                        // Options are marked as selected only when the screen was opened from the
                        // cart and the product is configurable. The option value is compared as a
                        // string with the option id, ignoring case.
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
                                    // Each child is checked against the selected labels: count
                                    // starts at the number of configurable options on the cart
                                    // item and drops by one for each label found in the child's
                                    // SKU. The first missing label ends the check. With labels
                                    // "Red" and "Large", the SKU "cake-Red-Large" goes 2→1→0 and
                                    // is chosen, while "cake-Red-Small" goes 2→1 and stops. With
                                    // no options, count starts at 0 and nothing is chosen.
                                    int count = configurableItemOptionList.size();
                                    for (int l = 0; l < optionIDlist.size(); l++) {
                                        String name = optionIDlist.get(l);
                                        if (mProductsListByCategory.getChildData().get(i).getSku().contains(name)) {
                                            count--;
                                            if (count == 0) {
                                                imageUrl = mProductsListByCategory.getChildData().get(i).getImage();
                                                sku = mProductsListByCategory.getChildData().get(i).getSku();
                                                // The child price arrives as a string. A value that
                                                // does not parse throws into the catch below.
                                                productPrice = Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    if (count == 0) {
                                        // This leaves only the k1 loop. The i loop keeps running,
                                        // so a later child that also matches overwrites imageUrl,
                                        // sku and productPrice.
                                        break;
                                    }
                                }
                            }

                        }
                        // setData runs only after sku, imageUrl, productPrice and the options are
                        // updated, so it sees the cart item's selection.
                        setData();
                        if (productDetailAdapter != null) {
                            productDetailAdapter.getdata(optionArrayList);
                        }
                        isproductupdate = false;
                    }

                } catch (Exception e) {
                    isproductupdate = false;
                    Log.e("PRODUCTDETAIL", "errr" + e.getMessage());
                }
                // This sits outside the try, so the progress dialog closes even when parsing
                // throws.
                Utility.cancelProgress();

            }

            @Override
            public void onFailure(Call<ArrayList<itemdataModel>> call, Throwable t) {
                isproductupdate = false;
                // With no connection a no-internet dialog is shown; otherwise the raw failure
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
     * Loads the customer's cart into the cart field and refreshes cartPrice. Failures are ignored
     * and no progress dialog is used.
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
                        // This takes the body as is, so cart can become null.
                        cart = response.body();
                        if (response.body() != null && response.body().size() > 0) {

                            if (response.body().size() > 0) {
                                // Only the first cart entry is checked, and only when it matches
                                // both the SKU and the item id. Here the price is a string that
                                // has to be parsed.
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
     * Draws one bullet per slider image, all black, and turns the one at currentPage white.
     * currentPage must be below the image count. An empty list draws nothing.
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

    private void getProductsListByCategory(String quoteId, String selectedDate) {
        Utility.showProgress(activity);
        // Empty or null quote and customer ids become "0". These are static fields on
        // MainActivity, so the defaults stay in place after this call.
        if (quoteId != null && !quoteId.equalsIgnoreCase("")) {
            MainActivity.quoteId = quoteId;
        } else {
            MainActivity.quoteId = "0";
        }

        if (MainActivity.customer_id == null || MainActivity.customer_id.equalsIgnoreCase("")) {
            MainActivity.customer_id = "0";
        }
        ApiInterface mApiInterface = ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN");
        Call<ArrayList<BookingProductResponse>> productsCall = mApiInterface.Getproductpagedata("1", new PrefManager().getAppLanguage(activity), mProductsListByCategory.getId(), new PrefManager().getOneSlotResponse(activity).getStoreId(), MainActivity.customer_id, MainActivity.quoteId, selectedDate);
        productsCall.enqueue(new Callback<ArrayList<BookingProductResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<BookingProductResponse>> call, Response<ArrayList<BookingProductResponse>> response) {
                try {
                    // Only the first element of the response supplies the slots and the
                    // description.
                    if (response.code() == 200 && response.body() != null && response.body().size() > 0) {
                        totalSlots = response.body().get(0).getTotalSlots();
                        bookingProductResponses = response.body();

                        if (bookingProductResponses.get(0).getShortDescription() != null && !bookingProductResponses.get(0).getShortDescription().equalsIgnoreCase("")) {
                            // FROM_HTML_MODE_LEGACY needs API 24. Older devices use the
                            // single-argument fromHtml.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + bookingProductResponses.get(0).getShortDescription(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + bookingProductResponses.get(0).getShortDescription()));
                            }
                        } else {
                            productDetailsTvProductInfoDetails.setVisibility(View.GONE);

                        }

                        updateLabel(selectedDate);
                        // Both lists show the same slots, with the flag set to true for
                        // rvAvilibility and false for rvShowforalldays. The bookingSlotAdapter
                        // field ends up holding the second adapter.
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
                Log.d("onFailure", Objects.requireNonNull(t.getMessage()));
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

}
