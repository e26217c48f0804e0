/*
 * Shows a reply panel for a moment inside a chat screen and turns taps on it into actions. inflate
 * must run first: it creates the panel, keeps references to its child views and attaches it to
 * rootView. bindData then fills those views from a ReplyMomentInfoResponse and wires up clicks.
 * Suggestion chips send their text through the InputListener set by setInputListener, while the
 * close button writes false to the view model's pinnedLiveData. hide and show only toggle
 * rootView's visibility.
 */
package com.kwai.hisense.features.social.im.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import viewmodel.ChatViewModel
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.setTopMargin
import com.kwai.hisense.features.social.im.model.ReplyMomentInfoResponse
import com.kwai.sun.hisense.R
import service.ServiceLocator

/**
 * The lateinit view fields below are set only by inflate, so calling bindData before inflate
 * throws UninitializedPropertyAccessException.
 */
class ReplyMomentPresenter(private val rootView: ViewGroup, private val chatViewModel: ChatViewModel) {
    private lateinit var baseView: ConstraintLayout
    private lateinit var closeIv: ImageView
    private lateinit var avatar: KwaiImageView
    private lateinit var detail: TextView
    private lateinit var playBtn: View
    private lateinit var audioTimeTv: TextView
    private lateinit var audioLayout: ViewGroup
    private lateinit var suggestInfosScroll: HorizontalScrollView
    private lateinit var suggestInfosContainer: LinearLayout
    private lateinit var titleTv: TextView
    /**
     * Stays null until setInputListener is called; suggestion taps before that do nothing except
     * report the event.
     */
    private var listener: InputListener? = null

    /**
     * Receives the text of a suggestion chip the user tapped.
     */
    interface InputListener {
        fun onSendMessages(message: String)
    }

    fun hide() {
        rootView.visibility = View.GONE
    }

    fun show() {
        rootView.visibility = View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    fun inflate(layoutInflater: LayoutInflater) {
        // Inflating with a null parent and attachToRoot false means the layout root's own layout_
        // attributes are dropped, and addView below gives it rootView's default layout params.
        val baseView = layoutInflater.inflate(
            getLayoutId(), null, false
        )
        baseView.apply {
            // The layout root must be a ConstraintLayout, because the image-only branch of
            // bindData rebuilds its constraints.
            this@ReplyMomentPresenter.baseView = this as ConstraintLayout
            closeIv = this.findViewById(R.id.close_iv)
            avatar = this.findViewById(R.id.avatar)
            detail = this.findViewById(R.id.detail)
            audioLayout = this.findViewById(R.id.audio)
            playBtn = this.findViewById(R.id.btn_play_pause)
            audioTimeTv = this.findViewById(R.id.tv_progress)
            suggestInfosScroll = this.findViewById(R.id.scroll_suggest_infos)
            suggestInfosContainer = this.findViewById(R.id.linear_suggest_infos_container)
            titleTv = this.findViewById(R.id.title)
        }
        rootView.addView(baseView)
    }

    private fun getLayoutId() = R.layout.im_item_reply_moment_normal

    fun setInputListener(listener: InputListener) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    fun bindData(replyMomentData: ReplyMomentInfoResponse, chatViewModel: ChatViewModel) {
        // The panel opens the moment detail on tap only when the "enablePersonalizedBreakSuggest"
        // config is false, which is also its default.
        if (!ServiceLocator.getService(UserProfileProvider::class.java)
                .getConfig(
                    "enablePersonalizedBreakSuggest", false
                )
        ) {
            rootView.clickWithTrigger {
                val appFeatureApi = ServiceLocator.getService(AppFeatureApi::class.java)
                // The moment id is read from the view model's current reply info, not from
                // replyMomentData, and may be null.
                val momentId = chatViewModel.getReplyMomentInfo().value?.momentId
                appFeatureApi.openMomentDetail(
                    rootView.context,
                    momentId,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    0,
                    "",
                    0
                )
            }
        }

        closeIv.clickWithTrigger {
            // The presenter does not hide itself here; it only writes false to pinnedLiveData for
            // whatever observes it.
            chatViewModel.pinnedLiveData.value = false
        }

        if (!replyMomentData.imageUrl.isNullOrEmpty()) {
            avatar.visibility = View.VISIBLE
            avatar.I(replyMomentData.imageUrl)
        } else {
            avatar.visibility = View.GONE
        }
        if (!replyMomentData.text.isNullOrEmpty()) {
            detail.visibility = View.VISIBLE
            detail.text = replyMomentData.text
        } else {
            detail.visibility = View.GONE
        }

        var haveAudio = false
        // A null or non-positive duration leaves haveAudio false and leaves audioTimeTv unchanged.
        replyMomentData.audioDurationMs?.let {
            if (it > 0) {
                // Integer division drops the remainder, so 12500 ms shows as "12S" and 900 ms
                // shows as "0S".
                audioTimeTv.text = "${it / 1000}S"
                playBtn.background.setTint(Color.parseColor("#8965FF"))
                haveAudio = true
            }
        }
        // The audio row is shown only when avatar and detail are not both visible
        if (haveAudio && !(avatar.isVisible && detail.isVisible)) {
            audioLayout.visibility = View.VISIBLE
        } else {
            audioLayout.visibility = View.GONE
        }
        // Image only: shrink the avatar and center the title vertically
        if (!replyMomentData.imageUrl
                .isNullOrEmpty() && replyMomentData.text
                .isNullOrEmpty() && (replyMomentData.audioDurationMs ?: 0L) <= 0L
        ) {
            avatar.layoutParams?.apply {
                height = 32.dpToPxRoundedInt()
                width = 32.dpToPxRoundedInt()
            }
            titleTv.setTopMargin(0)
            // Connects the title's top and bottom to id 0, which is ConstraintSet.PARENT_ID, so
            // the title is centered in the panel. Cloning first keeps every other constraint as it
            // was.
            ConstraintSet().apply {
                clone(baseView)
                connect(titleTv.id, ConstraintSet.TOP, 0, ConstraintSet.TOP, 0)
                connect(
                    titleTv.id,
                    ConstraintSet.BOTTOM,
                    0,
                    ConstraintSet.BOTTOM,
                    0
                )
            }.applyTo(baseView)
        }

        if (replyMomentData.suggestInfos.isNullOrEmpty()) {
            suggestInfosScroll.isVisible = false
        } else {
            suggestInfosScroll.isVisible = true
            // Old chips are cleared so that binding again does not stack duplicates.
            suggestInfosContainer.removeAllViews()
            replyMomentData.suggestInfos?.forEach { suggestTxt ->
                val suggestItemView = TextView(rootView.context).apply {
                    text = suggestTxt
                    textSize = 12f
                    includeFontPadding = false
                    setTextColor(Color.parseColor("#1F2A36"))
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(10.dpToPxRoundedInt(), 0, 10.dpToPxRoundedInt(), 0)
                    background = ContextCompat.getDrawable(
                        rootView.context,
                        R.drawable.im_bg_ai_suggestion_item
                    )
                    includeFontPadding = false
                    // Each chip captures its own suggestTxt. A tap forwards that text to the
                    // listener and reports an "AI_REVIEWS" event.
                    clickWithTrigger {
                        listener?.onSendMessages(suggestTxt)
                        KanasReporter.reportOperationTaskWithValue("AI_REVIEWS", "")
                    }
                }
                // The chips take their own width and fill the row's height, with 8dp of spacing
                // after each one.
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    marginEnd = 8.dpToPxRoundedInt()
                }.also {
                    suggestItemView.layoutParams = it
                    suggestInfosContainer.addView(suggestItemView)
                }
            }
        }
    }

}
