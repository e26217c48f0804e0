/*
 * Share target that sends content to a conversation in the app's own chat. share builds an action
 * dialog from the ChatFacade and sets its result callback to shareToIm. It then attaches the
 * dialog to the window of the given or current Activity. Once a user and conversation are picked,
 * shareToIm dismisses the dialog and turns the ShareInfo subtype into one message built by
 * ChatFacade. It sends that message through KwaiIMManager as a one-element list and toasts the
 * outcome. FeedShareInfo, TextShareInfo, WebShareInfo and IxreNixShareInfo are handled; for any
 * other ShareInfo, nothing is sent.
 */
package com.kwai.sun.hisense.util.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import app.share2.ShareTarget;

import chatui.ActionDialog;
import chatui.ChatFacade;

import com.zalmevik.feature.api.social.im.model.FeedVideoMsg;
import com.zalmevik.feature.api.social.im.model.IxreNixMsg;
import com.zalmevik.feature.api.social.im.model.OfficialMsg;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.kuaishou.athena.share.ShareInfo;
import com.kuaishou.athena.share.WebShareInfo;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import app.bridge6.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

import service.ServiceLocator;

public class ImShareChannel extends ShareTarget {

  @Override
  public String getPlatformId() {
    return "HISENSE";
  }

  @Override
  public String getLabel(Context context) {
    return "私信好友";
  }

  @Override
  public String getChannel() {
    return "hisense";
  }

  @Override
  public int getIconRes() {
    // -1 is treated as unset; any other value stored through setIconRes takes the place of the
    // default drawable.
    if (iconRes != -1) {
      return iconRes;
    }

    return R.drawable.icon_share_button_hisense;
  }

  @Override
  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  @Override
  public void share(Context context, ShareInfo shareInfo) {
    // When PatchProxy reports the call as handled, the whole share flow is skipped.
    if (PatchProxy.applyVoidTwoRefs(context, shareInfo, this, ImShareChannel.class, "1")) {
      return;
    }
    ChatFacade chat = ServiceLocator.INSTANCE.get(ChatFacade.class);
    ActionDialog actionDialog;
    // IxreNixShareInfo gets a dialog in mode 1 with the forward title and button; every other type
    // gets mode 0, titled recent chats, with a send button.
    if (shareInfo instanceof IxreNixShareInfo) {
      actionDialog = chat.createActionDialog(1, "转发", "转发");
    } else {
      actionDialog = chat.createActionDialog(0, "最近聊天", "发送");
    }
    // The lambda captures actionDialog so that shareToIm can dismiss this same dialog once a user
    // id and conversation id come back.
    actionDialog
        .setResultCallback(
            (userId, conversationId) -> shareToIm(actionDialog, shareInfo, chat, userId,
                conversationId));
    // A non-Activity context falls back to the manager's current Activity; if that is null or
    // finishing, attachView is skipped.
    Activity activity;
    if (context instanceof Activity) {
      activity = (Activity) context;
    } else {
      activity = HisenseActivityManager.INSTANCE.getCurrentActivity();
    }
    if (activity != null && !activity.isFinishing()) {
      View decorView = activity.getWindow().getDecorView();
      actionDialog.attachView(decorView);
    }
  }

