/*
 * Shows a stack of stickers from a LayerManager over the layout's child views and lets the user
 * select, drag, pinch-zoom, rotate, flip and remove them. dispatchDraw draws the children first
 * and then the stickers, either by Level or in list order. The selected sticker also gets a dashed
 * border and icons placed at its mapped corner points. A touch flows from onInterceptTouchEvent,
 * which claims a gesture whose down hits an icon or sticker, to onTouchEvent, which dispatches to
 * handleActionDown, handleActionMove and handleActionUp. Down captures initialMatrix, midPoint,
 * oldDistance, oldRotation and downX/downY, which every later move reads, so down must come before
 * move. A main-looper Handler advances GIF frames and repaints.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.velbeno.utility.DensityUtil;

import app.util8.MatrixUtils;
import com.kwai.common.util.CollectionUtils;
import com.kwai.module.component.logbridge.Logger;
import com.xiaopo.flying.sticker.eventaction.CopyIconEvent;
import com.xiaopo.flying.sticker.eventaction.DeleteIconEvent;
import com.xiaopo.flying.sticker.eventaction.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.eventaction.ZoomIconEvent;
import com.xiaopo.flying.sticker.layer.LayerManager;
import com.xiaopo.flying.sticker.layer.Level;
import com.xiaopo.flying.sticker.recycler.StickerRecycler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Implements StickerViewDelegate so that stickers drawn through drawWithLayers can call back into
 * drawStickerWithBorder while they draw.
 */
public class StickerView extends RelativeLayout implements StickerViewDelegate {

    private static final String TAG = "StickerView";
    /**
     * Read from attributes and true by default. When set, a sticker touched down on is moved to
     * the end of the list, so it draws last and is hit-tested first.
     */
    private final boolean bringFrontOnTouch;
    /**
     * Scaled system touch slop in pixels. An up that stays within it on both axes during a
     * drag-mode touch counts as a click.
     */
    private final int touchSlop;
    /**
     * Multiplies a sticker's initial scale to give the largest scale that pinch zoom accepts. With
     * an initial scale of 0.5 the ceiling is 3.0.
     */
    protected float maxScaleFactor = 6f;
    /**
     * Multiplies the initial scale to give the smallest scale allowed. With an initial scale of
     * 0.5 the floor is 0.2.
     */
    protected float minScaleFactor = 0.4f;
    /**
     * Pixels of the sticker's half-width or half-height that moveStickerWithinBounds keeps inside
     * constrainedRect on each side.
     */
    private final int iconBoundDp = DensityUtil.dpToPx(getContext(), 24f);
    /**
     * Distance in pixels within which a dragged sticker's center snaps to the center of
     * constrainedRect on that axis and an assist line is reported.
     */
    private final int assistLineThreshold = DensityUtil.dpToPx(getContext(), 8f);
    private boolean locked;
    private boolean constrainDrag;
    /**
     * Applied only for the length of dispatchDraw, so that children and stickers are drawn with
     * anti-aliasing and bitmap filtering.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Filters which stickers can be hit or picked by findTopVisibleSticker (see matchesShowType).
     * Drawing does not check it.
     */
    private int showStickerType = 1;
    /**
     * Together with editable, decides whether the border is drawn. isEditable treats either flag
     * as enough.
     */
    private boolean showBorder;
    private boolean editable;
    /**
     * Default icon set, used whenever the current sticker has no icons of its own.
     */
    private final List<StickerIcon> icons = new ArrayList<>(8);
    private final Paint borderPaint = new Paint();
    private OnStickerBorderListener borderListener;
    private final RectF viewRect = new RectF();
    /**
     * Scratch matrix used only by fitStickerToView.
     */
    private final Matrix transformMatrix = new Matrix();
    /**
     * Snapshot of the current sticker's matrix at the start of a gesture. Each move rebuilds the
     * target from this snapshot plus the total change, instead of adding up per-event changes.
     */
    private final Matrix initialMatrix = new Matrix();
    /**
     * Working copy of the target transform, written into the sticker with setMatrix.
     */
    private final Matrix tempMatrix = new Matrix();
    /**
     * Change since the previous event only, passed to applyDeltaMatrix next to each setMatrix
     * call.
     */
    private final Matrix deltaMatrix = new Matrix();
    /**
     * Reused buffer of four corner points as x,y pairs. It avoids an allocation on every frame in
     * drawCurrentBorder.
     */
    private final float[] stickerPoints = new float[8];
    private final float[] tempPoints = new float[8];
    private final float[] midPointArray = new float[2];
    private final PointF currentCenterPoint = new PointF();
    private final float[] touchPointArray = new float[2];
    /**
     * Pivot for zoom and rotation. getStickerCenter, getMidPoint and getCurrentMidPoint all write
     * into this same instance and return it, so a caller holding the result sees later changes.
     */
    private PointF midPoint = new PointF();
    /**
     * Baseline distance for scale ratios, from the two-finger pointer down or from the sticker
     * center to the finger at down.
     */
    private float oldDistance = 0f;
    /**
     * Baseline angle in degrees, paired with oldDistance.
     */
    private float oldRotation = 0f;
    /**
     * 0 is idle, 1 is drag, 2 is two-finger zoom, 3 is icon interaction and 4 is a click. Mode 4
     * is set and then cleared within handleActionUp.
     */
    private int touchMode = 0;
    /**
     * When true, removeCurrentSticker selects the topmost visible sticker that remains.
     */
    private boolean needFocusPreSticker = true;
    private List<OnStickerOperationListener> operationListeners = new ArrayList<>();
    private Sticker currentSticker;
    /**
     * Lets the border lines be drawn when only editable is set. drawCurrentBorder still needs
     * showBorder or editable to draw anything at all.
     */
    private boolean borderAlwaysShow = false;
    /**
     * 是否可以操作图层外
     */
    private boolean canTouchOutsideArea;
    /**
     * Set by findStickerAt: true when a non-exact search missed and fell back to the current
     * sticker, false on a real hit.
     */
    private boolean touchedOutside;

    /**
     * Uptime of the previous up event. Every up updates it, drags included.
     */
    private long lastTouchTime = 0;
    /**
     * Window in milliseconds within which a second click is reported as a double tap.
     */
    private int minClickDelayTime = 200;
    /**
     * Divisor for the fit ratio applied when a sticker is added. It keeps the last valid mode (2
     * or 4).
     */
    private int bitmapScaleMode = 2;

    /**
     * When null, moveStickerWithinBounds keeps the sticker center inside the view itself.
     */
    private Rect constrainedRect;
    private boolean showIconsFlag = true;

