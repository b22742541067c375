/*
 * Tests the private message screens with a user signed in under module 1 before each test. They
 * cover inbox paging, showing a message in a WebView, the refresh and reply menu items, sending a
 * reply that the server records, the switch to sign-in after signing out, queued downloads, and
 * fullscreen video.
 */
package com.wellaren.forum;

import static com.wellaren.Tests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.online.clinic.R;
import com.wellaren.activity.forum.ForumNewMessageActivity;
import com.wellaren.activity.forum.ForumSignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Map;

public class ForumMessagesTest extends ForumScreens {
    @Before
    public void signIn() {
        // ForumManager reads the user from the session of settings.forumModuleId, so these tests
        // rely on that id being 1.
        app.forumManager.signIn(1L, "alice", "secret");
    }

    private ForumMessagesFragment inbox() {
        tap("Messages");
        return (ForumMessagesFragment) top(main, R.id.main_content_frame);
    }

    private ForumMessageFragment firstMessage() {
        // Clicking position 0 with a null view opens the first message.
        inbox().listView.performItemClick(null, 0, 0);
        idle();
        return (ForumMessageFragment) top(main, R.id.main_content_frame);
    }

    private static String page(ForumMessageFragment fragment) {
        // The HTML most recently loaded into the message's WebView.
        return shadowOf(fragment.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theBoxLoadsPageByPage() {
        ForumMessagesFragment fragment = inbox();
        assertEquals(20, fragment.adapter.getCount());
        assertEquals(1, fragment.listView.getFooterViewsCount());
        fragment.loadMoreFooter.performClick();
        idle();
        assertEquals(25, fragment.adapter.getCount());
        assertEquals(0, fragment.listView.getFooterViewsCount());
        assertEquals("Messages (25)", main.getTitle().toString());

        app.forumManager.signOut(1L);
        fragment.loadMoreFooter.performClick();
        idle();
        assertEquals("Please sign in", toast());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }

    @Test
    public void aMessageShowsInTheWebViewAndIsRepliedTo() {
        ForumMessageFragment fragment = firstMessage();
        assertTrue(page(fragment).contains("Your results are in"));
        Menu menu = ((Toolbar) main.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        // Both refresh and reply must be shown as action buttons, not in the overflow menu.
        assertTrue(((MenuItemImpl) menu.findItem(R.id.menu_refresh)).requiresActionButton() && ((MenuItemImpl) menu.findItem(R.id.menu_new_message)).requiresActionButton());
        shadowOf(main).clickMenuItem(R.id.menu_refresh);
        idle();
        // After refresh the page must mention the attachment's file name.
        assertTrue(page(fragment).contains("results.pdf"));

        shadowOf(main).clickMenuItem(R.id.menu_new_message);
        Intent reply = shadowOf(main).getNextStartedActivity();
        // The reply intent is prefilled with the original sender and subject.
        assertEquals("bob", reply.getStringExtra("ARG_USER_NAME"));
        assertEquals("Your results", reply.getStringExtra("ARG_SUBJECT"));
        ForumNewMessageActivity composer = Robolectric.buildActivity(ForumNewMessageActivity.class, reply).setup().get();
        // An empty body is refused with a "required" error and nothing is sent.
        click(composer, R.id.send);
        assertEquals("required", ((android.widget.TextView) composer.findViewById(R.id.body)).getError().toString());
        type(composer, R.id.body, "Thanks!");
        click(composer, R.id.send);
        assertEquals(Activity.RESULT_OK, shadowOf(composer).getResultCode());
        // The server's newest recorded message: owner is the recipient and author is the signed-in
        // member.
        Map<String, Object> sent = server.messages.get(server.messages.size() - 1);
        assertEquals("bob", sent.get("owner"));
        assertEquals("alice", sent.get("author"));
        assertEquals("Thanks!", sent.get("body"));

        // Signed out, the reply item opens the sign-in screen instead of the composer.
        app.forumManager.signOut(1L);
        shadowOf(main).clickMenuItem(R.id.menu_new_message);
        assertEquals(ForumSignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadsAreQueuedAndVideosGoFullscreen() {
        WebView webView = firstMessage().webView;
        // Starting a download must queue exactly one DownloadManager request and toast the file
        // name.
        shadowOf(webView).getDownloadListener().onDownloadStart(server.url + "/files/results.pdf", "agent", null, "application/pdf", 10);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("Downloading: results.pdf", toast());

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Showing a custom view hides the content frame and the action bar. After hiding it, they
        // return only once the clock has advanced, hence idleFor one second.
        chrome.onShowCustomView(new View(main), () -> { });
        assertFalse(shown(main, R.id.main_content_frame));
        assertFalse(main.getSupportActionBar().isShowing());
        chrome.onHideCustomView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(main, R.id.main_content_frame));
        assertTrue(main.getSupportActionBar().isShowing());
    }
}
