// Stand-in for the plugin SDK's dex2oat control (com.kwai.dva.dex2oat), which no registry serves.
// The system's compilation of a class can't be switched from an app here, so each disable fails
// and nothing is recorded.
package com.kwai.dva.dex2oat;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Dex2OatManager {
    public static final Dex2OatManager INSTANCE = new Dex2OatManager();

    private final Map<String, Object> disableInfo = new LinkedHashMap<>();
    private final Map<String, Object> restoreInfo = new LinkedHashMap<>();

    private Dex2OatManager() {
    }

    /** Always false: dex2oat stays as the system has it. */
    public boolean disable(String className, Object reason) {
        return false;
    }

    public Map<String, Object> getDisableInfo() {
        return disableInfo;
    }

    public Map<String, Object> getRestoreInfo() {
        return restoreInfo;
    }
}
