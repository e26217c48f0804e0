/*
 * Hosts the app's home screen. The static jump helpers build intents that reopen this activity
 * with extras naming a top tab index and a sub-page, and onNewIntent hands those intents to
 * MainFragment. onCreate runs startup work in a fixed order: layout, EventBus registration,
 * fragment setup, a network receiver, the notification prompt, the update check, the boot-config
 * upload and a phone-binding check. onDestroy undoes the registrations. The KEY_COLD_UP_OPT_1
 * preference moves several steps to deferred or background execution, and EventBus callbacks react
 * to foreground, background, connectivity and logout events.
 */
package com.kwai.sun.hisense.ui.main.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import app.account.AccountHolder;
import app.fragmentnav.SparseFragmentAdapter;
import app.analytics.KanasReporter;
import app.service.api.NetworkClient;
import app.util6.AppContextHolder;
import appstate.AppStateStore;
import app.audio.soundcard.VolumeController;
import app.backpress.BackPressHandler;
import app.backpress.BackPressHelper;
import badge.PushBadgeStore;
import app.bridge6.AppFeatureApi;
import app.bridge6.FragmentHost;
import app.bridge6.UserProfileProvider;
import drafts.DraftServiceApi;
import app.featureflags.FeatureFlags;
import app.ktv.IxreNixView;
import app.launcher.AppListReporter;
import app.launcher.DeepLinkState;
import app.launcher.StartupPerformanceManager;
import app.launcher.link.SessionHelper;
import service.ServiceLocator;
import app.logging2.Logger2;
import app.logging2.ModuleLogger;
import message.UnreadMessageHost;
import app.misc.RnEventRegistry;
import notification.prompt.NotificationPopup;
import onekey.OneKeyCarrierHelper;
import app.prefs2.AppPreferences;
import scheduler.RxSchedulers;
import app.share2.KwaiSdkShareTarget;
import app.init.StartupTracker;
import app.system.StorageUtils2;
import app.switchconfig.SwitchConfigManagerImpl;
import app.util8.ThreadUtils2;
import app.dropcard.VideoLoadTimer;
import app.update.UpdateChecker;
import user.prefs.UserAssistPrefs;

import com.zalmevik.component.feature.record.service.RecordOffsetHelper;
import com.kwai.hisense.framework.model.event.NetWorkEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kuaishou.dfp.KDfp;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.KSwitchInitModule;
import com.kwai.sun.hisense.ui.im.IMInitHelper;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.kwai.sun.hisense.ui.login.OneKeyBindActivity;
import com.kwai.sun.hisense.ui.login.model.PassportBindPhone;
import com.kwai.sun.hisense.util.TeenagerModeManager;
import com.kwai.sun.hisense.util.network.NetWorkReceiver;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.velbeno.drabelia.push.badge.BadgeManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a single fragment: mHomePagerAdapter only ever holds MainFragment at key 0, so
 * getMainFragment, needPausePlayer and onNewIntent all read index 0. As a BackPressHandler it
 * routes the default back action through BackPressHelper.
 */
@SuppressLint({"CheckResult"})
public class MainActivity extends BaseActivity implements BackPressHandler {
    // Set by the first back press and cleared three seconds later by a delayed runnable; while it
    // is true, the next back press finishes the activity.
    public boolean isExit = false;
    // Created in initViews with only MainFragment at key 0 and null before then; getMainFragment
    // assumes initViews has already run.
    public SparseFragmentAdapter mHomePagerAdapter;
    // Created lazily by getDataFromServer and released in onDestroy; the EventBus handlers test it
    // for null because EventBus is registered in onCreate before getDataFromServer creates it.
    public UpdateChecker mMainPresenter;
    // Registered in onCreate and set back to null on unregister, so a second
    // unregisterNetWorkReceiver call does nothing.
    public NetWorkReceiver mNetWorkReceiver;
    // The same instance that is stored at key 0 of mHomePagerAdapter and added to
    // layout_container.
    public MainFragment mainFragment;
    // Guards logInitCost so the cold-start cost is logged only on the first onResume of this
    // instance.
    public boolean isLogged = false;
    public int currentViewPagerItem = 0;

    public static final int TAB_JUMP_SOURCE_HOME = 1;
    public static final int TAB_JUMP_SOURCE_FIND_FRIEND = 2;

