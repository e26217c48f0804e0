/*
 * Holds helpers for a sing-chains feed card. It pins a head view to the top or bottom of a
 * FrameLayout, and it shows and positions a voice badge from the feed's sequenced-voice status. It
 * also turns a tap on a slice into opening the author's user center. handleSliceClick accepts only
 * slices whose sliceStatus is 1 and hands them to openAuthorProfile, which starts the route and
 * then reports the head tap. Every method first passes its arguments to PatchProxy and returns
 * early when that call returns true or a result other than PatchProxyResult::class.java.
 */
package feed.chains2

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.features.feed.main.chains.widget.SingChainsHeadView
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.kwai.kanas.Kanas
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import display.ScreenUtils
import service.ServiceLocator

object SingChainsHelper {
    fun setHeadGravity(chainsHeadView: SingChainsHeadView?, position: Int) {
        if (PatchProxy.isSupport(SingChainsHelper::class.java) &&
            PatchProxy.applyVoidTwoRefs(chainsHeadView, position, this, SingChainsHelper::class.java, "2")
        ) {
            return
        }
        if (chainsHeadView?.layoutParams !is FrameLayout.LayoutParams) {
            return
        }

        val layoutParams = chainsHeadView.layoutParams as FrameLayout.LayoutParams
        // Only 0 means top; every other value, negative numbers included, pins the view to the
        // bottom.
        if (position == 0) {
            layoutParams.gravity = Gravity.TOP
        } else {
            layoutParams.gravity = Gravity.BOTTOM
        }
        // The gravity is changed on the existing params object, so a layout pass has to be
        // requested for it to take effect.
        chainsHeadView.requestLayout()
    }

    fun bindVoiceBadge(info: FeedInfo?, voiceBadge: ImageView?, badgeMargin: Int) {
        if (PatchProxy.isSupport(SingChainsHelper::class.java) &&
            PatchProxy.applyVoidThreeRefs(info, voiceBadge, badgeMargin, this, SingChainsHelper::class.java, "5")
        ) {
            return
        }
        // The badge shows only when status is exactly 1; a null info, a null sequencedVoiceVO or
        // any other status hides it.
        val showVoiceBadge = info?.sequencedVoiceVO?.status == 1
        // Top margin = screen short side × 4 / 3 in integer math, then × 0.55 truncated, plus
        // badgeMargin; a short side of 1080 gives 1440 × 0.55 = 792, then 792 + badgeMargin. If
        // the params are not MarginLayoutParams, the margin is left alone but the badge still
        // becomes visible.
        if (showVoiceBadge) {
            (voiceBadge?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                (ScreenUtils.getScreenShortSide() * 4 / 3 * 0.55f).toInt() + badgeMargin
            voiceBadge?.visibility = View.VISIBLE
        } else {
            voiceBadge?.visibility = View.GONE
        }
    }

    fun openAuthorProfile(
        chainsSliceVO: SingChainsSliceVO,
        activity: Activity,
        posType: FeedLogHelper.PosType
    ) {
        if (PatchProxy.applyVoidThreeRefs(chainsSliceVO, activity, posType, this, SingChainsHelper::class.java, "6")) {
            return
        }
        // With a null author nothing happens: no navigation and no report.
        chainsSliceVO.author?.also { author ->
            ServiceLocator.route("hisense://user/user_center")
                .putString("userId", author.id)
                .start(activity)

            // The report is sent after the route is started and carries the current page name and
            // the caller's posType.
            FeedLogHelper.reportUserHead(
                true,
                chainsSliceVO.author,
                Kanas.get().currentPageName,
                posType
            )
        }

    }

    fun buildChallengeTitle(creatorName: String?): String {
        val proxyResult = PatchProxy.applyOneRefs(creatorName, this, SingChainsHelper::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }

        // A null or empty name gives an empty title instead of a title made only of the suffix.
        return if (creatorName.isNullOrEmpty()) {
            ""
        } else {
            "${creatorName}的接龙挑战"
        }
    }

    fun handleSliceClick(
        data: Any,
        activity: Activity,
        posType: FeedLogHelper.PosType
    ): Boolean {
        val proxyResult = PatchProxy.applyThreeRefs(
            data,
            activity,
            posType,
            this,
            SingChainsHelper::class.java,
            "4"
        )
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }

        // The return value tells the caller whether the click was consumed; any other type, or a
        // slice with another status, returns false and opens nothing.
        if (data is SingChainsSliceVO && data.sliceStatus == 1) {
            openAuthorProfile(data, activity, posType)
            return true
        }
        return false
    }
}
