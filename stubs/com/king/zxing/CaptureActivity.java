package com.king.zxing;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

/**
 * Stand-in for the ZXingLite scanning screen base (com.king.zxing, an outside library no registry here
 * serves), under QrCodeActivity and ScannerActivity. The camera is a device and is not rebuilt: no preview
 * runs and no frame is decoded. The screen shows the layout that getLayoutId() names; a scan result reaches
 * onScanResultCallback, and a failed scan onScanResultFailure, only when something hands them in.
 */
public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    /** The screen's layout; 0 shows none. */
    public int getLayoutId() {
        return 0;
    }

    /** A decoded result; true when the subclass has taken it and scanning stops. */
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    /** A frame in which no code was found. */
    public void onScanResultFailure() {
    }
}
