/*
 * Holds the state behind a team create or edit screen. loadTeamInfo reads a serialized TeamInfo
 * from the launching Intent, marks the screen as new when none is passed, and publishes it through
 * teamInfoLiveData. The update methods change that same held object in place. createOrUpdateTeam
 * sends params to the backend on an io thread and delivers the result or the error on the main
 * thread through authorTeamLiveData or errorLiveData. Call loadTeamInfo first, because the update
 * methods write nothing while no team is held.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.event.RefreshDrabeFenDetailEvent
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.TeamInfo
import com.zalmevik.framework.common.model.userinfo.TeamInterestTag
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class TeamBaseInfoViewModel : ViewModel() {

    /**
     * Collects every request subscription so onCleared can drop them, and no callback writes
     * LiveData after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()

    val authorTeamLiveData = MutableLiveData<AuthorDrabeFenInfo>()
    val errorLiveData = MutableLiveData<Throwable>()
    val teamInfoLiveData = MutableLiveData<TeamInfo>()

    /**
     * Null means no team was passed in, and the update methods below then skip their writes
     * without any signal.
     */
    private var teamInfo: TeamInfo? = null
    /**
     * Only loadTeamInfo sets this, so it reads false until that method has run.
     */
    private var newTeamFlag = false
    var interestTags: ArrayList<TeamInterestTag> = ArrayList()
    var tags: ArrayList<String> = ArrayList()
    /**
     * Falls back to an empty string when no team is loaded or the team has no avatar.
     */
    val teamAvatar: String
        get() = teamInfo?.avatar ?: ""

    /**
     * 创建更新超级圈
     */
    fun createOrUpdateTeam(isCreate: Boolean, params: Map<String, Any?>) {
        disposables.add(
            DrabeFenDataService.apiService.createOrUpdateBand(
                if (isCreate) "createBand" else "updateBand",
                params
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    authorTeamLiveData.value = it
                    // The detail screen is told to refresh only when an existing team was loaded,
                    // so creating a new team posts no event.
                    if (teamInfo != null) {
                        EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
                    }
                }, {
                    errorLiveData.value = it
                })
        )
    }

    /**
     * 加载传入的圈子详情
     */
    fun loadTeamInfo(intent: Intent) {
        // The cast to a nullable type turns a missing extra into null instead of throwing.
        teamInfo = intent.getSerializableExtra("teamInfo") as TeamInfo?
        if (teamInfo == null) {
            newTeamFlag = true
        } else {
            // Replaces the tag list with the team's tags, and the list ends up empty when the
            // team's tags are null.
            this.tags.clear()
            teamInfo!!.tags?.let { tags.addAll(it) }
        }
        // A new team posts null here, so observers must handle a null value.
        teamInfoLiveData.value = teamInfo
    }

    fun isNewTeam() = newTeamFlag

    fun updateGroupSettings(
        teamSubName: String,
        type: Int,
        groupType: Int,
        teamSubQQ: String,
        url: String,
        qrcodeTaskId: Long,
        enableNotify: Boolean
    ) {
        // The toast appears before any field changes, and it shows even when no team is held.
        ToastUtil.showToast("操作成功")
        // A type of 2 writes the member-group fields, and any other value writes the recruit-group
        // fields. For example, type 1 with a given url stores that url in qrcodeUrl.
        if (type == 2) {
            teamInfo?.memberGroupName = teamSubName
            teamInfo?.memberGroupType = groupType
            teamInfo?.memberQqNum = teamSubQQ
            teamInfo?.memberQrCodeUrl = url
            teamInfo?.memberQrcodeTaskId = qrcodeTaskId
        } else {
            teamInfo?.recruitGroupName = teamSubName
            teamInfo?.recruitGroupType = groupType
            teamInfo?.recruitQqNum = teamSubQQ
            teamInfo?.qrcodeUrl = url
            teamInfo?.qrcodeTaskId = qrcodeTaskId
        }
        // Both group kinds share this one notify flag.
        teamInfo?.enableGroupNotify = enableNotify
        // Posting the same mutated object again lets observers redraw.
        teamInfoLiveData.value = teamInfo
    }

    /**
     * Only the held object changes here: no request is sent and no LiveData is posted.
     */
    fun updateAvatar(avatar: String) {
        teamInfo?.avatar = avatar
    }

    fun updateName(name: String) {
        teamInfo?.name = name
    }

    fun updateIntroduction(notice: String) {
        teamInfo?.introduction = notice
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
