/*
 * Download callbacks: progress as an int percent, plus complete, cancel, pause and error.
 */
package com.velbeno.upgrade.network;

public interface DownloadFileListener {
  void onComplete();
  void onCanceled();
  void onPaused();
  void onProgress(int percent);
  void onError(Throwable throwable);
}
