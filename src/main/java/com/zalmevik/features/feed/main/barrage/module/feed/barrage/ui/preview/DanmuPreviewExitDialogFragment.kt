/*
 * Bottom sheet shown before leaving the preview, offering feedback, discard or cancel. The caller
 * supplies both actions through newInstance. The feedback and discard buttons dismiss the sheet
 * and then run their action, while cancel only dismisses.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kwai.sun.hisense.R

class DanmuPreviewExitDialogFragment : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "DanmuPreviewExitDialogFragment"

        /**
         * The actions are kept in fields only, so an instance made any other way has null actions
         * and its buttons just dismiss.
         */
        fun newInstance(
            onFeedback: () -> Unit,
            onDiscard: () -> Unit
        ): DanmuPreviewExitDialogFragment {
            return DanmuPreviewExitDialogFragment().apply {
                this.onFeedback = onFeedback
                this.onDiscard = onDiscard
            }
        }
    }

    private var onFeedback: (() -> Unit)? = null
    private var onDiscard: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.feed_dialog_danmu_preview_exit,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Makes the sheet container transparent so that only the inflated layout's background is
        // drawn.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.feed_button_preview_exit_feedback)
            .setOnClickListener { onFeedbackClicked(it) }
        view.findViewById<View>(R.id.feed_button_preview_exit_discard)
            .setOnClickListener { onDiscardClicked(it) }
        view.findViewById<View>(R.id.feed_button_preview_exit_cancel)
            .setOnClickListener { onCancelClicked(it) }
    }

    private fun onFeedbackClicked(v: View) {
        // Dismissal comes first, so the sheet is already closing when the action runs.
        dismiss()
        onFeedback?.invoke()
    }

    private fun onDiscardClicked(v: View) {
        dismiss()
        onDiscard?.invoke()
    }

    /**
     * Leaves the user on the preview without running any action.
     */
    private fun onCancelClicked(v: View) {
        dismiss()
    }
}
