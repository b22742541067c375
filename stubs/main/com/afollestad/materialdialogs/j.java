package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for the dialog library's obfuscated dialog: an AlertDialog with the builder's custom
 * view, which g() gives. The positive button calls the callback; the negative one dismisses.
 */
public final class j extends AlertDialog {
    private final View customView;

    j(o builder) {
        super(builder.context, builder.theme.style);
        setTitle(builder.title);
        customView = LayoutInflater.from(getContext()).inflate(builder.layout, null);
        setView(customView);
        if (builder.positive) {
            setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok), (OnClickListener) null);
        }
        if (builder.negative) {
            setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), (OnClickListener) null);
        }
        setOnShowListener(dialog -> {
            if (builder.positive) {
                getButton(BUTTON_POSITIVE).setOnClickListener(v -> builder.callback.onPositive(this));
            }
            if (builder.showListener != null) {
                builder.showListener.onShow(dialog);
            }
        });
    }

    public View g() {
        return customView;
    }
}
