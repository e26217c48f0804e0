// Stand-in for the outside download SDK's listener (com.velbeno.download; no registry serves it).
// Every callback is empty; DownloadManager calls them on its worker thread.
package com.velbeno.download;

public class DownloadListener {
    public void pending(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    public void started(DownloadTask task) {
    }

    public void connected(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
    }

    public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    public void blockComplete(DownloadTask task) throws Throwable {
    }

    public void completed(DownloadTask task) {
    }

    public void paused(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    public void resumed(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    public void error(DownloadTask task, Throwable e) {
    }

    public void canceled(DownloadTask task) {
    }

    public void warn(DownloadTask task) {
    }

    public void lowStorage(DownloadTask task) {
    }
}
