/*
 * Declares the user, device and app settings that networking code reads: login state and its
 * changes, a debug flag, identifiers, token, session key, headers per id, allowed hosts and a
 * cookie. Here, isLoggedIn and isDebug shape how RetrofitClientManager sets up its client.
 */
package analytics.tracker;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface UserConfig {
    boolean isDebug();

    @NotNull
    String getChannel();

    int getAppId();

    boolean isLoggedIn();

    @NotNull
    String getToken();

    @NotNull
    String getUserId();

    @NotNull
    String getSessionKey();

    @NotNull
    String getDeviceId();

    int getVersionCode();

    @NotNull
    Map<String, String> getHeaders(@NotNull String id);

    @NotNull
    List<String> getAllowedHosts();

    @NotNull
    Observable<Boolean> observeLoginState();

    void putString(@NotNull String id, @NotNull String value);

    /** The login cookie sent with media requests; empty when there is none. */
    @NotNull
    String getCookie();
}
