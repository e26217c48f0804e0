/*
 * Builds a fixed lookup table that tells greenrobot EventBus which methods of each subscriber
 * class receive which event types, so registration need not scan those classes for annotated
 * methods. The static initializer runs once, when the class is initialized, and passes one
 * SimpleSubscriberInfo per subscriber class to putIndex, which stores it in the shared
 * subscriberInfos map keyed by that class. EventBus later calls getSubscriberInfo with a
 * subscriber's class and gets its entry back, or null when the class has none. Each entry names a
 * method, its single event parameter type and a thread mode, and a few also set priority 0 and the
 * sticky flag.
 */
package room.events;

import app.room.message.RoomMessageViewModel;

import app.ixrenix.IxreNixViewModel;

import com.zalmevik.component.component.gift.event.GiftThanksFinishEvent;
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent;
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent;
import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent;
import com.zalmevik.feature.api.ktv.event.ItemCardRoomCloseEvent;
import com.zalmevik.feature.apis.common.model.WebViewCloseGameEvent;
import com.zalmevik.feature.apis.common.model.WebViewKeycodeEvent;
import com.zalmevik.feature.apis.common.model.WebViewOpenGameEvent;
import com.zalmevik.framework.common.model.event.KlinkConnectStateEvent;
import com.kwai.hisense.framework.model.event.NetWorkEvent;
import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent;
import com.zalmevik.framework.common.model.gift.PaymentSuccessEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent;
import com.zalmevik.framework.common.tools.media.VolumeAdjustEvent;
import com.zalmevik.framework.common.tools.media.event.SoundCardUsbStateChangeEvent;
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent;
import com.kwai.hisense.live.component.zennorio.ZennoRioRtcManager;
import com.kwai.hisense.live.component.controller.impl.arya.AryaIRtcManager;
import com.kwai.hisense.live.component.controller.impl.arya.qos.NewAryaQosInfo;
import com.kwai.hisense.live.component.room.handler.ZennoRioPartHandler;
import com.kwai.hisense.live.component.room.handler.ZennoRioV2PartHandler;
import com.kwai.hisense.live.component.room.handler.MediaRelayController;
import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.component.room.RoomStayTracker;
import com.kwai.hisense.live.data.model.CheckHidePandoraTipsEvent;
import com.kwai.hisense.live.data.model.CheckIfNeedClearQueueEvent;
import com.kwai.hisense.live.data.model.CheckRelationDialogEvent;
import com.kwai.hisense.live.data.model.KrnApplyForWheatEvent;
import com.kwai.hisense.live.data.model.KrnFocusCommentInputEvent;
import com.kwai.hisense.live.data.model.message.AcceptApplyMessageModel;
import com.kwai.hisense.live.data.model.message.AcceptInviteMessageModel;
import com.kwai.hisense.live.data.model.message.AcceptPseudoSingerOpenMicMessageModel;
import com.kwai.hisense.live.data.model.message.AddAdminMessageModel;
import com.kwai.hisense.live.data.model.message.AdjustUserVolumeMessageModel;
import com.kwai.hisense.live.data.model.message.AntiFraudSafetyPopupFromJoinRoomEvent;
import com.kwai.hisense.live.data.model.message.ApplyCountMessageModel;
import com.kwai.hisense.live.data.model.message.ApplyToChoristMessageModel;
import com.kwai.hisense.live.data.model.message.ApplyToSingerMessageModel;
import com.kwai.hisense.live.data.model.message.AuctionInfoMessageModel;
import com.kwai.hisense.live.data.model.message.BatchValbeTecMessageModel;
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel;
import com.kwai.hisense.live.data.model.message.EvvaNixInfoMessageModel;
import com.kwai.hisense.live.data.model.message.BoardRankUpdateMessageModel;
import com.kwai.hisense.live.data.model.message.BottomBannerInfoMessageModel;
import com.kwai.hisense.live.data.model.message.ChorusInfoMessageModel;
import com.kwai.hisense.live.data.model.message.CloseMicMessageModel;
import com.kwai.hisense.live.data.model.message.CloseRoomMessageModel;
import com.kwai.hisense.live.data.model.message.ZennoRioUpdateInfoMessageModel;
import com.kwai.hisense.live.data.model.message.CommentMessageModel;
import com.kwai.hisense.live.data.model.message.CommentMessageRemindModel;
import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel;
import com.kwai.hisense.live.data.model.message.SelleNixInviteMessageModel;
import com.kwai.hisense.live.data.model.message.SelleNixJoinMessageModel;
import com.kwai.hisense.live.data.model.message.SelleNixQuitMessageModel;
import com.kwai.hisense.live.data.model.message.SelleNixUpgradeMessageModel;
import com.kwai.hisense.live.data.model.message.LordeRioInviteMessageModel;
import com.kwai.hisense.live.data.model.message.LordeRioJoinMessageModel;
import com.kwai.hisense.live.data.model.message.LordeRioQuitMessageModel;
import com.kwai.hisense.live.data.model.message.LordeRioUpgradeMessageModel;
import com.kwai.hisense.live.data.model.message.FinishSingMessageModel;
import com.kwai.hisense.live.data.model.message.FollowRemindMessageModel;
import com.kwai.hisense.live.data.model.message.ForceStopGameMessageModel;
import com.kwai.hisense.live.data.model.message.GameMatchRoomModel;
import com.kwai.hisense.live.data.model.message.ZalvaDexMessageModel;
import com.kwai.hisense.live.data.model.message.SolteZaResultMessageModel;
import com.kwai.hisense.live.data.model.message.GuessGameMessageModel;
import com.kwai.hisense.live.data.model.message.GuessSongResultMessageModel;
import com.kwai.hisense.live.data.model.message.GuestListMessageModel;
import com.kwai.hisense.live.data.model.message.RalraVexInviteMessageModel;
import com.kwai.hisense.live.data.model.message.RalraVexInviteRespMessageModel;
import com.kwai.hisense.live.data.model.message.HotRankUpdateMessageModel;
import com.kwai.hisense.live.data.model.message.InterestGameMessageModel;
import com.kwai.hisense.live.data.model.message.InvitePseudoSingerOpenMicMessageModel;
import com.kwai.hisense.live.data.model.message.InviteToSingerMessageModel;
import com.kwai.hisense.live.data.model.message.JoinChorusMessageModel;
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel;
import com.kwai.hisense.live.data.model.message.KaraokeRoomInfoMessageModel;
import com.kwai.hisense.live.data.model.message.KickOffMessageModel;
import com.kwai.hisense.live.data.model.message.KtvIntimatePkDetailModel;
import com.kwai.hisense.live.data.model.message.KtvLuckyBagInfoMessageModel;
import com.kwai.hisense.live.data.model.message.KtvMultiRedBagInfoMessageModel;
import com.kwai.hisense.live.data.model.message.KtvRedBagInfoMessageModel;
import com.kwai.hisense.live.data.model.message.IxreNixBattleAddTimeMessageModel;
import com.kwai.hisense.live.data.model.message.IxreNixBattleAddTimeResponseMessageModel;
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel;
import com.kwai.hisense.live.data.model.message.IxreNixBattleQuitApplyMessageModel;
import com.kwai.hisense.live.data.model.message.IxreNixBattleQuitResponseMessageModel;
import com.kwai.hisense.live.data.model.message.LeaveRoomMessageModel;
import com.kwai.hisense.live.data.model.message.LiveActiveSpeakersMessageModel;
import com.kwai.hisense.live.data.model.message.LiveMultiPkInfoMessageModel;
import com.kwai.hisense.live.data.model.message.LiveMusicModeModel;
import com.kwai.hisense.live.data.model.message.PrileTecCloseMessageModel;
import com.kwai.hisense.live.data.model.message.PrileTecInfoMessageModel;
import com.kwai.hisense.live.data.model.message.PrileTecInviteMessageModel;
import com.kwai.hisense.live.data.model.message.PrileTecRejectMessageModel;
import com.kwai.hisense.live.data.model.message.LivePlayingInfoModel;
import com.kwai.hisense.live.data.model.message.LiveStreamInfoMessageModel;
import com.kwai.hisense.live.data.model.message.LuckBoxBuffInfoMessageModel;
import com.kwai.hisense.live.data.model.message.MultiPrileTecInviteMessageModel;
import com.kwai.hisense.live.data.model.message.MultiPrileTecRejectMessageModel;
import com.kwai.hisense.live.data.model.message.NextBoxCommentMessageModel;
import com.kwai.hisense.live.data.model.message.OpenCloseScreenModel;
import com.kwai.hisense.live.data.model.message.OpenMicMessageModel;
import com.kwai.hisense.live.data.model.message.PandoraCRTMessageModel;
import com.kwai.hisense.live.data.model.message.ValbeTecMessageModel;
import com.kwai.hisense.live.data.model.message.ValbeTecListMessageModel;
import com.kwai.hisense.live.data.model.message.PickMusicsCountMessageModel;
import com.kwai.hisense.live.data.model.message.CybeVioInfoModel;
import com.kwai.hisense.live.data.model.message.DranenexCmtModel;
import com.kwai.hisense.live.data.model.message.DranenexResultMessageModel;
import com.kwai.hisense.live.data.model.message.PinTopMusicMessageModel;
import com.kwai.hisense.live.data.model.message.QuitChorusMessageModel;
import com.kwai.hisense.live.data.model.message.QuitSingerMessageModel;
import com.kwai.hisense.live.data.model.message.RefreshUserMessageModel;
import com.kwai.hisense.live.data.model.message.RejectApplyMessageModel;
import com.kwai.hisense.live.data.model.message.RejectInviteMessageModel;
import com.kwai.hisense.live.data.model.message.RejectPseudoSingerOpenMicMessageModel;
import com.kwai.hisense.live.data.model.message.RemoveAdminMessageModel;
import com.kwai.hisense.live.data.model.message.RemoveSingerMessageModel;
import com.kwai.hisense.live.data.model.message.RoomAuctionSuccessMessageModel;
import com.kwai.hisense.live.data.model.message.RoomEvvaNixInviteMessageModel;
import com.kwai.hisense.live.data.model.message.RoomEvvaNixRejectMessageModel;
import com.kwai.hisense.live.data.model.message.RoomEvvaNixRelationMessageModel;
import com.kwai.hisense.live.data.model.message.RoomFansRankInfoModel;
import com.kwai.hisense.live.data.model.message.RoomFollowGuideMessageModel;
import com.kwai.hisense.live.data.model.message.RoomGiftBoardTopUserModel;
import com.kwai.hisense.live.data.model.message.RoomInfoMessageModel;
import com.kwai.hisense.live.data.model.message.RoomInfoMockMessageModel;
import com.kwai.hisense.live.data.model.message.RoomIntimateSuccessMessageModel;
import com.kwai.hisense.live.data.model.message.RoomJoinChannelFailedModel;
import com.kwai.hisense.live.data.model.message.RoomLevelInfoMessageModel;
import com.kwai.hisense.live.data.model.message.RoomLevelUpMessageModel;
import com.kwai.hisense.live.data.model.message.RoomManagerIdListMessageModel;
import com.kwai.hisense.live.data.model.message.RoomPlayModeMessageModel;
import com.kwai.hisense.live.data.model.message.RoomSceneMessageModel;
import com.kwai.hisense.live.data.model.message.RoomTeamPkInfoMessageModel;
import com.kwai.hisense.live.data.model.message.RoomUserCountMessageModel;
import com.kwai.hisense.live.data.model.message.RoomVoteMessageModel;
import com.kwai.hisense.live.data.model.message.RoomVoteV2MessageModel;
import com.kwai.hisense.live.data.model.message.SaveDraftMessageModel;
import com.kwai.hisense.live.data.model.message.ScreeningInfoMessageModel;
import com.kwai.hisense.live.data.model.message.SendPropsMsgModel;
import com.kwai.hisense.live.data.model.message.SendPropsStatusUpdateMsgModel;
import com.kwai.hisense.live.data.model.message.SingingMessageModel;
import com.kwai.hisense.live.data.model.message.SuperGiftFromJoinRoomEvent;
import com.kwai.hisense.live.data.model.message.SwitchOriginSingMessageModel;
import com.kwai.hisense.live.data.model.message.SystemMessageModel;
import com.kwai.hisense.live.data.model.message.UnpickMusicMessageModel;
import com.kwai.hisense.live.data.model.message.UnreadMsgMessageModel;
import com.kwai.hisense.live.data.model.message.UserFollowStatusMessageModel;
import com.kwai.hisense.live.data.model.message.UserImageCmtMessageModel;
import com.kwai.hisense.live.data.model.message.WishlistInfoMessageModel;
import com.kwai.hisense.live.module.room.action.ui.BottomActionBaseFragment;
import com.kwai.hisense.live.module.room.action.ui.BottomActionContainerFragment;
import com.kwai.hisense.live.module.room.action.ui.BottomActionFragment;
import com.kwai.hisense.live.module.room.activity.redpackage.ui.KtvRedPacketListDialogFragment;
import com.kwai.hisense.live.module.room.peltetix.model.PelteTixFloatNotifyMessageModel;
import com.kwai.hisense.live.module.room.comment.list.ui.RoomCommentListFragment;
import com.kwai.hisense.live.module.room.comment.send.event.MessageSendSuccessEvent;
import com.kwai.hisense.live.module.room.fenrevik.common.model.JoinClubEvent;
import com.kwai.hisense.live.module.room.gift.codex.event.OpenCodexGiftEvent;
import com.kwai.hisense.live.module.room.gift.codex.ui.AlvoTraDetailActivity;
import com.kwai.hisense.live.module.room.gift.codex.ui.AlvoTraOverviewActivity;
import com.kwai.hisense.live.module.room.gift.dorsanex.ui.DorsaNexFragment;
import com.kwai.hisense.live.module.room.gift.dorsanex.ui.DorsaNexTabFragment;
import com.kwai.hisense.live.module.room.gift.rankinglist.ui.LiveGalvoVioListFragment;
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment;
import com.kwai.hisense.live.module.room.gift.swap.event.ZalvaDexUserSelectedEvent;
import com.kwai.hisense.live.module.room.gift.swap.ui.ExchangeGiftUserSelectFragment;
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment;
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ChooseSongViewModel;
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ValbeTecViewModel;
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.LoadMusicResourceHelper;
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel;
import com.kwai.hisense.live.module.room.ktv.sing.ui.LiveRoomSingInfoFragment;
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel;
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel;
import com.kwai.hisense.live.module.room.ktv.tune.ui.LiveMusicOptionDialog;
import com.kwai.hisense.live.module.room.priletec.v1.event.PkFirstGiftTaskEvent;
import com.kwai.hisense.live.module.room.priletec.v1.model.LiveMultiPkActionApplyUpdateEvent;
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCancelInviteEvent;
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent;
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecStartMatchEvent;
import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecFragment;
import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecRankListFragment;
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkPartnerVoteEndEvent;
import com.kwai.hisense.live.module.room.priletec.v2.ui.KtvPrileTecV2ParticipatorDialog;
import com.kwai.hisense.live.module.room.priletec.v2.ui.PrileTec2V2Fragment;
import com.kwai.hisense.live.module.room.priletec.v2.ui.PrileTecReceiveInviteDialog;
import com.kwai.hisense.live.module.room.main.ui.IxreNixDebugFragment;
import com.kwai.hisense.live.module.room.main.ui.LiveRoomFragment;
import com.kwai.hisense.live.module.room.paymusic.model.SingOrderMessageModel;
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionAppliedEvent;
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionJoinedEvent;
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionRelationPayEvent;
import com.kwai.hisense.live.module.room.playmode.evvanix.ui.EvvaNixBindRelationInviteDialog;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameStatusEvent;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.StopLivePlayerEvent;
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController;
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioGiftViewModel;
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.LivePullStreamViewModel;
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.KtvRalraVexAddTimeDialog;
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.RalraVexInviteDialog;
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.RalraVexProtocolDialog;
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.KtvRalraVexInviteFragment;
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.KtvRalraVexQuitApplyDialog;
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameInfo;
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GameStateChangeEvent;
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GraffitiPanelStateEvent;
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GuessSongAnswerRightEvent;
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.DranenexAnswerRightEvent;
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGamePartView;
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.viewmodel.DranenexGameViewModel;
import com.kwai.hisense.live.module.room.playmode.intimate.ui.KtvIntimatePkFragment;
import com.kwai.hisense.live.module.room.playmode.livestream.model.PullStreamScreenPositionChangedEvent;
import com.kwai.hisense.live.module.room.playmode.livestream.model.PullStreamVideoHeightChangedEvent;
import com.kwai.hisense.live.module.room.playmode.livestream.ui.OfficialPullStreamFragment;
import com.kwai.hisense.live.module.room.playmode.livestream.ui.OfficialStreamScreenFragment;
import com.kwai.hisense.live.module.room.rank.ui.IxreNixRankListFragment;
import com.kwai.hisense.live.module.room.rank.ui.LiveRoomRankListFragment;
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import undercover.game.UndercoverGameViewModel;

