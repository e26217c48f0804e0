/*
 * View model for a group chat's settings screen. readIntentExtras must run first, because every
 * later call uses the groupId it sets. Group details come from IMDataService through RxJava and
 * are published in groupInfoLiveData, and buildReportUrl reads from there. Clearing history and
 * muting look up the conversation in KwaiIMManager, then act on it through chained callbacks that
 * report one Boolean to the caller. Subscriptions are collected so that onCleared can dispose of
 * them.
 */
package groupchat.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.features.social.im.IMDataService
import app.network3.ErrorManager
import app.ui.constants.WebUrls
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.social.im.module.group.detail.model.TeamChatGroupInfo
import com.kwai.imsdk.KwaiCallback
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiValueCallback
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GroupSettingsViewModel : ViewModel() {
    /**
     * Holds every network subscription this view model starts, so onCleared can cancel all of them
     * at once.
     */
    private val disposables = CompositeDisposable()
    val groupInfoLiveData = MutableLiveData<TeamChatGroupInfo?>()
    var groupId = ""
        private set
    var groupType = ""
        private set
    /**
     * Only readIntentExtras writes this, so isMuted reports the value passed in the intent, and
     * setConversationMuted does not change it.
     */
    private var muted: Boolean = false
    val isMuted: Boolean
        get() = muted

    fun readIntentExtras(intent: Intent?) {
        if (PatchProxy.applyVoidOneRefs(
                intent,
                this,
                GroupSettingsViewModel::class.java,
                "3"
            )
        ) {
            return
        }
        // A missing intent or a missing extra gives "" for the ids and false for the mute flag,
        // never null.
        groupId = intent?.getStringExtra("group_id") ?: ""
        groupType = intent?.getStringExtra("group_type") ?: ""
        muted = intent?.getBooleanExtra("is_mute", false) ?: false
    }

    fun requestGroupInfo() {
        if (PatchProxy.applyVoid(
                null,
                this,
                GroupSettingsViewModel::class.java,
                "4"
            )
        ) {
            return
        }
        // Without a group id no request is sent, and groupInfoLiveData keeps its old value.
        if (groupId.isEmpty()) {
            return
        }
        // The work runs on the io scheduler and results arrive on the main thread. On failure null
        // is posted before ErrorManager handles the error, so observers can tell that loading has
        // ended.
        disposables.add(
            IMDataService.apiService.getGroupInfo(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ info: TeamChatGroupInfo ->
                    groupInfoLiveData.postValue(info)
                }) { error: Throwable? ->
                    groupInfoLiveData.postValue(null)
                    ErrorManager.handleError(error)
                })
    }

    fun clearConversationHistory(action: Function1<in Boolean, Unit>) {
        if (PatchProxy.applyVoidOneRefs(
                action,
                this,
                GroupSettingsViewModel::class.java,
                "5"
            )
        ) {
            return
        }
        // The first step only fetches the conversation. ConversationClearCallback then deletes its
        // messages, and action gets true only after that deletion succeeds.
        KwaiIMManager.getInstance().getConversation(
            0, groupId, 4,
            ConversationClearCallback(action)
        )
    }

    fun buildReportUrl(): String {
        val proxy = PatchProxy.apply(null, this, GroupSettingsViewModel::class.java, "6")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as String
        }
        // Returns "" until group info has loaded, because the name and avatar come from it.
        val info = groupInfoLiveData.getValue() ?: return ""
        var url = WebUrls.getBaseUrl() + "app/report/index.html?"
        // A null name or avatar is sent as an empty parameter, so the four keys are always
        // present.
        val reportUrl = TextUtils.appendQueryParams(
            url, hashMapOf(
                "type" to "group",
                "imGroupId" to groupId,
                "nickName" to (info.getName() ?: ""),
                "avatar" to (info.getGroupHeadUrl() ?: "")
            )
        )
        return reportUrl
    }

    fun setConversationMuted(mute: Boolean, action: Function1<in Boolean, Unit>) {
        if (PatchProxy.isSupport(GroupSettingsViewModel::class.java) && PatchProxy.applyVoidTwoRefs(
                mute,
                action,
                this,
                GroupSettingsViewModel::class.java,
                "7"
            )
        ) {
            return
        }
        // Same two-step chain as clearing history: fetch the conversation, then
        // ConversationMuteCallback applies the mute flag it was given.
        KwaiIMManager.getInstance().getConversation(
            0, groupId, 4,
            ConversationMuteCallback(action, mute)
        )
    }

    fun requestMuteChange(action: Function1<in Boolean, Unit>) {
        if (PatchProxy.applyVoidOneRefs(
                action,
                this,
                GroupSettingsViewModel::class.java,
                "8"
            )
        ) {
            return
        }
        // Sends quitGroup with only the group id. action receives true on success, or false before
        // ErrorManager handles the error.
        val params: HashMap<String, Any> = hashMapOf(
            "groupId" to groupId
        )
        disposables.add(
            IMDataService.apiService.quitGroup(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ none: NONE? ->
                    action.invoke(true)
                }) { error: Throwable? ->
                    action.invoke(false)
                    ErrorManager.handleError(error)
                })
    }

    override fun onCleared() {
        // Disposing cancels pending requests, so no callback runs after the view model is gone.
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * These callback classes are nested, not inner, so they hold only the action and never the
         * view model itself.
         */
        private class ConversationClearCallback(action: Function1<in Boolean, Unit>) :
            KwaiValueCallback<KwaiConversation?>() {
            private val action: Function1<in Boolean, Unit> = action

            override fun onError(code: Int, msg: String?) {
                if (PatchProxy.isSupport(ConversationClearCallback::class.java) && PatchProxy.applyVoidTwoRefs(
                        Integer.valueOf(code),
                        msg,
                        this,
                        ConversationClearCallback::class.java,
                        "1"
                    )
                ) {
                    return
                }
                action.invoke(false)
            }

            override fun onSuccess(conv: KwaiConversation?) {
                if (PatchProxy.applyVoidOneRefs(
                        conv,
                        this,
                        ConversationClearCallback::class.java,
                        "2"
                    )
                ) {
                    return
                }
                // A lookup that succeeds but gives no conversation counts as a failure.
                if (conv == null) {
                    action.invoke(false)
                    return
                }
                KwaiIMManager.getInstance().deleteAllMessages(
                    conv,
                    DeleteMessagesCallback(action)
                )
            }

            /**
             * Last step of the clear chain: turns the outcome of deleting all messages into true
             * or false for the action.
             */
            private class DeleteMessagesCallback(action: Function1<in Boolean, Unit>) :
                KwaiCallback {
                private val action: Function1<in Boolean, Unit> =
                    action

                override fun onError(code: Int, msg: String?) {
                    if (PatchProxy.isSupport(DeleteMessagesCallback::class.java) && PatchProxy.applyVoidTwoRefs(
                            Integer.valueOf(
                                code
                            ), msg, this, DeleteMessagesCallback::class.java, "1"
                        )
                    ) {
                        return
                    }
                    action.invoke(false)
                }

                override fun onSuccess() {
                    if (PatchProxy.applyVoid(
                            null,
                            this,
                            DeleteMessagesCallback::class.java,
                            "2"
                        )
                    ) {
                        return
                    }
                    action.invoke(true)
                }
            }
        }

        private class ConversationMuteCallback(action: Function1<in Boolean, Unit>, mute: Boolean) :
            KwaiValueCallback<KwaiConversation?>() {
            private val action: Function1<in Boolean, Unit>
            private val mute: Boolean = mute

            override fun onError(code: Int, msg: String?) {
                if (PatchProxy.isSupport(ConversationMuteCallback::class.java) && PatchProxy.applyVoidTwoRefs(
                        Integer.valueOf(code),
                        msg,
                        this,
                        ConversationMuteCallback::class.java,
                        "1"
                    )
                ) {
                    return
                }
                action.invoke(false)
            }

            override fun onSuccess(conv: KwaiConversation?) {
                if (PatchProxy.applyVoidOneRefs(
                        conv,
                        this,
                        ConversationMuteCallback::class.java,
                        "2"
                    )
                ) {
                    return
                }
                // As in the clear chain, a null conversation ends the chain with false.
                if (conv == null) {
                    action.invoke(false)
                    return
                }
                KwaiIMManager.getInstance().muteConversation(
                    conv, mute,
                    MuteResultCallback(action)
                )
            }

            /**
             * Last step of the mute chain: reports whether muteConversation succeeded.
             */
            private class MuteResultCallback(action: Function1<in Boolean, Unit>) :
                KwaiCallback {
                private val action: Function1<in Boolean, Unit> =
                    action

                override fun onError(code: Int, msg: String?) {
                    if (PatchProxy.isSupport(MuteResultCallback::class.java) && PatchProxy.applyVoidTwoRefs(
                            Integer.valueOf(code),
                            msg,
                            this,
                            MuteResultCallback::class.java,
                            "1"
                        )
                    ) {
                        return
                    }
                    action.invoke(false)
                }

                override fun onSuccess() {
                    if (PatchProxy.applyVoid(
                            null,
                            this,
                            MuteResultCallback::class.java,
                            "2"
                        )
                    ) {
                        return
                    }
                    action.invoke(true)
                }
            }

            /**
             * action is declared without a value above and is set here from the constructor
             * argument.
             */
            init {
                this.action = action
            }
        }
    }
}
