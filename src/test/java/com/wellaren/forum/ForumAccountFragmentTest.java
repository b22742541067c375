/*
 * Tests the forum account card through tap, card, server, app and main inherited from
 * ForumScreens. They cover the rows shown signed out and signed in, whether the sign-up and
 * profile links resolve to an app, sign-in field checks and a wrong password, the sign-up row
 * following the server config, and the dark theme's row layout.
 */
package com.wellaren.forum;

import static com.wellaren.Tests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.online.clinic.R;
import com.wellaren.activity.forum.ForumSignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class ForumAccountFragmentTest extends ForumScreens {

    /**
     * Starts the sign-in screen with the intent the "Sign in" row produces, then fills both fields
     * and submits.
     */
    private ForumSignInActivity signIn(String name, String password) {
        ForumSignInActivity activity = Robolectric.buildActivity(ForumSignInActivity.class, tap("Sign in")).setup().get();
        type(activity, R.id.username, name);
        type(activity, R.id.password, password);
        click(activity, R.id.sign_in);
        return activity;
    }

    @Test
    public void theCardFollowsTheSignInState() {
        assertEquals(Arrays.asList("Account", "Sign in", "Sign up"), card());
        // With no app for the register URL, the tap yields no intent and a toast; after
        // browserFor, the intent carries that URL.
        assertNull(tap("Sign up"));
        assertEquals("No app can open this link", toast());
        browserFor(server.url + "/register");
        assertEquals(server.url + "/register", tap("Sign up").getDataString());

        ForumSignInActivity activity = signIn("alice", "secret");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Once signed in, the first row shows the member's name, followed by the member rows.
        assertEquals(Arrays.asList("alice", "Messages", "Conversations", "Profile", "Sign out"), card());
        browserFor(server.url + "/members/alice");
        assertEquals(Intent.ACTION_VIEW, tap("Profile").getAction());

        tap("Sign out");
        assertEquals(Arrays.asList("Account", "Sign in", "Sign up"), card());
    }

    @Test
    public void signInNeedsBothFieldsAndTheRightPassword() {
        // A password of one space counts as empty, so only the password field gets the "required"
        // error.
        ForumSignInActivity activity = signIn("alice", " ");
        assertEquals("required", ((TextView) activity.findViewById(R.id.password)).getError().toString());
        assertNull(((TextView) activity.findViewById(R.id.username)).getError());
        activity = signIn("alice", "wrong");
        assertEquals("Wrong user name or password", toast());
        assertFalse(activity.isFinishing());
        // A rejected sign-in must leave the module's session without a user.
        assertFalse(app.forumManager.getAccount(app.settings.forumModuleId).isSignedIn());
    }

    @Test
    public void signUpShowsOnlyWhenTheConfigAllowsIt() {
        // The config value is text, matching the String field ForumConfig.signUpEnabled; "0" hides
        // the Sign up row.
        server.config.put("signUpEnabled", "0");
        assertEquals(Arrays.asList("Account", "Sign in"), card());
    }

    @Test
    public void theDarkThemeUsesTheDarkRows() {
        app.settings.theme.PrimaryBgColor = "DARK";
        card();
        ForumAccountFragment fragment = (ForumAccountFragment) top(main, R.id.main_content_frame);
        // The dark theme switches the card's child rows to the dark layout.
        assertEquals(R.layout.forum_account_cardwithlist_item_dark, new ForumAccountCard(fragment, main).getChildLayoutId());
    }
}
