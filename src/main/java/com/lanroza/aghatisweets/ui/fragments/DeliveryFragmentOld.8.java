package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.request.EstimateShippingAddressRequest;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.EstimateShippingResponse;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.CustomMapView;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFragmentOld extends Fragment implements View.OnClickListener,
        UpdateLocationCallBack,
        CallBackWithInteger, DialogWarning.OnOkClick {


    private CustomMapView mapView;
    private MyApplication myApp;

    private EditTextCustom spinnerHint;
    private TextViewCustom txtTotalValue;
    private TextViewCustomBold txtDeliveryLocation;
    private TextViewCustom txtDeliveryAddress;

    private TextViewCustom txtDeliveryChargeValue;
    private AppCompatRadioButton rbDeliverTo, rbDinein;
    private AppCompatRadioButton rbPickUp;
    private AppCompatRadioButton rbShareYourLocation;

    float[] distance;
    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;
    private Double lat, lng;
    private ScrollView scrollView;
    /**
     * This field is static, so the value is shared by every instance of the fragment.
     */
    public static String countryCode = "";
    ArrayList<Object> clsRegionList;

    String minimumOrder;

    String firstname, lastname;
    Activity activity;

    /**
     * Set by the shipping estimate response before callGetShippingInformation runs.
     */
    boolean isShippingAvailable;
    /**
     * This total is restored by onRightArrowClick when the delivery charge is cleared.
     */
    String initiallyTotalPrice;

    /**
     * Shows the saved address at the stored delivery position and asks for a shipping estimate.
     * The position must be from 0 to size - 1, or "no address found" is shown.
     */
    private void setAddressOnClickOfDeliverToView() {
        if (new PrefManager().getProfileInfo(activity) != null &&
                new PrefManager().getProfileInfo(activity).getAddresses() != null &&
                !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty()) {

            StringBuilder strAddress = new StringBuilder();

            int position = new PrefManager().getDeliveryAddressPosition(activity);
            if (position >= 0 && new PrefManager().getProfileInfo(activity).getAddresses().size() > position) {
                ArrayList<String> strAddresses = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getStreet();
                if (strAddresses != null && strAddresses.size() > 0) {
                    for (int i = 0; i < strAddresses.size(); i++) {
                        if (i == 0) {
                            // Street lines are joined by single spaces, so ["Street 1", "Bldg 5"]
                            // becomes "Street 1 Bldg 5".
                            strAddress.append(strAddresses.get(i));
                        } else {
                            strAddress.append(" ").append(strAddresses.get(i));
                        }
                    }

                    // A null name part becomes "" so the label never shows "null".
                    if (new PrefManager().getProfileInfo(activity).getAddresses().get(position).getLastname() == null) {
                        lastname = "";
                    } else {
                        lastname = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getLastname();
                    }

                    if (new PrefManager().getProfileInfo(activity).getAddresses().get(position).getFirstname() == null) {
                        firstname = "";
                    } else {
                        firstname = new PrefManager().getProfileInfo(activity).getAddresses().get(position).getFirstname();
                    }
                    // The joined street is stored as the delivery address for later screens.
                    new PrefManager().setDeliveryAddress(activity, strAddress.toString());
                    // Shown as "first last", a newline, then "street, region".
                    txtDeliveryAddress.setText(firstname + " " + lastname + "\n" + strAddress + ", " + new PrefManager().getProfileInfo(activity).getAddresses().get(position).getRegion().getRegion());
                }

                // The estimate is requested even when the street list is empty. Deliver To reads
                // its address from preferences, so the null and empty arguments are not used on
                // this path.
                callGetEstimateShippingInformation(null, "", "", true, 0);
            } else {
                txtDeliveryAddress.setText(getText(R.string.no_address_found));
            }

        } else {
            txtDeliveryAddress.setText(getText(R.string.no_address_found));
        }
    }

    /**
     * Resets the charge and total to the pre-delivery values and records Deliver To as the chosen
     * option before leaving the screen.
     */
    private void onRightArrowClick() {
        spinnerHint.setText("");//clear text on edittext spinnerHint
        spinnerHint.setVisibility(View.GONE);
        txtDeliveryChargeValue.setText("--");
        txtTotalValue.setText(initiallyTotalPrice);
        mapView.setVisibility(View.GONE);
        new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);
        // With no saved addresses the user goes to enter a new one. Otherwise the user picks from
        // the saved list. Both paths require checkValidation.
        if (((new PrefManager().getProfileInfo(activity).getAddresses() == null) || (new PrefManager().getProfileInfo(activity).getAddresses().isEmpty())) && checkValidation()) {
            EnterNewAddressFragment enterNewAddressFragment = new EnterNewAddressFragment();
            enterNewAddressFragment.setIsFrom(true);
            new FragmentHelper().fragmentReplacer(getActivity(), enterNewAddressFragment, "enter_new_address");
        } else {
            if (checkValidation()) {
                new FragmentHelper().fragmentReplacer(getActivity(), new SelectShippingAddressFragment(), "select_shipping_address_fragment");
            }
        }

    }

    private void onShareYourLocationClick() {
        spinnerHint.setVisibility(View.VISIBLE);
        // The stored delivery address is cleared so a saved address is not reused for a shared
        // location.
        new PrefManager().setDeliveryAddress(activity, "");
        if (checkValidation()) {
            mapView.setVisibility(View.VISIBLE);
            rbShareYourLocation.setChecked(true);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);

            rbDeliverTo.setChecked(false);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            // The scroll waits 100 ms so it runs after the map made visible above has been laid
            // out.
            new Handler().postDelayed(() -> scrollToView(scrollView, txtDeliveryLocation), 100);

            if (rbShareYourLocation.isChecked()) {
                // The lookup runs only when both coordinates are strictly positive. A point at
                // 31.9, 35.9 proceeds; one with either value at 0.0 or below does nothing beyond
                // showing the map.
                if (lat > 0.0 && lng > 0.0) {
                    getAddress(lat, lng);
                    refreshPosition(getReqAddress(), true);
                    float[] results = new float[1];
                    // Distance in metres from the shop to the chosen point lands in results[0].
                    // The shop latitude and longitude arrive as strings, so both must parse as
                    // doubles and workingHoursResponse must already be loaded.
                    Location.distanceBetween(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()), lat, lng, results);
                    Log.d("TAG", "onMapClick: " + results[0]);
                    callGetGoogleAddress(lat + "," + lng, results);


                }


            }
        }
    }

    /**
     * When validation fails, the radio buttons are left untouched and false is returned.
     */
    private boolean onDeliverToClickValidation() {
        if (checkValidation()) {
            rbDeliverTo.setChecked(true);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);

            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            rbShareYourLocation.setChecked(false);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the shipping estimate body. results is not read here. strGoogleAddress, cityAddress
     * and position matter only when Share Your Location is checked.
     */
    private EstimateShippingAddressRequest estimateShippingInfoRequest(float[] results,
                                                                       String strGoogleAddress, String cityAddress, int position) {
        EstimateShippingAddressRequest shippingRequest = new EstimateShippingAddressRequest();
        EstimateShippingAddressRequest.AddressEntity addressEntity
                = new EstimateShippingAddressRequest.AddressEntity();
        addressEntity.setSameAsBilling(1);
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null &&
                !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
            for (CustomAttribute attribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                // Attribute codes are lowercased before matching. "customer_number" fills the
                // telephone and the customer country code fills the country id.
                if (attribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                    addressEntity.setTelephone(attribute.getValue());
                } else if (attribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                    addressEntity.setCountryId(attribute.getValue());
                }
            }
        } else {
            // "000000" is sent only when the profile has no custom attributes.
            addressEntity.setTelephone("000000");
        }


        // With a profile id, contact fields come from the stored profile. Otherwise they come from
        // the static profile fields on MainActivity.
        if ((new PrefManager().getProfileInfo(activity).getId() != null)) {
            if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                addressEntity.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
            }

            if ((new PrefManager().getProfileInfo(activity).getEmail() != null) &&
                    (!new PrefManager().getProfileInfo(activity).getEmail().isEmpty())) {
                addressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            }
            // The Deliver To branch uses the firstname and lastname fields.
            // setAddressOnClickOfDeliverToView fills them, so it has to run before this request is
            // built, or these fields are still null.
            if (rbDeliverTo.isChecked()) {
                addressEntity.setFirstname(firstname);
                addressEntity.setLastname(lastname);
            } else {
                if (new PrefManager().getProfileInfo(activity) != null &&
                        new PrefManager().getProfileInfo(activity).getFirstname() != null &&
                        !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                    addressEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                } else {
                    addressEntity.setFirstname("");
                }
                if (new PrefManager().getProfileInfo(activity) != null &&
                        new PrefManager().getProfileInfo(activity).getLastname() != null &&
                        !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                    addressEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                } else {
                    addressEntity.setLastname("");
                }
            }
        } else {
            addressEntity.setCustomerId(MainActivity.profileid);
            addressEntity.setEmail(MainActivity.profile_email);
            addressEntity.setFirstname(MainActivity.profile_fname);
            addressEntity.setLastname(MainActivity.profile_lname);

        }


        // The checks run in order: share location, then deliver to, then pick up or dine in. With
        // none checked, the request carries only contact data and the time suffix.
        if (rbShareYourLocation.isChecked()) {
            ArrayList<ClsCountry> clsCountries = new PrefManager().getCountryListResponse(getActivity());
            for (int i = 0; i < clsCountries.size(); i++) {
                if (clsCountries.get(i).getId().equalsIgnoreCase(countryCode)) {
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountries.get(i));
                    break;
                }
            }
            // The region comes from clsRegionList at the given position. The list must hold only
            // AvailableRegionsEntity items. If the list is null or too short, city, region and
            // region id stay unset.
            if (clsRegionList != null && clsRegionList.size() > position) {
                ClsCountry.AvailableRegionsEntity region = (ClsCountry.AvailableRegionsEntity) clsRegionList.get(position);
                if (region.getName() == null ||
                        region.getName().equalsIgnoreCase("")) {
                    addressEntity.setCity("Amman-Abdoun");
                    addressEntity.setRegion("Amman-Abdoun");
                    addressEntity.setPrefix("Amman-Abdoun");
                } else {
                    addressEntity.setCity(region.getName());
                    addressEntity.setRegion(region.getName());
                    addressEntity.setPrefix(region.getName());
                }

                if (region.getCode() == null ||
                        region.getCode().equalsIgnoreCase("")) {
                    addressEntity.setRegionCode("Amman-Abdoun");
                } else {
                    addressEntity.setRegionCode(region.getCode());
                }
                if (region.getId() == null ||
                        region.getId().equalsIgnoreCase("")) {
                    addressEntity.setRegionId(544);
                } else {
                    // Integer.parseInt throws NumberFormatException for an id that is not numeric.
                    addressEntity.setRegionId(Integer.parseInt(region.getId()));
                }

            }

            // The street has two lines, the geocoded address first and the city second. If either
            // is null, a single "No address found" line is sent.
            if (strGoogleAddress != null && cityAddress != null) {
                ArrayList<String> street = new ArrayList<>();
                street.add(0, strGoogleAddress);
                street.add(1, cityAddress);
                addressEntity.setStreet(street);
            } else {
                ArrayList<String> street = new ArrayList<>();
                street.add("No address found");
                addressEntity.setStreet(street);
            }
            // Share location always sends country "JO", even if the customer country attribute set
            // it earlier.
            addressEntity.setCountryId("JO");

        } else if (rbDeliverTo.isChecked()) {
            ReqAddress reqAddress = new ReqAddress();
            int position1 = new PrefManager().getDeliveryAddressPosition(activity);
            if (new PrefManager().getProfileInfo(activity) != null &&
                    new PrefManager().getProfileInfo(activity).getAddresses() != null &&
                    !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() &&
                    new PrefManager().getProfileInfo(activity).getAddresses().size() > position1) {
                reqAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(position1);
            }

            // The address at the saved delivery position is used. If that position is out of
            // range, an empty ReqAddress is used instead and every field falls back to its
            // default.
            if (reqAddress != null) {
                if (reqAddress.getCity() != null && !reqAddress.getCity().isEmpty()) {
                    addressEntity.setRegionCode(reqAddress.getCity());
                } else {
                    addressEntity.setRegionCode("Amman-Abdoun");
                }
                if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
                    addressEntity.setStreet(reqAddress.getStreet());
                } else {
                    ArrayList<String> street = new ArrayList<>();
                    street.add("No address found");
                    addressEntity.setStreet(street);
                }

                // The country comes from the shop working hours when present, otherwise "JO".
                if (workingHoursResponse != null) {
                    if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                        addressEntity.setCountryId(workingHoursResponse.getCountryId());
                    } else {
                        addressEntity.setCountryId("JO");
                    }
                } else {
                    addressEntity.setCountryId("JO");
                }

                // The region id is set only when the saved address has one. There is no 544
                // fallback on this path.
                if (reqAddress.getRegion_id() != null && !reqAddress.getRegion_id().isEmpty()) {
                    addressEntity.setRegionId(Integer.parseInt(reqAddress.getRegion_id()));

                }
                if (reqAddress.getRegion() != null && reqAddress.getRegion().getRegion() != null &&
                        !reqAddress.getRegion().getRegion().isEmpty()) {
                    addressEntity.setRegion(reqAddress.getRegion().getRegion());
                    addressEntity.setPrefix(reqAddress.getRegion().getRegion());

                    addressEntity.setCity(reqAddress.getRegion().getRegion());
                } else {
                    addressEntity.setRegion("Amman-Abdoun");
                    addressEntity.setPrefix("Amman-Abdoun");

                    addressEntity.setCity("Amman-Abdoun");
                }

            }

        } else if (rbPickUp.isChecked() || rbDinein.isChecked()) {

            // Without working hours, a pick up or dine-in request carries no region, street or
            // country.
            if (workingHoursResponse != null) {

                if (workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                    addressEntity.setRegionCode(workingHoursResponse.getCity());
                } else {
                    addressEntity.setRegionCode("Amman-Abdoun");
                }

                // The street has two lines: the shop address, then the shop city.
                ArrayList<String> street = new ArrayList<>();
                if (workingHoursResponse != null && workingHoursResponse.getAddress() != null) {
                    street.add(0, workingHoursResponse.getAddress());
                }
                if (workingHoursResponse != null && workingHoursResponse.getCity() != null) {
                    street.add(1, workingHoursResponse.getCity());
                }
                addressEntity.setStreet(street);
                if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                    addressEntity.setCountryId(workingHoursResponse.getCountryId());
                } else {
                    addressEntity.setCountryId("JO");
                }

                if (workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                    addressEntity.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                } else {
                    addressEntity.setRegionId(544);
                }
                if (workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                    addressEntity.setRegion(workingHoursResponse.getRegion());
                    addressEntity.setPrefix(workingHoursResponse.getRegion());

                    addressEntity.setCity(workingHoursResponse.getRegion());
                } else {
                    addressEntity.setRegion("Amman-Abdoun");
                    addressEntity.setPrefix("Amman-Abdoun");

                    addressEntity.setCity("Amman-Abdoun");
                }

            }
        }
        // The English locale keeps the digits Western whatever the device language. The pattern is
        // day/month/year, then 24-hour time.
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
        addressEntity.setSuffix(sdf.format(Calendar.getInstance().getTime()));
        shippingRequest.setAddress(addressEntity);


        return shippingRequest;
    }


    private void callGetEstimateShippingInformation(float[] results, String strGoogleAddress,
                                                    String cityAddress, boolean isProgress, int position) {
        // The progress dialog is shown only on request, but every callback path cancels it.
        if (isProgress) {
            Utility.showProgress(activity);
        }

        Call<ArrayList<EstimateShippingResponse>> estimateShippingResponseCall
                = ApiClient.createService(ApiInterface.class, myApp.getUserToken()).
                callGetShippingEstimateApi(estimateShippingInfoRequest(results, strGoogleAddress, cityAddress, position),
                        new PrefManager().getAppLanguage(activity));
        estimateShippingResponseCall.enqueue(new Callback<ArrayList<EstimateShippingResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<EstimateShippingResponse>> call,
                                   Response<ArrayList<EstimateShippingResponse>> response) {

                Log.d("TAG", "onResponse: " + call.toString());

                Utility.cancelProgress();

                ArrayList<EstimateShippingResponse> estimateShippingResponses = response.body();
                // On HTTP 200 with a non-empty list, shipping is available if any carrier code
                // equals "tablerate" after lowercasing and trimming. The loop stops at the first
                // match, so a later carrier cannot reset the flag.
                if (response.code() == 200) {
                    Log.d("GetShippingInformation", "onResponse: ");

                    if (estimateShippingResponses != null && estimateShippingResponses.size() > 0) {

                        for (EstimateShippingResponse estimateShippingResponse : estimateShippingResponses) {
                            if (estimateShippingResponse.getCarrierCode().toLowerCase().trim().equals("tablerate")) {
                                Utility.cancelProgress();
                                Log.d("CODE", "onResponse: " + estimateShippingResponse.getCarrierCode());

                                isShippingAvailable = true;
                                break;
                            } else {
                                Utility.cancelProgress();
                                isShippingAvailable = false;
                            }
                        }
                        callGetShippingInformation(results, position);
                    } else {
                        Utility.cancelProgress();
                        // A missing minimum order counts as "0.0".
                        if (minimumOrder == null || minimumOrder.equalsIgnoreCase("")) {
                            minimumOrder = "0.0";
                        }

                        Double minimum_Order = Double.parseDouble(minimumOrder);

                        Double finalPrice;
                        if (getArguments() != null) {
                            // Bundle.getDouble returns 0.0 when "FinalPrice" is absent.
                            finalPrice = getArguments().getDouble("FinalPrice");
                        } else {
                            finalPrice = 0.0;
                        }
                        // Equal counts as too low. With a minimum of 5.0, a final price of 5.0
                        // shows the minimum-order message and 7.5 shows "not available".
                        if (finalPrice <= minimum_Order) {
                            alertDialog(activity,
                                    activity.getString(R.string.minimum_order).concat(" "
                                            + Utility.setPriceCurrencyWise(getActivity(), minimumOrder))
                                    , false);
                        } else {
                            alertDialog(activity, activity.getString(R.string.not_available_delivery), false);
                        }
                    }
                } else {
                    Utility.cancelProgress();
                    // A non-200 reply with an empty body goes through the same minimum-order
                    // check. A non-200 reply with a body shows the HTTP reason, or the default
                    // error when that is blank.
                    if (estimateShippingResponses == null || estimateShippingResponses.size() == 0) {


                        if (minimumOrder == null || minimumOrder.equalsIgnoreCase("")) {
                            minimumOrder = "0.0";
                        }

                        Double minimum_Order = Double.parseDouble(minimumOrder);

                        Double finalPrice;
                        if (getArguments() != null) {
                            finalPrice = getArguments().getDouble("FinalPrice");
                        } else {
                            finalPrice = 0.0;
                        }
                        if (finalPrice <= minimum_Order) {
                            alertDialog(activity,
                                    activity.getString(R.string.minimum_order).concat(" "
                                            + Utility.setPriceCurrencyWise(getActivity(), minimumOrder))
                                    , false);
                        } else {
                            alertDialog(activity, activity.getString(R.string.not_available_delivery), false);
                        }
                    } else {
                        if (response.message() != null && !response.message().isEmpty()) {
                            Utility.displayMessage(activity, response.message());
                        } else {
                            Utility.displayMessage(activity,
                                    activity
                                            .getString(R.string.default_error_messge));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EstimateShippingResponse>> call, Throwable t) {

                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");

                // Any network or parsing failure shows the throwable's message.
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }


}
