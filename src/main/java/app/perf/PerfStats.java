/*
 * Collects timing and result data for one tracked operation. Six markStage methods each stamp
 * System.currentTimeMillis into their own field, and plain setters hold the URL, status code,
 * error details, tag, count and flags. Stages are independent: no order is checked, a later mark
 * overwrites an earlier one, and a stage that was never marked reads 0. Each markStage first calls
 * PatchProxy.applyVoid with its stage number as a string key, and if that returns true the method
 * returns without stamping the time.
 */
package app.perf;

import com.kwai.robust.PatchProxy;

public class PerfStats {
    /**
     * Set only by clearPending, which copies the global PerfFlags.pending value into it.
     */
    public boolean pending = false;

    // Takes over the global pending flag and resets it.
    public void clearPending(){
        // The assignment inside the condition copies the global flag first. When it was true, the
        // global is reset, so a later clearPending on another instance sees false. When it was
        // false, both stay false.
        if (pending = PerfFlags.pending){
            PerfFlags.pending = false;
        }
    }

    public String tag = "";
    public boolean sampled = false;
    public boolean debuggable = false;
    public int errorCode;
    /**
     * Stays true unless setVisible(false) is called.
     */
    public boolean visible = true;

    public void setSampled(boolean sampled) {
        this.sampled = sampled;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getStage6Time() {
        return stage6Time;
    }

    public long getStage3Time() {
        return stage3Time;
    }

    public long getStage1Time() {
        return stage1Time;
    }

    public long stage6Time;
    public long stage3Time;
    public long stage1Time;
    public String url;
    public int count = 0;
    public long stage5Time;
    public long stage4Time;
    public long stage2Time;
    public String errorMessage;
    public int statusCode;
    public static int counter;
    public static int stageOne = 1;
    public static int stageTwo = 2;
    public static int stageThree = 3;

    public void markStage6() {
        // When PatchProxy handles the call, stage6Time keeps its previous value, which is 0 if it
        // was never set.
        if (PatchProxy.applyVoid(null, this, PerfStats.class, "6")) {
            return;
        }
        // Wall-clock milliseconds, so subtracting two stages gives elapsed time. For example,
        // stage1Time 1000 and stage3Time 1250 give 250 ms.
        stage6Time = System.currentTimeMillis();
    }

    public void markStage3() {
        if (PatchProxy.applyVoid(null, this, PerfStats.class, "3")) {
            return;
        }
        stage3Time = System.currentTimeMillis();
    }

    public void markStage1() {
        if (PatchProxy.applyVoid(null, this, PerfStats.class, "1")) {
            return;
        }
        stage1Time = System.currentTimeMillis();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getStage5Time() {
        return stage5Time;
    }

    public void markStage5() {
        if (PatchProxy.applyVoid(null, this, PerfStats.class, "5")) {
            return;
        }
        stage5Time = System.currentTimeMillis();
    }

    public long getStage4Time() {
        return stage4Time;
    }

    public void markStage4() {
        if (PatchProxy.applyVoid(null, this, PerfStats.class, "4")) {
            return;
        }
        stage4Time = System.currentTimeMillis();
    }

    public long getStage2Time() {
        return stage2Time;
    }

    public void markStage2() {
        if (PatchProxy.applyVoid(null, this, PerfStats.class, "2")) {
            return;
        }
        stage2Time = System.currentTimeMillis();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isSampled() {
        return sampled;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTag() {
        return tag;
    }
}
