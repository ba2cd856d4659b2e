package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.request.GetCheckoutIDRequest;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.GetCheckoutIdResponse;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.CarMoveAnim;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {

    /**
     * These fields are static, so they are shared by every instance of this fragment; checkoutId
     * keeps the last successful id.
     */
    public static String cardType = "";
    public static String checkoutId = "";

    private MyApplication myApp;
    private FragmentDeliveryNewBinding binding;
    Activity activity;
    private GoogleMap googleMap;
    String maplat;
    String maplang;
    double prLat, prLng;
    float[] distance;
    String firstname;
    String lastname;
    private Marker selectedPlaceMarker;
    private Double lat, lng;
    private boolean isRegionAvailable;
    private WorkingHoursResponse workingHoursResponse;



    private void callGetCheckoutId() {


        Utility.showProgress(getActivity());

        // "null", "0.0" and a null value all become "" so the request never carries those
        // placeholders as coordinates.
        if (maplat != null) {
            if (maplat.equalsIgnoreCase("null") || maplat.equalsIgnoreCase("0.0")) {
                maplat = "";
            }
        } else {
            maplat = "";
        }

        if (maplang != null) {
            if (maplang.equalsIgnoreCase("null") || maplang.equalsIgnoreCase("0.0")) {
                maplang = "";
            }
        } else {
            maplang = "";
        }
        ShippingInformationRequest shippingInfoRequest = new PrefManager().getShippingInfoRequest(getActivity());
        String firstName = shippingInfoRequest.getAddressinformation().getBillingAddress().getFirstname();
        String lastName = shippingInfoRequest.getAddressinformation().getBillingAddress().getLastname();

        // Names held by this fragment replace the stored billing names only when both are
        // non-empty.
        if (firstname != null && lastname != null) {

            if (!firstname.equalsIgnoreCase("") && !lastname.equalsIgnoreCase("")) {
                firstName = firstname;
                lastName = lastname;
            }
        }

        // The profile is consulted only when either name is still missing, and each profile name
        // replaces its own field only when it is non-empty.
        if ((firstName == null || lastName == null || firstName.isEmpty() || lastName.isEmpty()) && new PrefManager().getProfileInfo(requireContext()) != null) {
            if (!new PrefManager().getProfileInfo(requireContext()).getFirstname().isEmpty()) {
                firstName = new PrefManager().getProfileInfo(requireContext()).getFirstname();
            }
            if (!new PrefManager().getProfileInfo(requireContext()).getLastname().isEmpty()) {
                lastName = new PrefManager().getProfileInfo(requireContext()).getLastname();
            }
        }
        if (firstName != null && lastName != null) {
            if (!firstName.equalsIgnoreCase("") && !lastName.equalsIgnoreCase("")) {
                String price = "";
                String currency = "";
                ShippingInformationResponse shippingInfoResponse = new PrefManager().getShippingInfoResponse(getActivity());
                if (shippingInfoResponse != null) {

                    if (shippingInfoResponse.getTotals().getBaseGrandTotal() == null || shippingInfoResponse.getTotals().getBaseGrandTotal().equalsIgnoreCase("")) {
                        shippingInfoResponse.getTotals().setGrandTotal("0.0");
                    }

                    if (shippingInfoResponse.getTotals().getBaseGrandTotal() != null && !shippingInfoResponse.getTotals().getBaseGrandTotal().equalsIgnoreCase("")) {
                        if (shippingInfoResponse.getTotals().getBaseGrandTotal() != null && !shippingInfoResponse.getTotals().getBaseGrandTotal().equalsIgnoreCase("")) {
                            // The root locale keeps '.' as the decimal separator, so "12.5"
                            // becomes "12.50" whatever the device language is.
                            price = String.format(new Locale(""), "%.2f", Float.parseFloat(shippingInfoResponse.getTotals().getBaseGrandTotal()));
                        } else {
                            price = "0.00";
                        }

                        currency = Utility.getCuurency(getActivity(), shippingInfoResponse.getTotals().getBaseGrandTotal());
                    } else {
                        price = "0.00";
                    }
                } else {
                    // Without a stored shipping response, both price and currency are sent as
                    // empty strings.
                    price = "";
                }
                // The cart list must hold at least one entry, because get(0) throws on an empty
                // list.
                String cartId = ((Cart) new PrefManager().getCartData(getActivity()).get(0)).getQuote_id();

                // The merchant name is the app language appended to a fixed prefix, so language
                // "xx" gives "aghatisweets_xx".
                String merchantName = "aghatisweets_".concat(new PrefManager().getAppLanguage(getActivity()));
                String customerToken = myApp.getUserToken();
                // Only whether a token exists is logged, so the token value itself never reaches
                // the log.
                Log.d("TAG", "customer_token present::" + (customerToken != null));
                ApiInterface apiInterface = ApiClient.createService(ApiInterface.class,myApp.getAdminToken());
                GetCheckoutIDRequest getCheckoutIdRequest = new GetCheckoutIDRequest(currency, cardType.toLowerCase(), price, cartId, merchantName, customerToken,(purchaseRequest(false,"",maplat,maplat,firstName,lastName)));
                Call<GetCheckoutIdResponse> loginResponseCall = apiInterface.callGetCheckoutId(new PrefManager().getAppLanguage(getActivity()), getCheckoutIdRequest);
                loginResponseCall.enqueue(new Callback<GetCheckoutIdResponse>() {
                    @Override
                    public void onResponse(Call<GetCheckoutIdResponse> call, Response<GetCheckoutIdResponse> response) {
                        switch (response.code()) {
                            case 200:
                                if (response.body() != null && response.body().getId() != null && !response.body().getId().isEmpty()) {
                                    // Only this exact result code counts as success; any other
                                    // code shows the card-details message, even when an id was
                                    // returned.
                                    if (response.body().getCode().equalsIgnoreCase("000.200.100")) {
                                        checkoutId = response.body().getId();
                                        // The progress indicator is left showing on this path and
                                        // stays up while onCardDelivery runs.
                                        onCardDelivery();
                                    } else {
                                        Utility.cancelProgress();
                                        Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_enter_valid_card_details));
                                    }
                                } else {
                                    Utility.cancelProgress();
                                    Utility.displayMessage(getActivity(), getActivity().getString(R.string.please_enter_valid_card_details));
                                }
                                break;
                            default:
                                // Every non-200 status cancels progress, but a message is shown
                                // only when the response message is non-empty.
                                Utility.cancelProgress();
                                if (response.message() != null) {
                                    if (!response.message().isEmpty()) {
                                        Utility.displayMessage(getActivity(), response.message());
                                    }
                                }

                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCheckoutIdResponse> call, Throwable t) {
                        Utility.cancelProgress();
                        Utility.alertDialog(getActivity(), t.getMessage(), false);
                        Log.d("GetShippingInformation", "onFailure: ");
                    }
                });


            } else {

                // Reached when a name resolved to an empty string; no request is sent.
                DialogWarning dialogAlert = new DialogWarning((AppCompatActivity) getActivity(), getString(R.string.please_complete_your_profile_first));
                dialogAlert.show();
            }

        } else {

            DialogWarning dialogAlert = new DialogWarning((AppCompatActivity) getActivity(), getString(R.string.please_complete_your_profile_first));
            dialogAlert.show();

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is cast to Activity here, so this fragment only works when it is
        // hosted by an Activity.
        activity = (Activity) context;
    }


    private void onMapClick(LatLng latLng) {
        new MarkerOptions().position(latLng);
        if (workingHoursResponse != null) {

            // Blank or missing store coordinates default to "0.00" so Double.parseDouble below
            // does not throw on them.
            if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLatitude("0.00");
            }
            if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                workingHoursResponse.setLongitude("0.00");
            }
            // Location.distanceBetween writes the metres into distance[0], so distance must
            // already hold an array of at least one element before the first tap.
            Location.distanceBetween(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()), latLng.latitude, latLng.longitude, distance);


            Log.d("TAG", "onMapClick: " + distance[0]);
            // Tapped point lies outside all three delivery regions (radii in km)
            if (distance[0] > Double.parseDouble(workingHoursResponse.getRegion1()) * 1000 && distance[0] > Double.parseDouble(workingHoursResponse.getRegion2()) * 1000 && distance[0] > Double.parseDouble(workingHoursResponse.getRegion3()) * 1000) {
                // Outside every region the marker, lat/lng and the previous point stay as they
                // were, and all three delivery options are cleared.
                isRegionAvailable = false;
                binding.rbShareYourLocation.setChecked(false);
                binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
                binding.rbDeliverTo.setChecked(false);
                binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                binding.rbPickUp.setChecked(false);
                binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);


            } else {

                // Only one selection marker is kept; the old one is removed before the new one is
                // added.
                if (selectedPlaceMarker != null) {
                    selectedPlaceMarker.remove();
                }
                selectedPlaceMarker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latLng.latitude, latLng.longitude)).draggable(true).visible(true));
                CarMoveAnim.startcarAnimation(selectedPlaceMarker, googleMap,
                        new LatLng(prLat, prLng),
                        new LatLng(latLng.latitude, latLng.longitude), 0, new GoogleMap.CancelableCallback() {

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                getCurruntAddress(latLng.latitude, latLng.longitude);
                getAddress(latLng.latitude, latLng.longitude);
                lat = latLng.latitude;
                lng = latLng.longitude;
                // The previous point is updated only after the animation starts, so the next tap
                // animates from this point.
                prLat = latLng.latitude;
                prLng = latLng.longitude;
                // A tap inside a region always switches the choice to the shared location.
                binding.rbShareYourLocation.setChecked(true);
                binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
                binding.rbDeliverTo.setChecked(false);
                binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                binding.rbPickUp.setChecked(false);
                binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                Handler h1 = new Handler();
                try {
                    // The callback reads the lat and lng fields when it runs, so a later in-region
                    // tap within the 500 ms changes what is sent. The surrounding catch only
                    // covers posting, not exceptions thrown inside the callback.
                    h1.postDelayed(() -> {
                        // The point is sent as "lat,lng" from Double.toString, so 31.5 and 35.25
                        // give "31.5,35.25".
                        callGetGoogleAddress(lat + "," + lng, distance);
                        refreshPosition(getReqAddress(), true);

                    }, 500);
                } catch (Exception e) {
                    Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
                }

            }


        }


    }

}
