/*
 * Backs the screen for inviting users or fans into a team and for answering invites, reading its
 * targets from a Bundle and sending requests through DrabeFenDataService. initFromBundle fills the
 * ids first, and sendInvite and getFansList fall back to the signed-in user's band id when none
 * was passed. Results reach the screen through LiveData for invite results, fan lists and
 * auto-show, or through a callback for accept and reject. Whether the fan list pops up is tracked
 * per band id in two JSON maps in WhaleSharePreference: one holds the time of the first showing,
 * the other the second.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.invite.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.MiniMemberInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import com.google.gson.JsonParser
import com.kwai.sun.hisense.util.util.ListUtils
import app.network3.ErrorManager
import xt.AuthInfoManager
import xt.DrabeFenStatistics
import app.progress.LongParser

class InviteDrabeFenViewModel : ViewModel() {
    /**
     * Emits true only when the latest auto-show flag and the latest loaded flag are both true; for
     * example, (true, false) gives false.
     */
    class AutoShowCombiner : (Boolean, Boolean) -> Boolean {
        override fun invoke(flag1: Boolean, flag2: Boolean): Boolean {
            return flag1 && flag2
        }
    }

    var userId = ""
        private set
    /**
     * Band to act on; when it is empty, getFansList and sendInvite use the signed-in user's band
     * id instead.
     */
    private var bandId = ""
    var itemId: String? = ""
        private set
    var llsId: String? = ""
        private set
    var cid: String? = ""
        private set
    var dataType: String? = ""
        private set
    var memberList: List<MiniMemberInfo>? = null
        private set

    val inviteResultLiveData = MutableLiveData<Int>()
    val fansListLiveData = MutableLiveData<List<DrabeFenMemberInfo>>()
    val autoShowSubject = PublishSubject.create<Boolean>()
    val loadedSubject = PublishSubject.create<Boolean>()
    val autoShowLiveData = MutableLiveData<Boolean>()
    /**
     * Set once the fan list has been auto-shown, so later true results from the combined subjects
     * post nothing more for the life of this ViewModel.
     */
    private var autoShown = false
    /**
     * Only the getFansList request is added here.
     */
    private val disposables = CompositeDisposable()

    /**
     * A null bundle leaves every string field empty and memberList null; missing keys give empty
     * strings through the defaults.
     */
    fun initFromBundle(bundle: Bundle?) {
        userId = bundle?.getString("KEY_USER_ID", "") ?: ""
        itemId = bundle?.getString("KEY_ITEM_ID", "") ?: ""
        bandId = bundle?.getString("KEY_BAND_ID", "") ?: ""
        llsId = bundle?.getString("KEY_LLS_ID", "") ?: ""
        cid = bundle?.getString("KEY_CID", "") ?: ""
        dataType = bundle?.getString("KEY_DATA_TYPE", "") ?: ""
        memberList = bundle?.getParcelableArrayList<MiniMemberInfo>("KEY_MEMBER_LIST")
    }

    fun getSavedInviteWord(): String {
        return WhaleSharePreference.instance.getString(SAVE_INVITE_WORD_KEY, "")
    }

    /**
     * Starts the auto-show flow only for a logged-in or bracelet user who created the given band,
     * only if no second showing is recorded, and only if the first showing is at least three days
     * old. It then waits until both subjects have emitted with latest values both true, and posts
     * true at most once. getFansList runs after the subscription, so its loaded signal is not
     * missed by the PublishSubject.
     */
    fun checkAutoShowFansList(authorBandId: String?) {
        if (authorBandId.isNullOrEmpty()) return
        if (!AuthInfoManager.let { it.isLogin() || it.isBraceletUser() }) return
        // 超人团创建者逻辑，弹出超人团邀请的逻辑
        if (authorBandId != AuthInfoManager.getUserBandId()) return
        // 已第二次展示过则不再展示
        val secondShowCache = JsonParser.parseStringMap(
            WhaleSharePreference.instance.getString(SECOND_SHOW_FANS_KEY, "")
        )
        if (secondShowCache != null && secondShowCache[authorBandId] != null) {
            return
        }
        // Example: a first showing two days ago gives a difference under THREE_DAYS_MILLIS, so the
        // method returns; at four days it goes on.
        val firstShowCache = JsonParser.parseStringMap(
            WhaleSharePreference.instance.getString(FIRST_SHOW_FANS_KEY, "")
        )
        // 3天后退出才展示第二次
        if (firstShowCache != null && firstShowCache[authorBandId] != null
            && System.currentTimeMillis() - LongParser.parseLong(firstShowCache[authorBandId]) < THREE_DAYS_MILLIS
        ) {
            return
        }
        Observable
            .combineLatest(
                autoShowSubject,
                loadedSubject,
                AutoShowCombiner()
            )
            .subscribe(
                { show ->
                    if (show == true && !autoShown) {
                        autoShown = true
                        autoShowLiveData.postValue(true)
                    }
                }
            )
        getFansList()
    }

    /**
     * The first call for a band stores the time in the first-show map; every later call writes
     * into the second-show map, overwriting any earlier second time. Each map is read, changed and
     * written back whole as JSON.
     */
    fun recordFansShown(authorBandId: String?, time: Long) {
        if (authorBandId.isNullOrEmpty()) return
        var firstShowCache = JsonParser.parseStringMap(
            WhaleSharePreference.instance.getString(FIRST_SHOW_FANS_KEY, "")
        )
        if (firstShowCache == null) {
            firstShowCache = HashMap()
        }
        if (firstShowCache[authorBandId] == null) {
            firstShowCache[authorBandId] = time.toString()
            WhaleSharePreference.instance.putString(FIRST_SHOW_FANS_KEY, JsonParser.getGson().toJson(firstShowCache))
        } else {
            var secondShowCache = JsonParser.parseStringMap(
                WhaleSharePreference.instance.getString(SECOND_SHOW_FANS_KEY, "")
            )
            if (secondShowCache == null) {
                secondShowCache = HashMap()
            }
            secondShowCache[authorBandId] = time.toString()
            WhaleSharePreference.instance.putString(SECOND_SHOW_FANS_KEY, JsonParser.getGson().toJson(secondShowCache))
        }
    }

    /**
     * Unlike checkAutoShowFansList, this does not check login or band ownership. Example:
     * memberCount "9" and visitorType 6 with no first-show entry gives true; memberCount "10" or
     * visitorType 5 gives false at once.
     */
    fun shouldShowFansList(teamInfo: AuthorDrabeFenInfo, visitorType: Int): Boolean {
        val members = LongParser.parseInt(teamInfo.memberCount)
        if (members >= 10) return false
        if (visitorType < 6) return false

        val firstShowCache = JsonParser.parseStringMap(
            WhaleSharePreference.instance.getString(FIRST_SHOW_FANS_KEY, "")
        )
        if (firstShowCache == null || firstShowCache[teamInfo.bandId] == null) {
            return true
        }
        val secondShowCache = JsonParser.parseStringMap(
            WhaleSharePreference.instance.getString(SECOND_SHOW_FANS_KEY, "")
        )
        if (secondShowCache != null && secondShowCache[teamInfo.bandId] != null) {
            return false
        }
        // 3天后退出才展示第二次
        val firstShowTime = LongParser.parseLong(firstShowCache[teamInfo.bandId])
        // Strictly greater, so exactly three days after the first showing still gives false.
        return System.currentTimeMillis() - firstShowTime > THREE_DAYS_MILLIS
    }

    fun getFansList() {
        // This local shadows the field, so the field keeps its passed value.
        val bandId = bandId.ifEmpty { AuthInfoManager.getUserBandId() }
        if (!bandId.isNullOrEmpty()
            && (AuthInfoManager.isLogin() || AuthInfoManager.isBraceletUser())
        ) {
            disposables.add(DrabeFenDataService.apiService
                .getBandFansList(bandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        fansListLiveData.value = result
                        // Sent after the list is set, so an auto-show triggered by this signal
                        // finds the list already in place.
                        loadedSubject.onNext(true)
                    },
                    { error ->
                        loadedSubject.onNext(false)
                        // An error still sets an empty list and sends false, so the combined
                        // auto-show result is false for this load.
                        fansListLiveData.value = arrayListOf()
                        ErrorManager.handleError(error)
                    }
                ))
        }
    }

    fun acceptInvite(inviteId: String, authorBandId: String?, action: (Pair<Boolean, Int>) -> Unit) {
        if (authorBandId.isNullOrEmpty()) return
        val params = HashMap<String, Any>()
        params["inviteId"] = inviteId
        params["bandId"] = authorBandId
        DrabeFenDataService.apiService.acceptInvite(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reply ->
                    if (!reply.message.isNullOrEmpty()) {
                        ToastUtil.showToast(reply.message)
                    }
                    // A missing status is reported as 3; any failure gives (false, -1).
                    action(Pair(true, reply.status ?: 3))
                },
                { error ->
                    action(Pair(false, -1))
                    ErrorManager.handleError(error)
                }
            )
    }

    fun rejectInvite(inviteId: String, authorBandId: String?, action: (Pair<Boolean, Int>) -> Unit) {
        if (authorBandId.isNullOrEmpty()) return
        val params = HashMap<String, Any>()
        params["inviteId"] = inviteId
        params["bandId"] = authorBandId
        // Counts rejections up to a cap of 4 before the request is sent, so a failed request still
        // counts: 3 becomes 4, and 4 stays 4.
        val count = WhaleSharePreference.instance.getInt(REJECT_INVITE_COUNT_KEY, 0)
        if (count < 4) {
            WhaleSharePreference.instance.putInt(REJECT_INVITE_COUNT_KEY, count + 1)
        }
        DrabeFenDataService.apiService.rejectInvite(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reply ->
                    if (!reply.message.isNullOrEmpty()) {
                        ToastUtil.showToast(reply.message)
                    }
                    action(Pair(true, reply.status ?: 3))
                },
                { error ->
                    action(Pair(false, -1))
                    ErrorManager.handleError(error)
                }
            )
    }

    /**
     * Invites the given members to the signed-in user's own band and ignores the bandId field.
     * Nothing is sent without a band id, members or a login. The invite word is saved before the
     * request, so it is kept even if the request fails.
     */
    fun inviteFansList(str: String, members: List<MiniMemberInfo>?) {
        val aBandId = AuthInfoManager.getUserBandId()
        if (aBandId.isNullOrEmpty()) return
        if (ListUtils.isEmpty(members)) return
        if (!AuthInfoManager.let { it.isLogin() || it.isBraceletUser() }) return

        // 保存输入框输入的邀请语
        WhaleSharePreference.instance.putString(SAVE_INVITE_WORD_KEY, str)
        val params = HashMap<String, Any>()
        params["bandId"] = aBandId
        params["toUsers"] = members!!
        params["msg"] = str
        DrabeFenDataService.apiService.inviteFansList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _ ->
                    inviteResultLiveData.value = 1
                    // Success posts 1 and failure posts -1 to inviteResultLiveData, the same codes
                    // sendInvite uses.
                    DrabeFenStatistics.ignoreClick(userId)
                },
                { error ->
                    inviteResultLiveData.value = -1
                    ErrorManager.handleError(error)
                }
            )
    }

    /**
     * Invites the single userId from the bundle; msgType is sent as the cid parameter, not the cid
     * field. Returns without saving or sending when there is no band id, no userId or no login.
     */
    fun sendInvite(str: String, msgType: String) {
        val authorBandId = bandId.ifEmpty { AuthInfoManager.getUserBandId() }
        if (authorBandId.isNullOrEmpty()) return
        if (userId.isEmpty()) return
        if (!AuthInfoManager.let { it.isLogin() || it.isBraceletUser() }) return

        // 保存输入框输入的邀请语
        WhaleSharePreference.instance.putString(SAVE_INVITE_WORD_KEY, str)

        val params = HashMap<String, Any>()
        params["bandId"] = authorBandId
        params["toUser"] = userId
        params["msg"] = str
        params["cid"] = msgType
        DrabeFenDataService.apiService.inviteUserApplyTeam(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _ ->
                    inviteResultLiveData.value = 1
                    DrabeFenStatistics.ignoreClick(userId)
                },
                { error ->
                    inviteResultLiveData.value = -1
                    ErrorManager.handleError(error)
                }
            )
    }

    override fun onCleared() {
        // Cancels the fan-list request, so its callbacks do not set LiveData after the ViewModel
        // is cleared.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val SAVE_INVITE_WORD_KEY = "KEY_SAVE_INVITE_WORD"
        const val REJECT_INVITE_COUNT_KEY = "KEY_REJECT_INVITE_COUNT"
        const val FIRST_SHOW_FANS_KEY = "KEY_FIRST_SHOW_FANS_LIST"
        const val SECOND_SHOW_FANS_KEY = "KEY_SECOND_SHOW_FANS_LIST"
        const val BIZ_TYPE_CODE = "82001"

        /**
         * Three days in milliseconds: 259,200,000, which fits in an Int.
         */
        const val THREE_DAYS_MILLIS = 3 * 24 * 60 * 60 * 1000
    }
}
