/*
 * Downloads from a string source into a target file and reports through a listener.
 */
package zalnedex.host;

import com.zalnedex.core.api.IDownloadListener;

import java.io.File;

public interface FileDownloader2 {
    void download(String str, File file, IDownloadListener iDownloadListener);
}
