/*
 * Backs a visitor privacy screen. It loads the privacy config, pages through visitors by cursor
 * and toggles the visit-history setting, posting each result to LiveData. Each request runs on the
 * io scheduler, is observed on the main thread and is added to the inherited disposable set. A
 * successful toggle reloads the visitor list from the first page. Follow events from the default
 * EventBus are relayed into followEvent, and the view model unregisters from the bus when cleared.
 */
package app.visitors

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.account2.ApiManager
import app.network3.ErrorManager
import com.zalmevik.features.common.setting.model.PrivacyConfig
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.module.visitors.model.UserPageVisitorListModel
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.DisposableViewModel

/**
 * 访客隐私设置界面 ViewModel
 */
class VisitPrivacyViewModel : DisposableViewModel() {

    /**
     * Set only by a successful loadPrivacyConfig response, so it stays null until one arrives.
     */
    var privacyConfig: PrivacyConfig? = null
        private set

    /** 是否关闭访问记录 */
    val visitHistoryDisabled = MutableLiveData<Boolean?>()

    /** 访客列表结果：first 表示是否为刷新 */
    val visitorList = MutableLiveData<Pair<Boolean, UserPageVisitorListModel?>?>()

    /** 接收关注事件 */
    val followEvent = MutableLiveData<FollowEvent?>()

    /** 下一页游标 */
    private var nextCursor: String = ""

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * 拉取隐私配置
     */
    @SuppressLint("CheckResult")
    fun loadPrivacyConfig() {
        if (PatchProxy.applyVoid(null, this, VisitPrivacyViewModel::class.java, "2")) return

        val disposable = ApiManager.getInstance().passportApi
            .getPrivacyConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                privacyConfig = config
                // Copies the config's visit-history flag into the LiveData. A null config posts
                // null.
                visitHistoryDisabled.value = config?.disableHomeVisitHist
            }, { throwable ->
                ErrorManager.handleError(throwable)
            })
        addDisposable(disposable)
    }

    /**
     * 拉取访客数据
     */
    fun loadVisitors(forceRefresh: Boolean) {
        if (PatchProxy.isSupport(VisitPrivacyViewModel::class.java) && PatchProxy.applyVoidOneRefs(forceRefresh, this, VisitPrivacyViewModel::class.java, "1")) {
            return
        }

        // A forced refresh restarts from the empty cursor. Otherwise the request continues from
        // the cursor of the last successful page.
        if (forceRefresh) {
            nextCursor = ""
        }

        val disposable = UserCenterApiService.getApiService()
            .getVisitorList(nextCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                nextCursor = model.nextCursor
                // Pairs the page with forceRefresh. For example, the reload triggered by
                // updateVisitHistory posts (true, model).
                visitorList.value = Pair(forceRefresh, model)
            }, { throwable ->
                ErrorManager.handleError(throwable)
            })
        addDisposable(disposable)
    }

    /**
     * 开关访问记录
     */
    @SuppressLint("CheckResult")
    fun updateVisitHistory(disable: Boolean) {
        if (PatchProxy.isSupport(VisitPrivacyViewModel::class.java) && PatchProxy.applyVoidOneRefs(disable, this, VisitPrivacyViewModel::class.java, "3")) {
            return
        }

        val params = mutableMapOf<String, Any?>()
        params["disableHomeVisitHist"] = disable
        val disposable = ApiManager.getInstance().passportApi
            .updatePrivacy(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _: NONE? ->
                visitHistoryDisabled.value = disable
                // Runs only after the server accepts the change, and reloads visitors from the
                // first page.
                loadVisitors(true)
            }, {
                // Posts the opposite of the requested value, so a failed disable posts false,
                // before handing the error to ErrorManager.
                visitHistoryDisabled.value = !disable
                ErrorManager.handleError(it)
            })
        addDisposable(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FollowEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, VisitPrivacyViewModel::class.java, "4")) {
            return
        }
        followEvent.value = event
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, VisitPrivacyViewModel::class.java, "5")) {
            return
        }
        super.onCleared()
        // Matches the register in init, so the bus drops this view model once it is cleared.
        EventBus.getDefault().unregister(this)
    }
}
