// Stand-in for the TK engine's script-run listener (com.zalnedex.core.api.IRenderListener): part of an
// outside engine that no registry serves and that is not rebuilt here. Told whether a script ran.
package com.zalnedex.core.api;

public interface IRenderListener {

    void success();

    void failed(Throwable e);
}
