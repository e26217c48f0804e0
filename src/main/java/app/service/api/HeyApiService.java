/*
 * Declares the app's HTTP endpoints as a Retrofit interface: passport login and phone binding,
 * feeds and profiles, music and dubbing lists, publishing, payment, identity checks, configuration
 * and reporting. Retrofit generates the implementation, so each method turns its annotated path,
 * query, form or body parameters into one request. Each returns an RxJava Observable that sends
 * the request when subscribed and emits the response decoded into the declared type. The interface
 * keeps no state and enforces no order between calls.
 */
package app.service.api;

import app.resource2.ResourceConfig;
import app.user.check.OldUserInfoCollectionCheckResponse;

import com.zalmevik.features.common.setting.model.VerifyInfo;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.share.ShareInfo;
import com.zalmevik.feature.api.ktv.model.PrepayInfoResponse;
import com.zalmevik.feature.apis.common.model.HistoryAccountData;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.feature.apis.message.model.UnreadMessageItem;
import com.zalmevik.feature.apis.cynozo.model.TopicSuggestResponse;
import com.zalmevik.feed.main.detail.model.FeedDownloadUrl;
import com.zalmevik.framework.common.model.BannerResponse;
import com.zalmevik.framework.common.model.feed.SnackBarData;
import com.zalmevik.framework.common.model.feed.SuggestResponse;
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser;
import com.kwai.sun.hisense.ui.model.LogInfo;
import com.zalmevik.framework.common.model.upload.UploadTokenParams;
import com.zalmevik.framework.common.model.upload.UploadTokenResponse;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.common.model.upload.UploadV3DraftInfoParams;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.DiscoverFriendsList;
import com.zalmevik.framework.common.model.userinfo.IdentityCheckModel;
import com.zalmevik.framework.common.model.userinfo.SenderInfo;
import com.zalmevik.framework.common.model.userinfo.TeenagerModeInfo;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.dataclick.util.okhttp.ShowErrorToast;
import com.kwai.sun.hisense.module.dubbing.model.DubbingMusicClickListResponse;
import com.kwai.sun.hisense.module.dubbing.model.DubbingMusicListResponse;
import com.kwai.sun.hisense.module.dubbing.model.DubbingMusicTabResponse;
import com.kwai.sun.hisense.ui.activity.model.DiffusionRewordModel;
import com.kwai.sun.hisense.ui.choose_friend.model.FriendsResponse;
import com.kwai.sun.hisense.ui.common.TuneConfigResponse;
import com.kwai.sun.hisense.ui.common.model.CheckUpdateResponse;
import com.kwai.sun.hisense.ui.common.model.DropCardRollInfo;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.kwai.sun.hisense.ui.imp.model.CarouselSuggestResponse;
import com.kwai.sun.hisense.ui.imp.model.MusicListResponse;
import com.kwai.sun.hisense.ui.imp.model.MusicTabResponse;
import com.kwai.sun.hisense.ui.imp.model.WantMusicRedDotResponse;
import com.kwai.sun.hisense.ui.launcher.model.DeepLinkModel;
import com.kwai.sun.hisense.ui.launcher.model.SplashAdModel;
import com.kwai.sun.hisense.ui.login.model.PassportBindPhone;
import com.kwai.sun.hisense.ui.login.model.PassportUserModel;
import com.kwai.sun.hisense.ui.moment.model.GameTagInfo;
import com.kwai.sun.hisense.ui.moment.model.PublishFinishResponse;
import com.kwai.sun.hisense.ui.vip.model.VipChargeInfoResponse;
import com.kwai.sun.hisense.ui.wealth.model.WealthDetail;
import com.velbeno.retrofit.model.ActionResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import com.kwai.sun.hisense.ui.mine.model.MyCardResponse;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * replaces any path the base URL has rather than appending to it.
 */
