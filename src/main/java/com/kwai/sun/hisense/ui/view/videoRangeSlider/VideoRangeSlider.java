/*
 * Shows a horizontally scrolling strip of video thumbnails with a trim frame whose handles can be
 * dragged. setupProject sizes thumbnails to the project's aspect ratio and resets the shared
 * state. loadVideoFrames then fills the container with a head spacer, one thumbnail view spanning
 * mRangeStart to mRangeEnd, and a tail spacer; its frames are fetched on an io thread into a
 * BitmapCache that a FrameAdapter reads back. Every pixel/second conversion treats one thumbnail
 * width as mTimeUnit seconds. Scrolling reports the cursor time to the listener and keeps the
 * frame over its clip. Clicking a thumbnail toggles the frame; releasing a handle scrolls to the
 * clip edge and rebuilds the totals from the project's track assets.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.VideoInfo;
import com.kwai.sun.hisense.ui.editor.cover.BitmapCache;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import display.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoRangeSlider extends FrameLayout {

    public static final int MAX_DURATION_MILLIS = 7 * 60 * 1000;

    public final String LOG_TAG = VideoRangeSlider.class.getSimpleName() + "@dev@test@" + hashCode();

    public boolean enableThumbnailClick = true;

    public SlowHorizontalScrollView mScrollView;
    public LinearLayout mItemContainer;
    public ImageView mCursorView;
    public LinearLayout mDragClipView;
    public ImageView mLeftDragView;
    public ImageView mRightDragView;
    public TextView mDragDurationText;

    public Activity mActivity;
    public int mThumbnailBitmapWidth = 0;
    public int mThumbnailBitmapHeight = 0;

    /**
     * Range bounds in seconds; loadVideoFrames compares them directly against sampled frame times.
     */
    public double mRangeStart = 0;
    public double mRangeEnd = 0;

    public EditorSdk2.VideoEditorProject mVideoEditorProject;

    /**
     * Pixel width of all thumbnail views including 1dp margins on both sides of each;
     * dispatchCursorPosition divides by it.
     */
    public int mTotalWidth = 0;
    public double mTotalDuration = 0;

    /**
     * Per clicked view, {leftLimit, rightLimit}: the largest trim frame width each handle may
     * reach, created once on the view's first click.
     */
    public HashMap<View, int[]> mViewOffset = new HashMap<>();

    public View mHeadView, mTailView;
    public List<double[]> mPreviewDurationRange = new ArrayList<>();

    public List<CornerThumbnailView> mThumbnailViews = new ArrayList<>();
    /**
     * Pixel width per clip in list order, derived from durations by durationToPixels.
     */
    public List<Integer> mThumbnailFitSize = new ArrayList<>();

    public ThumbnailGenerator mThumbnailGenerator;

    public ThumbnailView.FrameAdapter mPreloadingFrameAdapter;
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    //每帧取时间间隔
    public int mTimeUnit = 2;
    //字体
    public Typeface mTypeface;
    public BitmapCache mThumbnailBitmapCache = new BitmapCache();

    public int mLeftPadding;
    public int mRightPadding;
    public float mDragViewInitX;
    public boolean mLeftDragging;
    public boolean mRightDragging;
    /**
     * Scroll target computed by the refresh*DragLayout methods and read later by their posted
     * runnables.
     */
    public int mClipStartOffSet;
    public int mScrollX;
    public ThumbnailView mClickedThumbnailView;
    /**
     * Set by every scroll callback; handle touches are ignored while it is false.
     */
    public boolean mIsScrollByUserTouch;
    /**
     * Sum of the offsets actually applied during the current handle drag, reset on ACTION_DOWN.
     */
    public int mDragOffset;
    public OnCursorPositionChangeListener mOnCursorPositionChangeListener;
    public VisibilityListener mVisibilityListener;

    public VideoRangeSlider(@NonNull Context context) {
        this(context, null);
    }

    public VideoRangeSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRangeSlider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The 40dp width is only a default; setupProject replaces it from the video's aspect ratio,
     * while the 60dp height stays fixed. The frame starts hidden.
     */
    public final void initViews() {
        mThumbnailBitmapWidth = ScreenUtils.dpToPx(40.0f);
        mThumbnailBitmapHeight = ScreenUtils.dpToPx(60.0f);
        inflate(getContext(), R.layout.layout_video_range_slider, this);
        mScrollView = findViewById(R.id.scroll_view);
        mItemContainer = findViewById(R.id.item_container);
        mCursorView = findViewById(R.id.cursor_view);
        mDragClipView = findViewById(R.id.drag_clip_view);
        mLeftDragView = findViewById(R.id.left_drag_view);
        mRightDragView = findViewById(R.id.right_drag_view);
        mDragDurationText = findViewById(R.id.drag_duration_text);
        setDragViewVisibility(View.GONE);
        mDragDurationText.setTextSize(14);
        setupDragTouchListeners();
        setupScrollListener();
    }

    /**
     * Reads rotation from the first track asset only; a null or empty project counts as unrotated.
     */
    public int getProjectRotation(EditorSdk2.VideoEditorProject project) {
        if (project != null && project.trackAssetsSize() > 0) {
            return project.trackAssets(0).rotationDeg();
        }
        return 0;
    }

    public void setupProject(Activity activity, List<VideoInfo> videoInfo,
                             ThumbnailGenerator generator, EditorSdk2.VideoEditorProject project,
                             boolean enableThumbnailClick,
                             double startTime, double endTime) {
        mActivity = activity;
        mThumbnailGenerator = generator;
        mRangeStart = startTime;
        mRangeEnd = endTime;
        // The project has to be stored before the size calculation below and before
        // loadVideoFrames, since both read mVideoEditorProject.
        mVideoEditorProject = project;
        this.enableThumbnailClick = enableThumbnailClick;
        //根据视频宽高比计算缩略图宽度
        float width = EditorSdk2Utils.getComputedWidth(mVideoEditorProject);
        float height = EditorSdk2Utils.getComputedHeight(mVideoEditorProject);
        int rotate = getProjectRotation(mVideoEditorProject);
        // A 90 or 270 degree rotation swaps the axes. For example, 1920x1080 rotated 90 becomes
        // 1080x1920, so a 180 px thumbnail height gives a width of 180*1080/1920 = 101 px.
        if (rotate % 180 != 0) {
            float temp = height;
            height = width;
            width = temp;
        }
        if (width > 0 && height > 0) {
            mThumbnailBitmapWidth = (int) (mThumbnailBitmapHeight * width / height);
        }
        // Resetting before loading matters: loadVideoFrames appends views and adds to the width
        // and duration totals, which would otherwise stack on the previous project. The bitmap
        // cache is kept.
        resetState();


        //开始加载视频帧
        loadVideoFrames(activity, videoInfo);
    }

    public void resetState() {
        // Clearing the composite cancels frame fetches still pending from an earlier load.
        mCompositeDisposable.clear();
        // Removing all views also detaches the old head and tail spacers; loadVideoFrames creates
        // new ones.
        mItemContainer.removeAllViews();
        mViewOffset.clear();
        mThumbnailViews.clear();
        mThumbnailFitSize.clear();
        mTotalWidth = 0;
        mTotalDuration = 0;
        mLeftPadding = 0;
        mRightPadding = 0;
        mDragViewInitX = 0;
        mClipStartOffSet = 0;
        mScrollX = 0;
        mIsScrollByUserTouch = false;
    }

    public int getThumbnailBitmapWidth() {
        return mThumbnailBitmapWidth;
    }

    public int getThumbnailBitmapHeight() {
        return mThumbnailBitmapHeight;
    }

    /**
     * Nulls the generator and cache after releasing them, so a later fetchFrame returns null and
     * stores nothing.
     */
    public void release() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (mThumbnailGenerator != null) {
            mThumbnailGenerator.release();
            mThumbnailGenerator = null;
        }

        if (mThumbnailBitmapCache != null) {
            mThumbnailBitmapCache.clear();
            mThumbnailBitmapCache = null;
        }
    }

    /**
     * 加载视频帧
     */
    @SuppressLint("CheckResult")
    public final void loadVideoFrames(Activity activity, List<VideoInfo> videoInfo) {
        // Both spacers go in first; addThumbnailView then inserts at clipIndex + 1, between the
        // head at index 0 and the tail.
        addSpacerView(true);
        addSpacerView(false);
        double totalDuration = EditorSdk2Utils.getDisplayDuration(mVideoEditorProject);
        //预览缩略图每帧时间间隔
        if (totalDuration > 120) {
            mTimeUnit = (int) (totalDuration / 60);
        } else {
            setTimeUnit(2);
        }
        //预览缩略图取帧时间点
        final List<Double> frameTimes = new ArrayList<>();
        double end = mRangeEnd;
        // Sampling starts half a second in and steps by mTimeUnit, keeping only times inside the
        // range. With end 6.2 and unit 2 the times are 0.5, 2.5 and 4.5; 6.5 overshoots by 0.3, so
        // it snaps to 6.2, and 8.2 then ends the loop.
        double begin = 0.5;
        while (end - begin >= 0) {
            if (begin >= mRangeStart && begin <= mRangeEnd) {
                frameTimes.add(begin);
            }
            begin += mTimeUnit;
            if (begin > end && (begin - end) < 0.5) {
                //超出结束时间不多时，改取结束时间点
                begin = end;
            }
        }

        //一个缩略图对应的时长
        double duration = mRangeEnd - mRangeStart;
        // A single view covers the whole range, so its pixel width is durationToPixels(mRangeEnd -
        // mRangeStart).
        final ThumbnailView view = addThumbnailView(0, duration);
        mPreloadingFrameAdapter = new ThumbnailView.FrameAdapter() {
            @Override
            public int getCount() {
                return frameTimes.size();
            }

            // Draw-time lookup: the exact sampled time from the cache, otherwise the first sampled
            // frame as a placeholder, otherwise null while neither has loaded yet.
            @Override
            public Bitmap getFrame(int frameIndex) {
                new StringBuilder().append("getFrame 0 index=").append(frameIndex).append(" ts")
                        .append(System.currentTimeMillis());
                //优先取缓存中对应的帧，没有时取第一帧
                double firstFrameTime = frameTimes.get(0);
                if (frameIndex < frameTimes.size()) {
                    double time = frameTimes.get(frameIndex);
                    Bitmap cacheBitmap = mThumbnailBitmapCache.getCacheBitmap(time);
                    if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                        return cacheBitmap;
                    }
                    new StringBuilder().append("getFrame 1 index=").append(frameIndex).append(" ts")
                            .append(System.currentTimeMillis());
                    cacheBitmap = mThumbnailBitmapCache.getCacheBitmap(firstFrameTime);
                    if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                        return cacheBitmap;
                    }
                    new StringBuilder().append("getFrame 2 index=").append(frameIndex).append(" ts")
                            .append(System.currentTimeMillis());
                }

                return null;
            }

        };
        view.setFrameAdapter(mPreloadingFrameAdapter);
        // Frames are fetched in order on one io thread. Each result is delivered on the main
        // thread, where invalidating the view makes getFrame read the bitmap that fetchFrame has
        // just cached.
        Disposable disposable = Observable.fromIterable(frameTimes)
                .map(aDouble -> {
                    return fetchFrame(aDouble);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        invalidateThumbnail(view, bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logError(throwable);
                    }
                });
        // Tracked so that resetState and release can cancel the fetch.
        mCompositeDisposable.add(disposable);
    }

    public static void invalidateThumbnail(ThumbnailView view, Bitmap bitmap) throws Exception {
        if (bitmap != null && view != null) {
            view.invalidate();
        }
    }

    private void logError(Throwable throwable) throws Exception {
    }

    public void setBitmapCache(BitmapCache bitmapCache) {
        mThumbnailBitmapCache = bitmapCache;
    }

    /**
     * Reads both fields into locals once, so a release() during the blocking call does not change
     * which generator and cache this fetch uses.
     */
    private Bitmap fetchFrame(Double frameTimeSec) throws Exception {
        ThumbnailGenerator generator = mThumbnailGenerator;
        BitmapCache cache = mThumbnailBitmapCache;
        if (generator != null) {
            Bitmap bitmap = generator.getThumbnailSync(
                    generator.newRequestBuilder()
                            .setUseMetadataRetriever(false)
                            .setOriginalBitmap(null)
                            .setTolerance(0.5)
                            .setIsHighPriority(frameTimeSec == 0.5)
                            .setThumbnailSize(mThumbnailBitmapWidth, mThumbnailBitmapHeight)
                            .setPositionByRenderPositionSec(frameTimeSec)
                            .build()).getThumbnailBitmap();
            // Caching by frame time is what lets getFrame find the bitmap after
            // invalidateThumbnail.
            if (bitmap != null && cache != null) {
                cache.putCacheBitmap(frameTimeSec, bitmap);
                new StringBuilder().append("getFrame mBitmapCache.putCacheBitmap=").append(bitmap)
                        .append(" size=").append(cache.size());
            }
            return bitmap;
        }
        return null;
    }

    /**
     * One thumbnail width equals mTimeUnit seconds. With a 101 px width and a 2 s unit, 202 px
     * gives 4.0 s.
     */
    public final double pixelToSeconds(int pixels) {
        return pixels * 1d / mThumbnailBitmapWidth * mTimeUnit;
    }

    /**
     * Inverse of pixelToSeconds, truncated: 5 s at a 2 s unit and 101 px gives (int) 252.5 = 252
     * px.
     */
    public final int durationToPixels(double duration) {
        return (int) (duration / mTimeUnit * mThumbnailBitmapWidth);
    }

    /** Moves the cursor to the given time (seconds from the strip's start) without a touch. */
    public void seekTo(double seconds) {
        mScrollView.scrollToPosition(durationToPixels(seconds), 0, false);
    }

    /**
     * Each spacer is half the screen's short side wide and as tall as a thumbnail, so the strip
     * has that much empty room at both ends.
     */
    public final void addSpacerView(boolean isHead) {
        View spacerView = new View(getContext());
        int halfScreenWidth = ScreenUtils.getScreenShortSide() / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(halfScreenWidth, mThumbnailBitmapHeight);
        spacerView.setLayoutParams(params);
        mItemContainer.addView(spacerView);
        if (isHead) {
            mHeadView = spacerView;
        } else {
            mTailView = spacerView;
        }
    }

    /**
     * Adds the view to the container after the head spacer, and adds the same index to the two
     * parallel lists. The totals grow by the view's width plus its two 1dp margins, matching the
     * per-clip step used by the cursor and scroll offset loops.
     */
    public final CornerThumbnailView addThumbnailView(int clipIndex, double duration) {
        new StringBuilder().append("duration=").append(duration);
        int width = durationToPixels(duration);
        CornerThumbnailView thumbnailView = new CornerThumbnailView(getContext(), width, mThumbnailBitmapWidth, mThumbnailBitmapHeight);
        setupThumbnailClick(thumbnailView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, mThumbnailBitmapHeight);
        params.leftMargin = ScreenUtils.dpToPx(1.0f);
        params.rightMargin = ScreenUtils.dpToPx(1.0f);
        thumbnailView.setLayoutParams(params);
        mItemContainer.addView(thumbnailView, clipIndex + 1);
        mThumbnailViews.add(clipIndex, thumbnailView);
        mThumbnailFitSize.add(clipIndex, width);
        mTotalWidth += width + ScreenUtils.dpToPx(1.0f) * 2;
        mTotalDuration += duration;
        return thumbnailView;
    }

    /**
     * The listener is attached only if clicks were enabled when the view was created; changing the
     * flag later does not affect existing views.
     */
    public final void setupThumbnailClick(ThumbnailView thumbnailView) {
        if (enableThumbnailClick) {
            thumbnailView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickedThumbnailView = thumbnailView;
                    setDragViewStatus(v);
                }
            });
        }
    }

    /**
     * Each click toggles the frame. When showing, the frame is sized around the view, the view's
     * handle limits are recorded on its first click, and the strip scrolls toward the clicked clip
     * if the cursor is on another one.
     */
    public final void setDragViewStatus(View view) {
        if (!mDragClipView.isShown()) {
            setDragViewVisibility(View.VISIBLE);
            int dragViewWidth = measureDragView(view);
            recordViewOffset(view, dragViewWidth);
            syncDragViewState();
        } else {
            setDragViewVisibility(View.GONE);
        }
    }

    public void setDragViewVisibility(int visibility) {
        mDragClipView.setVisibility(visibility);
        if (mVisibilityListener != null) {
            mVisibilityListener.onVisibilityChanged(visibility == View.VISIBLE);
        }
    }

    /**
     * The frame is the view's width plus 26dp on each side for the handles, with its left edge
     * placed at the view's on-screen x minus that padding; the total width is returned.
     */
    public final int measureDragView(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        int x = xy[0];
        int viewWidth = view.getMeasuredWidth();
        mLeftPadding = ScreenUtils.dpToPx(26.0f);
        mRightPadding = ScreenUtils.dpToPx(26.0f);
        int Width = viewWidth + mLeftPadding + mRightPadding;
        updateDragClipLayout(Width, x - mLeftPadding);
        return Width;
    }

    /**
     * Both limits start at the full framed width. Because existing entries are kept, trims from
     * earlier sessions still bound the handles when the same view is clicked again.
     */
    public final void recordViewOffset(View view, int Width) {
        if (!mViewOffset.containsKey(view)) {
            int[] offset = new int[2];
            offset[0] = Width;
            offset[1] = Width;
            mViewOffset.put(view, offset);
        }
    }

    /**
     * A clicked clip before the cursor clip scrolls to its end, and one after it scrolls to its
     * start; when the two match, nothing scrolls.
     */
    public final void syncDragViewState() {
        int cursorIndex = getCurrentCursorPositionItemIndex();
        int dragViewIndex = getCurrentClipThumbnailViewIndex();
        if (dragViewIndex < cursorIndex) {
            refreshRightDragLayout();
        } else if (dragViewIndex > cursorIndex) {
            refreshLeftDragLayout(false);
        }
    }

    public final void updateDragClipLayout(int width, int leftMargin) {
        FrameLayout.LayoutParams dragViewLayoutParams = (FrameLayout.LayoutParams) mDragClipView.getLayoutParams();
        dragViewLayoutParams.width = width;
        dragViewLayoutParams.leftMargin = leftMargin;
        mDragClipView.setLayoutParams(dragViewLayoutParams);
        // The label shows the inner width only, excluding both handle paddings.
        setDragDurationText(width - mLeftPadding - mRightPadding);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupDragTouchListeners() {
        mLeftDragView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Handles respond only after a user-touch scroll, or after
                // setIsScrollByUserTouch(true).
                if (!mIsScrollByUserTouch) {
                    return false;
                }
                // Only one handle moves at a time; the other ignores touches until this drag ends.
                if (mRightDragging) {
                    return false;
                }
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mLeftDragging = true;
                        // While a handle is held, the scroll view consumes its own touches so the
                        // strip does not scroll under the finger. ACTION_UP or ACTION_CANCEL
                        // hands touches back.
                        mScrollView.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // 吞噬滑动事件
                                return true;
                            }
                        });
                        mDragOffset = 0;
                        // Saved in handle-local coordinates; each move applies the difference from
                        // this point.
                        mDragViewInitX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        setLeftDragPosition(event.getX() - mDragViewInitX);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mLeftDragging = false;
                        mScrollView.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // 把滑动事件继续分发
                                return false;
                            }
                        });
                        // The frame is settled first, then the durations are rebuilt, so the
                        // scroll target reflects the frame's final position.
                        refreshLeftDragLayout(true);
                        onTrackAssetsChanged(mDragOffset, true);
                        break;
                    default:
                        break;
                }
                // Returning true, including for ACTION_DOWN, keeps the following move and up
                // events coming to this handle.
                return true;
            }
        });
        mRightDragView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same gating as the left handle: the last scroll must have come from a user
                // touch, and the left handle must not be dragging.
                if (!mIsScrollByUserTouch) {
                    return false;
                }
                if (mLeftDragging) {
                    return false;
                }
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mRightDragging = true;
                        // As with the left handle, the scroll view swallows its touches until this
                        // drag ends.
                        mScrollView.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // 吞噬滑动事件
                                return true;
                            }
                        });
                        mDragOffset = 0;
                        mDragViewInitX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        setRightDragPosition(event.getX() - mDragViewInitX);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mRightDragging = false;
                        mScrollView.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // 把滑动事件继续分发
                                return false;
                            }
                        });
                        // The right edge sets the scroll target here, so the head spacer needs no
                        // restoring.
                        refreshRightDragLayout();
                        onTrackAssetsChanged(mDragOffset, false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    public final void recalculateDurations(EditorSdk2.TrackAsset[] assets) {
        // mThumbnailFitSize gets an entry for every asset; missing entries are appended.
        // For example, clips of 5 s and 3 s with a unit of 2 and a 101 px width give a total width
        // of 404 px plus 2dp per side per asset.
        int assetCount = assets.length;
        double totalDuration = 0;
        for (int i = 0; i < assetCount; i++) {
            // Entries beyond assetCount in mThumbnailFitSize are left unchanged.
            double duration = assets[i].clippedRange().duration();
            totalDuration += duration;
            int width = durationToPixels(assets[i].clippedRange().duration());
            if (i < mThumbnailFitSize.size()) {
                mThumbnailFitSize.set(i, width);
            } else {
                mThumbnailFitSize.add(width);
            }
        }
        mTotalDuration = totalDuration;
        // Margins are added per asset, not per thumbnail view.
        mTotalWidth = durationToPixels(totalDuration) + ScreenUtils.dpToPx(1.0f) * 2 * assetCount;
    }

    public final void onTrackAssetsChanged(int dragOffset, boolean isLeftAdjust) {
        new StringBuilder().append("updateTrackAssets->").append(dragOffset).append(",").append(isLeftAdjust);
        // Totals are rebuilt from the project's current track assets.
        recalculateDurations((EditorSdk2.TrackAsset[]) mVideoEditorProject.trackAssets().toNormalArray());
    }

    /**
     * Returns 0 when nothing has been clicked or the clicked view is no longer listed, which is
     * the same as selecting the first clip.
     */
    public final int getCurrentClipThumbnailViewIndex() {
        int currentClipThumbnailViewIndex = 0;
        for (int i = 0; i < mThumbnailViews.size(); i++) {
            if (mThumbnailViews.get(i).equals(mClickedThumbnailView)) {
                currentClipThumbnailViewIndex = i;
                break;
            }
        }
        return currentClipThumbnailViewIndex;
    }

    /**
     * Widens the head spacer by dx from its last measured width; restoreHeadSpacerWidth later
     * undoes this growth.
     */
    public final void setHeadViewParams(float dx) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeadView.getLayoutParams();
        layoutParams.width = mHeadView.getMeasuredWidth() + (int) dx;
        mHeadView.setLayoutParams(layoutParams);
    }

    /**
     * A positive offset moves the left edge right and narrows the frame. The new width must fit
     * within the view's left limit and be at least half a thumbnail plus both handle widths,
     * otherwise the move is dropped.
     */
    public final void setLeftDragPosition(float leftOffsetX) {
        new StringBuilder().append("setLeftDragPosition->").append(leftOffsetX);
        int[] xy = new int[2];
        mDragClipView.getLocationOnScreen(xy);
        int x = xy[0];
        int viewWidth = mDragClipView.getMeasuredWidth();
        int offset = (int) leftOffsetX;
        int x2 = x + offset;
        int viewWidth2 = viewWidth - offset;
        if (viewWidth2 > getViewLeftThresholdWidth() || viewWidth2 < mThumbnailBitmapWidth / 2 + (mLeftDragView.getMeasuredWidth() + mRightDragView.getMeasuredWidth())) {
            return;
        }
        mDragOffset += offset;
        updateDragClipLayout(viewWidth2, x2);
        mClickedThumbnailView.setLeftDrag(leftOffsetX);
        setHeadViewParams(leftOffsetX);
        // Narrowing from the left lowers the right limit by the same amount. With a 300 px frame
        // trimmed 40 px on the left, the right handle can no longer widen past 260 px, so it
        // cannot win back the left trim.
        shiftRightOffset(mClickedThumbnailView, leftOffsetX);
    }

    public final void refreshLeftDragLayout(boolean needOffset) {
        if (needOffset) {
            // Puts the spacer back to half the screen and shifts the frame left by the width
            // removed. For example, a spacer grown from 540 to 580 moves the frame 40 px left.
            int width = restoreHeadSpacerWidth();
            int[] xy = new int[2];
            mDragClipView.getLocationOnScreen(xy);
            int x = xy[0];
            int viewWidth = mDragClipView.getMeasuredWidth();
            updateDragClipLayout(viewWidth, x - width);
        }
        // Starting at 1 puts the target one pixel past the boundary with the previous clip.
        // getCurrentCursorPositionItemIndex counts a boundary position as the earlier clip, so
        // without this pixel hideDragViewIfNotCurrent would close the frame.
        mClipStartOffSet = 1;
        int i = 0;
        while (i < mThumbnailViews.size()) {
            if (mThumbnailViews.get(i).equals(mClickedThumbnailView)) {
                break;
            }
            mClipStartOffSet += mThumbnailViews.get(i).getMeasuredWidth() + ScreenUtils.dpToPx(1.0f) * 2;
            i++;
        }
        hideDragIfLastSelected();
        // Posted, so the scroll runs after the current event has been handled rather than inside
        // it.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollToPosition(mClipStartOffSet, 0, true);
            }
        });
    }

    public final int restoreHeadSpacerWidth() {
        int halfScreenWidth = ScreenUtils.getScreenShortSide() / 2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeadView.getLayoutParams();
        int width = layoutParams.width - halfScreenWidth;
        layoutParams.width = halfScreenWidth;
        mHeadView.setLayoutParams(layoutParams);
        return width;
    }

    /**
     * A positive offset widens the frame to the right while its left edge stays put. The same
     * minimum and a right limit taken from mViewOffset apply.
     */
    public final void setRightDragPosition(float rightOffsetX) {
        new StringBuilder().append("setRightDragPosition->").append(rightOffsetX);
        int[] xy = new int[2];
        mDragClipView.getLocationOnScreen(xy);
        int x = xy[0];
        int viewWidth = mDragClipView.getMeasuredWidth();
        int offset = (int) rightOffsetX;
        int viewWidth2 = viewWidth + offset;
        if (viewWidth2 > getViewRightThresholdWidth() || viewWidth2 < mThumbnailBitmapWidth / 2 + (mLeftDragView.getMeasuredWidth() + mRightDragView.getMeasuredWidth())) {
            return;
        }
        mDragOffset += offset;
        updateDragClipLayout(viewWidth2, x);
        mClickedThumbnailView.setRightDrag(rightOffsetX);
        // Narrowing from the right lowers the left handle's limit, so each handle can only restore
        // width it trimmed itself.
        shiftLeftOffset(mClickedThumbnailView, rightOffsetX);
    }

    public final void refreshRightDragLayout() {
        // Sums the widths up to and including the clicked clip, landing exactly on its end
        // boundary; the cursor index lookup still maps that position to the clicked clip.
        mClipStartOffSet = 0;
        for (int i = 0; i < mThumbnailViews.size(); i++) {
            mClipStartOffSet += mThumbnailViews.get(i).getMeasuredWidth() + ScreenUtils.dpToPx(1.0f) * 2;
            if (mThumbnailViews.get(i).equals(mClickedThumbnailView)) {
                break;
            }
        }
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollToPosition(mClipStartOffSet, 0, true);
            }
        });
    }

    public final void shiftLeftOffset(ThumbnailView view, float dx) {
        for (Map.Entry<View, int[]> entry : mViewOffset.entrySet()) {
            if (entry.getKey().equals(view)) {
                entry.getValue()[0] += (int) dx;
            }
        }
    }

    public final void shiftRightOffset(ThumbnailView view, float dx) {
        for (Map.Entry<View, int[]> entry : mViewOffset.entrySet()) {
            if (entry.getKey().equals(view)) {
                entry.getValue()[1] -= (int) dx;
            }
        }
    }

    /**
     * Returns 0 when the clicked view has no record, so every drag width exceeds the limit and is
     * rejected.
     */
    public final int getViewLeftThresholdWidth() {
        int width = 0;
        for (Map.Entry<View, int[]> entry : mViewOffset.entrySet()) {
            if (entry.getKey().equals(mClickedThumbnailView)) {
                width = entry.getValue()[0];
            }
        }
        return width;
    }

    public final int getViewRightThresholdWidth() {
        int width = 0;
        for (Map.Entry<View, int[]> entry : mViewOffset.entrySet()) {
            if (entry.getKey().equals(mClickedThumbnailView)) {
                width = entry.getValue()[1];
            }
        }
        return width;
    }

    /**
     * Requires at least one thumbnail view; an empty list makes the index -1.
     */
    public final void hideDragIfLastSelected() {
        int index = mThumbnailViews.size() - 1;
        ThumbnailView currentThumbnailView = mThumbnailViews.get(index);
        if (currentThumbnailView.equals(mClickedThumbnailView)) {
            setDragViewVisibility(View.GONE);
        }
    }

    public final void setupScrollListener() {
        mScrollView.setOnScrollListener(new SlowHorizontalScrollView.OnScrollListener() {
            //参数l：此次滑动后，视图左侧到父容器左侧的距离
            @Override
            public void onScroll(int l, int t, int oldl, int oldt, boolean isScrollByUserTouch) {
                //滚动分解为：更新当前的拖动框状态\更新拖动框按钮位置\更新当前滚动状态
                new StringBuilder().append("onScroll l:").append(l).append(", t:").append(t).append(",  oldl:")
                        .append(oldl).append(", oldt:").append(oldt).append(", isScrollByUserTouch:").append(isScrollByUserTouch);
                mScrollX = l;
                mIsScrollByUserTouch = isScrollByUserTouch;
                dispatchCursorPosition(l, oldl, isScrollByUserTouch);
                //滑动时更新拖动框位置和布局参数
                int[] xy = new int[2];
                mDragClipView.getLocationOnScreen(xy);
                int x = xy[0];
                int viewWidth = mDragClipView.getMeasuredWidth();
                // The frame moves opposite to the scroll delta so it stays over its clip; a 30 px
                // scroll to the right shifts it 30 px left.
                updateDragClipLayout(viewWidth, x - (l - oldl));
                hideDragViewIfNotCurrent();
            }
        });
    }

    public final void hideDragViewIfNotCurrent() {
        if (getCurrentCursorPositionItemIndex() != getCurrentClipThumbnailViewIndex()) {
            setDragViewVisibility(View.GONE);
        }
    }

    /**
     * Returns the first clip whose running width, margins included, reaches mScrollX. With steps
     * of 206 and 156, a scroll of 206 gives 0 and 207 gives 1; past 362, or with no clips, it
     * falls back to 0.
     */
    public int getCurrentCursorPositionItemIndex() {
        int tempTotalWidth = 0;
        int index = 0;
        for (int i = 0; i < mThumbnailViews.size(); i++) {
            tempTotalWidth += mThumbnailViews.get(i).getMeasuredWidth() + ScreenUtils.dpToPx(1.0f) * 2;
            if (mScrollX <= tempTotalWidth) {
                index = i;
                break;
            }
        }
        return index;
    }

    public final void dispatchCursorPosition(int scrollX, int oldScrollX, boolean isScrollByUserTouch) {
        // With a scroll of 101 over a 404 px total and 8 s of duration, frac is 0.25 and the
        // cursor is at 2.0 s. A zero total width yields NaN at scroll 0 and Infinity beyond it.
        double frac = scrollX * 1d / mTotalWidth;
        double secondPos = mTotalDuration * frac;

        if (mOnCursorPositionChangeListener != null) {
            mOnCursorPositionChangeListener.onChange(secondPos, frac, isScrollByUserTouch);
        }
    }

    public interface OnCursorPositionChangeListener {
        void onChange(double seconds, double frac, boolean isScrollByUserTouch);
    }

    public void setOnCursorPositionChangeListener(OnCursorPositionChangeListener onCursorPositionChangeListener) {
        this.mOnCursorPositionChangeListener = onCursorPositionChangeListener;
    }

    public final void setTimeUnit(int timeUnit) {
        this.mTimeUnit = timeUnit;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setIsScrollByUserTouch(boolean isScrollByUserTouch) {
        new StringBuilder().append("setIsScrollByUserTouch isScrollByUserTouch=").append(isScrollByUserTouch);
        mIsScrollByUserTouch = isScrollByUserTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public final void setDragDurationText(int leftWidth) {
        double duration = pixelToSeconds(leftWidth);
        // Truncates to one decimal rather than rounding: 199 px at 101 px per 2 s is 3.94 s, shown
        // as "3.9s".
        String time = new BigDecimal(duration).setScale(1, BigDecimal.ROUND_DOWN).toPlainString() + "s";
        mDragDurationText.setText(time);
    }
}
