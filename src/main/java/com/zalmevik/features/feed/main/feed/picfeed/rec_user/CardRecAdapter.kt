/*
 * Shows recommended-user cards, each with a name, a recommendation reason, an avatar, a gender
 * icon and an animated follow button. Follow, dismiss and profile taps are forwarded to a single
 * OnCardRecAdapterEvent listener. Click listeners are attached once per holder and read the
 * holder's current mModel, which bind sets. updateFollowState changes the matching AuthorInfo and
 * triggers a partial rebind, whose Boolean payload decides whether a running follow animation is
 * cancelled first. The follow button's animation progress shows the state: 1 means followed and 0
 * means not followed.
 */
package com.zalmevik.features.feed.main.feed.picfeed.rec_user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.bridge6.AppFeatureApi
import com.airbnb.lottie.LottieAnimationView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.MultiLineEllipsizeTextView
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.modules.middleware.adapter.BaseContentAdapter
import service.ServiceLocator
import app.feedbutton.TextDisplayHelper
import app.util6.ClickThrottle

class CardRecAdapter : BaseContentAdapter<CardRecAdapter.CardViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<IModel> {

    /**
     * This is optional. While it is unset, follow taps still animate and profile taps are still
     * throttled, but nothing is reported, and dismiss taps don't remove cards.
     */
    private var listener: OnCardRecAdapterEvent? = null

    /**
     * Every item in dataList is cast to AuthorInfo, so the list must hold only AuthorInfo models.
     * Each item whose id matches is updated and rebound with updateAsFollowStream as its payload.
     * For example, passing true cancels a running follow animation on that card before its
     * progress is set to 1 or 0.
     */
    fun updateFollowState(userId: String, isFollow: Boolean, updateAsFollowStream: Boolean = false) {
        if (PatchProxy.isSupport(CardRecAdapter::class.java) &&
            PatchProxy.applyVoidThreeRefs(
                userId, isFollow, updateAsFollowStream, this, CardRecAdapter::class.java, "5")
        ) {
            return
        }
        dataList.forEach {
            val user = it as AuthorInfo
            if (user.id == userId) {
                user.follow(isFollow)
                notifyItemChanged(dataList.indexOf(it), updateAsFollowStream)
            }
        }
    }

    override fun onBindItemViewHolder(holder: CardViewHolder, position: Int) {
        if (PatchProxy.isSupport(CardRecAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, CardRecAdapter::class.java, "2")
        ) {
            return
        }
        holder.bind(getData(position) as AuthorInfo)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int, payloads: MutableList<Any>) {
        if (PatchProxy.isSupport(CardRecAdapter::class.java) &&
            PatchProxy.applyVoidThreeRefs(holder, position, payloads, this, CardRecAdapter::class.java, "3")
        ) {
            return
        }
        // With no payload, the call is passed to the base adapter for a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // The cast relies on payloads coming from updateFollowState, which always passes a
            // Boolean. Only the first payload is read. When it is true, the follow view's animation
            // is cancelled before the progress is set.
            if (payloads[0] as Boolean) {
                holder.followStatusView.cancelAnimation()
            }
            holder.updateFollowStatus()
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {

        if (PatchProxy.isSupport(CardRecAdapter::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(parent, viewType, this, CardRecAdapter::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as CardViewHolder
            }
        }
        // Passing the parent with attachToRoot set to false gives the view the parent's layout
        // params without adding it yet.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_card_recommend_friends, parent, false)
        val viewHolder = CardViewHolder(itemView)
        // The listeners are set once, here, and read the model from the holder at tap time. They
        // therefore act on whichever author the holder was last bound to.
        viewHolder.followStatusView.setOnClickListener { onFollowClick(viewHolder, this, it) }

        viewHolder.notInterestView.setOnClickListener { onNoLikeClick(this, viewHolder, it) }

        viewHolder.avatarView.setOnClickListener { onProfileClick(this, viewHolder, it) }

        viewHolder.nameView.setOnClickListener { onNameClick(viewHolder, it) }

        return viewHolder
    }

    private fun onFollowClick(viewHolder: CardViewHolder, adapter: CardRecAdapter, view: View) {
        if (PatchProxy.applyVoidThreeRefsWithListener(
                viewHolder, adapter, view, null, CardRecAdapter::class.java, "6")
        ) {
            return
        }
        val statusView = view as LottieAnimationView
        // Taps are ignored while the follow animation runs and when they come too close together.
        if (statusView.isAnimating) {
            PatchProxy.onMethodExit(CardRecAdapter::class.java, "6")
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(CardRecAdapter::class.java, "6")
            return
        }
        val author = viewHolder.mModel
        // If the author is already followed, progress drops straight to 0; otherwise the follow animation plays. The
        // author's follow flag itself is not changed here.
        if (author.hasFollowed()) {
            statusView.setProgress(0f)
        } else {
            statusView.playAnimation()
        }
        // The listener is notified of every accepted tap in either direction. It gets the author
        // as it was before the tap and decides which follow state to apply.
        adapter.listener?.onFollowState(author)
        PatchProxy.onMethodExit(CardRecAdapter::class.java, "6")
    }

    /**
     * Dismiss always notifies the listener when one is set. The card is removed from the list only
     * when more than one item remains, so the last card stays on screen.
     */
    private fun onNoLikeClick(adapter: CardRecAdapter, viewHolder: CardViewHolder, view: View) {
        if (PatchProxy.applyVoidThreeRefsWithListener(
                adapter, viewHolder, view, null, CardRecAdapter::class.java, "7")
        ) {
            return
        }
        adapter.listener?.let {
            it.onNoLike(viewHolder.mModel)
            if (adapter.itemCount > 1) {
                adapter.removeData(viewHolder.mModel)
            }
        }
        PatchProxy.onMethodExit(CardRecAdapter::class.java, "7")
    }

    /**
     * Profile taps are throttled in the same way as follow taps. Taps on the name also reach this
     * method through performClick.
     */
    private fun onProfileClick(adapter: CardRecAdapter, viewHolder: CardViewHolder, view: View) {
        if (PatchProxy.applyVoidThreeRefsWithListener(
                adapter, viewHolder, view, null, CardRecAdapter::class.java, "8")
        ) {
            return
        }
        if (ClickThrottle.isShortInterval()) {
            PatchProxy.onMethodExit(CardRecAdapter::class.java, "8")
            return
        }
        adapter.listener?.onToUser(viewHolder.mModel)
        PatchProxy.onMethodExit(CardRecAdapter::class.java, "8")
    }


    private fun onNameClick(viewHolder: CardViewHolder, view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                viewHolder, view, null, CardRecAdapter::class.java, "9")
        ) {
            return
        }
        // The tap is sent to the avatar, so name taps share the avatar's throttle and listener
        // call.
        viewHolder.avatarView.performClick()
        PatchProxy.onMethodExit(CardRecAdapter::class.java, "9")
    }

