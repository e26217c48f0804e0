/*
 * Declares the client-side HTTP contract for a live room service as Retrofit endpoint methods,
 * most under the room-server prefix and a few under hey-server. Each method stands for one HTTP
 * call: the annotation gives the verb and path, and the parameters become query strings, path
 * segments or a serialized request body. Each return type is an RxJava Observable, so nothing is
 * sent until a caller subscribes. A registered call adapter and body converter must decode the
 * response into the declared model type. The interface holds no state and enforces no order
 * between calls; any sequencing, such as joining before sending heartbeats or leaving, is up to
 * the callers.
 */
package app.room.api2;

import com.zalmevik.component.component.gift.model.SendGiftResponse;
import com.zalmevik.framework.common.model.feed.SuggestResponse;
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.framework.model.music.MusicResponse;
import com.zalmevik.framework.common.model.userinfo.IdentityCheckModel;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kuaishou.athena.model.CreateRoomParams;
import com.kwai.hisense.live.component.zennorio.ZennoRioRtmpUrlResponse;
import com.kwai.hisense.live.data.model.CommentGameResult;
import com.kwai.hisense.live.data.model.GiftAcknowledgementList;
import com.kwai.hisense.live.data.model.KtvHeartBeatModel;
import com.kwai.hisense.live.data.model.IxreNixAudioEffectList;
import com.kwai.hisense.live.data.model.IxreNixUserDetail;
import com.kwai.hisense.live.data.model.ValbeTec;
import com.kwai.hisense.live.data.model.ValbeTecList;
import com.kwai.hisense.live.data.model.ValbeTecListParam;
import com.kwai.hisense.live.data.model.RoomHistoryMessageList;
import com.kwai.hisense.live.data.model.RoomInfo;
import com.kwai.hisense.live.data.model.RoomTask;
import com.kwai.hisense.live.data.service.request.SelleNixRoomRequest;
import com.kwai.hisense.live.data.service.response.CmtCandidateResponse;
import com.kwai.hisense.live.data.service.response.FansDetailResponse;
import com.kwai.hisense.live.data.service.response.FansListResponse;
import com.kwai.hisense.live.data.service.response.FansWelfareResponse;
import com.kwai.hisense.live.data.service.response.ReceivePropsResponse;
import com.kwai.hisense.live.data.service.response.RoomDataResponse;
import com.kwai.hisense.live.data.service.response.RoomListResponse;
import com.kwai.hisense.live.data.service.response.RoomUserFollowStatusResponse;
import com.kwai.hisense.live.data.service.response.SimpleSelleNixInfo;
import com.kwai.hisense.live.module.createroom.model.CreateRoomInfo;
import com.kwai.hisense.live.module.createroom.model.UpdateRoomInfoResponse;
import com.kwai.hisense.live.module.room.activity.redpackage.model.LuckyBagInfo;
import com.kwai.hisense.live.module.room.activity.redpackage.model.LuckyBagResultModel;
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedBagResultModel;
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedPackageConfig;
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedPackageInfo;
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse;
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.SendDengPaiResponse;
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxResultModel;
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfoResponse;
import com.kwai.hisense.live.module.room.gift.wishlist.model.RoomWishlistDetailModel;
import com.kwai.hisense.live.module.room.gift.wishlist.model.WishlistSettingGiftResponse;
import com.kwai.hisense.live.module.room.guest.applylist.model.ApplyUserListResponse;
import com.kwai.hisense.live.module.room.ktv.choosesong.model.PickedMusicResponse;
import com.kwai.hisense.live.module.room.ktv.playlist.model.PendingListResponse;
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayAllResponse;
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail;
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlaylistDetailResponse;
import com.kwai.hisense.live.module.room.priletec.v1.model.KtvPkWinStreakListResponse;
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCheckApplyInfo;
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfo;
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfoResponse;
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecInviteInfo;
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfoResponse;
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkRankInfoResponse;
import com.kwai.hisense.live.module.room.main.model.IxreNixGoldTaskResponse;
import com.kwai.hisense.live.module.room.managerlist.model.RoomManagerListResponse;
import com.kwai.hisense.live.module.room.onlinelist.model.OnLineUserIdsResponse;
import com.kwai.hisense.live.module.room.onlinelist.model.OnLineUserListResponse;
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionApplyConfigResponse;
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionInfoListResponse;
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionRelationListResponse;
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionSellerInfoModel;
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixGuideInfo;
import com.kwai.hisense.live.module.room.playmode.chorus.model.ChorusSingerListModel;
import com.kwai.hisense.live.module.room.playmode.chorus.model.JoinChorusInfo;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameInfoResponse;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameListResponse;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameOperationPanelResponse;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGamePraiseResponse;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGamePushInfoModel;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.PullInfoResponse;
import com.kwai.hisense.live.module.room.playmode.gamematch.model.SendUserGameCardResponse;
import com.kwai.hisense.live.module.room.playmode.gamematch.model.UserGameInfo;
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaMusicDetailModel;
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaSongMenu;
import com.kwai.hisense.live.module.room.playmode.solteza.model.ResultListModel;
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexCreateInfoResponse;
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexInviteStatus;
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RalraVexStartAgainResponse;
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model.GameListResponse;
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongAnswerResult;
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningListInfoResponse;
import com.kwai.hisense.live.module.room.playmode.teampk.model.TeamPkVoteStatusResponse;
import com.kwai.hisense.live.module.room.rank.model.LivePopularityRankInfo;
import com.kwai.hisense.live.module.room.rank.model.LiveRankInfoResponse;
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfoResponse;
import com.kwai.hisense.live.module.room.rank.model.SendPopularityTicketResponse;
import com.kwai.hisense.live.module.room.reco.model.ZalriLinResponse;
import com.kwai.hisense.live.module.room.usercard.model.BriefListUserInfoResponse;
import com.kwai.hisense.live.module.room.usercard.model.GiftRoomDetailModel;
import com.kwai.hisense.live.module.room.usercard.model.GiftRoomModel;
import com.kwai.hisense.live.module.room.usercard.model.KtvGiftRecordDetail;

import app.redpacket.model.RedPacketListResponse;
import app.roommodel.RoomSceneResponse;
import feed.rank.model.RankListResponse;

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

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path that the base URL carries. Four methods (postPkAction, postMultiPkAction,
 * getManageInfo and getBoardByPath) fill one trailing segment from a String argument, and
 * getRoomActionBoard fills two. postCompanionAction does the same under the hey-server prefix.
 * Retrofit URL-encodes these values by default, so a value such as "a/b" arrives as one segment,
 * "a%2Fb", and not as two. Some paths are shared by several methods with different parameters:
 * randomRoom takes either cid or scene, and v2 redBag/getInfo takes roomId with or without
 * redBagId.
 */
public interface RoomService {
    /**
     * 获取歌单列表
     */
    @GET("/room-server/api/v3/room/playlist/getPlaylists")
    @NotNull
    Observable<PlaylistDetailResponse> getPlaylists();

    /**
     * 数字炸弹加入
     */
    @POST("/room-server/api/v1/room/bombNumber/join")
    @NotNull
    Observable<NONE> joinBombNumber(@Body @NotNull Map<String, Object> params);

    /**
     * 关闭投票
     */
    @POST("/room-server/api/v3/room/vote/close")
    @NotNull
    Observable<NONE> closeRoomVote(@Body @NotNull Map<String, Object> params);

    /**
     * 点赞
     */
    @POST("/room-server/api/v3/room/action/like")
    @NotNull
    Observable<CloudGamePraiseResponse> likeRoomAction(@Body @NotNull Map<String, Object> map);

    /**
     * 兑换礼物
     */
    @POST("/room-server/api/v4/room/gift/exchangeGift")
    @NotNull
    Observable<SendGiftResponse> exchangeGift(@Body @NotNull Map<String, Object> params);

    /**
     * 上报异常麦位
     */
    @POST("/room-server/api/v1/room/reportAbnormalMic")
    @NotNull
    Observable<NONE> reportAbnormalMic(@Body @NotNull Map<String, Object> params);

    /**
     * 直接传入快速加入类型 获取加入房间信息
     */
    @GET("/room-server/api/v3/room/room/melteLioRoom")
    @NotNull
    Observable<SimpleIxreNixInfo> melteLioRoom(@Query("type") @NotNull String type);

    /**
     * 团队投票加时
     */
    @POST("/room-server/api/v1/teamVote/addTime")
    @NotNull
    Observable<NONE> addTeamVoteTime(@Body @NotNull Map<String, Object> params);

    /**
     * 取消PK匹配
     */
    @POST("/room-server/api/v1/room/pk/stopApply")
    @NotNull
    Observable<NONE> stopPkApply(@Body @NotNull Map<String, Object> params);

    /**
     * Retrofit appends the six query values in parameter order. For example,
     * ("r1","a","b","c","d","e") requests
     * /room-server/api/v4/room/room/getCmtCandidate?roomId=r1&roomSceneType=a&speakType=b&singType=c&pkType=d&userType=e.
     * An empty string is still sent, as "key=", while Retrofit leaves out a parameter whose value
     * is null. The response body is decoded as a bare list of strings. getCmtCandidatesSimple
     * calls the v3 path with roomId alone. getCmtCandidatesV5 sends these same six keys to the v5
     * path and gets back a CmtCandidateResponse wrapper instead of a list.
     */
    @GET("/room-server/api/v4/room/room/getCmtCandidate")
    @NotNull
    Observable<List<String>> getCmtCandidates(@Query(value = "roomId") @NotNull String roomId,
                                              @Query(value = "roomSceneType") @NotNull String roomSceneType,
                                              @Query("speakType") @NotNull String speakType,
                                              @Query(value = "singType") @NotNull String singType,
                                              @Query(value = "pkType") @NotNull String pkType,
                                              @Query(value = "userType") @NotNull String userType
    );

    /**
     * 领取红包
     */
    @POST("/room-server/api/v2/room/redBag/takePartIn")
    @NotNull
    Observable<RedPackageInfo> takePartInRedBagV2(@QueryMap @NotNull Map<String, String> eventMap,
                                                  @Body @NotNull Map<String, Object> params);

    /**
     * 合唱切换模式
     */
    @POST("/room-server/api/v1/chorus/switchMode")
    @NotNull
    Observable<NONE> switchChorusMode(@Body @NotNull Map<String, Object> params);

    /**
     * 获得幸运袋详情
     */
    @GET("/room-server/api/v1/room/luckyBag/getInfo")
    @NotNull
    Observable<LuckyBagInfo> getLuckyBagInfo(@Query("roomId") @NotNull String roomId,
                                             @Query("luckyBagId") @NotNull String luckyBagId);

