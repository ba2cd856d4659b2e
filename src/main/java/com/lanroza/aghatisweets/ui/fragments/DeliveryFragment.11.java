package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.OneShop.TablerateDetails;
import com.lanroza.aghatisweets.model.request.EstimateShippingAddressRequest;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.Region;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {
    private TextViewCustom txtDeliveryAddress;
    private TextViewCustom txtDeliveryChargeValue;
    private TextViewCustom txtTotalValue;
    boolean isShippingAvailable;
    private boolean isRegionAvailable;
    private AppCompatEditText edtDate;
    private AppCompatRadioButton rbDinein, rbPickUp, rbDeliverTo, rbShareYourLocation;
    private AppCompatTextView txtNote;
    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;
    Activity activity;
    private View view;
    private boolean isOrderCanBePlaced;
    /**
     * Fills an estimate-shipping address from whichever option is checked, requests shipping info,
     * and for delivery or shared location decides from the tablerate regions whether the order can
     * be placed. Flags and labels are updated only when tablerate details exist and are enabled.
     */
    private void checkShippingMethod(float[] getTotal, String countryID, String countryName, boolean isFromNewLocation, int latlongPosition) {
        // With no tablerate details, or enable not equal to 1, nothing runs and isOrderCanBePlaced
        // keeps its previous value.
        if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails() != null &&
                new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails().getEnable().equals(1)) {
            TablerateDetails tablerateDetails = new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails();
            new EstimateShippingAddressRequest();
            EstimateShippingAddressRequest.AddressEntity addressRequest = new EstimateShippingAddressRequest.AddressEntity();
            addressRequest.setSameAsBilling(1);
            if (new PrefManager().getProfileInfo(activity) != null &&
                    new PrefManager().getProfileInfo(activity).getCustomAttributes() != null &&
                    !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
                for (CustomAttribute attribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                    // Attribute codes are compared in lower case, and a later matching attribute
                    // overwrites an earlier one.
                    if (attribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                        addressRequest.setTelephone(attribute.getValue());
                    } else if (attribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                        addressRequest.setCountryId(attribute.getValue());
                    }
                }
            } else {

                // Without custom attributes only the telephone gets a placeholder; the country is
                // set by the branch for the checked option.
                addressRequest.setTelephone("000000");


            }

           // A stored profile id selects the profile fields; without one the request falls back to
           // the static profile values held on MainActivity.
           if(new PrefManager().getProfileInfo(activity).getId()!=null)

            {
                // Customer id is sent only when positive.
                if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                    addressRequest.setCustomerId(new PrefManager().getProfileInfo(activity).getId());

                }

                if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
                    addressRequest.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
                }

                // Deliver-to uses the firstname and lastname fields of this fragment; the other
                // options use the profile names, or empty strings when missing.
                if (rbDeliverTo.isChecked()) {
                    addressRequest.setFirstname(firstname);
                    addressRequest.setLastname(lastname);
                } else {

                    if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null
                            && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                        addressRequest.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                    } else {

                        addressRequest.setFirstname("");

                    }

                    if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null
                            && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                        addressRequest.setLastname(new PrefManager().getProfileInfo(activity).getLastname());

                    } else {

                        addressRequest.setLastname("");


                    }

                }

            } else {

                addressRequest.setCustomerId(MainActivity.profileid);
                addressRequest.setEmail(MainActivity.profile_email);
                addressRequest.setFirstname(MainActivity.profile_fname);
                addressRequest.setLastname(MainActivity.profile_lname);
            }

            // Options are checked in this order: shared location, deliver-to, then pickup or
            // dine-in. With none checked, no address fields are set here.
            if (rbShareYourLocation.isChecked()) {

                ArrayList<ClsCountry> clsCountryArrayList = new PrefManager().getCountryListResponse(getActivity());

                for (int j = 0; j < clsCountryArrayList.size(); j++) {
                    if (clsCountryArrayList.get(j).getId().equalsIgnoreCase(countryCode)) {
                        Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountryArrayList.get(j));
                        break;
                    }
                }
                // Region fields are set only when latlongPosition indexes into clsRegionList.
                // Otherwise city, region, code and id are left untouched by this block, so the
                // region lookup below depends on whatever the request already held.
                if (clsRegionList != null && clsRegionList.size() > latlongPosition) {
                    // Each field falls back on its own. An empty name gives "Amman-Abdoun" for
                    // city, region and prefix, an empty code gives the same text, and an empty id
                    // gives 544.
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getName() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getName().equalsIgnoreCase("")) {
                        addressRequest.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getName());
                        addressRequest.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getName());
                        addressRequest.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getName());
                    } else {
                        addressRequest.setCity("Amman-Abdoun");
                        addressRequest.setRegion("Amman-Abdoun");
                        addressRequest.setPrefix("Amman-Abdoun");
                    }
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getCode() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getCode().equalsIgnoreCase("")) {
                        addressRequest.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getCode());
                    } else {
                        addressRequest.setRegionCode("Amman-Abdoun");
                    }
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getId() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getId().equalsIgnoreCase("")) {
                        // The region id must be a numeric string, or Integer.parseInt throws
                        // NumberFormatException.
                        addressRequest.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(latlongPosition)).getId()));
                    } else {
                        addressRequest.setRegionId(544);
                    }
                }


                // The street holds countryID then countryName when both are present, else a single
                // placeholder line. Country is always "JO" for a shared location.
                if (countryID != null && countryName != null) {

                    ArrayList<String> streetList = new ArrayList<>();
                    streetList.add(0, countryID);
                    streetList.add(1, countryName);
                    addressRequest.setStreet(streetList);

                } else {

                    ArrayList<String> streetList = new ArrayList<>();
                    streetList.add("No address found");
                    addressRequest.setStreet(streetList);


                }
                addressRequest.setCountryId("JO");


            } else if (rbDeliverTo.isChecked()) {
                ReqAddress address = new ReqAddress();
                // The saved address is picked by the stored position. If the profile has no
                // address at that index, a fresh ReqAddress is used and every field takes its
                // fallback.
                int addressyposition=new PrefManager().getDeliveryAddressPosition(activity);
                if(new PrefManager().getProfileInfo(activity)!=null && new PrefManager().getProfileInfo(activity).getAddresses()!=null
                        &&!new PrefManager().getProfileInfo(activity).getAddresses().isEmpty()
                        && new PrefManager().getProfileInfo(activity).getAddresses().size()>addressyposition) {
                    address = (ReqAddress) new PrefManager().getProfileInfo(activity).getAddresses().get(addressyposition);
                }
                if (address != null) {

                    if (address.getRegion() != null && (address.getRegion().getRegion_code() != null
                            && !address.getRegion().getRegion_code().isEmpty())) {
                        addressRequest.setRegionCode(address.getRegion().getRegion_code());
                    } else {
                        addressRequest.setRegionCode("Amman-Abdoun");

                    }
                    if (address.getStreet() != null && !address.getStreet().isEmpty()) {
                        addressRequest.setStreet(address.getStreet());
                    } else {
                        ArrayList<String> streetList = new ArrayList<>();
                        streetList.add("No address found");
                        addressRequest.setStreet(streetList);
                    }
                    // Country comes from the working-hours response when it has one, else "JO".
                    if (workingHoursResponse != null) {
                        if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                            addressRequest.setCountryId(workingHoursResponse.getCountryId());
                        } else {
                            addressRequest.setCountryId("JO");
                        }
                    } else {
                        addressRequest.setCountryId("JO");

                    }

                    // Unlike the other branches, region id gets no default here and stays unset
                    // when the address lacks one.
                    if (address.getRegion_id() != null && !address.getRegion_id().isEmpty()) {
                        addressRequest.setRegionId(Integer.parseInt(address.getRegion_id()));
                    }

                    if (address.getRegion() != null && (address.getRegion().getRegion() != null
                            && !address.getRegion().getRegion().isEmpty())) {
                        addressRequest.setRegion(address.getRegion().getRegion());
                        addressRequest.setPrefix(address.getRegion().getRegion());
                        addressRequest.setCity(address.getRegion().getRegion());
                    } else {
                        addressRequest.setRegion("Amman-Abdoun");
                        addressRequest.setPrefix("Amman-Abdoun");
                        addressRequest.setCity("Amman-Abdoun");
                    }
                   


                }

            } else if (rbPickUp.isChecked() || rbDinein.isChecked()) {

                // Pickup and dine-in take every address field from the working-hours response and
                // set nothing when it is null.
                if (workingHoursResponse != null) {

                    if (workingHoursResponse.getCity() != null && (!workingHoursResponse.getCity().isEmpty())) {

                        addressRequest.setRegionCode(workingHoursResponse.getCity());
                    } else {
                        addressRequest.setRegionCode("Amman-Abdoun");

                    }

                   
                    // Street order is the shop address at index 0, then the city at index 1.
                    ArrayList<String> streetList = new ArrayList<>();
                    //first street address then city

                    if (workingHoursResponse != null && workingHoursResponse.getAddress() != null) {
                        streetList.add(0, workingHoursResponse.getAddress());
                    }
                    if (workingHoursResponse != null && workingHoursResponse.getCity() != null) {
                        streetList.add(1, workingHoursResponse.getCity());
                    }

                    addressRequest.setStreet(streetList);





                    if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {

                        addressRequest.setCountryId(workingHoursResponse.getCountryId());

                    } else {


                        addressRequest.setCountryId("JO");
                    }


                    if (workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {

                        addressRequest.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                    } else {


                        addressRequest.setRegionId(544);
                    }

                    if (workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {

                        addressRequest.setRegion(workingHoursResponse.getRegion());
                        addressRequest.setPrefix(workingHoursResponse.getRegion());
                        addressRequest.setCity(workingHoursResponse.getRegion());

                    } else {

                        addressRequest.setRegion("Amman-Abdoun");
                        addressRequest.setPrefix("Amman-Abdoun");
                        addressRequest.setCity("Amman-Abdoun");
                    }
                    
                }
            }
            // The suffix carries the current device time as dd/MM/yyyy HH:mm with English digits
            // whatever the app locale.
            addressRequest.setSuffix(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime()));

            // Only the total and position are passed on; of the built request, just its region id
            // is used below.
            shippingInfoRequest(getTotal, latlongPosition);




            int index = 0;
            Double freeShippingLimit = 0.0;
            Double activityTotal = 0.0;
            if (rbDeliverTo.isChecked() || rbShareYourLocation.isChecked()) {
                isShippingAvailable = false;
                // Regions are matched by comparing their id with the request's region id as
                // strings. The first match wins and supplies both the threshold and the stored
                // grand price.
                for (index = 0; index < tablerateDetails.getRegions().size(); index++) {
                    if (((Region) tablerateDetails.getRegions().get(index)).getId().equalsIgnoreCase(String.valueOf(addressRequest.getRegionId()))) {
                        isShippingAvailable = true;
                        freeShippingLimit = Double.parseDouble(((Region) tablerateDetails.getRegions().get(index)).getTotalsAbove());
                        activityTotal = Double.parseDouble(new PrefManager().getGrandPriceWithoutCurrency(activity));

                        break;
                    }
                }
                // An order is allowed only when the region matched and the cart total is strictly
                // greater than that region's totalsAbove. With totalsAbove 10.0, a total of 10.0
                // is refused with the minimum-order message and 10.5 passes.
                if (isShippingAvailable && (freeShippingLimit < activityTotal)) {
                    // The loop breaks on a match, so index still points at the matched region
                    // here.
                    Region regionDetails = (Region) tablerateDetails.getRegions().get(index);
                    isRegionAvailable = true;
                    isOrderCanBePlaced = true;

                    // A missing or empty fee shows "--" and the total without any fee.
                    if (regionDetails.getShippingFee() != null && regionDetails.getShippingFee().length() != 0) {
                        if(txtDeliveryAddress.getText().toString().contentEquals(getString(R.string.no_address_found))){
                            txtDeliveryChargeValue.setText("--");
                        }else{
                            txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(regionDetails.getShippingFee(),activity));
                        }
                        // The fee is added to the total even when the fee label shows "--" for a
                        // missing address. A grand price of 12.5 and a fee of 2.0 display 14.5.
                        Double getGrandPrice = Double.parseDouble(new PrefManager().getGrandPriceWithoutCurrency(activity)) + Double.parseDouble(regionDetails.getShippingFee());
                        txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(getGrandPrice), getActivity()));
                    } else {
                        txtDeliveryChargeValue.setText("--");
                        ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                        txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), getActivity()));
                    }

                } else {
                    // On refusal the fee and total labels are reset and the address label becomes
                    // no_address_found. The dialog names the cause: delivery not available when no
                    // region matched, otherwise the minimum order with its threshold.
                    isRegionAvailable = false;
                    isOrderCanBePlaced = false;
                    txtDeliveryChargeValue.setText("--");
                    ShippingAddressAdapter.rbShippingAddressisChecked = "selected";

                    txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), getActivity()));
                    txtDeliveryAddress.setText(getResources().getString(R.string.no_address_found));

                    if(!isShippingAvailable) {

                        alertDialog(activity, getActivity().getString(R.string.not_available_delivery), false);


                    }else{
                    alertDialog(activity, getActivity().getString(R.string.minimum_order).concat(" "+Utility.setPriceCurrencyWise(getActivity(), String.valueOf(freeShippingLimit))), false);


                    }
                }
            } else {
                // Pickup and dine-in are always placeable with a zero fee shown; the total label
                // is left as it was.
                isRegionAvailable = true;
                isOrderCanBePlaced = true;
                txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00",activity));
            }
        }
    }



    /**
     * Clears the chosen date and hides the note after the warning is acknowledged.
     */
    @Override
    public void onOkClick() {
        edtDate.setText("");
        txtNote.setText("");
        txtNote.setVisibility(View.GONE);
    }
    String firstname;
    String lastname;
    /**
     * Flag b sets both cancelable and cancel-on-touch-outside. The warning is shown only with a
     * network. Without one, a toast and the no-internet dialog appear instead and this dialog is
     * never shown.
     */
    public void alertDialog(Context context, String message, boolean b) {
        final Dialog dialog = new Dialog(context);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(b);
        dialog.setCanceledOnTouchOutside(b);
        dialog.setContentView(R.layout.dialog_warning);
        TextViewCustom btnOk = dialog.findViewById(R.id.btnokWarning);
        TextViewCustom txtWarning = dialog.findViewById(R.id.txt_warning);
        if (Utility.isNetworkAvailable(context)) {
            txtWarning.setText(message);
            dialog.show();
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            Utility.nointernetAlertDialog(activity, activity.getString(R.string.no_internet), false, () -> {
            });
        }
        btnOk.setOnClickListener(view -> dialog.dismiss());
    }
    /**
     * Formats epoch milliseconds in the device time zone with English digits, using the given
     * pattern such as "HH:mm".
     */
    public static String getDate(long milliSeconds, String dateFormat){
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
    /**
     * Static, so the value is shared by every instance; it is compared with country ids ignoring
     * case.
     */
    public static String countryCode = "";
    ArrayList<Object> clsRegionList;

}
