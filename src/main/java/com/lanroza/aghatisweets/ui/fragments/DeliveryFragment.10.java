package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;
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

public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {

    Activity activity;
    /**
     * This field is static, so the code is shared by all instances of the fragment.
     */
    public static String countryCode = "";
    private MyApplication myApp;
    private AppCompatRadioButton rbDinein;
    private AppCompatRadioButton rbPickUp;
    private AppCompatRadioButton rbDeliverTo;
    private AppCompatRadioButton rbShareYourLocation;
    float[] distance;
    ArrayList<Object> clsRegionList;
    String firstname, lastname, minimumOrder;
    boolean isShippingAvailable;
    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;

    /**
     * Validates the form and, if valid, selects the deliver-to option.
     */
    private boolean onDeliverToClickValidation() {
        // Checked state and drawable are set together so the icon matches. Only these three
        // buttons change; dine-in keeps its state.
        if (checkValidation()) {
            rbDeliverTo.setChecked(true);
            rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);

            rbPickUp.setChecked(false);
            rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);

            rbShareYourLocation.setChecked(false);
            rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

            return true;
        }
        return false;
    }

    /**
     * Builds the shipping-estimate address. Branch order matters: share-location wins over
     * deliver-to, which wins over pickup and dine-in. With none checked, only the contact fields
     * and the suffix are set.
     */
    private EstimateShippingAddressRequest estimateShippingInfoRequest(float[] distances, String shippingaddress1, String shippingAddress2, int selectedposition) {
        EstimateShippingAddressRequest request = new EstimateShippingAddressRequest();
        EstimateShippingAddressRequest.AddressEntity entity = new EstimateShippingAddressRequest.AddressEntity();

        entity.setSameAsBilling(1);

        // Attribute codes are lowercased before matching. The country taken here is replaced by
        // every branch below that sets a country. Without custom attributes the telephone is the
        // fixed "000000".
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getCustomAttributes() != null && !new PrefManager().getProfileInfo(activity).getCustomAttributes().isEmpty()) {
            for (CustomAttribute customAttribute : new PrefManager().getProfileInfo(activity).getCustomAttributes()) {
                if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                    entity.setTelephone(customAttribute.getValue());
                } else if (customAttribute.getAttributeCode().toLowerCase().equals(Constants.CUSTOMER_COUNTRY)) {
                    entity.setCountryId(customAttribute.getValue());
                }
            }
        } else {
            entity.setTelephone("000000");
        }

        // A null profile or id falls back to the MainActivity statics. A non-positive id leaves
        // the customer id unset.
        if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getId() != null) {
            if (new PrefManager().getProfileInfo(activity).getId() > 0) {
                entity.setCustomerId(new PrefManager().getProfileInfo(activity).getId());
            }

            if (new PrefManager().getProfileInfo(activity).getEmail() != null && !new PrefManager().getProfileInfo(activity).getEmail().isEmpty()) {
                entity.setEmail(new PrefManager().getProfileInfo(activity).getEmail());
            }

            // Deliver-to takes the names held in firstname and lastname; the other modes use the
            // profile names, or empty strings.
            if (rbDeliverTo.isChecked()) {
                entity.setFirstname(firstname);
                entity.setLastname(lastname);
            } else {
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getFirstname() != null && !new PrefManager().getProfileInfo(activity).getFirstname().isEmpty()) {
                    entity.setFirstname(new PrefManager().getProfileInfo(activity).getFirstname());
                } else {
                    entity.setFirstname("");
                }
                if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getLastname() != null && !new PrefManager().getProfileInfo(activity).getLastname().isEmpty()) {
                    entity.setLastname(new PrefManager().getProfileInfo(activity).getLastname());
                } else {
                    entity.setLastname("");
                }
            }

        } else {
            entity.setCustomerId(MainActivity.profileid);
            entity.setEmail(MainActivity.profile_email);
            entity.setFirstname(MainActivity.profile_fname);
            entity.setLastname(MainActivity.profile_lname);
        }

        if (rbShareYourLocation.isChecked()) {
            ArrayList<?> clsCounties = new PrefManager().getCountryListResponse(getActivity());
            for (int i = 0; i < clsCounties.size(); i++) {
                if (((ClsCountry) clsCounties.get(i)).getId().equalsIgnoreCase(countryCode)) {
                    ClsCountry clsCountry = (ClsCountry) clsCounties.get(i);
                    Log.d("TAG", "callGetCountryPhoneByAbreviation1: " + clsCountry);
                    break;
                }
            }
            // The region is read only when selectedposition falls inside the list, and each
            // element is cast to AvailableRegionsEntity. City, region and prefix all get the
            // region name, with "Amman-Abdoun" as the fallback.
            if (clsRegionList != null && clsRegionList.size() > selectedposition) {
                if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getName() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getName().equalsIgnoreCase("")) {
                    entity.setCity(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getName());
                    entity.setRegion(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getName());
                    entity.setPrefix(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getName());
                } else {
                    entity.setCity("Amman-Abdoun");
                    entity.setRegion("Amman-Abdoun");
                    entity.setPrefix("Amman-Abdoun");
                }
                if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getCode() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getCode().equalsIgnoreCase("")) {
                    entity.setRegionCode(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getCode());
                } else {
                    entity.setRegionCode("Amman-Abdoun");
                }
                if (((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getId() != null && !((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getId().equalsIgnoreCase("")) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric region id.
                    entity.setRegionId(Integer.parseInt(((ClsCountry.AvailableRegionsEntity) clsRegionList.get(selectedposition)).getId()));
                } else {
                    entity.setRegionId(544);
                }
            }
            // Two street lines are sent only when both parts are non-null; otherwise a single
            // placeholder line is sent.
            if (shippingaddress1 != null && shippingAddress2 != null) {
                ArrayList<String> listitem = new ArrayList<>();

                listitem.add(0, shippingaddress1);
                listitem.add(1, shippingAddress2);
                entity.setStreet(listitem);
            } else {
                ArrayList<String> listitem = new ArrayList<>();

                listitem.add("No address found");
                entity.setStreet(listitem);

            }

            // Share-location always sends "JO", overriding any country from the profile.
            entity.setCountryId("JO");
        } else if (rbDeliverTo.isChecked()) {
            ReqAddress reqAddress = new ReqAddress();
            // If the saved position is outside the profile's address list, reqAddress stays a new
            // empty ReqAddress, so every fallback below applies.
            int position = new PrefManager().getDeliveryAddressPosition(activity);
            if (new PrefManager().getProfileInfo(activity) != null && new PrefManager().getProfileInfo(activity).getAddresses() != null && !new PrefManager().getProfileInfo(activity).getAddresses().isEmpty() && new PrefManager().getProfileInfo(activity).getAddresses().size() > position) {
                reqAddress = (ReqAddress) new PrefManager().getProfileInfo(activity).getAddresses().get(position);
            }
            if (reqAddress != null) {


                if (reqAddress.getCity() != null && !reqAddress.getCity().isEmpty()) {
                    // The address city goes into the region code, while the region name fills
                    // region, prefix and city.
                    entity.setRegionCode(reqAddress.getCity());
                } else {
                    entity.setRegionCode("Amman-Abdoun");
                }

                if (reqAddress.getStreet() != null && !reqAddress.getStreet().isEmpty()) {
                    entity.setStreet(reqAddress.getStreet());
                } else {
                    ArrayList<String> listitem = new ArrayList<>();
                    listitem.add("No address found");
                    entity.setStreet(listitem);

                }
                if (workingHoursResponse != null) {
                    if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                        entity.setCountryId(workingHoursResponse.getCountryId());

                    } else {
                        entity.setCountryId("JO");
                    }
                } else {
                    entity.setCountryId("JO");
                }

                // An empty region id leaves the region id unset, unlike the share-location and
                // pickup branches, which fall back to 544.
                if (reqAddress.getRegion_id() != null && !reqAddress.getRegion_id().isEmpty()) {
                    entity.setRegionId(Integer.parseInt(reqAddress.getRegion_id()));
                }

                if (reqAddress.getRegion() != null && reqAddress.getRegion().getRegion() != null && !reqAddress.getRegion().getRegion().isEmpty()) {
                    entity.setRegion(reqAddress.getRegion().getRegion());
                    entity.setPrefix(reqAddress.getRegion().getRegion());
                    entity.setCity(reqAddress.getRegion().getRegion());
                } else {
                    entity.setRegion("Amman-Abdoun");
                    entity.setPrefix("Amman-Abdoun");
                    entity.setCity("Amman-Abdoun");
                }
            }
        } else if (rbPickUp.isChecked() || rbDinein.isChecked()) {
            // Pickup and dine-in use the shop's working-hours data. When it is null, no address
            // fields are set here.
            if (workingHoursResponse != null) {
                if (workingHoursResponse.getCity() != null && !workingHoursResponse.getCity().isEmpty()) {
                    entity.setRegionCode(workingHoursResponse.getCity());
                } else {
                    entity.setRegionCode("Amman-Abdoun");
                }
                // The address comes first and the city second, each only when non-null, so the
                // list may be empty.
                ArrayList<String> listitem = new ArrayList<>();
                if (workingHoursResponse != null && workingHoursResponse.getAddress() != null) {
                    listitem.add(0, workingHoursResponse.getAddress());
                }
                if (workingHoursResponse != null && workingHoursResponse.getCity() != null) {
                    listitem.add(workingHoursResponse.getCity());
                }

                entity.setStreet(listitem);

                if (workingHoursResponse.getCountryId() != null && !workingHoursResponse.getCountryId().isEmpty()) {
                    entity.setCountryId(workingHoursResponse.getCountryId());

                } else {
                    entity.setCountryId("JO");
                }
                if (workingHoursResponse.getRegionId() != null && !workingHoursResponse.getRegionId().isEmpty()) {
                    entity.setRegionId(Integer.parseInt(workingHoursResponse.getRegionId()));

                } else {
                    entity.setRegionId(544);
                }
                if (workingHoursResponse.getRegion() != null && !workingHoursResponse.getRegion().isEmpty()) {
                    entity.setRegion(workingHoursResponse.getRegion());
                    entity.setPrefix(workingHoursResponse.getRegion());
                    entity.setCity(workingHoursResponse.getRegion());
                } else {
                    entity.setRegion("Amman-Abdoun");
                    entity.setPrefix("Amman-Abdoun");
                    entity.setCity("Amman-Abdoun");
                }
            }
        }

        // The suffix holds the current time as "dd/MM/yyyy HH:mm". Locale.ENGLISH keeps the digits
        // and format fixed whatever the device locale is.
        entity.setSuffix(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime()));

        request.setAddress(entity);
        return request;
    }

    /**
     * b controls only whether a progress dialog is shown. The request is built synchronously
     * before enqueue, so it reflects the radio state at call time.
     */
    private void callGetEstimateShippingInformation(float[] distance, String shippingaddress1, String shippingAddress2, boolean b, int selectedposition) {
        if (b)
            Utility.showProgress(activity);
        ApiClient.createService(ApiInterface.class, myApp.getUserToken()).callGetShippingEstimateApi(estimateShippingInfoRequest(distance, shippingaddress1, shippingAddress2, selectedposition), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ArrayList<EstimateShippingResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<EstimateShippingResponse>> call, Response<ArrayList<EstimateShippingResponse>> response) {
                Log.d("TAG", "onResponse: " + call.toString());
                // The progress dialog is dismissed on every response, before any branch runs.
                Utility.cancelProgress();
                ArrayList<EstimateShippingResponse> estimateShippingResponses = response.body();

                if (response.code() == 200) {
                    Log.d("GetShippingInformation", "onResponse: ");
                    if (estimateShippingResponses != null && estimateShippingResponses.size() > 0) {
                        for (EstimateShippingResponse res : estimateShippingResponses) {

                            // The loop stops at the first "tablerate" carrier (trimmed,
                            // lowercased), so later carriers cannot reset the flag to false; with
                            // no match it ends false.
                            if (res.getCarrierCode().toLowerCase().trim().equals("tablerate")) {
                                Utility.cancelProgress();
                                Log.d("CODE", "onResponse: " + res.getCarrierCode());

                                isShippingAvailable = true;
                                break;
                            } else {
                                Utility.cancelProgress();
                                isShippingAvailable = false;
                            }
                        }
                        // Called for any non-empty 200 list, whether or not a "tablerate" carrier
                        // was found.
                        callGetShippingInformation(distance, selectedposition);
                    } else {

                        Utility.cancelProgress();

                        // An empty minimum is treated as "0.0"; a non-numeric value makes
                        // Double.parseDouble throw.
                        if (minimumOrder == null || minimumOrder.equalsIgnoreCase(""))
                            minimumOrder = "0.0";


                        double getFinalPrice = 0.0;
                        double minimumOrderPrice = Double.parseDouble(minimumOrder);
                        // FinalPrice stays 0.0 without arguments, and Bundle.getDouble also
                        // returns 0.0 for a missing key. With minimum "5.0", a price of 4.0 shows
                        // the minimum-order alert and 6.0 shows not-available. With both at 0.0,
                        // 0.0 <= 0.0 also shows the minimum-order alert.
                        if(getArguments() != null)
                        getFinalPrice = getArguments().getDouble("FinalPrice");
                        if (getFinalPrice <= minimumOrderPrice) {
                            alertDialog(activity, activity.getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), minimumOrder)), false);
                        } else {
                            alertDialog(activity, activity.getString(R.string.not_available_delivery), false);

                        }

                    }
                } else {
                    // Retrofit leaves body() null for responses outside 2xx, so error codes nearly
                    // always take the minimum-order path below; the message branch is reached only
                    // for other 2xx codes with a non-empty list.
                    Utility.cancelProgress();
                    if (estimateShippingResponses == null || estimateShippingResponses.size() == 0) {

                        if (minimumOrder == null || minimumOrder.equalsIgnoreCase(""))
                            minimumOrder = "0.0";
                        double getFinalPrice = 0.0;
                        double minimumOrderPrice = Double.parseDouble(minimumOrder);
                        if(getArguments() != null)
                        getFinalPrice = getArguments().getDouble("FinalPrice");
                        if (getFinalPrice <= minimumOrderPrice) {
                            alertDialog(activity, activity.getString(R.string.minimum_order).concat(" " + Utility.setPriceCurrencyWise(getActivity(), minimumOrder)), false);
                        } else {
                            alertDialog(activity, activity.getString(R.string.not_available_delivery), false);

                        }


                    } else {
                        if (response.message() != null && !response.message().isEmpty()) {
                            Utility.displayMessage(activity, response.message());
                        } else {
                            Utility.displayMessage(activity, activity.getString(R.string.default_error_messge));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EstimateShippingResponse>> call, Throwable t) {
                Utility.cancelProgress();
                Log.d("GetShippingInformation", "onFailure: ");
                // Network or conversion failures show the throwable's message.
                Utility.alertDialog(activity, t.getMessage(), false);
            }
        });
    }

}
