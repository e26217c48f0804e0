/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: the writer's buffer. The SDK maps it onto a file; this one keeps it
 * in memory. Entries are added as lines; when the next one would not fit, the full chunk goes to
 * the listener, and an entry longer than the whole buffer goes to it on its own.
 */
package com.kwai.logger.io;

import logcore.TraceStats;
import logging2.LogEntry;

public class TraceBuffer {

    public interface BufferListener {
        void onFull(TraceStats stats, ChunkPool.Chunk data);

        void onLongLog(byte[] data);
    }

    private final int capacity;
    private final String mapFilePath;
    private final BufferListener listener;
    private final boolean sync;
    private final ChunkPool chunkPool;
    private ChunkPool.Chunk current;
    private long fillStart;
    private long count;

    public TraceBuffer(int capacity, String mapFilePath, BufferListener listener, boolean sync) {
        this.capacity = capacity;
        this.mapFilePath = mapFilePath;
        this.listener = listener;
        this.sync = sync;
        this.chunkPool = new ChunkPool(capacity);
        this.current = obtain();
    }

    private ChunkPool.Chunk obtain() {
        ChunkPool.Chunk chunk = chunkPool.obtain();
        chunk.length = 0;
        return chunk;
    }

    public void appendSync(LogEntry entry) {
        append(entry);
    }

    public void append(LogEntry entry) {
        byte[] bytes = entry.toBytes();
        if (bytes.length > capacity) {
            listener.onLongLog(bytes);
            return;
        }
        ChunkPool.Chunk full = null;
        TraceStats stats = null;
        synchronized (this) {
            if (current.length + bytes.length > capacity) {
                full = current;
                stats = new TraceStats(fillStart, System.currentTimeMillis() - fillStart, count);
                current = obtain();
                count = 0;
            }
            if (current.length == 0) {
                fillStart = System.currentTimeMillis();
            }
            System.arraycopy(bytes, 0, current.bytes, current.length, bytes.length);
            current.length += bytes.length;
            count++;
        }
        if (full != null) {
            listener.onFull(stats, full);
        }
    }

    /** What the buffer holds so far, or null when it is empty; the buffer starts again. */
    public synchronized ChunkPool.Chunk drain() {
        if (current.length == 0) {
            return null;
        }
        ChunkPool.Chunk drained = current;
        current = obtain();
        count = 0;
        return drained;
    }

    public ChunkPool getChunkPool() {
        return chunkPool;
    }
}
