/*
 * Keeps a static set of bundle ids served by a local development server, and lets subclasses load
 * bundles from a resolved path. resetDebugBundles starts a polling chain: it bumps a generation
 * counter, zeroes the retry count, clears the set and requests the all_files list on port 9292.
 * Each callback then asks the next port up until the retry cap, merging every list into the set.
 * Each method with a body first lets PatchProxy supply a replacement result and returns that when
 * it does.
 */
package app.zalnedex.container;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bundle.api.BuildConfig2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import zalnedex.log.ZalnedexLog;

import valtevex.AppEnvironment;
import valtevex.TKDebuggerUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public abstract class DebugBundleManager {
    public static final String TAG = "TKTester";
    /**
     * With retryCount zeroed by a reset, a chain sends five requests, one each to ports 9292
     * through 9296.
     */
    public static final int MAX_RETRY_COUNT = 5;
    /**
     * Static and shared by the running chain. It is incremented before each request and zeroed at
     * the cap or on reset.
     */
    public static int retryCount;
    /**
     * Null until the first response is parsed, then a synchronized HashSet of ids cut at their
     * first underscore.
     */
    public static Set<String> debugBundles;
    /**
     * Holds the client of the latest request so retries reuse it; nulled when a chain reaches the
     * cap.
     */
    public static OkHttpClient client;
    /**
     * Each request captures this value. A reset increments it, so callbacks of an older chain see
     * a mismatch and neither add ids nor schedule retries.
     */
    private static volatile int chainGeneration;

    @Deprecated
    public abstract boolean isDebugMode();

    public abstract String resolveBundlePath(@Nullable String containerId);

    public abstract void fetchBundle(@NonNull String bundlePath, @NonNull String bundleId,
                                   @NonNull FinishCallback callback);

    public abstract void unloadBundle(@NonNull String containerId);

    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Needs both dev mode from AppEnvironment and membership in the debug set; either one alone
     * gives false.
     */
    public boolean shouldUseDebugBundle(String bundleId) {
        Object patchRet = PatchProxy.applyOneRefs(bundleId, this, DebugBundleManager.class, "1");
        if (patchRet != PatchProxyResult.class) {
            return (Boolean) patchRet;
        }
        return AppEnvironment.get().isDevModeEnabled() && containsDebugBundle(bundleId);
    }

    public final boolean containsDebugBundle(String bundleId) {
        Object patchRet = PatchProxy.applyOneRefs(bundleId, this, DebugBundleManager.class, "2");
        if (patchRet != PatchProxyResult.class) {
            return (Boolean) patchRet;
        }
        if (TextUtils.isEmpty(bundleId) || debugBundles == null) {
            return false;
        }
        if (debugBundles.isEmpty()) {
            return false;
        }
        return debugBundles.contains(bundleId);
    }

    public static boolean isDebugBundle(String bundleId) {
        Object patchRet = PatchProxy.applyOneRefs(bundleId, null, DebugBundleManager.class, "3");
        if (patchRet != PatchProxyResult.class) {
            return (Boolean) patchRet;
        }

        // Defaults differ from containsDebugBundle. In a debug build, an empty id or a missing or
        // empty set counts as a debug bundle. Outside debug builds the answer is false for any id.
        if (BuildConfig2.DEBUG) {
            if (TextUtils.isEmpty(bundleId)) {
                return true;
            }
            if (debugBundles == null) {
                return true;
            }
            if (debugBundles.isEmpty()) {
                return true;
            }
            return debugBundles.contains(bundleId);
        }
        return false;

    }

    public void loadBundle(@Nullable String containerId, @NonNull String bundleId, @NonNull FinishCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(containerId, bundleId, callback, this, DebugBundleManager.class, "4")) {
            return;
        }
        // An empty or null path makes the callback run at once; otherwise the callback goes to
        // fetchBundle with the path and bundle id.
        final String bundlePath = resolveBundlePath(containerId);
        if (!TextUtils.isEmpty(bundlePath)) {
            fetchBundle(bundlePath, bundleId, callback);
        } else {
            callback.onFinish();
        }
    }



    public static void resetDebugBundles(OkHttpClient okHttpClient) {
        if (PatchProxy.applyVoidOneRefs(okHttpClient, null, DebugBundleManager.class, "5")) {
            return;
        }
        // The bump must come before updateDebugBundles captures the generation, so the new chain's
        // callbacks match and the old chain's do not.
        chainGeneration++;
        retryCount = 0;
        clearDebugBundles();
        updateDebugBundles(okHttpClient, 9292);
    }

    public static void updateDebugBundles(OkHttpClient okHttpClient, int port) {

        if (PatchProxy.isSupport(DebugBundleManager.class) && PatchProxy.applyVoidTwoRefs(okHttpClient, port, null, DebugBundleManager.class, "6")) {
            return;
        }

        String localSeverIP = AppEnvironment.get().getLocalSeverIP();
        // Without a local server IP nothing is sent and retryCount is untouched, so no chain runs.
        if (TextUtils.isEmpty(localSeverIP)) {
            return;
        }
        final int generation = chainGeneration;
        String urlPath = "http://" + localSeverIP + ":" + port + "/all_files";
        retryCount++;
        ZalnedexLog.debug("Container", TAG, "updateDebugBundles: " + urlPath + ", " + retryCount);

        Request request = new Request.Builder().url(urlPath).get().build();
        // A null client is replaced by one with 10-second timeouts. Storing it in the static
        // client lets later retries in the chain reuse it.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        client = okHttpClient;
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.applyVoidTwoRefs(call, e, this, getClass(), "1")) {
                    return;
                }
                ZalnedexLog.error("Container", TAG, "updateDebugBundles onFailure " + retryCount, e);
                scheduleRetry();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "3")) {
                    return;
                }
                // Stops a superseded chain before it adds ids to the set that the reset just
                // cleared.
                if (generation != chainGeneration) {
                    return;
                }
                parseDebugBundles(response);
                // Retries also follow a successful parse, so every port up to the cap is queried
                // and their lists merge.
                scheduleRetry();
            }

            public final void scheduleRetry() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                if (generation != chainGeneration) {
                    return;
                }
                // Trace: after the request to 9296, retryCount is 5 and this test fails. The
                // counter and client are then cleared, so the next reset starts fresh.
                if (retryCount < MAX_RETRY_COUNT) {
                    // retry
                    updateDebugBundles(client, port + 1);
                } else {
                    retryCount = 0;
                    client = null;
                }
            }
        });
    }



    public static void parseDebugBundles(Response response) {
        if (PatchProxy.applyVoidOneRefs(response, null, DebugBundleManager.class, "8")) {
            return;
        }

        // A null response leaves the set as it was; it is only logged in debug builds.
        if (response == null) {
            if (BuildConfig2.DEBUG) {
                TKDebuggerUtils.sendLog("Container", "debug", TAG, "getBundleIdFromResponse response null", null);
            }
            return;
        }
        synchronized (DebugBundleManager.class) {
            if (debugBundles == null) {
                debugBundles = Collections.synchronizedSet(new HashSet<>());
            }
        }

        // Any error reading the body or parsing the array is logged; ids added before the error
        // stay in the set.
        try {
            String result = response.body().string();
            JSONArray bundles = new JSONArray(result);
            for (int i = 0; i < bundles.length(); i++) {
                String bundleIdWithType = bundles.getString(i);
                // Only the part before the first underscore is kept: an entry "home_page" adds
                // "home", and an entry without underscores is added whole. The length check skips
                // entries that split into nothing.
                String[] splits = bundleIdWithType.split("_");
                if (splits.length >= 1) {
                    String bundleId = splits[0];
                    debugBundles.add(bundleId);
                }
            }
            if (BuildConfig2.DEBUG) {
                TKDebuggerUtils.sendLog("Container", "debug", TAG,
                        "sDebugBundles = " + debugBundles, null);
            }
        } catch (Exception e) {
            ZalnedexLog.error("Container", TAG, "getBundleIdFromResponse Exception " + retryCount, e);
        }
    }

    public static void clearDebugBundles() {
        if (PatchProxy.applyVoid(null, null, DebugBundleManager.class, "7")) {
            return;
        }
        if (debugBundles != null && !debugBundles.isEmpty()) {
            debugBundles.clear();
        }
    }
}
