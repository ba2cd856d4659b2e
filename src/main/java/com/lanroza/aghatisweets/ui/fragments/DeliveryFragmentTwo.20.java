package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.response.ClsGooglePlaceApiResponse;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofit.ServiceGenerator;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.payment.BrandsValidation;
import com.oppwa.mobile.connect.payment.CheckoutInfo;
import com.oppwa.mobile.connect.payment.ImagesRequest;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import com.oppwa.mobile.connect.provider.Transaction;
import com.oppwa.mobile.connect.provider.TransactionType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Resolves a map position to a delivery address and receives payment SDK callbacks. Every SDK
 * request callback dismisses the progress indicator.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {

    /**
     * Being public and static, this value is shared by all instances and outlives this fragment.
     * It holds the redirect URL of the last asynchronous transaction.
     */
    public static String transactionurl;
    Activity activity;
    private FragmentDeliveryNewBinding binding;
    /**
     * Street text from the last address lookup. It is null until a lookup returns results.
     */
    private StringBuilder streetAddressForShareLocation;

    // Looks up the address of the given position and shows street and area in the delivery address field.
    private void callGetGoogleAddress(String strLatLong, final float[] results) {
        // Without an activity, no progress is shown and no request is sent.
        if (activity != null) {
            Utility.showProgress(activity);

            // The request is asynchronous. The progress shown above is dismissed on every path of
            // both onResponse and onFailure, and any new path has to do the same.
            ServiceGenerator.createService(ApiInterface.class).callGooglePlaceApi(strLatLong, "true", activity.getString(R.string.google_maps_key), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ClsGooglePlaceApiResponse>() {
                @Override
                public void onResponse(Call<ClsGooglePlaceApiResponse> call, Response<ClsGooglePlaceApiResponse> response) {

                    final ClsGooglePlaceApiResponse apiResponse = response.body();
                    StringBuilder delivaryAddressForShow = new StringBuilder();
                    StringBuilder streetAddressForShow = new StringBuilder();

                    if ((apiResponse != null) && (apiResponse.getResults() != null) && !apiResponse.getResults().isEmpty()) {
                        // Results are scanned in order, and both builders restart when a matching
                        // component is found. A later matching result therefore overwrites the
                        // street or area taken from an earlier one.
                        for (int i = 0; i < apiResponse.getResults().size(); i++) {
                            if ((apiResponse.getResults().get(i).getTypes() != null) && !apiResponse.getResults().get(i).getTypes().isEmpty()) {
                                for (int j = 0; j < apiResponse.getResults().get(i).getTypes().size(); j++) {
                                    if ((apiResponse.getResults().get(i).getTypes().get(j) != null) && !apiResponse.getResults().get(i).getTypes().get(j).isEmpty()) {
                                        // Types are lowercased before the comparison, so a match
                                        // only happens if the constant is lowercase too. The
                                        // street address and route branches exclude each other,
                                        // but the neighborhood check below runs for every type
                                        // regardless.
                                        if (apiResponse.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetAddress)) {
                                            if ((apiResponse.getResults().get(i).getAddress_components() != null) && !apiResponse.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int k = 0; k < apiResponse.getResults().get(i).getAddress_components().size(); k++) {

                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getTypes() != null) && !apiResponse.getResults().get(i).getAddress_components().get(k).getTypes().isEmpty()) {

                                                        for (String type : apiResponse.getResults().get(i).getAddress_components().get(k).getTypes()) {

                                                            if (!Utility.isStringNull(type)) {

                                                                if (type.toLowerCase().equals(Constants.streetNumber)) {
                                                                    if (apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {
                                                                        // A street number component restarts the street
                                                                        // text, so a route that comes after it in the same
                                                                        // result is appended after a space. For example,
                                                                        // "12" then "Main St" gives "12 Main St".
                                                                        streetAddressForShow = new StringBuilder();

                                                                        if (Utility.isStringNull(streetAddressForShow.toString())) {
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            streetAddressForShow.append(" ");
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (type.toLowerCase().equals(Constants.streetRoute)) {
                                                                    if (apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null) {

                                                                        if (Utility.isStringNull(streetAddressForShow.toString())) {
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            streetAddressForShow.append(" ");
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                }

                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + streetAddressForShow);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (apiResponse.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetRoute)) {
                                            if ((apiResponse.getResults().get(i).getAddress_components() != null) && !apiResponse.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int k = 0; k < apiResponse.getResults().get(i).getAddress_components().size(); k++) {
                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getTypes() != null) && !apiResponse.getResults().get(i).getAddress_components().get(k).getTypes().isEmpty()) {
                                                        for (String type : apiResponse.getResults().get(i).getAddress_components().get(k).getTypes()) {
                                                            if ((type != null) && !type.isEmpty()) {

                                                                if ((type).toLowerCase().equals(Constants.streetRoute)) {
                                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null)) {
                                                                        // Each route component restarts the street text, so
                                                                        // within a route-typed result only the last route
                                                                        // component is kept.
                                                                        streetAddressForShow = new StringBuilder();

                                                                        if (Utility.isStringNull(streetAddressForShow.toString())) {
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            streetAddressForShow.append(", ");
                                                                            streetAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                }

                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + streetAddressForShow);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // This is a separate if rather than an else-if, so a
                                        // result can feed both the street text and the area text.
                                        if ((apiResponse.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetNeighborhood))) {
                                            if ((apiResponse.getResults().get(i).getAddress_components() != null) && !apiResponse.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int k = 0; k < apiResponse.getResults().get(i).getAddress_components().size(); k++) {
                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getTypes() != null) && !apiResponse.getResults().get(i).getAddress_components().get(k).getTypes().isEmpty()) {
                                                        for (String type : apiResponse.getResults().get(i).getAddress_components().get(k).getTypes()) {
                                                            if ((type != null) && !type.isEmpty()) {

                                                                if ((type).toLowerCase().equals(Constants.streetNeighborhood)) {
                                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null)) {
                                                                        // A neighborhood component restarts the area text.
                                                                        // Sublocality, locality and country components that
                                                                        // follow it are joined with ", ". For example,
                                                                        // neighborhood "N", locality "L" and country "C"
                                                                        // give "N, L, C".
                                                                        delivaryAddressForShow = new StringBuilder();

                                                                        if (Utility.isStringNull(delivaryAddressForShow.toString())) {
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            delivaryAddressForShow.append(", ");
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                } else if ((type.toLowerCase().equals(Constants.streetSublocality))) {
                                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null)) {

                                                                        if (Utility.isStringNull(delivaryAddressForShow.toString())) {
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            delivaryAddressForShow.append(", ");
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                } else if ((type.toLowerCase().equals(Constants.Locality))) {
                                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null)) {

                                                                        if (Utility.isStringNull(delivaryAddressForShow.toString())) {
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            delivaryAddressForShow.append(", ");
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                } else if ((type.toLowerCase().equals(Constants.Country))) {

                                                                    if ((apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name() != null)) {

                                                                        if (Utility.isStringNull(delivaryAddressForShow.toString())) {
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        } else {
                                                                            delivaryAddressForShow.append(", ");
                                                                            delivaryAddressForShow.append(apiResponse.getResults().get(i).getAddress_components().get(k).getLong_name());
                                                                        }
                                                                    }
                                                                }

                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + streetAddressForShow);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A result with no types dismisses the progress, but the loop goes
                                // on. Progress is dismissed again after the loop, so this call can
                                // be repeated.
                                Utility.cancelProgress();
                            }
                        }

                        // Only the street part is kept for sharing the location. It refers to the
                        // same builder that was used for display.
                        streetAddressForShareLocation = streetAddressForShow;
                        Log.d("ADDRESS", "setup address textstreetAddressForShareLocation" + streetAddressForShow + ", " + delivaryAddressForShow);
                        // The field always shows street and area joined by ", ". When either part
                        // is empty, the text begins or ends with the bare separator. For example,
                        // "12 Main St" and "N, L, C" give "12 Main St, N, L, C".
                        binding.txtDeliveryAddress.setText(streetAddressForShow + ", " + delivaryAddressForShow);

                        Utility.cancelProgress();
                    } else {
                        Utility.cancelProgress();
                        Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
                    }
                }

                @Override
                public void onFailure(Call<ClsGooglePlaceApiResponse> call, Throwable t) {
                    Utility.cancelProgress();
                    // The throwable's message is shown to the user as it is.
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });
        }
    }

    @Override
    public void brandsValidationRequestSucceeded(BrandsValidation brands) {
        // Success is treated like failure here; both only dismiss the progress.
        Log.d(">>>>>>>>>>>>>>>", "brandsValidationRequestSucceeded: ");
        if (getActivity() != null) {
            // The progress is dismissed through runOnUiThread so it runs on the main thread,
            // whatever thread delivers the callback. With no activity attached, nothing is posted.
            getActivity().runOnUiThread(Utility::cancelProgress);
        }
    }

    @Override
    public void brandsValidationRequestFailed(PaymentError error) {
        Log.d(">>>>>>>>>>>>>>>", "brandsValidationRequestFailed: ");
        // Any exception from reaching the activity or posting to it is logged and swallowed, so
        // the callback never throws back into the SDK.
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void imagesRequestSucceeded(ImagesRequest imagesRequest) {
        Log.d(">>>>>>>>>>>>>>>", "imagesRequestSucceeded: ");
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void imagesRequestFailed() {
        Log.d(">>>>>>>>>>>>>>>", "imagesRequestFailed: ");
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void paymentConfigRequestSucceeded(CheckoutInfo checkoutInfo) {
        try {
            // Only success is logged and the progress dismissed; nothing from the checkout info is
            // kept.
            checkoutInfo.getResourcePath();
            Log.d(">>>>>>>>>>>>>>>", "paymentConfigRequestSucceeded: ");
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void paymentConfigRequestFailed(PaymentError error) {
        Log.d(">>>>>>>>>>>>>>>", "paymentConfigRequestFailed ");
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void transactionFailed(Transaction transaction, PaymentError paymentError) {
        Log.d(">>>>>>>>>>>>>>>", "transactionFailed: ErrorInfo : " + paymentError.getErrorInfo());
        Log.d(">>>>>>>>>>>>>>>", "transactionFailed: ErrorMessage : " + paymentError.getErrorMessage());
        Log.d(">>>>>>>>>>>>>>>", "transactionFailed: ErrorCode : " + paymentError.getErrorCode());
        // The error message is posted before the progress is dismissed. Both run on the main
        // thread in that order.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> Utility.displayMessage(getActivity(), paymentError.getErrorMessage()));
        }
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(Utility::cancelProgress);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    @Override
    public void transactionCompleted(Transaction transaction) {
        Log.d(">>>>>>>>>>>>>>>", "transactionCompleted: PaymentParams :" + transaction.getPaymentParams());

        // Nothing further happens unless the request parameters carry a non-empty "paymentBrand".
        // In that case no progress is dismissed and no screen changes.
        if (transaction != null && transaction.getPaymentParams() != null
                && transaction.getPaymentParams().getParamsForRequest() != null
                && transaction.getPaymentParams().getParamsForRequest().get("paymentBrand") != null
                && !transaction.getPaymentParams().getParamsForRequest().get("paymentBrand").isEmpty()) {
            // For an asynchronous transaction, the redirect URL is stored in the static field
            // before the payment web view fragment replaces this one.
            if (transaction.getTransactionType() == TransactionType.ASYNC) {
                // The parsed Uri is used only for logging.
                Uri shopperurlnew = Uri.parse(transaction.getRedirectUrl());
                Log.d("shopperurlnew", "shopperurlnew" + shopperurlnew);
                transactionurl = transaction.getRedirectUrl();
                FragmentHelper fragmentHelper = new FragmentHelper();
                fragmentHelper.fragmentReplacer(getActivity(), new WebviewPaymentFragmnent(), "paymentfragmetn");
            } else {
                // The payment status is queried only when isfromwebview equals 2. Any other value
                // ends the callback with no further action.
                if (WebviewPaymentFragmnent.isfromwebview == 2) {
                    callGetPaymentStatus(transaction.getPaymentParams().getCheckoutId());
                }
            }
        }
    }
}
