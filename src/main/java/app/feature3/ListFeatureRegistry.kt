/*
 * Keeps features in insertion order in an ArrayList and allows duplicates; lookup by name returns
 * the first feature whose featureName matches, or null.
 */
package app.feature3

import feature.FeatureRegistry

class ListFeatureRegistry : FeatureRegistry {

  val features = ArrayList<Feature2>()

  override fun removeFeature(feature: Feature2) {
    features.remove(feature)
  }

  override fun addFeature(feature: Feature2) {
    features.add(feature)
  }

  override fun <T : Feature2?> findFeature(featureName: String): T? {
    for (feature in features) {
      if (featureName == feature.featureName) {
        return feature as T;
      }
    }
    return null
  }

  override fun clear() {
    features.clear()
  }

  /**
   * Returns the backing list itself, not a copy.
   */
  override fun getAll(): List<Feature2> {
    return features
  }
}
