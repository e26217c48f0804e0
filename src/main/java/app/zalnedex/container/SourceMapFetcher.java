/*
 * In debug builds, evaluates a bundle script with source-map comments whose URL comes from a
 * remote service. evaluateWithSourceMap reads the bundle id, version code, script and extra data
 * from the event. It reuses a URL cached for that id and version, or else posts a request for one.
 * A fetched URL is cached and appended to the script by appendSourceMap, while any failure
 * evaluates the unmodified script instead. Outside debug builds no script is evaluated.
 */
package app.zalnedex.container;

import bridge.BridgeEvent;

import androidx.annotation.NonNull;

import app.util8.ThreadUtils2;

import bundle.api.BuildConfig2;
import bundle.api.GardaTro;

import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.api.IRenderListener;
import com.zalnedex.core.bridge.ZalnedexGlobalObject;

import zalnedex.log.ZalnedexLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SourceMapFetcher {

    /**
     * Static, so shared by all fetchers: bundle id to version code to source-map URL. It is a
     * plain HashMap written from OkHttp callback threads, and nothing in this class removes
     * entries.
     */
    public static Map<String, Map<Integer, String>> sourceMapCache;

    /**
     * The only per-instance state, read at the start of every evaluateWithSourceMap call.
     */
    public final TKContainer container;

    public SourceMapFetcher(TKContainer container) {
        this.container = container;
    }

    /**
     * Creates the shared map on first use; every cache read and write in this class goes through
     * here.
     */
    public final Map<String, Map<Integer, String>> getSourceMapCache() {
        Object patchRet = PatchProxy.apply(null, this, SourceMapFetcher.class, "3");
        if (patchRet != PatchProxyResult.class) {
            return (Map) patchRet;
        }
        if (sourceMapCache == null) {
            sourceMapCache = new HashMap<>();
        }
        return sourceMapCache;
    }

    /**
     * Outside debug builds the script comes back unchanged. Otherwise everything from the last
     * sourceMappingURL marker onward is dropped, and sourceMappingURL and sourceURL lines naming
     * url are appended. Example: "a();\n//# sourceMappingURL=old.map" keeps "a();\n" and gains the
     * two new lines. A marker at index 0 is treated as absent, so the whole script is kept and a
     * newline is added first.
     */
    public final String appendSourceMap(@NonNull String originalScript, @NonNull String url, String logTag) {
        Object patchRet = PatchProxy.applyThreeRefs(originalScript, url, logTag, this, SourceMapFetcher.class, "2");
        if (patchRet != PatchProxyResult.class) {
            return (String) patchRet;
        }
        if (!BuildConfig2.DEBUG) {
            return originalScript;
        }
        try {
            int lastMapIndex = originalScript.lastIndexOf("//# sourceMappingURL=");
            StringBuilder sb = new StringBuilder();
            if (lastMapIndex > 0) {
                sb.append(originalScript.substring(0, lastMapIndex));
            } else {
                sb.append(originalScript).append('\n');
            }
            sb.append("//# sourceMappingURL=").append(url).append('\n');
            sb.append("//# sourceURL=").append(url);
            return sb.toString();
        } catch (Throwable e) {
            ZalnedexLog.error("Container", logTag, "appendSourceMap exception ", e);
        }
        return originalScript;
    }

    public void evaluateWithSourceMap(final GardaTro runtime, IRenderListener listener) {

        if (PatchProxy.applyVoidTwoRefs(runtime, listener, this, SourceMapFetcher.class, "1")) {
            return;
        }

        final BridgeEvent event = container.v();
        final String logTag = container.S0();
        final String containerId = container.V0();
        // Outside debug builds the runtime is not called, so listener hears nothing from this
        // method.
        if (!BuildConfig2.DEBUG) {
            return;
        }

        // A one-element array lets the anonymous callbacks change the flag. Each network and error
        // path checks and sets it before evaluating.
        final Boolean[] hasRunEvaluate = new Boolean[]{false};
        final String bundleId = event.bundleId;
        final int versionCode = event.versionCode;
        final String originalScript = event.script;
        final String extraData = event.extraData;
        try {
            // 本地缓存，直接读
            if (getSourceMapCache().containsKey(bundleId)) {
                Map<Integer, String> versionCodeMap = getSourceMapCache().get(bundleId);
                // A hit needs this exact version code. It evaluates synchronously on the calling
                // thread and sends no request. Another version of the same bundle falls through to
                // the network.
                if (versionCodeMap != null && versionCodeMap.containsKey(versionCode)) {
                    String url = versionCodeMap.get(versionCode);
                    String newScript = appendSourceMap(originalScript, url, logTag);
                    runtime.evaluateBundleScript(containerId, bundleId, versionCode, newScript, bundleId, extraData, listener);
                    return;
                }
            }

            ZalnedexLog.info("Container", logTag, "getSourceMapAndEvaluateScript: " + bundleId + ", " + versionCode);
            OkHttpClient client = new OkHttpClient();
            client.newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS);

            String url = "https://monitor-api.corp.example/rest/kds/monitor/common/httpCall";

            // The POST body is JSON describing a GET call: a path, the method and a form-style
            // data string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("path", "/api/package/krn/get_source_map");
            jsonObject.put("method", "get");

            // pid is 32 when ZalnedexGlobalObject.getKpn() equals "NEBULA" and 1 otherwise.
            int pid = "NEBULA".equals(ZalnedexGlobalObject.getKpn()) ? 32 : 1;
            // For bundle "demo" at version 12 with pid 1, the string starts
            // pid=1&platform=android&rn_type=zalnedex&bundle_id=demo&version_code=12, then adds
            // the token and the current time.
            StringBuilder data = new StringBuilder();
            data.append("pid=").append(pid);
            data.append("&platform=android");
            data.append("&rn_type=zalnedex");
            data.append("&bundle_id=").append(bundleId);
            data.append("&version_code=").append(versionCode);
            data.append("&token=YOUR_TOKEN");
            data.append("&timestamp=").append(System.currentTimeMillis());
            jsonObject.put("data", data.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

            Request okRequest = new Request.Builder().url(url).post(body).build();
            Call call = client.newCall(okRequest);
            // enqueue returns at once, so on this path evaluateWithSourceMap returns before the
            // script is evaluated.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (PatchProxy.applyVoidTwoRefs(call, e, this, getClass(), "1")) {
                        return;
                    }
                    ZalnedexLog.error("Container", logTag, "getSourceMapAndEvaluateScript onFailure ", e);
                    if (!hasRunEvaluate[0]) {
                        hasRunEvaluate[0] = true;
                        runtime.evaluateBundleScript(containerId, bundleId, versionCode, originalScript, bundleId, extraData, listener);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "2")) {
                        return;
                    }
                    // Only a 2xx status is parsed; anything else falls back to the original
                    // script.
                    if (response.isSuccessful()) {
                        try {
                            String result = response.body().string();
                            ZalnedexLog.info("Container", logTag, "getSourceMapAndEvaluateScript: onResponse " + result);
                            JSONObject jsonResult = new JSONObject(result);
                            JSONObject dataObj = jsonResult.optJSONObject("data");
                            // With no data object, dataObj is null and the call throws into the
                            // catch below. A missing sourcemap key gives an empty string, which is
                            // cached and appended as is.
                            String url = dataObj.optString("sourcemap");
                            Map<Integer, String> versionCodeMap = getSourceMapCache().get(bundleId);
                            if (versionCodeMap == null) {
                                versionCodeMap = new HashMap<>();
                                getSourceMapCache().put(bundleId, versionCodeMap);
                            }
                            // Cached before evaluating, so later calls for this id and version
                            // skip the request.
                            versionCodeMap.put(versionCode, url);

                            if (!hasRunEvaluate[0]) {
                                hasRunEvaluate[0] = true;
                                String newScript = appendSourceMap(originalScript, url, logTag);
                                // Only this path hands evaluation to ThreadUtils2.post; the
                                // fallbacks call evaluateBundleScript directly on OkHttp's
                                // callback thread.
                                ThreadUtils2.post(
                                        () -> runtime.evaluateBundleScript(containerId, bundleId, versionCode, newScript, bundleId, extraData, listener)
                                );
                            }
                        } catch (Throwable e) {
                            ZalnedexLog.error("Container", logTag, "getSourceMapAndEvaluateScript onResponse exception", e);
                            if (!hasRunEvaluate[0]) {
                                hasRunEvaluate[0] = true;
                                runtime.evaluateBundleScript(containerId, bundleId, versionCode, originalScript, bundleId, extraData, listener);
                            }
                        }
                    } else {
                        ZalnedexLog.error("Container", logTag, "getSourceMapAndEvaluateScript onResponse error", null);
                        if (!hasRunEvaluate[0]) {
                            hasRunEvaluate[0] = true;
                            runtime.evaluateBundleScript(containerId, bundleId, versionCode, originalScript, bundleId, extraData, listener);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // Covers errors while building or enqueueing the request and on the cache-hit path.
            // Because the cache-hit path never sets the flag, a failure there also leads to
            // evaluating the original script.
            ZalnedexLog.error("Container", logTag, "getSourceMapAndEvaluateScript exception", e);
            if (!hasRunEvaluate[0]) {
                hasRunEvaluate[0] = true;
                runtime.evaluateBundleScript(containerId, bundleId, versionCode, originalScript, bundleId, extraData, listener);
            }
        }
    }
}
