/*
 * Describes a level-up result: the new level text, a title and the list of WealthPower rights that
 * come with it, each behind a plain getter and setter.
 */
package com.kwai.sun.hisense.ui.wealth.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class WealthUpGrade extends BaseItem {
  @Nullable
  public String level = "";
  /**
   * Starts null, unlike the empty-string defaults of level and title.
   */
  @Nullable
  public List<WealthPower> rights;
  @Nullable
  public String title = "";

  public final void setLevel(@Nullable String level) {
    this.level = level;
  }

  public final void setRights(@Nullable List<WealthPower> rights) {
    this.rights = rights;
  }

  public final void setTitle(@Nullable String title) {
    this.title = title;
  }

  @Nullable
  public final String getLevel() {
    return this.level;
  }

  @Nullable
  public final List<WealthPower> getRights() {
    return this.rights;
  }

  @Nullable
  public final String getTitle() {
    return this.title;
  }
}
