/*
 * Lets the user pick a video cover frame. The project is loaded from the "project" intent extra,
 * and its usable length is the computed duration minus all deleted ranges. Left-cursor moves on
 * the range slider push times into a subject, which is throttled and handled on the main thread.
 * The handler cancels the previous thumbnail job and requests a frame, then shows the result only
 * if it is still the latest time asked for. Saving writes the current cover as a JPEG on a new
 * thread and returns its path as the "cover" result.
 */
package com.kwai.sun.hisense.ui.editor.cover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.editor.video_edit.helper.StyleExternalFilterListener;
import com.kwai.editor.video_edit.listener.IVideoEditExternalFilterListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.videoRangeSlider.VideoRangeSlider;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.ThumbnailGeneratorRequest;
import com.kwai.video.editorsdk2.ThumbnailGeneratorResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.kwai.editor.video_edit.listener.ExternalFilterDispatcher;
import com.kwai.editor.video_edit.service.EditListenerHolder;
import image.ImageCompressor;
import editor.project.EditorProjectHolder;
import display.FileUtils2;
import app.font2.FontManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *  选择封面页
 */
public class EditorCoverActivity extends BaseActivity {

    public LinearLayout mBottomBgView;
    public VideoRangeSlider mVideoRangeSlider;
    public ThumbnailGenerator mThumbnailGenerator;
    public ImageView mCloseView;
    public TextView mVideoSure, timeView;
    public ImageView ivCover;
    /**
     * Passed both to each generator's constructor and to every cover request.
     */
    public static final double TOLERANCE = 0.5;
    public static final int SAVE_QUALITY = 100;
    public static final int TIME_MS = 1000;
    public int width;
    public int height;
    public double mClipStart;
    /**
     * Seconds; e.g. a 30 s project with deleted ranges of 5 s and 3 s gives 22.
     */
    public double mClipEnd;
    public EditorSdk2.VideoEditorProject mProject;
    public Bitmap coverBitmap;
    /**
     * True while save() compresses the cover, so the thumbnail callback leaves the old bitmap
     * unrecycled.
     */
    private volatile boolean mSavingCover;
    public static final int DEFAULT_WIDTH = 300;
    public static final int DEFAULT_HEIGHT = 400;
    /**
     * Carries requested cover times to the throttled pipeline set up in onCreate.
     */
    public final PublishSubject<Double> mSubject = PublishSubject.create();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, EditorCoverActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cover_edit);

        ivCover = findViewById(R.id.iv_cover);
        mVideoRangeSlider = findViewById(R.id.video_range_slider);
        mCloseView = findViewById(R.id.iv_btn_close);
        mVideoSure = findViewById(R.id.tv_video_sure);
        mBottomBgView = findViewById(R.id.trimmer_layout);
        timeView = findViewById(R.id.tv_time);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();

        Intent intent = getIntent();

        // A null intent leaves mProject null, which the check after this block catches.
        if (intent != null) {
            mProject =
                    EditorProjectHolder.getInstance().get(this, intent.getStringExtra("project"));

            if (mProject == null) {
                finish();
                return;
            }

            mClipStart = 0;
            mClipEnd = EditorSdk2Utils.getComputedDuration(mProject);
            for (int i = 0; i < mProject.deletedRanges().length(); i++) {
                mClipEnd -= mProject.deletedRanges(i).duration();
            }
        }

        if (mProject == null) {
            finish();
            return;
        }

        // The cover is requested at the project's computed size; if it cannot be computed, the
        // page closes.
        try {
            width = EditorSdk2Utils.getComputedWidth(mProject);
            height = EditorSdk2Utils.getComputedHeight(mProject);
        } catch (Exception e) {
            finish();
            return;
        }

        initTitleBar();

        // throttleLast keeps only the last time in each 50 ms window, e.g. 1.00, 1.10 and 1.20
        // sent within one window yield only 1.20. The binding ends the stream on DESTROY.
        mSubject.throttleLast(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Double>bindUntilEvent(
                        ActivityEvent.DESTROY))
                .subscribe(t -> doGetThumbnailBitmap(t), t -> {
                });

        // Must come after the subscription: PublishSubject does not replay, so the first time
        // emitted by initPlayer would otherwise be lost.
        initPlayer();
        configVideoRangeSlider();
        timeView.setTypeface(FontManager.getOswaldMediumFor(this));
    }

    public final void configVideoRangeSlider() {
        if (PatchProxy.applyVoid(null, this, EditorCoverActivity.class, "7")) {
            return;
        }

        // The slider gets its own generator, sized to its strip thumbnails and separate from the
        // cover generator.
        mVideoRangeSlider.setupProject(this, null,
                initThumbnailGenerator(mVideoRangeSlider.getThumbnailBitmapWidth(),
                        mVideoRangeSlider.getThumbnailBitmapHeight()),
                mProject, false, mClipStart, mClipEnd);

        mVideoRangeSlider.setOnCursorPositionChangeListener((left, right, isLeft) -> {
            if (isLeft) {
                // The left cursor is relative to the clip, so mClipStart is added to get a project
                // time.
                getThumbnailBitmap(left + mClipStart);
            }
        });
    }

    /**
     * -1 never matches a clamped time, so the first request always passes the repeat check.
     */
    public double mLastTime = -1;

    public final void doGetThumbnailBitmap(double time) {
        if (PatchProxy.isSupport(EditorCoverActivity.class) && PatchProxy.applyVoidOneRefs(time, this, EditorCoverActivity.class, "9")) {
            return;
        }
        // Negative times show as 00:00; seconds become milliseconds, e.g. 75.4 gives 75400 ms,
        // shown as "01:15".
        timeView.setText(DateUtils.formatDatePattern((long) ((time < 0 ? 0 : time) * 1000), "mm:ss"));
        // A repeat of the last time requests nothing; the time label is still refreshed.
        if ((mLastTime - time != 0) && !isDestroyed() && !isFinishing()) {
            mLastTime = time;
            if (mThumbnailGenerator != null) {
                // mLastId starts at 0, so nothing is cancelled before the first job.
                if (mLastId > 0) {
                    mThumbnailGenerator.removeJobById(mLastId);
                }
                mLastId = System.currentTimeMillis();
                ThumbnailGeneratorRequest request = mThumbnailGenerator.newRequestBuilder()
                        .setUseMetadataRetriever(false)
                        .setOriginalBitmap(null)
                        .setTolerance(TOLERANCE)
                        .setJobId(mLastId)
                        .setIsHighPriority(true)
                        .setThumbnailSize(width, height)
                        .setPositionByRenderPositionSec(time)
                        .build();

                mThumbnailGenerator.getThumbnailAsync(request, new ThumbnailGenerator.RequestFinishListener() {
                    @Override
                    public void onFinish(ThumbnailGenerator thumbnailGenerator, ThumbnailGeneratorResult result) {
                        if (PatchProxy.applyVoidTwoRefs(thumbnailGenerator, result, this, getClass(), "1")) {
                            return;
                        }

                        // A result is used only if no newer time has been requested since, so late
                        // frames from cancelled or superseded jobs are dropped.
                        if (result.getThumbnailBitmap() != null && (mLastTime - time == 0)) {
                            // The old cover is recycled only when it differs from the new one, so
                            // the bitmap being shown is never recycled, and never while a save is
                            // writing it.
                            if (!mSavingCover && coverBitmap != null && coverBitmap != result.getThumbnailBitmap() && !coverBitmap.isRecycled()) {
                                coverBitmap.recycle();
                            }
                            coverBitmap = result.getThumbnailBitmap();
                            if (coverBitmap != null && !coverBitmap.isRecycled()) {
                                ivCover.setImageBitmap(coverBitmap);
                            }
                        }
                    }
                });
            }
        }
    }

    public final void getThumbnailBitmap(double time) {
        if (PatchProxy.isSupport(EditorCoverActivity.class) && PatchProxy.applyVoidOneRefs(time, this, EditorCoverActivity.class, "8")) {
            return;
        }

        mSubject.onNext(time);
    }

    /**
     * Id of the newest cover job; 0 means none has been sent.
     */
    public long mLastId;

    public final void initPlayer() {
        if (PatchProxy.applyVoid(null, this, EditorCoverActivity.class, "5")) {
            return;
        }

        // The cover generator is built at the default size; each request also sets its own
        // thumbnail size.
        mThumbnailGenerator = initThumbnailGenerator(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        getThumbnailBitmap(mClipStart);
    }

    public final ThumbnailGenerator initThumbnailGenerator(int width, int height) {
        if (PatchProxy.isSupport(EditorCoverActivity.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(width, height, this, EditorCoverActivity.class, "6");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (ThumbnailGenerator) applyTwoRefs;
            }
        }

        // The local generator is returned to the caller, which decides where it is kept.
        ThumbnailGenerator mThumbnailGenerator = new ThumbnailGenerator(
                getApplicationContext(),
                TOLERANCE,
                width, height);
        if (mProject != null) {
            mThumbnailGenerator.setProject(mProject);
        }
        ExternalFilterDispatcher externalFilterChain = EditListenerHolder.videoEditListener;

        // 滤镜要特殊处理一下
        if (externalFilterChain != null && !externalFilterChain.hasNoListeners()) {
            ExternalFilterDispatcher filterChain = new ExternalFilterDispatcher();

            List<IVideoEditExternalFilterListener> filters = EditListenerHolder.videoEditListener.getListeners();

            // only the first enabled style filter is applied
            for (IVideoEditExternalFilterListener filter : filters) {

                if (filter instanceof StyleExternalFilterListener && filter.isEnabled()) {
                    StyleExternalFilterListener styleFilter = new StyleExternalFilterListener(
                            ((StyleExternalFilterListener)filter).getMStyleTemplate(),
                            ((StyleExternalFilterListener)filter).getMEditData(),
                            ((StyleExternalFilterListener)filter).getMInitialElements(),
                            StyleExternalFilterListener.Mode.THUMBNAIL);
                    styleFilter.setEnabled(true);
                    filterChain.addListener(styleFilter);
                    mThumbnailGenerator.setExternalFilterRequestListerV2(filterChain);
                    break;
                }
            }

        }
        return mThumbnailGenerator;
    }


    public final void initTitleBar() {
        if (PatchProxy.applyVoid(null, this, EditorCoverActivity.class, "2")) {
            return;
        }

        mCloseView.setOnClickListener(view -> {
            finish();
        });
        mVideoSure.setOnClickListener(view -> {
            // 执行保存返回
            save();
        });

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, EditorCoverActivity.class, "3")) {
            return;
        }
        // Both the slider and the cover generator hold resources that are released here.
        mVideoRangeSlider.release();
        mVideoRangeSlider = null;
        if (mThumbnailGenerator != null) {
            mThumbnailGenerator.release();
        }

        // Clearing the shared static holder means any generator built later finds no filter
        // listeners.
        if (EditListenerHolder.videoEditListener != null) {
            EditListenerHolder.videoEditListener = null;
        }
        super.onDestroy();

    }

    @SuppressLint("CheckResult")
    public void save() {
        if (PatchProxy.applyVoid(null, this, EditorCoverActivity.class, "4")) {
            return;
        }
        showProgressDialog(false);
        // The flag is raised before the snapshot, so the callback cannot recycle saveBitmap while
        // it is compressed.
        mSavingCover = true;
        // Captured once, so a frame that arrives during the save does not change what is written.
        final Bitmap saveBitmap = coverBitmap;
        Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        Object applyOneRefs = PatchProxy.applyOneRefs(s, this, getClass(), "1");
                        if (applyOneRefs != PatchProxyResult.class) {
                            return (String) applyOneRefs;
                        }
                        if (saveBitmap != null) {
                            // The path is the same every time, so each save overwrites the
                            // previous cover file.
                            String pathCover = FileUtils2.getDataDirPath("cover") + "/cover.jpg";
                            ImageCompressor.compressToFile(saveBitmap, pathCover, SAVE_QUALITY);
                            return pathCover;
                        }
                        // With no cover yet, an empty path is still returned with RESULT_OK.
                        return "";
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    mSavingCover = false;
                    dismissProgressDialog();
                    Intent intent = new Intent();
                    intent.putExtra("cover", s);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }, e -> {
                    mSavingCover = false;
                    dismissProgressDialog();
                    ToastUtil.showToast(R.string.save_failed);
                    finish();
                });

    }


    @Override
    public String getPageName() {
        return "PUBLISH_EDIT_COVER";
    }

}
