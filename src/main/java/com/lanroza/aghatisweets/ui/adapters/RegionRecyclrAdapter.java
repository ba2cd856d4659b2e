/*
 * Shows a filterable list of regions in a RecyclerView, each row a region name with an optional
 * divider line. Items are held as Objects and cast to Region when bound, so every element must be
 * a Region. filterList swaps in a new list and redraws all rows. A row tap reports the row's
 * position in whichever list is current, so the caller must index into that same list.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.Region;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class RegionRecyclrAdapter extends RecyclerView.Adapter<RegionRecyclrAdapter.ViewHolder1> {

    onRVItemClick onRVItemClick;
    private Context context;
    private ArrayList<Object> regionList;
    /**
     * When true, every row shows its divider view; when false, the divider is removed from the
     * layout.
     */
    boolean showLines = false;

    public RegionRecyclrAdapter(Context context, ArrayList<Object> phoneNumbers, boolean showLines, onRVItemClick onRVItemClick) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear once the adapter
        // is notified.
        regionList = phoneNumbers;
        this.showLines = showLines;
        this.onRVItemClick = onRVItemClick;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spinner_country, parent, false);
        return new ViewHolder1(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder1 holder, final int position) {
        if (showLines) {
            holder.viewLines.setVisibility(View.VISIBLE);
        } else {
            holder.viewLines.setVisibility(View.GONE);
        }

        String strRegionName;
        // Both language branches read getName(), so the text shown does not depend on the app
        // language.
        if (new PrefManager().getAppLanguage(context).contains(Constants.AR)) {
            strRegionName = ((Region) regionList.get(position)).getName();
        } else {
            strRegionName = ((Region) regionList.get(position)).getName();
        }
        holder.txtSpinnerCountry.setText(strRegionName);
        // Reports the bind-time position. filterList calls notifyDataSetChanged, which rebinds
        // rows, so positions always refer to the current list.
        holder.itemView.setOnClickListener(view -> {
            onRVItemClick.onRVItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return regionList.size();
    }

    /**
     * Replaces the shown list with the caller's filtered list and redraws every row; positions
     * reported afterwards index into this list.
     */
    public void filterList(ArrayList<Object> filteredList) {
        regionList = filteredList;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row's index in the list currently shown.
     */
    public interface onRVItemClick {
        void onRVItemClick(int pos);
    }


    public class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView txtSpinnerCountry;
        View viewLines;

        public ViewHolder1(View view) {
            super(view);
            txtSpinnerCountry = view.findViewById(R.id.txtSpinnerCountry);
            viewLines = view.findViewById(R.id.viewLines);
        }
    }
}
