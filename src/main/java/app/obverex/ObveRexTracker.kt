/*
 * A stateless object that turns user actions in the obverex screens into analytics events. Each
 * method builds a new Bundle, puts its arguments under fixed keys (all strings except one int),
 * and passes it with an event name to KanasReporter. reportElementShowWithBundle records an
 * exposure and reportOperationTaskWithParams records a click or action. Several show and click
 * pairs share one event name and differ only in which reporter method is called. Every method but
 * logClickMoreMembers first calls PatchProxy and returns without reporting when that call returns
 * true; no state is kept between calls and no call order is required.
 */
package app.obverex

import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo

object ObveRexTracker {

    /**
     * 点击去天团广场引导弹窗的按钮
     *
     * @param clickArea     按钮点击结果
     */
    fun logPopupClick(clickArea: String) {
        // When applyVoidOneRefs returns true the method returns before any bundle is built, so
        // nothing is reported. The string "24" is this method's tag, and each method that calls
        // PatchProxy passes a different tag.
        if (PatchProxy.applyVoidOneRefs(clickArea, this, ObveRexTracker::class.java, "24")) return
        val bundle = Bundle()
        bundle.putString("click_area", clickArea)
        // click_area is forwarded unchanged; RejectInviteDialog passes "refuse" or "go_to_see".
        KanasReporter.reportOperationTaskWithParams("LEAD_OBVEREX_SQUARE_POPUP", bundle)
    }

    /**
     * 出现去天团广场引导弹窗
     */
    fun logPopupShow() {
        if (PatchProxy.applyVoid(null, this, ObveRexTracker::class.java, "23")) return
        val bundle = Bundle()
        // The exposure carries an empty bundle, only the event name. It shares
        // LEAD_OBVEREX_SQUARE_POPUP with logPopupClick and is told apart by the reporter method.
        KanasReporter.reportElementShowWithBundle("LEAD_OBVEREX_SQUARE_POPUP", bundle)
    }

    /**
     * 点击用户类型切换控件
     *
     * @param switchTo     按钮点击结果，去他的天团/切换到我的天团
     */
    fun logSwitchTab(switchTo:String) {
        if (PatchProxy.applyVoidOneRefs(switchTo, this, ObveRexTracker::class.java, "36")) return
        val bundle = Bundle()
        // Only switch_to is sent here. The identity variant below adds obverex_identity to the
        // same event.
        bundle.putString("switch_to",switchTo)
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE",bundle)
    }

    /**
     * Emits the same SWITCH_TAB_TYPE event as logSwitchTab, adding obverex_identity, so both
     * variants land under one event name.
     */
    fun logSwitchTabWithIdentity(obveRexIdentity:String,switchTo:String) {
        if (PatchProxy.applyVoidTwoRefs(obveRexIdentity,
                        switchTo, this, ObveRexTracker::class.java, "37")) return
        val bundle = Bundle()
        bundle.putString("obverex_identity",obveRexIdentity)
        bundle.putString("switch_to",switchTo)
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE",bundle)
    }

    /**
     * 点击加入确认弹窗按钮（第二级弹窗）
     * @param pos     按钮点击结果：cancel/join
     */
    fun logJoinConfirmClick(obverexId: String?, pos: String) {
        if (PatchProxy.applyVoidTwoRefs(obverexId, pos, this, ObveRexTracker::class.java, "4")) return
        val bundle = Bundle()
        // Bundle.putString would accept a null value; the elvis stores an empty string instead, so
        // the obverex_id key always holds a string.
        bundle.putString("obverex_id", obverexId ?: "")
        bundle.putString("click_area", pos)
        KanasReporter.reportOperationTaskWithParams(
            "JOIN_OBVEREX_CONFIRM_POPUP",
            bundle
        )
    }

    /**
     * 出现加入确认弹窗（第二级弹窗）
     */
    fun logJoinConfirmShow(obverexId: String?) {
        if (PatchProxy.applyVoidOneRefs(obverexId, this, ObveRexTracker::class.java, "3")) return
        val bundle = Bundle()
        // As in logJoinConfirmClick, a null id becomes an empty string, so show and click carry
        // the same obverex_id for one dialog.
        bundle.putString("obverex_id", obverexId ?: "")
        KanasReporter.reportElementShowWithBundle(
            "JOIN_OBVEREX_CONFIRM_POPUP",
            bundle
        )
    }

