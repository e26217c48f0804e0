// Stand-in for the outside face-recognition middleware's server result: the server's biometric state (1 = enabled).
package com.kwai.middleware.facerecognition.model;

public class BiometricStateResult extends BiometricResult {
    public Data data;

    public boolean hasData() {
        return data != null;
    }

    public static class Data {
        public int status;
    }
}
