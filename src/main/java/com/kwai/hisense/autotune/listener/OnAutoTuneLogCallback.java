/*
 * Callback that receives tuning log lines as plain text.
 */
package com.kwai.hisense.autotune.listener;

public interface OnAutoTuneLogCallback {

  void onLogCallback(String text);

}
