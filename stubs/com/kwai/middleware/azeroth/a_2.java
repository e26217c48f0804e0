/*
 * Stand-in for the maker's middleware entry object, which the project names by its short form
 * com.kwai.middleware.azeroth.a_2 (not in src/main/java, no registry serves it). d() is the shared
 * instance; o() answers whether the middleware runs in debug mode, which nothing here turns on;
 * n() takes the app's InitConfig and h() gives it back; f() holds the named path callbacks that
 * the app registers for the middleware's players. g() is the app's context and e() its common
 * params, both from that InitConfig; j() is the stat reporter that custom events go to; s(name)
 * starts a JSON API client for a named component.
 * Only the members that the project's built files call are here.
 */
package com.kwai.middleware.azeroth;

import android.content.Context;

import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.configs.InitConfig;
import com.kwai.middleware.azeroth.logger.StatReporter;
import com.kwai.middleware.azeroth.network.AzerothApiBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private volatile boolean mDebugMode;
    private volatile InitConfig mInitConfig;
    private final PathCallbacks mPathCallbacks = new PathCallbacks();
    private final StatReporter mStatReporter = new StatReporter();

    private a_2() {
    }

    public static a_2 d() {
        return INSTANCE;
    }

    public boolean o() {
        return mDebugMode;
    }

    public void n(InitConfig config) {
        mInitConfig = config;
    }

    public InitConfig h() {
        return mInitConfig;
    }

    /** The common params of the InitConfig handed to n(); null before the middleware is set up. */
    public CommonParams e() {
        InitConfig config = mInitConfig;
        return config == null ? null : config.getCommonParams();
    }

    /** The app's context, from the common params; null before n(). */
    public Context g() {
        CommonParams params = e();
        return params == null ? null : params.getContext();
    }

    public StatReporter j() {
        return mStatReporter;
    }

    public AzerothApiBuilder s(String component) {
        return new AzerothApiBuilder(component);
    }

    public PathCallbacks f() {
        return mPathCallbacks;
    }

    /** A path handed on by one of the middleware's components. */
    public interface PathCallback {
        void onPath(String path);
    }

    /** Callbacks by component name; a later one for the same name replaces the earlier. */
    public static final class PathCallbacks {
        private final Map<String, PathCallback> mCallbacks = new ConcurrentHashMap<>();

        public void a(String name, PathCallback callback) {
            mCallbacks.put(name, callback);
        }
    }
}
