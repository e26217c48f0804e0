/*
 * Renders one red package card in a list and drives its join button and countdown. The constructor
 * wires the clicks and sizes the grab icon once. bind fills the whole card from a RedPackageInfo,
 * while bindInfo refreshes only the status-dependent parts and can derive the remaining time from
 * an absolute expiry. Both store the info in packageInfo, which the click handlers read later, and
 * both replace countDownTimer, the only state that outlives a bind.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.ui

import app.analytics.KanasReporter
import android.graphics.Color
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.setOnDelayedClickListener
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedPackageInfo
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.font2.FontManager
import app.progress.TimeFormatter
import app.ui.util.findFragmentActivity

class RedPackageViewHolder(
    itemView: View,
    private val onTakePartListener: ((
        targetType: Int,
        redBagId: String,
        watchWord: String,
        lordeRioStatus: Int,
        selleNixStatus: Int
    ) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    private val avatarView: KwaiImageView = itemView.findViewById(R.id.ivAvatar)
    private val nickNameView: TextView = itemView.findViewById(R.id.tvNickName)
    private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
    private val amountView: TextView = itemView.findViewById(R.id.tvAmount)
    private val participantLayout: ViewGroup = itemView.findViewById(R.id.layoutParticipat)
    private val statusView: TextView = itemView.findViewById(R.id.tvStatus)
    private val tipView: TextView = itemView.findViewById(R.id.tvTip)
    private val redCoverView: KwaiImageView = itemView.findViewById(R.id.redCover)
    private val grabIconView: KwaiImageView = itemView.findViewById(R.id.grabIcon)
    private val grabTextView: TextView = itemView.findViewById(R.id.grabText)
    /**
     * Holds the single countdown for this holder. The old timer must be cancelled before a new one
     * is stored; otherwise it keeps writing into grabTextView after the holder is rebound to
     * another package.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Null until the first bind, which is why the click handlers fall back to -1, empty strings
     * and 0.
     */
    private var packageInfo: RedPackageInfo? = null

    init {
        participantLayout.setOnDelayedClickListener {
            // A package the user has already joined ignores further taps on the join area.
            if(packageInfo?.takePartIn == true) return@setOnDelayedClickListener
            onTakePartListener?.invoke(packageInfo?.targetType?:-1,packageInfo?.redBagId?:"",packageInfo?.watchword?:"",packageInfo?.lordeRioStatus?:0,packageInfo?.selleNixStatus?:0)
        }
        avatarView.setOnDelayedClickListener {
            (itemView.context as ContextThemeWrapper).findFragmentActivity
                ?.let { context ->
                    RoomUserCardFragment.show(
                        context,
                        packageInfo?.sender?.userId ?: ""
                    )
                }
            // The report runs even when no fragment activity is found, unlike the card opening
            // above.
            KanasReporter.reportOperationTask("RED_BAG_USER_AVATAR")
        }
        amountView.typeface = FontManager.getOswaldMediumFor(itemView.context)

        // Grab button scales with the screen width relative to a 375dp design, never below 116dp
        run {
            val iconParam = grabIconView.layoutParams
            val standard = display.ScreenUtils.dpToPx(116f)
            // Suppose dpToPx(116f) is 348 and dpToPx(375f) is 1125. A short side of 1242 then
            // gives 1242*348/1125 = 384. A short side of 1080 gives 334, so the 348 floor wins.
            val other = display.ScreenUtils.getScreenShortSide() * standard / display.ScreenUtils.dpToPx(375f)
            val size = maxOf(standard, other)
            iconParam.height = size
            iconParam.width = size
        }
    }

    fun bind(info: RedPackageInfo) {
        packageInfo = info
        countDownTimer?.cancel()
        countDownTimer = null
        avatarView.I(info.sender?.headUrl)
        nickNameView.text = info.sender?.nickName
        amountView.text = info.diamonds.toString()
        redCoverView.I(info.skinInfo.skinBackUrl)
        statusView.visibility = View.GONE

        // Colors come from the skin as strings. If the name color fails to parse, the exception
        // also skips the tip color, and each view keeps whatever color it had before.
        try {
            val titleColor = Color.parseColor(info.skinInfo.nameFontColor)
            amountView.setTextColor(titleColor)
            nickNameView.setTextColor(titleColor)
            titleView.setTextColor(titleColor)
            statusView.setTextColor(titleColor)
            val tipColor = Color.parseColor(info.skinInfo.tipFontColor)
            tipView.setTextColor(tipColor)
        } catch (e: Exception) {
        }

        // Status 1 hides the join area and tip and shows the expired text. Every other status
        // shows the join area and then branches on whether the user has already joined.
        if(info.status == 1){
            tipView.visibility = View.INVISIBLE
            statusView.visibility = View.VISIBLE
            statusView.text = "红包已失效"
            participantLayout.visibility = View.INVISIBLE
        }else{
            participantLayout.visibility = View.VISIBLE
            tipView.visibility = View.VISIBLE
            if (info.takePartIn) {
                grabTextView.visibility = View.VISIBLE
                statusView.visibility = View.VISIBLE
                statusView.text = "已参与"
                try {
                    val color = Color.parseColor(info.skinInfo.timeFontColor)
                    grabTextView.setTextColor(color)
                } catch (e: Exception) {
                }
                grabIconView.I(info.skinInfo.takePartInButtonUrl)

                // Counts down from remainMillis in one-second ticks, with each tick showing the
                // formatted remaining time above a fixed label. onFinish is empty, so the text
                // from the last tick stays.
                countDownTimer = object : CountDownTimer(info.remainMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        grabTextView.text = "${TimeFormatter.formatDuration(millisUntilFinished)}\n开启"
                    }

                    override fun onFinish() {
                    }
                }
                countDownTimer?.start()
            } else {
                grabIconView.I(info.skinInfo.defaultButtonUrl)
                grabTextView.visibility = View.GONE
                // ALL, FANSGROUP and COMPANION_CLUB lay out the same way; only PASSWORD shows the
                // watchword in the status line. A targetType matching none of them keeps the join
                // area and tip visible and leaves the status line as it was set earlier, which in
                // bind is GONE.
                if(info.targetType == RedPacketState.ALL.value){
                    participantLayout.visibility = View.VISIBLE
                    tipView.visibility = View.VISIBLE
                    statusView.visibility = View.GONE
                }else if(info.targetType == RedPacketState.PASSWORD.value){
                    participantLayout.visibility = View.VISIBLE
                    tipView.visibility = View.VISIBLE
                    statusView.visibility = View.VISIBLE
                    statusView.text = "发送评论："+info.watchword
                }else if(info.targetType == RedPacketState.FANSGROUP.value){
                    participantLayout.visibility = View.VISIBLE
                    tipView.visibility = View.VISIBLE
                    statusView.visibility = View.GONE
                }else if(info.targetType == RedPacketState.COMPANION_CLUB.value){
                    participantLayout.visibility = View.VISIBLE
                    tipView.visibility = View.VISIBLE
                    statusView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Refreshes only the status, join button and countdown. The avatar, nickname, amount, cover
     * and colors from an earlier bind are kept, and the status line is not reset first.
     */
    fun bindInfo(info: RedPackageInfo) {
        packageInfo = info
        
        if(info.status == 1){
            tipView.visibility = View.INVISIBLE
            statusView.visibility = View.VISIBLE
            statusView.text = "红包已失效"
            participantLayout.visibility = View.INVISIBLE
        }else{
            participantLayout.visibility = View.VISIBLE
            tipView.visibility = View.VISIBLE
            if (info.takePartIn) {
                grabTextView.visibility = View.VISIBLE
                statusView.visibility = View.VISIBLE
                statusView.text = "已参与"
                try {
                    val color = Color.parseColor(info.skinInfo.timeFontColor)
                    grabTextView.setTextColor(color)
                } catch (e: Exception) {
                }
                grabIconView.I(info.skinInfo.takePartInButtonUrl)

                countDownTimer?.cancel()
                val expireTime = info.expireTime
                // A positive expireTime is read as an absolute time in milliseconds on the system
                // clock, so the countdown stays correct however late the refresh happens. For
                // example, an expireTime 60000 ms after now yields a 60-second countdown.
                // Otherwise the relative remainMillis is used, as in bind.
                val remainMillis = if (expireTime > 0) {
                    expireTime - System.currentTimeMillis()
                } else {
                    info.remainMillis
                }
                countDownTimer = object : CountDownTimer(remainMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        grabTextView.text = "${TimeFormatter.formatDuration(millisUntilFinished)}\n开启"
                    }

                    override fun onFinish() {
                    }
                }
                countDownTimer?.start()
            } else {
                grabIconView.I(info.skinInfo.defaultButtonUrl)
                grabTextView.visibility = View.GONE
                if(info.targetType == RedPacketState.ALL.value){
                    participantLayout.visibility = View.VISIBLE
                    tipView.visibility = View.VISIBLE
                    statusView.visibility = View.GONE
                }else if(info.targetType == RedPacketState.PASSWORD.value){
                    participantLayout.visibility = View.VISIBLE
                    tipView.visibility = View.VISIBLE
                    statusView.visibility = View.VISIBLE
                    statusView.text = "发送评论："+info.watchword
                }else if(info.targetType == RedPacketState.FANSGROUP.value){
                    participantLayout.visibility = View.VISIBLE
                    tipView.visibility = View.VISIBLE
                    statusView.visibility = View.GONE
                }else if(info.targetType == RedPacketState.COMPANION_CLUB.value){
                    participantLayout.visibility = View.VISIBLE
                    tipView.visibility = View.VISIBLE
                    statusView.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * View type ids for normal and empty rows.
         */
        const val VIEW_TYPE_NORMAL = 0
        const val VIEW_TYPE_EMPTY = 1
    }
}
