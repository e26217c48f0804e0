/*
 * Callback with a no-argument success and a failure carrying a code and a message.
 */
package com.kwai.sun.hisense.ui.imp.download;

public interface ILyricDownloadListener {

  void onSucceed();

  void onFailed(String errorCode, String errorMsg);
}
