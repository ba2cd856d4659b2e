/*
 * Renders each ReqAddress as a name line and a one-line address made of the street lines joined by
 * spaces, then the region. The ticked radio is decided per row from the delivery position stored
 * through PrefManager, which this adapter reads but never writes. All four controls go through
 * onClick, which hands the tapped view and the current position to OnItemClick, so the listener
 * tells the controls apart by the view. The public static rbShippingAddressisChecked is set to
 * "selected" here whenever a radio is tapped.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.databinding.ItemShippingAddressBinding;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.utility.PrefManager;

import java.util.List;

/**
 * The customer's saved addresses. The radio marks the stored delivery address; the edit, delete,
 * deliver-to-this-address buttons and the radio are handed to OnItemClick with the tapped view.
 */
public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.MyViewHolder> {

    /**
     * "selected" once an address has been chosen; empty means none was, and going back then
     * clears the stored delivery position.
     */
    public static String rbShippingAddressisChecked = "";
    private List<ReqAddress> addressList;
    private OnItemClick onItemClick;
    /**
     * Needed to read the stored position. It stays null until setData or the first
     * onCreateViewHolder fills it, and while it is null every radio is unticked.
     */
    private Context context;

    public ShippingAddressAdapter(List<ReqAddress> addressList, OnItemClick onItemClick) {
        this.addressList = addressList;
        this.onItemClick = onItemClick;
    }

    /**
     * Shows the given addresses; the context is used to read the stored delivery position.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ReqAddress> addressList, Context context) {
        this.addressList = addressList;
        this.context = context;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Filled only when setData has not supplied one, so a context given to setData is kept.
        if (context == null) {
            context = parent.getContext();
        }
        return new MyViewHolder(ItemShippingAddressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReqAddress address = addressList.get(position);
        // Java string concatenation shows a null first or last name as the text "null".
        holder.binding.txtUserName.setText(address.getFirstname() + " " + address.getLastname());

        StringBuilder street = new StringBuilder();
        if (address.getStreet() != null) {
            // Street lines A and B with region R give "A B, R"; without a region the text ends
            // after the last street line.
            for (int i = 0; i < address.getStreet().size(); i++) {
                if (i == 0) {
                    street.append(address.getStreet().get(i));
                } else {
                    street.append(" ").append(address.getStreet().get(i));
                }
            }
        }
        if (address.getRegion() != null && address.getRegion().getRegion() != null && !address.getRegion().getRegion().isEmpty()) {
            street.append(", ").append(address.getRegion().getRegion());
        }
        holder.binding.txtAddress.setText(street.toString());

        // A stored position outside the list ticks no radio.
        holder.binding.rbShippingAddress.setChecked(context != null && position == new PrefManager().getDeliveryAddressPosition(context));

        holder.binding.btnEdit.setOnClickListener(v -> onClick(v, holder));
        holder.binding.btnDelete.setOnClickListener(v -> onClick(v, holder));
        holder.binding.btnDeliverToThisAddress.setOnClickListener(v -> onClick(v, holder));
        // Ticking the radio chooses the address; the listener stores its position.
        holder.binding.rbShippingAddress.setOnClickListener(v -> {
            rbShippingAddressisChecked = "selected";
            onClick(v, holder);
            // Runs after the listener, so the radios are redrawn from whatever position the
            // listener has just stored.
            notifyDataSetChanged();
        });
    }

    private void onClick(View view, MyViewHolder holder) {
        // The position is read at tap time; a negative value means the row is gone, and the tap is
        // dropped.
        int position = holder.getAdapterPosition();
        if (position >= 0 && onItemClick != null) {
            onItemClick.onItemClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        return addressList == null ? 0 : addressList.size();
    }

    /**
     * Receives the tapped control and the row position for the edit, delete, deliver and radio
     * actions.
     */
    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemShippingAddressBinding binding;

        MyViewHolder(ItemShippingAddressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
