/*
 * Adapts recommended-user cards (AuthorInfo items) and forwards the user's actions to an
 * OnCardRecAdapterEvent listener. CardViewHolder draws a card's name, reason, avatar, gender icon
 * and follow button state. onCreateItemViewHolder wires clicks once per holder, and they read the
 * holder's current model at click time. updateFollowState changes the model and notifies with a
 * Boolean payload, which the payload branch of onBindViewHolder uses to decide whether the follow
 * button animates.
 */
package com.kwai.sun.hisense.ui.feed.picfeed.rec_user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.framework.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.im.widget.MultiLineEllipsizeTextView
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.caltetix.android.sticker.base.BaseAdapter
import hy.ImageUrlBuilder
import app.util6.ClickThrottle
import q10.TextBinder

class CardRecAdapter : BaseAdapter<CardRecAdapter.CardViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<IModel> {

    /**
     * The adapter does not change follow state on a tap; the host is expected to call
     * updateFollowState with the result.
     */
    interface OnCardRecAdapterEvent {
        fun onToUser(author: AuthorInfo)
        fun onNoLike(author: AuthorInfo)
        fun onFollowState(author: AuthorInfo)
    }

    class CardViewHolder(itemView: View) : BaseAdapter.BaseViewHolder(itemView) {
        val itemView = itemView
        val followButton: LottieAnimationView = itemView.findViewById(R.id.tv_follow_status)
        val notInterestView = itemView.findViewById<View>(R.id.iv_discover_friends_not_interest)
        val nameView = itemView.findViewById<MultiLineEllipsizeTextView>(R.id.tv_name)
        val originView = itemView.findViewById<MultiLineEllipsizeTextView>(R.id.tv_origin)
        val avatarView = itemView.findViewById<KwaiImageView>(R.id.iv_avatar)
        val genderView = itemView.findViewById<ImageView>(R.id.iv_gender)
        /**
         * Set by bind; every click listener reads it, so a holder must be bound before any of its
         * views is clicked.
         */
        lateinit var mModel: AuthorInfo

        fun bind(model: AuthorInfo) {
            this.mModel = model
            TextBinder.bindText(nameView, name = model.nickname)
            TextBinder.bindText(originView, name = model.recoReason)
            var avartarUrl = model.headUrl
            // The avatar URL is rebuilt from headUrl with the avatar view's current width and
            // height.
            avartarUrl = ImageUrlBuilder
                .build(avartarUrl, avatarView?.width ?: 0, avatarView?.height ?: 0)
            avatarView.bindUrl(avartarUrl)
            // Gender 0 hides the icon but keeps its space; 1 shows the male icon and any other
            // value the female icon.
            if (model.gender == 0) {
                genderView.visibility = View.INVISIBLE
            } else {
                genderView.visibility = View.VISIBLE
                genderView.setImageResource(
                    if (model.gender == 1) R.drawable.icon_male else R.drawable.icon_female
                )
            }
            updateFollowAnimation()
        }

        /**
         * Jumps to the final frame without animating: progress 1.0 for a followed author, 0.0
         * otherwise.
         */
        fun updateFollowAnimation() {
            if (followButton.v()) return
            val progress = if (mModel.hasFollowed()) 1.0f else 0.0f
            followButton.setProgress(progress)
        }
    }

    private var listener: OnCardRecAdapterEvent? = null
    fun setEventListener(listener: OnCardRecAdapterEvent) {
        this.listener = listener
    }

    override fun onBindItemViewHolder(viewHolder: CardViewHolder, i: Int) {
        // Every item must be an AuthorInfo, or this cast throws.
        viewHolder.bind(getData(i) as AuthorInfo)
    }

    override fun onBindViewHolder(
        viewHolder: CardViewHolder,
        i: Int,
        payloads: MutableList<Any?>
    ) {
        // An empty payload list means a full rebind through super; any payload only refreshes the
        // follow button.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, i, payloads)
        } else {
            // the payload tells whether the follow change is animated
            val needUpdate = payloads.get(0) as Boolean
            if (needUpdate) {
                viewHolder.followButton.n()
            }
            viewHolder.updateFollowAnimation()
        }
    }


    override fun onCreateItemViewHolder(viewGroup: ViewGroup, i: Int): CardViewHolder {
        val holder = CardViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_card_recommend_friends,
                viewGroup,
                false
            )
        )
        // Listeners are attached once per holder, not per bind, and reach the current item through
        // holder.mModel.
        holder.followButton.setOnClickListener { v ->
            val view = v as LottieAnimationView
            if (view.v()) {
                return@setOnClickListener
            }
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            val authorInfo = holder.mModel
            // A followed author's button resets to progress 0 at once; otherwise followButton.y()
            // is called; either way the listener then receives the author.
            if (authorInfo.hasFollowed())
                view.setProgress(0.0f)
            else {
                view.y()
            }
            listener?.onFollowState(authorInfo)
        }
        holder.notInterestView.setOnClickListener {
            // Nothing happens without a listener; with one, the card is removed only while more
            // than one item remains, so the last card stays.
            listener?.let {
                it.onNoLike(holder.mModel)
                if (itemCount > 1) {
                    removeData(holder.mModel)
                }
            }
        }

        // The avatar and name share one throttled action, since a name tap is forwarded as an
        // avatar click.
        val goToAction = View.OnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@OnClickListener
            }
            listener?.onToUser(holder.mModel)
        }
        holder.avatarView.setOnClickListener(goToAction)
        holder.nameView.setOnClickListener {
            holder.avatarView.performClick()
        }
        return holder
    }

    /**
     * Every item whose id matches is updated, e.g. a match at index 2 calls notifyItemChanged(2,
     * withAnim), which reaches the payload branch of onBindViewHolder.
     */
    fun updateFollowState(userId: String, isFollow: Boolean, withAnim: Boolean = false) {
        getData().forEach {
            val author = (it as AuthorInfo)
            if (author.id == userId) {
                author.follow(isFollow)
                val pos = getData().indexOf(it)
                notifyItemChanged(pos, withAnim)
            }
        }
    }
}
