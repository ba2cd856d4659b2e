/*
 * Shows pickup store locations as markers on a map and opens a directions chooser when a marker's
 * info window is tapped. Once the map is ready, checkForPermission controls the flow. GPS must be
 * on, or a dialog sends the user to location settings, and returning from there runs the check
 * again. A location permission must be held, and a granted result also runs the check again. With
 * both in place, it reads the device position, turns on the my-location layer and fills
 * storlocationlist, either from the one-shot response cached by PrefManager or from a network
 * fetch that also refreshes many other cached app settings.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.ExchangeRate;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.response.StoreLocationsModel;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullMapLocationFragment extends Fragment implements OnMapReadyCallback {
    View view;
    GoogleMap mGoogleMap;
    Activity activity;
    /**
     * Device position read by getCurruntLocation before any markers are drawn; used as the start
     * point of the directions link built when a marker's info window is tapped.
     */
    Double curruntLat, curruntLng;
    Geocoder geocoder;
    private MarkerOptions options = new MarkerOptions();
    /**
     * Locations to mark. It is filled with addAll, so each fill appends to what is already there
     * rather than replacing it.
     */
    ArrayList<StoreLocationsModel> storlocationlist;
    MyApplication mApp;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    int requestPermission = 101;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the network callback can reach an Activity for PrefManager and resources after
        // the call returns; the cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_full_map_location, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here, after onCreateView has inflated the layout, because setUpGoogleMap
        // looks up the child map fragment inside that layout.
        init();
    }

    private void init() {
        // The cast requires the application class to be MyApplication; mApp later supplies the
        // admin token for the one-shot API call.
        mApp = (MyApplication) getActivity().getApplicationContext();
        storlocationlist = new ArrayList<>();
        // Permission checks and data loading wait for onMapReady, so mGoogleMap is already set
        // when markers are added.
        setUpGoogleMap();
    }

    /**
     * Runs from onMapReady, from a granted permission result and after the user returns from
     * location settings. Each run repeats the whole sequence of GPS check, permission check,
     * position read and location loading.
     */
    private void checkForPermission() {
        // The GPS provider is checked first. If it is disabled, only the dialog is shown and
        // nothing else in this call runs.
        if (!((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            //check for location permissions
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestPermission);
                // Stops here; if the user grants the permission, onRequestPermissionsResult calls
                // this method again and the rest runs then.
                return;
            }

            getCurruntLocation();


            // setMyLocationEnabled needs a granted location permission, which the check above
            // guarantees by this point.
            if (mGoogleMap != null) {
                mGoogleMap.setMyLocationEnabled(true);
            }

            // When the cached response has a pickup locations list, markers come from it with no
            // network call. A missing pickup details object or a missing list both fall back to
            // the fetch.
            if (new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails() != null) {
                if (new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails().getPickupLocations() != null) {
                    storlocationlist.addAll(new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails().getPickupLocations());
                    displayAllLocationWithMarker();
                } else {
                    callget_oneshotapi();
                }
            } else {
                callget_oneshotapi();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is read, matching the single fine-location permission requested. A
        // denial at index 0 does nothing. The message appears only for an empty results array,
        // which the platform returns when the request is cancelled.
        if (requestCode == requestPermission) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkForPermission();
                }
            } else {
                Utility.displayMessage(getActivity(), getActivity().getString(R.string.all_permission_denied));
            }
        }
    }

    /**
     * The dialog cannot be cancelled. "Yes" opens the system location settings with request code
     * 1010, and onActivityResult then runs the check again. "No" builds and shows the same dialog
     * again, so the prompt keeps coming back until settings are opened.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1010);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        buildAlertMessageNoGps();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void setUpGoogleMap() {
        // The cast and getMapAsync expect the layout to hold a SupportMapFragment with id map as a
        // child fragment; this fragment receives the result in onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Fetches the one-shot configuration for today, caches it and refreshes the shared flags and
     * preferences. When pickup is enabled, it then fills the map. The date is formatted with an
     * English locale so the day-month-year digits stay ASCII whatever the device locale.
     */
    private void callget_oneshotapi() {
        String complitedate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());

        // Authenticates with the admin token from MyApplication, not a user token.
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, mApp.getAdminToken());
        Call<OneShotModel> call = apiService.callget_oneshotapi(new PrefManager().getAppLanguage(activity), complitedate);
        call.enqueue(new Callback<OneShotModel>() {
            @Override
            public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
                Log.d("onResponse", "" + response.code());

                // Only a 200 response with a body is processed; any other code or a failure leaves
                // the map without markers. The whole body is cached first so the next
                // checkForPermission can read pickup locations without calling the network.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        new PrefManager().setOneSlotResponse(activity, response.body());
                        // A missing or empty flag is stored as "0" in the shared Constants field,
                        // so later readers never see null.
                        if (response.body().getRewardpoint_enable() != null && !response.body().getRewardpoint_enable().equalsIgnoreCase("")) {
                            Constants.REWARD_POINT_ENABLE = response.body().getRewardpoint_enable();
                        } else {
                            Constants.REWARD_POINT_ENABLE = "0";
                        }

                        if (response.body().getOpeninghours() != null) {
                            new PrefManager().setOpeningHours(activity, response.body().getOpeninghours());
                            if (response.body().getOpeninghours().getMakeStoreBusy().equalsIgnoreCase("1")) { // store is busy
                                // Utility.Timeleft is called only while the busy window, given by
                                // its start time and duration, contains the current time.
                                if (Utility.ifExistInCurrentTime(response.body().getOpeninghours().getMakeStoreDateTime(), response.body().getOpeninghours().getMakeStoreDuration())) {
                                    activity.getResources().getString(R.string.store_busy_m);

                                    Utility.Timeleft(response.body().getOpeninghours().getMakeStoreDateTime(), response.body().getOpeninghours().getMakeStoreDuration(), activity);
                                }
                            }

                            if (response.body().getOpeninghours().getCloseStore().equalsIgnoreCase("1")) { // store is close
                                Date dateStart = null, dateEnd = null;
                                try {
                                    // The closed range is parsed as dd/MM/yyyy. If parsing fails,
                                    // the error is logged and any unparsed bound stays null when
                                    // it is handed to ifExistInCurrentDate.
                                    dateStart = new SimpleDateFormat("dd/MM/yyyy").parse(response.body().getOpeninghours().getCloseStoreDurationFrom());
                                    dateEnd = new SimpleDateFormat("dd/MM/yyyy").parse(response.body().getOpeninghours().getCloseStoreDurationTo());
                                } catch (ParseException e) {
                                    Log.e("ERROR", " exception e" + e.getMessage());
                                }

                                if (Utility.ifExistInCurrentDate(dateStart, dateEnd)) {
                                    activity.getResources().getString(R.string.store_closed_m);

                                }
                            }

                        }

                        // Same rule as the reward flag: a missing or empty value becomes "0".
                        if (response.body().getIs_pickup() != null && !response.body().getIs_pickup().equalsIgnoreCase("")) {
                            Constants.getIs_pickup = response.body().getIs_pickup();
                        } else {
                            Constants.getIs_pickup = "0";
                        }

                        if (response.body().getSliderInfo() != null) {
                            if (response.body().getSliderInfo().getId() != null) {
                                new PrefManager().setSliderId(activity, response.body().getSliderInfo().getId());
                            }
                        }

                        if (response.body().getSliderInfo() != null) {
                            new PrefManager().setSliderResponse(activity, response.body().getSliderInfo());
                        }

                        // A missing phone or privacy URL is stored as an empty string, which
                        // overwrites any value cached earlier.
                        if (response.body().getStorePhone() != null && response.body().getStorePhone().getPhone() != null) {
                            new PrefManager().setStorePhone(activity, response.body().getStorePhone().getPhone());
                        } else {
                            new PrefManager().setStorePhone(activity, "");
                        }

                        if (response.body().getStorePhone() != null && response.body().getStorePhone().getPrivacyUrl() != null) {
                            new PrefManager().setPrivacyUrl(activity, response.body().getStorePhone().getPrivacyUrl());
                        } else {
                            new PrefManager().setPrivacyUrl(activity, "");
                        }

                        if (response.body().getCountryphone_data() != null && response.code() == 200) {
                            new PrefManager().setCountryListResponse(activity, (ArrayList) response.body().getCountryphone_data());
                        }

                        // The new currency information is stored first. If no exchange rate was
                        // chosen before, the rate whose target code matches the default display
                        // currency is picked; if several match, the last one wins. Otherwise the
                        // previously chosen rate is replaced by the new rate with the same target
                        // code, so the user's choice survives while its value updates.
                        if (response.body().getCurrency_information() != null) {
                            if (response.code() == 200) {
                                new PrefManager().setCurrency(activity, response.body().getCurrency_information());
                            }

                            ExchangeRate currencyModel = new PrefManager().getCurrencyExchangeRate(activity);
                            if (currencyModel == null) {
                                // Reads back the currency information just stored above, not the
                                // response object directly.
                                String defaultDisplayCurrencyCode = new PrefManager().getCurrency(activity).getDefaultDisplayCurrencyCode();
                                for (int i = 0; i < new PrefManager().getCurrency(activity).getExchangeRates().size(); i++) {
                                    if (defaultDisplayCurrencyCode.equalsIgnoreCase(new PrefManager().getCurrency(activity).getExchangeRates().get(i).getCurrencyTo())) {
                                        new PrefManager().setCurrencyExchangeRate(activity, new PrefManager().getCurrency(activity).getExchangeRates().get(i));
                                    }
                                }
                            } else {
                                for (int j = 0; j < response.body().getCurrency_information().getExchangeRates().size(); j++) {
                                    if (response.body().getCurrency_information().getExchangeRates().get(j).getCurrencyTo().equalsIgnoreCase(new PrefManager().getCurrencyExchangeRate(activity).getCurrencyTo())) {
                                        new PrefManager().setCurrencyExchangeRate(activity, response.body().getCurrency_information().getExchangeRates().get(j));
                                    }
                                }
                            }
                        }


                        if (response.body().getPickupDetails() != null) {
                            if (response.body().getPickupDetails().getPickupLocations() != null) {
                                // Unlike the cached path in checkForPermission, the network path
                                // also needs the enable value to equal the Integer 1 before
                                // markers are drawn.
                                if (response.body().getPickupDetails().getEnable().equals(1)) {
                                    storlocationlist.addAll(response.body().getPickupDetails().getPickupLocations());
                                    displayAllLocationWithMarker();

                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<OneShotModel> call, Throwable t) {
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Turns off the map toolbar and compass and turns on the zoom buttons, then starts the
        // permission and data flow.
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        mGoogleMap.getUiSettings().setCompassEnabled(false);

        checkForPermission();
    }


    /**
     * Each entry's latitude and longitude strings go through Double.parseDouble, so a non-numeric
     * value throws NumberFormatException. The address serves as both the marker title and its
     * snippet.
     */
    private void displayAllLocationWithMarker() {
        if (storlocationlist != null && !storlocationlist.isEmpty() && storlocationlist.size() > 0) {
            for (int i = 0; i < storlocationlist.size(); i++) {
                double latitude = Double.parseDouble(storlocationlist.get(i).getLatitude());
                double longitude = Double.parseDouble(storlocationlist.get(i).getLongitude());
                //create marker
                MarkerOptions marker = new MarkerOptions().position(new LatLng(latitude, longitude)).title(storlocationlist.get(i).getAddress()).snippet(storlocationlist.get(i).getAddress());
                mGoogleMap.addMarker(marker);
            }

            // The camera moves to the first entry in the list at zoom level 10, not to a view that
            // fits all markers.
            double latitude = Double.parseDouble(storlocationlist.get(0).getLatitude());
            double longitude = Double.parseDouble(storlocationlist.get(0).getLongitude());
            LatLng latLang = new LatLng(latitude, longitude);
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLang, 10));

            // Tapping an info window builds a directions link with the device position as the
            // start and the marker's position as the destination. It opens through a chooser, so
            // any app that can view the link may handle it.
            mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    LatLng latlng = marker.getPosition();

                    String uri = "http://maps.google.com/maps?f=d&hl=en&saddr=" + curruntLat + "," + curruntLng + "&daddr=" + latlng.latitude + "," + latlng.longitude;

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(Intent.createChooser(intent, "Select an application"));
                }
            });
        }
    }

    private void getCurruntLocation() {
        // GPSTracker is asked for its latitude and longitude at call time; the values are kept
        // only in the fields for later directions links.
        GPSTracker gpsTracker = new GPSTracker(getActivity());
        curruntLat = gpsTracker.getLatitude();
        curruntLng = gpsTracker.getLongitude();
        Log.d("TAG", "curruntLat::" + curruntLat + "curruntLng::" + curruntLng);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1010 from the GPS dialog is handled. The check runs again whatever the
        // resultCode, so the GPS state is read directly, and the dialog returns if GPS is still
        // off.
        switch (requestCode) {
            case 1010:
                checkForPermission();
                break;
        }
    }

}
