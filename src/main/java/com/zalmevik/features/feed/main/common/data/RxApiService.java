/*
 * Declares the HTTP endpoints for feeds, likes and follows, bottles, tasks, topics and music,
 * gifts, audits, comments and danmu as a Retrofit interface. Each method returns an RxJava
 * Observable of the parsed response model. Retrofit builds the implementation at runtime, and each
 * method's annotations fix the HTTP verb, the relative URL and where every argument goes: a path
 * segment, the query string, a query map or the request body. Every path starts with a slash, so
 * Retrofit resolves it against the host of the base URL and drops any path prefix the base URL
 * has. The calls go to three server prefixes: hey-server, comment-server and, once, room-server.
 */
package com.zalmevik.features.feed.main.common.data;

import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.model.TaskProgressModel;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.feature.apis.cynozo.model.TopicSuggestResponse;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageLibraryCategoryList;
import com.zalmevik.features.feed.main.barrage_library.model.BarrageLibraryCategoryListResponse;
import com.zalmevik.features.feed.main.barrage_library.model.BarrageLibraryListItem;
import com.zalmevik.features.feed.main.comment.data.CommentDetailList;
import com.zalmevik.features.feed.main.comment.data.CommentGuideList;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.features.feed.main.comment.data.CommentListItem;
import com.zalmevik.features.feed.main.comment.data.DanmuListItem;
import com.zalmevik.features.feed.main.comment.data.EmojiListResponse;
import com.zalmevik.features.feed.main.common.model.BpoScoreResultResponse;
import com.zalmevik.features.feed.main.common.model.FeedLikeResponse;
import com.zalmevik.features.feed.main.common.model.FeedProfileResponse;
import com.zalmevik.features.feed.main.common.model.GiftHistoryInfoResponse;
import com.zalmevik.features.feed.main.common.model.ShareExtraInfo;
import com.zalmevik.features.feed.main.common.model.UploadDanmuTokenParams;
import com.zalmevik.features.feed.main.common.model.UserBottleListModel;
import com.zalmevik.features.feed.main.detail.model.FeedExposeHistoryResponse;
import com.kwai.sun.hisense.ui.viewer.model.ViewerListResponse;
import com.zalmevik.features.feed.main.feed.model.BarrageBoxInfoResponse;
import com.zalmevik.features.feed.main.feed.model.BarrageBoxReceiveInfoParams;
import com.zalmevik.features.feed.main.feed.model.DetailResponse;
import com.zalmevik.features.feed.main.feed.model.UnreadTrendingModel;
import com.zalmevik.features.feed.main.feed.picfeed.model.MomentSquareResponse;
import com.zalmevik.features.common.setting.model.VerifyInfo;
import com.zalmevik.features.feed.main.feed.task.model.GoldTaskResponse;
import com.zalmevik.features.feed.main.topic.model.MusicInfoResponse;
import com.zalmevik.features.feed.main.topic.model.MusicRankListResponse;
import com.zalmevik.features.feed.main.topic.model.SubmitAuditResult;
import com.zalmevik.features.feed.main.topic.model.TopicInfoResponse;
import com.zalmevik.features.feed.main.topic.model.TopicReviewFeedInfoList;
import com.zalmevik.features.feed.module.aifeed.model.AiMixedSoundResponse;
import com.zalmevik.feed.main.detail.model.FeedDownloadUrl;
import com.kwai.sun.hisense.ui.model.LogInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.framework.model.music.MusicResponse;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.common.model.userinfo.LocationInfo;
import com.zalmevik.framework.common.model.userinfo.SenderInfo;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The methods share no state and need no particular call order. With the RxJava call adapter that
 * these Observable return types require, no request is sent until the Observable is subscribed.
 * Each new subscription sends the request again.
 */
public interface RxApiService {

    /**
     * Works together with giveUpSliceGrab, which uses the same itemId. A null itemId is left out
     * of the query string rather than sent as text.
     */
    @GET("/hey-server/api/v1/sequenced/voice/slice/grab")
    Observable<FeedInfo> sliceGrab(@Query("itemId") String itemId);

