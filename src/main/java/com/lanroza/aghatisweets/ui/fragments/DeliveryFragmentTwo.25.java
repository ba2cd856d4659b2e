package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.gson.Gson;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Delivery checkout screen. Before checkout it checks the store's busy and closed state and shows
 * at most one blocking popup at a time. It can also open the CyberSource payment page.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {

    private FragmentDeliveryNewBinding binding;

    private View view;

    private TextViewCustom txtTitle;
    private ImageView ivDialogue;
    private TextViewCustom yes_button, btnNO;

    Boolean isFromSelectDate;

    ActivityResultLauncher<Intent> someActivityResultLauncher;




    @Override
    public void onRadioClick(String id) {
        setUpPickupForSameScreen(id);
    }

    /**
     * The fee label and its value are always hidden and shown together.
     */
    private void hideDeliveryFees() {
        binding.txtDeliveryChargeValue.setVisibility(View.GONE);
        binding.txtDeliveryFee.setVisibility(View.GONE);
    }

    private void showDeliveryFees() {
        binding.txtDeliveryChargeValue.setVisibility(View.VISIBLE);
        binding.txtDeliveryFee.setVisibility(View.VISIBLE);
    }


    /**
     * Needs at least one cart entry in PrefManager, because get(0) is read. The quote id is
     * encoded with Utility.encodebase64 before it goes into the query.
     */
    private void openCyberSourceWebView() {
        String quoteId = ((Cart) new PrefManager().getCartData(getActivity()).get(0)).getQuote_id();
        String quoteAuthId = Utility.encodebase64(quoteId);
        String defaultLanguage = "store_" + new PrefManager().getAppLanguage(getActivity());
        // The URL is stored in the static cyberSourceUrl and not in the Intent extras. It is
        // assigned before launch() is called.
        cyberSourceUrl = ("https://www.shop.example/" + defaultLanguage + "/cybersourcehosted/index/index?quote_id=" + quoteAuthId).trim();
        Logger.d("cyberSource quoteId::" + quoteId);
        Logger.d("cyberSource webUrl::" + cyberSourceUrl);
        // The launcher must already have been registered with registerForActivityResult.
        someActivityResultLauncher.launch(new Intent(getActivity(), CyberSourceWebViewActivity.class));
    }

    private void showOutOfDeliveryTimeDialog() {
        // Built on the activity field, which must be set before any popup method runs.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_yes_no1);
        yes_button = (TextViewCustom) dialog.findViewById(R.id.btnYES);
        btnNO = (TextViewCustom) dialog.findViewById(R.id.btnNO);
        yes_button.setText(getString(R.string.ok));
        btnNO.setText(getString(R.string.lbl_cancel));
        ivDialogue = (ImageView) dialog.findViewById(R.id.ivDialogue);
        txtTitle = (TextViewCustom) dialog.findViewById(R.id.txt_warning);
        // The four-argument message is used only when a second time slot exists. Otherwise only
        // from and to are shown.
        if (from1 != null && to1 != null) {
            txtTitle.setText(getResources().getString(R.string.msg_time_different2, from, to, from1, to1));
        } else {
            txtTitle.setText(getResources().getString(R.string.msg_time_different1, from, to));

        }

        // Cancel leaves the delivery flow for home. OK only dismisses. Both reset the countalert
        // gate. This dialog stays cancelable, so dismissing it with back leaves countalert
        // unchanged.
        btnNO.setOnClickListener(view -> {
            dialog.dismiss();
            countalert = 1;
            FragmentHelper fragmentHelper = new FragmentHelper();
            fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
        });
        yes_button.setOnClickListener(view -> {
            dialog.dismiss();
            countalert = 1;
        });

        if (((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment") || ((MainActivity) getActivity()).
                getCurrentTopFragment().equalsIgnoreCase("purchase_fragment")) {
            dialog.show();
        }
    }


    private void ShowStoreClosedPopup() {
        String s1 = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_yes_no1);
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside taps are blocked so countalert can only be reset through the button.
        dialog.setCancelable(false);
        yes_button = (TextViewCustom) dialog.findViewById(R.id.btnYES);
        btnNO = (TextViewCustom) dialog.findViewById(R.id.btnNO);
        ivDialogue = (ImageView) dialog.findViewById(R.id.ivDialogue);
        txtTitle = (TextViewCustom) dialog.findViewById(R.id.txt_warning);
        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The date label is compared with today's date in dd/MM/yyyy. Locale.ENGLISH keeps the
        // digits Western so the text can match. Any other text counts as a chosen future date.
        if (s1.equalsIgnoreCase(binding.txtDate.getText().toString())) {
            isFromSelectDate = false;
        } else {
            isFromSelectDate = true;
        }
        btnNO.setText(getActivity().getResources().getString(R.string.ok));
        // Only the OK button (btnNO) is visible. It clears the back stack back to HomeFragment, so
        // this dialog always ends on the home screen.
        yes_button.setVisibility(View.GONE);

        if (from1 != null && to1 != null) {
            txtTitle.setText(activity.getString(R.string.msg_shopclosed2slots, from, to, from1, to1));
        } else {
            txtTitle.setText(activity.getString(R.string.msg_shopclosed, from, to));

        }
        btnNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The fragment may have been detached before the tap. Navigation is skipped then,
                // and countalert is left as it is.
                if (getActivity() != null) {
                    countalert = 1;
                    HomeFragment.countalert = HomeFragment.countalert + 1;
                    FragmentHelper fragmentHelper = new FragmentHelper();
                    fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                }
            }
        });
        yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countalert = 1;
                dialog.dismiss();
            }
        });

        if (((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment") || ((MainActivity) getActivity()).
                getCurrentTopFragment().equalsIgnoreCase("purchase_fragment")) {
            dialog.show();
        }
    }

    /**
     * Opening slot bounds shown in the popup texts. from1 and to1 are null when there is only one
     * slot.
     */
    public String to;
    public String from;
    public String to1;
    public String from1;

    /**
     * Shared by every instance and acts as a gate. ShowStoreBusyClosedPopup builds a dialog only
     * while this is 1 and bumps it to 2 first, so the repeated calls in one CheckStorebusyOrClose
     * pass show a single dialog. Only a button tap sets it back to 1.
     */
    public static int countalert = 1;

    private void ShowStoreBusyClosedPopup(boolean isBusy, boolean isShowPopup, String msg) {

        if (countalert == 1) {
            countalert = countalert + 1;
            String s1 = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_yes_no1);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            yes_button = (TextViewCustom) dialog.findViewById(R.id.btnYES);
            btnNO = (TextViewCustom) dialog.findViewById(R.id.btnNO);
            ivDialogue = (ImageView) dialog.findViewById(R.id.ivDialogue);
            txtTitle = (TextViewCustom) dialog.findViewById(R.id.txt_warning);
            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // Same today-versus-chosen-date rule as in ShowStoreClosedPopup.
            if (s1.equalsIgnoreCase(binding.txtDate.getText().toString())) {
                isFromSelectDate = false;
            } else {
                isFromSelectDate = true;
            }
            btnNO.setText(getActivity().getResources().getString(R.string.ok));
            yes_button.setVisibility(View.GONE);

            // A busy message is shown as passed in, and may carry the remaining time. A closed
            // store always gets the fixed store_closed_m text.
            if (isBusy) {
                txtTitle.setText(msg);
            } else {
                txtTitle.setText(getResources().getString(R.string.store_closed_m));
            }
            btnNO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (getActivity() != null) {
                        countalert = 1;
                        HomeFragment.countalert = HomeFragment.countalert + 1;
                        FragmentHelper fragmentHelper = new FragmentHelper();
                        fragmentHelper.fragmentRemoveAllThenReplace(getActivity(), new HomeFragment(), "home_fragment");
                    }
                }
            });
            yes_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countalert = 1;
                    dialog.dismiss();
                }
            });
            // If neither tag is on top, the dialog is built but not shown, and countalert stays at
            // 2. Later busy or closed popups then show nothing until some path resets it to 1. The
            // cast requires the host to be MainActivity.
            if (((MainActivity) getActivity()).getCurrentTopFragment().equalsIgnoreCase("delivery_fragment") || ((MainActivity) getActivity()).
                    getCurrentTopFragment().equalsIgnoreCase("purchase_fragment")) {
                dialog.show();
            }
        }
    }


    /**
     * Returns false if any busy or closed check fires, true otherwise. The checks run one after
     * another and none stops early, so several may ask for a popup; the countalert gate shows only
     * the first. Only the first block assigns true, before any block can set false.
     */
    private boolean CheckStorebusyOrClose(Openinghours hours, String todayDate) {
        Log.e("TAG", "hours" + new Gson().toJson(hours));
        boolean status = true;
        // makeStoreBusy is compared as the string "1". The busy message with remaining time is
        // shown only while Utility.ifExistInCurrentTime accepts the stored time and duration.
        if (hours.getMakeStoreBusy() != null && hours.getMakeStoreBusy().equalsIgnoreCase("1")) {

            if (Utility.ifExistInCurrentTime(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration())) {
                String msg = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration(), getContext());
                ShowStoreBusyClosedPopup(true, false, msg);
                status = false;
            } else {
                if (hours.getState() != null && hours.getState().equalsIgnoreCase("busy")) {
                }
                status = true;
            }

        }
        // A closeStore of "1" requires both duration strings to be non-null.
        // SimpleDateFormat.parse(null) throws NullPointerException, which the ParseException catch
        // does not handle.
        if (hours.getCloseStore() != null && hours.getCloseStore().equalsIgnoreCase("1")) {
            Date Fdate = null;
            Date CTDate = null, todaydte = null;

            try {
                // If any parse fails, the remaining dates in this try stay null and are passed on
                // as null. The default SimpleDateFormat is lenient, so a day of 32 rolls into the
                // next month instead of failing.
                todaydte = new SimpleDateFormat("dd/MM/yyyy").parse(todayDate);
                Log.e("TAG", "today Date" + todayDate);
                Log.e("TAG", "From Date" + hours.getCloseStoreDurationFrom());
                Log.e("TAG", "To Date" + hours.getCloseStoreDurationTo());


                Fdate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationFrom());
                CTDate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationTo());


            } catch (ParseException e) {
                Log.e("ERROR", " exception e" + e.getMessage());
            }

            // Two date tests follow, both falling back to the "closed" state. A closed state can
            // therefore request the popup twice; the gate keeps it to one dialog.
            if (Utility.ifExistInCurrentDate(Fdate, CTDate)) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }
            if (Utility.ifExistInCurrentDateDelivery(Fdate, CTDate, todaydte)) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }

        }
        // A "busy" state without a stored time or duration shows the plain busy message with no
        // remaining time.
        if (hours.getState() != null && hours.getState().equalsIgnoreCase("busy")) {

            if (hours.getMakeStoreDuration() != null && hours.getMakeStoreDateTime() != null) {
                if (Utility.ifExistInCurrentTime(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration())) {
                    String msg = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration(), getContext());
                    ShowStoreBusyClosedPopup(true, false, msg);
                    status = false;
                } else {
                    if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                    }


                }

            } else {

                ShowStoreBusyClosedPopup(true, false, getResources().getString(R.string.store_busy_m));
                status = false;
            }
        }

        // A "closed" state without both duration strings is treated as closed, with no date test.
        if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
            if (hours.getCloseStoreDurationFrom() != null && hours.getCloseStoreDurationTo() != null) {
                Date Fdate = null;
                Date CTDate = null, todaydte = null;

                try {
                    todaydte = new SimpleDateFormat("dd/MM/yyyy").parse(todayDate);
                    Log.e("TAG", "today Date" + todayDate);
                    Log.e("TAG", "From Date" + hours.getCloseStoreDurationFrom());
                    Log.e("TAG", "To Date" + hours.getCloseStoreDurationTo());


                    Fdate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationFrom());
                    CTDate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationTo());


                } catch (ParseException e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
                if (Utility.ifExistInCurrentDate(Fdate, CTDate)) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                }
                if (Utility.ifExistInCurrentDateDelivery(Fdate, CTDate, todaydte)) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {

                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                }

            } else {

                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }


        }
        return status;
    }

    /**
     * Same checks as CheckStorebusyOrClose, for a WorkingHoursResponse. It differs in two places.
     * A "busy" state still shows the busy popup after the makeStoreBusy window has passed. The
     * closed-state fallbacks in the last block read the state saved by PrefManager, not the hours
     * passed in.
     */
    private boolean CheckStorebusyOrCloseWork(WorkingHoursResponse hours, String todayDate) {
        Log.e("TAG", "hours" + new Gson().toJson(hours));
        boolean status = true;
        if (hours.getMakeStoreBusy() != null && hours.getMakeStoreBusy().equalsIgnoreCase("1")) {

            if (Utility.ifExistInCurrentTime(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration())) {
                String msg = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration(), getContext());
                ShowStoreBusyClosedPopup(true, false, msg);
                status = false;
            } else {
                if (hours.getState() != null && hours.getState().equalsIgnoreCase("busy")) {
                    ShowStoreBusyClosedPopup(true, false, getResources().getString(R.string.store_busy_m));
                    status = false;
                } else {
                    status = true;
                }
            }

        }
        if (hours.getCloseStore() != null && hours.getCloseStore().equalsIgnoreCase("1")) {
            Date Fdate = null;
            Date CTDate = null, todaydte = null;

            try {
                todaydte = new SimpleDateFormat("dd/MM/yyyy").parse(todayDate);
                Log.e("TAG", "today Date" + todayDate);
                Log.e("TAG", "From Date" + hours.getCloseStoreDurationFrom());
                Log.e("TAG", "To Date" + hours.getCloseStoreDurationTo());


                Fdate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationFrom());
                CTDate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationTo());


            } catch (ParseException e) {
                Log.e("ERROR", " exception e" + e.getMessage());
            }

            if (Utility.ifExistInCurrentDate(Fdate, CTDate)) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }
            if (Utility.ifExistInCurrentDateDelivery(Fdate, CTDate, todaydte)) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            } else if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }
        }

        if (hours.getState() != null && hours.getState().equalsIgnoreCase("busy")) {

            if (hours.getMakeStoreDuration() != null && hours.getMakeStoreDateTime() != null) {
                if (Utility.ifExistInCurrentTime(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration())) {
                    String msg = getResources().getString(R.string.store_busy_m) + Utility.Timeleft(hours.getMakeStoreDateTime(), hours.getMakeStoreDuration(), getContext());
                    ShowStoreBusyClosedPopup(true, false, msg);
                    status = false;
                } else {
                    if (hours.getState() != null && hours.getState().equalsIgnoreCase("busy")) {
                        ShowStoreBusyClosedPopup(true, false, getResources().getString(R.string.store_busy_m));
                        status = false;
                    }


                }

            } else {

                ShowStoreBusyClosedPopup(true, false, getResources().getString(R.string.store_busy_m));
                status = false;
            }
        }

        if (hours.getState() != null && hours.getState().equalsIgnoreCase("closed")) {
            if (hours.getCloseStoreDurationFrom() != null && hours.getCloseStoreDurationTo() != null) {
                Date Fdate = null;
                Date CTDate = null, todaydte = null;

                try {
                    todaydte = new SimpleDateFormat("dd/MM/yyyy").parse(todayDate);
                    Log.e("TAG", "today Date" + todayDate);
                    Log.e("TAG", "From Date" + hours.getCloseStoreDurationFrom());
                    Log.e("TAG", "To Date" + hours.getCloseStoreDurationTo());


                    Fdate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationFrom());
                    CTDate = new SimpleDateFormat("dd/MM/yyyy").parse(hours.getCloseStoreDurationTo());


                } catch (ParseException e) {
                    Log.e("ERROR", " exception e" + e.getMessage());
                }
                if (Utility.ifExistInCurrentDate(Fdate, CTDate)) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                } else if (new PrefManager().getOpeningHours(activity).getState() != null && new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("closed")) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                }
                if (Utility.ifExistInCurrentDateDelivery(Fdate, CTDate, todaydte)) {
                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                } else if (new PrefManager().getOpeningHours(activity).getState() != null && new PrefManager().getOpeningHours(activity).getState().equalsIgnoreCase("closed")) {

                    ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                    status = false;
                }

            } else {

                ShowStoreBusyClosedPopup(false, true, getResources().getString(R.string.store_closed_m));
                status = false;
            }


        }
        return status;
    }

    private void callTermsApi() {

    }
    public static String cyberSourceUrl;
    /**
     * Context for every dialog here. It must be assigned before any popup is built.
     */
    Activity activity;



}
