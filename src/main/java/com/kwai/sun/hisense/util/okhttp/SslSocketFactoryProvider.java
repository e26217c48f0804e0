/*
 * Creates an SSLSocketFactory from a TLS SSLContext set up with the default key and trust managers
 * and a new SecureRandom; on any failure it prints the error and returns null.
 */
package com.kwai.sun.hisense.util.okhttp;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SslSocketFactoryProvider {
    public static SSLSocketFactory createSocketFactory(){
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

}
