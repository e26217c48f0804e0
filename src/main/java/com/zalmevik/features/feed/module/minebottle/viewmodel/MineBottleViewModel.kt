/*
 * Keeps the user's bottle list and the index of the bottle in use, loads it from FeedDataClient,
 * deletes bottles and marks one in use, and publishes each result through LiveData. Every request
 * runs on the io scheduler, handles its result on the main thread, and is tracked with
 * addDisposable. The instance registers with the default EventBus on creation and unregisters in
 * onCleared, forwarding profile task updates to KrnEventBus. replaceParams turns incoming page
 * parameters into one-shot flags.
 */
package com.zalmevik.features.feed.module.minebottle.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.model.BottleDetailModel
import com.zalmevik.framework.common.model.event.UserProfileTaskUpdateEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.viewmodel.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jsonutil.JsonUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import krn.event.KrnEventBus

import app.network3.ErrorManager

class MineBottleViewModel : BaseViewModel() {

    init {
        // Paired with the unregister in onCleared; without it the default bus would keep a
        // reference to this ViewModel after it is cleared.
        EventBus.getDefault().register(this)
    }

    private val bottles = MutableLiveData<ArrayList<BottleDetailModel>>()
    private val deletedVersion = MutableLiveData<String>()
    private val inUseChanged = MutableLiveData<Boolean>()
    private val extraParamsFlag = MutableLiveData<Int>()
    private val openCreateBottleFlag = MutableLiveData<Int>()
    private val inUseIndex = MutableLiveData<Int>()
    /**
     * -1 means nothing selected; deleteBottle moves it when an entry is removed.
     */
    var selectedIndex = -1

    val params = HashMap<String, String>()

    val inUseIndexLiveData get() = inUseIndex

    val deletedVersionLiveData get() = deletedVersion

    fun getBottlesLiveData(): MutableLiveData<ArrayList<BottleDetailModel>> {
        return bottles
    }

    val extraParamsLiveData: MutableLiveData<Int> get() = extraParamsFlag

    val openCreateBottleLiveData: MutableLiveData<Int> get() = openCreateBottleFlag

    fun getInUseChangedLiveData() = inUseChanged

    fun deleteBottle(detailModel: BottleDetailModel) {
        addDisposable(
            FeedDataClient.rxService.deleteBottle(HashMap<String, String>().apply {
                this["publishVersion"] = detailModel.publishVersion
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("删除成功")
                    val index = bottles.value?.indexOfFirst {
                        detailModel.publishVersion == it.publishVersion
                    } ?: -1
                    // Read before removal so the deleted position can be compared with the in-use
                    // position.
                    val selected = inUseIndex.value
                    bottles.value?.let {
                        if (index > -1) {
                            // Size is taken before removal: with 3 bottles, selectedIndex 0 and
                            // index 1 deleted, selectedIndex becomes 1, the former third bottle;
                            // deleting index 2 resets it to 0.
                            if (selectedIndex < index) {
                                selectedIndex = index
                            }
                            if (index >= it.size - 1) {
                                selectedIndex = 0
                            }
                        }
                    }
                    if (selected != null && index == selected) {
                        inUseChanged.postValue(true)
                    }
                    // The list is changed in place below and bottles is not posted again, so
                    // observers learn of the deletion through this version.
                    deletedVersion.postValue(detailModel.publishVersion)
                    if (index > -1) {
                        bottles.value?.removeAt(index)
                    }
                    // Recomputed after removal because later positions have shifted; posts -1 when
                    // no remaining bottle is in use.
                    refreshInUseIndex()
                    KrnEventBus.sendEvent("hisense_rn_bottle_need_refresh_mine", HashMap())
                }) {
                    ErrorManager.handleError(it)
                }
        )
    }

    fun requestMineBottle() {
        addDisposable(FeedDataClient.rxService.getMineBottleV2().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ myBottleInfo ->
                val mineBottles = ArrayList<BottleDetailModel>()
                // If several bottles are flagged, each index is posted and the latest pending one
                // wins; a null list posts an empty list and leaves inUseIndex unchanged.
                myBottleInfo.bottles?.forEachIndexed { index, bottleDetailModel ->
                    if (bottleDetailModel.inUse) {
                        inUseIndex.postValue(index)
                    }
                    mineBottles.add(bottleDetailModel)
                }
                bottles.postValue(mineBottles)
            }) {
                ErrorManager.handleError(it)
            })
    }

    /**
     * The target is found by version; the index argument is ignored.
     */
    fun setBottleInUse(version: String, @Suppress("UNUSED_PARAMETER") index: Int) {
        addDisposable(FeedDataClient.rxService.setBottleInUse(HashMap<String, String>().apply {
            this["publishVersion"] = version
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                ToastUtil.showToast("设置成功")
                val curBottle =
                    bottles.value?.firstOrNull { version == it.publishVersion }
                // When no loaded bottle has this version, no flags change, but the index is still
                // refreshed and inUseChanged still posted.
                curBottle?.let {
                    bottles.value?.forEach {
                        it.inUse = false
                    }
                    curBottle.inUse = true
                }
                refreshInUseIndex()
                inUseChanged.postValue(true)
            }) {
                ErrorManager.handleError(it)
            })
    }

    private fun refreshInUseIndex() {
        val index =
            bottles.value?.indexOfFirst { it.inUse } ?: -1
        inUseIndex.postValue(index)
    }

    fun replaceParams(tmpParams: Map<String, String>?) {
        // Each call replaces all earlier parameters; null leaves the map empty.
        params.clear()
        tmpParams?.let {
            params.putAll(it)
        }
        // Consumed here so the create-bottle flag fires once and is not counted as an extra
        // parameter.
        if (params["openCreateBottle"] == "1") {
            params.remove("openCreateBottle")
            openCreateBottleFlag.postValue(1)
        }
        params.remove("tab")
        // Posts only when parameters other than openCreateBottle and tab remain.
        if (params.size > 0) {
            extraParamsFlag.postValue(1)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileTaskUpdate(event: UserProfileTaskUpdateEvent?) {
        // Null events or events without a task result are dropped.
        if (event?.updateTaskResult == null) return
        HashMap<String, String>().apply {
            // The task result is serialized to JSON and sent with type 4.
            this["tagInfo"] = JsonUtil.getInstance().toJson(event.updateTaskResult)
            this["type"] = "4"
        }.let {
            KrnEventBus.sendEvent("hisense_rn_eidt_user_info", it)
        }
    }

}
