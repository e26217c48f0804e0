/*
 * Runs one Runnable on Async's global thread pool through the AsyncTask created with each
 * instance, and reports the outcome to an optional ResultListener. onSuccess is called if run
 * returns normally, onError if it throws an Exception, and onCancel if the task was cancelled. An
 * AsyncTask executes only once, so each instance is single-use and a second start throws.
 */
package com.kwai.module.component.async;

import com.kwai.async.Async;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AsyncRunnable {

  public interface ResultListener {
    void onSuccess();

    void onError();

    void onCancel();
  }

  public Runnable mRunnable;

  public ResultListener mResultListener;

  @SuppressLint("StaticFieldLeak")
  public AsyncTask mAsyncTask = new AsyncTask<Object, Void, Boolean>() {
    @Override
    public void onCancelled() {
      if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
        return;
      }
      super.onCancelled();
      // The listener may be null, in which case the outcome is dropped.
      if (mResultListener != null) {
        mResultListener.onCancel();
      }
    }

    @Override
    public Boolean doInBackground(Object... objects) {
      Object result = PatchProxy.applyOneRefs(objects, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      try {
        // Only Exception is caught and turned into false; an Error propagates out of the
        // background thread.
        mRunnable.run();
        return true;
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }

    @Override
    public void onPostExecute(Boolean result) {
      if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "2")) {
        return;
      }
      super.onPostExecute(result);
      if (mResultListener != null) {
        if (result) {
          mResultListener.onSuccess();
        } else {
          mResultListener.onError();
        }
      }
    }
  };

  public AsyncRunnable(Runnable runnable, ResultListener listener) {
    mRunnable = runnable;
    mResultListener = listener;
  }

  public void start() {
    if (PatchProxy.applyVoid(null, this, AsyncRunnable.class, "1")) {
      return;
    }
    // A task cancelled before start is never executed.
    if (!mAsyncTask.isCancelled()) {
      mAsyncTask.executeOnExecutor(Async.getGlobalThreadPoolExecutor());
    }
  }

  public void cancel() {
    if (PatchProxy.applyVoid(null, this, AsyncRunnable.class, "2")) {
      return;
    }
    if (!mAsyncTask.isCancelled()) {
      // Passing false does not interrupt a Runnable that is already running. It finishes, and then
      // AsyncTask calls onCancelled in place of onPostExecute.
      mAsyncTask.cancel(false);
    }
  }
}
