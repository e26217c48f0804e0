/*
 * Builds a sectioned invite list for a multi-party PK from paged recommendation requests, and
 * sends invites to chosen users. refreshInvites and loadMoreIfNeeded each check and set isLoading
 * before calling loadInvites, whose success and error callbacks both clear it. A first page is
 * rebuilt from friend and recommended-user items, while later pages append recommended users to
 * the current list value. The instance registers with EventBus on creation and unregisters in
 * onCleared, passing reject messages on through inviteIdLiveData.
 */
package app.live.pk

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.data.constants.KtvPrileTecMode
import com.kwai.hisense.live.data.model.message.MultiPrileTecRejectMessageModel
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrileTecInviteViewModel : PresenterViewModel() {

    /**
     * While true, both refreshInvites and loadMoreIfNeeded return at once, so only one page
     * request runs at a time.
     */
    var isLoading = false
    /**
     * False until a response arrives, so loadMoreIfNeeded does nothing before the first refresh
     * has succeeded.
     */
    var hasMore = false

    var inviteListLiveData = MutableLiveData<List<PrileTecCreateInfo>?>()
    var inviteStatusLiveData = MutableLiveData<PrileTecCreateInfo.MultiPkInviteStatus?>()
    var inviteIdLiveData = MutableLiveData<String?>()

    var cursor = ""
    var pkMode = KtvPrileTecMode.PK_MODE_2V2

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MultiPrileTecRejectMessageModel) {
        // Setting the id and then null delivers the id to active observers once and leaves null
        // stored, so an observer attaching later does not receive a stale id.
        inviteIdLiveData.value = event.inviteId

        inviteIdLiveData.value = null
    }

    fun readArguments(arguments: Bundle) {
        // getInt yields 0 when "type" is missing, and that 0 is what reaches fromValue.
        val type = arguments.getInt("type")
        pkMode = KtvPrileTecMode.fromValue(type)
    }

    fun refreshInvites() {
        // Unlike load-more, a refresh ignores hasMore and is skipped only while a request is
        // running.
        if (isLoading) {
            return
        }

        isLoading = true

        loadInvites("")
    }

    fun loadMoreIfNeeded() {
        if (isLoading || !hasMore) {
            return
        }

        isLoading = true

        loadInvites(cursor)
    }

    private fun loadInvites(currentCursor: String) {
        disposables.add(ServiceRegistry.getRoomService().getMultiPkRecoUsers(currentCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val list = mutableListOf<PrileTecCreateInfo>()

                // An empty cursor rebuilds the list: an item of type 2 holding the friend count,
                // each friend as type 3, then an item of type 4 if recommended users exist.
                if (currentCursor == "") {
                    if (!it.friends.isNullOrEmpty()) {
                        val recommendGuester = PrileTecCreateInfo()
                        recommendGuester.itemType = 2
                        recommendGuester.onlineCount = it.friends.size
                        list.add(recommendGuester)

                        it.friends.forEach { friend ->
                            friend.itemType = 3
                            list.add(friend)
                        }
                    }
                    if (!it.recoUsers.isNullOrEmpty()) {
                        val randomGuest = PrileTecCreateInfo()
                        randomGuest.itemType = 4
                        list.add(randomGuest)
                    }
                } else {
                    // Later pages start from the list already published, so new users are appended
                    // after every existing item.
                    inviteListLiveData.value?.let {
                        list.addAll(it)
                    }
                }

                // Recommended users go last on every page, each tagged type 5.
                it.recoUsers?.forEach { recoUsers ->
                    recoUsers.itemType = 5
                    list.add(recoUsers)
                }

                cursor = it.nextCursor ?: ""
                hasMore = it.hasMore()

                // Closing item once the last page has been loaded
                if (list.isNotEmpty() && !hasMore) {
                    val noMore = PrileTecCreateInfo()
                    noMore.itemType = 6
                    list.add(noMore)
                }

                inviteListLiveData.value = list

                isLoading = false
            }, {
                ErrorManager.handleError(it)

                // A failure leaves cursor, hasMore and the list unchanged, so the next load-more
                // retries the same cursor.
                isLoading = false
            })
        )
    }

    fun sendInvite(info: PrileTecCreateInfo, hasChecked: Boolean) {
        val params = HashMap<String, Any?>()
        params["userId"] = info.cid
        params["targetUid"] = info.userId
        params["teammate"] = if (hasChecked) 1 else 0
        disposables.add(ServiceRegistry.getRoomService().inviteMultiPk(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("已发送邀请")

                // The returned status object is stamped with the invitee's userId before it is
                // published.
                inviteStatusLiveData.value = it.apply {
                    userId = info.userId
                }
            }, {
                ErrorManager.handleError(it)
            })
        )
    }
}
