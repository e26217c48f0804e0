/*
 * Stand-in for Tencent's X5 web engine SDK (outside code, not served): a value the web view hands
 * back later (chosen files, a script's result).
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
