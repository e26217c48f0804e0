/*
 * Copies text to the system clipboard as plain text and confirms with a toast. It uses the
 * application context, so callers pass no Context.
 */
package com.kwai.sun.hisense.util.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;

public class ClipboardUtils {

    public static void copyToClipboard(String text) {
        final ClipboardManager clipboard = (ClipboardManager) HisenseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the app name string, and only the text is the clip content.
        final ClipData clip = ClipData.newPlainText(HisenseApplication.getAppContext().getString(R.string.app_name), text);
        clipboard.setPrimaryClip(clip);
        ToastUtil.showToast(R.string.copy_finish);
    }

}
