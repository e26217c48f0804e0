/*
 * Fills the basic-parameters debug page by formatting three things from a KwaiCameraSDKDebugInfo
 * into three text views: the encoder settings, the capture settings and fields of a custom-event
 * JSON report. The constructor hands the page's own container to CameraViewModel and then binds
 * the views from the parent, so render and reset depend on that binding having run. The
 * custom-event report is kept in a field across render calls, and reset blanks the text but leaves
 * that field as it is.
 */
package com.kwai.camerasdk.debugtools;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.camerasdk.log.Log;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础参数
 */
public class SubBasicCameraViewModel extends CameraViewModel {

    public TextView daenerysConfigView;
    public TextView daenerysCaptureConfigView;
    public TextView realDaenerysConfig;
    /**
     * Last parsed stats whose type was customEvent. It starts empty, so rendering before any such
     * event finds no keys and ends in the logged JSONException.
     */
    public JSONObject mCustomEventJson = new JSONObject();

    public SubBasicCameraViewModel(Context context, View parent) {
        // The superclass gets the basic-page container found by id, while initComponent searches
        // the whole parent for the text views.
        super(context, parent.findViewById(R.id.kwai_camera_debug_info_basic));
        initComponent(parent);
    }

    @Override
    public PageType getPageType() {
        return PageType.BASIC_PARAMETERS;
    }

    public final void initComponent(View parent) {
        // Returns at once when PatchProxy reports it handled the call, which leaves the three
        // views unbound.
        if (PatchProxy.applyVoidOneRefs(parent, this, SubBasicCameraViewModel.class, "1")) {
            return;
        }

        daenerysConfigView = parent.findViewById(R.id.sub_basic_daenerys_config_content);
        daenerysCaptureConfigView = parent.findViewById(R.id.sub_basic_daenerys_capture_config_content);
        realDaenerysConfig = parent.findViewById(R.id.sub_basic_daenerys_real_config_content);
    }

    @Override
    public void render(KwaiCameraSDKDebugInfo debugInfo) {
        if (PatchProxy.applyVoidOneRefs(debugInfo, this, SubBasicCameraViewModel.class, "2")) {
            return;
        }

        // Each section is redrawn only when its part of the debug info is present. A null part
        // leaves the earlier text on screen.
        if (debugInfo.daenerysConfig != null) {
            // Booleans print through %s as true or false. Enum fields print their numeric value
            // through getNumber with %d.
            String outputString = String.format(Locale.US, "硬编：%s\n"
                            + "自适应分辨率: %s\n"
                            + " FrameAdapter:%s\n"
                            + "延迟编码: %s\n"
                            + "提前初始化mediaRecorder: %s\n"
                            + "Business type: %d\n"
                            + "视频编码参数: 码率%d\n"
                            + "音频编码参数: 编码方式 %d(0：aac，1：ios aac)\n"
                            + "硬编失败切换到软编fallback开关: %s\n"
                            + "EnableFrameMonitor: %s \n",
                    debugInfo.daenerysConfig.getUseHardwareEncoder(),
                    debugInfo.daenerysConfig.getEnableAdaptiveResolution(),
                    debugInfo.daenerysConfig.getEnableFrameAdapter(),
                    debugInfo.daenerysConfig.getEnableDelayEncodeFrame(),
                    debugInfo.daenerysConfig.getPrepareMediaRecorder(),
                    debugInfo.daenerysConfig.getBusiness().getNumber(),
                    debugInfo.daenerysConfig.getVideoBitrateKbps(),
                    debugInfo.daenerysConfig.getAudioCodec().getNumber(),
                    debugInfo.daenerysConfig.getEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail(),
                    debugInfo.daenerysConfig.getEnableFrameMonitor());
            daenerysConfigView.setText(outputString);
        }

        if (debugInfo.daenerysCaptureConfig != null) {
            String outputString = String.format(Locale.US, "CameraAPI: %d(0:auto,1:api1,2:api2)\n"
                            + "下发预览分辨率：%dx%d\n"
                            + "预览最长边：%d\n"
                            + "下发拍照分辨率: %dx%d\n"
                            + "TargetFps: %d(默认30)\n"
                            + "TargetMinFps: %d(默认0)\n",
                    debugInfo.daenerysCaptureConfig.getCameraApiVersion().getNumber(),
                    debugInfo.daenerysCaptureConfig.getResolutionWidth(),
                    debugInfo.daenerysCaptureConfig.getResolutionHeight(),
                    debugInfo.daenerysCaptureConfig.getResolutionMaxPreviewSize(),
                    debugInfo.daenerysCaptureConfig.getCapturePictureWidth(),
                    debugInfo.daenerysCaptureConfig.getCapturePictureHeight(),
                    debugInfo.daenerysCaptureConfig.getTargetFps(),
                    debugInfo.daenerysCaptureConfig.getTargetMinFps());
            daenerysCaptureConfigView.setText(outputString);
        }

        if (debugInfo.customEventJsonStats != null) {
            try {
                JSONObject jsonObject = new JSONObject(debugInfo.customEventJsonStats);
                String eventName = jsonObject.optString("type");
                // Only reports typed customEvent replace the stored object. A later report of any
                // other type still shows the values kept from the last customEvent.
                if (eventName.equals("customEvent")) {
                    mCustomEventJson = jsonObject;
                }

                // getString throws when a key is missing, so the text stays unchanged and the
                // exception is only logged.
                String outputString = String.format(Locale.US, "camera_api_version = %s\n"
                        + "supported_preview_sizes = %s\n", mCustomEventJson.getString("camera_api_version"), mCustomEventJson.getString("supported_preview_sizes"));
                realDaenerysConfig.setText(outputString);
            } catch (JSONException exception) {
                Log.e("CameraViewModel", "exception = " + exception);
            }
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, SubBasicCameraViewModel.class, "3")) {
            return;
        }

        // Only the text is reset. mCustomEventJson keeps its last value for the next render.
        daenerysConfigView.setText("--");
        daenerysCaptureConfigView.setText("--");
        realDaenerysConfig.setText("--");
    }
}
