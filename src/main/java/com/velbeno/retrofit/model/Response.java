package com.velbeno.retrofit.model;

/**
 * A parsed API reply: the body, the API's own result code and message, and the HTTP response it
 * came in.
 */
public class Response<T> {
  private final T body;
  private final okhttp3.Response raw;
  private final int errorCode;
  private final String errorMessage;

  public Response(T body, int errorCode, String errorMessage, okhttp3.Response raw) {
    this.body = body;
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
    this.raw = raw;
  }

  public T body() {
    return body;
  }

  public int errorCode() {
    return errorCode;
  }

  public String errorMessage() {
    return errorMessage;
  }

  public okhttp3.Response raw() {
    return raw;
  }
}
