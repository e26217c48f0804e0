/*
 * Status-change event whose data is the MusicInfo itself, with constructors for a plain status or
 * a status with reason and url.
 */
package com.zalmevik.component.ui.imp.event;

import com.zalmevik.framework.common.model.music.MusicInfo;

/**
 * 下载MusicInfo的状态改变事件。
 *
 */
public class DownloadMusicInfoEvent extends DownloadStatusChangedEvent<MusicInfo> {

    public DownloadMusicInfoEvent(MusicInfo musicInfo, int status) {
        super(musicInfo, status);
    }

    /**
     * Carries a failure reason and the url along with the status, stored as given.
     */
    public DownloadMusicInfoEvent(MusicInfo musicInfo,int status, String reason,String url) {
        super(musicInfo, status,reason,url);
    }
}
