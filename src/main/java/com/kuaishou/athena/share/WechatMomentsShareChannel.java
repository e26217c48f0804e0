/*
 * WeChat Moments channel: uses the timeline scene, supplies its icon and label, and adds a
 * stricter availability check, although ShareChannels adds this channel without calling
 * isAvailable.
 */
package com.kuaishou.athena.share;

import android.content.Context;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.util.AppGlobals;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatMomentsShareChannel extends BaseWechatShareChannel {

    public WechatMomentsShareChannel() {
        super(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    public boolean isAvailable() {
        if (!super.isAvailable()) {
            return false;
        }
        /**
         * 判断当前微信的版本是否支持朋友圈分享
         */
        IWXAPI wxApi = WXAPIFactory.createWXAPI(AppGlobals.getContext(), "YOUR_WECHAT_APP_ID");
        // Requires the base checks to pass and the reported support API level to be at least
        // 553779201. A new IWXAPI instance is created for this query.
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        if (wxSdkVersion >= 553779201) {
            return true;
        }
        return false;
    }

    @Override
    public int getIconResId() {
        return R.drawable.share_btn_moment;
    }

    @Override
    public String getLabel(Context context) {
        return "朋友圈";
    }
}
