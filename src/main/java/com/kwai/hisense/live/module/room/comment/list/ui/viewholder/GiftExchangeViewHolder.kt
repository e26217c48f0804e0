package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import app.room.message2.ZalvaDexItem
import app.room.message2.RoomMessageState
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.comment.list.ui.RoomCommentListAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

/**
 * 交换礼物成功消息的评论项
 */
class GiftExchangeViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.text_title)
    private val giftImage: KwaiImageView = itemView.findViewById(R.id.image_gift)
    private val subtitleView: TextView = itemView.findViewById(R.id.text_subtitle)
    private val exchangeButton: TextView = itemView.findViewById(R.id.btn_i_want_exchange)

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(GiftExchangeViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                message, position, this, GiftExchangeViewHolder::class.java, "1"
            )
        ) {
            return
        }
        super.bind(message, position)
        if (message !is ZalvaDexItem) return

        // 标题：超行时裁剪昵称，保留固定文案；详见 [bindTitle]。
        bindTitle(message)

        //副标题
        subtitleView.text = message.subtitle
        //按钮文案
        exchangeButton.text = if (message.buttonText.isNotEmpty()) message.buttonText else emptyText

        //礼物图标
        if (message.giftIconUrl.isNotEmpty()) {
            giftImage.visibility = View.VISIBLE
            giftImage.bindUrl(message.giftIconUrl)
        } else {
            giftImage.visibility = View.GONE
        }


        //点击交换按钮
        exchangeButton.setOnClickListener {
            onExchangeClick(this, message, it)
        }
    }

    /**
     * 绘制「@发送方与@接收方交换礼物成功」标题。
     *
     * 布局完成后若末行仍有省略号，则裁剪两侧**人名**，保留固定文案「交换礼物成功」。
     */
    fun bindTitle(swap: ZalvaDexItem) {
        if (PatchProxy.applyVoidOneRefs(
                swap,
                this,
                GiftExchangeViewHolder::class.java,
                "2"
            )
        ) {
            return
        }
        val senderName = swap.sendUserNickName
        val receiverName = swap.acceptUserNickName
        titleView.text = "@" + senderName + "" + receiverName + exchangeSuccessText
        titleView.post {
            ellipsizeTitle(this, swap, senderName, receiverName)
        }
    }

    companion object {
        const val exchangeSuccessText = "交换礼物成功"
        const val emptyText = ""
        /** 在固定文案宽度之外额外预留的宽度 */
        const val ellipsisReserve = 30f
        /** 缩短昵称预算的最多尝试次数 */
        const val maxTitleLines = 5

        /** 用 [StaticLayout] 按给定宽度测量文本行数；宽度非正时返回 Int.MAX_VALUE。 */
        fun measureLineCount(text: String, paint: TextPaint, contentWidthPx: Int): Int {
            if ((PatchProxy.isSupport(GiftExchangeViewHolder.Companion::class.java))) {
                val proxyResult = PatchProxy.applyThreeRefs(
                    text,
                    paint,
                    contentWidthPx,
                    this,
                    GiftExchangeViewHolder.Companion::class.java,
                    "1"
                )
                if (proxyResult != PatchProxyResult::class.java) {
                    return (proxyResult as Number).toInt()
                }
            }
            if (contentWidthPx <= 0) return Int.MAX_VALUE
            val layoutBuilder = StaticLayout(
                text, paint, contentWidthPx, Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, false
            )
            return layoutBuilder.lineCount
        }

        /**
         * 用 [budgetPx] 作为宽度上限，对 [s] 做二分裁剪；返回可直接拼在 `@` 与固定文案间的片段。
         */
        fun ellipsizeText(paint: TextPaint, s: String, budgetPx: Float): String {
            if (PatchProxy.isSupport(GiftExchangeViewHolder.Companion::class.java)) {
                val proxyResult = PatchProxy.applyThreeRefs(
                    paint,
                    s,
                    budgetPx,
                    this,
                    GiftExchangeViewHolder.Companion::class.java,
                    "2"
                )
                if (proxyResult != PatchProxyResult::class.java) {
                    return proxyResult as String
                }
            }
            if (s.isEmpty() || paint.measureText(s) <= budgetPx) return s
            val suffixWidth = paint.measureText("")
            val maxForBody = budgetPx - suffixWidth
            if (maxForBody <= 0f) return ""
            // 二分：取能放进 [maxForBody] 的最长前缀
            var lo = 0
            var hi = s.length
            while (lo < hi) {
                val mid = (lo + hi + 1) / 2
                val prefix = s.substring(0, mid)
                if (paint.measureText(prefix) <= maxForBody) {
                    lo = mid
                } else {
                    hi = mid - 1
                }
            }
            return if (lo == 0) "" else s.substring(0, lo) + ""
        }

        fun ellipsizeTitle(
            holder: GiftExchangeViewHolder,
            swap: ZalvaDexItem,
            sendUserNickName: String,
            acceptUserNickName: String
        ) {
            if (PatchProxy.applyVoidFourRefsWithListener(
                    holder,
                    swap,
                    sendUserNickName,
                    acceptUserNickName,
                    null,
                    GiftExchangeViewHolder::class.java,
                    "4"
                )
            ) {
                return
            }
            if (!holder.itemView.isAttachedToWindow || holder.message !== swap) {
                PatchProxy.onMethodExit(GiftExchangeViewHolder::class.java, "4")
                return
            }
            val layout = holder.titleView.layout
            if (layout == null) {
                PatchProxy.onMethodExit(GiftExchangeViewHolder::class.java, "4")
                return
            }
            val lastLine = layout.lineCount - 1
            // ellipsisCount≠0 表示末行有省略
            if (lastLine < 0 || layout.getEllipsisCount(lastLine) == 0) {
                PatchProxy.onMethodExit(GiftExchangeViewHolder::class.java, "4")
                return
            }

            val w = holder.titleView.width - holder.titleView.paddingStart - holder.titleView.paddingEnd
            if (w <= 0) {
                PatchProxy.onMethodExit(GiftExchangeViewHolder::class.java, "4")
                return
            }
            val paint = holder.titleView.paint
            // 两行总宽扣除「@与@交换礼物成功」及预留宽度，剩余留给两侧名字
            val successW = paint.measureText("@与@$exchangeSuccessText")
            var others = w * 2f - (successW + ellipsisReserve)
            if (others <= 0f) {
                holder.titleView.text = "@与@$exchangeSuccessText"
                PatchProxy.onMethodExit(GiftExchangeViewHolder::class.java, "4")
                return
            }
            // 两个名字各占一半预算，一方较短时另一方可用剩余部分；每轮 others*0.9 迭代直至不超过两行
            for (attempt in 0 until maxTitleLines) {
                val sendPart = paint.measureText(sendUserNickName)
                val recvPart = paint.measureText(acceptUserNickName)
                val halfB = others / 2f
                val bsend = if (sendPart > halfB && recvPart <= halfB) others - recvPart else halfB
                val brecv = if (recvPart > halfB && sendPart <= halfB) others - sendPart else halfB
                val e1 = ellipsizeText(paint, sendUserNickName, bsend)
                val e2 = ellipsizeText(paint, acceptUserNickName, brecv)
                // 各自已在预算内截完后仍可能超过两行，多缩一档 others 再试
                val candidate = "@" + e1 + "" + e2 + exchangeSuccessText
                val n = measureLineCount(candidate, paint, w)
                if (n <= 2) {
                    holder.titleView.text = candidate
                    PatchProxy.onMethodExit(GiftExchangeViewHolder::class.java, "4")
                    return
                }
                others *= 0.9f
            }
            // 兜底，仍保固定措辞
            holder.titleView.text = "@与@$exchangeSuccessText"
            PatchProxy.onMethodExit(GiftExchangeViewHolder::class.java, "4")
        }

        fun onExchangeClick(holder: GiftExchangeViewHolder, message: RoomMessageState, v: View) {
            if (PatchProxy.applyVoidThreeRefsWithListener(
                    holder, message, v, null,
                    GiftExchangeViewHolder::class.java, "3"
                )
            ) {
                return
            }
            val listener: RoomCommentListAdapter.OnItemClickListener? = holder.itemClickListener
            listener?.onExchangeSuccessLightClick(message)
            PatchProxy.onMethodExit(GiftExchangeViewHolder::class.java, "3")
        }
    }
}
