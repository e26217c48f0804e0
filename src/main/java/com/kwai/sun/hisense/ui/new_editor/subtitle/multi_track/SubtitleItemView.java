/*
 * Draws one subtitle clip as a rounded bar on a timeline track and lets the user trim its start or
 * end by dragging handles. The bar's width is the clip's original duration at
 * VideoFrameTrack.THUMB_WIDTH pixels per second, plus left and right padding, plus one handle
 * width on each side while selected; trimming works by driving those paddings negative.
 * TrackEditHelper turns touches into the EditCallback calls: onEditStart snapshots padding, start
 * position and window x; shouldAutoDrag and the resize methods move an edge relative to that
 * snapshot; onEditEnd writes the result into the data and zeroes the padding. When a dragged edge
 * leaves the screen, a runnable re-posted every 20 ms keeps moving it by edgeStep until a limit is
 * hit or the edit ends. Edges snap, with a vibration, to separation times supplied by the listener
 * and to the clip range bounds.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.new_editor.model.SubtitleTextEffectConfig;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoFrameTrack;
import com.velbeno.utility.TextUtils;

import app.util8.ThreadUtils2;

import display.ScreenUtils;

import com.kwai.module.component.common.utils.ResourceUtils;

import app.common.util.VibrationHelper;

import app.ui.dimens.Dimens;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Many methods begin with a PatchProxy check: when it reports the call as handled (true, or a
 * result other than PatchProxyResult.class), the method returns that outcome at once and the code
 * below it does not run.
 */
public class SubtitleItemView extends View implements TrackEditHelper.EditCallback {
    /**
     * Used by pxToTime: THUMB_WIDTH pixels equal one second, so a pixel offset is divided by
     * THUMB_WIDTH and then scaled by this value to get milliseconds.
     */
    public static final long MILLIS_PER_SECOND = 1000L; // 每秒对应的毫秒数

    // 颜色
    @ColorInt
    public int normalBgColor = ResourceUtils.getColor(R.color.color_nor_sub_text_bg);
    @ColorInt
    public int manualBgColor = ResourceUtils.getColor(R.color.color_manul_sub_text_bg);
    @ColorInt
    public int recommendBgColor = ResourceUtils.getColor(R.color.color_reco_sub_text_bg);
    @ColorInt
    public int textColor = ResourceUtils.getColor(R.color.white);
    @ColorInt
    public int overlapColor = ResourceUtils.getColor(R.color.color_282828);

    // 画笔和数据
    public Paint fillPaint;
    public Paint textPaint;
    public SubtitleTextEffectConfig trackData;
    /**
     * Pixels moved per auto-scroll tick; shouldAutoDrag copies it into autoScrollStep with a sign
     * that sets the direction.
     */
    public final int edgeStep = ScreenUtils.dpToPx(6.0F);
    public final int handleWidth = 20;
    // 文本测量
    public Rect textBounds = new Rect();
    public RectF backgroundRect = new RectF(); // 背景矩形
    // 编辑状态
    public boolean overlapTipsState;
    public boolean longPressedSelected; // 长按选中状态
    /**
     * Snapshot taken by savePadding at edit start, after each clamp and at edit end; the resize
     * methods measure drag offsets from these values, so a clamp that re-saves rebases every later
     * offset.
     */
    public int savedLeftPadding, savedRightPadding; // 刷新Padding值
    public float savedStartPointX; // 缓存的起始位置
    public long savedStartTime;
    public OnSelectChangeListener selectChangeListener;
    public OnTextTrackEditListener textTrackEditListener;
    // 自动滚动处理
    public boolean isAutoScrolling; // 是否处于自动滚动状态
    /**
     * Positive moves the edge right and negative moves it left; shouldStopAutoDrag compares its
     * sign with the finger's movement.
     */
    public int autoScrollStep; // 根据边界调整滚动速度
    /**
     * Sum of the auto-scroll steps applied during this edit; shouldAutoDrag adds it to the finger
     * distance so a manual drag continues from where auto-scrolling left the edge.
     */
    public int dragOffset; // 拖拽偏移量，用于处理滚动时的增量计算

