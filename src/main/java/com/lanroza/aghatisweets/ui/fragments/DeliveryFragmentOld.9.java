package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

/**
 * Fragment that works out the delivery charge and order total for the chosen option (pick up, dine
 * in, share your location, deliver to) from the table rate regions, and shows a warning when an
 * order cannot be placed.
 */
public class DeliveryFragmentOld extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {

    /**
     * Static, so one value is shared by every instance; it is compared case-insensitively with
     * country ids.
     */
    public static String countryCode = "";
    private View view;
    private AppCompatEditText edtDate;
    private TextViewCustom txtTotalValue, txtDeliveryChargeValue;
    private TextViewCustom txtDeliveryAddress;
    private Openinghours workingHoursResponse1;

    private AppCompatTextView txtNote;

    /**
     * Holds plain Objects, but every element read is cast to ClsCountry.AvailableRegionsEntity, so
     * any other type throws ClassCastException.
     */
    ArrayList <Object> clsRegionList;


    private WorkingHoursResponse workingHoursResponse;
    private AppCompatRadioButton rbPickUp, rbDinein, rbShareYourLocation, rbDeliverTo;

    Activity activity;
    String firstname, lastname;
    private boolean isRegionAvailable;
    private boolean isOrderCanBePlaced;
    boolean isShippingAvailable;

