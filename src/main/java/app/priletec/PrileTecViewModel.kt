/*
 * Backs a screen for picking PK opponents and sends PK requests through the room service,
 * publishing results as LiveData on the main thread. refresh and loadMore share the loading,
 * hasMore and cursor fields and both go through requestFriends, which flattens the response into
 * one list of rows tagged by itemType. pkMode is sent with each list request, so initMode has to
 * run before the first refresh. The invite, reject and match calls each post to their own
 * LiveData, and every subscription joins one CompositeDisposable that onCleared clears.
 */
package app.priletec

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.data.constants.KtvPrileTecMode
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfo
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecInviteInfo
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ktv.room.logging.IxreNixLogger

class PrileTecViewModel : ViewModel() {
    /**
     * Holds every subscription so that callbacks stop writing LiveData once the ViewModel is
     * cleared.
     */
    private val disposables = CompositeDisposable()
    private val createInfos = MutableLiveData<List<PrileTecCreateInfo>>()
    private val randomMatchInfo = MutableLiveData<PrileTecInviteInfo>()
    private val inviteInfo = MutableLiveData<PrileTecInviteInfo>()
    private val invitedUserId = MutableLiveData<String>()
    private val rejectedUserId = MutableLiveData<String>()

    /**
     * 加载状态
     */
    var loading: Boolean = false

    /**
     * 是否还有数据
     */
    var hasMore: Boolean = false

    /**
     * cursor
     */
    var cursor = ""

    /**
     * PK模式
     */
    var pkMode: KtvPrileTecMode = KtvPrileTecMode.PK_MODE_1V1

    /**
     * These values are sent as randomMatchUiStyle in applyPk requests.
     */
    companion object {
        const val MODE_DEFAULT = 0
        const val MODE_ALTERNATE = 1
    }

    /**
     * 邀请结果
     */
    fun getInviteInfo(): MutableLiveData<PrileTecInviteInfo> {
        return inviteInfo
    }

    /**
     * 被拒绝的邀请对象
     */
    fun getRejectedUserId(): MutableLiveData<String> {
        return rejectedUserId
    }

    /**
     * 邀请对象
     */
    fun getInvitedUserId(): MutableLiveData<String> {
        return invitedUserId
    }

    /**
     * 邀请结果
     */
    fun getRandomMatchInfo(): MutableLiveData<PrileTecInviteInfo> {
        return randomMatchInfo
    }

    /**
     * 列表数据
     */
    fun getCreateInfoList(): MutableLiveData<List<PrileTecCreateInfo>> {
        return createInfos
    }

