package com.zalnedex.core.faraday;

/**
 * The kind of a recorded bridge message (app.bridge8): FaraDayDataManager.recordBegin makes the message of the kind.
 */
public enum DataType {
    TKBaseBridge, BridgeCenter, CreateView, DestroyContainer, InvokeJSFunction, InvokeNativeFunction, TKNetWork,
    SetData, UserAction, ViewSize
}
