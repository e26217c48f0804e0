/*
 * Uploads stored ReportEvents and removes them from the EventStore once an upload succeeds. Events
 * come either as one-event batches on request or, on a timer, in batches of up to batchSize.
 * Ticks, upload steps and follow-up reads run on one single-thread executor; failed uploads are
 * retried with backoff and then rolled back event by event. A successful timer batch schedules
 * another read at once, which uploads only while a full batch remains, and each batch gets a crid
 * from a counter kept in SharedPreferences. startTimer must run before restartTimer, cancelTimer
 * or stop.
 */
package com.kwai.kanas.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.kanas.core.ErrorHandler;
import com.kwai.kanas.core.KanasConfig;
import com.kwai.kanas.db.EventStore;
import com.kwai.kanas.upload.EventUploader;
import com.kwai.kanas.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LogScheduler {

  /**
   * Delay before the first tick after every start or restart.
   */
  private static final long FLUSH_INTERVAL_MILLIS =
      TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS);
  /**
   * One event older than this makes purgeExpired clear the whole store.
   */
  private static final long EXPIRE_MILLIS = TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS);

  private EventStore eventStore;
  private EventUploader uploader;
  /**
   * Rows read per tick, and the count a follow-up read must reach before it uploads.
   */
  private int batchSize = 500;
  private long intervalMillis;
  /**
   * Age limit used by rollbackEvents, read from getSessionTimeoutMillis.
   */
  private long expireAgeMillis;
  private Context context;
  private KanasConfig config;
  private Disposable timer;
  /**
   * Failure-count threshold for deletion in rollbackEvents, read from getMaxBatchSize.
   */
  private int maxFailures;
  private int maxRetries = 3;
  /**
   * Set inside the batch callable and cleared in doFinally, so a new periodic batch is skipped
   * while one is in flight.
   */
  private volatile boolean uploading;
  /**
   * Highest id from a successful periodic batch; 0 means none yet or the store was just cleared,
   * and it makes the next success run purgeExpired.
   */
  private long lastIncrementId;
  private ExecutorService executor = Executors.newSingleThreadExecutor();
  private Scheduler scheduler = Schedulers.from(executor);
  private final ErrorHandler exceptionHandler;
  private SharedPreferences preferences;

  public LogScheduler(
      Context context, KanasConfig config, EventStore eventStore, EventUploader uploader) {
    this.context = context;
    this.eventStore = eventStore;
    this.uploader = uploader;
    this.config = config;
    this.exceptionHandler = this.config.getErrorHandler();
    this.maxFailures = this.config.getMaxBatchSize();
    this.expireAgeMillis = this.config.getSessionTimeoutMillis();
    this.preferences = this.context.getSharedPreferences("KanasSharedPreference", 0);
  }

  void restartTimer(long intervalMillis) {
    // Skipped in debug mode or when the interval is unchanged. A restart waits the 10 s initial
    // delay again, so 60000 ms gives ticks at 10 s, 70 s and 130 s.
    if (!this.config.isDebug() && intervalMillis != this.intervalMillis) {
      this.intervalMillis = intervalMillis;
      cancelTimer();
      startTimer(intervalMillis);
    }
  }

  void startTimer(long intervalMillis) {
    this.intervalMillis = intervalMillis;
    timer =
        Observable.interval(
                FLUSH_INTERVAL_MILLIS, intervalMillis, TimeUnit.MILLISECONDS, scheduler)
            .subscribe(
                tick -> {
                  // With default_ true, any non-empty read uploads. An exception thrown here ends
                  // the subscription, and ticks stop until the timer is restarted.
                  if (NetworkUtils.isNetworkConnected(context)) {
                    uploadBatchIfReady(eventStore.getEvents(batchSize), true);
                  }
                },
                throwable -> reportError(throwable));
  }

  void cancelTimer() {
    // Throws NullPointerException if startTimer never ran.
    Preconditions.checkNotNull(timer);
    if (!timer.isDisposed()) {
      timer.dispose();
    }
  }

  void stop() {
    cancelTimer();
    // shutdown lets queued tasks finish but refuses new ones.
    executor.shutdown();
  }

  void uploadEvent(ClientLog.ReportEvent reportEvent) {
    uploadBatch(new ClientLog.ReportEvent[] {reportEvent});
  }

  @SuppressLint("CheckResult")
  private void uploadBatch(ClientLog.ReportEvent[] reportEvents) {
    // The crid is taken once, before subscribing, so every retry sends the same crid.
    final long crid = nextCrid();
    Observable.fromCallable(
            () -> {
              ClientLog.BatchReportEvent batchReportEvent = new ClientLog.BatchReportEvent();
              batchReportEvent.event = reportEvents;
              return new LogBatch(batchReportEvent, crid);
            })
        .subscribeOn(scheduler)
        .doOnNext(b -> uploader.upload(b.batch, b.crid))
        .retryWhen(RetryHelper.retryWithBackoff(maxRetries, 2, 2, TimeUnit.SECONDS))
        .subscribe(
            b -> eventStore.deleteEvents(b.batch.event),
            throwable -> {
              // Reached only after all 3 retries fail, at delays of 4, 8 and 16 s.
              reportError(throwable);
              rollbackEvents(reportEvents);
            });
  }

  @SuppressLint("CheckResult")
  private void uploadBatchIfReady(ClientLog.ReportEvent[] reportEvents, boolean default_) {
    // Uploads only when the read is non-empty, nothing is in flight, and it is either a full batch
    // or a timer tick. For example, 3 events upload on a tick, but a follow-up read of 3 is
    // skipped because 3 < 500.
    if (reportEvents.length != 0
        && (reportEvents.length >= batchSize || default_)
        && !uploading) {
      final long crid = nextCrid();
      Observable.fromCallable(
              () -> {
                uploading = true;
                ClientLog.BatchReportEvent batchReportEvent = new ClientLog.BatchReportEvent();
                batchReportEvent.event = reportEvents;
                return new LogBatch(batchReportEvent, crid);
              })
          .subscribeOn(scheduler)
          .doOnNext(b -> uploader.upload(b.batch, b.crid))
          .retryWhen(RetryHelper.retryWithBackoff(maxRetries, 2, 2, TimeUnit.SECONDS))
          .doFinally(() -> uploading = false)
          .subscribe(
              b -> {
                eventStore.deleteEvents(b.batch.event);
                // The last event's id becomes the batch's mark; only the first mark above 0
                // triggers a purge.
                long incrementId = reportEvents[reportEvents.length - 1].clientIncrementId;
                if (incrementId > lastIncrementId) {
                  boolean purge = lastIncrementId == 0L;
                  lastIncrementId = incrementId;
                  if (purge) {
                    purgeExpired(incrementId);
                  }
                }
                // Queued behind the current task, this keeps draining while full batches remain.
                scheduler.scheduleDirect(
                    () -> uploadBatchIfReady(eventStore.getEvents(batchSize), false));
              },
              throwable -> {
                reportError(throwable);
                rollbackEvents(reportEvents);
              });
    }
  }

  private void rollbackEvents(ClientLog.ReportEvent[] reportEvents) {
    for (ClientLog.ReportEvent reportEvent : reportEvents) {
      long clientIncrementId = reportEvent.clientIncrementId;
      long age = System.currentTimeMillis() - eventStore.getTimestamp(clientIncrementId);
      // An event is deleted only if it is both older than expireAgeMillis and at maxFailures or
      // more; otherwise it is marked failed and kept.
      if (age > expireAgeMillis && eventStore.getFailureCount(clientIncrementId) >= maxFailures) {
        eventStore.deleteEvent(clientIncrementId);
      } else {
        eventStore.markUploadFailed(clientIncrementId);
      }
    }
  }

  private void purgeExpired(long lastIncrementId) {
    List<ClientLog.ReportEvent> reportEvents = eventStore.queryEvents(lastIncrementId);
    for (ClientLog.ReportEvent reportEvent : reportEvents) {
      long age = System.currentTimeMillis() - reportEvent.clientTimestamp;
      // One expired event clears the whole store and resets the mark, so the next successful batch
      // purges again.
      if (age > EXPIRE_MILLIS) {
        eventStore.clear();
        this.lastIncrementId = 0L;
      }
    }
  }

  /**
   * Synchronized because uploadEvent arrives on the service's handler thread while periodic
   * uploads run on the executor. Returns the stored value before incrementing, so the first call
   * returns 0 and stores 1; apply updates memory at once, so the next read sees the new value.
   */
  private synchronized long nextCrid() {
    long result = preferences.getLong("KanasCrid", 0);
    preferences.edit().putLong("KanasCrid", result + 1).apply();
    return result;
  }

  private void reportError(Throwable throwable) {
    exceptionHandler.onError(throwable);
  }
}
