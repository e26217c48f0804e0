package logconfig;

/** The remote log settings that the log module works under; screen capture runs only while enabled. */
public class LogConfiguration {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
