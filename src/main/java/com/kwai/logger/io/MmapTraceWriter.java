/*
 * Takes log entries into a trace buffer and writes what the buffer hands back to the store's
 * current log file on a dedicated handler thread. In sync mode each entry is appended on the
 * caller's thread; otherwise entries are gathered under a lock into batches of 100 that a writer
 * thread appends to the buffer. The buffer reports full chunks and long logs through callbacks
 * that post messages; the handler thread writes them, recycles chunks, and every 15 seconds drains
 * the buffer if no full chunk was written meanwhile.
 */
package com.kwai.logger.io;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwai.logger.reporter.LogReporter;

import logcore.AbstractLogger;
import logcore.ListPool;
import logcore.LoggerConfig;
import logcore.TraceStats;

import logging2.LogEntry;

import logutil.IoUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/***********************************************************************************
 * Logger that first stores logs in a memory-mapped trace buffer and then writes
 * them to the log file when the buffer is full or a flush is due.
 *
 **********************************************************************************/
public class MmapTraceWriter extends AbstractLogger implements TraceBuffer.BufferListener, Handler.Callback {
  /**
   * Message codes handled on the handler thread: a full chunk to write, the periodic flush check,
   * and long-log bytes to write directly.
   */
  private static final int MSG_FULL_BUFFER = 10;
  private static final int MSG_FLUSH_TIMEOUT = 11;
  private static final int MSG_LONG_LOG = 12;

  private static final int BATCH_SIZE = 100;

  /**
   * Both the delay between flush checks and the idle time after which a check drains the buffer:
   * 15 * 1000 = 15000 ms.
   */
  private static final long FLUSH_INTERVAL_MS = 15 * 1000L;

  private static final String THREAD_NAME = "ObiwanMMAPTracer";
  private static final String KEY_START = "start";
  private static final String KEY_DURATION = "duration";
  private static final String KEY_COUNT = "count";

  protected LogStore store;
  protected final TraceBuffer buffer;
  protected LoggerConfig config;
  protected long lastFlushTime;

  private HandlerThread handlerThread;
  private Handler handler;

  private WriterThread writerThread;
  private final ReentrantLock lock = new ReentrantLock();
  private LinkedList<LogEntry> currentBatch;
  private final BlockingQueue<LinkedList<LogEntry>> pendingBatches = new LinkedBlockingQueue<>();
  private boolean exiting = false;

  /**
   * Cleared on the first entry or batch, so getCurrentLogFile is called this way only once.
   */
  private boolean needsHeader = true;

  public MmapTraceWriter(LoggerConfig config, LogStore logStore, String mapFilePath,
      int requestSize) {
    super(config.level);

    this.config = config;
    this.store = logStore;
    this.buffer = new TraceBuffer(requestSize, mapFilePath, this, this.config.sync);

    handlerThread = new HandlerThread(THREAD_NAME);
    handlerThread.start();
    // If the thread failed to start, handler stays null and every path that posts messages returns
    // early, so chunks, long logs and flush checks are dropped.
    if (handlerThread.isAlive()) {
      handler = new Handler(handlerThread.getLooper(), this);
    }

    lastFlushTime = SystemClock.elapsedRealtime();
    scheduleFlush();

    // Only async mode gets a writer thread and a current batch; sync mode never touches the lock
    // or the queue.
    if (!this.config.sync) {
      writerThread = new WriterThread();
      currentBatch = ListPool.get().obtain();
      writerThread.start();
    }
  }

  @Override
  public void onEntry(@NonNull LogEntry entry) {
    if (config.sync) {
      // Synchronous mode appends directly to the buffer on the caller's thread.
      buffer.appendSync(entry);

      if (needsHeader) {
        store.getCurrentLogFile();
        needsHeader = false;
      }
    } else {
      try {
        // Waits up to 100 ms for the batch lock; if it cannot be had, or the wait is interrupted,
        // the entry is appended synchronously instead of being lost.
        if (lock.tryLock(100, TimeUnit.MILLISECONDS)) {
          try {
            currentBatch.add(entry);
            // At 100 entries the batch is queued whole and a fresh pooled list replaces it, so
            // producers and the writer thread never share a list.
            if (currentBatch.size() >= BATCH_SIZE) {
              pendingBatches.offer(currentBatch);
              currentBatch = ListPool.get().obtain();
            }
          } finally {
            lock.unlock();
          }
        } else {
          buffer.appendSync(entry);
        }
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        buffer.appendSync(entry);
      }
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_FULL_BUFFER: {
        // Resetting the time postpones the periodic drain: a full chunk written at 10 s means the
        // check at 15 s finds only 5 s elapsed and skips draining; the check always reschedules
        // itself.
        lastFlushTime = SystemClock.elapsedRealtime();
        reportStats(msg);
        writeChunk((ChunkPool.Chunk) msg.obj);
      } break;
      case MSG_FLUSH_TIMEOUT: {
        if (isFlushDue()) {
          writeChunk(buffer.drain());
        }
        scheduleFlush();
      } break;
      case MSG_LONG_LOG: {
        if (msg.obj instanceof byte[]) {
          writeLongLog((byte[]) msg.obj);
        }
      } break;
    }
    return true;
  }

