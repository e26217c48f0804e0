/*
 * Describes, for Retrofit, the POST calls the app makes to its server: profiles and feedback,
 * upload tokens and gateways, login and SMS codes, follows, feeds, videos, comments, likes, songs,
 * messages and sharing. Each method names one path and is typed q<T>, with T the model the reply
 * is read into. Retrofit builds the implementation from these annotations, so the interface holds
 * no state of its own. Each of the four calls under /pass/ sends a Domain-Name: PASSPORT header,
 * and twelve list and search calls pass a splitId field, with getRecentPlayList adding pageNum and
 * getSelectedHistory paging by splitTime instead.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.kwai.sun.hisense.ui.comment.data.CommentListItem;
import com.kwai.sun.hisense.ui.detail.model.LikeCount;
import com.kwai.sun.hisense.ui.detail.model.VideoInfoDetail;
import com.kwai.sun.hisense.ui.editor.draft.VideoStatusList;
import com.kwai.sun.hisense.ui.feed.model.HandPickedDateHistoryListItem;
import com.kwai.sun.hisense.ui.feed.model.HandPickedDateListItem;
import com.kwai.sun.hisense.ui.feed.model.VideoItem;
import com.kwai.sun.hisense.ui.feed.model.VideoListItem;
import com.kwai.sun.hisense.ui.login.model.GatewayInfoListModel;
import com.kwai.sun.hisense.ui.login.model.PassportUserModel;
import com.kwai.sun.hisense.ui.login.model.ReportUploadModel;
import com.kwai.sun.hisense.ui.login.model.UserInfoModel;
import com.kwai.sun.hisense.ui.message.model.MessageListItem;
import com.kwai.sun.hisense.ui.message.model.SearchSongListResponse;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.ui.mine.model.FriendListItem;
import com.kwai.sun.hisense.util.share.ShareInfo;

import io.reactivex.q;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ServerApi {

  @FormUrlEncoded
  @POST("/rest/user/getInfo")
  q<UserInfoModel> getUserInfo(@Field("targetUserId") String targetUserId);


  @POST("/rest/user/getSelfInfo")
  q<UserInfoModel> getSelfInfo();


  /**
   * 用户反馈
   * @param userId userId
   * @param type 反馈类型
   * @param content 反馈内容
   * @param outputKeys 附带图片的 outputKey
   * @param mobile 联系方式
   * @param phoneModel 手机型号
   * @param systemVersion 系统版本
   * @param appVersion 应用版本
   */
  @FormUrlEncoded
  @POST("/rest/user/feedback")
  q<UserInfoModel> submitFeedback(@Field("userId") String userId,
      @Field("type") int type,
      @Field("content") String content,
      @Field("outputKeys") String outputKeys,
      @Field("mobile") String mobile,
      @Field("phoneModel") String phoneModel,
      @Field("systemVersion") String systemVersion,
      @Field("appVersion") String appVersion);

  /**
   * 推荐视频列表
   */
  @POST("/rest/discover/recommendList")
  q<ArrayList<VideoItem>> getRecommendList();

  /**
   * 上报上传
   * @param uploadType 上传类型
   */
  @FormUrlEncoded
  @POST("/rest/upload/reportUpload")
  q<ReportUploadModel> reportUpload(@Field("uploadType") String uploadType,
                  @Field("token") String token);

  /**
   * 获取上传的网关信息列表接口
   */
  @FormUrlEncoded
  @POST("/rest/upload/v1/asyncUploadGatewayInfo")
  q<GatewayInfoListModel> asyncGatewayInfo(@Field("uploadType") String uploadType);

  /**
   * 获取网关信息列表接口
   * @param uploadType 上传文件类型
   */
  @FormUrlEncoded
  @POST("/rest/upload/syncUploadGatewayInfo")
  q<GatewayInfoListModel> syncGatewayInfo(@Field("uploadType") String uploadType);


  /**
   * 上报视频上传
   * @param uploadType 上传类型
   * @param token token
   * @param outputKey outputKey
   * @param title 视频标题
   * @param introduction 视频描述
   * @param lyricId 歌词 id
   * @param playTime 播放时长
   * @param publicFlag 是否公开
   */
  @FormUrlEncoded
  @POST("/rest/upload/v1/reportUploadVideo")
  q<ReportUploadModel> reportUploadVideo(@Field("uploadType") String uploadType,
                  @Field("token") String token,
                  @Field("outputKey") String outputKey,
                  @Field("title") String title,
                  @Field("introduction") String introduction,
                  @Field("lyricId") String lyricId,
                  @Field("playTime") int playTime,
                  @Field("publicFlag") int publicFlag);

  /**
   * 验证码登录
   */
  @FormUrlEncoded
  @POST("/pass/imv/login/mobileCode")
  @Headers("Domain-Name: PASSPORT")
  q<PassportUserModel> loginByMobileCode(@Field("sid") String sid, @Field("phone") String mobile, @Field("countryCode") String countryCode,@Field("smsCode") String smsCode);

  /**
   * 注册
   */
  @FormUrlEncoded
  @POST("/rest/user/register")
  q<NONE> register(@FieldMap Map<String, String> options);

  /**
   * 发送验证码
   */
  @FormUrlEncoded
  @POST("/pass/imv/sms/code")
  @Headers("Domain-Name: PASSPORT")
  q<NONE> sendSmsCode(@Field("type") String type, @Field("phone") String phone, @Field("countryCode") String countryCode);

  /**
   * 社交账号授权码方式登录
   * @param code 第三方授权码
   */
  @FormUrlEncoded
  @POST("/pass/imv/sns/login/code")
  @Headers("Domain-Name: PASSPORT")
  q<PassportUserModel> loginBySnsCode(@Field("sid") String sid, @Field("appId") String appId, @Field("code") String code);



  /**
   * 社交账号 accessToken 方式登录
   * @param accessToken 第三方授权产生 accessToken
   */
  @FormUrlEncoded
  @Headers("Domain-Name: PASSPORT")
  @POST(" /pass/imv/sns/login/accessToken")
  q<PassportUserModel> loginBySnsAccessToken(@Field("sid") String sid, @Field("appId") String appId,
      @Field("accessToken") String accessToken);


  /**
   * 我的关注
   */
  @FormUrlEncoded
  @POST("/rest/follow/getFollowList")
  q<VideoListItem> getFollowList(@Field("followerId") String followerId, @Field("splitId") String splitId);

  /**
   * 最近播放
   */
  @FormUrlEncoded
  @POST("/rest/user/getRecentPlayList")
  q<VideoListItem> getRecentPlayList(@Field("userId") String userId, @Field("splitId") String splitId, @Field("pageNum")int pageNum);


  /**
   * 分享信息
   */
  @FormUrlEncoded
  @POST("/rest/share/getShareInfo")
  q<ShareInfo> getShareInfo(@Field("targetVideoId") String targetVideoId, @Field("targetUserId") String targetUserId,
      @Field("userId") String userId, @Field("shareType") int type);

  /**
   * 上报视频播放
   */
  @FormUrlEncoded
  @POST("/rest/video/playVideo")
  q<NONE> reportVideoPlay(@Field("videoId") String videoId,
      @Field("userId") String userId,
      @Field("playTime") long playTime,
      @Field("userType") long userType);

  /**
   * 搜索用户
   * userSearchParam 搜索参数
   */
  @FormUrlEncoded
  @POST("/rest/user/searchUserInfo")
  q<FriendListItem> searchUser(@Field("userSearchParam") String param, @Field("splitId") String splitId) ;


  /**
   * 获取推荐用户列表
   */
  @POST("/rest/user/getRecommendUser")
  q<FriendListItem> getRecommendUsers() ;


  /**
   * 粉丝列表
   */
  @FormUrlEncoded
  @POST("/rest/user/getFansList")
  q<FriendListItem> getFansList(@Field("targetUserId")  String userId,@Field("splitId") String splitId) ;

  /**
   * 用户关注
   */
  @FormUrlEncoded
  @POST("/rest/user/getFollowerList")
  q<FriendListItem> getFollowerList(@Field("targetUserId") String userId, @Field("splitId") String splitId);


  /**
   * 视频点赞
   * videoId 点赞的视频 id
   * userId 点赞的用户 id
   * videoAuthorId 视频作者 id
   */
  @FormUrlEncoded
  @POST("/rest/video/like")
  q<LikeCount> likeVideo(@Field("videoId") String videoId, @Field("userId") String userId, @Field("videoAuthorId") String videoAuthorId);


  /**
   * 视频取消点赞
   */
  @FormUrlEncoded
  @POST("/rest/video/cancelLike")
  q<LikeCount> cancelVideoLike(@Field("videoId") String videoId, @Field("userId") String userId, @Field("videoAuthorId") String videoAuthorId);

  /**
   * 视频详情
   */

  @FormUrlEncoded
  @POST("/rest/video/videoInfoDetail")
  q<VideoInfoDetail> getVideoInfoDetail(@Field("videoId") String videoId, @Field("userId") String userId);

  /**
   * setVideoPublic sends setToPublic under publicFlag, the same field name reportUploadVideo uses
   * for a new upload. It is one of ten calls typed q<NONE>, with register, sendSmsCode,
   * reportVideoPlay, removeVideo, removeComment, saveCommentInfo, updateInfo, follow and
   * cancelFollow, which declare no reply model. The comment calls pass commentId as a long, and
   * cancelCommentLike, unlike likeComment and removeComment, sends no commentUserId.
   */
  @FormUrlEncoded
  @POST("/rest/video/videoPublic")
  q<NONE> setVideoPublic(@Field("videoId") String videoId, @Field("userId") String userId, @Field("authorId") String authorId, @Field("publicFlag") int setToPublic);

  /**
   * 删除视频
   */
  @FormUrlEncoded
  @POST("/rest/video/removeVideoInfo")
  q<NONE> removeVideo(@Field("videoId") String videoId, @Field("authorId") String userId);

  /**
   * 视频评论列表
   */
  @FormUrlEncoded
  @POST("/rest/comment/videoCommentInfoList")
  q<CommentListItem> getCommentList(@Field("videoId") String videoId, @Field("userId") String userId, @Field("splitId") String splitId);

  /**
   * 删除评论
   */
  @FormUrlEncoded
  @POST("/rest/comment/removeComment")
  q<NONE> removeComment(@Field("videoId") String videoId, @Field("userId") String userId, @Field("commentUserId") String commentUserId,  @Field("commentId") long commentId);

  /**
   * 评论点赞
   */
  @FormUrlEncoded
  @POST("/rest/comment/like")
  q<LikeCount> likeComment(@Field("videoId") String videoId, @Field("userId") String userId, @Field("commentUserId")  String commentUserId, @Field("commentId") long commentId);

  /**
   * 取消评论点赞
   */
  @FormUrlEncoded
  @POST("/rest/comment/cancelLike")
  q<LikeCount> cancelCommentLike(@Field("videoId") String videoId,  @Field("userId") String userId,  @Field("commentId") long commentId);

  /**
   * saveCommentInfo
   */
  @FormUrlEncoded
  @POST("/rest/comment/saveCommentInfo")
  q<NONE> saveCommentInfo(@FieldMap Map<String, String> fieldMap);
  /**
   * updateInfo
   */
  @FormUrlEncoded
  @POST("/rest/user/updateInfo")
  q<NONE> updateInfo(@FieldMap Map<String, String> fieldMap);

  /**
   * getVideoList
   */
  @FormUrlEncoded
  @POST("/rest/user/getVideoList")
  q<VideoListItem> getVideoList(@Field("targetUserId") String targetUserId, @Field("splitId") String splitId);

  /**
   * videoSelectedInfo
   */
  @FormUrlEncoded
  @POST("/rest/selected/videoSelectedInfo")
  q<VideoListItem> getSelectedVideos(@Field("selectedTime") String selectedTime, @Field("splitId") String splitId);

  /**
   * getSelfVideoList
   */
  @FormUrlEncoded
  @POST("/rest/user/getSelfVideoList")
  q<VideoListItem> getSelfVideoList(@Field("splitId") String splitId);

  /**
   * getLikeVideoList
   */
  @FormUrlEncoded
  @POST("/rest/user/getLikeVideoList")
  q<VideoListItem> getLikeVideoList(@Field("targetUserId") String targetUserId, @Field("splitId") String splitId);

  /**
   * songDetail
   */
  @FormUrlEncoded
  @POST("/rest/song/songDetail")
  q<SongDetail> getSongDetail(@Field("songId") String songId);

  /**
   * msg/getMsgList
   */
  @FormUrlEncoded
  @POST("/rest/msg/getMsgList")
  q<MessageListItem> getMsgList(@Field("splitId") String splitId);

  /**
   * 搜索歌曲
   * songSearchParam 搜索参数
   */
  @FormUrlEncoded
  @POST("/rest/video/searchSong")
  q<SearchSongListResponse> searchSong(@Field("songSearchParam") String param,@Field("splitId")  String splitId);

  /**
   * videoSelectedClassifyInfo
   * selectedTime 精选时间
   */
  @FormUrlEncoded
  @POST("/rest/selected/videoSelectedClassifyInfo")
  q<HandPickedDateListItem> getSelectedClassifyInfo(@Field("selectedTime") String selectedTime);

  /**
   * selectedClassifyInfo
   * splitTime 用于加载历史精选记录
   */
  @FormUrlEncoded
  @POST("/rest/selected/selectedClassifyInfo")
  q<HandPickedDateHistoryListItem> getSelectedHistory(@Field("splitTime") String splitTime);

  /**
   * follow
   * followerId 自己的id
   * beFollowerId 被关注的用户id
   */
  @FormUrlEncoded
  @POST("/rest/follow/follow")
  q<NONE> follow(@Field("followerId") String followerId, @Field("beFollowerId") String beFollowerId);


  /**
   * cancel follow
   * followerId 自己的id
   * beFollowerId 被关注的用户id
   */
  @FormUrlEncoded
  @POST("/rest/follow/cancelFollow")
  q<NONE> cancelFollow(@Field("followerId") String followerId, @Field("beFollowerId") String beFollowerId);

  /**
   * getVideoStatus
   */
  @FormUrlEncoded
  @POST("/rest/video/getVideoStatus")
  q<VideoStatusList> getVideoStatus(@Field("videoIds") String videoIds);
}
