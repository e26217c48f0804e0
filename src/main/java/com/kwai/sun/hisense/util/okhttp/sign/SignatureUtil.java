package com.kwai.sun.hisense.util.okhttp.sign;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request for SignatureInterceptor: the SHA-256, in lower-case hex, of the method, the
 * encoded path and the parameters sorted by name ("k=v" joined with "&"; a null value is written
 * "null", as the URL carries it), followed by the user's security token and the client key. The
 * same request with the same parameters in any order gives the same signature.
 */
public final class SignatureUtil {
  private SignatureUtil() {
  }

  public static String sign(String method, String path, Map<String, String> params,
                            String securityToken, String clientKey) {
    StringBuilder content = new StringBuilder();
    content.append(method).append('&').append(path).append('&');
    boolean first = true;
    for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
      if (!first) {
        content.append('&');
      }
      first = false;
      content.append(entry.getKey()).append('=').append(String.valueOf(entry.getValue()));
    }
    content.append(securityToken == null ? "" : securityToken);
    content.append(clientKey == null ? "" : clientKey);
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] hash = digest.digest(content.toString().getBytes(Charset.forName("UTF-8")));
      StringBuilder hex = new StringBuilder(hash.length * 2);
      for (byte b : hash) {
        hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
