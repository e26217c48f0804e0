// Stand-in for the outside face-recognition middleware's server result: the server's answer to a bind request.
package com.kwai.middleware.facerecognition.model;

public class BiometricReportResult extends BiometricResult {
    public Data data;

    public boolean hasData() {
        return data != null;
    }

    public static class Data {
        public String token;
        public boolean needBind;
    }
}
