/*
 * Prebuilt EventBus subscriber index: a static initializer records, for fourteen subscriber
 * classes, the names, event types and delivery modes of their handler methods, and
 * getSubscriberInfo answers EventBus's per-class lookups from that map. Because the table is
 * filled when the class is initialized, EventBus can learn handlers without scanning each class's
 * methods. EventBus resolves each name against the class it is listed under, so renaming a handler
 * or changing its parameter type needs the matching entry here changed too. Both register and
 * getSubscriberInfo first let a patch take over through PatchProxy.
 */
package app.config2;

import vip.purchase.VipPurchaseViewModel;

import com.zalmevik.feature.apis.common.model.RecordCancelEvent;
import com.kwai.hisense.framework.model.event.KwaiLoggerUploadEvent;
import com.kwai.hisense.framework.model.event.NetWorkEvent;
import com.zalmevik.framework.common.model.event.UpdateSelectedMusicEvent;
import com.zalmevik.framework.common.model.event.VipStatusChangeEvent;
import com.zalmevik.framework.common.model.gift.PaymentSuccessEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent;
import com.kuaishou.athena.share.model.FeedShareSucceedEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.init.module.AegonHodorInitModule;
import com.kwai.sun.hisense.init.module.IMSdkInitModule;
import com.kwai.sun.hisense.init.module.LoggerSDKInitModule;
import com.kwai.sun.hisense.init.module.YodaInitModule;
import com.kwai.sun.hisense.ui.imp.SelectedMusicListFragment;
import com.kwai.sun.hisense.ui.imp.SongStationFragment;
import com.kwai.sun.hisense.ui.imp.event.UnSelectedMusicEvent;
import com.kwai.sun.hisense.ui.launcher.event.DeviceActivateEvent;
import com.kwai.sun.hisense.ui.login_v2.ui.LonginCenterActivity;
import com.kwai.sun.hisense.ui.login_v2.ui.PhoneLoginActivity;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.main.MainBottomBar;
import com.kwai.sun.hisense.ui.event.MsgCountUpdateEvent;
import com.kwai.sun.hisense.ui.feed.event.ShowFindFriendsTipsEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import im.band.event.ShareRewardHandler;
import music.viewmodel.MusicSelectViewModel;
import app.ui.state.FlagHolder;

