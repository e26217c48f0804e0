/*
 * Static helpers that run a Runnable off the calling thread. The Runnable and an optional listener
 * are wrapped in a LightWAsyncTask, which is then executed, and the started task is returned so
 * the caller can keep or cancel it. The one-argument form passes a null listener.
 */
package com.kwai.module.component.async;

import com.kwai.async.Async;

import android.os.AsyncTask;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AsyncOperationTask {
  public static final String TAG = "AsyncTask";

  /**
   * A Runnable that carries an arbitrary tag object through getTagObj and setTagObj.
   */
  public static abstract class ResultRunnable implements  Runnable {
    public Object tagObj;

    public Object getTagObj() {
      return tagObj;
    }

    public void setTagObj(Object tagObj) {
      this.tagObj = tagObj;
    }
  }

  public interface AsyncResultListener {
    void onOperationComplete(Object retObj);
  }

  public static AsyncTask asyncOperation(Runnable operation) {
    Object result = PatchProxy.applyOneRefs(operation, null, AsyncOperationTask.class, "1");
    if (result != PatchProxyResult.class) {
      return (AsyncTask) result;
    }
    return asyncOperation(operation, null);
  }

  public static AsyncTask asyncOperation(Runnable resultOperation, final AsyncResultListener resultListener) {
    Object result = PatchProxy.applyTwoRefs(resultOperation, resultListener, null, AsyncOperationTask.class, "2");
    if (result != PatchProxyResult.class) {
      return (AsyncTask) result;
    }
    final AsyncTask<Object, Void, Void> asyncMethod = new LightWAsyncTask(resultOperation, resultListener,"") ;
    // The global scheduler goes in as the task's parameter and not as its executor, so AsyncTask's
    // default executor runs it.
    asyncMethod.execute(Async.getGlobalScheduler());
    return asyncMethod;
  }
}
