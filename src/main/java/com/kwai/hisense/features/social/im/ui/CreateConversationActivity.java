/*
 * Shows a searchable friend list in which each row has a chat button. A tap reports the click,
 * then either shows a toast if the friend has blocked the current user, or returns that friend as
 * the activity result and closes. The keyword search, title, page name and button behaviour are
 * supplied to BaseUserListActivity through its overrides.
 */
package com.kwai.hisense.features.social.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.didi.drouter.annotation.Router;
import com.zalmevik.feature.api.social.im.model.ImUserInfoList;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;

import app.analytics.KanasReporter;

import app.chat.tracking.ImApiClient;

@Router(scheme = "hisense", host = "social", path = "/im/create_conversation")
public class CreateConversationActivity extends BaseUserListActivity {
  /**
   * Reports a CHAT_BUTTON operation carrying the other user's id under opposite_user_id.
   */
  public static void reportChatClickEvent(String userId) {
    if (PatchProxy.applyVoidOneRefs(userId, null, CreateConversationActivity.class, "3")) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("opposite_user_id", userId);
    KanasReporter.reportOperationTaskWithParams("CHAT_BUTTON", bundle);
  }

  @Override
  public Observable<ImUserInfoList> getUserList(String keyword) {
    Object applyOneRefs = PatchProxy.applyOneRefs(keyword, this, CreateConversationActivity.class, "1");
    if (applyOneRefs != PatchProxyResult.class) {
      return (Observable) applyOneRefs;
    }
    // The keyword is passed unchanged to the friends API.
    return ImApiClient.getInstance().api.getFriends(keyword);
  }

  @Override
  public String getTitleStr() {
    return "找人聊天";
  }

  @Override
  public String getPageName() {
    return "CHAT_FRIEND_LIST";
  }

  @Override
  public UserListAdapter.UserButtonListener getButtonCallback() {
    Object applyOneRefs = PatchProxy.apply(null, this, CreateConversationActivity.class, "2");
    if (applyOneRefs != PatchProxyResult.class) {
      return (UserListAdapter.UserButtonListener) applyOneRefs;
    }
    // Each call builds a new listener whose button text is 聊天.
    return new UserListAdapter.UserButtonListener() {
      @Override
      public String getButtonText() {
        return "聊天";
      }

      @Override
      public void onClick(User user) {
        if (PatchProxy.applyVoidOneRefs(user, this, getClass(), "1")) {
          return;
        }
        // The click is reported before the block check, so taps on friends who blocked the user
        // are reported too.
        CreateConversationActivity.reportChatClickEvent(user.userId);
        if (user.blackedBy) {
          ToastUtil.showToast("您已被对方拉黑");
        } else {
          // The picked user goes back under extra_user_info with RESULT_OK.
          Intent intent = new Intent();
          intent.putExtra("extra_user_info", user);
          CreateConversationActivity.this.setResult(Activity.RESULT_OK, intent);
          CreateConversationActivity.this.finish();
        }
      }
    };
  }
}
