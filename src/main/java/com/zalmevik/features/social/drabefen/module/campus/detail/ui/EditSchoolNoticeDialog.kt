/*
 * Shows a full-width dialog at the bottom of the screen where the campus notice text is edited and
 * submitted through the CampusSchoolViewModel it shares with the host activity. When the view is
 * created, it fills the editor from the view model's current campus introduction, sets up a live
 * character counter and the send button, and starts observing the loading state. Sending disables
 * the button and shows a spinner. The loading observer re-enables the button and dismisses the
 * dialog once the result is true.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.kwai.sun.hisense.ui.base.ActivityStack
import app.campus.CampusSchoolViewModel
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

/**
 * 编辑校规弹窗
 */
class EditSchoolNoticeDialog : BaseDialogFragment() {

    companion object {

        /**
         * 展示编辑校规弹窗
         *
         * @param fm 用于显示Fragment的FragmentManager
         */
        fun show(fm: FragmentManager) {
            // The fixed tag lets callers look up the shown instance through the same
            // FragmentManager.
            EditSchoolNoticeDialog().show(fm, "EDIT_NOTICE_DIALOG")
        }
    }

    /**
     * Views are looked up on first access through requireView, so they can only be used once
     * onCreateView has returned the inflated layout.
     */
    private val editText: EditText by lazy {
        requireView().findViewById(
            R.id.et_comment
        )
    }
    private val numberView: TextView by lazy {
        requireView().findViewById(
            R.id.tv_number
        )
    }
    private val sendView: View by lazy {
        requireView().findViewById(
            R.id.tv_topic_send
        )
    }

    private val loadingBar: ProgressBar by lazy {
        requireView().findViewById(
            R.id.pb_create_topic_room_loading
        )
    }

    // ViewModel 取自宿主 Activity
    private val viewModelLazy = lazy(ViewModelInitializer(null, this))

    /**
     * The first read runs ViewModelInitializer, which gets the instance from the activity scope;
     * later reads reuse it.
     */
    private val viewModel: CampusSchoolViewModel
        get() = viewModelLazy.value as CampusSchoolViewModel

    // EditText 输入变化监听
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // 实时更新字符计数
            numberView.text = "${s.length}/${120}"
        }

        override fun afterTextChanged(s: Editable) {}
    }

    private fun initViews() {
        // 初始化字数显示
        val campusInfo = viewModel.campusInfo.value
        val schoolNotice = campusInfo?.introduction
        // If the campus info is null or the introduction is empty, the editor stays blank and the
        // counter keeps whatever text the layout sets.
        if (!schoolNotice.isNullOrEmpty()) {
            editText.setText(schoolNotice)
            numberView.text = "${schoolNotice.length}/120"
        }
        editText.addTextChangedListener(textWatcher)
        // Returning false leaves keyboard actions to the EditText's default handling.
        editText.setOnEditorActionListener { _, _, _ ->
            false
        }
        sendView.setOnClickListener {
            val currentActivity = ActivityStack.getInstance().topActivity
            // If the top activity is not a BaseActivity, the click does nothing: the button stays
            // enabled and no request is made.
            if (currentActivity is BaseActivity) {
                sendView.isEnabled = false
                submitNotice()
            }
        }
    }

    private fun submitNotice() {
        loadingBar.visibility = View.VISIBLE
        // Null text is sent as an empty string. The result comes back later through loadingLive.
        viewModel.updateSchoolNotice2(editText.text?.toString() ?: "")
    }

    private fun observeViewModel() {
        viewModel.loadingLive.observe(viewLifecycleOwner, FunctionObserver { isDone ->
            isDone?.let {
                loadingBar.visibility = View.GONE
                sendView.isEnabled = true

                if (isDone == true) {
                    // 提交成功后关闭弹窗
                    dismiss()
                }
            }
        })
    }

    private fun focusEditText() {
        editText.requestFocus()
        // The 100 ms delay lets the focus request settle before the keyboard is asked for.
        editText.postDelayed({ UiStringUtils.showKeyboard(editText) }, 100)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), getTheme()) {
            /**
             * Hiding the keyboard here covers every path that dismisses this dialog, including the
             * one taken after a successful submit.
             */
            override fun dismiss() {
                UiStringUtils.hideKeyboard(editText)
                super.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置Dialog样式
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载布局文件
        return inflater.inflate(R.layout.st_dialog_edit_school_notice, container, false)
    }

    override fun onStart() {
        super.onStart()
        // 设置Dialog窗口布局参数
        val window: Window? = dialog?.window
        if (dialog != null && window != null) {
            // This runs in onStart, after the dialog and its window exist, so the full width and
            // bottom gravity are applied each time the dialog starts.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 设置Dialog宽度与屏幕一致，高度自适应
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // 设置透明背景
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // 设置底部显示
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化视图和观察者
        initViews()
        // The observer is tied to viewLifecycleOwner, so it stops receiving updates once the view
        // is destroyed.
        observeViewModel()

        // 自动获取焦点
        focusEditText()
    }


    override fun onResume() {
        super.onResume()
        // Focusing again asks for the keyboard each time the dialog returns to the foreground, not
        // only after the view is first created.
        focusEditText()
    }

    override fun onDestroy() {
        super.onDestroy()
        editText.removeTextChangedListener(textWatcher)
    }
}
