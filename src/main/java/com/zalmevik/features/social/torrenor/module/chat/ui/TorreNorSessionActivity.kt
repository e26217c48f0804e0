/*
 * Runs a chat screen where the user talks with a robot character about a topic, showing a round
 * count, a score bar and a result dialog. onCreate inflates the binding, wires the views, then
 * observes TorreNorSessionViewModel LiveData; the view model is obtained lazily through
 * ViewModelInitializer and fed the launch intent in initData. Sending goes through reply into
 * sendMessage, and the send button stays disabled until the send-blocked or send-error LiveData
 * re-enables it. A soft keyboard listener lifts the input bar and pads the list by the keyboard
 * height. The options sheet can share, reset the session or open the role editor, whose result
 * patches the robot info in place.
 */
package com.zalmevik.features.social.torrenor.module.chat.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorSessionInfo
import com.zalmevik.features.social.torrenor.module.setting.ui.TorreNorInfoEditActivity
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.util.ToastUtils

import com.kwai.sun.hisense.R

import app.chat.game.TorreNorSessionBinding
import app.bridge6.AppFeatureApi
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.network3.ErrorManager
import app.ui.util.dpToPxRoundedInt
import torrenor.session.TorreNorSessionAdapter
import torrenor.session2.TorreNorSessionViewModel
import text.bidi.HtmlText
import ui.clickwrap.OperationWrapper
import service.ServiceLocator

import java.util.ArrayList

class TorreNorSessionActivity : BaseActivity() {

    companion object {
        const val CHAT_GAME_TOPIC_ID = "topic_id"
        const val CHAT_GAME_SESSION_INFO = "session_info"

        /**
         * Packs the topic id and session info under the companion keys, which initData hands to
         * initFromIntent. sessionInfo must therefore be a Parcelable or Serializable type for
         * putExtra to accept it.
         */
        fun start(context: Context, topicId: String, sessionInfo: TorreNorSessionInfo) {
            val intent = Intent(context, TorreNorSessionActivity::class.java)
            intent.putExtra(CHAT_GAME_TOPIC_ID, topicId)
            intent.putExtra(CHAT_GAME_SESSION_INFO, sessionInfo)
            context.startActivity(intent)
        }
    }

    /**
     * The initializer is passed a null factory, so the default ViewModelProvider creates or reuses
     * the activity-scoped instance on first access.
     */
    val torreNorSessionViewModel: TorreNorSessionViewModel by lazy(ViewModelInitializer(null, this))
    lateinit var binding: TorreNorSessionBinding
    val listAdapter = TorreNorSessionAdapter()
    val softInputObserver = SoftInputKeyBoardUtil()

    override fun getPageName() = "TORRENOR_IM"

    override fun initData(savedInstanceState: Bundle?) {
        torreNorSessionViewModel.initFromIntent(intent)
    }

