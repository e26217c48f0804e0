/*
 * Pages the online users of the current room. prepareData fetches every user id and the member
 * count, then loadUserList asks the room service for user details 30 ids at a time. The paging
 * state is shared between these methods: getNextUserIdPage slices the next page starting at offset
 * and records its size in lastLoadedCount, and the success callback advances offset by that
 * amount. isLoading stops a new page request while one is running. prepareData must run first,
 * because with no ids hasMoreUsers is false and no page is requested.
 */
package live.onlineuser

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.onlinelist.model.OnLineUserIdsResponse
import com.kwai.hisense.live.module.room.onlinelist.model.OnLineUserListResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import service.ServiceLocator

class OnlineUserViewModel : ViewModel() {
    /**
     * True from the start of a page request until its success or error callback; loadUserList
     * returns early while it is set, so no second page request starts during one.
     */
    private var isLoading = false
    /**
     * Index in the id list where the next page starts; prepareData resets it to 0 and only a
     * successful page response moves it forward.
     */
    private var offset = 0

    //上一次请求列表的数量
    private var lastLoadedCount = 0

    //roomuser list
    private val userListLiveData: MutableLiveData<List<IxreNixUser>> = MutableLiveData()

    //在线人数
    private val memberCountLiveData: MutableLiveData<Int> = MutableLiveData()

    //roomuserIds list
    private val userIdsLiveData: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * The getters hand out the MutableLiveData itself, so callers can observe it and can also set
     * its value.
     */
    fun getMemberCountLiveData(): MutableLiveData<Int> {
        return memberCountLiveData
    }

    fun getUserIdsLiveData(): MutableLiveData<List<String>> {
        return userIdsLiveData
    }

    fun getUserListLiveData(): MutableLiveData<List<IxreNixUser>> {
        return userListLiveData
    }

    //获取一页的userIds
    fun getNextUserIdPage(): MutableList<String> {
        val proxyResult = PatchProxy.apply(null, this, OnlineUserViewModel::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as MutableList<String>
        }
        val userIds = ArrayList<String>()
        userIdsLiveData.value?.run {
            if (isEmpty()) return@run
            // E.g. 75 ids with offset 60 give end 75, lastLoadedCount 15 and ids 60 to 74; a null
            // or empty id list yields an empty page and leaves lastLoadedCount as it was.
            val  end = (offset + PAGE_SIZE).coerceAtMost(userIdsLiveData.value!!.size)
            // lastLoadedCount is added to offset only when the request succeeds, so after an error
            // the same page is requested again.
            lastLoadedCount = end - offset
            for (i in offset until end) {
                userIds.add(userIdsLiveData.value!![i])
            }
        }
        return userIds
    }

    fun loadUserList() {
        if (PatchProxy.applyVoid(null, this, OnlineUserViewModel::class.java, "2")) {
            return
        }
        if (isLoading||!hasMoreUsers()) {
            return
        }
        val params: MutableMap<String, Any> = HashMap()
        val userIds = getNextUserIdPage()
        // An empty page, such as when offset has reached the end of the ids, ends loading without
        // a request and without setting isLoading.
        if (userIds.isEmpty()) {
            return
        }
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["userIds"] = userIds
        // Set before subscribing and cleared in both callbacks, so an error does not block later
        // calls.
        isLoading = true
        ServiceRegistry.getRoomService().getRoomUsers(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLineUserListResponse: OnLineUserListResponse ->
                offset += lastLoadedCount
                // The LiveData gets only this page's users, replacing the previous page rather
                // than adding to it.
                userListLiveData.value = onLineUserListResponse.users
                isLoading = false
            }) { throwable: Throwable ->
                ServiceLocator.get(AppFeatureApi::class.java)
                    ?.showError(throwable)
                isLoading = false
            }
    }

    fun hasMoreUsers(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, OnlineUserViewModel::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        // True for any non-empty id list whose size is at least offset, including offset equal to
        // size; loadUserList then gets an empty page and stops.
        return if (userIdsLiveData.value != null && userIdsLiveData.value!!.isNotEmpty()
            && userIdsLiveData.value!!.size >= offset
        ) {
            true
        } else {
            false
        }
    }

    fun loadMore() {
        if (PatchProxy.applyVoid(null, this, OnlineUserViewModel::class.java, "5")) {
            return
        }
        // Goes through the same isLoading and empty-page checks as the first page.
        loadUserList()
    }

    fun prepareData() {
        if (PatchProxy.applyVoid(null, this, OnlineUserViewModel::class.java, "1")) {
            return
        }
        val roomId = IxreNixManager.getInstance().roomId
        // Without a room id no request is made and all three LiveData keep their values.
        if (TextUtils.isEmpty(roomId)) return
        ServiceRegistry.getRoomService().getAllUserIds(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLineUserIdsResponse: OnLineUserIdsResponse ->
                offset = 0
                // offset is reset before the new ids are stored, so paging restarts at the first
                // id; with no ids the list is set empty, the count is still published, and no user
                // request follows.
                if (onLineUserIdsResponse.userIds.isNullOrEmpty()) {
                    //没有在线人员
                    userIdsLiveData.value = ArrayList()
                    memberCountLiveData.value = onLineUserIdsResponse.memberCount
                    return@subscribe
                }
                userIdsLiveData.value = onLineUserIdsResponse.userIds
                memberCountLiveData.value = onLineUserIdsResponse.memberCount
                // The first page is requested only if no earlier page request is still running,
                // since loadUserList returns while isLoading is set.
                loadUserList()
            }) { throwable: Throwable ->
                ServiceLocator.get(AppFeatureApi::class.java)
                    ?.showError(throwable)
            }
    }



    companion object {
        //每页请求的数量
        const val PAGE_SIZE = 30
    }
}
