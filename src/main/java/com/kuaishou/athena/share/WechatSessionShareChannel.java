/*
 * WeChat chat channel: sends with the session scene and supplies its icon and label. Availability
 * comes from the base class.
 */
package com.kuaishou.athena.share;

import android.content.Context;

import com.kwai.hisense.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WechatSessionShareChannel extends BaseWechatShareChannel {

    public WechatSessionShareChannel() {
        super(SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public int getIconResId() {
        return R.drawable.share_btn_wechat;
    }

    @Override
    public String getLabel(Context context) {
        return "微信";
    }
}
