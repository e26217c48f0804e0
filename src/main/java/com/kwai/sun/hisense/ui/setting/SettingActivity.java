/*
 * Builds the settings screen: onCreate inflates the layout and calls initViews, which fills each
 * row's status text and wires its click to a router URI or an activity, with most clicks passing
 * through ClickThrottle first. The cache row shows a size calculated on a background pool and,
 * when tapped, runs a progress task that clears the Fresco and video caches and then refreshes its
 * note. The dark-mode note is read from a per-user preference key in initViews and again in
 * onResume. Logout tears down services, tokens, preferences and login providers, posts a
 * LogoutEvent and restarts the login target in a cleared task. Most methods first ask PatchProxy,
 * and when it reports the call handled they return without running their body.
 */
package com.kwai.sun.hisense.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import com.didi.drouter.annotation.Router;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.framework.common.model.userinfo.User;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.CacheSizeCalculateInitModule;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.ui.teenager.ui.TeenagerModeActivity;
import com.kwai.sun.hisense.util.TeenagerModeManager;
import com.kwai.sun.hisense.util.widget.SettingItemView;
import com.selnovel.image.utils.ImageExpHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import app.audio.buffer.ShareParams;
import app.bridge6.AppFeatureApi;
import app.bridge6.FeatureFlags;
import app.bridge6.UserProfileProvider;
import app.cache2.KeyValueCache;
import app.fragments.PermissionRequester;
import app.launcher.link.LifecycleHelper;
import app.login.BindPlatform;
import app.login.InstalledLoginProviders;
import app.login.KwaiLoginProvider;
import app.login.LoginRegistry;
import login.accounthistory.LocalAccountHistory;
import app.misc.VideoCacheCleaner;
import app.prefs2.AppPreferences;
import app.ui.constants.WebUrls;
import app.util6.AppContextHolder;
import app.audio.settings.EarbackHelper;
import app.util6.ClickThrottle;
import com.kwai.module.component.ContextProvider;
import account.token.UserTokenManager;
import chatui.ChatFacade;
import display.ScreenUtils;
import progress.ProgressTask;
import ui.dialog.ListAlertDialogBuilder;
import debug.Log2;
import service.ServiceLocator;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers the activity for the URI with scheme hisense, host common and path /setting, the same
 * form the click handlers below pass to ServiceLocator.build.
 */
@Router(scheme = "hisense", host = "common", path = "/setting")
public class SettingActivity extends BaseActivity {

  /**
   * Held as a field so the cleaning callback can rewrite its note after the task ends.
   */
  public SettingItemView clearSv;
  /**
   * Held as a field so onResume can refresh its note when the user comes back from the dark-mode
   * page.
   */
  public SettingItemView settingItemKtvTabDarkMode;

  public static void start(Context context) {
    context.startActivity(new Intent(context, SettingActivity.class));
  }

