/*
 * Holds the manual, normal and recognition prefixes as non-final static fields, so a reassignment
 * changes what the getters return everywhere.
 */
package app.editor.segment;

import org.jetbrains.annotations.NotNull;

public final class PrefixHolder {
    @NotNull
    public static String MANUAL_PREFIX = "manual_";
    @NotNull
    public static String NORMAL_PREFIX = "normal_";
    @NotNull
    public static String RECOGNITION_PREFIX = "recogniation_";

    @NotNull
    public static final String getManualPrefix() {
        return MANUAL_PREFIX;
    }

    @NotNull
    public static final String getNormalPrefix() {
        return NORMAL_PREFIX;
    }
}
