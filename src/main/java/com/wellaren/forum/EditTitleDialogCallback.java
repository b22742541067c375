package com.wellaren.forum;

import android.widget.EditText;

import com.afollestad.materialdialogs.ButtonCallback;
import com.afollestad.materialdialogs.j;
import com.online.clinic.R;

/**
 * The positive button submits the title; the dialog closes once the title is accepted.
 */
final class EditTitleDialogCallback extends ButtonCallback {
    final EditTitleDialogRunnable runnable;

    EditTitleDialogCallback(EditTitleDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPositive(j dialog) {
        new EditTitleSubmitRunnable(this, dialog).run();
        if (((EditText) dialog.findViewById(R.id.text)).getError() == null) {
            dialog.dismiss();
        }
    }
}
