/*
 * Keeps the state and actions of a group detail screen. prepareData must run first, because every
 * other call uses the group id it reads from the launching Intent. Group info and quitting go
 * through the REST service on the io scheduler, and their results arrive on the main thread. Those
 * subscriptions are kept in disposables and are cleared when the ViewModel is cleared. Muting and
 * clearing messages go through the IM SDK as two chained callbacks: fetch the conversation, then
 * act on it. Each of these calls reports one success flag to the caller.
 */
package com.kwai.hisense.features.social.im.module.group.detail.viewmodel

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.kwai.hisense.features.social.im.IMDataService
import com.kwai.hisense.features.social.im.module.group.detail.model.TeamChatGroupInfo
import com.kwai.imsdk.KwaiCallback
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiValueCallback
import com.velbeno.utility.TextUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.ui.constants.WebUrls

import app.network3.ErrorManager

class TeamChatGroupViewModel : ViewModel() {
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the last loaded group info, or null after a failed load. buildReportUrl reads it, so a
     * report URL is only available after a successful load.
     */
    private val groupInfo = MutableLiveData<TeamChatGroupInfo>()
    private var groupId: String = ""
    private var groupType: String = ""
    private var muted: Boolean = false

    fun loadGroupInfo() {
        // Without an id there is nothing to request, so observers keep their previous value.
        if (groupId.isEmpty()) {
            return
        }
        disposables.add(
            IMDataService.apiService
                .getGroupInfo(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    groupInfo.postValue(it)
                }, {
                    // Posting null replaces any earlier info, so observers can tell the load
                    // failed, and buildReportUrl then returns an empty string.
                    groupInfo.postValue(null)
                    ErrorManager.handleError(it)
                })
        )
    }

    fun prepareData(intent: Intent?) {
        // A null Intent or a missing extra gives an empty id and type and unmuted, so later calls
        // run with an empty group id.
        groupId = intent?.getStringExtra("group_id") ?: ""
        groupType = intent?.getStringExtra("group_type") ?: ""
        muted = intent?.getBooleanExtra("is_mute", false) ?: false
    }

    /**
     * Chain: getConversation leads to MuteConversationCallback, which calls muteConversation,
     * which leads to MuteResultCallback. The action gets true only when both SDK steps succeed. A
     * lookup error, a null conversation or a mute error each give false.
     */
    fun muteGroup(mute: Boolean, action: (result: Boolean) -> Unit) {
        KwaiIMManager.getInstance()
            .getConversation(0, groupId, 4,
                MuteConversationCallback(action, mute))
    }

    fun getGroupId(): String {
        return groupId
    }

    fun getGroupType(): String {
        return groupType
    }

    fun getGroupInfo(): MutableLiveData<TeamChatGroupInfo> {
        return groupInfo
    }

    fun isMuted(): Boolean {
        return muted
    }

    /**
     * Clearing disposes pending requests, so their callbacks do not fire for a screen that is
     * gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun quitGroup(action: (result: Boolean) -> Unit) {
        val params = HashMap<String, Any>()
        params["groupId"] = groupId
        disposables.add(
            IMDataService.apiService
                .quitGroup(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // The caller gets true once the server accepts the request body
                        // {"groupId": id}.
                        action(true)
                    },
                    {
                        action(false)
                        ErrorManager.handleError(it)
                    }
                )
        )
    }

    /**
     * Uses the same two-step chain as muteGroup, with deleteAllMessages as the second step.
     */
    fun clearMessages(action: (result: Boolean) -> Unit) {
        KwaiIMManager.getInstance()
            .getConversation(0, groupId, 4,
                ClearMessagesCallback(action))
    }

    fun buildReportUrl(): String {
        // Returns an empty string while the info has not loaded yet or after a failed load.
        val groupInfo = groupInfo.value ?: return ""
        val url = WebUrls.getBaseUrl() + "app/report/index.html?"
        val paramMap = HashMap<String, String>()
        paramMap["type"] = "group"
        paramMap["imGroupId"] = groupId
        // A null name or avatar becomes an empty parameter value rather than dropping the key, so
        // the query always carries the keys type, imGroupId, nickName and avatar.
        paramMap["nickName"] = groupInfo.name ?: ""
        paramMap["avatar"] = groupInfo.groupHeadUrl ?: ""
        return TextUtils.appendQueryParams(url, paramMap)
    }

    private class MuteConversationCallback(
        private val action: (result: Boolean) -> Unit,
        private val mute: Boolean
    ) : KwaiValueCallback<KwaiConversation?>() {
        override fun onError(code: Int, message: String?) {
            action(false)
        }

        override fun onSuccess(conversation: KwaiConversation?) {
            // A successful lookup with no conversation counts as a failure, because there is
            // nothing to mute.
            if (conversation == null) {
                action(false)
                return
            }
            KwaiIMManager.getInstance()
                .muteConversation(conversation, mute, MuteResultCallback(action))
        }

        private class MuteResultCallback(
            private val action: (result: Boolean) -> Unit
        ) : KwaiCallback {
            override fun onError(code: Int, message: String?) {
                action(false)
            }

            override fun onSuccess() {
                action(true)
            }
        }
    }

    private class ClearMessagesCallback(
        private val action: (result: Boolean) -> Unit
    ) : KwaiValueCallback<KwaiConversation?>() {
        override fun onSuccess(conversation: KwaiConversation?) {
            // A missing conversation is reported as false without trying the delete.
            if (conversation == null) {
                action(false)
                return
            }
            KwaiIMManager.getInstance()
                .deleteAllMessages(conversation, DeleteMessagesCallback(action))
        }

        override fun onError(code: Int, message: String?) {
            action(false)
        }

        private class DeleteMessagesCallback(
            private val action: (result: Boolean) -> Unit
        ) : KwaiCallback {
            override fun onSuccess() {
                action(true)
            }

            override fun onError(code: Int, message: String?) {
                action(false)
            }
        }
    }
}
