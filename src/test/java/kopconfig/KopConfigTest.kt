package kopconfig

import appconfig.ConfigHolder
import kop.bundle.BundleIdentity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** KopInitModule hands Kop one business config per bundle type: KRN's ("rt") and Tachikoma's ("native"). */
@RunWith(RobolectricTestRunner::class)
class KopConfigTest {

    @Test
    fun oneConfigPerBusinessType() {
        val native = BundleIdentity("native", "nativejs", null, null)
        val config = KopConfig.Builder()
            .context(RuntimeEnvironment.getApplication())
            .addConfig(ConfigHolder.get())
            .addConfig(native)
            .build()

        assertSame(ConfigHolder.get(), config.getBizConfig("rt"))
        assertSame(native, config.getBizConfig("native"))
        assertNull(config.getBizConfig("feed"))

        val laterRt = BundleIdentity("rt", "krn", null, null)
        val replaced = KopConfig.Builder()
            .context(RuntimeEnvironment.getApplication())
            .addConfig(ConfigHolder.get())
            .addConfig(laterRt)
            .build()
        assertSame(laterRt, replaced.getBizConfig("rt"))
        assertEquals(1, replaced.bizConfigs.size)
    }

    @Test(expected = IllegalStateException::class)
    fun contextIsRequired() {
        KopConfig.Builder().build()
    }
}
