package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.ClsGooglePlaceApiResponse;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofit.ServiceGenerator;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.RangeTimePickerDialog;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivery-options fragment: resolves the delivery address from coordinates and lets the user pick
 * a delivery date and a time bounded by minTime and maxTime.
 */
public class DeliveryFragmentOld extends Fragment implements View.OnClickListener, UpdateLocationCallBack,
        CallBackWithInteger, DialogWarning.OnOkClick {
    Activity activity;
    String fullAddress;
    /**
     * Parsed in openTimePickerDialog as "HH:mm" with a two-digit hour, e.g. "22:30".
     */
    public String to;
    public String to1;
    private LocalDate selectedDate;
    private LocalTime selectedTime;
    private LocalTime minTime;
    private LocalTime maxTime;
    private Address mMyCurLocation;
    private DatePickerDialog.OnDateSetListener dateSelectedListener;
    private TimePickerDialog.OnTimeSetListener timeSelectedListener;
    private AppCompatEditText edtTime;
    private TextViewCustom txtDeliveryAddress;
    /**
     * Holds the same builder instance that was shown as the street part, not a copy.
     */
    private StringBuilder streetAddressForShareLocation;
    private WorkingHoursResponse workingHoursResponse;
    private String preparationTime;

    /**
     * Reverse-geocodes through the Places API with the maps key and the app language, then fills
     * txtDeliveryAddress. Does nothing, and shows no progress, when activity is null.
     */
    private void callGetGoogleAddress(String args, final float[] result) {
        if (activity != null) {
            Utility.showProgress(activity);
            ApiInterface apiInterface = ServiceGenerator.createService(ApiInterface.class);
            Call<ClsGooglePlaceApiResponse> call = apiInterface.callGooglePlaceApi(args, "true", activity.getString(R.string.google_maps_key), new PrefManager().getAppLanguage(activity));
            call.enqueue(new Callback<ClsGooglePlaceApiResponse>() {
                @Override
                public void onResponse(Call<ClsGooglePlaceApiResponse> call, Response<ClsGooglePlaceApiResponse> response) {
                    // Retrofit gives a null body for non-2xx responses; that case falls to the
                    // "unable to recognize" message below.
                    ClsGooglePlaceApiResponse clsGooglePlaceApiResponse = response.body();
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder stringBuilder1 = new StringBuilder();
                    if (clsGooglePlaceApiResponse != null && clsGooglePlaceApiResponse.getResults() != null && !clsGooglePlaceApiResponse.getResults().isEmpty()) {
                        for (int mainAddressForFor = 0; mainAddressForFor < clsGooglePlaceApiResponse.getResults().size(); mainAddressForFor++) {
                            if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().isEmpty()) {
                                for (int mainAddressTypesFor = 0; mainAddressTypesFor < clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().size(); mainAddressTypesFor++) {
                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().get(mainAddressTypesFor) != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().get(mainAddressTypesFor).isEmpty()) {
                                        // Results are scanned in order and every match rewrites
                                        // stringBuilder, so the last matching result decides the
                                        // street text.
                                        if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().get(mainAddressTypesFor).toLowerCase().equals(Constants.streetAddress)) {// get street address
                                            if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().isEmpty()) {
                                                for (int streetAddressFor = 0; streetAddressFor < clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().size(); streetAddressFor++) {
                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes().isEmpty()) {
                                                        for (String streetAddressForType : clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes()) {
                                                            if (!Utility.isStringNull(streetAddressForType)) {
                                                                // A street-number component starts a new builder, so
                                                                // anything built before it in this result is
                                                                // discarded. Number before route gives "12 Main St";
                                                                // route before number leaves only "12".
                                                                if (streetAddressForType.toLowerCase().equals(Constants.streetNumber)) {// first get street  number
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        stringBuilder = new StringBuilder();
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(" ");
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (streetAddressForType.toLowerCase().equals(Constants.streetRoute)) {// second get route address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(" ");
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                }
                                                                Log.e("onResponse>>>>", "onResponse>>>>: " + stringBuilder);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().get(mainAddressTypesFor).toLowerCase().equals(Constants.streetRoute)) {// get street address when not found street  address
                                            if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().isEmpty()) {
                                                for (int streetAddressFor = 0; streetAddressFor < clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().size(); streetAddressFor++) {
                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes().isEmpty()) {
                                                        for (String streetAddressForType : clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes()) {
                                                            if (streetAddressForType != null && !streetAddressForType.isEmpty()) {
                                                                if (streetAddressForType.toLowerCase().equals(Constants.streetRoute)) {// get route address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        stringBuilder = new StringBuilder();
                                                                        if (Utility.isStringNull(stringBuilder.toString())) {
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder.append(", ");
                                                                            stringBuilder.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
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
                                        // Neighborhood results build the area text. The
                                        // neighborhood component restarts it; sublocality,
                                        // locality and country are appended with ", ", giving e.g.
                                        // "N, S, L, C" in component order.
                                        if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getTypes().get(mainAddressTypesFor).toLowerCase().equals(Constants.streetNeighborhood)) { // get full address
                                            if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().isEmpty()) {
                                                for (int streetAddressFor = 0; streetAddressFor < clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().size(); streetAddressFor++) {
                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes() != null && !clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes().isEmpty()) {
                                                        for (String streetNameTypes : clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getTypes()) {
                                                            if (streetNameTypes != null && !streetNameTypes.isEmpty()) {
                                                                if (streetNameTypes.toLowerCase().equals(Constants.streetNeighborhood)) {// get full address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        stringBuilder1 = new StringBuilder();
                                                                        if (Utility.isStringNull(stringBuilder1.toString())) {
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder1.append(", ");
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (streetNameTypes.toLowerCase().equals(Constants.streetSublocality)) {// get full address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        if (Utility.isStringNull(stringBuilder1.toString())) {
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder1.append(", ");
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (streetNameTypes.toLowerCase().equals(Constants.Locality)) {// get full address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        if (Utility.isStringNull(stringBuilder1.toString())) {
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder1.append(", ");
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        }
                                                                    }
                                                                } else if (streetNameTypes.toLowerCase().equals(Constants.Country)) {// get full address
                                                                    if (clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name() != null) {
                                                                        if (Utility.isStringNull(stringBuilder1.toString())) {
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
                                                                        } else {
                                                                            stringBuilder1.append(", ");
                                                                            stringBuilder1.append(clsGooglePlaceApiResponse.getResults().get(mainAddressForFor).getAddress_components().get(streetAddressFor).getLong_name());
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
                                Utility.cancelProgress();
                            }
                        }
                        streetAddressForShareLocation = stringBuilder;
                        // Either part may be empty. An empty street part gives ", N, L", and an
                        // empty area part leaves a trailing ", ".
                        txtDeliveryAddress.setText(stringBuilder + ", " + stringBuilder1);
                        Utility.cancelProgress();

                    } else {
                        Utility.cancelProgress();
                        Utility.displayMessage(activity, activity.getString(R.string.unable_to_recognize_your_delivery_address));
                    }
                }

                @Override
                public void onFailure(Call<ClsGooglePlaceApiResponse> call, Throwable t) {
                    Utility.cancelProgress();
                    // The throwable's message can be null, so the dialog may show no text.
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });
        }
    }

    /**
     * Geocoder runs synchronously on the calling thread and asks for up to 9 matches, but only the
     * first is used.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        try {
            // An empty list makes get(0) throw, and a null list throws on dereference. Both are
            // caught below and leave fullAddress and mMyCurLocation unchanged.
            Address obj = geocoder.getFromLocation(lat, lng, 9).get(0);
            // fullAddress keeps its previous value when the first address line is empty, while
            // mMyCurLocation is still replaced.
            if (!Utility.isStringNull(obj.getAddressLine(0))) {
                fullAddress = obj.getAddressLine(0);
            }
            mMyCurLocation = obj;
            Log.v("IGA", "Address" + fullAddress);

        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }
    }

    /**
     * Limits selection to the range from now to ten days ahead. Both branches set the same bounds
     * and differ only in the initially shown date.
     */
    private void openDatePickerDialog() {
        DatePickerDialog datePickerDialog;
        if (selectedDate != null) {
            datePickerDialog = new DatePickerDialog(
                    activity,
                    dateSelectedListener,
                    selectedDate.getYear(),
                    selectedDate.getMonthValue() - 1,
                    selectedDate.getDayOfMonth()
            );
            Calendar selectedCalendar = Calendar.getInstance();
            // 1000*60*60*24 = 86,400,000 fits in an int; multiplying by 10L widens to long, giving
            // 864,000,000 ms, ten days.
            long endDate = System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 10L);
            selectedCalendar.setTimeInMillis(endDate);
            datePickerDialog.getDatePicker().setMaxDate(selectedCalendar.getTimeInMillis());
        } else {
            datePickerDialog = new DatePickerDialog(
                    activity,
                    dateSelectedListener,
                    LocalDate.now().getYear(),
                    LocalDate.now().getMonthValue() - 1,
                    LocalDate.now().getDayOfMonth()
            );
            Calendar selectedCalendar = Calendar.getInstance();
            long endDate = System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 10L);
            selectedCalendar.setTimeInMillis(endDate);
            datePickerDialog.getDatePicker().setMaxDate(selectedCalendar.getTimeInMillis());
        }
        datePickerDialog.setTitle(activity.getString(R.string.select_date));
        // Uses the current instant, so days before today are disabled.
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        datePickerDialog.show();
    }


    /**
     * Picks the picker's starting time, then applies maxTime and minTime as bounds. Opening it can
     * change minTime and maxTime and reset preparationTime, so repeated openings are not
     * idempotent.
     */
    private void openTimePickerDialog() {
        RangeTimePickerDialog timePickerDialog;
        // Throws NullPointerException if the field's Editable is null.
        if (Utility.isStringNull(Objects.requireNonNull(edtTime.getText()).toString()) || selectedTime == null) {
            if (minTime != null) {
                Log.d("--------------------", "minTime: " + minTime);
                // When minTime is set and now is past it, selectedDate must be non-null or
                // equals() throws. The check applies only to today's date.
                if (LocalTime.now().isAfter(minTime) && selectedDate.equals(LocalDate.now())) {
                    Log.d("--------------------", "true: ");
                    // parseInt throws NumberFormatException on non-numeric text. A value of "0" or
                    // below keeps minTime as it was.
                    if (!Utility.isStringNull(preparationTime) && Integer.parseInt(preparationTime) > 0) {
                        // Now truncated to the minute plus preparation minutes, e.g. 14:37 with
                        // "30" gives 15:07. LocalTime wraps at midnight, so 23:50 + 30 gives
                        // 00:20.
                        minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                    }
                    timePickerDialog = new RangeTimePickerDialog(
                            activity,
                            timeSelectedListener,
                            minTime.getHour(),
                            minTime.getMinute(),
                            false
                    );
                    // After this, later openings add 0 minutes, so the preparation time is applied
                    // to minTime once.
                    preparationTime = "0";

                } else {
                    if (!Utility.isStringNull(preparationTime)) {
                        // Shifts the configured minimum by the preparation minutes, e.g. 10:00 +
                        // "45" gives 10:45. Non-numeric text throws NumberFormatException.
                        minTime = minTime.plusMinutes(Long.parseLong(preparationTime));
                    }
                    Log.d("--------------------", "false: ");
                    timePickerDialog = new RangeTimePickerDialog(
                            activity,
                            timeSelectedListener,
                            minTime.getHour(),
                            minTime.getMinute(),
                            false
                    );
                    preparationTime = "0";
                }

            } else {
                // Without minTime the picker opens at the current time and no minimum is set
                // further down.
                timePickerDialog = new RangeTimePickerDialog(
                        activity,
                        timeSelectedListener,
                        LocalTime.now().getHour(),
                        LocalTime.now().getMinute(),
                        false
                );
            }
        } else {
            // A previous choice reopens at that time; minTime and preparationTime are left
            // untouched in this branch.
            timePickerDialog = new RangeTimePickerDialog(
                    activity,
                    timeSelectedListener,
                    selectedTime.getHour(),
                    selectedTime.getMinute(),
                    false
            );
        }
        // maxTime is rebuilt from `to` on every opening, but only once it is already non-null.
        if (maxTime != null) {
            maxTime = LocalTime.of(
                    Integer.parseInt(to.substring(0, 2)),
                    Integer.parseInt(to.substring(to.indexOf(":") + 1))
            );
            Log.d("maxtimenow", "maxtimenow" + maxTime);
            // Uses the preparation time from workingHoursResponse, not the field reset above, e.g.
            // 22:30 + "15" gives 22:45. Null or non-numeric values throw.
            maxTime = maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
            Log.d("maxtimenow", "maxtimenow" + maxTime);

            // The bound is min(length, 2), which is 2 for any LocalTime string, so only the hour
            // digits are compared with "00". A maximum that wraps past midnight, e.g. 23:50 + 20 =
            // 00:10, sets no maximum.
            for (int i = 0; i < Math.min(Math.min(maxTime.toString().length(), 2), 5); i++) {
                if (maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                    Log.d("maxtimenow", "maxtimenownownow" + maxTime);
                    timePickerDialog.setMax(
                            maxTime.getHour(),
                            maxTime.getMinute()
                    );
                    break;
                }
            }

        }
        // Applied after the maximum. With minTime null the picker has no lower bound.
        if (minTime != null) {
            timePickerDialog.setMin(
                    minTime.getHour(),
                    minTime.getMinute()
            );
        }
        timePickerDialog.setTitle(activity.getString(R.string.select_time));
        timePickerDialog.show();
    }

}
