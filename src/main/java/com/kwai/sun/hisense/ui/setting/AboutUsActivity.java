/*
 * An About screen that shows the app's channel string as the version, opens agreement and policy
 * pages, routes to a certification page and asks an app store for a rating. It also drives the
 * version-update entry. onCreate binds the views and then calls initViews. initViews wires every
 * click handler and picks checkUpdateResponse from the cached version model, or starts a fetch.
 * updateVersionView then shows the NEW badge and version text from that field. onDestroy cancels
 * any pending update request.
 */
package com.kwai.sun.hisense.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util6.AppContextHolder;
import app.util6.AudioFeatureSwitch;
import app.util6.ClickThrottle;
import app.ui.constants.WebUrls;

import com.didi.drouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.download.CheckUpdateHelper;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.ui.common.model.CheckUpdateResponse;
import com.kwai.sun.hisense.util.widget.SettingItemView;
import com.velbeno.utility.AbiUtil;

import service.ServiceLocator;

/**
 * 关于我们
 */
@SuppressLint("SetTextI18n")
@Router(scheme = "hisense", host = "app", path = "/about_us")
public class AboutUsActivity extends BaseActivity {

    public CustomToolBar toolBar;
    public TextView versionView;
    public SettingItemView versionUpdateItemView;
    public SettingItemView itemViewCertification;
    public CheckUpdateResponse checkUpdateResponse;

