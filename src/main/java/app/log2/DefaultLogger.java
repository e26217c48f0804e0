/*
 * Default Logger2 used by Log2. Each method passes its arguments, this instance and a per-method
 * id string to the PatchProxy hook, ignores the returned flag, and writes no output of its own.
 */
package app.log2;

import com.kwai.robust.PatchProxy;

public class DefaultLogger implements Log2.Logger2 {
    @Override
    public void debug(String msg) {
        PatchProxy.applyVoidOneRefs(msg, this, DefaultLogger.class, "1");
    }

    @Override
    public void info(String msg) {
        PatchProxy.applyVoidOneRefs(msg, this, DefaultLogger.class, "2");
    }

    @Override
    public void warn(String msg) {
        PatchProxy.applyVoidOneRefs(msg, this, DefaultLogger.class, "3");
    }

    @Override
    public void error(String msg) {
        PatchProxy.applyVoidOneRefs(msg, this, DefaultLogger.class, "6");
    }

    @Override
    public void warn(String msg, Throwable e) {
        PatchProxy.applyVoidTwoRefs(msg, e, this, DefaultLogger.class, "4");
    }

    @Override
    public void error(String msg, Throwable e) {
        PatchProxy.applyVoidTwoRefs(msg, e, this, DefaultLogger.class, "5");
    }
}
