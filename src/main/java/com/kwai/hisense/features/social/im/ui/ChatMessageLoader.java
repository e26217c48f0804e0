/*
 * Loads chat messages for a ChatActivity through the IM SDK and merges each returned page into the
 * activity's adapter. loadMessages2 starts a request, and the SDK answers through
 * LatestMessagesCallback or HistoryMessagesCallback, which both end in dealWithResult. The
 * activity's isRefreshing flag blocks overlapping loads: it is set before each request and cleared
 * when a page is processed or the request fails. After a page lands in an empty list, a delayed
 * step may scroll and enable direct insertion of new messages.
 */
package com.kwai.hisense.features.social.im.ui;

import android.text.TextUtils;

import kotlin.Unit;

import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.hisense.features.social.im.model.HeartGestureMessage;
import com.kwai.hisense.features.social.im.model.InviteTeamMsg;
import com.kwai.hisense.features.social.im.util.ConversationUtil;
import com.kwai.hisense.features.social.im.util.UserAssistHelper;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.msg.AudioMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import app.logging2.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.bridge6.UserProfileProvider;

import app.util8.ThreadUtils2;

import service.ServiceLocator;

/**
 * 查询历史消息和拉取最新消息的职责
 */
public class ChatMessageLoader implements ChatActivity.MessageRefreshListener {

  public final ChatActivity activity;


