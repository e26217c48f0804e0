/*
 * Builds analytics payloads for chat-card events and hands them to KanasReporter. Exposures go
 * through reportElementShowWithBundle and clicks through reportOperationTaskWithParams. The
 * new-member, follow, welcome and quick-emoji exposure methods first pass shouldReportExposure,
 * which lets a key through only while its view is on screen and the key has not been recorded yet.
 * Recorded keys live in one process-wide set shared by all those methods until clearExposedKeys
 * empties it. Click methods and the invite-card methods report on every call, with no such check.
 */
package app.chat.tracking

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import app.analytics.KanasReporter
import com.kwai.hisense.features.social.im.ui.ChatMsgHelper
import java.util.Collections
import java.util.LinkedHashSet

object CardTracker {
    private const val EVENT_NEW_MEMBER_CARD = "NEW_MEMBER_CARD"
    private const val EVENT_NEW_MEMBER_CARD_ITEM = "NEW_MEMBER_CARD_ITEM"
    private const val EVENT_FOLLOW = "FOLLOW"
    private const val EVENT_WELCOME_BTN = "WELCOME_BTN"
    private const val EVENT_QUICK_BIAOQING = "QUICK_BIAOQING"

    /**
     * Keys are only added, by shouldReportExposure, and only clearExposedKeys removes them. The
     * synchronized wrapper lets add and clear run from different threads.
     */
    private val exposedKeys: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    private const val NEW_MEMBER_TAG = "new_member"
    private const val PAPER_TYPE = "paper"
    private const val CLICK_AREA_FIRST = "0"
    private const val CLICK_AREA_SECOND = "1"
    private const val CLICK_ITEM_OFF = "0"
    private const val CLICK_ITEM_ON = "1"
    private const val FLAG_OFF = "0"
    private const val FLAG_ON = "1"

    /**
     * After this, any earlier key reports again on its next visible call.
     */
    @JvmStatic
    fun clearExposedKeys() {
        exposedKeys.clear()
    }

    /**
     * Reports on every call, with no visibility or duplicate check. gender is sent under
     * "approval" as passed, without going through mapGenderToCode.
     */
    fun reportObverexInviteExposure(
        userView: String,
        teamId: String,
        inviteId: String,
        inviteType: String,
        gender: Int
    ) {
        val params = Bundle().apply {
            putString("obverex_id", teamId)
            putString("user_view", userView)
            putString("invite_id", inviteId)
            putString("inviter_type", inviteType)
            putInt("approval", gender)
        }
        KanasReporter.reportElementShowWithBundle("INVITE_JOIN_OBVEREX_CARD", params)
    }

    fun reportObverexInviteClick(
        userView: String,
        obverexId: String?,
        inviteId: String?,
        clickArea: String,
        inviteType: String,
        gender: Int
    ) {
        val params = Bundle().apply {
            // obverexId and inviteId may be null. Bundle then stores a null string under the key.
            putString("obverex_id", obverexId)
            putString("user_view", userView)
            putString("click_area", clickArea)
            putString("invite_id", inviteId)
            putString("inviter_type", inviteType)
            putInt("approval", gender)
        }
        KanasReporter.reportOperationTaskWithParams("INVITE_JOIN_OBVEREX_CARD", params)
    }

    fun reportObverexButtonClick(teamId: String) {
        val params = Bundle().apply {
            putString("obverex_id", teamId)
            // The role is read from ChatMsgHelper at the moment of the click.
            putString("user_obverex_type", ChatMsgHelper.getCurrentUserRole())
        }
        KanasReporter.reportOperationTaskWithParams("INVITE_JOIN_OBVEREX_BUTTON", params)
    }

    /**
     * Reports at most once per exposeKey until clearExposedKeys runs. A null or hidden view
     * returns without recording the key, so a later call made once the view is visible can still
     * report. mainGender goes out mapped, e.g. 2 is sent as 0 under "gender_card".
     */
    @JvmStatic
    fun reportNewMemberCardExposure(
        view: View?,
        exposeKey: String,
        cardUseId: Long,
        mainGender: Int,
        itemType: String
    ) {
        if (!shouldReportExposure(view, exposeKey)) return
        val params = Bundle().apply {
            putString("card_use_id", cardUseId.toString())
            putInt("gender_card", mapGenderToCode(mainGender))
            putString("item", itemType)
        }
        KanasReporter.reportElementShowWithBundle(EVENT_NEW_MEMBER_CARD, params)
    }

    /**
     * Differs from reportNewMemberCardClickSecond only in click_area, "0" here and "1" there. Both
     * genders are mapped, e.g. a firstGender of 5 is sent as 2.
     */
    @JvmStatic
    fun reportNewMemberCardClickFirst(
        cardUseId: Long,
        firstGender: Int,
        secondGender: Int
    ) {
        val params = Bundle().apply {
            putString("card_use_id", cardUseId.toString())
            putInt("gender", mapGenderToCode(firstGender))
            putString("click_area", CLICK_AREA_FIRST)
            putInt("gender_card", mapGenderToCode(secondGender))
        }
        KanasReporter.reportOperationTaskWithParams(EVENT_NEW_MEMBER_CARD, params)
    }

