/*
 * Process-wide holder of the web prefetch state. init checks a PreFetcherConfig, fixes the root
 * directory and replays the last config saved in SharedPreferences through updateConfig.
 * updateConfig stores each new ResourceConfig under the same key and asks WebResourceCache to sync
 * the files under the root directory. Other classes read isEnabled, getChecksum, getRootDir and
 * getContext. init must run before updateConfig or getContext, because both read the config field.
 */
package app.prefetch;

import android.content.Context;
import android.text.TextUtils;

import app.resource2.ResourceConfig;

import app.util6.AppContextHolder;
import app.util6.JsonUtils;

import debug.Log2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.Objects;

/**
 * web预加载控制
 */
public class PreFetcher {

    public static final String SP_NAMESPACE = "pre_fetcher_namespace";
    public static final String SP_CONFIG_KEY = "pre_fetcher_config";
    public PreFetcherConfig config;
    public File rootDir;
    public ResourceConfig remoteConfig;

    public static class Holder {

        /**
         * Created on the first getInstance call; class initialisation makes this happen once, even
         * across threads.
         */
        public static final PreFetcher INSTANCE = new PreFetcher();
    }

    public PreFetcher() {

    }

    public static PreFetcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 判断是否可以使用本地离线包
     */
    public boolean isEnabled() {
        // False until a config with useCache set has been applied, so the cache stays off before
        // init and after a null config.
        return remoteConfig != null && remoteConfig.useCache;
    }

    /**
     * 当前远程配置version
     */
    public String getChecksum() {
        return remoteConfig != null ? remoteConfig.version : "";
    }

    /**
     * 获取离线包根路径
     */
    public File getRootDir() {
        return rootDir;
    }

    public Context getContext() {
        Object invokeParams = PatchProxy.apply(null, this, PreFetcher.class, "3");
        if (invokeParams != PatchProxyResult.class) {
            return (Context) invokeParams;
        }

        // Throws NullPointerException if called before init, because config is still null.
        return config.getContext();
    }

    /**
     * 初始化
     */
    public void init(PreFetcherConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, PreFetcher.class, "1")) {
            return;
        }

        Objects.requireNonNull(config, "PreFetcherConfig must not null");
        Objects.requireNonNull(config.getContext(), "PreFetcherConfig context must not null");

        if (TextUtils.isEmpty(config.getRootFilePath())) {
            throw new RuntimeException("PreFetcherConfig rootFilePath must not empty");
        }

        this.config = config;

        rootDir = new File(this.config.getRootFilePath());
        // 初始化config
        String text = getContext().getSharedPreferences(SP_NAMESPACE, Context.MODE_PRIVATE).
            getString(SP_CONFIG_KEY, "");
        ResourceConfig resourceConfig = JsonUtils.fromJson(text, ResourceConfig.class);
        // Saves the stored config again and starts a file sync at start-up, so files from older
        // configs are cleaned up even without a network fetch.
        updateConfig(resourceConfig);
    }

    public void updateConfig(ResourceConfig resourceConfig) {
        if (PatchProxy.applyVoidOneRefs(resourceConfig, this, PreFetcher.class, "2")) {
            return;
        }

        remoteConfig = resourceConfig;
        getContext().getSharedPreferences(SP_NAMESPACE, Context.MODE_PRIVATE).
            edit().putString(SP_CONFIG_KEY, JsonUtils.toJson(resourceConfig)).apply();

        // A null config is still saved, but no sync runs, so files already in the root directory
        // stay.
        if (remoteConfig != null) {
            if (AppContextHolder.isDebuggable()) {
                Log2.INSTANCE.logConfig(JsonUtils.toJson(remoteConfig));
            }

            WebResourceCache.syncResources(remoteConfig.resources);
        }
    }
}
