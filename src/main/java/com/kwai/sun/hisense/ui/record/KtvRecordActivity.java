/*
 * Hosts the karaoke recording screen. Static launch helpers pack the song, clip range, pitch,
 * camera, duet and theme choices into intent extras, and initData reads them back into fields.
 * initView picks the page background, adds the scoring, duet-info and voice-acting video fragments
 * when they apply, and hands the view models and main container to a KtvRecordController. That
 * controller drives recording and calls back through IKtvRecordListener, while lifecycle events,
 * back presses, camera callbacks and panel requests are forwarded to it. Leaving goes through a
 * bottom sheet whose choices set the activity result, and a finished take opens the MV editor,
 * whose result decides whether this page closes or resumes.
 */
package com.kwai.sun.hisense.ui.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.music.voice.MusicVoiceActingHelper;
import app.music.voice.PlayerHolder;
import beauty.sticker.BeautyManagerHolder;
import display.ScreenUtils;
import app.image.ImageListenerNotifier;
import app.image.ImageLoadListener;
import app.camera.face.CameraStateBridge;
import app.music2.ActivityLogger;
import ktv.room.logging.IxreNixLogger;
import app.logging2.Logger2;
import app.memory.DeviceMemoryMonitor;
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager;
import service.ServiceLocator;
import app.bridge6.AppFeatureApi;
import app.bridge6.FeatureFlags;
import app.bridge6.ContextTask;
import app.bridge6.UserProfileProvider;
import app.util6.ClickThrottle;
import app.util6.CollectionUtils2;
import app.util6.JsonUtils;
import app.util8.ThreadUtils2;
import panel.PanelOpener;
import panel.PanelHelper;
import duet.sing.DuetSingViewModel;
import feature.flags.DuetRecordLauncher;
import analytics.events.RecordTrackingEvents;
import com.selnovel.image.ImageLoader;
import com.selnovel.image.KwaiImageView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.feature.apis.common.model.RecordCancelEvent;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter;
import com.kwai.hisense.features.record.module.duet.prepare.model.DuetExtraInfo;
import com.kwai.hisense.features.record.module.record.ui.KtvDuetRecordInfoFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.callback.IKtvRecordListener;
import com.kwai.sun.hisense.ui.record.ktv.controller.KtvRecordController;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;
import com.kwai.sun.hisense.ui.record.ktv.score.ui.SingScoreFragment;
import com.kwai.sun.hisense.ui.record.ktv.score.viewmodel.SingScoreViewModel;
import com.kwai.sun.hisense.ui.record.media.CameraFragment;
import com.kwai.sun.hisense.ui.record.media.CameraFragment.OnCameraStateListener;
import com.kwai.sun.hisense.ui.record.media.VideoPlayFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class KtvRecordActivity extends BaseActivity implements OnCameraStateListener, PanelOpener {

    /**
     * Tag used for verbose logging in initVideoPlayFragment.
     */
    public static final String sTAG = "KtvRecordActivity";

    /**
     * Read from the launch intent in initData. onCreate finishes the page when it is null, so
     * initView and everything called after it can treat it as set.
     */
    public MusicInfo mMusicInfo;
    /**
     * Created in initView. It stays null when onCreate finishes early for missing music, which is
     * why onDestroy, onBackPressed, onPause and onResume check it first.
     */
    public KtvRecordController mRecordController;
    /**
     * Handed to the controller's destroy in onDestroy. Only the reselect choice in the leave
     * dialog sets it to false.
     */
    public boolean mReleaseStannis = true;

    /**
     * Copied from the "produceTaskId" extra and reported as produce_task_id in getPageParam.
     */
    public String mProduceTaskId;

    /**
     * True when the launch asked for camera recording. It switches the page name, skips the score
     * fragment, goes to the controller, and decides whether onRecordFinished passes the session id
     * on.
     */
    public boolean isShowCamera;
    /**
     * Duet mode number from the "extra_duet_model" extra, 0 when absent. OfflineDuetHelper
     * classifies it as duet, builder or joiner for layout, analytics and the leave dialog.
     */
    public int duetMode;
    public String recordThemeId;
    public String recordStyleName;
    public String recordStyleBackground;
    public boolean enableRecordTheme;
    /**
     * Set only when initView adds the score fragment; otherwise it is passed to the controller as
     * null.
     */
    public SingScoreViewModel mSingScoreViewModel;
    /**
     * Set only in duet mode; otherwise it is passed to the controller as null.
     */
    public DuetSingViewModel mDuetRecordInfoViewModel;
    public DuetExtraInfo mDuetExtraInfo;
    /**
     * Created only for voice-acting video material that has a video path. The BGM forwarding
     * methods do nothing while it is null.
     */
    public VideoPlayFragment mVideoPlayFragment;

    @Override
    @NotNull
    public String getSessionId() {
        // A missing extra and an empty string both come back as "", so callers never get null.
        String sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        return TextUtils.isEmpty(sessionId) ? "" : sessionId;
    }

    /**
     * Launch without a record theme: delegates to showWithRecordTheme with enableRecordTheme
     * false, and that overload always passes a null theme id.
     */
    public static void show(Activity activity,
                            KtvRecordContext.SelectionMode musicMode,
                            MusicInfo musicInfo,
                            String followId,
                            int bgmPitch,
                            boolean isRecommendPitch,
                            long start,
                            long length,
                            long musicChainsEnd,
                            String produceTaskId,
                            String styleId,
                            int requestCode,
                            boolean isShowCamera,
                            boolean useBeauty,
                            String sessionId,
                            int bgDrawable,
                            String activityId,
                            int styleIdNum,
                            String publishDesc,
                            String extraInfo,
                            String coinTaskToken,
                            int duetMode,
                            int duetSolmelixChoice,
                            ArrayList<MusicInfo.DuetGroup> duetGroups,
                            DuetExtraInfo mDuetExtraInfo,
                            String recordStyleName,
                            String recordStyleBackground
    ) {

        showWithRecordTheme(
                activity,
                musicMode,
                musicInfo,
                followId,
                bgmPitch,
                isRecommendPitch,
                start,
                length,
                musicChainsEnd,
                produceTaskId,
                styleId,
                requestCode,
                isShowCamera,
                useBeauty,
                sessionId,
                bgDrawable,
                activityId,
                styleIdNum,
                publishDesc,
                extraInfo,
                coinTaskToken,
                duetMode,
                duetSolmelixChoice,
                duetGroups,
                mDuetExtraInfo,
                recordStyleName,
                recordStyleBackground,
                false
        );

    }

    /**
     * The import pages' entry (their own MusicInfo, handed on as this page's): the whole song, camera off, no
     * follow id. A null music opens the recorder without a song. The accompany choice travels in the music itself
     * (isAccompany), so the mode number is not handed on.
     */
    public static void show(Activity activity, com.kwai.sun.hisense.ui.imp.model.MusicInfo music, int accompanyMode) {
        // The import model becomes this page's MusicInfo through a JSON round trip, so only fields
        // whose JSON names match carry over. The fixed arguments give request code 100 and a black
        // background. They also give start and length of 0, which pass the non-negative check in
        // startActivity and are stored as a 0 clip.
        show(activity, KtvRecordContext.SelectionMode.FULL, music == null ? null : JsonUtils.fromJson(JsonUtils.toJson(music), MusicInfo.class),
            "", 0, false, 0, 0, 0, "", "", 100, false, false, "", R.color.black, null, 0, null, null, null, 0, 0, null, null, "", "");
    }

    public static void show(Activity activity, com.kwai.sun.hisense.ui.imp.model.MusicInfo music) {
        // Same as the three-argument form with accompany mode 0.
        show(activity, music, 0);
    }

    /**
     * Same as the 29-argument overload at the end of the class, except that the record theme id
     * handed on is always null.
     */
    public static void showWithRecordTheme(Activity activity,
                                           KtvRecordContext.SelectionMode musicMode,
                                           MusicInfo musicInfo,
                                           String followId,
                                           int bgmPitch,
                                           boolean isRecommendPitch,
                                           long start,
                                           long length,
                                           long musicChainsEnd,
                                           String produceTaskId,
                                           String styleId,
                                           int requestCode,
                                           boolean isShowCamera,
                                           boolean useBeauty,
                                           String sessionId,
                                           int bgDrawable,
                                           String activityId,
                                           int styleIdNum,
                                           String publishDesc,
                                           String extraInfo,
                                           String coinTaskToken,
                                           int duetMode,
                                           int duetSolmelixChoice,
                                           ArrayList<MusicInfo.DuetGroup> duetGroups,
                                           DuetExtraInfo mDuetExtraInfo,
                                           String recordStyleName,
                                           String recordStyleBackground,
                                           boolean enableRecordTheme
    ) {
        // The same startActivity call sits in the callback given to ContextTask.runIfNeeded and in
        // the branch taken when it returns true. A true result therefore launches right away;
        // otherwise the launch rests on what runIfNeeded does with the callback.
        if(ServiceLocator.INSTANCE.get(ContextTask.class).runIfNeeded(activity, () -> {
                    startActivity(
                            activity,
                            musicMode,
                            musicInfo,
                            followId,
                            bgmPitch,
                            isRecommendPitch,
                            start,
                            length,
                            musicChainsEnd,
                            produceTaskId,
                            styleId,
                            requestCode,
                            isShowCamera,
                            useBeauty,
                            sessionId,
                            bgDrawable,
                            activityId,
                            styleIdNum,
                            publishDesc,
                            extraInfo,
                            coinTaskToken,
                            duetMode,
                            duetSolmelixChoice,
                            duetGroups,
                            mDuetExtraInfo,
                            recordStyleName,
                            recordStyleBackground,
                            enableRecordTheme,
                            null
                    );
                    // The callback must return a value; null is returned because the launch is its
                    // only effect.
                    return null;
                }
        )) {
            startActivity(
                    activity,
                    musicMode,
                    musicInfo,
                    followId,
                    bgmPitch,
                    isRecommendPitch,
                    start,
                    length,
                    musicChainsEnd,
                    produceTaskId,
                    styleId,
                    requestCode,
                    isShowCamera,
                    useBeauty,
                    sessionId,
                    bgDrawable,
                    activityId,
                    styleIdNum,
                    publishDesc,
                    extraInfo,
                    coinTaskToken,
                    duetMode,
                    duetSolmelixChoice,
                    duetGroups,
                    mDuetExtraInfo,
                    recordStyleName,
                    recordStyleBackground,
                    enableRecordTheme,
                    null
            );
        }
    }

    /**
     * Builds the launch intent and starts this activity for a result. The caller's
     * onActivityResult gets requestCode back.
     */
    public static void startActivity(Activity activity,
                                     KtvRecordContext.SelectionMode musicMode,
                                     MusicInfo musicInfo,
                                     String followId,
                                     int bgmPitch,
                                     boolean isRecommendPitch,
                                     long start,
                                     long length,
                                     long musicChainsEnd,
                                     String produceTaskId,
                                     String styleId,
                                     int requestCode,
                                     boolean isShowCamera,
                                     boolean useBeauty,
                                     String sessionId,
                                     int bgDrawable,
                                     String activityId,
                                     int styleIdNum,
                                     String publishDesc,
                                     String extraInfo,
                                     String coinTaskToken,
                                     int duetMode,
                                     int duetSolmelixChoice,
                                     ArrayList<MusicInfo.DuetGroup> duetGroups,
                                     DuetExtraInfo mDuetExtraInfo,
                                     String recordStyleName,
                                     String recordStyleBackground,
                                     boolean enableRecordTheme,
                                     String recordThemeId
    ) {
        new StringBuilder().append("show musicInfo=").append(musicInfo == null ? " null" : musicInfo.toString());

        // Beauty settings are reset before every launch, so each recording session starts from the
        // manager's defaults.
        BeautyManagerHolder.INSTANCE.getManager().resetAll();
        Intent intent = new Intent(activity, KtvRecordActivity.class);
        intent.putExtra(EXTRA_MUSIC_INFO, musicInfo);
        // Optional text values are stored only when non-empty, so the reader's defaults apply
        // otherwise. The same rule covers activity id, description, extra info and coin token
        // below.
        if (!TextUtils.isEmpty(followId)) {
            intent.putExtra("follow_id", followId);
        }
        // Start and length are stored as a pair only when both are non-negative. For example,
        // start -1 with length 30000 stores neither.
        if (start >= 0 && length >= 0) {
            intent.putExtra(EXTRA_MUSIC_CLIPPED_START, start);
            intent.putExtra(EXTRA_MUSIC_CLIPPED_LENGTH, length);
        }
        // A chains end of 0 or less is left out.
        if (musicChainsEnd > 0) {
            intent.putExtra(EXTRA_MUSIC_CHAINS_END, musicChainsEnd);
        }
        intent.putExtra(EXTRA_USE_CAMERA, isShowCamera);
        // Camera and beauty flags are always written, so initData's false default only matters for
        // intents built elsewhere.
        intent.putExtra(EXTRA_USE_BEAUTY, useBeauty);
        // The selection mode is stored as a Serializable. getPageParam reads it back with
        // getSerializableExtra and compares it by identity to HOT.
        intent.putExtra(EXTRA_MUSIC_MODE, musicMode);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_BG_DRAWABLE, bgDrawable);
        intent.putExtra("extra_exp_style_id", styleId);
        intent.putExtra("produceTaskId", produceTaskId);
        intent.putExtra(EXTRA_BGM_PITCH, bgmPitch);
        intent.putExtra("extra_duet_solmelix_choice", duetSolmelixChoice);
        intent.putExtra("extra_duet_model", duetMode);
        intent.putExtra(EXTRA_IS_RECOMMEND_PITCH, isRecommendPitch);
        if (!TextUtils.isEmpty(activityId)) {
            intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        }
        // A style number of 0 or less is left out.
        if (styleIdNum > 0) {
            intent.putExtra(EXTRA_STYLE_ID, styleIdNum);
        }
        if (!TextUtils.isEmpty(publishDesc)) {
            intent.putExtra(EXTRA_PUBLISH_DESC, publishDesc);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            intent.putExtra(EXTRA_EXTRA_INFO, extraInfo);
        }
        if (!TextUtils.isEmpty(coinTaskToken)) {
            intent.putExtra("coin_task_token", coinTaskToken);
        }
        // An empty duet group list is not stored.
        if (!CollectionUtils2.isListEmpty(duetGroups)) {
            intent.putExtra("extra_duet_groups", duetGroups);
        }
        if (mDuetExtraInfo != null) {
            intent.putExtra("extra_duet_extra_info", mDuetExtraInfo);
        }
        // Theme fields are always written, even when null, and initData reads each back with the
        // same key. The style name is stored under EXTRA_RECORD_STYLE_ID.
        intent.putExtra(EXTRA_RECORD_THEME_ID, recordThemeId);
        intent.putExtra(EXTRA_RECORD_STYLE_ID, recordStyleName);
        intent.putExtra(EXTRA_RECORD_STYLE_BACKGROUND, recordStyleBackground);
        intent.putExtra(EXTRA_ENABLE_RECORD_THEME, enableRecordTheme);
        // The result comes back to the calling activity with this request code, for example 100
        // from the import entry.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Maps the receiver's headset state to an analytics label. Any state other than wired or
     * Bluetooth, OFF included, gives "no_headset".
     */
    public final String getHeadset() {
        HeadsetState headsetState = HeadsetBroadcastReceiver.getHeadsetState();
        if (headsetState == HeadsetState.WIRED_ON) {
            return "wired_headset";
        } else if (headsetState == HeadsetState.BLUETOOTH_ON) {
            return "blue_tooth";
        }
        return "no_headset";
    }

    @Override
    public String getPageName() {
        // Camera sessions report a different page name from audio-only ones.
        if (isShowCamera) {
            return "VIDEO_RECORDING_PRODUCTION";
        } else {
            return "RECORDING_PRODUCTION";
        }
    }

    @Override
    public Bundle getPageParam() {
        // Builds the analytics parameters from fields set in initData. A null or empty llsid or
        // cid is sent as "", and music_id is left out without music.
        Bundle args = new Bundle();
        if (mMusicInfo != null) {
            args.putString("music_id", mMusicInfo.getId());
        }
        args.putString("produce_task_id", mProduceTaskId);
        if (isShowCamera) {
            args.putString("status", "video");
        }
        args.putString("llsid",
                mMusicInfo != null && !TextUtils.isEmpty(mMusicInfo.llsid) ? mMusicInfo.llsid : "");
        args.putString("cid",
                mMusicInfo != null && !TextUtils.isEmpty(mMusicInfo.cid) ? mMusicInfo.cid : "");
        args.putString("headset_status", getHeadset());
        // Only the OFF state counts as not wearing earphones; every other state gives 1.
        args.putInt("record_wear_earphone", HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.OFF ? 0 : 1);

        // Joiner mode is checked first. Other duet modes report "hot_part_2" only when the launch
        // mode was HOT. Everything else, duet or not, uses the generic name for the launch
        // selection mode.
        if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(duetMode)) {
            args.putString("acc_type", "join_duet");
        } else if (OfflineDuetHelper.INSTANCE.isDuetModel(duetMode) &&
                getIntent().getSerializableExtra(EXTRA_MUSIC_MODE) == KtvRecordContext.SelectionMode.HOT) {
            args.putString("acc_type", "hot_part_2");
        } else {
            args.putString("acc_type", RecordTrackingEvents.getSelectionModeName((KtvRecordContext.SelectionMode) getIntent().getSerializableExtra(EXTRA_MUSIC_MODE)));
        }

        // Voice-acting material is checked before duet mode, so a voice-acting duet reports
        // "voice_acting".
        if (MusicVoiceActingHelper.isVideoMaterial(mMusicInfo)) {
            args.putString("rec_type", "voice_acting");
        } else if (OfflineDuetHelper.INSTANCE.isDuetModel(duetMode)) {
            args.putString("rec_type", "duet1");
        } else {
            args.putString("rec_type", "solo");
        }

        // Builders are role A and joiners role B; other modes send no duet_role.
        if (OfflineDuetHelper.INSTANCE.isDuetBuilderMode(duetMode)) {
            args.putString("duet_role", "A");
        } else if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(duetMode)) {
            args.putString("duet_role", "B");
        }

        // Solmelix choice 0 maps to "me" and any other value to "ta". The mDuetExtraInfo arrangement
        // below overrides it whenever present, even outside duet mode.
        if (OfflineDuetHelper.INSTANCE.isDuetModel(duetMode)) {
            args.putString("duet_arrangement", getIntent().getIntExtra("extra_duet_solmelix_choice", 0) == 0 ? "me" : "ta");
        }
        if (mDuetExtraInfo != null) {
            args.putString("duet_arrangement", mDuetExtraInfo.duetArrangement);
        }
        // The theme name is always sent. The theme id is also sent as smart_theme_name, but only
        // when the style name equals the literal in the check.
        args.putString("theme_name", recordStyleName);
        if ("智能".equals(recordStyleName)) {
            args.putString("smart_theme_name", recordThemeId);
        }

        return args;
    }

    @Override
    public void initData(Bundle bundle) {
        // Reads back the extras written by startActivity. onCreate uses duetMode and mMusicInfo
        // right after super.onCreate, so these fields must be filled by then.
        mMusicInfo = (MusicInfo) getIntent().getSerializableExtra(EXTRA_MUSIC_INFO);
        mProduceTaskId = getIntent().getStringExtra("produceTaskId");
        isShowCamera = getIntent().getBooleanExtra(EXTRA_USE_CAMERA, false);
        duetMode = getIntent().getIntExtra("extra_duet_model", 0);
        recordThemeId = getIntent().getStringExtra(EXTRA_RECORD_THEME_ID);
        recordStyleName = getIntent().getStringExtra(EXTRA_RECORD_STYLE_ID);
        recordStyleBackground = getIntent().getStringExtra(EXTRA_RECORD_STYLE_BACKGROUND);
        enableRecordTheme = getIntent().getBooleanExtra(EXTRA_ENABLE_RECORD_THEME, false);
        // Null when the launcher passed no duet extra info, because startActivity then skips the
        // extra.
        mDuetExtraInfo = (DuetExtraInfo) getIntent().getSerializableExtra("extra_duet_extra_info");
    }

    public final void initVideoPlayFragment() {
        // When PatchProxy.applyVoid reports that it handled the call, the body is skipped. The
        // same guard opens initView, onBackPressed, onPause, onResume and the leave dialog.
        if (PatchProxy.applyVoid(null, this, KtvRecordActivity.class, "5")) {
            return;
        }

        boolean isVideoMaterial = MusicVoiceActingHelper.isVideoMaterial(mMusicInfo);
        MusicInfo.VoiceActing dubbing = mMusicInfo != null ? mMusicInfo.voiceActing : null;
        String videoPath = MusicVoiceActingHelper.getVoiceActingVideoPath(mMusicInfo);
        Logger2.ImLogger.verbose(sTAG, "initVideoPlayFragment: materialType=" +
                (mMusicInfo != null ? mMusicInfo.materialType : -1) +
                " dubbing=" + (dubbing != null) + " videoPath=" + videoPath + " isVoiceActing=" + isVideoMaterial);
        // Only voice-acting video material with a non-null, non-empty video path gets the player
        // fragment; otherwise mVideoPlayFragment stays null.
        if (!isVideoMaterial) {
            return;
        }

        if (videoPath == null || videoPath.isEmpty()) {
            return;
        }

        int containerId = R.id.record_layout_video_play_container;
        View videoContainer = findViewById(containerId);
        // The container is made visible only when the layout has one.
        if (videoContainer != null) {
            videoContainer.setVisibility(View.VISIBLE);

            // 使底部按钮触屏时能响应录制开始/停止
            View recordShootView = findViewById(R.id.record_shoot_v);
            if (recordShootView != null) {
                videoContainer.setOnClickListener(v -> recordShootView.performClick());
            }
        }
        // The fragment plays through the shared player from PlayerHolder rather than one of its
        // own, and record page mode is set before it is attached.
        mVideoPlayFragment = VideoPlayFragment.Companion.newInstance();
        mVideoPlayFragment.useExternalPlayer(PlayerHolder.getOrCreatePlayer());
        mVideoPlayFragment.setRecordPageMode(true);
        replaceComponentFragment(containerId, mVideoPlayFragment, "VideoPlayFragment");
    }

    public final void initView() {
        if (PatchProxy.applyVoid(null, this, KtvRecordActivity.class, "4")) {
            return;
        }

        // The default or cached background goes on mainContainer, while the asynchronously loaded
        // image goes on ivBackground.
        ViewGroup mainContainer = findViewById(R.id.main_container);
        KwaiImageView ivBackground = findViewById(R.id.image_background);
        if (TextUtils.isEmpty(recordStyleBackground)) {
            // With no style background, the launcher's drawable resource is used, or black when
            // that extra is missing.
            mainContainer.setBackgroundResource(getIntent().getIntExtra(EXTRA_BG_DRAWABLE, R.color.black));
        } else {
            // 1. 优先尝试从缓存获取位图
            Bitmap cachedBitmap = DuetRecordLauncher.INSTANCE.getCachedBitmap(recordStyleBackground);
            if (cachedBitmap != null) {
                // 缓存命中，直接使用
                mainContainer.setBackground(new BitmapDrawable(getResources(), cachedBitmap));
            } else if (recordStyleBackground != null && !recordStyleBackground.isEmpty()) {
                // 2. 缓存未命中，异步加载并设为背景
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(recordStyleBackground))
                        .build();

                // The loaded bitmap is used only when it is non-null and the activity is not yet
                // destroyed, and it is applied on the UI thread.
                ImageLoader.load(request, new ImageLoadListener() {
                    @Override
                    public void onCompletedBitmap(@Nullable Bitmap bitmap) {
                        if (bitmap != null && !isDestroyed()) {
                            // 确保在 UI 线程处理
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 模拟 centerCrop 效果
                                    try {
                                        // The view size is read when the runnable runs. If layout
                                        // has not sized the view yet, bindUrl lets the image view
                                        // load the URL itself.
                                        int targetWidth = ivBackground.getWidth();
                                        int targetHeight = ivBackground.getHeight();

                                        if (targetWidth > 0 && targetHeight > 0) {
                                            // 计算缩放比例，保证既铺满又不变形（取最大比例）
                                            float scale = Math.max(
                                                    (float) targetWidth / bitmap.getWidth(),
                                                    (float) targetHeight / bitmap.getHeight()
                                            );

                                            int scaledWidth = Math.round(bitmap.getWidth() * scale);
                                            int scaledHeight = Math.round(bitmap.getHeight() * scale);

                                            // 先缩放
                                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);

                                            // 再居中裁剪
                                            int startX = Math.max(0, Math.round((scaledWidth - targetWidth) / 2f));
                                            int startY = Math.max(0, Math.round((scaledHeight - targetHeight) / 2f));

                                            // Continuing the example, startX = round(840 / 2) =
                                            // 420 and startY = 0. The crop takes min(1080, 1500) =
                                            // 1080 by min(1920, 1920) = 1920, exactly the view
                                            // size. The min terms keep the crop inside the scaled
                                            // bitmap when rounding leaves it a pixel short.
                                            Bitmap finalBitmap = Bitmap.createBitmap(scaledBitmap,
                                                    startX,
                                                    startY,
                                                    Math.min(targetWidth, scaledBitmap.getWidth() - startX),
                                                    Math.min(targetHeight, scaledBitmap.getHeight() - startY));

                                            ivBackground.setBackground(new BitmapDrawable(getResources(), finalBitmap));
                                        } else {
                                            // 如果获取不到尺寸，回退到默认处理
                                            ivBackground.bindUrl(recordStyleBackground);
                                        }
                                    } catch (Exception e) {
                                        // 忽略异常
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(float progress) {
                        // The other callbacks only hand each event on to ImageListenerNotifier.
                        // The background is set from onCompletedBitmap alone.
                        ImageListenerNotifier.notifyProgress(this, progress);
                    }

                    @Override
                    public void onError(@NotNull Exception throwable) {
                        ImageListenerNotifier.notifyError(this, throwable);
                    }

                    @Override
                    public void onCompletedUrl(@NotNull String uri) {
                        ImageListenerNotifier.notifyCompletedUrl(this, uri);
                    }

                    @Override
                    public void onCompletedDrawable(@Nullable Drawable drawable) {
                        ImageListenerNotifier.notifyCompletedDrawable(this, drawable);
                    }
                });
            }
        }

        boolean isVideoMaterial = MusicVoiceActingHelper.isVideoMaterial(mMusicInfo);

        // The score fragment and its view model need non-video material, no camera, a cached
        // FeatureFlags and a song that canTune. In every other case mSingScoreViewModel stays null
        // for the controller.
        if (!isVideoMaterial && !isShowCamera && ServiceLocator.INSTANCE.get(FeatureFlags.class).isCached()) {
            MusicInfo musicInfo = mMusicInfo;
            if (musicInfo != null && musicInfo.canTune()) {
                replaceComponentFragment(R.id.score_container, new SingScoreFragment(), SingScoreFragment.class.getSimpleName());
                mSingScoreViewModel = new ViewModelProvider(this).get(SingScoreViewModel.class);
            }
        }

        // Voice-acting material gets a 300dp lyric area, whether or not a video path exists.
        if (isVideoMaterial) {
            View lyricView = findViewById(R.id.vw_lyric);
            if (lyricView != null) {
                ViewGroup.LayoutParams layoutParams = lyricView.getLayoutParams();
                layoutParams.height = ScreenUtils.dpToPx(300.0F);
                lyricView.setLayoutParams(layoutParams);
            }
        }

        if (isVideoMaterial && MusicVoiceActingHelper.getVoiceActingVideoPath(mMusicInfo) != null) {
            View videoContainer = findViewById(R.id.record_layout_video_play_container);
            View lyricView = findViewById(R.id.vw_lyric);
            if (videoContainer != null && lyricView != null) {
                // The video container's height is known only after layout, so it is read in a
                // posted runnable. The lyrics then start 29dp below that height, and a height of 0
                // leaves the margin alone. For example, a 600px container with 29dp at 87px gives
                // a top margin of 687px.
                videoContainer.post(() -> {
                    int videoTop = videoContainer.getHeight();
                    if (videoTop > 0) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lyricView.getLayoutParams();
                        lp.topMargin = videoTop + ScreenUtils.dpToPx(29.0F);
                        lyricView.setLayoutParams(lp);
                    }
                });
            }
        }

        // Duet mode gets its own view model and info fragment. onCreate has already chosen the
        // duet layout, which holds duet_container.
        if (OfflineDuetHelper.INSTANCE.isDuetModel(duetMode)) { //双人合唱
            mDuetRecordInfoViewModel = new ViewModelProvider(this).get(DuetSingViewModel.class);
            replaceComponentFragment(R.id.duet_container, new KtvDuetRecordInfoFragment(), "KtvDuetRecordInfoFragment");
        }
        //适配关闭页面位置
        View mCloseIv = findViewById(R.id.close_iv);
        // onCreate makes the status bar transparent, so the close button is pushed down by the
        // status bar height on top of its layout margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCloseIv.getLayoutParams();
        params.topMargin += ScreenUtils.getStatusBarHeight();
        mCloseIv.requestLayout();

        // The controller gets both view models (null when their features are off), the camera flag
        // and the main container, and reports back through this listener.
        mRecordController = new KtvRecordController(this, mSingScoreViewModel, mDuetRecordInfoViewModel, isShowCamera, mainContainer, new IKtvRecordListener() {

            @Override
            public void onShowProgressDialog(boolean init) {
                showProgressDialog(init);
            }

            @Override
            public void onDismissProgressDialog() {
                dismissProgressDialog();
            }

            @Override
            public void onShowIdleStateView() {
                // The idle view and the finish request are both posted through postInUIHandler
                // instead of running inline in the callback.
                postInUIHandler(() -> d());
            }

            @Override
            public void finish() {
                // A finish request from the controller does not close the page; it opens the same
                // leave dialog as the back button.
                postInUIHandler(() -> c());
            }

            private void c() {
                showConfirmDialogWhenLeave();
            }

            private void d() {
                mRecordController.showIdleStateView();
            }

            @Override
            public void onRecordFinished(BrileDexData data) {
                // Camera takes are flagged so their synced track asset is adjusted further along.
                if (isShowCamera) {
                    data.needAdjustSyncTrackAsset = true;
                }

                LogManager.getTaggedLogger("record").debug("onRecordFinished->" + JsonUtils.getGson().toJson(data));
                // The controller is prepared for leaving before the MV editor opens. The session
                // id is passed on only in camera mode, otherwise "".
                mRecordController.preForwardToPreviewEditPage();
                ServiceLocator.INSTANCE.get(AppFeatureApi.class).openMvEditor(KtvRecordActivity.this, data, false,
                        isShowCamera ? getSessionId() : "");
            }
        });

        // mMusicInfo is non-null here because onCreate finishes before initView when it is
        // missing. The hard marker shows only at level 2, and only when the user config flag is
        // true (false by default).
        if (mMusicInfo.hardLevel == 2) {
            boolean displayMusicHardLevel = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getConfig("displayMusicHardLevel", Boolean.FALSE).booleanValue();
            if (displayMusicHardLevel) {
                ImageView ivHard = findViewById(R.id.iv_hard);
                ivHard.setVisibility(View.VISIBLE);
            }
        }

        // Runs last, once the controller and the rest of the page are set up.
        initVideoPlayFragment();
    }

    /**
     * Lets BGM play state and progress drive the voice-acting video. Without that fragment, this
     * and updateVideoPlayProgress do nothing.
     */
    public void onBgmPlayStateChanged(boolean playing) {
        if (mVideoPlayFragment != null) {
            mVideoPlayFragment.onBgmPlayStateChanged(playing);
        }
    }

    public void updateVideoPlayProgress(long ms) {
        if (mVideoPlayFragment != null) {
            mVideoPlayFragment.onBgmProgressMs(ms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 1200 closes this page with RESULT_OK. Every other result,
        // including a cancel from 1200, resumes recording in the controller.
        final int REQ_CODE_EDIT_V2 = 1200;
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_EDIT_V2) {
            setResult(RESULT_OK);
            finish();
        } else {
            mRecordController.resumeFromEditActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resources are preloaded only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            ServiceLocator.INSTANCE.get(AppFeatureApi.class).preloadResources();
        }
        ActivityLogger.INSTANCE.logMethodInfo("onCreate", "real in KtvRecordActivity");
        IxreNixLogger.INSTANCE.markRecordSession();
        // Don't sleep in recording
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // The layout depends on duetMode, so initData must already have run. The duet layout
        // supplies duet_container for initView.
        setContentView(OfflineDuetHelper.INSTANCE.isDuetModel(duetMode) ? R.layout.activity_ktv_record_duet : R.layout.activity_ktv_record);
        SplitResourceManager.Companion.getInstance().clear();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();

        ServiceLocator.INSTANCE.get(AppFeatureApi.class).onAccountChanged();
        // Without music, the page shows a toast and finishes before initView. mRecordController
        // then stays null, which the later null checks cover.
        if (mMusicInfo == null) {
            ToastUtil.showToast("获取音乐信息失败");
            finish();
            return;
        }

        initView();
        DeviceMemoryMonitor.INSTANCE.logMemoryInfoAsync(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Beauty and upload work end whenever the activity is destroyed. The upload queue is
        // cleared only when the activity is really finishing, not when it is destroyed for
        // recreation.
        BeautyManagerHolder.INSTANCE.getManager().release();
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).cancelUpload();
        if (mRecordController != null) {
            // mReleaseStannis is false only after the reselect choice, so the controller is then
            // destroyed without that release.
            mRecordController.destroy(mReleaseStannis);
        }
        if (isFinishing()) {
            ServiceLocator.INSTANCE.get(AppFeatureApi.class).clearUploadQueue();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, KtvRecordActivity.class, "10")) {
            return;
        }
        // The controller sees the back press first. When it returns true the press is consumed and
        // no dialog appears.
        if (mRecordController != null && mRecordController.onBackPressed()) {
            return;
        }

        showConfirmDialogWhenLeave();
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, KtvRecordActivity.class, "9")) {
            return;
        }
        super.onPause();
        if (mRecordController != null) {
            // Pause and resume go straight to the controller once it exists.
            mRecordController.pause(true);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, KtvRecordActivity.class, "8")) {
            return;
        }
        super.onResume();
        if (mRecordController != null) {
            mRecordController.resume();
        }
    }

    public final void showConfirmDialogWhenLeave() {
        if (PatchProxy.applyVoid(null, this, KtvRecordActivity.class, "13")) {
            return;
        }

        // Nothing is shown once the page is going away, or when ClickThrottle reports too short an
        // interval since the last click, which keeps repeated taps from stacking sheets.
        if (isDestroyed() || isFinishing() || ClickThrottle.isShortInterval()) {
            return;
        }

        RecordTrackingEvents.showGiveUpRecord();
        BottomSheetBuilder builder = new BottomSheetBuilder(this);
        // Joiners get no reselect choice, only exit and close.
        if (!OfflineDuetHelper.INSTANCE.isDuetJoinerMode(duetMode)) {
            builder.addItem(new BottomSheetBuilder.ItemBuilder(getString(R.string.confirm_reselect_range))
                    .setTitleColor(ContextCompat.getColor(this, R.color.purple))
                    .setListener(
                            value -> {
                                // Both choices do nothing while the controller reports that
                                // recording runs to the end.
                                if (mRecordController.isRecordToEnd()) {
                                    Logger2.ImLogger.verbose("record", "record to end reselect");
                                    return;
                                }

                                RecordTrackingEvents.clickGiveUpRecord("reselect");
                                Intent intent = new Intent();
                                // Reselect returns RESULT_CANCELED with the current pitch under
                                // EXTRA_BGM_PITCH, and clears mReleaseStannis before finishing.
                                intent.putExtra(EXTRA_BGM_PITCH, mRecordController.getPitch());
                                setResult(RESULT_CANCELED, intent);
                                mReleaseStannis = false;
                                AsrRouter.INSTANCE.destroy();
                                finish();
                            }
                    )
                    .build());
        }

        // Exit returns RESULT_OK and posts a RecordCancelEvent with the song id, or "" without
        // music. Closing the sheet only logs a cancel click.
        builder
                .addItem(new BottomSheetBuilder.ItemBuilder(getString(R.string.confirm_exit))
                        .setListener(value -> {
                            if (mRecordController.isRecordToEnd()) {
                                Logger2.ImLogger.verbose("record", "record to end exit");
                                return;
                            }
                            AsrRouter.INSTANCE.destroy();
                            RecordTrackingEvents.clickGiveUpRecord("exit");
                            setResult(RESULT_OK);
                            // 发送对应的取消事件
                            EventBus.getDefault().post(new RecordCancelEvent(mMusicInfo != null ? mMusicInfo.getId() : ""));
                            finish();
                        })
                        .build())
                .setCloseListener(view -> RecordTrackingEvents.clickGiveUpRecord("cancel"))
                .create(this)
                .show();
    }

    @Override
    public void onCameraFaceChanged(boolean isFront) {
    }

    @Override
    public void onCameraOpenChangedDefault(boolean isOpen) {
        // Default camera open changes are handed to CameraStateBridge together with this activity.
        CameraStateBridge.handleCameraOpenChanged(this, isOpen);
    }

    @Override
    public void openEffectPanel() {
        // The effect panel request opens the controller's audio effect, and the style panel is
        // shown through PanelHelper.
        mRecordController.clickAudioEffect();
    }

    @Override
    public void openStylePanel() {
        PanelHelper.showStylePanel(this);
    }

    @Override
    public void onCameraOpenChanged(boolean isOpen) {
        // When the camera opens, beauty is applied first if enabled, then recording starts. A
        // camera close is ignored here.
        if (isOpen) {
            if (mRecordController.isUseBeauty()) {
                mRecordController.openBeauty();
            }
            mRecordController.startRecord();
        }
    }

    @Override
    public void onRecordVideoSuccess(@NotNull String path, long videoTimeMs) {
        LogManager.getTaggedLogger("record").debug("0 onRecordVideoSuccess->" + path);
        // The video entity is added on the main thread, ahead of messages already queued there,
        // whatever thread reported success. The two log lines tell the report and the handling
        // apart.
        ThreadUtils2.mainHandler.postAtFrontOfQueue(() -> {
            LogManager.getTaggedLogger("record").debug("1 onRecordVideoSuccess->" + path);
            mRecordController.addVideoEntity(path, videoTimeMs);
        });
    }

    @Override
    public void onRecordVideoFail() {
    }

    @Override
    public void onRecordVideoProgress(long progressMs) {
    }

    // MARK: - Intent Extra Keys
    public static final String EXTRA_MUSIC_MODE = "musicMode";
    /**
     * Keys shared by startActivity, initData and getPageParam; a key must match on both the
     * writing and reading side.
     */
    public static final String EXTRA_MUSIC_INFO = "musicInfo";
    public static final String EXTRA_MUSIC_CLIPPED_START = "musicClippedStart";
    public static final String EXTRA_MUSIC_CLIPPED_LENGTH = "musicClippedLength";
    public static final String EXTRA_MUSIC_CHAINS_END = "musicChainsEnd";
    public static final String EXTRA_USE_CAMERA = "extra_use_camera";
    public static final String EXTRA_USE_BEAUTY = "extra_use_beauty";
    public static final String EXTRA_BGM_PITCH = "bgm_pitch";
    public static final String EXTRA_SESSION_ID = "session_id";
    public static final String EXTRA_BG_DRAWABLE = "bg_drawable";
    public static final String EXTRA_ACTIVITY_ID = "extra_activity_id";
    public static final String EXTRA_STYLE_ID = "extra_style_id";
    public static final String EXTRA_IS_RECOMMEND_PITCH = "is_recommend_pitch";
    public static final String EXTRA_PUBLISH_DESC = "extra_publish_desc";
    public static final String EXTRA_EXTRA_INFO = "extra_extra_info";
    public static final String EXTRA_RECORD_THEME_ID = "extra_record_theme_id";
    /**
     * Holds the record style name, both when written in startActivity and when read in initData.
     */
    public static final String EXTRA_RECORD_STYLE_ID = "extra_record_style_id";
    public static final String EXTRA_RECORD_STYLE_BACKGROUND = "extra_record_style_background";
    public static final String EXTRA_ENABLE_RECORD_THEME = "extra_enable_record_theme";

    /**
     * Full launch form that also carries the record theme id. Like the other overload, it launches
     * directly when ContextTask.runIfNeeded returns true; otherwise the callback holds the same
     * launch.
     */
    public static void showWithRecordTheme(Activity activity, KtvRecordContext.SelectionMode musicMode, MusicInfo musicInfo, String followId, int bgmPitch, boolean isRecommendPitch, long start, long length, long musicChainsEnd, String produceTaskId, String styleId, int requestCode, boolean isShowCamera, boolean useBeauty, String sessionId, int bgDrawable, String activityId, int styleIdNum, String publishDesc, String extraInfo, String coinTaskToken, int duetMode, int duetSolmelixChoice, ArrayList<MusicInfo.DuetGroup> duetGroups, DuetExtraInfo mDuetExtraInfo, String recordStyleName, String recordStyleBackground, boolean enableRecordTheme, String recordThemeId) {
        if (ServiceLocator.INSTANCE.get(ContextTask.class).runIfNeeded(activity, () -> {
            startActivity(activity, musicMode, musicInfo, followId, bgmPitch, isRecommendPitch, start, length, musicChainsEnd, produceTaskId, styleId, requestCode, isShowCamera, useBeauty, sessionId, bgDrawable, activityId, styleIdNum, publishDesc, extraInfo, coinTaskToken, duetMode, duetSolmelixChoice, duetGroups, mDuetExtraInfo, recordStyleName, recordStyleBackground, enableRecordTheme, recordThemeId);
            return null;
        })) {
            startActivity(activity, musicMode, musicInfo, followId, bgmPitch, isRecommendPitch, start, length, musicChainsEnd, produceTaskId, styleId, requestCode, isShowCamera, useBeauty, sessionId, bgDrawable, activityId, styleIdNum, publishDesc, extraInfo, coinTaskToken, duetMode, duetSolmelixChoice, duetGroups, mDuetExtraInfo, recordStyleName, recordStyleBackground, enableRecordTheme, recordThemeId);
        }

    }
}
