package com.lanroza.aghatisweets.catalogue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.ProductSliderFragment;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.CategoryListAdapter;
import com.lanroza.aghatisweets.ui.adapters.ImageSliderHomeAdapter;
import com.lanroza.aghatisweets.ui.adapters.SubCategoryListAdapter;
import com.lanroza.aghatisweets.ui.fragments.HomeFragment;
import com.lanroza.aghatisweets.ui.fragments.ProductDetailFragment;
import com.lanroza.aghatisweets.utility.Constants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.Store;

/** Shared steps of the catalogue tests. */
final class Catalogue {

    /** Logs in with the first home slide pointing at the Custom Message Cake and opens it from the slide. */
    static void openBannerProduct(AppDriver driver) {
        driver.server.store().config.getAsJsonObject("slider").getAsJsonArray("slides").get(0).getAsJsonObject().addProperty("product_id", 103);
        driver.launchLoggedIn();
        RecyclerView slider = driver.view(R.id.rvSlider);
        driver.waitUntil("slides", () -> slider.findViewHolderForAdapterPosition(0) != null);
        driver.click(slider.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_item_shopping_image_thumb));
        driver.waitUntil("the product", () -> driver.topFragment() instanceof ProductSliderFragment && driver.shows("Custom Message Cake"));
    }

    private Catalogue() {
    }

    /** Statics of the catalogue screens that survive between tests (AppDriver resets the rest). */
    static void resetStatics() {
        HomeFragment.countalert = 1;
        CategoryListAdapter.processClick = true;
        ImageSliderHomeAdapter.processClicknew = true;
        ImageSliderHomeAdapter.isvisible2 = false;
        SubCategoryListAdapter.isVisible = false;
        ProductDetailFragment.isVisible4 = false;
        ProductDetailFragment.cartQuantity = 1;
    }

    static String str(int id) {
        return AppDriver.app().getString(id);
    }

    /** A category of the server's data by id, at any depth. */
    static JsonObject category(AppDriver driver, String id) {
        return find(driver.server.store().data.getAsJsonArray("categories"), id);
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(c.get("id").getAsString())) {
                return c;
            }
            if (c.has("children")) {
                JsonObject found = find(c.getAsJsonArray("children"), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A product of the server's data by sku. */
    static JsonObject product(AppDriver driver, String sku) {
        for (JsonElement e : driver.server.store().data.getAsJsonArray("products")) {
            if (sku.equals(e.getAsJsonObject().get("sku").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no product " + sku);
    }

    /** Adds n copies of the product (new ids and skus, names "name k") to the category only. */
    static void addCopies(AppDriver driver, String sku, String categoryId, int n) {
        for (int k = 0; k < n; k++) {
            JsonObject copy = product(driver, sku).deepCopy();
            copy.addProperty("id", 9000 + k);
            copy.addProperty("sku", sku + "-" + k);
            copy.addProperty("name", copy.get("name").getAsString() + " " + k);
            JsonArray categories = new JsonArray();
            categories.add(categoryId);
            copy.add("categories", categories);
            driver.server.store().addProduct(copy);
        }
    }

    /** Taps a push notification with the payload: MainActivity receives it as a new intent. */
    static void notify(AppDriver driver, MainActivity main, String json) {
        main.startActivity(new Intent(main, MainActivity.class).putExtra(Constants.IS_FROM_NOTIFICATION, true)
                .putExtra("jsonString", json).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        driver.sync();
    }

    /** Lists the product in one more category. */
    static void addToCategory(AppDriver driver, String sku, String categoryId) {
        product(driver, sku).getAsJsonArray("categories").add(categoryId);
    }

    /** The shown row of a product list whose title is the name. */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.list_item_sub_tv_title);
            if (title != null && name.contentEquals(title.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + AppDriver.texts(list));
    }

    /** The cart lines on the server: "sku xqty {option id=value, ...}", comma-separated. */
    static String cartLines(AppDriver driver) {
        StringBuilder out = new StringBuilder();
        for (Store.Cart cart : driver.server.store().carts.values()) {
            for (Store.Line line : cart.lines) {
                JsonObject p = line.child != null ? line.child : line.product;
                out.append(out.length() > 0 ? ", " : "").append(p.get("sku").getAsString()).append(" x").append(line.qty);
                if (line.customOptions.size() > 0) {
                    Map<String, String> values = new LinkedHashMap<>();
                    for (JsonElement o : line.customOptions) {
                        values.put(o.getAsJsonObject().get("option_id").getAsString(), o.getAsJsonObject().get("option_value").getAsString());
                    }
                    out.append(" ").append(values);
                }
            }
        }
        return out.toString();
    }

    /**
     * Scrolls to the end, then reports the scroll to the tree observer's listeners as the next
     * drawn frame does on a device (Robolectric draws no frames).
     */
    static void scrollToEnd(AppDriver driver, NestedScrollView scroll) {
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        try {
            Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
            dispatch.setAccessible(true);
            dispatch.invoke(scroll.getViewTreeObserver());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        driver.step();
    }

    /** The check box of the option row showing the label (item_list_options). */
    static View checkBoxOf(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(text(row, R.id.tvName))) {
                return row.findViewById(R.id.chkSelected);
            }
        }
        throw new AssertionError("no option " + label + " in " + AppDriver.texts(list));
    }

    /** Picks the first bookable day (Saturday to Thursday) two or more days ahead in the date dialog. */
    static LocalDate pickBookingDate(AppDriver driver) {
        LocalDate day = LocalDate.now().plusDays(2);
        if (day.getDayOfWeek() == DayOfWeek.FRIDAY) {
            day = day.plusDays(1);
        }
        driver.click(R.id.edtDate);
        DatePickerDialog picker = (DatePickerDialog) driver.dialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        driver.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        String shown = String.format("%02d/%02d/%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear());
        driver.waitUntil("the slots of " + shown, () -> driver.shows(shown) && driver.shows("05:00 PM"));
        return day;
    }

    /** The booking lines on the server: "sku xqty date time", comma-separated. */
    static String bookings(AppDriver driver) {
        StringBuilder out = new StringBuilder();
        for (Store.Cart cart : driver.server.store().carts.values()) {
            for (Store.Line line : cart.lines) {
                if (line.booking != null) {
                    out.append(out.length() > 0 ? ", " : "").append(line.product.get("sku").getAsString()).append(" x").append(line.qty)
                            .append(" ").append(line.booking.get("date").getAsString()).append(" ").append(line.booking.get("time").getAsString());
                }
            }
        }
        return out.toString();
    }

    /** The image URLs a product slider pages through, in page order (its adapter's list). */
    @SuppressWarnings("unchecked")
    static List<String> pagerImages(ViewPager pager) {
        try {
            Field images = pager.getAdapter().getClass().getDeclaredField("image_arraylist");
            images.setAccessible(true);
            return (List<String>) images.get(pager.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the pager to the page and returns its view. */
    static View showPage(AppDriver driver, ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        driver.step();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + position + " not shown");
    }

    /** The value view of a configurable attribute row (configuable_product_value). */
    static View attributeValue(RecyclerView attributes, int attribute, int value) {
        RecyclerView values = attributes.getChildAt(attribute).findViewById(R.id.rvPrrvConfigurableitemsvalue);
        return values.getChildAt(value);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void waitForText(AppDriver driver, String text) {
        driver.waitUntil("\"" + text + "\" shown", () -> driver.shows(text));
    }
}