    /**
     * 切换背景音乐模式
     */
    @POST("/room-server/api/v3/room/playlist/switchBgmMode")
    @NotNull
    Observable<NONE> switchBgmMode(@Body @NotNull Map<String, Object> params);

    /**
     * PK惩罚开关
     */
    @POST("/room-server/api/v1/room/pk/switchPunish")
    @NotNull
    Observable<String> switchPkPunish(@Body @NotNull Map<String, Object> params);

    /**
     * 设置红包发送模式
     */
    @POST("/room-server/api/v2/room/redBag/setSendMode")
    @NotNull
    Observable<NONE> setRedBagSendMode(@Body @NotNull Map<String, Object> params);

    /**
     * 接受假唱麦邀请
     */
    @POST("/room-server/api/v3/room/cmd/acceptPseudoSingerOpenMic")
    @NotNull
    Observable<NONE> acceptPseudoSingerOpenMic(@Body @NotNull Map<String, Object> params);

    /**
     * 更新歌单循环模式
     */
    @POST("/room-server/api/v3/room/playlist/updateLoopMode")
    @NotNull
    Observable<NONE> updatePlaylistLoopMode(@Body @NotNull Map<String, Object> params);

    /**
     * 挑战赛退出
     */
    @POST("/room-server/api/v1/room/battle/quit")
    @NotNull
    Observable<NONE> quitBattle(@Body @NotNull Map<String, Object> params);

    /**
     * 调整麦音量
     */
    @POST("/room-server/api/v3/room/cmd/adjustVolume")
    @NotNull
    Observable<NONE> adjustVolume(@Body @NotNull Map<String, Object> params);

    /**
     * 提交礼物答谢
     */
    @POST("/room-server/api/v4/room/gift/acknowledgement/submit")
    @NotNull
    Observable<NONE> submitGiftAcknowledgement(@Body @NotNull Map<String, Object> params);

    /**
     * 添加到歌单
     */
    @POST("/room-server/api/v3/room/playlist/addToPlaylist")
    @NotNull
    Observable<MusicInfo> addToPlaylist(@Body @NotNull Map<String, String> params);

    /**
     * 提交反馈
     */
    @POST("/room-server/api/v3/room/room/feedback")
    @NotNull
    Observable<NONE> submitRoomFeedback(@Body @NotNull Map<String, Object> params);

    /**
     * 取消PK自动匹配
     */
    @POST("/room-server/api/v1/room/pk/stopAutoReco")
    @NotNull
    Observable<NONE> stopPkAutoReco(@Body @NotNull Map<String, Object> params);

    /**
     * PK发起申请
     */
    @POST("/room-server/api/v1/room/pk/apply")
    @NotNull
    Observable<PrileTecInviteInfo> applyPk(@Body @NotNull Map<String, Object> params);

    /**
     * 确认反诈安全弹窗
     */
    @POST("/room-server/api/v3/room/cmd/ackAntiFraudSafetyPopup")
    @NotNull
    Observable<NONE> ackAntiFraudSafetyPopup(@Body @NotNull Map<String, Object> params);

    /**
     * 拒绝挑战赛邀请
     */
    @POST("/room-server/api/v1/room/battle/rejectInvite")
    @NotNull
    Observable<NONE> rejectBattleInvite(@Body @NotNull Map<String, Object> params);

    /**
     * guest is a primitive int, so it is always sent. Retrofit writes it with String.valueOf:
     * guest = 1 with roomId "r1" gives ?roomId=r1&guest=1. getHistoryMessages passes its guest
     * flag as a boolean, which goes out as "true" or "false". The two endpoints therefore receive
     * the flag in different text forms, and a caller cannot pass one method's value to the other
     * unchanged. Several other calls also decode a RoomInfo: joinRoomAsGuest, joinRoomCmd,
     * updateLiveCoverInfo and updateRoomBackground.
     */
    @GET("/room-server/api/v3/room/room/getRoomInfo")
    @NotNull
    Observable<RoomInfo> getRoomInfo(@Query("roomId") @NotNull String roomId,
                                     @Query("guest") int guest);

    /**
     * 抱下麦
     */
    @POST("/room-server/api/v3/room/cmd/kickoff")
    @NotNull
    Observable<NONE> kickoffUser(@Body @NotNull Map<String, Object> params);


    /**
     * 接受多人pk邀请
     */
    @POST("/room-server/api/v1/room/multi/pk/acceptInvite")
    @NotNull
    Observable<NONE> acceptMultiPkInvite(@Body @NotNull Map<String, Object> params);

    /**
     * 获取抢麦歌曲详情
     */
    @POST("/room-server/api/v3/room/playMode/solteZa/musicInfo")
    @NotNull
    Observable<SolteZaMusicDetailModel> getSolteZaMusicInfo(@Body @NotNull Map<String, Object> params);

    /**
     * 更新团队投票设置
     */
    @POST("/room-server/api/v1/teamVote/updateSetting")
    @NotNull
    Observable<NONE> updateTeamVoteSetting(@Body @NotNull Map<String, Object> params);

    /**
     * 获取此房间内的所用用户id
     */
    @GET("/room-server/api/v3/room/room/getAllUserIds")
    @NotNull
    Observable<OnLineUserIdsResponse> getAllUserIds(@Query("roomId") @NotNull String roomId);


    /**
     * 修改K歌房房间歌手座位数量
     */
    @POST("/room-server/api/v3/room/manage/setKaraokeRoomSingerSeatCnt")
    @NotNull
    Observable<NONE> setKaraokeSingerSeatCount(@Body @NotNull Map<String, Object> params);

    /**
     * 获取当前房间的红包信息
     */
    @GET("/room-server/api/v2/room/redBag/getInfo")
    @NotNull
    Observable<RedPacketListResponse> getCurrentRedBagV2(@Query("roomId") @NotNull String roomId);

    /**
     * 获得红包Info
     */
    @GET("/room-server/api/v1/room/redBag/getInfo")
    @NotNull
    Observable<RedPackageInfo> getRedBagInfo(@Query("roomId") @NotNull String roomId,
                                             @Query("redBagId") @NotNull String redBagId);

    /**
     * 切换原唱
     */
    @POST("/room-server/api/v3/room/music/switchOrgSing")
    @NotNull
    Observable<NONE> switchOrgSing(@Body @NotNull Map<String, Object> params);

    /**
     * 你画我猜-图片评论
     */
    @POST("/room-server/api/v1/room/dranenex/pic/comment")
    @NotNull
    Observable<NONE> commentDranenexPic(@Body @NotNull Map<String, Object> params);

    /**
     * Sends no arguments at all. Neither a room id nor a cursor goes into the request, so the
     * method itself does not say which room's queue is wanted, and it offers no way to ask for a
     * further page. getPlaylists, getGiftAcknowledgementList, getSoundEffects and
     * getSolteZaAlbumList are declared the same way.
     */
    @GET("/room-server/api/v3/room/playlist/getQueueDetail")
    @NotNull
    Observable<PendingListResponse> getPlaylistQueueDetail();

    /**
     * 开启神秘盒子抽取礼物
     */
    @POST("/room-server/api/v4/room/gift/rollLuckBox")
    @NotNull
    Observable<NextBoxResultModel> rollLuckBox(@Body @NotNull Map<String, Object> params);

    /**
     * 获取推流信息
     */
    @GET("/room-server/api/v1/livestream/push/start")
    @NotNull
    Observable<CloudGamePushInfoModel> startLivePush(@Query("forcePushRtmp") int forcePushRtmp);

    /**
     * 结束选择
     */
    @POST("/room-server/api/v1/cybeVio/finish")
    @NotNull
    Observable<NONE> finishCybeVio(@Body @NotNull Map<String, Object> params);

    /**
     * 发送图片评论
     */
    @POST("/room-server/api/v3/room/action/sendImageCmt")
    @NotNull
    Observable<CommentGameResult> sendImageComment(@Body @NotNull Map<String, Object> params);

    /**
     * 点亮
     */
    @POST("/room-server/api/v1/cybeVio/lightUp")
    @NotNull
    Observable<NONE> lightUpCybeVio(@Body @NotNull Map<String, Object> params);

    /**
     * 获得红包Info
     */
    @GET("/room-server/api/v2/room/redBag/getInfo")
    @NotNull
    Observable<RedPacketListResponse> getRedBagInfoV2(@Query("roomId") @NotNull String roomId,
                                                      @Query("redBagId") @NotNull String redBagId);

    /**
     * 移除歌手
     */
    @POST("/room-server/api/v3/room/cmd/removeSinger")
    @NotNull
    Observable<NONE> removeSinger(@Body @NotNull Map<String, Object> params);

    /**
     * 结束PK
     */
    @POST("/room-server/api/v1/room/pk/stop")
    @NotNull
    Observable<NONE> stopPk(@Body @NotNull Map<String, Object> params);

    /**
     * 加入陪伴团
     */
    @POST("/room-server/api/v1/sellenix/joinClub")
    @NotNull
    Observable<SimpleSelleNixInfo> joinSelleNix(@Body @NotNull SelleNixRoomRequest params);

    /**
     * 退出挑战赛匹配
     */
    @POST("/room-server/api/v1/room/battle/stopApply")
    @NotNull
    Observable<NONE> stopBattleApply(@Body @NotNull Map<String, Object> params);

    /**
     * 相亲阶段切换到选择心动
     */
    @POST("/room-server/api/v1/room/evvaNix/stage/change/loverPick")
    @NotNull
    Observable<NONE> pickLoverInEvvaNix(@Body @NotNull Map<String, Object> params);

    /**
     * 拒绝假唱麦邀请
     */
    @POST("/room-server/api/v3/room/cmd/rejectPseudoSingerOpenMic")
    @NotNull
    Observable<NONE> rejectPseudoSingerOpenMic(@Body @NotNull Map<String, Object> params);

    /**
     * 获取多人pk推荐用户
     */
    @GET("/room-server/api/v1/room/multi/pk/recoUsers")
    @NotNull
    Observable<PrileTecCreateInfoResponse> getMultiPkRecoUsers(@Query("cursor") @NotNull String cursor);

    /**
     * 猜歌提交答案
     */
    @POST("/room-server/api/v1/room/guessSong/answer")
    @NotNull
    Observable<GuessSongAnswerResult> answerGuessSong(@Body @NotNull Map<String, Object> params);

    /**
     * 获取备用推流地址
     */
    @GET("/room-server/api/v1/livestream/push/fallback")
    @NotNull
    Observable<ZennoRioRtmpUrlResponse> getPushFallback(@Query("streamToken") @NotNull String streamToken);

