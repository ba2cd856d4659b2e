/*
 * Shows a list of option values as checkbox rows, each labelled with its title and formatted
 * price, and passes every user check or uncheck to the owning OptionsExtrasSliderFragment through
 * addValue or removeValue. When type is "checkbox", a row starts checked if its title matches an
 * entry in selectedValues. The constructor stores the caller's lists without copying them, so
 * delete changes the caller's values list too.
 */
package com.lanroza.aghatisweets.model.OneShop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.utility.MyHelper;

import java.util.List;

public class OptionsSliderAdapter extends RecyclerView.Adapter<OptionsSliderAdapter.MyViewHolder> {
    private OptionsExtrasSliderFragment optionsExtrasFragment;
    List<Value> values;
    List<Value> selectedValues;
    private Context context;
    private LayoutInflater inflater;
    String type;

    public int mSelectedItem = -1;

    /**
     * Removes the entry before notifying, so getItemCount already reports the smaller size when
     * RecyclerView animates the removal; an out-of-range position makes List.remove throw.
     */
    public void delete(int position) {
        values.remove(position);
        notifyItemRemoved(position);
    }

    public OptionsSliderAdapter(Context activity, List<Value> values, OptionsExtrasSliderFragment optionsExtrasFragment, String type, List<Value> selectedValues) {
        this.context = activity;
        this.values = values;
        this.selectedValues = selectedValues;
        this.optionsExtrasFragment = optionsExtrasFragment;
        this.type = type;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_options, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Value value = values.get(position);

        // The cast requires the constructor's context to be an Activity; any other Context throws
        // ClassCastException here.
        holder.title.setText(value.getTitle() + " (" + MyHelper.PriceFormatter(value.getPrice(), (Activity) context) + ")");


        // The listener is attached after the pre-check below, so setting the initial state does
        // not call addValue or removeValue.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        // A recycled holder may still show the previous row's check, so it is cleared first; after
        // that, only a title match below can leave it checked.
        holder.mCheckBox.setChecked(false);

        // Pre-check options that were already selected (checkbox type only)
        if (type.equals("checkbox")) {
            if (selectedValues != null) {
                for (int i = 0; i < selectedValues.size(); i++) {
                    // Matches by title text, not object identity, so a separately built Value with
                    // the same title still pre-checks the row.
                    if (selectedValues.get(i).getTitle().equals(value.getTitle())) {
                        holder.mCheckBox.setChecked(true);

                    }
                }
            }
        }

        // The adapter itself never edits selectedValues, so after a rebind the checked state comes
        // from whatever that list holds then.
        holder.mCheckBox.setOnCheckedChangeListener((cmp, isChecked) -> {

            if (isChecked) {

                optionsExtrasFragment.addValue(value, false);
            } else {

                optionsExtrasFragment.removeValue(value, false);
            }
        });

    }


    @Override
    public int getItemCount() {
        return values.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CheckBox mCheckBox;


        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvName);
            mCheckBox = (CheckBox) view.findViewById(R.id.chkSelected);

        }
    }
}
