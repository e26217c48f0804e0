/*
 * Keeps pending preload runnables in a copy-on-write list, so cancel can remove entries while
 * other threads read it. cancel drops the tasks for one platform, or all of them when passed null,
 * and removes each from RunnableScheduler as well. When a task runs, it asks PreloadManager to
 * preload its platform and source with true as the third argument.
 */
package com.kwai.kxb.preload.internal

import com.kwai.kxb.PlatformType
import com.kwai.kxb.preload.PreloadSource
import java.util.concurrent.CopyOnWriteArrayList
import ng1.RunnableScheduler
import xo0.PreloadManager
import yo0.PreloadLogger

public object ForcePreloadTaskScheduler {
  private val pendingTasks =
    CopyOnWriteArrayList<ForcePreloadTask>()

  public fun cancel(platformType: PlatformType?) {
    pendingTasks.removeAll {
      if (platformType == null || platformType == it.platformType) {
        PreloadLogger.log(platformType, "remove preload task: $it")
        RunnableScheduler.remove(it)
        true
      } else {
        false
      }
    }
  }


  public class ForcePreloadTask : Runnable {
    var platformType: PlatformType? = null
    /**
     * Must be assigned before run is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: PreloadSource

    override fun run() {
      PreloadLogger.log(platformType, "execute preload task: $this")
      PreloadManager.preload(platformType, source, true)
    }
  }
}
