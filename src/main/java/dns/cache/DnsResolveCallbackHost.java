/*
 * Lets a resolver owner register one callback that receives a JSON response object.
 */
package dns.cache;

import com.google.gson.JsonObject;

public interface DnsResolveCallbackHost {

    public interface Callback2 {
        void onResult(JsonObject responseObject);
    }

    void setCallback(Callback2 callback2);
}
