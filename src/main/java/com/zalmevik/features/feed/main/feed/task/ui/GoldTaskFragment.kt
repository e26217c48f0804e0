/*
 * Shows a feed gold-coin task panel that copies the live data of FeedGoldTaskManager into its
 * views. After inflation, onViewCreated gives the animation view a text delegate and a
 * default-typeface font delegate, and only then registers observers bound to the view lifecycle.
 * The coin, round and progress observers write text and progress-ring values. The play-state
 * observer switches between a static image and the animation, and the two interaction observers
 * show, hide and fill the action row. The play-state branch reads the latest playCoins value, so
 * it depends on the coin stream too.
 */
package com.zalmevik.features.feed.main.feed.task.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.solmelix.FeedGoldTaskManager
import app.logging2.ModuleLogger
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.kwai.sun.hisense.R
import text.bidi.HtmlText

class GoldTaskFragment : BaseFragment() {

    /**
     * These lookups call requireView(), so they are touched only from onViewCreated onward.
     * Before that, requireView() throws.
     */
    private val videoImage: ImageView get() = requireView().findViewById(R.id.image_video_gold_task)
    /**
     * Each read runs findViewById again and caches nothing, so an observer that touches a view
     * several times repeats the lookup each time.
     */
    private val videoAnimView: KwaiLottieAnimationView get() = requireView().findViewById(R.id.image_video_gold_task_anim)
    private val goldTaskCoinText: TextView get() = requireView().findViewById(R.id.text_gold_task_coin)
    private val goldTaskRoundText: TextView get() = requireView().findViewById(R.id.text_gold_task_round)
    private val videoProgressBar: CircleProgressBar get() = requireView().findViewById(R.id.progress_video_gold_task)

    private val actionImage: ImageView get() = requireView().findViewById(R.id.image_action_gold_task)
    private val actionText: TextView get() = requireView().findViewById(R.id.text_action_gold_task)
    private val actionTotalCoinText: TextView get() = requireView().findViewById(R.id.text_action_total_coin)

    /**
     * Kept so the coin observer can replace text inside the animation; initAnimationDelegates
     * assigns it before any observer is registered.
     */
    private var textDelegate: TextDelegate? = null

