package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.BookingProductResponse;
import com.lanroza.aghatisweets.model.itemdataModel;
import com.lanroza.aghatisweets.model.request.GetProductForNotificationRequest;
import com.lanroza.aghatisweets.model.response.Option;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.ConfigurableProductAdapter;
import com.lanroza.aghatisweets.ui.adapters.OptionsSelectionAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductBookingDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.SelectiondateAdapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <h1>ProductDetailFragment</h1>
 * <p>This is the fragment for displaying product details.</p>
 */

public class ProductDetailFragment extends Fragment implements View.OnClickListener, ProductDetailAdapter.OnItemClick, ProductDetailAdapter.OnOptionSave, ProductBookingDetailAdapter.onItemClickBook, ProductBookingDetailAdapter.OnOptionSaveBook, OptionSelectionFragment.OnSaveClick, OptionsSelectionAdapter.OnCheckBoxItemClick {

    private ProductDetailAdapter productDetailAdapter;
    private ProductBookingDetailAdapter productBookingDetailAdapter;
    private ImageView productDetailsIvProduct;
    public static Product mProductsListByCategory;
    private TextViewCustomBold productDetailsTvAddToCart, productDetailsTvProductPriceStatic;
    private RecyclerView rvProductItems, rvPrrvConfigurableItems, rvProductItemsbook, rvPrrvConfigurableItemsbook, rvDAteslots;
    private TextViewCustomBold tvstoreclosed;
    private MyApplication myApplication;
    private AppCompatEditText edtDate;
    private LinearLayout llTime;
    private ImageView bookivFav;
    private TextViewCustomBold tvBooking;
    private boolean isproductupdate = false;
    ArrayList<BookingProductResponse> bookingProductResponses;
    SelectiondateAdapter selectiondateAdapter;
    final Calendar myCalendar = Calendar.getInstance();
    String selectedSlots = "";
    String slotId1 = "";
    public String sku = "";
    boolean isWishlistItem = false;
    HashMap<String, String> SelectedValueMap;
    String dayOfTheWeek;
    String imageUrl;
    private String type;

    /**
     * Shows the date held in myCalendar as dd/MM/yyyy and rebuilds the slot grid. Locale.US keeps
     * the digits and the English weekday name the same whatever the app language is.
     */
    private void updateLabel(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        edtDate.setText(sdf.format(myCalendar.getTime()));
        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE", Locale.US);
        dayOfTheWeek = outFormat.format(myCalendar.getTime());
        // LinkedHashMap keeps parent slots in the order the response lists them, so the adapter
        // sees them in that order.
        Map dateSlotMap = new LinkedHashMap<>();
        ArrayList dateSlotlist = new ArrayList<>();

        if (bookingProductResponses != null && bookingProductResponses.size() > 0) {
            // Only the first booking response is read. Its today slots are flattened into one list
            // and also grouped by parent slot id.
            for (int i = 0; i < bookingProductResponses.get(0).getAvailableTodaySlots().size(); i++) {
                dateSlotlist.addAll(bookingProductResponses.get(0).getAvailableTodaySlots().get(i).getSlotsInfo());
                dateSlotMap.put(bookingProductResponses.get(0).getAvailableTodaySlots().get(i).getParentSlotId(), bookingProductResponses
                        .get(0).getAvailableTodaySlots().get(i).getSlotsInfo());
            }
        }

        // The callback keeps the picked slot text, slot id and parent slot id for later use. They
        // stay at their defaults until a slot is tapped.
        selectiondateAdapter = new SelectiondateAdapter(myCalendar, dateSlotlist, dateSlotMap, bookingProductResponses, Objects.requireNonNull(edtDate.getText()).toString(), (slotPosition, slot, slotId, parentId) -> {
            selectedSlots = slot;
            slotId1 = slotId;
            this.parentId = parentId;

        });

        // The grid shows three slots per row.
        rvDAteslots.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        rvDAteslots.setAdapter(selectiondateAdapter);

        // With no slots for the day, the time section is hidden and the store-closed text is shown
        // instead.
        if (dateSlotlist.size() == 0) {
            llTime.setVisibility(View.GONE);
            tvstoreclosed.setVisibility(View.VISIBLE);
            tvstoreclosed.setText(getContext().getResources().getString(R.string.store_closed_));
        } else {
            llTime.setVisibility(View.VISIBLE);
            tvstoreclosed.setVisibility(View.GONE);
        }

    }


