package remote;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Picks the base URL a request goes to, and moves on to the next one after a response (app/ipc's
 * FailoverBaseUrlSelector).
 */
public abstract class RemoteBase {

    public abstract String selectBaseUrl(Request request);

    public abstract void advanceIndex(Response response);
}
