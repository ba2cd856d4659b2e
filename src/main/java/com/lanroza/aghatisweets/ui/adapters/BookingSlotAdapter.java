/*
 * Binds each TotalSlot of a booking product into one row that shows the slot time and a places
 * line. The places line is made from the available_qty string and the slot quantity. The
 * availabilityList flag is fixed at construction and sets the mode for the whole adapter. In
 * availability mode the day label is always hidden, and a booked slot shows not_available instead
 * of places. Otherwise every row shows places, and only position 0 may show the joined day names
 * from getDays. Both lists are kept as the references passed in, so the rows read whatever they
 * hold at bind time.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.ItemAvaibilityBinding;
import com.lanroza.aghatisweets.model.BookingProductResponse;
import com.lanroza.aghatisweets.model.TotalSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * The slots of a booking product, one row per slot with its time and places. The availability
 * list (availabilityList true) shows the places of the asked date, and a booked slot as not
 * available. The all-days list shows each slot's places and, above the first slot, the days
 * the slots are offered on.
 */
public class BookingSlotAdapter extends RecyclerView.Adapter<BookingSlotAdapter.MyViewHolder> {

    private Activity activity;
    private List<TotalSlot> totalSlots;
    private boolean availabilityList;
    private ArrayList<BookingProductResponse> bookingProductResponses;

    public BookingSlotAdapter(Activity activity, List<TotalSlot> totalSlots, boolean availabilityList, ArrayList<BookingProductResponse> bookingProductResponses) {
        this.activity = activity;
        this.totalSlots = totalSlots;
        this.availabilityList = availabilityList;
        this.bookingProductResponses = bookingProductResponses;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemAvaibilityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TotalSlot slot = totalSlots.get(position);
        holder.binding.tvAvailtime.setText(slot.getTime());

        // Built before the mode check so both branches can reuse it; a slot quantity of 5 gives
        // the available_qty text, a space, then 5.
        String places = activity.getString(R.string.available_qty) + " " + slot.getQty();
        if (availabilityList) {
            holder.binding.tvToday.setVisibility(View.GONE);
            if (slot.getSlotBooked()) {
                holder.binding.tvAvail1.setText(activity.getString(R.string.not_available));
            } else {
                holder.binding.tvAvail1.setText(places);
            }
        } else {
            holder.binding.tvAvail1.setText(places);
            // getDays runs again on every bind, though only position 0 uses it. An empty result
            // keeps the label hidden even on the first row. The result is empty when there are no
            // responses, no slotDay list, or only blank day names.
            String days = getDays();
            if (position == 0 && !days.isEmpty()) {
                holder.binding.tvToday.setVisibility(View.VISIBLE);
                holder.binding.tvToday.setText(days);
            } else {
                // Set back to GONE for every other row because a recycled holder may still carry
                // the visible label from position 0.
                holder.binding.tvToday.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The day names of the first response's slotDay list, joined with ", ".
     */
    private String getDays() {
        StringBuilder days = new StringBuilder();
        // Only the first response is read; a null or empty response list, or a null slotDay list,
        // returns an empty string.
        if (bookingProductResponses != null && !bookingProductResponses.isEmpty() && bookingProductResponses.get(0).getSlotDay() != null) {
            for (int i = 0; i < bookingProductResponses.get(0).getSlotDay().size(); i++) {
                String day = bookingProductResponses.get(0).getSlotDay().get(i).getDay();
                // Null and empty names are skipped, and the separator goes in only before a later
                // name, so Mon, null, Tue gives "Mon, Tue".
                if (day != null && !day.isEmpty()) {
                    if (days.length() > 0) {
                        days.append(", ");
                    }
                    days.append(day);
                }
            }
        }
        return days.toString();
    }

    @Override
    public int getItemCount() {
        // A null slot list counts as zero rows, so onBindViewHolder is never reached with it.
        return totalSlots == null ? 0 : totalSlots.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemAvaibilityBinding binding;

        MyViewHolder(ItemAvaibilityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