    /**
     * 初始化邀请列表类型
     */
    fun initMode(arguments: Bundle) {
        // Bundle.getInt returns 0 when "type" is absent.
        val mode = arguments.getInt("type")
        pkMode = KtvPrileTecMode.fromValue(mode)
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // Skips the call while a request is running or after the server reported no more pages.
        if (!loading && hasMore) {
            loading = true
            requestFriends(cursor)
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // A refresh is ignored while any request, including a load-more, is still running.
        if (loading) {
            return
        }
        loading = true
        requestFriends("")
    }

    /**
     * An empty currentId means refresh: the list is rebuilt with header rows, while a non-empty
     * cursor appends to the current list.
     */
    fun requestFriends(currentId: String) {
        disposables.add(ServiceRegistry.getRoomService().getPkRecoUsers(currentId, pkMode.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val infos = ArrayList<PrileTecCreateInfo>()
                //刷新
                if (currentId.isEmpty()) {
                    // Example refresh with 2 friends, 3 recommended users and hasMore false gives
                    // item types 1, 2, 3, 3, 4, 5, 5, 5, 6, nine rows, with onlineCount 2 on the
                    // type 2 row.
                    val title1 = PrileTecCreateInfo()
                    title1.itemType = 1
                    infos.add(title1)

                    //好友列表
                    if (!response.friends.isNullOrEmpty()) {
                        val title2 = PrileTecCreateInfo()
                        title2.itemType = 2
                        title2.onlineCount = response.friends.size
                        infos.add(title2)

                        for (bean in response.friends) {
                            bean.itemType = 3
                            infos.add(bean)
                        }
                    }
                    // The type 4 header is added only when recommended users exist, but those
                    // users are appended further down for both refresh and load-more.
                    if (!response.recoUsers.isNullOrEmpty()) {
                        val title2 = PrileTecCreateInfo()
                        title2.itemType = 4
                        infos.add(title2)
                    }
                } else {
                    //加载更多时保留已有数据
                    infos.addAll(createInfos.value ?: listOf())
                }
                //用户数据
                for (bean in (response.recoUsers ?: listOf())) {
                    bean.itemType = 5
                    infos.add(bean)
                }
                // A null nextCursor is stored as an empty string.
                cursor = (response.nextCursor ?: "")
                hasMore = response.hasMore()
                // The type 6 footer is added only to a non-empty list once the last page has
                // arrived.
                if (infos.isNotEmpty() && !hasMore) {
                    //没有更多数据时追加尾项
                    val title2 = PrileTecCreateInfo()
                    title2.itemType = 6
                    infos.add(title2)
                }
                createInfos.value = infos
                // loading is reset on both the success and error paths, otherwise refresh and
                // loadMore would stay blocked.
                loading = false
            }, { error ->
                ErrorManager.handleError(error)
                loading = false
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the pending requests so their callbacks never run after the ViewModel is gone.
        disposables.clear()
    }

    /**
     * 发送邀请
     */
    fun sendInvite(prileTecCreateInfo: PrileTecCreateInfo) {
        disposables.add(ServiceRegistry.getRoomService().subscribePk(hashMapOf<String, Any>("userId" to prileTecCreateInfo.userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // invitedUserId is set only after the server accepts the request, and errors leave
                // it unchanged.
                invitedUserId.value = prileTecCreateInfo.userId
            }, { ErrorManager.handleError(it) }))
    }

    /**
     * 拒绝邀请
     */
    fun rejectInvite(prileTecCreateInfo: PrileTecCreateInfo) {
        disposables.add(ServiceRegistry.getRoomService().unsubscribePk(hashMapOf<String, Any>("userId" to prileTecCreateInfo.userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // rejectedUserId changes only on success.
                rejectedUserId.value = prileTecCreateInfo.userId
            }, {
                ErrorManager.handleError(it)
            }))
    }

    /**
     * 邀请用户
     */
    fun inviteUser(prileTecCreateInfo: PrileTecCreateInfo) {
        // Sends an empty currentPkId and MODE_DEFAULT and ignores the callback, so only inviteInfo
        // observers see the result.
        inviteUserToPk(prileTecCreateInfo.userId, "", prileTecCreateInfo.cid.toString(), MODE_DEFAULT) {
            //不处理
        }
    }

    /**
     * 邀请主播进行pk
     */
    fun inviteUserToPk(userid: String, currentId: String, cid: String, uiStyle: Int, action: (PrileTecInviteInfo?) -> Unit) {
        // Unlike requestRandomMatch, this request names a target userId and a cid.
        disposables.add(ServiceRegistry.getRoomService().applyPk(hashMapOf<String, Any>(
            "userId" to userid,
            "currentPkId" to currentId,
            "randomMatchUiStyle" to uiStyle,
            "cid" to cid
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                IxreNixLogger.logText("live pk tryToInvite success: currentPkId:$currentId  uiStyle:$uiStyle userId:$userid")
                // remainTime is set 1000 below limitTime, so a limitTime of 10000 gives a
                // remainTime of 9000.
                it.remainTime = it.limitTime - 1000
                // Observers of inviteInfo are updated before the caller's action runs.
                inviteInfo.value = it
                action.invoke(it)
            }, {
                IxreNixLogger.logText("live pk tryToInvite fail: currentPkId:$currentId  uiStyle:$uiStyle userId:$userid  error:${it?.message}")
                ErrorManager.handleError(it)
                // On failure the action receives null, so callers must handle a missing
                // PrileTecInviteInfo.
                action.invoke(null)
            }))
    }

    /**
     * 随机匹配pk
     */
    fun randomMatch() {
        // Uses an empty currentPkId and MODE_DEFAULT and drops the callback result.
        requestRandomMatch("", MODE_DEFAULT) {
            //不处理
        }
    }

    /**
     * 请求随机匹配
     */
    fun requestRandomMatch(currentId: String, uiStyle: Int, action: (PrileTecInviteInfo?) -> Unit) {
        // Sends only the UI style and current PK id, with no userId or cid, to the same applyPk
        // call used for direct invites.
        disposables.add(ServiceRegistry.getRoomService().applyPk(hashMapOf<String, Any>("randomMatchUiStyle" to uiStyle, "currentPkId" to currentId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                IxreNixLogger.logText("live pk tryToRandomMatch success: currentPkId:$currentId  uiStyle:$uiStyle")
                // Applies the same 1000 reduction to remainTime as inviteUserToPk.
                it.remainTime = it.limitTime - 1000
                randomMatchInfo.value = it
                action.invoke(it)
            }, {
                IxreNixLogger.logText("live pk tryToRandomMatch fail: currentPkId:$currentId  uiStyle:$uiStyle error:${it?.message}")
                ErrorManager.handleError(it)
                // As with direct invites, a failed match passes null to the action after the error
                // is handled.
                action.invoke(null)
            }))
    }
}
