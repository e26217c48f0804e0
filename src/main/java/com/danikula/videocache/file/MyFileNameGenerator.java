package com.danikula.videocache.file;

import com.danikula.videocache.ProxyCacheUtils;

import java.net.URL;

public class MyFileNameGenerator implements FileNameGenerator {
  @Override public String generate(String url) {
    return ProxyCacheUtils.computeMD5(getUrlPath(url));
  }

  // Uses only the URL path so query parameters do not change the cache name.
  public final String getUrlPath(String url) {
    String rv = null;
    try {
      rv = new URL(url).getPath();
    } catch (Exception e) {}
    // If parsing fails, the whole string is hashed, so its query then does change the name.
    return rv != null ? rv : url;
  }
}
