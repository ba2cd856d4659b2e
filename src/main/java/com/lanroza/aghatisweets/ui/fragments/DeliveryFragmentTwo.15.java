package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.request.EstimateShippingAddressRequest;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    private FragmentDeliveryNewBinding binding;
    private View view;
    Activity activity;
    String lastname, firstname, maplat, maplang;
    public static String countryCode = "";
    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;
    ArrayList<Object> clsRegionList;

    /**
     * Builds the shipping-estimate address from the stored profile plus whichever of
     * share-location, deliver-to or pick-up is checked. If none is checked, only the contact
     * fields and the suffix are filled.
     */
    private EstimateShippingAddressRequest estimateShippingInfoRequest(float[] distancem, String slotType, String slotTypeSarla, int posm) {
        EstimateShippingAddressRequest addressReq = new EstimateShippingAddressRequest();
        EstimateShippingAddressRequest.AddressEntity address = new EstimateShippingAddressRequest.AddressEntity();
        address.setSameAsBilling(1);
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes()
                != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
            for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                    address.setTelephone(customAttribute.getValue());
                } else if (customAttribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                    address.setCountryId(customAttribute.getValue());
                }
            }
        } else {
            // With no profile or no custom attributes, the telephone falls back to "000000". A
            // country id taken from the attributes is overwritten further down by every delivery
            // branch.
            address.setTelephone("000000");
        }

        // A non-null id means the customer fields come from the stored profile. Otherwise they
        // come from the static profile values on MainActivity.
        if (new PrefManager().getProfileInfo(activity).getId() != null) {
            // The customer id is only sent when it is positive; zero or a negative id leaves it
            // unset.
            if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                address.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
            }
            if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
                address.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            }

            // firstname and lastname are only assigned in setAddressOnClickOfDeliverToView, so
            // that must have run for the chosen address first. Otherwise they are null here.
            if (binding.rbDeliverTo.isChecked()){
                 address.setFirstname(firstname);
                 address.setLastname(lastname);
            }
            else {
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null &&
                        !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                    address.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                } else {
                    address.setFirstname("");
                }
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null &&
                        !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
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

        if (binding.rbShareYourLocation.isChecked()) {
            ArrayList<ClsCountry> clsCountryArrayList = new PrefManager().getCountryListResponse(getActivity());
            ClsCountry clscountry = null;
            for (int i = 0; i < clsCountryArrayList.size(); i++) {
                if (clsCountryArrayList.get(i).getId().equalsIgnoreCase(countryCode)) {
                    clscountry = clsCountryArrayList.get(i);
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clscountry);
                    break;
                }
            }

            // posm indexes clsRegionList, whose entries must be AvailableRegionsEntity. A null
            // list or a posm past the end leaves city, region and region id unset.
            if (clsRegionList != null && clsRegionList.size() > posm) {
                ClsCountry.AvailableRegionsEntity region = (ClsCountry.AvailableRegionsEntity) clsRegionList.get(posm);
                if (region.getName() != null && !region.getName().equalsIgnoreCase("")) {
                    address.setCity(region.getName());
                    address.setRegion(region.getName());
                    address.setPrefix(region.getName());
                } else {
                    // An empty region name falls back to the same default for city, region and
                    // prefix alike.
                    address.setCity("Amman-Abdoun");
                    address.setRegion("Amman-Abdoun");
                    address.setPrefix("Amman-Abdoun");
                }

                if (region.getCode() != null && !region.getCode().equalsIgnoreCase("")) {
                    address.setRegionCode(region.getCode());
                } else {
                    address.setRegionCode("Amman-Abdoun");
                }

                if (region.getId() != null && !region.getId().equalsIgnoreCase("")) {
                    // parseInt throws NumberFormatException if the region id is not numeric.
                    address.setRegionId(Integer.parseInt(region.getId()));
                } else {
                    // Same fallback region id as the pick-up branch uses.
                    address.setRegionId(544);
                }
            }

            // Both slot strings are needed. The street list then holds exactly two lines, slotType
            // first; otherwise it holds one placeholder line.
            if (slotType != null && slotTypeSarla != null) {
                ArrayList<String> streets = new ArrayList<>();
                streets.add(0, slotType);
                streets.add(1, slotTypeSarla);
                address.setStreet(streets);
            } else {
                ArrayList<String> streets = new ArrayList<>();
                streets.add("No address found");
                address.setStreet(streets);
            }
            // A shared location always goes out with country "JO", whatever the profile attribute
            // said.
            address.setCountryId("JO");

        } else if (binding.rbDeliverTo.isChecked()) {
            ReqAddress reqAddress = new ReqAddress();
            // reqAddress starts as an empty object, so an out-of-range stored position still
            // reaches the block below and every fallback applies.
            int address_position = new PrefManager().getDeliveryAddressPosition(activity);
            if (address_position >= 0 && new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() &&
                    new PrefManager().getProfileInfo(activity).getAddresses().size() > address_position) {
                reqAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position);
            }
            if (reqAddress != null) {
                if (reqAddress.getCustom_attributes() != null && !reqAddress.getCustom_attributes().isEmpty()) {
                    for (int i = 0; i < reqAddress.getCustom_attributes().size(); i++) {
                        // Both checks run for each attribute, so if a code repeats, the last
                        // matching value wins.
                        if (reqAddress.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_lat))
                            maplat = reqAddress.getCustom_attributes().get(i).getValue();
                        if (reqAddress.getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_long))
                            maplang = reqAddress.getCustom_attributes().get(i).getValue();
                    }
                }
                // The region code is taken from the address city, not from its region.
                if (reqAddress.getCity() != null && !reqAddress.getCity().isEmpty()) {
                    address.setRegionCode(reqAddress.getCity());
                } else {
                    address.setRegionCode("Amman-Abdoun");
                }

                if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
                    address.setStreet(reqAddress.getStreet());
                } else {
                    ArrayList<String> streets = new ArrayList<>();
                    streets.add("No address found");
                    address.setStreet(streets);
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


                // Unlike the other two branches, there is no fallback id here; an empty region id
                // leaves it unset.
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
        } else if (binding.rbPickUp.isChecked()) {
            // Pick-up depends entirely on the shop's working-hours data. When it is null, no
            // street, region or country is set.
            if (workingHoursResponse != null) {

                if (workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                    address.setRegionCode(workingHoursResponse.getCity());
                } else {
                    address.setRegionCode("Amman-Abdoun");
                }
                // The street list is the shop address followed by its city. Either may be missing,
                // so the list can hold one entry or none.
                ArrayList<String> streets = new ArrayList<>();
                if (workingHoursResponse != null) {
                    if (workingHoursResponse.getAddress() != null) {
                        streets.add(0, workingHoursResponse.getAddress());
                    }
                }

                if (workingHoursResponse != null)
                    if (workingHoursResponse.getCity() != null) {
                        streets.add(workingHoursResponse.getCity());
                    }
                address.setStreet(streets);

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
        // The suffix carries the current device time as "dd/MM/yyyy HH:mm". Locale.ENGLISH keeps
        // the digits Western regardless of the app language.
        address.setSuffix(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime()));

        addressReq.setAddress(address);
        return addressReq;
    }

    // Click on Deliver to view
    private boolean onDeliverToClickValidation() {
        // The three radio buttons are kept mutually exclusive by hand, and each one's drawable is
        // swapped to match its checked state. This always returns true.
        binding.rbDeliverTo.setChecked(true);
        binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
        binding.rbPickUp.setChecked(false);
        binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
        binding.rbShareYourLocation.setChecked(false);
        binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);
        // The pay-by-points note is only refreshed when the reward feature flag is "1".
        if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
            PaybyPointsNote(true, binding.chkPybypoints.isChecked());
        }
        return true;
    }

    // Set Address on Click of Deliver to View
    private void setAddressOnClickOfDeliverToView() {
        // Fills the deliver-to text and the name and coordinate fields from the stored address at
        // the saved position.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            int address_position = new PrefManager().getDeliveryAddressPosition(activity);
            if (address_position >= 0 && new PrefManager().getProfileInfo(activity).getAddresses().size() > address_position) {
                ReqAddress reqAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position);
                ArrayList<String> streets = reqAddress.getStreet();
                if (streets != null && streets.size() > 0) {
                    // Street lines are joined with single spaces, so ["A", "B"] shows as "A B".
                    for (int l = 0; l < streets.size(); l++) {
                        if (l == 0)
                            builder.append(streets.get(l));
                        else
                            builder.append(" ").append(streets.get(l));
                    }
                    // Coordinates and names are only refreshed when the address has at least one
                    // street line. Otherwise the previous values stay in the fields.
                    if (new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes() != null && !new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().isEmpty()) {
                        for (int i = 0; i < new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().size(); i++) {
                            if (new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_lat))
                                maplat = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().get(i).getValue();
                            if (new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().get(i).getAttributeCode().toLowerCase().trim().equals(Constants.location_long))
                                maplang = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getCustom_attributes().get(i).getValue();
                        }
                    }

                    // Null names become "" so the display text never shows "null".
                    if (new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getLastname() == null) {
                        lastname = "";
                    } else {
                        lastname = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getLastname();
                    }


                    if (new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getFirstname() == null) {
                        firstname = "";
                    } else {
                        firstname = new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getFirstname();
                    }

                    Log.d("ADDRESS","new PrefManager().setDeliveryAddress("+builder.toString());

                    // The formatted address view replaces the plain placeholder view.
                    binding.txtDeliveryAddressone.setVisibility(View.VISIBLE);
                    binding.txtDeliveryAddress.setVisibility(View.GONE);
                    Log.d("ADDRESS","setup address text"+firstname+" "+lastname+"\n"+ builder +", "+ new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getRegion().getRegion());
                    binding.txtDeliveryAddressone.setText(firstname+" "+lastname +"\n"+ builder +", "+ new PrefManager().getProfileInfo(activity).getAddresses().get(address_position).getRegion().getRegion());

                }
                // The shipping check runs for any valid position, even when the address had no
                // street lines to show.
                checkShippingMethod(null, "", "", true, 0);
            } else {
                // An invalid saved position shows "no address found" and skips the shipping check.
                binding.txtDeliveryAddress.setText(getText(R.string.no_address_found));
            }
        } else {
            binding.txtDeliveryAddress.setText(getText(R.string.no_address_found));
        }

    }


    /**
     * Shows msg in the warning layout only when the network is up. Without a network, a toast and
     * the no-internet dialog appear instead.
     */
    public void alertDialogShip(final Context activity, final String msg, boolean onTouch) {
        final Dialog dialog = new Dialog(activity);
        // A transparent window background lets the layout's own background show.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(onTouch);
        dialog.setCanceledOnTouchOutside(onTouch);
        dialog.setContentView(R.layout.dialog_warning);

        TextViewCustom btnOkWarning = dialog.findViewById(R.id.btnokWarning);
        TextViewCustom txtAlertMessage = dialog.findViewById(R.id.txt_warning);
        if (Utility.isNetworkAvailable(activity)) {
            txtAlertMessage.setText(msg);
            dialog.show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            // this.activity is used because the parameter named activity shadows the field.
            Utility.nointernetAlertDialog(this.activity, this.activity.getString(R.string.no_internet), false, () -> {
            });
        }
        // The OK listener is attached even when the dialog is not shown.
        btnOkWarning.setOnClickListener(view -> {
            dialog.dismiss();

        });
    }


    /**
     * Same as alertDialogShip, with one more condition on showing the dialog. The host activity
     * must be a MainActivity, or the cast below throws ClassCastException.
     */
    public void alertDialog(final Context activity, final String msg, boolean onTouch) {
        final Dialog dialog = new Dialog(activity);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(onTouch);
        dialog.setCanceledOnTouchOutside(onTouch);
        dialog.setContentView(R.layout.dialog_warning);

        TextViewCustom btnOkWarning = dialog.findViewById(R.id.btnokWarning);
        TextViewCustom txtAlertMessage = dialog.findViewById(R.id.txt_warning);
        if (Utility.isNetworkAvailable(activity)) {
            txtAlertMessage.setText(msg);
            // Only show while the delivery or purchase screen is on top
            if (((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment") || ((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("purchase_fragment")) {
                dialog.show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            Utility.nointernetAlertDialog(this.activity, this.activity.getString(R.string.no_internet), false, () -> {
            });
        }
        btnOkWarning.setOnClickListener(view -> {
            dialog.dismiss();

        });
    }
}
