package com.kwai.sun.hisense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.config2.EventSubscriberIndex;
import app.eventbus.index.FeedSubscriberIndex;
import app.util6.AppContextHolder;

import com.kwai.sun.hisense.ui.event.MsgCountUpdateEvent;
import com.kwai.sun.hisense.ui.main.MainBottomBar;
import com.kwai.sun.hisense.ui.main.TabItem;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.message.UnreadMessageManager;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The subscriber indexes that HisenseApplication installs: a class's registration takes exactly the
 * methods its entry names, so an entry naming a missing method or another copy of the event class
 * makes register() throw or the posted event miss its handler.
 */
@RunWith(RobolectricTestRunner.class)
public class EventIndexTest {

    @Test
    public void mainBottomBarRegistersAndShowsThePostedUnreadCount() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        AppGlobals.init(RuntimeEnvironment.getApplication(), false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainBottomBar bar = new MainBottomBar(activity);
        // The main screen's three tabs.
        bar.setTabs(Arrays.asList(
                new TabItem(R.drawable.icon_tab_btn_home_black_selected, R.drawable.icon_tab_btn_home_black_normal, "首页"),
                new TabItem(R.drawable.icon_tab_btn_song_black_selected, R.drawable.icon_tab_btn_song_black_normal, "点唱"),
                new TabItem(R.drawable.icon_tab_btn_mine_black_selected, R.drawable.icon_tab_btn_mine_black_normal, "我的")),
                (newIndex, oldIndex, selected) -> { });
        // Off the app's bus, on which the manager posts its changes: only this bus reaches the bar.
        bar.unregister();
        EventBus bus = EventBus.builder().addIndex(new EventSubscriberIndex()).throwSubscriberException(true).build();
        bus.register(bar);
        UnreadMessageManager.getInstance().clearCount(5);
        bus.post(new MsgCountUpdateEvent());
        UnreadMessageManager.getInstance().clearCount(0);
        TextView unread = bar.getChildAt(2).findViewById(R.id.tv_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("5", unread.getText().toString());
    }

    @Test
    public void feedEntriesNameTheHandlersOfThePostedEvents() throws Exception {
        SubscriberInfoIndex index = new FeedSubscriberIndex();
        assertHandles(index, com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel.class, "updateVideoConfig",
                com.kwai.barrage.module.feed.barrage.event.WhaleUpdateVideoEvent.class);
        assertHandles(index, com.kwai.sun.hisense.ui.feed.HomeListFragment.class, "onVideoNotExistEvent",
                VideoInfoEvent.VideoNotExistEvent.class);
        // FollowHelper's follows reach the barrages and the home list.
        assertHandles(index, com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel.class, "onFollowSucceed",
                FollowEvent.class);
        assertHandles(index, com.kwai.sun.hisense.ui.feed.HomeListFragment.class, "onFollowEvent", FollowEvent.class);
        assertHandles(index, com.kwai.sun.hisense.ui.detail.presenter.VideoMediaPlayerPresenter.class, "onMessageEvent",
                VideoInfoEvent.VideoInfoUpdateEvent.class);
        assertHandles(index, com.zalmevik.features.feed.main.barrage_library.ui.BarrageLibraryListFragment.class,
                "onMsgAdjustBarrage",
                com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageVolumeAndOffsetChangeEvent.class);
        assertHandles(index, com.zalmevik.features.feed.main.feed.picfeed.HomeListPicTextFragment.class, "onEventMainThread",
                com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent.class);
        assertHandles(index, com.zalmevik.features.feed.main.userwork.ui.UserWorkFeedFragment.class, "onEventMainThread",
                com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent.class);
    }

    @Test
    public void theCopiesTheAppPostsReachTheirHandlers() throws Exception {
        // AccountHelper and the login screens post the zalmevik LoginEvent/LogoutEvent.
        Class<?> login = com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent.class;
        Class<?> logout = com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent.class;
        assertReaches(logout, com.kwai.sun.hisense.ui.main.MainActivity.class, "onLogout");
        assertReaches(logout, com.kwai.sun.hisense.ui.mine.MineFragment.class, "onLogoutEvent");
        assertReaches(login, com.kwai.sun.hisense.ui.mine.MineFragment.class, "onLoginEvent");
        assertReaches(logout, com.kwai.sun.hisense.ui.feed.HomeListFragment.class, "onLogout");
        assertReaches(login, com.kwai.sun.hisense.ui.feed.HomeListFragment.class, "onLogin");
        assertReaches(login, com.kwai.sun.hisense.ui.comment.CommentFragment.class, "onLoginEvent");
        // BarrageViewModel's comment, delete and switch events; BarrageSwitchManager's switch.
        for (Class<?> c : new Class<?>[] {app.feed.barrage.EditBarragePresenter.class,
                com.zalmevik.features.feed.main.feed.picfeed.HomeListPicTextFragment.class,
                com.zalmevik.features.feed.main.userwork.ui.UserWorkFeedFragment.class,
                com.zalmevik.features.feed.main.topic.BaseMusicWorksFragment.class,
                com.kwai.sun.hisense.ui.mine.works.BaseWorksFragment.class}) {
            assertReaches(com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent.class, c, "onReceiveRecordComment");
        }
        assertReaches(com.zalmevik.components.feed.common.event.CommentDeleteEvent.class,
                com.zalmevik.features.feed.main.topic.BaseMusicWorksFragment.class, "onCommentDeleteEvent");
        assertReaches(com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageSwitchChangeEvent.class,
                com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView.class, "switchBarrage");
        assertReaches(com.zalmevik.components.feed.common.event.BarrageUserSwitchChangeEvent.class,
                app.barrage6.VoiceBarrageViewModel2.class, "onEventMainThread");
        // FeedItemMenu's share count, ScreenBroadcastReceiver's background, UploadLogNotifier's upload, the payments'.
        assertReaches(com.zalmevik.components.feed.common.event.ScreenRecorderShareEvent.class,
                com.kwai.sun.hisense.ui.feed.HomeListFragment.class, "onScreenRecorderShareEvent");
        assertReaches(com.zalmevik.components.feed.common.event.ScreenRecorderShareEvent.class,
                com.kwai.sun.hisense.ui.detail.presenter.DetailNormalPresenter.class, "onScreenRecorderShareEvent");
        assertReaches(com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent.class,
                com.kwai.sun.hisense.ui.detail.ui.FeedDetailFragment.class, "onToBackground");
        assertReaches(com.kwai.hisense.framework.model.event.KwaiLoggerUploadEvent.class,
                com.kwai.sun.hisense.init.module.LoggerSDKInitModule.class, "onLoggerUploadEvent");
        assertReaches(com.zalmevik.framework.common.model.gift.PaymentSuccessEvent.class,
                com.kwai.hisense.live.module.room.action.viewmodel.BottomActionViewModel.class, "onPaymentSuccess");
    }

    /** As EventBus finds handlers: the first of the indexes (in HisenseApplication's order) naming the class, else its @Subscribe methods. */
    private static void assertReaches(Class<?> posted, Class<?> subscriber, String name) throws Exception {
        for (SubscriberInfoIndex index : new SubscriberInfoIndex[] {new EventSubscriberIndex(),
                new room.events.EventSubscriberIndex(), new app.eventbus2.WebViewEventSubscriberIndex(), new FeedSubscriberIndex()}) {
            if (index.getSubscriberInfo(subscriber) != null) {
                assertHandles(index, subscriber, name, posted);
                return;
            }
        }
        assertTrue(subscriber.getDeclaredMethod(name, posted).isAnnotationPresent(Subscribe.class));
    }

    /** Resolves the class's entry as register() does (it throws on a missing method) and finds the handler. */
    private static void assertHandles(SubscriberInfoIndex index, Class<?> subscriber, String name, Class<?> posted)
            throws Exception {
        SubscriberMethod handler = new SubscriberMethod(subscriber.getDeclaredMethod(name, posted), posted, ThreadMode.MAIN, 0, false);
        assertTrue(subscriber.getSimpleName() + "." + name + "(" + posted.getSimpleName() + ")",
                Arrays.asList(index.getSubscriberInfo(subscriber).getSubscriberMethods()).contains(handler));
    }
}
