/*
 * Declares HTTP endpoints as a Retrofit interface whose methods return RxJava Observables, so
 * callers compose requests with RxJava operators. Retrofit generates the implementation: each
 * annotation fixes the verb and relative path, and each parameter becomes a path segment, a query
 * parameter, or the request body. Routes sit under two prefixes, hey-server for feeds, users,
 * music, topics and publishing, and comment-server for comments and danmu. Many write calls return
 * Observable<NONE> instead of a model type.
 */
package com.zalmevik.feed.main.common.data;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageLibraryCategoryList;
import com.zalmevik.feed.main.barrage_library.model.BarrageLibraryCategoryListResponse;
import com.zalmevik.feed.main.barrage_library.model.BarrageLibraryListItem;
import com.zalmevik.features.feed.main.comment.data.CommentDetailList;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.features.feed.main.comment.data.CommentListItem;
import com.zalmevik.features.feed.main.comment.data.DanmuListItem;
import com.zalmevik.feed.main.common.model.FeedProfileResponse;
import com.zalmevik.feed.main.detail.model.FeedDownloadUrl;
import com.zalmevik.feed.main.feed.model.BarrageBoxInfoResponse;
import com.zalmevik.feed.main.feed.model.BarrageBoxReceiveInfoParams;
import com.zalmevik.feed.main.feed.model.DetailResponse;
import com.zalmevik.feed.main.feed.model.FeedInfoList;
import com.zalmevik.feed.main.feed.model.UnreadTrendingModel;
import com.zalmevik.feed.main.feed.model.UserFeedList;
import com.zalmevik.feed.main.topic.model.MusicInfoResponse;
import com.zalmevik.feed.main.topic.model.MusicRankListResponse;
import com.zalmevik.feed.main.topic.model.TopicInfoResponse;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.framework.model.music.MusicResponse;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.common.model.userinfo.DiscoverFriendsList;
import com.zalmevik.framework.common.model.userinfo.LocationInfo;
import com.zalmevik.framework.common.model.userinfo.SenderInfo;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.sun.hisense.ui.choose_friend.model.FriendsResponse;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.kwai.sun.hisense.ui.mine.model.GiftHistoryInfoResponse;
import com.kwai.sun.hisense.ui.new_editor.model.FontStyleResp;
import com.kwai.sun.hisense.ui.upload.model.UploadDanmuTokenParams;
import com.kwai.sun.hisense.ui.viewer.model.ViewerListResponse;
import com.kwai.sun.hisense.util.share.ShareExtraInfo;

import io.reactivex.Observable;

