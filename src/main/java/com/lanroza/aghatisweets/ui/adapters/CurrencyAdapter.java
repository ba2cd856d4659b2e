/*
 * Supplies spinner rows listing the target currency code of each exchange rate in a
 * CurrencyResponse, with one row per rate. It reuses the country spinner layout and hides that
 * layout's divider, and every call inflates a fresh row.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.CurrencyResponse;

public class CurrencyAdapter extends BaseAdapter {

    private Context context;
    private CurrencyResponse currencyResponses;

    public CurrencyAdapter(Context context, CurrencyResponse currencyResponses) {
        this.context = context;
        this.currencyResponses = currencyResponses;
    }

    @Override
    public int getCount() {
        return currencyResponses.getExchangeRates().size();
    }

    @Override
    public Object getItem(int position) {
        // There is no item object or id here; the chosen rate has to be read from
        // getExchangeRates() by position.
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
        // Hides the divider line that the shared spinner_country layout includes.
        convertView.findViewById(R.id.viewLines).setVisibility(View.GONE);

        txtSpinnerCountry.setText(currencyResponses.getExchangeRates().get(position).getCurrencyTo());
        return convertView;
    }
}
