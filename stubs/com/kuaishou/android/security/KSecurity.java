/*
 * Stand-in for the device-security SDK (com.kuaishou.android.security.KSecurity), which no registry
 * serves. initialize (SecurityInitModule calls it) marks it initialised; before that an environment
 * check throws KSException. The SDK's detection engine is not rebuilt, so an initialised check finds
 * no risky environment.
 */
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.base.exception.KSException;

public final class KSecurity {

    /** The environments that detectEnvironment can be asked about. */
    public enum ENV {
        ROOT, MALWARE, HOOK, EMULATOR, ANTIDEBUG
    }

    private static volatile Context sContext;

    private KSecurity() {
    }

    /** Keeps the application context; from then on the SDK counts as initialised. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isInitialize() {
        return sContext != null;
    }

    public static boolean detectEnvironment(ENV env) throws KSException {
        if (!isInitialize()) {
            throw new KSException("KSecurity is not initialized");
        }
        return false;
    }
}
