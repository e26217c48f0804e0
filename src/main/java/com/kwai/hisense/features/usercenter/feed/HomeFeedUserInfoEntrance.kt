/*
 * Renders one recommended-user card inside a home feed: the layout is inflated and clicks are
 * wired once at construction, then bindFeedInfo fills the background, avatar, name, tags, bio,
 * mutual-friend line and up to three video thumbnails from a UserFeedInfo. bindFeedInfo also
 * stores the feed, the user entry and the position, which the click handlers read later. Delete,
 * follow, next and thumbnail clicks are forwarded to the listener given to
 * setUserInfoClickListener, while the card body and the tags open the user center directly. Clicks
 * are dropped while ClickThrottle reports a short interval, and the forwarding handlers also drop
 * them until a bind has supplied both feed objects.
 */
package com.kwai.hisense.features.usercenter.feed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Layer
import androidx.core.content.ContextCompat

import tracking.EventTracker

import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.zalmevik.components.user.common.view.UserTagView
import com.zalmevik.feature.apis.usercenter.common.IUserInfoCardClickListener
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.UserFeedInfo
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.kwai.sun.hisense.R

import userrelation.PlayTimeHelper
import userrelation.UserFeedItemView

import app.util6.ClickThrottle

import display.ScreenUtils

import image.loadImage
import service.ServiceLocator


