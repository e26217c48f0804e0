/*
 * Reacts to bundle update prompts for one KRN page, using the prompt's promptId to choose between
 * doing nothing, reloading the page, or asking the user in a dialog. The delegate is held only
 * weakly, and the listener unregisters itself from KrnBundleEventMediator once that delegate is
 * gone. The decision runs in a task posted through ThreadUtils2, which reads page-resumed and
 * app-background state when it runs. A confirmed dialog reloads every live page bound to the same
 * bundleId. The mediator records that a dialog was shown, so later prompts for that bundleId skip
 * it.
 */
package com.kuaishou.krn.delegate

import android.view.View
import com.kuaishou.krn.bundle.v2.event.IKrnBundleConfigListener
import com.kuaishou.krn.bundle.v2.event.KrnBundleEventMediator
import com.kuaishou.krn.context.KrnContextBindingManager
import com.kwai.library.widget.popup.common.id.DIALOG_FT
import com.kwai.library.widget.popup.common.id.DIALOG_TYPE
import com.kwai.library.widget.popup.dialog.DialogPopup
import com.kwai.library.widget.popup.dialog.DialogPopupManager
import com.kwai.robust.PatchProxy
import com.velbeno.drabelia.widget.popup.KwaiDialogOption
import app.update.model.UpdatePrompt
import dialog.DialogBuilder
import app.util8.ThreadUtils2
import com.kwai.hisense.live.module.room.paymusic.ui.OnDialogClickListener
import logger.KrnLogger
import java.lang.ref.WeakReference

class KrnBundleConfigListener(krnDelegate: KrnDelegate) : IKrnBundleConfigListener {
    companion object {
        const val TAG = "KrnBundleConfigListener"

        /**
         * Runs three steps in fixed order: clear the loader's bundle, reset the page, then load in
         * LOCAL_FIRST mode with the flag set to true.
         */
        private fun reloadDelegate(krnDelegate: KrnDelegate) {
            if (PatchProxy.applyVoidOneRefs(krnDelegate, this, javaClass, "1")) {
                return
            }
            krnDelegate.bundleLoader.clearBundle()
            krnDelegate.resetPage()
            krnDelegate.loadBundle(BundleLoadMode.LOCAL_FIRST, true)
        }

        private fun reloadBundleContexts(bundleId: String) {
            if (PatchProxy.applyVoidOneRefs(bundleId, this, javaClass, "2")) {
                return
            }
            // Every context bound to this bundleId is reloaded, not only the page that showed the
            // dialog; collected references and contexts without a delegate holder are skipped.
            val contexts = KrnContextBindingManager.getContextsByBundleId(bundleId);
            for (ref in contexts) {
                val krnContext = ref.get() ?: continue
                val krnDelegate = krnContext.delegateHolder?.krnDelegate ?: continue
                reloadDelegate(krnDelegate)
            }
        }

        private fun showRefreshDialog(
            krnDelegate: KrnDelegate,
            refreshConfig: UpdatePrompt,
            bundleId: String
        ) {
            if (PatchProxy.applyVoidThreeRefs(
                    krnDelegate, refreshConfig, bundleId,
                    this, javaClass, "3"
                )
            ) {
                return
            }
            val activity = krnDelegate.activity
            // Without a live activity the prompt is dropped before the shown flag is set, so a
            // later prompt can still show the dialog.
            if (activity == null || activity.isFinishing) {
                KrnLogger.info(TAG + ", showDialog: activity is null or finished")
                return
            }
            val bundleEventMediator = KrnBundleEventMediator
            // The shown flag is kept per bundleId in the shared mediator, so several pages of one
            // bundle raise at most one dialog while that flag is set.
            if (bundleEventMediator.hasShownDialog(bundleId)) {
                KrnLogger.info(TAG + ", showDialog: has shown dialog for " + bundleId)
                return
            }
            val message: String = refreshConfig.promptMessage

            DialogBuilder(
                activity,
                DIALOG_FT.PLATFORM,
                DIALOG_TYPE.POPUP,
                "krn_ksk"
            ).setOption(KwaiDialogOption.DEFAULT_OPTION)
                .setCancelable(true)
                .setContent(message)
                .setPositiveText("确定")
                .setNegativeText("取消")
                .setPositiveListener(ConfirmClickListener(krnDelegate, bundleId))
                .setNegativeListener(CancelClickListener(krnDelegate))
                .apply { DialogPopupManager.register(this) }
                .show()
            // The flag is set only after show() returns, so a failure while building or showing
            // leaves it unset.
            bundleEventMediator.markDialogShown(bundleId, true)
        }

        /**
         * krnDelegate is used here only for logging; the reload goes by bundleId through
         * reloadBundleContexts.
         */
        class ConfirmClickListener(
            val krnDelegate: KrnDelegate,
            val bundleId: String
        ) :
            OnDialogClickListener {
            override fun onClick(dialog: DialogPopup, view: View) {
                if (PatchProxy.applyVoidTwoRefs(dialog, view, this, javaClass, "1")) {
                    return
                }
                KrnLogger.debug(
                    TAG + ", showDialog: user confirmed for " + krnDelegate.mLaunchModel
                )
                reloadBundleContexts(bundleId)
            }
        }

        /**
         * Cancel only logs, so the page keeps its current bundle while the shown flag stays set.
         */
        class CancelClickListener(
            val krnDelegate: KrnDelegate
        ) : OnDialogClickListener {
            override fun onClick(dialog: DialogPopup, view: View) {
                if (PatchProxy.applyVoidTwoRefs(dialog, view, this, javaClass, "1")) {
                    return
                }
                KrnLogger.debug(TAG + ", showDialog: user canceled for " + krnDelegate.mLaunchModel)
            }
        }
    }

