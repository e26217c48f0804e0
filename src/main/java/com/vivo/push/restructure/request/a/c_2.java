/*
 * Holds a request's package name, type, a long value and a mode, and writes them to a buffer or
 * rebuilds them from one in the same field order.
 */
package com.vivo.push.restructure.request.a;

import com.vivo.push.restructure.request.a.a.b_2;

import org.json.JSONException;

public final class c_2 implements b_2 {

    public int c;

    public long d;

    // package name of the calling application
    public String b;

    public int e;

    public c_2(int requestType, int mode) {
        // The package name comes from the shared application context, so callers pass only the
        // type and the mode.
        this.b = com.vivo.push.restructure.a_2.a().b().getPackageName();
        this.c = requestType;
        this.d = 350L;
        this.e = mode;
    }

    @Override
    public void a(com.vivo.push.restructure.request.a.a.a_2 buffer) {
        buffer.a(b);
        buffer.a(c);
        buffer.a(d);
        buffer.a(e);
    }

    /**
     * Reads back in the order written by a: string, int, long, int. On a JSONException, the fields
     * not yet read keep their defaults and the error is only printed.
     */
    public c_2(com.vivo.push.restructure.request.a.a.a_2 buffer) {
        try {
            this.b = buffer.c();
            this.c = buffer.a();
            this.d = buffer.b();
            this.e = buffer.a();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final b_2.a_2<c_2> a =
            new d_2();
}
