/*
 * Mutable holder of one state record: chat days and ids as strings, inviter and invite id, and
 * three nullable Boolean flags. Each field is public and also has a final getter and setter that
 * read or write it directly with no checks, so both routes see the same value. ZaizaiStateResponse
 * uses it for its incubate, invite and growth slots.
 */
package com.kwai.hisense.features.social.im.zaizai.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class ZaizaiState extends BaseItem {

  /**
   * Kept as text, not a number, so arithmetic needs parsing first; starts empty, but a setter can
   * still make it null.
   */
  @Nullable
  public String chatDays = "";
  @Nullable
  public String zaizaiId = "";

  @Nullable
  public String inviteBy = "";
  @Nullable
  public String inviteId = "";
  /**
   * Boxed Boolean starting false; a setter can store null, so unboxing a result such as
   * getTodayAlreadyChat() without a check throws NullPointerException.
   */
  @Nullable
  public Boolean todayAlreadyChat = false;
  @Nullable
  public Boolean interrupt = false;
  @Nullable
  public Boolean hiddenWidget = false;

  @Nullable
  public final String getChatDays() {
    return this.chatDays;
  }

  @Nullable
  public final String getZaizaiId() {
    return this.zaizaiId;
  }

  @Nullable
  public final Boolean getTodayAlreadyChat() {
    return this.todayAlreadyChat;
  }

  @Nullable
  public final Boolean getInterrupt() {
    return this.interrupt;
  }

  @Nullable
  public final Boolean getHiddenWidget() {
    return this.hiddenWidget;
  }

  public final void setChatDays(@Nullable String chatDays) {
    this.chatDays = chatDays;
  }

  public final void setZaizaiId(@Nullable String zaizaiId) {
    this.zaizaiId = zaizaiId;
  }

  public final void setTodayAlreadyChat(@Nullable Boolean todayAlreadyChat) {
    this.todayAlreadyChat = todayAlreadyChat;
  }

  public final void setInterrupt(@Nullable Boolean interrupt) {
    this.interrupt = interrupt;
  }

  public final void setHiddenWidget(@Nullable Boolean hiddenWidget) {
    this.hiddenWidget = hiddenWidget;
  }

  @Nullable
  public final String getInviteBy() {
    return this.inviteBy;
  }

  @Nullable
  public final String getInviteId() {
    return this.inviteId;
  }

  public final void setInviteBy(@Nullable String inviteBy) {
    this.inviteBy = inviteBy;
  }

  public final void setInviteId(@Nullable String inviteId) {
    this.inviteId = inviteId;
  }
}
