/*
 * Opens share dialogs. getSharePlatformFlags turns a ShareInfo into ShareProviders flag bits, and
 * showShareDialog uses those bits to ask ShareProviders for platforms before opening the bottom
 * dialog. showDetailShareDialog opens the album dialog directly, with no platform check.
 */
package app.share3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.share.ShareInfo;
import com.zalmevik.components.feed.common.share.ShareListener;
import com.kwai.sun.hisense.ui.model.LogInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.util.dialog.ShareAlbumDialog;
import com.kwai.sun.hisense.util.dialog.ShareBottomDialog;
import com.velbeno.utility.TextUtils;

import java.util.HashMap;
import java.util.List;

import app.account.AccountHolder;
import ui.clickwrap.OperationWrapper;

public class ShareHelper {

  /**
   * shareInfo must be non-null because its fields are read directly. Examples: type 1 on a user
   * work owned by the current user gives 3, type 1 on another user's work gives 2, type 2 or 6
   * gives 2, and any other type gives 0.
   */
  public static int getSharePlatformFlags(ShareInfo shareInfo) {
    Object proxyResult = PatchProxy.applyOneRefs(shareInfo, (Object) null, ShareHelper.class, "4");
    if (proxyResult != PatchProxyResult.class) {return ((Number) proxyResult).intValue();}
    int flags = 0;
    if (shareInfo.shareType == 1) {
      if (shareInfo.feedInfo != null && shareInfo.feedInfo.isUserWorkType() && TextUtils.equals(shareInfo.userId, AccountHolder.getUserId())) {
        flags |= ShareProviders.FLAG_FIRST;
      }
    }
    if ((shareInfo.shareType == 1 && shareInfo.feedInfo != null && shareInfo.feedInfo.isUserWorkType()) || shareInfo.shareType == 2 || shareInfo.shareType == 6) {flags |= ShareProviders.FLAG_SECOND;}
    return flags;
  }

  public static void showShareDialog(Context context, ShareInfo shareInfo,
                                     HashMap<String, List<LogInfo>> extraReportInfos, Bundle profilePageInfo,
                                     @NonNull List<OperationWrapper> operations, ShareListener shareListener) {
    if (PatchProxy.isSupport(ShareHelper.class) && PatchProxy.applyVoid(new Object[]{context, shareInfo, extraReportInfos, profilePageInfo, operations, shareListener}, (Object) null, ShareHelper.class, "2")) {return;}
    // Returning here keeps a null shareInfo from reaching getSharePlatformFlags, which
    // dereferences it.
    if (shareInfo == null) {return;}
    // The toast shows only when there are no platforms and no extra operations. Since FLAG_SECOND
    // always adds ImShareChannel, this can happen only when that bit is clear.
    if (ShareProviders.getSharePlatformsByFlags(context, getSharePlatformFlags(shareInfo))
        .isEmpty() && operations.isEmpty()) {
      ToastUtil.showToast("未检测到任何受支持的分享平台");
      return;
    }

    // A finishing Activity gets no dialog, but this check runs after the platform check, so the
    // toast can still appear.
    if (context instanceof Activity && ((Activity)context).isFinishing()) {
      return;
    }
    new ShareBottomDialog(context, shareInfo, extraReportInfos, profilePageInfo, operations, shareListener).show();
  }

  public static void showDetailShareDialog(Context context, ShareInfo shareInfo, FeedInfo feedInfo,
      HashMap<String, List<LogInfo>> extraReportInfos, Bundle profilePageInfo) {
    if (PatchProxy.isSupport(ShareHelper.class) && PatchProxy
        .applyVoid(new Object[]{context, shareInfo, feedInfo, extraReportInfos, profilePageInfo},
            (Object) null, ShareHelper.class, "3")) {return;}
    if (shareInfo == null) {return;}
    new ShareAlbumDialog(context, shareInfo, extraReportInfos, profilePageInfo, feedInfo).show();
  }
}
