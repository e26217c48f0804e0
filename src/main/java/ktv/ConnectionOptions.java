/*
 * Plain mutable holder of connection settings, with public fields and no logic.
 */
package ktv;

public class ConnectionOptions {

    public String url;
    public boolean enabled;
    public boolean visible;
    public String title;
    public boolean locked;
    public String tag;
}
