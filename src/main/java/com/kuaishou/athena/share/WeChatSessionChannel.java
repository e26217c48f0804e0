/*
 * Configures the WeChat chat channel with the session scene, its label and icon, and keeps the
 * base availability check.
 */
package com.kuaishou.athena.share;

import android.content.Context;

import com.kwai.hisense.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WeChatSessionChannel extends WeChatChannel {

    public WeChatSessionChannel() {
        super(SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public String getName(Context context) {
        return "微信";
    }

    @Override
    public int getIconRes() {
        return R.drawable.share_btn_wechat;
    }
}
