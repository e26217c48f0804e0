package com.zalmevik.component.ui.imp.download;

import com.zalmevik.framework.common.model.music.MusicInfo;

/**
 * 下载监听者的外部监听者
 */
public interface IDownloadExternalListener {
    /**
     * 外部的监听者，下载成功后会回调
     *
     * @param localMusicInfo: 下载完成的歌曲信息
     */
    void onSucceed(MusicInfo localMusicInfo);
}
