package com.wellaren.context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings, read once at start from res/raw/settings.properties.
 */
public final class Settings {
    public final ThemeSettings theme = new ThemeSettings();
    public String[] loginMethods;
    public String searchUrl;
    public Long forumModuleId;
    public String forumUrl;
    public int pageSize;
    public boolean wifiOnly;

    Settings(InputStream in) throws IOException {
        Properties p = new Properties();
        p.load(in);
        theme.PrimaryBgColor = p.getProperty("theme.PrimaryBgColor");
        theme.ActionBarBgColor = p.getProperty("theme.ActionBarBgColor");
        loginMethods = p.getProperty("login.methods").split(",");
        searchUrl = p.getProperty("search.url");
        forumModuleId = Long.valueOf(p.getProperty("forum.moduleId"));
        forumUrl = p.getProperty("forum.url");
        pageSize = Integer.parseInt(p.getProperty("pageSize"));
        wifiOnly = Boolean.parseBoolean(p.getProperty("wifiOnly"));
    }
}
