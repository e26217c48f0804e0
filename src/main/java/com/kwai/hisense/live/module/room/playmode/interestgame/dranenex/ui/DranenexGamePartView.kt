/*
 * Runs the drawing-and-guessing game board inside a room: it inflates its layout, finds child
 * views lazily, and passes strokes through a GraffitiDataController that wraps the graffiti panel.
 * bindGameInfo compares the drawing user's id with the current account to pick drawer or guesser
 * mode, then shows either the drawing tools or the result entry and refreshes the top tips. Stroke
 * data that arrives before the first layout waits on a one-shot global layout listener, and
 * isLayoutReady gates this. Brush, color and eraser choices are kept in companion fields shared by
 * all instances, saved at several points and restored for the same session. EventBus registration
 * in init is paired with unregistration on detach.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import app.account.AccountHolder
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.common.view.swipe.SwipeLayout
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager
import com.kwai.hisense.live.module.room.playmode.interestgame.common.model.GameEffectConfig
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GraffitiPanelStateEvent
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.GraffitiDataController
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.GraffitiModeEnum
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.GraffitiPanelView
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.GraffitiView
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.model.DrawData
import com.kwai.sun.hisense.R
import room.playmode.interest.InterestGameViewModel
import guide.DrawGuideState
import ktv.room.logging.IxreNixLogger
import app.logging2.Logger2
import app.logging2.ModuleLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kwai.common.android.view.ViewUtils
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.ui.util.dpToPxRoundedInt

/**
 * @描述： 你画我猜 游戏主体 页面
 */
class DranenexGamePartView : DranenexBasePartView {


    /**
     * Receives draw data that DataListener forwards while graffitiPanelShowing equals isMinimized,
     * and the whole drawing when the expand button is tapped in the full view.
     */
    interface OnDrawDataUpdateListener {
        fun onDataUpdate(drawData: DrawData?)
    }

    /**
     * Static state shared by every instance for the life of the process, so tool choices survive
     * this view being detached and a new one being created.
     */
    companion object {
        /**
         * Set to true by the expand click in the full view. DataListener compares it with
         * isMinimized: a minimized view forwards strokes only while this is true, and a full view
         * only while it is false.
         */
        var graffitiPanelShowing = false

        /**
         * Compared with the current session id in bindGameInfo; saved tool choices are restored
         * only when the two match.
         */
        private var lastSessionId: String? = ""

        /**
         * -1 means no saved choice; restoring needs both indices to be something other than -1.
         */
        private var lastBrushIndex: Int = -1
        private var lastColorIndex: Int = -1
        /**
         * Restored together with the two indices, never on its own.
         */
        private var eraserChosen: Boolean = false
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context,
        attributeSet,
        i
    )

    private val constraintGame by lazy { findConstraintGame() }
    private val imageExpand by lazy { findImageExpand() }
    private val viewGraffitiPanel by lazy { findGraffitiPanelView() }
    private val imagePenSize by lazy { findImagePenSize() }
    private val imagePenColor by lazy { findImagePenColor() }
    private val imagePenEraser by lazy { findImagePenEraser() }
    private val imageRedo by lazy { findImageRedo() }
    private val imageUndo by lazy { findImageUndo() }
    private val lottieDrawGuide by lazy { findLottieDrawGuide() }
    private val linearEnterResult by lazy { findLinearEnterResult() }
    private val imageResultRightTips by lazy { findImageResultRightTips() }
    private val textEnterResult by lazy { findTextEnterResult() }
    private val imageBigCountDown by lazy { findImageBigCountDown() }
    private val textGameRunningTips by lazy { findTextGameRunningTips() }
    private val textTimer by lazy { findTextTimer() }
    private val textTopTips by lazy { findTextTopTips() }

    /**
     * Indexed by seconds minus one in setTime; for example, 3 seconds picks index 2, the third
     * drawable.
     */
    private val timerCountIcons = arrayOf(
        R.drawable.ktv_icon_dranenex_game_timer_count_1,
        R.drawable.ktv_icon_dranenex_game_timer_count_2,
        R.drawable.ktv_icon_dranenex_game_timer_count_3,
        R.drawable.ktv_icon_dranenex_game_timer_count_4,
        R.drawable.ktv_icon_dranenex_game_timer_count_5
    )

