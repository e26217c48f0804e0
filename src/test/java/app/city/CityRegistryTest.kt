package app.city

import app.util8.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CityRegistryTest {

    @Before
    fun setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun provincesComeFromTheCityCodeFileGroupedAndCodedByTheirFirstTwoDigits() {
        val provinces = CityRegistry().provinces
        assertTrue(provinces.isNotEmpty())
        // Names are "initial#name": sorted by the initial, each province once.
        val names = provinces.map { it.mName!! }
        val initials = names.map { it.substringBefore('#') }
        assertEquals(initials.sorted(), initials)
        assertEquals(names.toSet().size, names.size)

        val beijing = provinces.first { it.mName == "B#北京" }
        assertEquals(CityRegistry.BEIJING_PROVINCE_CODE, beijing.mCode)
        assertTrue(beijing.mCityList!!.any { it.mCode == CityRegistry.DEFAULT_CITY_CODE })
        assertTrue(beijing.mCityList!!.all { it.mCode!!.startsWith("11") })
    }
}
