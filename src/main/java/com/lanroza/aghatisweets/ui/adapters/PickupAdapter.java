/*
 * Lists store pickup locations in a RecyclerView. Each row shows the store's address, a checkbox
 * used as a single-choice selector, and a tap area that opens the store's coordinates in Google
 * Maps. Tapping a checkbox saves the store's ID, latitude and longitude to Constants and
 * PrefManager, sets the static address, calls the dialog listener, updates the selection and then
 * calls the location listener. The selection is tracked twice: by the per-row flags in
 * pichupCheckboxModels and by the lastChecked/lastCheckedPos pair. onClickaddress must be called
 * before any checkbox tap, because the tap calls onDialogClickaddressnew directly.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.PichupCheckboxModel;
import com.lanroza.aghatisweets.model.response.StoreLocationsModel;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PickupAdapter extends RecyclerView.Adapter<PickupAdapter.PromotionsViewHolder> {
    public OnDialogClickaddress onDialogClickaddressnew;
    /**
     * Static, so the last tapped address is shared by every instance and can be read without
     * holding an adapter.
     */
    public static String address = "";
    onLocationClick onLocationClick;
    FragmentActivity mActivity;
    ArrayList<StoreLocationsModel> storlocationlist;
    /**
     * One flag per store, in the same order as storlocationlist, recording whether that row's
     * checkbox was last left checked.
     */
    ArrayList<PichupCheckboxModel> pichupCheckboxModels;
    private int selectedPosition = -1;
    String tempaddress = "";
    /**
     * The last checked box and its index, kept separately by each instance of this adapter.
     */
    private CheckBox lastChecked;
    /**
     * When 1, rows hide the checkbox so the list only shows addresses; any other value shows it.
     */
    int WhichScreen = 0;
    /**
     * Index into pichupCheckboxModels of lastChecked, used to clear that row's flag when another
     * row is chosen.
     */
    private int lastCheckedPos;


    public PickupAdapter(FragmentActivity mActivity, ArrayList<StoreLocationsModel> storlocationlist, int WhichScreen, onLocationClick onLocationClick) {

        this.mActivity = mActivity;

        this.WhichScreen = WhichScreen;

        pichupCheckboxModels = new ArrayList<>();

        this.storlocationlist = storlocationlist;

        this.onLocationClick = onLocationClick;

        // Builds one unchecked flag per store so that flag indices line up with store positions
        // from the start.
        for (int i = 0; i < storlocationlist.size(); i++) {

            pichupCheckboxModels.add(new PichupCheckboxModel(false));

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so RecyclerView only reuses a holder for the same
     * position and a checkbox's checked state stays with its row while scrolling.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @NonNull
    @Override
    public PromotionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_deliveryaddress, parent, false);
        return new PromotionsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionsViewHolder holder, int position) {
        if (WhichScreen == 1) {
            holder.linearLoc.setVisibility(View.VISIBLE);
            holder.rbLocation.setVisibility(View.GONE);
        } else {
            holder.linearLoc.setVisibility(View.VISIBLE);
            holder.rbLocation.setVisibility(View.VISIBLE);
        }
        holder.txtLocation.setText(storlocationlist.get(position).getAddress());
        // Re-registers row 0 as the current choice when both its flag and its box are checked, so
        // that a later tap on another row can uncheck it.
        if (position == 0) {
            if (pichupCheckboxModels.size() > 0) {
                if (pichupCheckboxModels.get(0).isChecked()) {
                    if (holder.rbLocation.isChecked()) {
                        lastChecked = holder.rbLocation;
                        lastCheckedPos = 0;
                    }
                }
            }

        }

        // The listener captures the bind-time position, which stays correct because holders are
        // only reused for the same view type, that is, the same position.
        holder.rbLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Constants.pickupid = storlocationlist.get(position).getStoreId();

                new PrefManager().setPickupId(mActivity,storlocationlist.get(position).getStoreId());

                new PrefManager().setPickLat(mActivity,storlocationlist.get(position).getLatitude());

                new PrefManager().setPickLong(mActivity,storlocationlist.get(position).getLongitude());

                address = storlocationlist.get(position).getAddress();

                // This runs before the selection update and regardless of the box state, so the
                // listener gets the address even when this tap unchecks the box.
                PickupAdapter.this.onDialogClickaddressnew.onDialogPositiveClick(address);

                CheckBox checkBox = (CheckBox) view;

                // Keeps at most one box checked. For example, with row 2 chosen, checking row 5
                // unchecks row 2, clears flag 2 and records row 5 as the choice; unchecking row 5
                // then only forgets it.
                if (checkBox.isChecked()) {

                    if (lastChecked != null) {

                        lastChecked.setChecked(false);

                        pichupCheckboxModels.get(lastCheckedPos).setChecked(false);

                    }

                    lastChecked = checkBox;

                    lastCheckedPos = position;

                } else lastChecked = null;

                // Syncs this row's flag with the box state left by the click that just toggled it.
                pichupCheckboxModels.get(position).setChecked(((CheckBox) view).isChecked());

                onLocationClick.onClick(position, address);
            }

        });
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Builds a map query from the store's latitude and longitude, then aims the intent
                // at the Google Maps activity by class name.
                String uri = "http://maps.google.com/maps?q=loc:" + storlocationlist.get(position).getLatitude() + "," + storlocationlist.get(position).getLongitude();

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                mActivity.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return storlocationlist.size();
    }


    /**
     * Replaces the store list, adds one unchecked flag per new store after the existing flags, and
     * redraws every row.
     */
    public void pickuplocation(ArrayList<StoreLocationsModel> storlocationlist1) {

        this.storlocationlist = storlocationlist1;

        for (int i = 0; i < storlocationlist.size(); i++)
            pichupCheckboxModels.add(new PichupCheckboxModel(false));

        notifyDataSetChanged();
    }

    static class PromotionsViewHolder extends RecyclerView.ViewHolder {
        private CheckBox rbLocation;
        private ImageView ivMap;
        private TextView txtLocation;
        private TextView tvMap;
        LinearLayout linear;
        RelativeLayout linearLoc;

        PromotionsViewHolder(View itemView) {
            super(itemView);
            rbLocation = itemView.findViewById(R.id.rbLocation);
            txtLocation = itemView.findViewById(R.id.txtLocation);
            ivMap = itemView.findViewById(R.id.ivMap);
            tvMap = itemView.findViewById(R.id.tvMap);
            linear = itemView.findViewById(R.id.linear);
            linearLoc = itemView.findViewById(R.id.linearLoc);
        }
    }

    public void onClickaddress(OnDialogClickaddress onDialogClickaddress) {
        this.onDialogClickaddressnew = onDialogClickaddress;
    }

    /**
     * Receives the tapped row's position and address after the store ID, coordinates and selection
     * have been updated.
     */
    public interface onLocationClick {
        void onClick(int position, String address);
    }

}
