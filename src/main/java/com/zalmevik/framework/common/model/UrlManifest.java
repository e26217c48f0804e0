/*
 * Models a JSON object with a nullable list of URLs and a nullable single uri. firstUrl reads the
 * list and always returns a non-null string, so callers can use one address without checking for
 * null.
 */
package com.zalmevik.framework.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UrlManifest extends BaseItem {

  @SerializedName("urls")
  @Nullable
  public List<String> urls;

  @SerializedName("uri")
  @Nullable
  public String uri;

  @Nullable
  public final List<String> getUrls() {
    return urls;
  }

  public final void setUrls(@Nullable List<String> urls) {
    this.urls = urls;
  }

  @Nullable
  public final String getUri() {
    return uri;
  }

  public final void setUri(@Nullable String uri) {
    this.uri = uri;
  }

  @NotNull
  public final String firstUrl() {
    // When PatchProxy.apply yields anything other than PatchProxyResult.class, that value becomes
    // the result and the lookup below is skipped.
    Object result = PatchProxy.apply(null, this, UrlManifest.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    String first;
    List<String> urlList = this.urls;
    if (urlList != null) {
      // firstOrNull also returns null when the first element itself is null, so urls = [null, "b"]
      // ends with "" and not "b"; later elements are never examined.
      if ((first = CollectionsKt.firstOrNull(urlList)) != null) {
        return first;
      }
    }

    // Reached when urls is null or empty, so callers get an empty string instead.
    return "";
  }
}
