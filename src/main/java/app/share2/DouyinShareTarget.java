/*
 * A ShareTarget for DOUYIN_PACKAGE. It reports whether that app is installed and passes a
 * ShareInfo to ShareLauncher.launchShare, aimed at that package. If the launch throws, share falls
 * back to openDouyinDetail, which sends an ACTION_VIEW intent for a fixed deep-link URI. The icon
 * is a bundled drawable unless setIconRes has replaced the -1 default held in ShareTarget.iconRes.
 */
package app.share2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.kuaishou.athena.share.ShareInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.util8.AppContextHolder;

public class DouyinShareTarget extends ShareTarget {


    @Override
    public String getPlatformId() {
        return "douyin";
    }

    @Override
    public String getLabel(Context context) {
        return "抖音";
    }


    @Override
    public int getIconRes() {
        // -1 is the "unset" marker set by ShareTarget's initializer, so any value stored through
        // setIconRes takes priority over the bundled drawable.
        return iconRes != -1 ? iconRes : R.drawable.icon_share_button_douyin;
    }

    @Override
    public boolean isInstalled() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel,
        // that value is cast to Boolean and returned in place of the package check.
        Object patchResult = PatchProxy.apply(null, this, DouyinShareTarget.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        return ShareUtils.isAppInstalled(AppContextHolder.getAppContext(), ShareUtils.DOUYIN_PACKAGE);
    }

    @Override
    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public void share(Context context, ShareInfo shareInfo) {
        // A true result means PatchProxy handled the call, so neither the launch nor the fallback
        // runs.
        if (PatchProxy.applyVoidTwoRefs(context, shareInfo, this, DouyinShareTarget.class, "1")) {
            return;
        }
        try {
            ShareLauncher.launchShare(context, shareInfo, ShareUtils.DOUYIN_PACKAGE);
        } catch (Exception e) {
            // Any exception from launchShare, for example no activity in the package accepting the
            // intent, is logged and turned into the deep-link fallback instead of reaching the
            // caller.
            e.printStackTrace();
            openDouyinDetail(context);
        }
    }

    public final void openDouyinDetail(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, DouyinShareTarget.class, "2")) {
            return;
        }

        try {
            Uri uri = Uri.parse("snssdk1128://aweme/detail/6534452667488406792?refer=web&gd_label=click_wap_detail_download_feature&appParam=%7B%22__type__%22%3A%22wap%22%2C%22position%22%3A%22900718067%22%2C%22parent_group_id%22%3A%226553813763982626051%22%2C%22webid%22%3A%226568996356873356814%22%2C%22gd_label%22%3A%22click_wap%22%7D&needlaunchlog=1");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            );
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
