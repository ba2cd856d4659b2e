package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.model.response.TermsAndConditionResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.SearchAreaActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for choosing how an order is fulfilled (share location, deliver to, pick up or dine in),
 * plus date, time and branch, before moving on to PurchaseFragment. The static fields are shared
 * by every instance of this class and keep their values after it is replaced.
 */
public class DeliveryFragmentOld extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {
    String firstname;
    Activity activity;
    String lastname;
    private AppCompatRadioButton rbShareYourLocation, rbDeliverTo, rbDinein, rbPickUp;
    private AppCompatEditText edtDate, edtTime;
    private TextViewCustom txtTotalValue, txtDeliveryChargeValue, txtDeliveryAddress, valBranch;

    private EditTextCustom spinnerHint;
    /**
     * The payment flags are only ever set to true here, never back to false, so a method listed in
     * an earlier response stays enabled after a later response leaves it out.
     */
    public static boolean isCOD;
    public static boolean isVisa;
    public static boolean isMaster;
    private boolean isRegionAvailable, isOrderCanBePlaced;
    private CustomMapView mapView;

    private Double lat;
    String timenew1;
    private Double lng;
    private String preparationTime;
    private String restaurantName;
    private MyApplication myApp;
    String initiallyTotalPrice;
    /**
     * Gate for Place Order. It is checked for 0 and then incremented, so only the first tap gets
     * through while it stays non-zero.
     */
    public static int count_next = 0;
    public static boolean pickup;
    MyApplication mApp;
    RecyclerView spinnerArea;
    View viewShareYourLocationBg;


