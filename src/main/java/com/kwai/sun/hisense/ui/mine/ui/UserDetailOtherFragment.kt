/*
 * Shows another user's profile header: a cover banner, avatar, name, ID, counts, tags and gift
 * level. It also lets a gesture handler stretch the header by dragging. Data comes from the parent
 * UserPageFragment's view model. Each authorInfoLive emission rebinds the views. onScroll and
 * onFling feed heights into updateHeaderHeight, which resizes the banner, fades and shifts the
 * info views, and switches the banner between fold and expanded modes. Views are looked up in
 * initView, which must run before initListener and initObserver. headerFixed is shared between the
 * observer and collapseHeader/expandHeader, so each new banner data set keeps the current fold
 * state.
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.DecoratedAvatarView
import com.zalmevik.components.user.common.view.UserTagView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter as FlowTagAdapter
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.fans.ui.FansActivity
import com.kwai.hisense.features.usercenter.fans.ui.FollowsActivity
import com.kwai.hisense.features.usercenter.remark.ui.UserEditRemarkFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.mine.ImageViewerActivity
import com.kwai.sun.hisense.ui.mine.UserPageFragment
import com.kwai.sun.hisense.ui.mine.widget.banner.PhotoBannerViewPager
import app.room.api2.RoomService
import db.RoomEnterParams
import di.Urls
import app.util6.ClickThrottle
import com.kwai.sun.hisense.util.KeyboardUtil
import com.kwai.sun.hisense.util.formatCount
import pg.TypefaceUtils
import com.kwai.sun.hisense.util.util.DisplayUtils
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import app.listener4.UserProfileViewModel
import app.task3.Clipboard
import ub0.ServerConfig
import service.ServiceLocator
import analytics.events.EventLogger
import java.util.Locale
import kotlin.math.min

/**
 * Implements the gesture handler's callbacks so the header height follows vertical drags and
 * flings.
 */
class UserDetailOtherFragment : BaseFragment(), UserPageGestureHandler.OnInterceptTouchListener {

