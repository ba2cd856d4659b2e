/*
 * Handles the reply to a payment-status request made for DeliveryFragmentTwo and decides whether
 * to place the order. A status code from a fixed accepted list clears unusable map coordinates and
 * calls the fragment's callPurchaseApi with the payment id. Any other code, whether the fragment
 * classes it as rejected or pending or not, only shows the status text. The callback reads and
 * writes the fragment's maplat, maplang and dialogLoading fields directly, so the fragment must
 * still be attached when the reply arrives.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.util.Log;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.GetPaymentStatusResponse;
import com.lanroza.aghatisweets.ui.dialog.DialogLoading;
import com.lanroza.aghatisweets.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentStatusCallback implements Callback<GetPaymentStatusResponse> {
    /**
     * Used for the activity, strings, coordinate fields and the purchase call.
     */
    final DeliveryFragmentTwo fragment;

    PaymentStatusCallback(DeliveryFragmentTwo fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Call<GetPaymentStatusResponse> call, Response<GetPaymentStatusResponse> response) {
        // A null body, such as an HTTP error reply, stops here with the default message; the
        // branches below assume both a body and a non-null code.
        if (response.body() == null) {
            Utility.cancelProgress();
            Utility.displayMessage(fragment.getActivity(), fragment.getString(R.string.default_error_messge));
            return;
        }
        Log.d(">>>>>>>>>>>>>>>>>>>>", "onResponse: ErrorCode" + response.body().getCode());
        // The code is compared case-insensitively against a fixed accepted list, and only these
        // codes lead to a purchase.
        if (response.body().getCode().equalsIgnoreCase("000.000.000") || response.body().getCode().equalsIgnoreCase("000.000.100") ||
                response.body().getCode().equalsIgnoreCase("000.100.110") || response.body().getCode().equalsIgnoreCase("000.100.111") ||
                response.body().getCode().equalsIgnoreCase("000.100.112") || response.body().getCode().equalsIgnoreCase("000.300.000") ||
                response.body().getCode().equalsIgnoreCase("000.300.100") || response.body().getCode().equalsIgnoreCase("000.300.101") ||
                response.body().getCode().equalsIgnoreCase("000.300.102") || response.body().getCode().equalsIgnoreCase("000.310.100") ||
                response.body().getCode().equalsIgnoreCase("000.310.101") || response.body().getCode().equalsIgnoreCase("000.310.110") ||
                response.body().getCode().equalsIgnoreCase("000.600.000") || response.body().getCode().equalsIgnoreCase("000.400.000") ||
                response.body().getCode().equalsIgnoreCase("000.400.010") || response.body().getCode().equalsIgnoreCase("000.400.020") ||
                response.body().getCode().equalsIgnoreCase("000.400.040")) {
            // Coordinates that are null, the text null or 0.0 become an empty string, so a
            // latitude of 0.0 reaches the purchase call as an empty string.
            if (fragment.maplat == null ||
                    fragment.maplat.equalsIgnoreCase("null") || fragment.maplat.equalsIgnoreCase("0.0")) {
                fragment.maplat = "";
            }
            if (fragment.maplang == null ||
                    fragment.maplang.equalsIgnoreCase("null") || fragment.maplang.equalsIgnoreCase("0.0")) {
                fragment.maplang = "";
            }
            // The progress indicator is swapped for a new DialogLoading stored in the fragment's
            // dialogLoading field, replacing any earlier one.
            Utility.cancelProgress();
            fragment.dialogLoading = new DialogLoading(fragment.getActivity());
            fragment.dialogLoading.show();
            // Passes false, the payment id from this status reply, the cleaned coordinates and
            // true to callPurchaseApi.
            fragment.callPurchaseApi(false, response.body().getId(), fragment.maplat, fragment.maplang, true);
        } else if (fragment.isRejected(response.body().getCode())) {
            Utility.displayMessage(fragment.getActivity(), response.body().getStatus());
            Utility.cancelProgress();
        } else if (fragment.isPending(response.body().getCode())) {
            Utility.displayMessage(fragment.getActivity(), response.body().getStatus());
            Utility.cancelProgress();
        } else if (response.body().getCode().equalsIgnoreCase("000.400.040")) {
            Utility.displayMessage(fragment.getActivity(), response.body().getStatus());
            Utility.cancelProgress();
        } else if (response.body().getCode().equalsIgnoreCase("000.400.020")) {
            Utility.displayMessage(fragment.getActivity(), response.body().getStatus());
            Utility.cancelProgress();
        } else {
            // Any other code shows the server status, falling back to the default message when the
            // status is null or empty.
            if (response.body().getStatus() == null || response.body().getStatus().equalsIgnoreCase("")) {
                Utility.displayMessage(fragment.getActivity(), fragment.getString(R.string.default_error_messge));
            } else {
                Utility.displayMessage(fragment.getActivity(), response.body().getStatus());
            }
            Utility.cancelProgress();
        }
    }

    @Override
    public void onFailure(Call<GetPaymentStatusResponse> call, Throwable t) {
        // Transport failures close the progress indicator and show the exception message.
        Utility.cancelProgress();
        Utility.alertDialog(fragment.getActivity(), t.getMessage(), false);
        Log.d("GetShippingInformation", "onFailure: ");
    }
}