public interface HeyApiService {
    @GET("/hey-server/api/v1/login/config")
    Observable<HistoryAccountData> getLoginConfig(@Query("userId") String lastLoginUserId);

    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/sms/code")
    Observable<NONE> sendSmsCode(@Field("type") String type,
                                 @Field("phone") String phone,
                                 @Field("countryCode") String countryCode);

    /**
     * Pairs with closePopup: both pass the popup's token as a query parameter and are answered
     * with a DeepLinkModel.
     */
    @GET("/hey-server/api/v3/popup/click")
    Observable<DeepLinkModel> clickPopup(@Query("token") String token);

    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/login/passToken")
    Observable<PassportUserModel> loginByPassToken(@Field("sid") String sid);

    @GET("/hey-server/api/v3/vip/market")
    Observable<VipChargeInfoResponse> getVipMarket();

    /**
     * The Map<String, Object> body lets one request mix strings, numbers and booleans. The
     * converter configured on the Retrofit instance serializes the map, so each key becomes a
     * top-level body field. reportDeviceReflux posts the same kind of map to a sibling path.
     */
    @POST("/hey-server/api/v1/device/activate")
    Observable<DeepLinkModel> activateDevice(@Body Map<String, Object> body);

    @GET("/hey-server/api/v1/user/goodAuthor/list")
    Observable<ArrayList<AuthorInfo>> getGoodAuthorList();

    /**
     * Sends the same five fields as quickBindPhone but to the login path. type is a primitive int,
     * so it is always sent, even as 0, while null strings are dropped from the form.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/login/mobileQuick")
    Observable<PassportUserModel> loginByMobileQuick(@Field("appId") String appId,
                                                     @Field("sid") String sid,
                                                     @Field("type") int type,
                                                     @Field("token") String token,
                                                     @Field("code") String code);

    /**
     * path is inserted after /v1/, and encoded = true keeps its slashes, so "feed/hot" stays two
     * segments. Unlike feed, it sends no scene or coldStart. A null path makes Retrofit throw
     * instead of building a request.
     */
    @GET("/hey-server/api/v1/{path}")
    Observable<FeedInfoList> getFeedsByPath(@Path(value = "path", encoded = true) String path,
                                            @Query("cursor") String cursor,
                                            @Query("forceTopItemId") String forceTopItemId);

    /**
     * The path is relative to /hey-server/api/ and is encoded = true, so "v1/feed/hot" keeps its
     * slashes. scene is 1 while a barrage expose task runs, coldStart is the cold-start option.
     */
    @GET("/hey-server/api/{path}")
    Observable<FeedInfoList> feed(@Path(value = "path", encoded = true) String path,
                                  @Query("cursor") String cursor,
                                  @Query("forceTopItemId") String itemId,
                                  @Query("scene") int scene,
                                  @Query("coldStart") int coldStart);

    @GET("/hey-server/api/v4/wealth/info")
    Observable<WealthDetail> getWealthInfo();

    /**
     * Unlike deleteDubbingMusicClickList, which answers with no payload type, this delete answers
     * with the same MusicListResponse type that getMusicClickList returns.
     */
    @POST("/hey-server/api/v3/music/deleteClicklist")
    Observable<MusicListResponse> deleteMusicClicklist(@Body Map<String, String> params);

    /**
     * Posts to the friend-card path. dropCard posts the same String map shape to /v1/dropCard, and
     * both decode into DropCardRollInfo.
     */
    @POST("/hey-server/api/v1/senFriend/dropCard")
    Observable<DropCardRollInfo> sendFriendDropCard(@Body Map<String, String> params);

    /**
     * The v1, v2 and v3 publish-finish calls take the same Map<String, Object> body and return
     * PublishFinishResponse. They differ only in the version segment of the path.
     */
    @POST("/hey-server/api/v2/moment/publish/finish")
    Observable<PublishFinishResponse> finishMomentPublishV2(@Body Map<String, Object> params);

    /**
     * shareChannel and shareType are primitive ints, so both are always in the query. itemId or
     * userId are left out when null.
     */
    @GET("/hey-server/api/v1/share/detail")
    Observable<ShareInfo> getShareDetail(@Query("itemId") String itemId,
                                         @Query("userId") String userId,
                                         @Query("shareChannel") int shareChannel,
                                         @Query("shareType") int shareType);

