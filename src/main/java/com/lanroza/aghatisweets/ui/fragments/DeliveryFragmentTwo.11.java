package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.request.EmptyRequest;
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
 * Checkout delivery screen that shows the cart totals (subtotal, tax, discount, reward-point
 * discount, delivery fee, grand total) and applies promo codes.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    private MyApplication myApp;
    private FragmentDeliveryNewBinding binding;
    /**
     * Static, so it outlives this fragment and is shared by every instance. Holds the raw subtotal
     * string from the last totals that were shown.
     */
    public static String totalmatch="";
    Activity activity;
    boolean FromCart,isChecked;
    MyApplication mApp;
    /**
     * Grand total without a currency symbol, including shipping. Cleared to "" when the totals
     * have no segments.
     */
    private String stripeTotalAmount;

    /**
     * Applies the promo code typed in the field to the current quote. The quote id is read from
     * the first cart entry, and nothing is sent unless that id is present.
     */
    private void callActivateCouponCodeApi() {
        if(new PrefManager().getCartData(getActivity())!=null && new PrefManager().getCartData(getActivity()).get(0).getQuote_id()!=null) {
            Utility.showProgress(getActivity());
            ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                    .callActivateCouponCodeApi(new PrefManager().getAppLanguage(getActivity()), new PrefManager().getCartData(getActivity()).get(0).getQuote_id(),
                            binding.edtPromotionCode.getText().toString().trim(), EmptyRequest.INSTANCE).enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                    Log.d("onResponse", response.code() + "");
                    // Only 200 counts as applied and only 404 counts as rejected. Any other code
                    // leaves the field and button as they were.
                    if (response.code() == 200) {
                        if (response.isSuccessful()) {
                            // Locks the field so the applied code can't be edited while the button
                            // offers removal.
                            binding.edtPromotionCode.setFocusable(false);
                            binding.btnActivate.setText(getString(R.string.lbl_remove));
                            Utility.hideKeyboard(getActivity());
                            // Refreshes the totals in a different way depending on whether the
                            // screen was opened from the cart.
                            if (FromCart)
                                getPurchaseApi();
                            else
                                callGetShippingInformation(false);
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.promocode_applied_successfully));
                        }
                    } else if (response.code() == 404) {
                        // A rejected code makes the field editable again and restores the activate
                        // label.
                        binding.edtPromotionCode.setFocusable(true);
                        binding.edtPromotionCode.setFocusableInTouchMode(true);
                        binding.btnActivate.setText(getString(R.string.activate));
                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_add_a_valid_promocode));
                    }
                    // Runs for every HTTP response, including the codes not handled above.
                    Utility.cancelProgress();
                }

                @Override
                public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                    Log.d("onFailure", t.getMessage());
                    Utility.cancelProgress();
                    Utility.alertDialog(getActivity(), t.getMessage(), false);
                }
            });
        }
    }

    /**
     * Fills the totals from the cached totals in PrefManager. With no cache it fetches them from
     * the server instead.
     */
    private void setTotalsOffline() {
        if(new PrefManager().getTotalsData(getActivity())!=null) {
            if (new PrefManager().getTotalsData(getActivity()).getExtensionAttributes() != null) {
                if (new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints() != null && !new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints().isEmpty()) {
                    // Rounds to whole points in the root locale, e.g. "12.6" becomes "13". The
                    // value must parse as a float.
                    CartFragment.maxRewardPoints = String.format(new Locale(""), "%.0f", Float.valueOf(new PrefManager().getTotalsData(getActivity()).getExtensionAttributes().getMaxRewardPoints()));
                }
            }


            // Only the first "mp_reward_discount" segment is used. Its row is shown when the value
            // doesn't round to zero, e.g. 0.4 formats as "0" and stays hidden. Any exception while
            // formatting also hides the row.
            boolean rewardDiscount = false;
            for (int i = 0; i < new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().size(); i++) {
                if (new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(i).getCode().equalsIgnoreCase("mp_reward_discount")) {
                    rewardDiscount = true;

                    try {
                        if (!String.format(new Locale(""), "%.0f", new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(i).getValue()).equalsIgnoreCase("0")) {
                            binding.llDiscount.setVisibility(View.VISIBLE);
                            binding.txtDiscountRewardpointData.setText(Utility.setPriceCurrencyWise(getActivity(), String.valueOf(new PrefManager().getTotalsData(getActivity()).getTotalSegment1s().get(i).getValue())));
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
            // Overrides the loop: the reward discount row stays hidden unless pay-by-points is
            // checked.
            if (!rewardDiscount || !binding.chkPybypoints.isChecked())
                binding.llDiscount.setVisibility(View.GONE);
            if (new PrefManager().getTotalsData(getActivity()) != null) {
                if (new PrefManager().getTotalsData(getActivity()).getTotalSegment1s() != null) {
                    // A positive tax shows the tax labels only while the fragment is attached and
                    // visible. Hiding them has no such check.
                    if (Float.parseFloat(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount().toString()) > 0) {
                        if (getActivity() != null && isVisible() && getView() != null) {
                            binding.txtTaxApplied.setVisibility(View.VISIBLE);
                            binding.txtTaxAppliedData.setVisibility(View.VISIBLE);

                        }
                    } else {
                        binding.txtTaxApplied.setVisibility(View.GONE);
                        binding.txtTaxAppliedData.setVisibility(View.GONE);
                    }

                    // The first argument is false on this cached path and true on the network
                    // path.
                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                        PaybyPointsNote(false, binding.chkPybypoints.isChecked());
                    }
                    totalmatch = new PrefManager().getTotalsData(getActivity()).getSubtotal();
                    binding.txtSubtotalData.setText(MyHelper.PriceFormatter(String.valueOf(new PrefManager().getTotalsData(getActivity()).getSubtotal()), getActivity()));
                    // The cached path always shows a zero delivery charge and hides the fee row.
                    // Shipping is subtracted from the displayed total below.
                    binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00", getActivity()));
                    hideDeliveryFees();
                    if (new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount() != null && !new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount().isEmpty()) {
                        binding.llTax.setVisibility(View.VISIBLE);
                        binding.txtTaxAppliedData.setText(MyHelper.PriceFormatter(String.valueOf(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount()), getActivity()));
                    } else {
                        binding.llTax.setVisibility(View.GONE);

                    }
                    // Displayed total = base grand total − shipping, e.g. "25.500" − "2.000" gives
                    // 23.5. Both strings must parse as doubles.
                    Double subGrand = Double.parseDouble(new PrefManager().getTotalsData(activity).getBaseGrandTotal())
                            - Double.parseDouble(new PrefManager().getTotalsData(activity).getShippingAmount());
                    binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(subGrand), getActivity()));
                    String currency = Utility.getSelectedCurrency(getActivity());
                    // The unformatted amount keeps the full base grand total, shipping included,
                    // so it can differ from the displayed total. JOD goes through its own
                    // formatter, which is given the currency.
                    if(currency.contentEquals("JOD")){
                        stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrencyForJOD(String.valueOf(new PrefManager().getTotalsData(getActivity()).getBaseGrandTotal()),getActivity(),currency);
                    }else{
                        stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrency(String.valueOf(new PrefManager().getTotalsData(getActivity()).getBaseGrandTotal()),getActivity());
                    }
                    // The discount is shown only when it doesn't round to "0.00" at two decimals,
                    // e.g. "0.003" is hidden and "-5.5" is shown.
                    if (new PrefManager().getTotalsData(getActivity()).getDiscountAmount() != null && !String.format(new Locale(""), "%.2f", Float.parseFloat(new PrefManager().getTotalsData(getActivity()).getDiscountAmount())).equalsIgnoreCase("0.00")) {
                        binding.txtDiscountData.setText(MyHelper.PriceFormatter(String.valueOf(new PrefManager().getTotalsData(getActivity()).getDiscountAmount()), getActivity()));
                        binding.txtDiscountData.setVisibility(View.VISIBLE);
                        binding.txtDiscount.setVisibility(View.VISIBLE);
                    } else {
                        binding.txtDiscountData.setVisibility(View.GONE);
                        binding.txtDiscount.setVisibility(View.GONE);
                    }
                } else {
                    // Without segments every amount shows a dash, and the unformatted total is
                    // emptied so no earlier value remains.
                    binding.txtSubtotalData.setText(getActivity().getString(R.string.dash));
                    binding.txtDiscountData.setText(getActivity().getString(R.string.dash));
                    stripeTotalAmount ="";
                    binding.txtDeliveryChargeValue.setText(getActivity().getString(R.string.dash));
                    hideDeliveryFees();
                    binding.txtTotalValue.setText(getActivity().getString(R.string.dash));
                    binding.llTax.setVisibility(View.GONE);

                }
            }
        }else{
            // Reached only when no totals are cached.
            getTotalsNew(new PrefManager().getQuoteIdForAccess(getActivity()));
        }
    }

    /**
     * Fetches the totals for the given quote with mApp's admin token and fills the same views as
     * the cached path. Here the delivery fee and the full grand total come from the response.
     */
    private void getTotalsNew(String quoteId) {
        ApiClient.createService(ApiInterface.class, mApp.getAdminToken()).GetTotalsNew(new PrefManager().getAppLanguage(getActivity()),quoteId).enqueue(new Callback<GetTotalsResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetTotalsResponse> call, @NonNull Response<GetTotalsResponse> response) {
                if (response.code() == 200) {
                    // A response without a body or segments changes no views, but the progress
                    // dialog is still cancelled.
                    if (response != null && response.body() != null && response.body().getTotalSegment1s() != null) {
                        if (response.body().getExtensionAttributes() != null) {
                            // Only null is excluded here, so the string must parse as a float.
                            if (response.body().getExtensionAttributes().getMaxRewardPoints() != null) {
                                CartFragment.maxRewardPoints = String.format(new Locale(""), "%.0f", Float.valueOf(response.body().getExtensionAttributes().getMaxRewardPoints()));
                            }
                        }
                        boolean rewardDiscount = false;
                            for (int i = 0; i < response.body().getTotalSegment1s().size(); i++) {
                                if (response.body().getTotalSegment1s().get(i).getCode().equalsIgnoreCase("mp_reward_discount")) {
                                    rewardDiscount = true;

                                    try {
                                        // Same rule as the cached path: a value that rounds to
                                        // "0", or any exception, hides the reward discount row.
                                        if (!String.format(new Locale(""), "%.0f", response.body().getTotalSegment1s().get(i).getValue()).equalsIgnoreCase("0")) {
                                            binding.llDiscount.setVisibility(View.VISIBLE);
                                            binding.txtDiscountRewardpointData.setText(
                                                    Utility.setPriceCurrencyWise(getActivity(),
                                                            String.valueOf(response.body().getTotalSegment1s().get(i).getValue())));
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

                        // Pay-by-points must be checked for the reward discount row to stay
                        // visible.
                        if(!rewardDiscount||!binding.chkPybypoints.isChecked())
                            binding.llDiscount.setVisibility(View.GONE);
                        if (response != null) {
                            if (response.body() != null) {
                                if (response.body().getTotalSegment1s() != null) {
                                    // The tax amount must be non-null and numeric here. The null
                                    // check further down comes after this parse.
                                    if (Float.parseFloat(response.body().getBaseTaxAmount().toString()) > 0) {
                                        if (getActivity() != null && isVisible() && getView() != null) {
                                            binding.txtTaxApplied.setVisibility(View.VISIBLE);
                                            binding.txtTaxAppliedData.setVisibility(View.VISIBLE);

                                        }
                                    } else {
                                        binding.txtTaxApplied.setVisibility(View.GONE);
                                        binding.txtTaxAppliedData.setVisibility(View.GONE);
                                    }

                                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                                        PaybyPointsNote(true, binding.chkPybypoints.isChecked());
                                    }
                                    // Updates the shared static subtotal.
                                    totalmatch = response.body().getSubtotal();
                                    binding.txtSubtotalData.setText(MyHelper.PriceFormatter(String.valueOf(response.body().getSubtotal()), getActivity()));
                                    // A fee of "0.00" or anything parsing to zero hides the fee
                                    // row. Only a positive fee is shown. A negative value also
                                    // hides it.
                                    if (response.body().getShippingAmount().contentEquals("0.00") || (Double.parseDouble(response.body().getShippingAmount()) == 0.0)) {
                                        hideDeliveryFees();
                                    } else if (Double.parseDouble(response.body().getShippingAmount()) > 0) {
                                        binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(String.valueOf(response.body().getShippingAmount()), getActivity()));
                                        showDeliveryFees();
                                    } else {
                                        hideDeliveryFees();
                                    }
                                    if (response.body().getBaseTaxAmount() != null && !response.body().getBaseTaxAmount().isEmpty()) {
                                        binding.llTax.setVisibility(View.VISIBLE);
                                        binding.txtTaxAppliedData.setText(MyHelper.PriceFormatter(String.valueOf(response.body().getBaseTaxAmount()), getActivity()));

                                    } else {
                                        binding.llTax.setVisibility(View.GONE);
                                    }
                                    // Unlike the cached path, the displayed total includes
                                    // shipping and matches the unformatted amount.
                                    binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(response.body().getBaseGrandTotal()), getActivity()));
                                    String currency = Utility.getSelectedCurrency(getActivity());
                                    if(currency.contentEquals("JOD")){
                                        stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrencyForJOD(String.valueOf(response.body().getBaseGrandTotal()),getActivity(),currency);
                                    }else{
                                        stripeTotalAmount = MyHelper.PriceFormatterWithoutCurrency(String.valueOf(response.body().getBaseGrandTotal()),getActivity());
                                    }


                                    // Shown only when the discount doesn't round to "0.00".
                                    if (response.body().getDiscountAmount() != null && !String.format(new Locale(""), "%.2f", Float.parseFloat(response.body().getDiscountAmount())).equalsIgnoreCase("0.00")) {
                                        binding.txtDiscountData.setText(MyHelper.PriceFormatter(String.valueOf(response.body().getDiscountAmount()), getActivity()));
                                        binding.txtDiscountData.setVisibility(View.VISIBLE);
                                        binding.txtDiscount.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.txtDiscountData.setVisibility(View.GONE);
                                        binding.txtDiscount.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Missing segments reset every amount to a dash and empty the
                                    // unformatted total.
                                    binding.txtSubtotalData.setText(getActivity().getString(R.string.dash));
                                    binding.txtDiscountData.setText(getActivity().getString(R.string.dash));
                                    stripeTotalAmount="";
                                    binding.txtDeliveryChargeValue.setText(getActivity().getString(R.string.dash));
                                    hideDeliveryFees();
                                    binding.txtTotalValue.setText(getActivity().getString(R.string.dash));
                                    binding.llTax.setVisibility(View.GONE);

                                }
                            }
                        }
                    }
                }
                // Cancels any progress dialog already showing for every HTTP response. This method
                // doesn't open one itself.
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(@NonNull Call<GetTotalsResponse> call, @NonNull Throwable t) {
                Utility.cancelProgress();
            }
        });
    }
}
