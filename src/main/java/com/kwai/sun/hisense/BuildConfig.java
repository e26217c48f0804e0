package com.kwai.sun.hisense;

/**
 * The app's build settings, which an Android build generates: this build is a release one.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
