// Stand-in for the outside face-recognition middleware's WeBank request params (parsed by Gson).
package com.kwai.middleware.facerecognition.model;

public class JsVerifyRealNameInfoParams {
    public InputData mInputData;

    public static class InputData {
        public String mOrderNo;
        public KSFaceInfo mKSFaceInfo;

        /** The face SDK's own check (and the electronic-id check): who asks and what to verify. */
        public static class KSFaceInfo {
            public String bizName;
            public String verifyId;
            public String verifyToken;
            public String serverDomain;
            public int mode;
            public String expectData;
        }
    }
}
