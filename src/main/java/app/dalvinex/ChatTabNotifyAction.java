/*
 * Handles the share target named chat_tab_notify: launchShare parses params as JSON into a
 * UserInteractionInfo and posts it, wrapped in a UserInteractionEvent, on the default EventBus.
 * The activity and type arguments are not read. Any throwable raised while parsing or posting is
 * caught and logged with its stack trace to the IM logger, so the share caller never sees a
 * failure.
 */
package app.dalvinex;

import android.app.Activity;
import android.util.Log;

import app.logging2.Logger2;
import app.logging2.ModuleLogger;
import app.share.ShareTarget;
import app.util6.JsonUtils;

import com.zalmevik.feature.api.social.im.event.UserInteractionEvent;
import com.zalmevik.feature.api.social.im.model.UserInteractionInfo;
import com.kwai.robust.PatchProxy;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * im-chat模块对用户互动关系改变时的消息处理
 */
public final class ChatTabNotifyAction implements ShareTarget {

  @Override
  @NotNull
  public String getName() {
    return "chat_tab_notify";
  }

  @Override
  public void launchShare(@Nullable Activity context, @Nullable String type,
      @Nullable String params) {
    // Returns early when PatchProxy reports that it handled the call itself.
    if (PatchProxy.applyVoidThreeRefs(context, type, params, this, ChatTabNotifyAction.class, "1")) {
      return;
    }
    try {
      UserInteractionInfo userInteractionInfo = JsonUtils
          .fromJson(params, UserInteractionInfo.class);
      // A null parse result posts nothing.
      if (userInteractionInfo != null) {
        EventBus.getDefault().post(new UserInteractionEvent(userInteractionInfo));
      }
    } catch (Throwable e) {
      ModuleLogger.log(Logger2.ImLogger, "UserInteractionAction",
          "error:" + Log.getStackTraceString(e), null, 4, null);
    }
  }

}
