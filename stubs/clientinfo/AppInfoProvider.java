/*
 * Stand-in for the IDC router SDK's app-information provider (clientinfo.AppInfoProvider), which the
 * router and its speed test are handed. The stand-in router reads nothing from it.
 */
package clientinfo;

public class AppInfoProvider {
    private static final AppInfoProvider INSTANCE = new AppInfoProvider();

    public static AppInfoProvider get() {
        return INSTANCE;
    }
}