import java.util.HashMap;
import java.util.Map;

import app.room.gamecard.GameMatchViewModel;

import download.callback.SingScorePanelViewModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import app.ktv.screening.ScreeningViewModel;
import app.ktv.screening.WaynePlayerController;

import app.ralravex.RalraVexViewModel;
import app.ralravex.RalraVexViewModel2;
import app.ralravex.KtvBattleViewModel;

import cybevio.viewmodel.CybeVioViewModel;

import ktv.peltetix.bubble.PelteTixFloatViewModel;

import app.auction.keepsake.AuctionViewModel;

import app.priletec.PrileTecMatchViewModel;
import app.priletec.PrileTecViewModel2;

import app.live.pk.PrileTecInviteViewModel;
import app.live.pk.PrileTecViewModel;

import room.playmode.interest.InterestGameViewModel;

import wishlist.WishlistSelectViewModel;

import app.live.krn.RoomActivityManageViewModel;
import app.live.krn.RoomSideGuideViewModel;

import ktv.room.card.RoomCardTracker;

import room.banner.BottomBannerViewModel;

import app.recharge.DiamondChargeViewModel;
import app.recharge.RebateViewModel;

import evvanix.guide.EvvaNixViewModel;

import app.gift.queue.GiftShowQueue;

import im.gift.SendGiftWithResult;

