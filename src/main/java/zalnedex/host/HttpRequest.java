/*
 * Configurable HTTP request whose setters return void, so each option is set with its own call
 * before one of the two send methods. Both send methods take a response callback and a request
 * callback; the interface itself does not say whether a send blocks, and cancel is the only way it
 * offers to abort.
 */
package zalnedex.host;

import java.util.Map;

import network.NetRequestCallback;

public interface HttpRequest {
    void cancel();

    void sendRequest(NetResponseCallback netResponseCallback, NetRequestCallback netRequestCallback);

    void sendRequestAsync(NetResponseCallback netResponseCallback, NetRequestCallback netRequestCallback);

    void setBody(Map<String, Object> map);

    void setCacheEnabled(boolean enabled);

    void setContentType(String str);

    void setExtras(Map<String, Object> map);

    void setFollowRedirect(boolean follow);

    void setHeaders(Map<String, String> map);

    void setMethod(String str);

    void setParams(Map<String, Object> map);

    void setPriority(int priority);

    void setReferer(String str);

    void setRetryCount(int count);

    void setTag(String str);

    void setTimeout(int timeout);

    void setUrl(String str);

    void setUserAgent(String str);
}
