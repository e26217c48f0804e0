/*
 * Renders the header of a user profile page: a photo banner whose height can be dragged between a
 * collapsed and an expanded size, plus the avatar with a live-room marker, names, counts, tags,
 * gift level, companion relations and a photo-wall like control. Data arrives from the parent
 * UserPageFragment's UserProfileViewModel (authorInfoLive, pageTitleLive, stickerLive) and from an
 * activity-scoped RelationListViewModel. Observers for these are registered in onViewCreated,
 * after bindViews has filled the lateinit view fields and bindClickListeners has wired navigation.
 * Scroll and fling callbacks from the page gesture handler feed applyHeadHeight, which resizes the
 * banner, cross-fades the profile details against the like control and shifts overlaid views down.
 * The fields headNoScroll and lastHeight carry banner state between these calls and across data
 * rebinds.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.task3.Clipboard
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.DecoratedAvatarView
import com.zalmevik.components.user.common.view.UserMedalListViewMax
import com.zalmevik.components.user.common.view.UserTagScrollView
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.fans.ui.UserRelationListActivity
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.hisense.features.usercenter.remark.ui.UserEditRemarkFragment
import com.kwai.hisense.features.usercenter.widget.banner.PhotoBannerViewPager
import com.kwai.sun.hisense.R
import app.usercenter.UserProfileCache
import app.ui.constants.WebUrls
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import app.font2.FontManager
import image.loadImage
import app.ktv.IxreNixView
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl
import app.listener4.UserProfileViewModel
import app.userrelation.RelationListViewModel
import app.util6.ClickThrottle
import app.util6.AppContextHolder
import java.util.Locale
import kotlin.math.min

/**
 * Acts as the gesture handler's touch-interception listener: the handler reads the current banner
 * height and expanded state, and passes drag distances and fling heights back in.
 */
class UserDetailOtherFragment : BaseFragment() , UserPageGestureHandler.OnInterceptTouchListener {
    /**
     * These lazy lookups search rootView, so they work only after onCreateView has assigned it;
     * each one resolves on first use, which happens in bindClickListeners, bindViews or the
     * observers.
     */
    private val showIdCopyIcon: ImageView by lazy { rootView.findViewById(R.id.iv_show_id_copy) }

    private val countInfoIcon: ImageView by lazy { rootView.findViewById(R.id.image_count_info_icon) }

    private val countInfoText: TextView by lazy { rootView.findViewById(R.id.text_count_info) }

    private val praiseBackground: View by lazy { rootView.findViewById(R.id.v_praise_bg) }

    private val favorCountText: TextView by lazy { rootView.findViewById(R.id.tv_favor_count) }

    private val favorAnim: KwaiLottieAnimationView by lazy { rootView.findViewById(R.id.iv_favor) }

    private val chirperDetailView: View by lazy { rootView.findViewById(R.id.v_chirper_detail) }

    private val chirperNameText: TextView by lazy { rootView.findViewById(R.id.tv_chirper_name) }

    private val chirperHeadImage: KwaiImageView by lazy { rootView.findViewById(R.id.iv_chirper_head) }

    private val intimateAvatar: DecoratedAvatarView by lazy {
        rootView.findViewById(
            R.id.iv_user_head_intimate
        )
    }

    private val relationInfoText: TextView by lazy { rootView.findViewById(R.id.text_relation_info) }

    private val olderTagLayout: TagFlowLayout by lazy { rootView.findViewById(R.id.fl_user_tag_list_older) }

    /** The older tag row; UserTagAdapter inflates its tag views against it. */
    fun tagLayoutOf(): TagFlowLayout = olderTagLayout

    /**
     * Shown only while the viewed user has companions and the companion switch is on;
     * companionVisible records that choice so that applyHeadHeight does not re-show the view after
     * the observer hid it.
     */
    private val intimateRelationView: UserIntimateRelationLabelView by lazy { rootView.findViewById(R.id.scroll_intimate_relation) }

