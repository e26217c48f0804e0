/*
 * Holds a URI and a list of URLs. getImageUrl returns the first URL, or null when the list is null
 * or empty.
 */
package com.kwai.hisense.framework.model.feed;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class UrlManifest extends BaseItem {
  public String uri;
  public List<String> urls;

  @Nullable
  public String getImageUrl() {
    if (urls == null || urls.isEmpty()) {
      return null;
    }
    return urls.get(0);
  }
}
