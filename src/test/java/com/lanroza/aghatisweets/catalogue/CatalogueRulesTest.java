/*
 * Robolectric tests that drive the app through AppDriver to check catalogue rules end to end:
 * special prices, option price effects, booking options, stock caps, category notifications with
 * paging, configurable products, the busy-store notice and guest quick-add. Where a test needs
 * special data, it edits the product or store JSON reached through the driver before launching, so
 * the change is in place when the app first loads. Each test then clicks by text or view id and
 * waits on a condition before each assertion on screen text, dialogs, toasts, cart lines or
 * bookings. A fresh driver per test, stopped afterwards, keeps tests apart.
 */
package com.lanroza.aghatisweets.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.OptionsExtrasSliderFragment;
import com.lanroza.aghatisweets.model.OneShop.ProductSliderFragment;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.NestedCategoryFragment;
import com.lanroza.aghatisweets.ui.fragments.ProductDetailFragment;
import com.lanroza.aghatisweets.ui.fragments.SearchProductFragment;
import com.lanroza.aghatisweets.ui.fragments.SubCategoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {

    /**
     * Rebuilt for every test; all launching, clicking and waiting goes through it.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Reset before the new driver is built, so static state left by an earlier test cannot
        // leak into this test's catalogue.
        Catalogue.resetStatics();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so the driver is stopped either way.
        driver.stop();
    }

    @Test
    public void specialPriceWithOnlyAStartDateAppliesInSearchAndOnTheProductPage() {
        // With special_to gone the special price has a start date and no end date, and the test
        // still expects it (20.00 JOD) to apply on both screens.
        Catalogue.product(driver, "SW1001").remove("special_to");
        driver.launchToMain();
        driver.click(R.id.imgSearch);
        driver.waitUntil("the search screen", () -> driver.topFragment() instanceof SearchProductFragment);
        ((SearchView) driver.view(R.id.searchView)).setQuery("cake", false);
        // Waiting for the count text ensures the result rows exist before they are scanned.
        Catalogue.waitForText(driver, "Showing 6 results for cake");
        RecyclerView results = driver.view(R.id.rvProducts);
        String fudgePrice = null;
        // Only attached child views are scanned; if the fudge cake row is not among them
        // fudgePrice stays null and the assertion fails.
        for (int i = 0; i < results.getChildCount(); i++) {
            if (AppDriver.texts(results.getChildAt(i)).contains("Chocolate Fudge Cake")) {
                fudgePrice = Catalogue.text(results.getChildAt(i), R.id.txtProductPrice);
            }
        }
        assertEquals("20.00 JOD", fudgePrice);
        driver.clickText("Chocolate Fudge Cake");
        driver.waitUntil("the product", () -> driver.topFragment() instanceof ProductDetailFragment && driver.shows("Rich chocolate sponge with fudge icing."));
        // The product page must show the same 20.00 JOD as the search row.
        assertTrue(driver.describe(), driver.shows("Add to cart 20.00 JOD"));
    }

    @Test
    public void untickingAToppingThatSetsTheUnitPriceGivesThePriceBack() {
        // Sets price_type to percent on the first value of the product's second option; the loop
        // below ticks and then unticks Nuts under Toppings.
        Catalogue.product(driver, "SW1003").getAsJsonArray("options").get(1).getAsJsonObject()
                .getAsJsonArray("values").get(0).getAsJsonObject().addProperty("price_type", "percent");
        Catalogue.openBannerProduct(driver);
        TextView addToCart = driver.view(R.id.product_details_tv_add_to_cart);
        // Button text before any topping change, compared at the end.
        String before = addToCart.getText().toString();

        // The first pass ticks Nuts and the second unticks it; each wait requires the product
        // screen to show Nuts exactly when tick is true, so the second wait also proves the
        // topping was removed.
        for (boolean tick : new boolean[]{true, false}) {
            driver.clickText("Toppings");
            driver.waitUntil("the option screen", () -> driver.topFragment() instanceof OptionsExtrasSliderFragment);
            driver.click(Catalogue.checkBoxOf(driver.topFragment().getView().findViewById(R.id.fragment_options_rv), "Nuts (1.00 JOD)"));
            driver.clickText("Add");
            driver.waitUntil("the product again", () -> driver.topFragment() instanceof ProductSliderFragment && driver.shows("Nuts") == tick);
        }
        // Ticking then unticking must give back the exact starting price text.
        assertEquals(before, addToCart.getText().toString());
    }

    @Test
    public void bookingOptionBesideDateAndSlotIsChosenAndBooked() {
        // Adds a required radio option, Apron, with a free value and a 5 JOD value, so booking
        // needs a date, a slot and an apron.
        Catalogue.product(driver, "SW5001").getAsJsonArray("options").add(JsonParser.parseString(
                "{\"id\": \"53\", \"type\": \"radio\", \"title\": \"Apron\", \"required\": true, \"values\": ["
                        + "{\"id\": \"5301\", \"title\": \"Plain\", \"price\": 0}, {\"id\": \"5302\", \"title\": \"Printed\", \"price\": 5}]}"));
        driver.launchLoggedIn();
        driver.clickText("Workshops");
        Catalogue.waitForText(driver, "Cake Decorating Workshop");
        driver.clickText("Cake Decorating Workshop");
        driver.waitUntil("the slots", () -> driver.topFragment() instanceof ProductDetailFragment && driver.shows("05:00 PM"));
        // The picked date is kept for the booking assertion.
        LocalDate day = Catalogue.pickBookingDate(driver);
        driver.clickText("10:00 AM");
        // Booking before choosing the required Apron must raise a warning dialog instead of
        // booking.
        driver.clickText("Book now for 35.00 JOD");
        driver.waitUntil("the warning", () -> driver.dialog() != null);
        // The dialog's first text is the option title followed by the required-selection message.
        assertEquals("Apron " + Catalogue.str(R.string.lbl_err_select_is_req_), driver.dialogTexts().get(0));
        driver.clickText("OK");

        driver.clickText("Apron");
        driver.clickText("Printed (5.00 JOD)");
        assertTrue(driver.describe(), driver.shows("Printed"));
        // 35.00 base plus 5.00 for Printed gives 40.00 JOD on the button.
        driver.clickText("Book now for 40.00 JOD");
        driver.waitUntil("the booking", () -> Catalogue.str(R.string.item_added).equals(driver.toast()));
        // The booking carries product, quantity, picked date and slot, while the cart line carries
        // option 53 mapped to the chosen value 5302.
        assertEquals("SW5001 x1 " + day + " 10:00 AM", Catalogue.bookings(driver));
        assertEquals("SW5001 x1 {53=5302}", Catalogue.cartLines(driver));
    }

    @Test
    public void productPageCapsTheQuantityAtStockAndAddsAllOfIt() {
        driver.launchLoggedIn();
        driver.clickText("Cakes");
        Catalogue.waitForText(driver, "Wedding Cakes");
        driver.clickText("Wedding Cakes");
        Catalogue.waitForText(driver, "Classic Wedding");
        driver.clickText("Classic Wedding");
        Catalogue.waitForText(driver, "Classic Wedding Cake");
        driver.clickText("Classic Wedding Cake");
        // The page reports a stock of 2.
        driver.waitUntil("the product", () -> driver.topFragment() instanceof ProductDetailFragment && driver.shows("Available quantity: 2"));
        // Three plus taps would pass the stock of 2; the quantity is held at 2, so the button
        // reads 300.00 JOD and the cart gets SW1004 x2.
        for (int k = 0; k < 3; k++) {
            driver.click(R.id.product_details_tv_plus);
        }
        driver.clickText("Add to cart 300.00 JOD");
        driver.waitUntil("the cart line", () -> Catalogue.str(R.string.item_added).equals(driver.toast()));
        assertEquals("SW1004 x2", Catalogue.cartLines(driver));
    }

    @Test
    public void categoryNotificationsOpenTheTreeOrALeafThatPagesOnScroll() {
        // Adds 50 copies of SW3002 to category 22; the list holds 50 items at first and 51 once
        // the second page loads.
        Catalogue.addCopies(driver, "SW3002", "22", 50);
        MainActivity main = driver.launchToMain();
        // Category 20 has children, so its notification opens the nested tree showing Kunafa and
        // Baklava.
        Catalogue.notify(driver, main, "{\"type\": \"category\", \"id\": \"20\"}");
        driver.waitUntil("the Arabic Sweets tree", () -> driver.topFragment() instanceof NestedCategoryFragment && driver.shows("Kunafa") && driver.shows("Baklava"));

        // Category 22 opens the product list instead of a tree.
        Catalogue.notify(driver, main, "{\"type\": \"category\", \"id\": \"22\"}");
        driver.waitUntil("the Baklava products", () -> driver.topFragment() instanceof SubCategoryFragment && driver.shows("Baklava Mix"));
        RecyclerView list = driver.view(R.id.subcategory_fragment_rv);
        assertEquals(50, list.getAdapter().getItemCount());
        // Scrolling the outer scroll view to its end is what triggers the next page.
        Catalogue.scrollToEnd(driver, driver.view(R.id.scrollview1));
        driver.waitUntil("page 2", () -> list.getAdapter().getItemCount() == 51);
    }

    @Test
    public void configurableProductNeedsEveryAttributeAndAddsTheChosenChild() {
        driver.launchLoggedIn();
        driver.clickText("Cakes");
        Catalogue.waitForText(driver, "Cupcakes");
        driver.clickText("Cupcakes");
        Catalogue.waitForText(driver, "Cupcake Box");
        // The row's add-to-cart icon on this product opens the detail page instead of adding
        // straight away.
        driver.click(Catalogue.row(driver.view(R.id.recyclerNestedCategory), "Cupcake Box").findViewById(R.id.ivAddtocart));
        driver.waitUntil("the product", () -> driver.topFragment() instanceof ProductDetailFragment && driver.shows("Frosting"));
        // Adding with no attribute chosen shows the Size required dialog, not a cart line.
        driver.clickText("Add to cart 12.00 JOD");
        assertEquals("Size " + Catalogue.str(R.string.lbl_err_select_is_req_), driver.dialogTexts().get(0));
        driver.clickText("OK");

        RecyclerView attributes = driver.view(R.id.rvPrrvConfigurableItems);
        ((Spinner) Catalogue.attributeValue(attributes, 0, 0).findViewById(R.id.spinner1)).setSelection(1);
        driver.step();
        driver.click(Catalogue.attributeValue(attributes, 1, 0).findViewById(R.id.view1));
        driver.clickText("Add to cart 20.00 JOD");
        driver.waitUntil("the cart line", () -> Catalogue.str(R.string.item_added).equals(driver.toast()));
        // The cart gets the child SKU for Large and Pink, not the parent SW2001.
        assertEquals("SW2001-Large-Pink x1", Catalogue.cartLines(driver));
    }

    @Test
    public void busyStoreShowsTheMinutesLeftOfItsWindow() {
        JsonObject store = driver.server.store().config.getAsJsonObject("store");
        store.addProperty("make_store_busy", "1");
        // Busy since ten minutes ago, formatted as local yyyy-MM-dd HH:mm.
        store.addProperty("make_store_date_time", LocalDateTime.now().minusMinutes(10).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        store.addProperty("make_store_duration", "00.30 minutes");
        driver.launchToMain();
        Catalogue.waitForText(driver, "Arabic Sweets");
        String message = driver.dialogTexts().get(0);
        // A 30-minute window started 10 minutes ago leaves 20 minutes; 19 is also accepted in case
        // a minute boundary passes while the test runs.
        assertTrue(message, message.matches(Pattern.quote(Catalogue.str(R.string.store_busy_m)) + "\\s+(19|20)\\s+" + Catalogue.str(R.string.minutes) + "\\s*"));
    }

    @Test
    public void guestQuickAddAsksToLogIn() {
        // Launched without logging in, so the app runs as a guest.
        driver.launchToMain();
        driver.clickText("Chocolates");
        driver.waitUntil("the products", () -> driver.topFragment() instanceof SubCategoryFragment && driver.shows("Chocolate Truffle Box"));
        View truffles = Catalogue.row(driver.view(R.id.subcategory_fragment_rv), "Chocolate Truffle Box");
        // Available quantity is hidden on the guest's product row.
        assertEquals(View.INVISIBLE, truffles.findViewById(R.id.txtAvalableQty).getVisibility());
        driver.click(truffles.findViewById(R.id.ivAddtocart));
        assertEquals(Catalogue.str(R.string.msg_not_user), driver.dialogTexts().get(0));
        // The refused quick-add leaves the cart lines empty.
        assertEquals("", Catalogue.cartLines(driver));
    }
}
