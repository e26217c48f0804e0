/*
 * Declares paired start and stop calls, which take no arguments and return nothing.
 */
package kwai.sensor;

public interface SensorLifecycle {
    void start();
    void stop();
}
