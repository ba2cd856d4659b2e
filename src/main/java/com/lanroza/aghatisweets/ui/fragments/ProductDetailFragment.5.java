package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.ConfigurableItemOptions;
import com.lanroza.aghatisweets.model.request.CustomOptions;
import com.lanroza.aghatisweets.model.request.ExtensionAttributes;
import com.lanroza.aghatisweets.model.request.ProductOption;
import com.lanroza.aghatisweets.model.request.ReqAddToCustomerCart;
import com.lanroza.aghatisweets.model.request.ReqCartItem;
import com.lanroza.aghatisweets.model.request.ReqCartItemWithoutItemID;
import com.lanroza.aghatisweets.model.request.ReqUpdateCart;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.DeleteCart;
import com.lanroza.aghatisweets.model.response.Option;
import com.lanroza.aghatisweets.model.response.UpdateCartItems;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.OptionsSelectionAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductBookingDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductDetailAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.gson.Gson;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product detail screen that turns the selected configurable and custom options into one cart
 * request, then either adds it as a new item or updates an existing cart line.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener, ProductDetailAdapter.OnItemClick, ProductDetailAdapter.OnOptionSave, ProductBookingDetailAdapter.onItemClickBook, ProductBookingDetailAdapter.OnOptionSaveBook, OptionSelectionFragment.OnSaveClick, OptionsSelectionAdapter.OnCheckBoxItemClick {
    private MyApplication myApp;
    Activity activity;
    /**
     * mApiInterfaceadd carries the admin token and is used only for cart updates. mApiInterface
     * carries the user token and is used for adds and deletes. Both are assigned only in
     * handelFirstItemOnCart, so that method must run before addToCart or removeItemFromCart.
     */
    private ApiInterface mApiInterface, mApiInterfaceadd;
    public String itemid;
    ArrayList<Cart> cart = new ArrayList<>();
    /**
     * Static, so the value is shared by every instance of this fragment. It decides whether
     * handelFirstItemOnCart builds the request itself or delegates to addToCart.
     */
    static public boolean mFirstItemOnCart = true;
    private Call<ResponseBody> mBodyCalladd;
    private Call<UpdateCartItems> mBodyCall;
    private int counter;
    private ArrayList<Value> list;
    private ArrayList<Value> list1;
    /**
     * Static product whose options are read whenever a request is built. It must be set before any
     * cart call.
     */
    public static Product mProductsListByCategory;
    private ArrayList<Value> addedValuesCheckBox, addedValuesRadio;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the network callbacks, which use it after the response arrives. The context
        // must be an Activity.
        activity = (Activity) context;
    }
    /**
     * Sends the cart request for the quote id in body. When mFirstItemOnCart is set, it builds the
     * request here and, on success, passes a follow-up ReqUpdateCart to getList; otherwise it
     * delegates to addToCart.
     */
    void handelFirstItemOnCart(String body){
        Utility.showProgress(activity);
        mApiInterfaceadd = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        if (mFirstItemOnCart) {
            ReqAddToCustomerCart cart = new ReqAddToCustomerCart();
            ReqCartItemWithoutItemID reqCartItemWithoutItemID = new ReqCartItemWithoutItemID();
            reqCartItemWithoutItemID.setSku(mProductsListByCategory.getSku());
            reqCartItemWithoutItemID.setQty(counter);
            // The quote id may arrive wrapped in double quotes, which are removed: a body of
            // "\"123\"" becomes 123.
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
                        // option_id is the configurable attribute id and option_value is the
                        // chosen option's id. Several selected options under one attribute give
                        // several entries.
                        options.setOption_id(mProductsListByCategory.getConfigurableOptions().get(i).getId());
                        options.setOption_value(mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(i1).getId());
                        list1.add(options);
                    }
                }
            }
            // This loop requires getOptions() to be non-null; addToCart skips a null list instead.
            for (Option option1 : mProductsListByCategory.getOptions()) {
                CustomOptions options = new CustomOptions();
                String selectoption = "";
                // Types are matched in lower case. Any type other than checkbox, drop_down, radio,
                // area or field contributes nothing.
                if (option1.getType().toLowerCase().equals("checkbox")) {
                    if (option1.getValues() != null && !option1.getValues().isEmpty()) {
                        selectoption = "";
                        boolean isselect = false;
                        // Selected checkbox values are sent as a comma separated list
                        for (int i1 = 0; i1 < option1.getValues().size(); i1++) {
                            if (option1.getValues().get(i1).getSelected()) {
                                isselect = true;
                                options.setOption_id(option1.getOptionId());
                                // Selected values with option type ids 11 and 14 produce "11,14".
                                // The option id is set only once a value is selected.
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
                        // Every checkbox option that has values adds exactly one entry. With
                        // selections it carries the option id and the joined ids; with none it
                        // carries an empty id and an empty value.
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
                    // Values are appended, never replaced, so each build of the request adds this
                    // option's values again.
                    if (option1.getValues() != null)
                        addedValuesCheckBox.addAll(option1.getValues());
                } else if (option1.getType().toLowerCase().equals("drop_down") || option1.getType().toLowerCase().equals("radio")) {
                    if (option1.getValues() != null && !option1.getValues().isEmpty()) {
                        selectoption = "";
                        // Only the last selected value is kept, and an option with no selection
                        // adds no entry.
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
                    // The id is always set, but the option is sent only when the entered text is
                    // non-empty. Field options below follow the same rule.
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
            // Only isfromcart == 1 updates the existing line itemid through the admin-token
            // service. Any other value adds a new item through the user-token service.
            if (CartFragment.isfromcart != 0 && CartFragment.isfromcart == 1) {
                mBodyCall = mApiInterfaceadd.UpdateItemToCustomerCartscreen(new PrefManager().getAppLanguage(activity),itemid, cart);
                mBodyCall.enqueue(new Callback<UpdateCartItems>() {
                    @Override
                    public void onResponse(Call<UpdateCartItems> call, Response<UpdateCartItems> response) {
                        Log.d("Update Item on cusromer", response.code() + "1234567");
                        // Progress is dismissed before the status is checked, so every response
                        // path ends it.
                        Utility.cancelProgress();
                        if (response.code() == 200) {
                            if (response.body().getSuccess()) {
                                ReqUpdateCart cart = new ReqUpdateCart();
                                ReqCartItem item = new ReqCartItem();
                                item.setQuote_id(reqCartItemWithoutItemID.getQuote_id());
                                // The follow-up request for getList reuses the quote id and sku,
                                // uses the product id as its item id, and sends one less than the
                                // requested quantity: a counter of 3 gives a qty of 2.
                                item.setQty(reqCartItemWithoutItemID.getQty() - 1);
                                item.setItem_id(mProductsListByCategory.getId());
                                item.setSku(reqCartItemWithoutItemID.getSku());
                                cart.setCartItem(item);
                                getList(cart, body);
                                // The flag is cleared only here after a successful update, or on a
                                // transport failure below. A non-200 reply or success false leaves
                                // it at 1, so the next call updates again.
                                CartFragment.isfromcart = 0;
                            } else {
                                // DialogWarning needs the host activity to be an
                                // AppCompatActivity.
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
            // Not the first item: addToCart builds the same request but skips the follow-up
            // getList step.
            addToCart(body);
        }
    }

    /**
     * Builds the cart request from the current selections and either updates cart line itemid
     * (isfromcart == 1) or adds a new item. On success it calls MainActivity.getList, shows a
     * toast and navigates back.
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
        // A null options list is skipped, so only configurable options are sent.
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
        // Only errors raised while creating or enqueueing the call are caught here, and they are
        // only logged. The user sees no message, and failures while building the request above
        // propagate.
        try {

            if (CartFragment.isfromcart == 1) {
                mBodyCall = mApiInterfaceadd.UpdateItemToCustomerCartscreen(new PrefManager().getAppLanguage(activity),itemid, cart);
                mBodyCall.enqueue(new Callback<UpdateCartItems>() {
                    @Override
                    public void onResponse(Call<UpdateCartItems> call, Response<UpdateCartItems> response) {
                        Log.d("UpdateItemonCart", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getSuccess()) {
                                    // Flags are set and progress is dismissed before onBackPressed
                                    // leaves this screen.
                                    MainActivity.getList(activity, myApp.getUserToken());
                                    Toast.makeText(activity, activity.getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                                    CartFragment.isfromcart = 0;
                                    CartFragment.isfromcartproduct = 1;
                                    Utility.cancelProgress();
                                    activity.onBackPressed();
                                }else {
                                    // A success-false reply shows the server message and leaves
                                    // isfromcart at 1. Progress is still dismissed after the try
                                    // block.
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
                        // Runs after every response path, including caught exceptions.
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
                            // The add path never changes isfromcart; it only sets
                            // isfromcartproduct.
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
     * Deletes the cart line whose item id is held in cart, then re-adds the product through
     * addToCart with the same quote body. Uses the user-token service and does not touch the
     * progress indicator.
     */
    private void removeItemFromCart(ReqUpdateCart cart, String body) {
        mApiInterface.DeleteItemToCustomerCart(new PrefManager().getAppLanguage(activity), String.valueOf(cart.getCartItem().getItem_id())).enqueue(new Callback<DeleteCart>() {
            @Override
            public void onResponse(Call<DeleteCart> call, Response<DeleteCart> response) {
                try {
                    Log.d("DeleteItemToCustomer", response.code() + "");
                    if (response.code() == 200) {
                        if (response.body().getSuccess()) {
                            // The item is re-added only when the delete reports success. A
                            // success-false reply shows nothing and adds nothing.
                            addToCart(body);
                        }
                    } else {
                        // Any non-200 reply shows a generic error, and the item is not re-added.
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
}
