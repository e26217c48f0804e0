/*
 * Takes gateway info from an earlier step and uploads the first path in the list through
 * KSUploader, turning that blocking work into a one-value stream. It copies the token into the
 * uploader's shared file info, builds the gateway endpoints, and registers a single whole-file
 * entry. It then blocks the calling thread on a latch until the progress listener reports that the
 * connection closed.
 */
package com.kwai.sun.hisense.ui.upload;

import com.ks.ksuploader.KSGateWayInfo;
import com.ks.ksuploader.KSUploader;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.login.model.GatewayInfoListModel;
import com.kwai.sun.hisense.ui.login.model.GatewayInfoModel;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import io.reactivex.q;
import io.reactivex.w;

/**
 * 上传列表中的第一个文件
 */
class FileUploadTask implements io.reactivex.functions.Function<GatewayInfoListModel, w<Boolean>> {

  final VideoUploader         publisher;
  final List<String> filePaths;

  FileUploadTask(VideoUploader publisher, List<String> filePaths) {
    this.publisher = publisher;
    this.filePaths = filePaths;
  }

  @Override
  public w<Boolean> apply(GatewayInfoListModel gatewayInfoListModel) throws Exception {
    File file = new File(filePaths.get(0));
    // Counted down once by UploadProgressListener.onClose; awaiting it below is what makes apply
    // block until the upload ends.
    final CountDownLatch countDownLatch = new CountDownLatch(1);
    publisher.fileInfo.token = gatewayInfoListModel.getToken();
    KSGateWayInfo[] kSGateWayInfokSGateWayInfoList = new KSGateWayInfo[gatewayInfoListModel.getEndpoints()
        .size()];
    for (int i = 0; i < gatewayInfoListModel.getEndpoints().size(); i++) {
      GatewayInfoModel model = gatewayInfoListModel.getEndpoints().get(i);
      // The protocol string "TCP" maps to transport type 1; any other value, including null, maps
      // to 0.
      int transportType = "TCP".equals(model.getProtocol()) ? 1 : 0;
      kSGateWayInfokSGateWayInfoList[i] = new KSGateWayInfo(transportType, model.getHost(),
          (short) model.getPort());
    }

    KSUploader ksUploader = new KSUploader(HisenseApplication.getAppContext(),
        kSGateWayInfokSGateWayInfoList, KSUploader.KSUploaderMode.KSUploaderMode_Whole, false);
    // Exactly one file entry is registered, matching the single path uploaded below; only element
    // 0 of filePaths is ever read.
    ksUploader.fileInfoArray = new com.ks.ksuploader.FileInfo[1];
    com.ks.ksuploader.FileInfo fileInfo = new com.ks.ksuploader.FileInfo();
    fileInfo.token = gatewayInfoListModel.getToken();
    fileInfo.blockSize = 11000L;
    fileInfo.size = file.length();
    ksUploader.fileInfoArray[0] = fileInfo;
    ksUploader.onUploadReady();
    ksUploader.setEventListener(new UploadProgressListener(this, countDownLatch));

    ksUploader
        .startUploadFragment(gatewayInfoListModel.getToken(), file.getAbsolutePath(),
            (int)file.length(), -1L, -1L, null);
    // Completion is observed only through the listener's onClose, which releases the latch awaited
    // below.
    ksUploader.onFileFinished(gatewayInfoListModel.getToken());
    ksUploader.onFinished(null);

    // Interruption returns false instead of throwing; true only means the latch was released,
    // whatever close reason the listener received.
    try {
      countDownLatch.await();
    } catch (InterruptedException e) {
      e.printStackTrace();
      return q.just(false);
    }

    return q.just(true);
  }
}
