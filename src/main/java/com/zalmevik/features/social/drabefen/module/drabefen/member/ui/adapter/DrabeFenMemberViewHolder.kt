/*
 * Binds one member row by looking up its child views, filling them from a DrabeFenMemberInfo in
 * bindData, and passing row, avatar and follow-button clicks to the optional listener along with
 * the data and adapter position. Most child views are found lazily on first use and then cached
 * for the life of the holder, but roomInfoView is found when the holder is constructed. bindData
 * ignores any other data type. The follow button's text and visibility are set through
 * bindFollowStatus.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.member.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import recycler.ItemViewHolder
import com.kwai.module.component.common.utils.ResourceUtils

/**
 * Binds rows whose data is a DrabeFenMemberInfo. A null listener makes every click a no-op.
 */
class DrabeFenMemberViewHolder(itemView: View, val listener: DrabeFenMemberAdapter.ItemOptionListener?) :
    ItemViewHolder<Any>(itemView) {

    /**
     * Each Lazy runs its finder only when its getter is first called and then returns the same
     * view. The getters below are the only code that reads these fields.
     */
    private val avatarLazy: Lazy<KwaiImageView> = lazy { findAvatarView(itemView) }
    private val genderLazy: Lazy<ImageView> = lazy { findGenderView(itemView) }
    private val nicknameLazy: Lazy<TextView> = lazy { findNicknameView(itemView) }
    private val mvpLazy: Lazy<ImageView> = lazy { findMvpView(itemView) }
    private val activeDayCountLazy: Lazy<TextView> = lazy { findActiveDayCountView(itemView) }
    private val integralLazy: Lazy<TextView> = lazy { findIntegralView(itemView) }
    private val followLazy: Lazy<TextView> = lazy { findFollowView(itemView) }

    /**
     * This view is found at construction, so the layout must contain this id: a null result fails
     * here because the property is non-null.
     */
    val roomInfoView: TextView = itemView.findViewById(R.id.text_label_in_room)

    /**
     * Lookup helpers used by the lazy fields. Each one is a plain findViewById on the view it is
     * given.
     */
    companion object {
        fun findAvatarView(view: View) = view.findViewById<KwaiImageView>(R.id.image_avatar)
        fun findGenderView(view: View) = view.findViewById<ImageView>(R.id.image_gender)
        fun findNicknameView(view: View) : TextView = view.findViewById(R.id.text_nickname)
        fun findMvpView(view: View) = view.findViewById<ImageView>(R.id.image_mvp)

        fun findActiveDayCountView(view: View) = view.findViewById<TextView>(R.id.text_active_day_count)
        fun findIntegralView(view: View) = view.findViewById<TextView>(R.id.text_integral)
        fun findFollowView(view: View) = view.findViewById<TextView>(R.id.text_follow)
    }


    fun getAvatarView(): KwaiImageView {
        return avatarLazy.value
    }

    fun getNicknameView(): TextView {
        return nicknameLazy.value
    }

    fun getMvpView(): ImageView {
        return mvpLazy.value
    }

    fun getActiveDayCountView(): TextView {
        return activeDayCountLazy.value
    }

    fun getIntegralView(): TextView {
        return integralLazy.value
    }

    fun getFollowView(): TextView {
        return followLazy.value
    }

    /**
     * Only DrabeFenMemberInfo is bound. Any other data leaves the row, and its earlier click
     * listeners, unchanged.
     */
    @SuppressLint("SetTextI18n")
    override fun bindData(data: Any, position: Int) {
        if (data is DrabeFenMemberInfo){
            getAvatarView().bindUrl(data.headUrl)
            getNicknameView().text = data.nickName
            // The three point totals are joined with two spaces between them. For example, today
            // 5, week 20 and total 100 gives "今日积分5  周积分20  总积分100".
            getIntegralView().text = "今日积分${data.todayPoints}  周积分${data.weekPoints}  总积分${data.totalPoints}"
            bindFollowStatus(data,getFollowView())
            // INVISIBLE keeps the badge's space, so rows with and without an MVP badge lay out the
            // same.
            getMvpView().visibility = if (data.mvp == 1) View.VISIBLE else View.INVISIBLE
            getActiveDayCountView().text = data.onlineInfo
            val onlineInfo = data.onlineInfo
            // Both branches set the text color and background, so a recycled holder never keeps
            // the previous row's styling. A null onlineInfo takes the else style.
            if (onlineInfo != null && onlineInfo.contains("未活跃")) {
                getActiveDayCountView().setTextColor(ResourceUtils.getColor(R.color.hs_text_hint))
                getActiveDayCountView().setBackgroundResource(R.drawable.st_bg_radius_100_1a4e89d9)
            }else{
                getActiveDayCountView().setTextColor(ResourceUtils.getColor(R.color.st_color_FF2B11))
                getActiveDayCountView().setBackgroundResource(R.drawable.st_bg_radius_100_ff2b11)
            }
            roomInfoView.visibility = if (data.roomInfo == null) View.GONE else View.VISIBLE

            // Listeners are replaced on every bind, so the data and position they capture belong
            // to the current row.
            itemView.setOnClickListener {
                listener?.onUserClick(data, position)
            }
            getAvatarView().setOnClickListener {
                listener?.onUserHeadClick(data, position)
            }
            getFollowView().setOnClickListener {
                listener?.onFollowClick(data, position)
            }
        }

    }
    /**
     * Visibility is reset to VISIBLE first because holders are reused. Status 0 and 4 set the
     * button text, and 1, 2 and 3 hide the button. Any other value leaves the button visible with
     * whatever text it had before. For example, status 4 shows "回关".
     */
    private fun bindFollowStatus(info: DrabeFenMemberInfo, targetView: TextView) {
        targetView.visibility = View.VISIBLE
        when (info.followStatus) {
            0   -> {
                targetView.text = "关注"
            }
            1 -> {
                targetView.visibility = View.GONE
            }
            2 -> {
                targetView.visibility = View.GONE
            }
            4 -> {
                targetView.text = "回关"
            }
            3 -> {
                targetView.visibility = View.GONE
            }
        }
    }

}
