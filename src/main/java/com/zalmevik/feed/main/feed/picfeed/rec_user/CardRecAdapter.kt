/*
 * Shows recommended-user cards, each bound from an AuthorInfo, and forwards follow, not-interested
 * and open-user taps to an OnCardRecAdapterEvent listener. Click handlers are attached once per
 * holder in onCreateHolder and read the holder's current mModel when tapped, so they follow
 * whichever card the holder was last bound to. Follow changes come back in through
 * updateFollowState, which sends a Boolean payload so that onBindViewHolder refreshes only the
 * follow button instead of rebinding the card. The Lottie button's progress stands for the state:
 * 1 means followed, 0 means not followed.
 */
package com.zalmevik.feed.main.feed.picfeed.rec_user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.MultiLineEllipsizeTextView
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import service.ServiceLocator
import ra.ImageService
import yc.TextBinder
import zf.BaseRecAdapter

class CardRecAdapter :
    BaseRecAdapter<CardRecAdapter.CardViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataProvider<IModel> {

    /**
     * Null until setListener is called. Without a listener, follow taps only change the button,
     * open-user taps do nothing and not-interested taps keep the card.
     */
    private var listener: OnCardRecAdapterEvent? = null
    fun setListener(listener: OnCardRecAdapterEvent) {
        this.listener = listener
    }

    /**
     * dataList must hold only AuthorInfo items, because each one is cast. Every card whose id
     * matches gets its follow state set and is notified with notify as the payload;
     * onBindViewHolder explains how that Boolean is used.
     */
    fun updateFollowState(userId: String, follow: Boolean, notify: Boolean = false) {
        for (item in dataList) {
            val user = item as AuthorInfo
            if (user.id == userId) {
                user.follow(follow)
                notifyItemChanged(dataList.indexOf(item), notify)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_recommend_friends, parent, false)
        return CardViewHolder(view).apply {
            // Inside apply, this is the holder, so the adapter is passed explicitly as
            // this@CardRecAdapter.
            followStatusView.setOnClickListener { onFollowClick(this, this@CardRecAdapter, it) }
            notInterestView.setOnClickListener { onNoLike(this@CardRecAdapter, this, it) }
            avatarView.setOnClickListener { onToUserClick(this@CardRecAdapter, this, it) }
            nameView.setOnClickListener { onAvatarClick(this, it) }
        }
    }

    override fun onBindHolder(holder: CardViewHolder, position: Int) {
        holder.bind(getData(position) as AuthorInfo)
    }

    override fun onBindViewHolder(
        holder: CardViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind through the base class. With a payload, only the first
        // one is read as a Boolean: true also calls m() on the button, and then the progress is
        // resynced from mModel.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (payloads[0] as Boolean) holder.followStatusView.m()
            holder.updateFollowStatus()
        }
    }

    private fun onFollowClick(holder: CardViewHolder, adapter: CardRecAdapter, v: View) {
        val followStatusView = v as LottieAnimationView
        // Taps are ignored while followStatusView.u() is true or while ClickThrottle reports a fast
        // repeat.
        if (followStatusView.u()) {
            return
        }
        if (ClickThrottle.isFastClick()){
            return
        }
        val user = holder.mModel
        // The button is flipped locally before the listener hears of it: a followed user's button
        // is reset to progress 0, and an unfollowed one gets x().
        if (user.hasFollowed()) {
            followStatusView.setProgress(0f)
        } else {
            followStatusView.x()
        }
        // The listener receives the model unchanged, because this method does not alter the follow
        // state itself.
        adapter.listener?.onFollowState(user)
    }

    private fun onNoLike(adapter: CardRecAdapter, holder: CardViewHolder, v: View) {
        adapter.listener?.let {
            it.onNoLike(holder.mModel)
            // When only one card is left, the listener is still told, but that card stays, so this
            // path never empties the list.
            if (adapter.itemCount > 1) {
                adapter.removeData(holder.mModel)
            }
        }
    }

    private fun onToUserClick(adapter: CardRecAdapter, holder: CardViewHolder, v: View){
        if (ClickThrottle.isFastClick()){
            return
        }
        adapter.listener?.let {
            it.onToUser(holder.mModel)
        }
    }

    private fun onAvatarClick(holder: CardViewHolder, v: View){
        // performClick runs the avatar's listener, so name taps go through onToUserClick and its
        // throttle too.
        holder.avatarView.performClick()
    }

    class CardViewHolder(val view: View) : BaseRecAdapter.BaseViewHolder(view) {
        val followStatusView = view.findViewById<LottieAnimationView>(R.id.tv_follow_status)
        val notInterestView = view.findViewById<View>(R.id.iv_discover_friends_not_interest)
        val nameView = view.findViewById<MultiLineEllipsizeTextView>(R.id.tv_name)
        val originView = view.findViewById<MultiLineEllipsizeTextView>(R.id.tv_origin)
        val avatarView = view.findViewById<KwaiImageView>(R.id.iv_avatar)
        val genderView = view.findViewById<ImageView>(R.id.iv_gender)

        /**
         * Set by bind and read by the click handlers and by updateFollowStatus; reading it before
         * the first bind throws.
         */
        lateinit var mModel: AuthorInfo

        fun bind(model: AuthorInfo) {
            this.mModel = model
            TextBinder.setText(nameView, null, model.nickname)
            TextBinder.setText(originView, null, model.recoReason)

            avatarView.setImageUrl(
                ServiceLocator.get<ImageService>(ImageService::class.java).resizeUrl(
                    model.headUrl,
                    avatarView?.width ?: 0,
                    avatarView?.height ?: 0
                )
            )
            // A gender of 0 hides the icon but keeps its space. A value of 1 shows the male icon,
            // and any other value shows the female icon.
            if (model.gender == 0) {
                genderView.visibility = View.INVISIBLE
            } else {
                genderView.visibility = View.VISIBLE
                genderView.setImageResource(if (model.gender == 1) R.drawable.icon_male else R.drawable.icon_female)
            }
            updateFollowStatus()
        }

        fun updateFollowStatus() {
            // While u() returns true the progress is left as it is; otherwise it is snapped to 1
            // for followed and 0 for not followed.
            if (!followStatusView.u()) {
                followStatusView.setProgress(if (mModel.hasFollowed()) 1f else 0f)
            }
        }
    }

    /**
     * The adapter only calls these; acting on a follow, a dismissal or a profile open is left to
     * the implementer.
     */
    interface OnCardRecAdapterEvent {
        fun onToUser(user: AuthorInfo)

        fun onNoLike(user: AuthorInfo)

        fun onFollowState(user: AuthorInfo)
    }
}
