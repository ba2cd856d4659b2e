package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.lanroza.aghatisweets.model.request.ReqRegion;
import com.lanroza.aghatisweets.model.response.Available_region;
import com.lanroza.aghatisweets.model.response.City;
import com.lanroza.aghatisweets.model.response.ClsGooglePlaceApiResponse;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofit.ServiceGenerator;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {

    Activity activity;
    private City mCity;
    private Address mMyCurLocation;
    private StringBuilder streetAddressForShareLocation;
    private TextViewCustom txtDeliveryAddress;
    private ScrollView scrollView;
    String fullAddress;

    /// Builds the request address from the current location and the city's regions
    private ReqAddress getReqAddress() {
        ReqAddress address = new ReqAddress();
        try {
            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
                for (Available_region region : mCity.getAvailable_regions()) {
                    // Matching is tried only when the location has a non-empty feature name. The
                    // feature name then becomes the single street line.
                    if (mMyCurLocation != null && !Utility.isStringNull(mMyCurLocation.getFeatureName())) {
                        // The first region whose name contains the full address line, or exactly
                        // equals the sub-locality, wins and ends the search.
                        if (region.getName().contains(mMyCurLocation.getAddressLine(0)) || region.getName().equals(mMyCurLocation.getSubLocality())) {
                            address.setRegion_id(region.getId());
                            address.setCity(mMyCurLocation.getAdminArea());
                            ArrayList<String> list = new ArrayList<>();
                            list.add(mMyCurLocation.getFeatureName());
                            address.setStreet(list);
                            ReqRegion region1 = new ReqRegion();
                            region1.setRegion_id(region.getId());
                            region1.setRegion_code(region.getCode());
                            region1.setRegion(region.getName());
                            address.setRegion(region1);
                            return address;
                        }
                    }
                }
            }

            Available_region available_region = new Available_region();
            ReqRegion region = new ReqRegion();
            if (mCity != null && mCity.getAvailable_regions() != null && mCity.getAvailable_regions().size() > 0) {
                // With no region matched, the last region in the city's list is used. Its name is
                // stored as the city here, unlike the match above, which stores the admin area.
                available_region = mCity.getAvailable_regions().get(mCity.getAvailable_regions().size() - 1);
                address.setRegion_id(available_region.getId());
                address.setCity(available_region.getName());
            }

            if (mMyCurLocation != null && !Utility.isStringNull(mMyCurLocation.getAddressLine(0))) {
                ArrayList<String> list = new ArrayList<>();
                list.add(mMyCurLocation.getAddressLine(0));
                address.setStreet(list);
                region.setRegion(mMyCurLocation.getAddressLine(0));
            } else {
                ArrayList<String> list = new ArrayList<>();
                // With no address line, the street list still gets two placeholder lines.
                list.add("No address found");
                list.add("No address found");
                address.setStreet(list);
            }

            // If the city has no regions, these ids and codes come from a fresh, empty
            // Available_region.
            region.setRegion_id(available_region.getId());
            region.setRegion_code(available_region.getCode());
            address.setRegion(region);

            return address;
        } catch (Exception e) {
            // Any exception is only logged, and the method returns null, so callers must handle a
            // null address.
            Log.e("ERROR", " exception e" + e.getMessage());
        }
        return null;
    }

    /// Scrolls the scroll view to the given view
    private void scrollToView(final ScrollView scrollViewParent, final View view) {
        // Only the y offset is used, so the scroll is vertical only.
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        scrollView.smoothScrollTo(0, childOffset.y);
    }

    /**
     * Adds up the left and top of child and of each ancestor until mainParent is reached.
     * mainParent must be an ancestor of child, and every ancestor in between must be a ViewGroup.
     * Example: a view at top 40 inside a layout at top 100 gives y = 140.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        // The recursion stops here, so mainParent's own offset is never added.
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * Looks up the address of latLng with the Google geocoding service. It fills the delivery
     * address field and keeps the street text for sharing. Nothing happens when the fragment has
     * no activity.
     */
    private void callGetGoogleAddress(String latLng, float[] latLngForCheckDistance) {
        if (activity != null) {
            Utility.showProgress(activity);
            ApiInterface apiInterface = ServiceGenerator.createService(ApiInterface.class);
            // Sends the app's language, so the returned names are in the language the user chose.
            apiInterface.callGooglePlaceApi(latLng, "true", activity.getString(R.string.google_maps_key), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ClsGooglePlaceApiResponse>() {
                @Override
                public void onResponse(Call<ClsGooglePlaceApiResponse> call, Response<ClsGooglePlaceApiResponse> response) {
                    // A missing body or an empty result list shows the could-not-recognize message
                    // instead of changing the field.
                    if (response.body() != null && response.body().getResults() != null && !response.body().getResults().isEmpty()) {
                        ClsGooglePlaceApiResponse body = response.body();
                        // Street text comes from street address / route results, area text from neighborhood results
                        StringBuilder stringBuilder = new StringBuilder();
                        StringBuilder area = new StringBuilder();
                        for (int i = 0; i < body.getResults().size(); i++) {
                            if (body.getResults().get(i).getTypes() != null && !body.getResults().get(i).getTypes().isEmpty()) {
                                for (int j = 0; j < body.getResults().get(i).getTypes().size(); j++) {
                                    if (body.getResults().get(i).getTypes().get(j) != null && !body.getResults().get(i).getTypes().get(j).isEmpty()) {
                                        // Types are lowercased before the comparison, so the
                                        // Constants values must be lowercase to ever match.
                                        if (body.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetAddress)) {
                                            if (body.getResults().get(i).getAddress_components() != null && !body.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int a = 0; a < body.getResults().get(i).getAddress_components().size(); a++) {
                                                    if (body.getResults().get(i).getAddress_components().get(a).getTypes() != null && !body.getResults().get(i).getAddress_components().get(a).getTypes().isEmpty()) {
                                                        for (String type : body.getResults().get(i).getAddress_components().get(a).getTypes()) {
                                                            if (!Utility.isStringNull(type)) {
                                                                if (type.toLowerCase().equals(Constants.streetNumber)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        // Each street_number component starts a fresh
                                                                        // builder, so only the last one seen survives, and
                                                                        // any text built from earlier results is dropped.
                                                                        stringBuilder = new StringBuilder();
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(" ");
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (type.toLowerCase().equals(Constants.streetRoute)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(" ");
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                }
                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + stringBuilder);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (body.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetRoute)) {
                                            if (body.getResults().get(i).getAddress_components() != null && !body.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int a = 0; a < body.getResults().get(i).getAddress_components().size(); a++) {
                                                    if (body.getResults().get(i).getAddress_components().get(a).getTypes() != null && !body.getResults().get(i).getAddress_components().get(a).getTypes().isEmpty()) {
                                                        for (String type : body.getResults().get(i).getAddress_components().get(a).getTypes()) {
                                                            if (type != null && !type.isEmpty()) {
                                                                if (type.toLowerCase().equals(Constants.streetRoute)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        // Each route component in a route-type result starts
                                                                        // a fresh builder, so the last route seen wins.
                                                                        stringBuilder = new StringBuilder();
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(", ");
                                                                            stringBuilder.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                }
                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + stringBuilder);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (body.getResults().get(i).getTypes().get(j).toLowerCase().equals(Constants.streetNeighborhood)) {
                                            if (body.getResults().get(i).getAddress_components() != null && !body.getResults().get(i).getAddress_components().isEmpty()) {
                                                for (int a = 0; a < body.getResults().get(i).getAddress_components().size(); a++) {
                                                    if (body.getResults().get(i).getAddress_components().get(a).getTypes() != null && !body.getResults().get(i).getAddress_components().get(a).getTypes().isEmpty()) {
                                                        for (String type : body.getResults().get(i).getAddress_components().get(a).getTypes()) {
                                                            if (type != null && !type.isEmpty()) {
                                                                if (type.toLowerCase().equals(Constants.streetNeighborhood)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        // A neighborhood component starts a fresh area
                                                                        // builder. Sublocality, locality and country
                                                                        // components found after it are appended with ", ",
                                                                        // e.g. "Downtown, City, Country".
                                                                        area = new StringBuilder();
                                                                        if (Utility.isStringNull(area.toString())) {
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            area.append(", ");
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (type.toLowerCase().equals(Constants.streetSublocality)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        if (Utility.isStringNull(area.toString())) {
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            area.append(", ");
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (type.toLowerCase().equals(Constants.Locality)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        if (Utility.isStringNull(area.toString())) {
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            area.append(", ");
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (type.toLowerCase().equals(Constants.Country)) {
                                                                    if (body.getResults().get(i).getAddress_components().get(a).getLong_name() != null) {
                                                                        if (Utility.isStringNull(area.toString())) {
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        } else {
                                                                            area.append(", ");
                                                                            area.append(body.getResults().get(i).getAddress_components().get(a).getLong_name());
                                                                        }
                                                                    }
                                                                }

                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + stringBuilder);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A result without types hides the progress, but the loop still
                                // goes on to the next result.
                                Utility.cancelProgress();
                            }
                        }
                        // This holds the same builder object that was shown, not a copy.
                        streetAddressForShareLocation = stringBuilder;
                        // Shown as "street, area", e.g. "12 Main St, Downtown, City". If neither
                        // builder got text, only ", " is shown.
                        txtDeliveryAddress.setText(stringBuilder + ", " + area);
                        Utility.cancelProgress();
                    } else {
                        Utility.cancelProgress();
                        Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
                    }
                }

                @Override
                public void onFailure(Call<ClsGooglePlaceApiResponse> call, Throwable t) {
                    Utility.cancelProgress();
                    // The failure's own message is shown to the user as it is.
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });
        }
    }

    /**
     * Reverse-geocodes on the calling thread. getFromLocation blocks while it looks up, and only
     * the first of up to 9 results is used.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        try {
            // An empty result list throws here and is caught. mMyCurLocation and fullAddress then
            // keep their previous values.
            Address obj = geocoder.getFromLocation(lat, lng, 9).get(0);
            // fullAddress is replaced only by a non-empty address line. An empty line leaves the
            // earlier value in place.
            if (!Utility.isStringNull(obj.getAddressLine(0))) {
                fullAddress = obj.getAddressLine(0);
            }
            // The matching in getReqAddress reads this location.
            mMyCurLocation = obj;
            Log.v("IGA", "Address" + fullAddress);

        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }
}
