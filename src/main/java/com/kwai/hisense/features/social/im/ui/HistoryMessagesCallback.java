/*
 * Receives pages for loads not tied to a sequence and hands them to ChatMessageLoader with
 * cleanAndClean false, so a first page scrolls to the bottom.
 */
package com.kwai.hisense.features.social.im.ui;

import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.imsdk.KwaiLoadMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import app.logging2.Logger2;

import java.util.List;

public class HistoryMessagesCallback implements KwaiLoadMessageCallback {

  public final boolean isElder;
  public final ChatMessageLoader loader;

  public HistoryMessagesCallback(ChatMessageLoader loader, boolean isOlder) {
    this.loader = loader;
    this.isElder = isOlder;
  }

  @Override
  public void onError(int errorCode, String message) {
    if (PatchProxy.isSupport(HistoryMessagesCallback.class) && PatchProxy.applyVoidTwoRefs(
        Integer.valueOf(errorCode), message, this, HistoryMessagesCallback.class, "1")) {
      return;
    }
    // Clearing isRefreshing on failure keeps later loads from being blocked; no page is delivered.
    loader.activity.isRefreshing = false;
    Logger2.ImLogger.log(((BaseActivity) loader.activity).TAG, "load message error other" + message);
  }

  @Override
  public void onSuccess(boolean hasMore, List<KwaiMsg> kwaiMessages) {
    if (PatchProxy.isSupport(HistoryMessagesCallback.class) && PatchProxy.applyVoidTwoRefs(
        Boolean.valueOf(hasMore), kwaiMessages, this, HistoryMessagesCallback.class, "2")) {
      return;
    }
    // The page is processed before the paging flags change, and elderHasMore is updated only by
    // older pages.
    ChatMessageLoader.deliverMessages(this.loader, kwaiMessages, this.isElder, false);
    if (isElder) {
      loader.activity.elderHasMore = hasMore;
    }
    if (!isElder && !hasMore) {
      // 没有更多新消息，之后可以直接在adapter里面插入新消息
      loader.activity.canDirectInsertNewMessage = true;
    }
    Logger2.ImLogger.log(((BaseActivity) loader.activity).TAG, "load message success elder:" + isElder);
  }
}
