package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.request.WorkingHoursRequest;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.util.ArrayList;
import java.util.Locale;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivery screen fragment that shows the store's opening hours for the chosen date and sets up
 * the map pin and time-slot choices from them.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {
    Activity activity;
    private FragmentDeliveryNewBinding binding;
    private LocalDate selectedDate;
    private WorkingHoursResponse workingHoursResponse;
    public String to;
    public String from;
    /**
     * This field is static, so the value is shared by all instances and outlives the fragment. It
     * starts as an empty string until opening hours are loaded.
     */
    public static String countryCode = "";
    /**
     * Null until callGetOpeningHoursApi assigns it. Unboxing it before then throws.
     */
    Boolean isFromSelectDate;
    private String preparationTime;
    private String restaurantName;
    private Openinghours workingHoursResponse1;
    /**
     * to1 and from1 are null whenever the shop has no second opening slot for the date.
     */
    public String to1;
    public String from1;

    /**
     * Loads the opening hours for the selected delivery date, either from the saved one-slot data
     * or from the server, and updates the store note and map state.
     */
    private void callGetOpeningHoursApi(String storecloset) {
        try {

            // The date label is compared as dd/MM/yyyy text in the English locale. Only an exact
            // match with today's date counts as today. Today's note includes the preparation time,
            // while notes for any other date leave it out.
            if (LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH))
                    .equalsIgnoreCase(binding.txtDate.getText().toString())) {
                isFromSelectDate = false;
            } else {
                isFromSelectDate = true;
            }
            // A disabled date field means the date cannot be changed. In that case the hours come
            // from the saved one-slot response and no network call is made.
            if (!binding.edtDate.isEnabled()) {

                if (new PrefManager().getOneSlotResponse(activity).getOpeninghours() != null) {
                    workingHoursResponse1 = new PrefManager().getOneSlotResponse(activity).getOpeninghours();
                    workingHoursResponse = new WorkingHoursResponse(
                            workingHoursResponse1.getRegion3(),
                            workingHoursResponse1.getRegion2(),
                            workingHoursResponse1.getRegion1(),
                            workingHoursResponse1.getLatitude(),
                            workingHoursResponse1.getLongitude(),
                            workingHoursResponse1.getRestaurantName(),
                            workingHoursResponse1.getAddress(),
                            workingHoursResponse1.getCity(),
                            workingHoursResponse1.getPostcode(),
                            workingHoursResponse1.getRegion(),
                            workingHoursResponse1.getCountryId(),
                            workingHoursResponse1.getRegionId(),
                            workingHoursResponse1.getPreparationTime(),
                            workingHoursResponse1.getTo(),
                            workingHoursResponse1.getFrom(),
                            workingHoursResponse1.getToSlot1(),
                            workingHoursResponse1.getFromSlot1(),
                            workingHoursResponse1.getState()
                    );

                    if (workingHoursResponse1 != null) {

                        if (CheckStorebusyOrClose(workingHoursResponse1, storecloset)) {

                            // If getTo or getFrom returns null, trim() throws. The outer catch
                            // then only logs it, and the note keeps whatever text it had before.
                            to = workingHoursResponse1.getTo().trim();

                            from = workingHoursResponse1.getFrom().trim();

                            // The second slot counts as absent when either end is null or empty,
                            // or when both ends are "00:00". A single "00:00" end with a non-zero
                            // other end is still kept as a real slot.
                            if (workingHoursResponse1.getToSlot1() == null ||
                                    workingHoursResponse1.getToSlot1().isEmpty() ||
                                    workingHoursResponse1.getFromSlot1() == null ||
                                    workingHoursResponse1.getFromSlot1().isEmpty()) {

                                to1 = null;
                                from1 = null;

                            } else if (workingHoursResponse1.getToSlot1().equalsIgnoreCase("00:00") &&
                                    workingHoursResponse1.getFromSlot1().equalsIgnoreCase("00:00")) {

                                to1 = null;
                                from1 = null;

                            } else {


                                to1 = workingHoursResponse1.getToSlot1().trim();

                                from1 = workingHoursResponse1.getFromSlot1().trim();

                            }




                            preparationTime = workingHoursResponse1.getPreparationTime();

                            restaurantName = workingHoursResponse1.getRestaurantName();


                            if (CartFragment.isDeliveryTimeVisible) {



                                binding.txtNote.setVisibility(View.VISIBLE);



                            } else {

                                binding.txtNote.setVisibility(View.GONE);
                            }

                            // An empty value or the literal text "null" from the server falls back
                            // to the lbl_jod string resource.
                            if (workingHoursResponse1.getCountryId() != null && !workingHoursResponse1.getCountryId().equalsIgnoreCase("") && !workingHoursResponse1.getCountryId().equalsIgnoreCase("null")) {


                                countryCode = workingHoursResponse1.getCountryId();
                            } else {

                                countryCode = activity.getString(R.string.lbl_jod);
                            }

                            // This runs only after countryCode has been assigned for the current
                            // shop.
                            callGetCountryPhoneByAbreviation1();

                            if (from1 != null && to1 != null) {


                                // The first slot goes on its own line. The second slot is padded
                                // by two spaces per character of the label, so an 18-character
                                // label gives 36 spaces, followed by a tab and a space.
                                StringBuilder openingHours = new StringBuilder(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + "\n");

                                // Add two spaces per character of the label to indent the second slot
                                for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                                    openingHours.append(" ");
                                    openingHours.append(" ");
                                }

                                // Now append the additional information
                                openingHours.append("\t ").append(from1).append(" - ").append(to1).append("\n").append("\n").append(activity.getString(R.string.order_preparation_time_is)+" ").append(preparationTime).append(activity.getString(R.string.minutes));

                                if (isFromSelectDate) {

                                    // For a date other than today, the second slot is indented
                                    // with twelve tabs instead of the space padding, and no
                                    // preparation time is shown.
                                    binding.txtNote.setText(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + "\n"+"\t\t\t\t\t\t\t\t\t\t\t\t" + from1 + " - " + to1);

                                } else

                                    binding.txtNote.setText(openingHours.toString());

                            } else {


                                if (isFromSelectDate) {

                                    binding.txtNote.setText(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to);

                                } else {


                                    // This is the single-slot note for today, with the preparation
                                    // time on its own line.
                                    binding.txtNote.setText(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + ",\n" + activity.getString(R.string.order_preparation_time_is)+" " + preparationTime + " " + activity.getString(R.string.minutes));

                                }

                            }


                            // Map pin and slot setup run only after the note text is set. An
                            // exception from the slot setup is logged and swallowed, so the note
                            // text stays as shown.
                            if (CheckStorebusyOrClose(workingHoursResponse1, storecloset)) {


                                SetupPinOnMap();

                                try {

                                    if (from1 != null && to1 != null) {

                                        IfTwoSlotsAvailable();

                                    } else {


                                        IfOneSlotAvailable();

                                    }

                                } catch (Exception e) {

                                    Log.e("ERROR", " exception e" + e.getMessage());

                                }


                            }

                        }

                    }

                } else {


                    // If there are no saved opening hours, the note is hidden rather than showing
                    // stale text.
                    binding.txtNote.setVisibility(View.GONE);
                }


            } else {


                // The progress indicator is cancelled in both onResponse and onFailure.
                Utility.showProgress(activity);

                // This format call does not pass a locale, so it uses the default locale, unlike
                // the comparison at the top.
                String date = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

                ApiClient.createService(ApiInterface.class, "YOUR_ACCESS_TOKEN").getOpeningHoursApi(new WorkingHoursRequest(date), new PrefManager().getAppLanguage(activity)).enqueue(new Callback<ArrayList<WorkingHoursResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<WorkingHoursResponse>> call, Response<ArrayList<WorkingHoursResponse>> response) {

                        Log.d("TAG", "onResponse: " + call.toString());

                        Utility.cancelProgress();

                        // Only HTTP 200 is handled as success. For any other code, the response
                        // message is shown only when it is non-empty.
                        if (response.code() == 200) {

                            // A null or empty list hides the note. Only the first entry is used.
                            if (response.body() != null && !response.body().isEmpty()) {
                                workingHoursResponse = response.body().get(0);

                                if (workingHoursResponse != null) {

                                    if (CheckStorebusyOrCloseWork(workingHoursResponse, date)) {

                                        to = workingHoursResponse.getTo().trim();

                                        from = workingHoursResponse.getFrom().trim();

                                        if (workingHoursResponse.getToSlot1() == null ||
                                                workingHoursResponse.getToSlot1().isEmpty() ||
                                                workingHoursResponse.getFromSlot1() == null ||
                                                workingHoursResponse.getFromSlot1().isEmpty()) {

                                            to1 = null;
                                            from1 = null;

                                        } else if (workingHoursResponse.getToSlot1().equalsIgnoreCase("00:00") &&
                                                workingHoursResponse.getFromSlot1().equalsIgnoreCase("00:00")) {

                                            to1 = null;
                                            from1 = null;

                                        } else {


                                            to1 = workingHoursResponse.getToSlot1().trim();

                                            from1 = workingHoursResponse.getFromSlot1().trim();

                                        }




                                        preparationTime = workingHoursResponse.getPreparationTime();

                                        restaurantName = workingHoursResponse.getRestaurantName();


                                        if (CartFragment.isDeliveryTimeVisible) {


                                            binding.txtNote.setVisibility(View.VISIBLE);


                                        } else {

                                            binding.txtNote.setVisibility(View.GONE);
                                        }

                                        // Reads the same first element that was assigned to
                                        // workingHoursResponse.
                                        if (response.body().get(0).getCountryId() != null && !response.body().get(0).getCountryId().equalsIgnoreCase("") && !response.body().get(0).getCountryId().equalsIgnoreCase("null")) {

                                            countryCode = response.body().get(0).getCountryId();
                                        } else {

                                            countryCode = activity.getString(R.string.lbl_jod);
                                        }

                                        callGetCountryPhoneByAbreviation1();

                                        if (from1 != null && to1 != null) {


                                            StringBuilder openingHours = new StringBuilder(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + "\n");

                                            for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                                                openingHours.append(" ");
                                                openingHours.append(" ");
                                            }

                                            // Now append the additional information
                                            openingHours.append("\t ").append(from1).append(" - ").append(to1).append("\n").append("\n").append(activity.getString(R.string.order_preparation_time_is)+" ").append(preparationTime).append(activity.getString(R.string.minutes));

                                            if (isFromSelectDate) {

                                                // For a date other than today, the two-slot note
                                                // uses the same padded layout but drops the
                                                // preparation time line.
                                                StringBuilder openingHours1 = new StringBuilder(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + "\n");


                                                for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                                                    openingHours1.append(" ");
                                                    openingHours1.append(" ");
                                                }
                                                openingHours1.append("\t ").append(from1).append(" - ").append(to1).append("\n");

                                                binding.txtNote.setText(openingHours1.toString());

                                            } else

                                                binding.txtNote.setText(openingHours.toString());

                                        } else {


                                            if (isFromSelectDate) {

                                                binding.txtNote.setText(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to);

                                            } else {


                                                binding.txtNote.setText(activity.getString(R.string.opening_hours_are) +" "+ from + " - " + to + ",\n" + activity.getString(R.string.order_preparation_time_is)+" " + preparationTime + " " + activity.getString(R.string.minutes));

                                            }

                                        }


                                        if (!CheckStorebusyOrCloseWork(workingHoursResponse, date)) {

                                            Log.d("TAG", "onResponse: " + response.body());
                                            SetupPinOnMap();

                                            try {

                                                if (from1 != null && to1 != null) {


                                                    IfTwoSlotsAvailable();

                                                } else {

                                                    IfOneSlotAvailable();

                                                }


                                            } catch (Exception e) {

                                                Log.e("ERROR", " exception e" + e.getMessage());


                                            }

                                        }

                                    }

                                }


                            } else {


                                binding.txtNote.setVisibility(View.GONE);
                            }
                        } else {

                            if (response.message() != null) {

                                if (!response.message().isEmpty()) {
                                    Utility.displayMessage(activity, response.message());
                                }

                            }

                        }
                        Utility.cancelProgress();
                    }

                    @Override
                    public void onFailure(Call<ArrayList<WorkingHoursResponse>> call, Throwable t) {

                        Utility.cancelProgress();

                        // The throwable's message is shown in an alert dialog.
                        Utility.alertDialog(activity, t.getMessage(), false);
                    }
                });
            }

        } catch (Exception e) {

            // This catch only covers the synchronous part. The Retrofit callbacks run later,
            // outside this try, so an exception thrown inside onResponse is not caught here.
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }

    }
}
