/*
 * Default bodies for KrnHost members, each taking the host as an explicit first argument. The
 * switches return false except isEnabledByDefault, which returns true. No cache use or URL
 * interception is allowed, the fallback URL is null and three retries are allowed. The list
 * getters return empty lists, error recording does nothing, and logging builds a fresh
 * DefaultHostLogger.
 */
package app.common2;

import android.content.Context;

import androidx.annotation.UiThread;

import com.kuaishou.krn.model.LaunchModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.krn.listener.PreloadModule;
import krn.bundle.HostInterceptor;
import s70.DefaultHostLogger;
import s70.HostLogger;
import com.kwai.middleware.azeroth.network.HostProvider;

/**
 * KrnHostKt
 */
public final class KrnHostKt {
    public static boolean isDebugMode(KrnHost host) {
        return false;
    }

    public static boolean isPreloadEnabled(KrnHost host) {
        return false;
    }

    @UiThread
    public static boolean shouldUseCache(KrnHost host, HostProvider hostProvider, LaunchModel launchModel, String url) {
        return false;
    }

    public static boolean shouldInterceptUrl(KrnHost host, Context context, String url) {
        return false;
    }

    /**
     * Null rather than an empty string, so callers need a null check before using the URL.
     */
    public static String getFallbackUrl(KrnHost host) {
        return null;
    }

    /**
     * Example: with this default an operation is retried at most 3 times after its first failure,
     * if callers count retries that way.
     */
    public static int getMaxRetryCount(KrnHost host) {
        return 3;
    }

    public static boolean isEnabledByDefault(KrnHost host) {
        return true;
    }

    /**
     * Routes logEvent into the host's reportEvent, so an implementer only has to provide
     * reportEvent.
     */
    public static void logEvent(KrnHost host, String eventType, String eventValue) {
        host.reportEvent(eventType, eventValue);
    }

    /**
     * Collections.emptyList is immutable; adding to this result throws
     * UnsupportedOperationException.
     */
    public static List<HostInterceptor> getInterceptors(KrnHost host) {
        return Collections.emptyList();
    }

    public static List<Map<String, String>> getHeaders(KrnHost host) {
        return Collections.emptyList();
    }

    public static List<PreloadModule> getPreloadModules(KrnHost host) {
        return Collections.emptyList();
    }

    /**
     * Empty body: the throwable is not reported or stored anywhere.
     */
    public static void recordError(KrnHost host, Throwable e) {
    }

    /**
     * No logger is cached, so each call returns a distinct instance.
     */
    public static HostLogger createLogger(KrnHost host) {
        return new DefaultHostLogger();
    }
}
