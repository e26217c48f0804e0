/*
 * Static entry points that open share dialogs, returning at once on null share info. The two
 * generic variants build the channel list from the share info's flag only to check that something
 * can be offered. When nothing can, they show a fixed toast instead of the dialog, and the list
 * itself is never passed to the dialog. The feed variant opens its dialog with no such check.
 */
package com.kwai.sun.hisense.util.share;

import android.content.Context;
import android.os.Bundle;

import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.util.dialog.ShareDialog;
import com.kwai.sun.hisense.util.dialog.ShareDialog2;
import com.kwai.sun.hisense.util.log.server.LogInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialogHelper {

    public static void showShareDialog(Context context, ShareInfo shareInfo, HashMap<String, List<LogInfo>> statParams, Bundle arguments) {
        if (shareInfo == null) {
            return;
        }
        List<com.kuaishou.athena.share.ShareTarget> channels = ShareChannels.getShareChannels(context, shareInfo.getShareTypeFlag());
        if (channels.isEmpty()) {
            ToastUtil.showToast("未检测到任何受支持的分享平台");
            return;
        }
        // An empty operation list is passed, so only the channels count toward the check above.
        new ShareDialog2(context, shareInfo, statParams, arguments, new ArrayList<>()).show();
    }

    public static void showShareDialogWithOptions(Context context, ShareInfo shareInfo, HashMap<String, List<LogInfo>> statParams, Bundle arguments, List<ShareDialog2.OperationWrapper> feedTopOperations) {
        if (shareInfo == null) {
            return;
        }
        List<com.kuaishou.athena.share.ShareTarget> channels = ShareChannels.getShareChannels(context, shareInfo.getShareTypeFlag());
        // Opens when either channels or operations exist; feedTopOperations is read only when
        // channels is empty, so a null list fails only then.
        if (channels.isEmpty() && feedTopOperations.isEmpty()) {
            ToastUtil.showToast("未检测到任何受支持的分享平台");
            return;
        }
        new ShareDialog2(context, shareInfo, statParams, arguments, feedTopOperations).show();
    }

    public static void showFeedShareDialog(Context context, ShareInfo shareInfo, FeedInfo feedInfo, HashMap<String, List<LogInfo>> statParams, Bundle arguments) {
        if (shareInfo == null) {
            return;
        }
        new ShareDialog(context, shareInfo, statParams, arguments, feedInfo).show();
    }
}
