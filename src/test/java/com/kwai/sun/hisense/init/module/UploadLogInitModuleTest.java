package com.kwai.sun.hisense.init.module;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import upload.UploadLog;

@RunWith(RobolectricTestRunner.class)
public class UploadLogInitModuleTest {

    @Test
    public void uploaderMessagesReachTheAppLogOnceCreated() {
        new UploadLogInitModule().onCreateApp(RuntimeEnvironment.getApplication());

        UploadLog.debug2(UploadLog.TAG, "upload success:task-1");
        UploadLog.error3(UploadLog.TAG, "upload failed:500");

        boolean debugSeen = false;
        boolean errorSeen = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UploadLog.TAG)) {
            debugSeen |= item.msg.equals("upload success:task-1");
            errorSeen |= item.msg.equals("upload failed:500");
        }
        assertTrue(debugSeen);
        assertTrue(errorSeen);
    }
}
