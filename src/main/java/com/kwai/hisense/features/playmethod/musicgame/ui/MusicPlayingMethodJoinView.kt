/*
 * A card-shaped FrameLayout inflates its own layout and fills it from a ChallengeEntranceCard:
 * gradient background, title, a looping list of subtitles and a colored button text. Tapping it
 * opens a routed page. Each constructor calls initView, so the layout and the click handling exist
 * before bindCard runs, and the lazy view lookups resolve on first use after inflation. The
 * AnimateLoopMusic label starts looping from bindCard and when window focus returns. It stops when
 * focus is lost or the view is detached.
 */
package com.kwai.hisense.features.playmethod.musicgame.ui

import app.analytics.KanasReporter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zalmevik.framework.common.model.music.ChallengeEntranceCard
import com.zalmevik.framework.common.ui.view.AnimateLoopMusic
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.util6.ClickThrottle
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setGradientBackgroundRadius

class MusicPlayingMethodJoinView : FrameLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Each lookup runs once and is cached. The first access must come after initView has inflated
     * the layout, or findViewById's null result is the value kept.
     */
    val textTitle by lazy { findViewById<TextView>(R.id.text_title) }
    val textLabel by lazy { findViewById<AnimateLoopMusic>(R.id.text_label) }
    val textPlay by lazy { findViewById<TextView>(R.id.text_play) }
    val rootBackgroundView by lazy { findViewById<View>(R.id.root_background_view) }

    fun bindCard(card: ChallengeEntranceCard?) {
        // A null card leaves every view as it was.
        card ?: return
        // A malformed or missing color string makes parseColor throw. That color is skipped and
        // logged, and the rest of the card is still bound.
        try {
            // The background gets 12dp corners and a gradient from the begin color at top-left to
            // the end color at bottom-right.
            rootBackgroundView.setGradientBackgroundRadius(
                12.dpToPxRoundedInt(),
                Color.parseColor(card.backgroundColorBegin),
                Color.parseColor(card.backgroundColorEnd),
                GradientDrawable.Orientation.TL_BR
            )
        } catch (e: Exception) {
            Log.w("MusicPlayingMethodJoinView", "invalid background color", e)
        }

        textTitle.text = card.title
        // The label shows only text, with no icon. A null subtitle list becomes empty.
        textLabel.disableIcon()
        textLabel.setTexts(card.subtitleList.orEmpty())
        try {
            textPlay.setTextColor(Color.parseColor(card.btnTxtColor))
        } catch (e: Exception) {
            Log.w("MusicPlayingMethodJoinView", "invalid button text color", e)
        }
        textPlay.text = card.btnTxt


        // Looping starts only if the label reports it can loop, for example when it has texts to
        // cycle.
        if (textLabel.canLoop()) {
            textLabel.startLoop()
        }
    }

    fun initView(context: Context) {
        LayoutInflater
            .from(context)
            .inflate(R.layout.play_method_view_recommend_card, this, true)

        // Taps inside the throttle interval are ignored. Otherwise the generic link route is built
        // with the krn URI as a string extra, navigation follows, and the click is reported.
        setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            ServiceLocator.build("hisense://app/link")
                .putString(
                    "router_request_build_uri",
                    "imv://krn?bundleId=IMVMusicPlayingMethod&componentName=MainPage"
                )
                .navigate(context)
            KanasReporter.reportOperationTask(
                "PAGE_SOUND_PLAY_CLICK"
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping here keeps the loop from running while the view is off the window.
        textLabel.stopLoop()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Resume the marquee when focused, pause it otherwise.
        if (hasWindowFocus) {
            // Regaining focus applies the same canLoop check as bindCard before it restarts.
            if (textLabel.canLoop()) {
                textLabel.startLoop()
            }
        } else {
            textLabel.stopLoop()
        }
    }
}