    @JvmStatic
    fun reportNewMemberCardClickSecond(
        cardUseId: Long,
        firstGender: Int,
        secondGender: Int
    ) {
        val params = Bundle().apply {
            putString("card_use_id", cardUseId.toString())
            putInt("gender", mapGenderToCode(firstGender))
            putString("click_area", CLICK_AREA_SECOND)
            putInt("gender_card", mapGenderToCode(secondGender))
        }
        KanasReporter.reportOperationTaskWithParams(EVENT_NEW_MEMBER_CARD, params)
    }

    @JvmStatic
    fun reportNewMemberCardItemClick(
        isClickItem: Boolean,
        itemId: String?
    ) {
        // A null or empty itemId drops the click unreported.
        if (itemId.isNullOrEmpty()) return
        val params = Bundle().apply {
            putString("click_item", if (isClickItem) CLICK_ITEM_ON else CLICK_ITEM_OFF)
            putString("item_id", itemId)
        }
        KanasReporter.reportOperationTaskWithParams(EVENT_NEW_MEMBER_CARD_ITEM, params)
    }

    /**
     * giftAttrCode goes through the gender mapping and is sent as "gender", so 1 stays 1, 2
     * becomes 0 and any other code becomes 2.
     */
    @JvmStatic
    fun reportFollowExposure(
        view: View?,
        exposeKey: String,
        cardUseId: Long,
        giftAttrCode: Int,
        mainGender: Int
    ) {
        if (!shouldReportExposure(view, exposeKey)) return
        val params = Bundle().apply {
            putString("card_use_id", cardUseId.toString())
            putInt("gender", mapGenderToCode(giftAttrCode))
            putInt("gender_card", mapGenderToCode(mainGender))
        }
        KanasReporter.reportElementShowWithBundle(EVENT_FOLLOW, params)
    }

    @JvmStatic
    fun reportWelcomeButtonExposure(
        view: View?,
        exposeKey: String,
        cardUseId: Long,
        giftAttrCode: Int,
        mainGender: Int
    ) {
        // exposeKey shares one set with every other exposure method, so a key already reported by
        // another method suppresses this report.
        if (!shouldReportExposure(view, exposeKey)) return
        val params = Bundle().apply {
            putString("card_use_id", cardUseId.toString())
            putInt("gender", mapGenderToCode(giftAttrCode))
            putInt("gender_card", mapGenderToCode(mainGender))
        }
        KanasReporter.reportElementShowWithBundle(EVENT_WELCOME_BTN, params)
    }

    @JvmStatic
    fun reportWelcomeButtonClick(
        cardUseId: Long,
        giftAttrCode: Int,
        mainGender: Int
    ) {
        val params = Bundle().apply {
            putString("card_use_id", cardUseId.toString())
            putInt("gender", mapGenderToCode(giftAttrCode))
            putInt("gender_card", mapGenderToCode(mainGender))
        }
        KanasReporter.reportOperationTaskWithParams(EVENT_WELCOME_BTN, params)
    }

    @JvmStatic
    fun reportQuickEmojiExposure(
        view: View?,
        exposeKey: String,
        feature: String,
        emojiId: String?
    ) {
        // This check comes before shouldReportExposure so that an empty id does not record
        // exposeKey. In the other order, the key would be used up by a report that is never sent.
        if (emojiId.isNullOrEmpty()) return
        if (!shouldReportExposure(view, exposeKey)) return
        val params = Bundle().apply {
            putString("feature", feature)
            putString("emoji_id", emojiId)
        }
        KanasReporter.reportElementShowWithBundle(EVENT_QUICK_BIAOQING, params)
    }

    @JvmStatic
    fun reportQuickEmojiClick(
        feature: String,
        emojiId: String?
    ) {
        if (emojiId.isNullOrEmpty()) return
        val params = Bundle().apply {
            putString("feature", feature)
            putString("emoji_id", emojiId)
        }
        KanasReporter.reportOperationTaskWithParams(EVENT_QUICK_BIAOQING, params)
    }

    /**
     * The add comes last so that only a visible view with a non-empty key can record the key.
     * Set.add returns false for a key already present, so only the first such call returns true.
     */
    private fun shouldReportExposure(view: View?, exposeKey: String): Boolean {
        if (view == null || exposeKey.isEmpty()) return false
        if (!isViewVisible(view)) return false
        return exposedKeys.add(exposeKey)
    }

    /**
     * isShown requires this view and all its ancestors to be visible. getGlobalVisibleRect returns
     * false when the view is fully clipped, and isEmpty rejects a visible area of zero width or
     * height.
     */
    private fun isViewVisible(view: View): Boolean {
        if (!view.isShown) return false
        val rect = Rect()
        return view.getGlobalVisibleRect(rect) && !rect.isEmpty()
    }

    /**
     * Returns "1" if either argument is true, and "0" only when both are false.
     */
    @JvmStatic
    fun toFlag(first: Boolean, second: Boolean): String {
        return if (first || second) {
            FLAG_ON
        } else {
            FLAG_OFF
        }
    }

    // 1 -> 1, 2 -> 0, anything else -> 2
    private fun mapGenderToCode(gender: Int): Int {
        return when (gender) {
            1 -> 1
            2 -> 0
            else -> 2
        }
    }
}
