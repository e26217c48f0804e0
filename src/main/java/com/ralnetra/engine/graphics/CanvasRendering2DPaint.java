/*
 * Keeps the drawing state of a 2D canvas context as Android paints and answers queries about it.
 * Fill, stroke and text paints hold color, shader, stroke, font and blend settings, and the plain
 * fields hold shadow, dash, alignment and alpha values. The fillPaintObject, strokePaintObject and
 * textPaintObject methods combine both into a fresh Paint for each draw, applying globalAlpha and
 * the shadow layer there and leaving the stored paints unchanged. Nearly every method first asks
 * PatchProxy for a result and returns that instead whenever it is anything other than
 * PatchProxyResult.class.
 */
package com.ralnetra.engine.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

/**
 * 画笔管理类
 */
public class CanvasRendering2DPaint {

    /**
     * Identifier given at construction and returned by getNativePtr; copy gives the new instance
     * the value passed to it, not the source's.
     */
    public final String nativePtr;

    //画笔
    public Paint fillPaint=new Paint(Paint.ANTI_ALIAS_FLAG);//填充
    public Paint strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);//描边
    //文本画笔
    public TextPaint textPaint =new TextPaint(Paint.ANTI_ALIAS_FLAG);
    //阴影
    public float shadowDx=0.0f;
    public float shadowDy=0.0f;
    /**
     * Shadow blur radius; only updateShadow reads it, and it clamps it to a tiny positive value
     * before use.
     */
    public float shadowR=0.0f;
    public int shadowColor=0;
    //虚线
    public float dashOffset=0.0f;
    /**
     * Dash pattern as given; updateDashEffect turns it into the stroke paint's path effect, and
     * null or fewer than two entries means a solid line.
     */
    public float[] dashPoints;
    //文字对齐方式
    public int textAlignment=3;
    // 对齐基线
    public int baseLine = 0;
    //文本方向
    public String direction = "ltr";
    //透明度
    public float globalAlpha = 1.0f;
    //字体
    public String fontString = "10px sans-serif";

    /**
     * Sets up the three paints; width and miter go through the setters so stroke and text paints
     * start with equal values.
     */
    public CanvasRendering2DPaint(String nativePtr)
    {super();
        fillPaint.setStyle(Paint.Style.FILL);// 设置填充方式为填充
        strokePaint.setStyle(Paint.Style.STROKE); // 设置填充方式为描边

        //文本画笔
        textPaint.setTextSize(10f);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setStrokeJoin(Paint.Join.MITER);
        textPaint.setStrokeCap(Paint.Cap.BUTT);

        this.nativePtr=nativePtr;
        // These setter calls also pass through PatchProxy, so a proxied result can skip them
        // during construction.
        setLineWidth(1.0f);//设置画笔宽度
        setMiterLimit(10.0f);//设置斜接面限制值
    }

    //复制
    @NonNull
    public static CanvasRendering2DPaint copy(CanvasRendering2DPaint other, String newNaivePtr) {
        // If PatchProxy returns anything but PatchProxyResult.class, that object is the copy and
        // nothing below runs.
        Object result = PatchProxy.applyTwoRefs(other, newNaivePtr, null, CanvasRendering2DPaint.class, "1");
        if (result != PatchProxyResult.class) {
            return (CanvasRendering2DPaint) result;
        }
        CanvasRendering2DPaint paint = new CanvasRendering2DPaint(newNaivePtr);
        if (other != null) {
            // Paint copy constructors give the new object its own paints, so later setter calls on
            // one instance do not change the other.
            paint.fillPaint = new Paint(other.fillPaint);
            paint.strokePaint = new Paint(other.strokePaint);
            paint.textPaint=new TextPaint(other.textPaint);
            paint.shadowR = other.shadowR;
            paint.shadowColor = other.shadowColor;
            paint.shadowDx = other.shadowDx;
            paint.shadowDy = other.shadowDy;
            paint.dashOffset = other.dashOffset;
            // The dash array reference is shared, and the copied stroke paint already carries the
            // path effect built from it.
            paint.dashPoints = other.dashPoints;
            paint.textAlignment = other.textAlignment;
            paint.baseLine = other.baseLine;
            paint.globalAlpha = other.globalAlpha;
            paint.fontString = other.fontString;
        }
        return paint;
    }

    //填充颜色
    public int fillColor()
    { Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return fillPaint.getColor();
    }

    //设置纯色填充效果
    public void setFillColor(float r,float g,float b,float a)
    {if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
        if (PatchProxy.applyVoidFourRefs(r, g, b, a, this, CanvasRendering2DPaint.class, "3")) {
            return;
        }
    }
        // Components in 0..1 are scaled and rounded to 0..255, so a = 0.5 gives alpha round(127.5)
        // = 128.
        fillPaint.setColor(Color.argb(Math.round(a*255),Math.round(r*255),Math.round(g*255),Math.round(b*255)));
        // Clearing the shader makes the solid color take effect again after a gradient or pattern
        // set one through setShader.
        fillPaint.setShader(null);
    }
