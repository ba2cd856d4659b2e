package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Createbill.CreateBillResonse;
import com.lanroza.aghatisweets.Createbill.GetBillStatusRequest;
import com.lanroza.aghatisweets.Createbill.GetBillStatusResonse;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.CreatebillRequest;
import com.lanroza.aghatisweets.model.EventBusData;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofit.ServiceGenerator;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.adapters.PurchaseItemAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogLoading;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.exception.ErrorCode;
import com.oppwa.mobile.connect.exception.PaymentException;
import com.oppwa.mobile.connect.payment.PaymentParams;
import com.oppwa.mobile.connect.payment.card.CardPaymentParams;
import com.oppwa.mobile.connect.provider.Connect;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import com.oppwa.mobile.connect.provider.OppPaymentProvider;
import com.oppwa.mobile.connect.provider.ThreeDSWorkflowListener;
import com.oppwa.mobile.connect.provider.Transaction;
import com.stripe.Stripe;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    String maplat, maplang;
    DialogLoading dialogLoading;
    ThreeDSWorkflowListener threeDSWorkflowListener;
    OppPaymentProvider oppPaymentProvider;
    private FragmentDeliveryNewBinding binding;
    private boolean isPickupFromSameScreen;
    Activity activity;
    String baseUrl;
    private PaymentSheet paymentSheet;
    private String fullAddressOfCurrunt;
    String stripe_secrete_key;
    private PurchaseItemAdapter purchaseItemAdapter;
    private CompositeDisposable compositeDisposable;
    public static String transactionurl;
    public static String cardType = "";
    public static int countalert=1;

    public static String paymentid = "";
    public static String paymentRid = "";

    public void callCreateBill() {
        ApiInterface apiInterface_ = ServiceGenerator.createService(ApiInterface.class);
        Utility.showProgress(getActivity());
        CreatebillRequest createbillRequest = new CreatebillRequest();
        createbillRequest.setLogin("YOUR_LOGIN");
        createbillRequest.setPwdHashBlock("YOUR_PASSWORD_HASH");
        createbillRequest.setSalt("YOUR_SALT");
        createbillRequest.setCurrencyAlphaCode("JOD");
        createbillRequest.setDescription("Arab bank store");

        createbillRequest.setSuccessUrl(baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()).concat("/callback/572?action=success"));
        createbillRequest.setExpiredUrl(baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()).concat("/callback/572?action=expired"));
        createbillRequest.setCancelUrl(baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()).concat("/callback/572?action=cancel"));
        createbillRequest.setReturnUrl(baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()).concat("/callback/572?action=return"));
        createbillRequest.setNotifyStatusUrl(baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()).concat("/callback/572?action=notify"));
        createbillRequest.setExpiration(700);

        createbillRequest.setAmount(Double.valueOf(new PrefManager().getShippingInfoResponse(getActivity()).getTotals().getBaseGrandTotal()));

        Call<CreateBillResonse> call = apiInterface_.CreateBill(createbillRequest);
        call.enqueue(new Callback<CreateBillResonse>() {
            @Override
            public void onResponse(Call<CreateBillResonse> call, Response<CreateBillResonse> response) {

                if (response.code() == 200 && response.body() != null && response.body().getCreateBill() != null) {

                    // Hosted payment page of the created bill, with the redirect targets appended
                    String mainTrasactionurl = "https://retail.mobicash.ru/?bill=" + response.body().getCreateBill().getAttributes().getId() + "&PaymentRid=" + response.body().getCreateBill().getAttributes().getPaymentRid();


                    String success = baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()) + "/success";
                    String expired = baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()) + "/timeout";
                    String cancel = baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()) + "/reject";
                    String retrun = baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()) + "/request";
                    String notify = baseUrl.concat("aghatisweets_") + new PrefManager().getAppLanguage(getActivity()) + "/notify";

                    Utility.cancelProgress();


                   DeliveryFragmentTwo.transactionurl = mainTrasactionurl + "&success_url=" + success + "&expired_url=" + expired + "&cancel_url=" + cancel + "&return_url=" + retrun + "&notify_status_url=" + notify;
                    FragmentHelper fragmentHelper = new FragmentHelper();
                    fragmentHelper.fragmentReplacer(getActivity(),new WebviewPaymentFragmnent(), "paymentfragmetn"

                    );

                    DeliveryFragmentTwo.paymentid = response.body().getCreateBill().getAttributes().getId();
                    DeliveryFragmentTwo.paymentRid = response.body().getCreateBill().getAttributes().getPaymentRid();
                } else {
                    Utility.cancelProgress();
                }


            }

            @Override
            public void onFailure(Call<CreateBillResonse> call, Throwable t) {
                Utility.cancelProgress();

                Log.d("wejfgewvfgwe", "" + t.getMessage());
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }

        });

    }


    public void GetBillStatus(String paymentRid, String id) {
        dialogLoading = new DialogLoading(getActivity());
        dialogLoading.show();

        ApiInterface apiInterface_ = ServiceGenerator.createService(ApiInterface.class);
        GetBillStatusRequest createbillRequest = new GetBillStatusRequest();
        createbillRequest.setLogin("YOUR_LOGIN");
        createbillRequest.setPwdHashBlock("YOUR_PASSWORD_HASH");
        createbillRequest.setSalt("YOUR_SALT");
        createbillRequest.setId(id);
        createbillRequest.setPaymentRid(paymentRid);

        Call<GetBillStatusResonse> call = apiInterface_.GetBillStatus(createbillRequest);
        call.enqueue(new Callback<GetBillStatusResonse>() {
            @Override
            public void onResponse(Call<GetBillStatusResonse> call, Response<GetBillStatusResonse> response) {

                if (response.body() != null && response.code() == 200) {
                    if (response.body().getGetBillStatus().getAttributes().getStatus().equalsIgnoreCase("Payed") || response.body().getGetBillStatus().getAttributes().getStatus().equalsIgnoreCase("Paid")) {
                        callPurchaseApi(false, "", maplat, maplang, true);

                    } else {
                        try {
                            if (dialogLoading != null) {
                                dialogLoading.cancel();
                                dialogLoading.dismiss();
                            }
                        } catch (Exception e) {
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }
                        String status = response.body().getGetBillStatus().getAttributes().getStatus();

                        Toast.makeText(getActivity(), "Your payment is " + status, Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<GetBillStatusResonse> call, Throwable t) {
                Utility.cancelProgress();
                try {
                    if (dialogLoading != null) {
                        dialogLoading.cancel();
                        dialogLoading.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
                Log.d("wejfgewvfgwe", "" + t.getMessage());
            }

        });


    }


    public static String checkoutId = "";

    public void onCardDelivery() {
        Utility.cancelProgress();
        PaymentParams paymentParams = null;
        try {
            paymentParams = new CardPaymentParams(checkoutId, cardType.toUpperCase(), binding.edtCardNumber.getText().toString().trim().replace(" ", ""), binding.edtCardHolderName.getText().toString().trim(), binding.spinnerExpiryMonth.getSelectedItem().toString().trim(), binding.spinnerExpiryYear.getSelectedItem().toString().trim(), binding.edtCVV.getText().toString().trim());
            Transaction transaction = new Transaction(paymentParams);
            oppPaymentProvider = new OppPaymentProvider(getActivity().getBaseContext(), Connect.ProviderMode.LIVE);
            oppPaymentProvider.requestCheckoutInfo(checkoutId, this);
            oppPaymentProvider.setThreeDSWorkflowListener(threeDSWorkflowListener);
            oppPaymentProvider.submitTransaction(transaction, this);


        } catch (PaymentException e) {
            if (e.getError().getErrorCode() == ErrorCode.ERROR_CODE_PAYMENT_PARAMS_CARD_EXPIRED) {
                Utility.displayMessage(getActivity(), e.getError().getErrorMessage());
            }
            Toast.makeText(getContext(), "Payment Error occured : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Utility.cancelProgress();
            Log.e("ERROR", " exception e" + e.getMessage());
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            Toast.makeText(getContext(), "Payment Error occured : " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
        if (paymentParams != null) {
            paymentParams.setShopperResultUrl("com.lanroza.aghatisweets://result");
        }

    }


    private void showDelivery() {

        binding.txtTime.setVisibility(View.VISIBLE);
        binding.txtDate.setVisibility(View.VISIBLE);
        binding.txtNote.setVisibility(View.VISIBLE);
        binding.llDateTime.setVisibility(View.VISIBLE);
        binding.txtDeliveryDateAndTime.setVisibility(View.VISIBLE);
    }

    private void hideDelivery() {

        binding.txtTime.setVisibility(View.GONE);
        binding.txtDate.setVisibility(View.GONE);
        binding.txtNote.setVisibility(View.GONE);
        binding.llDateTime.setVisibility(View.GONE);
        binding.txtDeliveryDateAndTime.setVisibility(View.GONE);
    }

    private void pickUpVisible() {

        binding.rbPickUp.setVisibility(View.VISIBLE);
        binding.txtPickUp.setVisibility(View.VISIBLE);
        binding.imgRightArrownew.setVisibility(View.VISIBLE);
    }

    private void pickUpGone() {

        binding.rbPickUp.setVisibility(View.GONE);
        binding.txtPickUp.setVisibility(View.GONE);
        binding.imgRightArrownew.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countalert=1;
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }


    @Override
    public void onDestroy() {
        countalert=1;
        compositeDisposable.dispose();
        super.onDestroy();

        new PrefManager().setSelectedOptionForDelivery(getActivity(), "");
        new PrefManager().setDeliveryAddress(getActivity(), "");
        new PrefManager().setDeliveryAddressPosition(getActivity(), -1);
        new PrefManager().setShippingInfoRequest(getActivity(), null);
        new PrefManager().setShippingInfoResponse(getActivity(), null);
    }

    private void initRecyclerView() {
        if (new PrefManager().getCartData(getActivity()) != null) {
            purchaseItemAdapter = new PurchaseItemAdapter(new PrefManager().getCartData(getActivity()), getActivity());
            binding.rvItems.setHasFixedSize(true);
            binding.rvItems.setNestedScrollingEnabled(false);
            binding.rvItems.setAdapter(purchaseItemAdapter);
        }
    }

    private void getCurruntAddress(Double lat, Double log) {
        try {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            List<Address> addressList = geocoder.getFromLocation(lat, log, 1);
            if (addressList != null && !addressList.isEmpty() && addressList.size() > 0) {
                String address = addressList.get(0).getAddressLine(0);
                String city = addressList.get(0).getLocality();
                String state = addressList.get(0).getAdminArea();
                fullAddressOfCurrunt = address + ", " + city;
                Log.d("ADDRESS", "address::" + address + "state::" + state);
                if (!Utility.isStringNull(new PrefManager().getDeliveryAddress(activity))) {
                    Log.d("ADDRESS", "addressdelevery" + new PrefManager().getDeliveryAddress(activity));

                    binding.txtDeliveryAddressone.setText(new PrefManager().getDeliveryAddress(activity));
                } else {
                    binding.txtDeliveryAddressone.setText(activity.getString(R.string.no_address_found));
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                }
                Log.d("ADDRESS", "address::" + address + "state::" + state);
            }

        } catch (IOException e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    private void setCurrentAddressIfExist() {
        if (fullAddressOfCurrunt != null && !fullAddressOfCurrunt.isEmpty()) {
            Log.d("ADDRESS", "address::" + fullAddressOfCurrunt);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isFromSelectShippingAddress(EventBusData eventBusData) {
        Log.d("ADDRESS", "eventbus" + eventBusData.getIsFromSelctShippingAddress());
        if (eventBusData.getIsFromSelctShippingAddress().equals("isFromSelctShippingAddress")) {
            setUpDeliveryTo(eventBusData);
        } else {
            setUpPickup(eventBusData);
        }
    }

    private void setUpDeliveryTo(EventBusData eventBusData) {
        binding.chkPybypoints.setChecked(false);
        binding.rbDeliverTo.setChecked(true);
        binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
        binding.rbShareYourLocation.setChecked(false);
        binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        binding.rbPickUp.setChecked(false);
        binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
        Log.e("ADDRESS", "pos" + eventBusData.getSelectedShippingAddressPosition());
        new PrefManager().setDeliveryAddressPosition(getActivity(), eventBusData.getSelectedShippingAddressPosition());
        setAddressOnClickOfDeliverToView();
        if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
            PaybyPointsNote(true, binding.chkPybypoints.isChecked());
        }

    }

    private void setUpPickup(EventBusData eventBusData) {
        isPickupFromSameScreen = false;

        if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
            binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
            new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
        } else {
            binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

        }
        if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
            binding.rbPickUp.setChecked(true);

            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                PaybyPointsNote(false, binding.chkPybypoints.isChecked());
            }
        } else {
            binding.rbPickUp.setChecked(false);
        }
        binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
        binding.rbShareYourLocation.setChecked(false);
        binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        binding.rbDeliverTo.setChecked(false);
        binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
        onPickUpClick();
    }

    private void setUpPickupForSameScreen(String pickupStoreId) {
        isPickupFromSameScreen = true;

        if (PickupAdapterDeliveryScreen.address != null && !PickupAdapterDeliveryScreen.address.equalsIgnoreCase("")) {
            binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
            new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
        } else {
            binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

        }
        if (PickupAdapterDeliveryScreen.address != null && !PickupAdapterDeliveryScreen.address.equalsIgnoreCase("")) {
            binding.rbPickUp.setChecked(true);

            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                PaybyPointsNote(false, binding.chkPybypoints.isChecked());
            }
        } else {
            binding.rbPickUp.setChecked(false);
        }
        binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
        binding.rbShareYourLocation.setChecked(false);
        binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        binding.rbDeliverTo.setChecked(false);
        binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
        onPickUpClick();
    }

    private void initializeStripePaymentSheetStart() {
        Stripe.apiKey = stripe_secrete_key = new PrefManager().getDecreptedsecretKey(getActivity());
        Log.d("tag", "decrepted key initializeStripePaymentSheetStart");
        new Stripe() {
        };
        paymentSheet = new PaymentSheet(this, new PaymentSheetResultCallback() {
            @Override
            public void onPaymentSheetResult(PaymentSheetResult paymentSheetResult) {
                Logger.d("Payment result >>>> : " + paymentSheetResult.toString() + "::" + paymentSheetResult.describeContents() + "::" + paymentSheetResult.getClass().getCanonicalName());
                if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
                    Toast.makeText(getActivity(), "Payment successfull..", Toast.LENGTH_SHORT).show();
                    callPurchaseApi(true, "", maplat, maplang, false);
                }
            }
        });
    }

    private boolean checkValidationBeforePurchaseForCard() {
        if (Utility.isStringNull(Objects.requireNonNull(binding.edtCardHolderName.getText()).toString().trim())) {
            Utility.displayMessage(getActivity(), getActivity().getString(R.string.card_holder_name_is_required));
            return false;
        } else if (Utility.isStringNull(Objects.requireNonNull(binding.edtCardNumber.getText()).toString().trim())) {
            Utility.displayMessage(getActivity(), getActivity().getString(R.string.card_number_is_required));
            return false;
        } else if (!CardPaymentParams.isNumberValid(binding.edtCardNumber.getText().toString().trim())) {
            Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_enter_valid_card_number));
            return false;
        } else if (Utility.isStringNull(Objects.requireNonNull(binding.edtCVV.getText()).toString().trim())) {
            Utility.displayMessage(getActivity(), getActivity().getString(R.string.card_cvv_is_required));
            return false;
        } else {
            return true;
        }
    }


    private void cardVisibility(boolean b) {

        binding.edtCardHolderName.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.edtCardNumber.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.edtExpiryYear.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.edtExpiryMonth.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.edtCVV.setVisibility(b ? View.VISIBLE : View.GONE);

    }



}
