/*
 * Builds the request parameters and cookie map, reading values from the Azeroth2 and Azeroth
 * singletons. buildCommonParams fills an ordered map under fixed keys such as language,
 * countryCode and net. buildCookieParams lets the requester params fill a cookie map. When a
 * filter is set, parameters pass through its transformRequest and cookies through its
 * transformResponse before being returned.
 */
package app.params

import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.skywalker.utils.NetworkUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Locale

class CommonParams2 {

    companion object {
        const val LAT_KEY = "lat"
        const val LON_KEY = "lon"
        const val LOCATION_KEY = "ll"
    }

    fun buildCommonParams(): Map<String, String> {
        val patchResult = PatchProxy.apply(null, this, CommonParams2::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Map<String, String>
        }
        // A LinkedHashMap keeps the keys in the insertion order below.
        val commonParams = LinkedHashMap<String, String>()
        val initParams = Azeroth2.I
        val downloadConfig = initParams.y()
        commonParams.put("kpn", downloadConfig.r())
        commonParams.put("kpf", downloadConfig.q())
        commonParams.put("userId", downloadConfig.w())
        commonParams.put("did", downloadConfig.i())
        // Values of c and countryCode are upper-cased with Locale.US so the result does not depend
        // on the device's default locale.
        commonParams.put("c", downloadConfig.d().uppercase(Locale.US))
        commonParams.put("ver", downloadConfig.c())
        commonParams.put("appver", downloadConfig.b())
        commonParams.put("language", downloadConfig.l())
        commonParams.put("countryCode", downloadConfig.e().uppercase(Locale.US))
        commonParams.put("sys", downloadConfig.v())
        commonParams.put("mod", downloadConfig.p())
        // A coordinate of exactly 0.0 is treated as absent and its key is left out; for example,
        // lon 0.0 with lat 31.2 sends only lat.
        if (downloadConfig.n() != 0.0) {
            commonParams.put(LON_KEY, downloadConfig.n().toString())
        }
        if (downloadConfig.m() != 0.0) {
            commonParams.put(LAT_KEY, downloadConfig.m().toString())
        }
        commonParams.put("net", NetworkUtils.b(initParams.k()))
        // deviceName repeats the value used for mod.
        commonParams.put("deviceName", downloadConfig.p())
        // With a filter set, the map it returns is used instead of the one built here.
        return if (this.filter != null) this.filter!!.transformRequest(commonParams) else commonParams
    }

    /**
     * Optional transformer applied to the results of both builders; the accessors only read and
     * write the backing field.
     */
    var filter: MapTransformer2? = null
        get() {
            return field
        }
        set(mapTransformer) {
            field = mapTransformer
        }

    fun buildCookieParams(): Map<String, String> {
        val patchResult = PatchProxy.apply(null, this, CommonParams2::class.java, "2")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Map<String, String>
        }
        val commonCookies = LinkedHashMap<String, String>()
        val azeroth = Azeroth.get()
        val initParams = azeroth.initParams
        // The cookie map starts empty, so its contents come entirely from processCookieMap.
        initParams.apiRequesterParams.b().processCookieMap(commonCookies)
        return if (this.filter != null) this.filter!!.transformResponse(commonCookies) else commonCookies
    }
}
