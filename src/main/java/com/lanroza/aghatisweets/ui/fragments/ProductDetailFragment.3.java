package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.OptionsSelectionAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductBookingDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.SliderPoductAddapter;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.DateTimeHelper;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.MyHelper;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustom;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Product detail screen. Almost every field is filled twice, once in the plain views and once in
 * the views with the "new" suffix, so a change to one set usually needs the same change to the
 * other.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener, ProductDetailAdapter.OnItemClick, ProductDetailAdapter.OnOptionSave, ProductBookingDetailAdapter.onItemClickBook, ProductBookingDetailAdapter.OnOptionSaveBook, OptionSelectionFragment.OnSaveClick, OptionsSelectionAdapter.OnCheckBoxItemClick {

    /**
     * Static, so it is shared by every instance. setData shows nothing while it is null.
     */
    public static Product mProductsListByCategory;
    private TextViewCustomBold productDetailsTvProductName, productSpecialPrice, productDetailsTvProductPriceStatic, productName;
    private TextViewCustomBold product_details_tv_product_name_new, productSpecialPricenew, product_details_tv_product_price_staticnew, productNamenew;
    private ImageView productDetailsIvProduct;
    private ImageView product_details_iv_productnew;
    private TextViewCustomBold productDetailsTvAddToCart;
    private TextViewCustom productDetailsTvProductInfoDetails;
    private TextViewCustom product_details_tv_product_info_detailsnew;
    RelativeLayout relativeSlider;
    private RelativeLayout relativeSlidernew;
    private TextViewCustomBold tvBooking;
    RelativeLayout rlBookingroot, rlDetails, rlSpecialAmount;
    private RelativeLayout rlSpecialAmountnew;
    private TextViewCustom txtAvalableQty;
    Activity activity;
    String imageUrl;
    private MyApplication myApp;
    private TextViewCustom txtAvalableQtybook;
    final Calendar myCalendar = Calendar.getInstance();
    private TextViewCustomBold list_item_sub_tv_weight;
    private TextViewCustomBold list_item_sub_tv_weightbook;
    private Double productPrice;
    ViewPager vp_slider;
    private ViewPager vp_slidernew;
    String imgpath;
    private LinearLayout ll_dots;
    private LinearLayout ll_dotsnew;
    SliderPoductAddapter sliderPagerAdapter;
    ArrayList<String> slider_image_list;

    /**
     * Binds the current product to both view sets. It does nothing when the product is null or the
     * host activity is finishing. It casts the context to Activity, and getTypeId must be
     * non-null.
     */
    private void setData() {
        if (mProductsListByCategory == null) {
            return;
        }
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            // Booking products swap the detail layout for the booking layout and load the list for
            // myCalendar's date.
            if (mProductsListByCategory.getTypeId().equalsIgnoreCase("booking")) {
                rlBookingroot.setVisibility(View.VISIBLE);
                rlDetails.setVisibility(View.GONE);

                if (MainActivity.quoteId != null && !MainActivity.quoteId.equalsIgnoreCase("0")) {
                    // Locale.US keeps the date digits ASCII, as dd-MM-yyyy, whatever the device
                    // language.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    if (MainActivity.quoteId != null && !MainActivity.quoteId.equalsIgnoreCase("0")) {
                        getProductsListByCategory(MainActivity.quoteId, sdf.format(myCalendar.getTime()));
                    } else {
                        getProductsListByCategory("0", sdf.format(myCalendar.getTime()));
                    }
                } else {
                    MainActivity.getList(getActivity(), myApp.getUserToken());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    // quoteId is read again after getList. A null or "0" id is sent as "0".
                    if (MainActivity.quoteId != null && !MainActivity.quoteId.equalsIgnoreCase("0")) {
                        getProductsListByCategory(MainActivity.quoteId, sdf.format(myCalendar.getTime()));
                    } else {
                        getProductsListByCategory("0", sdf.format(myCalendar.getTime()));
                    }
                }
            } else {
                rlBookingroot.setVisibility(View.GONE);
                rlDetails.setVisibility(View.VISIBLE);
            }
            productDetailsTvProductName.setText(mProductsListByCategory.getName());
            product_details_tv_product_name_new.setText(mProductsListByCategory.getName());
            productName.setText(mProductsListByCategory.getName());
            productNamenew.setText(mProductsListByCategory.getName());
            if (mProductsListByCategory.getWeight() != null && !mProductsListByCategory.getWeight().toString().equalsIgnoreCase("")) {
                list_item_sub_tv_weight.setVisibility(View.VISIBLE);
                if (mProductsListByCategory.getWeight_unit() != null && !mProductsListByCategory.getWeight_unit().equalsIgnoreCase("")) {
                    // The root locale keeps '.' as the decimal separator whatever the app
                    // language. Weight "250" with unit "g" shows as "250.00 g". A non-numeric
                    // weight throws NumberFormatException.
                    list_item_sub_tv_weight.setText(String.format(new Locale(""), "%.2f", Float.parseFloat(mProductsListByCategory.getWeight())).concat(" ").concat(mProductsListByCategory.getWeight_unit()));
                    list_item_sub_tv_weightbook.setText(String.format(new Locale(""), "%.2f", Float.parseFloat(mProductsListByCategory.getWeight())).concat(" ").concat(mProductsListByCategory.getWeight_unit()));
                } else {
                    list_item_sub_tv_weight.setText(String.format(new Locale(""), "%.2f", Float.parseFloat(Objects.requireNonNull(mProductsListByCategory.getWeight()))));
                    list_item_sub_tv_weightbook.setText(String.format(new Locale(""), "%.2f", Float.parseFloat(Objects.requireNonNull(mProductsListByCategory.getWeight()))));
                }
            } else {
                // The booking weight view is cleared but its visibility is left unchanged.
                list_item_sub_tv_weight.setText("");
                list_item_sub_tv_weight.setVisibility(View.GONE);
                list_item_sub_tv_weightbook.setText("");
            }

            // Quantity shows only for logged-in users. Zero or negative counts show as 0, so "-3"
            // displays as "… 0". A non-integer string throws NumberFormatException.
            if (myApp.getIsLogin() && mProductsListByCategory.getAvailable_quantity() != null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {
                txtAvalableQty.setVisibility(View.VISIBLE);
                txtAvalableQtybook.setVisibility(View.VISIBLE);
                if (Integer.parseInt(mProductsListByCategory.getAvailable_quantity()) <= 0) {
                    txtAvalableQty.setText(activity.getString(R.string.available_qty).concat(" ").concat("0"));
                    txtAvalableQtybook.setText(activity.getString(R.string.available_qty).concat(" ").concat("0"));
                } else {
                    txtAvalableQty.setText(activity.getString(R.string.available_qty).concat(" ").concat(String.valueOf(mProductsListByCategory.getAvailable_quantity())));
                    txtAvalableQtybook.setText(activity.getString(R.string.available_qty).concat(" ").concat(String.valueOf(mProductsListByCategory.getAvailable_quantity())));
                }
            } else {
                txtAvalableQty.setVisibility(View.GONE);
                txtAvalableQtybook.setVisibility(View.GONE);
            }
            if (mProductsListByCategory.getSpecialPrice() != null && !mProductsListByCategory.getSpecialPrice().equalsIgnoreCase("")) {

                DateTime fromDate = null;
                if (mProductsListByCategory.getSpecialFromDate() != null && !mProductsListByCategory.getSpecialFromDate().isEmpty()) {
                    fromDate = DateTimeHelper.getDateTime(mProductsListByCategory.getSpecialFromDate(), DateTimeHelper.YYYYMMDDHHMMSS);
                }

                // The special price stays valid through the whole last day
                DateTime toDate = null;
                if (mProductsListByCategory.getSpecialToDate() != null && !mProductsListByCategory.getSpecialToDate().isEmpty()) {
                    toDate = DateTimeHelper.getDateTime(mProductsListByCategory.getSpecialToDate(), DateTimeHelper.YYYYMMDDHHMMSS);
                    Log.d("TAG", "toDate 1::" + toDate.toString("dd/MM/yyyy HH:mm:ss"));
                    // For example, a to-date of 15:30 on the last day becomes 00:00 at the start
                    // of the next day.
                    toDate = toDate.plusDays(1).withTimeAtStartOfDay();
                    Log.d("TAG", "toDate 2::" + toDate.toString("dd/MM/yyyy HH:mm:ss"));
                }
                rlSpecialAmount.setVisibility(View.VISIBLE);
                rlSpecialAmountnew.setVisibility(View.VISIBLE);
                productDetailsTvProductName.setVisibility(View.GONE);

                productSpecialPrice.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), activity));
                productSpecialPricenew.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), activity));
                // Both struck-through views take their flags from productSpecialPrice, not from
                // their own current flags.
                productDetailsTvProductPriceStatic.setPaintFlags(productSpecialPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                product_details_tv_product_price_staticnew.setPaintFlags(productSpecialPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                productDetailsTvProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                product_details_tv_product_price_staticnew.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                productDetailsTvProductPriceStatic.setTextColor(getResources().getColor(R.color.grey));
                product_details_tv_product_price_staticnew.setTextColor(getResources().getColor(R.color.grey));
                productDetailsTvProductName.setTextColor(getResources().getColor(R.color.grey));
                product_details_tv_product_name_new.setTextColor(getResources().getColor(R.color.grey));
                productDetailsTvProductName.setTextSize(getResources().getDimension(R.dimen._4sdp));
                product_details_tv_product_name_new.setTextSize(getResources().getDimension(R.dimen._4sdp));
                productDetailsTvProductPriceStatic.setTextSize(getResources().getDimension(R.dimen._4sdp));

                // There are three cases. If both dates are set and now falls inside the window,
                // the special price shows. If neither date is set, the special price applies with
                // no window. If only one date is set, or now is outside the window, the regular
                // price shows and the struck-through text is cleared.
                if (fromDate != null && toDate != null && fromDate.isBeforeNow() && toDate.isAfterNow()) {
                    if (mProductsListByCategory.getSpecialPrice() != null) {
                        productSpecialPrice.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), activity));
                    }
                } else if (fromDate == null && toDate == null && mProductsListByCategory.getSpecialPrice() != null && !mProductsListByCategory.getSpecialPrice().isEmpty()) {
                    productDetailsTvProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                    product_details_tv_product_price_staticnew.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                    productDetailsTvProductPriceStatic.setPaintFlags(productSpecialPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    product_details_tv_product_price_staticnew.setPaintFlags(productSpecialPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    productSpecialPrice.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), activity));
                    productSpecialPricenew.setText(Utility.setPrice(mProductsListByCategory.getSpecialPrice(), activity));
                } else {
                    productSpecialPrice.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                    productSpecialPricenew.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                    productDetailsTvProductPriceStatic.setText("");
                    product_details_tv_product_price_staticnew.setText("");
                }

                // productPrice follows the same three cases as the labels above, so both must
                // change together.
                if (mProductsListByCategory.getSpecialPrice() != null && !mProductsListByCategory.getSpecialPrice().equalsIgnoreCase("")) {
                    if (fromDate != null && toDate != null && fromDate.isBeforeNow() && toDate.isAfterNow()) {
                        productPrice = Double.parseDouble(mProductsListByCategory.getSpecialPrice());
                    } else if (fromDate == null && toDate == null && !mProductsListByCategory.getSpecialPrice().equalsIgnoreCase("")) {
                        productPrice = Double.parseDouble(mProductsListByCategory.getSpecialPrice());
                    } else {
                        productPrice = Double.parseDouble(mProductsListByCategory.getPrice());
                    }
                } else {
                    productPrice = 0.0;
                }
            } else {
                if (mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable")) {
                    Log.e("TAG", " typeid " + CartFragment.isfromcart + " ");
                    // Coming from the cart, productPrice is not set here. The calculatePrice call
                    // at the end covers configurable products.
                    if (CartFragment.isfromcart != 1) {
                        // Configurable products show the lowest child price
                        double mainPrice = 0;
                        for (int i = 0; i < mProductsListByCategory.getChildData().size(); i++) {

                            if (mProductsListByCategory.getChildData().get(i).getPrice() != null && !mProductsListByCategory.getChildData().get(i).getPrice().equalsIgnoreCase("")) {
                                // Zero also means "not set yet" here. A zero child price is
                                // replaced by the next non-empty one, so prices 12, 9, 15 give 9,
                                // while 0, 12, 8 give 8.
                                if (mainPrice == 0) {
                                    mainPrice = Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                                }

                                if (mainPrice > Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice())) {
                                    mainPrice = Double.parseDouble(mProductsListByCategory.getChildData().get(i).getPrice());
                                }
                            }
                        }

                        productDetailsTvProductPriceStatic.setText(Utility.setPrice(String.valueOf(mainPrice), activity));
                        productPrice = mainPrice;
                    }

                } else {
                    productDetailsTvProductPriceStatic.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                    if (mProductsListByCategory.getPrice() != null && !mProductsListByCategory.getPrice().equalsIgnoreCase("")) {
                        productPrice = Double.parseDouble(mProductsListByCategory.getPrice());
                    } else {
                        productPrice = 0.0;
                    }
                }
                // The second view always shows the base price, even for configurable products
                // whose first view shows the lowest child price.
                product_details_tv_product_price_staticnew.setText(Utility.setPrice(mProductsListByCategory.getPrice(), activity));
                rlSpecialAmount.setVisibility(View.GONE);
                rlSpecialAmountnew.setVisibility(View.GONE);
            }


            if (new PrefManager().getIsFromNotification(activity)) {
                calculatePrice();

                Utility.setImage(productDetailsIvProduct, activity, imageUrl);
                imgpath = imageUrl;
            } else {
                Log.e("TAG", " typeid " + CartFragment.isfromcart + " ");
                if ((mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable") && CartFragment.isfromcart == 1)) {
                    // imageUrl must be non-null on this path. An empty value falls back to the
                    // product's own image.
                    if (!imageUrl.equalsIgnoreCase("")) {
                        Utility.setImage(productDetailsIvProduct, activity, imageUrl);
                        imgpath = imageUrl;
                    } else {
                        Utility.setImage(productDetailsIvProduct, activity, mProductsListByCategory.getImage());
                        imgpath = mProductsListByCategory.getImage();
                    }
                } else {
                    Utility.setImage(productDetailsIvProduct, activity, mProductsListByCategory.getImage());
                    imgpath = mProductsListByCategory.getImage();
                }
            }

            // This runs after the block above, so imgpath ends up with this block's value.
            if (new PrefManager().getIsFromNotification(activity)) {
                calculatePrice();

                Glide.with(activity).load(imageUrl).apply(new RequestOptions().error(R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(R.mipmap.navigation_logo)).into(product_details_iv_productnew);
                imgpath = imageUrl;
            } else {
                Glide.with(activity).load(mProductsListByCategory.getImage()).apply(new RequestOptions().error(R.mipmap.navigation_logo)).apply(new RequestOptions().placeholder(R.mipmap.navigation_logo)).into(product_details_iv_productnew);
                imgpath = mProductsListByCategory.getImage();
            }
            if (mProductsListByCategory.getShortDescription() != null && !mProductsListByCategory.getShortDescription().equalsIgnoreCase("")) {
                productDetailsTvProductInfoDetails.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_LEGACY needs API 24. Older devices use the single-argument
                    // fromHtml.
                    productDetailsTvProductInfoDetails.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription(), Html.FROM_HTML_MODE_LEGACY));
                    product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    productDetailsTvProductInfoDetails.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription()));
                    product_details_tv_product_info_detailsnew.setText(Html.fromHtml("" + mProductsListByCategory.getShortDescription()));
                }
            } else {
                productDetailsTvProductInfoDetails.setVisibility(View.GONE);
                product_details_tv_product_info_detailsnew.setVisibility(View.GONE);
            }
            if (mProductsListByCategory.getAvailable_quantity() != null && !mProductsListByCategory.getAvailable_quantity().equalsIgnoreCase("")) {

                // A quantity of zero or less disables both add-to-cart and booking. A missing
                // quantity leaves them enabled.
                if (Integer.parseInt(mProductsListByCategory.getAvailable_quantity()) <= 0) {
                    productDetailsTvAddToCart.setEnabled(false);
                    productDetailsTvAddToCart.setBackgroundColor(getResources().getColor(R.color.grey_notification));
                    tvBooking.setEnabled(false);
                    tvBooking.setBackgroundColor(getResources().getColor(R.color.grey_notification));
                } else {
                    productDetailsTvAddToCart.setEnabled(true);
                    productDetailsTvAddToCart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    tvBooking.setEnabled(true);
                    tvBooking.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            } else {
                productDetailsTvAddToCart.setEnabled(true);
                productDetailsTvAddToCart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tvBooking.setEnabled(true);
                tvBooking.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }

            // Maps each slider entry to whether it is a video
            LinkedHashMap<String, Boolean> slider_image_type = new LinkedHashMap<>();
            // Each video thumbnail is inserted at index 0, so videos come before all images and in
            // reverse order. The type map is keyed by image URL for images but by video URL for
            // videos, and a repeated URL keeps one entry.
            slider_image_list = new ArrayList<>();

            if (mProductsListByCategory != null && mProductsListByCategory.getImage1() != null) {
                for (int i = 0; i < mProductsListByCategory.getImage1().size(); i++) {
                    slider_image_list.add(mProductsListByCategory.getImage1().get(i).getImg());
                    slider_image_type.put(mProductsListByCategory.getImage1().get(i).getImg(), false);
                }
            }
            if (mProductsListByCategory != null && mProductsListByCategory.getVideo() != null) {
                for (int i = 0; i < mProductsListByCategory.getVideo().size(); i++) {
                    slider_image_list.add(0, mProductsListByCategory.getVideo().get(i).getVideoThumbnailImage());
                    slider_image_type.put(mProductsListByCategory.getVideo().get(i).getVideoUrl(), true);
                }
            }

            // The slider appears only with two or more entries. A single image uses the plain
            // ImageView.
            if (slider_image_list != null && slider_image_list.size() > 1) {
                relativeSlider.setVisibility(View.VISIBLE);
                relativeSlidernew.setVisibility(View.VISIBLE);
                productDetailsIvProduct.setVisibility(View.GONE);
                product_details_iv_productnew.setVisibility(View.GONE);

                if (slider_image_list.size() == 1) {
                    ll_dots.setVisibility(View.GONE);
                    ll_dotsnew.setVisibility(View.GONE);
                } else {
                    ll_dots.setVisibility(View.VISIBLE);
                    ll_dotsnew.setVisibility(View.VISIBLE);
                }

                // Both pagers share one adapter instance, and both drive the same dots through
                // addBottomDots.
                sliderPagerAdapter = new SliderPoductAddapter(activity, slider_image_list, slider_image_type);
                vp_slider.setAdapter(sliderPagerAdapter);
                vp_slidernew.setAdapter(sliderPagerAdapter);
                vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        addBottomDots(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                vp_slidernew.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        addBottomDots(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            } else {
                relativeSlider.setVisibility(View.GONE);
                relativeSlidernew.setVisibility(View.GONE);
                productDetailsIvProduct.setVisibility(View.VISIBLE);
                product_details_iv_productnew.setVisibility(View.VISIBLE);

            }
            // The Price argument goes into the button labels unless it is missing, empty or rounds
            // to "0.00". For example, 0.004 counts as zero. A non-numeric value throws
            // NumberFormatException.
            if (getArguments() != null && getArguments().containsKey("Price") && getArguments().getSerializable("Price") != null && !Objects.requireNonNull(getArguments().getSerializable("Price")).toString().equalsIgnoreCase("")
                    && !String.format(new Locale(""), "%.2f", Float.parseFloat(String.valueOf(getArguments().getSerializable("Price")))).equalsIgnoreCase("0.00")) {
                productDetailsTvAddToCart.setText(getString(R.string.lbl_add_to_cart, MyHelper.PriceFormatter(String.valueOf(getArguments().getSerializable("Price")), activity)));
                tvBooking.setText(getString(R.string.booktonow, MyHelper.PriceFormatter(String.valueOf(getArguments().getSerializable("Price")), activity)));
            } else {
                // If no usable price is passed, the cart label is picked by app language and the
                // booking label has no price.
                if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                    productDetailsTvAddToCart.setText("Add to cart");

                } else {
                    productDetailsTvAddToCart.setText("أضف الى السلة");

                }
                tvBooking.setText(getString(R.string.booknow));
            }

            setRecyclerView();
            Log.e("TAG", " typeid " + CartFragment.isfromcart + " ");
            // calculatePrice runs again for configurable products, cart entries and searches,
            // after the views and the recycler view are set.
            if (mProductsListByCategory.getTypeId().equalsIgnoreCase("configurable") || CartFragment.isfromcart == 1 || (getArguments() != null && getArguments().getBoolean("Search", false))) {
                calculatePrice();
            }
            // Clearing the notification flag must stay after both getIsFromNotification checks
            // above, so the two image blocks and calculatePrice see the same value. Later calls
            // then load the product's own image.
            new PrefManager().setIsFromNotification(activity, false);
        }
    }

}
