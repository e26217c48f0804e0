// Stand-in for the hot-patch SDK's logger interface (patchapi), which no registry serves.
package patchapi;

public interface PatchLogger {
    void e(String tag, Throwable throwable, String pattern, Object... args);

    void i(String tag, Throwable throwable, String pattern, Object... args);

    void w(String tag, Throwable throwable, String pattern, Object... args);

    void d(String tag, Throwable throwable, String pattern, Object... args);

    void e(String tag, String pattern, Object... args);

    void i(String tag, String pattern, Object... args);

    void w(String tag, String pattern, Object... args);

    void d(String tag, String pattern, Object... args);

    void setNext(PatchLogger next);
}
