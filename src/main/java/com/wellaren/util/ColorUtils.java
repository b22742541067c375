package com.wellaren.util;

import android.graphics.Color;

public final class ColorUtils {

    /**
     * The text colour that reads on the given background: white on dark, black on light.
     */
    public static int getTextColor(int background) {
        double luminance = 0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background);
        return luminance < 128 ? Color.WHITE : Color.BLACK;
    }
}
