/*
 * Hosts a web page that drives identity and biometric verification, exposing native features to
 * its JavaScript and handling the camera, file and permission work those features need. A caller
 * launches it through startWebViewActivity, which stores the listeners in static fields (and, when
 * the switch is on, in a map keyed by a fresh id) and passes that id in the intent. onCreate reads
 * the id back, resolves the listener and registers one bridge function per feature on the web view
 * that onCreateYoda built. Camera and file requests check permissions, may schedule a tip dialog,
 * ask the system and resume in onRequestPermissionsResult; results reach the registered callbacks
 * through onActivityResult.
 */
package com.kwai.middleware.facerecognition;

import biometric.FileChooserCallback;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.kwai.middleware.facerecognition.function.AliyunGetMetaInfoFunction;
import com.kwai.middleware.facerecognition.function.GetNfcResultInfoFunction;
import com.kwai.middleware.facerecognition.function.NationalElectronicIdVerifyFunction;
import com.kwai.middleware.facerecognition.function.OpenKsWebViewFunction;
import com.kwai.middleware.facerecognition.function.SendVerifySmsFunction;
import com.kwai.middleware.facerecognition.function.StartNfcFunction;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.utils.FileUriChecker;
import com.kwai.middleware.facerecognition.utils.PermissionHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.LaunchModelInternal;
import com.kwai.yoda.model.PageStyleParams;
import com.kwai.yoda.model.StatusBarParams;
import com.kwai.yoda.v2.YodaWebViewActivity;

import com.velbeno.utility.ViewUtils;

import app.util8.ThreadUtils2;
import com.kwai.sun.hisense.util.util.StatusBarHelper;

import face.bridge.EvaluateBiometricFunction;
import face.bridge.GetMobileQuickLoginInfoFunction;
import face.bridge.KwaiVerifyRealNameInfoFunction;
import face.bridge.NfcInfoFunction;
import face.bridge.UploadCertVideoFunction;
import face.bridge.VerifyThirdPartyLoginFunction;
import face.bridge.VerifyRealNameInfoFunction;
import face.bridge.AliyunVerifyRealNameFunction;
import face.bridge.BindPhoneFunction;
import face.bridge.DisableLocalBiometricFunction;
import face.bridge.EnableLocalBiometricFunction;
import face.bridge.GetMobileQuickAuthInfoFunction;
import face.bridge.IsBiometricEnabledFunction;

import app.switchconfig.SwitchConfigManagerImpl;

import faceplugin.BridgeProvider;
import faceplugin.ActivityProtector;

import facecallback.BridgeContextCallBack;

import faceyoda.YodaController;

import facedialog.PermissionTipDialog;

import preference.PreferenceStore;

import biometric.BiometricLogger;
import biometric.auth.BiometricAuthManager;
import facecommon.BiometricConfig;

