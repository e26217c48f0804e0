/*
 * Callback given the name of each event as it is registered.
 */
package com.kuaishou.tk.api.export.sdk;

/**
 * 事件注册时回调
 */
public interface IEventRegisterListener {
    void onEventRegister(String eventName);
}
