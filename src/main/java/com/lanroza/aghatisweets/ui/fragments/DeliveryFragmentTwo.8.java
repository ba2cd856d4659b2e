package com.lanroza.aghatisweets.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapter;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.RangeTimePickerDialog;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.util.Objects;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

/**
 * Screen for choosing how an order is received (share location, deliver to, pick up, dine in) and
 * for picking its time. It also serves as the callback target for dialogs, adapters and payment
 * transactions.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {

    boolean isChecked;
    Activity activity;
    private FragmentDeliveryNewBinding binding;
    private GoogleMap googleMap;

    private LocalTime selectedTime;
    /**
     * Slot end and start times as "HH:mm" strings. `to` is read for the single range and for slot
     * 1, and `to1` for slot 2.
     */
    public String to, to1, from1;
    private LocalTime maxTime;
    private LocalTime minTime;
    private LocalTime slot1minTime;
    private LocalTime slot2minTime;
    private LocalTime slot1maxTime;
    private LocalTime slot2maxTime;

    private WorkingHoursResponse workingHoursResponse;

    private String preparationTime;

    private LocalDate selectedDate;

    /**
     * This is static, so the value is shared by all instances. Every onResume resets it to 0.
     */
    public static int count_next = 0;
    private boolean isPickupFromSameScreen;
    private TimePickerDialog.OnTimeSetListener timeSelectedListener;


    /**
     * Opens the time picker bounded by today's or the chosen day's working slots. Calling it
     * mutates the min and max fields and resets preparationTime as side effects.
     */
    private void openTimePickerDialog() {
        RangeTimePickerDialog mTimePicker = null;

        // Bounds are rebuilt only while no date text is shown or no time has been picked yet.
        // Otherwise the dialog reopens at selectedTime with no min or max. selectedDate must
        // already be set here, because the branches below call equals on it.
        if (Utility.isStringNull(Objects.requireNonNull(binding.txtDate.getText()).toString()) || selectedTime == null) {
            // A non-null from1 and to1 switch to the two-slot day using the slot1 and slot2
            // fields. Otherwise the single range minTime to maxTime is used.
            if (from1 != null && to1 != null) {

                if (selectedDate.equals(LocalDate.now())) {
                    // slot1maxTime must be non-null here, since isAfter(null) throws. Once now is
                    // past it on today's date, only the second slot is offered, and this branch
                    // never calls setMin.
                    if (LocalTime.now().isAfter(slot1maxTime)) {
                        if (slot2minTime != null) {
                            Log.e("--------------------", "slot2minTime: " + slot2minTime);
                            if (LocalTime.now().isAfter(slot2minTime) && selectedDate.equals(LocalDate.now())) {
                                Log.e("--------------------", "true: ");

                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // preparationTime, and this method has no catch.
                                if (!Utility.isStringNull(preparationTime)) {
                                    if (Integer.parseInt(preparationTime) > 0) {
                                        // When the slot has already started today, the earliest
                                        // time becomes the current time cut to the minute plus the
                                        // preparation time. For example, 14:07:45 with "20" gives
                                        // 14:27. With a preparation time of 0 or less, the min
                                        // stays at the slot start, which is already in the past.
                                        slot2minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                    }
                                }
                                mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot2minTime.getHour(), slot2minTime.getMinute(), false);
                                // The min fields were just shifted in place, so preparationTime is
                                // zeroed to keep the next opening of the dialog from adding it
                                // again. For example, a min of 10:00 with "30" becomes 10:30 once
                                // and stays 10:30 on later openings.
                                preparationTime = "0";


                            } else {
                                if (!Utility.isStringNull(preparationTime)) {
                                    slot2minTime = slot2minTime.plusMinutes(Long.parseLong(preparationTime));
                                }
                                Log.e("--------------------", "false: ");
                                mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot2minTime.getHour(), slot2minTime.getMinute(), false);
                                preparationTime = "0";
                            }
                        } else {
                            // With no slot 2 start, the picker opens at the current time and gets
                            // no lower bound.
                            mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, LocalTime.now().getHour(), LocalTime.now().getMinute(), false);
                        }

                        if (slot2maxTime != null) {
                            slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                            Log.e("maxtimenow", "slot1maxTime now" + slot2maxTime);

                            // The server preparation time extends the end of the slot. For
                            // example, an end of "22:00" with "30" gives 22:30. A null or
                            // non-numeric value makes Long.parseLong throw.
                            slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.e("maxtimenow", "slot1maxTime" + slot2maxTime);

                            // Apply the upper bound only when the hour is not midnight
                            for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                                if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.e("maxtimenow", "maxtimenownownow" + slot2maxTime);

                                    mTimePicker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                    break;
                                }
                            }
                        }

                    } else {
                        if (slot1minTime != null) {
                            Log.e("--------------------", "slot1minTime: " + slot1minTime);
                            if (LocalTime.now().isAfter(slot1minTime) && selectedDate.equals(LocalDate.now())) {
                                Log.e("--------------------", "true: ");

                                if (!Utility.isStringNull(preparationTime)) {
                                    if (Integer.parseInt(preparationTime) > 0) {
                                        slot1minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                    }
                                }
                                mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot1minTime.getHour(), slot1minTime.getMinute(), false);
                                preparationTime = "0";


                            } else {
                                if (!Utility.isStringNull(preparationTime)) {
                                    slot1minTime = slot1minTime.plusMinutes(Long.parseLong(preparationTime));
                                }
                                Log.e("--------------------", "false: ");
                                mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot1minTime.getHour(), slot1minTime.getMinute(), false);
                                preparationTime = "0";
                            }
                        } else {
                            mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, LocalTime.now().getHour(), LocalTime.now().getMinute(), false);
                        }

                        if (slot1maxTime != null) {
                            // The end string must start with a two-digit hour followed by ':' and
                            // minutes. For example, "22:30" parses to hour 22 and minute 30.
                            slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                            Log.e("maxtimenow", "slot1maxTime now" + slot1maxTime);

                            slot1maxTime = slot1maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.e("maxtimenow", "slot1maxTime" + slot1maxTime);

                            for (int i = 0; i < Math.min(Math.min(slot1maxTime.toString().length(), 2), 5); i++) {
                                if (slot1maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.e("maxtimenow", "maxtimenownownow" + slot1maxTime);

                                    mTimePicker.setMax(slot1maxTime.getHour(), slot1maxTime.getMinute());
                                    break;
                                }
                            }
                        }

                        // This runs after the slot 1 bound, so when both ends are known, the last
                        // max passed to the picker comes from slot 2. The offered range then runs
                        // from the slot 1 start to the slot 2 end.
                        if (slot2maxTime != null) {
                            slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                            Log.e("maxtimenow", "slot1maxTime now" + slot2maxTime);

                            slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                            Log.e("maxtimenow", "slot1maxTime" + slot2maxTime);

                            for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                                if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                    Log.e("maxtimenow", "maxtimenownownow" + slot2maxTime);

                                    mTimePicker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                    break;
                                }
                            }
                        }

                        // The min is set only after both max bounds, and only from slot1minTime.
                        if (slot1minTime != null) {
                            mTimePicker.setMin(slot1minTime.getHour(), slot1minTime.getMinute());
                        }

                    }
                } else {

                    // For a future date, the start is still checked against now together with
                    // selectedDate.equals(today). That check is false here, so the else path is
                    // taken and the preparation time is added to the slot start.
                    if (slot1minTime != null) {
                        Log.e("--------------------", "slot1minTime: " + slot1minTime);
                        if (LocalTime.now().isAfter(slot1minTime) && selectedDate.equals(LocalDate.now())) {
                            Log.e("--------------------", "true: ");

                            if (!Utility.isStringNull(preparationTime)) {
                                if (Integer.parseInt(preparationTime) > 0) {
                                    slot1minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                                }
                            }
                            mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot1minTime.getHour(), slot1minTime.getMinute(), false);
                            preparationTime = "0";


                        } else {
                            if (!Utility.isStringNull(preparationTime)) {
                                slot1minTime = slot1minTime.plusMinutes(Long.parseLong(preparationTime));
                            }
                            Log.e("--------------------", "false: ");
                            mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, slot1minTime.getHour(), slot1minTime.getMinute(), false);
                            preparationTime = "0";
                        }
                    } else {
                        mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, LocalTime.now().getHour(), LocalTime.now().getMinute(), false);
                    }

                    if (slot1maxTime != null) {
                        slot1maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                        Log.e("maxtimenow", "slot1maxTime now" + slot1maxTime);

                        slot1maxTime = slot1maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        Log.e("maxtimenow", "slot1maxTime" + slot1maxTime);

                        for (int i = 0; i < Math.min(Math.min(slot1maxTime.toString().length(), 2), 5); i++) {
                            if (slot1maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                Log.e("maxtimenow", "maxtimenownownow" + slot1maxTime);

                                mTimePicker.setMax(slot1maxTime.getHour(), slot1maxTime.getMinute());
                                break;
                            }
                        }
                    }

                    if (slot2maxTime != null) {
                        slot2maxTime = LocalTime.of(Integer.parseInt(to1.substring(0, 2)), Integer.parseInt(to1.substring(to.indexOf(":") + 1)));
                        Log.e("maxtimenow", "slot1maxTime now" + slot2maxTime);

                        slot2maxTime = slot2maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                        Log.e("maxtimenow", "slot1maxTime" + slot2maxTime);

                        for (int i = 0; i < Math.min(Math.min(slot2maxTime.toString().length(), 2), 5); i++) {
                            if (slot2maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                                Log.e("maxtimenow", "maxtimenownownow" + slot2maxTime);

                                mTimePicker.setMax(slot2maxTime.getHour(), slot2maxTime.getMinute());
                                break;
                            }
                        }
                    }

                    if (slot1minTime != null) {
                        mTimePicker.setMin(slot1minTime.getHour(), slot1minTime.getMinute());
                    }

                }
            } else {
                // This is single-range mode. It uses the same rules as the slot branches, applied
                // to minTime and maxTime parsed from `to`.
                if (minTime != null) {
                    Log.e("--------------------", "minTime: " + minTime);
                    if (LocalTime.now().isAfter(minTime) && selectedDate.equals(LocalDate.now())) {
                        Log.e("--------------------", "true: ");

                        if (!Utility.isStringNull(preparationTime)) {
                            if (Integer.parseInt(preparationTime) > 0) {
                                minTime = LocalTime.of(LocalTime.now().getHour(), LocalTime.now().getMinute()).plusMinutes(Long.parseLong(preparationTime));
                            }
                        }
                        mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, minTime.getHour(), minTime.getMinute(), false);
                        preparationTime = "0";


                    } else {
                        if (!Utility.isStringNull(preparationTime)) {
                            minTime = minTime.plusMinutes(Long.parseLong(preparationTime));
                        }
                        Log.e("--------------------", "false: ");
                        mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, minTime.getHour(), minTime.getMinute(), false);
                        preparationTime = "0";
                    }
                } else {
                    mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, LocalTime.now().getHour(), LocalTime.now().getMinute(), false);
                }

                if (maxTime != null) {
                    maxTime = LocalTime.of(Integer.parseInt(to.substring(0, 2)), Integer.parseInt(to.substring(to.indexOf(":") + 1)));
                    Log.e("maxtimenow", "maxtimenow" + maxTime);

                    maxTime = maxTime.plusMinutes(Long.parseLong(workingHoursResponse.getPreparationTime()));
                    Log.e("maxtimenow", "maxtimenow" + maxTime);

                    for (int i = 0; i < Math.min(Math.min(maxTime.toString().length(), 2), 5); i++) {
                        if (maxTime.toString().charAt(i) != "00:00".charAt(i)) {
                            Log.e("maxtimenow", "maxtimenownownow" + maxTime);

                            mTimePicker.setMax(maxTime.getHour(), maxTime.getMinute());
                            break;
                        }
                    }
                }

                if (minTime != null) {
                    mTimePicker.setMin(minTime.getHour(), minTime.getMinute());
                }

            }
        } else {
            // This point is reached only when a date is shown and selectedTime is non-null.
            mTimePicker = new RangeTimePickerDialog(activity, timeSelectedListener, selectedTime.getHour(), selectedTime.getMinute(), false);
        }
        // Every branch above assigns mTimePicker, so it is non-null here.
        mTimePicker.setTitle(activity.getString(R.string.select_time));
        mTimePicker.show();

    }

    private void initMap() {
        try {
            // A failed Maps initialisation is only logged, and getMapAsync still runs.
            MapsInitializer.initialize(activity.getApplicationContext());
        } catch (Exception e) {
            Log.e("ERROR", " exception e" + e.getMessage());
        }
        binding.mapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            try {
                // Permission is requested only when both fine and coarse location are denied. The
                // permission result comes back with request code 101.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                    return;
                }
            } catch (Exception e) {
                Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the keyboard hidden on return and pans the window instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        try {
            binding.mapView.onResume();


            // The fragment marks itself as top only while a pick-up or deliver-to option is
            // visible.
            if (binding.rbPickUp.getVisibility() == View.VISIBLE || binding.rbDeliverTo.getVisibility() == View.VISIBLE) {
                ((MainActivity) getActivity()).setCurrentTopFragment("delivery_fragment");
            }
            count_next = 0;
            if (PickupAdapter.address != null) {
                if (PickupAdapter.address.length() != 0) {
                    // This runs after the tag above is set, so when an option is visible the
                    // refresh is skipped. Otherwise a stored pickup address makes the screen
                    // replace itself with a fresh instance.
                    if (getActivity() != null && !((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment")) {
                        new FragmentHelper().fragmentRefresher(getActivity(), new DeliveryFragmentTwo());
                    }
                }
            }
            PrefManager prefManager = new PrefManager();
            String deliveryOption = prefManager.getSelectedOptionForDelivery(activity);
            // With no saved option, or an unknown one, all three radio buttons are shown
            // deselected.
            if (deliveryOption != null) {
                if (deliveryOption.equals(Constants.SHARE_YOUR_LOCATION)) {
                    binding.rbShareYourLocation.setChecked(true);
                    binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_selected);

                    binding.rbDeliverTo.setChecked(false);
                    binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbPickUp.setChecked(false);
                    binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                } else if (deliveryOption.equals(Constants.DELIVER_TO)) {
                    binding.rbDeliverTo.setChecked(true);
                    binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_selected);

                    binding.rbShareYourLocation.setChecked(false);
                    binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbPickUp.setChecked(false);
                    binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);

                    // The reward-points note is shown only when the flag string equals "1",
                    // ignoring case.
                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                        PaybyPointsNote(true, binding.chkPybypoints.isChecked());
                    }
                } else if (deliveryOption.equals(Constants.PICK_UP)) {
                    // Selects which adapter's static address fills the pickup line, depending on
                    // whether the branch was chosen on this screen.
                    if (isPickupFromSameScreen) {
                        if (PickupAdapterDeliveryScreen.address != null &&
                                !PickupAdapterDeliveryScreen.address.equalsIgnoreCase("")) {
                            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                                PaybyPointsNote(false, binding.chkPybypoints.isChecked());
                            }
                            binding.rbPickUp.setChecked(true);
                            // The address is also saved to preferences, so the pickup address
                            // outlives this screen.
                            binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapterDeliveryScreen.address);
                            prefManager.setPickUpAddress(getContext(), PickupAdapterDeliveryScreen.address);
                        } else {
                            binding.rbPickUp.setChecked(false);
                            binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                        }
                    } else {
                        if (PickupAdapter.address != null &&
                                !PickupAdapter.address.equalsIgnoreCase("")) {
                            binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address) + PickupAdapter.address);
                            prefManager.setPickUpAddress(getContext(), PickupAdapter.address);
                            binding.rbPickUp.setChecked(true);
                            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                                PaybyPointsNote(false, binding.chkPybypoints.isChecked());
                            }
                        } else {
                            binding.rbPickUp.setChecked(false);
                            binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));
                        }
                    }


                    binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_selected);

                    binding.rbShareYourLocation.setChecked(false);
                    binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbDeliverTo.setChecked(false);
                    binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);
                    // This is called after the radio buttons are updated, so it sees the pick-up
                    // state already applied.
                    onPickUpClick();

                } else if (deliveryOption.equals(Constants.DINE_IN)) {

                    if (PickupAdapter.address != null &&
                            !PickupAdapter.address.equalsIgnoreCase("")) {
                        binding.txtDeliveryAddress.setText(activity.getString(R.string.restaurant_address_dinein) + PickupAdapter.address);
                        prefManager.setPickUpAddress(getContext(), PickupAdapter.address);
                    } else
                        binding.txtDeliveryAddress.setText(activity.getString(R.string.no_address_found));

                    binding.rbShareYourLocation.setChecked(false);

                    binding.rbPickUp.setChecked(false);
                    binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbDeliverTo.setChecked(false);
                    binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);

                    // Dine-in passes null with empty strings and 0, and true as the fourth
                    // argument.
                    checkShippingMethod(null, "", "", true, 0);
                } else {
                    binding.rbShareYourLocation.setChecked(false);
                    binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbDeliverTo.setChecked(false);
                    binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);

                    binding.rbPickUp.setChecked(false);
                    binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
                }
            } else {
                binding.rbShareYourLocation.setChecked(false);
                binding.rbShareYourLocation.setButtonDrawable(R.drawable.ic_radio_deselected);

                binding.rbDeliverTo.setChecked(false);
                binding.rbDeliverTo.setButtonDrawable(R.drawable.ic_radio_deselected);

                binding.rbPickUp.setChecked(false);
                binding.rbPickUp.setButtonDrawable(R.drawable.ic_radio_deselected);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

}
