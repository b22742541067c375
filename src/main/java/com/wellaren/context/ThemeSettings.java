package com.wellaren.context;

public final class ThemeSettings {
    public String PrimaryBgColor;
    public String ActionBarBgColor;
}
