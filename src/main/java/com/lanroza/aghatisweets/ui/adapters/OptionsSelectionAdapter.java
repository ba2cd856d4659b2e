/*
 * Shows the values of one product option as radio rows or as checkbox rows. The option type makes
 * this choice once for the whole adapter, since every position reports the same view type.
 * Value.getSelected is the only source of the checked state, so binding just copies it from the
 * model. A tap on the control or on the row goes to onSingleChoice or onMultiChoice. That method
 * changes the model, redraws, and only then notifies OnCheckBoxItemClick.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.databinding.ItemProductCheckboxBinding;
import com.lanroza.aghatisweets.databinding.ItemProductRadioBinding;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.List;

/**
 * Lists the values of one product option. "radio" and "drop_down" allow one choice (radio rows),
 * any other type many (checkbox rows). A tap updates Value.setSelected first and then reports the
 * value, so the listener reads the new state.
 */
public class OptionsSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_RADIO = 0;
    private static final int TYPE_CHECKBOX = 1;

    private Context context;
    private List<Value> values;
    private String type;
    private OnCheckBoxItemClick onCheckBoxItemClick;
    /**
     * True for an optional option. For radio and drop_down the caller has then put its "none"
     * entry first in the list.
     */
    private Boolean addNoneValue;

    public OptionsSelectionAdapter(Context context, List<Value> values, String type, OnCheckBoxItemClick onCheckBoxItemClick, Boolean addNoneValue) {
        this.context = context;
        this.values = values;
        this.type = type;
        this.onCheckBoxItemClick = onCheckBoxItemClick;
        this.addNoneValue = addNoneValue;
    }

    private boolean isSingleChoice() {
        // The match ignores case, so "Radio" or "DROP_DOWN" also give single choice; a null type
        // gives checkbox rows.
        return type != null && (type.equalsIgnoreCase("radio") || type.equalsIgnoreCase("drop_down"));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so one adapter never mixes radio and checkbox
        // rows.
        return isSingleChoice() ? TYPE_RADIO : TYPE_CHECKBOX;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_RADIO) {
            return new RadioViewHolder(ItemProductRadioBinding.inflate(inflater, parent, false));
        }
        return new CheckBoxViewHolder(ItemProductCheckboxBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Value value = values.get(position);
        if (holder instanceof RadioViewHolder) {
            RadioViewHolder radioHolder = (RadioViewHolder) holder;
            radioHolder.binding.tvName.setText(getLabel(value));
            // The check is always set from the model, so a recycled row never keeps another
            // value's state.
            radioHolder.binding.rbSelected.setChecked(value.getSelected());
            // The control and the row root call the same handler with the position read at tap
            // time, so tapping either has the same effect.
            radioHolder.binding.rbSelected.setOnClickListener(v -> onSingleChoice(radioHolder.getAdapterPosition()));
            radioHolder.binding.getRoot().setOnClickListener(v -> onSingleChoice(radioHolder.getAdapterPosition()));
        } else {
            CheckBoxViewHolder checkBoxHolder = (CheckBoxViewHolder) holder;
            checkBoxHolder.binding.tvName.setText(getLabel(value));
            checkBoxHolder.binding.chkSelected.setChecked(value.getSelected());
            checkBoxHolder.binding.chkSelected.setOnClickListener(v -> onMultiChoice(checkBoxHolder.getAdapterPosition()));
            checkBoxHolder.binding.getRoot().setOnClickListener(v -> onMultiChoice(checkBoxHolder.getAdapterPosition()));
        }
    }

    /**
     * The title, followed by the price in brackets when it is not zero.
     */
    private String getLabel(Value value) {
        String price = "";
        // A context that is not an Activity skips the price, leaving the plain title.
        if (context instanceof Activity) {
            price = Utility.setPrice(value.getPrice(), (Activity) context);
        }
        return price.isEmpty() ? value.getTitle() : value.getTitle() + " (" + price + ")";
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onSingleChoice(int position) {
        // A negative position means the row is being removed, so no value is read or changed.
        if (position < 0) {
            return;
        }
        // Every value is rewritten, so exactly one stays selected; with three values and position
        // 1 the flags become false, true, false.
        for (int i = 0; i < values.size(); i++) {
            values.get(i).setSelected(i == position);
        }
        // A full redraw is needed because the previously selected row, wherever it sits in the
        // list, must lose its check too.
        notifyDataSetChanged();
        // The listener is called even when the tapped value was already the selected one.
        if (onCheckBoxItemClick != null) {
            onCheckBoxItemClick.onItemClick(values.get(position), position, type);
        }
    }

    private void onMultiChoice(int position) {
        if (position < 0) {
            return;
        }
        Value value = values.get(position);
        // Toggles instead of setting true, so a second tap on the same row deselects it.
        value.setSelected(!value.getSelected());
        // Only this row's state changed, so only it is redrawn.
        notifyItemChanged(position);
        if (onCheckBoxItemClick != null) {
            onCheckBoxItemClick.onItemClick(value, position, type);
        }
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    public interface OnCheckBoxItemClick {
        /**
         * Gets the changed value, its position and this adapter's option type, with the value's
         * selected flag already updated.
         */
        void onItemClick(Value item, int position, String type);
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {
        ItemProductRadioBinding binding;

        RadioViewHolder(ItemProductRadioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        ItemProductCheckboxBinding binding;

        CheckBoxViewHolder(ItemProductCheckboxBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
