/*
 * Keeps one process-wide table that maps action key strings to ShareTarget handlers, which
 * getAction looks up by key. The constructor fills the whole table. Some handlers are created
 * there and stored under fixed NotifierActionKey strings; others come from services fetched
 * through ServiceLocator and are stored under the name each handler reports. getInstance hands out
 * the single instance held by InstanceHolder, and this class writes to the map only in its
 * constructor.
 */
package com.kwai.sun.hisense.util.message.notifier;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import app.action.AiBotChatLimitToastAction;
import app.action.LoggerUploadAction;
import app.action.ToastEventHandler;
import app.action.VipStatusEventHandler;
import app.bridge6.FragmentHost;
import app.bridge6.PendingResult;
import app.editor.api.MusicPanel;
import app.ktv.IxreNixView;
import app.ktv.ViewHost;
import app.provider2.DataSourceProvider;
import app.share.ShareTarget;
import chatui.ChatFacade;

import service.ServiceLocator;

import draft.DraftServiceApi;

public class TaskNotifierManager {

  /**
   * Public and mutable, so code outside this class can read or change entries. It is a plain
   * HashMap, so concurrent writes are not synchronized.
   */
  public final HashMap<String, ShareTarget> actions = new HashMap<>(12);

  /**
   * The instance is created when InstanceHolder is first initialized, on the first call to either
   * getInstance, and JVM class initialization makes that happen once even with concurrent callers.
   * If the constructor throws, class initialization fails, and later accesses raise
   * NoClassDefFoundError.
   */
  public static class InstanceHolder {

    public static final TaskNotifierManager instance = new TaskNotifierManager();

    public static TaskNotifierManager getInstance() {
      return instance;
    }
  }

  /**
   * Returns the PatchProxy result when it is anything other than the PatchProxyResult.class
   * marker; otherwise it returns the holder's shared instance.
   */
  public static TaskNotifierManager getInstance() {
    Object applyResult = PatchProxy.apply(null, null, TaskNotifierManager.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (TaskNotifierManager) applyResult;
    }
    return InstanceHolder.getInstance();
  }

