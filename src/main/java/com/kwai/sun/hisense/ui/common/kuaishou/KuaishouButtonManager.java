/*
 * Keeps at most one KuaishouButtonLayout inside a caller's FrameLayout, bound to one Activity.
 * attach replaces any layout tied to a different activity. detach removes the layout only for the
 * activity that attached it. setupButtonLayout builds the layout from the stored arguments and the
 * intent extras. It then installs a listener that turns each button into navigation: launching an
 * app package, jumping to a MainActivity screen, or opening the scheme URI.
 */
package com.kwai.sun.hisense.ui.common.kuaishou;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.bridge6.VideoPlayer;
import display.ScreenUtils;
import app.util6.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.main.MainActivity;

import service.ServiceLocator;

/**
 * 谁使用就使用attach，退出时一定调用detach
 */
public class KuaishouButtonManager {

  /**
   * attach sets these together and detach clears the layout, activity and container. appType,
   * schemeUrl and imageUrl keep their last values.
   */
  public KuaishouButtonLayout buttonLayout;
  public Activity activity;
  public FrameLayout container;
  public String appType;
  public String schemeUrl;
  public String imageUrl;

  public void attach(Activity activity,
      FrameLayout container,
      String appType,
      String schemeUrl, String imageUrl) {
    if (PatchProxy.isSupport(KuaishouButtonManager.class) && PatchProxy.applyVoid(new Object[]{activity, container, appType, schemeUrl, imageUrl}, this, KuaishouButtonManager.class, "1")) {
      return;
    }
    // Null arguments are ignored and the current attachment is left in place.
    if (activity == null || container == null) {
      return;
    }
    // Attaching the same activity again is a no-op, even if the other arguments differ.
    if (this.activity != null && this.activity == activity) {
      return;
    }

    // Passes the stored activity, so the condition in detach matches and any previous layout is
    // removed before the new one is built.
    detach(this.activity);
    this.activity = activity;
    this.container = container;
    this.appType = appType;
    this.schemeUrl = schemeUrl;
    this.imageUrl = imageUrl;

    setupButtonLayout();
  }

  public void detach(Activity activity) {
    if (PatchProxy.applyVoidOneRefs(activity, this, KuaishouButtonManager.class, "2")) {
      return;
    }
    // Only the currently attached activity can detach. Any other activity, or null, leaves
    // everything in place.
    if (this.activity != null && this.activity == activity) {
      container.removeView(buttonLayout);
      buttonLayout = null;
      this.activity = null;
      this.container = null;
    }
  }

  public final void setupButtonLayout() {
    if (PatchProxy.applyVoid(null, this, KuaishouButtonManager.class, "3")) {
      return;
    }
    boolean showKtvFeed = false;
    boolean showSingTab = false;
    // Both flags default to false when the intent or its extras are missing.
    if (activity != null && activity.getIntent() != null
        && activity.getIntent().getExtras() != null) {
      showKtvFeed = activity.getIntent().getExtras()
          .getBoolean("showReturnFeedBtn", false);
      showSingTab = activity.getIntent().getExtras()
          .getBoolean("showReturnMainSingTab", false);
    }
    buttonLayout = new KuaishouButtonLayout(activity, appType, schemeUrl, imageUrl, showKtvFeed, showSingTab);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    );
    // The width fills the container, while the height is the screen's long side minus the status
    // bar height.
    params.height = ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight();
    container.addView(buttonLayout, params);

    buttonLayout.setOnButtonClickListener(new KuaishouButtonLayout.OnButtonClickListener() {
      @Override
      public void onBackKuaishouClick(String appType) {
        if (PatchProxy.applyVoidOneRefs(appType, this, getClass(), "1")) {
          return;
        }
        try {
          // Pauses playback before leaving. Any exception from the lookup or the launch is caught
          // and printed.
          ServiceLocator.INSTANCE.get(VideoPlayer.class).pause();
          // "kuaishou" picks the nebula package only when the process name is "nebula_app".
          // "nebula-app" always picks it, and any other value picks the gifmaker package.
          Intent intent = activity.getPackageManager()
              .getLaunchIntentForPackage(appType.equals("kuaishou")
                  ? TextUtils.equals(AppContextHolder.processName, "nebula_app")
                  ? "com.kuaishou.nebula"
                  : "com.smile.gifmaker"
                  : appType.equals("nebula-app")
                      ? "com.kuaishou.nebula"
                      : "com.smile.gifmaker");
          activity.startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onBackIxreNixFeedClick() {
        if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
          return;
        }
        // Passes fixed zero and empty-string arguments.
        MainActivity.jumpToFindFriendsFragment(activity, 0, 0, "", "", "");
      }

      @Override
      public void onBackHomeSingClick() {
        if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
          return;
        }
        MainActivity.jumpToImportFragment(activity);
      }

      @Override
      public void onBackOtherClick(String schemeUrl) {
        if (PatchProxy.applyVoidOneRefs(schemeUrl, this, getClass(), "4")) {
          return;
        }
        openUri(schemeUrl);
      }
    });
  }

  /**
   * Opens schemeUrl as an ACTION_VIEW intent in a new task. A parse or launch failure is caught
   * and printed.
   */
  public final void openUri(String schemeUrl) {
    if (PatchProxy.applyVoidOneRefs(schemeUrl, this, KuaishouButtonManager.class, "4")) {
      return;
    }
    try {
      Uri uri = Uri.parse(schemeUrl);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // setFlags replaces all flags with this value, then addFlags ORs in FLAG_ACTIVITY_NEW_TASK.
      int intent_flag_task_on_launch = 0x00400000;
      intent.setFlags(intent_flag_task_on_launch);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
