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
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivery date and time screen. Opening hours come either from the cached one-slot response or
 * from the opening-hours API, and they drive the note text, the shop marker on the map and the
 * earliest time put into edtTime. It implements DialogWarning.OnOkClick so the closed-on-this-date
 * warning can report its OK press back to this fragment.
 */
public class DeliveryFragmentOld extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {


    private View view;
    private WorkingHoursResponse workingHoursResponse;
    private AppCompatTextView txtNote;
    /**
     * First (or only) opening slot as trimmed "HH:mm" strings, taken from the response.
     */
    public String to, from;
    private String restaurantName, preparationTime;
    private LocalDate selectedDate;
    /**
     * minTime/maxTime hold the one-slot opening and closing times. minTimeForDisplayInto is the
     * earliest time written into edtTime, and the OK handlers shift it by the preparation minutes.
     */
    private LocalTime minTime, maxTime, minTimeForDisplayInto;
    private AppCompatEditText edtDate, edtTime;
    private Double lng;
    Activity activity;
    private ImageView ivDialogue;
    private TextViewCustom txtTitle, yes_button;
    double prLat, prLng;
    private GPSTracker gpsTracker;

    private GoogleMap googleMap;


    View viewTxtNote;
    /**
     * Static, so the last resolved country code stays visible to other classes after this fragment
     * is gone.
     */
    public static String countryCode = "";

    /**
     * Static, so this gate is shared by every instance of the fragment and survives the fragment
     * being recreated. It lets the "before opening" dialog show once, and only its OK button sets
     * it back to 1.
     */
    public static int count = 1;
    /**
     * Static gate for the "closed now, move to tomorrow" dialogs. It goes to 2 when one is shown
     * and back to 1 only from that dialog's OK button. The dialog cannot be cancelled, so that
     * button is the only way to reset it. Until then, any later check in the same pass that would
     * open another closed dialog is skipped.
     */
    public static int countalert = 1;
    /**
     * Second opening slot as "HH:mm" strings. Both are null when the shop has only one slot, and
     * every branch below uses from1 != null && to1 != null to tell the two modes apart.
     */
    public String to1, from1;

    private LocalTime slot1minTime, slot1maxTime, slot1minTimeForDisplayInto;
    private LocalTime slot2minTime, slot2maxTime, slot2minTimeForDisplayInto;


    private Openinghours workingHoursResponse1;


