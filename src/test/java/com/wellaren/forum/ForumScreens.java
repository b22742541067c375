package com.wellaren.forum;

import static com.wellaren.Tests.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.online.clinic.R;

import com.wellaren.activity.MainActivity;
import com.wellaren.context.ApplicationContext;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.ForumServer;

/**
 * What the forum tests share: a fresh forum server that the settings point at, and the start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ForumScreens {
    ForumServer server;
    ApplicationContext app;
    MainActivity main;

    @Before
    public void startForum() throws Exception {
        runTasksInPlace();
        server = new ForumServer(0);
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        app.settings.forumUrl = server.url;
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /** The card's header, then its rows, as shown. */
    List<String> card() {
        shadowOf(main).clickMenuItem(R.string.account);
        idle();
        ViewGroup card = (ViewGroup) ((ViewGroup) top(main, R.id.main_content_frame).getView()).getChildAt(0);
        List<String> shown = new ArrayList<>();
        shown.add(((TextView) card.getChildAt(0).findViewById(R.id.name)).getText().toString());
        for (int i = 1; i < card.getChildCount(); i++) {
            shown.add(((TextView) card.getChildAt(i).findViewById(R.id.row_label)).getText().toString());
        }
        return shown;
    }

    Intent tap(String row) {
        int index = card().indexOf(row);
        ViewGroup card = (ViewGroup) ((ViewGroup) top(main, R.id.main_content_frame).getView()).getChildAt(0);
        card.getChildAt(index).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
