/*
 * Shows a centered, cancelable dialog that can take the user to the privilege store main page, and
 * records through UserAssistPrefs that the popup has been shown. The companion's show() creates
 * and shows it unless the fragment manager has already saved its state. The style is set in
 * onCreate, the window is sized and made transparent in onStart, and the click and dismiss
 * handlers are wired in onViewCreated. The action button, the close image and the dismiss listener
 * each set the same shown flag, so that flag is written whichever way the dialog closes.
 */
package com.kwai.hisense.live.module.room.gift.premiumshop.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.liveroom.UserAssistPrefs
import app.privilege.router.PrivilegeStoreRouter
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

class PremiumShopTaskDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
        setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_dialog_premium_shop_task, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The early returns skip window setup when there is no dialog or window yet.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // Full width, height fitted to the content, with a transparent background so only the
        // inflated layout is drawn.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.ktv_layout_premium_shop_task_action).clickWithTrigger {
            // Ignore rapid repeated clicks
            if (ClickThrottle.isShortInterval()) return@clickWithTrigger
            UserAssistPrefs.setPremiumShopPopupShown()
            // Navigation happens only while the host activity is alive; the dialog is dismissed
            // either way.
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    PrivilegeStoreRouter.openMainPage(it)
                }
            }
            dismiss()
        }

        view.findViewById<View>(R.id.ktv_image_premium_shop_task_close).clickWithTrigger {
            UserAssistPrefs.setPremiumShopPopupShown()
            dismiss()
        }

        // Also covers closing by the back press that setCancelable(true) allows.
        dialog?.setOnDismissListener {
            UserAssistPrefs.setPremiumShopPopupShown()
        }
    }

    companion object {
        fun show(fragmentManager: androidx.fragment.app.FragmentManager) {
            // When the manager has saved its state, no fragment transaction may be committed, so
            // the method returns without showing anything.
            if (fragmentManager.isStateSaved) return
            val dialog = PremiumShopTaskDialogFragment()
            dialog.showDialog(fragmentManager, PremiumShopTaskDialogFragment::class.java.simpleName)
        }
    }
}
