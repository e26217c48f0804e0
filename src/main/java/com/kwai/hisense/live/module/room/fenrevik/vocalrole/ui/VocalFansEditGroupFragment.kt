/*
 * Shows a bottom-anchored input dialog that edits the room title, pre-filled from the "passcode"
 * argument and sent to the room service on submit. Typing enables the send button only for 1 to 6
 * trimmed characters, and both the button and the keyboard send action go through submitInput to
 * submitRoomTitle. On success the callback gets the title and is cleared before dismiss, so the
 * empty-string report from onDismiss is skipped. Any other close reports an empty string instead.
 */
package com.kwai.hisense.live.module.room.fenrevik.vocalrole.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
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
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlin.jvm.JvmStatic
import app.room.api2.ServiceRegistry

class VocalFansEditGroupFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "VocalFansEditGroupFragment"

        @JvmStatic
        fun show(fm: FragmentManager?, passcode: String, callback: (s: String) -> Unit) {
            // Skips showing when the state is already saved, since committing the fragment then
            // would throw; a null manager also shows nothing.
            if (fm != null && !fm.isStateSaved) {
                val fragment = VocalFansEditGroupFragment().apply {
                    // The callback is held only on this instance, not in the arguments bundle, so
                    // a fragment recreated by the system has a null callback.
                    this.callback = callback
                }

                val bundle = Bundle()
                bundle.putString("passcode", passcode)
                fragment.arguments = bundle

                fragment.showDialog(fm, TAG)
            }
        }
    }

    private var inputEdit: EditText? = null

    private var sendView: TextView? = null

    /**
     * Set to null after a successful submit, which suppresses the later empty-string report from
     * onDismiss.
     */
    var callback: ((s: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.Theme_Dialog_Translucent)
    }

    /**
     * Hides the keyboard before closing, because onStart forces it visible while the dialog is
     * shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireContext(), theme) {
        override fun dismiss() {
            inputEdit?.apply {
                UiStringUtils.hideKeyboard(this)
            }
            super.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_vocal_fans_edit_group, container, false)
        inputEdit = view.findViewById(R.id.et_input)
        sendView = view.findViewById(R.id.tv_send)

        inputEdit?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The keyboard send action obeys the same length rule as the button but has no
                // click throttle; returning true consumes the action even when sending is
                // disabled.
                if (sendView?.isEnabled == true) {
                    submitInput()
                }
                return@setOnEditorActionListener true
            }
            false
        }

        inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Sending is allowed only for 1 to 6 characters of trimmed input
                val text = inputEdit?.text.toString().trim()
                sendView?.isEnabled = text.length in 1..6
            }
        })

        sendView?.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }

            submitInput()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPasscode()
    }

    fun initPasscode() {
        // Starts disabled; setText below fires onTextChanged, so "1234" enables sending while
        // "1234567" leaves it disabled.
        sendView?.isEnabled = false
        val passCode = arguments?.getString("passcode") ?: ""
        if (passCode.isNotEmpty()) {
            inputEdit?.setText(passCode)
            // Puts the cursor after the pre-filled text.
            inputEdit?.setSelection(passCode.length)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        // Posting defers focus until the window is attached and laid out.
        inputEdit?.post {
            inputEdit?.requestFocus()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports an empty result when the dialog closes without a successful submit
        callback?.invoke("")
    }

    fun submitInput() {
        var title = ""
        try {
            title = inputEdit?.text?.toString() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The title is sent as typed, without the trim used by the length check.
        submitRoomTitle(title)
    }

    @SuppressLint("CheckResult")
    fun submitRoomTitle(title: String) {
        ServiceRegistry.getRoomService()
            .updateLordeRio(HashMap<String, String>().apply {
                // The room id comes from the shared room manager, not from this dialog's
                // arguments.
                put("roomId", IxreNixManager.getInstance().roomId)
                put("title", title)
            })
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Callback first, then clear it, then dismiss, so the caller gets the title
                // exactly once.
                callback?.invoke(title)
                callback = null
                dismiss()
            }, {
                // On failure the dialog stays open and the callback is kept, so closing later
                // still reports an empty string.
                ErrorManager.handleError(it)
            })
    }
}
