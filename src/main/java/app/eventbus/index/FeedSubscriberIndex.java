/*
 * Supplies EventBus with a prebuilt table of handler methods for feed, comment, barrage and player
 * classes, so registering one of them finds its handlers in a map instead of scanning every method
 * for the Subscribe annotation. A static block fills one shared map when the class loads, calling
 * putSubscriberInfo once per subscriber class. Each entry gives the subscriber class, the handler
 * method names, the event class each handler takes, the delivery thread and, for a few handlers, a
 * priority. EventBus calls getSubscriberInfo for each class it inspects during register and uses
 * any non-null answer. Both methods first consult PatchProxy, whose result can skip the store or
 * replace the returned info.
 */
package app.eventbus.index;

import app.feed.state.ForegroundTracker;

import app.barrage6.VoiceBarrageViewModel2;

import feed.bottle.BottleViewModel;

import app.comment.CommentViewModel;

import com.zalmevik.component.component.gift.model.SendBarrageEvent;
import com.zalmevik.component.component.gift.model.SendCommentEvent;
import com.zalmevik.component.component.gift.model.SendFeedGiftEvent;
import com.zalmevik.component.ui.imp.event.DownloadPhotoEvent;
import com.zalmevik.components.feed.common.event.BarrageUserSwitchChangeEvent;
import com.zalmevik.components.feed.common.event.CollectEvent;
import com.zalmevik.components.feed.common.event.CommentDeleteEvent;
import com.zalmevik.components.feed.common.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.ScreenRecorderShareEvent;
import com.zalmevik.components.feed.common.event.VideoFavorEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.kwai.sun.hisense.ui.feed.handpicked.HandPickedFragment;
import com.zalmevik.components.feed.common.event.VideoPrivacyEvent;
import com.zalmevik.components.feed.common.event.VideoUploadFinishEvent;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.zalmevik.feature.apis.feed.main.model.ShowMoreDialogEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageContributeSuccessEvent;
import com.kwai.barrage.module.feed.barrage.event.BarrageRePullEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageSwitchChangeEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageVolumeAndOffsetChangeEvent;
import com.kwai.barrage.module.feed.barrage.event.WhaleUpdateVideoEvent;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.barrage_library.event.SyncBarrageInfoEvent;
import com.zalmevik.features.feed.main.barrage_library.ui.BarrageLibraryContentFragment;
import com.zalmevik.features.feed.main.barrage_library.ui.BarrageLibraryListFragment;
import com.zalmevik.features.feed.main.barrage_library.ui.BarrageLibraryMainFragment;
import com.zalmevik.features.feed.main.comment.event.CommentCountUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.CommentLikeUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.CommentOffsetUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.CommentPickUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.GiftCountUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.RefreshCommentEvent;
import com.zalmevik.features.feed.main.comment.event.ShareCountUpdateEvent;
import com.zalmevik.features.feed.main.common.event.BarrageCommentInvokeEvent;
import com.zalmevik.features.feed.main.detail.event.CloseDetailEvent;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.features.feed.main.detail.ui.CommentInputDialogFragment;
import com.zalmevik.features.feed.main.detail.ui.FeedDetailMainFragment;
import com.zalmevik.features.feed.main.detail.ui.WorkCommentInputNewFragment;
import com.zalmevik.features.feed.main.detail.viewer.ViewerListFragment;
import com.zalmevik.features.feed.main.feed.FeedBarrageBoxFragment;
import com.zalmevik.features.feed.main.feed.MissisonFlowActivity;
import com.zalmevik.features.feed.main.feed.RecyclerAutoPlayer;
import com.zalmevik.features.feed.main.feed.event.PauseVideoEvent;
import com.zalmevik.features.feed.main.feed.event.TrendingDetailAddEvent;
import com.zalmevik.features.feed.main.feed.picfeed.HomeListPicTextFragment;
import com.zalmevik.features.feed.main.feed.picfeed.PhotoPreviewFragment;
import com.zalmevik.features.feed.main.feed.picfeed.RecyclerViewAutoPlayer;
import com.zalmevik.features.feed.main.feed.picfeed.rec_user.CardRecommendFriendsFragment;
import com.zalmevik.features.feed.main.topic.BaseMusicWorksFragment;
import com.zalmevik.features.feed.main.topic.MusicRankFragment;
import com.zalmevik.features.feed.main.topic.MusicScoreRankFragment;
import com.zalmevik.features.feed.main.topic.SearchTopicMusicListFragment;
import com.zalmevik.features.feed.main.trending.ui.TrendingCommentInputDialogFragment;
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingCommentViewModel;
import com.zalmevik.features.feed.main.userwork.ui.AuthorFollowPresenter;
import com.zalmevik.features.feed.main.userwork.ui.UserWorkFeedFragment;
import com.zalmevik.feed.main.chains.event.RefreshSingChainsEvent;
import com.zalmevik.framework.common.model.event.InviteTeamSendEvent;
import com.zalmevik.framework.common.model.event.UserProfileTaskUpdateEvent;
import com.zalmevik.feed.main.detail.event.VideoPinTopEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.SpecialFollowEvent;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent;
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent;
import com.kwai.emotionsdk.bean.DestoryEmotionSearchFragmentEvent;
import com.kwai.emotionsdk.bean.EmojiDeleteEvent;
import com.kwai.emotionsdk.bean.EmojiPickEvent;
import com.kwai.emotionsdk.bean.ShowEmotionSearchFragmentEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.solmelix.BarrageExposeTaskManager;
import app.solmelix.FeedGoldTaskManager;

