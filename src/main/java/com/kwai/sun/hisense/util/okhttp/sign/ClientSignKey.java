package com.kwai.sun.hisense.util.okhttp.sign;

/**
 * The key the server issues to this client for request signatures. None is shipped with this
 * build, so requests are signed without one (the server, which is not reachable here, would
 * reject them).
 */
public final class ClientSignKey {
  private ClientSignKey() {
  }

  public static String get() {
    return "";
  }
}
