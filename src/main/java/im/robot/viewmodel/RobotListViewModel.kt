/*
 * Fetches bot-related data through IMDataService.apiService and exposes each result through its
 * own LiveData. Most requests subscribe on the io scheduler, observe on the main thread, post the
 * response into a LiveData and pass any error to ErrorManager.handleError. Those subscriptions are
 * added to the inherited disposables. The AI-friend request instead goes through subscribeSafely
 * and is the only one that keeps shared state, the isRequestingAiFriend flag.
 */
package im.robot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.features.social.im.IMDataService
import app.network3.ErrorManager
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.AiFriendUserResponse
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.BannerResponse
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUser
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUserListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

class RobotListViewModel : DisposableViewModel() {
    /**
     * Stops requestAiFriendUser from starting overlapping requests; it is set before the request
     * and cleared in both the success and the error callback.
     */
    var isRequestingAiFriend = false
    var robotUserList = MutableLiveData<RobotUserListResponse>()
    var aiFriendUser = MutableLiveData<AiFriendUserResponse>()
    var banner = MutableLiveData<BannerResponse>()
    val robotUser = MutableLiveData<RobotUser>()

    fun requestRobotUser(botType: String) {
        val bodyParam = HashMap<String, String>().apply {
            put("botType", botType)
        }
        disposables.add(IMDataService.apiService.bindPgcBot(bodyParam).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // A null response returns early from the lambda, so robotUser keeps its last value
            // instead of receiving null.
            robotUser.postValue(it ?: return@subscribe)
        }) {
            ErrorManager.handleError(it)
        })
    }

    fun requestAiFriendUser() {
        if (isRequestingAiFriend) return
        isRequestingAiFriend = true
        subscribeSafely(IMDataService.apiService.getBindBotInfo(), {
            isRequestingAiFriend = false
            // Deliver once, then clear the value right away
            aiFriendUser.value = it
            // Because of this, a late observer finds null rather than the response, so observers
            // have to ignore null values.
            aiFriendUser.value = null
        }) {
            isRequestingAiFriend = false
            val castError = it as? ApiError
            // Error code 3 still notifies observers, with an empty AiFriendUserResponse followed
            // by null, and is then handled like any other error.
            if (castError != null && castError.getErrorCode() == 3) {
                aiFriendUser.value = AiFriendUserResponse()
                aiFriendUser.value = null
            }
            ErrorManager.handleError(it)
        }
    }

    fun requestBanner() {
        disposables.add(IMDataService.apiService.getGuideCard().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            banner.postValue(it)
        }) {
            ErrorManager.handleError(it)
        })
    }

    fun requestRobotUserList() {
        disposables.add(IMDataService.apiService.getRobotUserList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            robotUserList.postValue(it)
        }) {
            ErrorManager.handleError(it)
        })
    }

    /**
     * Sends the action and card id as a body map; the server's reply is ignored, and only failures
     * reach ErrorManager.
     */
    fun reportCardAction(action: Int, cardId: String) {
        val bodyParam = HashMap<String, Any>()
        bodyParam["action"] = action
        bodyParam["cardId"] = cardId

        disposables.add(
            IMDataService.apiService.reportCardAction(bodyParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                }) {
                    ErrorManager.handleError(it)
                })
    }
}
