/*
 * Keeps small chat-related flags and strings in one MMKV store, and starts the relation-bind
 * invite animation. Most getters and setters build their key from the current account id plus a
 * fixed suffix, so values are kept per logged-in user. The show-relation-page, message-edit and
 * feedback keys use only the id passed in. handleRelationBindInvite picks the last invite with
 * status 4 from a message list and skips it if it is already marked shown; otherwise
 * fetchRelationInfo requests the animation data and opens one of two activities.
 */
package com.kwai.hisense.features.social.im.util

import app.account.AccountHolder
import android.annotation.SuppressLint
import android.content.Intent
import api.ApiClient
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.model.RelationBindInviteMsg
import com.kwai.hisense.features.social.im.relation.ui.RelationAnimationActivity
import com.kwai.hisense.features.social.im.relation.ui.RelationAnimationNewActivity
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R
import com.tencent.mmkv.MMKV
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import user.UserService2

object MessageLogicTrigger {
    /**
     * Opened lazily on first access through storage, so MMKV is first touched when a flag is read
     * or written.
     */
    private val dataSet by lazy {
        MMKV.mmkvWithID("user_assist_info_helper")
    }

    /**
     * Held only in memory: it starts empty in each process and is emptied by clearInviteHandled.
     */
    private val handledInviteIds = hashSetOf<String>()

    /**
     * The key is the id followed by "ShowRelationPage", with no account prefix. fetchRelationInfo
     * sets it to true on an ApiError with code 3, and after that handleRelationBindInvite ignores
     * that invite.
     */
    fun setShowRelationPage(seqId: String, showRelationPage: Boolean) {
        storage.putBoolean(seqId + "ShowRelationPage", showRelationPage)
    }

    fun isShowRelationPage(msgId: String): Boolean {
        return storage.getBoolean(msgId + "ShowRelationPage", false)
    }

    fun handleRelationBindInvite(activity: BaseActivity, list: List<KwaiMsg>) {
        // Reversing the list makes firstOrNull pick the last matching message in list order. For
        // example, with status-4 invites at indices 1 and 5, index 5 wins. If nothing matches, or
        // the list is empty, the method returns early.
        val msg = list.reversed().firstOrNull { (it as? RelationBindInviteMsg)?.data?.status == 4 } as? RelationBindInviteMsg
            ?: return

        // A missing invite id falls back to the empty string, which is still looked up here and
        // sent in the request.
        val inviteId = msg.data?.inviteId ?: ""
        if (isShowRelationPage(inviteId)) {
            return
        }

        fetchRelationInfo(activity, msg)
    }

    fun isInviteHandled(id: String): Boolean {
        return handledInviteIds.contains(id)
    }

    fun setInviteHandled(id: String, handled: Boolean) {
        if (handled) {
            handledInviteIds.add(id)
        } else {
            handledInviteIds.remove(id)
        }
    }

    fun clearInviteHandled() {
        handledInviteIds.clear()
    }

