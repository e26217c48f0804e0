/*
 * Debug URL callback whose handler discards every URL it is given.
 */
package com.kwai.sun.hisense.init.module;

import org.jetbrains.annotations.NotNull;

import debugconfig.UrlCallback;

public final class NoopUrlCallback implements UrlCallback {
    @Override
    public void handleUrl(@NotNull String url) {
    }
}
