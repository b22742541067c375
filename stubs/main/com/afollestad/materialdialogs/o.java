package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the dialog library's obfuscated builder, on the platform AlertDialog: a(int) title,
 * b(int) custom view layout, f() and g() positive and negative buttons, a(ButtonCallback),
 * a(OnShowListener), c(ai) theme, i() build and j() build and show.
 */
public final class o {
    final Context context;
    int title;
    int layout;
    boolean positive;
    boolean negative;
    ButtonCallback callback;
    DialogInterface.OnShowListener showListener;
    ai theme = ai.b;

    public o(Context context) {
        this.context = context;
    }

    public o a(int title) {
        this.title = title;
        return this;
    }

    public o b(int layout) {
        this.layout = layout;
        return this;
    }

    public o f() {
        positive = true;
        return this;
    }

    public o g() {
        negative = true;
        return this;
    }

    public o a(ButtonCallback callback) {
        this.callback = callback;
        return this;
    }

    public o a(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public o c(ai theme) {
        this.theme = theme;
        return this;
    }

    public j i() {
        return new j(this);
    }

    public j j() {
        j dialog = i();
        dialog.show();
        return dialog;
    }
}
