/*
 * Declares the app's Retrofit HTTP endpoints for instant messaging. They cover the AI bot list and
 * binding, bot feedback, group info, group members and group settings, voice messages, speech
 * recognition and text-to-speech, and the customer-service URL. Each method returns an RxJava
 * Observable, which callers subscribe to on their own schedulers. Replies with no useful payload
 * are typed as NONE. Callers reach the endpoints through the shared apiService in the companion
 * object rather than building the interface themselves.
 */
package com.kwai.hisense.features.social.im

import analytics.tracker.RetrofitClientManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.social.im.model.TtsResult
import com.kwai.hisense.features.social.im.module.group.detail.model.TeamChatGroupInfo
import com.kwai.hisense.features.social.im.module.group.members.model.GroupMemberResponse
import com.kwai.hisense.features.social.im.module.group.room_status.model.BandInRoomFeedListResponse
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.AiFriendUserResponse
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.BannerResponse
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUser
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUserListResponse
import com.kwai.hisense.features.social.im.sendvoice.model.VoiceListenedResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IMDataService {

    companion object {
        /**
         * Created on first access and then reused, so every caller shares one service instance
         * from RetrofitClientManager. Kotlin's lazy is synchronized by default, so concurrent
         * first calls still create only one instance.
         */
        val apiService by lazy {
            RetrofitClientManager.getInstance().createService(IMDataService::class.java)
        }
    }

    @GET("/hey-server/api/v1/aibot3/list")
    fun getRobotUserList(): Observable<RobotUserListResponse>

    @GET("/hey-server/api/v1/aibotAssistant/guideCard")
    fun getGuideCard(): Observable<BannerResponse>

    @GET("/hey-server/api/v1/aibot/bindBotInfo")
    fun getBindBotInfo(): Observable<AiFriendUserResponse>

    @GET("/hey-server/api/v2/im/group/info")
    fun getGroupInfo(
        @Query("groupId") groupId: String?,
    ): Observable<TeamChatGroupInfo>

    /**
     * A null cursor is dropped from the URL in the same way, which is how a request without a
     * paging position is made.
     */
    @GET("/hey-server/api/v2/im/group/members")
    fun getGroupMembers(
        @Query("groupId") groupId: String?,
        @Query("cursor") cursor: String?,
    ): Observable<GroupMemberResponse>

    @POST("/hey-server/api/v1/aibotAssistant/reportCardAction")
    fun reportCardAction(
        @Body body: HashMap<String, Any>,
    ): Observable<NONE>

    @POST("/hey-server/api/v2/im/ai/friend/remove")
    fun removeAiFriend(
        @Body body: HashMap<String, Any>,
    ): Observable<NONE>

    @POST("/hey-server/api/v2/im/group/update/introduction")
    fun updateGroupIntroduction(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Observable<NONE>

    @POST("/hey-server/api/v2/im/group/quit")
    fun quitGroup(
        @Body body: HashMap<String, Any>,
    ): Observable<NONE>

    @POST("/hey-server/api/v2/im/audio/getListened")
    fun getVoiceListened(
        @Body body: HashMap<String, Any>,
    ): Observable<VoiceListenedResponse>

    /**
     * Asks the server to transcribe a voice message; the text comes back later as a message
     * (AudioWithAsrViewModel.receiveAsrResult), so the reply carries nothing.
     */
    @POST("/hey-server/api/v2/im/audio/asr")
    fun requestAsr(
        @Body body: HashMap<String, Any?>,
    ): Observable<NONE>

    /**
     * Turns on or off the band group's automatic room invites (a member's room opening is posted
     * to the group). Body: bandId, enabled.
     */
    @POST("/hey-server/api/v2/im/group/roomNotice/switch")
    fun setBandEnabled(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Observable<NONE>

    /** Records that the user saw the band room-notice guide for a room. Body: groupId, roomId. */
    @POST("/hey-server/api/v2/im/group/roomNotice/ack")
    fun ackRoomNotice(
        @Body body: Map<String, String>,
    ): Observable<NONE>

    /**
     * One page of the band group's rooms that members are in (BandInRoomFeedRepository): the
     * map's keys imGroupId, cursor and pageSize are the query parameters.
     */
    @GET("/hey-server/api/v2/im/group/band/inRoomFeed")
    fun getBandInRoomFeedList(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>,
    ): Observable<BandInRoomFeedListResponse>

    /**
     * Same HashMap body pattern as getVoiceListened, but the reply is typed as NONE.
     */
    @POST("/hey-server/api/v2/im/audio/markListened")
    fun markAudioListened(
        @Body body: HashMap<String, Any>,
    ): Observable<NONE>

    @POST("/hey-server/api/v1/senFriend/acceptMatch")
    fun acceptMatch(
        @Body body: HashMap<String, Any>,
    ): Observable<NONE>

    @POST("/hey-server/api/v2/im/ai/friend/tts")
    fun requestAiFriendTts(
        @Body body: HashMap<String, Any>,
    ): Observable<TtsResult>

    @POST("/hey-server/api/v1/{path}/tts")
    fun requestPathTts(
        @Path("path") path: String,
        @Body body: HashMap<String, Any>,
    ): Observable<TtsResult>

    /**
     * The reply is typed as a plain String, which CustomerCenterHelper treats as the web URL to
     * open.
     */
    @GET("/hey-server/api/v1/feedback/getCscUrl")
    fun getCscUrl(
        @Query("entranceId") entranceId: String?,
    ): Observable<String>

    /**
     * Map<String, String> bodies need no wildcard suppression because String is final.
     */
    @POST("/hey-server/api/v1/aibot3/bind/pgc")
    fun bindPgcBot(
        @Body body: Map<String, String>,
    ): Observable<RobotUser>

    /**
     * The feedback endpoints from here through deleteFeedback share one shape: a string-to-string
     * map body and a NONE reply.
     */
    @POST("/hey-server/api/v1/aibot/feedback/like")
    fun likeFeedback(
        @Body body: Map<String, String>,
    ): Observable<NONE>

    @POST("/hey-server/api/v1/aibot/feedback/dislike")
    fun dislikeFeedback(
        @Body body: Map<String, String>,
    ): Observable<NONE>

    @POST("/hey-server/api/v1/aibot/feedback/submit")
    fun submitFeedback(
        @Body body: Map<String, String>,
    ): Observable<NONE>

    @POST("/hey-server/api/v1/aibot/feedback/edit")
    fun editFeedback(
        @Body body: Map<String, String>,
    ): Observable<NONE>

    @POST("/hey-server/api/v1/aibot/feedback/regenerate")
    fun regenerateFeedback(
        @Body body: Map<String, String>,
    ): Observable<NONE>

    @POST("/hey-server/api/v1/aibot/feedback/delete")
    fun deleteFeedback(
        @Body body: Map<String, String>,
    ): Observable<NONE>

    /**
     * Like the feedback calls, editBot and clearContext post a string map and ignore the reply
     * body.
     */
    @POST("/hey-server/api/v1/aibot/edit")
    fun editBot(
        @Body body: Map<String, String>,
    ): Observable<NONE>

    @POST("/hey-server/api/v1/aibot/clearContext")
    fun clearContext(
        @Body body: Map<String, String>,
    ): Observable<NONE>

}
