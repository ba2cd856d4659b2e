package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.GetGrandPriceHandler;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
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
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Lets the user choose between delivery to a saved address, sharing a map location, pickup and
 * dine-in. It also keeps the shown address and price in line with that choice.
 */
public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {

  private EditTextCustom spinnerHint;


  public static int count_next;


  private WorkingHoursResponse workingHoursResponse;
  private Openinghours workingHoursResponse1;

  private AppCompatRadioButton rbDeliverTo, rbPickUp, rbShareYourLocation,rbDinein;
  private TextViewCustom txtDeliveryAddress;
  private LocalDate selectedDate;
  private Double lat;
  private Double lng;
  private AppCompatEditText edtDate;




  ArrayList<Object> clsRegionList;
  private MyApplication myApp;
  private TextViewCustom valBranch;


  private CustomMapView mapView;
  private GoogleMap googleMap;
  private GPSTracker gpsTracker ;
  View viewShareYourLocationBg;

  Activity activity;

  /**
   * Makes the spinner dropdown a fixed height from the _250sdp dimension, using reflection on the
   * platform Spinner.
   */
  private void SpinnerHeight(Spinner spinner) {

    try {
      // The height is only changed when mPopup exists and is a ListPopupWindow, as in dropdown
      // mode. Otherwise the exception is ignored and the default height stays.
      Field popup = Spinner.class.getDeclaredField("mPopup");
      popup.setAccessible(true);

      // Get private mPopup member variable and try cast to ListPopupWindow
      android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinner);

      // Set the popup height from resources
      popupWindow.setHeight((int) getResources().getDimension(R.dimen._250sdp));
    } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
      // silently fail...
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      // Only request code 101 is handled; other codes are ignored.
      case 101:
        // An empty grantResults array means the request was interrupted and is treated as a
        // denial. Only the first result is checked.
        if (grantResults.length > 0) {
          boolean ACCESS_FINE_LOCATION = grantResults[0] == PackageManager.PERMISSION_GRANTED;
          if (ACCESS_FINE_LOCATION) {
            handleMapAfterPermissionAccepted();
          } else {
            // On denial the map overlays are cleared and tap-to-pick is switched off, so no
            // location can be chosen from the map.
            Utility.displayMessage(activity, activity.getString(R.string.all_permission_denied));

            if (googleMap != null) {
              googleMap.clear();
              googleMap.setOnMapClickListener(null);
            }
          }
        } else {
          Utility.displayMessage(activity, activity.getString(R.string.all_permission_denied));

          if (googleMap != null) {
            googleMap.clear();
            googleMap.setOnMapClickListener(null);
          }
        }
        break;
    }
  }

  private void handleMapAfterPermissionAccepted() {
    if (googleMap != null) {
      googleMap.setMyLocationEnabled(true);
      googleMap.getUiSettings().setMyLocationButtonEnabled(true);
      googleMap.getUiSettings().setCompassEnabled(true);
      getLocation();

      // Map taps are only enabled once the location permission has been granted.
      googleMap.setOnMapClickListener(this::onMapClick);
      googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(lat), Double.valueOf(lng)), 14.0F));

    }
    if (selectedDate == null) {
      // Locale.ENGLISH keeps Western digits in the date text whatever the device locale is. The
      // field shows today's date until a date has been selected.
      String formattedDate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
      edtDate.setText(formattedDate);
    } else {
      String formattedDate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
      edtDate.setText(formattedDate);
    }

  }

  private void getLocation() {
    if (googleMap != null) {
      googleMap.setMyLocationEnabled(true);
      googleMap.getUiSettings().setMyLocationButtonEnabled(true);
      googleMap.getUiSettings().setCompassEnabled(true);
    }
    gpsTracker = new GPSTracker(activity);
    // With a fix, the address is shared at once. Without one, the user is asked to turn on
    // location settings instead.
    if (gpsTracker.canGetLocation()) {

      LatLng latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
      int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) 200, getResources().getDisplayMetrics());

      shareMyLocation();
    } else {
      displayLocationSettingsRequest(activity);
    }
  }

  private void drawCircle(LatLng point) {
    // Without the hours response, no delivery rings are drawn.
    if (workingHoursResponse == null)
      return;
    ArrayList<Integer> rangeList = new ArrayList<>();
    if (!Utility.isStringNull(workingHoursResponse.getRegion1())) {
      // Region values are read as whole kilometres and turned into metres for
      // CircleOptions.radius, so "5" draws a 5000 m circle. A value that is not a whole number
      // makes parseInt throw.
      rangeList.add(Integer.parseInt(workingHoursResponse.getRegion1()) * 1000);
    }
    if (!Utility.isStringNull(workingHoursResponse.getRegion2())) {
      rangeList.add(Integer.parseInt(workingHoursResponse.getRegion2()) * 1000);
    }
    if (!Utility.isStringNull(workingHoursResponse.getRegion3())) {
      rangeList.add(Integer.parseInt(workingHoursResponse.getRegion3()) * 1000);
    }
    // With no region configured, rings are drawn at 2, 4 and 6 km. Circles are added on top of
    // earlier ones and stay until googleMap.clear() runs.
    if (rangeList.size() == 0) {
      rangeList.add(2000);
      rangeList.add(4000);
      rangeList.add(6000);

    }
    for (Integer range : rangeList) {
      CircleOptions circleOptions = new CircleOptions();
      circleOptions.center(point);
      circleOptions.radius(range);
      circleOptions.strokeWidth(6);
      circleOptions.strokeColor(ContextCompat.getColor(activity, R.color.blue_CC368CEC));
      circleOptions.fillColor(ContextCompat.getColor(activity, R.color.blue_aec9f5));
      circleOptions.visible(true);
      circleOptions.clickable(false);
      googleMap.addCircle(circleOptions);
    }

  }

  private void displayLocationSettingsRequest(final Context context) {
    GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
    googleApiClient.connect();

    LocationRequest locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10000);
    locationRequest.setFastestInterval(5000);
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
    // setAlwaysShow(true) shows the settings dialog without a "never" choice. The request asks for
    // high accuracy, every 10 s, and at most every 5 s.
    builder.setAlwaysShow(true);

    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
    result.setResultCallback(result1 -> {
      final Status status = result1.getStatus();
      switch (status.getStatusCode()) {
        case LocationSettingsStatusCodes.SUCCESS:
          Log.i("tagtag", "All location settings are satisfied.");
          break;
        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
          Log.i("tagtag", "Location settings are not satisfied. Show the user a dialog to " + "upgrade location settings ");
          try {
            // Request code 102 ties the settings dialog to the 102 case in onActivityResult, which
            // calls getLocation again when the user accepts.
            status.startResolutionForResult(activity, 102);
          } catch (IntentSender.SendIntentException e) {
            Log.i("tagtag", "PendingIntent unable to execute request.");
          }
          break;
        // Nothing more is done here, so the location stays unset until getLocation runs again.
        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
          Log.i("tagtag", "Location settings are inadequate, and cannot be fixed here. Dialog " + "not created.");
          break;
      }
    });

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    switch (requestCode) {
      case 102:
        if (resultCode == Activity.RESULT_OK) {
          getLocation();
        }
        break;
      case 3001:
        if (resultCode == Activity.RESULT_OK) {
          // 3001 returns the chosen location name in the SelectedLocation extra. That name selects
          // the share-location option and fills both the hint and the address label.
          spinnerHint.setText(intent.getStringExtra("SelectedLocation"));
          txtDeliveryAddress.setText(intent.getStringExtra("SelectedLocation"));
          rbShareYourLocation.setChecked(true);
          rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
          rbDeliverTo.setChecked(false);
          rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
          rbPickUp.setChecked(false);
          rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
          mapView.setVisibility(View.VISIBLE);
          spinnerHint.setVisibility(View.VISIBLE);
          int i = 0;
          int selectedCity = 0;
          // Finds the index of the last region whose name matches the returned location, ignoring
          // case. For regions [A, B, C] and "b" it gives 1; with no match it stays 0. Every entry
          // is assumed to be an AvailableRegionsEntity.
          for (Object item : clsRegionList) {
            ClsCountry.AvailableRegionsEntity cls = (ClsCountry.AvailableRegionsEntity) clsRegionList.get(i);
            if (cls.getName().equalsIgnoreCase(intent.getStringExtra("SelectedLocation"))) {
              selectedCity = i;
            }
            i++;
          }
          float[] results = null;
          callGetEstimateShippingInformation(results, intent.getStringExtra("SelectedLocation"), intent.getStringExtra("SelectedLocation"), true, selectedCity);
          break;
        }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The map view must get each lifecycle call from its host; the same applies in onPause,
    // onDestroy and onLowMemory.
    mapView.onResume();
    ViewGroup.LayoutParams params = viewShareYourLocationBg.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // Keeps the share-location background at the _60sdp height each time the screen resumes.
    params.height = (int) activity.getResources().getDimension(R.dimen._60sdp);
    viewShareYourLocationBg.setLayoutParams(params);
    // Static, so the value is shared by all instances. It is reset each time this screen resumes.
    count_next = 0;
    Log.d("onresumecall", "onresumecall" + PickupAdapter.address);
    rbPickUp.setChecked(false);

    rbDinein.setChecked(false);
    rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
    if (PickupAdapter.address != null && PickupAdapter.address.length() != 0) {
      if (getActivity() != null) {
        // When a pickup branch is set but this screen is not the top fragment, it is replaced by a
        // fresh DeliveryFragment, so the new instance rebuilds its state from the stored option.
        if (!((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment")) {

          new FragmentHelper().fragmentRefresher(getActivity(), new DeliveryFragment());
        }
      }
      valBranch.setVisibility(View.VISIBLE);
      valBranch.setText(PickupAdapter.address);

    }


    // Restores the radio state from the option kept in PrefManager. Each branch sets every radio
    // button, so exactly one appears selected, or none in the final branch.
    String selectedOption = new PrefManager().getSelectedOptionForDelivery(activity);
    if (selectedOption.equals(Constants.SHARE_YOUR_LOCATION)) {
      rbShareYourLocation.setChecked(true);
      rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);
      rbDeliverTo.setChecked(false);
      rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbPickUp.setChecked(false);
      rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbDinein.setChecked(false);
      rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);

    } else if (selectedOption.equals(Constants.DELIVER_TO)) {
      rbDeliverTo.setChecked(true);
      rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
      rbShareYourLocation.setChecked(false);
      rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbPickUp.setChecked(false);
      rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
      setAddressOnClickOfDeliverToView();
      rbDinein.setChecked(false);
      rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);
    } else if (selectedOption.equals(Constants.PICK_UP)) {


      if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
        txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
        new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
      } else {
        txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

      }
      // Pickup is only checked when a branch address exists. The selected drawable is set either
      // way.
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
      onPickUpClick();
    }
    else if (selectedOption.equals(Constants.DINE_IN)) {


      if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
        txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
        new PrefManager().setPickUpAddress(getContext(), PickupAdapter.address);
      } else {
        txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

      }
      if (PickupAdapter.address != null && !PickupAdapter.address.equalsIgnoreCase("")) {
        rbDinein.setChecked(true);
      } else {
        rbDinein.setChecked(false);
      }
      rbDinein.setButtonDrawable(R.drawable.ic_radio_selected);
      rbShareYourLocation.setChecked(false);
      rbPickUp.setChecked(false);
      rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbDeliverTo.setChecked(false);
      rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
      // Dine-in asks for an estimate with empty location names and region index 0.
      float[] results = null;
      callGetEstimateShippingInformation(results, "", "", true,0);

    }else {
      rbShareYourLocation.setChecked(false);
      rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbDeliverTo.setChecked(false);
      rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbPickUp.setChecked(false);
      rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
      rbDinein.setChecked(false);
      rbDinein.setButtonDrawable(R.drawable.ic_radio_deselected);

    }
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mapView != null) {
      mapView.onDestroy();
    }
    // Clearing the stored option and setting the address position to -1 makes the next instance
    // start with nothing chosen, so onResume falls into its final else branch.
    new PrefManager().setSelectedOptionForDelivery(activity, "");
    new PrefManager().setSelectedOptionForDelivery(activity, "");
    new PrefManager().setDeliveryAddressPosition(activity, -1);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mapView.onLowMemory();
  }

  private void shareMyLocation() {
    // Uses the current gpsTracker fix, so gpsTracker must be set first. Only getLocation calls
    // this, after canGetLocation succeeds.
    this.getAddress(gpsTracker.getLatitude(),gpsTracker.getLongitude());
    // true asks for the delivery charges to be recalculated for the shared position.
    this.refreshPosition(this.getReqAddress(),true);
  }

  @Override
  public void refreshPosition(ReqAddress address, Boolean refreshDeliveryCharges) {

    // The price is refreshed before the labels, whichever option is checked.
    getGrandPrice(address, refreshDeliveryCharges);


    // Sharing a location with no stored delivery address drops the pickup branch, so a branch
    // address is not shown with a shared location.
    if (Utility.isStringNull(new PrefManager().getDeliveryAddress(activity)) && rbShareYourLocation.isChecked()) {
      if (PickupAdapter.address != null)
        PickupAdapter.address = "";
    } else {
      // Choosing delivery clears the pickup branch and the spinner hint, then shows the stored
      // address or the no-address text.
      if (rbDeliverTo.isChecked()) {
        spinnerHint.setText("");
        if (PickupAdapter.address != null)
          PickupAdapter.address = "";
        rbDeliverTo.setChecked(true);
        rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
        rbPickUp.setChecked(false);
        rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
        rbShareYourLocation.setChecked(false);
        rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        if (!Utility.isStringNull(new PrefManager().getDeliveryAddress(activity))) {
          txtDeliveryAddress.setText(new PrefManager().getDeliveryAddress(activity));
        } else {
          txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
        }
      } else if (rbPickUp.isChecked()) {
        spinnerHint.setText("");


        // The pickup and dine-in labels are only updated when the hours response has both an
        // address and a city. Otherwise the label keeps its previous text.
        if (this.workingHoursResponse != null && !Utility.isStringNull(this.workingHoursResponse.getAddress())
            && !Utility.isStringNull(this.workingHoursResponse.getCity())) {
          if (PickupAdapter.address != null) {
            Log.d("addressdelevery", "addressdelevery" + PickupAdapter.address);
            txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
          } else if (this.workingHoursResponse != null && !Utility.isStringNull(this.workingHoursResponse.getAddress())) {
            if (PickupAdapter.address != null) {
              Log.d("addressdelevery", "addressdelevery" + PickupAdapter.address);
              txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
            }
          } else{
            txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
          }
        }


      } else if (rbDinein.isChecked()) {

        if (this.workingHoursResponse != null && !Utility.isStringNull(this.workingHoursResponse.getAddress())
            && !Utility.isStringNull(this.workingHoursResponse.getCity())) {
          if (PickupAdapter.address != null) {
            Log.d("addressdelevery", "addressdelevery" + PickupAdapter.address);
            txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
          } else if (this.workingHoursResponse != null && !Utility.isStringNull(this.workingHoursResponse.getAddress())) {
            if (PickupAdapter.address != null) {
              Log.d("addressdelevery", "addressdelevery" + PickupAdapter.address);
              txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
            }
          }
          else{
            txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

          }
        }


      }
    }
  }

  public void getGrandPrice(ReqAddress reqAddress,  Boolean refreshDeliveryCharges ) {
    try {
      // Any exception from a missing address part is logged and swallowed. The grand-price handler
      // is then not called and the totals are left unchanged.
      if (reqAddress.getStreet().get(0) != null && reqAddress.getRegion().getRegion() != null && reqAddress.getRegion() != null && reqAddress.getTelephone().length() != 0 && reqAddress.getStreet().size() != 0) {
        new GetGrandPriceHandler().addShippingAddressToCartGetTotalGrandPrice((AppCompatActivity) activity, reqAddress.getStreet().get(0), reqAddress.getRegion().getRegion(), myApp, reqAddress.getRegion(), refreshDeliveryCharges);
      }
    } catch (Exception e) {
      Log.e("ERROR", " exception e" + e.getMessage());
    }
  }

}
