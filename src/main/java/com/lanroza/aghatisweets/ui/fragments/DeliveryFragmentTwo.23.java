package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddressnew;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.CurrencyResponse;
import com.lanroza.aghatisweets.model.ExchangeRate;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.response.Customer;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.StoreLocationsModel;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.provider.Connect;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import com.oppwa.mobile.connect.provider.OppPaymentProvider;
import com.oppwa.mobile.connect.provider.ThreeDSWorkflowListener;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.exception.StripeException;
import com.stripe.model.PaymentIntent;
import com.stripe.param.PaymentIntentCreateParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {

    private ArrayList<StoreLocationsModel> storlocationlist;

    Activity activity;


    private PickupAdapterDeliveryScreen pickupAdapter;
    private FragmentDeliveryNewBinding binding;
    private RecyclerView rvLocation;



    private CompositeDisposable compositeDisposable;

    private PaymentSheet paymentSheet;

    private PaymentIntent paymentIntent;

    private ProfileInfo user;

    private Long amount;
    private String stripeTotalAmount;

    String totalAmount;
    String otherAddressIfAdded;

    private String baseCurruncy;

    private int position;
    private String addressnew;

    public static String ephemeralKey = "";

    String stripecountry1;
    String stripestate;
    String stripecity;
    String stripepostalCode;


    ThreeDSWorkflowListener threeDSWorkflowListener;

    OppPaymentProvider oppPaymentProvider;
    private static OnDialogClickaddressnew dialogClickaddressnew;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CurrencyResponse currencyResponse = new PrefManager().getCurrency(getActivity());

        oppPaymentProvider = new OppPaymentProvider(getActivity().getBaseContext(), Connect.ProviderMode.LIVE);
        oppPaymentProvider.setThreeDSWorkflowListener(threeDSWorkflowListener);
        Logger.d("baseCurruncy::" + currencyResponse.getBaseCurrencyCode());

        initializeStripePaymentSheetStart();
    }

    private void setUpPickUpLocationAdapter() {
        pickupAdapter = new PickupAdapterDeliveryScreen(getActivity(), storlocationlist, this, (index, addressnew) -> {
            position = 0;
            position = index + 1;
            this.addressnew = addressnew;
        });
        binding.rvLocation.setAdapter(pickupAdapter);
    }


    private void callget_oneshotapi() {
        Log.d("okhttp", "oneshot: oneshot api calling");
        String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());

        Call<OneShotModel> call = RetrofitClient.getInstance("https://api.example/").getMyApi().callget_oneshotapi(Constants.APP_JSON, "Bearer YOUR_API_TOKEN", new PrefManager().getAppLanguage(activity), currentDate);
        call.request().url();
        call.enqueue(new Callback<OneShotModel>() {
            @Override
            public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
                Log.d("onResponse", response.code() + " " + response.body());
                Log.d("onResponseoneshot", "onResponseoneshot" + response);
                Log.d("okhttp", "oneshot: response" + response.body());
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getWebsiteId() != null && !response.body().getWebsiteId().equalsIgnoreCase("")) {
                        new PrefManager().setWebsiteId(activity, response.body().getWebsiteId());
                    }
                    new PrefManager().setOneSlotResponse(activity, response.body());

                    if (response.body().getRewardpoint_enable() != null && !response.body().getRewardpoint_enable().equalsIgnoreCase("")) {
                        Constants.REWARD_POINT_ENABLE = response.body().getRewardpoint_enable();
                    } else {
                        Constants.REWARD_POINT_ENABLE = "0";
                    }
                    if (response.body().getIs_pickup() != null && !response.body().getIs_pickup().equalsIgnoreCase("")) {
                        Constants.getIs_pickup = response.body().getIs_pickup();
                    } else {
                        Constants.getIs_pickup = "0";
                    }
                    if (response.body().getSliderInfo() != null && response.body().getSliderInfo().getId() != null) {
                        new PrefManager().setSliderId(activity, response.body().getSliderInfo().getId());
                    }
                    if (response.body().getSliderInfo() != null) {
                        new PrefManager().setSliderResponse(activity, response.body().getSliderInfo());
                    }

                    if (response.body().getStorePhone().getPhone() != null) {
                        new PrefManager().setStorePhone(activity, response.body().getStorePhone().getPhone());
                    } else {
                        new PrefManager().setStorePhone(activity, "");
                    }

                    if (response.body().getStorePhone().getPrivacyUrl() != null) {
                        new PrefManager().setPrivacyUrl(activity, response.body().getStorePhone().getPrivacyUrl());
                    } else {
                        new PrefManager().setPrivacyUrl(activity, "");
                    }
                    //Set Opening Hours
                    if (response.body().getOpeninghours() != null) {
                        new PrefManager().setOpeningHours(activity, response.body().getOpeninghours());

                        //Here we will do checks for Store Busy or Store Closed
                        if (response.body().getOpeninghours() != null && response.body().getOpeninghours().getMakeStoreBusy() != null && response.body().getOpeninghours().getMakeStoreBusy().equalsIgnoreCase("1")) {

                            if (Utility.ifExistInCurrentTime(response.body().getOpeninghours().getMakeStoreDateTime(), response.body().getOpeninghours().getMakeStoreDuration())) {

                                String message = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(response.body().getOpeninghours().getMakeStoreDateTime(), response.body().getOpeninghours().getMakeStoreDuration(), getContext());

                                //Show Store Busy Popup here
                                ShowStoreBusyClosedPopup(true, false, message);

                            } else {
                                if (new PrefManager().getOpeningHours(activity).getState() != null) {
                                    if (new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("busy")) {
                                    }
                                }


                            }
                        }
                        if (response.body().getOpeninghours() != null && response.body().getOpeninghours().getCloseStore() != null && response.body().getOpeninghours().getCloseStore().equalsIgnoreCase("1")) {
                            //store close
                            Date fromdate = null, todate = null;
                            try {
                                fromdate = new SimpleDateFormat("dd/MM/yyyy").parse(response.body().getOpeninghours().getCloseStoreDurationFrom());
                                todate = new SimpleDateFormat("dd/MM/yyyy").parse(response.body().getOpeninghours().getCloseStoreDurationTo());

                            } catch (ParseException e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                            if (Utility.ifExistInCurrentDate(fromdate, todate)) {

                                String message = getResources().getString(R.string.store_closed_m);

                                //Show Store Closed Popup here
                                ShowStoreBusyClosedPopup(false, true, message);


                            } else {

                                if (new PrefManager().getOpeningHours(activity).getState() != null) {
                                    if (new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("closed")) {

                                        String message = getResources().getString(R.string.store_closed_m);

                                        //Show Store Closed Popup here
                                        ShowStoreBusyClosedPopup(false, true, message);

                                    }

                                }
                            }
                        }
                    }

                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCountryphone_data() != null && response.code() == 200) {
                    new PrefManager().setCountryListResponse(activity, (ArrayList) response.body().getCountryphone_data());
                }

                if (response.body().getCurrency_information() != null) {
                    if (response.code() == 200) {
                        new PrefManager().setCurrency(activity, response.body().getCurrency_information());
                    }

                    if (new PrefManager().getCurrencyExchangeRate(activity) == null) {
                        String currencyTo = new PrefManager().getCurrency(activity).getDefaultDisplayCurrencyCode();
                        for (int i = 0; i < new PrefManager().getCurrency(activity).getExchangeRates().size(); i++) {
                            if (currencyTo.equalsIgnoreCase(((ExchangeRate) new PrefManager().getCurrency(activity).getExchangeRates().get(i)).getCurrencyTo())) {
                                new PrefManager().setCurrencyExchangeRate(activity, (ExchangeRate) new PrefManager().getCurrency(activity).getExchangeRates().get(i));
                            }
                        }
                    } else {
                        for (int i = 0; i < response.body().getCurrency_information().getExchangeRates().size(); i++) {
                            if (((ExchangeRate) response.body().getCurrency_information().getExchangeRates().get(i)).getCurrencyTo().equalsIgnoreCase(new PrefManager().getCurrencyExchangeRate(activity).getCurrencyTo())) {
                                new PrefManager().setCurrencyExchangeRate(activity, (ExchangeRate) response.body().getCurrency_information().getExchangeRates().get(i));
                            }
                        }

                    }

                }


                if (response.body().getPickupDetails() != null) {
                    if (response.body().getPickupDetails().getPickupLocations() != null) {

                        if (storlocationlist.size() == 0) {
                            storlocationlist.addAll(response.body().getPickupDetails().getPickupLocations());
                        }
                        if (storlocationlist.size() > 3) {
                            Bundle args = new Bundle();
                            args.putInt("WhichOption", 0);
                            new FragmentHelper().fragmentAdderWithBundle(getActivity(), new PicupLocationscreen(), args, "delivery_fragment");
                        } else {
                            binding.rvLocation.setVisibility(View.VISIBLE);
                            setUpPickUpLocationAdapter();
                        }
                    }

                }


            }

            @Override
            public void onFailure(Call<OneShotModel> call, Throwable t) {
                Log.d("onResponseoneshot", "onResponseoneshotfail");
            }
        });
    }

    private void initializeStripePaymentSheet() {
        if (new PrefManager().getStringCustomerId(getContext()).isEmpty()) {
            createStripeCustomer();
        } else {
            getClientScecrate();
        }
    }

    private void openStripePaymentIntent() {
        PaymentSheet.CustomerConfiguration customerConfiguration = new PaymentSheet.CustomerConfiguration(
                user.getId().toString(),
                ephemeralKey
        );
        PaymentSheet.Configuration configuration_payment = new PaymentSheet.Configuration(
                user.getFullName(),
                customerConfiguration
        );
        paymentSheet.presentWithPaymentIntent(paymentIntent.getClientSecret(), configuration_payment);
    }

    private void createStripeCustomer() {
        String phone = new PrefManager().getCustomerMobileNumber(getActivity());
        if (user != null && user.getAddresses() != null && !user.getAddresses().isEmpty()) {
            ReqAddress address = (ReqAddress) user.getAddresses().get(0);
            stripecity = address.getCity();
            stripepostalCode = address.getPostcode();
            stripestate = address.getCountry_id();
            stripecountry1 = address.getCountry_id();


        } else {
            //Used only when the user has no saved address
            if (otherAddressIfAdded != null && !otherAddressIfAdded.isEmpty()) {
                stripecity = otherAddressIfAdded;
                stripepostalCode = otherAddressIfAdded;
                stripestate = "JO";
                stripecountry1 = "JO";
            } else {
                String pickUpAddress = new PrefManager().getPickUpAddress(getActivity());
                String[] parts = pickUpAddress.split(",");
                if (parts.length > 0) {
                    otherAddressIfAdded = parts[0];
                } else {
                    otherAddressIfAdded = pickUpAddress;
                }
                stripecity = otherAddressIfAdded;
                stripepostalCode = otherAddressIfAdded;
                stripestate = "JO";
                stripecountry1 = "JO";
            }
        }

        Utility.showProgress(getActivity());
        compositeDisposable.add(Observable.fromCallable(new Callable<com.stripe.model.Customer>() {
            @Override
            public com.stripe.model.Customer call() throws Exception {
                // Create Customer Address
                Map<String, Object> addressParams = new HashMap<>();
                addressParams.put("line1", stripecity);
                addressParams.put("city", stripecity);
                addressParams.put("postal_code", stripepostalCode);
                addressParams.put("state", stripestate);
                addressParams.put("country", stripecountry1);

                // Create Customer Params
                Map<String, Object> customerParams = new HashMap<>();
                customerParams.put("email", user.getEmail());
                customerParams.put("name", user.getFullName());
                customerParams.put("phone", phone);
                customerParams.put("description", user.getFullName());
                customerParams.put("address", addressParams);

                com.stripe.model.Customer customer = null;
                try {
                    customer = com.stripe.model.Customer.create(customerParams);
                    if (customer.getId() != null) {
                        //Save the Stripe customer id
                        new PrefManager().setStripeCustomerId(getContext(), customer.getId());
                    }
                } catch (StripeException e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }

                return customer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<com.stripe.model.Customer>() {
            @Override
            public void accept(com.stripe.model.Customer customer) throws Exception {
                Utility.cancelProgress();
                if (customer != null) {
                    initializeStripePaymentSheet();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("ERROR", " exception throwable" + throwable.getMessage());
                Utility.cancelProgress();
            }
        }));


    }


    private void getClientScecrate() {
        Double doubleTotal = 0D;
        if (!stripeTotalAmount.isEmpty()) {
            doubleTotal = Double.parseDouble(stripeTotalAmount);
        } else {
            doubleTotal = Double.parseDouble(totalAmount);
        }
        Double amountDouble = doubleTotal * 100;
        amount = amountDouble.longValue();

        Logger.d("Stripe Amount stripeTotalAmount : ".concat(stripeTotalAmount));
        Logger.d("Stripe Amount doubleTotal : ".concat(doubleTotal.toString()));
        Logger.d("Stripe Amount amountDouble : ".concat(amountDouble.toString()));
        Logger.d("Stripe Amount amountLong : ".concat(amount.toString()));

        CurrencyResponse currencyResponse = new PrefManager().getCurrency(getActivity());
        Logger.d("selectedCurruncy::" + Utility.getSelectedCurrency(getActivity()));


        String selectedCurruncy = Utility.getSelectedCurrency(getActivity());
        if (selectedCurruncy != null && !selectedCurruncy.isEmpty()) {
            if (selectedCurruncy.contentEquals("JOD")) {
                baseCurruncy = "usd";
            } else {
                baseCurruncy = selectedCurruncy.toLowerCase();
            }
        } else {
            if (currencyResponse != null && currencyResponse.getBaseCurrencyCode() != null && !currencyResponse.getBaseCurrencyCode().isEmpty()) {
                if (currencyResponse.getBaseCurrencyCode().contentEquals("JOD")) {
                    baseCurruncy = "usd";
                } else {
                    baseCurruncy = currencyResponse.getBaseCurrencyCode().toLowerCase();
                }
            }
        }

        Logger.d("baseCurruncy::"+currencyResponse.getBaseCurrencyCode());

        compositeDisposable.add(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                ArrayList<String> paymentlist = new ArrayList<String>();
                paymentlist.add("card");
                String customerConfigID = new PrefManager().getStringCustomerId(getContext());
                PaymentIntentCreateParams params = PaymentIntentCreateParams.builder()
                        .setAmount(amount)
                        .setCurrency(baseCurruncy)
                        .setDescription("Payment for product")
                        .setCustomer(customerConfigID)
                        .build();

                String secretkey =  null;
                try {
                    paymentIntent = PaymentIntent.create(params);
                    secretkey = paymentIntent.getClientSecret();
                } catch (StripeException e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                return secretkey;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Utility.cancelProgress();
                if (s != null) {
                    openStripePaymentIntent();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("ERROR", " exception throwable" + throwable.getMessage());
                Utility.cancelProgress();
            }
        }));


    }

    @Override
    public void onDialogPositiveClick(String addressnew) {
        this.addressnew = addressnew;
    }


    public static void onClickaddress(OnDialogClickaddressnew dialogClickaddress) {
        dialogClickaddressnew = dialogClickaddress;


    }
}
