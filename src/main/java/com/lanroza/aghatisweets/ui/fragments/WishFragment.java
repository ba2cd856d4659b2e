/*
 * Loads the customer's wish list from the server into a RecyclerView and lets the user remove an
 * entry, add one entry to the cart, or move every entry whose stock is positive or unknown to the
 * cart in one request. getWishList fills the list, rebuilds the comma-separated sku string that
 * moveAllToCart sends, and connects the adapter callbacks to addOrRemoveProductFav and the
 * single-item cart path. For one item, getListAdd first refreshes the cart count and quote id when
 * MainActivity.counter is zero. handelFirstItemOnCart then either calls addToCart directly, or,
 * while mFirstItemOnCart is true, adds a plain item, finds the first cart line with getList,
 * deletes it in removeItemFromCart and adds it again with its custom options. Products that have
 * options go to ProductDetailFragment instead. Each step starts from the previous Retrofit
 * callback, and the steps share state through this class's fields and MainActivity's static
 * counter and quoteId.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.CartItem;
import com.lanroza.aghatisweets.model.MoveToallCartRequest;
import com.lanroza.aghatisweets.model.Wishlist.ProductWishListResponse;
import com.lanroza.aghatisweets.model.request.CustomOptions;
import com.lanroza.aghatisweets.model.request.ExtensionAttributes;
import com.lanroza.aghatisweets.model.request.ProductOption;
import com.lanroza.aghatisweets.model.request.ReqAddToCustomerCart;
import com.lanroza.aghatisweets.model.request.ReqCartItem;
import com.lanroza.aghatisweets.model.request.ReqCartItemWithoutItemID;
import com.lanroza.aghatisweets.model.request.ReqUpdateCart;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.DeleteCart;
import com.lanroza.aghatisweets.model.response.MoveToallCartResponse;
import com.lanroza.aghatisweets.model.response.Option;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.WishListAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also serves as the click listener for the two buttons bound in initView.
 */
