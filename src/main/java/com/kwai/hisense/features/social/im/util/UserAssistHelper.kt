/*
 * Keeps per-account and per-item chat UI flags and settings in an MMKV store that is opened on
 * first access, plus a set of dismissed invite IDs that lives only in memory. Most keys join the
 * current account's user ID, or a passed ID, with a fixed suffix, so each account reads and writes
 * its own values. Relation bind invites go from showPendingBindInvite to showRelationBindInvite.
 * That method fetches animation info on the io scheduler and, on the main thread, opens one of two
 * animation activities. A failure with error code 3 records the invite as shown, so a later
 * pending check skips it.
 */
package com.kwai.hisense.features.social.im.util

import app.account.AccountHolder
import android.annotation.SuppressLint
import android.content.Intent
import app.chat.tracking.ImApiClient
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.model.RelationBindInviteMsg
import com.kwai.hisense.features.social.im.relation.model.RelationAnimationInfo
import com.kwai.hisense.features.social.im.relation.ui.RelationAnimationActivity
import com.kwai.hisense.features.social.im.relation.ui.RelationAnimationNewActivity
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R
import com.tencent.mmkv.MMKV
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.bridge6.UserProfileProvider
import service.ServiceLocator

object UserAssistHelper {
    /**
     * The lazy delegate opens the MMKV instance only when storage is first read, and its default
     * mode is synchronized, so only one instance is created.
     */
    private val storageLazy = lazy { createStorage() }

    // 仅保存在内存中的 ID 集合，不做持久化
    private val dismissedInviteIds = HashSet<String>()

    private val storage: MMKV
        get() = storageLazy.value

    private fun createStorage(): MMKV {
        return MMKV.mmkvWithID("user_assist_info_helper")
    }

    fun setShowRelationPage(seqId: String, show: Boolean) {
        // The key is the seqId followed by a suffix: seqId "abc" gives "abcShowRelationPage",
        // which reads as false until it is written.
        storage.putBoolean("${seqId}ShowRelationPage", show)
    }

    fun isRelationPageShown(seqId: String): Boolean {
        return storage.getBoolean("${seqId}ShowRelationPage", false)
    }

    fun showPendingBindInvite(activity: BaseActivity, list: List<KwaiMsg>) {
        // Takes the first message, in list order, that is a RelationBindInviteMsg whose
        // data.status equals 4, and returns with nothing done if there is none.
        val invite =
            list.firstOrNull { it is RelationBindInviteMsg && it.data?.status == 4 } as? RelationBindInviteMsg
                ?: return
        // A null inviteId falls back to an empty string. Within this object the flag is set only
        // by onBindInviteError, so a successful launch does not by itself stop the next pending
        // check.
        if (isRelationPageShown(invite.data?.inviteId ?: "")) {
            return
        }
        showRelationBindInvite(activity, invite)
    }

    /**
     * 在内存中添加或移除某个 ID（不持久化）。
     */
    fun markInviteDismissedInSession(id: String, dismissed: Boolean) {
        // Adding an ID that is already present, or removing one that is absent, leaves the set
        // unchanged.
        if (dismissed) {
            dismissedInviteIds.add(id)
        } else {
            dismissedInviteIds.remove(id)
        }
    }

    /**
     * 返回某个 ID 是否在内存集合中。
     */
    fun isInviteDismissedInSession(id: String): Boolean {
        return dismissedInviteIds.contains(id)
    }

    /**
     * 清空内存中的 ID 集合。
     */
    fun clearDismissedInvites() {
        dismissedInviteIds.clear()
    }

