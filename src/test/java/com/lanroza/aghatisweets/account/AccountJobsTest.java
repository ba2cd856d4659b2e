/*
 * Drives the account screens end to end through AppDriver: start-up, phone login, sign-up with a
 * one-time code, forgotten-password reset, logout and the close prompt, the language switch,
 * password change and profile edits. Each test builds a fresh driver after resetting a
 * MainActivity static, acts on real views by id, and waits on conditions because replies from the
 * test server arrive later. Checks read three places: what the screens show, what PrefManager and
 * the application object saved, and the customer records in the server's store, which tests may
 * also edit before launch.
 */
package com.lanroza.aghatisweets.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanroza.aghatisweets.AppDriver;
import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.model.response.CategoryList;
import com.lanroza.aghatisweets.ui.activities.LoginSignupActivity;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.activities.OTPActivity;
import com.lanroza.aghatisweets.ui.fragments.ChangePasswordFragment;
import com.lanroza.aghatisweets.ui.fragments.MyProfileFragment;
import com.lanroza.aghatisweets.utility.MyApplication;
import com.lanroza.aghatisweets.utility.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** The start, login, sign-up, password, logout, language and profile jobs, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // A static on MainActivity that would otherwise keep its value from the previous test in
        // the same JVM; it is reset before the driver starts the app so every test begins from the
        // same state.
        MainActivity.countmain = 0;
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Reads the login flag held on the application object, not the one shown in the drawer, so it
     * tracks the app's own state.
     */
    private static boolean loggedIn() {
        return ((MyApplication) AppDriver.app()).getIsLogin();
    }

    private static String text(int id) {
        return AppDriver.app().getString(id);
    }

    /**
     * The server-side record of the demo account, looked up by 1, the same id the start test
     * expects in the saved profile; tests edit it before launch or read it to see what the server
     * saved.
     */
    private Store.Customer demo() {
        return driver.server.store().customers.get(1);
    }

    private void type(int id, String value) {
        ((EditText) driver.view(id)).setText(value);
    }

    private String shown(int id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /**
     * Passes driver.activity a condition that must hold all at once: logged in, home fragment on
     * top, and the drawer item reading Logout. A login that sets the flag but has not yet
     * navigated home does not pass.
     */
    private MainActivity homeLoggedIn() {
        return driver.activity(MainActivity.class, "logged in at home",
                m -> loggedIn() && "home_fragment".equals(m.getCurrentTopFragment()) && "Logout".equals(shown(R.id.nav_logout)));
    }

    /** Opens the login screen from the drawer as a guest. */
    private void openLogin() {
        // A guest launch leaves the drawer entry reading "Login or Register"; tapping it opens
        // LoginSignupActivity, the start point of the login, sign-up and reset tests.
        driver.launchToMain();
        assertEquals("Login or Register", shown(R.id.nav_logout));
        driver.drawerItem(R.id.nav_logout);
        driver.activity(LoginSignupActivity.class);
    }

    @Test
    public void startStoresConfigAndCategoriesAndRenewsSavedLogin() {
        MainActivity main = driver.launchLoggedIn();
        PrefManager prefs = new PrefManager();

        List<String> stored = new ArrayList<>();
        for (CategoryList category : prefs.getAllCategoriesResponse(main)) {
            stored.add(category.getName());
        }
        // Categories are saved in the order the server sends them, so this list checks order as
        // well as content.
        assertEquals(List.of("Cakes", "Arabic Sweets", "Chocolates", "Workshops"), stored);
        assertEquals("+96265550100", prefs.getStorePhone(main));
        assertEquals("JO", prefs.getCountryListResponse(main).get(0).getId());
        assertEquals("JOD", prefs.getCurrencyExchangeRate(main).getCurrencyTo());

        // The profile is fetched after the main screen appears, so the test waits for it instead
        // of reading it at once.
        driver.waitUntil("the profile", () -> prefs.getProfileInfo(main) != null);
        assertEquals(Integer.valueOf(1), prefs.getProfileInfo(main).getId());
        // The saved mobile number carries the "+" and country code even though the server stores
        // it without a "+".
        assertEquals("+962791234567", prefs.getCustomerMobileNumber(main));
        assertEquals("Logout", shown(R.id.nav_logout));
        // describe() is the failure message, so a stray dialog at start-up is reported together
        // with what the screen showed.
        assertNull(driver.describe(), driver.dialog());
    }

    @Test
    public void profileWithoutACountryStillGivesItsMobileNumber() {
        // With the customer's country removed on the server, the saved mobile number still comes
        // out as "+962791234567".
        demo().country = null;
        MainActivity main = driver.launchLoggedIn();
        PrefManager prefs = new PrefManager();
        driver.waitUntil("the profile", () -> prefs.getProfileInfo(main) != null);
        assertEquals("+962791234567", prefs.getCustomerMobileNumber(main));
    }

    @Test
    public void logInWithPhoneAndPassword() {
        openLogin();
        // The login form starts with 962 as its country code; the number below is typed with a
        // leading 0.
        assertEquals("962", shown(R.id.edtCountryCode1));
        type(R.id.edtEmailLogin, "0791234567");
        // "Demo" has four characters, so the length check stops it with a toast and no request
        // reaches the server.
        type(R.id.edtPassword, "Demo");
        driver.click(R.id.btnLogin);
        assertEquals(text(R.string.please_enter_atleast_six_digit_password_), driver.toast());

        // A password of acceptable length gets past the local check, so the server's refusal
        // arrives as a dialog, and the flag stays false after OK.
        type(R.id.edtPassword, "Wrong@1234");
        driver.click(R.id.btnLogin);
        driver.waitUntil("the error", () -> driver.dialogTexts().contains(text(R.string.lbl_error_password_is_invalid)));
        driver.clickText(text(R.string.lbl_ok));
        assertFalse(loggedIn());

        type(R.id.edtPassword, AppDriver.DEMO_PASSWORD);
        driver.click(R.id.btnLogin);
        MainActivity main = homeLoggedIn();
        // The saved login keeps the customer as AppDriver.DEMO_PHONE, which a later restart uses
        // to log in again.
        assertEquals(AppDriver.DEMO_PHONE, new PrefManager().getUsernameAndPasswordLOGIN(main).getCustomer());
    }

    @Test
    public void signUpVerifyAndEndLoggedIn() {
        openLogin();
        // A single word is refused with the last-name toast, so the name field must hold a first
        // and a last name.
        type(R.id.edtName, "Lina");
        type(R.id.edtPhNumber, "791234567");
        driver.click(R.id.btnSignUp);
        assertEquals(text(R.string.enter_last_name), driver.toast());

        // The phone typed above matches the demo account, so the server refuses the sign-up as a
        // duplicate.
        type(R.id.edtName, "Lina Haddad");
        driver.click(R.id.btnSignUp);
        driver.waitUntil("the refusal", () -> driver.dialogTexts().contains("A customer with the same phone number already exists."));
        driver.clickText(text(R.string.lbl_ok));

        // With the leading 0 the stored phone becomes "962795550000": the 0 is dropped and the
        // country code put in front.
        type(R.id.edtPhNumber, "0795550000");
        driver.click(R.id.btnSignUp);
        driver.clickText(text(R.string.confirm));
        driver.activity(OTPActivity.class);
        // The new customer is the record at 2, matching the profile id the test checks at the end.
        Store.Customer lina = driver.server.store().customers.get(2);
        assertEquals("962795550000", lina.phone);
        assertEquals("Haddad", lina.lastname);
        // No email was typed, yet the server record has one ending in "@gmail.com".
        assertTrue(lina.email, lina.email.endsWith("@gmail.com"));
        assertEquals("+962795550000", shown(R.id.txtUserPhoneNumber));

        // Picks a code sure to differ from the real one: if the server's code is "000000",
        // "111111" is typed instead.
        type(R.id.pinview, "000000".equals(lina.signupCode) ? "111111" : "000000");
        driver.click(R.id.btnGo);
        assertEquals(text(R.string.msg_otp_wrong_code), driver.toast());

        type(R.id.pinview, lina.signupCode);
        driver.click(R.id.btnGo);
        MainActivity main = homeLoggedIn();
        driver.waitUntil("the profile", () -> new PrefManager().getProfileInfo(main) != null);
        assertEquals(Integer.valueOf(2), new PrefManager().getProfileInfo(main).getId());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheCode() {
        openLogin();
        driver.click(R.id.txtForgotPassword);
        // With the number field empty, the forgot-password link only shows a toast and does not
        // leave the screen.
        assertEquals(text(R.string.please_enter_number_first), driver.toast());

        // This number is not registered: the OTP screen opens first, then the server's refusal
        // dialog, and OK returns to login.
        type(R.id.edtEmailLogin, "790000000");
        driver.click(R.id.txtForgotPassword);
        driver.activity(OTPActivity.class);
        driver.waitUntil("the refusal", () -> driver.dialogTexts().contains(text(R.string.unregiste_user_error)));
        driver.clickText(text(R.string.lbl_ok));
        driver.activity(LoginSignupActivity.class);

        type(R.id.edtEmailLogin, "791234567");
        driver.click(R.id.txtForgotPassword);
        driver.activity(OTPActivity.class);
        // The reset code is created on the server in response to the request, so the test waits
        // for it to exist.
        driver.waitUntil("the reset code", () -> demo().resetCode != null);
        type(R.id.pinview, demo().resetCode);
        driver.click(R.id.btnGo);

        // Three characters trip the length check on the new-password screen before anything is
        // sent.
        type(R.id.validation_fragment_code1, "abc");
        driver.click(R.id.validation_fragment_register);
        assertEquals(text(R.string.please_enter_atleast_six_digit_password), driver.toast());
        type(R.id.validation_fragment_code1, "New@5678");
        driver.click(R.id.validation_fragment_register);
        driver.waitUntil("the reset", () -> driver.dialogTexts().contains(text(R.string.lbl_error_password_changed)));
        // The server already holds the new password when the success dialog appears, before OK is
        // pressed.
        assertEquals("New@5678", demo().password);
        driver.clickText(text(R.string.lbl_ok));

        driver.activity(LoginSignupActivity.class);
        // Only the password is typed: the number field still holds the value entered before the
        // reset.
        type(R.id.edtPassword, "New@5678");
        driver.click(R.id.btnLogin);
        homeLoggedIn();
    }

    @Test
    public void logOutAfterConfirmThenBackAsksBeforeClosing() {
        MainActivity main = driver.launchLoggedIn();
        driver.waitUntil("the profile", () -> new PrefManager().getProfileInfo(main) != null);
        driver.drawerItem(R.id.nav_logout);
        // Logout first asks for confirmation; answering No keeps the session.
        assertTrue(driver.dialogTexts().toString(), driver.dialogTexts().contains(text(R.string.are_you_sure_you_want_to_logout)));
        driver.clickText(text(R.string.no));
        assertTrue(loggedIn());

        driver.drawerItem(R.id.nav_logout);
        driver.clickText(text(R.string.yes));
        driver.activity(LoginSignupActivity.class);
        assertFalse(loggedIn());
        // Logging out clears the token to the empty string.
        assertEquals("", ((MyApplication) AppDriver.app()).getUserToken());
        // The login form is refilled with the saved number without its country code.
        assertEquals("saved number without its code", "791234567", shown(R.id.edtEmailLogin));

        // Back from the login screen returns to the main screen, now as a guest.
        driver.activity().onBackPressed();
        driver.activity(MainActivity.class, "as a guest", m -> "Login or Register".equals(shown(R.id.nav_logout)));
        driver.activity().onBackPressed();
        // step() runs pending work so the close prompt opened by the second Back is on screen
        // before it is read.
        driver.step();
        assertTrue(driver.dialogTexts().toString(), driver.dialogTexts().contains(text(R.string.are_you_sure_you_want_to_close_the_application)));
        driver.clickText(text(R.string.yes));
        // main is the instance launched at the start, so Yes on the close prompt finishes that
        // activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void switchLanguageRestartsInArabic() {
        driver.launchToMain();
        driver.drawerItem(R.id.nav_lang);
        // The language switch restarts MainActivity; the condition waits for an instance that has
        // a top fragment and is not finishing.
        MainActivity main = driver.activity(MainActivity.class, "restarted", m -> m.getCurrentTopFragment() != null && !m.isFinishing());
        assertEquals("ar", new PrefManager().getAppLanguage(main));
        // After the restart the categories are fetched again and the server sends their Arabic
        // names.
        driver.waitUntil("Arabic categories", () -> driver.shows("كيك"));
        assertEquals("كيك", new PrefManager().getAllCategoriesResponse(main).get(0).getName());
        assertEquals("تسجيل دخول أو إنشاء حساب", shown(R.id.nav_logout));
    }

    @Test
    public void changePasswordWithItsChecksThenRestartStaysLoggedIn() {
        driver.launchLoggedIn();
        driver.drawerItem(R.id.nav_change_password);
        driver.waitUntil("the screen", () -> driver.topFragment() instanceof ChangePasswordFragment);

        // performClick is called on the view directly; with the current password empty the field
        // gets an animation and no dialog opens.
        driver.view(R.id.change_pass_fragment_save).performClick();
        assertNotNull("the empty field shakes", driver.view(R.id.change_pass_fragment_cur_pass).getAnimation());
        assertNull(driver.dialog());

        type(R.id.change_pass_fragment_cur_pass, AppDriver.DEMO_PASSWORD);
        // Both new fields match but are too short, so the length rule is reported in a dialog.
        type(R.id.change_pass_fragment_new_pass, "abc");
        type(R.id.change_pass_fragment_renew_pass, "abc");
        driver.click(R.id.change_pass_fragment_save);
        assertTrue(driver.dialogTexts().contains(text(R.string.please_enter_atleast_six_digit_password)));
        driver.clickText(text(R.string.lbl_ok));

        type(R.id.change_pass_fragment_new_pass, "New@5678");
        // The two new passwords differ by one character, which gives the mismatch dialog.
        type(R.id.change_pass_fragment_renew_pass, "New@5679");
        driver.click(R.id.change_pass_fragment_save);
        assertTrue(driver.dialogTexts().contains(text(R.string.lbl_error_password_not_match)));
        driver.clickText(text(R.string.lbl_ok));

        // The new fields match again, so only the wrong current password is left to fail, and the
        // server keeps the old one.
        type(R.id.change_pass_fragment_cur_pass, "Wrong@1234");
        type(R.id.change_pass_fragment_renew_pass, "New@5678");
        driver.click(R.id.change_pass_fragment_save);
        driver.waitUntil("the refusal", () -> driver.dialogTexts().contains(text(R.string.lbl_error_password_invalid)));
        driver.clickText(text(R.string.lbl_ok));
        assertEquals(AppDriver.DEMO_PASSWORD, demo().password);

        type(R.id.change_pass_fragment_cur_pass, AppDriver.DEMO_PASSWORD);
        driver.click(R.id.change_pass_fragment_save);
        driver.waitUntil("the change", () -> driver.dialogTexts().contains(text(R.string.lbl_error_password_changed)));
        assertEquals("New@5678", demo().password);
        driver.clickText(text(R.string.lbl_ok));
        MainActivity main = homeLoggedIn();

        // The language switch restarts the app, which renews the saved login.
        driver.drawerItem(R.id.nav_lang);
        // m != main demands a new instance; reaching home logged in shows the restart logged in
        // again with the new password.
        driver.activity(MainActivity.class, "restarted", m -> m != main && loggedIn() && "home_fragment".equals(m.getCurrentTopFragment()));
        assertNull(driver.describe(), driver.dialog());
    }

    @Test
    public void passwordChangeAnsweredAfterLeavingTheScreenIsStillSaved() {
        MainActivity main = driver.launchLoggedIn();
        driver.drawerItem(R.id.nav_change_password);
        driver.waitUntil("the screen", () -> driver.topFragment() instanceof ChangePasswordFragment);
        type(R.id.change_pass_fragment_cur_pass, AppDriver.DEMO_PASSWORD);
        type(R.id.change_pass_fragment_new_pass, "New@5678");
        type(R.id.change_pass_fragment_renew_pass, "New@5678");
        // Back is pressed right after the save tap, so the server's answer arrives after the
        // change-password screen has gone.
        driver.view(R.id.change_pass_fragment_save).performClick();
        main.onBackPressed();

        driver.waitUntil("the change", () -> driver.dialogTexts().contains(text(R.string.lbl_error_password_changed)));
        // The saved login still picks up the new password, although the screen that sent it has
        // gone.
        assertEquals("New@5678", new PrefManager().getUsernameAndPasswordLOGIN(main).getPassword());
    }

    @Test
    public void myProfileShowsAndSavesEdits() {
        driver.launchLoggedIn();
        driver.drawerItem(R.id.nav_my_profile);
        // Waits for the email because the fields are filled only after the profile reply arrives.
        driver.waitUntil("the profile", () -> driver.topFragment() instanceof MyProfileFragment && driver.shows("demo@aghatisweets.example"));
        assertEquals("Demo Customer", shown(R.id.my_profile_fragment_name));
        assertEquals("962791234567", shown(R.id.my_profile_fragment_phone));
        assertEquals("1990-05-15", shown(R.id.my_profile_fragment_birth_date));
        assertEquals("Building 7, Cairo Street, Amman-Abdoun", shown(R.id.my_profile_fragment_address));
        Spinner gender = driver.view(R.id.my_profile_fragment_gender);
        assertEquals(text(R.string.lbl_gender_male), gender.getSelectedItem());

        // A single word is again refused with the last-name toast before any request.
        type(R.id.my_profile_fragment_name, "Dana");
        driver.click(R.id.my_profile_fragment_save);
        assertEquals(text(R.string.enter_last_name), driver.toast());

        type(R.id.my_profile_fragment_name, "Dana Al Masri");
        type(R.id.my_profile_fragment_email, "dana@aghatisweets.example");
        // Position 2 of the spinner is saved on the server as gender 2.
        gender.setSelection(2);
        driver.click(R.id.my_profile_fragment_save);
        driver.waitUntil("saved and back home", () -> text(R.string.msg_profile_updated).equals(driver.toast())
                && "home_fragment".equals(((MainActivity) driver.activity()).getCurrentTopFragment()));
        // The name is split at its first space: "Dana Al Masri" gives first name "Dana" and last
        // name "Al Masri".
        assertEquals("Dana", demo().firstname);
        assertEquals("Al Masri", demo().lastname);
        assertEquals("dana@aghatisweets.example", demo().email);
        assertEquals(2, demo().gender);
        // The phone is not edited, and the server record keeps it unchanged.
        assertEquals("962791234567", demo().phone);
    }
}
