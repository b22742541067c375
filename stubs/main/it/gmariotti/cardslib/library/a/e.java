package it.gmariotti.cardslib.library.a;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the card library's obfuscated card header: a(parent) builds its view.
 */
public abstract class e {
    public abstract View a(ViewGroup parent);
}