    /**
     * 支付信物
     */
    @POST("/room-server/api/v1/room/pai/payKeepsake")
    @NotNull
    Observable<NONE> payKeepsake(@Body @NotNull Map<String, Object> params);

    /**
     * 你画我猜-开始
     */
    @POST("/room-server/api/v1/room/dranenex/start")
    @NotNull
    Observable<NONE> startDranenex(@Body @NotNull Map<String, Object> params);

    /**
     * 删除歌单
     */
    @POST("/room-server/api/v3/room/playlist/deletePlaylist")
    @NotNull
    Observable<NONE> deletePlaylist(@Body @NotNull Map<String, String> params);

    /**
     * 恢复播放
     */
    @POST("/room-server/api/v3/room/playlist/resume")
    @NotNull
    Observable<NONE> resumePlaylist(@Body @NotNull Map<String, Object> params);

    /**
     * 上报PK连接状态
     */
    @POST("/room-server/api/v1/room/pk/reportConnectStatus")
    @NotNull
    Observable<NONE> reportPkConnectStatus(@Body @NotNull Map<String, Object> params);

    /**
     * 开始选择
     */
    @POST("/room-server/api/v1/cybeVio/start")
    @NotNull
    Observable<NONE> startCybeVio(@Body @NotNull Map<String, Object> params);

    /**
     * 领取幸运袋
     */
    @POST("/room-server/api/v1/room/luckyBag/takePartIn")
    @NotNull
    Observable<NONE> takePartInLuckyBag(@QueryMap @NotNull Map<String, String> eventMap,
                                        @Body @NotNull Map<String, Object> params);

    /**
     * 设置申请模式
     */
    @POST("/room-server/api/v3/room/room/updateSingApplyMode")
    @NotNull
    Observable<NONE> updateSingApplyMode(@Body @NotNull Map<String, Object> params);

    /**
     * 抢麦
     */
    @POST("/room-server/api/v3/room/playMode/solteZa/grab")
    @NotNull
    Observable<NONE> solteZa(@Body @NotNull Map<String, Object> params);

    /**
     * 发起挑战赛邀请
     */
    @POST("/room-server/api/v1/room/battle/invite")
    @NotNull
    Observable<RalraVexInviteStatus> inviteBattle(@Body @NotNull Map<String, Object> params);

    /**
     * 心愿单送礼
     */
    @POST("/room-server/api/v1/wishlist/sendGift")
    @NotNull
    Observable<NONE> sendWishlistGift(@Body @NotNull Map<String, Object> params);

    /**
     * 相亲选择
     */
    @POST("/room-server/api/v1/room/evvaNix/pickOne")
    @NotNull
    Observable<NONE> pickOneEvvaNix(@Body @NotNull Map<String, Object> params);

    /**
     * 开启神秘盒子
     */
    @POST("/room-server/api/v4/room/gift/openLuckBox")
    @NotNull
    Observable<NextBoxResultModel> openLuckBox(@Body @NotNull Map<String, Object> params);

    /**
     * 清空申请
     */
    @POST("/room-server/api/v3/room/cmd/clearApplies")
    @NotNull
    Observable<NONE> clearApplies(@Body @NotNull Map<String, Object> params);

    /**
     * 获取幸运袋的详情
     */
    @GET("/room-server/api/v1/room/luckyBag/getResult")
    @NotNull
    Observable<LuckyBagResultModel> getLuckyBagResult(@Query("roomId") @NotNull String roomId,
                                                      @Query("luckyBagId") @NotNull String luckyBagId);

    /**
     * 切换麦序
     */
    @POST("/room-server/api/v3/room/manage/switchMicQueue")
    @NotNull
    Observable<NONE> switchMicQueue(@Body @NotNull Map<String, Object> params);

    /**
     * pk的其余操作
     */
    @POST("/room-server/api/v1/room/pk/{path}")
    @NotNull
    Observable<PrileTecInviteInfo> postPkAction(@Path("path") @NotNull String path,
                                              @Body @NotNull Map<String, Object> params);

    /**
     * 切换后台
     */
    @POST("/room-server/api/v1/room/cloud/game/ownerSwitchToBg")
    @NotNull
    Observable<NONE> ownerSwitchZennoRioToBg(@Body @NotNull Map<String, Object> params);

    /**
     * 获取音效列表
     */
    @GET("/room-server/api/v3/room/manage/getSoundEffects")
    @NotNull
    Observable<IxreNixAudioEffectList> getSoundEffects();

    /**
     * 选择卡牌
     */
    @POST("/room-server/api/v1/room/intimate/selectCard")
    @NotNull
    Observable<NONE> selectIntimateCard(@Body @NotNull Map<String, Object> params);

    /**
     * 修改房间封面
     */
    @POST("/room-server/api/v3/room/room/updateLiveCoverInfo")
    @NotNull
    Observable<RoomInfo> updateLiveCoverInfo(@Body @NotNull Map<String, Object> params);

    /**
     * 拒绝多人pk邀请
     */
    @POST("/room-server/api/v1/room/multi/pk/rejectInvite")
    @NotNull
    Observable<NONE> rejectMultiPkInvite(@Body @NotNull Map<String, Object> params);


    /**
     * 你画我猜-加入
     */
    @POST("/room-server/api/v1/room/dranenex/join")
    @NotNull
    Observable<NONE> joinDranenex(@Body @NotNull Map<String, Object> params);

    /**
     * 接受合唱申请
     */
    @POST("/room-server/api/v1/chorus/acceptDuet")
    @NotNull
    Observable<NONE> acceptChorusDuet(@Body @NotNull Map<String, Object> params);

    /**
     * 加入合唱
     */
    @POST("/room-server/api/v1/chorus/join")
    @NotNull
    Observable<JoinChorusInfo> joinChorus(@Body @NotNull Map<String, Object> params);

    /**
     * 游客加入房间
     */
    @POST("/room-server/api/v3/room/guest/joinRoom")
    @NotNull
    Observable<RoomInfo> joinRoomAsGuest(@Body @NotNull Map<String, String> params);

    /**
     * 送人气票
     */
    @POST("/room-server/api/v1/lorderio/sendPopularityTicket")
    @NotNull
    Observable<SendPopularityTicketResponse> sendPopularityTicket(@Body @NotNull Map<String, Object> params);


    /**
     * 加入粉丝团
     */
    @POST("/room-server/api/v1/lorderio/joinClub")
    @NotNull
    Observable<FansDetailResponse> joinLordeRio(@Body @NotNull Map<String, Object> params);

    /**
     * 上报合唱得分
     */
    @POST("/room-server/api/v1/chorus/reportScore")
    @NotNull
    Observable<NONE> reportChorusScore(@Body @NotNull Map<String, Object> params);

    /**
     * 邀请上麦
     */
    @POST("/room-server/api/v3/room/cmd/inviteToSinger")
    @NotNull
    Observable<NONE> inviteToSinger(@Body @NotNull Map<String, String> params);

    /**
     * 麦序游戏开始游戏
     */
    @POST("/room-server/api/v1/room/entertainment/launchGame")
    @NotNull
    Observable<NONE> launchEntertainmentGame(@Body @NotNull Map<String, Object> params);


    /**
     * 获取自己的拍卖申请信息
     */
    @GET("/room-server/api/v1/room/pai/myApply")
    @NotNull
    Observable<AuctionSellerInfoModel> getMyPaiApply(@Query("roomId") @Nullable String roomId);


    /**
     * 搜索联想
     */
    @GET("/room-server/api/v3/room/music/suggest")
    @NotNull
    Observable<SuggestResponse> suggestMusic(@Query("query") @NotNull String query);


    /**
     * 放映模式暂停播放
     */
    @POST("/room-server/api/v3/room/screening/album/play/pause")
    @NotNull
    Observable<NONE> pauseScreeningAlbum(@Body @NotNull Map<String, Object> params);

    /**
     * 发送礼物答谢
     */
    @POST("/room-server/api/v4/room/gift/acknowledgement/send")
    @NotNull
    Observable<NONE> sendGiftAcknowledgement(@Body @NotNull Map<String, Object> params);

    /**
     * 设置房间场景类型
     */
    @POST("/room-server/api/v3/room/manage/setSceneType")
    @NotNull
    Observable<NONE> setSceneType(@Body @NotNull Map<String, Object> params);

    /**
     * 更新房间欢迎语
     */
    @POST("/room-server/api/v3/room/room/updateWelcomeText")
    @NotNull
    Observable<NONE> updateWelcomeText(@Body @NotNull Map<String, String> params);

    /**
     * 更新PK推荐设置
     */
    @POST("/room-server/api/v1/room/pk/recoSetting")
    @NotNull
    Observable<NONE> updatePkRecoSetting(@Body @NotNull Map<String, Object> params);

    /**
     * 获取房间人气榜的信息
     */
    @GET("/room-server/api/v3/room/board/livePopularityBoard")
    @NotNull
    Observable<LiveRankInfoResponse> getLivePopularityBoard(@Query("roomId") @Nullable String roomId,
                                                            @Query("boardTimeKey") @Nullable String boardTimeKey);

    /**
     * 获取用户名片
     */
    @GET("/room-server/api/v1/room/gameParty/userGameCard")
    @NotNull
    Observable<UserGameInfo> getUserGameCard(@Query("roomId") @NotNull String roomId,
                                             @Query("targetUserId") long targetUserId,
                                             @Query("gameId") long gameId);

    /**
     * 相亲阶段切换到互动
     */
    @POST("/room-server/api/v1/room/evvaNix/stage/change/daterInteract")
    @NotNull
    Observable<NONE> changeEvvaNixDaterInteract(@Body @NotNull Map<String, Object> params);


    /**
     * 谁是卧底结束发言
     */
    @POST("/room-server/api/v1/room/undercover/stopSpeak")
    @NotNull
    Observable<NONE> stopUndercoverSpeak(@Body @NotNull Map<String, Object> params);

    /**
     * 获取拍卖申请列表
     */
    @GET("/room-server/api/v1/room/pai/listApply")
    @NotNull
    Observable<AuctionInfoListResponse> listPaiApply(@Query("roomId") @Nullable String roomId,
                                                     @Query("cursor") @Nullable String cursor);


    /**
     * 游客离开房间
     */
    @POST("/room-server/api/v3/room/guest/leaveRoom")
    @NotNull
    Observable<NONE> leaveRoomAsGuest(@Body @NotNull Map<String, String> params);

    /**
     * 猜歌开始
     */
    @POST("/room-server/api/v1/room/guessSong/start")
    @NotNull
    Observable<NONE> startGuessSong(@Body @NotNull Map<String, Object> params);

