/*
 * A non-cancellable dialog that lets the user pick a currency from a spinner and saves the
 * matching exchange rate to preferences. onCreate sets up the window and views, then fills the
 * spinner from the currency list cached in preferences. When no list is cached, it fetches one
 * from a remote API and caches it. The OK handler maps the spinner position back into the same
 * CurrencyResponse that backs the adapter, so the list and adapter are always replaced together.
 * With no network nothing is loaded and only a notice is shown.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.CurrencyResponse;
import com.lanroza.aghatisweets.model.ExchangeRate;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.adapters.CurrencyAdapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrencyFragment extends Dialog implements View.OnClickListener {

    CurrencyAdapter currencyAdapter;
    /**
     * Starts as an empty response so onClick can ask for its exchange rates before any data
     * arrives; it is replaced together with the adapter whenever a list is loaded.
     */
    private CurrencyResponse currencyResponses = new CurrencyResponse();
    private Spinner spinnerCurrency;
    private TextView txtOK;
    private MyApplication myApplication;
    private Activity activity;
    /**
     * The activity is kept because the dialog needs it for preferences, the application object,
     * the adapter and string resources.
     */
    public CurrencyFragment(Activity activity) {
        super(activity);
        this.activity = activity;


    }

    @Override
    public void onClick(View v) {
        // The position is checked against the current list because the spinner may be empty when
        // OK is tapped; out of range, the dialog closes without saving anything.
        if (v.getId() == R.id.txtOK) {
            int position = spinnerCurrency.getSelectedItemPosition();
            if (currencyResponses.getExchangeRates() != null && position >= 0 && position < currencyResponses.getExchangeRates().size()) {
                ExchangeRate exchangeRate = currencyResponses.getExchangeRates().get(position);
                new PrefManager().setCurrencyExchangeRate(activity, exchangeRate);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which follows later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myApplication = (MyApplication) activity.getApplicationContext();
        setContentView(R.layout.fragment_currency);
        // Back presses and outside taps cannot close the dialog, so the OK button is the only way
        // out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initView runs before any data is loaded so that spinnerCurrency exists when an adapter
        // is attached.
        initView();
        if (Utility.isNetworkAvailable(activity)) {
            // The network check wraps the cache lookup too, so an offline user gets the notice
            // even when a cached list exists; the API is only called when preferences hold no
            // list.
            if (new PrefManager().getCurrency(activity) != null) {
                currencyResponses = new PrefManager().getCurrency(activity);

                currencyAdapter = new CurrencyAdapter(activity, currencyResponses);
                spinnerCurrency.setAdapter(currencyAdapter);
            } else {
                callget_oneshotapi();
            }


        } else {
            Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {

            });
        }
    }

    private void callget_oneshotapi() {
        Log.d("okhttp", "oneshot: oneshot api calling");
        // The request carries today's date as a two-digit day and month and a four-digit year,
        // formatted with English digits whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date today = new Date();
        String dateToStr = dateFormat.format(today);

        Call<OneShotModel> responseBodyCall = RetrofitClient
                .getInstance("https://oneshot-api.example/")
                .getMyApi()
                .callget_oneshotapi(Constants.APP_JSON, "Bearer YOUR_API_TOKEN", new PrefManager().getAppLanguage(activity), dateToStr);

        responseBodyCall.request().url();
        responseBodyCall.enqueue(new Callback<OneShotModel>() {
            @Override
            public void onResponse(@NonNull Call<OneShotModel> call, @NonNull Response<OneShotModel> response) {


                Log.d("onResponse", response.code() + " " + response.body());
                Log.d("onResponseoneshot", "onResponseoneshot" + response);
                Log.d("okhttp", "oneshot: response" + response.body());
                // Only a 200 reply whose body has currency information is used; it is written to
                // preferences first so later openings of the dialog skip this call, then shown in
                // the spinner.
                if (response.code() == 200 && response.body() != null && response.body().getCurrency_information() != null) {
                    if (response.code() == 200) {
                        new PrefManager().setCurrency(activity, response.body().getCurrency_information());

                        currencyResponses = response.body().getCurrency_information();
                        currencyAdapter = new CurrencyAdapter(activity, currencyResponses);
                        spinnerCurrency.setAdapter(currencyAdapter);
                        Toast.makeText(myApplication, "success", Toast.LENGTH_SHORT).show();
                    }

                    Utility.cancelProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OneShotModel> call, @NonNull Throwable t) {
                // Failures are only logged; the spinner stays empty and OK then closes the dialog
                // without saving.
                Log.d("onResponseoneshot", "onResponseoneshotfail");

            }
        });
    }


    /**
     * Called from onCreate after setContentView, because the lookups need the inflated layout.
     */
    public void initView() {

        spinnerCurrency = (Spinner) findViewById(R.id.spinnerCurrency);
        txtOK = findViewById(R.id.txtOK);
        txtOK.setOnClickListener(this);
    }



}
