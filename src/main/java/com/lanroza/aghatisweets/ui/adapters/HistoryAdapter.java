/*
 * Binds BillingHistory orders into history rows. Each row shows the order_no label with the
 * increment id, the creation time moved from UTC to the device zone, the base grand total, a
 * status icon and label, and any earned points. The static pastorder_count is a one-shot gate for
 * opening details. The constructor sets it to zero, the first accepted tap raises it to 1, and
 * later taps are ignored until it is reset to 0. A tap serializes the order into a bundle and, for
 * a free pickup order, adds the store coordinates from the one-slot response cached by
 * PrefManager. It then opens PastOrderDetailFragment with that bundle.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.ListItemBillingHistoryBinding;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.response.BillingHistory;
import com.lanroza.aghatisweets.model.response.StoreLocationsModel;
import com.lanroza.aghatisweets.ui.fragments.PastOrderDetailFragment;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the order history: order number, local order time, total, status and earned points. A
 * tap opens the order's detail screen.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    /**
     * Counts detail screens opened from this list since the last reset. A tap opens one only at 0;
     * a new adapter and the detail screen set it back to 0.
     */
    public static int pastorder_count = 0;
    private AppCompatActivity activity;
    private ArrayList<BillingHistory> orderList;

    public HistoryAdapter(AppCompatActivity activity, ArrayList<BillingHistory> orderList) {
        this.activity = activity;
        this.orderList = orderList;
        // Resetting here lets a newly built list accept its first tap, even if an earlier list
        // left the count raised.
        pastorder_count = 0;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ListItemBillingHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BillingHistory order = orderList.get(position);

        // The increment id is appended directly to the label text, with no separator added here.
        holder.binding.listItemBillingHistoryName.setText(activity.getString(R.string.order_no) + order.getIncrementId());
        // The zone change can also move the day: with a device zone of UTC+2, a stored 22:30:00
        // shows as 00:30 on the following date.
        try {
            // Order time is stored in UTC; show it in the device's time zone
            OffsetDateTime utcDateTime = LocalDateTime
                    .parse(order.getCreatedAt(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .atOffset(ZoneOffset.UTC);
            OffsetDateTime localDateTime = utcDateTime.atZoneSameInstant(ZoneId.systemDefault()).toOffsetDateTime();
            holder.binding.listItemBillingHistoryDate.setText(localDateTime.format(DateTimeFormatter.ofPattern("HH:mm-dd/MM/yyyy")));
        } catch (DateTimeException | NullPointerException e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            // When createdAt is null or not in the expected pattern, the row shows the raw
            // updatedAt text instead, without any zone conversion.
            holder.binding.listItemBillingHistoryDate.setText(order.getUpdatedAt());
        }
        holder.binding.listItemBillingHistoryTotal.setText(MyHelper.PriceFormatter(order.getBaseGrandTotal(), activity));

        // Matching runs on the lowercased status, so it only hits Constants values written in
        // lowercase. A null status becomes empty and falls to the last branch.
        String status = order.getStatus() == null ? "" : order.getStatus().toLowerCase();
        holder.binding.imgStatus.setVisibility(View.VISIBLE);
        if (status.equals(Constants.APPROVED)) {
            holder.binding.imgStatus.setImageResource(R.drawable.approved);
            holder.binding.txtStatus.setText(activity.getString(R.string.approved));
        } else if (status.equals(Constants.PENDING)) {
            holder.binding.imgStatus.setImageResource(R.drawable.pending);
            holder.binding.txtStatus.setText(activity.getString(R.string.pending));
        } else if (status.equals(Constants.OUT_FOR_DELIVERY)) {
            holder.binding.imgStatus.setImageResource(R.drawable.out_delivery);
            holder.binding.txtStatus.setText(activity.getString(R.string.out_for_deliverey));
        } else if (status.equals(Constants.DELIVERED)) {
            holder.binding.imgStatus.setImageResource(R.drawable.delivered);
            holder.binding.txtStatus.setText(activity.getString(R.string.delivered));
        } else if (status.equals(Constants.CANCELED)) {
            holder.binding.imgStatus.setImageResource(R.drawable.cancelled);
            holder.binding.txtStatus.setText(activity.getString(R.string.cancelled));
        } else {
            // INVISIBLE keeps the icon's space in the layout. An unknown status shows the raw text
            // from the order, and a null status shows as empty.
            holder.binding.imgStatus.setVisibility(View.INVISIBLE);
            holder.binding.txtStatus.setText(order.getStatus());
        }

        // Earned points show when rewards are on, the order is no longer pending and it earned any.
        if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1") && !status.equals(Constants.PENDING)
                && order.getMp_reward_earn() != null && !order.getMp_reward_earn().isEmpty()
                && !String.format(new Locale(""), "%.0f", Float.parseFloat(order.getMp_reward_earn())).equalsIgnoreCase("0")) {
            // %.0f with the root locale rounds the points to a whole number, so an earned value of
            // 0.4 hides the line while 2.6 shows "3" and the points label.
            holder.binding.txtpointrewarded.setVisibility(View.VISIBLE);
            holder.binding.txtpointrewardedVal.setVisibility(View.VISIBLE);
            holder.binding.txtpointrewardedVal.setText(String.format(new Locale(""), "%.0f", Float.parseFloat(order.getMp_reward_earn())).concat(" ").concat(activity.getString(R.string.points)));
        } else {
            // Both points views are hidden together, so a recycled row never keeps another order's
            // points.
            holder.binding.txtpointrewarded.setVisibility(View.GONE);
            holder.binding.txtpointrewardedVal.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // A tap is taken only while nothing has been opened through the gate and the row still
            // has a valid position.
            if (pastorder_count != 0 || holder.getAdapterPosition() < 0) {
                return;
            }
            // Raised before the screen opens so a fast second tap finds it non-zero and returns.
            pastorder_count++;
            BillingHistory item = orderList.get(holder.getAdapterPosition());
            Bundle bundle = new Bundle();
            bundle.putSerializable("PAST_ORDER_ITEM", item);
            // A pickup order shows its pickup store, found among the cached pickup locations.
            OneShotModel oneShot = new PrefManager().getOneSlotResponse(activity);
            // Coordinates are added only for a free pickup order that has a store id. The cached
            // response, its pickup details and its location list must all be present. Otherwise
            // the bundle holds just the order.
            if (Constants.Free_PickUp.equalsIgnoreCase(item.getShippingDescription()) && item.getPickupStore() != null
                    && oneShot != null && oneShot.getPickupDetails() != null && oneShot.getPickupDetails().getPickupLocations() != null) {
                for (StoreLocationsModel store : oneShot.getPickupDetails().getPickupLocations()) {
                    // Store ids are compared with equals, and the loop does not stop at a match,
                    // so with duplicate ids the last matching store's coordinates are kept.
                    if (item.getPickupStore().equals(store.getStoreId())) {
                        bundle.putString("Latitude", store.getLatitude());
                        bundle.putString("Longitude", store.getLongitude());
                    }
                }
            }
            new FragmentHelper().fragmentReplacerWithBundle(activity, new PastOrderDetailFragment(), bundle, Constants.PAST_ORDER_DETAIL_FRAGMENT);
        });
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ListItemBillingHistoryBinding binding;

        MyViewHolder(ListItemBillingHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
