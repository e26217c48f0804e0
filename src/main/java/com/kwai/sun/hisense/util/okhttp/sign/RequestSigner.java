package com.kwai.sun.hisense.util.okhttp.sign;

import android.text.TextUtils;
import android.util.Base64;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.exception.KSException;
import com.kwai.sun.hisense.util.token.TokenStore;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Signs requests for SignEncryptInterceptor the way SignatureInterceptor does: SignatureUtil over
 * the method, the encoded path and the params, with the user's security token once logged in.
 */
public final class RequestSigner {
  private RequestSigner() {
  }

  public static String sign(Request request, Map<String, String> params) {
    String userId = TokenStore.getInstance().getUserId();
    return SignatureUtil.sign(request.method(), request.url().encodedPath(),
        params == null ? new HashMap<>() : params,
        !TextUtils.isEmpty(userId) ? TokenStore.getInstance().getSsecurity() : "",
        ClientSignKey.get());
  }

  /**
   * The signing time, encrypted by the security SDK; empty while that SDK can't encrypt.
   */
  public static String getSignData() {
    try {
      byte[] sealed = KSecurity.atlasEncrypt(
          String.valueOf(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
      return Base64.encodeToString(sealed, Base64.NO_WRAP | Base64.URL_SAFE);
    } catch (KSException e) {
      return "";
    }
  }
}
