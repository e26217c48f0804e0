/*
 * Runnable that, when run, calls cleanUp() on the owner of the stored native event listener,
 * unless a patch proxy handles the call first.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

public class CleanUpRunnable implements Runnable {
  public final AudioDataRetrieverImpl.NativeEventListener listener;

  public CleanUpRunnable(AudioDataRetrieverImpl.NativeEventListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (PatchProxy.applyVoid(null, this, CleanUpRunnable.class, "1")) {
      return;
    }
    this.listener.owner.cleanUp();
  }
}