public class WishFragment extends Fragment implements View.OnClickListener {
    /**
     * fragment_cart_layout is visible while the list has entries, and fragment_cart_no_data is
     * visible when it is empty or the body is null; getWishList switches between the two.
     */
    RelativeLayout fragment_cart_no_data, fragment_cart_layout;
    TextViewCustomBold empty_wishlist_add_items;
    /**
     * fav_txt is not in the fragment layout; onPrepareOptionsMenu takes it from the favourites
     * menu item's action view, and getWishList writes the entry count into it.
     */
    TextViewCustom fav_txt, cart_add_all_cart;
    /**
     * Replaced by the body of each successful getWishList call; adapter positions passed to the
     * callbacks index into this list.
     */
    ArrayList<ProductWishListResponse> ProductWishListResponseArrayList = new ArrayList<>();
    WishListAdapter wishListAdapter;
    View view;
    RecyclerView wishlist_recycler_view;
    /**
     * Set in onAttach and used for dialogs, progress and fragment transactions, including inside
     * callbacks that run after the network call returns.
     */
    Activity activity;
    /**
     * True sends handelFirstItemOnCart down the add, look-up, delete and re-add sequence; false
     * makes it call addToCart straight away. It is set from MainActivity.counter before most cart
     * calls.
     */
    private boolean mFirstItemOnCart = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; onResume goes further and casts it to
        // MainActivity.
        this.activity = (Activity) context;
    }
    /**
     * Holds the most recent add-to-cart call made by handelFirstItemOnCart or addToCart.
     */
    private Call<ResponseBody> mBodyCall;
    private MyApplication myApplication;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application object supplies the user token for every ApiClient service and the login
        // state checked before adding to the cart.
        myApplication = (MyApplication) activity.getApplicationContext();
        view = inflater.inflate(R.layout.fragment_wish, container, false);
        initView();
        // Without a connection the list is not requested, and the dialog's callback does nothing.
        if (Utility.isNetworkAvailable(getActivity())) {
            getWishList();
        } else Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {

        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu runs; that is where fav_txt gets assigned.
        setHasOptionsMenu(true);
    }

    /**
     * Requests the wish list in the current app language and rebuilds the screen, the count badge,
     * the sku string and the adapter from the result. It is also called again after an item is
     * removed or added to the cart, so its callbacks must handle a list that has already been
     * shown.
     */
    public void getWishList() {
        Utility.showProgress(activity);
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApplication.getUserToken());
        // Logs only whether a token exists, not the token itself.
        Log.d("getWishList_USERTOKEN", "getWishList: token present=" + (myApplication.getUserToken() != null));
        apiInterface.GetFavList(new PrefManager().getAppLanguage(activity)).enqueue(new retrofit2.Callback<ArrayList<ProductWishListResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<ProductWishListResponse>> call, Response<ArrayList<ProductWishListResponse>> response) {
                Log.d("onResponse", "" + response.code());
                if(response.body()!=null){
                    if (response.code() == 200 && response.body().size() > 0) {
                            // Cleared before the rebuild so that skus from an earlier load are not
                            // carried into the new string.
                            sku="";
                            fragment_cart_layout.setVisibility(View.VISIBLE);
                            fragment_cart_no_data.setVisibility(View.GONE);
                            ProductWishListResponseArrayList = response.body();
                            // Relies on onPrepareOptionsMenu having already assigned fav_txt.
                            fav_txt.setText(response.body().size() + "");
                            // Collect the skus of items that are in stock (or have no stock info) as a comma-separated list
                            for (int i = 0; i < ProductWishListResponseArrayList.size(); i++) {
                                // The first sku taken has no leading comma and every later one
                                // gets one. For example, quantities "3", "0" and null on skus A, B
                                // and C give "A,C": B is left out because its parsed quantity is
                                // not above zero, and C is kept because it has no stock value.
                                if (sku.equalsIgnoreCase("")) {
                                    if (ProductWishListResponseArrayList.get(i).getProduct().getAvailable_quantity() != null && !ProductWishListResponseArrayList.get(i).getProduct().getAvailable_quantity().equalsIgnoreCase("")) {

                                        // A quantity string must parse as an int. Zero or a
                                        // negative value keeps the sku out of the move-all
                                        // request.
                                        if (Integer.parseInt(ProductWishListResponseArrayList.get(i).getProduct().getAvailable_quantity()) > 0) {
                                            sku = ProductWishListResponseArrayList.get(i).getProduct().getSku();
                                        }

                                    } else {
                                        sku = ProductWishListResponseArrayList.get(i).getProduct().getSku();
                                    }
                                } else {
                                    if (ProductWishListResponseArrayList.get(i).getProduct().getAvailable_quantity() != null && !ProductWishListResponseArrayList.get(i).getProduct().getAvailable_quantity().equalsIgnoreCase("")) {

                                        if (Integer.parseInt(ProductWishListResponseArrayList.get(i).getProduct().getAvailable_quantity()) > 0) {
                                            sku = sku.concat(",").concat(ProductWishListResponseArrayList.get(i).getProduct().getSku());
                                        }
                                    } else {
                                        sku = sku.concat(",").concat(ProductWishListResponseArrayList.get(i).getProduct().getSku());
                                    }
                                }
                            }

                            // The adapter receives the same list object, so the positions it
                            // reports back match ProductWishListResponseArrayList until the next
                            // reload.
                            wishListAdapter = new WishListAdapter((AppCompatActivity) activity, ProductWishListResponseArrayList, new WishListAdapter.OnclickCallback() {
                                @Override
                                public void onDeleteApi(int position, int profile_id) {
                                    // Removal goes through addOrRemoveProductFav, which reloads
                                    // the whole list when the call returns.
                                    if (Utility.isNetworkAvailable(getActivity())) {
                                        addOrRemoveProductFav(position, profile_id);
                                    } else
                                        Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {

                                        });
                                }

                                @Override
                                public void onCartClick(int position, int quantity) {
                                    if (Utility.isNetworkAvailable(getActivity())) {
                                        // checkRequired opens the product page and returns false
                                        // whenever the product has any options, so the code below
                                        // runs only for products with none.
                                        if (checkRequired(position)) {
                                            // Configurable products need a choice that the wish
                                            // list cannot make, so they open ProductDetailFragment
                                            // with a quantity of 1 and the FromWishList flag.
                                            if (ProductWishListResponseArrayList.get(position).getProduct().getConfigurableOptions() != null && ProductWishListResponseArrayList.get(position).getProduct().getConfigurableOptions().size() > 0) {
                                                Bundle args = new Bundle();
                                                args.putBoolean("FromWishList", true);
                                                args.putSerializable("product_details", ProductWishListResponseArrayList.get(position).getProduct());
                                                args.putSerializable("Quantity", 1);
                                                args.putSerializable("Price", ProductWishListResponseArrayList.get(position).getProduct().getPrice());

                                                FragmentHelper fh = new FragmentHelper();
                                                fh.fragmentReplacerWithBundle((FragmentActivity) activity, new ProductDetailFragment(), args, "product_details_fragment");
                                            } else {
                                                if (myApplication.getIsLogin()) {
                                                    // A positive counter means the cart contents are
                                                    // already known, so the flag is cleared and the item
                                                    // is added directly. Otherwise getListAdd fetches
                                                    // the cart first to set MainActivity.counter and
                                                    // quoteId.
                                                    if (MainActivity.counter > 0) {
                                                        mFirstItemOnCart = false;
                                                        handelFirstItemOnCart(MainActivity.quoteId, position, quantity);
                                                    } else
                                                        getListAdd(getActivity(), myApplication.getUserToken(), position, quantity);
                                                } else {
                                                    // Guests cannot add items to a customer cart, so a
                                                    // not-logged-in warning is shown instead.
                                                    DialogWarning dialogWarning = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER);
                                                    dialogWarning.show();
                                                }
                                            }
                                        }
                                    } else
                                        Utility.nointernetAlertDialog(getActivity(), getActivity().getString(R.string.no_internet), false, () -> {

                                        });
                                }
                            });
                            wishlist_recycler_view.setAdapter(wishListAdapter);


                    } else if (response.body().size() == 0) {
                        // Reached for an empty list whatever the status code. A non-200 response
                        // that still carries entries changes neither layout.
                        fragment_cart_layout.setVisibility(View.GONE);
                        fragment_cart_no_data.setVisibility(View.VISIBLE);
                    }
                }else {
                    // A null body, for example from an error response, is shown as an empty wish
                    // list.
                    fragment_cart_layout.setVisibility(View.GONE);
                    fragment_cart_no_data.setVisibility(View.VISIBLE);
                }
                // Runs for every response, so the progress shown at the start of getWishList is
                // closed on all onResponse branches.
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ArrayList<ProductWishListResponse>> call, Throwable t) {
                // The activity check lets the failure path skip the dialog when no activity was
                // attached.
                if (activity != null)
                    Utility.alertDialog(activity, t.getMessage(), false);
                Utility.cancelProgress();
            }


        });

    }

    // comma-separated skus of the wish list items to move to the cart
    String sku = "";

    /**
     * Sends every sku collected by getWishList to the move-all endpoint against the given quote
     * id, then refreshes MainActivity's cart data. A blank sku string is still sent as it is.
     */
    public void moveAllToCart(String token) {
        Utility.showProgress(activity);
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApplication.getUserToken());
        MoveToallCartRequest moveToallCartRequest = new MoveToallCartRequest();
        CartItem cartItem = new CartItem();
        // A single quantity of 1 and the whole comma-separated sku string go into one cart item.
        cartItem.setQty("1");
        cartItem.setSku(sku);
        // The token parameter is the cart quote id, not the user token; callers pass
        // MainActivity.quoteId.
        cartItem.setQuoteId(token);

        moveToallCartRequest.setCartItem(cartItem);
        apiInterface.MoveAllToCart(moveToallCartRequest, new PrefManager().getAppLanguage(activity)).enqueue(new retrofit2.Callback<MoveToallCartResponse>() {
            @Override
            public void onResponse(Call<MoveToallCartResponse> call, Response<MoveToallCartResponse> response) {

                if (response.body() != null) {
                    if (response.code() == 200) {
                        // The result can list products the server did not add; each link of the
                        // chain is null-checked before the message is shown.
                        if (response.body().getResult() != null && response.body().getResult().getNotAddedProduct() != null && response.body().getResult().getNotAddedProduct().getMsg() != null && !response.body().getResult().getNotAddedProduct().getMsg().equalsIgnoreCase("")) {
                            Utility.alertDialogwithCallBackCenterText(activity, response.body().getResult().getNotAddedProduct().getMsg(), false, () -> {
                                // sku is cleared only when this dialog's callback runs; otherwise
                                // it keeps its value until getWishList rebuilds it.
                                sku ="";
                            });
                        }

                        // Cart data is refreshed after any 200 response that has a body, whether
                        // or not some products were rejected.
                        MainActivity.getList(activity, myApplication.getUserToken());
                    }
                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<MoveToallCartResponse> call, Throwable t) {
                if (activity != null)
                    Utility.alertDialog(activity, t.getMessage(), false);
                Utility.cancelProgress();
            }
        });

    }


    /**
     * Adds the product at pos to the cart with quote id token. With mFirstItemOnCart true it posts
     * a plain item with no options, and after a 200 it hands off to getList, then
     * removeItemFromCart, then addToCart, so the item ends up added again with its custom options.
     * With the flag false it goes straight to addToCart.
     */
    void handelFirstItemOnCart(String token, int pos, int qty) {
        Utility.showProgress(activity);
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, myApplication.getUserToken());
        if (mFirstItemOnCart) {
            ReqAddToCustomerCart reqAddToCustomerCart = new ReqAddToCustomerCart();
            ReqCartItemWithoutItemID reqCartItemWithoutItemID = new ReqCartItemWithoutItemID();
            reqCartItemWithoutItemID.setSku(ProductWishListResponseArrayList.get(pos).getProduct().getSku());
            reqCartItemWithoutItemID.setQty(qty);
            // The quote id may arrive wrapped in double quotes; for example "\"123\"" becomes
            // "123".
            reqCartItemWithoutItemID.setQuote_id(token.replace("\"", ""));
            reqAddToCustomerCart.setCartItem(reqCartItemWithoutItemID);
            mBodyCall = apiService.AddItemToCustomerCart(new PrefManager().getAppLanguage(myApplication), reqAddToCustomerCart);
            mBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("AddItemToCus", "" + response.code());
                    // Progress is closed before the follow-up calls. getList closes it again on
                    // its error paths, and addToCart closes it when it finishes.
                    Utility.cancelProgress();
                    if (response.code() == 200) {

                        ReqUpdateCart reqUpdateCart = new ReqUpdateCart();
                        ReqCartItem reqCartItem = new ReqCartItem();
                        reqCartItem.setQuote_id(reqCartItemWithoutItemID.getQuote_id());
                        reqCartItem.setQty(qty);
                        // The sku is only a placeholder item id: getList replaces it with the item
                        // id of the first line in the cart before the delete request is sent.
                        reqCartItem.setItem_id(ProductWishListResponseArrayList.get(pos).getProduct().getSku());
                        reqCartItem.setSku(reqCartItemWithoutItemID.getSku());

                        reqUpdateCart.setCartItem(reqCartItem);
                        // The original, unstripped token is passed on; addToCart strips the quotes
                        // again on its own.
                        getList(reqUpdateCart, token, pos, qty);

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failure while offline shows the no-internet dialog; any other failure
                    // shows the throwable's message.
                    if (!Utility.isNetworkAvailable(activity)) {
                        Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {

                        });
                    } else {
                        Utility.alertDialog(activity, t.getMessage(), false);

                    }

                    Utility.cancelProgress();
                }
            });
        } else addToCart(token, pos, qty);
    }


    /**
     * Posts the product at pos with qty to quote token. It also sends the product's selected
     * custom options, built from its checkbox, radio, drop-down and area options. On a 200 it
     * refreshes the cart and reloads the wish list; on any other code it opens the product page.
     */
    private void addToCart(String token, int pos, int qty) {

        ReqAddToCustomerCart reqAddToCustomerCart = new ReqAddToCustomerCart();
        ReqCartItemWithoutItemID reqCartItemWithoutItemID = new ReqCartItemWithoutItemID();
        reqCartItemWithoutItemID.setSku(ProductWishListResponseArrayList.get(pos).getProduct().getSku());
        reqCartItemWithoutItemID.setQty(qty);
        // Same quote stripping as in handelFirstItemOnCart, so callers may pass the quote id with
        // or without surrounding quotes.
        reqCartItemWithoutItemID.setQuote_id(token.replace("\"", ""));

        reqAddToCustomerCart.setCartItem(reqCartItemWithoutItemID);
        ProductOption productOption = new ProductOption();
        ExtensionAttributes extensionAttributes = new ExtensionAttributes();

        ArrayList<CustomOptions> customOptions = new ArrayList<>();


        // for fill options
        CustomOptions fill_Opation;

        // Each option becomes at most one CustomOptions entry. The type match ignores case, and
        // other types, or options with a null type, add nothing.
        if (ProductWishListResponseArrayList.get(pos).getProduct().getOptions() != null) {
            for (Option option : ProductWishListResponseArrayList.get(pos).getProduct().getOptions()) {
                fill_Opation = new CustomOptions();
                if (option.getType() != null) {
                    // All selected checkbox values are joined by commas; for example, selected
                    // values with type ids 5 and 7 give the option value "5,7".
                    if (option.getType().toLowerCase().equals("checkbox")) {

                        if (option != null && option.getValues() != null && !option.getValues().isEmpty()) {
                            String jsonArray = "";
                            for (int j = 0; j < option.getValues().size(); j++) {
                                if (option.getValues().get(j).getSelected()) {
                                    fill_Opation.setOption_id(option.getOptionId());

                                    if (jsonArray != null && !jsonArray.isEmpty()) {
                                        jsonArray = jsonArray.concat("," + option.getValues().get(j).getOptionTypeId());
                                    } else {
                                        jsonArray = option.getValues().get(j).getOptionTypeId();
                                    }
                                }
                            }
                            // An option with no selected value is left out of the request, which
                            // leaves the entry holding only an id or nothing at all.
                            if (jsonArray != null && !jsonArray.isEmpty()) {
                                fill_Opation.setOption_value(jsonArray);
                                customOptions.add(fill_Opation);
                            }
                        }

                        if (option != null && option.getValues() != null) {
                            // Every value of the option is appended, selected or not, and the list
                            // grows on each call.
                            addedValuesCheckBox.addAll(option.getValues());
                        }

                    } else if (option.getType().toLowerCase().equals("drop_down") || option.getType().toLowerCase().equals("radio")) {
                        // Radio and drop-down options take one value: if more than one is marked
                        // selected, the last one in the list wins.
                        if (option != null && option.getValues() != null && !option.getValues().isEmpty()) {
                            String value = "";
                            for (int j = 0; j < option.getValues().size(); j++) {
                                if (option.getValues().get(j).getSelected()) {
                                    fill_Opation.setOption_id(option.getOptionId());
                                    value = option.getValues().get(j).getOptionTypeId();
                                }
                            }
                            // An option is included only when one of its values was selected.
                            if (value != null && !value.isEmpty()) {
                                fill_Opation.setOption_value(value);
                                customOptions.add(fill_Opation);
                            }
                        }

                        Log.d("optionvalue", "optionsvalue" + option.getValues());
                        if (option != null && option.getValues() != null) {
                            addedValuesRadio.addAll(option.getValues());
                        }

                    } else if (option.getType().toLowerCase().equals("area")) {
                        // Area options send the free text stored in selectedData, and only when it
                        // is non-empty.
                        if (option != null) {
                            fill_Opation.setOption_id(option.getOptionId());
                            String value = option.getSelectedData();
                            if (value != null && !value.isEmpty()) {
                                fill_Opation.setOption_value(value);
                                customOptions.add(fill_Opation);
                            }
                        }
                    }
                }
            }
        }

        // The collected options travel inside extension attributes and then the product option of
        // the cart item.
        extensionAttributes.setCustom_options(customOptions);
        productOption.setExtension_attributes(extensionAttributes);
        reqCartItemWithoutItemID.setProduct_option(productOption);
        // The catch blocks cover only the service creation and enqueue calls. The callbacks run
        // later, outside this try, so exceptions thrown inside them are not caught here.
        try {
            ApiInterface apiService = ApiClient.createService(ApiInterface.class, myApplication.getUserToken());
            mBodyCall = apiService.AddItemToCustomerCart(new PrefManager().getAppLanguage(activity), reqAddToCustomerCart);
            mBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("AddItemToCustomerCart", "" + response.code());
                    // On success the cart data is refreshed and the wish list reloaded, so the
                    // screen reflects the server state after the add.
                    if (response.code() == 200) {
                        MainActivity.getList(activity, myApplication.getUserToken());
                        Toast.makeText(activity, activity.getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                        getWishList();
                    } else {
                        // Any non-200 response sends the user to the product page to add the item
                        // there, this time without the FromWishList flag.
                        Bundle args = new Bundle();
                        args.putSerializable("product_details", ProductWishListResponseArrayList.get(pos).getProduct());
                        args.putSerializable("Quantity", 1);
                        args.putSerializable("Price", ProductWishListResponseArrayList.get(pos).getProduct().getPrice());

                        FragmentHelper fh = new FragmentHelper();
                        fh.fragmentReplacerWithBundle((FragmentActivity) activity, new ProductDetailFragment(), args, "product_details_fragment");
                    }

                    // Closes the progress shown by handelFirstItemOnCart or getWishList on every
                    // response.
                    Utility.cancelProgress();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Failure handling matches the other cart calls: the offline dialog or the
                    // throwable's message, then progress is closed.
                    if (!Utility.isNetworkAvailable(activity)) {
                        Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {

                        });
                    } else {
                        Utility.alertDialog(activity, t.getMessage(), false);

                    }
                    Utility.cancelProgress();
                }
            });
        } catch (Exception exception) {
            Log.e("ERROR", " exception e" + exception.getMessage());
        } catch (OutOfMemoryError error) {
            Log.e("ERROR", " exception out" + error.getMessage());
        } catch (StackOverflowError stackOverflowError) {
            Log.e("ERROR", " exception stackOverflowError" + stackOverflowError.getMessage());
        }
    }

    /**
     * Deletes the cart line whose id getList put into reqUpdateCart. Only after the server reports
     * success does it call addToCart to put the product back with its options.
     */
    private void removeItemFromCart(ReqUpdateCart reqUpdateCart, String quoteId, int pos, int qty) {
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, myApplication.getUserToken());
        // The item id is passed as a string path value, taken from the first cart line found by
        // getList.
        Call<DeleteCart> call = apiService.DeleteItemToCustomerCart(new PrefManager().getAppLanguage(activity), String.valueOf(reqUpdateCart.getCartItem().getItem_id()));
        call.enqueue(new retrofit2.Callback<DeleteCart>() {
            @Override
            public void onResponse(Call<DeleteCart> call, Response<DeleteCart> response) {
                Log.d("DeleteItemToCustomer", "" + response.code());
                if (response.code() == 200) {
                    // If the server answers 200 but reports no success, the sequence simply stops
                    // with no message.
                    if (response.body().getSuccess()) {
                        addToCart(quoteId, pos, qty);
                    }
                } else {
                    // Any non-200 code shows a generic error warning and no re-add is attempted.
                    DialogWarning dialogWarning = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.lbl_error));
                    dialogWarning.show();
                }
            }

            @Override
            public void onFailure(Call<DeleteCart> call, Throwable t) {
                // Progress is not closed here; handelFirstItemOnCart already closed it when the
                // first add returned.
                if (!Utility.isNetworkAvailable(activity)) {
                    Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {

                    });
                } else {
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            }
        });


    }

    /**
     * Fetches the customer's cart with token to update the shared quote id, the stored quote id
     * and MainActivity.counter. It then sets mFirstItemOnCart and calls moveAllToCart, so a
     * move-all can work even when the cart state was not yet known.
     */
    public void getListMove(Activity currentActivity, String token) {

        Log.d("subcat", "cart_items/me: calling");
        Call<ArrayList<Cart>> call = ApiClient.createService(ApiInterface.class, token)
                .GetNewCustomerCartItem(new PrefManager().getAppLanguage(currentActivity));
        call.enqueue(new retrofit2.Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", "" + response.code());
                if (response.code() == 200) {
                    Log.d("subcat", "cart_items/me: response");
                    ArrayList<Cart> cartArrayList = response.body();
                    // A 200 with a null body skips the whole update, leaving the counter and the
                    // stored quote id as they were.
                    if (cartArrayList != null) {
                        if (cartArrayList.size() > 0) {
                            // The first cart line supplies the quote id. When the cart is empty,
                            // "0" is stored in preferences but MainActivity.quoteId keeps its
                            // previous value.
                            MainActivity.quoteId = cartArrayList.get(0).getQuote_id();
                            new PrefManager().setQuoteIdForAccess(currentActivity, MainActivity.quoteId);
                            Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);
                        } else
                            new PrefManager().setQuoteIdForAccess(currentActivity, "0");
                        // Rebuilt from zero on each call. For example, a simple item with
                        // visibility "4" and qty 2, a configurable item with visibility "1" and
                        // qty 1, and an item with no product type and qty 3 give a counter of 2.
                        MainActivity.counter = 0;
                        // Count the quantities of cart items that are not of visibility "1"
                        if (cartArrayList.size() > 0) { //Cart Table has data
                            for (int i = 0; i < cartArrayList.size(); i++) {
                                // Items with a null or empty product type are skipped.
                                // Configurable and other types are counted the same way: only
                                // items whose visibility is not "1" add their quantity.
                                if (cartArrayList.get(i).getProduct_type() != null && !cartArrayList.get(i).getProduct_type().isEmpty()
                                        && cartArrayList.get(i).getProduct_type() != null && !cartArrayList.get(i).getProduct_type().isEmpty()) //Product_type == null then not add counter

                                    if (cartArrayList.get(i).getProduct_type() != null && !cartArrayList.get(i).getProduct_type().isEmpty()
                                            && cartArrayList.get(i).getProduct_type().equalsIgnoreCase("configurable")) {

                                        if (!cartArrayList.get(i).getVisibility().equalsIgnoreCase("1")) {
                                            MainActivity.counter = MainActivity.counter + (cartArrayList.get(i).getQty());
                                        }

                                    } else {

                                        if (!cartArrayList.get(i).getVisibility().equalsIgnoreCase("1")) {
                                            MainActivity.counter = MainActivity.counter + (cartArrayList.get(i).getQty());
                                        }
                                    }
                            }

                        }
                    }

                } else {
                    // On a non-200 response the cart is treated as empty: counter 0 and stored
                    // quote id "0".
                    MainActivity.counter = 0;
                    new PrefManager().setQuoteIdForAccess(currentActivity, "0");
                }

                // Either branch calls moveAllToCart with the current quote id; only the flag
                // differs.
                if (MainActivity.counter > 0) {
                    mFirstItemOnCart = false;
                    moveAllToCart(MainActivity.quoteId);
                } else {
                    mFirstItemOnCart = true;
                    moveAllToCart(MainActivity.quoteId);

                }
                // Runs after the move request is queued, not after it completes.
                MainActivity.refresh(currentActivity);
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                // On failure no move is attempted and the counter is left unchanged.
                Utility.alertDialog(currentActivity, t.getMessage(), false);

            }
        });
    }

    /**
     * Refreshes the cart state in the same way as getListMove, then adds the single product at pos
     * with qty through handelFirstItemOnCart.
     */
    public void getListAdd(Activity currentActivity, String token, int pos, int qty) {

        Log.d("subcat", "cart_items/me: calling");
        Call<ArrayList<Cart>> call = ApiClient.createService(ApiInterface.class, token)
                .GetNewCustomerCartItem(new PrefManager().getAppLanguage(currentActivity));
        call.enqueue(new retrofit2.Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", "" + response.code());
                if (response.code() == 200) {
                    Log.d("subcat", "cart_items/me: response");
                    ArrayList<Cart> cartArrayList = response.body();
                    if (cartArrayList != null) {
                        if (cartArrayList.size() > 0) {
                            MainActivity.quoteId = cartArrayList.get(0).getQuote_id();
                            new PrefManager().setQuoteIdForAccess(currentActivity, MainActivity.quoteId);
                            Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);

                        } else
                            new PrefManager().setQuoteIdForAccess(currentActivity, "0");
                        // Reset here and then rebuilt by the same visibility and product-type rule
                        // that getListMove uses.
                        MainActivity.counter = 0;
                        // Count the quantities of cart items that are not of visibility "1"
                        if (cartArrayList.size() > 0) { //Cart Table has data
                            for (int i = 0; i < cartArrayList.size(); i++) {
                                if (cartArrayList.get(i).getProduct_type() != null && !cartArrayList.get(i).getProduct_type().isEmpty()
                                        && cartArrayList.get(i).getProduct_type() != null && !cartArrayList.get(i).getProduct_type().isEmpty()) //Product_type == null then not add counter

                                    if (cartArrayList.get(i).getProduct_type() != null && !cartArrayList.get(i).getProduct_type().isEmpty()
                                            && cartArrayList.get(i).getProduct_type().equalsIgnoreCase("configurable")) {

                                        if (!cartArrayList.get(i).getVisibility().equalsIgnoreCase("1")) {
                                            MainActivity.counter = MainActivity.counter + (cartArrayList.get(i).getQty());
                                        }

                                    } else {

                                        if (!cartArrayList.get(i).getVisibility().equalsIgnoreCase("1")) {
                                            MainActivity.counter = MainActivity.counter + (cartArrayList.get(i).getQty());
                                        }
                                    }
                            }

                        }
                    }

                } else {
                    MainActivity.counter = 0;
                    new PrefManager().setQuoteIdForAccess(currentActivity, "0");
                }

                // mFirstItemOnCart is cleared only when the counter is positive. Otherwise it
                // keeps its current value, which starts as true, so an empty cart takes the add,
                // delete and re-add path.
                if (MainActivity.counter > 0) {
                    mFirstItemOnCart = false;
                    handelFirstItemOnCart(MainActivity.quoteId, pos, qty);
                } else {

                    handelFirstItemOnCart(MainActivity.quoteId, pos, qty);

                }
                // Marks for CartFragment that a product was just sent to the cart from outside it.
                CartFragment.isfromcartproduct = 1;
                MainActivity.refresh(currentActivity);

            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                Utility.alertDialog(currentActivity, t.getMessage(), false);
            }
        });
    }

    /**
     * Fetches the cart and takes the item id of the first cart line as the line to delete. It then
     * passes the request on to removeItemFromCart with the quote id, position and quantity
     * unchanged.
     */
    public void getList(ReqUpdateCart reqUpdateCart, String quoteId, int pos, int qty) {
        Call<ArrayList<Cart>> call = ApiClient.createService(ApiInterface.class, myApplication.getUserToken())
                .GetNewCustomerCartItem(new PrefManager().getAppLanguage(activity));
        call.enqueue(new retrofit2.Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("GetNewCustomerCartItem", "" + response.code());
                if (response.code() == 200) {
                    // requireNonNull throws if a 200 arrives with no body, and get(0) needs at
                    // least one cart line.
                    reqUpdateCart.getCartItem().setItem_id(String.valueOf(Objects.requireNonNull(response.body()).get(0).getItem_id()));
                    removeItemFromCart(reqUpdateCart, quoteId, pos, qty);
                } else {
                    // On a non-200 the sequence ends here, after the plain add has already
                    // succeeded.
                    Utility.cancelProgress();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                // Progress is closed before the dialog is shown.
                Utility.cancelProgress();
                if (!Utility.isNetworkAvailable(activity)) {
                    Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {

                    });
                } else {
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            }
        });
    }


    /**
     * These lists collect every radio or drop-down value and every checkbox value that addToCart
     * processes, across all its calls.
     */
    private ArrayList<Value> addedValuesRadio = new ArrayList<>();
    private ArrayList<Value> addedValuesCheckBox = new ArrayList<>();

    /**
     * Shows the favourites item, hides search, and takes the count badge from the favourites
     * action view so that getWishList can write into it.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem fav = menu.findItem(R.id.action_fav);
        MenuItem item_search = menu.findItem(R.id.actionSearch);

        if (fav != null) {
                fav.setVisible(true);
        }

        if (item_search != null) {
            item_search.setVisible(false);
        }

        // The favourites action view is expected to be a LinearLayout that holds a view with id
        // fav_txt.
        LinearLayout notifCount = (LinearLayout) fav.getActionView();
        fav_txt = notifCount.findViewById(R.id.fav_txt);


    }

    /**
     * Asks the server to remove the favourite profile_id, then reloads the list so the adapter and
     * badge match the server. The pos argument is not used in the request.
     */
    public void addOrRemoveProductFav(int pos, int profile_id) {
        Utility.showProgress(activity);
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, myApplication.getUserToken());
        apiService.RemoveProductFav(new PrefManager().getAppLanguage(activity), profile_id).enqueue(new retrofit2.Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                Log.d("onResponse", "" + response.code());
                // The list is reloaded for any response, without checking the status code or the
                // Boolean body.
                getWishList();
                Utility.cancelProgress();

            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                if (activity != null)
                    Utility.alertDialog(activity, t.getMessage(), false);
                Utility.cancelProgress();

            }


        });
    }

    /**
     * Must run after the layout is inflated in onCreateView, because every view is looked up in
     * the view field.
     */
    public void initView() {
        wishlist_recycler_view = view.findViewById(R.id.wishlist_recycler_view);
        empty_wishlist_add_items = view.findViewById(R.id.empty_wishlist_add_items);
        fragment_cart_no_data = view.findViewById(R.id.fragment_cart_no_data);
        cart_add_all_cart = view.findViewById(R.id.cart_add_all_cart);
        fragment_cart_layout = view.findViewById(R.id.fragment_cart_layout);
        wishlist_recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        wishlist_recycler_view.setItemAnimator(new DefaultItemAnimator());
        // Starts empty so that the adapter callbacks have a list before the first load returns.
        ProductWishListResponseArrayList = new ArrayList<>();
        // Both buttons go through onClick, which picks the action from the view id.
        empty_wishlist_add_items.setOnClickListener(this::onClick);
        cart_add_all_cart.setOnClickListener(this::onClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells MainActivity that the wish list is the top fragment, under the tag
        // "wish_fragment".
        if (activity != null)
            ((MainActivity) activity).setCurrentTopFragment("wish_fragment");
    }

    @Override
    public void onClick(View v) {
        // The empty-state button adds HomeFragment; the move-all button sends the collected skus
        // to the cart.
        switch (v.getId()) {
            case R.id.empty_wishlist_add_items:
                FragmentHelper fh = new FragmentHelper();
                fh.addFragment(getActivity(), new HomeFragment(), "home_fragment");
                break;

            case R.id.cart_add_all_cart:
                // A known non-empty cart lets the move go straight out with the stored quote id;
                // otherwise getListMove fetches the cart first so that the counter and quote id
                // are current.
                if (MainActivity.counter > 0) {
                    mFirstItemOnCart = false;
                    moveAllToCart(MainActivity.quoteId);
                } else {
                    getListMove(getActivity(), myApplication.getUserToken());
                }
        }
    }

    /**
     * Returns true only when the product's option list is null or empty. When it has at least one
     * option, the first pass of the loop opens ProductDetailFragment with the product, quantity 1,
     * price and the FromWishList flag, and returns false, whether or not that option is required.
     */
    private boolean checkRequired(int pos) {

        List<Option> optionListData = ProductWishListResponseArrayList.get(pos).getProduct().getOptions();
        if (optionListData != null) {
            // Both branches return on the first option, so the loop never gets past index 0.
            for (int j = 0; j < ProductWishListResponseArrayList.get(pos).getProduct().getOptions().size(); j++) {
                if (ProductWishListResponseArrayList.get(pos).getProduct().getOptions() != null) {
                    if (ProductWishListResponseArrayList.get(pos).getProduct().getOptions().get(j).getIsRequire().equals("1")) {
                        Bundle args = new Bundle();
                        args.putBoolean("FromWishList", true);
                        args.putSerializable("Quantity", 1);
                        args.putSerializable("Price", ProductWishListResponseArrayList.get(pos).getProduct().getPrice());
                        args.putSerializable("product_details", ProductWishListResponseArrayList.get(pos).getProduct());
                        FragmentHelper fh = new FragmentHelper();
                        fh.fragmentReplacerWithBundle((FragmentActivity) activity, new ProductDetailFragment(), args, "product_details_fragment");
                        return false;
                    } else {

                        Bundle args = new Bundle();
                        args.putBoolean("FromWishList", true);
                        args.putSerializable("Quantity", 1);
                        args.putSerializable("Price", ProductWishListResponseArrayList.get(pos).getProduct().getPrice());
                        args.putSerializable("product_details", ProductWishListResponseArrayList.get(pos).getProduct());
                        FragmentHelper fh = new FragmentHelper();
                        fh.fragmentReplacerWithBundle((FragmentActivity) activity, new ProductDetailFragment(), args, "product_details_fragment");
                        return false;
                    }
                }
            }
        }
        // Reached only with no options; the caller may then add the product straight from the wish
        // list.
        return true;
    }


}
