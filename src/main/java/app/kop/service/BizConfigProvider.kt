/*
 * Supplies preset bundles to preload and integer weights per key, for each business type.
 */
package app.kop.service

import kop.bundle.PresetBundle

interface BizConfigProvider {
  fun getBizPreloadItems(bizType: String): List<PresetBundle>
  fun getBizWeights(bizType: String): Map<String, Int>
}
