package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.BookingProductResponse;
import com.lanroza.aghatisweets.model.Wishlist.AddToWishlistResponse;
import com.lanroza.aghatisweets.model.itemdataModel;
import com.lanroza.aghatisweets.model.request.ReqUpdateCart;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.OptionsSelectionAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductBookingDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductDetailAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product detail screen that handles favourites, quantity, add-to-cart, booking by date and slot,
 * and option saves. Product, price and quantity are kept in static fields, so they are shared by
 * every instance and outlive this fragment.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener,
        ProductDetailAdapter.OnItemClick,
        ProductDetailAdapter.OnOptionSave, ProductBookingDetailAdapter.onItemClickBook, ProductBookingDetailAdapter.OnOptionSaveBook, OptionSelectionFragment.OnSaveClick
        , OptionsSelectionAdapter.OnCheckBoxItemClick {

    public static Product mProductsListByCategory;
    /**
     * Boxed so it can hold null. onSaveClick sets it to null before recalculating, so any reader
     * must handle null after an option is saved.
     */
    public static Double cartPrice = 0.0;
    public static int cartQuantity = 1;
    Activity activity;
    public List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionArrayList;

    private ApiInterface mApiInterface;
    private MyApplication myApplication;
    private ImageView ivFav, bookivFav;
    private boolean isproductupdate = false;
    private MyApplication myApp;


    /**
     * Set to false when MainActivity.counter is positive before cart or booking calls. Set to true
     * only on the add-to-cart path that goes through getListNormal.
     */
    public static boolean mFirstItemOnCart = true;
    String selectedSlots = "";

    ArrayList<BookingProductResponse> bookingProductResponses;
    private int counter;
    private int selectedOptionPosition;

    private AppCompatEditText edtDate;
    private OptionSelectionFragment.OnSaveClick onSaveClick;
    boolean isFav = false;

    /**
     * Fetches the customer's cart, copies the first item's id into reqUpdateCart, then calls
     * removeItemFromCart with the given token. The fetch itself uses mApiInterface, not that
     * token.
     */
    public void getList(ReqUpdateCart reqUpdateCart, final String token) {
        PrefManager prefManager = new PrefManager();
        Call<ArrayList<Cart>> mApi = mApiInterface.GetNewCustomerCartItemwithid(prefManager.getAppLanguage(getActivity()), MainActivity.customer_id);
        mApi.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<Cart>> call, @NonNull Response<ArrayList<Cart>> response) {
                try {

                    Log.d("GetNewCustomerCartItem", "" + response.code());
                    if (response.code() == 200) {
                        // Only index 0 is used. An empty or null body throws here, and the catch
                        // below only logs it.
                        reqUpdateCart.getCartItem().setItem_id(String.valueOf((Objects.requireNonNull(response.body()).get(0).getItem_id())));
                        removeItemFromCart(reqUpdateCart, token);
                    } else {
                        // Progress is dismissed here only on a non-200 code. On a 200 it stays up
                        // for removeItemFromCart.
                        Utility.cancelProgress();
                    }

                } catch (Exception e) {
                    Log.e("PRODUCTDETAIL", "errr" + e.getMessage());
                }

            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<Cart>> call, @NonNull Throwable t) {
                Utility.cancelProgress();
                if (activity != null) {
                    Utility.alertDialog(activity, t.getMessage(), false);
                }

            }
        });
    }

    /**
     * Only the first character is tested: "7abc" gives true, "a7" gives false, and "" gives false.
     */
    private boolean onlyDigits(String str) {

        if (str.length() > 0 && (str.charAt(0) >= '0' && str.charAt(0) <= '9')) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both heart icons share one handler and toggle the same product.
            case R.id.bookivFav:
            case R.id.ivFav: {
                if (Utility.isNetworkAvailable(activity)) {
                    if (myApp.getIsLogin()) {
                        // The product id must be a numeric string. Otherwise parseInt throws
                        // NumberFormatException.
                        addOrRemoveProductFav(Integer.parseInt(mProductsListByCategory.getId()));
                    } else {
                        new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER).show();
                    }
                } else {
                    Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {

                    });
                }
                break;
            }
            case R.id.tvBooking: {

                if (activity != null) {
                    Vibrator v1 = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);
                }


                // Checks run in order: date, then time slot. The first missing one shows a toast
                // and nothing else happens.
                if (Objects.requireNonNull(edtDate.getText()).toString().equalsIgnoreCase("")) {
                    Toast.makeText(myApplication, "please select date", Toast.LENGTH_SHORT).show();
                } else if (selectedSlots.equalsIgnoreCase("")) {
                    Toast.makeText(myApplication, "please select time slot", Toast.LENGTH_SHORT).show();
                } else {

                    // Only the first booking response is consulted. With no booked data, every
                    // slot counts as free.
                    if (bookingProductResponses.get(0).getBookedData() == null || bookingProductResponses.get(0).getBookedData().size() == 0) {
                        Toast.makeText(myApplication, "correct slot", Toast.LENGTH_SHORT).show();

                        if (myApp.getIsLogin()) {
                            // A positive MainActivity.counter sends the booking against
                            // MainActivity.quoteId. Otherwise getListBook runs, and checkRequired
                            // is not called on that path.
                            if (MainActivity.counter > 0) {
                                mFirstItemOnCart = false;
                                try {
                                    if (checkRequired()) {
                                        bookNowApi(MainActivity.quoteId);
                                    }

                                } catch (ParseException e) {
                                    Log.e("ERROR", " exception e" + e.getMessage());
                                }
                            } else {
                                getListBook(getActivity(), myApp.getUserToken());
                            }


                        } else {
                            new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER).show();
                        }

                    } else {
                        boolean isSlotBooked = false;
                        for (int i = 0; i < bookingProductResponses.get(0).getBookedData().size(); i++) {
                            String dates = "";
                            try {
                                // Booked dates arrive as yyyy-MM-dd and are reformatted to
                                // dd/MM/yyyy to match the date field's text. If parsing fails,
                                // dates stays "" and cannot match, because the field is known to
                                // be non-empty here.
                                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(bookingProductResponses.get(0).getBookedData().get(i).getDate());
                                dates = new SimpleDateFormat("dd/MM/yyyy").format(date);

                            } catch (ParseException e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                            if (Objects.requireNonNull(edtDate.getText()).toString().equalsIgnoreCase(dates)) {
                                // only the last matching date decides whether the slot is taken
                                isSlotBooked = false;
                                for (int ii = 0; ii < bookingProductResponses.get(0).getBookedData().get(i).getBookingSlots().size(); ii++) {
                                    // Slot times are compared as strings, ignoring case.
                                    if (selectedSlots.equalsIgnoreCase(bookingProductResponses.get(0).getBookedData().get(i).getBookingSlots().get(ii).getTime())) {
                                        isSlotBooked = true;
                                        Toast.makeText(myApplication, "this slot is already booked, please select another slot", Toast.LENGTH_SHORT).show();
                                        break;
                                    }

                                }
                            }

                        }
                        // Booking goes ahead only when the chosen slot is not listed for the
                        // chosen date. Unlike the no-booked-data branch, this one also requires
                        // checkRequiredConfigOptions.
                        if (!isSlotBooked) {
                            if (checkRequired() && checkRequiredConfigOptions()) {
                                if (myApp.getIsLogin()) {
                                    if (MainActivity.counter > 0) {
                                        mFirstItemOnCart = false;
                                        try {
                                            bookNowApi(MainActivity.quoteId);
                                        } catch (ParseException e) {
                                            Log.e("ERROR", " exception e" + e.getMessage());
                                        }
                                    } else {
                                        getListBook(getActivity(), myApp.getUserToken());
                                    }
                                } else {
                                    new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER).show();
                                }
                            }

                        }
                    }

                }
                break;
            }
            case R.id.product_details_tv_add_to_cart: {
                // While isproductupdate is true, taps only show a please-wait message.
                if (!isproductupdate) {

                    if (activity != null) {
                        Vibrator v1 = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(100);
                    }


                    // A null or empty available quantity skips this limit. From the cart
                    // (isfromcart == 1), only cartQuantity is compared. Otherwise cartQuantity
                    // plus the picked counter is compared, e.g. 1 + 3 = 4 against "3" blocks the
                    // add. A non-numeric quantity throws NumberFormatException.
                    if (mProductsListByCategory.getAvailable_quantity() != null
                            && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")
                            && ((CartFragment.isfromcart == 1) ? (cartQuantity)
                            : (cartQuantity + this.counter)) > Integer.parseInt(mProductsListByCategory.getAvailable_quantity())) {
                        new DialogWarning((AppCompatActivity) activity, "Not available quantity").show();
                        return;
                    } else {
                        if (checkRequired() && checkRequiredConfigOptions()) {
                            if (myApp.getIsLogin()) {
                                if (MainActivity.counter > 0) {
                                    mFirstItemOnCart = false;
                                    // With an existing cart count the item goes to
                                    // MainActivity.quoteId. Otherwise getListNormal runs with the
                                    // user token.
                                    handelFirstItemOnCart(MainActivity.quoteId);
                                } else {
                                    mFirstItemOnCart = true;

                                    getListNormal(getActivity(), myApp.getUserToken());
                                }
                            } else {
                                new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER).show();
                            }
                        }

                    }
                } else {
                    Utility.displayMessage(getContext(), getResources().getString(R.string.please_wait));
                }
                break;
            }
            case R.id.product_details_tv_minus: {

                // Keeps the picked quantity at 1 or more.
                if (this.counter > 1) {
                    this.counter--;
                    calculatePrice();
                }

                break;
            }
            case R.id.product_details_tv_plus: {

                // The upper limit applies only when logged in and the quantity is known. With "5"
                // available and counter at 5, plus does nothing. Otherwise the counter grows
                // without limit.
                if (myApp.getIsLogin() && mProductsListByCategory.getAvailable_quantity() != null
                        && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {
                    if (this.counter < Integer.parseInt(mProductsListByCategory.getAvailable_quantity())) {
                        this.counter++;
                        calculatePrice();
                    }
                } else {
                    this.counter++;
                    calculatePrice();
                }


                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds its own ApiInterface with the current user token, shadowing the field. The progress
     * shown here is dismissed in both callbacks.
     */
    public void addOrRemoveProductFav(int productID) {
        Utility.showProgress(activity);
        ApiInterface mApiInterface = ApiClient.createService(ApiInterface.class, myApplication.getUserToken());
        PrefManager prefManager = new PrefManager();
        Call<AddToWishlistResponse> mApi = mApiInterface.AddProductFav(prefManager.getAppLanguage(activity), productID);
        mApi.enqueue(new Callback<AddToWishlistResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddToWishlistResponse> call, @NonNull Response<AddToWishlistResponse> response) {
                Log.d("onResponse", "" + response.code());
                try {
                    if (response.body() != null && activity != null) {
                        // Success needs HTTP 200 and a status of "true" in any case. Otherwise the
                        // server's msg is shown if present, else a general error.
                        if (response.code() == 200 && response.body().getStatus().equalsIgnoreCase("true")) {
                            Utility.displayMessage(activity, activity.getString(R.string.wish_list_success));
                        } else if (response.body().getMsg() != null) {
                            Utility.displayMessage(activity, response.body().getMsg());
                        } else {
                            Utility.displayMessage(activity, activity.getString(R.string.general_error));
                        }
                    } else {
                        Utility.displayMessage(activity, activity.getString(R.string.general_error));
                    }

                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(@NonNull Call<AddToWishlistResponse> call, @NonNull Throwable t) {
                // Both heart icons go back to the plain heart on failure. isFav is cleared only
                // while the activity is attached.
                ivFav.setImageResource(R.mipmap.heart);
                bookivFav.setImageResource(R.mipmap.heart);

                if (activity != null) {
                    isFav = false;
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
                Utility.cancelProgress();
            }
        });
    }


    @Override
    public void onResume() {

        super.onResume();
    }


    @Override
    public void onSaveClick(String type) {
        // A negative position means no option is selected, so the save is ignored.
        if (selectedOptionPosition >= 0) {
            // "radio" and "drop_down" read the radio values from MainActivity, and "field" reads
            // the free text. Every other type is treated as checkboxes.
            if (type.equals("radio") || type.equals("drop_down")) {
                Log.e("BOOKNOW", "save value " + ((MainActivity) activity).getRadioButtonValue());
                Log.e("BOOKNOW", "save IDs " + ((MainActivity) activity).getRadioButtonValueIDs());
                if (optionArrayList.size() > 0) {
                    // When the saved value is empty, every optionArrayList entry with the same
                    // option id gets that empty value.
                    if (((MainActivity) activity).getRadioButtonValue().equalsIgnoreCase("")) {
                        for (int i = 0; i < optionArrayList.size(); i++) {
                            if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId()))
                                optionArrayList.get(i).setOptionValue(((MainActivity) activity).getRadioButtonValue());
                        }
                    }
                }

                // Both the ids and the display text go onto the product option at
                // selectedOptionPosition. Both must come from the same source for the chosen type.
                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getRadioButtonValueIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getRadioButtonValue());
            } else if (type.equals("field")) {
                if (optionArrayList.size() > 0) {
                    if (((MainActivity) activity).getFreeTextValues().equalsIgnoreCase("")) {
                        for (int i = 0; i < optionArrayList.size(); i++) {
                            if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId()))
                                optionArrayList.get(i).setOptionValue(((MainActivity) activity).getFreeTextValues());
                        }
                    }
                }

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getFreeTextValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getFreeTextValues());
            } else {
                if (optionArrayList.size() > 0) {
                    if (((MainActivity) activity).getCheckBoxValues().equalsIgnoreCase("")) {
                        for (int i = 0; i < optionArrayList.size(); i++) {
                            if (optionArrayList.get(i).getOptionId().equalsIgnoreCase(mProductsListByCategory.getOptions().get(selectedOptionPosition).getOptionId()))
                                optionArrayList.get(i).setOptionValue(((MainActivity) activity).getCheckBoxValues());
                        }
                    }
                }

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedDataIds(((MainActivity) activity).getCheckBoxValuesIDs());

                mProductsListByCategory.getOptions().get(selectedOptionPosition).setSelectedData(((MainActivity) activity).getCheckBoxValues());
            }

            cartPrice = null;
            calculatePrice();
        }


    }


}
