package com.kwai.sun.hisense.ui.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.module.component.common.utils.DeviceIdUtil;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.sun.hisense.util.permission.PermissionTipUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.WindowUtils;

public class GrantPermissionActivity extends BaseActivity {
    /** How the import screens open it: they need the camera too, and go on to the main screen. */
    public static void start(Context context) {
        start(context, null, true);
    }

    public static void start(Context context, Intent intent, boolean needShowCameraGroup) {
        Intent startActivity = new Intent(context, GrantPermissionActivity.class);
        startActivity.putExtra(INTENT_PARAM, intent);
        startActivity.putExtra(NEED_CAMERA, needShowCameraGroup);
        context.startActivity(startActivity);
        if (context instanceof Activity) {
            ((Activity) context)
                    .overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_no);
        }
    }

    public static final String INTENT_PARAM = "intent_param";
    public static final String NEED_CAMERA = "need_camera";

    @BindView(R.id.camera_tb)
    ToggleButton cameraTb;

    @BindView(R.id.microphone_tb)
    ToggleButton microphoneTb;

    @BindView(R.id.album_tb)
    ToggleButton albumTb;

    @BindView(R.id.group_camera)
    Group groupCamera;

    private Intent targetIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_grant_permission);
        ButterKnife.bind(this);
        WindowUtils.setStatusBar(this, getResources().getColor(R.color.white), true);
        adjustTopHeadForStatusBar();
        refreshPermissionState();

        boolean needShowCamera = false;

        if (getIntent() != null) {
            targetIntent = getIntent().getParcelableExtra(INTENT_PARAM);
            needShowCamera = getIntent().getBooleanExtra(NEED_CAMERA, false);
        }

        if (!needShowCamera) {
            groupCamera.setVisibility(View.GONE);
        }

        cameraTb.setOnToggleChanged(on -> onCameraToggled(on));
        microphoneTb.setOnToggleChanged(on -> onMicrophoneToggled(on));
        albumTb.setOnToggleChanged(on -> onAlbumToggled(on));
    }

    private void onCameraToggled(boolean on) {
        if (on) {
            GrantPermissionHelper.requestCamera(this);
        }
    }

    private void onMicrophoneToggled(boolean on) {
        if (on) {
            GrantPermissionHelper.requestMicrophone(this);
        }
    }

    private void onAlbumToggled(boolean on) {
        if (on) {
            GrantPermissionHelper.requestAlbum(this);
        }
    }

    private void adjustTopHeadForStatusBar() {
        View topHead = findViewById(R.id.top_head);
        if (WindowUtils.isImmersive(this)) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ScreenUtils.getShortSide(), GlobalData.getStatusBarHeight(this));
            topHead.setLayoutParams(layoutParams);
            topHead.setVisibility(View.VISIBLE);
        } else {
            topHead.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPermissionState();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out);
    }

    @OnClick({R.id.close_iv})
    protected void clickClose() {
        finish();
    }

    @OnClick({R.id.one_touch_tv})
    protected void clickOnTouch() {
        GrantPermissionHelper.requestAllPermissions(this);
    }

    private boolean hasPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    void onCameraPermissionGranted() {
        refreshPermissionState();
    }

    void onMicrophonePermissionGranted() {
        refreshPermissionState();
    }

    void onAlbumPermissionGranted() {
        refreshPermissionState();
    }

    void onAllPermissionsGranted() {
        refreshPermissionState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GrantPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    void onCameraPermissionDenied() {
        cameraTb.toggleOff();
    }

    void onCameraPermissionDeniedForever() {
        cameraTb.toggleOff();
        PermissionTipUtils.showTip(this,
                "");
    }

    void onMicrophonePermissionDenied() {
        microphoneTb.toggleOff();
    }

    void onMicrophonePermissionDeniedForever() {
        microphoneTb.toggleOff();
        PermissionTipUtils.showTip(this,
                "");
    }

    void onAlbumPermissionDenied() {
        albumTb.toggleOff();
    }

    void onAlbumPermissionDeniedForever() {
        albumTb.toggleOff();
        PermissionTipUtils.showTip(this,
                "");
    }

    void onAllPermissionsRetry() {
        refreshPermissionState();
    }

    void onAllPermissionsDeniedForever() {
        refreshPermissionState();
        PermissionTipUtils.showTip(this,
                "");
    }

    private void refreshPermissionState() {
        boolean hasCamera = hasPermission(Manifest.permission.CAMERA);
        boolean hasMicrophone = hasPermission(Manifest.permission.RECORD_AUDIO);
        boolean hasReadStorage = hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasWriteStorage = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (hasCamera) {
            cameraTb.toggleOn();
        } else {
            cameraTb.toggleOff();
        }

        if (hasMicrophone) {
            microphoneTb.toggleOn();
        } else {
            microphoneTb.toggleOff();
        }

        if (hasReadStorage && hasWriteStorage) {
            DeviceIdUtil.saveDeviceID(GrantPermissionActivity.this);
            albumTb.toggleOn();
        } else {
            albumTb.toggleOff();
        }

        if (hasCamera && hasMicrophone && hasReadStorage && hasWriteStorage) {
            if (targetIntent != null) {
                startActivity(targetIntent);
            } else {
                MainActivity.launch(this);
            }
            finish();
        }
    }

    @Override public String getPageName() {
        return "AUTHORIZATION";
    }
}
