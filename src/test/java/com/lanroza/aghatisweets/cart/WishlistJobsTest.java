/*
 * Drives the wishlist screen end to end against the in-process shop server: four products are put
 * on the demo customer's wishlist over the API, the app is launched logged in, and the wishlist is
 * opened from the drawer. The test then removes one line, adds one line to the cart with a raised
 * quantity, and uses the add-all button. After each step it checks both the screen (rows, badge,
 * toast, dialog) and the server's state, through the row and cart helpers. setUp must run before
 * launch so the app's static counters start from zero.
 */
package com.lanroza.aghatisweets.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.CartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import shopserver.Store;

/** The wishlist job, opened through the drawer entry the code hides, as MainActivity does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WishlistJobsTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        // These fields are static, so they keep their values across tests run in the same JVM;
        // zeroing them before each test stops one test's navigation state from leaking into the
        // next.
        MainActivity.countmain = 0;
        MainActivity.counter = 0;
        CartFragment.isfromcartproduct = 0;
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Only rows the RecyclerView has laid out are children, so a row scrolled out of view is
     * reported as missing.
     */
    private View row(String name) {
        RecyclerView list = driver.view(R.id.wishlist_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        // fail throws, so the return below never runs; it is there only because the method must
        // return a value.
        fail("No wishlist row " + name + "; now: " + driver.describe());
        return null;
    }

    private Store.Cart serverCart() {
        // Reads the cart the server keeps under the quote id of the customer that customers.get(1)
        // returns, so the test checks the server's copy rather than the app's.
        return driver.server.store().carts.get(driver.server.store().customers.get(1).quoteId);
    }

    /**
     * Renders every server cart line as "sku xqty;" with no separator between entries, e.g. a
     * single line of quantity 2 gives "SW3001 x2;".
     */
    private String cartLines() {
        StringBuilder s = new StringBuilder();
        for (Store.Line l : serverCart().lines) {
            s.append(Store.s(l.product, "sku")).append(" x").append(l.qty).append(";");
        }
        return s.toString();
    }

    @Test
    public void wishlistRemoveAddOneMoveAll() throws Exception {
        for (String productId : new String[]{"301", "201", "104", "302"}) {
            driver.asDemoCustomer("POST", "ipwishlist/add/" + productId, null);
        }
        MainActivity main = driver.launchLoggedIn();

        driver.click(R.id.nav_my_wishlist);

        // Both conditions are needed: the wish_fragment tag can be on top before the list has
        // loaded its rows.
        driver.waitUntil("the wishlist", () -> "wish_fragment".equals(main.getCurrentTopFragment()) && driver.shows("Baklava Mix"));
        assertTrue(driver.texts().containsAll(Arrays.asList("Kunafa Nabulsieh", "Cupcake Box", "Classic Wedding Cake")));
        // Baklava Mix is the out-of-stock entry, and the add-all step relies on this when it skips
        // it.
        assertEquals("Available quantity: 0", ((TextView) row("Baklava Mix").findViewById(R.id.txtAvalableQty)).getText().toString());
        // The badge counts the four products added over the API before launch.
        assertEquals("4", ((TextView) driver.view(R.id.fav_txt)).getText().toString());

        driver.click(row("Classic Wedding Cake").findViewById(R.id.list_item_cart_iv_remove));
        driver.waitUntil("the line removed", () -> !driver.shows("Classic Wedding Cake") && driver.shows("Baklava Mix"));
        // Confirms on the server, not only on screen, that the removal left three of the four
        // items.
        assertEquals(3, driver.asDemoCustomer("GET", "ipwishlist/items", null).getAsJsonArray().size());

        // One plus tap raises the row's quantity from 1 to 2 before the cart button is tapped, so
        // the cart line below has quantity 2.
        driver.click(row("Kunafa Nabulsieh").findViewById(R.id.list_item_cart_iv_plus));
        driver.click(row("Kunafa Nabulsieh").findViewById(R.id.ivCart));
        driver.waitUntil("kunafa in the cart", () -> main.getString(R.string.item_added).equals(driver.toast()));
        assertEquals("SW3001 x2;", cartLines());

        driver.click(R.id.cart_add_all_cart);
        // the out-of-stock baklava is not sent; the cupcake box needs its options chosen
        driver.waitUntil("the not-added message", () -> driver.dialogTexts().size() > 1);
        assertEquals("These products were not added to the cart:\nCupcake Box: You need to choose options for your item.", driver.dialogTexts().get(0));
        // Add-all sent Kunafa once more, and the server merged it into the existing line, taking
        // it from 2 to 3 instead of adding a second line.
        assertEquals("SW3001 x3;", cartLines());
    }
}
