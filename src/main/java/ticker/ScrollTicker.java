package ticker;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task again and again, every interval milliseconds, on a looper's thread (the main thread
 * unless one is given): a player's progress report, a marquee's scroll step, a recording's clock.
 * start() schedules the first run one interval later; stop() cancels what is scheduled. Starting
 * a running ticker or stopping a stopped one does nothing.
 */
public class ScrollTicker {

    private final Handler handler;
    private final long intervalMs;
    private final Runnable task;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            task.run();
            // The task may have stopped the ticker.
            if (running) {
                handler.postDelayed(this, intervalMs);
            }
        }
    };

    public ScrollTicker(long intervalMs, Runnable task) {
        this(Looper.getMainLooper(), intervalMs, task);
    }

    public ScrollTicker(Looper looper, long intervalMs, Runnable task) {
        this.handler = new Handler(looper);
        this.intervalMs = intervalMs;
        this.task = task;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, intervalMs);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
