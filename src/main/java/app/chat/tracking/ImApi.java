/*
 * Declares the chat backend's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation that ImApiClient holds, and each method returns an RxJava Observable that sends
 * its request only once it is subscribed. Paths start with a slash, so they resolve from the host
 * of the client's base URL; /hey-server carries most calls, /room-server the duet invite, and
 * /imv-activity-server the two annual report calls. Inputs go out as a @Body object serialized by
 * the client's converter, as query values, as a query map, or as a path segment that fills a
 * version or resource slot.
 */
package app.chat.tracking;

import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo;
import com.zalmevik.feature.api.social.im.model.ImUserInfoList;
import com.zalmevik.feature.api.social.im.model.InviteDetailResponse;
import com.zalmevik.feature.api.social.im.model.RecentTalkInfoList;
import com.zalmevik.framework.common.model.userinfo.IdentityCheckModel;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.hisense.features.social.im.emotion.model.EmotionListResponse;
import com.kwai.hisense.features.social.im.emotion.model.EmotionPackageResponse;
import com.kwai.hisense.features.social.im.emotion.model.HotQueriesResponse;
import com.zalmevik.features.social.torrenor.module.setting.model.MateInfo;
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse;
import com.kwai.sun.hisense.ui.launcher.model.DeepLinkModel;
import com.kwai.hisense.features.social.im.model.DuetCheckResponse;
import com.kwai.hisense.features.social.im.model.ImPageTopFunctionVO;
import com.kwai.hisense.features.social.im.model.NewMemberCardResponse;
import com.kwai.hisense.features.social.im.model.ReplyMomentInfoResponse;
import com.kwai.hisense.features.social.im.model.UnionContentResponse;
import com.kwai.hisense.features.social.im.model.UserExtraInfoResponse;
import com.kwai.hisense.features.social.im.model.VerifyInfoModel;
import com.kwai.hisense.features.social.im.module.robot.input.model.InputSuggestResponse;
import com.kwai.hisense.features.social.im.module.send_gift.model.WearGiftResponse;
import com.kwai.hisense.features.social.im.relation.model.RelationAnimationInfo;
import com.kwai.hisense.features.social.im.ui.lyrics_picture.model.LyricsPictureInfoResponse;
import com.kwai.hisense.features.social.im.ui.truth_game.model.TruthGameQuestionInfo;
import com.kwai.hisense.features.social.im.ui.truth_game.model.TruthGameResponse;
import com.kwai.hisense.features.social.im.zaizai.model.ZaizaiStateResponse;