    /**
     * Fetches shipping totals and payment methods for the chosen location. A 200 response with an
     * attached activity marks the order as placeable, saves the response to prefs and refreshes
     * the charge, the total and the payment flags. Any other code clears both flags. The progress
     * indicator is cancelled on every path.
     */
    private void callGetShippingInformation(float[] distance, int Position) {
        Utility.showProgress(activity);
        ApiInterface service = ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ShippingInformationResponse> call = service.callGetShippingInformation(shippingInfoRequest(distance, Position), new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(Call<ShippingInformationResponse> call, Response<ShippingInformationResponse> response) {
                Log.d("TAG", "onResponse: " + call.toString());
                // Both flags become true before the body is looked at, so a 200 whose totals fail
                // the checks below still passes the region checks in
                // checkValidationForPlacingOrder.
                if (response.code() == 200 && activity != null) {
                    isRegionAvailable = true;
                    isOrderCanBePlaced = true;
                    ShippingInformationResponse shippingInformationResponse = response.body();

                    if (getContext() != null) {
                        new PrefManager().setShippingInfoResponse(activity, shippingInformationResponse);
                    }


                    // The price and payment-method updates run only when the shipping amount and
                    // the base currency code are both present and non-empty. Otherwise the labels
                    // keep their previous values.
                    if (shippingInformationResponse != null && shippingInformationResponse.getTotals().getShippingAmount() != null
                            && !shippingInformationResponse.getTotals().getShippingAmount().isEmpty()
                            && shippingInformationResponse.getTotals().getBaseCurrencyCode() != null
                            && !shippingInformationResponse.getTotals().getBaseCurrencyCode().isEmpty()) {
                        if (String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()) != null && String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()).length() != 0) {
                            // While the address label shows the no-address text, the charge stays
                            // "--". That keeps the Place Order handler from going ahead even
                            // though the request succeeded.
                            if (txtDeliveryAddress.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                                txtDeliveryChargeValue.setText("--");

                            } else {
                                txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(String.valueOf(shippingInformationResponse.getTotals().getShippingAmount()), activity));
                            }

                        } else {
                            txtDeliveryChargeValue.setText("--");
                            ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                            txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), activity));
                        }
                        // Whenever this block runs, the total is finally taken from the base grand
                        // total, whichever branch ran above.
                        txtTotalValue.setText(MyHelper.PriceFormatter(shippingInformationResponse.getTotals().getBaseGrandTotal(), activity));


                        // Payment codes are matched case-insensitively, and codes other than these
                        // three are ignored.
                        for (int i = 0; i < shippingInformationResponse.getPaymentMethods().size(); i++) {
                            if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("cashondelivery")) {
                                isCOD = true;
                            } else if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Visa")) {
                                isVisa = true;
                            } else if (shippingInformationResponse.getPaymentMethods().get(i).getCode().equalsIgnoreCase("HyperPay_Master")) {
                                isMaster = true;
                            }
                        }
                    }
                } else {

                    isOrderCanBePlaced = false;
                    isRegionAvailable = false;
                    // The user sees the address error only when the HTTP message is non-empty.
                    // Otherwise the flags are cleared silently.
                    if (response.message() != null && !response.message().isEmpty())
                        Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));

                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ShippingInformationResponse> call, Throwable t) {
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                if (activity != null)
                    Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }

    /**
     * Date and time are required only when CartFragment.isDeliveryTimeVisible is set. Otherwise
     * this always passes.
     */
    private Boolean checkValidation() {
        if (CartFragment.isDeliveryTimeVisible) {

            if (Utility.isStringNull(edtDate.getText().toString().trim())) {
                Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
                return false;
            }
            if (Utility.isStringNull(edtTime.getText().toString().trim())) {
                Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_time));
                return false;
            }


        }

        return true;
    }

    /**
     * Checks run in this order and stop at the first failure, each showing its own message: date,
     * time, a selected mode, region, placeable order, branch. The region check and the placeable
     * check share one message.
     */
    private Boolean checkValidationForPlacingOrder() {
        if (Utility.isStringNull(edtDate.getText().toString().trim())) {
            Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
            return false;
        }
        if (Utility.isStringNull(edtTime.getText().toString().trim())) {
            Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_time));
            return false;
        }
        if (!rbShareYourLocation.isChecked() && !rbDeliverTo.isChecked() && !rbPickUp.isChecked() && !rbDinein.isChecked()) {
            Utility.displayMessage(activity, activity.getString(R.string.please_select_location));
            return false;
        }

        if (!isRegionAvailable) {
            Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
            return false;
        }
        if (!isOrderCanBePlaced) {
            Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
            return false;
        }

        // A branch counts as chosen only if the label is non-empty and differs from the "choose
        // your branch" placeholder.
        if (valBranch.getText() == null || valBranch.getText().toString().equalsIgnoreCase("") || valBranch.getText().toString().equalsIgnoreCase(activity.getString(R.string.choose_your_branch))) {
            Utility.displayMessage(activity, activity.getString(R.string.please_select_branch));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View vw) {
        switch (vw.getId()) {
            case R.id.imgRightArrow:
            case R.id.txtShareYourLocation:
                onRightArrowClick();
                break;
            case R.id.spinnerHint:
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
                Intent intent = new Intent(activity, SearchAreaActivity.class);
                // The request is started from the host activity with code 3001, so the result
                // reaches the activity's onActivityResult, not this fragment's.
                activity.startActivityForResult(intent, 3001);
                break;


            case R.id.imgRightArrowMap:
                spinnerHint.setVisibility(View.GONE);
                txtDeliveryChargeValue.setText("--");
                // The fee and total are reset to the pre-shipping values because the location is
                // about to change.
                txtTotalValue.setText(initiallyTotalPrice);

                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
                Intent intents = new Intent(activity, SearchAreaActivity.class);
                activity.startActivityForResult(intents, 3001);
                break;
            // Falls through, so tapping the radio button acts like tapping its label.
            case R.id.rbDeliverTo:

            case R.id.txtDeliverTo:
                onRightArrowClick();
                break;
            // Switching to deliver-to clears the pickup state and blocks ordering until a new
            // shipping response comes back.
            case R.id.viewBelowShareLocationBg:
                spinnerArea.setVisibility(View.GONE);
                pickup = false;
                txtDeliveryChargeValue.setText("--");
                txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), activity));
                txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                isOrderCanBePlaced = false;
                if (mapView.getVisibility() == View.VISIBLE) {
                    mapView.setVisibility(View.GONE);
                }
                onDeliverToClick();
                break;

            // The radio stays checked only when PickupAdapter holds a non-empty address, but its
            // icon is drawn as selected either way. The validation reads isChecked, not the icon.
            case R.id.rbPickUp:
                spinnerArea.setVisibility(View.GONE);
                pickup = true;
                txtDeliveryChargeValue.setText("--");
                isOrderCanBePlaced = false;
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);
                if (mapView.getVisibility() == View.VISIBLE) {
                    mapView.setVisibility(View.GONE);
                }

                if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
                    txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                    new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
                    onPickUpClick();
                } else {
                    txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                    Toast.makeText(mApp, activity.getString(R.string.please_select_branch), Toast.LENGTH_SHORT).show();

                }


                if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
                    rbPickUp.setChecked(true);
                } else {
                    rbPickUp.setChecked(false);
                }
                rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
                rbShareYourLocation.setChecked(false);
                rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbDeliverTo.setChecked(false);
                rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                rbDinein.setChecked(false);
                rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
                break;


            case R.id.viewDinein:
                spinnerArea.setVisibility(View.GONE);
                pickup = false;
                txtDeliveryChargeValue.setText("--");
                Bundle bundles = new Bundle();
                // WhichOption is 1 here for dine-in and 0 for the pickup and branch paths. All of
                // them replace this screen under the "delivery_fragment" tag.
                bundles.putInt("WhichOption", 1);
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.DINE_IN);
                isOrderCanBePlaced = false;
                if (mapView.getVisibility() == View.VISIBLE)
                    mapView.setVisibility(View.GONE);
                FragmentHelper fragmentHelper = new FragmentHelper();
                fragmentHelper.fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), bundles, "delivery_fragment");
                break;
            case R.id.txtPickUp:
            case R.id.viewPickUp:
                spinnerHint.setVisibility(View.GONE);
                txtDeliveryChargeValue.setText("--");
                txtTotalValue.setText(initiallyTotalPrice);
                spinnerHint.setText("");
                mapView.setVisibility(View.GONE);
                pickup = true;
                txtDeliveryChargeValue.setText("--");
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);

                isOrderCanBePlaced = false;
                // Resets the share-location background to full width, with a height of 28sdp on
                // tablets and 40sdp otherwise.
                ViewGroup.LayoutParams layoutParams = viewShareYourLocationBg.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                if (Utility.isTablet(activity)) {
                    layoutParams.height = (int) this.activity.getResources().getDimension(R.dimen._28sdp);
                } else {
                    layoutParams.height = (int) this.activity.getResources().getDimension(R.dimen._40sdp);
                }


                viewShareYourLocationBg.setLayoutParams(layoutParams);
                spinnerArea.setVisibility(View.GONE);
                if (mapView.getVisibility() == View.VISIBLE) {
                    mapView.setVisibility(View.GONE);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("WhichOption", 0);
                FragmentHelper fragmentHelper1 = new FragmentHelper();
                fragmentHelper1.fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), bundle, "delivery_fragment");


                break;
            case R.id.edtTime:
                // A time can only be picked after a date has been set.
                if (Utility.isStringNull(Objects.requireNonNull(edtDate.getText()).toString().trim()))
                    Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
                else
                    openTimePickerDialog();
                break;
            case R.id.btnPlaceOrder:
                // "--" is the marker this class writes whenever no fee is known. Any other text is
                // taken as a priced address.
                if (!txtDeliveryChargeValue.getText().toString().equalsIgnoreCase("--")) {
                    // only proceed once a delivery fee is known
                    if (count_next == 0) {
                        callTermsApi();
                        count_next++;

                    }
                } else {
                    // With no fee yet, the branch prompt takes priority over the no-address
                    // message.
                    if (valBranch.getText() == null || valBranch.getText().toString().equalsIgnoreCase("") || valBranch.getText().toString().equalsIgnoreCase(activity.getString(R.string.choose_your_branch))) {
                        Toast.makeText(mApp, activity.getString(R.string.please_select_branch), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mApp, getString(R.string.no_address_found), Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            case R.id.txtBranch:
            case R.id.imgArraowBranch:
                Bundle bundles1 = new Bundle();
                bundles1.putInt("WhichOption", 0);
                bundles1.putBoolean("Branch", true);
                new FragmentHelper().fragmentReplacerWithBundle(getActivity(), new PicupLocationscreen(), bundles1, "delivery_fragment");

                break;
            case R.id.edtDate:
                openDatePickerDialog();
                break;

            default:
                break;
        }
    }


    private void callTermsApi() {
        // If the saved slot response has no terms, the tap does nothing and shows no message.
        TermsAndConditionResponse oneSlotResponse = new PrefManager().getOneSlotResponse(activity).getTerms();
        if (oneSlotResponse != null)
            onPlaceOrderClick(oneSlotResponse);
    }

    /**
     * Runs the full validation, records the mode from whichever radio is checked (empty if none),
     * and passes every choice to PurchaseFragment in one bundle.
     */
    private void onPlaceOrderClick(TermsAndConditionResponse oneSlotResponse) {

        if (checkValidationForPlacingOrder()) {
            if (rbShareYourLocation.isChecked()) {
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.SHARE_YOUR_LOCATION);
            } else if (rbDeliverTo.isChecked()) {
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);
            } else if (rbPickUp.isChecked()) {
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.PICK_UP);
            } else if (rbDinein.isChecked()) {
                new PrefManager().setSelectedOptionForDelivery(activity, Constants.DINE_IN);
            } else {
                new PrefManager().setSelectedOptionForDelivery(activity, "");
            }

            Bundle bundle = new Bundle();
            bundle.putString(Constants.DELIVERY_ADDRESS_FOR_PURCHASE, txtDeliveryAddress.getText().toString().trim());

            bundle.putString("agreement_ids", oneSlotResponse.getAgreementIds());
            bundle.putString("checkbox_name", oneSlotResponse.getCheckboxName());
            bundle.putString("terms_url", oneSlotResponse.getTermsUrl());
            bundle.putString("branchAddress", valBranch.getText().toString());
            bundle.putString(Constants.DELIVERY_DATE_FOR_PURCHASE, Objects.requireNonNull(edtDate.getText()).toString().trim());
            bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE, Objects.requireNonNull(edtTime.getText()).toString().trim());
            // The first time this runs, the typed time is copied into timenew1, so later calls
            // reuse that value even if the field is edited.
            if (timenew1.equalsIgnoreCase("")) {
                timenew1 = Objects.requireNonNull(edtTime.getText()).toString().trim();
                bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE1, timenew1);
            } else {
                bundle.putString(Constants.DELIVERY_TIME_FOR_PURCHASE1, timenew1);
            }
            // String.valueOf on a null Double gives the text "null", so an unset location is
            // passed as "null" rather than left out.
            bundle.putString("mapLatitude", String.valueOf(lat));
            bundle.putString("mapLongitude", String.valueOf(lng));
            bundle.putString("firstName", firstname);
            bundle.putString("lastName", lastname);
            bundle.putString("preparationTime", preparationTime);

            bundle.putString(Constants.DELIVERY_RESTAURANT_NAME_FOR_PURCHASE, restaurantName);
            // Without arguments the isBooking key is left out entirely. With arguments but no key,
            // it defaults to true.
            if (getArguments() != null) {
                boolean isBookingDelivery = getArguments().getBoolean("isBooking", true);
                bundle.putBoolean("isBooking", isBookingDelivery);
            }


            WebviewPaymentFragmnent.isfromwebview = 2;

            FragmentHelper fragmentHelper = new FragmentHelper();
            fragmentHelper.fragmentReplacerWithBundle(getActivity(), new PurchaseFragment(), bundle, "purchase_fragment");
        }
    }

    /**
     * Pickup clears the saved delivery address, syncs the radios with the stored branch address,
     * then asks for an estimate with no location and position 0.
     */
    private void onPickUpClick() {
        new PrefManager().setDeliveryAddress(activity, "");
        if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
            rbPickUp.setChecked(true);
        } else {
            rbPickUp.setChecked(false);
        }
        rbDinein.setChecked(false);
        rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
        rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
        rbDeliverTo.setChecked(false);
        rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
        rbShareYourLocation.setChecked(false);
        rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
            txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address).concat(PickupAdapter.address));
        } else {
            txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
        }

        callGetEstimateShippingInformation(null, "", "", true, 0);
    }

    private void onDeliverToClick() {
        if (onDeliverToClickValidation()) {
            setAddressOnClickOfDeliverToView();
        }
    }
}
