package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.lanroza.aghatisweets.Interface.CallBackWithInteger;
import com.lanroza.aghatisweets.Interface.OnDialogClickaddress;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentDeliveryNewBinding;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.OneShop.Openinghours;
import com.lanroza.aghatisweets.model.OneShop.StripeInfo;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.StoreLocationsModel;
import com.lanroza.aghatisweets.model.response.TermsAndConditionResponse;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.PickupAdapterDeliveryScreen;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.gson.Gson;
import com.oppwa.mobile.connect.provider.ITransactionListener;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Checkout screen for delivery or pickup. It shows the date, opening-hours note, reward points,
 * terms row and payment options, and handles the click, dialog, adapter and transaction callbacks
 * itself.
 */
public class DeliveryFragmentTwo extends Fragment implements View.OnClickListener, CallBackWithInteger, DialogWarning.OnOkClick, ITransactionListener, OnDialogClickaddress, PickupAdapterDeliveryScreen.onRadioButtonClick {

    Activity activity;
    MyApplication mApp;
    private FragmentDeliveryNewBinding binding;
    private WorkingHoursResponse workingHoursResponse;
    private Openinghours workingHoursResponse1;
    public String to;
    public String from;
    public String to1;
    public String from1;
    private String preparationTime;
    private LocalDate selectedDate;
    private String restaurantName;
    Boolean isFromSelectDate;
    private boolean isBooking;
    private String quoteid;
    private ArrayList<StoreLocationsModel> storlocationlist;
    private PickupAdapterDeliveryScreen pickupAdapter;
    private int position;
    private MyApplication myApp;
    private String agreement_ids;

    private String checkbox_name;
    private String terms_url;

