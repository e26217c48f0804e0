/*
 * Static registry shared by the upgrade code: the application, an optional config and requester
 * factory, and an activity provider. config and requester have no setters and are assigned through
 * their public fields. While they are null, getConfig and getRequester return the built-in
 * defaults. application and activityProvider have no fallback and read null until they are set.
 */
package upgrade;

import android.app.Application;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import contract.Downloader;
import config.UpgradeConfig;
import contract.UpgradeRequester;
import contract.UpgradeRequesterFactory;
import download.DefaultDownloader;
import request.DefaultUpgradeRequester;

public class UpgradeGlobals {
    public static Application application;

    // 可自定义的
    public static UpgradeConfig config;

    public static UpgradeConfig defaultConfig = new UpgradeConfig() {
        @Override
        public Downloader getDownloader() {
            Object applyResult = PatchProxy.apply(null, this, getClass(), "1");
            if (applyResult != PatchProxyResult.class) {
                return (Downloader) applyResult;
            }
            // Each call builds a new DefaultDownloader.
            return new DefaultDownloader();
        }
    };

    public static UpgradeRequesterFactory requester;

    public static UpgradeRequesterFactory defaultRequester = new UpgradeRequesterFactory() {
        @Override
        public UpgradeRequester create() {
            Object applyResult = PatchProxy.apply(null, this, getClass(), "1");
            if (applyResult != PatchProxyResult.class) {
                return (UpgradeRequester) applyResult;
            }
            // Each call builds a new DefaultUpgradeRequester, so every check made through the
            // default factory uses its own requester.
            return new DefaultUpgradeRequester();
        }
    };

    public static ActivityProvider activityProvider;

    /**
     * Returns null until setApplication runs, and both ActivityTracker and UpgradePrefs
     * dereference the result.
     */
    public static Application getApplication(){
        return application;
    }

    public static UpgradeRequesterFactory getRequester() {
        return requester != null ? requester : defaultRequester;
    }

    public static UpgradeConfig getConfig() {
        return config != null ? config : defaultConfig;
    }

    public static ActivityProvider getActivityProvider() {
        return activityProvider;
    }

    public static void setApplication(Application application) {
        UpgradeGlobals.application = application;
    }

    public static void setActivityProvider(ActivityProvider activityProvider) {
        UpgradeGlobals.activityProvider = activityProvider;
    }
}
