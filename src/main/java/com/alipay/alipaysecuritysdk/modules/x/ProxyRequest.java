/*
 * Holds, in two final fields, the ServiceProxyFactory that builds a proxy and the InvokeHandler
 * its calls go to.
 */
package com.alipay.alipaysecuritysdk.modules.x;

/**
 * Proxy Request
 *
 */
public class ProxyRequest implements Request2 {
    public final ServiceProxyFactory provider;

    public final InvokeHandler handler;

    public ProxyRequest(ServiceProxyFactory provider, InvokeHandler handler) {
        this.provider = provider;
        this.handler = handler;
    }
}
