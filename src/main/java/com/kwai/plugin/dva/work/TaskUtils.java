/*
 * Combines a list of tasks into one task that reports their joint outcome. Each method creates a
 * combined task in INIT and attaches a listener to every source on
 * WorkExecutors.singleThreadExecutor. From those callbacks it counts successes, stores the first
 * failure, and republishes the mean of the sources' progress values. whenAllSucceed completes with
 * the given host value, while whenAllResults completes with the sources' results in list order.
 */
package com.kwai.plugin.dva.work;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;


public class TaskUtils {

  // 只有在全部任务成功后，整链状态才成功；任一任务失败则整链失败
  public static <T> Task<T> whenAllSucceed(final T host, List<Task<T>> tasks) {
    Object proxyResult = PatchProxy.applyTwoRefs(host, tasks, null, TaskUtils.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<T>) proxyResult;
    }
    // The combined task starts in INIT holding host. With an empty list no listener is attached,
    // so it never leaves INIT.
    final Task<T> combined = Task.newTask(host);

    final Map<Long, Float> progressMap;

    // A one-element array shared by all listeners of this call, so that the anonymous classes can
    // increment the success count.
    final int[] count = {0};
    final int total = tasks.size();
    // Keys are each task's creation timestamp. Seeding every key to 0 makes the average include
    // tasks that have not yet reported progress; for example, three tasks with only one at 0.6
    // average to 0.2.
    progressMap = new HashMap<>(tasks.size());
    for (Task<T> task : tasks) {
      progressMap.put(task.getTimestamp(), 0F);
    }
    for (final Task<T> source : tasks) {
      source.addListenerOn(WorkExecutors.singleThreadExecutor, new Task.TaskListener<T>() {
        @Override
        public void onStart() {
          Task.TaskListener.super.onStart();
        }

        @Override
        public void onSucceed(@Nullable T t) {
          if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "2")) {
            return;
          }
          count[0]++;
          // Completion fires when the count reaches the list size, and the host value, not the
          // sources' results, becomes the combined result.
          if (count[0] == total) {
            combined.setResult(host);
          }
        }

        @Override
        public void onFailed(@Nullable Exception error) {
          if (PatchProxy.applyVoidOneRefs(error, this, getClass(), "3")) {
            return;
          }
          // The failing source stops reporting to this listener. The combined task keeps only the
          // first error, because later failures see isFailed return true.
          source.addListenerNoSync(this);
          if (!combined.isFailed()) {
            combined.setException(error);
          }
        }

        @Override
        public void onProgress(float progress) {
          if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(progress, this, getClass(), "1")) {
            return;
          }
          // Once the combined task has failed, further progress from a source unregisters its
          // listener instead of updating the average.
          if (combined.isFailed()) {
            source.addListenerNoSync(this);
          } else {
            progressMap.put(source.getTimestamp(), progress);
            combined.setProgress(averageProgress(progressMap));
          }
        }
      });
    }
    return combined;
  }

  public static float averageProgress(Map<Long, Float> progressMap) {
    return computeAverage(progressMap);
  }

  public static float computeAverage(Map<Long, Float> progressMap) {
    Object proxyResult = PatchProxy.applyOneRefs(progressMap, null, TaskUtils.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).floatValue();
    }

    float sum = 0f;
    for (float progress : progressMap.values()) {
      sum += progress;
    }
    // The mean of all values. An empty map gives 0f/0, which is NaN.
    return sum / progressMap.size();
  }

  public static <T> Task<List<T>> whenAllResults(List<Task<T>> tasks) {
    Object proxyResult = PatchProxy.applyOneRefs(tasks, null, TaskUtils.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<List<T>>) proxyResult;
    }
    // The initial list holds each task's result at call time, in list order.
    List<T> host = new LinkedList<>();
    for (Task<T> task : tasks) {
      host.add(task.getResult());
    }
    final Task<List<T>> combined = Task.newTask(host);
    final int[] count = {0};
    final int total = tasks.size();
    final Map<Long, Float> progressMap = new HashMap<>(tasks.size());
    for (Task<T> task : tasks) {
      progressMap.put(task.getTimestamp(), 0F);
    }

    for (final Task<T> source : tasks) {
      source.addListenerOn(WorkExecutors.singleThreadExecutor, new Task.TaskListener<T>() {
        @Override
        public void onStart() {
          Task.TaskListener.super.onStart();
        }

        @Override
        public void onSucceed(@Nullable T t) {
          if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "2")) {
            return;
          }
          count[0]++;
          // The list is rebuilt from each task's getResult at completion, so order follows the
          // input list, not finish order: tasks holding a and b give [a, b] even if b finished
          // first.
          if (count[0] == total) {
            List<T> host = new LinkedList<>();
            for (Task<T> task : tasks) {
              host.add(task.getResult());
            }
            combined.setResult(host);
          }
        }

        @Override
        public void onFailed(@Nullable Exception error) {
          if (PatchProxy.applyVoidOneRefs(error, this, getClass(), "3")) {
            return;
          }
          source.addListenerNoSync(this);
          if (!combined.isFailed()) {
            combined.setException(error);
          }
        }

        @Override
        public void onProgress(float progress) {
          if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(progress, this, getClass(), "1")) {
            return;
          }
          if (combined.isFailed()) {
            source.addListenerNoSync(this);
          } else {
            progressMap.put(source.getTimestamp(), progress);
            combined.setProgress(averageProgress(progressMap));
          }
        }
      });
    }
    return combined;
  }

}
