package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.provider.ITransactionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    private boolean isPickupFromSameScreen;
    Activity activity;
    boolean FromCart;
    private FragmentDeliveryNewBinding binding;
    private MyApplication myApp;

    private void onPickUpClick() {
        // Choosing pick-up clears any saved delivery address and resets its stored position to 0,
        // so a previous delivery choice is not kept alongside it.
        new PrefManager().setDeliveryAddress(activity, "");
        new PrefManager().setDeliveryAddressPosition(activity, 0);

            // The pick-up address comes from the static field of whichever adapter fed this
            // screen: PickupAdapterDeliveryScreen when picked here, otherwise PickupAdapter.
            if (isPickupFromSameScreen) {
                // A null or empty address leaves pick-up unchecked and shows the "no address" text
                // instead.
                if (PickupAdapterDeliveryScreen.address != null && !PickupAdapterDeliveryScreen.address.equalsIgnoreCase("")) {
                    binding.rbPickUp.setChecked(true);
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapterDeliveryScreen.address);
                    // Only this branch stores PICK_UP as the selected option.
                    new PrefManager().setSelectedOptionForDelivery(getContext(), Constants.PICK_UP);
                    new PrefManager().setPickUpAddress(getContext(), PickupAdapterDeliveryScreen.address);
                } else {
                    binding.rbPickUp.setChecked(false);
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                }

            } else {
                if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                    new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
                    binding.rbPickUp.setChecked(true);
                    // The points note is refreshed only when reward points are enabled with the
                    // flag value "1".
                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                        PaybyPointsNote(false, binding.chkPybypoints.isChecked());
                    }
                } else {
                    binding.rbPickUp.setChecked(false);
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                }
            }

            // Pick-up gets the selected drawable and the other two options are always unchecked
            // and deselected, whether or not an address was found.
            binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);
            binding.rbDeliverTo.setChecked(false);
            binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
            binding.rbShareYourLocation.setChecked(false);
            binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
            checkShippingMethod(null, "", "", true, 0);
            // Points are requested again only while the pay-by-points box is checked.
            if (binding.chkPybypoints.isChecked()) {
                paybyPointApi();
            }

    }

    //Method to handle deliver to click listener
    private void onDeliverToClick() {
        if (onDeliverToClickValidation()) {
            setAddressOnClickOfDeliverToView();
        }

    }

    public void callRemoveCouponCodeApi() {

        // Return before the progress dialog is shown, so no dialog is left open when there is no
        // cart or the first cart entry has no quote id.
        if (new PrefManager().getCartData(getActivity()) == null || new PrefManager().getCartData(getActivity()).get(0).getQuote_id() == null) {
            return;
        }

        Utility.showProgress(getActivity());

        Call<Boolean> callRemoveCouponCode = ApiClient.createService(ApiInterface.class, myApp.getAdminToken()).callRemoveCouponCodeApi(new PrefManager().getAppLanguage(getActivity()), new PrefManager().getCartData(getActivity()).get(0).getQuote_id());
        callRemoveCouponCode.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {


                Log.d("onResponse", "" + response.code());
                // Any response other than 200 only closes the progress dialog, with no message.
                if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        binding.edtPromotionCode.setText("");
                        binding.edtPromotionCode.setFocusable(true);
                        binding.edtPromotionCode.setFocusableInTouchMode(true);
                        binding.btnActivate.setText(getString(R.string.activate));
                        // The refresh depends on the entry point: purchase data when opened from
                        // the cart, shipping information otherwise.
                        if (FromCart)
                            getPurchaseApi();
                        else
                            callGetShippingInformation(false);

                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.promocode_removed_successfully));

                    } else {
                        binding.edtPromotionCode.setFocusable(false);
                        binding.btnActivate.setText(getString(R.string.lbl_remove));
                    }

                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Log.d("onFailure", t.getMessage());
                Utility.cancelProgress();
                Utility.alertDialog(getActivity(), t.getMessage(), false);



            }
        });

    }

}
