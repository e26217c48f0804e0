/*
 * Stops accelerometer updates for a web view by taking its listener out of the store kept by
 * StartAccelerometerFunction and unregistering it from the SensorManager.
 */
package app.bridge.system

import android.content.Context
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.bridge.BridgeFunction
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.FunctionResultParams
import com.kwai.yoda.function.system.StartAccelerometerFunction

@Suppress("UNCHECKED_CAST")
class StopAccelerometerFunction : BridgeFunction() {

    companion object {
        const val FUNCTION_NAME = "stopAccelerometer"
    }

    override fun invoke(webView: YodaBaseWebView?, params: String?): FunctionResultParams {
        // The key is the web view's hashCode, or 0 when there is no web view; when nothing is
        // stored under that key, nothing is unregistered and the call still returns
        // FunctionResultParams.b().
        val listener: SensorEventListener? = StartAccelerometerFunction.q.c().remove(webView?.hashCode() ?: 0)
        listener?.let {
            val sensorManager = webView?.context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorManager.unregisterListener(listener)
        }
        return FunctionResultParams.b()
    }

    override fun getFunctionName(): String {
        return FUNCTION_NAME
    }

    override fun getCategory(): String {
        return "system"
    }
}
