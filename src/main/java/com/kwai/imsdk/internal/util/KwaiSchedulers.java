package com.kwai.imsdk.internal.util;


import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tasks.BackgroundTasks;

/**
 * Each scheduler wraps its own executor, built once when this class first loads. Nothing here
 * shuts any of them down.
 */
public class KwaiSchedulers {
  /**
   * A {@link Scheduler} which executes actions in the Android main thread.
   */
  public static final Scheduler MAIN = AndroidSchedulers.mainThread();

  /**
   * A {@link Scheduler} which executes actions in thread pool for network tasks.
   */
  public static final Scheduler NETWORKING = Schedulers.from(BackgroundTasks.reporter("networking-thread", 2));

  /**
   * A {@link Scheduler} which executes actions in a thread for config sync tasks.
   */
  public static final Scheduler SYNC_CONFIG = Schedulers.from(BackgroundTasks.reporter("im-sync-config-thread", 1));

 /**
   * A {@link Scheduler} which executes actions in a thread for logging tasks.
   */
  public static final Scheduler LOG = Schedulers
          .from(BackgroundTasks.reporter("im-log", 1));

  /**
   * A {@link Scheduler} which executes actions in a thread for ImSdk tasks
   * */
  public static final Scheduler IM = Schedulers.from(BackgroundTasks.reporter("im", 8));

  /**
   * A {@link Scheduler} which executes actions in a sending message thread for ImSdk tasks
   */
  public static final Scheduler IM_SEND = Schedulers.from(BackgroundTasks.reporter("im-send", 1));

  /**
   * A {@link Scheduler} which executes actions in a thread pool for db ops.
   */
  public static final Scheduler IM_DB = Schedulers.from(
          BackgroundTasks.reporter("database-thread", 4));

  /**
   * A {@link Scheduler} which fix data for db ops.
   */
  public static final Scheduler FIX_DATA = Schedulers.from(BackgroundTasks
          .reporter("fix-data", 1));

  /**
   * Conversation cache work has its own executor, so its tasks never wait in the queue of the
   * shared "im" executor and the reverse.
   */
  public static final Scheduler IM_CONVERSATION_CACHE = Schedulers
          .from(BackgroundTasks.reporter("im_conversation_cache", 1));
}
