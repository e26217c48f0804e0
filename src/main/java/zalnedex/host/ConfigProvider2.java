/*
 * Host hook for loading a library named by a string.
 */
package zalnedex.host;

public interface ConfigProvider2 {
    void loadLibrary(String str);
}