    /**
     * 点击加入结果弹窗内的按钮（第三级弹窗）
     * @param resultType    成功/失败，success/failed
     * @param clickAre     按钮点击结果：know/get_information
     */
    fun logJoinResultClick(resultType: String, clickAre: String) {
        if (PatchProxy.applyVoidTwoRefs(resultType, clickAre, this, ObveRexTracker::class.java, "7")) return
        val bundle = Bundle()
        bundle.putString("result_type", resultType)
        // The click adds click_area to result_type. The show event for the same dialog, in
        // logJoinResultShow, sends result_type alone.
        bundle.putString("click_area", clickAre)
        KanasReporter.reportOperationTaskWithParams(
            "JOIN_OBVEREX_RESULT_POPUP",
            bundle
        )
    }

    /**
     * 出现加入结果弹窗（第三级弹窗）
     * @param resultType    成功/失败，success/failed
     */
    fun logJoinResultShow(resultType: String) {
        if (PatchProxy.applyVoidOneRefs(resultType, this, ObveRexTracker::class.java, "5")) return
        val bundle = Bundle()
        bundle.putString("result_type", resultType)
        KanasReporter.reportElementShowWithBundle("JOIN_OBVEREX_RESULT_POPUP", bundle)
    }

    /**
     * 出现引导气泡
     */
    fun logBubbleShow(bubbleType: String) {
        if (PatchProxy.applyVoidOneRefs(bubbleType, this, ObveRexTracker::class.java, "6")) return
        val bundle = Bundle()
        bundle.putString("bubble_type", bubbleType)
        // bubbleType is forwarded as given under bubble_type; this method does not check the
        // value.
        KanasReporter.reportElementShowWithBundle("LEAD_TOAST_BUBBLE", bundle)
    }

    fun logProfileUserTypeShow(source: String, userObverexType: String, memberType: String) {
        // The applyVoid*Refs variant matches the argument count, here three references.
        if (PatchProxy.applyVoidThreeRefs(source, userObverexType, memberType, this, ObveRexTracker::class.java, "2")) return
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("user_obverex_type", userObverexType)
        bundle.putString("member_type", memberType)
        // This is an exposure only; no method here reports a click for
        // OBVEREX_PROFILE_USER_TYPE_ITEM.
        KanasReporter.reportElementShowWithBundle("OBVEREX_PROFILE_USER_TYPE_ITEM", bundle)
    }

    /**
     * 点击天团招募的 x 群控件
     *
     * @param type       当前用户类型
     */
    fun logRecruitGroupEntranceClick(type: String) {
        if (PatchProxy.applyVoidOneRefs(type, this, ObveRexTracker::class.java, "8")) return
        val bundle = Bundle()
        // The user_obverex_type key is shared with the apply-join, member-entrance,
        // square-entrance and profile events, so one user type value reads the same across them.
        bundle.putString("user_obverex_type", type)
        KanasReporter.reportOperationTaskWithParams(
            "OBVEREX_RECRUIT_GROUP_ENTRANCE_BUTTON",
            bundle
        )
    }

    /**
     * 点击天团广场加入控件（我的天团/游客）
     *
     * @param id 天团id
     * @param type       当前用户类型
     */
    fun logApplyJoinClick(id: String, type: String) {
        if (PatchProxy.applyVoidTwoRefs(id, type, this, ObveRexTracker::class.java, "11")) return
        val bundle = Bundle()
        // id is non-null here, so it is stored without the empty-string substitution used by the
        // join-confirm methods.
        bundle.putString("obverex_id", id)
        bundle.putString("user_obverex_type", type)
        KanasReporter.reportOperationTaskWithParams("APPLY_JOIN_OBVEREX_BUTTON", bundle)
    }

    /**
     * 出现天团广场加入控件（我的天团/游客）
     *
     * @param type       当前用户类型
     */
    fun logApplyJoinShow(type: String) {
        if (PatchProxy.applyVoidOneRefs(type, this, ObveRexTracker::class.java, "13")) return
        val bundle = Bundle()
        bundle.putString("user_obverex_type", type)
        // The exposure sends only user_obverex_type; only the click in logApplyJoinClick carries
        // obverex_id.
        KanasReporter.reportElementShowWithBundle("APPLY_JOIN_OBVEREX_BUTTON", bundle)
    }

    /**
     * The source and user_obverex_type keys match the other fans popup and invite events, so they
     * can be compared side by side.
     */
    fun logFansPopupOneClick(source: String, type: String) {
        if (PatchProxy.applyVoidTwoRefs(source, type, this, ObveRexTracker::class.java, "32")) return
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("user_obverex_type", type)
        KanasReporter.reportOperationTaskWithParams("TIANTUANER_FANS_POPUP_ONECLICK_BUTTON", bundle)
    }

