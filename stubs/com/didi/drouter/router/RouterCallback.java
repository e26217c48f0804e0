// Stand-in for the router library's (DRouter, com.didi.drouter, not served by a registry here)
// completion callback: Request.start(context, callback) hands it the Result of the route.
package com.didi.drouter.router;

public interface RouterCallback {
    void onResult(Result result);
}
