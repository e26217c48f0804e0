/*
 * Loads a group's member list page by page with RxJava. The first page becomes header sections for
 * the admin and the managers, followed by plain users; later pages carry users only, and both are
 * published through membersLiveData. readArguments must run before requestMemberList so that
 * groupId is set, and cursor holds the paging position shared by requestMemberList,
 * updateMemberList and hasMoreCursor. The view model registers with EventBus when created and
 * unregisters in onCleared. Follow changes posted elsewhere then update followStatus on the items
 * already loaded, and only the changed items are pushed through itemsLiveData.
 */
package com.kwai.hisense.features.social.im.module.group.members.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.hisense.features.social.im.IMDataService
import com.kwai.hisense.features.social.im.module.group.members.model.GroupMemberManager
import com.kwai.hisense.features.social.im.module.group.members.model.GroupMemberResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.analytics.KanasReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.bridge6.AppFeatureApi
import app.network3.ErrorManager
import com.zalmevik.framework.common.tools.hisense.util.CommonListener

class GroupMemberViewModel : ViewModel() {
    /**
     * The first value is the manager list; the second mixes GroupMemberManager sections and
     * DrabeFenMemberInfo users, and onFollowEvent depends on exactly those two kinds.
     */
    val membersLiveData =
        MutableLiveData<Pair<List<DrabeFenMemberInfo>, ArrayList<Any>>>()
    /**
     * Holds only the items whose follow status was just changed in onFollowEvent.
     */
    val itemsLiveData =
        MutableLiveData<List<Any>>()
    val memberCountLiveData = MutableLiveData<Int>()

    private val disposables = CompositeDisposable()

    private var extraId: String? = ""
    var groupId: String? = ""
        private set
    var groupType: String? = ""
        private set
    /**
     * Empty means no page has loaded yet, which requestMemberList reads as the first page.
     */
    private var cursor: String = ""

    init {
        EventBus.getDefault().register(this)
    }

    fun readArguments(arguments: Bundle?) {
        if (arguments == null) {
            return
        }
        // Missing keys leave these fields null, since getString returns null for them.
        extraId = arguments.getString("extra_id")
        groupId = arguments.getString("extra_group_id")
        groupType = arguments.getString("extra_group_type")
    }

    fun hasMoreCursor(): Boolean {
        // Example: a stored cursor of "20" gives true, while "0", "-1", or "" (stored when
        // nextCursor was null) give false.
        return !(cursor.isNullOrEmpty() || cursor == "-1" || cursor == "0")
    }

    @SuppressLint("CheckResult")
    fun validateMember(memberInfo: DrabeFenMemberInfo, successCallback: () -> Unit) {
    }

    @SuppressLint("CheckResult")
    fun requestMemberList() {
        // The subscription is added to disposables so onCleared can cancel a request still in
        // flight; on error, ErrorManager handles it and cursor keeps its old value.
        disposables.add(IMDataService.apiService.getGroupMembers(groupId, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val isInit = cursor.isEmpty()
                cursor = response?.nextCursor ?: ""
                updateMemberList(response, isInit)

            }, { ErrorManager.handleError(it) }))
    }

    fun updateMemberList(response: GroupMemberResponse?, isInit: Boolean){
        // A null response publishes nothing.
        response ?: return
        if (isInit) {
            memberCountLiveData.value = response.memberCnt
            val adminList = ArrayList<DrabeFenMemberInfo>()
            response.admin?.let { adminList.add(it) }
            val managerList = ArrayList<DrabeFenMemberInfo>()
            response.managers?.let { managerList.addAll(it) }

            val memberList = ArrayList<Any>()
            // Example: one admin, two managers and five users give memberList = [admin section
            // built with true because managers exist, manager section, five users], seven items,
            // with the two managers as the Pair's first value.
            if (adminList.isNotEmpty()) {
                memberList.add(
                    GroupMemberManager(
                        1,
                        managerList.isNotEmpty(),
                        adminList
                    )
                )
            }
            if (managerList.isNotEmpty()) {
                memberList.add(GroupMemberManager(2, false, managerList))
            }

            response.users?.takeIf { it.isNotEmpty() }?.let(memberList::addAll)
            membersLiveData.value =
                Pair(managerList, memberList)
        } else {
            // Later pages publish only the new users with an empty manager list, so the observer
            // has to append them rather than replace the list.
            val memberList = ArrayList<Any>()
            response.users?.takeIf { it.isNotEmpty() }?.let(memberList::addAll)
            membersLiveData.value =
                Pair(ArrayList(), memberList)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending member requests and follow calls that share this composite.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    fun doFollow(
        user: DrabeFenMemberInfo,
        resultCallback: (result: Boolean) -> Unit
    ) {
        val bundle = Bundle()
        bundle.putString(
            "author_id",
            user.userId
        )
        bundle.putString(
            "pos",
            "group_member"
        )
        // The analytics event is reported before the request, so it is logged even when the follow
        // fails.
        KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", bundle)
        // Passing disposables ties the follow call to this view model's lifetime; the listener
        // maps success to true and failure to false.
        ServiceLocator.getService(AppFeatureApi::class.java).followUser(disposables, user.userId, object : CommonListener {
            override fun onSuccess(data: Any?) = resultCallback(true)
            override fun onFailed(errorMessage: Any?) = resultCallback(false)
        }, "", "", "", "", "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        if (TextUtils.isEmpty(event.mTargetUserId)) {
            return
        }
        val origin = membersLiveData.value
        val originMemberList = origin?.second
        if (origin != null && originMemberList != null) {
            // The filter both updates followStatus in place on matches and keeps the matching
            // items; a section is kept once any of its users matches, and any stops at that first
            // match.
            val disposeItems = originMemberList.filter { item ->
                if (item is GroupMemberManager) {
                    item.list.any { manager ->
                        val result = manager.userId == event.mTargetUserId
                        if (result) {
                            manager.followStatus =
                                ServiceLocator.getService(AppFeatureApi::class.java)
                                    .resolveFollowStatus(event.isFollowed, manager.followStatus)
                        }
                        return@any result
                    }
                } else {
                    // Every item that is not a section is cast directly, so an item of any other
                    // type would throw ClassCastException.
                    item as DrabeFenMemberInfo
                    val result = item.userId == event.mTargetUserId
                    if (result) {
                        item.followStatus =
                            ServiceLocator.getService(AppFeatureApi::class.java)
                                .resolveFollowStatus(event.isFollowed, item.followStatus)
                    }
                    return@filter result
                }
            }
            // Nothing is posted when the target user is not in the loaded list.
            if (!disposeItems.isNullOrEmpty()) {
                itemsLiveData.value = disposeItems
            }
        }
    }

}
