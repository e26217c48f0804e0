package com.zalmevik.component.krn.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kwai.bridge.BridgeCenter;
import com.kwai.bridge.context.AbsBridgeContext;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.config.gender.GenderData;
import com.zalmevik.component.krn.module.network.KrnObjectResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import bridge2.LoadCallback;

/** A KRN page asks the system namespace (registered by the services list) for the gender picker and gets the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class KrnCommonBridgeModuleTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void genderPickerOpensOnTheGivenGenderAndAnswersTheConfirmedOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        AbsBridgeContext page = new AbsBridgeContext() {
            @Override
            public String getBizId() {
                return "krn";
            }

            @Override
            public Context getContext() {
                return activity;
            }
        };
        BridgeCenter.call(page, "system", "showGenderPicker", "{\"gender\":\"2\"}", new LoadCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(int code, String msg, Bundle errorData) {
                answers.add("error " + code + " " + msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup topBar = (ViewGroup) root.getChildAt(0);
        assertEquals("性别", ((TextView) topBar.getChildAt(1)).getText().toString());
        topBar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        KrnObjectResult result = (KrnObjectResult) answers.get(0);
        assertEquals(1, result.getMResult());
        assertEquals("女", ((GenderData) result.getData()).name);
    }

    /** The input dialog answers the text sent from the keyboard; a send on the empty field answers nothing. */
    @Test
    public void inputDialogAnswersTheSentTextAndNotAnEmptyField() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        AbsBridgeContext page = new AbsBridgeContext() {
            @Override
            public String getBizId() {
                return "krn";
            }

            @Override
            public Context getContext() {
                return activity;
            }
        };
        BridgeCenter.call(page, "system", "showInputDialog", "{\"text\":\"\"}", new LoadCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(int code, String msg, Bundle errorData) {
                answers.add("error " + code + " " + msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.edit_input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answers.size());
        assertTrue(dialog.isShowing());

        input.setText("晚安");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals("晚安", ((KrnObjectResult) answers.get(0)).getData());
    }
}
