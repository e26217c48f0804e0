// Stand-in for the router library's (DRouter, com.didi.drouter, not served by a registry here)
// entry point: build makes a request for a uri, which Request.start opens by the project's own
// route table.
package com.didi.drouter.api;

import com.didi.drouter.router.Request;

public final class DRouter {
    private DRouter() {
    }

    public static Request build(String uri) {
        return new Request(uri);
    }
}
