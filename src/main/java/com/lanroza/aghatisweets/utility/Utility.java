/*
 * Static helpers shared by the app's screens. They cover date and pickup-slot checks, JSON and
 * error-body reading, date reformatting, image loading, connectivity checks, Base64 conversion,
 * price conversion through stored exchange rates, and a family of dialogs, toasts and a progress
 * indicator. Many helpers cast the given Context to Activity and return early when that Activity
 * is finishing, so callers must pass an Activity. The warning dialogs call isNetworkAvailable
 * first; when offline they show a toast plus the dialog built by nointernetAlertDialog. The price
 * helpers read the exchange rate kept by PrefManager, and their fallback lookup stores the matched
 * rate there for later calls; one ProgressDialog is shared in a static field by showProgress,
 * checkProgressOpen and cancelProgress.
 */
package com.lanroza.aghatisweets.utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.lanroza.aghatisweets.Interface.AlertDialogCallback;
import com.lanroza.aghatisweets.Interface.AlertDialogCallbackTwoButton;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.ClsErrorResponse;
import com.lanroza.aghatisweets.ui.fragments.HomeFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * This class is used to create static utility methods.
 */

public class Utility {
    /**
     * Log tag under which logError writes full stack traces, separate from the plain "ERROR" tag
     * used elsewhere.
     */
    static String TAG_EXCEPTION = "SAMPLE_STORE_EXPECTION";
    /**
     * The single progress dialog shared by showProgress, checkProgressOpen and cancelProgress. A
     * null value, or a dialog that is not showing, means no indicator is up; cancelProgress sets
     * it back to null.
     */
    public static ProgressDialog dialog;

    /**
     * True when dateCurrnt falls on the same calendar day as startDate, compared by day of month,
     * month and year through the local-time Date getters; otherwise true only when it lies between
     * startDate and endDate inclusive. The same-day test ignores the time of day: with startDate
     * at 18:00 and dateCurrnt at 09:00 on the same day, the result is true even though dateCurrnt
     * is earlier.
     */
    public static boolean ifExistInCurrentDateDelivery(Date startDate, Date endDate, Date dateCurrnt) {
        boolean flag = false;
        if (dateCurrnt.getDate() == startDate.getDate() && dateCurrnt.getMonth() == startDate.getMonth() && dateCurrnt.getYear() == startDate.getYear()) {
            return true;
        } else {
            // The range check runs only on a different day. Before startDate or after endDate
            // gives false. A moment exactly equal to either bound counts as inside, because before
            // and after are strict comparisons.
            if (dateCurrnt.before(startDate)) {
                flag = false;
            } else if (dateCurrnt.after(endDate)) {
                flag = false;
            } else {
                flag = true;
            }
            return flag;
        }
    }

    /**
     * Same rule as ifExistInCurrentDateDelivery, with the current moment taken from new Date()
     * instead of a parameter.
     */
    public static boolean ifExistInCurrentDate(Date startDate, Date endDate) {
        boolean flag = false;
        Date dateCurrnt = new Date();
        if (dateCurrnt.getDate() == startDate.getDate() && dateCurrnt.getMonth() == startDate.getMonth() && dateCurrnt.getYear() == startDate.getYear()) {
            return true;
        } else {
            if (dateCurrnt.before(startDate)) {
                flag = false;
            } else if (dateCurrnt.after(endDate)) {
                flag = false;
            } else {
                flag = true;
            }
            return flag;
        }
    }

    /**
     * Returns the time left in a pickup slot as display text, or "0" when the current moment is
     * outside the slot. pickUp must match yyyy-MM-dd HH:mm, and the slot ends at pickUp plus the
     * slot length in minutes. Example: pickUp at 10:00 with slot "00.59" ends at 11:00; at
     * 10:25:30 the difference is 34.5 minutes, which gives "  34  " followed by the minutes
     * string. A pickUp that SimpleDateFormat cannot parse is logged and yields "0".
     */
    public static String Timeleft(String pickUp, String slot, Context context) {
        try {
            SimpleDateFormat sdformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date d1 = sdformat1.parse(pickUp);
            // The SimpleDateFormat parse above provides the ParseException path. The Joda parse of
            // the same text supplies the DateTime values that are actually compared below.
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");

            org.joda.time.DateTime dt1 = fmt.parseDateTime(pickUp);
            dt1.withHourOfDay(d1.getHours());
            dt1.withMinuteOfHour(d1.getMinutes());

            SimpleDateFormat sdformat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date d2 = sdformat2.parse(pickUp);

            org.joda.time.DateTime dt = fmt.parseDateTime(pickUp);
            dt.withHourOfDay(d2.getHours());
            dt.withMinuteOfHour(d2.getMinutes());

            // slot length in minutes: "00.59" means one hour, "02.00" two hours, otherwise "00.<n> minutes"
            String strlastday = "";
            if (slot.contains("00.59")) {
                strlastday = "60";
            }
            if (slot.contains("02.00")) {
                strlastday = "120";
            }
            // Any other slot is reduced to its number. For example, "00.30 Minutes" loses "00.",
            // is trimmed and lower-cased to "30 minutes", loses "minutes" and trims to "30". The
            // two checks above run in order, so a slot containing both markers ends up as 120.
            if (!slot.contains("00.59") && !slot.contains("02.00"))
                strlastday = slot.replace("00.", "").trim().toString().toLowerCase().replace(("minutes"), "").replace(("minutes"), "").trim();
            // If the slot leaves anything but digits here, parseInt throws NumberFormatException.
            // The ParseException catch does not handle it, so the exception reaches the caller.
            int value = Integer.parseInt(strlastday);
            // End of the window is the parsed pickUp plus the slot minutes, e.g. 10:00 plus 60
            // gives 11:00. plusMinutes carries over midnight into the next date.
            DateTime newEndDate = dt.plusMinutes(value);

            Date d = new Date();
            d.setTime(System.currentTimeMillis());
            LocalDateTime ldt = new LocalDateTime();
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // The current moment takes its hour and minute from Calendar, while seconds and
            // milliseconds stay from the LocalDateTime created just before. It is converted in the
            // default time zone.
            DateTime x = ldt.toDateTime().withHourOfDay(hour).withMinuteOfHour(minute);
            new DateTime();
            // This formatter and the log lines below only write diagnostics under "TAG"; they do
            // not change the result.
            DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:00 a").withLocale(Locale.ENGLISH);
            Log.e("TAG", "print date x" + formatter.print(x));
            Log.e("TAG", "print date ldt" + formatter.print(ldt));

            Log.e("TAG", "print date xx" + x.toString());
            Log.e("TAG", "print date ldtldt" + ldt.toString());

            Log.e("TAG", "HH:MM" + x.getHourOfDay() + x.getMinuteOfHour() + "date" + x.getDayOfMonth() + x.getMonthOfYear() + x.getYear());
            Log.e("TAG", "print date time1" + formatter.print(dt1));
            Log.e("TAG", "HH:MM" + dt1.getHourOfDay() + dt1.getMinuteOfHour() + "date" + dt1.getDayOfMonth() + dt1.getMonthOfYear() + dt1.getYear());
            Log.e("TAG", "print date time2" + formatter.print(newEndDate));
            Log.e("TAG", "HH:MM" + newEndDate.getHourOfDay() + newEndDate.getMinuteOfHour() + "date" + newEndDate.getDayOfMonth() + newEndDate.getMonthOfYear() + newEndDate.getYear());

            Log.e("TAG", "x.isAfter " + x.isAfter(dt1.getMillis()) + " before " + x.isBefore(newEndDate.getMillis()));

            String remaningTime = "0";
            // Both bounds are strict: at exactly the start instant or the end instant the result
            // stays "0".
            if (x.isAfter(dt1.getMillis()) && x.isBefore(newEndDate.getMillis())) {
                long milliseconds = newEndDate.getMillis() - x.getMillis();
                // toMinutes truncates, so 59.9 minutes left is shown as 59.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);

                // Only strictly more than 60 minutes is split into hours and minutes. For example,
                // 95 becomes 1 hour 35 minutes, while exactly 60 is still shown as 60 minutes.
                if (minutes > 60) {
                    long hour1 = minutes / 60;
                    long minute1 = minutes % 60;
                    remaningTime = "  " + hour1 + "  " + context.getResources().getString(R.string.hour) + "  " + minute1 + "  " + context.getResources().getString(R.string.minutes) + "  ";
                }
                else {
                    remaningTime = "  " + String.valueOf(minutes) + "  " + context.getResources().getString(R.string.minutes) + "  ";

                }
            }

            return remaningTime;
        } catch (ParseException e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }
        return "0";
    }

