package com.wellaren.forum;

import com.afollestad.materialdialogs.ai;
import com.afollestad.materialdialogs.o;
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
        // Opens the report dialog only while the post is still found in the fragment; otherwise
        // nothing happens.
        if (this.fragment.findPost(this.postId) != null) {
            new o(this.fragment.getActivity()).a((int) R.string.report).b((int) R.layout.forum_report_dialog_edittext).f().a(new ReportDialogCallback(this)).g().c(ai.b).j();
        }
    }
}