    /**
     * passFaceCheck, passRealName and checkRedirectInfo post String maps under /v4/identity, and
     * getVerifyInfo reads from the same prefix with a biz query.
     */
    @POST("/hey-server/api/v4/identity/passFaceCheck")
    Observable<NONE> passFaceCheck(@Body Map<String, String> param);

    /**
     * Sends the same four fields as loginByMobileCode, to the bind path, and is answered with no
     * user model, whereas the login returns a PassportUserModel.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/phone/bind")
    Observable<NONE> bindPhone(@Field("sid") String sid,
                               @Field("phone") String phone,
                               @Field("countryCode") String countryCode,
                               @Field("smsCode") String smsCode);

    @POST("/hey-server/api/v2/moment/publish/parseTopicGameInfo")
    Observable<GameTagInfo> parseTopicGameInfo(@Body Map<String, String> param);

    /** One online gallery's pictures, for the picture picker's gallery page. */
    @GET("/hey-server/api/v1/gallery/info")
    Observable<com.kwai.sun.hisense.ui.photo.model.GalleryInfoResponse> getGalleryById(@Query("galleryId") String galleryId,
            @Query("cursor") int cursor, @Query("timestamp") long timestamp);

    /** The images recommended for a music (the picture picker's AI page); lastImageId 0 asks for no anchor image. */
    @GET("/hey-server/api/v1/gallery/recommend")
    Observable<com.kwai.sun.hisense.ui.photo.model.GalleryInfoResponse> getGalleryRecommendImages(
            @Query("musicId") String musicId, @Query("type") int type, @Query("lastImageId") long lastImageId);

    /** The user's own card (profile and first works) that FirstPublishDialog shows. */
    @GET("/hey-server/api/v1/senFriend/myCard")
    Observable<MyCardResponse> getMyCard(@Query("cardType") int cardType);

    @POST("/hey-server/api/v1/dropCard")
    Observable<DropCardRollInfo> dropCard(@Body Map<String, String> params);

    @GET("/hey-server/api/v1/search/carouselSuggest")
    Observable<CarouselSuggestResponse> getCarouselSuggest();

    @POST("/hey-server/api/v2/inviteCode/bind")
    Observable<DiffusionRewordModel> bindInviteCode(@Body Map<String, Object> params);

    @POST("/hey-server/api/v1/user/teenagermode/update")
    Observable<TeenagerModeInfo> updateTeenagerMode(@Body Map<String, Object> params);

    @POST("/hey-server/api/v1/moment/publish/finish")
    Observable<PublishFinishResponse> finishMomentPublish(@Body Map<String, Object> param);

    /**
     * cursor is a String, so a null cursor drops the parameter and the server decides what an
     * absent cursor means. getLikeVideos and getPublishVideos page the same way.
     */
    @GET("/hey-server/api/v1/user/feeds")
    Observable<ProfileResponse> getUserFeeds(@Query("userId") String userId, @Query("cursor") String cursor);

    /**
     * Posts to /action/unfollow/check with a body only. unfollow itself also takes a query map,
     * and both decode into SenderInfo.
     */
    @POST("/hey-server/api/v1/action/unfollow/check")
    Observable<SenderInfo> checkUnfollow(@Body Map<String, String> param);

    @POST("/hey-server/api/v3/moment/publish/finish")
    Observable<PublishFinishResponse> finishMomentPublishV3(@Body Map<String, Object> param);

    @POST("/hey-server/api/v1/at/user/search")
    Observable<FriendsResponse> searchAtUser(@Body Map<String, String> params);

    @POST("/hey-server/api/v4/identity/checkRedirectInfo")
    Observable<IdentityCheckModel> checkRedirectInfo(@Body Map<String, String> param);

