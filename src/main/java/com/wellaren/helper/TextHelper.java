package com.wellaren.helper;

import android.content.Context;

public final class TextHelper {

    /**
     * The string resource named by the key, or the key itself when there is none.
     */
    public static String translate(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }
}
