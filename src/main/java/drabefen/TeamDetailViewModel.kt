/*
 * Keeps the state for one team's detail and edit screen. loadTeamInfo reads the team from the
 * launching intent and publishes it. The setters and updateGroupSettings then edit that same
 * object in place. createOrUpdateTeam sends caller-built params to the data service off the main
 * thread and posts the reply to the author-info LiveData, or the failure to the error LiveData.
 * Methods with logic first ask PatchProxy and skip their own body when it reports the call
 * handled.
 */
package drabefen

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.detail.event.RefreshDrabeFenDetailEvent
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.TeamInfo
import com.zalmevik.framework.common.model.userinfo.TeamInterestTag
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class TeamDetailViewModel : ViewModel() {
    /**
     * Holds the request subscriptions made by createOrUpdateTeam. onCleared clears them, so a late
     * response is dropped rather than written to the LiveData fields.
     */
    private val disposables = CompositeDisposable()
    private val authorInfoLiveData = MutableLiveData<AuthorDrabeFenInfo>()
    private val errorLiveData = MutableLiveData<Throwable>()
    private val teamLiveData = MutableLiveData<TeamInfo>()
    /**
     * Read from the intent by loadTeamInfo. The setters and updateGroupSettings change it through
     * safe calls, so before a team is loaded they do nothing.
     */
    var teamInfo: TeamInfo? = null
    /**
     * Only loadTeamInfo writes this, and only ever to true.
     */
    private var teamMissing: Boolean = false
    private val interestTags = ArrayList<TeamInterestTag>()
    /**
     * getTags hands out this same list, so a caller's edits change it.
     */
    private val tags = ArrayList<String>()

    fun createOrUpdateTeam(isCreatNew: Boolean, params: Map<String, Any>) {
        if (PatchProxy.isSupport(TeamDetailViewModel::class.java)) {
            val patchProxyResult = PatchProxy.applyVoidTwoRefs(isCreatNew, params, this,
                TeamDetailViewModel::class.java, "5")
            if (patchProxyResult) {
                return
            }
        }
        // The flag only picks the endpoint name; params are forwarded unchanged.
        val api = if (isCreatNew) "createBand" else "updateBand"
        // The result is delivered on the main thread, which the LiveData setValue calls in
        // handleAuthorInfo and in the error branch require.
        disposables.add(DrabeFenDataService.apiService.createOrUpdateBand(api, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleAuthorInfo(it)
                }, {
                    // Any result other than the PatchProxyResult class marker leaves the error
                    // unpublished.
                    val patchProxyResult = PatchProxy.applyTwoRefsWithListener(this, it, null,
                        TeamDetailViewModel::class.java, "14")
                    if (patchProxyResult !== PatchProxyResult::class.java) {
                        return@subscribe
                    }
                    errorLiveData.value = it
                    PatchProxy.onMethodExit(TeamDetailViewModel::class.java, "14")
                })
        )
    }

    fun getTeamAvatar(): String {
        val patchProxyResult = PatchProxy.apply(null, this,
            TeamDetailViewModel::class.java, "6")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as String
        }
        // Falls back to an empty string when no team is loaded or its avatar is null.
        return teamInfo?.avatar ?: ""
    }

    fun getInterestTags() = interestTags

    fun getTags() = tags

    fun getErrorLiveData() = errorLiveData

    fun getAuthorInfoLiveData() = authorInfoLiveData

    fun getTeamLiveData() = teamLiveData

    fun loadTeamInfo(intent: Intent) {
        val patchProxyResult = PatchProxy.applyVoidOneRefs(intent, this,
            TeamDetailViewModel::class.java, "3")
        if (patchProxyResult) {
            return
        }
        // A missing extra gives null; an extra of another Serializable type makes the cast throw.
        teamInfo = intent.getSerializableExtra("teamInfo") as TeamInfo?
        if (teamInfo == null) {
            teamMissing = true
        } else {
            // Clearing first drops tags from an earlier team; a team with null tags leaves the
            // list empty.
            tags.clear()
            teamInfo!!.tags?.let { tags.addAll(it) }
        }
        // Published even when null, so observers must handle a missing team.
        teamLiveData.value = teamInfo
    }

    fun isTeamMissing() = teamMissing

    fun updateGroupSettings(
        teamSubName: String,
        type: Int,
        groupType: Int,
        teamSubQQ: String,
        url: String,
        qrcodeTaskId: Long,
        enableGroupNotify: Boolean
    ) {
        if (PatchProxy.isSupport(TeamDetailViewModel::class.java)) {
            val patchProxyResult = PatchProxy.applyVoid(
                arrayOf<Any>(
                    teamSubName,
                    type,
                    groupType,
                    teamSubQQ,
                    url,
                    qrcodeTaskId,
                    enableGroupNotify
                ), this, TeamDetailViewModel::class.java, "7"
            )
            if (patchProxyResult) {
                return
            }
        }
        // Shown before any field changes, even with no team loaded; nothing here calls the
        // service.
        ToastUtil.showToast("操作成功")
        // Type 2 writes the member-group fields. Any other value writes the recruit-group fields,
        // whose url and task id go to qrcodeUrl and qrcodeTaskId.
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
        teamInfo?.enableGroupNotify = enableGroupNotify;
        teamLiveData.value = teamInfo

    }

    fun setTeamName(name: String) {
        val patchProxyResult = PatchProxy.applyVoidOneRefs(name, this,
            TeamDetailViewModel::class.java, "8")
        if (patchProxyResult) {
            return
        }
        // Like the other two setters, this does not post teamLiveData, so observers are not
        // notified.
        teamInfo?.name = name
    }

    fun setTeamIntroduction(notice: String) {
        val patchProxyResult = PatchProxy.applyVoidOneRefs(notice, this,
            TeamDetailViewModel::class.java, "9")
        if (patchProxyResult) {
            return
        }
        teamInfo?.introduction = notice
    }

    fun setTeamAvatar(avatar: String) {
        val patchProxyResult = PatchProxy.applyVoidOneRefs(avatar, this,
            TeamDetailViewModel::class.java, "10")
        if (patchProxyResult) {
            return
        }
        teamInfo?.avatar = avatar
    }

    override fun onCleared() {
        val patchProxyResult = PatchProxy.applyVoid(null, this,
            TeamDetailViewModel::class.java, "11")
        if (patchProxyResult) {
            return
        }
        super.onCleared()
        disposables.clear()
    }

    private fun handleAuthorInfo(authorInfo: AuthorDrabeFenInfo) {
        val patchProxyResult = PatchProxy.applyTwoRefsWithListener(this, authorInfo, null,
            TeamDetailViewModel::class.java, "12")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return Unit
        }
        authorInfoLiveData.value = authorInfo
        // The new author info is always published; the refresh event goes out only when a team was
        // loaded.
        if (teamInfo != null) {
            EventBus.getDefault().post(RefreshDrabeFenDetailEvent())
        }
        PatchProxy.onMethodExit(TeamDetailViewModel::class.java, "12")
    }
}
