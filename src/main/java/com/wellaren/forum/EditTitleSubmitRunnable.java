/*
 * Checks the title typed into the edit dialog and starts EditTitleTask with the fragment and post
 * id, which it reaches through callback.runnable, only when the trimmed text is not empty.
 */
package com.wellaren.forum;

import android.text.TextUtils;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.online.clinic.R;

final class EditTitleSubmitRunnable implements Runnable {
    final EditTitleDialogCallback callback;
    final MaterialDialog dialog;

    EditTitleSubmitRunnable(EditTitleDialogCallback editTitleDialogCallback, MaterialDialog dialog) {
        this.callback = editTitleDialogCallback;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        EditText title = (EditText) this.dialog.findViewById(R.id.text);
        // The text is trimmed before the check, so "   " becomes "" and is rejected as required.
        String text = title.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            title.setError(this.callback.runnable.fragment.getString(R.string.required));
            return;
        }
        // A previous "required" error is cleared before the task starts; the dialog itself is not
        // dismissed here.
        title.setError(null);
        new EditTitleTask(this.callback.runnable.fragment, this.callback.runnable.postId, text).execute();
    }
}
