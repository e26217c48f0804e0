/*
 * Shows one image full screen, loaded from the URL passed in the "icon_url" extra. The static
 * launchers build the intent and start nothing when the URL is empty. onCreate inflates the
 * layout, makes the status bar transparent with dark icons over the toolbar, sets the title and
 * back navigation, and then binds the URL to the image view.
 */
package com.kwai.sun.hisense.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selnovel.image.KwaiBindableImageView;
import com.selnovel.image.KwaiImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;
import com.kwai.sun.hisense.R;

public class ImageViewerActivity extends AppCompatActivity {

    /**
     * Back navigation from the toolbar follows the same path as the system back button.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    public static void launch(Context context, String iconUrl) {
        launchWithOptions(context, iconUrl, null);
    }

    public static void launchWithOptions(Context context, String iconUrl, Bundle optionsBundle) {
        // A null or empty URL opens nothing, so the viewer is never shown without an image to
        // load.
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("icon_url", iconUrl);
        // optionsBundle may be null, in which case the activity starts with no transition options.
        context.startActivity(intent, optionsBundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        CustomToolBar toolBar = findViewById(R.id.tb_image_viewer);
        // The view is cast to KwaiImageView but used only through KwaiBindableImageView's bindUrl.
        KwaiBindableImageView ivAvatar = (KwaiImageView) findViewById(R.id.iv_avatar);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(toolBar)
                .init();

        toolBar.setMidTitle("个人头像");
        toolBar.setNavLeftClickListener(this::onBackClick);

        // If the extra is missing, bindUrl receives null.
        if (getIntent() != null) {
            ivAvatar.bindUrl(getIntent().getStringExtra("icon_url"));
        }
    }
}