import invite.InviteAcceptResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RxApiService {

	/**
	 * 获取feed列表信息
	 *
	 * @param path           api路径
	 * @param cursor         分页游标
	 * @param forceTopFeedId 强制置顶的feed id
	 * @return FeedInfoList
	 * @see FeedInfoList
	 */
	@GET("/hey-server/api/v1/{path}")
	Observable<FeedInfoList> feed(@Path(value = "path", encoded = true) String path,
			@Query("cursor") String cursor, @Query("forceTopItemId") String forceTopFeedId);

	/**
	 * 信息流主题tab-常规信息流
	 *
	 * @param scope  feed类型
	 * @param cursor 分页游标
	 * @return UserFeedList
	 * @see UserFeedList
	 */
	@GET("/hey-server/api/v1/feed/hot")
	Observable<UserFeedList> getCommonFeed(@Query("scope") String scope, @Query("cursor") String cursor);

	/**
	 * 信息流主题tab-关注信息流
	 *
	 * @param cursor 分页游标
	 * @return FeedInfoList
	 * @see FeedInfoList
	 */
	@GET("/hey-server/api/v2/feed/follow")
	Observable<FeedInfoList> getTrendingInfoList(@Query("cursor") String cursor);

	/**
	 * 获取信息流主题未读关注feed数量
	 *
	 * @return UnreadTrendingModel
	 * @see UnreadTrendingModel
	 */
	@GET("/hey-server/api/v2/feed/unreadFollows")
	Observable<UnreadTrendingModel> getFeedUnreadFollows();

	/**
	 * 获取字体风格
	 *
	 * @return FontStyleResp
	 * @see FontStyleResp
	 */
	@GET("/hey-server/api/v2/song/fontSignature")
	Observable<FontStyleResp> getFontStyle();

	/**
	 * 获取feed详情数据
	 *
	 * @return DetailResponse
	 * @see DetailResponse
	 */
	@GET("/hey-server/api/v1/feed/detail")
	Observable<DetailResponse> getVideoDetailInfo(@Query("itemId") String feedId, @Query("llsid") String llsid,
			@Query("cid") String cid, @Query("passbackParam") String passbackParam);


	/**
	 * 获取用户详情数据
	 *
	 * @return FeedProfileResponse
	 * @see FeedProfileResponse
	 */
	@GET("/hey-server/api/v1/user/profile")
	Observable<FeedProfileResponse> getInfo(@Query("uid") String uid, @Query("tabType") int tabType,
			@Query("cursor") String cursor);

	/**
	 * 视频推荐屏蔽某人
	 */
	@POST("/hey-server/api/v1/action/dislike/user")
	Observable<NONE> dislikeUser(@Body Map<String, String> params);

	/**
	 * 信息流主题tab-不感兴趣
	 */
	@POST("/hey-server/api/v1/action/dislike")
	Observable<NONE> dislike(@QueryMap Map<String, String> queryMap,
			@Body Map<String, String> params);

	/**
	 * 关注用户
	 *
	 * @return SenderInfo
	 * @see SenderInfo
	 */
	@POST("/hey-server/api/v1/action/follow")
	Observable<SenderInfo> follow(@QueryMap Map<String, String> queryMap, @Body Map<String, String> body);

	/**
	 * Query values come from two places: the query map, and passbackParam, which is appended
	 * separately and left out when null. If the map also has a passbackParam key, both values
	 * appear in the URL.
	 */
	@POST("/hey-server/api/v1/action/like")
	Observable<NONE> like(@QueryMap Map<String, String> queryMap, @Body Map<String, String> body,
			@Query("passbackParam") String passbackParam);

	/**
	 * Unlike like, there is no passbackParam argument, so that value is sent only if the caller
	 * puts it in the query map.
	 */
	@POST("/hey-server/api/v1/action/unlike")
	Observable<NONE> cancelLike(@QueryMap Map<String, String> queryMap, @Body Map<String, String> body);

	/**
	 * Every parameter travels in the body map; this call has no query map.
	 */
	@POST("/hey-server/api/v1/feed/remove")
	Observable<NONE> deleteVideoInfo(@Body Map<String, String> params);

	/**
	 * The path value is percent-encoded because encoded is not set, unlike feed. A value such as
	 * a/b is sent as a%2Fb, one segment, not a deeper route.
	 */
	@GET("/hey-server/api/v3/gift/{path}")
	Observable<GiftHistoryInfoResponse> getGalvoVioHistory(@Path("path") String path, @Query("itemId") String itemId,
			@Query("cursor") String cursor);

	/**
	 * Pages through one danmu group of an item. If cursor or groupId is null, that parameter is
	 * left out of the URL.
	 */
	@GET("/comment-server/api/v1/danmu/groupInfo")
	Observable<CommentListItem> getBarrageGroupList(@Query("itemId") String itemId,
			@Query("cursor") String cursor, @Query("groupId") String groupId);

	/**
	 * Returns the same CommentListItem type as the paged group call, but takes only the item id
	 * and has no cursor.
	 */
	@GET("/comment-server/api/v1/danmu/groups")
	Observable<CommentListItem> getBarrageSeparateList(@Query("itemId") String itemId);

	/**
	 * 获取弹幕列表接口
	 */
	@GET("/comment-server/api/v1/danmu/poll")
	Observable<DanmuListItem> getDanmuList(@Query("itemId") String itemId);


	/**
	 * 获取评论列表接口
	 * @param type 排序类型
	 */
	@GET("/comment-server/api/v1/comments")
	Observable<CommentListItem> getCommentInfoList(@Query("itemId") String itemId,
			@Query("cursor") String cursor,
			@Query("llsid") String llsid,
			@Query("msgCmtId") String msgCmtId,
			@Query("type") int type);

	/**
	 *   获取评论二级列表接口
	 */
	@GET("/comment-server/api/v1/comment/detail")
	Observable<CommentDetailList> getCommentDetailList(@Query("itemId") String itemId,
			@Query("cursor") String cursor,
			@Query("cmtId") String cmtId,
			@Query("msgReplyId") String msgReplyId);


	/**
	 * The reply is parsed as a CommentItem, the same type addDanmu returns.
	 */
	@POST("/comment-server/api/v1/comment")
	Observable<CommentItem> saveComment(@QueryMap Map<String, String> quereyMap,
			@Body Map<String, String> body);

	/**
	 * The body is the typed UploadDanmuTokenParams object rather than a map, and the configured
	 * converter serializes its fields.
	 */
	@POST("/comment-server/api/v1/danmu/add")
	Observable<CommentItem> addDanmu(@QueryMap Map<String, String> quereyMap,
			@Body UploadDanmuTokenParams body);

	/**
	 * Body values are typed Object rather than String, so numbers, booleans or lists can go into
	 * the map without first turning them into strings.
	 */
	@POST("/comment-server/api/v1/danmu/pick")
	Observable<NONE> pickDanmu(@Body Map<String, Object> body);

	/**
	 * 更新精选弹幕
	 */
	@POST("/comment-server/api/v1/danmu/updatePicks")
	Observable<NONE> updatePicks(@Body Map<String, Object> body);


	/**
	 * A POST that reads data. The selection criteria go in the body map, and the result comes back
	 * as DanmuListItem, the same type as the poll endpoint.
	 */
	@POST("/comment-server/api/v1/danmu/select")
	Observable<DanmuListItem> getSimilarBarrageList(@Body Map<String, Object> body);


	/**
	 * 获取观看用户列表
	 */
	@GET("/hey-server/api/v3/feed/viewUsers")
	Observable<ViewerListResponse> getViewUsers(@Query("itemId") String itemId);

	/**
	 * 获取系统配置
	 */
	@GET("/hey-server/api/v1/system/config")
	Observable<SystemConfigResponse> getSystemConfig();

	/***
	 * 用户推荐开关接口
	 */
	@GET("/hey-server/api/v1/relation/userRecoConfig")
	Observable<DiscoverFriendsList.RecoConfig> userRecoConfig();

	/**
	 * The NONE result type carries no model, so whether the Observable completes or errors is the
	 * outcome callers act on.
	 */
	@POST("/hey-server/api/v3/public/audit/expose/result")
	Observable<NONE> reportResult(@Body Map<String, Object> body);

	/**
	 * Uses an Object-valued body map, so boolean or numeric values can be placed in it directly.
	 */
	@POST("/hey-server/api/v1/feed/public")
	Observable<NONE> videoPublic(@Body Map<String, Object> body);


	/**
	 * 获取位置信息数据
	 */
	@GET("/hey-server/api/v4/location/getLocation")
	Observable<LocationInfo> getLocation(@Query("latitude") String latitude,
			@Query("longitude") String longitude);


	/**
	 * 乐队视频置顶
	 */
	@POST("/hey-server/api/v3/band/pinTopItem")
	Observable<NONE> drabeFenVideoPinTop(@Body Map<String, Object> params);

	/**
	 * 视频置顶
	 */
	@POST("/hey-server/api/v3/feed/pinTop")
	Observable<NONE> videoPinTop(@Body Map<String, Object> params);

	/**
	 * 评论置顶
	 */
	@POST("/comment-server/api/v1/comment/pinTop")
	Observable<NONE> commentPinTop(@Body Map<String, Object> params);

	/**
	 * 评论点赞
	 */
	@POST("/comment-server/api/v1/comment/like")
	Observable<NONE> commentLike(@QueryMap Map<String, String> quereyMap,
			@Body Map<String, String> params);

	/**
	 * 评论取消点赞
	 */
	@POST("/comment-server/api/v1/comment/unlike")
	Observable<NONE> commentCancelLike(@Body Map<String, String> params);

	/**
	 * withDanmu is a primitive boolean, so it is always sent as true or false and cannot be left
	 * out the way a null String query can.
	 */
	@GET("/hey-server/api/v1/share/ks/extraInfo")
	Observable<ShareExtraInfo> getShareExtraInfo(@Query("itemId") String itemId, @Query("withDanmu") boolean withDanmu);



	/**
	 * 开关修改变更
	 */
	@POST("/hey-server/api/v1/relation/updateAllowSyncKsRelation")
	Observable<NONE> updateAllowSyncKsRelation(@Body Map<String, Object> body);


	/**
	 * Sits under the hey-server prefix even though its path names danmu, while most danmu calls
	 * use comment-server.
	 */
	@POST("/hey-server/api/v1/danmu/broadcast/choice")
	Observable<NONE> submitBarrageSendToOther(@Body Map<String, Object> body);


	/**
	 * 获取@好友列表
	 */
	@GET("/hey-server/api/v1/at/user/list")
	Observable<FriendsResponse> atUserList(@Query("cursor") String cursor);


	/**
	 * 接受乐队邀请
	 */
	@POST("/hey-server/api/v3/band/invite/accept")
	Observable<InviteAcceptResponse> acceptInvite(@Body Map<String, Object> body);

	//获取feed下载地址
	@POST("/hey-server/api/v1/feed/download")
	Observable<FeedDownloadUrl> feedDownload(@Body Map<String, String> params);



	/**
	 * type fills the last segment under danmuPool and is percent-encoded, so it must be a single
	 * segment. The typed body is serialized by the converter.
	 */
	@POST("/comment-server/api/v1/danmuPool/{type}")
	Observable<BarrageBoxInfoResponse> acceptPkgDanmus(@Path("type") String type, @Body BarrageBoxReceiveInfoParams body);


	/**
	 * Returns BarrageBoxInfoResponse, the same type as acceptPkgDanmus and recoAndacceptPkgDanmus.
	 */
	@GET("/comment-server/api/v1/danmuPool/recoPkg")
	Observable<BarrageBoxInfoResponse> fetchBarrageBoxList( @Query("itemId")  String videoId);

	/**
	 * The Java parameter is named videoId but is sent as the itemId query parameter.
	 */
	@GET("/comment-server/api/v1/danmuPool/tabs")
	Observable<BarrageLibraryCategoryListResponse> fetchBarrageLibrary( @Query("itemId")  String videoId);

	/**
	 * A null llsid or cid is left out, leaving musicId as the only parameter. fetchMusicInfo below
	 * uses a different route and returns MusicInfoResponse.
	 */
	@GET("/hey-server/api/v3/music/detail")
	Observable<MusicInfo> getMusicInfo(@Query("musicId") String musicId,
			@Query("llsid") String llsid,@Query("cid") String cid);

	/**
	 * A null referItemId is dropped from the URL, so only musicId is sent.
	 */
	@GET("/hey-server/api/v3/music/feed/musicInfo")
	Observable<MusicInfoResponse> fetchMusicInfo(@Query("musicId") String musicId,
			@Query("referItemId") String referItemId);

	/**
	 * The deletion is a POST with a body map. This interface does not check which keys the caller
	 * puts in it.
	 */
	@POST("/comment-server/api/v1/comment/delete")
	Observable<NONE> removeComment(@Body Map<String, String> body);

	/**
	 * rankType and karableId are primitives and always sent, so a karableId of zero goes out as
	 * karableId=0 rather than being left out.
	 */
	@GET("/hey-server/api/v3/music/feed/rank/list")
	Observable<MusicRankListResponse> musicRank(@Query("musicId") String musicId, @Query("rankType") int rank, @Query("karableId") long karableId);

	/**
	 * tabType fills one encoded path segment, and each String query is left out when null. For
	 * example, musicFeed(t, m, null, null) sends only musicId.
	 */
	@GET("/hey-server/api/v3/music/feed/{type}")
	Observable<FeedInfoList> musicFeed(@Path("type") String tabType, @Query("musicId") String musicId,
			@Query("cursor") String cursor,@Query("referItemId") String referItemId);


	/**
	 * 向弹幕库投稿
	 */
	@POST("/comment-server/api/v1/danmuPool/submit")
	Observable<NONE> contributeToBarrageLibrary(@Body Map<String, Object> body);


	/**
	 * A single GET that takes only the item id, while acceptPkgDanmus posts a typed body; both
	 * return BarrageBoxInfoResponse.
	 */
	@GET("/comment-server/api/v1/danmuPool/recoAndAcceptPkg")
	Observable<BarrageBoxInfoResponse> recoAndacceptPkgDanmus(@Query("itemId")  String videoId);

	/**
	 * Takes no parameters and returns BarrageLibraryCategoryList. This is a different type from
	 * fetchBarrageLibrary's BarrageLibraryCategoryListResponse, despite the similar name.
	 */
	@GET("/comment-server/api/v1/danmuPool/config")
	Observable<BarrageLibraryCategoryList> getBarrageCategoryList();

	/**
	 * Filters by category and tag and pages with cursor; any of these passed as null is left out
	 * of the query string.
	 */
	@GET("/comment-server/api/v1/danmuPool/tab/list")
	Observable<BarrageLibraryListItem> getBarrageLibraryList(@Query("itemId") String itemId,
									  @Query("category") String category,
									  @Query("tag") String tag,
									  @Query("cursor") String cursor);


	/**
	 * topicId is a primitive long and always sent, while a null topicName or cursor is left out.
	 * So a call with only a name still carries topicId=0 when 0 is passed.
	 */
	@GET("/hey-server/api/v1/topic/music/list")
	Observable<MusicResponse> getSearchTopicMusicList(@Query("topicId") long topicId,
			@Query("topicName") String topicName,@Query("cursor") String cursor);

	/**
	 * 获取上传签名
	 *
	 * @return UploadV3Response
	 * @see UploadV3Response
	 */
	@GET("/hey-server/api/v3/publish/prepare")
	Observable<UploadV3Response> getUploadSignature();

	/**
	 * Posts an Object-valued body map and returns NONE, like the other danmu write calls.
	 */
	@POST("/comment-server/api/v1/danmu/align")
	Observable<NONE> alignDanmu(@Body Map<String, Object> body);

	/**
	 * The topic value is sent under the query name topic.
	 */
	@GET("/hey-server/api/v1/topic/info")
	Observable<TopicInfoResponse> fetchTopicInfo(@Query("topic") String topic,@Query("referItemId") String referItemId);

	/**
	 * The Java parameter topicId is sent under the query name topic, the same key fetchTopicInfo
	 * uses. type fills one encoded path segment.
	 */
	@GET("/hey-server/api/v1/topic/feed/{type}")
	Observable<FeedInfoList> topicFeed(@Path("type") String type, @Query("topic") String topicId,
			@Query("cursor") String cursor,@Query("referItemId") String referItemId);
}
