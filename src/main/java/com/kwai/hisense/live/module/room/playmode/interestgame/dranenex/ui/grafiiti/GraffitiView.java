/*
 * Runs a shared graffiti canvas in two modes: when GraffitiModeEnum.isLocalMode(mode) is false,
 * finger moves are turned into Android Paths and into chunked point buffers; when it is true,
 * touches are ignored and strokes arrive as DrawPath batches. Touch input goes through touchDown,
 * touchMove and touchUp into currentPath and the chunk buffers. commitStroke then turns it into a
 * Stroke added to both strokes (the full history) and incStrokes (operations not yet handed out).
 * getIncPath and getWholePath flatten pixel chunks into coordinates divided by the view size,
 * while setWholePaths and setIncPath scale received fractions back to pixels through buildPath.
 * Every operation carries a seq number that updateHistory uses to replace, append, drop or undo
 * strokes.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.chat.components.utils.DisplayUtils;
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.model.DrawPath;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util6.AppContextHolder;
import ktv.room.logging.IxreNixLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;

/**
 * 涂鸦
 * 绘图均为相对比例进行
 */
public class GraffitiView extends View {

    /**
     * Colour for new local strokes. onDraw overwrites paint's colour for every stroke it draws, so
     * commitStroke and getIncPath read this field rather than paint.
     */
    public int paintColor; // 画笔颜色

    public int brushType = 1;// 画笔类型

    /**
     * Set only on ACTION_DOWN and compared in touchUp to detect a tap that never moved.
     */
    public float downX; // 手指按下的x, y坐标
    public float downY;
    /**
     * Last accepted point. touchMove advances it only after the tolerance is passed, and it is the
     * quad control point of the next segment.
     */
    public float lastX; // 上次移动的x,y坐标
    public float lastY;

    public Paint paint; // 绘画画笔
    public Paint eraserPaint; // 橡皮擦画笔
    public Paint clearPaint; // 清屏画笔

    /**
     * Non-null only between touchDown and commitStroke; getIncPath and getWholePath use this to
     * decide whether to append the stroke in progress.
     */
    public Path currentPath; // 当前绘制的路径

    /**
     * Strokes removed by undo and popped again by redo; startNewPath empties it, so drawing a new
     * stroke ends the redo chain.
     */
    public Stack<Stroke> undoStack; // 撤销的笔迹
    // 笔迹记录队列
    public ArrayList<Stroke> strokes;
    // 本次增量操作
    public ArrayList<Stroke> incStrokes;

    // 当前笔迹已记录满的坐标分段
    public LinkedList<float[]> xHistory;
    /**
     * Full chunks of the stroke in progress, in pixels; commitStroke appends the last partial
     * chunk and copies the list contents into the Stroke.
     */
    public LinkedList<float[]> yHistory;

    /**
     * pointCount is the total number of points in the current stroke and decides chunk boundaries;
     * pointIndex is the next slot in the current chunk and drops back to 0 when a chunk moves to
     * history.
     */
    public int pointCount;
    public int pointIndex;

    /**
     * Next sequence number, raised once per committed stroke, undo and redo, so later operations
     * compare greater in updateHistory.
     */
    public int seq;// 作为产品自身管理操作id

    /**
     * Chunk being filled; it is null until the first point of a chunk, and its unfilled slots hold
     * EMPTY_VALUE so the flatten methods can find where the points end.
     */
    public float[] curXs;

    public float[] curYs;

    /**
     * Type given to the next local stroke and tested through GraffitiPathTypeEnum, both in onDraw
     * and when it is stored on commit.
     */
    public int pathType = 1;

    // 上次收到的远端增量笔迹
    public DrawPath[] wholePaths;

    public static final int WHITE = Color.WHITE;
    public static final int DEFAULT_BG_COLOR = 0xFFF8F8F8;
    /**
     * Sentinel for unused chunk slots: the flatten methods only count values strictly greater than
     * it.
     */
    public static final float EMPTY_VALUE = -5000f;
    public static final float ASPECT_SCALE = 0.8115942f;  //图像的宽高比，ASPECT_SCALE = width/height

    /**
     * In pixels: touchMove drops a move unless x or y changes by at least 4.
     */
    public static final float TOUCH_TOLERANCE = 4;

    /**
     * The first chunk holds 30 points and later chunks hold 20, so chunks close at points 30, 50,
     * 70 and so on.
     */
    public static final int FIRST_CHUNK_SIZE = 30;

    public static final int CHUNK_SIZE = 20;

    /**
     * 四角圆角半径
     */
    public final static int CORNER_RADIUS = DisplayUtils.dip2px(GlobalData.app(), 8f);

    /**
     * 橡皮擦宽度
     */
    public final static int ERASER_WIDTH = DisplayUtils.dip2px(GlobalData.app(), 26f);

    /**
     * 受外界控制的状态
     */
    public int mode = 1;