//============填充============================
    public Paint fillPaintObject() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "12");
        if (result != PatchProxyResult.class) {
            return (Paint) result;
        }
        // Returns a per-draw copy: alpha is scaled by globalAlpha with truncation (alpha 200 at
        // globalAlpha 0.5 becomes 100), then the shadow is applied from that scaled alpha.
        Paint paint = new Paint(fillPaint);
        if (globalAlpha < 1.0) {
            //设置透明度
            paint.setAlpha((int) (paint.getAlpha() * globalAlpha));
        }
        updateShadow(paint);// 更新阴影效果
        return paint;
    }


    //是否覆盖混合模式
    public boolean uncoveredBlendMode() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "33");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        //Api 29以上
        if (Build.VERSION.SDK_INT >= 29) {
            //图形的混合模式
            BlendMode mode = fillPaint.getBlendMode();
            // Only the fill paint's mode is read, as setGlobalCompositeOperation sets the same
            // mode on all three paints.
            if (mode != null) {
                //不覆盖的模式集合
                switch (mode) {
                    // These five modes give false; any other mode, a null mode, or an API level
                    // below 29 gives true.
                    case SRC:
                    case SRC_IN:
                    case DST_IN:
                    case SRC_OUT:
                    case DST_ATOP:
                        return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }


    //线性渐变
    public void setLinearGradient(float x0,float y0,float x1,float y1,int[] colors,float[] positions,boolean fill)
    {if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
        if (PatchProxy.applyVoid(new Object[]{x0, y0, x1, y1, colors, positions, fill}, this, CanvasRendering2DPaint.class, "4")) {
            return;
        }
    }
        //坐标相同
        if(Math.abs(x0-x1)<1&&Math.abs(y0-y1)<1)
        {//设置成不可见颜色
            // When both endpoints lie within 1 unit of each other on x and y, the gradient is
            // fully transparent and the given colors are ignored.
            LinearGradient gradient= new LinearGradient(x0,y0,x1,y1,Color.argb(0,0,0,0),Color.argb(0,0,0,0), Shader.TileMode.CLAMP);
            setShader(gradient,fill);
        }else
        {//排列渐变颜色
            // Stops are grouped and sorted first, because LinearGradient expects positions in
            // ascending order.
            ColorStop colorStop= sortColorStops(positions,colors);
            LinearGradient gradient= new LinearGradient(x0,y0,x1,y1, colorStop.color,colorStop.pos, Shader.TileMode.CLAMP);
            setShader(gradient,fill);
        }

    }

    //锥形渐变
    public void setConicGradient(float x,float y,float rotation,int[] colors,float[] positions,boolean fill)
    {if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
        if (PatchProxy.applyVoid(new Object[]{x, y, rotation, colors, positions, fill}, this, CanvasRendering2DPaint.class, "5")) {
            return;
        }
    }
        // The sweep starts along the positive x axis, so the local rotation turns it to the
        // requested start angle around the center.
        ColorStop colorStop=sortColorStops(positions,colors);
        SweepGradient gradient=new SweepGradient(x,y,colorStop.color,colorStop.pos);
        Matrix matrix=new Matrix();
        //弧度转角度
        float radianToAngle = (float) (rotation / Math.PI * 180);
        // Rotation arrives in radians and Matrix wants degrees: a rotation of π/2 becomes 90.
        matrix.setRotate(radianToAngle,  x, y);//绕中心点旋转
        gradient.setLocalMatrix(matrix);//应用矩阵
        setShader(gradient,fill);
    }

    //辐射渐变
    public void setRadialGradient(float x0,float y0,float r0,float x1,float y1,float r1,int[] colors,float[] positions,boolean fill)
    {if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
        if (PatchProxy.applyVoid(new Object[]{x0, y0, r0, x1, y1, r1, colors, positions, fill}, this, CanvasRendering2DPaint.class, "6")) {
            return;
        }
    }
        //透明渐变
        if(Math.abs(x0-x1)<1&&Math.abs(y0-y1)<1&&Math.abs(r0-r1)<1)
        {
            // Start and end circles that match within 1 unit in center and radius give a
            // transparent gradient.
            setShader(new RadialGradient(x0,y0,r0,Color.argb(0,0,0,0),Color.argb(0,0,0,0), Shader.TileMode.CLAMP),fill);
        }else
        {
            //排序的渐变色
            ColorStop colorStop=sortColorStops(positions,colors );
            // API 31 and above offers the two-circle RadialGradient constructor, which takes
            // packed long colors, so each int color is converted with Color.pack.
            if(Build.VERSION.SDK_INT>=31)
            {long[] longColor=new long[colorStop.color.length];
                for(int i=0;i<colorStop.color.length;i++)
                {longColor[i]=Color.pack(colorStop.color[i]);
                }
                setShader(new RadialGradient(x0,y0,r0,x1,y1,r1,longColor,colorStop.pos, Shader.TileMode.CLAMP),fill);
            }else
            {//同心且起始圆近似为点
                // Below API 31 only the one-circle constructor exists, so a shader is set only
                // when the start circle is a point at the end circle's center; in any other case
                // this call leaves the paint's current shader and color as they were.
                if(Math.abs(x0-x1)<1&&Math.abs(y0-y1)<1&&Math.abs(r0)<1)
                {setShader(new RadialGradient(x1,y1,r1,colorStop.color,colorStop.pos,Shader.TileMode.CLAMP),fill);
                }
            }
        }
    }


    //图案
    public void setPattern(Bitmap bitmap, boolean repeatX, boolean repeatY, boolean fill)
    {
        if (PatchProxy.isSupport(CanvasRendering2DPaint.class) && PatchProxy.applyVoidFourRefs(bitmap, repeatX, repeatY, fill, this, CanvasRendering2DPaint.class, "8")) {
            return;
        }

        // A bitmap with zero width or height sets no shader, so the paint keeps its previous one.
        if(bitmap.getWidth()!=0&&bitmap.getHeight()!=0) {
            //图片宽高
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            BitmapShader shader;
            //Api31以上
            if (Build.VERSION.SDK_INT >= 31) {
                //拉伸类型
                Shader.TileMode tileModeX = repeatX ? Shader.TileMode.REPEAT : Shader.TileMode.DECAL;
                Shader.TileMode tileModeY = repeatY ? Shader.TileMode.REPEAT : Shader.TileMode.DECAL;
                // DECAL leaves the area outside the bitmap transparent on a non-repeating axis,
                // with no padding or matrix needed.
                shader = new BitmapShader(bitmap, tileModeX, tileModeY);
            } else {
                Matrix matrix = new Matrix();//矩阵

                // Repeating on both axes needs no padding, so the source bitmap is used as is.
                if (repeatX && repeatY) {
                    shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                } else {
                    // 不重复的方向加一圈透明像素，模拟 DECAL
                    int targetWidth = repeatX ? w : w + 2;
                    // Each non-repeating axis gets one extra pixel on both sides: a 10x8 bitmap
                    // with only repeatX becomes 10x10.
                    int targetHeight = repeatY ? h : h + 2;
                    // The padded bitmap is a new ARGB_8888 allocation made on each call, so the
                    // source bitmap is not modified.
                    Bitmap bitmap1 = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                    // The source is drawn one pixel in from each padded edge, leaving room for the
                    // border.
                    new Canvas(bitmap1).drawBitmap(bitmap, repeatX ? 0 : 1, repeatY ? 0 : 1, null);
                    // The first and last rows are written from a zero-filled array, so they are
                    // fully transparent, and CLAMP then stretches that transparent edge outward.
                    if (!repeatY) {
                        int[] pixels = new int[targetWidth * (3 + 1)];
                        bitmap1.setPixels(pixels, 0, targetWidth, 0, 0, targetWidth, 1);
                        bitmap1.setPixels(pixels, 0, targetWidth, 0, targetHeight - 1, targetWidth, 1);
                    }
                    // Same for the first and last columns when x does not repeat, with a stride of
                    // 1 to write one column.
                    if (!repeatX) {
                        int[] pixels = new int[targetHeight * (3 + 1)];
                        bitmap1.setPixels(pixels, 0, 1, 0, 0, 1, targetHeight);
                        bitmap1.setPixels(pixels, 0, 1, targetWidth - 1, 0, 1, targetHeight);
                    }
                    // Moving the shader back by the one-pixel border puts the original pixels at
                    // the origin, as in the API 31 path.
                    float translateX = repeatX ? 0 : -1;
                    float translateY = repeatY ? 0 : -1;
                    matrix.setTranslate(translateX, translateY);
                    // CLAMP on the padded axis repeats only the transparent border, which gives
                    // the DECAL result on older versions.
                    Shader.TileMode tileModeX = repeatX ? Shader.TileMode.REPEAT : Shader.TileMode.CLAMP;
                    Shader.TileMode tileModeY = repeatY ? Shader.TileMode.REPEAT : Shader.TileMode.CLAMP;
                    shader = new BitmapShader(bitmap1, tileModeX, tileModeY);
                }
                shader.setLocalMatrix(matrix);
            }
            //应用
            setShader(shader,fill);
        }
    }

    //渐变色停靠点
    public class ColorStop{
        /**
         * Parallel arrays of equal length: color[i] is drawn at pos[i].
         */
        public int[] color;//渐变色数组
        public float[] pos;//颜色位置
}
    //排列渐变色数组
    public final ColorStop sortColorStops(float[] positions,int[] colors)
    {Object result = PatchProxy.applyTwoRefs(positions, colors, this, CanvasRendering2DPaint.class, "7");
        if (result != PatchProxyResult.class) {
            return (ColorStop) result;
        }
        //相同渐变点颜色集合
        HashMap<Float,ArrayList<Integer>> colorsMap=new HashMap<>();
        // Colors are grouped by exact position value in input order; colors must have at least as
        // many entries as positions.
        for(int i=0;i<positions.length;i++)
        {Float position=positions[i];
            //包含渐变参数
            if(colorsMap.containsKey(position))
            {ArrayList<Integer> arrayList= colorsMap.get(position);
                arrayList.add(colors[i]);
            }else
            {Integer color=   colors[i];
                ArrayList<Integer> arrayList= new ArrayList<>();
                arrayList.add(color);
                colorsMap.put(position,arrayList);
            }
        }
        // Each distinct position yields two stops, so positions {0, 0.5, 0.5, 1} with colors {A,
        // B, C, D} give pos {0,0,0.5,0.5,1,1} and colors {A,A,B,C,D,D}.
        int count = colorsMap.size() * 2;
        float[] positions1 = new float[count];
        int[] colors1 = new int[count];
        int index = 0;
        //set排列集合 根据元素升序排列 TreeSet
        TreeSet<Float> positionSet = new TreeSet<Float>(colorsMap.keySet());//渐变点
        // The TreeSet visits positions in ascending order, which builds sorted stops without
        // sorting pairs by hand.
        for (Float position : positionSet) {
            ArrayList<Integer> positionColors = colorsMap.get(position);
            if (positionColors.size() > 0) {
                // The first and last color at a shared position become a zero-width pair, a hard
                // switch from B to C in the example; any colors in between at that position are
                // dropped.
                positions1[index] = position;
                colors1[index] = positionColors.get(0);
                positions1[index + 1] = position;
                colors1[index + 1] = positionColors.get(positionColors.size() - 1);
                index += 2;
            }
        }
        ColorStop colorStop = new ColorStop();
        colorStop.color = colors1;
        colorStop.pos = positions1;
        return colorStop;
    }

    //设置着色器
    public final void setShader(Shader shader,boolean fill)
    {if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
        if (PatchProxy.applyVoidTwoRefs(shader, fill, this, CanvasRendering2DPaint.class, "9")) {
            return;
        }
    }
        //应用
        if(fill) {
            // Opaque white is set because the paint's alpha still applies on top of a shader; the
            // color query then returns white while a shader is set.
            fillPaint.setColor(Color.WHITE);
            fillPaint.setShader(shader);
        } else {
            strokePaint.setColor(Color.WHITE);
            strokePaint.setShader(shader);
        }

    }
