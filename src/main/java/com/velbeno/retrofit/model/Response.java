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
  private final com.google.gson.JsonElement rawBody;

  public Response(T body, int errorCode, String errorMessage, okhttp3.Response raw) {
    this(body, errorCode, errorMessage, raw, null);
  }

  /** rawBody: the reply's JSON as it came, for callers that read fields the body type does not hold. */
  public Response(T body, int errorCode, String errorMessage, okhttp3.Response raw,
      com.google.gson.JsonElement rawBody) {
    this.rawBody = rawBody;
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

  public com.google.gson.JsonElement getRawBody() {
    return rawBody;
  }

  public okhttp3.Response raw() {
    return raw;
  }
}
