package com.kwai.sun.hisense.util.config;

import app.switchconfig.SwitchConfigManagerImpl;

/**
 * The app's settings that the server hands out through the switch config.
 */
public class AppConfigManager {

    /**
     * Whether the main screen asks the user to turn notifications on; off until the server says so.
     */
    static final String KEY_SHOW_NOTIFICATION_GUIDE = "show_notification_guide";

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean shouldShowNotificationGuide() {
        return SwitchConfigManagerImpl.getInstance().getBoolean(KEY_SHOW_NOTIFICATION_GUIDE, false);
    }

    private static class InstanceHolder {
        private static final AppConfigManager INSTANCE = new AppConfigManager();
    }
}
