/*
 * Stand-in for the device-security SDK (com.kuaishou.android.security.KSecurity), which no registry
 * serves. Nothing here initialises it, so it reports itself not initialised and finds no risky
 * environment.
 */
package com.kuaishou.android.security;

import com.kuaishou.android.security.base.exception.KSException;

public final class KSecurity {

    /** The environments that detectEnvironment can be asked about. */
    public enum ENV {
        ROOT, MALWARE, HOOK, EMULATOR, ANTIDEBUG
    }

    private KSecurity() {
    }

    public static boolean isInitialize() {
        return false;
    }

    public static boolean detectEnvironment(ENV env) throws KSException {
        if (!isInitialize()) {
            throw new KSException("KSecurity is not initialized");
        }
        return false;
    }
}
