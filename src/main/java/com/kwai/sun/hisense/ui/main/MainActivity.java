package com.kwai.sun.hisense.ui.main;

import androidx.lifecycle.ViewModelProvider;
import app.dropcard.DropCardViewModel;
import android.Manifest;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.feed.HomeFragment;
import com.kwai.sun.hisense.ui.imp.ImportFragment;
import com.kwai.sun.hisense.ui.imp.view.ViewStateListener;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.kwai.sun.hisense.ui.login.view.ColorClickableSpan;
import com.kwai.sun.hisense.ui.main.helper.ActivationHelper;
import com.kwai.sun.hisense.ui.main.audio.AudioBottomControlsManager.BottomControlsHost;
import com.kwai.sun.hisense.ui.message.model.UnreadMessageItem;
import com.kwai.sun.hisense.ui.mine.MineFragment;
import com.kwai.sun.hisense.ui.push.helper.PushSdkInitHelper;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.sun.hisense.util.NotificationGuide;
import com.kwai.sun.hisense.util.config.AppConfigManager;
import com.zalmevik.features.common.setting.ui.ClosableTipsDialog;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.kwai.sun.hisense.util.message.UnreadMessageManager;
import com.kwai.hisense.framework.model.event.NetWorkEvent;
import com.velbeno.drabelia.push.badge.BadgeManager;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent;
import com.kwai.sun.hisense.util.network.NetWorkReceiver;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ApiError;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import app.analytics.KanasReporter;
import app.bridge6.FragmentHost;
import app.privacy3.LaunchPrefs;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velbeno.retrofit.utils.KwaiSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts three tab fragments, created the first time their tab is selected and then kept.
 */