    /**
     * Starts the screen with a plain Intent built on the given context.
     */
    public static void show(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, null, AboutUsActivity.class, "1")) {
            return;
        }
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, AboutUsActivity.class, "2")) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Views are looked up before initViews runs, because initViews dereferences every one of
        // them.
        setContentView(R.layout.activity_about_us);

        toolBar = findViewById(R.id.tool_bar);
        versionView = findViewById(R.id.version_view);
        versionUpdateItemView = findViewById(R.id.version_update);
        itemViewCertification = findViewById(R.id.item_view_certification);
        toolBar.setMidTitle("关于我们");

        // Makes the status bar transparent with dark icons and lays out toolBar beneath it as the
        // title bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(toolBar)
                .init();

        initViews();
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, AboutUsActivity.class, "3")) {
            return;
        }
        toolBar.setNavLeftClickListener((view) -> finish());

        // Debuggable builds show channel, device id and an ABI label joined by dashes. Other
        // builds show only the channel.
        if (AppContextHolder.isDebuggable()) {
            versionView.setText(AppContextHolder.channel + "-" + AppContextHolder.deviceId + "-" + (AbiUtil.b() ? "arm64" : "arm32"));
        } else {
            versionView.setText(AppContextHolder.channel);
        }

        // Appended after either branch, so an emulator debug build ends in "-arm64-Emu" or
        // "-arm32-Emu".
        if (AudioFeatureSwitch.INSTANCE.isEmulator()) {
            versionView.append("-Emu");
        }

        // The anonymous listener has its own PatchProxy check keyed on its own class. Unlike the
        // web links, it has no ClickThrottle guard.
        itemViewCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                ServiceLocator.INSTANCE
                        .build("hisense://app/link")
                        .putExtra("router_request_build_uri",
                                "imv://krn?bundleId=IMVCertificationInfo&componentName=CertificationList")
                        .start(AboutUsActivity.this);
            }
        });

        findViewById(R.id.to_protocol).setOnClickListener(v -> {
            // Ignores taps that come too soon after the last one, so a double tap opens only one
            // page.
            if (ClickThrottle.isShortInterval()) {
                return;
            }

            ServiceLocator.INSTANCE
                    .build("hisense://common/webview")
                    .putExtra("web_view_url", "https://h5.content.example/html/yitian/app/content/index.html?cid=huisenguseragreement&app=highsheng&layoutType=1")
                    .putExtra("web_view_title", "")
                    .start(this);
        });

        findViewById(R.id.to_policy).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }

            ServiceLocator.INSTANCE
                    .build("hisense://common/webview")
                    .putExtra("web_view_url", "https://h5.content.example/html/yitian/app/content/index.html?cid=huisenuserprivateagreement&app=highsheng")
                    .putExtra("web_view_title", "")
                    .start(this);

        });

        findViewById(R.id.to_policy_child).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            ServiceLocator.INSTANCE
                    .build("hisense://common/webview")
                    .putExtra("web_view_url", "https://h5.content.example/html/yitian/app/content/index.html?cid=erxinbaoguize&app=highsheng&layoutType=1")
                    .putExtra("web_view_title", "")
                    .start(this);
        });
        findViewById(R.id.to_social_protocol).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            ServiceLocator.INSTANCE
                    .build("hisense://common/webview")
                    .putExtra("web_view_url", "https://h5.content.example/html/yitian/app/content/index.html?cid=1111&app=highsheng&layoutType=1")
                    .putExtra("web_view_title", "")
                    .start(this);
        });

        findViewById(R.id.to_third_party_sdk).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }

            ServiceLocator.INSTANCE
                    .build("hisense://common/webview")
                    .putExtra("web_view_url", "https://h5.content.example/html/yitian/app/content/index.html?cid=SDKlist&app=highsheng&layoutType=1")
                    .putExtra("web_view_title", "")
                    .start(this);
        });

        // 个人信息收集清单
        findViewById(R.id.to_user_meta).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }

            ServiceLocator.INSTANCE
                    .build("hisense://common/webview")
                    .putExtra("web_view_url", WebUrls.USER_INFO_LIST_URL)
                    .putExtra("web_view_title", "")
                    .start(this);
        });

        // Update tap: review mode always asks the helper for a fresh check. Otherwise, with no
        // cached response it falls back to checkUpdateLegacy, and with a valid upgradeable
        // response it shows the version dialog directly. A cached response that is invalid or not
        // upgradeable makes the tap do nothing.
        findViewById(R.id.version_update).setOnClickListener(v -> {
            if (SystemConfigHelper.getInstance().isReviewMode()) {
                CheckUpdateHelper.getInstance().requestCheckUpdate(this, true, null);
            } else {
                if (checkUpdateResponse == null) {
                    CheckUpdateHelper.getInstance().checkUpdateLegacy(AboutUsActivity.this);
                } else if (checkUpdateResponse.isValid() && checkUpdateResponse.canUpgrade) {
                    CheckUpdateHelper.getInstance().showVersionDialog(AboutUsActivity.this, checkUpdateResponse);
                }
            }
        });

        findViewById(R.id.comment_us).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            try {
                // Asks any app-store app to open this package's details page.
                Uri uri = Uri.parse("market://details?id=" + AppContextHolder.getContext().getPackageName() + "&th_name=need_comment");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast("未安装任何市场应用，请安装后重试");
            }
        });

        findViewById(R.id.text_beian_number).setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }

            ServiceLocator.INSTANCE
                    .build("hisense://common/webview")
                    .putExtra("web_view_url", "https://beian.miit.gov.cn/#/home")
                    .putExtra("web_view_title", "")
                    .start(this);
        });

        // The cached model is used only when it is valid and compareVersion ranks the channel
        // string below its version name. In every other case checkUpdateResponse stays null and a
        // fetch is started instead.
        CheckUpdateHelper.VersionSPModel model = CheckUpdateHelper.getInstance().loadVersionModel();
        if (model != null
                && model.isValid()
                && CheckUpdateHelper.compareVersion(AppContextHolder.channel, model.versionUpdateData.versionName) < 0) {
            checkUpdateResponse = model.versionUpdateData;
        } else {
            CheckUpdateHelper.getInstance().fetchUpdate();
        }

        // In review mode the version item keeps its layout defaults: no badge and no version text.
        if (!SystemConfigHelper.getInstance().isReviewMode()) {
            updateVersionView();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, AboutUsActivity.class, "6")) {
            return;
        }
        // Cancels before the activity goes away, so a pending update request does not finish
        // against a destroyed screen.
        CheckUpdateHelper.getInstance().cancelRequest();
        super.onDestroy();
    }

    /**
     * 更新redtip头部版本红点
     */
    public void updateNewUpdateRedTip(boolean show) {
        if (PatchProxy.isSupport(AboutUsActivity.class)
                && PatchProxy.applyVoidOneRefs(show, this, AboutUsActivity.class, "5")) {
            return;
        }
        // The badge is hidden with GONE, so it takes no space in the row when absent.
        if (show) {
            versionUpdateItemView.nameAssistView.setText("NEW");
            versionUpdateItemView.nameAssistView.setTextColor(getResources().getColor(R.color.white));
            versionUpdateItemView.nameAssistView.setBackgroundResource(R.drawable.bg_red);
            versionUpdateItemView.nameAssistView.setVisibility(View.VISIBLE);
        } else {
            versionUpdateItemView.nameAssistView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新版本号显示
     */
    public final void updateVersionView() {
        if (PatchProxy.applyVoid(null, this, AboutUsActivity.class, "4")) {
            return;
        }
        // Clears the badge first, so repeated calls never leave a stale NEW from an earlier state.
        updateNewUpdateRedTip(false);
        if (checkUpdateResponse != null && checkUpdateResponse.isValid()) {
            // The badge also needs the version name to differ from the channel: a response with
            // canUpgrade true but a versionName equal to the channel shows no badge.
            if (checkUpdateResponse.canUpgrade && !checkUpdateResponse.versionName.equals(AppContextHolder.channel)) {
                updateNewUpdateRedTip(true);
            }
            // Both branches show the note text and hide the arrow. Only the text differs: the
            // response's version name, or the channel string when there is no valid response.
            versionUpdateItemView.noteView.setText(checkUpdateResponse.versionName);
            versionUpdateItemView.noteView.setVisibility(View.VISIBLE);
            versionUpdateItemView.arrowView.setVisibility(View.GONE);
        } else {
            versionUpdateItemView.noteView.setText(AppContextHolder.channel);
            versionUpdateItemView.noteView.setVisibility(View.VISIBLE);
            versionUpdateItemView.arrowView.setVisibility(View.GONE);
        }
    }
}
