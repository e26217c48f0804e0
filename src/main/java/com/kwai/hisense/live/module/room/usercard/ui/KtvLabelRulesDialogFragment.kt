/*
 * Shows the label rules layout as a centered dialog that spans the full width and is as tall as
 * its content, over a transparent background. The only interaction bound here is the close action,
 * which dismisses the dialog.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

class KtvLabelRulesDialogFragment : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_dialog_label_rules, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // With no dialog or window there is nothing to size, so the layout keeps the style's
        // defaults.
        if (null === dialog || null === window) return
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCloseButton(view)
    }

    private fun bindCloseButton(root: View) {
        // clickWithTrigger wraps the click that closes the dialog through dismiss.
        root.findViewById<View>(R.id.view_closable_tips_action).clickWithTrigger {
            dismiss()
        }
    }

    companion object {
    }
}
