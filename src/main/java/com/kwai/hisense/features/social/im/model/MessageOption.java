/*
 * Defines the actions offered for chat messages as enum constants, each carrying a display title
 * and an OnClickAction handler bound in the static initializer. A caller picks a constant and
 * invokes onClick.onOptionClick with the activity, conversation and selected messages. Most
 * handlers act on the first message of the list, while forward and both delete paths pass the
 * whole list on. Server calls run on the io scheduler, deliver results on the main thread and send
 * errors to ErrorManager. SDK results arrive through KwaiIMManager callbacks, and deletions are
 * announced by posting ConversationMessageDeleteEvent on the default EventBus.
 */
package com.kwai.hisense.features.social.im.model;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.Nullable;

import app.analytics.KanasReporter;
import app.chat.tracking.BandOnboardingHelper;
import app.chat.tracking.ImApiClient;
import com.kwai.hisense.features.social.im.IMDataService;
import app.im.messages.ImReminderPrefs;
import service.ServiceLocator;
import app.network3.ErrorManager;
import app.task3.Clipboard;
import app.ui.constants.WebUrls;
import app.util6.JsonUtils;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.kwai.hisense.features.social.im.event.AddNewCustomEmotionEvent;
import com.kwai.hisense.features.social.im.event.ConversationMessageDeleteEvent;
import com.kwai.hisense.features.social.im.notify.ImInnerNotifyManager;
import com.kwai.hisense.features.social.im.util.UserAssistHelper;
import com.kwai.hisense.features.social.im.widget.ForwardFriendPopup;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiForwardMessageCallback;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Suppresses the lint warning for the Disposable that each subscribe call returns, which this
 * class drops, so nothing here disposes of these requests when the screen closes.
 */
@SuppressLint("CheckResult")
public enum MessageOption {
    COLLECT,
    COPY,
    FORWARD,
    RECALLED,
    DELETE,
    DELETE_WITH_NOTIFY,
    REPORT,
    EDIT,
    LIKE,
    UNLIKE;

    /**
     * Because this field is public and mutable on an enum singleton, any reassignment changes that
     * option's behaviour everywhere in the app.
     */
    public OnClickAction onClick;
    /**
     * DELETE and DELETE_WITH_NOTIFY are given the same text, so the two are told apart only by
     * which constant a menu offers.
     */
    public String title;

    static {
        // Runs once when the enum class initializes, after all ten constants exist, so every
        // constant has a title and a handler before any caller can reach them.
        COLLECT.title = "添加";
        COLLECT.onClick = MessageOption::collect;
        COPY.title = "复制";
        COPY.onClick = MessageOption::copy;
        FORWARD.title = "转发";
        FORWARD.onClick = MessageOption::forward;
        RECALLED.title = "撤回";
        RECALLED.onClick = MessageOption::recalled;
        DELETE.title = "删除";
        DELETE.onClick = MessageOption::delete;
        DELETE_WITH_NOTIFY.title = "删除";
        DELETE_WITH_NOTIFY.onClick = MessageOption::deleteWithNotify;
        REPORT.title = "举报";
        REPORT.onClick = MessageOption::report;
        EDIT.title = "编辑";
        EDIT.onClick = MessageOption::edit;
        LIKE.title = "喜欢";
        LIKE.onClick = MessageOption::like;
        UNLIKE.title = "不喜欢";
        UNLIKE.onClick = MessageOption::unlike;
    }

