package it.gmariotti.cardslib.library.internal;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the card library's card header: createView(parent) builds its view.
 */
public abstract class CardHeader {
    public abstract View createView(ViewGroup parent);
}
