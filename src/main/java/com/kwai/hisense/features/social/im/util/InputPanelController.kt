/*
 * Coordinates which input area sits below the chat input bar: the soft keyboard or one of the
 * registered panels such as emoji, plus, voice and input tips, animating one shared container's
 * height between them. init wires the activity, view model and a keyboard-visibility popup, and
 * the setters and addPanel supply the edit text, listeners, container and panels in builder style.
 * Button clicks arrive through dispatchClick and keyboard open or close through the popup
 * listener, and both end in switchPanel, which runs the quota check from ChatLimitDialog, swaps
 * the visible views and records currentPanel. release dismisses the popup.
 */
package com.kwai.hisense.features.social.im.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import viewmodel.ChatViewModel
import app.inputpanel.KeyboardPanelItem
import app.inputpanel.PanelItem
import com.zalmevik.framework.common.tools.barrage.extension.requestLayoutSafely
import com.zalmevik.framework.common.tools.barrage.extension.setLayoutHeight
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.ui.ui.im.kpswitch.util.KeyboardUtil
import com.kwai.sun.hisense.util.ToastUtils

import com.kwai.hisense.features.social.im.module.robot.input.ui.InputTipsPanelFragment
import com.kwai.hisense.features.social.im.ui.KeyboardListener
import com.kwai.hisense.features.social.im.ui.KeyboardVisibilityPopup
import com.kwai.hisense.features.social.im.widget.ChatInputBar
import com.kwai.hisense.features.social.im.widget.InputListener
import com.kwai.sun.hisense.R
import service.ServiceLocator

/**
 * 聊天输入面板控制器
 * 核心职责：管理所有 PanelItem 的显示/隐藏
 */
class InputPanelController {
    /**
     * Holds one panel per PanelEnum, and adding a panel of a type already present replaces it. A
     * KeyboardPanelItem must be registered under KEYBOARD before the keyboard opens or
     * getKeyboardHeight runs, because both cast that entry directly.
     */
    private val panels: MutableMap<PanelEnum, PanelItem> = LinkedHashMap()

    private var panelContainer: ViewGroup? = null
    /**
     * Starts as NONE and changes only at the end of a switchPanel call that the limit check did
     * not block.
     */
    var currentPanel = PanelEnum.NONE
        private set

    private var activity: FragmentActivity? = null
    var panelCallback: ((panel: PanelEnum) -> Unit)? = null
        private set
    private var chatType: String = ""
    private var keyboardObserver: KeyboardVisibilityPopup? = null
    private var chatViewModel: ChatViewModel? = null
    private var inputListener: InputListener? = null
    private var inputEditText: EditText? = null
    private var inputDetector: ChatInputBar? = null
    private var keyBoardShowListener: SoftInputKeyBoardUtil.KeyBoardShowListener? = null