//=========== 填充完成 =========================

//=======描边=============
    public Paint strokePaintObject() {

        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "13");
        if (result != PatchProxyResult.class) {
            return (Paint) result;
        }
        // Same composition as fillPaintObject but from the stroke paint, so dash effect, width,
        // join and cap come along in the copy.
        Paint paint = new Paint(strokePaint);
        if (globalAlpha < 1.0) {
            //设置透明度
            paint.setAlpha((int) (paint.getAlpha() * globalAlpha));
        }
        //更新阴影效果
        updateShadow(paint);
        return paint;
    }

    public int strokeColor() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "10");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return strokePaint.getColor();
    }

    public void setStrokeColor(float r, float g, float b, float a) {
        if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
            if (PatchProxy.applyVoidFourRefs(r, g, b, a, this, CanvasRendering2DPaint.class, "11")) {
                return;
            }
        }
        //设置描边颜色
        strokePaint.setColor(Color.argb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255)));
        // Clears any gradient or pattern, as setFillColor does for the fill.
        strokePaint.setShader(null);
    }

    public float lineWidth() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "23");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        return strokePaint.getStrokeWidth();
    }

    public void setLineWidth(float width) {
        if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
            if (PatchProxy.applyVoidOneRefs(width, this, CanvasRendering2DPaint.class, "22")) {
                return;
            }
        }
        //设置画笔大小、粗细
        strokePaint.setStrokeWidth(width);
        // The text paint shares the stroke width so that stroked text matches stroked shapes.
        textPaint.setStrokeWidth(width);
    }

    public float miterLimit() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "25");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        //斜接长度
        return strokePaint.getStrokeMiter();
    }

    public void setMiterLimit(float limit) {
        if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
            if (PatchProxy.applyVoidOneRefs(limit, this, CanvasRendering2DPaint.class, "24")) {
                return;
            }
        }
        strokePaint.setStrokeMiter(limit);
        textPaint.setStrokeMiter(limit);
    }

    public int lineJoin() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "21");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Maps Android joins to the integer codes used by setLineJoin: 0 miter, 1 round, 2 bevel.
        switch (strokePaint.getStrokeJoin()) {
            case ROUND: {
                return 1;
            }
            case BEVEL: {
                return 2;
            }
            case MITER:
            default:
                return 0;
        }
    }

    public void setLineJoin(int use) {
        if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
            if (PatchProxy.applyVoidOneRefs(use, this, CanvasRendering2DPaint.class, "20")) {
                return;
            }
        }
        // Codes other than 0, 1 and 2 leave the current join, and the text paint is still
        // re-synced from the stroke paint below.
        switch (use) {
            case 1: {
                //圆角
                strokePaint.setStrokeJoin(Paint.Join.ROUND);
                break;
            }
            case 2: {
                // Bevelled
                strokePaint.setStrokeJoin(Paint.Join.BEVEL);
                break;
            }
            case 0:
                //斜切
                strokePaint.setStrokeJoin(Paint.Join.MITER);
                break;
        }
        //文本画笔
        textPaint.setStrokeJoin(strokePaint.getStrokeJoin());
    }

    //线帽
    public int lineCap() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "19");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        switch (strokePaint.getStrokeCap()) {
            case ROUND: {
                return 1;
            }
            case SQUARE: {
                return 2;
            }
            case BUTT:
            default:
                return 0;
        }
    }

    //设置端点的样式
    public void setLineCap(int cap) {
        if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
            if (PatchProxy.applyVoidOneRefs(cap, this, CanvasRendering2DPaint.class, "18")) {
                return;
            }
        }
        switch (cap) {
            case 1: {
                //圆角
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                break;
            }
            case 2: {
                // the line extends half of the stroke width beyond the end of the path
                strokePaint.setStrokeCap(Paint.Cap.SQUARE);
                break;
            }
            case 0:
                //平头
                strokePaint.setStrokeCap(Paint.Cap.BUTT);
                break;
        }
        // Copied from the stroke paint after the switch, so an unknown cap code still leaves both
        // paints matching.
        textPaint.setStrokeCap(strokePaint.getStrokeCap());
    }

    public float lineDashOffset() {
        return dashOffset;
    }

    //设置虚线偏移
    public void setLineDashOffset(float offset) {
        if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
            if (PatchProxy.applyVoidOneRefs(offset, this, CanvasRendering2DPaint.class, "26")) {
                return;
            }
        }
        // Changes smaller than 0.001 are ignored, which avoids building a new DashPathEffect for
        // no visible change.
        if (Math.abs(dashOffset - offset) < 0.001) {
            return;
        }
        dashOffset = offset;
        updateDashEffect();
    }

    public float[] lineDash() {
        return dashPoints;
    }

    public void setLineDash(float[] points) {
        // This and updateDashEffect call PatchProxy without the isSupport check that most other
        // setters use.
        if (PatchProxy.applyVoidOneRefs(points, this, CanvasRendering2DPaint.class, "27")) {
            return;
        }
        dashPoints = points;
        updateDashEffect();
    }

    public final void updateDashEffect() {
        if (PatchProxy.applyVoid(null, this, CanvasRendering2DPaint.class, "28")) {
            return;
        }
        //定义虚线
        DashPathEffect effect = null;
        // A null array or one with fewer than two entries leaves effect null, which removes
        // dashing from the stroke paint.
        if (dashPoints != null && dashPoints.length >= 2) {
            // DashPathEffect needs an even count, so an odd pattern is written twice: {5, 3, 2}
            // becomes {5, 3, 2, 5, 3, 2}, matching the canvas rule of repeating an odd list.
            if (dashPoints.length % 2 == 1) {
                // 奇数个时重复一遍，凑成偶数
                float[] arr = new float[dashPoints.length * 2];
                for (int i = 0; i < dashPoints.length; i++) {
                    arr[i] = arr[dashPoints.length + i] = dashPoints[i];
                }
                // The new array is built on each call, so dashPoints itself keeps the length the
                // caller gave.
                effect = new DashPathEffect(arr, dashOffset);
            } else {
                effect = new DashPathEffect(dashPoints, dashOffset);
            }
        }
        strokePaint.setPathEffect(effect);
    }

    //================描边样式完成======================

