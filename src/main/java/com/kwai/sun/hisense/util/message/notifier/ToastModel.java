/*
 * Carries a toast message together with a tracking name and tracking parameters, exposed as public
 * fields with plain getters and setters.
 */
package com.kwai.sun.hisense.util.message.notifier;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class ToastModel extends BaseItem {
  /**
   * message and trackingName start as empty strings, so a fresh model returns "" rather than null
   * until null is stored. trackingParams starts as null.
   */
  @Nullable
  public String message = "";

  @Nullable
  public String trackingName = "";

  @Nullable
  public Map<String, String> trackingParams;

  public final void setMessage(@Nullable String message) {
    this.message = message;
  }

  @Nullable
  public final String getMessage() {
    return this.message;
  }

  public final void setTrackingName(@Nullable String trackingName) {
    this.trackingName = trackingName;
  }

  @Nullable
  public final String getTrackingName() {
    return this.trackingName;
  }

  public final void setTrackingParams(@Nullable Map<String, String> trackingParams) {
    this.trackingParams = trackingParams;
  }

  @Nullable
  public final Map<String, String> getTrackingParams() {
    return this.trackingParams;
  }

}
