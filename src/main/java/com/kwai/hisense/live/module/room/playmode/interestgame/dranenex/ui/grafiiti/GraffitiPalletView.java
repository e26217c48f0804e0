/*
 * Draws a fixed ten-colour palette as dots in two rows of five, and turns a finger lift over a dot
 * into a colour choice. onDraw and findColorIndex build the same grid from PADDING, SPACING,
 * ITEM_SIZE and getStartX(), so a change to one layout formula must be copied to the other. The
 * chosen position lives in selectedIndex. findColorIndex writes it while hit-testing and
 * setSelectedColorIndex writes it from outside; getSelectedColor maps it to a COLORS entry, and
 * onDraw puts a ring around that dot.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;
import app.process2.ResourcesHelper;

public class GraffitiPalletView extends View {

    public Paint paint;
    public static final int SPACING = ScreenUtils.dpToPx(0.0f);
    public static final int PADDING = ScreenUtils.dpToPx(4.0f);
    public static final int DOT_SIZE = ScreenUtils.dpToPx(12.0f);
    public static final int ITEM_SIZE = ScreenUtils.dpToPx(32.0f);
    public static final int STROKE_WIDTH = ScreenUtils.dpToPx(1.5f);
    /**
     * Index i sits in column i % 5, in row 0 when i < 5 and row 1 otherwise; there are only two
     * rows, so any entry past the tenth would be drawn over the second row.
     */
    public static int[] COLORS = new int[]{0xFF000000, 0xFFF85D5E, 0xFFFFA16D, 0xFFFFE222, 0xFF88DD8D,
            0xFF8DDDF5, 0xFFF988DB, 0xFFA15936, 0xFFDDCAFE, 0xFFCCCCCC};
    public SelectColorListener colorListener;
    /**
     * Never range-checked: getSelectedColor indexes COLORS directly, so this must stay within 0 to
     * COLORS.length - 1.
     */
    public int selectedIndex = 0;

    public GraffitiPalletView(Context context) {
        super(context);
        initPaint();
    }

    public GraffitiPalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GraffitiPalletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        // When PatchProxy reports the call handled, the method returns at once and the Paint is
        // never created; the same early return guards the other methods.
        if (PatchProxy.applyVoid(null, this, GraffitiPalletView.class, "1")) {
            return;
        }
        paint = new Paint();
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setAntiAlias(true);//设置画笔的锯齿效果
        paint.setStyle(Paint.Style.FILL);
    }

    public int getSelectedColor() {
        return COLORS[selectedIndex];
    }

    public int getSelectedColorIndex(){
        return selectedIndex;
    }

    public final float getStartX() {
        Object result = PatchProxy.apply(null, this, GraffitiPalletView.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        return ScreenUtils.dpToPx(0.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, GraffitiPalletView.class, "4")) {
            return;
        }

        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);

            float centerX;
            // The column-0 branch gives the value the general formula would give. Example in dp
            // with getStartX() at 0: i = 7 is column 2, row 1, so centerX = 4 + 32 * 2 + 16 = 84
            // and centerY = 4 + 32 + 0 + 16 = 52.
            if (i % 5 == 0) {
                centerX = getStartX() + PADDING + ITEM_SIZE / 2f;
            } else {
                centerX = getStartX() + PADDING + (SPACING + ITEM_SIZE) * (i % 5) + ITEM_SIZE / 2f;
            }

            float centerY;
            if (i < 5) {
                centerY = PADDING + ITEM_SIZE / 2f;
            } else {
                centerY = PADDING + ITEM_SIZE + SPACING + ITEM_SIZE / 2f;
            }
            canvas.drawCircle(centerX, centerY, DOT_SIZE / 2f, paint);

            if (selectedIndex == i) {
                // One Paint draws every dot, so the ring switches it to STROKE and then restores
                // FILL for the next dot; colour needs no restore because each pass sets it.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(STROKE_WIDTH);
                paint.setColor(ResourcesHelper.getColor(R.color.color_FFE42C));
                // The 4 is raw pixels while ITEM_SIZE and STROKE_WIDTH come from dp, so this gap
                // does not scale with density.
                canvas.drawCircle(centerX, centerY, (ITEM_SIZE - 4 - STROKE_WIDTH * 2) / 2f, paint);
                paint.setStyle(Paint.Style.FILL);
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(GraffitiPalletView.class)
                && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, GraffitiPalletView.class, "3")) {
            return;
        }
        // Spec sizes are taken whatever their mode, so under wrap_content the view fills the space
        // its parent offers.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, GraffitiPalletView.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = findColorIndex(event.getX(), event.getY());
            if (-1 != index) {
                // findColorIndex has already stored the new selectedIndex, so the redraw moves the
                // ring; a miss (-1) changes nothing and notifies no one.
                invalidate();
                if (colorListener != null) {
                    colorListener.onColorSelected(COLORS[index]);
                }
            }
        }
        // Consuming every action, ACTION_DOWN included, keeps the rest of the gesture coming here
        // so ACTION_UP arrives.
        return true;
    }

    public final int findColorIndex(float x, float y) {
        if (PatchProxy.isSupport(GraffitiPalletView.class)) {
            Object result = PatchProxy.applyTwoRefs(x, y, this, GraffitiPalletView.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        for (int i = 0; i < COLORS.length; i++) {
            float left = 0;
            if (i % 5 == 0) {
                left = getStartX() + PADDING;
            } else {
                left = getStartX() + PADDING + (SPACING + ITEM_SIZE) * (i % 5);
            }

            // Hit cells are ITEM_SIZE + SPACING square, larger than the dot, with inclusive edges,
            // so a point on a shared edge goes to the lower index.
            float right = left + ITEM_SIZE + SPACING;
            float top = 0;
            if (i < 5) {
                top = PADDING;
            } else {
                top = PADDING + ITEM_SIZE + SPACING;
            }

            float bottom = top + ITEM_SIZE + SPACING;
            if (x >= left && x <= right && y >= top && y <= bottom) {
                // Hit-testing also commits the selection, so calling this changes what
                // getSelectedColor returns.
                selectedIndex = i;
                return i;
            }
        }
        return -1;
    }

    public void setColorSelectListener(SelectColorListener colorListener) {
        this.colorListener = colorListener;
    }

    /**
     * Does not invalidate, so the ring moves only at the next redraw.
     */
    public void setSelectedColorIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    public interface SelectColorListener {
        void onColorSelected(int color);
    }
}