    /**
     * Loads opening hours and sets up the note, the map marker and the earliest selectable time.
     * With edtDate disabled it reads the one-slot response cached in PrefManager and makes no
     * network call. Otherwise it asks the API, sending s as the request value, and does the same
     * work in the callback. activity, txtNote, viewTxtNote, edtDate, edtTime, googleMap and
     * gpsTracker must already be set before this is called.
     */
    private void callGetOpeningHoursApi(String s) {
        /*in case of one slot response*/
        if (!edtDate.isEnabled()) {
            if (new PrefManager().getOneSlotResponse(activity).getOpeninghours() != null) {
                workingHoursResponse1 = new PrefManager().getOneSlotResponse(activity).getOpeninghours();
                String regioin3 = workingHoursResponse1.getRegion3();
                String regioin2 = workingHoursResponse1.getRegion2();
                String regioin1 = workingHoursResponse1.getRegion1();
                String latitude = workingHoursResponse1.getLatitude();
                String longitude = workingHoursResponse1.getLongitude();
                String restaurantNameValue = workingHoursResponse1.getRestaurantName();
                String address = workingHoursResponse1.getAddress();
                String city = workingHoursResponse1.getCity();
                String postcode = workingHoursResponse1.getPostcode();
                String region = workingHoursResponse1.getRegion();
                String countryId = workingHoursResponse1.getCountryId();
                String regionId = workingHoursResponse1.getRegionId();
                String preparationTimeValue = workingHoursResponse1.getPreparationTime();
                String toValue = workingHoursResponse1.getTo();
                String fromValue = workingHoursResponse1.getFrom();
                String toSlot1 = workingHoursResponse1.getToSlot1();
                String fromSlot1 = workingHoursResponse1.getFromSlot1();
                String state = workingHoursResponse1.getState();
                // Copies the cached Openinghours into a WorkingHoursResponse, so
                // workingHoursResponse is filled the same way on both the cached and the API path.
                workingHoursResponse = new WorkingHoursResponse(regioin3, regioin2, regioin1,
                        latitude, longitude, restaurantNameValue, address, city, postcode, region, countryId,
                        regionId, preparationTimeValue, toValue, fromValue,
                        toSlot1, fromSlot1, state);


                if (workingHoursResponse1 != null) {
                    // to and from must be present. A null here throws before any view is updated,
                    // because this code is not inside a try.
                    to = workingHoursResponse1.getTo().trim();
                    from = workingHoursResponse1.getFrom().trim();
                    // The second slot counts only when both of its ends are non-empty. If either
                    // is missing, both are cleared so the one-slot branches run.
                    if (workingHoursResponse1.getToSlot1() != null && !workingHoursResponse1.getToSlot1().isEmpty() &&
                            workingHoursResponse1.getFromSlot1() != null && !workingHoursResponse1.getFromSlot1().isEmpty()) {
                        to1 = workingHoursResponse1.getToSlot1().trim();
                        from1 = workingHoursResponse1.getFromSlot1().trim();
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
                    // An empty countryId, or the literal text "null" in any letter case, counts as
                    // missing, and the selected currency is used instead.
                    if (workingHoursResponse1.getCountryId() != null && !workingHoursResponse1.getCountryId().equalsIgnoreCase("")
                            && !workingHoursResponse1.getCountryId().equalsIgnoreCase("null")) {
                        countryCode = workingHoursResponse1.getCountryId();
                    } else {
                        countryCode = Utility.getSelectedCurrency(activity);
                    }
                    // Called only after countryCode has been assigned by one of the two branches
                    // above.
                    callGetCountryPhoneByAbreviation1();


                    // Two-slot note, for example "09:00 - 13:00 &  16:00 - 22:00,\n" followed by
                    // the preparation-time sentence. The separator has two spaces after the
                    // ampersand.
                    if ((from1 != null && to1 != null)) {
                        txtNote.setText(activity.getString(R.string.opening_hours_are) + " "
                                + from + " - " + to + " &  "
                                + from1 + " - " + to1 + ",\n" +
                                activity.getString(R.string.order_preparation_time_is) + " "
                                + preparationTime + " " + activity.getString(R.string.minutes));

                    } else
                        txtNote.setText(activity.getString(R.string.opening_hours_are) + " "
                                + from + " - " + to + ",\n" +
                                activity.getString(R.string.order_preparation_time_is) + " "
                                + preparationTime + " " + activity.getString(R.string.minutes));
                    // A state that equals Constants.CLOSED after lower-casing stops here. The map
                    // and time setup below are skipped, and only the warning is shown. The
                    // activity must be an AppCompatActivity for this cast.
                    if (workingHoursResponse1.getState() != null && !workingHoursResponse1.getState().isEmpty()
                            && workingHoursResponse1.getState().toLowerCase().equals(Constants.CLOSED)) {
                        DialogWarning warning = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                        warning.setOnOkClick(this);
                        warning.show();
                    } else {
                        // The pick-up address is stored only when it is non-empty, so an earlier
                        // stored address is kept otherwise.
                        if (workingHoursResponse1.getAddress() != null && !workingHoursResponse1.getAddress().isEmpty()) {
                            new PrefManager().setPickUpAddress(activity, workingHoursResponse1.getAddress());
                        }

                        /*show resturant location on map*/
                        try {

                            prLat = Double.parseDouble(workingHoursResponse1.getLatitude());
                            prLng = Double.parseDouble(workingHoursResponse1.getLongitude());
                            /*if api response has null latitude or longitude*/
                            if (workingHoursResponse1.getLatitude() == null || workingHoursResponse1.getLatitude().equalsIgnoreCase("")) {
                                workingHoursResponse1.setLatitude("0.0");
                            }
                            if (workingHoursResponse1.getLongitude() == null || workingHoursResponse1.getLongitude().equalsIgnoreCase("")) {
                                workingHoursResponse1.setLongitude("0.0");
                            }
                            double shopLatitude = Double.parseDouble(workingHoursResponse1.getLatitude());
                            double shopLongitude = Double.parseDouble(workingHoursResponse1.getLongitude());
                            LatLng ltlng = new LatLng(shopLatitude, shopLongitude);
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(ltlng);
                            // The camera animates toward the shop, but moveCamera below runs right
                            // after it. The camera therefore ends centred on the device's GPS
                            // position at zoom 14, while the marker stays on the shop.
                            googleMap.animateCamera(CameraUpdateFactory.newLatLng(ltlng));
                            /*now hide map toolbar show in below code*/
                            googleMap.getUiSettings().setMapToolbarEnabled(false);
                            googleMap.getUiSettings().setZoomControlsEnabled(false);
                            googleMap.getUiSettings().setCompassEnabled(false);
                            googleMap.setOnMarkerClickListener(null);
                            googleMap.addMarker(markerOptions);
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 14));
                        } catch (Exception e) {
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }
                        try {
                            if ((from1 != null && to1 != null)) {
                                // Hours come from the first two characters and minutes from
                                // everything after the first colon. For example, "22:30" gives 22
                                // and 30, so 22:30. A one-digit hour like "9:30" or a value with
                                // seconds like "22:30:00" throws NumberFormatException. The catch
                                // at the end of this block only logs it, and the rest of the time
                                // setup is skipped.
                                slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                slot1minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));


                                slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                                slot2minTime = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from.indexOf(":") + 1)));

                                slot2minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from1.indexOf(":") + 1)));

                                // Now falls in the gap between the end of slot 1 and the start of
                                // slot 2. For example, with slots 09:00-13:00 and 16:00-22:00,
                                // 14:00 lands here.
                                if (slot1maxTime != null && (LocalTime.now().isAfter(slot1maxTime))
                                        && LocalTime.now().isBefore(slot2minTime)) {
                                    if (countalert == 1) {
                                        countalert = countalert + 1;
                                        // Non-cancellable shop-closed dialog. Only its OK button
                                        // can close it, so it is also the only thing that resets
                                        // countalert.
                                        Dialog dialog = new Dialog(activity);
                                        dialog.setContentView(R.layout.dialog_warning);

                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);


                                        yes_button = dialog.findViewById(R.id.btnokWarning);

                                        ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                        txtTitle = dialog.findViewById(R.id.txt_warning);
                                        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        // Always true here, because this whole block runs only in
                                        // two-slot mode. The two-slot message takes from, to,
                                        // from1 and to1 in that order.
                                        if (from1 != null && to1 != null) {

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                    from, to, from1, to1));
                                        } else {

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                        }
                                        // Removes any click listener from the time field, so
                                        // tapping it does nothing after this warning.
                                        edtTime.setOnClickListener(null);
                                        yes_button.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                countalert = 1;
                                                // OK moves delivery to tomorrow and sets the
                                                // displayed time to the shop opening plus the
                                                // preparation minutes. preparationTime must be a
                                                // whole number, or Long.parseLong throws inside the
                                                // click handler.
                                                selectedDate = LocalDate.now().plusDays(1);
                                                minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                }

                                // Past the end of slot 2, so nothing is left today.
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

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                    from, to, from1, to1));
                                        } else {

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                        }
                                        edtTime.setOnClickListener(null);
                                        yes_button.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                countalert = 1;
                                                selectedDate = LocalDate.now().plusDays(1);
                                                minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                } else {
                                    if (Duration.between(slot2maxTime, LocalTime.now()).toMinutes() > 0) {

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

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                        from, to, from1, to1));
                                            } else {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }
                                            edtTime.setOnClickListener(null);
                                            yes_button.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                    dialog.dismiss();
                                                }
                                            });


                                            dialog.show();
                                        }
                                    } else if (slot2minTimeForDisplayInto != null) {
                                        // Today, and the earliest time has already passed: the
                                        // earliest pick becomes now, truncated to the minute, plus
                                        // the preparation time. selectedDate must be set before
                                        // this point. If it is null, equals throws, and the outer
                                        // catch only logs it.
                                        if ((LocalTime.now().isAfter(slot2minTimeForDisplayInto))
                                                && selectedDate.equals(LocalDate.now())) {
                                            // A missing, zero or negative preparation time keeps
                                            // the slot opening time as the earliest pick.
                                            if (!Utility.isStringNull(preparationTime)
                                                    && Integer.parseInt(preparationTime) > 0) {
                                                // Seconds are dropped before adding. For example, at
                                                // 17:07:45 with 45 minutes of preparation this gives
                                                // 17:52. LocalTime wraps past midnight, so 23:40
                                                // plus 30 gives 00:10.
                                                slot2minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                                LocalTime.now().getMinute())
                                                        .plusMinutes(Long.parseLong(preparationTime));
                                            }
                                            edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));


                                            /*show the date reached after the preparation time*/

                                            long systemTime = System.currentTimeMillis();
                                            // This local shadows the String field for the rest of
                                            // the block and holds milliseconds. For example, 45
                                            // minutes gives 2,700,000. The cached response's
                                            // preparation time must parse as a long here.
                                            long preparationTime = TimeUnit.MINUTES.toMillis(Long.parseLong(this.workingHoursResponse1.getPreparationTime()));
                                            Log.d("timestepnew", "timestepnew" + systemTime + preparationTime);
                                            // Wall-clock time once preparation is done. If that
                                            // crosses midnight, the date shown below is the next
                                            // day.
                                            long newTime = systemTime + preparationTime;
                                            getDate(newTime, "dd/MM/yyyy");
                                            String dateNew = getDate(newTime, "dd/MM/yyyy");
                                            Log.d("timenewnewnew", "timenewnewnew" + dateNew);

                                            // The date field is overwritten with the date reached
                                            // after preparation. This can differ from
                                            // selectedDate, which is not changed here.
                                            edtDate.setText(dateNew);

                                        } else if (count == 1) {


                                            count = count + 1;
                                            Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_warning);


                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);

                                            yes_button = dialog.findViewById(R.id.btnokWarning);

                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                            if (from1 != null && to1 != null) {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                        from, to, from1, to1));
                                            } else {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }
                                            edtTime.setOnClickListener(null);
                                            yes_button.setOnClickListener(view -> {

                                                // OK shifts the earliest slot-2 time by the
                                                // preparation minutes. For example, 16:00 with 30
                                                // minutes gives 16:30. It also reopens the count
                                                // gate.
                                                slot2minTimeForDisplayInto = slot2minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));

                                                dialog.dismiss();
                                                count = 1;


                                            });


                                            dialog.show();
                                        }
                                    } else {
                                        slot2minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                LocalTime.now().getMinute());
                                        edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                    }
                                }


                            } else {

                                /*in case of one slot*/
                                /*set selected time according to working hours*/
                                maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                // One-slot mode uses the same "HH:mm" parsing rule as the two-slot
                                // times above.
                                minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));


                                // Past closing time for the only slot today.
                                if (maxTime != null && (LocalTime.now().isAfter(maxTime))) {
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

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                    from, to, from1, to1));
                                        } else {

                                            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                        }
                                        edtTime.setOnClickListener(null);
                                        yes_button.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                countalert = 1;
                                                // Delivery moves to tomorrow, and the earliest time
                                                // becomes the opening time plus preparation. For
                                                // example, 09:00 with 30 minutes gives 09:30. Each
                                                // press adds the preparation time again to the
                                                // current value.
                                                selectedDate = LocalDate.now().plusDays(1);
                                                minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                } else {
                                    if (Duration.between(maxTime, LocalTime.now()).toMinutes() > 0) {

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

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                        from, to, from1, to1));
                                            } else {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }
                                            edtTime.setOnClickListener(null);
                                            yes_button.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View view) {
                                                    countalert = 1;
                                                    selectedDate = LocalDate.now().plusDays(1);
                                                    minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                    dialog.dismiss();
                                                }
                                            });


                                            dialog.show();
                                        }
                                    } else if (minTimeForDisplayInto != null) {
                                        // Same rule as slot 2: if today is selected and opening
                                        // time has passed, the earliest pick becomes now plus
                                        // preparation, to the minute.
                                        if ((LocalTime.now().isAfter(minTimeForDisplayInto))
                                                && selectedDate.equals(LocalDate.now())) {
                                            // Without a positive preparation time, the earliest
                                            // pick stays at the opening time.
                                            if (!Utility.isStringNull(preparationTime)
                                                    && Integer.parseInt(preparationTime) > 0) {
                                                minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                                LocalTime.now().getMinute())
                                                        .plusMinutes(Long.parseLong(preparationTime));
                                            }
                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                            /*show the date reached after the preparation time*/

                                            long systemTime = System.currentTimeMillis();
                                            // Milliseconds, shadowing the String field. For
                                            // example, 30 minutes gives 1,800,000.
                                            long preparationTime = TimeUnit.MINUTES.toMillis(Long.parseLong(this.workingHoursResponse1.getPreparationTime()));
                                            Log.d("timestepnew", "timestepnew" + systemTime + preparationTime);
                                            long newTime = systemTime + preparationTime;
                                            getDate(newTime, "dd/MM/yyyy");
                                            String dateNew = getDate(newTime, "dd/MM/yyyy");
                                            Log.d("timenewnewnew", "timenewnewnew" + dateNew);
                                            edtDate.setText(dateNew);

                                        } else if (count == 1) {


                                            count = count + 1;
                                            Dialog dialog = new Dialog(activity);
                                            dialog.setContentView(R.layout.dialog_warning);


                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);

                                            yes_button = dialog.findViewById(R.id.btnokWarning);

                                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                            txtTitle = dialog.findViewById(R.id.txt_warning);
                                            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                            if (from1 != null && to1 != null) {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                        from, to, from1, to1));
                                            } else {

                                                txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                            }
                                            edtTime.setOnClickListener(null);
                                            // In this cached one-slot path, OK also clears the
                                            // fragment stack and shows HomeFragment. The API path
                                            // does not do this.
                                            yes_button.setOnClickListener(view -> {

                                                minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));

                                                dialog.dismiss();
                                                count = 1;
                                                new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");

                                            });


                                            dialog.show();
                                        }
                                    } else {
                                        minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                LocalTime.now().getMinute());
                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                    }
                                }

                            }
                        } catch (Exception e) {
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }

                    }
                }
            } else {
                // The cached response has no opening hours, so the note is hidden and nothing else
                // is set up.
                txtNote.setVisibility(View.GONE);
            }

        }
        /*in case of multi*/
        else {
            // The progress indicator is cancelled in both onResponse and onFailure, so it never
            // outlives the call.
            Utility.showProgress(activity);

            ApiInterface apiService = ApiClient.createService(ApiInterface.class, "YOUR_API_TOKEN");
            // The app language is sent with the request, so the restaurant name and address come
            // back in that language.
            apiService.getOpeningHoursApi(new WorkingHoursRequest(s), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ArrayList<WorkingHoursResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<WorkingHoursResponse>> call, Response<ArrayList<WorkingHoursResponse>> response) {
                    Log.d("TAG", "onResponse: " + call.toString());
                    Utility.cancelProgress();
                    // Only HTTP 200 is handled as data. For any other code, the response message
                    // is shown when it is non-empty, and nothing else changes.
                    if (response.code() == 200) {
                        // Only the first entry of the list is used. A null or empty body hides the
                        // note and leaves the earlier slot values in place.
                        if (response.body() != null && !response.body().isEmpty()) {
                            workingHoursResponse = response.body().get(0);
                            if (workingHoursResponse != null) {
                                // Same rule as the cached path: both slot-1 ends must be
                                // non-empty, or both to1 and from1 become null.
                                if (workingHoursResponse.getToSlot1() != null && !workingHoursResponse.getToSlot1().isEmpty() &&
                                        workingHoursResponse.getFromSlot1() != null && !workingHoursResponse.getFromSlot1().isEmpty()) {
                                    to1 = workingHoursResponse.getToSlot1().trim();
                                    from1 = workingHoursResponse.getFromSlot1().trim();
                                } else {
                                    to1 = null;
                                    from1 = null;
                                }
                                // Throws if the response has no to or from, because this is
                                // outside any try.
                                to = workingHoursResponse.getTo().trim();
                                from = workingHoursResponse.getFrom().trim();
                                preparationTime = workingHoursResponse.getPreparationTime();
                                restaurantName = workingHoursResponse.getRestaurantName();
                                if (CartFragment.isDeliveryTimeVisible) {
                                    txtNote.setVisibility(View.VISIBLE);
                                    viewTxtNote.setVisibility(View.VISIBLE);
                                } else {
                                    txtNote.setVisibility(View.GONE);
                                    viewTxtNote.setVisibility(View.GONE);
                                }

                                // Same rule as the cached path: an empty or "null" countryId falls
                                // back to the selected currency.
                                if (response.body().get(0).getCountryId() != null && !response.body().get(0).getCountryId().equalsIgnoreCase("") &&
                                        !response.body().get(0).getCountryId().equalsIgnoreCase("null")) {
                                    countryCode = response.body().get(0).getCountryId();
                                } else {
                                    countryCode = Utility.getSelectedCurrency(activity);
                                }

                                callGetCountryPhoneByAbreviation1();
                                if (from1 != null && to1 != null) {
                                    txtNote.setText(activity.getString(R.string.opening_hours_are) + " "
                                            + from + " - " + to + " &  "
                                            + from1 + " - " + to1 + ",\n" +
                                            activity.getString(R.string.order_preparation_time_is) + " "
                                            + preparationTime + " " + activity.getString(R.string.minutes));
                                } else {
                                    txtNote.setText(activity.getString(R.string.opening_hours_are) + " "
                                            + from + " - " + to + ",\n" +
                                            activity.getString(R.string.order_preparation_time_is) + " "
                                            + preparationTime + " " + activity.getString(R.string.minutes));
                                }
                                // A closed state shows only the warning. The callback goes to the
                                // fragment, not to this anonymous Callback.
                                if (workingHoursResponse.getState() != null && !workingHoursResponse.getState().isEmpty()
                                        && workingHoursResponse.getState().toLowerCase().equals(Constants.CLOSED)) {
                                    DialogWarning warning = new DialogWarning((AppCompatActivity) activity, activity.getString(R.string.the_restaurant_is_closed_on_the_selected_date_please_select_a_different_date_for_delivery), Constants.OPENING_HOUR, false);
                                    warning.setOnOkClick(DeliveryFragmentOld.this);
                                    warning.show();
                                } else {
                                    Log.d("TAG", "onResponse: " + response.body());
                                    if (workingHoursResponse.getAddress() != null && !workingHoursResponse.getAddress().isEmpty()) {
                                        new PrefManager().setPickUpAddress(activity, workingHoursResponse.getAddress());
                                    }

                                    /*show resturant location on map*/
                                    try {

                                        // Same map setup as the cached path. The camera ends on
                                        // the device position, and any failure is only logged.
                                        prLat = Double.parseDouble(workingHoursResponse.getLatitude());
                                        prLng = Double.parseDouble(workingHoursResponse.getLongitude());
                                        /*if api response has null latitude or longitude*/
                                        if (workingHoursResponse.getLatitude() == null || workingHoursResponse.getLatitude().equalsIgnoreCase("")) {
                                            workingHoursResponse.setLatitude("0.0");
                                        }
                                        if (workingHoursResponse.getLongitude() == null || workingHoursResponse.getLongitude().equalsIgnoreCase("")) {
                                            workingHoursResponse.setLongitude("0.0");
                                        }
                                        double shopLatitude = Double.parseDouble(workingHoursResponse.getLatitude());
                                        double shopLongitude = Double.parseDouble(workingHoursResponse.getLongitude());
                                        LatLng ltlng = new LatLng(shopLatitude, shopLongitude);
                                        MarkerOptions markerOptions = new MarkerOptions();
                                        markerOptions.position(ltlng);
                                        googleMap.animateCamera(CameraUpdateFactory.newLatLng(ltlng));
                                        /*now hide map toolbar show in below code*/
                                        googleMap.getUiSettings().setMapToolbarEnabled(false);
                                        googleMap.getUiSettings().setZoomControlsEnabled(false);
                                        googleMap.getUiSettings().setCompassEnabled(false);
                                        googleMap.setOnMarkerClickListener(null);
                                        googleMap.addMarker(markerOptions);
                                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 14));
                                    } catch (Exception e) {
                                        Log.e("ERROR", " exception e" + e.getMessage());
                                    }
                                    /*set selected time according to working hours*/
                                    try {
                                        maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                        minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                        minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    } catch (Exception e) {
                                        Log.e("ERROR", " exception e" + e.getMessage());
                                    }

                                    // The two-slot checks below are outside any try, so a parse or
                                    // null error here escapes into the Retrofit callback.
                                    if ((from1 != null && to1 != null)) {
                                        slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                                        slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                        slot1minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));


                                        slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                                        slot2minTime = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from.indexOf(":") + 1)));

                                        slot2minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from1.indexOf(":") + 1)));

                                        // In the gap between the end of slot 1 and the start of
                                        // slot 2. For example, with 09:00-13:00 and 16:00-22:00,
                                        // 14:00 lands here.
                                        if ((LocalTime.now().isAfter(slot1maxTime))
                                                && LocalTime.now().isBefore(slot2minTime)) {
                                            // Shown only while no other closed dialog is waiting
                                            // for its OK press.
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

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                            from, to, from1, to1));
                                                } else {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }
                                                edtTime.setOnClickListener(null);
                                                yes_button.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        countalert = 1;
                                                        // Delivery moves to tomorrow at the opening time
                                                        // plus preparation.
                                                        selectedDate = LocalDate.now().plusDays(1);
                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        } else if (Duration.between(slot1maxTime, LocalTime.now()).toMinutes() > 0 && Duration.between(slot2minTime, LocalTime.now()).toMinutes() > 0) {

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

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                            from, to, from1, to1));
                                                } else {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }
                                                edtTime.setOnClickListener(null);
                                                yes_button.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        countalert = 1;
                                                        selectedDate = LocalDate.now().plusDays(1);
                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                        dialog.dismiss();
                                                    }
                                                });


                                                dialog.show();
                                            }
                                        } else if (slot1minTimeForDisplayInto != null) {
                                            // Today, and slot 1 has already opened: the earliest
                                            // pick is now plus preparation, to the minute. For
                                            // example, 10:12:30 with 20 minutes gives 10:32.
                                            if ((LocalTime.now().isAfter(slot1minTimeForDisplayInto))
                                                    && selectedDate.equals(LocalDate.now())) {
                                                if (!Utility.isStringNull(preparationTime)
                                                        && Integer.parseInt(preparationTime) > 0) {
                                                    slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                                    LocalTime.now().getMinute())
                                                            .plusMinutes(Long.parseLong(preparationTime));
                                                }
                                                edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));


                                                /*show the date reached after the preparation time*/

                                                long systemTime = System.currentTimeMillis();
                                                // Milliseconds for the date calculation. The API
                                                // response's preparation time must parse as a long.
                                                long preparationTime = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                                Log.d("timestepnew", "timestepnew" + systemTime + preparationTime);
                                                long newTime = systemTime + preparationTime;
                                                // The date in the date field follows the time
                                                // reached after preparation. A late order can
                                                // therefore show tomorrow's date.
                                                getDate(newTime, "dd/MM/yyyy");
                                                String dateNew = getDate(newTime, "dd/MM/yyyy");
                                                Log.d("timenewnewnew", "timenewnewnew" + dateNew);

                                                edtDate.setText(dateNew);

                                            } else if (count == 1) {


                                                // Before slot 1 opens, or on another day: the dialog
                                                // is shown once, guarded by the static count.
                                                count = count + 1;
                                                Dialog dialog = new Dialog(activity);
                                                dialog.setContentView(R.layout.dialog_warning);


                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setCancelable(false);

                                                yes_button = dialog.findViewById(R.id.btnokWarning);

                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                if (from1 != null && to1 != null) {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                            from, to, from1, to1));
                                                } else {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }
                                                edtTime.setOnClickListener(null);
                                                yes_button.setOnClickListener(view -> {

                                                    // OK shifts the slot-1 opening time by preparation
                                                    // and reopens the count gate.
                                                    minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));

                                                    dialog.dismiss();
                                                    count = 1;


                                                });


                                                dialog.show();
                                            }
                                        } else {
                                            slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                    LocalTime.now().getMinute());
                                            edtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                                        }
                                        // Runs regardless of the slot-1 result above. If slot 1
                                        // already raised a closed dialog, countalert keeps a
                                        // second one from stacking.
                                        if (LocalTime.now().isAfter(slot2maxTime)) {

                                            if (countalert == 1) {
                                                countalert = countalert + 1;

                                                Dialog dialog = new Dialog(activity);
                                                dialog.setContentView(R.layout.dialog_warning);

                                                // The dialog cannot be dismissed by tapping outside
                                                // or pressing back, so OK is the only way to reset
                                                // countalert.
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setCancelable(false);


                                                yes_button = dialog.findViewById(R.id.btnokWarning);

                                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                txtTitle = dialog.findViewById(R.id.txt_warning);
                                                txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                if (from1 != null && to1 != null) {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                            from, to, from1, to1));
                                                } else {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }
                                                edtTime.setOnClickListener(null);
                                                yes_button.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        // Delivery moves to tomorrow at the opening time
                                                        // plus preparation.
                                                        countalert = 1;
                                                        selectedDate = LocalDate.now().plusDays(1);
                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        } else {
                                            if (Duration.between(slot2maxTime, LocalTime.now()).toMinutes() > 0) {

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

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                                from, to, from1, to1));
                                                    } else {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                    }
                                                    edtTime.setOnClickListener(null);
                                                    yes_button.setOnClickListener(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View view) {
                                                            countalert = 1;
                                                            selectedDate = LocalDate.now().plusDays(1);
                                                            minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                            dialog.dismiss();
                                                        }
                                                    });


                                                    dialog.show();
                                                }

                                            } else if (slot2minTimeForDisplayInto != null) {
                                                // Today, and slot 2 has already opened: the earliest
                                                // pick is now plus preparation, to the minute.
                                                if ((LocalTime.now().isAfter(slot2minTimeForDisplayInto))
                                                        && selectedDate.equals(LocalDate.now())) {
                                                    if (!Utility.isStringNull(preparationTime)
                                                            && Integer.parseInt(preparationTime) > 0) {
                                                        slot2minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                                        LocalTime.now().getMinute())
                                                                .plusMinutes(Long.parseLong(preparationTime));
                                                    }
                                                    edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));


                                                    /*show the date reached after the preparation time*/

                                                    long systemTime = System.currentTimeMillis();
                                                    // Milliseconds, shadowing the String field for the
                                                    // rest of this block.
                                                    long preparationTime = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                                    Log.d("timestepnew", "timestepnew" + systemTime + preparationTime);
                                                    long newTime = systemTime + preparationTime;
                                                    getDate(newTime, "dd/MM/yyyy");
                                                    String dateNew = getDate(newTime, "dd/MM/yyyy");
                                                    Log.d("timenewnewnew", "timenewnewnew" + dateNew);

                                                    // Shows the date reached after preparation.
                                                    edtDate.setText(dateNew);

                                                } else if (count == 1) {


                                                    // Before slot 2 opens, or on another day: a single
                                                    // warning, guarded by count.
                                                    count = count + 1;
                                                    Dialog dialog = new Dialog(activity);
                                                    dialog.setContentView(R.layout.dialog_warning);


                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setCancelable(false);

                                                    yes_button = dialog.findViewById(R.id.btnokWarning);

                                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                    txtTitle = dialog.findViewById(R.id.txt_warning);
                                                    txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                    if (from1 != null && to1 != null) {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                                from, to, from1, to1));
                                                    } else {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                    }
                                                    edtTime.setOnClickListener(null);
                                                    yes_button.setOnClickListener(view -> {

                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));

                                                        dialog.dismiss();
                                                        count = 1;


                                                    });


                                                    dialog.show();
                                                }
                                            } else {
                                                slot2minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                        LocalTime.now().getMinute());
                                                edtTime.setText(String.valueOf(slot2minTimeForDisplayInto));
                                            }
                                        }


                                    } else {

                                        /*in case of one slot*/
                                        if (LocalTime.now().isAfter(maxTime)) {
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

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                            from, to, from1, to1));
                                                } else {

                                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                }
                                                edtTime.setOnClickListener(null);
                                                yes_button.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        countalert = 1;
                                                        // Delivery moves to tomorrow at the opening time
                                                        // plus preparation. For example, 10:00 with 15
                                                        // minutes gives 10:15.
                                                        selectedDate = LocalDate.now().plusDays(1);
                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        } else {
                                            if (Duration.between(maxTime, LocalTime.now()).toMinutes() > 0) {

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

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                                from, to, from1, to1));
                                                    } else {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));

                                                    }
                                                    edtTime.setOnClickListener(null);
                                                    yes_button.setOnClickListener(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View view) {
                                                            countalert = 1;
                                                            selectedDate = LocalDate.now().plusDays(1);
                                                            minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                            edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                                            dialog.dismiss();
                                                        }
                                                    });


                                                    dialog.show();
                                                }

                                            } else if (minTimeForDisplayInto != null) {
                                                // Today, and the opening time has passed: the
                                                // earliest pick becomes now plus preparation, to the
                                                // minute.
                                                if ((LocalTime.now().isAfter(minTimeForDisplayInto))
                                                        && selectedDate.equals(LocalDate.now())) {
                                                    if (!Utility.isStringNull(preparationTime)
                                                            && Integer.parseInt(preparationTime) > 0) {
                                                        minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                                        LocalTime.now().getMinute())
                                                                .plusMinutes(Long.parseLong(preparationTime));
                                                    }
                                                    edtTime.setText(String.valueOf(minTimeForDisplayInto));


                                                    /*show the date reached after the preparation time*/

                                                    long systemTime = System.currentTimeMillis();
                                                    // Milliseconds. For example, 60 minutes gives
                                                    // 3,600,000.
                                                    long preparationTime = TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                                    Log.d("timestepnew", "timestepnew" + systemTime + preparationTime);
                                                    long newTime = systemTime + preparationTime;
                                                    getDate(newTime, "dd/MM/yyyy");
                                                    String dateNew = getDate(newTime, "dd/MM/yyyy");
                                                    Log.d("timenewnewnew", "timenewnewnew" + dateNew);

                                                    // Date reached after preparation. At 23:30 with 60
                                                    // minutes of preparation, this is tomorrow's date.
                                                    edtDate.setText(dateNew);

                                                } else if (count == 1) {


                                                    // Before opening, or on another day: the dialog is
                                                    // shown once until its OK resets count.
                                                    count = count + 1;
                                                    Dialog dialog = new Dialog(activity);
                                                    dialog.setContentView(R.layout.dialog_warning);


                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setCancelable(false);

                                                    yes_button = dialog.findViewById(R.id.btnokWarning);

                                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                                    txtTitle = dialog.findViewById(R.id.txt_warning);
                                                    txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                    if (from1 != null && to1 != null) {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots,
                                                                from, to, from1, to1));
                                                    } else {

                                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                                    }
                                                    edtTime.setOnClickListener(null);
                                                    yes_button.setOnClickListener(view -> {

                                                        // OK shifts the opening time by the preparation
                                                        // minutes. Unlike the cached path, it stays on this
                                                        // screen.
                                                        minTimeForDisplayInto = minTimeForDisplayInto.plusMinutes(Long.parseLong(preparationTime));
                                                        edtTime.setText(String.valueOf(minTimeForDisplayInto));

                                                        dialog.dismiss();
                                                        count = 1;


                                                    });


                                                    dialog.show();
                                                }
                                            } else {
                                                minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(),
                                                        LocalTime.now().getMinute());
                                                edtTime.setText(String.valueOf(minTimeForDisplayInto));
                                            }
                                        }

                                    }

                                }
                            }
                        } else {
                            // Empty list or null body: the note is hidden, and the other views
                            // keep their earlier content.
                            txtNote.setVisibility(View.GONE);
                        }
                    } else if (response.message() != null && !response.message().isEmpty()) {
                        // Non-200 response: the server message is shown only when it is non-empty.
                        Utility.displayMessage(activity, response.message());

                    }

                }

                @Override
                public void onFailure(Call<ArrayList<WorkingHoursResponse>> call, Throwable t) {
                    Utility.cancelProgress();
                    // Network or conversion failure: the throwable's message is shown in an alert,
                    // and no field is changed.
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
            });

        }


    }

}
