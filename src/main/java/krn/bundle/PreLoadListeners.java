/*
 * Static hooks for the start, error, success and stop stages of a bundle preload listener; each
 * method ignores its arguments and returns without acting.
 */
package krn.bundle;

import com.kuaishou.krn.bundle.preload.KrnPreLoadBundleListener;

public final class PreLoadListeners {
  public static void notifyStart(KrnPreLoadBundleListener listener) {
  }

  public static void notifyError(KrnPreLoadBundleListener listener, Throwable error) {
  }

  public static void notifySuccess(KrnPreLoadBundleListener listener) {
  }

  public static void notifyStop(KrnPreLoadBundleListener listener, KrnPreLoadBundleListener.PreLoadBundleStopReason reason) {
  }
}
