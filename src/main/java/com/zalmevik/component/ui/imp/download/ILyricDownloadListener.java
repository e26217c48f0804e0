/*
 * Callbacks for a lyric download: failure with a reason and url, or success.
 */
package com.zalmevik.component.ui.imp.download;

public interface ILyricDownloadListener {

    void onFailed(String Reason, String url);

    void onSucceed();
}
