package app.memory2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntStatUpdaterTest {
    @Test
    public void averageOfAnHourOfFreeRamSamplesInKbMatchesTheSamples() {
        IntStats stats = new IntStats();
        // 3 GB free, sampled every 3.6 s for an hour: the sum passes Integer.MAX_VALUE.
        for (int i = 0; i < 1000; i++) {
            IntStatUpdaterKt.update(stats, 3_145_728, i * 3600L);
        }

        assertEquals(1000, stats.count);
        assertEquals(3_145_728, stats.avg);
    }
}
