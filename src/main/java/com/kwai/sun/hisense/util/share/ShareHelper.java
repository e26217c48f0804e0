/*
 * Opens a share dialog for a ShareInfo, or shows a toast when there is nothing to offer.
 * ShareChannels is asked which platforms are available, with ownership judged by comparing the
 * owner id to the stored user id.
 */
package com.kwai.sun.hisense.util.share;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.kuaishou.athena.share.ShareChannels;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.util.dialog.DialogHelper;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.log.server.LogInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareHelper {

	/**
	 * show share dialog
	 */
	public static void showShareDialog(Context context, ShareInfo shareInfo,
			HashMap<String, List<LogInfo>>  itemsReportInfo, Bundle extraData)
	{
		// A null share info ends the call with no dialog and no toast.
		if (shareInfo == null)
		{
			return;
		}
		if (!ShareChannels.getAvailablePlatforms(
				context, TextUtils.equals(shareInfo.ownerId, UserInfoStore.getInstance().getUserId())).isEmpty())
		{
			// No custom menu items are passed here, only an empty list.
			DialogHelper dialogHelper = new DialogHelper(
					context, shareInfo, itemsReportInfo, extraData, new ArrayList<>());
			dialogHelper.show();
		}
		else
		{
			ToastUtil.showToast("未检测到任何受支持的分享平台");
		}
	}

	/**
	 * 定制分享面板
	 */
	public static void showShareDialogWithOptions(Context context, ShareInfo shareInfo,
			HashMap<String, List<LogInfo>> itemsReportInfo, Bundle extraData,
			List<DialogHelper.MenuItem> customMenuItems) {
		if (shareInfo == null) {
			return;
		}
		// Custom items alone are enough to show the dialog. Because of short-circuiting, they are
		// checked only when no platform is available.
		if (!ShareChannels.getAvailablePlatforms(
				context, TextUtils.equals(shareInfo.ownerId, UserInfoStore.getInstance().getUserId())).isEmpty()
				|| !customMenuItems.isEmpty()) {
			DialogHelper dialogHelper = new DialogHelper(
					context, shareInfo, itemsReportInfo, extraData, customMenuItems);
			dialogHelper.show();
		} else {
			ToastUtil.showToast("未检测到任何受支持的分享平台");
		}

	}
}