//=====================文本=================

    public void updateFont(@Nullable String path, String family, float size, boolean bold, boolean italic, boolean small, boolean smallCaps, String string) {
        if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
            if (PatchProxy.applyVoid(new Object[]{path, family, size, bold, italic, small, smallCaps, string}, this, CanvasRendering2DPaint.class, "30")) {
                return;
            }
        }
        Typeface typeface=null;
        // A non-empty path loads the typeface from that file; bold and italic then apply only
        // through the family branch.
        if(path!=null&&path.length()>0)
        {typeface= Typeface.createFromFile(path);
        }else
        {int style=Typeface.NORMAL;//普通字体
            // Bold and italic are OR-ed into one style, so both together give BOLD_ITALIC; the
            // small and smallCaps flags are not read.
            if(bold)style|=Typeface.BOLD;
            if(italic)style|=Typeface.ITALIC;
            typeface=Typeface.create(family,style);
        }
        // The font string is stored before the paint update, so fontString changes even when the
        // typeface turns out null.
        fontString=string;
        updateFont(typeface,size);
    }

    public void updateFont(Typeface typeface,float size)
    {if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
        if (PatchProxy.applyVoidTwoRefs(typeface, size, this, CanvasRendering2DPaint.class, "31")) {
            return;
        }
    }
        // A null typeface keeps the current one, so only the given parts of the font change.
        if(typeface!=null)    textPaint.setTypeface(typeface);
        // Sizes of zero or below keep the previous text size.
        if(size>0)textPaint.setTextSize(size);
    }

    public void updateFont(Typeface typeface, float size,String fontString)
    {if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
        if (PatchProxy.applyVoidThreeRefs(typeface, size, fontString, this, CanvasRendering2DPaint.class, "29")) {
            return;
        }
    }
       // Stores the caller's font string and then applies the typeface and size under the same
       // null and non-positive rules.
       this.fontString=fontString;
        updateFont(typeface,size);
    }

    public TextPaint textPaintObject(boolean ftill)
    {   if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
        Object result = PatchProxy.applyOneRefs(ftill, this, CanvasRendering2DPaint.class, "14");
        if (result != PatchProxyResult.class) {
            return (TextPaint) result;
        }
    }
        // A copy of the text paint carries font, size, join, cap, miter and blend mode; style,
        // color and shader come from the fill or the stroke paint depending on the flag.
        TextPaint paint=new TextPaint(textPaint);
        if(ftill)
        {paint.setStyle(Paint.Style.FILL);//设置画笔样式：填充
            // The color goes through fillColor, so it is white while the fill uses a shader, and
            // the shader object is shared with the fill paint rather than copied.
            paint.setColor(fillColor());
            Shader shader=fillPaint.getShader();
            paint.setShader(shader);
        }else
        {paint.setStyle(Paint.Style.STROKE);//设置绘制对象样式：描边
        paint.setColor(strokeColor());
            Shader shader=strokePaint.getShader();
            paint.setShader(shader);
        }
       // globalAlpha is applied after the color is set, since setColor replaces the alpha.
       if(globalAlpha<1)
        {paint.setAlpha((int)(paint.getAlpha()*globalAlpha));//设置透明度
        }
    //更新阴影效果
    updateShadow(paint);
    return paint;
}

