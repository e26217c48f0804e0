/*
 * Holds the state of a battle-invite screen in LiveData: the current battle, a paged list of users
 * to invite, invite results and the recommendation settings. Battle info arrives from EventBus
 * messages, registered in init and unregistered in onCleared, or from updateRoomInfo. refresh and
 * loadMore use the loading flag to allow one page load at a time and pass a cursor to
 * loadRoomList, which builds a typed item list and publishes it with the paging state. inviteUser
 * and followUser each send one request and publish the result to inviteStatus or invitedUserId.
 * Requests run on the io scheduler, and results come back on the main thread, where setting
 * LiveData.value is allowed.
 */
package app.ralravex

import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.live.data.model.RoomInfo
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.BattleRecoSetting
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexCreateInfo
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexInviteStatus
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleInfoModel
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ktv.room.logging.IxreNixLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RalraVexViewModel : PresenterViewModel() {
    private val battleInfo = MutableLiveData<IxreNixBattleInfoModel?>()
    private val createInfoList = MutableLiveData<List<RalraVexCreateInfo>?>()
    private val inviteStatus = MutableLiveData<RalraVexInviteStatus?>()
    val invitedUserId = MutableLiveData<Long?>()
    private val agreeBattle = MutableLiveData<Boolean?>()
    private val battleRecoSetting = MutableLiveData<BattleRecoSetting?>()
    /**
     * Set by refresh and loadMore before a request, and cleared in both the success and error
     * callbacks of loadRoomList, so a failed page does not block later loads.
     */
    private var loading = false
    /**
     * Only loadMore reads this; once a page reports no more data, loadMore does nothing until
     * refresh loads the first page again.
     */
    private var hasMore = false
    /**
     * An empty string marks the first page; loadRoomList only builds section headers for that
     * cursor.
     */
    private var nextCursor = ""
    override fun onCleared() {
        // If PatchProxy.applyVoid returns true, the method returns at once and skips its body; the
        // other methods guard their bodies the same way.
        if (PatchProxy.applyVoid(null, this, RalraVexViewModel::class.java, "3")) {
            return
        }
        super.onCleared()
        // Matches the register call in init; without it the bus would keep delivering events to a
        // cleared ViewModel.
        EventBus.getDefault().unregister(this)
        // Drops every request added below, so no callback can set LiveData after the ViewModel is
        // cleared.
        disposables.clear()
    }

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the value can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(
        event: IxreNixBattleInfoMessageModel
    ) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                RalraVexViewModel::class.java,
                "2"
            )
        ) {
            return
        }
        battleInfo.value = event.battleInfo ?: null
    }

    fun getBattleInfo(): MutableLiveData<IxreNixBattleInfoModel?> {
        return battleInfo
    }

    /** Takes the battle that the room info carries, as the battle-info messages do. */
    fun updateRoomInfo(info: RoomInfo?) {
        battleInfo.value = info?.roomBattleInfo
    }

    fun getBattleInfoList(): MutableLiveData<List<RalraVexCreateInfo>?> {
        return createInfoList
    }

    fun getInviteStatus(): MutableLiveData<RalraVexInviteStatus?> {
        return inviteStatus
    }

    fun getAgreeBattle(): MutableLiveData<Boolean?> {
        return agreeBattle
    }

    fun getBattleRecoSetting(): MutableLiveData<BattleRecoSetting?> {
        return battleRecoSetting
    }

    fun loadRoomList(
        cursor: String
    ) {
        if (PatchProxy.applyVoidOneRefs(cursor, this, RalraVexViewModel::class.java, "6")) {
            return
        }
        val roomId = IxreNixManager.getInstance().roomId
        disposables.add(
            ServiceRegistry.getRoomService().getBattleRecoUsers(cursor, roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val result = it
                    // Example: a first page with 2 friends and 3 recoUsers and hasMore false gives
                    // header(1, onlineCount 2), friend(2), friend(2), header(3), three reco(4)
                    // entries and footer(5), which is 9 items.
                    val listTotal = mutableListOf<RalraVexCreateInfo>()
                    // first page starts with the section headers, later pages append to the current list
                    if (cursor == "") {
                        if (!result.friends.isNullOrEmpty()) {
                            listTotal.add(
                                RalraVexCreateInfo().apply {
                                    this.itemType =
                                        TYPE_RECO
                                    this.onlineCount = result.friends.size
                                })
                            result.friends.forEach {
                                listTotal.add(it.apply { this.itemType = 2 })
                            }
                        }
                        if (!result.recoUsers.isNullOrEmpty()) {
                            listTotal.add(
                                RalraVexCreateInfo().apply {
                                    this.itemType = 3
                                })
                        }
                    } else {
                        // Later pages copy the published list and add only recoUsers; friends in a
                        // later response are ignored.
                        this.createInfoList.value?.run { listTotal.addAll(this) }
                    }
                    result.recoUsers?.forEach {
                        listTotal.add(it.apply { this.itemType = 4 })
                    }
                    // A null cursor becomes "", which a later loadMore would send as a first-page
                    // request.
                    nextCursor = result.nextCursor ?: ""
                    hasMore = result.hasMore()
                    agreeBattle.value = result.agreeBattle
                    battleRecoSetting.value =
                        BattleRecoSetting().apply {
                            disableBattleFriend = result.disableBattleFriend
                            disableBattleReco = result.disableBattleReco
                        }
                    // The type-5 entry closes a non-empty last page; an empty first page is
                    // published as an empty list with no footer.
                    if (listTotal.isNotEmpty() && !hasMore) {
                        listTotal.add(
                            RalraVexCreateInfo().apply {
                                this.itemType =
                                    5
                            })
                    }
                    this.createInfoList.value = listTotal
                    loading = false
                }, {
                    ErrorManager.handleError(it)
                    loading = false
                })
        )
    }

    fun refresh() {
        if (PatchProxy.applyVoid(null, this, RalraVexViewModel::class.java, "4")) {
            return
        }
        // Ignores a refresh while any page is loading, so a first page and a later page never
        // overwrite each other's result.
        if (loading) return
        loading = true
        loadRoomList("")
    }

    fun loadMore() {
        if (PatchProxy.applyVoid(null, this, RalraVexViewModel::class.java, "5")) {
            return
        }
        // Does nothing before the first page has loaded, because hasMore starts false.
        if (loading || !hasMore) return
        loading = true
        loadRoomList(nextCursor)
    }

    fun inviteUser(
        ralraVexCreateInfo: RalraVexCreateInfo,
        agree: Boolean
    ) {
        if (PatchProxy.isSupport(RalraVexViewModel::class.java) &&
            PatchProxy.applyVoidTwoRefs(
                ralraVexCreateInfo,
                agree,
                this,
                RalraVexViewModel::class.java,
                "7"
            )
        ) {
            return
        }
        disposables.add(
            ServiceRegistry.getRoomService().inviteBattle(HashMap<String, Any?>().apply {
                this["roomId"] = IxreNixManager.getInstance().roomId
                this["targetUid"] = ralraVexCreateInfo.userId
                this["cid"] = ralraVexCreateInfo.cid
                // Sends the agreeBattle key only when agree is true, and then as the string "1";
                // otherwise the key is omitted.
                if (agree) {
                    this["agreeBattle"] = "1"
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                IxreNixLogger.logText("hall battle tryToInvite success: uiStyle:0 targetUid:${ralraVexCreateInfo.userId}")
                ToastUtil.showToast(R.string.ktv_room_battle_send_invite)
                // Publishes the server response with its userId replaced by the invited user's id,
                // so observers can match it to a list item.
                inviteStatus.value = it.apply {
                    this.userId = ralraVexCreateInfo.userId
                }
            }, {
                // On failure inviteStatus is left unchanged; the error is only logged and passed
                // to ErrorManager.
                IxreNixLogger.logText("hall battle tryToInvite fail: uiStyle:0 userId:${ralraVexCreateInfo.userId}  error:${it?.message}")
                ErrorManager.handleError(it)
            })
        )
    }

    fun followUser(
        ralraVexCreateInfo: RalraVexCreateInfo
    ) {
        if (PatchProxy.applyVoidOneRefs(ralraVexCreateInfo, this, RalraVexViewModel::class.java, "8")) {
            return
        }
        disposables.add(
            ServiceRegistry.getRoomService()
                .unsubscribePk(HashMap<String, Any?>().apply { this["userId"] = ralraVexCreateInfo.userId })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Set only after the request succeeds; on error the value stays unchanged.
                    invitedUserId.value = ralraVexCreateInfo.userId
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    companion object {
        const val TYPE_NORMAL = 0
        /**
         * The first-page friends header uses this type; the other item types in loadRoomList are
         * the literals 2 to 5.
         */
        const val TYPE_RECO = 1
    }
}
