/*
 * Lets a chat adapter trigger a long-click action and fetch the current conversation and target
 * user, both possibly null.
 */
package com.kwai.hisense.features.social.im.ui;

import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.imsdk.KwaiConversation;

import org.jetbrains.annotations.Nullable;

/**
 * 协助聊天适配器获取会话、目标用户等数据的接口
 */
public interface ChatAdapterAssistListener {
  void triggerLongClickAt();

  @Nullable
  KwaiConversation getKwaiConversation();

  @Nullable
  User getTargetUser();
}
