/*
 * Shows a delivery-address form that either adds a new address to the signed-in customer's stored
 * profile or edits an existing one, then saves the profile through the API. The region list comes
 * from the country cached in PrefManager whose id matches DeliveryFragmentTwo.countryCode; setData
 * then pre-fills the form when an address was passed in. On the button press, checkValidation
 * splits the name and checks the fields, and checkShippingMethod accepts the chosen region only if
 * the cached table-rate regions contain it. It then calls the edit or add API, and the request
 * builders read the shared name fields, selectedArea and clsRegionList. A successful response
 * replaces the stored ProfileInfo.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.TablerateDetails;
import com.lanroza.aghatisweets.model.request.AddNewAddressRequest;
import com.lanroza.aghatisweets.model.request.ClsEditAddressRequest;
import com.lanroza.aghatisweets.model.request.EstimateShippingAddressRequest;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.request.ReqRegion;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.Region;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.SearchAreaActivity;
import com.lanroza.aghatisweets.ui.adapters.RegionSpinnerAdapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.EditTextCustom;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterNewAddressFragment extends Fragment {

    /**
     * Static, so it outlives this fragment; it is set to true after a new address is added and the
     * fragment pops itself.
     */
    static boolean isNew;
    /**
     * Host activity captured in onAttach; every dialog, preference read and navigation call in
     * this class goes through it.
     */
    Activity activity;
    private EditTextCustom edtUserName, edtBuildingNumber,
            edtStreetName, edtNearBy, edtDeliveryInstruction;
    /**
     * Country list read from PrefManager in initView; only the entry whose id matches the delivery
     * country code is kept in clsCountry.
     */
    private ArrayList<ClsCountry> clsCountryAbreviationResponse;
    /**
     * Stays null when no cached country matches; in that case callGetCountryPhoneByAbreviation
     * does nothing, so no adapter is set and setData never runs.
     */
    private ClsCountry clsCountry = null;
    private AppCompatButton btnDeliverToThisAddress;
    private Spinner spinnerArea;
    /**
     * Index into clsRegionList, or -1 while no region is chosen. Every request builder skips the
     * region fields while it is -1.
     */
    private int selectedArea = -1;
    /**
     * Address being edited, injected by setAddress before the view is created; null means the form
     * adds a new address.
     */
    private ReqAddress reqAddress;
    private MyApplication myApp;
    /**
     * Holds ClsCountry.AvailableRegionsEntity items typed as Object, so every read casts them
     * back.
     */
    private ArrayList<Object> clsRegionList = new ArrayList<>();
    /**
     * Text field used as the visible region picker; its text, not the spinner, is what validation
     * checks for an area.
     */
    private EditTextCustom spinnerHint;
    /**
     * firstName and lastName are filled only by a successful checkValidation and are then read by
     * every request builder, so validation must run first.
     */
    private String firstName = "";
    private String lastName = "";
    /**
     * Chooses where a successful add goes: true replaces this fragment with the shipping-address
     * list, false pops back.
     */
    private boolean isFrom;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onStart() {
        // Tells MainActivity which screen is on top each time the fragment becomes visible.
        super.onStart();
        ((MainActivity) activity).setCurrentTopFragment("enter_new_address");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_new_address, container, false);
        initView(view);
        return view;
    }

    /**
     * Binds the views, pre-fills the name from the stored profile, finds the delivery country and
     * hands off to region loading. The spinner stays hidden; area choice goes through spinnerHint
     * and SearchAreaActivity.
     */
    private void initView(View view) {
        edtStreetName = view.findViewById(R.id.edtStreetName);
        edtBuildingNumber = view.findViewById(R.id.edtBuildingNumber);

        edtUserName = view.findViewById(R.id.edtUserName);
        spinnerHint = view.findViewById(R.id.spinnerHint);
        spinnerArea = view.findViewById(R.id.spinnerArea);
        spinnerArea.setVisibility(View.GONE);

        edtNearBy = view.findViewById(R.id.edtNearBy);
        edtDeliveryInstruction = view.findViewById(R.id.edtDeliveryInstruction);
        btnDeliverToThisAddress = view.findViewById(R.id.btnDeliverToThisAddress);
        // Builds "first last" from the profile, adding each part only when it is non-empty, so a
        // profile with only a last name yields " last" with a leading space.
        StringBuilder userName = new StringBuilder();
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
            userName.append(new PrefManager().getProfileInfo(activity).getFirstname());
        }
        // The picker is started from the activity with request code 3001, so the result arrives at
        // the activity first; onActivityResult below handles it when it is delivered to this
        // fragment.
        spinnerHint.setOnClickListener(v -> {
            Intent intent = new Intent(activity, SearchAreaActivity.class);
            activity.startActivityForResult(intent, 3001);
        });
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
            userName.append(" ").append(new PrefManager().getProfileInfo(activity).getLastname());
        }
        edtUserName.setText(userName);
        spinnerHint.setVisibility(View.VISIBLE);
        myApp = (MyApplication) activity.getApplicationContext();
        clsCountryAbreviationResponse = new PrefManager().getCountryListResponse(activity);
        // First case-insensitive id match wins; the list is assumed non-null here.
        for (int i = 0; i < clsCountryAbreviationResponse.size(); i++) {
            if (clsCountryAbreviationResponse.get(i).getId().equalsIgnoreCase(DeliveryFragmentTwo.countryCode)) {
                clsCountry = clsCountryAbreviationResponse.get(i);
                break;
            }
        }

        // Must run after clsCountry is resolved, because it builds clsRegionList from that country
        // and then calls setData.
        callGetCountryPhoneByAbreviation();
        btnDeliverToThisAddress.setOnClickListener(v -> {
            if (checkValidation()) {
                checkShippingMethod();
            }
        });

    }


    /**
     * Fills clsRegionList from the chosen country's regions, leaving out any whose lower-cased
     * name equals one of Constants.REGION_1, REGION_2 or REGION_3. It then attaches the spinner
     * adapter and listener and fills the form. A country without regions leaves the list empty,
     * and any exception is logged and the progress dialog dismissed.
     */
    private void callGetCountryPhoneByAbreviation() {
        try {
            if (clsCountry != null) {
                if (clsCountry.getAvailableRegions() != null && !clsCountry.getAvailableRegions().isEmpty()) {
                    for (ClsCountry.AvailableRegionsEntity availableRegionsEntity : clsCountry.getAvailableRegions()) {
                        // Names are lower-cased before comparison, so the constants only match if
                        // they are lower-case themselves.
                        if (!availableRegionsEntity.getName().toLowerCase().equals(Constants.REGION_1)
                                && !availableRegionsEntity.getName().toLowerCase().equals(Constants.REGION_2)
                                && !(availableRegionsEntity.getName().toLowerCase().equalsIgnoreCase(Constants.REGION_3))) {
                            clsRegionList.add(availableRegionsEntity);
                        }
                    }
                } else {
                    spinnerHint.setVisibility(View.VISIBLE);
                }
                // The adapter gets the same list instance, so spinner positions and selectedArea
                // index into clsRegionList directly.
                spinnerArea.setAdapter(new RegionSpinnerAdapter(activity, clsRegionList, Boolean.TRUE, false));
                spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A spinner pick records the position that the request builders later use
                        // as the region index.
                        selectedArea = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        spinnerHint.setVisibility(View.VISIBLE);
                    }
                });
                // Runs on both the add and the edit path; setData is what dismisses the progress
                // dialog in both.
                setData();
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            Utility.cancelProgress();
        }
    }

    /**
     * Returns true only when all of these hold, checked in this order: first name, last name,
     * building number, street name, and an area when the country has regions. Only the first
     * failure is shown. On success it stores the split name in firstName and lastName for the
     * request builders.
     */
    private boolean checkValidation() {
        StringBuilder stringBuilder = new StringBuilder();
        // Splits the trimmed name on runs of spaces; "  Sara   Al Noor " gives
        // ["Sara","Al","Noor"], so the first name is "Sara" and the rest is joined as "Al Noor".
        String[] users = Objects.requireNonNull(edtUserName.getText()).toString().trim().split(" +");
        String userFName = users[0];
        // Tokens after the first are re-joined with single spaces, so repeated spaces inside the
        // last name collapse.
        for (int u = 1; u < users.length; u++) {
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(users[u]);
            } else {
                stringBuilder.append(" ").append(users[u]);
            }
        }
        if (Utility.isValueNull(userFName)) {
            Utility.displayMessage(activity, activity.getString(R.string.enter_first_name));
            return false;
        } else if (Utility.isValueNull(stringBuilder)) {
            Utility.displayMessage(activity, activity.getString(R.string.enter_last_name));
            return false;
        } else if (Objects.requireNonNull(edtBuildingNumber.getText()).toString().trim().isEmpty()) {
            Utility.displayMessage(activity, activity.getString(R.string.please_enter_buidling_number));
            return false;
        } else if (Objects.requireNonNull(edtStreetName.getText()).toString().trim().isEmpty()) {
            Utility.displayMessage(activity, activity.getString(R.string.please_enter_street_name));
            return false;
        } else if (clsCountry.getAvailableRegions() != null && !clsCountry.getAvailableRegions().isEmpty()) {
            if (Objects.requireNonNull(spinnerHint.getText()).toString().equalsIgnoreCase("")) {
                Utility.displayMessage(activity, activity.getString(R.string.please_enter_area));
                return false;
            }
        }
        firstName = userFName;
        lastName = stringBuilder.toString();
        return true;
    }

    /**
     * With no address to edit it only labels the button for adding. Otherwise it labels the button
     * save_address and copies the address into the form. checkShippingMethod later compares
     * against that label to choose edit over add, so the label doubles as the mode flag.
     */
    private void setData() {

        if (reqAddress == null) {
            btnDeliverToThisAddress.setText(activity.getString(R.string.deliver_to_this_address));
            Utility.cancelProgress();
            return;
        }
        btnDeliverToThisAddress.setText(activity.getString(R.string.save_address));
        // Names are joined with one space, matching how checkValidation splits them again on save.
        edtUserName.setText(reqAddress.getFirstname() + " " + reqAddress.getLastname());
        // The street list is positional: index 0 is the building number and index 1 the street
        // name, the same order the request builders write.
        if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
            edtBuildingNumber.setText(reqAddress.getStreet().get(0));
            if (reqAddress.getStreet().size() > 1) {
                edtStreetName.setText(reqAddress.getStreet().get(1));
            }
        }
        int i = 0;
        //set region spinner
        String region_id = reqAddress.getRegion().getRegion_id();
        if (clsRegionList != null && !clsRegionList.isEmpty()) {
            // The search starts at index 1, so the first region is never pre-selected. An i of 0
            // afterwards means no selection.
            for (i = 1; i < clsRegionList.size(); i++) {
                if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(i)).getId().equals(region_id)) {
                    break;
                }
            }
            // no matching region
            if (i >= clsRegionList.size()) {
                i = 0;
            }
        } else {
            spinnerHint.setVisibility(View.VISIBLE);
        }
        // Only a real match, e.g. id found at index 2, sets the spinner, selectedArea and the hint
        // text together, so a later save keeps the same region.
        if (i > 0) {
            try {
                spinnerArea.setSelection(i);
                selectedArea = i;
                spinnerHint.setText(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(i)).getName());
            } catch (Exception e) {
                Log.e("ERROR", " exception e" + e.getMessage());
            }
        }
        // The prefix field carries the near-by text, the same mapping the builders use when
        // saving.
        edtNearBy.setText(reqAddress.getPrefix());
        if (reqAddress.getCustom_attributes() != null && !reqAddress.getCustom_attributes().isEmpty()) {
            // Only the attribute coded additional_instructions is read back; if several share that
            // code, the last one wins.
            for (int j = 0; j < reqAddress.getCustom_attributes().size(); j++) {
                if (reqAddress.getCustom_attributes().get(j).getAttributeCode().toLowerCase().trim().equals("additional_instructions")) {
                    edtDeliveryInstruction.setText(reqAddress.getCustom_attributes().get(j).getValue());
                }
            }
        }
        Utility.cancelProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            spinnerHint.setText(data.getStringExtra("SelectedLocation"));
            selectedArea = data.getIntExtra("areaPos", 0);
        }
    }

    /**
     * Sends the edited profile with the user token and app language, showing progress until a
     * reply or failure arrives.
     */
    private void callEditAddressApi() {
        Utility.showProgress(activity);
        ApiInterface apiService =
                ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ProfileInfo> call = apiService.callEditAddressApi(new PrefManager().getAppLanguage(activity),
                editAddressRequest());
        call.enqueue(new Callback<ProfileInfo>() {
            @Override
            public void onResponse(Call<ProfileInfo> call, Response<ProfileInfo> response) {
                Utility.cancelProgress();
                try {
                    ProfileInfo signUpResponse = response.body();
                    // Only HTTP 200 with a body counts as success; the returned profile replaces
                    // the stored one before the fragment pops.
                    if (response.code() == 200 && signUpResponse != null) {

                        new PrefManager().setProfileInfo(activity, signUpResponse);
                        Utility.displayMessage(activity, activity.getString(R.string.successfully_edited_address));
                        activity.onBackPressed();
                    } else {
                        Utility.displayMessage(activity, activity.getString(R.string.there_was_an_error_while_updating_the_address));
                    }
                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProfileInfo> call, Throwable t) {
                Utility.cancelProgress();
                Utility.alertDialog(activity, t.getMessage(), false);
                Log.e("ERROR", " exception response" + t.getMessage());
            }
        });
    }

    /**
     * Rebuilds the whole customer from the stored profile and sends the full address list, with
     * the entry whose id matches reqAddress replaced by the form values. The other entries are
     * sent unchanged apart from having their custom attributes set to an empty list when null or
     * empty.
     */
    private ClsEditAddressRequest editAddressRequest() {
        ClsEditAddressRequest clsEditAddressRequest = new ClsEditAddressRequest();
        ClsEditAddressRequest.CustomerEntity customerEntity = new ClsEditAddressRequest.CustomerEntity();

        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
            customerEntity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        }

        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getId() > 0) {
            customerEntity.setId(new PrefManager().getProfileInfo(activity).getId());
        }

        customerEntity.setDisableAutoGroupChange(0);
        // Assumes the stored website id is a numeric string; parseInt throws otherwise.
        customerEntity.setWebsiteId(Integer.parseInt(new PrefManager().getWebsiteID(activity)));

        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().equalsIgnoreCase("")) {
            customerEntity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
        } else {
            customerEntity.setFirstname("");
        }

        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().equalsIgnoreCase("")) {
            customerEntity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
        } else {
            customerEntity.setLastname("");
        }
        // Copies the list but not its elements, so the changes below act on the ReqAddress objects
        // from this profile read.
        ArrayList<ReqAddress> addressList = new ArrayList<>(new PrefManager().getProfileInfo(activity).getAddresses());
        if (!addressList.isEmpty()) {
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).getCustom_attributes() == null || addressList.get(i).getCustom_attributes().isEmpty()) {
                    addressList.get(i).setCustom_attributes(new ArrayList<>());
                }
            }
        }

        for (int i = 0; i < addressList.size(); i++) {

            Log.d("tag", "ID : " + addressList.get(i).getId() + " == " + reqAddress.getId());
            // Ids are compared as trimmed strings, so the match works whatever numeric or boxed
            // type getId returns.
            if (String.valueOf(addressList.get(i).getId()).trim().equals(String.valueOf(reqAddress.getId()).trim())) {
                Log.d("tag", "ID  matched: " + i);
                ReqAddress address = addressList.get(i);
                address.setId(address.getId());
                address.setCustomer_id(address.getCustomer_id());
                address.setFirstname(firstName);
                address.setLastname(lastName);
                ArrayList<String> street = new ArrayList<>();
                street.add(0, Objects.requireNonNull(edtBuildingNumber.getText()).toString().trim());
                street.add(1, Objects.requireNonNull(edtStreetName.getText()).toString().trim());
                address.setStreet(street);
                ReqRegion reqRegion = new ReqRegion();
                // With no region chosen, the address gets an empty ReqRegion and keeps its old
                // region_id and city.
                if (clsRegionList != null && !clsRegionList.isEmpty() && selectedArea > -1) {
                    address.setRegion_id(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId());
                    reqRegion.setRegion_id(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId());
                    reqRegion.setRegion_code(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getCode());
                    reqRegion.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
                    address.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
                }
                address.setRegion(reqRegion);
                address.setCountry_id(address.getCountry_id());
                address.setPostcode("000000");
                // The telephone comes from the profile attribute coded customer_number. If the
                // profile has attributes but none with that code, the existing telephone is left
                // in place; the constant is used only when the profile has no attributes.
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
                    for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                        if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                            address.setTelephone(customAttribute.getValue());
                        }
                    }
                } else {
                    address.setTelephone("000000");
                }

                address.setPrefix(edtNearBy.getText().toString().trim());
                // Stamps the current local time as "hh:mm-dd/MM/yyyy", with hh as the 12-hour
                // clock and no AM/PM marker.
                address.setSuffix(org.threeten.bp.LocalDateTime.now().format(org.threeten.bp.format.DateTimeFormatter.ofPattern("hh:mm-dd/MM/yyyy")));
                ArrayList<CustomAttribute> customAttributes = new ArrayList<>();
                // Replaces all of the address's custom attributes with just the delivery
                // instruction.
                customAttributes.add(new CustomAttribute("additional_instructions", edtDeliveryInstruction.getText().toString().trim()));
                address.setCustom_attributes(customAttributes);
                addressList.set(i, address);
            }

        }
        customerEntity.setAddresses(addressList);

        clsEditAddressRequest.setCustomer(customerEntity);
        return clsEditAddressRequest;
    }

    /**
     * Builds an estimate-shipping address from the profile and form, the same way
     * checkShippingMethod builds its address but with the country taken from
     * DeliveryFragmentTwo.countryCode.
     */
    private EstimateShippingAddressRequest estimateShippingInfoRequest() {
        EstimateShippingAddressRequest estimateShippingInfoRequest = new EstimateShippingAddressRequest();
        EstimateShippingAddressRequest.AddressEntity address = new EstimateShippingAddressRequest.AddressEntity();
        address.setSameAsBilling(1);
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
            for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                    address.setTelephone(customAttribute.getValue());
                } else if (customAttribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                    address.setCountryId(DeliveryFragmentTwo.countryCode);
                }
            }
        } else {
            address.setTelephone("000000");
            address.setCountryId("JO");
        }
        // These two reads assume the stored profile is non-null, unlike the guarded read above.
        if (new PrefManager().getProfileInfo(activity).getId() > 0) {
            address.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
        }
        if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
            address.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        }
        address.setFirstname(firstName);
        address.setLastname(lastName);

        if (clsRegionList != null && !clsRegionList.isEmpty() && selectedArea > -1) {
            // Region ids are stored as strings but sent as int here, so a non-numeric id would
            // throw.
            address.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId()));
            address.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getCode());
            address.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
            address.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());

        }

        ArrayList<String> addresses = new ArrayList<>();
        addresses.add(Objects.requireNonNull(edtBuildingNumber.getText()).toString().trim());
        addresses.add(Objects.requireNonNull(edtStreetName.getText()).toString().trim());
        address.setStreet(addresses);
        estimateShippingInfoRequest.setAddress(address);

        return estimateShippingInfoRequest;
    }

    /**
     * Checks that table-rate delivery is enabled in the cached slot response and that it covers
     * the chosen region, then routes to edit or add. Any other case shows the not-available
     * message. The address built here only feeds the region check and is not sent.
     */
    private void checkShippingMethod() {
        if (new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails() != null) {
            Integer IsDelivery = new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails().getEnable();
            // Delivery counts as enabled only when the flag equals 1.
            if (IsDelivery.equals(1)) {
                TablerateDetails tablerateDetails = new PrefManager().getOneSlotResponse(getActivity()).getTablerateDetails();

                EstimateShippingAddressRequest estimateShippingInfoRequest = new EstimateShippingAddressRequest();
                EstimateShippingAddressRequest.AddressEntity address = new EstimateShippingAddressRequest.AddressEntity();
                address.setSameAsBilling(1);
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
                    for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                        if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                            address.setTelephone(customAttribute.getValue());
                        } else if (customAttribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                            // This path takes the country from DeliveryFragment.countryCode, while
                            // the other builders use DeliveryFragmentTwo.countryCode.
                            address.setCountryId(DeliveryFragment.countryCode);
                        }
                    }
                } else {
                    address.setTelephone("000000");
                    address.setCountryId("JO");
                }
                if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                    address.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
                }
                if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
                    address.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
                }
                address.setFirstname(firstName);
                address.setLastname(lastName);

                if (clsRegionList != null && !clsRegionList.isEmpty() && selectedArea > -1) {
                    address.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId()));
                    address.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getCode());
                    address.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
                    address.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());

                }

                ArrayList<String> addresses = new ArrayList<>();
                addresses.add(Objects.requireNonNull(edtBuildingNumber.getText()).toString().trim());
                addresses.add(Objects.requireNonNull(edtStreetName.getText()).toString().trim());
                address.setStreet(addresses);


                boolean isFound = false;
                // Looks for the chosen region among the table-rate regions by comparing ids as
                // strings, ignoring case. A region id of 12 becomes "12" and must equal one
                // entry's id.
                for (int i = 0; i < tablerateDetails.getRegions().size(); i++) {
                    Log.d("TAG", "issues new address" + tablerateDetails.getRegions().get(i).getCode());
                    Log.d("TAG", "issues new address" + address.getRegionCode());

                    Log.d("TAG", "issues new address" + tablerateDetails.getRegions().get(i).getId());
                    Log.d("TAG", "issues new address" + address.getRegionId());

                    if (tablerateDetails.getRegions().get(i).getId().equalsIgnoreCase(String.valueOf(address.getRegionId()))) {
                        isFound = true;
                        break;

                    }
                }
                if (isFound) {
                    // The button label set in setData chooses the mode; in edit mode a missing
                    // reqAddress makes the press do nothing.
                    if (btnDeliverToThisAddress.getText().equals(activity.getString(R.string.save_address))) {
                        if (reqAddress == null) {
                            return;
                        }
                        callEditAddressApi();
                    } else {
                        callAddNewAddressApi();
                    }
                } else {
                    Utility.displayMessage(activity, activity.getString(R.string.shipping_not_available_in_this_region));
                }
            } else {
                Utility.displayMessage(activity, activity.getString(R.string.shipping_not_available_in_this_region));
            }
        } else {
            Utility.displayMessage(activity, activity.getString(R.string.shipping_not_available_in_this_region));
        }

    }

    /**
     * Sends the profile with the new address appended; on success it stores the returned profile
     * and then navigates according to isFrom.
     */
    private void callAddNewAddressApi() {
        Utility.showProgress(activity);
        ApiInterface apiService =
                ApiClient.createService(ApiInterface.class, myApp.getUserToken());
        Call<ProfileInfo> call = apiService.callAddNewAddress(new PrefManager().getAppLanguage(activity), addNewAddressRequest());
        call.enqueue(new Callback<ProfileInfo>() {
            @Override
            public void onResponse(Call<ProfileInfo> call, Response<ProfileInfo> response) {
                Utility.cancelProgress();
                try {
                    ProfileInfo signUpResponse = response.body();
                    if (response.code() == 200 && signUpResponse != null) {

                        new PrefManager().setProfileInfo(activity, signUpResponse);
                        Utility.displayMessage(activity, activity.getString(R.string.successfully_added_new_address));
                        // When opened from the shipping flow, it swaps in the address list instead
                        // of popping, and isNew is not set.
                        if (isFrom) {
                            new FragmentHelper().fragmentReplacer((FragmentActivity) activity, new SelectShippingAddressFragment(), false, "select_shipping_address_fragment");
                        } else {

                            isNew = true;
                            activity.onBackPressed();
                        }
                    } else {
                        Utility.displayMessage(activity, activity.getString(R.string.there_was_an_error_while_adding_the_address));
                    }
                } catch (Exception e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProfileInfo> call, Throwable t) {
                Utility.cancelProgress();
                Log.e("ERROR", " exception response" + t.getMessage());
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }


    /**
     * Copies the stored addresses, normalising missing custom attributes to empty lists, and
     * appends one new ReqAddress built from the form. It wraps everything in a customer entity
     * filled from the stored profile.
     */
    private AddNewAddressRequest addNewAddressRequest() {
        AddNewAddressRequest addNewAddressRequest = new AddNewAddressRequest();
        AddNewAddressRequest.CustomerEntity customer = new AddNewAddressRequest.CustomerEntity();
        ArrayList<ReqAddress> addressList = new ArrayList<>(new PrefManager().getProfileInfo(activity).getAddresses());
        if (!addressList.isEmpty()) {
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).getCustom_attributes() == null || addressList.get(i).getCustom_attributes().isEmpty()) {
                    addressList.get(i).setCustom_attributes(new ArrayList<>());
                }
            }
        }

        ReqAddress address = new ReqAddress();
        address.setFirstname(firstName);
        address.setLastname(lastName);
        // Same telephone and country rules as the other builders: the constants apply only when
        // the profile has no custom attributes.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
            for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                    address.setTelephone(customAttribute.getValue());
                } else if (customAttribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                    address.setCountry_id(DeliveryFragmentTwo.countryCode);
                }
            }
        } else {
            address.setTelephone("000000");
            address.setCountry_id("JO");
        }
        ArrayList<String> street = new ArrayList<>();
        street.add(0, Objects.requireNonNull(edtBuildingNumber.getText()).toString().trim());
        street.add(1, Objects.requireNonNull(edtStreetName.getText()).toString().trim());
        address.setStreet(street);
        ReqRegion reqRegion = new ReqRegion();
        if (clsRegionList != null && !clsRegionList.isEmpty() && selectedArea > -1) {
            address.setRegion_id(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId());
            reqRegion.setRegion_id(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getId());
            reqRegion.setRegion_code(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getCode());
            reqRegion.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
            address.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedArea)).getName());
        }
        address.setRegion(reqRegion);
        address.setPrefix(edtNearBy.getText().toString().trim());
        address.setSuffix(org.threeten.bp.LocalDateTime.now().format(org.threeten.bp.format.DateTimeFormatter.ofPattern("hh:mm-dd/MM/yyyy")));
        address.setPostcode("000000");
        // Ties the new address to the profile's customer id; the profile is assumed present.
        address.setCustomer_id(new PrefManager().getProfileInfo(activity).getId());
        ArrayList<CustomAttribute> customAttributes = new ArrayList<>();
        customAttributes.add(new CustomAttribute("additional_instructions", edtDeliveryInstruction.getText().toString().trim()));
        address.setCustom_attributes(customAttributes);
        addressList.add(address);
        if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
            customer.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
        }
        if (new PrefManager().getProfileInfo(activity).getDob() != null && !new PrefManager().getProfileInfo(activity).getDob().isEmpty()) {
            customer.setDob(new PrefManager().getProfileInfo(activity).getDob());
        }
        if (new PrefManager().getProfileInfo(activity).getId() > 0) {
            customer.setId(new PrefManager().getProfileInfo(activity).getId());
        }
        if (new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
            customer.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
        }
        if (new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
            customer.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
        }
        customer.setWebsiteId(Integer.parseInt(new PrefManager().getWebsiteID(activity)));
        // Gender is sent from the profile when it is set and not negative; otherwise 1 is sent.
        if (new PrefManager().getProfileInfo(activity).getGender() != null && new PrefManager().getProfileInfo(activity).getGender() > -1) {
            customer.setGender(new PrefManager().getProfileInfo(activity).getGender());

        } else {
            customer.setGender(1);
        }
        List<CustomAttribute> attributes = new PrefManager().getProfileInfo(activity).getCustomAttributes();
        // A null or empty attribute list is sent as a fresh empty list rather than null.
        customer.setCustomAttributes(attributes == null || attributes.isEmpty() ? new ArrayList<>() : attributes);
        customer.setAddresses(addressList);
        addNewAddressRequest.setCustomer(customer);
        return addNewAddressRequest;
    }


    /**
     * Must be called before the view is created, because setData reads reqAddress during
     * onCreateView to choose edit mode.
     */
    public void setAddress(ReqAddress reqAddress) {
        this.reqAddress = reqAddress;

    }

    /**
     * Controls where a successful add navigates to; see callAddNewAddressApi.
     */
    void setIsFrom(boolean isFrom) {
        this.isFrom = isFrom;

    }
}
