package com.kwai.hisense.features.usercenter.detail.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.KanasReporter
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.apis.common.model.CreatorGrowth
import com.zalmevik.framework.common.model.userinfo.AiBotAssistantLabel
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.detail.model.UserRecommendMusicListModel
import com.kwai.sun.hisense.R
import router.Router
import app.util6.ClickThrottle
import app.ui.constants.WebUrls

class UserDetailSelfFragment : BaseFragment() {

    companion object Factory {
        /**
         * The fragment needs no arguments; it is given an empty bundle.
         */
        fun newInstance(): UserDetailSelfFragment {
            val bundle = Bundle()
            val fragment = UserDetailSelfFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var rootView: View

    // Set once the luck bag icon and text have been filled in while scrolling
    private var isLuckBagShown = false

    /**
     * Lazy lookups read rootView, so touching any of these before rootView is assigned throws
     * UninitializedPropertyAccessException.
     */
    private val avatarDecoratedView by lazy { rootView.findViewById<KwaiImageView>(R.id.image_avatar_decorated) }

    val avatarView by lazy { rootView.findViewById<KwaiImageView>(R.id.image_avatar) }

    private val myInfoLayout by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_my_info) }

    private val followLayout by lazy { rootView.findViewById<View>(R.id.layout_follow) }

    private val fansLayout by lazy { rootView.findViewById<View>(R.id.layout_fans) }

    private val friendLayout by lazy { rootView.findViewById<View>(R.id.layout_friend) }

    private val signInLayout by lazy { rootView.findViewById<View>(R.id.layout_sign_in) }

    private val myKnapsackLayout by lazy { rootView.findViewById<View>(R.id.layout_my_knapsack) }

    private val myGroupLayout by lazy { rootView.findViewById<View>(R.id.layout_my_group) }

    private val groupTopLayout by lazy { rootView.findViewById<View>(R.id.layout_group_top) }

    private val groupBottomLayout by lazy { rootView.findViewById<View>(R.id.layout_group_bottom) }

    private val recommendMusicLayout by lazy { rootView.findViewById<View>(R.id.layout_recommend_music) }

    private val singLayout by lazy { rootView.findViewById<View>(R.id.layout_sing) }

    private val musicBgBigView by lazy { rootView.findViewById<KwaiImageView>(R.id.image_music_bg_big) }

    private val musicChangeView by lazy { rootView.findViewById<ImageView>(R.id.image_music_change) }
    private val musicLuckBoxView by lazy { rootView.findViewById<View>(R.id.image_music_luck_box) }
    val musicLuckBoxLayout by lazy { rootView.findViewById<View>(R.id.layout_music_luck_box) }
    val luckBoxIconView by lazy { rootView.findViewById<KwaiImageView>(R.id.image_luck_box_icon) }

    private val mvpView by lazy { rootView.findViewById<ImageView>(R.id.image_mvp) }

    private fun avatarDecoratedClickListener() = View.OnClickListener {
        // Forwards to the avatar so both views share the avatar's click handling.
        avatarView.performClick()
    }

    private fun userCenterClickListener() = View.OnClickListener {
        // Rapid repeat clicks are dropped so the user center is not opened twice.
        if (ClickThrottle.isFastClick()) {
            return@OnClickListener
        }
        // Clicks before the user info has loaded, or with no presenter, do nothing.
        if (presenter?.isUserInfoLoaded() == true) {
            UserCenterActivity.show(context, presenter?.currentUserId())
        }
    }

    private fun aiBotLabelClickAction(label: AiBotAssistantLabel): (View) -> Unit = {
        if (!label.jumpUrl.isNullOrEmpty()) {
            Router.build("hisense://app/link")
                .withString("router_request_build_uri", label.jumpUrl)
                .navigate(requireContext())
            val bundle = Bundle()
            // A label type of exactly "1" reports "0"; any other type, null included, reports "1".
            bundle.putString("type", if (label.labelType == "1") "0" else "1")
            KanasReporter.reportClick("AIAGENT_BANNER", bundle)
        }
    }

    private fun creatorGrowthClickAction(growth: CreatorGrowth): (View) -> Unit = {
        // KRN pages go through the app router, everything else opens in the web view
        if (growth.jumpLink?.startsWith("imv://krn") == true) {
            Router.build("hisense://app/link")
                .withString("router_request_build_uri", growth.jumpLink)
                .navigate(activity)
        } else {
            Router.build("hisense://common/webview")
                .withString("web_view_url", growth.jumpLink)
                .navigate(context)
        }
    }

    private fun roomGuildClickAction(): (View) -> Unit = {
        Router.build("hisense://common/webview")
            .withString(
                "web_view_url",
                WebUrls.baseUrl() + "app/guild/myGuild/index.html?__titlebar=0&__statusBarDarkFont=false&type=room"
            )
            .withString("web_view_title", "\u6211\u7684\u6b4c\u623f\u516c\u4f1a")
            .navigate(context)
    }

    private fun liveGuildClickAction(): (View) -> Unit = {
        Router.build("hisense://common/webview")
            .withString(
                "web_view_url",
                WebUrls.baseUrl() + "app/guild/myGuild/index.html?__titlebar=0&__statusBarDarkFont=false&type=live"
            )
            .withString("web_view_title", "\u6211\u7684\u76f4\u64ad\u516c\u4f1a")
            .navigate(context)
    }

    private fun liveGuildEntryClickAction(): (View) -> Unit = {
        Router.build("hisense://common/webview")
            .withString(
                "web_view_url",
                WebUrls.baseUrl() + "app/guild/myGuild/index.html?__titlebar=0&__statusBarDarkFont=false&type=live"
            )
            .withString("web_view_title", "\u6211\u7684\u76f4\u64ad\u516c\u4f1a")
            .navigate(context)
    }

    private fun luckBagScrollListener(info: UserRecommendMusicListModel.LuckBagInfo) =
        ValueAnimator.AnimatorUpdateListener { animator ->
            var value = animator.animatedValue as Float
            // Wrap around once the content has scrolled fully out above the box
            if (value < -musicLuckBoxLayout.height) {
                // Wraps the scroll so content that leaves above the box re-enters from below: with
                // a height of 40, a value of -41 becomes 39.
                value += (musicLuckBoxLayout.height * 2).toFloat()
            }
            luckBoxIconView.y = value
            luckBagMessageView.y = value
            // Icon and text are filled only on the first frame with a positive offset. The flag is
            // never cleared here, so later frames only move the views.
            if (value > 0F && !isLuckBagShown) {
                // A missing or empty icon URL hides the icon instead of loading nothing.
                if (info.icon?.imageUrl.isNullOrEmpty()) {
                    luckBoxIconView.visibility = View.GONE
                } else {
                    luckBoxIconView.I(info.icon?.imageUrl)
                    luckBoxIconView.visibility = View.VISIBLE
                }
                luckBagMessageView.text = info.text
                isLuckBagShown = true
            }
        }
}
