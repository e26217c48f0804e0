/*
 * Shows a list of suggested chat replies for one user and lets the user pick, edit or regenerate
 * them. The fragment-scoped InputSuggestViewModel is given its ids and asked for suggestions once
 * the view exists, and again with forceRetry whenever the refresh text is tapped. Its
 * suggestResponse feeds the adapter and the tips image, while loadingState switches between the
 * loading bar, the empty view and the list. Taps on an item pass its text to operatorListener,
 * taps on its edit icon pass the content to inputListener, and each action is reported through
 * KanasReporter.
 */
package com.kwai.hisense.features.social.im.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import viewmodel.ChatViewModel
import app.chat.InputSuggestViewModel
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.social.im.ui.adapter.AIChatMessageProduceAdapter
import com.kwai.hisense.features.social.im.widget.InputListener
import com.kwai.sun.hisense.R

/**
 * AI机器人推荐聊天问句UI
 * @desc AI机器人回复UI，单独处理
 */
class AiChatMessageFragment: BaseFragment() {

    /**
     * Views are looked up from requireView() on each access, so they are only usable between onViewCreated
     * and view destruction.
     */
    private val messageList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.list_message)
    /**
     * Each access runs findViewById again; the result is not cached.
     */
    private val refreshText: TextView get() = requireView().findViewById<TextView>(R.id.text_refresh)
    private val emptyView: View get() = requireView().findViewById<View>(R.id.empty_view)
    private val tipsImage: KwaiImageView get() = requireView().findViewById<KwaiImageView>(R.id.image_tips)
    private val loadingBar: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.progress_loading)
    private val adapter = AIChatMessageProduceAdapter()
    /**
     * Scoped to this fragment, so every instance keeps its own suggestion state and request ids.
     */
    private val chatViewModel by lazy { ViewModelProvider(this).get(InputSuggestViewModel::class.java) }
    private val activityViewModel by lazy { ViewModelProvider(requireActivity()).get(ChatViewModel::class.java) }

    private var operatorListener: ((String) -> Unit)? = null

    //输入框监听
    private var inputListener: InputListener? = null

    companion object {
        /**
         * Only userId goes into the arguments bundle; both listeners are plain fields set here, so
         * they are present only on instances built through this method.
         */
        fun newInstance(userId: String, listener: InputListener?, operatorListener: ((String) -> Unit)): AiChatMessageFragment {
            val args = Bundle()
            args.putString("userId", userId)
            val fragment = AiChatMessageFragment()
            fragment.arguments = args
            fragment.inputListener = listener
            fragment.operatorListener = operatorListener
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.chat_fragment_ai_chat_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids must be set before the first requestSuggest below; a missing userId argument
        // becomes an empty chatId.
        chatViewModel.targetId = "2"
        chatViewModel.chatId = arguments?.getString("userId") ?: ""
        // Views, observers and click handlers are set up before the first request so its results
        // and loading state reach a ready list.
        initView()
        observeData()
        bindListeners()
        //首次请求
        chatViewModel.requestSuggest(forceRetry = false)
    }

    /**
     * 初始化列表
     */
    fun initView() {
        messageList.layoutManager = LinearLayoutManager(context)
        adapter.setMessageType(2)
        messageList.adapter = adapter
    }

    private fun bindListeners() {
        refreshText.clickWithTrigger {
            //重新生成
            chatViewModel.requestSuggest(forceRetry = true)
            KanasReporter.reportOperationTask("AIBOT_CHAT_REPEAT")
        }
        adapter.setEditImageClickListener(object: AIChatMessageProduceAdapter.OnEditImageClickListener {
            override fun onClick(content: String) {
                inputListener?.openEdit(content)
                KanasReporter.reportOperationTask("AIBOT_CHAT_EDIT")
            }
        })
        // A null or empty text is not forwarded to operatorListener, yet the click is still
        // reported with that text.
        adapter.setOnItemClickListener { _, _, text, _ ->
            if (!TextUtils.isEmpty(text)) {
                operatorListener?.invoke(text!!)
            }
            val bundle = Bundle()
            bundle.putString("text", text)
            KanasReporter.reportOperationTaskWithParams("AIBOT_CHAT_CLICK", bundle)
        }
    }

    private fun observeData() {
        chatViewModel.suggestResponse.observe(viewLifecycleOwner) {
            val items = it?.suggestInfos
            // A null or empty suggestion list leaves whatever the adapter already shows; the icon
            // is loaded on every response, even when its url is null.
            if (!items.isNullOrEmpty()) {
                adapter.setData(it!!.suggestInfos)
            }
            tipsImage.loadImage(it?.chatAssistRightIcon)
        }
        chatViewModel.loadingState.observe(viewLifecycleOwner) {
            // State 0 clears the list and shows the loading bar; -1 hides the bar, clears the list
            // and shows the empty view; any other value hides both and leaves the list as set by
            // suggestResponse.
            if (it == 0) {
                //开启加载动画
                adapter.setData(emptyList())
                loadingBar.visibility = View.VISIBLE
            } else {
                loadingBar.visibility = View.GONE
            }
            if (it == -1) {
                adapter.setData(emptyList())
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.GONE
            }
        }
    }
}
