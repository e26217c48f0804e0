/*
 * Shows a bottom-anchored dialog where the user edits a text and sends it, together with a message
 * id and a target id, through MessageSendViewModel. The companion show method packs the avatar,
 * hint, ids and prompt into the fragment arguments. onViewCreated then copies them into the views,
 * wires the listeners, starts observing the view model and focuses the input. A send disables the
 * button and shows a spinner until the success or error LiveData fires: success closes the dialog,
 * while an error is reported and the button is re-enabled. The custom Dialog hides the keyboard
 * before it is dismissed.
 */
package com.kwai.hisense.features.social.im.module.robot.feedback.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.image.options.loadImage
import app.network3.ErrorManager
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import im.room.share.MessageSendViewModel

class EditMsgDialog : BaseDialogFragment() {
    /**
     * Views are looked up lazily through requireView(), so they can only be touched once
     * onCreateView has returned the layout.
     */
    private val titleView by lazy {
        requireView().findViewById<TextView>(R.id.text_title)
    }
    private val closeButton by lazy {
        requireView().findViewById<ImageView>(R.id.image_close)
    }
    private val avatarView by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_avatar)
    }
    private val hintView by lazy {
        requireView().findViewById<TextView>(R.id.text_hint)
    }
    private val commentInput by lazy {
        requireView().findViewById<EditText>(R.id.edit_comment)
    }
    private val sendButton by lazy {
        requireView().findViewById<TextView>(R.id.text_send)
    }
    private val loadingBar by lazy {
        requireView().findViewById<ProgressBar>(R.id.progress_loading)
    }
    /**
     * Scoped to this fragment, so the send state lives only as long as the dialog.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[MessageSendViewModel::class.java]
    }

    /**
     * Set from the arguments in bindArguments and passed to sendMessage; stays null when no
     * arguments were given.
     */
    private var msgId: String? = null
    private var targetId: String? = null

    /**
     * Enables the send button only while the input holds at least one character. Whitespace-only
     * text still enables it, and onSendClick rejects that text after trimming.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            sendButton.isEnabled = s.isNotEmpty()
        }

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The text is trimmed first, so input of only spaces counts as empty and just shows a toast.
     * Otherwise the button is locked and the spinner shown, so a second tap cannot send again
     * before a result arrives. Null ids are sent as empty strings.
     */
    private fun onSendClick(view: View) {
        val content = commentInput.text?.toString()?.trim()
        if (content.isNullOrEmpty()) {
            ToastUtil.showToast("输入内容不能为空")
            return
        }

        sendButton.isEnabled = false
        loadingBar.isVisible = true
        viewModel.sendMessage(msgId ?: "", targetId ?: "", content)
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop once the dialog's view is
     * destroyed. Each one hides the spinner and re-enables the button, undoing what onSendClick
     * set.
     */
    private fun observeViewModel() {
        viewModel.successLiveData.observe(viewLifecycleOwner) {
            loadingBar.isGone = true
            sendButton.isEnabled = true
            dismiss()
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            ErrorManager.handleError(it)
            loadingBar.isGone = true
            sendButton.isEnabled = true
        }
    }

    /**
     * Returns false so the editor action is not consumed and the input's default handling runs.
     */
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Must run after the view exists because it touches the lazy views. It reads the arguments
     * once and installs all listeners.
     */
    private fun bindArguments() {
        arguments?.run {
            val mMsgId = getString(MSG_ID_KEY)
            val mTargetId = getString(TARGET_ID_KEY)
            msgId = mMsgId
            targetId = mTargetId

            // The avatar is requested at 24dp by 24dp, converted to pixels.
            avatarView.loadImage(getString(AVATAR_KEY), 24.dpToPxRoundedInt(), 24.dpToPxRoundedInt())
            hintView.text = getString(HINT_KEY)
            val prompt = getString(PROMPT_KEY)
            // The watcher is only added below, so this prefill does not trigger onTextChanged.
            // That is why a non-empty prompt enables the send button explicitly here.
            commentInput.setText(prompt)
            if (!prompt.isNullOrEmpty()){
                sendButton.isEnabled = true
            }
        }

        closeButton.setOnClickListener(this::onCloseClick)

        commentInput.addTextChangedListener(textWatcher)
        commentInput.setOnEditorActionListener(this::onEditorAction)

        sendButton.setOnClickListener(this::onSendClick)
    }

    private fun requestCommentFocus() {
        commentInput.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen bottom dialog theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.im_dialog_edit_msg, container, false)
    }

    /**
     * Window settings are applied in onStart, when the dialog and its window exist; the method
     * returns early if either is missing.
     */
    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        if (dialog == null || window == null) {
            return
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.setLayout(-1, -2)

        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setSoftInputMode(5)
        window.setGravity(Gravity.BOTTOM)

    }

    /**
     * Removes the watcher added in bindArguments.
     */
    override fun onDestroy() {
        super.onDestroy()
        commentInput.removeTextChangedListener(textWatcher)
    }

    /**
     * Focus is requested again on every resume, not only when the view is first created.
     */
    override fun onResume() {
        super.onResume()
        requestCommentFocus()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An anonymous Dialog subclass, so the keyboard is hidden from commentInput before any
        // dismiss of the dialog completes.
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                UiStringUtils.hideKeyboard(commentInput)
                super.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindArguments()

        observeViewModel()

        requestCommentFocus()
    }

    companion object {
        const val AVATAR_KEY = "avatar"
        const val HINT_KEY = "hint"
        const val MSG_ID_KEY = "msgId"
        const val TARGET_ID_KEY = "targetId"
        const val PROMPT_KEY = "prompt"

        /**
         * Puts every value, nulls included, into the arguments bundle and shows the dialog under a
         * fixed tag.
         */
        fun show(
            fm: FragmentManager,
            avatar: String?,
            hint: String?,
            msgId: String?,
            targetId: String?,
            prompt: String?
        ) {
            val dialog = EditMsgDialog()
            val bundle = Bundle()
            bundle.putString(AVATAR_KEY, avatar)
            bundle.putString(HINT_KEY, hint)
            bundle.putString(MSG_ID_KEY, msgId)
            bundle.putString(TARGET_ID_KEY, targetId)
            bundle.putString(PROMPT_KEY, prompt)
            dialog.arguments = bundle
            dialog.showDialog(fm, "EditMsgDialog")
        }
    }


}
