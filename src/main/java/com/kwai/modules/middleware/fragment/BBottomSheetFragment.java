/*
 * Bottom-sheet fragment that takes its layout id from the LayoutId annotation on its runtime class
 * and sends back-key releases to onHandleBackPress, which subclasses override to consume the key.
 */
package com.kwai.modules.middleware.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.kwai.modules.middleware.annotation.LayoutId;

public class BBottomSheetFragment extends AsyncLoadBottomSheetFragment {
    @Override
    protected int getLayoutID2() {
        return getLayoutIdFromAnnotation();
    }

    protected final int getLayoutIdFromAnnotation() {
        // A missing annotation yields 0, which makes the base class skip inflation.
        LayoutId annotation = getClass().getAnnotation(LayoutId.class);
        return annotation != null ? annotation.value() : 0;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key listener is set again on each view creation, replacing any earlier listener on
        // the dialog.
        getDialog().setOnKeyListener(this::onDialogKey);
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The key listener sees both the down and up events; only the up event is handled, so
        // onHandleBackPress runs once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            return onHandleBackPress(true);
        }
        return false;
    }

    /**
     * Returning false lets the dialog handle back normally; this path always passes isCapture as
     * true.
     */
    public boolean onHandleBackPress(boolean isCapture) {
        return false;
    }
}