    /**
     * Boolean counterpart of Timeleft. It parses pickUp and slot the same way and returns true
     * only while the current moment lies strictly between pickUp and pickUp plus the slot length.
     * A ParseException gives false; a slot that does not reduce to an integer throws
     * NumberFormatException to the caller.
     */
    public static boolean ifExistInCurrentTime(String pickUp, String slot) {

        try {
            SimpleDateFormat sdformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date d1 = sdformat1.parse(pickUp);
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");

            org.joda.time.DateTime dt1 = fmt.parseDateTime(pickUp);
            dt1.withHourOfDay(d1.getHours());
            dt1.withMinuteOfHour(d1.getMinutes());

            SimpleDateFormat sdformat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date d2 = sdformat2.parse(pickUp);

            org.joda.time.DateTime dt = fmt.parseDateTime(pickUp);
            dt.withHourOfDay(d2.getHours());
            dt.withMinuteOfHour(d2.getMinutes());

            // slot length in minutes: "00.59" means one hour, "02.00" two hours, otherwise "00.<n> minutes"
            String strlastday = "";
            // Same slot mapping as Timeleft: "00.59" is 60 minutes and "02.00" is 120. Anything
            // else is stripped of "00." and "minutes" and then parsed.
            if (slot.contains("00.59")) {
                strlastday = "60";
            }
            if (slot.contains("02.00")) {
                strlastday = "120";
            }
            if (!slot.contains("00.59") && !slot.contains("02.00"))
                strlastday = slot.replace("00.", "").trim().toString().toLowerCase().replace(("minutes"), "").replace(("minutes"), "").trim();
            int value = Integer.parseInt(strlastday);
            DateTime newEndDate = dt.plusMinutes(value);


            LocalDateTime ldt = new LocalDateTime();
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // The current moment is built exactly as in Timeleft, so both methods agree on whether
            // a slot is open.
            DateTime x = ldt.toDateTime().withHourOfDay(hour).withMinuteOfHour(minute);

            // Diagnostic logging only.
            DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:00 a").withLocale(Locale.ENGLISH);
            Log.e("TAG", "print date x" + formatter.print(x));
            Log.e("TAG", "print date ldt" + formatter.print(ldt));

            Log.e("TAG", "print date xx" + x.toString());
            Log.e("TAG", "print date ldtldt" + ldt.toString());

            Log.e("TAG", "HH:MM" + x.getHourOfDay() + x.getMinuteOfHour() + "date" + x.getDayOfMonth() + x.getMonthOfYear() + x.getYear());
            Log.e("TAG", "print date time1" + formatter.print(dt1));
            Log.e("TAG", "HH:MM" + dt1.getHourOfDay() + dt1.getMinuteOfHour() + "date" + dt1.getDayOfMonth() + dt1.getMonthOfYear() + dt1.getYear());
            Log.e("TAG", "print date time2" + formatter.print(newEndDate));
            Log.e("TAG", "HH:MM" + newEndDate.getHourOfDay() + newEndDate.getMinuteOfHour() + "date" + newEndDate.getDayOfMonth() + newEndDate.getMonthOfYear() + newEndDate.getYear());
            Log.e("TAG", "HH:MM" + x.getHourOfDay() + x.getMinuteOfHour() + "date" + x.getDayOfMonth() + x.getMonthOfYear() + x.getYear());

            Log.e("TAG", "x.isAfter " + x.isAfter(dt1.getMillis()) + " before " + x.isBefore(newEndDate.getMillis()));

            // Strict on both ends, matching the window Timeleft uses before it reports remaining
            // minutes.
            return x.isAfter(dt1.getMillis()) && x.isBefore(newEndDate.getMillis());

        } catch (ParseException e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }
        return false;
    }

