/*
 * Bottom-sheet dialog for editing the room's welcome message, capped at 30 characters with
 * newlines blocked. It prefills the current room welcome text, and a text watcher updates the
 * counter and dims the send button unless the input is non-blank and differs from that text.
 * Sending goes through WelcomeTextViewModel. When its welcomeState reaches 1, the new text is
 * copied into the room info and the dialog closes.
 */
package com.kwai.hisense.live.module.room.more.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import app.filter2.RoomEventReporter
import app.live.viewmodel2.WelcomeTextViewModel

/**
 * 房间欢迎语编辑弹窗
 */
class RoomEditWelcomeInfoDialog : BaseDialogFragment() {

    companion object {

        // 屏蔽换行输入
        private fun newlineFilter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Only a single typed or pasted "\n" is replaced with an empty string; any other
            // input, including longer text that contains a newline, passes unchanged because null
            // keeps the source.
            return if (source.toString().contentEquals("\n")) {
                ""
            } else null
        }

        fun show(fm: FragmentManager) {
            // The Bundle starts empty, so restoreState in onViewCreated receives no saved values
            // from here.
            val dialog = RoomEditWelcomeInfoDialog().apply {
                arguments = Bundle()
            }
            dialog.show(
                fm, "EDIT_ROOM_NAME_DIALOG"
            )
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            object : Dialog(requireContext(), theme) {
                // Hides the keyboard before the window goes away, so it does not stay open over
                // the room after any kind of dismissal.
                override fun dismiss() {
                    UiStringUtils.hideKeyboard(editText)
                    super.dismiss()
                }
            }
        return dialog
    }

    /**
     * Resolved on first access in onViewCreated; with a null factory, ViewModelInitializer prefers
     * a model already registered on the room player.
     */
    private val viewModel by lazy {
        ViewModelInitializer(null, this).invoke() as WelcomeTextViewModel
    }


    private lateinit var editText: EditText
    private lateinit var sendButton: TextView
    private lateinit var loadingBar: ProgressBar
    private lateinit var tvNumber: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL, R.style.DialogFullScreenBottom
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_dialog_eidt_welcome_info_input, container, false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // editText is only assigned in initViews, so this relies on the view having been created.
        editText.removeTextChangedListener(textWatcher)
    }

    override fun onResume() {
        super.onResume()
        requestInputFocus()
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        val window = dialog?.window
        if (null != dialog && null != window) {
            window.apply {
                // Sizes the window to full width at the bottom with a transparent background, so
                // only the inflated layout's own shape shows.
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.restoreState(arguments)
        initViews(view)
        observeWelcomeText()
        requestInputFocus()
        RoomEventReporter.reportSimpleEvent("EDIT_ROOM_WELCOME_POPUP")
    }

    private fun initViews(view: View) {
        with(view) {
            editText = findViewById(R.id.et_comment)
            sendButton = findViewById(R.id.tv_topic_send)
            tvNumber = findViewById(R.id.tv_number)
            loadingBar = findViewById(R.id.pb_create_topic_room_loading)
        }

        // The watcher is attached before setText below, so the prefilled text already drives the
        // counter and the button alpha.
        editText.addTextChangedListener(textWatcher)
        editText.setOnEditorActionListener(::onEditorAction)
        val lengthFilter = InputFilter { source, start, end, dest, dstart, dend ->
            newlineFilter(source, start, end, dest, dstart, dend)
        }
        // LengthFilter runs first and cuts input to 30 characters, which matches the "/30"
        // counter.
        editText.filters = arrayOf(InputFilter.LengthFilter(30), lengthFilter)
        sendButton.setOnClickListener(::onSendClick)
        // Prefilling with the current welcome text leaves the button at 0.5 alpha until the user
        // changes it.
        editText.setText(IxreNixManager.getInstance().roomInfo?.welcomeText ?: "")
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves the IME action to the EditText's default handling.
        return false
    }

    private fun requestInputFocus() {
        editText.requestFocus()
        // The keyboard is shown 100 ms after the focus request rather than in the same call.
        editText.postDelayed({
            showKeyboard()
        }, 100)
    }

    private fun showKeyboard() {
        UiStringUtils.showKeyboard(editText)
    }

    private fun onSendClick(v: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Alpha serves as the enabled flag: the text watcher sets it to 1 only for non-blank text
        // that differs from the room's current welcome text.
        if (sendButton.alpha != 1f) {
            return
        }
        RoomEventReporter.reportCustomClick(
            "EDIT_ROOM_WELCOME_POPUP_BUTTON", sendButton.text.toString()
        )
        // Newlines that arrived inside longer pasted text are removed here. For example, "
        // hi\nthere " becomes "hithere".
        val text = editText.text.trim().toString()
        val trimText = text.replace("\n", "")
        if (TextUtils.isEmpty(trimText)) {
            ToastUtil.showToast("请填写房间欢迎语")
            return
        }
        viewModel.sendWelcomeText(trimText)
    }

    /**
     * 欢迎语提交状态观察
     */
    private fun observeWelcomeText() {
        viewModel.welcomeState.observe(viewLifecycleOwner, Observer {
            // 提交成功后同步房间信息并关闭弹窗
            if (it == 1) {
                // Updating the room info lets later comparisons in the text watcher use the new
                // text; dismissAllowingStateLoss still closes the dialog if state was already
                // saved.
                IxreNixManager.getInstance().roomInfo?.welcomeText=viewModel.welcomeText
                dismissAllowingStateLoss()
            }
        })
    }
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Counts the raw length, including spaces. For example, "hello" shows "5/30".
            tvNumber.text = s.length.toString() + "/30"
            val welcomeText =  IxreNixManager.getInstance().roomInfo?.welcomeText
            // Compares character contents with the stored text, treating null as unequal to any
            // input.
            if (s.trim().isNotEmpty() &&
                !TextUtils.equals(welcomeText,s)){
                sendButton.alpha = 1F
            } else {
                sendButton.alpha = 0.5F
            }
        }

        override fun afterTextChanged(s: Editable) {

        }

    }
}
