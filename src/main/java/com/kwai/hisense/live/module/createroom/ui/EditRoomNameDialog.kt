/*
 * Edits either the room name or the room notice in a full-width dialog anchored to the bottom of
 * the screen, with the mode passed as an int argument through show() and read back through
 * UpdateRoomViewModel.isTitleMode. Before the layout is inflated, the current title and summary
 * are read from IxreNixViewModel and seeded into UpdateRoomViewModel. The view then observes that
 * model's LiveData to fill the hint and the text and to react to the save result. Save disables
 * the button, shows the progress bar and passes the text to updateRoomInfo. Success dismisses the
 * dialog, while an error only re-enables the button. Each dismissal hides the keyboard and reopens
 * RoomSettingFragment.
 */
package com.kwai.hisense.live.module.createroom.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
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
import app.filter2.RoomEventReporter
import app.live.krn.IxreNixViewModel
import app.ui.util.dpToPxRoundedInt

import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.module.room.more.ui.RoomSettingFragment
import com.kwai.sun.hisense.R

import room.viewmodel.UpdateRoomViewModel

class EditRoomNameDialog : BaseDialogFragment() {
    companion object {

        /**
         * Bundle key under which show() stores the type; the whole arguments bundle is later
         * handed to initRoomInfo.
         */
        const val KEY_ROOM_TYPE: String = "KEY_ROOM_TYPE"
        /**
         * Values a caller passes as the type argument of show().
         */
        const val TYPE_NOTICE: Int = 0
        const val TYPE_ROOM_NAME: Int = 1

        /**
         * The type goes into arguments rather than a field, so it survives fragment recreation.
         */
        fun show(fragmentManager: FragmentManager, type: Int) {
            val dialog = EditRoomNameDialog()
            val bundle = Bundle()
            bundle.putInt(KEY_ROOM_TYPE, type)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "EDIT_ROOM_NAME_DIALOG")
        }
    }

    /**
     * These four views are assigned in initViews during onViewCreated, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var editText: EditText

    private lateinit var sendButton: TextView

    private lateinit var tvNumber: TextView

    private lateinit var progressBar: ProgressBar
    /**
     * Both lazies resolve on first access in onCreateView. Each initializer prefers the view model
     * the live player already holds.
     */
    private val roomInfoViewModelLazy = lazy(RoomInfoViewModelInitializer(this, null))
    private val editRoomViewModelLazy = lazy(EditRoomNameViewModelInitializer(null, this))
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The counter shows the current length against the mode's limit. For example, 12
            // characters in title mode reads "12/30". In notice mode the 200 matches the
            // LengthFilter set in setupNoticeStyle.
            tvNumber.text = "${s.length}/${if (getEditRoomViewModel().isTitleMode()) 30 else 200}"
            // In title mode, text such as "   " trims to empty and disables Save. Notice mode
            // leaves Save enabled, so an empty notice can be submitted.
            sendButton.isEnabled = !getEditRoomViewModel().isTitleMode() || s.trim().isNotEmpty()
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * Hiding the keyboard before super.dismiss() lets it close while the edit text is
             * still attached to the window.
             */
            override fun dismiss() {
                UiStringUtils.hideKeyboard(editText)
                super.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The model is seeded before observers are registered in onViewCreated, and LiveData
        // delivers the latest value to new observers. The title and summary are null if roomInfo
        // has not loaded yet.
        getEditRoomViewModel().initRoomInfo(
            arguments,
            getRoomInfoViewModel().roomInfo.value?.title,
            getRoomInfoViewModel().roomInfo.value?.summary
        )
        return inflater.inflate(R.layout.ktv_dialog_topic_input, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        val win: Window? = dialog?.window
        // The window exists only once the dialog is shown, which is why it is configured in
        // onStart. The transparent background lets the layout's own shape show, and the bottom
        // gravity with wrap height makes the dialog behave like a bottom sheet.
        if (dialog != null && win != null) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            win.setBackgroundDrawableResource(android.R.color.transparent)
            win.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeViewModel()
        showKeyboardDelayed()

        if (getEditRoomViewModel().isTitleMode()) {
            RoomEventReporter.reportSimpleEvent("EDIT_ROOM_NAME_POPUP")
        } else {
            RoomEventReporter.reportSimpleEvent("EDIT_ROOM_NOTICE_POPUP")
        }
    }

    fun getRoomInfoViewModel(): IxreNixViewModel = roomInfoViewModelLazy.value as IxreNixViewModel

    fun getEditRoomViewModel(): UpdateRoomViewModel = editRoomViewModelLazy.value as UpdateRoomViewModel

    fun initViews(view: View) {
        editText = view.findViewById<EditText>(R.id.et_comment)
        sendButton = view.findViewById<TextView>(R.id.tv_topic_send)
        tvNumber = view.findViewById<TextView>(R.id.tv_number)
        progressBar = view.findViewById<ProgressBar>(R.id.pb_create_topic_room_loading)
        editText.addTextChangedListener(textWatcher)
        // Returning false leaves editor actions to the default handling.
        editText.setOnEditorActionListener { v, actionId, event ->
            false
        }
        if (!getEditRoomViewModel().isTitleMode()) {
            setupNoticeStyle(view)
        } else {
            view.findViewById<TextView>(R.id.text_edit_room_title).text = "编辑房间"
        }
        // The button label also serves as the value sent with the click report.
        sendButton.text = "保存"
        sendButton.setOnClickListener {
            // The click does nothing unless the top activity is a BaseActivity; in that case the
            // button stays enabled.
            if (ActivityStack.getInstance().topActivity is BaseActivity) {
                // Disabling the button blocks repeat submits until the updateResult or error
                // observer re-enables it.
                sendButton.isEnabled = false
                submitContent()
                if (getEditRoomViewModel().isTitleMode()) {
                    RoomEventReporter.reportCustomClick(
                        "EDIT_ROOM_NAME_POPUP_BUTTON",
                        sendButton.text.toString()
                    )
                } else {
                    RoomEventReporter.reportCustomClick(
                        "EDIT_ROOM_NOTICE_POPUP_BUTTON",
                        sendButton.text.toString()
                    )
                }
            }
        }
    }

    private fun showKeyboardDelayed() {
        editText.requestFocus()
        // The keyboard request is posted 100 ms after focus is taken, so it runs after the view
        // has settled in the dialog window. This runs from both onViewCreated and onResume.
        editText.postDelayed({ UiStringUtils.showKeyboard(editText) }, 100)
    }

    private fun setupNoticeStyle(view: View) {
        view.findViewById<TextView>(R.id.text_edit_room_title).text = "编辑公告"
        // The notice layout is a 132dp multi-line box with top-aligned, padded text, capped at 200
        // characters to match the counter.
        editText.layoutParams.height = 132.dpToPxRoundedInt()
        editText.setSingleLine(false)
        editText.filters = arrayOf(InputFilter.LengthFilter(200))
        editText.isEnabled = true
        editText.gravity = Gravity.TOP
        val padding: Int = 12.dpToPxRoundedInt()
        editText.setPadding(padding, padding, padding, padding)
        editText.setBackgroundResource(R.drawable.ktv_bg_f4f4fc_corner_28dp)
    }

    private fun observeViewModel() {
        // A non-empty title replaces the hint, not the text. An empty title keeps the layout's own
        // hint.
        getEditRoomViewModel().titleText.observe(viewLifecycleOwner) {
            if (!TextUtils.isEmpty(it)) {
                editText.hint = it
            }
        }

        getEditRoomViewModel().summaryText
            .observe(viewLifecycleOwner) {
                if (!TextUtils.isEmpty(it)) {
                    // An empty summary leaves the field untouched.
                    editText.setText(it)
                    // Setting the text fires the watcher, so the counter updates. The cursor goes
                    // to the end.
                    editText.setSelection(editText.text.length)
                }
            }

        getEditRoomViewModel().updateResult
            .observe(viewLifecycleOwner) {
                progressBar.visibility = View.GONE
                sendButton.isEnabled = true
                // dismissAllowingStateLoss keeps a result that arrives after onSaveInstanceState
                // from throwing.
                dismissAllowingStateLoss()
            }

        // On error the dialog stays open so the user can retry.
        getEditRoomViewModel().error.observe(viewLifecycleOwner) {
            progressBar.visibility = View.GONE
            sendButton.isEnabled = true
        }

    }

    private fun submitContent() {
        progressBar.visibility = View.VISIBLE
        val content = editText.text?.toString() ?: ""
        // Room names are kept on a single line
        val finalContent = if (getEditRoomViewModel().isTitleMode()) {
            // Only "\n" is stripped: "My\nRoom" becomes "MyRoom", while "\r" is kept.
            content.replace("\n", "")
        } else content
        getEditRoomViewModel().updateRoomInfo(finalContent)
    }

    override fun onResume() {
        super.onResume()
        // This shows the keyboard again when the dialog returns to the foreground.
        showKeyboardDelayed()
    }

    override fun onDestroy() {
        super.onDestroy()
        editText.removeTextChangedListener(textWatcher)
    }

    override fun onDismiss(d: DialogInterface) {
        super.onDismiss(d)
        // RoomSettingFragment reopens after every dismissal, whether the dialog was saved or
        // cancelled.
        RoomSettingFragment.show(activity)
    }
}
