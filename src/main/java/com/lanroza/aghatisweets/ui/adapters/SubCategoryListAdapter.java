/*
 * Fills a RecyclerView with product rows for one category: name, HTML description, weight,
 * thumbnail, a price that prefers an active special price, reward points, stock, and quantity
 * buttons. Each row's quantity sits in arrayList at the product's index, and calculatePrice turns
 * that quantity and the product's prices into the shared productPrice and price fields, which the
 * detail-page bundles read. Tapping a row opens ProductDetailFragment after a short delay; the add
 * button either sends the user there (required or configurable options) or adds the item to the
 * customer's cart through Retrofit calls. When the shared cart count is zero, getList reloads the
 * cart first, and if it is still empty handelFirstItemOnCart adds the item plainly, reads the cart
 * back, deletes its first item and re-adds the product with options through addToCart. The static
 * isVisible flag, MainActivity.counter and MainActivity.quoteId are shared with other screens and
 * decide which path runs.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.Wishlist.AddToWishlistResponse;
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
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.ui.fragments.CartFragment;
import com.lanroza.aghatisweets.ui.fragments.ProductDetailFragment;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.DateTimeHelper;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCategoryListAdapter extends RecyclerView.Adapter<SubCategoryListAdapter.PromotionsViewHolder> {

    /**
     * Holds the most recent add-to-cart request started by handelFirstItemOnCart or addToCart;
     * each new request replaces the one stored before.
     */
    private Call<ResponseBody> mBodyCall;
    /**
     * Server cart contents as last loaded by the no-argument getList. The add button adds the
     * chosen quantity to the amount of the same SKU found here before comparing with stock. The
     * list starts empty, so the check passes until that load has answered.
     */
    ArrayList<Cart> cart = new ArrayList<>();
    /**
     * Scratch value rewritten on every bind with the bound product's reward points; nothing reads
     * it between binds.
     */
    String earnPoints = "";
    /**
     * Shared price results: productPrice is one unit's price and price is productPrice times a
     * row's quantity. calculatePrice, checkRequired and both click handlers overwrite them, so
     * they only describe the row handled last.
     */
    double productPrice = 0, price = 0;
    /**
     * Quantity chosen per row, indexed by adapter position. It starts at 1 for each product; the
     * constructor and adddata add entries so the list grows with the product list.
     */
    ArrayList<Integer> arrayList = new ArrayList<>();
    /**
     * Chooses the path in handelFirstItemOnCart. True means the cart held no counted items, so the
     * product is added plainly, then deleted and re-added with options; false sends it straight to
     * addToCart. The add button and getList set it right before each call.
     */
    private boolean mFirstItemOnCart = true;
    /**
     * Retrofit service built with the user token. It is created in onCreateViewHolder and rebuilt
     * in handelFirstItemOnCart, and the cart read, delete and add calls use whichever instance was
     * built last.
     */
    private ApiInterface mApiInterface;
    public static int count;
    /**
     * isVisible is a static gate on opening product details: the row click sets it true before
     * navigating, and the add-button and checkRequired paths only navigate while it is false. The
     * constructor resets it to false, so every new adapter starts with the gate open.
     */
    public static boolean isVisible, isopen = true;
    /**
     * Host activity used for resources, dialogs, preferences, the vibrator and fragment changes;
     * the row click casts it to MainActivity, so this adapter expects to be hosted there.
     */
    public AppCompatActivity activity;
    /**
     * Products shown, indexed the same way as arrayList. The constructor reads its size, so it
     * must not be null.
     */
    private List<Product> categoryLists;
    private int lastPosition = -1;
    /**
     * Application object, assigned in onCreateViewHolder rather than the constructor. Binding, the
     * wishlist call and the cart calls read login state and the user token from it, so they rely
     * on at least one holder having been created.
     */
    private MyApplication myApp;
    /**
     * Filled by addToCart: every value of a checkbox option goes into addedValuesCheckBox, and
     * every value of a drop-down or radio option into addedValuesRadio, selected or not, appended
     * on each call.
     */
    private ArrayList<Value> addedValuesCheckBox, addedValuesRadio;


    /**
     * Starts every product at quantity 1 so arrayList lines up with the product list by index, and
     * resets the static isVisible gate so this screen can open product details.
     */
    public SubCategoryListAdapter(AppCompatActivity activity, List<Product> categoryLists) {

        this.categoryLists = categoryLists;
        this.activity = activity;

        addedValuesCheckBox = new ArrayList<>();
        addedValuesRadio = new ArrayList<>();

        for (int i = 0; i < this.categoryLists.size(); i++) {
            arrayList.add(1);
        }
        isVisible = false;
    }

    @NonNull
    @Override
    public PromotionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout. Because getItemViewType returns the position,
        // RecyclerView asks for a new holder per position instead of reusing one across products.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_sub_category, parent, false);
        // myApp and the service are set here because the constructor does not set them;
        // onBindViewHolder reads myApp and runs only after a holder exists.
        myApp = (MyApplication) activity.getApplicationContext();
        mApiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        return new PromotionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PromotionsViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Binds only while the holder's absolute position is inside the list. Text and prices read
        // the product at getAdapterPosition, while the special dates, the quantity listeners and
        // the add button use the position passed in at bind time.
        if (this.categoryLists != null && this.categoryLists.size() > holder.getAbsoluteAdapterPosition()) {

            // The quantity stepper and the stock line start hidden; the stock line is shown again
            // further down for logged-in users whose product has a stock value.
            holder.rpqtyincreaseDecrease.setVisibility(View.GONE);
            holder.txtAvalableQty.setVisibility(View.GONE);
            holder.name.setText(categoryLists.get(holder.getAdapterPosition()).getName());

            // Bounds of the special-price window. A null, empty or literal "null" date stays null,
            // which leaves that side of the window open.
            DateTime specialFromDt = null, specialToDt = null;
            if (categoryLists.get(position).getSpecialFromDate() != null && !categoryLists.get(position).getSpecialFromDate().isEmpty() && !categoryLists.get(position).getSpecialFromDate().contentEquals("null")) {
                specialFromDt = DateTimeHelper.getDateTime(categoryLists.get(position).getSpecialFromDate(), DateTimeHelper.YYYYMMDDHHMMSS);
            }
            if (categoryLists.get(position).getSpecialToDate() != null && !categoryLists.get(position).getSpecialToDate().isEmpty() && !categoryLists.get(position).getSpecialToDate().contentEquals("null")) {
                specialToDt = DateTimeHelper.getDateTime(categoryLists.get(position).getSpecialToDate(), DateTimeHelper.YYYYMMDDHHMMSS);
            }

            // A non-empty special price selects this branch, but configurable products ignore it
            // and show their cheapest child instead.
            if ((categoryLists.get(holder.getAdapterPosition()).getSpecialPrice() != null) && !(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice().equalsIgnoreCase(""))) {
                if (categoryLists.get(holder.getAdapterPosition()).getTypeId().equalsIgnoreCase("configurable")) {
                    // Configurable products show the lowest child price
                    double actualPrice = 0;
                    // Finds the cheapest child with a price. actualPrice of 0 means "nothing yet",
                    // so a zero-priced child does not stick: children "12.5", "", "0", "9" give
                    // 12.5, skip the blank, drop to 0, then take 9. With no priced child the row
                    // shows 0.
                    for (int i = 0; i < categoryLists.get(holder.getAdapterPosition()).getChildData().size(); i++) {
                        if (categoryLists.get(holder.getAdapterPosition()).getChildData().get(i).getPrice() != null && !categoryLists.get(holder.getAdapterPosition()).getChildData().get(i).getPrice().equalsIgnoreCase("")) {
                            if (actualPrice == 0.0) {
                                actualPrice = Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getChildData().get(i).getPrice());
                            }
                            if (actualPrice > Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getChildData().get(i).getPrice())) {
                                actualPrice = Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getChildData().get(i).getPrice());
                            }
                        }
                    }

                    // The secondary (struck-through) price is hidden for configurable products;
                    // INVISIBLE keeps its space so the row layout does not shift.
                    holder.price.setVisibility(View.INVISIBLE);
                    holder.list_item_sub_tv_special_price.setText(Utility.setPriceCurrencyWise(activity, String.valueOf(actualPrice)));
                    holder.list_item_sub_tv_special_price.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                } else {
                    if (specialFromDt != null || specialToDt != null) {
                        // The special price shows only while now is strictly inside the window,
                        // open where a date is missing, and only if it does not format to "0.00".
                        // For example, "0.004" counts as no special price. A non-numeric value
                        // makes parseFloat throw.
                        if ((specialFromDt == null || specialFromDt.isBeforeNow()) && (specialToDt == null || specialToDt.isAfterNow()) && categoryLists.get(holder.getAdapterPosition()).getSpecialPrice() != null && !(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice()))).equalsIgnoreCase("0.00")) {
                            // Active special price: the special price becomes the main figure and
                            // the regular price appears beside it in grey with a strike-through.
                            // For example, special "8" and price "10" show 8 with 10 crossed out.
                            holder.list_item_sub_tv_special_price.setText(Utility.setPriceCurrencyWise(activity, categoryLists.get(holder.getAdapterPosition()).getSpecialPrice()));
                            holder.price.setText(Utility.setPriceCurrencyWise(activity, categoryLists.get(holder.getAdapterPosition()).getPrice()));
                            holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.price.setTextColor(activity.getResources().getColor(R.color.grey));
                        } else {
                            // Outside the window, or a special that rounds to zero: the regular
                            // price becomes the main figure and the secondary price is blanked.
                            holder.price.setText("");
                            holder.list_item_sub_tv_special_price.setText(Utility.setPriceCurrencyWise(activity, categoryLists.get(holder.getAdapterPosition()).getPrice()));
                        }
                    } else {
                        // With no dates at all, a non-zero special price always applies.
                        if (specialFromDt == null && specialToDt == null && categoryLists.get(holder.getAdapterPosition()).getSpecialPrice() != null && !(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice()))).equalsIgnoreCase("0.00")) {
                            holder.list_item_sub_tv_special_price.setText(Utility.setPriceCurrencyWise(activity, categoryLists.get(holder.getAdapterPosition()).getSpecialPrice()));
                            holder.price.setText(Utility.setPriceCurrencyWise(activity, categoryLists.get(holder.getAdapterPosition()).getPrice()));
                            holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.price.setTextColor(activity.getResources().getColor(R.color.grey));
                        } else {
                            holder.price.setText("");
                            holder.list_item_sub_tv_special_price.setText(Utility.setPriceCurrencyWise(activity, categoryLists.get(holder.getAdapterPosition()).getPrice()));
                        }
                    }
                }

            } else {
                // No special price: configurable products show their cheapest child as in the
                // branch above; other products show the regular price unless it formats to "0.00",
                // in which case the main price is left blank.
                if (categoryLists.get(holder.getAdapterPosition()).getTypeId().equalsIgnoreCase("configurable")) {
                    double actualPrice = 0;
                    for (int i = 0; i < categoryLists.get(holder.getAdapterPosition()).getChildData().size(); i++) {
                        if (categoryLists.get(holder.getAdapterPosition()).getChildData().get(i).getPrice() != null && !categoryLists.get(holder.getAdapterPosition()).getChildData().get(i).getPrice().equalsIgnoreCase("")) {
                            if (actualPrice == 0.0) {
                                actualPrice = Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getChildData().get(i).getPrice());
                            }
                            if (actualPrice > Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getChildData().get(i).getPrice())) {
                                actualPrice = Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getChildData().get(i).getPrice());
                            }
                        }
                    }

                    holder.list_item_sub_tv_special_price.setText(Utility.setPriceCurrencyWise(activity, String.valueOf(actualPrice)));
                    holder.list_item_sub_tv_special_price.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                } else if ((categoryLists.get(holder.getAdapterPosition()).getPrice() != null) && !(categoryLists.get(holder.getAdapterPosition()).getPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(holder.getAdapterPosition()).getPrice()))).equalsIgnoreCase("0.00")) {
                    holder.list_item_sub_tv_special_price.setText(Utility.setPriceCurrencyWise(activity, categoryLists.get(holder.getAdapterPosition()).getPrice()));
                    holder.list_item_sub_tv_special_price.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.list_item_sub_tv_special_price.setText("");
                }
                // Without a special price there is nothing to strike through, so the secondary
                // price is hidden for every product type here.
                holder.price.setVisibility(View.INVISIBLE);
            }

            // Reward points show only when Constants.REWARD_POINT_ENABLE is "1". A null, blank or
            // "0" value hides the line but keeps its space (INVISIBLE); with the feature off the
            // line is removed (GONE). For 25 points the text is the earn string, "25", then the
            // points string.
            earnPoints = categoryLists.get(holder.getAdapterPosition()).getEarn_point();
            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                if (earnPoints != null && !earnPoints.equalsIgnoreCase("") && !earnPoints.equalsIgnoreCase("0")) {
                    holder.linearEarnpoint.setVisibility(View.VISIBLE);
                    holder.txtEarnpoints.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat(activity.getString(R.string.points)));
                } else {
                    holder.linearEarnpoint.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.linearEarnpoint.setVisibility(View.GONE);
            }

            // Runs the shared price calculation for this row at its current quantity, which also
            // sets the add button's label; afterwards productPrice and price describe this row.
            calculatePrice(holder.ivAddtocart, position);

            // String.valueOf turns a null description into the text "null", which the check below
            // treats as empty. HTML markup in the description is rendered, with legacy mode on
            // Android N and later.
            String desc = String.valueOf(categoryLists.get(holder.getAdapterPosition()).getShortDescription());
            if (desc != null && desc.trim().length() > 0 && !desc.trim().equalsIgnoreCase("null")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.desc.setText(Html.fromHtml("" + categoryLists.get(holder.getAdapterPosition()).getShortDescription(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.desc.setText(Html.fromHtml("" + categoryLists.get(holder.getAdapterPosition()).getShortDescription()));
                }
            } else {
                holder.desc.setText("");
            }

            // Stock is shown and enforced only for logged-in users whose product has a stock
            // value. The value must parse as an integer or parseInt throws.
            if (myApp.getIsLogin() && categoryLists.get(holder.getAdapterPosition()).getAvailable_quantity() != null && !categoryLists.get(holder.getAdapterPosition()).getAvailable_quantity().equalsIgnoreCase("")) {
                holder.txtAvalableQty.setVisibility(View.VISIBLE);
                // Out of stock (0 or less): the add button and the row tap are disabled, the card
                // turns transparent and faded, and the text shows 0 even if the stored count is
                // negative.
                if (Integer.parseInt(categoryLists.get(holder.getAdapterPosition()).getAvailable_quantity()) <= 0) {
                    holder.ivAddtocart.setEnabled(false);
                    holder.cdMain.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                    holder.cover.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                    holder.view.setEnabled(false);
                    holder.cover.setAlpha(45);
                    holder.cdMain.setAlpha(45);
                    holder.ivAddtocart.setAlpha(45);
                    holder.CartLinear.getBackground().setAlpha(80);
                    holder.txtAvalableQty.setText(activity.getString(R.string.available_qty).concat(" ").concat("0"));
                } else {
                    // In stock: re-enables the add button and the row tap and restores white
                    // backgrounds.
                    holder.ivAddtocart.setEnabled(true);
                    holder.cdMain.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    holder.cover.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    holder.view.setEnabled(true);
                    holder.txtAvalableQty.setText(activity.getString(R.string.available_qty).concat(" ").concat(String.valueOf(categoryLists.get(holder.getAdapterPosition()).getAvailable_quantity())));
                }
            } else {
                holder.txtAvalableQty.setVisibility(View.INVISIBLE);
            }

            holder.list_item_sub_tv_weight.setVisibility(View.VISIBLE);

            // Weight is shown with two decimals and the unit when one is given: "250" with "g"
            // gives "250.00 g", and without a unit just "250.00". A non-numeric weight makes
            // parseFloat throw.
            if ((categoryLists.get(holder.getAdapterPosition()).getWeight() != null) && !(categoryLists.get(holder.getAdapterPosition()).getWeight().equalsIgnoreCase(""))) {
                if (categoryLists.get(holder.getAdapterPosition()).getWeight_unit() != null && !categoryLists.get(holder.getAdapterPosition()).getWeight_unit().equalsIgnoreCase("")) {
                    holder.list_item_sub_tv_weight.setText((String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(holder.getAdapterPosition()).getWeight()))).concat(" ").concat(categoryLists.get(holder.getAdapterPosition()).getWeight_unit()));
                } else {
                    holder.list_item_sub_tv_weight.setText((String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(holder.getAdapterPosition()).getWeight()))));
                }
            } else {
                holder.list_item_sub_tv_weight.setText("");
            }

            // Glide shows a circular progress drawable while the thumbnail loads and the
            // navigation logo if loading fails.
            Glide.with(activity).load(categoryLists.get(holder.getAdapterPosition()).getThumbImage()).placeholder(Utility.getCircularProgressDrawable(activity)).apply(new RequestOptions().error(R.mipmap.navigation_logo)).into(holder.cover);

            // The listener captures the bind-time position as the arrayList index. With stock "3"
            // and quantity 3 a press changes nothing; logged-out users and products without a
            // stock value have no upper limit. Each accepted press updates the label and the
            // shared prices.
            holder.txtplus.setOnClickListener(view -> {

                if (myApp.getIsLogin() && categoryLists.get(holder.getAdapterPosition()).getAvailable_quantity() != null && !categoryLists.get(holder.getAdapterPosition()).getAvailable_quantity().equalsIgnoreCase("")) {
                    // Logged-in users cannot go above the available quantity
                    if (arrayList.get(position) < Integer.parseInt(categoryLists.get(holder.getAdapterPosition()).getAvailable_quantity())) {
                        arrayList.set(position, arrayList.get(position) + 1);
                        holder.txtQuantity.setText(String.valueOf(arrayList.get(position)));
                        calculatePrice(holder.ivAddtocart, position);
                    }
                } else {
                    arrayList.set(position, arrayList.get(position) + 1);
                    holder.txtQuantity.setText(String.valueOf(arrayList.get(position)));
                    calculatePrice(holder.ivAddtocart, position);
                }
            });

            // Quantity never drops below 1; at 1 the press is ignored.
            holder.txtMinus.setOnClickListener(view -> {
                if (arrayList.get(position) > 1) {
                    arrayList.set(position, arrayList.get(position) - 1);
                    holder.txtQuantity.setText(String.valueOf(arrayList.get(position)));
                    calculatePrice(holder.ivAddtocart, position);
                }
            });
            // A configurable product whose visibility is "1" has its card removed from the row;
            // every other product shows it.
            if (categoryLists.get(position).getTypeId().equalsIgnoreCase("configurable")) {
                if (categoryLists.get(position).getVisibility().equalsIgnoreCase("1")) {
                    holder.cdMain.setVisibility(View.GONE);
                } else {
                    holder.cdMain.setVisibility(View.VISIBLE);
                }
            } else {
                holder.cdMain.setVisibility(View.VISIBLE);
            }
            // The favourite button and its ripple are hidden, though the click listener below
            // stays attached.
            holder.ivFav.setVisibility(View.GONE);
            holder.rippleFav.setVisibility(View.GONE);
            // Adding to the wishlist needs a network connection and a login, and the product id
            // must parse as an int. Logged-out users get the not-user warning dialog instead.
            holder.ivFav.setOnClickListener(view -> {
                final String fav_sku;
                if (Utility.isNetworkAvailable(activity)) {
                    if (myApp.getIsLogin()) {
                        fav_sku = categoryLists.get(holder.getAdapterPosition()).getId();
                        addOrRemoveProductFav(Integer.parseInt(fav_sku), holder.ivFav);
                    } else {
                        new DialogWarning(activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER).show();
                    }
                } else {
                    Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {
                    });
                }
            });

            holder.view.setOnClickListener(view -> {
                // Navigation waits 500 ms on a Handler. isVisible is set before the bundle is
                // built, so further taps do nothing until the flag is reset elsewhere; it stays
                // true even when details are already on top and no fragment is pushed.
                new Handler().postDelayed(() -> {

                    if (!isVisible) {
                        isVisible = true;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("product_details", categoryLists.get(holder.getAdapterPosition()));
                        // The detail fragment receives the product, the row's quantity and a price
                        // under these keys.
                        bundle.putSerializable("Quantity", arrayList.get(holder.getAdapterPosition()));
                        // The price is recomputed from the product for quantity 1. Otherwise
                        // calculatePrice is run for this row and the shared price field is sent.
                        if (arrayList.get(holder.getAdapterPosition()) == 1) {
                            if ((categoryLists.get(holder.getAdapterPosition()).getSpecialPrice() != null) && !(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice().equalsIgnoreCase(""))) {
                                if ((categoryLists.get(holder.getAdapterPosition()).getSpecialPrice() != null) && !(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice()))).equalsIgnoreCase("0.00")) {
                                    DateTime specialFromDt1 = null, specialToDt1 = null;
                                    // Same window rule as the display code: a missing bound leaves
                                    // that side open, inside the window the special price is used,
                                    // outside it the regular price. A special price formatting to
                                    // "0.00" sends 0 rather than the regular price.
                                    if (categoryLists.get(position).getSpecialFromDate() != null && !categoryLists.get(position).getSpecialFromDate().isEmpty()) {
                                        specialFromDt1 = DateTimeHelper.getDateTime(categoryLists.get(position).getSpecialFromDate(), DateTimeHelper.YYYYMMDDHHMMSS);
                                    }
                                    if (categoryLists.get(position).getSpecialToDate() != null && !categoryLists.get(position).getSpecialToDate().isEmpty()) {
                                        specialToDt1 = DateTimeHelper.getDateTime(categoryLists.get(position).getSpecialToDate(), DateTimeHelper.YYYYMMDDHHMMSS);
                                    }
                                    if (specialFromDt1 != null || specialToDt1 != null) {
                                        if ((specialFromDt1 == null || specialFromDt1.isBeforeNow()) && (specialToDt1 == null || specialToDt1.isAfterNow())) {
                                            productPrice = Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice());
                                        } else {
                                            productPrice = Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getPrice());
                                        }
                                    } else {
                                        if (specialFromDt1 == null && specialToDt1 == null && categoryLists.get(position).getSpecialPrice() != null && !(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice()))).equalsIgnoreCase("0.00")) {
                                            productPrice = Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getSpecialPrice());
                                        } else {
                                            productPrice = Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getPrice());
                                        }
                                    }
                                } else {
                                    productPrice = 0;
                                }
                            } else if ((categoryLists.get(holder.getAdapterPosition()).getPrice() != null) && !(categoryLists.get(holder.getAdapterPosition()).getPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(holder.getAdapterPosition()).getPrice()))).equalsIgnoreCase("0.00")) {
                                productPrice = Double.parseDouble(categoryLists.get(holder.getAdapterPosition()).getPrice());
                            } else {
                                productPrice = 0;
                            }
                            bundle.putSerializable("Price", productPrice);
                        } else {
                            // For larger quantities the total comes from calculatePrice for this
                            // row; unit price 8 and quantity 3 send 24.0.
                            calculatePrice(holder.ivAddtocart, holder.getAdapterPosition());
                            bundle.putSerializable("Price", price);
                        }

                        // If product details are already the top fragment nothing is pushed.
                        // Otherwise the activity's product data and Constants.sku and itemid are
                        // cleared, then the fragment is added under the tag this check looks for.
                        if (!(((MainActivity) activity).getCurrentTopFragment().equalsIgnoreCase("product_details_fragment"))) {
                            ((MainActivity) activity).resetProductData();
                            Constants.sku = null;
                            Constants.itemid = null;
                            new FragmentHelper().fragmentReplacerWithBundle(activity, new ProductDetailFragment(), bundle, "product_details_fragment");
                        }
                    }

                }, 500);
            });

            holder.ivAddtocart.setOnClickListener(view -> {
                boolean canAdd = true;
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                Date date = new Date();
                final Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                // Every press vibrates for 100 ms before any check is made.
                vibrator.vibrate(100);
                // Stock check against the cart list from the no-argument getList: with 2 of this
                // SKU in the cart, quantity 2 and stock "3", 2 + 2 > 3 shows the warning and
                // stops. SKUs match ignoring case; products without a stock value skip the check.
                if (categoryLists.get(holder.getAdapterPosition()).getAvailable_quantity() != null && !categoryLists.get(holder.getAdapterPosition()).getAvailable_quantity().equalsIgnoreCase("")) {
                    for (int j = 0; j < cart.size(); j++) {
                        if (cart.get(j).getSku().equalsIgnoreCase(categoryLists.get(holder.getAdapterPosition()).getSku()) && cart.get(j).getQty() + arrayList.get(position) > Integer.parseInt(categoryLists.get(holder.getAdapterPosition()).getAvailable_quantity())) {
                            new DialogWarning(activity, "Not available quantity").show();
                            canAdd = false;
                            break;
                        }
                    }
                }
                if (canAdd) {
                    // checkRequired may already have opened the details page; only when it returns
                    // true does the add continue.
                    if (checkRequired(position)) {
                        // Products with configurable options go to the details page instead of the
                        // cart. For quantity 1 the price is the non-zero special price, else the
                        // regular price, with no date check; a special of "0" sends 0 even when a
                        // regular price exists.
                        if (categoryLists.get(position).getConfigurableOptions() != null && categoryLists.get(position).getConfigurableOptions().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("product_details", categoryLists.get(position));
                            bundle.putSerializable("Quantity", arrayList.get(position));
                            if (arrayList.get(position) == 1) {
                                if ((categoryLists.get(position).getSpecialPrice() != null) && !(categoryLists.get(position).getSpecialPrice().equalsIgnoreCase(""))) {
                                    if ((categoryLists.get(position).getSpecialPrice() != null) && !(categoryLists.get(position).getSpecialPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(position).getSpecialPrice()))).equalsIgnoreCase("0.00")) {
                                        productPrice = Double.parseDouble(categoryLists.get(position).getSpecialPrice());
                                    } else {
                                        productPrice = 0;
                                    }
                                } else if ((categoryLists.get(position).getPrice() != null) && !(categoryLists.get(position).getPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(position).getPrice()))).equalsIgnoreCase("0.00")) {
                                    productPrice = Double.parseDouble(categoryLists.get(position).getPrice());
                                } else {
                                    productPrice = 0;
                                }
                                bundle.putSerializable("Price", productPrice);
                            } else {
                                calculatePrice(holder.ivAddtocart, position);
                                bundle.putSerializable("Price", price);
                            }
                            // Navigates only while the isVisible gate is open, and leaves the gate
                            // as it was.
                            if (!isVisible) {
                                Constants.sku = null;
                                Constants.itemid = null;
                                new FragmentHelper().fragmentReplacerWithBundle(activity, new ProductDetailFragment(), bundle, "product_details_fragment");

                            }
                        } else {
                            // Logged-in users add straight to the cart. A positive
                            // MainActivity.counter means a cart is already known, so the stored
                            // quote id is used and the item goes through addToCart; otherwise
                            // getList loads the cart first to learn the quote id and count.
                            if (myApp.getIsLogin()) {
                                if (MainActivity.counter > 0) {
                                    mFirstItemOnCart = false;
                                    handelFirstItemOnCart(MainActivity.quoteId, position);
                                } else {
                                    getList(activity, this.myApp.getUserToken(), position);
                                }
                            } else {
                                new DialogWarning(activity, activity.getString(R.string.msg_not_user), Constants.NOT_USER).show();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets productPrice to one unit's price and price to that times the row's quantity, then
     * labels the button. Configurable products take the cheapest priced child; others take a
     * non-zero special inside its window, the regular price outside it, 0 for a special formatting
     * to "0.00", the regular price when no special is set, or 0 when that is blank or zero. An
     * out-of-range position or null activity changes nothing.
     */
    private void calculatePrice(TextView addToCart, int position) {
        if (this.categoryLists != null && this.categoryLists.size() > position) {
            DateTime specialFromDt = null, specialToDt = null;
            // Null or empty dates stay null and leave that side of the window open.
            if (categoryLists.get(position).getSpecialFromDate() != null && !categoryLists.get(position).getSpecialFromDate().isEmpty()) {
                specialFromDt = DateTimeHelper.getDateTime(categoryLists.get(position).getSpecialFromDate(), DateTimeHelper.YYYYMMDDHHMMSS);
            }
            if (categoryLists.get(position).getSpecialToDate() != null && !categoryLists.get(position).getSpecialToDate().isEmpty()) {
                specialToDt = DateTimeHelper.getDateTime(categoryLists.get(position).getSpecialToDate(), DateTimeHelper.YYYYMMDDHHMMSS);
            }
            if (activity != null) {
                if (categoryLists.get(position).getTypeId().equalsIgnoreCase("configurable")) {
                    double actualPrice = 0;
                    for (int i = 0; i < categoryLists.get(position).getChildData().size(); i++) {
                        if (categoryLists.get(position).getChildData().get(i).getPrice() != null && !categoryLists.get(position).getChildData().get(i).getPrice().equalsIgnoreCase("")) {
                            if (actualPrice == 0.0) {
                                actualPrice = Double.parseDouble(categoryLists.get(position).getChildData().get(i).getPrice());
                            }
                            if (actualPrice > Double.parseDouble(categoryLists.get(position).getChildData().get(i).getPrice())) {
                                actualPrice = Double.parseDouble(categoryLists.get(position).getChildData().get(i).getPrice());
                            }
                        }
                    }
                    productPrice = actualPrice;
                } else {
                    if ((categoryLists.get(position).getSpecialPrice() != null) && !(categoryLists.get(position).getSpecialPrice().equalsIgnoreCase(""))) {
                        if ((categoryLists.get(position).getSpecialPrice() != null) && !(categoryLists.get(position).getSpecialPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(position).getSpecialPrice()))).equalsIgnoreCase("0.00")) {
                            if (specialFromDt != null || specialToDt != null) {
                                if ((specialFromDt == null || specialFromDt.isBeforeNow()) && (specialToDt == null || specialToDt.isAfterNow())) {
                                    productPrice = Double.parseDouble(categoryLists.get(position).getSpecialPrice());
                                } else {
                                    productPrice = Double.parseDouble(categoryLists.get(position).getPrice());
                                }
                            } else {
                                if (specialFromDt == null && specialToDt == null && !(categoryLists.get(position).getSpecialPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(position).getSpecialPrice()))).equalsIgnoreCase("0.00")) {
                                    productPrice = Double.parseDouble(categoryLists.get(position).getSpecialPrice());
                                } else {
                                    productPrice = Double.parseDouble(categoryLists.get(position).getPrice());
                                }
                            }
                        } else {
                            productPrice = 0;
                        }
                    } else if ((categoryLists.get(position).getPrice() != null) && !(categoryLists.get(position).getPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(position).getPrice()))).equalsIgnoreCase("0.00")) {
                        productPrice = Double.parseDouble(categoryLists.get(position).getPrice());
                    } else {
                        productPrice = 0;
                    }
                }

                // Unit price 8.5 and quantity 3 give price 25.5.
                price = productPrice * arrayList.get(position);
                // Booking products show the book-now label; all other product types show the add
                // label.
                if (categoryLists.get(position).getTypeId().equalsIgnoreCase("booking")) {
                    addToCart.setText(activity.getString(R.string.booknow));
                } else {
                    addToCart.setText(price == 0.0 ? activity.getString(R.string.add1) : activity.getString(R.string.add1));
                }
            }
        }
    }

    // Opens the product details when the product has a required option; returns false in that case
    private boolean checkRequired(int position) {
        // Options are scanned in order and the first with isRequire "1" decides; an empty option
        // list or no required option returns true. For quantity 1 the price ignores the special
        // dates; above 1 the bundle carries price as last set by calculatePrice. It returns false
        // even when the closed gate stops navigation.
        for (int i = 0; i < categoryLists.get(position).getOptions().size(); i++) {
            if (categoryLists.get(position).getOptions().get(i).getIsRequire().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("product_details", categoryLists.get(position));
                bundle.putSerializable("Quantity", arrayList.get(position));
                if (arrayList.get(position) == 1) {
                    if ((categoryLists.get(position).getSpecialPrice() != null) && !(categoryLists.get(position).getSpecialPrice().equalsIgnoreCase(""))) {
                        if ((categoryLists.get(position).getSpecialPrice() != null) && !(categoryLists.get(position).getSpecialPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(position).getSpecialPrice()))).equalsIgnoreCase("0.00")) {
                            productPrice = Double.parseDouble(categoryLists.get(position).getSpecialPrice());
                        } else {
                            productPrice = 0;
                        }
                    } else if ((categoryLists.get(position).getPrice() != null) && !(categoryLists.get(position).getPrice().equalsIgnoreCase("")) && !(String.format(new Locale(""), "%.2f", Float.parseFloat(categoryLists.get(position).getPrice()))).equalsIgnoreCase("0.00")) {
                        productPrice = Double.parseDouble(categoryLists.get(position).getPrice());
                    } else {
                        productPrice = 0;
                    }
                    bundle.putSerializable("Price", productPrice);
                } else {
                    bundle.putSerializable("Price", price);
                }
                if (!isVisible) {
                    Constants.sku = null;
                    Constants.itemid = null;
                    new FragmentHelper().fragmentReplacerWithBundle(activity, new ProductDetailFragment(), bundle, "product_details_fragment");
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // Row count is the product list's size; the constructor and adddata pad arrayList to at
        // least that size.
        return categoryLists.size();
    }

    /**
     * Loads the customer's cart to set the shared quote id and item count, then adds the product
     * at adapterPosition through handelFirstItemOnCart. An empty cart or a non-200 answer saves
     * "0" as the quote id in preferences, but the add still runs with MainActivity.quoteId as it
     * then stands.
     */
    public void getList(Activity activity, String token, int adapterPosition) {
        Log.d("subcat", "cart_items/me: calling");
        Call<ArrayList<Cart>> call = ApiClient.createService(ApiInterface.class, token).GetNewCustomerCartItem(new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(@NotNull Call<ArrayList<Cart>> call, @NotNull Response<ArrayList<Cart>> response) {

                Log.d("ergereg", "" + response.code());
                if (response.code() == 200) {
                    Log.d("subcat", "cart_items/me: response");
                    final ArrayList<Cart> cartItems = response.body();
                    if (cartItems != null) {


                        if (cartItems.size() > 0) {
                            // The first cart item's quote id becomes the shared quote id and is
                            // also stored in preferences.
                            MainActivity.quoteId = cartItems.get(0).getQuote_id();
                            new PrefManager().setQuoteIdForAccess(activity, MainActivity.quoteId);
                            Log.d("subcat", "cart_items/me: response" + MainActivity.quoteId);

                        } else {
                            new PrefManager().setQuoteIdForAccess(activity, "0");
                        }
                        // Sums quantities of items that have a product type and whose visibility
                        // is not "1"; configurable and other types count the same way. Items
                        // (simple, qty 2, visibility "4"), (configurable, qty 1, visibility "1")
                        // and one with an empty type give 2.
                        MainActivity.counter = 0;
                        if (cartItems.size() > 0) {
                            for (int j = 0; j < cartItems.size(); j++) {
                                if (cartItems.get(j).getProduct_type() != null && !cartItems.get(j).getProduct_type().isEmpty()) {
                                    if (cartItems.get(j).getProduct_type() != null && !cartItems.get(j).getProduct_type().isEmpty()) {
                                        if (cartItems.get(j).getProduct_type() != null && !cartItems.get(j).getProduct_type().isEmpty() && cartItems.get(j).getProduct_type().equalsIgnoreCase("configurable")) {
                                            if (!cartItems.get(j).getVisibility().equalsIgnoreCase("1")) {
                                                MainActivity.counter += cartItems.get(j).getQty();
                                            }
                                        } else {
                                            if (!cartItems.get(j).getVisibility().equalsIgnoreCase("1")) {
                                                MainActivity.counter += cartItems.get(j).getQty();
                                            }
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

                // A count of zero sends handelFirstItemOnCart through the plain first add followed
                // by delete and re-add; any positive count goes straight to addToCart.
                if (MainActivity.counter > 0) {
                    mFirstItemOnCart = false;
                    handelFirstItemOnCart(MainActivity.quoteId, adapterPosition);
                } else {
                    mFirstItemOnCart = true;
                    handelFirstItemOnCart(MainActivity.quoteId, adapterPosition);
                }

                // The cart-screen flag and MainActivity.refresh run at once, before the add
                // request started above has answered.
                CartFragment.isfromcartproduct = 1;
                MainActivity.refresh(activity);

            }

            @Override
            public void onFailure(@NotNull Call<ArrayList<Cart>> call, @NotNull Throwable throwable) {
                // A failed request only shows the error; no add is attempted.
                Utility.alertDialog(activity, throwable.getMessage(), false);
            }
        });
    }

    /**
     * Adds the product at position to the cart whose quote id is body. With mFirstItemOnCart set
     * it first adds the item without options; on 200 the cart is read back, its first item deleted
     * and the product re-added with options, through getList, removeItemFromCart and addToCart.
     * Otherwise addToCart runs at once. The progress indicator shown here is hidden by the
     * callbacks.
     */
    void handelFirstItemOnCart(final String body, final int position) {

        Utility.showProgress(activity);
        mApiInterface = ApiClient.createService(ApiInterface.class, this.myApp.getUserToken());

        if (mFirstItemOnCart) {
            ReqAddToCustomerCart cart = new ReqAddToCustomerCart();
            final ReqCartItemWithoutItemID reqCartItemWithoutItemID = new ReqCartItemWithoutItemID();
            reqCartItemWithoutItemID.setSku(categoryLists.get(position).getSku());
            reqCartItemWithoutItemID.setQty(arrayList.get(position));
            // Double quotes are removed from the quote id, so a value stored as "\"57\"" is sent
            // as 57.
            reqCartItemWithoutItemID.setQuote_id(body.replace("\"", ""));
            cart.setCartItem(reqCartItemWithoutItemID);

            mBodyCall = mApiInterface.AddItemToCustomerCart(new PrefManager().getAppLanguage(activity), cart);
            mBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(final @NonNull Call<ResponseBody> call, final Response<ResponseBody> response) {
                    try {
                        Log.d("AddItemToCus", "" + response.code());
                        // Progress is hidden as soon as the plain add answers; the later read,
                        // delete and re-add run without the indicator being shown again.
                        Utility.cancelProgress();
                        if (response.code() == 200) {
                            // The update request starts with the product id as item id; the second
                            // getList overwrites it with the first cart item's id before the
                            // delete.
                            final ReqUpdateCart cart = new ReqUpdateCart();
                            final ReqCartItem item = new ReqCartItem();
                            item.setQuote_id(reqCartItemWithoutItemID.getQuote_id());
                            item.setQty(arrayList.get(position));
                            item.setItem_id(categoryLists.get(position).getId());
                            item.setSku(reqCartItemWithoutItemID.getSku());
                            cart.setCartItem(item);
                            getList(cart, body, position);

                        }
                    } catch (Exception e) {
                        Log.e("TAG", "SubcategoryAdapter errr" + e.getMessage());
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                    try {
                        // No network and other failures get different messages; the progress is
                        // hidden in both cases.
                        if (!Utility.isNetworkAvailable(activity)) {
                            Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {
                            });
                        } else {
                            Utility.alertDialog(activity, t.getMessage(), false);
                        }
                        Utility.cancelProgress();
                    } catch (Exception e) {
                        Log.e("TAG", "SubcategoryAdapter errr" + e.getMessage());
                    }

                }
            });
        } else {
            addToCart(body, position);
        }
    }

    /**
     * Reads the cart back after the plain first add, copies the first cart item's id into
     * reqUpdateCart and deletes that item so it can be re-added with options. A null body makes
     * requireNonNull throw and an empty list makes get(0) throw; a non-200 answer only hides the
     * progress.
     */
    public void getList(final ReqUpdateCart reqUpdateCart, final String body, final int position) {
        mApiInterface.GetNewCustomerCartItem(new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(@NotNull Call<ArrayList<Cart>> call, @NotNull Response<ArrayList<Cart>> response) {
                Log.d("GetNewCustomerCartItem", "" + response.code());
                if (response.code() == 200) {
                    reqUpdateCart.getCartItem().setItem_id(String.valueOf(Objects.requireNonNull(response.body()).get(0).getItem_id()));
                    removeItemFromCart(reqUpdateCart, body, position);

                } else {
                    Utility.cancelProgress();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ArrayList<Cart>> call, @NotNull Throwable throwable) {
                Utility.cancelProgress();
                if (!Utility.isNetworkAvailable(activity)) {
                    Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {
                    });
                } else {
                    Utility.alertDialog(activity, throwable.getMessage(), false);
                }
            }
        });
    }

    /**
     * Posts the product at position with its quantity and selected custom options to the cart with
     * quote id body. On 200 the shared counter grows by the quantity, the cart screen is flagged
     * and refreshed and a toast confirms; any other code shows the not-available warning. The
     * progress indicator is hidden on every answer.
     */
    private void addToCart(String body, final int position) {
        ReqAddToCustomerCart cart = new ReqAddToCustomerCart();
        final ReqCartItemWithoutItemID cartItemWithoutItemID = new ReqCartItemWithoutItemID();
        cartItemWithoutItemID.setSku(categoryLists.get(position).getSku());
        cartItemWithoutItemID.setQty(arrayList.get(position));
        cartItemWithoutItemID.setQuote_id(body.replace("\"", ""));
        cart.setCartItem(cartItemWithoutItemID);

        ProductOption productOption = new ProductOption();
        ExtensionAttributes extensionAttributes = new ExtensionAttributes();

        ArrayList<CustomOptions> customOptions = new ArrayList<>();
        CustomOptions customOptionsObj;
        // Option types are compared in lower case. An option with no selected value, or a text
        // option with no text, adds nothing to the request.
        for (Option options : categoryLists.get(position).getOptions()) {
            customOptionsObj = new CustomOptions();
            if (options.getType().toLowerCase().equals("checkbox")) {
                // Selected checkbox values are sent as a comma-separated list
                if (options != null && options.getValues() != null && !options.getValues().isEmpty()) {
                    // Selected option type ids "11" and "14", in that order, produce "11,14".
                    String value = "";
                    for (int k = 0; k < options.getValues().size(); k++) {
                        if (options.getValues().get(k).getSelected()) {
                            customOptionsObj.setOption_id(options.getOptionId());
                            if (value != null && !value.isEmpty()) {
                                value = value.concat("," + options.getValues().get(k).getOptionTypeId());
                            } else {
                                value = options.getValues().get(k).getOptionTypeId();
                            }
                        }
                    }
                    if (value != null && !value.isEmpty()) {
                        customOptionsObj.setOption_value(value);
                        customOptions.add(customOptionsObj);
                    }
                }
                if (options != null && options.getValues() != null) {
                    addedValuesCheckBox.addAll(options.getValues());
                }
            } else if (options.getType().toLowerCase().equals("drop_down")) {
                if (options != null && options.getValues() != null && !options.getValues().isEmpty()) {
                    // A drop-down sends a single value: if several are marked selected, the last
                    // one wins.
                    String value = "";
                    for (int k = 0; k < options.getValues().size(); k++) {
                        if (options.getValues().get(k).getSelected()) {
                            customOptionsObj.setOption_id(options.getOptionId());
                            value = options.getValues().get(k).getOptionTypeId();
                        }
                    }
                    if (value != null && !value.isEmpty()) {
                        customOptionsObj.setOption_value(value);
                        customOptions.add(customOptionsObj);
                    }
                }
                Log.d("optionvalue", "optionsvalue" + options.getValues());
                if (options != null && options.getValues() != null) {
                    addedValuesRadio.addAll(options.getValues());
                }
            } else if (options.getType().toLowerCase().equals("area")) {
                // A text-area option sends the text the user entered; its object is added only
                // when that text is non-empty.
                if (options != null) {
                    customOptionsObj.setOption_id(options.getOptionId());
                    String value;
                    value = options.getSelectedData();
                    if (value != null && !value.isEmpty()) {
                        customOptionsObj.setOption_value(value);
                        customOptions.add(customOptionsObj);
                    }
                }
            } else if (options.getType().toLowerCase().equals("radio")) {
                // Radio works like the drop-down: only the last selected value is sent.
                if (options != null && options.getValues() != null && !options.getValues().isEmpty()) {
                    String value = "";
                    for (int k = 0; k < options.getValues().size(); k++) {
                        if (options.getValues().get(k).getSelected()) {
                            customOptionsObj.setOption_id(options.getOptionId());
                            value = options.getValues().get(k).getOptionTypeId();
                        }
                    }
                    if (value != null && !value.isEmpty()) {
                        customOptionsObj.setOption_value(value);
                        customOptions.add(customOptionsObj);
                    }
                }
                Log.d("optionvalue", "optionsvalue" + options.getValues());
                if (options != null && options.getValues() != null) {
                    addedValuesRadio.addAll(options.getValues());
                }
            }
        }
        // The options list is attached even when empty.
        extensionAttributes.setCustom_options(customOptions);
        productOption.setExtension_attributes(extensionAttributes);
        cartItemWithoutItemID.setProduct_option(productOption);
        try {
            mBodyCall = mApiInterface.AddItemToCustomerCart(new PrefManager().getAppLanguage(activity), cart);
            mBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(final @NonNull Call<ResponseBody> call, final Response<ResponseBody> response) {
                    try {
                        Log.d("AddItemToCustomerCart", "" + response.code());
                        if (response.code() == 200) {

                            // The shared counter grows locally by the requested quantity instead
                            // of being reloaded from the server.
                            MainActivity.counter = (MainActivity.counter + arrayList.get(position));
                            CartFragment.isfromcartproduct = 1;
                            MainActivity.refresh(activity);

                            Toast.makeText(activity, activity.getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                        } else {
                            new DialogWarning(activity, activity.getString(R.string.not_available)).show();
                        }
                        Utility.cancelProgress();

                    } catch (Exception e) {
                        Log.e("TAG", "SubcategoryAdapter errr" + e.getMessage());
                    }


                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                    try {

                        if (!Utility.isNetworkAvailable(activity)) {
                            Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {
                            });
                        } else {
                            Utility.alertDialog(activity, t.getMessage(), false);
                        }
                        Utility.cancelProgress();
                    } catch (Exception e) {
                        Log.e("TAG", "SubcategoryAdapter errr" + e.getMessage());
                    }

                }
            });
        } catch (Exception e) {
            // Exceptions and memory or stack errors thrown while building or queuing the request
            // are only logged, and no add takes place.
            Log.e("ERROR", " exception e" + e.getMessage());
        } catch (OutOfMemoryError e) {
            Log.e("ERROR", " exception out" + e.getMessage());
        } catch (StackOverflowError e) {
            Log.e("ERROR", " exception stackOverflowError" + e.getMessage());
        }
    }

    /**
     * Deletes the cart item whose id getList filled in. Only a 200 whose body reports success
     * re-adds the product through addToCart with quote id bodynew and position poss; a 200 with
     * success false does nothing further, and other codes show the error dialog.
     */
    private void removeItemFromCart(final ReqUpdateCart cart, final String bodynew, final int poss) {
        mApiInterface.DeleteItemToCustomerCart(new PrefManager().getAppLanguage(activity), String.valueOf(cart.getCartItem().getItem_id())).enqueue(new Callback<DeleteCart>() {
            @Override
            public void onResponse(@NotNull Call<DeleteCart> call, @NotNull Response<DeleteCart> response) {
                try {
                    Log.d("DeleteItemToCustomer", "" + response.code());
                    if (response.code() == 200) {
                        if (response.body().getSuccess()) {

                            addToCart(bodynew, poss);

                        }
                    } else {
                        new DialogWarning(activity, activity.getString(R.string.lbl_error)).show();
                    }
                } catch (Exception e) {
                    Log.e("TAG", "SubcategoryAdapter errr" + e.getMessage());
                }
            }

            @Override
            public void onFailure(@NotNull Call<DeleteCart> call, @NotNull Throwable throwable) {

                try {
                    if (!Utility.isNetworkAvailable(activity)) {
                        Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {
                        });
                    } else {
                        Utility.alertDialog(activity, throwable.getMessage(), false);
                    }
                } catch (Exception e) {
                    Log.e("TAG", "SubcategoryAdapter errr" + e.getMessage());
                }
            }
        });
    }

    /**
     * Replaces the product list and redraws it. The quantity list gets a 1 for each new product.
     */
    public void adddata(List<Product> categoryLists) {
        // The quantity list is only padded, never trimmed or reset: going from 10 to 15 products
        // appends five 1s, and existing positions keep their quantities even if a different
        // product now sits at that index.
        this.categoryLists = categoryLists;
        while (arrayList.size() < this.categoryLists.size()) {
            arrayList.add(1);
        }
        notifyDataSetChanged();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only recycles a holder back into the
        // same position and per-row state such as the faded out-of-stock look stays with that row.
        return position;
    }

    /**
     * Looks up the row's views once. The view field holds the inner list_item_sub_layout, which
     * the adapter uses as the tap target and disables for out-of-stock products; ivFav is tinted
     * white here.
     */
    public class PromotionsViewHolder extends RecyclerView.ViewHolder {
        ImageView cover, ivFav;
        LinearLayout cdMain, CartLinear;
        TextViewCustom desc, txtAvalableQty, txtEarnpoints;
        TextView ivAddtocart;
        TextViewCustomBold name, price, txtQuantity, list_item_sub_tv_special_price, list_item_sub_tv_weight;
        RippleView llNew, rippleFav, more, rpqtyincreaseDecrease;
        ImageView txtplus, txtMinus;
        LinearLayout quantitylinear, linearEarnpoint;
        View view;

        PromotionsViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.list_item_sub_iv_thumb);
            CartLinear = view.findViewById(R.id.CartLinear);
            rippleFav = view.findViewById(R.id.rippleFav);
            rpqtyincreaseDecrease = view.findViewById(R.id.rpqtyincreaseDecrease);
            quantitylinear = view.findViewById(R.id.laySubQuantity);
            txtAvalableQty = view.findViewById(R.id.txtAvalableQty);
            ivFav = view.findViewById(R.id.ivFav);
            list_item_sub_tv_special_price = view.findViewById(R.id.list_item_sub_tv_special_price);
            txtEarnpoints = view.findViewById(R.id.txtEarnpoints);
            linearEarnpoint = view.findViewById(R.id.linearEarnpoint);
            cdMain = view.findViewById(R.id.cdMain);
            ivFav.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP);
            name = view.findViewById(R.id.list_item_sub_tv_title);
            more = view.findViewById(R.id.more);
            desc = view.findViewById(R.id.list_item_sub_tv_desc);
            price = view.findViewById(R.id.list_item_sub_tv_price);
            list_item_sub_tv_weight = view.findViewById(R.id.list_item_sub_tv_weight);
            ivAddtocart = view.findViewById(R.id.ivAddtocart);
            this.view = view.findViewById(R.id.list_item_sub_layout);
            llNew = view.findViewById(R.id.llNew);
            txtplus = view.findViewById(R.id.txtplus);
            txtQuantity = view.findViewById(R.id.txtQuantity);
            txtMinus = view.findViewById(R.id.txtMinus);
        }
    }

    /**
     * Sends the product id to the wishlist service with the user token. A 200 with status "true"
     * fills the heart and shows the success message; any other answer with a body also fills the
     * heart and shows the server's message or a general error. A null body changes nothing but the
     * progress, and a failed call sets the outline heart.
     */
    public void addOrRemoveProductFav(final int fav_sku, final ImageView ivFav) {

        Utility.showProgress(activity);
        ApiClient.createService(ApiInterface.class, this.myApp.getUserToken()).AddProductFav(new PrefManager().getAppLanguage(activity), fav_sku).enqueue(new Callback<AddToWishlistResponse>() {
            @Override
            public void onResponse(Call<AddToWishlistResponse> call, retrofit2.Response<AddToWishlistResponse> response) {
                Log.d("onResponse", "" + response.code());
                try {
                    if (response.body() != null) {
                        if ((response.code() == 200) && response.body().getStatus().equalsIgnoreCase("true")) {
                            ivFav.setImageResource(R.mipmap.heart_fill);
                            ivFav.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP);
                            Utility.displayMessage(activity, activity.getString(R.string.wish_list_success));
                        } else {
                            ivFav.setImageResource(R.mipmap.heart_fill);
                            ivFav.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP);
                            if (response.body().getMsg() != null) {
                                Utility.displayMessage(activity, response.body().getMsg());
                            } else {
                                Utility.displayMessage(activity, activity.getString(R.string.general_error));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }

                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<AddToWishlistResponse> call, Throwable t) {
                try {
                    ivFav.setImageResource(R.mipmap.heart);
                    if (activity != null) {
                        Utility.alertDialog(activity, t.getMessage(), false);
                    }
                    Utility.cancelProgress();
                } catch (Exception e) {
                    Log.e("TAG", "SubcategoryAdapter errr" + e.getMessage());
                }

            }
        });
    }

    /**
     * Loads the customer's cart into the cart field used by the add button's stock check. Only a
     * 200 replaces the list; failures leave the previous list in place.
     */
    void getList() {
        Call<ArrayList<Cart>> call = ApiClient.createService(ApiInterface.class, this.myApp.getUserToken()).GetNewCustomerCartItem(new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ArrayList<Cart>>() {
            @Override
            public void onResponse(@NotNull Call<ArrayList<Cart>> call, @NotNull Response<ArrayList<Cart>> response) {
                try {
                    Log.d("ergereg", "" + response.code());
                    if (response.code() == 200) {
                        cart = response.body();

                    }
                } catch (Exception e) {
                    Log.e("TAG", "SubcategoryAdapter errr" + e.getMessage());
                }

            }

            @Override
            public void onFailure(@NotNull Call<ArrayList<Cart>> call, @NotNull Throwable throwable) {
            }
        });
    }

}
