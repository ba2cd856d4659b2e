/*
 * Checks the delivery checkout screen against the test server's shop settings. It covers the
 * reviewed items and totals, a busy store and a not-yet-open store that both send the user home,
 * and a chosen date, time and general request that reach the order's comment. Each test starts
 * from the 08:00-22:00 hours and the cart-to-checkout path in DeliveryScreens. Shop config is
 * changed before checkout, so the screen reads the new values when it loads.
 */
package com.lanroza.aghatisweets.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeliveryCheckoutTest extends DeliveryScreens {

    @Test
    public void reviewShowsTheCartItemsAndTotalsWithTheAddressFee() {
        // Two cart lines: two of SW3001 and one of SW4001.
        checkout("SW3001", 2, "SW4001", 1);

        RecyclerView items = driver.view(R.id.rvItems);
        assertEquals(2, items.getAdapter().getItemCount());
        assertTrue(driver.describe(), driver.shows("2 x Kunafa Nabulsieh") && driver.shows("1 x Chocolate Truffle Box"));
        assertEquals("32.00 JOD", text(R.id.txtSubtotalData));
        assertEquals("5.12 JOD", text(R.id.txtTaxAppliedData));
        assertEquals("2.00 JOD", text(R.id.txtDeliveryChargeValue));
        // The total adds the delivery charge to subtotal and tax: 32.00 + 5.12 + 2.00 = 39.12.
        assertEquals("39.12 JOD", text(R.id.txtTotalValue));
    }

    @Test
    public void busyStoreSaysWhenToComeBackAndLeavesCheckout() {
        shop().addProperty("make_store_busy", "1");
        // The busy period began ten minutes ago, in yyyy-MM-dd HH:mm form, so it has already
        // started when checkout opens.
        shop().addProperty("make_store_date_time", LocalDateTime.now().minusMinutes(10).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        shop().addProperty("make_store_duration", "00.59");
        checkout("SW3001", 2);

        // The dialog's texts are joined so that one assertion can check both how the message
        // starts and that it names minutes.
        String message = String.join(" ", driver.dialogTexts());
        assertTrue(message, message.startsWith(string(R.string.store_busy_m)) && message.contains(string(R.string.minutes)));
        driver.clickText(string(R.string.ok));
        driver.waitUntil("home", () -> driver.topFragment() instanceof HomeFragment);
    }

    @Test
    public void storeBeforeItsOpeningHoursIsClosedForCheckout() {
        // Replaces the default 08:00-22:00 hours, and the closed message is expected to name these
        // same hours.
        openEveryDay("14:00", "22:00");
        checkout("SW3001", 2);

        assertTrue(driver.describe(), driver.dialogTexts().contains(string(R.string.msg_shopclosed, "14:00", "22:00")));
        driver.clickText(string(R.string.ok));
        driver.waitUntil("home", () -> driver.topFragment() instanceof HomeFragment);
    }

    @Test
    public void chosenDeliveryDateAndTimeWithinTheOpeningHoursReachTheOrder() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        checkout("SW3001", 2);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        String date = tomorrow.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

        driver.click(R.id.txt_date);
        DatePickerDialog datePicker = (DatePickerDialog) driver.dialog();
        // DatePickerDialog counts months from zero, hence the minus one.
        datePicker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        driver.click(datePicker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(date, text(R.id.txt_date));
        assertEquals(string(R.string.opening_hours_are) + " 08:00 - 22:00", text(R.id.txtNote));

        // 22:15 is past the 22:00 close, so a dialog naming the hours refuses it and the time must
        // be picked again.
        pickTime(22, 15);
        assertTrue(driver.describe(), driver.dialogTexts().contains(string(R.string.msg_time_different1, "08:00", "22:00")));
        driver.clickText(string(R.string.ok));
        pickTime(15, 45);
        // The field shows a 12-hour clock, so 15:45 appears as 03:45 PM.
        assertEquals("03:45 PM", text(R.id.txt_time));

        JsonObject order = placeCashOrder();
        // With no general request, the comment starts with a bare comma, followed by the date as
        // dd/MM/yyyy and the time on a 24-hour clock.
        assertEquals(", Date " + date + " Time 15:45", order.get("comment").getAsString());
    }

    @Test
    public void generalRequestReachesTheOrderWithTheShownDeliveryTime() {
        checkout("SW3001", 2);
        driver.click(R.id.arrowDown);
        ((EditText) driver.view(R.id.edtGeneralRequest)).setText("Write Happy Birthday on the box");
        // The field shows hh:mm a. Parsing it in English and printing the LocalTime gives the
        // 24-hour form the comment carries, for example 03:45 PM becomes 15:45.
        String shownTime = LocalTime.parse(text(R.id.txt_time), DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)).toString();

        JsonObject order = placeCashOrder();
        assertEquals("Write Happy Birthday on the box, Date " + text(R.id.txt_date) + " Time " + shownTime, order.get("comment").getAsString());
    }

    /**
     * Opens the time picker from the time field, sets the time and taps the picker's positive
     * button.
     */
    private void pickTime(int hour, int minute) {
        driver.click(R.id.edtTime);
        TimePickerDialog timePicker = (TimePickerDialog) driver.dialog();
        timePicker.updateTime(hour, minute);
        driver.click(timePicker.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
