/*
 * Keeps one process-wide record of a launch deep link, as the raw string plus its parsed Uri and
 * its scheme, host and path. parseDeeplink or updateFromUri fill the shared fields, and the is/has
 * methods only read them. getForceTopItemId, getTopMusicId and consumeDeeplink read a value and
 * then call reset, so each value can be taken once per fill. The coin task token and the preset
 * template id sit outside reset and have their own one-shot consumers. Most methods first call
 * PatchProxy, and when it returns a handled result they use that result and skip the body.
 */
package app.launcher

import android.net.Uri
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object DeepLinkState {
    const val TYPE_USER = "user"
    const val TYPE_TAB = "tab"
    const val TYPE_MESSAGE = "message"
    const val TYPE_FEEDBACK = "feedback"
    const val TYPE_CHAT = "chat"
    const val TYPE_SENYOU = "senyou"
    const val TYPE_MYPROFILE = "myprofile"

    /**
     * Exact, case-sensitive host names accepted by isKnownHost.
     */
    @JvmField
    val VALID_TYPES = arrayListOf(
        TYPE_USER, TYPE_TAB, TYPE_MESSAGE, TYPE_FEEDBACK, TYPE_CHAT, TYPE_SENYOU, TYPE_MYPROFILE
    )

    /**
     * Parsed link that every query lookup reads; after reset clears it, the getters return null,
     * false or "".
     */
    @JvmField
    var uri: Uri? = null

    /**
     * Raw link string, set only by parseDeeplink; updateFromUri leaves it as it was.
     */
    @JvmField
    var deeplink: String? = null

    /**
     * Cached by getForceTopItemId before reset drops the uri, so consumeCoinTaskToken can still
     * return it.
     */
    @JvmField
    var coinTaskToken: String? = null

    @JvmField
    var presetTemplateId: String? = null

    @JvmField
    var scheme: String?= null
    @JvmField
    var host: String?= null
    @JvmField
    var path: String?= null

    fun parseDeeplink(deeplink: String) {
        if (PatchProxy.applyVoidOneRefs(deeplink, this, DeepLinkState::class.java, "1")) {
            return
        }
        val parsedUri = Uri.parse(deeplink)
        val templateId = parsedUri.getQueryParameter("styleTemplateId")
        if (templateId != null && templateId.isNotEmpty()) {
            setPresetTemplateId(templateId)
        }
        this.deeplink = deeplink
        uri = parsedUri
        scheme = parsedUri.scheme
        host = parsedUri.host
        path = parsedUri.path
    }

    fun updateFromUri(data: Uri) {
        if (PatchProxy.applyVoidOneRefs(data, this, DeepLinkState::class.java, "2")) {
            return
        }
        uri = data
        scheme = data.scheme
        host = data.host
        path = data.path
    }

    /**
     * deep link的源头uri
     */
    fun getUriString(): String? {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as String?
        }
        return uri?.toString()
    }

    fun hasDeeplink(): Boolean {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "12")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return !deeplink.isNullOrEmpty()
    }

    /**
     * host是否属于已知的跳转类型
     */
    fun isKnownHost(): Boolean {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "13")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // A null host never matches, because the list holds no null.
        return VALID_TYPES.contains(host)
    }

    /**
     * 记录coinTaskToken并返回forceTopItemId，随后清空deeplink状态
     */
    fun getForceTopItemId(): String? {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "10")
        if (result != PatchProxyResult::class.java) {
            return result as String?
        }
        // Example: with ?coinTaskToken=c&forceTopItemId=9 this stores "c" and returns "9"; a
        // second call returns null because reset cleared uri.
        coinTaskToken = uri?.getQueryParameter("coinTaskToken")
        val itemId =  uri?.getQueryParameter("forceTopItemId")
        reset()
        return itemId
    }

    /**
     * 返回topMusicId参数，随后清空deeplink状态
     */
    fun getTopMusicId(): String? {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "11")
        if (result != PatchProxyResult::class.java) {
            return result as String?
        }
        val topMusicId = uri?.getQueryParameter("topMusicId")
        reset()
        return topMusicId
    }

    fun consumeCoinTaskToken(): String? {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as String?
        }
        // The uri parameter wins over the cached token. State is reset only when a non-empty token
        // is found, while the cache is cleared on every call. With no uri and a cache of "c", the
        // call returns "c" and resets.
        val token = uri?.getQueryParameter("coinTaskToken") ?: coinTaskToken
        if (!token.isNullOrEmpty()) {
            reset()
        }
        coinTaskToken = null
        return token
    }

    fun consumeDeeplink(): String? {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "14")
        if (result != PatchProxyResult::class.java) {
            return result as String?
        }
        // Returns the raw string once; a following call gets null until parseDeeplink runs again.
        val current = deeplink
        reset()
        return current
    }

    fun consumePresetTemplateId(): String? {
        // One-shot read that does not depend on reset.
        val id = presetTemplateId
        presetTemplateId = null
        return id
    }

    fun getFrom(): String{
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // Returns "" instead of null when there is no uri or no from parameter.
        uri?.let {
            return uri?.getQueryParameter("from") ?: ""
        }
        return ""
    }

    fun isKtvPath(): Boolean {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The match is exact, so "/ktv/" or "/ktv/x" gives false.
        return path == "/ktv"
    }

    /**
     *  started by feed tab bottle
     */
    fun isFeedBottle(): Boolean {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Needs both path "/feed" and tab exactly "bottle"; isFeedReco applies the same test for
        // "reco".
        if (path == "/feed") {
            uri?.let {
                val tab = it.getQueryParameter("tab")
                if (tab != null && tab.equals("bottle")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     *  started by feed tab recommend
     */
    fun isFeedReco(): Boolean {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (path == "/feed") {
            uri?.let {
                val tab = it.getQueryParameter("tab")
                if (tab != null && tab.equals("reco")) {
                    return true
                }
            }
        }
        return false
    }

    fun isRoomPath(): Boolean {
        val result = PatchProxy.apply(null, this, DeepLinkState::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return path == "/room"
    }

    /**
     * coinTaskToken and presetTemplateId survive this, so their consumers can still run after the
     * link state is cleared.
     */
    fun reset() {
        deeplink = null
        uri = null
        scheme = null
        host = null
        path = null
    }

    fun setPresetTemplateId(presetTemplateID: String) {
        if (PatchProxy.applyVoidOneRefs(presetTemplateID, this, DeepLinkState::class.java, "15")) {
            return
        }
        presetTemplateId = presetTemplateID
    }
}