import service.ServiceLocator;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FaceRecognitionActivity extends YodaWebViewActivity {
    /**
     * Fallback listener shared by every instance; each launch overwrites it, so with several pages
     * open it holds only the most recent caller's listener.
     */
    public static OnFaceRecognitionListener sOnFaceRecognitionListener;
    /**
     * One entry per launch, keyed by the UUID passed in the intent, so each page finds its own
     * listener. The value is a weak reference, so the caller must keep its own strong reference or
     * lookups return null.
     */
    public static final Map<String, WeakReference<OnFaceRecognitionListener>>
            sOnFaceRecognitionListenerMap = new ConcurrentHashMap<>();
    /**
     * Read once when the class loads (default true) and fixed for the process; it picks between
     * the per-launch map and the shared static listener in launch, lookup and onDestroy.
     */
    public static final boolean isFaceListenerNullIssueFixEnable = SwitchConfigManagerImpl.getInstance()
            .getBoolean("enableFixFaceListenerNullIssue", true);
    /**
     * Shared by every instance and overwritten on each launch; handed to almost every bridge
     * function and to the controller.
     */
    public static OnVerifyResultListener sOnVerifyResultListener;
    public static BridgeContextCallBack sBridgeContextCallBack;
    public YodaController mYodaController;
    /**
     * Output location of the last camera capture, set in openCameraActivity and read back through
     * getImageUri after the camera returns.
     */
    public Uri mImageUri;

    /**
     * Outcome of the last camera permission callback; reset to true at the start of each
     * evaluation.
     */
    public boolean mAllCameraPermissionGranted = true;
    public boolean mAllFilePermissionGranted = true;

    public final String[] mCameraActivityPermissions = {
        Manifest.permission.CAMERA
    };
    public final String[] mFileActivityPermissions = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The four fields below hold the arguments of a file chooser request that had to wait for
     * permissions, so onRequestPermissionsResult can replay it.
     */
    public String mAcceptType;
    public boolean mCameraOnly;
    public ValueCallback<Uri[]> mLollipopFilePathCallback;
    public ValueCallback<Uri> mJellyBeanFilePathCallback;

    /**
     * Rebuilt on each request to hold only the permissions not yet granted, which are the ones
     * actually requested from the system.
     */
    public List<String> mCameraActivityPermissionList = new ArrayList<>();
    public List<String> mFileActivityPermissionList = new ArrayList<>();

    public FileChooserCallback mActivityCallback;
    public IActivityResultListener mActivityResultListener;

    public static String FIRST_PERMISSION_REQ_PREFIX = "face_recognition_first_permission_req_";
    public static final String FACE_UNIQUE_ID = "face_unique_id";
    public static final String FILEPROVIDER_POSTFIX = ".fileprovider";
    /**
     * Request codes that route system callbacks: 2 and 3 arrive in onRequestPermissionsResult, 1
     * comes back from the camera in onActivityResult.
     */
    public static final int PERMISSIONS_REQUEST_STORAGE_CAMERA = 2;
    public static final int PERMISSIONS_REQUEST_STORAGE_FILE = 3;
    public static final int REQUESTCODE_START_CAMERA = 1;
    public static final String TRANSPARENT_COLOR = "#00000000";
    /**
     * Compared with the launch model's layout type in onCreateYoda; a match switches the page to
     * full screen.
     */
    public static final String TYPE_IMMERSIVE = "4";
    public String mFaceUniqueId;
    /**
     * Tip dialog currently on screen, kept so it can be dismissed once the system permission
     * result arrives or the page is destroyed.
     */
    public Dialog mShowingTipDialog = null;
    /**
     * Delayed task that will show a tip on a first request; held so it can be cancelled before it
     * fires.
     */
    public Runnable mPendingDialogShowRunnable = null;

    /**
     * Launches a new page for one verification flow; FLAG_ACTIVITY_NEW_TASK lets the context be
     * something other than an activity.
     */
    public static void startWebViewActivity(Context context, BridgeContextCallBack bridgeContextCallBack,
                                            LaunchModel LaunchModel,
                                            OnFaceRecognitionListener onFaceRecognitionListener,
                                            OnVerifyResultListener onVerifyResultListener) {
        // When PatchProxy reports that it handled the call, the method returns at once; the same
        // guard opens every method below.
        if (PatchProxy.isSupport(FaceRecognitionActivity.class) && PatchProxy.applyVoid(new Object[]{
                context, bridgeContextCallBack, LaunchModel, onFaceRecognitionListener, onVerifyResultListener
        }, null, FaceRecognitionActivity.class, "1")) {
            return;
        }
        // A new id per launch keeps two pages opened one after another from reading each other's
        // listener through the map.
        final String faceUniqueId = UUID.randomUUID().toString();
        if (isFaceListenerNullIssueFixEnable) {
            sOnFaceRecognitionListenerMap.put(faceUniqueId, new WeakReference<>(onFaceRecognitionListener));
        }
        // The static fields are assigned whatever the switch says, so the fallback path in
        // getOnFaceRecognitionListener keeps working when the map is off.
        FaceRecognitionActivity.sOnVerifyResultListener = onVerifyResultListener;
        FaceRecognitionActivity.sOnFaceRecognitionListener = onFaceRecognitionListener;
        FaceRecognitionActivity.sBridgeContextCallBack = bridgeContextCallBack;
        Intent intent = new Intent(context, FaceRecognitionActivity.class);
        intent.putExtra("model", LaunchModel);
        intent.putExtra(FACE_UNIQUE_ID, faceUniqueId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        BiometricLogger.info("start face recognition " + isFaceListenerNullIssueFixEnable
                + " listener:" + onFaceRecognitionListener);
    }

    /**
     * With the switch on and an id present, only the map is consulted, so a missing entry or a
     * collected weak reference yields null and the static field is not used. With the switch off,
     * or when the intent carried no id, the shared static field is returned.
     */
    @Nullable
    public final OnFaceRecognitionListener getOnFaceRecognitionListener() {
        Object result = PatchProxy.apply(null, this, FaceRecognitionActivity.class, "2");
        if (result != PatchProxyResult.class) {
            return (OnFaceRecognitionListener) result;
        }
        if (isFaceListenerNullIssueFixEnable && mFaceUniqueId != null) {
            WeakReference<OnFaceRecognitionListener> reference = sOnFaceRecognitionListenerMap.get(mFaceUniqueId);
            return reference != null ? reference.get() : null;
        }
        return sOnFaceRecognitionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, FaceRecognitionActivity.class, "3")) {
            return;
        }
        // Read before super.onCreate so that onCreateYoda, which only the parent's creation path
        // can have triggered to set mYodaController, resolves the listener by this page's id.
        mFaceUniqueId = getIntent().getStringExtra(FACE_UNIQUE_ID);
        super.onCreate(savedInstanceState);
        // mYodaController is assigned only in onCreateYoda, so this block relies on the parent
        // having run it; without a web view no bridge function is registered.
        if (mYodaController.getWebView() != null) {
            // Resolved once here and captured by each function below; the functions keep this
            // value and do not look it up again.
            OnFaceRecognitionListener listener = getOnFaceRecognitionListener();
            // The biometric requests go out on the retrofit config of the listener that started the page.
            if (listener != null) {
                BiometricAuthManager.retrofitConfig = listener.getRetrofitConfig();
            }
            // Each registration binds a name under a namespace to a function object that gets this
            // activity, the web view and both listeners; the web page calls them by that pair.
            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "component", "verifyRealNameInfo",
                    new VerifyRealNameInfoFunction(this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "component", "aliyunVerifyRealNameInfo",
                    new AliyunVerifyRealNameFunction(this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai", "KSVerifyRealNameInfo",
                    new KwaiVerifyRealNameInfoFunction(
                            this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "component", "aliyunIdentityManagerGetMetaInfo",
                    new AliyunGetMetaInfoFunction(
                            this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "bindPhone",
                    new BindPhoneFunction(
                            this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener
                    ));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "verifyThirdPartyLogin",
                    new VerifyThirdPartyLoginFunction(
                            this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener
                    ));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "uploadCertVideo",
                    new UploadCertVideoFunction(
                            this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener
                    ));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "getNFCInfo",
                    new NfcInfoFunction(
                            this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener
                    ));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "startNFC",
                    new StartNfcFunction(
                            this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener
                    ));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "getNFCResultInfo",
                    new GetNfcResultInfoFunction(
                            this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener
                    ));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "mobileQuickLoginInfo",
                    new GetMobileQuickLoginInfoFunction(
                            this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener
                    ));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "mobileQuickAuthInfo",
                    new GetMobileQuickAuthInfoFunction(
                            this,
                            mYodaController.getWebView(),
                            listener,
                            sOnVerifyResultListener
                    ));

            // The biometry functions below get only the verify listener, plus the activity where
            // they need one.
            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "IsBiometryEnabled",
                    new IsBiometricEnabledFunction(sOnVerifyResultListener));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "EnableLocalBiometry",
                    new EnableLocalBiometricFunction(this, sOnVerifyResultListener));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "DisableLocalBiometry",
                    new DisableLocalBiometricFunction(this, sOnVerifyResultListener));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "EvaluateBiometry",
                    new EvaluateBiometricFunction(this, sOnVerifyResultListener));

            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "webview",
                    "openKSWebView",
                    new OpenKsWebViewFunction(
                            this,
                            sOnVerifyResultListener
                    ));
            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                    "Kwai",
                    "sendVerifySMS",
                    new SendVerifySmsFunction(
                            this,
                            sOnVerifyResultListener
                    ));
            mYodaController.getWebView().getJavascriptBridge().registerFunction(
                "component", "nationalElectronicIdVerify",
                new NationalElectronicIdVerifyFunction(this,
                    listener,
                    sOnVerifyResultListener));
            // An optional provider found at run time can add more functions to the same bridge; if
            // none is registered, only the functions above exist.
            BridgeProvider provider = ServiceLocator.INSTANCE.get(BridgeProvider.class);
            if (provider != null) {
                provider.doRegister(mYodaController.getWebView().getJavascriptBridge(),
                        FaceRecognitionActivity.this, sOnVerifyResultListener);
            }
        }
        BiometricLogger.info("onCreate with state: " + (savedInstanceState != null));
    }

    @Override
    public void onCreateYoda() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "4")) {
            return;
        }
        // Uses the id set in onCreate, so this must run after mFaceUniqueId is read.
        OnFaceRecognitionListener listener = getOnFaceRecognitionListener();

        mYodaController = new YodaController(this, sBridgeContextCallBack, listener, sOnVerifyResultListener);
        mYodaController.onCreate();
        LaunchModelInternal launchModel = mYodaController.getLaunchModel();
        // A null launch model or any other layout type keeps the normal, non full screen layout.
        if (launchModel != null && TYPE_IMMERSIVE.equals(launchModel.getLayoutType())) {
            enterFullscreen();
        }
        BiometricLogger.info("onCreateYoda called");
    }

    /**
     * Lays the page out under a transparent status bar: theme, status bar and page style are set
     * to transparent, the reserved status space is hidden, the web container is freed from sitting
     * below it, and the top bar is pushed down so it does not overlap the system icons.
     */
    public final void enterFullscreen() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "5")) {
            return;
        }
        setTheme(R.style.FaceRecognitionFullscreenTheme);
        StatusBarParams params = new StatusBarParams();
        params.mPosition = "default";
        params.mStatusBarColorType = "dark";
        params.mBackgroundColor = TRANSPARENT_COLOR;
        mYodaController.getStatusBarManager().applyStatusBar(params);

        PageStyleParams pageParams = new PageStyleParams();
        pageParams.mPosition = "default";
        pageParams.mStatusBarColorType = "transparent";
        pageParams.mBackgroundColor = TRANSPARENT_COLOR;
        pageParams.mBorderBottomColor = TRANSPARENT_COLOR;
        mYodaController.getPageStyleManager().applyPageStyle(pageParams);

        View statusSpace = findViewById(R.id.status_space);
        if (statusSpace != null) {
            statusSpace.setVisibility(View.GONE);
        }

        View webViewContainer = findViewById(R.id.yoda_refresh_layout);
        if (webViewContainer != null) {
            ViewGroup.LayoutParams layoutParams = webViewContainer.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                // Without the BELOW rule the web view container reaches the top of the window and
                // fills the area behind the status bar.
                relativeLayoutParams.removeRule(RelativeLayout.BELOW);
                webViewContainer.setLayoutParams(relativeLayoutParams);
            }
        }

        View closeView = mYodaController.getPageStyleManager().getTopBarView();
        if (closeView != null) {
            ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                // For example, with a 72 px status bar the top bar's top margin becomes 72 px,
                // putting it just below the status icons.
                relativeLayoutParams.topMargin = ViewUtils.getStatusBarHeight(this);
                closeView.setLayoutParams(relativeLayoutParams);
            }
        }

        StatusBarHelper.applyStatusBarColor(this, Color.TRANSPARENT, true, true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.applyVoidOneRefs(outState, this, FaceRecognitionActivity.class, "6")) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Looked up at run time; when no protector is registered nothing beyond the parent's
        // saving happens.
        ActivityProtector protector = ServiceLocator.INSTANCE.get(ActivityProtector.class);
        if (protector != null) {
            BiometricLogger.info("protectActivityDestroyInLowMemory: " + protector.protectActivity(this));
        }
    }

    /**
     * super is not called, so the back key only logs and leaves the page open.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "7")) {
            return;
        }
        BiometricLogger.info("onBackPressed called");
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(FaceRecognitionActivity.class) && PatchProxy.applyVoidThreeRefs(
                requestCode, permissions, grantResults, this, FaceRecognitionActivity.class, "8")) {
            return;
        }
        BiometricLogger.info("permission requestCode: " + requestCode
                + " permission" + Arrays.toString(permissions)
                + " grant result: " + Arrays.toString(grantResults));
        // Collects the permissions that came back denied; for example permissions [CAMERA] with
        // grantResults [PERMISSION_DENIED] gives a false flag and a list of [CAMERA].
        List<String> permissionList = new ArrayList<>();
        OnFaceRecognitionListener listener = getOnFaceRecognitionListener();
        if (requestCode == PERMISSIONS_REQUEST_STORAGE_CAMERA) {
            // Cancels or closes the tip dialog and marks the first permission as already asked,
            // before the grant results are read.
            dismissTipDialog(permissions);
            mAllCameraPermissionGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                // An interrupted request delivers an empty grantResults, so nothing is added here
                // and the flag stays true.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    mAllCameraPermissionGranted = false;
                    permissionList.add(permissions[i]);
                }
            }
            if (mAllCameraPermissionGranted) {
                openCameraActivity();
            } else {
                // The chooser callback, the missing-permission notice and the page's listener each
                // learn of the denial; the listener step is only logged when the weak reference is
                // gone.
                mActivityCallback.onPermissionDenied(permissionList);
                PermissionHelper.showMissingPermissions(this, permissionList.toArray(new String[0]));
                if (listener != null) {
                    listener.onPermissionRequest(permissionList);
                } else {
                    BiometricLogger.info("sOnFaceRecognitionListener is null, Activity: " + this);
                }
            }
        } else if (requestCode == PERMISSIONS_REQUEST_STORAGE_FILE) {
            dismissTipDialog(permissions);
            mAllFilePermissionGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    mAllFilePermissionGranted = false;
                    permissionList.add(permissions[i]);
                }
            }
            // A waiting request is replayed only when permissions are granted, an accept type was
            // saved and the Lollipop callback is set; in every other case the else branch runs,
            // with an empty list if everything was in fact granted.
            if (mAllFilePermissionGranted
                    && !TextUtils.isEmpty(mAcceptType)
                    && mLollipopFilePathCallback != null) {
                mActivityCallback.openFileChooser(mAcceptType, mCameraOnly, mLollipopFilePathCallback,
                        mJellyBeanFilePathCallback);
            } else {
                PermissionHelper.showMissingPermissions(this, permissionList.toArray(new String[0]));
                mActivityCallback.onPermissionDenied(permissionList);
                if (listener != null) {
                    listener.onPermissionRequest(permissionList);
                } else {
                    BiometricLogger.info("sOnFaceRecognitionListener is null, Activity: " + this);
                }
            }
        }

        // The parent is called last so both request codes are handled here before any processing
        // it does.
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
    }

    public Uri getImageUri() {
        return mImageUri;
    }

    /**
     * Starts the system camera and points it at a new temp file; if the file cannot be created it
     * returns without starting anything and without telling any callback.
     */
    public void openCameraActivity() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "18")) {
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        if (photoFile == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mImageUri = FileProvider.getUriForFile(this,
                    getPackageName() + FILEPROVIDER_POSTFIX, photoFile);
        } else {
            mImageUri = Uri.fromFile(photoFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        // The value 1 asks for high quality output.
        takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        startActivityForResult(takePictureIntent, REQUESTCODE_START_CAMERA);
    }

    /**
     * Goes straight to the camera when CAMERA is granted; otherwise it asks under request code 2
     * and onRequestPermissionsResult opens the camera once all results come back granted.
     */
    public void openCameraActivityWithRequestPermission() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "9")) {
            return;
        }
        mCameraActivityPermissionList.clear();
        for (String permission : mCameraActivityPermissions) {
            if (ContextCompat.checkSelfPermission(
                    this, permission) != PackageManager.PERMISSION_GRANTED) {
                mCameraActivityPermissionList.add(permission);
            }
        }
        boolean isAllPermissionsGranted = mCameraActivityPermissionList.isEmpty();
        BiometricLogger.info("open camera with permission: " + isAllPermissionsGranted);
        if (isAllPermissionsGranted) {
            openCameraActivity();
        } else {
            requestPermission(
                    mCameraActivityPermissionList.toArray(
                            new String[mCameraActivityPermissionList.size()])
                    , PERMISSIONS_REQUEST_STORAGE_CAMERA);
        }
    }

    /**
     * A null or empty array returns without requesting or showing a tip. Only the first permission
     * gets a tip dialog, scheduled before the system prompt is raised.
     */
    public final void requestPermission(String[] permissions, int requestCode) {
        if (PatchProxy.isSupport(FaceRecognitionActivity.class) && PatchProxy.applyVoidTwoRefs(permissions, requestCode, this, FaceRecognitionActivity.class, "10")) {
            return;
        }
        if (permissions == null || permissions.length == 0) {
            return;
        }
        runPendingDialogShow(permissions[0]);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    // Firstly check then show tip
    public final void runPendingDialogShow(final String permission) {
        if (PatchProxy.applyVoidOneRefs(permission, this, FaceRecognitionActivity.class, "12")) {
            return;
        }
        // With the config off no tip is scheduled or shown, and dismissTipDialog also does
        // nothing, so first-request flags are never cleared.
        if (!BiometricConfig.enabled) {
            return;
        }
        // On a first request the tip is posted 600 ms later on ThreadUtils2; if the system result
        // comes back sooner, dismissTipDialog cancels it and it never appears.
        if (isFirstRequest(permission)) {
            Runnable pendingShowTipDialogTask = () -> showTipDialog(permission);
            ThreadUtils2.postDelayed(pendingShowTipDialogTask, 600L);
            mPendingDialogShowRunnable = pendingShowTipDialogTask;
        } else {
            // On later requests the tip shows at once, but only when Android says a rationale is
            // due, which is after an earlier denial without a do-not-ask-again choice.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showTipDialog(permission);
            }
        }
    }

    /**
     * Defaults to true until updateFirstRequest has run for the permission; e.g. CAMERA is stored
     * under the prefix followed by "android.permission.CAMERA".
     */
    public final boolean isFirstRequest(String permission) {
        Object result = PatchProxy.applyOneRefs(
                permission, this, FaceRecognitionActivity.class, "15");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        return PreferenceStore.getBoolean(FIRST_PERMISSION_REQ_PREFIX + permission, true);
    }

    /**
     * The flag is stored and never set back to true here, so after the first system result every
     * later request for that permission takes the rationale path.
     */
    public final void updateFirstRequest(String permission) {
        if (PatchProxy.applyVoidOneRefs(permission, this, FaceRecognitionActivity.class, "16")) {
            return;
        }
        PreferenceStore.putBoolean(FIRST_PERMISSION_REQ_PREFIX + permission, false);
    }

    /**
     * Only CAMERA and WRITE_EXTERNAL_STORAGE have texts; any other permission shows nothing. A
     * finishing or destroyed activity is skipped, as a dialog shown on a dead window throws.
     */
    public final void showTipDialog(String permission) {
        if (PatchProxy.applyVoidOneRefs(permission, this, FaceRecognitionActivity.class, "14")) {
            return;
        }
        if (!isFinishing() && !isDestroyed()) {
            Dialog dialog = null;
            if (Manifest.permission.CAMERA.equals(permission)) {
                dialog = new PermissionTipDialog(this, R.string.request_permission_camera_title,
                        R.string.request_permission_camera_desc);
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                dialog = new PermissionTipDialog(this,
                        R.string.request_permission_external_storage_title,
                        R.string.request_permission_external_storage_desc);
            }
            if (dialog != null) {
                dialog.show();
                // Replaces any earlier reference without dismissing the dialog it pointed to.
                mShowingTipDialog = dialog;
            }
        }
    }

    /**
     * Cancelling and clearing the field means a later call does nothing and a stale task cannot
     * fire.
     */
    public final void removePendingDialogShow() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "13")) {
            return;
        }
        if (mPendingDialogShowRunnable != null) {
            ThreadUtils2.removeCallbacks(mPendingDialogShowRunnable);
            mPendingDialogShowRunnable = null;
        }
    }

    // Dismiss the shown tip dialog
    public final void dismissTipDialog(String[] permissions) {
        if (PatchProxy.applyVoidOneRefs(permissions, this, FaceRecognitionActivity.class, "11")) {
            return;
        }
        if (!BiometricConfig.enabled) {
            return;
        }
        if (permissions != null && permissions.length > 0) {
            // Only the first permission is marked, matching the single tip that requestPermission
            // scheduled for it.
            updateFirstRequest(permissions[0]);
        }
        removePendingDialogShow();
        // The dialog is left alone if the activity is finishing or destroyed; onDestroy dismisses
        // it then.
        if (mShowingTipDialog != null && !isFinishing() && !isDestroyed()) {
            mShowingTipDialog.dismiss();
            mShowingTipDialog = null;
        }
    }

    /**
     * Checks CAMERA when cameraOnly is true and WRITE_EXTERNAL_STORAGE otherwise. If all are
     * granted the chooser opens now; if not, the arguments are saved and the request goes out
     * under code 3 for onRequestPermissionsResult to replay. Returns true once the check has run,
     * whichever branch is taken.
     */
    public boolean openFileChooserActivityWithRequestPermission(
            String acceptType, boolean cameraOnly,
            ValueCallback<Uri[]> lollipopFilePathCallback,
            ValueCallback<Uri> jellyBeanFilePathCallback) {
        if (PatchProxy.isSupport(FaceRecognitionActivity.class)) {
            Object result = PatchProxy.applyFourRefs(
                    acceptType, cameraOnly, lollipopFilePathCallback, jellyBeanFilePathCallback,
                    this, FaceRecognitionActivity.class, "17");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        // Returns false only when the list field is null; the field is set when the instance is
        // created.
        if (mFileActivityPermissionList == null) {
            return false;
        }
        mFileActivityPermissionList.clear();
        // A camera-only pick needs the camera permission rather than storage access.
        String[] originPermissions = cameraOnly
                ? mCameraActivityPermissions : mFileActivityPermissions;
        for (String permission : originPermissions) {
            if (ContextCompat.checkSelfPermission(
                    this, permission) != PackageManager.PERMISSION_GRANTED) {
                mFileActivityPermissionList.add(permission);
            }
        }
        boolean isAllPermissionsGranted = mFileActivityPermissionList.isEmpty();
        BiometricLogger.info("open file chooser with permission: " + isAllPermissionsGranted);
        if (isAllPermissionsGranted) {
            mActivityCallback.openFileChooser(acceptType, cameraOnly,
                    lollipopFilePathCallback, jellyBeanFilePathCallback);
        } else {
            // Saved only on the waiting path; they stay set after use and are overwritten by the
            // next waiting request.
            this.mAcceptType = acceptType;
            this.mCameraOnly = cameraOnly;
            this.mLollipopFilePathCallback = lollipopFilePathCallback;
            this.mJellyBeanFilePathCallback = jellyBeanFilePathCallback;
            requestPermission(
                    mFileActivityPermissionList.toArray(
                            new String[mFileActivityPermissionList.size()])
                    , PERMISSIONS_REQUEST_STORAGE_FILE);
        }
        return true;
    }

    /**
     * Creates an empty, uniquely named JPEG temp file in the app's external pictures folder, or
     * returns null when creation throws IOException. If the external folder is unavailable and
     * getExternalFilesDir returns null, createTempFile falls back to the system temp directory.
     */
    public final File createImageFile() {
        Object result = PatchProxy.apply(null, this, FaceRecognitionActivity.class, "19");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    "JPEG_SDK_",  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            BiometricLogger.error("createImageFile error", e);
        }
        return image;

    }

    /**
     * Must be set before any permission result or chooser request arrives;
     * onRequestPermissionsResult and openFileChooserActivityWithRequestPermission call it without
     * a null check.
     */
    public void setActivityCallback(FileChooserCallback activityCallback) {
        mActivityCallback = activityCallback;
    }

    public void setActivityResultListener(IActivityResultListener listener) {
        mActivityResultListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.isSupport(FaceRecognitionActivity.class)
                && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data,
                this, FaceRecognitionActivity.class, "20")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A result whose Uri FileUriChecker blocks reaches neither callback; a null intent is
        // still passed on, which is how a camera result that wrote to EXTRA_OUTPUT usually
        // arrives.
        if (data != null && FileUriChecker.isFileBlocked(data.getData())) {
            return;
        }
        // Both callbacks can be set at once and each gets every result that passes the check, in
        // this order.
        if (mActivityCallback != null) {
            mActivityCallback.onActivityResult(requestCode, resultCode, data);
        }
        if (mActivityResultListener != null) {
            mActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "21")) {
            return;
        }
        super.onDestroy();
        // Removes only this page's map entry and clears its weak reference, so later lookups by
        // this id return null.
        if (isFaceListenerNullIssueFixEnable && mFaceUniqueId != null) {
            WeakReference<OnFaceRecognitionListener> listenerRef
                    = sOnFaceRecognitionListenerMap.remove(mFaceUniqueId);
            if (listenerRef != null) {
                listenerRef.clear();
            }
        }
        // The shared static is cleared whichever page is destroyed, so any other open page that
        // relies on the static fallback also loses its listener.
        sOnFaceRecognitionListener = null;
        mActivityResultListener = null;
        // A tip still waiting to be posted or on screen would otherwise outlive the activity and
        // touch a destroyed window.
        removePendingDialogShow();
        if (mShowingTipDialog != null) {
            mShowingTipDialog.dismiss();
            mShowingTipDialog = null;
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionActivity.class, "22")) {
            return;
        }
        super.finish();
        // Every finish, including a normal one, logs a warning together with the current verify
        // listener.
        BiometricLogger.warn("Unexpected finish!", sOnVerifyResultListener);
    }
}
