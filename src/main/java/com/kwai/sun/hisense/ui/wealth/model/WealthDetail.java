/*
 * Holds a user's current wealth grade and level, the list of grade entries, and flags for hiding
 * and for the top level, with a getter and setter for each field. Every field is public and boxed,
 * so code may bypass the accessors. Each setter stores its argument unchecked, null included.
 */
package com.kwai.sun.hisense.ui.wealth.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class WealthDetail extends BaseItem {
  /**
   * The defaults of 0, empty string and FALSE last only until a setter or a direct write stores
   * null, so readers must null-check before unboxing. For example, if (getHide()) throws
   * NullPointerException after setHide(null).
   */
  @Nullable
  public Integer currentGrade = 0;
  @Nullable
  public String currentGradeName = "";
  @Nullable
  public Integer currentLevel = 0;
  @Nullable
  public String currentLevelIcon = "";
  /**
   * Unlike the other fields it has no default and starts null.
   */
  @Nullable
  public List<WealthLevelInfo> grades;
  @Nullable
  public Boolean hide = Boolean.FALSE;
  @Nullable
  public Boolean alreadyHighestLevel = Boolean.FALSE;

  @Nullable
  public String hideButtonToast = "";

  public final void setCurrentGrade(@Nullable Integer currentGrade) {
    this.currentGrade = currentGrade;
  }

  public final void setCurrentGradeName(@Nullable String currentGradeName) {
    this.currentGradeName = currentGradeName;
  }

  public final void setCurrentLevel(@Nullable Integer currentLevel) {
    this.currentLevel = currentLevel;
  }

  public final void setCurrentLevelIcon(@Nullable String currentLevelIcon) {
    this.currentLevelIcon = currentLevelIcon;
  }

  public final void setGrades(@Nullable List<WealthLevelInfo> grades) {
    this.grades = grades;
  }

  public final void setHide(@Nullable Boolean hide) {
    this.hide = hide;
  }

  public final void setAlreadyHighestLevel(@Nullable Boolean alreadyHighestLevel) {
    this.alreadyHighestLevel = alreadyHighestLevel;
  }

  @Nullable
  public final Integer getCurrentGrade() {
    return this.currentGrade;
  }

  @Nullable
  public final String getCurrentGradeName() {
    return this.currentGradeName;
  }

  @Nullable
  public final Integer getCurrentLevel() {
    return this.currentLevel;
  }

  @Nullable
  public final String getCurrentLevelIcon() {
    return this.currentLevelIcon;
  }

  /**
   * Returns the stored list itself, so changes made to it show up in this object.
   */
  @Nullable
  public final List<WealthLevelInfo> getGrades() {
    return this.grades;
  }

  @Nullable
  public final Boolean getHide() {
    return this.hide;
  }

  @Nullable
  public final Boolean getAlreadyHighestLevel() {
    return this.alreadyHighestLevel;
  }

  @Nullable
  public final String getHideButtonToast() {
    return this.hideButtonToast;
  }

  public final void setHideButtonToast(@Nullable String hideButtonToast) {
    this.hideButtonToast = hideButtonToast;
  }
}
