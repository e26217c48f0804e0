// Stand-in for the Tachikoma (TK) engine's host logger interface (zalnedex.host.TkLogger): part of an
// outside engine that no registry serves and that is not rebuilt here. The host hands one to the
// engine's manager; the engine's log writes through it.
package zalnedex.host;

public interface TkLogger {

    void e(String tag, String msg, Throwable throwable);

    void d(String tag, String msg, Throwable throwable);

    void w(String tag, String msg);

    void i(String tag, String msg);

    String getStackTraceString(Throwable throwable);
}
