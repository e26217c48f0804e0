/*
 * Loads the member list of one band and runs the member actions a band leader can take.
 * initBandIdFromBundle sets bandId first. loadMemberIds fetches member ids for bandId and
 * sortIndex, and its success path calls loadMemberList, which fetches the member details and hands
 * them to publishMembers to fill memberListLiveData. FollowEvents from EventBus change
 * followStatus on the objects already published and send only the changed entries to
 * updatedMembersLiveData. Appointing or removing a vice captain, handing over the captaincy and
 * kicking a member report through caller callbacks and post RefreshDrabeFenDetailEvent on success,
 * while onCleared disposes the list loads and unregisters from EventBus.
 */
package app.drabefen.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.network3.ErrorManager
import app.router.link.UserInfoProvider
import service.ServiceLocator
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.event.RefreshDrabeFenDetailEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import quabefen.DrabeFenMemberIdsResponse
import quabefen.DrabeFenMemberListResponse

/**
 * Each instance is subscribed to the default EventBus from construction until onCleared, so
 * FollowEvents reach it for its whole lifetime.
 */
class DrabeFenMemberViewModel : ViewModel() {

    /**
     * first holds the leaders. second is the list handed to observers: element 0 is that same
     * leaders list, and every later element is one DrabeFenMemberInfo user. onFollowEvent depends
     * on this shape.
     */
    private val memberListLiveData: MutableLiveData<Pair<List<DrabeFenMemberInfo>, ArrayList<Any>>> =
        MutableLiveData()
    /**
     * Set only by onFollowEvent, and only when at least one entry matched. Each element is either
     * the leaders list or a single DrabeFenMemberInfo, so observers must handle both types.
     */
    private val updatedMembersLiveData: MutableLiveData<List<Any>?> = MutableLiveData()
    /**
     * Holds the subscriptions made by loadMemberIds and loadMemberList and is also passed to
     * followUser; onCleared clears it, which disposes the load subscriptions it holds.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts as "" and is replaced by the bundle value under "extra_id", which is null when the
     * key is missing. A null value makes the member actions return without a request,
     * loadMemberIds passes it to the id request as it is, and loadMemberList sends "" in its
     * place.
     */
    private var bandId: String? = ""
    /**
     * Sent with the id request; only updateSortOptions changes it, always together with sortRule.
     */
    private var sortIndex: Int = 0
    /**
     * Label paired with sortIndex; it is only returned by getSortRule and is never sent in a
     * request here.
     */
    private var sortRule: String = "\u6309\u6d3b\u8dc3\u5929\u6570"

    init {
        // Must stay balanced by the unregister in onCleared, or the bus keeps a reference to this
        // ViewModel after it is cleared.
        EventBus.getDefault().register(this)
    }

    fun getSortRule(): String = sortRule

    /**
     * Returns the MutableLiveData itself, not a read-only view, so callers can also set its value.
     */
    fun getUpdatedMembersLiveData(): MutableLiveData<List<Any>?> = updatedMembersLiveData

    fun getMemberListLiveData(): MutableLiveData<Pair<List<DrabeFenMemberInfo>, ArrayList<Any>>> =
        memberListLiveData

    fun getBandId(): String? = bandId

    /**
     * A null bundle leaves the previous bandId in place, but a bundle without "extra_id" sets it
     * to null.
     */
    fun initBandIdFromBundle(bundle: Bundle?) {
        // When PatchProxy.applyVoidOneRefs returns true, the call counts as handled and the body
        // is skipped. The methods here that open with a PatchProxy call follow the same pattern,
        // each with its own string id.
        if (PatchProxy.applyVoidOneRefs(bundle, this, DrabeFenMemberViewModel::class.java, "2")) {
            return
        }
        if (bundle == null) return
        bandId = bundle.getString("extra_id")
    }

