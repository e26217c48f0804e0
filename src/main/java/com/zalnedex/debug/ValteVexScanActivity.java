/*
 * Runs a QR scan and turns the result into a debug page launch. onCreate configures QrCodeScanner
 * and starts the scan: QR formats only, camera 0, no beep, no barcode image, locked orientation,
 * and an extra SCAN_TYPE of 2. The result comes back through onActivityResult. That method reads
 * the scanned contents, sets a result and opens ValteVexActivity for matching URIs, and finishes
 * this activity whatever the outcome.
 */
package com.zalnedex.debug;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.tachikoma.api.TachikomaApi;
import com.kwai.robust.PatchProxy;

import scanner.QrCodeScanner;

/**
 * Tk扫码模板页面
 */
@Keep
public class ValteVexScanActivity extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Because && short-circuits, the two ints are boxed and the patch call is made only when
        // PatchProxy.isSupport reports that a patch can apply.
        if (PatchProxy.isSupport(ValteVexScanActivity.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(requestCode), Integer.valueOf(resultCode), data, this, ValteVexScanActivity.class, "3")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        //解析二维码参数
        String content = QrCodeScanner.parseActivityResult(requestCode, resultCode, data).getContents();
        // Null or empty contents skip every branch and go straight to finish.
        if (!TextUtils.isEmpty(content)) {
            // Only codes with the same prefix as ValteVexActivity.TK_SCHEME_PRE are accepted. Any
            // other code is shown in full in a long toast.
            if (!content.startsWith("kwai://zalnedex")) {
                Toast.makeText(TachikomaApi.getInstance().getContext(), "不支持的二维码：" + content, Toast.LENGTH_LONG).show();
            } else {
                Uri resultUri = Uri.parse(content);
                Intent resultIntent = new Intent();
                resultIntent.setData(resultUri);
                // The caller gets result code 200 with the scanned URI, and ValteVexActivity is
                // also opened with the same URI.
                setResult(200, resultIntent);
                Intent intent = new Intent(this, ValteVexActivity.class);
                intent.setData(resultUri);
                startActivity(intent);
            }
        }
        // This is reached on every path, including unsupported and empty codes, so the scan screen
        // never stays open once a result arrives.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ValteVexScanActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The scanner is created and started directly in onCreate, with no layout set, so the
        // activity exists only to carry the scan and receive its result.
        QrCodeScanner qrCoder = new QrCodeScanner(this);
        qrCoder.setDesiredBarcodeFormats(QrCodeScanner.QR_CODE_TYPES);
        qrCoder.setPrompt("扫码预览或下载");
        qrCoder.setCameraId(0);
        qrCoder.setBeepEnabled(false);
        qrCoder.setBarcodeImageEnabled(false);
        qrCoder.setOrientationLocked(true);
        // The extra SCAN_TYPE with value 2 is passed through to the scan as it stands.
        qrCoder.addExtra("SCAN_TYPE", 2);
        qrCoder.initiateScan();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation requests go through the same guarded patch check; without a patch, they pass
        // straight to the superclass.
        if (PatchProxy.isSupport(ValteVexScanActivity.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(requestedOrientation), this, ValteVexScanActivity.class, "2")) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }
}