    /**
     * Fills an address entity from the checked option, matches its region id against the table
     * rate regions, then updates the charge and total views and sets isRegionAvailable and
     * isOrderCanBePlaced. If table rate details are absent or not enabled, nothing here changes.
     */
    private void checkShippingMethod(float[] floats, String houseno, String streetno, boolean isTurnOn, int regionPos) {
        if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails() != null && new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails().getEnable().equals(1)) {
            TablerateDetails tablerateDetails = new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails();
            new EstimateShippingAddressRequest();
            EstimateShippingAddressRequest.AddressEntity address = new EstimateShippingAddressRequest.AddressEntity();
            address.setSameAsBilling(1);
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
                for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                    if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                        address.setTelephone(customAttribute.getValue());
                    } else if (customAttribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                        address.setCountryId(customAttribute.getValue());
                    }
                }
            } else {
                address.setTelephone("000000");
            }

            // A stored profile id makes the saved profile the source of customer fields; without
            // one, the values held statically on MainActivity are used.
            if (new PrefManager().getProfileInfo(activity).getId() != null) {
                // An id of zero or below leaves the customer id unset.
                if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                    address.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
                }
                if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
                    address.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
                }
                // Deliver To takes its names from the firstname and lastname fields, not from the
                // profile.
                if (rbDeliverTo.isChecked()) {
                    address.setFirstname(firstname);
                    address.setLastname(lastname);
                } else {
                    if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                        address.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                    } else {
                        address.setFirstname("");
                    }
                    if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                        address.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                    } else {
                        address.setLastname("");
                    }
                }
            } else {
                address.setCustomerId(MainActivity.profileid);
                address.setEmail(MainActivity.profile_email);
                address.setFirstname(MainActivity.profile_fname);
                address.setLastname(MainActivity.profile_lname);
            }

            // Share your location takes the region from clsRegionList at regionPos and the street
            // from houseno and streetno, and fixes the country to JO.
            if (rbShareYourLocation.isChecked()) {
                ArrayList<ClsCountry> clsCountryList = new PrefManager().getCountryListResponse(getActivity());
                for (int i = 0; i < clsCountryList.size(); i++) {
                    if (clsCountryList.get(i).getId().equalsIgnoreCase(countryCode)) {
                        Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountryList.get(i));
                        break;
                    }
                }
                // A regionPos past the end of the list leaves city, region, code and id unset.
                if (clsRegionList != null && clsRegionList.size() > regionPos) {
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getName() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getName().equalsIgnoreCase("")) {
                        address.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getName());
                        address.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getName());
                        address.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getName());
                    } else {
                        address.setCity("Amman-Abdoun");
                        address.setRegion("Amman-Abdoun");
                        address.setPrefix("Amman-Abdoun");
                    }
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getCode() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getCode().equalsIgnoreCase("")) {
                        address.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getCode());
                    } else {
                        address.setRegionCode("Amman-Abdoun");
                    }
                    if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getId() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getId().equalsIgnoreCase("")) {
                        // Integer.parseInt throws NumberFormatException for a non-numeric id; only
                        // an empty id falls back to 544.
                        address.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(regionPos)).getId()));
                    } else {
                        address.setRegionId(544);
                    }
                }
                // Both parts are needed; if either is null, a single placeholder line is sent as
                // the street.
                if (houseno != null && streetno != null) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(0, houseno);
                    strings.add(1, streetno);
                    address.setStreet(strings);
                } else {
                    ArrayList<String> strings1 = new ArrayList<>();
                    strings1.add("No address found");
                    address.setStreet(strings1);
                }
                address.setCountryId("JO");
            } else if (rbDeliverTo.isChecked()) {
                ReqAddress reqAddress = new ReqAddress();
                // With no saved addresses, or a position past the end, the freshly built
                // ReqAddress is kept.
                int addressPos = new PrefManager().getDeliveryAddressPosition(activity);
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > addressPos) {
                    reqAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(addressPos);
                }
                if (reqAddress != null) {
                    if (reqAddress.getRegion() != null && reqAddress.getRegion().getRegion_code() != null && !reqAddress.getRegion().getRegion_code().isEmpty()) {
                        address.setRegionCode(reqAddress.getRegion().getRegion_code());
                    } else {
                        address.setRegionCode("Amman-Abdoun");
                    }
                    if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
                        address.setStreet(reqAddress.getStreet());
                    } else {
                        ArrayList<String> street = new ArrayList<>();
                        street.add("No address found");
                        address.setStreet(street);
                    }
                    if (workingHoursResponse != null) {
                        if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                            address.setCountryId(workingHoursResponse.getCountryId());
                        } else {
                            address.setCountryId("JO");
                        }
                    } else {
                        address.setCountryId("JO");
                    }
                    // An empty region id leaves the region id unset, and the table rate lookup
                    // below matches on that id.
                    if (reqAddress.getRegion_id() != null && !reqAddress.getRegion_id().isEmpty()) {
                        address.setRegionId(Integer.parseInt(reqAddress.getRegion_id()));
                    }
                    if (reqAddress.getRegion() != null && reqAddress.getRegion().getRegion() != null && !reqAddress.getRegion().getRegion().isEmpty()) {
                        address.setRegion(reqAddress.getRegion().getRegion());
                        address.setPrefix(reqAddress.getRegion().getRegion());
                        address.setCity(reqAddress.getRegion().getRegion());
                    } else {
                        address.setRegion("Amman-Abdoun");
                        address.setPrefix("Amman-Abdoun");
                        address.setCity("Amman-Abdoun");
                    }
                }
            } else if (rbPickUp.isChecked() || rbDinein.isChecked()) {
                // Pick up and dine in use the shop's own address from workingHoursResponse; when
                // that is null, the address fields stay unset.
                if (workingHoursResponse != null) {
                    if (workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                        address.setRegionCode(workingHoursResponse.getCity());
                    } else {
                        address.setRegionCode("Amman-Abdoun");
                    }
                    ArrayList<String> strings = new ArrayList<>();
                    if (workingHoursResponse != null && workingHoursResponse.getAddress() != null) {
                        strings.add(0, workingHoursResponse.getAddress());
                    }
                    if (workingHoursResponse != null && workingHoursResponse.getCity() != null) {
                        strings.add(1, workingHoursResponse.getCity());
                    }
                    address.setStreet(strings);
                    if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                        address.setCountryId(workingHoursResponse.getCountryId());
                    } else {
                        address.setCountryId("JO");
                    }
                    if (workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                        address.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));
                    } else {
                        address.setRegionId(544);
                    }
                    if (workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                        address.setRegion(workingHoursResponse.getRegion());
                        address.setPrefix(workingHoursResponse.getRegion());
                        address.setCity(workingHoursResponse.getRegion());
                    } else {
                        address.setRegion("Amman-Abdoun");
                        address.setPrefix("Amman-Abdoun");
                        address.setCity("Amman-Abdoun");
                    }
                }
            }

            // Locale.ENGLISH keeps the digits Latin whatever the device language is.
            String date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            address.setSuffix(date);
            shippingInfoRequest(floats, regionPos);

            Double amount;

            // Only the two delivery options consult the table rate; pick up and dine in fall to
            // the else branch with a zero charge.
            if (rbDeliverTo.isChecked() || rbShareYourLocation.isChecked()) {
                isShippingAvailable = false;
                boolean isAvailable = false;
                int indexOfAvailable = 0;
                amount = 0.0;
                Double minimum = Double.valueOf(0);

                // Find the table rate region matching the address; the order total must exceed its minimum
                for (int i = 0; i < tablerateDetails.getRegions().size(); i++) {
                    // Ids are compared as strings, and the first matching region wins because of
                    // the break.
                    if (tablerateDetails.getRegions().get(i).getId().equalsIgnoreCase(String.valueOf(address.getRegionId()))) {
                        isAvailable = true;
                        isShippingAvailable = true;
                        indexOfAvailable = i;
                        // Here amount holds the region's threshold and minimum holds the cart's
                        // grand total. A total equal to the threshold is not enough: with a
                        // threshold of 10, a total of 10 fails and 12.5 passes. Either value
                        // throws NumberFormatException if it is not numeric.
                        amount = Double.parseDouble(tablerateDetails.getRegions().get(i).getTotalsAbove());
                        minimum = Double.parseDouble(new PrefManager().getGrandPriceWithoutCurrency(activity));

                        if (amount < minimum) {
                            isAvailable = true;
                        } else {
                            isAvailable = false;
                        }

                        break;
                    }
                }

                // isShippingAvailable means a region matched; isAvailable means the total is above
                // its threshold. Both must hold.
                if (isShippingAvailable && isAvailable) {
                    Region region = tablerateDetails.getRegions().get(indexOfAvailable);
                    isRegionAvailable = true;
                    isOrderCanBePlaced = true;
                    // With no fee, the charge shows "--" and the total is the grand total alone.
                    if (region.getShippingFee() == null || region.getShippingFee().length() == 0) {
                        txtDeliveryChargeValue.setText("--");
                        ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                        txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), getActivity()));
                    } else {
                        // The fee is still added to the total even when the charge shows "--"
                        // because no address was found.
                        if (txtDeliveryAddress.getText().toString().contentEquals(getString(R.string.no_address_found))) {
                            txtDeliveryChargeValue.setText("--");
                        } else {
                            txtDeliveryChargeValue.setText(MyHelper.PriceFormatter(region.getShippingFee(), activity));
                        }

                        // For example, a grand total of 12.5 with a fee of 2.0 shows 14.5.
                        amount = Double.parseDouble(new PrefManager().getGrandPriceWithoutCurrency(activity)) + Double.parseDouble(region.getShippingFee());
                        txtTotalValue.setText(MyHelper.PriceFormatter(String.valueOf(amount), getActivity()));
                    }

                } else {
                    isRegionAvailable = false;
                    isOrderCanBePlaced = false;
                    txtDeliveryChargeValue.setText("--");
                    ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
                    txtTotalValue.setText(MyHelper.PriceFormatter(new PrefManager().getGrandPrice(activity), getActivity()));
                    // Overwriting the address text makes the next call show "--" for the charge
                    // through the check above.
                    txtDeliveryAddress.setText(this.getResources().getString(R.string.no_address_found));
                    // A matched region that failed the threshold reports that threshold as the
                    // minimum order. An unmatched region reports that delivery is not available,
                    // since amount is still 0.0 then.
                    if (isShippingAvailable) {
                        alertDialog(activity, getActivity().getString(R.string.minimum_order)
                                .concat(" " + Utility.setPriceCurrencyWise(getActivity(), String.valueOf(amount))), false);
                    } else {
                        alertDialog(activity, getActivity().getString(R.string.not_available_delivery), false);
                    }

                }

            } else {
                // Pick up and dine in can always be ordered with a zero charge.
                isRegionAvailable = true;
                isOrderCanBePlaced = true;
                txtDeliveryChargeValue.setText(MyHelper.PriceFormatter("0.00", activity));
            }
        }

    }

    @Override
    public void setLocationText(String locationText) {
    }

    /**
     * Clears the chosen date and hides the note after the warning is acknowledged.
     */
    @Override
    public void onOkClick() {
        // Fire on click of ok button
        edtDate.setText("");
        txtNote.setText("");
        txtNote.setVisibility(View.GONE);

    }

    /**
     * Shows the warning only when a network is available; otherwise a toast and the no-internet
     * dialog appear instead. iscancel controls both back-button and outside-touch cancelling.
     */
    public void alertDialog(Context context, String alert, boolean iscancel) {
        final Dialog dialog = new Dialog(context);
        // The transparent background lets the layout's own shape show. requireNonNull throws if
        // the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(iscancel);
        dialog.setCanceledOnTouchOutside(iscancel);
        dialog.setContentView(R.layout.dialog_warning);
        TextViewCustom tv_ok = dialog.findViewById(R.id.btnokWarning);
        TextViewCustom txtWarning = dialog.findViewById(R.id.txt_warning);

        if (Utility.isNetworkAvailable(context)) {
            txtWarning.setText(alert);
            dialog.show();
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            Utility.nointernetAlertDialog(activity, this.activity.getString(R.string.no_internet), false, () -> {

            });
        }
        // The OK listener is attached even when the dialog is not shown.
        tv_ok.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * Formats epoch milliseconds in the device's default time zone with English digits. An invalid
     * pattern throws IllegalArgumentException.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return sdf.format(calendar.getTime());
    }

}
