/*
 * Hosts the code-scan screen: it keeps the display on, inflates its layout and puts one
 * KwaiCodeScanFragment in the R.id.a container. Before anything is loaded, it checks the camera
 * and storage permissions and asks for any that are missing. Model files are copied from the
 * "models" asset folder into a "mmu_model" directory under the external cache, on a background
 * thread, but only once every requested permission is granted. The fragment later reads its model
 * from that same directory. A denial reports an error through the listener held by ScanManager.
 */
package com.kwai.middleware.kqrcodescanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caltetix.android.model.ModelLoadHelper;
import com.kwai.async.Async;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KwaiCodeScanActivity extends AppCompatActivity {

    /**
     * Each entry is checked on every call to requestPermissions; only the ones not yet granted are
     * requested.
     */
    final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Rebuilt from scratch on each permission check, so stale entries from an earlier attempt
     * never get re-requested.
     */
    List<String> pendingPermissions = new ArrayList<>();

    public static void start(@NonNull Context c) {
        c.startActivity(new Intent(c, KwaiCodeScanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getWindow())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.a);

        requestPermissions();

        // After a configuration change the fragment manager has already restored the fragment, so
        // this check keeps a second instance from replacing it.
        if (!(getSupportFragmentManager().findFragmentById(R.id.a) instanceof KwaiCodeScanFragment)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.a, new KwaiCodeScanFragment()).commit();
        }
    }

    private void requestPermissions() {

        pendingPermissions.clear();
        for (String permission : permissions) {

            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            pendingPermissions.add(permission);
        }

        if (pendingPermissions.isEmpty()) {
            loadModels();
        } else {
            // Request code 2 must match the check in onRequestPermissionsResult, or the grant
            // result is never acted on.
            ActivityCompat.requestPermissions(
                    this,
                    pendingPermissions.toArray(new String[pendingPermissions.size()]),
                    2);
        }
    }

    @SuppressLint("CheckResult")
    private void loadModels() {
        // The path is resolved on the calling thread before the copy is handed to Async, so the
        // background task only receives a string.
        final String modelPath = getModelPath();
        Async.execute(() -> extractModels(modelPath));
    }

    private void extractModels(String modelPath) {
        ModelLoadHelper.copyAssetDir(this, "models", modelPath);
    }


    private String getModelPath() {
        // Must stay the same directory that KwaiCodeScanFragment.getCacheDirPath builds, because
        // the fragment looks for its model file there.
        return getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + "mmu_model";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 2) {
            boolean allGranted = true;
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    // The listener is told of the error only when the rationale flag is true for a
                    // denied permission.
                    boolean showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRequestPermissionRationale) {
                        ScanCallbacks.ScanListener scanListener = ScanManager.getInstance().getListener();
                        if (null != scanListener) {
                            scanListener.onError(getResources().getString(R.string.a));
                        }
                    }
                }
            }

            // Models are copied only when no result in this callback was a denial; otherwise the
            // copy is skipped until the permissions are granted later.
            if (allGranted) {
                loadModels();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != pendingPermissions) {
            pendingPermissions.clear();
        }
    }
}
