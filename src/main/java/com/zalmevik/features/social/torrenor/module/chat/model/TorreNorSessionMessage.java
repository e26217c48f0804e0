/*
 * Holds one chat message parsed from JSON: who sent it (robot, user or system), an optional score
 * with an animation flag, and a nested MessageBody holding the content type and text. getType and
 * getBody read through the body and fall back to 0 or null when it is absent.
 */
package com.zalmevik.features.social.torrenor.module.chat.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorSquareInfo;
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorUserInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class TorreNorSessionMessage extends BaseItem {

    public final static int SENDER_TYPE_ROBOT = 0;

    public final static int SENDER_TYPE_USER = 1;

    public final static int SENDER_TYPE_SYSTEM = 2;


    public final static int TYPE_UNKNOWN = 0;

    public final static int TYPE_TEXT = 1;

    public final static int TYPE_RICH_TEXT = 2;

    @SerializedName("id")
    public long msgId;


    @SerializedName("senderType")
    public int senderType;

    @SerializedName("hasScoreAnim")
    public boolean hasScoreAnim;

    @SerializedName("score")
    public int score;

    @SerializedName("content")
    public MessageBody messageBody;


    public TorreNorUserInfo userInfo;

    public TorreNorSquareInfo.RobotInfo robotInfo;

    /**
     * Returns 0, the same value as TYPE_UNKNOWN, when no content object was parsed.
     */
    public int getType() {
        return messageBody != null ? messageBody.type : 0;
    }

    public boolean getCanShowAnim() {
        return hasScoreAnim;
    }


    @Nullable
    public String getBody() {
        // A missing content object and a content object without a body both give null here, so
        // callers cannot tell them apart from this value.
        return messageBody != null ? messageBody.body : null;
    }


    /**
     * Content payload under the "content" key; nothing in this class checks its type, and the
     * TYPE_ constants above list the known values.
     */
    public static class MessageBody extends BaseItem {

        @SerializedName("type")
        public int type;

        @SerializedName("body")
        public String body;

    }
}
