package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.DateTimeHelper;
import com.lanroza.aghatisweets.utility.GPSTracker;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {

    Activity activity;
    private FragmentDeliveryNewBinding binding;
    Boolean isFromSelectDate;
    private LocalDate selectedDate;
    public String from, to;
    public String from1, to1;
    private GoogleMap googleMap;
    private GPSTracker gpsTracker;
    private LocalTime minTime, maxTime, minTimeForDisplayInto;
    private LocalTime slot1minTime, slot1maxTime, slot1minTimeForDisplayInto;
    private LocalTime slot2minTime, slot2maxTime, slot2minTimeForDisplayInto;
    private String preparationTime;
    private Double lng;
    private Openinghours workingHoursResponse1;
    // The store-closed popup is only shown while this is 1
    public   static   int countalert = 1;
    String timenew1;
    double prLat;
    double prLng;

    /**
     * Fills txtDate and txtTime for a shop with two opening slots, and shows the store-closed
     * popup when the current time falls in neither slot. It expects from/to and from1/to1 to hold
     * times like "09:30", and preparationTime to hold whole minutes.
     */
    private void IfTwoSlotsAvailable() {


        LocalDate myNewDate = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);
        String strDate = myNewDate.format(formatter);


        // Each time is read as the first two characters for the hour and the text after the colon
        // for the minutes, so "09:30" gives 09:30. A one-digit hour like "9:30" or a null or empty
        // string throws here, before the try block below.
        maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
        minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
        minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
        slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
        slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
        slot1minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
        slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
        slot2minTime = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from.indexOf(":") + 1)));
        slot2minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from1.substring(0, 2)), Integer.parseInt(from1.substring(from1.indexOf(":") + 1)));

        // The date label holds dd/MM/yyyy text, so matching today's formatted date means the user
        // is ordering for today.
        if (strDate.equalsIgnoreCase(binding.txtDate.getText().toString())) {

            isFromSelectDate = false;

        } else {

            isFromSelectDate = true;
        }


        if (!isFromSelectDate) {

            DateTime nowLocal = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
            DateTime now = DateTime.now(DateTimeZone.getDefault());

            Logger.d("From time::" + from+" to time::"+to);

            Logger.d("From1 time::" + from1+" to1 time::"+to1);

            Logger.d("now time::" + nowLocal);
            Logger.d("now1 time::" + now);

            Logger.d("now time dd::" + new  DateTime());

            try {

                // The earliest time is now, cut to the minute, plus the preparation minutes: 14:05
                // plus "30" gives 14:35. LocalTime wraps at midnight, so 23:50 plus 30 gives
                // 00:20.
                slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                binding.txtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                    if (from != null && !from.isEmpty()&& to != null && !to.isEmpty()) {


                        DateTime slot1start = DateTimeHelper.getDateTime(from, DateTimeHelper.hhmm);
                        DateTime slot1end = DateTimeHelper.getDateTime(to, DateTimeHelper.hhmm);
                        // The slot bounds are today's date with the slot's hour and minute, so a
                        // slot that crosses midnight (18:00 to 02:00) has its end before its start
                        // and never matches.
                        DateTime now1 = DateTime.now().withHourOfDay(slot1start.getHourOfDay()).withMinuteOfHour(slot1start.getMinuteOfHour());
                        DateTime now2 = DateTime.now().withHourOfDay(slot1end.getHourOfDay()).withMinuteOfHour(slot1end.getMinuteOfHour());

                        // Slot 1 selected
                        if (nowLocal.isAfter(now1) && nowLocal.isBefore(now2)) {
                            Logger.d("Slot 1 matched");
                        } else {

                            // countalert is static, so the count is shared by every instance of
                            // this fragment and lasts as long as the class stays loaded.
                            if(countalert == 1)
                            {

                                if (from1.isEmpty() && to1.isEmpty()) {
                                    countalert = countalert+1;
                                    ShowStoreClosedPopup();
                                } else {
                                    // Fall back to the second slot
                                    DateTime slot2start = DateTimeHelper.getDateTime(from1, DateTimeHelper.hhmm);
                                    DateTime slot2end = DateTimeHelper.getDateTime(to1, DateTimeHelper.hhmm);
                                    DateTime now3 = DateTime.now().withHourOfDay(slot2start.getHourOfDay()).withMinuteOfHour(slot2start.getMinuteOfHour());
                                    DateTime now4 = DateTime.now().withHourOfDay(slot2end.getHourOfDay()).withMinuteOfHour(slot2end.getMinuteOfHour());

                                    if (nowLocal.isAfter(now3) && nowLocal.isBefore(now4)) {
                                        Logger.d("Slot 1 matched");
                                    } else {
                                        countalert = countalert+1;
                                        ShowStoreClosedPopup();
                                    }
                                }
                            }
                        }
                    } else if (from1 != null && !from1.isEmpty() && to1 != null && !to1.isEmpty()) {

                        DateTime slot1start = DateTimeHelper.getDateTime(from1, DateTimeHelper.hhmm);
                        DateTime slot1end = DateTimeHelper.getDateTime(to1, DateTimeHelper.hhmm);
                        DateTime now1 = DateTime.now().withHourOfDay(slot1start.getHourOfDay()).withMinuteOfHour(slot1start.getMinuteOfHour());
                        DateTime now2 = DateTime.now().withHourOfDay(slot1end.getHourOfDay()).withMinuteOfHour(slot1end.getMinuteOfHour());

                        // Slot 2 selected
                        if (nowLocal.isAfter(now1) && nowLocal.isBefore(now2)) {
                            Logger.d("Slot 2 matched");
                        } else {

                            if(countalert == 1)

                            {
                                countalert = countalert+1;
                                ShowStoreClosedPopup();
                            }
                        }
                    } else if (slot1minTimeForDisplayInto != null) {

                        if (LocalTime.now().isAfter(slot1minTimeForDisplayInto) && selectedDate.equals(LocalDate.now())) {
                            if (!Utility.isStringNull(preparationTime) && Integer.parseInt(preparationTime) > 0)
                                slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));

                            binding.txtTime.setText(String.valueOf(slot1minTimeForDisplayInto));

                            long timestep = System.currentTimeMillis();
                            // Preparation minutes are turned into milliseconds (30 gives
                            // 1,800,000) and added to the current instant. The date shown then
                            // moves to the next day when preparation runs past midnight.
                            long prep = java.util.concurrent.TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));

                            Log.d("timestepnew","timestepnew"+timestep+prep);

                            long ftimenew = timestep+prep;

                            getDate(ftimenew,"dd/MM/yyyy");
                            String timenew = getDate(ftimenew,"dd/MM/yyyy");
                            Log.d("timenewnewnew","timenewnewnew"+timenew);

                            binding.txtDate.setText(timenew);
                        } else {
                            if(countalert == 1)
                            {
                                countalert = countalert+1;
                                ShowStoreClosedPopup();
                            }
                        }
                    } else {
                        slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                        binding.txtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
                    }

            } catch (Exception e) {

             e.printStackTrace();

            }

        } else {

            // For a date other than today, the time is the current clock time without preparation
            // minutes.
            if (slot1minTimeForDisplayInto != null) {

                slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                binding.txtTime.setText(String.valueOf(slot1minTimeForDisplayInto));

                long timestep = System.currentTimeMillis();
                long prep = java.util.concurrent.TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));

                Log.d("timestepnew","timestepnew"+timestep+prep);

                long ftimenew = timestep+prep;

                getDate(ftimenew,"dd/MM/yyyy");
                String timenew = getDate(ftimenew,"dd/MM/yyyy");
                Log.d("timenewnewnew","timenewnewnew"+timenew);

                binding.txtDate.setText(timenew);

            } else {
                slot1minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                binding.txtTime.setText(String.valueOf(slot1minTimeForDisplayInto));
            }
        }


        // With Locale.ENGLISH, "hh:mm a" gives text like "24/05/2024 02:05 PM" and "HH:mm a" gives
        // "24/05/2024 14:05 PM". Splitting on spaces then puts the date at index 0, the time at 1
        // and AM/PM at 2.
        SimpleDateFormat dateFormatnew = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
        SimpleDateFormat dateFormatnew1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String TimeToRequired = dateFormatnew.format(calendar.getTime());
        String TimeToRequired1 = dateFormatnew1.format(calendar.getTime());
        String[] time_TimeToRequiredArray = TimeToRequired.split(" ");
        String[] time_TimeToRequiredArray1 = TimeToRequired1.split(" ");
        String time_date = time_TimeToRequiredArray[0];
        String time_time = time_TimeToRequiredArray[1];
        // timenew1 keeps the 24-hour form, for example "14:05".
        timenew1 = time_TimeToRequiredArray1[1];
        String time_meridiem = time_TimeToRequiredArray[2];

        // For any other date, the time label gets the 12-hour time with no AM/PM.
        if (!selectedDate.isEqual(LocalDate.now())) {

            binding.txtDate.setText(selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)));
            binding.txtTime.setText(time_time);
        }

        // Inside slot 1 today, the labels are overwritten with the current date and time with
        // AM/PM. This needs slot1minTime, slot1maxTime and slot2maxTime to be set, because
        // LocalTime comparisons throw on null.
        if (LocalTime.now().isAfter(slot1minTime) && (selectedDate.isEqual(LocalDate.now())) && LocalTime.now().isBefore(slot1maxTime) && LocalTime.now().isBefore(slot2maxTime)) {
            binding.txtDate.setText(time_date);
            binding.txtTime.setText(time_time + " " + time_meridiem);
        }

        // Between the two slots today, with slot 2 still ahead, the same current date and time are
        // shown.
        if (LocalTime.now().isBefore(slot2minTime) && (selectedDate.isEqual(LocalDate.now())) && LocalTime.now().isAfter(slot1minTime) && LocalTime.now().isBefore(slot2maxTime)) {
            binding.txtDate.setText(time_date);
            binding.txtTime.setText(time_time + " " + time_meridiem);
        }

    }




    /**
     * One-slot version of the method above. It only parses from/to, but the checks at its end
     * still read the slot1 and slot2 fields. Those must already be set, for example by
     * IfTwoSlotsAvailable.
     */
    private void IfOneSlotAvailable() {


        LocalDate myNewDate = LocalDate.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);
        String strDate = myNewDate.format(formatter);


        maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
        minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
        minTimeForDisplayInto = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));

        if (strDate.equalsIgnoreCase(binding.txtDate.getText().toString())) {

            isFromSelectDate = false;

        } else {

            isFromSelectDate = true;
        }


        if (!isFromSelectDate) {

            // && binds tighter than ||, so this reads as (maxTime set and now after maxTime) or
            // (now after maxTime and closing hour at least 12).
            if (maxTime != null && LocalTime.now().isAfter(maxTime) ||
                    LocalTime.now().isAfter(maxTime) && Integer.parseInt(to.substring(0, 2)) >= 12
            ) {
                if(countalert == 1)
                {
                    countalert = countalert+1;
                    ShowStoreClosedPopup();
                }
            } else if (maxTime != null && LocalTime.now().isAfter(maxTime)) {

                if(countalert == 1)
                {
                    countalert = countalert+1;
                    ShowStoreClosedPopup();
                }
            } else if (minTime != null && LocalTime.now().isBefore(minTime)) {

                if(countalert == 1)
                {
                    countalert = countalert+1;
                    ShowStoreClosedPopup();
                }
            } else if (Duration.between(maxTime, LocalTime.now()).toMinutes() > 0) {

                if(countalert == 1)
                {
                    countalert = countalert+1;
                    ShowStoreClosedPopup();
                }
            } else if (minTimeForDisplayInto != null) {
                // When now is past the opening time today, the shown time moves forward to now
                // plus preparation minutes.
                if ((LocalTime.now().isAfter(minTimeForDisplayInto) && selectedDate.equals(LocalDate.now()))) {
                    if (!Utility.isStringNull(preparationTime) && Integer.parseInt(preparationTime) > 0)
                        minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));


                    binding.txtTime.setText(String.valueOf(minTimeForDisplayInto));

                    long timestep = System.currentTimeMillis();
                    long prep = java.util.concurrent.TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));

                    Log.d("timestepnew","timestepnew"+timestep+prep);

                    long ftimenew = timestep+prep;

                    getDate(ftimenew,"dd/MM/yyyy");
                    String timenew = getDate(ftimenew,"dd/MM/yyyy");
                    Log.d("timenewnewnew","timenewnewnew"+timenew);

                    binding.txtDate.setText(timenew);
                } else {
                    if(countalert == 1)
                    {
                        countalert = countalert+1;
                        ShowStoreClosedPopup();
                    }
                }
            } else {
                minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                binding.txtTime.setText(String.valueOf(minTimeForDisplayInto));
            }

        } else {

            if (minTimeForDisplayInto != null) {

                // For another date, any positive preparationTime resets the time to the current
                // clock time. Preparation minutes are still added to the date below.
                if (!Utility.isStringNull(preparationTime) && Integer.parseInt(preparationTime) > 0) {
                    minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                }

                binding.txtTime.setText(String.valueOf(minTimeForDisplayInto));

                long timestep = System.currentTimeMillis();
                long prep = java.util.concurrent.TimeUnit.MINUTES.toMillis(Long.parseLong(workingHoursResponse1.getPreparationTime()));

                Log.d("timestepnew","timestepnew"+timestep+prep);

                long ftimenew = timestep+prep;

                getDate(ftimenew,"dd/MM/yyyy");
                String timenew = getDate(ftimenew,"dd/MM/yyyy");
                Log.d("timenewnewnew","timenewnewnew"+timenew);

                binding.txtDate.setText(timenew);



            } else {
                minTimeForDisplayInto = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute());
                binding.txtTime.setText(String.valueOf(minTimeForDisplayInto));
            }
        }


        SimpleDateFormat dateFormatnew = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
        SimpleDateFormat dateFormatnew1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String TimeToRequired = dateFormatnew.format(calendar.getTime());
        String TimeToRequired1 = dateFormatnew1.format(calendar.getTime());
        String[] time_TimeToRequiredArray = TimeToRequired.split(" ");
        String[] time_TimeToRequiredArray1 = TimeToRequired1.split(" ");
        String time_date = time_TimeToRequiredArray[0];
        String time_time = time_TimeToRequiredArray[1];
        timenew1 = time_TimeToRequiredArray1[1];
        String time_meridiem = time_TimeToRequiredArray[2];

        if (!selectedDate.isEqual(LocalDate.now())) {

            binding.txtDate.setText(selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)));
            binding.txtTime.setText(time_time);
        }

        if (LocalTime.now().isAfter(slot1minTime) && (selectedDate.isEqual(LocalDate.now())) && LocalTime.now().isBefore(slot1maxTime) && LocalTime.now().isBefore(slot2maxTime)) {
            binding.txtDate.setText(time_date);
            binding.txtTime.setText(time_time + " " + time_meridiem);
        }

        if (LocalTime.now().isBefore(slot2minTime) && (selectedDate.isEqual(LocalDate.now())) && LocalTime.now().isAfter(slot1minTime) && LocalTime.now().isBefore(slot2maxTime)) {
            binding.txtDate.setText(time_date);
            binding.txtTime.setText(time_time + " " + time_meridiem);
        }

    }




    /**
     * Saves the pickup address and puts a marker at the shop position. Any parsing or map failure
     * is only logged.
     */
    private void SetupPinOnMap() {

        // An empty or missing address leaves whatever address was already stored.
        if (workingHoursResponse1.getAddress() != null && !workingHoursResponse1.getAddress().isEmpty())
            new PrefManager().setPickUpAddress(activity, workingHoursResponse1.getAddress());

        try {
            prLat = Double.parseDouble(workingHoursResponse1.getLatitude());
            prLng = Double.parseDouble(workingHoursResponse1.getLongitude());

            // Empty coordinates are written back into the response object as "0.0".
            if (workingHoursResponse1.getLatitude() == null || workingHoursResponse1.getLatitude().equalsIgnoreCase(""))
                workingHoursResponse1.setLatitude("0.0");
            if (workingHoursResponse1.getLongitude() == null || workingHoursResponse1.getLongitude().equalsIgnoreCase(""))
                workingHoursResponse1.setLongitude("0.0");

            LatLng pickup_location = new LatLng(Double.parseDouble(workingHoursResponse1.getLatitude()), Double.parseDouble(workingHoursResponse1.getLongitude()));
            MarkerOptions pickup_mrk = new MarkerOptions();
            pickup_mrk.position(pickup_location);
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(pickup_location));
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            // Clearing the listener leaves marker taps with the map's default behaviour.
            googleMap.setOnMarkerClickListener(null);
            googleMap.addMarker(pickup_mrk);
            // This immediate move comes after the animation to the pickup point. The final view is
            // centred on the device position from gpsTracker at zoom 14.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 14.0f));
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
    }



}
