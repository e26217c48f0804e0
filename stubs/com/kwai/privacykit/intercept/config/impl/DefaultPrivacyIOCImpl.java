/*
 * Stand-in for the privacy kit's default components (com.kwai.privacykit...DefaultPrivacyIOCImpl),
 * which PrivacyConfigHolder falls back to before the host app has set its own. Not served by any
 * registry. With no host: nothing is agreed, no function is replaced or decided, nothing is
 * stored, logs go to android.util.Log and tracked events are dropped.
 */
package com.kwai.privacykit.intercept.config.impl;

import android.util.Log;

import privacy.PrivacyAccessor;
import privacy.PrivacyContext;
import privacy.PrivacyLogger;
import privacy.PrivacyTracker;
import privacy.limiter.PrivacyLimiterState;
import util.function.PrivacyFunction;

public final class DefaultPrivacyIOCImpl implements PrivacyLogger, PrivacyTracker, PrivacyAccessor, PrivacyContext {
    public static final DefaultPrivacyIOCImpl e = new DefaultPrivacyIOCImpl();

    private DefaultPrivacyIOCImpl() {
    }

    @Override
    public void verbose(String tag, String text) {
        Log.v(tag, text);
    }

    @Override
    public void info(String tag, String text) {
        Log.i(tag, text);
    }

    @Override
    public void debug(String tag, String text) {
        Log.d(tag, text);
    }

    @Override
    public void error(String tag, String text, Throwable throwable) {
        Log.e(tag, text, throwable);
    }

    @Override
    public void onTrackEvent(String funName, String ruleType, boolean async, boolean hitLimiter, boolean hasPa,
            String errorMsg, PrivacyLimiterState limiterState) {
    }

    @Override
    public PrivacyFunction findFunction(String funName) {
        return null;
    }

    @Override
    public Boolean isFunctionAllowed(String funName) {
        return null;
    }

    @Override
    public String getConfig(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public boolean isPrivacyAgreed() {
        return false;
    }

    @Override
    public boolean isAppInForeground() {
        return false;
    }

    @Override
    public void recordEvent(String eventName, String eventMsg) {
    }
}
