/*
 * Backs the screen for forming a multi-PK team. It pages the invite candidates into one flat list
 * of typed rows, sends invites and relays invite rejections that arrive through EventBus.
 * loadFirstPage and loadMore start getNextBoxHistory, and the loading and hasMore flags guard
 * them; the response callbacks update both flags. nextCursor carries the paging position from one
 * call to the next. The instance registers with EventBus in init and unregisters in onCleared.
 */
package com.kwai.hisense.live.module.room.priletec.v2.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.data.constants.KtvPrileTecMode
import com.kwai.hisense.live.data.model.message.MultiPrileTecRejectMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfo
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network3.ErrorManager
import java.util.HashMap

class PrileTecV2CreateViewModel : BaseViewModel() {
    /**
     * Set by the two load methods and cleared in both callbacks, so a new load is refused while a
     * loadFirstPage or loadMore request is still pending.
     */
    private var loading = false
    private var hasMore = false
    var itemList = MutableLiveData<List<PrileTecCreateInfo>>()
    var inviteStatus = MutableLiveData<PrileTecCreateInfo.MultiPkInviteStatus>()
    var rejectedInviteId = MutableLiveData<String>()
    private var nextCursor: String = ""
    var pkMode = KtvPrileTecMode.PK_MODE_2V2

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * An empty cursor builds the first page. It adds a friends header (type 2, holding the friend
     * count), then each friend as type 3, then a recommendation header (type 4) when there are
     * recommended users. Any other cursor starts from the rows already shown. In both cases
     * recommended users follow as type 5, plus an end row (type 6) when there is no more. Example:
     * 2 friends, 3 recommended users and hasMore false give types [2,3,3,4,5,5,5,6].
     */
    fun getNextBoxHistory(nextCursor: String) {
        if (PatchProxy.applyVoidOneRefs(nextCursor, this, PrileTecV2CreateViewModel::class.java, "8")) {
            return
        }
        disposables.add(IxreNixDataClient.dataClient.getMultiPkInviteList(nextCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (PatchProxy.applyVoidOneRefs(it, this, PrileTecV2CreateViewModel::class.java, "1")) {
                    return@subscribe
                }
                val resultList = mutableListOf<PrileTecCreateInfo>()
                // Here nextCursor is the parameter, which shadows the field; the field is written
                // through this.nextCursor below.
                if (nextCursor == "") {
                    if (it.friends?.isNotEmpty() == true) {
                        //房间在线头部
                        val headerInfo = PrileTecCreateInfo().apply {
                            itemType = 2
                            onlineCount = it.friends?.size ?: 0
                        }
                        resultList.add(headerInfo)
                        it.friends?.forEach { it ->
                            it.itemType = 3
                            resultList.add(it)
                        }
                    }
                    if (it.recoUsers?.isNotEmpty() == true) {
                        //推荐用户头部
                        val headerInfo = PrileTecCreateInfo().apply {
                            itemType = 4
                        }
                        resultList.add(headerInfo)
                    }
                } else {
                    // Later pages copy the existing rows, headers included, and append the new
                    // recommended users after them.
                    itemList.value?.let { list -> resultList.addAll(list) }
                }

                it.recoUsers?.forEach { model ->
                    model.itemType = 5
                    resultList.add(model)
                }
                this.nextCursor = it.nextCursor ?: ""
                hasMore = it.hasMore()

                // An empty result gets no end row.
                if (resultList.isNotEmpty() && !hasMore) {
                    val endInfo = PrileTecCreateInfo().apply {
                        itemType = 6
                    }
                    resultList.add(endInfo)
                }
                itemList.value = resultList
                loading = false
            }, {
                if (PatchProxy.applyVoidOneRefs(it, this, PrileTecV2CreateViewModel::class.java, "1")) {
                    return@subscribe
                }
                ErrorManager.handleError(it)
                // A failure clears loading but leaves nextCursor and hasMore as they were, so the
                // next loadMore asks for the same cursor again.
                loading = false
            }))
    }

    fun initFromArguments(arguments: Bundle) {
        if (PatchProxy.applyVoidOneRefs(arguments, this, PrileTecV2CreateViewModel::class.java, "4")) {
            return
        }
        // Bundle.getInt returns 0 when "type" is absent, and that 0 is passed to fromValue.
        val pkMode = arguments.getInt("type")
        this.pkMode = KtvPrileTecMode.fromValue(pkMode)
    }

    fun inviteToTeam(info: PrileTecCreateInfo, teammate: Boolean) {
        if (PatchProxy.isSupport(PrileTecV2CreateViewModel::class.java) && PatchProxy.applyVoidTwoRefs(info,
                teammate,
                this,
                PrileTecV2CreateViewModel::class.java,
                "9")) {
            return
        }
        // userId is taken from info.cid and targetUid from info.userId; teammate is sent as 1 or
        // 0.
        val map = HashMap<String, Any>()
        map["userId"] = info.cid
        map["targetUid"] = info.userId
        map["teammate"] = if (teammate) 1 else 0

        disposables.add(IxreNixDataClient.dataClient.inviteMultiPk(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (PatchProxy.applyVoidOneRefs(it, this, PrileTecV2CreateViewModel::class.java, "1")) {
                    return@subscribe
                }
                ToastUtil.showToast("已发送邀请")
                // The response is stamped with the invitee's userId before it is published, so
                // observers can match the status to a row.
                inviteStatus.value = it.apply { it.userId = info.userId }
            }, {
                if (PatchProxy.applyVoidOneRefs(it, this, PrileTecV2CreateViewModel::class.java, "1")) {
                    return@subscribe
                }
                ErrorManager.handleError(it)
            }))
    }

    fun loadMore() {
        if (PatchProxy.applyVoid(null, this, PrileTecV2CreateViewModel::class.java, "7")) {
            return
        }
        // hasMore starts false, so loadMore does nothing until a page has arrived that reports
        // more data.
        if (loading || !hasMore) {
            return
        }
        loading = true
        getNextBoxHistory(nextCursor)
    }

    fun loadFirstPage() {
        if (PatchProxy.applyVoid(null, this, PrileTecV2CreateViewModel::class.java, "6")) {
            return
        }
        // Only loading is checked here, so the first page can be reloaded after the list has
        // ended; the result replaces the whole list.
        if (loading) {
            return
        }
        loading = true
        getNextBoxHistory("")
    }


    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, PrileTecV2CreateViewModel::class.java, "5")) {
            return
        }
        super.onCleared()

        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MultiPrileTecRejectMessageModel) {
        if (PatchProxy.applyVoidOneRefs(event, this, PrileTecV2CreateViewModel::class.java, "10")) {
            return
        }
        rejectedInviteId.value = event.inviteId
        // Active observers receive the id and then null. The stored value ends as null, so an
        // observer that attaches later does not get a stale rejection, and observers have to
        // ignore null.
        rejectedInviteId.value = null
    }
}