    /**
     * Must run after binding is inflated, because every observer writes to binding views.
     */
    fun initObservers() {
        torreNorSessionViewModel.topicLiveData.observe(this) {
            if (it != null) {
                binding.textTopicTitle.text = it.name
                binding.textTopicDesc.text = it.description?.trim()
            }
        }
        torreNorSessionViewModel.sessionInfoLiveData.observe(this) {
            if (it != null) {
                updateGameInfo(it)
                // The callback runs once the adapter has committed the new list. Only then does
                // the last index match the rows on screen, and the list scrolls to the newest
                // message.
                listAdapter.submitList(it.msgList) {
                    binding.recyclerMessageList.smoothScrollToPosition(it.msgList.size - 1)
                }
            }
        }
        // A true value is treated as the end of a send: the button is re-enabled, the keyboard
        // hidden and the input cleared. This undoes the disabling done in reply.
        torreNorSessionViewModel.sendBlockedLiveData.observe(this) {
            if (it == true) {
                binding.buttonSendMessage.isEnabled = true
                ToastUtils.hideSoftInput(this)
                binding.editInput.clearFocus()
                binding.editInput.setText("")
            }
        }
        // Errors also re-enable the button, so the user can retry the same text, which is left in
        // the input.
        torreNorSessionViewModel.sendErrorLiveData.observe(this) {
            binding.buttonSendMessage.isEnabled = true
            ErrorManager.handleError(it)
        }
        // While refreshing, the title shows a fixed status text and the tips icon is hidden. Once
        // refreshing stops, the robot nickname returns, but only if session info has arrived.
        torreNorSessionViewModel.refreshingLiveData.observe(this) {
            if (it == true) {
                binding.textTitle.text = "正在输入"
                binding.imageAiTips.visibility = View.GONE
            } else {
                if (torreNorSessionViewModel.sessionInfoLiveData.value != null) {
                    val robotInfo = torreNorSessionViewModel.sessionInfoLiveData.value?.robotInfo
                    binding.textTitle.text = robotInfo?.nickName
                    binding.imageAiTips.visibility = View.VISIBLE
                }
            }
        }
        // The resetting flag drives a progress dialog: true shows it and any other value,
        // including null, dismisses it.
        torreNorSessionViewModel.resettingLiveData.observe(this) {
            if (it == true) {
                showProgressDialog(false)
            } else {
                dismissProgressDialog()
            }
        }
        torreNorSessionViewModel.animTriggerLiveData.observe(this) {
            if (it == true) {
                animBonus()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initViews() {
        binding.imageFinish.setOnClickListener {
            finish()
        }
        binding.imageMore.setOnClickListener {
            showMoreDialog()
        }
        // This layout manager drops smooth scroll requests that arrive while one is still running.
        binding.recyclerMessageList.layoutManager = SmoothScrollLayoutManager()
        binding.recyclerMessageList.adapter = listAdapter
        (binding.recyclerMessageList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // Returning false leaves the touch to the list, so scrolling still works. A finger lift
        // anywhere on the list hides the keyboard and clears input focus.
        binding.recyclerMessageList.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                ToastUtils.hideSoftInput(this)
                binding.editInput.clearFocus()
            }
            false
        }
        // Tapping the topic title jumps back to the first message.
        binding.textTopicTitle.setOnClickListener {
            binding.recyclerMessageList.smoothScrollToPosition(0)
        }
        // The send action is always consumed, even when the button is disabled during a send, so
        // the keyboard's send key does nothing until the previous send finishes. Other actions
        // fall through to the default handling.
        binding.editInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (binding.buttonSendMessage.isEnabled) {
                    reply()
                }
                true
            } else {
                false
            }
        }
        binding.editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Uses the trimmed text, so whitespace-only input hides the send button, matching the
            // empty check in reply.
            override fun afterTextChanged(s: Editable?) {
                val text = binding.editInput.text?.toString()?.trim()

                if (text.isNullOrEmpty()) {
                    binding.buttonSendMessage.visibility = View.GONE
                } else {
                    binding.buttonSendMessage.visibility = View.VISIBLE
                }
            }

        })
        binding.buttonSendMessage.setOnClickListener {
            reply()
        }
        // On show, the list is padded and scrolled, and the input bar is moved up by the keyboard
        // height over 200 ms. On hide, both are undone over 140 ms. The listener is removed in
        // onDestroy.
        softInputObserver.addListener(window, object : SoftInputKeyBoardUtil.KeyBoardShowListener {
            override fun onShow(height: Int) {
                checkShouldLiftList(height)
                binding.layoutInput.animate().translationY(-height.toFloat()).setDuration(200).start()
            }

            override fun onHide() {
                binding.recyclerMessageList.setPadding(0, 0, 0, 0)
                binding.layoutInput.animate().translationY(0f).setDuration(140).start()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12768 && resultCode == Activity.RESULT_OK && data != null) {
            val headUrl = data.getStringExtra("robot_head_url")
            val nickName = data.getStringExtra("robot_name")
            val info = torreNorSessionViewModel.sessionInfoLiveData.value
            if (info != null) {
                binding.textTitle.text = nickName
                info.robotInfo?.headUrl = headUrl
                info.robotInfo?.nickName = nickName
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    // Keeps the last message visible above the soft keyboard
    fun checkShouldLiftList(height: Int) {
        // Scrolls to the last item before the padding is applied. The bottom padding equal to the
        // keyboard height then leaves that item above the keyboard; onHide resets the padding to
        // zero.
        binding.recyclerMessageList.scrollToPosition(listAdapter.itemCount -1)
        binding.recyclerMessageList.setPadding(0, 0, 0, height)
    }

    /**
     * Returns a window y coordinate in pixels: the bottom of the last visible item plus 12 dp. For
     * example, an item at y=800 with height 120 at density 3 gives 800+120+36=956. The result is 0
     * without a LinearLayoutManager, and just the 12 dp value when no view holder is found.
     */
    fun findBottomItemPosition(): Int {
        var height = 0
        val layoutManager = binding.recyclerMessageList.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val position = layoutManager.findLastVisibleItemPosition()
            val viewHolder =
                binding.recyclerMessageList.findViewHolderForLayoutPosition(position)
            val viewLocation = IntArray(2)
            viewHolder?.itemView?.getLocationInWindow(viewLocation)
            height = viewLocation[1] + (viewHolder?.itemView?.height
                ?: 0) + 12.dpToPxRoundedInt()
        }
        return height
    }

    /**
     * The binding must exist before initViews and initObservers run. ImmersionBar makes the status
     * bar transparent with dark icons and pads the toolbar below it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TorreNorSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).apply {
            titleBar(binding.toolBar)
            statusBarDarkFont(true)
            transparentStatusBar()
        }.init()
        initViews()
        initObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the keyboard layout listener registered in initViews.
        softInputObserver.removeLayoutListener()
    }

    /**
     * The mask and the animation view each fade in over 500 ms, hold, then fade out over 500 ms
     * after a 1600 ms delay, about 2.6 s in total.
     */
    fun animBonus() {
        ModuleLogger.log(Logger2.ImLogger, "TorreNorSession", "trigger bonus")
        // Resetting alpha first means a repeated trigger always fades in from invisible.
        binding.viewAnimMask.alpha = 0f
        binding.viewAnimMask.animate().alpha(1f).setDuration(500).setStartDelay(0)
            .withEndAction {
                binding.viewAnimMask.animate().alpha(0f).setDuration(500).setStartDelay(1600).start()
            }
            .start()
        binding.imageAnim.alpha = 0f
        // Cancelling and rewinding to progress 0 makes each trigger replay the animation from its
        // start.
        binding.imageAnim.cancelAnimation()
        binding.imageAnim.progress = 0f
        binding.imageAnim.playAnimation()
        binding.imageAnim.animate().alpha(1f).setDuration(500).setStartDelay(0)
            .withEndAction {
                binding.imageAnim.animate().alpha(0f).setDuration(500).setStartDelay(1600).start()
            }
            .start()
    }

    @SuppressLint("SetTextI18n")
    fun updateGameInfo(info: TorreNorSessionInfo) {
        // Skips the title while refreshing, so the status text set by the refreshing observer is
        // not overwritten.
        if ((torreNorSessionViewModel.refreshingLiveData.value == true).not()) {
            binding.textTitle.text = info.robotInfo?.nickName
        }
        // Only the current round is colored, for example 3/10 with the 3 highlighted; HtmlText
        // turns the font tag into styled text.
        val progressText = "对话轮次：<font color=#FF3D89>${info.roundCount}</font>/${info.maxRoundCount}"
        binding.textRoundInfo.text = HtmlText.fromHtml(progressText, 0)
        binding.progressHappiness.max = info.perfectScore
        binding.progressHappiness.setProgress(info.score)
        // Integer percentage: a score of 37 out of 80 gives 3700/80=46. A perfect score of 0
        // yields 0 instead of dividing by zero.
        val percent = if (info.perfectScore != 0) {
            info.score * 100 / info.perfectScore
        } else 0
        binding.textHappinessTips.text = "开心值：${percent}"

        // A non-null result opens the result dialog. Its first callback closes the screen on a win
        // or resets the session on a loss, and its second callback does nothing. A null topicId is
        // passed as an empty string.
        if (info.result != null) {
            val finishSuccess = info.result.win
            ModuleLogger.log(Logger2.ImLogger, "TorreNorSession", "show result: $finishSuccess")
            TorreNorResultDialog(this, {
                if (finishSuccess) finish() else torreNorSessionViewModel.resetSession()
            }, {}).bindResult(torreNorSessionViewModel.topicId ?: "", info.result).show()
        }
    }

    /**
     * Requires a non-empty session id; otherwise it shows a toast and sends nothing. Empty or
     * whitespace-only text returns without disabling the button. Otherwise the button stays
     * disabled until the send-blocked or send-error observer re-enables it.
     */
    fun reply() {
        val sessionId = torreNorSessionViewModel.sessionInfoLiveData.value?.sessionId
        if (sessionId.isNullOrEmpty()) {
            ToastUtil.showToast("会话未开启")
            return
        }
        val message = binding.editInput.text?.toString()?.trim()
        if (message.isNullOrEmpty()) {
            return
        }
        binding.buttonSendMessage.isEnabled = false

        torreNorSessionViewModel.sendMessage(message)
    }

    /**
     * Builds a ShareInfo with empty ids and a one-entry operation list holding a copy-link option
     * view. These are handed to the AppFeatureApi found through ServiceLocator, which shows the
     * share UI.
     */
    fun showShareDialog() {
        val mShareInfo = ShareInfo().apply {
            itemId = ""
            userId = ""
            shareType = 6
        }
        val reportData = Bundle()
        val operationList = ArrayList<OperationWrapper>()

        var wrapper = OperationWrapper(
            getOptionView(R.drawable.icon_operation_copy_link, R.string.menu_copy_link),
            View.OnClickListener {
            })
        wrapper.enabled = true
        operationList.add(wrapper)
        val featureApi = ServiceLocator.get(AppFeatureApi::class.java)
        featureApi.shareLink(
            this, mShareInfo, hashMapOf(), reportData, operationList, null
        )

    }

    /**
     * Three entries: open the share dialog, reset the session, or open the role editor. The role
     * editor entry needs robotInfo to be loaded, otherwise it shows a toast. It launches with the
     * current head url, name and topic id under the request code that onActivityResult checks.
     */
    fun showMoreDialog() {
        BottomSheetBuilder(this)
            .addItem(BottomSheetBuilder.ItemBuilder("分享")
                .setListener { dialog -> showShareDialog() }
                .build()
            )
            .addItem(BottomSheetBuilder.ItemBuilder("再来一次")
                .setListener { dialog -> torreNorSessionViewModel.resetSession() }
                .build()
            )
            .addItem(BottomSheetBuilder.ItemBuilder("角色设置")
                .setListener { dialog ->
                    val info =
                        torreNorSessionViewModel.sessionInfoLiveData.value?.robotInfo
                    if (info == null) {
                        ToastUtil.showToast("会话未开启")
                        return@setListener
                    }

                    val intent = Intent(this, TorreNorInfoEditActivity::class.java)
                    intent.putExtra("robot_head_url", info.headUrl)
                    intent.putExtra("robot_name", info.nickName)
                    intent.putExtra("topic_id", torreNorSessionViewModel.topicId)
                    this.startActivityForResult(intent, 12768)
                }
                .build()
            )
            .create(this)
            .show()
    }

    /**
     * Inflates against the content view only for layout params; attachToRoot is false, so the
     * caller decides where the view goes.
     */
    fun getOptionView(@DrawableRes iconRes: Int, @StringRes titleRes: Int): View {
        val parent = findViewById<ViewGroup>(android.R.id.content)
        val mView = LayoutInflater.from(this).inflate(R.layout.share_item, parent, false)
        val icon = mView.findViewById<ImageView>(R.id.share_item_icon)
        icon.setImageResource(iconRes)
        val textView = mView.findViewById<TextView>(R.id.share_item_title)
        textView.setText(titleRes)
        return mView
    }
}
