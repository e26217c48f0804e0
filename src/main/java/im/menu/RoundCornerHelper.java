/*
 * Builds the mask that rounds a view's corners. Radii come from layout attributes or setRadius,
 * onSizeChanged derives the padded content area and rebuilds the paths, and drawClip paints the
 * mask onto the canvas. Below Android P the mask keeps what lies inside the rounded rectangle;
 * from P on it erases the four corner pieces outside it. loadAttributes does not rebuild the
 * paths, so its radii take effect at the next onSizeChanged or setRadius.
 */
package im.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

public class RoundCornerHelper {
    //遮罩画笔
    public Paint paint;
    //剪切路径
    public Path clipPath;
    //遮罩路径
    public Path outlinePath;
    //背景区域
    public RectF bounds;
    //控件区域
    public RectF contentRect;

    //四个角的半径
    public float[] radii = new float[8];

    public RoundCornerHelper() {
        PorterDuffXfermode xfermode;
        // The mode here and the path drawn in drawClip follow the same SDK test: DST_IN keeps
        // existing pixels only where clipPath is painted, and DST_OUT clears them where
        // outlinePath is painted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        }
        else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }

        clipPath = new Path();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setXfermode(xfermode);
        bounds = new RectF();
        contentRect = new RectF();
        outlinePath = new Path();
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.applyVoidTwoRefs(context, attrs, this, RoundCornerHelper.class, "1")) {
            return;
        }

        // Each corner falls back to round_corner, which falls back to 0: round_corner 8px with
        // only top-left 16px gives radii 16,16,8,8,8,8,8,8.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        //默认半径
        int defaultRad = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);
        //左上半径
        int topLeftRad = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, defaultRad);
        //右上半径
        int topRightRad = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, defaultRad);
        //左下半径
        int bottomLeftRad = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, defaultRad);
        //右下半径
        int bottomRightRad = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, defaultRad);
        //回收
        a.recycle();

        // 设置四个角的半径
        radii[0] = radii[1] = topLeftRad;
        // addRoundRect reads radii as x,y pairs clockwise from top-left, so bottom-right comes
        // before bottom-left.
        radii[2] = radii[3] = topRightRad;
        radii[4] = radii[5] = bottomRightRad;
        radii[6] = radii[7] = bottomLeftRad;
    }

    public void drawClip(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, RoundCornerHelper.class, "6")) {
            return;
        }

        // Content must already be on the canvas, since both modes act only on pixels drawn before
        // the mask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            //只保留圆角路径内的内容
            canvas.drawPath(clipPath, paint);
        }
        else {
            //擦除圆角路径外的区域
            canvas.drawPath(outlinePath, paint);
        }
    }

    /**
     * bounds is set before updateContentRect because the content area is computed from its width
     * and height.
     */
    public void onSizeChanged(View view, int w, int h) {
        if (PatchProxy.isSupport(RoundCornerHelper.class) && PatchProxy.applyVoidThreeRefs(view, w, h, this, RoundCornerHelper.class, "3")) {
            return;
        }

        //更新背景区域
        bounds.set(0, 0, w, h);

        //更新内容区域
        updateContentRect(view);
    }

    public final void updateContentRect(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, RoundCornerHelper.class, "4")) {
            return;
        }

        //背景区域
        int w = (int) bounds.width();
        int h = (int) bounds.height();

        //内容区域
        contentRect.left = view.getPaddingLeft();
        contentRect.top = view.getPaddingTop();
        // Example: width 100 with 10px padding on each side gives left 10, right 90.
        contentRect.right = w - view.getPaddingRight();
        contentRect.bottom = h - view.getPaddingBottom();
        updatePath();
    }

    public final void updatePath() {
        if (PatchProxy.applyVoid(null, this, RoundCornerHelper.class, "5")) {
            return;
        }

        // Resetting first keeps shapes from piling up across calls; outlinePath ends as the
        // rectangle minus the rounded rectangle, just the four corner slivers.
        clipPath.reset();
        clipPath.addRoundRect(contentRect, radii, Path.Direction.CW);
        outlinePath.reset();
        //Path.Direction.CW： 顺时针为正向
        outlinePath.addRect(contentRect, Path.Direction.CW);
        //根据path的范围来算得出差集
        outlinePath.op(clipPath, Path.Op.DIFFERENCE);
    }

    /**
     * Same radius for all eight entries; the paths rebuild at once, from an empty contentRect if
     * onSizeChanged has not yet run.
     */
    public void setRadius(float radius) {
        if (PatchProxy.isSupport(RoundCornerHelper.class) && PatchProxy.applyVoidOneRefs(radius, this, RoundCornerHelper.class, "2")) {
            return;
        }

        // 设置四个角的半径
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = radius;
        radii[5] = radius;
        radii[6] = radius;
        radii[7] = radius;
        updatePath();
    }
}
