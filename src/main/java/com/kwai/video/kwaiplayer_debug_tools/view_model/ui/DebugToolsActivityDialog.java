/*
 * An Activity that, when created, shows a non-cancelable single-choice AlertDialog listing four
 * picture-quality severity levels, then adjusts the dialog's styling. onCreate builds and shows
 * the dialog and only afterwards calls tryToModifyAlertDialogStyle. That method resizes the
 * buttons and, through reflection on AlertDialog's private fields, the title. The item and button
 * listeners have empty bodies, so the chosen level is not recorded anywhere. Exceptions from
 * building, showing or styling the dialog are caught inside the activity.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.lang.reflect.Field;

public class DebugToolsActivityDialog extends Activity {
    public final String P0STR = "视频内容严重受损,无法观看.例出现内容错位，不属于视频内容的纯色块等";
    public final String P1STR = "视频内容中度受损,例出现马赛克/明显细节模糊/颜色改变等";
    public final String P2STR = "视频内容轻微受损,例部分片段轻微马赛克/轻微模糊等";
    public final String P3STR = "仅个人感觉：比较模糊/比较不清晰";

    /**
     * The array order sets the list order with P0 first, and setSingleChoiceItems preselects index
     * 0.
     */
    public final String[] alertViewTextArray = new String[] {P0STR, P1STR, P2STR, P3STR};

    public final String TAG = "DebugToolActivityDialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, DebugToolsActivityDialog.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle("画质问题等级")
                .setSingleChoiceItems(alertViewTextArray, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        // Because the dialog is not cancelable, the back key and taps outside it do not dismiss
        // it; only the two buttons do.
        builder.setCancelable(false);
        try {
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Styling runs after show() because the dialog's buttons and title view are set up by
            // then.
            tryToModifyAlertDialogStyle(alertDialog);
        } catch (Exception e)
        {
            String msg = e.getLocalizedMessage();
        }
    }

    /**
     * The button sizes and the positive button's colour are applied before the reflection step, so
     * they still take effect if the private-field lookup fails. Every exception is caught here,
     * and whatever styling step comes after the failing one is skipped.
     */
    public final void tryToModifyAlertDialogStyle(AlertDialog alertDialog)
    {
        if (PatchProxy.applyVoidOneRefs(alertDialog, this, DebugToolsActivityDialog.class, "2")) {
            return;
        }
        try {
            // change button and title text sizes
            Button btn_positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button btn_negative= alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            btn_positive.setTextSize(13.0f);
            btn_positive.setTextColor(getResources().getColor(R.color.text_green));

            btn_negative.setTextSize(13.0f);

            // Reads AlertDialog's private mAlert controller, then that controller's mTitleView
            // field, by name. If either field is absent on the running platform, getDeclaredField
            // throws and the title size stays unchanged.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            Field mTitleView = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitleView.setAccessible(true);
            TextView dialogTitle = (TextView) mTitleView.get(mAlertController);
            dialogTitle.setTextSize(20.0f);
        } catch (Exception e)
        {
            String msg = e.getLocalizedMessage();
        }
    }
}
