/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: a writer that takes the entries whose level its mask holds.
 */
package logcore;

import logging2.LogEntry;

public abstract class AbstractLogger {
    protected final int level;

    protected AbstractLogger(int level) {
        this.level = level;
    }

    public void log(LogEntry entry) {
        if (entry != null && (level & entry.level) != 0) {
            onEntry(entry);
        }
    }

    public abstract void onEntry(LogEntry entry);
}
