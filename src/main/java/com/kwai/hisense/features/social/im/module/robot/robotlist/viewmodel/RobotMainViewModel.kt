/*
 * Loads the robot-list screen's data from IMDataService and publishes each result into a LiveData
 * field that the screen observes; reportCloseAiAgent sends a report and publishes nothing. Most
 * calls subscribe on the IO scheduler and handle results on the main thread. Every error handler
 * passes the failure to ErrorManager.handleError. Subscriptions are kept by the base class,
 * through disposables or addDisposable. Only loadAiFriends guards against overlapping calls, using
 * the requesting flag.
 */
package com.kwai.hisense.features.social.im.module.robot.robotlist.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.features.social.im.IMDataService
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.AiFriendUserResponse
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.BannerResponse
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUser
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUserListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import app.network3.ErrorManager

class RobotMainViewModel : BaseViewModel() {

    /**
     * Set while getBindBotInfo is pending, and cleared on both success and error so that a later
     * loadAiFriends call can start a new request.
     */
    private var requesting = false

    val robotUserList = MutableLiveData<RobotUserListResponse>()

    val aiFriendUser = MutableLiveData<AiFriendUserResponse>()

    val banner = MutableLiveData<BannerResponse>()

    val robotUser = MutableLiveData<RobotUser>()

    fun loadRobotUserByType(botType: String){
        // The bot type travels as the single botType entry of the request map.
        val map: MutableMap<String, String> = HashMap()
        map["botType"] = botType
        disposables.add(
            IMDataService.instance.bindPgcBot(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null result posts nothing, so robotUser keeps its previous value.
                    it?.let {
                        robotUser.postValue(it)
                    }
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    fun loadAiFriends(){
        // A call made while a request is still pending returns at once instead of starting a
        // second one.
        if (requesting) {
            return
        }
        requesting = true
        addDisposable(
            IMDataService.instance.getBindBotInfo(),
            {
                requesting = false
                // Cleared right after so observers get the value only once
                aiFriendUser.value = it
                aiFriendUser.value = null
            }, {
                requesting = false
                // Error code 3 from an ApiError still gives observers an empty
                // AiFriendUserResponse, cleared right after as on success; any other error reaches
                // only ErrorManager.
                if ((it as? ApiError)?.errorCode == 3) {

                    aiFriendUser.value = AiFriendUserResponse()

                    aiFriendUser.value = null
                }
                ErrorManager.handleError(it)
            }
        )
    }

    fun loadAiAgentEntrance(){
        disposables.add(
            IMDataService.instance.getGuideCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    banner.postValue(it)
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    fun loadRobotList(){
        disposables.add(
            IMDataService.instance.getRobotUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    robotUserList.postValue(it)
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * The action and cardId go out as one map, and the success callback is empty, so a successful
     * report changes no LiveData.
     */
    fun reportCloseAiAgent(action: Int, cardId: String){
        val map = HashMap<String, Any>()
        map["action"] = action
        map["cardId"] = cardId
        disposables.add(IMDataService.instance.reportCardAction(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ErrorManager.handleError(it)
            })
        )
    }


}
