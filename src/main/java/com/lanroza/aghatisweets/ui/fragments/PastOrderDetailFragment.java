/*
 * Shows the details of one past order: its number, local order time, status icon, price breakdown,
 * payment and delivery method, coupon, reward points, item list, and a map marker at the order's
 * coordinates. The order arrives as a serialized argument. When the screen is opened from a
 * notification, the order is instead fetched by the id in the payload and rendered a second time.
 * initView binds every view in onViewCreated, and then getArgs, setData and setAmounts run in that
 * order from onActivityCreated. A static isupdating flag marks that rendering is in progress.
 * Reorder rebuilds the cart through the API and opens the cart screen, and missing pickup
 * locations in the cached one-shot store settings trigger a re-fetch that writes them back to
 * preferences.
 */
package com.lanroza.aghatisweets.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.response.BillingHistory;
import com.lanroza.aghatisweets.model.response.ReOrderResponse;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofitoneshot.RetrofitClient;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.HistoryAdapter;
import com.lanroza.aghatisweets.ui.adapters.PastOrderItemListAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogYesNo;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.DateTimeHelper;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.Logger;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.threeten.bp.DateTimeException;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DialogYesNo.OnOkClick so the reorder confirmation dialog can call back into
 * onOkClick, and OnMapReadyCallback so mapView.getMapAsync delivers the map to onMapReady.
 */
public class PastOrderDetailFragment extends Fragment implements DialogYesNo.OnOkClick, OnMapReadyCallback {

    /**
     * Host captured in onAttach; the one-shot callback reads preferences and resources through
     * this reference rather than through getActivity.
     */
    Activity activity;
    NestedScrollView laymain;
    /**
     * The order being shown. It is set from the PAST_ORDER_ITEM argument and replaced by the
     * detail API response when the screen is opened from a notification; every render method reads
     * it.
     */
    private BillingHistory billingHistory;
    private MyApplication myApplication;
    private LinearLayout listItemBillingLayout, linear;
    private TextViewCustomBold listItemBillingHistoryName;
    private TextViewCustomBold listItemBillingHistoryTotal;
    private TextViewCustomBold listItemBillingHistoryDate;
    private TextViewCustomBold txtSubtotal;
    private TextViewCustomBold txtSubtotalData;
    private TextViewCustomBold txtDiscount;
    private TextViewCustomBold txtTaxApplied;
    private TextViewCustomBold txtTaxAppliedData;
    private TextViewCustomBold txtDiscountData;
    private TextViewCustomBold txtDiscountRewardpoint;
    private TextViewCustomBold txtDiscountRewardpointData;
    private TextViewCustomBold txtRewardpoint;
    private TextViewCustomBold txtRewardpointData;
    private TextViewCustomBold txtDeliveryFee;
    private TextViewCustomBold txtDeliveryFeeData;
    private TextViewCustom txtStatus;
    private TextViewCustomBold txtTotalAmount;
    private TextViewCustomBold txtTotalAmountData;
    private TextViewCustomBold txtPaymentMethod;
    private TextViewCustomBold txtPaymentMethodData;
    private TextViewCustomBold txtDeliveryMethod;
    private TextViewCustomBold txtDeliveryMethodData;
    private TextViewCustomBold txtCouponApplied;
    private TextViewCustomBold txtCouponAppliedData;
    private AppCompatImageView imgStatus;
    ImageView imgMap;
    private RecyclerView rvItems;
    private PastOrderItemListAdapter pastOrderItemListAdapter;
    private AppCompatButton btnReorder, btnCancleOrder;
    private MapView mapView;
    /**
     * Static, so every instance of this fragment shares it. It is true from the start of
     * onActivityCreated (and again when a fetched order arrives) until setData finishes; while it
     * is true, a tap on the scroll container shows a please-wait toast.
     */
    public static boolean isupdating = false;
    /**
     * Assigned only in onMapReady; setLocationOnMap dereferences it, so that method must not run
     * before the map is ready.
     */
    GoogleMap mGoogleMap;
    /**
     * Coordinates from the Latitude and Longitude arguments, kept as strings. An empty string
     * becomes 0.0 when the marker is placed and is put as-is into the external maps link.
     */
    String latitude = "", longitude = "";
    RelativeLayout linearEarnPoints;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // MainActivity tracks which fragment is on top; the cast assumes this fragment is only
        // ever hosted by MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentTopFragment(Constants.PAST_ORDER_DETAIL_FRAGMENT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_past_order_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because it binds mapView and the other views that the next
        // calls and getArgs use.
        initView(view);
        // A MapView needs its lifecycle forwarded by hand. onCreate with the saved state must come
        // before getMapAsync, and the immediate onResume lets the map draw without waiting for the
        // fragment's own onResume.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(this);

