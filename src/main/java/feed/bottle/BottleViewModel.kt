/*
 * Holds the user's bottle list as a view model and keeps LiveData fields in step with server calls
 * to load, delete and mark a bottle in use. Each request runs on the io scheduler and hands its
 * result to a companion callback on the main thread. Those callbacks edit the list in place, then
 * recompute inUseIndex from it. The instance registers with EventBus on creation and unregisters
 * in onCleared, and forwards profile task updates to KrnEventBus. Route parameters decide whether
 * a create request or a tab notice is posted.
 */
package feed.bottle

import androidx.lifecycle.MutableLiveData
import app.network3.ErrorManager
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.model.BottleDetailModel
import com.zalmevik.features.feed.main.common.model.UserBottleListModel
import com.zalmevik.framework.common.model.event.UserProfileTaskUpdateEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import app.misc.GsonProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import krn.event.KrnEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.DisposableViewModel

class BottleViewModel : DisposableViewModel() {
    val bottleList = MutableLiveData<ArrayList<BottleDetailModel>>()
    val selectedVersion = MutableLiveData<String>()
    val bottleChanged = MutableLiveData<Boolean>()
    val tabNotice = MutableLiveData<Int>()
    val createBottleRequest = MutableLiveData<Int>()
    val inUseIndex = MutableLiveData<Int>()

    /**
     * Starts at -1 and is changed only by the delete callback, which may set it to the removed
     * position or to 0.
     */
    var selectedIndex = -1
    /**
     * Filled by updateRouteParams, which removes the "tab" and "openCreateBottle" keys before the
     * size check.
     */
    val routeParams = HashMap<String, String>()

    init {
        // Pairs with the unregister in onCleared so the bus stops delivering to a cleared
        // instance.
        EventBus.getDefault().register(this)
    }
    
    /**
     * The bottle is identified by publishVersion, and the delete callback matches the local entry
     * by the same field.
     */
    fun deleteBottle(detailModel: BottleDetailModel) {
        addDisposable(
                FeedDataClient.rxService.deleteBottle(hashMapOf(Pair("publishVersion", detailModel.publishVersion)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { onDeleteSuccess(this, detailModel, it) },
                                { onDeleteError(it) }
                        )
        )
    }

    fun loadBottles() {
        addDisposable(
                FeedDataClient.rxService.mineBottleV2
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { userBottleListModel -> onBottleListLoaded(this, userBottleListModel) },
                                { throwable -> onBottleListError(throwable) }
                        )
        )
    }

    /**
     * Identifies the bottle by version only; the success callback finds the matching entry again
     * by publishVersion.
     */
    fun markBottleInUse(version: String, position: Int) {
        addDisposable(
                FeedDataClient.rxService.setBottleInUse(hashMapOf(Pair("publishVersion", version)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { onSetInUseSuccess(this, version, it) },
                                { onSetInUseError(it) }
                        )
        )
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileTaskUpdate(event: UserProfileTaskUpdateEvent?) {
        // Returns without doing anything when either the event or its updateTaskResult is null.
        val updateTaskResult = event?.updateTaskResult ?: return
        val params = HashMap<String, String>()
        params.put("tagInfo", GsonProvider.getGson().toJson(updateTaskResult))
        params.put("type", "4")
        KrnEventBus.sendEvent("hisense_rn_eidt_user_info", params)
    }

    /**
     * Posts the position of the first bottle whose inUse is true, or -1 when the list is null or
     * no bottle is in use.
     */
    fun refreshInUseIndex() {
        val list = bottleList.value
        var index = -1
        if (list != null) {
            for ((i, bottleDetailModel) in list.withIndex()) {
                if (bottleDetailModel.inUse) {
                    index = i
                    break
                }
            }
        }
        inUseIndex.postValue(index)
    }

    /**
     * Example: {"openCreateBottle":"1","tab":"a"} posts createBottleRequest and leaves the map
     * empty, so no tabNotice is posted. {"tab":"a","id":"5"} posts tabNotice 1. A value of "0" for
     * openCreateBottle stays in the map and counts toward tabNotice.
     */
    fun updateRouteParams(params: Map<String, String>?) {
        routeParams.clear()
        params?.let { data ->
            routeParams.putAll(data)
        }
        val needCreate = routeParams["openCreateBottle"] == "1"
        if (needCreate) {
            routeParams.remove("openCreateBottle")
            createBottleRequest.postValue(1)
        }
        routeParams.remove("tab")
        if (routeParams.size > 0) {
            tabNotice.postValue(1)
        }

    }

    companion object {
        /**
         * Reads the in-use index and the position before removing anything, so both refer to the
         * list as it was before the delete.
         */
        private fun onDeleteSuccess(viewModel: BottleViewModel, detailModel: BottleDetailModel, result: NONE) {
            ToastUtil.showToast("\u5220\u9664\u6210\u529f")
            val index = viewModel.bottleList.value?.indexOfFirst { detailModel.publishVersion == it.publishVersion } ?: -1
            val inUse = viewModel.inUseIndex.value
            val list = viewModel.bottleList.value
            // Adjust the selected index relative to the removed position
            if (list != null && index > -1) {
                if (viewModel.selectedIndex < index) {
                    viewModel.selectedIndex = index
                }
                // Example: in a list of 3, deleting position 2 sets selectedIndex to 0, and
                // deleting position 1 while selectedIndex is 0 sets it to 1.
                if (index >= list.size - 1) {
                    viewModel.selectedIndex = 0
                }
            }
            // Flags bottleChanged only when the deleted bottle was the one in use.
            if (inUse != null && index == inUse) {
                viewModel.bottleChanged.postValue(true)
            }
            viewModel.selectedVersion.postValue(detailModel.publishVersion)
            if (index > -1) {
                // Removes the entry from the current list object in place rather than posting a
                // new list.
                viewModel.bottleList.value?.removeAt(index)
            }
            viewModel.refreshInUseIndex()
            KrnEventBus.sendEvent("hisense_rn_bottle_need_refresh_mine", HashMap<String, String>())
        }

        private fun onDeleteError(throwable: Throwable) {
            ErrorManager.handleError(throwable)
        }

        /**
         * A null bottles field yields an empty list. Each in-use entry posts its index, so the
         * last one posted is the one observers receive.
         */
        private fun onBottleListLoaded(viewModel: BottleViewModel, myBottleInfo: UserBottleListModel) {
            val list = ArrayList<BottleDetailModel>()
            myBottleInfo.bottles?.forEachIndexed { index, bottleDetailModel ->
                if (bottleDetailModel.inUse) {
                    viewModel.inUseIndex.postValue(index)
                }
                list.add(bottleDetailModel)
            }
            viewModel.bottleList.postValue(list)
        }

        private fun onBottleListError(throwable: Throwable) {
            ErrorManager.handleError(throwable)
        }

        private fun onSetInUseSuccess(viewModel: BottleViewModel, version: String, result: NONE) {
            ToastUtil.showToast("\u8bbe\u7f6e\u6210\u529f")
            val target = viewModel.bottleList.value?.firstOrNull { version == it.publishVersion }
            // Clears every inUse flag before setting the target so that at most one entry stays in
            // use. When no entry matches, the list is left as it is, but the index refresh and
            // bottleChanged still run.
            if (target != null) {
                viewModel.bottleList.value?.forEach { it.inUse = false }
                target.inUse = true
            }
            viewModel.refreshInUseIndex()
            viewModel.bottleChanged.postValue(true)
        }

        private fun onSetInUseError(throwable: Throwable) {
            ErrorManager.handleError(throwable)
        }
    }
}
