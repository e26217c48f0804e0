/*
 * Holds one static ServiceHub; install keeps only the first non-null hub.
 */
package app.services;

public class ServiceHolder {
    public static ServiceHub hub;
    public static boolean installed;

    public static void install(ServiceHub h) {
        if (!installed && h != null) {
            hub = h;
            installed = true;
        }
    }
}
