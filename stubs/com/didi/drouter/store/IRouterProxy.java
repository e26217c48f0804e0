// Stand-in for the router library's (DRouter, com.didi.drouter, not served by a registry here)
// target proxy, the interface that the project's app/router/*RouterProxy classes implement:
// a creates the target, b calls one of its methods by name.
package com.didi.drouter.store;

import android.content.Context;

public interface IRouterProxy {
    Object a(Context context);

    Object b(Object instance, String method, Object[] param) throws RemoteMethodMatchException;

    class RemoteMethodMatchException extends Exception {
    }
}