    fun logFansPopupInviteClick(source: String, type: String) {
        if (PatchProxy.applyVoidTwoRefs(source, type, this, ObveRexTracker::class.java, "33")) return
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("user_obverex_type", type)
        // The keys are the same as in logFansPopupOneClick; only the event name differs.
        KanasReporter.reportOperationTaskWithParams("TIANTUANER_FANS_POPUP_INVITE_BUTTON", bundle)
    }

    fun logInvitePopupShow(source: String, type: String) {
        if (PatchProxy.applyVoidTwoRefs(source, type, this, ObveRexTracker::class.java, "31")) return
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("user_obverex_type", type)
        // INVITE_POPUP is an exposure with the same source and user_obverex_type pair as the two
        // fans popup clicks.
        KanasReporter.reportElementShowWithBundle("INVITE_POPUP", bundle)
    }

    /**
     * 点击“关注”控件
     */
    fun logFollowMember(who: String, source: String, userObverexType: String) {
        if (PatchProxy.applyVoidThreeRefs(who, source, userObverexType, this, ObveRexTracker::class.java, "40")) return
        val bundle = Bundle()
        bundle.putString("who", who)
        bundle.putString("source", source)
        bundle.putString("user_obverex_type", userObverexType)
        // who, source and user_obverex_type are all forwarded as given.
        KanasReporter.reportOperationTaskWithParams("FOLLOW_TT_MEMBER", bundle)
    }

    /**
     * 点击「想要更新卡」按钮
     *
     * @param i       按钮显示的文字（立即使用、使用中、已完成）
     * @param clickArea     按钮点击结果
     */
    fun logWantNewerCardClick(i: Int, clickArea: String) {
        // Because && short-circuits, applyVoidTwoRefs runs only when isSupport returns true. The
        // Int i is boxed to pass as a reference.
        if (PatchProxy.isSupport(ObveRexTracker::class.java) &&
            PatchProxy.applyVoidTwoRefs(i, clickArea, this, ObveRexTracker::class.java, "35")) return
        var useStatus = ""
        // The mapping is 0 to "立即使用", 1 to "使用中" and 2 to "已完成". Any other value, such as 3 or -1,
        // matches no branch, so use_status is sent as an empty string.
        when (i) {
            0 -> {
                useStatus = "立即使用"
            }
            1 -> {
                useStatus = "使用中"
            }
            2 -> {
                useStatus = "已完成"
            }
        }
        val bundle = Bundle();
        bundle.putString("use_status", useStatus);
        bundle.putString("click_area", clickArea);
        // The click sends both use_status and click_area under WANT_NEWER_CARD.
        KanasReporter.reportOperationTaskWithParams("WANT_NEWER_CARD", bundle)
    }

    /**
     * 点击邀请加入天团的卡片
     *
     * @param userView 用户身份
     * @param teamId   天团号
     * @param inviteId 邀请人id
     * @param clickArea 按钮点击结果
     */

    fun logInviteJoinCardShow(userView: String, teamId: String, inviteId: String, clickArea: String) {
        // Goes out through reportOperationTaskWithParams with a click_area. The keys obverex_id,
        // user_view and invite_id take teamId, userView and inviteId.
        if (PatchProxy.applyVoidFourRefs(userView, teamId, inviteId, clickArea, this, ObveRexTracker::class.java, "22")) return
        val bundle = Bundle();
        bundle.putString("obverex_id", teamId)
        bundle.putString("user_view", userView)
        bundle.putString("click_area", clickArea)
        bundle.putString("invite_id", inviteId)
        KanasReporter.reportOperationTaskWithParams("INVITE_JOIN_OBVEREX_CARD", bundle)
    }

    fun logWantNewerCardShow(i: Int) {
        // Same two-step guard as logWantNewerCardClick, with tag "34".
        if (PatchProxy.isSupport(ObveRexTracker::class.java) && PatchProxy.applyVoidOneRefs(i, this, ObveRexTracker::class.java, "34")) return
        var useStatus = ""
        // This must map exactly like logWantNewerCardClick so a show and a click for the same i
        // report the same use_status. Change both together.
        when (i) {
            0 -> {
                useStatus = "立即使用"
            }
            1 -> {
                useStatus = "使用中"
            }
            2 -> {
                useStatus = "已完成"
            }
        }
        val bundle = Bundle();
        bundle.putString("use_status", useStatus);
        // The exposure carries use_status only, with no click_area.
        KanasReporter.reportElementShowWithBundle("WANT_NEWER_CARD", bundle)
    }

