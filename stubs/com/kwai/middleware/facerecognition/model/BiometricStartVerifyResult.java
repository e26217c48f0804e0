// Stand-in for the outside face-recognition middleware's server result: the server's challenge for a local check.
package com.kwai.middleware.facerecognition.model;

public class BiometricStartVerifyResult extends BiometricResult {
    public Data data;

    public boolean hasData() {
        return data != null;
    }

    public static class Data {
        public String challenge;
        public String sessionId;
        public String timestampedData;
        public String secondaryData;
    }
}
