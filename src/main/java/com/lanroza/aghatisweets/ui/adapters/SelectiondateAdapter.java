/*
 * Shows each TotalSlot's time in a grid cell and lets the user pick one available cell. A slot is
 * available when neither its own booked flag nor the first booking response's list for the chosen
 * day marks it. isAvailable is applied at bind time to dim and disable the cell, and again when
 * the cell is tapped. selectedPosition is the only state that changes: a tap stores it and rebinds
 * every cell so that only one carries the primary border. The pick is then reported through
 * OnSlotClick with the time, the slot id as a string and the parent key found in slotMap.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.CustomSpinnerBinding;
import com.lanroza.aghatisweets.model.BookingProductResponse;
import com.lanroza.aghatisweets.model.TotalSlot;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The time slots of the chosen day as a grid. A tapped slot is highlighted and reported with its
 * time, slot id and the id of the parent slot it belongs to. Slots marked booked, or listed as
 * booked for the chosen date, are dimmed and cannot be picked.
 */
public class SelectiondateAdapter extends RecyclerView.Adapter<SelectiondateAdapter.MyViewHolder> {

    /**
     * Supplies the day only when selectedDate is null or empty.
     */
    private Calendar calendar;
    private List<TotalSlot> slots;
    /**
     * Maps a numeric parent key, held as a string, to the slots under it; getParentId searches it.
     */
    private Map<String, List<TotalSlot>> slotMap;
    private ArrayList<BookingProductResponse> bookingProductResponses;
    /**
     * The chosen date as shown in the date field, dd/MM/yyyy.
     */
    private String selectedDate;
    private OnSlotClick onSlotClick;
    /**
     * -1 means nothing has been picked, so no cell is highlighted at first.
     */
    private int selectedPosition = -1;

    public SelectiondateAdapter(Calendar calendar, List<TotalSlot> slots, Map<String, List<TotalSlot>> slotMap, ArrayList<BookingProductResponse> bookingProductResponses, String selectedDate, OnSlotClick onSlotClick) {
        this.calendar = calendar;
        this.slots = slots;
        this.slotMap = slotMap;
        this.bookingProductResponses = bookingProductResponses;
        this.selectedDate = selectedDate;
        this.onSlotClick = onSlotClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(CustomSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TotalSlot slot = slots.get(position);
        holder.binding.tvSelectionvalue.setText(slot.getTime());

        boolean available = isAvailable(slot);
        // Disabled cells are drawn at 40% opacity. The tap handler still checks availability
        // itself rather than relying on the disabled state.
        holder.binding.rlRoot.setEnabled(available);
        holder.binding.rlRoot.setAlpha(available ? 1f : 0.4f);
        // Both branches set the background and the text colour, because a recycled holder may
        // still carry the look of the previously selected cell.
        if (position == selectedPosition) {
            holder.binding.rlRoot.setBackgroundResource(R.drawable.border_colorprimary);
            holder.binding.tvSelectionvalue.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
        } else {
            holder.binding.rlRoot.setBackgroundResource(R.drawable.border_light_grey);
            holder.binding.tvSelectionvalue.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
        }

        holder.binding.rlRoot.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos < 0 || !isAvailable(slots.get(pos))) {
                return;
            }
            selectedPosition = pos;
            // Rebinding everything removes the highlight from the previously selected cell, whose
            // index is overwritten above, and draws it on the new one.
            notifyDataSetChanged();
            TotalSlot picked = slots.get(pos);
            if (onSlotClick != null) {
                onSlotClick.onSlotClick(pos, picked.getTime(), String.valueOf(picked.getSlotId()), getParentId(picked));
            }
        });
    }

    private boolean isAvailable(TotalSlot slot) {
        return !slot.getSlotBooked() && !isBookedOnSelectedDate(slot);
    }

    /**
     * True when the first response lists this slot's time among the bookings of the chosen date.
     */
    private boolean isBookedOnSelectedDate(TotalSlot slot) {
        // Without responses or booked data, only the slot's own flag decides availability.
        if (bookingProductResponses == null || bookingProductResponses.isEmpty() || bookingProductResponses.get(0).getBookedData() == null) {
            return false;
        }
        String day = selectedDate;
        if (day == null || day.isEmpty()) {
            // Formatted with the same dd/MM/yyyy pattern as selectedDate, so the two can be
            // compared as plain strings.
            day = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime());
        }
        for (BookingProductResponse.BookedData bookedData : bookingProductResponses.get(0).getBookedData()) {
            String bookedDay = "";
            try {
                // A booked date in yyyy-MM-dd form is rewritten as dd/MM/yyyy.
                // SimpleDateFormat.parse ignores trailing text such as a time part. A date that
                // fails to parse leaves bookedDay empty, so it matches no day.
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(bookedData.getDate());
                bookedDay = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
            } catch (ParseException e) {
                Log.e("ERROR", " exception e" + e.getMessage());
            }
            if (day.equalsIgnoreCase(bookedDay) && bookedData.getBookingSlots() != null) {
                for (int i = 0; i < bookedData.getBookingSlots().size(); i++) {
                    // Bookings are matched by time text, not by slot id, so any slot with the same
                    // time string on that day counts as booked.
                    if (slot.getTime() != null && slot.getTime().equalsIgnoreCase(bookedData.getBookingSlots().get(i).getTime())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The key of the parent slot whose list holds this slot, or 0 when none does.
     */
    private Integer getParentId(TotalSlot slot) {
        if (slotMap != null) {
            for (Map.Entry<String, List<TotalSlot>> entry : slotMap.entrySet()) {
                // contains compares with equals, so the slot has to be an equal element of one of
                // the lists.
                if (entry.getValue() != null && entry.getValue().contains(slot)) {
                    try {
                        // The first entry whose list holds the slot wins, and the map's iteration
                        // order decides between several. A key that is not a number is logged and
                        // the search goes on.
                        return Integer.valueOf(entry.getKey());
                    } catch (NumberFormatException e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return slots == null ? 0 : slots.size();
    }

    /**
     * Receives the position, time, slot id and parent key of a slot the user has just picked.
     */
    public interface OnSlotClick {
        void onSlotClick(int position, String slotTime, String slotId, Integer parentId);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        CustomSpinnerBinding binding;

        MyViewHolder(CustomSpinnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
