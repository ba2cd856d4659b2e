/*
 * Plays the part of the Android system for the app under Robolectric. Construction fixes the time
 * zone, starts the server and resets the app's statics. launch and the click helpers drive the
 * app, and step advances the paused main looper by 100 ms, then calls sync. sync turns recorded
 * startActivity and finish calls into lifecycle moves on a stack of ActivityControllers. The stack
 * and the forResult map are the shared state: start pushes and pauses, sync pops and resumes, and
 * close and bringUp walk the lifecycles. describe and collect only inspect views and never sync.
 */
package com.lanroza.aghatisweets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanroza.aghatisweets.model.request.ReqCustomerToken;
import com.lanroza.aghatisweets.retrofit.ApiClient;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.adapters.ShippingAddressAdapter;
import com.lanroza.aghatisweets.ui.fragments.CartFragment;
import com.lanroza.aghatisweets.ui.fragments.DeliveryFragmentTwo;
import com.lanroza.aghatisweets.ui.fragments.SelectShippingAddressFragment;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;

import org.joda.time.DateTimeZone;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import shopserver.ShopServer;

/**
 * Runs the app in Robolectric against a {@link ShopServer}: starts the launcher activity, follows
 * the activities the app starts and finishes, runs the paused main looper while calls are in
 * flight, and reads what the screen shows. One driver per test; call {@link #stop()} in @After.
 */
public class AppDriver {

    /** Time limit of {@link #waitUntil}, in real milliseconds. */
    public static final long TIMEOUT_MS = 20000;

    public final ShopServer server;
    /**
     * Controllers in launch order, with the top last. Every started activity is pushed here and is
     * removed when sync sees it finishing or a clear closes it.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Activities started for a result, mapped to their request intent, so that sync can hand the
     * result to the activity below when one finishes.
     */
    private final Map<ActivityController<? extends Activity>, Intent> forResult = new HashMap<>();