    /**
     * sliceIdx is a primitive int, so it is always sent, including sliceIdx=0.
     */
    @GET("/hey-server/api/v1/sequenced/voice/slice/abandon")
    Observable<FeedInfo> giveUpSliceGrab(@Query("itemId") String itemId, @Query("sliceIdx") int sliceIdx);

    /**
     * The path argument is inserted without URL-encoding because encoded = true. A value such as
     * "a/b" therefore keeps its slash and selects a sub-path under /hey-server/api/; with encoded
     * = false, Retrofit would turn the slash into %2F. A null cursor or itemId is left out of the
     * query string. scene and coldStart are ints and are always sent, for example coldStart=0.
     */
    @GET("/hey-server/api/{path}")
    Observable<FeedInfoList> feed(@Path(value = "path", encoded = true) String path,
                                  @Query("cursor") String cursor,
                                  @Query("forceTopItemId") String itemId,
                                  @Query("scene") int scene,
                                  @Query("coldStart") int coldStart);

    /**
     * Any of the four string arguments may be null; Retrofit then leaves that query parameter out
     * instead of sending an empty value.
     */
    @GET("/hey-server/api/v1/feed/detail")
    Observable<DetailResponse> getVideoDetailInfo(@Query("itemId") String itemId, @Query("llsid") String llsid, @Query("cid") String cid, @Query("passbackParam") String param);

    @GET("/hey-server/api/v1/feed/recoUser")
    Observable<UserFeedList> getRecoUser(@Query("cursor") String cursor);

    @GET("/hey-server/api/v1/feed/hot")
    Observable<UserFeedList> getCommonFeed(@Query("scope") String scope, @Query("cursor") String cursor);

    @GET("/hey-server/api/v3/public/audit/feeds")
    Observable<UserFeedList> getUserScoreFeed(@Query("cursor") String cursor);

    @GET("/hey-server/api/v3/public/audit/expose/feeds")
    Observable<UserFeedList> getUserReportCheckFeed(@Query("cursor") String cursor);

    @GET("/hey-server/api/v3/bpo/audit/feeds")
    Observable<UserFeedList> getBPOScoreFeed(@Query("cursor") String cursor);

    /**
     * The Object values in the map are serialized by whatever body converter the Retrofit instance
     * was built with. The same applies to every other Map<String, Object> body in this interface.
     */
    @POST("/hey-server/api/v3/public/audit/result")
    Observable<NONE> updateUserScore(@Body Map<String, Object> params);

    @POST("/hey-server/api/v3/public/audit/expose/result")
    Observable<NONE> reportResult(@Body Map<String, Object> params);

    /**
     * Same request shape as updateUserScore, but the response is parsed into
     * BpoScoreResultResponse rather than NONE.
     */
    @POST("/hey-server/api/v3/bpo/audit/result")
    Observable<BpoScoreResultResponse> updateBPOScore(@Body Map<String, Object> params);

    /**
     * Every entry of publicParam is appended to the query string, next to passbackParam. A null
     * map, or a null key or value in it, makes Retrofit throw IllegalArgumentException when it
     * builds the request; through the Rx adapter this reaches the subscriber's onError.
     */
    @POST("/hey-server/api/v1/action/like")
    Observable<FeedLikeResponse> like(@QueryMap Map<String, String> publicParam, @Body Map<String, String> params, @Query("passbackParam") String param);

    @POST("/hey-server/api/v1/action/unlike")
    Observable<NONE> cancelLike(@QueryMap Map<String, String> publicParam, @Body Map<String, String> params);

    /**
     * The response is parsed as a SenderInfo, unlike the other action calls here, which return
     * NONE.
     */
    @POST("/hey-server/api/v1/action/follow")
    Observable<SenderInfo> follow(@QueryMap Map<String, String> publicParam, @Body Map<String, String> params);

    @POST("/hey-server/api/v1/action/dislike")
    Observable<NONE> dislike(@QueryMap Map<String, String> publicParam, @Body Map<String, String> params);

