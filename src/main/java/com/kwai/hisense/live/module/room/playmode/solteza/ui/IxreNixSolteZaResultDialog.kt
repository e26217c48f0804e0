/*
 * Shows a translucent dialog that lists per-user results of a round in a RecyclerView, where each
 * row takes one of three layouts according to the item's type. Callers build it, call bindResults
 * with the result list and a mode, then call show; bindResults returns the dialog so the calls can
 * chain. An empty list hides the list and shows a text message instead. show starts a
 * once-per-second countdown on a main-looper handler that updates the tip text and dismisses the
 * dialog at zero, onStop clears any pending tick, and a tap on the root view also dismisses.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaResultInfo
import com.kwai.sun.hisense.R
import drawee.HierarchyBuilder
import uiutil.DensityUtils
import app.account.AccountHolder
import service.ServiceLocator
import uk.ErrorReporter
import app.kr.adapter.FontProvider

/**
 * @Description 列表结果弹窗
 */
class IxreNixSolteZaResultDialog(
    ctx: Context,
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    private val linearRootView by lazy { findViewById<LinearLayout>(R.id.linear_root_view) }
    private val clDialogContainer by lazy { findViewById<ConstraintLayout>(R.id.cl_dialog_container) }
    private val recyclerSolteZaResult by lazy { findViewById<RecyclerView>(R.id.recycler_grab_mic_result) }
    private val emptyView by lazy { findViewById<TextView>(R.id.empty_view) }
    private val textSolteZaResultTips by lazy { findViewById<TextView>(R.id.text_grab_mic_result_tips) }

    private var context: Context = ctx
    /**
     * Seconds left before auto-dismiss. It starts at 10 and is only ever decremented, by the
     * runnable posted in show.
     */
    private var countdown = 10
    /**
     * Bound to the main looper, so the countdown runnable touches views on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        setContentView(R.layout.ktv_dialog_room_grab_mic_result)
        // The root view fills the dialog, so a tap anywhere closes it, as the countdown tip text
        // says.
        linearRootView.setOnClickListener { dismiss() }

        recyclerSolteZaResult.layoutManager = LinearLayoutManager(null)

        setCancelable(false)
        setCanceledOnTouchOutside(true)
    }

    @SuppressLint("SetTextI18n")
    fun bindResults(info: List<SolteZaResultInfo>, mode: Int): IxreNixSolteZaResultDialog {
        // An empty list gets no adapter. mode 1 selects one message and any other mode, for
        // example 0, selects the other. The empty view replaces the hidden list.
        if (info.isEmpty()) {
            if (mode == 1) {
                emptyView.text = "本轮玩法无人参赛"
            } else {
                emptyView.text = "本轮玩法无人抢麦"
            }
            emptyView.visibility = View.VISIBLE
            recyclerSolteZaResult.visibility = View.GONE
            return this
        }

        // The adapter captures the info list itself, so item count, view types and bound data all
        // read it live. Changing that list after binding would desynchronize the rows.
        recyclerSolteZaResult.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                group: ViewGroup,
                i: Int,
            ): RecyclerView.ViewHolder {
                // Inflate with the dialog's themed context
                return when (i) {
                    // Type 1 gives the brief row and type 3 the extra row. Every other type, such
                    // as 0 or 2, falls through to the rank row.
                    1 -> {
                        val view = LayoutInflater.from(getContext())
                            .inflate(R.layout.ktv_item_room_grab_mic_result_breif, group, false)
                        BriefResultHolder(view)
                    }

                    3 -> {
                        val view = LayoutInflater.from(getContext())
                            .inflate(R.layout.ktv_item_room_grab_mic_result_extra, group, false)
                        ExtraResultHolder(view)
                    }

                    else -> {
                        val view = LayoutInflater.from(getContext())
                            .inflate(R.layout.ktv_item_room_grab_mic_result_list, group, false)
                        RankResultHolder(view)
                    }
                }
            }

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int,
            ) {
                // Dispatches on the holder's class rather than re-reading the type. Each branch
                // binds the item at the same position.
                when (holder) {
                    is BriefResultHolder -> {
                        holder.bind(info[position])
                    }

                    is RankResultHolder -> {
                        holder.bind(info[position])
                    }

                    is ExtraResultHolder -> {
                        holder.bind(info[position])
                    }
                }
            }

            override fun getItemCount(): Int = info.size

            // The row layout comes from each item's type field. For example, an item with type 3
            // is created as an ExtraResultHolder by onCreateViewHolder.
            override fun getItemViewType(position: Int): Int = info[position].type

        }
        return this
    }

    override fun onStop() {
        super.onStop()
        // Passing null removes every pending callback on this handler, so the countdown cannot
        // tick or call dismiss after the dialog has stopped.
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("SetTextI18n")
    override fun show() {
        super.show()
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. They are applied after
        // super.show so the window exists.
        getWindow()?.setLayout(-1, -2)

        textSolteZaResultTips.text = "点击任意位置关闭 ($countdown)"
        // The first tick runs one second after showing. Each tick decrements, then either
        // dismisses or reposts itself. From 10 the text goes 9, 8 … 1, and on the tenth tick
        // countdown reaches 0 and nothing is reposted.
        handler.postDelayed(object : Runnable {
            override fun run() {
                // An exception inside a tick is printed instead of crashing. The runnable is not
                // reposted in that case, so the countdown stops there.
                try {
                    countdown--
                    if (countdown <= 0) {
                        dismiss()
                    } else {
                        textSolteZaResultTips.text = "点击任意位置关闭 ($countdown)"
                        handler.postDelayed(this, 1000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 1000)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Forces the container to lay out again each time the dialog window gains focus.
            clDialogContainer.requestLayout()
        }
    }

    open class BaseResultHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        /**
         * Maps a level string to its badge drawable. The match is exact and case-sensitive, so "s"
         * or an unknown level returns 0, which is not a drawable id.
         */
        fun getLevelDrawable(level: String): Int {
            return when (level) {
                "SSS" -> R.drawable.ktv_icon_grab_mic_result_level_sss
                "SS" -> R.drawable.ktv_icon_grab_mic_result_level_ss
                "S" -> R.drawable.ktv_icon_grab_mic_result_level_s
                "A" -> R.drawable.ktv_icon_grab_mic_result_level_a
                "B" -> R.drawable.ktv_icon_grab_mic_result_level_b
                "C" -> R.drawable.ktv_icon_grab_mic_result_level_c
                else -> 0
            }
        }
    }

    /**
     * Row for view type 1. It shows avatar, name, rank description, rank, grabbed count, success
     * percent and level badge.
     */
    class BriefResultHolder(val containerView: View) :
        BaseResultHolder(containerView) {

        var model: SolteZaResultInfo? = null
        val avatarView by lazy { containerView.findViewById<KwaiImageView>(R.id.iv_gift_rank_user_head) }
        val nameView by lazy { containerView.findViewById<TextView>(R.id.tv_gift_rank_user_name) }
        val giftCountView by lazy { containerView.findViewById<TextView>(R.id.text_gift_count) }
        val briefRankView by lazy { containerView.findViewById<TextView>(R.id.text_grab_mic_brief_rank) }
        val briefCountView by lazy { containerView.findViewById<TextView>(R.id.text_grab_mic_brief_count) }
        val briefPercentView by lazy { containerView.findViewById<TextView>(R.id.text_grab_mic_brief_percent) }
        val levelView by lazy { containerView.findViewById<ImageView>(R.id.image_grab_mic_result_level) }

        init {
            // Typefaces are set once when the holder is created. This first access also resolves
            // the lazy views, and recycled holders keep the typefaces.
            briefRankView.typeface = FontProvider.getNumberTypeface()
            briefCountView.typeface = FontProvider.getNumberTypeface()
            briefPercentView.typeface = FontProvider.getNumberTypeface()
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: SolteZaResultInfo) {
            this.model = model
            // Every field is overwritten on each bind, so a recycled holder shows nothing left
            // from an earlier item.
            this.avatarView.loadUrl(model.userInfo.headUrl)
            this.nameView.text = model.userInfo.nickName
            this.giftCountView.text = model.rankDesc
            this.briefRankView.text = model.rank.toString()
            this.briefCountView.text = model.grabbedCnt.toString()
            this.briefPercentView.text = model.successPercent
            this.levelView.setImageResource(getLevelDrawable(model.level))
        }
    }

    /**
     * Row for view type 3. It shows the item's failDesc in the name view and its avatar list
     * inside a frame, passing 24F as the size argument.
     */
    class ExtraResultHolder(val containerView: View) : BaseResultHolder(containerView) {

        var model: SolteZaResultInfo? = null
        val avatarFrame by lazy { containerView.findViewById<FrameLayout>(R.id.frame_grab_mic_extra_avatar) }
        val nameView by lazy { containerView.findViewById<TextView>(R.id.tv_gift_rank_user_name) }

        @SuppressLint("SetTextI18n")
        fun bind(model: SolteZaResultInfo) {
            this.model = model
            this.nameView.text = model.failDesc
            ServiceLocator.getService(ErrorReporter::class.java).showAvatars(
                model.avatars,
                this.avatarFrame, 24F
            )
        }
    }

    class RankResultHolder(val containerView: View) : BaseResultHolder(containerView) {

        var model: SolteZaResultInfo? = null

        val rankIconView by lazy { containerView.findViewById<ImageView>(R.id.iv_gift_rank_order) }
        val rankTextView by lazy { containerView.findViewById<TextView>(R.id.tv_gift_rank_order) }
        val avatarView by lazy { containerView.findViewById<KwaiImageView>(R.id.iv_gift_rank_user_head) }
        val nameView by lazy { containerView.findViewById<TextView>(R.id.tv_gift_rank_user_name) }
        val countView by lazy { containerView.findViewById<TextView>(R.id.text_grab_mic_count) }
        val percentView by lazy { containerView.findViewById<TextView>(R.id.text_grab_mic_success_percent) }
        val levelView by lazy { containerView.findViewById<ImageView>(R.id.image_grab_mic_result_level) }

        init {
            // The rank text uses a separate typeface from the count and percent numbers.
            rankTextView.typeface = FontProvider.getRankTypeface()
            countView.typeface = FontProvider.getNumberTypeface()
            percentView.typeface = FontProvider.getNumberTypeface()
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: SolteZaResultInfo) {
            this.model = model
            // A fresh RoundingParams is built on every bind, and both branches rebuild the avatar
            // hierarchy from it. A recycled row therefore never keeps the top-three settings of
            // its previous item.
            val roundingParams = RoundingParams().apply { x(true) }
            // Ranks 1 to 3 show a medal icon instead of the number. INVISIBLE keeps the hidden
            // view's space so the rows stay aligned.
            if (model.rank in 1..3) {

                rankIconView.visibility = View.VISIBLE
                rankTextView.visibility = View.INVISIBLE

                roundingParams.apply {
                    // Passes 1dp converted to pixels to q, only for the top three.
                    q(DensityUtils.dpToPx(1f).toFloat())

                    // Each top rank picks its own icon drawable and passes its own parsed color to
                    // p. The outer range check guarantees that one of the three cases matches.
                    when (model.rank) {
                        1 -> {
                            rankIconView.setImageResource(R.drawable.ktv_icon_room_vote_result_first)
                            roundingParams.p(Color.parseColor("#FFFA01"))
                        }
                        2 -> {
                            rankIconView.setImageResource(R.drawable.ktv_icon_room_vote_result_second)
                            roundingParams.p(Color.parseColor("#9BC7FF"))
                        }
                        3 -> {
                            rankIconView.setImageResource(R.drawable.ktv_icon_room_vote_result_third)
                            roundingParams.p(Color.parseColor("#FEA841"))
                        }
                    }
                }
                this.avatarView.hierarchy = HierarchyBuilder.newInstance(containerView.context.resources)
                    .setRoundingParams(roundingParams).build()
            } else {
                this.avatarView.hierarchy = HierarchyBuilder.newInstance(containerView.context.resources)
                    .setRoundingParams(roundingParams).build()
                rankIconView.visibility = View.INVISIBLE
                rankTextView.visibility = View.VISIBLE
                // Ranks above 3 print the number and anything 0 or below prints a dash. For
                // example, rank 7 shows "7" and rank 0 shows "-".
                if (model.rank > 0) {
                    rankTextView.text = model.rank.toString()
                } else {
                    rankTextView.text = "-"
                }
            }
            this.avatarView.loadUrl(model.userInfo.headUrl)
            this.nameView.text = model.userInfo.nickName
            this.countView.text = model.grabbedCnt.toString()
            this.percentView.text = model.successPercent
            this.levelView.setImageResource(getLevelDrawable(model.level))

            // Marks the row of the signed-in account as selected. It is assigned on every bind, so
            // a recycled row is also cleared.
            containerView.isSelected =
                model.userInfo.userId == AccountHolder.getUserId()
        }
    }
}
