/*
 * Exposes a numeric task id together with its token string.
 */
package app.ktv.resource;

public interface TaskCredentials {
    long getTaskId();

    String getToken();
}
