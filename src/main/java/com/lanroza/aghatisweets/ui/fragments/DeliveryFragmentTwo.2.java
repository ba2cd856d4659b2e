package com.lanroza.aghatisweets.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.DashSpan;
import com.lanroza.aghatisweets.utility.DateTimeHelper;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.google.android.gms.maps.model.Marker;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import com.oppwa.mobile.connect.provider.OppPaymentProvider;
import com.oppwa.mobile.connect.provider.ThreeDSWorkflowListener;
import com.oppwa.mobile.connect.threeds.OppThreeDSConfig;
import io.reactivex.disposables.CompositeDisposable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.joda.time.DateTime;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {

    Activity activity;
    private FragmentDeliveryNewBinding binding;

    String regionName = "";
    public static String cardType = "";
    public static boolean isVisa = false, isMaster = false;
    private WorkingHoursResponse workingHoursResponse;
    private LocalTime maxTime, minTime;
    private LocalTime selectedTime;
    private Marker selectedPlaceMarker = null;
    private String preparationTime = "0";

    private LocalDate selectedDate = LocalDate.now();

    String maplat = "";
    String maplang = "";
    private String ptVisa = "^4[0-9]{6,}([0-9]{3})?$";
    private String ptMasterCard = "^(5[1-5][0-9]{4}|677189)[0-9]{5,}$";

    private String agreement_ids = "";
    private String deliveryDate = "";
    private String quoteid = "";
    private String deliveryTime = "";
    private String deliveryTime1 = "";
    boolean FromCart = false;
    String baseUrl = "https://shop.example/";
    private String checkbox_name = "";
    private String terms_url = "";
    private String fullAddressOfCurrunt = "";
    boolean isChecked = true;
    String totalAmount = "";
    String branchName = "";

    String stripecountry1 = "";
    String stripestate = "";
    String stripecity = "";

    String stripepostalCode = "";

    String stripe_secrete_key = "";

    private String stripeTotalAmount = "";
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String baseCurruncy  = "usd";
    private Long amount = 0l;
    private int WhichScreen = 0;
    private int position = 0;
    private String addressnew = "";
    private DatePickerDialog.OnDateSetListener dateSelectedListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {


            selectedDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
            String datedemo = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            if (selectedDate != null) {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                    return;
                }
                String sdf = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
                binding.txtDate.setText(sdf);

                if (datedemo.equalsIgnoreCase(binding.txtDate.getText().toString())) {
                    isFromSelectDate = false;

                } else {
                    isFromSelectDate = true;
                }
                callGetOpeningHoursApi(sdf);
            }

        }
    };


    Boolean isFromSelectDate = false;
    private StringBuilder streetAddressForShareLocation = new StringBuilder();
    String firstname = "";
    String lastname = "";
    private TimePickerDialog.OnTimeSetListener timeSelectedListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hour, int minute) {
            Logger.d("TimeValidation From ::" + from);
            Logger.d("TimeValidation To ::" + to);
            Logger.d("TimeValidation From1 ::" + from1);
            Logger.d("TimeValidation To1 ::" + to1);
            selectedTime = LocalTime.of(hour, minute);

            DateTime dateTime = new DateTime();
            if (selectedDate != null) {
                dateTime = dateTime.withYear(selectedDate.getYear());
                dateTime = dateTime.withMonthOfYear(selectedDate.getMonthValue());
                dateTime = dateTime.withDayOfMonth(selectedDate.getDayOfMonth());
            }
            Logger.d("TimeValidation selectedDateTime::" + dateTime);
            if (selectedTime != null) {
                dateTime = dateTime.withHourOfDay(selectedTime.getHour());
                dateTime = dateTime.withMinuteOfHour(selectedTime.getMinute());
            }
            Logger.d("TimeValidation selectedTime::" + selectedTime);
            Logger.d("TimeValidation Final selectedDateTime::" + dateTime);

            //Checking for the 2 slot condition
            if (from != null && to != null && from1 != null && to1 != null && !from.contentEquals("00:00") && !to.contentEquals("00:00") && !from1.contentEquals("00:00") && !to1.contentEquals("00:00")) {
                Logger.d("TimeValidation 2 slot condition");
                DateTime temp = DateTimeHelper.getDateTime(from, DateTimeHelper.HHMM);
                DateTime tem2 = DateTimeHelper.getDateTime(to, DateTimeHelper.HHMM);
                DateTime slot1Min = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(temp.getHourOfDay()).withMinuteOfHour(temp.getMinuteOfHour());
                DateTime slot1Max = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(tem2.getHourOfDay()).withMinuteOfHour(tem2.getMinuteOfHour());

                temp = DateTimeHelper.getDateTime(from1, DateTimeHelper.HHMM);
                tem2 = DateTimeHelper.getDateTime(to1, DateTimeHelper.HHMM);
                DateTime slot2Min = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(temp.getHourOfDay()).withMinuteOfHour(temp.getMinuteOfHour());
                DateTime slot2Max = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(tem2.getHourOfDay()).withMinuteOfHour(tem2.getMinuteOfHour());

                Logger.d("TimeValidation fromSlot ::" + slot1Min);
                Logger.d("TimeValidation toSlot ::" + slot1Max);
                Logger.d("TimeValidation from1Slot ::" + slot2Min);
                Logger.d("TimeValidation to1Slot ::" + slot2Max);
                if (dateTime.isAfter(slot1Min) && dateTime.isBefore(slot1Max)) {
                    Logger.d("TimeValidation  1st Slot Ok");
                } else if (dateTime.isAfter(slot2Min) && dateTime.isBefore(slot2Max)) {
                    Logger.d("TimeValidation  2nd Slot Ok");
                } else {
                    Logger.d("TimeValidation  Not in any slot 2 conditions");
                    showOutOfDeliveryTimeDialog();
                    return;
                }

            }
            //Checking for the 1 slot Condition
            else if (from != null && to != null && !from.contentEquals("00:00") && !to.contentEquals("00:00")) {
                Logger.d("TimeValidation 1 slot condition");
                DateTime temp = DateTimeHelper.getDateTime(from, DateTimeHelper.HHMM);
                DateTime tem2 = DateTimeHelper.getDateTime(to, DateTimeHelper.HHMM);
                DateTime slot1Min = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(temp.getHourOfDay()).withMinuteOfHour(temp.getMinuteOfHour());
                DateTime slot1Max = new DateTime().withYear(selectedDate.getYear()).withMonthOfYear(selectedDate.getMonthValue()).withDayOfMonth(selectedDate.getDayOfMonth()).withHourOfDay(tem2.getHourOfDay()).withMinuteOfHour(tem2.getMinuteOfHour());

                Logger.d("TimeValidation fromSlot ::" + slot1Min);
                Logger.d("TimeValidation toSlot ::" + slot1Max);

                if (dateTime.isAfter(slot1Min) && dateTime.isBefore(slot1Max)) {
                    Logger.d("TimeValidation 1st Slot Ok");
                } else {
                    Logger.d("TimeValidation Not in any slot 1 condition");
                    showOutOfDeliveryTimeDialog();
                    return;
                }
            }
            if (selectedTime != null) {

                StringBuilder openingHours = new StringBuilder();
                if (from != null && to != null) {
                    openingHours.append(activity.getString(R.string.opening_hours_are));
                    openingHours.append(" ");
                    openingHours.append(from);
                    openingHours.append(" - ");
                    openingHours.append(to);
                    openingHours.append("\n");
                }

                if (from1 != null && to1 != null) {
                    // Indent the second slot under the first one
                    for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                        openingHours.append(" ");
                        openingHours.append(" ");
                    }


                    openingHours.append("\t");
                    openingHours.append(" ");
                    openingHours.append(from1);
                    openingHours.append(" - ");
                    openingHours.append(to1);
                    openingHours.append("\n");

                }

                binding.txtNote.setText(openingHours.toString());
            }

            if (selectedTime != null) {

                if (minTime != null) {

                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat123 = new SimpleDateFormat("dd/MM/yyyy HH:mm a", Locale.ENGLISH);
                        String format123 = simpleDateFormat.format(new Date());
                        Date dfff = simpleDateFormat.parse(binding.txtDate.getText().toString() + " " + selectedTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
                        Calendar calendarsdf =Calendar.getInstance();
                        calendarsdf.setTime(dfff);
                        System.out.println("Time here " + simpleDateFormat.format(calendarsdf.getTime()));
                        String leatime = simpleDateFormat.format(calendarsdf.getTime());
                        String demodef = simpleDateFormat123.format(calendarsdf.getTime());
                        String[] parts = leatime.split(" ");
                        String[] parts1 = demodef.split(" ");

                        String date1 = parts[0];
                        String time = parts[1];
                         timenew1 = parts1[1];
                        String dateAndTime = parts[2];
                        System.out.println("Time here "+date1+time);
                        Log.e("TAG", "onTimeSet: timenew1"+ timenew1);
                        if (workingHoursResponse.getPreparationTime() == null || workingHoursResponse.getPreparationTime().equalsIgnoreCase("")) {
                            workingHoursResponse.setPreparationTime("0");
                        }
                        minTime.minusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));

                        if (!selectedDate.isEqual(LocalDate.now())) {
                            int h = Integer.parseInt(from.substring(0, 2));
                            int mi = Integer.parseInt(from.substring(from.indexOf(":") + 1));
                            minTime = LocalTime.of(h, mi);
                            if (selectedTime.isAfter(minTime)){
                                Log.e("yesnewtimehere","yesnewtimehere"+ String.valueOf(minTime));
                                binding.txtTime.setText(time + " "+dateAndTime);

                            }
                            h = Integer.parseInt(from.substring(0, 2));
                            mi = Integer.parseInt(from.substring(from.indexOf(":") + 1));
                            minTime = LocalTime.of(h, mi).plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.e("minimumhours", "minimumhours" + String.valueOf(minTime));
                            if (selectedTime.isBefore(minTime)) {

                                ShowStoreClosedPopup();

                            } else {
                                if (selectedTime.isAfter(minTime) || selectedTime.equals(minTime)) {
                                    Log.e("yesnewtimehere","yesnewtimehere"+ String.valueOf(minTime));
                                    binding.txtTime.setText(time + " "+dateAndTime);

                                }
                            }
                        }
                        else {

                            if (LocalTime.now().isBefore(selectedTime) && minTime.isBefore(selectedTime) && selectedDate.isEqual(LocalDate.now()) && LocalTime.now().isAfter(minTime)) {
                                binding.txtDate.setText(selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                                binding.txtTime.setText(time + " "+dateAndTime);
                            } else {
                                if (selectedDate.isEqual(LocalDate.now()) && selectedTime.isBefore(LocalTime.now())) {
                                    selectedTime = LocalTime.now().plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));

                                } else {
                                    if (!(selectedTime.isAfter(minTime) || selectedTime.equals(minTime))) {
                                        LocalTime tempMax = maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                                        if (!selectedTime.isBefore(tempMax)) {
                                            ShowStoreClosedPopup();
                                        }
                                    } else {

                                        binding.txtTime.setText(time + " " + dateAndTime);

                                    }
                                }
                            }

                        }
                    } catch (ParseException e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                    }


                }
            }
        }
    };
    private boolean isRegionAvailable = false;

    ArrayList<Object> clsRegionList = new ArrayList<>();
    int selectedCountry = -1;


    private TextWatcher cardTextWatcher = new TextWatcher() {

        private static final char DIVIDER = '-';
        private static final int TOTAL_SYMBOLS = 19;
        private static final int TOTAL_DIGITS = 16;
        private static final int DIVIDER_MODULO = 5;
        private static final int DIVIDER_POSITION = DIVIDER_MODULO - 1;
        private static final int GROUP_SIZE = 4;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d(">>>>>>>>>", "afterTextChanged : " + s);
            final Object[] spans = s.getSpans(0, s.length(), DashSpan.class);

            if (TextUtils.isEmpty(s)) {
                if (DeliveryFragmentTwo.isVisa) {
                    binding.imgCardVisa.setVisibility(View.VISIBLE);
                } else {
                    binding.imgCardVisa.setVisibility(View.GONE);
                }
                if (DeliveryFragmentTwo.isMaster) {
                    binding.imgCardMaster.setVisibility(View.VISIBLE);
                } else {
                    binding.imgCardMaster.setVisibility(View.GONE);
                }
                return;
            } else {
                for (Object span : spans) {
                    s.removeSpan(span);
                }

                addSpans(s);

                String st = s.toString();

                if (st.matches(ptVisa) && st.length() > 11) {
                    Log.d(">>>>>>>>>", "afterTextChanged : VISA");
                    if (DeliveryFragmentTwo.isVisa) {
                        binding.imgCardVisa.setVisibility(View.VISIBLE);
                        DeliveryFragmentTwo.cardType = "visa";
                    } else {
                        binding.imgCardVisa.setVisibility(View.GONE);
                        cardType = "";
                    }

                    binding.imgCardMaster.setVisibility(View.GONE);

                } else if (st.matches(ptMasterCard) && st.length() > 11) {
                    Log.d(">>>>>>>>>", "afterTextChanged : MASTER");

                    binding.imgCardVisa.setVisibility(View.GONE);
                    if (DeliveryFragmentTwo.isMaster) {
                        binding.imgCardMaster.setVisibility(View.VISIBLE);
                        DeliveryFragmentTwo.cardType = "master";
                    } else {
                        binding.imgCardMaster.setVisibility(View.GONE);
                        cardType = "";
                    }

                } else {
                    if (DeliveryFragmentTwo.isVisa) {
                        binding.imgCardVisa.setVisibility(View.VISIBLE);
                    } else {
                        binding.imgCardVisa.setVisibility(View.GONE);

                    }
                    if (DeliveryFragmentTwo.isMaster) {
                        binding.imgCardMaster.setVisibility(View.VISIBLE);
                    } else {
                        binding.imgCardMaster.setVisibility(View.GONE);
                    }
                    cardType = "";
                }
            }
        }

        // Marks every fourth character with a dash span
        private void addSpans(Editable s) {
            final int totalCountOfDashes = s.length();
            int i = 1;
            while (i * GROUP_SIZE < totalCountOfDashes) {
                s.setSpan(new DashSpan(), i * GROUP_SIZE - 1, i * GROUP_SIZE, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = i + 1;
            }
        }
    };

    String timenew1 = "";


    String branchAddress = "";
    int areaPos = 0, check = 0;
    private Double lat = 0.0, lng = 0.0;
    double prLat = 0, prLng = 0;
    String minimumOrder = "0.0", selectedAea = "";
    Double minimum = 0.0;
    float[] distance = new float[1];
    float[] distancem = new float[1];

    int posm = 0;
    private String restaurantName = "";
    String fullAddress = "";
    public String to = "", from = "";
    public int callopeningonc = 1;
    public String to1 = "", from1 = "";

    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        String language = Constants.EN;
                        PrefManager prefManager = new PrefManager();
                        String currentLanguage = prefManager.getAppLanguage(getActivity());
                        prefManager.setLatAndLong(requireContext(), currentLanguage);
                        Intent data = result.getData();
                        Bundle b = data.getExtras();
                        if (b.containsKey(Constants.NAME)) {
                            String resultResponse = b.getString(Constants.NAME);
                            if (resultResponse.contains("receipt")) {
                                callPurchaseApi(true, "", maplat, maplang, true);
                            } else if (resultResponse.contains("declined")) {

                                if (currentLanguage.contentEquals(Constants.AR)) {
                                    new DialogWarning((AppCompatActivity) getActivity(), "تم رفض عملية الدفع", 100).show();
                                } else {
                                    new DialogWarning((AppCompatActivity) getActivity(), "Payment Rejected", 100).show();
                                }
                            } else {

                                if (currentLanguage.contentEquals(Constants.AR)) {
                                    new DialogWarning((AppCompatActivity) getActivity(), "تم الغاء عملية الدفع", 100).show();
                                } else {
                                    new DialogWarning((AppCompatActivity) getActivity(), "Payment Canceled", 100).show();
                                }
                            }

                        }

                    }
                }
            });
    String initiallyTotalPrice = "";
    private boolean isOrderCanBePlaced = false;
    private boolean isPickupFromSameScreen = false;
    boolean isShippingAvailable = false;
    String cashEquivalent = "";

    ThreeDSWorkflowListener threeDSWorkflowListener = new ThreeDSWorkflowListener() {
        @Override
        public Activity onThreeDSChallengeRequired() {
            return activity;
        }

        @Override
        public OppThreeDSConfig onThreeDSConfigRequired() {
            OppThreeDSConfig config = new OppThreeDSConfig.Builder().build();
            String msg = config.getAppSignature();
            Log.e("TAG", "AppSignature" + config.getAppSignature());
            return config;


        }
    };
    OppPaymentProvider oppPaymentProvider = null;

    public DeliveryFragmentTwo() {
    }


}
