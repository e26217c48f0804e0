/*
 * Wraps one state response: an errorToast text plus three ZaizaiState slots, incubate, invite and
 * growth, each with a plain getter and setter. The slots start null while errorToast starts empty,
 * so a reader must null-check each slot before reading its fields.
 */
package com.kwai.hisense.features.social.im.zaizai.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class ZaizaiStateResponse extends BaseItem {

  /**
   * Empty by default, so testing only for null misses the no-message case; check for empty as
   * well.
   */
  @Nullable
  public String errorToast = "";
  @Nullable
  public ZaizaiState incubate;
  @Nullable
  public ZaizaiState invite;
  @Nullable
  public ZaizaiState growth;

  @Nullable
  public final ZaizaiState getIncubate() {
    return this.incubate;
  }

  @Nullable
  public final ZaizaiState getInvite() {
    return this.invite;
  }

  @Nullable
  public final ZaizaiState getGrowth() {
    return this.growth;
  }

  public final void setIncubate(@Nullable ZaizaiState incubate) {
    this.incubate = incubate;
  }

  public final void setInvite(@Nullable ZaizaiState invite) {
    this.invite = invite;
  }

  public final void setGrowth(@Nullable ZaizaiState growth) {
    this.growth = growth;
  }

  @Nullable
  public final String getErrorToast() {
    return this.errorToast;
  }

  public final void setErrorToast(@Nullable String errorToast) {
    this.errorToast = errorToast;
  }
}
