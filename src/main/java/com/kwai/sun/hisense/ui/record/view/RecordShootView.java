/*
 * Draws a recording button as one of two preloaded bitmaps, chosen by the current
 * RecordShootState, and passes the recorded time on to registered listeners. Every constructor
 * runs loadIcons, which converts both drawables to bitmaps and resets the state to SHOOT_IDLE and
 * the time to zero. setState redraws with the matching icon, while setTimeTs stores the time and
 * calls each listener in turn without redrawing.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;

import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

import image.ImageCompressor;

public class RecordShootView extends View {

    public interface ITimeListener {
        @UiThread
        void onTimeUpdate(long timeMs);
    }

    public RecordShootState state;
    public List<ITimeListener> timeListeners = new ArrayList<>();
    public Bitmap startBitmap;
    public Bitmap pauseBitmap;
    public long timeTs;

    public RecordShootView(Context context) {
        super(context);
        loadIcons();
    }

    public RecordShootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadIcons();
    }

    public RecordShootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadIcons();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecordShootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadIcons();
    }

    public final void loadIcons() {
        Drawable pauseDrawable = getResources().getDrawable(R.drawable.icon_record_pause);
        // Bitmaps are made at each drawable's minimum size, and onDraw does not scale them to the
        // view.
        pauseBitmap = ImageCompressor.drawableToBitmap(pauseDrawable.getMinimumWidth(), pauseDrawable.getMinimumHeight(), pauseDrawable);
        Drawable addDrawable = getResources().getDrawable(R.drawable.icon_record_start);
        startBitmap = ImageCompressor.drawableToBitmap(addDrawable.getMinimumWidth(), addDrawable.getMinimumHeight(), addDrawable);
        state = RecordShootState.SHOOT_IDLE;
        timeTs = 0;
    }

    @UiThread
    public void addOnTimeListener(ITimeListener listener) {
        // Listeners keep their order and duplicates are allowed, so a listener added twice is
        // called twice per update.
        timeListeners.add(listener);
    }

    public RecordShootState getState() {
        return state;
    }

    public long getTimeTs() {
        return timeTs;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2F;
        switch (state) {
            case COUNTDOWN:
            // Countdown and recording show startBitmap; idle and paused show pauseBitmap.
            case SHOOT_RECORDING:
                // Both coordinates use half the width, so the icon is centred in a width-by-width
                // square at the top of the view.
                canvas.drawBitmap(startBitmap, centerX - startBitmap.getWidth() / 2F,
                        centerX - startBitmap.getHeight() / 2F, null);
                break;
            default:
                canvas.drawBitmap(pauseBitmap, centerX - pauseBitmap.getWidth() / 2F,
                        centerX - pauseBitmap.getHeight() / 2F, null);
                break;
        }
    }

    public void setState(RecordShootState state) {
        this.state = state;
        invalidate();
    }

    public void setTimeTs(long ts) {
        this.timeTs = ts;
        // Calls run synchronously on the caller's thread; listeners are marked @UiThread, so this
        // belongs on the UI thread.
        for (ITimeListener listener : timeListeners) {
            listener.onTimeUpdate(timeTs);
        }
    }
}