    @POST("/hey-server/api/v1/action/dislike/user")
    Observable<NONE> dislikeUser(@Body Map<String, String> params);

    @POST("/hey-server/api/v1/feed/remove")
    Observable<NONE> deleteVideoInfo(@Body Map<String, String> params);

    @POST("/hey-server/api/v1/feed/public")
    Observable<NONE> videoPublic(@Body Map<String, Object> params);

    @POST("/hey-server/api/v3/feed/pinTop")
    Observable<NONE> videoPinTop(@Body Map<String, Object> params);

    @POST("/hey-server/api/v3/band/pinTopItem")
    Observable<NONE> drabeFenVideoPinTop(@Body Map<String, Object> params);

    /**
     * The body is a map whose values are lists of LogInfo, so a single request can carry several
     * events under each key.
     */
    @POST("/hey-server/api/v1/log/clientEvent")
    Observable<NONE> doClientEvent(@Body Map<String, List<LogInfo>> logInfos);

    @GET("/hey-server/api/v2/feed/follow")
    Observable<FeedInfoList> getTrendingInfoList(@Query("cursor") String cursor);

    @GET("/hey-server/api/v2/feed/unreadFollows")
    Observable<UnreadTrendingModel> getFeedUnreadFollows();

    /**
     * bottleVer fills a single path segment, so the same method can reach different versioned
     * paths. The value is URL-encoded, so a slash in it would become %2F instead of adding another
     * segment.
     */
    @POST("/hey-server/api/{bottleVer}/bottle/replyPreCheck")
    Observable<NONE> replyPreCheck(@Path("bottleVer") String bottleVer, @Body Map<String, String> params);

    @POST("/hey-server/api/v1/bottle/wipe")
    Observable<NONE> wipeMyInfo(@Body Map<String, String> params);

    /**
     * The response is parsed as a single FeedInfo. getMineBottleV2 is fixed to v3 and parses the
     * response as UserBottleListModel, so passing "v3" here reaches the same URL but reads it into
     * a different model.
     */
    @GET("/hey-server/api/{bottleVer}/bottle/myBottle")
    Observable<FeedInfo> getMyBottleInfo(@Path("bottleVer") String bottleVer);

    @GET("/hey-server/api/v3/bottle/myBottle")
    Observable<UserBottleListModel> getMineBottleV2();

    /**
     * Uses a versioned path; deleteBottle below always posts to v3.
     */
    @POST("/hey-server/api/{bottleVer}/bottle/deleteBottle")
    Observable<NONE> deleteMyInfo(@Path("bottleVer") String bottleVer, @Body Map<String, String> params);

    @POST("/hey-server/api/v3/bottle/deleteBottle")
    Observable<NONE> deleteBottle(@Body Map<String, String> params);


    /**
     * The entries of params are added after the named query parameters. If params also contains a
     * key such as "cursor", Retrofit appends it as a second parameter instead of replacing the
     * first. type is an int, so bottleFeedType is always present.
     */
    @GET("/hey-server/api/{bottleVer}/bottle/feeds")
    Observable<FeedProfileResponse> getBottleFeeds(@Path("bottleVer") String version, @Query("bottleFeedType") int type, @Query("cursor") String cursor, @Query("forceTopItemId") String itemId, @QueryMap Map<String, String> params);

    @POST("/hey-server/api/v3/bottle/setBottleInUse")
    Observable<NONE> setBottleInUse(@Body Map<String, String> params);

    /**
     * The version argument fills the same bottleVer segment used by the other versioned bottle
     * calls.
     */
    @POST("/hey-server/api/{bottleVer}/bottle/markRead")
    Observable<NONE> markReadAll(@Path("bottleVer") String version, @Body Map<String, String> params);

    @GET("/hey-server/api/v1/ksEncourage/startup")
    Observable<GoldTaskResponse> ksEncourageStartup(@Query("coinTaskToken") String token);

