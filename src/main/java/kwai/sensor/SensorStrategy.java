/*
 * Declares a strategy: the sensor type numbers it covers, a yes-or-no check on a SensorParams, and
 * a registration call whose Sensor may be null.
 */
package kwai.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import java.util.Set;

public interface SensorStrategy {
    Set<Integer> getSensorTypes();

    boolean canRegister(SensorParams params);
    void register(SensorManager sensorManager,
                  SensorEventListener listener,
                  @Nullable Sensor sensor);
}
