/*
 * Drives a chorus control bar shown as a RecyclerView item. bind reads a ChorusMainViewModel,
 * resolveState reduces its values and the IxreNixManager room flags to one STATE_ code, applyState
 * shows or hides the action buttons for that code, and updateChorusInfo fills the tuning,
 * singer-count and score views from the current singing status. The last applied code is cached in
 * currentState, so rebinding with an unchanged code leaves the buttons untouched. Every click is
 * forwarded to one replaceable ChorusOptionClickListener. Download progress text is pushed
 * separately through updateDownloadProgress.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui.viewholder

import android.text.TextUtils
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.DownloadState
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt

class ChorusOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Codes returned by resolveState and consumed by applyState; resolveState never produces
     * STATE_HIDDEN, which can only reach applyState through a direct call.
     */
    companion object {
        const val STATE_HIDDEN = -1
        const val STATE_JOIN = 1
        const val STATE_WAIT_SINGER = 2
        const val STATE_JOIN_SINGING = 3
        const val STATE_LEAVE_ONLY = 4
        const val STATE_STOP_ONLY = 5
        const val STATE_CHORUS_BUSY = 6
        const val STATE_CHORUS_FULL = 7
        const val STATE_DOWNLOADING = 8
        const val STATE_EMPTY = 9
        const val STATE_LOCKED = 10
    }

    /**
     * Nullable so clicks arriving before setClickListener, or after it is cleared with null, are
     * silently dropped by the safe calls in init.
     */
    private var clickListener: ChorusOptionClickListener? = null
    /**
     * Code last passed to applyState; null until the first call, which therefore always applies.
     */
    private var currentState: Int? = null

    // 调音入口
    val tuneEntryView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.image_chorus_tune_entry)
    }
    // 沉浸模式按钮
    val immersiveButton: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.image_chorus_immersive_button)
    }
    // 合唱调音 group
    val tuneGroup: Group by lazy {
        itemView.findViewById<Group>(R.id.group_chorus_tune)
    }
    // 加入合唱按钮
    val joinText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.text_chorus_join)
    }
    // 退出合唱按钮
    val leaveText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.text_chorus_leave)
    }
    // 停止合唱按钮
    val stopText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.text_chorus_stop)
    }
    // 歌手列表入口
    val singerListEntryText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.text_chorus_singer_list_entry)
    }
    // 歌手列表箭头
    val singerListArrow: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.imageview_singer_list_entry_arrow)
    }
    // 总分
    val totalScoreText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.text_chorus_total_score)
    }
    // 无法加入合唱提示文案
    val failJoinTipText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.text_chorus_fail_join_tip)
    }
    // 下载中提示
    val downloadText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.text_chorus_accompany_download)
    }

    /**
     * Wires each view once per holder; the lambdas read clickListener at click time, so later
     * setClickListener calls take effect without rewiring.
     */
    init {
        tuneEntryView.clickWithTrigger {
            clickListener?.onTuneClick()
        }
        singerListEntryText.clickWithTrigger {
            clickListener?.onSingerListClick()
        }
        joinText.clickWithTrigger {
            clickListener?.onJoinClick()
        }
        leaveText.clickWithTrigger {
            clickListener?.onLeaveClick()
        }
        stopText.clickWithTrigger {
            clickListener?.onStopClick()
        }
        immersiveButton.clickWithTrigger {
            // The clicked view is passed through so the listener can read or change its selected
            // state.
            clickListener?.onImmersiveClick(it)
        }
    }

    fun setClickListener(listener: ChorusOptionClickListener?) {
        clickListener = listener
    }

    /**
     * Skips the write when the selected state already matches, so repeated calls with the same
     * value do not touch the view.
     */
    fun setImmersiveSelected(selected: Boolean) {
        if (selected == immersiveButton.isSelected) return
        immersiveButton.isSelected = selected
    }

    /**
     * Resolves the state first, then writes the tip text before applyState so it is already set if
     * STATE_CHORUS_BUSY makes the tip visible.
     */
    fun bind(chorusViewModel: ChorusMainViewModel) {
        val state = resolveState(chorusViewModel)
        val singingStatus = chorusViewModel.singingInfo.value?.status
        // The tip wording depends only on the duet flag; a missing chorusInfo falls to the
        // non-duet text.
        if (chorusViewModel.chorusInfo.value?.duet == true) {
            failJoinTipText.text = "合唱中，等等下一首吧～"
        } else {
            failJoinTipText.text = "合唱人数已满，等等下一首吧～"
        }
        applyState(state)
        // Runs on every bind, unlike applyState, so counts and score stay current even when the
        // state code is unchanged.
        updateChorusInfo(singingStatus, chorusViewModel)
    }

    /**
     * Picks the first matching rule in priority order: downloading, then a locked wait, then a
     * valid pick split by role, otherwise empty. Example: valid pick, not lead singer, auto play
     * on, not on mic, chorus full gives STATE_WAIT_SINGER.
     */
    fun resolveState(chorusViewModel: ChorusMainViewModel): Int {
        val isSinger = chorusViewModel.isRoomMicPending()
        val isLeadSinger = chorusViewModel.isLeadSinger()
        // A public room counts the same as auto play for choosing between the join-style states
        // and the stop/busy/full states.
        val isAutoPlay = IxreNixManager.instance.isRoomPublic() || IxreNixManager.instance.isAutoPlay()
        // A missing chorusInfo is treated as not full.
        val isChorusFull = chorusViewModel.chorusInfo.value?.choristFull ?: false

        return when {
            chorusViewModel.downloadState.value == DownloadState.DOWNLOADING -> {
                STATE_DOWNLOADING
            }
            // Only applies while the user is not already on the mic; once isRoomMicPending is true
            // this rule is skipped.
            chorusViewModel.waitingToJoin && !isSinger -> {
                STATE_LOCKED
            }
            chorusViewModel.singingInfo.value?.pickInfo?.isValid() == true -> {
                when {
                    // The lead singer always gets STATE_LEAVE_ONLY, whatever the auto play or full
                    // flags say.
                    isLeadSinger -> {
                        STATE_LEAVE_ONLY
                    }
                    isAutoPlay -> {
                        when {
                            isSinger.not() && isChorusFull -> STATE_WAIT_SINGER
                            isSinger -> STATE_JOIN_SINGING
                            else -> STATE_JOIN
                        }
                    }
                    else -> {
                        // Without auto play: not on mic and not full gives STATE_STOP_ONLY, not on
                        // mic and full gives STATE_CHORUS_BUSY, and being on the mic gives
                        // STATE_CHORUS_FULL.
                        if (isSinger.not() && isChorusFull.not()) {
                            STATE_STOP_ONLY
                        } else if(isSinger.not() && isChorusFull) {
                            STATE_CHORUS_BUSY
                        } else {
                            STATE_CHORUS_FULL
                        }
                    }
                }
            }
            else -> {
                STATE_EMPTY
            }
        }
    }

    fun applyState(i: Int) {
        // Early return keeps a repeated code from rewriting visibility and, for the join-style
        // states, from redoing the layout work.
        if (currentState != null && i == currentState) {
            return
        }

        when(i) {

            // Hides the five action views but leaves the tune, singer-list and score views to
            // updateChorusInfo.
            STATE_HIDDEN -> {
                joinText.visibility = View.GONE
                leaveText.visibility = View.GONE
                stopText.visibility = View.GONE
                failJoinTipText.visibility = View.GONE
                downloadText.visibility = View.GONE
            }

            // Resizes joinText to a compact 76x28 dp pill with 12 dp text. States that do not set
            // a size keep whatever the last of STATE_JOIN or STATE_STOP_ONLY set.
            STATE_JOIN -> {
                (joinText.layoutParams as ViewGroup.LayoutParams).let {
                    it.width = 76.dpToPxRoundedInt()
                    it.height = 28.dpToPxRoundedInt()
                    joinText.setBackgroundResource(R.drawable.ktv_bg_corner_ffe42c_14dp)
                    joinText.layoutParams = it
                    joinText.setTextSize(COMPLEX_UNIT_DIP, 12f)
                    joinText.requestLayout()
                    joinText.visibility = View.VISIBLE
                    leaveText.visibility = View.GONE
                    stopText.visibility = View.VISIBLE
                    failJoinTipText.visibility = View.GONE
                    downloadText.visibility = View.GONE
                }
            }

            STATE_WAIT_SINGER -> {
                joinText.visibility = View.GONE
                leaveText.visibility = View.GONE
                stopText.visibility = View.VISIBLE
                failJoinTipText.visibility = View.GONE
                downloadText.visibility = View.GONE
            }

            STATE_JOIN_SINGING -> {
                joinText.visibility = View.GONE
                leaveText.visibility = View.VISIBLE
                stopText.visibility = View.VISIBLE
                failJoinTipText.visibility = View.GONE
                downloadText.visibility = View.GONE
            }

            STATE_LEAVE_ONLY -> {
                joinText.visibility = View.GONE
                leaveText.visibility = View.GONE
                stopText.visibility = View.VISIBLE
                failJoinTipText.visibility = View.GONE
                downloadText.visibility = View.GONE
            }

            // Reuses joinText as a larger 116x32 dp button with 14 dp text and a circle
            // background, shown alone.
            STATE_STOP_ONLY -> {
                (joinText.layoutParams as ViewGroup.LayoutParams).let {
                    it.width = 116.dpToPxRoundedInt()
                    it.height = 32.dpToPxRoundedInt()
                    joinText.setBackgroundResource(R.drawable.ktv_bg_ffe42c_circle)
                    joinText.layoutParams = it
                    joinText.setTextSize(COMPLEX_UNIT_DIP, 14f)
                    joinText.requestLayout()
                    joinText.visibility = View.VISIBLE
                    leaveText.visibility = View.GONE
                    stopText.visibility = View.GONE
                    failJoinTipText.visibility = View.GONE
                    downloadText.visibility = View.GONE
                }
            }

            STATE_CHORUS_BUSY -> {
                joinText.visibility = View.GONE
                leaveText.visibility = View.GONE
                stopText.visibility = View.GONE
                failJoinTipText.visibility = View.VISIBLE
                downloadText.visibility = View.GONE
            }

            STATE_CHORUS_FULL -> {
                joinText.visibility = View.GONE
                leaveText.visibility = View.VISIBLE
                stopText.visibility = View.GONE
                failJoinTipText.visibility = View.GONE
                downloadText.visibility = View.GONE
            }

            STATE_DOWNLOADING -> {
                joinText.visibility = View.GONE
                leaveText.visibility = View.GONE
                stopText.visibility = View.GONE
                failJoinTipText.visibility = View.GONE
                downloadText.visibility = View.VISIBLE
            }

            STATE_EMPTY -> {
                joinText.visibility = View.GONE
                leaveText.visibility = View.GONE
                stopText.visibility = View.GONE
                failJoinTipText.visibility = View.GONE
                downloadText.visibility = View.GONE
            }

            // Same visibility as STATE_EMPTY; the separate code still makes the currentState check
            // treat a move between the two as a change.
            STATE_LOCKED -> {
                joinText.visibility = View.GONE
                leaveText.visibility = View.GONE
                stopText.visibility = View.GONE
                failJoinTipText.visibility = View.GONE
                downloadText.visibility = View.GONE
            }
        }

        // Stored only after the views are updated; an unknown code matches no branch but is still
        // cached.
        currentState = i
    }

    /**
     * Everything here is gated on singingStatus being exactly 1; any other value, including null,
     * hides all four info views and returns.
     */
    fun updateChorusInfo(singingStatus: Int?, chorusViewModel: ChorusMainViewModel) {

        if (singingStatus == null || singingStatus != 1) {
            tuneGroup.visibility = View.GONE
            singerListEntryText.visibility = View.GONE
            totalScoreText.visibility = View.GONE
            singerListArrow.visibility = View.GONE
            return
        }

        // Uses the same mic check as resolveState, so the tuning entry appears only to users
        // counted as singers.
        if (chorusViewModel.isRoomMicPending()) {
            tuneGroup.visibility = View.VISIBLE
        } else {
            tuneGroup.visibility = View.GONE
        }

        val isLeadSinger = chorusViewModel.isLeadSinger()

        // Duet mode shows the score but never the singer list; the other mode shows the list
        // entry.
        if (chorusViewModel.chorusInfo.value?.duet == true) {
            totalScoreText.text = "${chorusViewModel.chorusInfo.value?.totalScore}总分"

            // The score is visible only with the ARYA RTC type and a non-empty cryptMidMidiUrl on
            // the current pick.
            if (IxreNixManager.instance.rtcType == RtcType.ARYA.value) {

                val midiUrl = chorusViewModel.singingInfo.value?.pickInfo?.musicInfo!!.cryptMidMidiUrl

                if (!TextUtils.isEmpty(midiUrl)) {
                    totalScoreText.visibility = View.VISIBLE
                } else {
                    totalScoreText.visibility = View.GONE
                }

            } else {
                totalScoreText.visibility = View.GONE
            }

            singerListEntryText.visibility = View.GONE
            singerListArrow.visibility = View.GONE

        } else {
            // Counts 0 and 1 both mean no one besides the lead. Example: count 3 shows the arrow
            // and the text with 2 singers, because the lead is subtracted.
            if ((chorusViewModel.chorusInfo.value?.chorusSingerCount != 0 && chorusViewModel.chorusInfo.value?.chorusSingerCount != 1)) {
                singerListArrow.visibility = View.VISIBLE
                singerListEntryText.text = "${chorusViewModel.chorusInfo.value?.let { it.chorusSingerCount - 1 }}人合唱中"
            } else {
                singerListArrow.visibility = View.GONE
                // With no other singers, the lead singer sees a no-chorus text and everyone else
                // sees an invitation to join.
                singerListEntryText.text = if (isLeadSinger) {
                    "暂无人合唱"
                } else {
                    "等你来合唱"
                }
            }

            totalScoreText.text = "${chorusViewModel.chorusInfo.value?.totalScore}总分"

            if (IxreNixManager.instance.rtcType == RtcType.ARYA.value) {

                val midiUrl = chorusViewModel.singingInfo.value?.pickInfo?.musicInfo!!.cryptMidMidiUrl

                if (!TextUtils.isEmpty(midiUrl)) {
                    totalScoreText.visibility = View.VISIBLE
                } else {
                    totalScoreText.visibility = View.GONE
                }

            } else {
                totalScoreText.visibility = View.GONE
            }

            // The entry text is always shown in this branch; only the arrow depends on the count.
            singerListEntryText.visibility = View.VISIBLE
        }
    }

    /**
     * Only sets the text; whether it is visible is decided by STATE_DOWNLOADING in applyState.
     */
    fun updateDownloadProgress(progress: Int?) {
        downloadText.text = "伴奏下载中..." + progress + "%"
    }

    /**
     * One callback per clickable view wired in init.
     */
    interface ChorusOptionClickListener {
        fun onTuneClick()
        fun onSingerListClick()
        fun onJoinClick()
        fun onLeaveClick()
        fun onStopClick()
        fun onImmersiveClick(view: ImageView)
    }
}
