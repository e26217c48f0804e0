package barrage;

import static org.junit.Assert.assertEquals;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class FeedShareUtilTest {

    @Test
    public void progressOfAVideoOverTwentyOneMegabytesIsItsShare() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        FeedShareUtil.DownloadInfo info = new FeedShareUtil.DownloadInfo(0, 0, "");
        BaseDownloadTask task = FileDownloader.getImpl().create("http://example.com/v.mp4");

        Observable.<FeedShareUtil.DownloadInfo>create(emitter ->
                new FeedShareUtil.DownloadListener2(info, emitter, "v.mp4", "1").progress(task, 30_000_000, 60_000_000))
                .test().assertValueCount(1);

        assertEquals(50, info.getProgress());
    }
}
