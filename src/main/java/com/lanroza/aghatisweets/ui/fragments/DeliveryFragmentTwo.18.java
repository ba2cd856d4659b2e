package com.lanroza.aghatisweets.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.RewardResponse;
import com.lanroza.aghatisweets.model.request.GetPaymentStatusRequest;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.request.ReqRegion;
import com.lanroza.aghatisweets.model.response.Available_region;
import com.lanroza.aghatisweets.model.response.City;
import com.lanroza.aghatisweets.model.response.PaymentStatusPaymobResponse;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.GetGrandPriceHandler;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.ParseUtility;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.SharedPrefsKeys;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener,CallBackWithInteger , DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    Activity activity;
    private GoogleMap googleMap;
    private FragmentDeliveryNewBinding binding;
    private GPSTracker gpsTracker;
    /**
     * Static, so it is shared across instances. It is lowercased before being sent with the
     * payment status request.
     */
    public static String cardType = "";
    private LocalDate selectedDate;
    private WorkingHoursResponse workingHoursResponse;
    private MyApplication myApp;
    private Address mMyCurLocation;

    String fullAddress;
    boolean isChecked;
    String cashEquivalent;
    private Double lat, lng;
    private City mCity;


    private Marker selectedPlaceMarker;

    /**
     * If neither location permission is granted, the method returns before the date label is set.
     * If googleMap is null, only the map setup is skipped.
     */
    private void handleMapAfterPermissionAccepted() {
        if (googleMap != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(true);
            getLocation();
            // The lambda parameter is the tapped LatLng, not the lng field.
            googleMap.setOnMapClickListener(lng -> {
                onMapClick(lng);
            });
            // lat and lng are boxed Doubles, so both must be set before this line or the unboxing
            // throws.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14.0f));

        }
        String formattedDate;

        // Locale.ENGLISH keeps the dd/MM/yyyy output independent of the device locale.
        if (selectedDate == null) {
            formattedDate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        } else {
            formattedDate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        }
        binding.txtDate.setText(formattedDate);
    }


    private void getLocation() {
        try {
            if (googleMap != null) {
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                googleMap.getUiSettings().setCompassEnabled(true);
            }

            // Only one marker is kept, because the previous one is removed first. This path
            // requires googleMap to be non-null. If no location is available, the settings dialog
            // is requested instead.
            gpsTracker = new GPSTracker(activity);
            if (gpsTracker.canGetLocation()) {
                LatLng latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());

                if (selectedPlaceMarker != null) {
                    selectedPlaceMarker.remove();
                }
                selectedPlaceMarker = googleMap.addMarker(
                        new MarkerOptions()
                                .title("Current Location")
                                .position(latLng)
                                .draggable(true)
                                .visible(true));
                getCurruntAddress(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                shareMyLocation();
            } else {
                displayLocationSettingsRequest(activity);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }


    }

    /**
     * Geocode first so that getReqAddress reads the new mMyCurLocation, then refresh with reset
     * set to true.
     */
    private void shareMyLocation() {
        getAddress(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        refreshPosition(getReqAddress(),true);
    }


    @Override
    public void refreshPosition(ReqAddress reqAddress,Boolean reset) {
        getGrandPrice(reqAddress, reset);
        // The price is requested first, whatever the radio state. When share-location is selected
        // and no delivery address is saved, both adapters' static addresses are cleared and no
        // label is updated.
        if(Utility.isStringNull(new PrefManager().getDeliveryAddress(activity)) && binding.rbShareYourLocation.isChecked()){
            if(PickupAdapter.address!=null){
                PickupAdapter.address = "";
            }
            if(PickupAdapterDeliveryScreen.address!=null){
                PickupAdapterDeliveryScreen.address = "";
            }
            return;
        }

        // The radio visuals come from swapped drawables, so each button's checked state and its
        // drawable must be changed together.
        if (binding.rbDeliverTo.isChecked()) {
            binding.spinnerHint.setVisibility(View.GONE);
            if(PickupAdapter.address!=null){
                PickupAdapter.address = "";
            }
            if(PickupAdapterDeliveryScreen.address!=null){
                PickupAdapterDeliveryScreen.address = "";
            }
            binding.rbDeliverTo.setChecked(true);
            binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);

            //For pick-up-------------------
            binding.rbPickUp.setChecked(false);
            binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);

            //For share your location-----------------------
            binding.rbShareYourLocation.setChecked(false);
            binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

            // The flag is compared as a string and the comparison ignores case. The note is
            // refreshed with true here and with false after the reward balance loads.
            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                PaybyPointsNote(true, binding.chkPybypoints.isChecked());
            }

             binding.txtDeliveryAddressone.setVisibility(View.VISIBLE);
                if(!Utility.isStringNull( new PrefManager().getDeliveryAddress(activity))){

                  Log.d("ADDRESS", "addressdelevery" + new PrefManager().getDeliveryAddress(activity));
                  binding.txtDeliveryAddressone.setText(new PrefManager().getDeliveryAddress(activity));

                } else{
                    binding.txtDeliveryAddressone.setText(activity.getString(R.string.no_address_found));
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

                }


        } else if (binding.rbPickUp.isChecked()) {
            binding.spinnerHint.setVisibility(View.GONE);

            // The label is updated only when the working hours include both an address and a city.
            // PickupAdapter takes precedence. An empty string is not null, so once an address has
            // been cleared to "" it still wins here and shows only the prefix.
            if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getAddress()) && !Utility.isStringNull(workingHoursResponse.getCity())) {


                if(PickupAdapter.address!=null) {
                    Log.d("addressdelevery", "addressdelevery" + PickupAdapter.address);
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                }else if(PickupAdapterDeliveryScreen.address!=null) {
                    Log.d("addressdelevery", "addressdelevery" + PickupAdapterDeliveryScreen.address);
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapterDeliveryScreen.address);
                }
                else{
                    binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));


                }
            }


        }

     }

    public void getGrandPrice(ReqAddress reqAddress, Boolean resetPoint) {
        try {
            // If anything throws here, for example when the street list is empty or the region is
            // missing, the exception is logged and no price request is made. The request is sent
            // only when street, region text and telephone are all present and the telephone is not
            // empty.
            if (reqAddress.getStreet().get(0) != null && reqAddress.getRegion().getRegion() != null && reqAddress.getRegion() != null && reqAddress.getTelephone() != null) {
                if (reqAddress.getTelephone().length() == 0 || reqAddress.getStreet().size() == 0) {
                    return;
                }
                // Requires activity to be an AppCompatActivity. Only street index 0 is sent.
                new GetGrandPriceHandler().addShippingAddressToCartGetTotalGrandPrice((AppCompatActivity) activity,
                        reqAddress.getStreet().get(0), reqAddress.getRegion().getRegion(), myApp, reqAddress.getRegion(), resetPoint);
            }

        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }
    }


    /**
     * This builds the address used for pricing. The first pass picks the first region whose name
     * contains the geocoded first address line or equals its sub-locality. It returns null if
     * anything throws, for example when regions exist but no location has been geocoded yet.
     * getGrandPrice then logs the error and does nothing.
     */
    private ReqAddress getReqAddress() {
        ReqAddress reqAddress = new ReqAddress();
        try {
            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
                //get data from the city list

                for (Available_region availableRegion1 : mCity.getAvailable_regions()) {
                    if (!Utility.isStringNull(mMyCurLocation.getFeatureName())) {
                        if ((availableRegion1.getName().contains(this.mMyCurLocation.getAddressLine(0)) || availableRegion1.getName().equals(this.mMyCurLocation.getSubLocality()))) {
                            reqAddress.setRegion_id(availableRegion1.getId());
                            reqAddress.setCity(mMyCurLocation.getAdminArea());
                            ArrayList<String> streetList = new ArrayList<>();
                            streetList.add(this.mMyCurLocation.getFeatureName());
                            reqAddress.setStreet(streetList);

                            ReqRegion reqRegion = new ReqRegion();
                            reqRegion.setRegion_id(availableRegion1.getId());
                            reqRegion.setRegion_code(availableRegion1.getCode());
                            reqRegion.setRegion(availableRegion1.getName());

                            reqAddress.setRegion(reqRegion);
                            return reqAddress;
                        }

                    }
                }
            }

            // Fallback: take the last region in the list, and use its name as the city instead of
            // the geocoded admin area.
            Available_region availableRegion = new Available_region();
            ReqRegion reqRegion = new ReqRegion();
            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
                //get data from the city list
                availableRegion = mCity.getAvailable_regions().get(mCity.getAvailable_regions().size() - 1);
                reqAddress.setRegion_id(availableRegion.getId());
                reqAddress.setCity(availableRegion.getName());

            }
            // The region text is set only from a geocoded address line. Without one it stays
            // unset, so getGrandPrice skips the price request.
            if (mMyCurLocation != null && !Utility.isStringNull(mMyCurLocation.getAddressLine(0))) {
                ArrayList<String> streetList = new ArrayList<>();
                streetList.add(this.mMyCurLocation.getAddressLine(0));
                reqAddress.setStreet(streetList);
                reqRegion.setRegion(this.mMyCurLocation.getAddressLine(0));
            } else {
                // Two placeholder lines are added, but only index 0 is ever read by getGrandPrice.
                ArrayList<String> streetList = new ArrayList<>();
                streetList.add("No address found");
                streetList.add("No address found");
                reqAddress.setStreet(streetList);
            }

            reqRegion.setRegion_id(availableRegion.getId());
            reqRegion.setRegion_code(availableRegion.getCode());
            reqAddress.setRegion(reqRegion);
            return reqAddress;

        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

            return null;
        }

    }

    /**
     * The shimmer replaces the main layout until the call completes. Only a 200 response with a
     * body swaps it back and fills the balance. onFailure restores the layout and also cancels the
     * shared progress.
     */
    private void GetmpRewardApi() {
        binding.llShimmer.setVisibility(View.VISIBLE);
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.llMain.setVisibility(View.GONE);
        binding.shimmerLayout.startShimmer();
        ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                .GetmpRewardApi(new PrefManager().getAppLanguage(getActivity()), MainActivity.earn_id).enqueue(new Callback<RewardResponse>() {
            @Override
            public void onResponse(Call<RewardResponse> call, Response<RewardResponse> response) {

                if (response.code() == 200 && response.body() != null) {
                    binding.llMain.setVisibility(View.VISIBLE);
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.llShimmer.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmer();
                    binding.tvAvailablebalance.setText(String.valueOf(response.body().getPointBalance()).concat(" ").concat(getString(R.string.points)));
                    binding.tvCashequievalent.setText(Utility.setPriceCurrencyWise(getActivity(), String.valueOf(response.body().getEquivalentCash())));
                    // Stored as the raw string returned by the response.
                    cashEquivalent = response.body().getEquivalentCash();
                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                        PaybyPointsNote(false, binding.chkPybypoints.isChecked());
                    }
                }

            }

            @Override
            public void onFailure(Call<RewardResponse> call, Throwable t) {
                binding.llMain.setVisibility(View.VISIBLE);
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.llShimmer.setVisibility(View.GONE);
                binding.shimmerLayout.stopShimmer();
                Utility.cancelProgress();

            }
        });


    }

    /**
     * Geocoder.getFromLocation blocks the calling thread. It asks for up to 9 results and uses
     * only the first. If the list is empty, get(0) throws and the exception is caught, so
     * mMyCurLocation and fullAddress keep their previous values.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        try {
            Address obj = geocoder.getFromLocation(
                    lat,
                    lng,
                    9
            ).get(0);

            // fullAddress changes only when the line is not empty, while mMyCurLocation is always
            // replaced.
            if (!Utility.isStringNull(obj.getAddressLine(0)))
                fullAddress = obj.getAddressLine(0);
            mMyCurLocation=obj;
            Log.v("IGA", "Address" + fullAddress);
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }

    }
    /**
     * setAlwaysShow(true) asks for the settings dialog to be shown without a "never" choice. The
     * intervals are 10 s and 5 s. On RESOLUTION_REQUIRED, the user's choice comes back to the
     * activity's onActivityResult with request code 102. The other outcomes are only logged.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.e("tagtag", "All location settings are satisfied.");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.e("tagtag", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                    try {
                        // Show the dialog by calling startResolutionForResult()
                        status.startResolutionForResult(activity, 102);
                    } catch (IntentSender.SendIntentException e) {
                        Log.e("tagtag", "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.e("tagtag", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                    break;
            }
        });

    }

    /**
     * MapView needs its lifecycle callbacks forwarded, including onLowMemory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    /**
     * Runs when the warning dialog's OK is pressed. It clears the chosen date and hides the note.
     */
    @Override
    public void onOkClick() {
        binding.txtDate.setText("");
        binding.txtNote.setText("");
        binding.txtNote.setVisibility(View.GONE);
    }
    public void callGetPaymentStatus(String resourcePath) {
        // The fragment must be attached when this is called, because getActivity() is used both to
        // post the call and to read the language.
        getActivity().runOnUiThread(() -> {
            ApiClient.createService(ApiInterface.class, myApp.getAdminToken())
                    .callGetPaymentStatus(new PrefManager().getAppLanguage(getActivity()), new GetPaymentStatusRequest(cardType.toLowerCase(), resourcePath))
                    .enqueue(new Callback<PaymentStatusPaymobResponse>() {
                        @Override
                        public void onResponse(Call<PaymentStatusPaymobResponse> call, Response<PaymentStatusPaymobResponse> response) {
                            if (response.code() == 200 && response.body() != null) {

                                // Pending codes are handled exactly like success: the flag is
                                // saved, the notification is shown and navigation happens. Because
                                // this branch is tested first, a code that appeared in both lists
                                // would count as paid.
                                if (response.body().isSuccess() || isPending(response.body().getResultData().getResultCode())) {
                                    new PrefManager().saveBoolean(SharedPrefsKeys.IS_PAYMENT_STATUS, true);
                                    // When mCurrentOrderTime is 10, the text comes from the
                                    // minute_later plural. The first 30 picks the plural form and
                                    // the second 30 fills the format argument. Otherwise the text
                                    // is the converted mDeliveryTime followed by the current time
                                    // in parentheses.
                                    if (mCurrentOrderTime == 10) {
                                        new PrefManager().saveAndDisplayNotification(getResources().getQuantityString(R.plurals.minute_later, 30, 30));

                                    } else {
                                        Context context = getActivity();
                                        new PrefManager().saveAndDisplayNotification(ParseUtility.convertStringToDate(mDeliveryTime, context, true) + " (" + ParseUtility.convertDateToString(Calendar.getInstance().getTime(), context, true) + ")");
                                    }
                                    // open category page, update home page data and reset delivery & pickup data
                                    MainActivity activity = MainActivity.getMainActivity();
                                    if (Constants.IS_MULTI_STORE_ENABLE) {
                                        activity.showPlace();
                                    } else {
                                        activity.gotoHomeAtCategory();
                                    }
                                    clearAddressData();

                                    // DeliveryFragmentThree.binding is static and stays null until
                                    // that screen has been created. The 5000 ms recompute below
                                    // reads the tag stored under R.string.getgrandtotal, so that
                                    // tag must already be set.
                                    if (DeliveryFragmentThree.binding != null) {
                                        if (DeliveryFragmentThree.binding.chkPybypoints.isChecked()) {
                                            DeliveryFragmentThree.binding.chkPybypoints.setChecked(false);

                                            // Handler() with no arguments binds to the current
                                            // thread's looper. The Retrofit callback runs on the
                                            // main thread, so the recompute also runs there, 5
                                            // seconds later.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String param = DeliveryFragmentThree.binding.tvGetGrandTotal.getTag(R.string.getgrandtotal).toString();
                                                    DeliveryFragmentThree.getGrandTotal(param);

                                                }
                                            }, 5000);
                                        }
                                    }
                                } else if (isRejected(response.body().getResultData().getResultCode())) {
                                    new PrefManager().saveBoolean(SharedPrefsKeys.IS_PAYMENT_STATUS, false);
                                    DialogWarning dialogWarning = DialogWarning.getInstance();
                                    dialogWarning.show(getParentFragmentManager(), getString(R.string.payment_fail), response.body().getResultData().getResultCode());
                                } else {

                                    new PrefManager().saveBoolean(SharedPrefsKeys.IS_PAYMENT_STATUS, false);
                                    DialogWarning dialogWarning = DialogWarning.getInstance();
                                    dialogWarning.show(getParentFragmentManager(), getString(R.string.payment_fail), response.body().getResultData().getResultCode());
                                }
                            } else {
                                Utility.cancelProgress();
                                new PrefManager().saveBoolean(SharedPrefsKeys.IS_PAYMENT_STATUS, false);
                                DialogWarning dialogWarning = DialogWarning.getInstance();
                                dialogWarning.show(getParentFragmentManager(),  Utility.getErrorMessage(response, getContext()));
                            }
                        }

                        @Override
                        public void onFailure(Call<PaymentStatusPaymobResponse> call, Throwable t) {
                            Utility.cancelProgress();
                            new PrefManager().saveBoolean(SharedPrefsKeys.IS_PAYMENT_STATUS, false);
                            DialogWarning dialogWarning = DialogWarning.getInstance();
                            dialogWarning.show(getParentFragmentManager(), getString(R.string.payment_fail), "");
                        }
                    });
        });
    }
    /**
     * Each code counts as pending when it starts with one of these prefixes. The ^ anchor combined
     * with find() checks only the start of the string, so any code that begins with one of the
     * listed prefixes matches, whatever follows.
     */
    final boolean isPending(String resultCode) {
        Pattern patternSA = Pattern.compile("^(000\\.200)");
        Pattern patternMA = Pattern.compile("^(800\\.400\\.5|100\\.400\\.500)");

        return patternSA.matcher(resultCode).find() || patternMA.matcher(resultCode).find();
    }
    /**
     * Each of these patterns is also a start-anchored prefix match. The result is a plain OR, so
     * the order in which the patterns are tested does not change the answer. All the patterns are
     * recompiled on every call.
     */
    final boolean isRejected(String resultCode) {
        Pattern pattern = Pattern.compile("^(000\\.400\\.[1][0-9][1-9]|000\\.400\\.2)");
        Pattern pattern1 = Pattern.compile("^(800\\.[17]00|800\\.800\\.[123])");
        Pattern pattern2 = Pattern.compile("^(900\\.[1234]00|000\\.400\\.030)");
        Pattern pattern3 = Pattern.compile("^(800\\.[56]|999\\.|600\\.1|800\\.800\\.8)");
        Pattern pattern4 = Pattern.compile("^(100\\.39[765])");
        Pattern pattern5 = Pattern.compile("^(300\\.100\\.100)");
        Pattern pattern6 = Pattern.compile("^(100\\.400\\.[0-3]|100\\.38|100\\.370\\.100|100\\.370\\.11)");
        Pattern pattern7 = Pattern.compile("^(800\\.400\\.1)");
        Pattern pattern8 = Pattern.compile("^(800\\.400\\.2|100\\.380\\.4|100\\.390)");
        Pattern pattern9 = Pattern.compile("^(100\\.100\\.701|800\\.[32])");
        Pattern pattern10 = Pattern.compile("^(800\\.1[123456]0)");
        Pattern pattern11 = Pattern.compile("^(600\\.[23]|500\\.[12]|800\\.121)");
        Pattern pattern12 = Pattern.compile("^(100\\.[13]50)");
        Pattern pattern13 = Pattern.compile("^(100\\.250|100\\.360)");
        Pattern pattern14 = Pattern.compile("^(700\\.[1345][05]0)");
        Pattern pattern15 = Pattern.compile("^(200\\.[123]|100\\.[53][07]|800\\.900|100\\.[69]00\\.500)");
        Pattern pattern16 = Pattern.compile("^(100\\.800)");
        Pattern pattern17 = Pattern.compile("^(100\\.[97]00)");
        Pattern pattern18 = Pattern.compile("^(100\\.100|100.2[01])");
        Pattern pattern19 = Pattern.compile("^(100\\.55)");
        Pattern pattern20 = Pattern.compile("^(100\\.380\\.[23]|100\\.380\\.101)");

        return pattern.matcher(resultCode).find() || pattern1.matcher(resultCode).find() ||
                pattern2.matcher(resultCode).find() || pattern3.matcher(resultCode).find() ||
                pattern7.matcher(resultCode).find() || pattern11.matcher(resultCode).find() ||
                pattern4.matcher(resultCode).find() || pattern8.matcher(resultCode).find() ||
                pattern12.matcher(resultCode).find() || pattern5.matcher(resultCode).find() ||
                pattern9.matcher(resultCode).find() || pattern13.matcher(resultCode).find() ||
                pattern6.matcher(resultCode).find() || pattern10.matcher(resultCode).find() ||
                pattern14.matcher(resultCode).find() || pattern19.matcher(resultCode).find() ||
                pattern17.matcher(resultCode).find() || pattern15.matcher(resultCode).find() ||
                pattern20.matcher(resultCode).find() || pattern18.matcher(resultCode).find() ||
                pattern16.matcher(resultCode).find();
    }
}
