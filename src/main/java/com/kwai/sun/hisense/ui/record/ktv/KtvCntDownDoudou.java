/*
 * Shows a countdown of up to five dots and fires three timed callbacks to registered listeners.
 * startCntDownMs turns three relative delays into absolute wall-clock times and starts a
 * main-thread handler that ticks every 40 ms. Each tick fires whichever of resume, record and
 * finish have come due, marks them as spent and redraws. Reaching finish calls cancel before
 * notifying listeners, which stops the ticks and resets all times to -1. onDraw then draws nothing
 * because counting is false.
 */
package com.kwai.sun.hisense.ui.record.ktv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.ViewUtils;
import com.velbeno.utility.Log;

import java.util.ArrayList;
import java.util.List;

public class KtvCntDownDoudou extends View {
    /**
     * Dot centers are spaced four of these radii apart.
     */
    private static final int dotRadius = ViewUtils.dip2px(GlobalData.app(), 5.0F);
    long finishTime;
    long recordTime;
    long resumeTime;
    /**
     * hashCode tells instances apart in the logs.
     */
    private String logTag = "KtvCntDownDoudou@" + this.hashCode();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    List<CntDownListener> listeners = new ArrayList<>();
    private long startTime;
    private boolean counting = false;

    // Ticks every 40 ms and notifies listeners once each scheduled time is reached
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A detached view stops ticking here because no new message is posted, so the
            // countdown does not restart by itself when the view is reattached.
            if (!isAttachedToWindow()) {
                invalidate();
                return;
            }

            // Events fire up to 40 ms early, so one that falls due just before the next tick is
            // not delivered a full tick late.
            long now40 = System.currentTimeMillis() + 40;
            if (resumeTime <= now40) {
                // Long.MAX_VALUE marks the event as delivered, so later ticks skip it.
                resumeTime = Long.MAX_VALUE;
                if (listeners != null) {
                    for (CntDownListener toBeNotified : listeners) {
                        toBeNotified.onCntDownResume();
                    }
                }
            }
            if (recordTime <= now40) {
                recordTime = Long.MAX_VALUE;
                if (listeners != null) {
                    for (CntDownListener toBeNotified : listeners) {
                        toBeNotified.onCntDownRecord();
                    }
                }
            }

            if (finishTime <= now40) {
                finishTime = Long.MAX_VALUE;
                if (listeners != null) {
                    // cancel runs before the finish callbacks, so listeners already see isCounting
                    // false and both couldUi checks true.
                    cancel();
                    for (CntDownListener toBeNotified : listeners) {
                        toBeNotified.onCntDownFinish();
                    }
                }
            } else {
                // Ticking continues only while finish is still pending.
                sendEmptyMessageDelayed(0, 40);
            }

            invalidate();
        }
    };

    public KtvCntDownDoudou(Context context) {
        this(context, null);
    }

    public KtvCntDownDoudou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(CntDownListener listener) {
        listeners.add(listener);
        Log.d(logTag, "this.mListeners size=" + listeners.size());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        if (!counting || getWidth() <= 0 || getHeight() <= 0 || finishTime <= now) {
            return;
        }
        // Only the time still left before finish decides how many dots are lit.
        int displayDotCount = dotCountFor(finishTime - now);

        // Dot centers fall at width/2 minus 9, 5 and 1 radii and plus 3 and 7 radii. The first
        // displayDotCount dots get the full color and the rest get the _50 color.
        int x = -9 * dotRadius + getWidth() / 2;
        for (int i = 0; i < 5; i++) {
            if (i < displayDotCount) {
                paint.setColor(getResources().getColor(R.color.color_A374F5));

                canvas.drawCircle(i * 4 * dotRadius + x, getHeight() / 2, dotRadius, paint);
            } else {
                paint.setColor(getResources().getColor(R.color.color_A374F5_50));
                canvas.drawCircle(i * 4 * dotRadius + x, getHeight() / 2, dotRadius, paint);
            }
        }
    }

    public void cancel() {
        Log.d(logTag, "");
        handler.removeCallbacksAndMessages(null);
        // -1 is the reset marker that couldUiPlaying and couldUiRecording test for. Before any
        // countdown starts, these fields hold 0, so both checks return false until cancel has run.
        resumeTime = finishTime = recordTime = startTime = -1;
        counting = false;
        invalidate();
    }

    public void startCntDownMs(long finishAfterMs, long resumeAfterMs, long recordAfterMs) {
        // Clears any earlier countdown and its pending ticks before the new times are set.
        cancel();
        counting = true;
        startTime = System.currentTimeMillis();
        // All three times share one start. For example, resumeAfterMs 3000 fires resume on the
        // first tick at or after about 2960 ms.
        finishTime = startTime + finishAfterMs;
        recordTime = startTime + recordAfterMs;
        resumeTime = startTime + resumeAfterMs;

        handler.sendEmptyMessageDelayed(0, 40);
        invalidate();
    }

    private int dotCountFor(long delayMs) {
        // Rounds up to whole seconds: 2300 ms gives 2 + 1 = 3, exactly 3000 ms gives 3, and 7000
        // ms gives 7, capped to 5 below.
        int delaySeconds = (int) (delayMs / 1000 + (delayMs % 1000 == 0 ? 0 : 1));
        return Math.min(delaySeconds, 5);
    }

    public boolean isCounting() {
        return counting;
    }

    public boolean couldUiPlaying() {
        // True only after cancel has run, including the automatic cancel at finish. While
        // counting, a spent event holds Long.MAX_VALUE, not a negative value.
        return resumeTime < 0;
    }

    public boolean couldUiRecording() {
        return recordTime < 0;
    }

    public interface CntDownListener {
        void onCntDownResume();

        void onCntDownRecord();

        void onCntDownFinish();
    }
}
