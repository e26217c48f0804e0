/*
 * Hostname verifier that checks only the four service hosts, delegating them to the platform's
 * default verifier and logging and rejecting any other host.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.net.Uri;
import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustedHostVerifier implements HostnameVerifier {

  final ApiClient apiClient;

  TrustedHostVerifier(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  @Override
  public boolean verify(String s, SSLSession sslSession) {
    boolean result = false;

    // A domain added to RetrofitUrlManager in ApiClient also needs its host added here, or TLS
    // connections to it fail.
    if (Uri.parse("https://api.service.example/").getHost().equals(s)
        || Uri.parse("https://comment.service.example/").getHost().equals(s)
        || Uri.parse("https://passport.service.example/").getHost().equals(s)
        || Uri.parse("https://push.service.example/").getHost().equals(s)) {
      // Being listed is not enough: the default verifier must still match the server certificate
      // to the host.
      result = HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);

    } else {
      Log.e("HostnameVerifier", s + " not support");
    }

    return result;
  }

}
