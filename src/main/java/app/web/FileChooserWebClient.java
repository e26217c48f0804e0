/*
 * A WebChromeClient that answers WebView file-upload requests through an attached
 * FaceRecognitionActivity. onShowFileChooser stores the WebView's callback in filePathCallback. It
 * then asks the activity to open the camera when the accept type is an image and capture is
 * enabled, and otherwise to open a file chooser. The stored callback is later answered by
 * onActivityResult with the captured image URI, or by onPermissionDenied with an empty array, and
 * is cleared once answered. Each public method first offers the call to PatchProxy and returns
 * early if PatchProxy handled it.
 */
package app.web;

import biometric.BiometricLogger;
import biometric.FileChooserCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.facerecognition.FaceRecognitionActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaWebChromeClient;

import java.util.List;
import java.util.regex.Pattern;

import webview.launch.WebViewPageActions;

public class FileChooserWebClient extends YodaWebChromeClient implements FileChooserCallback {
    public YodaBaseWebView webView;
    public FaceRecognitionActivity activity;
    public static final String ANY_TYPE = "*/*";
    public static final String IMAGE_TYPE = "image/.*";
    public ValueCallback<Uri[]> filePathCallback;

    public FileChooserWebClient(Context context, Context activityContext, YodaBaseWebView webView) {
        super(webView);
        this.webView = webView;
        // activityContext is checked before context, so it wins when both are
        // FaceRecognitionActivity. If neither is, activity stays null and onShowFileChooser
        // returns false.
        if (activityContext instanceof FaceRecognitionActivity) {
            activity = (FaceRecognitionActivity) activityContext;
            activity.setActivityCallback(this);
        } else if (context instanceof FaceRecognitionActivity) {
            activity = (FaceRecognitionActivity) context;
            activity.setActivityCallback(this);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        Object result = PatchProxy.applyThreeRefs(webView, valueCallback, fileChooserParams, this,
                FileChooserWebClient.class, "1");
        // PatchProxyResult.class means the call was not handled. Any other value is returned as
        // the answer.
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        BiometricLogger.log("onShowFileChooser");
        String acceptType = firstAcceptType(fileChooserParams.getAcceptTypes());
        filePathCallback = valueCallback;
        if (Pattern.matches(IMAGE_TYPE, acceptType) && fileChooserParams.isCaptureEnabled()) {
            //打开camera
            if (activity != null) {
                activity.openCameraActivityWithRequestPermission();
                // Returning true tells the WebView the callback will be answered later.
                return true;
            }
            // Returning false tells the WebView its callback will not be used, so the stored
            // reference is dropped.
            filePathCallback = null;
            return false;
        }
        //打开其它
        if (activity != null) {
            // On this path filePathCallback still holds the WebView callback, and the same
            // callback is also handed to the activity.
            return activity.openFileChooserActivityWithRequestPermission(
                    firstAcceptType(fileChooserParams.getAcceptTypes()), fileChooserParams.isCaptureEnabled(), valueCallback, null
            );
        }
        return false;
    }

    @NonNull
    private String firstAcceptType(String[] acceptTypes) {
        Object result = PatchProxy.applyOneRefs(acceptTypes, this, FileChooserWebClient.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A null or empty array falls back to ANY_TYPE. So does an array whose entries are all
        // empty, through the return after the loop.
        if (acceptTypes == null || acceptTypes.length == 0) {
            return ANY_TYPE;
        }
        for (String type : acceptTypes) {
            if (!TextUtils.isEmpty(type)) {
                return type;
            }
        }
        return ANY_TYPE;
    }

    @Override
    public void onPermissionDenied(List<String> deniedList) {
        if (PatchProxy.applyVoidOneRefs(deniedList, this, FileChooserWebClient.class, "6")) {
            return;
        }
        if (filePathCallback != null) {
            // Answers the pending request with no files, then drops the callback so it is not
            // answered twice.
            filePathCallback.onReceiveValue(new Uri[]{});
            filePathCallback = null;
        }
    }

    @Override
    public void openFileChooser(String acceptType, boolean captureEnabled, ValueCallback<Uri[]> valueCallback, ValueCallback<Uri> uriValueCallback) {
        if (PatchProxy.isSupport(FileChooserWebClient.class)
                && PatchProxy.applyVoidFourRefs(acceptType, captureEnabled, valueCallback, uriValueCallback, this,
                FileChooserWebClient.class, "5")) {
            return;
        }
        openChooser(acceptType, captureEnabled, valueCallback, uriValueCallback);
        // Cleared after the chooser is opened, so onActivityResult and onPermissionDenied will not
        // answer an earlier callback afterwards.
        filePathCallback = null;
    }

    public final void openChooser(String acceptType, boolean captureEnabled, ValueCallback<Uri[]> valueCallback, ValueCallback<Uri> uriValueCallback) {
        if (PatchProxy.isSupport(FileChooserWebClient.class)
                && PatchProxy.applyVoidFourRefs(acceptType, captureEnabled, valueCallback, uriValueCallback, this,
                FileChooserWebClient.class, "2")) {
            return;
        }
        try {
            WebViewPageActions.openFileChooser(webView, acceptType, captureEnabled, valueCallback, uriValueCallback);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.isSupport(FileChooserWebClient.class)
                && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, FileChooserWebClient.class, "4")) {
            return;
        }
        BiometricLogger.log("web client activity requestCode: " + requestCode + " resultCode: " + resultCode);
        // Copied to a local before the null checks, and answered through that local.
        ValueCallback<Uri[]> valueCallback = filePathCallback;
        if (activity == null || valueCallback == null) {
            return;
        }
        // Only request code 1 is handled. Any other code leaves filePathCallback set.
        switch (requestCode) {
            case 1:
                // The image URI comes from the activity, not from data. A non-OK result or a null
                // URI answers with an empty array.
                if (Activity.RESULT_OK == resultCode && activity.getImageUri() != null) {
                    valueCallback.onReceiveValue(new Uri[]{activity.getImageUri()});
                } else {
                    valueCallback.onReceiveValue(new Uri[]{});
                }
                filePathCallback = null;
                break;
        }
    }
}
