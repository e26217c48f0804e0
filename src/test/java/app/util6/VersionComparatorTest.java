package app.util6;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionComparatorTest {

    @Test
    public void comparesNumericSegmentsWithMissingOnesAsZero() {
        assertEquals(1, VersionComparator.compareVersion("1.10", "1.9"));
        assertEquals(-1, VersionComparator.compareVersion("1.2", "1.2.1"));
        assertEquals(0, VersionComparator.compareVersion("1.2", "1.2.0"));
    }

    @Test
    public void emptyOrUnparsableVersionsCompareEqual() {
        assertEquals(0, VersionComparator.compareVersion("", "2.0"));
        assertEquals(0, VersionComparator.compareVersion("1.x", "1.2"));
    }
}
