/*
 * Shows a list of AI-suggested greeting messages in a chat screen and lets the user send, edit,
 * refresh or dismiss them. onViewCreated copies the fragment arguments into a fragment-scoped
 * InputSuggestViewModel, observes it and an activity-scoped ChatViewModel, then requests
 * suggestions. The view stays hidden until a non-empty suggestion list arrives.
 * ChatViewModel.canLoadMore is the state the two observers share: a suggestion result sets it, and
 * the duet-checking observer reads it to decide whether the view may reappear after being hidden.
 * User actions go out through the optional InputListener and are reported through KanasReporter.
 */
package com.kwai.hisense.features.social.im.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import viewmodel.ChatViewModel
import app.chat.InputSuggestViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.social.im.module.robot.input.model.InputSuggestResponse
import com.kwai.hisense.features.social.im.ui.adapter.AIChatMessageProduceAdapter
import com.kwai.hisense.features.social.im.widget.InputListener
import com.kwai.sun.hisense.R

class AISayHiMessageFragment : BaseFragment() {
    /**
     * Holds the fragment's view once onViewCreated assigns it. It is only touched with safe calls,
     * so any visibility change that comes before then is skipped.
     */
    private var rootView: View? = null
    /**
     * Set only by newInstance and not stored in arguments. When it is null, send and edit clicks
     * still collapse the panel and report, but nothing is forwarded.
     */
    private var listener: InputListener? = null
    /**
     * These views are looked up in the current view on each access, which must come after
     * onViewCreated, or requireView throws.
     */
    private val messageList: RecyclerView get() = requireView().findViewById(R.id.list_message)
    private val refreshView: ImageView get() = requireView().findViewById(R.id.text_refresh)
    private val deleteView: View get() = requireView().findViewById(R.id.image_delete)
    /**
     * Created once per fragment instance, so the same adapter is attached again whenever the view
     * is recreated.
     */
    private val adapter = AIChatMessageProduceAdapter()
    /**
     * Passed to lazy as its initializer. With a null factory it uses the default ViewModelProvider
     * factory and is scoped to this fragment, so it outlives any single view.
     */
    private val sayHiViewModel by lazy(
        SayHiViewModelProvider(
            null,
            this
        )
    )
    /**
     * Scoped to the hosting activity, so anything asking that activity for ChatViewModel gets this
     * same instance. The first access requires the fragment to be attached.
     */
    private val sharedViewModel by lazy(
        ActivityViewModelProvider(
            null,
            this
        )
    )

    private fun initView() {
        messageList.layoutManager = LinearLayoutManager(context)
        adapter.setMessageType(1)
        messageList.adapter = adapter
    }

    private fun bindClicks() {
        refreshView.clickWithTrigger {
            sayHiViewModel.requestSuggest(true)
            KanasReporter.reportOperationTask("AIBOT_POBING_REPEAT")
        }
        deleteView.clickWithTrigger {
            sharedViewModel.collapseInputPanel()
            KanasReporter.reportOperationTask("AIBOT_POBING_CLOSE")
        }
        adapter.setEditImageClickListener(object : AIChatMessageProduceAdapter.OnEditImageClickListener {
            override fun onClick(content: String) {
                listener?.openEdit(content)
                sharedViewModel.collapseInputPanel()
                KanasReporter.reportOperationTask("AIBOT_POBING_EDIT")
            }
        })
        // Null or empty text is ignored entirely: nothing is sent and no click event is reported.
        adapter.setOnItemClickListener { _, _, info, _ ->
            if (!TextUtils.isEmpty(info)) {
                listener?.onSendMessages(info)
                val bundle = Bundle().apply {
                    putString("text", info)
                }
                KanasReporter.reportOperationTaskWithParams(
                    "AIBOT_POBING_CLICK",
                    bundle
                )
            }
        }
    }

    private fun observeViewModels() {
        // Uses viewLifecycleOwner so these observers are dropped when the view is destroyed and
        // added fresh on recreation, with no duplicate callbacks.
        sayHiViewModel.suggestResponse.observe(viewLifecycleOwner, ::updateSayHiList)
        sharedViewModel.getDuetChecking().observe(viewLifecycleOwner, ::updateBreakCallLayout)
    }

    /**
     * An empty or null list leaves visibility, adapter data and canLoadMore unchanged. The show
     * event is still reported, with an empty user_type when the response or breakType is null.
     */
    private fun updateSayHiList(response: InputSuggestResponse?) {
        if (!response?.suggestInfos.isNullOrEmpty()) {
            rootView?.visibility = View.VISIBLE
            sharedViewModel.canLoadMore = true
            adapter.setData(response?.suggestInfos)
        }
        val bundle = Bundle().apply {
            putString("user_type", response?.breakType ?: "")
        }
        KanasReporter.reportElementShowWithBundle("AIBOT_POBING_SHOW", bundle)
    }

    /**
     * Example: suggestions arrive (canLoadMore becomes true, view shown), then duet checking turns
     * true (view GONE), then false (view VISIBLE again). While canLoadMore is still false, a false
     * or null value keeps the view hidden.
     */
    private fun updateBreakCallLayout(isBreakCalling: Boolean?) {
        if (isBreakCalling == true) {
            rootView?.visibility = View.GONE
        } else if (sharedViewModel.canLoadMore) {
            rootView?.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chat_fragment_ai_say_hi_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments map onto view model fields as newInstance stores them: userId to chatId,
        // lastMsgTime to extra, bottleVersion to inputText. Missing keys become empty strings.
        sayHiViewModel.targetId = "1"
        sayHiViewModel.chatId = arguments?.getString("userId") ?: ""
        sayHiViewModel.extra = arguments?.getString("lastMsgTime") ?: ""
        sayHiViewModel.inputText = arguments?.getString("bottleVersion", "") ?: ""

        // Must be set before the observers attach, because both callbacks change its visibility.
        rootView = view
        // Hidden until suggestions arrive
        rootView?.visibility = View.GONE
        initView()
        observeViewModels()
        bindClicks()
        // Runs last, after the view model fields, observers and click handlers are in place.
        sayHiViewModel.requestSuggest(false)
    }

    class SayHiViewModelProvider(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) :
        Function0<InputSuggestViewModel> {
        override fun invoke(): InputSuggestViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment)[InputSuggestViewModel::class.java]
            } else {
                return ViewModelProvider(
                    fragment,
                    factory
                )[InputSuggestViewModel::class.java]
            }
        }
    }

    class ActivityViewModelProvider(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) :
        Function0<ChatViewModel> {

        override fun invoke(): ChatViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment.requireActivity())[ChatViewModel::class.java]
            } else {
                return ViewModelProvider(
                    fragment.requireActivity(),
                    factory
                )[ChatViewModel::class.java]
            }
        }
    }

    companion object {
        /**
         * Use this instead of the constructor, because it fills the argument keys that
         * onViewCreated reads and attaches the listener.
         */
        fun newInstance(
            userId: String,
            lastMsgTime: String,
            bottleVersion: String,
            listener: InputListener?
        ): AISayHiMessageFragment {
            val args = Bundle().apply {
                putString("userId", userId)
                putString("lastMsgTime", lastMsgTime)
                putString("bottleVersion", bottleVersion)
            }
            return AISayHiMessageFragment().apply {
                arguments = args
                this.listener = listener
            }
        }
    }
}