    /**
     * Created on first access with the panel, the current room id and a DataListener for this
     * view; bindGameInfo later calls setMode with 0 or 1 depending on the role.
     */
    private val mGraffitiController: GraffitiDataController by lazy {
        GraffitiDataController(
            viewGraffitiPanel,
            0,
            IxreNixManager.getInstance().roomId,
            DataListener(this)
        )
    }

    /**
     * Becomes true after the first global layout; until then initDrawData defers applying data.
     */
    private var isLayoutReady = false
    private var gameInfo: RoomDranenexGameInfo? = null
    /**
     * Set only by minimizeGame; it controls the countdown sound, panel-state events, the expand
     * click and stroke forwarding.
     */
    private var isMinimized = false
    /**
     * Invoked with the clicked view's id, from the expand button while minimized or from the
     * result entry.
     */
    private var listener: ((Int) -> Unit)? = null
    var onDrawDataUpdateListener: OnDrawDataUpdateListener? = null

    /**
     * Inflating first matters because initListeners and bindClickListeners touch the lazy find*
     * properties, which need the inflated children; the EventBus registration is undone in
     * onDetachedFromWindow.
     */
    init {
        inflate(context, R.layout.ktv_layout_dranenex_game_part, this)
        initListeners()
        bindClickListeners()
        EventBus.getDefault().register(this)
    }

    /**
     * A nested, not inner, class, so it reaches the view's private members through the explicit
     * view reference.
     */
    private class DataListener(private val view: DranenexGamePartView) : GraffitiDataController.GraffitiDataListener {

        override fun onNewContent(drawData: DrawData?) {
            // Example: a minimized view with graffitiPanelShowing true forwards the data; the same
            // view with the flag false drops it.
            if (graffitiPanelShowing == view.isMinimized) {
                view.onDrawDataUpdateListener?.onDataUpdate(drawData)
            }

            // Once a new stroke arrives and the panel has strokes, the first-draw guide is hidden
            // if it is still visible.
            if (view.viewGraffitiPanel.hasStrokes()) {
                if (view.lottieDrawGuide.visibility == View.VISIBLE) {
                    view.lottieDrawGuide.visibility = View.GONE
                }
            }
        }

        /**
         * Mirrors the eraser state on its button: selected with a translucent rounded background,
         * or unselected with resource 0, which clears the background.
         */
        override fun onEraserChoseStateChanged(isChose: Boolean) {
            view.imagePenEraser.setSelected(isChose)
            view.imagePenEraser.setBackgroundResource(if (isChose) R.drawable.ktv_bg_white30_corner_100 else 0)
        }
    }

    private fun findConstraintGame() = asView.findViewById<ConstraintLayout>(R.id.constraint_game)

    private fun findImageExpand() = asView.findViewById<ImageView>(R.id.image_expand)

    private fun findGraffitiPanelView() = asView.findViewById<GraffitiPanelView>(R.id.view_draw_panel_view)

    private fun findImagePenSize() = asView.findViewById<ImageView>(R.id.image_pen_size)

    private fun findImagePenColor() = asView.findViewById<ImageView>(R.id.image_pen_color)

    private fun findImagePenEraser() = asView.findViewById<ImageView>(R.id.image_pen_eraser)

    private fun findImageRedo() = asView.findViewById<ImageView>(R.id.image_redo)

    private fun findImageUndo() = asView.findViewById<ImageView>(R.id.image_undo)

    private fun findLottieDrawGuide() = asView.findViewById<KwaiLottieAnimationView>(R.id.lottie_draw_guide)

    private fun findLinearEnterResult() = asView.findViewById<LinearLayout>(R.id.linear_enter_result)

    private fun findImageResultRightTips() = asView.findViewById<ImageView>(R.id.image_result_right_tips)

    private fun findTextEnterResult() = asView.findViewById<TextView>(R.id.text_enter_result)

    private fun findImageBigCountDown() = asView.findViewById<ImageView>(R.id.image_big_count_down)

    private fun findTextGameRunningTips() = asView.findViewById<TextView>(R.id.text_game_running_tips)

    private fun findTextTimer() = asView.findViewById<TextView>(R.id.text_timer)

    private fun findTextTopTips() = asView.findViewById<TextView>(R.id.text_top_tips)