    /**
     * First of the two chained requests. The ids are fetched on the io scheduler and delivered on
     * the main thread; success calls loadMemberList through onMemberIdsLoaded. On failure
     * logMemberIdsError only reports to ErrorManager, so no second request is made and
     * memberListLiveData keeps its old value.
     */
    @SuppressLint("CheckResult")
    fun loadMemberIds() {
        if (PatchProxy.applyVoid(null, this, DrabeFenMemberViewModel::class.java, "5")) return
        val getDrabeFenMemberIds = DrabeFenDataService.apiService
            .getDrabeFenMemberIds(bandId, sortIndex)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The companion helpers are static and take the ViewModel as a parameter, so this
        // reference is what lets them call back into this instance.
        val viewModel = this
        val onSuccess: (DrabeFenMemberIdsResponse) -> Unit = { response -> onMemberIdsLoaded(viewModel, response) }
        // forwardMemberIds only invokes onSuccess with the value, unless its PatchProxy check
        // reports the call as handled.
        val consumer = Consumer<DrabeFenMemberIdsResponse> { value -> forwardMemberIds(onSuccess, value) }
        val onError: (Throwable) -> Unit = { e -> logMemberIdsError(e) }
        // The subscription goes into disposables so onCleared disposes it. A new call does not
        // dispose earlier ones, so two loads in flight can each reach publishMembers.
        disposables.add(getDrabeFenMemberIds.subscribe(consumer, Consumer<Throwable> { error -> forwardMemberIdsError(onError, error) }))
    }

