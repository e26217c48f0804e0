/*
 * Receives serialized log events through its binder, decodes each one as a protobuf ReportEvent
 * and stores it in an EventDatabase; events that ask for immediate upload also go to a
 * LogScheduler. onCreate starts the "kanas-log" handler thread and posts the setup of the
 * database, uploader and scheduler to it, so queued database steps run in order on that thread.
 * dbReady turns true only after that setup, and dispatchLog reads it to decide whether work may
 * jump the queue or run at once. Upload results come back through onUploaded and are reposted to
 * the same thread.
 */
package com.kwai.kanas.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.kanas.Kanas;
import com.kwai.kanas.core.ErrorHandler;
import com.kwai.kanas.core.KanasConfig;
import com.kwai.kanas.db.EventDatabase;
import com.kwai.kanas.upload.LogUploader;
import com.kwai.kanas.upload.UploadCallback;

public class KanasService extends Service implements UploadCallback {

  /**
   * Handed out by onBind, and its sendLog calls land in dispatchLog.
   */
  private KanasServiceStub binder = new KanasServiceBinder(this);
  private Handler handler;
  private LogUploader uploader;
  private LogScheduler scheduler;
  private ErrorHandler exceptionHandler;
  /**
   * Written on the handler thread only after database, uploader and scheduler are assigned;
   * because the write is volatile, any thread that reads true also sees those fields.
   */
  private volatile boolean dbReady;
  private volatile EventDatabase database;

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    HandlerThread handlerThread = new HandlerThread("kanas-log");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
    handler.post(
        () -> {
          database = new EventDatabase(this, "kanas-log-db");

          KanasConfig config = Kanas.getInstance().getConfig();
          uploader = new LogUploader(this, config, this);
          scheduler = new LogScheduler(this, config, database, uploader);
          scheduler.startTimer(config.getFlushIntervalMillis());

          dbReady = true;
        });
    exceptionHandler = Kanas.getInstance().getConfig().getErrorHandler();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // START_STICKY asks the system to recreate the service after it is killed; the intent itself
    // is not used.
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    // Let queued database work finish, then stop the upload timer and the scheduler's thread and
    // end the "kanas-log" thread of this instance.
    handler.post(() -> {
      if (scheduler != null) {
        scheduler.stop();
      }
    });
    // After quitSafely, posts to this handler are dropped, so a late dispatchLog or onUploaded
    // does no work.
    handler.getLooper().quitSafely();
    super.onDestroy();
  }

  final void dispatchLog(byte[] buffer, int type) {
    if (type == 1) {
      // Type 1 is saved and then uploaded at once. Once ready, it jumps ahead of queued save-only
      // work. Before setup, a front-of-queue post would run ahead of the setup message while
      // database and scheduler are still null, so it queues at the back instead.
      if (dbReady) {
        handler.postAtFrontOfQueue(() -> saveAndUpload(buffer));
      } else {
        handler.post(() -> saveAndUpload(buffer));
      }
    } else if (type == 0) {
      // Type 0 is only saved, and always runs behind earlier work, including setup.
      handler.post(() -> saveLog(buffer));
    } else if (type == 2) {
      if (dbReady) {
        // Type 2 is stored on the calling binder thread before sendLog returns; type values other
        // than 0, 1 and 2 are ignored.
        saveLog(buffer);
      } else {
        exceptionHandler.onError(
            new RuntimeException(
                "Add type blocking log before database is ready."
                    + "This is usually cause by a fatal crash. No time to wait for database ready,"
                    + "ignore this log : "
                    + parseEvent(buffer)));
      }
    }
  }

  private void saveAndUpload(byte[] buffer) {
    ClientLog.ReportEvent reportEvent = parseEvent(buffer);
    if (reportEvent != null) {
      // The database id becomes clientIncrementId; -1 marks a failed insert, which is not
      // uploaded.
      reportEvent.clientIncrementId = insertEvent(reportEvent);
      if (reportEvent.clientIncrementId != -1L) {
        scheduler.uploadEvent(reportEvent);
      }
    }
  }

  private void saveLog(byte[] buffer) {
    ClientLog.ReportEvent reportEvent = parseEvent(buffer);
    if (reportEvent != null) {
      insertEvent(reportEvent);
    }
  }

  /**
   * Returns null for bytes that do not decode, after reporting the error.
   */
  private ClientLog.ReportEvent parseEvent(byte[] buffer) {
    ClientLog.ReportEvent reportEvent = null;
    try {
      reportEvent = MessageNano.mergeFrom(new ClientLog.ReportEvent(), buffer);
    } catch (InvalidProtocolBufferNanoException e) {
      exceptionHandler.onError(e);
    }
    return reportEvent;
  }

  private long insertEvent(ClientLog.ReportEvent reportEvent) {
    // Replaces any timestamp from the decoded bytes with the storage time.
    reportEvent.clientTimestamp = System.currentTimeMillis();
    long clientId = database.insert(reportEvent);
    if (clientId == -1L) {
      exceptionHandler.onError(new Exception("Unsuccessful insertion: " + reportEvent));
    }
    return clientId;
  }

  @Override
  public void onUploaded(long nextInterval) {
    // Reposted so that restartTimer runs on the handler thread, like the other scheduler calls
    // here.
    handler.post(() -> scheduler.restartTimer(nextInterval));
  }
}
