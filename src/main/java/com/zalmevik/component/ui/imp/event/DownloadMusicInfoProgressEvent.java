/*
 * Progress event whose data is the MusicInfo being downloaded; it adds no fields of its own.
 */
package com.zalmevik.component.ui.imp.event;

import com.zalmevik.framework.common.model.music.MusicInfo;

/**
 *下载MusicInfo时的进度事件
 *
 */
public class DownloadMusicInfoProgressEvent extends DownloadProgressEvent<MusicInfo> {

    public DownloadMusicInfoProgressEvent(MusicInfo musicInfo) {
        super(musicInfo);
    }
}
