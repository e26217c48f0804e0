/*
 * Describes one wealth grade: its number, name, badge and icon, paired start and end color strings
 * for a bar and a background, a text color, a scope text, progress toward the next level and a
 * list of rights tips. It is a plain holder. Every field is public and boxed, and each accessor
 * only reads or writes one field without checks.
 */
package com.kwai.sun.hisense.ui.wealth.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class WealthLevelInfo extends BaseItem {
  /**
   * Every non-list field starts at 0 or an empty string, but the setters accept null, so consumers
   * must handle null as well as these defaults.
   */
  @Nullable
  public Integer grade = 0;
  @Nullable
  public String gradeBadge = "";

  /**
   * Start and end colors come in pairs for the bar and for the background. Nothing here checks
   * that a string is a valid color, and the empty default means none was given.
   */
  @Nullable
  public String gradeBarEndColor = "";

  @Nullable
  public String gradeBarStartColor = "";

  @Nullable
  public String gradeBgEndColor = "";

  @Nullable
  public String gradeBgStartColor = "";

  @Nullable
  public String gradeIcon = "";

  @Nullable
  public String gradeName = "";

  @Nullable
  public String gradeTextColor = "";

  @Nullable
  public String levelScopeText = "";

  @Nullable
  public Integer nextLevel = 0;

  /**
   * Progress, requirement and next level all default to 0, so any ratio of progress to requirement
   * must guard against both null and zero. For example, progress 30 over requirement 0 throws
   * ArithmeticException as int division.
   */
  @Nullable
  public Integer nextLevelProgress = 0;

  @Nullable
  public Integer nextLevelRequirement = 0;

  /**
   * Starts null with no empty-list default, so iteration needs a null check.
   */
  @Nullable
  public List<WealthPower> rightsTips;

  public final void setGrade(@Nullable Integer grade) {
    this.grade = grade;
  }

  public final void setGradeBadge(@Nullable String gradeBadge) {
    this.gradeBadge = gradeBadge;
  }

  public final void setGradeBarEndColor(@Nullable String gradeBarEndColor) {
    this.gradeBarEndColor = gradeBarEndColor;
  }

  public final void setGradeBarStartColor(@Nullable String gradeBarStartColor) {
    this.gradeBarStartColor = gradeBarStartColor;
  }

  public final void setGradeBgEndColor(@Nullable String gradeBgEndColor) {
    this.gradeBgEndColor = gradeBgEndColor;
  }

  public final void setGradeBgStartColor(@Nullable String gradeBgStartColor) {
    this.gradeBgStartColor = gradeBgStartColor;
  }

  public final void setGradeIcon(@Nullable String gradeIcon) {
    this.gradeIcon = gradeIcon;
  }

  public final void setGradeName(@Nullable String gradeName) {
    this.gradeName = gradeName;
  }

  public final void setGradeTextColor(@Nullable String gradeTextColor) {
    this.gradeTextColor = gradeTextColor;
  }

  public final void setLevelScopeText(@Nullable String levelScopeText) {
    this.levelScopeText = levelScopeText;
  }

  public final void setNextLevel(@Nullable Integer nextLevel) {
    this.nextLevel = nextLevel;
  }

  public final void setNextLevelProgress(@Nullable Integer nextLevelProgress) {
    this.nextLevelProgress = nextLevelProgress;
  }

  public final void setNextLevelRequirement(@Nullable Integer nextLevelRequirement) {
    this.nextLevelRequirement = nextLevelRequirement;
  }

  public final void setRightsTips(@Nullable List<WealthPower> rightsTips) {
    this.rightsTips = rightsTips;
  }

  @Nullable
  public final Integer getGrade() {
    return this.grade;
  }

  @Nullable
  public final String getGradeBadge() {
    return this.gradeBadge;
  }

  @Nullable
  public final String getGradeBarEndColor() {
    return this.gradeBarEndColor;
  }

  @Nullable
  public final String getGradeBarStartColor() {
    return this.gradeBarStartColor;
  }

  @Nullable
  public final String getGradeBgEndColor() {
    return this.gradeBgEndColor;
  }

  @Nullable
  public final String getGradeBgStartColor() {
    return this.gradeBgStartColor;
  }

  @Nullable
  public final String getGradeIcon() {
    return this.gradeIcon;
  }

  @Nullable
  public final String getGradeName() {
    return this.gradeName;
  }

  @Nullable
  public final String getGradeTextColor() {
    return this.gradeTextColor;
  }

  @Nullable
  public final String getLevelScopeText() {
    return this.levelScopeText;
  }

  @Nullable
  public final Integer getNextLevel() {
    return this.nextLevel;
  }

  @Nullable
  public final Integer getNextLevelProgress() {
    return this.nextLevelProgress;
  }

  @Nullable
  public final Integer getNextLevelRequirement() {
    return this.nextLevelRequirement;
  }

  /**
   * Hands back the stored list without copying it.
   */
  @Nullable
  public final List<WealthPower> getRightsTips() {
    return this.rightsTips;
  }
}
