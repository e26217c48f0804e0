/*
 * Holds the state of one school's campus page, fills it from the launching Intent, refreshes it
 * from the network, and publishes results through LiveData for the screen to observe.
 * loadFromIntent must run first, because it sets schoolId, which every request below sends, and it
 * shows cached campus info at once if loadCampusInfo stored it earlier. Each request runs on the
 * io scheduler, reports on the main thread and is added to disposables, which onCleared clears so
 * callbacks stop once the ViewModel is gone.
 */
package app.campus

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import app.response.ApiResponse
import app.router.link.UserInfoProvider
import app.util6.CollectionUtils2
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.campus.cache.CampusCache
import com.zalmevik.framework.common.model.userinfo.AuthorCampusInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class CampusSchoolViewModel : ViewModel() {
    companion object {
        const val ACCORD_CLOSE_KEY = "KEY_ACCORD_CLOSE"
        const val RADAR_BIG_FIRST_SHOW_KEY = "KEY_RADAR_BIG_FIRST_SHOW"
        const val PAGE_SIZE = 25
    }

    var schoolId: String? = ""
    var hasCampusInfo = false
    val campusInfo: MutableLiveData<AuthorCampusInfo> = MutableLiveData()
    /**
     * False for both null and an empty id; loadFromIntent stores an empty id when the Intent lacks
     * extra_id.
     */
    val hasSchoolId: Boolean
        get() = !schoolId.isNullOrEmpty()

    val statusLive = MutableLiveData<Int>()
    val messageLive = MutableLiveData<String>()
    val stateLive = MutableLiveData<Int>()
    val loadingLive = MutableLiveData<Boolean>()
    val quitLive = MutableLiveData<Boolean>()
    /**
     * 1代表进入后滑动下方feed流
     */
    var scrollFeed = "0"

    /**
     * fromSource: 页面来源
     */
    var fromSource: String? = ""

    /**
     * 只缓存跟页面相关的参数，不需要全部参数
     */
    val extras: Bundle = Bundle()

    val selfRoleTag: String
        get() {
            campusInfo.value?.selfInfo?.let {
                // A blank user name wins over membership, so a logged-out viewer is always
                // "non_obverex". Without selfInfo the tag is "".
                return if (TextUtils.isEmpty(UserInfoProvider.getUserName())) "non_obverex" else if (it.member) "obverex_oneself" else "other_obverex"
            }
            return ""
        }

    var inviteId = ""
    var schoolName = ""

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun updateSchoolNotice2(noticeContent: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["schoolId"] = schoolId ?: ""
        map["introduction"] = noticeContent
        disposables.add(DrabeFenDataService.apiService.updateSchoolNotice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response: ApiResponse ->
                    ToastUtil.showToast("修改成功")
                    // Setting true and then null sends a one-off pulse: active observers see true,
                    // while an observer that attaches later sees only null, so the result is not
                    // delivered again.
                    loadingLive.value = true
                    loadingLive.value = null
                }, Consumer { throwable: Throwable? ->
                    loadingLive.value = false
                    loadingLive.value = null
                    ErrorManager.handleError(throwable)
                }))
    }

    fun quitSchool2() {
        val map: MutableMap<String, Any> = HashMap()
        map["schoolId"] = schoolId ?: ""
        disposables.add(DrabeFenDataService.apiService.quitSchool(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response: ApiResponse? ->
                    UserInfoProvider.getAuthorInfo()?.userLabelInfo?.campusInfo = null
                    ToastUtil.showToast("已退出")
                    quitLive.value = true
                }, Consumer { throwable: Throwable? -> ErrorManager.handleError(throwable) }))
    }

    fun loadCampusInfo() {
        disposables.add(DrabeFenDataService.apiService.getCampusInfo(schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    campusInfo.value = it
                    // The cache key comes from the schoolId in the response, not the one
                    // requested. A response without a schoolId is shown but not cached.
                    it.schoolId?.let { schoolId -> CampusCache.putInfo(schoolId, it) }
                }, Consumer { ErrorManager.handleError(it) }))
    }

    fun loadFromIntent(intent: Intent?) {
        schoolId = intent?.getStringExtra("extra_id") ?: ""
        inviteId = intent?.getStringExtra("invite_id") ?: ""
        scrollFeed = intent?.getStringExtra("extra_is_scroll_feed") ?: "0"
        fromSource = intent?.getStringExtra("extra_from") ?: ""
        extras.putString("school_id", schoolId)
        // 先从缓存中拿
        val campus = CampusCache.getInfo(schoolId ?: "")
        campus?.let {
            hasCampusInfo = true
            campusInfo.value = it
        }
    }

    /**
     * Acts only on the first tool in campusInfo's tool list. Type 1 needs status 0 and type 3
     * needs status 1. If the list is empty, the status does not match, or the school or tool id is
     * blank, it returns without calling action. Other types skip the status checks.
     */
    fun recruitTool3(type: Int, action: (suc: Boolean) -> Unit) {
            val campusd = campusInfo.value
            val list = if (campusd == null || campusd.toolInfo == null) null else campusd.toolInfo.toolList
            if (!CollectionUtils2.isListEmpty(list)) {
                if (type == 1 && (list!![0].status != 0)) {
                    return
                }

                if (type == 3 && (list!![0].status != 1)) {
                    return
                }
                // campusd cannot be null here, since the non-empty list came from it.
                val bandId = campusd!!.schoolId
                val toolId = list!![0].id
                if (bandId.isNullOrEmpty() || toolId.isNullOrEmpty()) {
                    return
                }
                val paramsa: MutableMap<String, Any> = HashMap()
                paramsa["bandId"] = bandId
                paramsa["toolId"] = toolId
                paramsa["action"] = type
                disposables.add(DrabeFenDataService.apiService.recruitTool(paramsa)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { response: NONE ->
                            if (list!![0].status == 0 && type == 1) {
                                // Success advances the tool in place, from 0 to 1 for type 1 and
                                // from 1 to 2 for type 3. campusInfo is not set again, so its
                                // observers are not told of the change.
                                list[0].status = 1
                            }
                            if (list[0].status == 1 && type == 3) {
                                list[0].status = 2
                            }
                            // action receives true after the status update, so a callback that
                            // reads the tool sees the new status.
                            action.invoke(true)
                        }, Consumer { throwable ->
                            if (type == 1 || type == 3) {
                                // Error handling runs only for types 1 and 3; for other types a
                                // failure shows only as action(false).
                                ErrorManager.handleError(throwable)
                            }
                            action.invoke(false)
                        }))
            }
    }
}
