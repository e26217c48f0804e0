/*
 * Keeps features in a ListFeatureRegistry, delegating registry operations to it, and fans each
 * lifecycle call out to the features in the order they were added.
 */
package app.feature3

import android.content.Context
import app.lifecycle.Lifecycle2

class FeatureManager : FeatureRegistry, Lifecycle2 {

  val registry = ListFeatureRegistry()

  override fun addFeature(feature: Feature2) {
    registry.addFeature(feature)
  }

  override fun removeFeature(feature: Feature2) {
    registry.removeFeature(feature)
  }

  /**
   * The cast is unchecked: if a feature with this name is of another type, the failure appears
   * where the caller uses it, not here.
   */
  override fun <T : Feature2?> findFeature(featureName: String): T? {
    val feature = registry.findFeature<Feature2>(featureName)
    return feature as T?
  }

  override fun clear() {
    registry.clear()
  }

  /**
   * Features must not be added or removed inside these loops, because getAll returns the live
   * list.
   */
  override fun onCreate(context: Context) {
    for (feature in getAll()) {
      feature.onCreate(context)
    }
  }

  override fun getAll(): List<Feature2> {
    return registry.getAll()
  }

  override fun onDestroy(context: Context) {
    for (feature in getAll()) {
      feature.onDestroy(context)
    }
  }

  override fun onPause() {
    for (feature in getAll()) {
      feature.onPause()
    }
  }

  override fun onResume() {
    for (feature in getAll()) {
      feature.onResume()
    }
  }

}
