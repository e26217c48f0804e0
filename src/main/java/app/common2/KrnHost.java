/*
 * Host contract queried by the KRN container for debug and preload switches, cache and
 * URL-interception decisions, fallback URL, retry limit, logging and error reporting, downloads,
 * interceptors, headers, packages and common parameters. KrnHostKt supplies default bodies for
 * several of these members, so an implementation that relies on those defaults inherits their
 * fixed values.
 */
package app.common2;

import android.content.Context;

import androidx.annotation.UiThread;

import app.template.TemplateBundleInfo;

import com.kuaishou.krn.model.LaunchModel;

import java.util.List;
import java.util.Map;

import app.krn.listener.PreloadModule;
import krn.bundle.HostInterceptor;
import s70.HostLogger;
import download2.Downloader;
import com.kwai.middleware.azeroth.network.HostProvider;

/**
 * KrnHost
 */
public interface KrnHost {

    boolean isDebugModeEnabled();

    /**
     * 宿主预加载开关
     */
    boolean isPreloadEnabled();

    @UiThread
    boolean shouldUseCache(HostProvider hostProvider, LaunchModel
        launchModel, String url);

    boolean shouldInterceptUrl(Context context, String url);

    /**
     * The KrnHostKt default returns null, so callers must handle a missing fallback URL.
     */
    String getFallbackUrl();

    /**
     * 最大重试次数
     */
    int getMaxRetryCount();

    boolean isEnabledByDefault();

    /**
     * 事件上报
     */
    void logEvent(String eventType, String eventValue);

    List<PreloadModule> getPreloadModules();

    /**
     * The KrnHostKt default builds a new DefaultHostLogger on each call.
     */
    HostLogger createLogger();

    List<HostInterceptor> getInterceptors();

    void reportError(Throwable e);

    Downloader getDownloader();

    void prepare();

    void release();

    public CommonParams getCommonParams();

    /**
     * KrnHostKt.logEvent forwards to this method, so with that default both event methods reach
     * the same sink.
     */
    void reportEvent(String eventType, String eventValue);

    void handleCaughtException(Throwable throwable);

    void clearCache(String key);

    List<TemplateBundleInfo> getPackages();

    List<Map<String, String>> getHeaders();

    void setParam(String key, String value);
}
