/*
 * Stand-in for the maker's middleware helper com.kwai.middleware.azeroth.utils.CommonUtils (not in
 * src/main/java, no registry serves it): the shared Gson instance that the project calls.
 */
package com.kwai.middleware.azeroth.utils;

import com.google.gson.Gson;

public final class CommonUtils {
    public static final Gson GSON = new Gson();

    private CommonUtils() {
    }
}
