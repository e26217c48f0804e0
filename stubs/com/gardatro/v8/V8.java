// Stand-in for the V8 JavaScript runtime that the Tachikoma (TK) engine runs scripts in
// (com.gardatro.v8.V8): an outside native engine that no registry serves and that is not rebuilt
// here. The stand-in engine creates none; the debugger helpers only pass it on. A runtime belongs
// to one bundle and one page session.
package com.gardatro.v8;

public class V8 {

    public String bundleId;
    public String sessionId;
}
