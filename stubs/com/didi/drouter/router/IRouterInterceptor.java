// Stand-in for DRouter's route interceptor (com.didi.drouter, not served by a registry here).
// Request.start hands the request to each interceptor that its route names, in order; an
// interceptor lets the route go on with request.getInterceptor().onContinue() or stops it.
package com.didi.drouter.router;

public interface IRouterInterceptor {
    void handle(Request request);

    interface IInterceptor {
        void onContinue();

        void onInterrupt();
    }
}
