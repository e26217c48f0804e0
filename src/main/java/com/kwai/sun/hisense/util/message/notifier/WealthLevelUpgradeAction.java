/*
 * Shows the wealth level upgrade dialog for the matching action. launchShare parses the JSON path
 * into WealthUpGrade, calls resetPlayer on the user profile provider, and posts
 * showWealthUpgradeDialog to the UI thread with the activity held weakly. That method checks the
 * data, asks canShowPopup whether the current page allows the popup, and records the new dialog in
 * dialogRef. An upgrade that arrives while the previous dialog is showing is therefore dropped.
 */
package com.kwai.sun.hisense.util.message.notifier;

import android.app.Activity;

import app.bridge6.AppFeatureApi;
import app.bridge6.FragmentLauncher;
import app.bridge6.UserProfileProvider;
import app.ktv.IxreNixView;
import app.ktv.ViewHost;
import app.share.ShareTarget;
import app.share.ShareTargetUtil;
import app.util6.JsonUtils;
import app.util8.ThreadUtils2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.wealth.model.WealthUpGrade;

import java.lang.ref.WeakReference;


import org.jetbrains.annotations.Nullable;

import wealth.levelup.WealthUpGradeDialog;

import service.ServiceLocator;

public final class WealthLevelUpgradeAction implements ShareTarget {

    /**
     * A weak reference to the last dialog created. This action stays stored in
     * TaskNotifierManager's table, and the reference does not keep the dialog reachable. It is
     * read only to skip a new dialog while the previous one is still showing.
     */
    @Nullable
    public WeakReference<WealthUpGradeDialog> dialogRef;

    /**
     * Runs on the UI thread. Because activityRef holds the activity weakly, it may already be
     * cleared when this runs.
     */
    public static final void showWealthUpgradeDialog(WealthUpGrade data, final WealthLevelUpgradeAction action, WeakReference activityRef) {
        if (PatchProxy.applyVoidThreeRefsWithListener(data, action, activityRef, null, WealthLevelUpgradeAction.class, "3")) {
            return;
        }

        // Nothing is shown unless data is non-null, has a non-empty title and has a non-null,
        // non-empty rights list. For example, a title of "" or rights of [] ends the call without
        // a dialog.
        if (!(data == null || (data.getTitle() == null || data.getTitle().length() == 0) || data.getRights() == null || data.getRights().isEmpty())) {
            if (action.canShowPopup((Activity) activityRef.get())) {
                boolean isShowing = false;
                // A previous dialog that is still showing wins: the new upgrade is dropped rather
                // than replacing it or stacking on top of it.
                if (action.dialogRef != null) {
                    WealthUpGradeDialog currentDialog = action.dialogRef.get();
                    if (currentDialog != null) {
                        isShowing = currentDialog.isShowing();
                    }
                    if (isShowing) {
                        PatchProxy.onMethodExit(WealthLevelUpgradeAction.class, "3");
                        return;
                    }
                }

                Activity it = (Activity) activityRef.get();
                if (it != null) {
                    // A finishing activity gets no dialog.
                    if (it.isFinishing()) {
                        PatchProxy.onMethodExit(WealthLevelUpgradeAction.class, "3");
                        return;
                    }
                    // The new dialog is referenced only through dialogRef. If that reference is
                    // already cleared when read back, newDialog is null and counts as showing,
                    // which skips setUpgrade and show.
                    action.dialogRef = new WeakReference<>(new WealthUpGradeDialog(it));

                    WealthUpGradeDialog newDialog = action.dialogRef.get();
                    if (newDialog == null) {
                        isShowing = true;
                    } else {
                        isShowing = newDialog.isShowing();
                    }

                    // setUpgrade is called before show(), and each call reads the dialog back from
                    // dialogRef and skips it if cleared.
                    if (!isShowing) {
                        if (action.dialogRef != null) {
                            WealthUpGradeDialog dialog = action.dialogRef.get();
                            if (dialog != null) {
                                dialog.setUpgrade(data);
                            }
                        }

                        if (action.dialogRef != null) {
                            WealthUpGradeDialog dialogToShow = action.dialogRef.get();
                            if (dialogToShow != null) {
                                dialogToShow.show();
                            }
                        }
                    }
                }

            }
        }
        PatchProxy.onMethodExit(WealthLevelUpgradeAction.class, "3");
    }

    @Override
    public void launchShare(@Nullable final Activity activity, @Nullable String appName, @Nullable String path) {
        if (PatchProxy.applyVoidThreeRefs(activity, appName, path, this, WealthLevelUpgradeAction.class, "1")) {
            return;
        }

        // Without an activity, nothing is parsed or posted.
        if (activity == null) {
            return;
        }

        // Parsing failures and any exception from the service lookup or resetPlayer are swallowed,
        // so a bad payload just shows nothing. Exceptions thrown later on the UI thread are
        // outside this try.
        try {
            final WealthUpGrade data = JsonUtils.fromJson(path, WealthUpGrade.class);
            // resetPlayer runs before the dialog task is posted, even when the data later fails
            // the checks in showWealthUpgradeDialog.
            ServiceLocator.INSTANCE.get(UserProfileProvider.class).resetPlayer();
            final WeakReference activityRef = new WeakReference<>(activity);
            final WealthLevelUpgradeAction action = this;
            ThreadUtils2.runOnUiThread(() -> showWealthUpgradeDialog(data, action, activityRef));
        } catch (Exception ignore) {
        }

    }

    /**
     * Allows the popup when any one of these holds: one of three services reports the activity,
     * the activity is a MainActivity showing fragment index 0, or the page key contains one of
     * three page paths. For example, a page key ending in app/backpack/index.html?tab=1 contains
     * the second path and returns true even when every other check is false.
     */
    public final boolean canShowPopup(Activity activity) {
        Object applyResult = PatchProxy.applyOneRefs(activity, this, WealthLevelUpgradeAction.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        MainActivity mainActivity;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }

        boolean isHomeTab = mainActivity != null && mainActivity.getCurrentFragmentIndex() == 0;

        String pageKey = ServiceLocator.INSTANCE.get(FragmentLauncher.class).getPageKey(activity);
        // A match here makes the method return true. The first path starts with a slash and the
        // other two do not, so only the latter match when other characters directly precede them,
        // as in myapp/backpack/index.html.
        boolean isInterceptedTab = pageKey.indexOf("/app/shop/index.html") != -1 || pageKey.indexOf("app/backpack/index.html") != -1 || pageKey.indexOf("app/myItems/index.html") != -1;

        // The three service checks short-circuit in order, and the tab and page-key results,
        // already computed above, decide only when all three return false.
        return ServiceLocator.INSTANCE.get(IxreNixView.class).isActivityShowing(activity) || ServiceLocator.INSTANCE.get(ViewHost.class).isActive(activity) || ServiceLocator.INSTANCE.get(AppFeatureApi.class).isFeaturePage(activity) || isHomeTab || isInterceptedTab;
    }

    @Override
    public String getName() {
        return ShareTargetUtil.getTargetLabel(this);
    }

}
