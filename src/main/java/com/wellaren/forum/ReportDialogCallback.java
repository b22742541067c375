package com.wellaren.forum;

import android.widget.EditText;

import com.afollestad.materialdialogs.ButtonCallback;
import com.afollestad.materialdialogs.j;
import com.online.clinic.R;

/**
 * The positive button submits the report; the dialog closes once a reason is given.
 */
final class ReportDialogCallback extends ButtonCallback {
    final ReportDialogRunnable runnable;

    ReportDialogCallback(ReportDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPositive(j dialog) {
        new ReportSubmitRunnable(this, dialog).run();
        if (((EditText) dialog.findViewById(R.id.text)).getError() == null) {
            dialog.dismiss();
        }
    }
}
