/*
 * Shows a full-screen dialog whose only content is a text view filled from a string that the
 * companion's show stores in the arguments bundle. A tap on the root view or on the text dismisses
 * it. onCreate picks the full-screen style, onStart stretches the window to match its parent, and
 * onViewCreated fills the text and wires the taps, so the text view is looked up only once the
 * view exists.
 */
package com.kwai.hisense.live.module.room.screen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

class KtvRuleDialogFragment : BaseDialogFragment() {

    /**
     * Found through requireView on first read, so it must not be read before onCreateView has
     * returned; the same view is returned on later reads.
     */
    private val contentTextLazy = lazy { initContentText() }
    private val contentText: TextView by contentTextLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.ktv_fragment_rule_dialog, container, false)

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            window.apply {
                // Keeps the window from resizing or panning when the soft keyboard appears.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
    }

    private fun initView() {
        // With no arguments bundle or no ROLE_CONTENT entry this sets null, and the text view
        // shows nothing.
        contentText.text = this.arguments?.getString(ROLE_CONTENT)
    }

    private fun initContentText() = requireView().findViewById<TextView>(R.id.text_content)

    private fun bindClickListeners() {
        val root = view
        root?.setOnClickListener { onCloseClick(it) }
        contentText.setOnClickListener { onButtonClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onButtonClick(view: View) {
        dismiss()
    }

    companion object {

        private const val ROLE_CONTENT = "ROLE_CONTENT"

        /**
         * The text goes into the fragment arguments, so it is still there when the fragment is
         * recreated; the dialog is shown with an empty tag.
         */
        fun show(roleContent: String, activity: FragmentActivity) {
            val dialog = KtvRuleDialogFragment()
            val bundle = Bundle()
            bundle.putString(ROLE_CONTENT, roleContent)
            dialog.setArguments(bundle)
            dialog.showDialogSafely(activity, "")
        }
    }
}
