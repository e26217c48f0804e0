/*
 * Full-screen host for a single VideoPlayFragment. start() packs the video url, cover url and size
 * into intent extras, and the fragment reads them back from this activity's intent. On create it
 * pauses the app-wide background player before adding the fragment.
 */
package com.kwai.sun.hisense.ui.detail.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.ui.detail.event.CloseDetailEvent;
import com.kwai.modules.base.log.AppLog;
import com.velbeno.utility.Log;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayActivity extends BaseFragmentActivity {
    private VideoPlayFragment fragment;

    /**
     * Launches only from an Activity context; any other context is just logged. The extra keys
     * must match those read in VideoPlayFragment.initFeedInfo.
     */
    public static void start(Context context, String videoInfo, String thumbnail, int width, int height) {
        AppLog.forTag("VideoPlayActivity").i("start->" + videoInfo);
        if (context instanceof Activity) {
            EventBus.a().d(new CloseDetailEvent());
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("video_info_key", videoInfo);
            intent.putExtra("video_cover_key", thumbnail);
            intent.putExtra("video_width_key", width);
            intent.putExtra("video_height_key", height);
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        ButterKnife.bind(this);

        //是否开启沉浸式
        ImmersionBar.with(this)
                .statusBarColor("#000000")
                .fitsSystemWindows(true)
                .init();

        // Pauses the application's background player so it does not play over the video this
        // screen starts.
        HisenseApplication.getInstance().backgroundPlayer.pause();
        initFragment();
    }

    @Override
    protected void onAppInBackground() {
        super.onAppInBackground();
        Log.i(TAG, "feed detail onAppInBackground");
        // fragment is null only if this runs before initFragment has created it.
        if (null != fragment) {
            fragment.removeRestoredChildFragments();
        }
    }

    private void initFragment() {
        fragment = new VideoPlayFragment();
        fragment.setUserVisibleHint(true);
        FragmentTransaction ft = getSupportFragmentManager().a();
        ft.b(R.id.feed_detail_frame, fragment);
        ft.c();
    }

    @Override
    public void finish() {
        super.finish();

        // Exit animation is applied after finishing so it overrides the default transition.
        overridePendingTransition(R.anim.push_bottom_no,
                R.anim.push_bottom_out);
    }

    @Override
    protected boolean allowsSwipeBack() {
        // Swipe-back is disabled for this screen.
        return false;
    }

    @Override
    public String getPageName() {
        return "";
    }
}