    /**
     * Copied at construction so removeListener can still name the bundle after the weakly held
     * delegate is collected.
     */
    private val bundleId: String = krnDelegate.mLaunchModel.bundleId
    /**
     * Weak, so this registered listener alone does not keep the delegate reachable.
     */
    private val krnDelegateRef: WeakReference<KrnDelegate> = WeakReference(krnDelegate)

    override fun onRefreshConfigured(refreshConfig: UpdatePrompt) {
        if (PatchProxy.applyVoidOneRefs(refreshConfig, this, javaClass, "1")) {
            return
        }
        // Once the delegate is collected, the listener removes itself, so later prompts for this
        // bundleId no longer reach it.
        val krnDelegate: KrnDelegate? = krnDelegateRef.get()
        if (krnDelegate == null) {
            KrnLogger.info(TAG + ", onRefreshConfigured: krnDelegate is null")
            KrnBundleEventMediator.removeListener(bundleId, this)
            return
        }
        // The task captures krnDelegate strongly, so the delegate stays reachable until the task
        // runs. The state checks read values at that time, not when the prompt arrived.
        ThreadUtils2.post(object : Runnable {
            override fun run() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                val bundleEventMediator = KrnBundleEventMediator
                val isAppBackground: Boolean = bundleEventMediator.isAppInBackground()
                val isPageResumed: Boolean = krnDelegate.isResumed
                val refreshStrategy = refreshConfig.promptId
                KrnLogger.debug(
                    (TAG + ", onRefreshConfigured: refresh strategy: " + refreshStrategy
                            + ", pageResumed: " + isPageResumed + ", appBack: " + isAppBackground)
                )

                // 0 ignores the prompt and 1 always reloads. 2 shows the dialog only while the
                // page is resumed. 3 shows the dialog when resumed, otherwise reloads only if the
                // app is in the background. 4 reloads only in the background. Example: promptId 3
                // with the page paused and the app in the foreground does nothing.
                when (refreshStrategy) {
                    0 -> {
                        KrnLogger.debug(
                            TAG + ", onRefreshConfigured: strategy DEFAULT, nothing to do!"
                        )
                    }

                    1 -> {
                        KrnLogger.debug(
                            TAG + ", onRefreshConfigured: prepare to reload on UI thread for FORCE!"
                        )
                        reloadDelegate(krnDelegate)
                    }

                    2 -> {
                        // A prompt that arrives while the page is not resumed is dropped, not kept
                        // for later.
                        if (isPageResumed) {
                            KrnLogger.debug(
                                TAG + ", onRefreshConfigured: prepare to show dialog on UI thread for FRONT_NOTIFY!"
                            )
                            showRefreshDialog(krnDelegate, refreshConfig, bundleId)
                        } else {
                            KrnLogger.debug(
                                TAG + ", onRefreshConfigured: not resumed, not show dialog for FRONT_NOTIFY!"
                            )
                        }
                    }

                    3 -> {
                        if (isPageResumed) {
                            KrnLogger.debug(
                                TAG + ", onRefreshConfigured: prepare to show dialog on UI thread for FRONT_NOTIFY_BACK_FORCE!"
                            )
                            showRefreshDialog(
                                krnDelegate, refreshConfig, bundleId
                            )
                        } else {
                            // Not resumed: the app-background flag alone decides between a silent
                            // reload and doing nothing.
                            if (isAppBackground) {
                                KrnLogger.debug(
                                    (TAG
                                            + ", onRefreshConfigured: app background, prepare to reload on UI thread for FRONT_NOTIFY_BACK_FORCE!")
                                )
                                reloadDelegate(krnDelegate)
                            } else {
                                KrnLogger.debug(
                                    (TAG
                                            + ", onRefreshConfigured: not resumed and not app background, not show dialog for FRONT_NOTIFY_BACK_FORCE!")
                                )
                            }
                        }
                    }

                    4 -> {
                        // Page resume state is not consulted for strategy 4.
                        if (isAppBackground) {
                            KrnLogger.debug(
                                TAG + ", onRefreshConfigured: app background, prepare to reload on UI thread for BACK_FORCE!"
                            )
                            reloadDelegate(krnDelegate)
                        } else {
                            KrnLogger.debug(
                                TAG + ", onRefreshConfigured: not app background, not reload for BACK_FORCE!"
                            )
                        }
                    }

                    else -> {
                        // Any other promptId, negatives included, is only logged.
                        KrnLogger.info(
                            (TAG + ", onRefreshConfigured: unknown refresh strategy: "
                                    + refreshStrategy + "!")
                        )
                    }
                }
            }
        })
    }
}