    /**
     * cid and role are primitive ints and are always sent. A null cursor or topMusicId is omitted.
     * getMusicReco uses the same parameter names without role.
     */
    @GET("/hey-server/api/v1/dubbing/music/reco")
    Observable<DubbingMusicListResponse> getDubbingMusicReco(@Query("cursor") String cursor, @Query("topMusicId") String topMusicId, @Query("cid") int cid, @Query("role") int role);

    @POST("/hey-server/api/v1/user/black")
    Observable<NONE> addToBlackList(@Body Map<String, String> param);

    /**
     * Takes a typed body rather than a map, so its fields are fixed by UploadTokenParams and are
     * serialized by the configured converter.
     */
    @POST("/hey-server/api/v3/publish/parseTokens")
    Observable<UploadTokenResponse> parseUploadTokens(@Body UploadTokenParams params);

    @GET("/hey-server/api/v1/dubbing/music/tab")
    Observable<DubbingMusicTabResponse> getDubbingMusicTab();

    @POST("/hey-server/api/v3/music/suggest")
    Observable<SuggestResponse> getMusicSuggest(@Body Map<String, String> param);

    @POST("/hey-server/api/v3/music/addWant")
    Observable<NONE> addWantMusic(@Body Map<String, String> param);

    /**
     * Same path and first three fields as sendSmsCode. When both verification fields are null,
     * Retrofit omits them and the body is identical to a plain sendSmsCode request.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/sms/code")
    Observable<NONE> sendSmsCodeWithVerification(@Field("type") String type,
                                                 @Field("phone") String phone,
                                                 @Field("countryCode") String countryCode,
                                                 @Field("ztIdentityVerificationType") String ztIdentityVerificationType,
                                                 @Field("ztIdentityVerificationCheckToken") String ztIdentityVerificationCheckToken);

    /**
     * Lives outside /hey-server at /api/manifest and carries the Domain-Name value H5 instead of
     * PASSPORT.
     */
    @GET("/api/manifest")
    @Headers({"Domain-Name: H5"})
    Observable<ResourceConfig> getManifest(@Query("moduleId") String moduleId,
                                                 @Query("mergeKconf") String mergeKconf);

    @POST("/hey-server/api/v1/action/dislike/user")
    Observable<NONE> dislikeUser(@Body Map<String, String> param);

    /**
     * The body maps each key to a list of LogInfo events, so one request can carry several events
     * under one key.
     */
    @POST("/hey-server/api/v1/log/clientEvent")
    Observable<NONE> doClientEvent(@Body Map<String, List<LogInfo>> params);
    /**
     * The path is under /room-server, count is sent as a String, and the answer decodes straight
     * into a List rather than a wrapper response.
     */
    @GET("/room-server/api/v3/room/user/followingInRoom")
    @Headers({"Domain-Name: ZHONG_NICE"})
    Observable<List<FollowJalvoFenUser>> getFollowingInRoomUsers(@Query("count") String count);

    /**
     * Sends a third-party access token. loginBySnsCode sends an authorization code in the same
     * position, and both return a PassportUserModel.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/sns/login/accessToken")
    Observable<PassportUserModel> loginBySnsAccessToken(@Field("sid") String sid,
                                                        @Field("appId") String appId,
                                                        @Field("accessToken") String accessToken);

    @POST("/hey-server/api/v3/music/reportKaraAbort")
    Observable<NONE> reportKaraAbort(@Body Map<String, Object> param);

    /**
     * Same fields as loginByMobileQuick, posted to the bind path. It also answers with a
     * PassportUserModel.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/phone/quickbind")
    Observable<PassportUserModel> quickBindPhone(@Field("appId") String appId,
                                                 @Field("sid") String sid,
                                                 @Field("type") int type,
                                                 @Field("token") String token,
                                                 @Field("code") String code);

    // A new account stopped by risk control binds a phone with the token its login answer gave.
    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/phone/register/bind")
    Observable<PassportUserModel> registerBindPhone(@Field("sid") String sid,
                                                    @Field("phoneBindToken") String phoneBindToken,
                                                    @Field("countryCode") String countryCode,
                                                    @Field("phone") String phone,
                                                    @Field("smsCode") String smsCode);

    @POST("/hey-server/api/v1/feed/download")
    Observable<FeedDownloadUrl> feedDownload(@Body Map<String, String> param);

    /**
     * Retrofit adds each entry of query as a URL parameter and sends param as the body. A null
     * map, key or value in query makes Retrofit throw before sending, and an empty map adds no
     * parameters.
     */
    @POST("/hey-server/api/v1/action/follow")
    Observable<SenderInfo> follow(@QueryMap Map<String, String> query, @Body Map<String, String> param);

    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/sns/bind/code")
    Observable<NONE> bindSnsCode(@Field("sid") String sid,
                                 @Field("appId") String appId,
                                 @Field("code") String code);

