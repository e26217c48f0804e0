/*
 * Factory contract for four bridge message types built from plain strings; implementations fill
 * the fields, so how the parts map becomes NetworkMessage's String parts field is left to them.
 */
package app.bridge8;

import java.util.Map;

public interface BridgeMessageFactory {

    BridgeCenterMessage createBridgeCenterMessage(String functionName, String paramsString, String returnValue);

    NetworkMessage createNetworkMessage(String url, String method, String params, String headers, Map<String, String> parts);

    InvokeNativeFunctionMessage createInvokeNativeMessage(String moduleName, String functionName, String jsonDataStr, String returnV);

    BaseBridgeMessage createBaseBridgeMessage(String moduleName,String functionName, String jsonDataStr, String returnV);

}
