/*
 * Draws ten rounded-free filled bars whose heights follow a volume value with random jitter,
 * giving a live level meter. onMeasure splits the width into equal bar slots and records the
 * height, setVolume stores the level and requests a redraw, and onDraw turns the level into
 * heights through getActualBarHeight. New heights are drawn at most once per refreshIntervalMs. In
 * between, onDraw repaints the cached barHeights, and each regeneration schedules the next redraw
 * itself, so the bars keep moving after the first draw.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoiceVolumeView extends View {
    // 条形之间的间隔
    public int barSpacing;
    // 条形宽度
    public int barWidth;
    // 最小条形的高度
    public float minBarHeight;
    // view实际高度
    public float viewHeight;
    // 条数
    public final int barCount = 10;
    /**
     * Heights from the latest regeneration, so redraws within the refresh interval (e.g. one
     * caused by setVolume) reuse them instead of re-randomizing.
     */
    public List<Float> barHeights = new ArrayList<>();
    // 条形的画笔
    public Paint barPaint;
    // 声音大小
    public int volume;
    // 随机
    public Random random;
    //条形刷新频率间隔
    public long refreshIntervalMs = 100;
    // 最后绘制时间
    public long lastDrawTime;

    public VoiceVolumeView(Context context) {
        super(context);
        init();
    }

    public VoiceVolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VoiceVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        if (PatchProxy.applyVoid(null, this, VoiceVolumeView.class, "1")) {
            return;
        }
        // barWidth is not set here; it stays 0 until onMeasure runs.
        barSpacing = ScreenUtils.dpToPx(2.0f);
        minBarHeight = ScreenUtils.dpToPx(2.0f);

        barPaint = new Paint();
        barPaint.setColor(0xFFFF5905);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);

        random = new Random();
    }

    /**
     * 设置声音大小
     */
    public void setVolume(int volume) {
        if (PatchProxy.isSupport(VoiceVolumeView.class)
                && PatchProxy.applyVoidOneRefs(volume, this, VoiceVolumeView.class, "4")) {
            return;
        }
        this.volume = volume;
        // postInvalidate may be called from a non-UI thread, such as an audio callback.
        postInvalidate(); // invalidate为一次性刷新，需要重新调
        // 触发onDraw
    }

    /**
     * 获取每条高度
     */
    public final float getActualBarHeight() {
        Object result = PatchProxy.apply(null, this, VoiceVolumeView.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        // nextInt(21) yields 0..20, so the jitter is -10..+10 around the current volume.
        int baseVolume = random.nextInt(21) - 10;
        int currentVolume = volume + baseVolume;

        // The clamp fixes the scale at 0..100: a volume of 150 always gives the full viewHeight,
        // and 5 with jitter -10 gives minBarHeight.
        if (currentVolume < 0) {
            currentVolume = 0;
        }

        if (currentVolume > 100) {
            currentVolume = 100;
        }

        // Linear map from minBarHeight to viewHeight, e.g. viewHeight 100, minBarHeight 4, volume
        // 50, jitter +5: 4 + 96 / 100 * 55 = 56.8.
        return minBarHeight + (viewHeight - minBarHeight) / 100 * currentVolume;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(VoiceVolumeView.class)
                && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, VoiceVolumeView.class, "2")) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Integer division: width 200, spacing 4 gives (200 - 36) / 10 = 16, and the 4 px
        // remainder stays empty on the right.
        barWidth = (width - barSpacing * (barCount - 1)) / barCount;
        viewHeight = height;

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, VoiceVolumeView.class, "3")) {
            return;
        }
        super.onDraw(canvas);
        float x = 0;
        float y;

        long currentTime = System.currentTimeMillis();
        // Inside the interval the cached heights are redrawn unchanged and no further redraw is
        // scheduled.
        if (currentTime - lastDrawTime < refreshIntervalMs) {
            for (int i = 0; i < barHeights.size(); i++) {
                float barHeight = barHeights.get(i);
                // Centers each bar vertically.
                y = (viewHeight - barHeight) / 2;
                canvas.drawRect(x, y, x + barWidth, y + barHeight, barPaint);
                x += barWidth + barSpacing;
            }
            return;
        }
        lastDrawTime = currentTime;

        barHeights.clear();

        for (int i = 0; i < barCount; i++) {
            float barHeight = getActualBarHeight();
            barHeights.add(barHeight);
            y = (viewHeight - barHeight) / 2;
            canvas.drawRect(x, y, x + barWidth, y + barHeight, barPaint);
            x += barWidth + barSpacing;
        }
        // Schedules the next regeneration, which keeps the animation running on its own.
        postInvalidateDelayed(refreshIntervalMs);
    }
}
