/*
 * Decides whether to show a full-height bottom sheet that collects user info, and shows it once.
 * scheduleCheck posts a check that runs after layout. That check skips deep-link launches and
 * logged-out users, then asks the server for eligibility. A positive answer goes to showDialog,
 * which launches the sheet only when canShowDialog passes. The singleton keeps four flags: three
 * are set once and never cleared here, and dialogShown is cleared by DialogDismissListener when
 * the sheet closes.
 */
package app.user.dialog

import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.Lifecycle
import app.launcher.DeepLinkState
import app.logging2.ImLogger
import app.bridge6.UserProfileProvider
import app.service.api.NetworkClient
import service.ServiceLocator
import com.zalmevik.component.krn.container.KrnBottomSheetFragment
import com.zalmevik.component.krn.container.KrnDialogLauncher
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.trello.rxlifecycle3.android.ActivityEvent
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object OldUserInfoDialogManager {

    private const val TAG = "OldUserInfoCollectionDialogManager"

    private const val BOTTOM_SHEET_URL =
        "imv://kds/bottom_sheet?bundleId=IMVUserInfoCollection&componentName=OldUserInfoCollectionPage"

    private const val DIALOG_TAG = "OldUserInfoCollectionDialog"

    /**
     * Set before the request and never cleared, so eligibility is requested at most once per
     * process, even if the request fails.
     */
    private var subscribed = false
    /**
     * True from launch until the sheet is dismissed or cancelled. It stops a second sheet from
     * stacking on the first.
     */
    private var dialogShown = false
    /**
     * Stops a second post from being queued while one is still pending.
     */
    private var checkScheduled = false
    /**
     * Once true, scheduleCheck returns at once. It is set for deep-link launches and after the
     * login check passes.
     */
    private var popupShown = false

    fun scheduleCheck(activity: BaseActivity) {
        if (checkScheduled || popupShown) return
        checkScheduled = true
        // Posting to the decor view delays the check until after the current layout pass.
        activity.window.decorView.post {
            checkPopupAfterLayout(activity)
        }
    }

    @SuppressLint("CheckResult")
    fun observeUserInfoEligibility(activity: BaseActivity) {
        if (subscribed) return
        // A logged-out user returns here before subscribed is set, so a later call can still try.
        if (!ServiceLocator.get(UserProfileProvider::class.java).isLoggedIn()) return
        subscribed = true

        // bindUntilEvent(DESTROY) ends the request together with the activity. Results arrive on
        // the main thread because showDialog works with the fragment manager.
        NetworkClient.getInstance().apiService.checkOldUserInfoCollection()
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.shouldShowPopup()) showDialog(activity)
            }, { error ->
                ImLogger.e(TAG, "check popup failed", error)
            })
    }

    fun showDialog(activity: BaseActivity) {
        if (dialogShown) return
        if (!canShowDialog(activity)) return

        val launcher = KrnDialogLauncher
        // If the URL does not resolve, nothing is shown and dialogShown stays false.
        val model = launcher.resolveLaunchModel(Uri.parse(BOTTOM_SHEET_URL)) ?: return
        val config = KrnBottomSheetFragment.Config().apply {
            enableDimMethod = 1
            // The height is the long screen side minus the status bar. For example, 2400 and 80
            // give a sheet of 2320.
            val height = ScreenUtils.getScreenLongSide()
            val statusBarHeight = ScreenUtils.getStatusBarHeight()
            this.height = height - statusBarHeight.toFloat()
        }
        // The flag is set before launching, so a repeat call returns early instead of opening a
        // second sheet.
        dialogShown = true
        launcher.showBottomSheet(
            config,
            model,
            activity.supportFragmentManager,
            DIALOG_TAG,
            DialogDismissListener(),
        )
    }

    /**
     * Returns false at the first failing condition: the activity is finishing or destroyed, is
     * below RESUMED, is not the top activity according to HisenseActivityManager, or lacks window
     * focus. The remaining checks query the fragment manager.
     */
    fun canShowDialog(activity: BaseActivity): Boolean {
        if (activity.isFinishing) return false
        if (activity.isDestroyed) return false
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return false
        if (!HisenseActivityManager.isTopActivity(activity)) return false
        if (!activity.hasWindowFocus()) return false
        if (activity.supportFragmentManager.W0()) return false
        if (activity.supportFragmentManager.n0(DIALOG_TAG) != null) return false
        val dialogShowing = activity.supportFragmentManager.fragments
            .any { fragment ->
                fragment is androidx.fragment.app.DialogFragment &&
                    fragment.V0()?.isShowing == true
            }
        if (dialogShowing) return false
        return true
    }

    private fun checkPopupAfterLayout(activity: BaseActivity) {
        // Cleared first, so scheduleCheck can post again after this run, even if it returns early
        // for a logged-out user.
        checkScheduled = false

        // 有深链时不弹窗，并标记为已处理
        if (DeepLinkState.hasDeeplink()) {
            // A deep-link launch counts as handled, so this popup is skipped for the rest of the
            // process.
            popupShown = true
            return
        }

        if (!ServiceLocator.get(UserProfileProvider::class.java).isLoggedIn()) return
        // Marked before the server answers, so a failed or negative answer is never retried
        // through scheduleCheck.
        popupShown = true
        observeUserInfoEligibility(activity)
    }

    /**
     * Either close path clears dialogShown on the enclosing object, which lets showDialog run
     * again.
     */
    class DialogDismissListener : KrnBottomSheetFragment.HisenseDialogListener {
        override fun onDismiss(fragment: KrnBottomSheetFragment) {
            dialogShown = false
        }

        override fun onCancel(fragment: KrnBottomSheetFragment) {
            dialogShown = false
        }
    }
}