    @SuppressLint("CheckResult")
    private fun fetchRelationInfo(activity: BaseActivity, kwaiMsg: RelationBindInviteMsg) {
        val useNewChatSetting = ServiceLocator.getService(UserService2::class.java).useNewChatSetting()
        // This is the other party: the target when the current user sent the invite, otherwise the
        // sender.
        val targetId = if (AccountHolder.getUserId() == kwaiMsg.sender) kwaiMsg.target else kwaiMsg.sender
        val sendBySelf = AccountHolder.getUserId() == kwaiMsg.sender
        // The request runs on the io scheduler and the callbacks run on the main thread.
        // bindUntilEvent drops the result once the activity is destroyed, so no activity is
        // started after that.
        ApiClient.getInstance().api.getRelationAnimationInfo(kwaiMsg.data?.inviteId ?: "")
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The user's chat setting picks which of the two animation activities opens.
                val intent = Intent(
                    activity,
                    if (useNewChatSetting) RelationAnimationNewActivity::class.java else RelationAnimationActivity::class.java
                )
                it.isSelfInviter = sendBySelf
                it.userId = targetId
                val user =
                    ImUserInfoManager.getInstance().getUser(it.userId)
                // The local user cache fills in avatar and nickname only when the response has no
                // avatar and the user is found; otherwise the response values stay.
                if (user != null && it.userAvatar.isEmpty()) {
                    it.userAvatar = user.avatar
                    it.nickname = user.name
                }
                intent.putExtra(
                    "info",
                    it
                )
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.alpha_change_enter_anim, R.anim.push_bottom_no)
            }, {
                // Only this error code marks the invite as shown. Other failures leave it
                // unmarked, so a later call sends the request again.
                if (it is ApiError && it.errorCode == 3) {
                    kwaiMsg.data?.inviteId?.let {
                        setShowRelationPage(it, true)
                    }
                }
            })
    }

    /**
     * Stored per account and read from or written to MMKV on each access, with no caching in
     * memory.
     */
    var messageLongClickTipsShown: Boolean
        get() = storage.getBoolean(AccountHolder.getUserId() + "MessageLongClickTipsShow", false)
        set(show) {
            storage.putBoolean(AccountHolder.getUserId() + "MessageLongClickTipsShow", show)
        }

    fun setMessageEdit(userId: String, seq: String) {
        storage.putString("${userId}MessageEdit", seq)
    }

    /**
     * Returns "" when nothing is stored for this user.
     */
    fun getMessageEdit(userId: String): String? {
        return storage.getString("${userId}MessageEdit", "")
    }

    fun setMessageFeedback(id: String, type: Int) {
        storage.putInt("${id}MessageFeedback", type)
    }

    fun setRecentUsedEmoji(str: String) {
        storage.putString("${AccountHolder.getUserId()}_RecentUsedEmoji", str)
    }

    /**
     * The elvis operator keeps the return type non-null even though getString is declared
     * nullable.
     */
    fun getRecentUsedEmoji(): String {
        return storage.getString("${AccountHolder.getUserId()}_RecentUsedEmoji", "") ?: ""
    }

    fun setRobotRedDotClicked(clicked: Boolean) {
        storage.putBoolean("${AccountHolder.getUserId()}_RobotRedDotClick", clicked)
    }

    fun isRobotRedDotClicked(): Boolean {
        return storage.getBoolean("${AccountHolder.getUserId()}_RobotRedDotClick", false)
    }

    fun setEmotionSearchRedDotClicked(clicked: Boolean) {
        storage.putBoolean("${AccountHolder.getUserId()}_EmotionSearchRedDotClick", clicked)
    }

    fun isEmotionSearchRedDotClicked(): Boolean {
        return storage.getBoolean("${AccountHolder.getUserId()}_EmotionSearchRedDotClick", false)
    }

    /**
     * The key combines the current account and the chat partner id, so each account keeps a
     * separate background per conversation. The two skin methods below use the same scheme.
     */
    fun setChatUserBackground(userId: String, str: String) {
        storage.putString("${AccountHolder.getUserId()}_${userId}_ChatUserBackground", str)
    }

    fun getChatUserBackground(userId: String): String {
        return storage.getString("${AccountHolder.getUserId()}_${userId}_ChatUserBackground", "") ?: ""
    }

    fun setChatUserMessageSkin(userId: String, str: String) {
        storage.putString("${AccountHolder.getUserId()}_${userId}_ChatUserMessageSkin", str)
    }

    fun getChatUserMessageSkin(userId: String): String {
        return storage.getString("${AccountHolder.getUserId()}_${userId}_ChatUserMessageSkin", "") ?: ""
    }

    fun setChatUserMessageTextSkin(userId: String, str: String) {
        storage.putString("${AccountHolder.getUserId()}_${userId}_ChatUserMessageTextSkin", str)
    }

    fun getChatUserMessageTextSkin(userId: String): String {
        return storage.getString("${AccountHolder.getUserId()}_${userId}_ChatUserMessageTextSkin", "") ?: ""
    }

    fun setChatMoreRedDotClicked(clicked: Boolean) {
        storage.putBoolean("${AccountHolder.getUserId()}_ChatMoreRedDotClick", clicked)
    }

    fun isChatMoreRedDotClicked(): Boolean {
        return storage.getBoolean("${AccountHolder.getUserId()}_ChatMoreRedDotClick", false)
    }

    /**
     * The single access point used by every method above; it returns the lazy dataSet.
     */
    private val storage: MMKV get() = dataSet
}
