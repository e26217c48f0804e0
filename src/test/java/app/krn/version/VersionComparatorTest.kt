package app.krn.version

import org.junit.Assert.assertEquals
import org.junit.Test

class VersionComparatorTest {

    @Test
    fun aLaterNonZeroExtraPartMakesTheLongerVersionNewer() {
        assertEquals(1, compareVersions("1.2.0.1", "1.2"))
        assertEquals(-1, compareVersions("1.2", "1.2.0.1"))
        assertEquals(0, compareVersions("1.2.0.0", "1.2"))
    }
}
