package com.wellaren.forum;

import static com.wellaren.Tests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.online.clinic.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubHttp;

public class TopicFragmentTest extends ForumScreens {

    private TopicFragment openTopic(int position) {
        shadowOf(main).clickMenuItem(R.string.forum);
        idle();
        TopicListFragment list = (TopicListFragment) top(main, R.id.main_content_frame);
        list.getListView().performItemClick(null, position, position);
        idle();
        return (TopicFragment) top(main, R.id.main_content_frame);
    }

    private void menu(int item, String toast) {
        shadowOf(main).clickMenuItem(item);
        idle();
        assertEquals(toast, toast());
    }

    private static EditText dialogField(MaterialDialog dialog, String text) {
        EditText field = (EditText) dialog.findViewById(R.id.text);
        field.setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return field;
    }

    @Test
    public void moderationActionsGoBothWays() {
        TopicFragment fragment = openTopic(2);
        assertSame(app.forumState.currentTopic, fragment.topic);
        Map<String, Object> topic = server.topics.get("3");
        menu(R.string.approve, "The topic is approved");
        assertEquals(true, topic.get("approved"));
        menu(R.string.approve, "The topic is no longer approved");
        assertEquals(false, topic.get("approved"));
        menu(R.string.lock, "The topic is locked");
        menu(R.string.lock, "The topic is unlocked");
        menu(R.string.sticky, "The topic is sticky");
        menu(R.string.sticky, "The topic is no longer sticky");
        assertEquals(false, topic.get("locked"));
        assertEquals(false, topic.get("sticky"));
        shadowOf(main).clickMenuItem(R.string.flag);
        idle();
        assertEquals(true, topic.get("flagged"));
        shadowOf(main).clickMenuItem(R.string.flag);
        idle();
        assertEquals(false, topic.get("flagged"));

        topic.put("locked", true);
        menu(R.string.lock, "Topic is already locked");
        menu(R.string.delete, "The topic is deleted");
        assertEquals(true, topic.get("deleted"));
        assertTrue(top(main, R.id.main_content_frame) instanceof TopicListFragment);
    }

    @Test
    public void aRefusalWithoutMessageShowsTheStandardError() throws Exception {
        TopicFragment fragment = openTopic(0);
        app.settings.forumUrl = StubHttp.start(0, exchange -> StubHttp.sendJson(exchange, StubHttp.map("success", false)));
        menu(R.string.approve, "Something went wrong. Please try again.");
        shadowOf(main).clickMenuItem(R.string.flag);
        idle();
        assertEquals("Something went wrong. Please try again.", toast());
        assertFalse(fragment.topic.flagged);
    }

    @Test
    public void postsAreLikedReportedAndRenamed() {
        TopicFragment fragment = openTopic(0);
        assertEquals("Hello everyone", text(main, R.id.post_title));
        click(main, R.id.like);
        assertEquals("5 likes", text(main, R.id.like_count));
        click(main, R.id.like);
        assertEquals("You already liked this post", toast());
        assertEquals(5, server.posts.get("101").get("likeCount"));

        click(main, R.id.report);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("required", dialogField(dialog, " ").getError().toString());
        assertTrue(dialog.isShowing());
        dialogField(dialog, "Spam");
        assertEquals("Thank you, the report was sent", toast());
        assertEquals("101: Spam", server.reports.get(0));
        assertFalse(dialog.isShowing());

        click(main, R.id.edit_title);
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hello everyone", ((EditText) dialog.findViewById(R.id.text)).getText().toString());
        assertEquals("required", dialogField(dialog, "").getError().toString());
        dialogField(dialog, "Hello all");
        assertEquals("Hello all", text(main, R.id.post_title));
        assertEquals("Hello all", server.posts.get("101").get("title"));
    }
}
