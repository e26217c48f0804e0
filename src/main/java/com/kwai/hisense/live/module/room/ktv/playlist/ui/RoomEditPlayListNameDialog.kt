/*
 * A bottom-anchored dialog for typing a playlist name, which creates a new playlist when no
 * existing name was passed and renames the playlist otherwise. The `show` arguments are loaded
 * into the edit view model before the layout is inflated, and the text field is then prefilled
 * from that model. Submitting starts the request and shows a spinner. Results come back through
 * LiveData observers, which hide the spinner, re-enable the button, push the change into the
 * shared playlist view models and dismiss. Each view model is looked up on the current
 * `IxreNixManager` player first, and falls back to a `ViewModelProvider` only when none is found.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui

import com.kwai.sun.hisense.ui.base.ActivityStack
import app.analytics.KanasReporter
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
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlayListEditViewModel
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlaylistDetailViewModel
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlaylistViewModel
import com.kwai.sun.hisense.R
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class RoomEditPlayListNameDialog : BaseDialogFragment() {

    /**
     * The fallback store is this dialog itself, so this model's state lives only as long as the
     * dialog, unlike the other three, which fall back to the room owner or the activity.
     */
    private val viewModel: PlayListEditViewModel by lazy {
        IxreNixManager.getInstance().player
            ?.findViewModel(PlayListEditViewModel::class.java) as PlayListEditViewModel?
            ?: ViewModelProvider(this).get(PlayListEditViewModel::class.java)
    }

    private val sharedViewModel: IxreNixViewModel by lazy {
        IxreNixManager.getInstance().player
            ?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            ?: run {
                // Shared view models live in the room's owner, falling back to the activity
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }

    /**
     * Resolved from the same owner as the other shared models, so a playlist added or renamed here
     * reaches whatever else reads this instance.
     */
    private val songSheetViewModel: PlaylistViewModel by lazy {
        IxreNixManager.getInstance().player
            ?.findViewModel(PlaylistViewModel::class.java) as PlaylistViewModel?
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(PlaylistViewModel::class.java)
            }
    }

    private val playListViewModel: PlaylistDetailViewModel by lazy {
        IxreNixManager.getInstance().player
            ?.findViewModel(PlaylistDetailViewModel::class.java) as PlaylistDetailViewModel?
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(PlaylistDetailViewModel::class.java)
            }
    }

    private lateinit var editText: EditText
    private lateinit var sendButton: TextView
    private lateinit var tvNumber: TextView
    private lateinit var tvTitle: TextView
    private lateinit var loadingProgressBar: ProgressBar

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Shows the current length against 8, e.g. "abc" gives "3/8"; nothing here stops input
            // longer than 8.
            tvNumber.text = "${s.length}/8"
            // Trimming means whitespace-only input such as "  " keeps the button disabled.
            sendButton.isEnabled = s.trim().isNotEmpty()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    companion object {

        /**
         * Both arguments default to empty strings, and with an empty name a submit goes down the
         * create path.
         */
        fun show(fm: FragmentManager, name: String = "", id: String = "") {
            val fragment = RoomEditPlayListNameDialog()
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putString("list_id", id)
            fragment.arguments = bundle
            fragment.show(fm, "EDIT_ROOM_NAME_DIALOG")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Loaded here, before `onViewCreated`, so that `playListName` and `playListId` are already
        // set when `initViews` reads them.
        viewModel.loadArguments(arguments)
        return inflater.inflate(R.layout.ktv_dialog_play_list_name_input, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The overridden `dismiss` hides the keyboard first, and it relies on `editText` having
        // been assigned in `onViewCreated`.
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                UiStringUtils.hideKeyboard(editText)
                super.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        // Makes the window full width and as tall as its content, with a transparent background
        // and anchored to the bottom of the screen.
        if (dialog != null && dialogWindow != null) {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
            dialogWindow.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeViewModel()
        focusEditText()
    }

    private fun initViews(view: View) {
        editText = view.findViewById(R.id.et_comment)
        sendButton = view.findViewById(R.id.tv_topic_send)
        tvNumber = view.findViewById(R.id.tv_number)
        tvTitle = view.findViewById(R.id.text_edit_room_title)
        loadingProgressBar = view.findViewById(R.id.pb_create_topic_room_loading)
        // The watcher is attached before `setText`, so the prefilled name immediately updates the
        // counter and the button state.
        editText.addTextChangedListener(textWatcher)
        // Returning false leaves the editor action to the default handling.
        editText.setOnEditorActionListener { _, _, _ -> false }
        editText.setText(viewModel.playListName)
        sendButton.setOnClickListener {
            // A tap does anything only when the top activity is a `BaseActivity`; otherwise
            // nothing is sent and the button stays enabled.
            if (ActivityStack.getInstance().topActivity is BaseActivity) {
                // Disabled until a success or failure observer re-enables it, which blocks
                // duplicate submits while a request is pending.
                sendButton.isEnabled = false
                submit()
            }
        }

        // A non-empty id marks edit mode, which switches the button and title text to their edit
        // labels.
        if (viewModel.playListId.isNotEmpty()) {
            sendButton.text = "保存"
            tvTitle.text = "编辑歌单名称"
        }
    }

    private fun observeViewModel() {
        // Observed with the view lifecycle, so these callbacks stop once the dialog's view is
        // destroyed.
        viewModel.playListDetail.observe(viewLifecycleOwner, Observer {
            onPlayListCreated(it)
        })
        viewModel.createError.observe(viewLifecycleOwner, Observer {
            onPlayListCreateFailed(it)
        })
        viewModel.updatedName.observe(viewLifecycleOwner, Observer {
            onPlayListNameUpdated(it)
        })
        viewModel.renameError.observe(viewLifecycleOwner, Observer {
            onPlayListNameUpdateFailed(it)
        })
    }

    /**
     * Called from both `onViewCreated` and `onResume`, so focus and the keyboard come back each
     * time the dialog resumes.
     */
    private fun focusEditText() {
        editText.requestFocus()
        editText.postDelayed({
            UiStringUtils.showKeyboard(editText)
        }, 100)
    }

    private fun submit() {
        loadingProgressBar.visibility = View.VISIBLE
        // A null `Editable` is turned into an empty string before it is sent.
        val editName = editText.text?.toString() ?: ""
        // The choice depends on the name loaded from the arguments, not on the id: "" leads to
        // create plus a report, and anything else leads to rename.
        if (viewModel.playListName.isEmpty()) {
            viewModel.createPlayList(editName)
            KanasReporter.reportOperationTask("CREATE_SONG_SHEET_BUTTON")
        } else {
            viewModel.renamePlayList(editName)
        }
    }

    override fun onResume() {
        super.onResume()
        focusEditText()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher that was added in `initViews`.
        editText.removeTextChangedListener(textWatcher)
    }

    private fun onPlayListCreated(playListDetail: PlayListDetail?) {
        loadingProgressBar.visibility = View.GONE
        sendButton.isEnabled = true
        // A null emission throws here. On success the new playlist is prepended to the detail
        // model and also added to the list model.
        playListViewModel.prependPlaylist(playListDetail!!)
        songSheetViewModel.addPlaylist(playListDetail)
        // 埋点上报
        val params = Bundle()
        // The new playlist's `listId` goes into the success report as its id.
        params.putString("song_order_id", playListDetail.listId)
        KanasReporter.reportTaskOfType3(
            "CREATE_SONG_SHEET_SUCCESS_ITEM",
            params
        )
        // This `dismiss` passes through the overridden dialog method, which hides the keyboard.
        dismiss()
    }

    /**
     * A failure only restores the controls; the dialog stays open with the typed text, so the user
     * can retry.
     */
    private fun onPlayListCreateFailed(throwable: Throwable?) {
        loadingProgressBar.visibility = View.GONE
        sendButton.isEnabled = true
    }

    private fun onPlayListNameUpdated(name: String?) {
        loadingProgressBar.visibility = View.GONE
        sendButton.isEnabled = true
        // The playlist is matched by the id from the arguments and given the name returned by the
        // rename; a null name throws.
        songSheetViewModel.updateName(viewModel.playListId, name!!)
        dismiss()
    }

    /**
     * Handled the same way as a create failure: the spinner is hidden, the button is re-enabled
     * and the dialog stays open.
     */
    private fun onPlayListNameUpdateFailed(throwable: Throwable?) {
        loadingProgressBar.visibility = View.GONE
        sendButton.isEnabled = true
    }

}
