/*
 * Binds the BillingHistory.Item lines of one past order into rows, each with a quantity-and-name
 * label and a line total formatted by MyHelper.PriceFormatter. The list is kept as passed in, and
 * every bind reads it directly.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.databinding.ItemPastOrdersBinding;
import com.lanroza.aghatisweets.model.response.BillingHistory;
import com.lanroza.aghatisweets.utility.MyHelper;

import java.util.List;

/**
 * The ordered lines of a past order: "qty x name" and the line total.
 */
public class PastOrderItemListAdapter extends RecyclerView.Adapter<PastOrderItemListAdapter.MyViewHolder> {

    private List<BillingHistory.Item> itemList;
    private FragmentActivity activity;

    public PastOrderItemListAdapter(List<BillingHistory.Item> itemList, FragmentActivity activity) {
        this.itemList = itemList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemPastOrdersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BillingHistory.Item item = itemList.get(position);
        // A quantity of 2 for "Cake" shows as "2 x Cake".
        holder.binding.txtItemName.setText(item.getQty_ordered() + " x " + item.getName());
        // A null base row total is passed to the formatter as an empty string rather than "null".
        // Any other value becomes text through String.valueOf first.
        holder.binding.txtItemPrice.setText(MyHelper.PriceFormatter(item.getBase_row_total() == null ? "" : String.valueOf(item.getBase_row_total()), activity));
    }

    @Override
    public int getItemCount() {
        // A null item list shows no rows.
        return itemList == null ? 0 : itemList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemPastOrdersBinding binding;

        MyViewHolder(ItemPastOrdersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
