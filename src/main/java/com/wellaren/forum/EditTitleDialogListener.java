package com.wellaren.forum;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.online.clinic.R;

/**
 * Puts the focus in the title field once the dialog shows.
 */
final class EditTitleDialogListener implements DialogInterface.OnShowListener {
    final EditTitleDialogRunnable runnable;

    EditTitleDialogListener(EditTitleDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ((MaterialDialog) dialog).getCustomView().findViewById(R.id.text).requestFocus();
    }
}
