/*
 * Holds the arguments of one sensor registration as public fields: the SensorManager, the
 * listener, the sensor, the Handler and the timing values. These are passed together to
 * SensorStrategy.canRegister.
 */
package kwai.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public class SensorParams {
    public SensorManager sensorManager;
    public SensorEventListener listener;

    public int sensorType;
    public int samplingPeriodUs;
    public int maxReportLatencyUs;
    public Handler handler;
    public int delay;
    public long timestampUs;
    public Sensor sensor;

    /**
     * Prints seven of the fields; timestampUs and sensor are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("KwaiSensorParams{");
        sb.append("sensorManager=").append(sensorManager);
        sb.append(", listener=").append(listener);
        sb.append(", sensorType=").append(sensorType);
        sb.append(", samplingPeriodUs=").append(samplingPeriodUs);
        sb.append(", maxReportLatencyUs=").append(maxReportLatencyUs);
        sb.append(", handler=").append(handler);
        sb.append(", delay=").append(delay);
        sb.append('}');
        return sb.toString();
    }
}
