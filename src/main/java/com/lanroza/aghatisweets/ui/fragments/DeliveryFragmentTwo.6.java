package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.response.StoreLocationsModel;
import com.lanroza.aghatisweets.ui.activities.SearchAreaActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Checkout screen: delivery or pickup choice, payment method, coupon code and
 * order placement.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {

    Activity activity;
    /**
     * This flag stays false until the subtotal is at least the minimum. While it is false,
     * non-cart orders cannot be confirmed.
     */
    boolean checktotalprice = false;
    private FragmentDeliveryNewBinding binding;
    float[] distancem;
    int posm;
    boolean isShippingAvailable;
    /**
     * This is the total without a delivery fee. It is restored whenever the fee is cleared.
     */
    String initiallyTotalPrice;
    private boolean isOrderCanBePlaced;
    private String terms_url;
    private ArrayList<StoreLocationsModel> storlocationlist;
    private RecyclerView rvLocation;
    Double minimum;

    String maplat, maplang;

    private String deliveryDate;

    /**
     * This value is static and shared across instances. It is set to true when pickup is chosen.
     */
    public static boolean pickup;

    boolean FromCart;
    boolean isChecked;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbCard:
                Utility.hideKeyboard(getActivity());
                // Only the card option shows the card fields, and focus moves to the holder name.
                cardVisibility(true);
                binding.edtCardHolderName.setFocusable(true);
                binding.edtCardHolderName.requestFocus();
                binding.rbCard.setChecked(true);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(false);
                binding.rbPaypal.setChecked(false);
                binding.rbStripe.setChecked(false);
                binding.rbZaincash.setChecked(false);
                binding.linear2.setVisibility(View.GONE);
                binding.rbCyberSource.setChecked(false);
                break;
            case R.id.txt_new_address:
                EnterNewAddressDeliveryFragment frag = new EnterNewAddressDeliveryFragment();
                frag.setIsFrom(true);
                new FragmentHelper().fragmentReplacer(getActivity(), frag, "enter_new_address");
                break;
            case R.id.rbCashOnDelivery:
            case R.id.txtCashOnDelivery:
                Utility.hideKeyboard(getActivity());
                cardVisibility(false);
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(true);
                // Choosing cash on delivery also ticks the terms checkbox.
                binding.chkTerms.setChecked(true);
                binding.rbMobicash.setChecked(false);
                binding.rbZaincash.setChecked(false);
                binding.rbStripe.setChecked(false);
                binding.rbPaypal.setChecked(false);
                binding.rbCyberSource.setChecked(false);
                binding.linear2.setVisibility(View.GONE);
                break;
            case R.id.rbStripe:
                cardVisibility(false);
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(false);
                binding.rbZaincash.setChecked(false);
                binding.rbPaypal.setChecked(false);
                binding.rbStripe.setChecked(true);
                binding.rbCyberSource.setChecked(false);
                binding.linear2.setVisibility(View.GONE);

                break;
            case R.id.edtPromotionCode:
                // The button label doubles as coupon state: "remove" means a coupon is applied,
                // and it must be removed before the code is edited.
                if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove))) {
                    Utility.hideKeyboard(getActivity());
                    Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_remove_applied_coupon_code));
                }
                break;
            case R.id.btnPurchase:
                if (checkValidation()) {

                    // The date is also stored in a static constant so other screens can read it
                    // during purchase. requireNonNull throws if the view holds no text.
                    Constants.DELIVERY_DATE_FOR_PURCHASE = Objects.requireNonNull(binding.txtDate.getText()).toString().trim();
                    deliveryDate = Constants.DELIVERY_DATE_FOR_PURCHASE;

                    String address_to_deliver;
                    // The primary address view is used only when it is non-empty and not GONE.
                    // Otherwise the alternate address view supplies the text.
                    if(!binding.txtDeliveryAddress.getText().toString().isEmpty() && binding.txtDeliveryAddress.getVisibility() != View.GONE) {
                        address_to_deliver = binding.txtDeliveryAddress.getText().toString();
                    }
                    else{
                        address_to_deliver = binding.txtDeliveryAddressone.getText().toString();
                    }

                    // The cart flow places the order through the booking calls without checking
                    // shipping availability or the minimum order. The non-cart flow below checks
                    // both.
                    if (FromCart) {
                        Utility.hideKeyboard(getActivity());

                        // With the delivery location visible, an address equal to the localized
                        // placeholder text counts as no address and blocks the order.
                        if (binding.llDeliveryLocation.getVisibility() == View.VISIBLE && address_to_deliver.contentEquals(getString(R.string.no_address_found))) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.no_address_found));
                        } else if (!binding.rbCard.isChecked() && !binding.rbCashOnDelivery.isChecked() && !binding.rbMobicash.isChecked() && !binding.rbZaincash.isChecked() && !binding.rbPaypal.isChecked() && !binding.rbStripe.isChecked() && !binding.rbCyberSource.isChecked()) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_select_a_payment_method));
                        } else if (!binding.chkTerms.isChecked()) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.accept_terms_condition));
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(getActivity().getString(R.string.want_to_place_order))
                                    .setCancelable(false)
                                    .setPositiveButton(getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The dialog is dismissed before the order request
                                            // starts. With points checked, the order goes through
                                            // the reward-points call and the plain booking is
                                            // skipped.
                                            dialog.cancel();
                                            if (binding.chkPybypoints.isChecked()) {
                                                getSpendRewardPointsApiBooking(binding.chkPybypoints.isChecked());
                                            } else {
                                                getPurchaseApiPlaceOrder();
                                            }
                                        }
                                    })
                                    .setNegativeButton(getActivity().getString(R.string.lbl_cancel), (dialog, id) -> dialog.cancel());
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } else {
                        Utility.hideKeyboard(getActivity());

                        if (binding.llDeliveryLocation.getVisibility() == View.VISIBLE && address_to_deliver.contentEquals(getString(R.string.no_address_found))) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.no_address_found));
                        } else if (!binding.rbCard.isChecked() && !binding.rbCashOnDelivery.isChecked() && !binding.rbMobicash.isChecked() && !binding.rbZaincash.isChecked() && !binding.rbPaypal.isChecked() && !binding.rbStripe.isChecked() && !binding.rbCyberSource.isChecked()) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_select_a_payment_method));
                        } else if (!binding.chkTerms.isChecked()) {
                            Utility.displayMessage(getActivity(), getActivity().getString(R.string.accept_terms_condition));
                        } else {
                            // Outside the cart flow, both flags must be true before the confirm
                            // dialog appears. A failed minimum check is reported ahead of missing
                            // delivery, so if both are false the user sees only the minimum-order
                            // message.
                            if (isShippingAvailable && checktotalprice) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                String want_to_place_order = getActivity().getString(R.string.want_to_place_order);
                                String lbl_cancel = getActivity().getString(R.string.lbl_cancel);
                                String ok = getActivity().getString(R.string.ok);

                                String currentLanguage = Constants.EN;

                                currentLanguage = new PrefManager().getAppLanguage(requireContext());

                                // Both branches replace the resource strings, so the dialog text
                                // depends only on the stored app language.
                                if (currentLanguage.contentEquals(Constants.AR)) {
                                    want_to_place_order ="هل أنت متأكد من الاستمرار بالطلب؟";
                                    ok="موافق";
                                    lbl_cancel="إلغاء";
                                } else {
                                    want_to_place_order ="Are you sure you want to place the order?";
                                    ok="Ok";
                                    lbl_cancel="Cancel";
                                }
                                builder.setMessage(want_to_place_order)
                                        .setCancelable(false)
                                        .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                if (binding.chkPybypoints.isChecked()) {
                                                    getSpendRewardPointsApi(binding.chkPybypoints.isChecked());
                                                } else {
                                                    if (binding.rbDeliverTo.isChecked()) {
                                                        // The stored subtotal must parse as a number, or
                                                        // parseDouble throws. The minimum must be set, or
                                                        // unboxing it throws. For example, with a minimum of
                                                        // 10.0 and a subtotal of "8.5" the check fails and
                                                        // the minimum-order dialog opens.
                                                        Double A = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getSubtotal());
                                                        if (minimum <= A) {
                                                            // This result also controls later taps, because the
                                                            // outer check at the top of this branch reads
                                                            // checktotalprice.
                                                            checktotalprice = true;
                                                            callGetShippingInformation(distancem, posm);
                                                        } else {
                                                            checktotalprice = false;
                                                            alertDialog(activity, getActivity().getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), String.valueOf(minimum))), false);
                                                        }
                                                    } else {
                                                        // Pickup skips the minimum-order check and goes
                                                        // straight to shipping information.
                                                        callGetShippingInformation(distancem, posm);
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeButton(lbl_cancel, (dialog, id) -> dialog.cancel());
                                AlertDialog alert = builder.create();
                                alert.show();

                            } else {
                                if (!checktotalprice) {
                                    alertDialog(this.activity, getActivity().getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), String.valueOf(minimum))), false);
                                } else {
                                    alertDialog(this.activity, getActivity().getString(R.string.not_available_delivery), false);
                                }

                            }

                        }

                    }
                }
                break;
            case R.id.txtZaincash:
            case R.id.rbZaincash:
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(false);
                binding.rbZaincash.setChecked(true);
                binding.rbPaypal.setChecked(false);
                binding.rbStripe.setChecked(false);
                cardVisibility(false);
                binding.rbCyberSource.setChecked(false);
                // The extra panel linear2 is shown only for Zaincash. Every other payment choice
                // hides it.
                binding.linear2.setVisibility(View.VISIBLE);

                break;
            case R.id.rbPaypal:
                Utility.hideKeyboard(getActivity());
                cardVisibility(false);
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(false);
                binding.rbStripe.setChecked(false);
                binding.rbPaypal.setChecked(true);
                binding.linear2.setVisibility(View.GONE);
                binding.rbZaincash.setChecked(false);
                binding.rbCyberSource.setChecked(false);
                break;
            case R.id.rbCyberSource:
                cardVisibility(false);
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(false);
                binding.rbMobicash.setChecked(false);
                binding.rbZaincash.setChecked(false);
                binding.rbPaypal.setChecked(false);
                binding.rbStripe.setChecked(false);
                binding.rbCyberSource.setChecked(true);
                binding.linear2.setVisibility(View.GONE);
                break;
            case R.id.rbMobicash:
            case R.id.txtMobicash:
                cardVisibility(false);
                binding.rbCard.setChecked(false);
                binding.rbCashOnDelivery.setChecked(false);
                binding.linear2.setVisibility(View.GONE);
                binding.rbPaypal.setChecked(false);
                binding.rbStripe.setChecked(false);
                binding.rbZaincash.setChecked(false);
                binding.rbCyberSource.setChecked(false);
                break;
            case R.id.txtTerms:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(terms_url)));
                break;
            case R.id.btnActivate:
                // When pay-by-points is checked, points are requested again before the coupon
                // call.
                if (binding.chkPybypoints.isChecked()) {
                    paybyPointApi();
                }
                Utility.hideKeyboard(getActivity());

                Constants.DELIVERY_DATE_FOR_PURCHASE = Objects.requireNonNull(binding.txtDate.getText()).toString().trim();
                deliveryDate = Constants.DELIVERY_DATE_FOR_PURCHASE;

                String address_to_deliver;
                if(!binding.txtDeliveryAddress.getText().toString().isEmpty() && binding.txtDeliveryAddress.getVisibility() != View.GONE) {
                    address_to_deliver = binding.txtDeliveryAddress.getText().toString();
                }
                else{
                    address_to_deliver = binding.txtDeliveryAddressone.getText().toString();
                }

                if (binding.llDeliveryLocation.getVisibility() == View.VISIBLE && address_to_deliver.contentEquals(getString(R.string.no_address_found))) {
                    Utility.displayMessage(getActivity(), getActivity().getString(R.string.no_address_found));
                } else if (Utility.isStringNull(Objects.requireNonNull(binding.edtPromotionCode.getText()).toString().trim())) {
                    Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_enter_coupon_code));
                } else {
                    // The label decides the call. "Remove" drops the applied coupon, and any other
                    // label activates the entered code.
                    if (binding.btnActivate.getText().toString().trim().equalsIgnoreCase(getActivity().getString(R.string.lbl_remove))) {
                        callRemoveCouponCodeApi();
                    } else {
                        callActivateCouponCodeApi();
                    }

                }

                break;
            case R.id.linearArea:
                // The delivery fee is cleared and the total is restored to its pre-fee value
                // before an area is picked. The pick returns with request code 3001.
                binding.txtDeliveryChargeValue.setText("--");
                hideDeliveryFees();
                binding.txtTotalValue.setText(initiallyTotalPrice);
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
                Intent intent = new Intent(activity, SearchAreaActivity.class);
                startActivityForResult(intent, 3001);
                break;
            case R.id.txtShareYourLocation:
            case R.id.rbShareYourLocation:
                // Taps on the text and on the radio both go through the area row, so all three
                // share one handler.
                binding.linearArea.performClick();
                break;
            case R.id.chkPybypoints:
                paybyPointApi();
                break;
            case R.id.edtTime:
                // A time can be picked only after a date is chosen.
                if (Utility.isStringNull(Objects.requireNonNull(binding.txtDate.getText()).toString().trim())) {
                    Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
                } else {
                    openTimePickerDialog();
                }
                break;
            case R.id.edtDate:
                openDatePickerDialog();
                break;
            case R.id.txtPickUp:
                binding.rlPickup.performClick();
                break;
            case R.id.rbPickUp:
                // The radio images are set by hand, so the selected drawable is applied along with
                // the checked state.
                binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
                binding.rbPickUp.setChecked(true);
                binding.rlPickup.performClick();
                break;
            case R.id.rl_pickup:
                // With points checked, points are requested again on every switch between pickup
                // and delivery.
                if (binding.chkPybypoints.isChecked()) {
                    paybyPointApi();
                }
                binding.rbDeliverTo.setChecked(false);
                binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);

                binding.txtDeliveryAddressone.setVisibility(View.GONE);
                binding.txtDeliveryAddress.setVisibility(View.VISIBLE);

                // Pickup clears the delivery fee and restores the fee-free total, just as the area
                // picker does.
                binding.txtDeliveryChargeValue.setText("--");
                hideDeliveryFees();
                binding.txtTotalValue.setText(initiallyTotalPrice);

                binding.mapView.setVisibility(View.GONE);

                // This flag is static, so it is shared by every instance and outlives this
                // fragment.
                pickup = true;

                binding.txtDeliveryChargeValue.setText("--");
                hideDeliveryFees();

                new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);
                // The order-allowed flag is reset whenever pickup is chosen.
                isOrderCanBePlaced = false;

                if (binding.mapView.getVisibility() == View.VISIBLE) {
                    binding.mapView.setVisibility(View.GONE);
                }

                // Pickup locations come from the cached one-slot response. If the cache lacks
                // them, the response is fetched again.
                if (new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails() != null && new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails().getPickupLocations() != null) {
                    // storlocationlist must already be non-null here, or clear throws.
                    storlocationlist.clear();
                    storlocationlist = new ArrayList<>();

                    storlocationlist.addAll(new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails().getPickupLocations());

                    // More than three locations opens a separate list screen with WhichOption 0.
                    // Three or fewer are shown inline in this fragment.
                    if (storlocationlist.size() > 3) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("WhichOption", 0);
                        new FragmentHelper().fragmentAdderWithBundle(getActivity(), new PicupLocationscreen(), bundle, "delivery_fragment");
                    } else {
                        binding.rvLocation.setVisibility(View.VISIBLE);
                        setUpPickUpLocationAdapter();
                    }
                } else {
                    callget_oneshotapi();
                }

                break;
            case R.id.arrowUp:

                binding.arrowUp.setVisibility(View.GONE);
                binding.arrowDown.setVisibility(View.VISIBLE);
                binding.edtGeneralRequest.setVisibility(View.GONE);
                break;
            case R.id.arrowDown:

                binding.arrowUp.setVisibility(View.VISIBLE);
                binding.arrowDown.setVisibility(View.GONE);
                binding.edtGeneralRequest.setVisibility(View.VISIBLE);
                break;
            case R.id.imgRightArrow:
                // The delivery choice sets its own selected image and clears the pickup one before
                // the address flow continues.
                binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
                binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                if (binding.chkPybypoints.isChecked()) {
                    paybyPointApi();
                }
                onRightArrowClick();
                break;
            case R.id.imgRightArrownew:
                binding.rlPickup.performClick();
                break;
            case R.id.rbDeliverTo:
                SelectDeliveryDefault(true);
                break;
            case R.id.rl_added_address:
                if (binding.chkPybypoints.isChecked()) {
                    paybyPointApi();
                }
                onRightArrowClick();
                break;

        }
    }

    /**
     * Null, the literal text "null" and "0.0" all become empty strings, so an unset position sends
     * no coordinates. For example, a maplat of "0.0" is sent as "".
     */
    private void onPurchaseClick() {
        if (maplat == null || maplat.equalsIgnoreCase("null") || maplat.equalsIgnoreCase("0.0")) {
            maplat = "";
        }
        if (maplang == null || maplang.equalsIgnoreCase("null") || maplang.equalsIgnoreCase("0.0")) {
            maplang = "";
        }
        callPurchaseApi(true, "", maplat, maplang, false);

    }

}
