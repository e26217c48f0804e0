/*
 * Saves each NSR native exception as an error event under one fixed data store key, along with the
 * context given at construction.
 */
package app.krn.nsr;

import app.krn.context.KrnContext;
import app.upload.model.KrnErrorEvent;

import com.kwai.robust.PatchProxy;

import datastore.DataStore;

import errors.ThrowableFormatter;

import java.lang.ref.WeakReference;

import nsrconfig.NsrErrorHandler;

public class NsrExceptionHandler implements NsrErrorHandler {
    /**
     * The reference is weak so the handler does not keep the context alive; once the context is
     * collected, the event is saved with a null context.
     */
    public WeakReference<KrnContext> viewRef;
    @Override
    public void handleException(Exception ex) {
        if (PatchProxy.applyVoidOneRefs(ex, this, NsrExceptionHandler.class, "1")) {
            return;
        }
        DataStore.instance.save("krn_native_exception", new KrnErrorEvent(viewRef.get(), ThrowableFormatter.format(ex)));
    }

    public NsrExceptionHandler(KrnContext krnContext) {
        this.viewRef = new WeakReference<>(krnContext);
    }
}
