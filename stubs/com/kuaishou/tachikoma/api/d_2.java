// Stand-in for the Tachikoma (TK) engine's runtime registry (com.kuaishou.tachikoma.api.d_2): part of
// an outside engine that no registry serves and that is not rebuilt here. It hands out a bundle's
// script runtime; the stand-in engine starts none, so there is none to hand out.
package com.kuaishou.tachikoma.api;

import bundle.api.GardaTro;

public class d_2 {

    private static final d_2 INSTANCE = new d_2();

    public static d_2 l() {
        return INSTANCE;
    }

    /** The script runtime for this bundle, or null when none runs. */
    public GardaTro x(Object context, boolean shared, String bundleId) {
        return null;
    }
}
