/*
 * Keeps one process-wide CDN dispatch state: a config model parsed from the player config, and a
 * dispatch strategy loaded from local storage or fetched over HTTPS. init wires up storage, query
 * parameters and the network receiver, parses the config, optionally restores the cached strategy,
 * then forces a fetch. updateCDNDispatcherConfig replaces the config later. fetchCDNConfig checks
 * the config, connectivity, parameters and refresh interval, then queues a request on the single
 * fetch thread. That thread parses the response and, on code 200, publishes and persists the new
 * strategy, which player threads read through the getters.
 */
package com.kwai.video.wayne.extend.decision;

import aegon.chrome.base.FileUtils;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.wayne.extend.config.KSVodPlayerConfig;
import com.kwai.video.wayne.player.util.DebugLog;
import com.kwai.video.wayne.player.util.GsonUtil;
import com.kwai.video.wayne.player.util.NetworkUtils;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class CDNDispatcherManager {
    public static final String KEY_CDN_STRATEGY = "vod_key_cdn_strategy";
    public static final String TAG = "KSVodStrategyFetcher";
    public final String FETCH_API_HOST = "https://dispatch-api.example";
    /**
     * Default host, replaced by a non-empty fetchApiHost from each parsed config and not reset
     * when a later config omits it.
     */
    public String mFetchApiHost = FETCH_API_HOST;
    public final String FETCH_API_PATH = "/rest/zt/decision/dispatch_rules/query?";
    public final String AZEROTH_EXPLORELOCALE_KEY = "exploreLocale";

    public Context mContext;
    /**
     * Volatile because the fetch thread writes the strategy while other threads read it through
     * getCDNStrategy.
     */
    public volatile CDNDispatcherStrategy mCdnStrategy;
    public volatile CDNDispatcherConfig mConfigModel;
    /**
     * Wall-clock time of the last queued fetch; it starts at 0, so the first unforced interval
     * check sees a huge elapsed time.
     */
    public long mLastUpdateTimeStamp;
    public FetchUrlParamsModule fetchUrlParamsModule;

    /**
     * Query string built once in init; it is empty when building it threw, which makes every fetch
     * a no-op.
     */
    public String mFetchUrlParams;

    public static class Holder {
        public static CDNDispatcherManager sCdnDispatchManager = new CDNDispatcherManager();
    }

    public static CDNDispatcherManager getInstance() {
        // PatchProxyResult.class signals that no patch handled the call, so the normal body below
        // runs; the same guard opens each method.
        Object result = PatchProxy.apply((Object) null, (Object) null, CDNDispatcherManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (CDNDispatcherManager) result;
        }
        return Holder.sCdnDispatchManager;
    }

    /**
     * Installs the default HTTPS socket factory, validating certificates against the platform's trusted roots.
     */
    public static void trustAllHosts() {
        if (PatchProxy.applyVoid((Object) null, (Object) null, CDNDispatcherManager.class, "11")) {
            return;
        }
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            // null trust managers select the platform's default certificate validation
            instance.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(instance.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CDNDispatcherManager() {
    }

    public void init(Context context, FetchUrlParamsModule fetchUrlParamsModule) {
        if (PatchProxy.applyVoidTwoRefs(context, fetchUrlParamsModule, this, CDNDispatcherManager.class, "3")) {
            return;
        }
        // A null context makes the call do nothing, leaving every field unset.
        if (context != null) {
            this.mContext = context;
            // Must run before the cached strategy is read below, because LocalStorage reads
            // through the preferences object set here.
            LocalStorage.init(context);
            this.fetchUrlParamsModule = fetchUrlParamsModule;
            // Built before the forced fetch at the end of this method, which is skipped while the
            // parameter string is empty.
            initFetchParams(fetchUrlParamsModule);
            NetworkReceiver.registerNetworkReceiver(context);
            String dispatchConfig = KSVodPlayerConfig.getInstance().getCDNDispatchConfig();
            logE("init decisionConfig= " + dispatchConfig);
            this.mConfigModel = parseDispatcherConfig(dispatchConfig);
            if (this.mConfigModel == null) {
                logE("init data is invalid!");
                return;
            }
            String fetchApiHost = this.mConfigModel.fetchApiHost;
            if (!TextUtils.isEmpty(fetchApiHost)) {
                this.mFetchApiHost = fetchApiHost;
            }
            // With dispatch disabled, the cached strategy is not restored and no fetch is started.
            if (!this.mConfigModel.globalEnableDispatchMode) {
                logE("init globalEnableDispatchMode is false!");
                return;
            }
            if (this.mConfigModel.enableDispatchModeCodeRev) {
                // Restoring the last saved strategy gives callers a value before the network
                // response arrives; a parse failure leaves the field null.
                String string = LocalStorage.getString(KEY_CDN_STRATEGY, "");
                if (!TextUtils.isEmpty(string)) {
                    this.mCdnStrategy = parseStrategy(string);
                } else {
                    logE("init nativeStrategy is empty!");
                }
            } else {
                logE("init enableDispatchModeCodeRev is false");
            }
            // Forced, so the refresh interval is ignored at startup.
            fetchCDNConfig(true);
        }
    }

    public void updateCDNDispatcherConfig(String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, CDNDispatcherManager.class, "2")) {
            logE("updateCDNDispatcherConfig config is " + str);
            // The field is assigned before the check, so invalid input clears the previous config
            // and later fetches are skipped until a valid one arrives.
            this.mConfigModel = parseDispatcherConfig(str);
            if (this.mConfigModel == null) {
                logE("updateCDNDispatcherConfig data is invalid!");
                return;
            }
            String fetchApiHost = this.mConfigModel.fetchApiHost;
            if (!TextUtils.isEmpty(fetchApiHost)) {
                this.mFetchApiHost = fetchApiHost;
            }
        }
    }

    public final void initFetchParams(FetchUrlParamsModule module) {
        if (PatchProxy.applyVoidOneRefs(module, this, CDNDispatcherManager.class, "4")) {
            return;
        }
        try {
            // Null fields are concatenated as the text "null"; a null module throws here and is
            // caught below.
            this.mFetchUrlParams = "exploreLocale=" + module.exploreLocale + "&appVer=" + module.appVer + "&deviceId=" + module.deviceId + "&userId=" + module.userId + "&platform=" + module.platform + "&countryCode=" + module.countryCode + "&kpn=" + module.kpn;
        } catch (Exception e) {
            this.mFetchUrlParams = "";
            logE("initFetchParams failed " + e.toString());
        }
    }

    public final void logE(String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, CDNDispatcherManager.class, "5")) {
            DebugLog.e(TAG, str);
        }
    }

    public final void logD(String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, CDNDispatcherManager.class, "6")) {
            DebugLog.d(TAG, str);
        }
    }

    public final CDNDispatcherConfig parseDispatcherConfig(String str) {
        Object result = PatchProxy.applyOneRefs(str, this, CDNDispatcherManager.class, "7");
        if (result != PatchProxyResult.class) {
            return (CDNDispatcherConfig) result;
        }
        // Empty input returns null without attempting conversion.
        if (TextUtils.isEmpty(str)) {
            DebugLog.e(TAG, "parseDispatcherConfig data is empty! ");
            return null;
        }
        try {
            return (CDNDispatcherConfig) GsonUtil.KP_MID_GSON.o(str, CDNDispatcherConfig.class);
        } catch (Exception e) {
            DebugLog.e(TAG, "parseDispatcherConfig failed :" + e.toString());
            return null;
        }
    }

    public final CDNDispatcherStrategy parseStrategy(String str) {
        Object result = PatchProxy.applyOneRefs(str, this, CDNDispatcherManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (CDNDispatcherStrategy) result;
        }
        try {
            // Unlike the config parser there is no empty check; any conversion exception is logged
            // and null is returned.
            return (CDNDispatcherStrategy) GsonUtil.KP_MID_GSON.o(str, CDNDispatcherStrategy.class);
        } catch (Exception e) {
            DebugLog.e(TAG, "parseStrategy failed :" + e.toString());
            return null;
        }
    }

    public boolean isCanFetch() {
        Object result = PatchProxy.apply((Object) null, this, CDNDispatcherManager.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The config interval is in seconds, and mConfigModel must be non-null, which
        // fetchCDNConfig checks first. Example: 300 gives 300000 ms; with the last fetch 200 s
        // ago, durationMs is about 200000, so the result is false. An interval of 0 or less never
        // allows an unforced fetch.
        long intervalMs = this.mConfigModel.dispatchRuleRefreshInterval * 1000;
        long durationMs = System.currentTimeMillis() - this.mLastUpdateTimeStamp;
        boolean z = false;
        if (intervalMs > 0 && durationMs > intervalMs) {
            z = true;
        }
        logE("isCanFetch=" + z + ":mLastUpdateTimeStamp=" + this.mLastUpdateTimeStamp + " durationMs=" + durationMs + " intervalMs=" + intervalMs);
        return z;
    }

    public void fetchCDNConfig(boolean forceFetch) {
        if (PatchProxy.isSupport(CDNDispatcherManager.class) && PatchProxy.applyVoidOneRefs(forceFetch, this, CDNDispatcherManager.class, "10")) {
            return;
        }
        logE("fetchCDNConfig start " + forceFetch);
        // Gates are checked in order, and the first failing one only logs; nothing is queued.
        if (this.mConfigModel == null || !this.mConfigModel.globalEnableDispatchMode) {
            logE("fetchCDNConfig globalEnableDispatchMode is false");
        } else if (!NetworkUtils.isNetworkConnected(this.mContext)) {
            logE("fetchCDNConfig network is not connected");
        } else if (TextUtils.isEmpty(this.mFetchUrlParams)) {
            logE("fetchCDNConfig mFetchUrlParams is empty!");
        } else if (!forceFetch && !isCanFetch()) {
            logE("forceFetch is false and isCanFetch is false");
        } else {
            // Stamped when the request is queued, not when it succeeds, so failed fetches still
            // hold off unforced retries for a full interval.
            this.mLastUpdateTimeStamp = System.currentTimeMillis();
            CDNFetchThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid((Object) null, this, getClass(), "1")) {
                        return;
                    }
                    HttpURLConnection connection = null;
                    try {
                        // FETCH_API_PATH ends in "?", so the parameter string becomes the query
                        // directly.
                        String fetchUrl = CDNDispatcherManager.this.mFetchApiHost + CDNDispatcherManager.this.FETCH_API_PATH + CDNDispatcherManager.this.mFetchUrlParams;
                        CDNDispatcherManager.this.logE("fetchCDNConfig url is " + fetchUrl);
                        URL url = new URL(fetchUrl);
                        // Replaces the process-wide default HTTPS socket factory on every fetch,
                        // which affects all HttpsURLConnections opened afterwards.
                        CDNDispatcherManager.trustAllHosts();
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(15000);
                        connection.setConnectTimeout(15000);
                        // Blocks this fetch thread for up to 15 s to connect and up to 15 s per
                        // read; the whole body is decoded as UTF-8.
                        String response = new String(FileUtils.readStream(new BufferedInputStream(connection.getInputStream())), "UTF-8");
                        CDNDispatcherStrategy strategy = CDNDispatcherManager.this.parseStrategy(response);
                        // A response that fails to parse or carries a code other than 200 leaves
                        // both the current strategy and the stored copy unchanged.
                        if (strategy == null || strategy.code != 200) {
                            DebugLog.e(CDNDispatcherManager.TAG, "fetch exception " + response);
                        } else {
                            CDNDispatcherManager.this.mCdnStrategy = strategy;
                            // Set before serializing, so the saved JSON carries the time it was
                            // stored.
                            strategy.localTimeStamp = System.currentTimeMillis();
                            String json = GsonUtil.KP_MID_GSON.z(strategy);
                            DebugLog.e(CDNDispatcherManager.TAG, "fetch&saveLocal is succeed， localResult is" + json);
                            LocalStorage.saveString(CDNDispatcherManager.KEY_CDN_STRATEGY, json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.e(CDNDispatcherManager.TAG, "fetchCDNConfig failed,exception is" + e.toString());
                    } finally {
                        // Runs on success and failure alike, releasing the connection.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            });
        }
    }

    /**
     * May be null until a cached or fetched strategy is available.
     */
    public CDNDispatcherStrategy getCDNStrategy() {
        return this.mCdnStrategy;
    }

    public CDNDispatcherConfig getCDNConfig() {
        return this.mConfigModel;
    }

    public Context getContext() {
        return this.mContext;
    }
}
