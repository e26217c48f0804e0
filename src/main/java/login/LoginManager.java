/*
 * Coordinates login and entry to the main screen through a lazily created singleton. login stores
 * the caller's LoginSuccessListener, then asks UserProfileProvider whether a user is signed in. If
 * so, it drops the listener without calling it and returns true. If not, it opens LoginActivity
 * and returns false, keeping the listener for getLoginCallback. startMainActivity launches
 * MainActivity from the application context in a fresh task.
 */
package login;

import android.content.Context;
import android.content.Intent;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.kwai.sun.hisense.ui.main.MainActivity;

import app.bridge6.UserProfileProvider;

import app.launcher.StartupPerformanceManager;

import service.ServiceLocator;

public class LoginManager {
    public LoginSuccessListener loginCallback;

    public static LoginManager getInstance() {
        Object result = PatchProxy.apply(null, null, LoginManager.class, "1");
        return result != PatchProxyResult.class ? (LoginManager) result : SingletonHolder.getInstance();
    }

    public static void startMainActivity(Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, null, LoginManager.class, "3")) {
            return;
        }
        StartupPerformanceManager.INSTANCE.recordMainPageStart();

        // The application context is not an Activity, so starting from it needs NEW_TASK;
        // CLEAR_TASK, which only works together with NEW_TASK, removes existing activities so
        // MainActivity becomes the task root.
        Intent mainIntent = new Intent(HisenseApplication.getInstance(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_NEW_TASK
        mainIntent.addFlags(32768);
        mainIntent.addFlags(268435456);

        // A null intent is allowed; only the "from" and "btnImg" string extras are copied, and
        // missing extras are copied as null.
        if (intent != null) {
            mainIntent.putExtra("from", intent.getStringExtra("from"));
            mainIntent.putExtra("btnImg", intent.getStringExtra("btnImg"));
        }

        HisenseApplication.getInstance().startActivity(mainIntent);

        // Any Exception from the next call is ignored, so startMainActivity still returns normally
        // after MainActivity has been started.
        try {
            Azeroth2.I.N();
        } catch (Exception ignored) {
        }
    }

    public void clearLoginCallback() {
        this.loginCallback = null;
    }

    public LoginSuccessListener getLoginCallback() {
        return this.loginCallback;
    }

    public boolean login(Context context, LoginSuccessListener loginSuccessListener) {
        Object result = PatchProxy.applyTwoRefs(context, loginSuccessListener, this, LoginManager.class, "2");

        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }

        // A null context returns false before the listener is stored, so any earlier stored
        // listener remains in place.
        if (context == null) {
            return false;
        }

        this.loginCallback = loginSuccessListener;

        UserProfileProvider userProfileProvider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);

        // When already signed in, the stored listener is cleared and true is returned without
        // calling onLoginSuccess, so the caller must act on the return value itself.
        if (userProfileProvider.isLoggedIn()) {
            clearLoginCallback();
            return true;
        }
        LoginActivity.show(context);
        return false;
    }

    /**
     * The instance is created when SingletonHolder is first initialized, which the JVM performs
     * once and thread-safely.
     */
    public static class SingletonHolder {
        public static final LoginManager instance = new LoginManager();

        public static LoginManager getInstance() {
            return instance;
        }
    }
}