    /**
     * The response is parsed as the nested GoldTaskResponse.VideoPlayTask type rather than the
     * full GoldTaskResponse returned by ksEncourageStartup.
     */
    @POST("/hey-server/api/v1/ksEncourage/reportVideoPlayTask")
    Observable<GoldTaskResponse.VideoPlayTask> reportVideoPlayTask(@Body Map<String, String> params);

    /**
     * Parsed as the nested VideoInteractTask type, in the same way as reportVideoPlayTask.
     */
    @POST("/hey-server/api/v1/ksEncourage/reportVideoInteractTask")
    Observable<GoldTaskResponse.VideoInteractTask> reportVideoInteractTask(@Body Map<String, String> params);

    @POST("/hey-server/api/v3/band/taskflow/report")
    Observable<TaskProgressModel> reportTaskFlow(@Body Map<String, String> params);

    /**
     * Pages through the feeds for one bandId by cursor. A null cursor is left out of the query.
     */
    @GET("/hey-server/api/v3/band/taskflow/feeds")
    Observable<FeedInfoList> feedTask(@Query("cursor") String cursor, @Query("bandId") String bandId);

    @GET("/hey-server/api/v3/band/moments")
    Observable<FeedProfileResponse> getDrabeFenMoments(@Query("bandId") String bandId, @Query("cursor") String cursor);

    @GET("/hey-server/api/v3/band/invite/feeds")
    Observable<UserFeedList> getInviteDrabeFenFeed(@Query("bandId") String bandId, @Query("cursor") String cursor);

    @POST("/hey-server/api/v1/feed/download/setting")
    Observable<NONE> downloadSetting(@Body Map<String, Object> params);

    @POST("/hey-server/api/v1/feed/download")
    Observable<FeedDownloadUrl> feedDownload(@Body Map<String, String> params);

    /**
     * The only endpoint under room-server; it still resolves against the same base URL host as the
     * others.
     */
    @GET("/room-server/api/v1/duet/recoFeeds")
    Observable<FeedInfoList> duetFeed(@Query("cursor") String cursor, @Query("forceTopItemId") String itemId);

    /**
     * Same as fetchTopicInfo but under v2, with an added requestFeedType parameter that is left
     * out when null.
     */
    @GET("/hey-server/api/v2/topic/info")
    Observable<TopicInfoResponse> fetchTopicInfoV2(@Query("topic") String topic, @Query("referItemId") String itemId, @Query("requestFeedType") String feedType);

    @GET("/hey-server/api/v1/topic/info")
    Observable<TopicInfoResponse> fetchTopicInfo(@Query("topic") String topic, @Query("referItemId") String itemId);

    @POST("/hey-server/api/v2/im/customSticker/collect")
    Observable<EmotionPackage.EmotionInfo> collectCustomEmotion(@Body Map<String, String> params);

    @GET("/hey-server/api/v3/music/detail")
    Observable<MusicInfo> getMusicInfo(@Query("musicId") String musicId, @Query("llsid") String llsid, @Query("cid") String cid);

    @POST("/hey-server/api/v3/music/reco")
    Observable<MusicResponse> recoMusic(@Body Map<String, String> params);

    /**
     * type fills one URL-encoded path segment after /music/feed/, so it selects the kind of feed
     * to load.
     */
    @GET("/hey-server/api/v3/music/feed/{type}")
    Observable<FeedInfoList> musicFeed(@Path("type") String type, @Query("musicId") String musicId, @Query("cursor") String cursor, @Query("referItemId") String referItemId);

    @GET("/hey-server/api/v3/music/feed/musicInfo")
    Observable<MusicInfoResponse> fetchMusicInfo(@Query("musicId") String musicId, @Query("referItemId") String itemId);

    /**
     * The argument named musicId is sent as the topic query parameter, not as musicId.
     */
    @GET("/hey-server/api/v1/topic/feed/{type}")
    Observable<FeedInfoList> topicFeed(@Path("type") String type, @Query("topic") String musicId, @Query("cursor") String cursor, @Query("referItemId") String referItemId);

