package com.afollestad.materialdialogs;

/**
 * Stand-in for the dialog library's button callback: the positive button calls it and leaves the
 * dialog open.
 */
public abstract class ButtonCallback {
    public abstract void onPositive(j dialog);
}
