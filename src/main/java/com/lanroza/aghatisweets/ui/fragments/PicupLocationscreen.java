/*
 * Shows the store's pickup locations in a list so the user can pick one, then reports that choice
 * to the rest of the app. The locations come from the saved "one shot" store response in
 * PrefManager. If that response has no pickup locations, the fragment requests it again from the
 * API. That callback also refreshes many other cached store settings: reward and pickup flags,
 * opening hours, slider, phone, privacy link, country list and currency. Picking a row records its
 * index and address through the adapter callback. Pressing OK posts an EventBus message and pops
 * this fragment off the back stack.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddressnew;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.EventBusData;
import com.lanroza.aghatisweets.model.ExchangeRate;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.response.StoreLocationsModel;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  PicupLocationscreen extends Fragment implements View.OnClickListener, OnDialogClickaddress {

    /**
     * Host activity captured in onAttach; the API callback uses it as the Context for every
     * PrefManager read and write.
     */
    Activity activity;
    private RecyclerView rvLocation;
    private View view;
    private PickupAdapter pickupAdapter;
    private ArrayList<StoreLocationsModel> storlocationlist;
    private TextView txtHeader,txtHeader1,txtHeader2;
    /**
     * Last chosen address, set either by the adapter's selection callback or by
     * onDialogPositiveClick.
     */
    private String addressnew="";
    /**
     * Read from the "WhichScreen" argument; it picks the header and is passed to PickupAdapter.
     */
    private int WhichScreen = 0;
    private boolean branch = false;
    /**
     * Static, so it is shared by every instance; onCreateView resets it to 0, and a selection
     * stores index + 1, so 0 means no row has been picked yet.
     */
    private static int position;
    private Button btnOk;
    private MyApplication mApp;
    private static OnDialogClickaddressnew dialogClickaddressnew;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pickuplocation, container, false);
        position=0;
        storlocationlist=new ArrayList<>();
        setHasOptionsMenu(true);
        // The application context is cast to MyApplication, so the app's Application class must be
        // MyApplication or this cast throws.
        mApp = (MyApplication) getActivity().getApplicationContext();
        // Arguments must be read before initObject, because both the header choice and the
        // adapter's WhichScreen value depend on them.
        getArgs();
        initObject();
        // Must run after initObject, which is where pickupAdapter is created; registering earlier
        // would hit a null adapter.
        pickupAdapter.onClickaddress(this);

        return view;
    }

    private void initObject() {
        rvLocation = view.findViewById(R.id.rvLocation);
        txtHeader = view.findViewById(R.id.txtHeader);
        txtHeader1 = view.findViewById(R.id.txtHeader1);
        txtHeader2 = view.findViewById(R.id.txtHeader2);
        btnOk = view.findViewById(R.id.btnOk);


        rvLocation.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLocation.setHasFixedSize(true);
        // Exactly one header is shown: txtHeader2 when the "Branch" argument is true, otherwise
        // txtHeader1 when WhichScreen is 1, otherwise txtHeader.
        if (branch) {
            txtHeader2.setVisibility(View.VISIBLE);
            txtHeader.setVisibility(View.GONE);
            txtHeader1.setVisibility(View.GONE);
        } else {
            txtHeader2.setVisibility(View.GONE);
            if (WhichScreen == 1) {
                txtHeader.setVisibility(View.GONE);
                txtHeader1.setVisibility(View.VISIBLE);
            } else {
                txtHeader.setVisibility(View.VISIBLE);
                txtHeader1.setVisibility(View.GONE);
            }
        }

        // The adapter shares storlocationlist, and its callback stores the picked row as index +
        // 1; for example, tapping the first row (index 0) sets position to 1.
        pickupAdapter = new PickupAdapter(getActivity(), storlocationlist, WhichScreen, (selectedindex,selectedaddres) -> {
            position = 0;
            position = selectedindex + 1;
            addressnew=selectedaddres;
        });
        rvLocation.setAdapter(pickupAdapter);
        // OK posts an EventBusData tagged "isFromPickUplocation" so a subscriber can react to the
        // pickup choice, then closes this screen; afterwards a null PickupAdapter.address is
        // replaced with "".
        btnOk.setOnClickListener(v-> {
        EventBusData bus = new EventBusData();
            bus.setIsFromSelctShippingAddress("isFromPickUplocation");
            EventBus.getDefault().post(bus);
           getActivity().getSupportFragmentManager().popBackStack();
            if(PickupAdapter.address==null){
                PickupAdapter.address="";
            }
        });
        // The cached pickup locations are used only when both the pickup details and their
        // location list are present; otherwise the API is called. This cached path does not check
        // the enable flag, but the network path below only shows locations when enable is 1.
        if (new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails() != null) {
            if (new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails().getPickupLocations() != null) {
                storlocationlist.clear();
                storlocationlist = new ArrayList<>();
                storlocationlist.addAll(new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails().getPickupLocations());
                pickupAdapter.pickuplocation(storlocationlist);
            } else {
                callget_oneshotapi();
            }
        } else {
            callget_oneshotapi();

        }

    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Without arguments, WhichScreen stays 0 and branch stays false, which selects the default
     * txtHeader.
     */
    private void getArgs() {
        if (getArguments() != null) {
            WhichScreen = getArguments().getInt("WhichScreen", 0);
            branch = getArguments().getBoolean("Branch", false);

        }
    }


    private void callget_oneshotapi() {
        // Today's date in day-month-year form with two-digit day and month; Locale.ENGLISH keeps
        // the digits ASCII whatever the device locale is.
        String apiLocationDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        Call<OneShotModel> call = RetrofitClient.getInstance("https://oneshot-api.example/").getMyApi().callget_oneshotapi(Constants.APP_JSON, "Bearer YOUR_API_TOKEN", new PrefManager().getAppLanguage(activity), apiLocationDate);
        call.request().url();
        call.enqueue(new Callback<OneShotModel>() {
            @Override
            public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
                Log.d("onResponse", "" + response.code());
                // Only HTTP 200 with a body is handled; for any other code, and in onFailure, the
                // list stays as it was, which is empty when no cached locations existed.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // Saving the whole response means the next time this screen opens,
                        // initObject can take the cached path.
                        new PrefManager().setOneSlotResponse(activity, response.body());
                        // A null or empty reward flag is stored as "0".
                        if (response.body().getRewardpoint_enable() != null && !response.body().getRewardpoint_enable().equalsIgnoreCase("")) {
                            Constants.REWARD_POINT_ENABLE = response.body().getRewardpoint_enable();
                        } else {
                            Constants.REWARD_POINT_ENABLE = "0";
                        }
                        if (response.body().getOpeninghours() != null) {
                            new PrefManager().setOpeningHours(activity, response.body().getOpeninghours());
                            // The busy branch runs only when makeStoreBusy is "1" and
                            // Utility.ifExistInCurrentTime accepts the stored start time and
                            // duration.
                            if (response.body().getOpeninghours().getMakeStoreBusy() != null) {
                                if (response.body().getOpeninghours().getMakeStoreBusy().equalsIgnoreCase("1")) {
                                    if (Utility.ifExistInCurrentTime(response.body().getOpeninghours().getMakeStoreDateTime(), response.body().getOpeninghours().getMakeStoreDuration())) {
                                        activity.getResources().getString(R.string.store_busy_m);
                                        Utility.Timeleft(response.body().getOpeninghours().getMakeStoreDateTime(), response.body().getOpeninghours().getMakeStoreDuration(), activity);
                                    }
                                }
                            }
                            if (response.body().getOpeninghours().getCloseStore() != null) {
                                if (response.body().getOpeninghours().getCloseStore().equalsIgnoreCase("1")) {
                                    // The closed-store dates are parsed as dd/MM/yyyy. If parsing
                                    // throws, the error is logged and the dates that were not
                                    // parsed stay null, and they are still passed to
                                    // Utility.ifExistInCurrentDate.
                                    Date ParseFromDate = null;
                                    Date ParseToDate = null;

                                    try {
                                        ParseFromDate = new SimpleDateFormat("dd/MM/yyyy").parse(response.body().getOpeninghours().getCloseStoreDurationFrom());
                                        ParseToDate = new SimpleDateFormat("dd/MM/yyyy").parse(response.body().getOpeninghours().getCloseStoreDurationTo());
                                    } catch (ParseException e) {
                                        Log.e("ERROR", " exception e" + e.getMessage());
                                    }

                                    if (Utility.ifExistInCurrentDate(ParseFromDate, ParseToDate)) {
                                        activity.getResources().getString(R.string.store_closed_m);
                                    }
                                }
                            }
                        }
                        // A null or empty pickup flag becomes "0" in Constants.getIs_pickup.
                        if (response.body().getIs_pickup() != null && !response.body().getIs_pickup().equalsIgnoreCase("")) {
                            Constants.getIs_pickup = response.body().getIs_pickup();
                        } else {
                            Constants.getIs_pickup = "0";
                        }
                        if (response.body().getSliderInfo() != null) {
                            if (response.body().getSliderInfo().getId() != null) {
                                new PrefManager().setSliderId(activity, response.body().getSliderInfo().getId());
                            }
                        }
                        if (response.body().getSliderInfo() != null) {
                            new PrefManager().setSliderResponse(activity, response.body().getSliderInfo());

                        }
                        // A missing phone or privacy URL is written as "", so an older saved value
                        // is overwritten and not kept.
                        if (response.body().getStorePhone() != null && response.body().getStorePhone().getPhone() != null) {
                            new PrefManager().setStorePhone(activity, response.body().getStorePhone().getPhone());
                        } else {
                            new PrefManager().setStorePhone(activity, "");
                        }
                        if (response.body().getStorePhone() != null && response.body().getStorePhone().getPrivacyUrl() != null) {
                            new PrefManager().setPrivacyUrl(activity, response.body().getStorePhone().getPrivacyUrl());
                        } else {
                            new PrefManager().setPrivacyUrl(activity, "");
                        }
                        if (response.body().getCountryphone_data() != null) {
                            if (response.code() == 200) {
                                new PrefManager().setCountryListResponse(activity, (ArrayList) response.body().getCountryphone_data());
                            }
                        }
                        if (response.body().getCurrency_information() != null) {
                            if (response.code() == 200) {
                                new PrefManager().setCurrency(activity, response.body().getCurrency_information());
                            }

                            // With no stored rate, the rate whose currencyTo matches the default
                            // display currency code is stored. Otherwise the stored rate is
                            // replaced by the new rate with the same currencyTo. The loops do not
                            // break, so if several rates match, the last one wins. For example,
                            // with a stored "USD" rate and new rates [EUR, USD], the new USD entry
                            // is stored.
                            ExchangeRate exchangeRate = new PrefManager().getCurrencyExchangeRate(activity);
                            if (exchangeRate == null) {
                                String currencyCode = new PrefManager().getCurrency(activity).getDefaultDisplayCurrencyCode();
                                for (int i = 0; i < new PrefManager().getCurrency(activity).getExchangeRates().size(); i++) {
                                    if (currencyCode.equalsIgnoreCase(new PrefManager().getCurrency(activity).getExchangeRates().get(i).getCurrencyTo())) {
                                        new PrefManager().setCurrencyExchangeRate(activity, new PrefManager().getCurrency(activity).getExchangeRates().get(i));
                                    }
                                }
                            } else {
                                for (int i = 0; i < response.body().getCurrency_information().getExchangeRates().size(); i++) {
                                    if (response.body().getCurrency_information().getExchangeRates().get(i).getCurrencyTo().equalsIgnoreCase(new PrefManager().getCurrencyExchangeRate(activity).getCurrencyTo())) {
                                        new PrefManager().setCurrencyExchangeRate(activity, response.body().getCurrency_information().getExchangeRates().get(i));
                                    }
                                }

                            }
                        }
                        // Locations are shown only when pickup is enabled (enable equals 1). They
                        // are appended to the list the adapter already holds, and pickuplocation
                        // hands that list back to the adapter.
                        if (response.body().getPickupDetails() != null && response.body().getPickupDetails().getPickupLocations() != null && response.body().getPickupDetails().getEnable().equals(1)) {
                            storlocationlist.addAll(response.body().getPickupDetails().getPickupLocations());
                            pickupAdapter.pickuplocation(storlocationlist);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OneShotModel> call, Throwable t) {
            }
        });
    }

    /**
     * Called through OnDialogClickaddress once the adapter has this fragment registered; only the
     * address is kept, and position is left unchanged.
     */
    @Override
    public void onDialogPositiveClick(String address) {
        addressnew=address;
    }

    /**
     * Stores the listener in a static field, so it is shared by all instances and outlives any
     * single fragment.
     */
    public static void onClickaddress(OnDialogClickaddressnew dialogClickaddressnew) {
        PicupLocationscreen.dialogClickaddressnew=dialogClickaddressnew;
    }
}
