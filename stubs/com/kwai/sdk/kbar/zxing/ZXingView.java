/*
 * Stand-in for the kbar scanning SDK's ZXing scan view (see QRCodeView).
 */
package com.kwai.sdk.kbar.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.kwai.sdk.kbar.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
