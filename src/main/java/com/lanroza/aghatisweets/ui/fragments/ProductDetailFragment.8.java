package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.BookingAddToCartResponse;
import com.lanroza.aghatisweets.model.BookingProductRequest;
import com.lanroza.aghatisweets.model.BookingProductResponse;
import com.lanroza.aghatisweets.model.itemdataModel;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.Option;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.OptionsSelectionAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductBookingDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductDetailAdapter;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product detail screen. It handles the option rows for normal and booking products and adds the
 * product to the cart.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener, ProductDetailAdapter.OnItemClick, ProductDetailAdapter.OnOptionSave, ProductBookingDetailAdapter.onItemClickBook, ProductBookingDetailAdapter.OnOptionSaveBook, OptionSelectionFragment.OnSaveClick, OptionsSelectionAdapter.OnCheckBoxItemClick {

    /**
     * These static fields are shared by every instance and keep their values after the fragment is
     * gone.
     */
    public static Double cartPrice = 0.0;
    public static Product mProductsListByCategory;
    public static boolean isVisible4 = false;
    public static boolean mFirstItemOnCart = true;
    String selectedSlots = "";
    String slotId1 = "";
    Integer parentId = 0;
    String require;
    Activity activity;
    ArrayList<BookingProductResponse> bookingProductResponses;
    String dayOfTheWeek;
    private AppCompatEditText edtDate;
    private MyApplication myApp;
    private int counter;
    private List<Value> optionArray;
    private int selectedOptionPosition;
    private ArrayList<Value> list, list1;
    private String type;
    private int optionPosition;

    @Override
    public void onItemClickBook(int position, List< Option > options, View view,
    List< itemdataModel.ProductOption.ExtensionAttributes.CustomOption > optionlist,
    ProductBookingDetailAdapter.MyViewHolder myViewHolder) {

        // The type sets tested here and in the field check below are disjoint, so one click runs
        // at most one of the two blocks.
        if (options.get(position).getType().toLowerCase().equals("checkbox") || options.get(position).getType().toLowerCase().equals("drop_down") ||
                options.get(position).getType().toLowerCase().equals("radio")) {
            // checkbox, drop-down or radio option: toggle the inline selection panel
            cartPrice = null;
            selectedOptionPosition = position;
            optionArray = mProductsListByCategory.getOptions().get(position).getValues();
            ((MainActivity) activity).setOptionArray(optionArray);
            // Tapping a row toggles its panel. The arrow and the selected-data summary are shown
            // only while the panel is collapsed.
            if (myViewHolder.layoptionselection.getVisibility() == View.VISIBLE) {
                myViewHolder.layoptionselection.setVisibility(View.GONE);
                myViewHolder.imgRightArrow.setVisibility(View.VISIBLE);
                myViewHolder.txtItemSelectedData.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.layoptionselection.setVisibility(View.VISIBLE);
                myViewHolder.imgRightArrow.setVisibility(View.GONE);
                myViewHolder.txtItemSelectedData.setVisibility(View.GONE);
            }
            // When the screen was opened from the cart, the free-text value of the cart item's
            // option at the same index is preloaded. The size check keeps a shorter option list
            // from throwing.
            if (CartFragment.isfromcart == 1) {
                if (mProductsListByCategory.getOptions().get(position).getType().equalsIgnoreCase("field")){
                    if(optionlist != null && optionlist.size()> position){
                        ((MainActivity) Objects.requireNonNull(activity)).setFreeTextValues(optionlist.get(position).getOptionValue());
                    }
                }
            }
            myViewHolder.txtTitle.setText(mProductsListByCategory.getOptions().get(position).getTitle());
            type = mProductsListByCategory.getOptions().get(position).getType();
            require = mProductsListByCategory.getOptions().get(position).getIsRequire();
            optionPosition = position;
            // This is the same static flag that gates opening OptionSelectionFragment in the field
            // branch. Being static, it keeps its value across instances.
            isVisible4 = true;
            if(type.equals("field")){
                myViewHolder.nestedSV.setVisibility(View.GONE);
                myViewHolder.edtFreeField.setVisibility(View.VISIBLE);

                // The edit text is filled only from a non-empty stored value, so an empty one
                // leaves the current text alone.
                if(((MainActivity) Objects.requireNonNull(getActivity())).getFreeTextValues() != null && !((MainActivity) getActivity()).getFreeTextValues().equalsIgnoreCase("")){
                    myViewHolder.edtFreeField.setText(((MainActivity) getActivity()).getFreeTextValues());
                }
            }
        }

        if (options.get(position).getType().toLowerCase().equals("field")) {
            cartPrice = null;
            selectedOptionPosition = position;
            optionArray = mProductsListByCategory.getOptions().get(position).getValues();
            ((MainActivity) activity).setOptionArray(optionArray);
            Bundle bundle = new Bundle();
            Log.e("TAG", " typeid " + CartFragment.isfromcart + " ");

            if (CartFragment.isfromcart == 1) {
                if (mProductsListByCategory.getOptions().get(position).getType().equalsIgnoreCase("field")){
                    if(optionlist != null && optionlist.size()> position){
                        ((MainActivity) Objects.requireNonNull(activity)).setFreeTextValues(optionlist.get(position).getOptionValue());
                    }
                }
            }
            // The cast needs the stored option list to be Serializable. An ArrayList is; any other
            // List type would throw ClassCastException here.
            bundle.putSerializable("OPTIONS_ITEMS", (Serializable) ((MainActivity) activity).getOptionArray());
            bundle.putSerializable("OPTIONS_ITEMS_PRODUCT_DETAILS", mProductsListByCategory);
            bundle.putString("OPTIONS_ITEMS_TYPE", mProductsListByCategory.getOptions().get(position).getType());
            bundle.putString("OPTIONS_ITEMS_PRODUCT_TITLE", mProductsListByCategory.getOptions().get(position).getTitle());
            bundle.putString("require",mProductsListByCategory.getOptions().get(position).getIsRequire());
            bundle.putInt("option_position", position);

            // Keeps repeated taps from stacking a second selection screen, and keeps one from
            // being added while the fragment has no host activity.
            if (!isVisible4  && activity != null) {
                isVisible4 = true;
                OptionSelectionFragment optionSelectionFragment = new OptionSelectionFragment();
                optionSelectionFragment.setOnSaveClick(this);
                FragmentHelper fragmentHelper = new FragmentHelper();
                fragmentHelper.fragmentAdderWithBundle((FragmentActivity) activity, optionSelectionFragment, bundle, "OPTION_SELECTION_FRAGMENT");
            }
        }
    }
    /**
     * Adds the product to the cart as a booking for the date in edtDate, the chosen slot and the
     * selected options, then goes back on success. The progress indicator is shown before anything
     * else.
     */
    public void bookNowApi(String quoteId) throws ParseException {
        Utility.showProgress(activity);
        Log.d("TAg", "customerId::" + MainActivity.customer_id);
        // A logged-in user whose shared customer id is still "0" gets it from the stored profile.
        if (myApp.getIsLogin()) {
            if (MainActivity.customer_id.contentEquals("0")) {
                MainActivity.customer_id = new PrefManager().getProfileInfo(getActivity()).getId().toString();
                Log.d("TAg", "customerId prefrence::" + MainActivity.customer_id);
            }
        }
        Log.d("TAg", "customerId prefrence1::" + MainActivity.customer_id);
        // Null or empty shared ids are normalized to "0".
        if (MainActivity.quoteId ==null || MainActivity.quoteId.equalsIgnoreCase("")) {
            MainActivity.quoteId = "0";
        }
        if (MainActivity.customer_id ==null || MainActivity.customer_id.equalsIgnoreCase("")) {
            MainActivity.customer_id = "0";
        }
        // Locale.US keeps the parse and format independent of the device locale. The date is only
        // reordered from dd/MM/yyyy to MM/dd/yyyy. A ParseException here leaves the method before
        // any request is built.
        Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(edtDate.getText().toString());
        String bookingDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
        BookingProductRequest bookingProductRequest = new BookingProductRequest();
        bookingProductRequest.setCustomerId(MainActivity.customer_id);
        bookingProductRequest.setQty("1");
        bookingProductRequest.setProductId(mProductsListByCategory.getId());
        bookingProductRequest.setQuoteId(quoteId);
        bookingProductRequest.setStoreId(new PrefManager().getOneSlotResponse(activity).getStoreId());
        bookingProductRequest.setBookingDate(bookingDate);
        // Uses the first slot day of the first booking response whose name matches dayOfTheWeek,
        // ignoring case. With no match, the slot day index stays unset.
        for (int index = 0; index < bookingProductResponses.get(0).getSlotDay().size(); index++) {
            if (dayOfTheWeek.equalsIgnoreCase(bookingProductResponses.get(0).getSlotDay().get(index).getDay())) {
                bookingProductRequest.setSlotDayIndex(String.valueOf(bookingProductResponses.get(0).getSlotDay().get(index).getSlotDayIndex()));
                break;
            }
        }
        bookingProductRequest.setBookingTime(selectedSlots);
        bookingProductRequest.setSlotId(slotId1);
        JsonObject jsonObject = new JsonObject();

        // This second parse turns the same text into yyyy-MM-dd for the Booking Date option. If it
        // fails, the request is still sent with whatever options were added before the failure.
        try {
            SimpleDateFormat source = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            Log.e("TAG", "get date" + edtDate.getText().toString());
            Date date2 = source.parse(edtDate.getText().toString());
            SimpleDateFormat destination = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String date3 = destination.format(date2);
            Log.e("TAG", "date 2" + date3);

            for(int i = 0; i < mProductsListByCategory.getOptions().size();i++) {
                if (mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Date") ||
                    mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Slot") ||
                    mProductsListByCategory.getOptions().get(i).getType().equals("field")) {
                     Log.e("BOOKNOW", "Booking Option Title " + mProductsListByCategory.getOptions().get(i).getTitle());
                    if (mProductsListByCategory.getOptions().get(i).getType().equals("field")) {
                        jsonObject.addProperty(mProductsListByCategory.getOptions().get(i).getOptionId(), mProductsListByCategory.getOptions().get(i).getSelectedData());
                    }
                    if (mProductsListByCategory.getOptions().get(i).getTitle() != null) {
                        if (mProductsListByCategory.getOptions().get(i).getType().equals("field")) {
                            // addProperty replaces a member with the same key, so a field option
                            // ends up holding getSelectedDataIds(), not the getSelectedData()
                            // written just above.
                            jsonObject.addProperty(mProductsListByCategory.getOptions().get(i).getOptionId(), mProductsListByCategory.getOptions().get(i).getSelectedDataIds());
                        }
                        if (mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Date")) {
                            jsonObject.addProperty(mProductsListByCategory.getOptions().get(i).getOptionId(), date3);
                        }
                        if (mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Slot")) {
                            jsonObject.addProperty(mProductsListByCategory.getOptions().get(i).getOptionId(), selectedSlots);
                        }
                    }
                }
                else{
                    jsonObject.addProperty(mProductsListByCategory.getOptions().get(i).getOptionId(), mProductsListByCategory.getOptions().get(i).getSelectedDataIds());
                }
            }

        } catch (ParseException ex) {
            Log.e("ERROR", " exception e" + ex.getMessage());
        }
        bookingProductRequest.setOptions(jsonObject);
        // parentId starts at 0, and that value is sent when no parent slot was set.
        bookingProductRequest.setParentSlotId(String.valueOf(parentId));
        Log.e("BOOKNOW", "Booking Product json" + jsonObject.toString());
        Log.e("BOOKNOW", "Booking Product Request" + bookingProductRequest.toString());
        ApiInterface api = ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN");
        Call<ArrayList<BookingAddToCartResponse>> arraylistCall = api.AddBookingProductToCart("1", new PrefManager().getAppLanguage(activity), bookingProductRequest);
        arraylistCall.enqueue(new Callback<ArrayList<BookingAddToCartResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<BookingAddToCartResponse>> call, Response<ArrayList<BookingAddToCartResponse>> response) {
                try {
                    // A non-200 code or an empty body shows nothing to the user; only the progress
                    // is cancelled below. Exceptions in this handler are logged and likewise end
                    // with the progress cancelled.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().size() > 0) {
                            if (response.body().get(0).getSuccess()) {
                                Toast.makeText(activity, getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                                CartFragment.isfromcartproduct = 1;
                                MainActivity.getList(getActivity(), myApp.getUserToken());
                                Utility.cancelProgress();
                                activity.onBackPressed();
                            } else {
                                Utility.cancelProgress();
                                Utility.alertDialogwithCallBack(activity, response.body().get(0).getMessage(), false, () -> {
                                });
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("PRODUCTDETAIL", "errr" + ex.getMessage());
                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ArrayList<BookingAddToCartResponse>> call, Throwable t) {
                Log.d("onFailure", String.valueOf(t.getMessage()));
                // Separates a missing connection from any other failure so the user sees the
                // matching message.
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

    /**
     * Reloads the current customer's cart to refresh the shared quote id and item counter, then
     * places the booking.
     */
    public void getListBook(Activity activity, String token) {
        Log.d("subcat", "cart_items/me: calling");
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, token);
        Call<ArrayList<Cart>> call = apiService.GetNewCustomerCartItemwithid(new PrefManager().getAppLanguage(activity), MainActivity.customer_id);

        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                Log.d("ergereg", "" + response.code());
                try {
                    if (response.code() == 200) {
                        Log.d("subcat", "cart_items/me: response");
                        ArrayList<Cart> cartList = response.body();
                        if (cartList != null) {
                            if(cartList.size()>0) {
                                // Only the first cart item's quote id is kept. An empty cart
                                // stores "0" in preferences but leaves MainActivity.quoteId
                                // unchanged, and that field is what gets passed to bookNowApi
                                // below.
                                MainActivity.quoteId = cartList.get(0).getQuote_id();
                                new PrefManager().setQuoteIdForAccess(activity, MainActivity.quoteId);
                                Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);
                            }else{
                                new PrefManager().setQuoteIdForAccess(activity, "0");
                            }
                            MainActivity.counter = 0;
                            if (cartList.size() > 0) {
                                // The count sums getQty() of every item whose visibility is not
                                // "1", skipping items with a null or empty product type.
                                // Configurable and other types add the same way. For example,
                                // quantities 2 (visibility "4") and 1 (visibility "1") give a
                                // counter of 2.
                                for (int i = 0; i < cartList.size(); i++) {
                                    if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                        if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                            if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                                if (cartList.get(i).getProduct_type().equalsIgnoreCase("configurable")) {
                                                    if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1")))
                                                        MainActivity.counter += cartList.get(i).getQty();

                                                } else {
                                                    if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1"))) {
                                                        MainActivity.counter += cartList.get(i).getQty();
                                                    }
                                                }
                                            } else {
                                                if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1")))
                                                    MainActivity.counter += cartList.get(i).getQty();
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    } else {
                        // Any non-200 code is treated as an empty cart.
                        MainActivity.counter = 0;
                        new PrefManager().setQuoteIdForAccess(activity, "0");
                    }
                        // The booking is sent whichever way the count falls. When the cart already
                        // holds counted items, checkRequired() is skipped, and mFirstItemOnCart
                        // only records which case applied.
                        if (MainActivity.counter > 0) {
                            mFirstItemOnCart = false;
                            try {
                                bookNowApi(MainActivity.quoteId);
                            } catch (ParseException ex) {
                                Log.e("ERROR", " exception e" + ex.getMessage());
                            }
                        } else {
                            mFirstItemOnCart = true;
                            try {
                                if (checkRequired()) {
                                    bookNowApi(MainActivity.quoteId);
                                }
                            } catch (ParseException ex) {
                                Log.e("ERROR", " exception e" + ex.getMessage());
                            }
                        }

                    MainActivity.refresh(activity);
                } catch (Exception ex) {
                    // An exception anywhere in the handler, such as a null visibility, skips the
                    // booking and the refresh and is only logged.
                    Log.e("PRODUCTDETAIL", "errr" + ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }

    /**
     * Same cart reload as getListBook, but it ends in handelFirstItemOnCart, with mFirstItemOnCart
     * telling whether the cart already held counted items.
     */
    public void getListNormal(Activity activity, String token) {
        Log.d("subcat", "cart_items/me: calling");
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, token);
        Call<ArrayList<Cart>> call = apiService.GetNewCustomerCartItemwithid(new PrefManager().getAppLanguage(getActivity()), MainActivity.customer_id);
        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(Call<ArrayList<Cart>> call, Response<ArrayList<Cart>> response) {
                try {
                    Log.d("ergereg", ""+response.code());
                    if (response.code() == 200) {
                        Log.d("subcat", "cart_items/me: response");
                        ArrayList<Cart> cartList = response.body();
                        if (cartList != null) {
                            if(cartList.size()>0) {
                                MainActivity.quoteId = cartList.get(0).getQuote_id();
                                new PrefManager().setQuoteIdForAccess(activity, MainActivity.quoteId);
                                Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);
                            }else{
                                new PrefManager().setQuoteIdForAccess(activity, "0");
                            }
                            MainActivity.counter = 0;
                            if (cartList.size() > 0) {
                                for (int i = 0; i < cartList.size(); i++) {
                                    if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                        if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                            if (!(cartList.get(i).getProduct_type() == null) && !cartList.get(i).getProduct_type().isEmpty()) {
                                                if (cartList.get(i).getProduct_type().equalsIgnoreCase("configurable")) {
                                                    if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1")))
                                                        MainActivity.counter += cartList.get(i).getQty();

                                                } else {
                                                    if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1"))) {
                                                        MainActivity.counter += cartList.get(i).getQty();
                                                    }
                                                }
                                            } else {
                                                if (!(cartList.get(i).getVisibility().equalsIgnoreCase("1")))
                                                    MainActivity.counter += cartList.get(i).getQty();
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
                    // Both branches make the same call; only mFirstItemOnCart differs.
                    if (MainActivity.counter > 0) {
                        mFirstItemOnCart = false;
                        handelFirstItemOnCart(MainActivity.quoteId);
                    } else {
                        mFirstItemOnCart = true;
                        handelFirstItemOnCart(MainActivity.quoteId);
                    }

                    MainActivity.refresh(activity);
                }catch (Exception ex){
                    Log.e("PRODUCTDETAIL","errr"+ex.getMessage());

                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cart>> call, Throwable t) {
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });

    }

}
