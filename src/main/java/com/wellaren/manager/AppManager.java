package com.wellaren.manager;

import com.wellaren.context.ApplicationContext;

import analytics.Tracker;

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
}
