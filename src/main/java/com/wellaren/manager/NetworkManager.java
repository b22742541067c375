/*
 * Reports the wifi-only setting, read from the shared Settings on every call.
 */
package com.wellaren.manager;

import com.wellaren.context.Settings;

public final class NetworkManager {
    private final Settings settings;

    public NetworkManager(Settings settings) {
        this.settings = settings;
    }

    public boolean isWifiOnly() {
        return settings.wifiOnly;
    }
}
