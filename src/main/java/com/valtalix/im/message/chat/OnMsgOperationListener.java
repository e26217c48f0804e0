/*
 * Callbacks through which chat item presenters pass user actions to their implementer; the video
 * presenter calls onStartPlayVideo and onShowMessageOptions.
 */
package com.valtalix.im.message.chat;

import android.graphics.Rect;
import android.view.View;

import com.kwai.imsdk.msg.KwaiMsg;
import com.valtalix.im.message.model.VideoMsgInfo;

public interface OnMsgOperationListener {

    void onSendMessage(KwaiMsg message);

    void onResendMessage(KwaiMsg message);

    void onStartPreview(KwaiMsg message, Rect sourceBounds);

    void onStartPlayVideo(VideoMsgInfo info, Rect sourceBounds);

    void onShowProfile(String targetId);

    void onShowMessageOptions(View v, KwaiMsg msg);
}
