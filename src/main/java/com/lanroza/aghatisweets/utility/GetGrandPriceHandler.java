/*
 * Builds one shipping-information request from the saved profile, the chosen street and region,
 * and the stored country data. It sends the request with the customer token and the app language,
 * and handles the reply asynchronously. The shipping and billing entries get the same values, and
 * the table-rate carrier and method are fixed. The method returns before the reply arrives, so
 * callers see the outcome only through the values the callback stores in PrefManager. Nothing is
 * stored on a non-200 reply or on a failure.
 */
package com.lanroza.aghatisweets.utility;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lanroza.aghatisweets.model.request.ReqRegion;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.response.CustomAttribute;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a delivery address on the customer's cart (table-rate shipping) and keeps the shop's
 * totals for it.
 */
public class GetGrandPriceHandler {

    private static final String TAG = "GetGrandPriceHandler";

    /**
     * Posts street and region as the shipping and billing address of the cart, with the contact
     * details of the saved profile. A 200 reply is saved with PrefManager.setShippingInfoResponse.
     * With refreshGrandPrice true the saved grand price becomes the reply's grand total without
     * the shipping amount, i.e. the order total before delivery, since the delivery screens add
     * the region's fee themselves.
     */
    public void addShippingAddressToCartGetTotalGrandPrice(final AppCompatActivity activity, String street, String region,
                                                           MyApplication myApp, ReqRegion reqRegion, final Boolean refreshGrandPrice) {
        ShippingInformationRequest request = new ShippingInformationRequest();
        ShippingInformationRequest.AddressinformationEntity addressinformation = new ShippingInformationRequest.AddressinformationEntity();
        ShippingInformationRequest.ShippingAddressEntity shippingAddress = new ShippingInformationRequest.ShippingAddressEntity();
        ShippingInformationRequest.BillingAddressEntity billingAddress = new ShippingInformationRequest.BillingAddressEntity();

        // Contact fields default to empty strings, so a missing profile or a missing field still
        // sends the request, with blanks rather than nulls.
        String telephone = "";
        String email = "";
        String firstname = "";
        String lastname = "";
        ProfileInfo profileInfo = new PrefManager().getProfileInfo(activity);
        if (profileInfo != null) {
            if (profileInfo.getCustomAttributes() != null) {
                // The phone number comes from the custom attribute whose code, lower-cased, is
                // customer_number. If several attributes match, the last one wins.
                for (CustomAttribute customAttribute : profileInfo.getCustomAttributes()) {
                    if (customAttribute.getAttributeCode().toLowerCase().equals("customer_number")) {
                        telephone = customAttribute.getValue();
                    }
                }
            }
            if (profileInfo.getEmail() != null) {
                email = profileInfo.getEmail();
            }
            if (profileInfo.getFirstname() != null) {
                firstname = profileInfo.getFirstname();
            }
            if (profileInfo.getLastname() != null) {
                lastname = profileInfo.getLastname();
            }
        }

        // The region name doubles as the region code unless reqRegion carries a code of its own.
        String regionCode = region;
        if (reqRegion != null && !Utility.isStringNull(reqRegion.getRegion_code())) {
            regionCode = reqRegion.getRegion_code();
        }
        // The country stored in PrefManager is the fallback. A country id in the saved opening
        // hours, when present, replaces it.
        String countryId = new PrefManager().getCountryID(activity);
        if (new PrefManager().getOpeningHours(activity) != null && !Utility.isStringNull(new PrefManager().getOpeningHours(activity).getCountryId())) {
            countryId = new PrefManager().getOpeningHours(activity).getCountryId();
        }
        // The street is sent as a one-element list, the form the request's street field takes.
        ArrayList<String> streetList = new ArrayList<>();
        streetList.add(street);

        shippingAddress.setTelephone(telephone);
        shippingAddress.setEmail(email);
        shippingAddress.setFirstname(firstname);
        shippingAddress.setLastname(lastname);
        shippingAddress.setStreet(streetList);
        shippingAddress.setCity(region);
        shippingAddress.setRegion(region);
        shippingAddress.setPrefix(region);
        shippingAddress.setRegionCode(regionCode);
        shippingAddress.setPostcode("000000");
        shippingAddress.setCountryId(countryId);

        billingAddress.setTelephone(telephone);
        billingAddress.setEmail(email);
        billingAddress.setFirstname(firstname);
        billingAddress.setLastname(lastname);
        billingAddress.setStreet(streetList);
        billingAddress.setCity(region);
        billingAddress.setRegion(region);
        billingAddress.setPrefix(region);
        billingAddress.setRegionCode(regionCode);
        billingAddress.setPostcode("000000");
        billingAddress.setCountryId(countryId);

        // The region id is sent only when it parses as an int. For example, "12" sets 12 on both
        // addresses, while "12a" is only logged. The parse runs before the first setter, so a
        // failure leaves neither address with a region id.
        if (reqRegion != null && !Utility.isStringNull(reqRegion.getRegion_id())) {
            try {
                shippingAddress.setRegionId(Integer.parseInt(reqRegion.getRegion_id()));
                billingAddress.setRegionId(Integer.parseInt(reqRegion.getRegion_id()));
            } catch (NumberFormatException e) {
                Log.e(TAG, "region id " + reqRegion.getRegion_id());
            }
        }

        addressinformation.setShippingCarrierCode("tablerate");
        addressinformation.setShippingMethodCode("bestway");
        addressinformation.setShippingAddress(shippingAddress);
        addressinformation.setBillingAddress(billingAddress);
        request.setAddressinformation(addressinformation);

        // A service is built for each call with the customer token from MyApplication, and the
        // language from PrefManager goes with the request.
        Call<ShippingInformationResponse> call = ApiClient.createService(ApiInterface.class, myApp.getUserToken())
                .callGetShippingInformation(request, new PrefManager().getAppLanguage(activity));
        call.enqueue(new Callback<ShippingInformationResponse>() {
            @Override
            public void onResponse(@NonNull Call<ShippingInformationResponse> call, @NonNull Response<ShippingInformationResponse> response) {
                // Any code other than 200, even another 2xx, or an empty body leaves every stored
                // value untouched.
                if (response.code() != 200 || response.body() == null) {
                    Log.d(TAG, "shipping information not set: " + response.code());
                    return;
                }
                // The whole reply is saved before the grand-price check, so it is stored even when
                // refreshGrandPrice is false or the totals cannot be parsed.
                new PrefManager().setShippingInfoResponse(activity, response.body());
                // Boolean.TRUE.equals treats a null flag as false.
                if (Boolean.TRUE.equals(refreshGrandPrice) && response.body().getTotals() != null
                        && !Utility.isStringNull(response.body().getTotals().getBaseGrandTotal())) {
                    try {
                        // For example, a base grand total of "25.5" with a shipping amount of "3"
                        // stores "22.5" as both grand prices. With no shipping amount, "20" is
                        // stored as "20.0", since String.valueOf prints a double.
                        double grandTotal = Double.parseDouble(response.body().getTotals().getBaseGrandTotal());
                        if (!Utility.isStringNull(response.body().getTotals().getShippingAmount())) {
                            grandTotal -= Double.parseDouble(response.body().getTotals().getShippingAmount());
                        }
                        new PrefManager().setGrandPrice(activity, String.valueOf(grandTotal));
                        new PrefManager().setGrandPriceWithoutCurrency(activity, String.valueOf(grandTotal));
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "grand total " + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ShippingInformationResponse> call, @NonNull Throwable t) {
                // A network failure is only logged, and no stored value changes.
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }
}
