package com.kwai.module.component.network.utils;

import android.content.Context;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The socket factory that HttpUtil's HTTPS connections use.
 */
public class SSLUtils {

    /** A TLS factory that trusts the system's certificate authorities; throws when TLS is missing. */
    public static SSLSocketFactory getSocketFactoryOrThrow(Context context) throws GeneralSecurityException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
        return sslContext.getSocketFactory();
    }
}
