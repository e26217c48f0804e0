package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.analytics.KanasReporter
import app.ui.util.dpToPxRoundedInt
import app.filter2.ImageSpanCache
import app.live.VerticalImageSpan
import app.room.message2.SelleNixJoinItem
import app.room.message2.RoomMessageState
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class CompanionJoinViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)
    private val joinClubView =
        itemView.findViewById<TextView>(R.id.text_join_fan_club)

    fun appendIcon(
        view: TextView,
        builder: SpannableStringBuilder,
        ixreNixUser: IxreNixUser?,
        iconInfo: IconInfo?,
        findText: String?
    ) {
        if ((PatchProxy.isSupport(CompanionJoinViewHolder::class.java) &&
                    PatchProxy.applyVoid(
                        arrayOf<Any?>(view, builder, ixreNixUser, iconInfo, findText),
                        this, CompanionJoinViewHolder::class.java, "2"
                    ))
        ) {
            return
        }
        if (ixreNixUser == null || ixreNixUser.nickName == null) {
            return
        }
        val url = iconInfo?.url
        if (iconInfo == null || url.isNullOrEmpty()) {
            return
        }

        //获取要放置图标的位置，找不到时放在开头
        val startIndex =
            Math.max(builder.indexOf(findText ?: "") - 1, 0)
        //尝试取缓存的ImageSpan
        val cachedSpan = ImageSpanCache.getCachedSpan(itemView.context, url)
        if (cachedSpan == null) {
            //没有缓存，那么占位, 这是为了后面下载完成以后直接填到占位的地方就行了
            builder.insert(startIndex, " 2")

            val context = itemView.context
            val widthHeightRatio = iconInfo.width.toFloat() / iconInfo.height
            val defBmpWidth = (12.dpToPxRoundedInt() * widthHeightRatio).toInt()
            val defBmpHeight = 12.dpToPxRoundedInt()
            val defBitmap = Bitmap.createBitmap(defBmpWidth, defBmpHeight, Bitmap.Config.ARGB_8888)
            //ImageSpan封装bitmap
            val defSpan = VerticalImageSpan(context, defBitmap, DynamicDrawableSpan.ALIGN_BOTTOM)
            defSpan.setExtraWidth(3.dpToPxRoundedInt())
            //将span填到占位处，注意，占位符" 2"那么 placeHolderSpan 需要填充第二位位置
            builder.setSpan(defSpan, startIndex + 1, startIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            view.tag = ixreNixUser
            //图片下载
            ImageSpanCache.loadSpan(
                itemView.context,
                url,
                (12.dpToPxRoundedInt() * widthHeightRatio).toInt(),
                12.dpToPxRoundedInt()
            ) { newSpan ->
                updateIconSpan(view, ixreNixUser, builder, defSpan, startIndex, newSpan)
            }
        } else {
            // 有缓存，同样占位后直接填入
            builder.insert(startIndex, " 2")
            builder.setSpan(
                cachedSpan,
                startIndex + 1,
                startIndex + 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

    }

    @SuppressLint("")
    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(CompanionJoinViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                message, position,
                this, CompanionJoinViewHolder::class.java, "1"
            )
        ) {
            return
        }
        super.bind(message, position)
        val companionJoinItem = message as? SelleNixJoinItem
        val name = companionJoinItem?.roomUser?.nickName
        if (companionJoinItem != null && !name.isNullOrEmpty()) {
            if (!companionJoinItem.isSelected) {
                companionJoinItem.isSelected = true
                itemClickListener?.onInfoExpose(companionJoinItem, position)
            }
            val builder = SpannableStringBuilder().append(companionJoinItem.roomUser?.nickName ?: "").append(" ")
            if (companionJoinItem.visible) {
                builder.append(companionJoinItem.noticeText)
                appendRoleIcon(
                    contentView,
                    builder,
                    companionJoinItem.roomUser
                )
                val start = builder.indexOf(companionJoinItem.roomUser?.nickName!!)
                val highLight = start + companionJoinItem.roomUser?.nickName!!.length
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("")),
                    highLight,
                    builder.length,
                    0
                )
                appendIcon(
                    contentView,
                    builder,
                    companionJoinItem.roomUser,
                    companionJoinItem.targetClubInfo?.icon,
                    companionJoinItem.noticeText
                )
                appendMedalIcons(
                    contentView,
                    builder,
                    companionJoinItem.roomUser
                )
            }

            //人气标签
            addUserNameClick(
                builder,
                companionJoinItem.roomUser,
                position
            )
            contentView.movementMethod = LinkMovementMethod.getInstance()
            contentView.text = builder
            if (IxreNixManager.getInstance().isAutoPlay || companionJoinItem.hasClubLevel()) {
                joinClubView.visibility = View.GONE
            } else {
                joinClubView.visibility = View.VISIBLE
                joinClubView.text = "${companionJoinItem.message.fee}"
                joinClubView.clickWithTrigger { view ->
                    onJoinSelleNix(message, this@CompanionJoinViewHolder, position, view)
                }
            }
        }
    }

    companion object {
        fun updateIconSpan(
            view: TextView,
            ixreNixUser: IxreNixUser,
            builder: SpannableStringBuilder,
            defSpan: VerticalImageSpan,
            startIndex: Int,
            newSpan: VerticalImageSpan?
        ) {
            if (PatchProxy.isSupport2(CompanionJoinViewHolder::class.java, "4")) {
                val proxyResult = PatchProxy.apply(
                    arrayOf<Any?>(view, ixreNixUser, builder, defSpan, startIndex, newSpan),
                    null, CompanionJoinViewHolder::class.java, "4"
                )
                if (proxyResult != PatchProxyResult::class.java) {
                    return
                }
            }
            if (view.tag != ixreNixUser) {
                PatchProxy.onMethodExit(CompanionJoinViewHolder::class.java, "4")
                return
            }
            builder.removeSpan(defSpan)
            if (newSpan != null) {
                newSpan.setExtraWidth(3.dpToPxRoundedInt())
                //将span填到占位处，注意，占位符" 2"那么 placeHolderSpan 需要填充第二位位置
                builder.setSpan(
                    newSpan,
                    startIndex + 1,
                    startIndex + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            view.invalidate()
            view.text = builder
            PatchProxy.onMethodExit(CompanionJoinViewHolder::class.java, "4")
        }

        fun onJoinSelleNix(
            message: RoomMessageState,
            holder: CompanionJoinViewHolder,
            position: Int,
            view: TextView
        ) {
            if (PatchProxy.isSupport2(CompanionJoinViewHolder::class.java, "3")) {
                val proxyResult = PatchProxy.applyFourRefsWithListener(
                    message,
                    holder,
                    position,
                    view,
                    null,
                    CompanionJoinViewHolder::class.java,
                    "3"
                )
                if (proxyResult != PatchProxyResult::class.java) {
                    return
                }
            }
            if (!(message as SelleNixJoinItem).hasClubLevel()) {
                holder.itemClickListener?.onJoinSelleNixClick(
                    message,
                    position
                )
            } else {
                ToastUtil.showToast("已是陪伴团成员")
                holder.joinClubView.visibility = View.GONE
            }
            val bundle = Bundle()
            bundle.putString("button_type", "also_join_companion_team")
            KanasReporter.reportOperationTaskWithParams(
                "AUTO_MESSAGE_BUTTON",
                bundle
            )
            PatchProxy.onMethodExit(CompanionJoinViewHolder::class.java, "3")
        }
    }
}
