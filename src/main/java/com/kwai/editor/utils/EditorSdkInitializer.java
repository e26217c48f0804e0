/*
 * Starts the editor SDK's native layer with a callback for loading native libraries, then sets the
 * colour filter path to the given directory, applies the hardware decoder config and loads the
 * audio processor plugin. An Exception is posted to the crash reporter and initialization stops
 * there. An UnsatisfiedLinkError is reported the same way, after which the CGE native library is
 * loaded and the whole sequence is run once more. If that retry fails, the failure is only logged.
 */
package com.kwai.editor.utils;

import android.content.Context;
import android.util.Log;

import com.kwai.ksvideorendersdk.EditorSDKSoLoader;
import com.kwai.video.clipkit.hardware.ClipDPHardwareConfigManager;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.tencent.bugly.crashreport.CrashReport;
import com.velbeno.utility.utils.LibraryLoader;

import org.wysaid.nativePort.CGENativeLibraryLoader;

public class EditorSdkInitializer {

    public static void initSdk(Context context, String colorFileDir) {
        // Each library name the SDK asks for is passed to LibraryLoader.loadLibrary.
        EditorSDKSoLoader.Handler handler = EditorSdkInitializer::loadLibrary;
        try {
            EditorSdk2Utils.initJni(context, colorFileDir, handler);
            EditorSdk2.ResourcePathConfig resourcePathConfig = EditorSdk2Utils.getResourcePathConfig();
            // The config is read back after initJni and only its colorFilterPath is replaced
            // before it is written back, so the other resource paths keep the values initJni set.
            resourcePathConfig.colorFilterPath = colorFileDir;
            EditorSdk2Utils.updateResourcePathConfig(resourcePathConfig);
            EditorSdk2Utils.setAndroidDecoderConfig(ClipDPHardwareConfigManager.getInstance().getAndroidDecodeConfig());
            EditorSdk2Utils.loadAudioProcessorPlugin();
        } catch (Exception e) {
            CrashReport.postCatchedException(new RuntimeException("EditorSdk2UtilsInitJni Exception " + "msg=" + e.getMessage()));
        } catch (UnsatisfiedLinkError e) {

            try {
                CrashReport.postCatchedException(new RuntimeException("EditorSdk2UtilsInitJni UnsatisfiedLinkError " + "msg=" + e.getMessage()));
                // This load runs before the retry, so that library is already loaded when initJni
                // is called a second time.
                CGENativeLibraryLoader.load();

                EditorSdk2Utils.initJni(context, colorFileDir, handler);
                EditorSdk2.ResourcePathConfig retryPathConfig = EditorSdk2Utils.getResourcePathConfig();
                retryPathConfig.colorFilterPath = colorFileDir;
                EditorSdk2Utils.updateResourcePathConfig(retryPathConfig);
                EditorSdk2Utils.setAndroidDecoderConfig(ClipDPHardwareConfigManager.getInstance().getAndroidDecodeConfig());
                EditorSdk2Utils.loadAudioProcessorPlugin();
            } catch (Exception | UnsatisfiedLinkError e2) {
                // A failed retry is neither rethrown nor posted to the crash reporter, so initSdk
                // still returns normally.
                Log.d("BaseActivity", "二次初始化数据库失败: error2=" + e2.getMessage());
            }
        }
    }

    public static void loadLibrary(String message) {
        LibraryLoader.loadLibrary(message);
    }

}
