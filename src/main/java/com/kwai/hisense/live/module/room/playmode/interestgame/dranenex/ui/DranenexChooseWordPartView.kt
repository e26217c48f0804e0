/*
 * Shows the word-choosing stage of a drawing round in two modes, chosen by whether the drawing
 * user is the logged-in account. Other players see the drawer's avatar and nickname, a seat-order
 * hint and a waiting animation. The drawer sees up to six candidate words plus refresh and random
 * buttons. bindGameInfo switches the modes by toggling visibility, and showWordCandidates fills
 * words only while the word flow is visible, so it must run after bindGameInfo has taken the
 * drawer branch. Clicks leave through two callbacks registered with setListener and
 * setWordListener, and ClickThrottle drops any click that comes too soon after the last one.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import app.account.AccountHolder
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import app.image.ImageLoader
import kotlin.random.Random
import app.util6.ClickThrottle

class DranenexChooseWordPartView : DranenexBasePartView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, id: Int) : super(
        context,
        attributeSet,
        id
    )

    /**
     * Each lazy view below is found by id inside asView on first access and reused after that, so
     * a view missing from the inflated layout fails only when it is first read.
     */
    val constraintChooseWord: ConstraintLayout by lazy {
        findConstraintLayout(this)
    }

    val textChooseWordTips: TextView by lazy {
        findTextChooseWordTips(this)
    }

    val flowChooseWord: Flow by lazy {
        findFlowChooseWord(this)
    }

    val textChooseWord1: TextView by lazy {
        findTextChooseWord1(this)
    }

    val textChooseWord2: TextView by lazy {
        findTextChooseWord2(this)
    }

    val textChooseWord3: TextView by lazy {
        findTextChooseWord3(this)
    }

    val textChooseWord4: TextView by lazy {
        findTextChooseWord4(this)
    }

    val textChooseWord5: TextView by lazy {
        findTextChooseWord5(this)
    }

    val textChooseWord6: TextView by lazy {
        findTextChooseWord6(this)
    }

    val textChooseWordRefresh: TextView by lazy {
        findTextChooseWordRefresh(this)
    }

    val textChooseWordRandom: TextView by lazy {
        findTextChooseWordRandom(this)
    }

    val imageChooseWordUser: KwaiImageView by lazy {
        findImageChooseWordUser(this)
    }

    val textChooseWordUser: TextView by lazy {
        findTextChooseWordUser(this)
    }

    val textChooseWordUserTips: TextView by lazy {
        findTextChooseWordUserTips(this)
    }

    val lottieChooseGameWaiting: KwaiLottieAnimationView by lazy {
        findLottieChooseGameWaiting(this)
    }

    val textTimer: TextView by lazy {
        findTextTimer(this)
    }

    val textTopTips: TextView by lazy {
        findTextTopTips(this)
    }

    /**
     * The order here fixes the word slots: index 0 is textChooseWord1, and showWordCandidates and
     * the random pick both rely on this order.
     */
    private val wordViews: ArrayList<TextView> = ArrayList()
    /**
     * Set through setListener and called only by the refresh button, with that button's view id as
     * the argument.
     */
    private var wordIndexListener: ((Int) -> Unit)? = null
    /**
     * Set through setWordListener and receives the chosen word's text, from either a direct tap or
     * the random button; a null text is sent as an empty string.
     */
    private var wordTextListener: ((String) -> Unit)? = null

    init {
        // The lazy views resolve through asView, so none may be touched before this
        // inflate. Every wordViews.add below forces that lookup.
        inflate(context, R.layout.ktv_layout_dranenex_choose_part, this)
        wordViews.add(textChooseWord1)
        wordViews.add(textChooseWord2)
        wordViews.add(textChooseWord3)
        wordViews.add(textChooseWord4)
        wordViews.add(textChooseWord5)
        wordViews.add(textChooseWord6)
        wordViews.forEach {
            // Narrow screens, whose short side is under 360 dp, shrink each word view to 90 dp
            // wide so the flow still fits; wider screens keep the layout's width.
            if (ScreenUtils.pxToDp(ScreenUtils.getScreenShortSide().toFloat()) < 360) {
                it.layoutParams?.width = 90.dpToPxRoundedInt()
            }
            it.setOnClickListener { view ->
              if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
              }
                // Sends the text of the tapped word view, which is the forEach item and not the
                // click's view parameter.
                wordTextListener?.invoke(it.text?.toString() ?: "")
            }
        }

        textChooseWordRefresh.setOnClickListener {
          if (ClickThrottle.isShortInterval()) {
            return@setOnClickListener
          }
            wordIndexListener?.invoke(it.id)
        }

        textChooseWordRandom.setOnClickListener {
          if (ClickThrottle.isShortInterval()) {
            return@setOnClickListener
          }
            // Picks one of the six word views
            val index = Random.nextInt(0, wordViews.size)
            wordTextListener?.invoke(wordViews[index].text?.toString() ?: "")
        }
    }

    private fun findConstraintLayout(view: DranenexChooseWordPartView): ConstraintLayout =
        view.asView.findViewById(R.id.constraint_choose_word)

    private fun findTextChooseWordTips(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_tips)

    private fun findFlowChooseWord(view: DranenexChooseWordPartView): Flow =
        view.asView.findViewById(R.id.flow_choose_word)

    private fun findTextChooseWord1(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_1)

    private fun findTextChooseWord2(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_2)

    private fun findTextChooseWord3(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_3)

    private fun findTextChooseWord4(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_4)

    private fun findTextChooseWord5(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_5)

    private fun findTextChooseWord6(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_6)

    private fun findTextChooseWordRefresh(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_refresh)

    private fun findTextChooseWordRandom(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_random)

    private fun findImageChooseWordUser(view: DranenexChooseWordPartView): KwaiImageView =
        view.asView.findViewById(R.id.image_choose_word_user)

    private fun findTextChooseWordUser(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_user)

    private fun findTextChooseWordUserTips(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_choose_word_user_tips)

    private fun findLottieChooseGameWaiting(view: DranenexChooseWordPartView): KwaiLottieAnimationView =
        view.asView.findViewById(R.id.lottie_choose_game_waiting)

    private fun findTextTimer(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_timer)

    private fun findTextTopTips(view: DranenexChooseWordPartView): TextView =
        view.asView.findViewById(R.id.text_top_tips)

    @SuppressLint("SetTextI18n")
    override fun bindGameInfo(gameInfo: RoomDranenexGameInfo) {
        // If drawingUser is null, its id is null, so this branch runs whenever the account id is
        // non-null, and the drawer's avatar and name are then left unchanged.
        if (gameInfo.drawingUser?.userId != AccountHolder.getUserId()) {
            // indexOfFirst returns -1 when no player matches the drawer, which gives an orderNo of
            // 0 or 1. For example, index 2 gives seat 3 if the creator has joined and seat 4 if
            // not.
            val index =
                gameInfo.playerInfos.indexOfFirst { it.playerInfo?.userId == gameInfo.drawingUser?.userId }
            // 1-based seat number, shifted by one more when the creator has not joined
            val orderNo = if (gameInfo.creatorIsJoin) (index + 1) else (index + 2)
            textChooseWordTips.text = "按麦位顺序，${orderNo}麦选词"

            // The word controls are hidden here, and showWordCandidates then ignores later word
            // lists until the drawer branch makes the flow visible again.
            flowChooseWord.visibility = View.GONE
            textChooseWordRefresh.visibility = View.GONE
            textChooseWordRandom.visibility = View.GONE

            gameInfo.drawingUser?.let {
                ImageLoader.load(imageChooseWordUser, it.avatar)
                textChooseWordUser.text = it.nickName
            }

            // One listener is shared by the avatar and the nickname, so tapping either opens the
            // drawer's user card. It is set again on every bind and captures the latest gameInfo.
            val onClick = OnClickListener {
                onDrawingUserClick(gameInfo, it)
            }

            imageChooseWordUser.setOnClickListener(onClick)
            textChooseWordUser.setOnClickListener(onClick)

            imageChooseWordUser.visibility = View.VISIBLE
            textChooseWordUser.visibility = View.VISIBLE
            textChooseWordUserTips.visibility = View.VISIBLE
            lottieChooseGameWaiting.visibility = View.VISIBLE
        } else {
            imageChooseWordUser.visibility = View.GONE
            textChooseWordUser.visibility = View.GONE
            textChooseWordUserTips.visibility = View.GONE
            lottieChooseGameWaiting.visibility = View.GONE

            flowChooseWord.visibility = View.VISIBLE
            textChooseWordRefresh.visibility = View.VISIBLE
            textChooseWordRandom.visibility = View.VISIBLE

            // Visibility is set before the words are passed on, because showWordCandidates returns
            // early unless the flow is already visible.
            val words = gameInfo.wordCandidates
            showWordCandidates(words)
        }
    }

    private fun onDrawingUserClick(gameInfo: RoomDranenexGameInfo, view: View) {
        // The host context must be a FragmentActivity or this cast throws. A missing drawer id is
        // passed as an empty string.
        RoomUserCardFragment.show(context as FragmentActivity, gameInfo.drawingUser?.userId ?: "")
    }

    @SuppressLint("SetTextI18n")
    override fun setTime(second: Long) {
        // The timer stays hidden until the first tick and then shows whole seconds with an "s"
        // suffix, so 15 displays as 15s.
        textTimer.visibility = View.VISIBLE
        textTimer.text = "${second}s"
    }

    fun showWordCandidates(words: List<String>) {

        // Visibility acts as the mode flag: only the drawer branch of bindGameInfo leaves the flow
        // visible.
        if (flowChooseWord.visibility != View.VISIBLE) {
            return
        }
        words.forEachIndexed { index, word ->
            if (index >= wordViews.size) {
                return
            }
            wordViews[index].text = word
        }
    }

    /**
     * Replaces any earlier refresh callback, and only the latest one is kept.
     */
    fun setListener(listener: (Int) -> Unit) {
        wordIndexListener = listener
    }

    /**
     * Replaces any earlier word callback. Both the word taps and the random button call whichever
     * listener is set at the moment of the click.
     */
    fun setWordListener(listener: (String) -> Unit) {
        wordTextListener = listener
    }
}