    /**
     * Read once per fragment instance with a default of 0. A value of 0 selects the older tag row
     * and any other value selects UserTagScrollView. The value 2 also switches the medal-wall icon
     * size and the margins in bindViews, and it turns off the five flags passed to bindAuthor.
     */
    private val profileExpVariant = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0)

    private val medalWallIcon: ImageView by lazy { rootView.findViewById(R.id.image_medal_wall) }

    /**
     * True while the banner is locked to one page. The observer reapplies this state after every
     * setViewData, so a new photo list keeps the current lock mode.
     */
    private var headNoScroll = true
    /**
     * The banner height in pixels at rest (286 dp). isExpand compares against it, it is the zero
     * point for the fade fraction, and it is the base for the translations in applyHeadHeight.
     */
    val collapsedHeight = 286.dpToPxRoundedInt()
    /**
     * The base height for onScroll. It changes only when a fling reports its end, so every drag is
     * measured from the last height a fling settled on.
     */
    private var lastHeight = collapsedHeight
    private var companionVisible = false
    /**
     * Keeps the room-card show event to one report per fragment instance, even though
     * authorInfoLive can emit many times.
     */
    private var userCardLogged = false
    /**
     * Latched to true by checkGalneLorEnabled and cleared in onStop, so the config is read again
     * on the first self-page emission after a stop.
     */
    private var galneLorEnabled = false

    /**
     * Takes the smaller of two heights: a 16:9 portrait frame on the screen's short side, and the
     * long side minus 145 dp. Example at density 3 on a 1080x2400 screen: 1080 / 9 * 16 = 1920,
     * and 2400 − 435 = 1965, so the result is 1920 px.
     */
    val expandedHeight by lazy {
        val expandedWithPhotoWall =
            ScreenUtils.getScreenShortSide() / 9f * 16
        val expandedWithoutPhotoWall =
            ScreenUtils.getScreenLongSide() - (49 + 96).dpToPxRoundedFloat()
        min(expandedWithPhotoWall, expandedWithoutPhotoWall).toInt()
    }

    /**
     * Evaluated once when the fragment is constructed. It is true only when the config value is 1
     * or 2; the default 0 and any other value disable the companion relation row.
     */
    private val companionEntranceEnabled: Boolean =
        ServiceLocator.getService(UserProfileProvider::class.java).getIntOr("companionEntranceExp", 0) == 1 ||
                ServiceLocator.getService(UserProfileProvider::class.java).getIntOr("companionEntranceExp", 0) == 2

    /**
     * Reports the banner's real laid-out height, which applyHeadHeight sets.
     */
    override fun getCurrentHeight(): Int {
        return mHeadBg.height
    }

    /**
     * Any height other than the collapsed one counts as expanded, including the heights in the
     * middle of a drag.
     */
    override fun isExpand(): Boolean {
        return mHeadBg.height != collapsedHeight
    }

    /**
     * Assigned in bindViews during onViewCreated. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHeadBg: PhotoBannerViewPager
    private lateinit var mHeadImage: DecoratedAvatarView
    private lateinit var mLLFollowInfo: View
    private lateinit var mTvFollowDetail: TextView
    private lateinit var mTvIntroduction: TextView
    private lateinit var mTvUserName: TextView
    private lateinit var mTvId: TextView
    private lateinit var mTvFollowCount: TextView
    private lateinit var mTvFansCount: TextView
    private lateinit var mTvFansCountLabel: TextView
    private lateinit var mTvFollowCountLabel: TextView
    private lateinit var mIvFollowInfo: ImageView
    private lateinit var layoutUserTag: UserTagScrollView
    private lateinit var animUserInRoom: KwaiLottieAnimationView
    private lateinit var tvUserInRoom: TextView
    private lateinit var mViewUserTag: UserMedalListViewMax
    private lateinit var mClUserGfitLevel: View
    private lateinit var mIvUserGiftLevel: KwaiImageView
    private lateinit var mTvUserGiftLevel: TextView
    private lateinit var rootView: View

    /**
     * The value is null when the parent fragment is not a UserPageFragment. Kotlin's lazy also
     * caches a null result, so the first read must happen while the fragment is attached under
     * that parent.
     */
    private val viewModel: UserProfileViewModel? by lazy {
        (parentFragment as? UserPageFragment)?.viewModel
    }

    /**
     * Scoped to the hosting activity, so this fragment shares the instance with any other fragment
     * of that activity that requests it through activityViewModels.
     */
    private val companionViewModel: RelationListViewModel by activityViewModels()

    companion object {
        // Caps how many of the user's own tags go into the older tag row before bindUserTags
        // appends one action tag.
        const val MAX_TAG_COUNT = 3

        // Attaches an empty argument bundle; this class reads nothing from its arguments.
        fun create(): UserDetailOtherFragment {
            val fragment = UserDetailOtherFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns the same root each time the view is created, so the lazy views and lateinit fields
     * keep pointing at attached views. The root must first be detached from its old parent because
     * a view can have only one parent, and adding it twice throws IllegalStateException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A recreated view reuses the first root, which the cached views belong to.
        if (this::rootView.isInitialized) {
            (rootView.parent as? ViewGroup)?.removeView(rootView)
            return rootView
        }
        // The first inflation passes false for attachToRoot; the fragment framework adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_user_detail_other, container, false)
            .also { rootView = it }
    }

    override fun onStop() {
        super.onStop()
        galneLorEnabled = false
    }

    /**
     * bindViews must run first, because both the click wiring and the observers dereference the
     * lateinit fields it assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        bindClickListeners()
        observeViewModel()
    }

    /**
     * Puts the banner into its expanded mode: swiping enabled, page dots shown and auto-scroll
     * started. It records the mode in headNoScroll. applyHeadHeight calls it when the fade reaches
     * zero.
     */
    private fun unlockHeadBg() {
        mHeadBg.viewPager.noScroll = false
        mHeadBg.closeAutoScroll = true
        mHeadBg.showDots()
        headNoScroll = false

        mHeadBg.startAutoScroll()
    }

    /**
     * The opposite of unlockHeadBg. It runs when the header is fully collapsed and on every data
     * bind while headNoScroll is still at its starting value of true.
     */
    private fun lockHeadBg() {
        mHeadBg.viewPager.noScroll = true
        mHeadBg.closeAutoScroll = false
        mHeadBg.hideDots()
        headNoScroll = true

        mHeadBg.stopAutoScroll()
    }

    /**
     * Converts a drag distance into a banner height, damped by a factor of 3 and measured from
     * lastHeight rather than the current height. Example: lastHeight 858 and distance −300 give
     * 858 + 100 = 958. Heights outside the range snap to its ends. The method returns false when
     * the header is already at the limit, so the gesture handler can pass the event on; otherwise
     * it returns true to show the header consumed it.
     */
    override fun onScroll(distance: Float): Boolean {
        // A zero distance is not consumed and leaves the layout unchanged.
        if (distance == 0f) {
            return false
        }

        val f = lastHeight - distance / 3f

        if (f < collapsedHeight) {
            if (currentHeight == collapsedHeight) {
                return false
            }
            applyHeadHeight(collapsedHeight)
            return true
        } else if (f > expandedHeight) {
            if (currentHeight == expandedHeight) {
                return false
            }

            applyHeadHeight(expandedHeight)

            return true
        } else {
            applyHeadHeight(f.toInt())
        }

        return true
    }

    /**
     * Applies the height computed by the handler without clamping it to the collapsed and expanded
     * range. Only the final frame, marked by isEnd, becomes the new lastHeight.
     */
    override fun onFling(height: Float, isEnd: Boolean) {
        val targetHeight = height.toInt()
        applyHeadHeight(targetHeight)

        if (isEnd) {
            lastHeight = targetHeight
        }
    }

    /**
     * Picks the avatar URL through getShowHeadUrl for the logged-in user's id, and uses the worn
     * medal widget as the decoration, or 0 to clear it. When that URL is empty, a placeholder
     * avatar is set and the room marker views are left as they were. The tag stores info.headUrl,
     * which the avatar click later passes to the header preview.
     */
    private fun bindAvatar(info: AuthorInfo) {

        val userId = ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()
        if (!TextUtils.isEmpty(info.getShowHeadUrl(userId))) {
            mHeadImage.setAvatar(info.getShowHeadUrl(userId))
            info.medalInfo?.wearing?.let {
                mHeadImage.setAvatarDecoration(it.widget)
            } ?: kotlin.run {
                mHeadImage.setAvatarDecoration(0)
            }
            if (info.roomInfo != null) {
                // Reports the room card's show event on the first bind that has room info; later
                // binds only refresh the animations.
                if (!userCardLogged) {
                    userCardLogged = true
                    logRoomEventDeferred(
                        "PROFILE_USER_CARD",
                        viewModel?.authorInfoLive?.value
                    )
                }
                animUserInRoom.visibility = View.VISIBLE
                animUserInRoom.playAnimation()
                tvUserInRoom.visibility = View.VISIBLE
                mHeadImage.startRoomAnimation()
            } else {
                // INVISIBLE rather than GONE, so the layout keeps the space for the room marker
                // views.
                animUserInRoom.visibility = View.INVISIBLE
                tvUserInRoom.visibility = View.INVISIBLE
                mHeadImage.stopRoomAnimation()
            }
            mHeadImage.setTag(R.id.tag_item_data, info.headUrl)
        } else {
            mHeadImage.setAvatar(R.drawable.icon_register_user_info_avatar)
            mHeadImage.setAvatarDecoration(0)
        }
    }

    /**
     * Returns at once after the flag has been latched. Otherwise it asks the profile provider for
     * the config, using the build's debuggable state as the default, and only ever sets the flag
     * to true.
     */
    private fun checkGalneLorEnabled() {
        if (galneLorEnabled) {
            return
        }
        val enableGalneLor =
            ServiceLocator.getService(UserProfileProvider::class.java)
                .getConfig("enableGalneLor", AppContextHolder.isDebuggable())
        if (enableGalneLor) {
            galneLorEnabled = true
        }
    }

    /**
     * Builds the older tag row from at most MAX_TAG_COUNT user tags plus one action tag. The
     * action tag is type 4 for your own page with no tags, type 3 for your own page with tags, and
     * type 5 for another user's page with tags. Another user's page with no tags gets nothing.
     * Example: another user with 5 tags gives 3 tags plus a type 5 tag, 4 items in all. The method
     * does nothing while viewModel is null.
     */
    private fun bindUserTags(info: AuthorInfo) {

        if (viewModel == null) {
            return
        }
        val userTags = info.userTags
        // subList returns a view of the original list; toMutableList copies it, so the action tag
        // added below never changes info.userTags.
        val data = userTags
            .subList(0, min(MAX_TAG_COUNT, userTags.size))
            .toMutableList()
        if (userTags.isEmpty()) {
            if (viewModel?.isSelfPage() == true) {
                data.add(AuthorInfo.UserTag(4))
            }
        } else if (userTags.size > 0) {
            if (viewModel?.isSelfPage() == true) {
                data.add(AuthorInfo.UserTag(3))
            } else {
                data.add(AuthorInfo.UserTag(5))
            }
        }

        val adapter = UserTagAdapter(data,this,info)
        // Throttled clicks still return true, so the layout treats them as handled. The listener
        // indexes the data list captured at bind time, and each later bind replaces both the
        // listener and the adapter.
        olderTagLayout.setOnTagClickListener { _, position, _ ->
            if (ClickThrottle.isMediumInterval()) {
                return@setOnTagClickListener true
            }

            // Tags of type 3, 4, 5 or 0 open the label web page; taps on other tag types are
            // consumed with no action.
            if (listOf(3, 4, 5, 0).contains(data[position].tagType)) {
                if (viewModel!!.isSelfPage()) {
                    KanasReporter.reportOperationTask(
                        "SET_TAG_BUTTON"
                    )
                }

                // The page URL is formatted from WebUrls.LABEL_URL with a mode ("edit" on your own
                // page, "view" otherwise) and the user id. Passing Locale.CHINA keeps the
                // formatting independent of the device locale.
                ServiceLocator.build("hisense://common/webview")
                    .putExtra(
                        "web_view_url",
                        String.format(
                            Locale.CHINA, WebUrls.LABEL_URL,
                            if (viewModel!!.isSelfPage()) "edit" else "view",
                            info.id
                        )
                    )
                    .putExtra("web_view_title", "用户标签")
                    .start(context)

            }
            true
        }

        olderTagLayout.adapter =adapter
    }

    /**
     * Shows the recommendation row with its reason text and icon when hasRecommendReason allows
     * it, and otherwise removes the row from layout.
     */
    private fun bindFollowInfo(info: AuthorInfo) {
        if (viewModel == null) {
            return
        }

        val hasFollowInfo = hasRecommendReason(info)
        if (hasFollowInfo) {
            mLLFollowInfo.visibility = View.VISIBLE
            mTvFollowDetail.text = info.recoReason
            mIvFollowInfo.setImageResource(R.drawable.ic_follow_info_label)
        } else {
            mLLFollowInfo.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // The profile part and the info part are checked on their own, so a null info still
        // refreshes the banner and like state. The self-page config check at the end runs on every
        // emission.
        viewModel?.authorInfoLive?.observeLiveData(viewLifecycleOwner) { info ->
            val profile = viewModel?.profile
            if (profile != null) {
                refreshLikeState()

                // An empty or missing photo wall becomes one blank UserCover, so the banner always
                // has at least one page.
                val photoList: ArrayList<UserCover> = ArrayList()
                if (profile.mPhotoWall?.images.isNullOrEmpty()) {
                    photoList.add(UserCover())
                } else {
                    profile.mPhotoWall?.images?.let {
                        photoList.addAll(
                            it
                        )
                    }
                }

                mHeadBg.setViewData(photoList)
                // setViewData does not keep the lock mode on its own, so the state held in
                // headNoScroll is reapplied after each new photo list.
                if (headNoScroll) {
                    lockHeadBg()
                } else {
                    unlockHeadBg()
                }

                // The chirper entry appears only when the cache switch is on and the profile has
                // chirpers; its avatar comes from the first chirper in the list.
                if (UserProfileCache.getInstance().isShowChirperWorld()) {
                    if (!profile.chirpers.isNullOrEmpty()) {
                        chirperDetailView.visibility = View.VISIBLE
                        chirperHeadImage.loadImage(profile.chirpers[0]!!.avatar)
                        chirperNameText.text = "AI分身"
                    } else {
                        chirperDetailView.visibility = View.GONE
                    }
                } else {
                    chirperDetailView.visibility = View.GONE
                }
            }

            if (info != null) {
                bindAvatar(info)

                mViewUserTag.drabeFenFrom = "me_card"
                // When profileExpVariant is 2, all five trailing flags are false; for any other
                // variant they are all true.
                mViewUserTag.bindAuthor(
                    info, 1, "gerenzhuye",
                    profileExpVariant != 2,
                    profileExpVariant != 2,
                    profileExpVariant != 2,
                    profileExpVariant != 2,
                    profileExpVariant != 2
                )
                // Posting defers the work until after layout, so the width is measured. A width
                // under 3 dp gets no padding and anything wider gets 2 dp.
                mViewUserTag.post {
                    mViewUserTag.setContentPadding(
                        if (mViewUserTag.width < 3.dpToPxRoundedInt()
                        ) 0 else 2.dpToPxRoundedInt()
                    )
                }

                // A null or empty nickname leaves the current text in place, which may have come
                // from pageTitleLive.
                info.nickname?.let {
                    if (it.isNotEmpty()) {
                        mTvUserName.text = it
                    }
                }

                bindFollowInfo(info)

                if (TextUtils.isEmpty(info.introduction)) {
                    mTvIntroduction.visibility = View.GONE
                } else {
                    mTvIntroduction.visibility = View.VISIBLE
                    mTvIntroduction.text = info.introduction
                }
                mTvFansCount.text = UiStringUtils.formatWanCount(info.fansCnt.toLong())
                mTvFollowCount.text = UiStringUtils.formatWanCount(info.followingCnt.toLong())
                mTvId.text = "回森号：" + info.showId

                // Exactly one of the two tag views is shown, chosen by the experiment variant; the
                // older row is the one used for variant 0.
                if (profileExpVariant != 0) {
                    layoutUserTag.visibility = View.VISIBLE
                    olderTagLayout.visibility = View.GONE
                    layoutUserTag.populateTags(info)
                } else {
                    olderTagLayout.visibility = View.VISIBLE
                    layoutUserTag.visibility = View.GONE
                    bindUserTags(info)
                }

                // A null gift level leaves the level views as they were. The color string gets a
                // "#" prefix before Color.parseColor, and if parsing throws, the text keeps its
                // previous color.
                info.giftBoardLevel?.let { giftBoardLevel ->
                    mIvUserGiftLevel.bindUrl(giftBoardLevel.levelMedal?.firstUrl())
                    mTvUserGiftLevel.text = "Lv." + giftBoardLevel.level
                    try {
                        mTvUserGiftLevel.setTextColor(Color.parseColor("#" + giftBoardLevel.color))
                    } catch (e: Exception) {
                        // ignore
                    }
                }

                // Reads the three received counters from the profile and treats missing values as
                // 0 before formatting.
                val countProfile = viewModel?.profile
                countInfoText.text = StringBuilder()
                    .append("收到 ")
                    .append(UiStringUtils.formatWanCount((countProfile?.receiveDanmuCount ?: 0).toLong()))
                    .append(" 个弹幕 · ")
                    .append(UiStringUtils.formatWanCount((countProfile?.receiveLikeCount ?: 0).toLong()))
                    .append(" 次点赞 · ")
                    .append(UiStringUtils.formatWanCount((countProfile?.receiveGiftCount ?: 0).toLong()))
                    .append(" 个礼物")
                    .toString()
                // intimate relation labels are bound by the relation observer below

                if (info.companionCnt > 0 && companionEntranceEnabled) {
                    // Relations load only when the user has companions and the
                    // companionEntranceExp switch is 1 or 2. The labels themselves arrive through
                    // listLiveData.
                    companionViewModel.setUserId(info.id, info.companionCnt)
                    intimateRelationView.visibility = View.VISIBLE
                    // applyHeadHeight reads this flag, so it has to change together with the
                    // visibility set just above.
                    companionVisible = true

                } else {
                    intimateRelationView.visibility = View.GONE
                    companionVisible = false
                }

            }
            // Runs on every emission, even when info is null, but only on your own page.
            if (viewModel?.isSelfPage() == true) {
                checkGalneLorEnabled()
            }
        }

        // Writes the same view as the nickname binding, so whichever source emits last decides the
        // text shown.
        viewModel?.pageTitleLive?.observe(viewLifecycleOwner) { title ->
            mTvUserName.text = title
        }

        // A null sticker or a sticker without a target user hides both the partner avatar and the
        // relation text. Otherwise the avatar and its worn-medal decoration are bound in the same
        // way as the main avatar.
        viewModel?.stickerLive?.observe(viewLifecycleOwner) { companionStickerInfo ->
            if (companionStickerInfo?.targetUserInfo == null) {
                intimateAvatar.visibility = View.GONE
                relationInfoText.visibility = View.GONE
            } else {
                intimateAvatar.visibility = View.VISIBLE
                relationInfoText.visibility = View.VISIBLE

                intimateAvatar.setAvatar(companionStickerInfo.targetUserInfo.headUrl)
                companionStickerInfo.targetUserInfo.medalInfo?.wearing?.let {
                    intimateAvatar.setAvatarDecoration(it.widget)
                } ?: kotlin.run {
                    intimateAvatar.setAvatarDecoration(0)
                }
                intimateAvatar.setOnClickListener(
                    UserCenterClickListener(
                        companionStickerInfo,
                        this
                    )
                )
                // companionType values 0, 1 and 2 each have their own background; any other value
                // uses the fallback in getCompanionBackgroundRes.
                relationInfoText.setBackgroundResource(getCompanionBackgroundRes((companionStickerInfo.companionType)))
                // The bind-day text is shown only when it is non-empty and the viewed author has
                // no room info; in all other cases the label is hidden again.
                if (!TextUtils.isEmpty(companionStickerInfo.bindDayInfo) && viewModel?.profile?.authorInfo?.roomInfo == null) {
                    relationInfoText.visibility = View.VISIBLE
                    relationInfoText.text = companionStickerInfo.bindDayInfo
                } else {
                    relationInfoText.visibility = View.GONE
                }
            }
        }

        // Relation labels come only from this list. It is passed together with the self-page flag
        // and the latest author info, which may still be null.
        companionViewModel.listLiveData.observe(viewLifecycleOwner) { model ->
            intimateRelationView.bindRelations(
                model,
                viewModel?.isSelfPage() == true,
                viewModel?.authorInfoLive?.value
            )
        }
    }


    /**
     * Most handlers return early when ClickThrottle reports a repeat click within its interval.
     * The clickWithTrigger handlers depend on that extension instead.
     */
    private fun bindClickListeners() {
        // When the author is in a room, the click reports the card-click event and hands the
        // room's fields to the IxreNix view. Without a room, your own page opens the avatar
        // editor, and another user's page opens the header preview. The preview gets the URL
        // stored in the avatar's tag, plus 1 or -1 depending on whether a companion sticker
        // exists.
        mHeadImage.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val roomInfo = viewModel?.authorInfoLive?.value?.roomInfo
            if (roomInfo != null) {
                logRoomEvent(
                    "PROFILE_USER_CARD",
                    viewModel?.authorInfoLive?.value
                )
                ServiceLocator.getService(IxreNixView::class.java).updateModel(
                    IxreNixLaunchParams(
                        requireContext(),
                        roomInfo.roomId,
                        roomInfo.title,
                        roomInfo.roomType,
                        roomInfo.rtcToken,
                        roomInfo.creator,
                        roomInfo.sceneType,
                        llsid = roomInfo.llsid,
                        cid = roomInfo.cid
                    )
                )
            } else {
                if (viewModel?.isSelfPage() == true) {
                    ServiceLocator.build("hisense://user/edit_head").start(requireContext())
                } else {
                    UserHeaderPreviewActivity.show(
                        context,
                        mHeadImage.getTag(R.id.tag_item_data) as String?,
                        if (viewModel?.profile?.companionStickerInfo != null) 1 else -1
                    )
                }
            }
        }

        // An empty or missing chirper list makes the click do nothing; otherwise the first
        // chirper's profile opens.
        chirperDetailView.setOnClickListener {
            if (ClickThrottle.isShortInterval() ||
                viewModel?.profile?.chirpers.isNullOrEmpty()
            ) {
                return@setOnClickListener
            } else {
                ServiceLocator.build("hisense://chirper/profile")
                    .putExtra("chirper_id", viewModel!!.profile!!.chirpers!![0].userId)
                    .start(context)
            }
        }

        // Renaming through an alias is offered only on another user's page that you follow. The
        // result callback shows the real nickname for an empty alias and the alias otherwise, then
        // writes the alias into the in-memory AuthorInfo.
        mTvUserName.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }

            // isSelfPage() != false is also true when viewModel is null, so a missing view model
            // leaves the click inert as well.
            if (viewModel?.isSelfPage() != false || viewModel?.authorInfoLive?.value?.hasFollowed() != true) {
                return@setOnClickListener
            }

            viewModel?.userId?.let {
                UserEditRemarkFragment.show(
                    childFragmentManager,
                    it,
                    viewModel?.authorInfoLive?.value?.aliasName ?: ""
                ) { aliasName ->
                    if (aliasName.isEmpty()) {
                        mTvUserName.text = viewModel?.authorInfoLive?.value?.realNickname
                    } else {
                        mTvUserName.text = aliasName
                    }
                    viewModel?.authorInfoLive?.value?.aliasName = aliasName
                }
            }
        }

        // Ignored while the like animation is still playing. The count is updated on screen at
        // once, the like or cancel is reported, and the refresh after likePhotoWall completes
        // resets the count from the profile.
        praiseBackground.clickWithTrigger {
            if (favorAnim.isAnimating()) {
                return@clickWithTrigger
            }
            val viewModel = viewModel
            val profile = viewModel?.profile
            if (profile != null) {
                // This is true only when liked is exactly false; a null photo wall or a null liked
                // value falls into the else branch. Example: 10 likes and not yet liked shows 11,
                // and true is passed to likePhotoWall.
                val isLiked = profile.mPhotoWall?.liked == false

                val likeCount = profile.mPhotoWall?.likeCount ?: 0
                var likeStatus: Boolean
                if (isLiked) {
                    favorAnim.cancelAnimation()
                    favorAnim.playAnimation()
                    favorCountText.text = UiStringUtils.formatWanCount(likeCount + 1L)
                    likeStatus = true
                } else {
                    favorCountText.text = UiStringUtils.formatWanCount(likeCount - 1L)
                    likeStatus = false
                }
                val bundle = Bundle()
                bundle.putString(
                    "like_status", when (likeStatus) {
                        true -> "like"
                        false -> "cancel_like"
                    }
                )
                KanasReporter.reportOperationTaskWithParams(
                    "PICTURE_WALL_LIKE_BUTTON", bundle
                )

                viewModel.likePhotoWall(isLiked) {
                    refreshLikeState()
                }

            }
        }

        // Opens the gift wall for the viewed user; the extra is null when viewModel is null.
        mClUserGfitLevel.clickWithTrigger {
            ServiceLocator.build("hisense://social/usercenter/giftwall")
                .putExtra("user_id", viewModel?.userId)
                .start(requireContext())
        }

        // Opens the relation list on tab 0 (fans). It does nothing when the author hides their
        // fans. The label below it repeats the same behavior.
        mTvFansCount.setOnClickListener {
            val viewModel = viewModel
            if (ClickThrottle.isShortInterval() || viewModel == null) {
                return@setOnClickListener
            }

            if (viewModel.authorInfoLive?.value?.hideFans == true) {
                return@setOnClickListener
            }
            val intent = Intent(context, UserRelationListActivity::class.java)
                .putExtra("init_tab", 0)
                .putExtra("userId", viewModel.userId)
                .putExtra(
                    "userName",
                    viewModel.authorInfoLive?.value?.nickname
                )
            startActivity(intent)
        }

        mTvFansCountLabel.setOnClickListener {
            val viewModel = viewModel
            if (ClickThrottle.isShortInterval() || viewModel == null) {
                return@setOnClickListener
            }

            if (viewModel.authorInfoLive?.value?.hideFans == true) {
                return@setOnClickListener
            }
            val intent = Intent(context, UserRelationListActivity::class.java)
                .putExtra("init_tab", 0)
                .putExtra("userId", viewModel.userId)
                .putExtra(
                    "userName",
                    viewModel.authorInfoLive?.value?.nickname
                )
            startActivity(intent)
        }

        // Opens the relation list on tab 1. Unlike the fans entries, it has no hidden-list check.
        mTvFollowCount.setOnClickListener {
            val viewModel = viewModel
            if (ClickThrottle.isShortInterval() || viewModel == null) {
                return@setOnClickListener
            }

            val intent = Intent(context, UserRelationListActivity::class.java)
                .putExtra("init_tab", 1)
                .putExtra("userId", viewModel.userId)
                .putExtra(
                    "userName",
                    viewModel.authorInfoLive?.value?.nickname
                )
            startActivity(intent)
        }

        mTvFollowCountLabel.setOnClickListener {
            val viewModel = viewModel
            if (ClickThrottle.isShortInterval() || viewModel == null) {
                return@setOnClickListener
            }

            val intent = Intent(context, UserRelationListActivity::class.java)
                .putExtra("init_tab", 1)
                .putExtra("userId", viewModel.userId)
                .putExtra(
                    "userName",
                    viewModel.authorInfoLive?.value?.nickname
                )
            startActivity(intent)
        }

        // Any tap on the relation labels switches the parent page to its relation tab; the
        // relations list passed to the callback is not used.
        intimateRelationView.onItemClickListener = object :
            UserIntimateRelationLabelView.OnItemClickListener {
            override fun onItemClick(relations: ArrayList<UserRelationModel>) {
                (parentFragment as? UserPageFragment)?.switchToRelationTab()
            }
        }

        // Copies the displayed showId, not the internal user id; the internal user id goes into
        // the report bundle instead. Tapping the ID text below does the same.
        showIdCopyIcon.clickWithTrigger {
            val main = viewModel?.authorInfoLive?.value ?: return@clickWithTrigger
            Clipboard.copyToClipboard(main.showId)

            val bundle = Bundle()
            bundle.putString("author_id", viewModel!!.userId)
            KanasReporter.reportOperationTaskWithParams(
                "COPY_USER_ID_BUTTON",
                bundle
            )
        }

        mTvId.clickWithTrigger {
            val main = viewModel?.authorInfoLive?.value ?: return@clickWithTrigger
            Clipboard.copyToClipboard(main.showId)

            val bundle = Bundle()
            bundle.putString("author_id", viewModel!!.userId)
            KanasReporter.reportOperationTaskWithParams(
                "COPY_USER_ID_BUTTON",
                bundle
            )
        }

        // Formats WebUrls.MEDAL_URL with the viewed user's id, or an empty string when there is no
        // view model.
        medalWallIcon.clickWithTrigger {
            ServiceLocator.build("hisense://common/webview")
                .putExtra(
                    "web_view_url",
                    String.format(
                        Locale.CHINA,
                        WebUrls.MEDAL_URL,
                        viewModel?.userId ?: ""
                    )
                )
                .start(context)
        }
    }

    /**
     * Returns false for null info, for your own page, for a reason type of 0 and for empty reason
     * text. Whenever info is non-null, viewModel must be non-null too.
     */
    private fun hasRecommendReason(info: AuthorInfo?): Boolean {
        if (info == null) {
            return false
        }
        return !viewModel!!.isSelfPage()
                && info.recoReasonType != 0
                && !TextUtils.isEmpty(info.recoReason)
    }

    /**
     * When liked, the animation jumps to its last frame unless it is playing, so a like animation
     * in progress can finish. When not liked, any playback is paused and the animation is reset to
     * its first frame. The count shown is always reloaded from the profile, which replaces the
     * optimistic value set by the like click.
     */
    private fun refreshLikeState() {
        val profile = viewModel?.profile
        if (profile != null) {
            if (profile.mPhotoWall?.liked == true) {
                if (!favorAnim.isAnimating()) {
                    favorAnim.setProgress(1.0f)
                }
            } else {
                if (favorAnim.isAnimating()) {
                    favorAnim.pauseAnimation()
                }
                favorAnim.setProgress(0.0f)
            }
            val likeCount = profile.mPhotoWall?.likeCount ?: 0
            favorCountText.text = UiStringUtils.formatWanCount(likeCount.toLong())
        }
    }

    /**
     * Maps companionType values 0, 1 and 2 to their own backgrounds; every other value shares the
     * last drawable.
     */
    private fun getCompanionBackgroundRes(companionType: Int): Int {
        return when (companionType) {
            0 -> R.drawable.bg_fe7527_corner_30
            1 -> R.drawable.bg_5c9eff_corner_30
            2 -> R.drawable.bg_ff6969_corner_30
            else -> R.drawable.bg_ff6187_corner_30p
        }
    }

    /**
     * Sets the banner height and derives a fade value from it: 1 when collapsed and 0 when
     * expanded. Example with a collapsed height of 858 and an expanded height of 1920: a height of
     * 1389 gives 1 − 531/1062 = 0.5. Because flings are not clamped, the value can go past 0 or 1.
     * The same growth moves the overlaid views down; for 1389 the shift is 531 px.
     */
    private fun applyHeadHeight(height: Int) {
        val layoutParams = mHeadBg.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.height = height
        }
        // Assigning the layout params back to the banner requests a new layout, so the changed
        // height takes effect.
        mHeadBg.layoutParams = layoutParams

        val alpha = 1 - (height - collapsedHeight) / (expandedHeight - collapsedHeight).toFloat()

        // This branch runs only when the height equals expandedHeight exactly. It hides the
        // profile details, unlocks the banner, and shows and enables the like control.
        if (alpha == 0f) {
            if (hasRecommendReason(viewModel?.authorInfoLive?.value)) {
                mLLFollowInfo.visibility = View.GONE
            }
            mClUserGfitLevel.visibility = View.GONE
            mViewUserTag.visibility = View.GONE
            medalWallIcon.visibility = View.GONE
            // Touching the relation view only when companionVisible is set keeps this branch from
            // showing a row the observer hid.
            if (companionVisible) {
                intimateRelationView.visibility = View.GONE
            }
            olderTagLayout.visibility = View.GONE
            layoutUserTag.visibility = View.GONE
            countInfoIcon.visibility = View.GONE
            countInfoText.visibility = View.GONE
            unlockHeadBg()
            praiseBackground.alpha =1f
            favorAnim.alpha =1f
            favorCountText.alpha =1f
            praiseBackground.isEnabled = true
            favorAnim.isEnabled = true
            favorCountText.isEnabled = true
        } else {
            // The banner locks again only at exactly the collapsed height; heights in between
            // leave its mode as it was.
            if (alpha == 1f) {
                lockHeadBg()
            }
            mClUserGfitLevel.visibility = View.VISIBLE
            mClUserGfitLevel.alpha = alpha
            mViewUserTag.visibility = View.VISIBLE
            medalWallIcon.visibility = View.VISIBLE
            if (companionVisible) {
                intimateRelationView.visibility = View.VISIBLE
            }
            olderTagLayout.visibility = View.VISIBLE
            layoutUserTag.visibility = View.VISIBLE
            mViewUserTag.alpha = alpha
            medalWallIcon.alpha = alpha
            if (companionVisible) {
                intimateRelationView.alpha = alpha
            }
            layoutUserTag.alpha = alpha
            olderTagLayout.alpha = alpha
            countInfoText.visibility = View.VISIBLE
            countInfoText.alpha = alpha
            // Only the alpha of the introduction changes here; its visibility stays under the
            // control of the observer, which hides an empty introduction.
            mTvIntroduction.alpha = alpha
            countInfoIcon.visibility = View.VISIBLE
            countInfoIcon.alpha = alpha
            // The recommendation row comes back only when there is a reason to show, so a row
            // hidden in bindFollowInfo stays hidden.
            if (hasRecommendReason(viewModel?.authorInfoLive?.value)) {
                mLLFollowInfo.visibility = View.VISIBLE
                mLLFollowInfo.alpha = alpha
            }

            // The like control fades in as the details fade out, and it stays disabled until the
            // header is fully expanded.
            praiseBackground.alpha =1-alpha
            favorAnim.alpha =1-alpha
            favorCountText.alpha =1-alpha
            praiseBackground.isEnabled = false
            favorAnim.isEnabled = false
            favorCountText.isEnabled = false
        }

        (parentFragment as? UserPageFragment)?.setContentAlpha(alpha)

        // Views anchored to the bottom of the banner move down by exactly as much as the banner
        // has grown, so they stay in the same place relative to it.
        mHeadImage.translationY = (height - collapsedHeight).toFloat()
        intimateAvatar.translationY = (height - collapsedHeight).toFloat()
        relationInfoText.translationY = (height - collapsedHeight).toFloat()
        chirperDetailView.translationY = (height - collapsedHeight).toFloat()
        mClUserGfitLevel.translationY = (height - collapsedHeight).toFloat()
        mLLFollowInfo.translationY = (height - collapsedHeight).toFloat()
        animUserInRoom.translationY = (height - collapsedHeight).toFloat()
        tvUserInRoom.translationY = (height - collapsedHeight).toFloat()
        mTvIntroduction.translationY = (height - collapsedHeight).toFloat()
    }

    /**
     * Resolves the lateinit views and sets the collapsed starting state: the like control is
     * transparent and disabled. A tap on a banner item resets the parent page's gesture state. The
     * experiment variant then chooses the medal-wall icon and its size, and the top margins of the
     * tag and medal views.
     */
    private fun bindViews(view: View) {
        mHeadBg = view.findViewById(R.id.iv_background)
        mHeadImage = view.findViewById(R.id.iv_user_head)
        mLLFollowInfo = view.findViewById(R.id.ll_follow_info)
        mTvFollowDetail = view.findViewById(R.id.tv_follow_detail)
        mTvIntroduction = view.findViewById(R.id.tv_introduction)
        mTvUserName = view.findViewById(R.id.text_title_user_name)
        mTvId = view.findViewById(R.id.tv_id)
        mTvFollowCount = view.findViewById(R.id.tv_follow_count)
        mTvFollowCountLabel = view.findViewById(R.id.tv_follow_label)
        mTvFansCount = view.findViewById(R.id.tv_fans_count)
        mTvFansCountLabel = view.findViewById(R.id.tv_fans_label)
        layoutUserTag = view.findViewById(R.id.fl_user_tag_list)
        mIvFollowInfo = view.findViewById(R.id.iv_follow_info)
        mViewUserTag = view.findViewById(R.id.view_user_tag)
        mClUserGfitLevel = view.findViewById(R.id.cl_user_gift_level)
        mIvUserGiftLevel = view.findViewById(R.id.iv_user_gift_level)
        mTvUserGiftLevel = view.findViewById(R.id.tv_gift_level)
        animUserInRoom = view.findViewById(R.id.anim_user_in_room)
        tvUserInRoom = view.findViewById(R.id.tv_label_in_room)

        mTvUserGiftLevel.typeface = FontManager.getOswaldRegular()

        mHeadBg.setOnItemClickListener { _, _ ->
            (parentFragment as? UserPageFragment)?.refreshLayout?.resetGesture()
        }

        praiseBackground.alpha = 0f
        favorAnim.alpha = 0f
        favorCountText.alpha = 0f
        praiseBackground.isEnabled = false
        favorAnim.isEnabled = false
        favorCountText.isEnabled = false

        // Margins are changed only when the params are MarginLayoutParams; with any other type the
        // cast yields null and the margin is left alone.
        if (profileExpVariant == 2) {
            medalWallIcon.layoutParams.width = 61.dpToPxRoundedInt()
            medalWallIcon.layoutParams.height = 16.dpToPxRoundedInt()
            medalWallIcon.setImageResource(R.drawable.uc_icon_user_profile_medal_wall_entry_exp_1)

            (layoutUserTag.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                9.dpToPxRoundedInt()

            (mViewUserTag.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                14.dpToPxRoundedInt()

            (medalWallIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                14.dpToPxRoundedInt()
        } else {
            medalWallIcon.layoutParams.width = 55.dpToPxRoundedInt()
            medalWallIcon.layoutParams.height = 14.dpToPxRoundedInt()
            medalWallIcon.setImageResource(R.drawable.uc_icon_user_profile_medal_wall_entry)

            (layoutUserTag.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                12.dpToPxRoundedInt()

            (mViewUserTag.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                8.dpToPxRoundedInt()

            (medalWallIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                8.dpToPxRoundedInt()
        }
    }

    /**
     * Reports a click-type operation event with the author and room fields. Missing strings become
     * empty and missing ints become -1; the room id fills both item_id and room_id. A null model
     * reports nothing.
     */
    private fun logRoomEvent(event: String, model: AuthorInfo?) {
        if (model != null) {
            val bundle = Bundle()
            bundle.putString("author_id", model.id ?: "")
            bundle.putString("item_id", model.roomInfo?.roomId ?: "")
            bundle.putString("room_id", model.roomInfo?.roomId ?: "")
            bundle.putString("room_create_id", model.roomInfo?.creator ?: "")
            bundle.putInt("room_play_type", model.roomInfo?.sceneType ?: -1)
            bundle.putString("llsid", model.roomInfo?.llsid ?: "")
            bundle.putInt("cid", model.roomInfo?.cid ?: -1)
            KanasReporter.reportOperationTaskWithParams(event, bundle)
        }
    }

    /**
     * Builds the same bundle as logRoomEvent, but reports it as an element-show event; bindAvatar
     * uses this when a room card first appears.
     */
    private fun logRoomEventDeferred(event: String, model: AuthorInfo?) {
        if (model != null) {
            val bundle = Bundle()
            bundle.putString("author_id", model.id ?: "")
            bundle.putString("item_id", model.roomInfo?.roomId ?: "")
            bundle.putString("room_id", model.roomInfo?.roomId ?: "")
            bundle.putString("room_create_id", model.roomInfo?.creator ?: "")
            bundle.putInt("room_play_type", model.roomInfo?.sceneType ?: -1)
            bundle.putString("llsid", model.roomInfo?.llsid ?: "")
            bundle.putInt("cid", model.roomInfo?.cid ?: -1)
            KanasReporter.reportElementShowWithBundle(event, bundle)
        }
    }
}