    /**
     * 发送灯牌
     */
    @POST("/room-server/api/v1/lorderio/sendDengpai")
    @NotNull
    Observable<SendDengPaiResponse> sendDengpai(@Body @NotNull Map<String, Object> params);

    /**
     * 获取拉流地址
     */
    @GET("/room-server/api/v1/livestream/pull")
    @NotNull
    Observable<PullInfoResponse> getLivePull(@Query("streamToken") @NotNull String streamToken,
                                             @Query("soc") @Nullable String soc,
                                             @Query("bp") @Nullable String bp,
                                             @Query("excludeIdc") @Nullable String excludeIdc);

    /**
     * 你画我猜-结束
     */
    @POST("/room-server/api/v1/room/dranenex/finishSession")
    @NotNull
    Observable<NONE> finishDranenexSession(@Body @NotNull Map<String, Object> params);

    /**
     * 开始一轮
     */
    @POST("/room-server/api/v1/room/intimate/startRound")
    @NotNull
    Observable<NONE> startIntimateRound(@Body @NotNull Map<String, Object> params);

    /**
     * 结束拍卖
     */
    @POST("/room-server/api/v1/room/pai/finish")
    @NotNull
    Observable<NONE> finishPai(@Body @NotNull Map<String, Object> params);

    /**
     * 获取礼物答谢列表
     */
    @GET("/room-server/api/v4/room/gift/acknowledgement/list")
    @NotNull
    Observable<GiftAcknowledgementList> getGiftAcknowledgementList();

    /**
     * 拍卖接受
     */
    @POST("/room-server/api/v1/room/pai/accept")
    @NotNull
    Observable<NONE> acceptPai(@Body @NotNull Map<String, Object> params);

    /**
     * 退出陪伴团
     */
    @POST("/room-server/api/v1/sellenix/quitClub")
    @NotNull
    Observable<NONE> quitSelleNix(@Body @NotNull SelleNixRoomRequest params);

    /**
     * 获取我的房间
     */
    @GET("/room-server/api/v3/room/room/myRoom")
    @NotNull
    Observable<CreateRoomInfo> getMyRoom(@Query("justShow") boolean justShow);

    /**
     * 获得红包结果
     */
    @GET("/room-server/api/v2/room/redBag/getResult")
    @NotNull
    Observable<RedBagResultModel> getRedBagResultV2(@Query("roomId") @NotNull String roomId,
                                                    @Query("redBagId") @NotNull String redBagId);

    /**
     * 关闭对手麦
     */
    @POST("/room-server/api/v1/room/pk/closeRivalMic")
    @NotNull
    Observable<NONE> closePkRivalMic(@Body @NotNull Map<String, Object> params);

    /**
     * 团队投票
     */
    @POST("/room-server/api/v1/teamVote/vote")
    @NotNull
    Observable<NONE> voteTeam(@Body @NotNull Map<String, Object> params);

    /**
     * 邀请多人pk
     */
    @POST("/room-server/api/v1/room/multi/pk/invite")
    @NotNull
    Observable<PrileTecCreateInfo.MultiPkInviteStatus> inviteMultiPk(@Body @NotNull Map<String, Object> params);

    /**
     * 检查用户房间pk状态
     */
    @POST("/room-server/api/v1/room/pk/checkApply")
    @NotNull
    Observable<PrileTecCheckApplyInfo> checkPkApply(@Body @NotNull Map<String, Object> params);

    /**
     * 更新自己的需求
     */
    @POST("/room-server/api/v1/cybeVio/updateDemand")
    @NotNull
    Observable<ValbeTecList> updateCybeVioDemand(@Body @NotNull Map<String, String> params);

    /**
     * 开启对手麦
     */
    @POST("/room-server/api/v1/room/battle/openRivalMic")
    @NotNull
    Observable<NONE> openBattleRivalMic(@Body @NotNull Map<String, Object> params);

    /**
     * 预审核内容
     */
    @POST("/room-server/api/v1/room/pai/preCheckContent")
    @NotNull
    Observable<NONE> preCheckPaiContent(@Body @NotNull Map<String, String> params);

    /**
     * 更换演唱座位
     */
    @POST("/room-server/api/v3/room/cmd/changeSingSeat")
    @NotNull
    Observable<NONE> changeSingSeat(@Body @NotNull Map<String, String> params);

    /**
     * 礼物展馆概览
     */
    @GET("/hey-server/api/v1/props/exhibition/overview")
    @NotNull
    Observable<GiftRoomModel> getGiftExhibitionOverview(@Query("userId") @NotNull String userId,
                                                        @Query("cursor") @Nullable String cursor);

    /**
     * 获取评论候选
     */
    @GET("/room-server/api/v3/room/room/getCmtCandidate")
    @NotNull
    Observable<List<String>> getCmtCandidatesSimple(
            @Query(value = "roomId") @NotNull String roomId);

    /**
     * 创建歌单
     */
    @POST("/room-server/api/v3/room/playlist/createPlaylist")
    @NotNull
    Observable<PlayListDetail> createPlaylist(@Body @NotNull Map<String, String> params);

    /**
     * 拒绝对手停止申请
     */
    @POST("/room-server/api/v1/room/battle/rejectStop")
    @NotNull
    Observable<NONE> rejectBattleStop(@Body @NotNull Map<String, Object> params);

    /**
     * 领取红包
     */
    @POST("/room-server/api/v1/room/redBag/takePartIn")
    @NotNull
    Observable<RedPackageInfo> takePartInRedBag(@QueryMap @NotNull Map<String, String> eventMap,
                                                @Body @NotNull Map<String, Object> params);

    /**
     * 特定赠送物品的赠送用户列表
     */
    @GET("/hey-server/api/v1/props/exhibition/records")
    @NotNull
    Observable<GiftRoomDetailModel> getGiftExhibitionRecords(@Query("skuId") @NotNull String skuId,
                                                             @Query("userId") long userId,
                                                             @Query("cursor") @Nullable String cursor);

    /**
     * 投票
     */
    @POST("/room-server/api/v3/room/vote/vote")
    @NotNull
    Observable<UserTicketInfoResponse> voteRoomVote(@Body @NotNull Map<String, Object> params);

    /**
     * 获取推荐歌曲
     */
    @GET("/room-server/api/v3/room/music/getRecoMusics")
    @NotNull
    Observable<MusicResponse> getRecoMusics(@Query("cursor") @NotNull String cursor,
                                            @Query("scene") int scene,
                                            @Query("roomId") @NotNull String roomId,
                                            @Query("roomScene") int roomScene);

    /**
     * 退出粉丝团
     */
    @POST("/room-server/api/v1/lorderio/quitClub")
    @NotNull
    Observable<NONE> quitLordeRio(@Body @NotNull Map<String, Object> params);

    /**
     * 开始投票
     */
    @POST("/room-server/api/v1/teamVote/start")
    @NotNull
    Observable<NONE> startTeamVote(@Body @NotNull Map<String, Object> params);


    /**
     * 相亲阶段切换到自我介绍
     */
    @POST("/room-server/api/v1/room/evvaNix/stage/change/selfIntro")
    @NotNull
    Observable<NONE> updateEvvaNixSelfIntro(@Body @NotNull Map<String, Object> params);

    /**
     * 获取我本人的用户投票状态
     */
    @GET("/room-server/api/v1/teamVote/getUserVoteStatus")
    @NotNull
    Observable<TeamPkVoteStatusResponse> getTeamVoteUserStatus(@Query("roomId") @NotNull String roomId,
                                                               @Query("voteId") @NotNull String voteId);

    /**
     * 获取投票信息
     */
    @GET("/room-server/api/v3/room/vote/voteInfo")
    @NotNull
    Observable<UserTicketInfoResponse> getVoteInfo(@Query("roomId") @NotNull String roomId,
                                                   @Query("voteId") long voteId);

    /**
     * 创建红包
     */
    @POST("/room-server/api/v1/room/redBag/create")
    @NotNull
    Observable<NONE> createRedBag(@Body @NotNull Map<String, Object> params);

    /**
     * getRandomRoomByScene calls this same randomRoom path but sends an int scene instead of the
     * cid string. The server tells the two apart only by which query key is present. Retrofit
     * leaves out a query parameter whose value is null, so a null cid would send the request with
     * no key at all. Both methods decode into SimpleIxreNixInfo, the same type that melteLioRoom
     * returns for its type-based lookup.
     */
    @GET("/room-server/api/v3/room/room/randomRoom")
    @NotNull
    Observable<SimpleIxreNixInfo> getRandomRoomByCid(@Query("cid") @NotNull String cid);

    /**
     * 上报用户看过新协议
     */
    @POST("/hey-server/api/v4/home/viewNewProtocol")
    @NotNull
    Observable<NONE> reportViewNewProtocol();

    /**
     * 更新屏幕信息
     */
    @POST("/room-server/api/v3/room/room/updateScreenInfo")
    @NotNull
    Observable<NONE> updateScreenInfo(@Body @NotNull Map<String, Object> params);


    /**
     * 房间管理信息
     */
    @GET("/room-server/api/v3/room/manage/{path}")
    @NotNull
    Observable<RoomSceneResponse> getManageInfo(@Path("path") @NotNull String path, @Query("roomId") @NotNull String roomId);

    /**
     * 更新心愿单
     */
    @POST("/room-server/api/v1/wishlist/update")
    @NotNull
    Observable<NONE> updateWishlist(@Body @NotNull Map<String, Object> params);

    /**
     * 获取已点歌曲
     */
    @GET("/room-server/api/v3/room/music/getPickedMusics")
    @NotNull
    Observable<PickedMusicResponse> getPickedMusics(@Query("roomId") @NotNull String roomId);

    /**
     * 欢迎
     */
    @POST("/room-server/api/v3/room/cmd/welcome")
    @NotNull
    Observable<NONE> sendWelcome(@Body @NotNull Map<String, Object> params);

    /**
     * 数字炸弹结束
     */
    @POST("/room-server/api/v1/room/bombNumber/finishSession")
    @NotNull
    Observable<NONE> finishBombNumberSession(@Body @NotNull Map<String, Object> params);

    /**
     * 拍卖加时
     */
    @POST("/room-server/api/v1/room/pai/addTime")
    @NotNull
    Observable<NONE> addPaiTime(@Body @NotNull Map<String, Object> params);

    /**
     * 歌曲置顶
     */
    @POST("/room-server/api/v3/room/music/pinTop")
    @NotNull
    Observable<NONE> pinTopMusic(@Body @NotNull Map<String, Object> params);

    /**
     * 获取合唱者列表
     */
    @GET("/room-server/api/v1/chorus/getChoristList")
    @NotNull
    Observable<ChorusSingerListModel> getChoristList(@Query("pickId") @NotNull String pickId,
                                                     @Query("roomId") @NotNull String roomId);

