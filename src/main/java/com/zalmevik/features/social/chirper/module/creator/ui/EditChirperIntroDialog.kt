/*
 * A full-width dialog anchored to the bottom of the screen edits an intro text held in a
 * ChirperCreatorViewModel that it shares with the hosting activity. When the view is created, the
 * view model's intro is copied into its draft, whose observer fills the input field, and a watcher
 * keeps a character counter up to date. Tapping send stores the trimmed text as the intro and
 * calls submit. The submit result observer then re-enables the button and dismisses the dialog on
 * true.
 */
package com.zalmevik.features.social.chirper.module.creator.ui

import com.kwai.sun.hisense.ui.base.ActivityStack
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.ToastUtils
import viewmodel.ChirperCreatorViewModel

/**
 * 编辑简介弹窗, 编辑 Intro
 */
class EditChirperIntroDialog : BaseDialogFragment() {

    /**
     * These lazy views call requireView on first access, so they can only be read after
     * onCreateView has returned; after that the found view is cached.
     */
    private val editText : EditText by lazy { requireView().findViewById(R.id.et_content) }
    private val tvNumber: TextView by lazy { requireView().findViewById(R.id.tv_number) }
    private val sendButton: TextView by lazy { requireView().findViewById(R.id.tv_intro_send) }
    private val pbCreateTopicRoomLoading : ProgressBar by lazy { requireView().findViewById(R.id.pb_create_intro) }
    /**
     * The view model is scoped to the activity, so this dialog reads and writes the same intro and
     * draft values as anything else in that activity.
     */
    private val viewModel : ChirperCreatorViewModel by lazy{
        ViewModelProvider(requireActivity()).get(ChirperCreatorViewModel::class.java)
    }

    companion object {
        fun show(fm: FragmentManager) {
            val editChirperIntroDialog = EditChirperIntroDialog()
            editChirperIntroDialog.arguments = Bundle()
            editChirperIntroDialog.show(fm, EditChirperIntroDialog::class.java.name)
        }
    }

    private fun EditText.hideSoftInput() {
        ToastUtils.hideSoftInput(this)
    }

    private fun EditText.showSoftInput() {
        ToastUtils.showSoftInput(this)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // For example, 12 characters shows 12/30.
            tvNumber.text = "${s.length}/30"
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Dismissing through the dialog itself hides the soft keyboard first, so the keyboard does not
     * stay up once the dialog is gone.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireContext(), theme) {
        override fun dismiss() {
            editText.hideSoftInput()
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.chirper_dialog_intro_input, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        editText.removeTextChangedListener(textWatcher)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editText.addTextChangedListener(textWatcher)
        editText.setOnEditorActionListener { v, actionId, event ->
            false
        }
        viewModel.introDraft().observe(viewLifecycleOwner) { draftIntro ->

            if (!TextUtils.isEmpty(draftIntro) && !"补充描述随机生成".equals(draftIntro)) {
                editText.setText(draftIntro)
                // The caret goes to the end of the text but never past 30; for example, a
                // 45-character draft puts it at 30.
                editText.setSelection(editText.text.length.coerceAtMost(30))
            }
        }
        //提交状态
        viewModel.submitResult().observe(viewLifecycleOwner) { aBoolean ->
            if (aBoolean == null) {
                // Null means there is no result yet, so the button and progress bar are left
                // unchanged.
                return@observe
            }
            if (aBoolean) {
                pbCreateTopicRoomLoading.visibility = View.GONE
                sendButton.isEnabled = true
                dismiss()
            } else {
                pbCreateTopicRoomLoading.visibility = View.GONE
                sendButton.isEnabled = true
            }
        }
        sendButton.setOnClickListener {
            viewModel.intro().value = editText.text.trim().toString()
            val current = ActivityStack.getInstance().getTopActivity()
            // Submission starts only when the top activity is a BaseActivity; otherwise the intro
            // is still stored, but the button stays enabled and submit is not called.
            if (current is BaseActivity) {
                sendButton.isEnabled = false
                viewModel.submit()
            }
        }
        // Seeding the draft with the stored intro lets the draft observer above put that text into
        // the field.
        viewModel.introDraft().value = viewModel.intro().value
        editText.requestFocus()
        editText.postDelayed({
            editText.showSoftInput()
        }, 100)
    }


    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        val window = dialog?.window
        if (this.dialog != null && window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks for focus again and shows the keyboard after the same 100 ms delay, for
        // example when the user comes back from another app.
        editText.requestFocus()
        editText.postDelayed({
            editText.showSoftInput()
        }, 100)
    }
}
