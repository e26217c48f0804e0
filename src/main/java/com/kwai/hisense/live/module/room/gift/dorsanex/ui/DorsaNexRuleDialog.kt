/*
 * Shows a rule page as a bottom-anchored, full-width dialog that closes when its back image is
 * tapped. The companion show creates the fragment and shows it under TAG. onCreate sets the style
 * before the dialog exists, and onStart sizes its window once it does.
 */
package com.kwai.hisense.live.module.room.gift.dorsanex.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

class DorsaNexRuleDialog : BaseDialogFragment() {
    companion object {
        const val TAG = "DorsaNexRuleDialog"

        fun show(activity: FragmentActivity?) {
            if (activity == null) return
            val fragment = DorsaNexRuleDialog()
            // An IllegalStateException while showing is caught and dropped, so the call then does
            // nothing.
            try {
                fragment.showDialog(activity.supportFragmentManager, TAG)
            } catch (_: IllegalStateException) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_contribution_board_rule, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The height is 80% of the screen; for example, 2000 px tall gives 1600 px.
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            (resources.displayMetrics.heightPixels * 0.8f).toInt()
        )
        // Clears the window's default background, so only the inflated layout draws.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the back image dismisses the dialog.
        view.findViewById<ImageView>(R.id.ktv_image_contribution_rule_back)
            .setOnClickListener { dismiss() }
    }
}