    /**
     * 个人主页点击私信控件
     *
     * @param id   天团号
     * @param type 用户类型
     */
    fun logProfileSendClick(id: String, type: String) {
        if (PatchProxy.applyVoidTwoRefs(id, type, this, ObveRexTracker::class.java, "18")) return
        val bundle = Bundle();
        bundle.putString("obverex_id", id)
        bundle.putString("user_obverex_type", type)
        // obverex_id and user_obverex_type are both non-null strings stored as given.
        KanasReporter.reportOperationTaskWithParams("OBVEREX_PROFILE_SEND_BUTTON", bundle)
    }

    /**
     * 点击邀请加入天团的发送按钮
     */
    fun logInviteJoinSendClick(itemId: String?,
                               llsid: String?,
                               cid: String?,
                               dataType: String?) {
        if (PatchProxy.applyVoidFourRefs(itemId, llsid, cid, dataType, this, ObveRexTracker::class.java, "19")) return
        val bundle = Bundle();
        // These nullable arguments go straight to putString, so a null argument is stored as a
        // null value under its key. This differs from the join-confirm methods, which substitute
        // an empty string.
        bundle.putString("item_id", itemId)
        bundle.putString("llsid", llsid)
        bundle.putString("cid", cid)
        bundle.putString("data_type", dataType)
        KanasReporter.reportOperationTaskWithParams("INVITE_JOIN_OBVEREX_SEND_BUTTON", bundle)
    }

    /**
     * 点击天团招募的进入天团控件
     *
     * @param type       当前用户类型
     */
    fun logMemberEntranceClick(type: String) {
        if (PatchProxy.applyVoidOneRefs(type, this, ObveRexTracker::class.java, "10")) return
        val bundle = Bundle()
        // The same user_obverex_type key as the recruit-group and apply-join events.
        bundle.putString("user_obverex_type", type)
        KanasReporter.reportOperationTaskWithParams(
            "OBVEREX_MEMBER_ENTRANCE_BUTTON",
            bundle
        )
    }

    /**
     * 点击立即创建按钮
     */
    fun logNowCreateClick() {
        if (PatchProxy.applyVoid(null, this, ObveRexTracker::class.java, "12")) return
        val bundle = Bundle()
        // A click event with an empty bundle; only the event name is reported.
        KanasReporter.reportOperationTaskWithParams("NOW_CREATE_BUTTON", bundle)
    }

    fun logWantNewerCancelConfirmClick() {
        if (PatchProxy.applyVoid(null, this, ObveRexTracker::class.java, "26")) return
        val bundle = Bundle();
        // No parameters are sent. This confirm event and logWantNewerCancelClick differ only by
        // event name.
        KanasReporter.reportOperationTaskWithParams("WANT_NEWER_CARD_CANCEL_POPUP_CONFIRM_BUTTON", bundle)
    }

    fun logWantNewerCancelClick() {
        if (PatchProxy.applyVoid(null, this, ObveRexTracker::class.java, "25")) return
        val bundle = Bundle();
        KanasReporter.reportOperationTaskWithParams("WANT_NEWER_CARD_CANCEL_POPUP_BUTTON", bundle)
    }

    /**
     * 点击招募新人入口按钮
     */
    fun logRecruitNewerEntranceClick() {
        if (PatchProxy.applyVoid(null, this, ObveRexTracker::class.java, "15")) return
        val bundle = Bundle()
        // The click and the exposure in logRecruitNewerEntranceShow share
        // RECRUIT_NEWER_ENTRANCE_BUTTON and both send empty bundles.
        KanasReporter.reportOperationTaskWithParams("RECRUIT_NEWER_ENTRANCE_BUTTON", bundle)
    }

    /**
     * 出现招募新人入口按钮
     */
    fun logRecruitNewerEntranceShow() {
        if (PatchProxy.applyVoid(null, this, ObveRexTracker::class.java, "14")) return
        val bundle = Bundle()
        KanasReporter.reportElementShowWithBundle("RECRUIT_NEWER_ENTRANCE_BUTTON", bundle)
    }

    /**
     * 点击奖励任务项
     */
    fun logRewardTaskClick(taskType: String, finishType: String) {
        if (PatchProxy.applyVoidTwoRefs(taskType, finishType, this, ObveRexTracker::class.java, "27")) return
        val bundle = Bundle()
        bundle.putString("task_type", taskType)
        // finishType is stored under finish_status, the same key used by the score-task and
        // task-item events.
        bundle.putString("finish_status", finishType)
        KanasReporter.reportOperationTaskWithParams("REWARD_TASK_ITEM", bundle)
    }

