/*
 * Binds each option Value into a row with its title, its price from MyHelper.PriceFormatter, and a
 * checkbox. The checkbox starts in the state given by isSelected. Later checkbox changes go
 * straight to the CallBackWithValueAdapter. The adapter never writes to valuesSelected itself. So
 * the checked state shown on a later bind depends on what that list holds at that time.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.CallBackWithValueAdapter;
import com.lanroza.aghatisweets.databinding.ItemListOptionsBinding;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.utility.MyHelper;

import java.util.ArrayList;

/**
 * Lists option values with a checkbox each for OptionsExtrasFragment. Checking or unchecking a box
 * passes the value to addValue or removeValue, always with false as the second argument.
 */
public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.MyViewHolder> {
    private Activity activity;
    private ArrayList<Value> values;
    private ArrayList<Value> valuesSelected;
    private CallBackWithValueAdapter callBackWithValueAdapter;
    private String type;

    public OptionsAdapter(Activity activity, ArrayList<Value> values, CallBackWithValueAdapter callBackWithValueAdapter, String type, ArrayList<Value> valuesSelected) {
        this.activity = activity;
        this.values = values;
        this.callBackWithValueAdapter = callBackWithValueAdapter;
        this.type = type;
        this.valuesSelected = valuesSelected;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemListOptionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Value value = values.get(position);

        // A title of Cream with a formatted price P shows as "Cream (P)".
        holder.binding.tvName.setText(value.getTitle() + " (" + MyHelper.PriceFormatter(value.getPrice(), activity) + ")");

        // Values already selected are checked before the listener is attached, so binding
        // reports nothing; only the user's changes reach addValue and removeValue.
        holder.binding.chkSelected.setOnCheckedChangeListener(null);
        holder.binding.chkSelected.setChecked(isSelected(value));
        holder.binding.chkSelected.setOnCheckedChangeListener((cmp, isChecked) -> {
            if (isChecked) {
                // The callback receives the value captured when this row was bound, not one read
                // again by position at tap time.
                callBackWithValueAdapter.addValue(value, false);
            } else {
                callBackWithValueAdapter.removeValue(value, false);
            }
        });
    }

    /**
     * Pre-selection applies to the checkbox type only and matches by title.
     */
    private boolean isSelected(Value value) {
        // For any type other than "checkbox", or with no selection list, every row starts
        // unchecked.
        if (type != null && type.equals("checkbox") && valuesSelected != null) {
            for (int i = 0; i < valuesSelected.size(); i++) {
                // Titles are compared exactly, so two values that share a title are both checked
                // when either one is in the selected list.
                if (valuesSelected.get(i).getTitle().equals(value.getTitle())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // A null value list shows no rows.
        return values == null ? 0 : values.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemListOptionsBinding binding;

        MyViewHolder(ItemListOptionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
