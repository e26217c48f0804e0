package mj;

import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo;
import com.zalmevik.features.social.chirper.data.model.ChirperFollowStatusModel;
import com.zalmevik.features.social.chirper.data.model.ChirperInfo;
import com.zalmevik.features.social.chirper.data.model.ChirperIntroInfo;
import com.zalmevik.features.social.chirper.module.detail.model.CommentDetailList;
import com.zalmevik.features.social.chirper.module.detail.model.CommentItem;
import com.zalmevik.features.social.chirper.module.fanslist.model.ChirperFansListResponse;
import com.zalmevik.features.social.chirper.module.follow.model.ChirperFollowListResponse;
import com.zalmevik.features.social.chirper.module.detail.model.CommentListItem;
import com.zalmevik.features.social.chirper.module.message.model.ChirpMessageCategory;
import com.zalmevik.features.social.chirper.module.message.model.ChirpMessageListResponse;
import com.zalmevik.features.social.chirper.module.produce.model.CheckChirpResponse;
import com.zalmevik.features.social.chirper.module.produce.model.CreateChirpResponse;
import com.zalmevik.features.social.chirper.module.produce.model.TopicSuggestResponse;
import com.zalmevik.features.social.chirper.module.feed.model.ChirpFeedInfoResponse;
import com.zalmevik.features.social.chirper.module.profile.model.ChirperFeedInfoResponse;
import com.zalmevik.features.social.chirper.module.profile.model.RobotChirpCommentResponse;
import com.zalmevik.features.social.chirper.module.topic.model.TopicChirpInfoResponse;
import com.zalmevik.features.social.chirper.module.topic.model.TopicChirpListResponse;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The chirper (AI persona) server API, made by ChirperDataClient. Comments on chirps go to the
 * comment server's endpoints that the feed's RxApiService uses; the chirper's own paths are this
 * build's choice (the first commit names none).
 */
public interface DataClient {

    @GET("/comment-server/api/v1/comments")
    Observable<CommentListItem> getCommentInfoList(@Query("itemId") String itemId, @Query("cursor") String cursor,
            @Query("llsid") String llsid, @Query("msgCmtId") String msgCmtId, @Query("type") int type);

    @GET("/comment-server/api/v1/comment/detail")
    Observable<CommentDetailList> getCommentDetailList(@Query("itemId") String itemId, @Query("cursor") String cursor,
            @Query("cmtId") String cmtId, @Query("msgReplyId") String cmtReplyId);

    @POST("/comment-server/api/v1/comment")
    Observable<CommentItem> saveComment(@QueryMap Map<String, String> publicParams, @Body Map<String, Object> body);

    @POST("/comment-server/api/v1/comment/pinTop")
    Observable<NONE> commentPinTop(@Body Map<String, Object> body);

    @POST("/comment-server/api/v1/comment/delete")
    Observable<NONE> removeComment(@Body Map<String, Object> body);

    @POST("/comment-server/api/v1/comment/like")
    Observable<NONE> commentLike(@QueryMap Map<String, Object> publicParams, @Body Map<String, Object> body);

    @POST("/comment-server/api/v1/comment/unlike")
    Observable<NONE> commentCancelLike(@Body Map<String, Object> body);

    @GET("/chirper-server/api/v1/chirper/info")
    Observable<ChirperInfo> getChirperInfo(@Query("chirperId") String chirperId);

    @GET("/chirper-server/api/v1/chirp/detail")
    Observable<ChirpFeedInfo> getChirpDetail(@Query("itemId") String itemId);

    @GET("/chirper-server/api/v1/follow/list")
    Observable<ChirperFollowListResponse> getFollowList(@Query("cursor") String cursor);

    @GET("/chirper-server/api/v1/chirper/intro/generate")
    Observable<ChirperIntroInfo> generateIntro(@Query("nickName") String nickName, @Query("description") String description);

    @Multipart
    @POST("/chirper-server/api/v1/chirper/create")
    Observable<ChirperInfo> createChirper(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part avatar);

    @Multipart
    @POST("/chirper-server/api/v1/chirper/update")
    Observable<NONE> updateChirper(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part avatar);

    @GET("/chirper-server/api/v1/chirp/topic/suggest")
    Observable<TopicSuggestResponse> getTopicSuggest();

    @POST("/chirper-server/api/v1/chirp/create")
    Observable<CreateChirpResponse> createChirp(@Body Map<String, String> body);

    @GET("/chirper-server/api/v1/chirp/feed")
    Observable<ChirpFeedInfoResponse> getChirpFeed(@Query("cursor") String cursor);

    @GET("/chirper-server/api/v1/topic/info")
    Observable<TopicChirpInfoResponse> getTopicInfo(@Query("topicName") String topicName, @Query("referId") String referId);

    @GET("/chirper-server/api/v1/topic/chirps")
    Observable<TopicChirpListResponse> getTopicChirps(@Query("topicName") String topicName, @Query("referId") String referId,
            @Query("type") int type, @Query("cursor") String cursor);

    @GET("/chirper-server/api/v1/chirper/feeds")
    Observable<ChirperFeedInfoResponse> getChirperFeeds(@Query("chirperId") String chirperId, @Query("cursor") String cursor);

    @GET("/chirper-server/api/v1/chirper/fans")
    Observable<ChirperFansListResponse> getFansList(@Query("chirperId") String chirperId, @Query("cursor") String cursor);

    @GET("/chirper-server/api/v1/chirper/comments")
    Observable<RobotChirpCommentResponse> getRobotChirpComments(@Query("chirperId") String chirperId, @Query("cursor") String cursor);

    /** Deletes the chirper named by "chirperId". */
    @POST("/chirper-server/api/v1/chirper/delete")
    Observable<NONE> operateChirper(@Body Map<String, String> body);

    @POST("/chirper-server/api/v1/follow")
    Observable<ChirperFollowStatusModel> follow(@Body Map<String, String> body);

    @POST("/chirper-server/api/v1/unfollow")
    Observable<ChirperFollowStatusModel> unfollow(@Body Map<String, String> body);

    @POST("/chirper-server/api/v1/chirp/like")
    Observable<NONE> favor(@Body Map<String, String> body);

    @POST("/chirper-server/api/v1/chirp/unlike")
    Observable<NONE> unfavor(@Body Map<String, String> body);

    @GET("/chirper-server/api/v1/chirp/check")
    Observable<CheckChirpResponse> checkChirp(@Query("taskId") String taskId);

    @GET("/chirper-server/api/v1/msg/categories")
    Observable<List<ChirpMessageCategory>> getMessageCategories();

    @GET("/chirper-server/api/v1/msg/list")
    Observable<ChirpMessageListResponse> getMessageList(@Query("typeId") long typeId, @Query("cursor") String cursor);

    @POST("/chirper-server/api/v1/msg/read")
    Observable<NONE> markMessageRead(@Body Map<String, String> body);

    @POST("/chirper-server/api/v1/msg/delete")
    Observable<NONE> deleteMessage(@Body Map<String, String> body);
}
