/*
 * Builds downloads that fall back through a list of URLs: the first URL becomes the live task and
 * the rest are set as its tag under R.id.alternative_url. When that task fails,
 * createAlternativeTask reads the tag and builds the next task, and isAlternativeUrlTask tells a
 * listener whether any fallback is left. For example, [a, b, c] gives a task for a tagged [b, c];
 * its retry fetches b tagged [c]; the retry after that fetches c with no tag, so a third failure
 * is final.
 */
package com.kwai.sun.hisense.ui.imp.download;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;

/**
 * 默认任务失败后，切换备用地址使用
 */
public class AlternativeUrlTaskUtils {

    public static BaseDownloadTask createTask(List<String> urls) {
        Object result = PatchProxy.applyOneRefs(urls, null, AlternativeUrlTaskUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (BaseDownloadTask) result;
        }
        // The list must hold at least one URL, and it is changed in place: its first entry is
        // removed here.
        String targetUrl = urls.get(0);
        urls.remove(0);
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(targetUrl);
        if (!urls.isEmpty()) {
            downloadTask.setTag(R.id.alternative_url, urls);
        }
        return downloadTask;
    }

    public static BaseDownloadTask createAlternativeTask(BaseDownloadTask originTask) {
        Object result = PatchProxy.applyOneRefs(originTask, null, AlternativeUrlTaskUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return (BaseDownloadTask) result;
        }

        List<String> urls = (List<String>) originTask.getTag(R.id.alternative_url);

        // The new task keeps the old save path and the old plain tag, so callers see the same file
        // and data, and each call moves on by one URL.
        return createTask(urls)
            .setPath(originTask.getPath())
            .setTag(originTask.getTag())
            .addHeader("Connection", "close");
    }

    public static class AlternativeUrlDownloadListener extends FileDownloadSampleListener {

        public boolean isAlternativeUrlTask(BaseDownloadTask task) {
            Object result = PatchProxy.applyOneRefs(task, this, AlternativeUrlDownloadListener.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            return task.getTag(R.id.alternative_url) != null;
        }
    }
}
