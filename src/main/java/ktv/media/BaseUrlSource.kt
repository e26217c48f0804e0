/*
 * Holds one URL and calls the subclass hook onUrlChanged each time setUrl stores one, even an
 * unchanged value.
 */
package ktv.media

import com.kwai.robust.PatchProxy

abstract class BaseUrlSource {

    private var url: String = ""

    fun getUrl(): String {
        return url
    }

    open fun setUrl(url: String) {
        if (PatchProxy.applyVoidOneRefs(url, this, BaseUrlSource::class.java, "2")) {
            return
        }
        this.url = url
        onUrlChanged()
    }

    abstract fun onUrlChanged()
}
