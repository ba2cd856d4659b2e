/*
 * Shows the order summary and places the order. onCreateView inflates the binding, readArguments
 * copies the delivery choices and the user's names from the arguments into fields and views, and
 * initViews hides every payment option but cash on delivery, fills in the totals from the saved
 * shipping-information reply and wires the buttons. Confirming the purchase calls callPurchaseApi
 * with an empty payment id. On the card path, callGetPaymentStatus hands the reply to
 * PurchasePaymentStatusCallback, which uses isPending and isRejected, reads and resets maplat,
 * maplang and dialogLoading on this fragment, and calls callPurchaseApi with the payment id.
 * purchaseRequest reads the fields that readArguments set, so readArguments must run first.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.AlertDialogCallbackTwoButton;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse;
import com.lanroza.aghatisweets.databinding.FragmentPurchaseBinding;
import com.lanroza.aghatisweets.model.request.GetPaymentStatusRequest;
import com.lanroza.aghatisweets.model.request.PurchaseRequest;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.dialog.DialogLoading;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import org.threeten.bp.LocalTime;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirm-and-pay step after DeliveryFragment / DeliveryFragmentOld. The address, branch, date and
 * time chosen there arrive in the arguments and are only shown here, with the totals of the saved
 * shipping-information reply. The order is placed cash on delivery; a card payment comes back
 * through callGetPaymentStatus and is placed with its payment id.
 */
public class PurchaseFragment extends Fragment {

    /**
     * Card brand of the payment being checked ("visa" or "master").
     */
    public static String cardType = "";

    /**
     * Loader that PurchasePaymentStatusCallback shows before a card-paid purchase. dismissLoading
     * closes it when callPurchaseApi runs with isLoadingApi true; on the cash-on-delivery path it
     * stays null.
     */
    DialogLoading dialogLoading;
    /**
     * Map position from the arguments, kept as text. Before a purchase, null, "null" and "0.0" are
     * replaced by an empty string. These fields are package-visible so the status callback can
     * read and reset them.
     */
    String maplat = "";
    String maplang = "";

    private FragmentPurchaseBinding binding;
    private MyApplication myApp;
    /**
     * Names from the arguments. When both are non-empty they take priority over the
     * billing-address and profile names in callPurchaseApi.
     */
    private String firstname = "", lastname = "";
    /**
     * Sent as the single element of the agreement list in every request, even when it is empty.
     */
    private String agreement_ids = "";
    /**
     * Opened in a viewer when the terms text is tapped; nothing happens while it is null-like.
     */
    private String termsUrl = "";
    /**
     * Used twice: in the shown delivery time and in the order comment built by purchaseRequest.
     */
    private String deliveryDate = "";
    /**
     * Time that purchaseRequest parses as "HH:mm". The on-screen time comes from a different
     * argument key.
     */
    private String deliveryTime1 = "";

    public PurchaseFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before readArguments and initViews, because both write to its
        // views.
        binding = FragmentPurchaseBinding.inflate(inflater, container, false);
        // Gives access to the admin token for the status lookup and the user token for the
        // purchase.
        myApp = (MyApplication) getActivity().getApplicationContext();
        readArguments();
        initViews();
        return binding.getRoot();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments the views keep their layout text and every field stays an empty
        // string.
        if (args == null) {
            return;
        }
        binding.txtRestaurantName.setText(args.getString(Constants.DELIVERY_RESTAURANT_NAME_FOR_PURCHASE, ""));
        String branchAddress = args.getString("branchAddress", "");
        binding.txtBranchLocation.setText(branchAddress);
        // With no branch address, both the header and the address line are hidden rather than
        // shown blank.
        if (Utility.isValueNull(branchAddress)) {
            binding.txtHeaderBranch.setVisibility(View.GONE);
            binding.txtBranchLocation.setVisibility(View.GONE);
        }
        binding.txtDeliveryAddressData.setText(args.getString(Constants.DELIVERY_ADDRESS_FOR_PURCHASE, ""));
        deliveryDate = args.getString(Constants.DELIVERY_DATE_FOR_PURCHASE, "");
        deliveryTime1 = args.getString(Constants.DELIVERY_TIME_FOR_PURCHASE1, "");
        // When the time argument is missing, trim removes the space left after the date, so only
        // the date is shown.
        binding.txtDeliveryTimeData.setText((deliveryDate + " " + args.getString(Constants.DELIVERY_TIME_FOR_PURCHASE, "")).trim());

