/*
 * Every wheel change comes through onTimeChanged, which keeps the last valid time in currentHour
 * and currentMinute and resets the picker to it when a change is invalid. setMin and setMax store
 * a bound and clamp the shown time at once. Times are compared as minutes of the day.
 */
package com.lanroza.aghatisweets.utility;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * A TimePickerDialog that keeps the chosen time between setMin and setMax. A time outside the
 * range is turned back to the last valid one. A max earlier than the min means the range runs
 * past midnight.
 */
public class RangeTimePickerDialog extends TimePickerDialog {

    /**
     * The defaults work out to −61 and 1525 minutes, which admit every time from 0:00 to 23:59
     * until a bound is set.
     */
    private int minHour = -1, minMinute = -1;
    private int maxHour = 25, maxMinute = 25;
    private int currentHour, currentMinute;

    public RangeTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
        currentHour = hourOfDay;
        currentMinute = minute;
    }

    public void setMin(int hour, int minute) {
        minHour = hour;
        minMinute = minute;
        clampCurrent();
    }

    public void setMax(int hour, int minute) {
        maxHour = hour;
        maxMinute = minute;
        clampCurrent();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (isValid(hourOfDay, minute)) {
            currentHour = hourOfDay;
            currentMinute = minute;
        } else {
            // updateTime calls back into onTimeChanged with the stored time, which is valid, so
            // the reset does not loop.
            updateTime(currentHour, currentMinute);
        }
    }

    private boolean isValid(int hour, int minute) {
        int time = hour * 60 + minute;
        int min = minHour * 60 + minMinute;
        int max = maxHour * 60 + maxMinute;
        // For example, with min 22:00 (1320) and max 02:00 (120), 23:30 (1410) and 01:00 (60)
        // pass, while 03:00 (180) fails.
        if (max < min) {
            return time >= min || time <= max;
        }
        return time >= min && time <= max;
    }

    // Moves the shown time into the range: to the min when one is set, else to the max.
    private void clampCurrent() {
        if (!isValid(currentHour, currentMinute)) {
            if (minHour >= 0) {
                currentHour = minHour;
                currentMinute = minMinute;
            } else {
                currentHour = maxHour;
                currentMinute = maxMinute;
            }
            updateTime(currentHour, currentMinute);
        }
    }
}
