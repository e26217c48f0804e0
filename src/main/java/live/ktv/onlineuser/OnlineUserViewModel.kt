/*
 * Loads the current room's online users in pages and publishes each page through onlineUsers.
 * prepareData fetches the full id list for the room, stores it in userIds, resets offset and
 * starts the first page. loadUsers takes the next slice of up to PAGE_SIZE ids from
 * getUnloadedUserIds, fetches those users' profiles, and advances offset by lastLoadCount.
 * isLoading, offset and lastLoadCount are shared between these calls, and the subscribers update
 * them on the main thread.
 */
package live.ktv.onlineuser

import app.account.AccountHolder
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.room.api2.ServiceRegistry

class OnlineUserViewModel : ViewModel() {

    /**
     * Each successful page replaces the previous value rather than adding to it, and the first
     * page (offset 0) starts with a placeholder user whose userId is "-1".
     */
    val onlineUsers: MutableLiveData<List<IxreNixUser>> = MutableLiveData()

    private val userIds: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Index into userIds where the next page starts.
     */
    private var offset: Int = 0
    private var isLoading = false
    /**
     * Size of the slice last taken by getUnloadedUserIds. The current user is counted here before
     * being filtered out, so offset always moves past the whole slice.
     */
    private var lastLoadCount = 0

    fun prepareData() {
        val roomId = IxreNixManager.getInstance().roomId
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        ServiceRegistry.getRoomService().getAllUserIds(roomId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer onNext@{ response ->
                offset = 0
                // offset has just been reset, so a new id list always pages from its start. An
                // empty list clears userIds and skips loadUsers.
                if (response.userIds.isNullOrEmpty()) {
                    userIds.value = ArrayList()
                    return@onNext
                }
                userIds.value = response.userIds
                loadUsers()
            }, Consumer { throwable ->
                val reporter = ServiceLocator.getProvider(AppFeatureApi::class.java).get() as AppFeatureApi?
                reporter?.showError(throwable)
            })
    }

    fun loadUsers() {
        if (isLoading || !canLoadMore()) {
            return
        }
        val params: MutableMap<String?, Any?> = HashMap()
        val unLoadedUserIds = getUnloadedUserIds()
        if (unLoadedUserIds.isEmpty()) {
            return
        }
        val roomId = IxreNixManager.getInstance().roomId
        params["roomId"] = roomId
        params["userIds"] = unLoadedUserIds
        // Set before the request and cleared on both success and error, so a second loadUsers call
        // is ignored while one is in flight.
        isLoading = true
        ServiceRegistry.getRoomService().getRoomUsers(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer onNext@{ res ->
                val mData: MutableList<IxreNixUser> = ArrayList()
                // 第一页在列表头部插入一个占位用户
                if (offset == 0) {
                    val user = IxreNixUser()
                    user.userId = "-1"
                    mData.add(user)
                }

                mData.addAll(res.users)

                // With 65 ids, successive pages move offset 0 → 30 → 60 → 65, with lastLoadCount
                // being 30, 30, then 5.
                offset += lastLoadCount
                onlineUsers.value = mData
                isLoading = false
            }, Consumer { throwable ->
                val reporter = ServiceLocator.getProvider(AppFeatureApi::class.java).get() as AppFeatureApi?
                reporter?.showError(throwable)
                isLoading = false
            })
    }

    fun getUnloadedUserIds(): List<String> {
        val unLoadedUserIds: MutableList<String> = ArrayList()
        if (userIds.value.isNullOrEmpty()) {
            return unLoadedUserIds
        }
        // The slice is clamped to the list end. For example, offset 60 with 65 ids gives toIndex
        // 65 and lastLoadCount 5.
        val toIndex = Math.min(offset + PAGE_SIZE, userIds.value!!.size)
        lastLoadCount = toIndex - offset
        for (i in offset until toIndex) {
            if (userIds.value!![i] != AccountHolder.getUserId()) {
                unLoadedUserIds.add(userIds.value!![i])
            }
        }
        return unLoadedUserIds
    }

    fun canLoadMore(): Boolean {
        // When offset equals the size, this still returns true. loadUsers then stops because
        // getUnloadedUserIds returns an empty list.
        return !(userIds.value.isNullOrEmpty() || userIds.value!!.size < offset)
    }

    fun loadMore() {
        loadUsers()
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
