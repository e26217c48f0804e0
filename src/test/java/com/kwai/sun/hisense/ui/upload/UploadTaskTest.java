package com.kwai.sun.hisense.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.kwai.sun.hisense.util.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {

    @Test
    public void aNullListenerKeepsThePreviousOneAndCopyTakesOnlyTheState() {
        AppGlobals.init(RuntimeEnvironment.getApplication(), true);
        UploadTask task = new UploadTask("t1", null, true);
        NoteUploader.UploadListener listener = new NoteUploader.UploadListener() {
            @Override
            public void onProgressChanged(float progress, UploadInfo uploadInfo) {
            }

            @Override
            public void onStatusChanged(NoteUploader.Status status, String message, UploadInfo uploadInfo) {
            }
        };
        task.setListener(listener);
        task.setListener(null);
        assertSame(listener, task.listener);

        UploadTask other = new UploadTask("t2", null, false);
        other.progress = 0.5f;
        other.status = NoteUploader.Status.FAILED;
        task.copyFrom(other);
        assertEquals("t2", task.getTaskId());
        assertEquals(0.5f, task.progress, 0f);
        assertEquals(NoteUploader.Status.FAILED, task.status);
        assertSame(listener, task.listener);
        assertEquals(true, task.uploadNow);
    }
}
