/*
 * Describes one right shown for a wealth level: colors, icon width and height, an icon string, the
 * level text, a locked flag and a switch flag. It also has an mType view type set to TYPE_NORMAL
 * or TYPE_SWITCH. Fields are public with plain accessors, and the Companion holds no members.
 */
package com.kwai.sun.hisense.ui.wealth.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WealthPower extends BaseItem {
  @Nullable
  public String bgColor = "";
  @Nullable
  public Integer iconHeight = 0;
  @Nullable
  public Integer iconWidth = 0;
  @Nullable
  public String level = "";
  @Nullable
  public Boolean locked = Boolean.FALSE;
  @Nullable
  public String rightsIcon = "";
  @Nullable
  public String rightsText = "";
  /**
   * Kept apart from mType: setSwitch changes only this flag, so code that picks a layout by mType
   * must set TYPE_SWITCH itself.
   */
  @Nullable
  public Boolean isSwitch = Boolean.FALSE;

  @NotNull
  public static final WealthPower.Companion Companion = new WealthPower.Companion(null);
  /**
   * Values for mType. 1 is the default, so an item stays normal unless setMType(TYPE_SWITCH) is
   * called.
   */
  public static final int TYPE_NORMAL = 1;
  public static final int TYPE_SWITCH = 2;
  /**
   * A primitive int, so unlike the boxed fields it can never be null.
   */
  public int mType = TYPE_NORMAL;

  public final int getMType() {
    return this.mType;
  }

  public final void setMType(int mType) {
    this.mType = mType;
  }

  public final void setBgColor(@Nullable String bgColor) {
    this.bgColor = bgColor;
  }

  public final void setIconHeight(@Nullable Integer iconHeight) {
    this.iconHeight = iconHeight;
  }

  public final void setIconWidth(@Nullable Integer iconWidth) {
    this.iconWidth = iconWidth;
  }

  public final void setLevel(@Nullable String level) {
    this.level = level;
  }

  public final void setLocked(@Nullable Boolean locked) {
    this.locked = locked;
  }

  public final void setRightsIcon(@Nullable String rightsIcon) {
    this.rightsIcon = rightsIcon;
  }

  public final void setRightsText(@Nullable String rightsText) {
    this.rightsText = rightsText;
  }

  public final void setSwitch(@Nullable Boolean isSwitch) {
    this.isSwitch = isSwitch;
  }

  @Nullable
  public final String getBgColor() {
    return this.bgColor;
  }

  @Nullable
  public final Integer getIconHeight() {
    return this.iconHeight;
  }

  @Nullable
  public final Integer getIconWidth() {
    return this.iconWidth;
  }

  @Nullable
  public final String getLevel() {
    return this.level;
  }

  @Nullable
  public final Boolean getLocked() {
    return this.locked;
  }

  @Nullable
  public final String getRightsIcon() {
    return this.rightsIcon;
  }

  @Nullable
  public final String getRightsText() {
    return this.rightsText;
  }

  /**
   * Returns the boxed flag, which may be null after setSwitch(null).
   */
  @Nullable
  public final Boolean isSwitch() {
    return this.isSwitch;
  }

  public static final class Companion {
    public Companion() {
    }

    /**
     * The marker argument is ignored. This overload only delegates to the no-arg constructor, and
     * the static Companion field is built through it with null.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
