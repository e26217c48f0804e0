/*
 * Runs a Runnable on an AsyncTask background thread, then tells a listener on the main thread when
 * it is done. The listener gets the runnable's tag object when the runnable is a ResultRunnable,
 * and the runnable itself otherwise. Each override first hands the call to PatchProxy.
 */
package com.kwai.module.component.async;

import android.os.AsyncTask;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LightWAsyncTask extends AsyncTask<Object, Void, Void> {

    public static final String TAG = "CustomAsyncTask";
    public AsyncOperationTask.AsyncResultListener listener;
    public String tag;

    public Runnable mRunnable;

    public LightWAsyncTask(Runnable runnable, AsyncOperationTask.AsyncResultListener listener, String tag) {
        mRunnable = runnable;
        this.listener = listener;
        this.tag = tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    @Override
    public Void doInBackground(Object... voids) {
        // Any value other than the PatchProxyResult.class sentinel replaces the normal body's
        // result; the same check guards every method in these files.
        Object o = PatchProxy.applyOneRefs(voids, this, LightWAsyncTask.class, "1");
        if (o != PatchProxyResult.class) {
            return (Void) o;
        }

        // An Exception from the runnable is caught so the task still completes and onPostExecute
        // still runs; a null runnable just does nothing.
        try {
            if (mRunnable != null)
                mRunnable.run();

        } catch (Exception e) {
            new StringBuilder().append("write object exception: ").append(e);
        }

        return null;
    }

    @Override
    public void onPostExecute(Void empty) {
        if (PatchProxy.applyVoidOneRefs(empty, this, LightWAsyncTask.class, "2")) {
            return;
        }

        if (listener != null) {
            // A ResultRunnable reports its tag object instead of itself, so listeners receive
            // whatever getTagObj returns.
            if (mRunnable instanceof AsyncOperationTask.ResultRunnable) {
                listener.onOperationComplete(((AsyncOperationTask.ResultRunnable) mRunnable).getTagObj());

            } else {
                listener.onOperationComplete(mRunnable);
            }
        }

        new StringBuilder().append("task tag is :").append(tag);
    }
}
