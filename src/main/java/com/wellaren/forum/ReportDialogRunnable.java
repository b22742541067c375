/*
 * Opens the report dialog for a post, but only when fragment.findPost finds that id; for an
 * unknown id nothing is shown. The ReportDialogCallback receives this runnable, which gives the
 * submit step access to the fragment and postId.
 */
package com.wellaren.forum;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.online.clinic.R;

final class ReportDialogRunnable implements Runnable {
    final TopicFragment fragment;
    final String postId;

    ReportDialogRunnable(TopicFragment topicFragment, String postId) {
        this.fragment = topicFragment;
        this.postId = postId;
    }

    @Override
    public final void run() {
        if (this.fragment.findPost(this.postId) != null) {
            // autoDismiss(false) keeps the dialog open after OK, so that a validation error can be
            // shown in place.
            new MaterialDialog.Builder(this.fragment.getActivity()).title(R.string.report).customView(R.layout.forum_report_dialog_edittext, false).positiveText(android.R.string.ok).callback(new ReportDialogCallback(this)).negativeText(android.R.string.cancel).theme(Theme.LIGHT).autoDismiss(false).show();
        }
    }
}