    /**
     * Uses the same query-map-plus-body pattern as follow, with the same null rules for the query
     * entries.
     */
    @POST("/hey-server/api/v3/publish/updateDanmuLayout")
    Observable<NONE> updateDanmuLayout(@QueryMap Map<String, String> query, @Body Map<String, String> param);

    /**
     * type is not marked encoded, so Retrofit percent-escapes a slash in it: "a/b" becomes a%2Fb
     * and stays a single segment after /relation/.
     */
    @GET("/hey-server/api/v1/relation/{type}")
    Observable<DiscoverFriendsList> getContactList(@Path("type") String type, @Query("cursor") String cursor);

    /**
     * Carries its own Domain-Name value, while getPublishVideos, which uses the same path prefix
     * and parameters, sends no such header.
     */
    @GET("/hey-server/api/v4/home/getLikeVideos")
    @Headers({"Domain-Name: ZHONG_NICE"})
    Observable<ProfileResponse> getLikeVideos(@Query("userId") String userId, @Query("cursor") String cursor);

    @GET("/hey-server/api/v4/home/getPublishVideos")
    Observable<ProfileResponse> getPublishVideos(@Query("userId") String userId, @Query("cursor") String cursor);

    @GET("/hey-server/api/v1/star/up/getKtvSnackbar")
    Observable<SnackBarData> getSnackBarData();

    @POST("/hey-server/api/v2/moment/publish/topicSuggest")
    Observable<TopicSuggestResponse> getSuggestTopicList(@Body Map<String, String> param);

    /**
     * A bare GET with no parameters. Its UploadV3Response is this interface's only v3
     * publish-prepare result, and parseUploadTokens and uploadDraftInfo post to the same
     * /v3/publish prefix.
     */
    @GET("/hey-server/api/v3/publish/prepare")
    Observable<UploadV3Response> getUploadSignature();

    @GET("/hey-server/api/v4/home/profile")
    Observable<ProfileResponse> getUserProfile(@Query("userId") String uid, @Query("from") int from);

    @GET("/hey-server/api/v4/identity/getVerifyInfo")
    Observable<VerifyInfo> getVerifyInfo(@Query("biz") String biz);

    /**
     * Form-encodes only the sid and returns PassportBindPhone, not a user model like the login
     * calls.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/phone/get")
    Observable<PassportBindPhone> getBindPhone(@Field("sid") String sid);

    @POST("/hey-server/api/v3/pay/prepayVip")
    Observable<PrepayInfoResponse> prepayVip(@Body Map<String, Object> params);

    @GET("/hey-server/api/v4/music/tab")
    Observable<MusicTabResponse> getMusicTab();

    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/login/mobileCode")
    Observable<PassportUserModel> loginByMobileCode(@Field("sid") String sid,
                                                    @Field("phone") String phone,
                                                    @Field("countryCode") String countryCode,
                                                    @Field("smsCode") String smsCode);

    @POST("/hey-server/api/v1/privacy/update")
    Observable<NONE> updatePrivacy(@Body Map<String, Object> param);

    @FormUrlEncoded
    @Headers({"Domain-Name: PASSPORT"})
    @POST("/pass/imv/sns/login/code")
    Observable<PassportUserModel> loginBySnsCode(@Field("sid") String sid,
                                                 @Field("appId") String appId,
                                                 @Field("code") String code);

    /**
     * Marked ShowErrorToast(false), and it shares its Domain-Name value with getScreenAd. It is
     * the only method here that carries that annotation.
     */
    @ShowErrorToast(false)
    @GET("/hey-server/api/v3/msg/unreadCnt")
    @Headers({"Domain-Name: KUAI_FEI"})
    Observable<UnreadMessageItem> getUnreadMessageCount();

