/*
 * Shows a translucent input dialog at the bottom of the screen where the logged-in user types an
 * answer for one game session, then sends it through DranenexViewModel. The companion show() puts
 * the session id into the arguments, and onCreateView reads it into sessionId, which submit()
 * sends along with the text. Sending disables the send view until answerLiveData or errorLiveData
 * reports back. A non-empty answer or a game status other than 3 closes the dialog, and the
 * dialog's dismiss hides the keyboard first.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import android.annotation.SuppressLint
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
import androidx.lifecycle.ViewModelStoreOwner
import app.bridge6.UserProfileProvider
import app.filter2.RoomEventReporter
import app.liveroom.ext.LiveRoomOwnerHelper
import app.network3.ErrorManager
import app.userinfo2.UserInfoProvider
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.viewmodel.DranenexGameViewModel
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.viewmodel.DranenexViewModel
import com.kwai.sun.hisense.R
import service.ServiceLocator

/**
 * 你画我猜 - 结果输入弹窗
 */
class DranenexEnterResultFragment : BaseDialogFragment() {

    private var avatarView: KwaiImageView? = null
    private var inputView: EditText? = null
    private var sendView: TextView? = null

    private var sessionId: String = ""

    /**
     * Takes the view model that IxreNixManager's player returns when there is one. Otherwise it
     * gets it from the live-room fragment that LiveRoomOwnerHelper resolves, or from the activity
     * when none is found, so the dialog observes the instance kept by that owner and not one of
     * its own.
     */
    private val gameViewModel: DranenexGameViewModel by lazy {
        val owner = IxreNixManager.getInstance().player?.findViewModel(DranenexGameViewModel::class.java)
        owner?.let { return@lazy it }
        var vmProvider: ViewModelProvider.Factory? = null
        val emitterOwner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, emitterOwner)
        vmProvider?.let { return@lazy ViewModelProvider(emitterOwner, it).get(DranenexGameViewModel::class.java) }
        return@lazy ViewModelProvider(emitterOwner).get(DranenexGameViewModel::class.java)
    }

    /**
     * Unlike gameViewModel, the fallback here is scoped to this dialog fragment itself, so answer
     * and error results last only as long as the dialog.
     */
    private val resultViewModel: DranenexViewModel by lazy {
        val owner = IxreNixManager.getInstance().player?.findViewModel(DranenexViewModel::class.java)
        owner?.let { return@lazy it }
        var vmProvider: ViewModelProvider.Factory? = null
        vmProvider?.let { return@lazy ViewModelProvider(this, it).get(DranenexViewModel::class.java) }
        return@lazy ViewModelProvider(this).get(DranenexViewModel::class.java)
    }

    /**
     * Wraps the dialog so that every dismiss of its window, including those started by the
     * observers below, hides the soft keyboard before the window closes.
     */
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
        // Style 0 is the normal dialog style; the translucent theme set here is what
        // onCreateDialog later reads as theme, because onCreate runs first.
        setStyle(0, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.ktv_dialog_dranenex_enter_result,
            container,
            false
        )
        avatarView = root.findViewById(R.id.iv_avatar)
        inputView = root.findViewById(R.id.et_input)
        sendView = root.findViewById(R.id.tv_send)
        // Arguments are read before any listener exists, so sessionId is set before any submit;
        // with no arguments it stays empty.
        parseArguments(arguments)
        return root
    }

    override fun onStart() {
        super.onStart()
        // Window settings go here because the dialog window exists only once the dialog is
        // created: full width, wrapped height, pinned to the bottom, with no dim.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            setDimAmount(0f)
        }
        // Posting defers focus and the keyboard until the view is attached to the window.
        inputView?.post {
            inputView?.let {
                it.requestFocus()
                UiStringUtils.showKeyboard(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeViewModels()
    }

    @SuppressLint("SetTextI18n")
    private fun bindListeners() {
        avatarView?.bindUrl(ServiceLocator.get(UserProfileProvider::class.java).getAvatar())
        // The send action is always consumed, even while the send view is disabled, so pressing
        // send during a pending submission does nothing.
        inputView?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (sendView?.isEnabled == true) {
                    submitInput()
                }
                true
            } else {
                false
            }
        }
        inputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Reads the field rather than s; for example "  " trims to "" and hides the send
                // view, while " a " gives "a" and shows it. INVISIBLE keeps its layout space.
                // Visibility is separate from isEnabled, so the keyboard send action can still
                // reach submit() with blank text, where the toast appears.
                val trimmed = inputView?.text.toString().trim()
                sendView?.visibility = if (TextUtils.isEmpty(trimmed)) View.INVISIBLE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        sendView?.setOnClickListener {
            // ClickThrottle drops taps that come too close together; the isEnabled check then
            // blocks a second send while one is still waiting for a result.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            if (sendView?.isEnabled == true) {
                submitInput()
            }
        }
    }

    private fun parseArguments(args: Bundle?) {
        args?.run {
            // A missing key gives an empty string, not null.
            sessionId = getString(KEY_SESSION_ID).orEmpty()
        }
    }

    private fun submitInput() {
        // The click is reported before the login and empty checks in submit(), so attempts that
        // send nothing are counted too.
        RoomEventReporter.reportSendCommentClick()
        submit(inputView?.text.toString())
    }

    private fun submit(content: String?) {
        // A user who is not logged in gets no toast, and the send view stays enabled.
        if (!UserInfoProvider.isLoggedIn()) {
            return
        }
        // Newlines become spaces, so "cat\ndog" is sent as "cat dog". The trim below is only for
        // the empty check, so leading and trailing spaces are still sent.
        val text = content?.replace("\n", " ")?.orEmpty().orEmpty()
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtil.showToast("请输入内容")
            return
        }
        // This is the lock that both send paths check; only a non-empty answer or an error turns
        // it back on.
        sendView?.isEnabled = false
        resultViewModel.submitAnswer(sessionId, text)
    }

    private fun observeViewModels() {
        // Any status other than 3, including a null game info, dismisses the dialog.
        gameViewModel.getGameInfoLiveData().observe(viewLifecycleOwner) { gameInfo ->
            if (gameInfo?.status != 3) {
                dismiss()
            }
        }
        // Only a non-null, non-empty answer re-enables sending and calls dismiss(); a null or empty one
        // leaves the button as submit() left it.
        resultViewModel.answerLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                sendView?.isEnabled = true
                dismiss()
            }
        }
        resultViewModel.errorLiveData.observe(viewLifecycleOwner) {
            // An error re-enables sending after ErrorManager handles it, so the user can retry
            // without the dialog closing.
            ErrorManager.handleError(it)
            sendView?.isEnabled = true
        }
    }

    companion object {
        private const val TAG = "DranenexEnterResultFragment"
        private const val KEY_SESSION_ID = "session_id"

        /**
         * Creates a new instance on each call, tagged with TAG. The saved-state check avoids a
         * commit that FragmentManager rejects after state is saved. A null sessionId is stored as
         * null and read back as empty.
         */
        fun show(
            fragmentManager: FragmentManager?,
            sessionId: String?
        ) {
            // Returns without showing when the manager is null or its state is already saved.
            if (fragmentManager == null || fragmentManager.isStateSaved) {
                return
            }
            val fragment = DranenexEnterResultFragment().apply {
                val args = Bundle()
                args.putString(KEY_SESSION_ID, sessionId)
                arguments = args
            }
            fragment.show(fragmentManager, TAG)
        }
    }
}
