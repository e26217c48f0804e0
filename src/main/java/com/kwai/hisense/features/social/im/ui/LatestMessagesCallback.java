/*
 * Receives the page for a load started at a message sequence and hands it to ChatMessageLoader
 * with cleanAndClean true, so a first page stays at the top.
 */
package com.kwai.hisense.features.social.im.ui;

import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.imsdk.KwaiLoadMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import app.logging2.Logger2;

import java.util.List;

public class LatestMessagesCallback implements KwaiLoadMessageCallback {


  public final ChatMessageLoader loader;
  public final boolean isElder;

  public LatestMessagesCallback(ChatMessageLoader loader, boolean isOlder) {
    this.loader = loader;
    this.isElder = isOlder;
  }

  @Override
  public void onError(int errorCode, String message) {
    if (PatchProxy.isSupport(LatestMessagesCallback.class) && PatchProxy.applyVoidTwoRefs(
        Integer.valueOf(errorCode), message, this, LatestMessagesCallback.class, "1")) {
      return;
    }
    // On failure, only isRefreshing is cleared, so the next load can start.
    loader.activity.isRefreshing = false;
    Logger2.ImLogger.log(((BaseActivity) loader.activity).TAG, "load message error:" + message);
  }

  @Override
  public void onSuccess(boolean hasMore, List<KwaiMsg> kwaiMessages) {
    if (PatchProxy.isSupport(LatestMessagesCallback.class) && PatchProxy.applyVoidTwoRefs(
        Boolean.valueOf(hasMore), kwaiMessages, this, LatestMessagesCallback.class, "2")) {
      return;
    }
    // hasMore is ignored here; neither elderHasMore nor direct insertion is touched.
    ChatMessageLoader.deliverMessages(this.loader, kwaiMessages, this.isElder, true);
    Logger2.ImLogger.log(((BaseActivity) loader.activity).TAG, "load message success");
  }
}
