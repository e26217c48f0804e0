/*
 * Stand-in for the IDC router SDK's client-information provider (clientinfo.ClientInfoProvider),
 * which the router is handed. The stand-in router reads nothing from it.
 */
package clientinfo;

public class ClientInfoProvider {
    private static final ClientInfoProvider INSTANCE = new ClientInfoProvider();

    public static ClientInfoProvider get() {
        return INSTANCE;
    }
}
