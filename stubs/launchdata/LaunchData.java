/*
 * Stand-in for part of the cross-platform render engine that the Kcmp pages run on (outside code,
 * not in src/main/java, served by no registry). It renders nothing; it only lets the project's
 * render host code run. Called members only.
 */
package launchdata;

import java.util.HashMap;
import java.util.Map;

/** The launch values the renderer reports for a page. */
public class LaunchData {
    public final Map<String, Object> content = new HashMap<>();

    @Override
    public String toString() {
        return "LaunchData" + content;
    }
}
