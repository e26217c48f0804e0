/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: reuses the lists that entries are batched in.
 */
package logcore;

import java.util.LinkedList;

import logging2.LogEntry;

public final class ListPool {
    private static final ListPool INSTANCE = new ListPool();
    private static final int MAX_POOLED = 10;

    private final LinkedList<LinkedList<LogEntry>> pool = new LinkedList<>();

    public static ListPool get() {
        return INSTANCE;
    }

    public LinkedList<LogEntry> obtain() {
        synchronized (pool) {
            return pool.isEmpty() ? new LinkedList<>() : pool.pop();
        }
    }

    public void recycle(LinkedList<LogEntry> list) {
        list.clear();
        synchronized (pool) {
            if (pool.size() < MAX_POOLED) {
                pool.add(list);
            }
        }
    }
}
