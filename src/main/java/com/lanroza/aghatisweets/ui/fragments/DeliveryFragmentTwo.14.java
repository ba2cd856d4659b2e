package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout step that re-fetches the order totals, shows only the payment methods the server
 * offers, and starts the payment for whichever radio button is checked.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    Activity activity;
    private FragmentDeliveryNewBinding binding;
    public static boolean isMaster = false;
    public static boolean isVisa = false;
    public static boolean isCOD = false;
    public static boolean isStripe = false;
    public static boolean isCyberSource = false;

    public static String ephemeralKey = "";
    private MyApplication myApp;
    String stripe_secrete_key;
    private String stripeTotalAmount;
    ShippingInformationResponse body1;
    boolean isChecked;
    String cashEquivalent;

    /**
     * Places the order only if the server's grand total still equals the total already shown.
     * Otherwise it shows a mismatch dialog and stops.
     */
    public void getPurchaseApiPlaceOrder() {
        Utility.showProgress(getContext());

        ApiClient.createService(ApiInterface.class, myApp.getUserToken()).PlaceOrderGET(
                new PrefManager().getAppLanguage(getActivity())

        ).enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    // Relies on txtTotalValue holding the amount, then a space, then the currency.
                    // For example, "12.50 JOD" parses to 12.5. With no space, lastIndexOf returns
                    // -1 and substring throws.
                    Double existingPrice = Double.parseDouble(binding.txtTotalValue.getText().toString().trim().substring(0, binding.txtTotalValue.getText().toString().trim().lastIndexOf(" ")));
                    Double newPrice = Double.parseDouble(response.body().getTotals().getBaseGrandTotal());
                    Log.d("TAG", "compare double existing price" + existingPrice);
                    Log.d("TAG", "compare double response price" + newPrice);
                    Log.d("TAG", "compare double response price" + existingPrice.equals(newPrice));
                    Log.d("TAG", "compare double response price" + (existingPrice == newPrice));
                    Log.d("TAG", "compare double response price" + existingPrice.compareTo(newPrice));

                    // Double.equals compares the exact parsed values, so "12.5" and "12.50" match
                    // but any rounding difference blocks the order.
                    if (existingPrice.equals(newPrice)) {
                        // The fresh response is saved before the payment flow starts, so later
                        // steps read these totals rather than older ones.
                        new PrefManager().setShippingInfoResponse(getActivity(), response.body());

                        // if price not chnage than only move forward
                        ShippingInformationResponse body = response.body();

                        // setData runs first because it sets stripeTotalAmount and the displayed
                        // totals that the payment branches below depend on.
                        setData(body);
                        // The return value is unused. The request is kept through PrefManager
                        // inside the method.
                        shippingInfoRequestforBooking(getActivity());
                        if (response.body() != null && response.body().getPaymentMethods() != null) {
                            // Codes are matched case-insensitively, and unknown codes are ignored.
                            // A method appearing more than once just sets the same flag again.
                            for (int i = 0; i < response.body().getPaymentMethods().size(); i++) {
                                if (response.body().getPaymentMethods().get(i).getCode().equalsIgnoreCase("cashondelivery")) {
                                    isCOD = true;
                                } else if (response.body().getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Visa")) {
                                    isVisa = true;
                                } else if (response.body().getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Master")) {
                                    isMaster = true;
                                } else if (response.body().getPaymentMethods().get(i).getCode().equalsIgnoreCase("stripemobile")) {
                                    isStripe = true;
                                } else if (response.body().getPaymentMethods().get(i).getCode().equalsIgnoreCase("chcybersource")) {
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
                        // One card radio covers both brands. The Visa and Master logos below are
                        // toggled separately.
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
                        // The first checked radio in this chain wins. Card also needs
                        // checkValidationBeforePurchaseForCard to pass, and the progress shown at
                        // the start is left open for the chosen payment step.
                        if (binding.rbCard.isChecked() && checkValidationBeforePurchaseForCard() && binding.chkTerms.isChecked()) {
                            callGetCheckoutId();
                        } else if (binding.rbCashOnDelivery.isChecked() && binding.chkTerms.isChecked()) {

                            onPurchaseClick();

                        } else if (binding.rbCyberSource.isChecked() && binding.chkTerms.isChecked()) {
                            openCyberSourceWebView();

                        } else if (binding.rbPaypal.isChecked()) {
                            // no action for PayPal here
                        } else if (binding.rbMobicash.isChecked()) {
                            callCreateBill();
                        } else if (binding.rbZaincash.isChecked()) {
                            // no action for Zaincash here
                        } else if (binding.rbStripe.isChecked() && binding.chkTerms.isChecked()) {
                            // Stripe needs both the ephemeral key and the secret key to be
                            // non-empty before the payment sheet can open.
                            if (ephemeralKey != null && !ephemeralKey.isEmpty() && stripe_secrete_key != null && !stripe_secrete_key.isEmpty()) {
                                initializeStripePaymentSheet();
                            } else {
                                Toast.makeText(getActivity(), "some key is not got from api", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        // Progress is dismissed here only, because on a match the chosen payment
                        // step continues with it.
                        Utility.cancelProgress();
                        Utility.alertDialogWithMessageShipping(getActivity(), getResources().getString(R.string.shipping_amount_not_match), true);
                    }

                }

            }

            // Network or parsing failure: progress is closed and the throwable's message is shown
            // as is.
            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }
        });
    }

    /**
     * Builds a shipping request whose shipping and billing addresses always hold the same values.
     * Blank profile or opening-hours fields get fixed defaults.
     */
    private ShippingInformationRequest shippingInfoRequestforBooking(Activity activity) {
        ShippingInformationRequest shippingInformationRequest = new ShippingInformationRequest();
        ShippingInformationRequest.AddressinformationEntity addressinformationEntity = new ShippingInformationRequest.AddressinformationEntity();
        ShippingInformationRequest.ExtensionAttributes extensionAttributes = new ShippingInformationRequest.ExtensionAttributes();
        ShippingInformationRequest.BillingAddressEntity billingAddress = new ShippingInformationRequest.BillingAddressEntity();

        ShippingInformationRequest.ShippingAddressEntity shippingAddress = new ShippingInformationRequest.ShippingAddressEntity();

        // If the profile has attributes but none is customer_number, neither telephone is set. The
        // placeholder applies only when there are no attributes at all.
        if (new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getCustomAttributes() != null && !new PrefManager().getProfileInfo(getActivity()).getCustomAttributes().isEmpty()) {
            for (CustomAttribute model : new PrefManager().getProfileInfo(getActivity()).getCustomAttributes()) {
                // The code is lower-cased before comparing. If customer_number appears more than
                // once, the last value wins.
                if (model.getAttributeCode().toLowerCase().equals("customer_number")) {
                    shippingAddress.setTelephone(model.getValue());
                    billingAddress.setTelephone(model.getValue());
                }
            }
        } else {
            shippingAddress.setTelephone("000000");
            billingAddress.setTelephone("000000");
        }

        if (new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getEmail() != null && !new PrefManager().getProfileInfo(getActivity()).getEmail().isEmpty()) {
            shippingAddress.setEmail(new PrefManager().getProfileInfo(getActivity()).getEmail());
            billingAddress.setEmail(new PrefManager().getProfileInfo(getActivity()).getEmail());

        } else {
            shippingAddress.setEmail("");
            billingAddress.setEmail("");
        }

        extensionAttributes.setPickupStore(new PrefManager().getPickupId(getActivity()));
        if (new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getFirstname() != null && !new PrefManager().getProfileInfo(getActivity()).getFirstname().isEmpty()) {
            shippingAddress.setFirstname(new PrefManager().getProfileInfo(getActivity()).getFirstname());
            billingAddress.setFirstname(new PrefManager().getProfileInfo(getActivity()).getFirstname());
        } else {
            shippingAddress.setFirstname("");
            billingAddress.setFirstname("");
        }
        if (new PrefManager().getProfileInfo(getActivity()) != null && new PrefManager().getProfileInfo(getActivity()).getLastname() != null && !new PrefManager().getProfileInfo(getActivity()).getLastname().isEmpty()) {
            shippingAddress.setLastname(new PrefManager().getProfileInfo(getActivity()).getLastname());
            billingAddress.setLastname(new PrefManager().getProfileInfo(getActivity()).getLastname());
        } else {
            shippingAddress.setLastname("");
            billingAddress.setLastname("");
        }

        // getOneSlotResponse is dereferenced directly, so a stored slot response must exist before
        // this runs.
        Openinghours openinghours = new PrefManager().getOneSlotResponse(getActivity()).getOpeninghours();
        // Carrier and method are always freeshipping, whatever delivery fee the totals show.
        addressinformationEntity.setShippingCarrierCode("freeshipping");
        addressinformationEntity.setShippingMethodCode("freeshipping");

        if ((openinghours != null && openinghours.getCity() != null && !openinghours.getCity().isEmpty())) {
            shippingAddress.setRegionCode(openinghours.getCity());
            billingAddress.setRegionCode(openinghours.getCity());
        } else {
            shippingAddress.setRegionCode("Amman-Abdoun");
            billingAddress.setRegionCode("Amman-Abdoun");
        }
        if (openinghours != null && !Utility.isStringNull(openinghours.getPostcode())) {
            shippingAddress.setPostcode(openinghours.getPostcode());
            billingAddress.setPostcode(openinghours.getPostcode());
        } else {
            shippingAddress.setPostcode("000000");
            billingAddress.setPostcode("000000");
        }
        ArrayList<String> streetArrayList = new ArrayList<>();
        // The street list is [address, city] and needs both values. If either is missing, one
        // placeholder line is used for both addresses.
        if (openinghours != null && !Utility.isStringNull(openinghours.getAddress()) && !Utility.isStringNull(openinghours.getCity())) {

            streetArrayList.add(0, openinghours.getAddress());
            streetArrayList.add(1, openinghours.getCity());
            shippingAddress.setStreet(streetArrayList);
            billingAddress.setStreet(streetArrayList);
        } else {
            ArrayList<String> localstreetArrayList = new ArrayList<>();
            localstreetArrayList.add("No address found");
            billingAddress.setStreet(localstreetArrayList);
            shippingAddress.setStreet(localstreetArrayList);

        }
        if (openinghours != null && openinghours.getCountryId() != null && !openinghours.getCountryId().isEmpty()) {
            shippingAddress.setCountryId(openinghours.getCountryId());
            billingAddress.setCountryId(openinghours.getCountryId());
        } else {
            shippingAddress.setCountryId("JO");
            billingAddress.setCountryId("JO");
        }

        if (openinghours != null && openinghours.getRegionId() != null && !openinghours.getRegionId().isEmpty()) {
            // The region id arrives as a string and must be numeric, or parseInt throws
            // NumberFormatException.
            shippingAddress.setRegionId(Integer.parseInt(openinghours.getRegionId()));
            billingAddress.setRegionId(Integer.parseInt(openinghours.getRegionId()));
        } else {
            shippingAddress.setRegionId(544);
            billingAddress.setRegionId(544);
        }

        // The store's region fills the city, region and prefix fields alike.
        if (openinghours != null && openinghours.getRegion() != null && !openinghours.getRegion().isEmpty()) {
            shippingAddress.setCity(openinghours.getRegion());
            billingAddress.setCity(openinghours.getRegion());
            shippingAddress.setRegion(openinghours.getRegion());
            billingAddress.setRegion(openinghours.getRegion());
            shippingAddress.setPrefix(openinghours.getRegion());
            billingAddress.setPrefix(openinghours.getRegion());


        } else {
            shippingAddress.setRegion("Amman-Abdoun");
            billingAddress.setRegion("Amman-Abdoun");
            shippingAddress.setCity("Amman-Abdoun");
            billingAddress.setCity("Amman-Abdoun");
            shippingAddress.setPrefix("Amman-Abdoun");
            billingAddress.setPrefix("Amman-Abdoun");

        }
        // Locale.ENGLISH keeps the digits ASCII whatever the app language. The suffix carries the
        // device time as day/month/year and 24-hour time.
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        shippingAddress.setSuffix(date);
        billingAddress.setSuffix(date);

        addressinformationEntity.setShippingAddress(shippingAddress);
        addressinformationEntity.setBillingAddress(billingAddress);
        addressinformationEntity.setExtensionAttributes(extensionAttributes);
        shippingInformationRequest.setAddressinformation(addressinformationEntity);
        // Stored so that later checkout steps can reuse the same request.
        new PrefManager().setShippingInfoRequest(getActivity(), shippingInformationRequest);
        return shippingInformationRequest;
    }

    // shows the order totals (tax, subtotal, delivery, discount, total) in the UI
    private void setData(ShippingInformationResponse body) {
        // body1 keeps the last totals for the points check below and for later use.
        body1 = body;
        if (body != null && body.getTotals() != null) {
            if (Float.parseFloat(body.getTotals().getBaseTaxAmount()) > 0.0F) {
                if (getActivity() != null && isVisible() && getView() != null) {
                    binding.txtTaxApplied.setVisibility(View.VISIBLE);
                    binding.txtTaxAppliedData.setVisibility(View.VISIBLE);
                }

            } else {
                binding.txtTaxApplied.setVisibility(View.GONE);
                binding.txtTaxAppliedData.setVisibility(View.GONE);
            }
            // Pay-by-points is enabled only when the cash equivalent covers the whole grand total.
            // For example, total 12.50 with points worth 10.00 does not enable it.
            if (cashEquivalent == null || cashEquivalent.equalsIgnoreCase("")) {
                binding.chkPybypoints.setEnabled(false);
            } else if (body1 != null && body1.getTotals() != null && body1.getTotals().getBaseGrandTotal() != null && !body1.getTotals().getBaseGrandTotal().equalsIgnoreCase("")) {

                // The root locale (new Locale("")) makes String.format use '.' as the decimal
                // point, so parseDouble can read the result back. Both values are rounded to two
                // decimals before they are compared.
                Double totalPrice = Double.parseDouble(String.format(new Locale(""), "%.2f", (Float.parseFloat(body1.getTotals().getBaseGrandTotal()))));
                Double cashEquivalentValue = Double.parseDouble(String.format(new Locale(""), "%.2f", (Float.parseFloat(cashEquivalent))));
                if (totalPrice <= cashEquivalentValue) {
                    binding.chkPybypoints.setEnabled(true);
                } else if (cashEquivalentValue <= 0.00) {
                    binding.chkPybypoints.setEnabled(false);
                }
            } else {
                binding.chkPybypoints.setEnabled(false);
            }

            binding.txtSubtotalData.setText(MyHelper.PriceFormatter(String.valueOf(body.getTotals().getSubtotal()), getActivity()));
            // A fee string such as "0" or "0.0" passes this check. The > 0.00 test below then
            // hides it.
            if ((body.getTotals().getShippingAmount() != null && !String.valueOf(body.getTotals().getShippingAmount()).equalsIgnoreCase("0.00")) && String.valueOf(body.getTotals().getShippingAmount()).length() != 0) {

                // Without a delivery address, no fee is shown even if the totals include one.
                if (binding.txtDeliveryAddressone.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                    binding.txtDeliveryChargeValue.setText("--");
                    hideDeliveryFees();
                } else {
                    if (Double.parseDouble(body.getTotals().getShippingAmount()) > 0.00) {
                        showDeliveryFees();
                        binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(String.valueOf(body.getTotals().getShippingAmount()), activity));
                    } else {
                        binding.txtDeliveryChargeValue.setText("--");
                        hideDeliveryFees();
                    }
                }
            } else {
                hideDeliveryFees();
                binding.txtDeliveryChargeValue.setText("--");
            }
            if (body.getTotals().getBaseTaxAmount() != null && !body.getTotals().getBaseTaxAmount().isEmpty()) {
                binding.llTax.setVisibility(View.VISIBLE);
                binding.txtTaxAppliedData.setText(MyHelper.PriceFormatter(String.valueOf(body.getTotals().getBaseTaxAmount()), getActivity()));
            } else {
                binding.llTax.setVisibility(View.GONE);
            }

            // The shown total comes from the totals stored in PrefManager, not from body.
            // getPurchaseApiPlaceOrder later parses this same text to compare prices.
            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(new PrefManager().getTotalsData(getContext()).getBaseGrandTotal()), getActivity()));
            String mSelectedCurrencyCode = Utility.getSelectedCurrency(getActivity());
            // JOD amounts go through their own currency-aware formatter, and every other currency
            // uses the generic one.
            if (mSelectedCurrencyCode.contentEquals("JOD")) {
                stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrencyForJOD(String.valueOf(body.getTotals().getBaseGrandTotal()), getActivity(), mSelectedCurrencyCode);

            } else {
                stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrency(String.valueOf(body.getTotals().getBaseGrandTotal()), getActivity());

            }
            // A discount that rounds to "0.00" is hidden. For example, "0.004" shows no discount
            // row.
            if ((body.getTotals().getDiscountAmount() != null && !String.format(new Locale(""), "%.2f", (Float.parseFloat(body.getTotals().getDiscountAmount()))).equalsIgnoreCase("0.00"))) {

                binding.txtDiscountData.setText(MyHelper.PriceFormatter(String.valueOf(body.getTotals().getDiscountAmount()), getActivity()));
                binding.txtDiscountData.setVisibility(View.VISIBLE);
                binding.txtDiscount.setVisibility(View.VISIBLE);
            } else {
                binding.txtDiscountData.setVisibility(View.GONE);
                binding.txtDiscount.setVisibility(View.GONE);
            }

        } else {
            // With no totals, every amount shows a dash and stripeTotalAmount is cleared, so the
            // Stripe flow gets no amount.
            binding.txtSubtotalData.setText(getActivity().getString(R.string.dash));
            binding.txtDiscountData.setText(getActivity().getString(R.string.dash));
            stripeTotalAmount = "";
            hideDeliveryFees();
            binding.txtDeliveryChargeValue.setText(getActivity().getString(R.string.dash));
            binding.txtTotalValue.setText(getActivity().getString(R.string.dash));
            binding.llTax.setVisibility(View.GONE);
        }
    }

}