    boolean FromCart;
    private String deliveryDate;
    private ProfileInfo user;
    StripeInfo stripeInfo;
    String stripe_secrete_key;
    String cashEquivalent;
    String minimumOrder;
    /**
     * These fields are static, so they are shared by every instance and survive the fragment being
     * recreated.
     */
    public static String checkoutId = "";
    public static String ephemeralKey = "";
    public static String countryCode = "";
    private TextWatcher cardTextWatcher;

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistering in onStop. EventBus throws if the same
        // subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        ((MainActivity) activity).setCurrentTopFragment("delivery_fragment");
        Logger.d("PeachPayment Service started checkoutId : " + checkoutId);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        Logger.d("PeachPayment Service Stopped checkoutId : " + checkoutId);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any saved language containing the Arabic code becomes exactly AR, and everything else
        // becomes EN. The result is written back to preferences.
        String lang = new PrefManager().getAppLanguage(activity).contains(Constants.AR) ? Constants.AR : Constants.EN;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        new PrefManager().setAppLanguage(activity, lang);
        WebviewPaymentFragmnent.isfromwebview = 2;
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(myLocale);
        } else {
            config.locale = myLocale;
        }
        try {


            // The locale is applied to the resources before the layout is inflated, so the
            // inflated views pick up strings in that language.
            activity.getResources().updateConfiguration(config, null);
            binding = FragmentDeliveryNewBinding.inflate(getLayoutInflater());


            mApp = (MyApplication) activity.getApplicationContext();

            // With reward points enabled, setup runs at once. Otherwise the shimmer placeholder
            // shows for one second and setup runs on the main thread afterwards.
            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                initView();
            } else {
                shimmerVisible();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shimmerhide();
                        initView();
                    }
                }, 1000);
            }


            // MapView needs its lifecycle calls forwarded to it. onCreate receives the saved state
            // here.
            binding.mapView.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }

        return binding.getRoot();
    }

    /**
     * Swaps the placeholder for the main layout and stops the shimmer animation. Failures are
     * logged and ignored.
     */
    private void shimmerhide() {
        try {
            binding.llShimmer.setVisibility(View.GONE);
            binding.shimmerLayout.setVisibility(View.GONE);
            binding.llMain.setVisibility(View.VISIBLE);
            binding.shimmerLayout.stopShimmer();
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    /**
     * Shows the placeholder in place of the main layout and starts the shimmer animation.
     */
    private void shimmerVisible() {
        try {
            binding.llShimmer.setVisibility(View.VISIBLE);
            binding.shimmerLayout.setVisibility(View.VISIBLE);
            binding.llMain.setVisibility(View.GONE);
            binding.shimmerLayout.startShimmer();
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }
    }

    private void hideTermCondition() {
        binding.linearTerms.setVisibility(View.GONE);
    }

    private void showTermCondition() {
        binding.linearTerms.setVisibility(View.VISIBLE);

    }

    private void initView() {
        try {
            myApp = (MyApplication) activity.getApplicationContext();


            binding.btnActivate.setOnClickListener(this);
            binding.rbCard.setOnClickListener(this);
            binding.rbCashOnDelivery.setOnClickListener(this);
            binding.rbMobicash.setOnClickListener(this);
            binding.rbStripe.setOnClickListener(this);
            binding.rbCyberSource.setOnClickListener(this);
            binding.rbZaincash.setOnClickListener(this);

            binding.rbPaypal.setOnClickListener(this);

            binding.txtCashOnDelivery.setOnClickListener(this);
            binding.txtMobicash.setOnClickListener(this);
            binding.txtZaincash.setOnClickListener(this);
            binding.rlAddedAddress.setOnClickListener(this);
            binding.rlPickup.setOnClickListener(this);

            // The date is shown in txtDate, which is made clickable further down. This field is
            // hidden, disabled and has no listener.
            binding.edtDate.setVisibility(View.GONE);
            binding.edtDate.setEnabled(false);
            binding.edtDate.setOnClickListener(null);
            binding.edtTime.setOnClickListener(this);


            binding.txtNewAddress.setOnClickListener(this);

            binding.linearArea.setOnClickListener(this);
            binding.rbShareYourLocation.setOnClickListener(this);
            binding.rbShareYourLocation.setOnClickListener(this);
            binding.txtShareYourLocation.setOnClickListener(this);

            binding.rbDeliverTo.setOnClickListener(this);
            binding.imgRightArrow.setOnClickListener(this);
            binding.rbPickUp.setOnClickListener(this);

            binding.txtPickUp.setOnClickListener(this);
            binding.imgRightArrownew.setOnClickListener(this);
            binding.txtTerms.setOnClickListener(this);
            binding.chkPybypoints.setOnClickListener(this);

            binding.arrowUp.setVisibility(View.GONE);
            binding.edtGeneralRequest.setVisibility(View.GONE);
            binding.arrowDown.setVisibility(View.VISIBLE);
            binding.spinnerHint.setVisibility(View.GONE);
            binding.arrowDown.setOnClickListener(this);
            binding.arrowUp.setOnClickListener(this);
            binding.txtDeliveryAddressone.setVisibility(View.GONE);

            // A stored points record is shown straight away. A null balance is shown as "0
            // points". With no stored record, the points are requested from the server.
            if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                if (new PrefManager().getRewardsPoints(getActivity()) != null) {
                    if (new PrefManager().getRewardsPoints(getActivity()).getPointBalance() != null) {
                        binding.tvAvailablebalance.setText(String.valueOf(new PrefManager().getRewardsPoints(getActivity()).getPointBalance()).concat(" ").concat(getString(R.string.points)));
                    } else {
                        binding.tvAvailablebalance.setText("0".concat(" ").concat(getString(R.string.points)));
                    }
                    if (new PrefManager().getRewardsPoints(getActivity()).getPointBalance() != null) {
                        binding.tvCashequievalent.setText(Utility.setPriceCurrencyWise(getActivity(), String.valueOf(new PrefManager().getRewardsPoints(getActivity()).getEquivalentCash())));
                    } else {
                        binding.tvCashequievalent.setText(Utility.setPriceCurrencyWise(getActivity(), "0"));
                    }
                    cashEquivalent = new PrefManager().getRewardsPoints(getActivity()).getEquivalentCash();
                    PaybyPointsNote(false, false);
                } else {
                    GetmpRewardApi();
                }
            } else {
                binding.llLoyalty.setVisibility(View.GONE);
                binding.txtloyaltypoint.setVisibility(View.GONE);
                binding.llAvailablebalance.setVisibility(View.GONE);
                binding.llcashequivalent.setVisibility(View.GONE);
                binding.llMainLayout.setVisibility(View.GONE);
            }


            callDateTimeConfigurationApi();

            storlocationlist = new ArrayList<>();


            position = 0;
            // pickupAdapter is used on the next line, so this setup must come first.
            // storlocationlist is created empty just before it.
            setUpPickUpLocationAdapter();
            pickupAdapter.onClickaddress(this);

            // getArgs must leave selectedDate non-null. Otherwise the format call below throws,
            // and the outer catch skips every later step of the setup.
            getArgs();


            // A date of 5 March 2024 gives "05/03/2024". The same pattern is used wherever dates
            // are compared as strings.
            String formattedDate = selectedDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));

            binding.txtDate.setText(formattedDate);


            cardVisibility(false);
            binding.linear2.setVisibility(View.GONE);


            if (getArguments().getSerializable("agreement_ids") != null) {
                agreement_ids = getArguments().getString("agreement_ids");
            }


            // isBooking defaults to true and FromCart to false when the argument is missing.
            isBooking = getArguments().getBoolean("isBooking", true);
            quoteid = getArguments().getString("quote_id");
            FromCart = getArguments().getBoolean("FromCart", false);

            deliveryDate = getArguments().getString(Constants.DELIVERY_DATE_FOR_PURCHASE);

            binding.txtDeliveryChargeValue.setText("--");
            hideDeliveryFees();
            Log.e("TAG", "price " + new PrefManager().getGrandPrice(activity));

            if (FromCart) {
                forBookingLayoutVisible();
                Constants.DELIVERY_ADDRESS_FOR_PURCHASE = deliveryDate;
            } else {
                foranotherProductLayoutVisible();
                // setStoredData reads binding.txtDate, so the date text must be set before this
                // call.
                setStoredData(formattedDate);
            }

            setPaymentMethods();


            setTotalsOffline();

            setUpEarningPoint();


            minimumOrder = CartFragment.minimumOrder;
            TermsAndConditionResponse terms = new PrefManager().getOneSlotResponse(activity).getTerms();
            if (terms != null) {
                checkbox_name = terms.getCheckboxName();
                terms_url = terms.getTermsUrl();
                // The server's checkbox name is replaced by the localized label. The terms row is
                // therefore hidden only when that label and terms_url are both empty.
                checkbox_name = getString(R.string.terms_and_condi);
                binding.txtTerms.setText(checkbox_name);
            }



            if (checkbox_name.isEmpty() && terms_url.isEmpty()) {
                hideTermCondition();
            } else {
                showTermCondition();
            }
            if (CartFragment.isDeliveryTimeVisible) {
                showDelivery();
            } else {
                hideDelivery();
            }

            if (new PrefManager().getAppLanguage(activity).equalsIgnoreCase(Constants.AR)) {
                binding.txtDeliveryAddress.setGravity(Gravity.RIGHT);
            } else {
                binding.txtDeliveryAddress.setGravity(Gravity.LEFT);
            }

            binding.edtCardNumber.addTextChangedListener(cardTextWatcher);

            String[] itemsmonths = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
            // Expiry years are a fixed list from 2022 through 2032.
            Integer[] itemsyears = {2022, 2023, 2024, 2025, 2026, 2027, 2028, 2029, 2030, 2031, 2032};
            ArrayAdapter<String> adaptermonths = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, itemsmonths);
            binding.spinnerExpiryMonth.setAdapter(adaptermonths);
            ArrayAdapter<Integer> adapteryears = new ArrayAdapter<Integer>(getActivity(), R.layout.simple_dropdown_item_1line, itemsyears);
            binding.spinnerExpiryYear.setAdapter(adapteryears);


            if (Constants.getIs_pickup.equalsIgnoreCase("1")) {
                pickUpVisible();
            } else {
                pickUpGone();
            }


            // Arabic gets left-pointing arrows and other languages right-pointing ones. The same
            // primary-colour tint is used either way.
            if (new PrefManager().getAppLanguage(activity).contains(Constants.AR)) {
                binding.imgRightArrow.setImageResource(R.mipmap.ic_left_arrow);
                binding.imgRightArrow.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                binding.imgRightArrowMap.setImageResource(R.mipmap.ic_left_arrow);
                binding.imgRightArrowMap.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                binding.imgRightArrownew.setImageResource(R.mipmap.ic_left_arrow);
                binding.imgRightArrownew.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            } else {
                binding.imgRightArrow.setImageResource(R.mipmap.ic_right_arrow);
                binding.imgRightArrow.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                binding.imgRightArrowMap.setImageResource(R.mipmap.ic_right_arrow);
                binding.imgRightArrowMap.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                binding.imgRightArrownew.setImageResource(R.mipmap.ic_right_arrow);
                binding.imgRightArrownew.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }


            binding.txtDate.setEnabled(true);
            binding.txtDate.setOnClickListener(this);
            binding.txtPickUp.setOnClickListener(this);
            binding.btnPurchase.setOnClickListener(this);

            user = new PrefManager().getProfileInfo(getContext());

            Logger.d("User Full gson:;" + new Gson().toJson(user));
            OneShotModel oneSlotResponse = new PrefManager().getOneSlotResponse(getActivity());

            String secrete_key = new PrefManager().getDecreptedsecretKey(getActivity());

            // With no stripe info, stripeInfo and stripe_secrete_key stay unset. The static
            // ephemeralKey keeps whatever value it had before.
            if (oneSlotResponse.getStripeInfo() != null) {
                stripeInfo = oneSlotResponse.getStripeInfo();
                ephemeralKey = stripeInfo.getEphemeralKey();

                // prefer the locally decrypted key over the one sent with the shop response
                if (secrete_key != null && !secrete_key.isEmpty()) {


                    stripe_secrete_key = secrete_key;
                    Log.d("tag", "decrepted key loaded");
                } else {

                    stripe_secrete_key = stripeInfo.getSecretKey();
                }

                Log.d("TAG", "getStripeInfo keys loaded");
            }
            initMap();
            initRecyclerView();

            // This runs after setStoredData has already compared against the earlier date text.
            // Showing today's date here does not change isFromSelectDate.
            String date = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            binding.txtDate.setText(date);


            // A default option is chosen only when neither radio button is checked and no option
            // has been saved.
            if (!binding.rbPickUp.isChecked() && !binding.rbDeliverTo.isChecked() && new PrefManager().getSelectedOptionForDelivery(getContext()).isEmpty()) {
                SelectDeliveryDefault(false);
            }
        } catch (Exception e) {
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }

    }
    private void setStoredData(String formattedDate){
        try {
            String date1 = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            // The comparison works only because txtDate holds the date written just before this
            // call, in the same "dd/MM/yyyy" pattern as today's string here. Any date other than
            // today sets isFromSelectDate, which drops the preparation time from the note.
            boolean isFromCurrentDate = date1.equalsIgnoreCase(binding.txtDate.getText().toString());
            if (isFromCurrentDate) {
                isFromSelectDate = false;
            } else {
                isFromSelectDate = true;
            }

            String note = "";
            if (new PrefManager().getOneSlotResponse(activity).getOpeninghours() != null) {
                workingHoursResponse1 = new PrefManager().getOneSlotResponse(activity).getOpeninghours();
                // The arguments must follow WorkingHoursResponse's constructor order. The region
                // fields go in as region3, region2, region1.
                workingHoursResponse = new WorkingHoursResponse(workingHoursResponse1.getRegion3(), workingHoursResponse1.getRegion2(), workingHoursResponse1.getRegion1(),
                        workingHoursResponse1.getLatitude(), workingHoursResponse1.getLongitude(), workingHoursResponse1.getRestaurantName(),
                        workingHoursResponse1.getAddress(), workingHoursResponse1.getCity(), workingHoursResponse1.getPostcode(),
                        workingHoursResponse1.getRegion(), workingHoursResponse1.getCountryId(), workingHoursResponse1.getRegionId(), workingHoursResponse1.getPreparationTime(), workingHoursResponse1.getTo(),
                        workingHoursResponse1.getFrom(), workingHoursResponse1.getToSlot1(),
                        workingHoursResponse1.getFromSlot1(), workingHoursResponse1.getState());

                // Nothing in this block runs unless CheckStorebusyOrClose returns true for the
                // date. Otherwise to, from, the note, the map pin and the slots all stay as they
                // were.
                if (workingHoursResponse1 != null && CheckStorebusyOrClose(workingHoursResponse1, formattedDate)) {


                    to = workingHoursResponse1.getTo().trim();
                    from = workingHoursResponse1.getFrom().trim();
                    // The second slot counts as absent when either end is null or empty, or when
                    // both ends are "00:00". A slot with only one "00:00" end, such as "00:00" to
                    // "18:00", is kept.
                    if (workingHoursResponse1.getToSlot1() == null || workingHoursResponse1.getToSlot1().isEmpty() ||
                            workingHoursResponse1.getFromSlot1() == null || workingHoursResponse1.getFromSlot1().isEmpty()) {
                        to1 = null;
                        from1 = null;
                    } else {
                        if (workingHoursResponse1.getToSlot1().equalsIgnoreCase("00:00") &&
                                workingHoursResponse1.getFromSlot1().equalsIgnoreCase("00:00")) {
                            to1 = null;
                            from1 = null;
                        } else {
                            to1 = workingHoursResponse1.getToSlot1().trim();
                            from1 = workingHoursResponse1.getFromSlot1().trim();
                        }
                    }

                    preparationTime = workingHoursResponse1.getPreparationTime();
                    restaurantName = workingHoursResponse1.getRestaurantName();

                    if (CartFragment.isDeliveryTimeVisible) {
                        binding.txtNote.setVisibility(View.VISIBLE);
                    } else {
                        binding.txtNote.setVisibility(View.GONE);
                    }

                    // countryCode falls back to the lbl_jod string when the id is null, empty or
                    // the literal text "null". The field is static, so the value outlives this
                    // fragment.
                    if (workingHoursResponse1.getCountryId() == null || workingHoursResponse1.getCountryId().equalsIgnoreCase("") || workingHoursResponse1.getCountryId().equalsIgnoreCase("null")) {
                        countryCode = activity.getString(R.string.lbl_jod);
                    } else {
                        countryCode = workingHoursResponse1.getCountryId();
                    }

                    // countryCode is assigned just before this call.
                    callGetCountryPhoneByAbreviation1();

                    if (from1 == null || to1 == null) {
                        if (isFromSelectDate) {
                            note = activity.getString(R.string.opening_hours_are) + " " + from + " - " + to;
                            binding.txtNote.setText(note);
                        } else {
                            // With from "09:00", to "22:00" and preparationTime "30", this gives
                            // the opening-hours label, " 09:00 - 22:00,", a line break, then the
                            // preparation-time label, " 30 " and the minutes label.
                            note = activity.getString(R.string.opening_hours_are) + " " + from + " - " + to + ",\n" + activity.getString(R.string.order_preparation_time_is) + " " + preparationTime + " " + activity.getString(R.string.minutes);
                            binding.txtNote.setText(note);
                        }
                    } else {
                        note = activity.getString(R.string.opening_hours_are) + " " + from + " - " +
                                to + "\n" +

                                "";
                        // indent the second slot so it lines up under the first
                        for (int i = 0; i < activity.getString(R.string.opening_hours_are).length(); i++) {
                            note = note + " " + "" + " ";
                        }

                        note = note + "\t" + " " + from1 + " - " + to1 +
                                "\n" +
                                "\n" +
                                activity.getString(R.string.order_preparation_time_is) + " " + preparationTime + activity.getString(R.string.minutes);
                        if (isFromSelectDate) {
                            note = "";
                            // For a chosen date the note lists both slots with a fixed run of tabs
                            // and leaves out the preparation time.
                            note = activity.getString(R.string.opening_hours_are) + " " + from + " - " + to + "\n" + "\t\t\t\t\t\t\t\t\t\t\t\t" + from1 + " - " + to1;
                            binding.txtNote.setText(note);
                        } else
                            binding.txtNote.setText(note);

                    }


                    if (!CheckStorebusyOrClose(workingHoursResponse1, formattedDate)) {
                        return;
                    }


                    // The map pin and time slots are set up only for the open case. The one-slot
                    // or two-slot path is chosen by whether from1 and to1 were set.
                    SetupPinOnMap();
                    try {
                        if (from1 == null || to1 == null) {
                            IfOneSlotAvailable();
                        } else {

                            IfTwoSlotsAvailable();
                        }
                    } catch (Exception e) {
                        Log.e("ERROR", " exception e" + e.getMessage());
                    }

                }
            } else {
                // With no opening hours the note is hidden, and to, from and the slot fields stay
                // unset.
                binding.txtNote.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("DeliveryFragmentTwo", "errr" + e.getMessage());
        }

    }


}
