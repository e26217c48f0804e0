// Stand-in for the web container SDK's system.startAccelerometer function (outside code, not served).
// Only its shared table of the pages' sensor listeners, keyed by the web view's hashCode, is called
// (app.bridge.system.StopAccelerometerFunction takes a page's listener out of it and unregisters it).
package com.kwai.yoda.function.system;

import android.hardware.SensorEventListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StartAccelerometerFunction {
    public static final Companion q = new Companion();

    public static final class Companion {
        private final Map<Integer, SensorEventListener> listeners = new ConcurrentHashMap<>();

        public Map<Integer, SensorEventListener> c() {
            return listeners;
        }
    }
}
