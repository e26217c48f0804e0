/*
 * Backs an invite screen for a team identified by a band id: it sends fan and single-user invites,
 * accepts or rejects invites, loads member-friend and fan lists, and decides when a fans-list
 * prompt may appear. loadArguments fills userId, bandId and related fields from a Bundle, and
 * later requests read them, falling back to UserInfoProvider.getUserName() when bandId is empty.
 * Each request runs on the io scheduler and reports on the main thread, either through LiveData or
 * through a Pair callback. First and second prompt times are kept per band as JSON maps in
 * AppPreferences, and the prompt fires through a combineLatest of two PublishSubjects. The last
 * invite text is also stored so getInviteWord can reuse it.
 */
package app.memberlist

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import utils.StringUtils2
import app.network3.ErrorManager
import app.prefs2.AppPreferences
import app.response.ApiResponse
import app.router.link.NameRegistry
import app.router.link.UserInfoProvider
import app.util6.CollectionUtils2
import app.util6.JsonUtils
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.MiniMemberInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class InviteViewModel : ViewModel() {

    companion object {
        const val SAVE_INVITE_WORD_KEY = "KEY_SAVE_INVITE_WORD"
        const val REJECT_INVITE_COUNT_KEY = "KEY_REJECT_INVITE_COUNT"
        const val FIRST_SHOW_FANS_LIST_KEY = "KEY_FIRST_SHOW_FANS_LIST"
        const val SECOND_SHOW_FANS_LIST_KEY = "KEY_SECOND_SHOW_FANS_LIST"

        const val TEAM_INVITE_MSG_TYPE = "82001"
        /**
         * 3 * 24 * 3600 * 1000 = 259,200,000 ms, which is three days and still fits in an Int; it
         * is widened when compared with the Long time differences below.
         */
        const val EXPIRE_INTERVAL_MS = 3 * 24 * 3600 * 1000
    }

    private var isMemberMode = false
    var memberList: List<MiniMemberInfo>? = null
        private set
    /**
     * It is only ever set to true, so showFansListLiveData gets at most one post per ViewModel
     * instance.
     */
    private var hasSentNotice = false//防止一次显示多次
    /**
     * Both invite flows write here: 1 means the request succeeded and -1 means it failed.
     */
    val inviteStateLiveData = MutableLiveData<Int>()
    val memberListLiveData = MutableLiveData<List<DrabeFenMemberInfo>>()
    var userId = ""
        private set
    /**
     * An empty value makes loadMemberFriends, inviteUserToTeam and loadBandFans use
     * UserInfoProvider.getUserName() instead.
     */
    private var bandId = ""//我的天团bandId
    var bandName = ""
        private set
    var itemId: String? = ""
        private set
    var llsId: String? = ""
        private set
    var cid: String? = ""
        private set
    var dataType: String? = ""
        private set
    /**
     * Callers outside this class must emit into it. A PublishSubject does not replay, so an
     * emission made before checkAndShowFans subscribes is lost to the prompt logic.
     */
    var userReadySubject: PublishSubject<Boolean> = PublishSubject.create()
        private set
    /**
     * Only loadBandFans emits here: true when the fans request succeeds and false when it fails.
     */
    private var fansListReadySubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Holds the prompt subscription and the fans-list requests, so clear() in checkAndShowFans and
     * dispose() in onCleared cancel them together.
     */
    private val fansDisposables = CompositeDisposable()

    var showFansListLiveData = MutableLiveData<Boolean>()
        private set

    /**
     * A null Bundle or a missing key leaves the strings empty, memberList null and isMemberMode
     * false. Call this before any method that needs userId or bandId.
     */
    fun loadArguments(args: Bundle?) {
        userId = args?.getString("KEY_USER_ID", "") ?: ""
        itemId = args?.getString("KEY_ITEM_ID", "") ?: ""
        bandId = args?.getString("KEY_BAND_ID", "") ?: ""
        llsId = args?.getString("KEY_LLS_ID", "") ?: ""
        cid = args?.getString("KEY_CID", "") ?: ""
        dataType = args?.getString("KEY_DATA_TYPE", "") ?: ""
        memberList = args?.getParcelableArrayList("KEY_MEMBER_LIST")
        bandName = args?.getString("KEY_BAND_NAME", "") ?: ""
        isMemberMode = args?.getBoolean("KEY_IS_MEMBER_MODE", false) ?: false
    }

    fun inviteFans(
        inviteWord: String,
        inviteList: List<MiniMemberInfo>?
    ) {
        // The band id here always comes from UserInfoProvider.getUserName() and never from the
        // bandId argument. An empty id or an empty invite list returns without a request and
        // without any LiveData update.
        val myBandId = UserInfoProvider.getUserName()
        if (myBandId.isNullOrEmpty() || CollectionUtils2.isListEmpty(inviteList)) {
            return
        }
        // The text is saved before the request runs, so getInviteWord returns it even if the
        // invite later fails.
        AppPreferences.getInstance().putString(SAVE_INVITE_WORD_KEY, inviteWord)
        val param = HashMap<String, Any>()
        param["bandId"] = myBandId
        param["toUsers"] = inviteList!!
        param["msg"] = inviteWord
        DrabeFenDataService.apiService.inviteFansList(param).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onInviteSucceeded(it)
            }, {
                onInviteFailed(it)
            })
    }

    private fun onInviteSucceeded(any: NONE) {
        // Adds the userId read from the arguments, not the members in the invited list.
        NameRegistry.INSTANCE.add(userId)
        inviteStateLiveData.value = 1
    }

    private fun onInviteFailed(throwable: Throwable) {
        inviteStateLiveData.value = -1
        ErrorManager.handleError(throwable)
    }

    /**
     * LiveData.setValue must be called on the main thread. The request chains observe on the main
     * thread for this reason.
     */
    internal fun postMemberList(newMemberList: List<DrabeFenMemberInfo>) {
        memberListLiveData.value = newMemberList
    }

    private fun onMemberListError(throwable: Throwable) {
        // Publishing an empty list gives observers a definite result on failure instead of leaving
        // them waiting.
        memberListLiveData.value = ArrayList()
        ErrorManager.handleError(throwable)
    }

    // 请求天团成员的好友列表
    fun loadMemberFriends() {
        val myTeamId = if (bandId.isEmpty()) UserInfoProvider.getUserName() else bandId
        if (myTeamId.isNullOrEmpty()) {
            return
        }
        DrabeFenDataService.apiService.getMemberFriendsList(myTeamId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                postMemberList(it)
            }, {
                onMemberListError(it)
            })
    }

    // 接口邀请
    fun inviteUserToTeam(inviteWord: String, cid: String) {
        val myTeamId = if (bandId.isEmpty()) UserInfoProvider.getUserName() else bandId
        // The target user comes only from the arguments. The cid parameter shadows the cid
        // property and is the value sent.
        if (myTeamId.isNullOrEmpty() || userId.isEmpty()) {
            return
        }
        AppPreferences.getInstance().putString(SAVE_INVITE_WORD_KEY, inviteWord)
        // 邀请 接口
        val param = HashMap<String, Any>()
        param["bandId"] = myTeamId
        param["toUser"] = userId
        param["msg"] = inviteWord
        param["cid"] = cid
        DrabeFenDataService.apiService.inviteUserApplyTeam(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onTeamInviteSucceeded(it)
            }, {
                onTeamInviteFailed(it)
            })
    }

    private fun onTeamInviteSucceeded(any: NONE) {
        NameRegistry.INSTANCE.add(userId)
        inviteStateLiveData.value = 1
    }

    private fun onTeamInviteFailed(throwable: Throwable) {
        inviteStateLiveData.value = -1
        ErrorManager.handleError(throwable)
    }

    // 拒绝成员接口
    fun rejectInvite2(inviteIdStr: String, bandId: String?, callback: (Pair<Boolean, Int>) -> Unit) {
        // When bandId is null or empty, the method returns without a request and never calls the
        // callback.
        if (bandId.isNullOrEmpty()) {
            return
        }
        // 接口
        val param = HashMap<String, Any>()
        param["inviteId"] = inviteIdStr
        param["bandId"] = bandId
        // 数据收集
        val rejectInviteCount =
            AppPreferences.getInstance().getInt(InviteViewModel.REJECT_INVITE_COUNT_KEY, 0)
        // The counter only goes up from 0–3, so the stored value stops at 4. It counts attempts,
        // because it is raised before the request result is known.
        if (rejectInviteCount < 4) {
            AppPreferences.getInstance()
                .putInt(InviteViewModel.REJECT_INVITE_COUNT_KEY, rejectInviteCount + 1)
        }
        DrabeFenDataService.apiService.rejectInvite(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onRejectResponse(callback, it)
            }, {
                onRejectError(callback, it)
            })
    }

    private fun onRejectResponse(
        callback: (Pair<Boolean, Int>) -> Unit,
        apiResponse: ApiResponse
    ) {
        if (!apiResponse.message.isNullOrEmpty()) {
            ToastUtil.showToast(apiResponse.message)
        }
        // The first value being true means a response arrived. A missing status is reported as 3.
        callback(Pair(true, apiResponse.status ?: 3))
    }

    private fun onRejectError(callback: (Pair<Boolean, Int>) -> Unit, it: Throwable) {
        // A transport or parse error is reported as (false, -1), which callers can tell apart from
        // any server status.
        callback(Pair(false, -1))
        ErrorManager.handleError(it)
    }

    // 同意成员接口
    fun acceptInvite2(inviteIdStr: String, bandId: String?, callback: (Pair<Boolean, Int>) -> Unit) {
        // Follows the same flow as rejectInvite2 but has no reject counter, and it also returns
        // without calling the callback when bandId is empty.
        if (bandId.isNullOrEmpty()) {
            return
        }
        // 接口
        val param = HashMap<String, Any>()
        param["inviteId"] = inviteIdStr
        param["bandId"] = bandId
        DrabeFenDataService.apiService.acceptInvite(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onAcceptResponse(callback, it)
            }, {
                onAcceptError(callback, it)
            })
    }

    private fun onAcceptResponse(
        callback: (Pair<Boolean, Int>) -> Unit,
        apiResponse: ApiResponse
    ) {
        if (!apiResponse.message.isNullOrEmpty()) {
            ToastUtil.showToast(apiResponse.message)
        }
        callback(Pair(true, apiResponse.status ?: 3))
    }

    private fun onAcceptError(callback: (Pair<Boolean, Int>) -> Unit, it: Throwable) {
        callback(Pair(false, -1))
        ErrorManager.handleError(it)
    }

    // 记录显示粉丝列表的次数, 记录显示的天
    fun recordFansListShown(bandId: String?, time: Long) {
        if (bandId.isNullOrEmpty()) {
            return
        }
        // The first call for a band stores its time in the first map. Every later call overwrites
        // the second map. Example: calling at 1000 and then at 5000 gives FIRST {band:"1000"} and
        // SECOND {band:"5000"}.
        JsonUtils.fromJsonMap(
            AppPreferences.getInstance().getString(FIRST_SHOW_FANS_LIST_KEY, "")
        ).let {
            // A null parse result is treated as an empty map, so the first write creates the JSON.
            val useMap = it ?: HashMap()
            val t = useMap[bandId]
            if (t == null) {
                //第一次显示
                useMap[bandId] = time.toString()
                AppPreferences.getInstance()
                    .putString(FIRST_SHOW_FANS_LIST_KEY, JsonUtils.getGson().toJson(useMap))
            } else {
                //第二次显示粉丝列表
                JsonUtils.fromJsonMap(
                    AppPreferences.getInstance().getString(SECOND_SHOW_FANS_LIST_KEY, "")
                ).let { map ->
                    val secondMap = map ?: HashMap()
                    secondMap[bandId] = time.toString()
                    AppPreferences.getInstance()
                        .putString(SECOND_SHOW_FANS_LIST_KEY, JsonUtils.getGson().toJson(secondMap))
                }
            }
        }
    }

    fun shouldShowFansInvite(userModel: AuthorDrabeFenInfo, teamSize: Int): Boolean {
        // >=10没必要显示
        val currentTeamCount = StringUtils2.parseInt(userModel.memberCount)
        // The order of checks matters: a memberCount of 10 or more blocks the prompt before the
        // team size or stored history is looked at.
        if (currentTeamCount >= 10) {
            return false
        }
        // <5不显示
        if (teamSize < 5) {
            return false
        }
        // 大于五个建团 或者 只展示过一次或者更多不显示，从未展示过显示， 第一次展示也隔三天
        val fansListMap =
            JsonUtils.fromJsonMap(
                AppPreferences.getInstance().getString(FIRST_SHOW_FANS_LIST_KEY, "")
            )
        // If the band has never been recorded in the first map, the prompt is allowed right away.
        if (fansListMap?.get(userModel.bandId) == null) {
            return true
        }
        JsonUtils.fromJsonMap(
            AppPreferences.getInstance().getString(SECOND_SHOW_FANS_LIST_KEY, "")
        ).let {
            if (it != null && it[userModel.bandId] != null) {
                //已显示过两次了
                return false
            }
        }
        // The first-show time is stored as a string and parsed back here.
        val t = fansListMap[userModel.bandId]?.let { StringUtils2.parseLong(it) } ?: 0L
        // The comparison is strict. Example: memberCount "7", teamSize 6 and a first show four
        // days ago gives true, while two days ago gives false.
        return if (System.currentTimeMillis() - t > EXPIRE_INTERVAL_MS) {
            //第一次显示列表，到现在有3天以上了
            true// 显示第二次弹窗
        } else {
            false
        }
    }

    fun checkAndShowFans(bandId: String?) {
        // Only runs for the user's own band, where bandId equals the current user name.
        if (bandId.isNullOrEmpty() || bandId != UserInfoProvider.getUserName()){
            return
        }
        val showTwiceMap =
            JsonUtils.fromJsonMap(
                AppPreferences.getInstance().getString(SECOND_SHOW_FANS_LIST_KEY, "")
            )
        if (showTwiceMap != null && showTwiceMap[bandId] != null) {
            return
        }
        val showFirstTimeMap =
            JsonUtils.fromJsonMap(
                AppPreferences.getInstance().getString(FIRST_SHOW_FANS_LIST_KEY, "")
            )
        if (showFirstTimeMap != null) {
            val lastShownTime = showFirstTimeMap[bandId]
            // This uses <, so exactly three days lets the prompt through, whereas
            // shouldShowFansInvite needs strictly more than three days.
            if (lastShownTime != null && System.currentTimeMillis() - StringUtils2.parseLong(
                    lastShownTime
                ) < EXPIRE_INTERVAL_MS
            ) {
                return //距上一次显示不足三天
            }
        }
        // Clearing disposes the previous prompt subscription and any fans request still in flight,
        // so repeated calls do not stack observers.
        fansDisposables.clear()
        // Emits only after both subjects have emitted at least once, and then on every new value.
        // A false from a failed fans load keeps the prompt hidden until a later true.
        fansDisposables.add(Observable.combineLatest(
            userReadySubject,
            fansListReadySubject,
            BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
            .subscribe { b ->
                if (b && !hasSentNotice) {
                    hasSentNotice = true
                    // postValue is used because this runs on whatever thread emitted into the
                    // subjects.
                    showFansListLiveData.postValue(true)
                }
            })
        // The subscription is set up before the load, so the ready signal from loadBandFans is not
        // missed.
        loadBandFans()
    }

    fun loadBandFans() {
        val bandIdNum = if (bandId.isEmpty()) UserInfoProvider.getUserName() else bandId
        // A caller that is neither a guest nor logged in gets an empty list, and the ready subject
        // receives no signal.
        if (bandIdNum.isNullOrEmpty() || !(UserInfoProvider.isGuest() || UserInfoProvider.isLogin())
        ) {
            memberListLiveData.value = ArrayList()
            return
        }
        fansDisposables.add(DrabeFenDataService.apiService.getBandFansList(bandIdNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This LiveData is shared with loadMemberFriends, so whichever response arrives
                // last is what observers see.
                memberListLiveData.value = it
                fansListReadySubject.onNext(true)
            }, {
                fansListReadySubject.onNext(false)
                onMemberListError(it)
            }))
    }

    override fun onCleared() {
        // Once disposed, anything added later to fansDisposables is disposed immediately.
        fansDisposables.dispose()
        super.onCleared()
    }

    /**
     * A non-empty cached invite text wins for any source. Otherwise source 1 gets the fans text,
     * and any other source gets the band text, or an empty string when bandName is empty. The
     * bandName parameter shadows the property.
     */
    fun getInviteWord(bandName: String, source: Int): String {
        // 获取缓存
        AppPreferences.getInstance().getString(InviteViewModel.SAVE_INVITE_WORD_KEY, "")
            .takeIf { it.isNotEmpty() }?.let { return it }
        return when (source) {
            1 -> {// fans 相关
                "邀请你加入我的天团，快来和大家一起玩，k歌、唠嗑更热闹！"
            }
            else -> {// my band
                if (bandName.isNotEmpty()) "哈喽，这里是 $bandName，现邀请你加入我们，天团将是你在回森温暖的小家庭！" else ""
            }
        }
    }

}
