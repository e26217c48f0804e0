/*
 * Gathers the identifiers for a face verification request together with the device's Android API
 * level and board platform, and Gson serializes them under matching keys. getParams returns them
 * as a string map, and isValid checks that the four caller-supplied strings are non-empty. Both
 * methods first ask PatchProxy and return its result instead whenever that result is anything
 * other than PatchProxyResult.class.
 */
package com.kwai.android.platform.face.api.model;

import android.os.Build;
import android.text.TextUtils;

import com.kwai.video.kscamerakit.utils.DeviceInfo;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VerifyParams implements Serializable {
    @SerializedName("bizName")
    public String mBizName;
    @SerializedName("verifyId")
    public String mVerifyId;
    @SerializedName("verifyToken")
    public String mVerifyToken;

    @SerializedName("configServerUrl")
    public String mConfigServerUrl;

    @SerializedName("ksAndroidApiLevel")
    public String mAndroidApiLevel;
    @SerializedName("ksBoardPlatform")
    public String mBoardPlatform;

    public VerifyParams(String bizName, String verifyId, String verifyToken, String configServerHost) {
        this.mBizName = bizName;
        this.mVerifyId = verifyId;
        this.mVerifyToken = verifyToken;
        mConfigServerUrl = configServerHost;

        mAndroidApiLevel = String.valueOf(Build.VERSION.SDK_INT);
        mBoardPlatform = DeviceInfo.getBoardPlatform();
    }

    public Map<String, String> getParams() {
        Object result = PatchProxy.apply(null, this, VerifyParams.class, "1");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        // Both device fields stay null after the no-argument constructor, so they are filled here
        // on first use and kept for later calls.
        if (mAndroidApiLevel == null) {
            mAndroidApiLevel = String.valueOf(Build.VERSION.SDK_INT);
        }
        if (mBoardPlatform == null) {
            mBoardPlatform = DeviceInfo.getBoardPlatform();
        }

        //允许bizName传入null
        Map<String, String> params = new HashMap<>();
        params.put("bizName", mBizName);
        params.put("verifyId", mVerifyId);
        params.put("verifyToken", mVerifyToken);
        params.put("ksAndroidApiLevel", mAndroidApiLevel);
        params.put("ksBoardPlatform", mBoardPlatform);

        return params;
    }

    public boolean isValid() {
        Object result = PatchProxy.apply(null, this, VerifyParams.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The config server URL is required here even though getParams leaves it out of the map.
        // Null or an empty string in any of the four fields gives false.
        return !TextUtils.isEmpty(mBizName)
            && !TextUtils.isEmpty(mVerifyId)
            && !TextUtils.isEmpty(mVerifyToken)
            && !TextUtils.isEmpty(mConfigServerUrl);
    }

    public VerifyParams() {
    }

}
