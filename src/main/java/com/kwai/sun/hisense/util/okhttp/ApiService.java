package com.kwai.sun.hisense.util.okhttp;

import com.kwai.editor.video_edit.model.MVTemplateResponse;
import com.kwai.sun.hisense.ui.comment.data.CommentDetailList;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.ui.comment.data.CommentListItem;
import com.kwai.sun.hisense.ui.common.ConfigResponse;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.zalmevik.features.feed.main.feed.model.DetailResponse;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.kwai.sun.hisense.ui.feed.model.SearchResultResp;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.features.feed.main.feed.model.ClassifyInfoList;
import com.zalmevik.features.feed.main.feed.model.SelectedInfoList;
import com.kwai.sun.hisense.ui.imp.model.GuideResp;
import com.kwai.sun.hisense.ui.imp.model.HotQueryResp;
import com.kwai.sun.hisense.ui.imp.model.MusicListResponse;
import com.kwai.sun.hisense.ui.imp.model.MusicResponse;
import com.kwai.sun.hisense.ui.message.model.UnreadMessageItem;
import com.kwai.sun.hisense.ui.mine.model.ImUserInfoList;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.mine.model.UserInfoList;
import com.zalmevik.features.feed.main.common.model.GiftHistoryInfoResponse;
import com.kwai.sun.hisense.ui.mine.task.RewardInfoResponse;
import com.kwai.sun.hisense.ui.mine.task.TaskInfoResponse;
import com.kwai.sun.hisense.ui.mine.task.UserActivityInfoResponse;
import com.zalmevik.features.social.message.model.MessageListItem;
import com.velbeno.retrofit.model.ActionResponse;
import com.kwai.android.api.bean.PushRegisterData;
import com.kwai.sun.hisense.ui.push.response.PushReportResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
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

    /** Sends the feedback screen's form (the same endpoint as HeyApiService.submitFeedback). */
    @POST("/hey-server/api/v1/user/feedback")
    Observable<NONE> submitFeedback(@Body Map<String, Object> param);

    /**
     * Marks the message named by "msgId" as read. The tree names no path for it: this one sits
     * beside msg/unreadCnt.
     */
    @POST("/hey-server/api/v3/msg/read")
    Observable<NONE> markMessageRead(@Body Map<String, String> params);

    // The feed, comment and search endpoints below are the ones the feed api (RxApiService), the
    // search api (SearchApi) and HeyApiService declare with the newer models; here they answer
    // with the models of the screens that call them.

    /** One page of the home feed; type is "hot" or "follow". */
    @GET("/hey-server/api/v1/feed/{type}")
    Observable<FeedInfoList> getFeedList(@Path("type") String type, @Query("cursor") String cursor);

    @GET("/hey-server/api/v1/feed/detail")
    Observable<DetailResponse> getFeedDetail(@Query("itemId") String itemId, @Query("llsid") String llsid);

    /** Likes the item named by "itemId" (and its "llsid"); the answer carries any like reward. */
    @POST("/hey-server/api/v1/action/like")
    Observable<RewardInfoResponse> like(@Body Map<String, Object> params);

    @POST("/hey-server/api/v1/action/unlike")
    Observable<NONE> unlike(@Body Map<String, Object> params);

    @POST("/hey-server/api/v1/action/dislike")
    Observable<NONE> notInterested(@Body Map<String, Object> params);

    @POST("/hey-server/api/v1/feed/remove")
    Observable<NONE> deleteFeed(@Body Map<String, String> params);

    /** "publicFlag" 1 makes the item public, 0 private. */
    @POST("/hey-server/api/v1/feed/public")
    Observable<NONE> updatePublicFlag(@Body Map<String, Object> params);

    /** "action" 1 unpins the item, 0 pins it. */
    @POST("/hey-server/api/v3/feed/pinTop")
    Observable<NONE> updatePinTop(@Body Map<String, Object> params);

    /** Tells the server that the item was downloaded; the answer is not read. */
    @POST("/hey-server/api/v1/feed/download")
    Observable<NONE> getDownloadState(@Body Map<String, String> params);

    /** Sends "giftCnt" gifts to the video "itemId"; the answer is not read. */
    @POST("/hey-server/api/v3/gift/sendGift")
    Observable<NONE> sendGift(@Body Map<String, String> params);

    /** The gift board of a video, one page from cursor. */
    @GET("/hey-server/api/v3/gift/videoGiftBoard")
    Observable<GiftHistoryInfoResponse> getGiftHistory(@Query("itemId") String itemId, @Query("cursor") String cursor);

    /** Comments of an item; msgCmtId puts that comment first, type is the sort mode. */
    @GET("/comment-server/api/v1/comments")
    Observable<CommentListItem> getComments(@Query("itemId") String itemId, @Query("cursor") String cursor,
            @Query("llsid") String llsid, @Query("msgCmtId") String msgCmtId, @Query("type") int type);

    /** Replies of the comment cmtId; msgReplyId puts that reply first. */
    @GET("/comment-server/api/v1/comment/detail")
    Observable<CommentDetailList> getCommentReplies(@Query("itemId") String itemId, @Query("cursor") String cursor,
            @Query("cmtId") String cmtId, @Query("msgReplyId") String msgReplyId);

    /** Adds a comment ("itemId", "content"); with "replyTo" it is a reply to that comment. */
    @POST("/comment-server/api/v1/comment")
    Observable<CommentItem> addComment(@Body Map<String, String> params);

    @POST("/comment-server/api/v1/comment/delete")
    Observable<NONE> deleteComment(@Body Map<String, String> params);

    @POST("/comment-server/api/v1/comment/like")
    Observable<NONE> likeComment(@Body Map<String, String> params);

    @POST("/comment-server/api/v1/comment/unlike")
    Observable<NONE> unlikeComment(@Body Map<String, String> params);

    @POST("/comment-server/api/v1/comment/pinTop")
    Observable<NONE> pinCommentTop(@Body Map<String, Object> params);

    @GET("/hey-server/api/v1/search/getQueries")
    Observable<HotQueryResp> getHotQueries();

    @POST("/hey-server/api/v1/search/main")
    Observable<SearchResultResp> searchAll(@Body Map<String, Object> params);

    @POST("/hey-server/api/v1/feed/search")
    Observable<FeedInfoList> searchFeeds(@Body Map<String, Object> params);

    @POST("/hey-server/api/v1/user/search")
    Observable<UserInfoList> searchUsers(@Body Map<String, Object> params);

    @POST("/hey-server/api/v3/music/search")
    Observable<MusicResponse> searchMusic(@Body Map<String, Object> params);

    /**
     * A song found from a shared link (ImportOtherMusicActivity): the link arrives URL-encoded. The path is named
     * nowhere in the code.
     */
    @GET("/hey-server/api/v3/music/import")
    Observable<com.kwai.sun.hisense.ui.imp.model.MusicInfo> searchMusic(@Query(value = "link", encoded = true) String link);

    /**
     * The MV template list that BrileDexActivity shows and caches as JSON. The path is named
     * nowhere in the code.
     */
    @GET("/hey-server/api/v1/mv/templates")
    Observable<MVTemplateResponse> fetchTemplates();

    /**
     * The editor's guide pictures (EditGuideDialog). The path is named nowhere in the code.
     */
    @GET("/hey-server/api/v1/edit/guide")
    Observable<GuideResp> getGuideResp();

    /**
     * The import chooser's KTV switch (ImportTypeSelectActivity: kg on shows the new-music hint). The path is named
     * nowhere in the code.
     */
    @GET("/hey-server/api/v1/ktv/switch")
    Observable<com.kwai.sun.hisense.ui.imp.model.SwitchResp> getSwitch();

    /**
     * The complaint reasons of each target type (ComplainHelper). The path is named nowhere in the
     * code: this one sits beside system/config.
     */
    @GET("/hey-server/api/v1/complain/config")
    Observable<ConfigResponse> getComplainConfig();

    /**
     * Files a complaint: "type", "userId", "itemId", "reason" and, for a comment, "commentId". The
     * path is named nowhere in the code.
     */
    @POST("/hey-server/api/v1/complain")
    Observable<NONE> complain(@Body Map<String, Object> params);

    /**
     * The push endpoints of PushSdkReportHelper: a device's push token bound to the signed-in
     * account (passport) or to the device alone (anonymity), the binding dropped at sign-out, and
     * a push's arrival and tap. The paths are named nowhere in the code.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/push/token/bind")
    Observable<PushRegisterData> registerPassPortPushToken(@Field("token") String token, @Field("tokenType") String tokenType);

    @FormUrlEncoded
    @POST("/hey-server/api/v1/push/token/bind")
    Observable<PushRegisterData> registerAnonymityPushToken(@Field("token") String token, @Field("tokenType") String tokenType);

    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/push/token/unbind")
    Observable<PushReportResponse> unRegisterPassPortPushToken();

    @FormUrlEncoded
    @POST("/hey-server/api/v1/push/receive")
    Observable<PushReportResponse> reportPushReceive(@Field("pushInfo") String pushInfo);

    @FormUrlEncoded
    @POST("/hey-server/api/v1/push/click")
    Observable<PushReportResponse> reportPushClick(@Field("itemId") String itemId);

    // The hand-picked page and the discovery square: the old server's selection calls (/rest/selected/...).

    /** The works picked for one date (yyyy-MM-dd), with that date's selection. */
    @FormUrlEncoded
    @POST("/rest/selected/videoSelectedInfo")
    Observable<UserFeedList> getSelectedVideoList(@Field("selectedTime") String selectedTime);

    /** The latest picked dates, for the hand-picked page's date strip. */
    @POST("/rest/selected/videoSelectedClassifyInfo")
    Observable<SelectedInfoList> getSelectedInfoList();

    /** The picked dates by month, paged by splitTime (empty for the newest). */
    @FormUrlEncoded
    @POST("/rest/selected/selectedClassifyInfo")
    Observable<ClassifyInfoList> getClassifyDates(@Field("splitTime") String splitTime);

    /** The users the hand-picked page recommends. */
    @POST("/rest/selected/selectedUserList")
    Observable<UserInfoList> getSelectedUserList();

    /** One page of the discovery square's feed. */
    @GET("/hey-server/api/v1/feed/discovery")
    Observable<UserFeedList> getUserFeeds(@Query("cursor") String cursor);
}
