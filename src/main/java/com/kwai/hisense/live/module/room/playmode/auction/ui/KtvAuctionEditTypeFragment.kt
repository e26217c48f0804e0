/*
 * Shows a bottom-anchored dialog for entering a short text, optionally prefilled from the
 * "passcode" argument. The text is checked by the server before it is handed back. The companion
 * show method creates the fragment, stores the callback and the argument, then onViewCreated fills
 * the field and the text watcher enables sending for 1 to 4 trimmed characters. The send button
 * and the keyboard's send key both go through submit, then submitContent, which calls
 * preCheckPaiContent off the main thread. On success it passes the text to the callback, clears it
 * and dismisses. Any other dismissal reports an empty string through the same callback.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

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
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KtvAuctionEditTypeFragment : BaseDialogFragment() {
    private var input: EditText? = null
    private var sendView: TextView? = null
    /**
     * Receives the accepted text once on success, or "" from onDismiss. It is nulled after success
     * so that dismissal does not also report "".
     */
    private var callback: ((String) -> Unit)? = null

    companion object {
        const val TAG = "KtvAuctionEditTypeFragment"

        @JvmStatic
        fun show(manager: FragmentManager?, passcode: String, callback: (String) -> Unit) {
            // Showing after state has been saved would make the fragment transaction throw an
            // IllegalStateException, so the dialog is simply not shown then.
            if (manager != null && !manager.isStateSaved) {
                KtvAuctionEditTypeFragment().apply {
                    setCallback(callback)
                    arguments = Bundle().apply {
                        putString("passcode", passcode)
                    }
                    show(manager, TAG)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * Every dismissal that goes through this dialog hides the keyboard from the input
             * first.
             */
            override fun dismiss() {
                input?.let { UiStringUtils.hideKeyboard(it) }
                super.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_auction_edit_type, container, false)
            .also {
                input = it.findViewById(R.id.et_input)
                sendView = it.findViewById(R.id.tv_send)

                // The send key only submits while the send button is enabled, so it obeys the same
                // 1 to 4 length rule. It returns true to consume the send action even when nothing
                // is submitted.
                input?.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        sendView?.let {
                            if (it.isEnabled) {
                                submit()
                            }
                        }
                        true
                    } else {
                        false
                    }
                }

                input?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        sequence: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onTextChanged(
                        sequence: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Length is checked after trimming, so " ab " counts as 2, and submit
                        // sends the trimmed text.
                        val s = input?.text.toString().trim()
                        // Sending is allowed only for 1 to 4 trimmed characters
                        sendView?.let {
                            if (s.length in 1..4) {
                                it.isEnabled = true
                            } else {
                                it.isEnabled = false
                            }
                        }
                    }

                    override fun afterTextChanged(editable: Editable) {
                    }
                })

                // Rapid repeated taps are dropped so that one tap does not start several pre-check
                // requests.
                sendView?.setOnClickListener {
                    if (ClickThrottle.isShortInterval()) return@setOnClickListener
                    submit()
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the listeners are attached in onCreateView, so setText fires
        // onTextChanged. For example, a passcode "ab" enables send, while "abcde" leaves it
        // disabled.
        fillPasscode()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After a successful submit the callback is already null, so "" reaches the caller only
        // when the dialog closes without an accepted text.
        callback?.invoke("")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        // Focus and the keyboard are requested in a callback posted 100 ms later, rather than
        // directly inside onStart.
        input?.postDelayed({
            input?.requestFocus()
            UiStringUtils.showKeyboard(input)
        }, 100)
    }

    fun fillPasscode() {
        // Send starts disabled, and an empty passcode causes no text change, so it stays disabled
        // until the user types.
        sendView?.isEnabled = false
        val passcode = arguments?.getString("passcode") ?: ""
        if (passcode.isNotEmpty()) {
            input?.setText(passcode)
            input?.setSelection(passcode.length)
        }
    }

    fun submit() {
        var content = ""
        try {
            // Falls back to an empty string when the input view is absent.
            content = input?.text?.toString()?.trim() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        submitContent(content)
    }

    fun setCallback(callback: ((String) -> Unit)?) {
        this.callback = callback
    }

    @SuppressLint("CheckResult")
    fun submitContent(content: String) {
        // The request body has a single "content" field holding the trimmed text.
        ServiceRegistry.getRoomService().preCheckPaiContent(HashMap<String, String>().apply {
            put("content", content)
        })
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback?.invoke(content)
                callback = null
                dismissAllowingStateLoss()
            }, {
                // On error the dialog stays open and the callback is kept, so the user can edit
                // and send again.
                ErrorManager.handleError(it)
            })
    }
}
