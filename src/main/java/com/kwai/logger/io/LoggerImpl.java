/*
 * Sets up module logging over a memory-mapped buffer file and the store's log directory.
 * Construction first copies bytes left in the previous run's buffer file onto the newest .log
 * file, then builds the writer, picking the encrypted variant and a larger buffer when encryption
 * is on. Entries go to that writer, file queries go to the store, and flush only schedules a
 * background zip of the newest .log file.
 */
package com.kwai.logger.io;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kwai.logger.KwaiLog;

import logtask.BackgroundTasks;

import logcore.LoggerConfig;

import logging2.LogEntry;
import logging2.LogFileManager;

import logutil.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoggerImpl implements LogFileManager {
  private LogStore store;

  @VisibleForTesting
  public MmapTraceWriter delegate;

  private static final int SMALL_BUFFER_SIZE = 160 * 1024; // 160KB
  private static final int ENCRYPTED_BUFFER_SIZE = 500 * 1024; // 500KB
  // Size of the length header at the start of the mmap file
  private static final int HEADER_SIZE = 4;
  private static final String MMAP_SUFFIX = ".mmap";

  private File mmapFile = null;
  private boolean archiveScheduled = false;

  public LoggerImpl(LoggerConfig config, LogStore store) {
    // Log message is built but not printed.
    new StringBuilder().append("ObiwanLoggerImpl:new instance. moduleName:").append(store.getParams().moduleName)
        .append(";sync:").append(config.sync).append(";encrypt:").append(config.encrypt);
    this.store = store;

    String mmapFile = buildMmapPath(store.getLogDir(), store.getParams().moduleName);
    // The buffer is 160 * 1024 = 163840 bytes, or 500 * 1024 = 512000 when encrypting; recovery
    // accepts only a buffer file of exactly this size for the current mode.
    int requestMmapSize = SMALL_BUFFER_SIZE;
    if (config.encrypt) {
      requestMmapSize = ENCRYPTED_BUFFER_SIZE;
    }

    // Recovery runs before the writer is given the same path, so leftover bytes are copied out and
    // their header zeroed before the new writer starts.
    recoverMmapLog(config, store);

    if (config.encrypt) {
      delegate = new PkFragmentBuilder(config, store, mmapFile, requestMmapSize);
    } else {
      delegate = new MmapTraceWriter(config, store, mmapFile, requestMmapSize);
    }
    if (KwaiLog.archiveOnInit) {
      flush();
    }
  }

  /**
   * Zips the newest .log file picked during recovery, if one was found and still exists; flush
   * schedules this on a background task.
   */
  private void archiveLastLaunchLog() {
    if (mmapFile != null && mmapFile.exists()) {
      // Log message is built but not printed.
      new StringBuilder().append("ObiwanLoggerImpl:new instance, zip:").append(mmapFile.getAbsolutePath());
      FileUtils2.zip(mmapFile);
    }
  }

  @Override
  public List<Boolean> checkFiles(List<File> files) {
    if (store != null) {
      return store.checkFiles(files);
    }
    return Collections.emptyList();
  }

  @Override
  public List<File> getLogFiles() {
    if (store != null) {
      return store.getLogFiles();
    }
    return Collections.emptyList();
  }

  @Override
  public void setCallback(LogEntry logEntry) {
    delegate.log(logEntry);
  }

  @Override
  @WorkerThread
  public synchronized void flush() {
    // After the first call, later flushes return without scheduling anything, so the newest log is
    // zipped at most once per instance.
    if (archiveScheduled) {
      return;
    }
    archiveScheduled = true;

    BackgroundTasks.execute(this::archiveLastLaunchLog);
  }

  /**
   * Does nothing without a writable .log file, when the buffer file is missing or has an
   * unexpected length, or when its header gives no usable length.
   */
  private void recoverMmapLog(LoggerConfig config, LogStore logStore) {
    mmapFile = findLatestLog(logStore.getLogDir());
    if (mmapFile == null || !mmapFile.exists() || !mmapFile.canWrite()) {
      return;
    }

    String mmapFilePath = buildMmapPath(logStore.getLogDir(), logStore.getParams().moduleName);
    int expectedMmapFileLength = SMALL_BUFFER_SIZE;
    if (config.encrypt) {
      expectedMmapFileLength = ENCRYPTED_BUFFER_SIZE;
    }
    // check mmap file
    File mmapFile = new File(mmapFilePath);
    if (!mmapFile.exists() || mmapFile.length() != expectedMmapFileLength) {
      return;
    }

    byte[] logsInMMapFile = readMmapLog(mmapFile);
    if (logsInMMapFile == null) {
      return;
    }
    // Log message is built but not printed.
    new StringBuilder().append("ObiwanLoggerImpl:dumpMMapFileLogToLastLaunchLog:write ").append(logsInMMapFile.length)
        .append(" to ").append(this.mmapFile.getAbsolutePath());

    // write mmap file logic
    try (FileOutputStream outputStream = new FileOutputStream(this.mmapFile, true)) {
      outputStream.write(logsInMMapFile, 0, logsInMMapFile.length);
    } catch (IOException e) {
      e.printStackTrace();
      // Put the length header back so the mmap contents are kept for the next launch.
      try (RandomAccessFile headerFile = new RandomAccessFile(mmapFile, "rw")) {
        headerFile.writeInt(logsInMMapFile.length);
      } catch (IOException headerError) {
        headerError.printStackTrace();
      }
    }
  }

  /**
   * Reads a 4-byte big-endian length header, then that many bytes; on success the header is reset
   * to 0 so the same bytes are not recovered twice.
   */
  @Nullable
  private byte[] readMmapLog(File mmapFile) {
    long mmapFileLength = mmapFile.length();
    RandomAccessFile randFile = null;
    byte[] outBytes = null;
    try {
      randFile = new RandomAccessFile(mmapFile, "rw");
      ByteBuffer mMappedBuff = randFile.getChannel()
          .map(FileChannel.MapMode.READ_WRITE, 0, mmapFileLength);
      int logsInMMapFileLength = mMappedBuff.getInt();
      // The length must be positive and fit after the header: for a 163840-byte file it may be 1
      // to 163836, and a zeroed header is rejected.
      if (logsInMMapFileLength <= mmapFileLength - HEADER_SIZE && logsInMMapFileLength > 0) {
        outBytes = new byte[logsInMMapFileLength];
        mMappedBuff.get(outBytes, 0, logsInMMapFileLength);
        ((Buffer) mMappedBuff).clear();
        mMappedBuff.putInt(0);
      } else {
        // Log message is built but not printed.
        new StringBuilder().append("ObiwanLoggerImpl:dumpMMapFileLogToLastLaunchLog:mmap log length is:")
            .append(logsInMMapFileLength);
        return null;
      }
    } catch (IOException e) {
      return null;
    } finally {
      if (randFile != null) {
        try {
          randFile.close();
        } catch (IOException e) {
          // ignore
        }
      }
    }

    return outBytes;
  }


  private String buildMmapPath(String rootDir, String subDir) {
    return rootDir + File.separator + subDir + MMAP_SUFFIX;
  }

  /**
   * Returns the .log file whose path sorts last, or null when the directory is missing, empty or
   * holds no .log file.
   */
  private File findLatestLog(String path) {
    File dir = new File(path);
    if (!dir.exists() || !dir.isDirectory()) {
      return null;
    }
    List<File> logFiles = new ArrayList<>();
    File[] files = dir.listFiles();
    if (files == null || files.length == 0) {
      return null;
    }
    for (File file : files) {
      if (file.getName().endsWith(".log")) {
        logFiles.add(file);
      }
    }
    if (logFiles.isEmpty()) {
      return null;
    }
    Collections.sort(logFiles);
    return logFiles.get(logFiles.size() - 1);
  }
}
