/*
 * Runs background work through AsyncTask while a ProgressFragment shows a message and optional
 * progress, then routes the outcome to callbacks. The fields are read once in onPreExecute, so the
 * setters must be called before execute to shape the fragment; setProgress alone keeps working
 * afterwards by publishing values to onProgressUpdate. onPostExecute and onCancelled both dismiss
 * and drop the fragment, then call successCallback with the result or errorCallback with a CANCEL
 * LocalException. A cancel from the dialog goes through onCancel, which cancels the task and so
 * leads to onCancelled.
 */
package progress;

import java.util.function.Consumer;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.zalmevik.framework.common.tools.component.common.utils.LocalException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.util.widget.ProgressFragment;
import android.os.AsyncTask;

public abstract class ProgressTask<A, K> extends AsyncTask<A, Integer, K>
    implements DialogInterface.OnCancelListener {

  public FragmentActivity activity;
  public ProgressFragment progressFragment;

  // 进度
  public int progressValue;
  public int progressMax;

  public CharSequence message;

  // 取消事件
  public DialogInterface.OnCancelListener cancelListener;
  public DialogInterface.OnDismissListener dismissListener;

  // UI 回调
  public Consumer<K> successCallback;
  public Consumer<Throwable> errorCallback;

  /**
   * Passed to the fragment; the dialog's cancel is routed back to this task only when this is
   * true.
   */
  public boolean showDialog;

  /**
   * 是否可取消
   */
  public boolean cancelable;

  public ProgressTask(FragmentActivity activity) {
    this.activity = activity;
    this.message = "刷啊，就快好了！";
    this.showDialog = true;
  }

  public ProgressTask<A, K> setShowDialog(boolean showDialog){
    this.showDialog = showDialog;
    return this;
  }

  /**
   * Resolves the string resource at once through the activity, so the activity must be non-null
   * when this is called.
   */
  public ProgressTask<A, K> setMessageRes(int message){
    if (PatchProxy.isSupport(ProgressTask.class)) {
      Object r = PatchProxy.applyOneRefs(message, this, ProgressTask.class, "1");
      if (r != PatchProxyResult.class) {
        return (ProgressTask) r;
      }
    }

    this.message = activity.getString(message);
    return this;
  }

  public ProgressTask<A, K> setProgress(int value, int max){
    if (PatchProxy.isSupport(ProgressTask.class)) {
      Object r = PatchProxy.applyTwoRefs(value, max, this, ProgressTask.class, "3");
      if (r != PatchProxyResult.class) {
        return (ProgressTask) r;
      }
    }
    this.progressValue = value;
    this.progressMax = max;

    // Before the fragment exists the values are only stored; onPreExecute applies them when it is created,
    // and only if progressMax > 0.
    if (this.progressFragment != null) {
      // Publishes as a pair, which onProgressUpdate reads back as values[0] and values[1].
      publishProgress(value, max);
    }

    return this;
  }


  @Override
  public void onCancelled() {
    if (PatchProxy.applyVoid(null, this, ProgressTask.class, "6")) {
      return;
    }
    super.onCancelled();
    // Dismiss failures are swallowed and the field is cleared either way, so later progress
    // updates are skipped instead of reaching a dismissed fragment.
    if (this.progressFragment != null) {
      try {
        this.progressFragment.dismiss();
      } catch (Throwable err) {

      }
      this.progressFragment = null;
    }
    if (this.errorCallback != null) {
      // A cancel is reported as an error; successCallback is not called on this path.
      this.errorCallback.accept(new LocalException(LocalException.Type.CANCEL));
    }
  }

  @Override
  public void onPostExecute(K result) {
    if (PatchProxy.applyVoidOneRefs(result, this,
        ProgressTask.class, "5")) {
      return;
    }
    super.onPostExecute(result);
    if (this.progressFragment != null) {
      try {
        this.progressFragment.dismiss();
      } catch (Throwable err) {

      }
      this.progressFragment = null;
    }
    if (this.successCallback != null) {
      this.successCallback.accept(result);
    }
  }

  @Override
  public void onPreExecute() {
    if (PatchProxy.applyVoid(null, this, ProgressTask.class, "8")) {
      return;
    }
    super.onPreExecute();
    this.progressFragment = new ProgressFragment();
    this.progressFragment.setShowDialog(showDialog);
    // Only a shown dialog registers this task as its cancel listener, so a cancel from the dialog
    // reaches onCancel and stops the task.
    if (showDialog){
      this.progressFragment.setCancelListener(this);
    }

    this.progressFragment.setCancelableOnTouchOutside(this.cancelable);
    this.progressFragment.setDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        // Reads dismissListener when the dismiss happens, so a listener set after execute is still
        // used.
        if (PatchProxy.applyVoidOneRefs(dialog, this, getClass(), "1")) {
          return;
        }
        if (ProgressTask.this.dismissListener != null){
          ProgressTask.this.dismissListener.onDismiss(dialog);
        }
      }
    });
    if (this.message != null) {
      this.progressFragment.setMessage(this.message.toString());
    }
    if (this.progressMax > 0) {
      this.progressFragment.setProgressAndMax(this.progressValue, this.progressMax);
    }
    // If showing fails, the fragment is dropped and the error only printed; the task keeps running
    // and its callbacks still fire, just without progress display.
    try {
      this.progressFragment.show(activity.getSupportFragmentManager(), "runner");
    } catch (Exception e) {
      this.progressFragment = null;
      e.printStackTrace();
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (PatchProxy.applyVoidOneRefs(dialog, this,
        ProgressTask.class, "4")) {
      return;
    }
    if (this.cancelListener != null) {
      this.cancelListener.onCancel(dialog);
    }
    // cancel(true) may interrupt the background thread, and AsyncTask then calls onCancelled
    // instead of onPostExecute.
    this.cancel(true);
  }

  @Override
  public void onProgressUpdate(Integer... values) {
    if (PatchProxy.applyVoidOneRefs(values, this,
        ProgressTask.class, "7")) {
      return;
    }
    super.onProgressUpdate(values);
    // At least two values are needed; a single published value is ignored.
    if (this.progressFragment != null && values != null && values.length > 1) {
      this.progressFragment.updateProgress(values[0], values[1]);
    }
  }
}
