/*
 * Configures the WeChat Moments channel with the timeline scene, its label and icon, and a
 * stricter availability check.
 */
package com.kuaishou.athena.share;

import android.content.Context;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.util.AppConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatMomentsChannel extends WeChatChannel {


    public WeChatMomentsChannel() {
        super(SendMessageToWX.Req.WXSceneTimeline);

    }

    @Override
    public String getName(Context context) {
        return "朋友圈";
    }

    @Override
    public int getIconRes() {

        return R.drawable.share_btn_moment;
    }

    @Override
    public boolean isAvailable() {
        boolean available = super.isAvailable();
        // The version check runs only when the base check passes, and it queries a new API handle
        // for the installed WeChat's supported API level.
        if (available) {
            // minimum WeChat API level that supports sharing to Moments
            available = WXAPIFactory.createWXAPI(AppConfig.getAppContext(), "YOUR_WECHAT_APP_ID").getWXAppSupportAPI() >= 553779201;
        }
        return available;
    }
}
