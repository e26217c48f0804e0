package com.kwai.sun.hisense.ui.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The photo picker asks for the album on opening; refused, it points the user to the system settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class PhotoPickerTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aRefusedAlbumShowsTheSettingsTipAndCloseLeavesThePicker() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPickerActivity.start(host, false, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertNotNull("not in the manifest", host.getPackageManager().resolveActivity(intent, 0));
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();

        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertEquals(6, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        picker.onRequestPermissionsResult(6, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(picker.getString(R.string.permission_tip_title),
                ((TextView) tip.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        tip.dismiss();
        picker.findViewById(R.id.close_iv).performClick();
        assertTrue(picker.isFinishing());
    }
}
