/*
 * Reads a named setting from FileConfigStore, falling back to ConfigFallback under the
 * .SystemConfig path when that throws or returns empty.
 */
package app.config5;

import java.io.File;

import util.StringUtils;

public final class SystemConfig {
    public static String readSystemConfig(String name) {
        String value = "";

        try {
            value = FileConfigStore.read(name);
        } catch (Throwable ignored) {
        }

        if (StringUtils.isEmpty(value)) {
            value = ConfigFallback.read(".SystemConfig" + File.separator + name);
        }

        return value;
    }
}
