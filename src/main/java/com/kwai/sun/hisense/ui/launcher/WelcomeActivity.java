/*
 * Launch screen that, on each start, shows the privacy agreement dialog, shows a cached splash ad
 * with a countdown, or moves straight on. onCreate may take a fast path that never inflates the
 * layout. Otherwise it inflates the layout, and checkShowPrivacyAgreementDialog either shows the
 * dialog or, for a user who has agreed, passes a still-valid cached ad to dealWithSplashAd. The
 * paths out of the screen, other than the cancel button, back press or early finish, end in
 * enterApp, which starts the next screen and finishes this one. The countdown fields and
 * timeoutRunnable run on one main-thread handler whose callbacks are dropped in onDestroy.
 */
package com.kwai.sun.hisense.ui.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;

import com.selnovel.image.KwaiImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kuaishou.dfp.KDfp;
import com.kuaishou.weapon.i.WeaponHI;
import com.kwai.logger.KwaiLog;
import com.kwai.async.Async;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.DFPInitModule;
import com.kwai.sun.hisense.ui.launcher.model.SplashAdModel;
import com.kwai.sun.hisense.ui.main.ui.MainActivity;
import com.middleware.security.MXSec;
import com.velbeno.utility.AbiUtil;

import java.io.File;
import java.util.Locale;

import agreement.AgreementTimeRecorder;
import app.analytics.KanasReporter;
import app.bridge6.UserProfileProvider;
import device.DeviceIdHolder;
import display.ScreenUtils;
import files.FileUtils2;
import app.launcher.DeviceRefluxManager;
import app.launcher.StartupPerformanceManager;
import login.accounthistory.LocalAccountHistory;
import app.dropcard.VideoLoadTimer;
import app.prefs2.AppPreferences;
import app.privacy3.LaunchPrefs;
import service.ServiceLocator;
import app.init.StartupTracker;
import util.AppContextHolder;
import app.util6.AudioFeatureSwitch;
import app.util6.ClickThrottle;
import webview.WebViewVersionCache;