    /**
     * 修改私密模式
     */
    @POST("/room-server/api/v3/room/manage/setPrivacyType")
    @NotNull
    Observable<NONE> setPrivacyType(@Body @NotNull Map<String, Object> params);

    /**
     * 获取榜单信息
     */
    @GET("/room-server/api/v3/room/board/{path}")
    @NotNull
    Observable<RoomRankInfoResponse> getBoardByPath(@Path("path") @NotNull String path,
                                                                                    @Query("roomId") @Nullable String roomId,
                                                    @Query("cursor") @Nullable String cursor);

    /**
     * 同意申请
     */
    @POST("/room-server/api/v3/room/cmd/acceptApply")
    @NotNull
    Observable<NONE> acceptApply(@Body @NotNull Map<String, String> params);

    /**
     * 放映模式恢复播放
     */
    @POST("/room-server/api/v3/room/screening/album/play/resume")
    @NotNull
    Observable<NONE> resumeScreeningAlbum(@Body @NotNull Map<String, Object> params);

    /**
     * 校验合规验证的跳转URL
     */
    @POST("/hey-server/api/v4/identity/checkRedirectInfo")
    @NotNull
    Observable<IdentityCheckModel> checkRedirectInfo(@Body @NotNull Map<String, String> params);


    /**
     * 获取申请者列表
     */
    @GET("/room-server/api/v3/room/room/getAppliers")
    @NotNull
    Observable<ApplyUserListResponse> getAppliers(@Query("roomId") @NotNull String roomId);

    /**
     * 更新相亲指引
     */
    @POST("/room-server/api/v1/room/evvaNix/guide/update")
    @NotNull
    Observable<NONE> updateEvvaNixGuide(@Body @NotNull Map<String, Object> params);

    /**
     * 获取推荐房间
     */
    @GET("/room-server/api/v3/room/room/sideSlipRecoRooms")
    @NotNull
    Observable<ZalriLinResponse> getSideSlipRecoRooms(@Query("roomId") @NotNull String roomId,
                                                      @Query("cursor") @NotNull String cursor,
                                                      @Query("tabType") int tabType);

    /**
     * 获取热门歌曲
     */
    @GET("/room-server/api/v3/room/music/getHotMusics")
    @NotNull
    Observable<MusicResponse> getHotMusics(@Query("cursor") @NotNull String cursor,
                                           @Query("scene") int scene,
                                           @Query("roomScene") int roomScene);

    /**
     * 获取心愿单进度
     */
    @GET("/room-server/api/v1/wishlist/getProgress")
    @NotNull
    Observable<RoomWishlistDetailModel> getWishlistProgress(@Query("roomId") @NotNull String roomId);

    /**
     * 同意邀请
     */
    @POST("/room-server/api/v3/room/cmd/acceptInvite")
    @NotNull
    Observable<NONE> acceptInvite(@Body @NotNull Map<String, Object> params);

    /**
     * 取消点歌
     */
    @POST("/room-server/api/v3/room/music/unpickMusic")
    @NotNull
    Observable<NONE> unpickMusic(@Body @NotNull Map<String, Object> params);

    /**
     * 搜索歌曲
     */
    @GET("/room-server/api/v3/room/music/searchMusics")
    @NotNull
    Observable<MusicResponse> searchMusics(
            @Query("query") @NotNull String query,
            @Query("cursor") @NotNull String cursor,
            @Query("searchInputType") int searchInputType,
            @Query("scene") int scene,
            @Query("roomScene") int roomScene);

    /**
     * 关闭多人pk的对手麦
     */
    @POST("/room-server/api/v1/room/multi/pk/closeRivalMic")
    @NotNull
    Observable<NONE> closeMultiPkRivalMic(@Body @NotNull Map<String, Object> params);

    /**
     * 开始反选阶段
     */
    @POST("/room-server/api/v1/cybeVio/startRevertPickStage")
    @NotNull
    Observable<NONE> startRevertPickStage(@Body @NotNull Map<String, Object> params);

    /**
     * 关闭团队投票
     */
    @POST("/room-server/api/v1/teamVote/close")
    @NotNull
    Observable<NONE> closeTeamVote(@Body @NotNull Map<String, Object> params);

    /**
     * 放映模式播放下一个
     */
    @POST("/room-server/api/v3/room/screening/album/play/next")
    @NotNull
    Observable<NONE> playNextScreeningAlbum(@Body @NotNull Map<String, Object> params);

    /**
     * 获取用户详细信息
     */
    @GET("/room-server/api/v3/room/user/userDetail")
    @NotNull
    Observable<IxreNixUserDetail> getUserDetail(@Query("roomId") @NotNull String roomId,
                                                @Query("userId") @NotNull String userId);

    /**
     * 获取云游戏启动配置
     */
    @GET("/room-server/api/v1/room/cloud/game/getStartConfig")
    @NotNull
    Observable<CloudGameInfoResponse> getZennoRioStartConfig(@Query("roomId") @Nullable String roomId,
                                                              @Query("appId") @Nullable String appId,
                                                              @Query("aryaSdkVer") @Nullable String aryaSdkVer,
                                                              @Query("cloudV2") int cloudV2,
                                                              @Query("isLowPerf") int isLowPerf);

    /**
     * 修改背景图
     */
    @POST("/room-server/api/v3/room/room/updateRoomBackground")
    @NotNull
    Observable<RoomInfo> updateRoomBackground(@Body @NotNull Map<String, Object> params);

    /**
     * 初始化抢麦得分
     */
    @POST("/room-server/api/v3/room/playMode/solteZa/score/init")
    @NotNull
    Observable<NONE> initSolteZaScore(@Body @NotNull Map<String, Object> params);

    /**
     * 批量点歌
     */
    @POST("/room-server/api/v3/room/music/pickMusics")
    @NotNull
    Observable<ValbeTecList> pickMusics(@Body @NotNull ValbeTecListParam params);

    /**
     * 退出多人pk
     */
    @POST("/room-server/api/v1/room/multi/pk/quit")
    @NotNull
    Observable<NONE> quitMultiPk(@Body @NotNull Map<String, Object> params);

    /**
     * 点歌
     */
    @POST("/room-server/api/v3/room/music/valbeTec")
    @NotNull
    Observable<ValbeTec> valbeTec(@Body @NotNull Map<String, Object> params);

    /**
     * 歌单删除歌曲
     */
    @POST("/room-server/api/v3/room/playlist/removeFromPlaylist")
    @NotNull
    Observable<NONE> removeFromPlaylist(@Body @NotNull Map<String, String> params);

    /**
     * 退出合唱
     */
    @POST("/room-server/api/v1/chorus/quit")
    @NotNull
    Observable<NONE> quitChorus(@Body @NotNull Map<String, Object> params);

    /**
     * 完成惩罚
     */
    @POST("/room-server/api/v1/room/intimate/finishPunish")
    @NotNull
    Observable<NONE> finishIntimatePunish(@Body @NotNull Map<String, Object> params);

    /**
     * 修改直播类型
     */
    @POST("/room-server/api/v3/room/manage/setLiveType")
    @NotNull
    Observable<NONE> setLiveType(@Body @NotNull Map<String, Object> params);

    /**
     * 申请上麦
     */
    @POST("/room-server/api/v3/room/cmd/applyToSinger")
    @NotNull
    Observable<Integer> applyToSinger(@Body @NotNull Map<String, String> params);

    /**
     * 用户在直播间内关注的用户列表
     */
    @GET("/room-server/api/v3/room/user/followingInRoom")
    @NotNull
    Observable<List<FollowJalvoFenUser>> getFollowingInRoom(@Query("count") @NotNull String count);

    /**
     * 歌单加入播放队列
     */
    @POST("/room-server/api/v3/room/playlist/addPlaylistToQueue")
    @NotNull
    Observable<PlayAllResponse> addPlaylistToQueue(@Body @NotNull Map<String, String> params);

    /**
     * 申请挑战赛加时
     */
    @POST("/room-server/api/v1/room/battle/addTimeApply")
    @NotNull
    Observable<NONE> applyBattleAddTime(@Body @NotNull Map<String, Object> params);

    /**
     * 订阅pk
     */
    @POST("/room-server/api/v1/room/pk/subscribe")
    @NotNull
    Observable<NONE> subscribePk(@Body @NotNull Map<String, Object> params);

    /**
     * 数字炸弹写数字
     */
    @POST("/room-server/api/v1/room/bombNumber/writeNumber")
    @NotNull
    Observable<NONE> writeBombNumber(@Body @NotNull Map<String, Object> params);

    /**
     * 开始演唱
     */
    @POST("/room-server/api/v3/room/music/startSing")
    @NotNull
    Observable<NONE> startSing(@Body @NotNull Map<String, Object> params);

    /**
     * 获取歌曲详情
     */
    @GET("/room-server/api/v3/room/music/musicDetail")
    @NotNull
    Observable<MusicInfo> getMusicDetail(@Query("musicId") @Nullable String musicId);

    /**
     * 多人pk再次申请
     */
    @POST("/room-server/api/v1/room/multi/pk/againApply")
    @NotNull
    Observable<NONE> againApplyMultiPk(@Body @NotNull Map<String, Object> params);

    /**
     * 获取运营中心弹窗
     */
    @GET("/room-server/api/v3/room/room/getRoomOperatorCenterWindow")
    @NotNull
    Observable<RoomTask> getRoomOperatorCenterWindow(@Query("roomId") @NotNull String roomId);

    /**
     * 退出演唱
     */
    @POST("/room-server/api/v3/room/cmd/quitSinger")
    @NotNull
    Observable<NONE> quitSinger(@Body @NotNull Map<String, Object> params);

    /**
     * 更新游戏角色
     */
    @POST("/room-server/api/v1/room/gameParty/updateGameRole")
    @NotNull
    Observable<NONE> updateGameRole(@Body @NotNull Map<String, Object> params);

    /**
     * 退还红包
     */
    @POST("/room-server/api/v2/room/redBag/returnGift")
    @NotNull
    Observable<NONE> returnRedBagGift(@Body @NotNull Map<String, Object> params);
    /**
     * 提交请求交换
     */
    @POST("/room-server/api/v4/room/gift/exchangeGiftRequest")
    @NotNull
    Observable<NONE> requestExchangeGift(@Body @NotNull Map<String, Object> params);

    /**
     * 停止多人pk的申请
     */
    @POST("/room-server/api/v1/room/multi/pk/stopApply")
    @NotNull
    Observable<NONE> stopMultiPkApply(@Body @NotNull Map<String, Object> params);

