/*
 * Stand-in for the maker's middleware entry object, which the project names by its short form
 * com.kwai.middleware.azeroth.a_2 (not in src/main/java, no registry serves it). d() is the shared
 * instance; o() answers whether the middleware runs in debug mode, which nothing here turns on.
 * Only the members that the project's built files call are here.
 */
package com.kwai.middleware.azeroth;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private volatile boolean mDebugMode;

    private a_2() {
    }

    public static a_2 d() {
        return INSTANCE;
    }

    public boolean o() {
        return mDebugMode;
    }
}
