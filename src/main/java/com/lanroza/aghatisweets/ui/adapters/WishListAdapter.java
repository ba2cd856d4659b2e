/*
 * Binds wishlist products into cards that show name, stock, price and thumbnail, and turns taps
 * into actions. Remove and add-to-cart taps go back through OnclickCallback, while tapping the
 * card opens the product detail fragment with a bundle. A parallel list holds a quantity for each
 * row, starting at 1 and changed by the plus and minus buttons, and the cart callback receives
 * that quantity. The quantity list is filled once in the constructor from the item count, so the
 * two lists line up only while the item list keeps that length.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.Wishlist.ProductWishListResponse;
import com.lanroza.aghatisweets.ui.fragments.ProductDetailFragment;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Locale;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.PromotionsViewHolder> {
    OnclickCallback onclickCallback;
    ArrayList<ProductWishListResponse> productWishListResponseArrayList;
    public AppCompatActivity activity;
    private MyApplication myApp;
    /**
     * Index i holds the chosen quantity for item i, and the minus button never takes it below 1.
     */
    ArrayList<Integer> arrayList = new ArrayList<>();

    public WishListAdapter(AppCompatActivity activity, ArrayList<ProductWishListResponse> productWishListResponseArrayList, final OnclickCallback onCallback) {
        this.activity = activity;
        // The cast requires the application class to be MyApplication, which provides the login
        // state checked when binding.
        this.myApp = (MyApplication) activity.getApplicationContext();
        this.productWishListResponseArrayList = productWishListResponseArrayList;
        this.onclickCallback = onCallback;
        for (int i = 0; i < productWishListResponseArrayList.size(); i++) {
            arrayList.add(1);
        }
    }

    public class PromotionsViewHolder extends RecyclerView.ViewHolder {
        ImageView cover, plus, mince, ivCart;
        TextViewCustom title;
        View view;
        LinearLayout cvRoot;
        TextViewCustomBold list_item_sub_tv_special_price;
        CardView card;
        TextViewCustom counter, txtAvalableQty;
        TextViewCustomBold price;
        ProgressBar progressBarP, progressBarM, progressBarR;
        TextView remove;

        PromotionsViewHolder(View v) {
            super(v);
            cover = (ImageView) v.findViewById(R.id.list_item_cart_thumb);
            txtAvalableQty = (TextViewCustom) v.findViewById(R.id.txtAvalableQty);
            list_item_sub_tv_special_price = (TextViewCustomBold) v.findViewById(R.id.list_item_sub_tv_special_price);
            title = (TextViewCustom) v.findViewById(R.id.list_item_cart_tv_cart_name);
            price = (TextViewCustomBold) v.findViewById(R.id.list_item_cart_tv_cart_price);
            counter = (TextViewCustom) v.findViewById(R.id.list_item_cart_tv_counter);
            plus = (ImageView) v.findViewById(R.id.list_item_cart_iv_plus);
            mince = (ImageView) v.findViewById(R.id.list_item_cart_iv_mince);
            remove = (TextView) v.findViewById(R.id.list_item_cart_iv_remove);
            progressBarP = (ProgressBar) v.findViewById(R.id.list_item_cart_progress_p);
            progressBarM = (ProgressBar) v.findViewById(R.id.list_item_cart_progress_m);
            progressBarR = (ProgressBar) v.findViewById(R.id.list_item_cart_progress_r);
            view = (View) v.findViewById(R.id.list_item_cart_layout);
            ivCart = (ImageView) v.findViewById(R.id.ivCart);
            cvRoot = (LinearLayout) v.findViewById(R.id.cvRoot);
            card = (CardView) v.findViewById(R.id.card);
            // Tints the cart icon with the primary colour once, when the holder is created.
            ivCart.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_ATOP);

        }
    }

    @Override
    public PromotionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wish_list, parent, false);
        return new PromotionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PromotionsViewHolder holder, final int position) {
        holder.title.setText(productWishListResponseArrayList.get(position).getProduct().getName());
        // Stock is shown only to logged-in users, and only when the product reports a non-empty
        // available quantity; otherwise the label is hidden.
        if (myApp.getIsLogin() && productWishListResponseArrayList.get(position).getProduct().getAvailable_quantity() != null
                && !productWishListResponseArrayList.get(position).getProduct().getAvailable_quantity().equalsIgnoreCase("")) {
            holder.txtAvalableQty.setVisibility(View.VISIBLE);
            // The quantity is parsed as an int, so "0" or "-2" marks the item out of stock and
            // disables the card, row, cover, cart and remove views; a non-numeric string throws
            // NumberFormatException here.
            if (Integer.parseInt(productWishListResponseArrayList.get(position).getProduct().getAvailable_quantity()) <= 0) {
                holder.card.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                holder.view.setEnabled(false);
                holder.cover.setEnabled(false);
                holder.cvRoot.setEnabled(false);
                holder.ivCart.setEnabled(false);
                holder.remove.setEnabled(false);
                holder.card.setEnabled(false);
                holder.cover.setAlpha(45);
                holder.card.setAlpha(45);
                holder.view.setAlpha(45);
                // Out-of-stock rows always show 0, even when the stored quantity is negative.
                holder.txtAvalableQty.setText(activity.getString(R.string.available_qty).concat(" ").concat("0"));
            } else {
                holder.txtAvalableQty.setText(activity.getString(R.string.available_qty).concat(" ").concat(String.valueOf(productWishListResponseArrayList.get(position).getProduct().getAvailable_quantity())));
            }
        } else {
            holder.txtAvalableQty.setVisibility(View.GONE);
        }

        // A non-empty special price means the item is on sale: the regular price is struck through
        // in grey and the special price is shown as the main figure.
        if (productWishListResponseArrayList.get(position).getProduct().getSpecialPrice() != null && !productWishListResponseArrayList.get(position).getProduct().getSpecialPrice().equalsIgnoreCase("")) {
            //show line through price
            if (productWishListResponseArrayList.get(position).getProduct().getPrice() != null && !productWishListResponseArrayList.get(position).getProduct().getPrice().equalsIgnoreCase("") && !String.format(new Locale(""), "%.2f", Float.parseFloat(productWishListResponseArrayList.get(position).getProduct().getPrice())).equalsIgnoreCase("0.00")) {
                holder.price.setText(Utility.setPriceCurrencyWise(activity, productWishListResponseArrayList.get(position).getProduct().getPrice()));
                holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.price.setTextColor(activity.getResources().getColor(R.color.grey));
            } else {
                holder.price.setText("");
            }

            // The special price is shown only when the same regular-price test passes, so a sale
            // item with a zero or missing regular price shows neither figure.
            if (productWishListResponseArrayList.get(position).getProduct().getPrice() != null && !productWishListResponseArrayList.get(position).getProduct().getPrice().equalsIgnoreCase("") && !String.format(new Locale(""), "%.2f", Float.parseFloat(productWishListResponseArrayList.get(position).getProduct().getPrice())).equalsIgnoreCase("0.00")) {
                holder.list_item_sub_tv_special_price.setText(Utility.setPriceCurrencyWise(activity, productWishListResponseArrayList.get(position).getProduct().getSpecialPrice()));
            } else {
                holder.list_item_sub_tv_special_price.setText("");
            }

        } else {
            //hide original price
            if (productWishListResponseArrayList.get(position).getProduct().getPrice() != null && !productWishListResponseArrayList.get(position).getProduct().getPrice().equalsIgnoreCase("") && !String.format(new Locale(""), "%.2f", Float.parseFloat(productWishListResponseArrayList.get(position).getProduct().getPrice())).equalsIgnoreCase("0.00")) {
                holder.list_item_sub_tv_special_price.setText(Utility.setPriceCurrencyWise(activity, productWishListResponseArrayList.get(position).getProduct().getPrice()));
                holder.list_item_sub_tv_special_price.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.list_item_sub_tv_special_price.setText("");
            }

            // Without a sale there is no struck-through price, so that view is hidden and only the
            // regular price shows, in the primary colour.
            holder.price.setVisibility(View.GONE);
        }
        Glide.with(activity)
                .load(productWishListResponseArrayList.get(position).getProduct().getThumbnail())
                .placeholder(Utility.getCircularProgressDrawable(activity))
                .apply(new RequestOptions().error(R.mipmap.navigation_logo)).into(holder.cover);
        // The wishlist item id string is parsed to an int and passed with the bound position to
        // the delete callback.
        holder.remove.setOnClickListener(view -> onclickCallback.onDeleteApi(position, Integer.parseInt(productWishListResponseArrayList.get(position).getWishlistItemId())));
        holder.cvRoot.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("FromWishList", true);
            // The detail screen always opens with quantity 1, whatever this row's counter shows.
            bundle.putSerializable("Quantity", 1);
            bundle.putSerializable("Price", productWishListResponseArrayList.get(position).getProduct().getPrice());
            bundle.putSerializable("product_details", productWishListResponseArrayList.get(position).getProduct());
            new FragmentHelper().fragmentReplacerWithBundle(activity, new ProductDetailFragment(), bundle, "cartfragment");

        });
        // Passes the quantity currently chosen for this row along with its position.
        holder.ivCart.setOnClickListener(view -> onclickCallback.onCartClick(position, arrayList.get(position)));

        holder.mince.setOnClickListener(view -> {
            // Minus stops at 1: starting from 3, two taps give 2 and then 1, and a third tap
            // changes neither the value nor the counter text.
            if (arrayList.get(position) != 1) {
                arrayList.set(position, arrayList.get(position) - 1);
                holder.counter.setText(String.valueOf(arrayList.get(position)));
            }
        });

        holder.plus.setOnClickListener(view -> {
            // Plus has no upper limit here and does not check the available stock.
            arrayList.set(position, arrayList.get(position) + 1);
            holder.counter.setText(String.valueOf(arrayList.get(position)));

        });



        // A configurable product whose visibility field equals "1" has its row layout hidden;
        // every other product's layout is shown.
        if (productWishListResponseArrayList.get(position).getProduct().getTypeId().equalsIgnoreCase("configurable")) {
            if (productWishListResponseArrayList.get(position).getProduct().getVisibility().equalsIgnoreCase("1")) {
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return productWishListResponseArrayList.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they are not tied to any particular product.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position, and states set while binding, such as disabled or hidden views, don't carry
        // over to other rows.
        return position;
    }

    /**
     * Implemented by the host: onDeleteApi receives the row position and the wishlist item id, and
     * onCartClick receives the row position and the chosen quantity in the parameter named
     * arrayList.
     */
    public interface OnclickCallback {
        void onDeleteApi(int postion, int itemId);

        void onCartClick(int postion, int arrayList);

    }
}
