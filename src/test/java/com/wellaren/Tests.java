/*
 * Static helpers for the Robolectric tests. They run AsyncTask work inline, drain the paused main
 * looper on demand, and find, type into, click and inspect views by id. click idles after each
 * click, so whatever the click posted has run before the next assertion. browserFor registers an
 * activity for one URL so that ACTION_VIEW intents for it resolve.
 */
package com.wellaren;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helpers: background tasks run in place, and the main looper is run on demand.
 */
public final class Tests {
    public static void runTasksInPlace() {
        // Background work now runs on the calling thread instead of a pool, so it finishes inside
        // the call that started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        // Runs every task that is due now on the main looper; delayed tasks need idleFor with a
        // duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(AppCompatActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(AppCompatActivity activity, int id) {
        // The view must be a TextView or a subclass such as EditText; any other view fails the
        // cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(AppCompatActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static boolean shown(AppCompatActivity activity, int id) {
        // INVISIBLE and GONE both count as not shown; only the view's own flag is checked, not its
        // parents'.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Lets an installed app show the URL. */
    public static void browserFor(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        // Matching uses this exact intent, action and parsed URI, so other URLs still resolve to
        // no app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    public static Fragment top(AppCompatActivity activity, int containerId) {
        // Returns whatever fragment is in the container now, or null when it is empty.
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }
}