    companion object {
        /**
         * The bundle is left empty, so the fragment gets its user from the parent's view model,
         * not from arguments.
         */
        fun createInstance(): UserDetailOtherFragment {
            val bundle = Bundle()
            val fragment = UserDetailOtherFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView. The lazy view lookups below read it, so touching them before the
     * view exists throws.
     */
    private lateinit var rootView: View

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
    private lateinit var mTagList: TagFlowLayout
    private lateinit var animUserInRoom: KwaiLottieAnimationView
    private lateinit var tvUserInRoom: TextView
    private lateinit var mViewUserTag: UserTagView
    private lateinit var mClUserGfitLevel: View
    private lateinit var mIvUserGiftLevel: KwaiImageView
    private lateinit var mTvUserGiftLevel: TextView

    /**
     * Looked up on first access and cached after that.
     */
    private val mIdShowCopy: ImageView by lazy {
        rootView.findViewById(R.id.iv_show_id_copy)
    }
    private val imageCountInfoIcon: ImageView by lazy {
        rootView.findViewById(R.id.image_count_info_icon)
    }
    private val textCountInfo: TextView by lazy {
        rootView.findViewById(R.id.text_count_info)
    }

    /**
     * True while the banner is in fold mode. The observer uses it to reapply that mode after
     * handing the banner new covers.
     */
    private var headerFixed = true

    /**
     * Collapsed header height and the lower clamp for every drag.
     */
    val originHeight: Int = DisplayUtils.dp2px(286f)
    /**
     * Height the last drag settled at. onScroll measures each drag from here, and onFling updates
     * it only on finger up.
     */
    private var stableHeight: Int = originHeight
    /**
     * The smaller of a 9:16 height based on screen width and the screen height minus 145dp.
     * Example: a 1080×2340 screen at density 3 gives 1920 and 2340−435=1905, so 1905.
     */
    val maxHeaderHeight: Int by lazy {
        min(
            DisplayUtils.getScreenWidth() / 9.0f * 16,
            (DisplayUtils.getScreenHeight() - DisplayUtils.dp2px(145f))
                .toFloat())
            .toInt()
    }

    /**
     * Null when the parent is not a UserPageFragment. Most handlers then return early.
     */
    private val mUserPageViewModel: UserProfileViewModel? by lazy {
        (parentFragment as? UserPageFragment)?.viewModel
    }

    override fun getCurrentHeight(): Int = mHeadBg.height

    /**
     * Returns true only when it changed the header height. Returns false for a zero drag or when
     * the height already sits at the clamp it would be set to.
     */
    override fun onScroll(yDistance: Float): Boolean {
        if (yDistance == 0f) return false
        // The drag counts at a third of its distance, and a negative yDistance grows the header.
        // Example: stableHeight 858 and yDistance −300 give 858+100=958.
        val touchHeight = stableHeight - yDistance / 3f
        return if (touchHeight < originHeight) {
            if (getCurrentHeight() == originHeight) false else {
                updateHeaderHeight(originHeight)
                true
            }
        } else if (touchHeight > maxHeaderHeight) {
            if (getCurrentHeight() == maxHeaderHeight) false else {
                updateHeaderHeight(maxHeaderHeight)
                true
            }
        } else {
            updateHeaderHeight(touchHeight.toInt())
            true
        }
    }

    /**
     * Applies the target without clamping. Only the finger-up call commits it as the base for the
     * next drag.
     */
    override fun onFling(targetHeight: Float, isActionUp: Boolean) {
        val targetHeightInt = targetHeight.toInt()
        updateHeaderHeight(targetHeightInt)
        if (isActionUp) {
            stableHeight = targetHeightInt
        }
    }

    /**
     * Any height other than originHeight counts as expanded, including partly dragged heights.
     */
    override fun isExpand(): Boolean {
        return mHeadBg.height != originHeight
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_user_detail_other, container, false)
        return rootView
    }

    /**
     * Order matters: listeners and the observer use the lateinit views that initView assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
        initObserver()
    }

    /**
     * Binds every lateinit view field, so it must run before any other method reads them.
     */
    fun initView(view: View) {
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
        mTagList = view.findViewById(R.id.fl_user_tag_list)
        mIvFollowInfo = view.findViewById(R.id.iv_follow_info)
        mViewUserTag = view.findViewById(R.id.ll_label)
        mClUserGfitLevel = view.findViewById(R.id.cl_user_gift_level)
        mIvUserGiftLevel = view.findViewById(R.id.iv_user_gift_level)
        mTvUserGiftLevel = view.findViewById(R.id.tv_gift_level)
        animUserInRoom = view.findViewById(R.id.anim_user_in_room)
        tvUserInRoom = view.findViewById(R.id.tv_label_in_room)
        mTvUserGiftLevel.typeface = TypefaceUtils.getNumberTypeface()

        mHeadBg.setOnItemClickListener(object : LoopViewPager.OnItemClickListener<UserCover> {
            override fun onItemClick(index: Int, item: UserCover?) {
                onBannerItemClick(index, item)
            }
        })
    }

    private fun initListener() {
        mHeadImage.setOnClickListener { onHeadImageClick(it) }
        mTvUserName.setOnClickListener { onUserNameClick(it) }
        // Opens the gift wall route with the viewed user's id. The id is null if the view model is
        // missing.
        mClUserGfitLevel.clickWithTrigger {
            ServiceLocator.build("hisense://social/usercenter/giftwall")
                .withString("user_id", mUserPageViewModel?.userId)
                .navigate(requireContext())
        }
        mTvFansCount.setOnClickListener { onFansCountClick(it) }
        mTvFansCountLabel.setOnClickListener { onFansCountLabelClick(it) }
        mTvFollowCount.setOnClickListener { onFollowCountClick(it) }
        mTvFollowCountLabel.setOnClickListener { onFollowCountLabelClick(it) }
        // Copies the shown ID and logs the click with the author id. Does nothing until author
        // info has loaded.
        mIdShowCopy.clickWithTrigger {
            mUserPageViewModel?.let {
                val authorInfo = it.authorInfoLive.value ?: return@clickWithTrigger
                Clipboard.copyToClipboard(authorInfo.getShowId())
                val bundle = Bundle()
                bundle.putString("author_id", it.userId)
                EventLogger.logClick("COPY_USER_ID_BUTTON", bundle)
            }
        }
        // Same copy action as the copy icon, reached by tapping the ID text.
        mTvId.clickWithTrigger {
            mUserPageViewModel?.let {
                val authorInfo = it.authorInfoLive.value ?: return@clickWithTrigger
                Clipboard.copyToClipboard(authorInfo.getShowId())
                val bundle = Bundle()
                bundle.putString("author_id", it.userId)
                EventLogger.logClick("COPY_USER_ID_BUTTON", bundle)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        // Runs on each author info emission while the view lifecycle is active. Banner covers come
        // from the view model's profile, not from the emitted value.
        mUserPageViewModel?.authorInfoLive?.observeLiveData(viewLifecycleOwner) {
            val profileResponse = mUserPageViewModel?.profile
            profileResponse?.let {
                mHeadBg.setViewData((ArrayList<UserCover>().apply {
                    val photoWall = it.mPhotoWall
                    // With no photo wall images, a single empty UserCover is added so the banner
                    // still has one page.
                    if (photoWall == null || photoWall.getImages().isNullOrEmpty()) {
                        this.add(UserCover())
                    } else {
                        this.addAll(photoWall.getImages())
                    }
                }))
                // setViewData does not carry the fold state over, so the current mode is
                // reapplied.
                if (headerFixed) {
                    collapseHeader()
                } else {
                    expandHeader()
                }
            }
            if (it != null) {
                bindAvatar(it)
                mViewUserTag.bindUserInfo(it, 1, true, true, true)
                // A null or empty nickname leaves the previous name text in place.
                it.getNickname()?.let { nickName ->
                    if (nickName.isNotEmpty()) {
                        mTvUserName.text = nickName
                    }
                }
                bindFollowInfo(it)
                // Inside run, text refers to mTvId, while the other views are named explicitly.
                mTvId.run {
                    if (it.getIntroduction().isNullOrEmpty()) {
                        mTvIntroduction.visibility = View.GONE
                    } else {
                        mTvIntroduction.visibility = View.VISIBLE
                        mTvIntroduction.text = it.getIntroduction()
                    }

                    mTvFansCount.text = (it.getFansCnt()).formatCount()
                    mTvFollowCount.text = (it.getFollowingCnt()).formatCount()
                    text = "回森号：${it.getShowId()}"
                    bindUserTags(it)
                    // Gift level medal, level text and color are bound only when the author has a
                    // gift board level.
                    it.giftBoardLevel?.let { giftBoardLevel ->
                        mIvUserGiftLevel.bindUrl(giftBoardLevel.levelMedal?.firstUrl())
                        mTvUserGiftLevel.text = "Lv.${giftBoardLevel.level}"
                        // The server color lacks the '#' prefix, so "FF6600" becomes "#FF6600". If
                        // parsing fails, the exception is swallowed and the current text color
                        // stays.
                        try {
                            mTvUserGiftLevel.setTextColor(Color.parseColor("#" + giftBoardLevel.color))
                        } catch (e: Exception) {
                        }
                    }
                }
                // Each count falls back to 0 when the profile is null.
                val response = mUserPageViewModel?.profile
                textCountInfo.text = "收到 ${(response?.receiveDanmuCount
                    ?: 0).formatCount()} 个弹幕 · ${(response?.receiveLikeCount
                    ?: 0).formatCount()} 次点赞 · ${(response?.receiveGiftCount ?: 0).formatCount()} 个礼物"
            }
        }
    }

    /**
     * Tapping a cover only pauses the parent's danmu.
     */
    private fun onBannerItemClick(index: Int, item: UserCover?) {
        (parentFragment as? UserPageFragment)?.pauseDanmu()
    }

    //点击头像
    private fun onHeadImageClick(v: View) {
        // If the user is in a room, the tap enters that room. Otherwise it opens the avatar in the
        // image viewer.
        if (ClickThrottle.isFastClick()) return
        val roomInfo = mUserPageViewModel?.authorInfoLive?.value?.roomInfo
        if (roomInfo != null) {
            ServiceLocator.getService(RoomService::class.java)
                .enterRoom(RoomEnterParams(requireContext(),
                    roomInfo.roomId,
                    roomInfo.title,
                    roomInfo.roomType,
                    roomInfo.rtcToken,
                    roomInfo.creator,
                    roomInfo.sceneType,
                    llsid = roomInfo.llsid,
                    cid = roomInfo.cid))
        } else {
            // The URL is the tag that bindAvatar stored. bindAvatar does not set it when it falls
            // back to the default avatar.
            ImageViewerActivity.launch(context, mHeadImage.getTag(R.id.tag_item_data) as String?)
        }
    }

    //点击用户名
    private fun onUserNameClick(v: View) {
        // Remark editing is offered only on another user's page and only when that user is
        // followed.
        if (ClickThrottle.isFastClick()) return
        val viewModel = mUserPageViewModel ?: return
        if (viewModel.isSelfPage()) return
        val followStatus = viewModel.authorInfoLive.value
        if (followStatus?.hasFollowed() == true) {
            val userId = viewModel.userId ?: return
            UserEditRemarkFragment
                .show(childFragmentManager,
                    userId,
                    viewModel.authorInfoLive.value?.aliasName ?: "") {
                    // An empty remark restores the real nickname. The new alias is written into
                    // the current live value in place, without a new emission.
                    if (it.isEmpty()) {
                        mTvUserName.text = mUserPageViewModel?.authorInfoLive?.value?.realNickname
                    } else {
                        mTvUserName.text = it
                    }
                    mUserPageViewModel?.authorInfoLive?.value?.aliasName = it
                }
        }
    }

    /**
     * A user who hides their fans blocks opening the fans list. The label click below follows the
     * same rule.
     */
    private fun onFansCountClick(v: View) {
        if (ClickThrottle.isFastClick()) return
        val viewModel = mUserPageViewModel ?: return
        if (viewModel.authorInfoLive.value?.hideFans == true) return
        FansActivity.start(context, viewModel.userId, "")
    }

    private fun onFansCountLabelClick(v: View) {
        if (ClickThrottle.isFastClick()) return
        val viewModel = mUserPageViewModel ?: return
        if (viewModel.authorInfoLive.value?.hideFans == true) return
        FansActivity.start(context, viewModel.userId, "")
    }

    /**
     * Following lists have no hide flag check, unlike fans.
     */
    private fun onFollowCountClick(v: View) {
        if (ClickThrottle.isFastClick()) return
        val viewModel = mUserPageViewModel ?: return
        FollowsActivity.start(context, viewModel.userId, "")
    }

    private fun onFollowCountLabelClick(v: View) {
        if (ClickThrottle.isFastClick()) return
        val viewModel = mUserPageViewModel ?: return
        FollowsActivity.start(context, viewModel.userId, "")
    }

    /**
     * Fold mode: swiping is disabled and auto-scroll runs. expandHeader sets every flag the other
     * way.
     */
    private fun collapseHeader() {
        mHeadBg.setNoScroll(true)
        mHeadBg.setCloseAutoScroll(false)
        mHeadBg.startAutoScroll()
        headerFixed = true
        mHeadBg.enterFoldMode()
    }

    private fun expandHeader() {
        mHeadBg.setNoScroll(false)
        mHeadBg.setCloseAutoScroll(true)
        mHeadBg.stopAutoScroll()
        headerFixed = false
        mHeadBg.exitFoldMode()
    }

    /**
     * Shows the recommendation reason row only when shouldShowFollowInfo allows it.
     */
    private fun bindFollowInfo(authorInfo: AuthorInfo) {
        val viewModel = mUserPageViewModel ?: return
        if (shouldShowFollowInfo(authorInfo)) {
            mLLFollowInfo.visibility = View.VISIBLE
            mTvFollowDetail.text = authorInfo.recoReason
            mIvFollowInfo.setImageResource(R.drawable.ic_follow_info_label)
        } else {
            mLLFollowInfo.visibility = View.GONE
        }
    }

    /**
     * False when there is no view model or author, on the self page, when recoReasonType is 0, or
     * when the reason text is empty.
     */
    private fun shouldShowFollowInfo(authorInfo: AuthorInfo?): Boolean {
        val viewModel = mUserPageViewModel ?: return false
        val currentState = authorInfo ?: return false
        if (viewModel.isSelfPage()) {
            return false
        }
        if (currentState.recoReasonType == 0) {
            return false
        }
        return !TextUtils.isEmpty(currentState.recoReason)
    }

    /**
     * With no head URL, only the default avatar and an empty decoration are set. The room
     * indicator and the stored tag keep their previous state.
     */
    private fun bindAvatar(authorInfo: AuthorInfo) {
        if (TextUtils.isEmpty(authorInfo.getShowHeadUrl(ServerConfig.getInstance().getAvatarSize()))) {
            mHeadImage.setAvatar(R.drawable.icon_register_user_info_avatar)
            mHeadImage.setAvatarDecoration(0)
        } else {
            mHeadImage.setAvatar(authorInfo.getShowHeadUrl(ServerConfig.getInstance().getAvatarSize()))
            val medalInfo = authorInfo.medalInfo
            // The worn medal's widget decorates the avatar. Without one, decoration 0 is passed.
            if (medalInfo?.wearing != null) {
                mHeadImage.setAvatarDecoration(medalInfo.wearing?.widget)
            } else {
                mHeadImage.setAvatarDecoration(0)
            }
            // A present roomInfo marks the user as in a room and starts the room and avatar
            // animations. The same field makes a head tap enter the room.
            if (authorInfo.roomInfo != null) {
                animUserInRoom.visibility = View.VISIBLE
                animUserInRoom.playAnim()
                tvUserInRoom.visibility = View.VISIBLE
                mHeadImage.startLivingAnim()
            } else {
                animUserInRoom.visibility = View.INVISIBLE
                tvUserInRoom.visibility = View.INVISIBLE
                mHeadImage.stopLivingAnim()
            }
            mHeadImage.setTag(R.id.tag_item_data, authorInfo.getHeadUrl())
        }
    }

    /**
     * Shows at most three tags plus one action tag. Type 4 goes on an empty self page, 3 on a
     * non-empty self page and 5 on another user's non-empty page. Another user's empty page gets
     * nothing. Example: five tags on another user's page give three tags plus type 5.
     */
    private fun bindUserTags(authorInfo: AuthorInfo) {
        val viewModel = mUserPageViewModel ?: return
        val userTags = authorInfo.userTags
        // toMutableList copies the slice, so adding the action tag leaves authorInfo.userTags
        // unchanged.
        val tagList = userTags.subList(0, minOf(3, userTags.size)).toMutableList()
        if (userTags.isEmpty()) {
            if (viewModel.isSelfPage()) {
                tagList.add(AuthorInfo.UserTag(4))
            }
        } else if (userTags.size > 0) {
            if (viewModel.isSelfPage()) {
                tagList.add(AuthorInfo.UserTag(3))
            } else {
                tagList.add(AuthorInfo.UserTag(5))
            }
        }

        val adapter = TagAdapter(tagList, this@UserDetailOtherFragment, authorInfo)
        // The listener captures this tagList, so positions map to the list the adapter shows.
        mTagList.setOnTagClickListener { view, position, parent -> onTagClick(tagList, authorInfo, view, position, parent) }
        mTagList.setAdapter(adapter)
    }

    /**
     * Only action tags and type 0 open the tag list page. Other types, such as age, ignore the
     * click.
     */
    private fun onTagClick(tagList: MutableList<AuthorInfo.UserTag>, authorInfo: AuthorInfo, view: View, position: Int, parent: FlowLayout) {
        if (ClickThrottle.isFastClick()) return
        if (arrayOf(3, 4, 5, 0).contains(tagList[position].tagType)) {
            val viewModel = mUserPageViewModel!!
            if (viewModel.isSelfPage()) {
                EventLogger.logClick("SET_TAG_BUTTON")
            }
            // The URL format takes a mode and the author id: "edit" on the self page and "view"
            // otherwise.
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", String.format(
                    Locale.CHINA,
                    Urls.URL_USER_TAG_LIST,
                    if (viewModel.isSelfPage()) "edit" else "view",
                    authorInfo.getId()
                ))
                .withString("web_view_title", "用户标签")
                .navigate(context)
        }
    }

    /**
     * The height is written only when the banner sits in a ConstraintLayout.
     */
    private fun updateHeaderHeight(height: Int) {
        val params = mHeadBg.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.height = height
        }
        mHeadBg.layoutParams = params
        // 1 at originHeight and 0 at maxHeaderHeight. Example: origin 858 and max 1905 at height
        // 1380 give 1−522/1047≈0.50.
        val changeRatio = 1 - (height - originHeight).toFloat() / (maxHeaderHeight - originHeight)
        // The exact float match means only the full height hides the info views and unfolds the
        // banner.
        if (changeRatio == 0f) {
            mUserPageViewModel?.authorInfoLive?.value?.let {
                if (shouldShowFollowInfo(it)) {
                    mLLFollowInfo.visibility = View.GONE
                }
            }

            mClUserGfitLevel.visibility = View.GONE
            mViewUserTag.visibility = View.GONE
            mTagList.visibility = View.GONE
            textCountInfo.visibility = View.GONE
            imageCountInfoIcon.visibility = View.GONE
            expandHeader()
        } else {
            // Only a return to exactly originHeight refolds the banner. Between the ends the views
            // just fade.
            if (changeRatio == 1f) {
                collapseHeader()
            }

            mClUserGfitLevel.visibility = View.VISIBLE
            mClUserGfitLevel.alpha = changeRatio

            mViewUserTag.visibility = View.VISIBLE
            mTagList.visibility = View.VISIBLE
            mViewUserTag.alpha = changeRatio
            mTagList.alpha = changeRatio

            textCountInfo.visibility = View.VISIBLE
            textCountInfo.alpha = changeRatio
            mTvIntroduction.alpha = changeRatio

            imageCountInfoIcon.visibility = View.VISIBLE
            imageCountInfoIcon.alpha = changeRatio

            mUserPageViewModel?.authorInfoLive?.value?.let {
                if (shouldShowFollowInfo(it)) {
                    mLLFollowInfo.visibility = View.VISIBLE
                    mLLFollowInfo.alpha = changeRatio
                }
            }
        }
        (parentFragment as? UserPageFragment)?.updateHeaderAlpha(changeRatio)
        // Moves the avatar and nearby views down by as much as the header has grown. Example: at
        // height 1380 with origin 858, they move 522px.
        val offset = (height - originHeight).toFloat()
        mHeadImage.translationY = offset
        mClUserGfitLevel.translationY = offset
        mLLFollowInfo.translationY = offset
        animUserInRoom.translationY = offset
        tvUserInRoom.translationY = offset
        mTvIntroduction.translationY = offset
    }

    /**
     * Builds one view per tag by tagType. Views are inflated against mTagList without attaching,
     * so they get its layout params.
     */
    private class TagAdapter(
        private val list: MutableList<AuthorInfo.UserTag>,
        private val fragment: UserDetailOtherFragment,
        private val authorInfo: AuthorInfo
    ) : FlowTagAdapter<AuthorInfo.UserTag>(list) {
        @SuppressLint("SetTextI18n")
        override fun getView(parent: FlowLayout, position: Int, tag: AuthorInfo.UserTag): View {
            // Types 3, 4 and 5 come from bindUserTags as action entries. Type 2 is age. Any other
            // type is a regular tag with icon and text.
            return when (tag.tagType) {
                //用户无tags编辑+1的按钮
                4 -> {
                    val tagView = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.view_find_sen_friends_tag, fragment.mTagList, false)
                    // The add-tag button uses the text tag layout with a padded local icon and a
                    // 10dp top margin.
                    tagView.apply {
                        val userIcon = this.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                        val userTagTextView = this.findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                        userIcon.bindDrawable(R.drawable.icon_user_info_tags_add_small, 0, 0)
                        userIcon.setPadding(
                            DisplayUtils.dp2px(2.0f),
                            DisplayUtils.dp2px(2.0f),
                            DisplayUtils.dp2px(2.0f),
                            DisplayUtils.dp2px(2.0f)
                        )
                        userTagTextView.text = "添加个性标签"
                        (this.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = DisplayUtils.dp2px(10.0f)
                    }
                }
                //用户tags的编辑
                3 -> {
                    val tagView = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.view_user_info_tag_single_icon, fragment.mTagList, false)
                    tagView.apply {
                        val userIcon = this.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                        userIcon.bindDrawable(R.drawable.icon_user_info_tags_add, 0, 0)
                    }
                }
                //年龄标签
                2 -> {
                    // The age layout's root is cast to TextView and forced visible, and it shows
                    // the author's age with the suffix.
                    val tagView = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.view_user_info_tag_age, fragment.mTagList, false)
                    (tagView as TextView).apply {
                        this.visibility = View.VISIBLE
                        this.text = "${authorInfo.getAge()}岁"
                    }
                }
                //更多标签
                5 -> {
                    val tagView = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.view_user_info_tag_single_icon, fragment.mTagList, false)
                    tagView.apply {
                        val userIcon = this.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                        userIcon.bindDrawable(R.drawable.icon_user_info_tags_more, 0, 0)
                    }
                }
                else -> {
                    // A null icon URL or tag text becomes an empty string. The icon is resized to
                    // 12dp square.
                    val tagView = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.view_find_sen_friends_tag, fragment.mTagList, false)
                    tagView.apply {
                        val userIcon = this.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                        val userTagTextView = this.findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                        userIcon.bindResizedUrl(tag.iconUrl ?: "", DisplayUtils.dp2px(12.0f), DisplayUtils.dp2px(12.0f))
                        userTagTextView.text = tag.tag ?: ""
                        (this.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = DisplayUtils.dp2px(10.0f)
                    }
                }
            }
        }
    }
}
