/*
 * Shows the shopping cart as a RecyclerView list and sends each quantity change or removal to the
 * cart API, updating the on-screen row when the reply arrives. onBindViewHolder fills a row in one
 * of three ways, for booking, configurable and other product types, and attaches click handlers
 * for plus, minus, remove and open-detail. Those handlers build a ReqUpdateCart and pass it to one
 * of four request methods. On success, each request method edits the shared static cart list and
 * CartFragment.cart, the MainActivity.counter badge count, the totals stored through PrefManager
 * and CartFragment.total_qty, then notifies mCallBack. CartFragment.isupdating is set before every
 * request and checked by every click handler, so only one cart request runs at a time.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.UpdateCartCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse;
import com.lanroza.aghatisweets.model.ProductOption1;
import com.lanroza.aghatisweets.model.request.ReqCartItem;
import com.lanroza.aghatisweets.model.request.ReqUpdateCart;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.DeleteCart;
import com.lanroza.aghatisweets.model.response.UpdateCartItems;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.ui.fragments.CartFragment;
import com.lanroza.aghatisweets.ui.fragments.ProductDetailFragment;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartShoppingAdapter extends RecyclerView.Adapter<CartShoppingAdapter.PromotionsViewHolder> {
    /**
     * Static, so every adapter instance and the request callbacks read and change the same list;
     * the constructor and setData replace it, and successful responses edit or remove its elements
     * in place.
     */
    public static ArrayList<Cart> cartShopping;
    public static GetTotalsResponse ttresponse;
    /**
     * Set to the row position when a non-booking row is tapped to open its product detail screen.
     */
    public static int cartindex;
    /**
     * Used for strings, Glide loads, dialogs and PrefManager reads, so it must stay alive while
     * requests are pending.
     */
    AppCompatActivity activity;
    /**
     * Called with (position, true) after a successful quantity change and with (position, false)
     * after a successful removal.
     */
    UpdateCartCallBack mCallBack;
    private ApiInterface apiService;
    private MyApplication myApp;

    /**
     * Stores the given list in the static field rather than in the instance, so creating a second
     * adapter also changes what the first one shows.
     */
    public CartShoppingAdapter(AppCompatActivity activity, ArrayList<Cart> data, MyApplication application, UpdateCartCallBack callBack) {
        cartShopping = data;
        this.activity = activity;
        this.myApp = application;
        this.mCallBack = callBack;
        apiService = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
    }

    /**
     * Replaces the shared list and rebinds every row, because no per-item change is known.
     */
    public void setData(ArrayList<Cart> data) {
        cartShopping = data;
        notifyDataSetChanged();
    }

    @Override
    public PromotionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cart, parent, false);
        return new PromotionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PromotionsViewHolder viewHolder, int position) {
        // Resets the widgets to the default row state before the type-specific branches hide or
        // show parts, so choices made in a previous bind do not carry over.
        viewHolder.linearPlusMinus.setVisibility(View.VISIBLE);
        viewHolder.view.setVisibility(View.VISIBLE);
        viewHolder.list_item_cart_tv_cart_date_slot.setVisibility(View.GONE);
        // When the product type is null, none of the row content is bound, but the click handlers
        // below are still attached.
        if (cartShopping.get(viewHolder.getAdapterPosition()).getProduct_type() != null) {
            Cart cartItem = cartShopping.get(position);
            String tempOptions = "";
            // For non-booking items, the option values are joined with newlines and options of
            // type "area" are skipped; for example, values "Large", an area value and "Chocolate"
            // give "Large\nChocolate".
            if (cartItem != null && cartItem.getProductOptions() != null && !cartItem.getProductOptions().isEmpty()) {
                // Booking items skip this loop; their extra options are collected later, after the
                // booking date has been parsed.
                if (!cartItem.getProduct_type().contentEquals("booking")) {

                    viewHolder.tvOptions.setVisibility(View.VISIBLE);
                    for (int i = 0; i < cartItem.getProductOptions().size(); i++) {

                        // The first value kept starts the string, so the text never begins with a
                        // newline even when the first option is an area.
                        if (tempOptions.isEmpty()) {
                            if (!cartItem.getProductOptions().get(i).getOptionType().contentEquals("area"))
                                tempOptions = cartItem.getProductOptions().get(i).getValue();
                        } else {
                            if (!cartItem.getProductOptions().get(i).getOptionType().contentEquals("area"))
                                tempOptions = tempOptions + "\n" + cartItem.getProductOptions().get(i).getValue();
                        }
                    }
                    viewHolder.tvOptions.setText(tempOptions);
                } else {
                    viewHolder.tvOptions.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvOptions.setVisibility(View.GONE);
            }

            // Booking rows hide the plus/minus controls and show a date-and-slot line instead.
            if (cartShopping.get(viewHolder.getAdapterPosition()).getProduct_type().equalsIgnoreCase("booking")) {
                viewHolder.view.setVisibility(View.VISIBLE);
                viewHolder.linearPlusMinus.setVisibility(View.GONE);
                viewHolder.counter.setText(String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getQty()));
                viewHolder.title.setText(cartShopping.get(viewHolder.getAdapterPosition()).getName());
                viewHolder.price.setText(Utility.setPrice(String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getPrice()), activity));
                viewHolder.list_item_cart_tv_cart_date_slot.setVisibility(View.VISIBLE);
                String time1 = "";
                String slot = "";
                // The booking date arrives as year-month-day and is shown as day/month/year;
                // Locale.US keeps the digits ASCII whatever the device language.
                SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Labels are matched case-insensitively; if a label appears more than once, the
                // last value wins.
                if (cartShopping.get(viewHolder.getAdapterPosition()).getProductOptions() != null) {
                    for (int i = 0; i < cartShopping.get(viewHolder.getAdapterPosition()).getProductOptions().size(); i++) {
                        if (cartShopping.get(viewHolder.getAdapterPosition()).getProductOptions().get(i).getLabel().equalsIgnoreCase("Booking Date")) {
                            time1 = cartShopping.get(viewHolder.getAdapterPosition()).getProductOptions().get(i).getValue();
                        } else if (cartShopping.get(viewHolder.getAdapterPosition()).getProductOptions().get(i).getLabel().equalsIgnoreCase("Booking Slot")) {
                            slot = cartShopping.get(viewHolder.getAdapterPosition()).getProductOptions().get(i).getValue();
                        }
                    }
                    // If no "Booking Date" option exists, time1 stays empty, so parse throws
                    // ParseException; the catch only logs it, leaving the date line visible with
                    // its earlier text and the options text hidden.
                    try {
                        Date date = (Date) dt.parse(time1);
                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        String formattedDate = df.format(date);

                        // The text is built as formatted date, a space, the localized "at" string,
                        // a space, then the slot value.
                        viewHolder.list_item_cart_tv_cart_date_slot.setText(formattedDate.concat(" ").concat(activity.getString(R.string.at)).concat(" ").concat(slot));

                        // tempOptions is still empty here, because the first loop only runs for
                        // non-booking items; every option other than date and slot is listed, and
                        // area options are not filtered out on this path.
                        if (cartItem != null && cartItem.getProductOptions() != null && !cartItem.getProductOptions().isEmpty()) {
                            for (int i = 0; i < cartItem.getProductOptions().size(); i++) {
                                if (!cartItem.getProductOptions().get(i).getLabel().equalsIgnoreCase("Booking Date") && !cartItem.getProductOptions().get(i).getLabel().equalsIgnoreCase("Booking Slot")) {
                                    if (tempOptions.isEmpty()) {
                                        tempOptions = cartItem.getProductOptions().get(i).getValue();
                                    } else {
                                        tempOptions = tempOptions + "\n" + cartItem.getProductOptions().get(i).getValue();
                                    }
                                }
                            }
                            // Options text is shown only when something remains after removing the
                            // date and slot.
                            if (tempOptions.isEmpty()) {
                                viewHolder.tvOptions.setVisibility(View.GONE);
                            } else {
                                viewHolder.tvOptions.setVisibility(View.VISIBLE);
                                viewHolder.tvOptions.setText(tempOptions);
                            }
                        }

                    } catch (ParseException e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                    }

                } else {
                    viewHolder.list_item_cart_tv_cart_date_slot.setVisibility(View.GONE);
                }
                // navigation_logo is used both while loading and when the image fails to load.
                Glide.with(activity).load(cartShopping.get(viewHolder.getAdapterPosition()).getThumb_image()).apply(new RequestOptions().error(R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(R.mipmap.navigation_logo)).into(viewHolder.cover);
            } else {
                // A configurable row shows the parent's quantity, but the name, price and image
                // come from child rows.
                if (cartShopping.get(viewHolder.getAdapterPosition()).getProduct_type().equalsIgnoreCase("configurable")) {
                    // A row whose visibility is "1" has its content layout hidden; such rows are
                    // the children whose details are copied into their parent row.
                    if (cartShopping.get(viewHolder.getAdapterPosition()).getVisibility().equalsIgnoreCase("1")) {
                        viewHolder.view.setVisibility(View.GONE);
                    } else {
                        // Every row in the list is scanned for one whose parent_item_id matches
                        // this row's item id (compared as text, ignoring case) and whose
                        // visibility is "1"; if several match, the last one's name, price and
                        // image stay on screen.
                        viewHolder.counter.setText(String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getQty()));
                        for (int i = 0; i < cartShopping.size(); i++) {
                            if (cartShopping.get(i).getParent_item_id() != null) {
                                if (cartShopping.get(i).getParent_item_id().equalsIgnoreCase(String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getItem_id()))) {
                                    if (cartShopping.get(i).getVisibility().equalsIgnoreCase("1")) {
                                        viewHolder.title.setText(cartShopping.get(i).getName());
                                        viewHolder.price.setText(Utility.setPrice(String.valueOf(cartShopping.get(i).getPrice()), activity));
                                        Glide.with(activity).load(cartShopping.get(i).getThumb_image()).apply(new RequestOptions().error(R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(R.mipmap.navigation_logo)).into(viewHolder.cover);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any other product type shows its own name, price, image and quantity, unless
                    // its visibility is "1".
                    if (cartShopping.get(viewHolder.getAdapterPosition()).getVisibility().equalsIgnoreCase("1")) {
                        viewHolder.view.setVisibility(View.GONE);
                    } else {
                        viewHolder.view.setVisibility(View.VISIBLE);
                        viewHolder.title.setText(cartShopping.get(viewHolder.getAdapterPosition()).getName());
                        viewHolder.price.setText(Utility.setPrice(String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getPrice()), activity));
                        Glide.with(activity).load(cartShopping.get(viewHolder.getAdapterPosition()).getThumb_image()).apply(new RequestOptions().error(R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(R.mipmap.navigation_logo)).into(viewHolder.cover);
                        viewHolder.counter.setText(String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getQty()));
                    }
                }
            }
        }

        // Decrementing only happens while the displayed counter is above 1, so going from 1 to 0
        // must go through the remove button; the requested quantity is the model quantity minus
        // one.
        viewHolder.mince.setOnClickListener(v -> {
            // While any cart request is in flight, the tap only shows the please-wait message.
            if (!CartFragment.isupdating) {
                if (Integer.parseInt(viewHolder.counter.getText().toString()) > 1) {
                    ReqUpdateCart cartItem = new ReqUpdateCart();
                    ReqCartItem item = new ReqCartItem();
                    item.setQuote_id(cartShopping.get(viewHolder.getAdapterPosition()).getQuote_id());
                    item.setQty(cartShopping.get(viewHolder.getAdapterPosition()).getQty() - 1);
                    item.setItem_id(String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getItem_id()));
                    item.setSku(cartShopping.get(viewHolder.getAdapterPosition()).getSku());
                    cartItem.setCartItem(item);
                    minceShoppingCart(cartItem, viewHolder.counter, viewHolder.progressBarM, viewHolder.mince, position);
                }

            } else {
                Utility.displayMessage(activity, activity.getResources().getString(R.string.please_wait));
            }

        });

        // For a logged-in user whose item has a non-empty available_quantity, the increment is
        // sent only while the displayed counter is below that figure; for example, counter 3 with
        // available "3" sends nothing, and available_quantity must parse as an integer here.
        viewHolder.plus.setOnClickListener(view -> {
            if (!CartFragment.isupdating) {
                if (myApp.getIsLogin() && (cartShopping.get(viewHolder.getAdapterPosition()).getAvailable_quantity() != null && !cartShopping.get(viewHolder.getAdapterPosition()).getAvailable_quantity().equalsIgnoreCase(""))) {
                    if (Integer.parseInt(viewHolder.counter.getText().toString()) < Integer.parseInt(cartShopping.get(viewHolder.getAdapterPosition()).getAvailable_quantity())) {
                        ReqUpdateCart cartItem = new ReqUpdateCart();
                        ReqCartItem item = new ReqCartItem();
                        item.setQuote_id(cartShopping.get(viewHolder.getAdapterPosition()).getQuote_id());
                        item.setQty(cartShopping.get(viewHolder.getAdapterPosition()).getQty() + 1);
                        item.setItem_id(String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getItem_id()));
                        item.setSku(cartShopping.get(viewHolder.getAdapterPosition()).getSku());
                        cartItem.setCartItem(item);
                        plusShoppingCart(cartItem, viewHolder.counter, viewHolder.progressBarP, viewHolder.plus, position);
                    }
                } else {
                    // Guests and items with no stock figure always send the model quantity plus
                    // one, and the server reply decides the result.
                    ReqUpdateCart cartItem = new ReqUpdateCart();
                    ReqCartItem item = new ReqCartItem();
                    item.setQuote_id(cartShopping.get(viewHolder.getAdapterPosition()).getQuote_id());
                    item.setQty(cartShopping.get(viewHolder.getAdapterPosition()).getQty() + 1);
                    item.setItem_id(String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getItem_id()));
                    item.setSku(cartShopping.get(viewHolder.getAdapterPosition()).getSku());
                    cartItem.setCartItem(item);
                    plusShoppingCart(cartItem, viewHolder.counter, viewHolder.progressBarP, viewHolder.plus, position);
                }

            } else {
                Utility.displayMessage(activity, activity.getResources().getString(R.string.please_wait));
            }

        });

        // A request is built for both removal paths, but only its item id is read by the removal
        // requests.
        viewHolder.remove.setOnClickListener(v -> {
            if (!CartFragment.isupdating) {
                if (cartShopping.size() > 0) {
                    // getAdapterPosition returns -1 (NO_POSITION) for a holder that is no longer
                    // bound, so such taps are ignored.
                    if (viewHolder.getAdapterPosition() > -1) {
                        if (!CartFragment.isupdating) {
                            ReqUpdateCart cartItem = new ReqUpdateCart();
                            ReqCartItem item = new ReqCartItem();
                            item.setQuote_id(cartShopping.get(viewHolder.getAdapterPosition()).getQuote_id());
                            item.setQty(cartShopping.get(viewHolder.getAdapterPosition()).getQty() - 1);
                            item.setItem_id(String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getItem_id()));
                            item.setSku(cartShopping.get(viewHolder.getAdapterPosition()).getSku());
                            cartItem.setCartItem(item);

                            // Booking items are removed through the booking endpoint, with the
                            // customer id from MainActivity and the store id from the stored
                            // one-slot response; all other items go through DeleteItemFromCart
                            // with the current adapter position.
                            if (cartShopping.get(viewHolder.getAdapterPosition()).getProduct_type().equalsIgnoreCase("booking")) {
                                callRemoveBookingApi(cartItem, viewHolder.progressBarR, viewHolder.remove, position, MainActivity.customer_id, String.valueOf(cartShopping.get(viewHolder.getAdapterPosition()).getItem_id()), new PrefManager().getOneSlotResponse(activity).getStoreId());
                            } else {
                                DeleteItemFromCart(cartItem, viewHolder.progressBarR, viewHolder.remove, viewHolder.getAdapterPosition());
                            }
                        }
                    }
                }
            } else {
                Utility.displayMessage(activity, activity.getResources().getString(R.string.please_wait));
            }

        });

        // Tapping a non-booking row opens ProductDetailFragment; the SKU and item id are placed in
        // static Constants fields and isfromcart is set to 1, so the detail screen can tell it was
        // opened from the cart, and the current quantity is passed under the "Quantity" key.
        viewHolder.cvRoot.setOnClickListener(view -> {
            if (CartFragment.isupdating) {
                Utility.displayMessage(activity, activity.getResources().getString(R.string.please_wait));
            } else {
                if (!cartShopping.get(position).getProduct_type().equalsIgnoreCase("booking")) {
                    Constants.sku = cartShopping.get(position).getSku();
                    Constants.itemid = String.valueOf(cartShopping.get(position).getItem_id());
                    CartFragment.isfromcart = 1;
                    cartindex = position;
                    Bundle args = new Bundle();
                    args.putSerializable("Quantity", cartShopping.get(position).getQty());
                    new FragmentHelper().fragmentReplacerWithBundle(activity, new ProductDetailFragment(), args, "cartfragment");
                }
            }
        });
    }

    /**
     * Sends the lowered quantity with UpdateItemToCustomerCart, using the app language and the
     * item id, and shows the minus spinner in place of the minus button until a reply or failure
     * arrives.
     */
    private void minceShoppingCart(ReqUpdateCart cartItem, final TextViewCustom counter,
                                   final ProgressBar progressbar,
                                   final ImageView imageView,
                                   final int position) {
        progressbar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        // Set before the request so that every click handler refuses new work; error paths clear
        // it, but the success path does not clear it here.
        CartFragment.isupdating = true;
        apiService = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        Call<UpdateCartItems> call = apiInterface.UpdateItemToCustomerCart(new PrefManager().getAppLanguage(activity), String.valueOf(cartItem.getCartItem().getItem_id()), cartItem);
        call.enqueue(new Callback<UpdateCartItems>() {
            @Override
            public void onResponse(Call<UpdateCartItems> call, Response<UpdateCartItems> response) {
                try {
                    // Any exception while handling the reply, for example a null body, clears the
                    // busy flag and is only logged.
                    Log.d("Cart Shopping", response.code() + "");
                    progressbar.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    if (response.code() == 200) {
                        if (response.body().getSuccess()) {
                            Cart cart = cartShopping.get(position);
                            // The row takes the quantity the server reports rather than the
                            // locally computed value, so it shows what the cart really holds.
                            cart.setQty(response.body().getQty());
                            cartShopping.set(position, cart);
                            notifyItemChanged(position);
                            // The badge count drops by exactly one, matching the single-unit step
                            // sent.
                            MainActivity.counter--;
                            // The totals from the reply are saved first and then read back, so
                            // total_qty reflects the saved items quantity parsed as an integer.
                            new PrefManager().setTotalsData(activity, response.body().getTotals());
                            if (new PrefManager().getTotalsData(activity) != null) {
                                CartFragment.total_qty = Integer.parseInt(new PrefManager().getTotalsData(activity).getItemsQty());
                            }
                            mCallBack.updateMyCartShopping(position, true);
                        } else {
                            CartFragment.isupdating = false;
                            // A reply that is not 200, or one that reports no success, clears the
                            // busy flag and shows the HTTP status message in a warning dialog.
                            new DialogWarning(activity, response.message()).show();
                        }
                    } else {
                        CartFragment.isupdating = false;
                        new DialogWarning(activity, response.message()).show();
                    }
                } catch (Exception e) {
                    CartFragment.isupdating = false;
                    Log.d("TAG", "error" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UpdateCartItems> call, Throwable t) {
                Log.d("Cart Shopping", String.valueOf(t.getMessage()));
                try {
                    CartFragment.isupdating = false;
                    progressbar.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    Utility.alertDialog(activity, t.getMessage(), false);
                } catch (Exception e) {
                    Log.d("TAG", "error" + e.getMessage());
                }

            }
        });
    }

    /**
     * Mirrors minceShoppingCart for a one-unit increase, and additionally writes the updated item
     * into CartFragment.cart at the same position.
     */
    private void plusShoppingCart(ReqUpdateCart cartItem, final TextViewCustom counter,
                                  final ProgressBar progressbar,
                                  final ImageView imageView,
                                  final int position) {
        progressbar.setVisibility(View.VISIBLE);
        CartFragment.isupdating = true;
        imageView.setVisibility(View.GONE);
        apiService = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());
        Call<UpdateCartItems> call = apiService.UpdateItemToCustomerCart(new PrefManager().getAppLanguage(activity), String.valueOf(cartItem.getCartItem().getItem_id()), cartItem);
        call.enqueue(new Callback<UpdateCartItems>() {
            @Override
            public void onResponse(Call<UpdateCartItems> call, Response<UpdateCartItems> response) {
                try {
                    Log.d("Cart Shopping", response.code() + "");
                    progressbar.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    if (response.code() == 200) {
                        if (response.body().getSuccess()) {
                            // The badge count goes up by one before the row model takes the
                            // server's quantity.
                            MainActivity.counter++;
                            Cart cart = cartShopping.get(position);
                            cart.setQty(response.body().getQty());
                            cartShopping.set(position, cart);
                            CartFragment.cart.set(position, cart);
                            notifyItemChanged(position);
                            new PrefManager().setTotalsData(activity, response.body().getTotals());
                            if (new PrefManager().getTotalsData(activity) != null) {
                                CartFragment.total_qty = Integer.parseInt(new PrefManager().getTotalsData(activity).getItemsQty());
                            }
                            mCallBack.updateMyCartShopping(position, true);
                        } else {
                            CartFragment.isupdating = false;
                            new DialogWarning(activity, response.message()).show();
                        }
                    } else {
                        CartFragment.isupdating = false;
                        new DialogWarning(activity, activity.getString(R.string.not_available)).show();
                    }
                } catch (Exception e) {
                    CartFragment.isupdating = false;
                    Log.d("TAG", "error" + e.getMessage());

                }
            }

            @Override
            public void onFailure(Call<UpdateCartItems> call, Throwable t) {
                try {
                    Log.d("Cart Shopping", String.valueOf(t.getMessage()));
                    CartFragment.isupdating = false;
                    progressbar.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    Utility.alertDialog(activity, t.getMessage(), false);
                } catch (Exception e) {
                    Log.d("TAG", "error" + e.getMessage());
                }

            }
        });
    }

    /**
     * Removes a booking item with the booking removal call, passing the app language, a fixed "1",
     * then the customer, store and item ids; the reply carries new totals just like an ordinary
     * deletion.
     */
    private void callRemoveBookingApi(ReqUpdateCart cartItem, final ProgressBar progress, final View button, int pos, final String customerId,
                                      final String itemId, final String storeId) {
        CartFragment.isupdating = true;
        progress.setVisibility(View.VISIBLE);
        // The request is queued from the UI thread, and Retrofit on Android delivers the callbacks
        // on the main thread, so the views can be changed inside them.
        activity.runOnUiThread(() -> {
            ApiClient.createService(ApiInterface.class, myApp.getAdminToken()).callRemoveBookingApi(new PrefManager().getAppLanguage(activity), "1", customerId, storeId, itemId
            ).enqueue(new Callback<DeleteCart>() {
                @Override
                public void onResponse(retrofit2.Call<DeleteCart> call, final Response<DeleteCart> response) {
                    try {
                        if (response.code() == 200) {
                            progress.setVisibility(View.GONE);
                            if (response.body().getSuccess()) {
                                // pos was fixed when the click happened, so the removal only runs
                                // while the list is still longer than pos; the totals below are
                                // saved either way.
                                if (cartShopping.size() > pos) {
                                    // The badge count drops by the whole line quantity; for
                                    // example, a line of quantity 2 with the counter at 5 leaves
                                    // 3.
                                    MainActivity.counter -= cartShopping.get(pos).getQty();
                                    Cart cart = cartShopping.get(pos);
                                    // The same Cart object is removed from both this list and
                                    // CartFragment.cart, so both lists stay in step even when they
                                    // are different list instances.
                                    cartShopping.remove(cart);
                                    CartFragment.cart.remove(cart);
                                    notifyItemRemoved(pos);
                                }
                                new PrefManager().setTotalsData(activity, response.body().getTotals());
                                if (new PrefManager().getTotalsData(activity) != null) {
                                    CartFragment.total_qty = Integer.parseInt(new PrefManager().getTotalsData(activity).getItemsQty());
                                }
                                progress.setVisibility(View.GONE);
                                button.setVisibility(View.VISIBLE);
                                mCallBack.updateMyCartShopping(pos, false);
                            } else {
                                CartFragment.isupdating = false;
                                new DialogWarning(activity, response.message()).show();
                                progress.setVisibility(View.GONE);
                                button.setVisibility(View.VISIBLE);
                            }

                        } else {
                            CartFragment.isupdating = false;
                            new DialogWarning(activity, activity.getString(R.string.unable_to_remove_item_from_the_cart)).show();
                            progress.setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        CartFragment.isupdating = false;
                        progress.setVisibility(View.VISIBLE);
                        Log.d("TAG", "error" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<DeleteCart> call, Throwable t) {
                    try {
                        Utility.cancelProgress();
                        Utility.alertDialog(activity, t.getMessage(), false);
                        CartFragment.isupdating = false;
                        progress.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                        Log.d("GetShippingInformation", "onFailure: ");
                    } catch (Exception e) {
                        Log.d("TAG", "error" + e.getMessage());
                    }

                }
            });
        });

    }

    /**
     * Deletes an ordinary cart line by item id using the user token, whereas the quantity and
     * booking calls build their service with the admin token.
     */
    private void DeleteItemFromCart(ReqUpdateCart cartItem, final ProgressBar progress, final View button, final int position) {
        progress.setVisibility(View.VISIBLE);
        CartFragment.isupdating = true;
        button.setVisibility(View.GONE);
        Call<DeleteCart> call = ApiClient.createService(ApiInterface.class, myApp.getUserToken()).DeleteItemToCustomerCartFrag(new PrefManager().getAppLanguage(activity), String.valueOf(cartItem.getCartItem().getItem_id()));
        call.enqueue(new Callback<DeleteCart>() {
            @Override
            public void onResponse(Call<DeleteCart> call, Response<DeleteCart> response) {
                try {
                    Log.d("Cart Shopping", response.code() + "");
                    if (response.code() == 200) {
                        if (response.body().getSuccess()) {
                            // Unlike the booking path, there is no size check before indexing, so
                            // position must still point at the tapped item when the reply arrives.
                            MainActivity.counter -= cartShopping.get(position).getQty();
                            Cart cart = cartShopping.get(position);
                            cartShopping.remove(cart);
                            CartFragment.cart.remove(cart);
                            new PrefManager().setTotalsData(activity, response.body().getTotals());
                            if (new PrefManager().getTotalsData(activity) != null) {
                                CartFragment.total_qty = Integer.parseInt(new PrefManager().getTotalsData(activity).getItemsQty());
                            }
                            // The row is removed from the list before notifyItemRemoved, so
                            // RecyclerView sees a count one lower and animates only that row.
                            notifyItemRemoved(position);
                            progress.setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);
                            // false tells the callback that a line was removed rather than its
                            // quantity changed.
                            mCallBack.updateMyCartShopping(position, false);
                        } else {
                            CartFragment.isupdating = false;
                            new DialogWarning(activity, response.message()).show();
                            progress.setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);
                        }

                    } else {
                        CartFragment.isupdating = false;
                        new DialogWarning(activity, activity.getString(R.string.unable_to_remove_item_from_the_cart)).show();
                        progress.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    CartFragment.isupdating = false;
                    progress.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    Log.d("TAG", "error" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DeleteCart> call, Throwable t) {
                try {
                    Log.d("Cart Shopping", String.valueOf(t.getMessage()));
                    CartFragment.isupdating = false;
                    progress.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    Utility.alertDialog(activity, t.getMessage(), false);
                } catch (Exception e) {
                    Log.d("TAG", "error" + e.getMessage());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return cartShopping.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the row's views; each of plus, minus and remove has its own progress bar (P, M, R),
     * which replaces that control while its request runs.
     */
    static class PromotionsViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        LinearLayout linearPlusMinus;
        TextViewCustom title;
        TextViewCustomBold price;
        TextViewCustomBold list_item_cart_tv_cart_date_slot;
        TextViewCustom counter;
        ImageView plus;
        ImageView mince;
        LinearLayout remove;
        ProgressBar progressBarP;
        ProgressBar progressBarM;
        ProgressBar progressBarR;
        CardView cvRoot;
        TextViewCustom tvOptions;
        /**
         * The inner content layout, hidden for rows whose visibility is "1" while the card itself
         * stays in the list.
         */
        View view;

        PromotionsViewHolder(View itemView) {
            super(itemView);
            this.cover = (ImageView) itemView.findViewById(R.id.list_item_cart_thumb);
            this.linearPlusMinus = (LinearLayout) itemView.findViewById(R.id.linearPlusMinus);
            this.title = (TextViewCustom) itemView.findViewById(R.id.list_item_cart_tv_cart_name);
            this.price = (TextViewCustomBold) itemView.findViewById(R.id.list_item_cart_tv_cart_price);
            this.list_item_cart_tv_cart_date_slot = (TextViewCustomBold) itemView.findViewById(R.id.list_item_cart_tv_cart_date_slot);
            this.counter = (TextViewCustom) itemView.findViewById(R.id.list_item_cart_tv_counter);
            this.plus = (ImageView) itemView.findViewById(R.id.list_item_cart_iv_plus);
            this.mince = (ImageView) itemView.findViewById(R.id.list_item_cart_iv_mince);
            this.remove = (LinearLayout) itemView.findViewById(R.id.linearRemove);
            this.progressBarP = (ProgressBar) itemView.findViewById(R.id.list_item_cart_progress_p);
            this.progressBarM = (ProgressBar) itemView.findViewById(R.id.list_item_cart_progress_m);
            this.progressBarR = (ProgressBar) itemView.findViewById(R.id.list_item_cart_progress_r);
            this.cvRoot = (CardView) itemView.findViewById(R.id.cvRoot);
            this.tvOptions = (TextViewCustom) itemView.findViewById(R.id.tvOptions);
            this.view = (View) itemView.findViewById(R.id.list_item_cart_layout);

        }
    }

}