class HomeFeedUserInfoEntrance @JvmOverloads constructor(
    context: Context
): FrameLayout(context), UserFeedItemView {

    /**
     * Each child view is found by id on first access, so none of these may be read before init has
     * inflated the layout into this FrameLayout.
     */
    val imageUserBg by lazy { findViewById<KwaiImageView>(R.id.image_user_bg) }
    val imageUserHead by lazy { findViewById<KwaiImageView>(R.id.user_head) }
    val imageUserFeed0 by lazy { findViewById<KwaiImageView>(R.id.image_0) }
    val imageUserFeed1 by lazy { findViewById<KwaiImageView>(R.id.image_1) }
    val imageUserFeed2 by lazy { findViewById<KwaiImageView>(R.id.image_2) }
    val imageRecoUser1 by lazy { findViewById<KwaiImageView>(R.id.image_reco_user_1) }
    val imageRecoUser2 by lazy { findViewById<KwaiImageView>(R.id.image_reco_user_2) }
    val imageRecoUser3 by lazy { findViewById<KwaiImageView>(R.id.image_reco_user_3) }
    val textUserName by lazy { findViewById<TextView>(R.id.text_user_name) }
    val tagViewUser by lazy { findViewById<UserTagView>(R.id.view_user_tag) }
    val imageDelete by lazy { findViewById<ImageView>(R.id.image_delete) }
    val viewNextUser by lazy { findViewById<View>(R.id.cl_next_user) }
    val viewFollow by lazy { findViewById<View>(R.id.cl_follow) }
    val viewOnLine by lazy { findViewById<View>(R.id.ll_on_line) }

    val tagListView by lazy { findViewById<TagFlowLayout>(R.id.fl_user_tag_list) }
    val layerDesc by lazy { findViewById<Layer>(R.id.layer_desc) }
    val textDesc by lazy { findViewById<TextView>(R.id.text_desc) }
    val textFollowInfo by lazy { findViewById<TextView>(R.id.tv_follow_info) }
    val layoutImageHeads by lazy { findViewById<View>(R.id.fl_image_heads) }
    val viewInfoRoot by lazy { findViewById<View>(R.id.view_info_root) }

    val viewLine1 by lazy { findViewById<View>(R.id.line_1)  }
    val viewLine2 by lazy { findViewById<View>(R.id.line_2)  }

    val viewFeedInfo by lazy { findViewById<View>(R.id.view_feed_info) }

    /**
     * Fixed once in setupViews from the screen's aspect ratio; when false, every bind hides the
     * whole thumbnail row.
     */
    private var isTallScreen = true

    /**
     * Values from the latest bindFeedInfo; both are null until the first bind, and the forwarding
     * click handlers ignore clicks while either is still null.
     */
    private var feedInfo: BaseFeedInfo? = null
    private var userFeedInfo: UserFeedInfo? = null
    /**
     * The posInFeed of the latest bind, still -1 before any bind, and handed to onClickNext
     * unchanged.
     */
    private var currentIndex = -1

    private var clickListener: IUserInfoCardClickListener? = null


    /**
     * Inflation must come first, because setupViews reaches the child views through the lazy
     * lookups above.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.uc_view_user_info_feed_card, this, true)
        setupViews()
    }

    /**
     * The three thumbnail views map to the fixed indexes 0, 1 and 2 of userFeedInfo.videos,
     * matching the order bindFeedInfo loads them in.
     */
    private fun onImageUserFeed0Click(v: View) {
        notifyVideoClick(0)
    }

    private fun onImageUserFeed1Click(v: View) {
        notifyVideoClick(1)
    }

    private fun onImageUserFeed2Click(v: View) {
        notifyVideoClick(2)
    }

    private fun onViewInfoRootClick(v: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        openUserCenter()
        // The event is logged after navigation starts, with empty strings standing in for a
        // missing llsid or user id.
        EventTracker.logPymkCardClick("card",
            userFeedInfo?.llsid ?: "", userFeedInfo?.userInfo?.id ?: "")
    }

    private fun onDeleteClick(v: View) {
        if (ClickThrottle.isShortInterval() ||
            feedInfo == null || userFeedInfo == null
        ) {
            return
        }
        // Reached only after both bound objects passed the check above; with no listener set, the
        // click does nothing.
        clickListener?.onClickDelete(feedInfo!!, userFeedInfo!!)
    }

    private fun onFollowClick(v: View) {
        if (ClickThrottle.isShortInterval() ||
            feedInfo == null || userFeedInfo == null
        ) {
            return
        }
        clickListener?.onClickFollow(feedInfo!!, userFeedInfo!!)
    }

    private fun onNextUserClick(v: View) {
        if (ClickThrottle.isShortInterval() ||
            feedInfo == null || userFeedInfo == null
        ) {
            return
        }
        // Besides the two bound objects, the listener also receives the card's position from the
        // latest bind.
        clickListener?.onClickNext(feedInfo!!, userFeedInfo!!, currentIndex)
    }
    private fun onTagItemClick(view: View, position: Int, parent: FlowLayout) {
        // Any tag opens the same user center as the card body, whatever the position; unlike the
        // body click, nothing is logged here.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        openUserCenter()
    }

    /**
     * The bounds check guards a click on a thumbnail with no matching video; for example, with two
     * videos index 2 returns early, though that view is normally hidden in that case.
     */
    private fun notifyVideoClick(index: Int) {
        if (ClickThrottle.isShortInterval() ||
            feedInfo == null || userFeedInfo == null || userFeedInfo?.videos == null ||
            index < 0 || index >= userFeedInfo!!.videos!!.size
        ) {
            return
        }
        clickListener?.onClickVideoInfo(
            feedInfo!!, userFeedInfo!!,
            userFeedInfo!!.videos!![index]!!, index
        )
    }

    private fun setupViews() {
        imageUserFeed0.setOnClickListener(this::onImageUserFeed0Click)
        imageUserFeed1.setOnClickListener(this::onImageUserFeed1Click)
        imageUserFeed2.setOnClickListener(this::onImageUserFeed2Click)
        viewInfoRoot.setOnClickListener(this::onViewInfoRootClick)

        imageDelete.setOnClickListener(this::onDeleteClick)
        tagViewUser.childCanClick = false

        viewFollow.setOnClickListener(this::onFollowClick)
        viewNextUser.setOnClickListener(this::onNextUserClick)

        // Each thumbnail gets a third of the screen's short side minus 66dp, using integer
        // division; for example, with a 1080px short side and 66dp = 198px, each is (1080 - 198) /
        // 3 = 294px.
        val w = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(66f)) / 3
        imageUserFeed0.layoutParams.width = w
        imageUserFeed1.layoutParams.width = w
        imageUserFeed2.layoutParams.width = w

        // Using the long and short sides makes the result the same in either orientation; for
        // example, 2340 / 1080 ≈ 2.17 counts as tall, while 1920 / 1080 ≈ 1.78 does not.
        isTallScreen =
            ScreenUtils.getScreenLongSide().toFloat() / ScreenUtils.getScreenShortSide() > 1.8
    }

    override fun bindFeedInfo(
        userFeed: UserFeedInfo?,
        feedPos: Int,
        posInFeed: Int,
        feed: BaseFeedInfo?
    ) {
        // The state is stored before any view is touched, so click handlers always act on the
        // newest bind.
        feedInfo = feed
        userFeedInfo = userFeed
        currentIndex = posInFeed
        // Only backgroundType 0 shows the background without a tint; any other value, or a null
        // userFeed, puts the black_70 color over it.
        if (userFeed != null && userFeed.backgroundType == 0) {
            imageUserBg.foreground = null
        } else {
            imageUserBg.foreground = ColorDrawable(ContextCompat.getColor(getContext(), R.color.black_70))
        }
        imageUserBg.bindUrl(userFeed?.backgroundImage)
        // When userFeed or its userInfo is null, this whole block is skipped, so the name, tags,
        // bio and friend views keep whatever an earlier bind put in them.
        userFeed?.userInfo?.let { user ->
            imageUserHead.loadImage(user.headUrl)
            tagViewUser.drabeFenFrom = "me_card"
            tagViewUser.bindAuthor(user, 1, showTeam = true)
            textUserName.setText(user.nickname)
            // INVISIBLE rather than GONE keeps the indicator's space, so the layout around it does
            // not shift.
            viewOnLine.visibility = if (user.onlineInfo.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            bindUserTags(user)
            if (TextUtils.isEmpty(user.introduction)) {
                layerDesc.visibility = View.GONE
            } else {
                layerDesc.visibility = View.VISIBLE
                // Only the first line of the introduction is shown; for example, "Hi\nthere"
                // becomes "Hi...", while a one-line text is shown unchanged.
                val lineIndex = user.introduction!!.indexOf("\n")
                textDesc.text = if (lineIndex != -1)
                    user.introduction!!.substring(0, lineIndex) + "..."
                else user.introduction
            }
            // With mutual friends, the line reads "<oneFriendName> 等<friendCnt>位共同好友", and 1 to 3
            // avatars are shown to match friendAvatars.size; a size of 0, or more than 3, hides
            // the avatar group entirely.
            if (userFeed.friendCnt > 0) {
                textFollowInfo.visibility = View.VISIBLE
                textFollowInfo.text = "${userFeed.oneFriendName} 等${userFeed.friendCnt}位共同好友"
                when (userFeed.friendAvatars.size) {
                    1 -> {
                        layoutImageHeads.visibility = View.VISIBLE
                        imageRecoUser1.visibility = View.VISIBLE
                        imageRecoUser2.visibility = View.GONE
                        imageRecoUser3.visibility = View.GONE
                        imageRecoUser1.loadImage(userFeed.friendAvatars[0])
                    }
                    2 -> {
                        layoutImageHeads.visibility = View.VISIBLE
                        imageRecoUser1.visibility = View.VISIBLE
                        imageRecoUser2.visibility = View.VISIBLE
                        imageRecoUser3.visibility = View.GONE
                        imageRecoUser1.loadImage(userFeed.friendAvatars[0])
                        imageRecoUser2.loadImage(userFeed.friendAvatars[1])
                    }
                    3 -> {
                        layoutImageHeads.visibility = View.VISIBLE
                        imageRecoUser1.visibility = View.VISIBLE
                        imageRecoUser2.visibility = View.VISIBLE
                        imageRecoUser3.visibility = View.VISIBLE
                        imageRecoUser1.loadImage(userFeed.friendAvatars[0])
                        imageRecoUser2.loadImage(userFeed.friendAvatars[1])
                        imageRecoUser3.loadImage(userFeed.friendAvatars[2])
                    }
                    else -> {
                        layoutImageHeads.visibility = View.GONE
                    }
                }
            } else {
                // Without mutual friends, the reason text from the user is shown instead, and the
                // line is hidden when that reason is null or empty.
                layoutImageHeads.visibility = View.GONE
                if (user.recoReason.isNullOrEmpty()) {
                    textFollowInfo.visibility = View.GONE
                } else {
                    textFollowInfo.visibility = View.VISIBLE
                    textFollowInfo.text = user.recoReason
                }
            }
        }
        if (isTallScreen) {
            viewFeedInfo.visibility = View.VISIBLE
            // A null userFeed or a null videos list yields null, which falls into the else branch
            // along with 0 or more than 3 videos and hides every thumbnail.
            when (userFeed?.videos?.size) {
                3 -> {
                    imageUserFeed0.visibility = View.VISIBLE
                    imageUserFeed0.loadImage(userFeed.videos!![0].thumbnailInfo?.cdnUrl)
                    imageUserFeed1.visibility = View.VISIBLE
                    imageUserFeed1.loadImage(userFeed.videos!![1].thumbnailInfo?.cdnUrl)
                    imageUserFeed2.visibility = View.VISIBLE
                    imageUserFeed2.loadImage(userFeed.videos!![2].thumbnailInfo?.cdnUrl)
                    viewLine1.visibility = View.VISIBLE
                    viewLine2.visibility = View.VISIBLE
                    // RoundingParams.setCornersRadii takes topLeft, topRight, bottomRight and
                    // bottomLeft, so the first thumbnail gets 12dp left corners, the middle one
                    // none and the last 12dp right corners, making the row read as one rounded
                    // strip.
                    imageUserFeed0.hierarchy.setRoundingParams(RoundingParams().also  {
                        param -> param.setCornersRadii(ScreenUtils.dpToPx(12f).toFloat(), 0f, 0f, ScreenUtils.dpToPx(12f).toFloat())
                    })
                    imageUserFeed1.hierarchy.setRoundingParams(RoundingParams().also {
                        param -> param.setCornersRadii(0f, 0f, 0f, 0f)
                    })
                    imageUserFeed2.hierarchy.setRoundingParams(RoundingParams().also {
                        param -> param.setCornersRadii(0f, ScreenUtils.dpToPx(12f).toFloat(), ScreenUtils.dpToPx(12f).toFloat(), 0f)
                    })
                }
                // With two videos, the first view keeps the left corners and the second takes the
                // right ones; the second divider and the third view are hidden.
                2 -> {
                    imageUserFeed0.visibility = View.VISIBLE
                    imageUserFeed0.loadImage(userFeed.videos!![0].thumbnailInfo?.cdnUrl)
                    imageUserFeed1.visibility = View.VISIBLE
                    imageUserFeed1.loadImage(userFeed.videos!![1].thumbnailInfo?.cdnUrl)
                    imageUserFeed2.visibility = View.GONE
                    viewLine1.visibility = View.VISIBLE
                    viewLine2.visibility = View.GONE
                    imageUserFeed0.hierarchy.setRoundingParams(RoundingParams().also  {
                        param -> param.setCornersRadii(ScreenUtils.dpToPx(12f).toFloat(), 0f, 0f, ScreenUtils.dpToPx(12f).toFloat())
                    })
                    imageUserFeed1.hierarchy.setRoundingParams(RoundingParams().also  {
                        param -> param.setCornersRadii(0f, ScreenUtils.dpToPx(12f).toFloat(), ScreenUtils.dpToPx(12f).toFloat(), 0f)
                    })
                }
                // A single thumbnail is rounded on all four corners, and both dividers are hidden.
                1 -> {
                    imageUserFeed0.visibility = View.VISIBLE
                    imageUserFeed0.loadImage(userFeed.videos!![0].thumbnailInfo?.cdnUrl)
                    imageUserFeed1.visibility = View.GONE
                    imageUserFeed2.visibility = View.GONE
                    viewLine1.visibility = View.GONE
                    viewLine2.visibility = View.GONE
                    imageUserFeed0.hierarchy.setRoundingParams(RoundingParams().also  {
                            param -> param.setCornersRadii(ScreenUtils.dpToPx(12f).toFloat(), ScreenUtils.dpToPx(12f).toFloat(),
                                    ScreenUtils.dpToPx(12f).toFloat(), ScreenUtils.dpToPx(12f).toFloat())
                    })
                }
                else -> {
                    imageUserFeed0.visibility = View.GONE
                    imageUserFeed1.visibility = View.GONE
                    imageUserFeed2.visibility = View.GONE
                    viewLine1.visibility = View.GONE
                    viewLine2.visibility = View.GONE
                }
            }
        } else {
            // On short screens the thumbnails are neither shown nor loaded, though thumbnail
            // clicks stay wired.
            viewFeedInfo.visibility = View.GONE
        }
    }

    /**
     * Keeps at most the first three tags, for example 5 tags give indexes 0 to 2 and none gives an
     * empty list; toMutableList copies the subList view so the adapter holds its own list. A new
     * adapter and click listener replace the old ones on every bind.
     */
    fun bindUserTags(user: AuthorInfo) {
        val list = user.userTags.subList(0, Math.min(3, user.userTags.size)).toMutableList()
        val adapter = UserTagAdapter(list, this)
        tagListView.setOnTagClickListener { view, position, parent -> onTagItemClick(view, position, parent); true }
        tagListView.adapter = adapter
    }

    override fun onAttach() {
    }

    override fun onDetach() {
    }

    private fun openUserCenter() {
        // userId comes from the latest bind, so it is null if the card is clicked before any bind.
        ServiceLocator.build("hisense://user/user_center")
            .putExtra("userId", userFeedInfo?.userInfo?.id)
            .start(context)
    }

    override fun setUserInfoClickListener(listener: IUserInfoCardClickListener) {
        clickListener = listener
    }

    override fun getOffsetPlayTime(): Long {
        return PlayTimeHelper.getOffsetPlayTime(this)
    }
}
