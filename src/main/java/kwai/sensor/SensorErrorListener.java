/*
 * Single-method callback that hands an Exception to a listener.
 */
package kwai.sensor;

public interface SensorErrorListener {
    void onError(Exception e);
}
