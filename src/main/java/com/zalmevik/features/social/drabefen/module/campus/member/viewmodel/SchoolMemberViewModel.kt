/*
 * Loads and pages a school's member list, lets the user follow or remove a member, and keeps
 * follow states in step with follow events from the event bus. readArguments must run first to set
 * the school and group ids. requestMemberList fetches one page per call using the stored cursor,
 * and updateMemberList publishes it to memberList. Only the first page carries the member count
 * and the top members. The instance registers with EventBus on construction and unregisters in
 * onCleared, where the request subscriptions are also cleared.
 */
package com.zalmevik.features.social.drabefen.module.campus.member.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bu.SchoolMemberListResponse
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.event.RefreshDrabeFenDetailEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zalmevik.base.tracker.page.Analytics
import uk.FollowService
import app.network3.ErrorManager

class SchoolMemberViewModel : ViewModel() {
    /**
     * The first value holds the top members and is empty for later pages. The second value is the
     * display list for the latest page only, because each page replaces the whole value.
     */
    val memberList = MutableLiveData<Pair<List<DrabeFenMemberInfo>, ArrayList<Any>>>()
    val filteredMembers = MutableLiveData<List<Any>>()
    val memberCount = MutableLiveData<Int>()
    private val disposables = CompositeDisposable()
    var schoolId: String? = ""
        private set
    var groupId: String? = ""
        private set
    /**
     * An empty cursor means no page has been fetched yet, and requestMemberList treats the next
     * response as the first page.
     */
    private var cursor: String = ""

    init {
        EventBus.getDefault().register(this)
    }

    fun readArguments(bundle: Bundle?) {
        if (bundle == null) return

        schoolId = bundle.getString("extra_id")
        groupId = bundle.getString("extra_group_id")
    }

    fun hasCursor(): Boolean {
        // The values "-1" and "0" are both treated as having no further page, so a cursor of "0"
        // returns false.
        return cursor.isNotEmpty() && cursor != "-1" && cursor != "0"
    }

    // 点击关注
    fun doFollow(info: DrabeFenMemberInfo, resultCallback: (Boolean) -> Unit) {
        // 打点
        val bundle = Bundle()
        bundle.putString("author_id", info.userId)
        Analytics.logClickEvent("BUTTON_FOLLOW", bundle)
        // Only the boolean follow result reaches resultCallback; the second lambda argument is
        // ignored.
        ServiceLocator.getService(FollowService::class.java).follow(
            disposables,
            info.userId,
            "",
            { isFollow: Boolean, _: Any? ->
                resultCallback.invoke(isFollow)
            },
            "",
            "",
            ""
        )
    }

    // 移除成员
    @SuppressLint("CheckResult")
    fun kickOutMember(info: DrabeFenMemberInfo, successCallback: () -> Unit) {
        val body = HashMap<String, Any>()
        // A null schoolId returns before the API call, so successCallback is never invoked.
        body["schoolId"] = schoolId ?: return
        body["targetUid"] = info.userId
        DrabeFenDataService.getApiService().kickOffSchoolMember(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The count is adjusted locally rather than re-fetched, so 12 becomes 11. If no
                // count was set yet, it becomes -1.
                memberCount.value = (memberCount.value ?: 0) - 1
                EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
                successCallback.invoke()
            }, {
                ErrorManager.handleError(it)
            })
    }

    // 请求成员列表
    @SuppressLint("CheckResult")
    fun requestMemberList() {
        // A null schoolId is sent as an empty string, while groupId is passed through even when
        // null.
        disposables.add(DrabeFenDataService.getApiService().getSchoolMembers(schoolId ?: "", groupId, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This has to be read before the next line overwrites the cursor. If the server
                // returns a null cursor, the cursor resets to empty and the following request
                // counts as a first page again.
                val firstRequest = cursor.isEmpty()
                cursor = it.cursor ?: ""
                updateMemberList(it, firstRequest)
            }, {
                ErrorManager.handleError(it)
            }))
    }

    // 更新成员列表
    fun updateMemberList(info: SchoolMemberListResponse?, isFirstRequest: Boolean) {
        if (info == null) return
        val members = info.members
        // An empty page publishes nothing, not even memberCount on a first request, although the
        // cursor has already been updated.
        if (members.isNullOrEmpty()) return

        if (isFirstRequest) {
            memberCount.value = info.memberCount

            val topMemberList = ArrayList<DrabeFenMemberInfo>().apply {
                addAll(info.topMembers ?: emptyList())
            }

            // 合并数据显示在列表上
            val sourceList = ArrayList<Any>().apply {
                // The whole top-member list goes in as one element, so the display list mixes a
                // List with single DrabeFenMemberInfo entries; onFollowEvent depends on this
                // shape.
                add(topMemberList)
                // This check always passes here, since empty pages were rejected above.
                if (members.isNotEmpty()) {
                    addAll(members)
                }
            }
            memberList.value = topMemberList to sourceList
        } else {
            val sourceList = ArrayList<Any>().apply {
                if (members.isNotEmpty()) {
                    addAll(members)
                }
            }
            // Later pages publish an empty top list, so observers can tell them apart from the
            // first page.
            memberList.value = ArrayList<DrabeFenMemberInfo>() to sourceList
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivery on the main thread lets filteredMembers be set directly with value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        if (TextUtils.isEmpty(event.mTargetUserId)) {
            return
        }
        // Only entries from the most recent page are searched.
        val list = memberList.value?.second

        // Updates the follow status of matching members and keeps the entries that contain them
        fun List<Any>?.updateAndFilter(): List<Any>? {
            if (this == null) return null

            // The filter changes followStatus in place as a side effect and keeps only the entries
            // that match. Inside the nested top list, any stops at the first matching member, so
            // the whole list is kept when it contains the target.
            return filter {
                if (it is List<*>) {
                    it.any { member ->
                        member as DrabeFenMemberInfo
                        (member.userId == event.mTargetUserId).also { bingo ->
                            if (bingo) {
                                member.followStatus = ServiceLocator.getService(FollowService::class.java)
                                    .resolveFollowStatus(event.isFollowed, member.followStatus)
                            }
                        }
                    }
                } else {
                    // Every entry that is not a List must be a DrabeFenMemberInfo, or this cast
                    // throws.
                    it as DrabeFenMemberInfo
                    (it.userId == event.mTargetUserId).also { bingo ->
                        if (bingo) {
                            it.followStatus = ServiceLocator.getService(FollowService::class.java)
                                .resolveFollowStatus(event.isFollowed, it.followStatus)
                        }
                    }
                }
            }
        }

        val matchedList = list.updateAndFilter()
        // 通知界面更新
        if (!matchedList.isNullOrEmpty()) {
            // No update is published when nothing matches the followed user.
            filteredMembers.value = matchedList
        }
    }

}
