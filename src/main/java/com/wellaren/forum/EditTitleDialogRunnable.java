package com.wellaren.forum;

import android.widget.EditText;

import com.afollestad.materialdialogs.ai;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.o;
import com.wellaren.model.forum.PostItem;
import com.online.clinic.R;

final class EditTitleDialogRunnable implements Runnable {
    final TopicFragment fragment;
    final String postId;
    final PostItem post;

    EditTitleDialogRunnable(TopicFragment topicFragment, String postId, PostItem post) {
        this.fragment = topicFragment;
        this.postId = postId;
        this.post = post;
    }

    @Override
    public final void run() {
        // The dialog is built without being shown, so the text field can be filled with the post's
        // current title before the user sees it.
        j dialog = new o(this.fragment.getActivity()).a(R.string.edit_title).b((int) R.layout.forum_moderate_edit_topic_title_edittext).f().a(new EditTitleDialogListener(this)).a(new EditTitleDialogCallback(this)).g().c(ai.b).i();
        ((EditText) dialog.g().findViewById(R.id.text)).setText(this.post.title);
        dialog.show();
    }
}
