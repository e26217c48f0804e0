// Stand-in for the outside face-recognition middleware's WeBank request params (parsed by Gson).
package com.kwai.middleware.facerecognition.model;

public class JsVerifyRealNameInfoParams {
    public InputData mInputData;

    public static class InputData {
        public String mOrderNo;
    }
}