    /**
     * Set in onMeasure. Every normalize and scale step uses them, so before the first measure they
     * are 0 and normalizeX divides by zero.
     */
    public int viewWidth;
    public int viewHeight;


    /**
     * onContentChanged fires when committed content changes; onNewContent also fires for every
     * recorded point.
     */
    public GraffitiListener listener;


    /**
     * Each constructor calls initPaints, so the collections and paints exist before any touch or
     * data arrives.
     */
    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public GraffitiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public GraffitiView(Context context) {
        super(context);
        initPaints();
    }


    public interface GraffitiListener {

        void onContentChanged();

        void onNewContent();

    }


    public void setGraffitiListener(GraffitiListener l) {
        listener = l;
    }


    //设置画笔颜色
    public void setColor(int newColor) {
        paintColor = newColor;
        paint.setColor(newColor);
    }

    public void setBrushType(int brushType) {
        this.brushType = brushType;
        // The width comes from GraffitiBrushEnum.getOutlineSize, and onDraw sets it again per
        // stroke from each stroke's own brushType.
        paint.setStrokeWidth(GraffitiBrushEnum.getOutlineSize(brushType));
    }

    /**
     * Checked on every touch and every draw, so switching takes effect at once.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    //设置路径类型
    public void setPathType(int type) {
        this.pathType = type;
    }

    public int getBrushType() {
        return this.brushType;
    }

    public int getPaintColor() {
        return this.paintColor;
    }

    /**
     * 是否可以重做
     */
    public boolean canRedo() {
        // True after an undo until redo has popped every entry or startNewPath clears the stack.
        return !undoStack.isEmpty();
    }