        agreement_ids = args.getString("agreement_ids", "");
        termsUrl = args.getString("terms_url", "");
        String checkboxName = args.getString("checkbox_name", "");
        // A null-like checkbox name falls back to the generic terms-and-conditions label.
        binding.txtTerms.setText(Utility.isValueNull(checkboxName) ? getString(R.string.terms_and_condi) : checkboxName);

        maplat = args.getString("mapLatitude", "");
        maplang = args.getString("mapLongitude", "");
        firstname = args.getString("firstName", "");
        lastname = args.getString("lastName", "");
    }

    private void initViews() {
        // Only cash on delivery is offered on this screen.
        hide(binding.rvItems, binding.viewGeneralRequest, binding.viewEdtGeneralRequest,
                binding.viewPromotionCode, binding.txtPromotionCode, binding.edtPromotionCode, binding.btnActivate,
                binding.viewLoyalty, binding.txtloyaltypoint, binding.llAvailablebalance, binding.llcashequivalent,
                binding.llpaybypoints, binding.llYouwillearn, binding.txtDiscountRewardpoint, binding.txtDiscountRewardpointData,
                binding.rbCard, binding.imgCardVisa, binding.imgCardMaster, binding.viewCardClick, binding.linear2, binding.viewCard,
                binding.rbPaypal, binding.txtPaypal, binding.ivPaypal, binding.viewPaypal,
                binding.rbStripe, binding.txtStripe, binding.ivStripe, binding.viewStripe,
                binding.rbMobicash, binding.txtMobicash, binding.viewSpaceMobicash, binding.viewMobicash,
                binding.rbZaincash, binding.txtZaincash, binding.viewSpaceZaincash, binding.viewZaincash,
                binding.edtOTP, binding.btnSendOtp, binding.btnValidateOtpAndPlaceOrder);
        // The one remaining option is checked, so there is no payment choice left for the user to
        // make.
        binding.rbCashOnDelivery.setChecked(true);

        // The totals are filled only when a saved reply with totals exists; otherwise the price
        // views keep their layout text.
        ShippingInformationResponse shippingInformationResponse = new PrefManager().getShippingInfoResponse(getActivity());
        if (shippingInformationResponse != null && shippingInformationResponse.getTotals() != null) {
            GetTotalsResponse totals = shippingInformationResponse.getTotals();
            binding.txtSubtotalData.setText(MyHelper.PriceFormatter(String.valueOf(totals.getSubtotal()), getActivity()));
            binding.txtDiscountData.setText(MyHelper.PriceFormatter(String.valueOf(totals.getDiscountAmount()), getActivity()));
            binding.txtDeliveryFeeData.setText(MyHelper.PriceFormatter(String.valueOf(totals.getShippingAmount()), getActivity()));
            binding.txtTaxAppliedData.setText(MyHelper.PriceFormatter(String.valueOf(totals.getBaseTaxAmount()), getActivity()));
            binding.txtTotalAmountData.setText(MyHelper.PriceFormatter(String.valueOf(totals.getBaseGrandTotal()), getActivity()));
        }

        binding.txtTerms.setOnClickListener(v -> {
            if (!Utility.isValueNull(termsUrl)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl)));
            }
        });
        binding.btnPurchase.setOnClickListener(v -> {
            // Nothing is sent until the terms box is ticked; the user only gets a message.
            if (!binding.chkTerms.isChecked()) {
                Utility.displayMessage(getActivity(), getString(R.string.accept_terms_condition));
                return;
            }
            Utility.alertDialogwithTwoButton(getActivity(), getString(R.string.want_to_place_order), getString(R.string.yes), getString(R.string.no), false, new AlertDialogCallbackTwoButton() {
                @Override
                public void okClick() {
                    // Coordinates that mean "no position" are sent as empty strings; for example
                    // "0.0" becomes "". The same rule is applied to longitude below.
                    if (maplat == null || maplat.equalsIgnoreCase("null") || maplat.equalsIgnoreCase("0.0")) {
                        maplat = "";
                    }
                    if (maplang == null || maplang.equalsIgnoreCase("null") || maplang.equalsIgnoreCase("0.0")) {
                        maplang = "";
                    }
                    // An empty payment id makes purchaseRequest choose cash on delivery, or "free"
                    // for a zero total. isLoadingApi is false because no DialogLoading was shown
                    // on this path.
                    callPurchaseApi(true, "", maplat, maplang, false);
                }

                @Override
                public void cancelClick() {
                }
            });
        });
    }

    /**
     * Sets every given view to GONE, so none of them take up layout space.
     */
    private void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the shop for the result of a card payment; PurchasePaymentStatusCallback places the order when it
     * succeeded.
     */
    public void callGetPaymentStatus(String resourcePath) {
        // Uses the admin token, unlike the purchase call. The card brand is lowercased, so "VISA"
        // and "visa" are sent the same way. getActivity must be non-null when this is called.
        getActivity().runOnUiThread(() -> ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                .callGetPaymentStatus(new PrefManager().getAppLanguage(getActivity()), new GetPaymentStatusRequest(cardType.toLowerCase(), resourcePath))
                .enqueue(new PurchasePaymentStatusCallback(this)));
    }

    /**
     * Places the order with POST carts/mine/payment-information. dpTime is the card payment id
     * (empty for cash on delivery). Does nothing when no shipping request is saved; without both
     * names the user is asked to complete the profile.
     */
    void callPurchaseApi(final boolean showLoading, String dpTime, String lat, String lang, boolean isLoadingApi) {
        // The request saved at the shipping step is the only source of the billing address.
        // Without it, only the loader is closed.
        ShippingInformationRequest shippingInformationRequest = new PrefManager().getShippingInfoRequest(getActivity());
        if (shippingInformationRequest == null) {
            // Only the card path opened a DialogLoading, so only that path closes it here.
            if (isLoadingApi) {
                dismissLoading();
            }
            return;
        }
        ShippingInformationRequest.BillingAddressEntity billingAddressEntity = shippingInformationRequest.getAddressinformation().getBillingAddress();
        String fName;
        String lName;
        // Names are chosen in this order: the argument names when both are present, then the
        // billing-address names, then the profile below.
        if (firstname != null && lastname != null && !firstname.equalsIgnoreCase("") && !lastname.equalsIgnoreCase("")) {
            fName = firstname;
            lName = lastname;
        } else {
            fName = billingAddressEntity.getFirstname();
            lName = billingAddressEntity.getLastname();
        }
        // If either name is still missing, each profile name that is present overwrites its
        // counterpart, even one that was already filled.
        if ((fName == null || lName == null || fName.isEmpty() || lName.isEmpty()) && new PrefManager().getProfileInfo(requireContext()) != null) {
            if (!Utility.isStringNull(new PrefManager().getProfileInfo(requireContext()).getFirstname())) {
                fName = new PrefManager().getProfileInfo(requireContext()).getFirstname();
            }
            if (!Utility.isStringNull(new PrefManager().getProfileInfo(requireContext()).getLastname())) {
                lName = new PrefManager().getProfileInfo(requireContext()).getLastname();
            }
        }
        // When a name is still missing, no request is sent and the user is sent to complete the
        // profile.
        if (fName == null || lName == null || fName.equalsIgnoreCase("") || lName.equalsIgnoreCase("")) {
            if (isLoadingApi) {
                dismissLoading();
            }
            new DialogWarning((AppCompatActivity) getActivity(), getString(R.string.please_complete_your_profile_first)).show();
            return;
        }

        // The card path passes false here because its DialogLoading is already visible.
        if (showLoading) {
            Utility.showProgress(getActivity());
        }
        // The purchase is sent with the user token, and the body is built by purchaseRequest.
        ApiClient.createService(ApiInterface.class, myApp.getUserToken())
                .callPurchaseApi(purchaseRequest(shippingInformationRequest, dpTime, lat, lang, fName, lName), new PrefManager().getAppLanguage(getActivity()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        // Both loaders are closed before the result is checked, so neither one
                        // outlives the call.
                        Utility.cancelProgress();
                        if (isLoadingApi) {
                            dismissLoading();
                        }
                        // Only HTTP 200 counts as placed. On success the count is refreshed and
                        // the confirmation dialog is opened with code 7001 and false; then the
                        // reward and list calls run. If the fragment is detached, nothing happens.
                        if (response.code() == 200 && getActivity() != null) {
                            MainActivity.refeshWithCountZero((AppCompatActivity) getActivity());
                            new DialogWarning((AppCompatActivity) getActivity(), getString(R.string.your_order_has_been_placed), 7001, false).show();
                            MyHelper.GetmpRewardApi(myApp, getActivity());
                            MainActivity.getList(getActivity(), myApp.getUserToken());
                        } else if (response.message() != null && !response.message().isEmpty()) {
                            Utility.displayMessage(getActivity(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        Utility.cancelProgress();
                        if (isLoadingApi) {
                            dismissLoading();
                        }
                        // A network failure shows the throwable's message in an alert.
                        Utility.alertDialog(getActivity(), t.getMessage(), false);
                    }
                });
    }

    private void dismissLoading() {
        // Any exception thrown by dismiss is caught and only logged.
        try {
            if (dialogLoading != null) {
                dialogLoading.dismiss();
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }

    /**
     * Order body: billing address from the saved shipping request, the payment method (card with
     * its payment id, otherwise cash on delivery, or "free" for a zero total) and the extension
     * attributes (comment with the delivery date and time, map position, device type, agreement
     * ids).
     */
    private PurchaseRequest purchaseRequest(ShippingInformationRequest shippingInformationRequest, String hyperpayId, String lat, String lng, String fName, String lName) {
        PurchaseRequest purchaseRequest = new PurchaseRequest();
        ShippingInformationRequest.BillingAddressEntity address = shippingInformationRequest.getAddressinformation().getBillingAddress();
        PurchaseRequest.BillingAddressEntity billingAddressEntity = new PurchaseRequest.BillingAddressEntity();
        // Empty address fields are replaced by fixed placeholder values, so the body never carries
        // an empty telephone, city, postcode, country or region.
        billingAddressEntity.setTelephone(TextUtils.isEmpty(address.getTelephone()) ? "000000" : address.getTelephone());
        billingAddressEntity.setEmail(TextUtils.isEmpty(address.getEmail()) ? "" : address.getEmail());
        billingAddressEntity.setFirstname(fName);
        billingAddressEntity.setLastname(lName);
        billingAddressEntity.setCity(TextUtils.isEmpty(address.getCity()) ? "Amman-Abdoun" : address.getCity());
        billingAddressEntity.setPostcode(TextUtils.isEmpty(address.getPostcode()) ? "000000" : address.getPostcode());
        billingAddressEntity.setCountryId(TextUtils.isEmpty(address.getCountryId()) ? "JO" : address.getCountryId());
        billingAddressEntity.setRegionCode(TextUtils.isEmpty(address.getRegionCode()) ? "Amman-Abdoun" : address.getRegionCode());
        // A missing or empty street list becomes two placeholder lines.
        if (address.getStreet() != null && !address.getStreet().isEmpty()) {
            billingAddressEntity.setStreet(address.getStreet());
        } else {
            List<String> street = new ArrayList<>();
            street.add("No address found");
            street.add("No address found");
            billingAddressEntity.setStreet(street);
        }
        billingAddressEntity.setRegion(TextUtils.isEmpty(address.getRegion()) ? "Amman-Abdoun" : address.getRegion());
        // regionId is copied unchanged, with no placeholder.
        billingAddressEntity.setRegionId(address.getRegionId());

        PurchaseRequest.PaymentmethodEntity paymentmethodEntity = new PurchaseRequest.PaymentmethodEntity();
        PurchaseRequest.ExtensionAttributesEntity extensionAttributesEntity = new PurchaseRequest.ExtensionAttributesEntity();
        ShippingInformationResponse shippingInformationResponse = new PrefManager().getShippingInfoResponse(getActivity());
        // A non-empty payment id always wins. Next, a grand total equal to the text "0" or "0.0"
        // gives "free". Anything else is cash on delivery.
        if (!Utility.isStringNull(hyperpayId)) {
            paymentmethodEntity.setMethod(Constants.HYPERPAY_VISA);
            extensionAttributesEntity.setHyperpayid(hyperpayId);
        } else if (shippingInformationResponse != null && shippingInformationResponse.getTotals() != null
                && ("0".equals(shippingInformationResponse.getTotals().getBaseGrandTotal()) || "0.0".equals(shippingInformationResponse.getTotals().getBaseGrandTotal()))) {
            paymentmethodEntity.setMethod("free");
        } else {
            paymentmethodEntity.setMethod(Constants.COD);
        }

        // The delivery time is "HH:mm" (24 h); the current time is used when it cannot be read.
        LocalTime time = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
        // Trace: "18:30" gives 18:30, and "09:15 am" gives 9:15 because am/pm is removed only from
        // the minutes. A value with no colon throws, is caught, and the current time is kept. An
        // hour of 0 also keeps the current time.
        try {
            String[] splitedTime = deliveryTime1.split(":");
            int hour = Integer.parseInt(splitedTime[0].trim());
            int minute = Integer.parseInt(splitedTime[1].replace(" ", "").replace("PM", "").replace("pm", "").replace("AM", "").replace("am", ""));
            if (hour != 0) {
                time = LocalTime.of(hour, minute);
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
        // LocalTime prints as "HH:mm", so the comment reads ", Date " followed by deliveryDate,
        // then " Time 18:30".
        extensionAttributesEntity.setComment(", Date " + deliveryDate + " Time " + time);
        extensionAttributesEntity.setMapLatitude(lat);
        extensionAttributesEntity.setMapLongitude(lng);
        // The device type is always "1", and the transaction number is always empty here.
        extensionAttributesEntity.setDevice_type("1");
        extensionAttributesEntity.setStripe_transaction_no("");
        List<String> agreements = new ArrayList<>();
        agreements.add(agreement_ids);
        extensionAttributesEntity.setAgreement_ids(agreements);
        paymentmethodEntity.setExtensionAttributes(extensionAttributesEntity);

        purchaseRequest.setBillingAddress(billingAddressEntity);
        purchaseRequest.setPaymentmethod(paymentmethodEntity);
        return purchaseRequest;
    }

    /**
     * A result code counts as pending when it starts with one of these prefixes.
     */
    boolean isPending(String resultCode) {
        // The patterns are compiled on each call. find with "^" tests only the prefix, so
        // "000.200.100" counts as pending.
        Pattern patternSA = Pattern.compile("^(000\\.200)");
        Pattern patternMA = Pattern.compile("^(800\\.400\\.5|100\\.400\\.500)");
        return patternSA.matcher(resultCode).find() || patternMA.matcher(resultCode).find();
    }

    /**
     * A result code counts as rejected when it starts with one of these prefixes.
     */
    boolean isRejected(String resultCode) {
        // Each pattern is anchored with "^", so only prefixes are tested. For example,
        // "100.396.101" matches the 100.39[765] entry.
        Pattern[] patterns = {
                Pattern.compile("^(000\\.400\\.[1][0-9][1-9]|000\\.400\\.2)"),
                Pattern.compile("^(800\\.[17]00|800\\.800\\.[123])"),
                Pattern.compile("^(900\\.[1234]00|000\\.400\\.030)"),
                Pattern.compile("^(800\\.[56]|999\\.|600\\.1|800\\.800\\.8)"),
                Pattern.compile("^(100\\.39[765])"),
                Pattern.compile("^(300\\.100\\.100)"),
                Pattern.compile("^(100\\.400\\.[0-3]|100\\.38|100\\.370\\.100|100\\.370\\.11)"),
                Pattern.compile("^(800\\.400\\.1)"),
                Pattern.compile("^(800\\.400\\.2|100\\.380\\.4|100\\.390)"),
                Pattern.compile("^(100\\.100\\.701|800\\.[32])"),
                Pattern.compile("^(800\\.1[123456]0)"),
                Pattern.compile("^(600\\.[23]|500\\.[12]|800\\.121)"),
                Pattern.compile("^(100\\.[13]50)"),
                Pattern.compile("^(100\\.250|100\\.360)"),
                Pattern.compile("^(700\\.[1345][05]0)"),
                Pattern.compile("^(200\\.[123]|100\\.[53][07]|800\\.900|100\\.[69]00\\.500)"),
                Pattern.compile("^(100\\.800)"),
                Pattern.compile("^(100\\.[97]00)"),
                Pattern.compile("^(100\\.100|100\\.2[01])"),
                Pattern.compile("^(100\\.55)"),
                Pattern.compile("^(100\\.380\\.[23]|100\\.380\\.101)")
        };
        // The first matching pattern returns true; a code that matches none returns false.
        for (Pattern pattern : patterns) {
            if (pattern.matcher(resultCode).find()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen as the top fragment in MainActivity. The cast requires the host to
        // be MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentTopFragment("purchase_fragment");
        }
    }
}
