/*
 * Binds each product of the search results into one row: the thumbnail is loaded through Glide
 * with a spinner placeholder and the logo on error, and the price line is chosen by
 * getSpecialPrice and getPrice. When getSpecialPrice finds an active discount, the discounted
 * price is shown with the regular price struck through beside it. Otherwise getPrice supplies
 * either the plain price or the lowest child price of a configurable product. The product list is
 * shared by binding and the tap handler, which reads it again at tap time, so new results must go
 * through setProductsListByCategories to keep rows and positions in step.
 */
package com.lanroza.aghatisweets.ui.adapters;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.ItemSearchProductBinding;
import com.lanroza.aghatisweets.pagination.Product;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.ProductDetailFragment;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.DateTimeHelper;
import com.lanroza.aghatisweets.utility.FragmentHelper;
import com.lanroza.aghatisweets.utility.Utility;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Search results: image, name and price of each product. A tap opens the product detail screen
 * with the product and the Search flag.
 */
public class SearchProductAdapter extends RecyclerView.Adapter<SearchProductAdapter.MyViewHolder> {

    /**
     * Read by both binding and the tap handler; may be null, which getItemCount treats as an empty
     * list.
     */
    private ArrayList<Product> productsListByCategories;
    /**
     * Serves as Glide's lifecycle owner and as the context for price formatting, and the tap
     * handler casts it to MainActivity, so it has to be a MainActivity.
     */
    private FragmentActivity activity;

    public SearchProductAdapter(ArrayList<Product> productsListByCategories, FragmentActivity activity) {
        this.productsListByCategories = productsListByCategories;
        this.activity = activity;
    }

    /**
     * Replaces the shown results with the latest search response.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setProductsListByCategories(ArrayList<Product> productsListByCategories) {
        this.productsListByCategories = productsListByCategories;
        // Rebinds every row, because no comparison of old and new results is made.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemSearchProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Product product = productsListByCategories.get(position);
        holder.binding.txtProductName.setText(product.getName());
        Glide.with(activity).load(product.getThumbImage()).placeholder(Utility.getCircularProgressDrawable(activity)).apply(new RequestOptions().error(R.mipmap.navigation_logo)).into(holder.binding.imgProduct);

        // The regular price is shown struck through beside a special price that applies now.
        String specialPrice = getSpecialPrice(product);
        if (specialPrice != null) {
            holder.binding.txtProductPrice.setText(Utility.setPriceCurrencyWise(activity, specialPrice));
            // The null check lets the row work with a layout that has no actual-price view.
            if (holder.binding.txtActualPrice != null) {
                holder.binding.txtActualPrice.setVisibility(View.VISIBLE);
                holder.binding.txtActualPrice.setText(Utility.setPriceCurrencyWise(activity, product.getPrice()));
                // OR-ing adds the strike-through without dropping other paint flags. The flag is
                // never cleared, but the else branch hides this view, so a recycled row never
                // shows a struck price without a special price beside it.
                holder.binding.txtActualPrice.setPaintFlags(holder.binding.txtActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            // Reached for configurable products and for special prices that are missing, zero or
            // outside their dates.
            holder.binding.txtProductPrice.setText(Utility.setPrice(getPrice(product), activity));
            if (holder.binding.txtActualPrice != null) {
                holder.binding.txtActualPrice.setVisibility(View.GONE);
            }
        }

        holder.binding.ripple.setOnClickListener(v -> {
            // A negative position means the row was removed or the data changed after binding, so
            // the tap is ignored.
            if (holder.getAdapterPosition() < 0) {
                return;
            }
            // Skipped while the product detail screen is already on top.
            if (!"product_details_fragment".equalsIgnoreCase(((MainActivity) activity).getCurrentTopFragment())) {
                Bundle bundle = new Bundle();
                // The product is looked up again at the holder's current position rather than
                // taken from the bound variable, so a row rebound after a list change opens the
                // product it now shows.
                bundle.putSerializable("product_details", productsListByCategories.get(holder.getAdapterPosition()));
                bundle.putBoolean("Search", true);
                ((MainActivity) activity).resetProductData();
                Constants.sku = null;
                Constants.itemid = null;
                // The tag used here is the same string compared against getCurrentTopFragment
                // above.
                new FragmentHelper().fragmentReplacerWithBundle(activity, new ProductDetailFragment(), bundle, "product_details_fragment");
            }
        });
    }

    /**
     * The special price when it is set, not "0.00", and now lies within its from/to dates (or no
     * dates are given); otherwise null.
     */
    private String getSpecialPrice(Product product) {
        // Configurable products never show a special price; their price comes from the child
        // prices in getPrice.
        if (product.getTypeId() != null && product.getTypeId().equalsIgnoreCase("configurable")) {
            return null;
        }
        String special = product.getSpecialPrice();
        // Formatting to two decimals makes "0", "0.0" and "0.000" all count as no discount. A
        // value that is not a number throws NumberFormatException out of the bind.
        if (special == null || special.isEmpty() || String.format(new Locale(""), "%.2f", Float.parseFloat(special)).equalsIgnoreCase("0.00")) {
            return null;
        }
        DateTime from = null, to = null;
        // The text "null" is handled the same as a missing or empty date.
        if (product.getSpecialFromDate() != null && !product.getSpecialFromDate().isEmpty() && !product.getSpecialFromDate().contentEquals("null")) {
            from = DateTimeHelper.getDateTime(product.getSpecialFromDate(), DateTimeHelper.YYYYMMDDHHMMSS);
        }
        if (product.getSpecialToDate() != null && !product.getSpecialToDate().isEmpty() && !product.getSpecialToDate().contentEquals("null")) {
            to = DateTimeHelper.getDateTime(product.getSpecialToDate(), DateTimeHelper.YYYYMMDDHHMMSS);
        }
        if (from != null && to != null) {
            return from.isBeforeNow() && to.isAfterNow() ? special : null;
        }
        // With only one bound given, only that bound is checked: no from date and a to date in the
        // future returns the special price. With no dates at all, the special price always
        // applies.
        return (from == null || from.isBeforeNow()) && (to == null || to.isAfterNow()) ? special : null;
    }

    /**
     * The product price; for a configurable product the lowest non-zero child price.
     */
    private String getPrice(Product product) {
        if (product.getTypeId() != null && product.getTypeId().equalsIgnoreCase("configurable") && product.getChildData() != null) {
            // Zero means nothing has been found yet, so the first parsed child price is always
            // taken, and a zero child price is replaced by the next one. Children "0", "12.5" and
            // "9" give 0, then 12.5, then 9. If every child is empty or zero, the result is "0.0".
            double lowest = 0;
            for (int i = 0; i < product.getChildData().size(); i++) {
                String childPrice = product.getChildData().get(i).getPrice();
                if (childPrice != null && !childPrice.isEmpty()) {
                    double value = Double.parseDouble(childPrice);
                    if (lowest == 0.0 || value < lowest) {
                        lowest = value;
                    }
                }
            }
            // String.valueOf on a double always has a decimal part, so 9 becomes "9.0" before
            // Utility.setPrice formats it.
            return String.valueOf(lowest);
        }
        // Also reached for a configurable product whose child list is null.
        return product.getPrice();
    }

    @Override
    public int getItemCount() {
        return productsListByCategories == null ? 0 : productsListByCategories.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemSearchProductBinding binding;

        MyViewHolder(ItemSearchProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
