/*
 * Fills a caller-supplied list with HH:mm slots 15 minutes apart, from a start derived from
 * currentHour up to selectedEndHour, then adds one extra slot. One Calendar is shared by the loop
 * and getInterval, which formats the current time and then advances it, so entries come out in
 * increasing order.
 */
package com.lanroza.aghatisweets.utility;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeIntervalHelper {

    public static void generateTimeInterval(ArrayList<String> list, int currentHour, int selectedEndHour) {
        // Passes addOneHour as false, so the start is always currentHour + 1 at :15; currentHour
        // 23 rolls to 00:15.
        generateTimeInterval(list, currentHour, false, selectedEndHour, false, false);
    }

    public static void generateTimeInterval(ArrayList<String> list, int currentHour, boolean addNow, int selectedEndHour, boolean timeUse4Hours, boolean addOneHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, currentHour);
        // minute values above 59 roll the calendar over into the next hour
        if (60 - getCurrentMinute() > 15) {
            if (addOneHour) {
                // Minute 60 rolls into the next hour only when currentHour is one past the
                // device's current hour. With the device at 13 and currentHour 14 the start is
                // 15:00; otherwise it is currentHour:00.
                calendar.set(Calendar.MINUTE, getCurrentTime() + 1 == currentHour ? 60 : 0);
            } else {
                calendar.set(Calendar.MINUTE, 15 * 5);
            }
        } else {
            if (addOneHour) {
                calendar.set(Calendar.MINUTE, getCurrentTime() + 1 == currentHour ? 60 : 0);
            } else {
                calendar.set(Calendar.MINUTE, 15 * 5);
            }
        }


        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);


        // An end hour of 12 becomes 0, and because the loop starts at an hour of 0 or more, it
        // then adds nothing. Only the final entry below is written.
        if (selectedEndHour==12){
            selectedEndHour = 0;
        }



        // i steps a quarter hour per pass, matching the 15 minutes each pass advances. Start 15:15,
        // end 18 gives 15:15 through 18:00.
        for (double i = calendar.get(Calendar.HOUR_OF_DAY); i < selectedEndHour; i += 0.25) {
            String interval = getInterval(calendar);
            list.add(interval);
        }
        // Appends one slot past the loop, for example 18:15 in the 15:15-to-18 case.
        list.add(getInterval(calendar));
    }

    private static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    private static int getCurrentTime() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    private static String getInterval(Calendar calendar) {
        String s = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY) == 0 ? 0 : calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        // Advancing after formatting means each call returns the time current on entry and leaves
        // the calendar 15 minutes later.
        calendar.add(Calendar.MINUTE, 15);
        return s;
    }

}
