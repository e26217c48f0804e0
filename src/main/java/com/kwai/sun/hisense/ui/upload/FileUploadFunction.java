/*
 * Uploads the first file of a path list with KSUploader once a token response arrives, blocking
 * the calling thread until the upload reports that it has closed. The first token supplies the
 * token kept in the owner's state and the gateway endpoints. A KSUploadEventListener forwards
 * progress to the owner's listener and releases the latch on close. The result is q.just(true)
 * after release, and q.just(false) when there is no token or the wait is interrupted.
 */
package com.kwai.sun.hisense.ui.upload;

import com.ks.ksuploader.KSGateWayInfo;
import com.ks.ksuploader.KSUploader;
import com.ks.ksuploader.a_2;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.upload.model.EndPoints;
import com.kwai.sun.hisense.ui.upload.model.UploadResponse;
import com.kwai.sun.hisense.ui.upload.model.UploadToken;
import com.kwai.sun.hisense.util.GeneralUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import io.reactivex.functions.Function;
import io.reactivex.q;
import io.reactivex.w;

class FileUploadFunction implements Function<UploadResponse, w<Boolean>> {
    /**
     * Only index 0 is read, so the list must hold at least one String path.
     */
    final List filePaths;
    final VideoUploader owner;

    FileUploadFunction(VideoUploader note, List list) {
        owner = note;
        filePaths = list;
    }

    public w<Boolean> apply(UploadResponse uploadResponse) throws Exception {
        w<Boolean> w1;
        // A null response, or a token list that GeneralUtil.isListEmpty reports as empty, ends
        // here with false before any uploader is built.
        if (null == uploadResponse || GeneralUtil.isListEmpty(uploadResponse.getTokenInfos())) {
            w1 = q.just(false);
        } else {
            UploadToken uploadToken = (UploadToken) uploadResponse.getTokenInfos().get(0);

            // prepare
            final File f = new File((String) filePaths.get(0));
            // Counted down once by the listener's close callback; the await below holds this
            // thread until then.
            final CountDownLatch latch = new CountDownLatch(1);

            owner.state.token = uploadToken.getToken();
            KSGateWayInfo[] gateWayInfos = new KSGateWayInfo[uploadToken.getEndpoints().size()];
            for (int i = 0; i < uploadToken.getEndpoints().size(); i++) {
                EndPoints ep = (EndPoints) uploadToken.getEndpoints().get(i);
                // An endpoint whose protocol is exactly "TCP" gets 1 as the first gateway argument
                // and every other endpoint gets 0; the port is narrowed to short.
                boolean tcp = "TCP".equals(ep.getProtocol());
                gateWayInfos[i] = new KSGateWayInfo(tcp ? 1 : 0, ep.getHost(), (short) ep.getPort());
            }

            // uploader instance
            KSUploader uploader = new KSUploader(
                    HisenseApplication.getInstance(),
                    gateWayInfos,
                    KSUploader.KSUploaderMode.KSUploaderMode_Whole,
                    false);

            // link file to uploader
            uploader.fileInfoArray = new a_2[1];
            a_2 fileInfo = new a_2();
            fileInfo.a = uploadToken.getToken();
            fileInfo.b = 11000L;
            fileInfo.c = f.length();
            uploader.fileInfoArray[0] = fileInfo;

            // start upload transaction
            uploader.onUploadReady();

            // set a listener
            uploader.setEventListener(new KSUploadEventListener(this, latch));

            // actual upload job
            uploader.startUploadFragment(uploadToken.getToken(), f.getAbsolutePath(), (int)f.length(), -1L, -1L, null);

            // end upload transaction
            uploader.onFileFinished(uploadToken.getToken());
            uploader.onFinished(null);
            try {
                // The listener was attached before startUploadFragment, so its close callback is
                // what releases this wait.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return q.just(false);
            }
            // 都完事了直接返回true，让它往下走
            w1 = q.just(true);
        }
        return w1;
    }
}
