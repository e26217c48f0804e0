/*
 * Handles a full fetch executor by evicting the oldest queued frame task and retrying the new one,
 * keeping the loader's pending set in step.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class RejectedFetchHandler implements RejectedExecutionHandler
{

    RejectedFetchHandler(FrameLoader frameLoader)
    {
        this.frameLoader = frameLoader;
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadpoolexecutor)
    {
        if (!threadpoolexecutor.isShutdown())
        {
            // Drop the oldest queued task to make room for the new one
            FetchBitmapTask task = (FetchBitmapTask)threadpoolexecutor.getQueue().poll();
            // The cast requires every queued task to be a FetchBitmapTask; the evicted one will
            // not run, so its index is cleared from pending. After shutdown the rejected task is
            // dropped.
            if (task != null)
            {
                frameLoader.pendingIndices.remove(task.frameIndex);
            }
            threadpoolexecutor.execute(runnable);
        }
    }

    final FrameLoader frameLoader;
}
