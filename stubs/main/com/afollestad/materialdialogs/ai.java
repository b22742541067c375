package com.afollestad.materialdialogs;

/**
 * Stand-in for the dialog library's obfuscated theme: a dark and a light platform alert theme.
 */
public enum ai {
    a(android.R.style.Theme_DeviceDefault_Dialog_Alert),
    b(android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

    final int style;

    ai(int style) {
        this.style = style;
    }
}