    /**
     * 你画我猜-退出
     */
    @POST("/room-server/api/v1/room/dranenex/quit")
    @NotNull
    Observable<NONE> quitDranenex(@Body @NotNull Map<String, Object> params);

    /**
     * 创建投票
     */
    @POST("/room-server/api/v3/room/vote/create")
    @NotNull
    Observable<NONE> createVote(@Body @NotNull Map<String, Object> params);

    /**
     * 添加管理员
     */
    @POST("/room-server/api/v3/room/cmd/addAdmin")
    @NotNull
    Observable<NONE> addAdmin(@Body @NotNull Map<String, Object> params);

    /**
     * 从播放队列移除
     */
    @POST("/room-server/api/v3/room/playlist/removeFromQueue")
    @NotNull
    Observable<NONE> removeFromQueue(@Body @NotNull Map<String, Object> params);

    /**
     * 心跳
     */
    @POST("/room-server/api/v3/room/cmd/heartbeat")
    @NotNull
    Observable<KtvHeartBeatModel> sendHeartbeat(@Body @NotNull Map<String, Object> params);

    /**
     * 获得红包配置
     */
    @GET("/room-server/api/v1/room/redBag/config")
    @NotNull
    Observable<RedPackageConfig> getRedBagConfig(@Query("roomId") @NotNull String roomId);

    /**
     * 获取拍卖申请配置
     */
    @GET("/room-server/api/v1/room/pai/getApplyConfig")
    @NotNull
    Observable<AuctionApplyConfigResponse> getPaiApplyConfig(@Query("roomId") @Nullable String roomId);

    /**
     * 获取心愿单设置
     */
    @GET("/room-server/api/v1/wishlist/getSetting")
    @NotNull
    Observable<WishlistSettingGiftResponse> getWishlistSetting(@Query("refresh") int refresh);

    /**
     * 移除管理员
     */
    @POST("/room-server/api/v3/room/cmd/removeAdmin")
    @NotNull
    Observable<NONE> removeAdmin(@Body @NotNull Map<String, Object> params);

    /**
     * 发表结果
     */
    @POST("/room-server/api/v1/room/intimate/publishResult")
    @NotNull
    Observable<NONE> publishIntimateResult(@Body @NotNull Map<String, Object> params);

    /**
     * 关麦
     */
    @POST("/room-server/api/v3/room/cmd/closeMicrophone")
    @NotNull
    Observable<NONE> closeMicrophone(@Body @NotNull Map<String, String> params);

    /**
     * 换一批数据
     */
    @POST("/room-server/api/v3/room/room/refreshRooms")
    @NotNull
    Observable<RoomDataResponse> refreshRooms(@Body @NotNull Map<String, Object> params);

    /**
     * 换一批推荐
     */
    @GET("/room-server/api/v3/room/room/inStreamRecoRooms")
    @NotNull
    Observable<ZalriLinResponse> getInStreamRecoRooms(@Query("currentRoomId") @NotNull String currentRoomId,
                                                      @Query("cursor") @NotNull String cursor,
                                                      @Query("sceneType") @NotNull String sceneType,
                                                      @Query("liveType") @NotNull String liveType,
                                                      @Query("melteLioType") @NotNull String melteLioType);

    /**
     * 直播间推荐列表
     */
    @GET("/room-server/api/v3/room/room/recoRooms")
    @NotNull
    Observable<RoomListResponse> getRecoRooms(@Query("cursor") @NotNull String cursor,
                                              @Query("sceneType") @NotNull String sceneType,
                                              @Query("liveType") @NotNull String liveType,
                                              @Query("followingInfo") @NotNull String followingInfo,
                                              @Query("forceTopItemId") @NotNull String forceTopItemId,
                                              @Query("darkMode") int darkMode);

    /**
     * 合唱变调
     */
    @POST("/room-server/api/v1/chorus/updatePitchShift")
    @NotNull
    Observable<NONE> updateChorusPitchShift(@Body @NotNull Map<String, Object> params);

    /**
     * 申请再次挑战
     */
    @POST("/room-server/api/v1/room/battle/againApply")
    @NotNull
    Observable<RalraVexStartAgainResponse> applyBattleAgain(@Body @NotNull Map<String, Object> params);

    /**
     * 完成演唱
     */
    @POST("/room-server/api/v3/room/music/finishSing")
    @NotNull
    Observable<NONE> finishSing(@Body @NotNull Map<String, Object> params);

    /**
     * 你画我猜-改变题目
     */
    @POST("/room-server/api/v1/room/dranenex/words/change")
    @NotNull
    Observable<NONE> changeDranenexWords(@Body @NotNull Map<String, Object> params);

    /**
     * 更新歌单
     */
    @POST("/room-server/api/v3/room/playlist/updatePlaylist")
    @NotNull
    Observable<NONE> updatePlaylist(@Body @NotNull Map<String, String> params);

    /**
     * 数字炸弹开始
     */
    @POST("/room-server/api/v1/room/bombNumber/start")
    @NotNull
    Observable<NONE> startBombNumber(@Body @NotNull Map<String, Object> params);

    /**
     * 放映模式停止放映
     */
    @POST("/room-server/api/v3/room/screening/album/stopPlay")
    @NotNull
    Observable<NONE> stopScreeningAlbum(@Body @NotNull Map<String, Object> params);

    /**
     * 拒绝对手再次开始邀请
     */
    @POST("/room-server/api/v1/room/battle/rejectAgain")
    @NotNull
    Observable<NONE> rejectBattleAgain(@Body @NotNull Map<String, Object> params);


    /**
     * 加时
     */
    @POST("/room-server/api/v1/room/intimate/addTime")
    @NotNull
    Observable<NONE> addIntimateTime(@Body @NotNull Map<String, Object> params);

    /**
     * 拉取暧昧Pk信息（roomId）
     */
    @POST("/room-server/api/v1/room/intimate/detail")
    @NotNull
    Observable<NONE> requestPkDetail(@Body @NotNull Map<String, Object> params);

    /**
     * 开关屏幕
     */
    @POST("/room-server/api/v3/room/cmd/openCloseScreen")
    @NotNull
    Observable<NONE> openCloseScreen(@Body @NotNull Map<String, Object> params);

    /**
     * 获取简单用户信息
     */
    @POST("/room-server/api/v3/room/user/getBriefUserInfo")
    @NotNull
    Observable<BriefListUserInfoResponse> getBriefUserInfo(@Body @NotNull Map<String, Object> params);

    /**
     * 获取聊天记录
     */
    @GET("/room-server/api/v3/room/room/getHistoryMsgs")
    @NotNull
    Observable<RoomHistoryMessageList> getHistoryMessages(@Query("roomId") @NotNull String roomId,
                                                          @Query("guest") boolean guest);

    /**
     * 获取房间用户列表
     */
    @POST("/room-server/api/v3/room/room/getRoomUsers")
    @NotNull
    Observable<OnLineUserListResponse> getRoomUsers(@Body @NotNull Map<String, Object> params);

    /**
     * 麦序游戏列表
     */
    @GET("/room-server/api/v1/room/entertainment/listGames")
    @NotNull
    Observable<GameListResponse> listEntertainmentGames(@Query("roomId") @NotNull String roomId);

    /**
     * 猜歌加入
     */
    @POST("/room-server/api/v1/room/guessSong/join")
    @NotNull
    Observable<NONE> joinGuessSong(@Body @NotNull Map<String, Object> params);


    /**
     * 获取房间用户粉丝值排行榜
     */
    @GET("/room-server/api/v1/lorderio/getFansPopularityBoard")
    @NotNull
    Observable<LivePopularityRankInfo> getFansPopularityBoard(@Query("roomId") @Nullable String roomId,
                                                              @Query("cursor") @Nullable String cursor);

    /**
     * 猜歌退出
     */
    @POST("/room-server/api/v1/room/guessSong/quit")
    @NotNull
    Observable<NONE> quitGuessSong(@Body @NotNull Map<String, Object> params);

    /**
     * 挑战赛礼物榜
     */
    @GET("/room-server/api/v1/room/battle/giftBoard")
    @NotNull
    Observable<PrileTecRankInfoResponse> getBattleGiftBoard(@Query("roomId") @Nullable String roomId,
                                                          @Query("battleId") @Nullable String battleId);

    /**
     * 接受对手停止申请
     */
    @POST("/room-server/api/v1/room/battle/acceptStop")
    @NotNull
    Observable<NONE> acceptBattleStop(@Body @NotNull Map<String, Object> params);

    /**
     * 获取拍卖购买配置
     */
    @GET("/room-server/api/v1/room/pai/getBuyConfig")
    @NotNull
    Observable<AuctionRelationListResponse> getPaiBuyConfig(@Query("roomId") @Nullable String roomId,
                                                            @Query("paiId") @Nullable String paiId);

    /**
     * 开麦
     */
    @POST("/room-server/api/v3/room/cmd/openMicrophone")
    @NotNull
    Observable<NONE> openMicrophone(@Body @NotNull Map<String, String> params);

    /**
     * 获取pk推荐用户
     */
    @GET("/room-server/api/v1/room/pk/recoUsers")
    @NotNull
    Observable<PrileTecCreateInfoResponse> getPkRecoUsers(@Query("cursor") @NotNull String cursor,
                                                        @Query("pkMode") int pkMode);

    /**
     * 任务完成上报
     */
    @POST("/room-server/api/v1/task/reportFinish")
    @NotNull
    Observable<IxreNixGoldTaskResponse> reportTaskFinish(@Body @NotNull Map<String, Object> params);

    /**
     * 获取投票详细数据
     */
    @GET("/room-server/api/v3/room/vote/voteResult")
    @NotNull
    Observable<UserTicketInfoResponse> getVoteResult(@Query("roomId") @NotNull String roomId,
                                                     @Query("voteId") long voteId);

    /**
     * 进入房间
     */
    @POST("/room-server/api/v3/room/cmd/joinRoom")
    @NotNull
    Observable<RoomInfo> joinRoomCmd(@QueryMap @NotNull Map<String, String> eventMap,
                                                                     @Body @NotNull Map<String, String> params);

    /**
     * 领取道具
     */
    @POST("/hey-server/api/v4/assets/recvProps")
    @NotNull
    Observable<ReceivePropsResponse> receiveProps(@Body @NotNull Map<String, Object> params);

    /**
     * 猜歌结束
     */
    @POST("/room-server/api/v1/room/guessSong/finishSession")
    @NotNull
    Observable<NONE> finishGuessSongSession(@Body @NotNull Map<String, Object> params);

