/*
 * Handles the report dialog's buttons for one post.
 */
package com.wellaren.forum;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.online.clinic.R;

/**
 * The positive button submits the report; the dialog closes once a reason is given.
 */
final class ReportDialogCallback extends MaterialDialog.ButtonCallback {
    final ReportDialogRunnable runnable;

    ReportDialogCallback(ReportDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Submission runs at once on this thread; afterwards an error on the text field keeps the
        // dialog open for correction, while cancel always closes it.
        new ReportSubmitRunnable(this, dialog).run();
        if (((EditText) dialog.findViewById(R.id.text)).getError() == null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