    /**
     * Second request of the load. It posts the ids returned by loadMemberIds and, through
     * publishMembersResult, passes the answer to publishMembers. A null response returns before
     * any request.
     */
    @SuppressLint("CheckResult")
    fun loadMemberList(response: DrabeFenMemberIdsResponse?) {
        if (PatchProxy.applyVoidOneRefs(response, this, DrabeFenMemberViewModel::class.java, "6")) {
            return
        }
        if (response == null) return
        val paramMap = HashMap<String, Any>().apply {
            // A null bandId is sent as "".
            put("bandId", bandId ?: "")
            // A null id list is sent as an empty list, so the request is still made.
            put("userIds", response.memberList ?: emptyList<String>())
        }
        val getDrabeFenMemberList = DrabeFenDataService.apiService
            .getDrabeFenMemberList(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val viewModel = this
        // The parameter is nullable because publishMembers returns early on null.
        val onSuccess: (DrabeFenMemberListResponse?) -> Unit = { listResponse -> publishMembersResult(viewModel, listResponse) }
        val consumer = Consumer<DrabeFenMemberListResponse> { value -> forwardMemberList(onSuccess, value) }
        // On failure only ErrorManager is told; the published list is left unchanged.
        val onError: (Throwable) -> Unit = { e -> logError(e) }
        disposables.add(getDrabeFenMemberList.subscribe(consumer, Consumer<Throwable> { error -> forwardError(onError, error) }))
    }

    /**
     * On success the callback gets (1, "") and RefreshDrabeFenDetailEvent is posted. API error
     * 803 gives (803, server message). Any other error goes to ErrorManager, and the callback is
     * not called.
     */
    fun appointViceCaptain(
        memberInfo: DrabeFenMemberInfo,
        resultCallback: (Pair<Int, String>) -> Unit
    ) {
        // If PatchProxy handles the call, the callback is not called.
        if (PatchProxy.applyVoidTwoRefs(memberInfo, resultCallback, this, DrabeFenMemberViewModel::class.java, "8")) {
            return
        }
        val map = HashMap<String, Any>()
        // A null bandId returns here without a request and without calling resultCallback.
        val bandId = this.bandId ?: return
        map.put("bandId", bandId)
        map.put("userId", memberInfo.userId)
        // false selects appointing; cancelViceCaptain calls the same setViceCaptain endpoint with
        // true.
        map.put("cancel", false)
        val observable = DrabeFenDataService.apiService.setViceCaptain(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val onSuccess: (NONE) -> Unit = { none -> onViceCaptainSet(resultCallback, none) }
        val consumer = Consumer<NONE> { value -> forwardSetViceCaptainResult(onSuccess, value) }
        val onError: (Throwable) -> Unit = { e -> handleSetViceCaptainError(resultCallback, e) }
        // Results are observed on the main thread, so resultCallback and the posted event both run
        // there.
        observable.subscribe(consumer, Consumer<Throwable> { error -> forwardSetViceCaptainError(onError, error) })
    }

    /**
     * The callback gets true on success, after which RefreshDrabeFenDetailEvent is posted. It
     * gets false on any error, and the error also goes to ErrorManager.
     */
    fun transferCaptain(memberInfo: DrabeFenMemberInfo, resultCallback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(memberInfo, resultCallback, this, DrabeFenMemberViewModel::class.java, "10")) {
            return
        }
        val map = HashMap<String, Any>()
        // A null bandId returns without a request, and resultCallback is never called with false.
        val bandId = this.bandId ?: return
        map.put("bandId", bandId)
        map.put("userId", memberInfo.userId)
        // Success reaches onCaptainDelivered, which calls resultCallback(true) before posting
        // RefreshDrabeFenDetailEvent.
        val observable = DrabeFenDataService.apiService.deliverCaptain(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val onSuccess: (NONE) -> Unit = { none -> onCaptainDelivered(resultCallback, none) }
        val consumer = Consumer<NONE> { value -> forwardDeliverCaptainResult(onSuccess, value) }
        val onError: (Throwable) -> Unit = { e -> handleDeliverCaptainError(resultCallback, e) }
        observable.subscribe(consumer, Consumer<Throwable> { error -> forwardDeliverCaptainError(onError, error) })
    }

    /**
     * Removes the vice captain role through the same setViceCaptain endpoint as
     * appointViceCaptain, with cancel set to true. On success the callback gets true and
     * RefreshDrabeFenDetailEvent is posted. On any error the callback gets false and ErrorManager
     * also gets the error. A null bandId returns with no request and no callback.
     */
    fun cancelViceCaptain(memberInfo: DrabeFenMemberInfo, resultCallback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(memberInfo, resultCallback, this, DrabeFenMemberViewModel::class.java, "9")) {
            return
        }
        val map = HashMap<String, Any>()
        val bandId = this.bandId ?: return
        map.put("bandId", bandId)
        map.put("userId", memberInfo.userId)
        // true selects removal; appointViceCaptain sends false to the same endpoint.
        map.put("cancel", true)
        val observable = DrabeFenDataService.apiService.setViceCaptain(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val onSuccess: (NONE) -> Unit = { none -> onViceCaptainCancelled(resultCallback, none) }
        val consumer = Consumer<NONE> { value -> forwardCancelViceCaptainResult(onSuccess, value) }
        val onError: (Throwable) -> Unit = { e -> handleCancelViceCaptainError(resultCallback, e) }
        observable.subscribe(consumer, Consumer<Throwable> { error -> forwardCancelViceCaptainError(onError, error) })
    }

    /**
     * Stores the new sort and reloads at once through loadMemberIds. A null rule ignores the whole
     * call: updateSortOptions(2, null) leaves sortIndex unchanged and makes no request.
     */
    fun updateSortOptions(sortIndex: Int, sortRule: String?) {
        // Unlike the other guards, this one calls applyVoidTwoRefs only when PatchProxy.isSupport
        // returns true.
        if (PatchProxy.isSupport(DrabeFenMemberViewModel::class.java) &&
            PatchProxy.applyVoidTwoRefs(sortIndex, sortRule, this, DrabeFenMemberViewModel::class.java, "15")
        ) {
            return
        }
        if (sortRule == null) return
        this.sortIndex = sortIndex
        this.sortRule = sortRule
        loadMemberIds()
    }

    /**
     * Removes a member from the band. On success onMemberKicked posts RefreshDrabeFenDetailEvent
     * and then calls successCallback; the captain actions call their callback first. On error only
     * ErrorManager is told and successCallback is never called. A null bandId returns with no
     * request.
     */
    @SuppressLint("CheckResult")
    fun kickMember(
        memberInfo: DrabeFenMemberInfo,
        successCallback: () -> Unit
    ) {
        if (PatchProxy.applyVoidTwoRefs(memberInfo, successCallback, this, DrabeFenMemberViewModel::class.java, "11")) {
            return
        }
        val map = HashMap<String, Any>()
        val bandId = this.bandId ?: return
        map.put("bandId", bandId)
        map.put("userId", memberInfo.userId)
        val observable = DrabeFenDataService.apiService.kickOffDrabeFenMember(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val onSuccess: (NONE) -> Unit = { none -> onMemberKicked(successCallback, none) }
        val consumer = Consumer<NONE> { value -> forwardKickMemberResult(onSuccess, value) }
        val onError: (Throwable) -> Unit = { e -> logKickError(e) }
        observable.subscribe(consumer, Consumer<Throwable> { error -> forwardKickMemberError(onError, error) })
    }

    /**
     * Searches only the leaders list (first of the pair) for the signed-in user id from
     * UserInfoProvider and returns the captain flag of the first match. It returns false when
     * nothing has been published yet or the user is not a leader.
     */
    fun isCurrentUserCaptain(): Boolean {
        val result = PatchProxy.apply(null, this, DrabeFenMemberViewModel::class.java, "3")
        // Any result other than the PatchProxyResult class object is taken as the answer and cast
        // to Boolean.
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val memberList = memberListLiveData.value?.first
        if (memberList != null) {
            for (info in memberList) {
                if (info.userId == UserInfoProvider.getUserId()) {
                    return info.captain
                }
            }
        }
        return false
    }

    /**
     * Same search as isCurrentUserCaptain but returns the viceCaptain flag. For example, leaders
     * [A(captain), B(vice)] with B signed in gives true here and false from isCurrentUserCaptain.
     */
    fun isCurrentUserViceCaptain(): Boolean {
        val result = PatchProxy.apply(null, this, DrabeFenMemberViewModel::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val memberList = memberListLiveData.value?.first
        if (memberList != null) {
            for (info in memberList) {
                if (info.userId == UserInfoProvider.getUserId()) {
                    return info.viceCaptain
                }
            }
        }
        return false
    }

    override fun onCleared() {
        // When this guard returns true, super.onCleared, disposables.clear and the EventBus
        // unregister are all skipped.
        if (PatchProxy.applyVoid(null, this, DrabeFenMemberViewModel::class.java, "14")) return
        super.onCleared()
        // Disposes the list loads still in flight, so their results no longer reach
        // publishMembers.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the pair documented on memberListLiveData. A null response, or a memberList that is
     * null or empty, returns without touching the LiveData, so the previous list stays. Example: 2
     * leaders and 5 users give a second list of 6 elements, [leaders, u1, u2, u3, u4, u5].
     */
    fun publishMembers(response: DrabeFenMemberListResponse?) {
        if (PatchProxy.applyVoidOneRefs(response, this, DrabeFenMemberViewModel::class.java, "7")) {
            return
        }
        if (response == null) return
        val users = response.memberList
        if (users == null || users.isEmpty()) return
        // A null leaderList becomes an empty list, which is still placed at index 0.
        val leaders = ArrayList<DrabeFenMemberInfo>().apply {
            val leadersList = response.leaderList
            if (leadersList != null) addAll(leadersList)
        }
        val arrayList = ArrayList<Any>().apply {
            // The same leaders instance is used in both halves of the pair, so a change made
            // through one is visible through the other.
            add(leaders)
            if (!users.isEmpty()) addAll(users)
        }
        // LiveData.setValue must run on the main thread; the observeOn in loadMemberList delivers
        // the result there.
        memberListLiveData.value = Pair(leaders, arrayList)
    }

    /**
     * ThreadMode.MAIN runs this on the main thread, so setting updatedMembersLiveData directly is
     * allowed. followStatus is changed in place on the published objects and memberListLiveData is
     * not set again; observers see the change only through updatedMembersLiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, DrabeFenMemberViewModel::class.java, "13")) return
        // An empty or null target id, or a list that has not been published yet, ends the handler
        // with no change.
        if (TextUtils.isEmpty(event.mTargetUserId)) return

        val second = memberListLiveData.value?.second ?: return
        // Update the follow status of the target user and collect the entries that contain it
        val filtered = ArrayList<Any>()
        for (item in second) {
            // any stops at the first leader with a matching id, so only that leader is updated. If
            // the target user is both a leader and a user entry, both the leaders list and that
            // entry end up in filtered.
            val isSubs = if (item is List<*>) {
                item.any {
                    // The cast holds because publishMembers only puts DrabeFenMemberInfo into the
                    // leaders list.
                    val member = it as DrabeFenMemberInfo
                    if (member.userId == event.mTargetUserId) {
                        // The new status comes from AppFeatureApi.resolveFollowStatus, given the
                        // event's followed flag and the old status.
                        member.followStatus = ServiceLocator.getService(AppFeatureApi::class.java).resolveFollowStatus(event.isFollowed, member.followStatus)
                        true
                    } else false
                }
            } else {
                // Every element other than the leaders list is treated as a DrabeFenMemberInfo; an
                // element of another type would throw a ClassCastException here.
                val member = item as DrabeFenMemberInfo
                if (member.userId == event.mTargetUserId) {
                    member.followStatus = ServiceLocator.getService(AppFeatureApi::class.java).resolveFollowStatus(event.isFollowed, member.followStatus)
                    true
                } else false
            }
            if (isSubs) {
                filtered.add(item)
            }
        }
        // When nothing matched, nothing is posted and updatedMembersLiveData keeps its last value.
        if (filtered.isNotEmpty()) {
            updatedMembersLiveData.value = filtered
        }
    }

    /**
     * Reports "BUTTON_FOLLOW" with author_id, then asks AppFeatureApi.followUser to follow the
     * user. Only the success or failure boolean reaches resultCallback, through onFollowResult.
     * This method does not change any list entry; follow status changes only in onFollowEvent.
     */
    fun followMember(teamInfo: DrabeFenMemberInfo, resultCallback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(teamInfo, resultCallback, this, DrabeFenMemberViewModel::class.java, "12")) {
            return
        }
        val extra = Bundle().apply {
            putString("author_id", teamInfo.userId)
        }
        KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", extra)
        ServiceLocator.getService(AppFeatureApi::class.java)
            .followUser(disposables, teamInfo.userId, object : CommonListener {
                // The data payload and the error message are passed to onFollowResult but are only
                // handed to its PatchProxy check, never to the caller.
                override fun onSuccess(data: Any?) = onFollowResult(resultCallback, true, data)
                override fun onFailed(errorMessage: Any?) = onFollowResult(resultCallback, false, errorMessage)
            }, "", "", "", "", "")
    }

    /**
     * Static helpers that the subscriptions call. Each takes its target as a parameter, runs its
     * body only when its PatchProxy check does not report the call as handled, and ends with
     * onMethodExit under the same id. onMethodExit is not reached when the check returns early.
     */
    companion object {
        /**
         * Success step of loadMemberList; it passes the response, null or not, to publishMembers.
         */
        private fun publishMembersResult(
            viewModel: DrabeFenMemberViewModel,
            response: DrabeFenMemberListResponse?
        ) {
            val result = PatchProxy.applyTwoRefsWithListener(
                viewModel, response, null, DrabeFenMemberViewModel::class.java, "20"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            viewModel.publishMembers(response)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "20")
        }

        /**
         * Passes value to callback unchanged; the other forward helpers below follow the same
         * pattern with their own ids.
         */
        private fun <T> forwardMemberList(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "21"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "21")
        }

        /**
         * Failure step of loadMemberList; it reports only to ErrorManager.
         */
        private fun logError(e: Throwable) {
            val result = PatchProxy.applyOneRefsWithListener(
                e, null, DrabeFenMemberViewModel::class.java, "22"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            ErrorManager.handleError(e)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "22")
        }

        private fun <T> forwardError(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "23"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "23")
        }

        /**
         * Success of appointViceCaptain: the caller gets code 1 with an empty message before the
         * refresh event is posted.
         */
        private fun onViceCaptainSet(
            resultCallback: (Pair<Int, String>) -> Unit,
            none: NONE
        ) {
            val result = PatchProxy.applyTwoRefsWithListener(
                resultCallback, none, null, DrabeFenMemberViewModel::class.java, "24"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            resultCallback(Pair(1, ""))
            EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "24")
        }

        private fun <T> forwardSetViceCaptainResult(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "25"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "25")
        }

        private fun handleSetViceCaptainError(
            resultCallback: (Pair<Int, String>) -> Unit,
            e: Throwable
        ) {
            val result = PatchProxy.applyTwoRefsWithListener(
                resultCallback, e, null, DrabeFenMemberViewModel::class.java, "26"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            // Only ApiError code 803 reaches the caller, with a null message turned into "". Any
            // other failure, such as an ApiError with code 500 or a network exception, goes to
            // ErrorManager and the callback is never called.
            if (e is ApiError && e.errorCode == 803) {
                resultCallback(Pair(803, e.message ?: ""))
            } else {
                ErrorManager.handleError(e)
            }
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "26")
        }

        private fun <T> forwardSetViceCaptainError(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "27"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "27")
        }

        /**
         * Success of cancelViceCaptain: the callback gets true, then RefreshDrabeFenDetailEvent is
         * posted.
         */
        private fun onViceCaptainCancelled(
            resultCallback: (Boolean) -> Unit,
            none: NONE
        ) {
            val result = PatchProxy.applyTwoRefsWithListener(
                resultCallback, none, null, DrabeFenMemberViewModel::class.java, "28"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            resultCallback(true)
            EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "28")
        }

        private fun <T> forwardCancelViceCaptainResult(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "29"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "29")
        }

