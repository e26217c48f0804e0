/*
 * Runs scheduled jobs that only log a line: onStartJob writes to the IM logger and finishes at
 * once, and onStopJob declines any reschedule.
 */
package com.zalmevik.features.social.im.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.logging2.Logger2;
import app.logging2.ModuleLogger;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

public final class AtlasJobService extends JobService {
    @Override
    public boolean onStartJob(@Nullable JobParameters parameters) {
        Object o = PatchProxy.applyOneRefs(parameters, this, AtlasJobService.class, "1");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        ModuleLogger.log(Logger2.ImLogger, "AtlasJobService", "job schedule schedule", null, 4, null);
        // False tells the job scheduler the work is already complete, so no jobFinished call
        // follows.
        return false;
    }

    @Override
    public boolean onStopJob(@Nullable JobParameters parameters) {
        return false;
    }
}
