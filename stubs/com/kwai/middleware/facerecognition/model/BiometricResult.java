// Stand-in for the outside face-recognition middleware's server answer to a biometric state change
// (1 = accepted).
package com.kwai.middleware.facerecognition.model;

public class BiometricResult {
    public int result;
    public String errorMsg;
}
