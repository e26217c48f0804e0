package com.kwai.sun.hisense.ui.image.okhttp3;

import okhttp3.x;

public class OkHttpException extends Exception {
  private final int code;
  private final String message;

  /**
   * Both values are read once here; the argument itself is not kept.
   */
  public OkHttpException(x response) {
    this.code = response.b();
    this.message = response.d();
  }

  public int code() {
    return code;
  }

  public String message() {
    return message;
  }
}
