/*
 * Shows a bottom-anchored, full-width dialog where the user edits an invite message and sends it
 * either as an ordinary invite or to a list of group members. The two companion entry points pack
 * the arguments, the fragment-scoped view model parses them, and the send click branches on
 * inviteType to call the matching view model request. The invite result is observed, and only a
 * code of 1 shows a toast, passes the member list to the activity-scoped shared view model and
 * dismisses. The dialog hides the keyboard on every dismiss and re-shows it on resume.
 */
package com.kwai.sun.hisense.ui.mine.ui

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
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.drabefen.detail.model.MiniMemberInfo
import utils.CollectionUtil
import app.util6.ClickThrottle
import utils.KeyboardUtil
import viewmodel.InviteWordSharedViewModel
import viewmodel.InviteWordViewModel
import statistics.StatTracker

class EditInviteWordDialog : BaseDialogFragment() {
    /**
     * Scoped to this fragment, so its parsed arguments and invite result live only as long as the
     * dialog.
     */
    private val inviteViewModelLazy by lazy {
        ViewModelProvider(this).get(InviteWordViewModel::class.java)
    }

    /**
     * Scoped to the hosting activity, so members reported here can be seen by other screens of
     * that activity after the dialog closes.
     */
    private val activityViewModelLazy by lazy {
        ViewModelProvider(requireActivity()).get(InviteWordSharedViewModel::class.java)
    }

    private lateinit var editText: EditText
    private lateinit var sendButton: TextView
    private lateinit var tvNumber: TextView

    // 邀请类型，1; 群成员邀请；2：普通邀请
    private var inviteType: Int = 2

    private val textWatcher = object : TextWatcher {
        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Shows the current length against the cap, e.g. 37 typed characters give "37/200".
            // The LengthFilter keeps the left number at 200 or below.
            tvNumber.text = "${s.length}/$MAX_WORD_LENGTH"
        }

        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    companion object {
        const val MAX_WORD_LENGTH = 200

        fun showInviteWordDialog(
            fm: FragmentManager,
            bandId: String?,
            userId: String?,
            itemId: String?,
            llsId: String?,
            cid: String?,
            dataType: String?
        ) {
            // A null or empty userId shows nothing. This entry never puts KEY_TYPE, so the dialog
            // falls back to type 2, the ordinary invite.
            if (userId != null && userId.isNotEmpty()) {
                val editInviteWordDialog = EditInviteWordDialog()
                val bundle = Bundle()
                bundle.putString("KEY_USER_ID", userId)
                bundle.putString("KEY_BAND_ID", bandId)
                bundle.putString("KEY_ITEM_ID", itemId)
                bundle.putString("KEY_LLS_ID", llsId)
                bundle.putString("KEY_CID", cid)
                bundle.putString("KEY_DATA_TYPE", dataType)
                editInviteWordDialog.arguments = bundle
                editInviteWordDialog.show(fm, "EDIT_ROOM_NAME_DIALOG")
            }
        }

        fun showInviteWordDialogForMembers(
            fm: FragmentManager,
            list: ArrayList<MiniMemberInfo>?
        ) {
            // A null or empty list returns here, so list is non-null at the !! below.
            if (CollectionUtil.isEmpty(list)) return
            val editInviteWordDialog = EditInviteWordDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("KEY_MEMBER_LIST", list!!)
            bundle.putInt("KEY_TYPE", 1)
            editInviteWordDialog.arguments = bundle
            editInviteWordDialog.show(fm, "EDIT_ROOM_NAME_DIALOG")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overrides dismiss so the soft keyboard is hidden before the window goes away, whichever
        // path closes the dialog.
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                KeyboardUtil.hideKeyboard(editText)
                super.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog reads theme. Style 0 is the normal style,
        // with the bottom full-screen theme applied.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_invite_word_input, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        editText.removeTextChangedListener(textWatcher)
    }

    override fun onResume() {
        super.onResume()
        // Re-requests the keyboard each time the dialog comes back to the foreground, since it may
        // have been hidden while paused.
        showKeyboardDelayed()
    }

    override fun onStart() {
        super.onStart()
        // Sets the window to match the parent's width, wrap its content's height, sit at the
        // bottom and use a transparent background, so only the inflated layout is visible.
        dialog?.window?.let { window ->
            if (dialog == null) return
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 获取邀请类型
        inviteType = arguments?.getInt("KEY_TYPE", 2) ?: 2

        // Lets the view model read the ids or member list from the same arguments. inviteType was
        // just read from KEY_TYPE, which falls back to 2 when the key is absent.
        getInviteViewModel().parseArguments(arguments)
        initViews(view)
        observeInviteResult()
        showKeyboardDelayed()
    }

    private fun initViews(view: View) {
        editText = view.findViewById(R.id.et_comment)
        sendButton = view.findViewById(R.id.tv_topic_send)
        tvNumber = view.findViewById(R.id.tv_number)
        val mPbLoading = view.findViewById<ProgressBar>(R.id.pb_create_topic_room_loading)

        // The watcher is attached before setText below, so the counter also reflects the preloaded
        // word.
        editText.addTextChangedListener(textWatcher)
        editText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        // The filter is set before setText, so a preloaded word longer than 200 characters is cut
        // to 200.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_WORD_LENGTH))

        sendButton.setOnClickListener {
            onSendClick(this, it)
        }

        editText.setText(getInviteViewModel().getInviteWord())
    }

    private fun observeInviteResult() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Null results
        // and any code other than 1 leave the dialog open.
        getInviteViewModel().getInviteResult()
            .observe(viewLifecycleOwner, Observer { result ->
                result ?: return@Observer

                // 状态码为1时，邀请成功，退出界面
                if (result == 1) {

                    ToastUtil.showToast("邀请发送成功")
                    getActivityViewModel().onMembersInvited(getInviteViewModel().getMemberList())
                    dismiss()
                }
            })
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 根据需要处理编辑器动作（如按下回车键等），这里暂不处理
        return false
    }

    private fun onSendClick(dialog: EditInviteWordDialog, view: View) {
        // 防抖处理，避免重复点击
        if (ClickThrottle.isFastClick()) return
        // The text is trimmed before sending, and empty content is passed on unchanged.
        val content = dialog.editText.text.trim().toString()

        // Type 2 reports the send event with the item ids and then calls sendInvite with a fixed
        // code. Any other type, such as 1 from the member entry, invites the parsed member list.
        if (dialog.inviteType == 2) {
            StatTracker.reportSendInvite(
                dialog.getInviteViewModel().getItemId(),
                dialog.getInviteViewModel().getLlsId(), dialog.getInviteViewModel().getCid(),
                dialog.getInviteViewModel().getDataType()
            )
            dialog.getInviteViewModel().sendInvite(content, "82001") // 普通邀请
        } else {
            dialog.getInviteViewModel().inviteMembers(content, dialog.getInviteViewModel().getMemberList()) // 群成员邀请
        }
    }

    private fun showKeyboard(dialog: EditInviteWordDialog) {
        KeyboardUtil.showKeyboard(editText)
    }

    private fun showKeyboardDelayed() {
        editText.requestFocus()
        // Focus is requested at once, but the keyboard call is posted 100 ms later rather than
        // made during the current pass.
        editText.postDelayed({ showKeyboard(this@EditInviteWordDialog) }, 100)
    }

    fun getInviteViewModel(): InviteWordViewModel {
        return inviteViewModelLazy
    }

    fun getActivityViewModel(): InviteWordSharedViewModel {
        return activityViewModelLazy
    }
}
