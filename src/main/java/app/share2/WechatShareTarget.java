/*
 * WeChatShare constructed with 0 as the "WECHAT" target, with its own id, label, channel and
 * default icon. The install check is inherited unchanged from the parent.
 */
package app.share2;

import android.content.Context;

import com.kwai.sun.hisense.R;
import com.kuaishou.athena.share.WeChatShare;

public class WechatShareTarget extends WeChatShare {

    public WechatShareTarget() {
        super(0);
    }

    @Override
    public String getPlatformId() {
        return "WECHAT";
    }

    @Override
    public String getLabel(Context context) {
        return "微信";
    }

    @Override
    public String getChannel() {
        return "wechat";
    }

    @Override
    public int getIconRes() {
        // -1 means setIconRes was never called, so the bundled WeChat icon is used.
        return iconRes != -1 ? iconRes : R.drawable.icon_share_button_wechat;
    }

    @Override
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

}