    companion object {
        /**
         * Animation text whose value equals this tag is swapped through the TextDelegate, e.g. a
         * playCoins first value of 12.7 shows "+12".
         */
        const val ccTag="[cc]"

        @JvmStatic
        fun newInstance(): GoldTaskFragment {
            return GoldTaskFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.feed_layout_feed_gold_task, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Delegates are set up first so that every observer callback finds textDelegate already
        // assigned.
        initAnimationDelegates()
        observeTaskData()
    }

    private fun initAnimationDelegates() {
        TextDelegate(videoAnimView).also {
            textDelegate = it
            videoAnimView.setTextDelegate(it)
        }
        // Every font family the animation asks for is drawn with the system default typeface.
        videoAnimView.setFontAssetDelegate(DefaultTypefaceProvider())
    }

    class DefaultTypefaceProvider : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String?): Typeface {
            return Typeface.DEFAULT
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeTaskData() {
        val manager = FeedGoldTaskManager
        // The pair's first value goes into the animation and the second into the coin text, both
        // truncated by toInt, e.g. 3.9 becomes "+3"; null values are ignored.
        manager.playCoins.observe(viewLifecycleOwner, Observer { data ->
            data ?: return@Observer

            textDelegate?.setText(ccTag,"+${data.first.toInt()}")
            goldTaskCoinText.text = "+${data.second.toInt()}"
        })
        manager.playProgress.observe(viewLifecycleOwner, Observer { data ->
            data ?: return@Observer
            // A pair of (2, 5) shows "2/5".
            goldTaskRoundText.text = "${data.first}/${data.second}"
        })
        manager.playState.observe(viewLifecycleOwner, Observer { action ->
            action ?: return@Observer
            // Falls back to 0 when no coin data has arrived yet, which keeps the coin text hidden
            // in the else branch.
            val lastPlayed = manager.playCoins.value?.second ?: 0
            ModuleLogger.FEED.log("FeedGoldTaskManager", "play task display success: ${action} ${lastPlayed}")
            when (action) {
                // State 0 hides the image, animation and ring but leaves the coin text as it is.
                0 -> {
                    videoImage.visibility = View.GONE
                    videoAnimView.visibility = View.GONE
                    videoProgressBar.visibility = View.GONE
                }
                // State 2 fades the image out over 280 ms, restarts the animation from its start,
                // calls onPlayNext and hides the coin text; the text is refreshed so a later state
                // can reveal it with the right value.
                2 -> {
                    videoImage.animate().alpha(0f).setDuration(280L).start()
                    videoAnimView.setProgress(0f)
                    videoAnimView.visibility = View.VISIBLE
                    videoAnimView.resumeAnimation()
                    manager.onPlayNext()
                    videoProgressBar.visibility = View.VISIBLE
                    goldTaskCoinText.visibility = View.GONE
                    if (lastPlayed > 0) {
                        goldTaskCoinText.text = "+${lastPlayed}"
                    }
                }
                else -> {
                    // Full opacity undoes the fade that state 2 started.
                    videoImage.alpha = 1f
                    videoImage.visibility = View.VISIBLE
                    videoAnimView.visibility = View.GONE
                    videoProgressBar.visibility = View.VISIBLE
                    // Only a hidden coin text is touched: it becomes visible if lastPlayed > 0
                    // (e.g. 0 keeps it GONE), and its text is reset.
                    if (!goldTaskCoinText.visibility.equals(View.VISIBLE)) {
                        goldTaskCoinText.visibility =
                            if (lastPlayed > 0) View.VISIBLE else View.GONE
                        goldTaskCoinText.text = "+${lastPlayed}"
                    }
                }
            }
        })
        manager.collectProgress.observe(viewLifecycleOwner, Observer { data ->
            data ?: return@Observer
            // The maximum is written only when it changes, then the progress, e.g. (30, 60) gives
            // max 60 and progress 30.
            if (videoProgressBar.maxProgress != data.second.toInt()) {
                videoProgressBar.maxProgress = data.second.toInt()
            }
            videoProgressBar.setProgress(data.first.toInt())
        })
        manager.interactState.observe(viewLifecycleOwner, Observer { action ->
            action ?: return@Observer
            // Any non-zero state shows the three action views with the total from
            // getInteractCoins; zero hides all three.
            if (action != 0) {
                actionImage.visibility = View.VISIBLE
                actionText.visibility = View.VISIBLE
                actionTotalCoinText.visibility = View.VISIBLE
                actionTotalCoinText.text = "+${manager.getInteractCoins()}"
            } else {
                actionImage.visibility = View.GONE
                actionText.visibility = View.GONE
                actionTotalCoinText.visibility = View.GONE
            }
        })
        manager.interactTaskProgress.observe(viewLifecycleOwner, Observer { data ->
            data ?: return@Observer
            // While the done count (second) is below the target (third), a counter line is built,
            // e.g. (1, 2, 5) gives the like label, a coloured "2", "/5", a line break and the coin
            // label; an unknown type leaves the label empty.
            if (data.second < data.third) {
                // first: 1 = like, 2 = comment, 3 = sing bullet chat
                val interactName = when (data.first) {
                    1 -> "点赞"
                    2 -> "评论"
                    3 -> "唱弹幕"
                    else -> ""
                }
                actionText.text = HtmlText.fromHtml(
                    "${interactName} <font color=#FFE42C>${data.second}</font>/${data.third}<br/>得金币",
                    0
                )
            } else {
                actionText.text = "已完成"
                ModuleLogger.FEED.log("FeedGoldTaskManager", "action task display success: 已完成")
            }
            // The total is refreshed on every progress update, whichever branch ran.
            actionTotalCoinText.text = "+${manager.getInteractCoins()}"
        })
    }
}
