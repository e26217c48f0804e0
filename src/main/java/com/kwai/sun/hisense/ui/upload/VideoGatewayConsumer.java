/*
 * Adapts RxJava's untyped Consumer to a handler for video gateway info, keeping the VideoUploader
 * it was built with; accept casts each item to GatewayInfoListModel before handing it on.
 */
package com.kwai.sun.hisense.ui.upload;

import com.kwai.sun.hisense.ui.login.model.GatewayInfoListModel;

import io.reactivex.functions.Consumer;

class VideoGatewayConsumer implements Consumer {
    final VideoUploader uploader;

    VideoGatewayConsumer(VideoUploader videoUploader) {
        this.uploader = videoUploader;
    }

    public void onVideoGatewayInfo(GatewayInfoListModel gatewayInfoListModel) throws Exception {
    }

    @Override
    public void accept(Object t) throws Exception {
        onVideoGatewayInfo((GatewayInfoListModel) t);
    }
}
