/*
 * Receives the payment-status reply started by PurchaseFragment.callGetPaymentStatus and decides
 * what follows. A null body or a network failure ends with an error message. A code in the success
 * list normalizes the fragment's map coordinates, replaces the progress indicator with a
 * DialogLoading stored on the fragment, and calls callPurchaseApi with the reply's id so the order
 * is placed as a card payment. Other codes are sorted by the fragment's isRejected and isPending
 * checks; every non-success path shows a message and closes the progress.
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

/**
 * Handles the payment-status lookup. Codes in the success list start the purchase call; every
 * other code shows the server's status text and stops the progress.
 */
class PurchasePaymentStatusCallback implements Callback<GetPaymentStatusResponse> {
    /**
     * The fragment's fields are read and written directly. getString requires the fragment to
     * still be attached when the reply arrives.
     */
    final PurchaseFragment purchaseFragment;

    PurchasePaymentStatusCallback(PurchaseFragment purchaseFragment) {
        this.purchaseFragment = purchaseFragment;
    }

    public void onResponse(Call<GetPaymentStatusResponse> call, Response<GetPaymentStatusResponse> response) {
        // Retrofit leaves the body null for non-2xx replies, so these also end here with the
        // generic error.
        if (response.body() == null) {
            Utility.cancelProgress();
            Utility.displayMessage(this.purchaseFragment.getActivity(), this.purchaseFragment.getString(R.string.default_error_messge));
            return;
        }
        Log.d(">>>>>>>>>>>>>>>>>>>>", "onResponse: ErrorCode" + response.body().getCode());
        // Result codes treated as a successful payment
        boolean isSuccessCode = response.body().getCode().equalsIgnoreCase("000.000.000") || response.body().getCode().equalsIgnoreCase("000.000.100") || response.body().getCode().equalsIgnoreCase("000.100.110") || response.body().getCode().equalsIgnoreCase("000.100.111") || response.body().getCode().equalsIgnoreCase("000.100.112") || response.body().getCode().equalsIgnoreCase("000.300.000") || response.body().getCode().equalsIgnoreCase("000.300.100") || response.body().getCode().equalsIgnoreCase("000.300.101") || response.body().getCode().equalsIgnoreCase("000.300.102") || response.body().getCode().equalsIgnoreCase("000.310.100") || response.body().getCode().equalsIgnoreCase("000.310.101") || response.body().getCode().equalsIgnoreCase("000.310.110") || response.body().getCode().equalsIgnoreCase("000.600.000") || response.body().getCode().equalsIgnoreCase("000.400.000") || response.body().getCode().equalsIgnoreCase("000.400.010") || response.body().getCode().equalsIgnoreCase("000.400.020") || response.body().getCode().equalsIgnoreCase("000.400.040");
        // showLoading false and isLoadingApi true make callPurchaseApi close dialogLoading on
        // every outcome, including when it returns early.
        if (isSuccessCode) {
            // The text "null" and "0.0" count as no coordinate and are sent to the purchase API as
            // empty strings; longitude below follows the same rule.
            if (this.purchaseFragment.maplat == null || this.purchaseFragment.maplat.equalsIgnoreCase("null") || this.purchaseFragment.maplat.equalsIgnoreCase("0.0")) {
                this.purchaseFragment.maplat = "";
            }
            if (this.purchaseFragment.maplang == null || this.purchaseFragment.maplang.equalsIgnoreCase("null") || this.purchaseFragment.maplang.equalsIgnoreCase("0.0")) {
                this.purchaseFragment.maplang = "";
            }
            // The progress indicator is swapped for DialogLoading so a loader stays visible while
            // the purchase request runs.
            Utility.cancelProgress();
            this.purchaseFragment.dialogLoading = new DialogLoading(this.purchaseFragment.getActivity());
            this.purchaseFragment.dialogLoading.show();
            // The id from this status response is the one passed to the purchase call.
            this.purchaseFragment.callPurchaseApi(false, response.body().getId(), this.purchaseFragment.maplat, this.purchaseFragment.maplang, true);
        } else if (this.purchaseFragment.isRejected(response.body().getCode())) {
            Utility.displayMessage(this.purchaseFragment.getActivity(), response.body().getStatus());
            Utility.cancelProgress();
        } else if (this.purchaseFragment.isPending(response.body().getCode())) {
            Utility.displayMessage(this.purchaseFragment.getActivity(), response.body().getStatus());
            Utility.cancelProgress();
        } else if (response.body().getCode().equalsIgnoreCase("000.400.040")) {
            Utility.displayMessage(this.purchaseFragment.getActivity(), response.body().getStatus());
            Utility.cancelProgress();
        } else if (response.body().getCode().equalsIgnoreCase("000.400.020")) {
            Utility.displayMessage(this.purchaseFragment.getActivity(), response.body().getStatus());
            Utility.cancelProgress();
        } else {
            // A null or empty status falls back to the generic error string.
            if (response.body().getStatus() == null || response.body().getStatus().equalsIgnoreCase("")) {
                Utility.displayMessage(this.purchaseFragment.getActivity(), this.purchaseFragment.getString(R.string.default_error_messge));
            } else {
                Utility.displayMessage(this.purchaseFragment.getActivity(), response.body().getStatus());
            }
            Utility.cancelProgress();
        }
    }

    /**
     * On network failure the progress is dismissed and the throwable's message is shown in an
     * alert.
     */
    public void onFailure(Call<GetPaymentStatusResponse> call, Throwable t) {
        Utility.cancelProgress();
        Utility.alertDialog(this.purchaseFragment.getActivity(), t.getMessage(), false);
        Log.d("GetShippingInformation", "onFailure: ");
    }
}
