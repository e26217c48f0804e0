package app.build;

/**
 * Build facts copied in from the app's AppInfo when the Application attaches.
 */
public class BuildInfo {
    public static String packageName = "";
    public static boolean debug;
    public static int versionCode;
    public static String versionName = "";
}
