/*
 * Runs the video editing screen. It reads the chosen clips and optional music from the launching
 * intent, builds an EditorSdk2 project from them and plays it through a PreviewPlayer drawn on a
 * texture view, with a range slider and four tool tabs (lyrics, sound effect, edit, filter) in a
 * pager that cannot be swiped. Child fragments reach the player, project, thumbnail generator and
 * bitmap cache through the EditorCallerContext getters, while EditSdkPresenter drives lyric
 * playback and the leave confirmation. Player time callbacks feed the lyric overlay, and either
 * the slider or a visible crop fragment, and taps stamp lyric lines at the current play time. The
 * player is attached to the preview in onCreate and onResume, detached in onPause, paused in
 * onStop and released in onDestroy.
 */
package com.kwai.sun.hisense.ui.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.ui.editor.BitmapCache.BitmapCache;
import com.kwai.sun.hisense.ui.editor.crop.AdjustEditFragment;
import com.kwai.sun.hisense.ui.editor.crop.EditVideoFragment;
import com.kwai.sun.hisense.ui.editor.crop.EditorCropFragment;
import com.kwai.sun.hisense.ui.editor.filter.EditorFilterFragment;
import com.kwai.sun.hisense.ui.editor.lyrics.EditorLyricsFragment;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsManager;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsUseFragment;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow;
import com.kwai.sun.hisense.ui.editor.lyrics.event.LyricFontDataEvent;
import com.kwai.sun.hisense.ui.editor.lyrics.presenter.EditSdkPresenter;
import com.kwai.sun.hisense.ui.editor.lyrics.presenter.EditSdkPresenter.IEditSdkView;
import com.kwai.sun.hisense.ui.editor.presenter.PlayBtnPresenter;
import com.kwai.sun.hisense.ui.editor.publish.PublishActivity;
import com.kwai.sun.hisense.ui.editor.soundEffect.AudioHelper;
import com.kwai.sun.hisense.ui.editor.soundEffect.EditorSoundEffectFragment;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.ui.view.ListEditTitleView;
import com.kwai.sun.hisense.ui.view.pictureTag.views.TagClickCallback;
import com.kwai.sun.hisense.ui.view.pictureTag.views.TagImageView;
import com.kwai.sun.hisense.ui.view.videoRangeSlider.VideoRangeSlider;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.util.ListUtils;
import app.process2.PreferenceHelper;

