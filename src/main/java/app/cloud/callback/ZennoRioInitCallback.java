package app.cloud.callback;

/**
 * Told by ZennoRioSdk.init whether the SDK came up.
 */
public interface ZennoRioInitCallback {
    void onInitSuccess();

    void onInitFailed(String message);
}
