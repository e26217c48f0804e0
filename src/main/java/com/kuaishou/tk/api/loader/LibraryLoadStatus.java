/*
 * Runtime-retained annotation naming three library load levels: none 0, lite 1 and full 2. The
 * nested Companion holds the same three values, and its single INSTANCE is exposed through the
 * Companion field.
 */
package com.kuaishou.tk.api.loader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface LibraryLoadStatus {
    int LOADED_FULL_LIBRARIES = 2;
    int LOADED_LITE_LIBRARIES = 1;
    int LOADED_NONE = 0;
    @NotNull
    Companion Companion = LibraryLoadStatus.Companion.INSTANCE;

    final class Companion {
        public static final int LOADED_NONE = 0;
        public static final int LOADED_LITE_LIBRARIES = 1;
        public static final int LOADED_FULL_LIBRARIES = 2;
        public static final Companion INSTANCE = new Companion();
    }
}