public class EventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; registering the same class twice keeps only the later entry,
     * since put overwrites.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap();

    public static void register(SubscriberInfo subscriberInfo) {
        // PatchProxy returns true when a patch has already handled the call, in which case nothing
        // is stored.
        if (PatchProxy.applyVoidOneRefs(subscriberInfo, (Object) null, EventSubscriberIndex.class, "1")) {
            return;
        }
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    static {
        Class<VipPurchaseViewModel> vipClass = VipPurchaseViewModel.class;
        // ThreadMode.MAIN delivers on the main thread, calling directly when posted there and
        // queueing to it when posted from another thread.
        SubscriberMethodInfo[] subscriberMethodInfos = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onVipStatusChange", VipStatusChangeEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onPaySuccess", PaymentSuccessEvent.class, ThreadMode.MAIN)};
        // The true argument is shouldCheckSuperclass, so EventBus also looks up handlers declared
        // on the superclass; every entry in this table sets it.
        register(new SimpleSubscriberInfo(vipClass, true, subscriberMethodInfos));
        Class<HisenseApplication> applicationClass = HisenseApplication.class;
        // No ThreadMode is given, so EventBus's default POSTING mode applies and the handler runs
        // on the posting thread; EventBus posts SubscriberExceptionEvent itself when a subscriber
        // throws.
        SubscriberMethodInfo[] subscriberMethodInfos2 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", SubscriberExceptionEvent.class)};
        register(new SimpleSubscriberInfo(applicationClass, true, subscriberMethodInfos2));
        Class<SongStationFragment> songStationClass = SongStationFragment.class;
        // Also POSTING by default: the handler runs synchronously on whichever thread posts
        // RecordCancelEvent.
        SubscriberMethodInfo[] subscriberMethodInfos3 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", RecordCancelEvent.class)};
        register(new SimpleSubscriberInfo(songStationClass, true, subscriberMethodInfos3));
        Class<YodaInitModule> yodaClass = YodaInitModule.class;
        // LogoutEvent has three subscribers in this table (this class, IMSdkInitModule and
        // MainActivity); each registered instance receives every post.
        SubscriberMethodInfo[] subscriberMethodInfos4 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN)};
        register(new SimpleSubscriberInfo(yodaClass, true, subscriberMethodInfos4));
        Class<IMSdkInitModule> imSdkClass = IMSdkInitModule.class;
        SubscriberMethodInfo[] subscriberMethodInfos5 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN)};
        register(new SimpleSubscriberInfo(imSdkClass, true, subscriberMethodInfos5));
        Class<PhoneLoginActivity> phoneLoginClass = PhoneLoginActivity.class;
        // FlagHolder is the event type here, matched like any other event class.
        SubscriberMethodInfo[] subscriberMethodInfos6 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEventMainThread", FlagHolder.class, ThreadMode.MAIN)};
        register(new SimpleSubscriberInfo(phoneLoginClass, true, subscriberMethodInfos6));
        // The one-element array is filled after the handler info is built; only its content at
        // register time matters.
        SubscriberMethodInfo[] subscriberMethodInfos7 = new SubscriberMethodInfo[1];
        Class<DeviceActivateEvent> deviceActivateEventClass = DeviceActivateEvent.class;
        // Priority 0 with sticky true: when a LonginCenterActivity registers, the last posted
        // sticky DeviceActivateEvent is delivered to it at once, before any new post.
        SubscriberMethodInfo subscriberMethodInfo = new SubscriberMethodInfo("onEventMainThread", deviceActivateEventClass, ThreadMode.MAIN, 0, true);
        Class<LonginCenterActivity> loginCenterClass = LonginCenterActivity.class;
        subscriberMethodInfos7[0] = subscriberMethodInfo;
        register(new SimpleSubscriberInfo(loginCenterClass, true, subscriberMethodInfos7));
        Class<MainActivity> mainActivityClass = MainActivity.class;
        // Four handlers on one class, each chosen by the event type it takes; all run on the main
        // thread.
        SubscriberMethodInfo[] subscriberMethodInfos9 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onToForeground", OnForegroundEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onToBackground", OnBackgroundEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onEvent", NetWorkEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLogout", LogoutEvent.class, ThreadMode.MAIN)};
        register(new SimpleSubscriberInfo(mainActivityClass, true, subscriberMethodInfos9));
        Class<SelectedMusicListFragment> selectedMusicClass = SelectedMusicListFragment.class;
        SubscriberMethodInfo[] subscriberMethodInfos10 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onClickEvent", UpdateSelectedMusicEvent.class, ThreadMode.MAIN)};
        register(new SimpleSubscriberInfo(selectedMusicClass, true, subscriberMethodInfos10));
        Class<AegonHodorInitModule> aegonHodorClass = AegonHodorInitModule.class;
        // Two handlers share one name and differ only in parameter type, so the event's class
        // decides which overload receives it.
        SubscriberMethodInfo[] subscriberMethodInfos11 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEventMainThread", OnForegroundEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onEventMainThread", OnBackgroundEvent.class, ThreadMode.MAIN)};
        register(new SimpleSubscriberInfo(aegonHodorClass, true, subscriberMethodInfos11));
        Class<LoggerSDKInitModule> loggerSdkClass = LoggerSDKInitModule.class;
        SubscriberMethodInfo[] subscriberMethodInfos12 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLoggerUploadEvent", KwaiLoggerUploadEvent.class, ThreadMode.MAIN)};
        register(new SimpleSubscriberInfo(loggerSdkClass, true, subscriberMethodInfos12));
        Class<MusicSelectViewModel> musicSelectClass = MusicSelectViewModel.class;
        SubscriberMethodInfo[] subscriberMethodInfos13 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("onDeleteMusic", UnSelectedMusicEvent.class, ThreadMode.MAIN)};
        register(new SimpleSubscriberInfo(musicSelectClass, true, subscriberMethodInfos13));
        Class<MainBottomBar> bottomBarClass = MainBottomBar.class;
        // Message count and find-friends tips arrive as separate event types on separate handlers.
        SubscriberMethodInfo[] subscriberMethodInfos14 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("showMsgCount", MsgCountUpdateEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("showFindFriendsTips", ShowFindFriendsTipsEvent.class, ThreadMode.MAIN)};
        register(new SimpleSubscriberInfo(bottomBarClass, true, subscriberMethodInfos14));
        Class<ShareRewardHandler> shareRewardClass = ShareRewardHandler.class;
        // POSTING by default, so postShareReward runs on the thread that posts
        // FeedShareSucceedEvent.
        SubscriberMethodInfo[] subscriberMethodInfos15 = new SubscriberMethodInfo[]{new SubscriberMethodInfo("postShareReward", FeedShareSucceedEvent.class)};
        register(new SimpleSubscriberInfo(shareRewardClass, true, subscriberMethodInfos15));
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> cls) {
        // As in register, a non-sentinel patch result replaces the normal lookup.
        Object applyOneRefs = PatchProxy.applyOneRefs(cls, this, EventSubscriberIndex.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (SubscriberInfo) applyOneRefs;
        }
        // Returns null for any class never registered, letting EventBus look for that class's
        // handlers by its other means.
        SubscriberInfo subscriberInfo = subscriberInfos.get(cls);
        if (subscriberInfo != null) {
            return subscriberInfo;
        }
        return null;
    }
}
