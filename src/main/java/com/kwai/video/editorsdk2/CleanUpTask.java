/*
 * Runnable that, when run, calls cleanUp on the retriever reached through the stored native event
 * listener.
 */
package com.kwai.video.editorsdk2;

public class CleanUpTask implements Runnable {
  public final AudioDataRetrieverImpl.NativeEventListener listener;

  public CleanUpTask(AudioDataRetrieverImpl.NativeEventListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.retriever.cleanUp();
  }
}
