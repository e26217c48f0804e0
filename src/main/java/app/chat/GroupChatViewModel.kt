/*
 * Holds the state of one group chat screen as LiveData: the group's info, its members, an
 * unread-count hint and a list of message ids. bindGroup stores the group id, loads members and
 * info through the group SDK, and registers a change listener that keeps the same LiveData and
 * GroupMemberCache current. Each member update fills GroupMemberCache with every member, publishes
 * only those whose status is 1, and posts a GroupUserInfoUpdateEvent on the EventBus. onCleared
 * clears the cache, disposes pending requests and unregisters the listener.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.features.social.im.IMDataService
import com.kwai.hisense.features.social.im.event.GroupUserInfoUpdateEvent
import com.kwai.hisense.features.social.im.sendvoice.model.VoiceListenedResponse
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiGroupManager
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiValueCallback
import com.kwai.imsdk.group.KwaiGroupGeneralInfo
import com.kwai.imsdk.internal.dataobj.KwaiGroupChangeListener
import com.kwai.imsdk.internal.entity.KwaiGroupInfo
import com.kwai.imsdk.internal.entity.KwaiGroupMember
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class GroupChatViewModel : ViewModel() {
    /**
     * Set by bindGroup; the change listener drops every update whose group id differs from it.
     */
    private var groupId: String = ""
    private val groupInfoData: MutableLiveData<KwaiGroupInfo> = MutableLiveData<KwaiGroupInfo>()
    private val membersData: MutableLiveData<List<KwaiGroupMember>> = MutableLiveData<List<KwaiGroupMember>>()
    private val unreadCountData: MutableLiveData<Pair<Int, Long>> = MutableLiveData()
    /**
     * Backing list for addMessageId, addMessageIds, containsMessageId and getMessageIdList;
     * messageIdsData is posted this same instance rather than a copy, so observers see later
     * changes to it.
     */
    private val messageIds = ArrayList<String>()
    private val messageIdsData: MutableLiveData<List<String>> = MutableLiveData()
    private val disposables: CompositeDisposable = CompositeDisposable()
    
    fun getGroupInfo(): MutableLiveData<KwaiGroupInfo> = groupInfoData
    fun getMembers(): MutableLiveData<List<KwaiGroupMember>> = membersData
    fun getUnreadCount(): MutableLiveData<Pair<Int, Long>> = unreadCountData
    fun getMessageIdsData(): MutableLiveData<List<String>> = messageIdsData
    fun getMessageIdList(): ArrayList<String> = messageIds

    private val groupChangeListener = object : KwaiGroupChangeListener {
        override fun onGroupInfoChanged(groups: MutableList<KwaiGroupInfo>?) {
            // Only the entry for the bound group is published; a batch without it leaves
            // groupInfoData unchanged.
            groups?.find { it.groupId == groupId }?.let {
                groupInfoData.value = it
            }
        }

        override fun onGroupMemberListChanged(groupId: String?, members: MutableList<KwaiGroupMember>?) {
            // The parameter shadows the field, so the qualified name is needed to compare against
            // the bound group.
            if (this@GroupChatViewModel.groupId == groupId) {
                members?.forEach {
                    // Caches members of every status, so getMember can still resolve members that
                    // the filtered list below leaves out.
                    GroupMemberCache.putMember(it.userId, it)
                }
                // A null list publishes null, which makes getMemberCount return 0.
                membersData.value = members?.filter { it.status == 1 }
                EventBus.getDefault().post(GroupUserInfoUpdateEvent(this@GroupChatViewModel.groupId))
            }
        }
    }

    fun fetchUnreadCount(conversation: KwaiConversation) {
        val unreadCount = conversation.unreadCount
        KwaiIMManager.getInstance().getLastReadMessage(conversation,
            object : KwaiValueCallback<Long?>() {
                override fun onSuccess(lastRead: Long?) {
                    // Publishes only when lastRead is non-null and more than 10 messages are
                    // unread, so 11 unread posts (11, lastRead) and 10 posts nothing. The count is
                    // read before the asynchronous call, and setValue needs this callback on the
                    // main thread.
                    if (lastRead != null && unreadCount > 10) {
                        unreadCountData.value = unreadCount to lastRead
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {

                }
            })
    }

    fun addMessageId(id: String) {
        messageIds.add(id)
        messageIdsData.postValue(messageIds)
    }

    fun addMessageIds(messageIds: List<String>) {
        if (messageIds.isEmpty()) return
        // The parameter shadows the field, so this.messageIds is the accumulated list and
        // messageIds is only the new batch. For example, adding [a, b, c] with unListened [b] in
        // the reply leaves [a, c].
        this.messageIds.addAll(messageIds)
        val params = hashMapOf<String, Any>()
        params["targetId"] = groupId
        params["messageIds"] = messageIds
        params["chatTargetType"] = "4"
        disposables.add(
            IMDataService.apiService.getVoiceListened(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { res: VoiceListenedResponse ->

                        val dataList = res.unListened
                        // If the reply lists no ids, the list is posted unchanged; a failed
                        // request keeps every added id.
                        if (!dataList.isNullOrEmpty()) this.messageIds.removeAll(dataList)
                        messageIdsData.postValue(this.messageIds)
                    },
                    { throwable: Throwable? -> }))
    }

    fun containsMessageId(id: String): Boolean {
        return messageIds.contains(id)
    }

    /**
     * groupId is set before either callback or the listener can run, since both compare against
     * it. The list from getMemberList is not read: its success only triggers the general-info
     * request, whose first entry supplies the members and the info.
     */
    fun bindGroup(targetId: String) {
        groupId = targetId
        KwaiGroupManager.getInstance().getMemberList(targetId, object : KwaiValueCallback<List<KwaiGroupMember?>?>() {
            override fun onSuccess(memberList: List<KwaiGroupMember?>?) {
                KwaiGroupManager.getInstance().getGroupGeneralInfoById(
                    listOf(targetId),
                    true,
                    object : KwaiValueCallback<List<KwaiGroupGeneralInfo?>?>() {
                        override fun onSuccess(groupGeneralInfo: List<KwaiGroupGeneralInfo?>?) {
                            groupGeneralInfo?.firstOrNull()?.let {
                                GroupMemberCache.setMembers(it.groupMembers)
                                membersData.value = it.groupMembers.filter { it.status == 1 }
                                groupInfoData.value = it.groupInfo
                                EventBus.getDefault().post(GroupUserInfoUpdateEvent(targetId))
                            }
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
                        }
                    })
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
            }
        })
        KwaiGroupManager.getInstance().registerGroupChangeListener(groupChangeListener)
    }

    /**
     * Counts only the published status-1 members, not the cache.
     */
    fun getMemberCount(): Int {
        return membersData.value?.size ?: 0
    }

    fun getMember(userId: String?): KwaiGroupMember? = GroupMemberCache.getMember(userId)

    /**
     * Also clears GroupMemberCache, so getMember returns nothing cached afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        GroupMemberCache.clearCache()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        KwaiGroupManager.getInstance().unregisterGroupChangeListener(groupChangeListener)
    }

    companion object
}
