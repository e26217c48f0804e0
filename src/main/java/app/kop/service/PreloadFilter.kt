/*
 * Decides whether a path from a given preload source is accepted.
 */
package app.kop.service

import com.kwai.kop.model.KopPreloadSource

interface PreloadFilter {

  fun accept(preloadSource: KopPreloadSource, path: String): Boolean
}
