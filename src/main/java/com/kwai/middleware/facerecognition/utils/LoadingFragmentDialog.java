/*
 * A non-cancelable dialog fragment that inflates R.layout.loading_fragment_layout and shows it on
 * a transparent window without dimming; BiometricVerifyHelper shows and dismisses it.
 */
package com.kwai.middleware.facerecognition.utils;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.KwaiDialogFragment;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import org.jetbrains.annotations.NotNull;

public class LoadingFragmentDialog extends KwaiDialogFragment {

    public LoadingFragmentDialog() {
        // Back presses and outside touches leave it open, so only a dismiss call from code removes
        // it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, LoadingFragmentDialog.class, "1");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // attachToRoot is false because the fragment places the returned view itself.
        return inflater.inflate(R.layout.loading_fragment_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Here and in onCancel, only the PatchProxy hook and the super call run.
        if (PatchProxy.applyVoid(null, this, LoadingFragmentDialog.class, "3")) {
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.applyVoidOneRefs(dialog, this, LoadingFragmentDialog.class, "4")) {
            return;
        }
        super.onCancel(dialog);
    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, LoadingFragmentDialog.class, "2")) {
            return;
        }
        super.onStart();
        // Styled after super.onStart so the dialog exists; the null checks cover a fragment that
        // has no dialog window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();
            // 设置透明
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            // 取消背景变暗
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Zero removes the dimming of the activity behind, so only the layout itself is
            // visible.
            params.dimAmount = 0;
            dialogWindow.setAttributes(params);
        }
    }
}
