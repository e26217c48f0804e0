/*
 * Runs a callback on each input in parallel with Rx and reports completion once.
 * concurrentRunTasksWithPostProcess wraps each input in its own observable on Async's cached
 * thread pool, then passes the list to mergeDelayError, which subscribes to all of them.
 */
package com.kwai.async;

import android.annotation.SuppressLint;

import com.kwai.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BatchProcess {
  @SuppressLint("CheckResult")
  public static <T> void concurrentRunTasksWithPostProcess(T[] inputs,
      Consumer<T> doConcurrent, Runnable onFinish,
      Runnable onEmpty) {
    if (PatchProxy.applyVoidFourRefs(inputs, doConcurrent, onFinish, onEmpty, null, BatchProcess.class, "1")) {
      return;
    }

    // A null array returns without running onFinish or onEmpty; an empty array goes on to reach
    // onEmpty.
    if (inputs == null) {
      return;
    }

    List<Observable<T>> observables = new ArrayList<>();
    for (T input : inputs) {
      observables.add(Observable.just(input)
          .observeOn(Schedulers.from(Async.getCacheThreadPoolExecutor()))
          .doOnNext(doConcurrent));
    }

    mergeDelayError(observables, t -> {}, onFinish, onEmpty);
  }

  // onFinish runs once all observables have terminated, with or without an error;
  // onEmpty runs instead when there is nothing to merge.
  @SuppressLint("CheckResult")
  public static <T> void mergeDelayError(List<Observable<T>> observables,
      Consumer<T> doOnEachNext, Runnable onFinish, Runnable onEmpty) {
    if (PatchProxy.applyVoidFourRefs(observables, doOnEachNext, onFinish, onEmpty, null, BatchProcess.class, "2")) {
      return;
    }

    // The size check matters because Rx rejects a maxConcurrency of 0. Passing the list size lets
    // every source run at once, and an error is held back until the rest have finished.
    if (observables.size() > 0) {
      Observable.mergeDelayError(observables, observables.size()).subscribe(doOnEachNext, (e) -> {
        onFinish.run();
      }, onFinish::run);
    } else {
      onEmpty.run();
    }
  }
}
