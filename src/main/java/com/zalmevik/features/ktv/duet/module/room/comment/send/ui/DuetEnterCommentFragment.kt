/*
 * Shows a bottom dialog where the user types or picks a quick message for the duet room and sends
 * it as a comment. onCreateView reads the arguments, then onViewCreated wires the views and the
 * LiveData observers. Both send paths go through sendText, which disables the send button and
 * calls the fragment-scoped DuetSendCommentViewModel. Its content and error LiveData re-enable the
 * button; a non-empty content result also closes the dialog. The typed draft is saved to the
 * activity-scoped TextViewModel in onDestroyView and restored in setupViews, and the sending flag
 * keeps that draft when a quick message is sent.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.send.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.analytics.KanasReporter
import app.network3.ErrorManager
import service.ServiceLocator
import app.util6.ClickThrottle
import app.bridge6.UserProfileProvider
import com.zalmevik.features.ktv.duet.module.room.main.viewmodel.DuetRoomMainViewModel
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.module.room.action.model.RoomInfo
import com.zalmevik.features.ktv.duet.module.room.comment.send.view.QuickMessageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import java.io.Serializable
import java.util.Locale

/**
 * Bottom dialog for typing a duet room comment. The draft is kept in an activity-scoped
 * TextViewModel, so unsent text outlives this dialog instance.
 */
class DuetEnterCommentFragment : BaseDialogFragment() {
    private var avatarView: KwaiImageView? = null
    private var inputView: EditText? = null
    private var sendView: TextView? = null
    private var quickMessageView: QuickMessageView? = null
    private var roomUser: IxreNixUser? = null
    private var roomInfo: RoomInfo? = null
    private var replyName: String? = null
    /**
     * Set to true only for quick-message sends and reset by both result handlers, so
     * handleSendResult can tell a quick message from a send of the typed text.
     */
    private var sending = false