    fun setListener(listener: OnCardRecAdapterEvent) {
        if (PatchProxy.applyVoidOneRefs(listener, this, CardRecAdapter::class.java, "4")) {
            return
        }
        this.listener = listener
    }

    interface OnCardRecAdapterEvent {
        fun onFollowState(authorInfo: AuthorInfo)
        fun onNoLike(authorInfo: AuthorInfo)
        fun onToUser(authorInfo: AuthorInfo)
    }

    /**
     * All views are looked up once, when the holder is created. mModel is lateinit and set by
     * bind, so the click handlers depend on the holder having been bound at least once.
     */
    class CardViewHolder(itemView: View) : BaseContentAdapter.ContentViewHolder(itemView) {

        val rootView: View = itemView
        val followStatusView = itemView.findViewById<LottieAnimationView>(R.id.tv_follow_status)
        val notInterestView = itemView.findViewById<View>(R.id.iv_discover_friends_not_interest)
        val nameView = itemView.findViewById<MultiLineEllipsizeTextView>(R.id.tv_name)
        val originView = itemView.findViewById<MultiLineEllipsizeTextView>(R.id.tv_origin)
        val avatarView = itemView.findViewById<KwaiImageView>(R.id.iv_avatar)
        val genderView = itemView.findViewById<ImageView>(R.id.iv_gender)

        lateinit var mModel: AuthorInfo

        fun bind(model: AuthorInfo) {
            if (PatchProxy.applyVoidOneRefs(model, this, CardViewHolder::class.java, "3")) {
                return
            }
            mModel = model
            TextDisplayHelper.bindTextWithAt(nameView, null, model.getNickname())
            TextDisplayHelper.bindTextWithAt(originView, null, model.recoReason)

            // Before the avatar view has been laid out, its width and height may be 0. In that
            // case formatImageUrl receives 0 by 0 for the first bind of a new holder.
            avatarView.bindUrl(
                ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                    model.headUrl, avatarView?.width ?: 0, avatarView?.height ?: 0
                )
            )

            // Gender 0 hides the icon but keeps its space, 1 shows the male icon, and any other
            // value shows the female icon.
            if (model.getGender() == 0) {
                genderView.visibility = View.INVISIBLE
            } else {
                genderView.visibility = View.VISIBLE
                genderView.setImageResource(
                    if (model.getGender() == 1) R.drawable.icon_male else R.drawable.icon_female
                )
            }
            updateFollowStatus()
        }

        fun updateFollowStatus() {
            if (PatchProxy.applyVoid(null, this, CardViewHolder::class.java, "4")) {
                return
            }
            // Progress is left alone while the animation runs; otherwise 1 means followed and 0 means not
            // followed.
            if (!followStatusView.isAnimating) {
                followStatusView.setProgress(if (mModel.hasFollowed()) 1f else 0f)
            }
        }
    }
}
