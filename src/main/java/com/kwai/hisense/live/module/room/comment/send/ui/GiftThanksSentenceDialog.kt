/*
 * Lets the user edit a list of gift thank-you sentences in a bottom sheet and submit the non-empty
 * ones. When the view is created, the views are bound, four view-model streams are observed and
 * loadGifts is requested. Loaded sentences fill the adapter, and edits to them toggle the send
 * button's selected state. Send trims and filters the texts, shows the progress bar and passes
 * them to acknowledgeGifts; a success result shows a toast and closes the dialog. The view model
 * is taken from the room player when it provides one.
 */
package com.kwai.hisense.live.module.room.comment.send.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.comment.send.GiftThanksViewModel
import app.filter2.EventReporter
import app.network3.ErrorManager
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.comment.send.model.GiftThanksSentence
import com.kwai.sun.hisense.R
import service.ServiceLocator

class GiftThanksSentenceDialog : BaseDialogFragment() {

    private val adapter = GiftThanksSentenceAdapter()
    /**
     * Lazy, so the initializer first runs in onCreateView, after the fragment is attached. The
     * factory is null, so the fallback uses the default provider.
     */
    private val viewModel: GiftThanksViewModel by lazy(ViewModelInitializer(null, this))

    private lateinit var sendButton: TextView
    private lateinit var pbCreateTopicRoomLoading: ProgressBar
    private lateinit var recyclerGiftThanksList: RecyclerView
    private lateinit var textGiftThanksAddOne: TextView

    companion object {
        fun show(fm: FragmentManager) {
            // Showing the dialog after state is saved would make the fragment transaction throw.
            // The call is dropped instead, and no popup event is reported.
            if (fm.isStateSaved) return
            EventReporter.reportEditThanksMessagePopup()
            GiftThanksSentenceDialog().apply {
                arguments = Bundle()
            }.show(fm, "GiftThanksSentenceDialog")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses FullScreenDialog so the keyboard is hidden on dismiss.
        return FullScreenDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the dialog is opened through show, the arguments are always an empty Bundle.
        viewModel.onRestoreState(arguments)
        return inflater.inflate(R.layout.ktv_dialog_gift_thanks_sentence, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Sets the window to full width and content height, with a transparent background, pinned
        // to the bottom of the screen.
        if (dialog != null && window != null) {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
        // Posted so it runs after layout, when a view may hold focus. With no focused view, no
        // keyboard is shown.
        recyclerGiftThanksList.post {
            showKeyboard(window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeViewModel()
        viewModel.loadGifts()
    }

    private fun initViews(view: View) {
        sendButton = view.findViewById(R.id.tv_topic_send)
        pbCreateTopicRoomLoading = view.findViewById(R.id.pb_create_topic_room_loading)
        recyclerGiftThanksList = view.findViewById(R.id.recycler_gift_thanks_list)
        textGiftThanksAddOne = view.findViewById(R.id.text_gift_thanks_add_one)

        sendButton.setOnClickListener { onSendClick() }
        recyclerGiftThanksList.adapter = adapter
        adapter.contentChangedListener = this::onSentencesChanged
        textGiftThanksAddOne.setOnClickListener { onAddOneClick() }
    }

    private fun setSendEnabled(enabled: Boolean) {
        // Only the selected state changes. The button stays clickable, and an all-empty submit is
        // caught by submitSentences.
        sendButton.isSelected = enabled
    }

    private fun observeViewModel() {
        // A load error closes the dialog through onSaveFailed. An ack error goes to onLoadFailed,
        // which hides the progress bar and reports the error but leaves the dialog open.
        viewModel.getGifts().observe(viewLifecycleOwner, ::onSentencesLoaded)
        viewModel.getLoadError().observe(viewLifecycleOwner, ::onSaveFailed)
        viewModel.getAckResult().observe(viewLifecycleOwner, ::onSaveSuccess)
        viewModel.getAckError().observe(viewLifecycleOwner, ::onLoadFailed)
    }

    private fun showKeyboard(window: Window?) {
        window?.currentFocus?.let { UiStringUtils.showKeyboard(it) }
    }

    private fun onSendClick() {
        // A visible progress bar means a save is in flight, so repeated taps don't submit twice.
        if (pbCreateTopicRoomLoading.isShown) return
        submitSentences()
    }

    private fun onAddOneClick() {
        // Caps the list at 50 rows. With 50 rows already, the toast shows and nothing is added.
        if (adapter.itemCount >= 50) {
            ToastUtil.showToast("最多添加50条")
            return
        }
        adapter.addEmptySentence()
        // The new empty row is last, at index itemCount - 1.
        recyclerGiftThanksList.smoothScrollToPosition(adapter.itemCount - 1)
    }

    private fun onSentencesChanged() {
        // An empty list makes all() true, so send is deselected. Text is not trimmed here, so a
        // row holding only spaces still selects send.
        setSendEnabled(!adapter.items.all { it.text.isEmpty() })
    }

    private fun onSentencesLoaded(list: List<GiftThanksSentence>?) {
        adapter.setData(list!!)
        onSentencesChanged()
        // Adding rows becomes possible only after sentences have loaded.
        textGiftThanksAddOne.isEnabled = true
    }

    private fun onSaveFailed(throwable: Throwable) {
        ErrorManager.handleError(throwable)
        dismissAllowingStateLoss()
    }

    private fun onSaveSuccess(result: Int?) {
        ToastUtil.showToast("保存成功")
        pbCreateTopicRoomLoading.isVisible = false
        dismissAllowingStateLoss()
    }

    private fun onLoadFailed(throwable: Throwable) {
        pbCreateTopicRoomLoading.isGone = true
        ErrorManager.handleError(throwable)
    }

    private fun submitSentences() {
        // For example, ["  hi ", "", "   "] becomes ["hi"].
        val items = adapter.items.map { it.text.trim().toString() }.filter { !it.isEmpty() }
        if (items.isEmpty()) {
            ToastUtil.showToast("请填写收礼感谢语")
        } else {
            pbCreateTopicRoomLoading.isVisible = true
            viewModel.acknowledgeGifts(items)
            // Reports how many sentences were actually submitted.
            EventReporter.reportEditThanksMessageSave(items.size)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so it is detached from the destroyed
        // RecyclerView.
        recyclerGiftThanksList.adapter = null
    }

    // Prefers the room's shared view model and falls back to one scoped to the fragment.
    class ViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : () -> GiftThanksViewModel {
        /**
         * The player may be null. In that case the instance is scoped to this fragment and lives
         * only as long as the dialog.
         */
        override fun invoke(): GiftThanksViewModel {
            return IxreNixManager.getInstance().player?.findViewModel(GiftThanksViewModel::class.java)
                ?: if (factory == null)
                    ViewModelProvider(fragment).get(GiftThanksViewModel::class.java)
                else
                    ViewModelProvider(fragment, factory).get(GiftThanksViewModel::class.java)
        }
    }

    class FullScreenDialog(context: Context, theme: Int) : Dialog(context, theme) {
        override fun dismiss() {
            // Hides the keyboard through the focused view while the window still exists.
            window?.currentFocus?.let { UiStringUtils.hideKeyboard(it) }
            super.dismiss()
        }
    }

}
