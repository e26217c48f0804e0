package com.velbeno.utility;

import app.util6.AppContextHolder;

/** The app's settings for its web pages: userAgent is added to a hosted web view's user agent. */
public final class AppConfig {
    public static String userAgent = " imv/" + AppContextHolder.channel + "$";

    private AppConfig() {
    }
}
