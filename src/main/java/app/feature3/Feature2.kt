/*
 * Base for features that hold a replaceable FeatureData and receive lifecycle callbacks; every
 * lifecycle hook is an empty default, so subclasses override only the ones they need.
 */
package app.feature3

import android.content.Context
import app.data.DataHolder
import app.lifecycle.Lifecycle2
import com.kwai.camera.service.feature.data.nano.FeatureData

abstract class Feature2(featureData: FeatureData) : Lifecycle2,
    DataHolder<FeatureData> {

  var data: FeatureData = featureData
    private set

  abstract val featureName: String

  override fun onCreate(context: Context) {
  }

  override fun onResume() {
  }

  override fun onPause() {
  }

  override fun onDestroy(context: Context) {
  }

  override fun updateData(data: FeatureData) {
    this.data = data
  }
}
