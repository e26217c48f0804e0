/*
 * Builds one sorted list of provinces, each holding a sorted list of cities, from a raw JSON
 * resource that maps six-digit codes to a province name and a city name. The constructor does the
 * loading, so the first read of instance does the file read and parse on the calling thread.
 * Cities are grouped by province name text. Each province is coded by the first two digits of its
 * first city's code. Each method first offers the call to PatchProxy and returns its result when
 * that result is anything other than the PatchProxyResult class.
 */
package app.city

import com.google.gson.reflect.TypeToken
import com.zalmevik.framework.dataclick.utils.IoUtils
import app.util6.JsonUtils
import app.util8.AppContextHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.config.city.CityInfo
import com.kwai.sun.hisense.config.city.ProvinceInfo
import com.kwai.sun.hisense.config.city.RegionInfo
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Collections

class CityRegistry {

    companion object {
        const val HASH_SEPARATOR = "#"
        const val EMPTY_MARK = "--"
        const val DEFAULT_CITY_CODE = "110108"
        const val NO_CODE = "000000"
        const val BEIJING_PROVINCE_CODE = "11"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still build a single
         * registry, and a patched result is cached just the same.
         */
        private val instanceHolder: Lazy<CityRegistry> = lazy {
            val result = PatchProxy.applyWithListener(null, null, CityRegistry::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return@lazy result as CityRegistry
            }
            val registry = CityRegistry()
            PatchProxy.onMethodExit(CityRegistry::class.java, "5")
            registry
        }

        val instance: CityRegistry
            get() {
                val result = PatchProxy.apply(null, this, Companion::class.java, "1")
                if (result != PatchProxyResult::class.java) {
                    return result as CityRegistry
                }
                return instanceHolder.value
            }

        // Orders regions by the part of their name before the first '#'
        private fun compareRegions(first: RegionInfo, second: RegionInfo): Int {
            val result = PatchProxy.applyTwoRefsWithListener(
                first, second, null, CityRegistry::class.java, "4"
            )
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
            // The split is by regex, but '#' is literal there, so "Haidian#a" and "Haidian#b"
            // compare as equal. The comparison uses plain String.compareTo on UTF-16 units, not
            // locale collation, and a null mName throws.
            val firstArray = first.mName!!.split(HASH_SEPARATOR.toRegex())
            val secondArray = second.mName!!.split(HASH_SEPARATOR.toRegex())
            val comparison = firstArray[0].compareTo(secondArray[0])
            PatchProxy.onMethodExit(CityRegistry::class.java, "4")
            return comparison
        }
    }

    private val municipalityCodes = arrayOf(
        "11", "12", "50", "31", "81", "82"
    )
    val provinces: MutableList<ProvinceInfo> = ArrayList()


    /**
     * The same comparator sorts both the CityInfo lists and the ProvinceInfo list, so both types
     * have to stay subtypes of RegionInfo.
     */
    private val regionComparator = Comparator<RegionInfo> { o1, o2 -> compareRegions(o1, o2) }

    init {
        loadCityCodes()
    }

    fun loadCityCodes() {
        if(PatchProxy.applyVoid(null, this, CityRegistry::class.java, "1")){
            return
        }
        var input: InputStream? = null
        try {
            val cityCodeRes = R.raw.city_code_zh
            input = AppContextHolder.getAppContext().resources.openRawResource(cityCodeRes)
            val cityInfoMap = HashMap<String, MutableList<CityInfo?>>()
            // city code -> [province name, city name]
            val provinceMap = JsonUtils.getInstance().gson.fromJson(
                InputStreamReader(input), object: TypeToken<Map<String, List<String>>>(){}.type
            ) as Map<String, List<String>>
            for (cityCode in provinceMap.keys) {
                // A null value or a list with fewer than two names throws here, which ends the
                // whole load in the catch below.
                val cityInfoArray = provinceMap[cityCode]!!
                val province = cityInfoArray[0]
                val city = cityInfoArray[1]
                // Skip placeholder cities of real provinces
                if (!province.contains(EMPTY_MARK) && city.contains(EMPTY_MARK)) {
                    continue
                }
                val cityInfo = CityInfo(city, cityCode)
                var cityInfoList: MutableList<CityInfo?>? = cityInfoMap[province]
                if (cityInfoList == null) {
                    cityInfoList = ArrayList()
                    cityInfoMap[province] = cityInfoList
                }
                cityInfoList.add(cityInfo)
            }
            for ((key) in cityInfoMap) {
                val cityList: MutableList<CityInfo?>? = cityInfoMap[key]
                // The province code is the first two digits of a city code
                val provinceCode = cityList?.get(0)?.mCode!!.substring(0, 2)
                val provinceInfo = ProvinceInfo(key, provinceCode)
                provinces.add(provinceInfo)
                Collections.sort(cityList, regionComparator)
            }
            Collections.sort(provinces, regionComparator)
            for (province in provinces) {
                // City lists are attached after the provinces are sorted, looked up by the same
                // name that was used as the grouping key.
                province.mCityList =cityInfoMap[province.mName]!!
            }
        } catch (e: Exception) {
            // Provinces added before a failure stay in the list, and later entries are missing.
            e.printStackTrace()
        } finally {
            if (null != input) {
                IoUtils.closeQuietly(input)
            }
        }
    }
}
