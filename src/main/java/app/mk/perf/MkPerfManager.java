/*
 * Collects per-page performance data for debug builds, keyed by bundleId. enterPage creates a
 * fresh PageMetrics and starts the shared FpsMonitor2, and the record and set methods fill that
 * entry while the page is open. getPageCost stops sampling, pulls image loads, network calls and
 * layout tree size from other trackers, and returns everything as JSON. exitPage drops the entry
 * and stops sampling. Outside BuildConfig2.DEBUG all work is skipped and getInstance returns null.
 */
package app.mk.perf;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network2.NetworkMessageHandler;
import app.zalnedex.BuildConfig2;
import app.v8.perf.PerfRecord;
import app.v8.perf.ResourceTracker;
import container.inspector.LayoutTreeManager;
import zalnedex.log.ZalnedexLog;

/**
 * MK 页面性能数据管理器
 */
public class MkPerfManager {
    public static volatile MkPerfManager instance;

    /**
     * Holds one PageMetrics per bundleId, present only between enterPage and exitPage. Lookups for
     * other ids return null, so the record and set calls below do nothing for them.
     */
    public final Map<String, PageMetrics> pages = new HashMap<>();

    public static MkPerfManager getInstance() {
        Object applyResult = PatchProxy.apply(null, null, MkPerfManager.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (MkPerfManager) applyResult;
        }

        if (BuildConfig2.DEBUG) {
            if (instance == null) {
                synchronized (MkPerfManager.class) {
                    if (instance == null) {
                        instance = new MkPerfManager();
                    }
                }
            }
        }
        return instance;
    }

    // 当一次网络请求或者图片加载完成时，调用该方法记录请求信息
    public void recordRequest(@NonNull String bundleId, String type, String url, int status, long size, float time) {
        // PatchProxy is consulted only when isSupport reports this class; otherwise the original
        // body runs.
        if (PatchProxy.isSupport(MkPerfManager.class) && PatchProxy.applyVoid(new Object[]{bundleId, type, url, status, size, time}, this, MkPerfManager.class, "8")) {
            return;
        }

        if (BuildConfig2.DEBUG) {
            PageMetrics metrics = getPageMetrics(bundleId);
            if (metrics != null) {
                metrics.addRequest(type, url, status, size, time);
            }
        }
    }

    /**
     * 当进入页面时，调用该方法，开始记录该页面的性能数据
     *
     * @param bundleId Mk 页面的bundleId
     */
    public void enterPage(@NonNull String bundleId) {
        if (PatchProxy.applyVoidOneRefs(bundleId, this, MkPerfManager.class, "2")) {
            return;
        }
        if (BuildConfig2.DEBUG) {
            ZalnedexLog.info("Container", "AdMkManager", "enterMkPage: " + bundleId);
            //记录当前页面，开始记录
            PageMetrics metrics = new PageMetrics(bundleId);
            pages.put(bundleId, metrics);
            // A single FPS monitor serves all pages. Overlapping pages therefore share one sample
            // list, and the first exitPage or getPageCost stops sampling for all of them.
            FpsMonitor2.getInstance().start();
        }
    }

    /**
     * 当页面销毁时，调用该方法，停止记录数据，并销毁所有相关的数据
     *
     * @param bundleId Mk 页面的bundleId
     */
    public void exitPage(@NonNull String bundleId) {
        if (PatchProxy.applyVoidOneRefs(bundleId, this, MkPerfManager.class, "11")) {
            return;
        }
        if (BuildConfig2.DEBUG) {
            ZalnedexLog.info("Container", "AdMkManager", "exitMkPage: " + bundleId);
            pages.remove(bundleId);
            FpsMonitor2.getInstance().stop();
        }
    }

    public final PageMetrics getPageMetrics(@NonNull String bundleId) {
        Object applyResult = PatchProxy.applyOneRefs(bundleId, this, MkPerfManager.class, "9");
        if (applyResult != PatchProxyResult.class) {
            return (PageMetrics) applyResult;
        }
        // Outside debug builds this returns null, so every caller treats the page as absent.
        if (BuildConfig2.DEBUG) {
            return pages.get(bundleId);
        }
        return null;
    }