    @GET("/hey-server/api/v3/music/getWantRedPot")
    Observable<WantMusicRedDotResponse> getWantMusicRedDot();

    @POST("/hey-server/api/v1/user/feedback")
    Observable<NONE> submitFeedback(@Body Map<String, Object> param);

    /**
     * The query key is lowercase coldstart, while feed sends coldStart. Query names are
     * case-sensitive, so these are distinct parameters. A null shortLink is omitted.
     */
    @GET("/hey-server/api/v1/bootup/configs")
    Observable<NONE> getBootupConfigs(@Query("coldstart") int coldStart, @Query("shortLink") String shortLink);

    /**
     * Pages the @-mention candidate list by cursor with a GET. searchAtUser posts a String map to
     * the search path, and both return FriendsResponse.
     */
    @GET("/hey-server/api/v1/at/user/list")
    Observable<FriendsResponse> getAtUserList(@Query("cursor") String cursor);

    /**
     * addWantDubbingMusic and deleteWantDubbingMusic post the same String map shape to sibling
     * paths and return no payload type.
     */
    @POST("/hey-server/api/v1/dubbing/music/addWant")
    Observable<NONE> addWantDubbingMusic(@Body Map<String, String> param);

    @POST("/hey-server/api/v1/dubbing/music/deleteWant")
    Observable<NONE> deleteWantDubbingMusic(@Body Map<String, String> param);

    @GET("/hey-server/api/v1/user/profile/collect/popup/old/check")
    Observable<OldUserInfoCollectionCheckResponse> checkProfileCollectPopup();

    @POST("/hey-server/api/v1/companion/cancelDismiss")
    Observable<NONE> cancelCompanionDismiss(@Body Map<String, String> param);

    @GET("/hey-server/api/v1/system/tuneConfig")
    Observable<TuneConfigResponse> getTuneConfig(@Query("model") String model);

    @GET("/hey-server/api/v1/user/teenagermode/info")
    Observable<TeenagerModeInfo> getTeenagerModeInfo();

    @POST("/hey-server/api/v4/wealth/updateHideStatus")
    Observable<NONE> updateWealthHideStatus(@Body Map<String, Object> param);

    /**
     * closeWay is a primitive int and is always sent, so a close made without choosing a way still
     * sends closeWay=0.
     */
    @GET("/hey-server/api/v3/popup/close")
    Observable<DeepLinkModel> closePopup(@Query("token") String token, @Query("closeWay") int closeWay);

    /**
     * Posts a Map<String, Object>, so numeric paging values can go through unconverted.
     * getMusicClickList posts a String-only map instead.
     */
    @POST("/hey-server/api/v1/dubbing/music/clickList")
    Observable<DubbingMusicClickListResponse> getDubbingMusicClickList(@Body Map<String, Object> param);

    /**
     * Decodes into the nested RecoConfig type of DiscoverFriendsList rather than the full list.
     */
    @GET("/hey-server/api/v1/relation/userRecoConfig")
    Observable<DiscoverFriendsList.RecoConfig> getUserRecoConfig();

    @GET("/hey-server/api/v1/device/passbackToken")
    Observable<SplashAdModel> getPassbackToken(@Query("token") String token);

    @POST("/hey-server/api/v1/user/removeBlack")
    Observable<NONE> removeFromBlackList(@Body Map<String, String> param);

