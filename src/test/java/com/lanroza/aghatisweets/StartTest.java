/*
 * Launches the app through AppDriver, which runs it on Robolectric against a local shop server.
 * Checks that the launcher ends on the home fragment and that every category the server holds is
 * listed there.
 */
package com.lanroza.aghatisweets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.fragments.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh driver, and with it a fresh server store.
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // Stops the driver after every test, even a failed one, so that one test's activities and
        // server do not carry into the next.
        driver.stop();
    }

    @Test
    public void launcherReachesHomeWithServedCategories() {
        MainActivity main = driver.launchToMain();

        assertEquals("home_fragment", main.getCurrentTopFragment());
        assertTrue("top fragment " + driver.topFragment(), driver.topFragment() instanceof HomeFragment);

        // The expected names are read from the server's own store, so the check follows that data
        // rather than a fixed list.
        JsonArray categories = driver.server.store().data.getAsJsonArray("categories");
        RecyclerView list = driver.view(R.id.home_fragment_rv);
        // Categories arrive asynchronously, so this polls until the adapter has exactly as many
        // rows as the server has categories.
        driver.waitUntil("home categories", () -> list.getAdapter() != null
                && list.getAdapter().getItemCount() == categories.size());
        for (JsonElement category : categories) {
            String name = category.getAsJsonObject().get("name").getAsString();
            assertTrue(name + " not on " + driver.describe(), driver.shows(name));
        }
        driver.show("Home");
    }
}
