/*
 * IOException that copies an ApiResponse's error code and message at construction.
 */
package com.kwai.modules.network.retrofit.model;

import java.io.IOException;

public class KwaiException extends IOException {
  /**
   * Transient, so the response is dropped when the exception is serialized.
   */
  public final transient ApiResponse<?> mResponse;
  public final int mCode;
  public final String mMessage;

  /**
   * A null response throws NullPointerException here.
   */
  public KwaiException(ApiResponse<?> response) {
    mResponse = response;
    mCode = response.getErrorCode();
    mMessage = response.getErrorMessage();
  }

  @Override
  public String getMessage() {
    return mMessage;
  }

  public int getErrorCode() {
    return mCode;
  }
}
