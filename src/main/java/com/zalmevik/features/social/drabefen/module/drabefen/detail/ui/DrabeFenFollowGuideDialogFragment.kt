/*
 * Shows a full-width follow-guide dialog pinned to the bottom of the screen, which closes when its
 * confirm text is tapped. It also closes itself as soon as its view is created when
 * FeatureFlags.isFollowFeatureEnabled is false. show() adds it to the activity's support fragment
 * manager, tagged with the class name.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import sellaria.FeatureFlags

class DrabeFenFollowGuideDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_super_team_follow_guide, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so both are checked before the
        // layout is changed.
        val window = currentDialog()?.window
        if (currentDialog() != null && window != null) {
            // The soft keyboard does not resize or move the dialog.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // A transparent window background lets the inflated layout's own background set the
            // visible shape.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read only after inflation, so when the feature is off the dialog is still
        // created and then dismissed at once.
        if (!FeatureFlags.isFollowFeatureEnabled) {
            dismiss()
            return
        }
        view.findViewById<TextView>(R.id.tv_follow_guide_confirm).clickWithTrigger {
            dismiss()
        }
    }

    companion object {
        fun show(activity: FragmentActivity) {
            DrabeFenFollowGuideDialogFragment().showDialog(
                activity.supportFragmentManager,
                "DrabeFenFollowGuideDialogFragment"
            )
        }
    }
}
