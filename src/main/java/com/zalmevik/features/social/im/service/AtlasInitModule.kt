package com.zalmevik.features.social.im.service

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import app.init.InitModule
import java.util.concurrent.TimeUnit

/**
 * The IM part's init module, which ChatFacade.getChatConfig hands to InitManager's
 * privacy-gated list: it registers the Atlas keep-alive job with the system, which then starts
 * AtlasJobService periodically. Scheduling again under the same id replaces the earlier job.
 */
class AtlasInitModule : InitModule() {

    override fun onCreateApp(application: Application) {
        super.onCreateApp(application)
        val scheduler = application.getSystemService(JobScheduler::class.java) ?: return
        val job = JobInfo.Builder(JOB_ID, ComponentName(application, AtlasJobService::class.java))
            .setPeriodic(TimeUnit.MINUTES.toMillis(15))
            .build()
        scheduler.schedule(job)
    }

    companion object {
        const val JOB_ID = 0x41746c
    }
}
