package com.wellaren.forum;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.online.clinic.R;

/**
 * The positive button submits the title; the dialog closes once the title is accepted.
 */
final class EditTitleDialogCallback extends MaterialDialog.ButtonCallback {
    final EditTitleDialogRunnable runnable;

    EditTitleDialogCallback(EditTitleDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        new EditTitleSubmitRunnable(this, dialog).run();
        if (((EditText) dialog.findViewById(R.id.text)).getError() == null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
