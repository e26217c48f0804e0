/*
 * Holds one resource load's timing and outcome, serialized by Gson under the @SerializedName keys.
 * The mark methods take System.nanoTime() readings only when BuildConfig2.ENABLE_TK_DEBUG_LOG is
 * on, and PatchProxy can take over each of them first. markBeginLoad is meant to run before
 * markLoadSuccess or markLoadFailed, because whichever of those runs first computes totalCost from
 * beginLoad.
 */
package app.v8.perf;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;

import app.zalnedex.BuildConfig2;

public class PerfRecord {

    @SerializedName("url")
    public String url;

    @SerializedName("beginLoad")
    public long beginLoad;

    @SerializedName("loadSuccess")
    public long loadSuccess;

    @SerializedName("loadFailed")
    public long loadFailed;

    @SerializedName("errorMessage")
    public String errorMessage;

    @SerializedName("fileSize")
    public int fileSize;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("memorySize")
    public int memorySize;

    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("isDestroy")
    public boolean isDestroy;

    /**
     * Milliseconds from beginLoad to the first completion mark; it stays 0 until one is set.
     */
    @SerializedName("totalCost")
    public float totalCost;

    public void markBeginLoad() {
        if (PatchProxy.applyVoid(null, this, PerfRecord.class, "1")) {
            return;
        }
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            beginLoad = System.nanoTime();
        }
    }

    public void markLoadFailed() {
        if (PatchProxy.applyVoid(null, this, PerfRecord.class, "3")) {
            return;
        }
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            // Zero means not yet marked, so only the first failure is timestamped and later calls
            // keep the original time.
            if (loadFailed == 0) {
                loadFailed = System.nanoTime();
                // totalCost is shared with markLoadSuccess, so the first completion fixes it.
                // Example: beginLoad 1,000,000 ns and loadFailed 6,000,000 ns give 5,000,000 /
                // 1000 / 1000 = 5.0 ms.
                if (totalCost == 0) {
                    totalCost = (loadFailed - beginLoad) / 1000.f / 1000.f;
                }
            }
        }
    }

    public void markLoadSuccess() {
        if (PatchProxy.applyVoid(null, this, PerfRecord.class, "2")) {
            return;
        }
        if (BuildConfig2.ENABLE_TK_DEBUG_LOG) {
            // This uses the same first-call guard as markLoadFailed. A success after a failure
            // still sets loadSuccess but leaves totalCost as the failure computed it.
            if (loadSuccess == 0) {
                loadSuccess = System.nanoTime();
                if (totalCost == 0) {
                    totalCost = (loadSuccess - beginLoad) / 1000.f / 1000.f;
                }
            }
        }
    }
}
