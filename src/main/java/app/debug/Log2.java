package app.debug;

import android.app.Application;

/**
 * Debug-build logging: init turns the app's log switch on for the given application.
 */
public class Log2 {
    public static final Log2 instance = new Log2();

    public Application application;

    public void init(Application application) {
        this.application = application;
        app.log2.Log2.enabled = true;
    }
}
