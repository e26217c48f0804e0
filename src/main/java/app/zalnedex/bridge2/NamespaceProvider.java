/*
 * Bridge module type used as the registration key for the namespace provider; NAMESPACE fixes the
 * value "zalnedex".
 */
package app.zalnedex.bridge2;

import bridge2.BridgeModule;

public interface NamespaceProvider extends BridgeModule {

    /**
     * Return the namespace [zalnedex]
     */
    @Override
    String getNameSpace();

    String NAMESPACE = "zalnedex";
}
