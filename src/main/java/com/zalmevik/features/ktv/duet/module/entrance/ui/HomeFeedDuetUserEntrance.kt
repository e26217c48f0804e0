/*
 * A feed card that shows one duet user, parsed from a JSON feed item, and lets the viewer open
 * that user's profile, open the match page or send a duet invite. bindFeed turns the item into a
 * DuetFeed and fills the background, counters, label, gender, location, up to MAX_TAG_COUNT tags
 * and a capped list of wanted songs. The click handlers set up in initViews read whatever duetFeed
 * and feedInfo the last bind left behind, report an analytics bundle and then route. The invite
 * runs as an RxJava request held in a CompositeDisposable that onDetach clears. Its result either
 * configures a room through ViewHost or routes to the match-state page.
 */
package com.zalmevik.features.ktv.duet.module.entrance.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.selnovel.image.KwaiBindableImageView
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.ktv.duet.data.response.DuetMatchResponse
import com.zalmevik.features.ktv.duet.module.entrance.model.DuetFeed
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import duet.api.DuetRoomApi
import duet.ui.holder.DuetMusicOperatorViewHolder
import duet.viewbinding.DuetUserEntranceBinding
import app.analytics.KanasReporter
import app.font2.FontManager
import app.ktv.ViewHost
import app.network3.ErrorManager
import app.util6.JsonUtils
import display.ScreenUtils
import feed.player.FeedPlayerCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.google.gson.JsonObject
import service.ServiceLocator
import java.util.HashMap
import java.util.HashSet

@Suppress("DeferredResultUnused", "UnnecessaryVariable", "unused")
class HomeFeedDuetUserEntrance @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context), FeedPlayerCallback {

