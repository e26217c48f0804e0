/*
 * Writes plain text to the system clipboard and reads it back. Writes get the clipboard service
 * from AppContextHolder's context; reads get it from the Application passed in. Both copy methods
 * use the same clip label, and only copyToClipboard confirms the copy with a toast.
 */
package app.task3;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.util8.AppContextHolder;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.privacykit.proxy.generate.ClipboardProxy;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class Clipboard {

    public static void copyToClipboard(String str) {
        if (PatchProxy.applyVoidOneRefs(str, null, Clipboard.class, "1")) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager)
                AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label describes the clip and does not change the copied text.
        ClipData clip = ClipData.newPlainText("示例应用", str);
        clipboard.setPrimaryClip(clip);
        ToastUtil.showToast("已复制至剪切板");
    }

    public static void copySilently(String str) {
        if (PatchProxy.applyVoidOneRefs(str, null, Clipboard.class, "2")) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager)
                AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("示例应用", str);
        clipboard.setPrimaryClip(clip);
    }

    public static String readClipboardText(Application application) {
        // Any hook result other than the PatchProxyResult.class sentinel is returned instead of
        // reading the clipboard.
        Object result = PatchProxy.applyOneRefs(application, null, Clipboard.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        ClipboardManager cbManager = (ClipboardManager) application
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cbManager.getPrimaryClip();
        // Presence is checked through ClipboardProxy with a fixed tag string. The text comes only
        // from the first item, and an item without text (for example a URI item) falls through to
        // the empty result.
        if (ClipboardProxy.hasPrimaryClip(cbManager, "dqn0iktgouf0gtbofyptl0dqnopp/vpqmu/jjufptg/wukm0vvjn/EmkqDpcsfVvjn")
                && clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item itemAt = clipData.getItemAt(0);
            CharSequence text = itemAt.getText();
            if (text != null) {
                return text.toString();
            }
        }
        // An empty string, not null, means no readable text, so callers need no null check unless
        // a patch returns null.
        return "";
    }

}
