package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts a number of ticks down on the main thread: start calls onTick(count) at once, then
 * onTick(count - 1) ... onTick(1) one interval apart, and onFinish one interval after the last
 * tick. cancel stops it; a cancelled or finished timer can be started again.
 */
public abstract class LoopCountDownTimer {
    private final int count;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private int remaining;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (remaining <= 0) {
                running = false;
                onFinish();
                return;
            }
            int tick = remaining--;
            // The next step is posted before onTick, so onTick may cancel it.
            handler.postDelayed(this, interval);
            onTick(tick);
        }
    };

    public LoopCountDownTimer(int count, long interval) {
        this.count = count;
        this.interval = interval;
    }

    public abstract void onTick(int tick);

    public abstract void onFinish();

    public void start() {
        handler.removeCallbacks(step);
        running = true;
        remaining = count;
        step.run();
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(step);
    }

    public boolean isRunning() {
        return running;
    }
}