    /**
     * Inflated with attachToParent true, so the layout becomes this frame's child during
     * construction, before init calls initViews.
     */
    private val binding: DuetUserEntranceBinding =
        DuetUserEntranceBinding.inflate(LayoutInflater.from(context), this, true)
    private var feedItem: JsonObject? = null
    /**
     * Source of the optional item_id, llsid and cid analytics keys that both click handlers
     * attach.
     */
    private var feedInfo: BaseFeedInfo? = null
    private var duetFeed: DuetFeed? = null
    private var genderIcon: ImageView? = null
    private var callback: ((isSuccess: Boolean, msg: String?, status: Int) -> Unit)? = null
    /**
     * Any song whose id is in this set has wantDuet forced to 1 when its row is built.
     */
    private val wantDuetIds = HashSet<String>()
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        initViews()
    }

    @SuppressLint("SetTextI18n")
    override fun bindFeed(feedItem: JsonObject?, maxMusicCount: Int, position: Int, feedInfo: BaseFeedInfo?) {
        this.feedInfo = feedInfo
        // The see-more text shows for positions up to 2 and hides from 3 on.
        binding.textSeeMore.visibility = if (position <= 2) View.VISIBLE else View.GONE
        this.feedItem = feedItem
        // With a null item, none of the views are touched, so they keep the content of the
        // previous bind.
        if (feedItem != null) {
            duetFeed = JsonUtils.fromJsonElement(feedItem, DuetFeed::class.java)
            // The dark overlay is skipped only when backgroundType is exactly 0. A null duetFeed
            // gives null, which is not 0, so the overlay is applied.
            if (duetFeed?.backgroundType == 0) {
                binding.imageCardBackground.setForeground(null)
            } else {
                binding.imageCardBackground.setForeground(ColorDrawable(ContextCompat.getColor(context, R.color.black_70)))
            }
            binding.imageCardBackground.I(duetFeed?.backgroundImage)
            // Without a userCard the whole user section, including the song rows, is left
            // unchanged.
            duetFeed?.userCard?.let { userCard ->
                binding.textDuetGuideTopTip.text = "${UiStringUtils.formatWanCount(duetFeed?.matchingDuetCnt ?: 0L)}人对唱中"
                binding.textRecommendTitle.text = "TA想唱的歌单 ${userCard.wantSingCnt}"
                binding.imageDuetUser.I(userCard.userInfo?.headUrl)
                binding.textDuetUserName.text = userCard.userInfo?.userName
                binding.textUserDuetCount.text = UiStringUtils.formatWanCount(userCard.duetCnt.toLong())
                binding.textUserBonusCount.text = UiStringUtils.formatWanCount(userCard.duetLightCnt.toLong())
                // getOrNull gives null for missing slots, so a list of one head passes null to the
                // second and third avatars.
                duetFeed?.playingUserHeads?.let { heads ->
                    try {
                        binding.imageMockAvatar1.I(heads.getOrNull(0))
                        binding.imageMockAvatar2.I(heads.getOrNull(1))
                        binding.imageMockAvatar3.I(heads.getOrNull(2))
                    } catch (e: Exception) {
                    }
                }
                val labelInfo = userCard.userInfo?.userLabelInfo
                if (labelInfo != null) {
                    binding.tagLabel.visibility = View.VISIBLE
                    binding.tagLabel.bindUserLabel(labelInfo, 1, true, false, false, false, false, true, true, false)
                    val gender = userCard.userInfo?.gender
                    // Without a gender icon view the label is hidden
                    genderIcon?.run {
                        // Gender 1 shows the male icon and 2 shows the female icon. Any other
                        // value, including null, hides the icon.
                        if (gender == 1) {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.icon_gender_male)
                        } else if (gender == 2) {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.icon_gender_female)
                        } else {
                            visibility = View.GONE
                        }
                    } ?: run {
                        binding.tagLabel.visibility = View.GONE
                    }
                } else {
                    binding.tagLabel.visibility = View.GONE
                }

                val locationInfo = userCard.userInfo?.locationInfo
                binding.tagLabel.bindLocation(locationInfo)
                // This runs after the label branch, so a non-null location makes the tag view
                // visible again even when the label was missing or no gender icon was found.
                if (locationInfo != null) binding.tagLabel.visibility = View.VISIBLE
                bindUserTags(userCard.userInfo?.userTags)
                // The container is cleared first, so a null song list leaves no rows from an
                // earlier bind in place.
                binding.linearDuetMusicContainer.removeAllViews()
                // return@let leaves only the let block, so a null song list ends the bind with an
                // empty container.
                val duetMusics = userCard.wantSingMusics ?: return@let
                // For example, with five songs and maxMusicCount 2, two rows are built; with one
                // song and maxMusicCount 2, one row is built.
                val count = duetMusics.size.coerceAtMost(maxMusicCount)
                for (i in 0 until count) {
                    val chorusMusicInfo = duetMusics[i]
                    // Inflated with attachToParent false so the layout parameters come from the
                    // container while addView below controls when the row is attached.
                    val itemView = LayoutInflater.from(context).inflate(
                        R.layout.duet_item_match_music_info,
                        binding.linearDuetMusicContainer,
                        false,
                    )
                    val holder = DuetMusicOperatorViewHolder(itemView)
                    // This changes the parsed model object itself before the holder binds it.
                    if (wantDuetIds.contains(chorusMusicInfo.id)) {
                        chorusMusicInfo.wantDuet = 1
                    }
                    holder.bind(chorusMusicInfo)
                    // The card shows songs without the row's operator controls or its start-match
                    // icon.
                    holder.operatorsLayout.isVisible = false
                    holder.startMatchIcon.isVisible = false
                    binding.linearDuetMusicContainer.addView(itemView)
                }
            }
        }
    }

    override fun setResultCallback(callback: (isSuccess: Boolean, msg: String?, status: Int) -> Unit) {
        this.callback = callback
    }

    override fun onAttach() {
    }

    /**
     * Playback starts from the music card's begin value, or 0 when there is no card or begin is
     * null.
     */
    override fun getOffsetPlayTime(): Long = duetFeed?.musicCard?.begin ?: 0L

    private fun requestDuetMatch(userId: String) {
        // The dialog is shown before the request starts and is hidden on success, on error, or
        // when the subscription is disposed.
        showProgress()
        val params = HashMap<String, String>()
        val body = HashMap<String, String>()
        // The query map stays empty; the body carries the target user id and a fixed from value.
        body["targetUser"] = userId
        body["from"] = "1"
        disposables.add(
            DuetRoomApi.getService().inviteDuet(params, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { hideProgress() }
                .subscribe({
                    handleMatchResponse(it)
                }) {
                    handleMatchError(it)
                },
        )
    }

    override fun onDetach() {
        // Clearing the disposables cancels an invite still in flight, and doOnDispose then
        // dismisses the progress dialog.
        disposables.clear()
    }

    private fun hideProgress() {
        (context as? BaseActivity)?.dismissProgressDialog()
    }

    private fun initViews() {
        // If the layout has no view with this id, genderIcon stays null and bindFeed hides the tag
        // label whenever label info is present.
        genderIcon = binding.root.findViewById(R.id.sex_tv)
        binding.root.clickWithTrigger { onUserCardClick(binding.root) }
        (binding.imageMockAvatar1.parent as? ViewGroup)?.clickWithTrigger { onMatchEntryClick(it) }
        binding.textDuetStartMatch.clickWithTrigger { onUserButtonClick(it) }

        binding.textUserDuetCount.typeface = FontManager.getOswaldRegular()
        binding.textUserBonusCount.typeface = FontManager.getOswaldRegular()
    }

    private fun bindUserTags(tags: List<AuthorInfo.UserTag>?) {
        // At most MAX_TAG_COUNT tags are kept: five tags become the first three, and two tags stay
        // two. toList copies the subList view into its own list.
        val tags1 = tags?.subList(0, MAX_TAG_COUNT.coerceAtMost(tags.size))?.toList()
        if (tags1 == null || tags1.isEmpty()) {
            binding.flowUserTagList.visibility = View.GONE
            return
        }
        binding.flowUserTagList.visibility = View.VISIBLE
        // The adapter is given this view so it can reach its context and the tag flow layout as
        // the inflation parent.
        val adapter = UserTagAdapter(tags1, this)
        binding.flowUserTagList.adapter = adapter
    }

    private fun showProgress() {
        (context as? BaseActivity)?.showProgressDialog(false)
    }

    // 处理开始对唱响应
    private fun handleMatchResponse(response: DuetMatchResponse) {
        hideProgress()
        val bubbleInfo = response.bubbleInfo
        val targetUser = response.targetUser
        // A non-null bubbleInfo takes precedence over targetUser; when both are null the response
        // is ignored.
        when {
            bubbleInfo != null -> {
                val configProxy = ServiceLocator.get(ViewHost::class.java)
                configProxy.configure(context, bubbleInfo.roomId, bubbleInfo.rtcToken, 1)
            }
            targetUser != null -> {
                // Copies the response's target-user fields into a User that is passed to the
                // match-state page under the key target_user.
                val user = User().apply {
                    userId = targetUser.userId
                    name = targetUser.nickName
                    realNickname = targetUser.realNickname
                    avatar = targetUser.headUrl
                    gender = targetUser.gender
                    followStatus = targetUser.followStatus
                    onlineStatus = targetUser.onlineStatus
                }
                ServiceLocator.route("hisense://duet/match_state")
                    .putExtra("target_user", user)
                    .start(context)
            }
            else -> {}
        }
    }

    private fun handleMatchError(e: Throwable) {
        hideProgress()
        ErrorManager.handleError(e)
    }

    private fun onUserCardClick(layout: ConstraintLayout) {
        Bundle().apply {
                putString("click_area", "card")
                putString("card_type", "user")
                // Each analytics id is added only when it is non-empty, so absent ids leave out
                // the key entirely instead of storing null.
                if (!feedInfo?.itemId.isNullOrEmpty()) {
                    putString("item_id", feedInfo?.itemId)
                }
                if (!feedInfo?.llsid.isNullOrEmpty()) {
                    putString("llsid", feedInfo?.llsid)
                }
                if (!feedInfo?.cid.isNullOrEmpty()) {
                    putString("cid", feedInfo?.cid)
                }
            }.also { KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_CARD", it) }
        // The profile route gets the user id from the last bound feed; the extra is null when no
        // user card was bound.
        ServiceLocator.route("hisense://user/user_center")
            .putExtra("userId", duetFeed?.userCard?.userInfo?.userId)
            .start(context)
    }

    // 匹配入口点击
    private fun onMatchEntryClick(group: ViewGroup) {
        ServiceLocator.route("hisense://duet/match").start(context)
    }

    // 用户按钮点击
    private fun onUserButtonClick(view: ImageView) {
        Bundle().apply {
            putString("click_area", "userbutton")
            putString("card_type", "user")
            if (!feedInfo?.itemId.isNullOrEmpty()) {
                putString("item_id", feedInfo?.itemId)
            }
            if (!feedInfo?.llsid.isNullOrEmpty()) {
                putString("llsid", feedInfo?.llsid)
            }
            if (!feedInfo?.cid.isNullOrEmpty()) {
                putString("cid", feedInfo?.cid)
            }
        }.also { KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_CARD", it) }
        // No invite is sent when the bound card has no user info; the analytics event above is
        // reported either way.
        duetFeed?.userCard?.userInfo?.let { requestDuetMatch(it.userId) }
    }

    /**
     * Builds the tag views for the flow layout: tags with tagType 1 become an empty View, and
     * every other tag inflates a rounded chip with an icon and text.
     */
    class UserTagAdapter(
        tag: List<AuthorInfo.UserTag>,
        private val entrance: HomeFeedDuetUserEntrance,
    ) : TagAdapter<AuthorInfo.UserTag>(tag) {
        @SuppressLint("SetTextI18n")
        override fun getView(parent: FlowLayout, position: Int, tag: AuthorInfo.UserTag): View {
            return if (tag.tagType == 1) {
                View(entrance.context)
            } else {
                val itemView = LayoutInflater.from(entrance.context).inflate(
                    R.layout.view_find_sen_friends_tag,
                    entrance.binding.flowUserTagList,
                    false,
                )
                itemView.setBackgroundResource(R.drawable.duet_bg_white90_corner_24dp)
                val ivTagTip: KwaiImageView = itemView.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                val tvTag: TextView = itemView.findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                // A null icon URL is passed as an empty string, and the icon size is 12dp in both
                // dimensions.
                ivTagTip.K(tag.iconUrl ?: "", ScreenUtils.dpToPx(12f), ScreenUtils.dpToPx(12f))
                // A null tag text shows as an empty chip label.
                tvTag.text = tag.tag ?: ""
                itemView
            }
        }
    }

    companion object {
        /**
         * Upper bound on how many user tags bindUserTags passes to the flow layout.
         */
        const val MAX_TAG_COUNT = 3
    }
}
