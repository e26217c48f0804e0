// Stand-in for the outside face-recognition middleware's server result: the server's answer to a finished local check.
package com.kwai.middleware.facerecognition.model;

public class BiometricFinishVerifyResult extends BiometricResult {
    public Data data;

    public boolean hasData() {
        return data != null;
    }

    public static class Data {
        public String verificationType;
        public String checkToken;
    }
}
