// Stand-in for the middleware SDK's second entry object (outside code, not served; the project
// names it Azeroth2, its shared instance I). V registers the listener that the middleware's events
// go to. Only the members that the project's built files call are here.
package com.kwai.middleware.azeroth;

import com.kwai.middleware.azeroth.listener.AzerothEventListener;

public final class Azeroth2 {
    public static final Azeroth2 I = new Azeroth2();
    /** The same shared instance under the name Kotlin callers use. */
    public static final Azeroth2 INSTANCE = I;
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    private volatile AzerothEventListener mEventListener;

    /** The switch SDK's value service; the stand-in has none, so callers take their defaults. */
    public static app.valdaza.SwitchValueService switchProvider;

    private final Permissions permissions = new Permissions();

    private Azeroth2() {
    }

    /** The middleware's Gson, for callers that write their models as JSON. */
    public com.google.gson.Gson getGson() {
        return gson;
    }

    /** The app's common params: the ones a_2 holds from the InitConfig. */
    public com.kwai.middleware.azeroth.configs.CommonParams y() {
        return a_2.d().e();
    }

    /** The app's context: the one a_2 holds from the InitConfig (one middleware, two names). */
    public android.content.Context k() {
        return a_2.d().g();
    }

    /**
     * A value of the SDK config that the middleware fetches from its server by key. The stand-in
     * fetches none, so no key has a value.
     */
    public String getSdkConfig(String key) {
        return null;
    }

    public void V(AzerothEventListener listener) {
        mEventListener = listener;
    }

    /**
     * Tells the middleware that a user has logged in (login.LoginManager, once the main screen is
     * started). The stand-in keeps no account session, so there is nothing to refresh.
     */
    public void N() {
    }

    /** The middleware's runtime-permission helper. */
    public permission.PermissionManager D() {
        return permissions;
    }

    /** Checks with Android and asks through RxPermissions' headless fragment. */
    static final class Permissions implements permission.PermissionManager {
        @Override
        public boolean hasPermission(android.content.Context context, String permission) {
            return androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public io.reactivex.Observable<bridge.permission.PermissionResult> requestPermission(android.app.Activity activity, String permission) {
            if (!(activity instanceof androidx.fragment.app.FragmentActivity)) {
                return io.reactivex.Observable.just(new bridge.permission.PermissionResult(hasPermission(activity, permission)));
            }
            return new com.tbruyelle.rxpermissions2.RxPermissions((androidx.fragment.app.FragmentActivity) activity)
                    .request(permission).map(bridge.permission.PermissionResult::new);
        }

        @Override
        public io.reactivex.Observable<bridge.permission.PermissionResult> requestPermissionWithRationale(android.app.Activity activity, String permission, boolean showNeverAskHint) {
            return requestPermission(activity, permission);
        }

        @Override
        public io.reactivex.Observable<Boolean> observePermission(android.content.Context context, String permission) {
            return io.reactivex.Observable.just(hasPermission(context, permission));
        }

        /** The stand-in has no dialog of its own to show. */
        @Override
        public io.reactivex.Observable<Object> showDialog(String title, String content, boolean isCenter) {
            return io.reactivex.Observable.empty();
        }

        @Override
        public void openSettings(String permission) {
            android.content.Context context = a_2.d().g();
            context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", context.getPackageName(), null))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