  private void shareToIm(ActionDialog dialog, ShareInfo info, ChatFacade chat, String id,
      int conversationId) {
    // The dialog is dismissed before any message is built, whatever the share type.
    dialog.dismiss();

    // Each branch below adds exactly one message to this list and sends the list as it is.
    List<KwaiMsg> msgList = new ArrayList<>();
    if (info instanceof FeedShareInfo) {
      BaseFeedInfo feedInfo = ((FeedShareInfo) info).getFeedInfo();
      FeedVideoMsg.FeedVideoMsgInfo msgInfo = new FeedVideoMsg.FeedVideoMsgInfo();
      msgInfo.itemId = feedInfo.getItemId();
      // The author info is read without a null check, so the feed is expected to carry it.
      msgInfo.author = feedInfo.getAuthorInfo().nickname;
      msgInfo.caption = feedInfo.getCaption();
      msgInfo.summary = feedInfo.getSummary();
      msgInfo.thumbnail = feedInfo.getCoverUrl();
      KwaiMsg kwaiMsg = chat
          .createFeedVideoMsg(conversationId, id, msgInfo);
      msgList.add(kwaiMsg);
      KwaiIMManager.getInstance().sendMessages(msgList, new KwaiSendMessageCallback() {
        @Override
        public void onSendSuccess(KwaiMsg msg) {
          if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
            return;
          }
          ToastUtil.showToast("分享成功");
          // Only feed shares restart the VideoPlayer service after sending, and they do so on
          // success and on failure alike.
          ServiceLocator.INSTANCE.get(VideoPlayer.class).start();
        }

        @Override
        public void onSendFailed(@Nullable KwaiMsg kwaiMsg,
            int code, String message) {
          if (PatchProxy
              .isSupport(getClass()) && PatchProxy
              .applyVoidThreeRefs(kwaiMsg, code, message, this, getClass(), "2")) {
            return;
          }
          // The failure toast shows the message text passed to the IM callback, not a fixed
          // string.
          ToastUtil.showToast(message);
          ServiceLocator.INSTANCE.get(VideoPlayer.class).start();
        }
      });
    } else if (info instanceof TextShareInfo) {
      String shareContent = ((TextShareInfo) info).getShareContent();
      KwaiMsg kwaiMsg = chat
          .createTextMsg(conversationId, id, shareContent);
      msgList.add(kwaiMsg);
      KwaiIMManager.getInstance().sendMessages(msgList, new KwaiSendMessageCallback() {
        @Override
        public void onSendSuccess(KwaiMsg msg) {
          if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
            return;
          }
          ToastUtil.showToast("分享成功");
        }

        @Override
        public void onSendFailed(@Nullable KwaiMsg kwaiMsg,
            int code, String message) {
          if (PatchProxy
              .isSupport(getClass()) && PatchProxy
              .applyVoidThreeRefs(kwaiMsg, code, message, this, getClass(), "2")) {
            return;
          }
          ToastUtil.showToast(message);
        }
      });
    } else if (info instanceof WebShareInfo) {
      WebShareInfo webShareInfo = (WebShareInfo) info;
      OfficialMsg.OfficialMsgInfo msgInfo = new OfficialMsg.OfficialMsgInfo();
      // A web page goes out as an official message carrying the link, the description, the link
      // text and the image with its width and height.
      msgInfo.hyperUrl = webShareInfo.getActionUrl();
      msgInfo.content = webShareInfo.getDescription();
      msgInfo.hyperText = webShareInfo.getHyperText();
      msgInfo.image = webShareInfo.getImageUrl();
      msgInfo.width = webShareInfo.getImageWidth();
      msgInfo.height = webShareInfo.getImageHeight();

      KwaiMsg kwaiMsg = chat
          .createOfficialMsg(conversationId, id, msgInfo);
      msgList.add(kwaiMsg);
      KwaiIMManager.getInstance().sendMessages(msgList, new KwaiSendMessageCallback() {
        @Override
        public void onSendSuccess(KwaiMsg msg) {
          if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
            return;
          }
          ToastUtil.showToast("分享成功");
        }

        @Override
        public void onSendFailed(@Nullable KwaiMsg kwaiMsg,
            int code, String message) {
          if (PatchProxy
              .isSupport(getClass()) && PatchProxy
              .applyVoidThreeRefs(kwaiMsg, code, message, this, getClass(), "2")) {
            return;
          }
          ToastUtil.showToast(message);
        }
      });
    } else if (info instanceof IxreNixShareInfo) {
      // This inner ShareInfo is the feed-components type, distinct from the athena ShareInfo that
      // this class's share types extend.
      com.zalmevik.components.feed.common.share.ShareInfo ixreNixShareInfo = ((IxreNixShareInfo) info)
          .getIxreNixShareInfo();

      IxreNixMsg.IxreNixMsgInfo msgInfo = new IxreNixMsg.IxreNixMsgInfo();
      // The item id fills roomId; each other field is copied across under the same name.
      msgInfo.roomId = ixreNixShareInfo.itemId;
      msgInfo.roomOwnerHead = ixreNixShareInfo.roomOwnerHead;
      msgInfo.roomOwnerId = ixreNixShareInfo.roomOwnerId;
      msgInfo.title = ixreNixShareInfo.title;
      msgInfo.roomName = ixreNixShareInfo.roomName;
      msgInfo.roomOwnerName = ixreNixShareInfo.roomOwnerName;
      msgInfo.roomImageUrl = ixreNixShareInfo.roomImageUrl;
      msgInfo.roomSt = ixreNixShareInfo.roomSt;
      msgInfo.expireTime = ixreNixShareInfo.expireTime;


      KwaiMsg kwaiMsg = chat
          .createIxreNixMsg(conversationId, id, msgInfo);

      msgList.add(kwaiMsg);
      KwaiIMManager.getInstance().sendMessages(msgList, new KwaiSendMessageCallback() {
        @Override
        public void onSendSuccess(KwaiMsg msg) {
          if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
            return;
          }
          ToastUtil.showToast("分享成功");
        }

        @Override
        public void onSendFailed(@Nullable KwaiMsg kwaiMsg,
            int code, String message) {
          if (PatchProxy
              .isSupport(getClass()) && PatchProxy
              .applyVoidThreeRefs(kwaiMsg, code, message, this, getClass(), "2")) {
            return;
          }
          ToastUtil.showToast(message);
        }
      });
    }
  }

  /**
   * Returns true unconditionally, because sending goes through the in-app IM manager.
   */
  @Override
  public boolean isInstalled() {
    return true;
  }
}
