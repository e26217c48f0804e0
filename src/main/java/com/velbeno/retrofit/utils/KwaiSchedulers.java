/*
 * Shared RxJava schedulers: the Android main thread, the Async cached thread pool, and a
 * four-thread fixed pool named for player release.
 */
package com.velbeno.retrofit.utils;

import com.kwai.async.Async;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class KwaiSchedulers {

  public static final Scheduler MAIN = AndroidSchedulers.mainThread();

  public static final Scheduler ASYNC = Schedulers.from(Async.getCacheThreadPoolExecutor());

  public static final Scheduler PLAYER_RELEASE =
      Schedulers.from(Async.newFixedThreadPoolExecutor("sl-player-release", 4));
}
