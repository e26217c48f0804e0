/*
 * Loads a group's members in two steps: it fetches the member ids for a page, then fetches full
 * records for those ids, and publishes them as a pair of the manager list and a flat display
 * payload. Kick-out, vice-captain and captain-handover actions call the API and, on success, post
 * RefreshDrabeFenDetailEvent so the detail screen reloads. The view model registers with EventBus
 * when created and unregisters in onCleared. FollowEvent updates matching members in place and
 * emits the affected entries through filteredMemberLiveData. bandId comes from initArguments, so
 * that call should come before any request.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.member.viewmodel

import account.AuthInfoManager
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.event.RefreshDrabeFenDetailEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import app.network3.ErrorManager
import follow.FollowService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import model.DrabeFenMemberIdsResponse
import model.DrabeFenMemberListResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class DrabeFenMemberViewModel : ViewModel() {
    /**
     * The first holds only manager records; the second is the payload, whose first entry is that
     * same manager list followed by each ordinary member record.
     */
    val memberListLiveData = MutableLiveData<Pair<List<DrabeFenMemberInfo>, ArrayList<Any>>>()
    /**
     * Holds only the payload entries that contain the user targeted by the latest FollowEvent.
     */
    val filteredMemberLiveData = MutableLiveData<List<Any>>()

    val disposables = CompositeDisposable()
    var bandId: String? = ""
    /**
     * Page number sent with the member-id request.
     */
    var pageNum = 0
    var sortKey: String = "按活跃天数"

    /**
     * Scans only the manager list; the return inside map leaves the function at the first entry
     * matching the current user. A user listed only among ordinary members, or no list yet, falls
     * back to AuthInfoManager.
     */
    fun isCaptain(): Boolean {
        memberListLiveData.value?.first?.map {
            if (it.userId == AuthInfoManager.userId) {
                return it.captain
            }
        }

        return AuthInfoManager.isCaptain
    }

    /**
     * Same lookup as isCaptain, reading the vice-captain flag instead.
     */
    fun isViceCaptain(): Boolean {
        memberListLiveData.value?.first?.map {
            if (it.userId == AuthInfoManager.userId) {
                return it.viceCaptain
            }
        }

        return AuthInfoManager.isViceCaptain
    }

    init {
        // Needed for onFollowEvent to be called; balanced by unregister in onCleared.
        EventBus.getDefault().register(this)
    }

    fun initArguments(bundle: Bundle?) {
        bundle ?: return
        // Becomes null if the key is missing, which makes every member action return without
        // sending a request.
        bandId = bundle.getString("extra_id")
    }

    fun refreshList(pageNum: Int, sortKey: String?) {
        // A null sort key leaves the paging state untouched and sends no request.
        sortKey ?: return
        this.pageNum = pageNum
        this.sortKey = sortKey
        requestMemberList()
    }

    @SuppressLint("CheckResult")
    fun requestMemberList() {
        // First stage: the id response is handed to the overload below on the main thread; errors
        // go to ErrorManager and leave the LiveData unchanged.
        disposables.add(DrabeFenDataService.getApiService().getDrabeFenMemberIds(bandId, pageNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestMemberList(it)
            }, {
                ErrorManager.handleError(it)
            }))
    }

    @SuppressLint("CheckResult")
    fun requestMemberList(userIds: DrabeFenMemberIdsResponse?) {
        userIds ?: return
        val requestBody = HashMap<String, Any>()
        requestBody["bandId"] = bandId ?: ""
        // A missing id list is sent as an empty list rather than omitted.
        requestBody["userIds"] = userIds.userIds ?: emptyList<String>()
        disposables.add(DrabeFenDataService.getApiService()
            .getDrabeFenMemberList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                postMemberList(it)
            }, {
                ErrorManager.handleError(it)
            }))
    }

    // The first entry of the payload groups the managers; the other members follow one by one.
    fun postMemberList(memberList: DrabeFenMemberListResponse?) {
        memberList ?: return
        var userInfoList = memberList.members
        userInfoList ?: return
        // An empty member list publishes nothing, even when managers exist, so the previous value
        // stays shown.
        userInfoList.takeIf { it.isNotEmpty() } ?: return
        val memberInfoList =
            arrayListOf<DrabeFenMemberInfo>()

        memberList.managers?.apply { memberInfoList.addAll(this) }
        // Example: 2 managers and 3 members give a payload of 4 entries: the manager list, then
        // the three members.
        val payloadList = arrayListOf<Any>().apply {
            add(memberInfoList)
            if (userInfoList.isNotEmpty()) {
                addAll(userInfoList)
            }
        }
        // Safe to set directly because the response is observed on the main thread.
        memberListLiveData.value = Pair(memberInfoList, payloadList)

    }

    @SuppressLint("CheckResult")
    fun kickOutMember(memberInfo: DrabeFenMemberInfo, successCallback: () -> Unit) {
        val requestBody = HashMap<String, Any>()
        // A null bandId returns before any request, and the callback is never invoked.
        requestBody["bandId"] = bandId ?: return
        requestBody["userId"] = memberInfo.userId
        DrabeFenDataService.getApiService()
            .kickOffDrabeFenMember(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
                successCallback.invoke()
            }, { ErrorManager.handleError(it) })
    }

    /**
     * The callback gets (1, "") on success and (803, server message) for an ApiError with code
     * 803. Other errors go only to ErrorManager and never reach the callback.
     */
    fun setManager(memberInfo: DrabeFenMemberInfo, resultCallback: (result: Pair<Int, String>) -> Unit) {
        val requestBody = HashMap<String, Any>()
        requestBody["bandId"] = bandId ?: return
        requestBody["userId"] = memberInfo.userId
        requestBody["cancel"] = false
        DrabeFenDataService.getApiService()
            .setViceCaptain(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                resultCallback.invoke(Pair(1, ""))
                EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
            }, {
                if (it is ApiError && it.errorCode == 803) {
                    resultCallback.invoke(Pair(803, it.message ?: ""))
                } else {
                    ErrorManager.handleError(it)
                }
            })
    }

    /**
     * Uses the same endpoint as setManager with cancel set to true. The callback gets true on
     * success, before the refresh event is posted, and false on any error.
     */
    fun removeManager(memberInfo: DrabeFenMemberInfo, resultCallback: (result: Boolean) -> Unit) {
        val requestBody = HashMap<String, Any>()
        requestBody["bandId"] = bandId ?: return
        requestBody["userId"] = memberInfo.userId
        requestBody["cancel"] = true
        DrabeFenDataService.getApiService()
            .setViceCaptain(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                resultCallback.invoke(true)
                EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
            }, {
                resultCallback.invoke(false)
                ErrorManager.handleError(it)
            })
    }

    /**
     * The callback gets true on success and false on any error; success also posts the detail
     * refresh event.
     */
    fun turnOverCaptain(memberInfo: DrabeFenMemberInfo, resultCallback: (result: Boolean) -> Unit) {
        val requestBody = HashMap<String, Any>()
        requestBody["bandId"] = bandId ?: return
        requestBody["userId"] = memberInfo.userId
        DrabeFenDataService.getApiService()
            .deliverCaptain(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                resultCallback.invoke(true)
                EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
            }, {
                resultCallback.invoke(false)
                ErrorManager.handleError(it)
            })
    }

    fun doFollow(teamInfo: DrabeFenMemberInfo, resultCallback: (result: Boolean) -> Unit) {
        val bundle = Bundle()
        bundle.putString("author_id", teamInfo.userId)
        // Reports the follow tap with the target user as author_id before the follow request is
        // made.
        KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", bundle)
        ServiceLocator.getService(FollowService::class.java).followUser(
            disposables,
            teamInfo.userId,
            "",
            { isFollowed: Boolean, _: Any? ->
                resultCallback.invoke(isFollowed)
            },
            "",
            "", ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        // The member-list and follow requests are added to this container.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // Events without a target user id are ignored.
        if (TextUtils.isEmpty(event.mTargetUserId)) {
            return
        }

        // filter
        val pair = memberListLiveData.value
        // Entries that are lists, which is the manager group, are scanned until the first match.
        // Single entries are compared directly. The matching record's followStatus is replaced in
        // place, so the objects held by memberListLiveData change without that LiveData being
        // re-emitted.
        val userList = pair?.run {
            val userList = second ?: return@run null
            val filteredList = ArrayList<Any>()
            userList.forEach {
                var isTarget = false
                if (it is List<*>) {
                    for (item in it) {
                        item as DrabeFenMemberInfo
                        isTarget = item.userId == event.mTargetUserId
                        if (isTarget) {
                            item.followStatus = ServiceLocator.getService(FollowService::class.java)
                                .updateFollowStatus(event.isFollowed, item.followStatus)
                            break
                        }
                    }
                } else {
                    val item = it as DrabeFenMemberInfo
                    isTarget = item.userId == event.mTargetUserId
                    if (isTarget) {
                        item.followStatus = ServiceLocator.getService(FollowService::class.java)
                            .updateFollowStatus(event.isFollowed, item.followStatus)
                    }
                }
                if (isTarget) {
                    // When the match is inside the manager group, the whole group list is added,
                    // not just the single record.
                    filteredList.add(it)
                }
            }
            filteredList
        }
        // Nothing is emitted when no entry matched.
        if (userList.isNullOrEmpty()) {
            return
        }
        filteredMemberLiveData.value = userList
    }
}
