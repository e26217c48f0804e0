package com.kwai.sun.hisense.util.okhttp;

import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.kwai.sun.hisense.ui.message.model.UnreadMessageItem;
import com.kwai.sun.hisense.ui.mine.model.ImUserInfoList;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.mine.task.RewardInfoResponse;
import com.kwai.sun.hisense.ui.mine.task.TaskInfoResponse;
import com.kwai.sun.hisense.ui.mine.task.UserActivityInfoResponse;
import com.zalmevik.features.social.message.model.MessageListItem;
import com.velbeno.retrofit.model.ActionResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's API calls, made through ApiClient.getInstance().apiService (Rx call adapter, routed by
 * RetrofitUrlManager). It holds the calls of the callers that are in the build.
 */
public interface ApiService {

    /**
     * forceNotCache 1 asks the server to skip its cache. The main screen ignores the answer.
     */
    @GET("/hey-server/api/v1/system/config")
    Observable<NONE> getConfig(@Query("forceNotCache") int forceNotCache);

    @GET("/hey-server/api/v1/system/config")
    Observable<SystemConfigResponse> getSystemConfig();

    /** A user's profile (the same endpoint as HeyApiService.getUserProfile); from -1 = own page. */
    @GET("/hey-server/api/v4/home/profile")
    Observable<ProfileResponse> getUserProfile(@Query("userId") String userId, @Query("from") int from);

    /**
     * Fails with error code 100110035 when the account has no bound phone number.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/phone/get")
    Observable<NONE> checkBindStatus(@Field("sid") String sid);

    @GET("/hey-server/api/v3/msg/unreadCnt")
    Observable<UnreadMessageItem> getUnreadMessage();

    /**
     * The home tab's rewards on offer: a newbie gift and a login reward, either absent.
     */
    @GET("/hey-server/api/v1/task/userActivity")
    Observable<UserActivityInfoResponse> getUserActivityInfo();

    @POST("/hey-server/api/v1/task/newbieReward")
    Observable<RewardInfoResponse> newbieReward();

    @POST("/hey-server/api/v1/task/loginReward")
    Observable<RewardInfoResponse> loginReward();

    /**
     * The gift-task page's task groups and the coin total (UserTaskCenterActivity, GalvoVioFragment).
     */
    @GET("/hey-server/api/v1/task/list")
    Observable<TaskInfoResponse> getTaskInfo();

    /**
     * Reports a one-off client event (ActivationHelper sends event_type "activate" with the device
     * id) as form fields.
     */
    @FormUrlEncoded
    @POST("/hey-server/api/v1/event/report")
    Observable<ActionResponse> reportEvent(@FieldMap Map<String, String> params);

    /**
     * The IM info of the users named by the body's "userIds" list.
     */
    @POST("/hey-server/api/v2/im/users")
    Observable<ImUserInfoList> getImUserInfoList(@Body Map<String, Object> params);

    /**
     * One page of the message center's list of the given type; split is the nextCursor of the
     * previous page, empty for the first. The tree names no path for it: this one sits beside
     * msg/unreadCnt.
     */
    @GET("/hey-server/api/v3/msg/list")
    Observable<MessageListItem> getMessages(@Query("type") int type, @Query("cursor") String split);

    /**
     * Deletes the message named by "msgId" ("allDelete" "0": that one only). The tree names no path
     * for it: this one sits beside msg/unreadCnt.
     */
    @POST("/hey-server/api/v3/msg/delete")
    Observable<NONE> deleteMessage(@Body Map<String, String> params);

    /**
     * Marks the message named by "msgId" as read. The tree names no path for it: this one sits
     * beside msg/unreadCnt.
     */
    @POST("/hey-server/api/v3/msg/read")
    Observable<NONE> markMessageRead(@Body Map<String, String> params);
}
