/*
 * Runs the sound-effect editing screen. It reads a video project from the launching intent as
 * JSON, plays it in a looping preview with a seek bar, and shows three tabbed fragments
 * (compressor, reverberation, equalizer) that get this activity as their caller context. Calls to
 * updateProject are debounced through the handler, so the player re-applies its project 200 ms
 * after the last call. onCreate must run its init steps in order, because initPlayer creates the
 * player that resetAudioParams, the seek bar listener and the lifecycle callbacks use. Closing the
 * screen returns the project as protobuf bytes with result code 12.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.nano.MessageNano;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.editor.BitmapCache.BitmapCache;
import com.kwai.sun.hisense.ui.editor.DemoPreviewTextureView;
import com.kwai.sun.hisense.ui.editor.EditorCallerContext;
import com.kwai.sun.hisense.ui.editor.FragmentPagerAdapter;
import com.kwai.sun.hisense.ui.view.pictureTag.ScaleTransitionTitleView;
import com.kwai.sun.hisense.ui.view.seekBar.ScaleSeekBarListener;
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarWithScale;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.velbeno.utility.ViewUtil;

import app.util6.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SoundMixActivity extends FragmentActivity implements EditorCallerContext {

    /**
     * These views are filled in by SoundMixActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are null before that.
     */
    @BindView(R.id.viewpager)
    MyScrollViewPager mViewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.seekbar)
    SeekBarWithScale mSeekBar;
    @BindView(R.id.playicon)
    View mPlayIcon;

    /**
     * Created once by initTabsAndPages; a later call reuses it and only notifies it of a data
     * change.
     */
    FragmentPagerAdapter pagerAdapter;
    DemoPreviewTextureView previewTexture;
    /**
     * Parsed from the intent's "project" JSON in onCreate, handed to the player in initPlayer, and
     * serialized back to the caller in close.
     */
    private EditorSdk2.VideoEditorProject project;
    List<String> titles;
    /**
     * Total duration from EditorSdk2Utils, used to turn seek bar progress into a playback
     * position.
     */
    double duration;

    /**
     * Message id for the debounced project update that the handler turns into applyProjectUpdate.
     */
    public static final int MSG_ADJUST_VOLUME = 1;
    /**
     * Debounce delay in milliseconds passed to sendEmptyMessageDelayed.
     */
    public static final int ADJUST_VOICE_INTERVAL = 200;

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                switch (seekBar.getId()) {
                    default:
                        break;
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * applyProjectUpdate runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADJUST_VOLUME:
                    applyProjectUpdate();
                    break;
            }
        }
    };

    @Override
    public DemoPreviewTextureView getDemoPreviewTextureView() {
        return null;
    }

    @Override
    public ThumbnailGenerator getThumbnailGenerator() {
        return null;
    }

    @Override
    public PreviewPlayer getPreviewPlayer() {
        return null;
    }

    /**
     * Reads the project from the player rather than the field, so it is only usable after
     * initPlayer has run; it also logs the whole project text on each call.
     */
    @Override
    public EditorSdk2.VideoEditorProject getEditorProject() {
        Log.e("soundmix999998", " project=" + player.getProject().toString());
        return player.getProject();
    }

    @Override
    public BitmapCache getBitmapCache() {
        return null;
    }

    // Debounces project updates so that rapid changes only apply once
    @Override
    public void updateProject() {
        // Removing the pending message first restarts the window: calls at 0, 100 and 150 ms lead
        // to a single apply at about 350 ms.
        handler.removeMessages(MSG_ADJUST_VOLUME);
        handler.sendEmptyMessageDelayed(MSG_ADJUST_VOLUME, ADJUST_VOICE_INTERVAL);
    }

    /**
     * A spacer as tall as the status bar is shown only when the status bar is light, so content
     * starts below it; otherwise the spacer is removed from layout.
     */
    private void updateTopHeadVisibility() {
        View topHead = findViewById(R.id.top_head);
        if (StatusBarUtils.isLightStatusBar(this)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.getScreenWidth(this), ScreenUtils.getStatusBarHeight(this));
            topHead.setLayoutParams(layoutParams);
            topHead.setVisibility(View.VISIBLE);
        } else {
            topHead.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the user-defined audio parameters on the player's project, so the player must already
     * exist.
     */
    private void resetAudioParams() {
        AudioHelper.resetAudioUserDefineParams(player.getProject(), true);
    }

    /**
     * The icon's selected state mirrors isPlaying; before the player exists this does nothing.
     */
    final void updatePlayIcon() {
        if (player != null) {
            if (player.isPlaying()) {
                mPlayIcon.setSelected(true);
            } else {
                mPlayIcon.setSelected(false);
            }
        }
    }

    /**
     * Forwards every pager event to the indicator so the highlighted tab follows the visible page.
     */
    private void initPageListener() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }
        });
    }

    /**
     * Titles and fragments are matched by position: 0 is compressor, 1 is reverberation and 2 is
     * equalizer, so both lists must change together.
     */
    private void initTabsAndPages() {
        mMagicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.b(true);
        commonNavigator.setHorizontalFadingEdgeEnabled(true);
        titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.compressor));
        titles.add(getResources().getString(R.string.reverberation));
        titles.add(getResources().getString(R.string.equalizer));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionTitleView simplePagerTitleView = new ScaleTransitionTitleView(context);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fontsize_18px));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setNormalTextSize((float) getResources().getDimensionPixelSize(R.dimen.fontsize_14px));
                simplePagerTitleView.setSelectedTextSize((float) getResources().getDimensionPixelSize(R.dimen.fontsize_22px));

                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setPadding(UIUtil.dip2px(SoundMixActivity.this, 20.0), 0,
                        UIUtil.dip2px(SoundMixActivity.this, 20.0), 0);
                // A title tap jumps straight to its page without the scroll animation.
                simplePagerTitleView.setOnClickListener(view -> mViewpager.setCurrentItem(index, false));
                return simplePagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        if (pagerAdapter == null) {
            List<Fragment> fragments = new ArrayList<>();
            // The fragment order must match the order of the titles above.
            fragments.add(new SoundCompressFragment().setCallerContext(this));
            fragments.add(new SoundMixFragment().setCallerContext(this));
            fragments.add(new SoundEqualizerFragment().setCallerContext(this));
            pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            // A limit of 5 is higher than the three pages, so every fragment stays alive and keeps
            // its state when tabs change, and reset can reach all of them.
            mViewpager.setOffscreenPageLimit(5);
            mViewpager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Opens on page 1 (reverberation). The indicator is told directly because initPageListener
        // has not attached the forwarding listener yet.
        mViewpager.setCurrentItem(1);
        // Swiping is turned off, so pages change only through title taps.
        mViewpager.swipeEnabled = false;
        mMagicIndicator.onPageSelected(1);
    }

    /**
     * Pushes the current project to the player; IO and SDK errors are printed and not rethrown.
     */
    final void applyProjectUpdate() {
        try {
            Log.e("soundmix999998888", " realUpdateProject ....");
            player.updateProject();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } catch (EditorSdk2InternalErrorException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in initPlayer and null until then, which the null checks in updatePlayIcon,
     * onDestroy and onStop allow for.
     */
    CustomPreviewPlayer player = null;

    /**
     * The first updateProject failure is rethrown as a RuntimeException, so onCreate fails instead
     * of showing a preview that cannot play.
     */
    private void initPlayer() {
        player = new CustomPreviewPlayer(getApplicationContext());
        player.setProject(project);
        player.setLoop(true);
        try {
            player.updateProject();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // Computed after updateProject so that the duration reflects the loaded project.
        duration = EditorSdk2Utils.getComputedDuration(player.getProject());
        mSeekBar.setValue(duration);
        previewTexture = new DemoPreviewTextureView(getApplicationContext());
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.player);
        parent.addView(previewTexture);
        previewTexture.setPreviewPlayer(player.getPlayer());
        // Playback progress moves the seek bar; drags by the user come back through the scale
        // listener below.
        player.addListerner((progress, player) -> {
            mSeekBar.setProgress(progress);
        });
        player.play();
        updatePlayIcon();
        ViewUtil.expandTouchArea(mPlayIcon, 30, 30, 30, 10);

        mSeekBar.setScaleListener(new ScaleSeekBarListener() {

            // Remembers whether playback was running when the drag began, so it resumes after the
            // drag only in that case.
            boolean wasPlaying;

            @Override
            public void onProgressChanged(SeekBarWithScale seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Scales progress to a time: progress 50 with max 100 and duration 12.0 gives
                    // a seek to 6.0; duration is a double, so the division is not truncated.
                    double f = (progress * duration) / (mSeekBar.getMax());
                    player.seek(f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBarWithScale seekBar) {
                if (player.isPlaying()) {
                    wasPlaying = true;
                    player.pause();
                    updatePlayIcon();
                } else {
                    wasPlaying = false;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBarWithScale seekBar) {
                if (wasPlaying) {
                    player.play();
                    updatePlayIcon();
                }
            }
        });
    }

    @OnClick(R.id.playicon)
    void clickPlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
        updatePlayIcon();
    }

    /**
     * Returns the project as protobuf bytes under "project" with result code 12, the same key and
     * code that onActivityResult checks.
     */
    @OnClick(R.id.backBtn)
    protected void close() {
        Intent intent = new Intent();
        intent.putExtra("project", MessageNano.toByteArray(project));
        setResult(12, intent);
        finish();
    }


    /**
     * Only request code 11 with result code 12 is handled, and it reads project bytes from the
     * "project" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            if (resultCode == 12) {
                byte[] bytes = data.getByteArrayExtra("project");
                try {
                    EditorSdk2.VideoEditorProject.parseFrom(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Back goes through close so the caller still gets the project result.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_mix);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.purple), true);

        Intent it = getIntent();
        if (it != null) {
            List param = (List) it.getSerializableExtra("videos");
            // The "project" extra holds a JSON string, not protobuf bytes, and JsonUtils maps it
            // onto VideoEditorProject.
            project = JsonUtils.getInstance().fromJson(it.getStringExtra(("project")), EditorSdk2.VideoEditorProject.class);
        }

        // Tabs are built before the page listener is attached and before the player starts, and
        // resetAudioParams needs the player from initPlayer.
        updateTopHeadVisibility();
        initTabsAndPages();
        initPageListener();
        initPlayer();
        resetAudioParams();
        HisenseApplication.getInstance().appStatus.update();
    }

    @Override
    protected void onDestroy() {
        // A pending update is cancelled first so the handler cannot call updateProject on a
        // released player.
        handler.removeMessages(MSG_ADJUST_VOLUME);
//         player release
        if (player != null && previewTexture != null) {
            previewTexture.onPause();
            previewTexture.setPreviewPlayer(null);
            player.release();
        }
        // Saves the project's user-defined audio parameters to preferences so that later sessions
        // can use them.
        AudioHelper.saveAudioUserDefineParamsToPref(player.getProject());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The texture is detached from the player while paused; onResume attaches it again.
        if (previewTexture != null) {
            previewTexture.onPause();
            previewTexture.setPreviewPlayer(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (previewTexture != null) {
            previewTexture.onResume();
            // Attaches the player again only if onPause detached it, then resumes playback.
            if (previewTexture.getPlayer() == null) {
                previewTexture.setPreviewPlayer(player.getPlayer());
            }
            player.play();
            updatePlayIcon();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stopping pauses playback, and onResume starts it again.
        if (player != null) {
            player.pause();
        }
    }


    @OnClick(R.id.right_btn)
    protected void reset() {
        // Calls reset on every page that is a BaseSoundEditFragment; the offscreen limit keeps all
        // three alive.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment k = pagerAdapter.getFragment(i);
                if (k instanceof BaseSoundEditFragment) {
                    ((BaseSoundEditFragment) k).reset();
                }
            }
        }
    }
}