//====================全局属性==============
    public String globalCompositeOperation() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "35");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Below API 29, and for any mode that is not in the table, the default name is returned.
        String defaultOp = "source-over";
        if (Build.VERSION.SDK_INT < 29) {
            return defaultOp;
        }
        BlendMode mode = fillPaint.getBlendMode();
        Map<String, BlendMode> modes = blendModes();
        //不包含指定的值
        if (!modes.containsValue(mode)) {
            return defaultOp;
        }
        // Each BlendMode appears once in the table, so this reverse lookup finds at most one name.
        for (Map.Entry<String, BlendMode> entry : modes.entrySet()) {
            if (Objects.equals(mode, entry.getValue())) {
                return entry.getKey();
            }
        }
        return defaultOp;
    }

    public void setGlobalCompositeOperation(String mode) {
        if (PatchProxy.applyVoidOneRefs(mode, this, CanvasRendering2DPaint.class, "34")) {
            return;
        }
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }
        // Unknown names and API levels below 29 return early, so all three paints keep their
        // previous mode.
        BlendMode blendMode = BlendMode.SRC_OVER;
        Map<String, BlendMode> modes = blendModes();
        if (modes.containsKey(mode)) {
            blendMode = modes.getOrDefault(mode, BlendMode.SRC_OVER);
        } else {
            return;
        }
        // All three paints get the same mode, so fill, stroke and text draw with one composite
        // operation.
        fillPaint.setBlendMode(blendMode);
        strokePaint.setBlendMode(blendMode);
        textPaint.setBlendMode(blendMode);
    }

    //混合模式
    public Map<String, BlendMode> blendModes() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "32");
        if (result != PatchProxyResult.class) {
            return (Map<String, BlendMode>) result;
        }
        // A new map is built on each call; below API 29 it is empty, which makes both composite
        // methods fall back.
        Map<String, BlendMode> modes = new HashMap<>();
        // BlendMode exists only from API 29, so the entries cannot be added on older versions.
        if (Build.VERSION.SDK_INT < 29) {
            return modes;
        }
        modes.put("source-over", BlendMode.SRC_OVER);//默认，图形在原图形的上面。
        modes.put("source-in", BlendMode.SRC_IN);//图形在原图形中。
        modes.put("source-out", BlendMode.SRC_OUT);//图形在原图形的外面。
        modes.put("source-atop", BlendMode.SRC_ATOP);//图形在原图形的顶部。
        modes.put("destination-over", BlendMode.DST_OVER);//图形在原图形的下面。
        modes.put("destination-in", BlendMode.DST_IN);//图形在原图形中。
        modes.put("destination-out", BlendMode.DST_OUT);//图形在原图形的外部。
        modes.put("destination-atop", BlendMode.DST_ATOP);//图形在原图形的顶部。
        modes.put("lighter", BlendMode.PLUS);//两个图形中的颜色进行叠加。
        modes.put("copy", BlendMode.SRC);//图形替换原图形。
        modes.put("xor", BlendMode.XOR);//重叠部分会被排除，同时其他部分同透明。
        modes.put("multiply", BlendMode.MULTIPLY);//将顶层像素与底层相应像素相乘，得到一组较暗的像素。
        modes.put("screen", BlendMode.SCREEN);//将顶层像素的反色与底层像素相乘，然后对结果再取反。
        modes.put("overlay", BlendMode.OVERLAY);//根据底色，叠加或过滤颜色。
        modes.put("darken", BlendMode.DARKEN);//仅保留上下两层中较暗的像素。
        modes.put("lighten", BlendMode.LIGHTEN);//仅保留上下两层中较亮的像素。
        modes.put("color-dodge", BlendMode.COLOR_DODGE);
        modes.put("color-burn", BlendMode.COLOR_BURN);
        modes.put("hard-light", BlendMode.HARD_LIGHT);
        modes.put("soft-light", BlendMode.SOFT_LIGHT);
        modes.put("difference", BlendMode.DIFFERENCE);
        modes.put("exclusion", BlendMode.EXCLUSION);
        modes.put("hue", BlendMode.HUE);
        modes.put("saturation", BlendMode.SATURATION);
        modes.put("color", BlendMode.COLOR);
        modes.put("luminosity", BlendMode.LUMINOSITY);
        modes.put("clear", BlendMode.CLEAR);//清除为完全透明。
        return modes;
    }

    public float shadowBlur() {
        return shadowR;
    }

    public void setShadowBlur(float b) {
        this.shadowR = b;
    }

    public int shadowColor() {
        return shadowColor;
    }

    public void setShadowColor(float r, float g, float b, float a) {
        if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
            if (PatchProxy.applyVoidFourRefs(r, g, b, a, this, CanvasRendering2DPaint.class, "15")) {
                return;
            }
        }
        // Same 0..1 to 0..255 rounding as the fill and stroke colors.
        shadowColor = Color.argb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
    }

    public float shadowOffsetX() {
        return shadowDx;
    }

    public void setShadowOffsetX(float x) {
        this.shadowDx = x;
    }

    public float shadowOffsetY() {
        return shadowDy;
    }

    public void setShadowOffsetY(float y) {
        this.shadowDy = y;
    }

    public boolean needShadow() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "16");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // True only if there is an offset or a positive blur, the shadow color has nonzero alpha,
        // and globalAlpha is above zero.
        return (Math.abs(shadowDx) > 0 || Math.abs(shadowDy) > 0 || shadowR > 0) && ((shadowColor >> 24) & 0xff) > 0 && globalAlpha > 0;
    }

    //更新阴影
    public void updateShadow(Paint paint) {
        if (PatchProxy.applyVoidOneRefs(paint, this, CanvasRendering2DPaint.class, "17")) {
            return;
        }
        // This test uses the paint's own alpha, which already includes globalAlpha, instead of the
        // globalAlpha field.
        if ((Math.abs(shadowDx) > 0 || Math.abs(shadowDy) > 0 || shadowR > 0)
                && ((shadowColor >> 24) & 0xff) > 0 && paint.getAlpha() > 0) {
            //阴影颜色
            int shadowColor = Color.argb(Math.round(Color.alpha(this.shadowColor) * paint.getAlpha() / 255),
                    Color.red(this.shadowColor), Color.green(this.shadowColor), Color.blue(this.shadowColor));
            // Shadow alpha is scaled by paint alpha with integer division before rounding (128 ×
            // 100 / 255 gives 50), and the blur is kept above zero because setShadowLayer with
            // radius 0 removes the shadow layer.
            paint.setShadowLayer(Math.max(shadowR, 0.000001f), shadowDx, shadowDy, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
    }

    /**
     * 是否启用抗锯齿功能
     *
     * @return boolean
     */
    public boolean imageSmoothingEnabled() {
        Object result = PatchProxy.apply(null, this, CanvasRendering2DPaint.class, "37");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return fillPaint.isAntiAlias();
    }
    /**
     * 设置是否启用抗锯齿功能
     * @param enable 是否启用
     */
    public void setImageSmoothingEnabled(boolean enable) {
        if (PatchProxy.isSupport(CanvasRendering2DPaint.class)) {
            if (PatchProxy.applyVoidOneRefs(enable, this, CanvasRendering2DPaint.class, "36")) {
                return;
            }
        }
        // Only the fill paint gets anti-aliasing and bitmap filtering, and imageSmoothingEnabled
        // reads its state back from that same paint.
        fillPaint.setAntiAlias(enable);
        fillPaint.setFilterBitmap(enable);
    }
    public String getNativePtr()
    {return nativePtr;
    }
}
