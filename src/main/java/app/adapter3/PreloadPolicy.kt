/*
 * Rejects every preload source and path, so accept always returns false.
 */
package app.adapter3

import app.kop.service.PreloadFilter
import com.kwai.kop.model.KopPreloadSource

class PreloadPolicy : PreloadFilter {
    override fun accept(preloadSource: KopPreloadSource, path: String) = false
}
