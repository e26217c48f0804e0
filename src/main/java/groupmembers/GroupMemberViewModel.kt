/*
 * Loads a group's member list one cursor page at a time, publishes each page through LiveData and
 * keeps follow status in step with follow events from EventBus. parseArguments must run before
 * loadMembers, because the request uses groupId and the current cursor. Each response goes through
 * updateMembers. The first page builds the manager sections and the member count, and later pages
 * carry plain users only. onFollowEvent changes follow status in place on the rows held by
 * groupMembersLiveData and republishes only the changed rows through membersLiveData.
 */
package groupmembers

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.hisense.features.social.im.module.group.members.model.GroupMemberManager
import com.kwai.hisense.features.social.im.module.group.members.model.GroupMemberResponse
import app.network3.ErrorManager
import app.bridge6.AppFeatureApi
import com.kwai.hisense.features.social.im.IMDataService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupMemberViewModel : ViewModel() {

    /**
     * The first item is the managers list on the first page and an empty list on later pages. The
     * second item holds the display rows: GroupMemberManager sections first, then users.
     */
    val groupMembersLiveData: MutableLiveData<Pair<List<DrabeFenMemberInfo>, ArrayList<Any>>> = MutableLiveData()
    /**
     * Receives only the rows whose follow status changed, so observers can refresh just those
     * rows.
     */
    val membersLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    var groupId: String? = ""
    var extraId: String? = ""
    var groupType: String? = ""

    /**
     * An empty cursor means no page has been loaded yet. The next load then counts as a first
     * page.
     */
    private var nextCursor = ""
    /**
     * Set only when a first page arrives.
     */
    val memberCountLiveData: MutableLiveData<Int> = MutableLiveData()

    private val disposables = CompositeDisposable()

    init {
        // Pairs with the unregister in onCleared. Without that unregister, the bus would keep this
        // ViewModel alive after it is cleared.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        if (TextUtils.isEmpty(event.mTargetUserId)) {
            return
        }
        // Only the rows of the most recently delivered page are scanned, because each page
        // replaces this value.
        val memberPair = groupMembersLiveData.value

        val followList = ArrayList<Any>()
        if (memberPair?.second != null) {
            for (memberInfo in memberPair.second) {
                // Anything that is not a GroupMemberManager is cast to DrabeFenMemberInfo. That
                // holds because updateMembers only ever puts these two types in the list.
                if (memberInfo is GroupMemberManager) {
                    // `any` stops at the first matching user, so at most one user per section is
                    // updated.
                    val listContains =
                        memberInfo.list.any {
                            val contains = it.userId == event.mTargetUserId
                            if (contains) {
                                // The new status is worked out from the event's followed flag
                                // together with the user's current status.
                                it.followStatus =
                                    ServiceLocator.getService(AppFeatureApi::class.java).resolveFollowStatus(event.isFollowed, it.followStatus)
                            }
                            return@any contains
                        }
                    if (listContains) {
                        // The whole section is republished, not just the single user inside it.
                        followList.add(memberInfo as Any)
                    }
                } else {
                    val teamMember = memberInfo as DrabeFenMemberInfo
                    if (teamMember.userId == event.mTargetUserId) {
                        teamMember.followStatus =
                            ServiceLocator.getService(AppFeatureApi::class.java).resolveFollowStatus(event.isFollowed, teamMember.followStatus)
                        followList.add(teamMember)
                    }
                }
            }
        }
        // When nothing matched, no value is posted, so observers are not triggered.
        if (followList.isNotEmpty()) {
            membersLiveData.value = followList
        }
    }


    /**
     * A null bundle leaves all three ids unchanged. A missing key sets its field to null.
     */
    fun parseArguments(bundle: Bundle?) {
        bundle ?: return
        extraId = bundle.getString("extra_id")
        groupId = bundle.getString("extra_group_id")
        groupType = bundle.getString("extra_group_type")
    }

    /**
     * For example, a cursor of "20" gives true, while "", "-1" and "0" all give false.
     */
    fun hasNextPage(): Boolean {
        return nextCursor.isNotEmpty() && nextCursor != "-1" && nextCursor != "0"
    }

    @SuppressLint("CheckResult")
    fun validateMember(memberInfo: DrabeFenMemberInfo, successCallback: () -> Unit) {
        // No validation is performed and the callback is never invoked.
    }

    /**
     * Reports BUTTON_FOLLOW with the author id and the position before the confirm dialog opens.
     * Only the dialog's success flag reaches the caller; its second value is ignored.
     */
    fun followMember(user: DrabeFenMemberInfo, resultCallback: (Boolean) -> Unit) {
        val report = Bundle()
        report.putString("author_id", user.userId)
        report.putString("pos", "group_member")
        KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", report)

        ServiceLocator.getService(AppFeatureApi::class.java)
            .showConfirmDialog(
                disposables,
                user.userId,
                "",
                { isSuccess, _ -> resultCallback.invoke(isSuccess) },
                "",
                "",
                ""
            )
    }

    @SuppressLint("CheckResult")
    fun loadMembers() {
        // Work runs on the io scheduler and results arrive on the main thread, so LiveData values
        // are set there directly. The subscription is cleared in onCleared.
        disposables.add(IMDataService.apiService
            .getGroupMembers(groupId, nextCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // This must be read before the cursor is overwritten on the next line;
                    // afterwards, the check would describe the new cursor.
                    val isFirstPage = nextCursor.isEmpty()
                    // A null response or a null cursor becomes "". That makes hasNextPage false
                    // and treats the next load as a first page.
                    nextCursor = it?.nextCursor ?: ""
                    updateMembers(it, isFirstPage)
                },
                {
                    // On error the cursor is left unchanged, so a retry asks for the same page
                    // again.
                    ErrorManager.handleError(it)
                }
            ))
    }

    fun updateMembers(groupMemberResponse: GroupMemberResponse?, isFirstPage: Boolean) {
        // A null response publishes nothing, although loadMembers has already reset the cursor.
        groupMemberResponse ?: return
        if (isFirstPage) {
            memberCountLiveData.value = groupMemberResponse.memberCnt;

            val admins = ArrayList<DrabeFenMemberInfo>()
            groupMemberResponse.admin?.let { admins.add(it) }

            val owners = ArrayList<DrabeFenMemberInfo>()
            groupMemberResponse.managers?.let { owners.addAll(it) }

            val members = ArrayList<Any>()
            if (admins.isNotEmpty()) {
                // The single admin gets its own section. Its flag is true only when a managers
                // section follows it.
                members.add(GroupMemberManager(1, owners.isNotEmpty(), admins))
            }
            if (owners.isNotEmpty()) {
                members.add(GroupMemberManager(2, false, owners))
            }
            if (!groupMemberResponse.users.isNullOrEmpty()) {
                members.addAll(groupMemberResponse.users as List<Any>)
            }
            groupMembersLiveData.value = Pair(owners, members)
        } else {
            val members = ArrayList<Any>()
            if (!groupMemberResponse.users.isNullOrEmpty()) {
                members.addAll(groupMemberResponse.users as List<Any>)
            }
            // Later pages publish only their new users, so observers must append them rather than
            // replace the list.
            groupMembersLiveData.value = Pair(ArrayList(), members)
        }
    }

}
