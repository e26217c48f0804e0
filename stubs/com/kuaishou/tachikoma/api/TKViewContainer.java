// Stand-in for the Tachikoma (TK) engine's view container (com.kuaishou.tachikoma.api.TKViewContainer): part of an outside engine that no registry
// serves and that is not rebuilt here. What a container makes for a script view; the stand-in engine makes none.
package com.kuaishou.tachikoma.api;

public class TKViewContainer {

    /** The root view node bound to the container; the stand-in engine binds none. */
    public com.zalnedex.core.component.TKBaseView getBindElveLia() {
        return null;
    }
}
