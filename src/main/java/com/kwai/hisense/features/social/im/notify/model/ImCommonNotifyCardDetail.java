/*
 * Details for a notify card: content text, reason and content type numbers, a target user, a cid,
 * and the accept-button text.
 */
package com.kwai.hisense.features.social.im.notify.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

public class ImCommonNotifyCardDetail extends BaseItem {
    public String content;
    public int reasonType;
    public AuthorInfo targetUserInfo;
    @SerializedName("cid")
    public String cid;
    public int contentType;
    /**
     * Starts with a fixed default label, so the text is non-null unless replaced.
     */
    public String acceptButtonText = "打个招呼";
}