    /**
     * Parent Slot Id
     */
    Integer parentId = 0;

    private void setRecyclerView() {

        // For booking products, the "Booking Date" and "Booking Slot" options are left out of the
        // booking option list because the date field and slot grid handle them. Titles are matched
        // ignoring case.
        if (mProductsListByCategory.getTypeId().equalsIgnoreCase("booking")) {
            ArrayList<Option> options = new ArrayList<>();
            for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {
                if (!mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Date") &&
                        !mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Slot")) {
                    options.add(mProductsListByCategory.getOptions().get(i));
                }
            }
            // When no other options remain, no adapter is attached to the booking list.
            if (options.size() > 0) {
                productBookingDetailAdapter = new ProductBookingDetailAdapter(getActivity(), options, this, this, optionArrayList);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                rvProductItemsbook.setLayoutManager(mLayoutManager);
                rvProductItemsbook.setAdapter(productBookingDetailAdapter);
            }
        }


        // An empty map means no configurable choice has been made yet, so the selector is built.
        // Otherwise the current selection is re-applied from the option flags.
        if (SelectedValueMap.size() == 0) {
            if (mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable")) {
                rvPrrvConfigurableItems.setVisibility(View.VISIBLE);
                rvPrrvConfigurableItemsbook.setVisibility(View.VISIBLE);
                // Each selection replaces the stored map, sku, image and price, then reprices.
                // Double.parseDouble throws if the price string is not numeric.
                ConfigurableProductAdapter configurableProductAdapter = new ConfigurableProductAdapter(Objects.requireNonNull(getActivity()), mProductsListByCategory.getConfigurableOptions(), mProductsListByCategory.getChildData(), (valuePosition, optionPosition, sku, image1, selectedValueMap, price) -> {
                    Log.d("TAG", "Configurable product: val pos:" + valuePosition + "" + "Option pos :" + optionPosition + " Sku : " + this.sku);
                    SelectedValueMap = selectedValueMap;

                    Utility.setImage(productDetailsIvProduct, activity, image1);
                    relativeSlider.setVisibility(View.GONE);

                    this.sku = sku;
                    productDetailsTvProductPriceStatic.setText(Utility.setPrice(price, activity));
                    productPrice = Double.parseDouble(price);
                    productDetailsIvProduct.setVisibility(View.VISIBLE);
                    calculatePrice();
                });

                rvPrrvConfigurableItems.setLayoutManager(new LinearLayoutManager(activity));
                rvPrrvConfigurableItems.setAdapter(configurableProductAdapter);

                rvPrrvConfigurableItemsbook.setLayoutManager(new LinearLayoutManager(activity));
                // The same adapter instance backs both the regular and booking configurable lists,
                // so both show the same selection state.
                rvPrrvConfigurableItemsbook.setAdapter(configurableProductAdapter);
            } else {
                rvPrrvConfigurableItems.setVisibility(View.GONE);
                rvPrrvConfigurableItemsbook.setVisibility(View.GONE);
            }
        } else {

            SelectedValueMap.size();

            ArrayList<String> SelectedValueList = new ArrayList<>();
            // Collects the label of every value flagged as selected across all configurable
            // attributes.
            for (int i = 0; i < mProductsListByCategory.getConfigurableOptions().size(); i++) {
                for (int j = 0; j < mProductsListByCategory.getConfigurableOptions().get(i).getOptions().size(); j++) {
                    if (mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(j).isSelectedOptions()) {
                        SelectedValueList.add(mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(j).getLabel());

                    }
                }
            }

            // Find the child whose sku contains every selected value
            for (int i = 0; i < mProductsListByCategory.getChildData().size(); i++) {
                for (int j = 0; j < mProductsListByCategory.getChildData().get(i).getOptions().size(); j++) {
                    int selectedvaluelistcnt = SelectedValueList.size();
                    // The counter starts at the number of selected labels and drops once per label
                    // found in the child sku. Any miss stops the scan for that child. For example,
                    // labels "Red" and "Large" against sku "cake-Red-Large" count 2 to 1 to 0,
                    // which is a match. The match is by substring, so "Red" also matches inside
                    // "Reddish".
                    for (int k = 0; k < SelectedValueList.size(); k++) {

                        if (mProductsListByCategory.getChildData().get(i).getSku().contains(SelectedValueList.get(k))) {
                            selectedvaluelistcnt--;
                            if (selectedvaluelistcnt == 0) {
                                Log.d("TAG", "selected value confi:" + "sku " + mProductsListByCategory.getChildData().get(i).getSku());
                                Utility.setImage(productDetailsIvProduct, activity, mProductsListByCategory.getChildData().get(i).getImage());
                                relativeSlider.setVisibility(View.GONE);
                                sku = mProductsListByCategory.getChildData().get(i).getSku();
                                productDetailsTvProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getChildData().get(i).getPrice(), activity));
                                productPrice = Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                                productDetailsIvProduct.setVisibility(View.VISIBLE);
                                calculatePrice();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // A full match ends the scan of this child's options. With no selected labels
                    // the counter is already 0, so nothing is applied.
                    if(selectedvaluelistcnt == 0){
                        break;
                    }

                }
            }
        }

        // Re-applies choices saved in optionArrayList to the product options. Options that already
        // hold selected data are left alone.
        for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {

            Option option = mProductsListByCategory.getOptions().get(i);
            List<Value> valueList = mProductsListByCategory.getOptions().get(i).getValues();
            String optionType = option.getType();
            StringBuilder stringBuilder = new StringBuilder();

            if (valueList != null && valueList.size() != 0 && mProductsListByCategory.getOptions().get(i).getSelectedData() == null) {
                for (int j = 0; j < valueList.size(); j++) {

                    for (int k = 0; k < optionArrayList.size(); k++) {

                        // A saved entry belongs to a value when their option ids match, ignoring
                        // case.
                        if (valueList.get(j).getOptionId().equalsIgnoreCase(optionArrayList.get(k).getOptionId())) {
                            Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionArrayList.get(k).getOptionValue());

                            String optionval = optionArrayList.get(k).getOptionValue();
                            // Saved values are comma-separated option type ids, for example
                            // "12,15" gives ["12", "15"].
                            List<String> optionselected = new ArrayList<>(Arrays.asList(optionval.split(",")));
                            // Text options ("area" and "field") take the saved string as is, with
                            // no split.
                            if (option.getType().equalsIgnoreCase("area") || option.getType().equalsIgnoreCase("field")) {
                                mProductsListByCategory.getOptions().get(i).setSelectedData(optionArrayList.get(k).getOptionValue());
                            } else {
                                for (int p = 0; p < optionselected.size(); p++) {
                                    Log.d("valuelistcheckcheck", "valuelistcheckcheck" + optionselected.get(p));

                                    if (valueList.get(j).getOptionTypeId().equalsIgnoreCase(optionselected.get(p))) {
                                        Log.d("checknewthing", "checknewthing" + valueList.get(j).getTitle());
                                        valueList.get(j).setSelected(true);
                                        Log.d("valuelist", "valuelistnewewewew" + valueList.get(j).getTitle());
                                        Log.d("typenew", "typenew" + option.getType());
                                        // Single-choice types store one title. Any other type
                                        // appends each title followed by ", ", so the stored text
                                        // ends with a trailing separator. The contains check
                                        // avoids adding the same title twice.
                                        if (optionType.equals("radio") || optionType.equals("drop_down")) {
                                            mProductsListByCategory.getOptions().get(i).setSelectedData(valueList.get(j).getTitle());
                                        } else if (optionType.equals("field")) {
                                            mProductsListByCategory.getOptions().get(i).setSelectedData(valueList.get(j).getTitle());
                                        } else {
                                            if (!stringBuilder.toString().contains(valueList.get(j).getTitle())) {
                                                stringBuilder.append(valueList.get(j).getTitle());
                                                stringBuilder.append(", ");
                                            }

                                            mProductsListByCategory.getOptions().get(i).setSelectedData(stringBuilder.toString());
                                        }

                                        Log.d("valuelist", "options" + mProductsListByCategory.getOptions());

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Built after the selections are restored so the adapter renders them. It also gets
        // optionArrayList.
        productDetailAdapter = new ProductDetailAdapter(getActivity(), mProductsListByCategory.getOptions(), this, this, optionArrayList);
        rvProductItems.setLayoutManager(new LinearLayoutManager(activity));
        rvProductItems.setAdapter(productDetailAdapter);

    }

    private ArrayList<Value> list;
    RelativeLayout relativeSlider;
    LinearLayout linearEarnpoint, linearEarnpointbook;
    private TextViewCustom txtEarnpoints, txtEarnpointsbook;

    String earnPoints;
    Activity activity;
    private ImageView ivFav;
    private Double productPrice;
    public List<itemdataModel.ProductOption.ExtensionAttributes.CustomOption> optionArrayList;

    /**
     * Reads the product passed in the arguments. It is stored in MainActivity first and then read
     * back, so both refer to the activity's copy.
     */
    private void getArgs() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("product_details") != null) {

                ((MainActivity) activity).setmProductsListByCategory((Product) getArguments().getSerializable("product_details"));
                mProductsListByCategory = ((MainActivity) activity).getmProductsListByCategory();
                earnPoints = mProductsListByCategory.getEarn_point();
                // Earn points appear only when rewards are enabled ("1") and the value is not
                // null, empty or "0". Otherwise both point rows are hidden.
                if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                    if (earnPoints != null && !earnPoints.equalsIgnoreCase("") && !earnPoints.equalsIgnoreCase("0")) {
                        linearEarnpoint.setVisibility(View.VISIBLE);
                        linearEarnpointbook.setVisibility(View.VISIBLE);
                        // Only the English language setting gets the "Points" suffix. Every other
                        // language uses the other suffix.
                        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                            txtEarnpoints.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("Points"));
                            txtEarnpointsbook.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("Points"));

                        } else {
                            txtEarnpoints.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("نقطة"));
                            txtEarnpointsbook.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("نقطة"));
                        }
                    } else {
                        linearEarnpoint.setVisibility(View.GONE);
                        linearEarnpointbook.setVisibility(View.GONE);
                    }
                } else {
                    linearEarnpoint.setVisibility(View.GONE);
                    linearEarnpointbook.setVisibility(View.GONE);
                }
                setData();
            }
            // The wishlist flag is read even when no product was passed. It sets the heart icon on
            // both layouts.
            isWishlistItem = getArguments().getBoolean("FromWishList", false);
            if (isWishlistItem) {
                ivFav.setImageResource(R.mipmap.heart_fill);
                ivFav.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

                bookivFav.setImageResource(R.mipmap.heart_fill);
                bookivFav.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

            } else {
                ivFav.setImageResource(R.mipmap.heart);
                bookivFav.setImageResource(R.mipmap.heart);

            }
        } else {
            // With no arguments, the product can only come from a stored push-notification
            // payload.
            if (new PrefManager().getIsFromNotification(activity)) {
                String jsonString = new PrefManager().getNotificationJsonString(activity);
                if (jsonString != null && !jsonString.isEmpty()) {
                    String ids = Utility.getValueFromKey(jsonString, Constants.ID);
                    imageUrl= Utility.getValueFromKey(jsonString, "image_url");
                    try {
                        // Keeps the text before the first dash, so "123-4" becomes "123". Every
                        // pass of the loop assigns the same first part.
                        if (ids.contains("-")) {
                            String separated[] = ids.split("-");


                            for (int i = 0; i < separated.length; i++) {
                                ids = separated[0];
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callGetProductFromSku(ids);
                }
            }
        }
    }



    /**
     * <p>Method for making api call for get product  for push notification</p>
     */
    private void callGetProductFromSku(String Id) {


        productDetailsTvAddToCart.setVisibility(View.GONE);
        tvBooking.setVisibility(View.GONE);
        // Marks a load in progress. Every handled path below resets it except a 200 response with
        // an empty body.
        isproductupdate = true;
        Utility.showProgress(activity);
        // The shared product is cleared until the response arrives, so code that reads it during
        // the load sees null.
        mProductsListByCategory = null;
        ApiInterface implementation = ApiClient.createService(ApiInterface.class, myApplication.getAdminToken());

        GetProductForNotificationRequest notificationRequest = new GetProductForNotificationRequest(Id);

        Call<ArrayList<Product>> call = implementation.callGetProductFromSku(new PrefManager().getAppLanguage(activity), notificationRequest, MainActivity.customer_id);
        call.enqueue(new Callback<ArrayList<Product>>() {
            @Override
            public void onResponse(Call<ArrayList<Product>> call, Response<ArrayList<Product>> response) {
                try {
                    Log.d("onResponse", "" + response.code());
                    Log.d("onResponsenewnew", "" + response.code());

                    // A result is used only on HTTP 200 and while the fragment still holds an
                    // activity. Any other code shows the no-data message.
                    if (response.code() == 200 && activity != null) {
                        if (response.body() != null && response.body().size() != 0) {
                            if (response.body().get(0) != null) {
                                mProductsListByCategory = response.body().get(0);
                                earnPoints = mProductsListByCategory.getEarn_point();
                                if (Constants.REWARD_POINT_ENABLE.equalsIgnoreCase("1")) {
                                    if (earnPoints != null && !earnPoints.equalsIgnoreCase("") && !earnPoints.equalsIgnoreCase("0")) {
                                        linearEarnpoint.setVisibility(View.VISIBLE);
                                        linearEarnpointbook.setVisibility(View.VISIBLE);
                                        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                                            txtEarnpoints.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("Points"));
                                            txtEarnpointsbook.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("Points"));

                                        } else {
                                            txtEarnpoints.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("نقطة"));
                                            txtEarnpointsbook.setText(activity.getString(R.string.earn).concat(" ").concat(earnPoints).concat(" ").concat("نقطة"));
                                        }
                                    } else {
                                        linearEarnpoint.setVisibility(View.GONE);
                                        linearEarnpointbook.setVisibility(View.GONE);
                                    }
                                } else {
                                    linearEarnpoint.setVisibility(View.GONE);
                                    linearEarnpointbook.setVisibility(View.GONE);
                                }
                                // setData runs before the saved options are cleared, so it still
                                // sees the old selections.
                                setData();
                                optionArrayList.clear();
                                optionArrayList=new ArrayList<>();

                                isproductupdate = false;

                                // When the screen was opened from the cart, the progress dialog is
                                // left for getitemdetails to handle. Otherwise it is closed here.
                                if (CartFragment.isfromcart == 1) {
                                    getitemdetails();

                                } else {
                                    Utility.cancelProgress();
                                }
                            }

                        }
                    } else {
                        isproductupdate = false;
                        Utility.displayMessage(activity, activity.getString(R.string.lbl_no_data));

                    }
                } catch (Exception e) {
                    isproductupdate = false;
                    Log.e("PRODUCTDETAIL","errr"+e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ArrayList<Product>> call, Throwable t) {
                // A network failure resets the loading flag, shows the error if an activity is
                // attached, and always closes the progress dialog.
                isproductupdate = false;
                if (activity != null) {
                    Utility.alertDialog(activity, t.getMessage(), false);
                }
                Utility.cancelProgress();

            }
        });

    }
}
