package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.OneShop.TablerateDetails;
import com.lanroza.aghatisweets.model.request.EstimateShippingAddressRequest;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.Region;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.gson.Gson;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Delivery step of checkout. It builds the shipping address for the chosen option (share location,
 * saved address or pickup) and keeps the delivery charge and order total in step with the
 * table-rate rules.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, PickupAdapterDeliveryScreen.onRadioButtonClick, DialogWarning.OnOkClick, ITransactionListener, CallBackWithInteger, OnDialogClickaddress {
    Activity activity;

    /**
     * This is static, so the last computed fee is shared by every instance and stays after this
     * fragment is gone, until it is computed again.
     */
    public static double ShippingFee = 0.00;

    boolean checktotalprice = false;
    Double minimum;

    private FragmentDeliveryNewBinding binding;

    ArrayList<Object> clsRegionList;

    /**
     * Static and shared across instances. The shared-location branch matches it against country
     * ids without regard to case.
     */
    public static String countryCode = "";

    String maplat, maplang;
    boolean isShippingAvailable;
    private boolean isRegionAvailable;
    /**
     * This is set together with isRegionAvailable. Both are true only for pickup or a matched
     * region that passes the price check.
     */
    private boolean isOrderCanBePlaced;
    String firstname, lastname;

    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;

    /**
     * These hold the last distance array and region position passed to shippingInfoRequest.
     */
    float distancem[];
    int posm;

    // Builds the shipping address for the selected delivery option, checks the table-rate
    // region and minimum order, and updates the delivery charge and total.
    private void checkShippingMethod(float[] distance, String address1, String address2, boolean isSavedAddressAvailable, int mpos) {
        // Nothing runs unless the cached slot response has table-rate details whose enable flag
        // equals 1. Otherwise the charge and total are left untouched.
        if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails() != null) {
            if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails().getEnable().equals(1)) {
                TablerateDetails item = new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails();
                new EstimateShippingAddressRequest();
                EstimateShippingAddressRequest.AddressEntity addressEntity = new EstimateShippingAddressRequest.AddressEntity();
                addressEntity.setSameAsBilling(1);


                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null &&
                        !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
                    for (CustomAttribute attribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                        // Attribute codes are lowercased before comparing, so "Customer_Number"
                        // also matches.
                        if (attribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                            String value = attribute.getValue();
                            addressEntity.setTelephone(value);
                        } else if (attribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                            addressEntity.setCountryId(attribute.getValue());
                        }
                    }
                } else {
                    // A profile without custom attributes gets a placeholder telephone, so the
                    // request always carries one.
                    addressEntity.setTelephone("000000");
                }
                if (new PrefManager().getProfileInfo(activity).getId() != null) {

                    if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                        addressEntity.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
                    }
                    if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {

                        addressEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
                    }

                    // Home delivery uses the recipient names held in the firstname and lastname
                    // fields. The other options use the profile names, or empty strings when those
                    // are missing.
                    if (binding.rbDeliverTo.isChecked()) {
                        addressEntity.setFirstname(firstname);
                        addressEntity.setLastname(lastname);
                    } else {
                        if(new PrefManager().getProfileInfo(activity)!=null && new PrefManager().getProfileInfo(activity).getFirstname()!=null &&
                                !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                            addressEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                        }else{
                            addressEntity.setFirstname("");
                        }

                        if(new PrefManager().getProfileInfo(activity)!=null && new PrefManager().getProfileInfo(activity).getLastname()!=null &&
                                !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                            addressEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                        }else{
                            addressEntity.setLastname("");
                        }
                    }
                } else {
                    // With no profile id, identity comes from the static profile fields on
                    // MainActivity.
                    addressEntity.setCustomerId(MainActivity.profileid);
                    addressEntity.setEmail(MainActivity.profile_email);
                    addressEntity.setFirstname(MainActivity.profile_fname);
                    addressEntity.setLastname(MainActivity.profile_lname);
                }

                if (binding.rbShareYourLocation.isChecked()) {
                    ClsCountry clsCountry = null;
                    ArrayList<ClsCountry> clsCountryArrayList = new PrefManager().getCountryListResponse(getActivity());
                    for (int i = 0; i < clsCountryArrayList.size(); i++) {
                        if (clsCountryArrayList.get(i).getId().equalsIgnoreCase(countryCode)) {
                            clsCountry = clsCountryArrayList.get(i);
                            Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                            break;
                        }
                    }
                    // mpos indexes clsRegionList, and the element there is cast to
                    // ClsCountry.AvailableRegionsEntity. If the list is null or too short, city,
                    // region and region id are left unset for the shared-location case.
                    if(clsRegionList!=null && clsRegionList.size() > mpos) {
                        if(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getName()!=null &&
                                !((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getName().equalsIgnoreCase("")) {
                            addressEntity.setCity(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getName());
                            addressEntity.setRegion(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getName());
                            addressEntity.setPrefix(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getName());
                        }else{
                            addressEntity.setCity("Amman-Abdoun");
                            addressEntity.setRegion("Amman-Abdoun");
                            addressEntity.setPrefix("Amman-Abdoun");
                        }

                        if(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getCode()!=null &&
                                !((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getCode().equalsIgnoreCase("")) {
                            addressEntity.setRegionCode(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getCode());
                        }else{
                            addressEntity.setRegionCode("Amman-Abdoun");
                        }

                        if(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getId()!=null &&
                                !((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getId().equalsIgnoreCase("")) {
                            // Integer.parseInt throws NumberFormatException if the region id is
                            // not a plain integer. An empty or null id falls back to 544 instead.
                            addressEntity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity)clsRegionList.get(mpos)).getId()));
                        }else{
                            addressEntity.setRegionId(544);
                        }
                    }
                    // Both street lines are needed. If either is null, a single placeholder line
                    // is sent instead.
                    if (address1 != null && address2 != null) {
                        ArrayList<String> street = new ArrayList();
                        street.add(0, address1);
                        street.add(1, address2);
                        addressEntity.setStreet(street);
                    } else {
                        ArrayList<String> street = new ArrayList();
                        street.add("No address found");
                        addressEntity.setStreet(street);
                    }
                    // Shared-location shipping always uses "JO" here, replacing any country copied
                    // from the profile attributes above.
                    addressEntity.setCountryId("JO"); // for shipping country

                    Log.d("ADDRESS", "rbsharelocation" + new Gson().toJson(addressEntity));

                } else if (binding.rbDeliverTo.isChecked()) {
                    ReqAddress address = new ReqAddress();
                    // A negative saved position means no saved address is selected. address starts
                    // as an empty ReqAddress, so a missing or out-of-range position still reaches
                    // the fallbacks below rather than skipping them.
                    int deliveryAddressPosition = new PrefManager().getDeliveryAddressPosition(activity);
                    Log.d("ADDRESS", " rbDeliverTo deliveryAddressPosition" + deliveryAddressPosition);
                    Log.d("ADDRESS", " rbDeliverTo new PrefManager().getProfileInfo(activity)" + new Gson().toJson(new PrefManager().getProfileInfo(activity)));
                    if (deliveryAddressPosition >= 0) {
                        if (new PrefManager().getProfileInfo(activity) != null &&
                                new PrefManager().getProfileInfo(activity).getAddresses() != null &&
                                !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > deliveryAddressPosition)
                            address = new PrefManager().getProfileInfo(activity).getAddresses().get(deliveryAddressPosition);
                        Log.d("ADDRESS", " rbDeliverTo new PrefManager().getProfileInfo(activity)" + new Gson().toJson(address));
                    }
                    if (address != null) {

                        if (address.getCustom_attributes() != null && !address.getCustom_attributes().isEmpty()) {
                            for (int i = 0; i < address.getCustom_attributes().size(); i++) {
                                // Attribute codes are trimmed and lowercased before matching, so
                                // stored codes with stray spaces or capitals still set maplat and
                                // maplang.
                                if (address.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_lat)) {
                                    maplat = address.getCustom_attributes().get(i).getValue();
                                }
                                if (address.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_long)) {
                                    maplang = address.getCustom_attributes().get(i).getValue();
                                }

                            }
                        }
                        if (address.getRegion() != null && address.getRegion().getRegion_code() != null
                                && !address.getRegion().getRegion_code().isEmpty()) {
                            addressEntity.setRegionCode(address.getRegion().getRegion_code());// for shipping areacode
                        } else {
                            addressEntity.setRegionCode("Amman-Abdoun");// for shipping areacode
                        }
                        if (address.getStreet() != null && !address.getStreet().isEmpty()) {
                            addressEntity.setStreet(address.getStreet());
                        } else {
                            ArrayList<String> street = new ArrayList();
                            street.add("No address found");
                            addressEntity.setStreet(street);
                        }

                        if (workingHoursResponse != null) {
                            if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                                addressEntity.setCountryId(workingHoursResponse.getCountryId()); // for shipping country
                            }else{
                                addressEntity.setCountryId("JO"); // for shipping country
                            }
                        }else{
                            addressEntity.setCountryId("JO"); // for shipping country
                        }
                        // Unlike the other two options, a missing region id on a saved address
                        // gets no default, so the entity keeps whatever region id it had.
                        if (address.getRegion_id() != null && !address.getRegion_id().isEmpty()) {
                            addressEntity.setRegionId(Integer.parseInt(address.getRegion_id()));  // for shipping regionid
                        }
                        if (address.getRegion() != null && address.getRegion().getRegion() != null
                                && !address.getRegion().getRegion().isEmpty()) {
                            addressEntity.setRegion(address.getRegion().getRegion()); // for shipping region
                            addressEntity.setPrefix(address.getRegion().getRegion());
                            addressEntity.setCity(address.getRegion().getRegion());
                        }else{
                            addressEntity.setRegion("Amman-Abdoun"); // for shipping region
                            addressEntity.setPrefix("Amman-Abdoun");
                            addressEntity.setCity("Amman-Abdoun");
                        }

                    }
                    Log.d("ADDRESS", " rbDeliverTo ReqAddress" + new Gson().toJson(address));
                    Log.d("ADDRESS", " rbDeliverTo addressEntity" + new Gson().toJson(addressEntity));

                } else if (binding.rbPickUp.isChecked()) {
                    // Pickup builds the whole address from the working-hours response. If that is
                    // null, only the suffix is set on the entity.
                    if (workingHoursResponse != null) {
                        if (workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                            addressEntity.setRegionCode(workingHoursResponse.getCity()); // for shipping areacode
                        }else{
                            addressEntity.setRegionCode("Amman-Abdoun"); // for shipping areacode
                        }
                        ArrayList<String> street = new ArrayList();
                        if (workingHoursResponse != null && workingHoursResponse.getAddress() != null) {
                            street.add(0, workingHoursResponse.getAddress());
                        }
                        if (workingHoursResponse != null && workingHoursResponse.getCity() != null) {
                            street.add(1, workingHoursResponse.getCity());
                        }

                        addressEntity.setStreet(street);
                        if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                            addressEntity.setCountryId(workingHoursResponse.getCountryId()); // for shipping country
                        }else{
                            addressEntity.setCountryId("JO"); // for shipping country
                        }
                        if (workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                            addressEntity.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));  // for shipping regionid
                        }else{
                            addressEntity.setRegionId(544);  // for shipping regionid
                        }
                        if (workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                            addressEntity.setRegion(workingHoursResponse.getRegion()); // for shipping region
                            addressEntity.setPrefix(workingHoursResponse.getRegion());
                            addressEntity.setCity(workingHoursResponse.getRegion());
                        }else{
                            addressEntity.setRegion("Amman-Abdoun"); // for shipping region
                            addressEntity.setPrefix("Amman-Abdoun");
                            addressEntity.setCity("Amman-Abdoun");
                        }

                    }

                    Log.d("ADDRESS", " pickup addressEntity" + new Gson().toJson(addressEntity));
                }
                // The suffix carries the current device time as day/month/year and 24-hour
                // hour:minute. Locale.ENGLISH keeps the digits ASCII whatever the device language
                // is.
                addressEntity.setSuffix(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
                // The distance and position are kept in fields before the request, so later
                // handlers can reuse the same values.
                this.distancem=distance;
                Log.d("ADDRESS", "address" + mpos);
                this.posm=mpos;
                shippingInfoRequest(distance, mpos);

                // Only home delivery and shared location are checked against table-rate regions.
                // Pickup falls to the last branch, which is always free and always allowed.
                if(binding.rbDeliverTo.isChecked() || binding.rbShareYourLocation.isChecked()) {
                    isShippingAvailable = false;
                    if (!binding.txtDeliveryAddressone.getText().toString().isEmpty() && !binding.txtDeliveryAddressone.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                        checktotalprice = true;
                    } else {
                        checktotalprice = false;
                    }
                    checktotalprice = false;
                    minimum = 0.0;
                    double total = 0.0;
                    // find the table-rate region matching the address region id
                    int i = 0;
                    // The loop index is declared outside so that, after the break, it still points
                    // at the matched region for the lookup below. It only reaches
                    // getRegions().size() when nothing matched, and in that case
                    // isShippingAvailable stays false, so the lookup is never reached with an
                    // out-of-range index.
                    for (i = 0; i < item.getRegions().size(); i++) {
                        Log.d("ADDRESS", "address" + new Gson().toJson(addressEntity));
                        // Region ids are compared as strings, so the int region id is turned into
                        // text first (544 becomes "544") and must match the table-rate id exactly,
                        // apart from letter case.
                        if (item.getRegions().get(i).getId().equalsIgnoreCase(String.valueOf(addressEntity.getRegionId()))) {

                            Log.d("ADDRESS", "address" + addressEntity.getRegionId());
                            Log.d("ADDRESS", "mpos" + i);
                            isShippingAvailable = true;
                            // totalsAbove and the cached subtotal are parsed as decimals. A null
                            // or non-numeric string throws here.
                            minimum = Double.parseDouble(item.getRegions().get(i).getTotalsAbove());
                            total = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getSubtotal());
                            if (minimum <= total) {
                                checktotalprice = true;
                            }
                            if (total > 0.0) {
                                checktotalprice = true;
                            }
                            break;
                        }
                    }
                    // An order is allowed only when a region matched and the price check passed.
                    // Every other case clears the fee and blocks the order.
                    if (isShippingAvailable && checktotalprice) {
                        Region reg=item.getRegions().get(i);
                        Log.d("ADDRESS", "reg"+ new Gson().toJson(reg));
                        isRegionAvailable = true;
                        isOrderCanBePlaced = true;
                        // An empty or missing fee string skips the fee display. The no-address
                        // text wins over everything else and shows "--".
                        if (reg.getShippingFee() != null && reg.getShippingFee().length()!=0) {
                            if (binding.txtDeliveryAddressone.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                                binding.txtDeliveryChargeValue.setText("--");
                                hideDeliveryFees();
                                ShippingFee = 0.0;
                            } else {
                                // When cart price rules apply, shipping is shown and stored as
                                // zero whatever the region fee is.
                                if (CheckcartPriceRules()) {
                                    binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00", activity));
                                    hideDeliveryFees();
                                    ShippingFee = 0.00;
                                } else {
                                    // A fee of zero or less is displayed as 0.00 and the fee row
                                    // is hidden.
                                    if(Double.parseDouble(reg.getShippingFee())>0){
                                        showDeliveryFees();
                                        binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(reg.getShippingFee(), activity));
                                        ShippingFee = Double.parseDouble(reg.getShippingFee());
                                    }else{
                                        binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00", activity));
                                        hideDeliveryFees();

                                    }

                                }

                            }
                        } else {
                            binding.txtDeliveryChargeValue.setText("--");
                            hideDeliveryFees();
                            // This static adapter flag is set to "selected" whenever the fee
                            // display is cleared.
                            ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                            Double Total = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseSubtotalWithDiscount())
                                    + Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount())
                                    + ShippingFee;
                            binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(Total), getActivity()));
                        }
                        // The shown total is subtotal with discount plus tax, plus the region fee
                        // unless cart price rules waive it, e.g. 10.000 + 1.600 + 2.000 = 13.600.
                        // This value is the one left in txtTotalValue.
                        Double Total = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseSubtotalWithDiscount())
                                + Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount());
                        if (CheckcartPriceRules()) {
                            ShippingFee=0.0;
                        } else {
                            Total =Total +Double.parseDouble(reg.getShippingFee());
                            ShippingFee=Double.parseDouble(reg.getShippingFee());

                        }
                        binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(Total), getActivity()));

                    } else {
                        isRegionAvailable = false;
                        isOrderCanBePlaced = false;
                        ShippingFee = 0.0;
                        binding.txtDeliveryChargeValue.setText("--");
                        hideDeliveryFees();
                        ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                        // When no region applies, the cached server shipping amount is taken out
                        // of the grand total, e.g. 15.000 − 2.000 = 13.000. The addresses are then
                        // replaced with the no-address text, so later calls through this method
                        // show "--" for the charge.
                        Double Total = Double.parseDouble(new PrefManager().getTotalsData(activity).getBaseGrandTotal())
                                - Double.parseDouble(new PrefManager().getTotalsData(activity).getShippingAmount());
                        binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(Total), getActivity()));
                        binding.txtDeliveryAddressone.setText(getResources().getString(R.string.no_address_found));
                        binding.txtDeliveryAddress.setText(getResources().getString(R.string.no_address_found));
                        // Which message appears depends on checktotalprice as the region loop left
                        // it. The minimum-order text includes the parsed totals-above value, or
                        // 0.0 when no region matched.
                        if (!checktotalprice) {
                            alertDialog(activity, getActivity().getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), String.valueOf(minimum))), false);
                        } else {
                            alertDialog(activity, getActivity().getString(R.string.not_available_delivery), false);
                        }
                    }
                }else{
                    // Pickup needs no region match. The fee is zero, so the total is subtotal with
                    // discount plus tax, e.g. 10.000 + 1.600 + 0 = 11.600.
                    isRegionAvailable = true;
                    isOrderCanBePlaced = true;
                    isShippingAvailable = true;
                    checktotalprice=true;
                    ShippingFee=0.0;
                    binding.txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00", activity));
                    hideDeliveryFees();
                    Double Total = Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseSubtotalWithDiscount())
                            + Double.parseDouble(new PrefManager().getTotalsData(getActivity()).getBaseTaxAmount())
                            + ShippingFee;
                    binding.txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(Total), getActivity()));

                }
            }
        }


    }

}
