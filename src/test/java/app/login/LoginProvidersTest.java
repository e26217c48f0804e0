package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import app.process2.PreferenceHelper;

import com.velbeno.plugin.activity.login.KwaiSSOActivity;
import com.velbeno.plugin.activity.login.SSOLoginFailedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginProvidersTest {

    private static void install(Application app, String packageName, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void onlyInstalledAppsAreOffered() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(InstalledLoginProviders.getAvailableProviders(app).isEmpty());

        install(app, "com.sina.weibo", "10.0");
        List<BindPlatform> providers = InstalledLoginProviders.getAvailableProviders(app);
        assertEquals(1, providers.size());
        assertTrue(providers.get(0) instanceof WeiboLoginProvider);

        // The phone entry stands in the list with phone whatever is installed.
        List<BindPlatform> withPhone = LoginProviderFactory.getLoginProvidersWithPhone(app);
        assertEquals(2, withPhone.size());
        assertTrue(withPhone.get(0) instanceof PhoneLoginProvider);
    }

    @Test
    public void qqNeedsVersionFourPointOneOrLater() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(QqLoginProvider.isQqInstalled(app));
        install(app, QqLoginProvider.QQ_PACKAGE, "4.0.9");
        assertFalse(QqLoginProvider.isQqInstalled(app));
        install(app, QqLoginProvider.QQ_PACKAGE, "4.1");
        assertTrue(QqLoginProvider.isQqInstalled(app));
        install(app, QqLoginProvider.QQ_PACKAGE, "4");
        assertFalse(QqLoginProvider.isQqInstalled(app));
    }

    @Test
    public void qqSignInLastsUntilItExpiresOrLogout() {
        Application app = RuntimeEnvironment.getApplication();
        QqLoginProvider qq = new QqLoginProvider(app);
        PreferenceHelper.putString(app, QqLoginProvider.KEY_TOKEN, "token");
        PreferenceHelper.putLong(app, QqLoginProvider.KEY_EXPIRES, System.currentTimeMillis() - 1000L);
        assertFalse(qq.isLoggedIn());
        PreferenceHelper.putLong(app, QqLoginProvider.KEY_EXPIRES, System.currentTimeMillis() + 60_000L);
        assertTrue(qq.isLoggedIn());
        qq.logout();
        assertFalse(qq.isLoggedIn());
    }

    @Test
    public void kwaiSignInThatFailsEndsCancelledWithTheFailure() {
        app.util6.AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        KwaiLoginProvider.kwaiToken = "old";
        ActivityController<KwaiSSOActivity> controller =
                Robolectric.buildActivity(KwaiSSOActivity.class).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getSerializableExtra("exception")
                instanceof SSOLoginFailedException);
        // The earlier session is dropped before a new one is asked for.
        assertFalse(new KwaiLoginProvider(controller.get()).isLoggedIn());
    }

    @Test
    public void signingOutEverywhereForgetsEachPlatformsCredential() {
        Application app = RuntimeEnvironment.getApplication();
        KwaiLoginProvider.kwaiToken = "kwai-code";
        new DouyinLogin(app).reportAuthResult("douyin-code", "0");
        new WeChatLoginProvider(app).saveAuthCode("wechat-code");
        assertTrue(new DouyinLogin(app).isLoggedIn());

        LoginRegistry.INSTANCE.registerAll(app);

        assertFalse(new KwaiLoginProvider(app).isLoggedIn());
        assertFalse(new DouyinLogin(app).isLoggedIn());
        assertFalse(new WeChatLoginProvider(app).isLoggedIn());
    }
}