    /**
     * 绘图相关初始化
     * 封装绘图的画笔、帮助类。初始化清屏和橡皮擦效果
     */
    public final void initPaints() {
        // Drawing goes through a software layer; the CLEAR-mode corner paths in onDraw then cut
        // through what that layer already holds.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        strokes = new ArrayList<>();
        incStrokes = new ArrayList<>();
        undoStack = new Stack<>();
        xHistory = new LinkedList<>();
        yHistory = new LinkedList<>();
        // The default colour is black until setColor is called.
        paintColor = getResources().getColor(android.R.color.black);

        paint = new Paint();
        paint.setColor(paintColor);
        paint.setAntiAlias(true); // 设置画笔包含抗锯齿
        //设置空白方式
        paint.setStyle(Paint.Style.STROKE);
        //  设置暂笔宽度
        paint.setStrokeWidth(GraffitiBrushEnum.getOutlineSize(this.brushType));
        //设置折线类型
        paint.setStrokeJoin(Paint.Join.ROUND);
        //设置帽类型 Paint.Cap.ROUND设置为圆角
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setDither(true);


        eraserPaint = new Paint();
        // The eraser paints opaque white at the fixed ERASER_WIDTH rather than removing pixels;
        // only clearPaint makes pixels transparent.
        eraserPaint.setColor(WHITE);
        eraserPaint.setAntiAlias(true); // 设置画笔包含抗锯齿
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeWidth(ERASER_WIDTH);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setDither(true);


        // 清屏画笔
        clearPaint = new Paint();
        clearPaint.setDither(true);
        clearPaint.setAntiAlias(true);
        // Under CLEAR mode, pixels covered by a drawn path become transparent; this paint is used
        // only for the corners.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    }

    public Path[] cornerPaths;


    public final void initCornerPaths() {
        // Each corner path is the sliver between a view corner and a quarter circle of radius
        // CORNER_RADIUS. The paths depend on viewWidth and viewHeight, so they are rebuilt on each
        // measure.
        cornerPaths = new Path[4];

        // left up
        Path leftUp = new Path();
        leftUp.moveTo(CORNER_RADIUS, 0);
        leftUp.lineTo(0, 0);
        leftUp.lineTo(0, CORNER_RADIUS);
        RectF leftUpSuperRect = new RectF(0, 0,
                CORNER_RADIUS * 2, CORNER_RADIUS * 2);
        // The rect (0,0,2R,2R) from 180° sweeping 90° runs from (0,R) to (R,0), bowing toward the
        // view's centre, so the closed shape is the area outside the arc.
        leftUp.arcTo(leftUpSuperRect, 180f, 90f);
        leftUp.close();
        cornerPaths[0] = leftUp;

        // right up
        Path rightUp = new Path();
        rightUp.moveTo(viewWidth, CORNER_RADIUS);
        rightUp.lineTo(viewWidth, 0);
        rightUp.lineTo(viewWidth - CORNER_RADIUS, 0);
        RectF rightUpSuperRect = new RectF(viewWidth - CORNER_RADIUS * 2, 0,
                viewWidth, CORNER_RADIUS * 2);
        rightUp.arcTo(rightUpSuperRect, 270f, 90f);
        rightUp.close();
        cornerPaths[1] = rightUp;


        // left down
        Path leftDown = new Path();
        leftDown.moveTo(0, viewHeight - CORNER_RADIUS);
        leftDown.lineTo(0, viewHeight);
        leftDown.lineTo(CORNER_RADIUS, viewHeight);
        RectF leftDownSuperRect = new RectF(0, viewHeight - CORNER_RADIUS * 2,
                CORNER_RADIUS * 2, viewHeight);
        leftDown.arcTo(leftDownSuperRect, 90f, 90f);
        leftDown.close();
        cornerPaths[2] = leftDown;

        // right down
        Path rightDown = new Path();
        rightDown.moveTo(viewWidth - CORNER_RADIUS, viewHeight);
        rightDown.lineTo(viewWidth, viewHeight);
        rightDown.lineTo(viewWidth, viewHeight - CORNER_RADIUS);
        RectF rightDownSuperRect = new RectF(viewWidth - CORNER_RADIUS * 2, viewHeight - CORNER_RADIUS * 2,
                viewWidth, viewHeight);
        rightDown.arcTo(rightDownSuperRect, 0, 90f);
        rightDown.close();
        cornerPaths[3] = rightDown;

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken as they are whatever the spec mode. Both sizes are saved and
        // the corners rebuilt on every measure pass.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        viewWidth = width;
        viewHeight = height;
        initCornerPaths();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {


        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Remote branch: each incoming stroke is drawn once here, then merged into strokes, so the
        // next frame draws it from strokes instead.
        if (GraffitiModeEnum.isLocalMode(mode)) {
            if (AppContextHolder.isDebuggable()) {
                IxreNixLogger.INSTANCE.logWithTag("DranenexGame", "onDraw  GraffitiElement：" + strokes.size()  + "  IncElement：" + incStrokes.size());
            }
            for (Stroke stroke : strokes) {
                if (GraffitiPathTypeEnum.isEraser(stroke.pathType)) {
                    if (stroke.path != null) {
                        canvas.drawPath(stroke.path, eraserPaint);
                    }
                } else {
                    paint.setColor(stroke.color);
                    paint.setStrokeWidth(GraffitiBrushEnum.getOutlineSize(stroke.brushType));
                    if (stroke.path != null) {
                        canvas.drawPath(stroke.path, paint);
                    }
                }
            }

            // An explicit iterator is needed because entries are removed while iterating.
            Iterator<Stroke> iterator = incStrokes.iterator();
            while (iterator.hasNext()) {
                Stroke stroke = iterator.next();
                if (GraffitiPathTypeEnum.isEraser(stroke.pathType)) {
                    if (AppContextHolder.isDebuggable()) {
                        IxreNixLogger.INSTANCE.logWithTag("DranenexGame", "onDraw  isEraser:  》》》》》》》》");
                    }
                    if (stroke.path != null) {
                        canvas.drawPath(stroke.path, eraserPaint);
                    }
                } else if (GraffitiPathTypeEnum.isUndo(stroke.pathType)) {
                    if (AppContextHolder.isDebuggable()) {
                        IxreNixLogger.INSTANCE.logWithTag("DranenexGame", "onDraw  isUndo:  》》》》》》》》");
                    }
                    // An undo is merged into history, possibly removing the last stroke already
                    // drawn this frame, and then drawing stops. The remaining incoming strokes and
                    // the corner clearing wait for the redraw requested here, which no longer
                    // shows the undone stroke.
                    updateHistory(stroke);
                    iterator.remove();
                    invalidate();
                    return;
                } else if (GraffitiPathTypeEnum.isRedo(stroke.pathType)) {
                    if (stroke.path != null) {
                        // redo() writes colour 0 for eraser strokes, so a zero colour is drawn
                        // with the eraser paint.
                        if (stroke.color == 0) {
                            if (AppContextHolder.isDebuggable()) {
                                IxreNixLogger.INSTANCE.logWithTag("DranenexGame", "onDraw  isRedo:  0 == stroke.mColor mEraserPaint》》》》》》》》");
                            }
                            canvas.drawPath(stroke.path, eraserPaint);
                        } else {
                            IxreNixLogger.INSTANCE.logWithTag("DranenexGame", "onDraw  isRedo:  mPaint》》》》》》》》");
                            paint.setColor(stroke.color);
                            paint.setStrokeWidth(GraffitiBrushEnum.getOutlineSize(stroke.brushType));
                            canvas.drawPath(stroke.path, paint);
                        }
                    }
                } else {
                    if (stroke.path != null) {
                        if (AppContextHolder.isDebuggable()) {
                            IxreNixLogger.INSTANCE.logWithTag("DranenexGame", "onDraw  normal  drawPath》》》》》》》》");
                        }
                        paint.setColor(stroke.color);
                        paint.setStrokeWidth(GraffitiBrushEnum.getOutlineSize(stroke.brushType));
                        canvas.drawPath(stroke.path, paint);
                    }
                }

                // After drawing, each line, eraser or redo entry is merged into strokes and
                // dropped from incStrokes.
                updateHistory(stroke);
                iterator.remove();
            }
        } else {
            // Interactive branch: committed strokes come first, then the stroke in progress with
            // the current colour, brush and type.
            for (Stroke stroke : strokes) {
                if (GraffitiPathTypeEnum.isEraser(stroke.pathType)) {
                    canvas.drawPath(stroke.path, eraserPaint);
                } else {
                    paint.setColor(stroke.color);
                    paint.setStrokeWidth(GraffitiBrushEnum.getOutlineSize(stroke.brushType));
                    canvas.drawPath(stroke.path, paint);
                }
            }

            if (currentPath != null) {
                if (GraffitiPathTypeEnum.isEraser(pathType)) {
                    // eraser
                    canvas.drawPath(currentPath, eraserPaint);
                } else {
                    paint.setColor(paintColor);
                    paint.setStrokeWidth(GraffitiBrushEnum.getOutlineSize(brushType));
                    canvas.drawPath(currentPath, paint);
                }
            }
        }

        // 画上面的四个圆角
        if (cornerPaths == null) {
            return;
        }
        for (Path path : cornerPaths) {
            if (path == null) {
                continue;
            }
            canvas.drawPath(path, clearPaint);
        }
    }


    /**
     * The drawing cache is copied onto white in RGB_565, which has no alpha, so cleared corners
     * come out white. If this throws, for example because createBitmap rejects a zero size, the
     * raw cache is returned instead.
     */
    public Bitmap getBitmap() {
        this.setDrawingCacheEnabled(true);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(WHITE);
            canvas.drawBitmap(this.getDrawingCache(), 0, 0, null);
        } catch (Exception e) {
            bitmap = this.getDrawingCache();
        }
        return bitmap;
    }

    /**
     * 撤销上一笔
     */
    public void undo() {
        // Example: strokes with seq 4 and 5 and seq = 6. Undo removes stroke 5, queues an entry
        // with type 3, seq 6 and operationSeq 5, and seq becomes 7; receivers match it in
        // removeStrokeIfMatched. With no strokes nothing happens and no listener is called.
        if (strokes.size() > 0) {
            Stroke undoStroke = strokes.remove(strokes.size() - 1);
            if (undoStroke != null) {
                undoStack.add(undoStroke);
                // 生成增量
                Stroke incStroke = new Stroke();
                incStroke.pathType = 3;
                incStroke.operationSeq = undoStroke.seq;
                incStroke.seq = seq;
                incStrokes.add(incStroke);
                seq++;
            }
            if (listener != null) {
                listener.onContentChanged();
                listener.onNewContent();
            }
            invalidate();
        }


    }

    /**
     * Redo操作
     */
    public void redo() {
        if (undoStack.isEmpty()) {
            return;
        }

        // The restored stroke is appended again, and an entry with type 4 carries its colour and
        // points so receivers can rebuild it.
        Stroke redoStroke = undoStack.pop();
        strokes.add(redoStroke);
        Stroke incStroke = new Stroke();
        incStroke.pathType = 4;
        incStroke.seq = seq;
        incStroke.color = redoStroke.color;
        incStroke.brushType = redoStroke.brushType;
        incStroke.operationSeq = redoStroke.seq;
        // Only the chunk references are added, so the entry and the stroke share the same arrays.
        incStroke.xs.addAll(redoStroke.xs);
        incStroke.ys.addAll(redoStroke.ys);
        if (GraffitiPathTypeEnum.isEraser(redoStroke.pathType)) {
            incStroke.color = 0;
        }
        incStrokes.add(incStroke);
        seq++;
        if (listener != null) {
            listener.onContentChanged();
            listener.onNewContent();
        }
        invalidate();
    }

    /**
     * 将一条增量笔迹合并进笔迹记录
     * 画线和橡皮擦按seq替换或追加，undo和redo分别交给对应的处理
     */
    public final void updateHistory(Stroke stroke) {
        // Example with the last stroke at seq 5: a line or eraser with seq 5 replaces it (the same
        // stroke resent with more points), seq 6 is appended, and seq 4 is ignored.
        if (stroke == null) {
            return;
        }
        if (GraffitiPathTypeEnum.isLine(stroke.pathType) || GraffitiPathTypeEnum.isEraser(stroke.pathType)) {
            if (hasStrokes()) {
                Stroke lastStroke = strokes.get(strokes.size() - 1);
                if (stroke.seq == lastStroke.seq) {
                    strokes.remove(lastStroke);
                    strokes.add(stroke);
                } else if (stroke.seq > lastStroke.seq) {
                    strokes.add(stroke);
                }
            } else {
                strokes.add(stroke);
            }

        } else if (GraffitiPathTypeEnum.isUndo(stroke.pathType)) {
            removeStrokeIfMatched(stroke);
        } else if (GraffitiPathTypeEnum.isRedo(stroke.pathType)) {
            addStrokeIfNewer(stroke);

        }
    }


    public boolean hasStrokes() {
        return strokes.size() > 0;
    }

    public boolean hasIncStrokes() {
        return incStrokes.size() > 0;
    }


    /**
     * 应对redo操作
     */
    public final void addStrokeIfNewer(final Stroke redoStroke) {
        if (redoStroke == null) {
            return;
        }
        // The new-or-empty check compares the redo's own seq. Before appending, seq is reset to
        // operationSeq, the seq of the stroke being restored, and a zero colour becomes pathType
        // 2, any other colour pathType 1. Example: last seq 6 and redo {seq 8, op 5, colour 0}
        // give an appended stroke with seq 5 and type 2.
        if (!hasStrokes()) {
            redoStroke.seq = redoStroke.operationSeq;
            if (redoStroke.color == 0) {
                redoStroke.pathType = 2;
            } else {
                redoStroke.pathType = 1;
            }
            strokes.add(redoStroke);
        } else {
            Stroke lastStroke = strokes.get(strokes.size() - 1);
            if (lastStroke.seq < redoStroke.seq) {
                redoStroke.seq = redoStroke.operationSeq;
                if (redoStroke.color == 0) {
                    redoStroke.pathType = 2;
                } else {
                    redoStroke.pathType = 1;
                }
                strokes.add(redoStroke);
            }
        }
    }

    /**
     * 应对undo操作
     */
    public final void removeStrokeIfMatched(final Stroke undoPath) {
        if (hasStrokes()) {
            Stroke lastStroke = strokes.get(strokes.size() - 1);
            // Only the newest stroke can be undone here. Example: last seq 5 with undo {seq 6, op
            // 5} removes it, while undo {op 4} or an undo with seq not above 5 leaves history as
            // it is.
            if (lastStroke.seq == undoPath.operationSeq) {
                if (lastStroke.seq < undoPath.seq) {
                    strokes.remove(lastStroke);
                }
            }
        }
    }


    public final void startNewPath() {
        // Each touch-down starts a fresh Path and empty buffers, and clears the redo stack.
        currentPath = new Path();
        resetPointBuffers();

        undoStack.clear();
    }

    public final void addPoint(float x, float y) {
        // A new chunk is allocated lazily: 30 slots when nothing has been recorded yet in this
        // stroke, otherwise 20.
        if (curXs == null || curYs == null) {
            if (pointCount == 0 && pointIndex == 0) {
                curXs = new float[FIRST_CHUNK_SIZE];
                curYs = new float[FIRST_CHUNK_SIZE];
            } else {
                curXs = new float[CHUNK_SIZE];
                curYs = new float[CHUNK_SIZE];
            }
            fillWithEmpty(curXs);
            fillWithEmpty(curYs);
        }

        curXs[pointIndex] = x;
        curYs[pointIndex] = y;
        pointCount += 1;
        pointIndex++;

        // Example: point 30 fills slots 0–29 of the first chunk, which moves to history; point 31
        // opens a 20-slot chunk, and point 50 fills it since (50-30)%20 == 0.
        if (pointCount == FIRST_CHUNK_SIZE
                || (pointCount > FIRST_CHUNK_SIZE && (pointCount - FIRST_CHUNK_SIZE) % CHUNK_SIZE == 0)) {
            xHistory.add(curXs);
            yHistory.add(curYs);
            curXs = null;
            curYs = null;
            pointIndex = 0;
        }
        // Fires for every recorded point, not only for finished strokes.
        if (listener != null) {
            listener.onNewContent();
        }

    }

    public final void fillWithEmpty(float[] array) {
        if (array == null || array.length <= 0) {
            return;
        }
        for (int i = 0; i < array.length; i++) {
            // The cast to int and back leaves -5000 unchanged.
            array[i] = (int) EMPTY_VALUE;
        }
    }


    /**
     * Scales a fraction to pixels, for example 0.5 × 720 = 360.
     */
    public final float toViewWidth(float x) {
        return x * viewWidth;
    }

    public final float toViewHeight(float y) {
        return y * viewHeight;
    }


    /**
     * Two paths count as the same when they share a seq and have the same number of x and y
     * points; the coordinate values themselves are never compared.
     */
    public final boolean isSamePath(DrawPath firstPath, DrawPath secondPath) {
        if (firstPath == null && secondPath == null) {
            return true;
        }
        if (firstPath == null || secondPath == null) {
            return false;
        }
        if (firstPath.seq != secondPath.seq) {
            return false;
        }

        // Both x arrays being null is enough, whatever y holds, and likewise for y below.
        if (firstPath.x == null && secondPath.x == null) {
            return true;
        }
        if (firstPath.y == null && secondPath.y == null) {
            return true;
        }
        return firstPath.x != null && secondPath.x != null
                && firstPath.y != null && secondPath.y != null
                && firstPath.x.length == secondPath.x.length
                && firstPath.y.length == secondPath.y.length;
    }

    /**
     * Pixels to a fraction of the view width, for example 360 / 720 = 0.5; a zero width gives
     * Infinity or NaN.
     */
    public final float normalizeX(float x) {
        return (x / viewWidth);
    }

    public final float normalizeY(float y) {
        return (y / viewHeight);
    }

    public final void touchDown(float x, float y) {
        startNewPath();
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;

        addPoint(x, y);
    }

    public final void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) { // 从点1到点2 ， 记录控制点为点1 ， 终点为他们的中点
            // Example: last (100,100) and new (110,100) give control (100,100) and end (105,100).
            // The curve stops at the midpoint, and the next segment or touchUp's lineTo draws the
            // rest.
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            addPoint(x, y);
        }

    }

    public final void touchUp() {

        // 两点相同的问题，解决方案：将终点坐标+1，以便绘制出点
        if (lastX == downX && lastY == downY) {
            lastX = lastX + 1;
        }

        currentPath.lineTo(lastX, lastY);

        // The final point is recorded again, so after any movement the last point appears twice in
        // the data.
        addPoint(lastX, lastY);

        commitStroke();
    }

    public final void commitStroke() {
        // An empty path makes no stroke, but the listener is still notified and the buffers are
        // reset.
        if (currentPath != null && !currentPath.isEmpty()) {
            Stroke currentStroke = new Stroke();
            currentStroke.color = paintColor;
            currentStroke.brushType = brushType;
            currentStroke.path = currentPath;
            currentStroke.seq = seq;
            currentStroke.pathType = pathType;

            // curXs is null when the last point completed a chunk; the flatten methods skip null
            // chunks.
            xHistory.add(curXs);
            yHistory.add(curYs);
            currentStroke.xs.addAll(xHistory);
            currentStroke.ys.addAll(yHistory);

            // The same Stroke object goes into both lists.
            strokes.add(currentStroke);
            incStrokes.add(currentStroke);

            seq++;
        }

        if (listener != null) {
            listener.onContentChanged();
            listener.onNewContent();
        }
        currentPath = null;
        // Clearing the history lists here does not touch the committed stroke, which holds its own
        // list of the same arrays, and curXs is set to null so the next stroke allocates new ones.
        resetPointBuffers();

    }

    private void resetPointBuffers() {
        xHistory.clear();
        yHistory.clear();
        curXs = null;
        curYs = null;
        pointCount = 0;
        pointIndex = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 数据由远端接管，也就是其他人的笔迹，本地不产生新的数据
        if (GraffitiModeEnum.isLocalMode(mode)) {
            return true;
        }

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                touchDown(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 这里主要是对设置的path是否需要解析成数据
     */
    public void setWholePaths(final DrawPath[] paths) {
        // Replaces everything and forgets the last incoming batch, so the next setIncPath batch is
        // not filtered against stale data. Entries that are null or lack x or y are skipped.
        wholePaths = null;
        incStrokes.clear();
        strokes.clear();
        if (paths != null) {
            for (DrawPath path : paths) {
                if (path == null) {
                    continue;
                }
                if (path.x == null || path.y == null) {
                    continue;
                }
                Stroke backStroke = new Stroke();
                backStroke.seq = path.seq;
                backStroke.pathType = path.pathType;
                backStroke.brushType = path.widthType;
                // The alpha is forced to 0xFF, for example 0x00FF0000 becomes 0xFFFF0000.
                backStroke.color = (path.color | 0xFF000000);
                backStroke.operationSeq = path.operationSeq;
                Path pathStroke = buildPath(path.x, path.y);
                if (pathStroke != null) {
                    backStroke.path = pathStroke;
                    // The points are stored in pixels so that flattenXs divides them back to the
                    // same fractions in getWholePath.
                    backStroke.xs.add(toRelativeXs(path.x));
                    backStroke.ys.add(toRelativeYs(path.y));
                    strokes.add(backStroke);
                }
            }
        }
        if (listener != null) {
            // Only onContentChanged fires here, not onNewContent.
            listener.onContentChanged();
        }
        invalidate();
    }


    /**
     * 设置远端传递的增量
     */
    public void setIncPath(final DrawPath[] paths) {
        // Incoming strokes not yet consumed by onDraw are merged first, so clearing the list
        // doesn't lose them.
        for (Stroke pending : incStrokes) {
            updateHistory(pending);
        }
        incStrokes.clear();
        // Filtered-out entries leave null slots at the end, which the null check skips.
        final DrawPath[] resultPaths = filterDuplicatePaths(paths);
        if (resultPaths != null) {
            for (DrawPath path : resultPaths) {
                if (path == null) {
                    continue;
                }
                Stroke backStroke = new Stroke();
                backStroke.seq = path.seq;
                backStroke.pathType = path.pathType;
                backStroke.brushType = path.widthType;
                // Here the colour is kept as received, without forcing the alpha.
                backStroke.color = path.color;
                backStroke.operationSeq = path.operationSeq;
                if (AppContextHolder.isDebuggable()) {
                    IxreNixLogger.INSTANCE.logWithTag("DranenexGame", "pathType:" + path.pathType + " mColor:" + backStroke.color + "  mBrushType:" + backStroke.brushType);
                }
                // buildPath returns null for null or empty arrays, such as undo entries, and
                // onDraw checks each path for null in this branch.
                Path pathStroke = buildPath(path.x, path.y);
                backStroke.path = pathStroke;

                incStrokes.add(backStroke);
            }
        }
        invalidate();
    }

    /**
     * 存本次操作 pages
     */
    public DrawPath[] getIncPath() {
        // The stroke in progress is added with the current seq. commitStroke later gives the
        // finished stroke that same seq, so receivers replace the partial copy in updateHistory.
        // incStrokes is not cleared here.
        int resultCount = 0;
        if (hasIncStrokes()) {
            resultCount += incStrokes.size();
        }
        if (currentPath != null) {
            resultCount += 1;
        }
        if (resultCount > 0) {
            DrawPath[] drawPath = new DrawPath[resultCount];
            int index = 0;
            if (hasIncStrokes()) {
                for (Stroke lastStroke : incStrokes) {
                    DrawPath localPath = new DrawPath(flattenXs(lastStroke.xs),
                            flattenYs(lastStroke.ys),
                            lastStroke.color, lastStroke.brushType, lastStroke.pathType, lastStroke.seq,
                            lastStroke.operationSeq);
                    drawPath[index] = localPath;
                    index++;
                }
            }


            if (currentPath != null && index < resultCount) {
                // Copies are used so the partial chunk is not added to the real history lists.
                LinkedList<float[]> xListCopy = new LinkedList<>(xHistory);
                if (curXs != null) {
                    xListCopy.add(curXs);
                }

                LinkedList<float[]> yListCopy = new LinkedList<>(yHistory);
                if (curYs != null) {
                    yListCopy.add(curYs);
                }
                final float[] xPoints = flattenXs(xListCopy);
                final float[] yPoints = flattenYs(yListCopy);
                // operationSeq -1 marks an entry that refers to no earlier operation.
                DrawPath curPath = new DrawPath(xPoints, yPoints, paintColor, brushType, pathType, seq, -1);
                drawPath[index] = curPath;
            }
            return drawPath;
        }
        return null;
    }


    /**
     * 合成全量的数据
     */
    public DrawPath[] getWholePath() {
        // Snapshot of every committed stroke plus the one in progress, each with operationSeq -1;
        // incStrokes is cleared in both branches.
        int resultCount = 0;
        if (hasStrokes()) {
            resultCount += strokes.size();
        }
        if (currentPath != null) {
            resultCount += 1;
        }
        if (resultCount > 0) {
            DrawPath[] drawPathResults = new DrawPath[resultCount];
            int index = 0;
            if (hasStrokes()) {
                for (Stroke lastStroke : strokes) {
                    DrawPath localPath = new DrawPath(flattenXs(lastStroke.xs),
                            flattenYs(lastStroke.ys),
                            lastStroke.color,
                            lastStroke.brushType,
                            lastStroke.pathType,
                            lastStroke.seq,
                            -1);
                    drawPathResults[index] = localPath;
                    index++;
                }
            }

            if (currentPath != null && index < resultCount) {
                LinkedList<float[]> xListCopy = new LinkedList<>(xHistory);
                if (curXs != null) {
                    xListCopy.add(curXs);
                }
                LinkedList<float[]> yListCopy = new LinkedList<>(yHistory);
                if (curYs != null) {
                    yListCopy.add(curYs);
                }
                final float[] xPoints = flattenXs(xListCopy);
                final float[] yPoints = flattenYs(yListCopy);
                DrawPath curPath = new DrawPath(xPoints, yPoints, paintColor,
                        brushType, pathType, seq, -1);
                drawPathResults[index] = curPath;
            }
            incStrokes.clear();
            return drawPathResults;
        }
        incStrokes.clear();
        return null;
    }

    /**
     * 打平X轴
     */
    public final float[] flattenXs(LinkedList<float[]> xList) {
        // Two passes: the first counts points and the second fills the result. Each chunk stops at
        // its first slot not above EMPTY_VALUE. Example: 35 points, as one full 30-slot chunk plus
        // 5 values and 15 empty slots, give a 35-element result.
        if (xList == null || xList.isEmpty()) {
            return null;
        }
        int validCount = 0;
        for (int i = 0; i < xList.size(); i++) {
            float[] innerArray = xList.get(i);
            if (innerArray == null) {
                continue;
            }
            int length = innerArray.length;
            for (int j = 0; j < length; j++) {
                float x = innerArray[j];
                if (x > EMPTY_VALUE) {
                    validCount++;
                } else {
                    break;
                }
            }
        }
        float[] result = new float[validCount];
        int index = 0;
        for (int i = 0; i < xList.size(); i++) {
            float[] xs = xList.get(i);
            if (xs == null) {
                continue;
            }
            for (float x : xs) {
                // The index check keeps the fill pass inside the size found by the count pass.
                if (x > EMPTY_VALUE && index < validCount) {
                    result[index] = normalizeX(x);
                    index++;
                } else {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 打平Y轴
     */
    public final float[] flattenYs(LinkedList<float[]> yList) {
        // Same two-pass flattening as flattenXs, on y values divided by the view height.
        if (yList == null || yList.isEmpty()) {
            return null;
        }
        int validCount = 0;
        for (int i = 0; i < yList.size(); i++) {
            float[] innerArray = yList.get(i);
            if (innerArray == null) {
                continue;
            }
            int length = innerArray.length;
            for (int j = 0; j < length; j++) {
                float y = innerArray[j];
                if (y > EMPTY_VALUE) {
                    validCount++;
                } else {
                    break;
                }
            }
        }

        float[] result = new float[validCount];
        int index = 0;
        for (int i = 0; i < yList.size(); i++) {
            float[] ys = yList.get(i);
            if (ys == null) {
                continue;
            }

            for (float y : ys) {
                if (y > EMPTY_VALUE && index < validCount) {
                    result[index] = normalizeY(y);
                    index++;
                } else {
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Multiplies fractions by the view width, giving pixels; an empty or null input gives null.
     */
    public final float[] toRelativeXs(float[] xs) {
        if (xs == null || xs.length <= 0) {
            return null;
        }
        int arrayLen = xs.length;
        float[] result = new float[arrayLen];
        for (int i = 0; i < arrayLen; i++) {
            result[i] = toViewWidth(xs[i]);
        }
        return result;
    }

    public final float[] toRelativeYs(float[] ys) {
        if (ys == null || ys.length <= 0) {
            return null;
        }
        int arrayLen = ys.length;
        float[] result = new float[arrayLen];
        for (int i = 0; i < arrayLen; i++) {
            result[i] = toViewHeight(ys[i]);
        }
        return result;
    }

    /**
     * Uses the shorter of the two arrays and scales fractions to pixels, smoothing the same way
     * touchMove does.
     */
    public final Path buildPath(float[] xs, float[] ys) {
        if (xs == null
                || ys == null
                || xs.length <= 0
                || ys.length <= 0) {
            return null;
        }
        Path pathStroke = new Path();
        int arrayLen = xs.length;
        if (xs.length > ys.length) {
            arrayLen = ys.length;
        }
        for (int i = 0; i < arrayLen; i++) {
            float curX = toViewWidth(xs[i]);
            float curY = toViewHeight(ys[i]);
            if (i == 0) {
                pathStroke.moveTo(curX, curY);
            }

            // Each middle point draws a quad from the previous point, used as control, to the
            // midpoint between the two.
            if (i > 0 && i < arrayLen - 1) {
                float lastX = toViewWidth(xs[i - 1]);
                float lastY = toViewHeight(ys[i - 1]);
                pathStroke.quadTo(lastX, lastY, (curX + lastX) / 2, (curY + lastY) / 2);
            }
            if (i == arrayLen - 1) {
                // With exactly two points there is no quad: the path runs from the first point to
                // the second nudged 0.1 pixel right. With one point, moveTo and lineTo hit the
                // same spot.
                if (i == 1) {
                    pathStroke.lineTo((float) (curX + 0.1), curY);
                } else {
                    pathStroke.lineTo(curX, curY);
                }
            }
        }
        return pathStroke;
    }

    /**
     * One recorded operation: xs and ys hold pixel chunks, path is what onDraw draws, and
     * operationSeq names the stroke an undo or redo acts on.
     */
    public class Stroke {
        public int color;

        public int brushType;

        public LinkedList<float[]> xs = new LinkedList<>();

        public LinkedList<float[]> ys = new LinkedList<>();


        public int seq;

        public int pathType;

        public int operationSeq;

        public Path path;
    }

    /**
     * 过滤重复的内容
     */
    public final DrawPath[] filterDuplicatePaths(final DrawPath[] sourcePaths) {
        // The first batch, or a null one, passes through unfiltered and is remembered for the next
        // call.
        if (sourcePaths == null || wholePaths == null) {
            wholePaths = sourcePaths;
            return sourcePaths;
        }
        // The result keeps the source length, so dropped entries leave null slots at the end.
        DrawPath[] result = new DrawPath[sourcePaths.length];
        int index = 0;
        for (DrawPath curPath : sourcePaths) {
            boolean find = false;
            for (DrawPath wholePath : wholePaths) {
                // Example: seq 7 with 12 points in both batches is dropped, while seq 7 growing
                // from 12 to 20 points is kept and later replaces the older copy in updateHistory.
                if (isSamePath(curPath, wholePath)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                result[index] = curPath;
                index++;
            }
        }
        wholePaths = sourcePaths;
        return result;
    }

}