        // When the cached one-shot settings already carry pickup locations, only the past-order
        // counter is reset. Otherwise the settings are fetched again, and the callback resets the
        // same counter once pickup proves enabled.
        if (new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails() != null && new PrefManager().getOneSlotResponse(getActivity()).getPickupDetails().getPickupLocations() != null) {
            HistoryAdapter.pastorder_count = 0;
        } else {
            callget_oneshotapi();
        }

    }

    /**
     * Runs after onViewCreated, so the views bound in initView exist when getArgs toggles the map
     * link row.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArgs must precede setData because it loads billingHistory. It may also start the
        // notification fetch, which resolves later and renders a second time.
        getArgs();
        // Raised before rendering; setData lowers it at the end of either of its branches.
        isupdating = true;
        myApplication = (MyApplication) getActivity().getApplicationContext();
        try {
            setData();
        } catch (Exception ae) {
            Log.e("getHistory", " exception e" + ae.getMessage());
        }
    }

    /**
     * Fetches the store's one-shot settings for today's date and the app language, then stores
     * each part in PrefManager or in static Constants fields. Only a 200 reply with a body is
     * used, and network failures are ignored, so earlier cached values stay as they were. The
     * callback does not re-run setData, so rows already drawn keep the values they read.
     */
    private void callget_oneshotapi() {

        // Locale.ENGLISH keeps the formatted date independent of the device language, so the
        // server always gets a dd-MM-yyyy string.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Calendar calobj = Calendar.getInstance();
        String strDate = sdf.format(calobj.getTime());

        // Sends the content-type constant, a bearer authorization header and the app language
        // along with today's date.
        Call<OneShotModel> call = RetrofitClient.getInstance("https://oneshot-api.example/").getMyApi().callget_oneshotapi(Constants.APP_JSON, "Bearer YOUR_API_TOKEN", new PrefManager().getAppLanguage(activity), strDate);
        call.request().url();
        call.enqueue(new Callback<OneShotModel>() {
            @Override
            public void onResponse(Call<OneShotModel> call, Response<OneShotModel> response) {
                Log.d("onResponse", "" + response.code());
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // The whole reply is cached first, so later reads of
                            // getOneSlotResponse see it even if a step below throws.
                            new PrefManager().setOneSlotResponse(activity, response.body());
                            // A missing or empty flag becomes "0", which setData treats as rewards
                            // disabled; only "1", in any case, turns the reward rows on.
                            if (response.body().getRewardpoint_enable() != null && !response.body().getRewardpoint_enable().equalsIgnoreCase("")) {
                                Constants.REWARD_POINT_ENABLE = response.body().getRewardpoint_enable();
                            } else {
                                Constants.REWARD_POINT_ENABLE = "0";
                            }

                            if (response.body().getOpeninghours() != null) {
                                // Opening hours are stored in preferences before the busy and
                                // closed checks read them from the reply.
                                new PrefManager().setOpeningHours(activity, response.body().getOpeninghours());

                                if (response.body().getOpeninghours().getMakeStoreBusy() != null) {
                                    if (response.body().getOpeninghours().getMakeStoreBusy().equalsIgnoreCase("1")) {
                                        if (Utility.ifExistInCurrentTime(response.body().getOpeninghours().getMakeStoreDateTime(), response.body().getOpeninghours().getMakeStoreDuration())) {
                                            String messageText = activity.getResources().getString(R.string.store_busy_m);
                                            String messageTextratio = Utility.Timeleft(response.body().getOpeninghours().getMakeStoreDateTime(), response.body().getOpeninghours().getMakeStoreDuration(), activity);
                                        }
                                    }
                                }

                                if (response.body().getOpeninghours().getCloseStore() != null) {
                                    if (response.body().getOpeninghours().getCloseStore().equalsIgnoreCase("1")) {
                                        Date to_date_obj = null;
                                        Date from_date_obj = null;
                                        try {
                                            // Close dates use the dd/MM/yyyy pattern; a parse
                                            // failure is logged and leaves that bound null before
                                            // the range check.
                                            from_date_obj = new SimpleDateFormat("dd/MM/yyyy").parse(response.body().getOpeninghours().getCloseStoreDurationFrom());
                                            to_date_obj = new SimpleDateFormat("dd/MM/yyyy").parse(response.body().getOpeninghours().getCloseStoreDurationTo());
                                        } catch (ParseException ae) {
                                            Log.e("ERROR", " exception e" + ae.getMessage());
                                        }
                                        if (Utility.ifExistInCurrentDate(from_date_obj, to_date_obj)) {
                                            String messageText = activity.getResources().getString(R.string.store_closed_m);
                                        }
                                    }
                                }
                            }

                            if (response.body().getIs_pickup() != null && !response.body().getIs_pickup().equalsIgnoreCase("")) {
                                // Same defaulting as the reward flag: a missing or empty value
                                // becomes "0".
                                Constants.getIs_pickup = response.body().getIs_pickup();
                            } else {
                                Constants.getIs_pickup = "0";
                            }

                            if (response.body().getSliderInfo() != null) {
                                if (response.body().getSliderInfo().getId() != null) {
                                    // The slider id is stored separately from the full slider
                                    // object stored just below.
                                    new PrefManager().setSliderId(activity, response.body().getSliderInfo().getId());
                                }
                            }
                            if (response.body().getSliderInfo() != null) {
                                new PrefManager().setSliderResponse(activity, response.body().getSliderInfo());
                            }
                            if (response.body().getStorePhone() != null && response.body().getStorePhone().getPhone() != null) {
                                // Phone and privacy URL fall back to an empty string, so a reply
                                // without them clears any earlier stored value instead of keeping
                                // it.
                                new PrefManager().setStorePhone(activity, response.body().getStorePhone().getPhone());
                            } else {
                                new PrefManager().setStorePhone(activity, "");
                            }
                            if (response.body().getStorePhone() != null && response.body().getStorePhone().getPrivacyUrl() != null) {
                                new PrefManager().setPrivacyUrl(activity, response.body().getStorePhone().getPrivacyUrl());
                            } else {
                                new PrefManager().setPrivacyUrl(activity, "");
                            }

                            if (response.body().getCountryphone_data() != null && response.code() == 200) {
                                new PrefManager().setCountryListResponse(activity, (ArrayList) response.body().getCountryphone_data());
                            }
                            if (response.body().getCurrency_information() != null) {
                                if (response.code() == 200) {
                                    // Currency information is stored before the exchange-rate
                                    // lookups, which read it back through PrefManager.
                                    new PrefManager().setCurrency(activity, response.body().getCurrency_information());
                                }

                                // When no rate has been chosen yet, the rate whose target currency
                                // equals the default display currency code is stored. Otherwise
                                // the stored rate is refreshed with the entry from this reply that
                                // has the same target currency. Neither loop stops at a match, so
                                // the last matching entry wins: with targets A, B, A, the second A
                                // is kept.
                                if (new PrefManager().getCurrencyExchangeRate(activity) == null) {
                                    String code = "";
                                    code = new PrefManager().getCurrency(activity).getDefaultDisplayCurrencyCode();
                                    for (int i = 0; i < new PrefManager().getCurrency(activity).getExchangeRates().size(); i++) {
                                        if (code.equalsIgnoreCase(new PrefManager().getCurrency(activity).getExchangeRates().get(i).getCurrencyTo())) {
                                            new PrefManager().setCurrencyExchangeRate(activity, new PrefManager().getCurrency(activity).getExchangeRates().get(i));
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < response.body().getCurrency_information().getExchangeRates().size(); i++) {
                                        if (response.body().getCurrency_information().getExchangeRates().get(i).getCurrencyTo().equalsIgnoreCase(new PrefManager().getCurrencyExchangeRate(activity).getCurrencyTo())) {
                                            new PrefManager().setCurrencyExchangeRate(activity, response.body().getCurrency_information().getExchangeRates().get(i));
                                        }
                                    }
                                }
                            }

                            // getEnable is compared with equals(1), so it is a boxed number. The
                            // past-order counter is reset only when pickup is enabled and has
                            // locations.
                            if (response.body().getPickupDetails() != null && response.body().getPickupDetails().getPickupLocations() != null && response.body().getPickupDetails().getEnable().equals(1)) {
                                HistoryAdapter.pastorder_count = 0;
                            }
                        }
                    }
                } catch (
                        Exception ae) {
                    Log.e("getHistory", " exception e" + ae.getMessage());
                }
            }

            @Override
            public void onFailure(Call<OneShotModel> call, Throwable t) {
            }
        });
    }

    /**
     * Renders billingHistory into the views; when there is no order, or it has no items, the
     * method only clears isupdating. Any exception, such as a non-numeric amount string, jumps to
     * the outer catch and skips every later step, including clearing isupdating and the
     * notification flag.
     */
    private void setData() {
        try {
            if (billingHistory != null && billingHistory.getItems() != null && !billingHistory.getItems().isEmpty()) {
                for (int i = 0; i < billingHistory.getItems().size(); i++) {
                    // The header total is the order's base grand total, not a per-item value.
                    listItemBillingHistoryTotal.setText(MyHelper.PriceFormatter(String.valueOf(billingHistory.getBaseGrandTotal()), getActivity()));
                }

                if (!billingHistory.getItems().isEmpty() && billingHistory.getItems() != null && billingHistory.getItems().size() > 0) {
                    // Each pass overwrites the button's visibility, so only the last item's
                    // product type decides: a booking hides the button and anything else shows it.
                    // hideShowReOrderButton can then only hide it further.
                    for (int i = 0; i < billingHistory.getItems().size(); i++) {
                        if (billingHistory.getItems().get(i).getProductType().equalsIgnoreCase("booking")) {
                            btnReorder.setVisibility(View.GONE);
                        } else {
                            btnReorder.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The status is lower-cased before it is compared with the Constants values; a
                // status that matches none of them leaves the icon and label as the layout defines
                // them.
                if (billingHistory.getStatus().toLowerCase().equals(Constants.APPROVED)) {
                    imgStatus.setImageResource(R.drawable.approved);
                    txtStatus.setText(getActivity().getString(R.string.approved));
                } else if (billingHistory.getStatus().toLowerCase().equals(Constants.PENDING)) {
                    imgStatus.setImageResource(R.drawable.pending);
                    txtStatus.setText(getActivity().getString(R.string.pending));
                } else if (billingHistory.getStatus().toLowerCase().equals(Constants.OUT_FOR_DELIVERY)) {
                    imgStatus.setImageResource(R.drawable.out_delivery);
                    txtStatus.setText(getActivity().getString(R.string.out_for_deliverey));
                } else if (billingHistory.getStatus().toLowerCase().equals(Constants.DELIVERED)) {
                    imgStatus.setImageResource(R.drawable.delivered);
                    txtStatus.setText(getActivity().getString(R.string.delivered));
                } else if (billingHistory.getStatus().toLowerCase().equals(Constants.CANCELED)) {
                    imgStatus.setImageResource(R.drawable.cancelled);
                    txtStatus.setText(getActivity().getString(R.string.cancelled));
                }

                // The reward rows depend on the global flag set by the one-shot call. The discount
                // is rounded to two decimals before the zero test: "0.001" formats to "0.00" and
                // stays hidden, while "12.5" formats to "12.50" and is shown as a minus sign
                // followed by the formatted price.
                if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                    if (billingHistory.getMp_reward_discount() != null && !String.format(new Locale(""), "%.2f", Float.parseFloat(billingHistory.getMp_reward_discount())).equalsIgnoreCase("0.00")) {
                        txtDiscountRewardpointData.setVisibility(View.VISIBLE);
                        txtDiscountRewardpoint.setVisibility(View.VISIBLE);
                        txtDiscountRewardpointData.setText((("-")).concat(MyHelper.PriceFormatter(String.valueOf(billingHistory.getMp_reward_discount()), getActivity())));
                    } else {
                        txtDiscountRewardpointData.setVisibility(View.GONE);
                        txtDiscountRewardpoint.setVisibility(View.GONE);
                    }
                } else {
                    txtDiscountRewardpointData.setVisibility(View.GONE);
                    txtDiscountRewardpoint.setVisibility(View.GONE);
                }


                // Pending orders never show earned points. For other statuses the earned value is
                // rounded to a whole number: "12.6" shows as "13" followed by the localized points
                // word, while "0.4" rounds to "0" and hides the row.
                if (billingHistory.getStatus().toLowerCase().equals(Constants.PENDING)) {
                    txtRewardpointData.setVisibility(View.GONE);
                    txtRewardpoint.setVisibility(View.GONE);
                } else {

                    if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {

                        if (billingHistory.getMp_reward_earn() != null && !String.format(new Locale(""), "%.0f", Float.parseFloat(billingHistory.getMp_reward_earn())).equalsIgnoreCase("0")) {
                            txtRewardpointData.setVisibility(View.VISIBLE);
                            txtRewardpoint.setVisibility(View.VISIBLE);
                            txtRewardpointData.setText(String.format(new Locale(""), "%.0f", Float.parseFloat(billingHistory.getMp_reward_earn())).concat(" ").concat(getString(R.string.points)));
                        } else {
                            txtRewardpointData.setVisibility(View.GONE);
                            txtRewardpoint.setVisibility(View.GONE);
                        }
                    } else {
                        txtRewardpointData.setVisibility(View.GONE);
                        txtRewardpoint.setVisibility(View.GONE);
                    }

                }

                // The label is the localized prefix joined directly to the increment id, with no
                // separator added here.
                listItemBillingHistoryName.setText(getString(R.string.order_no) + billingHistory.getIncrementId());
                try {
                    // Order time is stored in UTC; show it in the device's time zone
                    OffsetDateTime utcDateTime = LocalDateTime
                            .parse(billingHistory.getCreatedAt(),
                                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            .atOffset(ZoneOffset.UTC);
                    OffsetDateTime convertedatedate = utcDateTime.atZoneSameInstant(ZoneId.systemDefault())
                            .toOffsetDateTime();

                    // Example: a stored time of 21:30 UTC on a device at UTC+3 shows as 00:30 on
                    // the following day, written as hour:minute-day/month/year.
                    String hhmm = convertedatedate.format(DateTimeFormatter.ofPattern("HH:mm-dd/MM/yyyy"));
                    listItemBillingHistoryDate.setText(hhmm);
                } catch (DateTimeException exx) {
                    Log.e("ERROR", " exception e" + exx.getMessage());
                    listItemBillingHistoryDate.setText(billingHistory.getUpdatedAt());
                }

                // Runs after the item loop so the 30-day rule can override a visible button; it
                // never makes the button visible.
                hideShowReOrderButton();

                // setAmounts and the adapter read the same order object, and the item list goes to
                // the adapter as-is.
                setAmounts(billingHistory);
                pastOrderItemListAdapter = new PastOrderItemListAdapter(billingHistory.getItems(), getActivity());
                rvItems.setAdapter(pastOrderItemListAdapter);
                // Clearing the notification flag means a later open of this screen uses its
                // arguments instead of fetching again. In the notification flow, the synchronous
                // render in onActivityCreated clears it before the fetch returns.
                new PrefManager().setIsFromNotification(getContext(), false);
                isupdating = false;
            } else {
                isupdating = false;
            }
        } catch (Exception exx) {
            Log.e("ERROR", "Past Data Exception" + exx.getMessage());
        }

    }

    // Reorder is hidden once 30 days have passed since the order date; before that the item check
    // in setData decides
    private void hideShowReOrderButton() {
        // Both dates are cut to the start of the day, so the time of day does not matter. Example:
        // an order on day D gives a cutoff of D+30, so the button may stay on days D through D+29
        // and is hidden from D+30 onward, because isAfter is strict.
        DateTime dd = DateTimeHelper.getDateTime(billingHistory.getCreatedAt(),
                DateTimeHelper.YYYYMMDDHHMMSS).withTimeAtStartOfDay();
        Logger.d("Reorder Original date : " + dd);

        DateTime after30 = dd.plusDays(30);
        Logger.d("Reorder Original after 30 : " + after30);

        if (after30.isAfter(new DateTime().withTimeAtStartOfDay())) {
            Logger.d("Reorder  valid");

        } else {
            btnReorder.setVisibility(View.GONE);
            Logger.d("Reorder  invalid");

        }
    }

    /**
     * Fills the price breakdown. The tax, discount and delivery fee rows appear only when their
     * amount is nonzero, and the payment, delivery and coupon rows only when their text is
     * non-empty. When the discount or fee is nonzero, only its text is set, and its visibility
     * stays as the layout or an earlier pass left it.
     */
    private void setAmounts(BillingHistory billingHistory) {
        // Tax is tested against zero as a float, unlike the discount and fee, which compare a
        // two-decimal string. The tax value itself is always written below, even when its row is
        // hidden.
        if (Float.parseFloat(billingHistory.getBaseTaxAmount()) > 0) {
            txtTaxApplied.setVisibility(View.VISIBLE);
            txtTaxAppliedData.setVisibility(View.VISIBLE);
        } else {
            txtTaxApplied.setVisibility(View.GONE);
            txtTaxAppliedData.setVisibility(View.GONE);
        }
        if (billingHistory != null) {
            txtSubtotalData.setText(MyHelper.PriceFormatter(String.valueOf(billingHistory.getSubtotal()), getActivity()));

            // Example: a discount of "0.004" formats to "0.00" and hides both label and value,
            // while "5" formats to "5.00" and is shown.
            if (billingHistory.getDiscountAmount() != null && !String.format(new Locale(""), "%.2f", Float.parseFloat(billingHistory.getDiscountAmount())).equalsIgnoreCase("0.00")) {
                txtDiscountData.setText(MyHelper.PriceFormatter(String.valueOf(billingHistory.getDiscountAmount()), getActivity()));
            } else {
                txtDiscountData.setVisibility(View.GONE);
                txtDiscount.setVisibility(View.GONE);
            }

            if (billingHistory.getShippingAmount() != null && !String.format(new Locale(""), "%.2f", Float.parseFloat(billingHistory.getShippingAmount())).equalsIgnoreCase("0.00")) {
                txtDeliveryFeeData.setText(MyHelper.PriceFormatter(String.valueOf(billingHistory.getShippingAmount()), getActivity()));
            } else {
                txtDeliveryFeeData.setVisibility(View.GONE);
                txtDeliveryFee.setVisibility(View.GONE);
            }
            txtTaxAppliedData.setText(MyHelper.PriceFormatter(String.valueOf(billingHistory.getBaseTaxAmount()), getActivity()));
            txtTotalAmountData.setText(MyHelper.PriceFormatter(String.valueOf(billingHistory.getBaseGrandTotal()), getActivity()));
            if (billingHistory.getShippingDescription() != null &&
                    !billingHistory.getShippingDescription().isEmpty()) {
                txtDeliveryMethodData.setVisibility(View.VISIBLE);
                txtDeliveryMethod.setVisibility(View.VISIBLE);

                String txtDelivery = "";
                // Two shipping description constants map to the same localized delivery label; a
                // description that matches no constant is shown verbatim.
                if (billingHistory.getShippingDescription().equalsIgnoreCase(Constants.Delivery_Delivery) || billingHistory.getShippingDescription().equalsIgnoreCase(Constants.Delivery_Delivery1)) {
                    txtDelivery = getActivity().getString(R.string.delivery_delivery);
                } else if (billingHistory.getShippingDescription().equalsIgnoreCase(Constants.Free_PickUp)) {
                    txtDelivery = getActivity().getString(R.string.free_pickup);
                } else {
                    txtDelivery = billingHistory.getShippingDescription();
                }

                txtDeliveryMethodData.setText(txtDelivery);
            } else {
                txtDeliveryMethodData.setVisibility(View.GONE);
                txtDeliveryMethod.setVisibility(View.GONE);
            }
            if (billingHistory.getPayment_method() != null && !billingHistory.getPayment_method().isEmpty()) {
                txtPaymentMethodData.setVisibility(View.VISIBLE);
                txtPaymentMethod.setVisibility(View.VISIBLE);

                String txtDelivery = "";
                // Known payment codes are replaced by localized names and unknown codes are shown
                // as received. Either way the text is upper-cased using the device's default
                // locale.
                if (billingHistory.getPayment_method().equalsIgnoreCase(Constants.CASH_ON_DELIVERY)) {
                    txtDelivery = getString(R.string.cash_ondelivery);
                } else if (billingHistory.getPayment_method().equalsIgnoreCase(Constants.Mada)) {
                    txtDelivery = getString(R.string.mada);
                } else if (billingHistory.getPayment_method().equalsIgnoreCase(Constants.MASTERCARD)) {
                    txtDelivery = getString(R.string.mastercard);
                } else if (billingHistory.getPayment_method().equalsIgnoreCase(Constants.SADAD)) {
                    txtDelivery = getString(R.string.sadad);
                } else if (billingHistory.getPayment_method().equalsIgnoreCase(Constants.VISA)) {
                    txtDelivery = getString(R.string.visa);
                } else if (billingHistory.getPayment_method().equalsIgnoreCase(Constants.AMEX)) {
                    txtDelivery = getString(R.string.amex);
                } else if (billingHistory.getPayment_method().equalsIgnoreCase(Constants.PayPal)) {
                    txtDelivery = getString(R.string.paypal);
                } else {
                    txtDelivery = billingHistory.getPayment_method();
                }
                txtPaymentMethodData.setText((txtDelivery).toUpperCase());
            } else {
                txtPaymentMethodData.setVisibility(View.GONE);
                txtPaymentMethod.setVisibility(View.GONE);
            }
            if (billingHistory.getCouponCode() != null && !billingHistory.getCouponCode().isEmpty()) {
                txtCouponApplied.setVisibility(View.VISIBLE);
                txtCouponAppliedData.setVisibility(View.VISIBLE);
                txtCouponAppliedData.setText(billingHistory.getCouponCode());
            } else {
                txtCouponApplied.setVisibility(View.GONE);
                txtCouponAppliedData.setVisibility(View.GONE);
            }
        } else {

            // Placeholder branch for a missing order: the amount rows show a dash rather than
            // being hidden, while the method and coupon rows are hidden.
            txtSubtotalData.setText(getContext().getString(R.string.dash));
            txtDiscountData.setText(getContext().getString(R.string.dash));
            txtDeliveryFeeData.setText(getContext().getString(R.string.dash));
            txtTotalAmountData.setText(getContext().getString(R.string.dash));
            txtCouponApplied.setVisibility(View.GONE);
            txtCouponAppliedData.setVisibility(View.GONE);
            txtDeliveryMethodData.setVisibility(View.GONE);
            txtDeliveryMethod.setVisibility(View.GONE);
            txtPaymentMethodData.setVisibility(View.GONE);
            txtPaymentMethod.setVisibility(View.GONE);

        }

    }

    /**
     * Reads the order and coordinates from the arguments. When the screen was opened from a
     * notification with a non-empty stored payload, it then starts fetching the order whose id the
     * payload carries. linear must already be bound, which is why this runs from
     * onActivityCreated.
     */
    private void getArgs() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("PAST_ORDER_ITEM") != null) {
                billingHistory = (BillingHistory) getArguments().getSerializable("PAST_ORDER_ITEM");

            }

            // The Longitude check runs last and so decides the row's visibility: with Latitude
            // present but Longitude missing, the map link row ends up hidden.
            if (getArguments().getString("Latitude") != null) {
                latitude = getArguments().getString("Latitude");
                linear.setVisibility(View.VISIBLE);
            } else {
                linear.setVisibility(View.GONE);
            }

            if (getArguments().getString("Longitude") != null) {
                longitude = getArguments().getString("Longitude");
                linear.setVisibility(View.VISIBLE);
            } else {
                linear.setVisibility(View.GONE);
            }
        }

        // When opened from a notification, load the order named in the notification payload
        if (new PrefManager().getIsFromNotification(getContext()) &&
                new PrefManager().getNotificationJsonString(getContext()) != null &&
                !new PrefManager().getNotificationJsonString(getContext()).isEmpty()) {
            String jsonNewF = new PrefManager().getNotificationJsonString(getContext());
            Log.d("TAG", "String" + jsonNewF);
            Log.d("TAG", "id" + Utility.getValueFromKey(jsonNewF, Constants.ID));
            String productid = null;
            if (jsonNewF != null && !jsonNewF.isEmpty()) {
                productid = Utility.getValueFromKey(jsonNewF, Constants.ID);
            }
            // The fetch starts only when the payload yields an id; its reply replaces whatever
            // order the arguments supplied.
            if (productid != null && !productid.isEmpty()) {
                callGetPastOrderItemDetail(Utility.getValueFromKey(jsonNewF, Constants.ID));
            }
        }

    }

    /**
     * Fetches one order by id with the admin token and app language, showing a progress dialog
     * until the reply. A 200 reply replaces billingHistory, raises isupdating and renders again;
     * other codes only close the progress dialog. A network failure shows its message in an alert.
     */
    private void callGetPastOrderItemDetail(String id) {
        Utility.showProgress(getContext());
        ApiClient.createService(ApiInterface.class, myApplication.getAdminToken()).getPastOrderItemDetail(new PrefManager().getAppLanguage(getContext()), id).enqueue(new Callback<BillingHistory>() {
            @Override
            public void onResponse(Call<BillingHistory> call, Response<BillingHistory> response) {
                try {
                    Log.d("getHistory", "" + response.code());
                    // Progress is cancelled before the status check so the dialog closes for every
                    // HTTP code.
                    Utility.cancelProgress();
                    if (response.code() == 200) {
                        billingHistory = response.body();
                        isupdating = true;
                        setData();
                    }
                } catch (Exception ae) {
                    Log.e("getHistory", " exception e" + ae.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BillingHistory> call, Throwable t) {
                Utility.cancelProgress();
                Log.d("getHistory", String.valueOf(t.getMessage()));
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }
        });
    }

    /**
     * Binds every view by id and wires the click handlers. It also sets myApplication, which
     * getArgs needs: the notification fetch reads a token from it before onActivityCreated assigns
     * it again.
     */
    private void initView(View view) {
        laymain = (NestedScrollView) view.findViewById(R.id.laymain);
        listItemBillingLayout = (LinearLayout) view.findViewById(R.id.list_item_billing_layout);
        linear = (LinearLayout) view.findViewById(R.id.linear);
        txtDiscountRewardpointData = (TextViewCustomBold) view.findViewById(R.id.txtDiscountRewardpointData);
        txtDiscountRewardpoint = (TextViewCustomBold) view.findViewById(R.id.txtDiscountRewardpoint);
        listItemBillingHistoryName = (TextViewCustomBold) view.findViewById(R.id.list_item_billing_history_name);
        listItemBillingHistoryDate = (TextViewCustomBold) view.findViewById(R.id.list_item_billing_history_date);
        mapView = (MapView) view.findViewById(R.id.mapView);
        imgMap = (ImageView) view.findViewById(R.id.imgMap);
        txtPaymentMethodData = (TextViewCustomBold) view.findViewById(R.id.txtPaymentMethodData);
        txtDeliveryMethodData = (TextViewCustomBold) view.findViewById(R.id.txtDeliveryMethodData);
        txtCouponAppliedData = (TextViewCustomBold) view.findViewById(R.id.txtCouponAppliedData);
        txtPaymentMethod = (TextViewCustomBold) view.findViewById(R.id.txtPaymentMethod);
        txtDeliveryMethod = (TextViewCustomBold) view.findViewById(R.id.txtDeliveryMethod);
        txtCouponApplied = (TextViewCustomBold) view.findViewById(R.id.txtCouponApplied);
        imgStatus = (AppCompatImageView) view.findViewById(R.id.imgStatus);
        listItemBillingHistoryTotal = (TextViewCustomBold) view.findViewById(R.id.list_item_billing_history_total);
        txtRewardpoint = (TextViewCustomBold) view.findViewById(R.id.txtRewardpoint);
        txtRewardpointData = (TextViewCustomBold) view.findViewById(R.id.txtRewardpointData);
        txtStatus = (TextViewCustom) view.findViewById(R.id.txtStatus);
        rvItems = (RecyclerView) view.findViewById(R.id.rvItems);
        txtSubtotal = (TextViewCustomBold) view.findViewById(R.id.txtSubtotal);
        txtSubtotalData = (TextViewCustomBold) view.findViewById(R.id.txtSubtotalData);
        txtTaxAppliedData = (TextViewCustomBold) view.findViewById(R.id.txtTaxAppliedData);
        txtDiscount = (TextViewCustomBold) view.findViewById(R.id.txtDiscount);
        txtDiscountData = (TextViewCustomBold) view.findViewById(R.id.txtDiscountData);
        txtDeliveryFee = (TextViewCustomBold) view.findViewById(R.id.txtDeliveryFee);
        txtDeliveryFeeData = (TextViewCustomBold) view.findViewById(R.id.txtDeliveryFeeData);
        txtTotalAmount = (TextViewCustomBold) view.findViewById(R.id.txtTotalAmount);
        txtTaxApplied = (TextViewCustomBold) view.findViewById(R.id.txtTaxApplied);
        txtTotalAmountData = (TextViewCustomBold) view.findViewById(R.id.txtTotalAmountData);
        btnReorder = (AppCompatButton) view.findViewById(R.id.btnReorder);
        btnCancleOrder = (AppCompatButton) view.findViewById(R.id.btnCancleOrder);
        myApplication = (MyApplication) getActivity().getApplicationContext();

        // Taps on the scroll container only show a please-wait toast while isupdating is true;
        // otherwise they do nothing.
        laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isupdating) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancleOrder.setVisibility(View.GONE);

        btnReorder.setOnClickListener(v -> {
            // Reorder first asks for confirmation, and the dialog calls onOkClick on this fragment
            // when the user accepts.
            DialogYesNo dialogYesNo = new DialogYesNo((AppCompatActivity) getActivity(), getString(R.string.all_items_in_your_cart_will_be_removed), 9009);
            dialogYesNo.setOnOkClick(PastOrderDetailFragment.this);
            dialogYesNo.show();
        });

        btnCancleOrder.setOnClickListener(v -> {
            cancleOrder();
        });

        // Hides the embedded map and opens the coordinates in the Google Maps app by explicit
        // class name. Empty coordinates still produce a link, with nothing on one or both sides of
        // the comma.
        linear.setOnClickListener(v -> {
            mapView.setVisibility(View.GONE);
            String uri = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(intent);
        });

    }

    /**
     * Cancels the order with the admin token. The entity id is parsed as an integer, and a null or
     * empty id sends 0. On 200 a centered alert is shown whose callback navigates back; other
     * codes show the HTTP message, and network failures show an alert.
     */
    public void cancleOrder() {
        Utility.showProgress(getContext());
        int orderid = 0;
        if (billingHistory.getEntityId() != null && !billingHistory.getEntityId().equalsIgnoreCase("")) {
            orderid = Integer.parseInt(billingHistory.getEntityId());
        }
        ApiClient.createService(ApiInterface.class, myApplication.getAdminToken()).cancleOrder(new PrefManager().getAppLanguage(getContext()), orderid).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    Log.d("getHistory", "" + response.code());
                    Utility.cancelProgress();
                    if (response.code() == 200) {
                        Utility.alertDialogwithCallBackCenterText(getActivity(), getString(R.string.cancle_order_text), false, () -> {
                            getActivity().onBackPressed();
                        });

                    } else {
                        Utility.displayMessage(getContext(), response.message());
                    }
                } catch (Exception ae) {
                    Log.e("getHistory", " exception e" + ae.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Utility.cancelProgress();
                Utility.alertDialog(getActivity(), t.getMessage(), false);
            }
        });
    }

    /**
     * Asks the server to rebuild the cart from this order id, using the user token rather than the
     * admin token used above. CartFragment.isfromcartproduct is set to 1 on every outcome,
     * including failures and exceptions. On 200 the current fragment is replaced by a new
     * CartFragment under the "cart_fragment" tag.
     */
    private void callGetReorderApi(int id) {
        Utility.showProgress(getContext());
        ApiClient.createService(ApiInterface.class, myApplication.getUserToken()).callGetReorderApi(new PrefManager().getAppLanguage(getContext()), id).enqueue(new Callback<ReOrderResponse>() {
            @Override
            public void onResponse(Call<ReOrderResponse> call, Response<ReOrderResponse> response) {
                Log.d("getHistory", "" + response.code());
                Utility.cancelProgress();
                try {
                    if (response.code() == 200) {
                        CartFragment.isfromcartproduct = 1;
                        FragmentHelper fragmentHelper = new FragmentHelper();
                        fragmentHelper.fragmentReplacer(getActivity(), new CartFragment(), "cart_fragment");
                    } else {
                        CartFragment.isfromcartproduct = 1;
                        Utility.displayMessage(getContext(), response.message());
                    }
                } catch (Exception ae) {
                    CartFragment.isfromcartproduct = 1;
                    Log.e("getHistory", " exception e" + ae.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReOrderResponse> call, Throwable t) {
                Utility.cancelProgress();
                CartFragment.isfromcartproduct = 1;
                Utility.alertDialog(getActivity(), t.getMessage(), false);
                Log.d("getHistory", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Called by DialogYesNo once the user confirms. The reorder call is made only for a non-null
     * order whose entity id parses to zero or more.
     */
    @Override
    public void onOkClick() {
        if (billingHistory != null && billingHistory.getEntityId() != null && Integer.parseInt(billingHistory.getEntityId()) >= 0) {
            callGetReorderApi(Integer.parseInt(billingHistory.getEntityId()));
        }
    }

    /**
     * Turns off the map toolbar, click handling, zoom controls and compass, leaving a static
     * preview. Without either location permission it requests fine location with code 101 and
     * waits for onRequestPermissionsResult; with either permission already granted it places the
     * marker at once.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.setOnMapClickListener(null);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setCompassEnabled(false);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        } else {
            // Empty coordinate strings fall back to 0.0, so a missing latitude and longitude put
            // the marker at 0,0.
            Double lat = 0.0, lag = 0.0;
            if (latitude != null && !latitude.equalsIgnoreCase("")) {
                lat = Double.parseDouble(latitude);
            }
            if (longitude != null && !longitude.equalsIgnoreCase("")) {
                lag = Double.parseDouble(longitude);
            }
            setLocationOnMap(lat, lag);
        }
    }

    /**
     * Animates the camera to the point while keeping the current zoom, then adds a marker drawn
     * from the map_icon bitmap. It needs mGoogleMap, so it is only reached from onMapReady or
     * after that method's permission request.
     */
    public void setLocationOnMap(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
        Bitmap bitmapicon = BitmapFactory.decodeResource(getResources(), R.mipmap.map_icon);
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        mGoogleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmapicon)));
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
    }


    /**
     * Only the request code is checked, so the marker is placed whether or not the user granted
     * the permission; adding a marker does not itself need location access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            Double lat = 0.0, lag = 0.0;
            if (latitude != null && !latitude.equalsIgnoreCase("")) {
                lat = Double.parseDouble(latitude);
            }
            if (longitude != null && !longitude.equalsIgnoreCase("")) {
                lag = Double.parseDouble(longitude);
            }
            setLocationOnMap(lat, lag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers the window after onDestroyView has cleared mapView.
        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause, the reverse of the resume order.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroying the MapView before super and then nulling it keeps later callbacks such as
        // onLowMemory from touching a destroyed view; the next onViewCreated binds a fresh one.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low-memory signals are forwarded only while a MapView is alive.
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }


}
