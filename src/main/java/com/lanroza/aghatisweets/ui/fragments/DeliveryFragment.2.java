package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.UpdateLocationCallBack;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.google.android.gms.maps.model.Marker;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * This fragment holds the delivery date and time choice. The picker listeners built in the
 * constructor check each pick against the opening slots held in from/to, from1/to1 and the slot
 * LocalTime fields.
 */
public class DeliveryFragment extends Fragment implements View.OnClickListener, UpdateLocationCallBack,
        CallBackWithInteger, DialogWarning.OnOkClick {

    Activity activity;
    private AppCompatEditText edtDate, edtTime;
    private Double lat = 0.0;
    private Double lng = 0.0;
    private Marker selectedPlaceMarker = null;
    double prLat = 0.0;
    double prLng = 0.0;
    String minimumOrder = "0.0";
    String selectedAea = "";
    float[] distance = new float[1];
    String timenew1 = "";
    int areaPos = 0;
    /**
     * selectedDate defaults to today, so a time picked before any date is judged as a pick for
     * today. The date field still has to hold a date for the parse to succeed.
     */
    private LocalDate selectedDate = LocalDate.now();
    private LocalTime selectedTime;
    private TimePickerDialog.OnTimeSetListener timeSelectedListener;
    private LocalTime minTime, slot1minTime, slot1maxTime;
    private LocalTime maxTime, slot2minTime, slot2maxTime;
    private WorkingHoursResponse workingHoursResponse;
    int check = 0;
    private DatePickerDialog.OnDateSetListener dateSelectedListener;
    private StringBuilder streetAddressForShareLocation;
    private boolean isRegionAvailable = false;


    public int callopeningonc = 1;

    String fullAddress = "";
    /**
     * The start times are expected as "HH:mm" with a two-digit hour, because the time listener
     * parses from by position.
     */
    public String to = "", from = "";
    public String to1 = "", from1 = "";

    ArrayList<Object> clsRegionList = new ArrayList<>();
    int selectedCountry = -1;
    String firstname = "";
    String lastname = "";
    boolean isShippingAvailable = false;
    String initiallyTotalPrice = "";

    private TextViewCustom yes_button;
    private TextViewCustom btnNO;
    private ImageView ivDialogue;
    private TextViewCustom txtTitle;

    private boolean isOrderCanBePlaced = false;

    private String preparationTime = "0", restaurantName = "";


    /**
     * The listeners read the activity field but the constructor does not set it, so it must be
     * assigned before either picker fires.
     */
    public DeliveryFragment() {
        dateSelectedListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based and LocalDate months are one-based, so picker
                // month 0 becomes January (1).
                selectedDate = LocalDate.of(year, month + 1, dayOfMonth);
                if (selectedDate != null) {
                    // The date is accepted only if fine or coarse location is granted. Otherwise
                    // fine location is requested with code 101 and the method returns.
                    // selectedDate already holds the new day at that point, but the date field and
                    // the opening hours are not updated.
                    if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                        return;
                    }
                    // This text must stay in dd/MM/yyyy with English digits. onTimeSet parses the
                    // date field back with the "dd/MM/yyyy hh:mm a" pattern, and any other shape
                    // makes that parse throw.
                    String selectedDateText = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
                    edtDate.setText(selectedDateText);
                    callGetOpeningHoursApi(selectedDateText);
                }
            }
        };

        timeSelectedListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                selectedTime = LocalTime.of(hourOfDay, minute);
                /* Validation of from and to */
                System.out.println("Time here selectedTime" + String.valueOf(selectedTime)+ "mintime" + String.valueOf(minTime));

                System.out.println("Time here from1" + from1+ "to1" + to1);

                System.out.println("Time here from" + from+ "to" + to);

                System.out.println("Time here selectedTime" + String.valueOf(selectedTime)+ "slot1minTime" + String.valueOf(slot1minTime));
                // from1 and to1 start as empty strings, so this two-slot path is taken unless
                // something has set them to null. The one-slot path using minTime and maxTime
                // below depends on that null.
                if(from1!=null && to1!=null) {
                    // Until the slot bounds are loaded, a pick only updates selectedTime. The text
                    // fields stay as they were.
                    if (selectedTime!=null && slot1minTime!=null) {
                        try {
                            // "Today" is taken from the device clock at the moment of the pick, as
                            // are all the LocalTime.now() comparisons below.
                            if (selectedDate.isEqual(LocalDate.now())) {
                                SimpleDateFormat sdf;
                                SimpleDateFormat sdf1;
                                // Both patterns use English so the AM/PM marker and digits match
                                // the parse. sdf is 12-hour and sdf1 is 24-hour but keeps the
                                // marker. For 14:30, sdf gives "02:30 PM" and sdf1 gives "14:30
                                // PM".
                                sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                                sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);

                                Date currentDate = new Date();
                                String strDate = sdf.format(currentDate);
                                // The date part comes from the date field, so a date must already
                                // be shown there. An empty or differently shaped field throws
                                // ParseException, which is logged below, and nothing is written.
                                currentDate = sdf.parse(edtDate.getText().toString() + " " + selectedTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(currentDate);
                                System.out.println("Time here " + sdf.format(cal.getTime()));
                                String s = sdf.format(cal.getTime());
                                String s1 = sdf1.format(cal.getTime());
                                // Splitting on spaces relies on the pattern holding exactly two
                                // spaces. "dd/MM/yyyy 02:30 PM" splits into date, time and marker
                                // at indices 0, 1 and 2.
                                String[] strArr = s.split(" ");
                                String[] strArr1 = s1.split(" ");
                                String date = strArr[0];
                                String time = strArr[1];
                                // timenew1 keeps the 24-hour form of the pick, for example "14:30"
                                // for 2:30 PM.
                                timenew1 = strArr1[1];
                                String ampm = strArr[2];
                                System.out.println("Time here " + date + time);

                                Log.d("TAG", "onTimeSet: timenew1" + timenew1);

                                if(workingHoursResponse.getPreparationTime()==null || workingHoursResponse.getPreparationTime().equalsIgnoreCase("")) // missing preparation time counts as zero
                                    workingHoursResponse.setPreparationTime("0");
                                // Long.parseLong throws NumberFormatException for a non-numeric
                                // preparation time. Only ParseException is caught here, so that
                                // error escapes the listener.
                                slot1minTime.minusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                // For today, the pick is accepted as shown whenever the current
                                // time lies after the first slot's start and before the second
                                // slot's start. The picked time itself is not checked in this
                                // case.
                                if(LocalTime.now().isBefore(slot2minTime) && selectedDate.isEqual(LocalDate.now()) && LocalTime.now().isAfter(slot1minTime)){
                                    edtDate.setText(date);
                                    edtTime.setText(time + " " + ampm);
                                }else if (LocalTime.now().isBefore(selectedTime) && slot1minTime.isBefore(selectedTime) &&  selectedDate.isEqual(LocalDate.now())  && LocalTime.now().isAfter(slot1minTime)) {
                                    edtDate.setText(date);
                                    edtTime.setText(time + " " + ampm);
                                }
                                else if (selectedDate.isEqual(LocalDate.now()) && selectedTime.isBefore(LocalTime.now())) {
                                    // A past time today is pushed to now plus preparation time,
                                    // for example 10:00 with 30 minutes gives 10:30. Only
                                    // selectedTime moves, and the text fields keep their previous
                                    // content.
                                    selectedTime = LocalTime.now().plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                } else if (!selectedDate.isEqual(LocalDate.now())) {
                                    // from is read as "HH:mm": the first two characters are the
                                    // hour and the rest after the colon is the minute, so "09:30"
                                    // gives 9:30. A one-digit hour such as "9:30" throws
                                    // NumberFormatException.
                                    slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                    if(selectedTime.isAfter(slot1minTime)) {
                                        Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime));
                                        edtTime.setText(time + " " + ampm);
                                    }

                                } else if (selectedTime.isAfter(slot1maxTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))) && selectedTime.isBefore(slot2minTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime() )))) {
                                    // No dismisses and hands over to FragmentHelper with a new
                                    // HomeFragment. Yes replaces the chosen time.
                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                    yes_button = dialog.findViewById(R.id.btnYES);
                                    btnNO = dialog.findViewById(R.id.btnNO);
                                    btnNO.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                    });
                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                    txtTitle = dialog.findViewById(R.id.txt_warning);

                                    if (from1 != null && to1 != null) {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));

                                    } else {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                    }

                                    // Both branches do the same thing. slot1minTime is reset to
                                    // the bare opening time and the field shows opening plus
                                    // preparation, so "09:00" with 30 minutes shows "09:30".
                                    // String.valueOf on a LocalTime gives 24-hour "HH:mm", not the
                                    // "hh:mm a" used for accepted picks.
                                    yes_button.setOnClickListener(view -> {
                                        if (LocalTime.now().isBefore( slot1minTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime())))) {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()) )));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                        } else {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();
                                }  else if (selectedTime.isAfter(slot1minTime)) {
                                    edtTime.setText(time + " " + ampm);
                                } else if (selectedTime.isBefore(slot2maxTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime() )))) {
                                } else {
                                    // This dialog passes no slot times to the message, unlike the
                                    // gap dialog above.
                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                    yes_button = dialog.findViewById(R.id.btnYES);
                                    btnNO = dialog.findViewById(R.id.btnNO);
                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                    txtTitle = dialog.findViewById(R.id.txt_warning);
                                    btnNO.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                    });
                                    txtTitle.setText(getString(R.string.msg_shopclosed));
                                    yes_button.setOnClickListener(view -> {
                                        // Yes keeps the pick if it is after the first slot's
                                        // start. Otherwise it shows opening plus preparation time
                                        // in 24-hour form.
                                        if (selectedTime.isAfter(slot1minTime)) {
                                            edtDate.setText(date);
                                            edtTime.setText(time + " " + ampm);
                                        } else {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1))).plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()) );
                                            edtDate.setText(date);
                                            edtTime.setText(String.valueOf(slot1minTime));

                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();
                                }
                            } else {
                                SimpleDateFormat sdf;
                                SimpleDateFormat sdf1;
                                sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                                sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);


                                Date currentDate = new Date();
                                String strDate = sdf.format(currentDate);
                                currentDate = sdf.parse(edtDate.getText().toString() + " " + selectedTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(currentDate);
                                System.out.println("Time here " + sdf.format(cal.getTime()));
                                String s = sdf.format(cal.getTime());
                                String s1 = sdf1.format(cal.getTime());
                                String[] strArr = s.split(" ");
                                String[] strArr1 = s1.split(" ");
                                String date = strArr[0];
                                String time = strArr[1];
                                timenew1 = strArr1[1];
                                String ampm = strArr[2];
                                System.out.println("Time here " + date + time);

                                Log.d("TAG", "onTimeSet: timenew1" + timenew1);

                                if(workingHoursResponse.getPreparationTime()==null || workingHoursResponse.getPreparationTime().equalsIgnoreCase("")) // missing preparation time counts as zero
                                    workingHoursResponse.setPreparationTime("0");
                                slot1minTime.minusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));

                                // For another day, the earliest time is the first slot's opening
                                // plus preparation, so "09:00" with 30 minutes gives 09:30.
                                slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1))).plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()) );
                                Log.d("minimumhours", "minimumhours" + String.valueOf(slot1minTime));

                                // slot1minTime already includes the preparation time, so this
                                // bound is opening plus twice that time. With "09:00" and 30
                                // minutes, picks before 10:00 open the dialog.
                                if (selectedTime.isBefore(slot1minTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime() )))) {

                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                    yes_button = dialog.findViewById(R.id.btnYES);
                                    btnNO = dialog.findViewById(R.id.btnNO);
                                    btnNO.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                    });
                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                    txtTitle = dialog.findViewById(R.id.txt_warning);

                                    if (from1 != null && to1 != null) {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));

                                    } else {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                    }

                                    yes_button.setOnClickListener(view -> {
                                        if (LocalTime.now().isBefore( slot1minTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime())))) {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()) )));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                        } else {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();
                                }
                                // These checks are separate ifs, not an else-if chain, so one pick
                                // can open more than one dialog. A pick after the second slot's
                                // end also passes the final check, so its time is written to the
                                // field as well. Each dialog overwrites yes_button, btnNO,
                                // ivDialogue and txtTitle, which end up pointing at the last
                                // dialog built.
                                if (selectedTime.isAfter(slot1maxTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()) )) && selectedTime.isBefore(slot2minTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()) ))) {
                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                    yes_button = dialog.findViewById(R.id.btnYES);
                                    btnNO = dialog.findViewById(R.id.btnNO);
                                    btnNO.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                    });
                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                    txtTitle = dialog.findViewById(R.id.txt_warning);

                                    if (from1 != null && to1 != null) {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));

                                    } else {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                    }

                                    yes_button.setOnClickListener(view -> {
                                        if (LocalTime.now().isBefore( slot1minTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime())))) {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()) )));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                        } else {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();

                                }
                                // Unlike the gap check, the second slot's end is compared here
                                // without adding the preparation time.
                                if (selectedTime.isAfter(slot2maxTime)) {
                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_yes_no1);
                                    yes_button = dialog.findViewById(R.id.btnYES);
                                    btnNO = dialog.findViewById(R.id.btnNO);
                                    btnNO.setOnClickListener(view -> {
                                        dialog.dismiss();
                                        new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                    });
                                    ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                    txtTitle = dialog.findViewById(R.id.txt_warning);

                                    if (from1 != null && to1 != null) {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));

                                    } else {
                                        txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                    }

                                    yes_button.setOnClickListener(view -> {
                                        if (LocalTime.now().isBefore( slot1minTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime())))) {

                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                        } else {
                                            slot1minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                            edtTime.setText(String.valueOf(slot1minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                            Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                        }
                                        dialog.dismiss();
                                    });
                                    dialog.show();

                                }
                                // Any pick later than opening plus preparation is written to the
                                // field, even if a dialog above was also shown for it.
                                if (selectedTime.isAfter(slot1minTime)) {
                                    Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(slot1minTime));
                                    edtTime.setText(time + " " + ampm);
                                }
                            }
                        } catch (ParseException e) {
                            Log.e("ERROR", " exception e" + e.getMessage());
                        }
                    }
                } else if (selectedTime!=null && minTime!=null) {

                    try {
                        SimpleDateFormat sdf;
                        SimpleDateFormat sdf1;
                        sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                        sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);

                        Date currentDate = new Date();
                        String strDate = sdf.format(currentDate);
                        currentDate = sdf.parse(edtDate.getText().toString() + " " + selectedTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(currentDate);
                        System.out.println("Time here " + sdf.format(cal.getTime()));
                        String s = sdf.format(cal.getTime());
                        String s1 = sdf1.format(cal.getTime());
                        String[] strArr = s.split(" ");
                        String[] strArr1 = s1.split(" ");
                        String date = strArr[0];
                        String time = strArr[1];
                        timenew1 = strArr1[1];
                        String ampm = strArr[2];
                        System.out.println("Time here " + date + time);

                        Log.d("TAG", "onTimeSet: timenew1" + timenew1);

                        if(workingHoursResponse.getPreparationTime()==null || workingHoursResponse.getPreparationTime().equalsIgnoreCase("")) // missing preparation time counts as zero
                            workingHoursResponse.setPreparationTime("0");
                        minTime.minusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        // For today, the pick is accepted only when it is later than now, later
                        // than minTime, and minTime has already passed.
                        if (LocalTime.now().isBefore(selectedTime) &&  minTime.isBefore(selectedTime)  && selectedDate.isEqual(LocalDate.now())&& LocalTime.now().isAfter(minTime)) {
                            edtDate.setText(date);
                            edtTime.setText(time + " " + ampm);
                        }
                        else if (selectedDate.isEqual(LocalDate.now()) && selectedTime.isBefore(LocalTime.now())) {
                            // As in the two-slot path, only selectedTime is moved to now plus
                            // preparation time. The fields are left unchanged.
                            selectedTime = LocalTime.now().plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        } else if (!selectedDate.isEqual(LocalDate.now())) {
                            // The earliest time for another day is opening plus preparation, for
                            // example "10:00" with 15 minutes gives 10:15. Picks before it open
                            // the dialog.
                            minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1))).plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.d("minimumhours", "minimumhours" + String.valueOf(minTime));

                            if(selectedTime.isBefore(minTime)) {
                                Dialog dialog = new Dialog(activity);
                                dialog.setContentView(R.layout.dialog_yes_no1);
                                yes_button = dialog.findViewById(R.id.btnYES);
                                btnNO = dialog.findViewById(R.id.btnNO);
                                btnNO.setOnClickListener(view -> {
                                    dialog.dismiss();
                                    new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                                });
                                ivDialogue = dialog.findViewById(R.id.ivDialogue);
                                txtTitle = dialog.findViewById(R.id.txt_warning);

                                if (from1 != null && to1 != null) {
                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));

                                } else {
                                    txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));
                                }

                                // Both branches give the same result. minTime is reset to the bare
                                // opening time and the field shows opening plus preparation in
                                // 24-hour form.
                                yes_button.setOnClickListener(view -> {
                                    if (LocalTime.now().isBefore( minTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime())))) {
                                        minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                        edtTime.setText(String.valueOf(minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()) )));
                                        Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));

                                    } else {
                                        minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                                        edtTime.setText(String.valueOf(minTime.plusMinutes( Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                        Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(minTime.minusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime()))));
                                    }
                                    dialog.dismiss();
                                });
                                dialog.show();
                            }else if (selectedTime.isAfter(minTime)) {
                                Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(minTime));
                                edtTime.setText(time + " " + ampm);
                            }
                        } else if (!selectedDate.isEqual(LocalDate.now())) {
                            minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1)));
                            if(selectedTime.isAfter(minTime)) {
                                Log.d("yesnewtimehere", "yesnewtimehere" + String.valueOf(minTime));
                                edtTime.setText(time + " " + ampm);
                            }

                        } else if (selectedTime.isAfter(minTime)) {
                            edtTime.setText(time + " " + ampm);
                        } else if (selectedTime.isBefore(maxTime.plusMinutes(  Long.parseLong(workingHoursResponse.getPreparationTime() )))) {
                        } else {
                            Dialog dialog = new Dialog(activity);
                            dialog.setContentView(R.layout.dialog_yes_no1);
                            yes_button = dialog.findViewById(R.id.btnYES);
                            btnNO = dialog.findViewById(R.id.btnNO);
                            ivDialogue = dialog.findViewById(R.id.ivDialogue);
                            txtTitle = dialog.findViewById(R.id.txt_warning);
                            btnNO.setOnClickListener(view -> {
                                dialog.dismiss();
                                new FragmentHelper().fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                            });


                            txtTitle.setText(getString(R.string.msg_shopclosed));
                            yes_button.setOnClickListener(view -> {
                                // Yes keeps an accepted pick after minTime. Otherwise it shows
                                // opening plus preparation time, for example "10:00" and 15
                                // minutes shows "10:15".
                                if (selectedTime.isAfter(minTime)) {
                                    edtDate.setText(date);
                                    edtTime.setText(time + " " + ampm);
                                } else {
                                    minTime = LocalTime.of(Integer.parseInt(from.substring(0, 2)), Integer.parseInt(from.substring(from.indexOf(":") + 1))).plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()) );
                                    edtDate.setText(date);
                                    edtTime.setText(String.valueOf(minTime));

                                }
                                dialog.dismiss();
                            });
                            dialog.show();
                        }
                    } catch (ParseException e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                    }
                }
            }
        };

        streetAddressForShareLocation = new StringBuilder();
    }


}
