package com.kwai.video.editorsdk2.reflect;

/**
 * What ReflectHelper's proxy listener hands a call of the watched listener method on to, with the call's arguments.
 */
public interface PkFragmentBuilder {
    void onProxyInvoked(Object[] args);
}
