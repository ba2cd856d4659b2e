/*
 * Robolectric tests of account and navigation features reached from the launcher through
 * AppDriver. They cover reward points with a QR code, choosing a currency, the call, privacy,
 * social and powered-by intents, the notifications inbox, the forced update check, pickup stores
 * with their map markers, and area search on checkout. Each test gets a new AppDriver in setUp and
 * edits driver.server.store() before launching when the served data matters. It then clicks drawer
 * entries and waits on fragments or shown text. Private helpers find fragments, read row alpha and
 * titles, decode the QR bitmap with ZXing, and build proxy map objects that collect MarkerOptions
 * for the map test.
 */
package com.lanroza.aghatisweets.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.ui.activities.LoginSignupActivity;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.SearchAreaActivity;
import com.lanroza.aghatisweets.ui.fragments.FullMapLocationFragment;
import com.lanroza.aghatisweets.ui.fragments.HistoryFragment;
import com.lanroza.aghatisweets.ui.fragments.Myrewardpointsfragment;
import com.lanroza.aghatisweets.ui.fragments.PicupLocationscreen;
import com.lanroza.aghatisweets.ui.fragments.notification.InboxNotificationFragment;
import com.lanroza.aghatisweets.utility.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Account and shell jobs 9-15 of the app, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /**
     * Created for every test in setUp and stopped in tearDown.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        // A static counter on MainActivity is reset so each test starts from zero, whatever
        // earlier tests in the same JVM launched.
        MainActivity.countmain = 0;
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void rewardPointsShowBalanceCardAndQrThenOpenHistory() throws Exception {
        // website_id is set before launch so the reward id built from it is predictable.
        driver.server.store().config.addProperty("website_id", "4517");
        driver.launchLoggedIn();
        driver.click(R.id.mypoints);
        driver.waitUntil("reward points", () -> driver.topFragment() instanceof Myrewardpointsfragment
                && driver.shows("120 Points"));

        assertTrue(driver.describe(), driver.shows("12.00 JOD"));
        assertTrue(driver.shows("Demo Customer"));
        // Phone code 962 of the store's country, website 4517, customer 1.
        assertTrue(driver.describe(), driver.shows("9620 0451 7000 0001"));
        // The QR image is decoded back to text and parsed, so the comparison is on normalized JSON
        // rather than on the spacing of the encoded string.
        String qr = decodeQr(driver.view(R.id.iv_qr));
        // customer_reward_id comes from the store's customer record, not from the shown reward id.
        int rewardId = driver.server.store().customers.get(1).rewardId;
        assertEquals("{\"customer_id\":\"1\",\"customer_name\":\"Demo Customer\",\"reward_id\":\"9620 0451 7000 0001\","
                + "\"customer_reward_id\":\"" + rewardId + "\"}", JsonParser.parseString(qr).toString());

        // Show transactions leads to the order history fragment.
        driver.clickText("Show transactions");
        driver.waitUntil("order history", () -> driver.topFragment() instanceof HistoryFragment);
    }

    @Test
    public void chosenCurrencyChangesShownPrices() {
        driver.launchLoggedIn();
        driver.clickText("Chocolates");
        // Before any currency is chosen, the Chocolates listing shows JOD prices.
        driver.waitUntil("chocolates in JOD", () -> driver.shows("15.00 JOD"));

        // The drawer entry is hidden; its listener is live.
        driver.click(R.id.nav_currency);
        Dialog dialog = driver.dialog();
        Spinner rates = dialog.findViewById(R.id.spinnerCurrency);
        // Two currencies are offered. Selecting index 1 and stepping lets the spinner bind its
        // selected view, which then reads USD.
        assertEquals(2, rates.getAdapter().getCount());
        rates.setSelection(1);
        driver.step();
        assertEquals("USD", AppDriver.texts(rates.getSelectedView()).get(0));
        driver.click(dialog.findViewById(R.id.txtOK));
        // OK closes the dialog.
        assertNull(driver.dialog());

        driver.click(R.id.nav_home);
        driver.clickText("Chocolates");
        // Opening the category again after the change shows the 15.00 JOD item as 21.15 USD, and
        // the JOD text is gone.
        driver.waitUntil("chocolates in USD", () -> driver.shows("21.15 USD"));
        assertFalse(driver.shows("15.00 JOD"));
    }

    @Test
    public void callUsPrivacySocialAndPoweredByStartTheirIntents() {
        MainActivity main = driver.launchToMain();
        driver.click(R.id.nav_call_us);
        // Call us shows a confirmation dialog, and its Call button starts an ACTION_DIAL intent
        // with the tel: number rather than placing the call.
        assertEquals("[Call us, +96265550100, Cancel, Call]", driver.dialogTexts().toString());
        driver.dialog().findViewById(R.id.dialog_call_call).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+96265550100", dial.getDataString());

        // The powered-by view opens its web link as the next started activity.
        main.findViewById(R.id.home_grid_powered_by).performClick();
        assertEquals("http://www.vendor.example", shadowOf(main).getNextStartedActivity().getDataString());

        // Links in the order of shop-data.json: facebook, instagram, whatsapp.
        RecyclerView social = driver.view(R.id.rvSocialMedia);
        // Row 1 targets an app package. While that package is not installed, no activity starts
        // and a toast asks for it. After installPackage, the same tap starts an intent bound to
        // that package.
        social.getChildAt(1).findViewById(R.id.ivSocial).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Please install app", driver.toast());
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(main.getPackageManager()).installPackage(instagram);
        social.getChildAt(1).findViewById(R.id.ivSocial).performClick();
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals("com.instagram.android", app.getPackage());
        assertEquals("https://social.example/instagram/aghatisweets", app.getDataString());
        // Row 2 opens a link built from the phone digits.
        social.getChildAt(2).findViewById(R.id.ivSocial).performClick();
        assertEquals("https://social.example/whatsapp/96265550100", shadowOf(main).getNextStartedActivity().getDataString());

        // Logout leads to LoginSignupActivity, whose privacy link opens the policy page under the
        // server's own URL.
        driver.click(R.id.nav_logout);
        LoginSignupActivity login = driver.activity(LoginSignupActivity.class);
        login.findViewById(R.id.txtPrivacyPolicy).performClick();
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(driver.server.url() + "/media/privacy-policy.html", privacy.getDataString());
    }

    /**
     * The h900dp qualifier gives a screen 900dp tall, the height the paging note below relies on.
     */
    @Test
    @Config(qualifiers = "h900dp")
    public void notificationsInboxLoadsAllPagesAndMarksReadOnTap() throws Exception {
        // A fixed device id is stored before launch so it is in place whenever the app reads it.
        Settings.Secure.putString(AppDriver.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        driver.launchLoggedIn();
        driver.click(R.id.nav_notifications);
        driver.waitUntil("inbox", () -> driver.topFragment() instanceof InboxNotificationFragment);
        Fragment inbox = driver.topFragment();
        RecyclerView list = inbox.getView().findViewById(R.id.inbox_notification_recycler_view);
        // Pages of 4, newest first; the second page loads because the first does not fill the screen.
        driver.waitUntil("both pages", () -> list.getAdapter().getItemCount() == 5);
        assertTrue(driver.shows("Workshops open"));
        assertTrue(driver.shows("Welcome to Aghati Sweets"));

        driver.clickText("Weekend offer");
        // The dialog shows the title and message as one text, separated by a blank line.
        assertTrue(driver.dialogTexts().toString(), driver.dialogTexts().contains("Weekend offer\n\nUse code SAVE10 for 10% off."));
        // Tapping marks the row read at once, shown by the row foreground's alpha dropping below
        // 1.
        driver.waitUntil("row shown read", () -> alpha(list, 1) < 1f);

        // Opened again, the server answers it read.
        driver.dialog().dismiss();
        driver.click(R.id.nav_notifications);
        // The new fragment must differ from the old inbox and have all five rows bound, so the
        // read state checked below comes from the new load.
        driver.waitUntil("inbox again", () -> driver.topFragment() != inbox && driver.topFragment().getView() != null
                && ((RecyclerView) driver.topFragment().getView().findViewById(R.id.inbox_notification_recycler_view)).getChildCount() == 5);
        RecyclerView again = driver.topFragment().getView().findViewById(R.id.inbox_notification_recycler_view);
        // After reopening, row 1 comes back read from the server at alpha 0.6, while unread row 0
        // stays at 1.
        assertEquals(0.6f, alpha(again, 1), 0.01f);
        assertEquals(1f, alpha(again, 0), 0.01f);

        // A swiped row is deleted on the server and stays out of the inbox opened again.
        assertEquals("Workshops open", title(again, 0));
        // The ItemTouchHelper is the list's first item decoration. Its mCallback field is read by
        // reflection so onSwiped can be called directly with a left swipe on row 0.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(again.getItemDecorationAt(0))).onSwiped(again.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // The swiped row leaves the adapter once the deletion finishes.
        driver.waitUntil("row deleted", () -> again.getAdapter().getItemCount() == 4);
        // The current fragment is kept so the wait can tell the newly opened inbox from this one.
        Fragment before = driver.topFragment();
        driver.click(R.id.nav_notifications);
        driver.waitUntil("inbox once more", () -> driver.topFragment() != before && driver.topFragment().getView() != null
                && ((RecyclerView) driver.topFragment().getView().findViewById(R.id.inbox_notification_recycler_view)).getChildCount() == 4);
        // The inbox reloaded after the swipe starts with the next notification, so the deleted one
        // was not served again.
        assertEquals("Weekend offer", title(driver.topFragment().getView().findViewById(R.id.inbox_notification_recycler_view), 0));
    }

    @Test
    public void newerConfigVersionForcesUpdate() {
        // A served latest version newer than the build makes the launch show the update dialog.
        driver.server.store().config.addProperty("app_version_latest", "1.0.14");
        MainActivity main = driver.launchToMain();
        Dialog dialog = driver.dialog();
        assertEquals("[A new version of the app is available. Please update to continue., Update]", driver.dialogTexts().toString());
        // Back does not dismiss the dialog. Only Update closes it, after starting the store intent
        // for the app's package.
        main.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnokWarning).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.lanroza.aghatisweets", store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forceUpdateComparesWithTheBuildVersion() {
        MainActivity main = driver.launchToMain();
        assertNull("served version equals the build", driver.dialog());
        // Each case stores a served Android version in the saved config and clears earlier dialogs
        // with ShadowDialog.reset. It then calls forceUpdate directly and expects a dialog exactly
        // when the second column says yes, using the version string as the assertion message.
        String[][] cases = {{"1.0.12", "no"}, {"1.0.9", "no"}, {"1.2.0", "yes"}, {"1.0.12,1.0.13", "no"}, {"1.0.12,1.0.14", "yes"}, {"2.0.0", "yes"}, {"2.0", "yes"}};
        for (String[] c : cases) {
            OneShotModel config = new PrefManager().getOneSlotResponse(main);
            config.getAppVersionLatest().setAndroid(c[0]);
            new PrefManager().setOneSlotResponse(main, config);
            ShadowDialog.reset();
            main.forceUpdate();
            assertEquals(c[0], c[1].equals("yes"), driver.dialog() != null);
        }
    }

    @Test
    public void pickupStoresShowMapLinksAndTheMapShowsTheirMarkers() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = driver.launchToMain();
        driver.click(R.id.nav_add_locations);
        driver.waitUntil("pickup stores", () -> fragment(main, PicupLocationscreen.class) != null && driver.shows("View on map"));
        assertTrue(driver.shows("Abdoun branch, 12 Cairo Street, Amman"));
        RecyclerView stores = driver.view(R.id.rvLocation);
        assertEquals(5, stores.getAdapter().getItemCount());
        // Opened from the drawer, the list is view only, so the radio buttons used on checkout are
        // hidden.
        assertFalse("view only", stores.getChildAt(0).findViewById(R.id.rbLocation).isShown());
        // A row's map link starts an intent for the Google Maps app package with the store's
        // coordinates.
        stores.getChildAt(1).findViewById(R.id.linear).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals("http://maps.google.com/maps?q=loc:31.9566,35.8600", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getComponent().getPackageName());

        // The drawer entry is hidden; its listener is live. The map comes from the test.
        driver.click(R.id.nav_map_location);
        driver.waitUntil("map screen", () -> fragment(main, FullMapLocationFragment.class) != null);
        List<MarkerOptions> markers = new ArrayList<>();
        // The camera update factory and the map both get proxy delegates that share the markers
        // list. This way onMapReady runs without Play services, and every addMarker call is
        // recorded.
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class, markers));
        fragment(main, FullMapLocationFragment.class).onMapReady(new GoogleMap(fake(IGoogleMapDelegate.class, markers)));
        // One marker per pickup store, in list order; index 1 is the second branch with the same
        // coordinates as its map link.
        assertEquals(5, markers.size());
        assertEquals("Sweifieh branch, Wakalat Street, Amman", markers.get(1).getTitle());
        assertEquals(31.9566, markers.get(1).getPosition().latitude, 1e-9);
        assertEquals(35.86, markers.get(1).getPosition().longitude, 1e-9);
    }

    @Test
    public void areaSearchFiltersAndReturnsTheChosenArea() {
        // A cart line is added on the server before login so the cart shows Checkout.
        driver.server.store().addToCart(1, "SW3001", 1, null);
        MainActivity main = driver.launchLoggedIn();
        driver.click(R.id.nav_my_cart);
        driver.waitUntil("cart", () -> driver.shows("Checkout"));
        driver.click(R.id.cart_tv_confirm);
        driver.waitUntil("checkout", () -> "delivery_fragment".equals(main.getCurrentTopFragment()));
        driver.click(R.id.linearArea);
        SearchAreaActivity search = driver.activity(SearchAreaActivity.class);
        RecyclerView areas = driver.view(R.id.rcvArea);
        // All five areas are listed before filtering. "SWE" then leaves only Amman-Sweifieh, so
        // the match ignores case.
        assertEquals(5, areas.getAdapter().getItemCount());

        ((EditText) driver.view(R.id.edtSearch)).setText("SWE");
        driver.step();
        assertEquals(1, areas.getAdapter().getItemCount());
        assertFalse(driver.shows("Amman-Abdoun"));
        driver.clickText("Amman-Sweifieh");
        // Choosing an area finishes the search screen. Checkout then shows that area as the
        // delivery address.
        assertTrue(search.isFinishing() || search.isDestroyed());
        driver.waitUntil("area on checkout", () -> main.findViewById(R.id.txtDeliveryAddress).isShown()
                && "Amman-Sweifieh".equals(((TextView) main.findViewById(R.id.txtDeliveryAddress)).getText().toString()));
    }

    /**
     * Returns the first attached fragment of the given type, or null, so waits can poll until the
     * fragment appears.
     */
    private static <T> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so callers only
     * ask for rows already on screen.
     */
    private static float alpha(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.view_foreground).getAlpha();
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.list_item_notifications_list_title)).getText().toString();
    }

    /**
     * Copies the ImageView's bitmap pixels into an RGB luminance source for ZXing's QR reader. The
     * drawable must be a BitmapDrawable, and decode throws when no code is found.
     */
    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** A Google Maps service stand-in that records the markers added. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, List<MarkerOptions> markers) {
        // Answers every interface method. addMarker records its MarkerOptions; boolean, int and
        // float returns get false or zero; interface return types get another such proxy sharing
        // the list, so chained delegate calls keep working. Any other return is null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("addMarker")) {
                markers.add((MarkerOptions) args[0]);
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) {
                return false;
            } else if (r == int.class) {
                return 0;
            } else if (r == float.class) {
                return 0f;
            }
            return r.isInterface() ? fake(r, markers) : null;
        });
    }
}
