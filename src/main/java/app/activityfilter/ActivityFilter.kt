/*
 * Decides whether an activity passes the filter by checking three conditions in turn: its class
 * name against a list fetched from AppFeatureApi, the service's live-room flag, and a chooseOption
 * lookup over a fixed list of name pairs. The shared instance and both lists live in the companion
 * object, so they are built when the companion is first touched and then reused by every call.
 */
package app.activityfilter

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ActivityFilter {

    /**
     * Returns the patch proxy's Boolean when it supplies one; otherwise ORs the three checks left
     * to right, so later service calls run only when earlier checks fail, e.g. a listed class name
     * returns true without asking isInLiveRoom.
     */
    fun isAllowed(activity: Activity): Boolean {
        val proxy =
                PatchProxy.applyOneRefs(
                        activity,
                        this,
                        ActivityFilter::class.java,
                        "1"
                )
        if (proxy != PatchProxyResult::class.java) {
            return proxy as Boolean
        }
         // An activity that is not a FragmentActivity reaches chooseOption as null; any non-null
         // result from chooseOption counts as allowed.
         return allowedActivityNames.contains(activity.javaClass.name)
                 || ServiceLocator.getService(AppFeatureApi::class.java).isInLiveRoom()
                 || ServiceLocator.getService(AppFeatureApi::class.java).chooseOption(
                            activity?.let { it as? FragmentActivity },
                            allowedPairs
                 ) != null
    }

    companion object {
        val instance = ActivityFilter()

        /**
         * Fetched once when the companion initialises, not re-queried on each isAllowed call.
         */
        val allowedActivityNames = ServiceLocator.getService(AppFeatureApi::class.java).getSelectedOptions()

        /**
         * Public and mutable; chooseOption receives this same list on every call.
         */
        @JvmField
        public var allowedPairs: ArrayList<Pair<String, String>> = arrayListOf(
                /*ChatSetting*/
                Pair("IMVChatSetting", "ChatSetting"),
                /*ChatMessageSetting*/
                Pair("IMVChatSetting", "ChatMessageSetting"),
                /*亲密背景*/
                Pair("IMVChatSetting", "IntimateBgSettingPage"),
                /*UserInfoEdit*/
                Pair("IMVUserSetting", "UserInfoEdit"),
                Pair("IMVUserSetting", "TextFieldSetting"),
                Pair("IMVUserSetting", "TextViewSetting"),
                Pair("IMVAnnualMemmoryPreActivity", "WriteLetterPage"),
                Pair("IMVAnnualMemmoryPreActivity", "ActivitieHomePage"),
                Pair("IMVAnnualMemmoryPreActivity", "ReceivingMailPage"),
                Pair("IMVAnnualMemmoryPreActivity", "InviteFriendDialog"),
                /* 音乐播放器流程, 全部放开 */
                Pair("IMVMusicPlayingMethod", "*"),

                /* 全部放开 */
                Pair("IMVHuoZaiZai", "*"),
                Pair("IMVAnnualMemmoryPreActivity", "InBoxDialog"),
                Pair("IMVPalMatch", "PalMatchContentBuilder"),
                Pair("IMVPalMatch", "BottleReplyPage")
        )
    }
}
