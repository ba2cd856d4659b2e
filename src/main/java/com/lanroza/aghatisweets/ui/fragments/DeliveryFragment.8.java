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
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lets the user pick a delivery option (deliver to a saved address, share a location, pick up or
 * dine in) and turns that choice into a shipping information request.
 */
public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {

    private AppCompatRadioButton rbDeliverTo, rbDinein;
    private AppCompatRadioButton rbPickUp;
    private AppCompatRadioButton rbShareYourLocation;
    Activity activity;
    /**
     * Holds region entries that are cast to ClsCountry.AvailableRegionsEntity when building a
     * shared-location request, so any other element type throws there.
     */
    ArrayList<Object> clsRegionList;
    private StringBuilder streetAddressForShareLocation;
    /**
     * Store details that supply the address for pickup and dine-in and the country id for every
     * option; when it is null, each field falls back to its fixed default.
     */
    private WorkingHoursResponse workingHoursResponse;
    String firstname;
    String lastname;
    /**
     * Static, so one value is shared by all instances; the share-location branch compares country
     * ids against it without regard to case.
     */
    public static String countryCode = "";
    private Openinghours workingHoursResponse1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must be an Activity, or this cast throws ClassCastException; every
        // preference read below goes through this reference.
        activity = (Activity) context;
    }

    // Builds the shipping information request from the profile, the selected region and the
    // delivery option, and stores it in the preferences.
    private ShippingInformationRequest shippingInfoRequest(float[] latLng, int pos) {
        // The option branches are checked in order: share location, then deliver to, then pickup
        // or dine in. If none is checked, no carrier or method code is set and only telephone,
        // email, names, suffix and pickup store are filled.
        ShippingInformationRequest shippingInformationRequest = new ShippingInformationRequest();
        ShippingInformationRequest.AddressinformationEntity addressinformationEntity = new ShippingInformationRequest.AddressinformationEntity();
        ShippingInformationRequest.ExtensionAttributes extensionAttributes = new ShippingInformationRequest.ExtensionAttributes();
        ShippingInformationRequest.BillingAddressEntity billingAddressEntity = new ShippingInformationRequest.BillingAddressEntity();
        ShippingInformationRequest.ShippingAddressEntity shippingAddressEntity = new ShippingInformationRequest.ShippingAddressEntity();

        // The "000000" fallback applies only when the profile or its attribute list is missing or
        // empty. If attributes exist but none has the code customer_number, the telephone stays
        // unset. If several match, the last one wins.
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

        // A missing email is sent as an empty string, not left null.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
            shippingAddressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            billingAddressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        } else {
            shippingAddressEntity.setEmail("");
            billingAddressEntity.setEmail("");
        }

        // The pickup store id is attached for every option, not only for pickup.
        extensionAttributes.setPickupStore(new PrefManager().getPickupId(activity));

        // Deliver-to uses the firstname and lastname fields of this fragment. The other options
        // take the names from the profile, and an empty string stands in for a missing value.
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

        // pos must be a valid index into clsRegionList, or get throws IndexOutOfBoundsException.
        if (rbShareYourLocation.isChecked()) {
            addressinformationEntity.setShippingCarrierCode("tablerate");
            addressinformationEntity.setShippingMethodCode("bestway");
            ArrayList locationList = new PrefManager().getCountryListResponse(getActivity());
            for (int i = 0; i < locationList.size(); i++) {
                ClsCountry clsCountry = (ClsCountry) locationList.get(i);
                if (clsCountry.getId().equalsIgnoreCase(countryCode)) {
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                    break;
                }
            }
            // A region name fills city, region and prefix. The fallback sets only city and region,
            // so prefix stays unset.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName().equalsIgnoreCase("")) {
                shippingAddressEntity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
                shippingAddressEntity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
                billingAddressEntity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
                billingAddressEntity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
                shippingAddressEntity.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
                billingAddressEntity.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getName());
            } else {
                shippingAddressEntity.setCity("Amman-Abdoun");
                billingAddressEntity.setCity("Amman-Abdoun");
                shippingAddressEntity.setRegion("Amman-Abdoun");
                billingAddressEntity.setRegion("Amman-Abdoun");
            }
            // The region code comes from the region entry's code. An empty or missing code falls
            // back to the same fixed name used for city.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getCode() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getCode().equalsIgnoreCase("")) {
                billingAddressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getCode());
                shippingAddressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getCode());
            } else {
                billingAddressEntity.setRegionCode("Amman-Abdoun");
                shippingAddressEntity.setRegionCode("Amman-Abdoun");
            }
            // The id must be numeric text, since Integer.parseInt throws NumberFormatException
            // otherwise. A missing or empty id falls back to 544.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getId() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getId().equalsIgnoreCase("")) {
                billingAddressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getId()));
                shippingAddressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(pos)).getId()));
            } else {
                billingAddressEntity.setRegionId(544);
                shippingAddressEntity.setRegionId(544);
            }
            // A shared location becomes a one-line street. Without it, a placeholder line is sent
            // so the street list is never empty.
            if (streetAddressForShareLocation != null && !streetAddressForShareLocation.toString().isEmpty()) {
                ArrayList<String> street = new ArrayList<>();
                street.add(streetAddressForShareLocation.toString());
                shippingAddressEntity.setStreet(street);
                billingAddressEntity.setStreet(street);
            } else {
                ArrayList<String> street = new ArrayList<>();
                street.add("No address found");
                billingAddressEntity.setStreet(street);
                shippingAddressEntity.setStreet(street);
            }
            // A shared location always sends the placeholder postcode, whatever the region.
            shippingAddressEntity.setPostcode("000000");
            billingAddressEntity.setPostcode("000000");

            // Only null falls back to "JO" here, so an empty country id is passed through as is.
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
            // The saved index is used only when it lies within the profile's address list.
            // Otherwise the empty ReqAddress built above is kept and every field below takes its
            // fallback.
            int index = new PrefManager().getDeliveryAddressPosition(activity);
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > index) {
                address = (ReqAddress) new PrefManager().getProfileInfo(activity).getAddresses().get(index);
            }

            if (address != null) {
                if (address.getCity() != null && !address.getCity().isEmpty()) {
                    // In this branch the address's city text becomes the region code.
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
                    ArrayList<String> street = new ArrayList<String>();
                    street.add("No address found");
                    billingAddressEntity.setStreet(street);
                    shippingAddressEntity.setStreet(street);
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

                // region_id must be numeric text for parseInt. A missing or empty value falls back
                // to 544.
                if (address.getRegion_id() != null && !address.getRegion_id().isEmpty()) {
                    shippingAddressEntity.setRegionId(Integer.parseInt(address.getRegion_id()));
                    billingAddressEntity.setRegionId(Integer.parseInt(address.getRegion_id()));
                } else {
                    shippingAddressEntity.setRegionId(544);
                    billingAddressEntity.setRegionId(544);
                }

                // The nested region name fills region, city and prefix. The fallback sets all
                // three to the fixed name.
                if (address.getRegion() != null && address.getRegion().getRegion() != null && !address.getRegion().getRegion().isEmpty()) {
                    shippingAddressEntity.setRegion(address.getRegion().getRegion());
                    billingAddressEntity.setRegion(address.getRegion().getRegion());
                    shippingAddressEntity.setCity(address.getRegion().getRegion());
                    billingAddressEntity.setCity(address.getRegion().getRegion());
                    shippingAddressEntity.setPrefix(address.getRegion().getRegion());
                    billingAddressEntity.setPrefix(address.getRegion().getRegion());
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
            addressinformationEntity.setShippingCarrierCode("freeshipping");
            addressinformationEntity.setShippingMethodCode("freeshipping");

            // For pickup and dine-in, the store's city becomes the region code.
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

            ArrayList<String> street = new ArrayList<>();
            // Two street lines, address then city, are sent only when both are present. If either
            // is missing, the single placeholder line is sent instead.
            if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getAddress()) && !Utility.isStringNull(workingHoursResponse.getCity())) {
                street.add(0, workingHoursResponse.getAddress());
                street.add(1, workingHoursResponse.getCity());
                shippingAddressEntity.setStreet(street);
                billingAddressEntity.setStreet(street);
            } else {
                ArrayList<String> street1 = new ArrayList<String>();
                street1.add("No address found");
                billingAddressEntity.setStreet(street1);
                shippingAddressEntity.setStreet(street1);
            }

            if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                shippingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
                billingAddressEntity.setCountryId(workingHoursResponse.getCountryId());
            } else {
                shippingAddressEntity.setCountryId("JO");
                billingAddressEntity.setCountryId("JO");
            }

            // parseInt requires a numeric region id from the store data. A missing or empty id
            // falls back to 544.
            if (workingHoursResponse != null && workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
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

        // Day/month/year with 24-hour time in the device's default time zone. Locale.ENGLISH keeps
        // the digits ASCII even on devices set to a locale with other numerals.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
        String formattedDate = df.format(Calendar.getInstance().getTime());


        // The same timestamp goes into the suffix of both addresses, so they always match.
        shippingAddressEntity.setSuffix(formattedDate);
        billingAddressEntity.setSuffix(formattedDate);
        addressinformationEntity.setShippingAddress(shippingAddressEntity);
        addressinformationEntity.setBillingAddress(billingAddressEntity);
        addressinformationEntity.setExtensionAttributes(extensionAttributes);
        shippingInformationRequest.setAddressinformation(addressinformationEntity);
        // The request is written to preferences before it is returned, so later screens that read
        // it from there see this latest choice.
        new PrefManager().setShippingInfoRequest(activity, shippingInformationRequest);
        return shippingInformationRequest;
    }
}
