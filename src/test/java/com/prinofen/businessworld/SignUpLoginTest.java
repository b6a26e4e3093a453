/*
 * Drives LoginActivity through Robolectric as a user would: the helpers type into the fields of
 * whichever fragment sits in frameContainer and click a button. Where the form goes to the HTTP
 * server that the base class runs, the test waits for a toast before checking anything. Each test
 * then checks the toast text, whether BaseActivity was started with the login screen finishing,
 * and what was saved in the preferences read through Common.
 */
package com.prinofen.businessworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prinofen.businessworld.Activity.BaseActivity;
import com.prinofen.businessworld.Activity.LoginActivity;
import com.prinofen.businessworld.Common.Common;
import com.prinofen.businessworld.Fragment.Login_Fragment;
import com.prinofen.businessworld.Fragment.SignUp_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Sign-up and login from the launcher, against the API server's stand-in
@RunWith(RobolectricTestRunner.class)
public class SignUpLoginTest extends ApiServerTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own LoginActivity, taken
     * through create, start and resume by setup().
     */
    private final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    private final Common common = new Common();

    private Fragment screen() {
        // Runs what is queued on the main looper, such as the fragment change a click posts, so
        // the lookup sees the screen shown after it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    /**
     * Searches the activity's whole view tree, so one helper fills both the sign-up and the login
     * form, whichever is shown.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void openSignUp() {
        activity.findViewById(R.id.createAccount).performClick();
        assertTrue(screen() instanceof SignUp_Fragment);
    }

    /**
     * Overwrites every field on each call, so nothing carries over from an earlier row; it clicks
     * but does not wait for an answer.
     */
    private void signUp(String name, String mobile, String password, String confirm, boolean terms) {
        type(R.id.userName, name);
        type(R.id.mobileNumber, mobile);
        type(R.id.password, password);
        type(R.id.confirmPassword, confirm);
        ((CheckBox) activity.findViewById(R.id.terms_conditions)).setChecked(terms);
        activity.findViewById(R.id.signUpBtn).performClick();
    }

    private void logIn(String mobile, String password) {
        type(R.id.mobileNumber, mobile);
        type(R.id.password, password);
        activity.findViewById(R.id.loginBtn).performClick();
    }

    /**
     * Waits through await until some toast exists, which these tests take as the sign that the
     * server's answer was handled.
     */
    private void awaitToast() throws InterruptedException {
        await(() -> ShadowToast.getLatestToast() != null);
    }

    private void assertBaseActivityStarted() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newUserSignsUpAndLandsInBaseActivity() throws Exception {
        openSignUp();
        signUp("Asha", "9000000001", "secret1", "secret1", true);
        awaitToast();
        assertBaseActivityStarted();
        // The server numbers a new user as the count of users plus one: with one seeded user, size
        // 1 gives "2", and String.format("BW%04d", 2) gives BW0002.
        assertEquals("2", common.getPreferenceValue(activity, "user_id"));
        assertEquals("9000000001", common.getPreferenceValue(activity, "mobile_no"));
        assertEquals("BW0002", common.getPreferenceValue(activity, "ref_code"));
        assertEquals("Asha", common.getPreferenceValue(activity, "user_name"));
        assertEquals("secret1", common.getPreferenceValue(activity, "password"));
    }

    @Test
    public void formChecksToastTheirErrorAndSendNothing() {
        openSignUp();
        // Each row holds the name, mobile, password, confirmation, terms ticked and expected
        // message resource, and differs from a valid form in one field.
        Object[][] cases = {
                {"", "9000000001", "secret1", "secret1", true, R.string.field_empty_error},
                {"Asha", "90000", "secret1", "secret1", true, R.string.mobile_invalid},
                {"Asha", "abcdefghij", "secret1", "secret1", true, R.string.mobile_invalid},
                {"Asha", "9000000001", "secret", "secret", true, R.string.password_error},
                {"Asha", "9000000001", "secret1", "secret2", true, R.string.password_match_error},
                {"Asha", "9000000001", "secret1", "secret1", false, R.string.terms_error},
        };
        for (Object[] c : cases) {
            signUp((String) c[0], (String) c[1], (String) c[2], (String) c[3], (Boolean) c[4]);
            // Read straight after the click with no wait, so each form check must toast before the
            // click returns.
            assertEquals(activity.getString((Integer) c[5]), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signUpWithARegisteredMobileIsRefusedWithTheServersMsg() throws Exception {
        openSignUp();
        // This is the mobile that seedUserLogsIn logs in with, so the server finds it taken and
        // answers flag false with its own message.
        signUp("Copy", "9876543210", "secret1", "secret1", true);
        awaitToast();
        assertEquals("This mobile number is already registered.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Preferences start empty in each test, so null here shows the refusal saved no user_id.
        assertNull(common.getPreferenceValue(activity, "user_id"));
    }

    @Test
    public void signUpWithoutServerToastsFailureError() throws Exception {
        // Stopped before the click, the server cannot be reached, and the app shows its own
        // failure_error text instead.
        server.stop();
        openSignUp();
        signUp("Asha", "9000000001", "secret1", "secret1", true);
        awaitToast();
        assertEquals(activity.getString(R.string.failure_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void seedUserLogsIn() throws Exception {
        logIn("9876543210", "seed123");
        awaitToast();
        assertBaseActivityStarted();
        assertEquals("1", common.getPreferenceValue(activity, "user_id"));
        assertEquals("Seed User", common.getPreferenceValue(activity, "user_name"));
        assertEquals("BW0001", common.getPreferenceValue(activity, "ref_code"));
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() throws Exception {
        logIn("9876543210", "wrong12");
        awaitToast();
        // The server sends this same message for an unknown mobile and for a wrong password.
        assertEquals("Wrong mobile number or password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void alreadyUserLinkShowsTheLoginScreen() {
        openSignUp();
        activity.findViewById(R.id.already_user).performClick();
        assertTrue(screen() instanceof Login_Fragment);
    }
}
