/*
 * Uploads the first file in paths with KSUploader, using the first token and its endpoints from
 * the UploadResponse, and blocks the calling thread on a latch until KsUploadListener reports
 * completion. The emitted true only means the upload finished; whether it succeeded is written to
 * request.videoId by the listener. A null response or an empty token list emits false without
 * uploading anything.
 */
package com.kwai.sun.hisense.ui.upload;

import com.ks.ksuploader.KSGateWayInfo;
import com.ks.ksuploader.KSUploadFileInfo;
import com.ks.ksuploader.KSUploader;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.upload.model.EndPoints;
import com.kwai.sun.hisense.ui.upload.model.UploadResponse;
import com.kwai.sun.hisense.ui.upload.model.UploadToken;
import com.kwai.sun.hisense.util.GeneralUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 上传视频文件，等待上传结束后返回结果
 */
class KsUploadFunction implements io.reactivex.functions.Function<UploadResponse, io.reactivex.ObservableSource<Boolean>> {
    final VideoUploader uploader;
    final List paths;

    KsUploadFunction(VideoUploader uploader, List paths) {
        this.uploader = uploader;
        this.paths = paths;
    }

    public io.reactivex.ObservableSource<Boolean> uploadFile(UploadResponse uploadResponse) throws Exception {
        io.reactivex.ObservableSource<Boolean> variable;
        if(uploadResponse != null && !GeneralUtil.isListEmpty(uploadResponse.getTokenInfos())
        ) {
            UploadToken uploadTokenResponse = uploadResponse.getTokenInfos().get(0);
            List<EndPoints> endPoints = uploadTokenResponse.getEndpoints();
            // Only the first path is used, so paths must hold at least one entry.
            File file = new File((String) this.paths.get(0));
            // One count, released only by KsUploadListener.onComplete.
            final CountDownLatch latch = new CountDownLatch(1);
            KSGateWayInfo[] acceleratorAddress = new KSGateWayInfo[uploadTokenResponse.getEndpoints().size()];

            for (int i = 0; i < uploadTokenResponse.getEndpoints().size(); ++i) {
                EndPoints point = endPoints.get(i);
                // Endpoints whose protocol is exactly "TCP" map to 1 and any other value to 0; the
                // port cast keeps the low 16 bits, so 8080 passes unchanged.
                int protocol = "TCP".equals(point.getProtocol()) ? 1 : 0;
                acceleratorAddress[i] = new KSGateWayInfo(protocol, point.getHost(), (short) ((int) point.getPort()));
            }
            KSUploader ksUpload = new KSUploader(HisenseApplication.getInstance(), acceleratorAddress,
                    KSUploader.KSUploaderMode.KSUploaderMode_Whole, false);
            ksUpload.fileInfoArray = new KSUploadFileInfo[1];
            KSUploadFileInfo fileInfo = new KSUploadFileInfo();
            fileInfo.token = uploadTokenResponse.getToken();
            fileInfo.fileFlag = 11000L;
            fileInfo.fileSize = file.length();
            ksUpload.fileInfoArray[0] = fileInfo;
            ksUpload.onUploadReady();
            // The listener holds the latch that await below waits on, and it is attached before
            // startUploadFragment begins the transfer.
            ksUpload.setEventListener(new KsUploadListener(this, uploadTokenResponse, latch));
            ksUpload.startUploadFragment(uploadTokenResponse.getToken(), file.getAbsolutePath(), (int) file.length(), -1L, -1L, null);
            ksUpload.onFileFinished(uploadTokenResponse.getToken());
            ksUpload.onFinished(null);

            try {
                // Blocks until onComplete counts down; an interrupt makes the step emit false
                // instead.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return io.reactivex.Observable.just(false);
            }
            variable = io.reactivex.Observable.just(true);
        } else {
            variable = io.reactivex.Observable.just(false);
        }

        return variable;
    }

    @Override
    public io.reactivex.ObservableSource<Boolean> apply(UploadResponse response) throws Exception {
        return this.uploadFile(response);
    }
}
