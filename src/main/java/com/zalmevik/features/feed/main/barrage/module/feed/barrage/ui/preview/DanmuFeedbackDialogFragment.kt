/*
 * Shows a bottom sheet of four fixed feedback buttons. Each button's code and label come from the
 * caller's reason list, matched by position, with built-in fallbacks for any entry the list lacks.
 * newInstance sets the list and the callback before the view is built. onViewCreated then wires
 * every button, and a tap logs the code, dismisses the sheet and hands the code to the callback.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.logging2.Logger2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.FeedbackReason
import com.kwai.sun.hisense.R

class DanmuFeedbackDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "DanmuFeedbackDialogFragment"

        /**
         * The reasons and the callback are stored only in fields, not in arguments, so they are
         * present only on the instance built here.
         */
        fun newInstance(
            feedbackReasons: List<FeedbackReason>,
            onFeedback: (code: String, customText: String?) -> Unit
        ): DanmuFeedbackDialogFragment {
            return DanmuFeedbackDialogFragment().apply {
                this.feedbackReasons = feedbackReasons
                this.onFeedback = onFeedback
            }
        }
    }

    private val logTag = TAG

    private var feedbackReasons: List<FeedbackReason> = emptyList()

    /**
     * Receives the chosen code, and this class always passes customText as null. When it is unset,
     * a tap only dismisses the sheet.
     */
    private var onFeedback: ((code: String, customText: String?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.feed_dialog_danmu_feedback, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Clears the sheet container's own background so that the inflated layout's background is
        // what shows. The dialog exists by onStart.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val defaultFeedbackReasons = listOf(
            "Voice and accompaniment out of sync" to "人声与伴奏没对齐",
            "Voice volume too low or too high" to "人声音量过小或过大",
            "Noise in the generated output" to "生成的作品中有杂音",
            "Other" to "其他"
        )

        // Each pair links a button to the position used in both reason lists. A button missing
        // from the layout is skipped by the null check below.
        val options = listOf(
            view.findViewById<TextView>(R.id.feed_button_feedback_misaligned) to 0,
            view.findViewById<TextView>(R.id.feed_button_feedback_volume) to 1,
            view.findViewById<TextView>(R.id.feed_button_feedback_noise) to 2,
            view.findViewById<TextView>(R.id.feed_button_feedback_other) to 3
        )

        options.forEach { (textView, index) ->
            textView?.let { tv ->
                val defaultCode = defaultFeedbackReasons.getOrNull(index)?.first ?: ""
                val defaultText = defaultFeedbackReasons.getOrNull(index)?.second ?: ""

                // Caller entries win by position and the defaults fill the gaps. With two caller
                // reasons, buttons 0 and 1 use them, and the noise and Other buttons use the
                // defaults.
                val reason = feedbackReasons.getOrNull(index)
                val code = reason?.code ?: defaultCode
                val text = reason?.text ?: defaultText

                tv.text = text
                tv.setOnClickListener {
                    onReasonSelected(code, it)
                }
            }
        }

        view.findViewById<View>(R.id.feed_button_feedback_cancel).setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun onReasonSelected(code: String, v: View) {
        Logger2.ImLogger.log(logTag, "feedback selected code=$code")
        // Dismisses before calling back, so the sheet is already closing when the callback runs.
        dismiss()
        onFeedback?.invoke(code, null)
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }
}
