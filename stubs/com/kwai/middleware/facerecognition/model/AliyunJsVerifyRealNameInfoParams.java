// Stand-in for the outside face-recognition middleware's Aliyun request params (parsed by Gson).
package com.kwai.middleware.facerecognition.model;

public class AliyunJsVerifyRealNameInfoParams {
    public InputData mInputData;

    public static class InputData {
        public String mCertifyId;

        public boolean mAliyunUseVideo;
    }
}