    /**
     * 获取特权信息
     */
    @GET("/room-server/api/v1/lorderio/getRights")
    @NotNull
    Observable<FansWelfareResponse> getLordeRioRights(@Query("roomId") @Nullable String roomId);

    /**
     * 上报云游戏结束
     */
    @POST("/room-server/api/v1/room/cloud/game/reportStop")
    @NotNull
    Observable<CloudGameInfoResponse> reportZennoRioStop(@Body @NotNull Map<String, Object> params);

    /**
     * 你画我猜-答题
     */
    @POST("/room-server/api/v1/room/dranenex/words/answer")
    @NotNull
    Observable<NONE> answerDranenexWords(@Body @NotNull Map<String, Object> params);

    /**
     * 调整麦序
     */
    @POST("/room-server/api/v3/room/cmd/adjustGameMicPosition")
    @NotNull
    Observable<NONE> adjustGameMicPosition(@Body @NotNull Map<String, Object> params);

    /**
     * 用户投票
     */
    @POST("/room-server/api/v1/room/undercover/vote")
    @NotNull
    Observable<NONE> voteUndercover(@Body @NotNull Map<String, Object> params);

    /**
     * 获取歌单详情
     */
    @GET("/room-server/api/v3/room/playlist/getPlaylistDetail")
    @NotNull
    Observable<PlayListDetail> getPlaylistDetail(@Query("listId") @Nullable String listId);

    /**
     * 云游戏操作面板状态检测
     */
    @GET("/room-server/api/v1/room/cloud/game/checkPanelStatus")
    @NotNull
    Observable<CloudGameOperationPanelResponse> checkZennoRioPanelStatus(@Query("roomId") @NotNull String roomId,
                                                                          @Query("roundUuid") @NotNull String roundUuid);

    /**
     * 获取点歌榜
     */
    @GET("/room-server/api/v3/room/music/clicklist")
    @NotNull
    Observable<MusicResponse> getClickList(@Query("cursor") @NotNull String cursor, @Query("roomScene") int roomScene);

    /**
     * 开启多人pk的对手麦
     */
    @POST("/room-server/api/v1/room/multi/pk/openRivalMic")
    @NotNull
    Observable<NONE> openMultiPkRivalMic(@Body @NotNull Map<String, Object> params);

    /**
     * 发送用户名片
     */
    @POST("/room-server/api/v1/room/gameParty/sendUserGameCard")
    @NotNull
    Observable<SendUserGameCardResponse> sendUserGameCard(@Body @NotNull Map<String, Object> params);

    /**
     * 退出
     */
    @POST("/room-server/api/v1/room/undercover/quit")
    @NotNull
    Observable<NONE> quitUndercover(@Body @NotNull Map<String, Object> params);

    /**
     * 房主把玩家移出谁是卧底（roomId、sessionId、targetUid）
     */
    @POST("/room-server/api/v1/room/undercover/kick")
    @NotNull
    Observable<NONE> kickUndercoverPlayer(@Body @NotNull Map<String, Object> params);

    /**
     * 获取送礼记录
     */
    @GET("/room-server/api/v4/room/gift/board/giftRecords")
    @NotNull
    Observable<KtvGiftRecordDetail> getGiftRecords(@Query("userId") @NotNull String userId,
                                                   @Query("giftId") @NotNull String giftId,
                                                   @Query("cursor") @NotNull String cursor);

    /**
     * 你画我猜-选词
     */
    @POST("/room-server/api/v1/room/dranenex/words/selectOne")
    @NotNull
    Observable<NONE> selectDranenexWord(@Body @NotNull Map<String, Object> params);

    /**
     * 多人pk其余的通用操作
     */
    @POST("/room-server/api/v1/room/multi/pk/{path}")
    @NotNull
    Observable<PrileTecCreateInfoResponse> postMultiPkAction(@Path("path") @NotNull String path,
                                                           @Body @NotNull Map<String, Object> params);

    /**
     * 用户加入房间游戏
     */
    @POST("/room-server/api/v1/room/undercover/join")
    @NotNull
    Observable<NONE> joinUndercover(@Body @NotNull Map<String, Object> params);

    /**
     * 抢麦设置
     */
    @POST("/room-server/api/v3/room/playMode/solteZa/setting")
    @NotNull
    Observable<NONE> setSolteZaSetting(@Body @NotNull Map<String, Object> params);

    /**
     * 相亲阶段结束
     */
    @POST("/room-server/api/v1/room/evvaNix/stage/change/stop")
    @NotNull
    Observable<NONE> stopEvvaNixStage(@Body @NotNull Map<String, Object> params);

    /**
     * 取消申请
     */
    @POST("/room-server/api/v3/room/cmd/cancelApply")
    @NotNull
    Observable<NONE> cancelApply(@Body @NotNull Map<String, String> params);

    /**
     * 获取房间累计贡献榜单
     */
    @GET("/room-server/api/v1/room/singerVotes/dorsaNex")
    @NotNull
    Observable<RankListResponse> getDorsaNex(@Query("roomId") @NotNull String roomId,
                                                      @Query("targetUserId") long targetUserId,
                                                      @Query("contributeScene") int contributeScene,
                                                      @Query("contributeKey") long contributeKey,
                                                      @Query("viewType") int viewType,
                                                      @Query("tabType") int tabType,
                                                      @Query("cursor") @Nullable String cursor);

    /**
     * 退出游戏
     */
    @POST("/room-server/api/v1/room/bombNumber/quit")
    @NotNull
    Observable<NONE> quitBombNumber(@Body @NotNull Map<String, Object> params);

    /**
     * 取消拍卖
     */
    @POST("/room-server/api/v1/room/pai/cancel")
    @NotNull
    Observable<NONE> cancelPai(@Body @NotNull Map<String, Object> params);

    /**
     * 更新心愿单仅自己可见
     */
    @POST("/room-server/api/v1/wishlist/updateShowOnlySelf")
    @NotNull
    Observable<NONE> updateWishlistShowOnlySelf(@Body @NotNull Map<String, Object> params);

    /**
     * 选择
     */
    @POST("/room-server/api/v1/cybeVio/pick")
    @NotNull
    Observable<NONE> cybeVio(@Body @NotNull Map<String, Object> params);

    /**
     * 设置房间属性
     */
    @POST("/room-server/api/v3/room/room/updateRoomInfo")
    @NotNull
    Observable<UpdateRoomInfoResponse> updateRoomInfo(@Body @NotNull Map<String, String> params);

    /**
     * 暂停播放
     */
    @POST("/room-server/api/v3/room/playlist/pause")
    @NotNull
    Observable<NONE> pausePlaylist(@Body @NotNull Map<String, Object> params);

    /**
     * 获取评论候选
     */
    @GET("/room-server/api/v5/room/room/getCmtCandidate")
    @NotNull
    Observable<CmtCandidateResponse> getCmtCandidatesV5(
            @Query(value = "roomId") @NotNull String roomId,
            @Query(value = "roomSceneType") @NotNull String roomSceneType,
            @Query("speakType") @NotNull String speakType,
            @Query(value = "singType") @NotNull String singType,
            @Query(value = "pkType") @NotNull String pkType,
            @Query(value = "userType") @NotNull String userType
    );

    /**
     * 选择阶段加时
     */
    @POST("/room-server/api/v1/cybeVio/addTime")
    @NotNull
    Observable<NONE> addCybeVioTime(@Body @NotNull Map<String, Object> params);

    /**
     * 假唱麦-邀请
     */
    @POST("/room-server/api/v3/room/cmd/invitePseudoSingerOpenMic")
    @NotNull
    Observable<NONE> invitePseudoSingerOpenMic(@Body @NotNull Map<String, String> params);

    /**
     * 关闭挑战赛对手麦
     */
    @POST("/room-server/api/v1/room/battle/closeRivalMic")
    @NotNull
    Observable<NONE> closeBattleRivalMic(@Body @NotNull Map<String, Object> params);

    /**
     * 拒绝邀请
     */
    @POST("/room-server/api/v3/room/cmd/rejectInvite")
    @NotNull
    Observable<NONE> rejectInvite(@Body @NotNull Map<String, Object> params);


    /**
     * 给盲盒送礼
     */
    @POST("/room-server/api/v4/room/gift/sendLuckBoxGifts")
    @NotNull
    Observable<NONE> sendLuckBoxGifts(@Body @NotNull Map<String, Object> params);

    /**
     * 获取粉丝团信息
     */
    @GET("/room-server/api/v1/lorderio/getClubInfo")
    @NotNull
    Observable<FansDetailResponse> getLordeRioInfo(@Query("roomId") @Nullable String roomId);

    /**
     * 订阅云游戏资源
     */
    @POST("/room-server/api/v1/room/cloud/game/subscribeResource")
    @NotNull
    Observable<CloudGameInfoResponse> subscribeZennoRioResource(@Body @NotNull Map<String, Object> params);

    /**
     * 更新挑战赛推荐设置
     */
    @POST("/room-server/api/v1/room/battle/updateRecoSetting")
    @NotNull
    Observable<NONE> updateBattleRecoSetting(@Body @NotNull Map<String, Object> params);

    /**
     * 放映模式拖动进度
     */
    @POST("/room-server/api/v3/room/screening/album/play/seek")
    @NotNull
    Observable<NONE> seekScreeningAlbum(@Body @NotNull Map<String, Object> params);

    /**
     * 接受挑战赛邀请
     */
    @POST("/room-server/api/v1/room/battle/acceptInvite")
    @NotNull
    Observable<NONE> acceptBattleInvite(@Body @NotNull Map<String, Object> params);

    /**
     * 数字炸弹设置数字
     */
    @POST("/room-server/api/v1/room/bombNumber/setNumber")
    @NotNull
    Observable<NONE> setBombNumber(@Body @NotNull Map<String, Object> params);


    /**
     * 获取抢麦歌单列表
     */
    @GET("/room-server/api/v3/room/playMode/solteZa/albumList")
    @NotNull
    Observable<ResultListModel<SolteZaSongMenu>> getSolteZaAlbumList();

    /**
     * 申请合唱
     */
    @POST("/room-server/api/v1/chorus/applyDuet")
    @NotNull
    Observable<NONE> applyChorusDuet(@Body @NotNull Map<String, Object> params);

    /**
     * 切换房间礼物效果展示设置
     */
    @POST("/room-server/api/v3/room/room/updateGiftEffectDisplaySetting")
    @NotNull
    Observable<NONE> updateGiftEffectDisplaySetting(@Body @NotNull Map<String, Object> params);

    /**
     * 开启对手麦
     */
    @POST("/room-server/api/v1/room/pk/openRivalMic")
    @NotNull
    Observable<NONE> openPkRivalMic(@Body @NotNull Map<String, Object> params);

