/*
 * Reads the report reason from the dialog and trims it. If any text remains, it starts
 * ReportPostTask with the fragment, the post id and the reason. An empty or blank reason sets a
 * "required" error on the field and sends nothing.
 */
package com.wellaren.forum;

import android.text.TextUtils;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.online.clinic.R;

final class ReportSubmitRunnable implements Runnable {
    final ReportDialogCallback callback;
    final MaterialDialog dialog;

    ReportSubmitRunnable(ReportDialogCallback reportDialogCallback, MaterialDialog dialog) {
        this.callback = reportDialogCallback;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        EditText reason = (EditText) this.dialog.findViewById(R.id.text);
        String text = reason.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            reason.setError(this.callback.runnable.fragment.getString(R.string.required));
            return;
        }
        reason.setError(null);
        new ReportPostTask(this.callback.runnable.fragment, this.callback.runnable.postId, text).execute();
    }
}
