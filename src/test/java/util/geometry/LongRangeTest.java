package util.geometry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LongRangeTest {
    @Test
    public void containsValuesBetweenAndOnTheBounds() {
        LongRange range = LongRanges.of(10L, 20L);
        assertTrue(range.contains(15L));
        assertTrue(range.contains(10L));
        assertTrue(range.contains(20L));
        assertFalse(range.contains(25L));
    }

    @Test
    public void rangeWithoutRoomBetweenItsBoundsIsEmpty() {
        assertTrue(LongRanges.of(5L, 5L).isEmpty());
        assertTrue(LongRanges.of(7L, 2L).isEmpty());
        assertFalse(LongRanges.of(2L, 7L).isEmpty());
    }
}
