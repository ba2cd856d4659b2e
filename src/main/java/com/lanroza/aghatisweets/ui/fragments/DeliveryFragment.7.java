package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.request.WorkingHoursRequest;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivery date and time screen. Each opening-hours response is combined with the preparation time
 * and the current clock. The result decides what edtDate and edtTime show. It also raises dialogs
 * when the shop is busy, closed, or already past its last window for today.
 */
public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {
    /**
     * Static, so shared by every instance and kept when a new instance is created. 1 means the
     * before-opening dialog may be shown; it is set to 2 while that dialog is pending and back to
     * 1 by its confirm button.
     */
    public static int count = 1;
    /**
     * Static gate for the after-hours warnings, which only appear while this is 1. Each gated
     * warning sets it to 2 before showing, and its OK or Yes button puts it back to 1. Because it
     * is static, the value is shared by every instance of the fragment.
     */
    public static int countalert = 1;
    /**
     * The single-window fallback branches run only while this is not 1. When it is 1, the time is
     * computed directly from selectedDate in the last branches.
     */
    public static int flagisdatepickerselected = 0;
    /**
     * Static; holds the shop's country id from the latest successful response, or the
     * R.string.lbl_jod text when the response has none.
     */
    public static String countryCode = "";

    private View view;
    private AppCompatTextView txtNote;
    private AppCompatEditText edtDate;
    private AppCompatEditText edtTime;
    private GoogleMap googleMap;
    private GPSTracker gpsTracker;
    private String preparationTime;
    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;
    private TextViewCustom yes_button, btnNO;
    private ImageView ivDialogue;
    private TextViewCustom txtTitle;
    private LocalDate selectedDate;
    /**
     * Guard around the re-fetch after a switch to tomorrow. The Yes handlers of the
     * today-past-closing dialogs set it to 1, start the fetch, then raise it to 2. The fetch only
     * enqueues, so by the time its response arrives the value is already 2.
     */
    public int callopeningonc;
    public String to;
    public String from;
    public String to1;
    public String from1;
    Activity activity;
    View viewTxtNote;
    private String restaurantName;

    /**
     * slot1* always copy the main window (from/to) and slot2* copy the second window (from1/to1).
     * minTime and the *minTime fields hold the raw opening times. The *ForDisplayInto fields are
     * what goes into edtTime and get shifted by the preparation time.
     */
    private LocalTime minTime, minTimeForDisplayInto, slot1minTime, slot2minTime, slot1minTimeForDisplayInto, slot2minTimeForDisplayInto, slot1maxTime, slot2maxTime, maxTime;
    String timenew1;
    private Double lng;
    double prLat, prLng;

    /**
     * Loads the opening hours for the date in the selectedDate field and applies them to the
     * screen. Both the request and the closed-period check read the field, not selectedDate1, so
     * callers must assign selectedDate first. The calls inside this method all set it to tomorrow
     * just before calling. A null selectedDate throws while the request date is formatted, before
     * any try block.
     */
    private void callGetOpeningHoursApi(String selectedDate1) {
        // The date field is enabled right before the check, so the opening hours are always fetched from the API.
        edtDate.setEnabled(true);
        if (!edtDate.isEnabled()) {
            if ((new PrefManager().getOneSlotResponse(activity).getOpeninghours() != null)) {
                workingHoursResponse1 = new PrefManager().getOneSlotResponse(activity).getOpeninghours();
                String region3 = workingHoursResponse1.getRegion3(), region2 = workingHoursResponse1.getRegion2(), region1 = workingHoursResponse1.getRegion1(), latitude = workingHoursResponse1.getLatitude(), longitude = workingHoursResponse1.getLongitude(), shopRestaurantName = workingHoursResponse1.getRestaurantName(), address = workingHoursResponse1.getAddress(), city = workingHoursResponse1.getCity(), postcode = workingHoursResponse1.getPostcode(), region = workingHoursResponse1.getRegion(), countryId = workingHoursResponse1.getCountryId(), regionId = workingHoursResponse1.getRegionId(), shopPreparationTime = workingHoursResponse1.getPreparationTime(), shopTo = workingHoursResponse1.getTo(), shopFrom = workingHoursResponse1.getFrom(), toSlot1 = workingHoursResponse1.getToSlot1(), fromSlot1 = workingHoursResponse1.getFromSlot1(), state = workingHoursResponse1.getState();

                workingHoursResponse = new WorkingHoursResponse(region3, region2, region1, latitude, longitude, shopRestaurantName, address, city, postcode, region, countryId, regionId, shopPreparationTime, shopTo, shopFrom, toSlot1, fromSlot1, state);
                if (workingHoursResponse1 != null) {
                    boolean isNotClosed = true;
                    if (workingHoursResponse1.getMakeStoreBusy() != null && workingHoursResponse1.getMakeStoreBusy().equalsIgnoreCase("1")
                            && Utility.ifExistInCurrentTime(workingHoursResponse1.getMakeStoreDateTime(), workingHoursResponse1.getMakeStoreDuration())) {
                        String message = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(workingHoursResponse1.getMakeStoreDateTime(), workingHoursResponse1.getMakeStoreDuration(), getContext());
                        Utility.alertDialogWithMessage(getActivity(), message, true);
                        isNotClosed = false;
                    }

                    if (workingHoursResponse1.getCloseStore() != null && workingHoursResponse1.getCloseStore().equalsIgnoreCase("1")) {

                        Date currentDate = null, startDate = null, endDate = null;
                        try {
                            currentDate = new SimpleDateFormat("dd/MM/yyyy").parse(selectedDate1);
                            startDate = new SimpleDateFormat("dd/MM/yyyy").parse(workingHoursResponse1.getCloseStoreDurationFrom());
                            endDate = new SimpleDateFormat("dd/MM/yyyy").parse(workingHoursResponse1.getCloseStoreDurationTo());
                        } catch (ParseException e1) {
                            Log.e("ERROR", " exception e" + e1.getMessage());
                        }

                        if (Utility.ifExistInCurrentDate(startDate, endDate)) {
                            String message = getResources().getString(R.string.store_closed_m);

                            Utility.alertDialogWithMessage(getActivity(), message, true);
                            isNotClosed = false;
                        }
                        if (Utility.ifExistInCurrentDateDelivery(startDate, endDate, currentDate)) {
                            String message = getResources().getString(R.string.store_closed_m);

                            Utility.alertDialogWithMessage(getActivity(), message, true);
                            isNotClosed = false;
                        }
                    }

                    if (isNotClosed) {
                        to = workingHoursResponse1.getTo().trim();
                        from = workingHoursResponse1.getFrom().trim();
                        if (workingHoursResponse1.getToSlot1() != null && !workingHoursResponse1.getToSlot1().isEmpty() && workingHoursResponse1.getFromSlot1() != null && !workingHoursResponse1.getFromSlot1().isEmpty()) {

                            if (workingHoursResponse1.getToSlot1().equalsIgnoreCase("00:00") && workingHoursResponse1.getFromSlot1().equalsIgnoreCase("00:00")) {
                                to1 = null;
                                from1 = null;
                            } else {
                                to1 = workingHoursResponse1.getToSlot1().trim();
                                from1 = workingHoursResponse1.getFromSlot1().trim();
                            }
                        } else {
                            to1 = null;
                            from1 = null;
                        }
                        preparationTime = workingHoursResponse1.getPreparationTime();
                        restaurantName = workingHoursResponse1.getRestaurantName();

                        if (CartFragment.isDeliveryTimeVisible) {
                            txtNote.setVisibility(View.VISIBLE);
                            viewTxtNote.setVisibility(View.VISIBLE);
                        } else {
                            txtNote.setVisibility(View.GONE);
                            viewTxtNote.setVisibility(View.GONE);

                        }


                        if (workingHoursResponse1.getCountryId() != null && !workingHoursResponse1.getCountryId().equalsIgnoreCase("") && !workingHoursResponse1.getCountryId().equalsIgnoreCase("null")) {
                            countryCode = workingHoursResponse1.getCountryId();
                        } else {
                            countryCode = activity.getString(R.string.lbl_jod);
                        }
                        callGetCountryPhoneByAbreviation1();

                        if (from1 != null && to1 != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(activity.getString(R.string.opening_hours_are)).append(" ").append(from).append(" - ").append(to).append("\n");
                            for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                                builder.append(" ").append(" ");
                            }
                            builder.append("\t").append(" ").append(from1).append(" - ").append(to1).append("\n").append(activity.getString(R.string.order_preparation_time_is)).append(" ")
                                    .append(preparationTime).append(activity.getString(R.string.minutes));

                            txtNote.setText(builder.toString());
                        } else {
                            txtNote.setText(activity.getString(R.string.opening_hours_are) + " " + from + " - " + to + ",\n" + activity.getString(R.string.order_preparation_time_is) + " " + preparationTime + " " + activity.getString(R.string.minutes));

                        }


                        if (workingHoursResponse1.getState() != null && !workingHoursResponse1.getState().isEmpty() && workingHoursResponse1.getState().toLowerCase().equals(Constants.CLOSED)) {
                            DialogWarning warningDialog = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                            warningDialog.setOnOkClick(this);
                            warningDialog.show();
                        } else {
                            if (workingHoursResponse1.getAddress() != null && !workingHoursResponse1.getAddress().isEmpty()) {
                                new PrefManager().setPickUpAddress(activity, workingHoursResponse1.getAddress());
                            }

                            try {
                                prLat = Double.parseDouble(workingHoursResponse1.getLatitude());
                                prLng = Double.parseDouble(workingHoursResponse1.getLongitude());
                                String DEFAULT_ZERO = "0.0";
                                if (workingHoursResponse1.getLatitude() == null || workingHoursResponse1.getLatitude().equalsIgnoreCase("")) {
                                    workingHoursResponse1.setLatitude(DEFAULT_ZERO);
                                }
                                if (workingHoursResponse1.getLongitude() == null || workingHoursResponse1.getLongitude().equalsIgnoreCase("")) {
                                    workingHoursResponse1.setLongitude(DEFAULT_ZERO);
                                }
                                double latitudeTarget = Double.parseDouble(workingHoursResponse1.getLatitude());
                                double longitudeTarget = Double.parseDouble(workingHoursResponse1.getLongitude());

                                LatLng latLngTarget = new LatLng(latitudeTarget, longitudeTarget);
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(latLngTarget);
                                googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLngTarget));
                                googleMap.getUiSettings().setMapToolbarEnabled(false);
                                googleMap.getUiSettings().setZoomControlsEnabled(false);
                                googleMap.getUiSettings().setCompassEnabled(false);

                                googleMap.setOnMarkerClickListener(null);
                                googleMap.addMarker(markerOptions);
                                double latitude1 = gpsTracker.getLatitude();
                                double longitude1 = gpsTracker.getLongitude();
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude1, longitude1), 14));
                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }

                            try {
                                if (from1 != null && to1 != null) {
                                    maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                    minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

                                    slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                    slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    slot1minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

                                    slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                                    slot2minTime = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from.indexOf(":") + 1)));
                                    slot2minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from1.indexOf(":") + 1)));

                                    if (slot1maxTime != null && LocalTime.now().isAfter(slot1maxTime) && LocalTime.now().isBefore(slot2minTime) && countalert == 1) {
                                        countalert = countalert + 1;
                                        Dialog dialog = new Dialog(activity);
                                        dialog.setContentView(R.layout.dialog_warning);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);
                                        yes_button = dialog.findViewById(R.id.btnokWarning);
                                        ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                        txtTitle = dialog.findViewById(R.id.txt_warning);
                                        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        if (from1 != null && to1 != null) {
                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                        } else {
                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                        }

                                        yes_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                countalert = 1;
                                                selectedDate = LocalDate.now().plusDays(1);
                                                slot1minTimeForDisplayInto = (slot1minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                    if (slot2maxTime != null && LocalTime.now().isAfter(slot2maxTime)) {
                                        if (countalert == 1) {
                                            countalert = countalert + 1;
                                            Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_warning);
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);
                                            yes_button = dialog.findViewById(R.id.btnokWarning);
                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                            if (from1 != null && to1 != null) {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                            } else {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }

                                            yes_button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else if (Duration.between(slot2maxTime, LocalTime.now()).toMinutes() > 0) {
                                        if (countalert == 1) {
                                            countalert = countalert + 1;
                                            Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_warning);
                                            yes_button = dialog.findViewById(R.id.btnokWarning);
                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                            if (from1 != null && to1 != null) {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                            } else {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }


                                            yes_button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else if (slot1minTimeForDisplayInto != null) {
                                        if (LocalTime.now().isAfter(slot1minTimeForDisplayInto) && (selectedDate.equals(LocalDate.now()))) {
                                            if (!Utility.isStringNull(preparationTime)) {
                                                if (Integer.parseInt(preparationTime) > 0) {
                                                    slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                }
                                            }
                                            edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                            long timeStamp = System.currentTimeMillis();
                                            long millis = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));
                                            Log.d("timestepnew", "timestepnew" + timeStamp + millis);
                                            long timeStampNewTime = timeStamp + millis;
                                            String time = getDate(timeStampNewTime, "dd/MM/yyyy");
                                            String timenew = getDate(timeStampNewTime, "dd/MM/yyyy");
                                            Log.d("timenewnewnew", "timenewnewnew" + timenew);
                                            edtDate.setText(timenew);
                                        } else {
                                            if (count == 1) {
                                                count++;
                                                Dialog dialog = new Dialog(activity);
                                                dialog.setContentView(R.layout.dialog_warning);
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setCancelable(false);
                                                yes_button = dialog.findViewById(R.id.btnokWarning);
                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                if (from1 != null && to1 != null) {
                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                } else {
                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }

                                                yes_button.setOnClickListener(view -> {
                                                    slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                    count = 1;
                                                    dialog.dismiss();
                                                });
                                                dialog.show();
                                            }
                                        }
                                    } else {
                                        slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                                        edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                    }
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                                    SimpleDateFormat sdfNew = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
                                    Calendar c = Calendar.getInstance();
                                    String strDate = sdf.format(c.getTime());
                                    String strDateNew = sdfNew.format(c.getTime());
                                    String[] splitStrDate = strDate.split(" ");
                                    String[] splitStrDateNew = strDateNew.split(" ");
                                    String date = splitStrDate[0];
                                    String time = splitStrDate[1];
                                    timenew1 = splitStrDateNew[1];
                                    String amorpm = splitStrDate[2];


                                    if (LocalTime.now().isAfter(slot1minTime) && selectedDate.isEqual(LocalDate.now())
                                            && LocalTime.now().isBefore(slot1maxTime) && LocalTime.now().isBefore(slot2maxTime)) {
                                        edtDate.setText(date);
                                        edtTime.setText(time + " " + amorpm);
                                    }

                                    if (LocalTime.now().isBefore(slot2minTime) && selectedDate.isEqual(LocalDate.now())
                                            && LocalTime.now().isAfter(slot1minTime) && LocalTime.now().isBefore(slot2maxTime)) {
                                        edtDate.setText(date);
                                        edtTime.setText(time + " " + amorpm);
                                    }

                                } else {

                                    maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                    minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    if (maxTime != null && LocalTime.now().isAfter(maxTime)) {
                                        if (countalert == 1) {
                                            countalert = countalert + 1;
                                            final Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_yes_no1);
                                            yes_button = dialog.findViewById(R.id.btnYES);
                                            btnNO = dialog.findViewById(R.id.btnNO);
                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            if (from1 != null && to1 != null) {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                            } else {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }

                                            btnNO.setOnClickListener(v -> {
                                                dialog.dismiss();
                                                FragmentHelper fragmentHelper = new FragmentHelper();
                                                fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                            });
                                            yes_button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    edtTime.setText("");
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else if (Duration.between(maxTime, LocalTime.now()).toMinutes() > 0) {
                                        if (countalert == 1) {
                                            countalert = countalert + 1;
                                            final Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_yes_no1);
                                            yes_button = dialog.findViewById(R.id.btnYES);
                                            btnNO = dialog.findViewById(R.id.btnNO);
                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            if (from1 != null && to1 != null) {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                            } else {
                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }

                                            btnNO.setOnClickListener(v -> {
                                                dialog.dismiss();
                                                FragmentHelper fragmentHelper = new FragmentHelper();
                                                fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                            });
                                            yes_button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    edtTime.setText("");
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else if (minTimeForDisplayInto != null) {
                                        if (LocalTime.now().isAfter(minTimeForDisplayInto) && (selectedDate.equals(LocalDate.now()))) {
                                            if (!Utility.isStringNull(preparationTime)) {
                                                if (Integer.parseInt(preparationTime) > 0) {
                                                    minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                }
                                            }
                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                            long timeStamp = System.currentTimeMillis();
                                            long millis = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));
                                            Log.d("timestepnew", "timestepnew" + timeStamp + millis);
                                            long timeStampNewTime = timeStamp + millis;
                                            String time = getDate(timeStampNewTime, "dd/MM/yyyy");
                                            String timenew = getDate(timeStampNewTime, "dd/MM/yyyy");
                                            Log.d("timenewnewnew", "timenewnewnew" + timenew);
                                            edtDate.setText(timenew);
                                        } else {
                                            if (count == 1) {
                                                count++;
                                                final Dialog dialog = new Dialog(activity);
                                                dialog.setContentView(R.layout.dialog_yes_no1);
                                                yes_button = dialog.findViewById(R.id.btnYES);
                                                btnNO = dialog.findViewById(R.id.btnNO);
                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                if (from1 != null && to1 != null) {
                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                } else {
                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }


                                                btnNO.setOnClickListener(v -> {
                                                    dialog.dismiss();
                                                    FragmentHelper fragmentHelper = new FragmentHelper();
                                                    fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                                });

                                                yes_button.setOnClickListener(view -> {
                                                    edtTime.setText("");
                                                    count = 1;
                                                    dialog.dismiss();
                                                });
                                                dialog.show();

                                            }
                                        }
                                    } else {
                                        minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("ERROR", " exception e" + e.getMessage());
                            }
                        }
                    }
                }
            } else {
                txtNote.setVisibility(View.GONE);
            }
        } else {
            Utility.showProgress(activity);
            // Day and month are zero-padded; day 5 of month 3 becomes "05/03/" followed by the
            // four-digit year. The closed-period check parses the same pattern back with
            // SimpleDateFormat, so the two must stay in step.
            String selectedDateText = this.selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

            ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN");
            // The request carries the date and the app language from PrefManager. Retrofit
            // delivers the callback on the Android main thread, so it can update views and show
            // dialogs directly. The fields it reads are those at the time the response arrives,
            // not when the call was made.
            apiInterface.getOpeningHoursApi(new WorkingHoursRequest(selectedDateText), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ArrayList<WorkingHoursResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<WorkingHoursResponse>> call, Response<ArrayList<WorkingHoursResponse>> response) {
                    Log.d("TAG", "onResponse: " + call.toString());

                    // Closed at the start of the response. It is closed again after all branches,
                    // and onFailure closes it on errors.
                    Utility.cancelProgress();
                    // Only HTTP 200 counts as success. Any other status just shows the server's
                    // message, if it has one, and leaves the fields and screen unchanged.
                    if (response.code() == 200) {
                        // A null or empty list only hides the note. Only the first element is
                        // used, even if the server returns several.
                        if (response.body() != null && !response.body().isEmpty()) {
                            // Stored in the field rather than a local because click handlers
                            // created below read it later. The confirm handler of the
                            // before-opening dialog takes its preparation time from whatever
                            // response is stored when the button is pressed.
                            workingHoursResponse = response.body().get(0);

                            if (workingHoursResponse != null) {
                                boolean isNotClosed = true;
                                // The busy flag must be the string "1" (case ignored), and the
                                // busy window must include the current time. When it applies,
                                // nothing inside the isNotClosed block runs. to, from and the slot
                                // fields then keep their values from the previous response.
                                if (workingHoursResponse.getMakeStoreBusy() != null && workingHoursResponse.getMakeStoreBusy().equalsIgnoreCase("1")
                                        && Utility.ifExistInCurrentTime(workingHoursResponse.getMakeStoreDateTime(), workingHoursResponse.getMakeStoreDuration())) {
                                    String message = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(workingHoursResponse.getMakeStoreDateTime(), workingHoursResponse.getMakeStoreDuration(), getContext());
                                    DialogWarning warningDialog = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                                    // Inside the anonymous Callback, plain this would be the
                                    // callback object. The fragment has to be named explicitly to
                                    // receive the OK click.
                                    warningDialog.setOnOkClick(DeliveryFragment.this);
                                    warningDialog.show();
                                    isNotClosed = false;
                                }
                                // The closed period is only checked when closeStore is "1". The
                                // three dates share one try block. If the selected date fails to
                                // parse, the start and end dates also stay null, and those nulls
                                // are passed on to the Utility checks.
                                if (workingHoursResponse.getCloseStore() != null && workingHoursResponse.getCloseStore().equalsIgnoreCase("1")) {
                                    Date currentDate = null, startDate = null, endDate = null;
                                    try {
                                        currentDate = new SimpleDateFormat("dd/MM/yyyy").parse(DeliveryFragment.this.selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                                        startDate = new SimpleDateFormat("dd/MM/yyyy").parse(workingHoursResponse.getCloseStoreDurationFrom());
                                        endDate = new SimpleDateFormat("dd/MM/yyyy").parse(workingHoursResponse.getCloseStoreDurationTo());
                                    } catch (ParseException e1) {
                                        Log.e("ERROR", " exception e" + e1.getMessage());
                                    }
                                    // The first check uses only the closed range; the second also
                                    // takes the selected date. They are independent, so when both
                                    // hold, two dialogs are shown one on top of the other.
                                    if (Utility.ifExistInCurrentDate(startDate, endDate)) {
                                        String message = getResources().getString(R.string.store_closed_m);
                                        DialogWarning warningDialog = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                                        warningDialog.setOnOkClick(DeliveryFragment.this);
                                        warningDialog.show();
                                        isNotClosed = false;
                                    }
                                    if (Utility.ifExistInCurrentDateDelivery(startDate, endDate, currentDate)) {
                                        String message = getResources().getString(R.string.store_closed_m);
                                        DialogWarning warningDialog = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                                        warningDialog.setOnOkClick(DeliveryFragment.this);
                                        warningDialog.show();
                                        isNotClosed = false;
                                    }
                                }

                                if (isNotClosed) {
                                    // getTo and getFrom must not be null. These calls sit outside
                                    // every try block, so a missing value throws out of
                                    // onResponse. Their expected form is a two-digit hour, a colon
                                    // and the minutes, e.g. "09:30", because of the positional
                                    // parsing below.
                                    to = workingHoursResponse.getTo().trim();
                                    from = workingHoursResponse.getFrom().trim();
                                    // A second window is used only when both of its ends are
                                    // present, non-empty and not both exactly "00:00". Otherwise
                                    // from1 and to1 are null and the single-window path is taken.
                                    if (workingHoursResponse.getToSlot1() != null && !workingHoursResponse.getToSlot1().isEmpty() && workingHoursResponse.getFromSlot1() != null && !workingHoursResponse.getFromSlot1().isEmpty()) {
                                        if (workingHoursResponse.getToSlot1().equalsIgnoreCase("00:00") && workingHoursResponse.getFromSlot1().equalsIgnoreCase("00:00")) {
                                            to1 = null;
                                            from1 = null;
                                        } else {
                                            to1 = workingHoursResponse.getToSlot1().trim();
                                            from1 = workingHoursResponse.getFromSlot1().trim();
                                        }
                                    } else {
                                        to1 = null;
                                        from1 = null;
                                    }
                                    preparationTime = workingHoursResponse.getPreparationTime();
                                    restaurantName = workingHoursResponse.getRestaurantName();

                                    // Visibility follows the static
                                    // CartFragment.isDeliveryTimeVisible flag. The separator
                                    // viewTxtNote is always switched together with txtNote.
                                    if (CartFragment.isDeliveryTimeVisible) {
                                        txtNote.setVisibility(View.VISIBLE);
                                        viewTxtNote.setVisibility(View.VISIBLE);
                                    } else {
                                        txtNote.setVisibility(View.GONE);
                                        viewTxtNote.setVisibility(View.GONE);

                                    }


                                    // A missing id, an empty one and the literal text "null" all
                                    // count as absent and fall back to the R.string.lbl_jod
                                    // string.
                                    if (response.body().get(0).getCountryId() != null && !response.body().get(0).getCountryId().equalsIgnoreCase("") && !response.body().get(0).getCountryId().equalsIgnoreCase("null")) {
                                        countryCode = response.body().get(0).getCountryId();
                                    } else {
                                        countryCode = activity.getString(R.string.lbl_jod);
                                    }
                                    callGetCountryPhoneByAbreviation1();

                                    if (from1 != null && to1 != null) {
                                        StringBuilder builder = new StringBuilder();
                                        builder.append(activity.getString(R.string.opening_hours_are)).append(" ").append(from).append(" - ").append(to).append("\n");
                                        // Pads the second line with two spaces per character of
                                        // the label, plus the tab below, so the second window
                                        // prints roughly under the first. A 17-character label
                                        // gives 34 spaces.
                                        for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                                            builder.append(" ").append(" ");
                                        }
                                        builder.append("\t").append(" ").append(from1).append(" - ").append(to1).append("\n").append(activity.getString(R.string.order_preparation_time_is)).append(" ")
                                                .append(preparationTime).append(activity.getString(R.string.minutes));

                                        txtNote.setText(builder.toString());
                                    } else {
                                        txtNote.setText(activity.getString(R.string.opening_hours_are) + " " + from + " - " + to + ",\n" + activity.getString(R.string.order_preparation_time_is) + " " + preparationTime + " " + activity.getString(R.string.minutes));

                                    }
                                    // The state is lower-cased before the comparison, so
                                    // Constants.CLOSED must be all lower case to ever match. A
                                    // closed day shows the warning and skips both the map update
                                    // and the time logic.
                                    if (workingHoursResponse.getState() != null && !workingHoursResponse.getState().isEmpty() && workingHoursResponse.getState().toLowerCase().equals(Constants.CLOSED)) {
                                        DialogWarning warningDialog = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                                        warningDialog.setOnOkClick(DeliveryFragment.this);
                                        warningDialog.show();
                                    } else {
                                        Log.d("TAG", "onResponse: " + response.body());
                                        // The stored pickup address is replaced only by a
                                        // non-empty one; otherwise the previous value stays.
                                        if (workingHoursResponse.getAddress() != null && !workingHoursResponse.getAddress().isEmpty()) {
                                            new PrefManager().setPickUpAddress(activity, workingHoursResponse.getAddress());
                                        }

                                        // Kept in its own try block. A bad coordinate or a map
                                        // that is not ready only loses the map update and does not
                                        // stop the time calculation in the next block.
                                        try {
                                            prLat = Double.parseDouble(workingHoursResponse.getLatitude());
                                            prLng = Double.parseDouble(workingHoursResponse.getLongitude());
                                            String DEFAULT_ZERO = "0.0";
                                            if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                                                workingHoursResponse.setLatitude(DEFAULT_ZERO);
                                            }
                                            if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                                                workingHoursResponse.setLongitude(DEFAULT_ZERO);
                                            }
                                            LatLng latLngTarget = new LatLng(Double.parseDouble(workingHoursResponse.getLatitude()), Double.parseDouble(workingHoursResponse.getLongitude()));
                                            MarkerOptions markerOptions = new MarkerOptions();
                                            markerOptions.position(latLngTarget);
                                            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLngTarget));
                                            googleMap.getUiSettings().setMapToolbarEnabled(false);
                                            googleMap.getUiSettings().setZoomControlsEnabled(false);
                                            googleMap.getUiSettings().setCompassEnabled(false);

                                            // Passing null removes any marker click listener set
                                            // earlier, so the map's default marker behaviour
                                            // applies.
                                            googleMap.setOnMarkerClickListener(null);
                                            googleMap.addMarker(markerOptions);
                                            // The marker stays on the shop, and the camera is then
                                            // moved straight to the device's GPS position at zoom
                                            // level 14.
                                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 14));
                                        } catch (Exception e) {
                                            Log.e("ERROR", " exception e" + e.getMessage());
                                        }

                                        try {

                                            if (from1 != null && to1 != null) {
                                                // Parses "HH:mm" by position. The hour is the first
                                                // two characters and the minutes are everything
                                                // after the first colon, so "10:30" gives 10:30.
                                                // "9:30" fails on "9:", "10:30:00" fails on "30:00",
                                                // and "24:00" is rejected by LocalTime.of. Any of
                                                // these ends in the catch at the end of this block.
                                                maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                                minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                                minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

                                                // The first slot is the main window itself, so
                                                // slot1minTime and slot1maxTime equal minTime and
                                                // maxTime.
                                                slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                                slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                                slot1minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

                                                slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                                                slot2minTime = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from.indexOf(":") + 1)));
                                                slot2minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from1.indexOf(":") + 1)));


                                                // The after-hours checks apply only when the
                                                // selected date is today. Any other date goes to the
                                                // else branch and shows the first opening time plus
                                                // the preparation time.
                                                if (selectedDate != null && selectedDate.isEqual(LocalDate.now())) {

                                                    if (selectedDate != null && selectedDate.isEqual(LocalDate.now())) {
                                                        // After the second window has closed, today can no
                                                        // longer be chosen. Yes switches to tomorrow and
                                                        // fetches again; No leaves for the home fragment.
                                                        // This dialog is not gated by countalert.
                                                        if (LocalTime.now().isAfter(slot2maxTime)) {
                                                            // ASync Response -Dialog
                                                            final Dialog dialog = new Dialog(activity);
                                                            dialog.setContentView(R.layout.dialog_yes_no1);
                                                            yes_button = dialog.findViewById(R.id.btnYES);
                                                            btnNO = dialog.findViewById(R.id.btnNO);
                                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                                            if (from1 != null && to1 != null) {
                                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                            } else {
                                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                            }

                                                            btnNO.setOnClickListener(v -> {
                                                                dialog.dismiss();
                                                                FragmentHelper fragmentHelper = new FragmentHelper();
                                                                fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                                            });
                                                            yes_button.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    dialog.dismiss();
                                                                    countalert = 1;
                                                                    callopeningonc = 1;
                                                                    // selectedDate is now tomorrow, so the new response
                                                                    // takes the non-today branch of the two-window path
                                                                    // and does not raise this dialog again.
                                                                    selectedDate = LocalDate.now().plusDays(1);
                                                                    String selectedDate1 = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                                                                    edtDate.setText(selectedDate1);
                                                                    // Shifted in place: a second window opening at 17:00
                                                                    // with a preparation time of "45" shows 17:45.
                                                                    // Long.parseLong runs at click time, outside any try
                                                                    // block, so preparationTime must be plain digits by
                                                                    // then.
                                                                    slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                    edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                                    if (callopeningonc == 1) {
                                                                        callGetOpeningHoursApi(selectedDate1);
                                                                        callopeningonc++;
                                                                    }
                                                                }
                                                            });
                                                            dialog.show();
                                                        }
                                                        // This is the gap between the two windows: after the
                                                        // first has closed and before the second opens. The
                                                        // dialog cannot be cancelled, so OK is the only way
                                                        // out and the only place countalert is reset for it.
                                                        if (slot1maxTime != null && LocalTime.now().isAfter(slot1maxTime) && LocalTime.now().isBefore(slot2minTime)) {
                                                            if (countalert == 1) {
                                                                countalert = countalert + 1;
                                                                // ASync Response -Dialog
                                                                final Dialog dialog = new Dialog(activity);
                                                                dialog.setContentView(R.layout.dialog_warning);
                                                                dialog.setCanceledOnTouchOutside(false);
                                                                dialog.setCancelable(false);
                                                                yes_button = dialog.findViewById(R.id.btnokWarning);
                                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                                if (from1 != null && to1 != null) {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                                } else {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                                }

                                                                yes_button.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        countalert = 1;
                                                                        selectedDate = LocalDate.now().plusDays(1);
                                                                        slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                        edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialog.show();
                                                            }
                                                        }
                                                        // This condition is also true whenever the earlier
                                                        // past-second-window check fires. After the second
                                                        // window closes, the Yes/No dialog is shown and, if
                                                        // countalert is 1, this warning is shown as well.
                                                        if (slot2maxTime != null && LocalTime.now().isAfter(slot2maxTime)) {
                                                            if (countalert == 1) {
                                                                countalert = countalert + 1;
                                                                // ASync Response -Dialog
                                                                final Dialog dialog = new Dialog(activity);
                                                                dialog.setContentView(R.layout.dialog_warning);
                                                                dialog.setCanceledOnTouchOutside(false);
                                                                dialog.setCancelable(false);
                                                                yes_button = dialog.findViewById(R.id.btnokWarning);
                                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                                if (from1 != null && to1 != null) {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                                } else {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                                }

                                                                yes_button.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        countalert = 1;
                                                                        selectedDate = LocalDate.now().plusDays(1);
                                                                        slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                        edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialog.show();
                                                            }
                                                        }
                                                        if (Duration.between(slot2maxTime, LocalTime.now()).toMinutes() > 0) {
                                                            if (countalert == 1) {
                                                                countalert = countalert + 1;
                                                                // ASync Response -Dialog
                                                                final Dialog dialog = new Dialog(activity);
                                                                dialog.setContentView(R.layout.dialog_warning);
                                                                yes_button = dialog.findViewById(R.id.btnokWarning);
                                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                                dialog.setCanceledOnTouchOutside(false);
                                                                dialog.setCancelable(false);
                                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                                if (from1 != null && to1 != null) {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                                } else {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                                }


                                                                yes_button.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        countalert = 1;
                                                                        selectedDate = LocalDate.now().plusDays(1);
                                                                        slot2minTimeForDisplayInto = (slot2minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                        edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialog.show();
                                                            }
                                                        }
                                                        if (slot1minTimeForDisplayInto != null) {
                                                            // Once the first window has opened today, the
                                                            // earliest time is now plus the preparation time.
                                                            // LocalTime.of(hour, minute) drops seconds and
                                                            // nanoseconds, so the text reads like "14:05" rather
                                                            // than "14:05:33.120".
                                                            if (LocalTime.now().isAfter(slot1minTimeForDisplayInto) && (selectedDate.equals(LocalDate.now()))) {
                                                                // When Utility.isStringNull reports the value as
                                                                // null, or the value is zero or negative, the time
                                                                // from before is kept.
                                                                if (!Utility.isStringNull(preparationTime)) {
                                                                    if (Integer.parseInt(preparationTime) > 0) {
                                                                        slot2minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                                    }
                                                                }
                                                                edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                                                // The date comes from a timestamp of now plus the
                                                                // preparation time, so it moves to the next day near
                                                                // midnight. At 23:50 with a preparation time of
                                                                // "30", LocalTime.plusMinutes wraps the time to
                                                                // 00:20, and the timestamp handed to getDate falls
                                                                // on the next day.
                                                                long timeStamp = System.currentTimeMillis();
                                                                long millis = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));
                                                                Log.d("timestepnew", "timestepnew" + timeStamp + millis);
                                                                long timeStampNewTime = timeStamp + millis;
                                                                String time = getDate(timeStampNewTime, "dd/MM/yyyy");
                                                                String timenew = getDate(timeStampNewTime, "dd/MM/yyyy");
                                                                Log.d("timenewnewnew", "timenewnewnew" + timenew);
                                                                edtDate.setText(timenew);
                                                            }
                                                        } else {
                                                            edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                                        }
                                                    }
                                                } else {
                                                    // For a date other than today, the time is the first
                                                    // opening time plus the preparation time; 10:00 with
                                                    // "30" gives 10:30.
                                                    slot1minTimeForDisplayInto = (slot1minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                                }


                                                // Locale.ENGLISH keeps Latin digits and the
                                                // "AM"/"PM" markers whatever the device language,
                                                // which the split below relies on. "hh:mm a" gives
                                                // e.g. "03:45 PM". The second format uses HH, so its
                                                // time token is "15:45".
                                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                                                SimpleDateFormat sdfNew = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
                                                Calendar c = Calendar.getInstance();
                                                String strDate = sdf.format(c.getTime());
                                                String strDateNew = sdfNew.format(c.getTime());
                                                // Splitting on single spaces gives exactly three
                                                // tokens, in order: the date, the time and the AM/PM
                                                // marker.
                                                String[] splitStrDate = strDate.split(" ");
                                                String[] splitStrDateNew = strDateNew.split(" ");
                                                String date = splitStrDate[0];
                                                String time = splitStrDate[1];
                                                timenew1 = splitStrDateNew[1];
                                                String amorpm = splitStrDate[2];


                                                // Runs after the branches above and overwrites what
                                                // they wrote. While today is inside the first
                                                // window, both fields show the current date and the
                                                // current 12-hour time, e.g. "11:20 AM".
                                                if (LocalTime.now().isAfter(slot1minTime) && selectedDate.isEqual(LocalDate.now())
                                                        && LocalTime.now().isBefore(slot1maxTime) && LocalTime.now().isBefore(slot2maxTime)) {
                                                    edtDate.setText(date);
                                                    edtTime.setText(time + " " + amorpm);
                                                }

                                                // The same overwrite for the span from the first
                                                // opening up to the second opening, which includes
                                                // the gap between the two windows.
                                                if (LocalTime.now().isBefore(slot2minTime) && selectedDate.isEqual(LocalDate.now())
                                                        && LocalTime.now().isAfter(slot1minTime) && LocalTime.now().isBefore(slot2maxTime)) {
                                                    edtDate.setText(date);
                                                    edtTime.setText(time + " " + amorpm);
                                                }
                                            } else {
                                                // Single-window path: only from and to exist, parsed
                                                // by position as in the two-window path.
                                                maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                                minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                                minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

                                                // Today and already past closing. Yes moves to
                                                // tomorrow and fetches again; No goes to the home
                                                // fragment. This dialog keeps the default cancelable
                                                // setting, so a back press closes it without running
                                                // either handler.
                                                if (selectedDate != null && selectedDate.isEqual(LocalDate.now()) && LocalTime.now().isAfter(maxTime)) {
                                                    // ASync Response -Dialog
                                                    final Dialog dialog = new Dialog(activity);
                                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                                    yes_button = dialog.findViewById(R.id.btnYES);
                                                    btnNO = dialog.findViewById(R.id.btnNO);
                                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                    txtTitle = dialog.findViewById(R.id.txt_warning);
                                                    if (from1 != null && to1 != null) {
                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                    } else {
                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                    }

                                                    btnNO.setOnClickListener(v -> {
                                                        dialog.dismiss();
                                                        FragmentHelper fragmentHelper = new FragmentHelper();
                                                        fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                                    });
                                                    yes_button.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog.dismiss();
                                                            countalert = 1;
                                                            callopeningonc = 1;
                                                            selectedDate = LocalDate.now().plusDays(1);
                                                            String selectedDate1 = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                                                            edtDate.setText(selectedDate1);
                                                            minTimeForDisplayInto = (minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                            if (callopeningonc == 1) {
                                                                callGetOpeningHoursApi(selectedDate1);
                                                                callopeningonc++;
                                                            }
                                                        }
                                                    });

                                                    dialog.show();
                                                } else if (LocalTime.now().isAfter(maxTime) && flagisdatepickerselected != 1) {
                                                    if (countalert == 1) {
                                                        countalert++;
                                                        countalert = 1;
                                                        if (selectedDate != null && !selectedDate.isEqual(LocalDate.now())) {
                                                            selectedDate = LocalDate.now().plusDays(1);
                                                            String selectedDate1 = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                                                            edtDate.setText(selectedDate1);
                                                            // Starts from minTime, not minTimeForDisplayInto, so
                                                            // repeated passes add the preparation time exactly
                                                            // once. For example, 09:00 with "20" stays 09:20.
                                                            minTimeForDisplayInto = (minTime).plusMinutes(Long.parseLong(preparationTime));
                                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                            if (callopeningonc == 1) {
                                                                callGetOpeningHoursApi(selectedDate1);
                                                                callopeningonc++;
                                                            }
                                                        } else {
                                                            countalert = 1;
                                                            selectedDate = LocalDate.now().plusDays(1);
                                                            String selectedDate1 = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                                                            edtDate.setText(selectedDate1);

                                                            minTimeForDisplayInto = (minTime).plusMinutes(Long.parseLong(preparationTime));
                                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                            if (callopeningonc == 1) {
                                                                callGetOpeningHoursApi(selectedDate1);
                                                                callopeningonc++;
                                                            }
                                                        }

                                                    }

                                                } else if (Duration.between(maxTime, LocalTime.now()).toMinutes() > 0 && flagisdatepickerselected != 1) {

                                                    if (countalert == 1) {
                                                        countalert++;
                                                        countalert = 1;
                                                        final Dialog dialog = new Dialog(activity);
                                                        dialog.setContentView(R.layout.dialog_yes_no1);
                                                        yes_button = dialog.findViewById(R.id.btnYES);
                                                        btnNO = dialog.findViewById(R.id.btnNO);
                                                        ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                        btnNO.setOnClickListener(v -> {
                                                            dialog.dismiss();
                                                            FragmentHelper fragmentHelper = new FragmentHelper();
                                                            fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                                        });
                                                        txtTitle = dialog.findViewById(R.id.txt_warning);
                                                        if (from1 != null && to1 != null) {
                                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                        } else {
                                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                        }


                                                        yes_button.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                countalert = 1;
                                                                selectedDate = LocalDate.now().plusDays(1);
                                                                String selectedDate1 = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                                                                edtDate.setText(selectedDate1);
                                                                minTimeForDisplayInto = (minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                                if (callopeningonc == 1) {
                                                                    callGetOpeningHoursApi(selectedDate1);
                                                                    callopeningonc++;
                                                                }
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.show();
                                                    }

                                                } else if (minTimeForDisplayInto != null && flagisdatepickerselected != 1) {
                                                    // Same rule as the two-window path: after opening on
                                                    // today's date, the time becomes now plus the
                                                    // preparation time to the minute, and the date
                                                    // follows the same midnight rollover.
                                                    if (LocalTime.now().isAfter(minTimeForDisplayInto) && (selectedDate.equals(LocalDate.now()))) {
                                                        if (!Utility.isStringNull(preparationTime)) {
                                                            if (Integer.parseInt(preparationTime) > 0) {
                                                                minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                            }
                                                        }
                                                        long timeStamp = System.currentTimeMillis();
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                        long millis = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                                        Log.d("timestepnew", "timestepnew" + timeStamp + millis);
                                                        long timeStampNewTime = timeStamp + millis;
                                                        String time = getDate(timeStampNewTime, "dd/MM/yyyy");
                                                        String timenew = getDate(timeStampNewTime, "dd/MM/yyyy");
                                                        Log.d("timenewnewnew", "timenewnewnew" + timenew);
                                                        edtDate.setText(timenew);
                                                    } else {
                                                        if (count == 1) {
                                                            count++;
                                                            // A date other than today gets opening plus
                                                            // preparation time without a dialog. count is reset
                                                            // at once so the next response can evaluate again.
                                                            if (selectedDate != null && !selectedDate.isEqual(LocalDate.now())) {
                                                                minTimeForDisplayInto = (minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                                count = 1;
                                                            } else {
                                                                // Today, before opening. count stays 2 until Yes
                                                                // resets it; No leaves it at 2. Since count is
                                                                // static, later instances skip this branch until a
                                                                // Yes puts it back to 1.
                                                                final Dialog dialog = new Dialog(activity);
                                                                dialog.setContentView(R.layout.dialog_yes_no1);
                                                                yes_button = dialog.findViewById(R.id.btnYES);
                                                                btnNO = dialog.findViewById(R.id.btnNO);
                                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                                btnNO.setOnClickListener(v -> {
                                                                    dialog.dismiss();
                                                                    FragmentHelper fragmentHelper = new FragmentHelper();
                                                                    fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                                                });
                                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                                if (from1 != null && to1 != null) {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
                                                                } else {
                                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                                }


                                                                yes_button.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        // Reads the preparation time from the response
                                                                        // stored at click time. That may be newer than the
                                                                        // response that opened this dialog.
                                                                        minTimeForDisplayInto = (minTimeForDisplayInto).plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                                        count = 1;
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialog.show();
                                                            }
                                                        }
                                                    }
                                                } else if (!selectedDate.isEqual(LocalDate.now())) {
                                                    Log.d("localdatenow", "localdatenow" + selectedDate);
                                                    Log.d("localdatenow", "localdatenow" + (LocalDate.now()));
                                                    minTimeForDisplayInto = (minTimeForDisplayInto).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                } else if (selectedDate.isEqual(LocalDate.now())) {
                                                    minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));

                                                } else {
                                                    minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any parse failure, null field or bad number in the
                                            // time logic lands here. Fields already written before
                                            // the failure keep their new values.
                                            Log.e("ERROR", " exception e" + e.getMessage());
                                        }
                                    }
                                }
                            }
                        } else {
                            // A 200 response with an empty list only hides the note.
                            txtNote.setVisibility(View.GONE);
                        }
                    } else {
                        if (response.message() != null && !response.message().isEmpty()) {
                            Utility.displayMessage(activity, response.message());
                        }
                    }
                    Utility.cancelProgress();
                }

                @Override
                public void onFailure(Call<ArrayList<WorkingHoursResponse>> call, Throwable t) {
                    // On a network or conversion failure, the progress is closed and the
                    // throwable's message is shown; no field is changed.
                    Utility.cancelProgress();
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });
        }
    }
}