/**
 * 启动后广告显示页面
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Only assigned in dealWithSplashAd, so it stays null on paths that show no ad.
     */
    public TextView textCountDownIndicator;
    public KwaiImageView imageAdContainer;
    public static final String CHROMIUM_PREFS_NAME = "WebViewChromiumPrefs";
    public static final String WEB_VIEW_DIR = "webview";
    public static final String GPU_CACHE_DIR = "GPUCache";
    /**
     * Main-looper handler shared by the countdown and the startup reports; onDestroy clears
     * everything posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left in the ad countdown, taken from showTime in milliseconds divided by 1000.
     */
    public long currentRemainTime = 0;
    /**
     * Remaining-seconds threshold at or below which the skip indicator becomes visible.
     */
    public long showSkipTime = 0;
    public long startShowAdTime = 0;
    /**
     * Posted once at once and then reposted every second. Example: showTime 5000 and escapeTime
     * 3000 give 5 and 3. The ticks at 0, 1, 2, 3 and 4 seconds show 4, 3, 2, 1 and 0, the
     * indicator appears at 3, and at 0 the screen reports how long it was shown and enters the
     * app.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The activity may already be finishing because the user skipped or clicked the ad, so
            // a late tick must not update the view or start the next screen a second time.
            if (isFinishing()) return;
            currentRemainTime--;
            textCountDownIndicator.setText(String.format(Locale.CHINA, "跳过 %ds", currentRemainTime));
            if (currentRemainTime <= showSkipTime) {
                textCountDownIndicator.setVisibility(View.VISIBLE);
            }
            if (currentRemainTime > 0) {
                handler.postDelayed(this, 1000);
            } else {
                Bundle bundle = new Bundle();
                // The indicator's tag holds the ad id set in dealWithSplashAd, and an empty id is
                // sent when the tag is not a String.
                bundle.putString("screen_id", textCountDownIndicator.getTag() instanceof String ? (String) textCountDownIndicator.getTag() : "");
                bundle.putLong("screen_duration", System.currentTimeMillis() - startShowAdTime);
                KanasReporter.reportTaskOfType2("OPEN_SCREEN_SHOW_DURATION_ITEM", bundle);
                enterApp();
            }
        }
    };
    /**
     * Set in onResume and cleared in onPause; the system splash screen stays up while this is
     * false.
     */
    public boolean isResumed = false;

    @Override
    public void onCreate(Bundle bundle) {
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0) {
            VideoLoadTimer.INSTANCE.load();
        }
        SplashScreen splashScreen = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                splashScreen = SplashScreen.Companion.installSplashScreen(this);
            }
            super.onCreate(bundle);
            KanasReporter.reportCustomStatWithValue("COLD_UP_STATUS", "0", false);
            SplashAdCache cache = SplashAdCache.INSTANCE;
            SplashAdModel model = cache.loadCachedAd();
            // Fast path when the startup flag is on and there is no cached ad that has showType 0
            // and has not expired. An agreed user is then sent on without inflating any layout,
            // while the ad is fetched for a later launch. A user who has not agreed falls through
            // to the normal path so the dialog can be shown.
            if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0 && !(model != null && 0 == model.showType && System.currentTimeMillis() < model.expireAt)) {
                boolean showPrivacyAgreement = !LaunchPrefs.isPrivacyAgreed();
                // Set to true exactly when the agreement has not been given yet.
                HisenseApplication.initialized = showPrivacyAgreement;
                if (!showPrivacyAgreement) {
                    handler.post(() -> StartupTracker.INSTANCE.reportStartup(2, 1));
                    DeviceRefluxManager.INSTANCE.initDeviceReflux("");
                    cache.fetchSplashAd();
                    enterApp();
                    return;
                }
            }
            setContentView(R.layout.activity_welcome);
            // 如果不是正常启动的START ACTIVITY，进行activity的finish，以保证app只会有一个起始页面。
            if (!isTaskRoot()) {
                try {
                    Intent intent = getIntent();
                    String action = intent.getAction();
                    if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                        finish();
                        return;
                    }
                } catch (Exception ignored) {

                }
            }

            if (splashScreen != null) {
                getWindow().setBackgroundDrawableResource(R.color.white);
                // Keeps the system splash screen on until the first onResume, so the white window
                // background is not seen before the page is ready.
                splashScreen.setKeepOnScreenCondition(() -> {
                    return !isResumed;
                });
                ImmersionBar.with(this).transparentBar().init();
            } else {
                ImmersionBar.with(this).transparentBar().init();
            }
            checkShowPrivacyAgreementDialog();
            deleteCacheWhenUpgrade64();
        } catch (Exception e) {
            e.printStackTrace();
            // Without the agreement the privacy dialog may already be showing, so only an agreed
            // user is taken on.
            if (!isFinishing() && LaunchPrefs.isPrivacyAgreed()) {
                enterApp();
            }
        }
    }

    public final void checkShowPrivacyAgreementDialog() {
        // Checks the same agreement flag as the fast path in onCreate, because a user who has not
        // agreed reaches this method through the normal path.
        boolean showPrivacyAgreement = !LaunchPrefs.isPrivacyAgreed();
        HisenseApplication.initialized = showPrivacyAgreement;
        if (showPrivacyAgreement) {
            handler.post(() -> StartupTracker.INSTANCE.reportStartup(0, 1));
            DeviceRefluxManager.INSTANCE.route(null);
            // show privacy agreement dialog
            String userPolicy = getString(R.string.user_policy);
            String protocol = getString(R.string.protocol);
            String finalMsg = getString(R.string.guide_privacy_agreement, userPolicy, protocol);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalMsg);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(WelcomeActivity.this, R.color.hs_main_theme));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://h5.example/html/app/content/index.html?cid=useragreement&app=demo&layoutType=1")));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // Each clickable span and its colour cover the first place where the policy or
            // protocol text appears in the formatted message.
            int startIndex = finalMsg.indexOf(userPolicy);
            int endIndex = startIndex + userPolicy.length();
            spannableStringBuilder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://h5.example/html/app/content/index.html?cid=userprivateagreement&app=demo")));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            startIndex = finalMsg.indexOf(protocol);
            endIndex = startIndex + protocol.length();
            spannableStringBuilder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(WelcomeActivity.this, R.color.hs_main_theme)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.guide_privacy_agreement_title))
                    .setMessage(spannableStringBuilder)
                    .setGravity(Gravity.START)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButtonRes(R.string.guide_privacy_agreement_cancel, (dialogInt, which) -> {
                        // Declining closes the screen and, except in debuggable builds, ends the
                        // whole process.
                        dialogInt.dismiss();
                        finish();
                        if (!AppContextHolder.isDebuggable()) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    })
                    .setNeutralButtonRes(R.string.guide_privacy_agreement_confirm, (dialogInt, which) -> {
                        // The agreement is recorded and saved before the post-agreement init and
                        // the SDK set-up, so the services started here see the flag already set.
                        AgreementTimeRecorder.INSTANCE.recordAgreeTime(System.currentTimeMillis());
                        StartupPerformanceManager.INSTANCE.recordPrivacyAgreed();
                        dialogInt.dismiss();
                        LaunchPrefs.setPrivacyAgreed(true);
                        HisenseApplication.getInstance().initAfterPrivacyAgreed();
                        AppPreferences.getInstance().putLong("first_launch_time", System.currentTimeMillis());
                        WeaponHI.setPS(true);
                        MXSec.get().getMXWrapper().j("104", "0", null, null, null);
                        KDfp.handleUserAgreeDfp();
                        KanasReporter.initReporter();
                        KanasReporter.startReporter();
                        // DFP init runs only when a device id is already present.
                        if (!TextUtils.isEmpty(DeviceIdHolder.deviceId)) {
                            DFPInitModule.initDfp();
                        }
                        enterApp();
                        DeviceRefluxManager.INSTANCE.onPrivacyAgreed();
                    })
                    .show();
            StartupPerformanceManager.INSTANCE.recordPrivacyShown();
        } else {
            handler.post(() -> StartupTracker.INSTANCE.reportStartup(2, 1));
            DeviceRefluxManager.INSTANCE.initDeviceReflux("");
            SplashAdCache cache = SplashAdCache.INSTANCE;
            // The cached model is read before fetchSplashAd is called, so this launch shows what
            // was stored earlier.
            SplashAdModel model = cache.loadCachedAd();
            cache.fetchSplashAd();
            // Only a cached ad with showType 0 that has not expired is shown; otherwise the app
            // opens at once.
            if (model != null && 0 == model.showType && System.currentTimeMillis() < model.expireAt) {
                dealWithSplashAd(model);
            } else {
                enterApp();
            }
        }
    }

    public final void dealWithSplashAd(SplashAdModel model) {
        // Start time for the shown-duration reports sent by the close button and by the end of the
        // countdown.
        startShowAdTime = System.currentTimeMillis();
        ViewStub adStub = findViewById(R.id.image_ad_container);
        // The ad view comes from a ViewStub, so it is inflated only when an ad is actually shown.
        imageAdContainer = (KwaiImageView) adStub.inflate();

        textCountDownIndicator = findViewById(R.id.text_count_down_indicator);

        imageAdContainer.setVisibility(View.VISIBLE);
        imageAdContainer.setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) return;
            // A click on an ad with no jumpPage does nothing. Otherwise the next screen is started
            // first, and then the link route is opened with jumpPage as its request URI.
            if (!TextUtils.isEmpty(model.jumpPage)) {
                enterApp();
                ServiceLocator.INSTANCE.route("hisense://app/link")
                        .withParam("router_request_build_uri", model.jumpPage)
                        .start(WelcomeActivity.this);
            }
        });
        textCountDownIndicator.setTag(model.adId);
        textCountDownIndicator.setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) return;
            Bundle bundle = new Bundle();
            bundle.putString("screen_id", v.getTag() instanceof String ? (String) v.getTag() : "");
            KanasReporter.reportOperationTaskWithParams("OPEN_SCREEN_CLOSE_BUTTON", bundle);
            // The same bundle is reused, so the duration report also carries the screen_id.
            bundle.putLong("screen_duration", System.currentTimeMillis() - startShowAdTime);
            KanasReporter.reportTaskOfType2("OPEN_SCREEN_SHOW_DURATION_ITEM", bundle);
            enterApp();
        });

        Bundle bundle = new Bundle();
        bundle.putString("screen_id", model.adId);
        KanasReporter.reportElementShowWithBundle("OPEN_SCREEN_SHOW_ITEM", bundle);

        float screenSideShort = ScreenUtils.getScreenShortSide();
        float screenSideLong = ScreenUtils.getScreenLongSide();
        // Long side over short side above 1.8 counts as a tall screen; for example 2340 / 1080 ≈
        // 2.17 is tall and 1920 / 1080 ≈ 1.78 is not. The first resource whose height-to-width
        // ratio matches (at least 2 for tall, under 2 otherwise) and that has a picture URL is
        // used, and if none matches no image is set.
        if ((screenSideLong / screenSideShort > 1.8F)) {
            // 高屏
            for (int i = 0; i < model.resourceList.size(); i++) {
                SplashAdModel.OneAdResource resource = model.resourceList.get(i);
                if (resource.height / resource.width >= 2 && resource.picUrl != null) {
                    imageAdContainer.I(resource.picUrl.firstUrl());
                    break;
                }
            }
        } else {
            // 非高屏
            for (int i = 0; i < model.resourceList.size(); i++) {
                SplashAdModel.OneAdResource resource = model.resourceList.get(i);
                if (resource.height / resource.width < 2 && resource.picUrl != null) {
                    imageAdContainer.I(resource.picUrl.firstUrl());
                    break;
                }
            }
        }
        currentRemainTime = model.showTime / 1000;
        showSkipTime = model.escapeTime / 1000;
        // A showTime under 1000 ms gives 0 seconds, so the ad is skipped and the app opens at
        // once.
        if (currentRemainTime > 0) {
            handler.post(timeoutRunnable);
        } else {
            enterApp();
        }
    }

    /**
     * Runs on every normal-path launch but acts only when the value in currAbi differs from the
     * one saved earlier. It then clears the Chromium WebView preferences and the WebView GPU cache
     * directory. The new value is saved even if clearing threw, so the cleanup is tried once per
     * change.
     */
    public final void deleteCacheWhenUpgrade64() {
        final int currAbi = AbiUtil.a().ordinal();
        final int lastAbi = WebViewVersionCache.getInstance().getSavedAbi();
        if (lastAbi == currAbi) {
            return;
        }
        try {
            getSharedPreferences(CHROMIUM_PREFS_NAME, MODE_PRIVATE).edit().clear().apply();
            FileUtils2.delete(new File(getDir(WEB_VIEW_DIR, MODE_PRIVATE), GPU_CACHE_DIR));
        } catch (Exception e) {
            KwaiLog.f("WebViewCleanDelegate", Log.getStackTraceString(e));
        }
        // 保存最新的 ABI 值
        WebViewVersionCache.getInstance().saveAbi(currAbi);
    }

    public final void enterApp() {
        Async.execute(() -> {
            KDfp.doEGidEnv(null);
        });
        // Extras on the launch intent are replaced with an empty bundle in debuggable builds, or
        // when the audio feature switch is on and the SDK is 31 or lower.
        if (AppContextHolder.isDebuggable() || ((AudioFeatureSwitch.INSTANCE.isEnabled() && Build.VERSION.SDK_INT <= 31))) {
            try {
                getIntent().replaceExtras(new Bundle());
            } catch (Exception ignored) {

            }
        }
        // The default target is the login screen class from the account history; a member goes to
        // MainActivity instead.
        Intent share = new Intent(this, LocalAccountHistory.INSTANCE.getLoginTargetClass());
        if (ServiceLocator.INSTANCE.getService(UserProfileProvider.class).isMember()) {// 会员状态启动主页
            share = new Intent(this, MainActivity.class);
        }
        startActivity(share);
        finish();

        // Called after finish so this screen fades out over the next screen without an enter
        // animation.
        overridePendingTransition(0, R.anim.alpha_change_exit_anim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running after the screen closes, so timeoutRunnable cannot fire
        // enterApp on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back closes the launch screen without going through enterApp, so no next screen is
        // started.
        finish();
    }
}
