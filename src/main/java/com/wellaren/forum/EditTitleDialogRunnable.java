/*
 * Builds and shows the edit-title dialog for one post, with the field prefilled from post.title.
 * The show listener and the callback both receive this runnable, and through it the submit step
 * later reaches the fragment and postId.
 */
package com.wellaren.forum;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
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
        // autoDismiss(false) keeps the dialog open after a button press, so closing it is left to
        // the callback.
        MaterialDialog dialog = new MaterialDialog.Builder(this.fragment.getActivity()).title(R.string.edit_title).customView(R.layout.forum_moderate_edit_topic_title_edittext, false).positiveText(android.R.string.ok).showListener(new EditTitleDialogListener(this)).callback(new EditTitleDialogCallback(this)).negativeText(android.R.string.cancel).theme(Theme.LIGHT).autoDismiss(false).build();
        ((EditText) dialog.getCustomView().findViewById(R.id.text)).setText(this.post.title);
        dialog.show();
    }
}