    /**
     * Field initialisers run before the constructor body, so these keep the zones in effect before
     * the midday zone is set, and stop restores them.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final DateTimeZone jodaZone = DateTimeZone.getDefault();

    /**
     * Starts the server and points the app at it. The device clock is put in a time zone where it
     * is midday, so that opening hours, delivery times and dates do not depend on when tests run.
     */
    public AppDriver() throws Exception {
        // For example, at 15:00 UTC the offset is 12 − 15 = −3, giving "GMT-03:00", and at 02:00
        // UTC it is "GMT+10:00". %+03d always prints the sign and two digits.
        TimeZone midday = TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00",
                12 - ZonedDateTime.now(ZoneOffset.UTC).getHour()));
        TimeZone.setDefault(midday);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(midday));
        // Port 0 lets the server pick a free port. server.url() then carries that port to the app
        // through the backend property, which is set before launch starts any activity.
        server = ShopServer.start(0);
        System.setProperty(ApiClient.BACKEND_PROPERTY, server.url());
        resetStatics();
    }

    /** Static state of the app that would start fresh in a new process (tests share one). */
    private static void resetStatics() {
        MainActivity.countmain = 0;
        MainActivity.counter = 0;
        MainActivity.count = 0;
        MainActivity.quoteId = "";
        CartFragment.cart = new ArrayList<>();
        CartFragment.quote = "";
        CartFragment.isupdating = false;
        CartFragment.isfromcartproduct = 0;
        CartFragment.isfromcart = 0;
        CartFragment.count_cart = 0;
        CartFragment.minimumOrder = "0.0";
        DeliveryFragmentTwo.countalert = 1;
        DeliveryFragmentTwo.countryCode = "";
        ShippingAddressAdapter.rbShippingAddressisChecked = "";
        SelectShippingAddressFragment.selectedAddressPosition = 0;
        Constants.sku = null;
        Constants.itemid = null;
        Constants.categoryHashMap.clear();
        Constants.ITEM_SIZE.clear();
        Constants.childernListModels.clear();
        Constants.lists.clear();
        Constants.headerImageMap.clear();
        Constants.productList.clear();
    }

    public void stop() {
        // Undoes the constructor: the backend property, the server, then both zones.
        System.clearProperty(ApiClient.BACKEND_PROPERTY);
        server.stop();
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity as the home screen would. */
    public AppDriver launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("No launcher activity in the manifest", intent);
        start(intent);
        return this;
    }

    /** Starts the launcher and waits until MainActivity shows its first screen. */
    public MainActivity launchToMain() {
        launch();
        show("Started");
        MainActivity main = activity(MainActivity.class, "a top fragment", m -> m.getCurrentTopFragment() != null);
        show("Main screen");
        return main;
    }

    /** The demo customer of shop-data.json. */
    public static final String DEMO_PHONE = "962791234567";
    public static final String DEMO_PASSWORD = "Demo@1234";

    /**
     * Starts with a saved login of the demo customer, as after an earlier login, and waits until
     * MainActivity has renewed it and shows home.
     */
    public MainActivity launchLoggedIn() {
        // A bare Activity serves only as the Context for the PrefManager writes. The saved values
        // are what MainActivity finds when it launches.
        Activity any = Robolectric.buildActivity(Activity.class).create().get();
        ReqCustomerToken login = new ReqCustomerToken();
        login.setCustomer(DEMO_PHONE);
        login.setPassword(DEMO_PASSWORD);
        new PrefManager().setUsernameAndPasswordLOGIN(any, login);
        new PrefManager().setIsLogedin(any, true);
        new PrefManager().setCountryCode(any, "962");
        MainActivity main = launchToMain();
        // Waits on both the application's login flag, which also needs the stored flag, and the
        // home fragment, so the test starts only after the renewal has finished.
        waitUntil("the login renewed", () -> ((MyApplication) app()).getIsLogin()
                && "home_fragment".equals(main.getCurrentTopFragment()));
        return main;
    }

    /**
     * Sends a request to the server as the demo customer, e.g. to fill its cart before a test:
     * path follows /rest/V1/, json is the body or null (the booking calls' authkey header is sent
     * too). Fails on an error reply.
     */
    public JsonElement asDemoCustomer(String method, String path, String json) throws IOException {
        String login = "{\"username\":\"" + DEMO_PHONE + "\",\"password\":\"" + DEMO_PASSWORD + "\"}";
        // A fresh customer token is fetched on every call. The token reply is a bare JSON string,
        // hence getAsString.
        String token = send("POST", "integration/customer/token", login, null).getAsString();
        return send(method, path, json, token);
    }

    private JsonElement send(String method, String path, String json, String token) throws IOException {
        // The connection goes straight to the server, outside the app's API client and the main
        // looper, and blocks the test thread until the reply arrives.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/rest/V1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("authkey", "1");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Codes of 400 and above are read from the error stream, since getInputStream throws for
        // them. fail then throws before the error body is parsed.
        boolean ok = c.getResponseCode() < 400;
        String reply = new String((ok ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        if (!ok) {
            fail(method + " " + path + ": " + reply);
        }
        return JsonParser.parseString(reply);
    }

    /** Prints what the screen shows when the run asks for it with -Daghatisweets.show=true. */
    public void show(String stage) {
        if (Boolean.getBoolean("aghatisweets.show")) {
            System.out.println(stage + ": " + describe());
        }
    }

    /** The activity on top, after following started and finished activities. */
    public Activity activity() {
        // Syncs first, so an activity started since the last step is already on the stack.
        sync();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Waits until an activity of the type is on top and returns it. */
    public <T extends Activity> T activity(Class<T> type) {
        return activity(type, "", a -> true);
    }

    public <T extends Activity> T activity(Class<T> type, String what, Predicate<T> condition) {
        // Each check calls activity(), and each call syncs. One more call after success returns
        // the activity.
        waitUntil(type.getSimpleName() + " " + what, () -> type.isInstance(activity()) && condition.test(type.cast(activity())));
        return type.cast(activity());
    }

    /**
     * Builds the activities the app has started and takes finished ones off the stack, resuming
     * the one below and handing it the result if it had asked for one. A started activity already
     * on the stack that is singleTask/singleTop (or an intent with CLEAR_TOP/SINGLE_TOP) gets the
     * intent through onNewIntent instead. An intent with CLEAR_TASK first closes every activity.
     */
    public void sync() {
        // Repeats until a whole pass changes nothing, since starting or closing one activity can
        // make the app start or finish another.
        boolean changed = true;
        while (changed) {
            changed = false;
            // Only one started intent is taken per pass, and later ones wait for the next pass in
            // their order. An intent without a component is taken off the queue and ignored.
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                changed = true;
                start(next);
            }
            // Walking from the top down means that removing index i does not shift the indexes
            // still to visit.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    ActivityController<? extends Activity> c = stack.remove(i);
                    close(c);
                    changed = true;
                    Intent request = forResult.remove(c);
                    // i == stack.size() after the removal means the removed activity was the top
                    // one. Only then is the activity below resumed and given the result. A
                    // finished activity lower down is just closed, and removing the last one
                    // leaves an empty stack.
                    if (i == stack.size() && i > 0) {
                        if (request != null) {
                            shadowOf(stack.get(i - 1).get()).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                        }
                        bringUp(stack.get(i - 1));
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent next) {
        Class<? extends Activity> type;
        try {
            // The class named in the intent's component is loaded by name, and an unknown class
            // fails the test.
            type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("Started activity not found: " + next, e);
        }
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // If the top's next recorded for-result start is this very intent object, it is consumed,
        // so the for-result queue keeps in step with the started queue. The new activity is then
        // marked as owing a result.
        ShadowActivity.IntentForResult pending = top == null ? null : shadowOf(top.get()).peekNextStartedActivityForResult();
        if (pending != null && pending.intent == next) {
            shadowOf(top.get()).getNextStartedActivityForResult();
        }
        // Clears from the top down, dropping pending results, before the new activity is looked
        // up, so a cleared instance is never reused.
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                forResult.remove(c);
                close(c);
            }
        }
        int existing = indexOf(type);
        // An existing instance is reused. Everything above it is closed, and it is paused if it
        // was resumed, since onNewIntent reaches a paused activity. It then gets the intent and is
        // resumed.
        if (existing >= 0 && reusesInstance(type, next)) {
            while (stack.size() - 1 > existing) {
                close(stack.remove(stack.size() - 1));
            }
            ActivityController<? extends Activity> c = stack.get(existing);
            if (state(c).isAtLeast(Lifecycle.State.RESUMED)) {
                c.pause();
            }
            c.newIntent(next);
            bringUp(c);
            return;
        }
        // Follows the platform's order: the old top pauses before the new activity is set up and
        // resumed, and stops only afterwards.
        if (top != null && state(top).isAtLeast(Lifecycle.State.RESUMED)) {
            top.pause();
        }
        // setup runs create, start, postCreate, resume and visible, so the new activity is resumed
        // when it returns.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, next).setup();
        stack.add(c);
        if (pending != null && pending.intent == next) {
            forResult.put(c, next);
        }
        // A top that finished during its pause is left to sync, which closes it.
        if (top != null && !top.get().isFinishing() && state(top).isAtLeast(Lifecycle.State.STARTED)) {
            top.stop();
        }
    }

    private int indexOf(Class<? extends Activity> type) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Matches the exact class of the topmost instance, so a subclass of type is not found.
            if (stack.get(i).get().getClass() == type) {
                return i;
            }
        }
        return -1;
    }

    private static boolean reusesInstance(Class<? extends Activity> type, Intent intent) {
        // Either flag reuses any instance on the stack, not only the top one.
        if ((intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
            return true;
        }
        try {
            ActivityInfo info = app().getPackageManager().getActivityInfo(new ComponentName(app(), type), 0);
            // Any manifest launch mode other than standard reuses the instance. An activity
            // missing from the manifest gets a new one.
            return info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Lifecycle.State state(ActivityController<? extends Activity> c) {
        // AndroidX activities report their state through their Lifecycle.
        if (c.get() instanceof LifecycleOwner) {
            return ((LifecycleOwner) c.get()).getLifecycle().getCurrentState();
        }
        // A plain Activity has no Lifecycle: the controller's record of its last call stands in.
        switch (ReflectionHelpers.getField(c, "currentState").toString()) {
            // PAUSED maps to STARTED because a paused activity is still started. Any value not
            // listed falls to CREATED.
            case "RESUMED":
                return Lifecycle.State.RESUMED;
            case "STARTED":
            case "PAUSED":
                return Lifecycle.State.STARTED;
            case "DESTROYED":
                return Lifecycle.State.DESTROYED;
            default:
                return Lifecycle.State.CREATED;
        }
    }

    private static void bringUp(ActivityController<? extends Activity> c) {
        // A stopped activity goes through restart, which starts it, before it is resumed. An
        // activity that is already started is only resumed.
        if (!state(c).isAtLeast(Lifecycle.State.STARTED)) {
            c.restart();
        }
        if (!state(c).isAtLeast(Lifecycle.State.RESUMED)) {
            c.resume();
        }
    }

    private static void close(ActivityController<? extends Activity> c) {
        // Steps down only as far as the current state needs, so closing an activity that is
        // already paused or stopped is allowed. One already destroyed is left as it is.
        if (state(c).isAtLeast(Lifecycle.State.RESUMED)) {
            c.pause();
        }
        if (state(c).isAtLeast(Lifecycle.State.STARTED)) {
            c.stop();
        }
        if (!c.get().isDestroyed()) {
            c.destroy();
        }
    }

    /** Runs 100 ms of app time on the main looper (delayed tasks included), then lets network threads work. */
    public void step() {
        // Runs the tasks due within the next 100 ms of the paused main looper and advances its
        // clock. Callbacks that network threads post meanwhile wait for the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            // Five real milliseconds give the network threads time to post their callbacks before
            // sync and the next step.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        sync();
    }

    /** Steps until the condition holds; fails after {@link #TIMEOUT_MS} with what the screen shows. */
    public void waitUntil(String what, BooleanSupplier condition) {
        // The limit is wall-clock time, while each step advances the app clock by 100 ms, so app
        // timers run well ahead of real time.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // A condition that is already true returns without any step.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what + "; now: " + describe());
            }
            step();
        }
    }

    public void waitUntil(BooleanSupplier condition) {
        waitUntil("the condition", condition);
    }

    /** Steps for the given app time, e.g. to let a delayed task or a pending call finish. */
    public void idle(long millis) {
        // Rounds up to whole steps: idle(250) runs three steps, or 300 ms, and idle(0) runs none.
        for (long t = 0; t < millis; t += 100) {
            step();
        }
    }

    /** The top activity's texts, fragment, dialog and latest toast, for failure messages. */
    public String describe() {
        // Reads the stack directly rather than through activity(), so reporting a failure never
        // starts or closes an activity.
        Activity a = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        String s = a == null ? "no activity" : a.getClass().getSimpleName() + " " + texts(a.getWindow().getDecorView());
        if (a instanceof MainActivity) {
            s += " fragment=" + ((MainActivity) a).getCurrentTopFragment();
        }
        return s + (dialog() != null ? " dialog=" + dialogTexts() : "") + (toast() != null ? " toast=" + toast() : "");
    }

    /** Texts of the visible TextViews (buttons and edits included) of the top activity's window. */
    public List<String> texts() {
        return texts(activity().getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** Collects visible texts into out; with a wanted text, returns the first view showing it. */
    private static View collect(View v, List<String> out, String wanted) {
        // An invisible or gone view hides its whole subtree, since its children are never visited.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText() != null) {
            String t = ((TextView) v).getText().toString().trim();
            // The wanted text is compared after trimming and is returned before it would be added
            // to out. Empty texts can match but are never collected.
            if (wanted != null && wanted.equals(t)) {
                return v;
            }
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the first match is the earliest in view-tree order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = collect(((ViewGroup) v).getChildAt(i), out, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when a visible TextView of the top activity shows exactly this text. */
    public boolean shows(String text) {
        // Needs an exact match with a whole trimmed text, so a substring does not count.
        return texts().contains(text);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        View v = activity().findViewById(id);
        if (v == null) {
            // The id's resource name makes the failure message readable.
            fail("No view " + app().getResources().getResourceEntryName(id) + "; now: " + describe());
        }
        return (T) v;
    }

    /** Clicks the view, then runs one step so what the click posted runs. */
    public void click(View v) {
        // performClick calls the listener at once. The step then runs what the listener posted and
        // syncs.
        v.performClick();
        step();
    }

    public void click(int id) {
        click(view(id));
    }

    /**
     * Opens MainActivity's drawer, taps the item and lets the drawer finish closing (its close
     * animation needs drawing, which does not run here).
     */
    public void drawerItem(int id) {
        DrawerLayout drawer = view(R.id.drawer_layout);
        // Opening and closing without animation sets the drawer's state at once.
        drawer.openDrawer(GravityCompat.START, false);
        step();
        click(id);
        drawer.closeDrawer(GravityCompat.START, false);
        step();
    }

    /** Clicks the visible view showing the text (or its nearest clickable parent), in the dialog first. */
    public void clickText(String text) {
        // The dialog is searched first because its window is separate from the activity's and,
        // when shown, sits above it.
        View v = dialog() == null ? null : collect(dialog().getWindow().getDecorView(), new ArrayList<>(), text);
        if (v == null) {
            v = collect(activity().getWindow().getDecorView(), new ArrayList<>(), text);
        }
        if (v == null) {
            fail("No view shows \"" + text + "\"; now: " + describe());
        }
        // Climbs to the nearest clickable ancestor, since a label is often a plain TextView inside
        // a clickable row. The climb stops at the window's root view.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The fragment MainActivity tracks as its top screen (by tag), else the last one added. */
    public Fragment topFragment() {
        FragmentActivity a = (FragmentActivity) activity();
        String tag = a instanceof MainActivity ? ((MainActivity) a).getCurrentTopFragment() : null;
        Fragment f = tag == null ? null : a.getSupportFragmentManager().findFragmentByTag(tag);
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        // Falls back to the last entry of getFragments when the activity is not MainActivity or
        // its tag finds nothing. Returns null when there are no fragments.
        return f != null || all.isEmpty() ? f : all.get(all.size() - 1);
    }

    /** The latest dialog if it is still showing, else null. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so later checks do not read a closed dialog's texts.
        return d != null && d.isShowing() ? d : null;
    }

    public List<String> dialogTexts() {
        return dialog() == null ? new ArrayList<>() : texts(dialog().getWindow().getDecorView());
    }

    /** Text of the latest toast, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
