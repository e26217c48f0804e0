/*
 * Shows a bottom-anchored dialog where the user edits a remark (alias) for another user,
 * identified by the "userId" argument. The "alias" argument prefills the field once the view
 * exists. Submitting sends the trimmed text with userAlias on an IO thread and handles the result
 * on the main thread. On success it updates UserRemarkCache, calls the one-shot callback and
 * dismisses. While the request runs, the progress bar blocks repeat submits and the dialog cannot
 * be cancelled.
 */
package com.kwai.hisense.features.usercenter.remark.ui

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
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.user.UserRemarkCache
import app.util6.ClickThrottle
import app.network3.ErrorManager
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserEditRemarkFragment : BaseDialogFragment() {

    private var etInput: EditText? = null
    private var tvSend: TextView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Receives the saved alias after a successful request and is then cleared, so it fires at most
     * once per dialog.
     */
    private var callback: ((alias: String) -> Unit)? = null

    /**
     * Holds the in-flight request so a resubmit or onDestroyView can dispose it before a late
     * response touches released views.
     */
    private var aliasDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutView = inflater.inflate(R.layout.uc_fragment_user_edit_remark, container, false)
        etInput = layoutView.findViewById(R.id.et_input)
        tvSend = layoutView.findViewById(R.id.tv_send)
        progressBar = layoutView.findViewById(R.id.progress_loading)

        // The keyboard's send action follows the same enabled rule as the button and returns true
        // to consume the action; other actions fall through.
        etInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (tvSend?.isEnabled == true) submitRemark()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                /** NOP */
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = etInput?.text.toString().trim()
                // Allows 0 to 12 characters after trimming; 0 is included so an empty field can
                // clear the remark. Example: "  Tom  " trims to 3 characters and stays enabled,
                // while a 13-character entry disables sending.
                tvSend?.isEnabled = text.length in 0..12
            }

            override fun afterTextChanged(s: Editable) {
                /** NOP */
            }
        })
        tvSend?.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // A visible progress bar means a request is still pending, so a second tap is ignored.
            if (progressBar?.isShown == true) return@setOnClickListener
            submitRemark()
        }
        return layoutView
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
        // Focus is requested in a post so it runs after the view is attached, which lets the
        // always-visible soft input mode raise the keyboard.
        etInput?.post {
            etInput?.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillAliasFromArguments()
    }

    override fun onDestroyView() {
        aliasDisposable?.dispose()
        aliasDisposable = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * Hides the keyboard before every dismissal, whether from success or user cancel, so
             * the IME is not left open over the screen underneath.
             */
            override fun dismiss() {
                etInput?.let { UiStringUtils.hideKeyboard(it) }
                super.dismiss()
            }
        }
    }

    private fun fillAliasFromArguments() {
        // Enabled first so an empty prefill can still be submitted; setText below fires
        // onTextChanged, which rechecks the length.
        tvSend?.isEnabled = true
        val alias = arguments?.getString("alias") ?: ""
        if (alias.isNotEmpty()) {
            etInput?.setText(alias)
            // Places the cursor after the prefilled text.
            etInput?.setSelection(alias.length)
        }
    }

    private fun submitRemark() {
        var alias = ""
        try {
            alias = etInput?.text?.toString() ?: ""
            // Whitespace-only input is rejected with a toast. A truly empty field passes through
            // and clears the remark.
            if (alias.isNotEmpty() && alias.trim().isEmpty()) {
                ToastUtil.showToast("请输入备注名")
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requestAlias(alias.trim())
    }

    fun setCallback(callback: ((alias: String) -> Unit)?) {
        this.callback = callback
    }

    @SuppressLint("CheckResult")
    private fun requestAlias(alias: String) {
        // A missing userId is sent as an empty string.
        val userId = arguments?.getString("userId") ?: ""
        showLoading()
        aliasDisposable?.dispose()
        aliasDisposable = UserCenterApiService.apiService.userAlias(hashMapOf("userId" to userId, "alias" to alias))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                // An empty alias deletes the cached remark; otherwise the cache gets the new
                // value.
                if (alias.isEmpty()) {
                    UserRemarkCache.removeRemark(userId)
                } else {
                    UserRemarkCache.setRemark(userId, alias)
                }
                callback?.invoke(alias)
                callback = null
                dismiss()
            }, {
                hideLoading()
                // On failure the dialog stays open and cancellable, so the user can retry.
                ErrorManager.handleError(it)
            })
    }

    private fun showLoading() {
        progressBar?.isVisible = true
        // Blocks back-press and outside-touch dismissal until hideLoading restores it on either
        // outcome.
        setCancelable(false)
    }

    private fun hideLoading() {
        progressBar?.isVisible = false
        setCancelable(true)
    }

    companion object {
        const val TAG = "UserEditRemarkFragment"

        @JvmStatic
        fun show(
                manager: FragmentManager?,
                userId: String,
                alias: String?,
                callback: (alias: String) -> Unit
        ) {
            if (manager == null) return
            // DialogFragment.show commits a transaction, which throws once the manager has saved
            // its state, so the call is skipped in that case.
            if (manager.isStateSaved) return
            val fragment = UserEditRemarkFragment()
            // The callback lives in a field, not in the arguments Bundle that carries userId and
            // alias.
            fragment.setCallback(callback)
            fragment.arguments = Bundle().apply {
                putString("userId", userId)
                putString("alias", alias)
            }
            fragment.show(manager,
                    TAG
            )
        }
    }

}
