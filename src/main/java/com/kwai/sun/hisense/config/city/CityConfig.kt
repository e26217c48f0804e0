/*
 * Reads a raw JSON resource once, when the lazily created singleton is first built, and turns its
 * code-to-name entries into a sorted list of provinces, each with its sorted cities. Entries are
 * grouped by their first name into a map. Each province takes its code from its first city's code.
 * The province list and every city list are then ordered by name, and only then does each province
 * get its city list. Any exception stops loading, is printed, and leaves provinces holding
 * whatever was added before it.
 */
package com.kwai.sun.hisense.config.city

import com.kwai.sun.hisense.R
import app.util8.AppContextHolder
import com.google.gson.JsonParser
import ioutil.CloseUtils
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Collections

class CityConfig private constructor() {

    private val municipalityCodes = arrayOf("11", "12", "50", "31", "81", "82")

    val provinces: MutableList<ProvinceInfo> = mutableListOf()

    // Orders regions by the name part before the separator
    private val regionComparator: Comparator<RegionInfo> = Comparator { o1, o2 ->
        o1.mName!!.split(Regex(SEPARATOR))[0].compareTo(
            o2.mName!!.split(
                Regex(SEPARATOR)
            )[0]
        )
    }

    init {
        loadCityData()
    }

    private fun loadCityData() {
        var inputStream: InputStream? = null
        try {
            inputStream = AppContextHolder.getContext().resources.openRawResource(R.raw.city_code_zh)

            val mapRegions: MutableMap<String, MutableList<CityInfo>> = HashMap()

            val regions = JsonParser.getGson().fromJson<Map<String, List<String>>>(
                InputStreamReader(inputStream),
                CityMapTypeToken().type
            )
            regions.forEach {
                val c = it.value
                val name = c[0]
                val name2 = c[1]

                // Skip placeholder city entries under a regular province
                if (name.contains(DASH_MARK) || !name2.contains(DASH_MARK)) {
                    // Reached when the first name contains "--" or the second lacks it, so an
                    // entry such as ["P", "C--"] is dropped.
                    val city = CityInfo(name2, it.key)

                    mapRegions.getOrPut(name) {
                        mutableListOf()
                    }.add(city)
                }
            }

            mapRegions.forEach {
                val cities = it.value
                // The first two characters of the first city's code, e.g. "110108" gives "11"; a
                // code shorter than two characters throws and ends the load.
                val provinceCode = cities[0].mCode!!.substring(0, 2)
                val province = ProvinceInfo(it.key, provinceCode)

                provinces.add(province)
                Collections.sort(cities, regionComparator)
            }

            Collections.sort(provinces, regionComparator)

            provinces.forEach {
                // The non-null assertion holds because every province was built from a key of
                // mapRegions.
                it.mCityList = mapRegions[it.mName]!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (inputStream != null) {
                CloseUtils.close(inputStream)
            }
        }
    }

    companion object {
        const val MUNICIPALITY_CODE = "11"

        const val SEPARATOR = "#"
        const val DEFAULT_CITY_CODE = "110108"

        private const val DASH_MARK = "--"
        private const val NULL_CODE = "000000"

        /**
         * The first access parses the resource on the calling thread.
         */
        val instance by lazy { CityConfig() }
    }
}
