package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.RangeTimePickerDialog;
import com.lanroza.aghatisweets.utility.Utility;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack, CallBackWithInteger, DialogWarning.OnOkClick {

    Activity activity;
    /**
     * Set to 1 whenever the date picker opens.
     */
    public static int flagisdatepickerselected = 0;

    private AppCompatEditText edtTime;

    private LocalDate selectedDate;
    private LocalTime selectedTime;

    private DatePickerDialog.OnDateSetListener dateSelectedListener;
    private TimePickerDialog.OnTimeSetListener timeSelectedListener;
    private WorkingHoursResponse workingHoursResponse;

    private LocalTime minTime, maxTime, slot1minTime, slot1maxTime, slot2minTime, slot2maxTime;
    /**
     * Times in "HH:mm" form. to closes slot 1 or the single slot, and to1 closes slot 2.
     */
    public String to1, to, from1;
    /**
     * Minutes as a decimal string; parseInt and parseLong throw NumberFormatException on anything
     * else. It is set to "0" once a slot start has been shifted.
     */
    private String preparationTime;


    /**
     * Opens a date picker at the chosen date, or at today if none is chosen, limited to today
     * through 10 days ahead.
     */
    private void openDatePickerDialog() {
        // The flag is static, so it is shared by every instance of the fragment.
        flagisdatepickerselected = 1;


        DatePickerDialog picker = null;
        if (selectedDate != null) {
            // Months are passed 0-based, as DatePickerDialog expects, while LocalDate month values
            // run 1 to 12. The upper limit is now plus 10 days: 10 * 24 * 60 * 60 * 1000 =
            // 864,000,000 ms, which still fits in an int.
            picker = new DatePickerDialog(
                    activity,
                    dateSelectedListener,
                    selectedDate.getYear(),
                    selectedDate.getMonthValue() - 1,
                    selectedDate.getDayOfMonth());

            // create a calendar object with the current date
            Calendar calendar = Calendar.getInstance();

            // add 10 days to the current date
            calendar.setTimeInMillis(System.currentTimeMillis() + 10 * 24 * 60 * 60 * 1000);

            // set the maximum date for the picker
            picker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        } else {
            picker = new DatePickerDialog(
                    activity,
                    dateSelectedListener,
                    LocalDate.now().getYear(),
                    LocalDate.now().getMonthValue() - 1,
                    LocalDate.now().getDayOfMonth());

            // create a calendar object with the current date
            Calendar calendar = Calendar.getInstance();

            // add 10 days to the current date
            calendar.setTimeInMillis(System.currentTimeMillis() + 10 * 24 * 60 * 60 * 1000);

            // set the maximum date for the picker
            picker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }

        picker.setTitle(activity.getString(R.string.select_date));
        // The minimum is the current instant, which disables earlier days while keeping today
        // selectable.
        picker.getDatePicker().setMinDate(new Date().getTime());
        picker.show();

    }

    /**
     * Opens the time picker. With no time chosen yet, the start and bounds come from the working
     * hours: two slots when from1 and to1 are set, otherwise one slot from minTime and maxTime.
     * selectedDate must be set on the two-slot path.
     */
    private void openTimePickerDialog() {


        RangeTimePickerDialog picker = null;

        // requireNonNull throws if the field has no text object. Once a time has been chosen, all
        // bounds are skipped and the picker reopens at selectedTime.
        if (Utility.isStringNull(Objects.requireNonNull(edtTime.getText()).toString()) || selectedTime == null) {
            if (from1 != null && to1 != null) {
                if (selectedDate.equals(LocalDate.now())) {
                    // It is today and slot 1 is already over, so the picker starts in slot 2 and
                    // only the slot 2 closing time is set as a bound here.
                    if (LocalTime.now().isAfter(slot1maxTime)) {

                        if (slot2minTime != null) {
                            Log.d("--------------------", "slot2minTime: " + slot2minTime);
                            if (LocalTime.now().isAfter(slot2minTime) && selectedDate.equals(LocalDate.now())) {
                                Log.d("--------------------", "true: ");
                                if (!Utility.isStringNull(preparationTime)) {
                                    if (Integer.parseInt(preparationTime) > 0) {
                                        // The start is now, cut to whole minutes, plus the
                                        // preparation time. For example, 14:07:42 with "30" gives
                                        // 14:37.
                                        slot2minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                    }


                                }
                                picker = new RangeTimePickerDialog(
                                        activity,
                                        timeSelectedListener,
                                        slot2minTime.getHour(),
                                        slot2minTime.getMinute(),
                                        false);
                                // This reset stops a later opening from shifting the stored
                                // slot2minTime again. "0" also fails the > 0 test above, so the
                                // last computed start is kept.
                                preparationTime = "0";

                            } else {

                                if (!Utility.isStringNull(preparationTime)) {

                                    // For a slot that has not started yet, the minutes are added
                                    // to the stored field itself, which is why preparationTime is
                                    // reset after use.
                                    slot2minTime = slot2minTime.plusMinutes(Long.parseLong(preparationTime));


                                }
                                Log.d("--------------------", "false: ");
                                picker = new RangeTimePickerDialog(
                                        activity,
                                        timeSelectedListener,
                                        slot2minTime.getHour(),
                                        slot2minTime.getMinute(),
                                        false);
                                preparationTime = "0";
                            }
                        } else {
                            // Without a slot 2 start the picker opens at the current time.
                            picker = new RangeTimePickerDialog(
                                    activity,
                                    timeSelectedListener,
                                    LocalTime.now().getHour(),
                                    LocalTime.now().getMinute(),
                                    false);
                        }
                        if (slot2maxTime != null) {

                            // The bound is rebuilt from to1 on every opening, so the added
                            // preparation time never builds up across openings. The hour is read
                            // from the first two characters of an "HH:mm" string.
                            int hour = Integer.parseInt(to1.substring(0, 2));
                            int minute = Integer.parseInt(to1.substring(to.indexOf(":") + 1));
                            slot2maxTime = LocalTime.of(hour, minute);
                            Log.d("maxtimenow", "slot1maxTime now" + slot2maxTime);

                            // This uses the server preparation time, not the preparationTime
                            // field, which may already be "0". For example, to1 "23:30" plus 45
                            // minutes wraps past midnight to 00:15, so the hour check below leaves
                            // no upper bound.
                            slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.d("maxtimenow", "slot1maxTime" + slot2maxTime);
                            // the upper bound is only applied when its hour is not "00"
                            for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                                if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.d("maxtimenow", "maxtimenownownow" + slot2maxTime);
                                    picker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                    break;
                                }
                            }
                        }

                    } else {

                        if (slot1minTime != null) {
                            Log.d("--------------------", "slot1minTime: " + slot1minTime);
                            if (LocalTime.now().isAfter(slot1minTime) && selectedDate.equals(LocalDate.now())) {
                                Log.d("--------------------", "true: ");
                                if (!Utility.isStringNull(preparationTime)) {
                                    if (Integer.parseInt(preparationTime) > 0) {
                                        slot1minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                    }


                                }
                                picker = new RangeTimePickerDialog(
                                        activity,
                                        timeSelectedListener,
                                        slot1minTime.getHour(),
                                        slot1minTime.getMinute(),
                                        false);
                                preparationTime = "0";

                            } else {

                                if (!Utility.isStringNull(preparationTime)) {

                                    slot1minTime = slot1minTime.plusMinutes(Long.parseLong(preparationTime));


                                }
                                Log.d("--------------------", "false: ");
                                picker = new RangeTimePickerDialog(
                                        activity,
                                        timeSelectedListener,
                                        slot1minTime.getHour(),
                                        slot1minTime.getMinute(),
                                        false);
                                preparationTime = "0";
                            }
                        } else {
                            // Without a slot 1 start the picker opens at the current time.
                            picker = new RangeTimePickerDialog(
                                    activity,
                                    timeSelectedListener,
                                    LocalTime.now().getHour(),
                                    LocalTime.now().getMinute(),
                                    false);
                        }
                        if (slot1maxTime != null) {
                            int hour = Integer.parseInt(to.substring(0, 2));
                            int minute = Integer.parseInt(to.substring(to.indexOf(":") + 1));
                            slot1maxTime = LocalTime.of(hour, minute);
                            Log.d("maxtimenow", "slot1maxTime now" + slot1maxTime);

                            slot1maxTime = slot1maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.d("maxtimenow", "slot1maxTime" + slot1maxTime);
                            // the upper bound is only applied when its hour is not "00"
                            for (int i = 0; i < Math.min(Math.min(slot1maxTime.toString().length(), 2), 5); i++) {
                                if (slot1maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.d("maxtimenow", "maxtimenownownow" + slot1maxTime);
                                    picker.setMax(slot1maxTime.getHour(), slot1maxTime.getMinute());
                                    break;
                                }
                            }
                        }
                        // This runs after the slot 1 bound, so when both slots exist, both closing
                        // times pass through setMax.
                        if (slot2maxTime != null) {

                            int hour = Integer.parseInt(to1.substring(0, 2));
                            int minute = Integer.parseInt(to1.substring(to.indexOf(":") + 1));
                            slot2maxTime = LocalTime.of(hour, minute);
                            Log.d("maxtimenow", "slot1maxTime now" + slot2maxTime);

                            slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.d("maxtimenow", "slot1maxTime" + slot2maxTime);
                            // the upper bound is only applied when its hour is not "00"
                            for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                                if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.d("maxtimenow", "maxtimenownownow" + slot2maxTime);
                                    picker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                    break;
                                }
                            }
                        }
                        // The lower bound is the slot 1 start, including any preparation shift
                        // applied above.
                        if (slot1minTime != null) {
                            picker.setMin(slot1minTime.getHour(), slot1minTime.getMinute());
                        }
                    }
                } else {
                    // For a later date the current time plays no part, so the start is the slot 1
                    // opening plus preparation time.
                    if (slot1minTime != null) {
                        Log.d("--------------------", "slot1minTime: " + slot1minTime);
                        if (!Utility.isStringNull(preparationTime)) {

                            slot1minTime = slot1minTime.plusMinutes(Long.parseLong(preparationTime));


                        }
                        Log.d("--------------------", "false: ");
                        picker = new RangeTimePickerDialog(
                                activity,
                                timeSelectedListener,
                                slot1minTime.getHour(),
                                slot1minTime.getMinute(),
                                false);
                        preparationTime = "0";
                    } else {
                        picker = new RangeTimePickerDialog(
                                activity,
                                timeSelectedListener,
                                LocalTime.now().getHour(),
                                LocalTime.now().getMinute(),
                                false);
                    }
                    if (slot1maxTime != null) {

                        int hour = Integer.parseInt(to.substring(0, 2));
                        int minute = Integer.parseInt(to.substring(to.indexOf(":") + 1));
                        slot1maxTime = LocalTime.of(hour, minute);
                        Log.d("maxtimenow", "slot1maxTime now" + slot1maxTime);

                        slot1maxTime = slot1maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        Log.d("maxtimenow", "slot1maxTime" + slot1maxTime);
                        // the upper bound is only applied when its hour is not "00"
                        for (int i = 0; i < Math.min(Math.min(slot1maxTime.toString().length(), 2), 5); i++) {
                            if (slot1maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                Log.d("maxtimenow", "maxtimenownownow" + slot1maxTime);
                                picker.setMax(slot1maxTime.getHour(), slot1maxTime.getMinute());
                                break;
                            }
                        }
                    }
                    if (slot2maxTime != null) {

                        int hour = Integer.parseInt(to1.substring(0, 2));
                        int minute = Integer.parseInt(to1.substring(to.indexOf(":") + 1));
                        slot2maxTime = LocalTime.of(hour, minute);
                        Log.d("maxtimenow", "slot1maxTime now" + slot2maxTime);

                        slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        Log.d("maxtimenow", "slot1maxTime" + slot2maxTime);
                        // the upper bound is only applied when its hour is not "00"
                        for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                            if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                Log.d("maxtimenow", "maxtimenownownow" + slot2maxTime);
                                picker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                break;
                            }
                        }
                    }
                    if (slot1minTime != null) {
                        picker.setMin(slot1minTime.getHour(), slot1minTime.getMinute());
                    }
                }
            } else if (minTime != null) {
                Log.d("--------------------", "minTime: " + minTime);
                if (LocalTime.now().isAfter(minTime) && selectedDate.equals(LocalDate.now())) {
                    Log.d("--------------------", "true: ");
                    if (!Utility.isStringNull(preparationTime)) {
                        if (Integer.parseInt(preparationTime) > 0) {
                            minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                        }


                    }
                    picker = new RangeTimePickerDialog(
                            activity,
                            timeSelectedListener,
                            minTime.getHour(),
                            minTime.getMinute(),
                            false);
                    preparationTime = "0";

                } else {

                    if (!Utility.isStringNull(preparationTime)) {

                        minTime = minTime.plusMinutes(Long.parseLong(preparationTime));


                    }
                    Log.d("--------------------", "false: ");
                    picker = new RangeTimePickerDialog(
                            activity,
                            timeSelectedListener,
                            minTime.getHour(),
                            minTime.getMinute(),
                            false);
                    preparationTime = "0";
                }
            } else {
                // No working hours are known, so the picker opens at the current time with no
                // lower bound.
                picker = new RangeTimePickerDialog(
                        activity,
                        timeSelectedListener,
                        LocalTime.now().getHour(),
                        LocalTime.now().getMinute(),
                        false);
            }
            // This is also reached after the two-slot branches, so a non-null maxTime adds a bound
            // built from to on that path too.
            if (maxTime != null) {

                int hour = Integer.parseInt(to.substring(0, 2));
                int minute = Integer.parseInt(to.substring(to.indexOf(":") + 1));
                maxTime = LocalTime.of(hour, minute);
                Log.d("maxtimenow", "maxtimenow" + maxTime);
                maxTime = maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                Log.d("maxtimenow", "maxtimenow" + maxTime);
                // the upper bound is only applied when its hour is not "00"
                for (int i = 0; i < Math.min(Math.min(maxTime.toString().length(), 2), 5); i++) {
                    if (maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                        Log.d("maxtimenow", "maxtimenownownow" + maxTime);
                        picker.setMax(maxTime.getHour(), maxTime.getMinute());
                        break;
                    }
                }
            }

            // A non-null minTime is applied as the minimum on every path that reaches here,
            // including the two-slot ones.
            if (minTime != null) {
                picker.setMin(minTime.getHour(), minTime.getMinute());
            }
        } else {
            // This reopens at the previous choice, and no min or max is set on this path.
            picker = new RangeTimePickerDialog(
                    activity,
                    timeSelectedListener,
                    selectedTime.getHour(),
                    selectedTime.getMinute(),
                    false);
        }

        picker.setTitle(activity.getString(R.string.select_time));
        picker.show();

    }


}
