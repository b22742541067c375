/*
 * Robolectric tests of the explore screen's search against a local SearchServer. They cover the
 * result rows and their checkbox icons, adding and removing a source in ModuleManager by tapping
 * rows, a checked state that survives a new fragment, dark theme colours, and empty and failed
 * searches. setUp points settings.searchUrl at the server before each test, because one test
 * redirects it to an unreachable port.
 */
package com.wellaren.explore;

import static com.wellaren.Tests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.online.clinic.R;
import com.wellaren.activity.MainActivity;
import com.wellaren.context.ApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreFragmentTest {
    /**
     * Static, so the server is created on the first setUp and reused by every later test.
     */
    private static SearchServer server;
    private ApplicationContext app;

    @Before
    public void setUp() throws Exception {
        runTasksInPlace();
        if (server == null) {
            server = new SearchServer(0);
        }
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        // Reset on every run, since noMatchShowsTheEmptyViewAndAFailureTheError points it at port
        // 1.
        app.settings.searchUrl = server.url + "/search";
    }

    /**
     * Opens the screen from the main menu; idle completes the fragment transaction before the
     * fragment is looked up.
     */
    private ExploreFragment open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.string.explore);
        idle();
        return (ExploreFragment) top(main, R.id.main_content_frame);
    }

    private static void search(ExploreFragment fragment, String term) {
        fragment.queryInput.setText(term);
        fragment.getView().findViewById(R.id.search).performClick();
        idle();
    }

    private static View row(ExploreFragment fragment, int position) {
        // Builds a fresh row with no recycled view, so it reflects the adapter's current state.
        return fragment.sourceAdapter.getView(position, null, fragment.listView);
    }

    private static int checkbox(View row) {
        // Compares icons by the drawable resource they were created from.
        return shadowOf(((ImageView) row.findViewById(R.id.checkbox)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void searchListsTheMatchingSources() {
        ExploreFragment fragment = open();
        search(fragment, "clinic");
        assertEquals(2, fragment.listView.getAdapter().getCount());
        View row = row(fragment, 0);
        assertEquals("Health Matters Weekly", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.ic_check_box_outline_blank_grey600_24dp, checkbox(row));
        assertFalse(fragment.busy);
        assertTrue(fragment.loaded);
        fragment.queryInput.setText("sleep");
        fragment.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, fragment.sourceAdapter.getCount());
    }

    @Test
    public void aTappedSourceIsKeptAndShownCheckedInANewSearch() {
        ExploreFragment fragment = open();
        search(fragment, "clinic");
        fragment.listView.performItemClick(row(fragment, 1), 1, 1);
        assertEquals(R.drawable.ic_check_box_grey600_24dp, checkbox(row(fragment, 1)));
        assertTrue(app.moduleManager.modules.containsKey("http://feeds.example.org/nurse-notes"));
        fragment.listView.performItemClick(row(fragment, 0), 0, 0);
        fragment.listView.performItemClick(row(fragment, 0), 0, 0);
        assertFalse(app.moduleManager.modules.containsKey("http://feeds.example.org/health-matters"));
        assertEquals(R.drawable.ic_check_box_outline_blank_grey600_24dp, checkbox(row(fragment, 0)));

        fragment = open();
        search(fragment, "nurse");
        assertEquals(R.drawable.ic_check_box_grey600_24dp, checkbox(row(fragment, 0)));
    }

    @Test
    public void theDarkThemeGivesLightText() {
        assertEquals(Color.BLACK, open().queryInput.getCurrentTextColor());
        app.settings.theme.PrimaryBgColor = "DARK";
        ExploreFragment fragment = open();
        assertEquals(Color.WHITE, fragment.queryInput.getCurrentTextColor());
        assertEquals(0xFF303030, ((ColorDrawable) fragment.getActivity().getWindow().getDecorView().getBackground()).getColor());
        search(fragment, "sleep");
        assertEquals(0xFFEEEEEE, ((TextView) row(fragment, 0).findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void noMatchShowsTheEmptyViewAndAFailureTheError() {
        ExploreFragment fragment = open();
        search(fragment, "no such podcast");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty).getVisibility());
        app.settings.searchUrl = "http://localhost:1/search";
        search(fragment, "sleep");
        assertEquals("Something went wrong. Please try again.", toast());
        assertFalse(fragment.busy);
    }
}
