/*
 * Stand-in for the Yoda web container's name of one bridge call (imported as bridgeresult), which no
 * registry serves.
 */
package bridgeresult;

public class BridgeEntry {
    public final String namespace;
    public final String command;

    public BridgeEntry(String namespace, String command) {
        this.namespace = namespace;
        this.command = command;
    }
}
