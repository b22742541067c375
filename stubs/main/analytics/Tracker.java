package analytics;

import android.util.Log;

/**
 * Stand-in for the analytics service: logs each screen that is tracked.
 */
public final class Tracker {
    public void track(String screen) {
        Log.i("Tracker", "screen " + screen);
    }
}