    /**
     * 抢麦加入
     */
    @POST("/room-server/api/v3/room/playMode/solteZa/join")
    @NotNull
    Observable<NONE> joinSolteZa(@Body @NotNull Map<String, Object> params);

    /**
     * 取消订阅pk
     */
    @POST("/room-server/api/v1/room/pk/unsubscribe")
    @NotNull
    Observable<NONE> unsubscribePk(@Body @NotNull Map<String, Object> params);

    /**
     * 升级信物
     */
    @POST("/room-server/api/v1/room/pai/upgradeKeepsake")
    @NotNull
    Observable<NONE> upgradePaiKeepsake(@Body @NotNull Map<String, Object> params);

    /**
     * 放映模式播放上一个
     */
    @POST("/room-server/api/v3/room/screening/album/play/prev")
    @NotNull
    Observable<NONE> playPrevScreeningAlbum(@Body @NotNull Map<String, Object> params);

    /**
     * 获取云游戏控制面板配置
     */
    @GET("/room-server/api/v1/room/cloud/game/getPanelConfig")
    @NotNull
    Observable<CloudGameOperationPanelResponse> getZennoRioPanelConfig(@Query("roomId") @NotNull String roomId,
                                                                        @Query("roundUuid") @NotNull String roundUuid,
                                                                        @Query("panelVersion") @NotNull String panelVersion);

    /**
     * 获取关注状态
     */
    @POST("/room-server/api/v3/room/user/getRelationStatus")
    @NotNull
    Observable<RoomUserFollowStatusResponse> getRelationStatus(@Body @NotNull Map<String, Object> params);

    /**
     * 发送评论
     */
    @POST("/room-server/api/v3/room/action/comment")
    @NotNull
    Observable<CommentGameResult> commentAction(@QueryMap @NotNull Map<String, String> eventMap,
                                                @Body @NotNull Map<String, Object> params);

    /**
     * 获取放映模式的影片列表
     */
    @GET("/room-server/api/v3/room/screening/albums")
    @NotNull
    Observable<KtvScreeningListInfoResponse> getScreeningAlbums(@Query("roomId") @NotNull String roomId,
                                                                @Query("cursor") @NotNull String cursor);

    /**
     * 你画我猜-上传图片
     */
    @POST("/room-server/api/v1/room/dranenex/pic/upload")
    @NotNull
    Observable<NONE> uploadDranenexPic(@Body @NotNull Map<String, Object> params);

    /**
     * 创建房间
     */
    @POST("/room-server/api/v3/room/room/createPublicRoom")
    @NotNull
    Observable<CreateRoomInfo> createPublicRoom(@Body @NotNull CreateRoomParams params);

    /**
     * 修改房间音质
     */
    @POST("/room-server/api/v3/room/manage/setSoundQuality")
    @NotNull
    Observable<NONE> setSoundQuality(@Body @NotNull Map<String, Object> params);

    /**
     * 放映模式开始放映
     */
    @POST("/room-server/api/v3/room/screening/album/startPlay")
    @NotNull
    Observable<NONE> startScreeningAlbum(@Body @NotNull Map<String, Object> params);

    /**
     * 获取房间乐队榜单
     */
    @GET("/room-server/api/v3/room/board/bandBoard")
    @NotNull
    Observable<RoomRankInfoResponse> getBandBoard(@Query("boardType") int boardType,
                                                  @Query("cursor") @Nullable String cursor);


    /**
     * 结束团队投票
     */
    @POST("/room-server/api/v1/teamVote/finish")
    @NotNull
    Observable<NONE> finishTeamVote(@Body @NotNull Map<String, Object> params);

    /**
     * 获取多人pk礼物榜
     */
    @GET("/room-server/api/v1/room/multi/pk/giftBoard")
    @NotNull
    Observable<LiveMultiPkRankInfoResponse> getMultiPkGiftBoard(@Query("pkId") @NotNull String pkId,
                                                                @Query("sessionId") @NotNull String sessionId,
                                                                @Query("roomCreatorId") @NotNull String roomCreatorId);

    /**
     * 陪伴相关操作
     */
    @POST("/hey-server/api/v1/companion/{path}")
    @NotNull
    Observable<NONE> postCompanionAction(@Path("path") @NotNull String path,
                                         @Body @NotNull Map<String, Object> params);

    /**
     * 获取房间的管理列表
     */
    @GET("/room-server/api/v3/room/room/getAdmins")
    @NotNull
    Observable<RoomManagerListResponse> getRoomAdmins(@Query("roomId") @NotNull String roomId);

    /**
     * 同意再次开始
     */
    @POST("/room-server/api/v1/room/battle/acceptAgain")
    @NotNull
    Observable<NONE> acceptBattleAgain(@Body @NotNull Map<String, Object> params);


    /**
     * 谁是卧底结束
     */
    @POST("/room-server/api/v1/room/undercover/finishSession")
    @NotNull
    Observable<NONE> finishUndercoverSession(@Body @NotNull Map<String, Object> params);

    /**
     * 游戏结束
     */
    @POST("/room-server/api/v1/room/entertainment/stopGame")
    @NotNull
    Observable<NONE> stopEntertainmentGame(@Body @NotNull Map<String, Object> params);

    /**
     * 切歌
     */
    @POST("/room-server/api/v3/room/playlist/playNext")
    @NotNull
    Observable<RoomInfo.RoomPlayingInfo> playNextPlaylist(@Body @NotNull Map<String, Object> params);

    /**
     * 相亲换座
     */
    @POST("/room-server/api/v1/room/evvaNix/changeSeat")
    @NotNull
    Observable<NONE> changeEvvaNixSeat(@Body @NotNull Map<String, Object> params);

    /**
     * 开始
     */
    @POST("/room-server/api/v1/room/undercover/start")
    @NotNull
    Observable<NONE> startUndercover(@Body @NotNull Map<String, Object> params);

    /**
     * 获取挑战赛匹配列表
     */
    @GET("/room-server/api/v1/room/battle/recoUsers")
    @NotNull
    Observable<RalraVexCreateInfoResponse> getBattleRecoUsers(@Query("cursor") @NotNull String cursor,
                                                                @Query("roomId") @NotNull String roomId);


    /**
     * 队伍礼物榜
     */
    @GET("/room-server/api/v1/room/pk/giftBoard")
    @NotNull
    Observable<PrileTecRankInfoResponse> getPkGiftBoard(@Query("roomId") @Nullable String roomId,
                                                      @Query("pkId") @Nullable String pkId);

    /**
     * 获取云游戏列表
     */
    @GET("/room-server/api/v1/room/cloud/game/getGameList")
    @NotNull
    Observable<CloudGameListResponse> getZennoRioList(@Query("roomId") @Nullable String roomId);

    /**
     * 接受挑战赛加时
     */
    @POST("/room-server/api/v1/room/battle/acceptAddTime")
    @NotNull
    Observable<NONE> acceptBattleAddTime(@Body @NotNull Map<String, Object> params);

    /**
     * 按场景随机房间
     */
    @GET("/room-server/api/v3/room/room/randomRoom")
    @NotNull
    Observable<SimpleIxreNixInfo> getRandomRoomByScene(@Query("scene") int scene);

    /**
     * 获取粉丝团成员列表
     */
    @GET("/room-server/api/v1/lorderio/listMembers")
    @NotNull
    Observable<FansListResponse> listLordeRioMembers(@Query("roomId") @Nullable String roomId,
                                                    @Query("tab") @Nullable String tab,
                                                    @Query("cursor") @Nullable String cursor);

    /**
     * 获取相亲指引信息
     */
    @GET("/room-server/api/v1/room/evvaNix/guide/info")
    @NotNull
    Observable<EvvaNixGuideInfo> getEvvaNixGuideInfo(@Query("roomId") @Nullable String roomId);

    /**
     * 获取用户连胜信息
     */
    @GET("/room-server/api/v1/room/pk/getConsecutiveWins")
    @NotNull
    Observable<KtvPkWinStreakListResponse> getConsecutiveWins(@Query("userId") @NotNull String userId,
                                                              @Query("cursor") @NotNull String cursor);

    /**
     * 离开房间
     */
    @POST("/room-server/api/v3/room/cmd/leaveRoom")
    @NotNull
    Observable<NONE> leaveRoomCmd(@Body @NotNull Map<String, String> params);

    /**
     * 更新粉丝团属性
     */
    @POST("/room-server/api/v1/lorderio/updateClub")
    @NotNull
    Observable<NONE> updateLordeRio(@Body @NotNull Map<String, String> params);

    /**
     * 停止投票
     */
    @POST("/room-server/api/v3/room/vote/stop")
    @NotNull
    Observable<NONE> stopVote(@Body @NotNull Map<String, Object> params);

    /**
     * 拒绝对手挑战赛加时申请
     */
    @POST("/room-server/api/v1/room/battle/rejectAddTime")
    @NotNull
    Observable<NONE> rejectBattleAddTime(@Body @NotNull Map<String, Object> params);

    /**
     * 获取榜单信息
     */
    @GET("/room-server/api/v3/room/{action}/{path}")
    @NotNull
    Observable<GalvoVioInfoResponse> getRoomActionBoard(@Path("action") @NotNull String action,
                                                        @Path("path") @NotNull String path,
                                                        @Query("roomId") @Nullable String roomId,
                                                        @Query("cursor") @Nullable String cursor);

    /**
     * 上报抢麦得分
     */
    @POST("/room-server/api/v3/room/playMode/solteZa/score/report")
    @NotNull
    Observable<NONE> reportSolteZaScore(@Body @NotNull Map<String, Object> params);

    /**
     * 取消投票
     */
    @POST("/room-server/api/v3/room/vote/cancel")
    @NotNull
    Observable<NONE> cancelVote(@Body @NotNull Map<String, Object> params);

    /**
     * 转赠投票券
     */
    @POST("/room-server/api/v3/room/vote/transfer")
    @NotNull
    Observable<UserTicketInfoResponse> transferTicket(@Body @NotNull Map<String, Object> params);

    /**
     * 接受PK推荐
     */
    @POST("/room-server/api/v1/room/pk/acceptRecommend")
    @NotNull
    Observable<NONE> acceptPkRecommend(@Body @NotNull Map<String, Object> params);

    /**
     * 提醒PK
     */
    @POST("/room-server/api/v1/room/pk/remind")
    @NotNull
    Observable<NONE> remindPk(@Body @NotNull Map<String, Object> params);

    /**
     * 答谢送礼用户
     */
    @POST("/room-server/api/v3/room/gift/thanks")
    @NotNull
    Observable<NONE> sendThanks(@Body @NotNull Map<String, Object> params);
}