  /**
   * onFinish may be null; when it is not, it runs after the task either completes or is cancelled,
   * so callers can refresh their UI in both cases.
   */
  public static void showCleaningDialog(final FragmentActivity activity, final Runnable onFinish) {
    // If the patch hook handles the call, no task starts and onFinish is never run.
    if (PatchProxy.applyVoidTwoRefs(activity, onFinish, null, SettingActivity.class, "3")) {
      return;
    }
    new ProgressTask<Void, Integer>(activity) {
      @Override
      public void onCancelled() {
        if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
          return;
        }
        super.onCancelled();
        // Running onFinish on cancel as well keeps the caller's refresh and toast from being
        // skipped when the dialog is dismissed.
        if (onFinish != null) {
          onFinish.run();
        }
      }

      @Override
      public Integer doInBackground(Void... voids) {
        Object applyOneRefs = PatchProxy.applyOneRefs(voids, this, getClass(), "1");
        // PatchProxyResult.class is the "not handled" marker; any other value is returned as the
        // task result in place of clearing caches.
        if (applyOneRefs != PatchProxyResult.class) {
          return (Integer) applyOneRefs;
        }


		// Image caches are cleared first, then the video caches; the count returned goes to
		// onPostExecute, which only hands it to super.
		Fresco.getImagePipeline().clearCaches();
        return VideoCacheCleaner.clearAllCaches();
      }

      @Override
      public void onPostExecute(Integer count) {
        if (PatchProxy.applyVoidOneRefs(count, this, getClass(), "3")) {
          return;
        }
        super.onPostExecute(count);
        if (onFinish != null) {
          onFinish.run();
        }
      }
    }.setMessageRes(R.string.cleaning).setShowDialog(true).setProgress(0, 1).execute(new Void[0]);
  }

  public final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public String getPageName() {
    return "SETTING";
  }

  /**
   * Relies on setContentView having run, since every view here comes from findViewById.
   */
  public final void initViews() {
    if (PatchProxy.applyVoid(null, this, SettingActivity.class, "2")) {
      return;
    }
    final CustomToolBar bar = (CustomToolBar) findViewById(R.id.tool_bar);

    bar.setNavLeftClickListener(view -> finish());
    bar.setMidTitle("设置");
    ImmersionBar.with(this)
        .transparentStatusBar()
        .statusBarDarkFont(true)
        .titleBar(bar)
        .init();

    // The calculation is queued, not awaited, so the note set just below shows whatever
    // getCacheSizeMb holds at that moment.
    Async.getCacheThreadPoolExecutor().execute(CacheSizeCalculateInitModule::calculateCacheSize);

    clearSv = (SettingItemView) findViewById(R.id.clear);
    clearSv.setNote(CacheSizeCalculateInitModule.getCacheSizeMb() + " MB");
    clearSv.applyTypeface();
    SettingItemView item = (SettingItemView) findViewById(R.id.siv_teenager_mode);
    // Read once here; onResume does not refresh this row.
    item.setNote(TeenagerModeManager.INSTANCE.getTeenagerMode() ? "已开启" : "未开启");
    item.arrowView.setVisibility(View.VISIBLE);
    item.noteView.setPadding(0, 0, ScreenUtils.dpToPx(16.0F), 0);


    settingItemKtvTabDarkMode = findViewById(R.id.settingItemView_ktv_tab_dark_mode);
    // The key appends the user id, e.g. id 123 gives KEY_KTV_TAB_DARK_MODE123, so each account
    // keeps its own setting; a missing key reads as false and shows 关闭.
    String userId = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId();
    boolean isKtvTabDarkModeOpen = AppPreferences.getInstance()
        .getBoolean("KEY_KTV_TAB_DARK_MODE" + userId, false);
    settingItemKtvTabDarkMode.setNote(isKtvTabDarkModeOpen ? "开启" : "关闭");
    settingItemKtvTabDarkMode.arrowView.setVisibility(View.VISIBLE);
    settingItemKtvTabDarkMode.noteView.setPadding(0, 0, ScreenUtils.dpToPx(16.0F), 0);
    settingItemKtvTabDarkMode.setVisibility(View.VISIBLE);
    settingItemKtvTabDarkMode.setOnClickListener(v -> {
      // Taps that come within ClickThrottle's short interval of the last one are dropped, so a
      // double tap opens the page once; the other rows use the same guard.
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      ServiceLocator.INSTANCE.build("hisense://common/setting/dark_mode_setting").start(SettingActivity.this);
    });
    View earsBackSetting = findViewById(R.id.siv_ears_back_setting);
    int visibility;
    // The row shows if any one of three checks passes; the fallback is compared with Boolean.TRUE,
    // so a null fallback counts as false.
    if (EarbackHelper.INSTANCE.isEarbackSupported() || Boolean.TRUE.equals(EarbackHelper.INSTANCE.getEarbackSupportFallback()) ||
            SystemConfigHelper.getInstance().isOpenSlAvailable()) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    earsBackSetting.setVisibility(visibility);

    findViewById(R.id.siv_blacklist).setOnClickListener(v -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      ServiceLocator.INSTANCE.build("hisense://social/im/black_list").start(SettingActivity.this);
    });
    findViewById(R.id.siv_scanner).setOnClickListener(view -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      // The scanner page opens only when camera permission is granted; the callback returns
      // Unit.INSTANCE because the listener is a Kotlin function type.
      PermissionRequester.INSTANCE
          .showPermissionDialog(new String[]{"android.permission.CAMERA"},
              this, (grant) -> {
                if (grant) {
                  ServiceLocator.INSTANCE.build("hisense://common/setting/scanner")
                      .start(this);
                }
                return Unit.INSTANCE;
              });
    });
    earsBackSetting.setOnClickListener(view -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      ServiceLocator.INSTANCE.build("hisense://workshop/setting_earsback")
              .start(SettingActivity.this);
    });
    findViewById(R.id.siv_account_management).setOnClickListener(view -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      ServiceLocator.INSTANCE.build("hisense://common/setting/account_management").start(SettingActivity.this);
    });
    findViewById(R.id.siv_privacy_setting).setOnClickListener(view -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      ServiceLocator.INSTANCE.build("hisense://common/setting/privacy_setting").start(SettingActivity.this);
    });
    findViewById(R.id.siv_barrage_setting).setOnClickListener(view -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      Intent intent = new Intent(this, BarrageSettingActivity.class);
      startActivity(intent);
    });
    findViewById(R.id.siv_feedback).setOnClickListener(v -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      // With the flag granted, the help web page opens with __titlebar=0 in its query; otherwise
      // ShareParams aimed at the official user go to ChatFacade.registerListener.
      if (ServiceLocator.INSTANCE.getService(FeatureFlags.class).isGranted()) {
        ServiceLocator.INSTANCE.build("hisense://common/webview")
            .putString("web_view_url", WebUrls.getBaseUrl() + "app/help/index.html?__titlebar=0")
            .start(SettingActivity.this);
      } else {
        ShareParams shareModel = new ShareParams.Builder()
            .targetId(User.OFFICIAL_USER.userId).from("0").visible(false)
            .sceneType("").build();
        ServiceLocator.INSTANCE.getService(ChatFacade.class).registerListener(this, shareModel);
      }
    });
    findViewById(R.id.about_us).setOnClickListener((View v) -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }

      AboutUsActivity.show(SettingActivity.this);

    });
    findViewById(R.id.clear).setOnClickListener((View v) -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      // Disk usage is reported with false before any cache is cleared.
      ImageExpHelper.reportDiskUsage(false);
      SettingActivity.showCleaningDialog(
          SettingActivity.this,
          () -> {
            // Only re-reads the stored size; no new calculation is queued here, so the note shows
            // whatever value the cache module holds after cleaning.
            clearSv.setNote(CacheSizeCalculateInitModule.getCacheSizeMb() + " MB");
            ToastUtil.showToast(R.string.clean_finish);
          });
    });
    // The view is cast to SettingItemView but held as a RelativeLayout; it is shown only in
    // debuggable builds.
    RelativeLayout debugToolbox = (SettingItemView) findViewById(R.id.debug_toolbox);
    debugToolbox.setVisibility(AppContextHolder.isDebuggable() ? View.VISIBLE : View.GONE);
    debugToolbox.setOnClickListener((View v) -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      Log2.INSTANCE.show(this);
    });
    findViewById(R.id.logout).setOnClickListener((View v) -> {
      final ArrayList<ListAlertDialogBuilder.DialogItem> datas = new ArrayList<>();
      datas.add(new ListAlertDialogBuilder.DialogItem(R.string.ok_for_logout));
      final ListAlertDialogBuilder builder = new ListAlertDialogBuilder(this);
      builder.addItems(datas);
      builder.setTitle(R.string.logout_prompt);
      builder.setNegativeListener((dialog, which) -> {
        // Logout runs only when the tapped item reports the ok_for_logout id, and passes false so
        // the process stays alive.
        if (which == R.string.ok_for_logout) {
          logout(false);
        }
      }).show();
    });
    //青少年模式开关
    item.setOnClickListener(view -> {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      startActivity(new Intent(this, TeenagerModeActivity.class));
    });
  }

  /**
   * Order matters: services and tokens are torn down first, then login providers log out, the
   * event is posted, and only then does the login screen start; killProcess decides whether the
   * process ends afterwards.
   */
  public void logout(boolean killProcess) {
    if (PatchProxy.isSupport(SettingActivity.class) && PatchProxy
        .applyVoidOneRefs(killProcess, this, SettingActivity.class, "6")) {
      return;
    }
    ServiceLocator.INSTANCE.getService(AppFeatureApi.class).release();

    ServiceLocator.INSTANCE.getService(ChatFacade.class).clearUnread();

    // Resets the follow-list prompt state so its count and last-shown time start from zero.
    AppPreferences.getInstance().putInt("KEY_IS_SHOW_FOLLOW_LIST", 0);
    AppPreferences.getInstance().putLong("KEY_LAST_SHOW_FOLLOW_LIST_TIME", 0L);
    UserTokenManager.getInstance().clearAll();
    ServiceLocator.INSTANCE.getService(UserProfileProvider.class).setAvatarUrl("");
    ServiceLocator.INSTANCE.getService(UserProfileProvider.class).showPreview();
    KeyValueCache.INSTANCE.clear();
    LifecycleHelper.onEventReceived(null);

    // Each installed provider logs out; the registry is then rebuilt with the application context
    // before the Kwai provider logs out separately.
    for(final BindPlatform provider : InstalledLoginProviders.getAvailableProviders(this)){
      provider.logout();
    }
    LoginRegistry.INSTANCE.registerAll(ContextProvider.INSTANCE.getContext());
    KwaiLoginProvider kwaiLoginProvider = new KwaiLoginProvider(this);
    kwaiLoginProvider.logout();
    // Posted before the login screen starts, so subscribers see the logout while this activity
    // still exists.
    EventBus.getDefault().post(new LogoutEvent());


    final Intent intent = new Intent(this, LocalAccountHistory.INSTANCE.getLoginTargetClass());
    // CLEAR_TASK together with NEW_TASK removes the current task, this screen included, and makes
    // the login target the new root, so Back cannot return here.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    // The kill comes after startActivity so the login intent has already been sent.
    if (killProcess) {
      android.os.Process.killProcess(android.os.Process.myPid());
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SettingActivity.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
    // The layout must be set before initViews, which looks up views from it.
    setContentView(R.layout.activity_setting);
    initViews();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.applyVoid(null, this, SettingActivity.class, "5")) {
      return;
    }
    super.onDestroy();
    // Clears any subscriptions in disposables after super.onDestroy.
    disposables.clear();
  }

  @Override
  public void onResume() {
    if (PatchProxy.applyVoid(null, this, SettingActivity.class, "4")) {
      return;
    }
    super.onResume();

    // Re-read on every resume so a change made on the dark-mode page shows on return; only this
    // row is refreshed here.
    String userId = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId();
    boolean isKtvTabDarkModeOpen = AppPreferences.getInstance()
        .getBoolean("KEY_KTV_TAB_DARK_MODE" + userId, false);
    settingItemKtvTabDarkMode.setNote(isKtvTabDarkModeOpen ? "开启" : "关闭");
    settingItemKtvTabDarkMode.arrowView.setVisibility(View.VISIBLE);
  }
}
