package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Delivery screen fragment. It also acts as the listener for the warning dialog, the address
 * dialog, the pickup list radio buttons and payment transaction callbacks.
 */
public class DeliveryFragmentTwo extends Fragment implements
        View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick,
        ITransactionListener
        , OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    Activity activity;
    /**
     * Static, so it is shared by every instance. shippingInfoRequest matches it against country
     * ids without regard to case.
     */
    public static String countryCode = "";
    /**
     * Declared as Object, but shippingInfoRequest casts the entry at tempPos to
     * ClsCountry.AvailableRegionsEntity. Every entry that can be selected must be of that type.
     */
    ArrayList<Object> clsRegionList;

    private Openinghours workingHoursResponse1;

    private WorkingHoursResponse workingHoursResponse;

    private FragmentDeliveryNewBinding binding;

    /**
     * The one street line sent for the share-location option. When this is null or empty, "No
     * address found" is sent instead.
     */
    private StringBuilder streetAddressForShareLocation;

    /**
     * Must not be null when shippingInfoRequest runs, because isEmpty() is called on both before
     * any null check.
     */
    String firstname, lastname;
    /**
     * Overwritten from the selected saved address's custom attributes when the deliver-to option
     * builds the request.
     */
    String maplat, maplang;

    /**
     * Builds the shipping information request from the profile, the selected delivery option
     * and the working hours, then saves it.
     */
    private ShippingInformationRequest shippingInfoRequest(float[] amounts, int tempPos) {
        ShippingInformationRequest requestShippingInformation = new ShippingInformationRequest();
        ShippingInformationRequest.AddressinformationEntity addressinformationEntity = new ShippingInformationRequest.AddressinformationEntity();
        ShippingInformationRequest.ExtensionAttributes extensionAttributes = new ShippingInformationRequest.ExtensionAttributes();
        ShippingInformationRequest.BillingAddressEntity billingAddressEntity2 = new ShippingInformationRequest.BillingAddressEntity();
        ShippingInformationRequest.ShippingAddressEntity shippingAddressEntity2 = new ShippingInformationRequest.ShippingAddressEntity();

        // The telephone comes from the profile attribute whose code is "customer_number", compared
        // in lower case. If several match, the last one wins. If attributes exist but none
        // matches, the telephone stays unset rather than "000000".
        if (new PrefManager().getProfileInfo(activity) != null
                && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()
        ) {
            for (CustomAttribute entity : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (entity.getAttributeCode().toLowerCase().equals("customer_number")) {
                    shippingAddressEntity2.setTelephone(entity.getValue());
                    billingAddressEntity2.setTelephone(entity.getValue());
                }
            }
        } else {
            shippingAddressEntity2.setTelephone("000000");
            billingAddressEntity2.setTelephone("000000");

        }
        // A missing or empty profile email is sent as an empty string on both addresses.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
            shippingAddressEntity2.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            billingAddressEntity2.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        } else {
            shippingAddressEntity2.setEmail("");
            billingAddressEntity2.setEmail("");
        }
        // The pickup store id is attached for every delivery option, not only for pickup.
        extensionAttributes.setPickupStore(new PrefManager().getPickupId(activity));


        // Each name falls back to the profile only when one of them is empty, and only if the
        // profile value is non-empty. requireContext() throws IllegalStateException if the
        // fragment is not attached.
        if ((firstname.isEmpty() || lastname.isEmpty()) && new PrefManager().getProfileInfo(requireContext()) != null) {
            if (!new PrefManager().getProfileInfo(requireContext()).getFirstname().isEmpty())
                firstname = new PrefManager().getProfileInfo(requireContext()).getFirstname();
            if (!new PrefManager().getProfileInfo(requireContext()).getLastname().isEmpty())
                lastname = new PrefManager().getProfileInfo(requireContext()).getLastname();
        }

        // Deliver-to uses the names held on the fragment. Every other option reads the profile
        // directly and sends empty strings when a name is missing.
        if (binding.rbDeliverTo.isChecked()) {
            shippingAddressEntity2.setFirstname(firstname);
            billingAddressEntity2.setFirstname(firstname);
            shippingAddressEntity2.setLastname(lastname);
            billingAddressEntity2.setLastname(lastname);
        } else {
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                shippingAddressEntity2.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                billingAddressEntity2.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
            } else {
                shippingAddressEntity2.setFirstname("");
                billingAddressEntity2.setFirstname("");
            }

            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                shippingAddressEntity2.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                billingAddressEntity2.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
            } else {
                shippingAddressEntity2.setLastname("");
                billingAddressEntity2.setLastname("");
            }
        }

        // Share-location is tested first, so it takes precedence over the deliver-to and pickup
        // checks below.
        if (binding.rbShareYourLocation.isChecked()) {
            addressinformationEntity.setShippingCarrierCode("tablerate");
            addressinformationEntity.setShippingMethodCode("bestway");

            ArrayList<ClsCountry> clsCountryList = new PrefManager().getCountryListResponse(getActivity());
            ClsCountry clsCountry = null;
            // Only the first country whose id matches countryCode is taken.
            for (int i = 0; i < clsCountryList.size(); i++) {
                if (clsCountryList.get(i).getId().equalsIgnoreCase(countryCode)) {
                    clsCountry = clsCountryList.get(i);
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                    break;
                }
            }

            // tempPos must be a valid index into clsRegionList. A non-empty region name fills
            // city, region and prefix. Otherwise city and region get "Amman-Abdoun" and prefix is
            // left unset.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName().equalsIgnoreCase("")) {
                shippingAddressEntity2.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() != null ? ((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() : "");
                shippingAddressEntity2.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName());
                billingAddressEntity2.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() != null ? ((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() : "");
                billingAddressEntity2.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName());


                shippingAddressEntity2.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() != null ? ((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() : "");
                billingAddressEntity2.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() != null ? ((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getName() : "");

            } else {
                shippingAddressEntity2.setCity("Amman-Abdoun");
                billingAddressEntity2.setCity("Amman-Abdoun");
                shippingAddressEntity2.setRegion("Amman-Abdoun");
                billingAddressEntity2.setRegion("Amman-Abdoun");
            }

            // With no region code, the same "Amman-Abdoun" text is sent as the code.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getCode() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getCode().equalsIgnoreCase("")) {
                billingAddressEntity2.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getCode());
                shippingAddressEntity2.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getCode());
            } else {
                billingAddressEntity2.setRegionCode("Amman-Abdoun");
                shippingAddressEntity2.setRegionCode("Amman-Abdoun");
            }

            // Integer.parseInt throws NumberFormatException if the id is not numeric. Only a null
            // or empty id falls back to 544.
            if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getId() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getId().equalsIgnoreCase("")) {
                billingAddressEntity2.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getId()));
                shippingAddressEntity2.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(tempPos)).getId()));
            } else {
                billingAddressEntity2.setRegionId(544);
                shippingAddressEntity2.setRegionId(544);

            }

            // The same single-element list instance is given to both shipping and billing.
            if (streetAddressForShareLocation != null && !streetAddressForShareLocation.toString().isEmpty()) {
                ArrayList<String> streetData = new ArrayList<>();
                streetData.add(streetAddressForShareLocation.toString());
                shippingAddressEntity2.setStreet(streetData);
                billingAddressEntity2.setStreet(streetData);
            } else {
                ArrayList<String> streetData = new ArrayList<>();
                streetData.add("No address found");
                billingAddressEntity2.setStreet(streetData);
                shippingAddressEntity2.setStreet(streetData);
            }
            // Share-location always sends "000000" as the postcode.
            shippingAddressEntity2.setPostcode("000000");
            billingAddressEntity2.setPostcode("000000");

            // In this branch only a null country id falls back to "JO". An empty id is passed
            // through as it is.
            if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null) {
                shippingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());
                billingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());
            } else {
                shippingAddressEntity2.setCountryId("JO");
                billingAddressEntity2.setCountryId("JO");
            }
        } else {
            // Deliver-to uses the saved profile address chosen on the address selection screen.
            if (binding.rbDeliverTo.isChecked()) {
                addressinformationEntity.setShippingCarrierCode("tablerate");
                addressinformationEntity.setShippingMethodCode("bestway");
                ReqAddress address = new ReqAddress();
                // The selected position is used only when it lies inside the profile's address
                // list. Otherwise an empty ReqAddress is used, and every field below takes its
                // fallback.
                if (SelectShippingAddressFragment.selectedAddressPosition >= 0 && new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > SelectShippingAddressFragment.selectedAddressPosition) {
                    address = new PrefManager().getProfileInfo(activity).getAddresses().get(SelectShippingAddressFragment.selectedAddressPosition);
                }
                if (address != null) {
                    if (address.getCustom_attributes() != null && !address.getCustom_attributes().isEmpty()) {
                        for (int i = 0; i < address.getCustom_attributes().size(); i++) {
                            // Attribute codes are lower-cased and trimmed before they are
                            // compared. When a code repeats, the last value wins.
                            if (address.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_lat)) {
                                maplat = address.getCustom_attributes().get(i).getValue();
                            }
                            if (address.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_long)) {
                                maplang = address.getCustom_attributes().get(i).getValue();
                            }
                        }
                    }
                    // The saved address's city is sent as the region code. Its region name fills
                    // city, region and prefix further down.
                    if (address.getCity() != null && !address.getCity().isEmpty()) {
                        shippingAddressEntity2.setRegionCode(address.getCity());
                        billingAddressEntity2.setRegionCode(address.getCity());
                    } else {
                        shippingAddressEntity2.setRegionCode("Amman-Abdoun");
                        billingAddressEntity2.setRegionCode("Amman-Abdoun");
                    }
                    if (!Utility.isStringNull(address.getPostcode())) {
                        shippingAddressEntity2.setPostcode(address.getPostcode());
                        billingAddressEntity2.setPostcode(address.getPostcode());
                    } else {
                        shippingAddressEntity2.setPostcode("000000");
                        billingAddressEntity2.setPostcode("000000");
                    }
                    if (address.getStreet() != null && !address.getStreet().isEmpty()) {
                        shippingAddressEntity2.setStreet(address.getStreet());
                        billingAddressEntity2.setStreet(address.getStreet());
                    } else {
                        ArrayList<String> streetData = new ArrayList<>();
                        streetData.add("No address found");
                        billingAddressEntity2.setStreet(streetData);
                        shippingAddressEntity2.setStreet(streetData);
                    }

                    if (workingHoursResponse != null) {
                        if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                            shippingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());
                            billingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());
                        } else {
                            shippingAddressEntity2.setCountryId("JO");
                            billingAddressEntity2.setCountryId("JO");
                        }
                    } else {
                        shippingAddressEntity2.setCountryId("JO");
                        billingAddressEntity2.setCountryId("JO");
                    }
                    // Integer.parseInt throws on a non-numeric region id. A null or empty id falls
                    // back to 544.
                    if (address.getRegion_id() != null && !address.getRegion_id().isEmpty()) {
                        shippingAddressEntity2.setRegionId(Integer.parseInt(address.getRegion_id()));
                        billingAddressEntity2.setRegionId(Integer.parseInt(address.getRegion_id()));
                    } else {
                        shippingAddressEntity2.setRegionId(544);
                        billingAddressEntity2.setRegionId(544);
                    }

                    if (address.getRegion() != null && address.getRegion().getRegion() != null && !address.getRegion().getRegion().isEmpty()) {
                        shippingAddressEntity2.setRegion(address.getRegion().getRegion());
                        billingAddressEntity2.setRegion(address.getRegion().getRegion());

                        shippingAddressEntity2.setCity(address.getRegion().getRegion());
                        billingAddressEntity2.setCity(address.getRegion().getRegion());
                        shippingAddressEntity2.setPrefix(address.getRegion().getRegion());
                        billingAddressEntity2.setPrefix(address.getRegion().getRegion());
                    } else {
                        shippingAddressEntity2.setRegion("Amman-Abdoun");
                        billingAddressEntity2.setRegion("Amman-Abdoun");

                        billingAddressEntity2.setCity("Amman-Abdoun");
                        shippingAddressEntity2.setCity("Amman-Abdoun");
                        billingAddressEntity2.setPrefix("Amman-Abdoun");
                        shippingAddressEntity2.setPrefix("Amman-Abdoun");
                    }


                }

            } else if (binding.rbPickUp.isChecked()) {
                // Pickup uses the freeshipping carrier and method. All address fields come from
                // the store's working-hours data instead of the user.
                addressinformationEntity.setShippingCarrierCode("freeshipping");
                addressinformationEntity.setShippingMethodCode("freeshipping");

                // Each field below falls back on its own when workingHoursResponse is null or the
                // field is empty.
                if (workingHoursResponse != null && workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                    shippingAddressEntity2.setRegionCode(workingHoursResponse.getCity());
                    billingAddressEntity2.setRegionCode(workingHoursResponse.getCity());
                } else {
                    shippingAddressEntity2.setRegionCode("Amman-Abdoun");
                    billingAddressEntity2.setRegionCode("Amman-Abdoun");
                }

                if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getPostcode())) {
                    shippingAddressEntity2.setPostcode(workingHoursResponse.getPostcode());
                    billingAddressEntity2.setPostcode(workingHoursResponse.getPostcode());
                } else {
                    shippingAddressEntity2.setPostcode("000000");
                    billingAddressEntity2.setPostcode("000000");
                }

                ArrayList<String> streetData = new ArrayList<>();
                // The street gets two lines, address then city, only when both are present.
                // Otherwise it gets the single placeholder line.
                if (workingHoursResponse != null && !Utility.isStringNull(workingHoursResponse.getAddress()) && !Utility.isStringNull(workingHoursResponse.getCity())) {
                    streetData.add(0, workingHoursResponse.getAddress());
                    streetData.add(1, workingHoursResponse.getCity());
                    shippingAddressEntity2.setStreet(streetData);
                    billingAddressEntity2.setStreet(streetData);
                } else {
                    ArrayList<String> streetData2 = new ArrayList<>();
                    streetData2.add("No address found");
                    billingAddressEntity2.setStreet(streetData2);
                    shippingAddressEntity2.setStreet(streetData2);
                }
                if (workingHoursResponse != null && workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                    shippingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());
                    billingAddressEntity2.setCountryId(workingHoursResponse.getCountryId());

                } else {
                    shippingAddressEntity2.setCountryId("JO");
                    billingAddressEntity2.setCountryId("JO");

                }
                // Integer.parseInt throws on a non-numeric store region id.
                if (workingHoursResponse != null && workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                    shippingAddressEntity2.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                    billingAddressEntity2.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                } else {
                    shippingAddressEntity2.setRegionId(544);
                    billingAddressEntity2.setRegionId(544);
                }

                // The store's region name fills city, region and prefix together.
                if (workingHoursResponse != null && workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                    shippingAddressEntity2.setCity(workingHoursResponse.getRegion());
                    billingAddressEntity2.setCity(workingHoursResponse.getRegion());
                    shippingAddressEntity2.setRegion(workingHoursResponse.getRegion());
                    billingAddressEntity2.setRegion(workingHoursResponse.getRegion());
                    shippingAddressEntity2.setPrefix(workingHoursResponse.getRegion());
                    billingAddressEntity2.setPrefix(workingHoursResponse.getRegion());
                } else {
                    shippingAddressEntity2.setRegion("Amman-Abdoun");
                    billingAddressEntity2.setRegion("Amman-Abdoun");

                    shippingAddressEntity2.setCity("Amman-Abdoun");
                    billingAddressEntity2.setCity("Amman-Abdoun");
                    shippingAddressEntity2.setPrefix("Amman-Abdoun");
                    billingAddressEntity2.setPrefix("Amman-Abdoun");
                }
            }

        }

        // The suffix carries the build time in the pattern dd/MM/yyyy HH:mm, for example 07/03 as
        // day and month with 14:05 as the time. Locale.ENGLISH keeps the digits and format the
        // same whatever the device locale is.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        shippingAddressEntity2.setSuffix(formattedDate);
        billingAddressEntity2.setSuffix(formattedDate);

        // If none of the three options is checked, the carrier and method codes are never set.
        // Only names, phone, email, pickup store and suffix are filled.
        addressinformationEntity.setShippingAddress(shippingAddressEntity2);
        addressinformationEntity.setBillingAddress(billingAddressEntity2);
        addressinformationEntity.setExtensionAttributes(extensionAttributes);
        requestShippingInformation.setAddressinformation(addressinformationEntity);
        // The request is saved through PrefManager before it is returned, so it can be read back
        // without calling this method again.
        new PrefManager().setShippingInfoRequest(getActivity(), requestShippingInformation);
        return requestShippingInformation;

    }

}
