/*
 * Adapts RxJava's untyped Consumer to a handler that takes a GatewayInfoListModel and keeps the
 * VideoUploader it was built with; accept casts each item before handing it on.
 */
package com.kwai.sun.hisense.ui.upload;

import com.kwai.sun.hisense.ui.login.model.GatewayInfoListModel;

import io.reactivex.functions.Consumer;

class CoverGatewayConsumer implements Consumer {
    final VideoUploader uploader;

    CoverGatewayConsumer(VideoUploader videoUploader) {
        this.uploader = videoUploader;
    }

    public void onGatewayInfo(GatewayInfoListModel gatewayInfoListModel) throws Exception {
    }

    @Override
    public void accept(Object t) throws Exception {
        onGatewayInfo((GatewayInfoListModel) t);
    }
}
