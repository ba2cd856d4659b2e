package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.threeten.bp.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    private MyApplication myApp;
    private FragmentDeliveryNewBinding binding;

    public static String countryCode = "";
    public static int flagisdatepickerselected = 0;
    String initiallyTotalPrice;

    Activity activity;
    private LocalDate selectedDate;
    private DatePickerDialog.OnDateSetListener dateSelectedListener;

    ArrayList<Object> clsRegionList;

    /**
     * method to check for the default address
     */
    private void SelectDeliveryDefault(boolean isFrom) {
        // When a profile exists with no saved addresses, the user is sent to address entry, but
        // only if isFrom is true. Otherwise nothing changes.
        if (new PrefManager().getProfileInfo(activity) != null && (new PrefManager().getProfileInfo(activity).getAddresses() == null || new PrefManager().getProfileInfo(activity).getAddresses().isEmpty())) {
            if (isFrom) {
                EnterNewAddressDeliveryFragment enterNewAddressDeliveryFragment = new EnterNewAddressDeliveryFragment();
                enterNewAddressDeliveryFragment.setIsFrom(true);
                new FragmentHelper().fragmentReplacer(getActivity(), enterNewAddressDeliveryFragment, "enter_new_address");
            }
        } else {
            // A missing profile or empty address list ends here without touching the UI.
            if (new PrefManager().getProfileInfo(activity) == null || new PrefManager().getProfileInfo(activity).getAddresses() == null || new PrefManager().getProfileInfo(activity).getAddresses().size() <= 0 || new PrefManager().getProfileInfo(activity).getAddresses().isEmpty())
                return;
            if (binding.chkPybypoints.isChecked()) {
                paybyPointApi();
            }
            binding.txtDeliveryAddressone.setVisibility(View.VISIBLE);
            binding.txtDeliveryAddress.setVisibility(View.GONE);
            binding.rbDeliverTo.setChecked(true);
            binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);
            binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            binding.rbPickUp.setChecked(false);
            binding.rvLocation.setVisibility(View.GONE);
            binding.spinnerHint.setVisibility(View.GONE);
            // The charge shows "--" and the total goes back to the price from the arguments until
            // checkShippingMethod below fills them.
            binding.txtDeliveryChargeValue.setText("--");
            hideDeliveryFees();
            binding.txtTotalValue.setText(initiallyTotalPrice);
            binding.mapView.setVisibility(View.GONE);
            new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);

            // The first saved address is the default, matching the position 0 stored below.
            ReqAddress reqAddress = new PrefManager().getProfileInfo(activity).getAddresses().get(0);
            StringBuilder stringBuilder = new StringBuilder();
            if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
                // Street lines are joined by single spaces, e.g. ["12 Main", "Apt 4"] gives "12
                // Main Apt 4". With no street lines the text starts with ", ".
                for (int i = 0; i < reqAddress.getStreet().size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(reqAddress.getStreet().get(i));
                    } else {
                        stringBuilder.append(" ").append(reqAddress.getStreet().get(i));
                    }
                }
            }
            // The format is "First Last\n<street>, <region>". getRegion() is read without a check,
            // so each address needs a region.
            String address = reqAddress.getFirstname() + " " + reqAddress.getLastname() + "\n" + stringBuilder + ", " + reqAddress.getRegion().getRegion();
            binding.txtDeliveryAddressone.setText(address);
            // These statics mark position 0 as selected for the address list screen.
            ShippingAddressAdapter.rbShippingAddressisChecked = "selected";
            SelectShippingAddressFragment.selectedAddressPosition = 0;
            new PrefManager().setDeliveryAddress(getContext(), address);
            new PrefManager().setDeliveryAddressPosition(getContext(), 0);
            checkShippingMethod(null, "", "", true, 0);
        }
    }

    private void onRightArrowClick() {
        binding.rbPickUp.setChecked(false);
        binding.rvLocation.setVisibility(View.GONE);
        binding.spinnerHint.setVisibility(View.GONE);
        binding.txtDeliveryChargeValue.setText("--");
        hideDeliveryFees();
        binding.txtTotalValue.setText(initiallyTotalPrice);
        binding.mapView.setVisibility(View.GONE);
        new PrefManager().setSelectedOptionForDelivery(activity, Constants.DELIVER_TO);
        // A null profile falls through to the else branch and opens the address list.
        if (new PrefManager().getProfileInfo(activity) != null && (new PrefManager().getProfileInfo(activity).getAddresses() == null || new PrefManager().getProfileInfo(activity).getAddresses().isEmpty())) {
            EnterNewAddressDeliveryFragment deliveryFragment = new EnterNewAddressDeliveryFragment();
            deliveryFragment.setIsFrom(true);
            new FragmentHelper().fragmentReplacer(getActivity(), deliveryFragment, "enter_new_address");
        } else {
            // The list is added rather than replaced.
            new FragmentHelper().fragmentAdderWithBundle(getActivity(), new SelectShippingAddressFragment(), null, "select_shipping_address_fragment");
        }
    }


    public void callDateTimeConfigurationApi() {
        if (new PrefManager().getOneSlotResponse(activity) != null && new PrefManager().getOneSlotResponse(activity).getDatetimeconfig() != null) {
            // A null isEnable defaults to "1" on the cached object, so delivery time is shown
            // unless the config turns it off.
            if (new PrefManager().getOneSlotResponse(activity).getDatetimeconfig().getIsEnable() == null) {
                new PrefManager().getOneSlotResponse(activity).getDatetimeconfig().setIsEnable("1");
            }
            CartFragment.isDeliveryTimeVisible = new PrefManager().getOneSlotResponse(activity).getDatetimeconfig().getIsEnable().equalsIgnoreCase("1");
            if (CartFragment.isDeliveryTimeVisible) {
                showDelivery();
            } else {
                hideDelivery();
            }
        }
    }

    private Boolean checkValidation() {
        // Date and time are only required when delivery time is visible. The date is checked
        // first, so only the first missing field is reported.
        if (CartFragment.isDeliveryTimeVisible) {
            if (Utility.isStringNull(binding.txtDate.getText().toString().trim())) {
                Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_date));
                return false;
            } else if (Utility.isStringNull(binding.txtTime.getText().toString().trim())) {
                Utility.displayMessage(activity, activity.getString(R.string.please_select_delivery_time));
                return false;
            }
        }
        return true;
    }

    private void getArgs() {
        // Without arguments or a "price" entry, initiallyTotalPrice stays null.
        if (getArguments() != null && getArguments().getSerializable("price") != null) {
            initiallyTotalPrice = getArguments().getString("price");
            new PrefManager().setGrandPrice(activity, getArguments().getString("price"));
            new PrefManager().setGrandPriceWithoutCurrency(activity, getArguments().getString("pricewc"));
        }
    }

    /**
     * method to show country code list
     */
    private void callGetCountryPhoneByAbreviation1() {
        try {
            if (new PrefManager().getCountryListResponse(getActivity()) != null) {
                ArrayList<ClsCountry> arrCountry = new PrefManager().getCountryListResponse(getActivity());
                ClsCountry clsCountry = null;
                for (int i = 0; i < arrCountry.size(); i++) {
                    // countryCode is static and matched case-insensitively. The first match wins,
                    // and no match adds no regions.
                    if (arrCountry.get(i).getId().equalsIgnoreCase(countryCode)) {
                        clsCountry = arrCountry.get(i);
                        Log.e("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                        break;
                    }
                }

                if (clsCountry != null && clsCountry.getAvailableRegions() != null && !clsCountry.getAvailableRegions().isEmpty()) {
                    for (ClsCountry.AvailableRegionsEntity availableRegionsEntity : clsCountry.getAvailableRegions()) {
                        // Regions whose lowercased name equals REGION_1, REGION_2 or REGION_3 are
                        // left out. The list is appended to without clearing, so a second call
                        // adds the same regions again.
                        if (!availableRegionsEntity.getName().toLowerCase().equals(Constants.REGION_1) &&
                                !availableRegionsEntity.getName().toLowerCase().equals(Constants.REGION_2) &&
                                !availableRegionsEntity.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                            clsRegionList.add(availableRegionsEntity);
                        }
                    }
                }
            } else {
                // With no cached list, the regions are filled later in the network callback.
                callGetCountryPhoneByAbreviation();
            }
        } catch (Exception e) {
            // Any exception only logs and dismisses the progress dialog.
            Log.e("ERROR", " exception e" + e.getMessage());
            Utility.cancelProgress();

        }
    }

    /**
     * method to call country code api
     */
    private void callGetCountryPhoneByAbreviation() {
        Log.e("<<<<<<<<", "callGetCountryPhoneByAbreviation: ");
        Call<ArrayList<ClsCountry>> call;
        call = ApiClient.createService(ApiInterface.class, myApp.getAdminToken()).GetCountryList(new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ArrayList<ClsCountry>>() {
            @Override
            public void onResponse(Call<ArrayList<ClsCountry>> call, Response<ArrayList<ClsCountry>> response) {

                // The callback can arrive after the fragment has lost its activity. The list is
                // then skipped, but the progress dialog is still dismissed.
                if (activity != null) {
                    if (response.body() != null) {
                        // The response is cached and read back, so both paths filter the same
                        // stored list.
                        new PrefManager().setCountryListResponse(activity, response.body());
                        ArrayList<ClsCountry> arrCountry = new PrefManager().getCountryListResponse(getActivity());
                        ClsCountry clsCountry = null;
                        for (int i = 0; i < arrCountry.size(); i++) {
                            if (arrCountry.get(i).getId().equalsIgnoreCase(countryCode)) {
                                clsCountry = arrCountry.get(i);
                                Log.e("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                                break;
                            }
                        }
                        if (clsCountry != null && clsCountry.getAvailableRegions() != null && !clsCountry.getAvailableRegions().isEmpty()) {
                            for (ClsCountry.AvailableRegionsEntity availableRegionsEntity : clsCountry.getAvailableRegions()) {
                                if (!availableRegionsEntity.getName().toLowerCase().equals(Constants.REGION_1) &&
                                        !availableRegionsEntity.getName().toLowerCase().equals(Constants.REGION_2)
                                        && !availableRegionsEntity.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3)) {
                                    clsRegionList.add(availableRegionsEntity);
                                }
                            }
                        }
                    }
                }
                Utility.cancelProgress();
            }

            @Override
            public void onFailure(Call<ArrayList<ClsCountry>> call, Throwable t) {
                Log.e("ERROR", " exception response" + t.getMessage());
                Utility.cancelProgress();
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }

    private void openDatePickerDialog() {
        // This static flag is set to 1 on every open and is shared by all instances.
        flagisdatepickerselected = 1;
        DatePickerDialog dialog;
        // Dates can be picked from today up to ten days ahead
        if (selectedDate != null) {
            // DatePickerDialog months run 0–11 while getMonthValue() runs 1–12, so March (3) is
            // passed as 2.
            dialog = new DatePickerDialog(activity, dateSelectedListener, selectedDate.getYear(), selectedDate.getMonthValue() - 1, selectedDate.getDayOfMonth());
            Calendar selectedDate = Calendar.getInstance();
            // 864000000 ms is ten days (10 × 24 × 3600 × 1000), so the latest pickable day is ten
            // days from now. The local Calendar shadows the selectedDate field, which this leaves
            // unchanged.
            selectedDate.setTimeInMillis(System.currentTimeMillis() + 864000000L);
            dialog.getDatePicker().setMaxDate(selectedDate.getTimeInMillis());
        } else {
            dialog = new DatePickerDialog(activity, dateSelectedListener, LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1, LocalDate.now().getDayOfMonth());
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(System.currentTimeMillis() + 864000000L);
            dialog.getDatePicker().setMaxDate(selectedDate.getTimeInMillis());
        }
        dialog.setTitle(activity.getString(R.string.select_date));
        // The minimum is the current moment, so days before today cannot be picked. The maximum is
        // set in whichever branch ran above.
        dialog.getDatePicker().setMinDate(new Date().getTime());
        dialog.show();
    }
}
