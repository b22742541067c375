/*
 * Robolectric tests of AuthActivity. They cover which sign-in buttons show for the main screen's
 * settings and for options passed as intent extras, that each social sign-in finishes with
 * RESULT_OK, how a resolvable connection failure is retried, the order in which sign-up fields are
 * checked, and the password reset flow. An activity is built either directly from an options
 * Bundle or by replaying the intent that MainActivity starts from its sign-in menu item.
 */
package com.wellaren.auth;

import static com.wellaren.Tests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.online.clinic.R;
import com.wellaren.activity.MainActivity;
import com.wellaren.activity.auth.AuthActivity;
import com.google.android.gms.common.ConnectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    @Before
    public void setUp() {
        // Sign-in and sign-up tasks then finish inside the click that starts them.
        runTasksInPlace();
    }

    /**
     * The options become intent extras; setup runs the lifecycle up to resume, and idle lets
     * posted work such as fragment transactions finish.
     */
    private static AuthActivity start(Bundle options) {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtras(options)).setup().get();
        idle();
        return activity;
    }

    /**
     * Uses the exact intent the main screen starts, so any options it adds reach AuthActivity.
     */
    private static AuthActivity startFromMain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.string.sign_in);
        Intent intent = shadowOf(main).getNextStartedActivity();
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Signed in means the activity is finishing with RESULT_OK.
     */
    private static void assertSignedIn(AuthActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void loginScreenShowsTheMethodsThatTheSettingsTurnOn() {
        AuthActivity activity = startFromMain();
        assertTrue(shown(activity, R.id.google_login));
        assertTrue(shown(activity, R.id.facebook_login));
        assertTrue(shown(activity, R.id.twitter_login));
        assertFalse(shown(activity, R.id.auth_login));
    }

    @Test
    public void onlyTheMethodsTheOptionsTurnOnShow() {
        Bundle options = new Bundle();
        options.putBoolean("facebookEnabled", true);
        options.putBoolean("googleEnabled", false);
        options.putBoolean("loginEnabled", true);
        AuthActivity activity = start(options);
        assertTrue(shown(activity, R.id.facebook_login));
        assertFalse(shown(activity, R.id.google_login));
        assertFalse(shown(activity, R.id.twitter_login));
        assertFalse(shown(activity, R.id.auth_login));
    }

    @Test
    public void googleSignsInThroughTheConnectedClient() {
        AuthActivity activity = startFromMain();
        click(activity, R.id.google_login);
        assertSignedIn(activity);
    }

    @Test
    public void aResolvedFailureReconnectsOnlyWhenNotConnected() {
        AuthActivity activity = startFromMain();
        AuthLoginFragment fragment = (AuthLoginFragment) top(activity, android.R.id.content);
        // Hands the fragment a connection failure carrying a PendingIntent, then replays activity
        // results under different request codes.
        fragment.onConnectionFailed(new ConnectionResult(PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
        // A result under request code 1 must not finish the activity.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null);
        idle();
        assertFalse(activity.isFinishing());
        // A cancelled result under code 0 leaves the activity open.
        shadowOf(activity).callOnActivityResult(0, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(activity.isFinishing());
        // An OK result under code 0 reconnects and completes sign-in.
        shadowOf(activity).callOnActivityResult(0, Activity.RESULT_OK, null);
        idle();
        assertSignedIn(activity);
        // A second OK after connecting must leave the client connected.
        shadowOf(activity).callOnActivityResult(0, Activity.RESULT_OK, null);
        assertTrue(fragment.apiClient.isConnected());
    }

    @Test
    public void facebookAndTwitterSignIn() {
        AuthActivity activity = startFromMain();
        click(activity, R.id.facebook_login);
        assertSignedIn(activity);
        activity = startFromMain();
        click(activity, R.id.twitter_login);
        assertSignedIn(activity);
    }

    @Test
    public void signupChecksEachFieldInOrderThenCreatesTheAccount() {
        // Empty prefill values open the sign-up form with every field blank.
        AuthActivity activity = start(new Bundle());
        activity.onSignUpClicked("", "");
        idle();
        // A one-item row only clicks; a three-item row types its second item into the view named
        // by its first, then clicks. The last item is always the expected toast. For example,
        // "12345" has 5 characters and fails the 6 character minimum, and "123456" passes.
        String[][] steps = {
                {"", "Please enter your username"},
                {"signup_username_input", "alice", "Please enter your password"},
                {"signup_password_input", "12345", "The password must be at least 6 characters long"},
                {"signup_password_input", "123456", "Please enter your password again"},
                {"signup_confirm_password_input", "654321", "The passwords do not match"},
                {"signup_confirm_password_input", "123456", "Please enter your email"},
                {"signup_email_input", "alice@example.com", "Please enter your name"},
        };
        for (String[] step : steps) {
            if (step.length == 3) {
                // getIdentifier returns 0 for an unknown name, so a misspelt view name fails the
                // test here.
                type(activity, activity.getResources().getIdentifier(step[0], "id", "com.online.clinic"), step[1]);
            }
            click(activity, R.id.create_account);
            assertEquals(step[step.length - 1], toast());
        }
        // The confirm field is expected to hold focus once the loop ends.
        EditText confirm = activity.findViewById(R.id.signup_confirm_password_input);
        assertTrue(confirm.hasFocus());
        type(activity, R.id.signup_name_input, "Alice");
        click(activity, R.id.create_account);
        assertSignedIn(activity);
    }

    @Test
    public void signupTakesTheMinimumPasswordLengthFromTheOptions() {
        Bundle options = new Bundle();
        // Raises the minimum from the default 6 used above to 8.
        options.putInt("minPasswordLength", 8);
        AuthActivity activity = start(options);
        // The prefilled password "1234567" is 7 characters, one short of 8, so the very first
        // click reports the length.
        activity.onSignUpClicked("bob", "1234567");
        idle();
        click(activity, R.id.create_account);
        assertEquals("The password must be at least 8 characters long", toast());
    }

    @Test
    public void loginHelpSendsTheMailThenReturnsToLogin() {
        AuthActivity activity = start(new Bundle());
        activity.onLoginHelpClicked();
        idle();
        click(activity, R.id.login_help_submit);
        assertEquals("Please enter your email", toast());
        type(activity, R.id.login_help_email_input, "alice@example.com");
        click(activity, R.id.login_help_submit);
        assertEquals("Check your email for the reset link.", text(activity, R.id.login_help_instructions));
        assertEquals("Back to login", text(activity, R.id.login_help_submit));
        click(activity, R.id.login_help_submit);
        assertNotNull(activity.findViewById(R.id.google_login));
        assertNull(activity.findViewById(R.id.login_help_submit));
    }
}
