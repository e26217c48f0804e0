/*
 * Copies the output key from a ReportUploadModel onto the VideoUploader's shared request, then
 * emits a single true, so this step never yields false; a non-ReportUploadModel item fails the
 * cast in apply.
 */
package com.kwai.sun.hisense.ui.upload;

import com.kwai.sun.hisense.ui.login.model.ReportUploadModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

class UploadReportMapper implements Function {
    final VideoUploader uploader;

    UploadReportMapper(VideoUploader videoUploader) {
        this.uploader = videoUploader;
    }

    public Observable<Boolean> reportUpload(ReportUploadModel reportUploadModel) throws Exception {
        this.uploader.request.outputKey = reportUploadModel.getOutputKey();
        return Observable.just(true);
    }

    @Override
    public Object apply(Object t) throws Exception {
        return reportUpload((ReportUploadModel) t);
    }
}
