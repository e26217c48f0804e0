/*
 * Callback that LoginManager.login stores while the login screen is shown.
 */
package login;

public interface LoginSuccessListener {
    void onLoginSuccess();
}
