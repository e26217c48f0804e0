/*
 * Handles the upgrade tips action. launchShare parses the path argument as JSON into UpgradeInfo,
 * then shows its content through CheckUpdateHelper's message dialog on the UI thread.
 */
package com.kwai.sun.hisense.util.message.notifier;

import android.app.Activity;

import app.misc.GsonProvider;
import app.share.ShareTarget;
import app.share.ShareTargetUtil;
import app.util8.ThreadUtils2;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.download.CheckUpdateHelper;

import org.jetbrains.annotations.Nullable;

public final class UpgradeTipsAction implements ShareTarget {
    public UpgradeTipsAction() {
    }

    /**
     * Returns at once when the PatchProxy entry check returns true. Otherwise it passes the
     * content to the helper's dialog and then calls onMethodExit.
     */
    public static final void showUpgradeDialog(Activity activity, UpgradeInfo data) {
        if (PatchProxy.applyVoidTwoRefsWithListener(activity, data, null, UpgradeTipsAction.class, "2")) {
            return;
        }

        CheckUpdateHelper.getInstance().showMessageDialog(activity, data.getContent());

        PatchProxy.onMethodExit(UpgradeTipsAction.class, "2");
    }

    @Override
    public void launchShare(@Nullable Activity activity, @Nullable String appName, @Nullable String path) {
        if (PatchProxy.applyVoidThreeRefs(activity, appName, path, this, UpgradeTipsAction.class, "1")) {
            return;
        }
        // Gson returns null for a null or empty path, which ends the call here. Malformed JSON
        // throws from fromJson and is not caught.
        final UpgradeInfo data = GsonProvider.getGson().fromJson(path, UpgradeInfo.class);
        if (data == null) {
            return;
        }
        // The dialog is always shown from the UI thread, whichever thread calls launchShare.
        ThreadUtils2.runOnUiThread(() -> showUpgradeDialog(activity, data));
    }

    @Override
    public String getName() {
        return ShareTargetUtil.getTargetLabel(this);
    }
}
