package com.kwai.imsdk.profile;

import java.io.Serializable;

/**
 * Stand-in for the IM SDK's record of one device the user is logged in on (part of the in-process IM
 * SDK stand-in), as the device list hands it out.
 */
public class KwaiUserLoginDeviceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mBizStatus;
    private String mDeviceId;
    private String mDeviceName;
    private String mKPF;
    private long mLastOnlineTime;

    public void setBizStatus(int bizStatus) {
        mBizStatus = bizStatus;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public void setKPF(String kpf) {
        mKPF = kpf;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        mLastOnlineTime = lastOnlineTime;
    }
}
