package com.zalmevik.features.social.im.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AtlasInitModuleTest {

    @Test
    public void startingTheModuleSchedulesOneKeepAliveJob() {
        Application app = RuntimeEnvironment.getApplication();
        AtlasInitModule module = new AtlasInitModule();
        module.onCreateApp(app);
        // A second start (another process, a later launch) replaces the job instead of adding one.
        module.onCreateApp(app);

        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        assertEquals(AtlasJobService.class.getName(), job.getService().getClassName());
        assertEquals(true, job.isPeriodic());
    }
}
