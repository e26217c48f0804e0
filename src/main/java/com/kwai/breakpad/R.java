package com.kwai.breakpad;

public final class R {
    public static final class string {
        private string() {}
    }
}
