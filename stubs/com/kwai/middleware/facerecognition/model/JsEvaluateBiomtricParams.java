// Stand-in for the outside face-recognition middleware's web request for a local-biometric check
// (parsed from the page's JSON).
package com.kwai.middleware.facerecognition.model;

public class JsEvaluateBiomtricParams {
    public String bizName;
    public String ticket;
    /** 1: no toast on failure. */
    public int disableToast;
}