    // Top-level tab index extra. The fixed helpers send 0 from the home-fragment methods, 1 for
    // find friends, 2 for import, 3 for IM and 4 for mine; jumpToHomePage and jumpToSingTabPage
    // pass a caller-chosen index.
    public static final String ARG_SELECT_TAB = "arg_select_tab";
    public static final String ARG_CREATE_ROOM = "arg_create_room";
    public static final String ARG_SELECT_FEED_TAB = "arg_select_feed_tab";
    public static final String ARG_SELECT_USER_TAB = "arg_select_user_tab";
    public static final String ARG_JUMP_URI = "arg_jump_uri";
    public static final String ARG_SELECT_SUB_TAB_NAME = "arg_select_sub_tab_name";
    public static final String ARG_SELECT_SING_PAGE_INDEX = "arg_select_sing_page_index";
    public static final String ARG_SELECT_IM_TAB = "arg_select_im_tab";
    public static final String ARG_SELECT_IM_TYPE = "arg_select_type";

    public static final String ARG_SELECT_FRIENDS_TAB = "arg_select_friends_tab";

    public static final String ARG_SHOW_BIND_KWAI = "arg_show_bind_kwai";

    // Builds an intent to this activity on tab 0 with the given feed sub-tab. setFlags replaces
    // any flags the intent had with the same fixed value that every jump helper uses. A null
    // activity makes this a no-op.
    public static void jumpToHomeFragment(Activity activity, int feedTab) {
        // When PatchProxy is supported and apply reports the call as handled, the body is skipped;
        // the same early-return guard opens most methods below.
        if (PatchProxy.isSupport(MainActivity.class) && PatchProxy.applyVoidTwoRefs(activity, feedTab, null, MainActivity.class, "29")) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
            intent.putExtra(ARG_SELECT_TAB, 0);
            intent.putExtra(MainActivity.ARG_SELECT_FEED_TAB, feedTab);
            intent.setFlags(67108864);
            activity.startActivity(intent);
        }
    }

    // Same as the two-argument overload, but it also carries ARG_JUMP_URI for the receiving side
    // to read.
    public static void jumpToHomeFragment(Activity activity, int feedTab, String jumpUri) {
        if (PatchProxy.isSupport(MainActivity.class) && PatchProxy.applyVoidThreeRefs(activity, feedTab, jumpUri, null, MainActivity.class, "30")) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
            intent.putExtra(ARG_SELECT_TAB, 0);
            intent.putExtra(ARG_SELECT_FEED_TAB, feedTab);
            intent.putExtra(ARG_JUMP_URI, jumpUri);
            intent.setFlags(67108864);
            activity.startActivity(intent);
        }
    }

    // The tab index is caller-chosen here, and the from, backurl and btnImg extras use literal
    // keys rather than ARG_ constants, so whatever reads them must use the same strings.
    public static void jumpToHomePage(Activity activity, int tabIndex, int feedIndex, String from, String backurl, String btnImg) {
        if (PatchProxy.isSupport(MainActivity.class) && PatchProxy.applyVoid(new Object[]{activity, tabIndex, feedIndex, from, backurl, btnImg}, null, MainActivity.class, "31")) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
            intent.putExtra(ARG_SELECT_TAB, tabIndex);
            intent.putExtra(ARG_SELECT_FEED_TAB, feedIndex);
            intent.putExtra("from", from);
            intent.putExtra("backurl", backurl);
            intent.putExtra("btnImg", btnImg);
            intent.setFlags(67108864);
            activity.startActivity(intent);
        }
    }

    // Targets a page by sub-tab name plus sing page index; an extra that is not set reads as the
    // receiver's default value.
    public static void jumpToSingTabPage(Activity activity, int tabIndex, String subTabName, int singPageIndex, String from, String backurl, String btnImg) {
        if (PatchProxy.isSupport(MainActivity.class) && PatchProxy.applyVoid(new Object[]{activity, tabIndex, subTabName, singPageIndex, from, backurl, btnImg}, null, MainActivity.class, "32")) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
            intent.putExtra(ARG_SELECT_TAB, tabIndex);
            intent.putExtra(ARG_SELECT_SUB_TAB_NAME, subTabName);
            intent.putExtra(ARG_SELECT_SING_PAGE_INDEX, singPageIndex);
            intent.putExtra("from", from);
            intent.putExtra("backurl", backurl);
            intent.putExtra("btnImg", btnImg);
            intent.setFlags(67108864);
            activity.startActivity(intent);
        }
    }

    // Opens tab 1 with friends sub-tab 1 fixed and no other extras.
    public static void jumpToFindFriendsFragment(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, null, MainActivity.class, "33")) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
            intent.putExtra(ARG_SELECT_TAB, 1);
            intent.putExtra(ARG_SELECT_FRIENDS_TAB, 1);
            intent.setFlags(67108864);
            activity.startActivity(intent);
        }
    }

    // Tab 1 with a caller-chosen friends sub-tab and an ARG_CREATE_ROOM value; ktvIndex travels
    // under the literal key ktv_index.
    public static void jumpToFindFriendsFragment(Activity activity, int friendsTab, int createRoom, String from, String backurl, String ktvIndex) {
        if (PatchProxy.isSupport(MainActivity.class) && PatchProxy.applyVoid(new Object[]{activity, friendsTab, createRoom, from, backurl, ktvIndex}, null, MainActivity.class, "34")) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
            intent.putExtra(ARG_SELECT_TAB, 1);
            intent.putExtra(ARG_CREATE_ROOM, createRoom);
            intent.putExtra(ARG_SELECT_FRIENDS_TAB, friendsTab);
            intent.putExtra("from", from);
            intent.putExtra("ktv_index", ktvIndex);
            intent.putExtra("backurl", backurl);
            intent.setFlags(67108864);
            activity.startActivity(intent);
        }
    }

    // Opens tab 2 with no sub-tab extras.
    public static void jumpToImportFragment(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, null, MainActivity.class, "35")) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
            intent.putExtra(ARG_SELECT_TAB, 2);
            intent.setFlags(67108864);
            activity.startActivity(intent);
        }
    }

    // Opens tab 3 with the IM sub-tab and type; activity must be non-null here, since
    // startActivity is called on it directly.
    public static void jumpToImFragment(Activity activity, int tabIndex, int type) {
        if (PatchProxy.isSupport(MainActivity.class) && PatchProxy.applyVoidThreeRefs(activity, tabIndex, type, null, MainActivity.class, "36")) {
            return;
        }
        Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
        intent.putExtra(ARG_SELECT_TAB, 3);
        intent.putExtra(ARG_SELECT_IM_TAB, tabIndex);
        intent.putExtra(ARG_SELECT_IM_TYPE, type);
        intent.setFlags(67108864);
        activity.startActivity(intent);
    }

    // Opens tab 4 with the given user sub-tab.
    public static void jumpToMineFragment(Activity activity, int tabIndex) {
        if (PatchProxy.isSupport(MainActivity.class) && PatchProxy.applyVoidTwoRefs(activity, tabIndex, null, MainActivity.class, "37")) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
            intent.putExtra(ARG_SELECT_TAB, 4);
            intent.putExtra(ARG_SELECT_USER_TAB, tabIndex);
            intent.setFlags(67108864);
            activity.startActivity(intent);
        }
    }

    // Opens home feed 0. ARG_SHOW_BIND_KWAI is added only when it is requested, the photo wall is
    // not open and the share target reports installed; otherwise the extra is absent rather than
    // false.
    public static void jumpToHomeFragmentShowBindKwai(Activity activity, boolean showBindKwai) {
        if (PatchProxy.isSupport(MainActivity.class) && PatchProxy.applyVoidTwoRefs(activity, showBindKwai, null, MainActivity.class, "28")) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
            intent.putExtra(ARG_SELECT_TAB, 0);
            intent.putExtra(ARG_SELECT_FEED_TAB, 0);
            // The && chain stops at the first false term, so the profile lookup and the install
            // check run only when showBindKwai is true.
            if (showBindKwai && !ServiceLocator.INSTANCE.get(UserProfileProvider.class).isPhotoWallOpen() && new KwaiSdkShareTarget().isInstalled()) {
                intent.putExtra(ARG_SHOW_BIND_KWAI, true);
            }
            intent.setFlags(67108864);
            activity.startActivity(intent);
        }
    }

    // Runs the whole startup sequence inside one try block, so a throw at any step skips every
    // later step, such as initViews or registerNetWorkReceiver, and only prints the stack trace.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, MainActivity.class, "1")) {
            return;
        }
        // Wall-clock start time used for the per-step elapsed times built below.
        long coldUpTime = System.currentTimeMillis();
        // With the cold-start option above zero, the video load timer is loaded even before
        // super.onCreate; onDestroy later sets it back to not started.
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0) {
            VideoLoadTimer.INSTANCE.load();
        }
        new StringBuilder().append("main on create: ").append(coldUpTime);
        try {
            // Must run before setContentView and any fragment transaction, as Android requires for
            // an activity.
            super.onCreate(savedInstanceState);
            AppListReporter.INSTANCE.scheduleReportIfEnabled(this);
            new StringBuilder().append("main on create1: ").append(System.currentTimeMillis() - coldUpTime);
            HisenseApplication.getMainModule().attach(this);
            new StringBuilder().append("main on create2: ").append(System.currentTimeMillis() - coldUpTime);
            setContentView(R.layout.activity_main);
            new StringBuilder().append("main on create3: ").append(System.currentTimeMillis() - coldUpTime);
            // Registered before initViews and getDataFromServer, so the @Subscribe handlers can
            // fire while mMainPresenter is still null; onDestroy unregisters.
            EventBus.getDefault().register(this);
            new StringBuilder().append("main on create4: ").append(System.currentTimeMillis() - coldUpTime);
            initKrnEvent();
            TeenagerModeManager.INSTANCE.refreshTeenagerMode();
            new StringBuilder().append("main on create5: ").append(System.currentTimeMillis() - coldUpTime);
            TeenagerModeManager.INSTANCE.fetchTeenagerMode(this, null);
            new StringBuilder().append("main on create6: ").append(System.currentTimeMillis() - coldUpTime);
            ServiceLocator.INSTANCE.get(UserProfileProvider.class).refresh();
            new StringBuilder().append("main on create7: ").append(System.currentTimeMillis() - coldUpTime);
            // Launched from recents: drop the stale data uri
            if ((getIntent().getFlags() & 0x100000) != 0) {
                getIntent().setData(null);
            }
            new StringBuilder().append("main on create8: ").append(System.currentTimeMillis() - coldUpTime);
            // Must follow setContentView, because the fragment is added to layout_container from
            // the inflated layout.
            initViews();
            new StringBuilder().append("main on create9: ").append(System.currentTimeMillis() - coldUpTime);
            registerNetWorkReceiver();
            new StringBuilder().append("main on create10: ").append(System.currentTimeMillis() - coldUpTime);
            // Also registers push, through recheckPush.
            checkPermission();
            new StringBuilder().append("main on create11: ").append(System.currentTimeMillis() - coldUpTime);
            // Creates mMainPresenter; before this line the event handlers skip their presenter
            // calls.
            getDataFromServer();
            new StringBuilder().append("main on create12: ").append(System.currentTimeMillis() - coldUpTime);
            initMainPageBarrageViewModel();
            new StringBuilder().append("main on create13: ").append(System.currentTimeMillis() - coldUpTime);
            checkSdCard();
            new StringBuilder().append("main on create14: ").append(System.currentTimeMillis() - coldUpTime);
            ServiceLocator.INSTANCE.get(DraftServiceApi.class).init();
            new StringBuilder().append("main on create15: ").append(System.currentTimeMillis() - coldUpTime);
            RecordOffsetHelper.INSTANCE.refreshRecordInfo();
            new StringBuilder().append("main on create16: ").append(System.currentTimeMillis() - coldUpTime);
            VolumeController.INSTANCE.reportVolumeAdjust(HeadsetBroadcastReceiver.getHeadsetState(), HeadsetBroadcastReceiver.getHeadsetType(), "AppLaunch");
            new StringBuilder().append("main on create17: ").append(System.currentTimeMillis() - coldUpTime);
        } catch (Throwable e) {
            e.printStackTrace();
            e.toString();
        }
    }

    // Registers the RN event listeners through RnEventRegistry; called once from onCreate.
    public final void initKrnEvent() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "7")) {
            return;
        }
        RnEventRegistry.INSTANCE.registerListeners();
    }

    // Reports notification permission as allow_notice 1 or 0 and shows the notification prompt
    // only when the stored badge count is zero. It then registers push whatever either result was.
    @SuppressLint("CheckResult")
    public final void checkPermission() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "3")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("allow_notice", NotificationPopup.areNotificationsEnabled() ? 1 : 0);
        reportBackgroundLog("NOTICE_AUTHORITY", bundle);
        if (PushBadgeStore.getInstance().getBadgeCount() == 0) {
            NotificationPopup.showPromptAlways(this);
        }
        recheckPush();
    }

    public final void recheckPush() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "4")) {
            return;
        }
        SessionHelper.registerPush();
    }

    // Paired with unregisterNetWorkReceiver, which onDestroy calls.
    public final void registerNetWorkReceiver() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "5")) {
            return;
        }
        this.mNetWorkReceiver = new NetWorkReceiver();
        this.mNetWorkReceiver.register(this);
    }

    public final void unregisterNetWorkReceiver() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "6")) {
            return;
        }
        if (this.mNetWorkReceiver != null) {
            this.mNetWorkReceiver.unregister(this);
            this.mNetWorkReceiver = null;
        }
    }

    // Warns when the storage is nearly full; with the cold-start option the check runs off the main thread
    public final void checkSdCard() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "2")) {
            return;
        }
        // Background path: the storage query runs through Async.execute, and the dialog is posted
        // to the main looper because Android views may only be shown from the main thread.
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0) {
            Async.execute(new Runnable() {
                public final void run() {
                    if (!StorageUtils2.isStorageUsable()) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                ((AlertDialog.Builder) new AlertDialog.Builder(MainActivity.this).setMessage("检测到您的SD卡存储空间将满，为保证软件的正常使用，建议您尽快清理").setNegativeButton(R.string.cancel, (dialog, which) -> {
                                }).setPositiveButton("确定", (dialog, which) -> {
                                })).show();
                            }
                        });
                    }
                }
            });
        } else if (!StorageUtils2.isStorageUsable()) {
            ((AlertDialog.Builder) new AlertDialog.Builder(this).setMessage("检测到您的SD卡存储空间将满，为保证软件的正常使用，建议您尽快清理").setNegativeButton(R.string.cancel, (dialog, which) -> {
            }).setPositiveButton("确定", (dialog, which) -> {
            })).show();
        }
    }

    // Starts network-backed startup work in this order: an update check on a presenter that is
    // created once and reused, the boot-config upload, the bind-phone check, a KDfp.doEGidEnv call
    // off the calling thread, then a switch-config reset keyed on the current user id.
    public final void getDataFromServer() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "8")) {
            return;
        }
        if (this.mMainPresenter == null) {
            this.mMainPresenter = new UpdateChecker(this);
        }
        this.mMainPresenter.checkForUpdate();
        uploadBootConfigs();
        checkBindPhone();
        Async.execute(new Runnable() {
            public final void run() {
                KDfp.doEGidEnv(null);
            }
        });
        // The same user id is given to both SwitchConfigManagerImpl.clearSource and
        // KSwitchInitModule.updateUser, so both work on the same account.
        String userId = AccountHolder.getUserId();
        SwitchConfigManagerImpl.getInstance().clearSource(userId);
        KSwitchInitModule.Companion.updateUser(userId);
    }

    // Builds a one-entry SparseArray so the adapter exposes MainFragment at key 0, then adds the
    // same instance to layout_container, tagged with its simple class name.
    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "9")) {
            return;
        }
        SparseArray<BaseFragment> fragmentList = new SparseArray<>();
        MainFragment mainFragment2 = new MainFragment();
        this.mainFragment = mainFragment2;
        fragmentList.put(0, mainFragment2);
        this.mHomePagerAdapter = new SparseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        addComponentFragmentIfNull(R.id.layout_container, this.mainFragment, MainFragment.class.getSimpleName());
    }

    // Reads key 0 from the adapter; mHomePagerAdapter must already exist, which initViews ensures.
    public Fragment getMainFragment() {
        Object result = PatchProxy.apply(null, this, MainActivity.class, "10");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }
        return this.mHomePagerAdapter.getFragmentAt(0);
    }

    // Returns true before initViews has built the adapter, false when the fragment is missing or
    // is not on another tab, and true only when MainFragment.isOnOtherTab() returns true.
    @Override
    public boolean needPausePlayer() {
        Object result = PatchProxy.apply(null, this, MainActivity.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        if (this.mHomePagerAdapter == null) {
            return true;
        }
        MainFragment fragment = (MainFragment) this.mHomePagerAdapter.getFragmentAt(0);
        if (fragment == null || !fragment.isOnOtherTab()) {
            return false;
        }
        return true;
    }

    // The default back action is delegated to BackPressHelper with this handler.
    @Override
    public void invokeDefaultOnBackPressed() {
        BackPressHelper.dispatchBackPress(this);
    }

    // Fragments get the first chance through checkFragmentBackPressed. Otherwise two presses are
    // needed: the first shows the exit toast and sets isExit, and the second finishes the
    // activity.
    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "13")) {
            return;
        }
        if (super.checkFragmentBackPressed()) {
            return;
        }
        if (this.isExit) {
            finish();
            return;
        }
        // A second back press within three seconds exits
        ThreadUtils2.postDelayed(new Runnable() {
            public final void run() {
                MainActivity.this.isExit = false;
            }
        }, 3000L);
        ToastUtil.showToast(R.string.log_out_app);
        // Set after the reset is scheduled. Example: a press at 0 s sets it and a press at 2 s
        // finishes the activity, but a press at 4 s finds it reset at 3 s and shows the toast
        // again.
        this.isExit = true;
    }

    // setIntent replaces the stored intent, so later getIntent calls, such as the from extra
    // written in onResume, see the new extras; MainFragment then handles the intent. A throw here,
    // such as from a null adapter, is caught and ignored.
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, this, MainActivity.class, "12")) {
            return;
        }
        try {
            super.onNewIntent(intent);
            setIntent(intent);
            MainFragment fragment = (MainFragment) this.mHomePagerAdapter.getFragmentAt(0);
            if (fragment != null) {
                fragment.handleIntentSafely(intent);
            }
        } catch (Throwable e) {
        }
    }

    // Each resume reports startup, clears the AppFeatureApi cache and binds FragmentHost to this
    // activity; logInitCost limits its own log to the first call.
    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "14")) {
            return;
        }
        super.onResume();
        new StringBuilder().append("main on resume: ").append(System.currentTimeMillis());
        StartupTracker.INSTANCE.reportStartup(2, 2);
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).clearCache();
        logInitCost();
        StartupPerformanceManager.INSTANCE.reportMainPageShown();
        ServiceLocator.INSTANCE.get(FragmentHost.class).bindActivity(this);
        ModuleLogger moduleLogger = Logger2.ImLogger;
        DeepLinkState deepLinkState = DeepLinkState.INSTANCE;
        moduleLogger.verbose("applink", "isHasDeepLink:" + deepLinkState.hasDeeplink() + "  isMainActivityDeepLink:" + deepLinkState.isKnownHost());
        if (deepLinkState.hasDeeplink() && !deepLinkState.isKnownHost()) {
            ServiceLocator.INSTANCE.route("hisense://app/link").withParam("router_request_build_uri", deepLinkState.consumeDeeplink()).start(this);
        } else if (deepLinkState.hasDeeplink()) {
            getIntent().putExtra("from", deepLinkState.getFrom());
        }
        // SDK init is deferred by 2 s when the cold-start preference is set, or when IM is not yet
        // initialized and the remote enableColdUpOpt2 switch is above zero. The check runs on
        // every resume, so each resume that qualifies schedules another initSdk call.
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0 || (!IMInitHelper.getInstance().isInitialized() && SwitchConfigManagerImpl.getInstance().getInt("enableColdUpOpt2", 0) > 0)) {
            ThreadUtils2.postDelayed(new Runnable() {
                public final void run() {
                    ServiceLocator.INSTANCE.get(AppFeatureApi.class).initSdk(AppContextHolder.getApplication());
                }
            }, 2000L);
        }
    }

    // Logs the milliseconds from process start to now; for example, a process start of 1000 and a
    // current time of 3500 log 2500.
    public final void logInitCost() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "17") || this.isLogged) {
            return;
        }
        this.isLogged = true;
        Logger2.ImLogger.verbose("coldUpCost", "main on resume: " + (System.currentTimeMillis() - StartupTracker.INSTANCE.getProcessStartTime()));
    }

    // super.onDestroy runs first, then teardown mirrors onCreate: presenter release, receiver and
    // EventBus unregistration, audio focus release, the timer flag reset, then the
    // AppFeatureApi.showTutorial call and the IxreNixView reset. pauseAll runs only on debuggable
    // builds that are finishing, so a configuration-change destroy skips it.
    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "15")) {
            return;
        }
        super.onDestroy();
        if (this.mMainPresenter != null) {
            this.mMainPresenter.release();
        }
        FeatureFlags.INSTANCE.clearCachedText();
        unregisterNetWorkReceiver();
        EventBus.getDefault().unregister(this);
        HisenseApplication.getInstance().audioFocusHelper.release();
        if (AppContextHolder.isDebuggable() && isFinishing()) {
            ServiceLocator.INSTANCE.get(AppFeatureApi.class).pauseAll();
        }
        VideoLoadTimer.INSTANCE.setStarted(false);
        releaseMainPageBarrageViewModel();
        ServiceLocator.INSTANCE.get(IxreNixView.class).reset();
    }

    // Rechecks for updates on each move to the foreground; the device-stat report sits inside the
    // same null check, so it is skipped too while mMainPresenter is null.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToForeground(OnForegroundEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, MainActivity.class, "16")) {
            return;
        }
        if (this.mMainPresenter != null) {
            this.mMainPresenter.checkForUpdate();
            KanasReporter.reportDeviceStatIfDue();
        }
    }

    // Pushes the current unread count to the launcher badge and records in AppStateStore when the
    // app went to the background.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToBackground(OnBackgroundEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, MainActivity.class, "18")) {
            return;
        }
        BadgeManager.INSTANCE.updateBadge(getApplicationContext(), ServiceLocator.INSTANCE.get(UnreadMessageHost.class).getUnreadCount(), null);
        AppStateStore.INSTANCE.setLastBackgroundTime(System.currentTimeMillis());
    }

    // Only a connected event reactivates the presenter; disconnection events and null events are
    // ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, MainActivity.class, "19")) {
            return;
        }
        if (event != null && event.isNetworkConnected && this.mMainPresenter != null) {
            this.mMainPresenter.activate();
        }
    }

    // Any non-null LogoutEvent closes this activity.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, MainActivity.class, "20")) {
            return;
        }
        if (event != null) {
            finish();
        }
    }

    // Example: with HisenseApplication.enabled true, the first call sends 1 and clears the flag,
    // so any later call in the same process sends 0. Both consumers are empty, so the result is
    // ignored, and the error consumer keeps RxJava from treating a failed upload as unhandled.
    public final void uploadBootConfigs() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "21")) {
            return;
        }
        // The boot flag is reported once, then cleared
        int enableBoot = HisenseApplication.enabled ? 1 : 0;
        HisenseApplication.enabled = false;
        NetworkClient.getInstance().apiService.uploadBootConfigs(enableBoot, "").subscribeOn(RxSchedulers.ioScheduler).subscribe(new Consumer<NONE>() {
            public void accept(NONE ret) {
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) {
            }
        });
        AppStateStore.INSTANCE.reportBootConfigs();
    }

    // Uses two stored values, the last prompt time and the prompt count. On first launch the time
    // is 0, so it stores now minus one day; with the two-day threshold, the first request can go
    // out one day later. After that, a request is made only once two days have passed and the
    // count is 0 or 1, so at most two prompts happen.
    public final void checkBindPhone() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "22")) {
            return;
        }
        long lastBindPhonePageTime = UserAssistPrefs.getInstance().getHasShowBindPhonePage();
        long bindPhonePageCount = UserAssistPrefs.getInstance().getHasShowBindPhonePageCount();
        if (lastBindPhonePageTime == 0) {
            UserAssistPrefs.getInstance().setHasShowBindPhonePage(System.currentTimeMillis() - 86400000);
        } else if (System.currentTimeMillis() - lastBindPhonePageTime >= 172800000 && bindPhonePageCount <= 1) {
            // Prompted at most twice, at least two days apart
            NetworkClient.getInstance().apiService.getBindPhone("imv.api").delay(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PassportBindPhone>() {
                public void accept(PassportBindPhone phoneBindInfo) {
                }
            }, new Consumer<Throwable>() {
                // The success value is ignored; only an ApiError carrying this one code opens the
                // bind flow, and other errors are dropped. Because of bindUntilEvent(DESTROY), a
                // destroyed activity never gets the callback from the 500 ms delayed request.
                public void accept(Throwable throwable) {
                    if ((throwable instanceof ApiError) && ((ApiError) throwable).getErrorCode() == 100110035) {
                        MainActivity.this.showBindPhoneDialog();
                    }
                }
            });
        }
    }

    // Always true, so the base class applies whatever this hook controls on every restore.
    @Override
    public boolean clearFragmentStateWhenRestoreInstanceState() {
        return true;
    }

    // Fixed at 0, matching the adapter's single entry.
    public int getCurrentFragmentIndex() {
        return 0;
    }

    public void scrollBackToHome() {
    }

    // Logs the popup show, then picks a path. A non-zero carrier type starts the one-key flow,
    // whose callbacks hand off through ThreadUtils2.post before starting an activity; carrier type
    // 0 goes straight to LoginActivity with verify_type bind. Each path stamps the time and raises
    // the count that checkBindPhone reads, just before starting its activity.
    public final void showBindPhoneDialog() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "23")) {
            return;
        }
        reportShowLog("BINDING_PHONE_POPUP");
        if (OneKeyCarrierHelper.getCarrierType() != 0) {
            OneKeyCarrierHelper.requestOneKeyLogin(new OneKeyCarrierHelper.Callback() {
                @Override
                public void onLoginRequired(String phone, String maskedPhone, String operator) {
                    if (PatchProxy.applyVoidThreeRefs(phone, maskedPhone, operator, this, getClass(), "2")) {
                        return;
                    }
                    ThreadUtils2.post(new Runnable() {
                        public void run() {
                            launchLoginForBind();
                        }
                    });
                }

                @Override
                public void onOneKeyBindRequired(int carrier, String token, String code, String enOperatorInfo) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidFourRefs(carrier, token, code, enOperatorInfo, this, getClass(), "1")) {
                        return;
                    }
                    ThreadUtils2.post(new Runnable() {
                        public void run() {
                            launchOneKeyBind(carrier, token, code, enOperatorInfo);
                        }
                    });
                }

                // Updates the prompt time and count before starting OneKeyBindActivity, so
                // checkBindPhone counts this prompt even if the user leaves the screen without
                // binding.
                private void launchOneKeyBind(int carrier, String token, String code, String enOperatorInfo) {
                    UserAssistPrefs.getInstance().setHasShowBindPhonePage(System.currentTimeMillis());
                    UserAssistPrefs.getInstance().setHasShowBindPhonePageCount(UserAssistPrefs.getInstance().getHasShowBindPhonePageCount() + 1);
                    Intent intent = new Intent(MainActivity.this, OneKeyBindActivity.class);
                    intent.putExtra("bind_type", carrier);
                    intent.putExtra("bind_phone", token);
                    intent.putExtra("bind_token", code);
                    intent.putExtra("bind_code", enOperatorInfo);
                    MainActivity.this.startActivity(intent);
                }

                private void launchLoginForBind() {
                    UserAssistPrefs.getInstance().setHasShowBindPhonePage(System.currentTimeMillis());
                    UserAssistPrefs.getInstance().setHasShowBindPhonePageCount(UserAssistPrefs.getInstance().getHasShowBindPhonePageCount() + 1);
                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                    i.putExtra("verify_type", "bind");
                    MainActivity.this.startActivity(i);
                }
            });
        } else {
            UserAssistPrefs.getInstance().setHasShowBindPhonePage(System.currentTimeMillis());
            UserAssistPrefs.getInstance().setHasShowBindPhonePageCount(UserAssistPrefs.getInstance().getHasShowBindPhonePageCount() + 1);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("verify_type", "bind");
            startActivity(intent);
        }
    }

    // Called once from onCreate; it calls AppFeatureApi.openSearch with this activity.
    public final void initMainPageBarrageViewModel() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "26")) {
            return;
        }
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).openSearch(this);
    }

    // Called from onDestroy; it calls AppFeatureApi.showTutorial with this activity.
    public final void releaseMainPageBarrageViewModel() {
        if (PatchProxy.applyVoid(null, this, MainActivity.class, "27")) {
            return;
        }
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).showTutorial(this);
    }

    // Forwards to KanasReporter.reportTaskOfType3; checkPermission uses it for NOTICE_AUTHORITY.
    public final void reportBackgroundLog(String elementName, Bundle b) {
        if (PatchProxy.applyVoidTwoRefs(elementName, b, this, MainActivity.class, "25")) {
            return;
        }
        KanasReporter.reportTaskOfType3(elementName, b);
    }

    // Reports an element show with an empty Bundle; showBindPhoneDialog uses it for
    // BINDING_PHONE_POPUP.
    public final void reportShowLog(String elementName) {
        if (PatchProxy.applyVoidOneRefs(elementName, this, MainActivity.class, "24")) {
            return;
        }
        KanasReporter.reportElementShowWithBundle(elementName, new Bundle());
    }
}
