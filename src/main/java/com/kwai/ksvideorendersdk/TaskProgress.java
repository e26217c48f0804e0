/*
 * Tracks a task's percent done, cancel flag and error message, all read and written under mLockObj
 * so a worker thread and an observer see consistent values.
 */
package com.kwai.ksvideorendersdk;

import com.kwai.robust.PatchProxy;

public class TaskProgress {

    public int percent = 0;

    public boolean cancelled = false;

    /**
     * Null until setErrorMsg is called.
     */
    public String errorMsg;

    public Object mLockObj = new Object();

    public void setPercent(int percent) {
        if (PatchProxy.isSupport(TaskProgress.class) && PatchProxy.applyVoidOneRefs(percent, this, TaskProgress.class, "1")) {
            return;
        }
        synchronized (mLockObj) {
            // Keeps progress from going down: at 60, setPercent(40) leaves 60, while
            // setPercent(75) moves it to 75.
            this.percent = Math.max(percent, this.percent);
        }
    }

    public String getRunInfo() {
        return "";
    }

    public int getPercent() {
        synchronized (mLockObj) {
            return percent;
        }
    }

    public void cancelRun() {
        synchronized (mLockObj) {
            cancelled = true;
        }
    }

    public boolean isCancel() {
        synchronized (mLockObj) {
            return cancelled;
        }
    }

    public void setErrorMsg(String errorMsg) {
        synchronized (mLockObj) {
            this.errorMsg = errorMsg;
        }
    }

    public String getErrorMsg() {
        synchronized (mLockObj) {
            return errorMsg;
        }
    }
}
