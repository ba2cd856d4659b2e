package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFragmentOld extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {
    Activity activity;
    /**
     * Static, so the value is shared by every instance and outlives the fragment.
     */
    public static String countryCode = "";
    private MyApplication myApp;

    private AppCompatRadioButton rbDeliverTo, rbPickUp, rbShareYourLocation,rbDinein;
    /**
     * Holds ClsCountry.AvailableRegionsEntity items, which are cast back on read. Entries are
     * appended after filtering, so a region position counts only the regions that passed the
     * filter.
     */
    ArrayList<Object> clsRegionList;

    String firstname;
    String lastname;
    private StringBuilder streetAddressForShareLocation;

    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;


    /**
     * Fetches the country list in the app language with the admin token and caches it. It then
     * adds the regions of the country matching countryCode to clsRegionList.
     */
    private void callGetCountryPhoneByAbreviation() {
        Log.d("<<<<<<<<", "callGetCountryPhoneByAbreviation: ");
        ApiInterface apiService = ApiClient.createService(ApiInterface.class, myApp.getAdminToken());

        Call<ArrayList<ClsCountry>> call = apiService.GetCountryList(new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ArrayList<ClsCountry>>() {
            @Override
            public void onResponse(Call<ArrayList<ClsCountry>> call, Response<ArrayList<ClsCountry>> response) {
                // The callback can arrive after the fragment has lost its activity, and the body
                // is null on a non-2xx reply. Either way nothing is cached, but the progress
                // dialog is still dismissed below.
                if (activity != null && response.body() != null) {

                    // The list is read back from PrefManager after storing, so this lookup sees
                    // the same cached copy that shippingInfoRequest reads later.
                    new PrefManager().setCountryListResponse(activity, response.body());
                    ArrayList<ClsCountry> countryListResponse = new PrefManager().getCountryListResponse(getActivity());

                    ClsCountry countryObj = null;
                    for (int i = 0; i < countryListResponse.size(); i++) {
                        // The first country whose id matches countryCode, ignoring case, is used.
                        if (countryListResponse.get(i).getId().equalsIgnoreCase(countryCode)) {
                            countryObj = countryListResponse.get(i);
                            Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + countryObj);
                            break;
                        }
                    }

                    if (countryObj != null && countryObj.getAvailableRegions() != null && !countryObj.getAvailableRegions().isEmpty()) {

                        for(com.lanroza.aghatisweets.model.response.country.ClsCountry.AvailableRegionsEntity entity:countryObj.getAvailableRegions()){
                            // The first two checks compare the lower-cased name exactly, so they
                            // only match if REGION_1 and REGION_2 are written in lower case. The
                            // third ignores case. Regions that match any of the three never enter
                            // clsRegionList.
                            if (!entity.getName().toLowerCase().equals(Constants.REGION_1) && !entity.getName().toLowerCase().equals(Constants.REGION_2) && !entity.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                                clsRegionList.add(entity);
                            }
                        }
                    }
                }
                // Runs whether or not the body was usable, so the progress dialog never stays open
                // after a reply.
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ArrayList<ClsCountry>> call, Throwable t) {
                Log.e("ERROR", " exception response" + t.getMessage());
                // The progress dialog is dismissed before the error dialog is shown.
                Utility.cancelProgress();
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to Activity, so attaching to any other Context throws
        // ClassCastException.
        activity = (Activity) context;
    }


    /**
     * Builds the checkout shipping request. Shipping and billing addresses always get the same
     * values. Which radio button is checked picks the carrier, the method and the address source,
     * in this order: share location, then deliver to, then pick-up or dine-in. If none is checked,
     * only phone, email, names, pickup store and the timestamp are filled. In share-location mode,
     * regionPosition must be a valid index into clsRegionList.
     */
    private ShippingInformationRequest shippingInfoRequest(float[] totalDiscount,  int regionPosition) {

        com.lanroza.aghatisweets.model.request.ShippingInformationRequest shippingInformationRequest = new com.lanroza.aghatisweets.model.request.ShippingInformationRequest();

        com.lanroza.aghatisweets.model.request.ShippingInformationRequest.AddressinformationEntity addressinformationEntity = new ShippingInformationRequest.AddressinformationEntity();
        com.lanroza.aghatisweets.model.request.ShippingInformationRequest.ExtensionAttributes extensionAttributes = new com.lanroza.aghatisweets.model.request.ShippingInformationRequest.ExtensionAttributes();
        com.lanroza.aghatisweets.model.request.ShippingInformationRequest.BillingAddressEntity billingAddressEntity = new ShippingInformationRequest.BillingAddressEntity();
        com.lanroza.aghatisweets.model.request.ShippingInformationRequest.ShippingAddressEntity shippingAddressEntity = new ShippingInformationRequest.ShippingAddressEntity();

        // The telephone comes from the "customer_number" custom attribute. If several match, the
        // last one wins. If the profile has attributes but none match, the telephone stays unset.
        // The "000000" placeholder is used only when the profile or its attribute list is missing
        // or empty.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {

            for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                    shippingAddressEntity.setTelephone(customAttribute.getValue());
                    billingAddressEntity.setTelephone(customAttribute.getValue());
                }
            }

        } else {
            shippingAddressEntity.setTelephone("000000");
            billingAddressEntity.setTelephone("000000");
        }


        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
            shippingAddressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            billingAddressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        } else {
            shippingAddressEntity.setEmail("");
            billingAddressEntity.setEmail("");
        }

        // The pickup store id is sent in every mode, not only for pick-up.
        extensionAttributes.setPickupStore(new PrefManager().getPickupId(activity));

        // Deliver-to uses the firstname and lastname fields. The other modes take names from the
        // profile, or blank strings when they are missing.
        if (rbDeliverTo.isChecked()) {
            shippingAddressEntity.setFirstname(firstname);
            billingAddressEntity.setFirstname(firstname);
            shippingAddressEntity.setLastname(lastname);
            billingAddressEntity.setLastname(lastname);
        } else {
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                shippingAddressEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                billingAddressEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
            } else {
                shippingAddressEntity.setFirstname("");
                billingAddressEntity.setFirstname("");
            }

            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                shippingAddressEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                billingAddressEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
            } else {
                shippingAddressEntity.setLastname("");
                billingAddressEntity.setLastname("");
            }

        }

        if (rbShareYourLocation.isChecked()) {

            addressinformationEntity.setShippingCarrierCode("tablerate");
            addressinformationEntity.setShippingMethodCode("bestway");

            ArrayList<ClsCountry> countryListResponse = new PrefManager().getCountryListResponse(getActivity());
            ClsCountry countryObj = null;
            for (int i = 0; i < countryListResponse.size(); i++) {
                if (countryListResponse.get(i).getId().equalsIgnoreCase(countryCode)) {
                    countryObj = countryListResponse.get(i);
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + countryObj);
                    break;
                }
            }

            // The region name fills city, region and prefix. In the fallback only city and region
            // are set, so prefix stays unset in this mode.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName()!=null&&!((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName().equalsIgnoreCase("")) {
                shippingAddressEntity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());
                shippingAddressEntity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());
                billingAddressEntity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());
                billingAddressEntity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());

                shippingAddressEntity.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());
                billingAddressEntity.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getName());
            } else {
                shippingAddressEntity.setCity("Amman-Abdoun");
                billingAddressEntity.setCity("Amman-Abdoun");

                shippingAddressEntity.setRegion("Amman-Abdoun");
                billingAddressEntity.setRegion("Amman-Abdoun");
            }

            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getCode()!= null&&!((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getCode().equalsIgnoreCase("")) {
                billingAddressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getCode());
                shippingAddressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getCode());
            } else {
                billingAddressEntity.setRegionCode("Amman-Abdoun");
                shippingAddressEntity.setRegionCode("Amman-Abdoun");
            }

            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getId() != null&&!((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getId().equalsIgnoreCase("")) {
                // Integer.parseInt throws NumberFormatException if the id is not numeric.
                billingAddressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getId()));
                shippingAddressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPosition)).getId()));
            } else {
                billingAddressEntity.setRegionId(544);
                shippingAddressEntity.setRegionId(544);
            }

          // A single-line street. The same list instance is shared by the shipping and billing
          // addresses.
          if (streetAddressForShareLocation != null && !streetAddressForShareLocation.toString().isEmpty()) {
                ArrayList<String> arrPackageName = new ArrayList<>();
                arrPackageName.add(streetAddressForShareLocation.toString());
                shippingAddressEntity.setStreet(arrPackageName);
                billingAddressEntity.setStreet(arrPackageName);
            } else {
                ArrayList<String> arrPackageName = new ArrayList<>();
                arrPackageName.add("No address found");
                billingAddressEntity.setStreet(arrPackageName);
                shippingAddressEntity.setStreet(arrPackageName);
            }

            // Share-location mode always sends the placeholder postcode.
            shippingAddressEntity.setPostcode("000000");
            billingAddressEntity.setPostcode("000000");

            // A non-null but empty country id is passed through here. The other modes also fall
            // back to "JO" when it is empty.
            if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null) {
                shippingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                billingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
            } else {
                shippingAddressEntity.setCountryId("JO");
                billingAddressEntity.setCountryId("JO");
            }

        } else if (rbDeliverTo.isChecked()) {

            addressinformationEntity.setShippingCarrierCode("tablerate");
            addressinformationEntity.setShippingMethodCode("bestway");

            ReqAddress address = new ReqAddress();

            // The saved address is used only when the position is inside the profile's address
            // list. Otherwise the freshly built ReqAddress stays in place, so the null check below
            // fails only for a null list entry.
            int deliveryAddressPosition = new PrefManager().getDeliveryAddressPosition(activity);
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > deliveryAddressPosition) {
                address = new PrefManager().getProfileInfo(activity).getAddresses().get(deliveryAddressPosition);
            }

            if (address != null) {
                if (address.getCity() != null && !address.getCity().isEmpty()) {
                    // The address's city is sent as the region code, while its region name fills
                    // city, region and prefix below.
                    shippingAddressEntity.setRegionCode(address.getCity());
                    billingAddressEntity.setRegionCode(address.getCity());
                } else {
                    shippingAddressEntity.setRegionCode("Amman-Abdoun");
                    billingAddressEntity.setRegionCode("Amman-Abdoun");
                }

                if (!Utility.isStringNull(address.getPostcode())) {
                    shippingAddressEntity.setPostcode(address.getPostcode());
                    billingAddressEntity.setPostcode(address.getPostcode());
                } else {
                    shippingAddressEntity.setPostcode("000000");
                    billingAddressEntity.setPostcode("000000");
                }

                if (address.getStreet() != null && !address.getStreet().isEmpty()) {
                    shippingAddressEntity.setStreet(address.getStreet());
                    billingAddressEntity.setStreet(address.getStreet());
                } else {
                    ArrayList<String> arrPackageOptions = new ArrayList<>();
                    arrPackageOptions.add("No address found");
                    billingAddressEntity.setStreet(arrPackageOptions);
                    shippingAddressEntity.setStreet(arrPackageOptions);
                }
                if (workingHoursResponse != null) {
                    if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                        shippingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                        billingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                    } else {
                        shippingAddressEntity.setCountryId("JO");
                        billingAddressEntity.setCountryId("JO");
                    }
                } else {
                    shippingAddressEntity.setCountryId("JO");
                    billingAddressEntity.setCountryId("JO");
                }

                if (address.getRegion_id() != null && !address.getRegion_id().isEmpty()) {
                    // Integer.parseInt throws NumberFormatException if region_id is not numeric.
                    shippingAddressEntity.setRegionId(Integer.parseInt(address.getRegion_id()));
                    billingAddressEntity.setRegionId(Integer.parseInt(address.getRegion_id()));
                } else {
                    shippingAddressEntity.setRegionId(544);
                    billingAddressEntity.setRegionId(544);
                }

                if (address.getRegion() != null && address.getRegion().getRegion() != null && !address.getRegion().getRegion().isEmpty()) {

                    shippingAddressEntity.setRegion(address.getRegion().getRegion());
                    billingAddressEntity.setRegion(address.getRegion().getRegion());
                    shippingAddressEntity.setCity(address.getRegion().getRegion());
                    billingAddressEntity.setCity(address.getRegion().getRegion());
                    billingAddressEntity.setPrefix(address.getRegion().getRegion());

                    shippingAddressEntity.setPrefix(address.getRegion().getRegion());

                } else {
                    shippingAddressEntity.setRegion("Amman-Abdoun");
                    billingAddressEntity.setRegion("Amman-Abdoun");

                    billingAddressEntity.setCity("Amman-Abdoun");
                    shippingAddressEntity.setCity("Amman-Abdoun");

                    billingAddressEntity.setPrefix("Amman-Abdoun");
                    shippingAddressEntity.setPrefix("Amman-Abdoun");
                }
            }

        } else if (rbPickUp.isChecked() || rbDinein.isChecked()) {

            // Pick-up and dine-in use free shipping, and the address fields are filled from the
            // store data in workingHoursResponse.
            addressinformationEntity.setShippingCarrierCode("freeshipping");
            addressinformationEntity.setShippingMethodCode("freeshipping");

            if (workingHoursResponse != null && workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                shippingAddressEntity.setRegionCode(workingHoursResponse.getCity());
                billingAddressEntity.setRegionCode(workingHoursResponse.getCity());
            } else {
                shippingAddressEntity.setRegionCode("Amman-Abdoun");
                billingAddressEntity.setRegionCode("Amman-Abdoun");
            }

            if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getPostcode())) {
                shippingAddressEntity.setPostcode(workingHoursResponse.getPostcode());
                billingAddressEntity.setPostcode(workingHoursResponse.getPostcode());
            } else {
                shippingAddressEntity.setPostcode("000000");
                billingAddressEntity.setPostcode("000000");
            }

            ArrayList<String> streetName = new ArrayList<>();
            // The two street lines are the store address, then its city. Both must be present, or
            // the placeholder line is sent instead.
            if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getAddress()) && !Utility.isStringNull(workingHoursResponse.getCity())) {
                streetName.add(0, workingHoursResponse.getAddress());
                streetName.add(1, workingHoursResponse.getCity());

                shippingAddressEntity.setStreet(streetName);
                billingAddressEntity.setStreet(streetName);
            } else {
                ArrayList<String> arrPackageOptions = new ArrayList<>();
                arrPackageOptions.add("No address found");
                billingAddressEntity.setStreet(arrPackageOptions);
                shippingAddressEntity.setStreet(arrPackageOptions);
            }

            if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                shippingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                billingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
            } else {
                shippingAddressEntity.setCountryId("JO");
                billingAddressEntity.setCountryId("JO");
            }

            if (workingHoursResponse != null && workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                // Integer.parseInt throws NumberFormatException if the store's region id is not
                // numeric.
                shippingAddressEntity.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                billingAddressEntity.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
            } else {
                shippingAddressEntity.setRegionId(544);
                billingAddressEntity.setRegionId(544);
            }

            if (workingHoursResponse != null && workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                shippingAddressEntity.setCity(workingHoursResponse.getRegion());
                billingAddressEntity.setCity(workingHoursResponse.getRegion());
                shippingAddressEntity.setRegion(workingHoursResponse.getRegion());
                billingAddressEntity.setRegion(workingHoursResponse.getRegion());
                shippingAddressEntity.setPrefix(workingHoursResponse.getRegion());

                billingAddressEntity.setPrefix(workingHoursResponse.getRegion());

            } else {
                shippingAddressEntity.setRegion("Amman-Abdoun");
                billingAddressEntity.setRegion("Amman-Abdoun");
                shippingAddressEntity.setCity("Amman-Abdoun");
                billingAddressEntity.setCity("Amman-Abdoun");
                shippingAddressEntity.setPrefix("Amman-Abdoun");
                billingAddressEntity.setPrefix("Amman-Abdoun");
            }
        }

        // Timestamp taken when the request is built, as day/month/year and 24-hour time.
        // Locale.ENGLISH keeps the digits Latin whatever the device locale.
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        shippingAddressEntity.setSuffix(date);
        billingAddressEntity.setSuffix(date);

        addressinformationEntity.setShippingAddress(shippingAddressEntity);
        addressinformationEntity.setBillingAddress(billingAddressEntity);
        addressinformationEntity.setExtensionAttributes(extensionAttributes);

        shippingInformationRequest.setAddressinformation(addressinformationEntity);

        // The request is saved before returning, so later steps can read the same request from
        // preferences.
        new PrefManager().setShippingInfoRequest(activity, shippingInformationRequest);

        return shippingInformationRequest;
    }

}
