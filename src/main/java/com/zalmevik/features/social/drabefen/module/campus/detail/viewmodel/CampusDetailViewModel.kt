/*
 * Backs a campus detail screen. prepareData reads the school id and other extras from the
 * launching Intent, and a CampusCache entry for that id is shown at once. getDetail then fetches
 * fresh campus info, publishes it through campusInfo and re-caches it. Notice edits, quitting and
 * tool actions each run their request on the io scheduler and report on the main thread, through
 * LiveData or a callback. Every subscription joins one CompositeDisposable cleared in onCleared,
 * and prepareData must run first because the other calls read schoolId.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.viewmodel

import account.AuthInfoManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.campus.cache.CampusCache
import com.zalmevik.framework.common.model.userinfo.AuthorCampusInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import util.ListUtils

class CampusDetailViewModel : ViewModel() {
    /**
     * Stays empty until prepareData sets it, and hasSchoolId tests exactly that.
     */
    var schoolId: String? = ""
        private set
    /**
     * Falls back to "0" when the launching Intent has no extra_is_scroll_feed.
     */
    private var schoolIdText: String = "0"

    //校园信息
    var campusInfo = MutableLiveData<AuthorCampusInfo>()
        private set
    private val badgeCount = MutableLiveData<Int>()
    val noticeLiveData = MutableLiveData<String>()
    private val statusLiveData = MutableLiveData<Int>()
    val successLiveData = MutableLiveData<Boolean>()
    val quitLiveData = MutableLiveData<Boolean>()

    //是否有缓存
    var hasCache = false
    private var from: String? = ""
    /**
     * prepareData puts the current schoolId into this Bundle under "school_id".
     */
    val bundle = Bundle()
    private var inviteId: String = ""
    var extraText: String = ""
        private set
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing pending requests keeps their callbacks from writing LiveData after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    fun editSchoolNotice(noticeContent: String) {
        val paramasMap = HashMap<String, Any>()
        paramasMap["schoolId"] = schoolId ?: ""
        paramasMap["introduction"] = noticeContent
        disposables.add(
            DrabeFenDataService.getApiService().updateSchoolNotice(paramasMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("修改成功")
                    successLiveData.value = true
                    // Resetting to null right after true makes the result one-shot, so an observer
                    // attaching later sees null instead of a replayed result.
                    successLiveData.value = null
                }, {
                    successLiveData.value = false
                    successLiveData.value = null
                    ErrorManager.handleError(it)
                })
        )
    }

    fun exitSchool() {
        val paramasMap = HashMap<String, Any>()
        paramasMap["schoolId"] = schoolId ?: ""
        disposables.add(
            DrabeFenDataService.getApiService().quitSchool(paramasMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Drops the campus from the locally held user info once the server accepts the
                    // quit.
                    AuthInfoManager.getUserInfo()?.userLabelInfo
                        ?.setCampusInfo(null)
                    ToastUtil.showToast("已退出")
                    quitLiveData.value = true

                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    fun getDetail() {
        disposables.add(DrabeFenDataService.getApiService()
            .getCampusInfo(schoolId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                campusInfo.value = it
                // Caches under the schoolId the server returns, so a response without one is shown
                // but not cached.
                it.schoolId?.let { it1 ->
                    CampusCache.put(it1, it)
                }
            }, {
                ErrorManager.handleError(it)
            }))
    }

    /**
     * Gives "" while no info or selfInfo is loaded, and "non_obverex" when there is no team id.
     * Otherwise selfInfo.member decides, so true gives "obverex_oneself".
     */
    fun getObverexStatus(): String {
        val user = campusInfo.value?.selfInfo ?: return ""
        if (TextUtils.isEmpty(AuthInfoManager.getTeamId())) return "non_obverex"
        return if (user.member)
            "obverex_oneself"
        else
            "other_obverex"
    }

    fun hasSchoolId(): Boolean {
        return !schoolId.isNullOrEmpty()
    }

    /**
     * Only the first tool is used. Action 1 needs status 0 and action 3 needs status 1, while
     * other action types skip the status check. No request is sent and action never runs when the
     * list is empty, the status does not match, or either id is empty.
     */
    fun useTools(actionType: Int, action: (Boolean) -> Unit) {
        val teamInfo = campusInfo.value
        val toolList = teamInfo?.toolInfo?.toolList
        if (!ListUtils.isEmpty(toolList)) {
            if (actionType == 1 && teamInfo!!.toolInfo!!.toolList!![0].status != 0) {
                return
            }
            if (actionType == 3 && teamInfo!!.toolInfo!!.toolList!![0].status != 1) {
                return
            }
            val schoolIdStr = teamInfo!!.schoolId ?: ""
            val toolId = teamInfo.toolInfo!!.toolList!![0].id ?: ""
            if (!schoolIdStr.isNullOrEmpty() && !toolId.isNullOrEmpty()) {
                val paramasMap = HashMap<String, Any?>()
                // The school id travels under the key "bandId".
                paramasMap["bandId"] = schoolIdStr
                paramasMap["toolId"] = toolId
                paramasMap["action"] = actionType
                disposables.add(DrabeFenDataService.getApiService()
                    .recruitTool(paramasMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Advances the first tool's status in place (0 to 1 after action 1, 1 to 2
                        // after action 3) without posting campusInfo again, so observers are not
                        // notified.
                        if (teamInfo!!.toolInfo!!.toolList!![0].status == 0 && actionType == 1) {
                            teamInfo.toolInfo!!.toolList!![0].status = 1
                        }
                        if (teamInfo!!.toolInfo!!.toolList!![0].status == 1 && actionType == 3) {
                            teamInfo.toolInfo!!.toolList!![0].status = 2
                        }
                        action.invoke(true)
                    }, {
                        // Errors are shown only for actions 1 and 3, but the callback always
                        // receives false.
                        if (actionType == 1 || actionType == 3) {
                            ErrorManager.handleError(it)
                        }
                        action.invoke(false)
                    }))
            }
        }
    }

    fun prepareData(intent: Intent?) {
        schoolId = intent?.getStringExtra("extra_id") ?: ""
        inviteId = intent?.getStringExtra("invite_id") ?: ""
        schoolIdText = intent?.getStringExtra("extra_is_scroll_feed") ?: "0"
        from = intent?.getStringExtra("extra_from") ?: ""
        bundle.putString("school_id", schoolId)

        // A cache hit fills campusInfo before any network call, and hasCache stays false on a
        // miss.
        CampusCache.get(schoolId ?: "")?.let {
            hasCache = true
            campusInfo.value = it
        }
    }

    companion object {
        const val KEY_ACCORD_CLOSE = "KEY_ACCORD_CLOSE"
        const val KEY_RADAR_BIG_FIRST_SHOW = "KEY_RADAR_BIG_FIRST_SHOW"
        const val LIMIT = 25
    }
}