import app.feed.barrage.EditBarragePresenter;

import app.feed5.BarrageBoxController;
import app.feed5.FeedCardPresenter;
import app.feed5.FeedFollowPresenter;
import app.feed5.FeedLikePresenter;
import app.feed5.SingBarPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;


import feed.singchains.SingChainsViewModel;

/** EventBus index mapping subscriber classes to their subscriber methods. */
public class FeedSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Holds one SubscriberInfo per subscriber Class, and a later put for the same class replaces
     * the earlier one. The field must come before the static block because static initializers run
     * in textual order; otherwise the first putSubscriberInfo would find a null map. Keys are
     * compared as Class objects, so a subclass or a same-named class in another package never
     * matches another class's entry.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        // Each SimpleSubscriberInfo takes the subscriber class, the library's
        // shouldCheckSuperclass flag (true in every entry here) and the handler list. EventBus
        // resolves each handler with getDeclaredMethod on that exact class, using the name and
        // event class. The method must therefore be declared in this class with exactly that
        // parameter type; renaming it or changing its parameter makes registration throw
        // EventBusException. ThreadMode.MAIN runs the handler on the Android main thread, directly
        // when the event is posted there and queued when it is posted from another thread.
        putSubscriberInfo(new SimpleSubscriberInfo(ViewerListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", FollowEvent.class, ThreadMode.MAIN),
        }));
        // OnBackgroundEvent also reaches FeedDetailFragment.onToBackground, so one post invokes
        // both when both are registered. At priority 0 the index sets no order between them.
        putSubscriberInfo(new SimpleSubscriberInfo(ForegroundTracker.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onToForeground", OnForegroundEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onToBackground", OnBackgroundEvent.class, ThreadMode.MAIN),
        }));
        // Four event classes here (BarrageCommentInvokeEvent, RefreshCommentEvent,
        // CommentLikeUpdateEvent, CommentPickUpdateEvent) come from other packages than the
        // imports with the same simple names. Posting the imported class therefore does not reach
        // these handlers. The last entry uses the five-argument form: priority 2, not sticky. For
        // one WhaleCommentEvent it runs after EditBarragePresenter (priority 3) and before the
        // priority-1 list fragments.
        putSubscriberInfo(new SimpleSubscriberInfo(com.kwai.sun.hisense.ui.comment.CommentFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onBarrageCommentInvokeEvent", com.kwai.sun.hisense.ui.event.BarrageCommentInvokeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshCommentEvent", com.kwai.sun.hisense.ui.comment.event.RefreshCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLikeSucceed", com.kwai.sun.hisense.ui.comment.event.CommentLikeUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPickSucceed", com.kwai.sun.hisense.ui.comment.event.CommentPickUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onChangeOffset", com.kwai.sun.hisense.ui.comment.event.CommentOffsetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDeleteSucceed", com.kwai.barrage.module.feed.barrage.event.WhaleDeleteCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReceiveRecordComment", com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent.class, ThreadMode.MAIN, 2, false),
        }));
        // DeleteEvent and CloseDetailEvent are the fully qualified classes, not the imported ones
        // that HomeListPicTextFragment and BaseMusicWorksFragment take. A delete posted with one
        // class reaches only its own group of handlers.
        putSubscriberInfo(new SimpleSubscriberInfo(com.kwai.sun.hisense.ui.detail.ui.FeedDetailFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDeleteEvent", com.kwai.sun.hisense.ui.detail.event.DeleteEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCloseDetail", com.kwai.sun.hisense.ui.detail.event.CloseDetailEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onToBackground", OnBackgroundEvent.class, ThreadMode.MAIN),
        }));
        // The three onMessageEvent overloads differ only in parameter type. getDeclaredMethod
        // picks each one by the event class given here, so each must exist as its own overload.
        // Nested event types such as FeedDetailEvent.FavorStateUpdateEvent are separate classes
        // from their enclosing class.
        putSubscriberInfo(new SimpleSubscriberInfo(FeedLikePresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", FeedDetailEvent.FavorStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", FeedDetailEvent.DoubleClickAnimEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", VideoInfoEvent.VideoInfoUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Several classes (this one, WorkOwnerBarrageAdjustFragment, BarrageOperatePanelFragment,
        // BarrageLibraryMainFragment, FeedBarrageBoxFragment) register onEventMainThread for
        // WhaleVoicePlayStateEvent, so one post reaches every registered instance of each. The
        // method name means nothing to the index; the thread comes only from ThreadMode.MAIN.
        putSubscriberInfo(new SimpleSubscriberInfo(com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMainThread", WhaleVoicePlayStateEvent.class, ThreadMode.MAIN),
        }));
        // FollowEvent and SpecialFollowEvent go to differently named methods, onMessageEvent and
        // onMainEvent. Each entry is looked up by its own name and parameter type.
        putSubscriberInfo(new SimpleSubscriberInfo(FeedFollowPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", VideoInfoEvent.VideoInfoUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMainEvent", SpecialFollowEvent.class, ThreadMode.MAIN),
        }));
        // Same single WhaleVoicePlayStateEvent handler as the other barrage panels; it must be
        // declared in this class itself, not inherited, for getDeclaredMethod to find it.
        putSubscriberInfo(new SimpleSubscriberInfo(com.kwai.barrage.module.feed.barrage.ui.produce.WorkOwnerBarrageAdjustFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMainThread", WhaleVoicePlayStateEvent.class, ThreadMode.MAIN),
        }));
        // VideoInfoUpdateEvent has the most subscribers in this index: FeedLikePresenter,
        // FeedFollowPresenter, VideoMediaPlayerPresenter, WorkCommentInputNewFragment,
        // FeedCardPresenter, AuthorFollowPresenter, HandPickedFragment, BarrageBoxController and
        // this one. All use priority 0, so the index sets no order among them.
        putSubscriberInfo(new SimpleSubscriberInfo(SingBarPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onVideoInfoUpdateEvent", VideoInfoEvent.VideoInfoUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The event class is the imported VideoInfoEvent.VideoInfoUpdateEvent, while the
        // subscriber class is named by its full path because it is not imported.
        putSubscriberInfo(new SimpleSubscriberInfo(com.kwai.sun.hisense.ui.detail.presenter.VideoMediaPlayerPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", VideoInfoEvent.VideoInfoUpdateEvent.class, ThreadMode.MAIN),
        }));
        // This is the largest entry, with seventeen handlers, three of them onEventMainThread
        // overloads told apart by event class. onReceiveRecordComment has priority 1. When
        // EditBarragePresenter (3) and CommentFragment (2) are also registered, one
        // WhaleCommentEvent reaches this handler third, and all priority-1 subscribers come after
        // them.
        putSubscriberInfo(new SimpleSubscriberInfo(HomeListPicTextFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", FeedDetailEvent.FavorStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogout", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoNotExistEvent", VideoInfoEvent.VideoNotExistEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRetrieveCommentUpdate", CommentUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRetrieveGiftCountUpdate", GiftCountUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onScreenRecorderShareEvent", ScreenRecorderShareEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReceiveRecordComment", WhaleCommentEvent.class, ThreadMode.MAIN, 1, false),
                new SubscriberMethodInfo("onVideoUploadFinish", VideoUploadFinishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoPrivacyEvent", VideoPrivacyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoFavorEvent", VideoFavorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", WhaleProductionCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFeedSingChainsUpdate", RefreshSingChainsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", TrendingDetailAddEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", WhaleMixPlayEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDelete", DeleteEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
        }));
        // GiftCountUpdateEvent also reaches HomeListPicTextFragment, UserWorkFeedFragment,
        // FeedCardPresenter and SearchTopicMusicListFragment. A single gift-count post therefore
        // updates every registered one of these.
        putSubscriberInfo(new SimpleSubscriberInfo(WorkCommentInputNewFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onVideoFavorEvent", VideoFavorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoInfoUpdateEvent", VideoInfoEvent.VideoInfoUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoShareEvent", ShareCountUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGiftCountEvent", GiftCountUpdateEvent.class, ThreadMode.MAIN),
        }));
        // onRefreshCommentEvent takes the imported RefreshCommentEvent, so it does not receive the
        // same-named event class that CommentFragment listens to, and the reverse also holds.
        putSubscriberInfo(new SimpleSubscriberInfo(TrendingCommentViewModel.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshCommentEvent", RefreshCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
        }));
        // Another WhaleVoicePlayStateEvent listener; it is invoked on the main thread even when
        // the play-state event is posted from a worker thread.
        putSubscriberInfo(new SimpleSubscriberInfo(com.kwai.barrage.module.feed.barrage.ui.operation.BarrageOperatePanelFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMainThread", WhaleVoicePlayStateEvent.class, ThreadMode.MAIN),
        }));
        // BarrageCommentInvokeEvent here is the imported class, distinct from the fully qualified
        // one CommentFragment handles, so each receives only posts of its own class.
        putSubscriberInfo(new SimpleSubscriberInfo(FeedDetailMainFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCommentTypeCountUpdate", CommentCountUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBarrageCommentInvokeEvent", BarrageCommentInvokeEvent.class, ThreadMode.MAIN),
        }));
        // This is the only subscriber to UserProfileTaskUpdateEvent in this index.
        putSubscriberInfo(new SimpleSubscriberInfo(BottleViewModel.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onProfileTaskUpdate", UserProfileTaskUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Two handlers with different names: receiveFollow for FollowEvent and onEventMainThread
        // for the shared voice play-state event.
        putSubscriberInfo(new SimpleSubscriberInfo(BarrageLibraryMainFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("receiveFollow", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", WhaleVoicePlayStateEvent.class, ThreadMode.MAIN),
        }));
        // Shares the voice play-state handler name with the other barrage panels; each class still
        // needs its own entry because lookup is by exact class.
        putSubscriberInfo(new SimpleSubscriberInfo(FeedBarrageBoxFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMainThread", WhaleVoicePlayStateEvent.class, ThreadMode.MAIN),
        }));
        // onPraiseSucceed takes the same fully qualified CommentLikeUpdateEvent as
        // CommentFragment.onLikeSucceed, so one like post reaches both. The two onEventMainThread
        // overloads are told apart by BarrageUserSwitchChangeEvent and
        // BarrageContributeSuccessEvent. BarrageUserSwitchChangeEvent also reaches
        // VoiceBarrageViewModel2.
        putSubscriberInfo(new SimpleSubscriberInfo(BarrageViewModel.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("updateVideoConfig", WhaleUpdateVideoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPraiseSucceed", com.kwai.sun.hisense.ui.comment.event.CommentLikeUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRePullBarrageList", BarrageRePullEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", BarrageUserSwitchChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", BarrageContributeSuccessEvent.class, ThreadMode.MAIN),
        }));
        // This is the only subscriber to DownloadPhotoEvent in this index, delivered on the main
        // thread.
        putSubscriberInfo(new SimpleSubscriberInfo(PhotoPreviewFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onStatusChanged", DownloadPhotoEvent.class, ThreadMode.MAIN),
        }));
        // The first handler uses the two-argument form, so its mode defaults to
        // ThreadMode.POSTING. It runs inside the post call on whichever thread posts
        // ShowMoreDialogEvent, unlike the MAIN handlers below it, which a post from a worker
        // thread queues to the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(FeedCardPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", ShowMoreDialogEvent.class),
                new SubscriberMethodInfo("onFeedInfoUpdateEvent", VideoInfoEvent.VideoInfoUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCommentEvent", CommentUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGiftCountEvent", GiftCountUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Both overloads share the name onMessageEvent. Their FollowEvent and VideoInfoUpdateEvent
        // classes select the method, just as for FeedFollowPresenter.
        putSubscriberInfo(new SimpleSubscriberInfo(AuthorFollowPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", VideoInfoEvent.VideoInfoUpdateEvent.class, ThreadMode.MAIN),
        }));
        // FollowEvent is the most widely subscribed event here; this entry is one of the many that
        // receive every follow post.
        putSubscriberInfo(new SimpleSubscriberInfo(BarrageLibraryContentFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("receiveFollow", FollowEvent.class, ThreadMode.MAIN),
        }));
        // A single follow handler; the entry exists so that registering this fragment needs no
        // scan for annotated methods.
        putSubscriberInfo(new SimpleSubscriberInfo(CardRecommendFriendsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
        }));
        // Same follow handler name as MusicScoreRankFragment, but each class has its own key
        // because superclass or sibling entries are never shared by Class equality.
        putSubscriberInfo(new SimpleSubscriberInfo(MusicRankFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
        }));
        // DeleteEvent and HeadSetChangeEvent here are fully qualified classes from other packages
        // than the imported ones. Posting the imported HeadSetChangeEvent or imported DeleteEvent
        // does not reach this manager.
        putSubscriberInfo(new SimpleSubscriberInfo(com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onDelete", com.kwai.sun.hisense.ui.detail.event.DeleteEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.kwai.sun.hisense.ui.record.event.HeadSetChangeEvent.class, ThreadMode.MAIN),
        }));
        // The four onEvent overloads are distinguished only by event class, so each favor, gift,
        // barrage or comment send event invokes its own overload.
        putSubscriberInfo(new SimpleSubscriberInfo(MissisonFlowActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", VideoFavorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SendFeedGiftEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SendBarrageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SendCommentEvent.class, ThreadMode.MAIN),
        }));
        // onMsgPickBarrage takes the imported CommentPickUpdateEvent, not the fully qualified
        // class CommentFragment.onPickSucceed takes. A pick posted with one class reaches only one
        // of them.
        putSubscriberInfo(new SimpleSubscriberInfo(BarrageLibraryListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMsgUserFollowed", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMsgPickNewBarrage", SyncBarrageInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMsgPickBarrage", CommentPickUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMsgAdjustBarrage", BarrageVolumeAndOffsetChangeEvent.class, ThreadMode.MAIN),
        }));
        // onRetrieveCommentUpdate is registered twice, for CommentUpdateEvent and
        // GiftCountUpdateEvent, so the class must declare both overloads. HomeListPicTextFragment
        // uses a separate onRetrieveGiftCountUpdate for the gift event. The WhaleCommentEvent
        // handler again has priority 1.
        putSubscriberInfo(new SimpleSubscriberInfo(UserWorkFeedFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMessageEvent", FeedDetailEvent.FavorStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onInviteTeamSendEvent", InviteTeamSendEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoNotExistEvent", VideoInfoEvent.VideoNotExistEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRetrieveCommentUpdate", CommentUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRetrieveCommentUpdate", GiftCountUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onScreenRecorderShareEvent", ScreenRecorderShareEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReceiveRecordComment", WhaleCommentEvent.class, ThreadMode.MAIN, 1, false),
                new SubscriberMethodInfo("onEventMainThread", WhaleProductionCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", WhaleMixPlayEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFeedSingChainsUpdate", RefreshSingChainsEvent.class, ThreadMode.MAIN),
        }));
        // onFeedListUpdate receives the same VideoInfoUpdateEvent that the presenters receive as
        // onMessageEvent; the name differs per class and only has to match what this class
        // declares.
        putSubscriberInfo(new SimpleSubscriberInfo(HandPickedFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFeedListUpdate", VideoInfoEvent.VideoInfoUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoNotExistEvent", VideoInfoEvent.VideoNotExistEvent.class, ThreadMode.MAIN),
        }));
        // One of the nine VideoInfoUpdateEvent subscribers; all of them get each such post at
        // equal priority.
        putSubscriberInfo(new SimpleSubscriberInfo(BarrageBoxController.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onVideoInfoUpdateEvent", VideoInfoEvent.VideoInfoUpdateEvent.class, ThreadMode.MAIN),
        }));
        // onEmojiPick is overloaded for pick and delete events. The two emotion-search events use
        // the default POSTING mode, so they run on the posting thread. CommentInputDialogFragment
        // has the same set, and when both are registered each receives every such post.
        putSubscriberInfo(new SimpleSubscriberInfo(TrendingCommentInputDialogFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEmojiPick", EmojiPickEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEmojiPick", EmojiDeleteEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ShowEmotionSearchFragmentEvent.class),
                new SubscriberMethodInfo("onEvent", DestoryEmotionSearchFragmentEvent.class),
        }));
        // RefreshSingChainsEvent also reaches HomeListPicTextFragment and UserWorkFeedFragment
        // through their onFeedSingChainsUpdate handlers.
        putSubscriberInfo(new SimpleSubscriberInfo(SingChainsViewModel.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFeedSingChainsUpdate", RefreshSingChainsEvent.class, ThreadMode.MAIN),
        }));
        // The key is the nested class CommentAdapter.CommentViewHolder (the adapter registers each
        // attached holder), not CommentAdapter. Registering the adapter itself finds no entry here.
        putSubscriberInfo(new SimpleSubscriberInfo(com.kwai.sun.hisense.ui.comment.CommentAdapter.CommentViewHolder.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onBarragePlayEvent", WhaleVoicePlayStateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoPlayEvent", com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent.class, ThreadMode.MAIN),
        }));
        // RecyclerViewAutoPlayer has an identical handler under its own key. Each player class
        // needs its own entry because getSubscriberInfo matches only the exact class.
        putSubscriberInfo(new SimpleSubscriberInfo(RecyclerAutoPlayer.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onReceivedPausedVideoEvent", PauseVideoEvent.class, ThreadMode.MAIN),
        }));
        // Same four handlers as TrendingCommentInputDialogFragment; the two POSTING entries block
        // the poster until they return.
        putSubscriberInfo(new SimpleSubscriberInfo(CommentInputDialogFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEmojiPick", EmojiPickEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEmojiPick", EmojiDeleteEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ShowEmotionSearchFragmentEvent.class),
                new SubscriberMethodInfo("onEvent", DestoryEmotionSearchFragmentEvent.class),
        }));
        // A follow handler matching MusicRankFragment's by name, registered separately for this
        // class.
        putSubscriberInfo(new SimpleSubscriberInfo(MusicScoreRankFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFollowSucceed", FollowEvent.class, ThreadMode.MAIN),
        }));
        // LoginEvent also reaches CommentFragment, TrendingCommentViewModel,
        // HomeListPicTextFragment and HomeListFragment at equal priority.
        putSubscriberInfo(new SimpleSubscriberInfo(CommentViewModel.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // LogoutEvent reaches this manager, BarrageExposeTaskManager, HomeListPicTextFragment and
        // HomeListFragment, all on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(FeedGoldTaskManager.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLogout", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // When a subclass of this fragment registers, EventBus walks up its class hierarchy and
        // queries the index for each class. This entry supplies these handlers once the walk
        // reaches this class, and the handlers must be declared here rather than in the subclass.
        // onReceiveRecordComment has priority 1.
        putSubscriberInfo(new SimpleSubscriberInfo(BaseMusicWorksFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onVideoNotExistEvent", VideoInfoEvent.VideoNotExistEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDelete", DeleteEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoPinTopEvent", VideoPinTopEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoCollectEvent", CollectEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReceiveRecordComment", WhaleCommentEvent.class, ThreadMode.MAIN, 1, false),
                new SubscriberMethodInfo("onCommentDeleteEvent", CommentDeleteEvent.class, ThreadMode.MAIN),
        }));
        // This is the only subscriber to BarrageSwitchChangeEvent in this index, and it receives
        // the event on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(SeekBarView.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("switchBarrage", BarrageSwitchChangeEvent.class, ThreadMode.MAIN),
        }));
        // Some event classes here are written in full but are the same classes as the imports:
        // WhaleCommentEvent, WhaleProductionCommentEvent and WhaleMixPlayEvent. So this fragment
        // shares their posts and priority ordering with the other lists. CommentUpdateEvent and
        // ScreenRecorderEvent, by contrast, come from other packages.
        putSubscriberInfo(new SimpleSubscriberInfo(com.kwai.sun.hisense.ui.feed.HomeListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogout", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onVideoNotExistEvent", VideoInfoEvent.VideoNotExistEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFollowEvent", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRetrieveCommentUpdate", com.kwai.sun.hisense.ui.comment.event.CommentUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onScreenRecorderShareEvent", ScreenRecorderShareEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onScreenRecorderEvent", com.kwai.sun.hisense.ui.recoder.model.ScreenRecorderEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReceiveRecordComment", com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent.class, ThreadMode.MAIN, 1, false),
                new SubscriberMethodInfo("onVideoUploadFinish", VideoUploadFinishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent.class, ThreadMode.MAIN),
        }));
        // Shares BarrageUserSwitchChangeEvent with BarrageViewModel; one switch post reaches both
        // when both are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(VoiceBarrageViewModel2.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMainThread", BarrageUserSwitchChangeEvent.class, ThreadMode.MAIN),
        }));
        // This is the only handler of this class, for gift count updates shared with the feed and
        // comment-input classes.
        putSubscriberInfo(new SimpleSubscriberInfo(SearchTopicMusicListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGiftCountEvent", GiftCountUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Mirrors RecyclerAutoPlayer's PauseVideoEvent handler; a pause post reaches every
        // registered instance of both players.
        putSubscriberInfo(new SimpleSubscriberInfo(RecyclerViewAutoPlayer.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onReceivedPausedVideoEvent", PauseVideoEvent.class, ThreadMode.MAIN),
        }));
        // This is the only subscriber to this MsgCountUpdateEvent class in this index.
        putSubscriberInfo(new SimpleSubscriberInfo(com.kwai.sun.hisense.ui.feed.HomeFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("showMsgCount", com.kwai.sun.hisense.ui.event.MsgCountUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Same logout handler name as FeedGoldTaskManager, registered under its own class key.
        putSubscriberInfo(new SimpleSubscriberInfo(BarrageExposeTaskManager.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLogout", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Priority 3 is the highest given for WhaleCommentEvent. EventBus keeps each event's
        // subscriptions sorted by descending priority. When this presenter, CommentFragment (2)
        // and HomeListFragment (1) are registered, one post runs this handler first, then
        // CommentFragment, then HomeListFragment, and the priority-0 default never applies here.
        putSubscriberInfo(new SimpleSubscriberInfo(EditBarragePresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onReceiveRecordComment", WhaleCommentEvent.class, ThreadMode.MAIN, 3, false),
        }));
    }

    /**
     * Keys the info by its getSubscriberClass, so adding info for an already indexed class
     * replaces the old handler list instead of merging them. The method is public, so entries can
     * also be added after the static block has run.
     */
    public static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        // When PatchProxy returns true, the method returns before storing. That class then has no
        // entry from this call, and registering it falls back to reflection.
        if (PatchProxy.applyVoidOneRefs(subscriberInfo, null, FeedSubscriberIndex.class, "1")) {
            return;
        }
        // HashMap.put replaces any earlier entry for the same class.
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this for each class it inspects while registering a subscriber, including
     * superclasses on its upward walk, and takes the first non-null answer among its indexes.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // PatchProxy is consulted before the map. Its answer is compared against the
        // PatchProxyResult.class marker to decide whether the map is used at all.
        Object applyOneRefs = PatchProxy.applyOneRefs(subscriberClass, this, FeedSubscriberIndex.class, "2");
        // Any result other than the marker object is cast and returned in place of the map lookup;
        // a null result also differs from the marker and is returned as is.
        if (applyOneRefs != PatchProxyResult.class) {
            return (SubscriberInfo) applyOneRefs;
        }
        // Exact Class lookup: a subclass or a same-named class from another package gets null even
        // if a related class is indexed.
        SubscriberInfo subscriberInfo = subscriberInfoMap.get(subscriberClass);
        if (subscriberInfo != null) {
            return subscriberInfo;
        }
        // Null tells EventBus that this index has nothing for the class. It then asks other
        // registered indexes and, if none answers, scans the class by reflection.
        return null;
    }
}
