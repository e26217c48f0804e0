// Stand-in for the Tachikoma (TK) engine's download callback (com.zalnedex.core.api.IDownloadListener):
// part of an outside engine that no registry serves and that is not rebuilt here. The host's
// downloader tells it when a file starts, completes, is cancelled or fails.
package com.zalnedex.core.api;

public interface IDownloadListener {

    void started();

    void completed();

    void canceled();

    void error(Throwable e);
}
