/*
 * Lists store pickup locations, each row with an address, a checkbox acting as a single-choice
 * selector, and a tap area that opens the store's coordinates in Google Maps. A checkbox tap saves
 * the store's ID and coordinates to Constants and PrefManager, sets the static address and keeps
 * one row checked. It then calls onLocationClick and onRadioButtonClick in that order. When row 0
 * is bound while unchecked, the code clicks its checkbox, so the first store is chosen and both
 * callbacks fire without user input. The remembered box and its index are static and shared by all
 * instances; the constructor and pickuplocation reset them for the new list.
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
public class PickupAdapterDeliveryScreen extends RecyclerView.Adapter<PickupAdapterDeliveryScreen.PromotionsViewHolder> {
    public OnDialogClickaddress onDialogClickaddressnew;
    public static String address = "";
    onLocationClick onLocationClick;
    onRadioButtonClick onRadioButtonClick;
    FragmentActivity mActivity;
    ArrayList<StoreLocationsModel> storlocationlist;
    ArrayList<PichupCheckboxModel> pichupCheckboxModels;
    private int selectedPosition = -1;
    String tempaddress = "";
    /**
     * Static, so it outlives the adapter and is shared by all instances. The constructor clears it
     * so that a new adapter does not uncheck a box from an earlier adapter's rows.
     */
    private static CheckBox lastChecked;
    /**
     * Nothing in this class assigns WhichScreen, so it stays 0: the checkbox is shown and the
     * row-0 auto-select below runs.
     */
    int WhichScreen = 0;
    /**
     * Static index in pichupCheckboxModels of lastChecked, shared by all instances like
     * lastChecked itself.
     */
    private static int lastCheckedPos;


    public PickupAdapterDeliveryScreen(FragmentActivity mActivity, ArrayList<StoreLocationsModel> storlocationlist, onRadioButtonClick onRadioButtonClick, onLocationClick onLocationClick) {

        this.mActivity = mActivity;

        pichupCheckboxModels = new ArrayList<>();

        // Resets the shared selection, which an earlier instance may have left pointing at one of
        // its own views.
        lastChecked = null;

        lastCheckedPos = 0;

        this.storlocationlist = storlocationlist;

        this.onLocationClick = onLocationClick;

        this.onRadioButtonClick = onRadioButtonClick;

        // Builds one unchecked flag per store so that flag indices match store positions.
        for (int i = 0; i < storlocationlist.size(); i++) {

            pichupCheckboxModels.add(new PichupCheckboxModel(false));

        }
    }


    @NonNull
    @Override
    public PromotionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_deliveryaddress_delivery, parent, false);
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
        // that a tap on another row can uncheck it.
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

        // Captures the bind-time position; because getItemViewType returns the position, a holder
        // is only rebound for that same row.
        holder.rbLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Constants.pickupid = storlocationlist.get(position).getStoreId();

                new PrefManager().setPickupId(mActivity,storlocationlist.get(position).getStoreId());

                new PrefManager().setPickLat(mActivity,storlocationlist.get(position).getLatitude());

                new PrefManager().setPickLong(mActivity,storlocationlist.get(position).getLongitude());

                address = storlocationlist.get(position).getAddress();

                CheckBox checkBox = (CheckBox) view;

                // Keeps at most one box checked. For example, with row 2 chosen, checking row 4
                // unchecks row 2, clears flag 2 and records row 4; unchecking row 4 only forgets
                // it.
                if (checkBox.isChecked()) {

                    if (lastChecked != null) {

                        lastChecked.setChecked(false);

                        pichupCheckboxModels.get(lastCheckedPos).setChecked(false);

                    }

                    lastChecked = checkBox;

                    lastCheckedPos = position;

                } else lastChecked = null;

                pichupCheckboxModels.get(position).setChecked(((CheckBox) view).isChecked());

                // onLocationClick receives the position and address first, then onRadioButtonClick
                // receives only the address.
                onLocationClick.onClick(position, address);

                onRadioButtonClick.onRadioClick(address);
            }

        });
        // Select the first store by default when nothing is selected yet
        if (WhichScreen != 1) {
            // Only row 0 is auto-selected, and only while its flag and box are both unchecked, so
            // a row 0 that the user unchecks is selected again whenever it is rebound.
            if (position == 0) {
                if (pichupCheckboxModels.size() > 0) {
                    if (!pichupCheckboxModels.get(0).isChecked()) {
                        if (!holder.rbLocation.isChecked()) {
                            // performClick on a CheckBox toggles it to checked before running the
                            // listener above, so the store is saved, lastChecked is set and both
                            // callbacks fire just as for a real tap.
                            holder.rbLocation.performClick();
                            // Forces the box to checked if the click left it unchecked.
                            if (!holder.rbLocation.isChecked()) {
                                holder.rbLocation.setChecked(true);
                            }
                        }
                    }

                }

            }
        }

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

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position has its own view type, so holders, and the checkbox state they carry, are
     * never shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Flags are rebuilt for the new list, so the flag list matches the store list.
     */
    public void pickuplocation(ArrayList<StoreLocationsModel> storlocationlist1) {

        this.storlocationlist = storlocationlist1;

        // Unchecks the previously chosen box before the list changes, since its index may be
        // missing from the new list or may belong to a different store there.
        if (lastChecked != null) {

            lastChecked.setChecked(false);

            lastChecked = null;
        }

        pichupCheckboxModels.clear();

        for (int i = 0; i < storlocationlist.size(); i++) {

            pichupCheckboxModels.add(new PichupCheckboxModel(false));
        }

        // Row 0 then rebinds with an unchecked flag, so the auto-select picks the first store of
        // the new list.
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

    public interface onLocationClick {
        void onClick(int position, String address);
    }

    /**
     * Receives only the address, after onLocationClick, on each checkbox tap, including the
     * automatic one for row 0.
     */
    public interface onRadioButtonClick {
        void onRadioClick(String address);
    }

}
