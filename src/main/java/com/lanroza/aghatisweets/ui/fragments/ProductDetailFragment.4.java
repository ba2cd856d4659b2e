package com.lanroza.aghatisweets.ui.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.Option;
import com.lanroza.aghatisweets.model.response.Value;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.OptionsSelectionAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductBookingDetailAdapter;
import com.lanroza.aghatisweets.ui.adapters.ProductDetailAdapter;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.PrefManager;
import com.lanroza.aghatisweets.utility.TextViewCustomBold;
import com.lanroza.aghatisweets.utility.Utility;
import java.util.ArrayList;

/**
 * Shows one product and keeps the quantity text and the add-to-cart and booking labels in step
 * with the selected options. It also blocks the action until required options are chosen.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener, ProductDetailAdapter.OnItemClick, ProductDetailAdapter.OnOptionSave, ProductBookingDetailAdapter.onItemClickBook, ProductBookingDetailAdapter.OnOptionSaveBook, OptionSelectionFragment.OnSaveClick, OptionsSelectionAdapter.OnCheckBoxItemClick {

    /**
     * Because this field is static, every instance shares the same product. It must be set before
     * calculatePrice or the required checks run.
     */
    public static Product mProductsListByCategory;
    /**
     * A static price carried over from the cart. A value of null or 0.0 means no price was stored.
     */
    public static Double cartPrice = 0.0;
    Activity activity;
    private Double productPrice;
    private int counter;
    private TextViewCustomBold tvBooking, productDetailsTvQun, productDetailsTvAddToCart;
    private Double finalPrice;

    /**
     * Recomputes the quantity text and both button labels from the current option selection, the
     * quantity and the cart state.
     */
    private void calculatePrice() {
        ((MainActivity) activity).getCheckBoxFinalPrice();
        ((MainActivity) activity).getRadioButtonFinalPrice();
        ArrayList<Double> mDoublesPrice = new ArrayList<>();
        finalPrice = 0.0;
        if (mProductsListByCategory.getOptions() != null) {
            for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {
                Option option = mProductsListByCategory.getOptions().get(i);
                if (option.getValues() != null) {
                    if (option.getValues().size() > 0) {
                        for (Value op : option.getValues()) {
                            if (op.getSelected()) {
                                // Adds the price of every selected value across all options. Each
                                // price must be a numeric string, or parseDouble throws and the
                                // labels are not updated.
                                finalPrice = finalPrice + Double.parseDouble(op.getPrice());

                            }
                        }
                    }
                }
            }

        }
        // Both branches compute the same total. They differ only when editing from the cart with a
        // stored cartPrice: the other branch substitutes cartPrice when total is zero.
        if (finalPrice > 0) {
            productDetailsTvQun.setText(String.valueOf(counter));
            // The unit price is the base price plus the selected option prices, multiplied by the
            // quantity. For example, base 10.0, options 2.5 and counter 3 give 37.5. A counter of
            // 0 gives 0.
            double adSum = productPrice + finalPrice;
            double total = adSum * counter;
            if (CartFragment.isfromcart == 1) {
                productDetailsTvAddToCart.setVisibility(View.VISIBLE);
                tvBooking.setVisibility(View.VISIBLE);
                // A null or 0.0 cartPrice counts as no stored price, so both labels use the
                // computed total.
                if (cartPrice != null && cartPrice != 0.0) {
                    // When the formatted price comes back empty, the label is shown without an
                    // amount.
                    if (Utility.setPrice(String.valueOf(cartPrice), activity).equalsIgnoreCase(""))
                    {
                        productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart_));
                        tvBooking.setText(activity.getString(R.string.lbl_update_to_cart_));
                    } else {
                        // The reset to 1 happens after total was computed, so it only changes
                        // counter for later calls; this label still shows the total built from the
                        // old counter.
                        if (counter == 0)
                            counter = 1;
                        productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(total), activity)));
                        // The booking label shows the stored cartPrice, while the add-to-cart
                        // label shows the freshly computed total.
                        tvBooking.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(cartPrice), activity)));
                    }
                } else {
                    if (Utility.setPrice(String.valueOf(total), activity).equalsIgnoreCase("")) {
                        productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart_));
                        tvBooking.setText(activity.getString(R.string.lbl_update_to_cart_));
                    } else {
                        productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(total), activity)));
                        tvBooking.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(total), activity)));

                    }
                }
            } else {
                productDetailsTvAddToCart.setVisibility(View.VISIBLE);
                tvBooking.setVisibility(View.VISIBLE);
                if (Utility.setPrice(String.valueOf(total), activity).equalsIgnoreCase("")) {
                    productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_add_to_cart_));
                    tvBooking.setText(activity.getString(R.string.booknow));
                } else {
                    productDetailsTvAddToCart.setText(getString(R.string.lbl_add_to_cart, Utility.setPrice(String.valueOf(total), activity)));
                    tvBooking.setText(getString(R.string.booktonow, Utility.setPrice(String.valueOf(total), activity)));
                }
            }
        } else {
            productDetailsTvQun.setText(String.valueOf(counter));
            double adSum = productPrice + finalPrice;
            double total = adSum * counter;
            if (CartFragment.isfromcart == 1) {
                productDetailsTvAddToCart.setVisibility(View.VISIBLE);
                tvBooking.setVisibility(View.VISIBLE);
                if (cartPrice != null && cartPrice != 0.0) {
                    if (Utility.setPrice(String.valueOf(cartPrice), activity).equalsIgnoreCase(""))
                    {
                        productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart_));
                        tvBooking.setText(activity.getString(R.string.lbl_update_to_cart_));
                    } else {
                        // Only in this branch, with no priced option selected, a zero total falls
                        // back to cartPrice times counter. For example, cartPrice 4.5 and counter
                        // 2 give 9.0 on the add-to-cart label. If building either label throws,
                        // both labels show cartPrice instead.
                        Double totalPrice = Double.valueOf(0.0);
                        try {
                            if (total == 0)
                                total = cartPrice * Double.valueOf(counter);
                            totalPrice = total;
                            productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(totalPrice), activity)));
                            tvBooking.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(cartPrice), activity)));

                        } catch (Exception e) {
                            e.printStackTrace();
                            productDetailsTvAddToCart.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(cartPrice), activity)));
                            tvBooking.setText(activity.getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(cartPrice), activity)));
                        }
                    }
                } else {
                    if (Utility.setPrice(String.valueOf(total), activity).equalsIgnoreCase("")) {
                        // Any language other than Constants.EN gets the Arabic text.
                        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                            productDetailsTvAddToCart.setText("Update Cart");
                        } else {
                            productDetailsTvAddToCart.setText("تحديث السلة");

                        }
                        if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                            tvBooking.setText("Update Cart");

                        } else {
                            tvBooking.setText("تحديث السلة");
                        }
                    } else {
                        productDetailsTvAddToCart.setText(getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(total), activity)));
                        tvBooking.setText(getString(R.string.lbl_update_to_cart, Utility.setPrice(String.valueOf(total), activity)));

                    }
                }
            } else {
                productDetailsTvAddToCart.setVisibility(View.VISIBLE);
                tvBooking.setVisibility(View.VISIBLE);
                if (Utility.setPrice(String.valueOf(total), activity).equalsIgnoreCase("")) {
                    if (new PrefManager().getAppLanguage(getActivity()).equalsIgnoreCase(Constants.EN)) {
                        productDetailsTvAddToCart.setText("Add to cart");
                    } else {
                        productDetailsTvAddToCart.setText("أضف الى السلة");
                    }
                    tvBooking.setText(getString(R.string.booknow));
                } else {
                    productDetailsTvAddToCart.setText(getString(R.string.lbl_add_to_cart, Utility.setPrice(String.valueOf(total), activity)));
                    tvBooking.setText(getString(R.string.booktonow, Utility.setPrice(String.valueOf(total), activity)));
                }
            }
        }
    }

    /**
     * Returns false at the first required option without a selection and shows a warning naming
     * only that option. A product with null options passes.
     */
    private boolean checkRequired() {

        if (mProductsListByCategory.getOptions() != null) {
            for (int i = 0; i < mProductsListByCategory.getOptions().size(); i++) {
                Log.e("TAG"," typeid "+mProductsListByCategory.getTypeId()+" type id check "+mProductsListByCategory.getTypeId().equalsIgnoreCase("booking"));
                             if(mProductsListByCategory.getTypeId().equalsIgnoreCase("booking")) {
                                 Log.e("TAG"," typeid "+mProductsListByCategory.getOptions().get(i).getTitle());

                                 // For booking products, options titled Booking Date or Booking
                                 // Slot (in any letter case) are never checked here, even when
                                 // marked as required.
                                 if(!mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Date")&&!mProductsListByCategory.getOptions().get(i).getTitle().equalsIgnoreCase("Booking Slot")) {
                                    // for Booking Product
                                     if(mProductsListByCategory.getOptions().get(i).getIsRequire().equals("1")) {
                                         if (CartFragment.isfromcart != 0 && CartFragment.isfromcart == 1) {
                                             // When editing from the cart (isfromcart 1), a
                                             // required option with no selectedData still passes
                                             // as long as ProductDetailAdapter.valueList is
                                             // non-null.
                                             if ((mProductsListByCategory.getOptions().get(i).getSelectedData() == null || mProductsListByCategory.getOptions().get(i).getSelectedData().isEmpty()) && ProductDetailAdapter.valueList == null) {
                                                 DialogWarning warning = new DialogWarning((AppCompatActivity) activity, mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_));
                                                 warning.show();
                                                 return false;
                                             }
                                         } else {
                                             if (mProductsListByCategory.getOptions().get(i).getSelectedData() == null || mProductsListByCategory.getOptions().get(i).getSelectedData().isEmpty()) {
                                                 DialogWarning warning = new DialogWarning((AppCompatActivity) activity, mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_));
                                                 warning.show();
                                                 return false;
                                             }
                                         }
                                     }
                                 }
                             }else {
                                 if(mProductsListByCategory.getOptions().get(i).getIsRequire().equals("1")) {
                                     if (CartFragment.isfromcart != 0 && CartFragment.isfromcart == 1) {
                                         if ((mProductsListByCategory.getOptions().get(i).getSelectedData() == null || mProductsListByCategory.getOptions().get(i).getSelectedData().isEmpty()) && ProductDetailAdapter.valueList == null) {
                                             DialogWarning warning = new DialogWarning((AppCompatActivity) activity, mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_));
                                             warning.show();
                                             return false;
                                         }
                                     } else {
                                         if (mProductsListByCategory.getOptions().get(i).getSelectedData() == null || mProductsListByCategory.getOptions().get(i).getSelectedData().isEmpty()) {
                                             DialogWarning warning = new DialogWarning((AppCompatActivity) activity, mProductsListByCategory.getOptions().get(i).getTitle() + " " + getString(R.string.lbl_err_select_is_req_));
                                             warning.show();
                                             return false;
                                         }
                                     }
                                 }
                             }
            }
        }
        return true;
    }

    /**
     * Every configurable option group needs at least one selected entry. The first group with none
     * triggers a warning and returns false. An empty group list returns true.
     */
    private boolean checkRequiredConfigOptions() {
        int flag = 0;
        for (int i = 0; i < mProductsListByCategory.getConfigurableOptions().size(); i++) {
            // Reset for each group so that a selection in an earlier group cannot satisfy a later
            // one.
            flag = 0;
            for (int k = 0; k < mProductsListByCategory.getConfigurableOptions().get(i).getOptions().size(); k++) {
                if(mProductsListByCategory.getConfigurableOptions().get(i).getOptions().get(k).isSelectedOptions()){
                    flag = 1;
                }
            }
            if(flag==0) {
                DialogWarning warning = new DialogWarning((AppCompatActivity) activity, mProductsListByCategory.getConfigurableOptions().get(i).getLabel() + " " + getString(R.string.lbl_err_select_is_req_));
                warning.show();
                return false;
            }
        }
        return true;
    }
}
