/*
 * Accepts a TLS hostname only if it equals the host of one of three fixed URLs and the platform
 * default verifier also accepts it; any other host is logged and rejected.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.net.Uri;
import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class DomainVerifier implements HostnameVerifier {
    final ApiClient client;

    DomainVerifier(ApiClient client) {
      this.client = client;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
      // Each URL is parsed down to its host, so "push.example" matches while "cdn.example" fails.
      boolean isValid = Uri.parse("https://api.example").getHost().equals(hostname) ||
          Uri.parse("https://push.example/").getHost().equals(hostname) ||
          Uri.parse("https://passport.example/").getHost().equals(hostname);
      if(!isValid){
        Log.e("HostnameVerifier",hostname + " not support");
        return false;
      }
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
  }
