/*
 * Shared preference key names, inherited by classes that implement this interface.
 */
package app.version;

public interface AppVersionKeys {

    String KEY_APP_VERSION_CODE = "app_version_code";
    String KEY_APP_VERSION_NAME = "app_version_name";
    String KEY_LAST_APP_VERSION_CODE = "last_app_version_code";
    String KEY_LAST_APP_VERSION_NAME = "last_app_version_name";
}
