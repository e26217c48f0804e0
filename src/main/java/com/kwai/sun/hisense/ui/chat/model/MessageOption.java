/*
 * Defines the four long-press actions for chat messages, each with a display title and a click
 * handler, both assigned in the static block. Callers show title as the menu text and call onClick
 * with the host activity, the conversation and the selected messages. Copy acts on the first
 * message alone, and forward opens a conversation picker before sending anything. Recall and
 * delete first ask for confirmation in a dialog, then call the IM manager. A delete whose callback
 * returns a non-empty list is posted on the default EventBus as a ConversationMessageDeleteEvent.
 */
package com.kwai.sun.hisense.ui.chat.model;

import android.app.Activity;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiForwardMessageCallback;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chat.event.ConversationMessageDeleteEvent;
import com.kwai.sun.hisense.ui.message.view.ForwardListPopWindow;
import com.kwai.sun.hisense.util.dialog.AlertDialog;
import com.kwai.sun.hisense.util.util.ClipboardUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public enum MessageOption {
    COPY,
    FORWARD,
    RECALLED,
    DELETE;

    /**
     * Both fields are public and mutable, so any code may reassign them. The static block runs
     * after all four constants exist and fills both fields for each one.
     */
    public String title;
    public OptionClickAction onClick;

    static {
        COPY.title = "复制";
        // Each lambda only forwards to a private static helper, so the action logic lives in those
        // helpers.
        COPY.onClick = (activity, conversation, messages) -> {
            copy(activity, conversation, messages);
        };
        FORWARD.title = "转发";
        FORWARD.onClick = (activity, conversation, messages) -> {
            forward(activity, conversation, messages);
        };
        RECALLED.title = "撤回";
        RECALLED.onClick = (activity, conversation, messages) -> {
            recalled(activity, conversation, messages);
        };
        DELETE.title = "删除";
        DELETE.onClick = (activity, conversation, messages) -> {
            delete(activity, conversation, messages);
        };
    }

    /**
     * A null or empty list is ignored. When several messages are selected, only the first is
     * considered, and a non-text message is skipped without feedback.
     */
    private static void copy(Activity activity, KwaiConversation conversation, List<KwaiMsg> messages) {
        if (messages == null || messages.size() <= 0) {
            return;
        }
        KwaiMsg kwaiMsg = messages.get(0);
        // 仅文本消息可复制
        if (kwaiMsg.getMsgType() == 0) {
            ClipboardUtils.copyToClipboard(kwaiMsg.getText());
        }
    }

    private static void forward(Activity activity, KwaiConversation conversation, List<KwaiMsg> messages) {
        ForwardListPopWindow forwardListPopWindow = new ForwardListPopWindow();
        // Nothing is forwarded until the user picks a target in the popup. The picker supplies
        // only an id, and the target conversation is built with type 0 from it.
        forwardListPopWindow.setOnConversationSelectedListener(conversationId -> {
            KwaiIMManager.getInstance().forwardMessages(messages, new KwaiConversation(0, conversationId),
                    0, "", new KwaiForwardMessageCallback() {
                @Override
                public void onSendSuccess(List<KwaiMsg> msgList) {
                    ToastUtil.showToast("转发成功");
                }

                @Override
                public void onSendFailed(List<KwaiMsg> msgList, int resultCode, String resultMsg) {
                    ToastUtil.showToast(resultMsg);
                }
            });
        });
        // The popup is anchored to the activity's decor view, so the activity must still have a
        // window when this runs.
        forwardListPopWindow.show(activity.getWindow().getDecorView());
    }

    private static void recalled(Activity activity, KwaiConversation conversation, List<KwaiMsg> messages) {
        // Nothing happens until the positive button is pressed; then only the first message in the
        // list is recalled.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("确认撤回？")
                .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    dialog1.dismiss();
                    KwaiIMManager.getInstance().recallMessage(conversation, messages.get(0), new KwaiCallback() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            // Errors appear as a toast of the returned message; onSuccess below
                            // does nothing, so a successful recall gives no feedback here.
                            ToastUtil.showToast(errorMsg);
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }).create();
        dialog.show();
    }

    private static void delete(Activity activity, KwaiConversation conversation, List<KwaiMsg> messages) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("确认删除？")
                .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    dialog1.dismiss();
                    // Every message in the list is passed to the delete. On success the returned
                    // value is cast to a list of KwaiMsg and handed to postDeleteEvent.
                    KwaiIMManager.getInstance().deleteMessages(conversation, messages, new KwaiValueCallback() {
                        @Override
                        public void onSuccess(Object value) {
                            postDeleteEvent((List<KwaiMsg>) value);
                        }

                        private void postDeleteEvent(List<KwaiMsg> value) {
                            // A null or empty result posts no event, so subscribers only receive
                            // non-empty lists.
                            if (value != null && !value.isEmpty()) {
                                ConversationMessageDeleteEvent conversationMessageDeleteEvent = new ConversationMessageDeleteEvent(value);
                                EventBus.getDefault().post(conversationMessageDeleteEvent);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            ToastUtil.showToast(errorMsg);
                        }
                    });
                }).create();
        dialog.show();
    }

    /**
     * Shared signature for every constant's onClick. Each handler receives the same three
     * arguments, whether or not it uses them all.
     */
    public interface OptionClickAction {
        void onClick(Activity activity, KwaiConversation conversation, List<KwaiMsg> messages);
    }
}
