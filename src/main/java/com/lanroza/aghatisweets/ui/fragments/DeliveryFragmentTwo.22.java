package com.lanroza.aghatisweets.ui.fragments;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.MprewardmobileRequest;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout delivery screen. Most methods here drive the pay-by-reward-points checkbox, its note
 * and the locally recalculated total.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    private FragmentDeliveryNewBinding binding;
    private MyApplication myApp;
    /**
     * Kept so the spend-points callback can repeat the shipping request with the same arguments.
     */
    float[] distancem;
    int posm;
    String cashEquivalent;
    public static String oldtotal = "0.00";
    /**
     * Static, so it is shared across instances; it is added to every total computed here.
     */
    public static double ShippingFee = 0.0;
    boolean isChecked = false;

    private void forBookingLayoutVisible() {
        binding.llDeliveryLocation.setVisibility(View.GONE);
        binding.llDateTime.setVisibility(View.GONE);
        // Forcing the flag false means hideDelivery() always runs here. The flag is static on
        // CartFragment, so other screens see the change.
        CartFragment.isDeliveryTimeVisible = false; // isDeliveryTimeVisible true then visible shipping, false makes it hidden
        if (CartFragment.isDeliveryTimeVisible) {
            showDelivery();
        } else {
            hideDelivery();
        }
    }

    private void foranotherProductLayoutVisible() {
        binding.llDeliveryLocation.setVisibility(View.VISIBLE);
        binding.llDateTime.setVisibility(View.VISIBLE);
    }

    /**
     * An empty earnValue hides the row. earnValue must not be null.
     */
    private void setUpEarningPoint() {
        if (CartFragment.earnValue.equalsIgnoreCase("")) {
            binding.llYouwillearn.setVisibility(View.GONE);
        } else {
            binding.llYouwillearn.setVisibility(View.VISIBLE);
            binding.valYouWillEarn.setText(CartFragment.earnValue);
        }
    }


    private void paybyPointApi() {
        String Getdeliveryoptionforpurchasedeliveryscreen = new PrefManager().getSelectedOptionForDelivery(getActivity());
        // isBooking is true for the share-location and deliver-to options. It selects which note
        // texts PaybyPointsNote shows.
        boolean isBooking = (Getdeliveryoptionforpurchasedeliveryscreen.equalsIgnoreCase(Constants.SHARE_YOUR_LOCATION)
                || Getdeliveryoptionforpurchasedeliveryscreen.equalsIgnoreCase(Constants.DELIVER_TO));

        binding.chkPybypoints.setChecked(isChecked);
        if (isChecked) {
            binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
            binding.llYouwillearn.setVisibility(View.GONE);

            // The note and the offline calculation run only when reward points are enabled.
            // Otherwise the checkbox shows checked, no discount is shown and isChecked is not
            // flipped back.
            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                PaybyPointsNote(isBooking, isChecked);
            }
        } else {
            // Flips the flag to true so the next call takes the checked branch. The checked branch
            // flips it back only inside PayByPointOfflineCalculation, and only when
            // maxRewardPoints passes its guard, so each successful call toggles pay-by-points.
            isChecked = !isChecked;
            Double subtotalgrandtotal;

            // Uses the subtotal when no discount applies, otherwise the discounted subtotal, then
            // adds tax and ShippingFee. For example, 10.00 discounted to 8.00, with 1.20 tax and
            // 2.00 shipping, gives 11.20.
            if (Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) == Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount())) {
                subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
            } else {
                subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
            }

            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(subtotalgrandtotal), getActivity()));

            if (new PrefManager().getTotalsData(getActivity()).getExtensionAttributes() != null && new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints() != null &&
                    !new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints().isEmpty()) {
                // "%.0f" rounds to whole points, for example "125.6" becomes "126", so
                // Integer.parseInt in the spend-points requests accepts it. The root locale keeps
                // '.' as the decimal separator whatever the device locale is.
                CartFragment.maxRewardPoints = String.format(new Locale(""), "%.0f", Float.valueOf(new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints()));
            }

            // Unchecked state: clears the note, hides the discount row and restores the earn row.
            binding.txtDeliveryCharges.setText("");
            binding.llDiscount.setVisibility(View.GONE);
            if (CartFragment.earnValue.equalsIgnoreCase("")) {
                binding.llYouwillearn.setVisibility(View.GONE);
            } else {
                binding.llYouwillearn.setVisibility(View.VISIBLE);
                binding.valYouWillEarn.setText(CartFragment.earnValue);
            }

            binding.txtYouWillEarn.setText(getString(R.string.YouWillEarnPurchase));

        }
    }


    /**
     * Chooses the note under the pay-by-points checkbox and whether the checkbox is enabled, by
     * comparing the grand total with the points' cash equivalent. Missing values or a zero cash
     * equivalent disable the checkbox. The isBooking path also mentions the delivery charge as
     * paid separately.
     */
    private void PaybyPointsNote(boolean isBooking, boolean fromchkbox) {
        String appLang = "";
        String lang = Constants.EN;

        appLang = new PrefManager().getAppLanguage(getActivity());

        if (!isBooking)
        {

            if (cashEquivalent != null && !cashEquivalent.equalsIgnoreCase("") && new PrefManager().getGrandPriceWithoutCurrency(getActivity()) != null && !new PrefManager().getGrandPriceWithoutCurrency(getActivity()).equalsIgnoreCase("")) {
                // Rounded through float to two decimals so the comparison works at cent precision,
                // for example "12.5" becomes 12.50. Null and empty are guarded above, but a
                // non-numeric value throws NumberFormatException.
                Double Grandtotal = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(new PrefManager().getGrandPriceWithoutCurrency(getActivity()))));

                Double cashequivalent = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(cashEquivalent)));

                // A zero cash equivalent means the points pay nothing, so the checkbox is disabled
                // and the note hidden.
                if (cashequivalent == 0.0) {
                    binding.txtDeliveryCharges.setVisibility(View.GONE);
                    binding.chkPybypoints.setEnabled(false);
                } else if (Grandtotal <= cashequivalent) {
                    if (binding.chkPybypoints.isChecked()) {
                        try {
                            // English text appears only when the app language equals Constants.EN;
                            // every other language gets the Arabic text. The catch falls back to
                            // the string resource.
                            if (appLang.contentEquals(lang)) {
                                binding.txtDeliveryCharges.setText("Remaining amount will be paid separately");
                            } else {
                                binding.txtDeliveryCharges.setText("سيتم دفع المبلغ المتبقي ورسوم التوصيل بشكل منفصل");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.txtDeliveryCharges.setText(R.string.remainingamount);
                        }
                        binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
                    } else {
                        binding.txtDeliveryCharges.setText("");
                        binding.txtDeliveryCharges.setVisibility(View.GONE);
                    }
                    binding.chkPybypoints.setEnabled(true);
                } else {
                    binding.chkPybypoints.setEnabled(true);
                    if (binding.chkPybypoints.isChecked()) {
                        try {
                            if (appLang.contentEquals(lang)) {
                                binding.txtDeliveryCharges.setText("Remaining amount will be paid separately");
                            } else {
                                binding.txtDeliveryCharges.setText("سيتم دفع المبلغ المتبقي ورسوم التوصيل بشكل منفصل");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.txtDeliveryCharges.setText(R.string.remainingamount);
                        }
                        binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
                    } else {
                        binding.txtDeliveryCharges.setText("");
                        binding.txtDeliveryCharges.setVisibility(View.GONE);
                    }

                }
            } else {
                binding.chkPybypoints.setEnabled(false);
            }

        } else {
            if (cashEquivalent != null && !cashEquivalent.equalsIgnoreCase("") && new PrefManager().getGrandPriceWithoutCurrency(getActivity()) != null && !new PrefManager().getGrandPriceWithoutCurrency(getActivity()).equalsIgnoreCase("")) {
                Double Grandtotal = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(new PrefManager().getGrandPriceWithoutCurrency(getActivity()))));

                Double cashequivalent = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(cashEquivalent)));

                if (cashequivalent == 0.0) {
                    binding.txtDeliveryCharges.setVisibility(View.GONE);
                    binding.chkPybypoints.setEnabled(false);
                } else if (Grandtotal <= cashequivalent) {

                    if (binding.chkPybypoints.isChecked()) {
                        binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
                        try {
                            if (appLang.contentEquals(lang)) {
                                binding.txtDeliveryCharges.setText("Delivery charge will be paid separately");
                            } else {
                                binding.txtDeliveryCharges.setText("سيتم دفع رسوم التوصيل بشكل منفصل");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.txtDeliveryCharges.setText(R.string.deliverychanrgepaid);
                        }
                    } else {
                        binding.txtDeliveryCharges.setText("");
                        binding.txtDeliveryCharges.setVisibility(View.GONE);
                    }
                    binding.chkPybypoints.setEnabled(true);
                } else if (Grandtotal > cashequivalent) {
                    binding.chkPybypoints.setEnabled(true);
                    if (binding.chkPybypoints.isChecked()) {
                        binding.txtDeliveryCharges.setVisibility(View.VISIBLE);
                        try {
                            if (appLang.contentEquals(lang)) {
                                binding.txtDeliveryCharges.setText("Remaining amount and delivery charge will be paid separately");
                            } else {
                                binding.txtDeliveryCharges.setText("سيتم دفع المبلغ المتبقي ورسوم التوصيل بشكل منفصل");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.txtDeliveryCharges.setText(R.string.remainingamountanddelivery);
                        }
                    } else {
                        binding.txtDeliveryCharges.setVisibility(View.GONE);
                        binding.txtDeliveryCharges.setText("");
                    }
                } else {
                    binding.txtDeliveryCharges.setVisibility(View.GONE);
                    binding.chkPybypoints.setEnabled(false);
                }

            } else {
                binding.chkPybypoints.setEnabled(false);
            }

        }

        // for live offline calculation
        if (fromchkbox) {
            PayByPointOfflineCalculation();
        }
    }

    /**
     * Computes the points discount and the new total on the device from cached totals, without a
     * server call. It runs only when maxRewardPoints is non-empty and not "0.00".
     */
    private void PayByPointOfflineCalculation() {
        if (CartFragment.maxRewardPoints != null && !CartFragment.maxRewardPoints.equalsIgnoreCase("") && !CartFragment.maxRewardPoints.equalsIgnoreCase("0.00")) {
            if (CartFragment.maxRewardPoints != null && !CartFragment.maxRewardPoints.equalsIgnoreCase("") && new PrefManager().getTotalsData(getActivity()) != null) {
                if (cashEquivalent != null && !cashEquivalent.equalsIgnoreCase("") && new PrefManager().getTotalsData(getActivity()) != null && new PrefManager().getTotalsData(getActivity()).getBaseGrandTotal() != null && !new PrefManager().getTotalsData(getActivity()).getBaseGrandTotal().equalsIgnoreCase("")) {
                    Double checkklist = 0.0;
                    if (Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) == Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount())) {
                        checkklist = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal());
                    } else {
                        checkklist = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount());
                    }

                    Log.d("TAG", "double checktotal" + checkklist);

                    // Tax and shipping count toward the amount points may pay only when their
                    // server flags are "1". For example, subtotal 20.00, tax 3.00 and shipping
                    // 2.00 give 25.00 with both flags and 20.00 with neither.
                    if (new PrefManager().getOneSlotResponse(getContext()).getSpendPointsOnTax().equalsIgnoreCase("1")) {
                        checkklist = checkklist + Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount());
                    }

                    if (new PrefManager().getOneSlotResponse(getContext()).getSpendOnShip().equalsIgnoreCase("1")) {
                        checkklist = checkklist + ShippingFee;
                    }

                    Double checkklist1 = 0.0, cashequivalent = 0.0;
                    // With a rate of one per point, both sides are compared at two decimals. With
                    // any other rate they are compared unrounded.
                    if (new PrefManager().getRewardsPoints(getActivity()) != null && Double.parseDouble(new PrefManager().getRewardsPoints(getActivity()).getAmountPerPoint()) == 1.0) {
                        checkklist1 = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(String.valueOf(checkklist))));
                        cashequivalent = Double.parseDouble(String.format(new Locale(""), "%.2f", Float.parseFloat(String.valueOf(cashEquivalent))));
                    } else {
                        cashequivalent = Double.parseDouble(cashEquivalent);
                        checkklist1 = checkklist;
                    }

                    Log.d("TAG", "after double checktotal" + checkklist);

                    if (cashequivalent == 0.0) {
                        binding.txtDeliveryCharges.setVisibility(View.GONE);
                        binding.chkPybypoints.setEnabled(false);
                    } else if (checkklist1 <= cashequivalent) {
                        String discountpoints;
                        if (new PrefManager().getRewardsPoints(getActivity()) != null && Double.parseDouble(new PrefManager().getRewardsPoints(getActivity()).getAmountPerPoint()) == 1.0) {
                            discountpoints = String.format(new Locale(""), "%.2f", checkklist);
                        } else {
                            discountpoints = String.valueOf(checkklist);
                        }
                        // Always two decimals for display, while discountpoints stays unrounded
                        // unless the rate is one per point.
                        String discountpointsso = String.format(new Locale(""), "%.2f", checkklist);

                        Log.d("TAG", "after double discountpoints" + discountpoints);

                        if (new PrefManager().getTotalsData(getActivity()).getExtensionAttributes() != null && new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints() != null &&
                                !new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints().isEmpty()) {
                            CartFragment.maxRewardPoints = String.format(new Locale(""), "%.0f", Float.valueOf(new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints()));
                        }

                        binding.llDiscount.setVisibility(View.VISIBLE);
                        Double subtotalgrandtotal = 0.0;

                        // Keeps the total text shown before the discount. The field is static, so
                        // every instance shares it.
                        oldtotal = binding.txtTotalValue.getText().toString().trim();
                        binding.txtDiscountRewardpointData.setText("-" + Utility.setPriceCurrencyWise(getContext(), String.format(new Locale(""), "%.2f", Float.parseFloat(String.valueOf(discountpointsso)))));

                        if (Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) == Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount())) {
                            subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
                        } else {
                            subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
                        }

                        subtotalgrandtotal = subtotalgrandtotal - Double.parseDouble(discountpoints);
                        // Clamps at zero so the displayed total never goes negative.
                        if (subtotalgrandtotal > 0.0) {
                            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(subtotalgrandtotal), getActivity()));
                        } else {
                            binding.txtTotalValue.setText(MyHelper.PriceFormatter("0.00", getActivity()));
                        }

                        binding.chkPybypoints.setEnabled(true);
                    } else {
                        Double subtotalgrandtotal = 0.0;
                        Log.d("TAG", "after double discountpoints" + String.format(new Locale(""), "%.0f", checkklist));
                        binding.llDiscount.setVisibility(View.VISIBLE);
                        binding.txtDiscountRewardpointData.setText("-" + Utility.setPriceCurrencyWise(getContext(), cashEquivalent));

                        oldtotal = binding.txtTotalValue.getText().toString().trim();

                        if (Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) == Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount())) {
                            subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getSubtotal()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
                        } else {
                            subtotalgrandtotal = Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseSubtotalWithDiscount()) + Double.parseDouble(new PrefManager().getTotalsData(getContext()).getBaseTaxAmount()) + ShippingFee;
                        }

                        if (new PrefManager().getTotalsData(getActivity()).getExtensionAttributes() != null && new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints() != null &&
                                !new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints().isEmpty()) {
                            CartFragment.maxRewardPoints = String.format(new Locale(""), "%.0f", Float.valueOf(new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints()));
                        }

                        subtotalgrandtotal = subtotalgrandtotal - Double.parseDouble(cashEquivalent);
                        if (subtotalgrandtotal > 0.0) {
                            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(subtotalgrandtotal), getActivity()));
                        } else {
                            binding.txtTotalValue.setText(MyHelper.PriceFormatter("0.00", getActivity()));
                        }
                        binding.chkPybypoints.setEnabled(true);
                    }
                }
            }

            // Pairs with the flip in the unchecked branch of paybyPointApi. It is skipped on the
            // toast path, so the state stays checked when max points are empty or "0.00".
            isChecked = !isChecked;
        } else {
            Toast.makeText(myApp, "max reward points is 0", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Applies maxRewardPoints to the cart when the argument is true and 0 when it is false. On
     * HTTP 200 it reloads shipping information with the saved distancem and posm; other codes and
     * failures only dismiss the progress dialog.
     */
    private void getSpendRewardPointsApi(boolean isTrueOrFlase) {
        Utility.showProgress(getActivity());
        MprewardmobileRequest mprewardmobileRequest = new MprewardmobileRequest();
        mprewardmobileRequest.setCartId(CartFragment.quote);

        if (isTrueOrFlase) {
            if (CartFragment.maxRewardPoints != null && !CartFragment.maxRewardPoints.equalsIgnoreCase("")) {
                // Throws NumberFormatException unless the value is a whole number, which the
                // "%.0f" formatting of maxRewardPoints provides.
                mprewardmobileRequest.setPoints(Integer.parseInt(CartFragment.maxRewardPoints));
            } else {
                mprewardmobileRequest.setPoints(0);
            }
        } else {
            mprewardmobileRequest.setPoints(0);
        }
        mprewardmobileRequest.setRuleId("rate");
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        String userLanguage = new PrefManager().getAppLanguage(getActivity());
        Call<Boolean> call = apiInterface.SpendRewardPointsApi(userLanguage, mprewardmobileRequest);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                Utility.cancelProgress();
                if (response.code() == 200) {
                    callGetShippingInformation(distancem, posm);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Utility.cancelProgress();
            }
        });
    }

    /**
     * Sends the same request as getSpendRewardPointsApi, but on HTTP 200 places the order instead
     * of reloading shipping.
     */
    private void getSpendRewardPointsApiBooking(boolean isTrueOrFlase) {
        Utility.showProgress(getActivity());
        MprewardmobileRequest mprewardmobileRequest = new MprewardmobileRequest();
        mprewardmobileRequest.setCartId(CartFragment.quote);

        if (isTrueOrFlase) {
            if (CartFragment.maxRewardPoints != null && !CartFragment.maxRewardPoints.equalsIgnoreCase("")) {
                mprewardmobileRequest.setPoints(Integer.parseInt(CartFragment.maxRewardPoints));
            } else {
                mprewardmobileRequest.setPoints(0);
            }
        } else {
            mprewardmobileRequest.setPoints(0);
        }
        mprewardmobileRequest.setRuleId("rate");
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        String userLanguage = new PrefManager().getAppLanguage(getActivity());
        Call<Boolean> call = apiInterface.SpendRewardPointsApi(userLanguage, mprewardmobileRequest);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                Utility.cancelProgress();
                if (response.code() == 200) {
                    getPurchaseApiPlaceOrder();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Utility.cancelProgress();
            }
        });
    }
}
