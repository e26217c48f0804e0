/*
 * Holds one page's performance figures and turns them into an org.json object. The constructor
 * starts an empty request list, addRequest appends one JSON entry per image or network load, and
 * toJson copies every field plus the fps samples and requests into a fresh JSONObject. The
 * SerializedName keys match the keys toJson writes by hand.
 */
package app.mk.perf;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.zalnedex.BuildConfig2;

public class PageMetrics {
    // 文档的bundleId
    @SerializedName("bundleId")
    public String bundleId;
    // 首屏渲染耗时
    @SerializedName("fmp")
    public float fmp;
    // 首次渲染之前的时候
    @SerializedName("fcp")
    public float fcp;
    // 最大渲染耗时
    @SerializedName("lcp")
    public float lcp;

    // 首次资源加载耗时
    @SerializedName("firstResourceLoadedCost")
    public float firstResourceLoadedCost;

    // fps
    @SerializedName("fps")
    public ArrayList<Float> fps;

    // domCount
    @SerializedName("domCount")
    public int domCount;

    // domDepth
    @SerializedName("domDepth")
    public int domDepth;

    //总的请求数
    @SerializedName("networkRequestCount")
    public int networkRequestCount;

    /*
    详细请求请求，Json
    请求类型：图片或者网络请求
  - type：    图片 image，网络 network
  - url:     url
  - status:  请求状态
  - size:    请求大小，单位字节
  - time:    请求耗时
    * */
    @SerializedName("requests")
    public ArrayList<JSONObject> requests;

    /**
     * fps stays null until MkPerfManager attaches the monitor's samples; toJson writes an empty
     * array in that case.
     */
    public PageMetrics(String bundleId) {
        requests = new ArrayList<>();
        this.bundleId = bundleId;
    }

    public void addRequest(String type, String url, int status, long size, float time) {
        if (PatchProxy.isSupport(PageMetrics.class) && PatchProxy.applyVoid(new Object[]{type, url, status, size, time}, this, PageMetrics.class, "1")) {
            return;
        }
        if (BuildConfig2.DEBUG) {
            // Outside debug builds nothing is appended, so requests stays empty.
            requests.add(buildRequestJson(type, url, status, size, time));
        }
    }

    /**
     * size arrives as a long and is widened to float, which is exact only up to 16,777,216. Above
     * that it rounds, for example 16,777,217 becomes 16,777,216.
     */
    public final JSONObject buildRequestJson(String type, String url, int status, float size, float time) {
        if (PatchProxy.isSupport(PageMetrics.class)) {
            Object applyResult = PatchProxy.apply(new Object[]{type, url, status, size, time}, this, PageMetrics.class, "2");
            if (applyResult != PatchProxyResult.class) {
                return (JSONObject) applyResult;
            }
        }
        JSONObject requestJson = new JSONObject();
        // Outside debug builds the returned object is empty rather than null.
        if (BuildConfig2.DEBUG) {
            try {
                requestJson.put("type", type);
                requestJson.put("url", url);
                requestJson.put("status", status);
                requestJson.put("size", size);
                // Float values go to put(String, double) and widen, so 0.1f is written as
                // 0.10000000149011612.
                requestJson.put("time", time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return requestJson;
    }

    public JSONObject toJson() {
        Object applyResult = PatchProxy.apply(null, this, PageMetrics.class, "3");
        if (applyResult != PatchProxyResult.class) {
            return (JSONObject) applyResult;
        }
        if (BuildConfig2.DEBUG) {
            // Returns null outside debug builds or when a put fails. For example, org.json rejects
            // a NaN or infinite double, such as fmp or an fps sample set to NaN.
            try {
                JSONObject json = new JSONObject();
                json.put("bundleId", bundleId);
                json.put("fmp", fmp);
                json.put("fcp", fcp);
                json.put("lcp", lcp);
                json.put("firstResourceLoadedCost", firstResourceLoadedCost);
                JSONArray fpsJson = new JSONArray();
                if (fps != null && !fps.isEmpty()) {
                    for (Float fpStart : fps) {
                        fpsJson.put(fpStart.floatValue());
                    }
                }
                json.put("fps", fpsJson);
                json.put("domCount", domCount);
                json.put("domDepth", domDepth);
                json.put("networkRequestCount", networkRequestCount);
                JSONArray arrayJson = new JSONArray();
                if (requests != null && !requests.isEmpty()) {
                    for (JSONObject item : requests) {
                        // Entries are added by reference, so the same JSONObject instances appear
                        // in every toJson result.
                        arrayJson.put(item);
                    }
                }
                json.put("requests", arrayJson);
                return json;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
