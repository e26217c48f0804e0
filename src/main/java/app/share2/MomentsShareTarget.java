/*
 * Specializes WeChatShare, constructed with 1, as the "TIMELINE" target. It adds one condition to
 * the parent's install check: the API level reported by the installed app must reach a fixed
 * minimum.
 */
package app.share2;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.kuaishou.athena.share.WeChatShare;

import app.util8.AppContextHolder;

public class MomentsShareTarget extends WeChatShare {

    public MomentsShareTarget() {
        // WechatShareTarget passes 0 here. The constructor argument is what sets the two
        // WeChatShare targets apart.
        super(1);
    }

    @Override
    public String getPlatformId() {
        return "TIMELINE";
    }

    @Override
    public String getLabel(Context context) {
        return "朋友圈";
    }

    @Override
    public String getChannel() {
        return "friend_circle";
    }

    @Override
    public int getIconRes() {
        return iconRes != -1 ? iconRes : R.drawable.icon_share_button_moment;
    }


    @Override
    public boolean isInstalled() {
        // A result other than the PatchProxyResult.class sentinel replaces both the parent check
        // and the API-level check.
        Object patchResult = PatchProxy.apply(null, this, MomentsShareTarget.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        // The API level is queried only when the parent reports the app installed; otherwise false
        // is returned directly.
        boolean result = super.isInstalled();
        if (result) {
            IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getAppContext(), "YOUR_WECHAT_APP_ID");
            int wxSdkVersion = api.getWXAppSupportAPI();
            // Minimum WeChat API level required for timeline sharing
            return wxSdkVersion >= 553779201;

        }
        return result;
    }


    @Override
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

}