    @SuppressLint("CheckResult")
    fun showRelationBindInvite(activity: BaseActivity, veldeTia: RelationBindInviteMsg) {
        // isRefreshing and selfInviter are read before the request is made, so the activity chosen
        // reflects the state at call time, not at response time.
        val isRefreshing =
            ServiceLocator.getService(UserProfileProvider::class.java).isRefreshing()
        // Picks the other party: with current user "u1", sender "u1" and target "u2", targetId is
        // "u2" and selfInviter is true.
        val targetId =
            if (AccountHolder.getUserId() == veldeTia.sender) veldeTia.target else veldeTia.sender
        val selfInviter = AccountHolder.getUserId() == veldeTia.sender
        ImApiClient.getInstance().api.getCompanionImExtra(veldeTia.data?.inviteId ?: "")
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                startRelationAnimation(
                    activity,
                    isRefreshing,
                    selfInviter,
                    targetId,
                    info
                )
            }, {
                onBindInviteError(veldeTia, it)
            })
    }

    // 请求失败且错误码为 3 时，将该邀约标记为已展示
    private fun onBindInviteError(msg: RelationBindInviteMsg, error: Throwable) {
        // Any other error, or a throwable that is not an ApiError, is ignored, and a null inviteId
        // stores nothing.
        val apiError = error as? ApiError
        if (apiError != null && apiError.errorCode == 3) {
            msg.data?.inviteId?.let {
                setShowRelationPage(it, true)
            }
        }
    }

    private fun startRelationAnimation(
        activity: BaseActivity,
        isRefreshing: Boolean,
        selfInviter: Boolean,
        targetId: String,
        info: RelationAnimationInfo
    ) {
        // A true isRefreshing selects RelationAnimationNewActivity, and false selects
        // RelationAnimationActivity.
        var intent = Intent(
            activity,
            if (isRefreshing) RelationAnimationNewActivity::class.java else RelationAnimationActivity::class.java
        )
        // The fetched info object is changed in place before it is attached as the "info" extra.
        info.selfInviter = selfInviter
        info.userId = targetId
        // 头像为空时用本地缓存的用户信息补全头像和昵称
        val cachedUser = UserInfoCache.getInstance().getUser(info.userId)
        // The nickname is overwritten together with the avatar only when the cache has the user
        // and the avatar is empty. A non-empty avatar keeps the server nickname.
        if (cachedUser != null && info.userAvatar.isEmpty()) {
            info.userAvatar = cachedUser.avatar
            info.nickname = cachedUser.name
        }
        intent.putExtra("info", info)
        activity.startActivity(intent)
        // Called right after startActivity, so the custom enter and exit animations apply to this
        // launch.
        activity.overridePendingTransition(
            R.anim.alpha_change_enter_anim,
            R.anim.push_bottom_no
        )
    }

    fun setMessageLongClickTipsShow(isShow: Boolean) {
        // The key depends on the account signed in at call time, so switching accounts reads a
        // separate flag.
        storage.putBoolean("${AccountHolder.getUserId()}MessageLongClickTipsShow", isShow)
    }

    fun isMessageLongClickTipsShown(): Boolean {
        return storage.getBoolean(
            "${AccountHolder.getUserId()}MessageLongClickTipsShow",
            false
        )
    }

    fun setMessageEdit(userId: String, seq: String) {
        storage.putString("${userId}MessageEdit", seq)
    }

    fun getMessageEdit(userId: String): String? {
        // Returns an empty string when the key is absent, although the return type is nullable.
        return storage.getString("${userId}MessageEdit", "")
    }

    fun setMessageFeedback(id: String, agree: Int) {
        storage.putInt("${id}MessageFeedback", agree)
    }

    fun setRobotRedDotClicked(isClicked: Boolean) {
        storage.putBoolean("${AccountHolder.getUserId()}_RobotRedDotClick", isClicked)
    }

    fun isRobotRedDotClicked(): Boolean {
        return storage.getBoolean("${AccountHolder.getUserId()}_RobotRedDotClick", false)
    }

    fun setEmotionSearchRedDotClicked(isClicked: Boolean) {
        storage.putBoolean("${AccountHolder.getUserId()}_EmotionSearchRedDotClick", isClicked)
    }

    fun isEmotionSearchRedDotClicked(): Boolean {
        return storage.getBoolean("${AccountHolder.getUserId()}_EmotionSearchRedDotClick", false)
    }

    fun setRecentUsedEmoji(str: String) {
        storage.putString("${AccountHolder.getUserId()}_RecentUsedEmoji", str)
    }

    fun getRecentUsedEmoji(): String {
        // The elvis operator keeps the return type non-null.
        return storage.getString("${AccountHolder.getUserId()}_RecentUsedEmoji", "") ?: ""
    }

    fun setChatUserBackground(userId: String, str: String) {
        // Scoped to the account and to the chat partner: account "a" and userId "b" give the key
        // "a_b_ChatUserBackground".
        storage.putString("${AccountHolder.getUserId()}_${userId}_ChatUserBackground", str)
    }

    fun getChatUserBackground(userId: String): String {
        return storage.getString(
            "${AccountHolder.getUserId()}_${userId}_ChatUserBackground",
            ""
        ) ?: ""
    }

    fun setChatUserMessageSkin(userId: String, str: String) {
        storage.putString("${AccountHolder.getUserId()}_${userId}_ChatUserMessageSkin", str)
    }

    fun getChatUserMessageSkin(userId: String): String {
        return storage.getString(
            "${AccountHolder.getUserId()}_${userId}_ChatUserMessageSkin",
            ""
        ) ?: ""
    }

    fun setChatUserMessageTextSkin(userId: String, str: String) {
        storage.putString(
            "${AccountHolder.getUserId()}_${userId}_ChatUserMessageTextSkin",
            str
        )
    }

    fun getChatUserMessageTextSkin(userId: String): String {
        return storage.getString(
            "${AccountHolder.getUserId()}_${userId}_ChatUserMessageTextSkin",
            ""
        ) ?: ""
    }

    fun isChatMoreRedDotClicked(): Boolean {
        return storage.getBoolean("${AccountHolder.getUserId()}_ChatMoreRedDotClick", false)
    }

    fun setChatMoreRedDotClicked(isClicked: Boolean) {
        storage.putBoolean("${AccountHolder.getUserId()}_ChatMoreRedDotClick", isClicked)
    }

    fun markAiBotTipsShown() {
        // Stays true until shouldShowAiBotTips sees a higher version and resets it.
        storage.putBoolean("ShowNewAiBotTips2", true)
    }

    /**
     * 确认下发的版本号，相当于每次版本更新重新显示一次
     */
    private const val CONFIRMED_AI_FRIEND_TIP_KEY = "AiFriendLocalTipVersion"
    fun shouldShowAiBotTips(version: Int): Boolean {
        // A version of 0 or less returns false without touching storage.
        if (version <= 0) {
            return false
        }
        val localVersion = storage.getInt(CONFIRMED_AI_FRIEND_TIP_KEY, 0)
        // Trace: with stored version 2 and a call with 3, the flag is cleared and 3 is stored, so
        // the result is true. After markAiBotTipsShown, calls with 3 return false until a version
        // above 3 arrives.
        if (version > localVersion) {
            storage.putBoolean("ShowNewAiBotTips2", false)
            storage.putInt(CONFIRMED_AI_FRIEND_TIP_KEY, version)
        }
        return !storage.getBoolean("ShowNewAiBotTips2", false)
    }
}