    /**
     * Takes the same arguments as topicRecoHotFeed and differs only in the fixed recent path. Here
     * too, musicId is sent as topic.
     */
    @GET("/hey-server/api/v2/topic/feed/recent")
    Observable<FeedInfoList> topicRecoNewFeed(@Query("topic") String musicId, @Query("cursor") String cursor, @Query("referItemId") String referItemId, @Query("feedType") String feedType);

    @GET("/hey-server/api/v2/topic/feed/hot")
    Observable<FeedInfoList> topicRecoHotFeed(@Query("topic") String musicId, @Query("cursor") String cursor, @Query("referItemId") String referItemId, @Query("feedType") String feedType);

    /**
     * Passing a null province or city drops that parameter from the request.
     */
    @GET("/hey-server/api/v3/music/ksong/rank/list")
    Observable<MusicRankListResponse> musicScoreRank(@Query("musicId") String musicId, @Query("province") String province, @Query("city") String city, @Query("cursor") String cursor);

    /**
     * rankType and ksId are primitives, so they are always sent; ksId goes out under the name
     * karableId, including the value 0.
     */
    @GET("/hey-server/api/v3/music/feed/rank/list")
    Observable<MusicRankListResponse> musicRank(@Query("musicId") String musicId, @Query("rankType") int rankType, @Query("karableId") long ksId);

    /**
     * The boolean is written into the query string as true or false under the name withDanmu.
     */
    @GET("/hey-server/api/v1/share/ks/extraInfo")
    Observable<ShareExtraInfo> getShareExtraInfo(@Query("itemId") String itemId, @Query("withDanmu") boolean isShowBarrage);

    /**
     * path fills one encoded segment under /gift/, so the caller chooses which history list is
     * read.
     */
    @GET("/hey-server/api/v3/gift/{path}")
    Observable<GiftHistoryInfoResponse> getGalvoVioHistory(@Path("path") String path, @Query("itemId") String itemId, @Query("cursor") String cursor);

    @POST("/hey-server/api/v2/moment/publish/topicSuggest")
    Observable<TopicSuggestResponse> getSuggestTopicList(@Body Map<String, String> params);

    /**
     * The return type is written fully qualified here instead of being imported like the other
     * models.
     */
    @GET("/hey-server/api/v1/topic/music/list")
    Observable<com.zalmevik.features.choosesong.module.songstation.model.ChooseSongMusicListResponse> getSearchTopicMusicList(@Query("topicId") long topicId, @Query("topicName") String topicName, @Query("cursor") String cursor);

    /**
     * suggestScene is an int and is always sent.
     */
    @GET("/hey-server/api/v3/band/momentSquare")
    Observable<MomentSquareResponse> getMomentSquare(@Query("suggestScene") int suggestScene);

    @GET("/hey-server/api/v4/identity/getVerifyInfo")
    Observable<VerifyInfo> getVerifyInfo(@Query("biz") String biz);

    /**
     * Takes no arguments; the response is parsed as UploadV3Response.
     */
    @GET("/hey-server/api/v3/publish/prepare")
    Observable<UploadV3Response> getUploadSignature();

    @GET("/hey-server/api/v3/feed/viewUsers")
    Observable<ViewerListResponse> getViewUsers(@Query("itemId") String itemId);

    @GET("/hey-server/api/v1/feed/showBonusInfo")
    Observable<FeedExposeHistoryResponse> fetchFeedExposeHistory(@Query("itemId") String itemId, @Query("cursor") String cursor);

    @GET("/hey-server/api/v2/moment/feed")
    Observable<FeedProfileResponse> getMomentFeeds(@Query("cursor") String cursor);

    /**
     * Pages by cursor alone; with a null cursor the request carries no query string.
     */
    @GET("/hey-server/api/v4/home/aiMixedSoundPage")
    Observable<AiMixedSoundResponse> aiMixedSound(@Query("cursor") String cursor);

    /**
     * The argument named itemId is sent as the userId query parameter.
     */
    @GET("/hey-server/api/v4/home/getMoments")
    Observable<FeedProfileResponse> getMoments(@Query("userId") String itemId, @Query("cursor") String cursor);

