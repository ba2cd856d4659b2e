/*
 * Supplies spinner rows for a mixed list whose entries are either a plain String shown as is or a
 * ClsCountry shown by name. A country uses its locale name when the app language from PrefManager
 * contains Constants.AR, and its English name otherwise. Every call inflates a fresh
 * spinner_country row.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;

import java.util.ArrayList;

public class CountrySpinnerAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Object> clsCountryArrayList = new ArrayList<>();

    public CountrySpinnerAdapter(Context context, ArrayList<Object> clsCountryArrayList) {
        this.context = context;
        this.clsCountryArrayList = clsCountryArrayList;
    }

    @Override
    public int getCount() {
        return clsCountryArrayList.size();
    }

    /**
     * There is no item object or id here, so the chosen entry has to be read from the list by its
     * position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflter = LayoutInflater.from(context);
        convertView = inflter.inflate(R.layout.spinner_country, null);
        TextView txtSpinnerCountry = convertView.findViewById(R.id.txtSpinnerCountry);
        // For example, a list holding a prompt String followed by countries shows the prompt text
        // first and then each country's name in the current language.
        txtSpinnerCountry.setText(clsCountryArrayList.get(position) instanceof String ? (String) clsCountryArrayList.get(position) : new PrefManager().getAppLanguage(context).contains(Constants.AR) ? ((ClsCountry) clsCountryArrayList.get(position)).getFullNameLocale() : ((ClsCountry) clsCountryArrayList.get(position)).getFullNameEnglish());

        return convertView;
    }
}