    // 滚动任务
    public Runnable rightScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            runRightEdgeDrag(autoScrollStep);
        }
    };

    // 滚动任务
    public Runnable leftScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            runLeftEdgeDrag(autoScrollStep);
        }
    };

    // 布局相关
    public int extraWidth = 0;
    /**
     * Window x of this view's left side, captured in savePadding; shouldAutoDrag adds the drag
     * distance to it to tell whether an edge has gone past a side of the screen.
     */
    public int screenX; // 屏幕坐标X
    public TrackEditHelper trackEditHelper;

    /**
     * Snap distance in pixels (10 dp): an edge inside this distance of a separation point or a
     * range bound, and moving toward it, jumps onto it.
     */
    public final int edgeThreshold = ScreenUtils.dpToPx(10.0F);

    public SubtitleItemView(Context context) {
        this(context, null);
    }

    public SubtitleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 初始化画笔和触摸助手
     */
    public final void initPaints(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, SubtitleItemView.class, "4")) {
            return;
        }
        // 背景画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(normalBgColor);
        fillPaint.setStyle(Paint.Style.FILL);

        // 文本画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(30f);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // 点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // Clicking toggles selection; setSelected also reaches dispatchSetSelected, which
                // requests layout, so the handle width is added or removed on the next measure.
                setSelected(!SubtitleItemView.this.isSelected());
                if (selectChangeListener != null) {
                    selectChangeListener.onSelectChanged(SubtitleItemView.this, isSelected());
                }
                requestLayout(); // 触发重新测量
            }
        });

        // 初始化触摸助手
        trackEditHelper = new TrackEditHelper(context, this);

        // 计算额外宽度
        extraWidth = trackEditHelper.getThumbWidth();

    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, SubtitleItemView.class, "9")) {
            return;
        }
        super.onDraw(canvas);
        // 更新画笔状态
        updatePaint();

        canvas.save();

        // 计算文本边界
        textBounds.set(getExtraWidth(), 0, getWidth() - getExtraWidth(), getHeight());

        // 计算背景区域
        backgroundRect.set(getExtraWidth(), 0, getWidth() - getExtraWidth(), getHeight());

        // 绘制背景
        canvas.drawRoundRect(backgroundRect, 4f, 4f, fillPaint);

        // An empty text skips measuring, so the one-character range passed to getTextBounds always
        // has a character to measure.
        if (!TextUtils.isEmpty(trackData.text)) {
            // 测量文本尺寸
            textPaint.getTextBounds(trackData.text, 0, 1, textBounds);

            // 计算文本基线
            Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
            // Baseline that centers the font's top-to-bottom box vertically. Example: a 40 px bar
            // with metrics.top -30 and metrics.bottom 8 gives (40 + 0 - 8 + 30) / 2 = 31.
            float centerY = (backgroundRect.bottom + backgroundRect.top - metrics.bottom - metrics.top) / 2;

            // 绘制文本
            canvas.drawText(trackData.text, getExtraWidth() + ScreenUtils.dpToPx(7.0F), centerY, textPaint);
        }
        canvas.restore();
    }

    @ColorInt
    public final int getItemBgColor() {
        // Type 1 picks the recommended colour, types 2 and 3 the manual colour, and any other
        // value the normal colour.
        if (trackData.type == 1) {
            return recommendBgColor;
        } else if (trackData.type == 2 || trackData.type == 3) {
            return manualBgColor;
        } else {
            return normalBgColor;
        }
    }

    /**
     * 根据状态更新画笔
     */
    public final void updatePaint() {
        if (PatchProxy.applyVoid(null, this, SubtitleItemView.class, "2")) {
            return;
        }
        if (overlapTipsState) {
            fillPaint.setColor(overlapColor);
            fillPaint.setAlpha(100);
        } else {
            // 设置背景颜色
            fillPaint.setColor(getItemBgColor());

            // 长按状态下调整透明度
            if (longPressedSelected) {
                // 122 out of 255, a little under half opacity, for both the bar and the text.
                fillPaint.setAlpha(122); // 50%透明度
                textPaint.setAlpha(122);
            } else {
                fillPaint.setAlpha(255); // 完全不透明
                textPaint.setAlpha(255);
            }

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(SubtitleItemView.class) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, SubtitleItemView.class, "5")) {
            return;
        }
        int width;
        if (trackData != null) {
            // Example: a 2000 ms original duration gives 2 × THUMB_WIDTH px of content; negative
            // padding from trimming shortens this, and selection adds two handle widths.
            width = (int) (trackData.getOriginalDuration() / 1000.0F * VideoFrameTrack.THUMB_WIDTH + getPaddingLeft() + getPaddingRight() + getExtraWidth() * 2);
        } else {
            width = (int) (VideoFrameTrack.THUMB_WIDTH / 2 + getPaddingLeft() + getPaddingRight() + getExtraWidth() * 2);
        }

        // Height is a fixed dimension, so the measure specs from the parent are ignored for both
        // axes.
        setMeasuredDimension(width, Dimens.PADDING_LARGE);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object applyOneRefs = PatchProxy.applyOneRefs(event, this, SubtitleItemView.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // The helper gets the event first; only events it does not consume reach View's handling,
        // which is where the click that toggles selection is detected.
        if (trackEditHelper.onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean shouldIntercept(@NotNull MotionEvent event) {
        Object applyOneRefs = PatchProxy.applyOneRefs(event, this, SubtitleItemView.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // Unselected clips let touches pass, so handle dragging works only after a click has
        // selected the clip.
        return isSelected(); // 已选中的轨道才处理触摸事件
    }

    @Override
    public boolean canEdit() {
        return true; // 目前全部支持编辑
    }

    public int getExtraWidth() {
        Object apply = PatchProxy.apply(null, this, SubtitleItemView.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Zero while unselected, so the bar fills the whole view; selecting widens the view by two
        // handle widths rather than shrinking the bar.
        return isSelected() && canEdit() ? extraWidth : 0;
    }

    @NotNull
    @Override
    public RectF getDisplayRectF() {
        Object apply = PatchProxy.apply(null, this, SubtitleItemView.class, "10");
        if (apply != PatchProxyResult.class) {
            return (RectF) apply;
        }
        // Built in the parent's coordinates from the current layout, as a new object on each call.
        return new RectF(getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        if (PatchProxy.isSupport(SubtitleItemView.class) && PatchProxy.applyVoidOneRefs(selected, this, SubtitleItemView.class, "6")) {
            return;
        }
        super.dispatchSetSelected(selected);
        // 选中状态变化时重新计算布局
        requestLayout();
    }

    /**
     * 设置长按选中状态
     */
    public void setLongPressedSelected(boolean longPressedSelected) {
        this.longPressedSelected = longPressedSelected;
    }


    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    public void setTextTrackEditListener(OnTextTrackEditListener textTrackEditListener) {
        this.textTrackEditListener = textTrackEditListener;
    }

    @NonNull
    public ClipRange getClipRange() {
        Object apply = PatchProxy.apply(null, this, SubtitleItemView.class, "14");
        if (apply != PatchProxyResult.class) {
            return (ClipRange) apply;
        }
        // Created lazily as 0 to Long.MAX_VALUE when nothing has been assigned to the public
        // clipRange field.
        if (clipRange == null) {
            clipRange = new ClipRange(0L, Long.MAX_VALUE);
        }
        return clipRange;
    }

    public ClipRange clipRange = null;

    public final float getMaxClipLength() {
        Object apply = PatchProxy.apply(null, this, SubtitleItemView.class, "16");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        ClipRange clipRange = getClipRange();
        // An unbounded range gives Float.MAX_VALUE, so the maximum-length clamps in
        // resizeRightEdge never fire.
        if (clipRange.isUnbounded()) {
            return Float.MAX_VALUE;
        } else {
            return timeToPx(clipRange.getDuration());
        }
    }

    /**
     * 最小裁剪起始位置对应的X坐标
     */
    public final float getMiniClipStartX() {
        Object apply = PatchProxy.apply(null, this, SubtitleItemView.class, "15");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        // Leftmost start x an extended left edge may reach, the range start converted at
        // THUMB_WIDTH px per second.
        return timeToPx(getClipRange().getStart());
    }


    @Override
    public boolean shouldStopAutoDrag(float distanceX) {
        if (PatchProxy.isSupport(SubtitleItemView.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Float.valueOf(distanceX), this, SubtitleItemView.class, "25");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Boolean) applyOneRefs).booleanValue();
            }
        }
        // Stops the loop when the finger moves against the scroll direction, for example a
        // negative distanceX while scrolling right; both runnables are removed because either may
        // be pending.
        if (isAutoScrolling
                && (autoScrollStep > 0 && distanceX < 0
                || autoScrollStep < 0 && distanceX > 0)) {
            LogManager.getTaggedLogger("jdoe_drag").debug("Jordan -- checkEndAuto");
            ThreadUtils2.removeCallbacks(leftScrollRunnable);
            ThreadUtils2.removeCallbacks(rightScrollRunnable);
            isAutoScrolling = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldAutoDrag(@NotNull TrackEditHelper.EditDirection direction, float x, float y) {
        if (PatchProxy.isSupport(SubtitleItemView.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(direction, Float.valueOf(x), Float.valueOf(y), this, SubtitleItemView.class, "24");
            if (applyThreeRefs != PatchProxyResult.class) {
                return ((Boolean) applyThreeRefs).booleanValue();
            }
        }
        LogManager.getTaggedLogger("jdoe_drag").debug("Jordan -- onTrackLengthChanged start distanceX=" + x + "," + y + ", " + direction + ", " + screenX);
        boolean reachedRightEdge = false;
        int screenWidth = ScreenUtils.getScreenShortSide();
        // Signed distance reported to the listener and used to choose the runnable: positive
        // starts rightScrollRunnable, negative starts leftScrollRunnable, zero starts neither.
        float revertDistance = 0;
        // 处理裁剪点拖动
        if (direction == TrackEditHelper.EditDirection.LEFT) {
            // The y argument goes to resizeLeftEdge as the per-move delta it checks for zero and
            // sign; x plus dragOffset is the total shift from the snapshot.
            if (resizeLeftEdge(dragOffset + x, y)) {
                // Window x of the dragged left edge. Example: screenX 50 and x -80 give -30, so
                // revertDistance becomes -30, the left runnable is posted and the listener
                // receives -30.
                float left = screenX + (int) x;
                if (left > 0) {
                    // Space between the dragged left edge plus one handle and the screen's right
                    // side; zero or less means the edge has reached that side.
                    float i = screenWidth - (left + extraWidth);
                    if (i > 0) {
                        revertDistance = 0;
                    } else {
                        reachedRightEdge = true;
                        revertDistance = i;
                    }
                } else {
                    revertDistance = left;
                }
            } else {
                revertDistance = 0;
            }
        } else if (direction == TrackEditHelper.EditDirection.RIGHT) {
            if (resizeRightEdge(dragOffset + x, y)) {
                // Bar length after the drag: content plus left padding plus the snapshot right
                // padding moved by x.
                float v = getContentWidth() + getPaddingLeft() + (savedRightPadding + x);
                // How far the right end, with both handles, passes the screen's right side.
                // Example: screenX 100, v 950, handle 20 and screen 1080 give 10, so the edge
                // counts as at the right side.
                revertDistance = (int) (screenX + v + extraWidth * 2 - screenWidth);
                if (revertDistance >= 0) {
                    reachedRightEdge = true;
                } else {
                    // Positive only when the right end plus one handle lies left of the screen's
                    // left side; otherwise it is clamped to zero.
                    revertDistance = -(int) (screenX + v + extraWidth);
                    if (revertDistance < 0) {
                        revertDistance = 0;
                    }
                    reachedRightEdge = false;
                }
            } else {
                revertDistance = 0;
            }
        }
        // 重置反转距离（如果未触达边缘）
        if (reachedRightEdge && x < 0) {
            revertDistance = 0;
        }
        if (!reachedRightEdge && x > 0) {
            revertDistance = 0;
        }
        LogManager.getTaggedLogger("jdoe_drag").debug("Jordan -- onTrackLengthChanged end->" + revertDistance + "," + reachedRightEdge);

        // 通知监听器
        if (textTrackEditListener != null) {
            textTrackEditListener.onTrackEditChange(trackData, revertDistance);
        }
        // 设置自动滚动并启动滚动任务
        if (reachedRightEdge) {
            // 滚动到了右边缘
            autoScrollStep = edgeStep; // 向右滚动
        } else {
            autoScrollStep = -edgeStep; // 向左滚动
        }
        // Any earlier post of the same runnable is removed first, so repeated move events leave
        // one pending tick instead of stacking several.
        if (revertDistance > 0) {
            isAutoScrolling = true;
            ThreadUtils2.removeCallbacks(rightScrollRunnable);
            ThreadUtils2.postDelayed(rightScrollRunnable, 20L);
            return true;
        }
        if (revertDistance < 0) {
            isAutoScrolling = true;
            ThreadUtils2.removeCallbacks(leftScrollRunnable);
            ThreadUtils2.postDelayed(leftScrollRunnable, 20L);
            return true;
        }
        return false;
    }

    public String getViewId() {
        return trackData != null ? trackData.id : "";
    }

    /**
     * 根据偏移量调整起始位置和起始时间
     */
    public final void applyStartOffset(float x) {
        // Position and time are rebuilt from the snapshot plus the total offset x, so repeated
        // calls with a growing x don't compound. Example: saved start 300 px and x -40 give start
        // 260 px and a start time moved back by pxToTime(40).
        if (PatchProxy.isSupport(SubtitleItemView.class) && PatchProxy.applyVoidOneRefs(x, this, SubtitleItemView.class, "27")) {
            return;
        }
        setStartPointX(savedStartPointX + x);
        // 基于已保存的起始时间，再叠加本次x的偏移
        long adjustment = pxToTime(x);
        setStartTime(savedStartTime + adjustment);
    }

    @Override
    public boolean onEditStart(@NotNull TrackEditHelper.EditDirection direction) {
        Object applyOneRefs = PatchProxy.applyOneRefs(direction, this, SubtitleItemView.class, "23");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }

        // A loop left over from an earlier gesture is stopped before the new snapshot is taken.
        ThreadUtils2.removeCallbacks(rightScrollRunnable);
        ThreadUtils2.removeCallbacks(leftScrollRunnable);
        // 重置所有状态
        isAutoScrolling = false;
        dragOffset = 0;
        // 保存当前视图的初始边界值
        savePadding();
        LogManager.getTaggedLogger("jdoe_drag").debug("Jordan -- onTrackEditBegin duration=" + trackData.getDuration());

        if (textTrackEditListener != null) {
            textTrackEditListener.onTrackEditBegin(trackData);
        }
        // 禁止父容器拦截手势，确保编辑过程中手势事件能传递到当前View
        ViewGroup parentView = (ViewGroup) getParent();
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public void onEditEnd(float x) {
        if (PatchProxy.isSupport(SubtitleItemView.class) && PatchProxy.applyVoidOneRefs(x, this, SubtitleItemView.class, "26")) {
            return;
        }
        ThreadUtils2.removeCallbacks(rightScrollRunnable);
        ThreadUtils2.removeCallbacks(leftScrollRunnable);
        // 重置所有状态
        isAutoScrolling = false;
        dragOffset = 0;
        savePadding();
        LogManager.getTaggedLogger("jdoe_drag").debug("Jordan -- onTrackEditComplete duration=" + trackData.getDuration() + "  end： " + trackData.getEndTime());
        // The duration is recorded in the data before padding is zeroed, so the next measure
        // computes the width from getOriginalDuration with no padding.
        trackData.resetDuration(trackData.getDuration());
        resetPadding();
        requestLayout();
        if (textTrackEditListener != null) {
            textTrackEditListener.onTrackEditComplete(trackData);
        }
        // 编辑完成，允许父容器拦截手势
        ViewGroup parentView = (ViewGroup) getParent();
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * 处理左侧裁剪区域的宽度调整，并联动更新起始位置（核心逻辑：拖动左边缘时，右边缘不动）
     *
     * @param targetLeftWidth 左边缘的拖动距离
     */
    public final boolean resizeLeftEdge(float targetLeftWidth, float dx) {
        if (PatchProxy.isSupport(SubtitleItemView.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Float.valueOf(targetLeftWidth), Float.valueOf(dx), this, SubtitleItemView.class, "18");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        if (dx == 0) {
            return false;
        }
        // 计算拖动后的目标总宽度
        float newLeftPadding = savedLeftPadding - targetLeftWidth;
        float targetLength = getContentWidth() + newLeftPadding + getPaddingRight();
        float currentLength = getContentWidth() + getPaddingLeft() + getPaddingRight();
        LogManager.getTaggedLogger("jdoe_drag").debug("Jordan -- targetLength->" + targetLength + ", currentLength->" + currentLength);
        // 当前已是最小宽度
        if (currentLength <= MIN_CLIP_WIDTH && targetLeftWidth > 0) {
            LogManager.getTaggedLogger("jdoe_drag").warn("Jordan -- doTrackLeftChanged min currentLength=" + currentLength);
            return false;
        }
        // 处理左边缘超出最小宽度
        if (targetLength <= MIN_CLIP_WIDTH && targetLeftWidth > 0) {
            LogManager.getTaggedLogger("jdoe_drag").debug("Jordan -- doTrackLeftChanged  边界处理");
            //超出  压回内部
            float offset = currentLength - MIN_CLIP_WIDTH;
            int fixedLeftPadding = (int) (getPaddingLeft() - offset);
            setPadding(fixedLeftPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
            setStartPointX(getCurrentStartPointX() + offset);
            setStartTime(getCurrentStartTime() + pxToTime(offset));
            savePadding();
            return false;
        }
        LogManager.getTaggedLogger("jdoe_drag").warn("Jordan -- getMiniClipStartX（）" + getMiniClipStartX());


        //已到达最小起始位置
        if (getCurrentStartPointX() <= getMiniClipStartX() && targetLeftWidth < 0) {
            LogManager.getTaggedLogger("jdoe_drag").warn("Jordan -- doTrackLeftChanged limit--1-- getCurrentStartPointX=" + getCurrentStartPointX());
            return false;

        }
        float targetStartPointX = savedStartPointX + targetLeftWidth;
        //拖过头了
        if (targetStartPointX <= getMiniClipStartX()) {
            LogManager.getTaggedLogger("jdoe_drag").error("Jordan -- doTrackLeftChanged limit--2-- getCurrentStartPointX=" + getCurrentStartPointX() + "" + " targetStartX=" + targetStartPointX);
            float fixedStartPointX = getMiniClipStartX();
            float offset = fixedStartPointX - getCurrentStartPointX();

            int fixedLeftPadding = (int) (getPaddingLeft() - offset);
            setPadding(fixedLeftPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
            setStartPointX(fixedStartPointX);
            setStartTime(getCurrentStartTime() + pxToTime(offset));
            savePadding();
            return false;
        }

        // 分隔点吸附逻辑
        float breakPoint = findLeftSeparation(targetStartPointX, dx);
        if (breakPoint == -1) {
            if ((targetStartPointX <= getMiniClipStartX() + edgeThreshold && dx < 0)) {
                breakPoint = getMiniClipStartX();
            }
        }
        // On a snap, padding is set from the live start and the total shift is rewritten so
        // applyStartOffset lands the start exactly on the snap point.
        if (breakPoint >= 0) {
            VibrationHelper.vibrate(getContext());
            float adjustDiff = breakPoint - getCurrentStartPointX();
            newLeftPadding = getPaddingLeft() - adjustDiff;
            targetLeftWidth = breakPoint - savedStartPointX;
        }
        // Start position and time are updated before padding, and updateEditDuration then reads
        // the new padding.
        applyStartOffset(targetLeftWidth);
        setPadding((int) newLeftPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        updateEditDuration();
        return true;
    }

    /**
     * 自动滚动时的右边缘拖动处理（如距离边界过近触发的自动滚动）
     *
     * @param x 滚动的像素距离（正：向右，负：向左）
     */
    public final void runRightEdgeDrag(int x) {
        if (PatchProxy.isSupport(SubtitleItemView.class) && PatchProxy.applyVoidOneRefs(x, this, SubtitleItemView.class, "21")) {
            return;
        }
        // Current total offset of the right edge from the snapshot plus one more step, the same
        // form of argument a manual drag passes.
        float dis = getPaddingRight() - savedRightPadding + x;
        float dx = x;
        if (resizeRightEdge(dis, dx)) {
            // Counted only for a step that was applied, so a refused step does not shift later
            // manual drags.
            dragOffset += x;
            if (textTrackEditListener != null) {
                textTrackEditListener.onTrackEditChange(trackData, dx);
            }
            //重新开启
            ThreadUtils2.removeCallbacks(rightScrollRunnable);
            ThreadUtils2.postDelayed(rightScrollRunnable, 20L);
        }
    }

    /**
     * 自动滚动时的左边缘拖动处理，并联动更新起始时间（核心逻辑：右边缘不动，左边缘拖动时联动起始时间）
     *
     * @param x 滚动的像素距离（正：向右，负：向左）
     */
    public final void runLeftEdgeDrag(int x) {
        if (PatchProxy.isSupport(SubtitleItemView.class) && PatchProxy.applyVoidOneRefs(x, this, SubtitleItemView.class, "22")) {
            return;
        }
        // Because padding moves opposite to the edge, savedLeftPadding minus the current padding
        // is the edge's total shift so far; x adds one step.
        float targetLeftPadding = savedLeftPadding - getPaddingLeft() + x;
        float dx = x;
        if (resizeLeftEdge(targetLeftPadding, dx)) {
            // 更新累计拖拽偏移量
            dragOffset += x;
            if (textTrackEditListener != null) {
                textTrackEditListener.onTrackEditChange(trackData, dx);
            }
            //重新开启
            ThreadUtils2.removeCallbacks(leftScrollRunnable);
            ThreadUtils2.postDelayed(leftScrollRunnable, 20L);
        }
    }


    /**
     * 处理右侧裁剪区域的宽度调整（核心逻辑：拖动右边缘时，左边缘不动）
     *
     * @param targetRightWidth 右边缘的拖动距离
     */
    public final boolean resizeRightEdge(float targetRightWidth, float dx) {
        if (PatchProxy.isSupport(SubtitleItemView.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Float.valueOf(targetRightWidth), Float.valueOf(dx), this, SubtitleItemView.class, "17");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        if (dx == 0) {
            return false;
        }
        // 计算拖动后的目标总宽度
        float newRightPadding = savedRightPadding + targetRightWidth;
        float targetLength = getContentWidth() + getPaddingLeft() + newRightPadding;
        float currentLength = getContentWidth() + getPaddingLeft() + getPaddingRight();
        LogManager.getTaggedLogger("jdoe_drag").debug("Jordan -- targetLength->" + targetLength + ", currentLength->" + currentLength);
        // 当前已是最小宽度
        if (currentLength <= MIN_CLIP_WIDTH && targetRightWidth < 0) {
            return false;
        }
        // 目标宽度小于最小宽度，校正为最小宽度
        if (targetLength <= MIN_CLIP_WIDTH && targetRightWidth < 0) {
            float fixedRightPadding = getPaddingRight() - (currentLength - MIN_CLIP_WIDTH);
            setPadding(getPaddingLeft(), getPaddingTop(), (int) fixedRightPadding, getPaddingBottom());
            savePadding();
            return false;
        }
        //到达边界
        if (currentLength == getMaxClipLength() && targetRightWidth > 0) {
            LogManager.getTaggedLogger("jdoe_drag").error("Jordan -- doTrackRightChange  max ===== ");
            return false;
        }
        //拖过边界
        if (targetLength > getMaxClipLength() && targetRightWidth > 0) {
            //校正为max
            float fixedRightPadding = getPaddingRight() + (getMaxClipLength() - currentLength);
            setPadding(getPaddingLeft(), getPaddingTop(), (int) fixedRightPadding, getPaddingBottom());
            savePadding();
            return false;
        }
        // 分隔点吸附逻辑
        float breakPoint = findRightSeparation(targetLength, dx);
        if (breakPoint == -1) {
            if ((targetLength >= getMaxClipLength() - edgeThreshold && dx > 0)) {
                breakPoint = getMaxClipLength();
            }
        }
        // The snap point is a length, so the padding changes by its difference from the current
        // length.
        if (breakPoint > 0) {
            VibrationHelper.vibrate(getContext());
            float diff = breakPoint - currentLength;
            newRightPadding = getPaddingRight() + diff;
        }
        setPadding(getPaddingLeft(), getPaddingTop(), (int) newRightPadding, getPaddingBottom());
        updateEditDuration();
        return true;
    }

    /**
     * 计算最终的裁剪时长，更新trackData的editDuration
     */
    public final void updateEditDuration() {
        if (PatchProxy.applyVoid(null, this, SubtitleItemView.class, "28")) {
            return;
        }
        // Example: content 300 px with paddings -50 and -20 leaves 230 px, stored as
        // pxToTime(230), i.e. 2.3 s per 100 px per second of THUMB_WIDTH scale, in milliseconds.
        float contentWidth = getContentWidth();
        float contentWidth3 = contentWidth + getPaddingLeft() + getPaddingRight();

        long editDuration = pxToTime(contentWidth3);
        trackData.editDuration = editDuration;
    }

    /**
     * 设置轨道数据的起始位置
     */
    public final void setStartPointX(float startPointX) {
        if (PatchProxy.isSupport(SubtitleItemView.class) && PatchProxy.applyVoidOneRefs(startPointX, this, SubtitleItemView.class, "29")) {
            return;
        }
        trackData.setStartPointX(startPointX);
    }



    /**
     * The long cast truncates toward zero, and negative pixel offsets give negative milliseconds,
     * which callers add to start times.
     */
    public final long pxToTime(float px) {
        return (long) (px / VideoFrameTrack.THUMB_WIDTH * MILLIS_PER_SECOND);
    }

    /**
     * 将时间时长(毫秒)转换为视图上的总宽度（px），单位为像素
     * @param timeMillis 时间时长，单位：毫秒
     * @return 总宽度，单位：像素
     */
    public final float timeToPx(long timeMillis) {
        // Inverse of pxToTime without truncation, e.g. 1500 ms gives 1.5 × THUMB_WIDTH px.
        float px = timeMillis / 1000.0F * VideoFrameTrack.THUMB_WIDTH;
        return px;
    }

    public final void setStartTime(long startTime) {
        trackData.startTime = startTime;
    }



    /**
     * 计算左侧裁剪区域的分隔线吸附点
     *
     * @param leftWidth 拖动后的目标起始X坐标（px）
     * @return 吸附的分隔点X坐标（px），无吸附返回-1
     */
    public final float findLeftSeparation(float leftWidth, float dx) {
        if (PatchProxy.isSupport(SubtitleItemView.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Float.valueOf(leftWidth), Float.valueOf(dx), this, SubtitleItemView.class, "19");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }
        if (textTrackEditListener != null) {
            List<Double> separList = textTrackEditListener.getSeparationTime();
            if (separList != null && !separList.isEmpty()) {

                for (Double seconds : separList) {
                    // 分隔点对应的X坐标
                    float subStartX = secondsToPx(seconds);
                    // 在分隔点附近 edgeThreshold 范围内时吸附
                    if (leftWidth > subStartX && leftWidth <= subStartX + edgeThreshold && dx < 0) {
                        return subStartX;
                    } else if (leftWidth < subStartX && leftWidth >= subStartX - edgeThreshold && dx > 0) {
                        return subStartX;
                    }

                }
            }
        }
        return -1;
    }


    /*
     * 重置Padding
     */
    public void resetPadding() {
        if (PatchProxy.applyVoid(null, this, SubtitleItemView.class, "13")) {
            return;
        }
        // Zeroes both the snapshot and the view padding, so the bar's width again comes only from
        // getContentWidth and the handles.
        savedLeftPadding = 0;
        savedRightPadding = 0;
        setPadding(0, 0, 0, 0);
        LogManager.getTaggedLogger("jdoe_drag").debug("resetPadding");
    }

    /*
     * 刷新Padding，给下次touch记录默认值
     */
    public final void savePadding() {
        if (PatchProxy.applyVoid(null, this, SubtitleItemView.class, "12")) {
            return;
        }
        // Records the padding, start position, start time and window position that later offsets
        // are measured against; shouldAutoDrag reads screenX from here.
        savedLeftPadding = getPaddingLeft();
        savedRightPadding = getPaddingRight();
        savedStartPointX = trackData.getStartPointX();
        savedStartTime = trackData.startTime;
        int[] location = new int[2];
        this.getLocationInWindow(location);
        screenX = location[0];
        LogManager.getTaggedLogger("jdoe_drag").debug("refreshPadding->" + savedLeftPadding + ", " + savedRightPadding + ", " + savedStartPointX + ", " + savedStartTime + ", " + screenX);
    }



    public SubtitleTextEffectConfig getData() {
        return trackData;
    }

    public void setSubtitleTrackItemData(SubtitleTextEffectConfig trackData) {
        if (PatchProxy.applyVoidOneRefs(trackData, this, SubtitleItemView.class, "1")) {
            return;
        }
        this.trackData = trackData;
        updatePaint();
    }

    public void setOverlapTipsState(boolean overlapState) {
        this.overlapTipsState = overlapState;
    }


    public final float secondsToPx(double seconds) {
        return (float) (seconds * VideoFrameTrack.THUMB_WIDTH);
    }


    public final long getCurrentStartTime() {
        return trackData.startTime;
    }




    public int getShowWidth() {
        Object apply = PatchProxy.apply(null, this, SubtitleItemView.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Based on getDuration, while onMeasure and getContentWidth use getOriginalDuration, so
        // the two widths can differ.
        return (int) (trackData.getDuration() / 1000.0F * VideoFrameTrack.THUMB_WIDTH);
    }


    /**
     * Half of THUMB_WIDTH, which at THUMB_WIDTH px per second is 500 ms of clip.
     */
    public static final float MIN_CLIP_WIDTH = VideoFrameTrack.THUMB_WIDTH / 2.0F; // 最小裁剪宽度的阈值

    public final float getCurrentStartPointX() {
        Object apply = PatchProxy.apply(null, this, SubtitleItemView.class, "31");
        return apply != PatchProxyResult.class ? ((Number) apply).floatValue() : trackData.getStartPointX();
    }

    public void onTrackDraw(@NotNull Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, SubtitleItemView.class, "32")) {
            return;
        }
        // Handles are drawn only when a caller passes a canvas here; onDraw draws just the bar and
        // its text.
        trackEditHelper.draw(canvas);
    }


    public final float getContentWidth() {
        Object apply = PatchProxy.apply(null, this, SubtitleItemView.class, "30");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        // Same formula as onMeasure's content part, including the half-thumb fallback without
        // data, so padding sums match the measured width.
        if (trackData != null) {
            return trackData.getOriginalDuration() / 1000.0F * VideoFrameTrack.THUMB_WIDTH;
        } else {
            return VideoFrameTrack.THUMB_WIDTH / 2;
        }
    }

    public final float findRightSeparation(float rightWidth, float dx) {
        if (PatchProxy.isSupport(SubtitleItemView.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Float.valueOf(rightWidth), Float.valueOf(dx), this, SubtitleItemView.class, "20");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).floatValue();
            }
        }

        if (textTrackEditListener != null) {
            List<Double> separList = textTrackEditListener.getSeparationTime();
            if (separList != null && !separList.isEmpty()) {
                // rightWidth is a bar length, so the right end's x is the saved start plus that
                // length; a match is returned as a length from the saved start, the unit
                // resizeRightEdge compares with currentLength.
                float startPx = savedStartPointX;
                float width = startPx + rightWidth;
                for (Double seconds : separList) {
                    float separPx = secondsToPx(seconds);
                    if (width > separPx && width <= separPx + edgeThreshold && dx < 0) {
                        return separPx - savedStartPointX;
                    } else if (width < separPx && width >= separPx - edgeThreshold && dx > 0) {
                        return separPx - savedStartPointX;
                    }
                }
            }
        }
        return -1;
    }


    public interface OnSelectChangeListener {
        void onSelectChanged(SubtitleItemView view, boolean isSelected);
    }

    /**
     * disX is the revertDistance from shouldAutoDrag for a manual move and the step in pixels for
     * an auto-scroll tick; getSeparationTime returns seconds, converted through secondsToPx.
     */
    public interface OnTextTrackEditListener {
        /**
         * 字幕被拖拽修改的 编辑结束
         */
        void onTrackEditComplete(SubtitleTextEffectConfig data);


        /**
         * 字幕被拖拽修改的 编辑中
         */
        void onTrackEditChange(SubtitleTextEffectConfig data, float disX);

        /**
         * 字幕被拖拽修改的 编辑开始
         */
        void onTrackEditBegin(SubtitleTextEffectConfig data);

        /**
         * 获取所有切分点
         */
        List<Double> getSeparationTime();
    }

    /**
     * Logs at error level when the garbage collector finalizes the view, after the superclass
     * finalizer has run.
     */
    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.applyVoid(null, this, SubtitleItemView.class, "33")) {
            return;
        }
        super.finalize();
        LogManager.getTaggedLogger("Jordan").error(this + " finalize() ");
    }


}