    @POST("/hey-server/api/v1/topic/audit/submitAudit")
    Observable<SubmitAuditResult> submitAudit(@Body Map<String, String> params);

    /**
     * topicId and cursor are both strings and are left out when null.
     */
    @GET("/hey-server/api/v1/topic/audit/list")
    Observable<TopicReviewFeedInfoList> auditList(@Query("topicId") String topicId, @Query("cursor") String cursor);

    /**
     * Its counterpart is cancelDanmuRewardTask, which posts to the cancelTask path on the same
     * route.
     */
    @POST("/hey-server/api/v1/danmuRewardShow/acceptTask")
    Observable<NONE> acceptDanmuRewardTask(@Body Map<String, String> params);

    @POST("/hey-server/api/v1/danmuRewardShow/cancelTask")
    Observable<NONE> cancelDanmuRewardTask(@Body Map<String, String> params);

    /**
     * The response is parsed as the nested FeedInfo.ExposeGuideInfo type.
     */
    @POST("/hey-server/api/v1/danmuRewardShow/reportSingDanmu")
    Observable<FeedInfo.ExposeGuideInfo> reportSingDanmuTask(@Body Map<String, String> params);

    @POST("/hey-server/api/v1/relation/updateAllowSyncKsRelation")
    Observable<NONE> updateAllowSyncKsRelation(@Body Map<String, Object> param);

    /**
     * From here on, most calls go to comment-server, but submitBarrageSendToOther and getLocation
     * still use hey-server.
     */
    @POST("/comment-server/api/v1/danmu/align")
    Observable<NONE> alignDanmu(@Body Map<String, Object> params);

    @POST("/comment-server/api/v1/danmuPool/submit")
    Observable<NONE> contributeToBarrageLibrary(@Body Map<String, Object> params);

    /**
     * type fills the last path segment under danmuPool/. The body is a typed
     * BarrageBoxReceiveInfoParams object rather than a map, so the converter serializes its
     * fields.
     */
    @POST("/comment-server/api/v1/danmuPool/{type}")
    Observable<BarrageBoxInfoResponse> acceptPkgDanmus(@Path("type") String type, @Body BarrageBoxReceiveInfoParams params);

    @GET("/comment-server/api/v1/danmuPool/config")
    Observable<BarrageLibraryCategoryList> getBarrageCategoryList();

    @GET("/comment-server/api/v1/danmuPool/tab/list")
    Observable<BarrageLibraryListItem> getBarrageLibraryList(@Query("itemId") String itemId, @Query("category") String category, @Query("tag") String tag, @Query("cursor") String cursor);

    /**
     * The body is the nested DanmuLibraryAcceptInfo type, and the response is parsed as one
     * CommentItem.
     */
    @POST("/comment-server/api/v1/danmuPool/pick")
    Observable<CommentItem> pickLibraryDanmus(@Body BarrageBoxReceiveInfoParams.DanmuLibraryAcceptInfo params);

    /**
     * Lists groups for an item; getBarrageGroupList then pages through one group by cursor.
     */
    @GET("/comment-server/api/v1/danmu/groups")
    Observable<CommentListItem> getBarrageSeparateList(@Query("itemId") String itemId);

    /**
     * The argument named packageId is sent as the groupId query parameter.
     */
    @GET("/comment-server/api/v1/danmu/groupInfo")
    Observable<CommentListItem> getBarrageGroupList(@Query("itemId") String itemId, @Query("cursor") String cursor,
                                                    @Query("groupId") String packageId);

    @POST("/comment-server/api/v1/comment/pinTop")
    Observable<NONE> commentPinTop(@Body Map<String, Object> body);

    @POST("/comment-server/api/v1/danmu/pick")
    Observable<NONE> pickDanmu(@Body Map<String, Object> body);

    @POST("/comment-server/api/v1/danmu/updatePicks")
    Observable<NONE> updatePicks(@Body Map<String, Object> params);

