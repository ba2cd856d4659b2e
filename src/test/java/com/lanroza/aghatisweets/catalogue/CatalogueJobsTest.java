/*
 * Drives the catalogue screens end to end: home with its slider and closed-store notice, banner
 * links, the category tree with paging, leaf lists with quick add, search, the product page with
 * every option type, banner products, bookings and the full-screen image and video viewer. Each
 * test resets catalogue statics, builds a fresh AppDriver, may edit the server's store data
 * through Catalogue helpers before or during the run, then taps views and waits on what is shown.
 * Results are checked on screen and in the server's cart lines, which Catalogue formats as "sku
 * xqty {option id=value}" strings.
 */
package com.lanroza.aghatisweets.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.google.gson.JsonObject;
import com.lanroza.aghatisweets.model.OneShop.OptionsExtrasSliderFragment;
import com.lanroza.aghatisweets.model.OneShop.ProductSliderFragment;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.fullscreen_activity;
import com.lanroza.aghatisweets.ui.fragments.HomeFragment;
import com.lanroza.aghatisweets.ui.fragments.NestedCategoryFragment;
import com.lanroza.aghatisweets.ui.fragments.OptionSelectionFragment;
import com.lanroza.aghatisweets.ui.fragments.ProductDetailFragment;
import com.lanroza.aghatisweets.ui.fragments.SearchProductFragment;
import com.lanroza.aghatisweets.ui.fragments.SubCategoryFragment;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // The statics must be reset before the driver starts the app, because screens read them as
        // soon as they are created.
        Catalogue.resetStatics();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void homeShowsCategoriesSliderAndClosedStoreThenRefreshes() {
        // The store config is edited before launch so the app reads the closed state on its first
        // load.
        JsonObject store = driver.server.store().config.getAsJsonObject("store");
        // dd/MM/yyyy in an English locale; with both ends set to today, today falls inside the
        // closure period.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        store.addProperty("close_store", "1");
        store.addProperty("close_store_duration_from", today);
        store.addProperty("close_store_duration_to", today);

        driver.launchToMain();
        Catalogue.waitForText(driver, "Arabic Sweets");
        assertTrue(driver.describe(), driver.dialogTexts().contains(Catalogue.str(R.string.store_closed_m)));
        assertTrue(driver.shows("Fresh from our kitchen"));
        RecyclerView slider = driver.view(R.id.rvSlider);
        // Three slides come from the server config; the same count is checked again after the
        // refresh.
        assertEquals(3, slider.getAdapter().getItemCount());
        driver.dialog().dismiss();

        // The store is reopened and category 30 renamed on the server, so the refresh must fetch
        // again to show the new name.
        store.addProperty("close_store", "0");
        Catalogue.category(driver, "30").addProperty("name", "Fine Chocolates");
        ((HomeFragment) driver.topFragment()).onRefresh();
        Catalogue.waitForText(driver, "Fine Chocolates");
        assertTrue(driver.shows("Workshops"));
        // After the refresh there are still three slides, three dots and one item decoration, so
        // reloading adds none twice.
        assertEquals(3, slider.getAdapter().getItemCount());
        assertEquals(3, ((ViewGroup) driver.view(R.id.viewPagerCountDots)).getChildCount());
        assertEquals(1, slider.getItemDecorationCount());
        // With close_store now "0", the closed-store dialog does not return after the refresh.
        assertNull(driver.describe(), driver.dialog());
    }

    @Test
    public void bannerSlidesOpenTheirProductAndCategory() {
        MainActivity main = driver.launchToMain();
        RecyclerView slider = driver.view(R.id.rvSlider);
        driver.waitUntil("slides", () -> slider.getAdapter() != null && slider.findViewHolderForAdapterPosition(0) != null);
        driver.click(slider.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_item_shopping_image_thumb));
        // Slide 0 opens a product page.
        driver.waitUntil("the product of slide 1", () -> driver.topFragment() instanceof ProductSliderFragment && driver.shows("Chocolate Fudge Cake"));

        main.onBackPressed();
        driver.waitUntil("home again", () -> driver.topFragment() instanceof HomeFragment);
        RecyclerView slider2 = driver.view(R.id.rvSlider);
        // RecyclerView only binds holders for items laid out, so position 1 is scrolled in before
        // its holder is looked up.
        slider2.scrollToPosition(1);
        driver.waitUntil("slide 2", () -> slider2.findViewHolderForAdapterPosition(1) != null);
        driver.click(slider2.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.list_item_shopping_image_thumb));
        // Slide 2 opens a category level, shown by its children Kunafa and Baklava.
        driver.waitUntil("the category of slide 2", () -> driver.topFragment() instanceof NestedCategoryFragment && driver.shows("Kunafa") && driver.shows("Baklava"));
    }

    @Test
    public void categoryTreeDrillsIntoALeafPagesItsProductsAndStepsBack() {
        // Fifty copies of SW1004 go into leaf category 13; the first load stops at 50 rows and the
        // load at the end of scrolling brings the count to 51.
        Catalogue.addCopies(driver, "SW1004", "13", 50);
        MainActivity main = driver.launchToMain();
        Catalogue.waitForText(driver, "Cakes");
        driver.clickText("Cakes");
        Catalogue.waitForText(driver, "Wedding Cakes");
        driver.clickText("Wedding Cakes");
        Catalogue.waitForText(driver, "Classic Wedding");
        driver.clickText("Classic Wedding");
        RecyclerView list = driver.view(R.id.recyclerNestedCategory);
        driver.waitUntil("page 1", () -> list.getAdapter().getItemCount() == 50 && driver.shows("Classic Wedding Cake"));

        NestedScrollView scroll = driver.view(R.id.nestedView);
        // Moving the scroll view alone does not load more, since Robolectric draws no frames;
        // scrollToEnd also reports the scroll so the paging listener runs.
        Catalogue.scrollToEnd(driver, scroll);
        driver.waitUntil("page 2", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 51);

        // Each Back climbs one level: leaf to Wedding Cakes, then Cakes, then home.
        main.onBackPressed();
        driver.waitUntil("the Wedding Cakes level", () -> driver.shows("Tiered cakes made to order.") && driver.shows("Classic Wedding"));
        driver.click(R.id.imgSearch);
        driver.waitUntil("the search screen", () -> driver.topFragment() instanceof SearchProductFragment);
        main.onBackPressed();
        // Coming back from search shows the Wedding Cakes level again without the leaf's product
        // list.
        driver.waitUntil("the Wedding Cakes level again", () -> driver.topFragment() instanceof NestedCategoryFragment
                && driver.shows("Classic Wedding") && !driver.shows("Classic Wedding Cake"));
        main.onBackPressed();
        driver.waitUntil("the Cakes level", () -> driver.shows("Birthday Cakes") && driver.shows("Cupcakes"));
        main.onBackPressed();
        driver.waitUntil("home", () -> driver.topFragment() instanceof HomeFragment && driver.shows("Arabic Sweets"));
    }

    @Test
    public void leafCategoryShowsPricesAndStockAndQuickAddsToTheCart() {
        // Four products are added to category 30, so the Chocolates list holds cakes with and
        // without discounts as well.
        for (String sku : new String[]{"SW1001", "SW1002", "SW1003", "SW3002"}) {
            Catalogue.addToCategory(driver, sku, "30");
        }
        // A stock of 2 caps the quantity picker on this row.
        Catalogue.product(driver, "SW1001").addProperty("stock", 2);
        driver.launchLoggedIn();
        Catalogue.waitForText(driver, "Chocolates");
        driver.clickText("Chocolates");
        RecyclerView list = driver.view(R.id.subcategory_fragment_rv);
        driver.waitUntil("the products", () -> driver.topFragment() instanceof SubCategoryFragment && driver.shows("Chocolate Truffle Box"));

        View fudge = Catalogue.row(list, "Chocolate Fudge Cake");
        // With a special price the row shows both prices: 20.00 special and 25.00 regular.
        assertEquals("20.00 JOD", Catalogue.text(fudge, R.id.list_item_sub_tv_special_price));
        assertEquals("25.00 JOD", Catalogue.text(fudge, R.id.list_item_sub_tv_price));
        assertEquals("Available quantity: 2", Catalogue.text(fudge, R.id.txtAvalableQty));
        View velvet = Catalogue.row(list, "Red Velvet Cake");
        assertEquals("22.00 JOD", Catalogue.text(velvet, R.id.list_item_sub_tv_special_price));
        // Red Velvet Cake has no discount, so its regular-price field is empty.
        assertEquals("", Catalogue.text(velvet, R.id.list_item_sub_tv_price));
        // The add button of Baklava Mix is disabled on its row.
        assertFalse(Catalogue.row(list, "Baklava Mix").findViewById(R.id.ivAddtocart).isEnabled());

        // Three taps from 1 give 2, not 4: the quantity cannot pass the stock of 2.
        for (int k = 0; k < 3; k++) {
            driver.click(fudge.findViewById(R.id.txtplus));
        }
        assertEquals("2", Catalogue.text(fudge, R.id.txtQuantity));
        driver.click(fudge.findViewById(R.id.ivAddtocart));
        driver.waitUntil("the cart line", () -> Catalogue.str(R.string.item_added).equals(driver.toast()));
        // The server cart holds one line for SW1001 with quantity 2, taken from the row's picker.
        assertEquals("SW1001 x2", Catalogue.cartLines(driver));
        driver.waitUntil("the badge", () -> "2".contentEquals(MainActivity.cartitemstext.getText()));

        // Quick add on a product with required options opens its product page instead of adding a
        // line.
        driver.click(Catalogue.row(list, "Custom Message Cake").findViewById(R.id.ivAddtocart));
        driver.waitUntil("the product page", () -> driver.topFragment() instanceof ProductDetailFragment && driver.shows("Size"));
    }

    @Test
    public void searchListsMatchesOfThreeLettersOrMoreAndOpensOne() {
        driver.launchToMain();
        driver.click(R.id.imgSearch);
        driver.waitUntil("the search screen", () -> driver.topFragment() instanceof SearchProductFragment);
        SearchView search = driver.view(R.id.searchView);
        RecyclerView results = driver.view(R.id.rvProducts);
        // Two letters run no search: the list stays empty and the hint to type more letters is
        // shown.
        search.setQuery("ca", false);
        // Gives the screen 500 ms idle so that no search result arriving later is missed.
        driver.idle(500);
        assertEquals(0, results.getAdapter().getItemCount());
        assertTrue(driver.shows(Catalogue.str(R.string.search_type_letters)));

        search.setQuery("cake", false);
        // Four letters run the search; six products match "cake".
        Catalogue.waitForText(driver, "Showing 6 results for cake");
        assertEquals(6, results.getAdapter().getItemCount());
        driver.clickText("Red Velvet Cake");
        driver.waitUntil("the product", () -> driver.topFragment() instanceof ProductDetailFragment && driver.shows("Red velvet with cream cheese frosting."));
        assertTrue(driver.shows("Add to cart 22.00 JOD"));
    }

    @Test
    public void productPageTakesEveryOptionTypeAddsToTheCartAndUpdatesACartLine() {
        MainActivity main = driver.launchLoggedIn();
        driver.clickText("Cakes");
        Catalogue.waitForText(driver, "Birthday Cakes");
        driver.clickText("Birthday Cakes");
        Catalogue.waitForText(driver, "Custom Message Cake");
        driver.clickText("Custom Message Cake");
        driver.waitUntil("the product page", () -> driver.topFragment() instanceof ProductDetailFragment && driver.shows("Size"));
        // The button shows the base price of 30.00; tapping it with Size unset gives the
        // required-option dialog.
        driver.clickText("Add to cart 30.00 JOD");
        assertEquals("Size " + Catalogue.str(R.string.lbl_err_select_is_req_), driver.dialogTexts().get(0));
        driver.clickText("OK");

        driver.clickText("Size");
        driver.clickText("Large (8.00 JOD)");
        driver.clickText("Toppings");
        driver.clickText("Nuts (1.00 JOD)");
        driver.clickText("Toppings");
        driver.clickText("Berries (2.00 JOD)");
        driver.clickText("Flavor");
        driver.clickText("Chocolate (1.00 JOD)");
        // 30 base + 8 Large + 1 Nuts + 2 Berries + 1 Chocolate = 42.00.
        assertTrue(driver.describe(), driver.shows("Add to cart 42.00 JOD"));
        driver.clickText("Name on cake");
        driver.waitUntil("the option screen", () -> driver.topFragment() instanceof OptionSelectionFragment);
        View screen = driver.topFragment().getView();
        ((EditText) screen.findViewById(R.id.edtFreeField)).setText("Happy Birthday");
        driver.click(screen.findViewById(R.id.btnSave));
        driver.waitUntil("the product again", () -> !screen.isAttachedToWindow());
        RecyclerView options = driver.view(R.id.rvProductItems);
        ((EditText) options.getChildAt(4).findViewById(R.id.edtData)).setText("Less sugar");
        driver.click(R.id.product_details_tv_plus);
        // The plus tap makes the quantity 2, so the button shows 42.00 × 2 = 84.00.
        driver.clickText("Add to cart 84.00 JOD");
        driver.waitUntil("the cart line", () -> Catalogue.str(R.string.item_added).equals(driver.toast()));
        // Option ids 1 to 5 map to Size (1003 Large), Toppings (2001, 2002), Flavor (3002) and the
        // two text options.
        assertEquals("SW1003 x2 {1=1003, 2=2001,2002, 3=3002, 4=Happy Birthday, 5=Less sugar}", Catalogue.cartLines(driver));

        // The click goes to the cart icon's grandparent, the view that opens the cart.
        driver.click((View) driver.view(R.id.shopping_cart_icon).getParent().getParent());
        driver.waitUntil("the cart", () -> "cart_fragment".equals(main.getCurrentTopFragment()) && driver.shows("Custom Message Cake"));
        driver.clickText("Custom Message Cake");
        driver.waitUntil("the cart line's options", () -> driver.shows("Update cart 84.00 JOD") && driver.shows("Happy Birthday"));
        driver.clickText("Size");
        driver.clickText("Medium (4.00 JOD)");
        // Medium costs 4 instead of 8: (42 − 4) × 2 = 76.00, and the line keeps its other options.
        driver.clickText("Update cart 76.00 JOD");
        driver.waitUntil("the cart again", () -> "cart_fragment".equals(main.getCurrentTopFragment()));
        // The same cart line is changed in place: only Size changes, from 1003 to 1002.
        assertEquals("SW1003 x2 {1=1002, 2=2001,2002, 3=3002, 4=Happy Birthday, 5=Less sugar}", Catalogue.cartLines(driver));
    }

    @Test
    public void bannerProductTakesOptionsAndAddsToTheCart() {
        // The banner's product page sends option picks through OptionsExtrasSliderFragment rather
        // than the inline lists.
        Catalogue.openBannerProduct(driver);
        driver.click(R.id.product_details_tv_add_to_cart);
        assertEquals("Size " + Catalogue.str(R.string.lbl_err_select_is_req_), driver.dialogTexts().get(0));
        driver.clickText("OK");

        driver.clickText("Size");
        driver.waitUntil("the option screen", () -> driver.topFragment() instanceof OptionsExtrasSliderFragment);
        // This screen's label has a space before the closing parenthesis, unlike the product
        // page's "Large (8.00 JOD)".
        driver.clickText("Large (8.00 JOD )");
        driver.clickText("Add");
        driver.waitUntil("the product again", () -> driver.shows("Large"));
        driver.clickText("Toppings");
        driver.waitUntil("the option screen", () -> driver.topFragment() instanceof OptionsExtrasSliderFragment);
        driver.click(Catalogue.checkBoxOf(driver.topFragment().getView().findViewById(R.id.fragment_options_rv), "Nuts (1.00 JOD)"));
        driver.click(Catalogue.checkBoxOf(driver.topFragment().getView().findViewById(R.id.fragment_options_rv), "Berries (2.00 JOD)"));
        driver.clickText("Add");
        driver.waitUntil("the product again", () -> driver.shows("Nuts, Berries"));
        LinearLayout extras = driver.view(R.id.product_details_options_lin);
        // Spinners get position 2 and text fields the message; the resulting line has no option 4,
        // so the only text field here feeds option 5.
        for (int k = 0; k < extras.getChildCount(); k++) {
            if (extras.getChildAt(k) instanceof Spinner) {
                ((Spinner) extras.getChildAt(k)).setSelection(2);
            } else if (extras.getChildAt(k) instanceof EditText) {
                ((EditText) extras.getChildAt(k)).setText("Happy birthday");
            }
        }
        // step() runs the pending work from these edits before the quantity and add taps.
        driver.step();
        driver.click(R.id.product_details_tv_plus);
        driver.clickText("Add to cart 84.00 JOD");
        driver.waitUntil("the cart line", () -> Catalogue.str(R.string.item_added).equals(driver.toast()));
        // The totals match the other product page: (30 + 8 + 1 + 2 + 1) × 2 = 84.00.
        assertEquals("SW1003 x2 {1=1003, 2=2001,2002, 3=3002, 5=Happy birthday}", Catalogue.cartLines(driver));
        driver.waitUntil("the badge", () -> "2".contentEquals(MainActivity.cartitemstext.getText()));
    }

    @Test
    public void bookingProductBooksAFreeSlotIntoTheCart() {
        MainActivity main = driver.launchLoggedIn();
        driver.clickText("Workshops");
        Catalogue.waitForText(driver, "Cake Decorating Workshop");
        driver.clickText("Cake Decorating Workshop");
        driver.waitUntil("the slots", () -> driver.topFragment() instanceof ProductDetailFragment && driver.shows("05:00 PM"));
        // pickBookingDate chooses a day two or more days ahead that is not a Friday and waits for
        // its slots.
        LocalDate day = Catalogue.pickBookingDate(driver);
        driver.clickText("Book now for 35.00 JOD");
        // Booking with a date but no slot gives this toast and adds nothing.
        assertEquals("please select time slot", driver.toast());

        driver.clickText("01:00 PM");
        driver.clickText("Book now for 35.00 JOD");
        driver.waitUntil("the booking", () -> Catalogue.str(R.string.item_added).equals(driver.toast()));
        // The date is printed as LocalDate's ISO form, yyyy-MM-dd, which must match the booking
        // date the server stored.
        assertEquals("SW5001 x1 " + day + " 01:00 PM", Catalogue.bookings(driver));
        // One booking sets the badge to 1.
        driver.waitUntil("the badge", () -> "1".contentEquals(MainActivity.cartitemstext.getText()));
        driver.click((View) driver.view(R.id.shopping_cart_icon).getParent().getParent());
        driver.waitUntil("the cart", () -> "cart_fragment".equals(main.getCurrentTopFragment()) && driver.shows("Cake Decorating Workshop"));
    }

    @Test
    public void fullScreenViewerShowsCategoryAndProductImagesAndPlaysAProductVideo() {
        driver.launchToMain();
        driver.clickText("Chocolates");
        driver.waitUntil("the category", () -> driver.topFragment() instanceof SubCategoryFragment && driver.shows("Chocolate Truffle Box"));
        driver.click(R.id.subcategory_fragment_shopping_image_thumb);
        fullscreen_activity viewer = driver.activity(fullscreen_activity.class);
        // The category image opens the viewer with a path ending in the category id, 30.png.
        assertTrue(viewer.getIntent().getStringExtra("imagename").endsWith("/media/catalog/category/30.png"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ivZoom).getVisibility());
        driver.click(R.id.ivCancle);
        driver.activity(MainActivity.class);

        driver.clickText("Chocolate Truffle Box");
        driver.waitUntil("the product", () -> driver.topFragment() instanceof ProductDetailFragment && driver.shows("Sixteen handmade truffles."));
        ViewPager pager = driver.view(R.id.vp_slider);
        List<String> thumbs = Catalogue.pagerImages(pager);
        View video = null;
        // The play icon must be visible on exactly the pages whose image ends with "_video.png";
        // the last such page is kept for the tap.
        for (int k = 0; k < thumbs.size(); k++) {
            View page = Catalogue.showPage(driver, pager, k);
            boolean playIcon = page.findViewById(R.id.ivPlayPause).getVisibility() == View.VISIBLE;
            assertEquals(thumbs.get(k), thumbs.get(k).endsWith("_video.png"), playIcon);
            if (playIcon) {
                video = page;
            }
        }
        driver.click(video);
        viewer = driver.activity(fullscreen_activity.class);
        // Tapping the video page opens the viewer in video mode with the YouTube link instead of
        // the thumbnail.
        assertTrue(viewer.getIntent().getBooleanExtra("isVideo", false));
        assertEquals("https://www.youtube.com/watch?v=sw4001-video", viewer.getIntent().getStringExtra("imagename"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.youtube_player_view).getVisibility());
        // In video mode the player is shown and the zoom image hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.ivZoom).getVisibility());
    }
}
