/*
 * Caches hybrid page responses of HTML, XML or XHTML type for a fixed 30 and releases them when
 * their offline package is updated. applyResponse stores the response's cache tag as the package
 * name. That setter subscribes to OfflinePackageWebEvent events for the package, and a matching
 * event calls dispose, which frees both the base entry and the subscription.
 */
package webcache

import android.os.Build.VERSION_CODES
import androidx.annotation.RequiresApi
import app.bus.DefaultEventBus
import com.kwai.yoda.cache.CacheEntry
import com.kwai.yoda.offline.OfflinePackageWebEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.logging2.Logger2
import org.json.JSONException
import textutil.sameText
import app.webcache.CacheWebResponse
import app.webcache.WebRequest
import java.io.IOException

/**
 * hybrid页面缓存
 *
 */
class HybridCacheEntry(request: WebRequest, url: String, type: Int) :
        CacheEntry(request, url, type) {
    private var subscription: Disposable? = null

    override fun cacheType(): String {
        return "hy"
    }

    // 设置包名时订阅该包的离线包事件，收到后释放缓存
    private var packageName: String = ""
        set(value) {
            field = value
            // The filter reads packageName each time an event arrives, so a later reassignment
            // changes which package triggers dispose.
            subscription = DefaultEventBus.observeSticky(OfflinePackageWebEvent::class.java)
                    .filter({ event -> event.info.packageName == packageName })
                    .subscribe(Consumer {
                        dispose()
                    }, Consumer<Throwable> {
                        Logger2.error(it)
                    })
        }

    override fun isCacheable(isAlive: Boolean): Boolean {
        return sameText(resourceType, "text/html")
                || sameText(resourceType, "text/xml")
                || sameText(resourceType, "application/xhtml+xml")
    }

    /**
     * hybrid页面缓存时长固定为 30
     */
    override fun cacheDuration(): Long {
        return 30L
    }

    @RequiresApi(VERSION_CODES.LOLLIPOP)
    @Throws(IOException::class, JSONException::class)
    override fun applyResponse(response: CacheWebResponse): CacheEntry {
        // This is set before delegating, so the subscription exists even if the base applyResponse
        // throws.
        packageName = response.cacheTag
        return super.applyResponse(response)
    }

    /**
     * 取消事件订阅
     */
    override fun dispose() {
        super.dispose()
        // Only a live subscription is disposed, and nulling the field makes repeated dispose calls
        // harmless here.
        subscription?.takeIf { !it.isDisposed }?.dispose()
        subscription = null
    }
}
