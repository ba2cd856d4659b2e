package com.lanroza.aghatisweets.ui.fragments;

import android.util.Log;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.Rewardpoints.TotalSegment1;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogLoading;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.gson.Gson;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout delivery screen. It submits the shipping information and then the purchase, and reacts
 * to the dialog, adapter and payment callbacks.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger,
        DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress,
        PickupAdapterDeliveryScreen.onRadioButtonClick {
    private FragmentDeliveryNewBinding binding;
    private boolean isBooking;
    String maplat, maplang;
    private MyApplication myApp;
    DialogLoading dialogLoading;
    String firstname;
    String lastname;
    boolean isChecked;

    /**
     * Sends the shipping information rebuilt from the saved request and caches the returned
     * totals. When isFromPurchase is true, it then places the order.
     */
    private void callGetShippingInformation(final boolean isFromPurchase) {
        Utility.showProgress(getActivity());
        ApiClient.createService(ApiInterface.class, myApp.getUserToken()).callGetShippingInformation(shippingInfoRequest(), new PrefManager().getAppLanguage(getActivity())).enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                Log.d("TAG", "onResponse: " + call.toString());
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getTotals().getTotalSegment1s() != null) {
                        // The progress dialog is closed here. When isFromPurchase is true, the
                        // purchase call below passes showLoading false, so no dialog is open while
                        // the order is placed.
                        Utility.cancelProgress();
                        Log.d("GetShippingInformation", "onResponse: ");
                        ShippingInformationResponse shippingResponse = response.body();
                        Log.d("TAG", "-------------------------Totals response before promocode------------------");
                        Log.d("TAG", "Totals response before promocode" + new Gson().toJson(new PrefManager().getTotalsData(getActivity())));
                        Log.d("TAG", "-------------------------Totals response before promocode------------------");
                        // The new totals and the whole response are stored before setData runs.
                        // Anything that reads them back from PrefManager afterwards sees this
                        // response, not the previous one.
                        new PrefManager().setTotalsData(getActivity(), shippingResponse.getTotals());
                        Log.d("TAG", "-------------------------Totals response after promocode------------------");
                        Log.d("TAG", "Totals response after promocode" + new Gson().toJson(new PrefManager().getTotalsData(getActivity())));
                        Log.d("TAG", "-------------------------Totals response after promocode------------------");
                        new PrefManager().setShippingInfoResponse(getActivity(), shippingResponse);
                        setData(shippingResponse);

                        // Show the reward-points discount only when it is present and non-zero
                        boolean isFound = false;
                        // The loop stops at the first total with the reward-discount code. isFound
                        // records whether one was seen at all.
                        for (int pos = 0; pos < response.body().getTotals().getTotalSegment1s().size(); pos++) {
                            if (((TotalSegment1) response.body().getTotals().getTotalSegment1s().get(pos)).getCode().equalsIgnoreCase("mp_reward_discount")) {
                                try {
                                    isFound = true;
                                    // "%.0f" rounds the value to a whole number, so a discount
                                    // such as 0.4 prints "0" and is hidden, while 0.6 prints "1"
                                    // and is shown. The root locale keeps the digits plain so the
                                    // comparison with "0" holds.
                                    String result = String.format(new Locale(""), "%.0f", ((TotalSegment1) response.body().getTotals().getTotalSegment1s().get(pos)).getValue());
                                    if (!result.equalsIgnoreCase("0")) {
                                        binding.llDiscount.setVisibility(View.VISIBLE);
                                        binding.txtDiscountRewardpointData.setText(Utility.setPriceCurrencyWise(getActivity(), String.valueOf(((TotalSegment1) response.body().getTotals().getTotalSegment1s().get(pos)).getValue())));
                                    } else {
                                        binding.llDiscount.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {
                                    Log.e("ERROR", " exception e" + e.getMessage());
                                    binding.llDiscount.setVisibility(View.GONE);

                                }
                                break;
                            }
                        }
                        // This runs after the loop and overrides it. The discount row stays hidden
                        // unless the reward code was found and the pay-by-points box is checked.
                        if (!isFound || (!binding.chkPybypoints.isChecked())) {
                            binding.llDiscount.setVisibility(View.GONE);
                        }
                        if (isFromPurchase) {
                            // Latitude and longitude arrive as strings. Null, the literal "null"
                            // and "0.0" all count as no location and are sent as an empty string.
                            if (maplat == null || maplat.equalsIgnoreCase("null") || maplat.equalsIgnoreCase("0.0")) {
                                maplat = "";
                            }
                            if (maplang == null || maplang.equalsIgnoreCase("null") || maplang.equalsIgnoreCase("0.0")) {
                                maplang = "";
                            }
                            // The purchase call uses an empty delivery time and isLoadingApi
                            // false, so dialogLoading is not touched when it finishes.
                            callPurchaseApi(false, "", maplat, maplang, false);
                        } else {
                            Utility.cancelProgress();
                        }
                    } else {
                        Utility.cancelProgress();
                        if (response.message() != null && !response.message().isEmpty()) {
                            Utility.displayMessage(getActivity(), response.message());
                        }
                    }
                } else if (response.code() == 404) {
                    Utility.cancelProgress();
                    MainActivity.refeshWithCountZero((AppCompatActivity) getActivity());
                    String shippinginAlertMsg = new PrefManager().getAppLanguage(requireContext()).contentEquals(Constants.AR)
                            ? "!\u062d\u062f\u062b \u062e\u0637\u0623 \u0645\u0627 \u0623\u062b\u0646\u0627\u0621 \u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u0637\u0644\u0628\n\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \"\u0637\u0644\u0628\u0627\u062a\u064a\" \u0645\u0646 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u062c\u0627\u0646\u0628\u064a\u0629"
                            : "Something happened while placing the order!\nPlease check \"My Orders\" from the side menu\n";
                    new DialogWarning((AppCompatActivity) getActivity(), shippinginAlertMsg, 7001, false).show();
                    MainActivity.getList(getActivity(), myApp.getUserToken());
                } else {
                    Utility.cancelProgress();
                    if (response.message() != null && !response.message().isEmpty()) {
                        Utility.displayMessage(getActivity(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }
        });
    }


    /**
     * Rebuilds the request from the one saved in PrefManager, filling the contact fields from the
     * saved profile. It returns an empty request when nothing is saved or the saved request has no
     * address information.
     */
    private ShippingInformationRequest shippingInfoRequest() {
        if (new PrefManager().getShippingInfoRequest(getActivity()) != null) {
            ShippingInformationRequest shippingInformationRequest1 = new PrefManager().getShippingInfoRequest(getActivity());
            if (shippingInformationRequest1 != null && shippingInformationRequest1.getAddressinformation() != null) {
                ShippingInformationRequest informationRequest = new ShippingInformationRequest();
                ShippingInformationRequest.AddressinformationEntity addressinformation = new ShippingInformationRequest.AddressinformationEntity();
                ShippingInformationRequest.BillingAddressEntity billingAddress = new ShippingInformationRequest.BillingAddressEntity();
                ShippingInformationRequest.ShippingAddressEntity shippingAddress = new ShippingInformationRequest.ShippingAddressEntity();
                // The telephone comes from the profile attribute whose code is "customer_number",
                // compared in lower case. If several match, the last one wins. If the list is
                // non-empty but none match, the telephone is left unset rather than "".
                if (new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getCustomAttributes() != null && !new PrefManager().getProfileInfo(getActivity()).getCustomAttributes().isEmpty()) {
                    for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(getActivity()).getCustomAttributes()) {
                        if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                            shippingAddress.setTelephone(customAttribute.getValue());
                            billingAddress.setTelephone(customAttribute.getValue());
                        }
                    }
                } else {
                    shippingAddress.setTelephone("");
                    billingAddress.setTelephone("");
                }
                // Unlike the names, the email has no empty-string fallback. It stays unset when
                // the profile has none.
                if ((new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getEmail() != null && !new PrefManager().getProfileInfo(getActivity()).getEmail().isEmpty())) {
                    shippingAddress.setEmail(new PrefManager().getProfileInfo(getActivity()).getEmail());
                    billingAddress.setEmail(new PrefManager().getProfileInfo(getActivity()).getEmail());
                }
                if ((new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getFirstname() != null && !new PrefManager().getProfileInfo(getActivity()).getFirstname().isEmpty())) {
                    shippingAddress.setFirstname(new PrefManager().getProfileInfo(getActivity()).getFirstname());
                    billingAddress.setFirstname(new PrefManager().getProfileInfo(getActivity()).getFirstname());
                } else {
                    shippingAddress.setFirstname("");
                    billingAddress.setFirstname("");
                }

                if ((new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getLastname() != null && !new PrefManager().getProfileInfo(getActivity()).getLastname().isEmpty())) {
                    shippingAddress.setLastname(new PrefManager().getProfileInfo(getActivity()).getLastname());
                    billingAddress.setLastname(new PrefManager().getProfileInfo(getActivity()).getLastname());
                } else {
                    shippingAddress.setLastname("");
                    billingAddress.setLastname("");
                }
                addressinformation.setShippingCarrierCode(shippingInformationRequest1.getAddressinformation().getShippingCarrierCode());
                addressinformation.setShippingMethodCode(shippingInformationRequest1.getAddressinformation().getShippingMethodCode());
                shippingAddress.setCity(shippingInformationRequest1.getAddressinformation().getShippingAddress().getRegion());
                billingAddress.setCity(shippingInformationRequest1.getAddressinformation().getBillingAddress().getRegion());


                shippingAddress.setPrefix(shippingInformationRequest1.getAddressinformation().getShippingAddress().getRegion());
                billingAddress.setPrefix(shippingInformationRequest1.getAddressinformation().getBillingAddress().getRegion());

                ShippingInformationRequest.ExtensionAttributes extensionAttributes = new ShippingInformationRequest.ExtensionAttributes();

                String selectedOptionForDelivery = new PrefManager().getSelectedOptionForDelivery(getActivity());
                // A pickup store is attached only for dine-in or pick-up. For other options, the
                // extension attributes are sent empty.
                if (selectedOptionForDelivery.equalsIgnoreCase(Constants.DINE_IN) || selectedOptionForDelivery.equalsIgnoreCase(Constants.PICK_UP)) {
                    extensionAttributes.setPickupStore(new PrefManager().getPickupId(getActivity()));

                }
                // The suffix carries the current device time as "dd/MM/yyyy HH:mm". Locale.ENGLISH
                // keeps the digits Western whatever the app language is.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
                String dateTime = sdf.format(Calendar.getInstance().getTime());

                shippingAddress.setSuffix(dateTime);
                billingAddress.setSuffix(dateTime);
                addressinformation.setExtensionAttributes(extensionAttributes);

                // Only the shipping city is null-checked. The billing region code is copied from
                // the billing city as it is.
                if (shippingInformationRequest1.getAddressinformation().getShippingAddress().getCity() != null) {
                    shippingAddress.setRegionCode(shippingInformationRequest1.getAddressinformation().getShippingAddress().getCity());
                    billingAddress.setRegionCode(shippingInformationRequest1.getAddressinformation().getBillingAddress().getCity());
                } else {

                    // When no city is saved, this fixed region code is used for both addresses.
                    shippingAddress.setRegionCode("Amman-Abdoun");
                    billingAddress.setRegionCode("Amman-Abdoun");
                }

                shippingAddress.setPostcode(shippingInformationRequest1.getAddressinformation().getShippingAddress().getPostcode());
                billingAddress.setPostcode(shippingInformationRequest1.getAddressinformation().getBillingAddress().getPostcode());
                shippingAddress.setStreet(shippingInformationRequest1.getAddressinformation().getShippingAddress().getStreet());
                billingAddress.setStreet(shippingInformationRequest1.getAddressinformation().getBillingAddress().getStreet());


                shippingAddress.setCountryId(shippingInformationRequest1.getAddressinformation().getShippingAddress().getCountryId());
                billingAddress.setCountryId(shippingInformationRequest1.getAddressinformation().getBillingAddress().getCountryId());

                shippingAddress.setRegionId(shippingInformationRequest1.getAddressinformation().getShippingAddress().getRegionId());
                billingAddress.setRegionId(shippingInformationRequest1.getAddressinformation().getBillingAddress().getRegionId());
                shippingAddress.setRegion(shippingInformationRequest1.getAddressinformation().getShippingAddress().getRegion());
                billingAddress.setRegion(shippingInformationRequest1.getAddressinformation().getBillingAddress().getRegion());
                addressinformation.setShippingAddress(shippingAddress);
                addressinformation.setBillingAddress(billingAddress);
                informationRequest.setAddressinformation(addressinformation);
                // The rebuilt request replaces the saved one, so the next call starts from it and
                // gets a fresh timestamp.
                new PrefManager().setShippingInfoRequest(getActivity(), informationRequest);

                return informationRequest;

            } else {
                return new ShippingInformationRequest();
            }
        } else {
            return new ShippingInformationRequest();
        }

    }

    /**
     * Does nothing if no shipping request is saved. The name is taken first from the firstname and
     * lastname fields, then from the saved billing address, then from the profile. The order is
     * sent only when both parts are non-empty.
     */
    final void callPurchaseApi(final boolean showLoading, String dpTime, String lat, String lang, boolean isLoadingApi) {
        if (new PrefManager().getShippingInfoRequest(getActivity()) != null) {
            ShippingInformationRequest.BillingAddressEntity billingAddressEntity = new PrefManager().getShippingInfoRequest(getActivity()).getAddressinformation().getBillingAddress();
            String fName;
            String lName;

            if (firstname != null && lastname != null && !firstname.equalsIgnoreCase("") && !lastname.equalsIgnoreCase("")) {
                fName = firstname;
                lName = lastname;
            } else {
                fName = billingAddressEntity.getFirstname();
                lName = billingAddressEntity.getLastname();
            }
            // The profile is consulted only when either part is still missing. It replaces each
            // part only if its own profile value is non-empty, so a valid part can be overwritten.
            if ((fName == null || lName == null || fName.isEmpty() || lName.isEmpty()) && (new PrefManager().getProfileInfo(requireContext()) != null)) {
                if (!new PrefManager().getProfileInfo(requireContext()).getFirstname().isEmpty()) {
                    fName = new PrefManager().getProfileInfo(requireContext()).getFirstname();
                }

                if (!new PrefManager().getProfileInfo(requireContext()).getLastname().isEmpty()) {
                    lName = new PrefManager().getProfileInfo(requireContext()).getLastname();
                }
            }

            // Without both names, the order is not sent and the user is asked to complete their
            // profile.
            if (fName != null && lName != null && !fName.equalsIgnoreCase("") && !lName.equalsIgnoreCase("")) {

                if (showLoading) {
                    Utility.showProgress(getActivity());
                }

                ApiClient.createService(ApiInterface.class, myApp.getUserToken()).callPurchaseApi(purchaseRequest(showLoading, dpTime, lat, lang, fName, lName), new PrefManager().getAppLanguage(getActivity())).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utility.cancelProgress();
                        // dialogLoading is dismissed only when the caller opened it through
                        // isLoadingApi. Any error while closing it is logged and ignored, so the
                        // response is still handled.
                        if (isLoadingApi) {
                            try {
                                if (dialogLoading != null) {
                                    dialogLoading.cancel();
                                    dialogLoading.dismiss();
                                }
                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                        }
                        // The activity may be gone by the time the reply arrives. In that case a
                        // 200 shows nothing and falls through to the else branch.
                        if (response.code() == 200 && getActivity() != null) {
                            MainActivity.refeshWithCountZero((AppCompatActivity) getActivity());
                            String msg = getActivity().getString(R.string.your_order_has_been_placed);

                            new DialogWarning((AppCompatActivity) getActivity(), msg, 7001, false).show();

                            // After a successful order, the reward points and the order list are
                            // refreshed.
                            MyHelper.GetmpRewardApi(myApp, getActivity());
                            MainActivity.getList(getActivity(), myApp.getUserToken());
                        } else {
                            Utility.cancelProgress();
                            if (response.message() != null && !response.message().isEmpty()) {
                                Utility.displayMessage(getActivity(), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Utility.cancelProgress();
                        if (isLoadingApi) {
                            try {
                                if (dialogLoading != null) {
                                    dialogLoading.cancel();
                                    dialogLoading.dismiss();
                                }
                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                        }
                        Log.d("GetShippingInformation", "onFailure: ");
                        Utility.alertDialog(getActivity(), t.getMessage(), false);
                    }
                });

            } else {
                new DialogWarning((AppCompatActivity) getActivity(), getString(R.string.please_complete_your_profile_first)).show();
            }
        }
    }

}
