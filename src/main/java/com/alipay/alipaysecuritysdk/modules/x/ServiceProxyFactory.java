/*
 * Builds dynamic proxies for a service interface. createProxy wraps itself and the handler in a
 * ProxyRequest and passes that to a HandlerBundle. It then uses the bundle's invoker and config to
 * create the Proxy, whose serviceClass must be an interface.
 */
package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;

import java.lang.reflect.Proxy;

/**
 * Service proxy.
 */
public class ServiceProxyFactory extends BaseServiceFactory
{

    public Context context;

    public ServiceProxyFactory(Context context)
    {
        this.context = context;
    }

    @Override
    public <T> T createProxy(Class<T> serviceClass, InvokeHandler invokeHandler)
    {
        HandlerBundle b = new HandlerBundle(new ProxyRequest(this, invokeHandler));
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass}, new ServiceInvocationHandler(b.invoker, serviceClass, b.config));
    }
}