  /**
   * Keys under which notifier actions are registered.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface NotifierActionKey {

    /**
     * A lookup succeeds only with the exact string value, and several values differ from their
     * constant names. For example, IDENTITY_CHECK is im_identify_check and AI_AGENT_UPGRADE is
     * aibot_assist_intimate_action.
     */
    String VIP_STATUS_CHANGE = "vip";
    String UPLOAD_LOG = "upload_log";
    String UPLOAD_DRAFT = "upload_draft";
    String DIAMOND = "diamond";
    String GO_THUMBS_UP = "go_thumbs_up";
    String WEALTH_LEVEL_UPGRADE = "wealth_level_upgrade";
    String APP_UPGRADE_TIPS = "app_upgrade_tips";
    String TOAST = "toast";
    String COMMON_POPUP = "common_popup";
    String IDENTITY_CHECK = "im_identify_check";
    String AIBOT_CHAT_LIMIT_TOAST_ACTION = "aibot_chat_limit_toast_action";
    // 机器人Intimate
    String AIBOT_INTIMATE_UPGRADE = "aibot_intimate_action";
    String AI_AGENT_UPGRADE = "aibot_assist_intimate_action";
    String ZAIZAI_IM_UPDATE = "zaizai_im_update";
    String AIBOT_VOICE_CALL_TEXT_ACTION = "aibot_voice_call_text_action";
    String INTIMATE_RELATION_COMPANION_COME = "companion_come";
  }

  /**
   * Order matters only for duplicate keys: HashMap.put replaces an earlier entry, so a later
   * handler whose key or getName() equals an earlier key wins.
   */
  public TaskNotifierManager() {
    actions.put(NotifierActionKey.UPLOAD_LOG, new LoggerUploadAction());
    actions.put(NotifierActionKey.DIAMOND, new DiamondAction());
    actions.put(NotifierActionKey.GO_THUMBS_UP, new PopupDismissAction());
    actions.put(NotifierActionKey.WEALTH_LEVEL_UPGRADE, new WealthLevelUpgradeAction());
    actions.put(NotifierActionKey.APP_UPGRADE_TIPS, new UpgradeTipsAction());
    actions.put(NotifierActionKey.VIP_STATUS_CHANGE, new VipStatusEventHandler());
    actions.put(NotifierActionKey.TOAST, new ToastEventHandler());
    actions.put(NotifierActionKey.COMMON_POPUP, new CommonPopupAction());
    actions.put(NotifierActionKey.IDENTITY_CHECK, new IdentityCheckAction());
    actions.put(NotifierActionKey.AIBOT_CHAT_LIMIT_TOAST_ACTION,
        new AiBotChatLimitToastAction());
    // The draft service's upload action is cast to ShareTarget. If the returned object is not one,
    // construction fails with ClassCastException.
    actions.put(NotifierActionKey.UPLOAD_DRAFT, (ShareTarget) ServiceLocator.INSTANCE
        .get(DraftServiceApi.class).createUploadAction());
    // actions registered under their own names
    ShareTarget joinOrOutRoomAction =
        ServiceLocator.INSTANCE.get(MusicPanel.class).getPanel();
    // From here the handlers are keyed by their own getName() result. getName() is called on each
    // one, so a null handler makes the constructor throw, and the lookup key is whatever that name
    // returns.
    actions.put(joinOrOutRoomAction.getName(), joinOrOutRoomAction);
    ShareTarget orderMicStateAction = (ShareTarget)
        ServiceLocator.INSTANCE.get(FragmentHost.class).getHandler();
    actions.put(orderMicStateAction.getName(), orderMicStateAction);
    ShareTarget orderMicCacheAction = (ShareTarget)
        ServiceLocator.INSTANCE.get(FragmentHost.class).getConfig();
    actions.put(orderMicCacheAction.getName(), orderMicCacheAction);
    ShareTarget micNameColorAction = (ShareTarget)
        ServiceLocator.INSTANCE.get(FragmentHost.class).getState();
    actions.put(micNameColorAction.getName(), micNameColorAction);
    ShareTarget roomInfoUpdateAction = (ShareTarget)
        ServiceLocator.INSTANCE.get(IxreNixView.class).getRoomConfig();
    actions.put(roomInfoUpdateAction.getName(), roomInfoUpdateAction);
    ShareTarget giftMessageAction = (ShareTarget)
        ServiceLocator.INSTANCE.get(ViewHost.class).getConfig();
    actions.put(giftMessageAction.getName(), giftMessageAction);
    ShareTarget friendBirthdaySingingAction = (ShareTarget)
        ServiceLocator.INSTANCE.get(IxreNixView.class).getExtra();
    actions.put(friendBirthdaySingingAction.getName(), friendBirthdaySingingAction);
    ShareTarget micGradeMessageAction = (ShareTarget) ServiceLocator.INSTANCE
        .get(ViewHost.class).getState();
    actions.put(micGradeMessageAction.getName(), micGradeMessageAction);
    ShareTarget leaveChatGroupAction = (ShareTarget) ServiceLocator.INSTANCE
        .get(ChatFacade.class).getLeaveChatGroupAction();
    actions.put(leaveChatGroupAction.getName(), leaveChatGroupAction);
    ShareTarget chatGroupUpDownAction = (ShareTarget) ServiceLocator.INSTANCE
        .get(PendingResult.class).getResult();
    actions.put(chatGroupUpDownAction.getName(), chatGroupUpDownAction);
    ShareTarget chatGroupMemberAction = ServiceLocator.INSTANCE
        .get(ChatFacade.class).getChatGroupMemberAction();
    actions.put(chatGroupMemberAction.getName(), chatGroupMemberAction);
    ShareTarget chatGroupInfoAction = ServiceLocator.INSTANCE
        .get(ChatFacade.class).getChatGroupInfoAction();
    actions.put(chatGroupInfoAction.getName(), chatGroupInfoAction);
    ShareTarget commonNotifyAction = ServiceLocator.INSTANCE
        .get(ChatFacade.class).getBlockStore();
    actions.put(commonNotifyAction.getName(), commonNotifyAction);
    // The last five entries go back to fixed keys. These handlers are put as returned, so a null
    // from a service would be stored and getAction would return null for that key.
    actions.put(NotifierActionKey.AIBOT_INTIMATE_UPGRADE, ServiceLocator.INSTANCE
        .get(ChatFacade.class).getTopStore());
    actions.put(NotifierActionKey.AI_AGENT_UPGRADE, ServiceLocator.INSTANCE
        .get(ChatFacade.class).getUnreadStore());
    actions.put(NotifierActionKey.ZAIZAI_IM_UPDATE, ServiceLocator.INSTANCE
        .get(ChatFacade.class).getMuteStore());
    actions.put(NotifierActionKey.AIBOT_VOICE_CALL_TEXT_ACTION, ServiceLocator.INSTANCE
        .get(DataSourceProvider.class).getDataSource());
    actions.put(NotifierActionKey.INTIMATE_RELATION_COMPANION_COME, ServiceLocator.INSTANCE
        .get(ChatFacade.class).getPinStore());
  }


  /**
   * Returns the PatchProxy result when it differs from the PatchProxyResult.class marker.
   * Otherwise it returns the handler stored under key, or null when no entry exists:
   * getAction("toast") gives the ToastEventHandler registered in the constructor, and an unknown
   * key gives null.
   */
  @Nullable
  public ShareTarget getAction(String key) {
    Object applyResult = PatchProxy.applyOneRefs(key, this, TaskNotifierManager.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (ShareTarget) applyResult;
    }
    if (actions != null) {
      return actions.get(key);
    }
    return null;
  }


}
