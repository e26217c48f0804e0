/*
 * Holds the detail of one duet room user and forwards follow and unfollow actions for that user to
 * AppFeatureApi. initFromBundle reads the "user_id" entry and has to run first, since
 * fetchUserDetail, followUser, unfollowUser and isSelf all read userId. Requests share one
 * CompositeDisposable that is cleared in onCleared.
 */
package duet.room

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.module.room.user.model.DuetRoomUserDetail
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import duet.api.DuetRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

class DuetRoomUserDetailViewModel : ViewModel() {
    var userId = ""
    val userDetail = MutableLiveData<DuetRoomUserDetail?>()
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun initFromBundle(bundle: Bundle) {
        // A missing key yields "", which posts null to userDetail and skips the network request.
        userId = bundle.getString("user_id", "")
        if (TextUtils.isEmpty(userId)) {
            userDetail.postValue(null)
            return
        }

        fetchUserDetail()
    }

    fun fetchUserDetail() {
        // The room id comes from DuetRoomManager and falls back to "" when it is null.
        disposables.add(DuetRoomApi.getService().getBubbleUserDetail(DuetRoomManager.getInstance().roomId ?: "", userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On failure nothing is posted, so userDetail keeps its previous value.
                userDetail.postValue(it)
            }, {
                // 失败时忽略
            }))
    }

    fun followUser() {
        // The listener does nothing, so userDetail is not refreshed after a follow or unfollow.
        ServiceLocator.getService(AppFeatureApi::class.java).followUser(disposables, userId, object : CommonListener {
            override fun onSuccess(data: Any?) {
            }

            override fun onFailed(errorMessage: Any?) {
            }
        }, "", "", "", "", "call_response_user_info_panel")
    }

    fun unfollowUser() {
        ServiceLocator.getService(AppFeatureApi::class.java).unfollowUser(disposables, userId, object : CommonListener {
            override fun onSuccess(data: Any?) {
            }

            override fun onFailed(errorMessage: Any?) {
            }
        }, "", "", "", "", true, 0)
    }

    fun isSelf(): Boolean {
        // Before initFromBundle runs, userId is "", so the result depends only on what
        // AccountHolder returns.
        return TextUtils.equals(AccountHolder.getUserId(), userId)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
