/*
 * Stand-in for the kbar scanning SDK's scan view (com.kwai.sdk.kbar), which no registry serves: the
 * camera is a device and is not rebuilt. The view shows its scan box and keeps the spotting and torch
 * state that the scan screen sets; no frame is read, so the delegate hears of no result.
 */
package com.kwai.sdk.kbar.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    /** What the scan screen hears: a decoded text, a dark or bright scene, a camera that failed. */
    public interface a {
        void a(String result);

        void a(boolean isDark);

        void a();
    }

    private final ScanBoxView scanBoxView;
    private a delegate;
    private String modelPath;
    private boolean spotting;
    private boolean torchOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(a delegate) {
        this.delegate = delegate;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Starts looking for a code. */
    public void d() {
        spotting = true;
    }

    /** Stops looking for a code. */
    public void e() {
        spotting = false;
    }

    /** Turns the torch on. */
    public void g() {
        torchOn = true;
    }

    /** Turns the torch off. */
    public void h() {
        torchOn = false;
    }

    /** Releases the camera. */
    public void i() {
        spotting = false;
        torchOn = false;
        delegate = null;
    }
}
