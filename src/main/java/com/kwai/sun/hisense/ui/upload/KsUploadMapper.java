/*
 * Uploads one video file through KSUploader once the gateway list arrives, and turns that blocking
 * upload into an Observable<Boolean>. It writes the gateway token onto the VideoUploader's shared
 * request, maps each endpoint to a KSGateWayInfo, and registers one file entry. It then calls
 * startUploadFragment, onFileFinished and onFinished in that order. Finally it waits on a
 * one-count latch handed to KsUploadListener, keeping the calling thread blocked until that latch
 * is released, then emits true, or false if interrupted.
 */
package com.kwai.sun.hisense.ui.upload;

import com.ks.ksuploader.KSGateWayInfo;
import com.ks.ksuploader.KSUploader;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.login.model.GatewayInfoListModel;
import com.kwai.sun.hisense.ui.login.model.GatewayInfoModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class KsUploadMapper implements Function {
    final VideoUploader uploader;
    final List list;


    KsUploadMapper(VideoUploader videoUploader, List list) {
        this.uploader = videoUploader;
        this.list = list;
    }

    public ObservableSource<Boolean> uploadWithKs(GatewayInfoListModel gatewayInfoListModel) throws Exception {
        // Only the first path in list is uploaded; an empty list throws IndexOutOfBoundsException
        // before the token or any uploader state is set.
        File videoFile = new File((String) list.get(0));
        CountDownLatch latch = new CountDownLatch(1);
        uploader.request.token = gatewayInfoListModel.getToken();
        KSGateWayInfo[] ksGatewayInfos = new KSGateWayInfo[gatewayInfoListModel.getEndpoints().size()];

        for (int i = 0; i < gatewayInfoListModel.getEndpoints().size(); i++) {
            GatewayInfoModel model = (GatewayInfoModel) gatewayInfoListModel.getEndpoints().get(i);

            int type;
            // Putting the constant first means a null protocol falls to type 0 instead of
            // throwing; only the exact string "TCP" gives type 1.
            if ("TCP".equals(model.getProtocol())) {
                type = 1;
            } else {
                type = 0;
            }
            ksGatewayInfos[i] = new KSGateWayInfo(type, model.getHost(), (short) model.getPort());
        }


        KSUploader ksUploader = new KSUploader(HisenseApplication.getAppContext(), ksGatewayInfos, KSUploader.KSUploaderMode.KSUploaderMode_Whole, false);

        //设置要上传的文件列表，这里只用了一个文件上传的示例

        ksUploader.fileInfoArray = new com.ks.ksuploader.a_2[1];

        com.ks.ksuploader.a_2 tmpFileInfo = new com.ks.ksuploader.a_2();

        tmpFileInfo.a = gatewayInfoListModel.getToken();

        tmpFileInfo.b = 11000L;

        // File.length() returns 0 for a missing file, so that case gets no error here.
        tmpFileInfo.c = videoFile.length();

        ksUploader.fileInfoArray[0] = tmpFileInfo;

        ksUploader.onUploadReady();

        // The listener is registered before startUploadFragment, so events from this upload can
        // release the latch the method later waits on.
        ksUploader.setEventListener(new KsUploadListener(this, latch));

        ksUploader.startUploadFragment(gatewayInfoListModel.getToken(), videoFile.getAbsolutePath(), (int) videoFile.length(), -1, -1, null);

        ksUploader.onFileFinished(gatewayInfoListModel.getToken());


        ksUploader.onFinished(null);

        // Block until the uploader reports that it has closed.
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return Observable.just(false);
        }
        return Observable.just(true);
    }

    @Override
    public Object apply(Object t) throws Exception {
        return uploadWithKs((GatewayInfoListModel) t);
    }
}