        /**
         * Error of cancelViceCaptain: the caller gets false before ErrorManager handles the error.
         */
        private fun handleCancelViceCaptainError(
            resultCallback: (Boolean) -> Unit,
            e: Throwable
        ) {
            val result = PatchProxy.applyTwoRefsWithListener(
                resultCallback, e, null, DrabeFenMemberViewModel::class.java, "30"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            resultCallback(false)
            ErrorManager.handleError(e)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "30")
        }

        private fun <T> forwardCancelViceCaptainError(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "31"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "31")
        }

        /**
         * Success of transferCaptain: the callback gets true, then the refresh event is posted.
         */
        private fun onCaptainDelivered(
            resultCallback: (Boolean) -> Unit,
            none: NONE
        ) {
            val result = PatchProxy.applyTwoRefsWithListener(
                resultCallback, none, null, DrabeFenMemberViewModel::class.java, "32"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            resultCallback(true)
            EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "32")
        }

        private fun <T> forwardDeliverCaptainResult(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "33"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "33")
        }

        /**
         * Error of transferCaptain: every failure gives false to the caller and is also passed to
         * ErrorManager.
         */
        private fun handleDeliverCaptainError(
            resultCallback: (Boolean) -> Unit,
            e: Throwable
        ) {
            val result = PatchProxy.applyTwoRefsWithListener(
                resultCallback, e, null, DrabeFenMemberViewModel::class.java, "34"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            resultCallback(false)
            ErrorManager.handleError(e)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "34")
        }

        private fun <T> forwardDeliverCaptainError(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "35"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "35")
        }

        /**
         * Success of kickMember: the refresh event is posted before successCallback runs.
         */
        private fun onMemberKicked(
            successCallback: () -> Unit,
            none: NONE
        ) {
            val result = PatchProxy.applyTwoRefsWithListener(
                successCallback, none, null, DrabeFenMemberViewModel::class.java, "36"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
            successCallback()
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "36")
        }

        private fun <T> forwardKickMemberResult(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "37"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "37")
        }

        /**
         * Error of kickMember: it only reports to ErrorManager, so the caller gets no callback.
         */
        private fun logKickError(e: Throwable) {
            val result = PatchProxy.applyOneRefsWithListener(
                e, null, DrabeFenMemberViewModel::class.java, "38"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            ErrorManager.handleError(e)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "38")
        }

        private fun <T> forwardKickMemberError(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "39"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "39")
        }

        /**
         * Shared by both CommonListener methods of followMember; success is the only value the
         * caller gets.
         */
        private fun onFollowResult(
            resultCallback: (Boolean) -> Unit,
            success: Boolean,
            data: Any?
        ) {
            // Unlike the other helpers, this one asks PatchProxy.isSupport2 first; when that
            // returns false, it goes straight to resultCallback.
            if (PatchProxy.isSupport2(
                    DrabeFenMemberViewModel::class.java, "40"
                )) {
                val result = PatchProxy.applyThreeRefsWithListener(
                    resultCallback, success, data, null, DrabeFenMemberViewModel::class.java, "40"
                )
                if (result != PatchProxyResult::class.java) {
                    return
                }
            }
            resultCallback(success)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "40")
        }

        /**
         * Links the two requests: it starts loadMemberList for the same ViewModel with the id
         * response.
         */
        private fun onMemberIdsLoaded(
            viewModel: DrabeFenMemberViewModel,
            response: DrabeFenMemberIdsResponse
        ) {
            val result = PatchProxy.applyTwoRefsWithListener(
                viewModel, response, null, DrabeFenMemberViewModel::class.java, "16"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            viewModel.loadMemberList(response)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "16")
        }

        private fun <T> forwardMemberIds(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "17"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "17")
        }

        /**
         * Failure of the id request ends the chain here, so loadMemberList is not called and no
         * list is published.
         */
        private fun logMemberIdsError(e: Throwable) {
            val result = PatchProxy.applyOneRefsWithListener(
                e, null, DrabeFenMemberViewModel::class.java, "18"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
            ErrorManager.handleError(e)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "18")
        }

        /**
         * Passes the Throwable from the id request unchanged to logMemberIdsError, unless
         * PatchProxy handles the call.
         */
        private fun <T> forwardMemberIdsError(callback: (T) -> Unit, value: T) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    callback, value, null, DrabeFenMemberViewModel::class.java, "19"
                )) {
                return
            }
            callback(value)
            PatchProxy.onMethodExit(DrabeFenMemberViewModel::class.java, "19")
        }
    }
}
