/*
 * Checked exception that wraps a failed Response and copies its error code and message at
 * construction, so both remain usable without the response.
 */
package com.velbeno.retrofit.model;

public class KwaiException extends Exception {
  /**
   * Transient, so Java serialization drops the response and it is null after deserialization,
   * while the code and message survive.
   */
  public final transient Response<?> mResponse;
  public final int mErrorCode;
  public final String mErrorMessage;

  /**
   * A null response throws NullPointerException here, before any field is set.
   */
  public KwaiException(Response<?> response) {
    mResponse = response;
    mErrorCode = response.errorCode();
    mErrorMessage = response.errorMessage();
  }

  public int getErrorCode() {
    return mErrorCode;
  }

  @Override
  public String getMessage() {
    return mErrorMessage;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("KwaiException{");
    sb.append("errorCode=").append(mErrorCode);
    sb.append(", errorMessage=").append(mErrorMessage);
    sb.append('}');
    return sb.toString();
  }
}
