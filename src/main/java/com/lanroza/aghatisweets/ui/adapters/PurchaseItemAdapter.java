/*
 * Shows cart or order items in a RecyclerView, one row per Cart entry, with quantity and name on
 * one side and a formatted price on the other. setData swaps in a whole new list and redraws every
 * row. itemList is public and is read directly by getItemCount and onBindViewHolder, so a list
 * assigned without setData is not shown until the next refresh.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.TextViewCustom;

import java.util.List;

public class PurchaseItemAdapter extends RecyclerView.Adapter<PurchaseItemAdapter.MyViewHolder> {

    public List<Cart> itemList;
    private Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextViewCustom txtItemName, txtItemPrice;

        public MyViewHolder(View view) {
            super(view);
            txtItemName = view.findViewById(R.id.txtItemName);
            txtItemPrice = view.findViewById(R.id.txtItemPrice);
        }
    }


    public PurchaseItemAdapter(List<Cart> itemList, Activity activity) {
        this.itemList = itemList;
        // Kept so that MyHelper.PriceFormatter has a Context when it formats prices.
        this.activity = activity;
    }

    public void setData(List<Cart> orderItemList) {

        this.itemList = orderItemList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_restaurant_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Cart item = itemList.get(position);

        // For a quantity of 2 and the name Cake, the row reads "2 x Cake".
        holder.txtItemName.setText(item.getQty() + " x " + item.getName());

        // The price is passed as its String.valueOf text, so the displayed form depends only on
        // that string and the activity.
        holder.txtItemPrice.setText(MyHelper.PriceFormatter(String.valueOf(item.getPrice()), activity));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
