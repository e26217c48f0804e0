/*
 * Adapts a media service reached through BaseCommentViewHolder to the VenderCamera2Extend
 * contract. One call reports which extra features a camera supports at a preview size, and another
 * switches a set of them on or off before the capture session is created. Features are integer
 * ids, 1 and 2, that map to JSON keys through two mirror-image maps. The constructor picks oppoKey
 * from the app's package name, and both calls pass it to getVersion, giving up with an empty list
 * or false when no version comes back.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2.vendor;

import android.content.Context;
import android.os.Build;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.utils.Size;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import omedia.BaseCommentViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//Oppo extension adaptation
public class OppoCamera2Extend implements VenderCamera2Extend {

    public static final String TAG = "OppoCamera2Extend";

    /**
     * Exactly one of these three values ends up in oppoKey, picked by the app's package name in
     * the constructor.
     */
    public static final String WESTEROS_DEMO_KEY = "WESTEROS_DEMO_KEY_PLACEHOLDER";

    public static final String KWAI_APP_KEY = "KWAI_APP_KEY_PLACEHOLDER";

    public static final String DAENERYS_DEMO_KEY = "DAENERYS_DEMO_KEY_PLACEHOLDER";

    /**
     * Re-read from BaseCommentViewHolder.getInstance() at the start of both feature calls, so it
     * only holds the last lookup.
     */
    public BaseCommentViewHolder oMediaManager;
    public String oppoKey;

    public static final String JSONKEY_OIS = "OIS-Movie";
    public static final String JSONKEY_EIS = "EIS";
    /**
     * Maps feature ids to capability JSON keys when enabling, while jsonKeyToFeatureMap below is
     * the inverse used when reading support; the two must stay in step or a reported feature could
     * not be switched.
     */
    public HashMap<Integer, String> featureToJsonKeyMap = new HashMap<Integer, String>() {
        {
            put(1,JSONKEY_OIS);
            put(2, JSONKEY_EIS);
        }
    };

    public HashMap<String, Integer> jsonKeyToFeatureMap = new HashMap<String, Integer>() {
        {
            put(JSONKEY_OIS,1);
            put(JSONKEY_EIS, 2);
        }
    };

    /**
     * A null context or package name returns early and leaves oppoKey null, the same outcome as an
     * unrecognised package.
     */
    public OppoCamera2Extend(Context context){
        if(context == null){
            return;
        }
        String packageNameString = context.getPackageName();
        if(packageNameString == null){
            return;
        }

        if(packageNameString.equals("com.kwai.camerademo")){
            oppoKey = DAENERYS_DEMO_KEY;
        } else if(packageNameString.equals("com.kwai.video.westero")){
            oppoKey = WESTEROS_DEMO_KEY;
        } else if(packageNameString.equals("com.smile.gifmaker")){
            oppoKey = KWAI_APP_KEY;
        } else {
            oppoKey = null;
        }
    }

    /**
     * Returns an empty list when the service is absent, reports no version for oppoKey, does not
     * list the camera or gives an empty capability. Otherwise it adds each feature whose JSON flag
     * is exactly 1 and whose size passes. Example: capability {"EIS":1,"OIS-Movie":0} with an
     * accepted size gives [2].
     */
    @Override
    public ArrayList<Integer> getSupportFeaturesBeforeCreateCaptureSession(String cameraId, Size size) {
        Object o = PatchProxy.applyTwoRefs(cameraId, size, this, OppoCamera2Extend.class, "1");
        if (o != PatchProxyResult.class) {
            return (ArrayList<Integer>) o;
        }
        Log.i(TAG,"getSupportFeaturesBeforeCreateCaptureSession cameraId = " + cameraId + " previewSize = " + size);
        ArrayList<Integer> supportFeatures = new ArrayList<>();
        oMediaManager = BaseCommentViewHolder.getInstance();
        if(oMediaManager == null){
            return supportFeatures;
        }
        try {
            String mediaVersion = oMediaManager.getVersion(oppoKey);
            if (mediaVersion == null) {
                Log.i(TAG, "OMediaVersion == null");
                return supportFeatures;
            }
            Log.i(TAG, "OMediaVersion = " + mediaVersion);

            String supportIds = oMediaManager.getSupportedCameraIds();
            // contains is applied to the raw string of supported ids, so the camera id only has to
            // occur somewhere in it.
            if (supportIds != null && supportIds.contains(cameraId)) {
                String capabilty = oMediaManager.getCapability(cameraId);
                Log.i(TAG, "capabilty = " + capabilty);

                if (capabilty != null && !capabilty.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(capabilty);
                        for (Map.Entry<String, Integer> entry : jsonKeyToFeatureMap.entrySet()) {
                            int default_val = 0;
                            // A missing key reads as 0, so features absent from the capability are
                            // treated as unsupported.
                            int value = jsonObject.optInt(entry.getKey(), default_val);
                            if(1 == value && isOMediaFeatureSizeSupported(cameraId,entry.getKey(),size)){
                                supportFeatures.add(entry.getValue());
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "getOMediaCameraCapability jsonObject error : " + e.toString());
                    }
                }
            }
        } catch (RuntimeException e){
            // A runtime failure from the service is logged and the features collected so far are
            // returned.
            Log.e(TAG, "getSupportFeaturesBeforeCreateCaptureSession : " + e.toString());
        }
        return supportFeatures;
    }

    /**
     * android.util.Size needs API 21, so below it every size is accepted; from 21 on the service
     * decides for the given key, with width and height copied from the SDK Size.
     */
    public final boolean isOMediaFeatureSizeSupported(String cameraID,String keyName, Size size){
        Object o = PatchProxy.applyThreeRefs(cameraID, keyName, size, this, OppoCamera2Extend.class, "2");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if(Build.VERSION.SDK_INT >= 21) {
            if (BaseCommentViewHolder.isSizeSupported(cameraID, keyName,
                    new android.util.Size(size.getWidth(),size.getHeight()))) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Sends one JSON object, mapping each known feature key to 1 or 0, through updateParams and
     * returns its result. Ids with no key are skipped, and if none remain nothing is sent and
     * false is returned. Example: [1, 3] with enable true sends {"OIS-Movie":1}.
     */
    @Override
    public boolean setFeatureEnabledBeforeCreateCaptureSession(ArrayList<Integer> currentFeatures, boolean enable) {
        // Unlike the other methods, the proxy lookup here runs only when PatchProxy.isSupport
        // reports true for the class.
        if (PatchProxy.isSupport(OppoCamera2Extend.class)) {
            Object o = PatchProxy.applyTwoRefs(currentFeatures, enable, this, OppoCamera2Extend.class, "3");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
        }
        boolean result = false;
        oMediaManager = BaseCommentViewHolder.getInstance();
        if(oMediaManager == null){
            return result;
        }
        try {
            String mediaVersion = oMediaManager.getVersion(oppoKey);
            if (mediaVersion == null) {
                Log.i(TAG, "OMediaVersion == null");
                return result;
            }
            Log.i(TAG, "OMediaVersion = " + mediaVersion);
            JSONObject jsonObject = new JSONObject();
            for (int featureKey : currentFeatures) {
                String key = featureToJsonKeyMap.get(featureKey);
                if(key != null) {
                    int val = enable ? 1 : 0;
                    try {
                        jsonObject.put(key, val);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d(TAG, "updateOMediaParams jsonObject : " + jsonObject.toString());
            if (jsonObject.length() > 0) {
                result = oMediaManager.updateParams(jsonObject.toString());
            }
            Log.d(TAG, "updateOMediaParams return : " + result);
        } catch (RuntimeException e){
            Log.e(TAG, "enableFeatureBeforeCreateCaptureSession : " + e.toString());
        }
        return result;
    }
}