    /**
     * bottleVer fills a path segment: "v2" gives /hey-server/api/v2/bottle/replyPreCheck. It is
     * not encoded, so a slash inside it would be escaped, and a null value throws.
     */
    @POST("/hey-server/api/{bottleVer}/bottle/replyPreCheck")
    Observable<NONE> replyPreCheck(@Path("bottleVer") String bottleVer, @Body Map<String, String> param);

    @POST("/hey-server/api/v1/device/reflux")
    Observable<DeepLinkModel> reportDeviceReflux(@Body Map<String, Object> body);

    /**
     * The song-source argument is sent under the query name cid. A null cursor or topMusicId is
     * dropped, while cid is always sent.
     */
    @GET("/hey-server/api/v4/music/reco")
    Observable<MusicListResponse> getMusicReco(@Query("cursor") String cursor,
                                               @Query("topMusicId") String topMusicId,
                                               @Query("cid") int songSource);

    @POST("/hey-server/api/v3/music/clicklist")
    Observable<MusicListResponse> getMusicClickList(@Body Map<String, String> params);

    /** The hot songs of the song list, paged by the "cursor" entry like the clicked list. */
    @POST("/hey-server/api/v3/music/hot")
    Observable<MusicListResponse> hotMusic(@Body Map<String, String> params);

    @GET("/hey-server/api/v1/share/ks/cancelSync")
    Observable<NONE> cancelKsShareSync(@Query("itemId") String itemId);

    @POST("/hey-server/api/v1/dubbing/music/deleteClicklist")
    Observable<NONE> deleteDubbingMusicClickList(@Body Map<String, String> param);

    @POST("/hey-server/api/v4/identity/passRealName")
    Observable<NONE> passRealName(@Body Map<String, String> param);

    @POST("/hey-server/api/v1/relation/updateAllowSyncKsRelation")
    Observable<NONE> updateAllowSyncKsRelation(@Body Map<String, Object> param);

    /**
     * Answers with a ProfileResponse, the type that getUserProfile returns, so the caller gets a
     * profile back from the update.
     */
    @POST("/hey-server/api/v1/user/update")
    Observable<ProfileResponse> updateUserInfo(@Body Map<String, Object> param);

    /**
     * displayedAdId is omitted when null. It uses the same Domain-Name value as
     * getUnreadMessageCount.
     */
    @GET("/hey-server/api/v3/screen/ad")
    @Headers({"Domain-Name: KUAI_FEI"})
    Observable<SplashAdModel> getScreenAd(@Query("displayedAdId") String displayedAdId);

    @POST("/hey-server/api/v1/action/unfollow")
    Observable<SenderInfo> unfollow(@QueryMap Map<String, String> query, @Body Map<String, String> param);

    /**
     * The parameter type is HashMap, not Map, so callers must pass a HashMap instance. It pairs
     * with getGoodAuthorList, which returns the authors to follow.
     */
    @POST("/hey-server/api/v1/user/goodAuthor/follow")
    Observable<NONE> followGoodAuthor(@Body HashMap<String, Object> hashMap);

    /**
     * Lives under /log-server and shares the AD_REPORT Domain-Name value with reportAd.
     */
    @GET("/log-server/api/v1/system/checkupdate")
    @Headers({"Domain-Name: AD_REPORT"})
    Observable<CheckUpdateResponse> checkUpdate();

    @GET("/hey-server/api/v1/system/config")
    Observable<SystemConfigResponse> getSystemConfig();

    @GET("/log-server/api/v1/ad/report")
    @Headers({"Domain-Name: AD_REPORT"})
    Observable<ActionResponse> reportAd(@QueryMap Map<String, String> params);

    /**
     * scene is a String here, whereas feed sends an int scene, so callers pass the scene name or
     * text as-is.
     */
    @GET("/hey-server/api/v2/banner/list")
    Observable<BannerResponse> getBannerList(@Query("scene") String scene);

    /** Sends a draft's upload info (its item id and the draft's JSON) once its files are uploaded. */
    @POST("/hey-server/api/v3/publish/draftInfo")
    Observable<NONE> uploadDraftInfo(@Body UploadV3DraftInfoParams params);
}
