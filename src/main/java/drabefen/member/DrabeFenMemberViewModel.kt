/*
 * Backs a school member list screen. It pages members from the data service by cursor, publishes
 * the first page as leaders plus members and later pages as members only, and lets the caller kick
 * or follow a member. readExtras must run before loadMembers, because the request uses the school
 * and group ids it sets. The instance registers with EventBus when created and unregisters in
 * onCleared, so follow events posted elsewhere update the follow status in the loaded lists.
 */
package drabefen.member

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import app.analytics.KanasReporter
import service.ServiceLocator
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.event.RefreshDrabeFenDetailEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import quabefen.DrabeFenMemberListResponse

class DrabeFenMemberViewModel : ViewModel() {

    // 列表数据
    val membersLiveData =
        MutableLiveData<Pair<List<DrabeFenMemberInfo>, ArrayList<Any>>>()

    /**
     * Set only by onFollowEvent, with the items whose follow status it changed.
     */
    val combinedItems = MutableLiveData<List<Any>>()

    val memberCount = MutableLiveData<Int>()

    private val disposables = CompositeDisposable()

    var schoolId: String? = ""
        private set
    /**
     * Paging cursor from the last response. Empty means the next load is treated as a first page.
     */
    private var cursor: String = ""
    var groupId: String? = ""
        private set

    init {
        EventBus.getDefault().register(this)
    }

    fun readExtras(bundle: Bundle?) {
        if (bundle == null) return
        schoolId = bundle.getString("extra_id")
        groupId = bundle.getString("extra_group_id")
    }

    fun hasNextPage(): Boolean {
        // A cursor of "-1" or "0" means there is no further page, and so does an empty one left by
        // a null nextCursor.
        return cursor.isNotEmpty() && cursor != "-1" && cursor != "0"
    }

    @SuppressLint("CheckResult")
    fun loadMembers() {
        disposables.add(DrabeFenDataService.apiService
            .getSchoolMembers(schoolId ?: "", groupId, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val isFirstPage = cursor.isEmpty()
                    // isFirstPage is read before the cursor is overwritten, so it reflects the
                    // cursor that was sent.
                    cursor = response.nextCursor ?: ""
                    appendMembers(response, isFirstPage)
                },
                { throwable ->
                    ErrorManager.handleError(throwable)
                }
            ))
    }

    fun appendMembers(
        response: DrabeFenMemberListResponse?,
        isFirstPage: Boolean
    ) {
        response ?: return

        val users = response.memberList
        // With no members nothing is published, not even memberCount, even if leaders were
        // returned.
        if (users.isNullOrEmpty()) return

        if (isFirstPage) {
            memberCount.value = response.memberCount
            val leaders = response.leaderList
            val leaderAndTitle = ArrayList<DrabeFenMemberInfo>()
            if (leaders != null) {
                leaderAndTitle.addAll(leaders)
            }
            val combined = ArrayList<Any>().apply {
                // The leader list is added as one nested element, which onFollowEvent recognizes
                // by its List type.
                add(leaderAndTitle)
                if (users.isNotEmpty()) {
                    addAll(users)
                }
            }
            membersLiveData.value = Pair(leaderAndTitle, combined)
        } else {
            val activeAndAll = ArrayList<Any>().apply {
                if (users.isNotEmpty()) {
                    addAll(users)
                }
            }
            membersLiveData.value = Pair(ArrayList(), activeAndAll)
        }
    }

    /**
     * 踢人
     */
    @SuppressLint("CheckResult")
    fun kickMember(info: DrabeFenMemberInfo, callback: () -> Unit) {
        val param = HashMap<String, Any>()
        // With no school id, the method returns before any request is made.
        param["schoolId"] = schoolId ?: return
        param["targetUid"] = info.userId
        DrabeFenDataService.apiService
            .kickOffSchoolMember(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On success the count drops by one, starting from 0 if it was unset. The
                    // detail screen is then told to refresh, and only after that does the callback
                    // run.
                    memberCount.value = (memberCount.value ?: 0) - 1
                    EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
                    callback.invoke()
                },
                { throwable ->
                    ErrorManager.handleError(throwable)
                }
            )
    }

    fun followMember(info: DrabeFenMemberInfo, resultCall: (isFollowed: Boolean) -> Unit) {
        val extInfo = Bundle().apply {
            putString("author_id", info.userId)
        }
        // The follow click is reported with the author id before the follow request is made. The
        // listener maps success to true and failure to false.
        KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", extInfo)
        ServiceLocator.get(AppFeatureApi::class.java).followUser(
            disposables,
            info.userId,
            object : CommonListener {
                override fun onSuccess(data: Any?) = resultCall.invoke(true)
                override fun onFailed(errorMessage: Any?) = resultCall.invoke(false)
            },
            "", "", "", "", ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        if (TextUtils.isEmpty(event.mTargetUserId)) return
        // Leader lists are searched for the first user with the target id, and single members are
        // compared directly. A matching user's followStatus is changed in place, so the objects
        // held by membersLiveData change too. Only matched items are kept.
        val newList = membersLiveData.value?.second?.mapNotNull { listItem ->
            var matchId = false
            if (listItem is List<*>) {
                for (user in listItem) {
                    user as DrabeFenMemberInfo
                    matchId = (user.userId == event.mTargetUserId)
                    if (matchId) {
                        user.followStatus = ServiceLocator.get(AppFeatureApi::class.java).resolveFollowStatus(event.isFollowed, user.followStatus)
                        break
                    }
                }
            } else {
                val item = listItem as DrabeFenMemberInfo
                matchId = (item.userId == event.mTargetUserId)
                if (matchId) {
                    item.followStatus = ServiceLocator.get(AppFeatureApi::class.java).resolveFollowStatus(event.isFollowed, item.followStatus)
                }
            }
            if (matchId) {
                listItem
            } else null
        }
        // If nothing matched, combinedItems keeps its old value.
        if (!newList.isNullOrEmpty()) {
            combinedItems.setValue(newList)
        }
    }
}