    @SuppressLint("SetTextI18n")
    override fun setTime(seconds: Long) {
        textTimer.visibility = View.VISIBLE
        textTimer.text = "${seconds}s"
        val count = seconds.toInt()
        when (count) {
            1, 2, 3, 4, 5 -> {
                imageBigCountDown.visibility = View.VISIBLE
                imageBigCountDown.setImageResource(timerCountIcons[count - 1])
                // The sound plays only in the full view, and only when the effect config has a
                // non-empty countDownSound; a null effect player skips playback.
                if (!isMinimized) {
                    val config: GameEffectConfig? = InterestGameViewModel.effectConfig
                    val countDownSound = config?.countDownSound
                    if (!countDownSound.isNullOrEmpty()) {
                        IxreNixLogger.logWithTag("DranenexGameFragment", "playEffectSound count down")
                        IxreNixManager.getInstance().getEffectPlayer()?.playEffect(countDownSound)
                    }
                }
            }
            else -> imageBigCountDown.visibility = View.GONE
        }
    }

    /**
     * Sets the initial undo/redo state, refreshes those buttons on every content change, and sends
     * new content to the panel's notifyNewContent, which reaches the controller's DataListener.
     */
    private fun initListeners() {
        updateUndoRedoState()
        viewGraffitiPanel.setGraffitiListener(object : GraffitiView.GraffitiListener {
            override fun onContentChanged() {
                updateUndoRedoState()
            }

            override fun onNewContent() {
                viewGraffitiPanel.notifyNewContent()
            }
        })

        // The layout listener removes itself on the first call, so isLayoutReady flips once.
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    if (AppContextHolder.isDebuggable()) {
                        IxreNixLogger.logWithTag("DranenexGame", "DranenexGamePartView viewTreeObserver initView  isGlobalLayout")
                    }
                    isLayoutReady = true
                }
            })
        }
    }

    fun isEraserChosen(): Boolean {
        return viewGraffitiPanel.isEraserChosen()
    }

    /**
     * Copies the session id and current tool choices into the companion; called on detach, on
     * panel-state events and before opening the expanded panel.
     */
    fun saveDrawState() {
        lastSessionId = gameInfo?.sessionId
        lastBrushIndex = getSelectedBrushIndex()
        lastColorIndex = getSelectedColorIndex()
        eraserChosen = isEraserChosen()
    }

    /**
     * Shrinks the game card to 364dp high with 10dp side margins and shows the expand icon;
     * reassigning layoutParams makes the size change take effect. If the params are not
     * ConstraintLayout params, the sizing is skipped.
     */
    fun minimizeGame() {
        isMinimized = true
        val layoutParams = constraintGame.layoutParams
        (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            height = 364.dpToPxRoundedInt()
            this.marginStart = 10.dpToPxRoundedInt()
            this.marginEnd = 10.dpToPxRoundedInt()
        }
        constraintGame.layoutParams = layoutParams
        imageExpand.visibility = View.VISIBLE
        imageExpand.setImageResource(R.drawable.ktv_icon_dranenex_game_minimize)
    }

    /**
     * Applies the data at once when layout is done; otherwise it adds a separate one-shot listener
     * per call, so several early calls each apply their own list at the first layout.
     */
    fun initDrawData(drawDataList: List<DrawData>?) {
        if (!isLayoutReady) {
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        if (AppContextHolder.isDebuggable()) {
                            drawDataList?.forEach {
                                IxreNixLogger.logWithTag("DranenexGame", "DranenexGamePartView viewTreeObserver initDrawData : ${it.wholePath?.size}")
                            }
                        }
                        isLayoutReady = true
                        mGraffitiController.applyDrawData(drawDataList)
                    }
                })
            }
        } else {
            mGraffitiController.applyDrawData(drawDataList)
        }
    }

    /**
     * Redo follows canRedo and undo follows hasStrokes; disabled buttons are dimmed to 0.3 alpha.
     */
    private fun updateUndoRedoState() {
        imageRedo.isEnabled = viewGraffitiPanel.canRedo()
        imageUndo.isEnabled = viewGraffitiPanel.hasStrokes()
        imageRedo.alpha = if (viewGraffitiPanel.canRedo()) 1.0f else 0.3f
        imageUndo.alpha = if (viewGraffitiPanel.hasStrokes()) 1.0f else 0.3f
    }

    /**
     * The drawer sees their own selected word, taken from their entry in playerInfos; everyone
     * else sees the hint.
     */
    fun updateTopTips(gameInfo: RoomDranenexGameInfo) {
        val selfWord = gameInfo.playerInfos
            .firstOrNull { it.playerInfo?.userId == AccountHolder.getUserId() }

        if (gameInfo.drawingUser?.userId == AccountHolder.getUserId()) {
            ModuleLogger.log(Logger2.ImLogger, "DranenexGamePartView", "drawingUser selectWord:${selfWord?.selectedWord}")
            textTopTips.setText(selfWord?.selectedWord)
        } else {
            val newText = gameInfo.hint
            val oldText = textTopTips.getText()?.toString()
            // When the hint text changes, the label pulses twice to 1.2x scale on both axes over
            // 1600 ms; an unchanged hint is set again without animation.
            if (newText != oldText) {
                val animatorX = ObjectAnimator.ofFloat(textTopTips, "scaleX", 1f, 1.2f, 1f, 1.2f, 1f).setDuration(1600)
                val animatorY = ObjectAnimator.ofFloat(textTopTips, "scaleY", 1f, 1.2f, 1f, 1.2f, 1f).setDuration(1600)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animatorX, animatorY)
                animatorSet.start()
            }
            textTopTips.setText(gameInfo.hint)

            // When the local player's status is 4, the result entry gets a new background and
            // loses its click handler, and the tick icon and the drawing player's word are shown.
            if (selfWord?.status == 4) {
                val drawingPlayer = gameInfo.playerInfos.firstOrNull { it.playerInfo?.userId == gameInfo.drawingUser?.userId }
                linearEnterResult.setBackgroundResource(R.drawable.bg_semi_5bff9e)
                linearEnterResult.setOnClickListener(null)
                imageResultRightTips.visibility = View.VISIBLE
                textEnterResult.text = drawingPlayer?.selectedWord
            }
        }
    }

    fun getDrawBitmap(): Bitmap? {
        return viewGraffitiPanel.getDrawBitMap()
    }

    fun getSelectedBrushIndex(): Int {
        return viewGraffitiPanel.getSelectedBrushIndex()
    }

    fun getSelectedColorIndex(): Int {
        return viewGraffitiPanel.getSelectedColorIndex()
    }

    /**
     * Builds a snapshot of the whole canvas marked isWholePath; seq is the controller's sequence
     * plus one, for example 41 when the sequence is 40.
     */
    fun getWholeDrawData(): DrawData {
        return DrawData().apply {
            wholePath = viewGraffitiPanel.getWholeDrawPath()
            isWholePath = true
            seq = (mGraffitiController.getSequence() + 1)
        }
    }

    /**
     * Undoes what bindGameInfo and init set up: it removes the panel from the swipe layout's
     * ignored views, releases the controller, unregisters from EventBus, and then saves the tool
     * state read from the panel.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val swipeLayout: SwipeLayout? = RoomSideSlipManager.findSwipeLayout(context)
        if (swipeLayout != null) {
            swipeLayout.removeIgnoredView(viewGraffitiPanel)
        }
        mGraffitiController.release()
        EventBus.getDefault().unregister(this)
        saveDrawState()
    }


    /**
     * Applies tool choices coming from the expanded panel, only in the full view, and saves them
     * so a later bind with the same session restores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GraffitiPanelStateEvent) {
        if (!isMinimized) {
            viewGraffitiPanel.setColorIndex(event.selectedColorIndex)
            viewGraffitiPanel.setBrushIndex(event.selectedBrushIndex)
            viewGraffitiPanel.setEraserChosen(event.eraserChose)
            saveDrawState()
        }
    }

    fun setBrushIndex(brushIndex: Int) {
        viewGraffitiPanel.setBrushIndex(brushIndex)
    }

    fun setColorIndex(colorIndex: Int) {
        viewGraffitiPanel.setColorIndex(colorIndex)
    }

    fun setEraserChose(chose: Boolean) {
        viewGraffitiPanel.setEraserChosen(chose)
    }

    fun setListener(listener: ((Int) -> Unit)) {
        this.listener = listener
    }

    /**
     * Shows or hides all five tool buttons together.
     */
    fun setToolViewVisible(show: Boolean) {
        if (show) {
            imagePenSize.visibility = View.VISIBLE
            imagePenColor.visibility = View.VISIBLE
            imagePenEraser.visibility = View.VISIBLE
            imageRedo.visibility = View.VISIBLE
            imageUndo.visibility = View.VISIBLE
        } else {
            imagePenSize.visibility = View.GONE
            imagePenColor.visibility = View.GONE
            imagePenEraser.visibility = View.GONE
            imageRedo.visibility = View.GONE
            imageUndo.visibility = View.GONE
        }

    }

    /**
     * Null is ignored; a single item goes through the same layout gating as a full list.
     */
    fun addDrawData(drawData: DrawData?) {
        if (drawData != null) {
            initDrawData(mutableListOf(drawData))
        }
    }

    /**
     * Each tool button forwards to the matching panel toggle or undo/redo action.
     */
    private fun bindClickListeners() {
        //<editor-fold desc="点击事件">
        imagePenSize.setOnClickListener {
            //画笔
            viewGraffitiPanel.toggleBrushView()
        }
        imagePenColor.setOnClickListener {
            //颜色
            viewGraffitiPanel.togglePalletView()
        }
        imagePenEraser.setOnClickListener {
            //橡皮擦
            viewGraffitiPanel.toggleEraser()
        }
        imageRedo.setOnClickListener {
            //重做
            viewGraffitiPanel.redo()
        }
        imageUndo.setOnClickListener {
            //撤销
            viewGraffitiPanel.undo()
        }
        // While minimized, the click goes to the listener. Otherwise it records the view's screen
        // Y, pushes the whole drawing to onDrawDataUpdateListener, hides popups, saves tool state,
        // and opens GraffitiPanelFragment at that Y. A context that is not a FragmentActivity
        // passes a null fragment manager.
        imageExpand.clickWithTrigger {
            //展开或者收起
            if (isMinimized) {
                listener?.invoke(it.id)
            } else {
                graffitiPanelShowing = true
                val location = IntArray(2)
                this.getLocationOnScreen(location)

                val wholeDrawData = getWholeDrawData()
                onDrawDataUpdateListener?.onDataUpdate(wholeDrawData)
                viewGraffitiPanel.hidePopups()

                saveDrawState()
                GraffitiPanelFragment.show(
                    (this.context as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager,
                    location[1]
                )
            }
        }
        // Taps are dropped when ClickThrottle reports a short interval since the last one.
        linearEnterResult.setOnClickListener {
            //进入结算
            if (!ClickThrottle.isShortInterval()) {
                listener?.invoke(it.id)
            }
        }
        //</editor-fold>
    }

    /**
     * The drawer gets mode 0, the tools, the expand button, a one-time guide tracked by
     * DrawGuideState, and restored tool choices for the same session. The panel is also added to
     * the swipe layout's ignored views, so swipes on it are left to drawing.
     */
    override fun bindGameInfo(gameInfo: RoomDranenexGameInfo) {
        this.gameInfo = gameInfo

        if (gameInfo.drawingUser?.userId == AccountHolder.getUserId()) {//画手
            mGraffitiController.setMode(0)
            setToolViewVisible(!GraffitiModeEnum.isLocalMode(0))
            linearEnterResult.visibility = View.GONE
            imageExpand.visibility = View.VISIBLE
            if (!(DrawGuideState.isShown())) {
                DrawGuideState.markShown()
                lottieDrawGuide.visibility = View.VISIBLE
            }

            if (gameInfo.sessionId == lastSessionId && lastBrushIndex != -1 && lastColorIndex != -1) {
                viewGraffitiPanel.setColorIndex(lastColorIndex)
                viewGraffitiPanel.setBrushIndex(lastBrushIndex)
                viewGraffitiPanel.setEraserChosen(eraserChosen)
            }

            RoomSideSlipManager.findSwipeLayout(context)?.addIgnoredView(viewGraffitiPanel)
        } else {//猜手
            mGraffitiController.setMode(1)
            setToolViewVisible(!GraffitiModeEnum.isLocalMode(1))
            if (gameInfo.playerInfos.any { it.isLocalPlayer }) {
                linearEnterResult.visibility = View.VISIBLE
            } else {
                textGameRunningTips.visibility = View.VISIBLE
            }
        }

        updateTopTips(gameInfo)
    }

    /**
     * True when this player entry belongs to the signed-in account; a null playerInfo compares its
     * null id with the account id.
     */
    private val RoomDranenexGameInfo.DranenexPlayerInfo.isLocalPlayer
        get() = playerInfo?.userId == AccountHolder.getUserId()
}