  /**
   * Stats are attached only when present and valid, so reportStats can skip messages without them.
   */
  private void postBuffer(TraceStats stats, ChunkPool.Chunk data) {
    if (handler == null) {
      return;
    }
    Message msg = Message.obtain(handler, MSG_FULL_BUFFER, data);
    if (stats != null && stats.isValid()) {
      Bundle r = new Bundle();
      r.putLong(KEY_START, stats.start);
      r.putLong(KEY_DURATION, stats.duration);
      r.putLong(KEY_COUNT, stats.count);
      msg.setData(r);
    }
    handler.sendMessage(msg);
  }

  /**
   * Opens the current log file in append mode for each write and closes it afterwards; on an
   * IOException the trace is printed and that data is not written.
   */
  private void writeToFile(byte[] data, int length) {
    FileOutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(store.getCurrentLogFile(), true);
      writeBytes(outputStream, data, length);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (outputStream != null) {
        IoUtils.closeQuietly(outputStream);
      }
    }
  }

  private boolean isFlushDue() {
    return (SystemClock.elapsedRealtime() - lastFlushTime) >= FLUSH_INTERVAL_MS;
  }

  @Override
  public void onFull(TraceStats stats, ChunkPool.Chunk data) {
    if (data == null || data.length == 0) {
      return;
    }
    postBuffer(stats, data);
  }

  @Override
  public void onLongLog(byte[] data) {
    if (data == null || data.length == 0) {
      return;
    }
    if (handler == null) {
      return;
    }

    Message msg = Message.obtain(handler, MSG_LONG_LOG, data);
    handler.sendMessage(msg);
  }

  private void scheduleFlush() {
    if (handler == null) {
      return;
    }
    handler.sendEmptyMessageDelayed(MSG_FLUSH_TIMEOUT, FLUSH_INTERVAL_MS);
  }

  private void reportStats(Message msg) {
    Bundle bundle = msg.getData();
    if (bundle == null || bundle.isEmpty() || msg.obj == null) {
      return;
    }
    Object durationObj = bundle.get(KEY_DURATION);
    Object countObj = bundle.get(KEY_COUNT);
    Object startObj = bundle.get(KEY_START);
    if (durationObj == null || countObj == null || startObj == null) {
      return;
    }

    long duration = (long) durationObj;
    long count = (long) countObj;
    long start = (long) startObj;
    // All three values must be positive; with duration 500 and count 100 the reported per-entry
    // figure is 500 / 100 = 5.
    if (duration <= 0 || count <= 0 || start <= 0) {
      return;
    }

    if (msg.obj instanceof ChunkPool.Chunk) {
      LogReporter.get().reportWriteStats(duration / count, count, lastFlushTime,
          ((ChunkPool.Chunk) msg.obj).length, start);
    }
  }

  private void writeChunk(ChunkPool.Chunk data) {
    if (data == null || data.bytes == null || data.length == 0) {
      return;
    }

    writeToFile(data.bytes, data.length);
    // After writing, the chunk goes back to the buffer's pool for reuse.
    buffer.getChunkPool().recycle(data);
  }

  private void writeLongLog(byte[] data) {
    if (data == null || data.length == 0) {
      return;
    }
    writeToFile(data, data.length);
  }

  /**
   * Overridable hook for how bytes reach the file; here the first length bytes are written
   * unchanged.
   */
  protected void writeBytes(FileOutputStream outputStream, byte[] data,
      int length) throws IOException {
    outputStream.write(data, 0, length);
  }

  private class WriterThread extends Thread {
    @Override
    public void run() {
      while (true) {
        LinkedList<LogEntry> batch = null;
        try {
          // Waits up to one second for a full batch; a null result, from a timeout or an ignored
          // interrupt, leads to taking the partial current batch.
          batch = pendingBatches.poll(1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }

        if (batch == null) {
          lock.lock();
          try {
            if (currentBatch != null && currentBatch.size() > 0) {
              batch = currentBatch;
              currentBatch = ListPool.get().obtain();
            }
          } finally {
            lock.unlock();
          }

          if (exiting) {
            return;
          }
        }

        if (batch != null) {
          if (needsHeader) {
            store.getCurrentLogFile();
            needsHeader = false;
          }
          for (LogEntry entry : batch) {
            buffer.append(entry);
          }
          // The list is emptied before it returns to the pool, so a later obtain gets an empty
          // batch.
          batch.clear();
          ListPool.get().recycle(batch);
        }
      }
    }
  }
}
