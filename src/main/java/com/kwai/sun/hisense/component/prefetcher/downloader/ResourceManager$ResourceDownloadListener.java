/*
 * Callback pair that reports a downloaded file or a failure for a path.
 */
package com.kwai.sun.hisense.component.prefetcher.downloader;

import java.io.File;

public interface ResourceManager$ResourceDownloadListener {
    void onFinish(File file, String path, Object extra);

    void onFailed(String path, Object extra);
}
