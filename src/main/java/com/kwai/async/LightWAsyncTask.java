/*
 * Runs one Runnable on the AsyncTask background thread, then reports completion on the main
 * thread. Exceptions from the runnable are logged and swallowed, so onPostExecute still runs and
 * the listener fires even when the work failed.
 */
package com.kwai.async;

import android.os.AsyncTask;
import android.util.Log;

public class LightWAsyncTask extends AsyncTask<Object, Void, Void> {
    private static final String TAG = "CustomAsyncTask";
    private Runnable mRunnable;
    private AsyncOperationTask.AsyncResultListener listener;
    private String tag;

    LightWAsyncTask(Runnable runnable, AsyncOperationTask.AsyncResultListener tcListener, String tag) {
        mRunnable = runnable;
        listener = tcListener;
        this.tag = tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    protected Void doInBackground(Object... objs) {
        try {
            if (mRunnable != null) {
                mRunnable.run();
            }
        } catch (Exception e) {
            Log.e(TAG, "write object exception: " + e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        if (null != listener) {
            // A ResultRunnable delivers its tag object, which is null if it was never set. Any
            // other runnable is passed to the listener as itself.
            if (mRunnable instanceof AsyncOperationTask.ResultRunnable) {
                listener.onOperationComplete(((AsyncOperationTask.ResultRunnable) mRunnable).getTagObj());
            } else {
                listener.onOperationComplete(mRunnable);
            }
        }
        Log.d(TAG, "task tag is :" + tag);
    }
}
