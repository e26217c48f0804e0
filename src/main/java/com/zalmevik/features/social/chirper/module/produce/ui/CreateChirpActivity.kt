/*
 * Builds a publish screen where the user picks a topic, optionally writes a short description, and
 * posts under the first chirper returned by the view model's topic suggestion. onCreate binds the
 * layout, wires listeners and attaches LiveData observers, then asks the view model to parse the
 * launch intent and load suggestions. The suggestion response fills in the avatar, the name and
 * the topic list, and may preselect a topic; until it arrives, publishing does nothing. Publishing
 * reports the button state to analytics, shows a progress dialog and passes the request to the
 * view model, whose result and error LiveData close the dialog.
 */
package com.zalmevik.features.social.chirper.module.produce.ui

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.chirper.module.creator.ui.ChirperInfoEditActivity
import com.zalmevik.features.social.chirper.module.feed.ui.ChirpFeedActivity
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import app.analytics.KanasReporter
import viewmodel.CreateChirpViewModel
import com.kwai.modules.base.log.AppLog
import databinding.ActivityCreateChirpBinding
import app.util6.ClickThrottle
import app.font2.FontManager

class CreateChirpActivity : BaseActivity() {

    /**
     * Resolved lazily through ViewModelProvider, so the view model is scoped to this activity and
     * is kept across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[CreateChirpViewModel::class.java]
    }

    private lateinit var binding: ActivityCreateChirpBinding

    /**
     * The listener is registered in initView and removed in onDestroy.
     */
    private val keyBoardUtil = SoftInputKeyBoardUtil()

    /**
     * The adapter holds the current topic selection, and publishChirp reads it from here.
     */
    var topicAdapter = ChirpTopicAdapter()

    override fun getPageName(): String {
        return "AI_PUBLISH"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateChirpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 初始化沉浸式
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.titleBar)
        immersionBar.init()

        initView()
        observeViewModel()

        viewModel.parseIntent(intent)
        viewModel.loadTopicSuggest()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the keyboard layout listener so its callbacks no longer touch this activity's
        // views.
        keyBoardUtil.removeLayoutListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The root may have no LayoutTransition, hence the safe calls; with appearing and
        // disappearing turned off, only the 280 ms shifts of neighbouring views are animated.
        val transition = binding.root.layoutTransition
        transition?.setDuration(280)
        transition?.disableTransitionType(LayoutTransition.APPEARING)
        transition?.disableTransitionType(LayoutTransition.DISAPPEARING)