    /**
     * Reads one top-level field of a JSON object text as a string. optString returns an empty
     * string for a missing key, and text that is not a JSON object is logged and also yields an
     * empty string, so callers cannot tell missing from empty. Non-string values come back in
     * string form, e.g. {"count":3} with key "count" gives "3".
     */
    public static String getValueFromKey(String response, String key) {
        JSONObject reader = null;
        try {
            reader = new JSONObject(response);
            return reader.optString(key);
        } catch (JSONException e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }
        return "";
    }

    /**
     * Loads the image at url into view, which must be an ImageView, through Glide. navigation_logo
     * shows while loading and replaces the image if loading fails. The Activity check stops
     * requests for a screen that is finishing.
     */
    public static void setImage(View view, Context mContext, String url) {
        Activity activity = ((Activity) mContext);
        if (mContext == null || activity.isFinishing()) {
            return;
        }

        // The language stored by PrefManager chooses between two Glide requests that are built
        // with the same url, placeholder and error image.
        String currentLanguage = new PrefManager().getAppLanguage(mContext);
        if (currentLanguage.equalsIgnoreCase(Constants.AR)) {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.navigation_logo).apply(new RequestOptions().error(R.mipmap.navigation_logo)).into(((ImageView) view));
        } else {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.navigation_logo).apply(new RequestOptions().error(R.mipmap.navigation_logo)).into(((ImageView) view));
        }
    }

    //check the network availability
    public static boolean isNetworkAvailable(Context mContext) {
        // mContext must be an Activity, because the cast runs before any other check. A finishing
        // Activity reports no network.
        Activity activity = ((Activity) mContext);
        if (mContext == null || activity.isFinishing()) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The result is true only when ConnectivityManager has an active network and that network
        // reports connected. A network that is still connecting counts as unavailable.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Builds a spinning indicator in colorAccent for use as an image placeholder, as PopupDialog
     * does. start() is called before returning so it animates as soon as it is drawn.
     */
    public static CircularProgressDrawable getCircularProgressDrawable(Context context) {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

    //this method is use to show the progress dialog
    public static void showProgress(Context mContext) {
        // Does nothing for a finishing Activity or when the shared dialog is already showing, so
        // repeated calls keep a single indicator on screen. Each dialog shown here must be closed
        // with cancelProgress.
        Activity activity = ((Activity) mContext);
        if (mContext == null || activity.isFinishing()) {
            return;
        }

        if (checkProgressOpen())
            return;
        // ProgressDialog.show already displays the dialog. The lines after it replace the content
        // with a tinted ProgressBar, remove the dimming behind the window and swap the window
        // background.
        dialog = ProgressDialog.show(mContext, null, null);
        ProgressBar progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyle);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#2D2D2D"), PorterDuff.Mode.SRC_IN);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(progressBar);
        dialog.setCancelable(false);
        // Because the dialog is not cancellable, the back key cannot close it; only cancelProgress
        // does.
        dialog.show();
    }

    //this method is use to check whether progress dialog is open or not
    public static boolean checkProgressOpen() {
        // showProgress uses this as its guard against stacking a second dialog.
        return dialog != null && dialog.isShowing();
    }

    //this method is use to cancel the progress dialog
    public static void cancelProgress() {
        // A dialog that exists but is no longer showing is left in the field untouched. After
        // cancel the field is cleared, so the next showProgress builds a fresh dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Synchronized on the Utility class. Shows an AlertDialog titled with app_name; an empty,
     * blank or "null" message is replaced by default_error_messge through isValueNull. isShowOnly
     * true shows only OK, while false adds a Cancel button; both buttons just dismiss. Builder or
     * show errors are logged, not thrown.
     */
    public synchronized static void openAlertDialog(Context mContext, String strMsg, int which, final boolean isShowOnly) {
        Activity activity = ((Activity) mContext);
        if (mContext == null || activity.isFinishing()) {
            return;
        }

        try {
            if (isValueNull(strMsg)) {
                strMsg = mContext.getString(R.string.default_error_messge);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(strMsg);
            builder.setTitle(mContext.getString(R.string.app_name));
            builder.setCancelable(false);
            builder.setPositiveButton(mContext.getString(R.string.lbl_ok), (dialog, which1) -> dialog.dismiss());
            if (!isShowOnly) {
                builder.setNegativeButton(mContext.getString(R.string.lbl_cancel), (dialog, which12) -> dialog.dismiss());
            }
            builder.show();
        } catch (Exception e) {
            logError(e);
        }
    }

    //this method is use to show the exception message into log cat
    private static void logError(Exception e) {
        // Writes the full stack trace under TAG_EXCEPTION as a warning, and the message alone
        // under "ERROR".
        Log.w(TAG_EXCEPTION, "Exception: " + Log.getStackTraceString(e));
        Log.e("ERROR", " exception e" + e.getMessage());

    }

    //this method is use check whether string is null or not
    public synchronized static boolean isValueNull(Object obj) {
        // Starts as true and flips only when obj is present, is not "null" in any letter case
        // after trimming, and is not blank. So null, "", "   " and " NULL " all count as null,
        // while "0" does not. A toString that throws leaves the result true.
        boolean status = true;
        try {
            if (obj != null && !obj.toString().trim().equalsIgnoreCase("null") && !obj.toString().trim().equals("")) {
                status = false;
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }
        return status;
    }

    /**
     * Turns a failed Retrofit response into display text. With an error body, Gson parses it into
     * ClsErrorResponse and its message is used. Without one, default_error_messge is followed by
     * the HTTP status message in parentheses, e.g. "(Not Found)". Any exception while reading or
     * parsing leaves the plain default message.
     */
    public static String getErrorMessage(Context mContext1, Response response) {
        Activity activity = ((Activity) mContext1);
        if (mContext1 == null || activity.isFinishing()) {
            return "";
        }

        String strMsg = mContext1.getString(R.string.default_error_messge);
        try {
            if (response.errorBody() != null) {
                Gson gson = new GsonBuilder().create();
                // errorBody().string() consumes the OkHttp body stream, which can be read only
                // once. Nothing else should read this error body before or after this call.
                ClsErrorResponse clsErrorResponse = gson.fromJson(response.errorBody().string(), ClsErrorResponse.class);

                if (clsErrorResponse != null) {
                    strMsg = clsErrorResponse.getMessage();
                } else {
                    strMsg = mContext1.getString(R.string.default_error_messge) + "(" + response.raw().message() + ")";
                }
            } else {
                strMsg = mContext1.getString(R.string.default_error_messge) + "(" + response.raw().message() + ")";
            }
        } catch (Exception e) {
            logError(e);
        }

        return strMsg;
    }

    /**
     * Parses inputDate with inputFormat and prints it with outputFormat, then lower-cases the AM
     * and PM markers. For example, "14:05" converted from "HH:mm" to "hh:mm a" gives "02:05 PM"
     * and then "02:05 pm". Text that does not parse is returned unchanged.
     */
    public static String changeDateFormat(String inputDate, String inputFormat, String outputFormat) {

        DateFormat originalFormat = new SimpleDateFormat(inputFormat, new Locale(""));

        // Output uses the device's default locale. Only markers printed exactly as "AM" or "PM"
        // are lower-cased; markers in other languages stay as printed.
        SimpleDateFormat targetFormat = new SimpleDateFormat(outputFormat);

        Date date = null;
        try {
            date = originalFormat.parse(inputDate);
        } catch (ParseException e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            return inputDate;
        }
        String formattedDate = targetFormat.format(date);
        formattedDate = formattedDate.replace("PM", "pm");
        formattedDate = formattedDate.replace("AM", "am");

        return formattedDate;
    }

    /**
     * Synchronized on the Utility class. Hides the soft keyboard using the window token of the
     * currently focused view; with no focused view there is no token and nothing happens. Errors
     * are logged.
     */
    public synchronized static void hideKeyboard(Activity activity) {
        try {
            if (activity == null || activity.getCurrentFocus() == null)
                return;
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Requires an Activity context and skips finishing Activities. A call whose argument has
     * static type Activity resolves to the other displayMessage overload instead, which has no
     * finishing check.
     */
    public static void displayMessage(Context mContext1, String toastString) {
        Activity activity = ((Activity) mContext1);
        if (mContext1 == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(mContext1, toastString, Toast.LENGTH_SHORT).show();
    }

    /**
     * When online, shows the dialog_warning layout with the general_error text. When offline, it
     * shows a toast and the no-internet dialog instead of the warning. The OK listener calls
     * onBackPressed on the Activity before dismissing, so confirming also navigates back from the
     * current screen.
     */
    public static void alertDialog(final Activity context, String message, final boolean cancel) {

        if (context == null || context.isFinishing()) {
            return;
        }

        final Dialog codedialog = new Dialog(context);

        // The window background is replaced with a transparent drawable so the layout's own shape
        // shows. cancel controls both back-key and outside-touch dismissal.
        codedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        codedialog.setCancelable(cancel);
        codedialog.setCanceledOnTouchOutside(cancel);
        codedialog.setContentView(R.layout.dialog_warning);
        TextViewCustom btnokWarning = codedialog.findViewById(R.id.btnokWarning);
        TextViewCustom txt_info_models = codedialog.findViewById(R.id.txt_warning);

        if (isNetworkAvailable(context)) {
            txt_info_models.setText(context.getString(R.string.general_error));
            try {
                if (!codedialog.isShowing()) {
                    codedialog.show();
                }
            } catch (Exception e) {
                Log.e("ERROR", " exception e" + e.getMessage());

            }
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            nointernetAlertDialog(context, context.getString(R.string.no_internet), false, () -> {
            });
        }

        btnokWarning.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                context.onBackPressed();
                codedialog.dismiss();
            }
        });
    }

    /**
     * Like alertDialog but shows message, and uses HomeFragment.countalert to keep one copy on
     * screen. The dialog shows only when the counter is 1, every online call increments it, and OK
     * resets it to 1. Example: a first call at 1 shows and moves the counter to 2; a second call
     * before OK sees 2, shows nothing and moves it to 3; after OK the next call shows again.
     */
    public static void alertDialogWithMessage(final Activity context, String message, final boolean cancel) {

        if (context == null || context.isFinishing()) {
            return;
        }

        final Dialog codedialog = new Dialog(context);

        codedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        codedialog.setCancelable(cancel);
        codedialog.setCanceledOnTouchOutside(cancel);
        codedialog.setContentView(R.layout.dialog_warning);
        TextViewCustom btnokWarning = codedialog.findViewById(R.id.btnokWarning);
        TextViewCustom txt_info_models = codedialog.findViewById(R.id.txt_warning);
        txt_info_models.setText(message);

        if (isNetworkAvailable(context)) {
            txt_info_models.setText(message);
            try {
                // Each call builds a new Dialog, so this check passes here; the shared counter is
                // what suppresses duplicates.
                if (!codedialog.isShowing()) {

                    if (HomeFragment.countalert == 1) {

                        codedialog.show();
                    }

                    HomeFragment.countalert++;

                }
            } catch (Exception e) {
                Log.e("ERROR", " exception e" + e.getMessage());

            }
        } else {
            // The offline path leaves the counter unchanged.
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            nointernetAlertDialog(context, context.getString(R.string.no_internet), false, () -> {
            });
        }

        btnokWarning.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resetting to 1 lets the next online call show its dialog again.
                codedialog.dismiss();
                HomeFragment.countalert = 1;

            }
        });
    }

    /**
     * Shows message in dialog_warning. Unlike alertDialogWithMessage, the final isShowing check
     * shows the dialog after the offline path too, so offline users see both the no-internet
     * dialog and this one.
     */
    public static void alertDialogWithMessageShipping(final Activity context, String message, final boolean cancel) {

        if (context == null || context.isFinishing()) {
            return;
        }

        final Dialog codedialog = new Dialog(context);

        codedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        codedialog.setCancelable(cancel);
        codedialog.setCanceledOnTouchOutside(cancel);
        codedialog.setContentView(R.layout.dialog_warning);
        TextViewCustom btnokWarning = codedialog.findViewById(R.id.btnokWarning);
        TextViewCustom txt_info_models = codedialog.findViewById(R.id.txt_warning);
        txt_info_models.setText(message);

        if (isNetworkAvailable(context)) {
            txt_info_models.setText(message);
            try {
                if (!codedialog.isShowing()) {
                    codedialog.show();
                }
            } catch (Exception e) {
                Log.e("ERROR", " exception e" + e.getMessage());

            }
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            nointernetAlertDialog(context, context.getString(R.string.no_internet), false, () -> {
            });
        }

        if (!codedialog.isShowing()) {
            codedialog.show();
        }
        btnokWarning.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                codedialog.dismiss();
                // OK dismisses, then clears the fragment stack and places a new HomeFragment
                // tagged "home_fragment". The cast requires context to be a FragmentActivity.
                new FragmentHelper().fragmentRemoveAllThenReplace((FragmentActivity) context, new HomeFragment(), "home_fragment");

            }
        });
    }


    /**
     * Shows the dialo_no_internet layout with the no_internet_header title and message as the
     * body. Callers in this class pass cancel as false, so only OK closes it there.
     */
    public static void nointernetAlertDialog(final Context context, String message, final boolean cancel, final AlertDialogCallback callback) {
        Activity activity = ((Activity) context);
        if (context == null || activity.isFinishing()) {
            return;
        }
        final Dialog codedialog = new Dialog(context);
        codedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        codedialog.setCancelable(cancel);
        codedialog.setCanceledOnTouchOutside(cancel);
        codedialog.setContentView(R.layout.dialo_no_internet);

        TextViewCustomBold btnokWarning = codedialog.findViewById(R.id.btnokWarning);
        final TextViewCustomBold txt_header = codedialog.findViewById(R.id.txt_header);

        final TextViewCustom txt_info_models = codedialog.findViewById(R.id.txt_warning);
        txt_info_models.setText(message);

        txt_header.setText(context.getString(R.string.no_internet_header));

        // OK dismisses first and then calls callback.okClick, so callback must not be null.
        // Callers that need no reaction pass an empty lambda.
        btnokWarning.setOnClickListener(v -> {
            codedialog.dismiss();
            callback.okClick();
        });
        try {

            if (!codedialog.isShowing()) {
                codedialog.show();
            }
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }

    }

    /**
     * Shows the image at imgurl in the image_popup layout with the PauseDialog style, 3000 ms
     * after the call. Glide starts loading at once, with the spinning placeholder and
     * navigation_logo on error, so the image may be ready when the dialog appears. The close image
     * dismisses it.
     */
    public static void PopupDialog(final Activity context, String imgurl, final boolean cancel) {
        if (context == null || context.isFinishing()) {
            return;
        }
        final Dialog codedialog = new Dialog(context, R.style.PauseDialog);
        codedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        codedialog.setCancelable(cancel);
        codedialog.setCanceledOnTouchOutside(cancel);
        codedialog.setContentView(R.layout.image_popup);

        ImageView btnokWarning = codedialog.findViewById(R.id.search_close_btn);
        ImageView imgPopup = codedialog.findViewById(R.id.ivPopup);

        Glide.with(context)
                .load(imgurl)
                .placeholder(getCircularProgressDrawable(context)).apply(new RequestOptions().error(R.mipmap.navigation_logo)).into(imgPopup);

        btnokWarning.setOnClickListener(v -> codedialog.dismiss());
        try {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread. The delayed task checks again for finishing,
            // destroyed or already showing, because the Activity can end during the 3000 ms wait.
            new Handler().postDelayed(() -> {
                if (!context.isFinishing() && !context.isDestroyed() && !codedialog.isShowing()) {
                    codedialog.show();
                }
            }, 3000);
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());

        }

    }

    /**
     * Same as alertDialogwithCallBack but with the text centred. OK dismisses and then calls
     * callback.okClick.
     */
    public static void alertDialogwithCallBackCenterText(Context context, String message, boolean cancel, final AlertDialogCallback callback) {

        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        final Dialog codedialog = new Dialog(context);

        codedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        codedialog.setCancelable(cancel);
        codedialog.setCanceledOnTouchOutside(cancel);
        codedialog.setContentView(R.layout.dialog_warning);
        TextViewCustom btnokWarning = codedialog.findViewById(R.id.btnokWarning);

        TextViewCustom txt_info_models = codedialog.findViewById(R.id.txt_warning);

        txt_info_models.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txt_info_models.setGravity(Gravity.CENTER);
        if (isNetworkAvailable(context)) {
            txt_info_models.setText(message);
            try {
                // Failures while showing are swallowed without logging.
                if (!codedialog.isShowing()) {
                    codedialog.show();
                }
            } catch (Exception e) {

            }
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            // When offline, the caller's callback goes to the no-internet dialog, so OK there also
            // triggers okClick even though this dialog never appeared.
            nointernetAlertDialog(context, context.getString(R.string.no_internet), false, callback);
        }

        btnokWarning.setOnClickListener(v -> {
            codedialog.dismiss();
            callback.okClick();
        });
    }

    /**
     * Shows message in dialog_warning; OK dismisses and then calls callback.okClick. cancel
     * controls back-key and outside-touch dismissal, and those paths call no callback.
     */
    public static void alertDialogwithCallBack(Context context, String message, boolean cancel, final AlertDialogCallback callback) {

        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        final Dialog codedialog = new Dialog(context);

        codedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        codedialog.setCancelable(cancel);
        codedialog.setCanceledOnTouchOutside(cancel);
        codedialog.setContentView(R.layout.dialog_warning);
        TextViewCustom btnokWarning = codedialog.findViewById(R.id.btnokWarning);

        TextViewCustom txt_info_models = codedialog.findViewById(R.id.txt_warning);

        if (isNetworkAvailable(context)) {
            txt_info_models.setText(message);
            try {
                if (!codedialog.isShowing()) {
                    codedialog.show();
                }
            } catch (Exception e) {

            }
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            // Offline, the same callback is handed to the no-internet dialog, so the caller's
            // okClick runs when that dialog's OK is pressed.
            nointernetAlertDialog(context, context.getString(R.string.no_internet), false, callback);
        }

        btnokWarning.setOnClickListener(v -> {
            codedialog.dismiss();
            callback.okClick();
        });
    }


    /**
     * Two-button dialog from the dialog_warning_ layout with labels supplied by the caller. OK
     * runs callback.okClick and Cancel runs callback.cancelClick, each after dismissing. When
     * cancel is true and the user closes it by back key or outside touch, neither callback runs.
     */
    public static void alertDialogwithTwoButton(Context context, String message, String okText, String cancelText, final boolean cancel, final AlertDialogCallbackTwoButton callback) {

        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        final Dialog codedialog = new Dialog(context);

        codedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        codedialog.setCancelable(cancel);
        codedialog.setCanceledOnTouchOutside(cancel);
        codedialog.setContentView(R.layout.dialog_warning_);

        TextViewCustom btnokWarning = codedialog.findViewById(R.id.btnok);
        LinearLayout linear1 = codedialog.findViewById(R.id.linear1);
        btnokWarning.setText(okText);
        TextViewCustom btncancel = codedialog.findViewById(R.id.btncancel);
        btncancel.setText(cancelText);
        TextViewCustom txt_info_models = codedialog.findViewById(R.id.txt_warning);

        linear1.setGravity(Gravity.CENTER);
        txt_info_models.setGravity(Gravity.CENTER);
        if (isNetworkAvailable(context)) {
            txt_info_models.setText(message);
            try {
                if (!codedialog.isShowing()) {
                    codedialog.show();
                }
            } catch (Exception e) {
                Log.e("ERROR", " exception e" + e.getMessage());

            }
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            // Offline, the no-internet dialog gets an empty callback, so neither okClick nor
            // cancelClick is reached on this path.
            nointernetAlertDialog(context, context.getString(R.string.no_internet), false, () -> {
            });
        }

        btnokWarning.setOnClickListener(v -> {
            codedialog.dismiss();
            callback.okClick();
        });
        btncancel.setOnClickListener(v -> {
            codedialog.dismiss();
            callback.cancelClick();
        });
    }

    /**
     * Narrower than isValueNull: only null and "" count, so " " and "null" return false.
     */
    public static boolean isStringNull(String text) {
        return text == null || text.equalsIgnoreCase("");
    }

    /**
     * context must be an Activity, and a finishing one gives false. screenLayout is masked with
     * SCREENLAYOUT_SIZE_MASK, and the result is true when the size bucket equals 4 or
     * SCREENLAYOUT_SIZE_LARGE; any other bucket gives false.
     */
    public static boolean isTablet(Context context) {
        Activity activity = ((Activity) context);
        if (context == null || activity.isFinishing()) {
            return false;
        }
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Returns "" for a null or empty price, and for a price that rounds to 0.00 at two decimals,
     * such as "0.004". Otherwise it returns the converted, labelled string from
     * setPriceCurrencyWise, built from the original unrounded text. A non-numeric price makes
     * Float.parseFloat throw NumberFormatException to the caller.
     */
    public static String setPrice(String price, Activity context) {

        if (price != null && !price.equalsIgnoreCase("")) {
            String decimalPrice = String.format(new Locale(""), "%.2f", Float.parseFloat(price));

            if (!decimalPrice.equalsIgnoreCase("0.00")) {
                // requireNonNull throws for a null context here, before setPriceCurrencyWise casts
                // it.
                return setPriceCurrencyWise(Objects.requireNonNull(context), price);

            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Picked by overload resolution whenever the argument's static type is Activity. Unlike the
     * Context overload, it has no null or finishing check.
     */
    public static void displayMessage(Activity context, String toastString) {
        Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Multiplies price by the selected exchange rate and formats the result to two decimals,
     * followed by a space and the rate's symbol. For example, rate "1.41" and price "10" give
     * "14.10" plus the symbol. Any exception, including an unparsable rate or price, gives "".
     */
    public static String setPriceCurrencyWise(Context mContext1, String price) {
        Activity activity = ((Activity) mContext1);
        if (mContext1 == null || activity.isFinishing()) {
            return "";
        }

        Log.e("TAG", "price " + price);
        try {

            String strPrice = "";

            // Fast path: a stored rate that has a symbol is used directly.
            if (new PrefManager().getCurrencyExchangeRate(mContext1) != null && new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                float price1 = Float.parseFloat(new PrefManager().getCurrencyExchangeRate(mContext1).getRate()) * (Float.parseFloat(price));
                strPrice = String.format(new Locale(""), "%.2f", price1) + " " + new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol();

            } else {
                // Fallback: the configured rates are scanned for the ones whose currencyTo matches
                // the default display code, ignoring case. Each match is stored through
                // PrefManager, so with several matches the last one wins and stays stored; later
                // calls take the fast path if it has a symbol. With no match the result stays "".
                String selectedCurrency = new PrefManager().getCurrency(mContext1).getDefaultDisplayCurrencyCode();

                for (int i = 0; i < new PrefManager().getCurrency(mContext1).getExchangeRates().size(); i++) {
                    if (selectedCurrency.equalsIgnoreCase(new PrefManager().getCurrency(mContext1).getExchangeRates().get(i).getCurrencyTo())) {
                        new PrefManager().setCurrencyExchangeRate(mContext1, new PrefManager().getCurrency(mContext1).getExchangeRates().get(i));
                        float price1 = Float.parseFloat(new PrefManager().getCurrencyExchangeRate(mContext1).getRate()) * (Float.parseFloat(price));

                        if (new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                            strPrice = String.format(new Locale(""), "%.2f", price1) + " " + new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol();

                        } else {
                            // A matched rate without a symbol is labelled with the lbl_jod string
                            // instead.
                            strPrice = String.format(new Locale(""), "%.2f", price1) + " " + mContext1.getString(R.string.lbl_jod);
                        }
                    }
                }
            }

            return strPrice;
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            return "";
        }
    }

    /**
     * Same rate selection and conversion as setPriceCurrencyWise, including storing a matched
     * fallback rate, but returns only the two-decimal number, such as "14.10", with no symbol.
     */
    public static String setPriceCurrencyWiseWithoutCurrency(Context mContext1, String price) {
        Activity activity = ((Activity) mContext1);
        if (mContext1 == null || activity.isFinishing()) {
            return "";
        }

        try {

            String strPrice = "";

            if (new PrefManager().getCurrencyExchangeRate(mContext1) != null && new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                float price1 = Float.parseFloat(new PrefManager().getCurrencyExchangeRate(mContext1).getRate()) * (Float.parseFloat(price));
                strPrice = String.format(new Locale(""), "%.2f", price1);

            } else {
                String selectedCurrency = new PrefManager().getCurrency(mContext1).getDefaultDisplayCurrencyCode();

                for (int i = 0; i < new PrefManager().getCurrency(mContext1).getExchangeRates().size(); i++) {
                    if (selectedCurrency.equalsIgnoreCase(new PrefManager().getCurrency(mContext1).getExchangeRates().get(i).getCurrencyTo())) {
                        new PrefManager().setCurrencyExchangeRate(mContext1, new PrefManager().getCurrency(mContext1).getExchangeRates().get(i));
                        float price1 = Float.parseFloat(new PrefManager().getCurrencyExchangeRate(mContext1).getRate()) * (Float.parseFloat(price));

                        // Both branches produce the same bare number.
                        if (new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                            strPrice = String.format(new Locale(""), "%.2f", price1);

                        } else {
                            strPrice = String.format(new Locale(""), "%.2f", price1);
                        }
                    }
                }
            }

            return strPrice;
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            return "";
        }
    }

    public static String setPriceCurrencyWiseWithoutCurrencyForJOD(Context mContext1, String price, String currencyCode) {
        Activity activity = ((Activity) mContext1);
        if (mContext1 == null || activity.isFinishing()) {
            return "";
        }

        try {

            String strPrice = "";
            // With a non-empty currencyCode, the code's value is not consulted. The price is
            // multiplied by the configured rate whose currencyTo is exactly "USD", compared
            // case-sensitively, and formatted bare. With no such rate the result is "".
            if (!currencyCode.isEmpty()) {
                for (int i = 0; i < new PrefManager().getCurrency(mContext1).getExchangeRates().size(); i++) {
                    if (new PrefManager().getCurrency(mContext1).getExchangeRates().get(i).getCurrencyTo().contentEquals("USD")) {
                        float price1 = Float.parseFloat(new PrefManager().getCurrency(mContext1).getExchangeRates().get(i).getRate()) * (Float.parseFloat(price));
                        // This reads the stored rate's symbol; if that read throws, the catch
                        // returns "".
                        if (new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                            strPrice = String.format(new Locale(""), "%.2f", price1);

                        } else {
                            strPrice = String.format(new Locale(""), "%.2f", price1);
                        }
                    }
                }

            } else {
                // With an empty currencyCode, the lookup matches setPriceCurrencyWise. The
                // stored-rate path returns the bare number, while the fallback path appends the
                // symbol or the lbl_jod string.
                if (new PrefManager().getCurrencyExchangeRate(mContext1) != null && new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                    float price1 = Float.parseFloat(new PrefManager().getCurrencyExchangeRate(mContext1).getRate()) * (Float.parseFloat(price));
                    strPrice = String.format(new Locale(""), "%.2f", price1);

                } else {
                    String selectedCurrency = new PrefManager().getCurrency(mContext1).getDefaultDisplayCurrencyCode();

                    for (int i = 0; i < new PrefManager().getCurrency(mContext1).getExchangeRates().size(); i++) {
                        if (selectedCurrency.equalsIgnoreCase(new PrefManager().getCurrency(mContext1).getExchangeRates().get(i).getCurrencyTo())) {
                            new PrefManager().setCurrencyExchangeRate(mContext1, new PrefManager().getCurrency(mContext1).getExchangeRates().get(i));
                            float price1 = Float.parseFloat(new PrefManager().getCurrencyExchangeRate(mContext1).getRate()) * (Float.parseFloat(price));

                            if (new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                                strPrice = String.format(new Locale(""), "%.2f", price1) + " " + new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol();

                            } else {
                                strPrice = String.format(new Locale(""), "%.2f", price1) + " " + mContext1.getString(R.string.lbl_jod);
                            }
                        }
                    }
                }
            }

            return strPrice;
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            return "";
        }
    }

    /**
     * Selects a rate the same way as setPriceCurrencyWise, including storing a matched fallback
     * rate, but returns the target currency code instead of a price. A fallback rate without a
     * symbol reports "JOD"; no match or any exception gives "".
     */
    public static String getCuurency(Context mContext1, String price) {
        Activity activity = ((Activity) mContext1);
        if (mContext1 == null || activity.isFinishing()) {
            return "";
        }

        try {

            String strPrice = "";

            String strCurrencyTO = "";


            if (new PrefManager().getCurrencyExchangeRate(mContext1) != null && new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                // Float.parseFloat(price) still runs here, so a non-numeric price makes the method
                // return "" even though only the code is returned.
                float price1 = Float.parseFloat(new PrefManager().getCurrencyExchangeRate(mContext1).getRate()) * (Float.parseFloat(price));
                strPrice = String.format(new Locale(""), "%.2f", price1) + " " + new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol();
                strCurrencyTO = new PrefManager().getCurrencyExchangeRate(mContext1).getCurrencyTo();

            } else {
                String selectedCurrency = new PrefManager().getCurrency(mContext1).getDefaultDisplayCurrencyCode();

                for (int i = 0; i < new PrefManager().getCurrency(mContext1).getExchangeRates().size(); i++) {
                    if (selectedCurrency.equalsIgnoreCase(new PrefManager().getCurrency(mContext1).getExchangeRates().get(i).getCurrencyTo())) {
                        new PrefManager().setCurrencyExchangeRate(mContext1, new PrefManager().getCurrency(mContext1).getExchangeRates().get(i));
                        float price1 = Float.parseFloat(new PrefManager().getCurrencyExchangeRate(mContext1).getRate()) * (Float.parseFloat(price));

                        if (new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                            strPrice = String.format(new Locale(""), "%.2f", price1) + " " + new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol();
                            strCurrencyTO = new PrefManager().getCurrencyExchangeRate(mContext1).getCurrencyTo();

                        } else {
                            strPrice = String.format(new Locale(""), "%.2f", price1) + " " + mContext1.getString(R.string.lbl_jod);
                            strCurrencyTO = "JOD";
                        }
                    }
                }
            }

            return strCurrencyTO;
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            return "";
        }
    }

    /**
     * Returns the converted numeric price, rate times price, through the same stored-or-fallback
     * rate selection. It returns 0 for a finishing Activity, when no rate matches, or on any parse
     * or lookup exception, so 0 cannot be told apart from a real zero price.
     */
    public static float getPrice(Context mContext1, String price) {
        Activity activity = ((Activity) mContext1);
        if (mContext1 == null || activity.isFinishing()) {
            return 0;
        }

        try {

            String strPrice = "";
            float price1 = 0f;


            if (new PrefManager().getCurrencyExchangeRate(mContext1) != null && new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                price1 = Float.parseFloat(new PrefManager().getCurrencyExchangeRate(mContext1).getRate()) * (Float.parseFloat(price));
                strPrice = String.format(new Locale(""), "%.2f", price1) + " " + new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol();

            } else {
                String selectedCurrency = new PrefManager().getCurrency(mContext1).getDefaultDisplayCurrencyCode();

                for (int i = 0; i < new PrefManager().getCurrency(mContext1).getExchangeRates().size(); i++) {
                    if (selectedCurrency.equalsIgnoreCase(new PrefManager().getCurrency(mContext1).getExchangeRates().get(i).getCurrencyTo())) {
                        new PrefManager().setCurrencyExchangeRate(mContext1, new PrefManager().getCurrency(mContext1).getExchangeRates().get(i));
                        price1 = Float.parseFloat(new PrefManager().getCurrencyExchangeRate(mContext1).getRate()) * (Float.parseFloat(price));

                        if (new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol() != null) {
                            strPrice = String.format(new Locale(""), "%.2f", price1) + " " + new PrefManager().getCurrencyExchangeRate(mContext1).getSymbol();

                        } else {
                            strPrice = String.format(new Locale(""), "%.2f", price1) + " " + mContext1.getString(R.string.lbl_jod);
                        }
                    }
                }
            }

            return price1;
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            return 0;
        }
    }

    public static String getSelectedCurrency(Context mContext1) {
        Activity activity = ((Activity) mContext1);
        if (mContext1 == null || activity.isFinishing()) {
            return null;
        }

        // A rate is looked up and stored only when none is stored yet. A stored rate is kept even
        // without a symbol, whereas the price helpers repeat the lookup in that case.
        if (new PrefManager().getCurrencyExchangeRate(mContext1) == null) {
            String selectedCurrency = new PrefManager().getCurrency(mContext1).getDefaultDisplayCurrencyCode();
            for (int i = 0; i < new PrefManager().getCurrency(mContext1).getExchangeRates().size(); i++) {
                if (selectedCurrency.equalsIgnoreCase(new PrefManager().getCurrency(mContext1).getExchangeRates().get(i).getCurrencyTo())) {
                    new PrefManager().setCurrencyExchangeRate(mContext1, new PrefManager().getCurrency(mContext1).getExchangeRates().get(i));
                }
            }
        }
        // Returns the currencyTo of whichever rate is stored after the lookup. A finishing
        // Activity returns null before this point.
        return new PrefManager().getCurrencyExchangeRate(mContext1).getCurrencyTo();
    }

    /**
     * Decodes Base64 text with Android's DEFAULT flags and reads the bytes as UTF-8; no key is
     * involved. Malformed input is logged and yields null.
     */
    public static String decryptbase64(String data) {
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            String plaintext = null;
            plaintext = new String(bytes, StandardCharsets.UTF_8);
            return new String(plaintext);
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            return null;
        }
    }

    /**
     * Encodes the UTF-8 bytes of data as Base64 with DEFAULT flags, which insert line breaks,
     * including one at the end. For example, "hi" becomes "aGk=" followed by a newline. A null
     * data throws inside the try and yields null.
     */
    public static String encodebase64(String data) {
        try {
            String encryptedText = null;
            encryptedText = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            return new String(encryptedText);
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
            return null;
        }
    }

    /**
     * Same flow as alertDialogWithMessageShipping: message goes into dialog_warning, and the
     * online or offline path runs first.
     */
    public static void alertDialogWithMessageCart(final Activity context, String message, final boolean cancel) {

        if (context == null || context.isFinishing()) {
            return;
        }

        final Dialog codedialog = new Dialog(context);

        codedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        codedialog.setCancelable(cancel);
        codedialog.setCanceledOnTouchOutside(cancel);
        codedialog.setContentView(R.layout.dialog_warning);
        TextViewCustom btnokWarning = codedialog.findViewById(R.id.btnokWarning);
        TextViewCustom txt_info_models = codedialog.findViewById(R.id.txt_warning);
        txt_info_models.setText(message);

        if (isNetworkAvailable(context)) {
            txt_info_models.setText(message);
            try {
                if (!codedialog.isShowing()) {
                    codedialog.show();
                }
            } catch (Exception e) {
                Log.e("ERROR", " exception e" + e.getMessage());

            }
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            nointernetAlertDialog(context, context.getString(R.string.no_internet), false, () -> {
            });
        }

        // Showing again here means the message dialog appears even after the offline path, next to
        // the no-internet dialog.
        if (!codedialog.isShowing()) {
            codedialog.show();
        }
        btnokWarning.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                codedialog.dismiss();
                // OK dismisses and then replaces all fragments with a new HomeFragment, which
                // requires context to be a FragmentActivity.
                new FragmentHelper().fragmentRemoveAllThenReplace((FragmentActivity) context, new HomeFragment(), "home_fragment");

            }
        });
    }


}
