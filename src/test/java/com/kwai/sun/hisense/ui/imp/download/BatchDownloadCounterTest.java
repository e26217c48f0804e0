package com.kwai.sun.hisense.ui.imp.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BatchDownloadCounterTest {

    private static BaseDownloadTask task(String url) {
        return (BaseDownloadTask) Proxy.newProxyInstance(BaseDownloadTask.class.getClassLoader(),
                new Class<?>[] {BaseDownloadTask.class},
                (proxy, method, args) -> "getUrl".equals(method.getName()) ? url : null);
    }

    @Test
    public void theLastOfTheBatchFiresOnceAndAFailureIsKept() {
        List<BaseDownloadTask> finished = new ArrayList<>();
        BatchDownloadCounter counter = new BatchDownloadCounter(2) {
            @Override
            public void onAllFinished(BaseDownloadTask task) {
                finished.add(task);
            }
        };
        BaseDownloadTask first = task("https://example.invalid/a");
        BaseDownloadTask second = task("https://example.invalid/b");

        counter.onCompleted(first);
        ShadowLooper.idleMainLooper();
        assertEquals(0, finished.size());

        counter.onFailed(second, "timeout");
        counter.onCompleted(first);
        ShadowLooper.idleMainLooper();

        assertEquals(1, finished.size());
        assertSame(second, finished.get(0));
        assertTrue(counter.hasFailed);
        assertEquals("https://example.invalid/b", counter.errorUrl);
        assertEquals("timeout", counter.errorMessage);
    }
}