  public ChatMessageLoader(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void loadMessages2(boolean isElder, long msgSeq) {
    // When the patch proxy reports the call as handled, the body is skipped; the other methods
    // open with the same guard.
    if (PatchProxy.isSupport(ChatMessageLoader.class) && PatchProxy.applyVoidTwoRefs(
        Boolean.valueOf(isElder), Long.valueOf(msgSeq), this, ChatMessageLoader.class, "1")) {
      return;
    }
    // 未查询到会话信息
    if (activity.mKwaiConversation == null) {
      return;
    }
    // Only one load runs at a time; isRefreshing is reset in dealWithResult or in a callback's
    // onError.
    if (activity.isRefreshing) {
      return;
    }
    activity.isRefreshing = true;
    // A non-zero msgSeq drops the shown and SDK-cached messages and requests 20 around that
    // sequence, with direct insertion switched off. Otherwise the anchor is null for an empty
    // list, the first item for older pages and the last for newer ones; for example, with 30 shown
    // messages and isElder true, item 0 is the anchor.
    if (msgSeq != 0) {
      // 定位到一个位置去查询，先清空已有消息
      activity.canDirectInsertNewMessage = false;
      activity.mAdapter.clearAll();
      KwaiIMManager.getInstance().cleanAllMessages(activity.mKwaiConversation);
      KwaiIMManager.getInstance().loadMessages(activity.mKwaiConversation, msgSeq, 20, isElder, new LatestMessagesCallback(this, isElder));
    } else {
      // 首次进入聊天界面，或者基于已有消息继续加载
      KwaiIMManager.getInstance().loadMessages(activity.mKwaiConversation, activity.mAdapter.getItemCount() == 0 ? null : (isElder ? activity.mAdapter.getItem(0) : activity.mAdapter.getItem(activity.mAdapter.getItemCount() - 1)), 20, isElder, new HistoryMessagesCallback(this, isElder));
    }
  }


  /**
   * isOlder says the page lies before the shown messages; cleanAndClean is true only for loads
   * started at a sequence. A null list counts as empty, and the list is modified in place.
   */
  public final void dealWithResult(List<KwaiMsg> kwaiMessages, boolean isOlder, boolean cleanAndClean) {
    if (PatchProxy.isSupport(ChatMessageLoader.class) && PatchProxy.applyVoidThreeRefs(
        kwaiMessages, Boolean.valueOf(isOlder), Boolean.valueOf(cleanAndClean), this, ChatMessageLoader.class, "2")) {
      return;
    }
    Logger2.ImLogger.log(((BaseActivity) activity).TAG, "dealWithResult: mTargetUserId: " + activity.mTargetId);
    // Captured before any insertion, so the first-load steps at the end run only when the adapter
    // was empty as the page arrived.
    boolean empty = activity.mAdapter.getItemCount() == 0;
    // 已有消息时隐藏未读消息数提示
    if (!empty) {
      activity.hideUnreadCountTips();
    }
    if (kwaiMessages == null) {
      kwaiMessages = new ArrayList<>();
    }
    if (!kwaiMessages.isEmpty()) {
      // 去重
      removeDuplicates(kwaiMessages, isOlder);
    }
    // 筛选没有过期时间或已过期的心动消息
    if (!kwaiMessages.isEmpty()) {
      // Type 1043 messages are cast to HeartGestureMessage; the view model receives this list even
      // when nothing matches.
      List<KwaiMsg> kwaiMsgs = new ArrayList<>();
      for (KwaiMsg kwaiMsg : kwaiMessages) {
        if (kwaiMsg.getMsgType() == 1043) {
          HeartGestureMessage heartGestureMessage = (HeartGestureMessage) kwaiMsg;
          if (heartGestureMessage.getData() != null && heartGestureMessage.getData().getReference() != null) {
            Long expireTs = heartGestureMessage.getData().getReference().getExpireTs();
            if (expireTs == null || expireTs < System.currentTimeMillis()) {
              kwaiMsgs.add(kwaiMsg);
            }
          }
        }
      }
      activity.chatViewModel.loadHeartGestureContents(kwaiMsgs);
    }

    // 列表为空且最后一条为1011类型消息时，隐藏AI打招呼面板
    if (ServiceLocator.INSTANCE.get(UserProfileProvider.class).getConfig("noteQuickReplyEmoji", false) && !ServiceLocator.INSTANCE.get(UserProfileProvider.class).getConfig("enablePersonalizedBreakSuggest", false) && !kwaiMessages.isEmpty() && kwaiMessages.get(kwaiMessages.size() - 1).getMsgType() == 1011 && activity.mAdapter.getDataList().isEmpty()) {
      // Also requires the noteQuickReplyEmoji config on and enablePersonalizedBreakSuggest off.
      activity.showOrHideAiSayHiPanel(8);
    }

    // Messages held while the first load was pending join this page once; mMessageLoaded, set at
    // the end of this method, skips this on later pages.
    if (!activity.mMessageLoaded && !activity.tempSavedMsgWhenNotLoaded.isEmpty()) {
      kwaiMessages.addAll(activity.tempSavedMsgWhenNotLoaded);
      activity.tempSavedMsgWhenNotLoaded.clear();
    }
    List<KwaiMsg> bandMessages = activity.buildOrderedBandOnboardingMessages(kwaiMessages);
    if (!bandMessages.isEmpty()) {
      activity.mAdapter.cacheUsersAsync(bandMessages);
    }

    // For target type 4, the sequence numbers of audio messages go to the group view model, and
    // the adapter's selection is refreshed from its full id list. Otherwise, msgList is replaced
    // by this page alone.
    if (activity.chatViewModel.getTargetType() == 4) {
      List<String> seqList = new ArrayList<>();
      for (KwaiMsg it : bandMessages) {
        if (it instanceof AudioMsg) {
          seqList.add(String.valueOf(it.getSeq()));
        }
      }
      activity.chatGroupViewModel.addMessageIds(seqList);
      activity.mAdapter.setSelectedSeqs(activity.chatGroupViewModel.getMessageIdList());
    } else {
      activity.msgList = new ArrayList<>();
      activity.msgList.addAll(bandMessages);
      activity.showAiSayHiOrEmojiSayHi();
    }
    if (!bandMessages.isEmpty()) {
      // An older page was already reversed in removeDuplicates before being prepended.
      if (isOlder) {
        activity.mAdapter.prependMessages(bandMessages);
      } else {
        activity.mAdapter.appendMessages(bandMessages);
      }
      // 消息加载完成后再注册消息监听器
      if (!activity.mLogListenerAttached) {
        activity.attachLogListener();
      }
    }
    activity.isRefreshing = false;
    activity.mMessageLoaded = true;
    activity.addHiNoticeMsgIfNeed();
    if (empty) {
      if (cleanAndClean) {
        activity.moveToTop();
      }
      UserAssistHelper.INSTANCE.showPendingBindInvite(activity, bandMessages);
      // Scrolling and follow-up steps wait 300 ms and are posted only when the adapter started
      // empty.
      ThreadUtils2.postDelayed(() -> onMessagesShown(cleanAndClean), 300L);
    }
  }

  private void onMessagesShown(boolean moveFlag) {
    // The activity may have finished during the delay.
    if (activity.isFinishing()) {
      return;
    }
    // Only loads not started at a sequence scroll to the bottom and allow direct insertion; a
    // positioned load keeps the top position set earlier.
    if (!moveFlag) {
      activity.canDirectInsertNewMessage = true;
      activity.moveToBottom();
      activity.checkNeedShowLongClickTips();
    }
    // 特定官方账号的单聊会话做额外处理
    if (!activity.isGroupChat() && TextUtils.equals(activity.mTargetId, "666")) {
      ConversationUtil.syncOnFlagC();
    } else if (!activity.isGroupChat() && TextUtils.equals(activity.mTargetId, "3493791835")) {
      ConversationUtil.syncOnFlagB();
    }
  }

  public final void removeDuplicates(List<KwaiMsg> kwaiMessages, boolean isOlder) {
    if (PatchProxy.isSupport(ChatMessageLoader.class) && PatchProxy.applyVoidTwoRefs(
        kwaiMessages, Boolean.valueOf(isOlder), this, ChatMessageLoader.class, "3")) {
      return;
    }
    // 去掉列表中重复的消息
    HashSet<String> idSet = new HashSet<>();
    // Keeps the first message for each seq-clientSeq key; for example, keys 5-1, 6-2, 5-1 leave
    // 5-1 and 6-2.
    Iterator<KwaiMsg> iterator = kwaiMessages.iterator();
    while (iterator.hasNext()) {
      KwaiMsg msg = iterator.next();
      String key = msg.getSeq() + "-" + msg.getClientSeq();
      if (idSet.contains(key)) {
        // 去掉这条重复的消息
        iterator.remove();
      } else {
        idSet.add(key);
      }
    }
    // bindInviteTeamInfo applies the result to whatever InviteTeamMsg items the adapter holds when
    // it arrives.
    if (activity.chatViewModel != null) {
      activity.chatViewModel.loadInviteDetails(kwaiMessages, ids -> bindInviteTeamInfo(ids));
    }
    // Older pages are reversed in place, after deduplication and the invite request.
    if (isOlder) {
      Collections.reverse(kwaiMessages);
    }
  }

  private Unit bindInviteTeamInfo(Map<Long, ? extends AuthorDrabeFenInfo> infoMap) {
    // Matches each InviteTeamMsg in the adapter by its invite id parsed to a Long, stores the
    // detail and redraws only that row.
    if (infoMap!= null && !infoMap.isEmpty()) {
      List<KwaiMsg> dataList = activity.mAdapter.getDataList();
      for (int i = 0; i < dataList.size(); i++) {
        KwaiMsg it = dataList.get(i);
        if (it instanceof InviteTeamMsg) {
          InviteTeamMsg inviteTeamMsg = (InviteTeamMsg) it;
          AuthorDrabeFenInfo authorDrabeFenInfo = infoMap.get(inviteIdKey(inviteTeamMsg.data.inviteId));
          if (authorDrabeFenInfo != null) {
            inviteTeamMsg.data.bandDetail = authorDrabeFenInfo;
            activity.mAdapter.notifyItemChanged(i);
          }
        }
      }
    }
    return null;
  }

  /** The detail map is keyed by the invite id as a number (InviteDetailResponse). */
  private static Long inviteIdKey(String inviteId) {
    // A null or non-numeric id such as "abc" raises NumberFormatException and maps to null; "123"
    // maps to 123L.
    try {
      return Long.valueOf(inviteId);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * Static bridge used by both load callbacks: z is passed as isOlder and z2 as cleanAndClean.
   */
  public static void deliverMessages(
      ChatMessageLoader chatMessageLoader, List list, boolean z, boolean z2) {
    chatMessageLoader.dealWithResult(list, z, z2);
  }
}