    /**
     * Must run before any click or switch, so the view model and activity used by the limit check
     * are set. The null check on keyboardObserver stops a second call from creating another popup,
     * although activity, view model and callback are still replaced.
     */
    fun init(
        activity: FragmentActivity,
        chatViewModel: ChatViewModel,
        callback: (panel: PanelEnum) -> Unit
    ): InputPanelController {
        this.activity = activity
        this.chatViewModel = chatViewModel
        this.panelCallback = callback
        this.chatType = if (chatViewModel.isGroupChat()) "group" else "private"

        // 初始化键盘监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && keyboardObserver == null) {
            keyboardObserver =
                KeyboardVisibilityPopup(
                    activity,
                    object : KeyboardListener {
                        // The height is saved first, then switchPanel animates from the previously
                        // stored index to the new height, and only after that is the index
                        // updated; for example, a keyboard at 800 reopening at 900 animates 800 to
                        // 900 and then stores 900.
                        override fun onOpen(keyboardHeight: Int) {
                            KeyboardUtil.saveKeyboardHeight(panelContainer?.context, keyboardHeight)
                            switchPanel(
                                PanelEnum.KEYBOARD,
                                keyboardHeight
                            )
                            val keyboardPanelItem = panels[PanelEnum.KEYBOARD] as KeyboardPanelItem
                            keyboardPanelItem.setIndex(keyboardHeight)
                            keyBoardShowListener?.onShow(keyboardHeight)
                        }

                        override fun onClose() {
                            // Only a keyboard-driven state collapses here; if the user has already
                            // switched to another panel, the keyboard closing leaves that panel
                            // open.
                            if (currentPanel == PanelEnum.KEYBOARD) {
                                switchPanel(PanelEnum.NONE)
                            }
                            keyBoardShowListener?.onHide()
                        }
                    }
                )
        }
        return this
    }

    fun setEditText(editText: EditText): InputPanelController {
        this.inputEditText = editText
        return this
    }

    fun setInputDetector(inputDetector: ChatInputBar): InputPanelController {
        this.inputDetector = inputDetector
        return this
    }

    fun setInputListener(inputListener: InputListener): InputPanelController {
        this.inputListener = inputListener
        return this
    }

    fun setKeyBoardShowListener(listener: SoftInputKeyBoardUtil.KeyBoardShowListener): InputPanelController {
        this.keyBoardShowListener = listener
        return this
    }


    fun addPanel(panel: PanelItem): InputPanelController {
        panels[panel.getPanelType()] = panel
        return this
    }

    fun setPanelContainer(viewGroup: ViewGroup): InputPanelController {
        this.panelContainer = viewGroup
        return this
    }

    /**
     * Routes a click from the input bar to the handler below by view id; ids not listed are
     * ignored.
     */
    fun dispatchClick(view: View) {
        clickListener.onClick(view)
    }

    private val clickListener = object : View.OnClickListener {

        override fun onClick(view: View?) {
            when (view?.id) {
                // 点击表情按钮
                R.id.input_emotion_btn -> {
                    // Tapping the emoji button again while its panel is open returns to the soft
                    // keyboard; the plus, voice and tips buttons toggle the same way.
                    if (currentPanel == PanelEnum.EMOJI) {
                        showKeyboard()
                    } else {
                        val keyboardPanelItem = switchPanel(PanelEnum.EMOJI)
                        // A true result means the limit dialog blocked the switch, so the
                        // open-panel notification and fragment update are skipped.
                        if (keyboardPanelItem) return
                        inputListener?.onOpenPanel()
                        inputDetector?.setFragmentVisible(false, "EmotionPanelFragment")
                    }
                }
                // 点击 + 按钮
                R.id.iv_add -> {

                    if (currentPanel == PanelEnum.PLUS) {
                        showKeyboard()
                    } else {
                        // PLUS is exempt from the limit check, so switchPanel returns false here
                        // and the callback runs on every switch to the plus panel.
                        if (!switchPanel(PanelEnum.PLUS)) {
                            panelCallback?.invoke(PanelEnum.PLUS)
                        }
                        inputListener?.onOpenPanel()
                        // The entrance exposure is reported only while the profile provider's
                        // isLoading() is true.
                        if (ServiceLocator.getService(UserProfileProvider::class.java)
                                .isLoading()
                        ) {
                            val extParams2: Bundle = Bundle()
                            extParams2.putString("click_area", "more_operation_menu")
                            KanasReporter.reportElementShowWithBundle("ZAIZAI_ENTRANCE", extParams2)
                        }
                    }
                }
                // 点击语音按钮
                R.id.input_voice_btn -> {
                    if (currentPanel == PanelEnum.AUDIO) {
                        showKeyboard()
                    } else {
                        if (switchPanel(PanelEnum.AUDIO)) return
                        inputListener?.onOpenPanel()
                        KanasReporter.reportElementShow("VOICE_IM_AREA_ITEM")
                    }
                }

                // 点击输入提示按钮
                R.id.image_input_tips-> {
                    if (currentPanel == PanelEnum.AI) {
                        showKeyboard()
                        return
                    }
                    if (switchPanel(PanelEnum.AI)) return
                    inputListener?.onOpenPanel()
                    inputDetector?.setFragmentVisible(false, "InputTipsPanelFragment")
                    // The tips fragment is looked up by tag and told it is no longer hidden; if
                    // none with that tag exists or it is another type, nothing is called.
                    val fragment: Fragment? =
                        activity?.getSupportFragmentManager()
                            ?.findFragmentByTag("InputTipsPanelFragment")
                    val f = fragment as? InputTipsPanelFragment
                    f?.onHiddenChanged(false)

                    KanasReporter.reportElementShow("RS_PANEL")
                }
            }
        }
    }

    fun release() {
        // The popup exists only on API 23 and above, matching the condition under which init
        // creates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyboardObserver?.dismissPopup()
        }
    }

    private fun showKeyboard() {
        // Requesting focus gives the soft keyboard a target; once it opens, the observer's onOpen
        // switches the panel to KEYBOARD.
        inputEditText?.let { editor ->
            editor.requestFocus()
            ToastUtils.showSoftInput(editor)
        }
    }

    /**
     * Returns true only when the limit dialog blocked the switch, meaning callers should stop;
     * every other path returns false, including the keyboard resize case.
     */
    fun switchPanel(panelType: PanelEnum, height: Int = 0): Boolean {
        // 键盘已显示时只调整面板高度
        if (panelType == PanelEnum.KEYBOARD && currentPanel == PanelEnum.KEYBOARD) {
            // Resizing an open keyboard animates only the container height, with no views to swap,
            // and leaves currentPanel unchanged.
            animatePanelHeight(getKeyboardHeight(), height, null, null)

            return false
        }

        // The quota check covers switching to any different panel except PLUS and NONE, the
        // keyboard included; choosing the current panel skips it. For example, a limited user
        // tapping the emoji button sees the dialog and stays on the current panel.
        if ((panelType != PanelEnum.PLUS) && (panelType != PanelEnum.NONE) && (panelType != currentPanel)) {
            val chatId = chatViewModel?.getTargetId() ?: ""
            val isBotChatLimit: Boolean? = chatViewModel?.getBotChatLimit()?.getValue()
            if (!ChatLimitDialog.showLimitDialog(isBotChatLimit, activity, chatId)) {
                return true
            }
        }

        // Opening any non-keyboard panel, or hiding everything, first dismisses the soft keyboard.
        if (panelType != PanelEnum.KEYBOARD) {
            KeyboardUtil.hideKeyboard(panelContainer)
        }

        val newPanel = panels[panelType]
        val oldPanel = panels[currentPanel]

        // The keyboard's height comes from the caller, and other panels use the value their
        // getLabelColor returns. A missing entry gives 0, so switching to NONE without a
        // registered NONE panel collapses the container to 0.
        val newHeight: Int = if (panelType == PanelEnum.KEYBOARD) {
            height
        } else {
            newPanel?.getLabelColor() ?: 0
        }
        val oldHeight: Int = oldPanel?.getLabelColor() ?: 0
        val newView = newPanel?.getContentView()
        val oldView = oldPanel?.getContentView()

        // oldPanel was read before currentPanel changes below, so the outgoing panel gets its icon
        // state and the incoming one its selected state before the animation starts.
        newPanel?.applySelectedState()
        oldPanel?.applyIconRes()
        animatePanelHeight(oldHeight, newHeight, oldView, newView)

        this.currentPanel = panelType
        return false
    }


    /**
     * 高度动画
     */
    private fun animatePanelHeight(
        fromHeight: Int,
        toHeight: Int,
        oldView: View?,
        newView: View?
    ) {
        // Runs for 200 ms with deceleration. At start it shows the container and the new view and
        // hides the old one, so the views swap at once while the height animates, for example from
        // 0 to 600 when a panel of height 600 opens from NONE.
        val animator = ValueAnimator.ofInt(fromHeight, toHeight)
        animator.setDuration(200)
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            this.onPanelAnimationUpdate(it)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (panelContainer != null) {
                    panelContainer?.visibility = View.VISIBLE
                }
                newView?.visibility = View.VISIBLE
                oldView?.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                // Animation completed
            }

            override fun onAnimationCancel(animation: Animator) {
                // Animation cancelled
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Animation repeated
            }
        })
        animator.start()
    }

    // 面板高度动画过程中的监听器
    private fun onPanelAnimationUpdate(animator: ValueAnimator) {

        // Each frame writes the animated value as the container's layout height and requests a new
        // layout.
        val height = animator.getAnimatedValue() as Int
        panelContainer?.setLayoutHeight(height)
        panelContainer?.requestLayoutSafely()
    }

    /**
     * 隐藏面板模式
     */
    fun hidePanel(): Boolean {
        // Returns true when a panel was open and has been collapsed, and false when nothing was
        // shown.
        if (currentPanel != PanelEnum.NONE) {
            switchPanel(PanelEnum.NONE)
            return true
        }
        return false
    }

    /**
     * 获得键盘高度
     */
    fun getKeyboardHeight(): Int {
        // Returns the height last stored through setIndex in the keyboard listener; before the
        // first onOpen it is whatever the KeyboardPanelItem starts with.
        return (
            panels[PanelEnum.KEYBOARD] as KeyboardPanelItem
        ).getIndex()
    }
}
