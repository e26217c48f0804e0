/*
 * Single shared hub: registerAll subscribes each feature from a FeatureManager as a FeatureData
 * observer, dispatch sends a FeatureData to all of them, and clear drops them until registerAll
 * runs again.
 */
package app.feature4

import app.data.DataHolder
import app.feature3.FeatureManager
import com.kwai.camera.service.feature.data.nano.FeatureData

object FeatureDataCenter {
    private val observable = DataObservable<FeatureData, DataHolder<FeatureData>>()

    fun dispatch(data: FeatureData) {
        observable.notifyObservers(data)
    }

    fun registerAll(featureHandler: FeatureManager) {
        featureHandler.getAll().forEach { feature -> observable.register(feature) }
    }

    fun clear() {
        observable.clear()
    }


}
