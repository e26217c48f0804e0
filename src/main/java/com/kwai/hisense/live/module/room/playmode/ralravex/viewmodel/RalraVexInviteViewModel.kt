/*
 * Builds the paged invite list for a room battle, sends or cancels invites, and publishes every
 * result through LiveData for the UI to observe. refreshHistory and loadMoreHistory are the entry
 * points; they set the shared requesting flag, which getNextBoxHistory clears when its request
 * succeeds or fails. Each response is turned into one flat list of entries tagged by itemType
 * (section headers, friends, recommended users, footer). Battle info pushed over EventBus is
 * forwarded to battleInfoLiveData on the main thread.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.ralravex.model.BattleRecoSetting
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexCreateInfo
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexInviteStatus
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleInfoModel
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network3.ErrorManager

class RalraVexInviteViewModel : BaseViewModel() {
    /**
     * Paging state shared by the load methods: the cursor for the next page, an in-flight guard,
     * and whether the server reports more pages.
     */
    private var nextCursor = ""
    private var requesting = false
    private var hasMore = false

    val battleInfoLiveData = MutableLiveData<IxreNixBattleInfoModel>()
    val createInfoListLiveData = MutableLiveData<List<RalraVexCreateInfo>>()
    val inviteStatusLiveData = MutableLiveData<RalraVexInviteStatus>()
    val userIdLiveData = MutableLiveData<Long>()
    val agreeBattleLiveData = MutableLiveData<Boolean>()
    val recoSettingLiveData = MutableLiveData<BattleRecoSetting>()

    init {
        // Registering here makes onEventMainThread receive events for the whole ViewModel
        // lifetime; onCleared must unregister it.
        EventBus.getDefault().register(this)
    }

    /**
     * 分页获取对战邀请列表, cursor 为空时从第一页开始
     */
    fun getNextBoxHistory(cursor: String) {
        val roomId = IxreNixManager.getInstance().roomId
        disposables.add(IxreNixDataClient.dataClient.getRalraVexInviteList(cursor, roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Rows are rebuilt on each response and tagged by itemType, so the adapter only
                // needs the flat list.
                val list = mutableListOf<RalraVexCreateInfo>()
                //第一页  在线好友模块
                if (cursor == "") {
                    // The type 1 header carries the friend count and is added only when friends
                    // exist.
                    if (!it.friends.isNullOrEmpty()) {
                        val info = RalraVexCreateInfo()
                        info.itemType = 1
                        info.onlineCount = it.friends.size
                        list.add(info)

                        it.friends?.forEach {
                            it.itemType = 2
                            list.add(it)
                        }
                    }

                    // The type 3 header is added whenever recommended users exist, even if there
                    // are no friends.
                    if (!it.recoUsers.isNullOrEmpty()) {
                        val info = RalraVexCreateInfo()
                        info.itemType = 3
                        list.add(info)
                    }
                } else {
                    //加载更多 在线好友模块不变
                    list.addAll(createInfoListLiveData.value.orEmpty())
                }
                it.recoUsers?.forEach {
                    it.itemType = 4
                    list.add(it)
                }

                // A null cursor from the server is stored as an empty string.
                nextCursor = it.nextCursor ?: ""
                hasMore = it.hasMore()
                agreeBattleLiveData.value = it.agreeBattle
                recoSettingLiveData.value = BattleRecoSetting().apply {
                    disableBattleFriend = it.disableBattleFriend
                    disableBattleReco = it.disableBattleReco
                }

                //没有更多数据时, 在列表底部添加按钮项
                if (list.isNotEmpty() && !hasMore) {
                    val info = RalraVexCreateInfo()
                    info.itemType = 5
                    list.add(info)
                }
                createInfoListLiveData.value = list
                // The guard is released only after LiveData is updated; the error branch releases
                // it too, so a failure does not block later loads.
                requesting = false
            }, {
                ErrorManager.handleError(it)
                requesting = false
            })
        )
    }

    fun loadMoreHistory() {
        // This prevents overlapping page requests and stops once the last page has arrived.
        if (!requesting && hasMore) {
            requesting = true
            getNextBoxHistory(nextCursor)
        }
    }

    /**
     * A refresh ignores hasMore and restarts from the first page, but it is still dropped while
     * another request is running.
     */
    fun refreshHistory() {
        if (requesting) {
            return
        }
        requesting = true
        getNextBoxHistory("")
    }

    fun tryToCancelOrder(info: RalraVexCreateInfo) {
        disposables.add(IxreNixDataClient.dataClient.cancelBattleOrder(HashMap<String, Any>().apply {
            put("userId", info.userId)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Publishes the user ID only on success, so observers learn which entry's order
                // was cancelled.
                userIdLiveData.value = info.userId
            }, {
                ErrorManager.handleError(it)
            })
        )
    }

    fun tryToInvite(
        info: RalraVexCreateInfo,
        agreeBattle: Boolean
    ) {
        disposables.add(
            IxreNixDataClient.dataClient.inviteRalraVex(HashMap<String, Any>().apply {
                put("roomId", IxreNixManager.getInstance().roomId)
                put("targetUid", info.userId)
                put("cid", info.cid)
                // The flag is sent only when true; when false, the key is left out entirely.
                if (agreeBattle) {
                    put("agreeBattle", "1")
                }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger2.w("hall battle tryToInvite success: uiStyle:0 targetUid:${info.userId}")
                    ToastUtil.showToast(R.string.ktv_room_battle_send_invite)
                    // 更新数据
                    inviteStatusLiveData.value = it.apply {
                        userId = info.userId
                    }
                }) {
                    Logger2.w("hall battle tryToInvite fail: uiStyle:0 userId:${info.userId}  error:${it?.message}")
                    ErrorManager.handleError(it)
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Clearing disposables drops any pending callbacks that would otherwise write to LiveData
        // after teardown.
        disposables.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: IxreNixBattleInfoMessageModel) {
        battleInfoLiveData.value = model.battleInfo
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_ACTIVE = 1
    }
}
