package com.kwai.hisense.features.usercenter.detail.ui

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListViewMax
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.editor.api.EditorNavigator
import locator.ServiceLocator
import app.prefs2.AppPreferences
import session.SessionIds

class UserDetailSelfFragment : BaseFragment() {

    /**
     * Every lazy view below reads rootView on first access, so none of them may be touched before
     * rootView is assigned.
     */
    private lateinit var rootView: View

    // Non-zero opens the KRN profile editor instead of the native one.
    private val profileEditMode: Int

    /**
     * Lazy keeps the first lookup. A ViewStub leaves the hierarchy once inflated, so a later
     * findViewById for this id would return null.
     */
    private val drabeFenRecommendStub by lazy { rootView.findViewById<ViewStub>(R.id.view_stub_super_team_recommend) }

    private val vipClickMaskView by lazy { rootView.findViewById<View>(R.id.v_vip_click_mask) }

    private val levelDiffView by lazy<TextView> {
        rootView.findViewById(R.id.level_diff)
    }

    private val levelHintView by lazy<TextView> {
        rootView.findViewById(R.id.level_hint)
    }

    private val levelView by lazy<TextView> {
        rootView.findViewById(R.id.tv_level)
    }

    private val levelTitleView by lazy<TextView> {
        rootView.findViewById(R.id.title_level)
    }

    private val levelValueTextView by lazy<TextView> {
        rootView.findViewById(R.id.tv_level_value)
    }

    private val levelValueImageView by lazy<KwaiImageView> {
        rootView.findViewById(R.id.iv_level_value)
    }

    private val gravityAmountIcon by lazy<KwaiImageView> {
        rootView.findViewById(R.id.ic_amount_gravity)
    }

    private val followCountView by lazy<TextView> {
        rootView.findViewById(R.id.text_follow_count)
    }

    private val friendCountView by lazy<TextView> {
        rootView.findViewById(R.id.text_friend_count)
    }

    private val goldCountView by lazy<TextView> {
        rootView.findViewById(R.id.text_gold_count)
    }

    private val userTagView by lazy<UserMedalListViewMax> {
        rootView.findViewById(R.id.view_user_tag)
    }

    private val groupCountTopView by lazy<TextView> {
        rootView.findViewById(R.id.text_group_count_top)
    }

    private val groupCountBottomView by lazy<TextView> {
        rootView.findViewById(R.id.text_group_count_bottom)
    }

    private val groupFinishCountTopView by lazy<TextView> {
        rootView.findViewById(R.id.text_group_finish_count_top)
    }

    private val groupFinishCountBottomView by lazy<TextView> {
        rootView.findViewById(R.id.text_group_finish_count_bottom)
    }

    private val groupTitleBottomView by lazy<TextView> {
        rootView.findViewById(R.id.text_group_title_bottom)
    }

    private fun onRecommendRefreshClick(view: TextView) {
        // music_id is read after the refresh call, so it reports whatever the list holds at that
        // moment.
        presenter?.refreshRecommendMusic()
        val bundle = Bundle()
        bundle.putInt("is_first_publish_lead", 1)
        bundle.putString("music_id", presenter?.recommendMusicList?.value?.music?.id)
        bundle.putString("click_area", "refresh")
        // The three recommend handlers send the same event and keys and differ only in click_area.
        KanasReporter.clickEvent("LEAD_PUBLISH_ITEM_CARD", bundle)
    }

    private fun onRecommendSingButtonClick(view: View) {
        val sessionId = SessionIds.newId()
        val editorNavigator = ServiceLocator.getService(EditorNavigator::class.java)
        // The music may be null when presenter or its value is null, and it is passed on
        // unchanged.
        editorNavigator.startSing(context, presenter?.recommendMusicList?.value?.music, 0L, 0L, sessionId)
        val bundle = Bundle()
        bundle.putInt("is_first_publish_lead", 1)
        bundle.putString("music_id", presenter?.recommendMusicList?.value?.music?.id)
        bundle.putString("click_area", "sing_button")
        KanasReporter.clickEvent("LEAD_PUBLISH_ITEM_CARD", bundle)
    }

    private fun onRecommendCardClick(view: View) {
        val sessionId = SessionIds.newId()
        val editorNavigator = ServiceLocator.getService(EditorNavigator::class.java)
        editorNavigator.startSing(context, presenter?.recommendMusicList?.value?.music, 0L, 0L, sessionId)
        val bundle = Bundle()
        bundle.putInt("is_first_publish_lead", 1)
        bundle.putString("music_id", presenter?.recommendMusicList?.value?.music?.id)
        bundle.putString("click_area", "all")
        KanasReporter.clickEvent("LEAD_PUBLISH_ITEM_CARD", bundle)
    }

    private fun onEditProfileClick(view: View) {
        // A null presenter counts as not self, so the click does nothing.
        if (presenter?.isSelf() == true) {
            if (profileEditMode != 0) {
                ServiceLocator.build("hisense://app/link")
                    .withString("router_request_build_uri", "imv://krn?bundleId=IMVUserSetting&componentName=UserInfoEdit")
                    .navigate(requireContext())
            } else {
                // The profile is fetched at click time, so the editor gets the current values.
                val profile = ServiceLocator.getService(UserProfileProvider::class.java).currentProfile()
                val featureApi = ServiceLocator.getService(AppFeatureApi::class.java)
                featureApi.openProfileEdit(context, presenter?.userId, profile)
                // Only the native editor path logs this action. The other path sends no event.
                KanasReporter.clickAction("TEXT_EDIT_BUTTON")
            }
        }
    }

    private fun onDrabeFenCardClick(info: AuthorDrabeFenInfo, view: View) {
        ServiceLocator.build(ServiceLocator.getService(AppFeatureApi::class.java).drabeFenRoute())
            .withString("extra_id", info.bandId)
            .withString("extra_from", "me_card")
            .navigate(context)
        // This is set on every card click, after navigation has been requested.
        AppPreferences.instance().putBoolean("key_super_team_sign", true)
        val bundle = Bundle()
        // A missing selfInfo or captain value is reported as other_obverex.
        if (info.selfInfo?.captain == true) {
            bundle.putString("user_obverex_type", "obverex_oneself")
        } else {
            bundle.putString("user_obverex_type", "other_obverex")
        }
        KanasReporter.clickEvent("MY_OBVEREX_CARD", bundle)
    }

    private fun onDrabeFenSquareClick(view: View) {
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", ServiceLocator.getService(AppFeatureApi::class.java).drabeFenSquareUrl("me_card"))
            .withString("web_view_title", "\u5929\u56e2\u5e7f\u573a")
            .navigate(context)
        val bundle = Bundle()
        // The square entry always reports non_obverex, unlike the card, which reports captain or
        // member.
        bundle.putString("user_obverex_type", "non_obverex")
        KanasReporter.clickEvent("MY_OBVEREX_CARD", bundle)
    }

    companion object {
        fun newInstance(): UserDetailSelfFragment {
            val bundle = Bundle()
            val fragment = UserDetailSelfFragment()
            // An empty bundle is attached so that arguments is never null for this fragment.
            fragment.arguments = bundle
            return fragment
        }
    }
}
