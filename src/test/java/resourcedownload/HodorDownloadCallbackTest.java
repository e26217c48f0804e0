package resourcedownload;

import static org.junit.Assert.assertEquals;

import com.kwai.middleware.resourcemanager.download.config.DownloadConfig;
import com.kwai.middleware.resourcemanager.download.idownloader.IDownloadListener;
import com.kwai.video.hodor.ResourceDownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HodorDownloadCallbackTest {
    private final List<String> calls = new ArrayList<>();

    private final IDownloadListener listener = new IDownloadListener() {
        @Override
        public void onCancel(String id, String downloadUrl) {
            calls.add("cancel " + id);
        }

        @Override
        public void onCompleted(String id, String path, String downloadUrl) {
            calls.add("completed " + id + " " + path);
        }

        @Override
        public void onFailed(String id, Throwable e, String fallbackUrl, String downloadUrl) {
            calls.add("failed " + id + " " + e.getMessage());
        }

        @Override
        public void onProgress(String id, long soFarBytes, long totalBytes) {
            calls.add("progress " + id + " " + soFarBytes + "/" + totalBytes);
        }
    };

    private ResourceDownloadTask.TaskInfo info(int state) {
        ResourceDownloadTask.TaskInfo info = new ResourceDownloadTask.TaskInfo();
        info.taskState = state;
        info.progressBytes = 40;
        info.totalBytes = 100;
        info.cacheFilePath = "/cache/res";
        info.errorCode = 7;
        return info;
    }

    @Test
    public void statesReachTheListenerUnderTheConfigsId() {
        HodorDownloadCallback callback =
                new HodorDownloadCallback(listener, new DownloadConfig("res-1"), "https://example.invalid/r");

        callback.onTaskStatusChanged(info(ResourceDownloadTask.STATE_FINISHED));
        callback.onTaskStatusChanged(info(ResourceDownloadTask.STATE_CANCELLED));
        callback.onTaskStatusChanged(info(ResourceDownloadTask.STATE_FAILED));
        callback.onTaskStatusChanged(info(ResourceDownloadTask.STATE_RUNNING));
        callback.onTaskStatusChanged(null);

        assertEquals(List.of(
                "progress res-1 40/100", "completed res-1 /cache/res",
                "cancel res-1",
                "progress res-1 40/100", "failed res-1 error_code: 7",
                "progress res-1 40/100"), calls);
    }
}
