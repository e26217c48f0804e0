/*
 * Bottom-sheet dialog for editing a room's requirement text of up to eight characters: show()
 * builds it with the room id and current text in its arguments plus a result callback,
 * onCreateView wires the input, send button and loader, and onViewCreated seeds the text. Typing
 * updates the counter and the send button state; a tap on send or the keyboard's send action runs
 * submit(), which validates the text and calls sendDemand(). The request runs on an IO thread and
 * reports back on the main thread, and on success it hands the trimmed text to the callback once
 * and dismisses.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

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
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.data.model.ValbeTecList
import com.kwai.sun.hisense.R
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.room.api2.ServiceRegistry
import app.util6.ClickThrottle
import java.util.HashMap

class EditSeekRequirementFragment : BaseDialogFragment() {

    /**
     * Resolved on first use through requireView(), so it must not be read before onCreateView has
     * returned; the first read comes from the text watcher when applyInitialText sets the text.
     */
    private val countViewLazy by lazy { findCountView() }
    private val countView: TextView
        get() = countViewLazy

    private var input: EditText? = null
    private var sendView: TextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Held only on this instance, not in the arguments bundle, and set to null after the first
     * successful save.
     */
    private var callback: ((String?) -> Unit)? = null

    companion object {
        const val TAG = "EditSeekRequirementFragment"
        @JvmStatic
        fun show(
            manager: FragmentManager?,
            roomId: String,
            text: String?,
            callback: ((String?) -> Unit)
        ) {
            // Committing a dialog after state is saved makes the fragment manager throw, so the
            // dialog is skipped instead.
            if (manager == null || manager.isStateSaved) return
            val f = EditSeekRequirementFragment()
            f.setCallback(callback)
            f.arguments = Bundle().apply {
                putString("roomId", roomId)
                putString("text", text)
            }
            f.show(manager, TAG)
        }
    }

    fun setCallback(callback: ((String?) -> Unit)?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_edit_seek_requirement, container, false)
        input = root.findViewById(R.id.et_input)
        sendView = root.findViewById(R.id.tv_send)
        progressBar = root.findViewById(R.id.progress_loading)
        input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Submits only while the send button is enabled, and returns true so the
                // keyboard's send action is consumed either way.
                if (sendView?.isEnabled == true) submit()
                true
            } else false
        }
        input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = input?.text.toString().trim()
                sendView?.apply {
                    val inputLen = text.length
                    isEnabled = inputLen in 0..8
                }
                countView.text = "${s.length}/8"
                // This branch decides the final button state: enabled and opacity follow only
                // whether the raw text is empty, so a single space gives an enabled button at full
                // alpha, while the counter shows the untrimmed length, e.g. "ab " displays 3/8.
                if (s.isNotEmpty()) {
                    sendView?.apply {
                        alpha = 1f
                        isEnabled = true
                    }
                } else {
                    sendView?.apply {
                        alpha = 0.5f
                        isEnabled = false
                    }
                }

            }
            override fun afterTextChanged(s: Editable) {}
        })
        sendView?.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // A visible loader means a request is in flight, so further taps are ignored until
            // hideLoading() runs.
            if (progressBar?.isShown == true) return@setOnClickListener
            submit()
        }
        return root
    }

    private fun findCountView(): TextView {
        val view = requireView()
        return view.findViewById(R.id.text_count)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // Runs after onStart returns, once the window settings above are in place.
        input?.postDelayed({ focusInput() }, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 将初始文本应用到输入框
        applyInitialText()
    }

    private fun applyInitialText() {
        sendView?.isEnabled = true
        input?.setText(arguments?.getString("text"))
        // Moves the cursor to the end of the seeded text; a missing text argument leaves the field
        // empty and the cursor at 0.
        input?.setSelection(input?.text?.length ?: 0)
    }

    private fun focusInput() {
        input?.requestFocus()
        UiStringUtils.showKeyboard(input)
    }

    private fun submit() {
        try {
            val demand = (input?.text?.toString()?:"");
            // Whitespace-only text such as three spaces stops here with a toast, while a fully
            // empty string is not stopped by this check.
            if (demand.isNotEmpty() && demand.trim().isEmpty()) {
                ToastUtil.showToast("请输入要求")
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The trimmed text becomes the value that is handed to the callback on success.
        sendDemand(input?.text?.toString()?.trim()?:"")
    }

    @SuppressLint("CheckResult")
    private fun sendDemand(demand: String) {
        val roomId = arguments?.getString("roomId") ?: ""
        showLoading()
        // The request map carries the untrimmed input text, so the server and the callback can
        // receive different strings, e.g. " hi" is sent as is while the callback gets "hi".
        val observable = ServiceRegistry.getRoomService().updateCybeVioDemand(HashMap<String, String>().apply {
            put("roomId", roomId); put("demand", input?.text.toString())
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The returned disposable is not kept; both the success and the error handler clear the
        // loading state first.
        observable.subscribe({ onSaveSuccess(demand, it) }, { onSaveError(it) })
    }

    private fun onSaveSuccess(demand: String, data: ValbeTecList?) {
        hideLoading()
        callback?.invoke(demand)
        // Set to null so that a later success cannot invoke the caller a second time.
        callback = null
        dismiss()
        ToastUtil.showToast("保存成功")
    }

    private fun onSaveError(e: Throwable) {
        hideLoading()
        // The dialog stays open with the text intact, so the user can send again.
        ErrorManager.handleError(e)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * Hides the keyboard on every path that closes the dialog, including onSaveSuccess and
             * back press, since cancel() also goes through dismiss().
             */
            override fun dismiss() {
                input?.let {
                    UiStringUtils.hideKeyboard(it)
                }
                super.dismiss()
            }
        }
    }

    private fun showLoading() {
        progressBar?.visibility = View.VISIBLE
        // Stops back press and outside taps from closing the dialog while the request runs;
        // hideLoading() restores this on either outcome.
        isCancelable = false
    }

    private fun hideLoading() {
        progressBar?.visibility = View.GONE
        isCancelable = true
    }
}
