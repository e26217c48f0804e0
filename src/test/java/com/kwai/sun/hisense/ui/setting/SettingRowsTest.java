package com.kwai.sun.hisense.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kwai.hisense.features.social.im.ui.BlackListActivity;
import com.kwai.sun.hisense.util.widget.SettingItemView;
import com.kwai.sun.hisense.ui.view.ToggleButton;
import barrage.BarragePrefs;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.component.RecordComponentInitModule;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.zalmevik.features.common.setting.model.PassportBindInfo;
import com.zalmevik.features.common.setting.ui.AccountManagementActivity;
import com.zalmevik.features.common.setting.ui.PrivacySettingActivity;
import com.zalmevik.features.common.setting.ui.ScannerActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import app.bridge6.UserProfileProvider;
import app.usercenter.UserProfileCache;
import login.accounthistory.LocalAccountHistory;
import service.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The settings screen's rows that route to other pages, and its log-out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class SettingRowsTest {

    @After
    public void dropApplication() throws Exception {
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    /** Settings as the Mine tab opens it, once the init modules that consent runs have set up its services. */
    private static SettingActivity openSettings() {
        ShadowLog.stream = System.out;
        new RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps the row past the app's rapid-click guard, then starts the screen that the tap asked for. */
    private static Activity tapAndStart(Activity settings, int row, Class<? extends Activity> expected) throws Exception {
        Thread.sleep(510);
        settings.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", settings.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The name that a Settings row shows. */
    private static String rowName(Activity settings, int row) {
        return ((SettingItemView) settings.findViewById(row)).nameView.getText().toString();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.nav_mid_tv)).getText().toString();
    }

    @Test
    public void accountPrivacyBlacklistAndScannerRowsOpenTheirPages() throws Exception {
        SettingActivity settings = openSettings();

        Activity account = tapAndStart(settings, R.id.siv_account_management, AccountManagementActivity.class);
        assertEquals("账号管理", title(account));
        assertEquals(title(account), rowName(settings, R.id.siv_account_management));
        assertNotNull(account.findViewById(R.id.text_account_management_wechat));

        Activity privacy = tapAndStart(settings, R.id.siv_privacy_setting, PrivacySettingActivity.class);
        assertEquals("隐私设置", title(privacy));
        assertEquals(title(privacy), rowName(settings, R.id.siv_privacy_setting));
        assertNotNull(privacy.findViewById(R.id.tb_privacy_setting_online_status_switch));

        Activity blacklist = tapAndStart(settings, R.id.siv_blacklist, BlackListActivity.class);
        assertEquals("黑名单", ((TextView) blacklist.findViewById(R.id.tv_title)).getText().toString());

        // The scanner opens once the camera may be used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = tapAndStart(settings, R.id.siv_scanner, ScannerActivity.class);
        assertEquals("扫一扫", title(scanner));
        assertFalse(scanner.isFinishing());
    }

    /** Privacy settings' personal-info row lists the permissions, each with its state, read again on each return to the page. */
    @Test
    public void privacyInfoRowListsThePermissionsWithTheirState() throws Exception {
        openSettings();
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        ActivityController<PrivacyPermissionInfoActivity> controller = Robolectric.buildActivity(PrivacyPermissionInfoActivity.class,
                tapAndStart(privacy, R.id.constraint_privacy_setting_user_info, PrivacyPermissionInfoActivity.class).getIntent()).setup();
        Activity page = controller.get();
        assertEquals("个人信息收集设置", title(page));
        RecyclerView list = page.findViewById(R.id.recycler_privacy_permission_info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getAdapter().getItemCount());
        View mic = list.getChildAt(0);
        assertEquals("音视频信息（麦克风）", ((TextView) mic.findViewById(R.id.tv_privacy_permission_info_title)).getText().toString());
        assertEquals("去设置", ((TextView) mic.findViewById(R.id.tv_privacy_permission_info_status)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        mic = list.getChildAt(0);
        assertEquals("已开启", ((TextView) mic.findViewById(R.id.tv_privacy_permission_info_status)).getText().toString());
    }

    /** A granted permission's row opens a dialog whose confirm button still leads to the app's settings. */
    @Test
    public void aGrantedPermissionsDialogOffersTheAppSettings() throws Exception {
        openSettings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity page = Robolectric.buildActivity(PrivacyPermissionInfoActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_privacy_permission_info);
        shadowOf(Looper.getMainLooper()).idle();

        Thread.sleep(510);
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("去设置", ((TextView) dialog.findViewById(R.id.dialog_positive_button)).getText().toString());
    }

    @Test
    public void logOutConfirmedInItsDialogClearsTheLoginAndOpensTheLoginPage() throws Exception {
        UserProfileCache.getInstance().setUserId("42");
        SettingActivity settings = openSettings();
        UserProfileProvider profile = ServiceLocator.INSTANCE.getService(UserProfileProvider.class);
        assertTrue(profile.isLoggedIn());

        settings.findViewById(R.id.logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.alert_dialog_list)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(profile.isLoggedIn());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LocalAccountHistory.INSTANCE.getLoginTargetClass().getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void unbindingWithNoPhoneBoundAsksForAPhoneAndOpensItsBinding() throws Exception {
        openSettings();
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        PassportBindInfo info = new PassportBindInfo();
        PassportBindInfo.BindInfo kwai = new PassportBindInfo.BindInfo();
        kwai.snsName = "KUAI_SHOU";
        kwai.nickName = "Ann";
        info.bindSnsDetail.add(kwai);
        account.getAccountManagementViewModel().getBindInfo().setValue(info);
        assertEquals("Ann", account.getTextAccountManagementKwai().getText().toString());
        assertEquals("未绑定", account.getTextAccountManagementQq().getText().toString());
        assertEquals(View.VISIBLE, account.getTextAccountManagementPhoneBind().getVisibility());

        Thread.sleep(510);
        account.getConstraintAccountManagementKwai().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("需要先绑定手机号才能解除绑定", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        Intent bind = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("bind", bind.getStringExtra(LoginActivity.KEY_VERIFY_TYPE));
    }

    @Test
    public void aScannedCodeOfTheAppOpensItsLinkOnceAndOtherCodesAreLeftAlone() {
        openSettings();
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();

        assertFalse(scanner.onScanResultCallback(new Result("https://example.com/a", null, null, BarcodeFormat.QR_CODE)));
        // A code within 3 s of the last one read is a later frame of the same code, and is passed over.
        assertFalse(scanner.onScanResultCallback(new Result("imv://user/42", null, null, BarcodeFormat.QR_CODE)));
        assertNull(shadowOf(scanner).getNextStartedActivity());

        scanner.lastSuccessTs -= 3000;
        assertTrue(scanner.onScanResultCallback(new Result("imv://user/42", null, null, BarcodeFormat.QR_CODE)));
        Intent link = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AppLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("imv://user/42", link.getStringExtra("router_request_build_uri"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theBarrageRowOpensBarrageSettingsWhichKeepTheRememberChoice() throws Exception {
        Activity page = tapAndStart(openSettings(), R.id.siv_barrage_setting, BarrageSettingActivity.class);
        assertEquals("弹幕设置", title(page));
        ToggleButton remember = page.findViewById(R.id.tb_setting_remember_barrage_switch);
        assertFalse(remember.isToggleOn());
        remember.performClick();
        assertTrue(BarragePrefs.INSTANCE.shouldRemember());
        Activity again = Robolectric.buildActivity(BarrageSettingActivity.class).setup().get();
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_setting_remember_barrage_switch)).isToggleOn());
        BarragePrefs.INSTANCE.setShouldRemember(false);
    }
}