import app.effect.EffectMessage;
import app.response.ApiResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ImApi {

    /**
     * Batch lookup: one POST carries every id list in the body map, and the reply is a single
     * ImUserInfoList.
     */
    @POST("/hey-server/api/v2/im/users")
    @NotNull
    Observable<ImUserInfoList> queryImUsers(@Body @NotNull Map<String, List<String>> body);

    /**
     * Takes no parameters, so the request is fixed; the reply is a plain list rather than a
     * wrapper model.
     */
    @GET("/hey-server/api/v1/im/page/topFunctions")
    @NotNull
    Observable<List<ImPageTopFunctionVO>> getTopFunctions();

    //创建心愿卡片
    @POST("/hey-server/api/v1/companion/wish/invite")
    @NotNull
    Observable<NONE> sendWishInvite(@Body @NotNull Map<String, String> param);

    /**
     * Body keys and values are both strings, so the caller must convert any numeric id to text
     * first.
     */
    @POST("/hey-server/api/v1/feedback/switchHuman")
    @NotNull
    Observable<NONE> switchToHuman(@Body @NotNull Map<String, String> body);

    /**
     * All five filters are nullable Strings. Retrofit leaves out a query parameter whose value is
     * null, so passing null for refresh sends no refresh key at all.
     */
    @GET("/hey-server/api/v1/im/chat/aiSuggest")
    @NotNull
    Observable<InputSuggestResponse> getAiSuggest(@Query("targetUid") @Nullable String targetUid,
                                                  @Query("type") @Nullable String type,
                                                  @Query("lastMsgTime") @Nullable String lastMsgTime,
                                                  @Query("bottleVersion") @Nullable String bottleVersion,
                                                  @Query("refresh") @Nullable String refresh);

    @POST("/hey-server/api/v1/zaizai/agree")
    @NotNull
    Observable<NONE> agreeZaizai(@Body @NotNull Map<String, String> bodyMap);

    /**
     * token is required, while a null sessionSeq drops msgId from the URL; the reply is parsed as
     * a DeepLinkModel.
     */
    @GET("/hey-server/api/v1/im/inviteCard/click")
    @NotNull
    Observable<DeepLinkModel> clickInviteCard(@Query("token") @NotNull String token, @Query("msgId") @Nullable Long sessionSeq);


    @POST("/hey-server/api/v1/companion/cancel")
    @NotNull
    Observable<NONE> cancelCompanion(@Body @NotNull Map<String, String> param);

    /**
     * All three query values are non-null, so an empty cursor string is still sent, as an empty
     * cursor= parameter.
     */
    @GET("/hey-server/api/v1/emotion/searchByText")
    @NotNull
    Observable<EmotionListResponse> searchEmotionByText(@Query("keyword") @NotNull String keyword, @Query("scene") @NotNull String scene, @Query("cursor") @NotNull String cursor);

    @GET("/hey-server/api/v3/im/recentTalks")
    @NotNull
    Observable<RecentTalkInfoList> getRecentTalks(@Query("cursor") @NotNull String cursor);

    /**
     * robotId is required and is sent as a query value; the reply is a MateInfo model.
     */
    @GET("/hey-server/api/v2/im/robot/config/info")
    @NotNull
    Observable<MateInfo> getRobotConfigInfo(@Query("robotId") @NotNull String robotId);

    @GET("/hey-server/api/v1/companion/getImExtra")
    @NotNull
    Observable<RelationAnimationInfo> getCompanionImExtra(@Query("inviteId") @NotNull String inviteId);

    @POST("/hey-server/api/v2/im/truth/game/create")
    @NotNull
    Observable<NONE> createTruthGame(@Body @NotNull Map<String, String> map);

    /**
     * Like getFriends, a null cursor sends no cursor parameter, and the reply is an
     * ImUserInfoList.
     */
    @GET("/hey-server/api/v2/im/blacklist")
    @NotNull
    Observable<ImUserInfoList> getBlacklist(@Query("cursor") @Nullable String cursor);

    /**
     * Posts the whole TruthGameQuestionInfo model as the body instead of a map, so every field the
     * converter serializes is sent.
     */
    @POST("/hey-server/api/v2/im/truth/game/punish")
    @NotNull
    Observable<NONE> punishTruthGame(@Body @NotNull TruthGameQuestionInfo punishInfo);

    /**
     * The Map<String, Object> body lets callers mix numbers, strings and nested values in one
     * request.
     */
    @POST("/hey-server/api/v4/assets/sendProps")
    @NotNull
    Observable<NONE> sendProps(@Body @NotNull Map<String, Object> body);

    /**
     * Mirrors getBlacklist: the same reply type, and no cursor parameter when cursor is null.
     */
    @GET("/hey-server/api/v2/im/friends")
    @NotNull
    Observable<ImUserInfoList> getFriends(@Query("cursor") @Nullable String cursor);

    /**
     * The Object-valued body lets ids keep a numeric type; the reply is an InviteDetailResponse,
     * while the invite send call returns NONE.
     */
    @POST("/hey-server/api/v3/band/invite/detail")
    @NotNull
    Observable<InviteDetailResponse> getInviteDetail(@Body @NotNull Map<String,Object> body);

    /**
     * chatTargetType is a primitive int and is always sent. noMsgSent is a boxed Boolean, sent as
     * true or false, or left out when it is null.
     */
    @GET("/hey-server/api/v1/im/chat/extra/info")
    @NotNull
    Observable<ChatExtraInfoResponse> getChatExtraInfo(@Query("targetUid") @Nullable String targetUid, @Query("chatTargetType") int chatTargetType, @Query("sourceType") @Nullable String sourceType, @Query("noMsgSent") @Nullable Boolean noMsgSent);

    @POST("/hey-server/api/v1/senFriend/card/traffic")
    @NotNull
    Observable<NONE> reportFriendCardTraffic(@Body @NotNull Map<String, String> body);

    //拒绝变成好友
    @POST("/hey-server/api/v1/companion/changeType/reject")
    @NotNull
    Observable<NONE> rejectCompanionTypeChange(@Body @NotNull Map<String, String> param);

    //动态信息
    @GET("/hey-server/api/v2/moment/im/replyingInfo")
    @NotNull
    Observable<ReplyMomentInfoResponse> getReplyMomentInfo(@Query("momentId") @Nullable String momentId);

    //拒绝申请成为好友
    @POST("/hey-server/api/v1/companion/reject")
    @NotNull
    Observable<NONE> rejectCompanion(@Body @NotNull Map<String, String> param);

    /**
     * A POST that returns data: the parameters go in the body map rather than in the query string.
     */
    @POST("/hey-server/api/v1/im/user/extraInfo")
    @NotNull
    Observable<UserExtraInfoResponse> getUserExtraInfo(@Body @NotNull Map<String, Object> params);

    //自定义表情排序
    @POST("/hey-server/api/v2/im/customSticker/arrange")
    @NotNull
    Observable<NONE> arrangeCustomEmotion(@Body @NotNull Map<String, List<String>> body);

    //取消申请变成好友
    @POST("/hey-server/api/v1/companion/changeType/cancel")
    @NotNull
    Observable<NONE> cancelCompanionTypeChange(@Body @NotNull Map<String, String> param);

    //身份校验重定向
    @POST("/hey-server/api/v4/identity/checkRedirectInfo")
    @NotNull
    Observable<IdentityCheckModel> checkIdentityRedirect(@Body @NotNull Map<String, String> params);

    //歌词图上报
    @POST("/hey-server/api/v2/im/lyric/image/click")
    @NotNull
    Observable<NONE> reportLyricImageClick(@Body @NotNull Map<String, String> body);

    //接受邀请入群
    @POST("/hey-server/api/v3/band/invite/accept")
    @NotNull
    Observable<ApiResponse> acceptInvite(@Body @NotNull Map<String,Object> body);

    //加入黑名单
    @POST("/hey-server/api/v1/user/black")
    @NotNull
    Observable<NONE> addToBlackList(@Body @NotNull Map<String, String> body);

    //上传自定义表情
    @POST("/hey-server/api/v2/im/customSticker/upload")
    @NotNull
    Observable<EmotionPackage.EmotionInfo> uploadCustomEmotion(@Body @NotNull Map<String, Long> body);

    /**
     * Posts an Object-valued body; welcomeNewMember takes the same Map<String, Object> shape but
     * returns NONE.
     */
    @POST("/hey-server/api/v1/band/group/newMemberCard")
    @NotNull
    Observable<NewMemberCardResponse> getNewMemberCard(@Body @NotNull Map<String,Object> body);

    //收藏自定义表情
    @POST("/hey-server/api/v2/im/customSticker/collect")
    @NotNull
    Observable<EmotionPackage.EmotionInfo> collectCustomEmotion(@Body @NotNull Map<String, String> body);

    @POST("/hey-server/api/v1/star/up/grant")
    @NotNull
    Observable<NONE> grantStarUp(@Body @NotNull Map<String, String> param);

    //展示礼物
    @POST("/hey-server/api/v4/assets/wear")
    @NotNull
    Observable<WearGiftResponse> wearGift(@Body @NotNull Map<String, String> body);

    //领取礼物
    @POST("/hey-server/api/v4/assets/recvProps")
    @NotNull
    Observable<EffectMessage> receiveProps(@Body @NotNull Map<String, String> body);

    //热门查询
    @GET("/hey-server/api/v1/emotion/hotQueries")
    @NotNull
    Observable<HotQueriesResponse> getHotQueries();

    /**
     * botId is required; Retrofit URL-encodes it as a query value, so special characters are
     * percent-escaped.
     */
    @GET("/hey-server/api/v1/aibot/voiceCall/info")
    @NotNull
    Observable<AiChatRoomInfo> getAiBotVoiceCallInfo(@Query("botId") @NotNull String botId);

    /**
     * biz is a required query value, and the reply is parsed as a VerifyInfoModel.
     */
    @GET("/hey-server/api/v4/identity/getVerifyInfo")
    @NotNull
    Observable<VerifyInfoModel> getVerifyInfo(@Query("biz") @NotNull String biz);

    //歌词图
    @GET("/hey-server/api/v2/im/lyric/image/{path}")
    @NotNull
    Observable<LyricsPictureInfoResponse> getLyricsPicture(@Path("path") @Nullable String path, @Query("cursor") @NotNull String cursor);

    //欢迎入群
    @POST("/hey-server/api/v1/band/group/welcomeNewMember")
    @NotNull
    Observable<NONE> welcomeNewMember(@Body @NotNull Map<String, Object> body);

    //申请入群
    @POST("/hey-server/api/v3/band/invite/send")
    @NotNull
    Observable<NONE> inviteUserApplyTeam(@Body @NotNull Map<String, Object> body);

    //同意申请成为好友
    @POST("/hey-server/api/v1/companion/agree")
    @NotNull
    Observable<NONE> agreeCompanion(@Body @NotNull Map<String, String> param);

    /**
     * The only call routed to /room-server. QueryMap turns every map entry into a query parameter
     * alongside the body, and Retrofit throws IllegalArgumentException if the map holds a null key
     * or value.
     */
    @POST("/room-server/api/v1/duet/inviteDuet")
    @NotNull
    Observable<DuetCheckResponse> inviteDuet(@QueryMap @NotNull Map<String, String> param,
                                             @Body @NotNull Map<String, String> body);

    /**
     * bottleVer fills the version segment, so "v2" yields /hey-server/api/v2/bottle/markRead;
     * Retrofit rejects a null path value with IllegalArgumentException.
     */
    @POST("/hey-server/api/{bottleVer}/bottle/markRead")
    @NotNull
    Observable<NONE> markBottleRead(@Path("bottleVer") @NotNull String bottleVer,
                                                  @Body @NotNull Map<String, Object> body);

    /**
     * questionCate is a primitive int and is always sent, next to the two required string ids.
     */
    @GET("/hey-server/api/v2/im/truth/game/questions")
    @NotNull
    Observable<TruthGameResponse> getTruthGameQuestions(@Query("targetId") @NotNull String targetId,
                                                                   @Query("gameId") @NotNull String gameId,
                                                                   @Query("questionCate") int questionCate);

    /**
     * A null argument leaves out targetUserId, so the request goes to the bare path.
     */
    @GET("/hey-server/api/v2/im/chat/leavePage")
    @NotNull
    Observable<NONE> getLeavePage(@Query("targetUserId") @Nullable String str);

    //申请年报生成
    @GET("/imv-activity-server/api/v1/2025/annual/report/report/request")
    @NotNull
    Observable<NONE> requestAnnualReport(@Query("targetId") @NotNull String targetId);

    /**
     * Shares InputSuggestResponse with getAiSuggest but sends its input as a POST body instead of
     * as query parameters.
     */
    @POST("/hey-server/api/v2/im/ai/friend/userInputSuggest")
    @NotNull
    Observable<InputSuggestResponse> getUserInputSuggest(@Body @NotNull Map<String, String> body);

    /**
     * A POST that returns content: the body map carries the request, so none of it appears in the
     * URL.
     */
    @POST("/hey-server/api/v3/im/getUnionContent")
    @NotNull
    Observable<UnionContentResponse> getUnionContent(@Body @NotNull Map<String, Object> body);

    @GET("/hey-server/api/v1/im/stickers")
    @NotNull
    Observable<EmotionPackageResponse> getStickers();

    /**
     * Returns ApiResponse, the same type as acceptInvite, while the invite send and detail calls
     * use NONE or their own model.
     */
    @POST("/hey-server/api/v3/band/invite/reject")
    @NotNull
    Observable<ApiResponse> rejectInvite(@Body @NotNull Map<String,Object> body);

    //移出黑名单
    @POST("/hey-server/api/v1/user/removeBlack")
    @NotNull
    Observable<NONE> removeFromBlackList(@Body @NotNull Map<String, String> body);

    //聊天信箱回复前检查
    @POST("/hey-server/api/{bottleVer}/bottle/replyPreCheck")
    @NotNull
    Observable<NONE> replyPreCheck(@Path("bottleVer") @NotNull String ver, @Body @NotNull Map<String, String> body);

    /**
     * The body map is Object-valued, so the caller can post numbers or nested values with this
     * session update.
     */
    @POST("/hey-server/api/v1/im/updateSessionExtra")
    @NotNull
    Observable<NONE> updateSessionExtra(@Body @NotNull Map<String, Object> body);

    //在在状态
    @GET("/hey-server/api/v1/zaizai/getStatus")
    @NotNull
    Observable<ZaizaiStateResponse> getZaizaiStatus(@Query("targetUid") @NotNull String targetUid);

    /**
     * greetType is a primitive int and is always included, so this call cannot be made without it.
     */
    @GET("/hey-server/api/v2/im/greet")
    @NotNull
    Observable<NONE> getGreet(@Query("greetType") int greetType);

    //修改机器人信息
    @POST("/hey-server/api/v2/im/robot/config/update")
    @NotNull
    Observable<NONE> updateRobotInfo(@Body @NotNull Map<String, String> body);

    /**
     * Goes to /imv-activity-server like the annual report request, with the same required
     * targetId.
     */
    @GET("/imv-activity-server/api/v1/2025/annual/report/authorized")
    @NotNull
    Observable<NONE> checkAnnualReportAuthorized(@Query("targetId") @NotNull String targetId);

    //用户自定义列表
    @GET("/hey-server/api/v2/im/customSticker/list")
    @NotNull
    Observable<EmotionPackage> getCustomStickers();

    /**
     * The truth-game reply takes a string map, unlike punishTruthGame, which posts a model.
     */
    @POST("/hey-server/api/v2/im/truth/game/reply")
    @NotNull
    Observable<NONE> replyTruthGame(@Body @NotNull Map<String, String> body);

    /**
     * A plain string map is posted to the action report path; the caller chooses the keys.
     */
    @POST("/hey-server/api/v1/im/actionReport")
    @NotNull
    Observable<NONE> reportDalviNex(@Body @NotNull Map<String, String> body);

    /**
     * The companion agree and reject calls all post a Map<String, String> and return NONE; this
     * one handles the type-change agree.
     */
    @POST("/hey-server/api/v1/companion/changeType/agree")
    @NotNull
    Observable<NONE> agreeCompanionTypeChange(@Body @NotNull Map<String, String> param);
}
