package com.velbeno.image.network;

/** One HTTP request of an image fetch. */
public class NetworkRequestInfo {
  /** The response's Content-Length, -1 while unknown. */
  public long mContentLength = -1;
}
