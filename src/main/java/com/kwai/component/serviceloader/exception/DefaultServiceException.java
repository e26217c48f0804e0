/*
 * Unchecked exception for service-loading errors; foundMoreThanOneImpl builds one whose message
 * names a class with several implementations and points to the defaultImpl setting of
 * @ComponentService.
 */
package com.kwai.component.serviceloader.exception;

public class DefaultServiceException extends RuntimeException {
    public DefaultServiceException(String message) {
        super(message);
    }

    public static DefaultServiceException foundMoreThanOneImpl(Class<?> serviceClass) {
        return new DefaultServiceException("因为" + serviceClass.getCanonicalName() + "有多个实现类,无法决定默认使用哪个来构造实例;你可以通过@ComponentService的defaultImpl参数设置一个默认的实现类");
    }
}
