/*
 * Counts rapid clicks on a bound view and calls the listener when the count reaches maxClicks,
 * five by default. Each click cancels the pending reset and, below the limit, schedules a new one
 * a second later, so clicks must come less than a second apart.
 */
package com.kwai.common.egg;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 多击彩蛋
 *
 */
public class MultiClickEasterEggs {
    /**
     * 超时后重置点击计数
     */
    public static class ClickHandler extends Handler {
        /**
         * Held weakly so a queued reset message does not keep the instance reachable.
         */
        public WeakReference<MultiClickEasterEggs> eggsRef;
        public ClickHandler(WeakReference<MultiClickEasterEggs> ref) {
            eggsRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            MultiClickEasterEggs eggs = eggsRef.get();
            if(eggs != null) {
                eggs.clickCount = 0;
            }
        }
    };
    public View view;
    public EasterEggsListener listener;
    public int clickCount;
    public int maxClicks = 5;
    public Handler handler;

    public MultiClickEasterEggs() {
    }

    private void handleClick(View view) {
        handler.removeMessages(0);
        clickCount++;
        // With maxClicks 5, the fifth quick click fires the listener and starts counting again
        // from zero.
        if (clickCount >= maxClicks) {
            clickCount = 0;
            EasterEggsListener l = listener;
            if (l != null) {
                l.onAction(this.view);
            }
        } else {
            handler.sendEmptyMessageDelayed(0, 1 * 1000);
        }
    }

    public MultiClickEasterEggs bind(View view, EasterEggsListener listener) {
        this.view = view;
        this.listener = listener;
        clickCount = 0;

        // Created once and kept across rebinds.
        if (handler == null) {
            handler = new ClickHandler(new WeakReference<MultiClickEasterEggs>(this));
        }
        // Drops any reset still queued from an earlier binding.
        handler.removeMessages(0);

        view.setOnClickListener(v -> handleClick(v));
        return this;
    }

    public interface EasterEggsListener {
        /**
         * 彩蛋被触发
         */
        void onAction(View view);
    }
}
