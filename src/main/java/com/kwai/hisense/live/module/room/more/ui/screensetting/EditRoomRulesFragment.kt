/*
 * Shows a full-width, bottom-anchored dialog where the user types room rules. It keeps a live
 * character counter and, on send, writes the trimmed text into
 * MomentPublishViewModel.summaryLiveData, then reports an analytics event with the number of
 * uploaded images. The view model comes lazily from ViewModelInitializer, so this dialog can share
 * its instance with other screens, and its summaryLiveData is observed to prefill the editor. The
 * lateinit views are bound in initViews, which must run before focusing, the text watcher or
 * dismiss touch them. The keyboard opens 100 ms after focus is requested and closes when the
 * dialog dismisses.
 */
package com.kwai.hisense.live.module.room.more.ui.screensetting

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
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
import androidx.lifecycle.Observer
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import app.live.viewmodel2.MomentPublishViewModel

class EditRoomRulesFragment : BaseDialogFragment() {

    /**
     * The first read of viewModel invokes ViewModelInitializer once and caches the result; passing
     * a null factory makes it use ViewModelProvider's default factory.
     */
    private val viewModelLazy =
        lazy(ViewModelInitializer(this, null))

    private lateinit var editText: EditText
    private lateinit var tvNumber: TextView
    private lateinit var sendButton: TextView
    private lateinit var progressBar: ProgressBar

    private val viewModel: MomentPublishViewModel
      get() = viewModelLazy.value

    companion object {
        /**
         * 显示规则编辑弹窗
         */
        fun show(fm: FragmentManager) {
            // The exposure event is reported before the dialog is shown, with an empty bundle.
            KanasReporter.reportElementShowWithBundle("ADD_GAME_RULE_POPUP", Bundle())
            val dialog = EditRoomRulesFragment()
            dialog.arguments = Bundle()
            dialog.show(fm, "EDIT_ROOM_NAME_DIALOG")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * The keyboard is hidden before super.dismiss, while the window is still attached.
             */
            override fun dismiss() {
                editText.let { UiStringUtils.hideKeyboard(it) }
                super.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog runs, because that method passes the
        // resulting theme to the Dialog constructor.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_dialog_room_rules_input, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The window exists only once the dialog has been created, so its size, gravity and
        // background are set after super.onStart.
        if (dialog != null && window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focusing again here brings the keyboard back when the screen resumes; on first display
        // this runs after onViewCreated, so the focus and delayed keyboard request happen twice.
        focusEditTextDelayed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The watcher is detached from the same EditText it was attached to in initViews.
        editText.removeTextChangedListener(textWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        focusEditTextDelayed()
    }

    fun initViews(view: View) {

        editText = view.findViewById<View>(R.id.et_comment) as EditText
        sendButton = view.findViewById<View>(R.id.tv_topic_send) as TextView
        tvNumber = view.findViewById<View>(R.id.tv_number) as TextView
        progressBar = view.findViewById<View>(R.id.pb_create_topic_room_loading) as ProgressBar

        //设置文本监听器
        editText.addTextChangedListener(textWatcher)

        // Returning false leaves the editor action unconsumed, so the IME's default handling still
        // runs.
        editText.setOnEditorActionListener { _, _, _ -> false }

        sendButton.clickWithTrigger {

            // Leading and trailing whitespace is dropped, e.g. "  abc " becomes "abc"; all-space
            // input becomes empty and is reported as add_rule FALSE.
            val summary = editText.text.trim().toString()
            // postValue delivers the value asynchronously on the main thread, so the dialog is
            // dismissed before observers receive it.
            viewModel.summaryLiveData.postValue(summary)
            dismiss()

            // Only images with a non-empty taskId other than "-1" are counted, e.g. taskIds "a",
            // "-1" and null give picNumber 1.
            var picNumber = 0
            viewModel.imagesLiveData.value?.let {
                it.forEach { imageBean -> if (!imageBean.taskId.isNullOrEmpty() && "-1" != imageBean.taskId) picNumber++ }
            }

            val params = Bundle()
            params.putString("add_rule", if (summary.isEmpty()) "FALSE" else "TRUE")
            params.putString("add_picture", if (picNumber > 0) "TRUE" else "FALSE")
            params.putInt("picture_num", picNumber)
            KanasReporter.reportOperationTaskWithParams("ADD_GAME_RULE_POPUP_SAVE_BUTTON", params)
        }

        //监听数据data变化更新
        viewModel.summaryLiveData.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                // Null or empty values are skipped, so an empty summary never clears text the user
                // has already typed.
                if (!s.isNullOrEmpty()) {
                    editText.setText(s)
                }
            }
        }
        )
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // 文本输入前的状态
        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The counter shows the current length against 1000, e.g. 12 characters display
            // "12/1000".
            tvNumber.text = "${s.length}" + "/1000"
        }

        override fun afterTextChanged(s: Editable) {
            // 文本输入后的状态
        }
    }

    /**
     * 输入框获取焦点，延迟弹出键盘
     */
    private fun focusEditTextDelayed() {
        // Focus is requested at once; the keyboard request is posted 100 ms later on the
        // EditText's message queue.
        editText.requestFocus()
        editText.postDelayed({
            UiStringUtils.showKeyboard(editText)
        }, 100)
    }

}