import com.kwai.hisense.live.module.room.playmode.cloudgame.model.DoubleTapJoinTeamEvent;

import app.pk.viewmodel.TeamPkViewModel;

import ktv.chorus.apply.ChorusRemoveApplyUser;

import app.room.viewmodel.RoomInfoViewModel;


import live.intimatepk.IntimatePkViewModel;

import musicgame.viewmodel.GuessSongGameMainViewModel;

import app.live.seat.KtvSeatViewModel;

/** EventBus subscriber index: maps each subscriber class to its subscriber methods. */
public class EventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class, so a subclass gets nothing from its parent's key and is
     * looked up under its own. The map is filled during static initialization, which the JVM
     * finishes before any other thread can use the class, so getSubscriberInfo sees every entry
     * the initializer added. HashMap.put replaces the value on a repeated key, so a second entry
     * for the same class would discard the first one.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<Class<?>, SubscriberInfo>();

    static {

        // Two names are each used twice: onEventMainThread for GuestListMessageModel and
        // RejectApplyMessageModel, and onApplyToSinger for ApplyCountMessageModel and
        // PickMusicsCountMessageModel. Lookup is by name plus exact parameter type, so the class
        // must declare, for example, both onApplyToSinger(ApplyCountMessageModel) and
        // onApplyToSinger(PickMusicsCountMessageModel). The true after the class is the
        // shouldCheckSuperclass argument of SimpleSubscriberInfo, and every entry below passes the
        // same value. MAIN means a post from a background thread is queued to the main thread, not
        // run inside post().
        putIndex(new SimpleSubscriberInfo(IxreNixViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", GuestListMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApplyToSinger", ApplyCountMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApplyToSinger", PickMusicsCountMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RejectApplyMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onPaymentSuccess", PaymentSuccessEvent.class, ThreadMode.MAIN),
                }));

        // FollowEvent is listed for ten classes in this index, split between the names
        // onFollowSucceed and onMsgUserFollowed. One post calls the handler of every registered
        // instance of each of those classes, so this fragment's handler runs alongside whichever
        // other FollowEvent listeners are registered at that moment.
        putIndex(new SimpleSubscriberInfo(LiveRoomRankListFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
                }));

        // Same single FollowEvent entry as LiveRoomRankListFragment, but under its own key.
        // SimpleSubscriberInfo resolves each entry with getDeclaredMethod on the keyed class, so
        // this fragment must itself declare onFollowSucceed(FollowEvent) rather than rely on one
        // inherited from a superclass.
        putIndex(new SimpleSubscriberInfo(LiveGalvoVioListFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
                }));

        // PrileTecInfoMessageModel is also handled by MediaRelayController. With both registered,
        // a post calls each once. Among handlers of equal priority, EventBus calls them in the
        // order the objects registered, not in the order of the entries in this index.
        putIndex(new SimpleSubscriberInfo(PrileTecViewModel2.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", PrileTecInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // The first entry gives no ThreadMode, so it defaults to POSTING: onEvent runs on whatever
        // thread posted RalraVexInviteRespMessageModel, before post() returns. The second entry
        // is delivered on the main thread instead.
        putIndex(new SimpleSubscriberInfo(KtvRalraVexQuitApplyDialog.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", RalraVexInviteRespMessageModel.class),
                        new SubscriberMethodInfo("onPkRunning", PrileTecRunningEvent.class, ThreadMode.MAIN),
                }));

        // ZennoRioController also subscribes to ZennoRioUpdateInfoMessageModel. Each registered
        // instance of both classes gets its own call for every post.
        putIndex(new SimpleSubscriberInfo(ZennoRioV2PartHandler.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", ZennoRioUpdateInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // onPrileTecInvite is listed for two unrelated event types, so the class must declare one
        // overload per type. A single method with a common supertype would not match the lookup.
        putIndex(new SimpleSubscriberInfo(PrileTecMatchViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onPrileTecInvite", PrileTecRejectMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onPrileTecInvite", PrileTecCancelInviteEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEvent", PrileTecStartMatchEvent.class, ThreadMode.MAIN),
                }));

        // The only entry for PullStreamVideoHeightChangedEvent. OfficialPullStreamFragment uses
        // the same method name onVideoHeightChanged for PullStreamScreenPositionChangedEvent.
        // Matching is by parameter type, so neither fragment receives the other's event.
        putIndex(new SimpleSubscriberInfo(OfficialStreamScreenFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onVideoHeightChanged", PullStreamVideoHeightChangedEvent.class, ThreadMode.MAIN),
                }));

        // No other class in this index lists ItemCardRoomCloseEvent. If no RoomCardTracker is
        // registered when it is posted, EventBus finds no subscriber for it and, under its default
        // settings, posts a NoSubscriberEvent in its place.
        putIndex(new SimpleSubscriberInfo(RoomCardTracker.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", ItemCardRoomCloseEvent.class, ThreadMode.MAIN),
                }));

        // RoomStayTracker, ZennoRioController and IxreNixManager also listen for the foreground
        // and background events. Each is called independently.
        putIndex(new SimpleSubscriberInfo(ZennoRioPartHandler.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onToForeground", OnForegroundEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onToBackground", OnBackgroundEvent.class, ThreadMode.MAIN),
                }));

        // PrileTecRunningEvent goes to six dialog classes here, all through onPkRunning on the
        // main thread: this v2 dialog, its v1 namesake, KtvPrileTecV2ParticipatorDialog,
        // KtvRalraVexQuitApplyDialog, KtvRalraVexAddTimeDialog and
        // EvvaNixBindRelationInviteDialog. Each one that is registered when the event is posted is
        // called once.
        putIndex(new SimpleSubscriberInfo(PrileTecReceiveInviteDialog.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onPkRunning", PrileTecRunningEvent.class, ThreadMode.MAIN),
                }));

        // GameMatchRoomModel is also listed for IxreNixManager. Both handlers are
        // onEventMainThread on MAIN, so a post made on the main thread runs both before post()
        // returns, while a post from another thread queues both.
        putIndex(new SimpleSubscriberInfo(GameMatchViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", GameMatchRoomModel.class, ThreadMode.MAIN),
                }));

        // All six entries share the name onEventMainThread, so SingViewModel needs six overloads,
        // one per model type. If one overload is removed while its entry stays, registration
        // fails, because a missing method is reported as an EventBusException.
        // SingingMessageModel, FinishSingMessageModel, LiveMusicModeModel and LivePlayingInfoModel
        // are shared with other classes, while SwitchOriginSingMessageModel and
        // OpenCloseScreenModel appear only here.
        putIndex(new SimpleSubscriberInfo(SingViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", SingingMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SwitchOriginSingMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", OpenCloseScreenModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", FinishSingMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LiveMusicModeModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LivePlayingInfoModel.class, ThreadMode.MAIN),
                }));

        // CybeVioInfoModel is also listed for RoomMessageViewModel, which handles it through
        // onReceiveKLinkMessage. Each class's entry names the method as that class declares it, so
        // the two names differ for the same event.
        putIndex(new SimpleSubscriberInfo(CybeVioViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", CybeVioInfoModel.class, ThreadMode.MAIN),
                }));

        // HeadSetChangeEvent is also listed for LiveMusicOptionDialog and ZennoRioRtcManager. Only
        // instances that are currently registered receive it.
        putIndex(new SimpleSubscriberInfo(AryaIRtcManager.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", HeadSetChangeEvent.class, ThreadMode.MAIN),
                }));

        // This uses the two-argument SubscriberMethodInfo, so the thread mode defaults to POSTING,
        // with priority 0 and no sticky flag. onEvent therefore runs on whichever thread posts
        // LoginEvent, which may not be the main thread, and any view work inside it cannot assume
        // the main thread. This is the only LoginEvent entry in the index.
        putIndex(new SimpleSubscriberInfo(ApplyUpMicListFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", LoginEvent.class),
                }));

        // SoundCardUsbStateChangeEvent is shared with BottomActionFragment. Both classes name the
        // handler onOtgCardEvent, but each name is resolved against the declared methods of its
        // own class.
        putIndex(new SimpleSubscriberInfo(LiveRoomSingInfoFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onOtgCardEvent", SoundCardUsbStateChangeEvent.class, ThreadMode.MAIN),
                }));

        // IxreNixBattleInfoMessageModel fans out to six classes. This one, RalraVexViewModel2,
        // KtvBattleViewModel and MediaRelayController take it on the main thread, and
        // RalraVexProtocolDialog and KtvRalraVexInviteFragment take it on the posting thread. When
        // it is posted off the main thread, the two POSTING handlers run inside post() while the
        // MAIN ones are queued, so the order between the two groups is not fixed.
        putIndex(new SimpleSubscriberInfo(RalraVexViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", IxreNixBattleInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // LiveMultiPkPartnerVoteEndEvent and LiveMultiPkActionApplyUpdateEvent are listed only
        // here. When no participator dialog is registered, their posts reach no subscriber. Each
        // entry has its own method name, so the dialog needs no overloads.
        putIndex(new SimpleSubscriberInfo(KtvPrileTecV2ParticipatorDialog.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onPkRunning", PrileTecRunningEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onVoteEnd", LiveMultiPkPartnerVoteEndEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApplyUpdate", LiveMultiPkActionApplyUpdateEvent.class, ThreadMode.MAIN),
                }));

        // SendGiftWithResult is also listed for ZennoRioGiftViewModel, under a different method
        // name there.
        putIndex(new SimpleSubscriberInfo(AuctionViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", AuctionInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", AuctionJoinedEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", AuctionAppliedEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SendGiftWithResult.class, ThreadMode.MAIN),
                }));

        // InterestGameMessageModel is listed for five classes. RemoveSingerMessageModel is listed
        // for three: this one, IxreNixManager and app.ktv.room.IxreNixViewModel. Both handlers
        // here are onEventMainThread overloads that differ only in parameter type.
        putIndex(new SimpleSubscriberInfo(UndercoverGameViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", InterestGameMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RemoveSingerMessageModel.class, ThreadMode.MAIN),
                }));

        // Six onEventMainThread overloads. LordeRioUpgradeMessageModel and
        // SelleNixUpgradeMessageModel also reach IxreNixManager and RoomInfoViewModel, and
        // OpenCodexGiftEvent also reaches the two AlvoTra activities. RoomFollowGuideMessageModel,
        // RoomFansRankInfoModel and LuckBoxBuffInfoMessageModel are listed only here.
        putIndex(new SimpleSubscriberInfo(RoomSideGuideViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", RoomFollowGuideMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LordeRioUpgradeMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SelleNixUpgradeMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomFansRankInfoModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", OpenCodexGiftEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LuckBoxBuffInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // Download progress and download status arrive as two separate event types. The progress
        // event is shared with the chorus LoadMusicResourceHelper, and the status event with both
        // LoadMusicResourceHelper classes. A single status post can therefore call up to three
        // handlers, one per registered class.
        putIndex(new SimpleSubscriberInfo(ChooseSongViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onProgressChanged", DownloadMusicInfoProgressEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onStatusChanged", DownloadMusicInfoEvent.class, ThreadMode.MAIN),
                }));

        // ZalvaDexUserSelectedEvent also goes to ExchangeGiftUserSelectFragment, whose handler is
        // onUserSelected. The same event type is listed under a different method name in each
        // class.
        putIndex(new SimpleSubscriberInfo(LiveGiftShopFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onZalvaDexUserSelected", ZalvaDexUserSelectedEvent.class, ThreadMode.MAIN),
                }));

        // Keyed by the playlist package's LoadMusicResourceHelper. The chorus package's class with
        // the same simple name has a separate entry further down. This one lists only the status
        // event, so progress posts never reach it.
        putIndex(new SimpleSubscriberInfo(LoadMusicResourceHelper.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onStatusChanged", DownloadMusicInfoEvent.class, ThreadMode.MAIN),
                }));

        // StopLivePlayerEvent is shared with WaynePlayerController under the same method name,
        // onStopLivePlayer. LiveStreamInfoMessageModel is listed only here.
        putIndex(new SimpleSubscriberInfo(LivePullStreamViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", LiveStreamInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onStopLivePlayer", StopLivePlayerEvent.class, ThreadMode.MAIN),
                }));

        // SendPropsStatusUpdateMsgModel is also listed for RoomMessageViewModel, and both classes
        // use onReceiveKLinkMessage for it. GiftThanksFinishEvent appears only here.
        putIndex(new SimpleSubscriberInfo(RoomCommentListFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onReceiveKLinkMessage", SendPropsStatusUpdateMsgModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveClickThanksGiftFinish", GiftThanksFinishEvent.class, ThreadMode.MAIN),
                }));

        // Two handler names alternate. onReceiveKLinkMessage takes ValbeTecMessageModel,
        // BatchValbeTecMessageModel and SingingMessageModel, and onEventMainThread takes the other
        // three, so each name-and-type pair must exist as its own declared overload. Every type
        // here except PickMusicsCountMessageModel is also listed for RoomMessageViewModel.
        // PickMusicsCountMessageModel is shared with IxreNixViewModel instead.
        putIndex(new SimpleSubscriberInfo(ValbeTecViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onReceiveKLinkMessage", ValbeTecMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", BatchValbeTecMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", PickMusicsCountMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", SingingMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", UnpickMusicMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", PinTopMusicMessageModel.class, ThreadMode.MAIN),
                }));

        // ZalvaDexMessageModel also reaches RoomMessageViewModel and GiftShowQueue. While building
        // a subscriber's method list, EventBus asks the index about each class in its hierarchy in
        // turn. An entry keyed by this class therefore covers methods declared here even when the
        // registered object is an instance of a subclass.
        putIndex(new SimpleSubscriberInfo(BottomActionBaseFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onZalvaDexRequestForEntryAnimation", ZalvaDexMessageModel.class, ThreadMode.MAIN),
                }));

        // Named in full because the simple name PrileTecReceiveInviteDialog is already taken by the
        // imported v2 class. The two classes are separate map keys, each with its own entry.
        putIndex(new SimpleSubscriberInfo(com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecReceiveInviteDialog.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onPkRunning", PrileTecRunningEvent.class, ThreadMode.MAIN),
                }));

        // Shares SoundCardUsbStateChangeEvent, and the handler name onOtgCardEvent, with
        // LiveRoomSingInfoFragment. Each class must declare its own method.
        putIndex(new SimpleSubscriberInfo(BottomActionFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onOtgCardEvent", SoundCardUsbStateChangeEvent.class, ThreadMode.MAIN),
                }));

        // The only entry for BottomBannerInfoMessageModel. Through this index, the banner message
        // reaches onBannerInfoListMessage and nothing else.
        putIndex(new SimpleSubscriberInfo(BottomBannerViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onBannerInfoListMessage", BottomBannerInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // SingViewModel, TuneOptionViewModel and IxreNixManager are also listed for
        // LiveMusicModeModel and/or LivePlayingInfoModel. Each instance gets its own delivery.
        putIndex(new SimpleSubscriberInfo(RoomPlayMusicViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", LiveMusicModeModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LivePlayingInfoModel.class, ThreadMode.MAIN),
                }));

        // Uses onMsgUserFollowed, the name that PrileTecFragment, PrileTecViewModel and
        // RoomInfoViewModel also use for FollowEvent. The other FollowEvent listeners use
        // onFollowSucceed.
        putIndex(new SimpleSubscriberInfo(RoomUserCardFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onMsgUserFollowed", FollowEvent.class, ThreadMode.MAIN),
                }));

        // JoinRoomMessageModel is also listed for RoomMessageViewModel and app.ktv.room.IxreNixViewModel.
        // All three are called for the same post.
        putIndex(new SimpleSubscriberInfo(RoomStayTracker.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", KlinkConnectStateEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onToForeground", OnForegroundEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onToBackground", OnBackgroundEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", CloudGameStatusEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", JoinRoomMessageModel.class, ThreadMode.MAIN),
                }));

        // PaymentSuccessEvent also reaches IxreNixViewModel, RoomMessageViewModel and
        // RebateViewModel. The method names differ between those classes, and each name must match
        // its own class.
        putIndex(new SimpleSubscriberInfo(DiamondChargeViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onDiamondChanged", DiamondChangeEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onPaySuccess", PaymentSuccessEvent.class, ThreadMode.MAIN),
                }));

        // Named in full because this class is not imported. It has five onEventMainThread
        // overloads. ChorusInfoMessageModel is listed only here. JoinChorusMessageModel is shared
        // with ChorusSingViewModel, QuitChorusMessageModel with IxreNixManager and
        // SingScorePanelViewModel, and GuestListMessageModel and SingingMessageModel with several
        // classes each.
        putIndex(new SimpleSubscriberInfo(com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", GuestListMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", ChorusInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SingingMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", JoinChorusMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", QuitChorusMessageModel.class, ThreadMode.MAIN),
                }));

        // Same pair of entries as KtvRalraVexQuitApplyDialog. onEvent for
        // RalraVexInviteRespMessageModel has no thread mode, so it runs on the posting thread,
        // while onPkRunning runs on the main thread. Because onEvent can run off the main thread,
        // any view update it makes must itself be moved onto the main thread.
        putIndex(new SimpleSubscriberInfo(KtvRalraVexAddTimeDialog.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", RalraVexInviteRespMessageModel.class),
                        new SubscriberMethodInfo("onPkRunning", PrileTecRunningEvent.class, ThreadMode.MAIN),
                }));

        // The largest entry in the index. Most types share the overloaded name
        // onReceiveKLinkMessage and many others share onEventMainThread, so the class must declare
        // a separate overload for every type listed under each name. For example, the
        // SingingMessageModel entry resolves onReceiveKLinkMessage(SingingMessageModel) and no
        // other overload. Every entry is MAIN and none is sticky, so a model posted before this
        // object registers is not replayed to it.
        putIndex(new SimpleSubscriberInfo(RoomMessageViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onReceiveKLinkMessage", JoinRoomMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", CommentMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", GuessGameMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", CybeVioInfoModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", SingingMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", ApplyToSingerMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", BatchSendGiftMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", RoomEvvaNixRelationMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceivePandoraMessage", PandoraCRTMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveUserImageCmtMessage", UserImageCmtMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onPaySuccess", PaymentSuccessEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onIntimateResult", RoomIntimateSuccessMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", ValbeTecMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", BatchValbeTecMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", AcceptInviteMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", FinishSingMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", AcceptApplyMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", SystemMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", CommentMessageRemindModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", UserFollowStatusMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", FollowRemindMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", AddAdminMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", ZalvaDexMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", PinTopMusicMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", UnpickMusicMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomVoteMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SolteZaResultMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", DranenexResultMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", GuessSongResultMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomSceneMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", NextBoxCommentMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", AuctionRelationPayEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomVoteV2MessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LordeRioInviteMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LordeRioJoinMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SelleNixInviteMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SelleNixJoinMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", CommonNotifyMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", SendPropsMsgModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveSaveDraftMessage", SaveDraftMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onAuctionSuccess", RoomAuctionSuccessMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", SendPropsStatusUpdateMsgModel.class, ThreadMode.MAIN),
                }));

        // JoinClubEvent is listed only here. It reaches onJoinClub only while an instance of the
        // dialog is registered, and a post made at any other time is not kept for it.
        putIndex(new SimpleSubscriberInfo(KtvRedPacketListDialogFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onJoinClub", JoinClubEvent.class, ThreadMode.MAIN),
                }));

        // EvvaNixInfoMessageModel is shared with IxreNixManager. The invite and reject models each
        // have their own method name and appear only in this entry.
        putIndex(new SimpleSubscriberInfo(EvvaNixViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", EvvaNixInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEvvaNixInvite", RoomEvvaNixInviteMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEvvaNixReject", RoomEvvaNixRejectMessageModel.class, ThreadMode.MAIN),
                }));

        // AlvoTraDetailActivity and RoomSideGuideViewModel are also listed for
        // OpenCodexGiftEvent.
        putIndex(new SimpleSubscriberInfo(AlvoTraOverviewActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventOpenCodexGift", OpenCodexGiftEvent.class, ThreadMode.MAIN),
                }));

        // The method name is onVideoHeightChanged, but the parameter type is
        // PullStreamScreenPositionChangedEvent. getDeclaredMethod looks up that exact signature,
        // so registration succeeds only if the fragment's handler takes this type.
        putIndex(new SimpleSubscriberInfo(OfficialPullStreamFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onVideoHeightChanged", PullStreamScreenPositionChangedEvent.class, ThreadMode.MAIN),
                }));

        // ScreeningInfoMessageModel also goes to WaynePlayerController. Both handlers are
        // onEventMainThread and run on the main thread for each post.
        putIndex(new SimpleSubscriberInfo(ScreeningViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", ScreeningInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // PkFirstGiftTaskEvent also reaches PrileTec2V2Fragment through a method with the same name.
        putIndex(new SimpleSubscriberInfo(PrileTecFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onMsgUserFollowed", FollowEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onPkStageChange", PkFirstGiftTaskEvent.class, ThreadMode.MAIN),
                }));

        // No ThreadMode is given, so onEvent runs on the thread that posts
        // RalraVexInviteRespMessageModel.
        putIndex(new SimpleSubscriberInfo(RalraVexInviteDialog.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", RalraVexInviteRespMessageModel.class),
                }));

        // NetWorkEvent is also listed for IxreNixManager.
        putIndex(new SimpleSubscriberInfo(DranenexGameViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", InterestGameMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onDranenexCmt", DranenexCmtModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", NetWorkEvent.class, ThreadMode.MAIN),
                }));

        // PandoraCRTMessageModel is also delivered to RoomMessageViewModel, through a method with
        // the same name, onReceivePandoraMessage. The three other types are listed only here.
        putIndex(new SimpleSubscriberInfo(BottomActionContainerFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onReceivePandoraMessage", PandoraCRTMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onHidePandoraTips", CheckHidePandoraTipsEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onKrnApplyForWheat", KrnApplyForWheatEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onKrnFocusCommentInput", KrnFocusCommentInputEvent.class, ThreadMode.MAIN),
                }));

        // Three WebView event types share the name onWebViewKeycode, so the controller declares
        // one overload each for WebViewKeycodeEvent, WebViewOpenGameEvent and
        // WebViewCloseGameEvent. Its only lifecycle entry is OnBackgroundEvent, which it handles
        // through onBackground. ForceStopGameMessageModel is listed only here.
        putIndex(new SimpleSubscriberInfo(ZennoRioController.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", ZennoRioUpdateInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", ForceStopGameMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onWebViewKeycode", WebViewKeycodeEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onWebViewKeycode", WebViewOpenGameEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onWebViewKeycode", WebViewCloseGameEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onBackground", OnBackgroundEvent.class, ThreadMode.MAIN),
                }));

        // Another onFollowSucceed listener for FollowEvent. No other event is indexed for this
        // class.
        putIndex(new SimpleSubscriberInfo(PrileTecRankListFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
                }));

        // The five-argument form sets priority 0 and sticky true for the anti-fraud popup event.
        // When the fragment registers, EventBus at once delivers the latest
        // AntiFraudSafetyPopupFromJoinRoomEvent stored with postSticky, if there is one. That
        // stored event stays until it is removed, so a later registration receives it again. The
        // channel-failure entry is not sticky and is missed if it is posted while the fragment is
        // unregistered.
        putIndex(new SimpleSubscriberInfo(LiveRoomFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onAntiFraudSafetyPopupFromJoinRoom", AntiFraudSafetyPopupFromJoinRoomEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onJoinRtcChannelFailed", RoomJoinChannelFailedModel.class, ThreadMode.MAIN),
                }));

        // onFollowSucceed for FollowEvent. DorsaNexTabFragment has its own identical entry further
        // down, because each class key is resolved on its own.
        putIndex(new SimpleSubscriberInfo(DorsaNexFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
                }));

        // One of four PaymentSuccessEvent listeners. This class, DiamondChargeViewModel and
        // RoomMessageViewModel name the handler onPaySuccess, while IxreNixViewModel names it
        // onPaymentSuccess.
        putIndex(new SimpleSubscriberInfo(RebateViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onPaySuccess", PaymentSuccessEvent.class, ThreadMode.MAIN),
                }));

        // Every handler is an onEventMainThread overload, one per model type, so the class must
        // declare each one. A lookup by name alone would be ambiguous, and that is why every entry
        // carries its type. InviteToSingerMessageModel and InvitePseudoSingerOpenMicMessageModel
        // are sticky, so at registration the manager at once receives the last of each stored with
        // postSticky. VolumeAdjustEvent, OpenMicMessageModel, LogoutEvent, CloseRoomMessageModel
        // and KickOffMessageModel have no other entry in the index.
        putIndex(new SimpleSubscriberInfo(IxreNixManager.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", VolumeAdjustEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", GuestListMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LeaveRoomMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", QuitChorusMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomUserCountMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", GameMatchRoomModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", AcceptApplyMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", AcceptInviteMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", AcceptPseudoSingerOpenMicMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", QuitSingerMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RemoveSingerMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", KaraokeRoomInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", InterestGameMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LiveMusicModeModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LivePlayingInfoModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomInfoMockMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", CloseMicMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", OpenMicMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", NetWorkEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", OnForegroundEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", OnBackgroundEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LogoutEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", CloseRoomMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", KickOffMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SingingMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LordeRioJoinMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SelleNixJoinMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", AdjustUserVolumeMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LordeRioUpgradeMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SelleNixUpgradeMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LordeRioQuitMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SelleNixQuitMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", EvvaNixInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", AuctionInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", AddAdminMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RemoveAdminMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomManagerIdListMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomVoteMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomPlayModeMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", InviteToSingerMessageModel.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", RejectInviteMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RejectPseudoSingerOpenMicMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", InvitePseudoSingerOpenMicMessageModel.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", CommonNotifyMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomTeamPkInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SingOrderMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", ValbeTecListMessageModel.class, ThreadMode.MAIN),
                }));

        // Three onEvent overloads, none with a thread mode, so each runs on the thread that posts
        // its event. IxreNixBattleInfoMessageModel and RalraVexInviteMessageModel also reach
        // RalraVexViewModel2 on the main thread. For one post, the dialog and the view model can
        // therefore run on different threads.
        putIndex(new SimpleSubscriberInfo(RalraVexProtocolDialog.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", RalraVexInviteRespMessageModel.class),
                        new SubscriberMethodInfo("onEvent", IxreNixBattleInfoMessageModel.class),
                        new SubscriberMethodInfo("onEvent", RalraVexInviteMessageModel.class),
                }));

        // Same FollowEvent entry as DorsaNexFragment. If both fragments are registered, one
        // FollowEvent calls both of them.
        putIndex(new SimpleSubscriberInfo(DorsaNexTabFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
                }));

        // SingingMessageModel is listed for several classes here, including SingViewModel,
        // ValbeTecViewModel, RoomMessageViewModel and IxreNixManager. All registered instances
        // are called.
        putIndex(new SimpleSubscriberInfo(TuneOptionViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", SingingMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LivePlayingInfoModel.class, ThreadMode.MAIN),
                }));

        // QuitChorusMessageModel is the only type indexed here. It also goes to
        // ChorusMainViewModel and IxreNixManager.
        putIndex(new SimpleSubscriberInfo(SingScorePanelViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", QuitChorusMessageModel.class, ThreadMode.MAIN),
                }));

        // GraffitiPanelStateEvent is listed only here. EventBus keeps a strong reference to each
        // registered object until it is unregistered, so a registered view stays reachable until
        // it unregisters.
        putIndex(new SimpleSubscriberInfo(DranenexGamePartView.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", GraffitiPanelStateEvent.class, ThreadMode.MAIN),
                }));

        // Five onEventMainThread overloads. RoomVoteMessageModel is shared with
        // RoomMessageViewModel and IxreNixManager, and RoomVoteV2MessageModel with
        // RoomMessageViewModel. The red bag, multi red bag and lucky bag models appear only here.
        putIndex(new SimpleSubscriberInfo(RoomActivityManageViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", RoomVoteMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomVoteV2MessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", KtvRedBagInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", KtvMultiRedBagInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", KtvLuckyBagInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // KaraokeRoomInfoMessageModel also reaches IxreNixManager. BatchSendGiftMessageModel also
        // reaches RoomMessageViewModel and GiftShowQueue, and GiftShowQueue's handler has the same
        // name, onSendGift.
        putIndex(new SimpleSubscriberInfo(KtvSeatViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onKaraokeRoomInfoUpdate", KaraokeRoomInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onSendGift", BatchSendGiftMessageModel.class, ThreadMode.MAIN),
                }));

        // RalraVexInviteRespMessageModel is delivered here on the main thread, while the dialogs
        // that subscribe to it use the posting thread.
        putIndex(new SimpleSubscriberInfo(RalraVexViewModel2.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", IxreNixBattleInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", IxreNixBattleQuitResponseMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onRalraVexRes", RalraVexInviteRespMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onRalraVexInvite", RalraVexInviteMessageModel.class, ThreadMode.MAIN),
                }));

        // MultiPrileTecRejectMessageModel is handled here and in PrileTecViewModel, both through
        // onEventMainThread on the main thread.
        putIndex(new SimpleSubscriberInfo(PrileTecInviteViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", MultiPrileTecRejectMessageModel.class, ThreadMode.MAIN),
                }));

        // Two onEvent overloads with the default POSTING mode. Both run on whichever thread posts
        // the battle info or the invite response, inside that thread's post() call.
        putIndex(new SimpleSubscriberInfo(KtvRalraVexInviteFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", IxreNixBattleInfoMessageModel.class),
                        new SubscriberMethodInfo("onEvent", RalraVexInviteRespMessageModel.class),
                }));

        // PelteTixFloatNotifyMessageModel has only this entry. EventBus's event inheritance, which
        // is on by default, would also deliver subclasses of this type to this handler.
        putIndex(new SimpleSubscriberInfo(PelteTixFloatViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onReceivePelteTixFloatNotify", PelteTixFloatNotifyMessageModel.class, ThreadMode.MAIN),
                }));

        // Most handlers have their own names, so few overloads are needed.
        // SuperGiftFromJoinRoomEvent is sticky, so registering the queue replays the last one
        // stored with postSticky. BatchSendGiftMessageModel, RoomEvvaNixRelationMessageModel,
        // RoomAuctionSuccessMessageModel, RoomIntimateSuccessMessageModel and ZalvaDexMessageModel
        // also go to RoomMessageViewModel, so each such post calls both classes.
        putIndex(new SimpleSubscriberInfo(GiftShowQueue.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onSuperGiftFromJoinRoom", SuperGiftFromJoinRoomEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onSendGift", BatchSendGiftMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onRelationBind", RoomEvvaNixRelationMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEvent", CheckIfNeedClearQueueEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onAuctionSuccess", RoomAuctionSuccessMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onIntimate", RoomIntimateSuccessMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onZalvaDexAccept", ZalvaDexMessageModel.class, ThreadMode.MAIN),
                }));

        // WishlistInfoMessageModel is listed only here. It is delivered on the main thread to
        // onEventMainThread.
        putIndex(new SimpleSubscriberInfo(WishlistSelectViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", WishlistInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // Each entry pairs a name with an exact type: onReceiveSaveDraftMessage takes
        // MessageSendSuccessEvent, and onReceiveKLinkMessage takes SendGiftWithResult.
        // getDeclaredMethod must find exactly these pairs in this class. DoubleTapJoinTeamEvent is
        // listed only here.
        putIndex(new SimpleSubscriberInfo(ZennoRioGiftViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onReceiveSaveDraftMessage", MessageSendSuccessEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveKLinkMessage", SendGiftWithResult.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onDoubleTapJoinTeam", DoubleTapJoinTeamEvent.class, ThreadMode.MAIN),
                }));

        // RoomTeamPkInfoMessageModel also reaches IxreNixManager. Both handlers run on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(TeamPkViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", RoomTeamPkInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // MultiPrileTecRejectMessageModel is also listed for PrileTecInviteViewModel.
        // LiveMultiPkInfoMessageModel also goes to MediaRelayController.
        putIndex(new SimpleSubscriberInfo(PrileTecViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", LiveMultiPkInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", MultiPrileTecRejectMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onMsgUserFollowed", FollowEvent.class, ThreadMode.MAIN),
                }));

        // This class is one of several listed for GuestListMessageModel, alongside
        // IxreNixViewModel, ChorusMainViewModel, IxreNixManager and app.live.krn.IxreNixViewModel.
        putIndex(new SimpleSubscriberInfo(app.ktv.room.IxreNixViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", GuestListMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", QuitSingerMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RemoveSingerMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomUserCountMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", JoinRoomMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LeaveRoomMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RefreshUserMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", CloseMicMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", UserRemarkChangeEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LiveActiveSpeakersMessageModel.class, ThreadMode.MAIN),
                }));

        // A post of ZalvaDexUserSelectedEvent calls this fragment's onUserSelected, and also
        // LiveGiftShopFragment's onZalvaDexUserSelected when that fragment is registered too.
        putIndex(new SimpleSubscriberInfo(ExchangeGiftUserSelectFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onUserSelected", ZalvaDexUserSelectedEvent.class, ThreadMode.MAIN),
                }));

        // One of three HeadSetChangeEvent listeners. All three are named onEvent and are delivered
        // on the main thread.
        putIndex(new SimpleSubscriberInfo(LiveMusicOptionDialog.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", HeadSetChangeEvent.class, ThreadMode.MAIN),
                }));

        // Named in full because this class is not imported. It has two onEvent overloads on the
        // main thread. ChorusRemoveApplyUser comes from a different package from the message
        // models but is matched the same way, by its class.
        putIndex(new SimpleSubscriberInfo(com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusPlayViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", ApplyToChoristMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEvent", ChorusRemoveApplyUser.class, ThreadMode.MAIN),
                }));

        // onLevelUp is sticky, so registering replays the last RoomLevelUpMessageModel stored with
        // postSticky. onReceiveBoardRankUpdateMessage is overloaded for HotRankUpdateMessageModel
        // and BoardRankUpdateMessageModel. The LordeRio and SelleNix join, quit and upgrade models
        // are shared with IxreNixManager, and RoomInfoMessageModel also reaches
        // app.live.krn.IxreNixViewModel.
        putIndex(new SimpleSubscriberInfo(RoomInfoViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", RoomInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomGiftBoardTopUserModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomInfoMockMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LordeRioJoinMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SelleNixJoinMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LordeRioQuitMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SelleNixQuitMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LordeRioUpgradeMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", SelleNixUpgradeMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onUpdateRoomLevel", RoomLevelInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onLevelUp", RoomLevelUpMessageModel.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onReceiveChatMessage", UnreadMsgMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onMsgUserFollowed", FollowEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveBoardRankUpdateMessage", HotRankUpdateMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onReceiveBoardRankUpdateMessage", BoardRankUpdateMessageModel.class, ThreadMode.MAIN),
                }));

        // The third class with the simple name IxreNixViewModel, so it is named in full. All three
        // of its types are shared. RefreshUserMessageModel goes also to
        // app.ktv.room.IxreNixViewModel, GuestListMessageModel to four classes, and
        // RoomInfoMessageModel to IxreNixManager and RoomInfoViewModel.
        putIndex(new SimpleSubscriberInfo(app.live.krn.IxreNixViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", RefreshUserMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", GuestListMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RoomInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // onFollowSucceed for FollowEvent, matching the entries of the other rank list fragments.
        putIndex(new SimpleSubscriberInfo(IxreNixRankListFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
                }));

        // Unlike the playlist helper with the same simple name, this one also lists
        // DownloadMusicInfoProgressEvent. It is therefore called on each progress post as well as
        // on status changes.
        putIndex(new SimpleSubscriberInfo(com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.LoadMusicResourceHelper.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onStatusChanged", DownloadMusicInfoEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onProgressChanged", DownloadMusicInfoProgressEvent.class, ThreadMode.MAIN),
                }));

        // KtvIntimatePkDetailModel is listed only here, and it is delivered on the main thread.
        putIndex(new SimpleSubscriberInfo(IntimatePkViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", KtvIntimatePkDetailModel.class, ThreadMode.MAIN),
                }));

        // GuessSongGameInfo comes from the music game package rather than the message models, but
        // it is matched the same way, by class. InterestGameMessageModel is shared with four other
        // classes.
        putIndex(new SimpleSubscriberInfo(GuessSongGameMainViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", InterestGameMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", GuessSongGameInfo.class, ThreadMode.MAIN),
                }));

        // Each battle model has its own handler name, so no overloads are needed. The add-time
        // models and the quit-apply model appear only here. The battle info model is shared with
        // five classes, and the quit response with RalraVexViewModel2.
        putIndex(new SimpleSubscriberInfo(KtvBattleViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onBattleInfoUpdateEvent", IxreNixBattleInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onBattleAddTimeRespEvent", IxreNixBattleAddTimeResponseMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onBattleAddTimeApplyEvent", IxreNixBattleAddTimeMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onBattleQuitApplyEvent", IxreNixBattleQuitApplyMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onBattleQuitRespEvent", IxreNixBattleQuitResponseMessageModel.class, ThreadMode.MAIN),
                }));

        // Shares PkFirstGiftTaskEvent, and the name onPkStageChange, with PrileTecFragment.
        putIndex(new SimpleSubscriberInfo(PrileTec2V2Fragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onPkStageChange", PkFirstGiftTaskEvent.class, ThreadMode.MAIN),
                }));

        // No thread mode is given, so onEvent runs on the thread that posts
        // CheckRelationDialogEvent. No other class in this index lists that event.
        putIndex(new SimpleSubscriberInfo(KtvIntimatePkFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", CheckRelationDialogEvent.class),
                }));

        // IxreNixBattleInfoMessageModel reaches this controller and also several hall battle
        // classes. Each registered instance is called once per post.
        putIndex(new SimpleSubscriberInfo(MediaRelayController.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", PrileTecInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LiveMultiPkInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", IxreNixBattleInfoMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", PrileTecCloseMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", PrileTecInviteMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", MultiPrileTecInviteMessageModel.class, ThreadMode.MAIN),
                }));

        // InterestGameMessageModel is also listed for UndercoverGameViewModel,
        // DranenexGameViewModel, GuessSongGameMainViewModel and IxreNixManager.
        putIndex(new SimpleSubscriberInfo(InterestGameViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", InterestGameMessageModel.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", GameStateChangeEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", DranenexAnswerRightEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", GuessSongAnswerRightEvent.class, ThreadMode.MAIN),
                }));

        // Another HeadSetChangeEvent listener. AryaIRtcManager and LiveMusicOptionDialog have
        // matching onEvent entries, and each registered instance is called once per post.
        putIndex(new SimpleSubscriberInfo(ZennoRioRtcManager.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEvent", HeadSetChangeEvent.class, ThreadMode.MAIN),
                }));

        // Same onEventOpenCodexGift entry as AlvoTraOverviewActivity. With both activities
        // registered, each one handles the same OpenCodexGiftEvent.
        putIndex(new SimpleSubscriberInfo(AlvoTraDetailActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventOpenCodexGift", OpenCodexGiftEvent.class, ThreadMode.MAIN),
                }));

        // Joins the onPkRunning listeners for PrileTecRunningEvent. This class has no other
        // indexed event.
        putIndex(new SimpleSubscriberInfo(EvvaNixBindRelationInviteDialog.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onPkRunning", PrileTecRunningEvent.class, ThreadMode.MAIN),
                }));

        // NewAryaQosInfo has only this handler in the index, and it is delivered on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(IxreNixDebugFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", NewAryaQosInfo.class, ThreadMode.MAIN),
                }));

        // Shares StopLivePlayerEvent with LivePullStreamViewModel, and ScreeningInfoMessageModel
        // with ScreeningViewModel.
        putIndex(new SimpleSubscriberInfo(WaynePlayerController.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onStopLivePlayer", StopLivePlayerEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", ScreeningInfoMessageModel.class, ThreadMode.MAIN),
                }));

        // The last entry. JoinChorusMessageModel also reaches ChorusMainViewModel. When this
        // initializer finishes, the map holds every entry above.
        putIndex(new SimpleSubscriberInfo(com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusSingViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onEventMainThread", JoinChorusMessageModel.class, ThreadMode.MAIN),
                }));
    }

    /**
     * Stores one SubscriberInfo under the class that its getSubscriberClass reports. A later call
     * for a class that is already indexed replaces that class's entry, because HashMap.put
     * overwrites the old value.
     */
    public static void putIndex(SubscriberInfo info) {
        // When PatchProxy.applyVoidOneRefs returns true, the call counts as already handled. The
        // method then returns without touching the map, and that class gets no entry from this
        // call.
        if (PatchProxy.applyVoidOneRefs(info, null, EventSubscriberIndex.class, "1")) {
            return;
        }
        // The key comes from the info itself rather than from a separate argument, so a subscriber
        // class and its entry cannot get out of step.
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus's method finder calls this with a subscriber's class, and again for each superclass
     * it visits. Returning null for a class makes EventBus find that class's annotated methods by
     * reflection instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // applyOneRefs returns PatchProxyResult.class as a marker when it has no replacement
        // result.
        Object applyOneRefs = PatchProxy.applyOneRefs(subscriberClass, this, EventSubscriberIndex.class, "2");
        // Any other value takes the place of the map lookup and is cast to SubscriberInfo.
        if (applyOneRefs != PatchProxyResult.class) {
            return (SubscriberInfo) applyOneRefs;
        }
        // The lookup uses the exact class, so a subclass of an indexed class gets null here under
        // its own key.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        // Both branches return the value that get gave, so a class with no entry yields null.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
