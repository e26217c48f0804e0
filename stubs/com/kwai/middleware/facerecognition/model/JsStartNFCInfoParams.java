// Stand-in for the outside face-recognition middleware's NFC read request (parsed by Gson from the page's JSON).
package com.kwai.middleware.facerecognition.model;

public class JsStartNFCInfoParams {
    /** 0 reads an identity card, 1 a travel document. */
    public int type;
    public String appId;
    public String ip;
    public int port;
    public int envCode;
    public String travelNumber;
    public String birthDay;
    public String validateDay;
}