    /**
     * 出现奖励任务项
     */
    fun logRewardTaskShow(taskType: String, finishType: String) {
        if (PatchProxy.applyVoidTwoRefs(taskType, finishType, this, ObveRexTracker::class.java, "28")) return
        val bundle = Bundle()
        bundle.putString("task_type", taskType)
        bundle.putString("finish_status", finishType)
        // The exposure sends the same two keys as logRewardTaskClick, so show and click rows line
        // up.
        KanasReporter.reportElementShowWithBundle("REWARD_TASK_ITEM", bundle)
    }

    /**
     * 点击积分任务项
     */
    fun logScoreTaskClick(finishType: String) {
        if (PatchProxy.applyVoidOneRefs(finishType, this, ObveRexTracker::class.java, "30")) return
        val bundle = Bundle()
        // Only finish_status is sent; there is no task_type key here, unlike REWARD_TASK_ITEM.
        bundle.putString("finish_status", finishType)
        KanasReporter.reportOperationTaskWithParams("SCORE_TASK_ITEM", bundle)
    }

    fun logTaskItemClick(TaskId: String, finishStatus: String, obveRexIdentity:String) {
        if (PatchProxy.applyVoidThreeRefs(TaskId, finishStatus, obveRexIdentity,
                        this, ObveRexTracker::class.java, "39")) return
        val bundle = Bundle()
        // task_id, finish_status and obverex_identity are sent under TASK_ITEM; logTaskItemShow
        // sends the same three keys as an exposure.
        bundle.putString("task_id", TaskId)
        bundle.putString("finish_status", finishStatus)
        bundle.putString("obverex_identity", obveRexIdentity)
        KanasReporter.reportOperationTaskWithParams("TASK_ITEM", bundle)
    }

    fun logTaskItemShow(TaskId: String, finishStatus: String, obveRexIdentity:String) {
        if (PatchProxy.applyVoidThreeRefs(TaskId, finishStatus, obveRexIdentity,
                        this, ObveRexTracker::class.java, "38")) return
        val bundle = Bundle()
        bundle.putString("task_id", TaskId)
        bundle.putString("finish_status", finishStatus)
        bundle.putString("obverex_identity", obveRexIdentity)
        KanasReporter.reportElementShowWithBundle("TASK_ITEM", bundle)
    }

    fun logSigninTaskShow() {
        if (PatchProxy.applyVoid(null, this, ObveRexTracker::class.java, "41")) return
        val bundle = Bundle()
        // The sign-in exposure carries an empty bundle.
        KanasReporter.reportElementShowWithBundle("TT_SIGNIN_TASK", bundle)
    }

    /**
     * 签到并领取礼物
     */
    fun logSigninGift(giftId: String, days: Int) {
        if (PatchProxy.isSupport(ObveRexTracker::class.java) && PatchProxy.applyVoidTwoRefs(giftId, days, this, ObveRexTracker::class.java, "42")) return
        val bundle = Bundle()
        bundle.putString("gift_id", giftId)
        // This is the only putInt in the object, so num_signin_days keeps a numeric type. For
        // example, days = 7 is sent as the int 7, not "7".
        bundle.putInt("num_signin_days", days)
        KanasReporter.reportOperationTaskWithParams("TT_SIGNIN", bundle)
    }

    /**
     * 点击天团广场入口控件
     *
     */
    fun logSquareEntranceClick(identity:String, type: String) {
        if (PatchProxy.applyVoidTwoRefs(identity, type, this, ObveRexTracker::class.java, "9")) return
        val bundle = Bundle()
        // The first argument, identity, goes to obverex_identity and the second, type, to
        // user_obverex_type; the order in which the keys are put does not matter.
        bundle.putString("user_obverex_type", type)
        bundle.putString("obverex_identity", identity)
        KanasReporter.reportOperationTaskWithParams(
                "OBVEREX_SQUARE_ENTRANCE_BUTTON",
                bundle
        )
    }


    /**
     * 点击天团详情页的成员入口（查看更多成员）
     *
     * @param userObverexType 当前用户类型
     */
    fun logClickMoreMembers(userObverexType: String, info: AuthorDrabeFenInfo) {
        // No PatchProxy call comes first here; the bundle is built at once. A null info.bandId is
        // sent as an empty obverex_id.
        val bundle = Bundle()
        bundle.putString("obverex_id", info.bandId ?: "")
        bundle.putString("user_obverex_type", userObverexType)
        KanasReporter.reportOperationTaskWithParams("MEMBER_ENTER", bundle)
    }
}
