/*
 * Registers a new TcConfCallback with TCConf under the "api_domain_group" key, so updates for that
 * key reach the router config.
 */
package app.traffic;

import com.kuaishou.traffic.tcconf.TCConf;

public class TcConfRegistrar {

    public static final String DOMAIN_GROUP_KEY = "api_domain_group";
    public static final String LOG_TAG = "TCConfLog";

    public static void registerCallback() {
        TCConf.registerBusinessCallback(DOMAIN_GROUP_KEY, new TcConfCallback());
    }

}