    /**
     * Adds the custom sticker from the first selected message to the user's collection. Only a
     * KwaiCustomEmotionMsg with non-null data sends a request, with its stickerId as the only
     * parameter. Any other message type ends with no request and no feedback, although the report
     * call below has already counted the tap.
     */
    public static void collect(
            Activity activity, KwaiConversation conversation, List<KwaiMsg> messageList) {
        if (messageList == null || messageList.isEmpty()) return;
        KanasReporter.reportOperationTask("EMOJ_LONG_PRESS_ADD_BUTTON");
        KwaiMsg kwaiMsg = messageList.get(0);
        if (kwaiMsg instanceof KwaiCustomEmotionMsg) {
            KwaiCustomEmotionMsg emotionMsg = (KwaiCustomEmotionMsg) kwaiMsg;
            if (emotionMsg.getData() != null) {
                Map<String, String> params = new HashMap<>();
                params.put("stickerId", emotionMsg.getData().getStickerId());
                // The success toast and the AddNewCustomEmotionEvent, which carries the server
                // response to EventBus subscribers, both run on the main thread.
                ImApiClient.getInstance()
                        .api
                        .collectCustomEmotion(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) -> {
                            ToastUtil.showToast("收藏成功");
                            EventBus.getDefault().post(new AddNewCustomEmotionEvent(response));
                        }, ErrorManager::handleError);
            }
        }
    }

    /**
     * Returns true as soon as any element passes BandOnboardingHelper.isBandOnboardingMsg, and
     * false for null, empty or unmatched lists. Both delete paths use it to delete only locally
     * when the selection holds such a message.
     */
    public static boolean containsBandOnboardingMessage(@Nullable List<KwaiMsg> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return false;
        }
        for (KwaiMsg message : messageList) {
            if (BandOnboardingHelper.isBandOnboardingMsg(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies text from the first message, taking the field by kind: the message text for type 0,
     * or the data text, reply text or heart-gesture message for the listed subclasses. The checks
     * are separate ifs, not else-if, so a message that matched two of them would be copied twice,
     * and the later value would be copied last. Other kinds, or matches with null data, copy
     * nothing.
     */
    public static void copy(
            Activity activity, KwaiConversation conversation, List<KwaiMsg> messageList) {
        if (messageList == null || messageList.isEmpty()) return;

        KwaiMsg kwaiMsg = messageList.get(0);
        // 0: plain text message
        if (kwaiMsg.getMsgType() == 0)
            Clipboard.copyToClipboard(kwaiMsg.getText());

        if (kwaiMsg instanceof TextWithAudioMsg) {
            TextWithAudioMsg textWithAudioMsg = (TextWithAudioMsg) kwaiMsg;
            if (textWithAudioMsg.getData() != null)
                Clipboard.copyToClipboard(textWithAudioMsg.getData().getText());
        }
        if (kwaiMsg instanceof AudioWithAsrMsg) {
            AudioWithAsrMsg audioWithAsrMsg = (AudioWithAsrMsg) kwaiMsg;
            if (audioWithAsrMsg.getData() != null)
                Clipboard.copyToClipboard(audioWithAsrMsg.getData().getText());
        }

        if (kwaiMsg instanceof MomentReplyMessage) {
            MomentReplyMessage momentMsg = (MomentReplyMessage) kwaiMsg;
            if (momentMsg.getData() != null)
                Clipboard.copyToClipboard(momentMsg.getData().getReplyText());
        }

        if (kwaiMsg instanceof HeartGestureMessage) {
            HeartGestureMessage heartGestureMessage = (HeartGestureMessage) kwaiMsg;
            if (heartGestureMessage.getData() != null)
                Clipboard.copyToClipboard(heartGestureMessage.getData().getMessage());
        }
    }

    /**
     * Opens a friend picker over the activity's decor view, and nothing is sent until the user
     * picks a target. The callback builds a KwaiConversation from the chosen conversationType and
     * userId and forwards the whole msgList to it. On failure it shows the SDK error text,
     * otherwise a success toast.
     */
    public static void forward(Activity activity, KwaiConversation conversation, List<KwaiMsg> msgList) {
        ForwardFriendPopup forwardFriendPopup = new ForwardFriendPopup(0);
        forwardFriendPopup.setResultCallback((userId, conversationType) ->
                KwaiIMManager.getInstance().forwardMessages(msgList, new KwaiConversation(conversationType, userId),
                        0, "", new KwaiForwardMessageCallback() {
                            @Override
                            public void onSendFailed(@Nullable List<KwaiMsg> list, int errorCode, String errorMsg) {
                                ToastUtil.showToast(errorMsg);
                            }

                            @Override
                            public void onSendSuccess(List<KwaiMsg> list) {
                                ToastUtil.showToast("转发成功");
                            }
                        }));
        forwardFriendPopup.attachView(activity.getWindow().getDecorView());
    }

    /**
     * Callers must pass a non-empty list, because the first element is read unchecked. Outbound
     * status 1 is written on that message as soon as the dialog opens, whether or not the user
     * confirms. The recall runs only on the positive button, and only an error is shown, as a
     * toast.
     */
    public static void recalled(Activity activity, KwaiConversation conversation, List<KwaiMsg> messageList) {
        messageList.get(0).setOutboundStatus(1);
        new AlertDialog.Builder(activity)
                .setMessage("撤回该条消息？")
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButtonRes(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    KwaiIMManager.getInstance().recallMessage(conversation, messageList.get(0),
                            new KwaiCallback() {
                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    ToastUtil.showToast(errorMsg);
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                })
                .create().show();
    }

    /**
     * A copy of the selection is taken up front, so the event payload is fixed when the menu is
     * used, while the SDK call receives the caller's list. A null first element aborts before any
     * dialog opens.
     */
    public static void delete(Activity activity, KwaiConversation conversation, List<KwaiMsg> messageList) {
        if (messageList == null || messageList.isEmpty()) return;
        List<KwaiMsg> deletedMessages = new ArrayList<>(messageList);
        KwaiMsg kwaiMsg = messageList.get(0);
        if (kwaiMsg == null) return;
        AlertDialog alertDialog = (AlertDialog) new AlertDialog.Builder(activity)
                .setTitle("是否删除该消息")
                .setMessage("删除后，该聊天记录无法恢复")
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    // If even one band onboarding message is selected, the whole selection is
                    // marked deleted locally and the event is posted at once, with no SDK call.
                    if (containsBandOnboardingMessage(deletedMessages)) {
                        BandOnboardingHelper.markLocallyDeleted(deletedMessages);
                        EventBus.getDefault().post(new ConversationMessageDeleteEvent(deletedMessages));
                        return;
                    }
                    // The delete event is posted only from onSuccess, after the SDK confirms. An
                    // error shows just a toast.
                    KwaiIMManager.getInstance().deleteMessages(conversation, messageList,
                            new KwaiValueCallback<List<KwaiMsg>>() {
                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    ToastUtil.showToast(errorMsg);
                                }

                                @Override
                                public void onSuccess(@Nullable List<KwaiMsg> value) {
                                    if (!deletedMessages.isEmpty()) {
                                        EventBus.getDefault().post(new ConversationMessageDeleteEvent(deletedMessages));
                                    }
                                }
                            });
                })
                .create();
        alertDialog.show();
    }

    /**
     * Follows the same flow as delete, with a server step first. After confirmation deleteFeedback
     * is sent, and the SDK deletion and the delete event follow only if that request succeeds. If
     * it fails, ErrorManager handles the error and the message stays.
     */
    public static void deleteWithNotify(
            Activity activity, KwaiConversation conversation, List<KwaiMsg> messageList) {
        if (messageList == null || messageList.isEmpty()) return;
        List<KwaiMsg> deletedMessages = new ArrayList<>(messageList);
        KwaiMsg kwaiMsg = messageList.get(0);
        if (kwaiMsg == null) return;
        // The first message's seq, as a string, is looked up in UserAssistHelper for this session.
        // A match shows a toast and opens no dialog.
        if (UserAssistHelper.INSTANCE.isInviteDismissedInSession(String.valueOf(kwaiMsg.getSeq()))) {
            ToastUtil.showToast("生成中，暂不支持操作");
            return;
        }
        // A dialog shown on a finishing or destroyed activity cannot attach to its window, so the
        // method returns quietly instead.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog alertDialog = (AlertDialog) new AlertDialog.Builder(activity)
                .setTitle("是否删除该消息")
                .setMessage("删除后，该聊天记录无法恢复")
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    if (containsBandOnboardingMessage(deletedMessages)) {
                        BandOnboardingHelper.markLocallyDeleted(deletedMessages);
                        EventBus.getDefault().post(new ConversationMessageDeleteEvent(deletedMessages));
                        return;
                    }
                    // Example: a first message with seq 42 sends messageId "42" and the sender as
                    // targetId. Only the first message identifies the request, even when several
                    // are deleted.
                    Map<String, String> params = new HashMap<>();
                    params.put("messageId", String.valueOf(kwaiMsg.getSeq()));
                    params.put("targetId", String.valueOf(kwaiMsg.getSender()));
                    IMDataService.Companion.getApiService().deleteFeedback(params).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integerFriendListResponse -> {
                                KwaiIMManager.getInstance().deleteMessages(conversation, messageList,
                                        new KwaiValueCallback<List<KwaiMsg>>() {
                                            @Override
                                            public void onError(int errorCode, String errorMsg) {
                                                ToastUtil.showToast(errorMsg);
                                            }

                                            @Override
                                            public void onSuccess(@Nullable List<KwaiMsg> value) {
                                                if (!deletedMessages.isEmpty()) {
                                                    EventBus.getDefault().post(new ConversationMessageDeleteEvent(deletedMessages));
                                                }
                                            }
                                        });
                            }, ErrorManager::handleError);
                })
                .create();
        alertDialog.show();
    }

    public static void edit(Activity activity, KwaiConversation conversation, List<KwaiMsg> messageList) {
    }

    /**
     * Sends feedback for the first message with the same messageId and targetId parameters as
     * deleteWithNotify. The response is ignored, so only errors produce any visible result.
     */
    public static void like(Activity activity, KwaiConversation conversation, List<KwaiMsg> messageList) {
        if (messageList == null || messageList.isEmpty()) return;

        KwaiMsg kwaiMsg = messageList.get(0);
        if (kwaiMsg == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("messageId", String.valueOf(kwaiMsg.getSeq()));
        params.put("targetId", String.valueOf(kwaiMsg.getSender()));
        IMDataService.Companion.getApiService().likeFeedback(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integerFriendListResponse -> {

                }, ErrorManager::handleError);
    }

    /**
     * Mirrors like but calls dislikeFeedback with the same two parameters.
     */
    public static void unlike(Activity activity, KwaiConversation conversation, List<KwaiMsg> messageList) {
        if (messageList == null || messageList.isEmpty()) return;

        KwaiMsg kwaiMsg = messageList.get(0);
        if (kwaiMsg == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("messageId", String.valueOf(kwaiMsg.getSeq()));
        params.put("targetId", String.valueOf(kwaiMsg.getSender()));
        IMDataService.Companion.getApiService().dislikeFeedback(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integerFriendListResponse -> {

                }, ErrorManager::handleError);
    }

    /**
     * Opens the report page for the first message in the common webview route. A sender in
     * ImReminderPrefs.whitelistUserIds cannot be reported: the method returns with no page and no
     * message.
     */
    public static void report(Activity activity, KwaiConversation conversation, List<KwaiMsg> messageList) {
        if (messageList == null || messageList.isEmpty()) return;
        KwaiMsg kwaiMsg = messageList.get(0);
        if (ImReminderPrefs.whitelistUserIds.contains(kwaiMsg.getSender())) {
            return;
        }
        ServiceLocator.INSTANCE.route("hisense://common/webview")
                .withString("web_view_url", buildReportUrl(kwaiMsg))
                .navigate(activity);
    }

    /**
     * Group messages (target type 4) carry imGroupId, and all others carry the sender as userId.
     * For example, seq 7 in a one-to-one chat with no extra bytes gives type=message,
     * userId=<sender>, msgId=7, which appendQueryParams attaches to the url.
     */
    public static String buildReportUrl(KwaiMsg kwaiMsg) {
        String url = WebUrls.getBaseUrl() + "app/report/index.html?";
        HashMap<String, String> map = new HashMap<>();
        // 4: group conversation
        if (kwaiMsg.getTargetType() == 4) {
            map.put("type", "groupMessage");
            map.put("imGroupId", kwaiMsg.getTarget());
            map.put("msgId", kwaiMsg.getSeq() + "");
        } else {
            map.put("type", "message");
            map.put("userId", kwaiMsg.getSender());
            map.put("msgId", kwaiMsg.getSeq() + "");
        }
        // Extra bytes are read as UTF-8 JSON. A null parse result puts empty nickName and avatar
        // values, while a parse exception leaves both keys out, and the URL is built either way.
        if (kwaiMsg.getExtra() != null && kwaiMsg.getExtra().length > 0) {
            String simpleNotifyUserInfoString = new String(kwaiMsg.getExtra(), StandardCharsets.UTF_8);
            try {
                ImInnerNotifyManager.SimpleNotifyUserInfo simpleNotifyUserInfo = JsonUtils.fromJson(simpleNotifyUserInfoString, ImInnerNotifyManager.SimpleNotifyUserInfo.class);
                map.put("nickName", simpleNotifyUserInfo == null ? "" : simpleNotifyUserInfo.getNickName(kwaiMsg.getSender()));
                map.put("avatar", simpleNotifyUserInfo == null ? "" : simpleNotifyUserInfo.getFromUserHeadUrl());
            } catch (Exception ignore) {
            }
        }
        url = TextUtils.appendQueryParams(url, map);
        return url;
    }


    /**
     * Every handler above matches this shape, so each one can be bound as a method reference.
     */
    public interface OnClickAction {
        void onOptionClick(Activity activity, KwaiConversation conversation, List<KwaiMsg> messageList);
    }
}