import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;
import com.kwai.sun.hisense.util.widget.NormalActionBar;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.velbeno.utility.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditorSDK2Activity extends BaseFragmentActivity
        implements EditorCallerContext, IEditSdkView {
    public static final int SOUND_MIX = 1001;
    String logTag = "EditorSDK2Activity";
    /**
     * Built once in initMagicIndicator; if it already exists there, the code only calls
     * notifyDataSetChanged on it.
     */
    FragmentPagerAdapter pagerAdapter;
    /**
     * Stays null until onCreate builds it, so the lifecycle and seek helpers check it before use.
     */
    PreviewPlayer player = null;
    /**
     * Computed from the project after it is loaded; in this class it only appears in log output.
     */
    double projectDuration = 0;//时间单位是 秒
    EditorLyricsFragment editorLyricsFragment;
    EditorSoundEffectFragment soundEffectFragment;
    EditorFilterFragment filterFragment;
    List<String> titles;
    List<Integer> iconResIds;
    /**
     * Read from the "videos" intent extra; a missing or empty list makes onCreate finish the
     * activity before any project is built.
     */
    List<VideoInfo> videoInfos = null;
    MusicInfo musicInfo;

    @BindView(R.id.container_lyric)
    protected FrameLayout mLyricContainer;
    @BindView(R.id.edit_container)
    protected LinearLayout mEditContainer;
    @BindView(R.id.viewpager)
    protected MyScrollViewPager mViewpager;
    @BindView(R.id.video_range_slider)
    protected VideoRangeSlider mVideoRangeSlider;
    @BindView(R.id.magic_indicator)
    protected MagicIndicator mMagicIndicator;
    @BindView(R.id.lyricsContainer)
    protected TagImageView mLyricsContainer;
    @BindView(R.id.container_crop)
    protected View mCropContainer;
    @BindView(R.id.title_root)
    protected NormalActionBar mTitleRoot;
    @BindView(R.id.guide_container)
    protected RelativeLayout mGuideContainer;

    private DemoPreviewTextureView previewView;
    private EditorSdk2.TimeEffectParam timeEffectParam;
    private ThumbnailGenerator thumbnailGenerator;

    private PlayBtnPresenter playBtnPresenter;
    View rootView;
    LyricsUseFragment lyricsUseFragment;
    EditorCropFragment cropFragment;
    private AdjustEditFragment adjustEditFragment;
    EditSdkPresenter editSdkPresenter;
    /**
     * This instance is the one handed to fragments through getBitmapCache; the range slider gets
     * its own, separate cover BitmapCache in onCreate.
     */
    BitmapCache bitmapCache = new BitmapCache();
    /**
     * Stays -1 when the intent has no "headsetOn" extra; loadMusic uses it as the music volume
     * when it falls in range.
     */
    private int headsetOn = -1;
    /**
     * Fed by the lyric overlay's touch listener, so it only sees touches on that view.
     */
    GestureDetector gestureDetector;
    int cropRotation;//裁剪前的视频方向

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception in this block, including the RuntimeException rethrown from project
        // loading, ends in the catch below, which shows an error toast and finishes the activity.
        try {
            super.onCreate(savedInstanceState);
            // Created with the application context before setContentView so it can be added to the
            // player layout right after binding.
            previewView = new DemoPreviewTextureView(getApplicationContext());
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            setContentView(R.layout.activity_edit);
            ButterKnife.bind(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.title_bar_bg), true);
            rootView = findViewById(android.R.id.content);

            ((RelativeLayout) findViewById(R.id.playerViewLayout)).addView(previewView);
            // Deferred until layout, because it needs the measured heights of the edit container
            // and slider.
            adjustPlayerContainer();
            previewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addLyricsOnSingleTap();
                }
            });
            // The presenter is given the player here, so the player must exist before
            // EditSdkPresenter is built and before loadIntentData runs.
            player = new PreviewPlayer(getApplicationContext());
            editSdkPresenter = new EditSdkPresenter(player, this);
            //获取数据
            loadIntentData();

            // Returning here skips the rest of onCreate, including the indicator, pager and
            // gesture setup after the try block.
            if (ListUtils.isEmpty(videoInfos)) {
                finish();
                return;
            }
            // Clip paths are copied in list order, so the project's track assets follow the order
            // of the intent's list.
            String[] inputVideoarray = new String[videoInfos.size()];
            int i = 0;
            for (VideoInfo videoInfo : videoInfos) {
                inputVideoarray[i++] = videoInfo.getPath();
            }
            Log.w(logTag, "pathArray=" + inputVideoarray.length);
            player.mProject = EditorSdk2Utils.createProjectWithFileArray(inputVideoarray);

            EditorSdk2.AndroidDecoderConfig androidDecoderConfig = new EditorSdk2.AndroidDecoderConfig();
            androidDecoderConfig.cvdType = "mcbb";
            androidDecoderConfig.cvdCacheOn = "true";
            androidDecoderConfig.tvdType = "mcs";
            // The decoder settings are applied through a static EditorSdk2Utils call, so they are
            // set globally rather than on this player alone.
            EditorSdk2Utils.setAndroidDecoderConfig(androidDecoderConfig);

            Log.e(logTag, "project=" + player.mProject.toString());
            initTitleBar();
            // Margin color is an opaque light grey (246 of 255 on each RGB channel); padding is
            // opaque black.
            player.mProject.marginColor = EditorSdk2Utils.createRGBAColor(246 / 255.f, 246 / 255.f, 246 / 255.f, 1);
            player.mProject.paddingColor = EditorSdk2Utils.createRGBAColor(0, 0, 0, 1);
            //创建载入音乐
            loadMusic(musicInfo);
            //关闭循环播放
            player.setLoop(false);



            //(1)initProject
            try {
                // loadMusic must run before this load so that the audio asset is part of the
                // loaded project.
                player.loadProject();
                //设置音效
                initAudioFilter();
                // Audio filter parameters are set between loadProject and updateProject so that
                // the update applies them.
                player.updateProject();
            } catch (Exception exception) {
                exception.printStackTrace();
                throw new RuntimeException(exception);
            }

            // Reads trackAssets[0] without a length check; this is reached only after the clip
            // list was found non-empty.
            int num_video_frames =
                    EditorSdk2Utils.getTrackAssetNbFrames(player.mProject.trackAssets[0]);
            projectDuration = EditorSdk2Utils.getComputedDuration(player.mProject);
            Log.d("LoadProject", "track asset 0 has " + num_video_frames + " frames " +
                    " mProjectLen=" + projectDuration);

            previewView.setPreviewPlayer(player);

            //控制play/pause 按钮邦定
            playBtnPresenter = new PlayBtnPresenter(rootView);

            // The slider takes the cover copy of BitmapCache; EditorCallerContext hands out the other.
            mVideoRangeSlider.setBitmapCache(new com.kwai.sun.hisense.ui.editor.cover.BitmapCache());
            // Binds play and pause control to both the player and the slider, so pausePlayerWithUi
            // and resumePlayerWithUi keep the button, slider and playback in step.
            playBtnPresenter.bind(player, mVideoRangeSlider);

            thumbnailGenerator = new ThumbnailGenerator(getApplicationContext(), 0.5, 150, 200);
            thumbnailGenerator.setProject(player.mProject);

            Log.e(logTag, " w=" + previewView.getWidth() + " height=" + previewView.getHeight());
            Log.e(logTag, " vw=" + EditSdkPresenter.getVideoWidth(player.mProject) + " vheight=" +
                            EditSdkPresenter.getVideoHeight(player.mProject));
            timeEffectParam = new EditorSdk2.TimeEffectParam();
            timeEffectParam.timeEffectType = 3;
            timeEffectParam.id = EditorSdk2Utils.getRandomID();

            // The slider starts on the project's own crop window; the same call is repeated after
            // the project is replaced or a crop is cancelled.
            setVideoRange(videoInfos, EditSdkPresenter.getCropStart(player.mProject),
                    EditSdkPresenter.getCropEnd(player.mProject));
        } catch (Exception e) {
            Log.e(logTag, String.valueOf(e.getMessage()));
            // Logs every input path to help match the failure to a clip; videoInfos may still be
            // null if reading the intent failed.
            if (videoInfos != null) {
                int j = 0;
                for (VideoInfo info : videoInfos) {
                    Log.w(logTag, "video path i=" + j + "  path=" + info.getPath());
                    j++;
                }
            }
            GeneralUtil.showToastRes(R.string.video_err);
            finish();
        }
        // These calls run after the try block, so they also run when the catch above has already
        // called finish().
        initMagicIndicator();
        initViewPager();
        initGestures();
        adjustTopHead();
    }

    /**
     * Reads the clips, headset value and music from the intent. When the music has a lyric path,
     * its lyrics are parsed into rows in the LyricsManager singleton, which showLyricGuide and the
     * lyric fragments later read.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            videoInfos = (List<VideoInfo>) intent
                    .getSerializableExtra("videos");
            headsetOn = intent.getIntExtra("headsetOn", -1);
            musicInfo = (MusicInfo) intent.getSerializableExtra("musicInfo");
            if (musicInfo != null && !TextUtils.isEmpty(musicInfo.getLyricPath())) {
                LyricsManager.getInstance().toLrcRowsByLine(musicInfo);
            }
        }
    }

    /**
     * Shows a spacer the size of the status bar (screen width by status bar height) only when the
     * status bar is light; otherwise the spacer is removed from layout.
     */
    private void adjustTopHead() {
        View topHead = findViewById(R.id.top_head);
        if (StatusBarUtils.isLightStatusBar(this)) {
            topHead.setLayoutParams(
                    new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this),
                            ScreenUtils.getStatusBarHeight(this)));
            topHead.setVisibility(View.VISIBLE);
        } else {
            topHead.setVisibility(View.GONE);
        }
    }

    //调整svideo view 高度
    private void adjustPlayerContainer() {
        // Posting delays the measurement until the views have been laid out, since getHeight
        // returns 0 before that.
        mEditContainer.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                RelativeLayout rlPlayerContainer =
                        (RelativeLayout) findViewById(R.id.playerViewLayoutContainer);
                rlPlayerContainer.getLocationOnScreen(location);
                /**
                 * 屏幕高度 - 播放器的y轴偏移量 - 编辑容器高度 - 进度条高度 - 2 * 10dp
                 */
                int realHeight =
                        ScreenUtils.getScreenHeight(EditorSDK2Activity.this) - location[1] - mEditContainer.getHeight()
                                - mVideoRangeSlider.getHeight() - ViewUtils.dip2px(EditorSDK2Activity.this, 10.0F) * 2;
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) rlPlayerContainer.getLayoutParams();
                layoutParams.height = realHeight;
                rlPlayerContainer.setLayoutParams(layoutParams);
                Log.w(logTag + "dev@test", "adjustPlayerContainer height=" + realHeight);
                // Registered only after the height change, so the lyric overlay is sized against
                // the container's new size.
                observeLayout();
            }
        });
    }

    /**
     * Single taps add a lyric line, double taps go through dismissProgressInternal, and every
     * gesture callback returns false.
     */
    private void initGestures() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                addLyricsOnSingleTap();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                dismissProgressInternal();
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        });

        // Hidden until a font event or a lyric fragment makes it visible, but made clickable now
        // so that taps reach the gesture detector.
        mLyricsContainer.setVisibility(View.INVISIBLE);
        // 使得这个控件可获得点击
        mLyricsContainer.setFocusable(true);
        mLyricsContainer.setClickable(true);
        mLyricsContainer.setLongClickable(true);

        // Taps on either the title or the lyric of the tag view add a lyric line, the same as a
        // single tap.
        mLyricsContainer.setListener(new TagClickCallback() {
            @Override
            public void onClickTitle() {
                addLyricsOnSingleTap();
            }

            @Override
            public void onClickLyric() {
                addLyricsOnSingleTap();
            }
        });

        mLyricsContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }

        });

        // A tap on the guide overlay both dismisses it and counts as the user's first lyric tap.
        mGuideContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLyricGuide();
                addLyricsOnSingleTap();
            }
        });

    }

    /**
     * Shows the first-use guide pointing from the tap hint down to the first lyric line. It
     * returns early when there is no lyric data or the first row is empty, because the guide text
     * is that row.
     */
    private void showLyricGuide() {
        List<LrcRow> lrcRows = LyricsManager.getInstance().getDatas();
        if (lrcRows == null || lrcRows.isEmpty() || TextUtils.isEmpty(lrcRows.get(0).content)) {
            return;
        }

        // INVISIBLE rather than GONE, so the guide's children are laid out and measurable in the
        // posted runnable without being shown.
        mGuideContainer.setVisibility(View.INVISIBLE);
        final ImageView animationIv = (ImageView) findViewById(R.id.animation_iv);
        final TextView guideTv = (TextView) findViewById(R.id.guide_tv);
        final ImageView arrowIv = (ImageView) findViewById(R.id.arrow_iv);
        final TextView lyricTV = (TextView) findViewById(R.id.lyric_tv);
        final View contentView=findViewById(R.id.cover_view);

        lyricTV.setText(lrcRows.get(0).content);
        animationIv.setImageResource(R.drawable.animator_hand_guide);

        // All positions below come from getLocationOnScreen and view heights, so they are read
        // after layout in a posted runnable.
        mGuideContainer.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mLyricsContainer.getLocationOnScreen(location);
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                // The cover fills from the bottom edge of the lyric overlay to the bottom of the
                // screen; with the overlay at y=300, height 900 and screen height 2000, the cover
                // is 800 px tall.
                layoutParams.height=ScreenUtils.getScreenHeight(EditorSDK2Activity.this)-(location[1]+mLyricsContainer.getHeight());
                contentView.setLayoutParams(layoutParams);

                // Takes the bottom edge of the overlay and moves it up by half of the overlay
                // height left after the hand image and guide text; with bottom 1200, overlay 900,
                // image 200 and text 100, that is 1200 - 300 = 900.
                int guideTVTop =
                        location[1] + mLyricsContainer.getHeight() - (mLyricsContainer.getHeight() - animationIv.getHeight() - guideTv.getHeight()) / 2;


                location = new int[2];
                lyricTV.getLocationOnScreen(location);
                // The arrow is stretched to span from that point down to the top of the lyric text
                // view.
                int arrowHeight = location[1] - guideTVTop;
                RelativeLayout.LayoutParams layoutParams1 =
                        (RelativeLayout.LayoutParams) arrowIv.getLayoutParams();
                layoutParams1.height = arrowHeight;
                arrowIv.setLayoutParams(layoutParams1);
                mGuideContainer.setVisibility(View.VISIBLE);

                // The hand image is made to loop, and hideLyricGuide stops it.
                AnimationDrawable drawable = (AnimationDrawable) animationIv.getDrawable();
                if (drawable != null) {
                    drawable.setOneShot(false);
                    drawable.start();
                }
            }
        });
    }

    /**
     * Stops the hand animation as well as hiding the guide, so a hidden guide does not keep its
     * drawable running.
     */
    final void hideLyricGuide() {
        mGuideContainer.setVisibility(View.GONE);
        ImageView animationIv = (ImageView) findViewById(R.id.animation_iv);
        AnimationDrawable drawable = (AnimationDrawable) animationIv.getDrawable();
        if (drawable != null) {
            drawable.stop();
        }
    }

    /**
     * 前往发布页面
     */
    final void publishProject() {
        // The dialog is dismissed right after PublishActivity.startActivity returns, so it covers
        // only the project conversion and the launch call.
        showProgressDialog(false);
        EditorSdk2.VideoEditorProject targetProject = editSdkPresenter.setToProject();

        // Falls back to the live player project when the presenter produces no project; if player
        // is also null, null is passed on.
        if(targetProject == null && player!=null) {
            targetProject = player.mProject;
        }
        SongDetail songDetail = LyricsManager.getInstance().getSongDetail();
        PublishActivity.startActivity(this, videoInfos, targetProject,songDetail);

        dismissProgressDialog();
    }

    /**
     * Builds string flags: "camare" is "1" when the first clip path contains "video_tmp",
     * "local_music" is "1" when any music was passed, plus the selected sound effect and filter
     * ids when those fragments exist.
     */
    private HashMap<String, String> buildPublishParams() {
        HashMap<String, String> params = new HashMap<>();
        if (!ListUtils.isEmpty(videoInfos) && videoInfos.get(0) != null) {
            String path = videoInfos.get(0).getPath();
            if (!TextUtils.isEmpty(path) && path.contains("video_tmp")) {
                params.put("camare", "1");
            } else {
                params.put("camare", "0");
            }
        }

        if (musicInfo != null) {
            params.put("local_music", "1");
        } else {
            params.put("local_music", "0");
        }

        if (soundEffectFragment != null) {
            params.put("sound_effect", String.valueOf(soundEffectFragment.getSelectSoundEffectId()));
        }
        if (filterFragment != null) {
            params.put("filter", String.valueOf(filterFragment.getFilterId()));
        }
        return params;
    }


    /**
     * 初始化头部 title
     */
    private void initTitleBar() {
        // Left button and back press both go to the presenter's leave confirmation; the right
        // button goes straight to publishing.
        mTitleRoot.setLabels(R.string.back, R.string.save, 0).setRightIconVisibility(
                View.GONE).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSdkPresenter.showConfirmDialogWhenLeave();
            }
        }).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishProject();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The thumbnail generator is released first, then the preview is detached from the player
        // before the player itself is released.
        if (thumbnailGenerator != null) {
            thumbnailGenerator.release();
        }

        if (player != null) {
            previewView.onPause();
            previewView.setPreviewPlayer(null);
            player.release();
        }
        // Runs even when player is null, so previewView must exist; it is created at the start of
        // onCreate.
        previewView.onPause();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While the crop fragment is visible, the preview is left detached from the player.
        if (cropFragment == null || !cropFragment.isVisible()) {
            previewView.onResume();
            if (previewView.getPlayer() == null) {
                previewView.setPreviewPlayer(player);
            }
        }

        if (editSdkPresenter != null) {
            // Called on every resume, including a return from another activity.
            editSdkPresenter.clearLyricAsset();
        }

        // Playback restarts only if the play button presenter still reports the playing state from
        // before the pause.
        if (playBtnPresenter.isPlaying()) {
            player.play();
        }
        Log.w(logTag + "@dev@test", "onResume ts=" + System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        // The player is detached from the preview here and attached again in onResume.
        super.onPause();
        previewView.onPause();
        previewView.setPreviewPlayer(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // The crop fragment handles back first; it is hidden only when it reports that it consumed
        // the press, otherwise the leave confirmation is shown.
        if (cropFragment != null && cropFragment.isVisible() && cropFragment.onBackPressed()) {
            cropFragment.hideFragment();
        } else {
            editSdkPresenter.showConfirmDialogWhenLeave();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 11 and result code 12 carries a serialized project under
        // "project", which replaces the player's project.
        if (requestCode == 11 && resultCode == 12 && data != null)
        {
            byte[] projectBytes = data.getByteArrayExtra("project");
            try {
                // A parse failure, or a load or update failure, is only printed, and the previous
                // project then stays in use or is partly replaced.
                EditorSdk2.VideoEditorProject project =
                        EditorSdk2.VideoEditorProject.parseFrom(projectBytes);

                if (player != null) {
                    player.mProject = project;
                    // The replaced project needs loadProject and then updateProject, the same
                    // order as in onCreate.
                    player.loadProject();
                    player.updateProject();

                    if (playBtnPresenter.isPlaying()) {
                        player.play();
                    }

                    // The slider is rebuilt so its range follows the crop window of the new
                    // project.
                    setVideoRange(videoInfos, EditSdkPresenter.getCropStart(player.mProject),
                            EditSdkPresenter.getCropEnd(player.mProject));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 4097 && data != null) {
            SongDetail songDetail =
                    (SongDetail) data.getSerializableExtra("key_song_detail");
            boolean isSongAutoChoosed = data.getBooleanExtra("key_song_auto",
                    false);
            showLyricFragment(songDetail, isSongAutoChoosed);
            if (player != null) {//重置视频进度到开始位置
                player.seek(0.0);
            }
            if (mVideoRangeSlider != null) {
                mVideoRangeSlider.seekTo(0.0);
            }
        }

    }


    /**
     * Rebuilds the slider thumbnails and range for the given crop window, then installs a cursor
     * listener. Slider progress is relative to the crop start, so user drags are shifted back to
     * project time before seeking.
     */
    final void setVideoRange(List<VideoInfo> videoInfos, double crop_start, double crop_end) {
        mVideoRangeSlider.setupProject(this, videoInfos, thumbnailGenerator, player.mProject, false,
                crop_start, crop_end);
        mVideoRangeSlider.setOnCursorPositionChangeListener((progress, prange, fromUser) -> {
            if (fromUser) {
                // Example: crop start 2.0 s and slider progress 3.5 s seek the player to 5.5 s.
                double curPosSec = EditSdkPresenter.getCropStart(player.mProject) + progress;

                player.seek(curPosSec);
                pausePlayerWithUi();
            }

            // A relative position of 1.0 means the cursor reached the end of the range, and
            // playback is paused.
            if (prange == 1.0) {//回到原点
                pausePlayerWithUi();
            }
        });
    }


    private void initViewPager() {
        // With swiping off, pages change only through tab clicks, which call setCurrentItem.
        mViewpager.swipeEnabled = false;
        // Forwards every pager callback to the indicator so the highlighted tab follows the
        // current page.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mMagicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mMagicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mMagicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * 初始化viewpager title(顶部)
     */
    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(0);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.b(true);
        commonNavigator.setHorizontalFadingEdgeEnabled(true);

        // The four titles and the four icons are matched by index, and tab index 2 is the edit tab
        // checked in the click handler below.
        titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.lyric));
        titles.add(getResources().getString(R.string.sound_effect));
        titles.add(getResources().getString(R.string.edit));
        titles.add(getResources().getString(R.string.video_filter));
        //歌词，音效，编辑，滤镜
        iconResIds = new ArrayList<>();
        iconResIds.add(R.drawable.icon_edit_btn_lyrics);
        iconResIds.add(R.drawable.icon_edit_btn_music);
        iconResIds.add(R.drawable.icon_edit_btn_edit);
        iconResIds.add(R.drawable.icon_edit_btn_filter);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ListEditTitleView commonPagerTitleView = new ListEditTitleView(context);
                commonPagerTitleView.setSelectedColor(
                        getResources().getColor(R.color.edit_title_selected));
                commonPagerTitleView.setNormalColor(
                        getResources().getColor(R.color.edit_title_unselected));
                commonPagerTitleView.setIconAndTitle(iconResIds.get(index), titles.get(index));
                commonPagerTitleView.setTag(index);
                commonPagerTitleView.setPadding(UIUtil.dip2px(EditorSDK2Activity.this, 20.0), 0,
                        UIUtil.dip2px(EditorSDK2Activity.this, 20.0), 0);
                commonPagerTitleView.setOnClickListener(v -> {
                    /*编辑状态，需要是否由音乐控制*/
                    if (index == 2 && (musicInfo == null || (!musicInfo.hashMusicUrl()))) {
                        showCropFragment();
                    } else {
                        // false skips the page scroll animation.
                        mViewpager.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied; the selected state is shown only by the title
                // colors.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);


        if (pagerAdapter == null) {
            List<Fragment> fragments = new ArrayList<>();

            editorLyricsFragment = new EditorLyricsFragment();
            // setCallerContext returns the fragment, so each can be registered in one line;
            // EditVideoFragment below gets no caller context here.
            fragments.add(editorLyricsFragment.setCallerContext(this));

            soundEffectFragment = new EditorSoundEffectFragment();
            fragments.add(soundEffectFragment.setCallerContext(this));

            fragments.add(new EditVideoFragment());

            filterFragment = new EditorFilterFragment();
            fragments.add(filterFragment.setCallerContext(this));
            pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            // A limit of 5 is above the 4 pages, so every fragment stays alive once created.
            mViewpager.setOffscreenPageLimit(5);//缓存5个Fragment
            mViewpager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        // Starts on the lyrics page, and the indicator is told directly because setting item 0 may
        // not fire a page change.
        mViewpager.setCurrentItem(0);//歌词
        mMagicIndicator.onPageSelected(0);
    }

    public void showCropFragment() {
        // Playback is paused before the crop fragment appears.
        mCropContainer.setVisibility(View.VISIBLE);
        pausePlayerWithUi();
        // The rotation before cropping is saved for the save callback; 90 is used when the crop
        // fragment has not been created yet.
        cropRotation = cropFragment != null ? cropFragment.getRotation() : 90;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);

        if (cropFragment == null) {
            cropFragment = new EditorCropFragment();
            cropFragment.setCallerContext(this);
            cropFragment.setListener(
                    new com.kwai.sun.hisense.ui.editor.crop.EditorCropFragment.IClickListener() {
                        @Override
                        public void onClickSave() {
                            // After a save, the overlay is first resized to the new video aspect.
                            updateLyricsLayout();

                            // Only a change between a multiple of 180 and an odd multiple of 90
                            // swaps width and height: 90 to 180 gives 90 vs 0 and refreshes the
                            // boundary, while 90 to 270 gives 90 vs 90 and does not.
                            if (cropFragment != null && cropRotation % 180
                                    != cropFragment.getRotation() % 180) {//默认角宽高，修改歌词内容的宽高
                                mLyricsContainer.refreshBoundary();
                            }

                            if (lyricsUseFragment != null && LyricsManager.getInstance().hasLyric()) {
                                lyricsUseFragment.onNotifyWheel();//通知歌词用一遍数据
                            }
                        }

                        @Override
                        public void onHideCropFragment(boolean isCancel) {
                            // A cancelled crop resets the slider to the project's current crop
                            // window.
                            if (isCancel) {//取消不会保存
                                setVideoRange(videoInfos,
                                        EditSdkPresenter.getCropStart(player.mProject),
                                        EditSdkPresenter.getCropEnd(player.mProject));
                            }
                        }
                    });
            // The fragment is added once and only shown later, so the listener and caller context
            // set here persist.
            fragmentTransaction.add(R.id.container_crop, cropFragment,
                    "detailFragment").commit();
        } else {
            fragmentTransaction.show(cropFragment)
                    .commit();
        }

    }

    /**
     * Adds a lyric through the fragment's double-tap path at the current play time in
     * milliseconds; it does nothing until a lyric fragment exists.
     */
    protected void dismissProgressInternal() {
        if (lyricsUseFragment != null) {
            if (player != null) {
                lyricsUseFragment.addLyricsOnDoubleTab(((long) (player.getCurrentTime() * 1000)));
            }
        }
    }

    protected void addLyricsOnSingleTap() {
        // Playback is resumed on every tap, even when there is no lyric fragment to add to.
        playBtnPresenter.resume();

        if (lyricsUseFragment != null && player != null) {
            // Seconds are converted to whole milliseconds: 12.3456 s becomes 12345 ms.
            lyricsUseFragment.addLyrics(((long) (player.getCurrentTime() * 1000)));

            Log.w(logTag,
                    "addLyricsOnSingleTab mPlayer.getCurrentTime()=" + player.getCurrentTime() +
                            " getCropStart(mPlayer.mProject)=" +
                            EditSdkPresenter.getCropStart(player.mProject));
        }
    }



    /**
     * Sets up the sound effect parameters on the project and resets user-defined audio parameters;
     * the player applies them on its next updateProject.
     */
    private void initAudioFilter() {
        AudioHelper.initAudioFilterParam(player.mProject);
        AudioHelper.resetAudioUserDefineParams(player.mProject, true);
    }

    /**
     * 调整歌词容器的大小布局
     */
    final void updateLyricsLayout() {
        // Sizes the lyric overlay to the area the video actually fills inside the preview after
        // aspect-fit scaling, then passes the video-to-display scale to the presenter.
        float videoWidth = EditSdkPresenter.getVideoWidth(player.mProject);
        float videoHeight = EditSdkPresenter.getVideoHeight(player.mProject);
        float pWidth = previewView.getWidth();
        float pHeight = previewView.getHeight();
        float displayW;
        float displayH;
        //根据视频宽高，以及视频容器宽高同比计算实际的歌词容器宽高
        if (videoWidth / videoHeight > pWidth / pHeight) {//y轴不等比缩放
            displayW = pWidth;
            displayH = displayW * videoHeight / videoWidth;
        } else {//x轴等比缩放
            displayH = pHeight;
            displayW = videoWidth * displayH / videoHeight;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLyricsContainer.getLayoutParams();
        layoutParams.width = (int) displayW;
        layoutParams.height = (int) displayH;
        mLyricsContainer.setLayoutParams(layoutParams);
        mLyricsContainer.invalidate();

        layoutParams = (RelativeLayout.LayoutParams) mLyricsContainer.getLayoutParams();
        Log.e(logTag + "dev@test",
                "displayw=" + displayW + " dispalyH=" + displayH + " mLyricsContainer width=" +
                        layoutParams.width + " height=" + layoutParams.height);

        // The scale passed on is video pixels per displayed pixel: 1280/1500 is about 0.853 in the
        // example above.
        editSdkPresenter.setCurrentLyricsView(mLyricsContainer, videoHeight / displayH);
    }

    /**
     * 监听layout的变化，重新设置歌词容器
     */
    final void observeLayout() {
        // One-shot listener: it removes itself on the first layout pass, then sizes the overlay
        // once the preview has its final size.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // API 16 renamed the removal method, so the older name is used below that
                        // level.
                        if (Build.VERSION.SDK_INT >= 16) {
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            //noinspection deprecation
                            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        updateLyricsLayout();
                        Log.w(logTag + "dev@test", "addOnGlobalLayoutListener");
                    }
                });
    }

    /**
     * Adds one audio asset when the music has a url, preferring the backing track and falling back
     * to the original vocal track. If opening the asset throws, audioAssets is left as the
     * one-slot array allocated first, with its slot still null.
     */
    private void loadMusic(MusicInfo musicInfo) {
        if (musicInfo != null && musicInfo.hashMusicUrl()) {
            player.mProject.audioAssets = new EditorSdk2.AudioAsset[1];
            try {
                EditorSdk2.AudioAsset mDuetAudioAsset;

                float volume;
                // headsetOn is an int, so within this range only the value 1 passes and gives full
                // volume; -1, 0 and any other value give 0.5.
                if (headsetOn >= 0.2 && headsetOn <= 1) {
                    volume = headsetOn;
                } else {
                    volume = 0.5f;
                }
                Log.w(logTag, "loadMusic volume=" + volume);

                String musicPath = "";//伴奏
                if (!TextUtils.isEmpty(musicInfo.getBackingTrackPath())) {
                    musicPath = musicInfo.getBackingTrackPath();
                } else {
                    musicPath = musicInfo.getOriginalSingPath();
                }

                mDuetAudioAsset = EditorSdk2Utils.openAudioAsset(musicPath, volume, true);
                player.mProject.audioAssets = new EditorSdk2.AudioAsset[]{mDuetAudioAsset};

                // Hot section times are in milliseconds: hotBeginTs 30000 and hotDuration 15000
                // clip the track from 30.0 s for 15.0 s.
                double clipStart = musicInfo.getHotBeginTs() / 1000.0;
                double clipDur = musicInfo.getHotDuration() / 1000.0;
                player.mProject.audioAssets[0].clippedRange =
                        EditorSdk2Utils.createTimeRange(clipStart, clipDur);

                //显示剪切的时间范围
                player.mProject.audioAssets[0].displayRange =
                        EditorSdk2Utils.createTimeRange(0.13, musicInfo.getHotDuration() / 1000.0);

                Log.w(logTag,
                        "loadMusic musicInfo=" + musicInfo.toJson() + " disPlayRange start=" +
                                (musicInfo.getHotBeginTs() + (long) 100) / 1000.0);

                player.mProject.audioAssets[0].assetAudioFlag = 1;
            } catch (EditorSdk2InternalErrorException e) {
                e.printStackTrace();
            }
        }
    }

    public LyricsUseFragment getLyricUseFragment() {
        return lyricsUseFragment;
    }

    /*搜索完成后，进入歌词展示*/
    public void showLyricFragment(SongDetail songDetail, boolean isSongAutoChoosed) {
        if (songDetail == null || TextUtils.isEmpty(songDetail.mLyricName) ||
                TextUtils.isEmpty(songDetail.mSongWords)) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);

        // The fragment is created once and reused, with the new song set on it each time.
        if (lyricsUseFragment == null) {
            lyricsUseFragment = new LyricsUseFragment();
            lyricsUseFragment.setSongDetail(songDetail, isSongAutoChoosed,
                    (player != null ? EditSdkPresenter.getCropStart(player.mProject) : 0.0) * 1000.0);
            fragmentTransaction.add(R.id.container_lyric, lyricsUseFragment,
                    "detailFragment").commit();
        } else {
            lyricsUseFragment.setSongDetail(songDetail, isSongAutoChoosed,
                    (player != null ? EditSdkPresenter.getCropStart(player.mProject) : 0.0) * 1000.0);
            fragmentTransaction.show(lyricsUseFragment)
                    .commit();
        }

        mLyricsContainer.applyFontData();
        mLyricContainer.setVisibility(View.VISIBLE);
        // The guide appears only for a song the user picked rather than one chosen automatically,
        // and only while the preference is still true, which is set false right after the first
        // showing.
        boolean needGuide = !isSongAutoChoosed && PreferenceHelper.getBoolean(this,
                "preference_key_lyric_guide", true);
        if (needGuide) {
            showLyricGuide();
            PreferenceHelper.putBoolean(this, "preference_key_lyric_guide", false);
        }
    }

    /*本次进入播放的时候查看是否有歌词*/
    public boolean showLyricFragment() {
        if (LyricsManager.getInstance().hasLyric()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);

            if (lyricsUseFragment == null) {
                lyricsUseFragment = new LyricsUseFragment();
                fragmentTransaction.add(R.id.container_lyric, lyricsUseFragment,
                        "detailFragment").commit();
            } else {
                fragmentTransaction.show(lyricsUseFragment)
                        .commit();
            }

            mLyricsContainer.applyFontData();
            mLyricContainer.setVisibility(View.VISIBLE);

            return true;
        }
        return false;
    }

    /**
     * 编辑歌词剪切布局范围
     */
    public void showAdjustEditFragment() {
        if (musicInfo != null && musicInfo.hashMusicUrl()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);

            if (adjustEditFragment == null) {
                adjustEditFragment = new AdjustEditFragment();
                adjustEditFragment.setCallerContext(this);
                adjustEditFragment.setMusicInfo(musicInfo);
                fragmentTransaction.add(R.id.container_adjust_ruler, adjustEditFragment,
                        "AdjustEditFragment").commit();
            } else {
                fragmentTransaction.show(adjustEditFragment)
                        .commit();
            }
            findViewById(R.id.container_adjust_ruler).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PreviewPlayer getPreviewPlayer() {
        return player;
    }

    /**
     * Dereferences player, so it assumes onCreate built the player.
     */
    @Override
    public EditorSdk2.VideoEditorProject getEditorProject() {
        return player.mProject;
    }

    @Override
    public ThumbnailGenerator getThumbnailGenerator() {
        return thumbnailGenerator;
    }

    /**
     * Update failures are only printed, so callers get no sign that the project did not apply.
     */
    @Override
    public void updateProject() {
        try {
            player.updateProject();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public DemoPreviewTextureView getDemoPreviewTextureView() {
        return previewView;
    }

    @Override
    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    /**
     * Converts milliseconds to the player's seconds: 2500 ms seeks to 2.5 s.
     */
    public void seekTo(long durationMs) {
        if (player != null) {
            player.seek(durationMs / 1000d);
        }
    }

    /**
     * Goes through the play button presenter, so button state and playback change together; it
     * does nothing before the presenter exists.
     */
    public void pausePlayerWithUi() {
        if (playBtnPresenter != null) {
            playBtnPresenter.pause();
        }
    }

    public void resumePlayerWithUi() {
        if (playBtnPresenter != null) {
            playBtnPresenter.resume();
        }
    }

    /**
     * lineCount is not used; a null row or missing overlay leaves the overlay unchanged.
     */
    public void addLyricContent(int lineCount, LrcRow row) {
        if (mLyricsContainer == null || row == null) {
            return;
        }

        mLyricsContainer.setContent(row);
    }

    /**
     * Runs on the main thread, since it changes view visibility. The overlay is shown only when
     * the event carries a non-empty font path, and playback is paused in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LyricFontDataEvent fontDataEvent) {
        if (fontDataEvent.data != null && !TextUtils.isEmpty(fontDataEvent.data.getFontPath())) {
            mLyricsContainer.setVisibility(View.VISIBLE);
            mLyricsContainer.applyFontData();
        } else {
            mLyricsContainer.setVisibility(View.INVISIBLE);
        }
        playBtnPresenter.pause();
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onPlayerTimeUpdate(PreviewPlayer player, double sec) {
        double cropStart = EditSdkPresenter.getCropStart(this.player.mProject);
        double lyricCropStart = EditSdkPresenter.getCropStart(this.player.mProject);
        Log.w(logTag, "onTimeUpdate sec=" + sec + " len=" + projectDuration +
                " getCropStart(mPlayer.mProject)=" + cropStart);

        mLyricsContainer.updateForTime(sec - cropStart, cropStart, lyricCropStart);

        // While the crop fragment is visible, it receives progress in place of the slider;
        // example: sec 7.0 with crop start 2.0 moves the slider to 5.0.
        if (cropFragment != null && cropFragment.isVisible()) {
            cropFragment.playProgressUpdate(sec);
        } else {
            mVideoRangeSlider.seekTo(sec - cropStart);
        }

        long updateMs = (long) (sec * 1000);
        editSdkPresenter.playLyrics(updateMs);
    }

    @Override
    public void onPlayerEnd(PreviewPlayer player) {
        dismissProgressInternal();
        pausePlayerWithUi();
    }

}