@SuppressLint("CheckResult")
public class MainActivity extends BaseActivity implements MainBottomBar.IOnTabClickListener,
        BottomControlsHost {
    @BindView(R.id.bottom_bar)
    MainBottomBar bottomBar;
    /**
     * Indexed by tab position: 0 home, 1 import, 2 mine. A slot stays null until its tab is first
     * shown.
     */
    private final Fragment[] fragments = new Fragment[3];
    /** The tab shown now, for the pages inside the tabs (AppFeatureApi.observeTabIndex). */
    private final MutableLiveData<Integer> tabIndexLiveData = new MutableLiveData<>();
    private ActivationHelper presenter;
    private NetWorkReceiver networkReceiver;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any Throwable during setup is only printed; the remaining steps are skipped.
        try {
            super.onCreate(savedInstanceState);

            HisenseApplication.getActivityStack().add(this);
            HisenseApplication.getMainModule().onMainActivityStart(this);
            setContentView(R.layout.activity_main);
            ButterKnife.bind(this);

            // Needed for onEvent; unregistered in onDestroy.
            EventBus.getDefault().register(this);

            ImmersionBar.with(this).transparentStatusBar()
                    .statusBarDarkFont(true)
                    .titleBar(findViewById(R.id.v_guide_line))
                    .init();

            // Tabs must be set up before handleIntent, which selects a tab on the bottom bar.
            initTabs();
            handleIntent(getIntent());

            initNetworkReceiver();
            // Permissions and the presenter start only after the privacy agreement is accepted.
            showPrivacyDialog();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Results arriving after DESTROY are dropped by bindUntilEvent.
     */
    @SuppressLint("CheckResult") private void checkBackground() {
        new RxPermissions(this).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        ).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        this::onPermissionResult,
                        Throwable::printStackTrace
                );

        if (!NotificationGuide.isNotificationEnabled()
                && (AppConfigManager.getInstance()).shouldShowNotificationGuide()) {
            NotificationGuide.showNotificationAlert(this);
        }
    }

    /**
     * Push is initialised if either storage read or phone state was granted. Registration happens
     * only when granted is true, which RxPermissions emits only if all requested permissions were
     * granted.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            PushSdkInitHelper.initPush(GlobalData.getApplication());
        }

        if (granted) {
            PushSdkInitHelper.registerPush();
        }
    }

    private void initNetworkReceiver() {
        networkReceiver = new NetWorkReceiver();
        networkReceiver.register(this);
    }

    private void releaseNetworkReceiver() {
        if (null != networkReceiver) {
            networkReceiver.unregister(this);
            networkReceiver = null;
        }
    }

    /**
     * The presenter is created once, but init and both fetches run on every call.
     */
    private void initPresenter() {
        if (null == presenter) {
            presenter = new ActivationHelper(this);
        }

        presenter.refresh();

        fetchConfig();
        fetchBindStatus();
        // The main screen's view model starts the cold-start drop card: one request after the configured delay.
        new ViewModelProvider(this).get(DropCardViewModel.class).onColdStart();
        // Called only once the agreement is accepted: the held-back modules' once-only start (IM, push), 2 s later.
        new Handler().postDelayed(() -> HisenseApplication.getMainModule().onDelayedCreate(getApplication()), 2000);
    }

    private void initTabs() {
        setupTabs();
    }

    private void setupTabs() {
        List<TabItem> tabs = new ArrayList<>();
        tabs.add(new TabItem(R.drawable.icon_tab_btn_home_black_selected,
                R.drawable.icon_tab_btn_home_black_normal,
                "首页"));
        tabs.add(new TabItem(R.drawable.icon_tab_btn_song_black_selected,
                R.drawable.icon_tab_btn_song_black_normal,
                "点唱"));
        tabs.add(new TabItem(R.drawable.icon_tab_btn_mine_black_selected,
                R.drawable.icon_tab_btn_mine_black_normal,
                "我的"));
        bottomBar.setTabs(tabs, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            // setIntent makes later getIntent calls see the new intent. Any failure here is
            // silently ignored.
            setIntent(intent);
            handleIntent(intent);
        } catch (Throwable t) {

        }
    }

    private void handleIntent(Intent intent) {
        // A missing extra or a null intent selects tab 0.
        int tabIndex = intent != null ? intent.getIntExtra("arg_select_tab", 0) : 0;
        selectTab(tabIndex);

        int feedTabId =
                intent != null ? intent.getIntExtra("arg_select_feed_tab",
                        0) : 0;

        // The feed tab is applied only if the home fragment already exists; otherwise feedTabId is
        // dropped.
        if (tabIndex == 0 && fragments.length > 0
                && null != fragments[0]) {
            Fragment fragment = fragments[0];

            if (fragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) fragment;
                homeFragment.setCurrentTab(feedTabId);
            }
        }

        if (null != intent) {
            Uri uri = intent.getData();
            if (null != uri) {
                // Deep-link data is routed after the tab has been chosen.
                AppLinkActivity.AppLinkHelper.handleLink(this, uri, "h5");
            }
        }
    }

    private void selectTab(final int index) {
        // Reselecting the current tab is skipped.
        if (bottomBar.getCurrentIndex() == index) {
            return;
        }

        bottomBar.selectTab(index);
    }

    // A second back press within 3 seconds closes the app.
    @Override
    public void onBackPressed() {
        // exitPending is set after either branch; the delayed reset clears it 3000 ms after the
        // first press.
        if (exitPending) {
            finish();
        } else {
            new Handler().postDelayed(this::resetExitPending, 3000);
            ToastUtil.showToast(R.string.log_out_app);
        }
        exitPending = true;
    }

    private boolean exitPending = false;

    private void resetExitPending() {
        exitPending = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A chest box that arrived while the app was in the background shows now.
        ServiceLocator.INSTANCE.get(FragmentHost.class).bindActivity(this);
        // The unread-message fetch runs only when a user id is stored, on every resume.
        if (!TextUtils.isEmpty(UserInfoStore.getInstance().getUserId())) {
            hideProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.release();
        }
        // Cancels pending unread-message requests started by hideProgress.
        disposables.clear();

        releaseNetworkReceiver();
        EventBus.getDefault().unregister(this);

        HisenseApplication.getInstance().pendingTasks.clear();
    }

    @Override
    public int getPriority() {
        // The bottom bar's current height is returned as the priority.
        return bottomBar.getHeight();
    }

    @Override
    public boolean shouldShowControls() {
        // Controls are shown on every tab except home.
        return bottomBar.getCurrentIndex() != 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToForeground(OnForegroundEvent event) {
        // Before the privacy agreement has created the presenter, neither the update check nor the
        // device stat report runs.
        if (null != presenter) {
            presenter.checkUpdate();
            KanasReporter.reportDeviceStatIfDue();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToBackground(OnBackgroundEvent event) {
        BadgeManager.INSTANCE.updateBadge(getApplicationContext(), UnreadMessageManager.getInstance().getTotalCount(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // Any non-null logout event closes the main screen.
        if (null != event) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkEvent event) {
        // On reconnect, activation is retried only if the presenter exists, i.e. after privacy was
        // accepted.
        if (null != event && event.isNetworkConnected) {
            if (null != presenter) {
                presenter.activate();
            }
        }
    }

    private void fetchConfig() {
        // The force flag is consumed: it is reset before the request, so only this fetch sends 1
        // to bypass the cache.
        int forceNotCache = HisenseApplication.forceRefreshConfig ? 1 : 0;
        HisenseApplication.forceRefreshConfig = false;
        // Not bound to the activity lifecycle, and both results are ignored.
        ApiClient.getInstance().apiService.getConfig(
                forceNotCache)
                .subscribeOn(KwaiSchedulers.ASYNC)
                .subscribe(
                        MainActivity::onConfigSuccess,
                        MainActivity::onConfigError
                );
    }

    private static void onConfigSuccess(NONE result) throws Exception {

    }

    private static void onConfigError(Throwable throwable) throws Exception {
    }

    private void fetchBindStatus() {
        // Bound to DESTROY and observed on the main thread, because an error may open a dialog.
        ApiClient.getInstance().apiService
                .checkBindStatus("imv.api")
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        MainActivity::onBindCheckSuccess,
                        this::handleBindError
                );
    }

    private static void onBindCheckSuccess(NONE result) throws Exception {
    }

    private void handleBindError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            // the account has no bound phone number yet
            if (error.getErrorCode() == 100110035) {
                showBindPhoneDialog();
            }
        }
    }

    private void showBindPhoneDialog() {
        // The span offsets 41 to 46 (end exclusive) are fixed positions in this literal; editing
        // the text means recomputing them.
        final SpannableStringBuilder dialogContent = new SpannableStringBuilder(
                "最近的用户您好：\n应国家对于帐户实名的要求，进行下一步操作前，需要先完成手机号绑定 查看更多");
        // makes the trailing "查看更多" clickable
        dialogContent.setSpan(new ColorClickableSpan(ContextCompat.getColor(this, R.color.purple),
                        MainActivity::openInternetLaw
                ), 41,
                46,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The callbacks return Unit because ClosableTipsDialog takes Kotlin function types.
        new ClosableTipsDialog(this, this::onBindPhoneDismiss)
                .setContent(dialogContent)
                .setAction("绑定手机", this::onBindPhoneClick)
                .show();

        logEvent("BINDING_PHONE_POPUP");
    }

    private static void openInternetLaw(final View v) {
        WebViewActivity.start(v.getContext(),
                "https://h5.app.example/html/app/content/index.html?cid=internetlaw&app=sample",
                "");
    }

    private Unit onBindPhoneDismiss() {
        logEventWithArea("BINDING_PHONE_POPUP", "close");
        return Unit.INSTANCE;
    }

    private Unit onBindPhoneClick() {
        logEventWithArea("BINDING_PHONE_POPUP", "binding");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("verify_type", "bind");
        startActivity(intent);
        return Unit.INSTANCE;
    }

    private void logEvent(final String event) {
        KanasReporter.reportElementShowWithBundle(event, new Bundle());
    }

    private void logEventWithArea(final String event, final String area) {
        Bundle bundle = new Bundle();
        bundle.putString("click_area", area);
        KanasReporter.reportOperationTaskWithParams(event, bundle);
    }

    /**
     * Until the agreement is accepted, permissions, push and the presenter are not started.
     */
    private void showPrivacyDialog() {

        if (!LaunchPrefs.isPrivacyAgreed()) {

            String userPolicy = getString(R.string.user_policy);
            String protoPolicy = getString(R.string.protocol);
            String content = getString(R.string.guide_privacy_agreement, userPolicy, protoPolicy);
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(content);
            ForegroundColorSpan originMemberEntryColor =
                    new ForegroundColorSpan(getResources().getColor(R.color.color_03DAC4));
            ClickableSpan privacyClick = new ClickableSpan() {
                @Override
                public void onClick(View shader) {
                    WebViewActivity.start(MainActivity.this,
                            "https://h5.app.example/html/app/content/index.html?cid=useragreement&app=sample",
                            "");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // indexOf finds the first occurrence. Both names must appear in the formatted text,
            // since -1 would give setSpan a negative start, which it rejects.
            int startIndex = content.indexOf(userPolicy);
            spBuilder.setSpan(privacyClick, startIndex, startIndex + userPolicy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spBuilder.setSpan(originMemberEntryColor, startIndex,
                    startIndex + userPolicy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan protoclick = new ClickableSpan() {
                @Override
                public void onClick(View shader) {
                    WebViewActivity.start(MainActivity.this,
                            "https://h5.app.example/html/app/content/index.html?cid=userprivateagreement&app=sample",
                            "");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            startIndex = content.indexOf(protoPolicy);
            spBuilder.setSpan(protoclick, startIndex, startIndex + protoPolicy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spBuilder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_03DAC4)),
                    startIndex, startIndex + protoPolicy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Not cancelable, so the user must accept or decline.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.guide_privacy_agreement_title))
                    .setMessage(spBuilder)
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.guide_privacy_agreement_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining finishes the activity and ends the process.
                                    finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButtonRes(R.string.guide_privacy_agreement_confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Setup runs before the flag is saved; once saved, later
                                    // launches take the else branch directly.
                                    checkBackground();
                                    initPresenter();
                                    LaunchPrefs.setPrivacyAgreed(true);
                                    HisenseApplication.getMainModule().onFirstLaunch();
                                    dialog.dismiss();
                                }
                            }).show();
        } else {
            checkBackground();
            initPresenter();
        }
    }

    protected void hideProgress() {
        // Each call adds one request to disposables; all are cleared in onDestroy.
        disposables.add(ApiClient.getInstance().apiService.getUnreadMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        MainActivity::saveUnreadMessage,
                        ErrorHandler::showError
                ));
    }

    private static void saveUnreadMessage(final UnreadMessageItem uItem) throws Exception {
        UnreadMessageManager.getInstance().setUnreadMessage(uItem);
    }

    @Override
    public void onTabClick(int itemIndex, int lastIndex, boolean itemChanged) {
        // Tapping the current tab calls hide on fragments that implement ViewStateListener instead
        // of switching.
        if (itemChanged) {
            switchTab(itemIndex, lastIndex);

            updateStatusBar();
        } else {
            if (fragments[itemIndex] instanceof ViewStateListener) {
                ((ViewStateListener) fragments[itemIndex]).hide();
            }
        }


    }

    /**
     * Each tab shows on a light background, so after a switch the status bar is set back to
     * transparent with dark icons, whatever the tab shown before it set.
     */
    private void updateStatusBar() {
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    private void switchTab(int itemIndex, int lastIndex) {
        // A missing fragment is created here and stored in its slot; an unknown index creates
        // nothing and the call does nothing.
        Fragment fragment = fragments[itemIndex];
        if (fragment == null) {
            switch (itemIndex) {
                case 0:
                    fragment = new HomeFragment();
                    fragment.setUserVisibleHint(true);
                    break;
                case 1:
                    fragment = new ImportFragment();
                    fragment.setUserVisibleHint(true);
                    break;
                case 2:
                    fragment = new MineFragment();
                    fragment.setUserVisibleHint(true);
                    break;
                default:
                    break;
            }
        }

        if (fragment != null) {
            fragments[itemIndex] = fragment;
            tabIndexLiveData.setValue(itemIndex);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // lastIndex may be out of range or point to a tab never created; it is then not
            // hidden.
            if (lastIndex >= 0 && lastIndex < fragments.length
                    && null != fragments[lastIndex]) {
                transaction.hide(fragments[lastIndex]);
            }

            // Fragments already added are shown rather than re-added, so they keep their state.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.content_container, fragment);
            }

            transaction.commit();
        }
    }


    /**
     * Selects the home tab and the given feed tab. CLEAR_TOP finishes activities above an existing
     * MainActivity.
     */
    public static void start(final Activity context, int feedTabId) {
        switchTabAndSubTab(context, 0, feedTabId);
    }

    /**
     * Selects the given tab, and on the home tab (0) the given feed tab. CLEAR_TOP finishes
     * activities above an existing MainActivity.
     */
    public static void switchTabAndSubTab(final Activity context, int tab, int subTab) {
        Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
        intent.putExtra("arg_select_tab", tab);
        intent.putExtra("arg_select_feed_tab", subTab);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Selects the given tab (on home, its first feed tab). */
    public static void switchTab(final Activity context, int tab) {
        switchTabAndSubTab(context, tab, 0);
    }

    /** Selects the given tab: 0 home, 1 sing (import), 2 mine. */
    public static void startWithTab(final Activity context, int tab) {
        switchTab(context, tab);
    }

    /** Opens the main screen on the home tab. */
    public static void launch(final Activity context) {
        switchTab(context, 0);
    }

    /** Selects the given tab, as startWithTab. */
    public static void launchTab(final Activity context, int tab) {
        switchTab(context, tab);
    }

    /** Goes back to the main screen on the home tab, finishing the activities above it. */
    public static void backToMain(final Activity context) {
        switchTab(context, 0);
    }

    /** Publishing starts from the sing (import) tab. */
    public static void launchPublish(final Activity context) {
        switchTab(context, 1);
    }

    /** Selects the sing (import) tab; a null activity does nothing. */
    public static void jumpToImportFragment(final Activity activity) {
        if (activity != null) {
            switchTab(activity, 1);
        }
    }

    /**
     * This main screen has no find-friends tab, so the home tab is selected; the friends tab,
     * room and back-link arguments have no tab to go to. A null activity does nothing.
     */
    public static void jumpToFindFriendsFragment(final Activity activity, int friendsTab, int createRoom,
                                                 String from, String backurl, String ktvIndex) {
        if (activity != null) {
            switchTab(activity, 0);
        }
    }

    /**
     * Same as start, but selects tab 1 and sends no feed tab.
     */
    public static void startOnSingTab(final Activity context) {
        Intent intent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
        intent.putExtra("arg_select_tab", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** The fragment of the tab on display, or null before a tab is shown. */
    public Fragment getMainFragment() {
        int index = getCurrentFragmentIndex();
        return index >= 0 && index < fragments.length ? fragments[index] : null;
    }

    public LiveData<Integer> getTabIndexLiveData() {
        return tabIndexLiveData;
    }

    /** The mini player shows over every tab but Sing (1), where the user records. */
    public boolean canShowMiniPlayer() {
        return getCurrentFragmentIndex() != 1;
    }

    public int getCurrentFragmentIndex() {
        return bottomBar.getCurrentIndex();
    }

    @Override
    protected boolean shouldClearFragmentState() {
        return true;
    }
}
