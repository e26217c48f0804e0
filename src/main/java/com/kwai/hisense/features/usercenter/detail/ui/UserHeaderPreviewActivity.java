/*
 * Opens a screen that shows a user's avatar from a URL passed in the launch intent, and can also
 * show a relation entry view. The static show methods put the URL and a tips type into the intent,
 * and onCreate reads both extras back. The tips type read in onCreate is kept in a field so that
 * getPageParam can report it. Tapping the relation view requests a permission and logs an
 * operation event.
 */
package com.kwai.hisense.features.usercenter.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.selnovel.image.KwaiImageView;
import com.didi.drouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.analytics.KanasReporter;
import app.bridge6.AppFeatureApi;
import app.util6.ClickThrottle;
import service.ServiceLocator;

@Router(scheme = "hisense", host = "user", path = "/head_preview")
public class UserHeaderPreviewActivity extends BaseActivity {

  /**
   * Intent extra keys that show writes and onCreate reads back, so both sides must use the same
   * constants.
   */
  public static final String ICON_URL = "icon_url";
  public static final String TIPS_TYPE = "tips_type";

  public static final int TIPS_TYPE_NONE = -1;
  public static final int TIPS_TYPE_RELATION = 1;

  public CustomToolBar tbImageViewer;
  public View viewToRelation;
  /**
   * Holds TIPS_TYPE_NONE until onCreate reads the extra, so getPageParam reports "FALSE" if it
   * runs before that.
   */
  public int tipsType = TIPS_TYPE_NONE;

  /**
   * Overload that passes no start options; when PatchProxy reports the call as handled, it returns
   * before delegating.
   */
  public static void show(Context context, String iconUrl, int tipsType) {
    if (PatchProxy.isSupport(UserHeaderPreviewActivity.class) && PatchProxy
        .applyVoidThreeRefs(context, iconUrl, tipsType, null, UserHeaderPreviewActivity.class,
            "1")) {
      return;
    }

    UserHeaderPreviewActivity.show(context, iconUrl, tipsType, null);
  }

  public static void show(Context context, String iconUrl, int tipsType, Bundle options) {
    if (PatchProxy.isSupport(UserHeaderPreviewActivity.class) && PatchProxy
        .applyVoidFourRefs(context, iconUrl, tipsType, options, null,
            UserHeaderPreviewActivity.class, "2")) {
      return;
    }

    // A null or empty URL starts no activity, so the viewer never opens without an image to show.
    if (TextUtils.isEmpty(iconUrl)) {
      return;
    }

    Intent intent = new Intent(context, UserHeaderPreviewActivity.class);
    intent.putExtra(ICON_URL, iconUrl);
    intent.putExtra(TIPS_TYPE, tipsType);
    context.startActivity(intent, options);
  }

  @Override
  public String getPageName() {
    return "HEAD_PAGE";
  }

  @Nullable
  @Override
  public Bundle getPageParam() {
      // Any result other than the PatchProxyResult sentinel replaces the whole parameter bundle.
      Object patchResult = PatchProxy.apply(null, this,
              UserHeaderPreviewActivity.class, "4");
      if (patchResult != PatchProxyResult.class) {
          return (Bundle) patchResult;
      }
    Bundle params = new Bundle();
    params.putString("view_type", "guest");
    // With tipsType 1 (TIPS_TYPE_RELATION) this is "TRUE"; with -1 or any other value it is
    // "FALSE".
    params.putString("is_tieiie", tipsType == TIPS_TYPE_RELATION ? "TRUE" : "FALSE");
    return params;
  }

  @Override
  public boolean isPageShowOnCreated() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      if (PatchProxy.applyVoidOneRefs(savedInstanceState,
              this, UserHeaderPreviewActivity.class,"3")) {
          return;
      }

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_viewer);

    tbImageViewer = findViewById(R.id.tb_image_viewer);
    viewToRelation = findViewById(R.id.view_to_relation);
    final KwaiImageView avatarView = findViewById(R.id.iv_avatar);

    // Gives the toolbar a transparent status bar with dark icons above it, so tbImageViewer must
    // be looked up before this call.
    ImmersionBar.with(UserHeaderPreviewActivity.this)
        .transparentStatusBar()
        .statusBarDarkFont(true)
        .titleBar(tbImageViewer)
        .init();

    tbImageViewer.setMidTitle("");
    tbImageViewer.applyDefaultStyle();
    // The toolbar's left button behaves like the system back action.
    tbImageViewer.setNavLeftClickListener(v -> onBackPressed());

    Intent intent = getIntent();
    if (intent != null) {
      avatarView.bindUrl(intent.getStringExtra(ICON_URL));

      // Stored in the field so that later calls to getPageParam see the launch value; a missing
      // extra gives TIPS_TYPE_NONE and leaves the relation view as the layout declares it.
      tipsType = intent.getIntExtra(TIPS_TYPE, TIPS_TYPE_NONE);

      if (tipsType == TIPS_TYPE_RELATION) {
        viewToRelation.setVisibility(View.VISIBLE);
        viewToRelation.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                  return;
              }

            // Taps that come within the throttle's short interval are dropped, so a burst of taps
            // sends one permission request and one report.
            if (ClickThrottle.isShortInterval()) {
              return;
            }

            ServiceLocator.INSTANCE.get(AppFeatureApi.class)
                .requestPermission(UserHeaderPreviewActivity.this, 2);

            KanasReporter.reportOperationTask("ENTER_SWEET_ZONE_BUTTON");
          }
        });
      }
    }
  }
}