    /**
     * True while a second finger is or was down in the current gesture. It hides the border and
     * icons and skips reselection on up.
     */
    private boolean inEditState = false;
    // 0: idle, 1: zoom started, 2: dragging or zooming, 3: zoom finished
    private int editState = 0;
    /**
     * When set, icons go transparent during a drag and come back on up or cancel.
     */
    private boolean iconsGoneWhenDrag;
    /**
     * Picks between drawing by Level through the layer manager and drawing in plain list order. It
     * can only change while no sticker exists.
     */
    private boolean drawWithLayer = false;
    /**
     * Owns the sticker list that every add, remove, hit test and draw here works on.
     */
    private LayerManager layerManager = new LayerManager();

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes and configures the border paint: a 1dp stroke and a dash of 5dp
     * on and 5dp off with phase 1. It then installs the default icons. The finally block recycles
     * the TypedArray even if reading an attribute throws.
     */
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.f);
            editable = a.getBoolean(R.styleable.f_stickerEditable, false);
            showBorder = a.getBoolean(R.styleable.f_stickerShowBorder, false);
            bringFrontOnTouch = a.getBoolean(R.styleable.f_stickerBringToFront, true);

            borderPaint.setStrokeWidth(dpToPx(context, 1f));
            borderPaint.setPathEffect(
                    new DashPathEffect(
                            new float[]{
                                    dpToPx(context, 5f),
                                    dpToPx(context, 5f),
                                    dpToPx(context, 5f),
                                    dpToPx(context, 5f)},
                            1));
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(a.getColor(R.styleable.f_stickerBorderColor,
                    Color.parseColor("#FFA8E8")));
            // Called after setColor, so the alpha attribute (128 by default) replaces the alpha of
            // the chosen color.
            borderPaint.setAlpha(a.getInteger(R.styleable.f_stickerBorderAlpha, 128));
            if (a.getBoolean(R.styleable.f_stickerBorderShadow, false)) {
                borderPaint.setShadowLayer(2, 0, 0, Color.parseColor("#4D000000"));
            }

            configDefaultIcons();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    public LayerManager getLayerManager() {
        return layerManager;
    }

    /**
     * Throws IllegalStateException once any sticker is present, because existing stickers were
     * placed for the other drawing mode.
     */
    public void setDrawWithLayer(boolean drawWithLayer) {
        if (getStickerCount() != 0) {
            throw new IllegalStateException("Cannot change layer after add content");
        }
        this.drawWithLayer = drawWithLayer;
    }

    public boolean isDrawWithLayer() {
        return drawWithLayer;
    }

    private boolean isEditable() {
        return editable || showBorder;
    }

    /**
     * Sets both editable and showBorder, so both the border and the icons appear. Touch-down on a
     * sticker, adding a sticker and removeCurrentSticker all call it.
     */
    public void setEditAble(boolean editAble) {
        this.editable = editAble;
        this.showBorder = editAble;
        invalidate();
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        this.maxScaleFactor = maxScaleFactor;
    }

    public void setMinScaleFactor(float minScaleFactor) {
        this.minScaleFactor = minScaleFactor;
    }

    /**
     * Changes only the current sticker's own icon list. hideIcons and showIcons handle the default
     * list afterwards.
     */
    private void setIconsAlpha(boolean show) {
        if (currentSticker != null && !currentSticker.getIcons().isEmpty()) {
            List<StickerIcon> iconList = currentSticker.getIcons();
            for (StickerIcon icon : iconList) {
                if (icon != null) {
                    icon.setAlpha(show ? 255 : 0);
                }
            }
        }
    }

    public void setIconsGoneWhenDrag(boolean isIconsGone) {
        this.iconsGoneWhenDrag = isIconsGone;
    }

    /**
     * Hides icons by alpha only. findTouchedIcon does not check alpha, so hidden icons can still
     * be hit. It invalidates only when the default list is non-empty.
     */
    public void hideIcons() {
        setIconsAlpha(false);
        if (icons != null && !icons.isEmpty()) {
            for (StickerIcon icon : icons) {
                if (icon != null) {
                    icon.setAlpha(0);
                }
            }
            invalidate();
        }
    }

    /**
     * Counterpart of hideIcons. It restores full alpha on the current sticker's icons and on the
     * default icons.
     */
    public void showIcons() {
        setIconsAlpha(true);
        if (icons != null && !icons.isEmpty()) {
            for (StickerIcon icon : icons) {
                if (icon != null) {
                    icon.setAlpha(255);
                }
            }
            invalidate();
        }
    }

    /**
     * 配置作用到图层的默认操作icon
     */
    public void configDefaultIcons() {
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.a), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.d), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        StickerIcon flipHIcon = new StickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.c), 2);
        flipHIcon.setIconEvent(new FlipHorizontallyEvent());

        StickerIcon copyIcon = new StickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.b), 1);
        copyIcon.setIconEvent(new CopyIconEvent(4));

        icons.clear();
        icons.add(deleteIcon);
        icons.add(zoomIcon);
        icons.add(flipHIcon);
        icons.add(copyIcon);
    }

    /**
     * Records the layout bounds in viewRect only when they have changed.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            viewRect.left = (float) l;
            viewRect.top = (float) t;
            viewRect.right = (float) r;
            viewRect.bottom = (float) b;
        }
    }

    /**
     * Swaps in the anti-alias filter, draws the child views, then draws the stickers on top of
     * them, and restores the canvas's previous filter afterwards.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        DrawFilter oldFilter = canvas.getDrawFilter();
        canvas.setDrawFilter(drawFilter);
        super.dispatchDraw(canvas);
        drawContent(canvas);
        canvas.setDrawFilter(oldFilter);
    }

    /**
     * Routes to Level-ordered drawing or to plain list order, depending on drawWithLayer.
     */
    public void drawContent(Canvas canvas) {
        if (isDrawWithLayer()) {
            drawWithLayers(canvas);
            return;
        }
        drawStickerList(canvas);
    }

    public void setOnStickerBorderListener(OnStickerBorderListener l) {
        borderListener = l;
    }

    @Override
    public boolean drawStickerWithBorder(Canvas canvas, Sticker bitmapSticker) {
        if (currentSticker == bitmapSticker && bitmapSticker != null) {
            if (borderListener != null) {
                borderListener.onDrawBorderBefore(canvas, bitmapSticker);
            }

            drawCurrentBorder(canvas);

            if (borderListener != null) {
                borderListener.onDrawBorderAfter(canvas, bitmapSticker);
            }
            return true;
        }
        return false;
    }

    /**
     * 按图层顺序绘制所有贴纸
     *
     * @param canvas 目标画布
     */
    protected void drawWithLayers(Canvas canvas) {
        for (Level level : Level.values()) {
            List<Sticker> stickerList = layerManager.getStickersByLevel(level);
            if (!CollectionUtils.isNotEmpty(stickerList)) {
                continue;
            }

            for (Sticker sticker : stickerList) {
                if (sticker == null) {
                    continue;
                }
                if (sticker instanceof GifSticker) {
                    GifSticker gifSticker = (GifSticker) sticker;
                    gifSticker.drawFrame(gifSticker.getCurrentFrame(), canvas);
                } else {
                    sticker.setDelegate(this);
                    sticker.drawWithDelegate(canvas);
                    sticker.setDelegate((StickerViewDelegate) null);
                }
            }
        }
    }

    /**
     * Index 0 is drawn first and so lies at the bottom. Each sticker's border is drawn right after
     * it, so stickers later in the list cover the current sticker's border.
     */
    protected void drawStickerList(Canvas canvas) {
        List<Sticker> stickerList = getStickerListInner();
        for (int i = 0; i < stickerList.size(); i++) {
            Sticker stickerItem = stickerList.get(i);
            if (stickerItem != null) {
                if (stickerItem instanceof GifSticker) {
                    ((GifSticker) stickerItem).drawFrame(
                            ((GifSticker) stickerItem).getCurrentFrame(), canvas);
                } else {
                    stickerItem.draw(canvas);
                }
                drawStickerWithBorder(canvas, stickerItem);
            }
        }
    }

    public void setBorderAlwaysShow(boolean showBorder) {
        this.borderAlwaysShow = showBorder;
    }

    /**
     * Draws only for a current sticker, outside two-finger editing, and when showBorder or
     * editable is set. Corners come from fillStickerPoints as (x1,y1),(x2,y2) on one edge and
     * (x3,y3),(x4,y4) on the opposite one. Lines run 1-2, 1-3, 2-4 and 4-3. The 1-2 and 4-3 lines
     * extend by half the stroke width so the corners close.
     */
    private void drawCurrentBorder(Canvas canvas) {
        if (currentSticker != null && !inEditState && (showBorder || editable)) {

            // 得到当前贴纸的4个角标点
            fillStickerPoints(currentSticker, stickerPoints);

            float x1 = stickerPoints[0];
            float y1 = stickerPoints[1];
            float x2 = stickerPoints[2];
            float y2 = stickerPoints[3];
            float x3 = stickerPoints[4];
            float y3 = stickerPoints[5];
            float x4 = stickerPoints[6];
            float y4 = stickerPoints[7];

            float borderWidth = borderPaint.getStrokeWidth() / 2;

            if (showBorder || borderAlwaysShow) {
                // 贴纸四个边有边框
                canvas.drawLine(x1 - borderWidth, y1, x2 + borderWidth, y2, borderPaint);
                canvas.drawLine(x1, y1, x3, y3, borderPaint);
                canvas.drawLine(x2, y2, x4, y4, borderPaint);
                canvas.drawLine(x4 + borderWidth, y4, x3 - borderWidth, y3, borderPaint);
            }
            // Without editable, only the border lines are drawn and no icons are placed or drawn.
            if (!editable) {
                return;
            }

            // Direction in degrees of the edge from corner 3 to corner 4. For an unrotated sticker
            // with y3 equal to y4 and x4 greater than x3 this is 0. Icons are rotated by this
            // angle.
            float rotation = angleBetween(x4, y4, x3, y3);
            double Radians = Math.toRadians((double) rotation);
            double radians = Math.toRadians((double) rotation) / 3.141592653589793D;
            Logger.d("StickerView", "drawStickers --> calculateRotation=" + rotation + ";Radians=" + radians);
            float tan1 = (float) Math.tan(Radians);

            Logger.d("StickerView", "drawStickers --> tan1=" + tan1);
            // Edge midpoints for icon positions 4 to 7: edge 3-4, edge 1-2, edge 1-3 and edge 2-4.
            // The tangent of the rotation is used when an edge is not axis-aligned.
            float secondCenterX = x3 - ((x3 - x4) / 2);
            float secondCenterY = y3 != y4 ? y3 + (x4 - x3) * tan1 / 2f : y3;
            float firstCenterX = x1 + ((x2 - x1) / 2);
            float firstCenterY = y1 == y2 ? y1 : ((firstCenterX - x1) * tan1) + y1;
            float fourthCenterX = x3 + ((x1 - x3) / 2);
            float fourthCenterY = y3 - ((y3 - y1) / 2);
            if (x1 != x3) {
                fourthCenterY = y3 - ((float) Math
                        .tan(Math.toRadians(90f - rotation))) * (x1 - x3) / 2f;
            }
            float thirdCenterX = x4 + ((x2 - x4) / 2);
            float thirdCenterY = y4 - ((y4 - y2) / 2);
            if (x2 != x4) {
                thirdCenterX = x4 + (float) Math.tan(Math.toRadians((double) rotation)) * (y4 - y2) / 2f;
            }


            // Positions 0 to 3 are corners and 4 to 7 are edge midpoints. Other positions keep
            // their previous location but are still drawn.
            List<StickerIcon> iconList = getIcons();
            for (int i = 0; i < iconList.size(); i++) {
                StickerIcon icon = iconList.get(i);
                if (!(hideFlipIcon && icon.getIconEvent() instanceof FlipHorizontallyEvent)) {
                    switch (icon.getPosition()) {
                        case 0:
                            configureIcon(icon, x1, y1, rotation);
                            break;

                        case 1:
                            configureIcon(icon, x2, y2, rotation);
                            break;

                        case 2:
                            configureIcon(icon, x3, y3, rotation);
                            break;

                        case 3:
                            configureIcon(icon, x4, y4, rotation);
                            break;

                        case 4:
                            configureIcon(icon, secondCenterX, secondCenterY, rotation);
                            break;

                        case 5:
                            configureIcon(icon, firstCenterX, firstCenterY, rotation);
                            break;

                        case 6:
                            configureIcon(icon, fourthCenterX, fourthCenterY, rotation);
                            break;

                        case 7:
                            configureIcon(icon, thirdCenterX, thirdCenterY, rotation);
                            break;

                        default:
                            break;
                    }

                    // The position-2 icon is still placed, and so can still be hit, but it is not
                    // drawn for material stickers.
                    if (currentSticker == null || !currentSticker.isMaterial() || icon.getPosition() != 2) {
                        icon.draw(canvas, borderPaint);
                    }
                }
            }
        }
    }

    /**
     * Rotates the icon about its own center, then translates it so that center lands on (x,y). A
     * 48px icon placed at (100,200) ends up with its top-left at (76,176).
     */
    protected void configureIcon(StickerIcon icon, float x, float y, float rotation) {
        icon.setX(x);
        icon.setY(y);
        icon.getMatrix().reset();
        icon.getMatrix().postRotate(rotation, icon.getWidth() / 2, icon.getHeight() / 2);
        icon.getMatrix().postTranslate(x - (icon.getWidth() / 2),
                y - (icon.getHeight() / 2));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (locked) {
            return super.onInterceptTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                final boolean onceMoreHandle = findTouchedIcon() != null
                        || findStickerAt(true, downX, downY) != null;


                Logger.w("xxx", "onInterceptTouchEvent ACTION_DOWN --> onInterceptTouchEvent=" + onceMoreHandle);
                return onceMoreHandle;
            default:

                return super.onInterceptTouchEvent(event);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (locked || !isEnabled()) {
            return super.onTouchEvent(event);
        }

        int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Resets the multi-touch flag at the start of every gesture, so borders show
                // again.
                inEditState = false;
                Logger.w("xxx", "onTouchEvent ACTION_DOWN --> inEditState set false");
                if (!handleActionDown(event)) {
                    tappedSticker = false;
                    break;
                }

                // Editing is switched on only for a real hit. A fallback to the current sticker
                // after a miss leaves editing unchanged.
                if (!touchedOutside) {
                    setEditAble(true);
                    tappedSticker = true;
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger is ignored while an icon is driving the gesture.
                if (touchMode == 3) {
                    break;
                }
                inEditState = true;
                Logger.w("xxx", "onTouchEvent ACTION_POINTER_DOWN --> inEditState set true");
                oldDistance = getPointerDistance(event);
                oldRotation = getPointerRotation(event);
                midPoint = getMidPoint(event);
                // Two-finger zoom starts only if the first finger's down point is not on an icon.
                // If the second finger is inside the sticker, the pivot is the midpoint of the
                // fingers and rotation follows them. Otherwise the pivot is the sticker center and
                // rotation is off.
                if (currentSticker != null && findTouchedIcon() == null) {
                    touchMode = 2;
                    initialMatrix.set(currentSticker.getMatrix());

                    if (isPointInSticker(currentSticker, event.getX(1), event.getY(1))) {
                        rotateWithZoom = true;
                    } else {
                        rotateWithZoom = false;
                        midPoint = getStickerCenter(currentSticker);
                    }
                }

                // editState 1 makes isZooming true, so the later pointer-up reports zoom finished.
                if (currentSticker != null && currentSticker.isEditEnabled()) {
                    for (OnStickerOperationListener listener : operationListeners) {
                        listener.onStickerZoomDown(currentSticker);
                    }
                    editState = 1;
                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                handleActionMove(event);
                invalidate();
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Setting touchMode back to 0 means the finger that remains does not resume a
                // drag: handleActionMove ignores mode 0.
                if (isZooming()) {
                    if (currentSticker != null && currentSticker.isEditEnabled()) {
                        for (OnStickerOperationListener listener : operationListeners) {
                            listener.onStickerZoomFinished(currentSticker);
                        }
                    }
                    editState = 3;
                }
                touchMode = 0;
                break;
            }
            // Clears every gesture state and restores icons, without any listener callbacks.
            case MotionEvent.ACTION_CANCEL: {
                if (iconsGoneWhenDrag) {
                    showIcons();
                }
                touchMode = 0;
                editState = 0;
                inEditState = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                Logger.w("xxx", "onTouchUp --> inEditState=" + inEditState);
                // Taps without a second finger may change the selection on up. With
                // canTouchOutsideArea an exact search runs, so lifting over empty space selects
                // null.
                if (!inEditState) {
                    if (touchMode != 3) {
                        if (canTouchOutsideArea) {
                            setCurrentSticker(findStickerAt(true, event.getX(), event.getY()));
                        }
                        Logger.e("xxx", "handlingSticker" + currentSticker);
                    } else {
                        Logger.e("xxx", "---------- handlingSticker" + currentSticker);
                    }
                }
                handleActionUp(event);
                break;
            }
        }
        return true;
    }

    /**
     * Set on the second pointer down. It decides whether two-finger moves rotate as well as scale.
     */
    boolean rotateWithZoom = false;

    /**
     * Also true when editState is 1, which setZoomState can set from outside a touch.
     */
    private boolean isZooming() {
        return currentSticker != null && (touchMode == 2 || editState == 1);
    }

    /**
     * Takes baselines from the current sticker's mapped center to the finger, which one-finger
     * zoomAndRotateSticker compares against. An icon wins only if editing is on and a sticker is
     * current. Otherwise a non-exact search may keep the current sticker with touchedOutside set.
     * Returns false when neither an icon nor a sticker results.
     */
    protected boolean handleActionDown(MotionEvent event) {
        touchMode = 1;
        downX = event.getX();
        downY = event.getY();

        midPoint = getCurrentMidPoint();
        oldDistance = distanceBetween(midPoint.x, midPoint.y, downX, downY);
        oldRotation = angleBetween(midPoint.x, midPoint.y, downX, downY);
        activeIcon = findTouchedIcon();
        if (activeIcon != null && isEditable() && currentSticker != null) {
            touchMode = 3;
            activeIcon.onActionDown(this, event);
        } else {
            setCurrentSticker(findStickerUnderTouch());
        }

        if (currentSticker != null) {
            // Snapshot for the whole gesture. Every move is computed from it.
            initialMatrix.set(currentSticker.getMatrix());
        }

        if (currentSticker != null) {
            if (!touchedOutside) {
                if (bringFrontOnTouch) {
                    // Raising to the front and the touched-down callback happen only for a real
                    // hit, not for the fallback.
                    StickerUtils.bringToFront(getStickerListInner(), currentSticker, this);
                }

                for (OnStickerOperationListener listener : operationListeners) {
                    listener.onStickerTouchedDown(currentSticker);
                }
            }
        }

        // An outside down is reported only when no icon was hit.
        if (canTouchOutsideArea && touchedOutside && activeIcon == null) {
            for (OnStickerOperationListener listener : operationListeners) {
                listener.onStickerOutsideDown();
            }
        }

        if (activeIcon == null && currentSticker == null) {
            return false;
        }

        invalidate();

        return true;
    }

    /**
     * A click is mode 1 with movement under touchSlop on both axes. With slop 24, down at
     * (100,100) and up at (110,95) is a click. A double tap needs the previous up within
     * minClickDelayTime and fires even with no current sticker.
     */
    protected void handleActionUp(MotionEvent motionEvent) {
        long currentTime = SystemClock.uptimeMillis();

        if (iconsGoneWhenDrag) {
            showIcons();
        }

        // The icon gets its up only if it was driving the gesture and a sticker is still selected.
        if (touchMode == 3 && activeIcon != null && currentSticker != null) {
            activeIcon.onActionUp(this, motionEvent);
        }

        if (touchMode == 1 && Math.abs(motionEvent.getX() - downX) < touchSlop
                && Math.abs(motionEvent.getY() - downY) < touchSlop) {

            touchMode = 4;
            if (currentSticker != null && currentSticker.isEditEnabled()) {
                if (!this.touchedOutside) {
                    for (OnStickerOperationListener listener : operationListeners) {

                        listener.onStickerClicked(currentSticker);
                    }

                    for (OnStickerOperationListener listener : operationListeners) {
                        listener.onStickerSelected(currentSticker);
                    }
                }
            } else {
                for (OnStickerOperationListener listener : operationListeners) {
                    listener.onStickerUnSelected();
                }
            }

            if (currentTime - lastTouchTime < minClickDelayTime) {
                for (OnStickerOperationListener listener : operationListeners) {
                    listener.onStickerDoubleTapped(currentSticker);
                }
            }
        } else {
            if (currentSticker != null && currentSticker.isEditEnabled()) {
                for (OnStickerOperationListener listener : operationListeners) {
                    listener.onStickerTouchedUp(currentSticker, motionEvent);
                }
            }

            if (canTouchOutsideArea && touchedOutside) {
                for (OnStickerOperationListener listener : operationListeners) {
                    listener.onStickerOutsideUp();
                }
            }

            // Drag finished is reported only for mode 1, meaning a single finger that moved past
            // the slop.
            if (touchMode == 1 && currentSticker != null && currentSticker.isEditEnabled()) {
                for (OnStickerOperationListener listener : operationListeners) {

                    listener.onStickerDragFinished(currentSticker);
                }

            }
        }

        // Reset on every up, so a later move without a down does nothing.
        touchMode = 0;
        lastTouchTime = currentTime;
    }

    /**
     * Applies the move for the current touchMode. Drag and zoom write a full target with setMatrix
     * and also pass only the change since the last event to applyDeltaMatrix.
     */
    protected void handleActionMove(MotionEvent event) {

        switch (touchMode) {

            case 0:
                break;

            case 1: {
                if (currentSticker != null && currentSticker.isEditEnabled()) {
                    Logger.i(TAG, "DRAG getCurrentScale -> " + currentSticker.getCurrentScale());

                    // Drag: the target is initialMatrix shifted by the total finger offset since
                    // down. The change is target minus the translation before this event. With a
                    // snapshot at 50, a total offset of 30 and the previous position at 70, the
                    // target is 80 and the change is 10.
                    float currentTranslateX = MatrixUtils.getTranslateX(currentSticker.getMatrix());
                    float currentTranslateY = MatrixUtils.getTranslateY(currentSticker.getMatrix());

                    tempMatrix.set(initialMatrix);
                    tempMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    float targetTranslateX = MatrixUtils.getTranslateX(tempMatrix);
                    float targetTranslateY = MatrixUtils.getTranslateY(tempMatrix);

                    currentSticker.setMatrix(tempMatrix,
                            "DRAG");

                    deltaMatrix.reset();
                    deltaMatrix.postTranslate(targetTranslateX - currentTranslateX,
                            targetTranslateY - currentTranslateY);
                    currentSticker.applyDeltaMatrix(deltaMatrix);

                    Logger.i(TAG, "DRAG curTranslateX -> " + currentTranslateX + ", curTranslateY ->" + currentTranslateY + ", targetTranslateX ->" + targetTranslateX
                            + ", targetTranslateY ->" + targetTranslateY);

                    midPoint = getStickerCenter(currentSticker);

                    Logger.i(TAG, "DRAG midPoint -> " + midPoint);

                    // Constraining runs after the raw move, so snapping and bounds correct the
                    // position just set.
                    if (constrainDrag) {
                        moveStickerWithinBounds(currentSticker);
                    }
                    if (currentSticker != null) {

                        for (OnStickerOperationListener listener : operationListeners) {

                            listener.onStickerZoomChanged(currentSticker);
                        }

                        editState = 2;
                    }
                    if (iconsGoneWhenDrag) {
                        hideIcons();
                    }
                }

                break;
            }

            // scalePortion is the current spread divided by the spread at pointer down: 100 to 150
            // gives 1.5, applied to the snapshot around midPoint. Out of range, the sticker's
            // current scale is kept instead. A zero baseline gives an infinite or NaN portion,
            // which isScaleInRange rejects.
            case 2: {
                if (currentSticker != null && currentSticker.isEditEnabled()) {

                    Log.d("jdoe_sticker", "ZOOM_WITH_TWO_FINGER~~~~");
                    float newDistance = getPointerDistance(event);
                    float newRotation = getPointerRotation(event);

                    float scalePortion = newDistance / oldDistance;
                    tempMatrix.set(initialMatrix);
                    float originScale = MatrixUtils.getScale(currentSticker.getMatrix());


                    deltaMatrix.reset();
                    float targetScale;
                    if (isScaleInRange(currentSticker, scalePortion)) {
                        tempMatrix.postScale(scalePortion, scalePortion, midPoint.x, midPoint.y);
                        targetScale = MatrixUtils.getScale(tempMatrix);
                    } else {
                        targetScale = currentSticker.getCurrentScale();
                        float initialScale = getMatrixScale(initialMatrix);
                        tempMatrix.postScale(targetScale / initialScale, targetScale / initialScale, midPoint.x, midPoint.y);
                        targetScale = MatrixUtils.getScale(tempMatrix);
                    }

                    // Scales by target over the pre-event scale, so applyDeltaMatrix gets only
                    // this event's part of the change.
                    deltaMatrix.postScale(targetScale / originScale, targetScale / originScale, midPoint.x, midPoint.y);

                    // Rotation is the change in the angle of the line between the fingers since
                    // pointer down. The change reported is the difference between the matrix
                    // rotations after and before.
                    if (rotateWithZoom) {
                        float beforeRotation = MatrixUtils.getRotation(currentSticker.getMatrix());
                        float finalRotation = newRotation - oldRotation;
                        tempMatrix.postRotate(finalRotation, midPoint.x, midPoint.y);

                        float afterRotation = MatrixUtils.getRotation(tempMatrix);
                        deltaMatrix.postRotate(afterRotation - beforeRotation, midPoint.x, midPoint.y);
                    }


                    currentSticker.setMatrix(tempMatrix, "ZOOM_WITH_TWO_FINGER");
                    currentSticker.applyDeltaMatrix(deltaMatrix);

                    if (currentSticker != null) {
                        Log.d("jdoe_sticker", "=========");
                        for (OnStickerOperationListener listener : operationListeners) {
                            listener.onStickerZoomChanged(currentSticker);
                        }
                        editState = 2;
                    }
                }
                break;
            }

            // The icon's own event handles the move, for example the zoom icon.
            case 3: {
                if (currentSticker != null && activeIcon != null) {
                    activeIcon.onActionMove(this, event);
                }
                break;
            }
        }
    }


    /**
     * sqrt(MSCALE_X² + MSKEW_Y²) gives the uniform scale even when the matrix is rotated. A scale
     * of 2 rotated 90° has MSCALE_X 0 and MSKEW_Y 2, which gives 2.
     */
    public float getMatrixScale(Matrix matrix) {
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2) + Math
                .pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * Allocates a new 9-float array on every call.
     */
    public float getMatrixValue(Matrix matrix, int valueIndex) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[valueIndex];
    }

    /**
     * One-finger zoom and rotate of currentSticker, driven by the finger's distance and angle from
     * midPoint.
     */
    public void zoomAndRotateCurrent(MotionEvent event) {
        zoomAndRotateSticker(currentSticker, event);
    }

    /**
     * Checks the prospective scale, the snapshot scale times the portion, against initialScale
     * times the factors. With initial 0.5 and a snapshot of 1.0, a portion of 2.5 gives 2.5,
     * inside 0.2 to 3.0, so true. A portion of 3.5 gives false.
     */
    private boolean isScaleInRange(Sticker sticker, float scalePortion) {
        float oriScale = sticker.getInitialScale();

        float curScale = getMatrixScale(initialMatrix) * scalePortion;
        if (curScale <= oriScale * maxScaleFactor
                && curScale >= oriScale * minScaleFactor) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Compares the finger's distance and angle from midPoint with the baselines from
     * handleActionDown. It scales within range as in two-finger zoom, then rotates with snapping
     * to right angles. Listeners get onStickerZoomChanged on each call.
     */
    public void zoomAndRotateSticker(Sticker sticker, MotionEvent event) {
        if (sticker != null) {
            float newDistance = distanceBetween(midPoint.x, midPoint.y, event.getX(), event.getY());
            float newRotation = angleBetween(midPoint.x, midPoint.y, event.getX(), event.getY());

            float scalePortion = newDistance / oldDistance;
            tempMatrix.set(initialMatrix);

            deltaMatrix.reset();
            float currentScale = MatrixUtils.getScale(currentSticker.getMatrix());
            float targetScale;
            if (isScaleInRange(sticker, scalePortion)) {
                tempMatrix.postScale(scalePortion, scalePortion, midPoint.x, midPoint.y);
                targetScale = MatrixUtils.getScale(tempMatrix);
            } else {
                targetScale = sticker.getCurrentScale();
                float initialScale = getMatrixScale(initialMatrix);
                tempMatrix.postScale(targetScale / initialScale, targetScale / initialScale, midPoint.x, midPoint.y);
                targetScale = MatrixUtils.getScale(tempMatrix);
            }
            deltaMatrix.postScale(targetScale / currentScale, targetScale / currentScale, midPoint.x, midPoint.y);

            float beforeRotation = MatrixUtils.getRotation(currentSticker.getMatrix());
            float rotationAdded = newRotation - oldRotation;
            float rotationNow = MatrixUtils.getRotation(tempMatrix);

            Logger.i(TAG, "ZOOM rotate -> " + beforeRotation + ", lastRotate " + rotationNow + ", newRotate " + rotationAdded);


            // Snaps when the new total rotation, the snapshot's rotation plus the added angle, is
            // within 4° of a multiple of 90. A snapshot at 10° plus 78° gives 88°, a remainder of
            // -2, and a rotation of 80° that lands on 90°.
            float rotationInMatrix = rotationNow + rotationAdded;
            float remainder = remainderToRightAngle(rotationInMatrix);

            // 接近 90 度整数倍时吸附, 并在刚吸附时振动
            if (Math.abs(remainder) < 4f) {
                tempMatrix.postRotate(rotationAdded - remainder, midPoint.x, midPoint.y);
                // Vibrates only on entering the snap zone, when the rotation before this event was
                // 4° or more from a right angle.
                if (Math.abs(remainderToRightAngle(beforeRotation)) >= 4f) {
                    vibrate(getContext());
                }
            } else {
                tempMatrix.postRotate(rotationAdded, midPoint.x, midPoint.y);
            }

            float targetRotation = MatrixUtils.getRotation(tempMatrix);
            Logger.i(TAG, "ZOOM targetRotate -> " + targetRotation);

            // The sign is -1 when the sticker is flipped on either axis and 1 otherwise. It is
            // applied to the rotation change passed to applyDeltaMatrix.
            float flipOriginalRotationRemainder = !sticker.isFlippedHorizontally() && !sticker.isFlippedVertically() ? 1.0F : -1.0F;
            deltaMatrix.postRotate(flipOriginalRotationRemainder * (targetRotation - beforeRotation), midPoint.x, midPoint.y);

            currentSticker.setMatrix(tempMatrix,
                    "zoomAndRotateSticker");

            currentSticker.applyDeltaMatrix(deltaMatrix);
            for (OnStickerOperationListener listener : operationListeners) {
                listener.onStickerZoomChanged(currentSticker);
            }
        }
    }

    /**
     * First snaps the center to constrainedRect's center on any axis within assistLineThreshold
     * and reports the assist lines. Bound checks then override deltaX or deltaY. With a rect, at
     * least iconBoundDp of half the sticker stays inside each edge. Without one, the center stays
     * within the view.
     */
    protected void moveStickerWithinBounds(Sticker sticker) {
        int width = getWidth();
        int height = getHeight();
        sticker.getMappedCenterPoint(currentCenterPoint, midPointArray, touchPointArray);
        Logger.i(TAG, "DRAG currentCenterPoint -> " + currentCenterPoint);
        Logger.i(TAG, "DRAG constrainedRect -> " + constrainedRect);
        float deltaX = 0f;
        boolean showAssistLineX;
        if (constrainedRect != null
                && Math.abs(currentCenterPoint.x - constrainedRect.exactCenterX()) < assistLineThreshold) {
            showAssistLineX = true;
            deltaX = constrainedRect.exactCenterX() - currentCenterPoint.x;
        } else {
            showAssistLineX = false;
        }
        float deltaY = 0f;
        boolean showAssistLineY;
        if (constrainedRect != null
                && Math.abs(currentCenterPoint.y - constrainedRect.exactCenterY()) < assistLineThreshold) {
            showAssistLineY = true;
            deltaY = constrainedRect.exactCenterY() - currentCenterPoint.y;
        } else {
            showAssistLineY = false;
        }
        for (OnStickerOperationListener listener :
                operationListeners) {
            listener.onShowAssistLine(showAssistLineX, showAssistLineY);
        }

        Logger.i(TAG, "DRAG onShowAssistLine -> " + showAssistLineX + ", " + showAssistLineY + ", " + deltaX + ", " + deltaY);

        int stickerWidth = sticker.getWidth();
        int stickerHeight = sticker.getHeight();

        if (constrainedRect != null) {
            // With left 0, center x -50, width 200 and iconBoundDp 72, -50+100-72 = -22 is below
            // 0, so deltaX becomes 22.
            if (currentCenterPoint.x + ((float) (stickerWidth / 2)) - ((float) this.iconBoundDp) < this.constrainedRect.left) {
                deltaX = this.constrainedRect.left - (this.currentCenterPoint.x + ((float) (stickerWidth / 2)) - ((float) this.iconBoundDp));
            }

            if (this.currentCenterPoint.x - ((float) (stickerWidth / 2)) + ((float) this.iconBoundDp) > ((float) this.constrainedRect.right)) {
                deltaX = ((float) this.constrainedRect.right) - (this.currentCenterPoint.x - ((float) (stickerWidth / 2)) + ((float) this.iconBoundDp));
            }

            if (this.currentCenterPoint.y + ((float) (stickerHeight / 2)) - ((float) this.iconBoundDp) < ((float) this.constrainedRect.top)) {
                deltaY = constrainedRect.top - (currentCenterPoint.y + ((float)(stickerHeight / 2)) - ((float)iconBoundDp));
            }

            if (this.currentCenterPoint.y - ((float) (stickerHeight / 2)) + ((float) this.iconBoundDp) > ((float) this.constrainedRect.bottom)) {
                deltaY = ((float) this.constrainedRect.bottom) - (this.currentCenterPoint.y - ((float) (stickerHeight / 2)) + ((float) this.iconBoundDp));
            }
        } else {
            if (this.currentCenterPoint.x < 0.0F) {
                deltaX = -this.currentCenterPoint.x;
            }

            if (this.currentCenterPoint.x > ((float) width)) {
                deltaX = ((float) width) - this.currentCenterPoint.x;
            }

            if (this.currentCenterPoint.y < 0.0F) {
                deltaY = -this.currentCenterPoint.y;
            }

            if (this.currentCenterPoint.y > ((float) height)) {
                deltaY = ((float) height) - this.currentCenterPoint.y;
            }
        }

        Logger.i(TAG, "DRAG postTranslate -> " + deltaX + ", " + deltaY);

        // The correction goes onto the matrix directly and also, as a change, through
        // applyDeltaMatrix.
        sticker.getMatrix().postTranslate(deltaX, deltaY);
        deltaMatrix.reset();
        deltaMatrix.postTranslate(deltaX, deltaY);
        sticker.applyDeltaMatrix(deltaMatrix);
    }

    /**
     * Tests downX/downY, not the current event, against icon centers set during the last border
     * draw. The hit radius is twice the icon radius. The first match in list order wins.
     */
    protected StickerIcon findTouchedIcon() {
        for (StickerIcon icon : getIcons()) {
            float tx = icon.getX() - downX;
            float ty = icon.getY() - downY;

            double distanceInTap = Math.pow(icon.getIconRadius() + icon.getIconRadius(), 2.0);
            if ((tx * tx) + (ty * ty) <= distanceInTap) {
                return icon;
            }
        }
        return null;
    }

    /**
     * 是否能操作图层外Sticker
     */
    public void setCanTouchOutsideArea(boolean canTouchOutsideArea) {
        this.canTouchOutsideArea = canTouchOutsideArea;
    }

    /**
     * @param findExact true: 未命中时返回 null  false: 未命中时返回当前贴纸并标记为点击在外部
     */
    protected Sticker findStickerAt(boolean findExact, float x, float y) {
        List<Sticker> stickerList = getStickerListInner();
        for (int i = stickerList.size() - 1; i >= 0; i--) {
            if (!stickerList.get(i).isMirror()
                    && isPointInSticker(stickerList.get(i), x, y) && matchesShowType(stickerList.get(i))) {
                touchedOutside = false;
                return stickerList.get(i);
            }
        }

        if (!findExact) {
            touchedOutside = true;
            return currentSticker;
        }

        return null;
    }

    /**
     * Non-exact search at the down point, so a miss keeps the current sticker and marks the touch
     * as outside.
     */
    protected Sticker findStickerUnderTouch() {
        return findStickerAt(false, downX, downY);
    }

    /**
     * Returns null at once in text-only mode (type 0), even if text stickers exist. Otherwise it
     * returns the topmost non-mirror sticker matching the type.
     */
    protected Sticker findTopVisibleSticker() {

        if (this.showStickerType == 0) {
            return null;
        }
        List<Sticker> stickerList = getStickerListInner();
        if (stickerList == null || stickerList.isEmpty()) {
            return null;
        } else {
            for (int i = stickerList.size() - 1; i >= 0; i--) {
                if (!stickerList.get(i).isMirror()
                        && matchesShowType(stickerList.get(i))) {
                    return stickerList.get(i);
                }
            }

            return null;
        }
    }

    /**
     * Clears the selection, since the current sticker may no longer match the new type.
     */
    public void setShowStickerType(int showStickerType) {
        this.showStickerType = showStickerType;
        setCurrentSticker((Sticker) null);
        invalidate();
    }

    // 0: 只显示文字贴纸, 1: 全部, 2: 非文字贴纸
    private boolean matchesShowType(Sticker sticker) {
        boolean matches = true;

        switch (showStickerType) {
            case 0:
                if (!(sticker instanceof TextSticker)) {
                    matches = false;
                }
                break;

            case 1:
                break;

            case 2:
                if (sticker instanceof TextSticker) {
                    matches = false;
                }
                break;

            default:
                break;
        }

        return matches;
    }

    /**
     * Either the sticker's own contains test or the quad test is enough. touchPointArray is reused
     * as the query buffer.
     */
    protected boolean isPointInSticker(Sticker sticker, float x, float y) {
        touchPointArray[0] = x;
        touchPointArray[1] = y;
        return sticker.contains(touchPointArray)
                || isPointInStickerBounds(sticker, x, y);
    }

    /**
     * Maps the corners (0,0), (w,0), (w,h) and (0,h) through the affine part of the matrix, in
     * order around the quad, and tests the point against that quad. Perspective terms are ignored.
     */
    private boolean isPointInStickerBounds(Sticker sticker, float x, float y) {
        if (sticker == null) {
            return false;
        }
        Logger.w("StickerView", "isInSticker downX=" + x + "downY=" + y + " sticker width=" + sticker.getWidth() + " height=" + sticker.getHeight());
        float[] m = new float[9];
        sticker.getMatrix().getValues(m);
        float xZero = m[0] * 0 + m[1] * 0 + m[2];
        float yZero = m[3] * 0 + m[4] * 0 + m[5];
        float xWidth = m[0] * sticker.getWidth() + m[1] * 0 + m[2];
        float yWidth = m[3] * sticker.getWidth() + m[4] * 0 + m[5];
        float xHeight = m[0] * 0 + m[1] * sticker.getHeight() + m[2];
        float yHeight = m[3] * 0 + m[4] * sticker.getHeight() + m[5];
        float xHeightWidth = m[0] * sticker.getWidth() + m[1] * sticker.getHeight() + m[2];
        float yHeightWidth = m[3] * sticker.getWidth() + m[4] * sticker.getHeight() + m[5];
        float[] stickerPoints = new float[4];
        float[] stickerPointsYs = new float[4];
        stickerPoints[0] = xZero;
        stickerPoints[1] = xWidth;
        stickerPoints[2] = xHeightWidth;
        stickerPoints[3] = xHeight;
        stickerPointsYs[0] = yZero;
        stickerPointsYs[1] = yWidth;
        stickerPointsYs[2] = yHeightWidth;
        stickerPointsYs[3] = yHeight;
        return isPointInQuad(stickerPoints, stickerPointsYs, x, y);
    }

    public void setNeedFocusPreSticker(boolean mNeedFocusPreSticker) {
        this.needFocusPreSticker = mNeedFocusPreSticker;
    }

    // 点与四边形各边组成的三角形面积之和等于四边形面积时, 点在四边形内
    private boolean isPointInQuad(float[] pointsX, float[] pointsY, float x, float y) {
        double a = Math.hypot(pointsX[0] - pointsX[1], pointsY[0] - pointsY[1]);
        double b = Math.hypot(pointsX[1] - pointsX[2], pointsY[1] - pointsY[2]);
        double c = Math.hypot(pointsX[3] - pointsX[2], pointsY[3] - pointsY[2]);
        double d = Math.hypot(pointsX[0] - pointsX[3], pointsY[0] - pointsY[3]);
        double p = Math.hypot(x - pointsX[0], y - pointsY[0]);
        double q = Math.hypot(x - pointsX[1], y - pointsY[1]);
        double r = Math.hypot(x - pointsX[2], y - pointsY[2]);
        double s = Math.hypot(x - pointsX[3], y - pointsY[3]);

        double l1 = (a + p + q) / 2;
        double l2 = (b + q + r) / 2;
        double l3 = (c + r + s) / 2;
        double l4 = (d + s + p) / 2;

        double square = a * b;

        double triangleSquare = (Math
                .sqrt((l1 - a) * l1 * (l1 - p) * (l1 - q)) + Math
                .sqrt((l2 - b) * l2 * (l2 - q) * (l2 - r)) + Math
                .sqrt((l3 - c) * l3 * (l3 - r) * (l3 - s)) + Math
                .sqrt((l4 - d) * l4 * (l4 - s) * (l4 - p)));

        return Math.abs(square - triangleSquare) < 0.5;
    }


    /**
     * Subtracts half the current width and height from the last bound point. Corner (300,200) with
     * size 100×80 gives (250,160). The result is written into the shared midPoint, and a null
     * sticker returns it unchanged.
     */
    public PointF getStickerCenter(Sticker sticker) {
        if (sticker == null) {
            return midPoint;
        }
        float[] pointsArray = getStickerPoints(sticker);
        float x = pointsArray[6] - sticker.getCurrentWidth() / 2f;
        float y = pointsArray[7] - sticker.getCurrentHeight() / 2f;
        midPoint.set(x, y);
        return midPoint;
    }

    /**
     * Averages the first two pointers. With fewer pointers it falls back to (0,0).
     */
    protected PointF getMidPoint(MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            float x = (event.getX(0) + event.getX(1)) / 2f;
            float y = (event.getY(0) + event.getY(1)) / 2f;
            midPoint.set(x, y);
        } else {
            midPoint.set(0f, 0f);
        }
        return midPoint;
    }

    /**
     * Center of the current sticker mapped into view coordinates, or (0,0) when none is selected.
     */
    protected PointF getCurrentMidPoint() {
        if (currentSticker == null) {
            midPoint.set(0f, 0f);
            return midPoint;
        } else {
            currentSticker.getMappedCenterPoint(midPoint, midPointArray,
                    touchPointArray);
            return midPoint;
        }
    }

    protected float getPointerRotation(MotionEvent event) {
        return (event != null && event.getPointerCount() >= 2) ? angleBetween(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                : 0f;
    }

    /**
     * Degrees in (-180,180] of the direction from (px,py) to (lx,ly). (1,1) seen from (0,0) gives
     * 45.
     */
    protected float angleBetween(float lx, float ly, float px, float py) {
        return (float) Math.toDegrees(Math.atan2((double) (ly - py), (double) (lx - px)));
    }

    /**
     * Spread between the first two pointers, or 0 with fewer pointers. A 0 makes the next scale
     * ratio infinite.
     */
    protected float getPointerDistance(MotionEvent event) {
        return (event != null && event.getPointerCount() >= 2) ? distanceBetween(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                : 0f;
    }

    protected float distanceBetween(float aX, float aY, float bX, float bY) {
        double x = aX - bX;
        double y = aY - bY;
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * A size change refits every sticker, which discards any transform the user applied.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        List<Sticker> stickerList = getStickerListInner();
        for (int i = 0; i < stickerList.size(); i++) {
            Sticker sticker = stickerList.get(i);
            if (sticker != null) {
                fitStickerToView(sticker);
            }
        }
    }

    /**
     * Resets the matrix, centers the sticker, then scales about the view center by a quarter of
     * the fit ratio on the view's shorter side. A 1080×1920 view with a sticker 540 wide gives a
     * factor of 2 and a scale of 0.5.
     */
    protected void fitStickerToView(Sticker mSticker) {
        if (mSticker == null) {
            Logger.e(TAG, "transformSticker: the bitmapSticker is null or the bitmapSticker bitmap is null");
            return;
        }
        transformMatrix.reset();

        float width = (float) getWidth();
        float height = (float) getHeight();
        float stickerWidth = (float) mSticker.getWidth();
        float stickerHeight = (float) mSticker.getHeight();

        transformMatrix.postTranslate((width - stickerWidth) / 2f, (height - stickerHeight) / 2f);

        float scaleFactor = width < height ? width / stickerWidth : height / stickerHeight;
        transformMatrix.postScale(scaleFactor / 4f, scaleFactor / 4f, width / 2f, height / 2f);
        mSticker.getMatrix().reset();
        mSticker.setMatrix(transformMatrix, "transformSticker");
        invalidate();
    }

    public void flipCurrentSticker(int direction) {
        flipSticker(currentSticker, direction, false);
    }

    /**
     * @param direction 1: 水平翻转, 2: 垂直翻转, 可组合
     */
    public void flipSticker(Sticker sticker, int direction, boolean isJustFlip) {
        if (sticker != null) {
            sticker.getCenterPoint(midPoint);
            if ((direction & 1) > 0) {
                sticker.getMatrix().preScale(-1.0F, 1.0F,
                        midPoint.x, midPoint.y);
                sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
                sticker.setLastFlipHorizontally(true);
            }

            if ((direction & 2) > 0) {
                sticker.getMatrix().preScale(1.0F, -1.0F,
                        midPoint.x, midPoint.y);
                sticker.setFlippedVertically(!sticker.isFlippedVertically());
                sticker.setLastFlipHorizontally(false);
            }

            if (!isJustFlip) {
                for (OnStickerOperationListener listener : operationListeners) {
                    listener.onStickerFlipped(sticker);
                }
            }
            invalidate();
        }
    }

    public boolean removeSticker(Sticker sticker) {
        return removeStickerWithCallback(sticker, true);
    }

    /**
     * Returns false and does nothing else if the sticker is absent. Otherwise it removes the
     * sticker, releases its recycler resources, stops its GIF loop, calls StickerUtils, notifies
     * listeners if asked, and clears the selection if it was current.
     */
    public boolean removeStickerWithCallback(Sticker sticker, boolean needCallback) {
        List<Sticker> stickerList = getStickerListInner();

        if (stickerList.contains(sticker)) {
            stickerList.remove(sticker);

            releaseStickerResources(sticker);

            // 如果删除了所有的gif，则需要停止动画。
            stopAnimationIfNone(sticker);

            StickerUtils.onStickerRemoved(stickerList, sticker, this);
            if (needCallback) {
                for (OnStickerOperationListener listener : operationListeners) {
                    listener.onStickerDeleted(sticker);
                }
            }

            if (currentSticker == sticker) {
                setCurrentSticker(null);
            }
            invalidate();
            return true;

        } else {
            Logger.d("StickerView", "remove: the sticker is not in this StickerView");
            return false;
        }

    }

    /**
     * With needFocusPreSticker, the topmost visible sticker left is selected and announced, even
     * if the removal failed.
     */
    public boolean removeCurrentSticker() {
        boolean isSuccess = removeSticker(currentSticker);

        if (needFocusPreSticker) {
            Sticker nextSticker = findTopVisibleSticker();
            setCurrentSticker(nextSticker);
            if (nextSticker != null) {
                for (OnStickerOperationListener listener : operationListeners) {
                    listener.onStickerSelected(nextSticker);
                }

            } else {
                for (OnStickerOperationListener listener : operationListeners) {
                    listener.onStickerUnSelected();
                }
            }

            setEditAble(true);
        }
        return isSuccess;
    }

    private void releaseStickerResources(Sticker sticker) {
        StickerRecycler.getInstance().release(sticker.getId());
    }

    /**
     * Removes this GIF's pending frame message, matched by its object. If no GIF remains in the
     * list, it removes all frame messages.
     */
    private void stopAnimationIfNone(Sticker targetSticker) {
        if (!(targetSticker instanceof GifSticker)) {
            return;
        }

        handler.removeMessages(1, targetSticker);

        List<Sticker> stickerList = getStickerListInner();

        for (Sticker sticker : stickerList) {

            if (sticker instanceof GifSticker) {
                return;
            }

        }

        stopAnimation();


    }

    /**
     * Sends frame 0 at once. handleMessage then reschedules itself for each following frame.
     */
    private void startAnimation(GifSticker gifSticker) {
        Message msg = Message.obtain(handler);
        msg.what = 1;
        msg.arg1 = 0;
        msg.obj = gifSticker;
        gifSticker.setCurrentFrame(0);
        handler.sendMessage(msg);
    }

    public void stopAnimation() {
        handler.removeMessages(1);
    }

    /**
     * Clears the list through StickerUtils, then releases and deselects the current sticker. It
     * makes no deletion callbacks.
     */
    public void removeAllStickers() {
        List<Sticker> stickerList = getStickerListInner();
        StickerUtils.removeAll(stickerList, this);

        if (currentSticker != null) {
            currentSticker.release();
            setCurrentSticker(null);
        }

        invalidate();
    }

    public StickerView addStickerCentered(Sticker sticker) {
        return addStickerAt(sticker, 1, 2);
    }

    /**
     * @param scaleMode 2 或 4: 按适配视图比例的 1/scaleMode 缩放, 其他值沿用上次的值, 1: 不缩放
     */
    public StickerView addStickerAt(final Sticker sticker, final int position, final int scaleMode) {
        if (sticker.needRandomOffset() && getStickerCount() > 0) {
            if (random == null) {
                random = new Random(System.currentTimeMillis());
            }
            long offsetX = random.nextLong();
            offsetX = offsetX % 41;
            long offsetY = random.nextLong();
            offsetY = offsetY % 43;
            sticker.getMatrix().postTranslate((int) offsetX, (int) offsetY);
        }

        if (!ViewCompat.isLaidOut(StickerView.this)) {
            post(new Runnable() {
                @Override
                public void run() {
                    addStickerInternal(sticker, position, scaleMode);
                }
            });
        } else {
            addStickerInternal(sticker, position, scaleMode);
        }
        return this;
    }

    /**
     * Returns the layer manager's own list, so callers here and in StickerUtils change it in
     * place.
     */
    List<Sticker> getStickerListInner() {
        return layerManager.getStickers();
    }

    public List<Sticker> getMirrorStickers() {
        return layerManager.getMirrorStickers();
    }

    public boolean containsSticker(Sticker sticker) {
        return getStickerListInner().contains(sticker);
    }

    /**
     * 根据tag 找到Sticker
     *
     * @param stickerTag
     * @return
     */
    public Sticker findStickerByTag(String stickerTag) {
        List<Sticker> list = getStickerListInner();
        for (int i = 0; i < list.size(); i++) {
            Sticker sticker = list.get(i);
            String tag = sticker.tag;
            if (TextUtils.equals(stickerTag, tag)) {
                return sticker;
            }
        }
        return null;
    }

    private Random random;

    /**
     * Positions the sticker, then scales it about the view center by min(viewW/stickerW,
     * viewH/stickerH) divided by bitmapScaleMode. A 1080×1920 view and a 540×540 sticker give
     * ratios 2 and about 3.56, a minimum of 2, and with mode 2 a scale of 1.0. That becomes
     * initialScale, so zoom is bounded to 0.4 to 6. Position 32 or mode 1 skip scaling and leave
     * initialScale untouched.
     */
    protected void addStickerInternal(final Sticker sticker, final int position, final int scaleMode) {

        positionSticker(sticker, position);

        if (position != 32 && scaleMode != 1) {

            if (isValidScaleMode(scaleMode)) {
                bitmapScaleMode = scaleMode;
            }

            int stickerAbsoluteWidth = sticker.getWidth();
            int stickerAbsoluteHeight = sticker.getHeight();
            float screenWidth = (float) getWidth();
            float screenHeight = (float) getHeight();

            float scaleFactorWidth = (screenWidth) / stickerAbsoluteWidth;
            float scaleFactorHeight = (screenHeight) / stickerAbsoluteHeight;
            float overallRatio = scaleFactorWidth > scaleFactorHeight ? scaleFactorHeight
                    : scaleFactorWidth;
            sticker.getMatrix().postScale(overallRatio / bitmapScaleMode,
                    overallRatio / bitmapScaleMode, getWidth() / 2, getHeight() / 2);
            sticker.setInitialScale(overallRatio / bitmapScaleMode);
        }

        // Copies the current bound offsets at add time. Later setter calls do not reach stickers
        // already added.
        sticker.setHorizontalBoundOffset(horizontalBoundOffset);
        sticker.setVerticalBoundOffset(verticalBoundOffset);

        StickerUtils.addSticker(getStickerListInner(), sticker, this);

        if (shouldSelectAdded(sticker)) {
            setCurrentSticker(sticker);
        }

        for (OnStickerOperationListener listener : operationListeners) {
            listener.onStickerAdded(sticker);
        }

        if (sticker instanceof GifSticker) {
            startAnimation((GifSticker) sticker);
        }

        setEditAble(true);
    }

    /**
     * Mirror and material stickers are never auto-selected. Any other sticker follows its
     * isAutoSelect.
     */
    private boolean shouldSelectAdded(Sticker sticker) {
        boolean selectedMirror = sticker.isMirror();
        selectedMirror = selectedMirror ? selectedMirror : sticker.isMaterial();
        selectedMirror = selectedMirror ? false : sticker.isAutoSelect();
        return selectedMirror;
    }

    /**
     * @param position 32: 不移动; 2: 上方, 16: 下方, 4: 左侧, 8: 右侧, 其余居中
     */
    public void positionSticker(Sticker sticker, int position) {
        if (position == 32) {
            return;
        }

        float width = (float) getWidth();
        float height = (float) getHeight();
        float stickerAbsoluteWidth = width - (float) sticker.getWidth();
        float stickerAbsoluteHeight = height - (float) sticker.getHeight();
        float offsetX = stickerAbsoluteWidth / 2f;
        float offsetY = stickerAbsoluteHeight / 2f;


        if ((position & 2) > 0) {
            offsetY /= 2;
        } else if ((position & 16) > 0) {
            offsetY = stickerAbsoluteHeight * 0.75f;
        }

        if ((position & 4) > 0) {
            offsetX /= 2;
        } else if ((position & 8) > 0) {
            offsetX = stickerAbsoluteWidth * 0.75f;
        }
        sticker.getMatrix().postTranslate(offsetX, offsetY);
    }

    public float[] getStickerPoints(Sticker sticker) {
        float[] points = new float[8];
        fillStickerPoints(sticker, points);
        return points;
    }

    /**
     * A null sticker yields eight zeros. Otherwise the local bound points are mapped through the
     * sticker's matrix into dst.
     */
    public void fillStickerPoints(Sticker sticker, float[] dst) {
        if (sticker == null) {
            Arrays.fill(dst, 0F);
        } else {
            sticker.getBoundPoints(tempPoints);
            sticker.getMappedPoints(dst, tempPoints);
        }
    }

    public int getStickerCount() {
        return getStickerListInner().size();
    }

    /**
     * 获取非素材贴纸数量
     *
     * @return
     */
    public int getStickerNotInMaterialSize() {
        List<Sticker> stickerList = getStickerListInner();
        if (stickerList.isEmpty()) {
            return 0;
        } else {
            int size = 0;
            for (Sticker sticker : stickerList) {
                if (!sticker.isMirror() && !sticker.isMaterial()) {
                    size++;
                }
            }

            return size;
        }
    }

    /**
     * Locking clears the selection and reports it as unselected. While locked, touches go to the
     * RelativeLayout's default handling.
     */
    public StickerView setLocked(boolean isLocked) {
        locked = isLocked;
        if (isLocked) {
            setCurrentSticker(null);
            for (OnStickerOperationListener listener : operationListeners) {

                listener.onStickerUnSelected();
            }
        }
        invalidate();
        return this;
    }

    /**
     * Marks a zoom as started, so the next pointer up counts as zoom finished if a sticker is
     * current.
     */
    public void setZoomState() {
        editState = 1;
    }

    public int getMinClickDelayTime() {
        return this.minClickDelayTime;
    }

    /**
     * Stores the rect itself. Later changes to that Rect object affect the bounds used during
     * drag.
     */
    public StickerView setConstrainBounds(boolean isConstrain, Rect rect) {
        this.constrainDrag = isConstrain;
        this.constrainedRect = rect;
        postInvalidate();
        return this;
    }

    public StickerView addOperationListener(OnStickerOperationListener operationListener) {
        operationListeners.add(operationListener);
        return this;
    }

    public StickerView removeOperationListener(OnStickerOperationListener operationListener) {
        operationListeners.remove(operationListener);
        return this;
    }

    public List<OnStickerOperationListener> getOnStickerOperationListener() {
        return operationListeners;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Notifies listeners only when the reference changes. It does not invalidate, so callers that
     * need a redraw request it.
     */
    public void setCurrentSticker(Sticker sticker) {

        Sticker lastSticker = currentSticker;
        currentSticker = sticker;


        if (lastSticker != currentSticker) {
            for (OnStickerOperationListener listener : operationListeners) {

                listener.onSelectStickerChanged(lastSticker, sticker);
            }
        }
    }

    /**
     * Selects first, so a null sticker is passed on to bringToFront unchanged.
     */
    public void setCurrentStickerAndBringFront(Sticker sticker) {
        setCurrentSticker(sticker);
        StickerUtils.bringToFront(getStickerListInner(),
                currentSticker, this);
    }

    /**
     * Field initializers run after the RelativeLayout constructor, so getContext() is already
     * available here.
     */
    private int horizontalBoundOffset = StickerView.dpToPx(getContext(), 3f);
    private int verticalBoundOffset = StickerView.dpToPx(getContext(), 4f);

    private boolean hideFlipIcon;

    /**
     * Icons for hit-testing and drawing: the current sticker's own list if it has one, otherwise
     * the defaults.
     */
    public List<StickerIcon> getIcons() {
        if (currentSticker == null || currentSticker.getIcons().isEmpty()) {
            return icons;
        }
        return currentSticker.getIcons();
    }

    /**
     * Copies the given icons into the default list instead of keeping the caller's list.
     */
    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public int getHorizontalBoundOffset() {
        return this.horizontalBoundOffset;
    }

    public void setHorizontalBoundOffset(int horizontalBoundOffset) {
        this.horizontalBoundOffset = horizontalBoundOffset;
    }

    public int getVerticalBoundOffset() {
        return this.verticalBoundOffset;
    }

    public void setVerticalBoundOffset(int verticalBoundOffset) {
        this.verticalBoundOffset = verticalBoundOffset;
    }

    public interface OnStickerOperationListener extends
            OnStickerOutsideListener, OnStickerSelectedListener {

        void onShowAssistLine(boolean xLine, boolean yLine);

        void onStickerTouchedDown(Sticker sticker);

        /**
         * 必须实现 接口
         *
         * @param sticker 当前的Sticker
         */
        void onStickerTouchedUp(Sticker sticker);

        /**
         * 附带触摸事件的回调, 默认转发到 {@link #onStickerTouchedUp(Sticker)}
         *
         * @param moveEvent {@link MotionEvent}
         */
        default void onStickerTouchedUp(Sticker sticker, MotionEvent moveEvent) {
            onStickerTouchedUp(sticker);
        }

        void onStickerClicked(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomDown(Sticker sticker);

        default void onStickerZoomChanged(Sticker sticker) {
        }

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerAdded(Sticker sticker);
    }

    public interface OnStickerSelectedListener {
        void onSelectStickerChanged(Sticker lastSticker, Sticker newSticker);

        void onStickerSelected(Sticker sticker);

        void onStickerUnSelected();
    }

    public interface OnStickerOutsideListener {
        void onStickerOutsideDown();

        void onStickerOutsideUp();
    }

    public interface OnStickerBorderListener {
        void onDrawBorderBefore(Canvas canvas, Sticker sticker);

        void onDrawBorderAfter(Canvas canvas, Sticker sticker);
    }

    /**
     * Drops all pending frame messages, so GIF loops stop. Nothing in this class restarts them on
     * reattach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    /**
     * Pattern of 0ms delay then 50ms on, with -1 meaning no repeat. Any exception is caught and
     * printed, so the rotation in progress carries on.
     */
    private void vibrate(Context context) {
        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(new long[]{0, 50}, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否是允许的伸缩倍率
     */
    private boolean isValidScaleMode(int scaleMode) {
        // Only 2 and 4 update bitmapScaleMode. Other values keep the last one.
        return scaleMode == 4 || scaleMode == 2;
    }

    /**
     * Signed distance to the nearest multiple of 90°, in [-45,45]. 88 gives -2, -50 gives 40, and
     * 130 gives 40.
     */
    private float remainderToRightAngle(float rotation) {
        float remainder = rotation % 90;
        if (Math.abs(remainder) > 45f) {
            remainder -= Math.signum(remainder) * 90f;
        }
        return remainder;
    }

    /**
     * True when the last down hit a sticker or an icon directly.
     */
    boolean tappedSticker = false;

    // 在与图标交互的时候赋值
    private StickerIcon activeIcon;


    /**
     * Down coordinates of the first finger. Icon and fallback hit tests use them, and so does the
     * click test.
     */
    private float downX;
    private float downY;

    /**
     * Each message carries one GIF and its frame index in arg1. Handling repaints, advances the
     * index with wrap-around, stores it on the sticker, and sends the next message after the frame
     * duration. Every GIF keeps its own message chain.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    invalidate();
                    int index = msg.arg1;
                    GifSticker gifSticker = (GifSticker) msg.obj;
                    int frameCount = gifSticker.getFrameCount();
                    index++;
                    if (index >= frameCount) {
                        index = 0;
                    }
                    gifSticker.setCurrentFrame(index);
                    Message newMsg = Message.obtain(handler);
                    newMsg.what = 1;
                    newMsg.arg1 = index;
                    newMsg.obj = gifSticker;
                    handler.sendMessageDelayed(newMsg, gifSticker.getFrameDuration());
                    break;
            }

        }
    };

}
