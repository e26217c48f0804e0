/*
 * Bridge response carrying a security key, a user token and a sid. The single constructor fixes
 * its result flag at 1.
 */
package com.kwai.hisense.features.social.im.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsSidTokenResult extends BaseItem {

    /**
     * 安全密钥
     */
    @SerializedName("ssecurity")
    public String mSecurity;

    /**
     * 用户令牌
     */
    @SerializedName("token")
    public String mToken;

    @SerializedName("sid")
    public String sid;

    /**
     * 成功返回1，失败返回0
     */
    @SerializedName("result")
    public final int mResult;

    /**
     * Always reports success, because the final mResult is set to 1 here. The parameter order is
     * security, token, sid, which differs from the order the fields are declared in.
     */
    public JsSidTokenResult(String security, String token,String sid) {
        mResult = 1;
        mToken = token;
        mSecurity = security;
        this.sid = sid;
    }
}
