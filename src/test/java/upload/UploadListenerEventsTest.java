package upload;

import static org.junit.Assert.assertEquals;

import com.kwai.logger.upload.ObiwanUploadListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadListenerEventsTest {

    @After
    public void tearDown() {
        UploadLog.sink = null;
    }

    @Test
    public void anUploadListenerReportsEachStepToTheUploadLog() {
        List<String> lines = new ArrayList<>();
        UploadLog.sink = new UploadLog.LogSink() {
            @Override
            public void debug(String tag, String msg) {
                lines.add(tag + " " + msg);
            }

            @Override
            public void error(String tag, String msg) {
                lines.add("E " + tag + " " + msg);
            }
        };
        // As the log upload's listener hands each callback on.
        ObiwanUploadListener listener = new ObiwanUploadListener() {
            @Override
            public void onProgress(double percent) {
                UploadListenerEvents.onUploadPercent(this, percent);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                UploadListenerEvents.onUploadFailed(this, errCode, errMsg);
            }

            @Override
            public void onSuccess(String taskId) {
                UploadListenerEvents.onUploadSuccess(this, taskId);
            }
        };

        listener.onProgress(0.5);
        listener.onFailure(-1, "timeout");
        listener.onSuccess("task-7");

        assertEquals(List.of("ObiwanUploader percent:0.5", "ObiwanUploader upload failed:timeout",
                "ObiwanUploader upload success:task-7"), lines);
    }
}