    /**
     * 获取页面的性能数据
     *
     * @param bundleId Mk 页面的bundleId
     */
    public JSONObject getPageCost(@NonNull String bundleId) {
        Object applyResult = PatchProxy.applyOneRefs(bundleId, this, MkPerfManager.class, "10");
        if (applyResult != PatchProxyResult.class) {
            return (JSONObject) applyResult;
        }
        if (BuildConfig2.DEBUG) {
            ZalnedexLog.info("Container", "AdMkManager", "getMkPageCost: " + bundleId);
            try {
                // Sampling stops before the sample list is attached, so the list no longer grows
                // while it belongs to the metrics.
                FpsMonitor2.getInstance().stop();
                PageMetrics metrics = getPageMetrics(bundleId);
                if (metrics != null) {
                    List<String> sessionIds = LayoutTreeManager.getInstance().getSessionIds(bundleId);
                    // 获取记录的sessionId，Mk页面
                    String sessionId = sessionIds.get(0);
                    // The monitor's live list is attached, not a copy, so a later start() from
                    // enterPage empties the list these metrics point to.
                    metrics.fps = FpsMonitor2.getInstance().getFpsSamples();

                    // Image loads are appended on every call. Calling getPageCost twice for the
                    // same page records them twice, alongside any entries from recordRequest.
                    List<PerfRecord> recordJSONArray = ResourceTracker.getInstance().getRecords(bundleId,sessionId);
                    if (recordJSONArray != null && recordJSONArray.size() > 0) {
                        for (PerfRecord item : recordJSONArray) {
                            String src = item.url;
                            int statusCode = item.statusCode;
                            float cost = item.totalCost;
                            long size = item.fileSize;
                            metrics.addRequest("image", src, statusCode, size, cost);
                        }
                    }

                    JSONArray networkRequests = NetworkMessageHandler.getInstance().getFunctionCalls(bundleId, sessionId);
                    if (networkRequests != null && networkRequests.length() > 0){
                        int requestedCount = 0;
                        // Only request and sourceRequest calls count. Each starts from status 200,
                        // size 0 and cost 0 and takes a field only when present. A malformed entry
                        // is logged and skipped without stopping the loop.
                        for (int i = 0, len = networkRequests.length(); i < len; i++) {
                            try {
                                JSONObject json = (JSONObject) networkRequests.getJSONObject(i);
                                String functionName = json.optString("functionName");
                                String url = "";
                                int status = 200;
                                long size = 0L;
                                float cost = 0f;
                                if ("request".equals(functionName)
                                        || "sourceRequest".equals(functionName)) {
                                    url = json.optString("url");
                                    if (json.has("statusCode")) {
                                        status = json.optInt("statusCode");
                                    }
                                    if (json.has("size")) {
                                        size = json.optLong("size");
                                    }
                                    if (json.has("cost")) {
                                        // optDouble accepts any stored number type and narrows it
                                        // to float here.
                                        cost = (float) json.optDouble("cost");
                                    }
                                    metrics.addRequest("network", url, status, size, cost);
                                    requestedCount++;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // The count covers only the network entries from this pass. With no calls
                        // it keeps its prior value, which is 0 for a new page.
                        metrics.networkRequestCount = requestedCount;
                    }
                    // The pair's first value becomes domCount and its second becomes domDepth.
                    Pair<Integer, Integer> nCD = LayoutTreeManager.getInstance().getNodeCountAndDepth(bundleId, "render", 0);
                    metrics.domCount = nCD.first;
                    metrics.domDepth = nCD.second;
                    return metrics.toJson();
                } else {
                    // An unknown bundleId gives null, as do any failure caught below and non-debug
                    // builds.
                    return null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 是否有MK页面
     *
     * @param bundleId Mk 页面的bundleId
     */
    public boolean hasPage(@NonNull String bundleId) {
        Object applyResult = PatchProxy.applyOneRefs(bundleId, this, MkPerfManager.class, "7");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        if (BuildConfig2.DEBUG) {
            return getPageMetrics(bundleId) != null;
        }
        return false;
    }

    /**
     * 首屏绘制完成
     */
    public void setFmp(@NonNull String bundleId, float fmp) {
        if (PatchProxy.isSupport(MkPerfManager.class) && PatchProxy.applyVoidTwoRefs(bundleId, fmp, this, MkPerfManager.class, "3")) {
            return;
        }
        // The value is stored as given. A bundleId without an open page is ignored, and repeated
        // calls overwrite, so only the last value reaches getPageCost.
        if (BuildConfig2.DEBUG) {
            PageMetrics metrics = getPageMetrics(bundleId);
            if (metrics != null) {
                metrics.fmp = fmp;
            }
        }
    }

    /**
     * 首次有效绘制完成
     */
    public void setFcp(@NonNull String bundleId, float fcp) {
        if (PatchProxy.isSupport(MkPerfManager.class) && PatchProxy.applyVoidTwoRefs(bundleId, fcp, this, MkPerfManager.class, "4")) {
            return;
        }
        if (BuildConfig2.DEBUG) {
            // Same pattern as setFmp: the last fcp stored before getPageCost is the one reported.
            PageMetrics metrics = getPageMetrics(bundleId);
            if (metrics != null) {
                metrics.fcp = fcp;
            }
        }
    }

    /**
     * 首次资源加载耗时
     */
    public void setFirstResourceLoadedCost(@NonNull String bundleId, float cost) {
        if (PatchProxy.isSupport(MkPerfManager.class) && PatchProxy.applyVoidTwoRefs(bundleId, cost, this, MkPerfManager.class, "5")) {
            return;
        }
        if (BuildConfig2.DEBUG) {
            PageMetrics metrics = getPageMetrics(bundleId);
            if (metrics != null) {
                // This value and lcp below are overwritten the same way, and both stay 0 if never
                // set.
                metrics.firstResourceLoadedCost = cost;
            }
        }
    }

    /**
     * 最大绘制完成
     */
    public void setLcp(@NonNull String bundleId, float lcp) {
        if (PatchProxy.isSupport(MkPerfManager.class) && PatchProxy.applyVoidTwoRefs(bundleId, lcp, this, MkPerfManager.class, "6")) {
            return;
        }
        if (BuildConfig2.DEBUG) {
            PageMetrics metrics = getPageMetrics(bundleId);
            if (metrics != null) {
                metrics.lcp = lcp;
            }
        }
    }
}
