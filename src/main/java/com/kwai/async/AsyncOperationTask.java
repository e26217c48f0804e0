/*
 * Starts a Runnable on a background LightWAsyncTask and can notify a listener afterwards. If the
 * work is a ResultRunnable, it can store a tag object, and the listener receives that object
 * instead of the runnable itself.
 */
package com.kwai.async;

import android.os.AsyncTask;

public class AsyncOperationTask {
    private static final String TAG = "AsyncTask";

    abstract public static class ResultRunnable implements Runnable {
        private Object tagObj = null;

        public Object getTagObj() {
            return tagObj;
        }

        public void setTagObj(Object obj) {
            tagObj = obj;
        }
    }

    public interface AsyncResultListener {
        void onOperationComplete(Object tagObj);
    }

    public static AsyncTask asyncOperation(final Runnable runnable) {
        // Without a listener, completion is only logged.
        return asyncOperation(runnable, null);
    }

    public static AsyncTask asyncOperation(final Runnable runnable, final AsyncResultListener tcListener) {
        LightWAsyncTask task = new LightWAsyncTask(runnable, tcListener, "");
        task.execute(Async.getGlobalScheduler());
        return task;
    }
}
