/*
 * Shows a horizontal strip of greeting stickers that the activity-scoped ChatViewModel supplies,
 * and hides itself when there are none. After the view is created it reads the user id from
 * arguments and observes the sticker list. A non-empty list reveals the root, wires views and
 * listeners, fills the adapter and sends show events. An empty list hides the root. Tapping a
 * sticker sends it and collapses the input panel, while the close button collapses the panel and
 * stores a per-user flag in preferences. While the view model reports duet checking, the panel
 * stays hidden.
 */
package com.kwai.hisense.features.social.im.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import viewmodel.ChatViewModel
import app.process2.PreferenceHelper
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.social.im.ui.adapter.EmotionAdapter
import com.kwai.hisense.features.social.im.widget.InputListener
import com.kwai.sun.hisense.R

class SayHiEmotionFragment : BaseFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var titleText: TextView
    private lateinit var closeButton: ImageView
    private lateinit var adapter: EmotionAdapter
    private var inputListener: InputListener? = null
    private var rootView: View?=null
    private var userId: String? = null
    /**
     * Scoped to the activity, so this fragment shares one ChatViewModel instance with the host and
     * its other fragments; requireActivity throws if this is first read before attach.
     */
    private val viewModel: ChatViewModel by lazy {
        ViewModelProvider(requireActivity())[ChatViewModel::class.java]
    }

    /**
     * Holds the latest non-null emission; a null emission is turned into an empty list, which
     * hides the root view.
     */
    private var emotions: List<EmotionPackage.EmotionInfo> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ret =inflater.inflate(R.layout.chat_fragment_say_hi_emotion, container, false)
        return ret
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the fragment was built without newInstance; the preference key below then ends
        // with the text "null".
        userId = arguments?.getString(USER_ID_ARG)
        rootView=view

        // 观察表情数据变化
        viewModel.getSayHiStickers().observe(viewLifecycleOwner) { emotions ->
            this.emotions = emotions ?: emptyList()
            // bindViews must run first because it sets the lateinit views and adapter that
            // bindListeners and showEmotions read; in any other order they throw
            // UninitializedPropertyAccessException.
            if (this.emotions.isNotEmpty()) {
                rootView?.visibility=View.VISIBLE
                bindViews(view)
                bindListeners()
                showEmotions()
                reportIcebreakerShow()
            }
            else{
                rootView?.visibility=View.GONE
            }
        }
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recycler_emotions)
        titleText = view.findViewById(R.id.text_title)
        closeButton = view.findViewById(R.id.image_close)

        // 初始化 RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        adapter = EmotionAdapter()
        recyclerView.adapter = adapter

        // 设置标题
        titleText.text = "和好友打个招呼吧"
    }

    private fun showEmotions() {
        // The adapter gets the whole current list on each call.
        adapter.setData(emotions)
        reportEmotionShow()
    }

    private fun bindListeners() {
        // 关闭按钮点击事件
        closeButton.clickWithTrigger {
            // 返回文字模式
            viewModel.collapseInputPanel()
            // 标记不再显示
            PreferenceHelper.putBoolean(
                requireContext(),
                SHOW_FREQ_PREFIX + userId,
                true
            )
            reportCloseClick()
        }

        // 表情点击事件
        adapter.setEmotionClickListener { emotion ->
            // 发送表情
            viewModel.sendEmotion(emotion)
            // 返回文字模式
            viewModel.collapseInputPanel()
            reportEmotionClick(emotion)
        }
        
        // 观察loading状态变化
        viewModel.getDuetChecking().observe(viewLifecycleOwner) { loading ->
            rootView?.visibility = if (loading == true) View.GONE else View.VISIBLE

        }
    }

    private fun reportIcebreakerShow() {
        val params = Bundle().apply {
            putString("user_id", userId)
        }
        KanasReporter.reportElementShowWithBundle("BIG_EMOJI_ICEBREAKE", params)
    }

    private fun reportCloseClick() {
        val params = Bundle().apply {
            putString("user_id", userId)
            putString("click_area", "close")
        }
        KanasReporter.reportOperationTaskWithParams("BIG_EMOJI_ICEBREAKE", params)
    }

    private fun reportEmotionClick(emotion: EmotionPackage.EmotionInfo) {
        val params = Bundle().apply {
            putString("user_id", userId)
            // A sticker without a name reports "close", the same click_area the close button
            // sends.
            putString("click_area", emotion.emotionName ?: "close")
        }
        KanasReporter.reportOperationTaskWithParams("BIG_EMOJI_ICEBREAKE", params)
    }

    private fun reportEmotionShow() {
        val params = Bundle().apply {
            // The count comes from the list held at call time, which is the most recent non-empty
            // emission.
            putInt("emotion_count", emotions.size)
        }
        KanasReporter.reportElementShowWithBundle("AIBOT_EMOTION_SHOW", params)
    }



    companion object {
        const val USER_ID_ARG = "userId"
        const val SHOW_FREQ_PREFIX = "show_freq_say_hi_emotion_"
        fun newInstance(
            userId: String,
            listener: InputListener?
        ): SayHiEmotionFragment {
            val args = Bundle()
            args.putString(USER_ID_ARG, userId)
            val fragment = SayHiEmotionFragment()
            fragment.arguments = args
            // The listener is kept on the instance, not in the arguments Bundle, so it is absent
            // when the system recreates the fragment from its arguments.
            fragment.inputListener = listener
            return fragment
        }
    }
}
