// Stand-in for a Tachikoma (TK) devtools class, com.zalnedex.debug.util.TKWatermarkHandler: the page watermark (addTKWatermark). The devtools are an outside
// part of the engine that no registry serves and that is not in this build. TKDebuggerUtils looks
// their methods up by reflection and stays off when they are absent, as here: the class has none.
package com.zalnedex.debug.util;

public final class TKWatermarkHandler {

    private TKWatermarkHandler() {
    }
}
