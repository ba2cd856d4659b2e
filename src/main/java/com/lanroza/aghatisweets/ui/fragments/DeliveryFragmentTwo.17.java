package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.GoogleMap;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout screen for delivery orders. The payment-method flags and ephemeralKey are static, so
 * they are shared by every instance of this fragment and outlive it.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    public static boolean isMaster = false;
    public static boolean isVisa = false;
    public static boolean isCOD = false;
    public static boolean isStripe = false;
    public static boolean isCyberSource = false;
    public static String ephemeralKey = "";
    Activity activity;
    boolean isChecked;
    String stripe_secrete_key;
    private FragmentDeliveryNewBinding binding;
    private GoogleMap googleMap;
    private boolean isRegionAvailable;
    private MyApplication myApp;
    private boolean isOrderCanBePlaced;
    private String deliveryDate;
    private String stripeTotalAmount;
    /**
     * Posts the selected shipping info and checks that the server's grand total equals the total
     * shown on screen. Only when they match are the totals refreshed and the chosen payment flow
     * started. A mismatch shows a dialog instead, and no payment step runs.
     */
    private void callGetShippingInformation(float[] selectedArrayVal, int mapsArraylist) {
        Utility.showProgress(activity);
        ApiInterface apiInterface = ApiClient.createService
                (ApiInterface.class, myApp.getUserToken());
        Call<ShippingInformationResponse> call = apiInterface
                .callGetShippingInformation(shippingInfoRequest(selectedArrayVal, mapsArraylist), new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                Log.d("TAG", "onResponse: " + call.toString());

                if (response.code() == 200 && activity != null) {
                    isRegionAvailable = true;
                    isOrderCanBePlaced = true;

                    ShippingInformationResponse emp = response.body();
                    if (emp != null) {
                        if (emp.getTotals().getShippingAmount() != null && !emp.getTotals().getShippingAmount().isEmpty() && emp.getTotals().getBaseCurrencyCode() != null && !emp.getTotals().getBaseCurrencyCode().isEmpty()) {
                            // Use substring method to get the JOD value

                            Log.d("TAG", "compare existing price" + binding.txtTotalValue.getText().toString());
                            Log.d("TAG", "compare response price" + MyHelper.PriceFormatter(emp.getTotals().getBaseGrandTotal(), activity).toString());
                            // The displayed total must end in " <currency>", because everything
                            // from the last space on is cut off. For example, "12.500 JOD" parses
                            // to 12.5. If the text has no space, lastIndexOf gives -1 and
                            // substring throws.
                            Double orignal = Double.parseDouble(binding.txtTotalValue.getText().toString().trim().substring(0, binding.txtTotalValue.getText().toString().trim().lastIndexOf(" ")));
                            Double responsePriceINJD = Double.parseDouble(emp.getTotals().getBaseGrandTotal());

                            Log.d("TAG", "compare double existing price" + orignal);
                            Log.d("TAG", "compare double response price" + responsePriceINJD);
                            Log.d("TAG", "compare double response price" + orignal.equals(responsePriceINJD));
                            Log.d("TAG", "compare double response price" + (orignal == responsePriceINJD));
                            Log.d("TAG", "compare double response price" + orignal.compareTo(responsePriceINJD));
                            // Double.equals compares exact values after parsing, so "12.50" and
                            // "12.500" match, but a total that was rounded differently on screen
                            // does not.
                            if (orignal.equals(responsePriceINJD)) {

                                setData(emp);

                                boolean rewardPointFound = false;
                                // Only the first "mp_reward_discount" segment is used, because the
                                // loop breaks on it. If no segment has that code, rewardPointFound
                                // ends false.
                                for (int i = 0; i < response.body().getTotals().getTotalSegment1s().size(); i++) {
                                    if (response.body().getTotals().getTotalSegment1s().get(i).getCode()
                                            .equalsIgnoreCase("mp_reward_discount")) {
                                        try {
                                            // "%.0f" rounds to a whole number in the root locale,
                                            // so ASCII digits are used. A value of 0.4 gives "0"
                                            // and hides the row, while 0.6 gives "1" and shows it.
                                            // Any exception while formatting also hides the row.
                                            if (!String.format(new Locale(""), "%.0f", (response.body().getTotals().getTotalSegment1s().get(i).getValue())).equalsIgnoreCase("0")) {
                                                binding.llDiscount.setVisibility(View.VISIBLE);
                                                binding.txtDiscountRewardpointData.setText(Utility.setPriceCurrencyWise(getActivity(), String.valueOf(response.body().getTotals().getTotalSegment1s().get(i).getValue())));
                                            } else {
                                                binding.llDiscount.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                            Log.e("ERROR"," exception e" + e.getMessage());
                                            binding.llDiscount.setVisibility(View.GONE);
                                        }
                                        rewardPointFound = true;
                                        break;
                                    } else
                                        rewardPointFound = false;
                                }
                                // This runs after the loop and overrides it: the reward row is
                                // also hidden whenever pay-by-points is unchecked.
                                if (!rewardPointFound || !binding.chkPybypoints.isChecked()) {
                                    binding.llDiscount.setVisibility(View.GONE);

                                }
                                if (getContext() != null) {
                                    new PrefManager().setShippingInfoResponse(activity, emp);
                                }
                                if (emp != null) {
                                    if (emp.getTotals().getShippingAmount() != null && !emp.getTotals().getShippingAmount().isEmpty() && emp.getTotals().getBaseCurrencyCode() != null && !emp.getTotals().getBaseCurrencyCode().isEmpty()) {
                                        binding.txtTotalValue.setText(MyHelper.PriceFormatter(emp.getTotals().getBaseGrandTotal(), activity));
                                        // The fee is compared to the exact string "0.00". Other
                                        // zero forms such as "0" or "0.000" reach the numeric
                                        // check below and are hidden there.
                                        if (emp.getTotals().getShippingAmount() != null && !emp.getTotals().getShippingAmount().equalsIgnoreCase("0.00") && String.valueOf(emp.getTotals().getShippingAmount()).length() != 0) {
                                            // With no address chosen, the fee shows "--" even when
                                            // it is positive.
                                            if (binding.txtDeliveryAddressone.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                                                binding.txtDeliveryChargeValue.setText("--");
                                                hideDeliveryFees();
                                            } else {
                                                if (Double.parseDouble(emp.getTotals().getShippingAmount()) > 0) {
                                                    showDeliveryFees();
                                                    binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(String.valueOf(emp.getTotals().getShippingAmount()), activity));
                                                } else {
                                                    binding.txtDeliveryChargeValue.setText("--");
                                                    hideDeliveryFees();
                                                }
                                            }
                                        } else {
                                            binding.txtDeliveryChargeValue.setText("--");
                                            hideDeliveryFees();
                                            ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                                            // For free shipping, the total is rebuilt from the
                                            // totals held in PrefManager, not from this response.
                                            // For example, a stored grand total of 15.000 with
                                            // stored shipping of 2.000 shows 13.0.
                                            Double withDJshipping = Double.parseDouble(new PrefManager().getTotalsData(activity).getBaseGrandTotal()) - Double.parseDouble(new PrefManager().getTotalsData(activity).getShippingAmount());
                                            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(withDJshipping), getActivity()));
                                        }
                                        binding.txtSubtotalData.setText(MyHelper.PriceFormatter(String.valueOf(emp.getTotals().getSubtotal()), getActivity()));

                                        // JOD uses its own formatter because the currency has
                                        // three decimal places. stripeTotalAmount is the amount
                                        // later handed to the Stripe flow.
                                        String currencyCode = Utility.getSelectedCurrency(getActivity());
                                        if (currencyCode.contentEquals("JOD")) {
                                            stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrencyForJOD(String.valueOf(emp.getTotals().getBaseGrandTotal()), getActivity(), currencyCode);
                                        } else {
                                            stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrency(String.valueOf(emp.getTotals().getBaseGrandTotal()), getActivity());
                                        }

                                        if (emp.getTotals().getBaseTaxAmount() != null && !emp.getTotals().getBaseTaxAmount().isEmpty()) {
                                            binding.llTax.setVisibility(View.VISIBLE);
                                            binding.txtTaxAppliedData.setText(MyHelper.PriceFormatter(String.valueOf(emp.getTotals().getBaseTaxAmount()), getActivity()));
                                        } else {
                                            binding.llTax.setVisibility(View.GONE);
                                        }

                                        // The discount is rounded to two decimals before the zero
                                        // test, so "0.004" formats as "0.00" and is hidden.
                                        if (emp.getTotals().getDiscountAmount() != null && !(String.format(new Locale(""), "%.2f", Float.parseFloat(emp.getTotals().getDiscountAmount())).equalsIgnoreCase("0.00"))) {
                                            binding.txtDiscountData.setText(MyHelper.PriceFormatter(String.valueOf(emp.getTotals().getDiscountAmount()), getActivity()));
                                            binding.txtDiscountData.setVisibility(View.VISIBLE);
                                            binding.txtDiscount.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.txtDiscountData.setVisibility(View.GONE);
                                            binding.txtDiscount.setVisibility(View.GONE);
                                        }

                                        // These flags are only ever set to true here and never
                                        // cleared. Because they are static, a method offered in an
                                        // earlier response stays flagged.
                                        for (int i = 0; i < emp.getPaymentMethods().size(); i++) {
                                            if (emp.getPaymentMethods().get(i).getCode().equalsIgnoreCase("cashondelivery")) {
                                                isCOD = true;
                                            } else if (emp.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Visa")) {
                                                isVisa = true;
                                            } else if (emp.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Master")) {
                                                isMaster = true;
                                            } else if (emp.getPaymentMethods().get(i).getCode().equalsIgnoreCase("stripemobile")) {
                                                isStripe = true;
                                            } else if (emp.getPaymentMethods().get(i).getCode().equalsIgnoreCase("chcybersource")) {
                                                isCyberSource = true;
                                            }
                                        }

                                    }

                                    // DELIVERY_DATE_FOR_PURCHASE is a static field visible
                                    // app-wide. requireNonNull throws if the date field has no
                                    // text object.
                                    Constants.DELIVERY_DATE_FOR_PURCHASE = Objects.requireNonNull(binding.txtDate.getText())
                                            .toString().trim();
                                    deliveryDate = Constants.DELIVERY_DATE_FOR_PURCHASE;
                                    // The second address field is used when the first one is empty
                                    // or hidden.
                                    String selectedAddress = binding.txtDeliveryAddress.getText().toString().isEmpty() || binding.txtDeliveryAddress.getVisibility() == View.GONE ?
                                            binding.txtDeliveryAddressone.getText().toString() : binding.txtDeliveryAddress.getText().toString();

                                    Utility.hideKeyboard(getActivity());

                                    // A payment method, the terms and an address are checked only
                                    // after the totals have matched. Each failed check returns
                                    // with a message.
                                    if (!(binding.rbCard.isChecked() ||
                                            binding.rbCashOnDelivery.isChecked() ||
                                            binding.rbMobicash.isChecked() ||
                                            binding.rbZaincash.isChecked() ||
                                            binding.rbPaypal.isChecked() || binding.rbStripe.isChecked() || binding.rbCyberSource.isChecked())) {
                                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_select_a_payment_method));
                                        return;
                                    }
                                    if (!binding.chkTerms.isChecked()) {
                                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.accept_terms_condition));
                                        return;
                                    }
                                    if (binding.llDeliveryLocation.getVisibility() == View.VISIBLE) {
                                        if (selectedAddress.contentEquals(getString(R.string.no_address_found))) {
                                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.no_address_found));
                                            return;
                                        }
                                    }
                                    // The branches are tried in order, and only the first checked
                                    // radio button acts. Card also needs
                                    // checkValidationBeforePurchaseForCard() to pass.
                                    if (binding.rbCard.isChecked() && checkValidationBeforePurchaseForCard() && binding.chkTerms.isChecked()) {
                                        callGetCheckoutId();
                                    } else if (binding.rbCashOnDelivery.isChecked() && binding.chkTerms.isChecked()) {
                                        onPurchaseClick();
                                    } else if (binding.rbCyberSource.isChecked() && binding.chkTerms.isChecked()) {
                                        // The progress indicator is dismissed before the web view
                                        // opens.
                                        Utility.cancelProgress();
                                        openCyberSourceWebView();
                                    } else if (binding.rbPaypal.isChecked()) {
                                    } else if (binding.rbMobicash.isChecked()) {
                                        callCreateBill();
                                    } else if (binding.rbZaincash.isChecked()) {

                                    } else if (binding.rbStripe.isChecked() && binding.chkTerms.isChecked()) {
                                        // Stripe starts only when both the ephemeral key and the
                                        // secret key are non-empty.
                                        if (ephemeralKey != null && !ephemeralKey.isEmpty() && stripe_secrete_key != null && !stripe_secrete_key.isEmpty()) {
                                            initializeStripePaymentSheet();
                                        } else {
                                            Toast.makeText(getActivity(), "some key is not got from api", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                            } else {
                                // When the totals differ, progress is dismissed and the mismatch
                                // dialog is shown. No payment step runs.
                                Utility.cancelProgress();
                                Utility.alertDialogWithMessageShipping(getActivity(), getResources().getString(R.string.shipping_amount_not_match), true);
                            }

                        }


                    }
                } else if (response.code() == 404) {
                    // A 404 resets the cart count, warns in the app language, and reloads the list
                    // for the current user token.
                    Utility.cancelProgress();
                    MainActivity.refeshWithCountZero((AppCompatActivity) getActivity());
                    String message = Constants.EN;
                    if (new PrefManager().getAppLanguage(requireContext()).contentEquals(Constants.AR)) {
                        message = "!حدث خطأ ما أثناء تقديم الطلب\n" +
                                "يرجى التحقق من \"طلباتي\" من القائمة الجانبية";
                    } else {
                        message = "Something happened while placing the order!\n" +
                                "Please check \"My Orders\" from the side menu\n";
                    }
                    DialogWarning dialogWarning = new DialogWarning
                            ((AppCompatActivity) getActivity(), message, 7001, false);
                    dialogWarning.show();
                    MainActivity.getList(getActivity(), myApp.getUserToken());
                } else {
                    // Any other status clears both flags, so the order cannot proceed. The address
                    // message appears only when the response carries a non-empty reason phrase.
                    Utility.cancelProgress();
                    isOrderCanBePlaced = false;
                    isRegionAvailable = false;
                    if (response.message() != null && !response.message().isEmpty()) {
                        Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
                    }

                }
            }

            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
                // Progress is always dismissed on failure. The error dialog is shown only while
                // the fragment still has an activity.
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                if (activity != null) {
                    Utility.alertDialog(activity, t.getMessage(), false);

                }
            }
        });

    }

    /**
     * Locale.ENGLISH keeps month names and digits in English whatever the app language. The
     * calendar uses the device's default time zone.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);

        return formatter.format(calendar.getTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location is fetched again only when request 102 returns RESULT_OK (-1).
        if (requestCode == 102) {
            if (resultCode == -1) {
                getLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // If request 101 is denied, the map's markers and click listener are removed, so no
            // location can be picked. googleMap is null while the map is not ready.
            case 101: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleMapAfterPermissionAccepted();
                } else {
                    Utility.displayMessage(activity, activity.getString(R.string.all_permission_denied));
                    if (googleMap != null) {
                        googleMap.clear();
                        googleMap.setOnMapClickListener(null);

                    }
                }
                return;
            }
        }
    }

}
