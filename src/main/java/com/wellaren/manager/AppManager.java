package com.wellaren.manager;

import android.app.Activity;
import android.content.res.Configuration;

import com.wellaren.context.ApplicationContext;

import analytics.Tracker;

import java.util.Locale;

public final class AppManager {

    /**
     * Readies the app's shared managers; later calls keep the ones already there.
     */
    public static void initialize(ApplicationContext app) {
        if (app.moduleManager == null) {
            app.moduleManager = new ModuleManager();
            app.tracker = new Tracker();
        }
    }

    /**
     * Puts the device's current locale into the activity's resources.
     */
    public static void applyLocale(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocale(Locale.getDefault());
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }
}
