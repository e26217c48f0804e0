// Stand-in for the outside Aliyun real-person verification SDK's result.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
    public String deviceToken;
    public String videoFilePath;
}
