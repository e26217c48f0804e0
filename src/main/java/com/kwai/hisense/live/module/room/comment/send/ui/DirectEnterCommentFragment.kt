package com.kwai.hisense.live.module.room.comment.send.ui

import android.app.Dialog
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
import androidx.lifecycle.ViewModelProvider
import app.bridge6.UserProfileProvider
import app.comment.send.CommentSendViewModel
import app.comment.send.TextViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import java.io.Serializable
import service.ServiceLocator

/**
 * Bottom dialog for typing a live-room comment, opened from a message's "@" action or from a red
 * packet that asks for a comment. Given a user, the input starts with "@name " and the comment is
 * sent with that user as its mention. Sending goes through the activity's CommentSendViewModel,
 * the same one the room's bottom bar uses; a sent comment closes the dialog. Unsent text is kept
 * in the room's shared TextViewModel, where a password red packet also leaves its watchword for
 * this dialog to show.
 */
class DirectEnterCommentFragment : BaseDialogFragment() {
    private var avatarView: KwaiImageView? = null
    private var inputView: EditText? = null
    private var sendView: TextView? = null
    private var roomUser: IxreNixUser? = null
    private var replyName: String? = null

    private val commentViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CommentSendViewModel::class.java)
    }

    private val draftViewModel: TextViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(TextViewModel::class.java)
            ?: ViewModelProvider(LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity())
                .get(TextViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                inputView?.let { UiStringUtils.hideKeyboard(it) }
                super.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_dialog_direct_enter_comment, container, false)
        avatarView = view.findViewById(R.id.iv_avatar)
        inputView = view.findViewById(R.id.et_input)
        sendView = view.findViewById(R.id.tv_send)
        arguments?.let {
            roomUser = it.getSerializable(KEY_USER_INFO) as? IxreNixUser
            replyName = it.getString(KEY_REPLY_NAME)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        avatarView?.bindUrl(ServiceLocator.get(UserProfileProvider::class.java).getAvatar())
        inputView?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (sendView?.isEnabled == true) {
                    send()
                }
                return@setOnEditorActionListener true
            }
            false
        }
        inputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                sendView?.visibility =
                    if (inputView?.text.toString().trim().isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // A target user replaces the draft with a mention such as "@Nick ".
        roomUser?.nickName?.takeIf { it.isNotEmpty() }?.let { draftViewModel.text = "@$it " }
        if (draftViewModel.text.isNotBlank()) {
            inputView?.setText(draftViewModel.text)
            inputView?.setSelection(draftViewModel.text.length)
        }
        sendView?.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            if (sendView?.isEnabled == true) {
                send()
            }
        }
        commentViewModel.contentLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty() && sendView?.isEnabled == false) {
                inputView?.setText("")
                draftViewModel.text = ""
                sendView?.isEnabled = true
                dismissAllowingStateLoss()
            }
        }
        commentViewModel.errorLiveData.observe(viewLifecycleOwner) {
            sendView?.isEnabled = true
        }
    }

    private fun send() {
        // Newlines become spaces so the comment is one line.
        val content = inputView?.text?.toString()?.replace("\n", " ") ?: ""
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToast("请输入内容")
            return
        }
        val atName = roomUser?.nickName?.takeIf { it.isNotEmpty() }?.let { "@$it" } ?: ""
        // Disabled until the send answers, so a comment in flight is not sent twice.
        sendView?.isEnabled = false
        commentViewModel.postComment(
            content = content,
            atName = atName,
            atUserId = roomUser?.userId ?: "",
            isAnonymous = false,
            isPrivate = false,
            speakType = "",
            singType = "",
            pkType = "",
            userType = "",
            aiClick = ""
        )
    }

    override fun onDestroyView() {
        // Kept so the next open shows the unsent text.
        draftViewModel.text = inputView?.text?.toString() ?: ""
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            window.setDimAmount(0F)
        }
        inputView?.hint = if (replyName.isNullOrEmpty()) "说点什么..." else "回复 $replyName"
        inputView?.post { inputView?.requestFocus() }
    }

    companion object {
        const val TAG = "DirectEnterCommentFragment"
        private const val KEY_USER_INFO = "userInfo"
        private const val KEY_ROOM_INFO = "roomInfo"
        private const val KEY_REPLY_NAME = "replyName"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?, user: IxreNixUser?, roomInfo: Serializable, replyName: String?) {
            val manager = fragmentManager ?: return
            // show() commits, which throws once state is saved, so it is skipped then.
            if (manager.isStateSaved) {
                return
            }
            val fragment = DirectEnterCommentFragment()
            fragment.arguments = Bundle().apply {
                user?.let { putSerializable(KEY_USER_INFO, it) }
                putSerializable(KEY_ROOM_INFO, roomInfo)
                putString(KEY_REPLY_NAME, replyName)
            }
            fragment.show(manager, TAG)
        }
    }
}
