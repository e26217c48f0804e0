/*
 * Shows a full-width, bottom-anchored dialog where the user types a topic and asks the view model
 * to create a room with it. A send tap disables the button, shows the progress bar and passes the
 * text to createRoom, and the dialog then follows the hint, createdRoom and error LiveData.
 * Success joins the new room in full screen and closes the dialog, while an error shows a message;
 * both paths hide the progress bar and enable the button again. Views are bound in initViews, so
 * other view access relies on onViewCreated having run.
 */
package com.kwai.hisense.live.module.createroom.ui

import app.network3.ErrorManager
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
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
import com.kwai.sun.hisense.ui.base.ActivityStack
import app.bridge6.AppFeatureApi
import app.filter2.RoomEventReporter
import app.userinfo2.UserInfoProvider
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.createroom.model.CreateRoomInfo
import com.kwai.sun.hisense.R
import service.ServiceLocator

/**
 *  输入主题的弹窗
 */
class CreateTopicDialog : BaseDialogFragment() {

    companion object {
        const val ROOM_TYPE_KEY = "KEY_ROOM_TYPE"

        /**
         * Reports the popup exposure event before showing, so each call to show is reported once.
         */
        fun show(fm: FragmentManager) {
            RoomEventReporter.reportCreateSongRoomPopupExpose()
            CreateTopicDialog().show(fm, "CREATE_TOPIC_DIALOG")
        }
    }

    /**
     * Built by ViewModelCreator on first access, which is observeViewModel during onViewCreated;
     * with a null factory, a fragment-scoped model uses the default provider.
     */
    private val viewModel by lazy(ViewModelCreator(null, this))

    private lateinit var editText: EditText
    private lateinit var sendButton: View
    private lateinit var tvNumber: TextView
    private lateinit var pbCreateTopicRoomLoading: ProgressBar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * Hides the keyboard tied to editText before every dismiss, including the one after a
             * room is joined.
             */
            override fun dismiss() {
                UiStringUtils.hideKeyboard(editText)
                super.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL; the theme set here is what onCreateDialog passes to its Dialog.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_dialog_topic_input, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        editText.removeTextChangedListener(textWatcher)
    }

    override fun onResume() {
        super.onResume()
        requestEditFocus()
    }

    override fun onStart() {
        super.onStart()

        val dialog = this.dialog
        val window = dialog?.window
        // The window is stretched to full width, wraps its height and sits at the bottom on a
        // transparent background.
        if (this.dialog != null && window != null) {
            window.run {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeViewModel()
        requestEditFocus()
    }

    private fun initViews(view: View) {
        editText = view.findViewById(R.id.et_comment)
        sendButton = view.findViewById(R.id.tv_topic_send)
        tvNumber = view.findViewById(R.id.tv_number)
        pbCreateTopicRoomLoading = view.findViewById(R.id.pb_create_topic_room_loading)
        // 输入时更新字数并控制发送按钮是否可用
        editText.addTextChangedListener(textWatcher)
        // Returning false leaves editor actions unconsumed, so the keyboard's default action still
        // runs.
        editText.setOnEditorActionListener { _: TextView?, _: Int, _: KeyEvent? ->
            false
        }
        sendButton.setOnClickListener {
            // Sending happens only while the top activity is a BaseActivity; otherwise the tap is
            // ignored and the button stays enabled.
            val activity = ActivityStack.getInstance().topActivity as? BaseActivity
            if (activity != null) {
                // Disabled to block repeat taps; onCreateRoomSuccess or onCreateRoomError enables
                // it again.
                sendButton.isEnabled = false
                RoomEventReporter.reportCreateSongRoomPopupClick()
                sendTopic()
            }
        }
    }

    private val textWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
            // Shows the raw character count against 30, e.g. "hello" gives 5/30; send is enabled
            // only when the text has a non-blank character, so three spaces keep it disabled.
            tvNumber.text = s.count().toString() + "/" + 30
            sendButton.isEnabled = s.trim().isNotEmpty()
        }
        override fun afterTextChanged(s: Editable) {
        }
    }

    private fun sendTopic() {
        pbCreateTopicRoomLoading.visibility = View.VISIBLE
        // Line breaks become spaces, so a two-line entry is sent as one line; null text is sent as
        // an empty string.
        viewModel.createRoom(editText.text?.toString()?.replace("\n", " ") ?: "")
    }

    private fun observeViewModel() {
        viewModel.hint.observe(
            viewLifecycleOwner,
            FunctionObserver(::setEditHint)
        )
        viewModel.createdRoom.observe(
            viewLifecycleOwner,
            FunctionObserver(::onCreateRoomSuccess)
        )
        viewModel.error.observe(
            viewLifecycleOwner,
            FunctionObserver(::onCreateRoomError)
        )
    }

    private fun requestEditFocus() {
        editText.requestFocus()
        // Called from onViewCreated and onResume, so focus returns whenever the dialog resumes;
        // the keyboard opens 100 ms after focus is requested.
        editText.postDelayed({ showKeyboard() }, 100)
    }

    // 展示键盘
    private fun showKeyboard() {
        UiStringUtils.showKeyboard(editText)
    }

    private fun setEditHint(hint: String) {
        // An empty or null hint keeps whatever hint editText already has.
        if (!TextUtils.isEmpty(hint)) {
            editText.hint = hint
        }
    }

    private fun onCreateRoomSuccess(info: CreateRoomInfo) {
        pbCreateTopicRoomLoading.visibility = View.GONE
        sendButton.isEnabled = true
        createRoom(requireActivity() as BaseActivity, info)
    }

    private fun onCreateRoomError(throwable: Throwable) {
        // An ApiError with code 803 shows its own message in an alert with a single button that
        // only closes it; any other failure goes to ErrorManager.
        if (throwable is ApiError && throwable.errorCode == 803) {
            AlertDialog.Builder(requireContext())
                .setMessage(throwable.message)
                .setPositiveButton("我知道了") { _, _ ->
                }
                .show()
        } else {
            ErrorManager.handleError(
                throwable
            )
        }
        pbCreateTopicRoomLoading.visibility = View.GONE
        sendButton.isEnabled = true
    }

    private fun createRoom(baseActivity: BaseActivity, createRoomInfo: CreateRoomInfo) {
        // Missing fields fall back to defaults: empty strings for id, title and token, and
        // RtcType.ARYA.value for the rtc type; the current user is the room user and fullScreen is
        // set on.
        val launchParams = IxreNixLaunchParams(
            context = baseActivity,
            roomId = createRoomInfo.roomId ?: "",
            roomTitle = createRoomInfo.title ?: "",
            rtcType = createRoomInfo.createType ?: RtcType.ARYA.value,
            rtcToken = createRoomInfo.rtcToken ?: "",
            roomUserId = UserInfoProvider.getUserId(),
            sceneType = createRoomInfo.sceneType,
            roomImage = createRoomInfo.feedImage?.roomImage,
            screenImage = createRoomInfo.feedImage?.roomScreenImage
        ).apply { fullScreen = true }
        IxreNixManager.getInstance().joinRoom(launchParams)

        dismiss() // 关闭输入主题的弹窗
    }
}
