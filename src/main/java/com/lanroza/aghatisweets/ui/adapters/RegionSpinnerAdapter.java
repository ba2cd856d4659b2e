/*
 * Supplies rows for a spinner of regions, each row a name with an optional divider line. Items may
 * be plain Strings, shown as they are, or region entities of one of two response types. isCls
 * picks the type, and its getName() gives the text. getView inflates a new row on every call
 * rather than reusing a recycled view.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.model.response.country.ClsCountryAbreviationResponse;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class RegionSpinnerAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Object> regionList;
    boolean showLines = false;
    /**
     * Chooses the cast for items that are not Strings: true means ClsCountry's entity type, false
     * means ClsCountryAbreviationResponse's.
     */
    Boolean isCls = false;

    public RegionSpinnerAdapter(Context context, ArrayList<Object> phoneNumbers, Boolean isCls, boolean showLines) {
        this.context = context;
        regionList = phoneNumbers;
        this.isCls = isCls;
        this.showLines = showLines;
    }

    @Override
    public int getCount() {
        return regionList.size();
    }

    /**
     * Returns null for every position, so callers must read the selected item from their own list
     * by its position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports ID 0, so item IDs do not tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflated without a parent on each call; the recycled view passed in is not used.
        @SuppressLint("ViewHolder")
        View view1 = LayoutInflater.from(context).inflate(R.layout.spinner_country, null);
        TextView txtSpinnerCountry = view1.findViewById(R.id.txtSpinnerCountry);
        View viewLines = view1.findViewById(R.id.viewLines);

        if (showLines) {
            viewLines.setVisibility(View.VISIBLE);
        } else {
            viewLines.setVisibility(View.GONE);
        }
        // String items are shown directly, so one list can mix Strings with region entities.
        if (regionList.get(i) instanceof String) {
            String strRegionName = (String) regionList.get(i);
            txtSpinnerCountry.setText(strRegionName);
        } else {
            String strRegionName;

            // Each language branch reads getName(), so the text shown does not depend on the app
            // language.
            if (isCls) {
                if (new PrefManager().getAppLanguage(context).contains(Constants.AR)) {
                    strRegionName = ((ClsCountry.AvailableRegionsEntity) regionList.get(i)).getName();
                } else {
                    strRegionName = ((ClsCountry.AvailableRegionsEntity) regionList.get(i)).getName();
                }
                txtSpinnerCountry.setText(strRegionName);
            } else {
                if (new PrefManager().getAppLanguage(context).contains(Constants.AR)) {
                    strRegionName = ((ClsCountryAbreviationResponse.AvailableRegionsEntity) regionList.get(i)).getName();
                } else {
                    strRegionName = ((ClsCountryAbreviationResponse.AvailableRegionsEntity) regionList.get(i)).getName();
                }
                txtSpinnerCountry.setText(strRegionName);
            }
        }
        return view1;
    }
}
