package com.lanroza.aghatisweets.ui.fragments;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.request.PurchaseRequest;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.Customer;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.gson.Gson;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.threeten.bp.LocalTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivery checkout screen. It decides which payment options are visible and builds the purchase
 * request sent when the order is placed.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    /**
     * These are shared across instances of the fragment, so every instance sees and changes the
     * same payment-method flags.
     */
    public static boolean isCyberSource;
    public static boolean isStripe;
    public static boolean isMaster, isVisa, isCOD;
    private String agreement_ids;
    private FragmentDeliveryNewBinding binding;
    private MyApplication myApp;
    private String preparationTime;
    String firstname;
    String lastname;
    private String deliveryDate;
    private String deliveryTime1;
    /**
     * Builds the order body: the billing address, the payment method chosen by radio button, and
     * extension attributes. The extension attributes carry the comment, map position, device type
     * and agreement ids. The isreward parameter is not read here, and the firstname/lastname
     * arguments are used only when a shipping request is saved.
     */
    private PurchaseRequest purchaseRequest(boolean isreward, String signnatureImage, String lati2, String longi2, String firstname, String lastname) {
        PurchaseRequest purchaseRequest = new PurchaseRequest();
        PurchaseRequest.BillingAddressEntity billingAddressEntity = new PurchaseRequest.BillingAddressEntity();
        ShippingInformationResponse shippingInformationResponse= new PrefManager().getShippingInfoResponse(getActivity());

        // A saved shipping request takes priority over the profile and the customer's saved
        // addresses.
        if (new PrefManager().getShippingInfoRequest(getActivity()) != null){
            ShippingInformationRequest.BillingAddressEntity address = new PrefManager().getShippingInfoRequest(getActivity()).getAddressinformation().getBillingAddress();
            // A missing telephone is sent as "000000" and a missing email as "". Every blank field
            // below gets a fixed default instead of being left unset.
            billingAddressEntity.setTelephone(TextUtils.isEmpty(address.getTelephone()) ? "000000" : address.getTelephone());
            billingAddressEntity.setEmail(TextUtils.isEmpty(address.getEmail()) ? "" : address.getEmail());
            billingAddressEntity.setLastname(lastname);
            billingAddressEntity.setFirstname(firstname);

            if (address.getCity() != null && !address.getCity().equalsIgnoreCase("")) {
                billingAddressEntity.setCity(address.getCity());
            }else {
                billingAddressEntity.setCity("Amman-Abdoun");
            }
            if (address.getPostcode() != null && !address.getPostcode().equalsIgnoreCase("")) {
                billingAddressEntity.setPostcode(address.getPostcode());
            }else {
                billingAddressEntity.setPostcode("000000");
            }
            if (address.getCountryId() != null && !address.getCountryId().equalsIgnoreCase("")) {
                billingAddressEntity.setCountryId(address.getCountryId());
            }else {
                billingAddressEntity.setCountryId("JO");
            }
            if (address.getRegionCode() != null && !address.getRegionCode().equalsIgnoreCase("")) {
                billingAddressEntity.setRegionCode(address.getRegionCode());
            }else {
                billingAddressEntity.setRegionCode("Amman-Abdoun");
            }

            // A missing or empty street list is replaced by two placeholder lines.
            if (address.getStreet() != null && address.getStreet().size() > 0){
                billingAddressEntity.setStreet(address.getStreet());
            }else {
                List<String> list = new ArrayList<String>();
                list.add("No address found");
                list.add("No address found");

                billingAddressEntity.setStreet(list);
            }

            if (address.getRegion() != null && !address.getRegion().equalsIgnoreCase("")) {
                billingAddressEntity.setRegion(address.getRegion());
            }else {
                billingAddressEntity.setRegion("Amman-Abdoun");
            }
            billingAddressEntity.setRegionId(TextUtils.isEmpty(String.valueOf(address.getRegionId())) ? 544 : address.getRegionId());

        }else {
            // No saved shipping request: fall back to the profile and the first saved customer address
            ProfileInfo profileInfo = new PrefManager().getProfileInfo(getActivity());
            Customer customerFullInfo = new PrefManager().getCustomerFullInfo(getActivity());
            Log.d("TAG","customer full infor in else case::"+new Gson().toJson(customerFullInfo));
            // The attribute code is compared case-insensitively, and the last matching entry wins.
            // With no "customer_number" attribute, no telephone is set on this path.
            for (CustomAttribute obj : profileInfo.getCustomAttributes()) {
                if (obj.getAttributeCode().toLowerCase().equals("customer_number")) {
                    billingAddressEntity.setTelephone(obj.getValue());
                }
            }
            String lastname_value = profileInfo.getLastname();
            String firstname_value = profileInfo.getFirstname();
            String profile = profileInfo.getEmail();

            billingAddressEntity.setLastname(lastname_value);
            billingAddressEntity.setFirstname(firstname_value);
            billingAddressEntity.setEmail(profile);
            if (customerFullInfo != null && customerFullInfo.getAddresses() != null && customerFullInfo.getAddresses().size() > 0 && customerFullInfo.getAddresses().get(0).getCity() != null && !customerFullInfo.getAddresses().get(0).getCity().isEmpty()) {
                billingAddressEntity.setCity(customerFullInfo.getAddresses().get(0).getCity());
            } else {
                billingAddressEntity.setCity("Amman-Abdoun");
            }
            if (customerFullInfo != null && customerFullInfo.getAddresses() != null && customerFullInfo.getAddresses().size() > 0 && customerFullInfo.getAddresses().get(0).getPostcode() != null && !customerFullInfo.getAddresses().get(0).getPostcode().isEmpty()) {
                billingAddressEntity.setPostcode(customerFullInfo.getAddresses().get(0).getPostcode());
            } else {
                billingAddressEntity.setPostcode("000000");
            }

            if (customerFullInfo != null && customerFullInfo.getAddresses() != null && customerFullInfo.getAddresses().size() > 0 && customerFullInfo.getAddresses().get(0).getCountryId() != null && !customerFullInfo.getAddresses().get(0).getCountryId().isEmpty()) {
                // Only this path upper-cases the country id; the saved-request path passes it
                // through as stored.
                billingAddressEntity.setCountryId(customerFullInfo.getAddresses().get(0).getCountryId().toString().toUpperCase());
            } else {
                billingAddressEntity.setCountryId("JO");
            }
            if (customerFullInfo.getAddresses() == null || customerFullInfo.getAddresses().size() <= 0 || customerFullInfo.getAddresses().get(0).getRegion() == null) {
                billingAddressEntity.setRegionCode("Amman-Abdoun");
            } else {
                billingAddressEntity.setRegionCode(customerFullInfo.getAddresses().get(0).getRegion().getCode().toString());
            }
            if (customerFullInfo.getAddresses() == null || customerFullInfo.getAddresses().size() <= 0 || customerFullInfo.getAddresses().get(0).getRegion() == null){
                billingAddressEntity.setRegion("Amman-Abdoun");
            } else {
                billingAddressEntity.setRegion(customerFullInfo.getAddresses().get(0).getRegion().getName().toString());
            }
            if (customerFullInfo.getAddresses() == null || customerFullInfo.getAddresses().size() <= 0 || customerFullInfo.getAddresses().get(0).getRegionId() == null) {
                billingAddressEntity.setRegionId(544);
            }else {
                billingAddressEntity.setRegionId(customerFullInfo.getAddresses().get(0).getRegionId());
            }

            // On the profile path the street is always the two placeholder lines, even when the
            // customer has a saved address.
            List<String> list = new ArrayList<String>();
            list.add("No address found");
            list.add("No address found");

            billingAddressEntity.setStreet(list);
        }



        PurchaseRequest.PaymentmethodEntity paymentmethodEntity = new PurchaseRequest.PaymentmethodEntity();
        PurchaseRequest.ExtensionAttributesEntity extensionAttributesEntity = new PurchaseRequest.ExtensionAttributesEntity();
        // The radio buttons are checked in this order and the first checked one decides the
        // method. With none checked, the method is cash on delivery.
        if (binding.rbCashOnDelivery.isChecked()){
            // The total is compared as text, so only "0" and "0.0" count as free; "0.00" is sent
            // as cash on delivery.
            if (shippingInformationResponse.getTotals().getBaseGrandTotal().equalsIgnoreCase("0.0") || shippingInformationResponse.getTotals().getBaseGrandTotal().equalsIgnoreCase("0")){
                paymentmethodEntity.setMethod("free");
            }else {
                paymentmethodEntity.setMethod(Constants.COD);
            }
        } else if (binding.rbCard.isChecked()){
            paymentmethodEntity.setMethod(Constants.HYPERPAY_VISA);
            // The card payment always gets a hyperpay id; with no signature value it is sent as an
            // empty string.
            if (signnatureImage!=null && signnatureImage.length()!=0){
                extensionAttributesEntity.setHyperpayid(signnatureImage);
            }else {
                extensionAttributesEntity.setHyperpayid("");
            }
        } else if (binding.rbMobicash.isChecked()){
            paymentmethodEntity.setMethod(Constants.Mobicash);
        } else if (binding.rbZaincash.isChecked()){
            paymentmethodEntity.setMethod(Constants.Zaincash);
        }else if (binding.rbStripe.isChecked()){
            paymentmethodEntity.setMethod("stripemobile");
        }else if (binding.rbCyberSource.isChecked()){
            paymentmethodEntity.setMethod("chcybersource");
        }else {
            paymentmethodEntity.setMethod(Constants.COD);
        }

        // A blank preparation time is stored back into the field as "0".
        if (preparationTime == null || preparationTime.equalsIgnoreCase("")) {
            preparationTime = "0";
        }

        // The order comment carries the general request plus the chosen delivery date and time;
        // the current time is used when the delivery time cannot be read
        String[] splitedTime = deliveryTime1.split(":");
        int hour = 0;
        int minute = 0;
        try {
            if (splitedTime.length > 0) {
                hour = Integer.parseInt(splitedTime[0]);
                minute = Integer.parseInt(splitedTime[1].replace(" ", "").replace("PM", "").replace("pm", "").replace("AM", "").replace("am", ""));
            }
            // Hour 0 counts as unreadable, so a midnight slot also falls back to the current time.
            if (hour != 0) {
                if(Utility.isStringNull(Objects.requireNonNull(binding.edtGeneralRequest.getText()).toString().trim())){
                    extensionAttributesEntity.setComment(", Date " + deliveryDate+" Time "+LocalTime.of(hour, minute));
                }else {
                    extensionAttributesEntity.setComment(binding.edtGeneralRequest.getText().toString().trim()+", Date " + deliveryDate+" Time "+LocalTime.of(hour, minute));
                }

            } else {
                if(Utility.isStringNull(Objects.requireNonNull(binding.edtGeneralRequest.getText()).toString().trim())){
                    extensionAttributesEntity.setComment(", Date " + deliveryDate+" Time "+LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()));
                } else {
                    extensionAttributesEntity.setComment(binding.edtGeneralRequest.getText().toString().trim()+", Date " + deliveryDate+" Time "+LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()));
                }
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            if(Utility.isStringNull(Objects.requireNonNull(binding.edtGeneralRequest.getText()).toString().trim())){
                extensionAttributesEntity.setComment(", Date " + deliveryDate+" Time "+LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()));
            }else{
                extensionAttributesEntity.setComment(binding.edtGeneralRequest.getText().toString().trim()+", Date " + deliveryDate+" Time "+LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()));
            }
        }

        extensionAttributesEntity.setMapLatitude(lati2);
        extensionAttributesEntity.setMapLongitude(longi2);
        extensionAttributesEntity.setDevice_type("1");
        extensionAttributesEntity.setStripe_transaction_no("");
        List<String> temp = new ArrayList<>();
        // This is always a one-element list. If agreement_ids is null, the list holds a single
        // null entry.
        temp.add(agreement_ids);
        extensionAttributesEntity.setAgreement_ids(temp);
        paymentmethodEntity.setExtensionAttributes(extensionAttributesEntity);

        purchaseRequest.setBillingAddress(billingAddressEntity);
        purchaseRequest.setPaymentmethod(paymentmethodEntity);
        return purchaseRequest;
    }

    /**
     * Reads payment method codes from the saved one-slot response and shows only the matching
     * options. Codes are matched case-insensitively, and unknown codes are ignored.
     */
    public void setPaymentMethods() {
        if (new PrefManager().getOneSlotResponse(getActivity()) != null && new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods() != null) {
            // The flags are static and only ever set to true here. A method seen once stays
            // visible for every later instance until something resets it.
            for (int n = 0; n < new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().size(); n++) {
                if (new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().get(n).getCode().equalsIgnoreCase("cashondelivery")) {
                    isCOD = true;
                } else if (new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().get(n).getCode().equalsIgnoreCase("HyperPay_Visa")) {
                    isVisa = true;
                } else if (new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().get(n).getCode().equalsIgnoreCase("HyperPay_Master")) {
                    isMaster = true;
                } else if (new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().get(n).getCode().equalsIgnoreCase("stripemobile")) {
                    isStripe = true;
                } else if (new PrefManager().getOneSlotResponse(getActivity()).getPaymentMethods().get(n).getCode().equalsIgnoreCase("chcybersource")) {
                    isCyberSource = true;
                }
            }
        }
        if (isCOD) {
            binding.txtCashOnDelivery.setVisibility(View.VISIBLE);
            binding.rbCashOnDelivery.setVisibility(View.VISIBLE);
        } else {
            binding.txtCashOnDelivery.setVisibility(View.GONE);
            binding.rbCashOnDelivery.setVisibility(View.GONE);
        }
        // The card radio button is shown if either card brand is offered; each brand icon is shown
        // on its own.
        if (isVisa || isMaster) {
            binding.rbCard.setVisibility(View.VISIBLE);
        } else {
            binding.rbCard.setVisibility(View.GONE);
        }
        if (isMaster) {
            binding.imgCardMaster.setVisibility(View.VISIBLE);
        } else {
            binding.imgCardMaster.setVisibility(View.GONE);
        }
        if (isVisa) {
            binding.imgCardVisa.setVisibility(View.VISIBLE);
        } else {
            binding.imgCardVisa.setVisibility(View.GONE);
        }
        if (isStripe) {
            binding.ivStripe.setVisibility(View.VISIBLE);
            binding.txtStripe.setVisibility(View.VISIBLE);
            binding.rbStripe.setVisibility(View.VISIBLE);
        } else {
            binding.ivStripe.setVisibility(View.GONE);
            binding.txtStripe.setVisibility(View.GONE);
            binding.rbStripe.setVisibility(View.GONE);
        }
        if (isCyberSource) {
            binding.llCyberSource.setVisibility(View.VISIBLE);
        } else {
            binding.llCyberSource.setVisibility(View.GONE);
        }

    }
    /**
     * Fetches the current order summary and saves its totals and the full response. It then
     * rebuilds the booking request and applies the payment method visibility from this response.
     */
    public void getPurchaseApi() {

        // Any open progress dialog is dismissed before the call; no new one is shown here.
        Utility.cancelProgress();
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ShippingInformationResponse> call = apiService.PlaceOrderGET(new PrefManager().getAppLanguage(getActivity()));
        call.enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                Utility.cancelProgress();
                if (response.code() == 200) {
                    // The callback can arrive after the fragment is detached. With no activity,
                    // nothing is saved and no view is touched.
                    if (getActivity() != null) {
                        // Totals are saved only when present, but the response body itself is
                        // saved even when it is null.
                        if (response.body() != null && response.body().getTotals() != null) {
                            new PrefManager().setTotalsData(getActivity(), response.body().getTotals());
                        }

                        new PrefManager().setShippingInfoResponse(getActivity(), response.body());

                        ShippingInformationResponse shippingInformationResponse = response.body();
                        setData(shippingInformationResponse);
                        shippingInfoRequestforBooking(getActivity());

                        if (response.body() != null && response.body().getPaymentMethods() != null) {
                            // This uses the same code-to-flag rules as setPaymentMethods, applied
                            // to the fresh response. Because the flags only turn on, methods found
                            // by an earlier call stay visible.
                            for (int n = 0; n < response.body().getPaymentMethods().size(); n++) {
                                if (response.body().getPaymentMethods().get(n).getCode().equalsIgnoreCase("cashondelivery")) {
                                    isCOD = true;
                                } else if (response.body().getPaymentMethods().get(n).getCode().equalsIgnoreCase("HyperPay_Visa")) {
                                    isVisa = true;
                                } else if (response.body().getPaymentMethods().get(n).getCode().equalsIgnoreCase("HyperPay_Master")) {
                                    isMaster = true;
                                } else if (response.body().getPaymentMethods().get(n).getCode().equalsIgnoreCase("stripemobile")) {
                                    isStripe = true;
                                } else if (response.body().getPaymentMethods().get(n).getCode().equalsIgnoreCase("chcybersource")) {
                                    isCyberSource = true;
                                }
                            }
                        }
                        if (isCOD) {
                            binding.txtCashOnDelivery.setVisibility(View.VISIBLE);
                            binding.rbCashOnDelivery.setVisibility(View.VISIBLE);
                        } else {
                            binding.txtCashOnDelivery.setVisibility(View.GONE);
                            binding.rbCashOnDelivery.setVisibility(View.GONE);
                        }
                        if (isVisa || isMaster) {
                            binding.rbCard.setVisibility(View.VISIBLE);
                        } else {
                            binding.rbCard.setVisibility(View.GONE);
                        }
                        if (isMaster) {
                            binding.imgCardMaster.setVisibility(View.VISIBLE);
                        } else {
                            binding.imgCardMaster.setVisibility(View.GONE);
                        }
                        if (isVisa) {
                            binding.imgCardVisa.setVisibility(View.VISIBLE);
                        } else {
                            binding.imgCardVisa.setVisibility(View.GONE);
                        }
                        if (isStripe) {
                            binding.ivStripe.setVisibility(View.VISIBLE);
                            binding.txtStripe.setVisibility(View.VISIBLE);
                            binding.rbStripe.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivStripe.setVisibility(View.GONE);
                            binding.txtStripe.setVisibility(View.GONE);
                            binding.rbStripe.setVisibility(View.GONE);
                        }
                        if (isCyberSource) {
                            binding.llCyberSource.setVisibility(View.VISIBLE);
                        } else {
                            binding.llCyberSource.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                // The failure text from the network layer is shown to the user as is.
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }
        });
    }

}
