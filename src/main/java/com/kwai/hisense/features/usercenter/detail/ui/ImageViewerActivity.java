/*
 * Router-registered activity that shows one image from a URL passed in its launch intent, under a
 * toolbar whose left button goes back. The static show methods build that intent, and onCreate
 * reads it back with the same ICON_URL and TIPS_TYPE keys. When the tips type is
 * TIPS_TYPE_RELATION it also reveals a view whose click asks AppFeatureApi to request a
 * permission.
 */
package com.kwai.hisense.features.usercenter.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selnovel.image.KwaiImageView;
import com.didi.drouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import app.bridge6.AppFeatureApi;
import app.util6.ClickThrottle;
import service.ServiceLocator;

@Router(scheme = "hisense", host = "user", path = "/image_viewer")
public class ImageViewerActivity extends AppCompatActivity {
    public CustomToolBar tbImageViewer;

    public static final String ICON_URL = "icon_url";

    public static final String TIPS_TYPE = "tips_type";

    public static final int TIPS_TYPE_NONE = -1;

    public static final int TIPS_TYPE_RELATION = 1;

    public int tipsType = TIPS_TYPE_NONE;

    /**
     * Delegates to the four-argument overload with null launch options.
     */
    public static void show(Context context, String iconUrl, int tipsType) {
        if (PatchProxy.isSupport(ImageViewerActivity.class) && PatchProxy.applyVoidThreeRefs(context, iconUrl, tipsType, null, ImageViewerActivity.class, "1")) {
            return;
        }
        show(context, iconUrl, tipsType, null);
    }

    /**
     * A null or empty URL starts nothing; otherwise the URL and tipsType go into intent extras and
     * optionsCompat is handed to startActivity as its options bundle, where null is accepted.
     */
    public static void show(Context context, String iconUrl, int tipsType, Bundle optionsCompat) {
        if (PatchProxy.isSupport(ImageViewerActivity.class) && PatchProxy.applyVoidFourRefs(context, iconUrl, tipsType, optionsCompat, null, ImageViewerActivity.class, "2")) {
            return;
        }
        if(TextUtils.isEmpty(iconUrl)) {
            return;
        }
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(ICON_URL, iconUrl);
        intent.putExtra(TIPS_TYPE, tipsType);
        context.startActivity(intent, optionsCompat);
    }

    public View viewToRelation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ImageViewerActivity.class, "3")) return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        tbImageViewer = findViewById(R.id.tb_image_viewer);
        viewToRelation = findViewById(R.id.view_to_relation);
        KwaiImageView ivIcon = findViewById(R.id.iv_avatar);
        // titleBar lets ImmersionBar keep the toolbar clear of the status bar it has just made
        // transparent.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(tbImageViewer).init();
        tbImageViewer.setMidTitle("");
        tbImageViewer.applyDefaultStyle();
        tbImageViewer.setNavLeftClickListener((view) -> onBackPressed());
        Intent intent = getIntent();
        if (intent != null) {
            ivIcon.bindUrl(intent.getStringExtra(ICON_URL));
            // A missing extra leaves tipsType at TIPS_TYPE_NONE, so this code does not make the
            // relation view visible.
            tipsType = intent.getIntExtra(TIPS_TYPE, TIPS_TYPE_NONE);
            if (tipsType == TIPS_TYPE_RELATION) {
                viewToRelation.setVisibility(View.VISIBLE);
                viewToRelation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) return;
                        // Clicks that ClickThrottle reports as coming within a short interval are
                        // dropped, so a fast double tap does not fire the permission request
                        // twice.
                        if (ClickThrottle.isShortInterval()) {
                            return;
                        }
                        ServiceLocator.INSTANCE.get(AppFeatureApi.class).requestPermission(
                                ImageViewerActivity.this,2);
                    }
                });
            }
        }
    }
}