        binding.titleBar.setMidTitle("调教发帖")
        binding.titleBar.setNavLeftClickListener {
            finish()
        }
        // Hides the selected-topic row and clears the adapter's selection, so publishChirp then
        // sees an empty topic.
        binding.imageChirpTopicDelete.setOnClickListener {
            binding.linearChirpTopicSelected.visibility = View.GONE
            topicAdapter.clearSelection()
        }
        binding.textChirpTopicEdit.setOnClickListener {
            // An empty result from the edit fragment leaves the current selection unchanged.
            CreateChirpEditTopicFragment.show(supportFragmentManager, "") {
                if (it.isNotEmpty()) {
                    chooseTopic(it)
                }
            }
        }
        // The top publish button is shown only while the keyboard is open; both buttons drop fast
        // repeat taps so one tap sends one create request.
        binding.textChirpCreateTop.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            publishChirp()
        }
        binding.textChirpCreate.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            publishChirp()
        }
        // Posting delays the show report until the view has been attached and laid out.
        binding.textChirpCreate.post {
            KanasReporter.reportElementShow("AI_PUBLISH_BUTTON")
        }

        topicAdapter.topicListener = (object : ChirpTopicAdapter.TopicListener{
            override fun selectTopic(topic: String) {
                chooseTopic(topic)
            }
        })

        // Topics are laid out in 4 rows that scroll sideways; no item animator is set, so
        // selection changes redraw without animation.
        binding.recyclerChirpTopic.layoutManager = StaggeredGridLayoutManager(4, RecyclerView.HORIZONTAL)
        binding.recyclerChirpTopic.adapter = topicAdapter
        binding.recyclerChirpTopic.itemAnimator = null
        binding.textDescCount.typeface = FontManager.getDigitTypeface()
        binding.editAdditionalDesc.addTextChangedListener(CountWatcher(binding))

        keyBoardUtil.addListener(window, object : SoftInputKeyBoardUtil.KeyBoardShowListener{
            override fun onHide() {
                binding.textChirpCreateTop.visibility = View.GONE

            }

            override fun onShow(visibleBottom: Int) {
                binding.textChirpCreateTop.visibility = View.VISIBLE
            }

        })
    }

    /**
     * Returns quietly until suggestions have loaded. It then checks for a chirper id and after
     * that for a topic; each path reports button_status 1 when blocked and 0 when it goes ahead.
     * has_description uses the trimmed text, so a description of only spaces counts as 0 and is
     * sent empty.
     */
    private fun publishChirp() {
        if (viewModel.getTopicSuggestLiveData().value == null) {
            return
        }
        val content = binding.editAdditionalDesc.text?.toString()?.trim() ?: ""
        val userId = viewModel.getTopicSuggestLiveData().value?.chirpers?.firstOrNull()?.userId ?: ""
        if (userId.isEmpty()) {
            val bundle = Bundle()
            bundle.putInt("button_status", 1)
            bundle.putInt("has_description", if (content.isNotEmpty()) 1 else 0)

            KanasReporter.reportOperationTaskWithParams("AI_PUBLISH_BUTTON", bundle)

            ToastUtil.showToast("请选择分身")
            return
        }
        val topic = topicAdapter.getSelectedTopic()
        if (topic.isEmpty()) {
            val bundle = Bundle()
            bundle.putInt("button_status", 1)
            bundle.putInt("has_description", if (content.isNotEmpty()) 1 else 0)

            KanasReporter.reportOperationTaskWithParams("AI_PUBLISH_BUTTON", bundle)

            ToastUtil.showToast("请选择一个话题")
            return
        } else {
            val bundle = Bundle()
            bundle.putInt("button_status", 0)
            bundle.putInt("has_description", if (content.isNotEmpty()) 1 else 0)

            KanasReporter.reportOperationTaskWithParams("AI_PUBLISH_BUTTON", bundle)
        }

        // The dialog is closed by the create result or create error observer.
        showProgressDialog(false)
        viewModel.createChirp(userId, topic, content)
    }

    private fun observeViewModel() {
        // An empty tip is ignored; a non-empty tip is shown and the screen closes.
        viewModel.getTipMessageLiveData().observe(this) {
            it?: return@observe
            if (it.isNotEmpty()) {
                ToastUtil.showToast(it)
                finish()
            }
        }

        viewModel.getTopicSuggestLiveData().observe(this) { response ->
            response?: return@observe

            // Only the first chirper is used, the same one whose userId publishChirp sends.
            val chirper = response.chirpers.firstOrNull()
            if (chirper != null) {
                with(binding) {
                    imageChirperAvatar.bindUrl(chirper.headUrl, 100, 100)
                    textChirperName.text = chirper.nickName
                }
            } else {
                // With no chirper, this dialog cannot be cancelled and both buttons close the
                // screen, so the topic list is never filled.
                AlertDialog.Builder(this)
                    .setMessage("还没有分身，是否创建分身？")
                    .setCancelable(false)
                    .setPositiveButton("去创建") { dialogInterface, i ->
                        ChirperInfoEditActivity.startCreate(this)
                        finish()
                    }
                    .setNegativeButton("取消") { dialogInterface, i ->
                        finish()
                    }
                    .show()

                return@observe
            }

            topicAdapter.submitList(response.list.map { it.name })


            // A preset topic is selected only after the list has been handed to the adapter.
            if (!response.initTopic.isNullOrEmpty()) {
                chooseTopic(response.initTopic)
            }
        }

        viewModel.getLoadErrorLiveData().observe(this) {
            it?: return@observe

            AppLog.logger.error(it)
            finish()
        }

        // The dialog is closed before the null check, so a null result still closes it.
        viewModel.getCreateResultLiveData().observe(this) {
            dismissProgressDialog()
            it?: return@observe

            val intent = Intent(this, ChirpFeedActivity::class.java)
            // CLEAR_TOP brings an existing feed activity to the front and removes the activities
            // above it; the result is passed to it as un_finished_task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("un_finished_task", it)
            startActivity(intent)

            finish()
        }

        viewModel.getCreateErrorLiveData().observe(this) {
            // Failures are only logged, and the screen stays open so the user can try again.
            dismissProgressDialog()
            it?: return@observe

            AppLog.logger.error(it)
        }

        viewModel.getFinishMessageLiveData().observe(this) {
            it?: return@observe

            ToastUtil.showToast(it)
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun chooseTopic(topic: String) {
        binding.linearChirpTopicSelected.visibility = View.VISIBLE
        binding.textChirpTopicSelected.text = "# $topic"

        topicAdapter.setSelectedTopic(topic)
    }

    companion object Launcher {
        /**
         * initTopic is put under init_topic even when it is null.
         */
        fun start(context: Context, initTopic: String?) {
            val intent = Intent(context, CreateChirpActivity::class.java)
            intent.putExtra("init_topic", initTopic)
            context.startActivity(intent)
        }
    }

    private class CountWatcher(private val binding: ActivityCreateChirpBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // For example, 12 characters show "12/30". The 30 is only displayed, because this
            // watcher does not limit the input.
            binding.textDescCount.text = "${s?.length}/30"
        }

    }
}
