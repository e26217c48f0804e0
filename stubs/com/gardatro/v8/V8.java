// Stand-in for the V8 JavaScript runtime that the Tachikoma (TK) engine runs scripts in
// (com.gardatro.v8.V8): an outside native engine that no registry serves and that is not rebuilt
// here. The stand-in engine creates none; the debugger helpers only pass it on. A runtime belongs
// to one bundle, business and page session, and has a handle of its own.
package com.gardatro.v8;

import java.util.concurrent.atomic.AtomicLong;

public class V8 {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong();

    private final long handle = NEXT_HANDLE.incrementAndGet();
    public String bundleId;
    public String businessName;
    public String sessionId;

    public long getHandle() {
        return handle;
    }

    /** Calls a global script function; no script runs in the stand-in engine, so it gives undefined (null). */
    public Object executeFunction(String name, Object[] parameters) {
        return null;
    }
}
