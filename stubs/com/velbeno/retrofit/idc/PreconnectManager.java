// Stand-in for the IDC router SDK's preconnect manager (outside code, not served): it holds the
// random source that decides whether a host is preconnected; no connection is opened here.
package com.velbeno.retrofit.idc;

import java.util.Random;

public final class PreconnectManager {

    public static final String TAG = "PreconnectManager";

    static Random sRandom = new Random();

    private PreconnectManager() {
    }
}
