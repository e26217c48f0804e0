/*
 * Presents one chat message row by combining child presenters. The constructor picks the children
 * from showStatus and messageType, and each child gets its message and listener fields filled by
 * the injector it returns from getObjectsByTag. In onBind each child skips work on a null message
 * and otherwise toggles its bound views.
 */
package com.valtalix.im.message.chat;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velbeno.utility.DensityUtil;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.im.R;
import com.kwai.module.component.im.R2;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider;
import com.valtalix.im.message.ImInitHelper;
import com.valtalix.im.message.image.KwaiImageView;
import com.valtalix.im.message.utils.TimeFormatUtils;
import com.valtalix.im.message.widget.CustomLightProgressView;

import java.util.HashMap;
import java.util.Map;

public class InstantMsgPresenter extends PresenterV2 {

    /**
     * showStatus true adds the status indicator and an avatar loading the real picture; false adds
     * only an avatar showing the default logo. The time label and the type-specific body are added
     * in both cases.
     */
    public InstantMsgPresenter(boolean showStatus, int messageType) {
        if (showStatus) {
            add(new SendStatusPresenter());
            add(new TargetAvatarPresenter(true));
        } else {
            add(new TargetAvatarPresenter(false));
        }
        add(new MessageTimePresenter());
        add(MsgItemFactory.createPresenter(messageType));
    }

    public class MessageTimePresenter extends PresenterV2 implements ObjectsByTagProvider {
        /**
         * Filled by injection, not the constructor; while null, onBind does nothing.
         */
        KwaiMsg message;

        @BindView(R2.id.message_time)
        TextView timeView;

        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            Map map = new HashMap<Class, Object>();
            // Only the "injector" tag yields a fresh injector; any other tag maps the class to
            // null.
            if (tag.equals("injector")) {
                map.put(MessageTimePresenter.class, new MessageTimePresenterInjector());
            } else {
                map.put(MessageTimePresenter.class, null);
            }
            return map;
        }

        @Override
        protected void onBind() {
            if (message == null) {
                return;
            }
            // Time is shown only on messages flagged for it, formatted relative to the message's
            // sent time.
            if (message.isShowTime()) {
                timeView.setVisibility(View.VISIBLE);
                String text = TimeFormatUtils.formatRelativeTime(ImInitHelper.getInstance().getContext(), message.getSentTime());
                timeView.setText(text);
            } else {
                timeView.setVisibility(View.GONE);
            }
        }
    }

    public class SendStatusPresenter extends PresenterV2 implements ObjectsByTagProvider {

        KwaiMsg message;
        OnMsgOperationListener listener;

        @BindView(R2.id.send_fail_img)
        ImageView sendFailView;

        @BindView(R2.id.sending)
        CustomLightProgressView sendingView;

        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            Map map = new HashMap<Class, Object>();
            if (tag.equals("injector")) {
                map.put(SendStatusPresenter.class, new SendStatusPresenterInjector());
            } else {
                map.put(SendStatusPresenter.class, null);
            }
            return map;
        }

        @Override
        protected void onBind() {
            if (message == null) {
                return;
            }
            // The whole status block is skipped when sendFailView is unbound; sendingView is
            // assumed bound alongside it.
            if (sendFailView != null) {
                // 2: send failed, 0: sending
                if (message.getMessageState() == 2) {
                    sendFailView.setVisibility(View.VISIBLE);
                    sendingView.setVisibility(View.GONE);
                    // Tapping the failure icon asks the listener to resend this message; with no
                    // listener the tap is ignored.
                    sendFailView.setOnClickListener(v -> {
                        resendMessage(v);
                    });
                } else if (message.getMessageState() == 0) {
                    if (message instanceof UploadFileMsg) {  // 对于需要上传文件的 不显示
                        sendingView.setVisibility(View.GONE);
                    } else {
                        sendingView.setVisibility(View.VISIBLE);
                    }
                    sendFailView.setVisibility(View.GONE);
                } else {
                    sendingView.setVisibility(View.GONE);
                    sendFailView.setVisibility(View.GONE);
                }
            }


        }

        private void resendMessage(View v) {
            if (listener != null) {
                listener.onResendMessage(message);
            }
        }

    }

    public class TargetAvatarPresenter extends PresenterV2 implements ObjectsByTagProvider {
        /**
         * Chosen once per presenter: true loads the real avatar, false the bundled logo.
         */
        private boolean showAvatar;

        KwaiMsg message;
        OnMsgOperationListener listener;

        @BindView(R2.id.avatar)
        KwaiImageView avatarView;

        public TargetAvatarPresenter(boolean show) {
            showAvatar = show;
        }

        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            Map map = new HashMap<Class, Object>();
            if (tag.equals("injector")) {
                map.put(TargetAvatarPresenter.class, new TargetAvatarPresenterInjector());
            } else {
                map.put(TargetAvatarPresenter.class, null);
            }
            return map;
        }

        @Override
        protected void onBind() {
            if (message == null) {
                return;
            }
            // Type 10 hides the avatar and returns before any click listener or image load is set
            // up.
            if (message.getMsgType() == 10) {
                avatarView.setVisibility(View.GONE);
                return;
            } else {
                avatarView.setVisibility(View.VISIBLE);
            }

            // Click event for show profile
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShowProfile(message.getSender());
                    }
                }
            });

            updateUserInfo(avatarView);
        }

        private void updateUserInfo(KwaiImageView avatarView) {
            Log.w("dev_im", "updateUserInfo->" + showAvatar);
            if (showAvatar) {
                // Width and height are both 40 dp converted to pixels for the current context.
                avatarView.loadImage(ImInitHelper.getInstance().getAvatar(), DensityUtil.dpToPx(getContext(), 40.0F), DensityUtil.dpToPx(getContext(), 40.0F));
            } else {
                int defaultResId = R.drawable.opinion_img_logo;
                // Sizes of 0 are passed for the bundled logo instead of a computed size.
                avatarView.loadResource(defaultResId, 0, 0);
            }
            avatarView.setFocusable(false);
        }
    }

}
