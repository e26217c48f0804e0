// Stand-in for the Tachikoma (TK) devtools' start callback (com.zalnedex.core.debug.TKDevToolsInitListener):
// part of an outside engine that no registry serves and that is not rebuilt here. The debug screens
// register one and are told when the devtools have started.
package com.zalnedex.core.debug;

public interface TKDevToolsInitListener {

    void onDevToolsInit();
}
