/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: how one module's writer runs.
 */
package logcore;

public class LoggerConfig {
    /** The levels written, one bit a level (see logging2.LogEntry); 0 writes nothing. */
    public final int level;
    /** Entries go into the buffer on the caller's thread rather than through a writer thread. */
    public final boolean sync;
    public final boolean encrypt;
    public final boolean debug;

    public LoggerConfig(int level, boolean sync, boolean encrypt, boolean debug) {
        this.level = level;
        this.sync = sync;
        this.encrypt = encrypt;
        this.debug = debug;
    }
}
