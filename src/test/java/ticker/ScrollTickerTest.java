package ticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** A player's progress clock: one run per interval while started, none after stop. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScrollTickerTest {

    @Test
    public void runsOncePerIntervalUntilStoppedAndAStopFromTheTaskHolds() {
        AtomicInteger runs = new AtomicInteger();
        ScrollTicker ticker = new ScrollTicker(100, runs::incrementAndGet);

        ticker.start();
        ticker.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(3, runs.get());

        ticker.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, runs.get());

        AtomicInteger once = new AtomicInteger();
        ScrollTicker[] self = new ScrollTicker[1];
        self[0] = new ScrollTicker(50, () -> {
            once.incrementAndGet();
            self[0].stop();
        });
        self[0].start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, once.get());
    }
}
