/*
 * Full-screen splash screen that shows a welcome image, then passes control to the main activity
 * through FirstActivity and closes itself. The delay arrives as an Intent extra and is read in
 * onCreate. The jump is posted on the shared handler in onStart and removed in onDestroy, so it
 * cannot fire after the activity is destroyed.
 */
package com.kwai.sun.hisense.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.launcher.FirstActivity;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.image.GlideImageLoader;
import com.kwai.sun.hisense.util.util.StatusBarUtils;

public class WelcomeActivity extends BaseActivity {

    private long showLengthMs = 0;
    private Runnable delayedJump = null;

    public static void start(Context context) {
        // Default delay is 2000 ms, so the jump comes two seconds after onStart.
        start(context, 2000L);
    }

    public static void start(Context context, long showLengthMs) {
        Intent intent = new Intent();
        intent.putExtra("arg_show_length_ms", showLengthMs);
        intent.setClass(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        initDelayedJump();
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        ImageView welcomeImageView = (ImageView) findViewById(R.id.welcome_iv);
        GlideImageLoader.loadResourceImage(getApplicationContext(), welcomeImageView, R.mipmap.bg_welcome,
                R.mipmap.bg_welcome);
    }

    @Override
    public void onStart() {
        super.onStart();
        HisenseApplication.debugMode = true;
        // This runs on every onStart, so coming back from the background can queue the jump twice.
        // The isFinishing check stops the second run from launching again.
        if (showLengthMs > 0 && delayedJump != null) {
            AppGlobals.getHandler().postDelayed(delayedJump, showLengthMs);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacks drops every pending post of this runnable, not only the latest.
        if (delayedJump != null) {
            AppGlobals.getHandler().removeCallbacks(delayedJump);
            delayedJump = null;
        }
    }

    private void initDelayedJump() {
        // A missing extra reads as 0. Then no runnable is made and the screen never moves on by
        // itself.
        showLengthMs = getIntent().getLongExtra("arg_show_length_ms", 0);
        if (showLengthMs > 0) {
            // One runnable is kept, so the instance posted is the same one onDestroy removes.
            if (delayedJump == null) {
                delayedJump = () -> {
                    if (!isFinishing()) {
                        FirstActivity.launchMainActivity(WelcomeActivity.this);
                        finish();
                        // Zero resources turn off the exit animation between screens.
                        overridePendingTransition(0, 0);
                    }
                };
            }
        }
    }
}