    /**
     * These lazy delegates resolve their ViewModel on first access, which calls requireActivity or
     * uses the fragment, so they must not be read before the fragment is attached.
     */
    private val sharedTextViewModel by lazy(ActivityInputViewModelLazy(null, this))
    private val commentViewModel by lazy(FragmentViewModelLazy(null, this))
    private val roomViewModel by lazy(ActivityQuickMessageViewModelLazy(null, this))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding dismiss hides the soft keyboard on every close path, including
        // dismissAllowingStateLoss after a successful send.
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                inputView?.let { UiStringUtils.hideKeyboard(it) }
                super.dismiss()
            }
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog reads theme to build the Dialog.
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.duet_dialog_send_comment, container, false)
        avatarView = view.findViewById(R.id.iv_avatar)
        inputView = view.findViewById(R.id.et_input)
        sendView = view.findViewById(R.id.tv_send)
        quickMessageView = view.findViewById(R.id.view_ktv_quick_message)
        // The arguments are read before onViewCreated because setupViews uses roomUser to prefill
        // the input.
        readArguments(arguments)
        return view
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModels()
    }

    private fun observeViewModels() {
        commentViewModel.contentLiveData.observe(viewLifecycleOwner, ::handleSendResult)
        commentViewModel.errorLiveData.observe(viewLifecycleOwner, ::handleSendFailure)

        // The quick-message strip stays in its layout visibility until the room ViewModel emits a
        // candidate list, and is then shown with those items.
        roomViewModel.getCandidateList().observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(other: Any?) {
                val list = other as List<String>
                quickMessageView?.let {
                    it.visibility = View.VISIBLE
                    quickMessageView?.setItems(list)
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        avatarView?.bindUrl(
            ServiceLocator.get(UserProfileProvider::class.java).getAvatar()
        )
        // IME send is consumed even when the button is disabled, so a second send cannot start
        // while one is in flight; other editor actions return false and keep their default
        // handling.
        inputView?.setOnEditorActionListener(RoomListenEvent@ { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (sendView?.isEnabled == true) {
                    sendFromButton()
                }
                return@RoomListenEvent true
            }
            false
        })
        inputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                // Trimming hides the send button for whitespace-only text; INVISIBLE keeps its
                // layout space so the row does not shift.
                val text = inputView?.text.toString().trim()
                sendView?.visibility = if (!TextUtils.isEmpty(text)) View.VISIBLE else View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // A reply target replaces any saved draft with a mention, e.g. realNickName "Lily" gives
        // "@Lily " with a trailing space ready for typing.
        roomUser?.let {
            sharedTextViewModel.text = "@${it.realNickName} "
        }
        // A blank draft is not restored; otherwise the cursor is placed after the last character.
        if (sharedTextViewModel.text.trim().length > 0) {
            inputView?.setText(sharedTextViewModel.text)
            inputView?.setSelection(sharedTextViewModel.text.length)
        }

        sendView?.setOnClickListener(RoomListenEvent@ {
            // Taps arriving within the throttle interval are dropped before the enabled check.
            if (ClickThrottle.isShortInterval()) {
                return@RoomListenEvent
            }
            if (sendView?.isEnabled == true) {
                sendFromButton()
            }
        })

        quickMessageView?.setItemBackgroundResource(R.drawable.bg_semi_f4f4fc)
        quickMessageView?.setItemTextColor(Color.parseColor("#8965FF"))

        quickMessageView?.setOnItemClickListener(object : QuickMessageView.OnItemClickListener {
            override fun onItemClick(str: String, position: Int) {
                // A null sendView does not block the send; only a disabled button, meaning a send
                // is pending, does.
                if (sendView != null && !sendView!!.isEnabled) {
                    return
                }
                val params = Bundle()
                params.putString("duet_id", DuetRoomManager.getInstance().duetId)
                KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_ROOM_COMMENT_SEND_BUTTON", params)
                // Set before sending so that a successful result leaves the typed draft in the
                // input.
                sending = true
                sendText(str)

            }
        })

    }

    private fun readArguments(arguments: Bundle?) {
        arguments?.let {
            val userParam = it.getSerializable(KEY_USER_INFO)
            roomUser = if (userParam is IxreNixUser) userParam else null
            val feedParam = it.getSerializable(KEY_FEED_INFO)
            roomInfo = if (feedParam is RoomInfo) feedParam else null
            replyName = it.getString(KEY_REPLY_NAME)
        }
    }

    private fun sendFromButton() {
        val params = Bundle()
        params.putString("duet_id", DuetRoomManager.getInstance().duetId)
        KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_ROOM_COMMENT_SEND_BUTTON", params)
        sendText(inputView?.text.toString())
    }

    private fun sendText(content: String?) {
        // Null becomes "" and newlines become spaces; the empty check then rejects only
        // zero-length text and shows a toast.
        val cleaned = content?.replace("\n", " ") ?: ""
        if (TextUtils.isEmpty(cleaned)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u5185\u5bb9")
            return
        }
        // Stays disabled until handleSendResult or handleSendFailure re-enables it.
        sendView?.isEnabled = false
        commentViewModel.sendComment(0, cleaned, false, false)
    }

    @Override
    override fun onDestroyView() {
        // Runs before super so the input still exists; the next dialog instance restores this
        // text.
        sharedTextViewModel.text = inputView?.text?.toString() ?: ""
        super.onDestroyView()
    }

    private fun handleSendResult(result: String?) {
        // A null or empty result leaves the dialog open and the button disabled, and only clears
        // the sending flag below.
        if (!result.isNullOrEmpty()) {
            if (!sending) {
                sharedTextViewModel.text = ""
                inputView?.setText("")
            }
            sendView?.isEnabled = true
            // Allowing state loss stops a result that arrives after the state is saved from
            // throwing.
            dismissAllowingStateLoss()
        }
        sending = false
    }

    /**
     * The dialog stays open with its text, so the user can retry once the button is enabled again.
     */
    private fun handleSendFailure(error: Throwable) {
        sendView?.isEnabled = true
        sending = false
        ErrorManager.handleError(error)
    }

    @Override
    override fun onStart() {
        super.onStart()
        // The window is set up in onStart, once the dialog exists: full width, pinned to the
        // bottom, transparent, undimmed, with the keyboard forced visible.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            window.setDimAmount(0F)
        }
        if ((replyName?.length ?: 0) > 5) {
            replyName = replyName?.substring(0, 5) + "..."
        }
        inputView?.let {
            it.hint = String.format(
                Locale.CHINA,
                "\u548cTA\u804a\u804a\u5929..."
            )
        }
        // Focus is requested after the next layout pass so the forced-visible keyboard attaches to
        // the input.
        inputView?.post { inputView?.requestFocus() }
    }

    companion object {
        const val TAG = "DuetEnterCommentFragment"
        private const val KEY_USER_INFO = "userInfo"
        private const val KEY_FEED_INFO = "feedInfo"
        private const val KEY_REPLY_NAME = "replyName"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?, user: IxreNixUser?, roomInfo: Serializable, replyName: String?) {
            fragmentManager?.let {
                // show commits a fragment transaction, which throws once the state is saved, so
                // the dialog is skipped in that case.
                if (!it.isStateSaved) {
                    val fragment = DuetEnterCommentFragment()
                    val args = Bundle()
                    // The user is stored only when non-null; if it is absent, roomUser stays null
                    // and no mention is prefilled.
                    user?.let { it1 -> args.putSerializable(KEY_USER_INFO, it1) }
                    args.putSerializable(KEY_FEED_INFO, roomInfo)
                    args.putString(KEY_REPLY_NAME, replyName)
                    fragment.arguments = args
                    fragment.show(it, "DuetEnterCommentFragment")
                }
            }
        }
    }
}
