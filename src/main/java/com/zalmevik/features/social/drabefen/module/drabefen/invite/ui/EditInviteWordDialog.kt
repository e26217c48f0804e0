/*
 * Shows a bottom-anchored dialog where the user edits an invitation message of up to 200
 * characters and sends it. The two companion factories pack the arguments. onViewCreated reads
 * those arguments into the fragment-scoped InviteViewModel, then fills the input with a suggested
 * wording. The send button picks one of two invite paths by inviteType. A LiveData observer waits
 * for the sent state, notifies the activity-scoped MemberListViewModel and EventBus, and then
 * closes the dialog.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.invite.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.memberlist.InviteViewModel
import app.memberlist.MemberListViewModel
import app.obverex.ObveRexTracker
import app.util6.ClickThrottle
import app.util6.CollectionUtils2
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.MiniMemberInfo
import com.zalmevik.framework.common.model.event.InviteTeamSendEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus

/**
 * The two invite flows share one layout. They differ only in the arguments they receive and in the
 * branch taken on send.
 */
class EditInviteWordDialog : BaseDialogFragment() {
    private lateinit var editText: EditText
    private lateinit var sendButton: TextView
    private lateinit var tvNumber: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * Scoped to this fragment, so each dialog instance gets its own invite state.
     */
    private val inviteViewModel by lazy { ViewModelProvider(this)[InviteViewModel::class.java] }
    /**
     * Scoped to the activity, so the host screen sees the user-id reload triggered after a
     * successful send.
     */
    private val hostViewModel by lazy { ViewModelProvider(requireActivity())[MemberListViewModel::class.java] }
    /**
     * Stays TYPE_INVITE unless the arguments carry KEY_TYPE_ARG. Only showMemberInviteDialog sets
     * it, to TYPE_MEMBER.
     */
    private var inviteType: Int = TYPE_INVITE

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Counts the current text, for example 37 characters shows "37/200". The limit matches
            // the LengthFilter set in initViews.
            tvNumber.text = "${s.length}/200"
        }

    }

    @Suppress("UNUSED_PARAMETER")
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = false

    private fun initViews(view: View) {
        editText = view.findViewById(R.id.et_comment)
        sendButton = view.findViewById(R.id.tv_topic_send)
        tvNumber = view.findViewById(R.id.tv_number)
        progressBar = view.findViewById(R.id.pb_create_topic_room_loading)
        editText.addTextChangedListener(textWatcher)
        editText.setOnEditorActionListener(::onEditorAction)
        editText.filters = arrayOf(InputFilter.LengthFilter(200))
        sendButton.setOnClickListener {
            // Ignores taps that come too soon after the previous one, so repeated taps don't send
            // duplicate invites.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // Leading and trailing whitespace is trimmed before sending.
            val content = editText.text.trim().toString()
            // The TYPE_INVITE path logs with the item, lls, cid and data-type values from the view
            // model. The other path invites the member list and logs source and user_obverex_type,
            // using "" when an argument is missing.
            if (inviteType == TYPE_INVITE) {
                inviteViewModel.run {
                    ObveRexTracker.logInviteJoinSendClick(itemId, llsId, cid, dataType)
                    inviteUserToTeam(content, "82001")
                }
            } else {
                inviteViewModel.inviteFans(content,inviteViewModel.memberList)
                ObveRexTracker.logProfileSendClick(
                    arguments?.getString("source") ?: "",
                    arguments?.getString("user_obverex_type") ?: ""
                )
            }
        }
        // Runs after the watcher is attached, so the counter matches the prefilled text at once.
        // It depends on loadArguments having already filled bandName.
        editText.setText(inviteViewModel.getInviteWord(inviteViewModel.bandName, inviteType))
    }

    private fun showKeyboard(dialog: EditInviteWordDialog) {
        UiStringUtils.showKeyboard(dialog.editText)
    }

    private fun focusInput() {
        editText.requestFocus()
        // The keyboard is posted 100 ms after focus is requested, not shown straight away.
        editText.postDelayed({ showKeyboard(this@EditInviteWordDialog) }, 100)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overrides dismiss so the soft keyboard is hidden before every close path, including
        // dismissNow.
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                UiStringUtils.hideKeyboard(editText)
                super.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog reads theme.
        setStyle(
            STYLE_NORMAL,
            R.style.DialogFullScreenBottom
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_invite_word_input, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        // Without a dialog window there is nothing to size, so the styling is skipped.
        if (dialog == null || null == window) {
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Full width, content height and bottom gravity make the dialog sit like a sheet above the
        // keyboard.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent) // 背景为透明
        window.setGravity(Gravity.BOTTOM)
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order matters: inviteType and the view-model arguments must be set before initViews
        // reads them for the prefilled text and the send branch.
        inviteType = arguments?.getInt(KEY_TYPE_ARG, TYPE_INVITE) ?: TYPE_INVITE
        inviteViewModel.loadArguments(arguments)
        initViews(view)
        observeInviteSent()
        focusInput()
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Focus and keyboard are requested again each time the dialog resumes, for example after
        // returning from another screen.
        focusInput()
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        editText.removeTextChangedListener(textWatcher)
    }

    /**
     * Observes with viewLifecycleOwner, so updates stop once the view is destroyed.
     */
    private fun observeInviteSent() {
        inviteViewModel.inviteStateLiveData.observe(viewLifecycleOwner, Observer {
            // Only state 1 counts as sent. Any other value leaves the dialog open.
            if (it == 1) {
                ToastUtil.showToast("已发送邀请卡")
                hostViewModel.loadUserIds(inviteViewModel.memberList)
                EventBus.getDefault().post(
                    InviteTeamSendEvent(
                        inviteViewModel.userId
                    )
                )
                // Closes synchronously, after the host view model and EventBus have been notified.
                dismissNow()

            }
        })
    }

    /**
     * The argument keys here are shared with InviteViewModel.loadArguments, which reads them back.
     */
    companion object {
        const val KEY_USER_ID_ARG = "KEY_USER_ID"
        const val KEY_TYPE_ARG = "KEY_TYPE"
        const val KEY_MEMBER_LIST_ARG = "KEY_MEMBER_LIST"
        const val KEY_BAND_ID_ARG = "KEY_BAND_ID"
        const val KEY_ITEM_ID_ARG = "KEY_ITEM_ID"
        const val KEY_LLS_ID_ARG = "KEY_LLS_ID"
        const val KEY_CID_ARG = "KEY_CID"
        const val KEY_DATA_TYPE_ARG = "KEY_DATA_TYPE"
        const val KEY_BAND_NAME_ARG = "KEY_BAND_NAME"
        const val KEY_IS_MEMBER_MODE_ARG = "KEY_IS_MEMBER_MODE"
        const val TYPE_MEMBER = 1
        const val TYPE_INVITE = 2
        const val MODE_DEFAULT = 0
        const val MODE_MEMBER = 1

        /**
         * 新增成员
         */
        fun showMemberInviteDialog(
            fm: FragmentManager,
            source: String,
            type: String,
            userList: ArrayList<MiniMemberInfo>?, bandName: String?, memberMode: Boolean
        ) {
            // Returns without showing anything when the list is judged empty. The non-null
            // assertion below relies on this check.
            if (CollectionUtils2.isListEmpty(userList)) {
                return
            }
            val fragment = EditInviteWordDialog()
            val args = Bundle()
            args.putParcelableArrayList(KEY_MEMBER_LIST_ARG, userList!!)
            args.putInt(KEY_TYPE_ARG, TYPE_MEMBER)
            args.putString(KEY_BAND_NAME_ARG, bandName)
            args.putString("source", source)
            args.putString("user_obverex_type", type)
            args.putBoolean(KEY_IS_MEMBER_MODE_ARG, memberMode)
            fragment.arguments = args
            fragment.show(fm, "EDIT_ROOM_NAME_DIALOG")
        }

        /**
         * Opens the TYPE_INVITE flow, because KEY_TYPE_ARG is never set here. Nothing is shown
         * when userId is null or empty.
         */
        fun showEditRoomNameDialog(
            fm: FragmentManager,
            bandId: String?,
            bandName: String?,
            userId: String?,
            itemId: String?,
            llsId: String?,
            cid: String?,
            dataType: String?
        ) {
            if (userId.isNullOrEmpty()) {
                return
            }
            val fragment = EditInviteWordDialog()
            val args = Bundle()
            args.putString(KEY_USER_ID_ARG, userId)
            args.putString(KEY_BAND_ID_ARG, bandId)
            args.putString(KEY_BAND_NAME_ARG, bandName)
            args.putString(KEY_ITEM_ID_ARG, itemId)
            args.putString(KEY_LLS_ID_ARG, llsId)
            args.putString(KEY_CID_ARG, cid)
            args.putString(KEY_DATA_TYPE_ARG, dataType)
            fragment.arguments = args
            fragment.show(fm, "EDIT_ROOM_NAME_DIALOG")
        }

    }
}
