package countdown;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeating timer on the main thread: after start, onTick runs once every interval until cancel.
 * onTick receives the time since start, in whole intervals (interval, 2 * interval, ...).
 */
public abstract class TickTimer {
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean active;
    private long elapsed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!active) {
                return;
            }
            elapsed += interval;
            // The next tick is posted before onTick, so onTick may cancel it.
            handler.postDelayed(this, interval);
            onTick(elapsed);
        }
    };

    public TickTimer(long interval) {
        this.interval = interval;
    }

    public abstract void onTick(long curInterval);

    public void start() {
        if (active) {
            return;
        }
        active = true;
        elapsed = 0;
        handler.postDelayed(tick, interval);
    }

    public void cancel() {
        active = false;
        handler.removeCallbacks(tick);
    }

    public boolean isActive() {
        return active;
    }
}