    /**
     * Combines publicParam, which is appended to the query string, with a typed
     * UploadDanmuTokenParams body. A null map, or null keys or values in it, fail the same way as
     * in like.
     */
    @POST("/comment-server/api/v1/danmu/add")
    Observable<CommentItem> addDanmu(@QueryMap Map<String, String> publicParam, @Body UploadDanmuTokenParams body);

    @GET("/comment-server/api/v1/danmuPool/recoPkg")
    Observable<BarrageBoxInfoResponse> fetchBarrageBoxList(@Query("itemId") String itemId);

    @GET("/comment-server/api/v1/danmu/poll")
    Observable<DanmuListItem> getDanmuList(@Query("itemId") String itemId);

    /**
     * Posted to hey-server, although the route is about danmu.
     */
    @POST("/hey-server/api/v1/danmu/broadcast/choice")
    Observable<NONE> submitBarrageSendToOther(@Body Map<String, Object> params);

    @GET("/comment-server/api/v1/danmuPool/tabs")
    Observable<BarrageLibraryCategoryListResponse> fetchBarrageLibrary(@Query("itemId") String itemId);

    /**
     * Uses GET, and the response is parsed into the same BarrageBoxInfoResponse type as
     * acceptPkgDanmus.
     */
    @GET("/comment-server/api/v1/danmuPool/recoAndAcceptPkg")
    Observable<BarrageBoxInfoResponse> recoAndacceptPkgDanmus(@Query("itemId") String itemId);

    /**
     * type is an int and is always sent. llsid and msgCmtId are left out when null, so the call
     * can be used both for plain paging and when opened from a message.
     */
    @GET("/comment-server/api/v1/comments")
    Observable<CommentListItem> getCommentInfoList(@Query("itemId") String itemId, @Query("cursor") String cursor,
                                                   @Query("llsid") String llsid, @Query("msgCmtId") String msgCmtId,
                                                   @Query("type") int type);

    /**
     * publicParams goes into the query string and body goes into the request body; the created
     * comment is parsed as a CommentItem.
     */
    @POST("/comment-server/api/v1/comment")
    Observable<CommentItem> saveComment(@QueryMap Map<String, String> publicParams, @Body Map<String, String> body);

    @POST("/comment-server/api/v1/comment/delete")
    Observable<NONE> removeComment(@Body Map<String, String> body);

    /**
     * Uses the same query-map and body split as saveComment. commentCancelLike, by contrast, sends
     * only a body.
     */
    @POST("/comment-server/api/v1/comment/like")
    Observable<NONE> commentLike(@QueryMap Map<String, String> publicParams, @Body Map<String, String> body);

    @POST("/comment-server/api/v1/comment/unlike")
    Observable<NONE> commentCancelLike(@Body Map<String, String> body);

    @GET("/comment-server/api/v1/comments/commentConfig")
    Observable<EmojiListResponse> commentConfig();

    /**
     * The argument named cmtReplyId is sent as msgReplyId.
     */
    @GET("/comment-server/api/v1/comment/detail")
    Observable<CommentDetailList> getCommentDetailList(@Query("itemId") String itemId, @Query("cursor") String cursor,
                                                       @Query("cmtId") String cmtId, @Query("msgReplyId") String cmtReplyId);


    /**
     * Same response type as commentGuide; only the path differs.
     */
    @GET("/comment-server/api/v1/ai/comment/dynamicGuide")
    Observable<CommentGuideList> commentMomentGuide(@Query("itemId") String itemId);

    @GET("/comment-server/api/v1/ai/comment/guide")
    Observable<CommentGuideList> commentGuide(@Query("itemId") String itemId);

    /**
     * Latitude and longitude are passed as strings, so they are sent exactly as the caller formats
     * them.
     */
    @GET("/hey-server/api/v4/location/getLocation")
    Observable<LocationInfo> getLocation(@Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * The response is parsed as a CommentItem, the same model returned by addDanmu.
     */
    @POST("/comment-server/api/v1/danmu/addExtInfo")
    Observable<CommentItem> addBarrageExtInfo(@Body Map<String, Object> extInfoBody);
}
