/*
 * Pairs a body with a code and message that are fixed at construction. The constructor leaves
 * successful and response at their defaults, and both can be set later.
 */
package app.net.response;

import okhttp3.Response;

public class ResponseHolder<T> {

    public final T data;

    public final int code;

    public final String message;

    public boolean successful;

    public Response response;

    public ResponseHolder(T data, int code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }
}
